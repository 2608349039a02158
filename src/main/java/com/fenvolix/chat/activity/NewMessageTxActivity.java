/*
 * Shows one of three notification lists, chosen by the "type" extra (1, 2 or 3). Each list has its
 * own bean list and BaseAdapter, and all three share one pull-to-refresh ListView. On start it
 * draws the JSON cached for the signed-in user, then requests page 1. Each response goes through
 * the matching handSuccessData method, which replaces or appends rows, points the adapter at the
 * list and re-caches the raw JSON. The shared page counter moves forward before each request and
 * back on failure. Taps open a detail screen picked by the row's set_type, and long-press deletes
 * a row through the server.
 */
package com.fenvolix.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.core.utils.LogHelper;
import com.core.utils.NetworkHelper;
import com.core.utils.ToastHelper;
import com.brivazo.tt.imservice.service.IMService;
import com.brivazo.tt.imservice.support.IMServiceConnector;
import com.brivazo.tt.ui.helper.Emoparser;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.preference.PreferenceUtils;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.ListViewPopWindow;
import com.fenvolix.app.view.PullToRefreshLayout_PullUp;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.chat.model.FxNewMsgBean;
import com.fenvolix.chat.model.TzNewMsgBean;
import com.fenvolix.chat.model.ZanNewMsgBean;
import com.fenvolix.faxian.activity.GongZuoQuanDetailActivity;
import com.fenvolix.faxian.activity.JianPinDetailActivity;
import com.fenvolix.faxian.activity.QunXiangCeDetailActivity;
import com.fenvolix.geren.activity.ApplayOrDeliveryActivity;
import com.fenvolix.mianshi.activity.QiuZhiDetailActivity_W;
import com.fenvolix.mianshi.activity.ZhaoPinDetailActivity_W;
import com.fenvolix.mianshi.view.NoVipPopupWindow;
import com.fenvolix.tools.db.SQLOperator;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.mybanner.transformer.RoundAngleImageView;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.sorket.NotificationManagerPool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own pull-to-refresh listener: onRefresh reloads page 1 and onLoadMore fetches the
 * next page. The scroll listener installed in initScroll can also trigger that next-page load.
 */
public class NewMessageTxActivity extends MyBaseActivity implements PullToRefreshLayout_PullUp.OnRefreshListener {

    private ImageView refreshing_icon;
    private PullableListView lv_forall;
    private TextView tv_biaoti;
    private RelativeLayout rl_back;
    /**
     * Every branch in this class tests for 1, 2 or 3 only. With any other value no adapter is
     * created, no request is sent and taps do nothing.
     */
    private int type;//跳转类型
    private ZanAdapter zanAdapter;
    private FxAdapter fxAdapter;
    private TzAdapter tzAdapter;
    private PullToRefreshLayout_PullUp prl_lv_forall;
    /**
     * Only R_REFREASH is ever tested, in the getDataFor methods. Any other loadType, including
     * R_LOADMORE, is treated as "advance one page".
     */
    private final int R_REFREASH = 817;
    private final int R_LOADMORE = 818;
    /**
     * One-based page number shared by all three lists. The getDataFor methods move it before the
     * request is sent, and failure, an empty page or a parse error moves it back. Example: on page
     * 2 a load-more sets it to 3; if page 3 comes back with an empty "list" it drops back to 2, so
     * the next scroll asks for 3 again.
     */
    private int page = 1;
    private RotateAnimation refreshingAnimation;
    private ListViewPopWindow gzq_listViewPopWindow;
    private int curposition;
    private LinearLayout ll_layout_all;
    /**
     * Footer row holding the load-more spinner. It is inflated once in initScroll, and both item
     * listeners compare the tapped view against it so the footer never indexes into a data list.
     */
    private View footView;
    private ImageView icon_load;
    private RotateAnimation loadMoreAnimation;
    private SharedPreferences sharedPreferences;//缓存数据
    private SharedPreferences.Editor editor;
    /**
     * Counts read from the intent for the current type only; the other two stay 0. The matching
     * count is sent unchanged with every page request for that list.
     */
    private int zancount;//条数
    private int fxcount;
    private int tzcount;
    //通知类型，默认 0
    private int noticeType = 0;
    //游戏id
    private String game_id = "";
    private IMService imService;
    /**
     * Connected in onCreate and disconnected in onDestroy. The only work happens when the service
     * becomes available.
     */
    private IMServiceConnector imServiceConnector = new IMServiceConnector() {
        @Override
        public void onIMServiceConnected() {
            LogHelper.d("message_activity#onIMServiceConnected");

            imService = imServiceConnector.getIMService();
            // Acts only when both extras are set: noticeType is non-zero and game_id is non-empty.
            // The value returned by the unread manager is passed straight to the notification
            // manager as the session whose notifications are cancelled.
            if (noticeType != 0 && !game_id.equals("")) {
                imService.getNotificationManager().cancelSessionNotifications(imService.getUnReadMsgManager().readUnreadQYTDandQZSQ(noticeType, game_id));
            }
        }

        @Override
        public void onServiceDisconnected() {

        }
    };
    /**
     * Raw JSON of the most recent parsed response, or of the cache on start-up. savaloaclData
     * writes this string back under the key for the current type.
     */
    private String localData = "";


    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_newmessage);
        initIntent();
        initView();
        initRefreshAnimation();
        showRefreshAnimation();
        initLocalData();
        initData();
        imServiceConnector.connect(this);
    }

    @Override
    protected void onDestroy() {
        // The IM connector is released before the base class tears the activity down, mirroring
        // the connect call at the end of onCreate.
        imServiceConnector.disconnect(this);
        super.onDestroy();
    }

    private void initIntent() {
        // getExtras() must return a bundle, because every read here goes through it. The
        // notification id cancelled equals the type value, so opening list 2 clears notification 2
        // only.
        type = getIntent().getExtras().getInt("type");
        noticeType = getIntent().getExtras().getInt("noticeType");
        game_id = getIntent().getExtras().getString("game_id");
        if (type == 1) {
            NotificationManagerPool.getInstance().cancleNotification(1);
            zancount = getIntent().getExtras().getInt("zancount");
        } else if (type == 2) {
            NotificationManagerPool.getInstance().cancleNotification(2);
            fxcount = getIntent().getExtras().getInt("fxcount");
        } else if (type == 3) {
            NotificationManagerPool.getInstance().cancleNotification(3);
            tzcount = getIntent().getExtras().getInt("tzcount");
        }
    }

    private void initView() {
        // Only the adapter for the current type is created, so the other two adapter fields stay
        // null. Each handSuccessData method touches only its own adapter, so the null fields are
        // never reached.
        gzq_listViewPopWindow = new ListViewPopWindow(this);
        tv_biaoti = (TextView) findViewById(R.id.tv_biaoti);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        prl_lv_forall = (PullToRefreshLayout_PullUp) findViewById(R.id.prl_lv_forall);
        lv_forall = (PullableListView) findViewById(R.id.lv_forall);
        if (type == 1) {
            tv_biaoti.setText("赞");
            zanAdapter = new ZanAdapter();
            lv_forall.setAdapter(zanAdapter);
        } else if (type == 2) {
            tv_biaoti.setText("分享");
            fxAdapter = new FxAdapter();
            lv_forall.setAdapter(fxAdapter);
        } else if (type == 3) {
            tv_biaoti.setText("评论");
            tzAdapter = new TzAdapter();
            lv_forall.setAdapter(tzAdapter);
        }
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs after the adapter is attached, because initScroll adds the footer view to the same
        // ListView.
        initListView();
    }

    /**
     * Shared by onCreate and by onActivityResult for request code 10017. Both cases reload page 1
     * and pass isFirstFresh true, so the pull-to-refresh view is always finished when the request
     * ends.
     */
    private void initData() {
        if (type == 1) {
            // R_REFREASH resets page to 1.
            getDataForZan(R_REFREASH, true);
        } else if (type == 2) {
            getDataForFx(R_REFREASH, true);
        } else if (type == 3) {
            getDataForTz(R_REFREASH, true);
        }
    }

    private void initListView() {
        prl_lv_forall.setOnRefreshListener(this);
        initScroll();
        // The list has only a footer and no header, so position equals the index into the current
        // type's list. The popup's click reads that row's set_type and dis_id to choose the delete
        // endpoint.
        lv_forall.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Returning true consumes the long press on the footer, so no popup or delete can
                // target it.
                if (view == footView) {
                    return true;
                }
                gzq_listViewPopWindow.showYiPop(view, "删除", new ListViewPopWindow.PopClick1() {
                    @Override
                    public void firstClick() {
                        if (type == 1) {
                            sendShanchu(zanList.get(position).getSet_type(), zanList.get(position).getDis_id());
                        } else if (type == 2) {
                            sendShanchu(fxList.get(position).getSet_type(), fxList.get(position).getDis_id());
                        } else if (type == 3) {
                            sendShanchu(tzList.get(position).getSet_type(), tzList.get(position).getDis_id());
                        }
                    }
                });
                return true;
            }
        });
        lv_forall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (view == footView) {
                    return;
                }
                // Navigation is blocked while offline. Only a toast is shown, and curposition
                // keeps its old value.
                if (!NetworkHelper.isNetworkConnected()) {
                    ToastHelper.show("网络不给力，请稍候重试");
                } else {
                    curposition = position;
                    if (type == 1) {
                        // Like rows route on set_type "1", "0" and "11" only; any other value does
                        // nothing. Only request code 10017 is acted on in onActivityResult, so
                        // results for 10016 and 1421 are ignored.
                        if ("1".equals(zanList.get(position).getSet_type())) {
                            Intent intent = new Intent(NewMessageTxActivity.this, GongZuoQuanDetailActivity.class);
                            intent.putExtra("id", zanList.get(position).getAlbum_id());
                            intent.putExtra("xiaoxiId", zanList.get(position).getDis_id());
                            intent.putExtra("xiaoxiType", "1");
                            intent.putExtra("fromtype", 0);
                            startActivityForResult(intent, 10017);
                        } else if ("0".equals(zanList.get(position).getSet_type())) {
                            Intent intent = new Intent(NewMessageTxActivity.this, QunXiangCeDetailActivity.class);
                            intent.putExtra("album_id", zanList.get(position).getAlbum_id());
                            intent.putExtra("qunId", zanList.get(position).getGroup_id());
                            intent.putExtra("xiaoxi_id", zanList.get(position).getDis_id());
                            intent.putExtra("settype", "666");
                            startActivityForResult(intent, 10016);
                        } else if ("11".equals(zanList.get(position).getSet_type())) {
                            Intent intent = new Intent(NewMessageTxActivity.this, JianPinDetailActivity.class);
                            intent.putExtra("id", zanList.get(position).getAlbum_id());
                            intent.putExtra("xiaoxiType", "1");
                            intent.putExtra("xiaoxiId", zanList.get(position).getDis_id());
                            intent.putExtra("fromtype", 0);
                            startActivityForResult(intent, 1421);
                        }
                    } else if (type == 2) {
                        if ("8".equals(fxList.get(position).getSet_type())) {
                            Intent intent = new Intent(NewMessageTxActivity.this, GongZuoQuanDetailActivity.class);
                            intent.putExtra("id", fxList.get(position).getSpeak_id());
                            intent.putExtra("xiaoxiType", "2");
                            intent.putExtra("xiaoxiId", fxList.get(position).getDis_id());
                            intent.putExtra("fromtype", 0);
                            intent.putExtra("gu_id", fxList.get(position).getGuid());
                            intent.putExtra("replay_user_id", fxList.get(position).getUser_id());
                            intent.putExtra("replay_user_name", fxList.get(position).getUser_name());
                            intent.putExtra("replay_nick_name", fxList.get(position).getNick_name());
                            intent.putExtra("replay_company", fxList.get(position).getCompanName());
                            intent.putExtra("replay_position", fxList.get(position).getPosition());
                            intent.putExtra("replay_avatar", fxList.get(position).getAvatar());
                            intent.putExtra("replay_is_nm", fxList.get(position).getIs_an());
                            startActivityForResult(intent, 10015);
                        } else if ("9".equals(fxList.get(position).getSet_type())) {
                            Intent intent = new Intent(NewMessageTxActivity.this, ZhaoPinDetailActivity_W.class);
                            intent.putExtra("game_id", fxList.get(position).getSpeak_id());
                            intent.putExtra("user_id", fxList.get(position).getFrom_user_id());
                            startActivity(intent);
                        } else if ("10".equals(fxList.get(position).getSet_type())) {
                            Intent intent = new Intent(NewMessageTxActivity.this, QiuZhiDetailActivity_W.class);
                            intent.putExtra("game_id", fxList.get(position).getSpeak_id());
                            intent.putExtra("user_id", fxList.get(position).getFrom_user_id());
                            startActivity(intent);
                        } else if ("13".equals(fxList.get(position).getSet_type())) {
                            Intent intent = new Intent(NewMessageTxActivity.this, JianPinDetailActivity.class);
                            intent.putExtra("id", fxList.get(position).getSpeak_id());
                            intent.putExtra("xiaoxiType", "2");
                            intent.putExtra("xiaoxiId", fxList.get(position).getDis_id());
                            intent.putExtra("fromtype", 0);
                            intent.putExtra("gu_id", fxList.get(position).getGuid());
                            intent.putExtra("replay_user_id", fxList.get(position).getUser_id());
                            intent.putExtra("replay_user_name", fxList.get(position).getUser_name());
                            intent.putExtra("replay_nick_name", fxList.get(position).getNick_name());
                            intent.putExtra("replay_company", fxList.get(position).getCompanName());
                            intent.putExtra("replay_position", fxList.get(position).getPosition());
                            intent.putExtra("replay_avatar", fxList.get(position).getAvatar());
                            intent.putExtra("replay_is_nm", fxList.get(position).getIs_an());
                            startActivityForResult(intent, 1422);
                        }
                    } else if (type == 3) {
                        // Comment rows route on nine set_type values. Types "4", "6", "15" and
                        // "16" start without a result; the rest use request codes, of which only
                        // 10017 reloads the list.
                        if ("7".equals(tzList.get(position).getSet_type())) {
                            Intent intent = new Intent(NewMessageTxActivity.this, ApplayOrDeliveryActivity.class);
                            intent.putExtra("game_id", tzList.get(position).getRe_id());
                            intent.putExtra("type", 2);
                            intent.putExtra("show_bottom", true);
                            intent.putExtra("need_fresh", false);
                            startActivityForResult(intent, 10001);
                        } else if ("4".equals(tzList.get(position).getSet_type())) {
                            Intent intent = new Intent(NewMessageTxActivity.this, QiuZhiDetailActivity_W.class);
                            intent.putExtra("game_id", tzList.get(position).getSpeak_id());
                            intent.putExtra("user_id", tzList.get(position).getFrom_user_id());
                            startActivity(intent);
                        } else if ("5".equals(tzList.get(position).getSet_type())) {
                            Intent intent = new Intent(NewMessageTxActivity.this, ApplayOrDeliveryActivity.class);
                            intent.putExtra("game_id", tzList.get(position).getRe_id());
                            intent.putExtra("type", 1);
                            intent.putExtra("show_bottom", true);
                            intent.putExtra("need_fresh", false);
                            startActivityForResult(intent, 10018);
                        } else if ("6".equals(tzList.get(position).getSet_type())) {
                            Intent intent = new Intent(NewMessageTxActivity.this, ZhaoPinDetailActivity_W.class);
                            intent.putExtra("game_id", tzList.get(position).getSpeak_id());
                            intent.putExtra("user_id", tzList.get(position).getFrom_user_id());
                            startActivity(intent);
                        } else if ("3".equals(tzList.get(position).getSet_type())) {
                            Intent intent = new Intent(NewMessageTxActivity.this, GongZuoQuanDetailActivity.class);
                            intent.putExtra("id", tzList.get(position).getSpeak_id());
                            intent.putExtra("xiaoxiType", "0");
                            intent.putExtra("xiaoxiId", tzList.get(position).getDis_id());
                            intent.putExtra("fromtype", 0);
                            intent.putExtra("gu_id", tzList.get(position).getGuid());
                            intent.putExtra("replay_user_id", tzList.get(position).getUser_id());
                            intent.putExtra("replay_user_name", tzList.get(position).getUser_name());
                            intent.putExtra("replay_nick_name", tzList.get(position).getNick_name());
                            intent.putExtra("replay_company", tzList.get(position).getCompanName());
                            intent.putExtra("replay_position", tzList.get(position).getPosition());
                            intent.putExtra("replay_avatar", tzList.get(position).getAvatar());
                            intent.putExtra("replay_is_nm", tzList.get(position).getIs_an());
                            startActivityForResult(intent, 10017);
                        } else if ("2".equals(tzList.get(position).getSet_type())) {
                            Intent intent = new Intent(NewMessageTxActivity.this, QunXiangCeDetailActivity.class);
                            intent.putExtra("album_id", tzList.get(position).getSpeak_id());
                            intent.putExtra("qunId", tzList.get(position).getGroup_id());
                            intent.putExtra("xiaoxi_id", tzList.get(position).getDis_id());
                            intent.putExtra("set_type", "0");//群相册
                            intent.putExtra("isCKPL", true);//从评论处跳转过来
                            intent.putExtra("create_user_id", tzList.get(position).getUser_id());
                            intent.putExtra("create_user_name", tzList.get(position).getUser_name());
                            intent.putExtra("create_nick_name", tzList.get(position).getNick_name());
                            intent.putExtra("create_user_compnay", tzList.get(position).getCompanName());
                            intent.putExtra("create_user_position", tzList.get(position).getPosition());
                            intent.putExtra("create_user_avatar", tzList.get(position).getAvatar());
                            startActivityForResult(intent, 10019);
                        } else if ("12".equals(tzList.get(position).getSet_type())) {
                            Intent intent = new Intent(NewMessageTxActivity.this, JianPinDetailActivity.class);
                            intent.putExtra("id", tzList.get(position).getSpeak_id());
                            intent.putExtra("xiaoxiType", "0");
                            intent.putExtra("xiaoxiId", tzList.get(position).getDis_id());
                            intent.putExtra("fromtype", 0);
                            intent.putExtra("gu_id", tzList.get(position).getGuid());
                            intent.putExtra("replay_user_id", tzList.get(position).getUser_id());
                            intent.putExtra("replay_user_name", tzList.get(position).getUser_name());
                            intent.putExtra("replay_nick_name", tzList.get(position).getNick_name());
                            intent.putExtra("replay_company", tzList.get(position).getCompanName());
                            intent.putExtra("replay_position", tzList.get(position).getPosition());
                            intent.putExtra("replay_avatar", tzList.get(position).getAvatar());
                            intent.putExtra("replay_is_nm", tzList.get(position).getIs_an());
                            startActivityForResult(intent, 1423);
                        } else if (tzList.get(position).getSet_type().equals("16")) {
                            // Non-VIP users see the upgrade popup unless the row's user is already
                            // a local friend. A VIP flag is any non-zero int stored under the user
                            // id plus "isVip"; the default 0 counts as non-VIP.
                            if (PreferenceUtils.getInt(H_Util.getUserId() + "isVip", 0) == 0 && !SQLOperator.getInstance().queryFriendBeanByFriendId(tzList.get(position).getUser_id())) {
                                NoVipPopupWindow noVipPopupWindow = new NoVipPopupWindow(NewMessageTxActivity.this);
                                noVipPopupWindow.showWindow();
                            } else {
                                Intent intent = new Intent(NewMessageTxActivity.this, ApplayOrDeliveryActivity.class);
                                intent.putExtra("game_id", tzList.get(position).getRe_id());
                                intent.putExtra("show_bottom", true);
                                intent.putExtra("need_fresh", false);
                                intent.putExtra("type", 2);
                                startActivity(intent);
                            }
                        } else if (tzList.get(position).getSet_type().equals("15")) {
                            Intent intent = new Intent(NewMessageTxActivity.this, ApplayOrDeliveryActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("game_id", tzList.get(position).getRe_id());
                            intent.putExtra("show_bottom", true);
                            intent.putExtra("need_fresh", false);
                            startActivity(intent);
                        }
                    }
                }
            }
        });

    }

    //布局滑动
    public void initScroll() {
        // The spinner starts once here and is restarted when the footer is shown again. Adding the
        // footer and then calling hideFootLoad keeps the footer row in the list but hides its
        // content until the user drags.
        loadMoreAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
        footView = getLayoutInflater().inflate(R.layout.load_foot_view, null);
        ll_layout_all = (LinearLayout) footView.findViewById(R.id.ll_layout_all);
        icon_load = (ImageView) footView.findViewById(R.id.icon_load);
        icon_load.startAnimation(loadMoreAnimation);
        lv_forall.addFooterView(footView);
        hideFootLoad();
        // The subclass replaces onScrollStateChanged with its own footer and load-more logic. It
        // is installed with both pause flags set to true.
        lv_forall.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true) {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // Load-more fires only when three things hold: the scroll stops at the bottom
                    // edge, the footer content is visible (it only becomes visible after a drag),
                    // and the refresh layout is not in state 4. doLoadMore sets state 4, so an
                    // idle scroll during that state will not start a second page load.
                    case SCROLL_STATE_IDLE: //ListView 回到了底部 触发加载更多
                        if (CTools.isListViewReachBottomEdge(lv_forall)) {
                            if (ll_layout_all.getVisibility() == View.VISIBLE &&
                                    4 != prl_lv_forall.getState()) {
                                doLoadMore();
                            }
                        } else {
                            // Stopping anywhere above the bottom hides the footer content again.
                            // The next idle-at-bottom then needs a fresh drag before it can load.
                            ll_layout_all.setVisibility(View.GONE);
                        }
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL: //用户正在拖动 ListView
                        if (ll_layout_all.getVisibility() == View.GONE) {
                            ll_layout_all.setVisibility(View.VISIBLE);
                            // reset() rewinds the animation, so the spinner restarts from its
                            // first frame each time the footer reappears.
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

    private void initLocalData() {
        // The preference file name is the user id followed by a type-specific constant, so each
        // user and list has its own cache. When logged out, sharedPreferences and editor stay
        // null, and the other cache methods check isLogin before using them.
        if (H_Util.isLogin()) {
            if (type == 1) {
                //获取赞的缓存数据
                sharedPreferences = getSharedPreferences(H_Util.getUserId() + dConfig.DB_LOCAL_NEWMESSAGE_ZAN, Context.MODE_PRIVATE);
                editor = sharedPreferences.edit();
            } else if (type == 2) {
                //获取分享的缓存数据
                sharedPreferences = getSharedPreferences(H_Util.getUserId() + dConfig.DB_LOCAL_NEWMESSAGE_FX, Context.MODE_PRIVATE);
                editor = sharedPreferences.edit();
            } else if (type == 3) {
                //获取跟帖的缓存数据
                sharedPreferences = getSharedPreferences(H_Util.getUserId() + dConfig.DB_LOCAL_NEWMESSAGE_TZ, Context.MODE_PRIVATE);
                editor = sharedPreferences.edit();
            }
        }
        // Cleared before reading, so a logged-out user or a missing key leaves it empty and the
        // parse step below is skipped.
        localData = "";
        getLocalData();
    }

    private void getLocalData() {
        if (H_Util.isLogin()) {
            if (type == 1) {
                //获取赞的缓存数据
                localData = sharedPreferences.getString(dConfig.DB_LOCAL_ZAN_NAME, "");
            } else if (type == 2) {
                //获取分享的缓存数据
                localData = sharedPreferences.getString(dConfig.DB_LOCAL_FX_NAME, "");
            } else if (type == 3) {
                //获取跟帖的缓存数据
                localData = sharedPreferences.getString(dConfig.DB_LOCAL_TZ_NAME, "");
            }
        }
        // page is still its initial 1 here, so the handler replaces the list with the cached rows.
        // It also writes the same string back to the cache.
        if (!localData.isEmpty()) {
            if (type == 1) {
                handSuccessData_ZAN(localData);
            } else if (type == 2) {
                handSuccessData_FX(localData);
            } else if (type == 3) {
                handSuccessData_TZ(localData);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 10017 reloads; every other result is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10017:
                    initData();
                    break;
            }
        }
    }

    List<ZanNewMsgBean> zanList = new ArrayList<>();

    /**
     * Builds one bean per element of "list" and merges by page: page 1 replaces the list, a later
     * page appends to it. Then the adapter is pointed at the list and the raw response is cached.
     * optString yields a non-null string for missing keys, so the adapter's equals calls on
     * content_type have something to compare. If "list" is absent or not an array, getJSONArray
     * throws and the catch block runs.
     */
    private void handSuccessData_ZAN(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray list = jsonObject.getJSONArray("list");
            if (list.length() > 0) {
                List<ZanNewMsgBean> tempList = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject zanJson = list.getJSONObject(i);
                    ZanNewMsgBean zanNewMsgBean = new ZanNewMsgBean();
                    String row = zanJson.optString("Row");
                    String album_id = zanJson.optString("album_id");
                    String created_user_id = zanJson.optString("created_user_id");
                    String created_user_name = zanJson.optString("created_user_name");
                    String created_nick_name = zanJson.optString("created_nick_name");
                    String comment_content = zanJson.optString("comment_content");
                    String replay_comment_id = zanJson.optString("replay_comment_id");
                    String replay_user_name = zanJson.optString("replay_user_name");
                    String replay_nick_name = zanJson.optString("replay_nick_name");
                    String replay_user_id = zanJson.optString("replay_user_id");
                    String position = zanJson.optString("position");
                    String companName = zanJson.optString("companName");
                    String avatar = zanJson.optString("avatar");
                    String set_type = zanJson.optString("set_type");
                    String dis_id = zanJson.optString("dis_id");
                    String add_time = zanJson.optString("add_time");
                    String speak_reply = zanJson.optString("speak_reply");
                    String content_type = zanJson.optString("content_type");
                    String speak_content = zanJson.optString("speak_content");
                    String group_id = zanJson.optString("group_id");

                    zanNewMsgBean.setRow(row);
                    zanNewMsgBean.setAlbum_id(album_id);
                    zanNewMsgBean.setCreated_user_id(created_user_id);
                    zanNewMsgBean.setCreated_user_name(created_user_name);
                    zanNewMsgBean.setCreated_nick_name(created_nick_name);
                    zanNewMsgBean.setComment_content(comment_content);
                    zanNewMsgBean.setReplay_comment_id(replay_comment_id);
                    zanNewMsgBean.setReplay_user_name(replay_user_name);
                    zanNewMsgBean.setReplay_nick_name(replay_nick_name);
                    zanNewMsgBean.setReplay_user_id(replay_user_id);
                    zanNewMsgBean.setPosition(position);
                    zanNewMsgBean.setCompanName(companName);
                    zanNewMsgBean.setAvatar(avatar);
                    zanNewMsgBean.setSet_type(set_type);
                    zanNewMsgBean.setDis_id(dis_id);
                    zanNewMsgBean.setAdd_time(add_time);
                    zanNewMsgBean.setSpeak_reply(speak_reply);
                    zanNewMsgBean.setContent_type(content_type);
                    zanNewMsgBean.setSpeak_content(speak_content);
                    zanNewMsgBean.setGroup_id(group_id);
                    tempList.add(zanNewMsgBean);
                }
                // On page 1 the field is given the new list object. setData below hands that same
                // object to the adapter, so later clears and removals made through zanList show
                // after notifyDataSetChanged.
                if (page == 1) {
                    zanList.clear();
                    if (tempList.size() > 0) {
                        zanList = tempList;
                    }
                } else {//加载
                    if (tempList.size() == 0) {
                        page--;
                        ToastHelper.show("数据全部加载完毕");
                    } else {
                        zanList.addAll(tempList);
                    }
                }
                zanAdapter.setData(zanList);
                zanAdapter.notifyDataSetChanged();
            } else {
                // An empty "list" on a later page undoes the increment and reports the end of
                // data. On page 1 it clears the shared list, which empties the rows because the
                // adapter holds the same object.
                if (page != 1) {
                    page--;
                    ToastHelper.show("数据全部加载完毕");
                } else {
                    zanList.clear();
                    zanAdapter.notifyDataSetChanged();
                }
            }
            // Every response that parses is cached, even an empty one. After a load-more, the
            // cache holds only that page's response, and that is what the next start-up shows.
            localData = response;
            savaloaclData();
        } catch (JSONException e) {
            // A malformed response leaves the list as it was and undoes the page increment made
            // before the request. Page 1 is never reduced below 1.
            if (page != 1) {
                page--;
            }
            e.printStackTrace();
        }
    }

    List<FxNewMsgBean> fxList = new ArrayList<>();

    /**
     * Same merge, paging and caching rules as the like handler, with share fields. Text stays
     * encoded here; FxAdapter base64-decodes speak_content when it draws the row.
     */
    private void handSuccessData_FX(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray list = jsonObject.getJSONArray("list");
            if (list.length() > 0) {
                List<FxNewMsgBean> tempList = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject fxJson = list.getJSONObject(i);
                    FxNewMsgBean fxNewMsgBean = new FxNewMsgBean();
                    String row = fxJson.optString("Row");
                    String dis_id = fxJson.optString("dis_id");
                    String user_id = fxJson.optString("user_id");
                    String user_name = fxJson.optString("user_name");
                    String speak_id = fxJson.optString("speak_id");
                    String content_type = fxJson.optString("content_type");
                    String speak_content = fxJson.optString("speak_content");
                    String com_content = fxJson.optString("com_content");
                    String add_time = fxJson.optString("add_time");
                    String img = fxJson.optString("img");
                    String nick_name = fxJson.optString("nick_name");
                    String avatar = fxJson.optString("avatar");
                    String position = fxJson.optString("position");
                    String companName = fxJson.optString("companName");
                    String set_type = fxJson.optString("set_type");
                    String speak_reply = fxJson.optString("speak_reply");
                    String by_user_id = fxJson.optString("by_user_id");
                    String by_user_name = fxJson.optString("by_user_name");
                    String from_user_id = fxJson.optString("from_user_id");
                    String is_an = fxJson.optString("is_an");
                    String guid = fxJson.optString("guid");

                    fxNewMsgBean.setRow(row);
                    fxNewMsgBean.setDis_id(dis_id);
                    fxNewMsgBean.setUser_id(user_id);
                    fxNewMsgBean.setUser_name(user_name);
                    fxNewMsgBean.setSpeak_id(speak_id);
                    fxNewMsgBean.setContent_type(content_type);
                    fxNewMsgBean.setSpeak_content(speak_content);
                    fxNewMsgBean.setCom_content(com_content);
                    fxNewMsgBean.setAdd_time(add_time);
                    fxNewMsgBean.setImg(img);
                    fxNewMsgBean.setNick_name(nick_name);
                    fxNewMsgBean.setAvatar(avatar);
                    fxNewMsgBean.setPosition(position);
                    fxNewMsgBean.setCompanName(companName);
                    fxNewMsgBean.setSet_type(set_type);
                    fxNewMsgBean.setSpeak_reply(speak_reply);
                    fxNewMsgBean.setBy_user_id(by_user_id);
                    fxNewMsgBean.setBy_user_name(by_user_name);
                    fxNewMsgBean.setFrom_user_id(from_user_id);
                    fxNewMsgBean.setIs_an(is_an);
                    fxNewMsgBean.setGuid(guid);
                    tempList.add(fxNewMsgBean);
                }
                if (page == 1) {
                    fxList.clear();
                    if (tempList.size() > 0) {
                        fxList = tempList;
                    }
                } else {//加载
                    if (tempList.size() == 0) {
                        page--;
                        ToastHelper.show("数据全部加载完毕");
                    } else {
                        fxList.addAll(tempList);
                    }
                }
                fxAdapter.setData(fxList);
                fxAdapter.notifyDataSetChanged();
            } else {
                if (page != 1) {
                    page--;
                    ToastHelper.show("数据全部加载完毕");
                } else {
                    fxList.clear();
                    fxAdapter.notifyDataSetChanged();
                }
            }
            localData = response;
            savaloaclData();
        } catch (JSONException e) {
            if (page != 1) {
                page--;
            }
            e.printStackTrace();
        }
    }

    private List<TzNewMsgBean> tzList = new ArrayList<>();

    /**
     * Same merge, paging and caching rules as the other two handlers, with comment fields plus
     * re_id and group_id.
     */
    private void handSuccessData_TZ(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray list = jsonObject.getJSONArray("list");
            if (list.length() > 0) {
                List<TzNewMsgBean> tempBean = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject tzJson = list.getJSONObject(i);
                    TzNewMsgBean tzNewMsgBean = new TzNewMsgBean();
                    String row = tzJson.optString("Row");
                    String dis_id = tzJson.optString("dis_id");
                    String user_id = tzJson.optString("user_id");
                    String user_name = tzJson.optString("user_name");
                    String speak_id = tzJson.optString("speak_id");
                    String content_type = tzJson.optString("content_type");
                    String speak_content = tzJson.optString("speak_content");
                    String com_content = tzJson.optString("com_content");
                    String add_time = tzJson.optString("add_time");
                    String img = tzJson.optString("img");
                    String nick_name = tzJson.optString("nick_name");
                    String avatar = tzJson.optString("avatar");
                    String position = tzJson.optString("position");
                    String companName = tzJson.optString("companName");
                    String set_type = tzJson.optString("set_type");
                    String speak_reply = tzJson.optString("speak_reply");
                    String by_user_id = tzJson.optString("by_user_id");
                    String by_user_name = tzJson.optString("by_user_name");
                    String from_user_id = tzJson.optString("from_user_id");
                    String is_an = tzJson.optString("is_an");
                    String guid = tzJson.optString("guid");
                    String re_id = tzJson.optString("re_id");
                    String group_id = tzJson.optString("group_id");
                    tzNewMsgBean.setRow(row);
                    tzNewMsgBean.setDis_id(dis_id);
                    tzNewMsgBean.setUser_id(user_id);
                    tzNewMsgBean.setUser_name(user_name);
                    tzNewMsgBean.setSpeak_id(speak_id);
                    tzNewMsgBean.setContent_type(content_type);
                    tzNewMsgBean.setSpeak_content(speak_content);
                    // com_content is decoded once while parsing. TzAdapter therefore shows it as
                    // is, while speak_content is still decoded at display time.
                    tzNewMsgBean.setCom_content(H_Util.Base64Decode(com_content));
                    tzNewMsgBean.setAdd_time(add_time);
                    tzNewMsgBean.setImg(img);
                    tzNewMsgBean.setNick_name(nick_name);
                    tzNewMsgBean.setAvatar(avatar);
                    tzNewMsgBean.setPosition(position);
                    tzNewMsgBean.setCompanName(companName);
                    tzNewMsgBean.setSet_type(set_type);
                    tzNewMsgBean.setSpeak_reply(speak_reply);
                    tzNewMsgBean.setBy_user_id(by_user_id);
                    tzNewMsgBean.setBy_user_name(by_user_name);
                    tzNewMsgBean.setFrom_user_id(from_user_id);
                    tzNewMsgBean.setIs_an(is_an);
                    tzNewMsgBean.setGuid(guid);
                    tzNewMsgBean.setRe_id(re_id);
                    tzNewMsgBean.setGroup_id(group_id);
                    tempBean.add(tzNewMsgBean);
                }
                if (page == 1) {
                    tzList.clear();
                    if (tempBean.size() > 0) {
                        tzList = tempBean;
                    }
                } else {//加载
                    if (tempBean.size() == 0) {
                        page--;
                        ToastHelper.show("数据全部加载完毕");
                    } else {
                        tzList.addAll(tempBean);
                    }
                }
                tzAdapter.setData(tzList);
                tzAdapter.notifyDataSetChanged();
            } else {
                if (page != 1) {
                    page--;
                    ToastHelper.show("数据全部加载完毕");
                } else {
                    tzList.clear();
                    tzAdapter.notifyDataSetChanged();
                }
            }
            localData = response;
            savaloaclData();
        } catch (JSONException e) {
            if (page != 1) {
                page--;
            }
            e.printStackTrace();
        }
    }

    /**
     * Writes only when logged in. That matches initLocalData, which creates the editor only in
     * that case. commit() writes synchronously on the calling thread.
     */
    private void savaloaclData() {
        if (H_Util.isLogin()) {
            if (type == 1) {
                editor.putString(dConfig.DB_LOCAL_ZAN_NAME, localData);
                editor.commit();
            } else if (type == 2) {
                editor.putString(dConfig.DB_LOCAL_FX_NAME, localData);
                editor.commit();
            } else if (type == 3) {
                editor.putString(dConfig.DB_LOCAL_TZ_NAME, localData);
                editor.commit();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Moves page before the request so the callbacks see the page that was asked for: a refresh
     * sets it to 1, any other loadType adds one. finish() runs for every outcome, stopping the
     * header spinner. With isFirstFresh true it also ends the pull view and hides the footer.
     */
    private void getDataForZan(int loadType, final boolean isFirstFresh) {
        if (loadType == R_REFREASH) {
            page = 1;
        } else {
            page++;
        }
        FenvoLixRequest.getInstance().getDataForZan(zancount, page, new HttpBack() {
            @Override
            public void success(String response) {
                handSuccessData_ZAN(response);
            }

            @Override
            public void failed(String response) {
                // A failed request only undoes the increment. No toast is shown, and the list and
                // cache stay unchanged.
                if (page != 1) {
                    page--;
                }
            }

            @Override
            public void finish() {
                hideRefreshAnimation();
                if (isFirstFresh) {
                    finishiRefreashView();
                }
            }
        });
    }

    /**
     * Same paging and callback flow as getDataForZan, sending fxcount and parsing with
     * handSuccessData_FX.
     */
    private void getDataForFx(int loadType, final boolean isFirstFresh) {
        if (loadType == R_REFREASH) {
            page = 1;
        } else {
            page++;
        }
        FenvoLixRequest.getInstance().getDataForFx(
                fxcount,
                page,
                new HttpBack() {
                    @Override
                    public void success(String response) {
                        handSuccessData_FX(response);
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
                        if (isFirstFresh) {
                            finishiRefreashView();
                        }
                    }
                });
    }

    /**
     * Same paging and callback flow as getDataForZan, sending tzcount and parsing with
     * handSuccessData_TZ.
     */
    private void getDataForTz(int loadType, final boolean isFirstFresh) {
        if (loadType == R_REFREASH) {
            page = 1;
        } else {
            page++;
        }
        FenvoLixRequest.getInstance().getDataForTz(
                tzcount, page,
                new HttpBack() {
                    @Override
                    public void success(String response) {
                        handSuccessData_TZ(response);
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
                        if (isFirstFresh) {
                            finishiRefreashView();
                        }
                    }
                });
    }

    /**
     * 删除信息请求
     */
    private void sendShanchu(String msg_type, final String msg_id) {
        // Picks the endpoint from the row's set_type. Types "7", "6" and "9" use delJobMsg; "4",
        // "5" and "10" use delReMsg; "0" and "2" use delAlbumMsg. Types "11", "12" and "13" go to
        // deleteJianPin and return early. Anything else, such as "1", "3" or "8", uses delMsg on a
        // different path.
        String action;
        String url;
        if ("7".equals(msg_type) || "6".equals(msg_type) || "9".equals(msg_type)) {//职位
            action = "delJobMsg";
            url = "/msg/delmsg.ashx";
        } else if ("4".equals(msg_type) || "5".equals(msg_type) || "10".equals(msg_type)) {//简历
            action = "delReMsg";
            url = "/msg/delmsg.ashx";
        } else if ("0".equals(msg_type) || "2".equals(msg_type)) {
            action = "delAlbumMsg";  //群相册
            url = "/msg/delmsg.ashx";
        } else if ("13".equals(msg_type) || "11".equals(msg_type) || "12".equals(msg_type)) {//删除精聘
            deleteJianPin(msg_type, msg_id);
            return;
        } else {
            action = "delMsg";
            url = "/android/speak_manage.ashx";
        }
        // Derives the type code sent with the delete from the action, the list type and the
        // set_type. Examples: a comment row with set_type "6" gives delJobMsg with code "0", while
        // a share row with set_type "9" gives "2". In the delMsg branch, "1" maps to "1", "3" to
        // "0", and others such as "8" to "2".
        String msg_tytpe_new;
        if ("delJobMsg".equals(action)) {
            if (type == 2) {
                msg_tytpe_new = "2";
            } else if ("6".equals(msg_type)) {
                msg_tytpe_new = "0";
            } else {
                msg_tytpe_new = "1";
            }
        } else if ("delReMsg".equals(action)) {
            if (type == 2) {
                msg_tytpe_new = "2";
            } else if ("4".equals(msg_type)) {
                msg_tytpe_new = "0";
            } else {
                msg_tytpe_new = "1";
            }
        } else if ("delAlbumMsg".equals(action)) {
            // For album deletes the list type alone decides: the like list sends "1", any other
            // list sends "0".
            if (type == 1) {
                msg_tytpe_new = "1";
            } else {
                msg_tytpe_new = "0";
            }
        } else {
            if (msg_type.equals("1")) {  //动态
                msg_tytpe_new = "1";
            } else if (msg_type.equals("3")) {
                msg_tytpe_new = "0";
            } else {
                msg_tytpe_new = "2";
            }
        }
        FenvoLixRequest.getInstance().sendDelXiaoXi(
                msg_tytpe_new,
                msg_id,
                action,
                url,
                new HttpBack() {
                    @Override
                    public void success(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String info = jsonObject.optString("info");
                            // The reply is treated as success unless its "info" field equals that
                            // exact failure text. A body without "info" therefore counts as
                            // success.
                            if ("删除失败！".equals(info)) {
                                ToastHelper.show("删除失败！");
                            } else {
                                // A msg_id of "0" clears the whole list. Long-press passes the
                                // row's dis_id, so this branch runs only when that dis_id is "0".
                                // It also re-enables pull-up and removes the footer.
                                if (msg_id.equals("0")) {
                                    if (type == 1) {
                                        zanList.clear();
                                        prl_lv_forall.setCanPullUp();
                                        if (lv_forall.getFooterViewsCount() > 0) {
                                            lv_forall.removeFooterView(footView);
                                        }
                                        zanAdapter.notifyDataSetChanged();
                                    } else if (type == 2) {
                                        fxList.clear();
                                        prl_lv_forall.setCanPullUp();
                                        if (lv_forall.getFooterViewsCount() > 0) {
                                            lv_forall.removeFooterView(footView);
                                        }
                                        fxAdapter.notifyDataSetChanged();
                                    } else if (type == 3) {
                                        tzList.clear();
                                        prl_lv_forall.setCanPullUp();
                                        if (lv_forall.getFooterViewsCount() > 0) {
                                            lv_forall.removeFooterView(footView);
                                        }
                                        tzAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    if (type == 1) {
                                        // Removes only the first row whose dis_id matches and then
                                        // stops. Duplicates further down stay, and an id with no
                                        // match leaves the list unchanged. The cache is not
                                        // rewritten here.
                                        for (int i = 0; i < zanList.size(); i++) {
                                            if (msg_id.equals(zanList.get(i).getDis_id())) {
                                                zanList.remove(i);
                                                break;
                                            }
                                        }
                                        zanAdapter.setData(zanList);
                                        zanAdapter.notifyDataSetChanged();
                                    } else if (type == 2) {
                                        for (int i = 0; i < fxList.size(); i++) {
                                            if (msg_id.equals(fxList.get(i).getDis_id())) {
                                                fxList.remove(i);
                                                break;
                                            }
                                        }
                                        fxAdapter.setData(fxList);
                                        fxAdapter.notifyDataSetChanged();
                                    } else if (type == 3) {
                                        for (int i = 0; i < tzList.size(); i++) {
                                            if (msg_id.equals(tzList.get(i).getDis_id())) {
                                                tzList.remove(i);
                                                break;
                                            }
                                        }
                                        tzAdapter.setData(tzList);
                                        tzAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // A reply that is not valid JSON is reported as a failed delete and
                            // the list stays as it was.
                            ToastHelper.show("删除失败！");
                            e.printStackTrace();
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

    /**
     * 删除精聘消息
     */
    private void deleteJianPin(String mtype, final String msg_id) {
        // Sends the set_type and dis_id unchanged to the jianpin delete endpoint. It handles the
        // reply exactly as sendShanchu does: a matching failure text shows a toast, "0" clears the
        // list, and any other id removes the first match.
        FenvoLixRequest.getInstance().sendDelJianPinXiaoXi(
                mtype,
                msg_id,
                new HttpBack() {
                    @Override
                    public void success(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String info = jsonObject.optString("info");
                            if ("删除失败！".equals(info)) {
                                ToastHelper.show("删除失败！");
                            } else {
                                if (msg_id.equals("0")) {
                                    if (type == 1) {
                                        zanList.clear();
                                        prl_lv_forall.setCanPullUp();
                                        if (lv_forall.getFooterViewsCount() > 0) {
                                            lv_forall.removeFooterView(footView);
                                        }
                                        zanAdapter.notifyDataSetChanged();
                                    } else if (type == 2) {
                                        fxList.clear();
                                        prl_lv_forall.setCanPullUp();
                                        if (lv_forall.getFooterViewsCount() > 0) {
                                            lv_forall.removeFooterView(footView);
                                        }
                                        fxAdapter.notifyDataSetChanged();
                                    } else if (type == 3) {
                                        tzList.clear();
                                        prl_lv_forall.setCanPullUp();
                                        if (lv_forall.getFooterViewsCount() > 0) {
                                            lv_forall.removeFooterView(footView);
                                        }
                                        tzAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    if (type == 1) {
                                        for (int i = 0; i < zanList.size(); i++) {
                                            if (msg_id.equals(zanList.get(i).getDis_id())) {
                                                zanList.remove(i);
                                                break;
                                            }
                                        }
                                        zanAdapter.setData(zanList);
                                        zanAdapter.notifyDataSetChanged();
                                    } else if (type == 2) {
                                        for (int i = 0; i < fxList.size(); i++) {
                                            if (msg_id.equals(fxList.get(i).getDis_id())) {
                                                fxList.remove(i);
                                                break;
                                            }
                                        }
                                        fxAdapter.setData(fxList);
                                        fxAdapter.notifyDataSetChanged();
                                    } else if (type == 3) {
                                        for (int i = 0; i < tzList.size(); i++) {
                                            if (msg_id.equals(tzList.get(i).getDis_id())) {
                                                tzList.remove(i);
                                                break;
                                            }
                                        }
                                        tzAdapter.setData(tzList);
                                        tzAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            ToastHelper.show("删除失败！");
                            e.printStackTrace();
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
    public void onRefresh(PullToRefreshLayout_PullUp pullToRefreshLayout) {
        showRefreshAnimation();
        if (type == 1) {
            getDataForZan(R_REFREASH, true);
        } else if (type == 2) {
            getDataForFx(R_REFREASH, true);
        } else if (type == 3) {
            getDataForTz(R_REFREASH, true);
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout_PullUp pullToRefreshLayout) {
        // Pull-up from the layout and the idle-at-bottom scroll check both go through doLoadMore.
        doLoadMore();
    }

    /**
     * Sends the next-page request, then puts the refresh layout into state 4. The scroll listener
     * checks for that state to avoid a duplicate load; finish() later calls refreshFinish(0).
     */
    public void doLoadMore() {
        if (type == 1) {
            getDataForZan(R_LOADMORE, true);
        } else if (type == 2) {
            getDataForFx(R_LOADMORE, true);
        } else if (type == 3) {
            getDataForTz(R_LOADMORE, true);
        }
        prl_lv_forall.changeState(4);
    }

    /**
     * The null check lets this run safely before initScroll has looked up the footer layout.
     */
    public void hideFootLoad() {
        if (ll_layout_all != null) {
            ll_layout_all.setVisibility(View.GONE);
        }
    }

    /**
     * The linear interpolator gives the loaded rotation a constant speed.
     */
    public void initRefreshAnimation() {
        refreshing_icon = (ImageView) findViewById(R.id.refreshing_icon);
        refreshing_icon.clearAnimation();
        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
        LinearInterpolator lir = new LinearInterpolator();
        refreshingAnimation.setInterpolator(lir);
    }

    /**
     * Starts the spin only if the icon is hidden. Repeated calls while a request is running
     * therefore do not restart it.
     */
    public void showRefreshAnimation() {
        if (refreshing_icon.getVisibility() == View.GONE) {
            refreshing_icon.setVisibility(View.VISIBLE);
            refreshing_icon.startAnimation(refreshingAnimation);
        }
    }

    /**
     * The animation is cleared before hiding, so a hidden icon is not left animating. Like show,
     * it acts only on a change of state.
     */
    public void hideRefreshAnimation() {
        if (refreshing_icon.getVisibility() == View.VISIBLE) {
            refreshing_icon.clearAnimation();
            refreshing_icon.setVisibility(View.GONE);
        }
    }

    /**
     * Called from every request's finish() because each caller passes isFirstFresh true. It ends
     * the pull gesture and hides the footer spinner together.
     */
    public void finishiRefreashView() {
        prl_lv_forall.refreshFinish(0);
        hideFootLoad();
    }

    /**
     * Draws like rows from whatever list setData last supplied; it starts with its own empty list.
     * getItemId returns the position, so ids are not stable across refreshes.
     */
    private class ZanAdapter extends BaseAdapter {
        List<ZanNewMsgBean> mData = new ArrayList<>();

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Recycled rows reuse the tagged ViewHolder. Every visibility and text is reset on each
         * bind, so no state carries over from the row that was there before.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.item_newmsg_zan, null);
                viewHolder.iv_touxiang = (ImageView) convertView.findViewById(R.id.iv_touxiang);
                viewHolder.iv_right_tupian = (RoundAngleImageView) convertView.findViewById(R.id.iv_right_tupian);
                viewHolder.iv_bofang = (ImageView) convertView.findViewById(R.id.iv_bofang);
                viewHolder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
                viewHolder.tv_zhiwei = (TextView) convertView.findViewById(R.id.tv_zhiwei);
                viewHolder.tv_gongsi = (TextView) convertView.findViewById(R.id.tv_gongsi);
                viewHolder.tv_shijian = (TextView) convertView.findViewById(R.id.tv_shijian);
                viewHolder.tv_right_wenzi = (TextView) convertView.findViewById(R.id.tv_right_wenzi);
                viewHolder.iv_zan = (ImageView) convertView.findViewById(R.id.iv_zan);
                viewHolder.rl_com_pos = (RelativeLayout) convertView.findViewById(R.id.rl_com_pos);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            ImageUtil.showAvataImage(mData.get(position).getAvatar(), viewHolder.iv_touxiang);
            viewHolder.tv_username.setText(mData.get(position).getCreated_nick_name());
            viewHolder.tv_zhiwei.setText(mData.get(position).getPosition());
            viewHolder.tv_gongsi.setText(mData.get(position).getCompanName());
            viewHolder.tv_shijian.setText(mData.get(position).getAdd_time());
            // content_type "1" shows base64-decoded text with emoji scaled to 0.6. "2" shows a
            // thumbnail built from speak_content. Any other value shows the thumbnail plus the
            // iv_bofang overlay.
            if (mData.get(position).getContent_type().equals("1")) {
                viewHolder.tv_right_wenzi.setVisibility(View.VISIBLE);
                viewHolder.iv_right_tupian.setVisibility(View.GONE);
                viewHolder.iv_bofang.setVisibility(View.GONE);
                viewHolder.tv_right_wenzi.setText(Emoparser.getInstance(NewMessageTxActivity.this).emoCharsequence(""
                        + H_Util.Base64Decode(mData.get(position).getSpeak_content()), 0.6f));
            } else if (mData.get(position).getContent_type().equals("2")) {
                viewHolder.tv_right_wenzi.setVisibility(View.GONE);
                viewHolder.iv_right_tupian.setVisibility(View.VISIBLE);
                ImageUtil.showThumbImage(mData.get(position).getSpeak_content(), viewHolder.iv_right_tupian);
                viewHolder.iv_bofang.setVisibility(View.GONE);
            } else {
                viewHolder.tv_right_wenzi.setVisibility(View.GONE);
                viewHolder.iv_right_tupian.setVisibility(View.VISIBLE);
                ImageUtil.showThumbImage(mData.get(position).getSpeak_content(), viewHolder.iv_right_tupian);
                viewHolder.iv_bofang.setVisibility(View.VISIBLE);
            }
            viewHolder.iv_zan.setVisibility(View.VISIBLE);

            // Listeners are reattached on every bind and capture this call's position, so a
            // recycled view always opens the profile of the row it currently shows.
            viewHolder.tv_username.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NetworkHelper.isNetworkConnected()) {
                        ToastHelper.show("网络不给力，请稍候重试");
                    } else {
                        // The name tap passes the creator's user_name, while the avatar tap below
                        // passes created_nick_name in the same argument slot.
                        H_Util.gotoGeRenZiLiao(NewMessageTxActivity.this, mData.get(position).getCreated_user_id(), mData.get(position).getCreated_user_name());
                    }
                }
            });
            viewHolder.iv_touxiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NetworkHelper.isNetworkConnected()) {
                        ToastHelper.show("网络不给力，请稍候重试");
                    } else {
                        H_Util.gotoGeRenZiLiao(NewMessageTxActivity.this, mData.get(position).getCreated_user_id(), mData.get(position).getCreated_nick_name());
                    }
                }
            });
            return convertView;
        }

        /**
         * Keeps the caller's list object itself, so changes the activity makes to that list show
         * after notifyDataSetChanged.
         */
        public void setData(List<ZanNewMsgBean> zanList) {
            mData = zanList;
        }

        class ViewHolder {
            ImageView iv_touxiang, iv_bofang;
            RoundAngleImageView iv_right_tupian;
            TextView tv_username, tv_zhiwei, tv_gongsi, tv_shijian, tv_right_wenzi;
            ImageView iv_zan;
            RelativeLayout rl_com_pos;
        }
    }


    /**
     * Draws share rows. The centre label is always the fixed share text, and taps on the name or
     * avatar are skipped for rows whose is_an is "0".
     */
    private class FxAdapter extends BaseAdapter {
        private List<FxNewMsgBean> mList = new ArrayList<>();

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            FxAdapter.ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new FxAdapter.ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.item_newmsg_fx, null);
                viewHolder.iv_touxiang = (ImageView) convertView.findViewById(R.id.iv_touxiang);
                viewHolder.iv_right_tupian = (RoundAngleImageView) convertView.findViewById(R.id.iv_right_tupian);
                viewHolder.iv_bofang = (ImageView) convertView.findViewById(R.id.iv_bofang);
                viewHolder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
                viewHolder.tv_zhiwei = (TextView) convertView.findViewById(R.id.tv_zhiwei);
                viewHolder.tv_gongsi = (TextView) convertView.findViewById(R.id.tv_gongsi);
                viewHolder.tv_shijian = (TextView) convertView.findViewById(R.id.tv_shijian);
                viewHolder.tv_right_wenzi = (TextView) convertView.findViewById(R.id.tv_right_wenzi);
                viewHolder.tv_center = (TextView) convertView.findViewById(R.id.tv_center);
                viewHolder.rl_com_pos = (RelativeLayout) convertView.findViewById(R.id.rl_com_pos);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (FxAdapter.ViewHolder) convertView.getTag();
            }
            viewHolder.rl_com_pos.setVisibility(View.VISIBLE);
            ImageUtil.showAvataImage(mList.get(position).getAvatar(), viewHolder.iv_touxiang);
            viewHolder.tv_username.setText(mList.get(position).getNick_name());
            viewHolder.tv_zhiwei.setText(mList.get(position).getPosition());
            viewHolder.tv_gongsi.setText(mList.get(position).getCompanName());
            viewHolder.tv_shijian.setText(mList.get(position).getAdd_time());
            if (mList.get(position).getContent_type().equals("1")) {
                viewHolder.tv_right_wenzi.setVisibility(View.VISIBLE);
                viewHolder.iv_right_tupian.setVisibility(View.GONE);
                viewHolder.tv_right_wenzi.setText(Emoparser.getInstance(NewMessageTxActivity.this).emoCharsequence(""
                        + H_Util.Base64Decode(mList.get(position).getSpeak_content()), 0.6f));
                viewHolder.iv_bofang.setVisibility(View.GONE);
            } else if (mList.get(position).getContent_type().equals("2")) {
                viewHolder.tv_right_wenzi.setVisibility(View.GONE);
                viewHolder.iv_right_tupian.setVisibility(View.VISIBLE);
                viewHolder.iv_bofang.setVisibility(View.GONE);
                if ("8".equals(mList.get(position).getSet_type())) {
                    // img is used as the thumbnail only when it is non-null and at least 4
                    // characters long; otherwise speak_content is used. Example: an img of "abc"
                    // falls back to speak_content. Both set_type branches apply the same rule.
                    if (mList.get(position).getImg() != null && mList.get(position).getImg().length() >= 4) {
                        ImageUtil.showThumbImage(mList.get(position).getImg(), viewHolder.iv_right_tupian);
                    } else {
                        ImageUtil.showThumbImage(mList.get(position).getSpeak_content(), viewHolder.iv_right_tupian);
                    }
                } else {
                    if (mList.get(position).getImg() != null && mList.get(position).getImg().length() >= 4) {
                        ImageUtil.showThumbImage(mList.get(position).getImg(), viewHolder.iv_right_tupian);
                    } else {
                        ImageUtil.showThumbImage(mList.get(position).getSpeak_content(), viewHolder.iv_right_tupian);
                    }
                }
            } else {
                viewHolder.tv_right_wenzi.setVisibility(View.GONE);
                viewHolder.iv_right_tupian.setVisibility(View.VISIBLE);
                viewHolder.iv_bofang.setVisibility(View.VISIBLE);
                if ("8".equals(mList.get(position).getSet_type())) {
                    if (mList.get(position).getImg() != null && mList.get(position).getImg().length() >= 4) {
                        ImageUtil.showThumbImage(mList.get(position).getImg(), viewHolder.iv_right_tupian);
                    } else {
                        ImageUtil.showThumbImage(mList.get(position).getSpeak_content(), viewHolder.iv_right_tupian);
                    }
                } else {
                    if (mList.get(position).getImg() != null && mList.get(position).getImg().length() >= 4) {
                        ImageUtil.showThumbImage(mList.get(position).getImg(), viewHolder.iv_right_tupian);
                    } else {
                        ImageUtil.showThumbImage(mList.get(position).getSpeak_content(), viewHolder.iv_right_tupian);
                    }
                }
            }

            viewHolder.tv_center.setVisibility(View.VISIBLE);
            viewHolder.tv_center.setText("分享");

            viewHolder.tv_username.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NetworkHelper.isNetworkConnected()) {
                        ToastHelper.show("网络不给力，请稍候重试");
                    } else if (!"0".equals(mList.get(position).getIs_an())) {
                        H_Util.gotoGeRenZiLiao(NewMessageTxActivity.this, mList.get(position).getUser_id(), mList.get(position).getUser_name());
                    }
                }
            });
            viewHolder.iv_touxiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NetworkHelper.isNetworkConnected()) {
                        ToastHelper.show("网络不给力，请稍候重试");
                    } else if (!"0".equals(mList.get(position).getIs_an())) {
                        H_Util.gotoGeRenZiLiao(NewMessageTxActivity.this, mList.get(position).getUser_id(), mList.get(position).getNick_name());
                    }
                }
            });
            return convertView;
        }

        private void setData(List<FxNewMsgBean> newData) {
            mList = newData;
        }

        class ViewHolder {
            ImageView iv_touxiang;
            ImageView iv_bofang;
            RoundAngleImageView iv_right_tupian;
            TextView tv_username;
            TextView tv_zhiwei;
            TextView tv_gongsi;
            TextView tv_shijian;
            TextView tv_right_wenzi;
            TextView tv_center;
            RelativeLayout rl_com_pos;
        }
    }

    /**
     * Draws comment rows. The centre text is chosen by set_type: a relabelled summary, the raw
     * speak_content, or the comment itself with an optional reply prefix. Profile taps are gated
     * by friendship, self or VIP for set_type "4" and "16".
     */
    private class TzAdapter extends BaseAdapter {
        private List<TzNewMsgBean> mList = new ArrayList<>();

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.item_newmsg_tz, null);
                viewHolder.iv_touxiang = (ImageView) convertView.findViewById(R.id.iv_touxiang);
                viewHolder.iv_right_tupian = (RoundAngleImageView) convertView.findViewById(R.id.iv_right_tupian);
                viewHolder.iv_bofang = (ImageView) convertView.findViewById(R.id.iv_bofang);
                viewHolder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
                viewHolder.tv_zhiwei = (TextView) convertView.findViewById(R.id.tv_zhiwei);
                viewHolder.tv_gongsi = (TextView) convertView.findViewById(R.id.tv_gongsi);
                viewHolder.tv_shijian = (TextView) convertView.findViewById(R.id.tv_shijian);
                viewHolder.tv_right_wenzi = (TextView) convertView.findViewById(R.id.tv_right_wenzi);
                viewHolder.tv_center = (TextView) convertView.findViewById(R.id.tv_center);
                viewHolder.rl_com_pos = (RelativeLayout) convertView.findViewById(R.id.rl_com_pos);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.rl_com_pos.setVisibility(View.VISIBLE);
            ImageUtil.showAvataImage(mList.get(position).getAvatar(), viewHolder.iv_touxiang);
            viewHolder.tv_username.setText(mList.get(position).getNick_name());
            viewHolder.tv_zhiwei.setText(mList.get(position).getPosition());
            viewHolder.tv_gongsi.setText(mList.get(position).getCompanName());
            viewHolder.tv_shijian.setText(mList.get(position).getAdd_time());

            if (mList.get(position).getContent_type().equals("1")) {
                viewHolder.tv_right_wenzi.setVisibility(View.VISIBLE);
                viewHolder.iv_right_tupian.setVisibility(View.GONE);
                viewHolder.tv_right_wenzi.setText(Emoparser.getInstance(NewMessageTxActivity.this).emoCharsequence(""
                        + H_Util.Base64Decode(mList.get(position).getSpeak_content()), 0.6f));
                viewHolder.iv_bofang.setVisibility(View.GONE);
            } else if (mList.get(position).getContent_type().equals("2")) {
                viewHolder.tv_right_wenzi.setVisibility(View.GONE);
                viewHolder.iv_right_tupian.setVisibility(View.VISIBLE);
                viewHolder.iv_bofang.setVisibility(View.GONE);
                // For image content, set_type "0", "1", "2", "3" and "8" take the thumbnail from
                // speak_content; every other type takes it from img.
                if ("0".equals(mList.get(position).getSet_type()) || "1".equals(mList.get(position).getSet_type())
                        || "2".equals(mList.get(position).getSet_type()) || "3".equals(mList.get(position).getSet_type())
                        || "8".equals(mList.get(position).getSet_type())) {
                    ImageUtil.showThumbImage(mList.get(position).getSpeak_content(), viewHolder.iv_right_tupian);
                } else {
                    ImageUtil.showThumbImage(mList.get(position).getImg(), viewHolder.iv_right_tupian);
                }
            } else {
                viewHolder.tv_right_wenzi.setVisibility(View.GONE);
                viewHolder.iv_right_tupian.setVisibility(View.VISIBLE);
                viewHolder.iv_bofang.setVisibility(View.VISIBLE);
                ImageUtil.showThumbImage(mList.get(position).getSpeak_content(), viewHolder.iv_right_tupian);
            }
            viewHolder.tv_center.setVisibility(View.VISIBLE);

            if ("5".equals(mList.get(position).getSet_type()) || "7".equals(mList.get(position).getSet_type())) {
                String speak_content = mList.get(position).getSpeak_content();
                String newContent = speak_content;
                // Example: the text "求职：ABC" gives "求职申请: 【ABC】". The +3 skips the three
                // characters of the label itself, and text before the label is dropped. If neither
                // label is present, the content is shown unchanged.
                if (speak_content.contains("求职：")) {
                    // The text after the full-width colon label (the app writes it as a prefix,
                    // "求职：" + position) is wrapped in 【】.
                    newContent = "求职申请: 【" + speak_content.substring(speak_content.indexOf("求职：") + 3) + "】";
                } else if (speak_content.contains("招聘：")) {
                    newContent = "企业招聘: 【" + speak_content.substring(speak_content.indexOf("招聘：") + 3) + "】";
                }
                viewHolder.tv_center.setText(newContent);
            } else if (mList.get(position).getSet_type().equals("16") || mList.get(position).getSet_type().equals("15")) {
                viewHolder.tv_center.setText(mList.get(position).getSpeak_content());
            } else {
                // The reply prefix is added only when speak_reply is "1" and the replied-to user
                // is not the current user. A reply aimed at oneself shows just the comment.
                if (mList.get(position).getSpeak_reply().equals("1") && !(mList.get(position).getBy_user_id().equals(H_Util.getUserId()))) {
                    SpannableString replySpan = Emoparser.getInstance(NewMessageTxActivity.this).emoCharsequence("回复 " + mList.get(position).getBy_user_name() + ": " + mList.get(position).getCom_content(), 0.6f);
                    // "回复 " is three characters long, so the colour runs from index 3 for the
                    // length of the name. Example: by_user_name "abc" colours indices 3 to 6,
                    // exclusive at both ends.
                    replySpan.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")), 3, mList.get(position).getBy_user_name().length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.tv_center.setText(replySpan);
                } else {
                    viewHolder.tv_center.setText(Emoparser.getInstance(NewMessageTxActivity.this).emoCharsequence(mList.get(position).getCom_content(), 0.6f));
                }
            }

            viewHolder.tv_username.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NetworkHelper.isNetworkConnected()) {
                        ToastHelper.show("网络不给力，请稍候重试");
                    } else {
                        // An is_an of "0" deliberately leaves the tap without effect.
                        if ("0".equals(mList.get(position).getIs_an())) {

                        } else {
                            // For set_type "4" the profile opens only if from_user_id is a local
                            // friend, is the current user, or the current user has a non-zero VIP
                            // flag; otherwise the upgrade popup is shown.
                            if (mList.get(position).getSet_type().equals("4")) {
                                if (SQLOperator.getInstance().queryFriendBeanByFriendId(mList.get(position).getFrom_user_id()) || H_Util.getUserId().equals(mList.get(position).getFrom_user_id()) || PreferenceUtils.getInt(H_Util.getUserId() + "isVip", 0) != 0) {
                                    H_Util.gotoGeRenZiLiao(NewMessageTxActivity.this, mList.get(position).getUser_id(), mList.get(position).getUser_name());
                                } else {
                                    NoVipPopupWindow noVipPopupWindow = new NoVipPopupWindow(NewMessageTxActivity.this);
                                    noVipPopupWindow.showWindow();
                                }
                            } else if (mList.get(position).getSet_type().equals("16")) {
                                // For set_type "16" the checks are the VIP flag or friendship with
                                // user_id. The "is the current user" case is not part of this
                                // test.
                                if (PreferenceUtils.getInt(H_Util.getUserId() + "isVip", 0) != 0 || SQLOperator.getInstance().queryFriendBeanByFriendId(mList.get(position).getUser_id())) {
                                    H_Util.gotoGeRenZiLiao(NewMessageTxActivity.this, mList.get(position).getUser_id(), mList.get(position).getUser_name());
                                } else {
                                    NoVipPopupWindow noVipPopupWindow = new NoVipPopupWindow(NewMessageTxActivity.this);
                                    noVipPopupWindow.showWindow();
                                }
                            } else {
                                H_Util.gotoGeRenZiLiao(NewMessageTxActivity.this, mList.get(position).getUser_id(), mList.get(position).getUser_name());
                            }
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
                        if ("0".equals(mList.get(position).getIs_an())) {

                        } else {
                            if (mList.get(position).getSet_type().equals("4")) {
                                if (SQLOperator.getInstance().queryFriendBeanByFriendId(mList.get(position).getFrom_user_id()) || H_Util.getUserId().equals(mList.get(position).getFrom_user_id()) || PreferenceUtils.getInt(H_Util.getUserId() + "isVip", 0) != 0) {
                                    H_Util.gotoGeRenZiLiao(NewMessageTxActivity.this, mList.get(position).getUser_id(), mList.get(position).getUser_name());
                                } else {
                                    NoVipPopupWindow noVipPopupWindow = new NoVipPopupWindow(NewMessageTxActivity.this);
                                    noVipPopupWindow.showWindow();
                                }
                            } else if (mList.get(position).getSet_type().equals("16")) {
                                if (PreferenceUtils.getInt(H_Util.getUserId() + "isVip", 0) != 0 || SQLOperator.getInstance().queryFriendBeanByFriendId(mList.get(position).getUser_id())) {
                                    H_Util.gotoGeRenZiLiao(NewMessageTxActivity.this, mList.get(position).getUser_id(), mList.get(position).getUser_name());
                                } else {
                                    NoVipPopupWindow noVipPopupWindow = new NoVipPopupWindow(NewMessageTxActivity.this);
                                    noVipPopupWindow.showWindow();
                                }
                            } else {
                                // The avatar tap's fallback passes nick_name where the name tap
                                // passes user_name. The gated branches above pass user_name in
                                // both listeners.
                                H_Util.gotoGeRenZiLiao(NewMessageTxActivity.this, mList.get(position).getUser_id(), mList.get(position).getNick_name());
                            }
                        }
                    }
                }
            });
            return convertView;
        }

        /**
         * Keeps the caller's list object, so removals made by the delete callbacks show once
         * notifyDataSetChanged runs.
         */
        private void setData(List<TzNewMsgBean> newData) {
            mList = newData;
        }

        class ViewHolder {
            ImageView iv_touxiang;
            ImageView iv_bofang;
            RoundAngleImageView iv_right_tupian;
            TextView tv_username;
            TextView tv_zhiwei;
            TextView tv_gongsi;
            TextView tv_shijian;
            TextView tv_right_wenzi;
            TextView tv_center;
            RelativeLayout rl_com_pos;
        }
    }
}
