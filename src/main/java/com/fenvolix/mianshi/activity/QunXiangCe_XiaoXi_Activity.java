/*
 * Shows one group's album messages as a paged list that is either fetched from a server endpoint
 * or seeded from a response string passed in the launching intent. onCreate reads the extras,
 * builds the views, then either requests page 1 or parses the passed string and reports a read
 * time. getDataThread posts the page, count and type flag, and handXiaoXi replaces or extends
 * gzq_xiaoXi_beans, which the adapter, the click handlers and the delete code all index by
 * position. More pages come from pull-up, an idle scroll at the bottom, or a tap on the "more
 * messages" footer, and deletions post to the server before the list is edited.
 */
package com.fenvolix.mianshi.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.core.utils.NetworkHelper;
import com.core.utils.ToastHelper;
import com.brivazo.tt.ui.helper.Emoparser;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.ListViewPopWindow;
import com.fenvolix.app.view.PullToRefreshLayout_PullUp;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.app.view.TiShiAlertDialog;
import com.fenvolix.faxian.activity.QunXiangCeDetailActivity;
import com.fenvolix.faxian.bean.QXC_XiaoXi_Bean;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.util.ArrayList;

//群相册消息列表
public class QunXiangCe_XiaoXi_Activity extends MyBaseActivity implements View.OnClickListener,PullToRefreshLayout_PullUp.OnRefreshListener {
    /**
     * Popup with a single delete entry, shown on a long press of a message row.
     */
    private ListViewPopWindow gzq_listViewPopWindow;
    /**
     * One-based page number; getDataThread sets it to 1 on refresh, adds one on load-more, and
     * steps it back when a page comes back empty or a later page fails, so the next load-more asks
     * for the same page again.
     */
    private int page = 1;
    private MyAdapter myAdapter;
    /**
     * Backing list for MyAdapter. handXiaoXi swaps in a new list for page 1, so every user reads
     * this field afresh instead of keeping a reference.
     */
    private ArrayList<QXC_XiaoXi_Bean> gzq_xiaoXi_beans = new ArrayList<QXC_XiaoXi_Bean>();
    /**
     * "More messages" footer row. It is added only when isShowBottom is true, and it is removed
     * when tapped or after a successful clear-all.
     */
    private View mView;
    private RelativeLayout rl_xiaoxi, rl_back, rl_chuangjian;
    private PullToRefreshLayout_PullUp prl_qiuzhizhaopin;
    private PullableListView lv_qiuzhizhaopin;
    /**
     * When true, the footer row is added and requests send type "0". When false, pull-up is
     * enabled at once and requests send type "1".
     */
    private boolean isShowBottom = true;
    /**
     * Defaults to "0" when the extra is absent; it is sent as group_id on fetches and forwarded to
     * the detail screen as "qunId".
     */
    private String group_id = "0";
    private String g_id = "0";
    private TiShiAlertDialog tiShiAlertDialog;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.gzq_xiaoxia_activity);
        // The launching intent must carry an extras bundle, since getExtras() is used directly;
        // missing keys fall back to the given defaults.
        isShowBottom = getIntent().getExtras().getBoolean("isShowBottom", true);
        group_id = getIntent().getExtras().getString("group_id", "0");
        g_id = getIntent().getExtras().getString("g_id", "0");
        qxc_xiaoxi = getIntent().getExtras().getString("xiaoxi", "");
        qxc_time = getIntent().getExtras().getString("xiaoxi_time", "");
        initView();
        // No preloaded string means count stays 0 and page 1 is fetched. Otherwise the string is
        // parsed locally, count becomes the number of parsed rows (sent later as new_msg_count),
        // and the read time is reported.
        if (qxc_xiaoxi.isEmpty()) {
            count = 0;
            getData(R_REFREASH);
        } else {
            handXiaoXi(qxc_xiaoxi);
            count = gzq_xiaoXi_beans.size();
           updateRead();
        }

    }
    /**
     * Reports qxc_time with kind 4 through FenvoLixRequest. Success and failure are only logged,
     * so the list never depends on this call.
     */
    public void updateRead(){
        FenvoLixRequest.getInstance().updateReadTime(qxc_time, 4, new HttpBack() {
            @Override
            public void success(String response) {
                LogHelper.i("成功了");
            }

            @Override
            public void failed(String response) {
                LogHelper.i("失败了");
            }

            @Override
            public void finish() {

            }
        });
    }
    /**
     * Declared after use but assigned in onCreate before anything reads them; an empty qxc_xiaoxi
     * selects the server fetch path.
     */
    private String qxc_xiaoxi;
    private String qxc_time;

    /**
     * Returns 1 when parsing yields null or no rows, else 0; the local count hides the field of
     * the same name. Page 1 with rows replaces the list, later pages append (10 rows plus a 5-row
     * page 2 gives 15), and an empty page 1 clears it. myAdapter must already exist, which
     * onCreate ensures by calling initView first.
     */
    public int handXiaoXi(String response) {
        int count = 0;
        ArrayList<QXC_XiaoXi_Bean> temps = QXC_XiaoXi_Bean.newInstance(response);
        if (temps != null && temps.size() > 0) {
            if (page == 1) {
                gzq_xiaoXi_beans = temps;
            } else {
                gzq_xiaoXi_beans.addAll(temps);
            }
        } else {
            if (page == 1) {
                gzq_xiaoXi_beans.clear();
            }
            count = 1;
        }
        myAdapter.notifyDataSetChanged();
        return count;
    }

    /**
     * lv_qiuzhizhaopin must be found before initScroll, which attaches the spinner footer to it.
     * Both footers are added before setAdapter, which older ListView versions require.
     */
    private void initView() {
        gzq_listViewPopWindow = new ListViewPopWindow(this);
        tiShiAlertDialog = new TiShiAlertDialog(this);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_chuangjian = (RelativeLayout) findViewById(R.id.rl_chuangjian);
        rl_chuangjian.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        lv_qiuzhizhaopin = (PullableListView) findViewById(R.id.lv_qiuzhizhaopin);
        //////////////////////////////////滚动加载代码开始/////////////////////////////////////////////////
        initScroll();
        //////////////////////////////////滚动加载代码结束/////////////////////////////////////////////////
        mView = getLayoutInflater().inflate(R.layout.gzq_gengduoxiaoxi, null);
        prl_qiuzhizhaopin = (PullToRefreshLayout_PullUp) findViewById(R.id.prl_qiuzhizhaopin);
        // Pull-up is switched on here only in the no-footer case; with the footer, onClick
        // switches it on once the footer is tapped.
        if (!isShowBottom) {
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
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // There are no header views, so positions at or past the list size are footer
                // rows. With 10 messages, the spinner footer sits at 10 and the "more" row at 11;
                // both are ignored.
                if (position >= gzq_xiaoXi_beans.size()) {
                    return false;
                }
                gzq_listViewPopWindow.showYiPop(view, "删除", new ListViewPopWindow.PopClick1() {
                    @Override
                    public void firstClick() {
                        // The row's set_type is sent as msg_type and its dis_id as msg_id; the
                        // list is edited only in the success callback.
                        sendShanChu(gzq_xiaoXi_beans.get(position).getSet_type(), gzq_xiaoXi_beans.get(position).getDis_id());
                    }
                });
                return true;
            }
        });

        lv_qiuzhizhaopin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position >= gzq_xiaoXi_beans.size()) {
                    return;
                }
                // Opening the detail screen requires a connection; otherwise only a toast is
                // shown.
                if (!NetworkHelper.isNetworkConnected()) {
                    ToastHelper.show("网络不给力，请稍候重试");
                    return;
                } else {
                    // Passes the group ids plus the tapped row's album, type, message id and
                    // author fields to QunXiangCeDetailActivity.
                    Intent intent = new Intent(QunXiangCe_XiaoXi_Activity.this, QunXiangCeDetailActivity.class);
                    intent.putExtra("qunId", group_id);
                    intent.putExtra("g_id",g_id);
                    intent.putExtra("album_id", gzq_xiaoXi_beans.get(position).getAlbum_id());
                    intent.putExtra("set_type",gzq_xiaoXi_beans.get(position).getSet_type());
                    intent.putExtra("xiaoxi_id",gzq_xiaoXi_beans.get(position).getDis_id());
                    intent.putExtra("create_user_id",gzq_xiaoXi_beans.get(position).getCreated_user_id());
                    intent.putExtra("create_user_name",gzq_xiaoXi_beans.get(position).getCreated_user_name());
                    intent.putExtra("create_nick_name",gzq_xiaoXi_beans.get(position).getCreated_nick_name());
                    intent.putExtra("create_user_compnay",gzq_xiaoXi_beans.get(position).getCompanName());
                    intent.putExtra("create_user_position",gzq_xiaoXi_beans.get(position).getPosition());
                    intent.putExtra("create_user_avatar",gzq_xiaoXi_beans.get(position).getAvatar());
                    startActivity(intent);
                }

            }
        });

    }

    //消息全部删除
    private void sendQingKong() {
        // msg_id "0" is the clear-all marker that sendShanChu's success branch checks, paired here
        // with msg_type "3".
        sendShanChu("3", "0");
    }

    //消息删除
    private void sendShanChu(final String msg_type, final String msg_id) {
        // Posts action delAlbumMsg with the user's credentials; the list changes only on success,
        // and a failure shows a toast.
        MyRequestParams params = new MyRequestParams(Contentbean.File_URL_ + "/msg/delmsg.ashx");
        params.addBodyParameter("action", "delAlbumMsg");
        params.addBodyParameter("msg_type", msg_type);
        params.addBodyParameter("msg_id", msg_id);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                LogHelper.i("qxc_msg", "请求成功：" + response);
                // Removes only the first row whose dis_id matches, then stops. If nothing matches,
                // the list is unchanged but the adapter is still notified.
                if (!msg_id.equals("0")) {
                    for (int i = 0; i < gzq_xiaoXi_beans.size(); i++) {
                        if (msg_id.equals(gzq_xiaoXi_beans.get(i).getDis_id())) {
                            gzq_xiaoXi_beans.remove(i);
                            break;
                        }
                    }
                    myAdapter.notifyDataSetChanged();
                } else {
                    // A clear-all empties the list, enables pull-up and drops the "more" footer,
                    // so an empty list shows neither footer row nor stale data.
                    gzq_xiaoXi_beans.clear();
                    prl_qiuzhizhaopin.setCanPullUp();
                    if (lv_qiuzhizhaopin.getFooterViewsCount() > 0) {
                        lv_qiuzhizhaopin.removeFooterView(mView);
                    }
                    myAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFail(String response) {
                ToastHelper.show("网络不给力，请稍候重试");
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_chuangjian:
                // The second button ("确认") triggers the clear-all; the first button just closes
                // the dialog.
                tiShiAlertDialog.showMyDialog("提示", "确定清空所有消息？", "取消", "确认", new TiShiAlertDialog.DialogClick() {
                    @Override
                    public void firstClick() {

                    }

                    @Override
                    public void secondClick() {
                        sendQingKong();
                    }
                });
                break;
            case R.id.rl_xiaoxi:
                // The footer is used once: pull-up is enabled and the footer removed before the
                // next page is requested, so the load-more path takes over afterwards.
                prl_qiuzhizhaopin.setCanPullUp();
                lv_qiuzhizhaopin.removeFooterView(mView);
                getData(R_LOADMORE);
                myAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Request kind codes, compared only with each other; anything other than R_REFREASH counts as
     * load-more.
     */
    private final int R_REFREASH = 817;
    private final int R_LOADMORE = 818;

    /**
     * Plain form used by onCreate and the footer tap, which leave the pull layout's refresh state
     * alone.
     */
    private void getData(final int loadType) {
        getData(loadType, false);
    }

    /**
     * Runs getDataThread through ThreadPool.handData. isF tells the response handlers to end the
     * pull layout's refresh or loading state.
     */
    private void getData(final int loadType, final boolean isF) {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getDataThread(loadType, isF);
            }
        });
    }

    /**
     * Number of messages preloaded from the intent, sent as new_msg_count on every request; 0 when
     * the list was fetched from scratch.
     */
    private int count = 0;

    private void getDataThread(int loadType, final boolean isF) {
        // page is changed before the request is built, so the posted value is the page being
        // fetched.
        if (loadType == R_REFREASH) {
            page = 1;
        } else {
            page++;
        }
        MyRequestParams params = new MyRequestParams(Contentbean.File_URL_ + "/msg/getmsg.ashx");
        // The type value mirrors isShowBottom, as the inline notes describe.
        if (isShowBottom) {
            params.addBodyParameter("type", "0");//0有 1没有
        } else {
            params.addBodyParameter("type", "1");//0有 1没有
        }
        params.addBodyParameter("action", "getAlbumMsg");
        params.addBodyParameter("group_id", group_id);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("new_msg_count", "" + count);
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                // The pull layout is finished before the data is applied, so the spinner stops
                // even when the page turns out empty.
                if (isF) {
                    finishiRefreashView();
                }
                // An empty result steps page back. After an empty refresh, page goes from 1 to 0,
                // so the next load-more asks for page 1 again.
                if (1 == handXiaoXi(response)) {
                    page--;
                    ToastHelper.show("全部加载完毕了");
                }
            }

            @Override
            public void onFail(String response) {
                // A failed refresh keeps page at 1; a failed later page is rolled back so it can
                // be retried.
                if (page != 1) {
                    page--;
                }
                ToastHelper.show("网络不给力，请稍候重试");
                if (isF) {
                    finishiRefreashView();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Reads gzq_xiaoXi_beans directly, so notifyDataSetChanged after each list change is enough to
     * refresh rows; item ids are just positions.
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
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            // Recycled rows reuse the ViewHolder stored in the tag, so findViewById runs only when
            // a row is first inflated.
            if (convertView == null) {
                viewHolder = new ViewHolder();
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
            ImageUtil.showAvataImage(gzq_xiaoXi_beans.get(position).getAvatar(), viewHolder.iv_touxiang);
            viewHolder.tv_username.setText(gzq_xiaoXi_beans.get(position).getCreated_nick_name());
            viewHolder.tv_zhiwei.setText(gzq_xiaoXi_beans.get(position).getPosition());
            viewHolder.tv_gongsi.setText(gzq_xiaoXi_beans.get(position).getCompanName());
            viewHolder.tv_shijian.setText(gzq_xiaoXi_beans.get(position).getAdd_time());
            // content_type "1" shows speak_content as emoji-parsed text at scale 0.48. Any other
            // value loads speak_content as a thumbnail image. iv_bofang is hidden in both cases.
            if (gzq_xiaoXi_beans.get(position).getContent_type().equals("1")) {
                viewHolder.tv_right_wenzi.setVisibility(View.VISIBLE);
                viewHolder.iv_right_tupian.setVisibility(View.GONE);
                viewHolder.tv_right_wenzi.setText(Emoparser.getInstance(QunXiangCe_XiaoXi_Activity.this).
                        emoCharsequence(gzq_xiaoXi_beans.get(position).getSpeak_content(), 0.48f));
                viewHolder.iv_bofang.setVisibility(View.GONE);
            } else {
                viewHolder.tv_right_wenzi.setVisibility(View.GONE);
                viewHolder.iv_right_tupian.setVisibility(View.VISIBLE);
                ImageUtil.showThumbImage(gzq_xiaoXi_beans.get(position).getSpeak_content(), viewHolder.iv_right_tupian);
                viewHolder.iv_bofang.setVisibility(View.GONE);
            }
            // set_type "0" shows the comment text line; any other value hides it and shows iv_zan
            // instead.
            if (gzq_xiaoXi_beans.get(position).getSet_type().equals("0")) {
                viewHolder.tv_center.setVisibility(View.VISIBLE);
                viewHolder.iv_zan.setVisibility(View.GONE);
                // The reply prefix is used only when speak_reply is "1" and the reply target is
                // not the current user. The span starts at 3 because "回复 " is three characters, so
                // for a 4-character nickname it colours characters 3 to 7, exactly the name.
                if(gzq_xiaoXi_beans.get(position).getSpeak_reply().equals("1")&&!gzq_xiaoXi_beans.get(position).getReplay_user_id().equals(H_Util.getUserId())) {
                    String tempContent = "回复 " + gzq_xiaoXi_beans.get(position).getReplay_nick_name() + "：" + gzq_xiaoXi_beans.get(position).getComment_content();
                    SpannableString replyContent = Emoparser.getInstance(QunXiangCe_XiaoXi_Activity.this).
                            emoCharsequence(tempContent, 0.51f);
                    replyContent.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")), 3, 3 + gzq_xiaoXi_beans.get(position).getReplay_nick_name().length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.tv_center.setText(replyContent);
                }else{
                    viewHolder.tv_center.setText(Emoparser.getInstance(QunXiangCe_XiaoXi_Activity.this).
                            emoCharsequence(gzq_xiaoXi_beans.get(position).getComment_content(), 0.48f));
                }
            } else {
                viewHolder.tv_center.setVisibility(View.GONE);
                viewHolder.iv_zan.setVisibility(View.VISIBLE);
            }
            // Listeners are reattached on every bind, so a recycled row opens the profile for its
            // current position and not the row it first showed.
            viewHolder.tv_username.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NetworkHelper.isNetworkConnected()) {
                        ToastHelper.show("网络不给力，请稍候重试");
                        return;
                    } else {
                        H_Util.gotoGeRenZiLiao(QunXiangCe_XiaoXi_Activity.this, gzq_xiaoXi_beans
                                .get(position).getCreated_user_id(), gzq_xiaoXi_beans
                                .get(position).getCreated_nick_name());

                    }
                }
            });
            // Same profile navigation as the user name, guarded by the same connection check.
            viewHolder.iv_touxiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NetworkHelper.isNetworkConnected()) {
                        ToastHelper.show("网络不给力，请稍候重试");
                        return;
                    }

                    H_Util.gotoGeRenZiLiao(QunXiangCe_XiaoXi_Activity.this, gzq_xiaoXi_beans
                            .get(position).getCreated_user_id(), gzq_xiaoXi_beans
                            .get(position).getCreated_nick_name());

                }
            });
            return convertView;
        }

        /**
         * Holds one row's child views, found once at inflation and reused on recycling.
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

    @Override
    public void onRefresh(PullToRefreshLayout_PullUp pullToRefreshLayout) {
        getData(R_REFREASH, true);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout_PullUp pullToRefreshLayout) {
        doLoadMore();
    }

    /**
     * refreshFinish(0) ends the pull layout's refresh state, and the spinner footer is hidden so
     * it does not stay visible after data arrives.
     */
    public void finishiRefreashView() {
        prl_qiuzhizhaopin.refreshFinish(0);
        hideFootLoad();
    }

    /**
     * Spinner footer built in initScroll; ll_layout_all's visibility decides whether an idle
     * scroll at the bottom triggers load-more.
     */
    private LinearLayout ll_layout_all;
    private ImageView icon_load;
    private View footView;

    /**
     * Adds the spinner footer first, so it sits above the "more" row, and hides it straight away;
     * visibility is then driven by scroll state.
     */
    public void initScroll() {
        loadMoreAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
        footView = getLayoutInflater().inflate(R.layout.load_foot_view, null);
        ll_layout_all = (LinearLayout) footView.findViewById(R.id.ll_layout_all);
        icon_load = (ImageView) footView.findViewById(R.id.icon_load);

        icon_load.startAnimation(loadMoreAnimation);
        lv_qiuzhizhaopin.addFooterView(footView);
        hideFootLoad();
        lv_qiuzhizhaopin.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true) {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        // Load-more needs pull-up enabled, the list at its bottom edge, a visible
                        // spinner and a layout not already in state 4. Stopping away from the
                        // bottom hides the spinner again.
                        if (prl_qiuzhizhaopin.getIsCanUp()) {
                            if (CTools.isListViewReachBottomEdge(lv_qiuzhizhaopin)) {
                                // 4: loading state of the pull layout
                                if (ll_layout_all.getVisibility() == View.VISIBLE
                                        && (4 !=
                                        prl_qiuzhizhaopin.getState())) {
                                    doLoadMore();
                                }
                            } else {
                                ll_layout_all.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case SCROLL_STATE_FLING:
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        // The spinner appears on touch scroll only when there are more than 8
                        // rows, so a list of 8 never shows it and 9 does; the animation is
                        // restarted each time it appears.
                        if (prl_qiuzhizhaopin.getIsCanUp() && ll_layout_all.getVisibility() == View.GONE && gzq_xiaoXi_beans != null && gzq_xiaoXi_beans
                                .size() > 8) {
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
     * Sets state 4 right after starting the request, which keeps the idle-scroll check from
     * starting a second load until the state changes.
     */
    public void doLoadMore() {
        getData(R_LOADMORE, true);
        prl_qiuzhizhaopin.changeState(4);
    }

    /**
     * Loaded from R.anim.rotating in initScroll and restarted whenever the spinner footer is
     * shown.
     */
    private RotateAnimation loadMoreAnimation;

    /**
     * The null check lets this run before initScroll has created the spinner footer.
     */
    public void hideFootLoad() {
        if (ll_layout_all != null) {
            ll_layout_all.setVisibility(View.GONE);
        }
    }
}
