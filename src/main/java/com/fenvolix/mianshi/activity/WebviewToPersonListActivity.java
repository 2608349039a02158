/*
 * Shows one user's job-seeking or recruiting posts in a pull-to-refresh list, chosen by the "mode"
 * and "guser_id" extras of the launching intent. onCreate wires the views, builds the salary
 * lookup and fetches page 1. onRefresh resets to page 1, and doLoadMore advances the page; it is
 * reached from the pull layout, or from the scroll listener when the list stops at its bottom with
 * the footer showing. Both fetch paths post to jobswanted.ashx with the logged-in user's
 * credentials; their callbacks stop the spinners, replace or extend the matching bean list and
 * notify myAdapter. The adapter reads the shared fields page, mode and the bean lists, so a list
 * must be updated before notifyDataSetChanged is called.
 */
package com.fenvolix.mianshi.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.DimensionHelper;
import com.core.utils.ToastHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.PullToRefreshLayout;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.geren.bean.JLLB_HuoDongBean;
import com.fenvolix.geren.bean.JLLB_WDHD_GRXXBean;
import com.fenvolix.mianshi.beans.JLLB_GeRenXinXiBean;
import com.fenvolix.mianshi.beans.JLLB_JianPinBean;
import com.fenvolix.mianshi.beans.JLLB_QiuZhiBean;
import com.fenvolix.mianshi.beans.JLLB_ZhaoPinBean;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The activity handles its own back-button click and the pull layout's refresh and load-more
 * events.
 */
public class WebviewToPersonListActivity extends MyBaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {
    private RelativeLayout rl_back;
    private PullToRefreshLayout prl_qiuzhizhaopin;
    private TextView tv_title;
    /**
     * Id of the user whose posts are listed. It is sent to the server as guser_id and compared
     * with the logged-in id in MyAdapter, and it defaults to "0" when the extra is absent.
     */
    private String guser_id = "0";
    private PullableListView  lv_qiuzhizhaopin;
    /**
     * Current 1-based page. Refresh sets it to 1 and load-more increments it before fetching. The
     * callbacks step it back after a failed or empty extra page, so it names the last page whose
     * rows are held.
     */
    private int page = 1;
    /**
     * Selects the data set and row layout: 1 lists job-seeking posts, 3 the activity list, and any
     * other value the recruiting posts. The title, the fetch branch and the adapter branch all
     * follow this value.
     */
    private int mode = 1;
    /**
     * Named values for mode. The adapters compare against MODE_HUODONG, while the fetch branches
     * and the title use the literals 1 and 3.
     */
    private final int MODE_QIUZHI = 1, MODE_ZHAOPIN = 2, MODE_HUODONG = 3,MODE_JIANPIN=55;
    private LV_ZhaoPin_Adapter myAdapter;
    private ImageView refreshing_icon;
    private RotateAnimation refreshingAnimation;
    private RotateAnimation loadMoreAnimation;
    private ArrayList<JLLB_JianPinBean> jllb_jianPinBeans = new ArrayList<>();
    private ArrayList<JLLB_ZhaoPinBean> jllb_zhaoPinBeans = new ArrayList<>();
    private ArrayList<JLLB_QiuZhiBean> jllb_qiuZhiBeans = new ArrayList<>();
    private ArrayList<JLLB_HuoDongBean> jllb_huoDongBeans = new ArrayList<>();
    /**
     * Profile of the listed user. It is replaced by each response whose nick name is non-empty,
     * and MyAdapter reads it for its header fields and profile clicks.
     */
    private JLLB_GeRenXinXiBean jllb_geRenXinXiBean = new JLLB_GeRenXinXiBean();
    private JLLB_WDHD_GRXXBean jllb_wdhd_grxxBean = new JLLB_WDHD_GRXXBean();
    private View footView;
    private ImageView icon_load;
    /**
     * Footer row whose visibility gates scroll-triggered load-more. It is shown on a touch scroll
     * and hidden after each response or when scrolling stops away from the bottom.
     */
    private LinearLayout ll_layout_all;
    private String name = "";
    /**
     * Maps a salary code from the server to its display text; onCreate fills it from two parallel
     * string-array resources.
     */
    private HashMap<String, String> slaryMAP = new HashMap<String, String>();
    private final int numInPage = 10;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.jianliliebiao_a_activity);
        // getExtras() is dereferenced directly, so the launching intent must carry an extras
        // bundle. Missing keys fall back to "0", mode 1 and an empty name.
        guser_id = getIntent().getExtras().getString("guser_id", "0");
        mode = getIntent().getExtras().getInt("mode", 1);
        name = getIntent().getExtras().getString("name", "");
        // initView must run first: initRefreshAnimation uses the pull layout that initView looks
        // up, and showRefreshAnimation needs the icon that initRefreshAnimation finds.
        initView();
        tv_title.setVisibility(View.VISIBLE);
        // Mode 1 gets the "job seeking" title suffix; every other mode, including 3, gets the
        // "recruiting" suffix.
        if (mode == 1) tv_title.setText(name + "的求职");
        else tv_title.setText(name + "的招聘");
        initRefreshAnimation();
        showRefreshAnimation();

        // temp_0 holds the keys and temp_1 the display strings at the same index. temp_1 must be
        // at least as long as temp_0, or the loop throws ArrayIndexOutOfBoundsException.
        String temp_0[] = getResources().getStringArray(R.array.qiwangxinzi);
        String temp_1[] = getResources().getStringArray(R.array.qiwangxinzi_k);
        slaryMAP.clear();
        for (int i = 0; i < temp_0.length; i++) {
            slaryMAP.put(temp_0[i], temp_1[i]);
        }
        // Same three-way branch as onRefresh and doLoadMore: 1, 3, otherwise.
        if (mode == 1) {
            getQiuZhiData();
        } else if (mode == 3) {
            getHuoDongData();
        } else {
            getZhaoPinData();
        }

    }

    /**
     * Looks up the header spinner and loads the rotate animation with a linear interpolator, so it
     * turns at constant speed. It also enables pull-down refresh on the layout.
     */
    public void initRefreshAnimation() {
        refreshing_icon = (ImageView) findViewById(R.id.refreshing_icon);
        refreshing_icon.clearAnimation();
        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
        LinearInterpolator lir = new LinearInterpolator();
        refreshingAnimation.setInterpolator(lir);
        prl_qiuzhizhaopin.setNeedRefreshTop(true);

    }

    /**
     * Starts the spinner only if it is hidden, so repeated calls (onCreate, then onRefresh) do not
     * restart the rotation.
     */
    public void showRefreshAnimation() {
        if (refreshing_icon.getVisibility() == View.GONE) {
            refreshing_icon.setVisibility(View.VISIBLE);
            refreshing_icon.startAnimation(refreshingAnimation);
        }
    }

    /**
     * The visibility guard lets finishiRefreashView call this on every response without effect
     * when the spinner is already gone.
     */
    public void hideRefreshAnimation() {
        if (refreshing_icon.getVisibility() == View.VISIBLE) {
            refreshing_icon.clearAnimation();
            refreshing_icon.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    private void getHuoDongData() {
    }

    /**
     * Schedules getQiuZhiDataThread through ThreadPool's callback; the request itself is built
     * there.
     */
    private void getQiuZhiData() {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getQiuZhiDataThread();
            }
        });
    }

    private void getQiuZhiDataThread() {
        // page is read at the moment the request is built, so the increment in doLoadMore or the
        // reset in onRefresh must happen before this runs.
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "jobswanted.ashx");
        params.addBodyParameter("action", "swanted");
        params.addBodyParameter("guser_id", guser_id);
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                // Stops the spinners and hides the footer before the data is examined, so the UI
                // is released even when parsing yields nothing.
                finishiRefreashView();
                ArrayList<JLLB_QiuZhiBean> temps = JLLB_QiuZhiBean.newInstance(response);
                // The response is parsed a second time for the profile. The stored profile changes
                // only when this yields a non-empty nick name, so a response without profile data
                // keeps the previous one.
                if (!JLLB_GeRenXinXiBean.newInstance(response).getNick_name().isEmpty()) {
                    jllb_geRenXinXiBean = JLLB_GeRenXinXiBean.newInstance(response);
                }

                // On page 1, an empty result leaves the old rows in place rather than clearing the
                // list; a non-empty result replaces the list object.
                if (page == 1) {//下拉刷新
                    if (temps.size() != 0) jllb_qiuZhiBeans = temps;
                } else//加载更多
                {
                    // Example: holding page 2, load-more asks for page 3. If it returns 0 rows,
                    // page goes back to 2, so the next load-more requests 3 again.
                    if (temps.size() == 0) {
                        ToastHelper.show("没有更多内容了..");
                        page--;
                    } else jllb_qiuZhiBeans.addAll(temps);
                }
                myAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String response) {
                finishiRefreashView();
                // A failed load-more undoes its increment (3 back to 2); a failed refresh keeps
                // page at 1.
                if (page != 1) page--;
                ToastHelper.show("网络不给力，请稍候重试");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Same scheduling as getQiuZhiData, for the recruiting list.
     */
    private void getZhaoPinData() {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getZhaoPinDataThread();
            }
        });

    }

    /**
     * Identical to getQiuZhiDataThread except for action "getjobs" and the bean type parsed; keep
     * both in step when changing the paging rules.
     */
    private void getZhaoPinDataThread() {
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "jobswanted.ashx");
        params.addBodyParameter("action", "getjobs");
        params.addBodyParameter("guser_id", guser_id);
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                finishiRefreashView();
                ArrayList<JLLB_ZhaoPinBean> temps = JLLB_ZhaoPinBean.newInstance(response);
                if (!JLLB_GeRenXinXiBean.newInstance(response).getNick_name().isEmpty()) {
                    jllb_geRenXinXiBean = JLLB_GeRenXinXiBean.newInstance(response);
                }
                if (page == 1) {//下拉刷新
                    if (temps.size() != 0) jllb_zhaoPinBeans = temps;
                } else//加载更多
                {
                    if (temps.size() == 0) {
                        ToastHelper.show("没有更多内容了..");
                        page--;
                    } else jllb_zhaoPinBeans.addAll(temps);
                }
                myAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String response) {
                finishiRefreashView();
                if (page != 1) page--;
                ToastHelper.show("网络不给力，请稍候重试");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Binds the back button and the pull layout, installs the scroll and footer logic via
     * initScroll, then attaches myAdapter. initScroll must come before setAdapter because it adds
     * the footer view.
     */
    private void initView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        rl_back.setOnClickListener(this);
        lv_qiuzhizhaopin = (PullableListView) findViewById(R.id.lv_qiuzhizhaopin);
        prl_qiuzhizhaopin = (PullToRefreshLayout) findViewById(R.id.prl_qiuzhizhaopin);
        prl_qiuzhizhaopin.setOnRefreshListener(this);
        initScroll();
        myAdapter = new LV_ZhaoPin_Adapter();
        lv_qiuzhizhaopin.setAdapter(myAdapter);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        page = 1;
        showRefreshAnimation();
        if (mode == 1) {
            getQiuZhiData();
        } else if (mode == 3) {
            getHuoDongData();
        } else getZhaoPinData();

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        doLoadMore();
    }

    /**
     * Called first in every success and failure callback. refreshFinish(0) ends the pull layout's
     * refresh, then the header spinner and footer are hidden.
     */
    public void finishiRefreashView() {
        prl_qiuzhizhaopin.refreshFinish(0);
        hideRefreshAnimation();
        hideFootLoad();
    }

    /**
     * The adapter set on the list. Row count and item follow mode, and getView builds a
     * job-seeking row for mode 1 and a recruiting row otherwise.
     */
    private class LV_ZhaoPin_Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Mode 1 counts job-seeking beans, MODE_HUODONG the activity beans, and any other mode
            // the recruiting beans.
            return mode == 1 ? jllb_qiuZhiBeans.size() : mode == MODE_HUODONG ? jllb_huoDongBeans.size() : jllb_zhaoPinBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return mode == 1 ? jllb_qiuZhiBeans.get(position) : mode == MODE_HUODONG ? jllb_huoDongBeans.get(position) : jllb_zhaoPinBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (mode == 1) {
                QianLiMaHolder viewHolder = new QianLiMaHolder();
                convertView = getLayoutInflater().inflate(R.layout.qiuzhi_list_item, parent, false);
                viewHolder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
                viewHolder.qz_xingbie = (ImageView) convertView.findViewById(R.id.qz_xingbie);
                viewHolder.iv_sel = (ImageView) convertView.findViewById(R.id.iv_sel);
                viewHolder.tv_job = (TextView) convertView.findViewById(R.id.tv_job);
                viewHolder.tv_epName = (TextView) convertView.findViewById(R.id.tv_epName);
                viewHolder.tv_uptime = (TextView) convertView.findViewById(R.id.tv_uptime);
                viewHolder.img_qiang = (ImageView) convertView.findViewById(R.id.img_qiang);
                viewHolder.rl_split = (RelativeLayout) convertView.findViewById(R.id.rl_split);
                viewHolder.rl_all = (RelativeLayout) convertView.findViewById(R.id.rl_all);
                viewHolder.iv_quanxian = (ImageView) convertView.findViewById(R.id.img_quanxian);
                viewHolder.tv_salary = (TextView) convertView.findViewById(R.id.tv_salary);
                viewHolder.pinot0 = (TextView) convertView.findViewById(R.id.pinot0);
                viewHolder.pinot1 = (TextView) convertView.findViewById(R.id.pinot1);
                viewHolder.pinot2 = (TextView) convertView.findViewById(R.id.pinot2);
                viewHolder.pinot3 = (TextView) convertView.findViewById(R.id.pinot3);
                viewHolder.iv_mine = (ImageView) convertView.findViewById(R.id.img_mine);
                viewHolder.pinot_layout = (LinearLayout) convertView.findViewById(R.id.pinot_layout);
                viewHolder.require = (TextView) convertView.findViewById(R.id.Require);
                convertView.setTag(viewHolder);
                //-----------------------------------------------------------------------------------------------
                if (jllb_qiuZhiBeans.get(position).getLightspot() == null || jllb_qiuZhiBeans.get(position).getLightspot().isEmpty()) {
                    viewHolder.pinot_layout.setVisibility(View.GONE);
                } else {
                    viewHolder.pinot_layout.setVisibility(View.VISIBLE);
                    String[] strings = jllb_qiuZhiBeans.get(position).getLightspot().split(",");
                    // split drops trailing empty strings, so a value like ",," gives a length-0
                    // array and the tag row is hidden. "a,b" fills pinot0 and pinot1 and hides the
                    // other two, and more than four parts show only the first four.
                    if (strings.length > 0) {
                        if (strings.length >= 4) {
                            viewHolder.pinot0.setText(strings[0]);
                            viewHolder.pinot1.setText(strings[1]);
                            viewHolder.pinot2.setText(strings[2]);
                            viewHolder.pinot3.setText(strings[3]);
                        } else if (strings.length == 3) {
                            viewHolder.pinot0.setText(strings[0]);
                            viewHolder.pinot1.setText(strings[1]);
                            viewHolder.pinot2.setText(strings[2]);
                            viewHolder.pinot3.setVisibility(View.GONE);
                        } else if (strings.length == 2) {
                            viewHolder.pinot0.setText(strings[0]);
                            viewHolder.pinot1.setText(strings[1]);
                            viewHolder.pinot2.setVisibility(View.GONE);
                            viewHolder.pinot3.setVisibility(View.GONE);
                        } else {
                            viewHolder.pinot0.setText(strings[0]);
                            viewHolder.pinot1.setVisibility(View.GONE);
                            viewHolder.pinot2.setVisibility(View.GONE);
                            viewHolder.pinot3.setVisibility(View.GONE);
                        }
                    } else viewHolder.pinot_layout.setVisibility(View.GONE);
                }
                // The sex icon is set only for the two recognised values; anything else keeps the
                // layout's default image.
                if ("男".equals(jllb_qiuZhiBeans.get(position).getSex())) {
                    viewHolder.qz_xingbie.setImageResource(R.drawable.bc_xingbie_nan);
                } else if ("女".equals(jllb_qiuZhiBeans.get(position).getSex())) {
                    viewHolder.qz_xingbie.setImageResource(R.drawable.bc_xingbie_nv);
                }
                if (jllb_qiuZhiBeans.get(position).getTxtcontent().isEmpty())
                    viewHolder.require.setVisibility(View.GONE);
                else {
                    viewHolder.require.setVisibility(View.VISIBLE);
                    viewHolder.require.setText(jllb_qiuZhiBeans.get(position).getTxtcontent());
                }
                // Four cases, by which of the tag row and the requirement text are visible. Both
                // hidden: the logo gets a 15dp bottom margin and the others are zeroed. Only tags:
                // the tags get 12dp top and 18dp bottom. Only text: the text gets those margins.
                // Both: the tags get 12dp top, and the text 12dp top and 18dp bottom.
                if (viewHolder.pinot_layout.getVisibility() == View.GONE && viewHolder.require.getVisibility() == View.GONE) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.iv_logo.getLayoutParams();
                    lp.bottomMargin = DimensionHelper.dip2px(15);
                    viewHolder.iv_logo.setLayoutParams(lp);
                    RelativeLayout.LayoutParams pllp = (RelativeLayout.LayoutParams) viewHolder.pinot_layout.getLayoutParams();
                    pllp.bottomMargin = 0;
                    pllp.topMargin = 0;
                    viewHolder.pinot_layout.setLayoutParams(pllp);
                    RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) viewHolder.require.getLayoutParams();
                    rlp.bottomMargin = 0;
                    rlp.topMargin = 0;
                    viewHolder.require.setLayoutParams(rlp);
                } else if (viewHolder.require.getVisibility() == View.GONE && viewHolder.pinot_layout.getVisibility() == View.VISIBLE) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.iv_logo.getLayoutParams();
                    lp.bottomMargin = 0;
                    viewHolder.iv_logo.setLayoutParams(lp);
                    RelativeLayout.LayoutParams pllp = (RelativeLayout.LayoutParams) viewHolder.pinot_layout.getLayoutParams();
                    pllp.bottomMargin = DimensionHelper.dip2px(18);
                    pllp.topMargin = DimensionHelper.dip2px(12);
                    viewHolder.pinot_layout.setLayoutParams(pllp);
                    RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) viewHolder.require.getLayoutParams();
                    rlp.bottomMargin = 0;
                    rlp.topMargin = 0;
                    viewHolder.require.setLayoutParams(rlp);
                } else if (viewHolder.pinot_layout.getVisibility() == View.GONE && viewHolder.require.getVisibility() == View.VISIBLE) {

                    RelativeLayout.LayoutParams pllp = (RelativeLayout.LayoutParams) viewHolder.pinot_layout.getLayoutParams();
                    pllp.bottomMargin = 0;
                    pllp.topMargin = 0;
                    viewHolder.pinot_layout.setLayoutParams(pllp);
                    RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) viewHolder.require.getLayoutParams();
                    rlp.bottomMargin = DimensionHelper.dip2px(18);
                    rlp.topMargin = DimensionHelper.dip2px(12);
                    viewHolder.require.setLayoutParams(rlp);
                } else {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.pinot_layout.getLayoutParams();
                    lp.topMargin = DimensionHelper.dip2px(12);
                    lp.bottomMargin = 0;
                    viewHolder.pinot_layout.setLayoutParams(lp);
                    RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) viewHolder.require.getLayoutParams();
                    lp1.bottomMargin = DimensionHelper.dip2px(18);
                    lp1.topMargin = DimensionHelper.dip2px(12);
                    viewHolder.require.setLayoutParams(lp1);
                }
                //-----------------------------------------------------------------------------------------------
                viewHolder.iv_quanxian.setVisibility(View.GONE);
                viewHolder.iv_mine.setVisibility(View.GONE);
                // The subtitle joins nick name, sex, age, education and work time with single
                // spaces; Java string concatenation prints a null getter result as "null".
                viewHolder.tv_epName.setText(jllb_qiuZhiBeans.get(position).getNike_name() + " " + jllb_qiuZhiBeans.get(position).getSex() + " " + jllb_qiuZhiBeans.get(position).getAge() + " "
                        + jllb_qiuZhiBeans.get(position).getEducation() + " " + jllb_qiuZhiBeans.get(position).getWorktime());
                viewHolder.tv_job.setText(jllb_qiuZhiBeans.get(position).getPosition());
                // The salary code is translated through slaryMAP. An unknown code makes get return
                // null, which TextView shows as empty text.
                viewHolder.tv_salary.setText(slaryMAP.get(jllb_qiuZhiBeans.get(position).getHope_salary()));
                if(jllb_qiuZhiBeans.get(position).getAvatar().isEmpty())
                    viewHolder.iv_logo.setImageResource(R.drawable.temp_normal);
                else{
                    String url = jllb_qiuZhiBeans.get(position).getAvatar();
                    // Values containing the file host, an http or https scheme, or an "/upload/"
                    // segment load through ImageUtil. Anything else is treated as a local file
                    // path and decoded here into a rounded thumbnail.
                    if (url.contains(Contentbean.File_URL)||url.startsWith("http://") || url.startsWith("https://") || url.contains("/upload/"))
                        ImageUtil.showAvataImage(url, viewHolder.iv_logo);
                    else {
                        // A row inflated in this same call has not been laid out yet, so width and
                        // height read 0 and the 92x92 fallback is used.
                        int w = viewHolder.iv_logo.getWidth();
                        int h = viewHolder.iv_logo.getHeight();
                        if (w == 0) w = 92;
                        if (h == 0) h = 92;
                        viewHolder.iv_logo.setImageBitmap(CTools.getRoundedCornerBitmap(CTools.getImageThumbnail(url, w, h)));
                    }
                }
                viewHolder.rl_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail page for this row with the resume id, the poster id and
                        // type 1 for job-seeking; the recruiting branch passes 2.
                        H_Util.gotoQZ_ZP_NewPage(WebviewToPersonListActivity.this, jllb_qiuZhiBeans.get(position).getResumeId(), jllb_qiuZhiBeans.get(position).getUser_id(), 1);
                    }
                });
            } else {
                QianLiMaHolder viewHolder = new QianLiMaHolder();
                // Recruiting row: shows company name, position, salary, work time, address and
                // education, with the requirement line shown only when EpRange is non-empty.
                convertView = getLayoutInflater().inflate(R.layout.zhaopin_list_item, null, false);
                viewHolder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
                viewHolder.iv_sel = (ImageView) convertView.findViewById(R.id.iv_sel);
                viewHolder.tv_job = (TextView) convertView.findViewById(R.id.tv_job);
                viewHolder.tv_epName = (TextView) convertView.findViewById(R.id.tv_epName);
                viewHolder.tv_uptime = (TextView) convertView.findViewById(R.id.tv_uptime);
                viewHolder.tv_address = (TextView) convertView.findViewById(R.id.address);
                viewHolder.tv_worktime = (TextView) convertView.findViewById(R.id.workTime);
                viewHolder.tv_education = (TextView) convertView.findViewById(R.id.education);
                viewHolder.tv_Require = (TextView) convertView.findViewById(R.id.Require);
                viewHolder.rl_split = (RelativeLayout) convertView.findViewById(R.id.rl_split);
                viewHolder.rl_all = (RelativeLayout) convertView.findViewById(R.id.rl_all);
                viewHolder.iv_quanxian = (ImageView) convertView.findViewById(R.id.img_quanxian);
                viewHolder.tv_salary = (TextView) convertView.findViewById(R.id.tv_salary);
                viewHolder.iv_mine = (ImageView) convertView.findViewById(R.id.img_mine);
                viewHolder.tiaojian_layout = (LinearLayout) convertView.findViewById(R.id.tiaojian_layout);
                convertView.setTag(viewHolder);
                viewHolder.tv_epName.setText(jllb_zhaoPinBeans.get(position).getEpname());
                viewHolder.tv_job.setText(jllb_zhaoPinBeans.get(position).getPosition());
                if(jllb_zhaoPinBeans.get(position).getAvatar().isEmpty())
                    viewHolder.iv_logo.setImageResource(R.drawable.temp_normal);
                else{
                    String url = jllb_zhaoPinBeans.get(position).getAvatar();
                    if (url.contains(Contentbean.File_URL)||url.startsWith("http://") || url.startsWith("https://") || url.contains("/upload/"))
                        ImageUtil.showAvataImage(url, viewHolder.iv_logo);
                    else {
                        int w = viewHolder.iv_logo.getWidth();
                        int h = viewHolder.iv_logo.getHeight();
                        if (w == 0) w = 92;
                        if (h == 0) h = 92;
                        viewHolder.iv_logo.setImageBitmap(CTools.getRoundedCornerBitmap(CTools.getImageThumbnail(url, w, h)));
                    }
                }
                viewHolder.iv_quanxian.setVisibility(View.GONE);
                viewHolder.iv_mine.setVisibility(View.GONE);
                viewHolder.tv_salary.setText(slaryMAP.get(jllb_zhaoPinBeans.get(position).getSalary()));
                viewHolder.tv_worktime.setText(jllb_zhaoPinBeans.get(position).getWorkTime());
                viewHolder.tv_address.setText(jllb_zhaoPinBeans.get(position).getWorkAddress());
                // Empty education shows the "no education requirement" text instead.
                viewHolder.tv_education.setText(jllb_zhaoPinBeans.get(position).getEducation().isEmpty() ? "不限学历" : jllb_zhaoPinBeans.get(position).getEducation());
                // With no requirement text, the condition row takes an 18dp bottom margin to close
                // the card. Otherwise 10dp leaves space for the visible requirement line.
                if ("".equals(jllb_zhaoPinBeans.get(position).getEpRange())) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.tiaojian_layout.getLayoutParams();
                    lp.bottomMargin = DimensionHelper.dip2px(18);
                    viewHolder.tiaojian_layout.setLayoutParams(lp);
                    viewHolder.tv_Require.setVisibility(View.GONE);
                } else {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.tiaojian_layout.getLayoutParams();
                    lp.bottomMargin = DimensionHelper.dip2px(10);
                    viewHolder.tiaojian_layout.setLayoutParams(lp);
                    viewHolder.tv_Require.setText(jllb_zhaoPinBeans.get(position).getEpRange());
                    viewHolder.tv_Require.setVisibility(View.VISIBLE);
                }
                viewHolder.rl_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        H_Util.gotoQZ_ZP_NewPage(WebviewToPersonListActivity.this, jllb_zhaoPinBeans.get(position).getResumeId(), jllb_zhaoPinBeans.get(position).getUser_id(), 2);
                    }
                });
            }
            return convertView;
        }

        /**
         * Field holder shared by both row layouts. Each branch fills only the views its layout
         * has, so the others stay null.
         */
        class QianLiMaHolder {
            ImageView iv_logo, iv_quanxian, iv_sel, img_qiang, iv_mine, qz_xingbie;
            RelativeLayout rl_split, rl_all;
            TextView tv_job, tv_epName, tv_uptime, tv_salary, require;
            LinearLayout tiaojian_layout;
            TextView pinot0;
            TextView pinot1;
            TextView pinot2;
            TextView pinot3;
            LinearLayout pinot_layout;
            TextView tv_address, tv_education, tv_worktime, tv_Require;
        }

    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, and it closes the activity.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }


    /**
     * 加载更多
     */
    public void initScroll() {
        // The footer spinner is started here, and restarted with reset() each time a touch scroll
        // shows the footer again.
        loadMoreAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
        footView = getLayoutInflater().inflate(R.layout.load_foot_view, null);
        ll_layout_all = (LinearLayout) footView.findViewById(R.id.ll_layout_all);
        icon_load = (ImageView) footView.findViewById(R.id.icon_load);
        icon_load.startAnimation(loadMoreAnimation);
        //设置列表底部视图
        lv_qiuzhizhaopin.addFooterView(footView);
        hideFootLoad();

        //滑动时暂停图片加载
        lv_qiuzhizhaopin.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true) {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                switch (scrollState) {
                    // Fling is ignored; only the idle state that follows it decides whether to
                    // load.
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: // 空闲状态（滑动停止）

                        boolean check = CTools.isListViewReachBottomEdge(lv_qiuzhizhaopin);
                        if (check) {
                            // 4 为刷新中状态
                            if (ll_layout_all.getVisibility() == View.VISIBLE
                                    && 4 != prl_qiuzhizhaopin.getState()) {
                                doLoadMore();
                            }
                        } else {
                            ll_layout_all.setVisibility(View.GONE);
                        }

                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:// 触摸后滚动
                        if (ll_layout_all.getVisibility() == View.GONE) {
                            ll_layout_all.setVisibility(View.VISIBLE);
                            loadMoreAnimation.reset();
                            icon_load.startAnimation(loadMoreAnimation);
                        }

                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * Increments page before dispatching so the fetch sends the next page number. It then puts the
     * pull layout into state 4, which the idle-scroll check reads so it does not start a second
     * load while this one is pending.
     */
    public void doLoadMore() {
        page++;
        if (mode == 1) {
            getQiuZhiData();
        } else if (mode == 3) {
            getHuoDongData();
        } else getZhaoPinData();
        prl_qiuzhizhaopin.changeState(4);
    }

    public void hideFootLoad() {
        // The null check makes this harmless if it is called before initScroll has found the
        // footer row.
        if (ll_layout_all != null) {
            ll_layout_all.setVisibility(View.GONE);
        }
    }

    /**
     * Second adapter over the same lists, using webview_to_person_list_item. Each row repeats the
     * listed user's profile header (avatar, name, position, company) beside the post.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mode == 1 ? jllb_qiuZhiBeans.size() : mode == MODE_HUODONG ? jllb_huoDongBeans.size() : jllb_zhaoPinBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return mode == 1 ? jllb_qiuZhiBeans.get(position) : mode == MODE_HUODONG ? jllb_huoDongBeans.get(position) : jllb_zhaoPinBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.webview_to_person_list_item, null);
                viewHolder.iv_touxiang = (ImageView) convertView.findViewById(R.id.iv_touxiang);
                viewHolder.tv_zhiwei = (TextView) convertView.findViewById(R.id.tv_zhiwei);
                viewHolder.tv_gongsi = (TextView) convertView.findViewById(R.id.tv_gongsi);
                viewHolder.tv_gengxinshijian = (TextView) convertView.findViewById(R.id.tv_gengxinshijian);
                viewHolder.ll_quanbuxuanze = (LinearLayout) convertView.findViewById(R.id.ll_quanbuxuanze);
                viewHolder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);

                //个人信息
                viewHolder.tv_p_xingming = (TextView) convertView.findViewById(R.id.tv_p_xingming);
                viewHolder.tv_p_zhiwei = (TextView) convertView.findViewById(R.id.tv_p_zhiwei);
                viewHolder.tv_p_gongsi = (TextView) convertView.findViewById(R.id.tv_p_gongsi);

                //关注
                viewHolder.rl_guanzhu = (RelativeLayout) convertView.findViewById(R.id.rl_guanzhu);
                viewHolder.rl_zhiwei = (RelativeLayout) convertView.findViewById(R.id.rl_zhiwei);


                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            if (mode == 1) {
                viewHolder.ll_quanbuxuanze.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        H_Util.gotoQZ_ZP_NewPage(WebviewToPersonListActivity.this, jllb_qiuZhiBeans.get(position).getResumeId(), jllb_qiuZhiBeans.get(position).getUser_id(), 1);
                    }
                });

                ImageUtil.showThumbImage(jllb_qiuZhiBeans.get(position).getAvatar(), viewHolder.iv_logo);
                viewHolder.tv_zhiwei.setText(jllb_qiuZhiBeans.get(position).getPosition());
                viewHolder.tv_gongsi.setText(jllb_qiuZhiBeans.get(position).getNike_name() + " " + jllb_qiuZhiBeans.get(position).getSex() + " " + jllb_qiuZhiBeans.get(position).getAge() + " "
                        + jllb_qiuZhiBeans.get(position).getEducation() + " " + jllb_qiuZhiBeans.get(position).getWorktime());
                // In this layout the update-time view shows the salary, styled 10sp and red.
                viewHolder.tv_gengxinshijian.setText(slaryMAP.get(jllb_qiuZhiBeans.get(position).getHope_salary()));
                viewHolder.tv_gengxinshijian.setTextSize(10);
                viewHolder.tv_gengxinshijian.setTextColor(Color.parseColor("#ff5858"));

                ImageUtil.showAvataImage(jllb_geRenXinXiBean.getAvatar(), viewHolder.iv_touxiang);

                viewHolder.tv_p_xingming.setText(jllb_geRenXinXiBean.getNick_name());
                viewHolder.tv_p_zhiwei.setText(jllb_geRenXinXiBean.getPosition());
                viewHolder.tv_p_gongsi.setText(jllb_geRenXinXiBean.getCompany());
            } else if (mode == MODE_HUODONG) {
                // Activity rows take image, title, game type and update time from the activity
                // bean, and take the header from jllb_wdhd_grxxBean instead of the profile bean.
                ImageUtil.showThumbImage(jllb_huoDongBeans.get(position).getShow_img(), viewHolder.iv_logo);
                viewHolder.tv_zhiwei.setText(jllb_huoDongBeans.get(position).getTitle());
                viewHolder.tv_gongsi.setText(jllb_huoDongBeans.get(position).getGame_type());
                viewHolder.tv_gengxinshijian.setText(jllb_huoDongBeans.get(position).getUpdate_time());

                ImageUtil.showAvataImage(jllb_wdhd_grxxBean.getAvatar(), viewHolder.iv_touxiang);

                viewHolder.tv_p_xingming.setText(jllb_wdhd_grxxBean.getNick_name());
                viewHolder.tv_p_zhiwei.setText(jllb_wdhd_grxxBean.getPosition());
                viewHolder.tv_p_gongsi.setText(jllb_wdhd_grxxBean.getCompany());


            } else {
                viewHolder.ll_quanbuxuanze.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        H_Util.gotoQZ_ZP_NewPage(WebviewToPersonListActivity.this, jllb_zhaoPinBeans.get(position).getResumeId(), jllb_zhaoPinBeans.get(position).getUser_id(), 2);
                    }
                });
                ImageUtil.showThumbImage(jllb_zhaoPinBeans.get(position).getAvatar(), viewHolder.iv_logo);
                viewHolder.tv_zhiwei.setText(jllb_zhaoPinBeans.get(position).getPosition());
                viewHolder.tv_gongsi.setText(jllb_zhaoPinBeans.get(position).getEpname());
                viewHolder.tv_gengxinshijian.setText(slaryMAP.get(jllb_zhaoPinBeans.get(position).getSalary()));
                viewHolder.tv_gengxinshijian.setTextSize(10);
                viewHolder.tv_gengxinshijian.setTextColor(Color.parseColor("#ff5858"));

                ImageUtil.showAvataImage(jllb_geRenXinXiBean.getAvatar(), viewHolder.iv_touxiang);

                viewHolder.tv_p_xingming.setText(jllb_geRenXinXiBean.getNick_name());
                viewHolder.tv_p_zhiwei.setText(jllb_geRenXinXiBean.getPosition());
                viewHolder.tv_p_gongsi.setText(jllb_geRenXinXiBean.getCompany());
            }

            //查看他人时解析关注状态

            if (!guser_id.equals(H_Util.getUserId())) {
                // Runs only when viewing another user's list, i.e. when guser_id differs from the
                // logged-in id. A non-numeric attention value raises an exception that is caught
                // and ignored.
                try {
                    if (mode == MODE_HUODONG) {
                        Integer.parseInt(jllb_wdhd_grxxBean.getIsAttention());
                    } else {
                        Integer.parseInt(jllb_geRenXinXiBean.getAttention_state());
                    }
                } catch (Exception e) {
                }
            }
            // Avatar and name clicks both open the listed user's profile from jllb_geRenXinXiBean
            // in every mode, passing an empty mark name.
            viewHolder.iv_touxiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String toUserId = jllb_geRenXinXiBean.getUser_id();
                    String toNick_name = jllb_geRenXinXiBean.getNick_name();
                    String toMark_name = "";
                    String toAvatar = jllb_geRenXinXiBean.getAvatar();
                    String toCompany = jllb_geRenXinXiBean.getCompany();
                    String toPosition = jllb_geRenXinXiBean.getPosition();
                    H_Util.gotoGeRenZiLiaoBefor(WebviewToPersonListActivity.this, toUserId, toNick_name, toMark_name, toAvatar, toCompany, toPosition);
                }
            });
            viewHolder.tv_p_xingming.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String toUserId = jllb_geRenXinXiBean.getUser_id();
                    String toNick_name = jllb_geRenXinXiBean.getNick_name();
                    String toMark_name = "";
                    String toAvatar = jllb_geRenXinXiBean.getAvatar();
                    String toCompany = jllb_geRenXinXiBean.getCompany();
                    String toPosition = jllb_geRenXinXiBean.getPosition();
                    H_Util.gotoGeRenZiLiaoBefor(WebviewToPersonListActivity.this, toUserId, toNick_name, toMark_name, toAvatar, toCompany, toPosition);
                }
            });


            return convertView;
        }

        /**
         * Holds the views of one webview_to_person_list_item row; it is stored as the row's tag
         * and read back when the row is recycled.
         */
        class ViewHolder {
            ImageView iv_touxiang;
            TextView tv_zhiwei, tv_gongsi, tv_gengxinshijian;
            LinearLayout ll_quanbuxuanze;
            ImageView iv_logo;

            //个人信息与关注
            TextView tv_p_xingming, tv_p_zhiwei, tv_p_gongsi, tv_guanzhu;
            RelativeLayout rl_guanzhu, rl_zhiwei;

        }

    }
}
