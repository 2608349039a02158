/*
 * Shows one job-seeking résumé (TYPE_QIUZHI) or one recruitment post (TYPE_ZHAOPIN), chosen by
 * game_id, with a summary header and a pull-to-refresh list that switches between three tabs:
 * views, shares and comments. Each tab has its own backing list, adapter, page counter and "data
 * changed" flag. onCreate reads the extras, builds the emoji input panel, the header and the list,
 * and then calls getData. getData fetches the summary, and its finish callback picks a tab and
 * calls loadData; each tab loader fills its list and calls setCurItem, which swaps the adapter and
 * restores the scroll position. Owners also get delete, edit, refresh and list/unlist actions. New
 * comments and replies are shown at once, cached in CTools.qzzpPinLun under the key type_game_id,
 * dropped from the cache when the server confirms them, and resent by uploadAllPinLun after each
 * comment load.
 */
package com.fenvolix.mianshi.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.ClipBoardHelper;
import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.preference.PreferenceUtils;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.BottomPopWindow_Er;
import com.fenvolix.app.view.FenXiangBottomView;
import com.fenvolix.app.view.ListViewPopWindow;
import com.fenvolix.app.view.TiShiAlertDialog;
import com.fenvolix.faxian.activity.ZcssQunXianListActivity;
import com.fenvolix.faxian.bean.FX_TongYong_Bean;
import com.fenvolix.geren.activity.ApplayOrDeliveryActivity;
import com.fenvolix.geren.activity.CompanyListActivity;
import com.fenvolix.geren.activity.GR_Shuaxin_Auto_Activity;
import com.fenvolix.geren.activity.PersonAutiActivity;
import com.fenvolix.geren.bean.PinLunDetailBean;
import com.fenvolix.geren.ui.TextRenderView;
import com.fenvolix.mianshi.beans.GR_CK_FX_Bean;
import com.fenvolix.mianshi.beans.QZ_CKO_LL_Bean;
import com.fenvolix.mianshi.beans.QiuZhiBean;
import com.fenvolix.mianshi.beans.QiuZhiListBean;
import com.fenvolix.mianshi.view.NoVipPopupWindow;
import com.fenvolix.tools.db.SQLOperator;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.keyboard.back.KeyBordClickBack;
import com.fenvolix.tools.keyboard.fragment.EmotionMainFragment;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.sorket.MessageSorketManager;
import com.fenvolix.tools.sorket.MyNotification;
import com.fenvolix.tools.sorket.ThridSocketManager;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the click listener for every header and title-bar control routed through onClick, and as
 * the pull-to-refresh listener, so a pull-down reloads the summary and then the current tab.
 */
public class GR_ChaKan_CZ_Y extends MyBaseFragmentActivity implements
        View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * The two type codes pick the server action names, the id parameter names and the titles
     * throughout the class; the caller passes the code in the "type" extra.
     */
    public static final int TYPE_QIUZHI = 1;
    public static final int TYPE_ZHAOPIN = 2;
    /**
     * The tab codes are stored in current_item and pre_item and are also passed as the tab
     * argument to loadData, getData(int) and getCurLvPtrHeight.
     */
    public static final int ITEM_LIULAN = 0;
    public static final int ITEM_FENXIANG = 1;
    public static final int ITEM_PINGLUN = 2;
    private ImageView iv_shuaxin_icon, iv_quanxian, iv_shangjia;
    private TextView tv_qiye_name, tv_qiye_num, tv_xiaoxi_num_0,
            tv_xiaoxi_num_1, tv_xitong_num;
    private RelativeLayout rl_gerenxinxi, rl_gerentoudi, rl_xitongxiaoxi,
            rl_liulan_ziji;
    private LinearLayout ll_shanchu, ll_xiugai, ll_shuaxin, ll_xiajia;
    private TextView tv_position_name, tv_info, tv_time, tv_shuaxin,
            tv_liulan_ziji_num, tv_liulan_other, tv_shangxiajia;
    private ImageView iv_avatar;
    private String avatar;
    /**
     * This is the pull-to-refresh wrapper; the actual ListView, which takes the header, footer,
     * adapters and scroll calls, comes from getRefreshableView().
     */
    private PullToRefreshListView lvPTR = null;
    private RotateAnimation refreshingAnimation;
    private ImageView refreshing_icon;
    private View footView, headView;
    private ListViewPopWindow copylistViewPopWindow;
    private BottomPopWindow_Er bottomPopWindow_er;
    private FenXiangBottomView fenXiangBottomView;
    private MyAlertDialog sdialog;
    private TiShiAlertDialog tiShiAlertDialog;
    private RelativeLayout rl_back, rl_more, rl_top, rl_quanxian;
    private TextView tv_title;
    private PingLunAdapter adapter_ly;
    private LiuLanAdapter adapter_ll;
    private FengXiangAdapter adapter_fx;
    private TextView tv_liulan_item, tv_fenxiang_item, tv_liuyan_item, tv_yitou;
    private RelativeLayout rl_liulan_item, rl_fenxiang_item, rl_liuyan_item;
    private View v_liulan_item, v_fenxiang_item, v_liuyan_item;
    private RelativeLayout ll_foot;
    private RelativeLayout.LayoutParams linearParams;

    /**
     * The counts shown in the tab labels. getData sets them from the summary, and the tab loaders
     * then overwrite them with their list sizes; pinglunNum is also raised or lowered locally when
     * a comment is added or deleted. is_verify is 1 when the enterprise check is done, and that
     * gates editing and refreshing a recruitment post.
     */
    private int pinglunNum = 0, fenxiangNum = 0, liulanNum = 0, priseCount = 0,
            is_verify = 0;
    /**
     * Enterprise id taken from the summary. The certification dialog passes it as "game_id" when
     * is_verify is not 1.
     */
    private String ep_id = "";
    /**
     * Unread badge counts. unReadNum_0 comes from the summary's praise count and unReadNum_1 from
     * "sys_msg".
     */
    private int unReadNum_0;
    private int unReadNum_1;
    /**
     * Set just before the delivery list or system-message screen is opened. onResume then zeroes
     * the matching count, hides its badge and resets the flag.
     */
    private boolean isNeedClearUnRead_0 = false, isNeedClearUnRead_1 = false;
    /**
     * Backing lists for the comments, views and shares tabs. The adapters read these fields on
     * every call, so the loaders may swap in a new list object and the adapter still sees it.
     */
    private ArrayList<PinLunDetailBean> pinLunDetailBeans = new ArrayList<>();
    private ArrayList<QZ_CKO_LL_Bean> qz_cko_ll_beans = new ArrayList<>();
    private ArrayList<GR_CK_FX_Bean> gr_ck_fx_beans = new ArrayList<>();
    private EmotionMainFragment emotionMainFragment;
    /**
     * User id of the post's owner. Comparing it with H_Util.getUserId() decides between the owner
     * screen, which has management controls, and the visitor screen.
     */
    private String resume_user_id = "0";
    private String game_id;
    /**
     * Listing state from the summary. "0" shows "已上架" (listed), "1" shows "已下架" (unlisted), and
     * any other value shows "被下架". The delete path reads it to decide whether to send a refresh
     * broadcast.
     */
    private String shelvesDown = "";
    /**
     * smalltype is the listing state the caller passes in, used by initHead to draw the listed
     * label before the summary arrives (0 listed, 1 unlisted, anything else the third state).
     */
    private int
            smalltype = 0,
            type = TYPE_QIUZHI;

    private boolean clickAble = true;

    private int current_item = ITEM_PINGLUN; // item 当前 0浏览 1分享 2留言
    /**
     * The tab whose adapter is installed on the list. Starting at -1 makes the first setCurItem
     * call set an adapter whichever tab is current.
     */
    private int pre_item = -1; // 上一个 item
    /**
     * Visibility code string from the server or from the edit screen, "0" to "5". The share sheet
     * runs Integer.parseInt on it, so it has to stay numeric once a share is possible.
     */
    private String isShow = "";
    /**
     * Built by getData on each successful summary and passed to the share and favourite actions.
     * While it is still null, the more button finishes the activity.
     */
    private QiuZhiBean qiuZhiBean = null;
    private QiuZhiListBean qiuZhiListBean = null;
    /**
     * Set when the screen is opened to reply to a comment from a message. The *FromMes fields hold
     * that reply target's comment id, user id, names and draft key (gu_id).
     */
    private boolean isHuiFuFromMes = false;
    private String userIdFromMes = "", userNameFromMes = "",
            nickNameFromMes = "", comentIdFromMes = "", gu_id_FromMES = "";
    /**
     * isXiaoxi marks an entry from a message; xiaoxi_id is the comment or share id that the first
     * load scrolls to. isToFenxing marks the share-message entry.
     */
    private boolean isXiaoxi = false;
    private String xiaoxi_id = "0";
    private boolean isToFenxing = false;
    /**
     * Set once this screen has changed something, such as a sub-screen result, a refresh or
     * opening the message lists. Back then returns RESULT_OK with "refresh" so the caller reloads.
     */
    private boolean needGengxin = false;
    private int sxState = -1; // 0.上架 1.下架
    // 分页
    private int ll_page = 1, ly_page = 1, fx_page = 1;
    // 请求刷新
    private final int R_REFREASH = 817;
    // 加载更多
    private final int R_LOADMORE = 818;

    //数据集合是否已经更改
    private boolean isLLDataChanged = false, isFXDataChanged = false,
            isLYDataChanged = false;

    //第一次加载
    private boolean isFirstLoad = false, isFirstLoad0ther = false,
            isFirstLoadLL = false, isFirstLoadFX = false,
            isFirstLoadLY = false;
    // 是否是刷新操作
    private boolean isFreshLL = false, isFreshFX = false, isFreshLY = false;
    // 删除评论
    private boolean isDeleteLY = false;

    // 单击速度检查
    long clickLimtTime = 0L;
    /**
     * Created in onCreate on the main thread, so it runs posted work on the main looper, after the
     * layout and click handling already in progress.
     */
    Handler handler;

    /**
     * This is the base activity's no-argument onCreate hook. The order matters: the extras must be
     * resolved before initEmoPannel, because initHuiFu reads the reply fields, and before
     * initView, because setCurItemInit paints the tab from current_item. initView must run before
     * showRefreshAnimation, because it loads the animation. The adapters must exist before
     * getData's callbacks call setCurItem.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        // A static setter on the list class, called before setContentView inflates the list.
        PullToRefreshListView.setIsShowHeadLoadImageNull(true);
        // Resets the 600 ms tap throttle used by the comment row click.
        clickLimtTime = 0L;
        this.setContentView(R.layout.activity_gr_chakan_cz_y);
        handler = new Handler();
        Bundle extras = this.getIntent().getExtras();
        // The extras bundle is required. Missing ids fall back to "0", and the tab falls back to
        // 2, which is ITEM_PINGLUN.
        game_id = extras.getString("game_id", "0");
        resume_user_id = extras.getString("user_id", "0");
        current_item = extras.getInt("current_item", 2);
        type = extras.getInt("type", TYPE_QIUZHI);
        smalltype = extras.getInt("smalltype", 0);

        needGengxin = false;
        sxState = -1; // 0.上架 1.下架
        isXiaoxi = false;
        isToFenxing = false;
        isHuiFuFromMes = false;
        // Code 10 is not a tab. It means "reply to a comment from a message": the screen opens on
        // comments, with the reply target and its draft key taken from the extras.
        if (current_item == 10) { // 从消息转过来的回复评论
            xiaoxi_id = extras.getString("xiaoxi_id", "0");
            isXiaoxi = true;
            current_item = ITEM_PINGLUN;
            isHuiFuFromMes = true;
            userIdFromMes = extras.getString("replay_user_id", "");
            userNameFromMes = extras.getString("replay_user_name", "");
            nickNameFromMes = extras.getString("replay_nick_name", "");
            comentIdFromMes = extras.getString("replay_commment_id", "");
            gu_id_FromMES = extras.getString("gu_id", "");
        } else if (current_item == 11) { // 从消息转过来的分享
            xiaoxi_id = extras.getString("xiaoxi_id", "0");
            isXiaoxi = true;
            current_item = ITEM_FENXIANG;
            isToFenxing = true;
        }
        // Forces the first setCurItem to call setAdapter, even though current_item already holds
        // the starting tab.
        pre_item = -1;
        initEmoPannel();
        initView();
        adapter_ly = new PingLunAdapter(this);
        adapter_ll = new LiuLanAdapter(this);
        adapter_fx = new FengXiangAdapter(this);
        // isFirstLoad makes the runnable that setCurItem posts hide the spinner, measure the
        // header and scroll to the message target when the first list arrives. isFirstLoad0ther
        // lets getData's finish pick the starting tab only once.
        isFirstLoad = true;
        isFirstLoad0ther = true;
        showRefreshAnimation();
        getData();
        isNeedClearUnRead_0 = false;
        isNeedClearUnRead_1 = false;
        // The database is opened before the friend lookup. isMyFriend lets a friend open the share
        // sheet without the VIP check.
        SQLOperator.getInstance().OpenDb(this);
        isMyFriend = SQLOperator.getInstance()
                .queryFriendBeanByFriendId(resume_user_id);
    }


    private boolean isMyFriend = false;

    /**
     * Must run after initHead and initFoot, because it attaches their views. Header and footer
     * views are added before any setAdapter call, which ListView requires on older platform
     * versions.
     */
    public void initPTRListView() {
        // From here on the code treats list positions 0 and 1 as header rows, with headView at 1.
        // Data item n therefore sits at list position n + 2, and the click, long-click and scroll
        // code all apply that offset of 2.
        lvPTR.getRefreshableView().addHeaderView(headView);
        lvPTR.getRefreshableView().addFooterView(footView);
        Drawable loadingDrawable = this.getResources().getDrawable(
                com.fenvolix.app.activity.R.drawable.pull_to_refresh_indicator);
        // 29 dp is converted to pixels with the display density (58 px at density 2.0) and used as
        // both the top and bottom edge of the loading drawable's bounds.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 29, this.getResources().getDisplayMetrics());
        loadingDrawable.setBounds(new Rect(0, px, 0, px));
        lvPTR.getLoadingLayoutProxy().setLoadingDrawable(loadingDrawable);
        lvPTR.getRefreshableView().setCacheColorHint(0xFFEBEBEB);

        lvPTR.getRefreshableView().setSelector(new ColorDrawable(0xFFEBEBEB));
        lvPTR.getRefreshableView().setOnTouchListener(lvPTROnTouchListener);
        // With transcript mode off, the list does not jump when a comment is appended locally.
        // Scrolling to the new row is done explicitly by scrollTo_bottom.
        lvPTR.getRefreshableView().setTranscriptMode(
                ListView.TRANSCRIPT_MODE_DISABLED);
        lvPTR.setOnRefreshListener(this);
        lvPTR.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // Header rows (index 0 and 1) are ignored. For example, index 5 maps to data
                // position 3.
                if (index > 1) {
                    final int position = index - 2;
                    switch (current_item) {
                        case ITEM_LIULAN:
                            // A tap on the footer row gives a position past the end of the backing
                            // list, so the size check stops it before get() would throw.
                            if (position >= qz_cko_ll_beans.size()) {
                                break;
                            }
                            String toUserId = qz_cko_ll_beans.get(position)
                                    .getUser_id();
                            // Rows whose user id is "1501" do not open a profile. LiuLanAdapter
                            // also hides the position/company line for that id.
                            if (toUserId == null || !toUserId.equals("1501")) {
                                String toNickName = qz_cko_ll_beans.get(
                                        position).getName();
                                String toMarkName = "";
                                String toAvatar = qz_cko_ll_beans.get(position)
                                        .getAvatar();
                                String toCompany = qz_cko_ll_beans.get(position)
                                        .getCompany();
                                String toPosition = qz_cko_ll_beans.get(
                                        position).getPostion();
                                H_Util.gotoGeRenZiLiaoBefor(
                                        GR_ChaKan_CZ_Y.this, toUserId,
                                        toNickName, toMarkName, toAvatar,
                                        toCompany, toPosition
                                );
                            }
                            break;
                        case ITEM_FENXIANG:
                            if (position >= gr_ck_fx_beans.size()) {
                                break;
                            }
                            // A share row opens the sharer's profile only when its is_an flag is
                            // the string "1"; other rows do nothing.
                            if ("1".equals(gr_ck_fx_beans.get(position).getIs_an())) {
                                String fxToUserId = gr_ck_fx_beans
                                        .get(position).getUser_id();
                                String fxToNickName = gr_ck_fx_beans
                                        .get(position).getName();
                                String fxToMarkName = "";
                                String fxToAvatar = gr_ck_fx_beans.get(position)
                                        .getAvatar();
                                String fxToCompany = gr_ck_fx_beans.get(
                                        position).getCompany();
                                String fxToPosition = gr_ck_fx_beans.get(
                                        position).getPosition();
                                H_Util.gotoGeRenZiLiaoBefor(
                                        GR_ChaKan_CZ_Y.this, fxToUserId,
                                        fxToNickName, fxToMarkName, fxToAvatar,
                                        fxToCompany, fxToPosition
                                );
                            }
                            break;
                        case ITEM_PINGLUN:
                            // While the input panel is open, the first tap on a row only closes
                            // the panel.
                            if (emotionMainFragment.isShow()) {
                                emotionMainFragment.hide(false);
                                return;
                            }
                            if (position >= pinLunDetailBeans.size()) {
                                break;
                            }
                            // isTouchHide was recorded on ACTION_DOWN of this same gesture. If the
                            // panel was open at that moment, the touch listener has already closed
                            // it, and the tap must not also open a popup.
                            if (!isTouchHide) {
                                // Taps less than 600 ms apart are dropped. A tap at t=1000 sets
                                // the mark, and a tap at t=1400 (400 ms later) is ignored.
                                if (System.currentTimeMillis() - clickLimtTime >= 600) {
                                    clickLimtTime = System.currentTimeMillis();
                                    // Your own comment offers only delete. Anyone else's comment
                                    // switches the panel into reply mode for that row.
                                    if (pinLunDetailBeans.get(position).getCreated_user_id().equals(H_Util.getUserId())) {
                                        //自己的评论可以删除
                                        bottomPopWindow_er.showTitlePop("删除", new BottomPopWindow_Er.PopClick() {
                                            @Override
                                            public void firstClick() {
                                                deletePinLun(position);
                                            }
                                        });
                                    } else {
                                        emotionMainFragment.setHintText("回复 " + pinLunDetailBeans.get(position).getUser_name() + " ：");
                                        // showEditText stores position in position_r, and the
                                        // draft lookup below reads position_r, so this call has to
                                        // come first.
                                        showEditText(true, position);
                                        String caogaoText = "";
                                        if (type == TYPE_QIUZHI) {
                                            // A reply draft is keyed by type, post id and the
                                            // target comment's gu_id, the same key changeText
                                            // writes on every edit. Reopening a reply to the same
                                            // comment therefore restores its unsent text.
                                            caogaoText = dConfig
                                                    .getCaoGaoTxt(
                                                            dConfig.CG_TYPE_QZ,
                                                            game_id,
                                                            pinLunDetailBeans
                                                                    .get(position_r)
                                                                    .getGu_id()
                                                    );
                                        } else {
                                            caogaoText = dConfig
                                                    .getCaoGaoTxt(
                                                            dConfig.CG_TYPE_ZP,
                                                            game_id,
                                                            pinLunDetailBeans
                                                                    .get(position_r)
                                                                    .getGu_id()
                                                    );
                                        }
                                        emotionMainFragment
                                                .setNormalText(caogaoText);
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }

            }
        });
        // Long-pressing a comment row shows a "copy" popup anchored to the row.
        lvPTR.setOnItemLongClickListener(
                new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int index, long id) {
                        // Header rows and the footer return false so the long press is not
                        // consumed, and the normal click can still happen.
                        if (index <= 1 || index - 2 >= pinLunDetailBeans.size()) {
                            return false;
                        }
                        final int position = index - 2;
                        // The row stays highlighted while the popup is up; onDismiss below puts
                        // the normal selector back.
                        view.setBackgroundResource(R.color.adapter_selector);
                        // The x offset is half the difference between the row width converted to
                        // dp and the popup's width, which centres the popup. The y offset is the
                        // row height in dp.
                        copylistViewPopWindow.showYiPop(view,
                                (DimensionHelper.px2dip(view.getWidth())-
                        copylistViewPopWindow.getSelYifWidth())/2,
                                DimensionHelper.px2dip(view.getHeight()),
                                "复制", new ListViewPopWindow.PopClick1() {
                                    @Override
                                    public void firstClick() {
                                        LogHelper.i("复制");
                                        // Copies the plain text of the comment at the captured
                                        // position to the clipboard.
                                        ClipBoardHelper.copy(
                                                pinLunDetailBeans.get(position).getComment_content().toString()
                                        );
                                    }
                                },
                                new ListViewPopWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        view.setBackgroundResource(R.drawable.adapter_select);
                                    }
                                });
                        return true;
                    }
                }
        );
    }

    /**
     * The header is inflated with the list as parent so it gets list layout params, but it is not
     * attached, because addHeaderView in initPTRListView attaches it.
     */
    public void initHead() {
        headView = LayoutInflater.from(this).inflate(R.layout.tt_chakan_head,
                lvPTR.getRefreshableView(), false);
        rl_quanxian = (RelativeLayout) headView.findViewById(R.id.rl_quanxian);
        iv_quanxian = (ImageView) headView.findViewById(R.id.img_quanxian);
        tv_yitou = (TextView) headView.findViewById(R.id.tv_yitou);
        tv_liulan_other = (TextView) headView.findViewById(R.id.tv_liulan_other);
        tv_liulan_ziji_num = (TextView) headView
                .findViewById(R.id.tv_liulan_ziji_num);
        rl_liulan_ziji = (RelativeLayout) headView
                .findViewById(R.id.rl_liulan_ziji);
        iv_shangjia = (ImageView) headView.findViewById(R.id.iv_shangjia);
        tv_shangxiajia = (TextView) headView.findViewById(R.id.tv_shangjia);
        // Draws the listing state passed in by the caller, so the header is not blank before the
        // summary arrives. getData later redraws it from shelvesDown.
        if (smalltype == 0) {
            tv_shangxiajia.setTextColor(0xffff5858);
            tv_shangxiajia.setText("已上架");
            iv_shangjia
                    .setImageResource(R.drawable.geren_wofabude_shangjiazhong);
        } else if (smalltype == 1) {
            tv_shangxiajia.setTextColor(0xff000000);
            tv_shangxiajia.setText("已下架");
            iv_shangjia.setImageResource(R.drawable.bc_quanzhi_yixiajia);
        } else {
            tv_shangxiajia.setTextColor(0xffff0000);
            tv_shangxiajia.setText("被下架");
            iv_shangjia.setImageResource(R.drawable.bc_quanzhi_yixiajia);
        }

        // These are the three tab buttons in the header, with their labels and underline bars.
        // setCurItemInit recolours them, and the loaders write the counts into the labels.
        rl_liulan_item = (RelativeLayout) headView
                .findViewById(R.id.rl_item_liulan);
        rl_fenxiang_item = (RelativeLayout) headView
                .findViewById(R.id.rl_item_fenxiang);
        rl_liuyan_item = (RelativeLayout) headView
                .findViewById(R.id.rl_item_liuyan);
        tv_liulan_item = (TextView) headView.findViewById(R.id.tv_item_liulan);
        tv_fenxiang_item = (TextView) headView
                .findViewById(R.id.tv_item_fenxiang);
        tv_liuyan_item = (TextView) headView.findViewById(R.id.tv_item_liuyan);
        v_liulan_item = headView.findViewById(R.id.v_bottom_line_0);
        v_fenxiang_item = headView.findViewById(R.id.v_bottom_line_1);
        v_liuyan_item = headView.findViewById(R.id.v_bottom_line_2);

        tv_qiye_name = (TextView) headView
                .findViewById(R.id.tv_qiyetoudi_name);
        tv_qiye_num = (TextView) headView.findViewById(R.id.tv_qiyetoudi_num);
        tv_xitong_num = (TextView) headView.findViewById(R.id.tv_xitongxiaoxi);

        tv_position_name = (TextView) headView.findViewById(R.id.tv_ps_name);
        tv_info = (TextView) headView.findViewById(R.id.tv_ps_xingbie);
        tv_time = (TextView) headView.findViewById(R.id.tv_ps_shijian);
        iv_avatar = (ImageView) headView.findViewById(R.id.iv_avatar);

        // The owner's management actions: delete, edit, refresh and list/unlist. Visitors have
        // their container hidden below.
        ll_shanchu = (LinearLayout) headView.findViewById(R.id.ll_chanchu);
        ll_xiugai = (LinearLayout) headView.findViewById(R.id.ll_xiugai);
        ll_shuaxin = (LinearLayout) headView.findViewById(R.id.ll_shuaxin);
        ll_xiajia = (LinearLayout) headView.findViewById(R.id.ll_xiajia);

        rl_gerenxinxi = (RelativeLayout) headView
                .findViewById(R.id.rl_gerenxinxi);

        rl_gerentoudi = (RelativeLayout) headView
                .findViewById(R.id.rl_gerentoudi);
        rl_xitongxiaoxi = (RelativeLayout) headView
                .findViewById(R.id.rl_xitongxiaoxi);

        tv_xiaoxi_num_0 = (TextView) headView
                .findViewById(R.id.tv_xiaoxi_num_0);
        tv_xiaoxi_num_1 = (TextView) headView
                .findViewById(R.id.tv_xiaoxi_num_1);

        iv_shuaxin_icon = (ImageView) headView
                .findViewById(R.id.iv_shuaxin_icon);
        tv_shuaxin = (TextView) headView.findViewById(R.id.tv_shuaxin);

        rl_liulan_item.setOnClickListener(this);
        rl_fenxiang_item.setOnClickListener(this);
        rl_liuyan_item.setOnClickListener(this);

        iv_avatar.setOnClickListener(this);
        ll_shanchu.setOnClickListener(this);
        ll_xiugai.setOnClickListener(this);
        ll_shuaxin.setOnClickListener(this);
        ll_xiajia.setOnClickListener(this);
        rl_gerenxinxi.setOnClickListener(this);
        rl_gerentoudi.setOnClickListener(this);
        rl_xitongxiaoxi.setOnClickListener(this);
        rl_liulan_ziji.setOnClickListener(this);

        // current_item is already resolved here (codes 10 and 11 were mapped in onCreate), so the
        // right tab is highlighted from the start.
        setCurItemInit();
        // For a visitor, the management row, the unread counters, the visibility badge and the
        // "who viewed me" entry are all hidden.
        if (!resume_user_id.equals(H_Util.getUserId())) {
            headView.findViewById(R.id.ll_zenshangaicha).setVisibility(View.GONE);
            headView.findViewById(R.id.v_fenge_taren).setVisibility(View.VISIBLE);
            rl_xitongxiaoxi.setVisibility(View.GONE);
            rl_gerentoudi.setVisibility(View.GONE);
            rl_quanxian.setVisibility(View.GONE);
            rl_liulan_ziji.setVisibility(View.GONE);
            tv_liulan_other.setVisibility(View.GONE);
        } else {
            rl_liulan_ziji.setVisibility(View.VISIBLE);
            tv_liulan_other.setVisibility(View.GONE);
            // Only the owner's visibility badge is clickable. Codes 1, 2 and 3 show a toast; codes
            // 4 and 5 open the permission list with the matching title.
            rl_quanxian.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    switch (isShow) {
                        case "1": // 好友可见
                            ToastHelper.show("仅好友可见");
                            break;
                        case "2": // 陌生人可见
                            ToastHelper.show("仅陌生人可见");
                            break;
                        case "5": // 不让谁看
                            Intent intent0 = new Intent(GR_ChaKan_CZ_Y.this, ZcssQunXianListActivity.class);
                            intent0.putExtra("title", "不让谁看");
                            intent0.putExtra("speak_id", game_id);
                            // The list screen receives 1 for résumés and 2 for recruitment, which
                            // here matches the TYPE_ constants.
                            intent0.putExtra("type", type == TYPE_QIUZHI ? 1 : 2);
                            startActivity(intent0);
                            break;
                        case "3": // 自己可见
                            ToastHelper.show("仅自己可见");
                            break;
                        case "4": // 让谁看
                            Intent intent = new Intent(GR_ChaKan_CZ_Y.this, ZcssQunXianListActivity.class);
                            intent.putExtra("title", "让谁看");
                            intent.putExtra("speak_id", game_id);
                            intent.putExtra("type", type == TYPE_QIUZHI ? 1 : 2);
                            startActivity(intent);
                            break;
                        default:
                            break;
                    }

                }
            });
        }
    }

    /**
     * True when the panel was open at the start of the current touch gesture; the row click
     * handler reads it.
     */
    private boolean isTouchHide = false;
    /**
     * The listener runs on every touch event of the list. It returns false, so scrolling and item
     * clicks still work after the panel is hidden.
     */
    private View.OnTouchListener lvPTROnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The reply target is dropped only when the input is empty. A half-typed reply keeps
            // its target even if the user scrolls.
            if (emotionMainFragment.getText() == null
                    || emotionMainFragment.getText().isEmpty()) {
                isFromAdapter = false;
                isHuiFuFromMes = false;
                position_r = -1;
                emotionMainFragment.setHintText("说点什么...");
            }
            // The panel state is sampled only on ACTION_DOWN, before the hide call below closes
            // the panel. Later events of the same gesture would always see it closed.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (emotionMainFragment.isShow()) {
                    isTouchHide = true;
                } else {
                    isTouchHide = false;
                }
            }
            emotionMainFragment.hide(false);
            return false;
        }
    };
    private RelativeLayout rl_touch = null;

    /**
     * initHead and initFoot have to run before initPTRListView, which adds their views.
     * initRefreshAnimation comes last, and onCreate's showRefreshAnimation depends on it.
     */
    public void initView() {
        tiShiAlertDialog = new TiShiAlertDialog(this);
        rl_back = (RelativeLayout) this.findViewById(R.id.rl_back);
        rl_more = (RelativeLayout) this.findViewById(R.id.rl_more);
        // The title bar is found by a library resource id; onClick has a case for the same id,
        // which scrolls to the top on a double click.
        rl_top = (RelativeLayout) this.findViewById(android.support.v4.R.id.top);
        rl_back.setOnClickListener(this);
        rl_more.setOnClickListener(this);
        rl_top.setOnClickListener(this);
        tv_title = (TextView) this.findViewById(R.id.textView1);
        lvPTR = (PullToRefreshListView) this.findViewById(R.id.message_list);
        initHead();
        initFoot();
        initPTRListView();
        // The title depends on two things: whether the viewer is the owner (the "管理" management
        // titles) and the post type.
        if (!resume_user_id.equals(H_Util.getUserId())) {
            if (type == TYPE_QIUZHI) {
                tv_title.setText("求职简历");
            } else {
                tv_title.setText("企业招聘");
            }
        } else {
            if (type == TYPE_QIUZHI) {
                tv_title.setText("求职管理");
            } else {
                tv_title.setText("招聘管理");
            }
        }
        fenXiangBottomView = new FenXiangBottomView(this);
        bottomPopWindow_er = new BottomPopWindow_Er(this);
        copylistViewPopWindow = new ListViewPopWindow(this);
        // This dialog only dismisses itself. sendXiaJiaThread fills in its title and buttons when
        // the server reports the daily limit.
        sdialog = new MyAlertDialog(GR_ChaKan_CZ_Y.this,
                new MyAlertDialog.MyClickLinstener() {
                    @Override
                    public void onClick(View view) {
                        sdialog.dismiss();
                    }
                }
        );
        initRefreshAnimation();
    }

    // 按当前 item 加载数据
    public void loadData(int itemID, int fresh, boolean isF) {
        // Sends the load to the tab's loader. Every caller in this class passes R_REFREASH, so
        // each load starts again from page 1. The isF flag is stored in the tab's isFresh field.
        switch (itemID) {
            case ITEM_LIULAN:
                getLLData(fresh, isF);
                break;
            case ITEM_FENXIANG:
                getFXData(fresh, isF);
                break;
            case ITEM_PINGLUN:
                getLYData(fresh, isF);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // Closes the share sheet whenever the screen comes back to the front.
        super.onResume();
        fenXiangBottomView.hideFxBottom();
        // These flags were set in onClick just before the delivery or system-message screen was
        // launched. Coming back clears the matching badge without a server round trip.
        if (isNeedClearUnRead_0) {
            unReadNum_0 = 0;
            tv_xiaoxi_num_0.setVisibility(View.GONE);
            isNeedClearUnRead_0 = false;
        }
        if (isNeedClearUnRead_1) {
            unReadNum_1 = 0;
            tv_xiaoxi_num_1.setVisibility(View.GONE);
            isNeedClearUnRead_1 = false;
        }
    }

    @Override
    public void onClick(View v) {
        // The panel is hidden in a posted runnable, so it closes after the current click has been
        // dispatched, whatever the clicked view then does.
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (emotionMainFragment != null) {
                        emotionMainFragment.hide(false);
                    }
                }
            });
        }


        switch (v.getId()) {
            case R.id.rl_back:
                // A result is set only when something changed, so the caller reloads only then.
                // sxState is 0 after listing, 1 after unlisting and -1 if the state never changed
                // here.
                if (needGengxin || sxState >= 0) {
                    Intent intent = new Intent();
                    intent.putExtra("state", "refresh");
                    intent.putExtra("game_id", game_id);
                    intent.putExtra("sxstate", sxState); // 0.上架 1.下架
                    // -1.未上架
                    intent.putExtra("needGengxin", needGengxin);
                    this.setResult(RESULT_OK, intent);
                }
                finish();
                break;
            case android.support.v4.R.id.top:
                // The title bar needs a double click, as reported by H_Util.isDoubleClick, before
                // it scrolls to the top.
                if (H_Util.isDoubleClick()) {
                    scrollTo_top();
                }
                break;
            case R.id.rl_more:
                emotionMainFragment.hide(false);
                if (type == TYPE_QIUZHI) {
                    // qiuZhiBean stays null until a summary has been parsed, and in that state the
                    // more button finishes the activity instead of opening the share sheet.
                    if (qiuZhiBean == null) {
                        finish();
                    } else {
                        // The VIP flag is read from preferences under the current user id followed
                        // by "isVip", with 0 meaning not VIP. Only a non-VIP viewer who is neither
                        // the owner nor a friend gets the upgrade popup.
                        if (PreferenceUtils.getInt(H_Util.getUserId() + "isVip", 0) == 0
                                && !H_Util.getUserId().equals(resume_user_id)
                                && !isMyFriend) {
                            new NoVipPopupWindow(GR_ChaKan_CZ_Y.this)
                                    .showWindow();
                        } else {
                            fenXiangBottomView
                                    .showThisView(
                                            qiuZhiBean.getName(),
                                            FX_TongYong_Bean.getFX_Bean_QZ_Single(
                                                    qiuZhiBean.getUser_id(),
                                                    game_id, tv_position_name
                                                            .getText().toString(),
                                                    tv_info.getText().toString(),
                                                    avatar, qiuZhiBean.getUserInfo(),
                                                    Integer.parseInt(isShow)
                                            ),
                                            new FenXiangBottomView.JBSC() {

                                                @Override
                                                public void sendShouCang() {
                                                    if (qiuZhiBean != null) {
                                                        H_Util.gotoShouCang(GR_ChaKan_CZ_Y.this,
                                                                H_FX_SC_Util.getGZQSC_QZ_Single_MS(qiuZhiBean));
                                                    } else {
                                                        ToastHelper.show("网络不给力，请稍候重试");
                                                    }
                                                }

                                                @Override
                                                public void sendJuBao() {
                                                    H_Util.gotoJuBao_GZQ(GR_ChaKan_CZ_Y.this, 2, game_id);
                                                }
                                            }
                                    );
                        }

                    }
                } else if (type == TYPE_ZHAOPIN) {
                    if (qiuZhiListBean == null) {
                        finish();
                    } else {
                        fenXiangBottomView
                                .showThisView(
                                        qiuZhiListBean
                                                .getEnterprise_name(),
                                        FX_TongYong_Bean
                                                .getFX_Bean_ZP_Single(
                                                        qiuZhiListBean
                                                                .getUser_id(),
                                                        game_id,
                                                        tv_position_name.getText()
                                                                .toString(),
                                                        tv_info.getText()
                                                                .toString(),
                                                        avatar,
                                                        qiuZhiListBean
                                                                .getCompanyInfo()
                                                ),
                                        new FenXiangBottomView.JBSC() {

                                            @Override
                                            public void sendShouCang() {
                                                H_Util.gotoShouCang(GR_ChaKan_CZ_Y.this,
                                                        H_FX_SC_Util.getGZQSC_ZP_Single_XYZP(qiuZhiListBean));
                                            }
                                            @Override
                                            public void sendJuBao() {
                                                H_Util.gotoJuBao_GZQ(GR_ChaKan_CZ_Y.this, 2, game_id);
                                            }
                                        }
                                );
                    }
                }
                break;
            case R.id.iv_avatar:
            // Visitors open the detail screen in a chat-only mode. The owner opens it for editing
            // with request code 10088 or 10087, and onActivityResult copies the returned fields
            // back into the header.
            case R.id.rl_gerenxinxi:
                if (type == TYPE_QIUZHI) {
                    if (!resume_user_id.equals(H_Util.getUserId())) {
                        Intent intent = new Intent(this,
                                QiuZhiDetailActivity_W.class);
                        intent.putExtra("game_id", game_id);
                        intent.putExtra("user_id", resume_user_id);
                        intent.putExtra("isOnlyLiaoLiao", true);
                        intent.putExtra("isNoOther", true);
                        intent.putExtra("isLoadBottom", true);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this,
                                QiuZhiDetailActivity_W.class);
                        intent.putExtra("game_id", game_id);
                        intent.putExtra("hideBottomView", true);
                        startActivityForResult(intent, 10088);
                    }
                } else if (TYPE_ZHAOPIN == type) {
                    if (!resume_user_id.equals(H_Util.getUserId())) {
                        Intent intent = new Intent(this,
                                ZhaoPinDetailActivity_W.class);
                        intent.putExtra("game_id", game_id);
                        intent.putExtra("user_id", resume_user_id);
                        intent.putExtra("isOnlyLiaoLiao", true);
                        intent.putExtra("isNoOther", true);
                        intent.putExtra("isLoadBottom", true);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this,
                                ZhaoPinDetailActivity_W.class);
                        intent.putExtra("game_id", game_id);
                        intent.putExtra("hideBottomView", true);
                        startActivityForResult(intent, 10087);
                    }
                }
                break;
            case R.id.ll_chanchu:
                // The delete request is sent only after the confirm button. Its success callback
                // sets the result and finishes this screen.
                new GeneralDialog.Builder(this)
                        .setMessage("是否删除？")
                        .setNegativeButton("否", null)
                        .setPositiveButton("是", (button, dialog) -> {
                            dialog.dismiss();
                            sendShanChu(game_id);
                        })
                        .show();
                break;
            case R.id.ll_xiugai:
                // isUpdate tells the certification result (request 2578) to continue with the
                // editor rather than the refresh screen.
                isUpdate = true;
                if (type == TYPE_QIUZHI) {
                    Intent xiugai = new Intent(this,
                            Create_QiuZhiJianLi_Activity.class);
                    xiugai.putExtra("resume_id", Integer.parseInt(game_id));
                    xiugai.putExtra("from_id", 1);
                    xiugai.putExtra("update", true);
                    startActivityForResult(xiugai, 10088);
                } else if (TYPE_ZHAOPIN == type) {
                    // Editing a recruitment post needs user certification first, and then
                    // is_verify == 1. Without enterprise verification the company list opens
                    // instead.
                    if (!H_Util.isUserHadCertified()) {
                        showGotoUserCertifyDialog();
                    } else if (1 == is_verify) {
                        Intent xiugai = new Intent(this, Create_ZhaoPinJianLi_Activity.class);
                        xiugai.putExtra("recruitId", Integer.parseInt(game_id));
                        xiugai.putExtra("from_id", 1);
                        xiugai.putExtra("update", true);
                        xiugai.putExtra("showTips", true);
                        startActivityForResult(xiugai, 10087);
                    } else {
                        Intent intent = new Intent(this, CompanyListActivity.class);
                        intent.putExtra("showTips", true);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.ll_shuaxin:
                isUpdate = false;
                // The header label is the listing state this branch checks. getData,
                // sendXiaJiaThread and initHead all keep it in step with the server.
                String isShangJia = ((TextView) findViewById(R.id.tv_shangjia))
                        .getText().toString();
                if ("已上架".equals(isShangJia)) {

                    if (TYPE_ZHAOPIN == type) {
                        if (!H_Util.isUserHadCertified()) {
                            showGotoUserCertifyDialog();
                            break;
                        } else if (1 != is_verify) {
                            Intent intent = new Intent(this,
                                    CompanyListActivity.class);
                            intent.putExtra("showTips", true);
                            intent.putExtra("isRefresh", true);
                            startActivity(intent);
                            break;
                        }
                    }

                    Intent intent = new Intent(this, GR_Shuaxin_Auto_Activity.class);
                    intent.putExtra("game_id", game_id);
                    intent.putExtra("type", type);
                    // Inside this branch the label already equals "已上架", so the extra is 1. The
                    // refresh screen reports back through request 1000.
                    intent.putExtra(
                            "shangxiajia",
                            "已上架"
                                    .equals(((TextView) findViewById(R.id.tv_shangjia))
                                            .getText().toString()) ? 1 : 2
                    );
                    startActivityForResult(intent, 1000);
                } else {
                    // An unlisted or taken-down post cannot be refreshed; a single-button dialog
                    // names the post type and asks the user to list it first.
                    new GeneralDialog.Builder(this)
                            .setMessage(String.format("此%s已下架，如需刷新请先上架！", type == TYPE_QIUZHI ? "求职" : "招聘"))
                            .setSingleButtonMode(true)
                            .show();

                }
                break;
            case R.id.ll_xiajia:
                // The same request handles both directions. The dialog wording follows the current
                // label, and sendXiaJiaThread reads the server's info text to learn the new state.
                String str = ((TextView) findViewById(R.id.tv_shangjia))
                        .getText().toString();
                new GeneralDialog.Builder(this)
                        .setMessage("已上架".equals(str) ? "是否下架？" : "是否上架？")
                        .setNegativeButton("否", null)
                        .setPositiveButton("是", (button, dialog) -> {
                            dialog.dismiss();
                            sendXiaJia(game_id);
                        })
                        .show();
                break;
            case R.id.rl_gerentoudi:
                Intent intent0 = new Intent(this,
                        ApplayOrDeliveryActivity.class);
                intent0.putExtra("game_id", game_id);
                intent0.putExtra("type", type);
                intent0.putExtra("show_bottom", true);
                intent0.putExtra("need_fresh", false);
                // The delivery badge is cleared on return in onResume, and needGengxin makes the
                // caller reload after back.
                isNeedClearUnRead_0 = true;
                needGengxin = true;
                startActivityForResult(intent0, 12222);
                break;

            case R.id.rl_xitongxiaoxi:
                Intent intent1 = new Intent(this,
                        XiTongMessage_QZZP_Activity.class);
                intent1.putExtra("game_id", game_id);
                intent1.putExtra("type", type);
                isNeedClearUnRead_1 = true;
                needGengxin = true;
                startActivityForResult(intent1, 12223);
                break;

            case R.id.rl_item_liulan:
                clickAble = false;
                // A tab that has already been loaded only switches adapters. Otherwise the spinner
                // starts, isFirstLoad is set and page 1 is requested. The loaded flag is set as
                // soon as the request is sent, not when it succeeds.
                if (isFirstLoadLL) {
                    setCurItem(ITEM_LIULAN, true);
                    changeClickAble();
                } else {
                    // current_item is switched before the request, so the loader's success
                    // callback sees its own tab as current and calls setCurItem to install the
                    // adapter.
                    current_item = ITEM_LIULAN;
                    showRefreshAnimation();
                    isFirstLoad = true;
                    loadData(ITEM_LIULAN, R_REFREASH, false);
                    isFirstLoadLL = true;
                }
                break;
            case R.id.rl_item_fenxiang:
                if (isFirstLoadFX) {
                    setCurItem(ITEM_FENXIANG, true);
                    changeClickAble();
                } else {
                    current_item = ITEM_FENXIANG;
                    showRefreshAnimation();
                    isFirstLoad = true;
                    loadData(ITEM_FENXIANG, R_REFREASH, false);
                    isFirstLoadFX = true;
                }
                break;
            case R.id.rl_item_liuyan:
                clickAble = false;
                if (isFirstLoadLY) {
                    setCurItem(ITEM_PINGLUN, true);
                    changeClickAble();
                } else {
                    current_item = ITEM_PINGLUN;
                    showRefreshAnimation();
                    isFirstLoad = true;
                    loadData(ITEM_PINGLUN, R_REFREASH, false);
                    isFirstLoadLY = true;
                }
                break;

            case R.id.rl_liulan_ziji:
                Intent intent2 = new Intent(this, ShuiKanGuoWoActivity.class);
                intent2.putExtra("job_id", game_id);
                intent2.putExtra("type", type);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    // 未实名认证提示对话框
    private GeneralDialog mGotoUserCertifyDialog;
    private boolean isUpdate = false;// 修改还是刷新?

    // 提示去实名认证
    private void showGotoUserCertifyDialog() {
        if (mGotoUserCertifyDialog == null) {
            mGotoUserCertifyDialog = new GeneralDialog.Builder(this)
                    .setMessage("为确保安全和谐的求职环境，发布招聘需要你实名认证和企业认证，认证成功后才可修改企业招聘")
                    .setPositiveButton("去认证", (button, dialog) -> {
                        dialog.dismiss();
                        Intent intent = new Intent(this, PersonAutiActivity.class);
                        intent.putExtra("whereCome", 1);
                        // "-1" is sent when the enterprise is already verified; otherwise ep_id is
                        // sent so the certification screen can work on that enterprise.
                        if (is_verify == 1) {
                            intent.putExtra("game_id", "-1");
                        } else {
                            intent.putExtra("game_id", ep_id);
                        }
                        intent.putExtra("isUpdate", isUpdate);
                        startActivityForResult(intent, 2578);
                    })
                    .create();
        }
        // Prevents a second show() when the same action is triggered twice in a row.
        if (!mGotoUserCertifyDialog.isShowing()) {
            mGotoUserCertifyDialog.show();
        }
    }

    /**
     * Debounces message 1111. Any pending one is removed and a new one is scheduled 500 ms ahead,
     * so calls 200 ms apart push the delivery back each time.
     */
    private void changeClickAble() {
        if (getHandler.hasMessages(1111)) {
            getHandler.removeMessages(1111);
        }
        getHandler.sendEmptyMessageDelayed(1111, 500);
    }

    /**
     * Built during field initialisation on the main thread, so it handles messages on the main
     * looper.
     */
    private Handler getHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1111:
                    clickAble = false;
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Runs the refresh request on the shared thread pool. reFreshThread's success callback then
     * reloads the summary.
     */
    public void reFresh() {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                reFreshThread();
            }
        });
    }

    /**
     * Résumés use RefreshJobRelease with resume_id, and recruitment uses RefreshRecruit with
     * recruit_id. Account credentials and refresh_type "1" go with both.
     */
    public void reFreshThread() {
        String requestUrl = Contentbean.API_URL + "personal_info.ashx";
        MyRequestParams params = new MyRequestParams(requestUrl);
        if (type == TYPE_QIUZHI) {
            params.addBodyParameter("action", "RefreshJobRelease");
            params.addBodyParameter("resume_id", "" + game_id);
        } else if (type == TYPE_ZHAOPIN) {
            params.addBodyParameter("action", "RefreshRecruit");
            params.addBodyParameter("recruit_id", "" + game_id);
            LogHelper.i("type == TYPE_ZHAOPIN:" + game_id);
        }
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("refresh_type", "1");
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(String response) {
                // The server's info text is shown as it is. getData then reloads the header and,
                // through its finish callback, the current tab. A response that is not JSON lands
                // in the catch and shows the network toast.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String info = "" + jsonObject.optString("info");
                    ToastHelper.show(info);
                    getData();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastHelper.show("网络不给力，请稍候重试");
                }
            }

            @Override
            public void onFail(String erroInfo) {
                ToastHelper.show("网络不给力，请稍候重试");
            }
        });
    }

    /**
     * This is the one place where the list shows a tab. It saves the scroll position, installs the
     * tab's adapter when the tab changed, refreshes it when its data is marked changed, and drops
     * reply mode on the views and shares tabs. It then posts the clean-up and first-load work, and
     * restores the saved scroll.
     */
    public void setCurItem(int item_id, boolean isClick) {
        //同样的item直接跳过
        if (isClick && current_item == item_id) {
            return;
        }
        // The position is saved before setAdapter, which resets the list's scroll.
        setPosition();
        // On a later reload of the same tab, pre_item is made equal to current_item, so the
        // adapter is not set again and the list keeps its scroll.
        if (!isFirstLoad && current_item == item_id) {
            pre_item = current_item;
        }
        current_item = item_id;
        setCurItemInit();

        switch (current_item) {
            case ITEM_LIULAN:
                if (pre_item != current_item) {
                    // After setAdapter, the footer gets the full list height as top padding, so
                    // the restored scroll offset stays reachable even if the new tab is short.
                    // getCurLvPtrHeight recomputes the real padding after layout.
                    lvPTR.setAdapter(adapter_ll);
                    footView.setPadding(0, maxLvHeight, 0, 0);
                    getCurLvPtrHeight(ITEM_LIULAN, adapter_ll.getCount());
                }
                if (isLLDataChanged) {
                    adapter_ll.notifyDataSetChanged();
                }
                // Leaving the comments tab while replying cancels the reply. The hint goes back to
                // the plain prompt, and the draft for the whole post (key "0") is loaded.
                if (isFromAdapter) {
                    isFromAdapter = false;
                    emotionMainFragment.setHintText("说点什么吧...");
                    String caogaoText = "";
                    if (type == TYPE_QIUZHI) {
                        caogaoText = dConfig
                                .getCaoGaoTxt(dConfig.CG_TYPE_QZ, game_id, "0");
                    } else {
                        caogaoText = dConfig
                                .getCaoGaoTxt(dConfig.CG_TYPE_ZP, game_id, "0");
                    }
                    emotionMainFragment.setNormalText(caogaoText);
                }
                if (isHuiFuFromMes) {
                    isHuiFuFromMes = false;
                    emotionMainFragment.setHintText("说点什么吧...");
                    String caogaoText = "";
                    if (type == TYPE_QIUZHI) {
                        caogaoText = dConfig
                                .getCaoGaoTxt(dConfig.CG_TYPE_QZ, game_id, "0");
                    } else {
                        caogaoText = dConfig
                                .getCaoGaoTxt(dConfig.CG_TYPE_ZP, game_id, "0");
                    }
                    emotionMainFragment.setNormalText(caogaoText);
                }

                break;
            case ITEM_FENXIANG:
                // Same adapter swap and footer sizing as the views tab, but with the shares
                // adapter and its row count.
                if (pre_item != current_item) {
                    lvPTR.setAdapter(adapter_fx);
                    footView.setPadding(0, maxLvHeight, 0, 0);
                    getCurLvPtrHeight(ITEM_FENXIANG, adapter_fx.getCount());
                }
                if (isFXDataChanged) {
                    adapter_fx.notifyDataSetChanged();
                }
                if (isFromAdapter) {
                    isFromAdapter = false;
                    emotionMainFragment.setHintText("说点什么吧...");
                    String caogaoText = "";
                    if (type == TYPE_QIUZHI) {
                        caogaoText = dConfig
                                .getCaoGaoTxt(dConfig.CG_TYPE_QZ, game_id, "0");
                    } else {
                        caogaoText = dConfig
                                .getCaoGaoTxt(dConfig.CG_TYPE_ZP, game_id, "0");
                    }
                    emotionMainFragment.setNormalText(caogaoText);
                }
                if (isHuiFuFromMes) {
                    isHuiFuFromMes = false;
                    emotionMainFragment.setHintText("说点什么吧...");
                    String caogaoText = "";
                    if (type == TYPE_QIUZHI) {
                        caogaoText = dConfig
                                .getCaoGaoTxt(dConfig.CG_TYPE_QZ, game_id, "0");
                    } else {
                        caogaoText = dConfig
                                .getCaoGaoTxt(dConfig.CG_TYPE_ZP, game_id, "0");
                    }
                    emotionMainFragment.setNormalText(caogaoText);
                }
                break;

            case ITEM_PINGLUN:
                // The comments tab keeps any reply target, so only the adapter work is done here.
                if (pre_item != current_item) {
                    lvPTR.setAdapter(adapter_ly);
                    footView.setPadding(0, maxLvHeight, 0, 0);
                    getCurLvPtrHeight(ITEM_PINGLUN, adapter_ly.getCount());
                }
                if (isLYDataChanged) {
                    adapter_ly.notifyDataSetChanged();
                }
                break;

            default:
                break;
        }

        // Records which tab's adapter is installed; the next call compares against it.
        pre_item = current_item;
        // Posted so it runs after the layout pass that follows setAdapter or notifyDataSetChanged.
        // The header height and list children then have real sizes.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (current_item == ITEM_LIULAN) {
                    if (isLLDataChanged) {
                        isLLDataChanged = false;
                    }
                    if (isFreshLL) {
                        isFreshLL = false;
                    }

                }
                if (current_item == ITEM_FENXIANG) {
                    if (isFXDataChanged) {
                        isFXDataChanged = false;
                    }
                    if (isFreshFX) {
                        isFreshFX = false;
                    }
                }
                if (current_item == ITEM_PINGLUN) {
                    if (isLYDataChanged) {
                        isLYDataChanged = false;
                    }
                    if (isFreshLY) {
                        isFreshLY = false;
                    }
                    if (isDeleteLY) {
                        isDeleteLY = false;
                    }
                }

                // Only the first list load of a tab session lands here. It stops the spinner,
                // measures the header once, and scrolls to the comment or share named by the
                // opening message.
                if (isFirstLoad) {
                    hideRefreshAnimation();
                    isFirstLoad = false;
                    setHeadViewHeight();
                    if (current_item == ITEM_PINGLUN) {
                        scrollTo_pl();
                    }
                    if (current_item == ITEM_FENXIANG) {
                        scrollTo_fx();
                    }
                }
            }
        });
        // Restores the position saved by setPosition. With selectIndex 1 and scrollY -300, the
        // header stays 300 px scrolled up across a tab switch.
        lvPTR.getRefreshableView().setSelectionFromTop(selectIndex, scrollY);
    }

    /**
     * Gives the selected tab the highlight colour and its underline bar, and gives the other two
     * black text with no bar.
     */
    public void setCurItemInit() {
        switch (current_item) {
            case ITEM_LIULAN:
                tv_liulan_item.setTextColor(0xff5a6e96);
                tv_fenxiang_item.setTextColor(0xff000000);
                tv_liuyan_item.setTextColor(0xff000000);
                v_liulan_item.setVisibility(View.VISIBLE);
                v_fenxiang_item.setVisibility(View.GONE);
                v_liuyan_item.setVisibility(View.GONE);
                break;
            case ITEM_FENXIANG:
                tv_liulan_item.setTextColor(0xff000000);
                tv_fenxiang_item.setTextColor(0xff5a6e96);
                tv_liuyan_item.setTextColor(0xff000000);
                v_liulan_item.setVisibility(View.GONE);
                v_fenxiang_item.setVisibility(View.VISIBLE);
                v_liuyan_item.setVisibility(View.GONE);
                break;

            case ITEM_PINGLUN:
                tv_liulan_item.setTextColor(0xff000000);
                tv_fenxiang_item.setTextColor(0xff000000);
                tv_liuyan_item.setTextColor(0xff5a6e96);
                v_liulan_item.setVisibility(View.GONE);
                v_fenxiang_item.setVisibility(View.GONE);
                v_liuyan_item.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    // 切换时根据listview-ptr中当前lv的高度和foot的高度来设置foot的高度
    private int liulanParamsHeight = 0, fenxiangParamsHeight = 0,
            pinglunParamsHeight = 0, zanParamsHeight = 0;
    /**
     * Measured once by setHeadViewHeight, where -1 means not measured yet. maxLvHeight is the
     * list's own height, and headViewHeight the header row's height.
     */
    private int headViewHeight = -1, maxLvHeight = -1, offsetHeadView = 0;

    /**
     * After layout, sizes the footer's top padding so the content is at least one list height
     * tall. A short tab can then still hold the header scrolled off. The padding is maxLvHeight
     * minus the visible header part (headViewHeight - |scrollY|) minus the visible rows: 1600 -
     * (900 - 300) - 400 = 600, floored at 0.
     */
    private void getCurLvPtrHeight(final int bottom, final int listCount) {
        final ListView lv = lvPTR.getRefreshableView();
        handler.post(new Runnable() {
            @Override
            public void run() {
                int lv_height = 0;
                // When the saved position is the very top, nothing is scrolled away and no padding
                // is needed.
                if (selectIndex == 0) {
                    switch (bottom) {
                        case ITEM_LIULAN:
                            footView.setPadding(0, 0, 0, 0);
                            break;
                        case ITEM_FENXIANG:
                            footView.setPadding(0, 0, 0, 0);
                            break;

                        default:
                            footView.setPadding(0, 0, 0, 0);
                            break;
                    }
                } else {
                    int firstItem = lvPTR.getRefreshableView().getFirstVisiblePosition();
                    int visbleItem = lvPTR.getRefreshableView().getLastVisiblePosition();
                    // Only two positions are visible (last minus first equals 1), and the code
                    // treats that as only header or footer showing, so no row height is counted.
                    if (visbleItem - firstItem - 1 == 0) {
                        // 显示的是头部或者尾部
                        lv_height = 0;
                    } else {
                        // Adds up the heights of the list children from firstItem up to the one
                        // before the last visible position.
                        for (int i = firstItem; i < visbleItem; i++) {
                            if (i == visbleItem - 1) {
                                // 阻止尾部不显示时还有高度
                                if (listCount > visbleItem - 2 && lv.getChildAt(i) != null) {
                                    lv_height += lv.getChildAt(i).getHeight();
                                }
                            } else {
                                if (lv.getChildAt(i) != null) {
                                    lv_height += lv.getChildAt(i).getHeight();
                                }
                            }
                        }
                    }

                    // The result is clamped at 0 and applied as the footer's top padding.
                    switch (bottom) {
                        case ITEM_LIULAN:
                            pinglunParamsHeight = maxLvHeight - (headViewHeight - Math.abs(scrollY)) - lv_height;
                            if (pinglunParamsHeight < 0) {
                                pinglunParamsHeight = 0;
                            }
                            footView.setPadding(0, pinglunParamsHeight, 0, 0);
                            break;
                        case ITEM_FENXIANG:
                            zanParamsHeight = maxLvHeight - (headViewHeight - Math.abs(scrollY)) - lv_height;
                            if (zanParamsHeight < 0) {
                                zanParamsHeight = 0;
                            }
                            footView.setPadding(0, zanParamsHeight, 0, 0);
                            break;
                        default:
                            liulanParamsHeight = maxLvHeight - (headViewHeight - Math.abs(scrollY)) - lv_height;
                            if (liulanParamsHeight < 0) {
                                liulanParamsHeight = 0;
                            }
                            footView.setPadding(0, liulanParamsHeight, 0, 0);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Called once the first load has laid out the list. maxLvHeight takes the list's full height;
     * the foot layout's own height is set to 0, so only the padding sizes the footer; and every
     * stored padding starts at the full height.
     */
    public void setHeadViewHeight() {
        ListView lv = lvPTR.getRefreshableView();
        if (maxLvHeight == -1) {
            maxLvHeight = lv.getHeight();
            linearParams.height = 0;

            liulanParamsHeight = maxLvHeight;
            fenxiangParamsHeight = maxLvHeight;
            pinglunParamsHeight = maxLvHeight;
            zanParamsHeight = maxLvHeight;
        }
        if (headViewHeight == -1) {
            // List child 1 is taken as the header row, matching the offset of 2 used for data
            // items. If it is missing, the header height is 0.
            if (lv.getChildAt(1) != null) {
                headViewHeight = lv.getChildAt(1).getHeight();
            } else {
                headViewHeight = 0;
            }
        }
    }

    // 评论
    private void getLYData(final int loadType, final boolean isF) {
        // R_REFREASH starts from page 1; any other code asks for the next page, and failed rolls
        // it back.
        if (loadType == R_REFREASH) {
            ly_page = 1;
        } else {
            ly_page++;
        }
        FenvoLixRequest.getInstance().getChaKanPingLunData(type, game_id, ly_page, new HttpBack() {
            @Override
            public void success(String response) {
                // Comments still waiting in the local cache for this post are turned into rows
                // with the current user's profile and a "1分钟前" time. They are appended after the
                // server's page, so they show at the end of the list.
                ArrayList<PinLunDetailBean> temps = PinLunDetailBean.newInstance(response);
                List<PinLunDetailBean> loaclDiscuss = new ArrayList<>();
                // Cache key for this post, such as "1_345" for résumé 345. savePinLun, clearPinLun
                // and delete use the same format.
                String huati_id = type + "_" + game_id;
                if (CTools.qzzpPinLun.containsKey(huati_id)) {
                    Map<String, JSONObject> curHuaTiPLMap = CTools.qzzpPinLun.get(huati_id);
                    Iterator<Map.Entry<String, JSONObject>> iter = curHuaTiPLMap.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry<String, JSONObject> entry = iter.next();
                        JSONObject json = entry.getValue();
                        try {
                            PinLunDetailBean discussUserBean = new PinLunDetailBean();
                            discussUserBean.setComment_id(json.optString("gu_id"));
                            discussUserBean.setGu_id(json.optString("gu_id"));
                            discussUserBean.setCreated_user_id(H_Util.getUserId());
                            discussUserBean.setUsername(H_Util.getNickName());
                            discussUserBean.setCompany(H_Util.getUserCompany());
                            discussUserBean.setPosition(H_Util.getUserPosition());
                            discussUserBean.setAvatar(H_Util.getUserAvatar());
                            discussUserBean.setComment_content(json.optString("comment_text"));
                            discussUserBean.setTo_user_id(json.optString("replay_user_id"));
                            discussUserBean.setTo_nick_name(json.optString("replay_user_nick"));
                            discussUserBean.setAdd_time("1分钟前");
                            loaclDiscuss.add(discussUserBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The list is rebuilt from scratch each time, as the server page plus the pending
                // local comments, so nothing is added twice.
                pinLunDetailBeans.clear();
                if (temps != null && temps.size() > 0) {
                    pinLunDetailBeans.addAll(temps);
                }
                if (loaclDiscuss != null && loaclDiscuss.size() > 0) {
                    pinLunDetailBeans.addAll(loaclDiscuss);
                }
                // The flags are applied only if the comments tab is showing. Otherwise
                // isLYDataChanged stays set until the user switches to it.
                isFreshLY = isF;
                isLYDataChanged = true;
                if (current_item == ITEM_PINGLUN) {
                    setCurItem(ITEM_PINGLUN, false);
                }
                // The label shows the rows actually in the list, local ones included, and replaces
                // the summary's commentCount.
                pinglunNum = pinLunDetailBeans.size();
                tv_liuyan_item.setText("评论  " + pinglunNum);
            }

            @Override
            public void failed(String response) {
                LogHelper.i("加载分享数据失败了.....");
                // A failed first load clears isFirstLoad, so a later successful load does not run
                // the first-load scroll and measuring.
                if (isFirstLoad) {
                    isFirstLoad = false;
                }
                if (ly_page > 1) {
                    ly_page--;
                }
            }

            // Runs after success or failure. It schedules the click debounce, stops the spinner
            // and tries once more, on the pool, to upload any comments still cached for this post.
            @Override
            public void finish() {
                changeClickAble();
                finishiRefreashView();
                ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        uploadAllPinLun();
                    }
                });
            }
        });
    }

    // 浏览
    private void getLLData(final int loadType, final boolean isF) {
        if (loadType == R_REFREASH) {
            ll_page = 1;
        } else {
            ll_page++;
        }
        FenvoLixRequest.getInstance().getChaKanLiuLanData(type, game_id, ll_page, new HttpBack() {
            @Override
            public void success(String response) {
                // The old rows are cleared first. Page 1 then replaces the list object with the
                // parsed one, which the adapter picks up because it reads the field each time.
                qz_cko_ll_beans.clear();
                ArrayList<QZ_CKO_LL_Bean> temps = QZ_CKO_LL_Bean.newInstance(response);
                if (temps != null && temps.size() > 0) {
                    if (ll_page == 1) {
                        qz_cko_ll_beans = temps;
                    } else {
                        qz_cko_ll_beans.addAll(temps);
                    }
                } else {
                    // An empty page steps the counter back, so the next load-more asks for the
                    // same page again.
                    ll_page--;
                }
                isFreshLL = isF;
                isLLDataChanged = true;
                if (current_item == ITEM_LIULAN) {
                    setCurItem(ITEM_LIULAN, false);
                }
                liulanNum = qz_cko_ll_beans.size();
                tv_liulan_item.setText("浏览  " + liulanNum);
                String lanNum = "";
                // 10,000 and over is shown in units of 万 with one decimal, truncated. 23456 gives
                // w=2, h=3456 and "2.3万"; 20500 gives h=500, which is below 1000, so "2万"; 9999
                // stays "9999".
                if (liulanNum >= 10000) {
                    int w = liulanNum / 10000;
                    int h = liulanNum % 10000;
                    if (h >= 1000) {
                        lanNum = w + "." + h / 1000 + "万";
                    } else {
                        lanNum = w + "万";
                    }
                } else {
                    lanNum = "" + liulanNum;
                }
                // Visitors see "浏览 n" next to the post; the owner sees the number in the "who
                // viewed me" entry.
                if (!resume_user_id.equals(H_Util.getUserId())) {
                    tv_liulan_other.setText("浏览 " + lanNum);
                } else {
                    tv_liulan_ziji_num.setText(lanNum);
                }

                tv_liulan_item.setVisibility(View.VISIBLE);
            }

            @Override
            public void failed(String response) {
                LogHelper.i("加载评论数据失败了.....");
                if (isFirstLoad) {
                    isFirstLoad = false;
                }
                if (ll_page > 1) {
                    ll_page--;
                }
            }

            @Override
            public void finish() {
                changeClickAble();
                finishiRefreashView();
            }
        });
    }

    // 分享
    private void getFXData(final int loadType, final boolean isF) {
        if (loadType == R_REFREASH) {
            fx_page = 1;
        } else {
            fx_page++;
        }
        FenvoLixRequest.getInstance().getChaKanFengXiangData(type, game_id, fx_page, new HttpBack() {
            @Override
            public void success(String response) {
                // Same page handling as the views tab: clear, then replace on page 1 or append on
                // later pages, and step back on an empty page.
                gr_ck_fx_beans.clear();
                ArrayList<GR_CK_FX_Bean> temps = GR_CK_FX_Bean.newInstance(response);
                if (temps != null && temps.size() > 0) {
                    if (fx_page == 1) {
                        gr_ck_fx_beans = temps;
                    } else {
                        gr_ck_fx_beans.addAll(temps);
                    }
                } else {
                    fx_page--;
                }
                isFreshFX = isF;
                isFXDataChanged = true;
                // The adapter is refreshed only when the shares tab is showing; the label count is
                // updated in either case.
                if (current_item == ITEM_FENXIANG) {
                    setCurItem(ITEM_FENXIANG, false);
                }
                fenxiangNum = gr_ck_fx_beans.size();
                tv_fenxiang_item.setText("分享  " + fenxiangNum);
            }

            @Override
            public void failed(String response) {
                LogHelper.i("加载分享数据失败了.....");
                if (isFirstLoad) {
                    isFirstLoad = false;
                }
                if (fx_page > 1) {
                    fx_page--;
                }
            }

            @Override
            public void finish() {
                changeClickAble();
                finishiRefreashView();
            }
        });
    }

    /**
     * Reply-mode state. isFromAdapter marks a reply started from a list row, and position_r is
     * that row's index in pinLunDetailBeans (-1 when not replying).
     */
    private boolean isFromAdapter = false;
    private int position_r = -1;

    // 表情面板输入回调
    private KeyBordClickBack clickBack = new KeyBordClickBack() {

        @Override
        public void click(int id) {
        }

        @Override
        public void onPannelTouch(View v, MotionEvent event) {
        }

        // Sending needs a complete profile, as checked by H_Util.checkWanShanZiLiao. The panel is
        // hidden first. A non-VIP visitor commenting on a résumé gets the upgrade popup instead;
        // recruitment posts and the owner skip the check.
        @Override
        public void send(final String content) {
            //有昵称，有头像，有身份证才能回复
            if (H_Util.checkWanShanZiLiao(GR_ChaKan_CZ_Y.this)) {
                emotionMainFragment.hide(false);
                if (type == TYPE_QIUZHI && PreferenceUtils.getInt(H_Util.getUserId() + "isVip", 0) == 0 && !resume_user_id.equals(H_Util.getUserId())) {
                    new NoVipPopupWindow(GR_ChaKan_CZ_Y.this).showWindow();
                } else {
                    // The send runs 200 ms later on the main handler, after the panel hide. It
                    // chooses between a reply to a list row, a reply from a message, and a
                    // top-level comment.
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if (isFromAdapter) {
                                isFromAdapter = false;
                                _sendPinLun(content.trim(), position_r, false);
                                if (type == TYPE_QIUZHI) {
                                    // After a reply is sent, its draft (key: post id plus target
                                    // gu_id) is overwritten with empty text, so reopening the same
                                    // reply starts blank.
                                    dConfig.addCaoGao(
                                            dConfig.CG_TYPE_QZ,
                                            game_id,
                                            pinLunDetailBeans.get(position_r)
                                                    .getGu_id(), "");
                                } else {
                                    dConfig.addCaoGao(
                                            dConfig.CG_TYPE_ZP,
                                            game_id,
                                            pinLunDetailBeans.get(position_r)
                                                    .getGu_id(), "");
                                }
                            } else if (isHuiFuFromMes) {
                                // The message reply is used once and then cleared, so the next
                                // send is a plain comment unless another reply is started.
                                isHuiFuFromMes = false;
                                _sendPinLun(
                                        content.trim(),
                                        position_r,
                                        true
                                );
                                if (type == TYPE_QIUZHI) {
                                    dConfig.addCaoGao(
                                            dConfig.CG_TYPE_QZ, game_id,
                                            gu_id_FromMES, ""
                                    );
                                } else {
                                    dConfig.addCaoGao(
                                            dConfig.CG_TYPE_ZP, game_id,
                                            gu_id_FromMES, ""
                                    );
                                }
                            } else {
                                sendPinLun(content.trim());
                            }
                            // 滚动到底部
                            scrollTo_bottom();
                        }
                    }, 200);
                }
            }
        }


        // Saves the draft on every text change, keyed by the reply target. A list row uses its
        // gu_id, a message reply uses gu_id_FromMES, and a top-level comment uses "0". The three
        // drafts are therefore kept apart.
        @Override
        public void changeText(String text) {
            String huifu_id = "0";
            if (isFromAdapter) {
                huifu_id = pinLunDetailBeans.get(position_r).getGu_id();
            } else if (isHuiFuFromMes) {
                huifu_id = gu_id_FromMES;
            }
            if (type == TYPE_QIUZHI) {
                dConfig.addCaoGao(dConfig.CG_TYPE_QZ, game_id, huifu_id, text);
            } else {
                dConfig.addCaoGao(dConfig.CG_TYPE_ZP, game_id, huifu_id, text);
            }
        }

        @Override
        public void visbleBottom(int i) {

        }
    };

    /**
     * Enters reply mode for row pos and cancels any message reply, so a later send targets this
     * row.
     */
    public void showEditText(boolean fromAdapter, int pos) {
        isFromAdapter = fromAdapter;
        isHuiFuFromMes = false;
        position_r = pos;
        emotionMainFragment.showLTBar(false);
    }

    /**
     * Optimistic send. The comment gets a local unique id, is shown at once and is cached, and
     * only then is it posted on the pool. If the post never succeeds, the cached copy is resent by
     * uploadAllPinLun on the next comment load.
     */
    private void sendPinLun(final String content) {
        final String gu_id = CTools.getLocalUID();
        refreshPinLun(gu_id, content, "", "", "");
        savePinLun(game_id, gu_id, content, "", "", "");
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                sendPinLunThread(content, gu_id);
            }
        });

    }

    private void sendPinLunThread(final String content, final String gu_id) {
        String requestUrl = Contentbean.API_URL + "personal_info.ashx";
        MyRequestParams params = new MyRequestParams(requestUrl);
        if (type == TYPE_QIUZHI) {
            params.addBodyParameter("action", "AddCommentForResume");
            params.addBodyParameter("resume_id", game_id);
        } else if (type == TYPE_ZHAOPIN) {
            params.addBodyParameter("action", "AddCommentForJob");
            params.addBodyParameter("job_id", "" + game_id);
        }
        // Empty reply fields mark a top-level comment. gu_id lets the server and the cache match
        // this comment later.
        params.addBodyParameter("Replay_commentID", "");
        params.addBodyParameter("replay_user_id", "");
        params.addBodyParameter("commentContent", "" + content);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("gu_id", gu_id);
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    // On success, the cache entry is removed and the post's cache is saved again.
                    // The owner is then notified over the message socket and by a push call whose
                    // last-but-one argument is "4" for résumés and "5" for recruitment.
                    clearPinLun(game_id, gu_id);
                    CTools.saveQZZPPinLun(CTools.qzzppluToJson(type, game_id));
                    MessageSorketManager.getInstance().sendNewM(resume_user_id);
                    if (type == TYPE_QIUZHI) {
                        ThridSocketManager.getInstance().sendIOSPush(
                                false, "92", H_Util.getUserId(), H_Util.getNickName(), resume_user_id, "4", ""
                        );
                    } else {
                        ThridSocketManager.getInstance().sendIOSPush(
                                false, "92", H_Util.getUserId(), H_Util.getNickName(), resume_user_id, "5", ""
                        );
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failure changes nothing, and the comment stays cached for uploadAllPinLun.
            @Override
            public void onFail(String erroInfo) {
            }
        });
    }

    // 回复评论
    private void _sendPinLun(final String replayString, final int position, final boolean huiFuFromMes) {

        String comment_id = "";
        String createUser_id = "";
        String createNick_name = "";
        String createName = "";
        if (!huiFuFromMes) {
            comment_id = pinLunDetailBeans.get(position).getComment_id();
            createUser_id = pinLunDetailBeans.get(position).getCreated_user_id();
            createNick_name = pinLunDetailBeans.get(position).getUser_name();
            createName = pinLunDetailBeans.get(position).getUsername();
        } else {
            comment_id = comentIdFromMes;
            createUser_id = userIdFromMes;
            createNick_name = nickNameFromMes;
            createName = userNameFromMes;
        }
        final String gu_id = CTools.getLocalUID();
        // As with top-level comments, the row is shown and cached before the network call. The
        // replied user's id, nickname and comment id go into both.
        refreshPinLun(gu_id, replayString, createUser_id, createNick_name, comment_id);
        savePinLun(game_id, gu_id, replayString, createUser_id, createNick_name, comment_id);
        final String commentIdCopy = comment_id;
        final String createUserIdCopy = createUser_id;
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                _sendPinLunThread(replayString, position, huiFuFromMes, gu_id, commentIdCopy, createUserIdCopy);
            }
        });
    }


    /**
     * Same request as a top-level comment, but with the target comment id and user id filled in,
     * so the server stores it as a reply.
     */
    private void _sendPinLunThread(final String replayString, final int position,
                                   final boolean huiFuFromMes, final String gu_id, String comment_id, String createUser_id) {
        String requestUrl = Contentbean.API_URL + "personal_info.ashx";
        MyRequestParams params = new MyRequestParams(requestUrl);
        params.addBodyParameter("commentContent", "" + replayString);
        params.addBodyParameter("Replay_commentID", comment_id);
        params.addBodyParameter("replay_user_id", createUser_id);
        if (type == TYPE_QIUZHI) {
            params.addBodyParameter("action", "AddCommentForResume");
            params.addBodyParameter("resume_id", "" + game_id);
        } else if (type == TYPE_ZHAOPIN) {
            params.addBodyParameter("action", "AddCommentForJob");
            params.addBodyParameter("job_id", "" + game_id);
        }
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("gu_id", gu_id);
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    clearPinLun(game_id, gu_id);
                    CTools.saveQZZPPinLun(CTools.qzzppluToJson(type, game_id));
                    // After a reply the push goes to the replied user (createUser_id), not the
                    // post owner, with "93" where a top-level comment uses "92".
                    if (type == TYPE_QIUZHI) {
                        ThridSocketManager.getInstance().sendIOSPush(
                                false, "93",
                                H_Util.getUserId(), H_Util.getNickName(), createUser_id, "4", ""
                        );
                    } else {
                        ThridSocketManager.getInstance().sendIOSPush(
                                false, "93",
                                H_Util.getUserId(), H_Util.getNickName(), createUser_id, "5", ""
                        );
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String erroInfo) {
            }
        });
    }

    // 删除评论
    private void deletePinLun(final int position) {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                deletePinLunThread(position);
            }
        });
    }

    private void deletePinLunThread(final int position) {
        String requestUrl = Contentbean.API_URL + "personal_info.ashx";
        MyRequestParams params = new MyRequestParams(requestUrl);
        if (type == TYPE_QIUZHI) {
            params.addBodyParameter("action", "DelCommentForResume");
        } else {
            params.addBodyParameter("action", "DelCommentForJob");
        }
        // The creator's id is sent as user_id. The click handler offers delete only when that id
        // equals the current user.
        params.addBodyParameter("user_id", pinLunDetailBeans.get(position)
                .getCreated_user_id());
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        // An empty comment id is sent as "0". gu_id always goes along, so the server can match
        // comments by either id.
        if (pinLunDetailBeans.get(position).getComment_id().isEmpty()) {
            params.addBodyParameter("comment_id", "0");
        } else {
            params.addBodyParameter("comment_id", pinLunDetailBeans.get(position)
                    .getComment_id());
        }
        params.addBodyParameter("gu_id", pinLunDetailBeans.get(position)
                .getGu_id());
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");
                    // Only status "1" counts as deleted. The pending-cache entry is removed too,
                    // then the row and count, and setCurItem redraws the comments list.
                    if ("1".equals(status)) {
                        String gu_id = pinLunDetailBeans.get(position).getGu_id();
                        // When the post has no pending comments left, its key is removed entirely,
                        // so later containsKey checks treat the post as having none.
                        if (CTools.qzzpPinLun.containsKey(type + "_" + game_id)) {
                            if (CTools.qzzpPinLun.get(type + "_" + game_id).containsKey(gu_id)) {
                                CTools.qzzpPinLun.get(type + "_" + game_id).remove(gu_id);
                                if (CTools.qzzpPinLun.get(type + "_" + game_id).size() == 0) {
                                    CTools.qzzpPinLun.remove(type + "_" + game_id);
                                }
                            }
                        }
                        pinLunDetailBeans.remove(position);
                        pinglunNum--;
                        tv_liuyan_item.setText("评论  " + pinglunNum);
                        isDeleteLY = true;
                        isLYDataChanged = true;
                        setCurItem(ITEM_PINGLUN, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String erroInfo) {
            }
        });
    }

    // 发送删除
    private void sendShanChu(final String resume_id) {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                sendShanChuThread(resume_id);
            }
        });
    }

    /**
     * Deletes the whole post with DelJobRelease or DelRecruit. On success it cancels the
     * notification whose id is game_id parsed as int, records the change in the local database,
     * returns "delete" to the caller and finishes.
     */
    private void sendShanChuThread(final String resume_id) {
        String requestUrl = Contentbean.API_URL + "personal_info.ashx";
        MyRequestParams params = new MyRequestParams(requestUrl);
        if (type == TYPE_QIUZHI) {
            params.addBodyParameter("action", "DelJobRelease");
            params.addBodyParameter("resume_id", "" + resume_id);
        } else if (type == TYPE_ZHAOPIN) {
            params.addBodyParameter("action", "DelRecruit");
            params.addBodyParameter("recruit_id", "" + resume_id);
        }
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    ToastHelper.show("" + jsonObject.optString("info"));
                    H_Util.set_is_ms_onresume_refresh();

                    MyNotification.getInstance().cancleNotify(GR_ChaKan_CZ_Y.this, Integer.parseInt(game_id), type);
                    if (type == TYPE_QIUZHI) {
                        // The refresh broadcast goes out only when the deleted post was still
                        // listed (shelvesDown "0").
                        if ("0".equals(shelvesDown)) {
                            sendBroadcast(new Intent("com.fenvolix.broadcast.ACTION_RESTREFRESH_ZHAOPIN"));
                        }
                        SQLOperator.getInstance().insertOrUpdate(5, resume_id);
                    } else if (type == TYPE_ZHAOPIN) {
                        if ("0".equals(shelvesDown)) {
                            sendBroadcast(new Intent("com.fenvolix.broadcast.ACTION_RESTREFRESH_QIUZHI"));
                        }
                        SQLOperator.getInstance().insertOrUpdate(7, resume_id);
                    }
                    // The caller gets "delete" with the id so it can remove the post from its own
                    // list.
                    Intent intent = new Intent();
                    intent.putExtra("state", "delete");
                    intent.putExtra("game_id", game_id);
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastHelper.show("网络不给力，请稍候重试");
                }
            }

            @Override
            public void onFail(String erroInfo) {
                ToastHelper.show("网络不给力，请稍候重试");
            }
        });
    }

    // 发送上下架
    private void sendXiaJia(final String resume_id) {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                sendXiaJiaThread(resume_id);
            }
        });
    }

    /**
     * The same Shelf action toggles the listing. The code takes the new state from the server's
     * info text: a reply containing "上架成功" means listed, and any other reply is treated as
     * unlisted.
     */
    private void sendXiaJiaThread(final String resume_id) {
        String requestUrl = Contentbean.API_URL + "personal_info.ashx";
        MyRequestParams params = new MyRequestParams(requestUrl);
        if (type == TYPE_QIUZHI) {
            params.addBodyParameter("action", "ShelfJobRelease");
            params.addBodyParameter("resume_id", "" + resume_id);
        } else if (type == TYPE_ZHAOPIN) {
            params.addBodyParameter("action", "ShelfRecruit");
            params.addBodyParameter("recruit_id", "" + resume_id);
        }
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String time = jsonObject.optString("time");
                    if (jsonObject.optString("info")
                            .contains("上架成功")) {
                        ToastHelper.show("" + jsonObject.optString("info"));
                        // Listed: the label, its colour and the icon switch to the listed style,
                        // sxState becomes 0, and the type's change broadcast is sent.
                        tv_shangxiajia.setTextColor(0xffff5858);
                        tv_shangxiajia.setText("已上架");
                        iv_shangjia
                                .setImageResource(R.drawable.geren_wofabude_shangjiazhong);
                        sxState = 0;
                        if (type == TYPE_QIUZHI) {
                            H_Util.set_is_ms_onresume_refresh_qz();
                            sendBroadcast(new Intent(
                                    "com.fenvolix.broadcast.ACTION_QIUZHI_CHANGE"));
                        } else if (type == TYPE_ZHAOPIN) {
                            sendBroadcast(new Intent(
                                    "com.fenvolix.broadcast.ACTION_ZHAOPIN_CHANGE"
                            ));
                            H_Util.set_is_ms_onresume_refresh();
                        }
                    } else {
                        // A message about the daily limit is shown in the reusable dialog with
                        // only its middle button; any other info text is shown as a toast.
                        if (jsonObject.optString("info").contains(
                                "每个招聘每日只可")) {
                            sdialog.setTitle(jsonObject.optString("info"));
                            sdialog.setCancleable(true);
                            sdialog.setButtonMIDVisable(true);
                            sdialog.setButtonSureVisable(false);
                            sdialog.setButtonCancleVisable(false);
                            sdialog.setBtuttonMidName("好的");
                            sdialog.show();
                        } else {
                            ToastHelper.show("" + jsonObject.optString("info"));
                        }

                        tv_shangxiajia.setTextColor(0xff000000);
                        tv_shangxiajia.setText("已下架");
                        iv_shangjia
                                .setImageResource(R.drawable.bc_quanzhi_yixiajia);
                        // Unlisting also turns off automatic refresh on the server and resets the
                        // refresh button to its plain "刷新" state.
                        stopAutoRefresh();
                        iv_shuaxin_icon
                                .setImageResource(R.drawable.bc_quanzhi_shuaxin);
                        tv_shuaxin.setTextColor(0xff000000);
                        tv_shuaxin.setText("刷新");
                        sxState = 1;
                        if (type == TYPE_QIUZHI) {
                            H_Util.set_is_ms_onresume_refresh_qz();
                            sendBroadcast(new Intent(
                                    "com.fenvolix.broadcast.ACTION_QIUZHI_CHANGE"));
                        } else if (type == TYPE_ZHAOPIN) {
                            sendBroadcast(new Intent(
                                    "com.fenvolix.broadcast.ACTION_ZHAOPIN_CHANGE"
                            ));
                            H_Util.set_is_ms_onresume_refresh();
                        }
                    }
                    // Whatever the outcome, a cross-list refresh broadcast goes out and the local
                    // database stores the returned time and the new sxState. getData then redraws
                    // the header from the server.
                    if (type == TYPE_QIUZHI) {
                        sendBroadcast(new Intent(
                                "com.fenvolix.broadcast.ACTION_RESTREFRESH_ZHAOPIN"
                        ));

                        SQLOperator.getInstance().insertOrUpdate(4, resume_id, time, sxState + "");

                    } else if (type == TYPE_ZHAOPIN) {
                        sendBroadcast(new Intent(
                                "com.fenvolix.broadcast.ACTION_RESTREFRESH_QIUZHI"
                        ));

                        SQLOperator.getInstance().insertOrUpdate(6, resume_id, time, sxState + "");
                    }
                    getData();

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastHelper.show("网络不给力，请稍候重试");
                }
            }

            @Override
            public void onFail(String erroInfo) {
            }
        });
    }

    /**
     * Runs stopAutoRefreshThread on the pool; only a failure reports anything, with a toast.
     */
    public void stopAutoRefresh() {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                stopAutoRefreshThread();
            }
        });
    }

    /**
     * Posts state "1" with empty times to refresh.ashx. The type is "2" for résumés and "1" for
     * recruitment, the reverse of this class's TYPE_ values.
     */
    public void stopAutoRefreshThread() {
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "refresh.ashx");
        params.addBodyParameter("action", "AddRefresh");
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("job_id", "" + game_id);
        params.addBodyParameter("type", type == TYPE_QIUZHI ? "2" : "1");
        params.addBodyParameter("state", "1");
        params.addBodyParameter("begin_time", "");
        params.addBodyParameter("end_time", "");
        params.addBodyParameter("r_time", "");
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFail(String erroInfo) {
                ToastHelper.show("网络不给力，请稍候重试");
            }
        });
    }

    // 获得查看数据
    private void getData() {
        // -1 means "not a pull-down": the finish callback runs its first-load tab choice instead
        // of forcing a tab.
        getData(-1);
    }

    /**
     * Loads the summary for the header (counts, listing state, badges, visibility, profile text)
     * and rebuilds the bean used by the share sheet. Its finish callback then loads page 1 of a
     * tab, so each summary load also reloads one list.
     */
    private void getData(final int bottom) {
        FenvoLixRequest.getInstance().getChaKanData(type, game_id, new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The counts arrive as strings, and a non-numeric one throws into the catch,
                    // which skips the rest of the header update for this response.
                    pinglunNum = Integer.valueOf(jsonObject
                            .optString("commentCount", "0"));
                    fenxiangNum = Integer.valueOf(jsonObject.optString(
                            "shareCount", "0"));
                    liulanNum = Integer.valueOf(jsonObject.optString("pageView",
                            "0"));
                    if (type == TYPE_ZHAOPIN) {
                        priseCount = Integer.valueOf(jsonObject.optString(
                                "jobPriseCount", "0"));
                        is_verify = Integer.valueOf(jsonObject.optString(
                                "is_verify", "0"));
                    } else {
                        priseCount = Integer.valueOf(jsonObject.optString(
                                "resumePriseCount", "0"));
                    }
                    isShow = jsonObject.optString("is_show", "0");
                    // 企业 id，用于实名认证
                    ep_id = jsonObject.optString("ep_id", "0");
                    String isAppllication = jsonObject.optString(
                            "is_application", "0");
                    if ("1".equals(isAppllication)) {
                        tv_yitou.setVisibility(View.GONE);
                    } else {
                        tv_yitou.setVisibility(View.GONE);
                    }
                    // Only the owner sees the visibility badge. Codes 1 and 2 share one icon, 4
                    // and 5 share another, 0 hides the badge, and an unknown code maps to -1 and
                    // leaves it unchanged.
                    if (resume_user_id.equals(H_Util.getUserId())) {
                        int is_show = 0;
                        switch (isShow) {
                            case "0":
                                is_show = 0;
                                break;
                            case "1":
                                is_show = 1;
                                break;
                            case "2":
                                is_show = 2;
                                break;
                            case "3":
                                is_show = 3;
                                break;
                            case "4":
                                is_show = 4;
                                break;
                            case "5":
                                is_show = 5;
                                break;

                            default:
                                is_show = -1;
                                break;
                        }

                        switch (is_show) {
                            case 0:
                                rl_quanxian.setVisibility(View.GONE);
                                break;
                            case 1:
                            case 2:
                                rl_quanxian.setVisibility(View.VISIBLE);
                                iv_quanxian
                                        .setImageResource(R.drawable.bc_mh);
                                break;
                            case 3:
                                rl_quanxian.setVisibility(View.VISIBLE);
                                iv_quanxian
                                        .setImageResource(R.drawable.bc_ys);
                                break;
                            case 4:
                                rl_quanxian.setVisibility(View.VISIBLE);
                                iv_quanxian
                                        .setImageResource(R.drawable.bc_gbg);
                                break;
                            case 5:
                                rl_quanxian.setVisibility(View.VISIBLE);
                                iv_quanxian
                                        .setImageResource(R.drawable.bc_gbg);
                                break;

                            default:
                                break;
                        }
                    } else {
                        rl_quanxian.setVisibility(View.GONE);
                    }
                    // Same 万 formatting as getLLData: 154000 gives w=15, h=4000 and "15.4万".
                    String lanNum = "";
                    if (liulanNum >= 10000) {
                        int w = liulanNum / 10000;
                        int h = liulanNum % 10000;
                        if (h >= 1000) {
                            lanNum = w + "." + h / 1000 + "万";
                        } else {
                            lanNum = w + "万";
                        }
                    } else {
                        lanNum = "" + liulanNum;
                    }
                    if (!resume_user_id.equals(H_Util.getUserId())) {
                        tv_liulan_other.setText("浏览 " + lanNum);
                    } else {
                        tv_liulan_ziji_num.setText(lanNum);
                    }

                    tv_liulan_item.setText("浏览  " + liulanNum);
                    tv_fenxiang_item.setText("分享  " + fenxiangNum);
                    tv_liuyan_item.setText("评论  " + pinglunNum);

                    // Redraws the listing label from the server state, and the refresh and
                    // list/unlist actions read that label.
                    shelvesDown = jsonObject.optString("shelvesDown", "0");
                    if ("0".equals(shelvesDown)) {
                        tv_shangxiajia.setTextColor(0xffff5858);
                        tv_shangxiajia.setText("已上架");
                        iv_shangjia
                                .setImageResource(R.drawable.geren_wofabude_shangjiazhong);
                    } else if ("1".equals(shelvesDown)) {
                        tv_shangxiajia.setTextColor(0xff000000);
                        tv_shangxiajia.setText("已下架");
                        iv_shangjia
                                .setImageResource(R.drawable.bc_quanzhi_yixiajia);
                    } else {
                        tv_shangxiajia.setTextColor(0xffff0000);
                        tv_shangxiajia.setText("被下架");
                        iv_shangjia
                                .setImageResource(R.drawable.bc_quanzhi_yixiajia);
                    }

                    jsonObject.optString("is_auto", "0");
                    tv_xitong_num.setText(jsonObject.optString("sys_count", "0"));
                    // The delivery badge shows the praise count from the summary; the system badge
                    // shows "sys_msg". A zero hides either badge.
                    unReadNum_0 = Integer.valueOf(priseCount);
                    unReadNum_1 = Integer.valueOf(jsonObject.optString(
                            "sys_msg", "0"));
                    if (unReadNum_0 > 0) {
                        tv_xiaoxi_num_0.setVisibility(View.VISIBLE);
                        tv_xiaoxi_num_0.setText("" + unReadNum_0);
                    } else {
                        tv_xiaoxi_num_0.setVisibility(View.GONE);
                    }
                    if (unReadNum_1 > 0) {
                        tv_xiaoxi_num_1.setVisibility(View.VISIBLE);
                        tv_xiaoxi_num_1.setText("" + unReadNum_1);
                    } else {
                        tv_xiaoxi_num_1.setVisibility(View.GONE);
                    }
                    // Résumé header: position, then name, sex, age, education and work time
                    // separated by spaces, then the update time followed by "更新".
                    if (type == TYPE_QIUZHI) {
                        tv_qiye_num.setText("" + priseCount);

                        tv_position_name.setText(""
                                + jsonObject.optString("position", ""));
                        tv_info.setText(jsonObject.optString("name", "") + " "
                                + jsonObject.optString("sex", "") + " "
                                + jsonObject.optString("age", "") + " "
                                + jsonObject.optString("education", "") + " "
                                + jsonObject.optString("WorkTime", "")
                        );
                        tv_time.setText(jsonObject.optString("update_Time", "")
                                + "更新");
                        avatar = jsonObject.optString("avatar", "");
                        ImageUtil.showAvataImage(avatar, iv_avatar);
                        qiuZhiBean = new QiuZhiBean();
                        qiuZhiBean.setId(game_id);
                        qiuZhiBean.setUser_id(resume_user_id);
                        qiuZhiBean.setAvatar(jsonObject.optString("avatar"));
                        qiuZhiBean.setHope_Position(jsonObject.optString("position"));
                        qiuZhiBean.setName(jsonObject.optString("name"));
                        qiuZhiBean.setSex(jsonObject.optString("sex"));
                        qiuZhiBean.setBirthday(jsonObject.optString("age"));
                        qiuZhiBean.setEducation(jsonObject.optString("education"));
                        qiuZhiBean.setWorkTime(jsonObject.optString("WorkTime"));
                        // The long description arrives Base64-encoded and is decoded before it is
                        // stored for sharing and favourites.
                        qiuZhiBean.setLiandainMs(H_Util.Base64Decode(jsonObject.optString("txtcontent")));
                        qiuZhiBean.setUpdate_Time("");
                    } else if (type == TYPE_ZHAOPIN) {
                        tv_qiye_num.setText("" + priseCount);

                        tv_position_name.setText(""
                                + jsonObject.optString("position", ""));
                        tv_info.setText(""
                                + jsonObject.optString("ep_name", ""));
                        tv_time.setText(jsonObject.optString("update_Time", "")
                                + "更新");
                        avatar = jsonObject.optString("avatar", "");
                        ImageUtil.showAvataImage(avatar, iv_avatar);
                        // Recruitment header: the info line is the enterprise name, and the bean
                        // used for sharing is filled with the company details from the same
                        // response.
                        qiuZhiListBean = new QiuZhiListBean();
                        qiuZhiListBean.setId(game_id);
                        qiuZhiListBean.setUser_id(resume_user_id);
                        qiuZhiListBean.setEp_id("");
                        qiuZhiListBean.setEnterprise_name(jsonObject.optString("ep_name"));
                        qiuZhiListBean.setLogo(jsonObject.optString("avatar"));
                        qiuZhiListBean.setUpdate_Time("");
                        qiuZhiListBean.setJobPositon(jsonObject.optString("position"));
                        qiuZhiListBean.setEnterprise_scale(jsonObject.optString("enterprise_scale"));
                        qiuZhiListBean.setEp_Industry(jsonObject.optString("ep_Industry"));
                        qiuZhiListBean.setEnterprise_properties(jsonObject.optString("enterprise_properties"));
                        qiuZhiListBean.setEnterprise_address(jsonObject.optString("enterprise_address"));
                        qiuZhiListBean.setTxtcontent(H_Util.Base64Decode(jsonObject.optString("txtcontent")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String response) {
                LogHelper.i("获取查看数据的时候失败了");
            }

            // Runs after success or failure, so the tab list loads even if the summary failed.
            @Override
            public void finish() {
                if (bottom == -1) {
                    // The starting tab is chosen only once. A message entry keeps its tab
                    // (comments for code 10, shares for code 11). Every other entry has
                    // isToFenxing false, so the first load lands on the comments tab whatever tab
                    // the extras gave.
                    if (isFirstLoad0ther) {
                        isFirstLoad0ther = false;
                        if (isXiaoxi) {
                            isXiaoxi = false;
                        } else if (!isToFenxing) {
                            isToFenxing = false;
                            current_item = ITEM_PINGLUN;
                        }
                        // The chosen tab is marked loaded, so a later click on its button only
                        // switches adapters.
                        switch (current_item) {
                            case ITEM_LIULAN:
                                isFirstLoadLL = true;
                                break;
                            case ITEM_FENXIANG:
                                isFirstLoadFX = true;
                                break;
                            case ITEM_PINGLUN:
                                isFirstLoadLY = true;
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    // A pull-down passes the current tab, so the same tab is reloaded.
                    current_item = bottom;
                }
                loadData(current_item, R_REFREASH, false);
            }
        });

    }

    /**
     * Stops the spinner started by showRefreshAnimation; every tab loader's finish callback calls
     * it.
     */
    public void finishiRefreashView() {
        hideRefreshAnimation();
    }

    /**
     * Only RESULT_OK results are handled, and super is called only on that path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 12222: // 投递简历详情
                    if (data != null) {
                        // The delivery screen returns the new count, which replaces the praise
                        // number in the header.
                        int backNum = data.getExtras().getInt("back_num");
                        tv_qiye_num.setText("" + backNum);
                    }
                    break;
                case 10087: // 修改招聘的结果
                    if (data != null) {
                        // The edit screen returns the new position, info line, avatar and
                        // visibility code. The header is redrawn from them with the same icon
                        // rules as getData, without a server round trip.
                        tv_position_name.setText("招聘："
                                + data.getExtras().getString("qiwang_zhiwei",
                                ""));
                        tv_info.setText(""
                                + data.getExtras().getString("info", ""));
                        avatar = data.getExtras().getString("avatar", "");
                        ImageUtil.showThumbImage(avatar, iv_avatar);
                        isShow = data.getExtras().getString("is_show", "");
                        switch (isShow) {
                            case "0":
                                rl_quanxian.setVisibility(View.GONE);
                                break;
                            case "1": // 好友可见
                            case "2": // 陌生人可见
                                rl_quanxian.setVisibility(View.VISIBLE);
                                iv_quanxian
                                        .setImageResource(R.drawable.bc_mh);
                                break;
                            case "3": // 自己可见
                                rl_quanxian.setVisibility(View.VISIBLE);
                                iv_quanxian
                                        .setImageResource(R.drawable.bc_ys);
                                break;
                            case "4":
                                rl_quanxian.setVisibility(View.VISIBLE);
                                iv_quanxian
                                        .setImageResource(R.drawable.bc_gbg);
                                break;
                            case "5":
                                rl_quanxian.setVisibility(View.VISIBLE);
                                iv_quanxian
                                        .setImageResource(R.drawable.bc_gbg);
                                break;

                            default:
                                break;
                        }
                        needGengxin = true;
                    }
                    break;
                case 10088: // 修改简历的结果
                    if (data != null) {
                        tv_position_name.setText("求职："
                                + data.getExtras().getString("qiwang_zhiwei",
                                ""));
                        tv_info.setText(""
                                + data.getExtras().getString("info", ""));
                        avatar = data.getExtras().getString("avatar", "");
                        ImageUtil.showThumbImage(avatar, iv_avatar);
                        isShow = data.getExtras().getString("is_show", "");
                        switch (isShow) {
                            case "0":
                                rl_quanxian.setVisibility(View.GONE);
                                break;
                            case "1": // 好友可见
                            case "2": // 陌生人可见
                                rl_quanxian.setVisibility(View.VISIBLE);
                                iv_quanxian
                                        .setImageResource(R.drawable.bc_mh);
                                break;
                            case "3": // 自己可见
                                rl_quanxian.setVisibility(View.VISIBLE);
                                iv_quanxian
                                        .setImageResource(R.drawable.bc_ys);
                                break;
                            case "4":
                                rl_quanxian.setVisibility(View.VISIBLE);
                                iv_quanxian
                                        .setImageResource(R.drawable.bc_gbg);
                                break;
                            case "5":
                                rl_quanxian.setVisibility(View.VISIBLE);
                                iv_quanxian
                                        .setImageResource(R.drawable.bc_gbg);
                                break;

                            default:
                                break;
                        }
                        needGengxin = true;
                    }
                    break;
                // Returning from certification continues the blocked action only if is_verify, as
                // last read from the summary, is 1. isUpdate picks the editor or the refresh
                // screen.
                case 2578:
                    if (is_verify == 1) {
                        if (isUpdate) {
                            Intent xiugai = new Intent(this,
                                    Create_ZhaoPinJianLi_Activity.class);
                            xiugai.putExtra("recruitId", Integer.parseInt(game_id));
                            xiugai.putExtra("from_id", 1);
                            xiugai.putExtra("update", true);
                            startActivityForResult(xiugai, 10087);
                        } else {
                            Intent intent = new Intent(this, GR_Shuaxin_Auto_Activity.class);
                            intent.putExtra("game_id", game_id);
                            intent.putExtra("type", type);
                            intent.putExtra(
                                    "shangxiajia",
                                    "已上架"
                                            .equals(((TextView) findViewById(R.id.tv_shangjia)).getText().toString()) ? 1 : 2
                            );
                            startActivityForResult(intent, 1000);
                        }
                    }
                    break;
                case 1000:
                    if (data != null) {
                        // When the refresh screen reports success, the header shows "1分钟前更新" and
                        // the returned time is stored in the local database (entry 4 for résumés,
                        // 6 for recruitment).
                        data.getExtras().getString("is_auto");
                        // 设置刷新成功时间
                        boolean is_shuaxin = data.getExtras().getBoolean(
                                "is_shuaxin", false
                        );
                        if (is_shuaxin) {
                            String shuaxin_time = data.getExtras().getString(
                                    "shuaxin_time", ""
                            );
                            // 如果刷新成功
                            tv_time.setText("1分钟前更新");
                            if (type == TYPE_QIUZHI) {
                                SQLOperator.getInstance().insertOrUpdate(
                                        4, game_id,
                                        shuaxin_time
                                );
                            } else if (type == TYPE_ZHAOPIN) {
                                SQLOperator.getInstance().insertOrUpdate(
                                        6, game_id,
                                        shuaxin_time
                                );
                            }
                        }
                        needGengxin = true;
                    }
                    break;
                // Both share-success results reload page 1 of the shares tab, with isF true.
                case 30552: // 分享成功
                case 10040:

                    ToastHelper.show("分享成功");
                    getFXData(R_REFREASH, true);
                    break;

                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // 滚动到回复的评论位置
    private void scrollTo_pl() {
        final ListView lv = lvPTR.getRefreshableView();
        boolean isHaveXiaoxi = false;
        int position = 0;
        if (lv != null) {
            for (int i = 0; i < pinLunDetailBeans.size(); i++) {
                if (pinLunDetailBeans.get(i).getComment_id().equals(xiaoxi_id)) {
                    position = i;
                    isHaveXiaoxi = true;
                }
            }
        }
        // When no comment matches, including the default id "0", the list goes to the top.
        if (isHaveXiaoxi) {
            int firstVisiblePosition = lv.getFirstVisiblePosition();
            int lastVisiblePosition = lv.getLastVisiblePosition();
            final int count = lastVisiblePosition - firstVisiblePosition;
            final int pos = position + 1;
            if (pos > count - 1) {
                lv.setSelection(pos + 1);
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        int firstVisiblePosition = lv.getFirstVisiblePosition();
                        // The row's child index is its list position minus the first visible
                        // position, because getChildAt counts only attached children.
                        int pos_ = pos + 1 - firstVisiblePosition;
                        if (lv.getChildAt(pos_) != null) {
                            int itemY = (int) lv.getChildAt(pos_).getY();
                            int itemHeight = lv.getChildAt(pos_).getHeight();
                            int lv_height = lv.getHeight();
                            lv.smoothScrollBy(itemY + itemHeight - lv_height,
                                    1000
                            );
                        }
                    }
                });
            }
        } else if (lv != null) {
            lv.setSelection(0);
        }

    }

    // 滚动到消息对应的分享位置
    private void scrollTo_fx() {
        final ListView lv = lvPTR.getRefreshableView();
        boolean isHaveXiaoxi = false;
        int position = 0;
        if (lv != null) {
            for (int i = 0; i < gr_ck_fx_beans.size(); i++) {
                if (gr_ck_fx_beans.get(i).getShareId().equals(xiaoxi_id)) {
                    position = i;
                    isHaveXiaoxi = true;
                }
            }
        }
        if (isHaveXiaoxi) {
            int firstVisiblePosition = lv.getFirstVisiblePosition();
            int lastVisiblePosition = lv.getLastVisiblePosition();
            final int count = lastVisiblePosition - firstVisiblePosition;

            final int pos = position + 1;
            if (pos > count - 1) {
                lv.setSelection(pos + 1);
                handler.post(new Runnable() {

                    @Override
                    public void run() {

                        int firstVisiblePosition = lv.getFirstVisiblePosition();
                        int pos_ = pos + 1 - firstVisiblePosition;
                        if (lv.getChildAt(pos_) != null) {
                            int itemY = (int) lv.getChildAt(pos_).getY();
                            int itemHeight = lv.getChildAt(pos_).getHeight();
                            int lv_height = lv.getHeight();
                            lv.smoothScrollBy(itemY + itemHeight - lv_height,
                                    1000
                            );
                        }

                    }
                });
            }

        } else if (lv != null) {
            lv.setSelection(0);
        }

    }

    // 滚动到底部
    private void scrollTo_bottom() {
        // Selects the last list position, which is the footer, so the newly appended comment just
        // above it comes into view.
        ListView lv = lvPTR.getRefreshableView();
        if (lv != null) {
            lv.setSelection(lv.getCount() - 1);
        }
    }

    // 滚动到顶部
    private void scrollTo_top() {
        // The list's top coordinate within its parent is passed as the position; with the list at
        // the top of its parent that is 0.
        ListView lv = lvPTR.getRefreshableView();
        if (lv != null) {
            lv.setSelection(lv.getTop());
        }

    }

    /**
     * Adapter for the shares tab. It reads gr_ck_fx_beans on every call, so the list object
     * getFXData puts in the field is the one drawn. Views are recycled through a ViewHolder stored
     * in the view's tag.
     */
    private class FengXiangAdapter extends BaseAdapter {
        Context context;

        public FengXiangAdapter(Context ctx) {
            context = ctx;
        }

        @Override
        public int getCount() {
            return gr_ck_fx_beans.size();
        }

        @Override
        public Object getItem(int position) {
            return gr_ck_fx_beans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.list_item_liulan_chakan, null
                );
                viewHolder.rl_list_body = (RelativeLayout) convertView
                        .findViewById(R.id.rl_list_body);
                viewHolder.iv_touxiang = (ImageView) convertView
                        .findViewById(R.id.iv_touxiang);
                viewHolder.tv_name = (TextView) convertView
                        .findViewById(R.id.tv_name);
                viewHolder.tv_zhiwei = (TextView) convertView
                        .findViewById(R.id.tv_zhiwei);
                viewHolder.tv_time = (TextView) convertView
                        .findViewById(R.id.tv_shijian);
                viewHolder.setShowInfo(position);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.setShowInfo(position);
            return convertView;
        }

        class ViewHolder {
            RelativeLayout rl_list_body;
            ImageView iv_touxiang;
            TextView tv_name, tv_zhiwei, tv_time;

            /**
             * The second line is position and company, each trimmed and joined with " | ", for
             * example "设计师 | 某公司".
             */
            public void setShowInfo(int position) {
                tv_name.setText(gr_ck_fx_beans.get(position).getName());
                tv_zhiwei.setText(gr_ck_fx_beans.get(position).getPosition()
                        .trim()
                        + " | "
                        + gr_ck_fx_beans.get(position).getCompany().trim());
                tv_time.setText(gr_ck_fx_beans.get(position).getAdd_time());
                ImageUtil.showAvataImage(gr_ck_fx_beans.get(position)
                        .getAvatar(), iv_touxiang);
            }

        }

    }

    /**
     * Adapter for the views tab. It uses the same row layout and holder pattern as the shares
     * adapter, but reads qz_cko_ll_beans.
     */
    private class LiuLanAdapter extends BaseAdapter {
        Context context;

        public LiuLanAdapter(Context ctx) {
            context = ctx;
        }

        @Override
        public int getCount() {
            return qz_cko_ll_beans.size();
        }

        @Override
        public Object getItem(int position) {
            return qz_cko_ll_beans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.list_item_liulan_chakan, null
                );
                viewHolder.rl_list_body = (RelativeLayout) convertView
                        .findViewById(R.id.rl_list_body);
                viewHolder.iv_touxiang = (ImageView) convertView
                        .findViewById(R.id.iv_touxiang);
                viewHolder.tv_name = (TextView) convertView
                        .findViewById(R.id.tv_name);
                viewHolder.tv_zhiwei = (TextView) convertView
                        .findViewById(R.id.tv_zhiwei);
                viewHolder.tv_time = (TextView) convertView
                        .findViewById(R.id.tv_shijian);
                viewHolder.setShowInfo(position);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.setShowInfo(position);
            return convertView;
        }

        class ViewHolder {
            RelativeLayout rl_list_body;
            ImageView iv_touxiang;
            TextView tv_name, tv_zhiwei, tv_time;

            public void setShowInfo(int position) {
                rl_list_body.setVisibility(View.VISIBLE);
                tv_name.setText(qz_cko_ll_beans.get(position).getName());
                tv_zhiwei.setText(qz_cko_ll_beans.get(position).getPostion()
                        .trim()
                        + " | "
                        + qz_cko_ll_beans.get(position).getCompany().trim());
                tv_time.setText(qz_cko_ll_beans.get(position).getAdd_time());
                ImageUtil.showAvataImage(
                        qz_cko_ll_beans.get(position).getAvatar(), iv_touxiang
                );
                String user_id = qz_cko_ll_beans.get(position).getUser_id();

                // For user id "1501" the position/company line is set INVISIBLE, so the row keeps
                // its height while the line stays blank.
                if ("1501".equals(user_id)) {
                    tv_zhiwei.setVisibility(View.INVISIBLE);
                } else {
                    tv_zhiwei.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    /**
     * Adapter for the comments tab. The rows are drawn by textMsgRender; an exception while
     * drawing makes getView return null for that row.
     */
    private class PingLunAdapter extends BaseAdapter {
        private boolean isAdd = false;
        private Context context;
        private List<SpannableString> plContent = new ArrayList<>();

        public PingLunAdapter(Context ctx) {
            context = ctx;
        }

        public void setAdd(boolean is) {
            isAdd = is;
        }


        public SpannableString getPLConten(int i) {
            return plContent.get(i);
        }

        @Override
        public int getCount() {
            return pinLunDetailBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return pinLunDetailBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {
            View view;
            try {
                view = textMsgRender(context, position, convertView, arg2);
            } catch (Exception e) {
                e.printStackTrace();
                view = null;
            }
            return view;

        }

    }

    /**
     * Reuses convertView as a TextRenderView when there is one, and otherwise inflates a new one.
     * For résumés the owner's id is also passed to the row.
     */
    private View textMsgRender(Context context, final int position,
                               View convertView, ViewGroup parent) {

        final PinLunDetailBean pinLunDetailBean = pinLunDetailBeans.get(position);
        TextRenderView textRenderView;
        if (convertView == null) {
            textRenderView = TextRenderView.inflater(context, parent);
        } else {
            textRenderView = (TextRenderView) convertView;
        }
        textRenderView.render(pinLunDetailBean, context);
        if (type == TYPE_QIUZHI) {
            textRenderView.setoWId(resume_user_id);
        }
        return textRenderView;
    }

    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
        refreshView.post(new Runnable() {
            @Override
            public void run() {
                showRefreshAnimation();
                switch (current_item) {
                    case ITEM_LIULAN:
                        isFirstLoadLL = true;
                        isFirstLoadFX = false;
                        isFirstLoadLY = false;
                        break;
                    case ITEM_FENXIANG:
                        isFirstLoadLL = false;
                        isFirstLoadFX = true;
                        isFirstLoadLY = false;
                        break;
                    case ITEM_PINGLUN:
                        isFirstLoadLL = false;
                        isFirstLoadFX = false;
                        isFirstLoadLY = true;
                        break;

                    default:
                        break;
                }
                getData(current_item);
                refreshView.onRefreshComplete();
            }
        });


    }

    /**
     * Pull-up does nothing, so the list never requests a page beyond 1.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    /**
     * Loads the rotation from the "rotating" resource and gives it a linear interpolator, so the
     * icon spins at a steady speed.
     */
    public void initRefreshAnimation() {
        refreshing_icon = (ImageView) findViewById(R.id.refreshing_icon);
        refreshing_icon.clearAnimation();
        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this,
                R.anim.rotating
        );
        LinearInterpolator lir = new LinearInterpolator();
        refreshingAnimation.setInterpolator(lir);
    }

    /**
     * Starts only from GONE, so repeated calls while a load is running do not restart the
     * rotation.
     */
    public void showRefreshAnimation() {
        if (refreshing_icon.getVisibility() == View.GONE) {
            refreshing_icon.setVisibility(View.VISIBLE);
            refreshing_icon.startAnimation(refreshingAnimation);
        }
    }

    public void hideRefreshAnimation() {
        if (refreshing_icon.getVisibility() == View.VISIBLE) {
            refreshing_icon.clearAnimation();
            refreshing_icon.setVisibility(View.GONE);
        }
    }

    /**
     * Back returns the same result as the back button in the title bar and does not call super.
     */
    @Override
    public void onBackPressed() {
        if ((needGengxin || sxState >= 0)) {
            Intent intent = new Intent();
            intent.putExtra("state", "refresh");
            intent.putExtra("game_id", game_id);
            intent.putExtra("sxstate", sxState); // 0.上架 1.下架
            // -1.未上架
            intent.putExtra("needGengxin", needGengxin);
            this.setResult(RESULT_OK, intent);
        }
        finish();
    }

    // 上传本地暂存的评论，成功后移除对应缓存
    public void uploadAllPinLun() {
        try {
            String info = CTools.qzzppluToJsonToSend(type, game_id);
            if (!info.isEmpty()) {
                FenvoLixRequest.getInstance().upLoadQZZPAllPinLun(info, new HttpBack() {
                    @Override
                    public void success(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.optString("status");
                            JSONArray jsonArray = jsonObject.getJSONArray("id");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.getJSONObject(i);
                                String speak_id = type + "_" + game_id;
                                String gu_id = json.optString("gu_id");
                                CTools.qzzpPinLun.get(speak_id).remove(gu_id);
                                if (CTools.qzzpPinLun.get(speak_id).size() <= 0) {
                                    CTools.qzzpPinLun.remove(speak_id);
                                }
                            }
                            CTools.saveQZZPPinLun(CTools.qzzppluToJson(type, game_id));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed(String response) {
                        LogHelper.i(response);
                    }

                    @Override
                    public void finish() {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 本地先插入一条评论并刷新列表
    public void refreshPinLun(String gu_id, String comment_text, String replay_user_id, String replay_user_nick, String replay_comment_id) {
        PinLunDetailBean pinlun = new PinLunDetailBean();
        pinlun.setComment_id(gu_id);
        pinlun.setGu_id(gu_id);
        pinlun.setCreated_user_id(H_Util.getUserId());
        pinlun.setUser_name(H_Util.getNickName());
        pinlun.setCompany(H_Util.getUserCompany());
        pinlun.setPosition(H_Util.getUserPosition());
        pinlun.setAdd_time("1分钟前");
        pinlun.setAvatar(H_Util.getUserAvatar());
        pinlun.setComment_content(comment_text);
        pinlun.setTo_nick_name(replay_user_nick);
        pinlun.setTo_user_name(replay_user_nick);
        pinlun.setTo_user_id(replay_user_id);
        pinLunDetailBeans.add(pinlun);
        adapter_ly.setAdd(true);
        pinglunNum++;
        tv_liuyan_item.setText("评论  " + pinglunNum);
        isLYDataChanged = true;
        if (replay_user_id.isEmpty()) {
            position_r = -1;
        }
        emotionMainFragment.setHintText("说点什么...");
        setCurItem(ITEM_PINGLUN, false);
        handler.post(new Runnable() {
            @Override
            public void run() {
                scrollTo_bottom();
            }
        });
    }

    // 将评论暂存到 CTools.qzzpPinLun（键为 type_页面ID）并保存
    public void savePinLun(String qz_zp_huiTiId, String gu_id, String comment_text, String replay_user_id, String replay_user_nick, String replay_comment_id) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("gu_id", gu_id);
            jsonObject.put("huati_id", qz_zp_huiTiId);
            jsonObject.put("comment_user_id", H_Util.getUserId());
            jsonObject.put("comment_user_nick", H_Util.getNickName());
            jsonObject.put("comment_text", comment_text);
            jsonObject.put("replay_user_id", replay_user_id);
            jsonObject.put("replay_user_nick", replay_user_nick);
            jsonObject.put("replay_comment_id", replay_comment_id);
            jsonObject.put("type", "" + type);
            if (CTools.qzzpPinLun.containsKey(type + "_" + qz_zp_huiTiId)) {
                Map<String, JSONObject> curHuaTiPLMap = CTools.qzzpPinLun.get(type + "_" + qz_zp_huiTiId);
                curHuaTiPLMap.put(gu_id, jsonObject);
                CTools.qzzpPinLun.remove(type + "_" + qz_zp_huiTiId);
                CTools.qzzpPinLun.put(type + "_" + qz_zp_huiTiId, curHuaTiPLMap);
            } else {
                Map<String, JSONObject> curHuaTiPLMap = new LinkedHashMap<>();
                curHuaTiPLMap.put(gu_id, jsonObject);
                CTools.qzzpPinLun.put(type + "_" + qz_zp_huiTiId, curHuaTiPLMap);
            }
            CTools.saveQZZPPinLun(CTools.qzzppluToJson(type, qz_zp_huiTiId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //gu_id 是 上传评论的标识
    public void clearPinLun(String qz_zp_huiTiId, String gu_id) {
        if (CTools.qzzpPinLun.containsKey(type + "_" + qz_zp_huiTiId)) {
            Map<String, JSONObject> curHuaTiPLMap = CTools.qzzpPinLun.get(type + "_" + qz_zp_huiTiId);
            if (curHuaTiPLMap.containsKey(gu_id)) {
                curHuaTiPLMap.remove(gu_id);
            }
            CTools.qzzpPinLun.remove(type + "_" + qz_zp_huiTiId);
            if (curHuaTiPLMap.size() > 0) {
                CTools.qzzpPinLun.put(type + "_" + qz_zp_huiTiId, curHuaTiPLMap);
            }
        }
    }

    // 初始化表情面板内容
    public void initEmoPannel() {
        rl_touch = (RelativeLayout) findViewById(R.id.rl_touch);
        Bundle bundle = new Bundle();
        bundle.putInt("hide bar's editText and btn", 1);
        emotionMainFragment = EmotionMainFragment
                .newInstance(EmotionMainFragment.class, bundle);
        emotionMainFragment.bindToContentView(rl_touch);
        emotionMainFragment.setBack(clickBack);
        emotionMainFragment.setHintCGText("说点什么吧...");
        emotionMainFragment.setEditTextSize(300);
        if (!initHuiFu()) {
            String caogaoText = "";
            if (type == TYPE_QIUZHI) {
                caogaoText = dConfig.getCaoGaoTxt(dConfig.CG_TYPE_QZ, game_id,
                        "0"
                );
            } else {
                caogaoText = dConfig.getCaoGaoTxt(dConfig.CG_TYPE_ZP, game_id,
                        "0"
                );
            }
            emotionMainFragment.setCaogaoText(caogaoText);
        }

        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        transaction.replace(R.id.fl_emotionview_main, emotionMainFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Returns true only when the screen was opened to reply from a message. It then sets the "回复
     * name ：" hint, opens the soft keyboard and loads the draft saved for that comment's gu_id.
     */
    public boolean initHuiFu() {
        boolean result = true;
        if (isXiaoxi && isHuiFuFromMes) {
            emotionMainFragment.setHintCGText("回复 " + nickNameFromMes + " ：");
            emotionMainFragment.showLTSoftKey(true);
            String caogaoText = dConfig.getCaoGaoTxt(
                    type == TYPE_QIUZHI ? dConfig.CG_TYPE_QZ : dConfig.CG_TYPE_ZP,
                    game_id, gu_id_FromMES
            );
            emotionMainFragment.setCaogaoText(caogaoText);
        } else {
            result = false;
        }
        return result;
    }

    // 当前列表位置记录
    private int selectIndex = 0, scrollY = 0;

    // 设置当前观察的位置
    public void setPosition() {
        selectIndex = lvPTR.getRefreshableView().getFirstVisiblePosition();
        if (selectIndex == 0) {
            scrollY = 0;
        } else if (selectIndex == 1) {
            View firstChild = lvPTR.getRefreshableView().getChildAt(0);
            if (firstChild != null) {
                scrollY = firstChild.getTop();
                if (Math.abs(scrollY) > headViewHeight - offsetHeadView) {
                    scrollY = -(headViewHeight - offsetHeadView);
                }
            } else {
                scrollY = 0;
            }
        } else {
            scrollY = -headViewHeight - offsetHeadView;
        }
    }

    /**
     * The foot view is only a spacer. Its inner layout's params are kept so setHeadViewHeight can
     * set their height to 0, and getCurLvPtrHeight then sizes the footer with top padding alone.
     */
    public void initFoot() {
        footView = LayoutInflater.from(this).inflate(R.layout.tt_gzq_detail_foot,
                lvPTR.getRefreshableView(), false
        );
        ll_foot = (RelativeLayout) footView.findViewById(R.id.ll_foot);
        linearParams = (RelativeLayout.LayoutParams) ll_foot.getLayoutParams();
        offsetHeadView = 0;
    }
}
