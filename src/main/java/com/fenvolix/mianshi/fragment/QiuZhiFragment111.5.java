package com.fenvolix.mianshi.fragment;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.fenvolix.app.activity.NavigationActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.TypeSeletor_FuLi;
import com.fenvolix.app.util.TypeSeletor_Record;
import com.fenvolix.app.view.ListViewPopWindow;
import com.fenvolix.app.view.PullToRefreshLayout;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.mianshi.activity.QiuZhiDetailActivity_W;
import com.fenvolix.mianshi.beans.QiuZhiBean;
import com.fenvolix.tools.mybanner.Banner;
import com.fenvolix.tools.mybanner.GlideImageLoader;
import com.fenvolix.tools.mybanner.listener.OnBannerListener;
import com.fenvolix.tools.mybanner.transformer.ScaleInTransformer;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QiuZhiFragment111 extends Fragment implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener, TypeSeletor_Record.OnDismissListener, TypeSeletor_FuLi.OnDismissListener, OnBannerListener {
    private ListViewPopWindow listViewPopWindow;
    private RelativeLayout rl_dingwei;
    private PullableListView lv_forall;
    private PullToRefreshLayout prl_lv_forall;
    private View view;
    private Vibrator vibrator;
    private boolean fromReMen = false;
    private ArrayList<QiuZhiBean> qiuZhiBeans;
    private RelativeLayout rl_back;
    private boolean _moreMode;
    private View headView;
    private RelativeLayout rl_xiaoxi;
    private TextView tv_xiaoxi;
    private ImageView iv_avt;
    private View v_xiaoxi;

    private int qz_count;
    private String qz_avatar;

    private Banner mViewPager;
    List<String> urlList;
    List<String> titleList;
    private boolean havaLunbo;
    private View qz_line;

    private void initListView() {
        vibrator = (Vibrator) getActivity().getSystemService(Service.VIBRATOR_SERVICE);
        listViewPopWindow = new ListViewPopWindow(getActivity());
        prl_lv_forall = view.findViewById(R.id.prl_lv_forall);
        prl_lv_forall.setOnRefreshListener(this);
        lv_forall = view.findViewById(R.id.lv_forall);
        headView = getActivity().getLayoutInflater().inflate(R.layout.qz_top_item, null);
        rl_xiaoxi = headView.findViewById(R.id.rl_xiaoxi);
        tv_xiaoxi = headView.findViewById(R.id.tv_xiaoxi);
        iv_avt = headView.findViewById(R.id.iv_avt);
        v_xiaoxi = headView.findViewById(R.id.v_xiaoxi);
        mViewPager = headView.findViewById(R.id.banner);
        rl_xiaoxi.setOnClickListener(this);
        // The message row is shown only when not opened from the hot list and qz_count is nonzero;
        // both other cases hide the row and its divider.
        if (!fromReMen) {
            if (qz_count == 0) {
                rl_xiaoxi.setVisibility(View.GONE);
                v_xiaoxi.setVisibility(View.GONE);
            } else {
                rl_xiaoxi.setVisibility(View.VISIBLE);
                v_xiaoxi.setVisibility(View.VISIBLE);
                // Concatenating with an empty string turns the int count into text, e.g. 5 becomes
                // "5".
                tv_xiaoxi.setText(qz_count + "");
                ImageUtil.showAvataImage(qz_avatar, iv_avt);
            }
        } else {
            rl_xiaoxi.setVisibility(View.GONE);
            v_xiaoxi.setVisibility(View.GONE);
        }
        // 加载轮播图
        initLunbo();
        // The header must be added before an adapter is set on lv_forall for it to show on older
        // platform versions; every position in the click handlers below assumes this single
        // header.
        lv_forall.addHeaderView(headView);
        initScroll();
            //长按listview item 事件
            lv_forall.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int ppp, long id) {
                    TextView qiuzhi_fuli = view.findViewById(R.id.qiuzhi_fuli);
                    // The list has one header view (headView, added in initListView), so adapter
                    // positions are shifted by one; ppp 0 is the header and maps to -1, which is
                    // rejected on the next line.
                    int position =ppp-1;
                    if(position<0)return false;
                    if (!_moreMode) {
                        if (qiuZhiBeans.get(position).getId() == null || qiuZhiBeans.get(position).getId().isEmpty())
                            return true;
                        // Ids containing a hyphen after the first character are treated as
                        // non-actionable rows; the long press is consumed (returns true) so no
                        // normal click follows, but no popup is shown.
                        if (qiuZhiBeans.get(position).getId().lastIndexOf("-") > 0)
                            return true;
                        // **** 长按效果 *****
                        vibrator.vibrate(50);
                        // The popup's vertical offset depends on whether the row's qiuzhi_fuli
                        // label is visible: 206 when shown, 178 when hidden, so rows with that
                        // extra line get a taller offset.
                        listViewPopWindow.showTitlePop(view, H_Util.px2dip(view.getWidth() / 2f) - listViewPopWindow.getSelSanfWidth() / 2, qiuzhi_fuli.getVisibility() == View.VISIBLE ? 206f : 178f, "收藏", "分享", "更多...", new ListViewPopWindow.PopClick3() {
                            @Override
                            public void firstClick() {
                                if (!H_Util.isLogin()) {
                                    noLogin();
                                    return;
                                }
                                // getIs_show is parsed as an integer; any value above zero blocks
                                // collecting. A non-numeric string throws NumberFormatException
                                // here.
                                if (Integer.parseInt(qiuZhiBeans.get(position).getIs_show()) > 0) {
                                    H_Util.ToastShort("发布者已设置权限，无法收藏");
                                    return;
                                }
                                H_Util.gotoShouCang(getActivity(), H_FX_SC_Util.getGZQSC_QZ_Single_MS(qiuZhiBeans.get(position)));
                            }

                            @Override
                            public void secondClick() {
                                if (!H_Util.isLogin()) {
                                    noLogin();
                                    return;
                                }
                                // isInfoWs returns 1 or 2 for two different profile-completion
                                // prompts; only other values let sharing continue.
                                int infoWs = H_Util.isInfoWs();
                                if (infoWs == 1)
                                {
                                    CTools.noWszlTs(getActivity(),1);
                                    return;
                                } else if (infoWs == 2)
                                {
                                    CTools.noWszlTs(getActivity(),2);
                                    return;
                                }
                                if (Integer.parseInt(qiuZhiBeans.get(position).getIs_show()) > 0) {
                                    H_Util.ToastShort("发布者已设置权限，无法分享");
                                    return;
                                }
                                myFenXiang(qiuZhiBeans.get(position).getUser_id(), qiuZhiBeans.get(position).getName(), qiuZhiBeans.get(position).getId(), "求职：" + qiuZhiBeans.get(position).getHope_Position(), qiuZhiBeans.get(position).getName() + " " + qiuZhiBeans.get(position).getSex() + " " + qiuZhiBeans.get(position).getBirthday() + " " + qiuZhiBeans.get(position).getEducation() + " " + qiuZhiBeans.get(position).getWorkTime(), qiuZhiBeans.get(position).getAvatar(),qiuZhiBeans.get(position).getUserInfo());
                            }

                            @Override
                            public void sanClick() {
                                if (!H_Util.isLogin()) {
                                    noLogin();
                                    return;
                                }
                                int infoWs = H_Util.isInfoWs();
                                if (infoWs == 1)
                                {
                                    CTools.noWszlTs(getActivity(),1);
                                    return;
                                } else if (infoWs == 2)
                                {
                                    CTools.noWszlTs(getActivity(),2);
                                    return;
                                }
                                // Entering more-mode changes item clicks: while _moreMode is true,
                                // a tap adds the row to the selection instead of opening details,
                                // and long presses show no popup.
                                set_moreMode(true);
                                setContainList(qiuZhiBeans.get(position).getId(), qiuZhiBeans.get(position).getUser_id(), qiuZhiBeans.get(position).getName(), qiuZhiBeans.get(position).getAvatar(), "求职：" + qiuZhiBeans.get(position).getHope_Position(), qiuZhiBeans.get(position).getName() + " " + qiuZhiBeans.get(position).getSex() + " " + qiuZhiBeans.get(position).getBirthday() + " " + qiuZhiBeans.get(position).getEducation() + " " + qiuZhiBeans.get(position).getWorkTime(), position, qiuZhiBeans.get(position).getUserInfo(),Integer.parseInt(qiuZhiBeans.get(position).getIs_show()));
                                ((NavigationActivity) getActivity()).showBottomView(1);
                                // In more-mode the location bar is hidden and the back bar shown;
                                // the bottom bar is switched by the activity call above.
                                rl_dingwei.setVisibility(View.GONE);
                                rl_back.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                    return true;
                }
            });
            //listview item 事件
            lv_forall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int ppp, long id) {
                    // Same header offset as the long-click handler: position 0 in the ListView is
                    // the banner header, so data index is ppp minus one, e.g. ppp 3 reads
                    // qiuZhiBeans.get(2).
                    int position =ppp-1;
                    if(position<0)return ;
                    // Each tap in more-mode passes the same fields as the long-press "more"
                    // action, with position as the data index.
                    if (_moreMode) {
                        setContainList(qiuZhiBeans.get(position).getId(), qiuZhiBeans.get(position).getUser_id(), qiuZhiBeans.get(position).getName(), qiuZhiBeans.get(position).getAvatar(), "求职：" + qiuZhiBeans.get(position).getHope_Position(), qiuZhiBeans.get(position).getName() + " " + qiuZhiBeans.get(position).getSex() + " " + qiuZhiBeans.get(position).getBirthday() + " " + qiuZhiBeans.get(position).getEducation() + " " + qiuZhiBeans.get(position).getWorkTime(), position, qiuZhiBeans.get(position).getUserInfo(),Integer.parseInt(qiuZhiBeans.get(position).getIs_show()));
                    } else {
                        if (qiuZhiBeans.get(position).getId() == null || qiuZhiBeans.get(position).getId().isEmpty())
                            return;
                        // Rows with an empty id or a hyphenated id open no detail screen, matching
                        // the long-press filter.
                        if (qiuZhiBeans.get(position).getId().lastIndexOf("-") > 0)
                            return;
                        Intent intent = new Intent(getActivity(), QiuZhiDetailActivity_W.class);
                        intent.putExtra("game_id", qiuZhiBeans.get(position).getId());
                        intent.putExtra("user_id", qiuZhiBeans.get(position).getUser_id());
                        intent.putExtra("user_name", qiuZhiBeans.get(position).getUser_name());
                        // isme is true only when the row's user_id equals the logged-in user's id;
                        // a null user_id would throw here.
                        intent.putExtra("isme", qiuZhiBeans.get(position).getUser_id().equals(H_Util.getUserId()));
                        Bundle bundle = new Bundle();
                        // The bean is passed whole through the Bundle, so QiuZhiBean must be
                        // Serializable or this cast fails at runtime.
                        bundle.putSerializable("bean", (Serializable) qiuZhiBeans.get(position));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });
    }


    private void initLunbo() {
        getLunData();
    }


    private void startLunbo() {
        // Images and titles are given as two parallel lists; they must stay the same length, which
        // getLunData keeps by adding one of each per entry.
        mViewPager.setImages(urlList)
                .setBannerTitles(titleList)
                .setBannerStyle(6)
                .setPagerMargin(20)
                .setBannerAnimation(new ScaleInTransformer())
                .setImageLoader(new GlideImageLoader())
                .setOnBannerListener(this)
                .start();

    }


    private void getLunData() {
        FenvoLixRequest.getInstance().getLunBoData(0, new HttpBack() {
            @Override
            public void success(String response) {
                Log.e("lunbodata", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // count arrives as a string and is parsed; a missing key or non-numeric value
                    // throws and is handled only if it is a JSONException.
                    String count = jsonObject.getString("count");

                    if (Integer.parseInt(count) > 0) {
                        JSONArray advList = jsonObject.getJSONArray("advList");
                        // Items are appended to urlList and titleList without clearing them first,
                        // so a second successful call would repeat every banner.
                        for (int i = 0; i < advList.length(); i++) {
                            JSONObject jsonObject1 = advList.getJSONObject(i);
                            String imageUrl = jsonObject1.getString("imageUrl");
                            String title = jsonObject1.getString("title");
                            // Each imageUrl from the server is a path that is prefixed with
                            // Contentbean.File_URL_ to form a full address.
                            urlList.add(Contentbean.File_URL_ + imageUrl);
                            titleList.add(title);
                        }
                        mViewPager.setVisibility(View.VISIBLE);
                        startLunbo();
                        // havaLunbo records whether a banner is showing; when it is, qz_line is
                        // hidden, and when the count is zero the divider line replaces the banner.
                        havaLunbo=true;
                        qz_line.setVisibility(View.GONE);
                    } else {
                        havaLunbo=false;
                        mViewPager.setVisibility(View.GONE);
                        qz_line.setVisibility(View.VISIBLE);

                    }

                } catch (JSONException e) {
                    // On a parse error the banner and line keep their current visibility and
                    // havaLunbo is unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String response) {
            }

            @Override
            public void finsh() {
            }
        });
    }


    @Override
    public void OnBannerClick(int position) {
        // position is the banner page index passed by the Banner listener.
        Toast.makeText(getActivity(), "你点击了：" + position, Toast.LENGTH_SHORT).show();
    }
}
