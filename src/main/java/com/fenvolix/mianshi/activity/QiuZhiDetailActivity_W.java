/*
 * Shows one job seeker's resume and its comment thread, and lets the viewer comment, reply, delete
 * their own comments, mark interest, share, favourite, report or call. onCreate reads the intent
 * extras, builds the emoji input fragment and views, then getData fetches the resume; on success
 * it starts getPingLun and renders the resume through setData. onResume also calls
 * getDataForQiuzhi, which rebuilds qiuZhiBean, the model used by sharing, contact and push calls.
 * New comments are optimistic: refreshPinLun appends them to pinLunDetailBeans and savePinLun
 * stores them as pending under "1_"+game_id in CTools.qzzpPinLun, and only a successful post
 * clears them again. Visibility of the bottom action bar depends on the emoji panel state, the
 * keyboard listener and the sendMessage, choeseJianli and hideBottomView flags.
 */
package com.fenvolix.mianshi.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.NestedScrollView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.core.beans.MenuBean;
import com.core.beans.PairBox;
import com.core.event.AppEventManager;
import com.core.event.messages.QiuZhiLikedStatusChangeEvent;
import com.core.utils.ClipBoardHelper;
import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.core.utils.TextHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.BottomMenuDialog;
import com.core.widgets.dialogs.VipTipsDialog;
import com.brivazo.tt.ui.helper.Emoparser;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.app.view.FenXiangBottomViewForQiuZhi;
import com.fenvolix.app.view.ListViewPopWindow;
import com.fenvolix.app.view.MyListView;
import com.fenvolix.chat.activity.HaoYouZiLiaoActivity;
import com.fenvolix.chat.activity.HaoYouZiLiaoActivity_fj;
import com.fenvolix.faxian.bean.FX_TongYong_Bean;
import com.fenvolix.geren.activity.VipPrivilegeActivity;
import com.fenvolix.geren.bean.PinLunDetailBean;
import com.fenvolix.mianshi.beans.JyBean;
import com.fenvolix.mianshi.beans.QiuZhiBean;
import com.fenvolix.mianshi.beans.WorkBean;
import com.fenvolix.poster.touchcanvs.utils.SoftKeyBoardListener;
import com.fenvolix.tools.ToastUtils;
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
import com.fenvolix.tools.sorket.ThridSocketManager;
import com.fenvolix.tools.textview.ExpandableTextView;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the shared click handler for the bottom-row views and as the soft keyboard listener
 * registered in onCreate, so keyboard changes can hide or restore the bottom action bar.
 */
public class QiuZhiDetailActivity_W extends MyBaseFragmentActivity
        implements View.OnClickListener, SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
    /**
     * Raw resume JSON kept from the last non-empty getData response and passed unchanged to
     * QiuZhiPerActivity as the "perstring" extra.
     */
    private String mResponse;
    @BindView(R.id.scro_content)
    LinearLayout scro_content;
    @BindView(R.id.contentview)
    NestedScrollView contentview;
    @BindView(R.id.rl_more_zp)
    RelativeLayout rl_more_zp;
    @BindView(R.id.qz_xingbie)
    ImageView qz_xingbie;
    @BindView(R.id.qz_detial_position)
    TextView qz_detial_position;
    @BindView(R.id.qz_detial_address)
    TextView qz_detial_address;
    @BindView(R.id.qz_liangdian_ms)
    ExpandableTextView qz_liangdian_ms;
    @BindView(R.id.qz_liangdian)
    TextView qz_liangdian;
    @BindView(R.id.qz_detial_fuli)
    TextView qz_detial_fuli;
    @BindView(R.id.qz_detial_info)
    TextView qz_detial_info;
    @BindView(R.id.qz_detial_call)
    ImageView qz_detial_call;
    @BindView(R.id.qz_detial_name)
    TextView qz_detial_name;
    @BindView(R.id.qz_detial_juzhudi)
    TextView qz_detial_juzhudi;
    @BindView(R.id.qz_detial_phone)
    TextView qz_detial_phone;
    @BindView(R.id.qz_detial_fabuname)
    TextView qz_detial_fabuname;
    @BindView(R.id.qz_detial_fabuinfo)
    TextView qz_detial_fabuinfo;
    @BindView(R.id.qz_jy_title)
    TextView qz_jy_title;
    @BindView(R.id.qz_jiaoyuex)
    MyListView qz_jiaoyuex;
    @BindView(R.id.qz_gz_line1)
    View qz_gz_line1;
    @BindView(R.id.qz_jy_line1)
    View qz_jy_line1;
    @BindView(R.id.qz_gz_line2)
    View qz_gz_line2;
    @BindView(R.id.qz_jy_line2)
    View qz_jy_line2;
    @BindView(R.id.qz_gz_title)
    TextView qz_gz_title;
    @BindView(R.id.qz_gongzuoex)
    MyListView qz_gongzuoex;
    @BindView(R.id.qz_pinglun_num)
    TextView qz_pinglun_num;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.tv_fengxiang)
    TextView tv_fengxiang;
    @BindView(R.id.qz_xiepinglun_iv)
    ImageView qz_xiepinglun_iv;
    @BindView(R.id.qz_xiepinglun_tv)
    TextView qz_xiepinglun_tv;
    @BindView(R.id.other)
    LinearLayout other;
    @BindView(R.id.isme)
    LinearLayout isme1;
    @BindView(R.id.ll_layout_bottom)
    LinearLayout ll_layout_bottom;
    @BindView(R.id.mwebView)
    WebView mwebView;
    @BindView(R.id.message_list)
    MyListView message_list;
    @BindView(R.id.qz_detial_jubao)
    ImageView qz_detial_jubao;
    @BindView(R.id.jubao_rl)
    RelativeLayout jubao_rl;
    @BindView(R.id.iv_logo_fabu)
    ImageView iv_logo_fabu;
    @BindView(R.id.rl_fenxiang)
    RelativeLayout rl_fenxiang;
    @BindView(R.id.iv_liaoliao)
    ImageView iv_liaoliao;
    @BindView(R.id.rl_lianxi)
    RelativeLayout rl_lianxi;
    @BindView(R.id.rl_toudi)
    RelativeLayout rl_toudi;
    @BindView(R.id.qz_ld_title)
    TextView qz_ld_title;
    @BindView(R.id.qz_ld_line1)
    View qz_ld_line1;
    @BindView(R.id.qz_ld_line2)
    View qz_ld_line2;
    @BindView(R.id.content_ld)
    LinearLayout content_ld;
    @BindView(R.id.qz_phone_line)
    View qz_phone_line;
    @BindView(R.id.qz_phone_rl)
    RelativeLayout qz_phone_rl;
    /**
     * Resume id from the "game_id" extra, defaulting to "0". Every request on this screen sends
     * it, and it forms the pending-comment key "1_" + game_id.
     */
    private String game_id;
    /**
     * Owner's user id. It starts from the "user_id" extra (default "-1"), and getDataForQiuzhi
     * overwrites it with the server's from_user_id. It targets the chat, the socket notices and
     * the friend lookups.
     */
    private String resume_user_id;

    /**
     * Replaced by a new JyAdapter on every setData call, and the footer toggle in initListView
     * reads the current instance when clicked.
     */
    private JyAdapter jyAdapter;
    private WkAdapter wkAdapter;


    /**
     * Set when the screen is opened to pick this resume for sending: initView hides both action
     * rows and the input bar, and rl_more_zp then just returns RESULT_OK.
     */
    private boolean sendMessage = false;
    /**
     * Picking mode much like sendMessage, but labelled as a confirm button; checkVisibleGo keeps
     * the bottom bar hidden in either mode.
     */
    private boolean choeseJianli = false;
    /**
     * Keeps the isme row hidden in initView and ll_layout_bottom hidden in checkVisibleGo,
     * whatever the viewer's identity.
     */
    private boolean hideBottomView = false;
    /**
     * Time of the last comment-row click that was acted on; the item click listener ignores any
     * click within 600 ms of it.
     */
    private long clickLimtTime = 0;
    // 身份
    private boolean isme = false;
    /**
     * Set when getData gets an empty response. back() and onBackPressed then return RESULT_OK with
     * the list position so the caller can drop the row.
     */
    private boolean isDeleted = false;
    /**
     * Caller's list position, echoed back in the "id" result extra and in the interest broadcast.
     */
    private int position;
    /**
     * 1 when the viewer has marked interest, else 0. setData sets it from the server and
     * requestResumePraise flips it.
     */
    private int is_praise = 0;
    /**
     * Refreshed from the local friend table on every onResume.
     */
    private boolean isMyFriend = false;
    /**
     * When true, interest changes skip the local broadcast; the app-wide event is still posted.
     */
    private boolean dontUpdate = false;
    private MyAlertDialog callDialog;
    private ProgressBar progressBar;

    /**
     * Starts as the "bean" extra and is replaced by getDataForQiuzhi. The contact, interest and
     * share paths check it for null before use.
     */
    private QiuZhiBean qiuZhiBean;
    private String user_name;
    /**
     * "from_type" extra; the value "1" makes rl_more_zp close the screen with RESULT_OK instead of
     * opening the share sheet.
     */
    private String formType;
    private FenXiangBottomViewForQiuZhi fenXiangBottomView;
    /**
     * Set in onRestart and not cleared anywhere in this class, so only the first onResume takes
     * the hide-and-recheck branch.
     */
    private boolean isRestart = false;

    /**
     * The same list objects are handed to JyAdapter and WkAdapter, so when setData clears and
     * refills them, the adapters see the change.
     */
    List<JyBean> jyList = new ArrayList<>();
    List<WorkBean> wkList = new ArrayList<>();

    /**
     * Created lazily by initAlertDialogForSQ on the first 12388 result and reused afterwards.
     */
    MyAlertDialog normalAlertDialog;
    MyAlertDialog noteAlertDialog;

    private EmotionMainFragment emotionMainFragment;
    /**
     * Backing list for MyAdapter, holding server comments followed by local pending ones. Click,
     * delete and reply code index into it by position, so any change must be followed by
     * notifyDataSetChanged.
     */
    private ArrayList<PinLunDetailBean> pinLunDetailBeans = new ArrayList<>();
    private MyAdapter plAdapter;
    /**
     * Count shown in the header. getPingLun resets it to the list size, refreshPinLun adds one and
     * a confirmed delete subtracts one.
     */
    private int pinglunNum;
    /**
     * Set by showEditText from a comment row. The send callback reads it to choose a reply over a
     * top-level comment and clears it before sending.
     */
    private boolean isFromAdapter = false;
    private boolean isHuiFuFromMes = false;
    /**
     * Index of the comment being replied to, with -1 meaning none. It is reset to -1 after a
     * top-level comment is appended.
     */
    private int position_r = -1;
    /**
     * Set when a comment is added or deleted locally.
     */
    private boolean isLYDataChanged = false;
    private boolean isDeleteLY = false;
    /**
     * "is_shoucang_ed" extra; when true, the share sheet's favourite action only shows a toast.
     */
    private boolean is_shoucang_ed;
    /**
     * Popup with a single copy action, anchored to a long-pressed comment row.
     */
    private ListViewPopWindow copylistViewPopWindow;

    @Override
    protected int setLayoutRes() {
        return R.layout.qiuzhi_detail_activity;
    }

    /**
     * Callbacks from the emoji input fragment; only send does work here, and the other four are
     * empty.
     */
    private KeyBordClickBack clickBack = new KeyBordClickBack() {
        @Override
        public void send(String content) {
            // Nothing is sent unless H_Util.checkWanShanZiLiao passes for this activity.
            if (H_Util.checkWanShanZiLiao(QiuZhiDetailActivity_W.this)) {
                // The panel is hidden first, and the post and scroll run 200 ms later on mHandler,
                // so the new row and the scroll are applied after the panel starts collapsing.
                emotionMainFragment.hide(false);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing the flag before the send makes the next send a top-level
                        // comment unless another row is tapped first.
                        if (isFromAdapter) {
                            isFromAdapter = false;
                            _sendPinLun(content.trim(), position_r, false);
                            // The reply's draft for that comment is overwritten with empty text.
                            // position_r still points at the same row because refreshPinLun only
                            // appends at the end.
                            dConfig.addCaoGao(dConfig.CG_TYPE_QZ, game_id, pinLunDetailBeans.get(position_r).getGu_id(), "");

                        } else {
                            sendPinLun(content.trim());
                        }
                        // Moves the scroll view to the bottom so the new comment row is in view.
                        scrollTo_bottom();
                    }
                }, 200);

            }
        }

        @Override
        public void onPannelTouch(View v, MotionEvent event) {

        }

        @Override
        public void visbleBottom(int flag) {

        }

        @Override
        public void click(int id) {

        }

        @Override
        public void changeText(String text) {

        }
    };

    /**
     * Created during construction on the main thread, so every delayed runnable posted through it
     * touches views on that thread.
     */
    private Handler mHandler =new Handler();
    @Override
    protected void onCreate() {
        // The order matters: progressBar must be looked up before showRefreshAnimation uses it,
        // intent flags must be read before initView uses them, and game_id must be set before
        // initData sends requests.
        super.onCreate();
        // The bottom bar stays hidden until getData succeeds and checkVisibleGo decides whether to
        // show it.
        ll_layout_bottom.setVisibility(View.GONE);
        SoftKeyBoardListener.setListener(this, this);
        initProgress();
        showRefreshAnimation();
        initIntent();
        initEmoPannel();
        initView();
        initData();
        // The database is opened here, before the first onResume runs its friend query.
        SQLOperator.getInstance().OpenDb(this);
    }

    /**
     * getExtras() must not be null, since three reads call it directly. The identity flag from
     * "isme" is only a fallback: when logged in it is replaced by an id comparison, so user id
     * "15" with "user_id" extra "15" gives true whatever the extra said.
     */
    private void initIntent() {
        position = getIntent().getIntExtra("position", 0);
        game_id = getIntent().getExtras().getString("game_id", "0");
        resume_user_id = getIntent().getExtras().getString("user_id", "-1");
        user_name = getIntent().getExtras().getString("user_name", "");
        sendMessage = getIntent().getBooleanExtra("sendMessage", false);
        dontUpdate = getIntent().getBooleanExtra("dontUpdate", false);
        choeseJianli = getIntent().getBooleanExtra("choeseJianli", false);
        hideBottomView = getIntent().getBooleanExtra("hideBottomView", false);
        isme = getIntent().getBooleanExtra("isme", false);
        if (H_Util.isLogin()) {
            isme = H_Util.getUserId().equals(resume_user_id);
        }
        qiuZhiBean = (QiuZhiBean) getIntent().getExtras().getSerializable("bean");
        formType = getIntent().getExtras().getString("from_type", "0");
        is_shoucang_ed = getIntent().getExtras().getBoolean("is_shoucang_ed", false);
    }

    /**
     * Dialogs and the share sheet are built first, then the two action rows are set up from isme,
     * sendMessage, choeseJianli and hideBottomView, and then the listeners are attached.
     */
    private void initView() {
        initAlertDialog();
        fenXiangBottomView = new FenXiangBottomViewForQiuZhi(this);
        copylistViewPopWindow =new ListViewPopWindow(this);
        // Only the "other" row depends on isme; the isme1 row follows hideBottomView in both
        // branches.
        if (isme) {
            other.setVisibility(View.GONE);
            if (hideBottomView) {
                isme1.setVisibility(View.GONE);
            } else {
                isme1.setVisibility(View.VISIBLE);
            }
        } else {
            other.setVisibility(View.VISIBLE);
            if (hideBottomView) {
                isme1.setVisibility(View.GONE);
            } else {
                isme1.setVisibility(View.VISIBLE);
            }
        }
        // Picking modes override the identity layout: both rows and the input bar are hidden and
        // the bottom padding of the scroll view is removed.
        if (sendMessage) {
            other.setVisibility(View.GONE);
            isme1.setVisibility(View.GONE);
            contentview.setPadding(0, 0, 0, 0);
            ll_layout_bottom.setVisibility(View.GONE);
            tv_fengxiang.setText("发送");
        }
        // This block runs after the sendMessage block, so if both flags are set the button ends up
        // labelled "确认".
        if (choeseJianli) {
            other.setVisibility(View.GONE);
            isme1.setVisibility(View.GONE);
            contentview.setPadding(0, 0, 0, 0);
            ll_layout_bottom.setVisibility(View.GONE);
            tv_fengxiang.setText("确认");
        }
        rl_more_zp.setOnClickListener(this);
        qz_detial_call.setOnClickListener(this);
        qz_xiepinglun_iv.setOnClickListener(this);
        qz_xiepinglun_tv.setOnClickListener(this);
        rl_toudi.setOnClickListener(this);
        rl_fenxiang.setOnClickListener(this);
        rl_lianxi.setOnClickListener(this);
        isme1.setOnClickListener(this);
        // Logged-out viewers get the alternative report icon and a white background behind it.
        if (!H_Util.isLogin()) {
            qz_detial_jubao.setBackgroundResource(R.drawable.bc_qiuzhizhaopin_jubao);
            jubao_rl.setBackgroundResource(R.color.white);
        }
        // Any touch on the scroll area closes the emoji panel and re-checks the bottom bar 200 ms
        // later. Returning false lets the scroll view still handle the touch.
        contentview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (emotionMainFragment != null) {
                    emotionMainFragment.hide(true);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkVisibleGo();
                    }
                }, 200);
                return false;
            }
        });

        // Tapping a comment closes an open panel first. Otherwise it offers delete for the
        // viewer's own comment, or starts a reply with the draft restored for anyone else's.
        message_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (H_Util.checkWanShanZiLiao(QiuZhiDetailActivity_W.this)) {
                    if (emotionMainFragment.isShow()) {
                        emotionMainFragment.hide(false);
                    } else {
                        // Debounce: a second tap within 600 ms of the last accepted one is
                        // dropped, for example 1000 ms then 1400 ms gives a 400 ms gap, which is
                        // ignored.
                        if (System.currentTimeMillis() - clickLimtTime < 600) {
                            return;
                        }
                        clickLimtTime = System.currentTimeMillis();
                        // Ownership is decided by comparing the comment's creator id with the
                        // logged-in user id, and only owners are offered the delete menu.
                        if (pinLunDetailBeans.get(position).getCreated_user_id().equals(H_Util.getUserId())) {
                            new BottomMenuDialog.Builder<String>(QiuZhiDetailActivity_W.this)
                                    .setDataList(Collections.singletonList("删除"), MenuBean::new)
                                    .setOnItemClickListener((data, pos) -> deletePinLun(position))
                                    .show();
                        } else {
                            emotionMainFragment.setHintText(String.format("回复 %s ：", pinLunDetailBeans.get(position).getUser_name()));
                            // showEditText must run before the next line, because it sets
                            // position_r, which the draft lookup uses as its index.
                            showEditText(true, position);
                            // Drafts are stored per type, resume id and the target comment's
                            // gu_id, so each reply target keeps its own unsent text.
                            String caogaoText = dConfig.getCaoGaoTxt(dConfig.CG_TYPE_QZ, game_id, pinLunDetailBeans.get(position_r).getGu_id());
                            emotionMainFragment.setNormalText(caogaoText);
                        }

                    }
                }
            }
        });

        // 长按复制
        message_list.setOnItemLongClickListener((parent, view, i, id) -> {
            // The row stays highlighted while the popup is shown, and the dismiss callback
            // restores its normal background.
            view.setBackgroundResource(R.color.adapter_selector);
            // The x offset centres the popup on the row in dp: a 360 dp row and a 60 dp popup give
            // (360 - 60) / 2 = 150. The y offset is the row height, so the popup sits just below
            // the row.
            copylistViewPopWindow.showYiPop(view, (DimensionHelper.px2dip(view.getWidth())
                            - copylistViewPopWindow.getSelYifWidth()) / 2, DimensionHelper.px2dip(view.getHeight()),
                    "复制", () -> {
                        // 点击复制
                        LogHelper.i("复制");
                        // Copies the raw comment text at the long-pressed index, not the rendered
                        // text with its "回复" prefix.
                        ClipBoardHelper.copy(pinLunDetailBeans.get(i)
                                .getComment_content());
                    }, () -> view.setBackgroundResource(R.drawable.adapter_select));
            // Returning true consumes the long press, so the item click handler does not also run
            // for it.
            return true;
        });
    }

    public void checkVisibleGo() {
        // Nothing changes while the emoji panel is shown. Once it is hidden, the bar appears only
        // in normal mode and only when hideBottomView is false.
        if (!emotionMainFragment.isShow()) {
            if (!sendMessage && !choeseJianli) {
                if (hideBottomView) {
                    ll_layout_bottom.setVisibility(View.GONE);
                } else {
                    ll_layout_bottom.setVisibility(View.VISIBLE);
                }

                try {
                    // The panel is hidden again with the flag true, and any exception from the
                    // fragment is swallowed so the visibility update still stands.
                    emotionMainFragment.hide(true);
                } catch (Exception e) {
                    e.getStackTrace();
                }
            } else {
                ll_layout_bottom.setVisibility(View.GONE);
            }

        }
    }


    public void showEditText(boolean fromAdapter, int position) {

        // Opening the input for a reply hides the action bar and records the target row in
        // position_r, which the send callback and the draft lookup read later.
        ll_layout_bottom.setVisibility(View.GONE);
        isFromAdapter = fromAdapter;
        isHuiFuFromMes = false;
        position_r = position;
        emotionMainFragment.showLTBar(false);
    }

    /**
     * Adds a footer arrow that toggles the education list between two rows and all rows. setData
     * calls this only for more than two entries and only when no footer exists, so repeated
     * reloads do not stack footers.
     */
    private void initListView() {
        View footView = getLayoutInflater().inflate(R.layout.foot_jy, null);
        ImageView iv_down = footView.findViewById(R.id.iv_down);
        qz_jiaoyuex.addFooterView(footView);
        iv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A count of 2 means collapsed, so it expands to the full size: with 5 entries one
                // tap shows 5 and the next tap shows 2 again.
                if (jyAdapter.getCount() == 2) {
                    jyAdapter.addItemNum(jyList.size());
                    iv_down.setImageDrawable(getResources().getDrawable(R.drawable.bc_qiuzhizhaopin_shouqi));
                    jyAdapter.notifyDataSetChanged();
                } else {
                    jyAdapter.addItemNum(2);
                    iv_down.setImageDrawable(getResources().getDrawable(R.drawable.bc_qiuzhizhaopin_gengduo));
                    jyAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Same expand and collapse footer as initListView, applied to the work-experience list and its
     * adapter.
     */
    private void initListViewForWk() {
        View footView = getLayoutInflater().inflate(R.layout.foot_wk, null);
        ImageView iv_down = footView.findViewById(R.id.iv_down);
        qz_gongzuoex.addFooterView(footView);
        iv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The collapsed state is again detected by a count of 2, and the arrow icon
                // switches between its expand and collapse images.
                if (wkAdapter.getCount() == 2) {
                    wkAdapter.addItemNum(wkList.size());
                    iv_down.setImageDrawable(getResources().getDrawable(R.drawable.bc_qiuzhizhaopin_shouqi));
                    wkAdapter.notifyDataSetChanged();
                } else {
                    wkAdapter.addItemNum(2);
                    iv_down.setImageDrawable(getResources().getDrawable(R.drawable.bc_qiuzhizhaopin_gengduo));
                    wkAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick(R.id.qz_detial_way_back)
    void qz_company_detail() {
        // Login is required; the next screen gets the full raw resume JSON, not the parsed bean.
        if (H_Util.isLoginWithJump(this)) {
            Intent perIntent = new Intent(this, QiuZhiPerActivity.class);
            perIntent.putExtra("perstring", mResponse);
            startActivity(perIntent);
        }
    }

    @OnClick(R.id.qz_detial_way)
    void qz_personal_detail() {
        if (H_Util.isLoginWithJump(this)) {
            Intent intentZl = new Intent(this, HaoYouZiLiaoActivity_fj.class);
            // Integer.parseInt normalises the id, so "007" is sent as "7", and a non-numeric id
            // throws NumberFormatException before the screen opens. This path also needs
            // qiuZhiBean to be non-null.
            intentZl.putExtra("user_id", "" + Integer.parseInt(resume_user_id));
            intentZl.putExtra("nick_name", "" + qiuZhiBean.getNick_name_1());
            intentZl.putExtra("company", "" + qiuZhiBean.getCompany());
            intentZl.putExtra("position", "" + qiuZhiBean.getPosition());
            intentZl.putExtra("avatar", "" + qiuZhiBean.getUser_avatar());
            startActivity(intentZl);
        }
    }

    @OnClick({R.id.qz_detial_jubao, R.id.qz_detial_jubao1})
    void jubao() {
        if (H_Util.isLoginWithJump(this)) {
            // Both report icons file a report of type 2 for this resume id; the share sheet files
            // type 3.
            H_Util.gotoJuBao_GZQ(this, 2, game_id);
        }
    }


    @OnClick(R.id.back)
    void back() {
        // The caller gets RESULT_OK with the "id" extra only when the resume was found deleted;
        // otherwise the screen just finishes.
        if (isDeleted) {
            Intent intent = new Intent();
            intent.putExtra("id", position);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the management screen for this resume; its result comes back to
            // onActivityResult under request code 10010.
            case R.id.isme:
                Intent chakan = new Intent(this, GR_ChaKan_CZ_Y.class);
                chakan.putExtra("type", 1);
                chakan.putExtra("game_id", game_id);
                chakan.putExtra("user_id", resume_user_id);
                startActivityForResult(chakan, 10010);
                break;
            case R.id.qz_detial_call:
                // Logged-out viewers are sent to login instead of seeing the call dialog.
                if (!H_Util.isLogin()) {
                    noLogin();
                    return;
                }
                showCallDialog();
                break;

            // The comment icon, the comment text and rl_fenxiang all open the comment input.
            case R.id.qz_xiepinglun_iv:
            case R.id.qz_xiepinglun_tv:
            case R.id.rl_fenxiang:

                if (H_Util.checkWanShanZiLiao(this)) {
                    pinlun();
                }
                break;
            case R.id.rl_lianxi:
                if (H_Util.checkWanShanZiLiao(this)) {
                    if (qiuZhiBean == null) {
                        ToastHelper.show("该内容已被删除");
                        return;
                    }
                    // Opens a chat with resume_user_id, which getDataForQiuzhi may have updated
                    // from the server.
                    H_Util.goToMessageActivity(this, resume_user_id);
                }
                break;

            case R.id.rl_more_zp:
                if (H_Util.isLoginWithJump(this)) {
                    // In picking modes this button confirms: the caller gets RESULT_OK, and the
                    // resume id is not added to the result.
                    if (sendMessage || choeseJianli) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        if (qiuZhiBean == null) {
                            ToastHelper.show("该内容已被删除");
                            return;
                        }

                        if (formType.equals("1")) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // The share payload is built from qiuZhiBean. is_show must hold an
                            // integer string here, or Integer.parseInt throws
                            // NumberFormatException.
                            fenXiangBottomView.setUserId(qiuZhiBean.getUser_id());
                            fenXiangBottomView.showThisView(qiuZhiBean.getName(),
                                    FX_TongYong_Bean.getFX_Bean_QZ_Single(
                                            qiuZhiBean.getUser_id(), //用户id
                                            game_id,  //服务器内容id
                                            "求职：" + qiuZhiBean.getHope_Position(), //title（也即求职意向）
                                            qiuZhiBean.getName() + " " + qiuZhiBean.getSex() + " " + qiuZhiBean.getBirthday() + " " + qiuZhiBean.getEducation() + " " +
                                                    qiuZhiBean.getWorkTime(),//宣传语
                                            qiuZhiBean.getAvatar(), //资料头像
                                            qiuZhiBean.getUserInfo(),//用户信息
                                            Integer.parseInt(qiuZhiBean.getIs_show())) //权限设置
                                    ,
                                    new FenXiangBottomViewForQiuZhi.JBSC() {
                                        @Override
                                        public void sendJuBao() {
                                            // The report entry in the share sheet files type 3,
                                            // unlike the type 2 used by the page's own report
                                            // icons.
                                            H_Util.gotoJuBao_GZQ(QiuZhiDetailActivity_W.this, 3, game_id);
                                        }

                                        @Override
                                        public void sendShouCang() {
                                            // A positive is_show blocks favouriting first; an
                                            // earlier favourite, from the intent flag, is checked
                                            // next.
                                            if (Integer.parseInt(qiuZhiBean.getIs_show()) > 0) {
                                                ToastHelper.show("发布者已设置权限，无法收藏");
                                            } else if (is_shoucang_ed) {
                                                ToastHelper.show("已收藏");
                                            } else {
                                                if (qiuZhiBean != null) {
                                                    H_Util.gotoShouCang(QiuZhiDetailActivity_W.this,
                                                            H_FX_SC_Util.getGZQSC_QZ_Single_MS(qiuZhiBean));
                                                } else {
                                                    ToastHelper.show("网络不给力，请稍候重试");
                                                }
                                            }
                                        }
                                    });
                        }

                    }
                }

                break;
            case R.id.rl_toudi:
                if (H_Util.checkWanShanZiLiao(this)) {
                    if (qiuZhiBean == null) {
                        ToastHelper.show("该内容已被删除");
                        return;
                    }
                    // While ToastUtils still shows a toast, taps are ignored, so quick repeat taps
                    // do not send several interest toggles.
                    if (!ToastUtils.isShow()) {
                        requestResumePraise();
                    }
                }
                break;
        }
    }


    /**
     * Toggles interest on the server. is_state 1 means it is now set, 3 means it was cancelled,
     * and 0 or 2 show a network error. On 1 or 3 the code sends a push with code 90 or 98, updates
     * the icon, optionally broadcasts, and posts an app-wide event.
     */
    private void requestResumePraise() {
        FenvoLixRequest.getInstance().requestResumeWanted(game_id, "1", new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int is_state = jsonObject.getInt("is_state");
                    switch (is_state) {
                        case 1:
                            // 感兴趣
                            ThridSocketManager.getInstance().sendIOSPush(false, "90", H_Util.getUserId(), H_Util.getNickName(), qiuZhiBean.getUser_id(), "求职：" + qiuZhiBean.getHope_Position(), "");
                            ToastUtils.showImageAndTextToast(QiuZhiDetailActivity_W.this, "感兴趣", R.drawable.bc_ganxingqu_pre);
                            iv_liaoliao.setBackgroundResource(R.drawable.bc_ganxingquhong);
                            is_praise = 1;
                            // The broadcast carries the new value and the caller's list position
                            // so a list screen can update its row; dontUpdate suppresses only this
                            // broadcast.
                            if (!dontUpdate) {
                                Intent intent1 = new Intent("com.fenvolix.broadcast.ACTION_QIUZHI_PRISE_CHANGE");
                                intent1.putExtra("is_prise", is_praise);
                                intent1.putExtra("position", position);
                                LocalBroadcastManager.getInstance(QiuZhiDetailActivity_W.this).sendBroadcast(intent1);
                            }
                            // The event pairs the resume id with the new state (true for
                            // interested) and is posted whether or not dontUpdate is set.
                            AppEventManager.postMessage(new QiuZhiLikedStatusChangeEvent(new PairBox<>(game_id, true)));
                            break;
                        case 2:
                            ToastUtils.showNomralToast(QiuZhiDetailActivity_W.this, "网络异常");
                            break;
                        case 3:
                            // 取消
                            ThridSocketManager.getInstance().sendIOSPush(false, "98", H_Util.getUserId(), H_Util.getNickName(), qiuZhiBean.getUser_id(), "求职：" + qiuZhiBean.getHope_Position(), "");
                            ToastUtils.showImageAndTextToast(QiuZhiDetailActivity_W.this, "已取消", R.drawable.bc_ganxingqu_quxiao);
                            iv_liaoliao.setBackgroundResource(R.drawable.bc_ganxingqu);
                            is_praise = 0;
                            if (!dontUpdate) {
                                Intent intent = new Intent("com.fenvolix.broadcast.ACTION_QIUZHI_PRISE_CHANGE");
                                intent.putExtra("is_prise", is_praise);
                                intent.putExtra("position", position);
                                LocalBroadcastManager.getInstance(QiuZhiDetailActivity_W.this).sendBroadcast(intent);
                            }
                            AppEventManager.postMessage(new QiuZhiLikedStatusChangeEvent(new PairBox<>(game_id, false)));
                            break;
                        case 0:
                            ToastUtils.showNomralToast(QiuZhiDetailActivity_W.this, "网络异常");
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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


    @Override
    protected void onRestart() {
        super.onRestart();
        // Marks that the activity came back from the stopped state, which onResume checks.
        isRestart = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, because the friend table may change while another screen is
        // open.
        isMyFriend = SQLOperator.getInstance().queryFriendBeanByFriendId(resume_user_id);
        // Only before any restart: the panel is hidden and the bar re-evaluated, with null checks
        // in case views are not bound yet.
        if (!isRestart) {
            if (emotionMainFragment != null) emotionMainFragment.hide(true);
            if (ll_layout_bottom != null) checkVisibleGo();
        }

        // The share sheet is created again if missing and always collapsed when the screen
        // returns.
        if (fenXiangBottomView == null) {
            fenXiangBottomView = new FenXiangBottomViewForQiuZhi(this);
        }
        fenXiangBottomView.hideFxBottom();

        // 加载等待框,结束
        ProgressUtil.stopProgressBar();
        // Runs on every resume, including the first one, so it races with getData from onCreate;
        // the two requests write different state.
        getDataForQiuzhi();
    }

    /**
     * 未登录
     */
    private void noLogin() {
        H_Util.jumpToLogin(this);
    }


    private void initData() {
        // Loads the resume (which then loads the comments) and reports the visit. onActivityResult
        // calls this again after an edit.
        getData();
        toTJlL();
    }

    private void toTJlL() {
        // Sends type 2 and the resume id to addLlForQZZP; all three callbacks ignore the outcome.
        FenvoLixRequest.getInstance().addLlForQZZP(2, game_id, new HttpBack() {
            @Override
            public void success(String response) {
            }

            @Override
            public void failed(String response) {

            }

            @Override
            public void finish() {

            }
        });
    }

    private void getDataForQiuzhi() {

        FenvoLixRequest.getInstance().getQiuZhiDetail(game_id, new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");
                    // Status "2" returns early, leaving the previous qiuZhiBean and resume_user_id
                    // untouched.
                    if ("2".equals(status)) {
                        return;
                    }
                    qiuZhiBean = new QiuZhiBean();
                    qiuZhiBean.setId(game_id);
                    String user_id = jsonObject.optString("from_user_id");
                    // The owner id from the server replaces the intent value, so later chat, push
                    // and friend checks target from_user_id.
                    resume_user_id = user_id;
                    qiuZhiBean.setUser_id(user_id);
                    qiuZhiBean.setAvatar(jsonObject.optString("resumePhoto"));
                    qiuZhiBean.setHope_Position(jsonObject.optString("Hope_Position"));
                    qiuZhiBean.setName(jsonObject.optString("nick_name"));
                    qiuZhiBean.setSex(jsonObject.optString("sex"));
                    qiuZhiBean.setBirthday(jsonObject.optString("birthday"));
                    qiuZhiBean.setEducation(jsonObject.optString("education"));
                    qiuZhiBean.setWorkTime(jsonObject.optString("WorkTime"));
                    qiuZhiBean.setUser_name(jsonObject.optString("user_name"));
                    qiuZhiBean.setUpdate_Time("");
                    // txtcontent arrives Base64-encoded and is decoded before being stored.
                    qiuZhiBean.setLiandainMs(H_Util.Base64Decode(jsonObject.optString("txtcontent")));
                    qiuZhiBean.setIs_show(jsonObject.optString("is_show"));
                    qiuZhiBean.setCompany(jsonObject.optString("company"));
                    qiuZhiBean.setPosition(jsonObject.optString("position"));
                    qiuZhiBean.setUser_avatar(jsonObject.optString("avatar"));
                    // nick_name1 is preferred, falling back to the user_name just parsed. The
                    // user_name field is only filled when the intent left it empty, so a passed-in
                    // name wins.
                    String nick_name = jsonObject.optString("nick_name1", qiuZhiBean.getUser_name());
                    // 未传入用户名时使用返回的昵称
                    if (user_name.isEmpty()) user_name = nick_name;

                    qiuZhiBean.setNick_name_1(nick_name);

                } catch (Exception e) {
                    e.printStackTrace();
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

    private void getData() {
        FenvoLixRequest.getInstance().getQiuZhiCaogaoData(game_id, new HttpBack() {
            @Override
            public void success(String response) {
                // An empty response is treated as a deleted resume: the native content is hidden,
                // a deletion page under Contentbean.File_URL is loaded in the WebView, and
                // isDeleted is set.
                if (response.isEmpty()) {
                    mwebView.setVisibility(View.VISIBLE);
                    scro_content.setVisibility(View.GONE);
                    rl_more_zp.setVisibility(View.GONE);
                    ll_layout_bottom.setVisibility(View.GONE);
                    mwebView.loadUrl(Contentbean.File_URL + "/webMobile/November/del.aspx");
                    isDeleted = true;
                } else {
                    try {
                        mResponse = response;

                        // The comment request goes out before rendering, so comments still load
                        // even if setData throws on a missing key.
                        getPingLun();
                        setData(response);
                        scro_content.setVisibility(View.VISIBLE);

                        // Shows the bottom bar now that content exists, unless a picking mode or
                        // the open panel says otherwise.
                        checkVisibleGo();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void failed(String response) {
            }

            @Override
            public void finish() {
                // Hides the spinner whether the request succeeded or failed; getPingLun's finish
                // hides it as well.
                hideRefreshAnimation();
            }
        });

    }

    /**
     * Renders the whole resume from the response. photoList, educationList, workList and is_praise
     * are required, since getJSONArray or getInt throws JSONException when one is missing, and
     * getData catches that.
     */
    private void setData(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        int vipLeval = jsonObject.optInt("status");
        // Status 2 shows a membership dialog; closing it other than by the positive button
        // finishes the screen. Rendering continues below meanwhile.
        if (vipLeval == 2) {
            H_Util.isVipWithDialog(this, "每日查看简历数量上限20个，\n" +
                    "想查看更多，需要开通会员！", new VipTipsDialog.ButtonHandler("开通会员", (button, dialog) ->
                    VipPrivilegeActivity.start(this)
            ), (byPositiveButton) -> {
                if (!byPositiveButton) {
                    finish();
                }
            }, true);
        }
        // 简历照片地址
        String thumb_path = "";
        // 图片列表
        JSONArray photoList = jsonObject.getJSONArray("photoList");
        // Takes the first non-empty thumb_path in photoList and ignores the rest.
        for (int i = 0; i < photoList.length(); i++) {
            JSONObject jsonObject1 = photoList.getJSONObject(i);
            thumb_path = jsonObject1.optString("thumb_path");
            if (!thumb_path.isEmpty()) {
                break;
            }
        }
        // Empty means placeholder. A path containing the file base or "/upload/", or starting with
        // http(s), is loaded remotely. Anything else is read as a local file and drawn as a
        // rounded thumbnail.
        if (thumb_path.isEmpty()) {
            iv_logo.setImageResource(R.drawable.temp_normal);
        } else if (thumb_path.contains(Contentbean.File_URL) || thumb_path.startsWith("http://") || thumb_path.startsWith("https://")
                || thumb_path.contains("/upload/")) {
            ImageUtil.showAvataImage(thumb_path, iv_logo);
        } else {
            int w = iv_logo.getWidth();
            int h = iv_logo.getHeight();

            // Before layout the view reports 0 by 0, so 92 by 92 is used as the thumbnail size.
            if (w == 0) w = 92;
            if (h == 0) h = 92;
            iv_logo.setImageBitmap(CTools.getRoundedCornerBitmap(CTools.getImageThumbnail(thumb_path, w, h)));
        }
        // 发布者头像
        String user_avatar = jsonObject.optString("user_avatar");
        if (user_avatar.isEmpty()) {
            iv_logo_fabu.setImageResource(R.drawable.temp_normal);
        } else if (user_avatar.contains(Contentbean.File_URL) || user_avatar.startsWith("http://")
                || user_avatar.contains("/upload/")) {
            ImageUtil.showAvataImage(user_avatar, iv_logo_fabu);
        } else {
            int w = iv_logo.getWidth();
            int h = iv_logo.getHeight();

            if (w == 0) w = 92;
            if (h == 0) h = 92;
            iv_logo_fabu.setImageBitmap(CTools.getRoundedCornerBitmap(CTools.getImageThumbnail(user_avatar, w, h)));
        }
        // 性别
        String sex = jsonObject.optString("sex");
        // Only the two known values pick an icon; any other value leaves the icon from the layout.
        if ("男".equals(sex)) {
            qz_xingbie.setImageResource(R.drawable.bc_xingbie_nan);
        } else if ("女".equals(sex)) {
            qz_xingbie.setImageResource(R.drawable.bc_xingbie_nv);
        }
        qz_detial_position.setText(String.format("求职 : %s", jsonObject.optString("Hope_Position")));
        qz_detial_address.setText(String.format("期望地区 : %s", jsonObject.optString("Hope_address")));
        // The literal string "(null)" counts as empty. Otherwise comma-separated items are joined
        // with "、", so "a,b,c" becomes "a、b、c".
        if (!jsonObject.optString("lightspot").isEmpty() && !jsonObject.optString("lightspot").equals("(null)")) {
            String[] eplightspot = jsonObject.optString("lightspot").split(",");
            StringBuilder lightspot = new StringBuilder();
            for (int i = 0; i < eplightspot.length; i++) {
                if (i == eplightspot.length - 1) {
                    lightspot.append(eplightspot[i]);
                } else {
                    lightspot.append(eplightspot[i]).append("、");
                }
            }
            qz_liangdian.setVisibility(View.VISIBLE);
            qz_liangdian.setText(String.format("亮点总结 : %s", lightspot));
        } else {
            qz_liangdian.setVisibility(View.GONE);
        }
        // lightspotList is Base64 text and is decoded before the same empty and "(null)" checks.
        if (!H_Util.Base64Decode(jsonObject.optString("lightspotList")).isEmpty() && !H_Util.Base64Decode(jsonObject.optString("lightspotList")).equals("(null)")) {
            qz_liangdian_ms.setText("亮点描述 : " + H_Util.Base64Decode(jsonObject.optString("lightspotList")));
            qz_liangdian_ms.setVisibility(View.VISIBLE);
        } else {
            qz_liangdian_ms.setVisibility(View.GONE);
        }
        // && binds tighter than ||, so the highlight section shows when either the decoded
        // description or the summary has content.
        if (!H_Util.Base64Decode(jsonObject.optString("lightspotList")).isEmpty() && !H_Util.Base64Decode(jsonObject.optString("lightspotList")).equals("(null)") || !jsonObject.optString("lightspot").isEmpty() && !jsonObject.optString("lightspot").equals("(null)")) {
            qz_ld_line2.setVisibility(View.VISIBLE);
            content_ld.setVisibility(View.VISIBLE);
        }else{
            qz_ld_title.setVisibility(View.GONE);
            qz_ld_line1.setVisibility(View.GONE);
            qz_ld_line2.setVisibility(View.GONE);
            content_ld.setVisibility(View.GONE);
        }
        // With a description but no summary above it, the description loses its padding so it sits
        // at the top of the section.
        if (!H_Util.Base64Decode(jsonObject.optString("lightspotList")).isEmpty()) {
            if (jsonObject.optString("lightspot").isEmpty()) qz_liangdian_ms.setPadding(0, 0, 0, 0);
        }
        if (!jsonObject.optString("Hope_welfare").isEmpty()) {

            // Welfare items are separated by "/" and shown joined by two spaces, so "a/b" shows as
            // "a  b".
            String[] eplightspot = jsonObject.optString("Hope_welfare").split("/");
            StringBuilder lightspot = new StringBuilder();
            for (int i = 0; i < eplightspot.length; i++) {
                if (i == eplightspot.length - 1) {
                    lightspot.append(eplightspot[i]);
                } else {
                    lightspot.append(eplightspot[i]).append("  ");
                }
            }
            qz_detial_fuli.setVisibility(View.VISIBLE);
            qz_detial_fuli.setText(String.format("期望福利 : %s", lightspot));
        } else {
            qz_detial_fuli.setVisibility(View.GONE);
        }
        // Builds one line from age, education and work time, for example "25岁 本科 3年".
        String s = jsonObject.optString("user_birthday") + "岁 " + jsonObject.optString("education") + " " + jsonObject.optString("WorkTime");
        qz_detial_info.setText(s);
        qz_detial_name.setText(jsonObject.optString("name"));

        // The residence line is filled from Hope_address, the same key as the expected-region
        // line.
        qz_detial_juzhudi.setText(String.format("现居住地 : %s", jsonObject.optString("Hope_address")));

        // The number is written into qz_detial_phone only when Tel is present and TelIsShow is
        // "0", and the phone row is hidden either way. showCallDialog reads this label text later.
        if (!jsonObject.optString("Tel").isEmpty() && jsonObject.optString("TelIsShow").equals("0")) {
            qz_phone_line.setVisibility(View.GONE);
            qz_phone_rl.setVisibility(View.GONE);
            qz_detial_phone.setText(String.format("联系电话 : %s", jsonObject.optString("Tel")));
        } else {
            qz_phone_line.setVisibility(View.GONE);
            qz_phone_rl.setVisibility(View.GONE);
        }

        qz_detial_fabuname.setText(jsonObject.optString("user_name"));
        qz_detial_fabuinfo.setText(String.format("%s | %s", jsonObject.optString("user_company"), jsonObject.optString("user_Positon")));

        JSONArray eduList = jsonObject.getJSONArray("educationList");
        if (eduList.length() > 0) {
            qz_jy_title.setVisibility(View.VISIBLE);
            qz_jy_line1.setVisibility(View.VISIBLE);
            qz_jy_line2.setVisibility(View.VISIBLE);
            qz_jiaoyuex.setVisibility(View.VISIBLE);
            // Clearing before refilling keeps repeated calls (initData after an edit) from
            // duplicating entries in the shared list.
            jyList.clear();
            for (int i = 0; i < eduList.length(); i++) {
                JSONObject jyJson = eduList.getJSONObject(i);
                JyBean jyBean = new JyBean();
                jyBean.setEducation_id(jyJson.optString("education_id"));
                jyBean.setSchoolName(jyJson.optString("schoolName"));
                jyBean.setMajor(jyJson.optString("major"));
                jyBean.setBeginTime(jyJson.optString("beginTime"));
                jyBean.setEndTime(jyJson.optString("endTime"));
                jyBean.setEducation(jyJson.optString("education"));
                jyBean.setRemark(jyJson.optString("remark"));
                jyBean.setExpList(jyJson.optString("expList"));
                jyList.add(jyBean);
            }
            // The footer goes on only for more than two entries and only once, checked through
            // getFooterViewsCount.
            if (jyList.size() > 2 && qz_jiaoyuex.getFooterViewsCount() == 0) {
                initListView();
            }
            jyAdapter = new JyAdapter(jyList);
            qz_jiaoyuex.setAdapter(jyAdapter);
        } else {
            qz_jy_title.setVisibility(View.GONE);
            qz_jy_line1.setVisibility(View.GONE);
            qz_jy_line2.setVisibility(View.GONE);
            qz_jiaoyuex.setVisibility(View.GONE);
        }

        JSONArray workList = jsonObject.getJSONArray("workList");
        if (workList.length() > 0) {
            qz_gz_title.setVisibility(View.VISIBLE);
            qz_gz_line1.setVisibility(View.VISIBLE);
            qz_gz_line2.setVisibility(View.VISIBLE);
            qz_gongzuoex.setVisibility(View.VISIBLE);
            // Same clear-and-refill as the education list, for work entries.
            wkList.clear();
            for (int i = 0; i < workList.length(); i++) {
                JSONObject wkJson = workList.getJSONObject(i);
                WorkBean workBean = new WorkBean();
                workBean.setWork_id(wkJson.optString("work_id"));
                workBean.setBeginTime(wkJson.optString("beginTime"));
                workBean.setEndTime(wkJson.optString("endTime"));
                workBean.setEpName(wkJson.optString("epName"));
                workBean.setIndustry(wkJson.optString("industry"));
                workBean.setEp_properties(wkJson.optString("ep_properties"));
                workBean.setDepartment(wkJson.optString("department"));
                workBean.setPosition(wkJson.optString("position"));
                workBean.setSalary(wkJson.optString("salary"));
                workBean.setRemark(wkJson.optString("remark"));
                workBean.setExpList(wkJson.optString("expList"));
                wkList.add(workBean);
            }
            if (wkList.size() > 2 && qz_gongzuoex.getFooterViewsCount() == 0) {
                initListViewForWk();
            }
            wkAdapter = new WkAdapter(wkList);
            qz_gongzuoex.setAdapter(wkAdapter);
        } else {
            qz_gz_title.setVisibility(View.GONE);
            qz_gz_line1.setVisibility(View.GONE);
            qz_gz_line2.setVisibility(View.GONE);
            qz_gongzuoex.setVisibility(View.GONE);
        }

        String salary = jsonObject.optString("Hope_salary");
        String mySalary;
        // A range such as "5000元-8000元" is split on "-", each half is cut at "元" and converted,
        // and the result is wrapped in 【】. Both sides of the "-" must be present, or split[1] does
        // not exist.
        if (salary.contains("-")) {
            String[] split = salary.split("-");
            String start = H_Util.numberStringConvertToKiloString(split[0].split("元")[0]);
            String end = H_Util.numberStringConvertToKiloString(split[1].split("元")[0]);
            mySalary = new StringBuilder().append("【").append(start).append("-").append(end).append("】").toString();
        } else if (salary.equals("面议")) {
            mySalary = new StringBuilder().append("【").append(salary).append("】").toString();
        } else if (salary.equals("不限")) {
            mySalary = new StringBuilder().append("【").append(salary).append("】").toString();
        } else {
            // A single value such as "6000元/月" splits into "6000" and "/月"; the number is
            // converted and any suffix is kept, giving 【converted/月】.
            String[] split = (salary.split("元"));
            String s1 = H_Util.numberStringConvertToKiloString(split[0]);
            mySalary = new StringBuilder().append("【").append(s1).append(split.length > 1 ? split[1] : "").append("】").toString();
        }
        qz_detial_salary.setText(mySalary);
        is_praise = jsonObject.getInt("is_praise");
        // The interest icon starts from the server value, and requestResumePraise later changes
        // it.
        if (is_praise == 1) {
            iv_liaoliao.setBackgroundResource(R.drawable.bc_ganxingquhong);
        } else {
            iv_liaoliao.setBackgroundResource(R.drawable.bc_ganxingqu);
        }
    }

    /**
     * Bound by ButterKnife like the fields at the top; setData writes the formatted salary into
     * it.
     */
    @BindView(R.id.qz_detial_salary)
    TextView qz_detial_salary;

    private void getPingLun() {
        // Loads the comments and appends this user's pending ones from CTools.qzzpPinLun under
        // "1_"+game_id. A comment whose post failed therefore still shows after a reload.
        FenvoLixRequest.getInstance().getChaKanPingLunData(1, game_id, 0, new HttpBack() {
            @Override
            public void success(String response) {
                ArrayList<PinLunDetailBean> temps = PinLunDetailBean.newInstance(response);
                List<PinLunDetailBean> loaclDiscuss = new ArrayList<>();
                String huati_id = "1_" + game_id;
                if (CTools.qzzpPinLun.containsKey(huati_id)) {
                    Map<String, JSONObject> curHuaTiPLMap = CTools.qzzpPinLun.get(huati_id);
                    // Pending entries are turned into beans attributed to the current user with
                    // the fixed time text "1分钟前"; gu_id serves as both comment id and gu_id until
                    // the server assigns one.
                    for (Map.Entry<String, JSONObject> entry : curHuaTiPLMap.entrySet()) {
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
                // The list is rebuilt in place, because MyAdapter reads the field, with server
                // comments first and pending ones after.
                pinLunDetailBeans.clear();
                if (temps != null && temps.size() > 0) {
                    pinLunDetailBeans.addAll(temps);
                }
                if (loaclDiscuss.size() > 0) {
                    pinLunDetailBeans.addAll(loaclDiscuss);
                }
                // The header count includes pending comments, for example 4 from the server plus 1
                // pending shows 5.
                pinglunNum = pinLunDetailBeans.size();
                qz_pinglun_num.setText(String.format("职位评论( %s )", pinglunNum));

                // A new adapter is set each load, so the ListView re-reads the rebuilt list from
                // the start.
                plAdapter = new MyAdapter();
                message_list.setAdapter(plAdapter);
            }

            @Override
            public void failed(String response) {

            }

            @Override
            public void finish() {
                hideRefreshAnimation();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, and super.onActivityResult is called only inside
        // this branch.
        if (resultCode == RESULT_OK) {
            //修改简历返回
            if (requestCode == 10010) {
                if (data != null) {
                    boolean needGengxin = data.getBooleanExtra("needGengxin", false);
                    // An edit that needs a refresh reloads this page and raises the flag that
                    // refreshes the list screens on their next resume.
                    if (needGengxin) {
                        initData();
                        H_Util.set_is_ms_onresume_refresh_qz();
                    } else {
                        String state = data.getStringExtra("state");
                        // A deletion made on the management screen is passed on to this screen's
                        // caller with the list position, and the screen closes.
                        if ("delete".equals(state)) {
                            Intent intent = new Intent();
                            intent.putExtra("id", position);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }

                }
            }
            // After request 12388 a notice dialog with only a middle "好的" button is shown, 150 ms
            // later so it opens once this screen is back in front.
            if (requestCode == 12388) {
                String title_sq_0 = "亲，你的招聘邀请已投递给求职者，请耐心等待求职者的回复。如急需招聘，请主动和对方建立联系，如果想长期关注求职方，可主动加对方为好友，以便后续联系方便。网络招聘需谨慎，谨防求职骗局，如发现违法求职，请及时报警和举报！非常感谢你对我们的信任，我们会用心做好我们的服务，谢谢！";
                String title_1 = title_sq_0;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initAlertDialogForSQ();
                        normalAlertDialog.setTitle(title_1);
                        normalAlertDialog.setButtonSureVisable(false);
                        normalAlertDialog.setButtonCancleVisable(false);
                        normalAlertDialog.setButtonMIDVisable(true);
                        normalAlertDialog.setBtuttonMidName("好的");
                        normalAlertDialog.show();
                    }
                }, 150);

            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void initAlertDialogForSQ() {

        // Created once; all three button tags (0, 1, 2) only dismiss it.
        if (normalAlertDialog == null) {
            normalAlertDialog = new MyAlertDialog(this, new MyAlertDialog.MyClickLinstener() {
                @Override
                public void onClick(View v) {
                    if ((Integer) v.getTag() == 0) {
                        normalAlertDialog.dismiss();
                    } else if ((Integer) v.getTag() == 1) {
                        normalAlertDialog.dismiss();
                    } else if ((Integer) v.getTag() == 2) {
                        normalAlertDialog.dismiss();
                    }
                }
            });
        }
    }

    public void initAlertDialog() {
        // Every button of the note dialog only dismisses it.
        noteAlertDialog = new MyAlertDialog(this, new MyAlertDialog.MyClickLinstener() {
            @Override
            public void onClick(View v) {
                if ((Integer) v.getTag() == 0) {
                    noteAlertDialog.dismiss();
                } else if ((Integer) v.getTag() == 1) {
                    noteAlertDialog.dismiss();
                } else if ((Integer) v.getTag() == 2) {
                    noteAlertDialog.dismiss();
                }
            }
        });
        // Tag 0 (the button renamed "拨打") dials using the current text of qz_detial_phone; tag 1
        // just dismisses.
        callDialog = new MyAlertDialog(this, new MyAlertDialog.MyClickLinstener() {
            @Override
            public void onClick(View v) {
                if ((Integer) v.getTag() == 0) {
                    callDialog.dismiss();
                    CTools.startCallPhone(QiuZhiDetailActivity_W.this, qz_detial_phone.getText().toString().trim());
                } else if ((Integer) v.getTag() == 1) {
                    callDialog.dismiss();
                }
            }
        });
    }

    public void showCallDialog() {
        // The exact label "联系电话 : 暂无" counts as no number and shows a toast instead of the dialog.
        if (qz_detial_phone.getText().toString().trim().equals("联系电话 : 暂无")) {
            ToastHelper.show("该求职者暂时没有上传联系号码");

        } else {
            callDialog.setButtonSureName("拨打");
            callDialog.setTitle("确认拨打" + qz_detial_phone.getText().toString().trim() + "？");
            callDialog.show();
        }
    }

    public void initEmoPannel() {
        Bundle bundle = new Bundle();
        // This bundle entry is read by EmotionMainFragment under the key shown.
        bundle.putInt("hide bar's editText and btn", 1);

        emotionMainFragment = EmotionMainFragment
                .newInstance(EmotionMainFragment.class, bundle);

        // The fragment is bound to rl_touch, the content view it works with, before it is placed
        // in fl_emotionview_main.
        emotionMainFragment.bindToContentView(findViewById(R.id.rl_touch));
        emotionMainFragment.setBack(clickBack);

        emotionMainFragment.setHintCGText("说点什么吧...");
        emotionMainFragment.setEditTextSize(300);
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        transaction.replace(R.id.fl_emotionview_main, emotionMainFragment);
        // onBackPressed is overridden without calling super, so the back key finishes the activity
        // rather than popping this transaction.
        transaction.addToBackStack(null);
        transaction.commit();
    }


    private void pinlun() {
        if (H_Util.checkWanShanZiLiao(this)) {
            // The input opens 100 ms later with the bar hidden and a generic hint, for a top-level
            // comment unless a row was tapped before.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ll_layout_bottom.setVisibility(View.GONE);
                    emotionMainFragment.showLTBar(false);
                    emotionMainFragment.setHintText("说点什么...");
                }
            }, 100);
        }
    }


    /**
     * 发表评论
     *
     * @param pinLunContent 评论内容
     */
    private void sendPinLun(final String pinLunContent) {
        // The local id links the optimistic row, the pending store entry and the server request,
        // so a later success can remove exactly this pending entry.
        String gu_id = CTools.getLocalUID();
        // 刷新列表，并且本地保存
        refreshPinLun(gu_id, pinLunContent, "", "", "");
        savePinLun(game_id, gu_id, pinLunContent, "", "", "");
        // The post itself runs on the thread pool, away from the calling thread.
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                sendPinLunThread(pinLunContent, gu_id);
            }
        });
    }

    private void sendPinLunThread(String pinLunContent, String gu_id) {
        // Posts a top-level comment with empty reply fields, the viewer's credentials and the
        // local gu_id.
        String requestUrl = Contentbean.API_URL + "personal_info.ashx";
        MyRequestParams params = new MyRequestParams(requestUrl);
        params.addBodyParameter("action", "AddCommentForResume");
        params.addBodyParameter("resume_id", game_id);
        params.addBodyParameter("Replay_commentID", "");
        params.addBodyParameter("replay_user_id", "");
        params.addBodyParameter("commentContent", "" + pinLunContent);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("gu_id", gu_id);

        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    // On success the pending entry is removed and the topic's store is written
                    // again through saveQZZPPinLun.
                    clearPinLun(game_id, gu_id);

                    CTools.saveQZZPPinLun(CTools.qzzppluToJson(1, game_id));

                    // The owner is notified over the socket, and a push with code 92 goes to
                    // qiuZhiBean's user id.
                    MessageSorketManager.getInstance().sendNewM(resume_user_id);

                    ThridSocketManager.getInstance().sendIOSPush(false, "92", H_Util.getUserId(), H_Util.getNickName(), qiuZhiBean.getUser_id(), "4", "");

                    // The full scroll is posted to mHandler so it runs on the main thread after
                    // the list update.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            contentview.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                    emotionMainFragment.hide(true);
                    checkVisibleGo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String error) {
                // On failure only the panel and bar are reset; the pending entry stays and returns
                // with the next getPingLun.
                emotionMainFragment.hide(true);
                checkVisibleGo();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void _sendPinLun(String replayString, int position, boolean huiFuFromMes) {

        // Target details are read before the optimistic append, and the reply stores the target's
        // creator id and nick so the row renders as "回复 name : text".
        String comment_id = pinLunDetailBeans.get(position).getComment_id();
        String createUser_id = pinLunDetailBeans.get(position).getCreated_user_id();
        String createNick_name = pinLunDetailBeans.get(position).getUser_name();
        pinLunDetailBeans.get(position).getUsername();

        String gu_id = CTools.getLocalUID();
        // The same optimistic order as sendPinLun: show the row, store it as pending, then post on
        // the thread pool.
        refreshPinLun(gu_id, replayString, createUser_id, createNick_name, comment_id);
        savePinLun(game_id, gu_id, replayString, createUser_id, createNick_name, comment_id);
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                _sendPinLunThread(replayString, position, huiFuFromMes, gu_id, comment_id, createUser_id);

            }
        });
    }

    /**
     * Posts the reply with Replay_commentID and replay_user_id set. On success it clears the
     * pending entry, notifies the target's creator and the owner over the socket, and sends pushes
     * with code 93.
     */
    private void _sendPinLunThread(String replayString, int position, boolean huiFuFromMes, String gu_id, String comment_id, String createUser_id) {
        String url = "personal_info.ashx";
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + url);
        params.addBodyParameter("commentContent", "" + replayString);
        params.addBodyParameter("Replay_commentID", comment_id);
        params.addBodyParameter("replay_user_id", createUser_id);
        params.addBodyParameter("action", "AddCommentForResume");
        params.addBodyParameter("resume_id", "" + game_id);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("gu_id", gu_id);

        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    clearPinLun(game_id, gu_id);

                    CTools.saveQZZPPinLun(CTools.qzzppluToJson(1, game_id));

                    // 通过socket通知对方
                    MessageSorketManager.getInstance().sendToShareMore(createUser_id + "," + resume_user_id);
                    if (!H_Util.getUserId().equals(qiuZhiBean.getUser_id())
                            && !H_Util.getUserId().equals(pinLunDetailBeans.get(position).getCreated_user_id()) &&
                            !qiuZhiBean.getUser_id().equals(pinLunDetailBeans.get(position).getCreated_user_id())) {
                        ThridSocketManager.getInstance().sendIOSPush(false, "93", H_Util.getUserId(), H_Util.getNickName(), qiuZhiBean.getUser_id(), "4", "");
                    }
                    ThridSocketManager.getInstance().sendIOSPush(false, "93", H_Util.getUserId(), H_Util.getNickName(), pinLunDetailBeans.get(position).getCreated_user_id(), "4", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String error) {
            }

            @Override
            public void onFinish() {

            }
        });
    }


    private void deletePinLun(final int position) {
        // Deletion runs on the thread pool; the list row is removed only after the server
        // confirms.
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
        params.addBodyParameter("action", "DelCommentForResume");
        // user_id is the comment's creator, which matches the viewer because only own comments are
        // offered the delete menu.
        params.addBodyParameter("user_id", pinLunDetailBeans.get(position).getCreated_user_id());
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        // An empty comment id is sent as "0", and gu_id is always sent so the server can also
        // match a comment that has only a local id.
        if (pinLunDetailBeans.get(position).getComment_id().isEmpty()) {
            params.addBodyParameter("comment_id", "0");
        } else {
            params.addBodyParameter("comment_id", pinLunDetailBeans.get(position).getComment_id());
        }
        params.addBodyParameter("gu_id", pinLunDetailBeans.get(position).getGu_id());

        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    String status = new JSONObject(result).optString("status");
                    // Only status "1" removes anything; any other status leaves the list and the
                    // store as they are.
                    if ("1".equals(status)) {

                        String gu_id = pinLunDetailBeans.get(position).getGu_id();

                        // A matching pending entry is removed from memory, and the topic key is
                        // dropped when its map becomes empty.
                        if (CTools.qzzpPinLun.containsKey("1_" + game_id)) {
                            if (CTools.qzzpPinLun.get(("1_" + game_id)).containsKey(gu_id)) {
                                CTools.qzzpPinLun.get(("1_" + game_id)).remove(gu_id);
                                if (CTools.qzzpPinLun.get(("1_" + game_id)).size() == 0) {

                                    CTools.qzzpPinLun.remove(("1_" + game_id));
                                }
                            }
                        }

                        // A top-level comment (empty to_user_id) notifies only the owner; a reply
                        // also notifies the replied-to user, with the ids joined by a comma.
                        if (pinLunDetailBeans.get(position).getTo_user_id().isEmpty() || "".equals(pinLunDetailBeans.get(position).getTo_user_id())) {
                            MessageSorketManager.getInstance().sendToShareMore(resume_user_id);
                        } else {
                            MessageSorketManager.getInstance().sendToShareMore(resume_user_id + "," + pinLunDetailBeans.get(position).getTo_user_id());

                        }
                        // The row is removed before the count drops and the adapter is told, so
                        // the header and the list change together.
                        pinLunDetailBeans.remove(position);
                        pinglunNum--;
                        qz_pinglun_num.setText("职位评论( " + pinglunNum + " )");

                        isDeleteLY = true;
                        isLYDataChanged = true;
                        plAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String error) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Builds a bean for the current user and appends it. gu_id doubles as comment id, so replying
     * to or deleting this row before a reload uses the local id.
     */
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
        // Both reply-name fields get the nick, because MyAdapter shows the reply prefix only when
        // to_user_name is non-empty.
        pinlun.setTo_user_name(replay_user_nick);
        pinlun.setTo_user_id(replay_user_id);

        pinLunDetailBeans.add(pinlun);
        pinglunNum++;
        qz_pinglun_num.setText("职位评论( " + pinglunNum + " )");
        isLYDataChanged = true;
        plAdapter.notifyDataSetChanged();
        // A top-level comment (empty replay_user_id) resets position_r to -1; a reply keeps it for
        // the draft cleanup in the send callback.
        if (replay_user_id.isEmpty()) {
            position_r = -1;
        }
        // Scrolling is posted so it runs after the adapter change has been laid out.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                scrollTo_bottom();
            }
        });


    }

    /**
     * Stores one pending comment as JSON under gu_id inside the map for "1_"+speak_id, then saves
     * that topic. The fields written are the ones getPingLun reads back.
     */
    public void savePinLun(String speak_id, String gu_id, String comment_text, String replay_user_id, String replay_user_nick, String replay_comment_id) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("gu_id", gu_id);
            jsonObject.put("huati_id", speak_id);
            jsonObject.put("comment_user_id", H_Util.getUserId());
            jsonObject.put("comment_user_nick", H_Util.getNickName());
            jsonObject.put("comment_text", comment_text);
            jsonObject.put("replay_user_id", replay_user_id);
            jsonObject.put("replay_user_nick", replay_user_nick);
            jsonObject.put("replay_comment_id", replay_comment_id);
            jsonObject.put("type", "1");
            // An existing topic map is updated and put back under its key; a new topic gets a
            // LinkedHashMap so pending comments come back in sending order.
            if (CTools.qzzpPinLun.containsKey("1_" + speak_id)) {
                Map<String, JSONObject> curHuaTiPLMap = CTools.qzzpPinLun.get(("1_" + speak_id));
                curHuaTiPLMap.put(gu_id, jsonObject);
                CTools.qzzpPinLun.remove(("1_" + speak_id));
                CTools.qzzpPinLun.put(("1_" + speak_id), curHuaTiPLMap);
            } else {
                Map<String, JSONObject> curHuaTiPLMap = new LinkedHashMap<>();
                curHuaTiPLMap.put(gu_id, jsonObject);
                CTools.qzzpPinLun.put(("1_" + speak_id), curHuaTiPLMap);
            }
            CTools.saveQZZPPinLun(CTools.qzzppluToJson(1, speak_id));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Removes one pending entry. The topic key is always removed and only put back when entries
     * remain, so no empty map is left; a topic with one pending comment ends up with no key.
     */
    public void clearPinLun(String speak_id, String gu_id) {
        if (CTools.qzzpPinLun.containsKey("1_" + speak_id)) {
            Map<String, JSONObject> curHuaTiPLMap = CTools.qzzpPinLun.get(("1_" + speak_id));
            if (curHuaTiPLMap.containsKey(gu_id)) {
                curHuaTiPLMap.remove(gu_id);
            }
            //先移除，非空时重新插入
            CTools.qzzpPinLun.remove(("1_" + speak_id));

            if (curHuaTiPLMap.size() > 0)
                CTools.qzzpPinLun.put(("1_" + speak_id), curHuaTiPLMap);
        }

    }

    private void scrollTo_bottom() {
        if (contentview != null) {
            // Scroll distance is content height minus viewport height: 2400 - 1600 = 800 scrolls
            // to y 800, and zero or less means everything fits, so no scroll happens.
            int off = scro_content.getMeasuredHeight() - contentview.getHeight();
            if (off > 0) {
                contentview.scrollTo(0, off);
            }
        }
    }


    /**
     * Education rows adapter that shows at most itemCount rows when there are more than two
     * entries, and all of them otherwise.
     */
    class JyAdapter extends BaseAdapter {
        private List<JyBean> jyBeen;
        private int itemCount = 2;

        JyAdapter(List<JyBean> jyList) {
            this.jyBeen = jyList;
        }

        @Override
        public int getCount() {
            // With 5 entries and itemCount 2 it returns 2, and 5 after addItemNum(5); with 1 or 2
            // entries it returns the size and ignores itemCount.
            return jyBeen.size() > 2 ? itemCount : jyBeen.size();
        }

        @Override
        public Object getItem(int position) {
            return jyBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View converView, ViewGroup parent) {
            JyBean jyBean = jyBeen.get(position);
            JyHolder jyHolder;
            // View recycling: a new row is inflated only when no convertView is given, and its
            // holder is cached in the tag.
            if (converView == null) {
                converView = LayoutInflater.from(QiuZhiDetailActivity_W.this).inflate(R.layout.item_detail_qz_jy, parent, false);
                jyHolder = new JyHolder(converView);
                converView.setTag(jyHolder);
            } else {
                jyHolder = (JyHolder) converView.getTag();
            }
            jyHolder.schoolname.setText(jyBean.getSchoolName());
            // Empty education, either empty date or an empty major hides the matching row instead
            // of showing a bare label.
            if (jyBean.getEducation().isEmpty()) {
                jyHolder.xueli.setVisibility(View.GONE);
            } else {
                jyHolder.xueli.setVisibility(View.VISIBLE);
                jyHolder.xueli.setText(String.format("学位学历 : %s", jyBean.getEducation()));
            }
            if (jyBean.getBeginTime().isEmpty() || jyBean.getEndTime().isEmpty()) {
                jyHolder.schooltime.setVisibility(View.GONE);
            } else {
                jyHolder.schooltime.setVisibility(View.VISIBLE);
                jyHolder.schooltime.setText(String.format("在校时间 : %s-%s", jyBean.getBeginTime(), jyBean.getEndTime()));
            }
            if (jyBean.getMajor().isEmpty()) {
                jyHolder.zhuanye.setVisibility(View.GONE);
            } else {
                jyHolder.zhuanye.setVisibility(View.VISIBLE);
                jyHolder.zhuanye.setText(String.format("专业类别 : %s", jyBean.getMajor()));
            }
            //专业描述
            String expList = jyBean.getExpList();
            // expList is a JSON array; only the first object's txtcontent is shown,
            // Base64-decoded. Blank text, an empty array or a parse error hides the row.
            if (TextHelper.isEmptyAfterTrim(expList)) {
                jyHolder.remark.setVisibility(View.GONE);
            } else {
                try {
                    JSONArray jsonArray = new JSONArray(expList);
                    if (jsonArray.length() > 0) {
                        String txtcontent = jsonArray.getJSONObject(0).optString("txtcontent");
                        if (txtcontent.isEmpty()) {
                            jyHolder.remark.setVisibility(View.GONE);
                        } else {
                            jyHolder.remark.setVisibility(View.VISIBLE);
                            jyHolder.remark.setText(String.format("专业描述 : %s", H_Util.Base64Decode(txtcontent)));
                        }
                    } else {
                        jyHolder.remark.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    jyHolder.remark.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            // The divider is hidden on the last visible row. With 2 entries itemCount stays 2 and
            // row 1 hides it, but with 1 entry row 0 never equals 1, hence the extra check below.
            if (position == itemCount - 1) {
                jyHolder.jy_line.setVisibility(View.INVISIBLE);
            } else {
                jyHolder.jy_line.setVisibility(View.VISIBLE);
            }
            if (jyBeen.size() == 1) {
                jyHolder.jy_line.setVisibility(View.INVISIBLE);
            }
            return converView;
        }

        /**
         * Only sets the visible count; the caller must call notifyDataSetChanged for the list to
         * change.
         */
        void addItemNum(int i) {
            itemCount = i;
        }

        class JyHolder {
            @BindView(R.id.jy_line)
            View jy_line;
            @BindView(R.id.schoolname)
            TextView schoolname;
            @BindView(R.id.xueli)
            TextView xueli;
            @BindView(R.id.schooltime)
            TextView schooltime;
            @BindView(R.id.zhuanye)
            TextView zhuanye;
            @BindView(com.yalantis.ucrop.R.id.content)
            LinearLayout content;
            @BindView(R.id.remark)
            TextView remark;

            JyHolder(final View inflate) {
                // ButterKnife fills the annotated fields from the inflated row, so every id above
                // must exist in item_detail_qz_jy.
                ButterKnife.bind(this, inflate);
            }
        }
    }

    /**
     * Work rows adapter with the same two-row limit and footer toggle as JyAdapter.
     */
    class WkAdapter extends BaseAdapter {
        private List<WorkBean> wkList;
        private int itemCount = 2;

        WkAdapter(List<WorkBean> wkList) {
            this.wkList = wkList;
        }

        @Override
        public int getCount() {
            // Same rule as the education adapter: for example 4 entries show 2 until expanded, and
            // 2 or fewer show all.
            return wkList.size() > 2 ? itemCount : wkList.size();
        }

        @Override
        public Object getItem(int position) {
            return wkList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View converView, ViewGroup parent) {
            WorkBean workBean = wkList.get(position);
            WkHolder wkHolder;
            if (converView == null) {
                converView = LayoutInflater.from(QiuZhiDetailActivity_W.this).inflate(R.layout.item_detail_qz_wk, parent, false);
                wkHolder = new WkHolder(converView);
                converView.setTag(wkHolder);
            } else {
                wkHolder = (WkHolder) converView.getTag();
            }
            // Each empty field hides its row, and the time row needs both dates.
            if (workBean.getEpName().isEmpty()) {
                wkHolder.companyname.setVisibility(View.GONE);
            } else {
                wkHolder.companyname.setVisibility(View.VISIBLE);
                wkHolder.companyname.setText(workBean.getEpName());
            }
            if (workBean.getBeginTime().isEmpty() || workBean.getEndTime().isEmpty()) {
                wkHolder.companytime.setVisibility(View.GONE);
            } else {
                wkHolder.companytime.setVisibility(View.VISIBLE);
                wkHolder.companytime.setText(String.format("任职时间 : %s-%s", workBean.getBeginTime(), workBean.getEndTime()));
            }
            if (workBean.getIndustry().isEmpty()) {
                wkHolder.hangye.setVisibility(View.GONE);
            } else {
                wkHolder.hangye.setVisibility(View.VISIBLE);
                wkHolder.hangye.setText(String.format("企业行业 : %s", workBean.getIndustry()));
            }
            if (workBean.getPosition().isEmpty()) {
                wkHolder.position.setVisibility(View.GONE);
            } else {
                wkHolder.position.setVisibility(View.VISIBLE);
                wkHolder.position.setText(String.format("职位名称 : %s", workBean.getPosition()));
            }
            if (workBean.getSalary().isEmpty()) {
                wkHolder.salary.setVisibility(View.GONE);
            } else {
                wkHolder.salary.setVisibility(View.VISIBLE);
                wkHolder.salary.setText(String.format("薪资待遇 : %s", workBean.getSalary()));
            }
            //职位描述
            if (workBean.getExpList().isEmpty()) {
                wkHolder.remark.setVisibility(View.GONE);
            } else {
                String expList = workBean.getExpList();
                try {
                    JSONArray jsonArray = new JSONArray(expList);
                    if (jsonArray.length() > 0) {
                        String txtcontent = jsonArray.getJSONObject(0).optString("txtcontent");
                        if (txtcontent.isEmpty()) {
                            wkHolder.remark.setVisibility(View.GONE);
                        } else {
                            wkHolder.remark.setVisibility(View.VISIBLE);
                            wkHolder.remark.setText(String.format("职位描述 : %s", H_Util.Base64Decode(txtcontent)));
                        }
                    } else {
                        wkHolder.remark.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    wkHolder.remark.setVisibility(View.GONE);
                }
            }

            // Divider rule as in JyAdapter, with the single-entry case handled by the check below
            // it.
            if (position == itemCount - 1) {
                wkHolder.wk_line.setVisibility(View.INVISIBLE);
            } else {
                wkHolder.wk_line.setVisibility(View.VISIBLE);
            }
            if (wkList.size() == 1) {
                wkHolder.wk_line.setVisibility(View.INVISIBLE);
            }
            return converView;
        }

        void addItemNum(int i) {
            itemCount = i;
        }

        class WkHolder {
            @BindView(R.id.companyname)
            TextView companyname;
            @BindView(R.id.companytime)
            TextView companytime;
            @BindView(R.id.hangye)
            TextView hangye;
            @BindView(R.id.position)
            TextView position;
            @BindView(R.id.salary)
            TextView salary;
            @BindView(R.id.remark)
            TextView remark;
            @BindView(R.id.wk_line)
            View wk_line;

            WkHolder(View inflate) {
                // Binds the work row ids from item_detail_qz_wk into the fields above.
                ButterKnife.bind(this, inflate);
            }
        }

    }

    // 动画显示刷新
    public void showRefreshAnimation() {
        // progressBar must already be set by initProgress, which is why onCreate calls that first.
        if (progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }

    }

    // 隐藏动画显示刷新
    public void hideRefreshAnimation() {
        // Called by both getData and getPingLun when they finish, so the spinner goes away on
        // whichever finishes first.
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Same result contract as back(): a deleted resume reports its list position. super is not
        // called, so the activity finishes directly.
        if (isDeleted) {
            Intent intent = new Intent();
            intent.putExtra("id", position);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    private void initProgress() {
        // Looks up the loading spinner that the show and hide methods toggle.
        progressBar = (ProgressBar) findViewById(R.id.loading);
    }


    @Override
    public void keyBoardShow(int height) {
        // The action bar is hidden while the keyboard is up.
        ll_layout_bottom.setVisibility(View.GONE);
    }

    @Override
    public void keyBoardHide(int height) {
        // When the keyboard goes away, the bar is re-evaluated, shown only if the panel is closed
        // and the screen is in normal mode.
        checkVisibleGo();
    }


    /**
     * Reads pinLunDetailBeans directly, so changing that list and calling notifyDataSetChanged
     * updates the rows.
     */
    class MyAdapter extends BaseAdapter {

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
        public View getView(int position, View convertView, ViewGroup parent) {
            final PinLunDetailBean pinLunDetailBean = pinLunDetailBeans.get(position);
            ViewHolder holder;
            if (convertView == null) {

                convertView = LayoutInflater.from(QiuZhiDetailActivity_W.this).inflate(R.layout.item_detail_zp_comment, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            // The name row shows user_name; position and company are trimmed and so must not be
            // null.
            holder.tv_name.setText(pinLunDetailBean.getUser_name());
            holder.tv_zhiwei.setText(pinLunDetailBean.getPosition().trim());
            holder.tv_gongsi.setText(pinLunDetailBean.getCompany().trim());
            holder.tv_shijian.setText(pinLunDetailBean.getAdd_time());
            ImageUtil.showAvataImage(pinLunDetailBean.getAvatar(), holder.iv_touxiang);

            final String fuifu_username = pinLunDetailBean.getTo_user_name();
            final String fuifu_userid = pinLunDetailBean.getTo_user_id();
            String huifu_name = pinLunDetailBean.getTo_nick_name();
            // The reply label shows only when to_user_name is set; the text shown comes from
            // to_nick_name.
            if (fuifu_username == null || fuifu_username.isEmpty()) {
                holder.ll_huifu_name.setVisibility(View.GONE);
            } else {
                holder.ll_huifu_name.setVisibility(View.VISIBLE);
                holder.tv_huifu_name.setText(String.format(" %s：", huifu_name));
            }
            // 回复对象的昵称着色显示
            SpannableString ss;
            // For a reply the text becomes "回复 name : content", and the name is coloured from
            // index 3 (the length of "回复 ") up to 3 plus the name's length, so a two-character
            // name covers indexes 3 and 4.
            if (fuifu_username == null || fuifu_username.isEmpty()) {
                ss = Emoparser.getInstance(QiuZhiDetailActivity_W.this).emoCharsequence(pinLunDetailBean.getComment_content().trim(), 0.45f);
            } else {
                ss = Emoparser.getInstance(QiuZhiDetailActivity_W.this).emoCharsequence("回复 " + huifu_name + " : " + pinLunDetailBean.getComment_content().trim(), 0.45f);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")), "回复 ".length(),
                        ("回复 " + huifu_name).length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.tv_pinglun.setText(ss);


            // The reply-name click is attached only to rows that have a reply target.
            if (fuifu_username != null && !fuifu_username.isEmpty()) {
                holder.ll_huifu_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!H_Util.isLogin()) {

                            noLogin();
                        } else {
                            // The profile opens for members, for the resume owner, or when the
                            // owner is in the viewer's friend table; everyone else sees the
                            // membership dialog.
                            if (H_Util.isVip() ||
                                    H_Util.getUserId().equals(resume_user_id) ||
                                    SQLOperator.getInstance().queryFriendBeanByFriendId(resume_user_id)) {
                                // 好友页面
                                Intent intent = new Intent(QiuZhiDetailActivity_W.this, HaoYouZiLiaoActivity.class);
                                intent.putExtra("user_id", fuifu_userid);
                                intent.putExtra("user_name", fuifu_username);
                                QiuZhiDetailActivity_W.this.startActivity(intent);
                            } else {
                                H_Util.isVipWithDialog(QiuZhiDetailActivity_W.this, false);
                            }

                        }
                    }
                });
            }

            // Tapping the commenter's name uses the same rule, except the friend check is made
            // against the commenter instead of the owner.
            holder.tv_name.setOnClickListener(v -> {
                if (H_Util.isLoginWithJump(QiuZhiDetailActivity_W.this)) {
                    if (H_Util.isVip() ||
                            H_Util.getUserId().equals(resume_user_id) ||
                            SQLOperator.getInstance().queryFriendBeanByFriendId(pinLunDetailBean.getCreated_user_id())) {
                        // 好友页面
                        Intent intent = new Intent(QiuZhiDetailActivity_W.this, HaoYouZiLiaoActivity.class);
                        intent.putExtra("user_id", pinLunDetailBean.getCreated_user_id());
                        intent.putExtra("user_name", pinLunDetailBean.getUsername());
                        QiuZhiDetailActivity_W.this.startActivity(intent);
                    } else {
                        H_Util.isVipWithDialog(QiuZhiDetailActivity_W.this, false);
                    }

                }
            });
            // The avatar tap repeats the name tap's login, membership and friend checks and opens
            // the same profile screen.
            holder.iv_touxiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (H_Util.isLoginWithJump(QiuZhiDetailActivity_W.this)) {
                        if (H_Util.isVip() ||
                                H_Util.getUserId().equals(resume_user_id) ||
                                SQLOperator.getInstance().queryFriendBeanByFriendId(pinLunDetailBean.getCreated_user_id())) {
                            // 好友页面
                            Intent intent = new Intent(QiuZhiDetailActivity_W.this, HaoYouZiLiaoActivity.class);
                            intent.putExtra("user_id", pinLunDetailBean.getCreated_user_id());
                            intent.putExtra("user_name", pinLunDetailBean.getUsername());
                            QiuZhiDetailActivity_W.this.startActivity(intent);
                        } else {
                            H_Util.isVipWithDialog(QiuZhiDetailActivity_W.this, false);
                        }

                    }
                }
            });
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.iv_touxiang)
            ImageView iv_touxiang;
            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.tv_zhiwei)
            TextView tv_zhiwei;
            @BindView(R.id.tv_gongsi)
            TextView tv_gongsi;
            @BindView(R.id.tv_shijian)
            TextView tv_shijian;
            @BindView(R.id.tv_huifu_name)
            TextView tv_huifu_name;
            @BindView(R.id.ll_huifu_name)
            LinearLayout ll_huifu_name;
            @BindView(R.id.tv_pinglun)
            TextView tv_pinglun;
            @BindView(R.id.tv_comment_detail_)//暂时无用
            TextView tv_comment_detail_;

            ViewHolder(View view) {
                // Binds the comment row ids from item_detail_zp_comment, tv_comment_detail_
                // included, so that id must exist in the layout.
                ButterKnife.bind(this, view);
            }
        }
    }

}
