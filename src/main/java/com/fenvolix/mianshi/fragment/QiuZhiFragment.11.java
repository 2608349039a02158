package com.fenvolix.mianshi.fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.core.utils.TextHelper;
import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.NavigationActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.Industry_H;
import com.fenvolix.app.preference.PreferenceUtils;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.QuYuSelector_New;
import com.fenvolix.app.util.TypeSeletor_FuLi;
import com.fenvolix.app.util.TypeSeletor_Record;
import com.fenvolix.mianshi.adapter.RecyclerAdapter;
import com.fenvolix.mianshi.beans.MSFXBean;
import com.fenvolix.mianshi.beans.QiuZhiBean;
import com.fenvolix.mianshi.beans.QiuZhiListBean;
import com.fenvolix.mianshi.view.AskWindow;
import com.fenvolix.mianshi.view.NoVipPopupWindow;
import com.fenvolix.tools.ToastUtils;
import com.fenvolix.tools.db.SQLOperator;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.refresh.listener.OnRefreshLoadMoreListener;
import com.fenvolix.tools.sorket.ThridSocketManager;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class QiuZhiFragment extends LazyBaseFragment implements View.OnClickListener, TypeSeletor_Record.OnDismissListener, TypeSeletor_FuLi.OnDismissListener, OnRefreshLoadMoreListener {
    public static boolean locationChanged = false;

    private LV_QiuZhi_Adapter lv_qiuZhi_adapter;

    private String key_quyu = "0";//求职区域
    private String key_zhiwei = "0";//期望职位
    private String key_zhiwei_1 = "0";//期望职位
    private QuYuSelector_New selector_quyu;
    private ArrayList<QiuZhiBean> qiuZhiBeans;
    private ArrayList<QiuZhiListBean> zhaoPinBeans;
    private ArrayList<QiuZhiListBean> xyzpBeans;

    private boolean _moreMode;

    private ArrayList<MSFXBean> containList;
    private ArrayList<MSFXBean> tmepContainList;

    private int type;

    private List<Industry_H> recommendList;
    private RecyclerAdapter recyclerAdapter;

    MyAlertDialog fenxiangDialog_0;
    MyAlertDialog fenxiangDialog_1;
    MyAlertDialog shoucangDialog_0;
    MyAlertDialog shoucangDialog_1;

    public void btyi_click() {
        // Batch "interested" action over the checked items. When every selected item belongs to
        // the current user there is nothing to send, so it only shows the toast and leaves
        // selection mode.
        if (containList.size() != 0) {
            boolean isAllMe = true;
            for (MSFXBean bean : containList) {
                if (!bean.getUser_id().equals(H_Util.getUserId())) {
                    isAllMe = false;
                    break;
                }
            }
            if (isAllMe) {
                ToastUtils.showImageAndTextToast(getActivity(),"感兴趣", R.drawable.bc_ganxingqu_pre);
                onBack();
            } else {
                // Removes the user's own items through the iterator itself; calling
                // containList.remove inside a for-each loop would throw
                // ConcurrentModificationException.
                for (Iterator<MSFXBean> iterator = containList.iterator(); iterator.hasNext(); ) {
                    MSFXBean bean = iterator.next();
                    if (H_Util.getUserId().equals(bean.getUser_id())) {
                        iterator.remove();
                    }
                }
                boolean isSingleFriend = false;
                // The friend check applies only to a single remaining item. Any selection of two
                // or more other users' items needs VIP status.
                if (containList.size() == 1) {
                    isSingleFriend = SQLOperator.getInstance().queryFriendBeanByFriendId(containList.get(0).getUser_id());
                }
                if (!H_Util.isVip() && !isSingleFriend) {
                    noVipPopupWindow.showWindow();
                    return;
                }

                // Cleared before the request so the later exit from selection mode is not treated
                // as a user cancel.
                isNeedCancleMore = false;
                String resumeList = "";
                for (MSFXBean bean : containList) {
                    resumeList = resumeList + bean.getIds() + ",";
                }
                // Drops the trailing comma left by the loop, so three selected ids "a,b,c," become
                // "a,b,c". The list cannot be empty here: the caller already rejected an empty
                // selection, and a selection of only the user's own items never reaches this
                // point.
                resumeList = resumeList.substring(0, resumeList.length() - 1);
                FenvoLixRequest.getInstance().requestResumeWanted(resumeList, "0", new HttpBack() {
                    @Override
                    public void success(String response) {
                        // Marks only items not yet praised, so each matching item sends at most
                        // one push. Items already at "1" are left alone and get no second push.
                        for (MSFXBean bean : containList) {
                            for (QiuZhiBean qiuZhiBean : qiuZhiBeans) {
                                if (bean.getIds().equals(qiuZhiBean.getId())) {
                                    if (qiuZhiBean.getIs_praise().equals("0")) {
                                        qiuZhiBean.setIs_praise("1");
                                        //发送推送，求职
                                        ThridSocketManager.getInstance().sendIOSPush(false, "90", H_Util.getUserId(), H_Util.getNickName(), qiuZhiBean.getUser_id(), "求职：" + qiuZhiBean.getHope_Position(), "");
                                    }
                                }
                            }
                        }
                        ToastUtils.showImageAndTextToast(getActivity(),"感兴趣", R.drawable.bc_ganxingqu_pre);
                    }

                    @Override
                    public void failed(String response) {
                        ToastUtils.showNomralToast(getActivity(),"网络异常");
                    }

                    @Override
                    public void finish() {
                        // finish() runs whether the request succeeded or failed, so the selection
                        // mode is left in both cases.
                        onBack();
                    }
                });

            }
        } else {
            ToastHelper.show("请选择");
        }
    }

    boolean isNeedCancleMore;

    /**
     * Batch favourite action. Items with gk_type > 0 cannot be favourited. If all items are
     * restricted, only a notice dialog is shown. If some are, a dialog built for the mixed case is
     * shown. If none are, the unrestricted items copied into tmepContainList go to the favourite
     * screen.
     */
    public void bter_click() {
        if (containList.size() == 0) {
            ToastHelper.show("请选择");
        } else {
            isNeedCancleMore = false;
            tmepContainList.clear();
            boolean isAllQuanXian = true;
            boolean isHaveQuanXin = false;
            for (MSFXBean bean : containList) {
                if (bean.getGk_type() > 0) {
                    isHaveQuanXin = true;
                } else {
                    isAllQuanXian = false;
                    tmepContainList.add(bean);
                }
            }
            if (isAllQuanXian) {
                initAlertDialog(3);
                // Types 3, 5 and 7 are the job-seeking lists, and their titles read 求职. Every
                // other type reads 招聘. The same split is used in toShare.
                if (type != 3 && type != 5 && type != 7) {
                    shoucangDialog_0.setTitle("设置了权限的招聘无法收藏");
                } else {
                    shoucangDialog_0.setTitle("设置了权限的求职无法收藏");
                }
                shoucangDialog_0.show();
            } else if (isHaveQuanXin) {
                initAlertDialog(4);
                if (type != 3 && type != 5 && type != 7) {
                    shoucangDialog_1.setTitle("设置了权限的招聘无法收藏");
                } else {
                    shoucangDialog_1.setTitle("设置了权限的求职无法收藏");
                }
                shoucangDialog_1.show();
            } else {
                if (type != 3 && type != 5 && type != 7) {
                    if (tmepContainList.size() == 1) {
                        // getPosition() indexes straight into zhaoPinBeans, so the stored position
                        // must still match that list when this runs.
                        H_Util.gotoShouCang(getActivity(), H_FX_SC_Util.getGZQSC_ZP_Single_XYZP(zhaoPinBeans.get(tmepContainList.get(0).getPosition())));
                    } else {
                        // 38722 is the request code passed along with the favourites screen.
                        // scOrTdCancle handles the result it returns.
                        CTools.gotoShouCang(getActivity(), CTools.getGZQSC_ZP(tmepContainList, type), 38722);
                    }
                } else {
                    if (tmepContainList.size() == 1) {
                        // Same rule as above, but the index goes into qiuZhiBeans.
                        H_Util.gotoShouCang(getActivity(), H_FX_SC_Util.getGZQSC_QZ_Single_MS(qiuZhiBeans.get(tmepContainList.get(0).getPosition())));
                    } else {
                        CTools.gotoShouCang(getActivity(), CTools.getGZQSC_QZ(tmepContainList, type), 38722);
                    }
                }
            }
        }
    }

    /**
     * Share action. Sharing a single item of the user's own, or from a friend, needs no VIP. Any
     * other single item, and any selection of two or more, needs VIP, even when all of them are
     * the user's own.
     */
    public void btsan_click() {
        if (containList.size() == 0) {
            ToastHelper.show("请选择");
        } else {
            if (containList.size() == 1) {
                if (containList.get(0).getUser_id().equals(H_Util.getUserId()) || SQLOperator.getInstance().queryFriendBeanByFriendId(containList.get(0).getUser_id())) {
                    toShare();
                } else {
                    if (!H_Util.isVip()) {
                        noVipPopupWindow.showWindow();
                    } else {
                        toShare();
                    }
                }
            } else {
                if (!H_Util.isVip()) {
                    noVipPopupWindow.showWindow();
                } else {
                    toShare();
                }
            }
        }
    }

    /**
     * Splits the selection by gk_type the same way bter_click does. Restricted items are never
     * shared, and only the fully unrestricted case reaches myFenXiang.
     */
    void toShare() {
        tmepContainList.clear();
        boolean isfAllQuanXian = true;
        boolean isfHaveQuanXin = false;
        for (MSFXBean bean : containList) {
            if (bean.getGk_type() > 0) {
                isfHaveQuanXin = true;
            } else {
                isfAllQuanXian = false;
                tmepContainList.add(bean);
            }
        }
        if (isfAllQuanXian) {
            initAlertDialog(5);
            if (type != 3 && type != 5 && type != 7) {
                fenxiangDialog_0.setTitle("设置了权限的招聘无法分享");
            } else {
                fenxiangDialog_0.setTitle("设置了权限的求职无法分享");
            }
            fenxiangDialog_0.show();
        } else if (isfHaveQuanXin) {
            initAlertDialog(6);
            if (type != 3 && type != 5 && type != 7) {
                fenxiangDialog_1.setTitle("设置了权限的招聘无法分享");
            } else {
                fenxiangDialog_1.setTitle("设置了权限的求职无法分享");
            }
            fenxiangDialog_1.show();
        } else {
            myFenXiang();
        }
    }

    /**
     * Leaves selection mode only when the returned extras hold status 1. A null Intent, for
     * example when the user backs out, keeps the current selection.
     */
    public void scOrTdCancle(Intent data) {
        if (data != null) {
            if (data.getExtras().getInt("status") == 1) {
                set_moreMode(false);
            }
        }
    }

    public void fxHyCancle() {
        set_moreMode(false);
    }

    /**
     * Toggles the area picker. While it is open, the parent's pager stops scrolling so swipes
     * reach the popup. dismissAll closes other open pickers first, so only one shows at a time.
     */
    public void dingweiClick() {
        dConfig.shouldShowQG = true;

        if (selector_quyu.isShow()) {
            selector_quyu.dismiss();
        } else {
            dismissAll();
            selector_quyu.showPupupWindow(167, false, key_quyu, true);
            getMianShiFragment().setPagerScrollable(false);
        }
    }

    public boolean isDingweiShow() {
        return selector_quyu != null && selector_quyu.isShow();
    }

    /**
     * Toggles "interested" on one item; the request is sent with "1" instead of the "0" used by
     * the batch call. The response field is_state decides the result: 1 means added, 3 means
     * removed, and 0 or 2 are shown as network errors. Any other value changes nothing.
     */
    private void requestResumePraise(final int position) {
        FenvoLixRequest.getInstance().requestResumeWanted(qiuZhiBeans.get(position).getId(), "1", new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    int status = jsonObj.getInt("is_state");
                    switch (status) {
                        case 0:
                        case 2:
                            ToastUtils.showNomralToast(getActivity(),"网络异常");
                            break;
                        case 1: {//增加成功
                            //添加发送推送消息，求职
                            ThridSocketManager.getInstance().sendIOSPush(false, "90", H_Util.getUserId(), H_Util.getNickName(), qiuZhiBeans.get(position).getUser_id(), "求职：" + qiuZhiBeans.get(position).getHope_Position(), "");


                            ToastUtils.showImageAndTextToast(getActivity(),"感兴趣", R.drawable.bc_ganxingqu_pre);
                            // The local flag is updated only after the server confirms, so the
                            // list never shows a state the server rejected.
                            qiuZhiBeans.get(position).setIs_praise("1");
                            lv_qiuZhi_adapter.notifyDataSetChanged();
                        }
                        break;
                        case 3: {//取消成功
                            ThridSocketManager.getInstance().sendIOSPush(false, "98", H_Util.getUserId(), H_Util.getNickName(), qiuZhiBeans.get(position).getUser_id(), "求职：" + qiuZhiBeans.get(position).getHope_Position(), "");
                            ToastUtils.showImageAndTextToast(getActivity(),"已取消", R.drawable.bc_ganxingqu_quxiao);
                            qiuZhiBeans.get(position).setIs_praise("0");
                            lv_qiuZhi_adapter.notifyDataSetChanged();
                        }
                        break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String response) {

            }

            @Override
            public void finish() {

            }
        });
    }

    private String tjid;

    private class LV_XYZP_Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return xyzpBeans.size();
        }

        @Override
        public Object getItem(int i) {
            return xyzpBeans.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        class LV_ZhaoPinHolder {
            ImageView iv_logo, iv_sel;
            TextView tv_job, tv_epName, tv_uptime;
            RelativeLayout rl_all, rl_split;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            LV_ZhaoPinHolder zpHolder;
            if (view == null) {
                zpHolder = new LV_ZhaoPinHolder();
                view = getActivity().getLayoutInflater().inflate(R.layout.zhaopin_list_item, null, false);
                zpHolder.iv_logo = (ImageView) view.findViewById(R.id.iv_logo);
                zpHolder.iv_sel = (ImageView) view.findViewById(R.id.iv_sel);
                zpHolder.tv_job = (TextView) view.findViewById(R.id.tv_job);
                zpHolder.tv_epName = (TextView) view.findViewById(R.id.tv_epName);
                zpHolder.tv_uptime = (TextView) view.findViewById(R.id.tv_uptime);
                zpHolder.rl_all = (RelativeLayout) view.findViewById(R.id.rl_all);
                zpHolder.rl_split = (RelativeLayout) view.findViewById(R.id.rl_split);
                view.setTag(zpHolder);
            } else {
                zpHolder = (LV_ZhaoPinHolder) view.getTag();
            }
            if (_moreMode) {
                zpHolder.iv_sel.setVisibility(View.VISIBLE);
            } else {
                zpHolder.iv_sel.setVisibility(View.GONE);
            }
            // The selection mark is set even when the icon is hidden, so recycled rows show the
            // right state as soon as selection mode turns on.
            if (isContainsIds(xyzpBeans.get(i).getId())) {
                zpHolder.iv_sel.setImageResource(R.drawable.bc_common_xuanzhong);
            } else {
                zpHolder.iv_sel.setImageResource(R.drawable.bc_common_xuanze);
            }

            zpHolder.tv_epName.setText(xyzpBeans.get(i).getEnterprise_name());
            zpHolder.tv_job.setText("招聘：" + xyzpBeans.get(i).getJobPositon());
            zpHolder.tv_uptime.setText(xyzpBeans.get(i).getUpdate_Time());
            // An empty logo string falls back to the placeholder image and no image load is
            // started.
            if (xyzpBeans.get(i).getLogo().isEmpty()) {
                zpHolder.iv_logo.setImageResource(R.drawable.temp_normal);
            } else {
                ImageUtil.showAvataImage(xyzpBeans.get(i).getLogo(), zpHolder.iv_logo);
            }


            return view;
        }

    }

    /**
     * Caches the raw response under "QZRecommend" before parsing. The first recommendation becomes
     * the default position filter. UI updates are posted to the handler because the callback
     * thread is not guaranteed to be the main thread.
     */
    private void requestRecommendJob() {

        FenvoLixRequest.getInstance().getTuiJianPosition(new HttpBack() {
            @Override
            public void success(String response) {
                PreferenceUtils.putString("QZRecommend", response);
                recommendList.clear();
                // Replaces the list object rather than refilling it, so the adapter is handed the
                // new reference in setIndustryHList.
                recommendList = Industry_H.getListFromResponse(true, response);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (recommendList.size() > 0) {
                            key_zhiwei = recommendList.get(0).getIndustryID();
                            key_zhiwei_1 = recommendList.get(0).getPostionID();
                            tjid = recommendList.get(0).tjid;
                        }
                        recyclerAdapter.setIndustryHList(recommendList);
                        // When the location has changed, the list is loaded through startLocation
                        // instead of directly with request code 817.
                        if (locationChanged) {
                            startLocation();
                        } else {
                            gotTop();
                            getData(817, true);
                        }
                    }
                });
            }

            @Override
            public void failed(String response) {

            }

            @Override
            public void finish() {

            }
        });

    }

    private Handler handler;


    // 工资选项转为编号：在数组中的下标加 2
    private String getGZCompare(String what, int array) {
        int id = 0;
        // The labels "3k以下", "全部" and "面议" are mapped by name before any array lookup: "3k以下"
        // becomes "2,3,4", "全部" becomes no filter, and "面议" becomes "1". A label not found in the
        // array also falls back to "1".
        if (what.equals("3k以下")) {
            return "2,3,4";
        } else if (what.equals("全部")) {
            return "";
        } else if (what.equals("面议")) {
            return "1";
        } else {
            String[] ss = getResources().getStringArray(array);
            for (int i = 0; i < ss.length; i++) {
                if (ss[i].equals(what)) {
                    id = i + 1;
                    return (id + 1) + "";
                }
            }
            return "1";
        }
    }

    /**
     * Turns the selected labels into 1-based indexes joined by commas. For an array {全部,A,B,C},
     * selecting B and C gives "3,4". When the number of indexes equals the array length minus one
     * (every option except 全部), the result is cleared so nothing is filtered. With an empty list,
     * or no label found, the substring call on an empty string throws.
     */
    private String getOntherCompare(ArrayList<String> what, int array) {
        String id = "";

        if (what.size() == 1 && what.get(0).equals("全部")) {
            return id;
        } else {
            for (String s : what) {
                String[] ss = getResources().getStringArray(array);
                for (int i = 0; i < ss.length; i++) {
                    if (ss[i].equals(s)) {
                        id += (i + 1) + ",";
                    }
                }
            }
            id = id.substring(0, id.length() - 1);

            String[] s = id.split(",");
            String[] ss = getResources().getStringArray(array);

            if (s.length == ss.length - 1) {
                id = "";
            }
        }

        return id;
    }

    /**
     * Joins the education labels themselves, not their indexes. "高中/技校" is split into two values,
     * so it counts twice in the "all selected" check against the array length.
     */
    private String getEDUOntherCompare(ArrayList<String> what, int array) {
        String id = "";
        if (what.size() == 1 && what.get(0).equals("全部")) {
            return id;
        } else {
            for (String s : what) {
                if (s.equals("高中/技校")) {
                    id += "高中,技校" + ",";
                } else {
                    id += s + ",";
                }
            }
            id = id.substring(0, id.length() - 1);

            String[] s = id.split(",");
            String[] ss = getResources().getStringArray(array);

            if (s.length == ss.length - 1) {
                id = "";
            }
        }

        return id;
    }

    /**
     * Joins the age labels unchanged. Selecting every option except 全部 clears the filter, as in
     * getOntherCompare.
     */
    private String getAgeOntherCompare(ArrayList<String> what, int array) {
        String id = "";

        if (what.size() == 1 && what.get(0).equals("全部")) {
            return id;
        } else {
            for (String s : what) {

                id += s + ",";
            }
            id = id.substring(0, id.length() - 1);

            String[] s = id.split(",");
            String[] ss = getResources().getStringArray(array);

            if (s.length == ss.length - 1) {
                id = "";
            }
        }

        return id;
    }

    /**
     * Same index mapping as getOntherCompare, applied to experience.
     */
    private String getExpOntherCompare(ArrayList<String> what, int array) {
        String id = "";

        if (what.size() == 1 && what.get(0).equals("全部")) {
            return id;
        } else {
            for (String s : what) {
                String[] ss = getResources().getStringArray(array);
                for (int i = 0; i < ss.length; i++) {
                    if (ss[i].equals(s)) {
                        id += (i + 1) + ",";
                    }
                }
            }
            id = id.substring(0, id.length() - 1);
            String[] s = id.split(",");
            String[] ss = getResources().getStringArray(array);

            if (s.length == ss.length - 1) {
                id = "";
            }
        }
        return id;
    }

    private AskWindow askWindow;
    private NoVipPopupWindow noVipPopupWindow;
    private String wages;
    private ArrayList<String> exps, edus, welfares, ages, sexs;


    /**
     * Toggles the combined filter window and keeps the parent's filter colour in step. Every list
     * filter is flattened to a comma-joined string for the Bundle, and the window reports back
     * through the handler with code 41489.
     */
    public void showAllAsk() {
        if (askWindow.isShow()) {
            askWindow.disMiss();
            getMianShiFragment().resetAskColor();
        } else {
            getMianShiFragment().setAskColor();

            Bundle data = new Bundle();
            data.putString("wages", wages);
            data.putString("exps", TextHelper.listToString(exps, ",", dest -> dest));
            data.putString("edus", TextHelper.listToString(edus, ",", dest -> dest));
            data.putString("welfares", TextHelper.listToString(welfares, ",", dest -> dest));
            data.putString("ages", TextHelper.listToString(ages, ",", dest -> dest));
            data.putString("sexs", TextHelper.listToString(sexs, ",", dest -> dest));
            askWindow.showTypePopWindow(handler, 41489, data);

        }
    }


    /**
     * Assumes this fragment is always hosted inside a MianshiFragment; any other parent makes this
     * cast throw.
     */
    private MianshiFragment getMianShiFragment() {
        return (MianshiFragment) getParentFragment();
    }

    private NavigationActivity getNavigationActivity() {
        return (NavigationActivity) getActivity();
    }
}
