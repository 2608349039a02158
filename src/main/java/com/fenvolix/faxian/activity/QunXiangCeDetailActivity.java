/*
 * Shows one group post (author, text, photos, counts) in a list header, and below it one of three
 * lists (viewers, comments or likes) in a pull-to-refresh ListView. onCreate reads the launch
 * extras and builds the header, footer, input panel and adapters; getData then loads the post and
 * picks the first list from how the screen was opened. Every later tab switch, fetch, comment or
 * like passes through setBottom, which swaps adapters, restyles the tab buttons and restores the
 * scroll offset. The three list fields, mBottom/preBottom, the dirty and first-load flags and the
 * shared page counter are the state these paths share. Comments are typed in an emoticon input
 * fragment whose drafts are kept per post and per target comment, and each send is routed by the
 * isFromAdapter and isHuiFu flags.
 */
package com.fenvolix.faxian.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.ClipBoardHelper;
import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.core.utils.TextHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivazo.tt.ui.helper.Emoparser;
import com.fenvolix.app.activity.MessageWebActivity;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.BottomPopWindow_Er;
import com.fenvolix.app.view.FenXiangBottomView;
import com.fenvolix.app.view.ListViewPopWindow;
import com.fenvolix.app.view.MyGridView;
import com.fenvolix.faxian.adapter.ListGridViewAdapter;
import com.fenvolix.faxian.adapter.XiangCe_PingLun_Adapter;
import com.fenvolix.faxian.bean.XiangCeLiuLanBean;
import com.fenvolix.faxian.bean.XiangCeOneBean;
import com.fenvolix.faxian.bean.XiangCePinlunBean;
import com.fenvolix.faxian.bean.XiangCeZanBean;
import com.fenvolix.faxian.bean.ZuiJinXCDetailBean;
import com.fenvolix.poster.touchcanvs.utils.SoftKeyBoardListener;
import com.fenvolix.poster.touchcanvs.utils.SoftKeyBoardListener.OnSoftKeyBoardChangeListener;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.keyboard.back.KeyBordClickBack;
import com.fenvolix.tools.keyboard.fragment.EmotionMainFragment;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.sorket.MessageSorketManager;
import com.fenvolix.tools.sorket.ThridSocketManager;
import com.fenvolix.tools.textview.MTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 群说说详情
 */
public class QunXiangCeDetailActivity extends MyBaseFragmentActivity implements
        OnClickListener, OnRefreshListener2<ListView>, OnSoftKeyBoardChangeListener {
    public static boolean sendPL = false;
    /**
     * Set to this in onCreate, before the views and requests that might use it are created.
     */
    QunXiangCeDetailActivity instance;
    private InputMethodManager inputMethodManager;
    private LinearLayout qxc_zan_layout; // 赞

    private LinearLayout qxc_pinglun_layout; // 评论

    private MyGridView mgv_zhaopian;
    private PopupWindow window;
    private ImageView iv_userphoto, iv_zan, iv_pinglun, iv_tupian_shu,
            iv_tupian_heng, img_delete;
    private ImageView qxc_zan, qxc_pinglun;
    private TextView tv_username, tv_zhiwei, tv_gongsi, tv_speak_content, tv_address,
            tv_zan, tv_time, tv_speak_comment_count, tv_speak_praise_count,
            tv_liulan;
    private RelativeLayout rl_delete;
    private LinearLayout ll_content;
    private RelativeLayout ll_speak_content;
    private View view_4; //地址的下划线

    private View footView, headView; //尾部空View用于调节上拉过多，头部view
    private RelativeLayout ll_foot;

    private RelativeLayout.LayoutParams linearParams; //修改尾部那个的高可实现调节上拉刷新的高度
    private Button radio_liulan, radio_pinglun, radio_zan;

    private RelativeLayout title;
    private String qunId, g_id, album_id;
    private RelativeLayout rl_back;

    private PullToRefreshListView lvPTR = null;
    private ZuiJinXCDetailBean zuiJinXCDetailBean;
    private ListGridViewAdapter listGridViewAdapter;
    private RelativeLayout ll_allView;
    private RelativeLayout ll_address_;
    private RelativeLayout rel_more; //更多

    // 群说说的数据部分
    private ArrayList<XiangCeOneBean> xiangCeOneBeans = new ArrayList<XiangCeOneBean>();
    private List<XiangCeLiuLanBean> xiangceLiuLanBeans = new ArrayList<XiangCeLiuLanBean>();
    private List<XiangCeZanBean> xiangCeZanBeans = new ArrayList<XiangCeZanBean>();
    private List<XiangCePinlunBean> xiangCePinlunBeans = new ArrayList<XiangCePinlunBean>();
    /**
     * Both list adapters read the activity's list fields on every call. After a fetch replaces or
     * appends to a list, notifyDataSetChanged in setBottom is what makes the change show.
     */
    private MyLLAdapter myLLAdapter;
    private XiangCe_PingLun_Adapter myPLAdapter;
    private MyZanAdapter myZanAdapter;
    private long downTime = 0;
    private String albumnId = "";

    private ArrayList<Button> btn_list = new ArrayList<>();
    /**
     * These values double as indexes into btn_list, which initHead fills in the order browse,
     * comment, like. setBottom highlights button i exactly when i equals the requested tab.
     */
    private static final int BOTTOM_LIULAN = 0; //下boottom  显示的是 浏览
    private static final int BOTTOM_PINGLUN = 1; //下boottom  显示的是  评论
    private static final int BOTTOM_ZAN = 2; //下boottom  显示的是 点赞
    /**
     * getData(-1) resets this to -1 before the first setBottom, so the first tab request always
     * counts as a change and installs an adapter.
     */
    private int mBottom = 2;//下boottom  显示的是 //0 浏览 1 评论，2 赞
    /**
     * setBottom swaps the ListView adapter only when this differs from mBottom. The initial -2
     * never matches a real tab, so the first call always installs one.
     */
    private int preBottom = -2;  //之前的值
    /**
     * Copied from the "istanchu" extra. When it equals "100", a delayed task in setBottom opens
     * the input bar and then sets it to "10", so the keyboard opens only once per screen.
     */
    private String istanchu = "0";  //判断是否弹起来的键盘 100 代表弹起来了
    /**
     * Set just before a load that shows the spinner. The task that setBottom posts clears it,
     * hides the spinner, measures the list and header once, and scrolls to the item named by a
     * message.
     */
    private boolean isFirstLoadData = false;  //第一次加载
    /**
     * The three "DataChanged" flags tell setBottom to call notifyDataSetChanged on that tab's
     * adapter. They are cleared in the task setBottom posts, but only for the tab that is then
     * shown.
     */
    private boolean isLLDataChanged = false; //浏览界面 数据是否改变
    private boolean isPLDataChanged = false; //评论界面 数据是否改变
    private boolean isZanDataChanged = false; //赞界面 数据是否改变
    /**
     * The three "FirstLoad" flags record whether a tab's list has been fetched. A tab button whose
     * flag is false shows the spinner and fetches before switching, and a pull-down refresh clears
     * all three.
     */
    private boolean isFirstLoadLL = false; //第一次加载 浏览的数据
    private boolean isFirstLoadPL = false; //第一次加载 评论数据
    private boolean isFirstLoadZan = false; //第一次加载 赞的数据
    private boolean isFreshLL = false; //刷新 浏览的数据
    private boolean isFreshZan = false; //刷新 赞的数据
    private boolean isFreshPL = false; //刷新 评论数据
    private boolean isDeletePL = false; //删除了评论
    /**
     * Counter shown on the post's comment label. getData and getPinlunData set it from the server
     * count, and deletePinLun decrements it locally.
     */
    private int pinlunNum = 0; //评论数目
    private RotateAnimation refreshingAnimation;
    private ImageView refreshing_icon;
    /**
     * True only while handling the first load after being opened from a message entry; getData
     * clears it after choosing the first tab.
     */
    private boolean isXiaoXi = false; //是否是消息界面那边点击进来的
    /**
     * Id from the "xiaoxi_id" extra. It is the comment answered in message reply mode and the
     * draft key for that reply, and scrollTo_pl and scrollTo_fx search for it to scroll to the
     * matching row.
     */
    private String xiaoxi_id = "0"; //回复 评论的回复id
    private String setType = "-1"; //消息界面进来的类型
    private String setType_zan = "-1"; //消息界面进来的类型
    /**
     * In reply mode a send answers the comment named by xiaoxi_id instead of posting a top-level
     * comment. Setting hints, switching tabs and sending all reset it.
     */
    public boolean isHuiFu = false;//是否是回复
    /**
     * True from a tap on a phone link until the phone popup closes.
     */
    public boolean clickNumber = false;

    /**
     * Author details of the comment being answered in message reply mode, read from the "create_*"
     * extras. sendReplayPinLun(String) uses them for the request and for the local copy of the
     * reply.
     */
    private String r_user_name, r_nick_name, r_user_company, r_user_position,
            r_user_avatar, r_user_id;
    private BottomPopWindow_Er bottomPopWindow_er;
    private ListViewPopWindow copylistViewPopWindow;
    private FenXiangBottomView fenXiangBottomView;

    private LinearLayout ll_huifu, ll_dianzan;
    Handler handler;
    /**
     * Row index in the comment list of the comment being answered from the comment adapter. Set by
     * the adapter's send callback and read when the text is sent or saved as a draft.
     */
    private int pinglunPostion;
    private ListViewPopWindow gzq_listViewPopWindow;

    private int pinglunType;

    private EmotionMainFragment emotionMainFragment;
    /**
     * Any message sent to this handler sets isDisConnectService, which makes onDestroy call
     * CTools.disconnect.
     */
    Handler zhuanfaHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isDisConnectService = true;
        }
    };
    boolean keyShow = false;
    /**
     * The launch intent must carry extras, because every read below goes through getExtras()
     * without a null check. The extras are read before initView because initView creates the input
     * panel, and that step calls initHuiFu, which depends on isHuiFu and isXiaoXi. Views and
     * adapters exist before getData, whose callback fills them.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        // Used by getData's error path to decide how long to wait before closing the screen.
        stay_time = System.currentTimeMillis();
        PullToRefreshListView.setIsShowHeadLoadImageNull(true);
        clickLimtTime = 0;
        setContentView(R.layout.activity_commen_detail_xiangce);
        qunId = getIntent().getExtras().getString("qunId", "0");
        g_id = getIntent().getExtras().getString("g_id", "0");
        album_id = getIntent().getExtras().getString("album_id", "0");
        istanchu = getIntent().getExtras().getString("istanchu", "0"); //输入状态
        isCKPL = getIntent().getExtras().getBoolean("isCKPL", false);
        isHuiFu = false;
        setType = getIntent().getExtras().getString("set_type", "-1");
        setType_zan = getIntent().getExtras().getString("settype", "-1");
        // A "set_type" other than "-1" means the screen was opened from a message. Values ending
        // in "0", for example "0" or "10", also turn on reply mode for the comment given by
        // xiaoxi_id.
        if (!setType.equals("-1")) {
            xiaoxi_id = getIntent().getExtras().getString("xiaoxi_id", "0");
            isXiaoXi = true;
            if (setType.endsWith("0")) {
                isHuiFu = true;
            }
            r_user_id = getIntent().getExtras().getString("create_user_id", "");
            r_user_name = getIntent().getExtras().getString("create_user_name", "");
            r_nick_name = getIntent().getExtras().getString("create_nick_name", "");
            r_user_company = getIntent().getExtras().getString("create_user_compnay", "");
            r_user_position = getIntent().getExtras().getString("create_user_position", "");
            r_user_avatar = getIntent().getExtras().getString("create_user_avatar", "");
        } else {
            isXiaoXi = false;
        }
        // This "settype" value copies xiaoxi_id without turning on message mode. scrollTo_fx can
        // then find that id in the like list.
        if (setType_zan.equals("666")) {
            xiaoxi_id = getIntent().getExtras().getString("xiaoxi_id", "0");
        }
        instance = this;
        initView();
        initPopWindow();
        // The first load shows the rotating icon until setBottom's posted task or a failed request
        // hides it.
        isFirstLoadData = true;
        showRefreshAnimation();
        getData();

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        SoftKeyBoardListener.setListener(this, this);
        isDisConnectService = false;
    }
    /**
     * The share panel is hidden and the like-click flag reset each time the screen comes back, so
     * a getZanData reply that arrives later is not treated as the result of a like click.
     */
    @Override
    protected void onResume() {
        super.onResume();
        fenXiangBottomView.hideFxBottom();
        isClickZan = false;
    }

    /**
     * Shows the reply/like popup at a fixed 160dp from the left, 10dp above the anchor view's top
     * in window coordinates. The label reads "已赞" or "赞" from MyPraise. Tapping the like area
     * sends a like toggle, and touching anywhere on the popup content dismisses it.
     */
    @SuppressLint("InflateParams")
    private void showDialog(View v) {
        v.getWidth();
        int[] location = new int[2];
        v.getLocationInWindow(location); // 获取在当前窗口内的绝对坐标
        int x = com.core.utils.DimensionHelper.dip2px(160);
        int y = location[1] - com.core.utils.DimensionHelper.dip2px(10);
        View contentView = window.getContentView();
        RelativeLayout discuss = (RelativeLayout) contentView.findViewById(R.id.discuss);
        RelativeLayout favuor = (RelativeLayout) contentView.findViewById(R.id.favuor);
        tv_zan = (TextView) contentView.findViewById(R.id.tv_zan);
        if (zuiJinXCDetailBean.getMyPraise().equals("1")) {
            tv_zan.setText("已赞");
        } else {
            tv_zan.setText("赞");
        }
        discuss.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        favuor.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendDianZan();
                window.dismiss();
            }
        });
        window.showAtLocation(v, Gravity.NO_GRAVITY, x, y);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.getContentView().setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                window.setFocusable(false);
                window.dismiss();
                return true;
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Creates the focusable popup that showDialog reuses. It has a background drawable and outside
     * touches enabled, so a tap outside it can close it.
     */
    private void initPopWindow() {
        View v = LayoutInflater.from(this)
                .inflate(R.layout.friend_reply, null);
        window = new PopupWindow(v, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, true);
        window.setAnimationStyle(R.style.reply_window_anim);
        window.setFocusable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(true);
    }


    /**
     * Posts a top-level comment, so the reply id and target user are empty. On success it builds a
     * local comment from the server's "addtime" and "comid" plus the current user's profile,
     * appends it, and raises the count, for example "4" to "5". It then notifies the post's author
     * over both socket channels and forces the comment tab to refresh. Any exception while parsing
     * the response or the count shows the failure toast.
     */
    private void sendPinLun(String str) {
        FenvoLixRequest.getInstance().sendQXCPinLun(zuiJinXCDetailBean.getAlbumnId(),
                str, "", "", new HttpBack() {
                    @Override
                    public void success(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String addTime = jsonObject.optString("addtime");
                            String commentID = jsonObject.optString("comid");
                            XiangCePinlunBean pinlun = new XiangCePinlunBean();
                            pinlun.setId(commentID);
                            pinlun.setAlbum_id(album_id);
                            pinlun.setCreate_userID(H_Util.getUserId());
                            pinlun.setCreate_userName(H_Util.getUserName());
                            pinlun.setCreate_nickName(H_Util.getNickName());
                            pinlun.setCreate_company(H_Util.getUserCompany());
                            pinlun.setCreate_position(H_Util.getUserPosition());
                            pinlun.setCreate_time(addTime);
                            pinlun.setCreate_Avatar(H_Util.getUserAvatar());
                            pinlun.setCreate_content(str);
                            pinlun.setReplay_nickName("");
                            pinlun.setReplay_userName("");
                            pinlun.setReplay_userID("");
                            pinlun.setReplay_content_id("");
                            xiangCePinlunBeans.add(pinlun);
                            // The comment count is held as a string in the bean and must parse as
                            // a decimal integer. A non-numeric value throws here and ends in the
                            // catch block's toast.
                            zuiJinXCDetailBean.setCommentCount(""
                                    + (Integer.valueOf(zuiJinXCDetailBean.getCommentCount()).intValue() + 1));
                            radio_pinglun.setText("评论  " + zuiJinXCDetailBean.getCommentCount());
                            tv_speak_comment_count.setText(""
                                    + zuiJinXCDetailBean.getCommentCount());

                            isPLDataChanged = true;
                            myPLAdapter.setData(xiangCePinlunBeans);
                            if (!isFirstLoadPL) {
                                isFirstLoadPL = true;
                            }
                            MessageSorketManager.getInstance().sendNewM(zuiJinXCDetailBean.getCreated_user_id());
                            ThridSocketManager.getInstance().sendIOSPush(false, "92", H_Util.getUserId(), H_Util.getNickName(),
                                    zuiJinXCDetailBean.getCreated_user_id(), "3", "");
                            // Forcing with true makes setBottom run even when the comment tab is
                            // already shown, so the new row is displayed.
                            setBottom(BOTTOM_PINGLUN, true);
                            // Posted so that scrolling happens after the list has laid out the new
                            // row; called at once, the last position would still be the old one.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    scrollTo_bottom();
                                }
                            });
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            ToastHelper.show("评论失败，稍后再试...");
                        }
                    }

                    @Override
                    public void failed(String response) {
                        ToastHelper.show("评论失败，稍后再试...");
                    }

                    @Override
                    public void finish() {

                    }
                });
    }

    /**
     * Reply used in message reply mode: the target comment is xiaoxi_id and its author r_user_id,
     * both from the launch extras. After the local copy is appended, both the post's author and
     * the target are told over the socket. The post's author gets a push only when the current
     * user is neither the author nor the target, while the target always gets one.
     */
    private void sendReplayPinLun(String str) {
        FenvoLixRequest.getInstance().sendQXCPinLun(zuiJinXCDetailBean.getAlbumnId(),
                str, xiaoxi_id, r_user_id, new HttpBack() {
                    @Override
                    public void success(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String addTime = jsonObject.optString("addtime");
                            String commentID = jsonObject.optString("comid");
                            XiangCePinlunBean pinlun = new XiangCePinlunBean();
                            pinlun.setId(commentID);
                            pinlun.setAlbum_id(album_id);
                            pinlun.setCreate_userID(H_Util.getUserId());
                            pinlun.setCreate_userName(H_Util.getUserName());
                            pinlun.setCreate_nickName(H_Util.getNickName());
                            pinlun.setCreate_company(H_Util.getUserCompany());
                            pinlun.setCreate_position(H_Util.getUserPosition());
                            pinlun.setCreate_time(addTime);
                            pinlun.setCreate_Avatar(H_Util.getUserAvatar());
                            pinlun.setCreate_content(str);
                            pinlun.setReplay_nickName(r_nick_name);
                            pinlun.setReplay_userName(r_user_name);
                            pinlun.setReplay_userID(r_user_id);
                            pinlun.setReplay_content_id(xiaoxi_id);
                            xiangCePinlunBeans.add(pinlun);
                            zuiJinXCDetailBean.setCommentCount(""
                                    + (Integer.valueOf(zuiJinXCDetailBean.getCommentCount()).intValue() + 1));
                            radio_pinglun.setText("评论  " + zuiJinXCDetailBean.getCommentCount());
                            tv_speak_comment_count.setText(""
                                    + zuiJinXCDetailBean.getCommentCount());
                            isPLDataChanged = true;
                            myPLAdapter.setData(xiangCePinlunBeans);
                            if (!isFirstLoadPL) {
                                isFirstLoadPL = true;
                            }
                            setBottom(BOTTOM_PINGLUN, true);
                            MessageSorketManager.getInstance().sendToShareMore(zuiJinXCDetailBean.getCreated_user_id() + "," + r_user_id);
                            if (!H_Util.getUserId().equals(zuiJinXCDetailBean.getCreated_user_id()) && !H_Util.getUserId().equals(r_user_id)) {
                                ThridSocketManager.getInstance().sendIOSPush(false, "93", H_Util.getUserId(), H_Util.getNickName(),
                                        zuiJinXCDetailBean.getCreated_user_id(), "3", "");
                            }
                            ThridSocketManager.getInstance().sendIOSPush(false, "93", H_Util.getUserId(), H_Util.getNickName(),
                                    r_user_id, "3", "");

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    scrollTo_bottom();
                                }
                            });

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            ToastHelper.show("评论失败，稍后再试...");
                        }

                    }

                    @Override
                    public void failed(String response) {
                        ToastHelper.show("评论失败，稍后再试...");
                    }

                    @Override
                    public void finish() {

                    }
                });

    }

    /**
     * The input fragment is created first, since the header's listeners and the comment adapter's
     * callbacks call it. Header and footer are inflated before initPTRListView, which attaches
     * them to the ListView.
     */
    private void initView() {
        handler = new Handler();
        initEmoPannel();
        MTextView.initData(false);
        rel_more = (RelativeLayout) findViewById(R.id.rel_more);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);

        title = (RelativeLayout) findViewById(R.id.title);
        rl_back.setOnClickListener(this);
        rel_more.setOnClickListener(this);
        title.setOnClickListener(this);
        lvPTR = (PullToRefreshListView) this.findViewById(R.id.message_list);
        initHead();
        initFoot();
        initPTRListView();
        bottomPopWindow_er = new BottomPopWindow_Er(this);
        copylistViewPopWindow = new ListViewPopWindow(this);
        fenXiangBottomView = new FenXiangBottomView(this);
        gzq_listViewPopWindow = new ListViewPopWindow(this);
        myZanAdapter = new MyZanAdapter();
        myLLAdapter = new MyLLAdapter();
        // The comment adapter shares the xiangCePinlunBeans list. Its refresh callback reloads the
        // comments, and its send callback opens the input bar as a reply to the row at that
        // position and loads the draft saved under that comment's id.
        myPLAdapter = new XiangCe_PingLun_Adapter(this, xiangCePinlunBeans, new XiangCe_PingLun_Adapter.Notify() {
            @Override
            public void refresh() {
                getPinlunData(0, false);
            }

            @Override
            public void send(int position, int type) {
                pinglunPostion = position;
                pinglunType = type;
                emotionMainFragment.setHintText("回复 " + xiangCePinlunBeans.get(position).getCreate_nickName() + " ：");
                // showEditText(true) sets isFromAdapter, which routes the next send to
                // sendReplayPinLun(content, position).
                showEditText(true);
                isHuiFu = false;
                String caogaoText = dConfig.getCaoGaoTxt(dConfig.CG_TYPE_XC, album_id, xiangCePinlunBeans.get(position).getId());
                emotionMainFragment.setNormalText(caogaoText);
            }
        });
        initRefreshAnimation();
    }

    /**
     * Header and footer are added here, before setBottom gives the list its first adapter. The
     * footer's top padding is later resized by getCurLvPtrHeight. Transcript mode is off, so new
     * rows never move the list on their own; the scrollTo_* methods do the scrolling. The
     * indicator drawable gets bounds built from 29dp.
     */
    public void initPTRListView() {//初始化总的 ListView PullToRefreshListView
        lvPTR.getRefreshableView().addHeaderView(headView);
        lvPTR.getRefreshableView().addFooterView(footView);
        Drawable loadingDrawable = getResources().getDrawable(
                R.drawable.pull_to_refresh_indicator);
        int indicatorWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 29, getResources().getDisplayMetrics());
        loadingDrawable.setBounds(new Rect(0, indicatorWidth, 0, indicatorWidth));
        lvPTR.getLoadingLayoutProxy().setLoadingDrawable(loadingDrawable);
        lvPTR.getRefreshableView().setCacheColorHint(0xFFEBEBEB);
        lvPTR.getRefreshableView().setSelector(new ColorDrawable(0xFFEBEBEB));
        // This listener returns true, so the ListView's own onTouchEvent is not called for the
        // events it receives.
        lvPTR.getRefreshableView().setOnTouchListener(lvPTROnTouchListener);
        lvPTR.getRefreshableView().setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);
        lvPTR.setOnRefreshListener(this);
    }

    /**
     * Inflates the header with the list as parent but not attached, so it gets list layout params
     * before addHeaderView. The header holds the post, its like and comment buttons, and the three
     * tab buttons, whose listeners are wired here.
     */
    @SuppressLint("ClickableViewAccessibility")
    @SuppressWarnings("deprecation")
    public void initHead() {

        headView = LayoutInflater.from(this).inflate(
                R.layout.tt_qunxiangce_head, lvPTR.getRefreshableView(), false);
        iv_zan = (ImageView) headView.findViewById(R.id.iv_zan);
        iv_pinglun = (ImageView) headView.findViewById(R.id.iv_pinglun);
        iv_pinglun.setBackgroundResource(R.drawable.bc_pinglun_new);
        rl_delete = (RelativeLayout) headView.findViewById(R.id.rl_delete);

        ll_content = (LinearLayout) headView.findViewById(R.id.ll_content);
        ll_speak_content = (RelativeLayout) headView
                .findViewById(R.id.ll_speak_content);
        ll_address_ = (RelativeLayout) headView.findViewById(R.id.layout_address);

        ll_allView = (RelativeLayout) headView.findViewById(R.id.ll_allView);
        iv_zan = (ImageView) headView.findViewById(R.id.iv_zan);
        mgv_zhaopian = (MyGridView) headView.findViewById(R.id.mgv_zhaopian);
        iv_tupian_shu = (ImageView) headView.findViewById(R.id.iv_tupian_shu);
        iv_tupian_heng = (ImageView) headView.findViewById(R.id.iv_tupian_heng);
        listGridViewAdapter = new ListGridViewAdapter(this, xiangCeOneBeans);
        mgv_zhaopian.setAdapter(listGridViewAdapter);
        rl_delete.setOnClickListener(this);
        ll_huifu = (LinearLayout) headView.findViewById(R.id.ll_huifu);
        ll_dianzan = (LinearLayout) headView.findViewById(R.id.ll_dianzan);
        qxc_zan_layout = (LinearLayout) headView.findViewById(R.id.qxc_zan_layout);
        qxc_pinglun_layout = (LinearLayout) headView.findViewById(R.id.qxc_pinglun_layout);
        ll_huifu.setOnClickListener(this);
        ll_dianzan.setOnClickListener(this);
        ll_dianzan.setOnTouchListener(onTouchListener);

        iv_userphoto = (ImageView) headView.findViewById(R.id.iv_userphoto);
        img_delete = (ImageView) headView.findViewById(R.id.img_delete);
        qxc_zan = (ImageView) headView.findViewById(R.id.qxc_zan);
        qxc_pinglun = (ImageView) headView.findViewById(R.id.qxc_pinglun);
        tv_username = (TextView) headView.findViewById(R.id.tv_username);

        // The 100ms delay lets the click finish before the input opens. onClick's own 150ms hide
        // does not apply here, because this layout has its own listener. The hint and the draft
        // under key "0" mark a top-level comment.
        qxc_pinglun_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        emotionMainFragment.setHintText("说点什么吧...");
                        showEditText(false);
                        isHuiFu = false;
                        String caogao = dConfig.getCaoGaoTxt(dConfig.CG_TYPE_XC, album_id, "0");
                        emotionMainFragment.setNormalText(caogao);
                    }
                }, 100);

            }
        });
        //动画赞
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.zan_translate_up);   // 动画效果
        // On success MyPraise is flipped locally whatever the server answered, and an "info"
        // containing "点赞成功" marks a new like. Only that case sets the filled icon and notifies the
        // author. isClickZan makes the following getZanData force setBottom, so the like list
        // redraws even when it is already shown.
        qxc_zan_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isClickZan = true;
                qxc_zan.setAnimation(animation);
                FenvoLixRequest.getInstance().sendQXCZan(zuiJinXCDetailBean.getAlbumnId(), new HttpBack() {
                    @Override
                    public void success(String response) {
                        try {
                            if (zuiJinXCDetailBean.getMyPraise().equals("0")) {
                                zuiJinXCDetailBean.setMyPraise("1");
                            } else {
                                zuiJinXCDetailBean.setMyPraise("0");
                            }
                            JSONObject jsonObject = new JSONObject(response);
                            String info = jsonObject.optString("info");
                            if (!TextHelper.isEmpty(info) && info.contains("点赞成功")) {
                                qxc_zan.setBackgroundResource(R.drawable.bc_zan_sp);
                                ThridSocketManager.getInstance().sendIOSPush(false, "91", H_Util.getUserId(), H_Util.getNickName(),
                                        zuiJinXCDetailBean.getCreated_user_id(), "3", "");
                                MessageSorketManager.getInstance().sendNewM(zuiJinXCDetailBean.getCreated_user_id());
                            } else {
                                qxc_zan.setBackgroundResource(R.drawable.bc_zan_s);
                            }
                            getZanData(0, false);
                        } catch (Exception ex) {
                            ex.printStackTrace();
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
        });
        // The avatar and the name both open the author's profile by created user id and user name.
        iv_userphoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                H_Util.gotoGeRenZiLiao(QunXiangCeDetailActivity.this,
                        zuiJinXCDetailBean.getCreated_user_id(), zuiJinXCDetailBean.getUser_name());
            }
        });
        tv_username.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                H_Util.gotoGeRenZiLiao(QunXiangCeDetailActivity.this,
                        zuiJinXCDetailBean.getCreated_user_id(), zuiJinXCDetailBean.getUser_name());
            }
        });
        // Consumes every touch on this area, so the gestures stop here.
        ll_allView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        tv_zhiwei = (TextView) headView.findViewById(R.id.tv_zhiwei);
        view_4 = headView.findViewById(R.id.address_below_line);
        tv_gongsi = (TextView) headView.findViewById(R.id.tv_gongsi);
        tv_liulan = (TextView) headView.findViewById(R.id.tv_liulan);
        tv_speak_content = (TextView) headView
                .findViewById(R.id.tv_speak_content);
        tv_address = (TextView) headView.findViewById(R.id.tv_address);


        tv_time = (TextView) headView.findViewById(R.id.tv_time);
        tv_speak_comment_count = (TextView) headView
                .findViewById(R.id.tv_speak_comment_count);
        tv_speak_praise_count = (TextView) headView
                .findViewById(R.id.tv_speak_praise_count);

        headView.findViewById(R.id.rl_xiangce_zan).setVisibility(View.GONE);
        headView.findViewById(R.id.rl_xiangce_pinglun).setVisibility(View.GONE);
        radio_liulan = (Button) headView.findViewById(R.id.radio_liulan);
        radio_pinglun = (Button) headView.findViewById(R.id.radio_pinglun);
        radio_zan = (Button) headView.findViewById(R.id.radio_zan);

        // Each tab button either switches to an already fetched list or shows the spinner and
        // fetches it. Type 0 keeps the current page, and the fetch's success path calls setBottom
        // itself.
        radio_liulan.setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (isFirstLoadLL) {
                                                    setBottom(BOTTOM_LIULAN, false);
                                                } else {
                                                    isFirstLoadData = true;
                                                    showRefreshAnimation();
                                                    getLiuLanData(0, false);
                                                }
                                            }
                                        }

        );
        radio_pinglun.setOnClickListener(new OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 if (isFirstLoadPL) {
                                                     setBottom(BOTTOM_PINGLUN, false);
                                                 } else {
                                                     isFirstLoadData = true;
                                                     showRefreshAnimation();
                                                     getPinlunData(0, false);
                                                 }
                                             }
                                         }

        );
        radio_zan.setOnClickListener(new OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             if (isFirstLoadZan) {
                                                 setBottom(BOTTOM_ZAN, false);
                                             } else {
                                                 isFirstLoadData = true;
                                                 showRefreshAnimation();
                                                 getZanData(0, false);
                                             }
                                         }
                                     }

        );

        // The order must match BOTTOM_LIULAN, BOTTOM_PINGLUN and BOTTOM_ZAN, because setBottom
        // styles btn_list.get(i) by comparing i with the tab value.
        btn_list.add(radio_liulan);
        btn_list.add(radio_pinglun);
        btn_list.add(radio_zan);

        // Long-pressing the post text highlights it and offers copying the raw remark or saving it
        // to favourites. The dismiss listener restores the normal selector background.
        tv_speak_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int[] position = new int[2];
                v.getLocationOnScreen(position);
                int screenX = position[0];
                int screenY = position[1];
                v.getLocationInWindow(position);
                int windowX = position[0];
                int windowY = position[1];
                v.setBackgroundResource(R.color.adapter_selector);
                gzq_listViewPopWindow.showErPop(v, "复制", "收藏", new ListViewPopWindow.PopClick2() {
                    @Override
                    public void firstClick() {
                        LogHelper.i("复制");
                        ClipBoardHelper.copy(zuiJinXCDetailBean.getRemark());
                    }

                    @Override
                    public void secondClick() {
                        LogHelper.i("收藏");
                        H_Util.gotoShouCang(QunXiangCeDetailActivity.this,
                                H_FX_SC_Util.getGZQSC_WZ(zuiJinXCDetailBean.getCreated_user_id(), zuiJinXCDetailBean.getRemark(), ""));
                    }
                }, new ListViewPopWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        v.setBackgroundResource(R.drawable.adapter_select);
                    }
                });
                return true;
            }
        });


    }

    /**
     * Opens the report screen with method 1 and the post's album id under the "qunId" key.
     */
    public void juBao() {
        Intent intent = new Intent(this, JubaoActivity.class);
        intent.putExtra("method", 1);
        intent.putExtra("qunId", album_id);
        startActivity(intent);
    }

    /**
     * Like toggle used by the header's like popup and by showDialog. As in the header button,
     * MyPraise is flipped on any success, but here notifications go out only when "info" equals
     * "点赞成功！！" exactly. The like list is always reloaded, and callers that set isClickZan get a
     * forced redraw.
     */
    private void sendDianZan() {
        FenvoLixRequest.getInstance().sendQXCZan(zuiJinXCDetailBean.getAlbumnId(), new HttpBack() {
            @Override
            public void success(String response) {
                try {

                    if (zuiJinXCDetailBean.getMyPraise().equals("0")) {
                        zuiJinXCDetailBean.setMyPraise("1");
                    } else {
                        zuiJinXCDetailBean.setMyPraise("0");
                    }
                    JSONObject jsonObject = new JSONObject(response);
                    String info = jsonObject.optString("info");
                    if (info.equals("点赞成功！！")) {
                        ThridSocketManager.getInstance().sendIOSPush(false, "91", H_Util.getUserId(), H_Util.getNickName(),
                                zuiJinXCDetailBean.getCreated_user_id(), "3", "");
                        MessageSorketManager.getInstance().sendNewM(zuiJinXCDetailBean.getCreated_user_id());
                    }

                    getZanData(0, false);
                } catch (Exception ex) {
                    ex.printStackTrace();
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
     * After the server confirms the delete, the screen returns RESULT_OK with the deleted post's
     * id under "id" and closes. A failed delete leaves the screen as it is.
     */
    private void sendShanChu() { // 群说说删除

        FenvoLixRequest.getInstance().deleteQXC(zuiJinXCDetailBean.getAlbumnId(), new HttpBack() {
            @Override
            public void success(String response) {
                Intent data = new Intent();
                data.putExtra("id", zuiJinXCDetailBean.getAlbumnId());
                setResult(RESULT_OK, data);
                QunXiangCeDetailActivity.this.finish();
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
     * The delete request is sent only after the user confirms in the dialog; "否" just closes it.
     */
    private void showDeleteDialog() {
        new GeneralDialog.Builder(this)
                .setMessage("是否删除当前群说说？")
                .setNegativeButton("否", null)
                .setPositiveButton("删除", (button, dialog) -> {
                    dialog.dismiss();
                    sendShanChu();
                }).show();

    }


    /**
     * Every click posts a 150ms hide of the input panel, then dispatches by view id. Ids without a
     * case, such as ll_dianzan, do nothing else here.
     */
    @Override
    public void onClick(View v) {
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (emotionMainFragment != null) {
                        emotionMainFragment.hide(false);
                    }
                }
            }, 150);
        }
        switch (v.getId()) {
            case R.id.ll_huifu:
                emotionMainFragment.setHintText("说点什么吧...");
                showEditText(false);
                break;
            case R.id.rel_more:
                // The share panel needs the loaded post, so a click before getData succeeds is
                // ignored.
                if (zuiJinXCDetailBean == null) {
                    break;
                }
                fenXiangBottomView.showThisView(zuiJinXCDetailBean.getAlbum_name(),
                        H_FX_SC_Util.getQunXiangCeFX(zuiJinXCDetailBean), new FenXiangBottomView.JBSC() {
                            @Override
                            public void sendJuBao() {
                                LogHelper.i("举报");
                                H_Util.gotoJuBao_GZQ(QunXiangCeDetailActivity.this,
                                        1,
                                        zuiJinXCDetailBean.getAlbumnId());
                            }

                            @Override
                            public void sendShouCang() {
                                LogHelper.i("收藏");
                                H_Util.gotoShouCang(QunXiangCeDetailActivity.this,
                                        H_FX_SC_Util.getQXCSC_SS(zuiJinXCDetailBean));
                            }
                        }
                );
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_delete:
                showDeleteDialog();
                break;
            case R.id.title:
                // Only a double click on the title bar scrolls to the top.
                if (H_Util.isDoubleClick()) {
                    scrollTo_top();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Central switch for the list under the header; it does work only when isFresh is true or b_f
     * differs from mBottom. It saves the scroll offset, swaps the adapter when the tab really
     * changed, restyles the buttons, refreshes the changed adapter and restores the offset. It
     * also posts a task that clears the first-load state and dirty flags, plus a 600ms keyboard
     * check. For example, on the first load from getData(-1), mBottom is -1, so b_f 0 installs
     * myLLAdapter; tapping the browse tab again later does nothing, while a forced call on the
     * same tab only calls notifyDataSetChanged.
     */
    private void setBottom(int b_f, boolean isFresh) {
        LogHelper.e("setbottom", "setbottom");
        // Any list switch or refresh closes the input panel first.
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
        if (isFresh || mBottom != b_f) {
            // The offset has to be read before the adapter changes, while the old rows are still
            // laid out.
            setPosition();
            // On a forced refresh of the tab already shown, preBottom is made equal so the adapter
            // below is not reinstalled. During a first load this is skipped, so that load keeps
            // its adapter swap.
            if (!isFirstLoadData) {
                if (mBottom == b_f) {
                    preBottom = mBottom;
                }
            }

            mBottom = b_f; //设置bottom
            for (int i = 0; i < btn_list.size(); i++) {
                if (i == b_f) {
                    btn_list.get(i).setBackgroundResource(R.drawable.bc_qiehuanbeijing);
                    SpannableString btn_span = new SpannableString(btn_list.get(i).getText());
                    btn_span.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")), 0,
                            btn_span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    btn_list.get(i).setText(btn_span);
                } else {
                    btn_list.get(i).setBackgroundColor(getResources().getColor(R.color.white));
                    SpannableString btn_span = new SpannableString(btn_list.get(i).getText());
                    btn_span.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0,
                            btn_list.get(i).getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    btn_list.get(i).setText(btn_span);
                }
            }
            // For the like tab (2) and the browse tab (else branch) the shared page counter goes
            // back to 1. The comment tab keeps the page as it is.
            if (b_f == 2) {
                page = 1;
                // Before a new adapter is laid out, the footer gets the full measured list height
                // as padding, so the restored offset has room. getCurLvPtrHeight then trims that
                // padding to the real gap after layout.
                if (preBottom != mBottom) {
                    lvPTR.setAdapter(myZanAdapter);
                    footView.setPadding(0, maxLvHeight, 0, 0);
                    getCurLvPtrHeight(2, myZanAdapter.getCount());
                }
                if (isZanDataChanged) {
                    myZanAdapter.notifyDataSetChanged();
                }
                // Leaving a reply for the like or browse tab resets the input to a top-level
                // comment with the draft under key "0". The comment tab keeps the reply target.
                if (isFromAdapter) {
                    isFromAdapter = false;
                    emotionMainFragment.setHintText("说点什么吧...");
                    String caogaoText = dConfig.getCaoGaoTxt(dConfig.CG_TYPE_XC, album_id, "0");
                    emotionMainFragment.setNormalText(caogaoText);
                }
                if (isHuiFu) {
                    isHuiFu = false;
                    emotionMainFragment.setHintText("说点什么吧...");
                    String caogaoText = dConfig.getCaoGaoTxt(dConfig.CG_TYPE_XC, album_id, "0");
                    emotionMainFragment.setNormalText(caogaoText);
                }
            } else if (b_f == 1) {
                if (preBottom != mBottom) {
                    lvPTR.setAdapter(myPLAdapter);
                    footView.setPadding(0, maxLvHeight, 0, 0);
                    getCurLvPtrHeight(1, myPLAdapter.getCount());
                }
                if (isPLDataChanged) {
                    myPLAdapter.notifyDataSetChanged();
                }
            } else {
                page = 1;
                if (preBottom != mBottom) {
                    lvPTR.setAdapter(myLLAdapter);
                    footView.setPadding(0, maxLvHeight, 0, 0);
                    getCurLvPtrHeight(0, myLLAdapter.getCount());
                }

                if (isLLDataChanged) {
                    myLLAdapter.notifyDataSetChanged();
                }
                if (isFromAdapter) {
                    isFromAdapter = false;
                    emotionMainFragment.setHintText("说点什么吧...");
                    String caogaoText = dConfig.getCaoGaoTxt(dConfig.CG_TYPE_XC, album_id, "0");
                    emotionMainFragment.setNormalText(caogaoText);
                }
                if (isHuiFu) {
                    isHuiFu = false;
                    emotionMainFragment.setHintText("说点什么吧...");
                    String caogaoText = dConfig.getCaoGaoTxt(dConfig.CG_TYPE_XC, album_id, "0");
                    emotionMainFragment.setNormalText(caogaoText);
                }
            }

            // Recorded after the adapter decision, so the next call compares against the tab now
            // shown.
            preBottom = mBottom;
            // Runs after the list has laid out the new rows. Only then can setHeadViewHeight
            // measure the list and header, and scrollTo_pl or scrollTo_fx find the row for the
            // message. Dirty flags are cleared only for the tab now shown.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (isFirstLoadData) {
                        isFirstLoadData = false;
                        finishiRefreashView();
                        setHeadViewHeight(); //第一次组件显示出来知道自己的高度时候赋值
                        //根据消息界面跳转过来的 跳到指定事件评论
                        if (mBottom == 1) {
                            scrollTo_pl();
                        }
                        if (mBottom == 2) {
                            scrollTo_fx();
                        }
                    }
                    if (mBottom == 0) {
                        if (isLLDataChanged) {
                            isLLDataChanged = false;

                        }
                        if (isFreshLL) {
                            isFreshLL = false;
                        }
                    } else if (mBottom == 1) {
                        if (isPLDataChanged) {
                            isPLDataChanged = false;
                        }
                        if (isFreshPL) {
                            isFreshPL = false;
                        }
                        if (isDeletePL) {
                            isDeletePL = false;
                        }
                    } else if (mBottom == 2) {
                        if (isZanDataChanged) {
                            isZanDataChanged = false;
                        }
                        if (isFreshZan) {
                            isFreshZan = false;
                        }
                    }
                }
            });
            // The 600ms delay lets the list settle before the keyboard opens for an "istanchu"
            // value of "100". Setting "10" afterwards keeps later setBottom calls from opening it
            // again.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (istanchu.equals("100")) { //需要弹出键盘
                        showEditText(false);
                        istanchu = "10";
                    }
                }
            }, 600);

            // Puts the list back at the row and pixel offset captured by setPosition before the
            // adapter was changed.
            lvPTR.getRefreshableView().setSelectionFromTop(
                    selectIndex, scrollY);
        }
    }

    /**
     * From the "isCKPL" extra. It makes the first getData open the comment tab with the comments
     * included in the post response, and is cleared after that.
     */
    private boolean isCKPL = false;

    /**
     * fromAdapter true marks a reply to a row of the comment adapter; false leaves isFromAdapter
     * off.
     */
    public void showEditText(boolean fromAdapter) {
        isFromAdapter = fromAdapter;
        emotionMainFragment.showLTBar(false);
    }

    /**
     * keyShow is read when a phone link is tapped, to decide whether to hide the keyboard first.
     */
    @Override
    public void keyBoardShow(int height) {
        keyShow = true;
    }

    @Override
    public void keyBoardHide(int height) {
        keyShow = false;
    }

    /**
     * The disconnect runs only when zhuanfaHandler has received a message; onCreate sets the flag
     * to false.
     */
    @Override
    protected void onDestroy() {
        if (isDisConnectService) {
            CTools.disconnect(this);
        }
        super.onDestroy();
    }

    /**
     * Any touch on the list hides the input panel. If the panel holds no text, it also drops the
     * reply state and resets the hint. On ACTION_DOWN, isTouchHide records whether the panel was
     * showing at the time.
     */
    @SuppressLint("ClickableViewAccessibility")
    /**
     *  ListView touch监听
     */
    private View.OnTouchListener lvPTROnTouchListener = new View.OnTouchListener() {

        public boolean onTouch(View v, MotionEvent event) {
            // 如果正在显示表情面板,则隐藏
            if (emotionMainFragment.getText() == null || emotionMainFragment.getText().isEmpty()) {
                isFromAdapter = false;
                isHuiFu = false;
                emotionMainFragment.setHintText("说点什么...");
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (emotionMainFragment.isShow()) {
                    isTouchHide = true;
                } else {
                    isTouchHide = false;
                }
            }
            emotionMainFragment.hide(false);
            return true;
        }
    };
    /**
     * Page number shared by the browse, comment and like fetches. Like and browse fetches with
     * type 2 advance it, setBottom resets it to 1 on those tabs, and page 1 replaces a list while
     * later pages are appended.
     */
    public int page = 1;
    private boolean isTouchHide = false;

    /**
     * The linear interpolator makes the loading icon rotate at constant speed.
     */
    public void initRefreshAnimation() {
        refreshing_icon = (ImageView) findViewById(R.id.refreshing_icon);
        refreshing_icon.clearAnimation();
        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this,
                R.anim.rotating);
        LinearInterpolator lir = new LinearInterpolator();
        // 设置匀速转
        refreshingAnimation.setInterpolator(lir);
    }

    /**
     * The visibility check keeps a second call from restarting the running rotation.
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
     * -1 marks the first load, which chooses the initial tab; a pull-down refresh passes the
     * current tab instead.
     */
    public void getData() {
        getData(-1);
    }

    /**
     * 开始时间
     */
    long stay_time;

    /**
     * Loads the post and fills the header. A response the bean cannot parse is treated as a
     * deleted post: the toast shows, then the screen closes with RESULT_OK after 500ms if less
     * than 700ms have passed since onCreate, or after 10ms otherwise. Only when bottom is -1 does
     * it load the first list from the embedded data and call setBottom. A failed request just
     * hides the spinner.
     */
    public void getData(int bottom) {
        FenvoLixRequest.getInstance()
                .getQunXiangCeDetail(qunId, album_id, new HttpBack() {
                    @Override
                    public void success(String response) {

                        try {
                            zuiJinXCDetailBean = ZuiJinXCDetailBean.newInstance(response);
                        } catch (Exception ex) {
                            ToastHelper.show("查看的群说说已被删除");
                            long interval = System.currentTimeMillis() - stay_time;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    setResult(RESULT_OK);
                                    QunXiangCeDetailActivity.this.finish();
                                }
                            }, interval < 700 ? 500 : 10);

                            return;
                        }

                        // is_del equal to "1" shows the delete button in the header.
                        if (zuiJinXCDetailBean.getIs_del().equals("1")) {
                            rl_delete.setVisibility(View.VISIBLE);
                        } else {
                            rl_delete.setVisibility(View.GONE);
                        }
                        if (zuiJinXCDetailBean.getMyPraise().equals("1")) {
                            qxc_zan.setBackgroundResource(R.drawable.bc_zan_sp);
                        } else {
                            qxc_zan.setBackgroundResource(R.drawable.bc_zan_s);
                        }
                        tv_username.setText(zuiJinXCDetailBean.getUser_name() + "");
                        tv_zhiwei.setText(zuiJinXCDetailBean.getPosition() + "");
                        tv_gongsi.setText(zuiJinXCDetailBean.getCompany() + "");

                        // 添加超链接
                        String txt_content = zuiJinXCDetailBean.getRemark();

                        // Collapses spaced digit groups such as "138 1234 5678" into
                        // "13812345678", together with the single whitespace the pattern allows on
                        // each side. String.replace changes every occurrence of the matched text,
                        // so repeated numbers are handled in the same pass.
                        String regEx = "\\s?\\d{3,} \\d{4,} \\d{4,}\\s?";
                        Pattern pattern = Pattern.compile(regEx);
                        Matcher matcher = pattern.matcher(txt_content);
                        while (matcher.find()) {//pattern
                            txt_content = txt_content.replace(matcher.group(), matcher.group().replaceAll(" ", ""));
                        }
                        SpannableString content_span = Emoparser.getInstance(QunXiangCeDetailActivity.this).emoCharsequence(txt_content, 0.51f);
                        tv_speak_content.setText(content_span);
                        tv_speak_content.invalidate();
                        // Reads the text back from the view, which is where any URLSpan objects
                        // now are. Each one is replaced by a MyURLSpan over the same range, so a
                        // tap opens the phone popup or the in-app web page instead of the default
                        // handler.
                        CharSequence text = tv_speak_content.getText();
                        if (text instanceof Spannable) {
                            Spannable sp = (Spannable) text;
                            int end = text.length();
                            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                            SpannableStringBuilder style = new SpannableStringBuilder(text);
                            for (URLSpan urlSpan : urls) {
                                MyURLSpan myURLSpan = new MyURLSpan(urlSpan.getURL());
                                style.removeSpan(urlSpan);
                                style.setSpan(myURLSpan, sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            tv_speak_content.setText(style);
                        }
                        // The address row and its divider line are shown or hidden together, and
                        // the text block is hidden when the remark is empty.
                        if (zuiJinXCDetailBean.getAddress().isEmpty()) {
                            ll_address_.setVisibility(View.GONE);
                            view_4.setVisibility(View.GONE);
                        } else {
                            view_4.setVisibility(View.VISIBLE);
                            ll_address_.setVisibility(View.VISIBLE);
                        }
                        if (zuiJinXCDetailBean.getRemark().isEmpty()) {
                            ll_content.setVisibility(View.GONE);
                        } else {
                            ll_content.setVisibility(View.VISIBLE);
                        }
                        tv_address.setText(zuiJinXCDetailBean.getAddress() + "");

                        tv_time.setText(zuiJinXCDetailBean.getAdd_time() + "");
                        // A count of "0" shows the plain label instead of the number; likes do the
                        // same below.
                        if (zuiJinXCDetailBean.getCommentCount().equals("0")) {
                            tv_speak_comment_count.setText("评论");
                        } else {
                            tv_speak_comment_count.setText(zuiJinXCDetailBean.getCommentCount() + "");
                        }
                        if (zuiJinXCDetailBean.getPraiseCount().equals("0")) {
                            tv_speak_praise_count.setText("赞");
                        } else {
                            tv_speak_praise_count.setText(zuiJinXCDetailBean.getPraiseCount() + "");
                        }

                        // These lines run outside any try block, so the comment count must parse
                        // as an integer here.
                        pinlunNum = Integer.valueOf(zuiJinXCDetailBean.getCommentCount());
                        ImageUtil.showThumbImage(zuiJinXCDetailBean.getAvatar(), iv_userphoto);
                        xiangCeOneBeans = zuiJinXCDetailBean.getPhotoList();
                        listGridViewAdapter.setData(xiangCeOneBeans);
                        albumnId = zuiJinXCDetailBean.getAlbumnId();
                        int mSize = zuiJinXCDetailBean.getPhotoList().size();
                        // A single photo is shown in one of two ImageViews chosen by
                        // CTools.isShuTu, at a size taken from the file name's last two "_" parts
                        // before the extension. For example "…_600_2000.jpg" gives 600×2000; since
                        // 600*3 < 2000, the height is 255dp and the width a third of that.
                        if (mSize == 1) {
                            mgv_zhaopian.setVisibility(View.GONE);
                            // (width*3<hight)为竖屏
                            String url = zuiJinXCDetailBean.getPhotoList().get(0).getOriginal_path();
                            ViewGroup.LayoutParams ps_shu = iv_tupian_shu.getLayoutParams();
                            ViewGroup.LayoutParams ps_heng = iv_tupian_heng.getLayoutParams();
                            ps_shu.width = LayoutParams.WRAP_CONTENT;
                            ps_shu.height = DimensionHelper.dip2px(255);
                            ps_heng.height = LayoutParams.WRAP_CONTENT;
                            ps_heng.width = DimensionHelper.dip2px(255);
                            boolean isShuTu = CTools.isShuTu(url);
                            String imageUrl = CTools.getThumbImage_1s(url);
                            int index = url.lastIndexOf(".");
                            String s = url.substring(0, index);
                            String[] urls = s.split("_");
                            // The size is applied only when the last two "_" parts are positive
                            // numbers. Otherwise the default sizes set above are kept.
                            if (urls.length > 2 && urls[urls.length - 2].matches("[1-9]\\d{0,8}")
                                    && urls[urls.length - 1].matches("[1-9]\\d{0,8}")) {
                                int ww = Integer.parseInt(urls[urls.length - 2]);
                                int hh = Integer.parseInt(urls[urls.length - 1]);
                                int oneImageHeight, onImageWidth;
                                // Worked case for a normal ratio at a density where dip2px(255) is
                                // 765px: 800×600 has ww >= hh, so the width is 765 and the height
                                // is 765*600/800 = 573 (integer division). A 2000×600 image gives
                                // 765 wide and 255 high.
                                if (ww * 3 < hh) { //竖屏
                                    oneImageHeight = DimensionHelper.dip2px(255);
                                    onImageWidth = DimensionHelper.dip2px(255) / 3;
                                } else if (hh * 3 < ww) {//横屏
                                    onImageWidth = DimensionHelper.dip2px(255);
                                    oneImageHeight = DimensionHelper.dip2px(255) / 3;
                                } else {//正常比例
                                    if (ww >= hh) {
                                        onImageWidth = DimensionHelper.dip2px(255);
                                        oneImageHeight = DimensionHelper.dip2px(255) * hh / ww;
                                    } else {
                                        oneImageHeight = DimensionHelper.dip2px(255);
                                        onImageWidth = DimensionHelper.dip2px(255) * ww / hh;
                                    }
                                }
                                if (isShuTu) {
                                    ps_shu.height = oneImageHeight;
                                    ps_shu.width = onImageWidth;
                                    iv_tupian_shu.setLayoutParams(ps_shu);
                                } else {
                                    ps_heng.height = oneImageHeight;
                                    ps_heng.width = onImageWidth;
                                    iv_tupian_heng.setLayoutParams(ps_heng);
                                }
                            }
                            if (isShuTu) {
                                iv_tupian_shu.setVisibility(View.VISIBLE);
                                iv_tupian_heng.setVisibility(View.GONE);
                                ImageUtil.showThumbImage(imageUrl, iv_tupian_shu);

                                // A tap reports a view of the post through setLiuLanQXC and opens
                                // the image viewer at index 0 with full file URLs.
                                iv_tupian_shu.setOnClickListener(new OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        if (zuiJinXCDetailBean.getPhotoList().get(0)
                                                .getOriginal_path() != null
                                                && zuiJinXCDetailBean.getPhotoList().get(0)
                                                .getOriginal_path() != null) {
                                            List<String> temps = new ArrayList<String>();

                                            for (int i = 0; i < zuiJinXCDetailBean
                                                    .getPhotoList().size(); i++) {
                                                if (zuiJinXCDetailBean.getPhotoList().get(0) != null) {
                                                    temps.add(Contentbean.File_URL_
                                                            + zuiJinXCDetailBean.getPhotoList()
                                                            .get(0).getOriginal_path());
                                                }
                                            }
                                            FenvoLixRequest.getInstance().setLiuLanQXC(H_Util.getUserId(), zuiJinXCDetailBean.getAlbumnId());
                                            H_Util.gotoLiuLanTuPian(QunXiangCeDetailActivity.this, 0,
                                                    temps);
                                        }
                                    }
                                });

                                // Long-pressing the single image offers to save it to favourites.
                                // The x offset, (view width in dp minus popup width)/2, centres
                                // the popup under the image.
                                iv_tupian_shu.setOnLongClickListener(new OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View view) {

                                        if (zuiJinXCDetailBean.getPhotoList().get(0) != null) {
                                            gzq_listViewPopWindow.showYiPop(view,
                                                    (com.core.utils.DimensionHelper.px2dip(view.getWidth()) - gzq_listViewPopWindow.getSelErfWidth()) / 2,
                                                    com.core.utils.DimensionHelper.px2dip(view.getHeight()),
                                                    "收藏", new ListViewPopWindow.PopClick1() {

                                                        @Override
                                                        public void firstClick() {
                                                            LogHelper.i("收藏");
                                                            H_Util.gotoShouCang(QunXiangCeDetailActivity.this,
                                                                    H_FX_SC_Util.getGZQSC_TP(zuiJinXCDetailBean.getCreated_user_id(),
                                                                            zuiJinXCDetailBean.getPhotoList().get(0).getOriginal_path(),
                                                                            ""));
                                                        }
                                                    });

                                        }
                                        return true;
                                    }
                                });
                            } else {
                                iv_tupian_shu.setVisibility(View.GONE);
                                iv_tupian_heng.setVisibility(View.VISIBLE);
                                ImageUtil.showThumbImage(imageUrl, iv_tupian_heng);

                                iv_tupian_heng.setOnClickListener(new OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        if (zuiJinXCDetailBean.getPhotoList().get(0)
                                                .getOriginal_path() != null
                                                && zuiJinXCDetailBean.getPhotoList().get(0)
                                                .getOriginal_path() != null) {
                                            List<String> temps = new ArrayList<String>();

                                            for (int i = 0; i < zuiJinXCDetailBean
                                                    .getPhotoList().size(); i++) {
                                                if (zuiJinXCDetailBean.getPhotoList().get(0) != null) {
                                                    temps.add(Contentbean.File_URL_
                                                            + zuiJinXCDetailBean.getPhotoList()
                                                            .get(0).getOriginal_path());
                                                }
                                            }
                                            FenvoLixRequest.getInstance().setLiuLanQXC(H_Util.getUserId(),
                                                    zuiJinXCDetailBean.getAlbumnId());
                                            H_Util.gotoLiuLanTuPian(QunXiangCeDetailActivity.this, 0,
                                                    temps);
                                        }
                                    }
                                });
                                iv_tupian_heng.setOnLongClickListener(new OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View view) {


                                        if (zuiJinXCDetailBean.getPhotoList().get(0) != null) {
                                            gzq_listViewPopWindow.showYiPop(view,
                                                    (com.core.utils.DimensionHelper.px2dip(view.getWidth()) - gzq_listViewPopWindow.getSelErfWidth()) / 2,
                                                    com.core.utils.DimensionHelper.px2dip(view.getHeight()),
                                                    "收藏", new ListViewPopWindow.PopClick1() {

                                                        @Override
                                                        public void firstClick() {
                                                            LogHelper.i("收藏");
                                                            H_Util.gotoShouCang(QunXiangCeDetailActivity.this,
                                                                    H_FX_SC_Util.getGZQSC_TP(zuiJinXCDetailBean.getCreated_user_id(),
                                                                            zuiJinXCDetailBean.getPhotoList().get(0).getOriginal_path(),
                                                                            "")
                                                            );
                                                        }
                                                    });

                                        }
                                        return true;
                                    }
                                });
                            }
                        } else if (mSize > 0) {
                            mgv_zhaopian.setVisibility(View.VISIBLE);
                            if (mSize == 4) {
                                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(com.core.utils.DimensionHelper.dip2px(173),
                                        LayoutParams.WRAP_CONTENT);
                                p.setMargins(com.core.utils.DimensionHelper.dip2px(0), com.core.utils.DimensionHelper.dip2px(12), 0, 0);
                                mgv_zhaopian.setLayoutParams(p);
                                mgv_zhaopian.setNumColumns(2);
                                mgv_zhaopian.setHorizontalSpacing(com.core.utils.DimensionHelper.dip2px(3));
                                mgv_zhaopian.setVerticalSpacing(com.core.utils.DimensionHelper.dip2px(3));
                            } else {
                                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(com.core.utils.DimensionHelper.dip2px(261),
                                        LayoutParams.WRAP_CONTENT);
                                p.setMargins(com.core.utils.DimensionHelper.dip2px(0), com.core.utils.DimensionHelper.dip2px(12), 0, 0);
                                mgv_zhaopian.setLayoutParams(p);
                                mgv_zhaopian.setNumColumns(3);
                                mgv_zhaopian.setHorizontalSpacing(com.core.utils.DimensionHelper.dip2px(3));
                                mgv_zhaopian.setVerticalSpacing(com.core.utils.DimensionHelper.dip2px(3));
                                if (mSize == 5 || mSize == 8 || mSize == 2) {  //如果是  5 8 2 每排为3   需要多加一个null
                                    zuiJinXCDetailBean.getPhotoList().add(null);
                                } else if (mSize == 7 || mSize == 1) { //多加两个null
                                    zuiJinXCDetailBean.getPhotoList().add(null);
                                    zuiJinXCDetailBean.getPhotoList().add(null);
                                }
                            }
                            // A fresh adapter is built over the padded list, so the grid shows
                            // blank cells for the null entries.
                            mgv_zhaopian.setAdapter(new ListGridViewAdapter(QunXiangCeDetailActivity.this, zuiJinXCDetailBean.getPhotoList()));
                            mgv_zhaopian.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                                    // Padding nulls sit only at the end, so leaving them out of
                                    // temps keeps every real photo at its grid position. pos is
                                    // therefore the right start index for the viewer, and taps on
                                    // blank cells do nothing.
                                    if (zuiJinXCDetailBean.getPhotoList().get(pos) != null) {
                                        List<String> temps = new ArrayList<String>();
                                        for (int i = 0; i < zuiJinXCDetailBean
                                                .getPhotoList().size(); i++) {
                                            if (zuiJinXCDetailBean.getPhotoList().get(i) != null) {
                                                temps.add(Contentbean.File_URL_
                                                        + zuiJinXCDetailBean.getPhotoList()
                                                        .get(i).getOriginal_path());
                                            }
                                        }
                                        H_Util.gotoLiuLanTuPian(QunXiangCeDetailActivity.this, pos,
                                                temps);
                                    }

                                }
                            });
                            // Long-pressing a real photo offers saving that photo to favourites or
                            // reporting the post with type 2; blank cells ignore the press.
                            mgv_zhaopian.setOnItemLongClickListener(new OnItemLongClickListener() {
                                @Override
                                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int pstion, long l) {
                                    if (zuiJinXCDetailBean.getPhotoList().get(pstion) != null) {
                                        gzq_listViewPopWindow.showErPop(view, (com.core.utils.DimensionHelper.px2dip(view.getWidth()) - gzq_listViewPopWindow.getSelErfWidth()) / 2,
                                                com.core.utils.DimensionHelper.px2dip(view.getHeight()),
                                                "收藏", "举报", new ListViewPopWindow.PopClick2() {
                                                    @Override
                                                    public void firstClick() {
                                                        LogHelper.i("收藏");
                                                        H_Util.gotoShouCang(QunXiangCeDetailActivity.this,
                                                                H_FX_SC_Util.getGZQSC_TP(zuiJinXCDetailBean.getCreated_user_id(),
                                                                        zuiJinXCDetailBean.getPhotoList().get(pstion).getOriginal_path(),
                                                                        ""
                                                                )
                                                        );
                                                    }

                                                    @Override
                                                    public void secondClick() {
                                                        LogHelper.i("举报");
                                                        H_Util.gotoJuBao_GZQ(QunXiangCeDetailActivity.this,
                                                                2,
                                                                zuiJinXCDetailBean.getAlbumnId());
                                                    }
                                                }
                                        );
                                    }
                                    return true;
                                }
                            });
                        } else {
                            mgv_zhaopian.setVisibility(View.GONE);
                        }
                        // Counts of 10000 and more are shown in units of 万 with one truncated
                        // decimal: 12345 gives w=1, h=2345, so "浏览 1.2万", and 30500 gives h=500,
                        // so "浏览 3万". The count must be an integer string.
                        if (zuiJinXCDetailBean.getBrowseCount() != null && !zuiJinXCDetailBean.getBrowseCount().trim().isEmpty()) {
                            int count = Integer.parseInt(zuiJinXCDetailBean.getBrowseCount().trim());
                            if (count >= 10000) {
                                int w = count / 10000;
                                int h = count % 10000;
                                if (h >= 1000) {
                                    tv_liulan.setText("浏览 " + w + "." + h / 1000 + "万");
                                } else {
                                    tv_liulan.setText("浏览 " + w + "万");
                                }
                            } else {
                                tv_liulan.setText("浏览 " + count);
                            }

                        }

                        radio_liulan.setText("浏览  " + zuiJinXCDetailBean.getBrowseCount());
                        radio_pinglun.setText("评论  " + zuiJinXCDetailBean.getCommentCount());
                        radio_zan.setText("赞  " + zuiJinXCDetailBean.getPraiseCount());
                        // First load only. In message mode the launch type decides the tab;
                        // otherwise the post's disType maps "praise" to "1", "discuss" to "0" and
                        // "browse" to "2". isCKPL wins over both, "1" opens likes, "0" opens
                        // comments, and any other value opens the viewer list. Lists included in
                        // the response are used directly, so these paths need no extra fetch.
                        if (bottom == -1) { //首次加载时走这里
                            mBottom = -1;
                            preBottom = -2;
                            String fromeType = "";
                            if (isXiaoXi) {
                                fromeType = setType;
                            } else {
                                if (zuiJinXCDetailBean.getDisType().equals("praise")) {
                                    fromeType = "1";
                                } else if (zuiJinXCDetailBean.getDisType().equals("discuss")) {
                                    fromeType = "0";
                                } else if (zuiJinXCDetailBean.getDisType().equals("browse")) {
                                    fromeType = "2";
                                }
                            }
                            if (isCKPL) {
                                List<XiangCePinlunBean> tempBeans = zuiJinXCDetailBean.getXc_PinLunBeans();
                                if (tempBeans != null) {
                                    xiangCePinlunBeans = tempBeans;
                                }
                                myPLAdapter.setData(xiangCePinlunBeans);
                                isFirstLoadPL = true;
                                isPLDataChanged = true;
                                setBottom(BOTTOM_PINGLUN, false);
                                isCKPL = false;
                            } else if (fromeType.equals("1")) { //点赞进入

                                // A like entry from a message uses the included likes only when
                                // disType is also "praise". Otherwise it fetches page 1 of the
                                // likes with type 1, and that fetch's success calls setBottom.
                                if (isXiaoXi) { //如果是消息界面过来的 点赞进来的 需要先获取相关的点赞数据 后  设置Bottom
                                    if (zuiJinXCDetailBean.getDisType().equals("praise")) {
                                        List<XiangCeZanBean> tempBeans = zuiJinXCDetailBean.getXc_ZanBeans();
                                        if (tempBeans != null) {
                                            xiangCeZanBeans = tempBeans;
                                        }

                                        List<XiangCePinlunBean> tempBeanspl = zuiJinXCDetailBean.getXc_PinLunBeans();
                                        if (tempBeanspl != null) {
                                            xiangCePinlunBeans = tempBeanspl;
                                        }
                                        isFirstLoadZan = true;
                                        isZanDataChanged = true;
                                        setBottom(BOTTOM_ZAN, false);
                                    } else {
                                        getZanData(1, false);
                                    }
                                } else {//如果不是消息界面跳转过来的话，直接写入需要的点赞数据
                                    List<XiangCeZanBean> tempBeans = zuiJinXCDetailBean.getXc_ZanBeans();
                                    if (tempBeans != null) {
                                        xiangCeZanBeans = tempBeans;
                                    }

                                    List<XiangCePinlunBean> tempBeanspl = zuiJinXCDetailBean.getXc_PinLunBeans();
                                    if (tempBeanspl != null) {
                                        xiangCePinlunBeans = tempBeanspl;
                                    }
                                    isFirstLoadZan = true;
                                    isZanDataChanged = true;
                                    setBottom(BOTTOM_ZAN, false);
                                }
                            } else if (fromeType.equals("0")) {
                                List<XiangCePinlunBean> tempBeans = zuiJinXCDetailBean.getXc_PinLunBeans();
                                if (tempBeans != null) {
                                    xiangCePinlunBeans = tempBeans;
                                }
                                myPLAdapter.setData(xiangCePinlunBeans);
                                isFirstLoadPL = true;
                                isPLDataChanged = true;
                                setBottom(BOTTOM_PINGLUN, false);

                            } else { //浏览及其他情况进入
                                List<XiangCeLiuLanBean> tempBeans = zuiJinXCDetailBean.getXc_LiuLanBeans();
                                if (tempBeans != null) {
                                    xiangceLiuLanBeans = tempBeans;
                                }
                                isFirstLoadLL = true;
                                isLLDataChanged = true;
                                setBottom(BOTTOM_LIULAN, false);
                            }
                            // Cleared so that later calls no longer treat the screen as opened
                            // from a message.
                            if (isXiaoXi) {
                                isXiaoXi = false;
                            }
                        }
                    }

                    @Override
                    public void failed(String response) {
                        hideRefreshAnimation();
                    }

                    @Override
                    public void finish() {
                    }
                });

    }

    /**
     * 获取浏览表数据
     *
     * @param type
     * @param isF  是否刷新
     */
    public void getLiuLanData(int type, boolean isF) {
        if (type == 2) {
            page = page + 1;
        }
        FenvoLixRequest.getInstance().getQXCDetailLLData(zuiJinXCDetailBean.getAlbumnId(), page,
                new HttpBack() {
                    @Override
                    public void success(String response) {
                        try {
                            JSONArray jsonArray = new JSONObject(response).getJSONArray("list");
                            JSONObject jsonObject_1 = jsonArray.getJSONObject(0);
                            String browseCount = jsonObject_1.optString("browseCount");
                            // An empty count from the server is stored as "0" so the label and the
                            // parse below stay numeric.
                            if (browseCount.isEmpty()) {
                                zuiJinXCDetailBean.setBrowseCount("0");
                            } else {
                                zuiJinXCDetailBean.setBrowseCount(jsonObject_1.optString("browseCount"));
                            }

                            radio_liulan.setText("浏览  " + zuiJinXCDetailBean.getBrowseCount());
                            if (zuiJinXCDetailBean.getBrowseCount() != null && !zuiJinXCDetailBean.getBrowseCount().trim().isEmpty()) {
                                int count = Integer.parseInt(zuiJinXCDetailBean.getBrowseCount().trim());
                                if (count >= 10000) {
                                    int w = count / 10000;
                                    int h = count % 10000;
                                    if (h >= 1000) {
                                        tv_liulan.setText("浏览 " + w + "." + h / 1000 + "万");
                                    } else {
                                        tv_liulan.setText("浏览 " + w + "万");
                                    }
                                } else {
                                    tv_liulan.setText("浏览 " + count);
                                }

                            }

                            if (page == 1) {
                                xiangceLiuLanBeans = XiangCeLiuLanBean.newInstance(jsonObject_1.optString("otherList"));
                            } else {
                                xiangceLiuLanBeans.addAll(XiangCeLiuLanBean.newInstance(jsonObject_1.optString("otherList")));
                            }
                            isFreshLL = isF;
                            isLLDataChanged = true;
                            if (!isFirstLoadLL) {
                                isFirstLoadLL = true;
                            }
                            setBottom(BOTTOM_LIULAN, isF);
                            if (isF && jsonArray.length() <= 0) {
                                page = page - 1;
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }

                    @Override
                    public void failed(String response) {

                    }

                    @Override
                    public void finish() {
                        finishiRefreashView();
                    }
                });
    }

    /**
     * 获取评论表数据
     *
     * @param type isF 是否刷新
     */
    public void getPinlunData(int type, boolean isF) {
        FenvoLixRequest.getInstance().getQXCDetailPLData(zuiJinXCDetailBean.getAlbumnId(), page,
                new HttpBack() {
                    @Override
                    public void success(String response) {
                        try {
                            JSONObject jsonObject_1 = new JSONObject(response)
                                    .getJSONArray("list").getJSONObject(0);
                            String commentCount = jsonObject_1.optString("commentCount");
                            if (commentCount.isEmpty()) {
                                zuiJinXCDetailBean.setCommentCount("0");
                            } else {
                                zuiJinXCDetailBean.setCommentCount(jsonObject_1.optString("commentCount"));
                            }
                            radio_pinglun.setText("评论  " + zuiJinXCDetailBean.getCommentCount());

                            xiangCePinlunBeans = XiangCePinlunBean.newInstance(jsonObject_1.optString("otherList"));
                            if (zuiJinXCDetailBean.getCommentCount().equals("0")) {
                                tv_speak_comment_count.setText("评论");
                            } else {
                                tv_speak_comment_count.setText(zuiJinXCDetailBean.getCommentCount() + "");
                            }

                            pinlunNum = Integer.valueOf(zuiJinXCDetailBean.getCommentCount());
                            isFreshPL = isF;
                            myPLAdapter.setData(xiangCePinlunBeans);
                            isPLDataChanged = true;
                            if (!isFirstLoadPL) {
                                isFirstLoadPL = true;
                            }
                            setBottom(BOTTOM_PINGLUN, isF);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }

                    @Override
                    public void failed(String response) {

                    }

                    @Override
                    public void finish() {
                        finishiRefreashView();
                    }
                });
    }

    /**
     * 获取赞表数据
     *
     * @param type
     * @param isF  是否刷新
     */
    public void getZanData(int type, boolean isF) {
        if (type == 2) {
            page = page + 1;
        }
        FenvoLixRequest.getInstance().getQXCDetailZANData(zuiJinXCDetailBean.getAlbumnId(), page, new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("list");
                    if (isF && jsonArray.length() <= 0) {
                        page = page - 1;
                    } else {
                        JSONObject jsonObject_1 = jsonArray.getJSONObject(0);


                        String praiseCount = jsonObject_1.optString("praiseCount");
                        if (praiseCount.isEmpty()) {
                            zuiJinXCDetailBean.setPraiseCount("0");
                        } else {
                            zuiJinXCDetailBean.setPraiseCount(jsonObject_1.optString("praiseCount"));
                        }
                        radio_zan.setText("赞  " + zuiJinXCDetailBean.getPraiseCount());

                        if (page == 1) {
                            xiangCeZanBeans = XiangCeZanBean.newInstance(jsonObject_1.optString("otherList"));
                        } else {
                            xiangCeZanBeans.addAll(XiangCeZanBean.newInstance(jsonObject_1.optString("otherList")));
                        }
                        if (zuiJinXCDetailBean.getPraiseCount().equals("0")) {
                            tv_speak_praise_count.setText("赞");
                        } else {
                            tv_speak_praise_count.setText(zuiJinXCDetailBean.getPraiseCount() + "");
                        }
                        isFreshZan = true;
                        isZanDataChanged = true;
                        if (!isFirstLoadZan) {
                            isFirstLoadZan = true;
                        }
                        if (isClickZan) {
                            isClickZan = false;
                            if (mBottom == 2) {
                                setBottom(BOTTOM_ZAN, true);
                            } else {
                                setBottom(BOTTOM_ZAN, true);
                            }

                        } else {
                            setBottom(BOTTOM_ZAN, isF);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            @Override
            public void failed(String response) {

            }

            @Override
            public void finish() {
                finishiRefreashView();
            }
        });
    }

    /**
     * Every fetch ends here from its finish callback, so the spinner stops even when the request
     * fails.
     */
    public void finishiRefreashView() {
        hideRefreshAnimation();
    }

    /**
     * Replaces the text view's URL spans. A "tel:" link closes the keyboard if it is open, strips
     * the scheme, for example "tel:10086" becomes "10086", and shows the call/copy popup. Any
     * other URL opens in MessageWebActivity. The link is drawn without an underline.
     */
    private class MyURLSpan extends ClickableSpan {

        private String url;

        public MyURLSpan(String url) {
            this.url = url;
        }


        @Override
        public void onClick(View widget) {
            if (url.startsWith("tel:")) {
                if (keyShow) {
                    inputMethodManager.hideSoftInputFromWindow(widget.getWindowToken(), 0);
                }
                clickNumber = true;
                final String phoneURL = url.substring("tel:".length());
                showPopWindow(phoneURL);
            } else {
                Intent intent = new Intent(QunXiangCeDetailActivity.this, MessageWebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    /**
     * True while the input bar answers a row of the comment adapter. It is checked before isHuiFu
     * in send and changeText, so it decides the request and the draft key first.
     */
    private boolean isFromAdapter = false;

    /**
     * Builds the input fragment inside rl_touch, with the bar's own edit box and send button
     * hidden by the bundle flag, and callbacks going to clickBack. The starting draft is the
     * message reply's draft when initHuiFu applies, otherwise the post's top-level draft under key
     * "0". The fragment is committed into fl_emotionview_main on the back stack.
     */
    public void initEmoPannel() {
        rl_touch = (RelativeLayout) findViewById(R.id.rl_touch);
        Bundle bundle = new Bundle();
        bundle.putInt("hide bar's editText and btn", 1); //隐藏其中bar的编辑框 和 发送按钮
        emotionMainFragment = EmotionMainFragment.newInstance(EmotionMainFragment.class, bundle);
        emotionMainFragment.bindToContentView(rl_touch);
        emotionMainFragment.setBack(clickBack);
        emotionMainFragment.setHintCGText("说点什么吧...");
        emotionMainFragment.setEditTextSize(300);
        if (!initHuiFu()) {
            String caogaoText = dConfig.getCaoGaoTxt(dConfig.CG_TYPE_XC, album_id, "0");
            emotionMainFragment.setCaogaoText(caogaoText);
        }


        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        transaction.replace(R.id.fl_emotionview_main, emotionMainFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private boolean isDisConnectService = false;
    private RelativeLayout rl_touch = null;
    /**
     * send closes and clears the panel, then after 200ms chooses the request by the flags, in
     * order: adapter reply, message reply, top-level comment. Each flag is cleared before its
     * request, and the draft under the same key is emptied. changeText stores the current text
     * under that same key, so each target keeps its own draft.
     */
    private KeyBordClickBack clickBack = new KeyBordClickBack() {
        @Override
        public void onPannelTouch(View v, MotionEvent event) {
        }

        @Override
        public void visbleBottom(final int flag) {
        }

        @Override
        public void click(final int selectTag) {
        }

        @Override
        public void send(String content) {
            emotionMainFragment.hide(false);
            emotionMainFragment.setNormalText("");

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFromAdapter) {
                        isFromAdapter = false;
                        isHuiFu = false;
                        sendReplayPinLun(content.trim(), pinglunPostion);
                        dConfig.addCaoGao(dConfig.CG_TYPE_XC, album_id, xiangCePinlunBeans.get(pinglunPostion).getId(), "");
                    } else if (isHuiFu) {
                        isHuiFu = false;
                        emotionMainFragment.setHintText("说点什么...");
                        sendReplayPinLun(content.trim());
                        dConfig.addCaoGao(dConfig.CG_TYPE_XC, album_id, xiaoxi_id, "");
                    } else {
                        sendPinLun(content.trim());
                        dConfig.addCaoGao(dConfig.CG_TYPE_XC, album_id, "0", "");
                    }
                    scrollTo_bottom();
                }
            }, 200);

        }

        @Override
        public void changeText(String string) {
            if (isFromAdapter) {
                dConfig.addCaoGao(dConfig.CG_TYPE_XC, album_id, xiangCePinlunBeans.get(pinglunPostion).getId(), string);
            } else if (isHuiFu) {
                dConfig.addCaoGao(dConfig.CG_TYPE_XC, album_id, xiaoxi_id, string);
            } else {
                dConfig.addCaoGao(dConfig.CG_TYPE_XC, album_id, "0", string);
            }
        }
    };

    /**
     * 从消息进入回复时，设置回复提示和草稿
     */
    public boolean initHuiFu() {
        if (isHuiFu && isXiaoXi) {
            isHuiFu = true;
            emotionMainFragment.setHintCGText("回复 " + r_nick_name + " ：");
            emotionMainFragment.showLTSoftKey(true);
            String caogaoText = dConfig.getCaoGaoTxt(dConfig.CG_TYPE_XC, album_id, xiaoxi_id);
            emotionMainFragment.setCaogaoText(caogaoText);
            return true;
        }
        return false;
    }

    /**
     * Set on ACTION_DOWN when the popup has just been dismissed, so the matching ACTION_UP does
     * not open it again at once.
     */
    private boolean isShouZan = false;
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {

        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isShouZan = false;
                    if (gzq_listViewPopWindow != null && gzq_listViewPopWindow.isGangDimis()) {
                        isShouZan = true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    if (isShouZan) {
                        isShouZan = false;
                        break;
                    }
                    // The listener returns false, so ll_dianzan's click listener still runs after
                    // ACTION_UP and posts the panel hide from onClick. The first popup label is
                    // "取消" when MyPraise is "1" and "赞" otherwise. The second item opens a
                    // top-level comment after 100ms.
                    if (v.getId() == R.id.ll_dianzan) {
                        String zan;
                        if (zuiJinXCDetailBean.getMyPraise().equals("1")) {
                            zan = "取消";
                        } else {
                            zan = "赞";
                        }
                        // The first item, labelled with the like state, likes or unlikes. The
                        // second item, labelled "评论", opens the comment box.
                        gzq_listViewPopWindow.showErPop_Left(v, -gzq_listViewPopWindow.getSelSanfWidth() / 2, 0, zan,
                                "评论", new ListViewPopWindow.PopClick2() {
                                    @Override
                                    public void firstClick() {
                                        isClickZan = true;
                                        sendDianZan();
                                    }

                                    @Override
                                    public void secondClick() {
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                emotionMainFragment.setHintText("说点什么吧...");
                                                showEditText(false);
                                                isHuiFu = false;
                                                String caogao = dConfig.getCaoGaoTxt(dConfig.CG_TYPE_XC, album_id, "0");
                                                emotionMainFragment.setNormalText(caogao);
                                            }
                                        }, 100);
                                    }
                                }, new ListViewPopWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                    }
                                });
                    }
                    break;
            }
            return false;
        }
    };
    /**
     * Set by like clicks and read once by getZanData's success, which then forces setBottom.
     */
    private boolean isClickZan = false;

    /**
     * getCount includes the header and footer rows, so the last position is the footer, below the
     * newest row.
     */
    private void scrollTo_bottom() {
        ListView lv = lvPTR.getRefreshableView();
        if (lv != null) {
            lv.setSelection(lv.getCount() - 1);
        }

    }

    /**
     * Used by the title bar's double click.
     */
    private void scrollTo_top() {
        ListView lv = lvPTR.getRefreshableView();
        if (lv != null) {
            lv.setSelection(lv.getTop());
        }
    }

    /**
     * Finds the comment named by xiaoxi_id; with duplicates, the last match wins. pos is its index
     * plus one. If pos is not below the number of visible rows minus one, the list selects pos+1,
     * and after layout scrolls over 1000ms so that row's bottom meets the list's bottom. Example:
     * index 5, visible rows 0 to 4, so count is 4; pos 6 is greater than 3, so row 7 is selected
     * and then aligned. A comment already on screen causes no scroll.
     */
    private void scrollTo_pl() {
        ListView lv = lvPTR.getRefreshableView();
        int position = 0;
        boolean isHaveXiaoxi = false;
        if (lv != null) {
            for (int i = 0; i < xiangCePinlunBeans.size(); i++) {
                if (xiangCePinlunBeans.get(i).getId().equals(xiaoxi_id)) {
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
            if ((pos) > count - 1) {
                lv.setSelection(pos + 1);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        int firstVisiblePosition = lv.getFirstVisiblePosition();
                        int childIndex = pos + 1 - firstVisiblePosition;
                        if (lv.getChildAt(childIndex) != null) {
                            int itemY_0 = (int) lv.getChildAt(childIndex).getY();
                            int itemHeight = lv.getChildAt(childIndex).getHeight();
                            int lv_height = lv.getHeight();
                            lv.smoothScrollBy(itemY_0 + itemHeight - lv_height, 1000);
                        }
                    }
                });
            }
        }
    }

    /**
     * Same logic as scrollTo_pl, applied to the like list. The id comes from xiaoxi_id, which both
     * the message launch and the "666" settype launch set.
     */
    private void scrollTo_fx() {
        ListView lv = lvPTR.getRefreshableView();
        int position = 0;
        boolean isHaveXiaoxi = false;
        if (lv != null) {
            for (int i = 0; i < xiangCeZanBeans.size(); i++) {
                if (xiangCeZanBeans.get(i).getId().equals(xiaoxi_id)) {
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
            if ((pos) > count - 1) {
                lv.setSelection(pos + 1);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        int firstVisiblePosition = lv.getFirstVisiblePosition();
                        int childIndex = pos + 1 - firstVisiblePosition;
                        if (lv.getChildAt(childIndex) != null) {
                            int itemY_0 = (int) lv.getChildAt(childIndex).getY();
                            int itemHeight = lv.getChildAt(childIndex).getHeight();
                            int lv_height = lv.getHeight();
                            lv.smoothScrollBy(itemY_0 + itemHeight - lv_height, 1000);
                        }
                    }
                });
            }
        }
    }

    /**
     * Reset to 0 in onCreate.
     */
    long clickLimtTime = 0;

    /**
     * Builds a full-screen bottom popup with a transparent background, showing only the call and
     * copy-number buttons. Tapping the top area or cancel closes it; call and copy close it first,
     * then act on the number. Closing it by any path resets clickNumber.
     */
    public void showPopWindow(final String phone) {
        View view = getLayoutInflater().inflate(R.layout.layout_image_show_tan1, null);
        Button bt_cancle = (Button) view.findViewById(R.id.btn_qipa_cancle);
        Button btn_hujiao = (Button) view.findViewById(R.id.btn_send);
        btn_hujiao.setVisibility(View.VISIBLE);
        btn_hujiao.setText("呼叫");
        Button btn_fuzhihaoma = (Button) view.findViewById(R.id.btn_save);
        btn_fuzhihaoma.setVisibility(View.VISIBLE);
        btn_fuzhihaoma.setText("复制号码");
        Button btn_shoucang = (Button) view.findViewById(R.id.btn_shoucang);
        btn_shoucang.setVisibility(View.GONE);
        Button btn_nosave = (Button) view.findViewById(R.id.btn_nosave);
        btn_nosave.setVisibility(View.GONE);

        final PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.camera_window_detail);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.toumingbg));

        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                clickNumber = false;
            }
        });
        LinearLayout ll_top = (LinearLayout) view.findViewById(R.id.ll_top);
        ll_top.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        bt_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        btn_hujiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                CTools.startCallPhone(QunXiangCeDetailActivity.this, phone);
            }
        });
        btn_fuzhihaoma.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                ClipBoardHelper.copy(phone);
                ToastHelper.show("复制成功");
            }
        });
    }


    /**
     * Closes the screen after 200ms without calling super, so the back key never pops the input
     * fragment's back-stack entry.
     */
    @Override
    public void onBackPressed() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 200);
    }

    // 点赞列表数据
    private class MyZanAdapter extends BaseAdapter {

        public MyZanAdapter() {

        }

        @Override
        public int getCount() {
            return xiangCeZanBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return xiangCeZanBeans.get(position);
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
                convertView = getLayoutInflater().inflate(R.layout.gzq_fx_zan_ll_item, null);
                viewHolder.iv_touxiang = (ImageView) convertView.findViewById(R.id.iv_touxiang);
                viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.tv_zhiwei = (TextView) convertView.findViewById(R.id.tv_zhiwei);
                viewHolder.tv_gongsi = (TextView) convertView.findViewById(R.id.tv_gongsi);
                viewHolder.rl_all = (RelativeLayout) convertView.findViewById(R.id.rl_all);
                viewHolder.view_1 = convertView.findViewById(R.id.view_1);
                viewHolder.tv_show_publish_time = (TextView) convertView.findViewById(R.id.tv_show_publish_time);
                viewHolder.setInfo(position);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.setInfo(position);
            return convertView;

        }

        class ViewHolder {
            ImageView iv_touxiang;
            TextView tv_name;
            TextView tv_zhiwei;
            TextView tv_gongsi;
            RelativeLayout rl_all;
            TextView tv_show_publish_time;
            View view_1;


            public void setInfo(int position) {
                view_1.setVisibility(View.VISIBLE);
                ImageUtil.showAvataImage(xiangCeZanBeans.get(position).getCreate_Avatar(), iv_touxiang);
                tv_name.setText(xiangCeZanBeans.get(position).getCreate_nickName() + "");
                tv_zhiwei.setText(xiangCeZanBeans.get(position).getCreate_position() + "");
                tv_gongsi.setText(xiangCeZanBeans.get(position).getCreate_company() + "");
                tv_show_publish_time.setText(xiangCeZanBeans.get(position).getCreate_time());
            }
        }

    }

    /**
     * Same row layout and binding as the like adapter, over the viewer list xiangceLiuLanBeans.
     */
    private class MyLLAdapter extends BaseAdapter {

        public MyLLAdapter() {

        }

        @Override
        public int getCount() {
            return xiangceLiuLanBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return xiangceLiuLanBeans.get(position);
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
                convertView = getLayoutInflater().inflate(R.layout.gzq_fx_zan_ll_item, null);
                viewHolder.iv_touxiang = (ImageView) convertView.findViewById(R.id.iv_touxiang);
                viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.tv_zhiwei = (TextView) convertView.findViewById(R.id.tv_zhiwei);
                viewHolder.tv_gongsi = (TextView) convertView.findViewById(R.id.tv_gongsi);
                viewHolder.view_1 = convertView.findViewById(R.id.view_1);
                viewHolder.rl_all = (RelativeLayout) convertView.findViewById(R.id.rl_all);
                viewHolder.tv_show_publish_time = (TextView) convertView.findViewById(R.id.tv_show_publish_time);
                viewHolder.setInfo(position);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.setInfo(position);
            return convertView;

        }

        class ViewHolder {
            ImageView iv_touxiang;
            TextView tv_name;
            TextView tv_zhiwei;
            TextView tv_gongsi;
            RelativeLayout rl_all;
            TextView tv_show_publish_time;
            View view_1;

            public void setInfo(int position) {
                view_1.setVisibility(View.VISIBLE);
                ImageUtil.showAvataImage(xiangceLiuLanBeans.get(position).getCreate_Avatar(), iv_touxiang);
                tv_name.setText(xiangceLiuLanBeans.get(position).getCreate_nickName() + "");
                tv_zhiwei.setText(xiangceLiuLanBeans.get(position).getCreate_position() + "");
                tv_gongsi.setText(xiangceLiuLanBeans.get(position).getCreate_company() + "");
                tv_show_publish_time.setText(xiangceLiuLanBeans.get(position).getCreate_time());
            }
        }

    }

    /**
     * Measured once by setHeadViewHeight after the first load; -1 means not measured yet.
     * setPosition and getCurLvPtrHeight use these to keep the header offset when the list below
     * changes.
     */
    private int headViewHeight = -1;  //top条的高度
    private int maxLvHeight = -1;  //PullToRefreshListView  所占的高
    private int offsetHeadView = 0;
    /**
     * Row and pixel offset saved by setPosition and restored by setBottom's setSelectionFromTop.
     */
    private int selectIndex = 0;
    private int scrollY = 0;

    /**
     * Last computed footer padding for each tab, clamped at 0.
     */
    private int liulanParamsHeight = 0;
    private int fenxiangParamsHeight = 0;
    private int pinglunParamsHeight = 0;
    private int zanParamsHeight = 0;

    /**
     * The footer's top padding is the adjustable spacer that lets a short list keep the header
     * scrolled where it was.
     */
    public void initFoot() {
        footView = LayoutInflater.from(this).inflate(
                R.layout.tt_gzq_detail_foot, lvPTR.getRefreshableView(), false);
        ll_foot = (RelativeLayout) footView.findViewById(R.id.ll_foot);
        linearParams = (android.widget.RelativeLayout.LayoutParams) ll_foot.getLayoutParams();
        offsetHeadView = 0;
    }

    /**
     * Saves the first visible row and its pixel offset. Row 0 means the list is at the top. Row 1
     * uses the first child's top, clamped to the header height minus offsetHeadView; for example,
     * with a 600px header a top of -700 becomes -600. Anything further down stores -headViewHeight
     * - offsetHeadView.
     */
    public void setPosition() {
        //设置 header的位置
        selectIndex = lvPTR.getRefreshableView().getFirstVisiblePosition();
        if (selectIndex == 0) {
            scrollY = 0;
        } else if (selectIndex == 1) {
            View firstChild = lvPTR.getRefreshableView().getChildAt(0);
            if (firstChild != null) {
                scrollY = firstChild.getTop();
                if (Math.abs(scrollY) > (headViewHeight - offsetHeadView)) {//如果滑动过多，自动滑动到合适的位置 防止清除ListView时停留距离很小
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
     * Posted so it runs after the new adapter's rows are laid out. With the list at row 0 the
     * footer gets no padding. Otherwise the heights of the visible rows are summed, and the
     * padding becomes maxLvHeight minus the visible part of the header minus that sum, floored at
     * 0. Example: list 1600px, header 800px, scrollY -500, rows 400px gives 1600 - 300 - 400 =
     * 900px, enough to fill the list so the offset holds.
     */
    private void getCurLvPtrHeight(final int bottom, final int listCount) {
        final ListView lv = lvPTR.getRefreshableView();
        handler.post(new Runnable() {
            public void run() {
                int lv_height = 0;

                if (selectIndex == 0) {
                    switch (bottom) {
                        case BOTTOM_LIULAN:
                            footView.setPadding(0, 0, 0, 0);
                            break;
                        case BOTTOM_PINGLUN:
                            footView.setPadding(0, 0, 0, 0);
                            break;
                        case BOTTOM_ZAN:
                            footView.setPadding(0, 0, 0, 0);
                            break;
                        default:
                            footView.setPadding(0, 0, 0, 0);
                            break;
                    }

                } else {
                    int firstItem = lvPTR.getRefreshableView().getFirstVisiblePosition();
                    int visbleItem = lvPTR.getRefreshableView().getLastVisiblePosition();
                    // If there is only one row between the first and last visible positions, the
                    // sum stays 0.
                    if (visbleItem - firstItem - 1 == 0) {
                        lv_height = 0;
                    } else {
                        // The loop index is an adapter position, so it is made relative to the
                        // first visible row before getChildAt. The null checks skip anything that
                        // is out of range.
                        for (int i = firstItem; i < visbleItem; i++) {
                            if (i == visbleItem - 1) { //最后一个可见元素要特殊处理
                                if (listCount > visbleItem - 2 && lv.getChildAt(i - firstItem) != null) { //当ListView  描点时候有时候有一个接近画面底部的高  所以visbleItem-1为ListView实际显示的最后一个元素 需要-2
                                    lv_height = lv_height + lv.getChildAt(i - firstItem).getHeight();
                                }
                            } else {
                                if (lv.getChildAt(i - firstItem) != null) {  //针对不同手机有时在上面描点  有时在下面描点的问题去掉为null的View加入高度
                                    lv_height = lv_height + lv.getChildAt(i - firstItem).getHeight();
                                }
                            }
                        }
                    }
                    switch (bottom) {
                        case BOTTOM_LIULAN:
                        default:

                            liulanParamsHeight = maxLvHeight - (headViewHeight - Math.abs(scrollY)) - lv_height;
                            if (liulanParamsHeight < 0) {
                                liulanParamsHeight = 0;
                            }
                            footView.setPadding(0, liulanParamsHeight, 0, 0);
                            break;

                        case BOTTOM_PINGLUN:
                            pinglunParamsHeight = maxLvHeight - (headViewHeight - Math.abs(scrollY)) - lv_height;
                            if (pinglunParamsHeight < 0) {
                                pinglunParamsHeight = 0;
                            }

                            footView.setPadding(0, pinglunParamsHeight, 0, 0);
                            break;
                        case BOTTOM_ZAN:
                            zanParamsHeight = maxLvHeight - (headViewHeight - Math.abs(scrollY)) - lv_height;
                            if (zanParamsHeight < 0) {
                                zanParamsHeight = 0;
                            }
                            footView.setPadding(0, zanParamsHeight, 0, 0);
                            break;
                    }


                }

            }
        });
    }

    /**
     * Runs once per screen, from setBottom's first posted task. It records the list height as the
     * full footer padding for every tab and sets the footer container's height parameter to 0, so
     * only the padding gives the spacer its size. The header height is taken from the child at
     * index 1, or 0 when there is no such child.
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
            if ((lv.getChildAt(1)) != null) {
                headViewHeight = lv.getChildAt(1).getHeight();
            } else {
                headViewHeight = 0;
            }

        }

    }

    /**
     * Pulling up does nothing; pages are requested only through the fetch methods' type argument.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    /**
     * Reloads the post with the current tab, so getData skips the first-tab choice. It marks all
     * three lists as not loaded, so a later tab tap fetches again, then refetches the shown list
     * as a refresh. onRefreshComplete is called at once, and the rotating icon stays until the
     * fetch's finish callback.
     */
    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
        refreshView.post(new Runnable() {
            @Override
            public void run() {
                showRefreshAnimation();
                getData(mBottom);
                isFirstLoadLL = false;
                isFirstLoadPL = false;
                isFirstLoadZan = false;
                switch (mBottom) {
                    case BOTTOM_LIULAN:
                        getLiuLanData(1, true);
                        break;
                    case BOTTOM_PINGLUN:
                        getPinlunData(1, true);
                        break;
                    case BOTTOM_ZAN:
                        getZanData(1, true);
                        break;
                    default:
                        break;
                }
                refreshView.onRefreshComplete();
            }
        });
    }

    /**
     * Deletes the comment at position on the server. A comment that answered nobody notifies only
     * the post's author; a reply notifies both the author and the answered user. On success the
     * row is removed and pinlunNum goes down, for example from 1 to 0, which shows the "评论" label.
     * The comment tab is then forced to redraw. Nothing changes on failure.
     */
    private void deletePinLun(final int position) {
        FenvoLixRequest.getInstance().deleteQXCPinLun(xiangCePinlunBeans.get(position).getAlbum_id(),
                xiangCePinlunBeans.get(position).getId(), new HttpBack() {
                    @Override
                    public void success(String response) {
                        if ((xiangCePinlunBeans.get(position).getReplay_userID()).isEmpty() && "".equals(xiangCePinlunBeans.get(position).getReplay_userID())) {
                            MessageSorketManager.getInstance().sendNewM(zuiJinXCDetailBean.getCreated_user_id());
                        } else {
                            MessageSorketManager.getInstance().sendToShareMore(zuiJinXCDetailBean.getCreated_user_id() + "," + xiangCePinlunBeans.get(position).getReplay_userID());
                        }
                        xiangCePinlunBeans.remove(position);
                        myPLAdapter.setData(xiangCePinlunBeans);
                        pinlunNum = pinlunNum - 1;
                        if (pinlunNum == 0) {
                            tv_speak_comment_count.setText("评论");
                        } else {
                            tv_speak_comment_count.setText("" + pinlunNum);
                        }
                        radio_pinglun.setText("" + pinlunNum);
                        isDeletePL = true;
                        isPLDataChanged = true;
                        setBottom(BOTTOM_PINGLUN, true);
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
     * Answers the comment at position in xiangCePinlunBeans, sending its id as the reply target
     * and its author as the user. The new comment is appended at the end, so position still points
     * at the comment answered when it is read after the add.
     */
    private void sendReplayPinLun(String str, final int position) {
        FenvoLixRequest.getInstance().sendQXCPinLun(zuiJinXCDetailBean.getAlbumnId(),
                str, xiangCePinlunBeans.get(position).getId(), xiangCePinlunBeans.get(position).getCreate_userID(), new HttpBack() {
                    @Override
                    public void success(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String addTime = jsonObject.optString("addtime");
                            String commentID = jsonObject.optString("comid");
                            XiangCePinlunBean pinlun = new XiangCePinlunBean();

                            pinlun.setId(commentID);
                            pinlun.setAlbum_id(album_id);
                            pinlun.setCreate_userID(H_Util.getUserId());
                            pinlun.setCreate_userName(H_Util.getUserName());
                            pinlun.setCreate_nickName(H_Util.getNickName());
                            pinlun.setCreate_company(H_Util.getUserCompany());
                            pinlun.setCreate_position(H_Util.getUserPosition());
                            pinlun.setCreate_time(addTime);
                            pinlun.setCreate_Avatar(H_Util.getUserAvatar());
                            pinlun.setCreate_content(str);
                            pinlun.setReplay_nickName(xiangCePinlunBeans.get(position).getCreate_nickName());
                            pinlun.setReplay_userName(xiangCePinlunBeans.get(position).getCreate_userName());
                            pinlun.setReplay_userID(xiangCePinlunBeans.get(position).getCreate_userID());
                            pinlun.setReplay_content_id(xiangCePinlunBeans.get(position).getId());
                            xiangCePinlunBeans.add(pinlun);
                            zuiJinXCDetailBean.setCommentCount("" + (Integer.valueOf(zuiJinXCDetailBean.getCommentCount()).intValue() + 1));
                            radio_pinglun.setText("评论  " + zuiJinXCDetailBean.getCommentCount());
                            tv_speak_comment_count.setText(""
                                    + zuiJinXCDetailBean.getCommentCount());
                            isPLDataChanged = true;
                            myPLAdapter.setData(xiangCePinlunBeans);
                            emotionMainFragment.setHintText("说点什么...");

                            MessageSorketManager.getInstance().sendToShareMore(xiangCePinlunBeans.get(position).getCreate_userID() + "," + zuiJinXCDetailBean.getCreated_user_id());
                            // The post's author gets a push only if the current user is neither
                            // the post's author nor the answered user, and the answered user is
                            // not the post's author. The answered user always gets a push.
                            if (!H_Util.getUserId().equals(zuiJinXCDetailBean.getCreated_user_id())
                                    && !H_Util.getUserId().equals(xiangCePinlunBeans.get(position).getCreate_userID())) {
                                if (!zuiJinXCDetailBean.getCreated_user_id().equals(xiangCePinlunBeans.get(position).getCreate_userID())) {
                                    ThridSocketManager.getInstance().sendIOSPush(false, "93", H_Util.getUserId(), H_Util.getNickName(),
                                            zuiJinXCDetailBean.getCreated_user_id(), "3", "");
                                }
                            }
                            ThridSocketManager.getInstance().sendIOSPush(false, "93", H_Util.getUserId(), H_Util.getNickName(),
                                    xiangCePinlunBeans.get(position).getCreate_userID(), "3", "");
                            setBottom(BOTTOM_PINGLUN, true);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    scrollTo_bottom();
                                }
                            });

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            ToastHelper.show("评论失败，稍后再试...");
                        }

                    }

                    @Override
                    public void failed(String response) {
                        ToastHelper.show("评论失败，稍后再试...");
                    }

                    @Override
                    public void finish() {

                    }
                });

    }


}
