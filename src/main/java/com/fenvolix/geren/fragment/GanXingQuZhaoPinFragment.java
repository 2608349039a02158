/*
 * Shows a paged list of job postings fetched from a server inside a host GR_GanXingQuActivity, and
 * lets the user select postings and delete them in bulk. The first page loads lazily, pull-down
 * restarts from page 1, and pulling up or stopping a finger scroll at the bottom asks for the next
 * page; each response either replaces or extends the one bean list that the adapters and the
 * selection code all read. Edit mode, entered through a button owned by the host activity, shows
 * checkboxes and collects job ids in containList. The bottom bar shows the selection count, and
 * confirming sends the joined ids to the delete endpoint and then removes the matching rows
 * locally. A RESULT_OK return from a job's detail screen drops that row.
 */
package com.fenvolix.geren.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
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
import com.core.utils.DimensionHelper;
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
import com.fenvolix.geren.bean.PriseJobBean;
import com.fenvolix.mianshi.activity.ZhaoPinDetailActivity_W;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the PullToRefreshLayout listener itself, so pull-down and pull-up gestures arrive at
 * onRefresh and onLoadMore.
 */
public class GanXingQuZhaoPinFragment extends LazyLoadFragment implements PullToRefreshLayout.OnRefreshListener {


    private PullToRefreshLayout prl_qiuzhizhaopin;
    private PullableListView lv_qiuzhizhaopin;

    /**
     * Footer row appended to the list; its ll_layout_all child is shown while the user drags and
     * hidden when idle away from the bottom.
     */
    private View footView;

    private ImageView icon_load;
    private LinearLayout ll_layout_all;
    private RotateAnimation loadMoreAnimation;

    private LV_ZhaoPin_Adapter myAdapter;
    /**
     * One-based number of the last page requested; a refresh sets it to 1, a load-more adds 1, and
     * an empty or failed load-more subtracts it again so the same page is retried.
     */
    private int page = 1;
    /**
     * Rows shown by the adapters; a first-page response replaces this reference with the parsed
     * list instead of copying into it.
     */
    private ArrayList<PriseJobBean> woShenQingDeZhiWei_beans = new ArrayList<>();

    private TextView tvpublish, tv_quanxuan, tv_pic_select_count, tv_ok;
    private RelativeLayout rl_chuangjian, rl_wancheng;
    /**
     * When true, tapping a row toggles its selection instead of opening the detail screen, and
     * rows show a checkbox.
     */
    private boolean isEdit = false;

    /**
     * Selected job ids taken from getJob_id, not row positions. Select-all fills it with every
     * row's id, and each load empties it.
     */
    private ArrayList<String> containList = new ArrayList<>();
    /**
     * Filled in initViews: each entry of qiwangxinzi is a key mapped to the entry at the same
     * index of qiwangxinzi_k. A bean's salary value is looked up here for display.
     */
    private HashMap<String, String> slaryMAP = new HashMap<>();

    @Override
    protected int setLayoutRes() {
        return R.layout.fragment_gan_xing_qu_zhao_pin;
    }

    @Override
    protected void initView() {
        if (containList == null) {
            containList = new ArrayList<>();
        }
        initViews();
        initRefreshAnimation();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyLoadData() {
        // The first load has no pull gesture to end, so the two-argument form is called with isF
        // false.
        getData(R_REFREASH);
    }

    @Override
    public void onReceiveMessage(AppEventMessage message) {

    }

    private void getData(int loadType) {
        // Passes isF false, so finish() hides only the activity's loading indicator and leaves the
        // pull layout and footer alone.
        getData(loadType, false);
    }

    //删除后刷新数据
    private void getDataForShanchu(int loadType, final boolean isF) {
        // Reloads through the getSQDZWei endpoint with the same page rules as getData. A null
        // parse result rolls page back, any failure decrements page, and the divider is shown only
        // when rows remain.
        if (loadType == GanXingQuZhaoPinFragment.this.R_REFREASH) {
            showRefreshAnimation();
        }
        containList.clear();
        if (loadType == GanXingQuZhaoPinFragment.this.R_REFREASH) {
            page = 1;
        } else {
            page++;
        }
        FenvoLixRequest.getInstance().getSQDZWei(page, new HttpBack() {
            @Override
            public void success(String response) {
                // A null result from getInstance skips the list update and steps page back by one.
                ArrayList<PriseJobBean> temps = PriseJobBean.getInstance(response);
                if (temps != null) {
                    if (page == 1) {
                        woShenQingDeZhiWei_beans.clear();
                        woShenQingDeZhiWei_beans = temps;
                    } else {
                        woShenQingDeZhiWei_beans.addAll(temps);
                    }
                } else {
                    page--;
                }
                myAdapter.notifyDataSetChanged();
                // Rows present gives a 1px divider and a black edit label; an empty list gives no
                // divider and a grey label.
                if (woShenQingDeZhiWei_beans.size() > 0) {
                    lv_qiuzhizhaopin.setDividerHeight(1);
                    tvpublish.setTextColor(Color.BLACK);
                } else {
                    tvpublish.setTextColor(0xFF7F7F7F);
                    lv_qiuzhizhaopin.setDividerHeight(0);
                }
            }

            @Override
            public void failed(String response) {
                page--;
            }

            @Override
            public void finish() {
                // Hides the activity's loading indicator and, when called from a pull gesture,
                // also ends the pull state and hides the footer.
                GanXingQuZhaoPinFragment.this.hideRefreshAnimation();
                if (isF) {
                    finishiRefreashView();
                }
            }
        });
    }

    /**
     * Any loadType other than R_REFREASH counts as load-more. With isF true, finish() also ends
     * the pull layout and hides the footer, which gesture-started loads need.
     */
    private void getData(int loadType, final boolean isF) {
        if (loadType == GanXingQuZhaoPinFragment.this.R_REFREASH) {
            showRefreshAnimation();
        }
        // Any selection made in edit mode is discarded before each load, because the row positions
        // it was made against may change; the bottom bar shows the emptied selection.
        containList.clear();
        if (isEdit) {
            mHandler.sendEmptyMessage(111);
        }
        // Example: page 3 with a load-more requests page 4; a refresh requests page 1 whatever
        // page was.
        if (loadType == GanXingQuZhaoPinFragment.this.R_REFREASH) {
            page = 1;
        } else {
            page++;
        }
        FenvoLixRequest.getInstance().getMyInterestedJob(page, new HttpBack() {
            @Override
            public void success(String response) {
                // getInstance turns the raw response into beans; a null result or an empty later
                // page falls into the else branch.
                ArrayList<PriseJobBean> temps = PriseJobBean.getInstance(response);
                // An empty page after the first counts as the end of the list: page is rolled back
                // so the next load-more asks for the same page again, and the end-of-list toast is shown.
                if (temps != null && (temps.size() > 0 || page == 1)) {
                    // Because a first page replaces the list even when empty, a refresh that
                    // returns no rows clears the screen.
                    if (page == 1) {
                        woShenQingDeZhiWei_beans.clear();
                        woShenQingDeZhiWei_beans = temps;
                    } else {
                        woShenQingDeZhiWei_beans.addAll(temps);
                    }
                } else {
                    // Example: after page 2 loaded, a load-more asks for page 3 and gets nothing,
                    // so page goes back to 2. A null result on page 1 also lands here and leaves
                    // page at 0, so the next load-more asks for page 1.
                    page--;
                    ToastHelper.show("已经全部加载完毕");
                }
                myAdapter.notifyDataSetChanged();
                // The edit label is black while rows exist and grey when the list is empty;
                // onMyClick enters edit mode only when rows exist.
                if (woShenQingDeZhiWei_beans.size() > 0) {
                    tvpublish.setTextColor(Color.BLACK);
                } else {
                    tvpublish.setTextColor(0xFF7F7F7F);
                }
                String id = "";
                for (PriseJobBean bean : woShenQingDeZhiWei_beans) {
                    id = id + "," + bean.getId();
                }
            }

            @Override
            public void failed(String response) {
                // A failed refresh keeps page at 1. A failed load-more goes back to the previous
                // page, so the next attempt asks for the same page.
                if (page != 1) {
                    page--;
                }
            }

            @Override
            public void finish() {
                GanXingQuZhaoPinFragment.this.hideRefreshAnimation();
                if (isF) {
                    finishiRefreashView();
                }
            }
        });
    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-down reloads page 1 and passes true so the pull indicator is released when the
        // request finishes.
        getData(R_REFREASH, true);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-up goes through doLoadMore, the same path the scroll listener uses at the bottom
        // edge.
        doLoadMore();
    }

    public void finishiRefreashView() {
        // Releases the pull layout's refresh state and hides the footer spinner row.
        prl_qiuzhizhaopin.refreshFinish(0);
        hideFootLoad();
    }

    /**
     * Load modes passed to getData; only R_REFREASH is compared, so any other value means
     * load-more.
     */
    final private int R_REFREASH = 817;
    final private int R_LOADMORE = 818;

    /**
     * Redraws the bottom bar from containList; the message contents are ignored, so sending 111 is
     * only a trigger. Example: 3 rows with 3 selected shows 取消全选 (deselect all), with 2 selected
     * shows 全选 (select all); an empty list with no selection gives 0 >= 0 and also shows 取消全选.
     */
    private Handler mHandler = new Handler() {
        @Override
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
            if (containList.size() >= woShenQingDeZhiWei_beans.size()) {
                tv_quanxuan.setText("取消全选");
            } else {
                tv_quanxuan.setText("全选");
            }
        }
    };

    /**
     * Looks up ids in the fragment's inflated root view and returns null when getView() is null.
     * The cast to T is unchecked, so a wrong target type fails at the assignment.
     */
    public <T extends View> T findViewById(@IdRes int id) {
        if (getView() != null) {
            return (T) getView().findViewById(id);
        }
        return null;
    }

    private void initViews() {

        // The cast requires the host to be GR_GanXingQuActivity, otherwise a ClassCastException is
        // thrown. The edit button lives in that activity, not in this fragment's layout.
        rl_chuangjian = ((GR_GanXingQuActivity) getActivity()).getRlZhaoPinEdit();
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
        rl_wancheng = (RelativeLayout) findViewById(R.id.rl_wancheng);
        rl_wancheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMyClick(v);
            }
        });
        tv_quanxuan = (TextView) findViewById(R.id.tv_quanxuan);
        tv_pic_select_count = (TextView) findViewById(R.id.tv_pic_select_count);
        tv_ok = (TextView) findViewById(R.id.tv_ok);

        // Initial colour only; later updates switch between c7f7f7f for nothing selected and
        // list_item_text_pressed_bg for some selected.
        tv_ok.setTextColor(getResources().getColor(com.fenvolix.app.activity.R.color.black));
        tv_pic_select_count.setText("0");
        tv_pic_select_count.setVisibility(View.GONE);


        tvpublish = ((GR_GanXingQuActivity) getActivity()).getTvZhaoPinEdit();
        lv_qiuzhizhaopin = (PullableListView) findViewById(R.id.lv_qiuzhizhaopin);
        lv_qiuzhizhaopin.setDividerHeight(0);
        // Runs before setAdapter because older ListView versions accept footer views only before
        // an adapter is set.
        initScroll();//初始化滚动
        prl_qiuzhizhaopin = (PullToRefreshLayout) findViewById(R.id.prl_qiuzhizhaopin);
        prl_qiuzhizhaopin.setOnRefreshListener(this);
        // LV_ZhaoPin_Adapter is the adapter attached to the list; both adapters read
        // woShenQingDeZhiWei_beans directly.
        myAdapter = new LV_ZhaoPin_Adapter();
        lv_qiuzhizhaopin.setAdapter(myAdapter);

        String[] temp_0 = getResources().getStringArray(R.array.qiwangxinzi);
        String[] temp_1 = getResources().getStringArray(R.array.qiwangxinzi_k);
        slaryMAP.clear();
        // The arrays are paired by index, so qiwangxinzi_k needs at least as many entries as
        // qiwangxinzi or the loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < temp_0.length; i++) {
            slaryMAP.put(temp_0[i], temp_1[i]);
        }

    }

    public void onFinish() {
        // In edit mode this leaves edit mode and redraws rows without checkboxes, otherwise it
        // closes the host activity. containList is not cleared here; entering edit mode clears it.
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
        // Returns early whenever H_Util.isFastClick() reports true, so rapid repeat taps on the
        // three buttons are dropped.
        if (H_Util.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_zhaopin_edit:
                // Edit mode starts only when rows exist. The selection and bottom bar are reset to
                // empty first, and the activity's edit button is hidden while the bottom bar
                // shows.
                if (woShenQingDeZhiWei_beans.size() > 0) {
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
            case R.id.rl_quanxuan://全选
                // Acts as a toggle: when everything is already selected it clears. Otherwise it
                // rebuilds the selection from scratch in list order. Example: 5 rows with 2
                // selected gives a cleared list, then 5 ids.
                if (containList.size() >= woShenQingDeZhiWei_beans.size()) {
                    tv_quanxuan.setText("全选");
                    containList.clear();
                } else {
                    containList.clear();
                    tv_quanxuan.setText("取消全选");
                    for (int i = 0; i < woShenQingDeZhiWei_beans.size(); i++) {
                        containList.add(woShenQingDeZhiWei_beans.get(i).getJob_id());
                    }
                }
                // Same bottom-bar update as mHandler, done inline after the selection change.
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
            case R.id.rl_wancheng://完成
                if (containList.size() > 0) {
                    // Asks for confirmation first. The 是 (yes) choice leaves edit mode and then
                    // calls sendShanChu, which still reads containList, so the selection must stay
                    // intact until then.
                    new GeneralDialog.Builder(getContext())
                            .setMessage("是否删除？")
                            .setNegativeButton("否", null)
                            .setPositiveButton("是", (button, dialog) -> {
                                dialog.dismiss();
                                isEdit = false;
                                findViewById(R.id.rl_bottom).setVisibility(View.GONE);
                                rl_chuangjian.setVisibility(View.VISIBLE);
                                sendShanChu();
                            })
                            .show();
                } else {
                    ToastHelper.show("选一个吧");
                }

                break;
        }
    }


    /**
     * 删除感兴趣的职位 id1,id2,id3
     */
    private void sendShanChu() {
        // Joins the selected ids with commas, for example ids 12, 7, 30 become "12,7,30". get(0)
        // needs a non-empty list, which the size check in onMyClick ensures.
        String resumeList = containList.get(0);
        for (int i = 1; i < containList.size(); i++) {
            String s = containList.get(i);
            resumeList = resumeList + "," + s;
        }
        FenvoLixRequest.getInstance().requestDelMyInterestedJob(resumeList, new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A status of 1 in the JSON reply means the server deleted the jobs; any other
                    // status, a parse error or a failed request shows the failure toast.
                    if (jsonObject.getInt("status") == 1) {
                        ToastHelper.show("删除成功");
                        // Removes every row whose job id matches any selected id, scanning the
                        // whole list once per selected id.
                        for (String s : containList) {
                            // After a removal the index steps back so the element that shifts
                            // into slot i is checked too.
                            for (int i = 0; i < woShenQingDeZhiWei_beans.size(); i++) {
                                if (s.equals(woShenQingDeZhiWei_beans.get(i).getJob_id())) {
                                    woShenQingDeZhiWei_beans.remove(i);
                                    i--;
                                }
                            }
                        }
                        myAdapter.notifyDataSetChanged();
                    } else {
                        ToastHelper.show("删除失败");
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON or lacks an integer status is reported as a failed
                    // delete.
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
        // Turns on the pull-down-from-top gesture for the layout.
        prl_qiuzhizhaopin.setNeedRefreshTop(true);
    }

    public void showRefreshAnimation() {
        // getActivity() is null once the fragment is detached, and a request callback can still
        // run then, so the indicator update is skipped.
        if (getActivity() != null) {
            ((GR_GanXingQuActivity) getActivity()).setLoadingView(0, true);
        }
    }

    public void hideRefreshAnimation() {
        // Same detached check as showRefreshAnimation, because this is called from every request's
        // finish callback.
        if (getActivity() != null) {
            ((GR_GanXingQuActivity) getActivity()).setLoadingView(0, false);
        }
    }

    public void initScroll() {
        // Builds the load-more footer: a rotating icon inside ll_layout_all, attached to the list
        // and hidden until the user drags.
        loadMoreAnimation = (RotateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.rotating);
        // Inflated without a parent; addFooterView below attaches it to the list.
        footView = getLayoutInflater().inflate(R.layout.load_foot_view, null);
        ll_layout_all = (LinearLayout) footView.findViewById(R.id.ll_layout_all);
        icon_load = (ImageView) footView.findViewById(R.id.icon_load);
        icon_load.startAnimation(loadMoreAnimation);

        lv_qiuzhizhaopin.addFooterView(footView);
        hideFootLoad();
        /***滚动监听**/
        lv_qiuzhizhaopin.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true) {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Finger scrolling reveals the footer. When scrolling stops at the bottom edge
                // with the footer showing, the next page loads unless the layout is already in
                // state 4; stopping anywhere else hides the footer. Flings change nothing.
                switch (scrollState) {
                    case SCROLL_STATE_FLING:
                        break;
                    case SCROLL_STATE_IDLE://滚动停止
                        if (CTools.isListViewReachBottomEdge(lv_qiuzhizhaopin)) {
                            if (ll_layout_all.getVisibility() == View.VISIBLE) {
                                if (4 != prl_qiuzhizhaopin.getState()) {//正在加载时不再重复加载
                                    doLoadMore();//加载更多
                                }
                            }
                        } else {
                            // Stopping away from the bottom hides the footer again, so it only
                            // stays visible where a load can follow.
                            ll_layout_all.setVisibility(View.GONE);
                        }
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL://用手指滚动

                        if (ll_layout_all.getVisibility() == View.GONE) {
                            // reset() before startAnimation restarts the rotation from its
                            // beginning each time the footer reappears.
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

    /**
     * 加载更多
     */
    public void doLoadMore() {
        // Requests the next page with isF true so finish() ends the pull layout. It then puts the
        // layout in state 4, which the scroll listener checks to avoid starting a second load.
        getData(R_LOADMORE, true);
        prl_qiuzhizhaopin.changeState(4);//设置为上拉加载更多
    }

    public void hideFootLoad() {
        // Null check covers calls made before initScroll has built the footer.
        if (ll_layout_all != null) {
            ll_layout_all.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 274 is the request code used when opening a
        // job's detail. The detail screen returns the row position so that row can be dropped.
        if (resultCode == Activity.RESULT_OK && requestCode == 274) {
            // A missing extra yields -1, and then nothing is removed. Otherwise the row at that
            // index is dropped without reloading.
            int position = data.getIntExtra("PrisePosition", -1);
            if (position != -1) {
                woShenQingDeZhiWei_beans.remove(position);
                myAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Second adapter over the same bean list using the woshenqingdezhiwei row layout. It reuses
     * convertView through a tag-held ViewHolder, and a tap behaves as in LV_ZhaoPin_Adapter.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return woShenQingDeZhiWei_beans.size();
        }

        @Override
        public Object getItem(int position) {
            return woShenQingDeZhiWei_beans.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they change when rows are removed.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder = null;
            // A fresh row is inflated only when the list offers no view to recycle; otherwise the
            // stored holder is reused.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.woshenqingdezhiwei, null);
                viewHolder.iv_touxiang = (ImageView) convertView.findViewById(R.id.iv_touxiang);
                viewHolder.iv_xuanze = (ImageView) convertView.findViewById(R.id.iv_xuanze);
                viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.tv_shijian = (TextView) convertView.findViewById(R.id.tv_shijian);
                viewHolder.tv_xinxi = (TextView) convertView.findViewById(R.id.tv_xinxi);
                viewHolder.rl_all = (RelativeLayout) convertView.findViewById(R.id.rl_all);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // A new listener is attached on every bind so a recycled row captures its current
            // position rather than the one it was first built for.
            viewHolder.rl_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isEdit) {
                        Intent intent = new Intent(getContext(), ZhaoPinDetailActivity_W.class);
                        intent.putExtra("game_id", woShenQingDeZhiWei_beans.get(position).getJob_id());
                        intent.putExtra("user_id", woShenQingDeZhiWei_beans.get(position).getGuser_id());
                        intent.putExtra("PrisePosition", position);
                        intent.putExtra("isLoadBottom", true);
                        startActivityForResult(intent, 274);
                    } else {
                        // Tapping toggles the row's job id in the selection, then the bottom bar
                        // and checkboxes are redrawn.
                        if (containList.contains(woShenQingDeZhiWei_beans.get(position).getJob_id())) {
                            containList.remove(woShenQingDeZhiWei_beans.get(position).getJob_id());
                        } else {
                            containList.add(woShenQingDeZhiWei_beans.get(position).getJob_id());
                        }
                        mHandler.sendEmptyMessage(111);
                        notifyDataSetChanged();
                    }
                }
            });

            // Each "/" in the add time is replaced by "-" before CTools.toResult formats it;
            // getAdd_time must not return null.
            viewHolder.tv_shijian.setText("" + CTools.toResult(woShenQingDeZhiWei_beans.get(position).getAdd_time().replaceAll("/", "-")));//发布时间
            viewHolder.tv_xinxi.setText("" + woShenQingDeZhiWei_beans.get(position).getEpName());//企业名称
            viewHolder.tv_name.setText("招聘:" + woShenQingDeZhiWei_beans.get(position).getJobPositon());//招聘职位
            ImageUtil.showAvataImage("" + woShenQingDeZhiWei_beans.get(position).getLogo(), viewHolder.iv_touxiang);
            // Checkboxes are visible only in edit mode; the image shows whether this row's job id
            // is selected.
            if (isEdit) {
                viewHolder.iv_xuanze.setVisibility(View.VISIBLE);
                if (containList.contains(woShenQingDeZhiWei_beans.get(position).getJob_id())) {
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
            RelativeLayout rl_all;
            TextView tv_name;
            TextView tv_shijian, tv_xinxi;
        }
    }

    /**
     * Adapter attached to the list. getView ignores convertView and inflates a new
     * zhaopin_list_item row on every call, so each bind starts from a clean layout.
     */
    private class LV_ZhaoPin_Adapter extends BaseAdapter {
        /**
         * Position whose pressed look is forced by longClickIndexNotity; -1 means no row is
         * forced.
         */
        private int longClickIndex = -1;
        private boolean isShowBlack = false;

        //长按事件用
        private void longClickIndexNotity(int postion, boolean showBlack) {
            // Stores the row and its pressed flag, then redraws so getView applies the pressed
            // state to that row.
            longClickIndex = postion;
            this.isShowBlack = showBlack;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return woShenQingDeZhiWei_beans.size();
        }

        @Override
        public Object getItem(int position) {
            return woShenQingDeZhiWei_beans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            QianLiMaHolder viewHolder = new QianLiMaHolder();
            convertView = getLayoutInflater().inflate(R.layout.zhaopin_list_item, null, false);
            viewHolder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
            viewHolder.iv_sel = convertView.findViewById(R.id.iv_sel);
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
            // These two icons are hidden on every row in this list.
            viewHolder.iv_mine.setVisibility(View.GONE);
            viewHolder.iv_quanxian.setVisibility(View.GONE);
            viewHolder.tiaojian_layout = (LinearLayout) convertView.findViewById(R.id.tiaojian_layout);

            convertView.setTag(viewHolder);


            // Outside edit mode a tap opens the job detail with request code 274, passing the row
            // position so onActivityResult can remove it. In edit mode the tap toggles the
            // selection.
            viewHolder.rl_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isEdit) {
                        Intent intent = new Intent(getContext(), ZhaoPinDetailActivity_W.class);
                        intent.putExtra("game_id", woShenQingDeZhiWei_beans.get(position).getJob_id());
                        intent.putExtra("user_id", woShenQingDeZhiWei_beans.get(position).getGuser_id());
                        intent.putExtra("PrisePosition", position);
                        intent.putExtra("isLoadBottom", true);
                        startActivityForResult(intent, 274);
                    } else {
                        if (containList.contains(woShenQingDeZhiWei_beans.get(position).getJob_id())) {
                            containList.remove(woShenQingDeZhiWei_beans.get(position).getJob_id());
                        } else {
                            containList.add(woShenQingDeZhiWei_beans.get(position).getJob_id());
                        }
                        mHandler.sendEmptyMessage(111);
                        notifyDataSetChanged();
                    }
                }
            });
            if (isEdit) {  //编辑状态
                viewHolder.iv_sel.setVisibility(View.VISIBLE);
                if (containList.contains(woShenQingDeZhiWei_beans.get(position).getJob_id())) {
                    viewHolder.iv_sel.setImageResource(R.drawable.bc_common_xuanzhong);
                } else {
                    viewHolder.iv_sel.setImageResource(R.drawable.bc_xuanze);
                }
            } else {
                viewHolder.iv_sel.setVisibility(View.GONE);
            }

            //长按状态
            if (longClickIndex != -1) {
                if (longClickIndex == position) {//判断是否是点击长按的ViewHold，是则进行修改，如果不是，不必进行修改
                    if (isShowBlack) {
                        viewHolder.rl_all.setPressed(true);
                    } else {
                        viewHolder.rl_all.setPressed(false);
                    }
                }
            }

            viewHolder.tv_epName.setText(woShenQingDeZhiWei_beans.get(position).getEpName());//公司名称
            viewHolder.tv_job.setText("招聘：" + woShenQingDeZhiWei_beans.get(position).getJobPositon());//职位名称


            // An empty logo shows the placeholder image; getLogo must not be null because isEmpty
            // is called on it.
            if (woShenQingDeZhiWei_beans.get(position).getLogo().isEmpty()) {
                viewHolder.iv_logo.setImageResource(R.drawable.temp_normal);
            } else {
                String url = woShenQingDeZhiWei_beans.get(position).getLogo();
                if (url.contains(Contentbean.File_URL) || url.startsWith("http://") || url.startsWith("https://") || url.contains("/upload/")) {
                    ImageUtil.showAvataImage(url, viewHolder.iv_logo);
                } else {
                    int w = viewHolder.iv_logo.getWidth();
                    int h = viewHolder.iv_logo.getHeight();
                    // A freshly inflated view has not been laid out, so width and height read 0
                    // and both fall back to 92 px for the thumbnail.
                    if (w == 0) {
                        w = 92;
                    }
                    if (h == 0) {
                        h = 92;
                    }
                    // The thumbnail is decoded on the calling thread during the bind, then its
                    // corners are rounded before display.
                    Bitmap bitmap = CTools.getImageThumbnail(url, w, h);
                    bitmap = CTools.getRoundedCornerBitmap(bitmap);
                    viewHolder.iv_logo.setImageBitmap(bitmap);
                }
            }

            // The salary value is mapped through slaryMAP; a value that is not a key gives null,
            // which TextView shows as empty text.
            viewHolder.tv_salary.setText(slaryMAP.get(woShenQingDeZhiWei_beans.get(position).getSalary()));//Salary
            viewHolder.tv_worktime.setText(woShenQingDeZhiWei_beans.get(position).getWorkTime());//WorkTime
            viewHolder.tv_address.setText(woShenQingDeZhiWei_beans.get(position).getWorkAddress());//WorkAddress
            // An empty education value is shown as 不限学历 (no education requirement); getEducation
            // must not return null.
            viewHolder.tv_education.setText(woShenQingDeZhiWei_beans.get(position).getEducation().isEmpty() ? "不限学历" : woShenQingDeZhiWei_beans.get(position).getEducation());//Education

            // Without a requirement the text is hidden and the condition row gets an 18dp bottom
            // margin. With one, the margin is 10dp and the text is shown.
            if ("".equals(woShenQingDeZhiWei_beans.get(position).getRequire())) {//如果说 没有
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.tiaojian_layout.getLayoutParams();
                lp.bottomMargin = DimensionHelper.dip2px(18);
                viewHolder.tiaojian_layout.setLayoutParams(lp);
                viewHolder.tv_Require.setVisibility(View.GONE);
            } else {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.tiaojian_layout.getLayoutParams();
                lp.bottomMargin = DimensionHelper.dip2px(10);
                viewHolder.tiaojian_layout.setLayoutParams(lp);

                viewHolder.tv_Require.setText(woShenQingDeZhiWei_beans.get(position).getRequire());//Require
                viewHolder.tv_Require.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        /**
         * Holder kept in the row's tag; rows here are never recycled, so it is filled on each
         * getView call.
         */
        class QianLiMaHolder {
            ImageView iv_logo, iv_quanxian, iv_mine, iv_sel;
            RelativeLayout rl_all, rl_split;
            TextView tv_job, tv_epName, tv_uptime, tv_address, tv_worktime, tv_education, tv_Require, tv_salary;
            LinearLayout tiaojian_layout;
        }
    }
}
