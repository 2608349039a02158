/*
 * Shows a paged list of notification messages for one message type chosen by the launching intent.
 * Pages come from FenvoLixRequest.getMsg or, on first open, from a response already cached in
 * dConfig. Every load goes through handXiaoXi, which replaces or extends the shared
 * gzq_xiaoXi_beans list according to the page field and then redraws MyAdapter, so page must be
 * set before a response is parsed. Paging is driven either by a "more messages" footer that is
 * tapped once, or by the pull-up and scroll-to-bottom handling set up in initScroll. Taps open
 * detail screens, while long presses and the clear button delete on the server and then drop the
 * matching rows locally.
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
import com.fenvolix.app.view.TiShiAlertDialog;
import com.fenvolix.mianshi.beans.QuanZhi_XiaoXi_Bean;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;

// 全职招聘消息列表
public class QuanZhi_XiaoXi_Activity extends MyBaseActivity implements
        View.OnClickListener, PullToRefreshLayout_PullUp.OnRefreshListener {

    private RelativeLayout rl_back, rl_chuangjian;
    private RelativeLayout rl_xiaoxi;
    private PullableListView lv_qiuzhizhaopin;
    private MyAdapter myAdapter;
    /**
     * The tappable "more messages" footer, attached only when isShowBottom is true and removed
     * once it is tapped or all messages are cleared.
     */
    private View mView;
    /**
     * Page last requested. getData moves it before each request and rolls it back when a request
     * fails or returns nothing, and handXiaoXi reads it to choose between replacing and appending.
     */
    private int page = 1;// 页数
    /**
     * Backing list for MyAdapter and for every click handler. handXiaoXi may swap in a new list
     * object on page 1, so hold no separate reference to it across a load.
     */
    private ArrayList<QuanZhi_XiaoXi_Bean> gzq_xiaoXi_beans = new ArrayList<>();
    private ListViewPopWindow gzq_listViewPopWindow;
    /**
     * Read from the "type" extra, default 3. Clicks and deletion put types 3, 5 and 7 on the first
     * branch and every other type on the second, while only 3 to 6 map to a fetch action in
     * getData.
     */
    private int type = 0; // 消息类型
    private PullToRefreshLayout_PullUp prl_qiuzhizhaopin;// 刷新
    private TiShiAlertDialog tiShiAlertDialog;
    /**
     * When true, the list starts with the tappable footer and may be seeded from the dConfig
     * cache. When false, paging uses pull-up from the start and requests carry type_p "1".
     */
    private boolean isShowBottom = true;// 是否显示更多消息

    /**
     * Count sent with every getMsg request. It holds the cached count when the list is seeded from
     * dConfig, and 0 otherwise.
     */
    private int count = 0;

    @Override
    protected void onCreate() {
        super.onCreate();
        // The layout must be set before initView looks up its views.
        setContentView(R.layout.gzq_xiaoxia_activity);
        type = getIntent().getExtras().getInt("type", 3);
        isShowBottom = getIntent().getExtras().getBoolean("isShowBottom",
                true);
        initView();

        // With the footer shown, types 3 and 4 first try the response cached in dConfig, and an
        // empty cache falls back to a page-1 request. Any other type has no case here and loads
        // nothing at this point.
        if (isShowBottom) {
            switch (type) {
                case 3:
                    if (dConfig.xx_qz.isEmpty()) {
                        count = 0;
                        getData(R_REFREASH);
                    } else {
                        // The cache is parsed while page is still 1, so handXiaoXi replaces the
                        // list. The cached string and count are then cleared so the cache is used
                        // once. CTools.saveXiaoXi gets 1 for type 3 and 2 for type 4, and
                        // updateRead reports the read time.
                        count = dConfig.xx_qz_count;
                        handXiaoXi(dConfig.xx_qz);
                        dConfig.xx_qz = "";
                        dConfig.xx_qz_count = 0;
                        dConfig.xx_qz_refresh = true;
                        CTools.saveXiaoXi(1);//消息缓存数量刷新
                        updateRead();
                    }
                    break;
                case 4:
                    if (dConfig.xx_zp.isEmpty()) {
                        count = 0;
                        getData(R_REFREASH);
                    } else {
                        count = dConfig.xx_zp_count;
                        handXiaoXi(dConfig.xx_zp);
                        dConfig.xx_zp = "";
                        dConfig.xx_zp_count = 0;
                        dConfig.xx_zp_refresh = true;
                        CTools.saveXiaoXi(2);//消息缓存数量刷新
                        updateRead();
                    }
                    break;
            }
        } else {
            count = 0;
            getData(R_REFREASH);
        }
    }

    /**
     * Sends the stored read time for this screen's type. Type 4 uses the job read time with read
     * type 3, and every other type uses the other read time with read type 2. Only a successful
     * reply clears the matching cache fields and calls CTools.saveXiaoXi again; a failure leaves
     * them as they were.
     */
    public void updateRead() {
        String time = dConfig.xx_qz_readtime;
        int readType = 2;
        if (type == 4) {
            time = dConfig.xx_zp_readtime;
            readType = 3;
        }

        FenvoLixRequest.getInstance().updateReadTime(time, readType, new HttpBack() {
            @Override
            public void success(String response) {
                if (type == 4) {
                    dConfig.xx_zp_readtime = "";
                    dConfig.xx_zp = "";
                    dConfig.xx_zp_count = 0;
                    CTools.saveXiaoXi(2);//消息缓存数量刷新
                } else {
                    dConfig.xx_qz_readtime = "";
                    dConfig.xx_qz = "";
                    dConfig.xx_qz_count = 0;
                    CTools.saveXiaoXi(1);//消息缓存数量刷新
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

    /**
     * 初始化控件
     */
    private void initView() {
        gzq_listViewPopWindow = new ListViewPopWindow(QuanZhi_XiaoXi_Activity.this);
        tiShiAlertDialog = new TiShiAlertDialog(QuanZhi_XiaoXi_Activity.this);

        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_chuangjian = (RelativeLayout) findViewById(R.id.rl_chuangjian);
        rl_chuangjian.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        lv_qiuzhizhaopin = (PullableListView) findViewById(R.id.lv_qiuzhizhaopin);
        // Needs lv_qiuzhizhaopin assigned just above. It adds the loading footer before the "more
        // messages" footer, so the latter sits below it in the list.
        initScroll();
        mView = this.getLayoutInflater().inflate(R.layout.gzq_gengduoxiaoxi,
                null);
        prl_qiuzhizhaopin = (PullToRefreshLayout_PullUp) findViewById(R.id.prl_qiuzhizhaopin);
        // Without the "more messages" footer the layout switches to pull-up paging right away.
        // With it, setCanPullUp is deferred until the footer is tapped in onClick.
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
        lv_qiuzhizhaopin
                .setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
                                                   final int position, long arg3) {
                        // Positions at or past the list size belong to footer views, so this check
                        // keeps long presses on them away from gzq_xiaoXi_beans.get.
                        if (position >= gzq_xiaoXi_beans.size()) {
                            return false;
                        }

                        // Shows a one-item pop-up. Choosing it passes this row's set_type and
                        // dis_id to sendShanChu, which removes the row only after the server
                        // reports success.
                        gzq_listViewPopWindow
                                .showYiPop(
                                        arg1,
                                        "删除",
                                        new ListViewPopWindow.PopClick1() {
                                            @Override
                                            public void firstClick() {
                                                sendShanChu(
                                                        gzq_xiaoXi_beans
                                                                .get(position).getSet_type(),
                                                        gzq_xiaoXi_beans
                                                                .get(position).getDis_id());
                                            }
                                        });
                        // Returning true consumes the long press so the ordinary item click does
                        // not also fire.
                        return true;
                    }
                });

        lv_qiuzhizhaopin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                // Same footer guard as in the long-press handler.
                if (position >= gzq_xiaoXi_beans.size()) {
                    return;
                }

                // 有网络就跳
                if (!NetworkHelper.isNetworkConnected()) {
                    ToastHelper.show("网络不给力，请稍候重试");
                } else {
                    // Types 3, 5 and 7 open ZhaoPinDetailActivity_W, or GR_ChaKan_CZ_Y with type
                    // 1. The other types open QiuZhiDetailActivity_W, or GR_ChaKan_CZ_Y with type
                    // 2. Within each branch, set_type "4" picks the detail screen and any other
                    // value picks GR_ChaKan_CZ_Y.
                    if (type == 3 || type == 5 || type == 7) {
                        if (gzq_xiaoXi_beans.get(position).getSet_type().equals("4")) {
                            Intent intent = new Intent(
                                    QuanZhi_XiaoXi_Activity.this,
                                    ZhaoPinDetailActivity_W.class);
                            intent.putExtra("game_id", gzq_xiaoXi_beans
                                    .get(position).getSpeak_id());
                            intent.putExtra("user_id", gzq_xiaoXi_beans
                                    .get(position).getUser_id());
                            intent.putExtra("isLoadBottom", isShowBottom);
                            startActivity(intent);
                        } else {
                            Intent chakan = new Intent(QuanZhi_XiaoXi_Activity.this,
                                    GR_ChaKan_CZ_Y.class);
                            chakan.putExtra("type", 1);
                            chakan.putExtra("game_id", gzq_xiaoXi_beans
                                    .get(position).getSpeak_id());
                            chakan.putExtra("user_id", gzq_xiaoXi_beans
                                    .get(position).getFrom_user_id());
                            chakan.putExtra("xiaoxi_id", gzq_xiaoXi_beans
                                    .get(position).getDis_id());
                            chakan.putExtra("gu_id", gzq_xiaoXi_beans
                                    .get(position).getGu_id());
                            // set_type "2" opens GR_ChaKan_CZ_Y at current_item 11 with no replay
                            // extras. Every other value opens it at 10 and passes the row's user
                            // id, names and dis_id as the replay_* extras.
                            if (gzq_xiaoXi_beans.get(position).getSet_type()
                                    .equals("2")) {
                                chakan.putExtra("current_item", 11);
                            } else {
                                chakan.putExtra("current_item", 10);
                                chakan.putExtra("replay_user_id", gzq_xiaoXi_beans
                                        .get(position).getUser_id());
                                chakan.putExtra("replay_user_name", gzq_xiaoXi_beans
                                        .get(position).getUser_name());
                                chakan.putExtra("replay_nick_name", gzq_xiaoXi_beans
                                        .get(position).getNick_name());
                                chakan.putExtra("replay_commment_id",
                                        gzq_xiaoXi_beans.get(position).getDis_id());
                            }
                            startActivity(chakan);
                        }
                    } else {
                        if (gzq_xiaoXi_beans.get(position).getSet_type().equals("4")) {
                            Intent intent = new Intent(
                                    QuanZhi_XiaoXi_Activity.this,
                                    QiuZhiDetailActivity_W.class);
                            intent.putExtra("game_id", gzq_xiaoXi_beans
                                    .get(position).getSpeak_id());
                            intent.putExtra("user_id", gzq_xiaoXi_beans
                                    .get(position).getUser_id());
                            intent.putExtra("isLoadBottom", isShowBottom);
                            startActivity(intent);
                        } else {
                            Intent chakan = new Intent(QuanZhi_XiaoXi_Activity.this,
                                    GR_ChaKan_CZ_Y.class);
                            chakan.putExtra("type", 2);
                            chakan.putExtra("game_id", gzq_xiaoXi_beans
                                    .get(position).getSpeak_id());
                            chakan.putExtra("user_id", gzq_xiaoXi_beans
                                    .get(position).getFrom_user_id());
                            chakan.putExtra("xiaoxi_id", gzq_xiaoXi_beans
                                    .get(position).getDis_id());
                            chakan.putExtra("gu_id", gzq_xiaoXi_beans
                                    .get(position).getGu_id());
                            if (gzq_xiaoXi_beans.get(position).getSet_type()
                                    .equals("2")) {
                                chakan.putExtra("current_item", 11);
                            } else {
                                chakan.putExtra("current_item", 10);
                                chakan.putExtra("replay_user_id", gzq_xiaoXi_beans
                                        .get(position).getUser_id());
                                chakan.putExtra("replay_user_name", gzq_xiaoXi_beans
                                        .get(position).getUser_name());
                                chakan.putExtra("replay_nick_name", gzq_xiaoXi_beans
                                        .get(position).getNick_name());
                                chakan.putExtra("replay_commment_id",
                                        gzq_xiaoXi_beans.get(position).getDis_id());
                            }
                            // Only this branch starts GR_ChaKan_CZ_Y for a result, with request
                            // code 1002. The type 1 branch above uses plain startActivity.
                            startActivityForResult(chakan, 1002);
                        }
                    }

                }
            }
        });
    }

    // 清空全部消息（dis_id 为 0）
    private void sendQingKong() {
        // In sendShanChu the "9" becomes server set_type "3", and dis_id "0" makes the success
        // handler empty the whole list instead of removing one row.
        sendShanChu("9", "0");
    }

    // dis_id 为 0 时清空全部，否则按 dis_id 删除单条
    private void sendShanChu(String set_type, String dis_id) {
        if (set_type.equals("0")) {
            set_type = "0";
        }
        if (set_type.equals("2")) {
            set_type = "2";
        }
        // After these checks, "3" and "4" are sent as "1" and "9" as "3". Everything else,
        // including "0" and "2", is sent as "0". For example, a row with set_type "2" is deleted
        // with set_type "0".
        if (set_type.equals("3") || set_type.equals("4")) {
            set_type = "1";
        } else if (set_type.equals("9")) {
            set_type = "3";
        } else {
            set_type = "0";
        }


        String action;
        // Same grouping as the item click: types 3, 5 and 7 delete through delReMsg, and every
        // other type through delJobMsg.
        if (type == 3||type==5||type==7) {
            action = "delReMsg";
        } else {
            action = "delJobMsg";
        }
        FenvoLixRequest.getInstance().delteMsg(action, set_type, dis_id, new HttpBack() {
            @Override
            public void success(String response) {
                // A single delete removes only the first row whose dis_id matches and then stops.
                // If no row matches, the list stays the same but is still redrawn.
                if (!dis_id.equals("0")) {
                    for (int i = 0; i < gzq_xiaoXi_beans.size(); i++) {
                        if (dis_id.equals(gzq_xiaoXi_beans.get(i)
                                .getDis_id())) {
                            gzq_xiaoXi_beans.remove(i);
                            break;
                        }
                    }
                    myAdapter.notifyDataSetChanged();
                } else {
                    // Clearing everything also turns on pull-up paging and drops the "more
                    // messages" footer. The footer count includes the loading footer from
                    // initScroll, and removeFooterView just returns false when mView is already
                    // gone.
                    gzq_xiaoXi_beans.clear();
                    prl_qiuzhizhaopin.setCanPullUp();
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
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.rl_back:
                // The caller always receives RESULT_OK on leaving, whether by back arrow or by the
                // back key.
                setResult(RESULT_OK);
                finish();
                break;
            // The clear-all request is sent only after the user confirms. The dialog is dismissed
            // before the request starts.
            case R.id.rl_chuangjian:
                new GeneralDialog.Builder(this).setMessage("确定清空所有消息？")
                        .setPositiveButton(null, (button, dialog1) -> {
                            dialog1.dismiss();
                            sendQingKong();
                        }).show();

                break;
            // Tapping the footer works once. It switches to pull-up paging, removes the footer for
            // good and loads the next page, which is page 2 after a first-page load; the redraw
            // right after runs before that answer arrives.
            case R.id.rl_xiaoxi:
                prl_qiuzhizhaopin.setCanPullUp();
                lv_qiuzhizhaopin.removeFooterView(mView);
                getData(R_LOADMORE);
                myAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Shorthand for a load that leaves the pull-to-refresh view alone, used for the first load and
     * the footer tap.
     */
    private void getData(int loadType) {
        getData(loadType, false);
    }

    /**
     * Load modes for getData. getData compares against the literal 817, so R_REFREASH must keep
     * that value.
     */
    private final int R_REFREASH = 817;
    private final int R_LOADMORE = 818;

    /**
     * A refresh resets page to 1, and a load-more advances it before the request goes out. isF
     * decides whether finishiRefreashView runs when the answer arrives.
     */
    private void getData(final int loadType, final boolean isF) {
        if (loadType == 817) {
            page = 1;
        } else {
            page++;
        }

        // type_p is "0" in footer mode and "1" otherwise. Type 7 has no case below, so its action
        // stays empty.
        String type_p = "1";
        if (isShowBottom) {
            type_p = "0";
        }

        String action = "";

        switch (type) {
            case 3:
                action = "getReMsg";
                break;
            case 4:
                action = "getJobMsg";
                break;
            case 5:
                action = "getschoolReMsg";
                break;
            case 6:
                action = "getschoolJobMsg";
                break;
        }
        // count is sent with every page request, not only the first one.
        FenvoLixRequest.getInstance().getMsg(action, type_p, count, page + "", new HttpBack() {
            @Override
            public void success(String response) {
                if (isF) {
                    finishiRefreashView();
                }
                // handXiaoXi runs before the rollback. If page 2 comes back empty, page returns to
                // 1 and the next load-more asks for page 2 again. An empty refresh takes page from
                // 1 to 0, so the next load-more asks for page 1 and handXiaoXi replaces the list.
                int lastpage = handXiaoXi(response);
                if (1 == lastpage) {
                    page--;
                    ToastHelper.show("全部加载完毕了");
                }
            }

            @Override
            public void failed(String response) {
                // A failed first page keeps page at 1. Any later page is rolled back, so the same
                // page is asked for next time.
                if (page != 1) {
                    page--;
                }
                ToastHelper.show("网络不给力，请稍候重试");
                if (isF) {
                    finishiRefreashView();
                }
            }

            @Override
            public void finish() {

            }
        });
    }

    /**
     * Serves both network pages and the cached dConfig string from onCreate, which is parsed while
     * page is 1. Afterwards the divider height is 1 if the parse produced rows and 0 if not, and
     * the adapter is redrawn.
     */
    public int handXiaoXi(String response) {

        int lastpage = 0;
        ArrayList<QuanZhi_XiaoXi_Bean> temps = QuanZhi_XiaoXi_Bean.newInstance(response);
        if (temps != null && temps.size() > 0) {
            // Page 1 replaces the list, and later pages append. An empty or null parse returns 1
            // to signal the end; it empties the list on page 1 and keeps the items otherwise.
            if (page == 1) {
                // On page 1 the parsed list itself becomes the backing list; it is not copied into
                // the old one.
                gzq_xiaoXi_beans = temps;
            } else {
                gzq_xiaoXi_beans.addAll(temps);
            }

        } else {
            if (page == 1) {
                gzq_xiaoXi_beans.clear();
            }
            lastpage = 1;
        }

        lv_qiuzhizhaopin.setDividerHeight((temps == null || temps.size() <= 0) ? 0 : 1);
        myAdapter.notifyDataSetChanged();


        return lastpage;
    }

    /**
     * Reads gzq_xiaoXi_beans through the outer field on every call, so it sees the list that
     * handXiaoXi swaps in.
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
            // Row ids are plain positions, so they shift when a row is deleted.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Rows are recycled through a ViewHolder kept as the view tag. Each visibility below
            // must be set on every bind, or a recycled row keeps the previous message's state.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = QuanZhi_XiaoXi_Activity.this.getLayoutInflater()
                        .inflate(R.layout.gzq_xiaoxi_items_1, null);
                viewHolder.iv_touxiang = (ImageView) convertView
                        .findViewById(R.id.iv_touxiang);
                viewHolder.iv_right_tupian = (ImageView) convertView
                        .findViewById(R.id.iv_right_tupian);
                viewHolder.iv_bofang = (ImageView) convertView
                        .findViewById(R.id.iv_bofang);

                viewHolder.tv_username = (TextView) convertView
                        .findViewById(R.id.tv_username);
                viewHolder.tv_zhiwei = (TextView) convertView
                        .findViewById(R.id.tv_zhiwei);
                viewHolder.tv_gongsi = (TextView) convertView
                        .findViewById(R.id.tv_gongsi);
                viewHolder.tv_shijian = (TextView) convertView
                        .findViewById(R.id.tv_shijian);
                viewHolder.tv_right_wenzi = (TextView) convertView
                        .findViewById(R.id.tv_right_wenzi);
                viewHolder.tv_center = (TextView) convertView
                        .findViewById(R.id.tv_center);
                viewHolder.iv_zan = (ImageView) convertView
                        .findViewById(R.id.iv_zan);
                viewHolder.rl_com_pos = (RelativeLayout) convertView
                        .findViewById(R.id.rl_com_pos);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Reset on every bind because set_type "4" hides this block and the row may be reused
            // for another message.
            viewHolder.rl_com_pos.setVisibility(View.VISIBLE);
            ImageUtil.showAvataImage(
                    gzq_xiaoXi_beans.get(position).getAvatar(),
                    viewHolder.iv_touxiang);

            viewHolder.tv_username.setText(gzq_xiaoXi_beans.get(position)
                    .getNick_name());
            viewHolder.tv_zhiwei.setText(gzq_xiaoXi_beans.get(position)
                    .getPosition());
            viewHolder.tv_gongsi.setText(gzq_xiaoXi_beans.get(position)
                    .getCompanName());
            viewHolder.tv_shijian.setText(gzq_xiaoXi_beans.get(position)
                    .getAdd_time());

            // content_type 1 内容 2 图片 3 语音

            if (gzq_xiaoXi_beans.get(position).getContent_type().equals("1")) {
                viewHolder.tv_right_wenzi.setVisibility(View.VISIBLE);
                viewHolder.iv_right_tupian.setVisibility(View.GONE);
                viewHolder.tv_right_wenzi.setText(gzq_xiaoXi_beans
                        .get(position).getSpeak_content());
                viewHolder.iv_bofang.setVisibility(View.GONE);
            } else if (gzq_xiaoXi_beans.get(position).getContent_type()
                    .equals("2")) {
                viewHolder.tv_right_wenzi.setVisibility(View.GONE);
                viewHolder.iv_right_tupian.setVisibility(View.VISIBLE);
                ImageUtil
                        .showThumbImage(gzq_xiaoXi_beans.get(position).getImg(),
                                viewHolder.iv_right_tupian);
                viewHolder.iv_bofang.setVisibility(View.GONE);
            } else {
                // Any content_type other than "1" and "2" is drawn like an image, with the play
                // icon shown on top.
                viewHolder.tv_right_wenzi.setVisibility(View.GONE);
                viewHolder.iv_right_tupian.setVisibility(View.VISIBLE);

                ImageUtil
                        .showThumbImage(gzq_xiaoXi_beans.get(position).getImg(),
                                viewHolder.iv_right_tupian);
                viewHolder.iv_bofang.setVisibility(View.VISIBLE);
            }

            // set_type 0评论 1赞 2分享 3系统消息
            if (gzq_xiaoXi_beans.get(position).getSet_type().equals("0")) {
                viewHolder.tv_center.setVisibility(View.VISIBLE);
                viewHolder.iv_zan.setVisibility(View.GONE);
                // A reply to someone other than the current user is prefixed with "回复 " and that
                // user's name. A reply to the current user, or a plain comment, shows only the
                // comment text.
                if (gzq_xiaoXi_beans.get(position).getSpeak_reply()
                        .equals("1")) {
                    if (!gzq_xiaoXi_beans.get(position).getBy_user_id()
                            .equals(H_Util.getUserId())) {
                        // The span starts at 3, the length of "回复 ", and covers the name. For a
                        // 4-character name it colors indexes 3 to 6, with 7 as the exclusive end.
                        // The cast requires emoCharsequence to return a SpannableString.
                        CharSequence replyContent = Emoparser.getInstance(
                                QuanZhi_XiaoXi_Activity.this).emoCharsequence(
                                "回复 "
                                        + gzq_xiaoXi_beans.get(position)
                                        .getBy_user_name()
                                        + gzq_xiaoXi_beans.get(position)
                                        .getCom_content(), 0.6f);
                        ((SpannableString) replyContent)
                                .setSpan(
                                        new ForegroundColorSpan(Color
                                                .parseColor("#5a6e96")),
                                        3,
                                        3 + gzq_xiaoXi_beans.get(position)
                                                .getBy_user_name().length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        viewHolder.tv_center.setText(replyContent);
                    } else {
                        viewHolder.tv_center.setText(Emoparser.getInstance(
                                QuanZhi_XiaoXi_Activity.this).emoCharsequence(
                                gzq_xiaoXi_beans.get(position)
                                        .getCom_content(), 0.6f));
                    }
                } else {
                    viewHolder.tv_center.setText(Emoparser.getInstance(
                            QuanZhi_XiaoXi_Activity.this).emoCharsequence(
                            gzq_xiaoXi_beans.get(position).getCom_content(),
                            0.6f));
                }

            } else if (gzq_xiaoXi_beans.get(position).getSet_type()
                    .equals("1")) {
                // set_type "1" hides the text and shows iv_zan instead.
                viewHolder.tv_center.setVisibility(View.GONE);
                viewHolder.iv_zan.setVisibility(View.VISIBLE);
            } else if (gzq_xiaoXi_beans.get(position).getSet_type()
                    .equals("2")) {
                viewHolder.tv_center.setVisibility(View.VISIBLE);
                viewHolder.iv_zan.setVisibility(View.GONE);
                viewHolder.tv_center.setText("分享");
            } else if (gzq_xiaoXi_beans.get(position).getSet_type()
                    .equals("3")) {
                viewHolder.tv_center.setVisibility(View.VISIBLE);
                viewHolder.iv_zan.setVisibility(View.GONE);
                viewHolder.tv_center.setText("系统消息");
            } else if (gzq_xiaoXi_beans.get(position).getSet_type()
                    .equals("4")) {
                // Hides the rl_com_pos block and labels the row by screen type. Only type 3 gets
                // "企业投递"; every other type gets "求职申请".
                viewHolder.tv_center.setVisibility(View.VISIBLE);
                viewHolder.iv_zan.setVisibility(View.GONE);
                viewHolder.rl_com_pos.setVisibility(View.GONE);
                if (type == 3) {
                    viewHolder.tv_center.setText("企业投递");
                } else {
                    viewHolder.tv_center.setText("求职申请");
                }
            } else if (gzq_xiaoXi_beans.get(position).getSet_type()
                    .equals("15")) {
                // Types 15 and 16 show the message text itself. A set_type that matches no branch
                // leaves tv_center and iv_zan as the recycled row had them.
                viewHolder.tv_center.setVisibility(View.VISIBLE);
                viewHolder.tv_center.setText(gzq_xiaoXi_beans.get(position)
                        .getSpeak_content());
                viewHolder.iv_zan.setVisibility(View.GONE);

            } else if (gzq_xiaoXi_beans.get(position).getSet_type()
                    .equals("16")) {
                viewHolder.tv_center.setVisibility(View.VISIBLE);
                viewHolder.tv_center.setText(gzq_xiaoXi_beans.get(position)
                        .getSpeak_content());
                viewHolder.iv_zan.setVisibility(View.GONE);

            }

            // Listeners are set again on every bind so they use this row's position. A getIsan of
            // "0" blocks the profile jump, while a null value still allows it because the literal
            // is compared first.
            viewHolder.tv_username.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NetworkHelper.isNetworkConnected()) {
                        ToastHelper.show("网络不给力，请稍候重试");
                    } else {
                        if (!"0".equals(gzq_xiaoXi_beans.get(position)
                                .getIsan())) {
                            H_Util.gotoGeRenZiLiao(QuanZhi_XiaoXi_Activity.this,
                                    gzq_xiaoXi_beans.get(position).getUser_id(), gzq_xiaoXi_beans.get(position).getUser_name());
                        }
                    }
                }
            });
            viewHolder.iv_touxiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NetworkHelper.isNetworkConnected()) {
                        ToastHelper.show("网络不给力，请稍候重试");
                    } else {
                        if (!"0".equals(gzq_xiaoXi_beans.get(position)
                                .getIsan())) {
                            H_Util.gotoGeRenZiLiao(QuanZhi_XiaoXi_Activity.this,
                                    gzq_xiaoXi_beans.get(position).getUser_id(), gzq_xiaoXi_beans.get(position).getUser_name());
                        }
                    }
                }
            });

            return convertView;
        }

        /**
         * Holds the row's child views so findViewById runs only when a row is first inflated.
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
            RelativeLayout rl_com_pos;
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(PullToRefreshLayout_PullUp pullToRefreshLayout) {
        // Pull-up goes through doLoadMore so the layout also enters state 4.
        doLoadMore();
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh(
            PullToRefreshLayout_PullUp pullToRefreshLayout) {
        // A pull-down refresh reloads page 1 and sets isF, so the refresh view is ended when the
        // answer arrives.
        getData(R_REFREASH, true);
    }

    /**
     * 结束
     */
    public void finishiRefreashView() {
        // Runs from getData callbacks only when isF is set. It passes 0 to refreshFinish and hides
        // the scroll footer.
        prl_qiuzhizhaopin.refreshFinish(0);
        hideFootLoad();
    }


    @Override
    public void onBackPressed() {
        // The result is set before finish so it is delivered to the caller.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Loading footer built in initScroll. Only ll_layout_all, its visible part, is shown and
     * hidden afterwards; the footer stays attached.
     */
    private RotateAnimation loadMoreAnimation;
    private View footView;
    private ImageView icon_load;
    private LinearLayout ll_layout_all;

    public void initScroll() {
        // The footer is added once and hidden straight away, and the list divider starts at 0
        // until handXiaoXi sets it.
        loadMoreAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this,
                R.anim.rotating);
        footView = this.getLayoutInflater().inflate(R.layout.load_foot_view,
                null);
        ll_layout_all = (LinearLayout) footView.findViewById(R.id.ll_layout_all);
        icon_load = (ImageView) footView.findViewById(R.id.icon_load);
        icon_load.startAnimation(loadMoreAnimation);
        lv_qiuzhizhaopin.addFooterView(footView);
        lv_qiuzhizhaopin.setDividerHeight(0);
        hideFootLoad();

        // Built with pausing on both scroll and fling set. onScrollStateChanged is overridden to
        // act on state 1, touch scrolling, and state 0, idle.
        lv_qiuzhizhaopin.setOnScrollListener(new PauseOnScrollListener(
                ImageLoader.getInstance(), true, true) {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                switch (scrollState) {
                    case 1:
                        // 拖动时显示加载更多的底部
                        if (prl_qiuzhizhaopin.getIsCanUp()) {
                            // The footer appears on a drag only when pull-up paging is on and more
                            // than 8 rows are loaded. With exactly 8 rows it stays hidden, so a
                            // short list never shows it.
                            if (ll_layout_all.getVisibility() == View.GONE
                                    && gzq_xiaoXi_beans != null
                                    && gzq_xiaoXi_beans.size() > 8)
                            {
                                ll_layout_all.setVisibility(View.VISIBLE);
                                loadMoreAnimation.reset();
                                icon_load.startAnimation(loadMoreAnimation);
                            }
                        }
                        break;
                    case 0:
                        // 空闲状态
                        if (prl_qiuzhizhaopin.getIsCanUp()) {
                            // 滚到底部
                            if (CTools.isListViewReachBottomEdge(lv_qiuzhizhaopin)) {
                                // Coming to rest at the bottom with the footer visible loads the
                                // next page, unless the layout is already in state 4. Coming to
                                // rest anywhere else hides the footer again.
                                if (ll_layout_all.getVisibility() == View.VISIBLE
                                        && prl_qiuzhizhaopin.getState() != 4)
                                // 不在加载状态时
                                {
                                    doLoadMore();
                                }
                            } else {
                                ll_layout_all.setVisibility(View.GONE);
                            }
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
     * Sends the request before setting state 4. When the request returns, finishiRefreashView
     * hides the footer again.
     */
    public void doLoadMore() {
        getData(R_LOADMORE, true);
        prl_qiuzhizhaopin.changeState(4);
    }

    /**
     * The null check lets this run before initScroll has built the footer.
     */
    public void hideFootLoad() {
        if (ll_layout_all != null) {
            ll_layout_all.setVisibility(View.GONE);
        }
    }
}
