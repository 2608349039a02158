/*
 * Screen that lists message items fetched page by page from the server, draws them through the
 * inner adapter, and lets the user open, delete or clear them. The intent extra "type" picks the
 * mode. In mode "0" it first shows any messages cached in dConfig, reports the read time and
 * offers a footer that switches to paged loading. In mode "1" it fetches at once with pull-up
 * paging enabled. Every fetch goes through getData, which moves the shared page counter and hands
 * the reply to handXiaoXi to replace or extend gzq_xiaoXi_beans. Deletions wait for server success
 * before touching the local list.
 */
package com.fenvolix.faxian.activity;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.NetworkHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.brivazo.tt.ui.helper.Emoparser;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.ListViewPopWindow;
import com.fenvolix.app.view.PullToRefreshLayout_PullUp;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.faxian.bean.GZQ_XiaoXi_Bean;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;

/**
 * 工作圈消息
 */
public class GZQ_XiaoXi_Activity extends MyBaseActivity implements View.OnClickListener, PullToRefreshLayout_PullUp.OnRefreshListener {

    //头部
    private RelativeLayout rl_back;
    /**
     * Tap target inside the mView footer; it is only looked up when type is not "1", so in mode
     * "1" it stays null and its click case never fires.
     */
    private RelativeLayout rl_xiaoxi;
    private PullableListView lv_qiuzhizhaopin;
    /**
     * Footer that offers more messages; added only outside mode "1", and removed once tapped or
     * once the whole list is cleared.
     */
    private View mView;
    private PullToRefreshLayout_PullUp prl_qiuzhizhaopin;
    private ImageView refreshing_icon;
    /**
     * Spinner animation for the top refreshing_icon; it gets a linear interpolator in
     * initRefreshAnimation so it turns at constant speed.
     */
    private RotateAnimation refreshingAnimation;
    /**
     * Spinner animation for icon_load in the bottom loading footer, restarted each time that
     * footer is shown.
     */
    private RotateAnimation loadMoreAnimation;
    private LinearLayout ll_layout_all;
    private ImageView icon_load;
    /**
     * Loading footer holding ll_layout_all and icon_load. initScroll adds it before initView adds
     * mView, so it sits above mView in the list.
     */
    private View footView;
    private RelativeLayout rl_chuangjian;
    /**
     * 1-based page for the next request. getData moves it before calling the server, and
     * handXiaoXi reads it afterwards to choose between replacing and appending.
     */
    private int page = 1;
    /**
     * Backs MyAdapter. handXiaoXi may swap in a new list, which is fine because the adapter always
     * reads this field rather than holding its own reference.
     */
    private ArrayList<GZQ_XiaoXi_Bean> gzq_xiaoXi_beans = new ArrayList<>();
    private MyAdapter myAdapter;
    private ListViewPopWindow gzq_listViewPopWindow;
    /**
     * Mode from the intent, compared as the strings "0" and "1"; defaults to "0".
     */
    private String type = "0";
    /**
     * Sent to the server with every fetch; taken from dConfig.xx_gzq_count when cached messages
     * are used, otherwise 0.
     */
    int count = 0;

    /**
     * getData resets page to 1 only for R_REFREASH; any other value, including R_LOADMORE,
     * advances to the next page.
     */
    private final int R_REFREASH = 0x331;
    private final int R_LOADMORE = 0x332;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.gzq_xiaoxia_activity);
        // getExtras() returns null when the intent has no extras, so the activity must be started
        // with a Bundle; only the "type" key may be missing.
        type = getIntent().getExtras().getString("type", "0");
        initRefreshAnimation();
        initView();
        if (type.equals("0")) {
            // Cached branch: messages already held in dConfig are shown without a request, then
            // the cache is consumed.
            if (!dConfig.xx_gzq.isEmpty()) {
                count = dConfig.xx_gzq_count;
                // page is still 1 here, so handXiaoXi replaces the list rather than appending.
                handXiaoXi(dConfig.xx_gzq);
                // Cache and count are emptied so the same messages are not shown twice, and
                // dConfig.xx_gzq_refresh is raised for other readers of dConfig.
                dConfig.xx_gzq = "";
                dConfig.xx_gzq_count = 0;
                dConfig.xx_gzq_refresh = true;
                //小红点更新
                CTools.saveXiaoXi(0);
                // Reports dConfig.xx_gzq_readtime to the server; the local cache was already
                // cleared above.
                updateRead();
            } else {
                count = 0;
                getData(R_REFREASH);
            }
        } else {
            // Only this branch shows the top spinner; hideRefreshAnimation in getData's finish
            // callback removes it.
            showRefreshAnimation();
            count = 0;
            getData(R_REFREASH);
        }
    }

    //更新时间
    public void updateRead() {
        // On success the stored read time and cache are cleared and the badge count saved as 0.
        // Failure leaves dConfig as it was.
        FenvoLixRequest.getInstance().updateReadTime(dConfig.xx_gzq_readtime, 1, new HttpBack() {
            @Override
            public void success(String response) {
                dConfig.xx_gzq_readtime = "";
                dConfig.xx_gzq = "";
                dConfig.xx_gzq_count = 0;
                //小红点更新
                CTools.saveXiaoXi(0);
            }

            @Override
            public void failed(String response) {
            }

            @Override
            public void finish() {
            }
        });
    }

    private void initView() {
        // Popup used by the long-press handler for the single delete action.
        gzq_listViewPopWindow = new ListViewPopWindow(this);
        //头部
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_chuangjian = (RelativeLayout) findViewById(R.id.rl_chuangjian);
        rl_chuangjian.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        lv_qiuzhizhaopin = (PullableListView) findViewById(R.id.lv_qiuzhizhaopin);
        // Must run after lv_qiuzhizhaopin is found, since it adds a footer and scroll listener to
        // it, and before mView is added, which fixes footer order.
        initScroll();
        mView = getLayoutInflater().inflate(R.layout.gzq_gengduoxiaoxi, null);
        prl_qiuzhizhaopin = (PullToRefreshLayout_PullUp) findViewById(R.id.prl_qiuzhizhaopin);
        // Mode "1" has no "more" footer and allows the pull-up gesture immediately. Other modes
        // must tap mView first.
        if (type.equals("1")) {
            prl_qiuzhizhaopin.setCanPullUp();
        } else {
            lv_qiuzhizhaopin.addFooterView(mView);
            rl_xiaoxi = (RelativeLayout) mView.findViewById(R.id.rl_xiaoxi);
            rl_xiaoxi.setOnClickListener(this);
        }
        myAdapter = new MyAdapter();
        prl_qiuzhizhaopin.setOnRefreshListener(this);
        lv_qiuzhizhaopin.setAdapter(myAdapter);
        lv_qiuzhizhaopin.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Footers occupy positions after the data. For example, with 5 items, position 5
                // is footView, so the long press is declined.
                if (position >= gzq_xiaoXi_beans.size()) {
                    return false;
                }
                gzq_listViewPopWindow.showYiPop(view, "删除", new ListViewPopWindow.PopClick1() {
                    @Override
                    public void firstClick() {
                        // Reads the list when the popup is tapped, using the position captured at
                        // long-press time. set_type is sent as the message type and dis_id as the
                        // id.
                        sendShanChu(gzq_xiaoXi_beans.get(position).getSet_type(), gzq_xiaoXi_beans.get(position).getDis_id());
                    }
                });
                return true;
            }
        });
        lv_qiuzhizhaopin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same footer guard as the long-press handler.
                if (position >= gzq_xiaoXi_beans.size()) {
                    return;
                }
                if (!NetworkHelper.isNetworkConnected()) {
                    ToastHelper.show("网络不给力，请稍候重试");
                } else {
                    H_Util.gotoGongZuoQuanDetailActivity(GZQ_XiaoXi_Activity.this, gzq_xiaoXi_beans.get(position).getSpeak_id(),
                            gzq_xiaoXi_beans.get(position).getSet_type(), gzq_xiaoXi_beans.get(position).getDis_id(), gzq_xiaoXi_beans.get(position).getUser_id(),
                            gzq_xiaoXi_beans.get(position).getUser_name(), gzq_xiaoXi_beans.get(position).getNick_name(), gzq_xiaoXi_beans.get(position).getCompanName(),
                            gzq_xiaoXi_beans.get(position).getPosition(), gzq_xiaoXi_beans.get(position).getAvatar(), gzq_xiaoXi_beans.get(position).getGu_id(), gzq_xiaoXi_beans.get(position).getIsan());
                }
            }
        });
    }

    private void sendQingKong() {
        // Id "0" makes the success path in sendShanChu clear the whole local list instead of
        // removing one item.
        sendShanChu("3", "0");
    }

    private void sendShanChu(String msg_type, String msg_id) {
        FenvoLixRequest.getInstance().sendDelZCSSXiaoXi(msg_type, msg_id, new HttpBack() {
            @Override
            public void success(String response) {
                // A specific id removes only the first entry whose dis_id matches; if none matches
                // the list is unchanged but still redrawn.
                if (!msg_id.equals("0")) {
                    for (int i = 0; i < gzq_xiaoXi_beans.size(); i++) {
                        if (msg_id.equals(gzq_xiaoXi_beans.get(i).getDis_id())) {
                            gzq_xiaoXi_beans.remove(i);
                            break;
                        }
                    }
                    myAdapter.notifyDataSetChanged();
                } else {
                    // Clear-all path: with nothing left, the "more" footer is dropped and pull-up
                    // paging enabled so later pages can still be pulled.
                    gzq_xiaoXi_beans.clear();
                    prl_qiuzhizhaopin.setCanPullUp();
                    // removeFooterView only removes mView if it is still attached. The count check
                    // is true whenever any footer, including footView, remains.
                    if (lv_qiuzhizhaopin.getFooterViewsCount() > 0) {
                        lv_qiuzhizhaopin.removeFooterView(mView);
                    }
                    myAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("网络不给力，请稍候重试");
            }

            @Override
            public void finish() {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                // The back button and onBackPressed both return RESULT_OK, so the caller can
                // refresh after any visit.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.rl_chuangjian:
                // Clearing runs only after confirmation; the dialog is dismissed before the
                // request starts.
                new GeneralDialog.Builder(this).setMessage("确定清空所有消息？").setPositiveButton(null, (button, dialog) -> {
                    dialog.dismiss();
                    sendQingKong();
                }).show();
                break;
            case R.id.rl_xiaoxi:
                // Tapping the footer retires it for good: pull-up paging takes over and the next
                // page is requested. Starting from page 1, this asks for page 2.
                prl_qiuzhizhaopin.setCanPullUp();
                lv_qiuzhizhaopin.removeFooterView(mView);
                getData(R_LOADMORE);
                // Redraws right away for the removed footer. New rows arrive later through
                // handXiaoXi.
                myAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void getData(int loadType) {
        // isF false: finish() only hides the spinner and leaves the pull layout's state alone.
        getData(loadType, false);
    }

    private void getData(int loadType, boolean isF) {
        // Page is moved before the request and rolled back on an empty reply or failure. From page
        // 1, a load-more asks for 2; if that is empty, page returns to 1, so the next load-more
        // asks for 2 again.
        if (loadType == R_REFREASH) {
            page = 1;
        } else {
            page++;
        }
        // count and type travel with every request, alongside the page.
        FenvoLixRequest.getInstance().getZCSSXiaoXi(count, type, page, new HttpBack() {
            @Override
            public void success(String response) {
                // A result of 1 means nothing new came back. The page is restored so the same page
                // is retried later, and the user is told everything is loaded.
                if (1 == handXiaoXi(response)) {
                    if (page != 1) {
                        page--;
                    }
                    ToastHelper.show("全部加载完毕了");
                }
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("网络不给力，请稍候重试");
                // Failure rolls back the page the same way as an empty reply. Page 1 is never
                // lowered below 1.
                if (page != 1) {
                    page--;
                }
            }

            @Override
            public void finish() {
                // Runs after success or failure. isF is true only for the pull gestures and
                // doLoadMore, which need the pull layout and loading footer reset.
                hideRefreshAnimation();
                if (isF) {
                    finishiRefreashView();
                }
            }
        });
    }

    public int handXiaoXi(String response) {
        // Local count shadows the field of the same name; the field is not changed here. The
        // return value is 0 when rows arrived and 1 when none did.
        int count = 0;
        ArrayList<GZQ_XiaoXi_Bean> temps = GZQ_XiaoXi_Bean.newInstance(response);
        // A null or empty parse result counts as "no more data". The current list is then left as
        // it is, even on a refresh.
        if (temps != null && temps.size() > 0) {
            // Page 1 means a refresh or the cached first load, so the list is replaced; later
            // pages are appended.
            if (page == 1) {
                gzq_xiaoXi_beans = temps;
            } else {
                gzq_xiaoXi_beans.addAll(temps);
            }
        } else {
            count = 1;
        }
        // Redraws even when nothing changed, so a shrunken or replaced list never stays stale on
        // screen.
        myAdapter.notifyDataSetChanged();
        return count;
    }

    @Override
    public void onRefresh(PullToRefreshLayout_PullUp pullToRefreshLayout) {
        // Pull-down always restarts from page 1 and passes isF so the header is closed when the
        // request ends.
        getData(R_REFREASH, true);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout_PullUp pullToRefreshLayout) {
        doLoadMore();
    }

    public void finishiRefreashView() {
        // Ends the pull layout's refresh state and hides the bottom loading footer together.
        prl_qiuzhizhaopin.refreshFinish(0);
        hideFootLoad();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    public void initScroll() {
        // 加载更多动画
        loadMoreAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this,
                R.anim.rotating);
        // Built once here and added to the list as its first footer, then hidden until a scroll
        // reveals it.
        footView = getLayoutInflater().inflate(R.layout.load_foot_view, null);
        ll_layout_all = (LinearLayout) footView.findViewById(R.id.ll_layout_all);
        icon_load = (ImageView) footView.findViewById(R.id.icon_load);
        icon_load.startAnimation(loadMoreAnimation);
        // 给listview设置滑动监听
        lv_qiuzhizhaopin.addFooterView(footView);
        hideFootLoad();
        lv_qiuzhizhaopin.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true) {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:// 不滚动

                        // Scroll-driven paging only works once pull-up is allowed: in mode "1"
                        // from the start, otherwise after the footer tap or a clear-all.
                        if (prl_qiuzhizhaopin.getIsCanUp()) {
                            if (CTools.isListViewReachBottomEdge(lv_qiuzhizhaopin)) {
                                // Loads only if the footer is showing and the layout state is not
                                // 4, the value doLoadMore sets, so stopping at the bottom again
                                // does not start a second load while that state holds.
                                if ((ll_layout_all.getVisibility() == View.VISIBLE)
                                        && (4 != prl_qiuzhizhaopin
                                        .getState())) {
                                    doLoadMore();
                                }
                            } else {
                                // Stopping anywhere but the bottom hides the loading footer again.
                                ll_layout_all.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:// 滚动
                        // The footer appears on touch-scroll only with more than 8 rows. For
                        // example, 9 rows qualify but 8 do not, so short lists never trigger
                        // load-more from scrolling.
                        if (prl_qiuzhizhaopin.getIsCanUp() && (ll_layout_all.getVisibility() == View.GONE) && gzq_xiaoXi_beans != null && gzq_xiaoXi_beans.size() > 8) {
                            ll_layout_all.setVisibility(View.VISIBLE);
                            // reset() rewinds the animation so the spinner restarts from its first
                            // frame when the footer reappears.
                            loadMoreAnimation.reset();
                            icon_load.startAnimation(loadMoreAnimation);
                        }
                        break;
                    default:
                        break;
                }


            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    public void doLoadMore() {
        // Requests the next page and puts the layout into state 4, which the scroll listener
        // checks to avoid repeating the load.
        getData(R_LOADMORE, true);
        prl_qiuzhizhaopin.changeState(4);
    }

    /**
     * 隐藏加载更多
     */
    public void hideFootLoad() {
        // ll_layout_all is only set in initScroll, so the null check covers calls made before it
        // has run.
        if (ll_layout_all != null) {
            ll_layout_all.setVisibility(View.GONE);
        }
    }

    public void initRefreshAnimation() {
        refreshing_icon = (ImageView) findViewById(R.id.refreshing_icon);
        // Clears any running animation first, so a repeated call does not leave a stale one on the
        // icon.
        refreshing_icon.clearAnimation();
        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this,
                R.anim.rotating);
        LinearInterpolator lir = new LinearInterpolator();
        refreshingAnimation.setInterpolator(lir);
    }

    public void showRefreshAnimation() {
        // 如果菊花没有显示，则采取显示菊花
        if (refreshing_icon.getVisibility() == View.GONE) {
            // The visibility check keeps a second call from restarting the spinner.
            refreshing_icon.setVisibility(View.VISIBLE);
            refreshing_icon.startAnimation(refreshingAnimation);
        }
    }

    public void hideRefreshAnimation() {
        // 如果菊花显示，则采取隐藏菊花
        if (refreshing_icon.getVisibility() == View.VISIBLE) {

            // The animation is cleared before hiding, so nothing keeps running on the hidden view.
            refreshing_icon.clearAnimation();
            refreshing_icon.setVisibility(View.GONE);
        }
    }

    /**
     * Reads gzq_xiaoXi_beans live on each call, so every list change must be followed by
     * notifyDataSetChanged.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return gzq_xiaoXi_beans.size();
        }

        @Override
        public Object getItem(int position) {
            return gzq_xiaoXi_beans.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they shift when an earlier item is deleted.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Recycled rows reuse their ViewHolder from the tag. Every view below must therefore
            // be set on each bind, or old values would carry over.
            if (null == convertView) {
                viewHolder = new ViewHolder();
                // Inflated with a null parent, so layout params from the row's root element are
                // not applied.
                convertView = getLayoutInflater().inflate(R.layout.gzq_xiaoxi_items, null);
                viewHolder.iv_touxiang = (ImageView) convertView.findViewById(R.id.iv_touxiang);
                viewHolder.iv_right_tupian = (ImageView) convertView.findViewById(R.id.iv_right_tupian);
                viewHolder.iv_bofang = (ImageView) convertView.findViewById(R.id.iv_bofang);
                viewHolder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
                viewHolder.tv_zhiwei = (TextView) convertView.findViewById(R.id.tv_zhiwei);
                viewHolder.tv_gongsi = (TextView) convertView.findViewById(R.id.tv_gongsi);
                viewHolder.tv_shijian = (TextView) convertView.findViewById(R.id.tv_shijian);
                viewHolder.tv_right_wenzi = (TextView) convertView.findViewById(R.id.tv_right_wenzi);
                viewHolder.tv_center = (TextView) convertView.findViewById(R.id.tv_center);
                viewHolder.iv_zan = (ImageView) convertView.findViewById(R.id.iv_zan);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            ImageUtil.showAvataImage(gzq_xiaoXi_beans.get(position).getAvatar(),
                    viewHolder.iv_touxiang);
            viewHolder.tv_username.setText(gzq_xiaoXi_beans.get(position).getNick_name());
            viewHolder.tv_zhiwei.setText(gzq_xiaoXi_beans.get(position).getPosition());
            viewHolder.tv_gongsi.setText(gzq_xiaoXi_beans.get(position).getCompanName());
            viewHolder.tv_shijian.setText(gzq_xiaoXi_beans.get(position).getAdd_time());
            // content_type "1" shows the content as text with emoji images scaled to 0.6.
            if (gzq_xiaoXi_beans.get(position).getContent_type().equals("1")) {
                viewHolder.tv_right_wenzi.setVisibility(View.VISIBLE);
                viewHolder.iv_right_tupian.setVisibility(View.GONE);
                viewHolder.iv_bofang.setVisibility(View.GONE);
                viewHolder.tv_right_wenzi.setText(Emoparser.getInstance(GZQ_XiaoXi_Activity.this).emoCharsequence(gzq_xiaoXi_beans.get(position).getSpeak_content() + "", 0.6f));
            } else if (gzq_xiaoXi_beans.get(position).getContent_type().equals("2")) {
                viewHolder.tv_right_wenzi.setVisibility(View.GONE);
                viewHolder.iv_right_tupian.setVisibility(View.VISIBLE);
                ImageUtil.showThumbImage(gzq_xiaoXi_beans.get(position).getSpeak_content(), viewHolder.iv_right_tupian);
                viewHolder.iv_bofang.setVisibility(View.GONE);
            } else {
                viewHolder.tv_right_wenzi.setVisibility(View.GONE);
                viewHolder.iv_right_tupian.setVisibility(View.VISIBLE);
                ImageUtil.showThumbImage(gzq_xiaoXi_beans.get(position).getSpeak_content(), viewHolder.iv_right_tupian);
                viewHolder.iv_bofang.setVisibility(View.VISIBLE);
            }

            // set_type chooses the middle area: "0" shows comment text, "1" hides the text and
            // shows iv_zan, and anything else shows the fixed text "分享".
            if (gzq_xiaoXi_beans.get(position).getSet_type().equals("0")) {
                viewHolder.tv_center.setVisibility(View.VISIBLE);
                viewHolder.iv_zan.setVisibility(View.GONE);
                //回复他人的评论显示"回复 某人："，自己的评论直接显示内容
                if (gzq_xiaoXi_beans.get(position).getSpeak_reply().equals("1")
                        &&
                        !gzq_xiaoXi_beans.get(position).getBy_user_id().equals(H_Util.getUserId())
                ) {
                    // The reply prefix is added only when speak_reply is "1" and the replied-to
                    // user is not the current user.
                    SpannableString reply_span = Emoparser.getInstance(GZQ_XiaoXi_Activity.this).emoCharsequence("回复 " + gzq_xiaoXi_beans.get(position).getBy_user_name() + "："
                            + gzq_xiaoXi_beans.get(position).getCom_content(), 0.6f);
                    // Colours just the name after the 3-character prefix "回复 ". For example, the
                    // name "Tom" gives "回复 Tom：…" and the span covers indexes 3 to 6, which is
                    // exactly "Tom".
                    reply_span.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")), 3, gzq_xiaoXi_beans.get(position)
                            .getBy_user_name().length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.tv_center.setText(reply_span);
                } else {
                    viewHolder.tv_center.setText(Emoparser.getInstance(GZQ_XiaoXi_Activity.this).emoCharsequence(gzq_xiaoXi_beans.get(position).getCom_content() + "", 0.6f));
                }
            } else if (gzq_xiaoXi_beans.get(position).getSet_type().equals("1")) {
                viewHolder.tv_center.setVisibility(View.GONE);
                viewHolder.iv_zan.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_center.setVisibility(View.VISIBLE);
                viewHolder.iv_zan.setVisibility(View.GONE);
                viewHolder.tv_center.setText("分享");
            }


            //个人资料
            viewHolder.tv_username.setOnClickListener(new View.OnClickListener() {
                // Listeners are replaced on every bind, so each captures the row's current
                // position rather than one from a recycled row.
                @Override
                public void onClick(View v) {
                    //判断网络
                    if (!NetworkHelper.isNetworkConnected()) {
                        ToastHelper.show("网络不给力，请稍候重试");
                    } else {
                        // The profile opens only when isan is "0"; other values do nothing even
                        // with a network connection.
                        if ("0".equals(gzq_xiaoXi_beans.get(position).getIsan())) {
                            H_Util.gotoGeRenZiLiao(GZQ_XiaoXi_Activity.this, gzq_xiaoXi_beans.get(position).getUser_id(), gzq_xiaoXi_beans.get(position).getUser_name());
                        }
                    }
                }
            });
            // The avatar behaves the same as the user name, including the network and isan checks.
            viewHolder.iv_touxiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断网络
                    if (!NetworkHelper.isNetworkConnected()) {
                        ToastHelper.show("网络不给力，请稍候重试");
                    } else {
                        if ("0".equals(gzq_xiaoXi_beans.get(position).getIsan())) {
                            H_Util.gotoGeRenZiLiao(GZQ_XiaoXi_Activity.this, gzq_xiaoXi_beans.get(position).getUser_id(), gzq_xiaoXi_beans.get(position).getUser_name());
                        }
                    }
                }
            });

            return convertView;
        }

        /**
         * Holds one row's child views so findViewById runs only when a row is first inflated.
         */
        class ViewHolder {
            ImageView iv_touxiang;
            ImageView iv_right_tupian;
            ImageView iv_bofang;
            TextView tv_username;
            TextView tv_zhiwei;
            TextView tv_gongsi;
            TextView tv_shijian;
            TextView tv_right_wenzi;
            TextView tv_center;
            ImageView iv_zan;
        }
    }
}
