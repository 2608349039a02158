/*
 * Shows the user's list of resumes as pages fetched through FenvoLixRequest.getMyInterestedResume,
 * with pull-to-refresh, pull-up and scroll-to-bottom loading, and an edit mode for deleting chosen
 * rows. getData fills woQiangDeRen_beans and tracks the page counter, and the installed adapter
 * draws rows from that list. In edit mode, row taps and select-all store resume ids in
 * containList, and mHandler or inline code brings the bottom bar in line with that selection.
 * Confirming the delete leaves edit mode and sends the joined ids with
 * requestDelMyInterestedResume, and the matching rows are removed locally only when the reply
 * reports status 1. All of this state is touched from UI callbacks and network callbacks that
 * share the same fields.
 */
package com.fenvolix.geren.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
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
import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.PullToRefreshLayout;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.geren.bean.PriseResumeBean;
import com.fenvolix.mianshi.activity.QiuZhiDetailActivity_W;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the PullToRefreshLayout listener, so a pull-down arrives in onRefresh and a
 * pull-up arrives in onLoadMore, and both end up in getData.
 */
public class WoQiangDeRen_Activity extends MyBaseActivity implements PullToRefreshLayout.OnRefreshListener {
    /**
     * Brings the bottom bar in line with containList whenever any message arrives. The message
     * code is never read, so callers post an empty message after they change the selection. The
     * count badge and the confirm area are enabled only while at least one id is selected.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            tv_pic_select_count.setText(containList.size()+"");
            if (containList.size()>0){
                rl_wancheng.setEnabled(true);
                tv_pic_select_count.setVisibility(View.VISIBLE);
                tv_ok.setTextColor(getResources().getColor(R.color.list_item_text_pressed_bg));
            }else {
                rl_wancheng.setEnabled(false);
                tv_pic_select_count.setVisibility(View.GONE);
                tv_ok.setTextColor(getResources().getColor(R.color.c7f7f7f));
            }
            // The label flips once the selection is at least as large as the loaded list: with 10
            // of 10 rows selected it shows 取消全选, and with 9 of 10 it shows 全选. With no rows and no
            // selection, 0 >= 0 also gives 取消全选.
            if (containList.size()>=woQiangDeRen_beans.size()){
                tv_quanxuan.setText("取消全选");
            }else {
                tv_quanxuan.setText("全选");
            }
        }
    };

    private LinearLayout ll_layout_all;

    private PullToRefreshLayout prl_qiuzhizhaopin;
    private PullableListView lv_qiuzhizhaopin;

    private TextView tvpublish;
    private RelativeLayout rl_wancheng;
    private TextView tv_quanxuan;

    /**
     * Number of the last page requested, starting at 1. getData moves it forward before a
     * load-more request and moves it back when that request fails or brings no rows, so it follows
     * the last page actually merged into the list.
     */
    private int page = 1;
    /**
     * Rows behind both adapters. A first-page load reassigns this field instead of refilling the
     * old list, so code must always read the rows through the field and never keep its own
     * reference.
     */
    private ArrayList<PriseResumeBean> woQiangDeRen_beans = new ArrayList<>();

    private View footView;

    private ImageView icon_load;
    private RotateAnimation loadMoreAnimation;
    private LV_QiuZhi_Adapter myAdapter;
    /**
     * Maps each entry of the qiwangxinzi array to the entry at the same index in qiwangxinzi_k. It
     * is filled in initView, and each row looks up its bean's hope salary here.
     */
    private HashMap<String, String> slaryMAP = new HashMap<>();
    private TextView tv_ok;
    private TextView tv_pic_select_count;
    /**
     * While true, row taps toggle a row's selection instead of opening the detail screen, and rows
     * show their selection icon.
     */
    private boolean isEdit = false;//是否在编辑状态
    /**
     * Resume ids chosen in edit mode, kept in tap order, or in list order after select-all. Each
     * refresh clears it, so a selection does not outlive the rows it was made on. sendShanChu
     * joins these ids into the delete request.
     */
    private ArrayList<String> containList = new ArrayList<>();

    /**
     * Load-type tags that getData compares only for equality. Any value other than R_REFREASH is
     * handled as a load-more.
     */
    private final int R_REFREASH = 0x331;
    private final int R_LOADMORE = 0x332;
    private final int numInPage = 10;   //每页请求的职位数
    private ImageView refreshing_icon;
    private RotateAnimation refreshingAnimation;
	RecyclerView recyclerView;

    /**
     * setContentView has to come before initView looks up views. initView has to come before
     * initRefreshAnimation, which uses prl_qiuzhizhaopin. The first page is then requested with
     * the refresh tag, which also shows the spinning icon.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.woqiangderen_activity);

        if (containList == null) {
            containList = new ArrayList<>();
        }

        initView();
        initRefreshAnimation();
        getData(R_REFREASH);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Plain load that leaves the pull-to-refresh view alone. onCreate uses it for the first load,
     * when no pull gesture is in progress.
     */
    private void getData(int loadType) {
        getData(loadType, false);
    }

    /**
     * This overload clears the selection on every call, not only on refresh. It also counts only a
     * null parse result as "nothing loaded", so an empty later page is still accepted and the page
     * counter stays advanced.
     */
    private void getData(int loadType, boolean isF, String msg) {
        if (loadType == R_REFREASH) {
            showRefreshAnimation();
        }
        containList.clear();
        if (loadType == R_REFREASH) {
            page = 1;
        } else {
            page += 1;
        }
        FenvoLixRequest.getInstance().getMyInterestedResume(page, new HttpBack() {
            @Override
            public void success(String response) {
                ArrayList<PriseResumeBean> temps = PriseResumeBean.getInstance(response);
                if (temps != null) {
                    if (page == 1) {
                        woQiangDeRen_beans.clear();
                        woQiangDeRen_beans = temps;
                    } else {
                        woQiangDeRen_beans.addAll(temps);
                    }
                } else {
                    page -= 1;
                }
                myAdapter.notifyDataSetChanged();
                if (woQiangDeRen_beans.size() > 0) {
                    tvpublish.setTextColor(Color.BLACK);
                } else {
                    tvpublish.setTextColor(0xff7f7f7f);
                }
            }

            @Override
            public void failed(String response) {
                if (page != 1) {
                    page -= 1;
                }
            }

            @Override
            public void finish() {
                hideRefreshAnimation();
                if (isF) {
                    finishiRefreashView();
                }
            }
        });
    }

    /**
     * Requests one page and merges it into woQiangDeRen_beans. When isF is true, the
     * pull-to-refresh view and the footer spinner are closed once the request finishes, whatever
     * its outcome.
     */
    private void getData(int loadType, boolean isF) {
        if (loadType == R_REFREASH) {
            showRefreshAnimation();
        }
        // A refresh drops the selection before the rows change. It posts to mHandler only in edit
        // mode, so the bottom bar there falls back to zero selected.
        if (loadType == R_REFREASH) {
            containList.clear();
            if (isEdit) {
                mHandler.sendEmptyMessage(111);
            }
            page = 1;
        } else {
            // The counter is advanced before the request so that the callback's page == 1 test can
            // tell a refresh apart from a later page.
            page += 1;
        }
        FenvoLixRequest.getInstance().getMyInterestedResume(page, new HttpBack() {
            @Override
            public void success(String response) {
                ArrayList<PriseResumeBean> temps = PriseResumeBean.getInstance(response);
                // A result is accepted when it parsed and either belongs to page 1 (an empty page
                // 1 empties the list) or brings rows. Example: if page 3 comes back empty, the
                // counter returns to 2 and the all-loaded toast shows, so the next load-more asks
                // for page 3 again. A null result on page 1 keeps the old rows and page stays 1.
                if (temps != null && (page == 1 || temps.size() > 0)) {
                    if (page == 1) {
                        woQiangDeRen_beans.clear();
                        woQiangDeRen_beans = temps;
                    } else {
                        woQiangDeRen_beans.addAll(temps);
                    }
                } else {
                    if (page != 1) {
                        page -= 1;
                    }
                    ToastHelper.show("已经全部加载完毕");
                }
                // The adapter is notified in both branches, so a rejected page still redraws, and
                // the tvpublish text is greyed whenever the list ends up empty.
                myAdapter.notifyDataSetChanged();
                if (woQiangDeRen_beans.size() > 0) {
                    tvpublish.setTextColor(Color.BLACK);
                } else {
                    tvpublish.setTextColor(0xff7f7f7f);
                }
                // Builds a comma-prefixed string of every loaded id for the log line only. For
                // example, ids a and b give ",a,b".
                String id = "";
                for (PriseResumeBean bean : woQiangDeRen_beans) {
                    id += "," + bean.getResume_id();
                }
                LogHelper.i("删除的所有的ID后-->" + id);
            }

            @Override
            public void failed(String response) {
                // A failed load-more gives its page back. A failed refresh leaves page at 1.
                if (page != 1) {
                    page -= 1;
                }
            }

            // Runs after either success or failure, so the header spinner is always hidden and,
            // when isF asks for it, the pull view is closed.
            @Override
            public void finish() {
                hideRefreshAnimation();
                if (isF) {
                    finishiRefreashView();
                }
            }
        });
    }

    /**
     * Pull-down gesture: reloads from page 1 and closes the pull view afterwards.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        getData(R_REFREASH, true);
    }

    /**
     * Pull-up gesture: goes through the same path as reaching the bottom by scrolling.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        doLoadMore();
    }

    /**
     * 结束刷新list view
     */
    public void finishiRefreashView() {
        // Both load paths end here, so the footer spinner is hidden together with the pull view.
        prl_qiuzhizhaopin.refreshFinish(0);
        hideFootLoad();
    }


    /**
     * Looks up views, installs the refresh listener, the footer and the adapter, and builds the
     * salary map. initScroll runs before setAdapter, so addFooterView comes before the adapter is
     * set, which older ListView versions require.
     */
    private void initView() {
        rl_wancheng = (RelativeLayout) findViewById(R.id.rl_wancheng);
        tv_quanxuan = (TextView) findViewById(R.id.tv_quanxuan);
        tv_pic_select_count = (TextView) findViewById(R.id.tv_pic_select_count);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_ok.setTextColor(getResources().getColor(com.fenvolix.app.activity.R.color.black));
        tv_pic_select_count.setText("0");
        tv_pic_select_count.setVisibility(View.GONE);
        tvpublish = (TextView) findViewById(R.id.tvpublish);

        lv_qiuzhizhaopin = (PullableListView) findViewById(R.id.lv_qiuzhizhaopin);
        prl_qiuzhizhaopin = (PullToRefreshLayout) findViewById(R.id.prl_qiuzhizhaopin);
        prl_qiuzhizhaopin.setOnRefreshListener(this);
        initScroll();

        myAdapter = new LV_QiuZhi_Adapter();
        lv_qiuzhizhaopin.setAdapter(myAdapter);

        // The two arrays are read in parallel by index. qiwangxinzi_k must be at least as long as
        // qiwangxinzi, or the loop throws ArrayIndexOutOfBoundsException.
        String[] temp_0 = getResources().getStringArray(R.array.qiwangxinzi);
        String[] temp_1 = getResources().getStringArray(R.array.qiwangxinzi_k);

        slaryMAP.clear();
        for (int i = 0; i < temp_0.length; i++) {
            slaryMAP.put(temp_0[i], temp_1[i]);
        }
    }

    /**
     * Shared by the system back key and the on-screen back button. In edit mode it only leaves
     * edit mode and brings back the create button; containList is kept here and is cleared again
     * when edit mode is next entered. Outside edit mode it closes the activity.
     */
    private void onFinish() {
        if (isEdit) {
            isEdit = false;
            findViewById(R.id.rl_bottom).setVisibility(View.GONE);
            findViewById(R.id.rl_chuangjian).setVisibility(View.VISIBLE);
            tv_quanxuan.setText("全选");
            myAdapter.notifyDataSetChanged();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        onFinish();
    }

    public void onMyClick(View v) {
        // Taps that H_Util.isFastClick reports as too close to the previous one are ignored
        // entirely.
        if (!H_Util.isFastClick()) {
            switch (v.getId()) {
                case R.id.rl_back:
                    onFinish();
                    break;
                case R.id.rl_quanxuan://全选
                    // Works as a toggle. If every loaded row is already selected, the selection is
                    // emptied. Otherwise the selection is rebuilt from all rows in list order,
                    // which also drops the ids of any earlier partial selection.
                    if (containList.size()>=woQiangDeRen_beans.size()){
                        tv_quanxuan.setText("全选");
                        containList.clear();
                    }else {
                        containList.clear();
                        tv_quanxuan.setText("取消全选");
                        for (int i = 0; i < woQiangDeRen_beans.size(); i++) {
                            containList.add(woQiangDeRen_beans.get(i).getResume_id());
                        }
                    }
                    // The same bottom-bar update that mHandler performs, done inline here,
                    // followed by a redraw so every row's icon matches.
                    tv_pic_select_count.setText(containList.size()+"");
                    if (containList.size()>0){
                        rl_wancheng.setEnabled(true);
                        tv_pic_select_count.setVisibility(View.VISIBLE);
                        tv_ok.setTextColor(getResources().getColor(R.color.list_item_text_pressed_bg));
                    }else {
                        rl_wancheng.setEnabled(false);
                        tv_pic_select_count.setVisibility(View.GONE);
                        tv_ok.setTextColor(getResources().getColor(R.color.c7f7f7f));
                    }
                    myAdapter.notifyDataSetChanged();
                    break;
                case R.id.rl_chuangjian:
                    // Edit mode is entered only when there are rows. It starts from an empty
                    // selection, with the badge hidden and the confirm area disabled.
                    if (woQiangDeRen_beans.size() > 0) {
                        containList.clear();
                        tv_quanxuan.setText("全选");
                        tv_pic_select_count.setText("0");
                        tv_pic_select_count.setVisibility(View.GONE);
                        rl_wancheng.setEnabled(false);
                        tv_ok.setTextColor(getResources().getColor(R.color.c7f7f7f));

                        isEdit = true;
                        findViewById(R.id.rl_bottom).setVisibility(View.VISIBLE);
                        findViewById(R.id.rl_chuangjian).setVisibility(View.GONE);

                        myAdapter.notifyDataSetChanged();
                    }
                    break;
                case R.id.rl_wancheng://是否删除
                    // Deleting needs at least one selected id. On confirm, edit mode is left
                    // before sendShanChu runs. containList stays filled because the request
                    // callback uses it to drop the deleted rows.
                    if (containList.size() > 0) {
                        new GeneralDialog.Builder(this).setMessage("是否删除？")
                                .setNegativeButton("否", null)
                                .setPositiveButton("是", (button, dialog1) -> {
                                    dialog1.dismiss();
                                    isEdit = false;
                                    findViewById(R.id.rl_bottom).setVisibility(View.GONE);
                                    findViewById(R.id.rl_chuangjian).setVisibility(View.VISIBLE);
                                    myAdapter.notifyDataSetChanged();
                                    sendShanChu();
                                }).show();
                    } else {
                        ToastHelper.show("选一个吧");
                    }
                    break;
            }
        }
    }

    private void sendShanChu() {
        // Joins the selected ids with commas, e.g. ["7","9","12"] becomes "7,9,12". containList
        // must not be empty, since get(0) throws on an empty list; the confirm branch checks this
        // before calling.
        String resumeList = containList.get(0);
        for (int i = 1; i < containList.size(); i++) {
            resumeList = resumeList + ",";
            resumeList += containList.get(i);
        }
        LogHelper.i("删除的所有的ID-->" + resumeList);
        FenvoLixRequest.getInstance().requestDelMyInterestedResume(resumeList, new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    // Only a status of 1 in the JSON reply counts as success. A missing or
                    // non-integer status throws JSONException, which is reported the same way as a
                    // failure.
                    if (status == 1) {
                        ToastHelper.show("删除成功");
                        //刷新数据
                        for (String s : containList) {
                            // Removes every row whose id is in the selection. Decrementing i after
                            // remove keeps the index on the element that shifted into the freed
                            // slot. Example: rows [a,b,c] with b selected; b is removed at index
                            // 1, i drops to 0, and the next pass checks c at index 1.
                            for (int i = 0; i < woQiangDeRen_beans.size(); i++) {
                                if (s.equals(woQiangDeRen_beans.get(i).getResume_id()))
                                    woQiangDeRen_beans.remove(i--);
                            }
                        }
                        myAdapter.notifyDataSetChanged();

                    } else {
                        ToastHelper.show("删除失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastHelper.show("删除失败");
                }
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("删除失败");
            }

            @Override
            public void finish() {
            }
        });
    }

    /**
     * Loads R.anim.rotating and casts it to RotateAnimation, so that resource must have a rotate
     * element at its root. The linear interpolator keeps the spin at a steady speed.
     */
    public void initRefreshAnimation() {
        refreshing_icon = (ImageView) findViewById(R.id.refreshing_icon);
        refreshing_icon.clearAnimation();
        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
        LinearInterpolator lir = new LinearInterpolator();
        refreshingAnimation.setInterpolator(lir);
        prl_qiuzhizhaopin.setNeedRefreshTop(true);
    }

    public void showRefreshAnimation() {
        // Starts the spin only while the icon is hidden, so a refresh that begins while one is
        // already showing does not restart it.
        if (refreshing_icon.getVisibility() == View.GONE) {
            refreshing_icon.setVisibility(View.VISIBLE);
            refreshing_icon.startAnimation(refreshingAnimation);
        }
    }

    public void hideRefreshAnimation() {
        // Mirrors showRefreshAnimation: it acts only on a visible icon, so repeated calls from
        // several finish callbacks do nothing extra.
        if (refreshing_icon.getVisibility() == View.VISIBLE) {
            refreshing_icon.clearAnimation();
            refreshing_icon.setVisibility(View.GONE);
        }
    }

    /**
     * Attaches the footer spinner and a scroll listener built on PauseOnScrollListener with its
     * own onScrollStateChanged. The footer's visibility doubles as the load-more trigger:
     * touch-scrolling shows it, and stopping away from the bottom hides it again.
     */
    public void initScroll() {
        // 下滑加载图片
        loadMoreAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
        footView = getLayoutInflater().inflate(R.layout.load_foot_view, null);
        ll_layout_all = (LinearLayout) footView.findViewById(R.id.ll_layout_all);
        icon_load = (ImageView) footView.findViewById(R.id.icon_load);
        // The animation is started before the footer is hidden. The touch-scroll branch resets and
        // restarts it each time the footer reappears.
        icon_load.startAnimation(loadMoreAnimation);
        lv_qiuzhizhaopin.addFooterView(footView);
        // 隐藏加载图片
        hideFootLoad();
        lv_qiuzhizhaopin.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true) {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        // A request goes out only when scrolling stops at the bottom edge and the
                        // footer has been shown by a touch-scroll. A fling that never touched the
                        // list leaves the footer hidden and loads nothing.
                        if (CTools.isListViewReachBottomEdge(lv_qiuzhizhaopin)) {
                            if (ll_layout_all.getVisibility() == View.VISIBLE) {
                                // Skips the request while the layout is in state 4, the same value
                                // doLoadMore sets, so stopping at the bottom again does not start
                                // a second load alongside a load-more already marked.
                                if (4 != prl_qiuzhizhaopin.getState()) {
                                    doLoadMore();
                                }
                            }
                        } else {
                            ll_layout_all.setVisibility(View.GONE);
                        }
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        if (ll_layout_all.getVisibility() == View.GONE) {
                            ll_layout_all.setVisibility(View.VISIBLE);
                            loadMoreAnimation.reset();
                            icon_load.startAnimation(loadMoreAnimation);
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    public void doLoadMore() {
        // Shared by the pull-up gesture and scroll-to-bottom. It requests the next page with isF
        // true, so the footer and pull view close on finish, and puts the layout into state 4.
        getData(R_LOADMORE, true);
        prl_qiuzhizhaopin.changeState(4);
    }

    public void hideFootLoad() {
        // Guarded because ll_layout_all is assigned only in initScroll.
        if (ll_layout_all != null)
            ll_layout_all.setVisibility(View.GONE);
    }


    /**
     * Adapter installed on the list in initView. It reads woQiangDeRen_beans, containList, isEdit
     * and slaryMAP from the activity on every draw, so any change to them takes effect on the next
     * notifyDataSetChanged.
     */
    private class LV_QiuZhi_Adapter extends BaseAdapter {
        private int longClickIndex = -1;
        private boolean isShowBlack = false;

        private void longClickIndexNotity(int postion, boolean showBlack) {
            longClickIndex = postion;
            isShowBlack = showBlack;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return woQiangDeRen_beans.size();
        }

        @Override
        public Object getItem(int position) {
            return woQiangDeRen_beans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each row is inflated fresh instead of reusing convertView, so every visibility and
            // margin below starts from the layout's defaults and nothing set for one row carries
            // into another.
            QianLiMaHolder viewHolder = new QianLiMaHolder();
            View view = getLayoutInflater().inflate(R.layout.qiuzhi_list_item, parent, false);
            viewHolder.iv_logo = (ImageView) view.findViewById(R.id.iv_logo);
            viewHolder.qz_xingbie = (ImageView) view.findViewById(R.id.qz_xingbie);
            viewHolder.iv_sel = (ImageView) view.findViewById(R.id.iv_sel);
            viewHolder.tv_job = (TextView) view.findViewById(R.id.tv_job);
            viewHolder.tv_epName = (TextView) view.findViewById(R.id.tv_epName);
            viewHolder.tv_uptime = (TextView) view.findViewById(R.id.tv_uptime);
            viewHolder.img_qiang = (ImageView) view.findViewById(R.id.img_qiang);
            viewHolder.rl_split = (RelativeLayout) view.findViewById(R.id.rl_split);
            viewHolder.rl_all = (RelativeLayout) view.findViewById(R.id.rl_all);
            viewHolder.iv_quanxian = (ImageView) view.findViewById(R.id.img_quanxian);
            viewHolder.iv_quanxian.setVisibility(View.GONE);
            viewHolder.tv_salary = (TextView) view.findViewById(R.id.tv_salary);
            viewHolder.pinot0 = (TextView) view.findViewById(R.id.pinot0);
            viewHolder.pinot1 = (TextView) view.findViewById(R.id.pinot1);
            viewHolder.pinot2 = (TextView) view.findViewById(R.id.pinot2);
            viewHolder.pinot3 = (TextView) view.findViewById(R.id.pinot3);
            viewHolder.iv_mine = (ImageView) view.findViewById(R.id.img_mine);
            viewHolder.iv_mine.setVisibility(View.GONE);
            viewHolder.pinot_layout = (LinearLayout) view.findViewById(R.id.pinot_layout);
            viewHolder.require = (TextView) view.findViewById(R.id.Require);
            view.setTag(viewHolder);
            // The listener captures position. Outside edit mode it opens QiuZhiDetailActivity_W,
            // passing the resume id as game_id and the guser id as user_id. In edit mode it
            // toggles that id in containList, posts to mHandler to refresh the bottom bar, and
            // redraws the rows so the icon updates.
            viewHolder.rl_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isEdit) {
                        Intent intent = new Intent(WoQiangDeRen_Activity.this, QiuZhiDetailActivity_W.class);
                        intent.putExtra("game_id", woQiangDeRen_beans.get(position).getResume_id());
                        intent.putExtra("user_id", woQiangDeRen_beans.get(position).getGuser_id());
                        intent.putExtra("isLoadBottom", true);
                        startActivity(intent);
                    } else {
                        if (containList.contains(woQiangDeRen_beans.get(position).getResume_id())) {
                            // The id is a String, so remove(Object) is chosen rather than
                            // remove(int), which removes the first equal id and not an index.
                            containList.remove(woQiangDeRen_beans.get(position).getResume_id());
                            LogHelper.i("remove:" + woQiangDeRen_beans.get(position).getResume_id());
                        } else {
                            containList.add(woQiangDeRen_beans.get(position).getResume_id());
                            LogHelper.i("add:" + woQiangDeRen_beans.get(position).getResume_id());
                        }

                        mHandler.sendEmptyMessage(111);
                        notifyDataSetChanged();
                    }
                }
            });

            // The selection icon appears only in edit mode, and whether it shows as chosen depends
            // on whether the row's id is in containList.
            if (isEdit) {
                viewHolder.iv_sel.setVisibility(View.VISIBLE);
                if (containList.contains(woQiangDeRen_beans.get(position).getResume_id())) {
                    viewHolder.iv_sel.setImageResource(R.drawable.bc_common_xuanzhong);
                } else {
                    viewHolder.iv_sel.setImageResource(R.drawable.bc_xuanze);
                }
            } else {
                viewHolder.iv_sel.setVisibility(View.GONE);
            }
            // The comma-separated highlights fill at most four tag views; anything past the fourth
            // is dropped and unused tag views are hidden. Example: "a,b" fills pinot0 and pinot1
            // and hides pinot2 and pinot3. A string made only of commas, such as ",,", splits to
            // an empty array and hides the whole block.
            if (woQiangDeRen_beans.get(position).getLightspot() == null || woQiangDeRen_beans.get(position).getLightspot().isEmpty()) {
                viewHolder.pinot_layout.setVisibility(View.GONE);
            } else {
                viewHolder.pinot_layout.setVisibility(View.VISIBLE);
                String strings[] = woQiangDeRen_beans.get(position).getLightspot().split(",");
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
                } else {
                    viewHolder.pinot_layout.setVisibility(View.GONE);
                }
            }
            // Only the two exact sex values pick an icon. Any other value leaves the image the
            // layout defines.
            if ("男".equals(woQiangDeRen_beans.get(position).getSex())) {
                viewHolder.qz_xingbie.setImageResource(R.drawable.bc_xingbie_nan);
            } else if ("女".equals(woQiangDeRen_beans.get(position).getSex())) {
                viewHolder.qz_xingbie.setImageResource(R.drawable.bc_xingbie_nv);
            }
            if (woQiangDeRen_beans.get(position).getTxtcontent().isEmpty()) {
                viewHolder.require.setVisibility(View.GONE);
            } else {
                viewHolder.require.setVisibility(View.VISIBLE);
                viewHolder.require.setText(woQiangDeRen_beans.get(position).getTxtcontent());
            }
            // Margins depend on which of the two optional blocks are still shown. With neither,
            // the logo gets a 15dp bottom margin and both blocks lose theirs. With only tags, the
            // tags get 12dp above and 18dp below. With only the text, the text gets those margins.
            // With both, the tags get 12dp above and the text gets 12dp above and 18dp below.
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
            // The fields are joined with single spaces. A null getter result appears as the text
            // "null" through string concatenation.
            viewHolder.tv_epName.setText(woQiangDeRen_beans.get(position).getName() + " "
                    + woQiangDeRen_beans.get(position).getSex() + " "
                    + woQiangDeRen_beans.get(position).getAge() + " "
                    + woQiangDeRen_beans.get(position).getEducation() + " "
                    + woQiangDeRen_beans.get(position).getWorkTime());
            viewHolder.tv_job.setText("求职：" + woQiangDeRen_beans.get(position).getHope_Position());
            // A salary code missing from slaryMAP gives null, which TextView displays as empty
            // text.
            viewHolder.tv_salary.setText(slaryMAP.get(woQiangDeRen_beans.get(position).getHope_salary()));

            if (woQiangDeRen_beans.get(position).getUser_avatar().isEmpty()) {
                viewHolder.iv_logo.setImageResource(R.drawable.temp_normal);
            } else {
                String url = woQiangDeRen_beans.get(position).getUser_avatar();
                if (url.contains(Contentbean.File_URL) || url.startsWith("http://") || url.contains("/upload/")) {
                    ImageUtil.showAvataImage(url, viewHolder.iv_logo);
                } else {
                    int w = viewHolder.iv_logo.getWidth();
                    int h = viewHolder.iv_logo.getHeight();
                    if (w == 0) {
                        w = 92;
                    }
                    if (h == 0) {
                        h = 92;
                    }
                    viewHolder.iv_logo.setImageBitmap(CTools.getRoundedCornerBitmap(CTools.getImageThumbnail(url, w, h)));
                }
            }
            return view;
        }

        /**
         * Groups the views that getView looks up for one row.
         */
        class QianLiMaHolder {
            ImageView iv_logo;
            ImageView qz_xingbie;
            ImageView iv_sel;
            TextView tv_job;
            TextView tv_epName;
            TextView tv_uptime;
            RelativeLayout rl_split;
            RelativeLayout rl_all;
            ImageView iv_quanxian;
            TextView tv_salary;
            ImageView img_qiang;
            TextView pinot0;
            TextView pinot1;
            TextView pinot2;
            TextView pinot3;
            LinearLayout pinot_layout;
            ImageView iv_mine;
            TextView require;

        }

    }


    /**
     * Adapter over the same rows using the woqiangderen_item layout. It reuses convertView and its
     * tagged ViewHolder, so each call must set every view it touches, and it replaces the click
     * listener so the listener captures the current position.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return woQiangDeRen_beans.size();
        }

        @Override
        public Object getItem(int position) {
            return woQiangDeRen_beans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.woqiangderen_item, null);
                viewHolder.iv_touxiang = (ImageView) convertView.findViewById(R.id.iv_touxiang);
                viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.tv_shijian = (TextView) convertView.findViewById(R.id.tv_shijian);
                viewHolder.tv_xinxi = (TextView) convertView.findViewById(R.id.tv_xinxi);
                viewHolder.rl_all = (RelativeLayout) convertView.findViewById(R.id.rl_all);
                viewHolder.iv_xuanze = (ImageView) convertView.findViewById(R.id.iv_xuanze);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Same tap rules as LV_QiuZhi_Adapter: outside edit mode it opens the detail screen,
            // and in edit mode it toggles the id and posts to mHandler.
            viewHolder.rl_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isEdit) {
                        Intent intent = new Intent(WoQiangDeRen_Activity.this, QiuZhiDetailActivity_W.class);
                        intent.putExtra("game_id", woQiangDeRen_beans.get(position).getResume_id());
                        intent.putExtra("user_id", woQiangDeRen_beans.get(position).getGuser_id());
                        intent.putExtra("isLoadBottom", true);
                        startActivity(intent);
                    } else {
                        if (containList.contains(woQiangDeRen_beans.get(position).getResume_id())) {
                            containList.remove(woQiangDeRen_beans.get(position).getResume_id());
                            LogHelper.i("remove:" + woQiangDeRen_beans.get(position).getResume_id());
                        } else {
                            containList.add(woQiangDeRen_beans.get(position).getResume_id());
                            LogHelper.i("add:" + woQiangDeRen_beans.get(position).getResume_id());
                        }

                        mHandler.sendEmptyMessage(111);

                        notifyDataSetChanged();
                    }
                }
            });

            // Slashes in the add time are swapped for dashes before CTools.toResult formats it. A
            // null add time would throw here.
            viewHolder.tv_shijian.setText("" + CTools.toResult(woQiangDeRen_beans.get(position).getAdd_time().replaceAll("/", "-")));
            viewHolder.tv_xinxi.setText(woQiangDeRen_beans.get(position).getName() + " "
                    + woQiangDeRen_beans.get(position).getSex() + " "
                    + woQiangDeRen_beans.get(position).getEducation() + " "
                    + woQiangDeRen_beans.get(position).getWorkTime());
            viewHolder.tv_name.setText("求职:" + woQiangDeRen_beans.get(position).getHope_Position());

            // Prefixing "" turns a null avatar into the text "null" instead of passing null to
            // ImageUtil.
            ImageUtil.showAvataImage("" + woQiangDeRen_beans.get(position).getUser_avatar(), viewHolder.iv_touxiang);

            // Both branches set the icon every time, because a reused row may still show the icon
            // state of a different bean.
            if (isEdit) {
                viewHolder.iv_xuanze.setVisibility(View.VISIBLE);
                if (containList.contains(woQiangDeRen_beans.get(position).getResume_id())) {
                    viewHolder.iv_xuanze.setImageResource(R.drawable.bc_common_xuanzhong);
                } else {
                    viewHolder.iv_xuanze.setImageResource(R.drawable.bc_xuanze);
                }
            } else {
                viewHolder.iv_xuanze.setVisibility(View.GONE);
            }
            return convertView;
        }

        class ViewHolder {
            ImageView iv_xuanze;
            RelativeLayout rl_all;
            ImageView iv_touxiang;
            TextView tv_name;
            TextView tv_shijian;
            TextView tv_xinxi;
        }
    }


}
