/*
 * Shows a paged, pull-to-refresh list of resumes fetched by getMyInterestedResume, and offers an
 * edit mode where the user picks rows and deletes them on the server through
 * requestDelMyInterestedResume. The first load runs from lazyLoadData; pull-down, pull-up and
 * scroll-to-bottom all go through getData, which moves page and whose HttpBack callbacks replace
 * or extend woQiangDeRen_beans before the adapter redraws. The rows in woQiangDeRen_beans and the
 * selected resume ids in containList are shared by the fragment, the row click listeners and
 * mHandler, which redraws the selection bar from them. getData and its callbacks use the list,
 * adapter and host-activity views wired in initViews, so initView has to have run first. A
 * QiuZhiLikedStatusChangeEvent whose flag is false removes the matching row.
 */
package com.fenvolix.geren.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.base.fragments.LazyLoadFragment;
import com.core.event.AppEventMessage;
import com.core.event.messages.QiuZhiLikedStatusChangeEvent;
import com.core.utils.ArrayHelper;
import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.core.utils.TaskHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.PullToRefreshLayout;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.geren.activity.GR_GanXingQuActivity;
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
 * Serves as the pull layout's listener, so both onRefresh and onLoadMore reload with isF true, and
 * the HttpBack finish callback then closes the pull layout and hides the footer spinner.
 */
public class GanXingQuQiuZhiFragment extends LazyLoadFragment implements PullToRefreshLayout.OnRefreshListener {
    private final int numInPage;
    /**
     * Holds the 1-based page last requested. getData raises it before a load-more request and
     * lowers it again when that request fails or brings nothing back, so it ends on the last page
     * that actually loaded.
     */
    private int page = 1;
    private PullableListView lv_qiuzhizhaopin;
    private PullToRefreshLayout prl_qiuzhizhaopin;
    /**
     * Backs both adapters. A first-page success points this field at a new list, so code must read
     * the field each time rather than keep the old list object.
     */
    private ArrayList<PriseResumeBean> woQiangDeRen_beans = new ArrayList<>();
    /**
     * Holds salary labels keyed by the entries of one string array and filled in initViews. The
     * adapter looks a bean's hope salary up here, and a key that is not present gives null.
     */
    private HashMap<String, String> slaryMAP = new HashMap<>();
    private LV_QiuZhi_Adapter myAdapter;
    private TextView tv_quanxuan, tv_ok, tvpublish;
    private TextView tv_pic_select_count;
    private RelativeLayout rl_wancheng, rl_chuangjian;
    /**
     * Stays true while the bottom selection bar is shown. A row click then toggles that row's id
     * in containList instead of opening the detail screen, and rows draw their selection icon.
     */
    private boolean isEdit = false;
    /**
     * Holds the resume ids picked in edit mode. The row click toggles an id, so it is never added
     * twice. getData clears it, so a reload starts with nothing selected.
     */
    private ArrayList<String> containList = new ArrayList<>();
    private LinearLayout ll_layout_all;
    private ImageView icon_load;
    private RotateAnimation loadMoreAnimation;
    private View footView;
    /**
     * getData only compares against R_REFREASH, so any other value, R_LOADMORE included, is
     * handled as a load-more.
     */
    private final int R_REFREASH = 817;
    private final int R_LOADMORE = 818;

    public GanXingQuQiuZhiFragment() {
        this.numInPage = 10;
    }

    @Override
    protected void initData() {

    }

    /**
     * Acts only when the event flag is false, rows are loaded and the adapter exists. onExecute
     * finds the bean whose resume id equals the event's k, and onPostResult removes it and
     * redraws. An id that is not in the list leaves everything unchanged.
     */
    @Override
    public void onReceiveMessage(AppEventMessage message) {
        if (message instanceof QiuZhiLikedStatusChangeEvent) {
            QiuZhiLikedStatusChangeEvent msg = (QiuZhiLikedStatusChangeEvent) message;

            if (!(boolean) (msg.getData().v) && !ArrayHelper.isNullOrEmpty(woQiangDeRen_beans) && myAdapter != null) {
                TaskHelper.execute(new TaskHelper.Task<Object,
                        PriseResumeBean>() {
                    @Nullable
                    @Override
                    public PriseResumeBean onExecute(@Nullable Object params) {
                        PriseResumeBean result = null;
                        for (PriseResumeBean bean : woQiangDeRen_beans
                                ) {
                            // The loop stops at the first match, so if two beans share the id,
                            // only the first one is removed.
                            if (bean.getResume_id().equals(msg.getData().k)) {
                                result = bean;
                                break;
                            }
                        }
                        return result;
                    }

                    @Override
                    public void onPostResult(@Nullable PriseResumeBean result) {
                        if (result != null) {
                            woQiangDeRen_beans.remove(result);
                            myAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }


    }

    //Handler
    private Handler mHandler = new Handler() {
        // Never reads msg.what, so any message, including the 111 sent here, redraws the bar. It
        // sets the count text, enables the finish button only when the count is above 0, and
        // switches the select-all label.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            tv_pic_select_count.setText("" + containList.size());
            if (containList.size() > 0) {
                rl_wancheng.setEnabled(true);
                tv_pic_select_count.setVisibility(View.VISIBLE);
                tv_ok.setTextColor(getResources().getColor(R.color.list_item_text_pressed_bg));
            } else {
                rl_wancheng.setEnabled(false);
                tv_pic_select_count.setVisibility(View.GONE);
                tv_ok.setTextColor(getResources().getColor(R.color.c7f7f7f));
            }
            // Uses the same rule as the select-all click, so both agree on the label. For example,
            // with 3 rows and 3 ids selected it shows 取消全选. With 0 rows and 0 ids, 0 >= 0 also
            // shows 取消全选.
            if (containList.size() >= woQiangDeRen_beans.size()) {
                tv_quanxuan.setText("取消全选");
            } else {
                tv_quanxuan.setText("全选");
            }
        }
    };

    @Override
    protected int setLayoutRes() {
        return R.layout.fragment_gan_xing_qu_qiu_zhi;
    }

    @Override
    protected void initView() {
        // initViews has to come before initRefreshAnimation, because the second call uses
        // prl_qiuzhizhaopin, which only initViews assigns.
        if (containList == null)
            containList = new ArrayList<>();
        initViews();
        initRefreshAnimation();
    }

    @Override
    protected void lazyLoadData() {
        // Passes isF as false, so finish hides only the activity's loading view and does not call
        // refreshFinish on the pull layout.
        getData(R_REFREASH);
    }

    private void getData(int loadType) {
        // Used by lazyLoadData. With isF false, the pull layout and footer are left alone when the
        // request ends.
        getData(loadType, false);
    }

    /**
     * 获取我抢的人
     *
     * @param loadType R_REFREASH 刷新, R_LOADMORE 加载更多
     */
    private void getData(final int loadType, final boolean isF, String msg) {
        // Unlike the two-argument overload, this one does not redraw the selection bar after
        // clearing it. On success it keeps any non-null result, even an empty page, so page steps
        // back only when parsing yields null.
        if (loadType == R_REFREASH) {
            showRefreshAnimation();
        }
        containList.clear();
        // For example, after pages 1 and 2 have loaded, page is 2. A load-more asks for 3, and if
        // that fails the failed callback puts page back to 2.
        if (loadType == R_REFREASH) {
            page = 1;
        } else {
            page++;
        }
        final FenvoLixRequest fenvoLixRequest = FenvoLixRequest.getInstance();
        fenvoLixRequest.getMyInterestedResume(page, new HttpBack() {
            @Override
            public void success(String response) {
                ArrayList<PriseResumeBean> temps = PriseResumeBean.getInstance(response);
                if (temps != null) {
                    // clear() empties the old list object before the field is pointed at temps, so
                    // anything still holding the old list sees it empty.
                    if (page == 1) {
                        woQiangDeRen_beans.clear();
                        woQiangDeRen_beans = temps;
                    } else {
                        woQiangDeRen_beans.addAll(temps);
                    }
                } else {
                    page--;
                }

                myAdapter.notifyDataSetChanged();
                if (woQiangDeRen_beans.size() > 0) {
                    // Colours the host activity's edit label: opaque black when there are rows,
                    // grey when the list is empty.
                    tvpublish.setTextColor(0xff000000);
                } else {
                    tvpublish.setTextColor(0xff7f7f7f);
                }
            }

            @Override
            public void failed(String response) {
                // Page 1 is never lowered, so a failed refresh leaves page at 1. A failed
                // load-more goes back one page, so the next load-more asks for the same page
                // again.
                if (page != 1) {
                    page--;
                }
            }

            @Override
            public void finish() {
                // Hides the loading view for every request that reaches finish. The pull layout
                // and footer are closed only for loads started by a pull or a scroll (isF true).
                hideRefreshAnimation();
                if (isF) {
                    finishiRefreashView();
                }
            }
        });

    }

    /**
     * This is the main loader for refresh, load-more and the first load. It clears the selection,
     * moves page, asks for that page, and on success either replaces the rows (page 1) or appends
     * them.
     */
    private void getData(final int loadType, final boolean isF) {
        if (loadType == R_REFREASH) {
            showRefreshAnimation();
        }
        containList.clear();
        // In edit mode the bar is already showing, so this message right after the clear makes it
        // show zero selected and disables the finish button.
        if (isEdit) {
            mHandler.sendEmptyMessage(111);
        }
        if (loadType == R_REFREASH) {
            page = 1;
        } else {
            page++;
        }
        final FenvoLixRequest fenvoLixRequest = FenvoLixRequest.getInstance();
        fenvoLixRequest.getMyInterestedResume(page, new HttpBack() {
            @Override
            public void success(String response) {
                ArrayList<PriseResumeBean> temps = PriseResumeBean.getInstance(response);
                // A null page, or an empty page after the first, steps page back so that the next
                // load-more asks for the same page again. It also tells the user that everything is loaded.
                if (temps != null && (temps.size() > 0 || page == 1)) {
                    if (page == 1) {
                        woQiangDeRen_beans.clear();
                        woQiangDeRen_beans = temps;
                    } else {
                        woQiangDeRen_beans.addAll(temps);
                    }
                } else {
                    page--;
                    ToastHelper.show("已经全部加载完毕");
                }

                myAdapter.notifyDataSetChanged();
                if (woQiangDeRen_beans.size() > 0) {
                    tvpublish.setTextColor(0xff000000);
                } else {
                    tvpublish.setTextColor(0xff7f7f7f);
                }
                // Builds a comma-prefixed id string only for the log line. For example, rows with
                // ids 7 and 9 give ",7,9", and an empty list gives an empty string.
                String id = "";
                for (PriseResumeBean bean : woQiangDeRen_beans
                        ) {
                    id = id + "," + bean.getResume_id();
                }
                LogHelper.i("删除的所有的ID后-->" + id);
            }

            @Override
            public void failed(String response) {
                if (page != 1) {
                    page--;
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

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A pull-down always restarts from page 1 and replaces the rows.
        getData(R_REFREASH, true);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-up and the scroll listener share doLoadMore, so both also set the pull layout state
        // that the scroll listener checks.
        doLoadMore();
    }

    /**
     * 刷新完成
     */
    public void finishiRefreashView() {
        // Closes the pull layout and also hides the footer spinner that a scroll may have shown.
        prl_qiuzhizhaopin.refreshFinish(0);
        hideFootLoad();
    }

    /**
     * Looks up views in the fragment's root view and returns null while there is no view. T is
     * inferred from the assignment, so a wrong target type throws ClassCastException at the
     * caller, not here.
     */
    public <T extends View> T findViewById(@IdRes int id) {
        return getView() != null ? (T) getView().findViewById(id) : null;
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // The cast needs the host to be GR_GanXingQuActivity. The activity's edit view sends its
        // clicks to onMyClick, which dispatches on the view id, like the two bottom buttons do.
        rl_chuangjian = ((GR_GanXingQuActivity) getActivity()).getRlQiuZhiEdit();
        rl_chuangjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMyClick(v);
            }
        });
        findViewById(R.id.rl_quanxuan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMyClick(v);
            }
        });
        rl_wancheng = findViewById(R.id.rl_wancheng);
        rl_wancheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMyClick(v);
            }
        });
        tv_quanxuan = findViewById(R.id.tv_quanxuan);
        tv_pic_select_count = findViewById(R.id.tv_pic_select_count);
        tv_ok = findViewById(R.id.tv_ok);
        tv_ok.setTextColor(getResources().getColor(com.fenvolix.app.activity.R.color.black));
        tv_pic_select_count.setText("0");
        tv_pic_select_count.setVisibility(View.GONE);
        tvpublish = ((GR_GanXingQuActivity) getActivity()).getTvQiuZhiEdit();
        lv_qiuzhizhaopin = findViewById(R.id.lv_qiuzhizhaopin);
        prl_qiuzhizhaopin = (PullToRefreshLayout) findViewById(R.id.prl_qiuzhizhaopin);
        prl_qiuzhizhaopin.setOnRefreshListener(this);
        // initScroll adds the footer before setAdapter is called. Older ListView versions throw if
        // addFooterView runs after an adapter is set.
        initScroll();
        myAdapter = new LV_QiuZhi_Adapter();
        lv_qiuzhizhaopin.setAdapter(myAdapter);
        // Pairs the two arrays by index, so the second array must be at least as long as the
        // first, or the loop throws ArrayIndexOutOfBoundsException.
        String[] temp_0 = getResources().getStringArray(R.array.qiwangxinzi);
        String[] temp_1 = getResources().getStringArray(R.array.qiwangxinzi_k);
        slaryMAP.clear();
        for (int i = 0; i < temp_0.length; i++) {
            slaryMAP.put(temp_0[i], temp_1[i]);
        }
    }

    /**
     * Back first leaves edit mode and only a second back closes the activity. containList is not
     * cleared here, but entering edit mode again clears it.
     */
    public void onFinish() {
        if (isEdit) {
            isEdit = false;
            findViewById(R.id.rl_bottom).setVisibility(View.GONE);
            rl_chuangjian.setVisibility(View.VISIBLE);
            tv_quanxuan.setText("全选");
            myAdapter.notifyDataSetChanged();
        } else {
            getActivity().finish();
        }
    }

    public void onMyClick(View v) {
        // When isFastClick reports a quick repeat, the click is dropped and no branch runs.
        if (!H_Util.isFastClick()) {//防止 快速的多次点击出现异常

            switch (v.getId()) {
                case R.id.rl_back:
                    onFinish();
                    break;
                // Edit mode opens only when there are rows to select. It resets the bar to zero
                // selected with the finish button disabled, before the icons are redrawn.
                case R.id.rl_qiuzhi_edit:
                    if (woQiangDeRen_beans.size() > 0) {
                        containList.clear();
                        tv_quanxuan.setText("全选");
                        tv_pic_select_count.setText("0");
                        tv_pic_select_count.setVisibility(View.GONE);
                        rl_wancheng.setEnabled(false);
                        tv_ok.setTextColor(getResources().getColor(R.color.c7f7f7f));
                        isEdit = true;
                        findViewById(R.id.rl_bottom).setVisibility(View.VISIBLE);
                        rl_chuangjian.setVisibility(View.GONE);
                        myAdapter.notifyDataSetChanged();
                    }
                    break;
                // If the selection already covers the rows, this clears it; otherwise it replaces
                // it with every row id. For example, 5 rows with 2 picked gives all 5 ids.
                // Clearing before the fill keeps ids unique.
                case R.id.rl_quanxuan:
                    if (containList.size() >= woQiangDeRen_beans.size()) {
                        tv_quanxuan.setText("全选");
                        containList.clear();
                    } else {
                        containList.clear();
                        tv_quanxuan.setText("取消全选");
                        for (int i = 0; i < woQiangDeRen_beans.size(); i++) {
                            containList.add(woQiangDeRen_beans.get(i).getResume_id());
                        }
                    }
                    tv_pic_select_count.setText("" + containList.size());
                    if (containList.size() > 0) {
                        rl_wancheng.setEnabled(true);
                        tv_pic_select_count.setVisibility(View.VISIBLE);
                        tv_ok.setTextColor(getResources().getColor(R.color.list_item_text_pressed_bg));
                    } else {
                        rl_wancheng.setEnabled(false);
                        tv_pic_select_count.setVisibility(View.GONE);
                        tv_ok.setTextColor(getResources().getColor(R.color.c7f7f7f));
                    }
                    myAdapter.notifyDataSetChanged();
                    break;
                case R.id.rl_wancheng:
                    // On yes, edit mode is closed before sendShanChu. containList is still filled
                    // at that point, so the ids sent are the ones the user confirmed.
                    if (containList.size() > 0) {
                        new GeneralDialog.Builder(getContext())
                                .setMessage("是否删除？")
                                .setNegativeButton("否", null)
                                .setPositiveButton("是", (button, dialog) -> {
                                    dialog.dismiss();
                                    isEdit = false;
                                    findViewById(R.id.rl_bottom).setVisibility(View.GONE);
                                    rl_chuangjian.setVisibility(View.VISIBLE);
                                    myAdapter.notifyDataSetChanged();
                                    sendShanChu();
                                }).show();
                    } else {
                        // Only reachable with nothing selected. The button is normally disabled in
                        // that state, but this path still shows the toast.
                        ToastHelper.show("选一个吧");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Needs at least one selected id, because containList.get(0) throws on an empty list. The only
     * caller checks size > 0 first. Ids "a", "b", "c" are joined into "a,b,c".
     */
    private void sendShanChu() {
        String resumeList = containList.get(0);
        for (int i = 1; i < containList.size(); i++) {//把选中的简历ID进行拼接
            resumeList = resumeList + "," + containList.get(i);
        }
        LogHelper.i("删除的所有的ID-->" + resumeList);
        final FenvoLixRequest fenvoLixRequest = FenvoLixRequest.getInstance();
        fenvoLixRequest.requestDelMyInterestedResume(resumeList, new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.getInt("status") == 1) {
                        ToastHelper.show("删除成功");
                        // Rows leave the local list only when the server answers status 1. A
                        // non-JSON response leaves the list unchanged and shows the failure toast.
                        for (String s : containList
                                ) {
                            // Stepping i back after a removal rechecks the element that slid into
                            // the freed slot. For example, ids [5, 5, 6] with 5 selected: the
                            // first 5 is removed at i=0, i becomes 0 again, and the second 5 is
                            // removed too.
                            for (int i = 0; i < woQiangDeRen_beans.size(); i++) {
                                if (s.equals(woQiangDeRen_beans.get(i).getResume_id())) {
                                    woQiangDeRen_beans.remove(i);
                                    i--;
                                }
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

    public void initRefreshAnimation() {
        // Uses the pull layout from initViews, so this must run after it, as initView does.
        prl_qiuzhizhaopin.setNeedRefreshTop(true);
    }

    public void showRefreshAnimation() {
        // The activity can be gone when a late network callback arrives. This null check skips the
        // loading view in that case instead of failing on the cast.
        if (getActivity() != null)
            ((GR_GanXingQuActivity) getActivity()).setLoadingView(1, true);
    }

    public void hideRefreshAnimation() {
        if (getActivity() != null)
            ((GR_GanXingQuActivity) getActivity()).setLoadingView(1, false);
    }

    /**
     * Builds the footer spinner and attaches it to the list, then hides it until a scroll starts.
     * The scroll listener turns a stop at the bottom into a load-more.
     */
    public void initScroll() {
        loadMoreAnimation = (RotateAnimation) AnimationUtils
                .loadAnimation(getContext(), R.anim.rotating);

        footView = getLayoutInflater().inflate(
                R.layout.load_foot_view, null);
        ll_layout_all = (LinearLayout) footView
                .findViewById(R.id.ll_layout_all);
        icon_load = (ImageView) footView.findViewById(R.id.icon_load);
        icon_load.startAnimation(loadMoreAnimation);
        lv_qiuzhizhaopin.addFooterView(footView);
        hideFootLoad();
        lv_qiuzhizhaopin.setOnScrollListener(new PauseOnScrollListener(
                ImageLoader.getInstance(), true, true) {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                switch (scrollState) {
                    // A load-more needs the footer to be visible, which only happens once a touch
                    // scroll has started, and the pull layout must not be in state 4, which
                    // doLoadMore sets. Stopping anywhere above the bottom hides the footer again.
                    case 0: // 滚动停止
                        if (CTools.isListViewReachBottomEdge(lv_qiuzhizhaopin)) {
                            if (ll_layout_all.getVisibility() == View.VISIBLE) {
                                if (4 != prl_qiuzhizhaopin.getState()) {
                                    doLoadMore();
                                }
                            }
                        } else {
                            ll_layout_all.setVisibility(View.GONE);
                        }
                        break;
                    case 1: // 开始滚动
                        // Each new touch scroll shows the footer and restarts the spin from the
                        // beginning, because reset() clears the animation's progress.
                        if (ll_layout_all.getVisibility() == View.GONE) {
                            ll_layout_all.setVisibility(View.VISIBLE);
                            loadMoreAnimation.reset();
                            icon_load.startAnimation(loadMoreAnimation);
                        }
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * 滑动到底部加载更多
     */
    public void doLoadMore() {
        // Sets the pull layout to state 4 right after the request starts. Until that state
        // changes, a stop at the bottom does not start another load-more.
        getData(R_LOADMORE, true);
        prl_qiuzhizhaopin.changeState(4);
    }

    public void hideFootLoad() {
        // Can run before initScroll has built the footer, for example from finishiRefreashView, so
        // the null check prevents a crash.
        if (ll_layout_all != null) {
            ll_layout_all.setVisibility(View.GONE);
        }
    }

    /**
     * Draws one row per bean from the shared list. Each getView inflates a new row, so nothing
     * carries over from an earlier row's margins or visibility.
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
            // Because the row is inflated fresh each time, every view starts from the layout's
            // defaults. That is why later code only hides or adjusts what differs.
            QianLiMaHolder viewHolder = new QianLiMaHolder();
            convertView = getLayoutInflater()
                    .inflate(R.layout.qiuzhi_list_item, parent, false);
            viewHolder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
            viewHolder.qz_xingbie = (ImageView) convertView
                    .findViewById(R.id.qz_xingbie);
            viewHolder.iv_sel = (ImageView) convertView.findViewById(R.id.iv_sel);
            viewHolder.tv_job = (TextView) convertView.findViewById(R.id.tv_job);
            viewHolder.tv_epName = (TextView) convertView
                    .findViewById(R.id.tv_epName);
            viewHolder.tv_uptime = (TextView) convertView.findViewById(R.id.tv_uptime);
            viewHolder.img_qiang = (ImageView) convertView.findViewById(R.id.img_qiang);
            viewHolder.rl_split = (RelativeLayout) convertView.findViewById(R.id.rl_split);

            viewHolder.rl_all = (RelativeLayout) convertView.findViewById(R.id.rl_all);

            viewHolder.iv_quanxian = (ImageView) convertView.findViewById(R.id.img_quanxian);
            viewHolder.iv_quanxian.setVisibility(View.GONE);
            viewHolder.tv_salary = (TextView) convertView.findViewById(R.id.tv_salary);
            viewHolder.pinot0 = (TextView) convertView.findViewById(R.id.pinot0);
            viewHolder.pinot1 = (TextView) convertView.findViewById(R.id.pinot1);
            viewHolder.pinot2 = (TextView) convertView.findViewById(R.id.pinot2);
            viewHolder.pinot3 = (TextView) convertView.findViewById(R.id.pinot3);
            viewHolder.iv_mine = (ImageView) convertView.findViewById(R.id.img_mine);
            viewHolder.iv_mine.setVisibility(View.GONE);
            viewHolder.pinot_layout = (LinearLayout) convertView.findViewById(R.id.pinot_layout);
            viewHolder.require = (TextView) convertView.findViewById(R.id.Require);
            convertView.setTag(viewHolder);
            // 非编辑状态打开详情，编辑状态切换选中
            viewHolder.rl_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // In edit mode the id is toggled with List.remove(Object), which matches by
                    // equals. The handler then redraws the bar, and notifyDataSetChanged redraws
                    // the check icons.
                    if (!isEdit) {
                        Intent intent = new Intent(getContext(), QiuZhiDetailActivity_W.class);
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

            // Shows at most the first four comma-separated highlights, and extra items are
            // ignored. "a,b" fills pinot0 and pinot1 and hides pinot2 and pinot3. "," splits to an
            // empty array, so the whole block is hidden.
            if (woQiangDeRen_beans.get(position).getLightspot() == null || (woQiangDeRen_beans.get(position).getLightspot()).isEmpty()) {
                viewHolder.pinot_layout.setVisibility(View.GONE);
            } else {
                viewHolder.pinot_layout.setVisibility(View.VISIBLE);
                String[] strings = woQiangDeRen_beans.get(position).getLightspot().split(",");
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

            // Only the two values 男 and 女 set an icon. Any other value keeps the image from the
            // layout.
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
            // Spacing goes to whichever of the two blocks is visible, and the hidden one gets zero
            // margins. When both are hidden, the logo gets a 15dp bottom margin instead. Both
            // visible gives the highlights 12dp on top and the text 12dp on top and 18dp below.
            if ((viewHolder.pinot_layout.getVisibility() == View.GONE) && (viewHolder.require.getVisibility() == View.GONE)) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.iv_logo.getLayoutParams();
                lp.bottomMargin = DimensionHelper.dip2px(15F);
                viewHolder.iv_logo.setLayoutParams(lp);

                RelativeLayout.LayoutParams pllp = (RelativeLayout.LayoutParams) viewHolder.pinot_layout.getLayoutParams();
                pllp.bottomMargin = 0;
                pllp.topMargin = 0;
                viewHolder.pinot_layout.setLayoutParams(pllp);

                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) viewHolder.require.getLayoutParams();
                rlp.bottomMargin = 0;
                rlp.topMargin = 0;
                viewHolder.require.setLayoutParams(rlp);

            } else if ((viewHolder.require.getVisibility() == View.GONE) && (viewHolder.pinot_layout.getVisibility() == View.VISIBLE)) {

                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.iv_logo.getLayoutParams();
                lp.bottomMargin = 0;
                viewHolder.iv_logo.setLayoutParams(lp);

                RelativeLayout.LayoutParams pllp = (RelativeLayout.LayoutParams) viewHolder.pinot_layout.getLayoutParams();
                pllp.bottomMargin = DimensionHelper.dip2px(18F);
                pllp.topMargin = DimensionHelper.dip2px(12F);
                viewHolder.pinot_layout.setLayoutParams(pllp);

                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) viewHolder.require.getLayoutParams();
                rlp.bottomMargin = 0;
                rlp.topMargin = 0;
                viewHolder.require.setLayoutParams(rlp);

            } else if ((viewHolder.pinot_layout.getVisibility() == View.GONE) && (viewHolder.require.getVisibility() == View.VISIBLE)) {

                RelativeLayout.LayoutParams pllp = (RelativeLayout.LayoutParams) viewHolder.pinot_layout.getLayoutParams();
                pllp.bottomMargin = 0;
                pllp.topMargin = 0;
                viewHolder.pinot_layout.setLayoutParams(pllp);

                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) viewHolder.require.getLayoutParams();
                rlp.bottomMargin = DimensionHelper.dip2px(18F);
                rlp.topMargin = DimensionHelper.dip2px(12F);
                viewHolder.require.setLayoutParams(rlp);

            } else {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.pinot_layout.getLayoutParams();
                lp.topMargin = DimensionHelper.dip2px(12F);
                lp.bottomMargin = 0;
                viewHolder.pinot_layout.setLayoutParams(lp);

                RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) viewHolder.require.getLayoutParams();
                lp1.bottomMargin = DimensionHelper.dip2px(18F);
                lp1.topMargin = DimensionHelper.dip2px(12F);
                viewHolder.require.setLayoutParams(lp1);
            }
            // Joins name, sex, age, education and work time with single spaces into one line, and
            // a null field appears as null.
            viewHolder.tv_epName.setText(woQiangDeRen_beans.get(position).getName() + " "
                    + woQiangDeRen_beans.get(position).getSex() + " "
                    + woQiangDeRen_beans.get(position).getAge() + " " + woQiangDeRen_beans.get
                    (position).getEducation() + " "
                    + woQiangDeRen_beans.get(position).getWorkTime());
            viewHolder.tv_job.setText("求职：" + woQiangDeRen_beans.get(position).getHope_Position());
            // A salary key missing from slaryMAP gives null, which TextView shows as empty text.
            viewHolder.tv_salary.setText(slaryMAP.get(woQiangDeRen_beans.get(position).getHope_salary()));

            if (woQiangDeRen_beans.get(position).getUser_avatar().isEmpty()) {
                viewHolder.iv_logo.setImageResource(R.drawable.temp_normal);
            } else {
                String url = woQiangDeRen_beans.get(position)
                        .getUser_avatar();
                if (url.contains(Contentbean.File_URL) || url.startsWith("http://") || url
                        .contains("/upload/")) {
                    ImageUtil.showAvataImage(url, viewHolder.iv_logo);
                } else {
                    int w = viewHolder.iv_logo.getWidth();
                    int h = viewHolder.iv_logo.getHeight();
                    // The row was just inflated and has not been measured, so width and height are
                    // 0 here. The thumbnail then falls back to 92 by 92.
                    w = (w == 0) ? 92 : w;
                    h = (h == 0) ? 92 : h;
                    viewHolder.iv_logo.setImageBitmap(CTools.getRoundedCornerBitmap(CTools.getImageThumbnail(url, w, h)));
                }
            }
            return convertView;
        }

        class QianLiMaHolder {
            ImageView qz_xingbie, iv_logo, iv_sel, img_qiang, iv_quanxian, iv_mine;
            TextView tv_job, tv_uptime, require;
            RelativeLayout rl_split, rl_all;
            TextView tv_epName;
            LinearLayout pinot_layout;
            TextView tv_salary, pinot0, pinot1, pinot2, pinot3;
        }
    }

    /**
     * This adapter has a different row layout and recycles convertView through ViewHolder. It
     * reads the same woQiangDeRen_beans, isEdit and containList as LV_QiuZhi_Adapter.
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
        public View getView(final int position, View convertView,
                            ViewGroup parent) {

            ViewHolder viewHolder;
            // A recycled row keeps its holder in the tag. Only a new row pays for inflation and
            // the view lookups.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.woqiangderen_item, null);
                viewHolder.iv_touxiang = (ImageView) convertView
                        .findViewById(R.id.iv_touxiang);
                viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.tv_shijian = (TextView) convertView
                        .findViewById(R.id.tv_shijian);
                viewHolder.tv_xinxi = (TextView) convertView.findViewById(R.id.tv_xinxi);
                viewHolder.rl_all = (RelativeLayout) convertView.findViewById(R.id.rl_all);
                viewHolder.iv_xuanze = (ImageView) convertView.findViewById(R.id.iv_xuanze);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The listener is set again on every bind, so a recycled row uses the position it is
            // currently showing, not the one from when it was created.
            viewHolder.rl_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!isEdit) {
                        Intent intent = new Intent(getContext(), QiuZhiDetailActivity_W.class);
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

            // Every slash in the add time becomes a dash before CTools.toResult formats it.
            viewHolder.tv_shijian
                    .setText(""
                            + CTools.toResult(woQiangDeRen_beans.get(position).getAdd_time()
                            .replaceAll("/", "-")));
            viewHolder.tv_xinxi.setText(woQiangDeRen_beans.get(position).getName() + " "
                    + woQiangDeRen_beans.get(position).getSex() + " "
                    + woQiangDeRen_beans.get(position).getEducation()
                    + " " + woQiangDeRen_beans.get(position).getWorkTime());
            viewHolder.tv_name.setText("求职:" + woQiangDeRen_beans.get(position).getHope_Position());

            // String concatenation turns a null avatar into the text "null", so showAvataImage
            // always gets a non-null string.
            ImageUtil.showAvataImage(""
                    + woQiangDeRen_beans.get(position)
                    .getUser_avatar(), viewHolder.iv_touxiang);
            // The icon is set in both modes because recycled rows keep their previous icon and
            // visibility.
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
            ImageView iv_touxiang, iv_xuanze;
            TextView tv_name, tv_xinxi, tv_shijian;
            RelativeLayout rl_all;
        }

    }
}
