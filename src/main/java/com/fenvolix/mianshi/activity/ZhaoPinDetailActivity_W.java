/*
 * Shows one job posting and its comment thread: getData fills the page through toSetData and
 * starts getPinlun, which loads comments into pinLunDetailBeans for MyAdapter, while getDataForZp
 * rebuilds qiuZhiListBean on every resume for the share, collect, profile and interest actions. A
 * new comment or reply is added to the list at once by refreshPinLun, kept as pending in
 * CTools.qzzpPinLun under "2_" plus job_id by savePinLun, posted on a ThreadPool thread, and
 * dropped from that map on success by clearPinLun; entries still pending are merged back by the
 * next getPinlun. initIntent runs first because the other setup steps read its flags and job_id.
 */
package com.fenvolix.mianshi.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.NestedScrollView;
import android.text.Spannable;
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
import com.core.utils.ClipBoardHelper;
import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.BottomMenuDialog;
import com.brivazo.tt.ui.helper.Emoparser;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.app.view.FenXiangBottomView;
import com.fenvolix.app.view.ListViewPopWindow;
import com.fenvolix.app.view.MyListView;
import com.fenvolix.chat.activity.HaoYouZiLiaoActivity;
import com.fenvolix.chat.activity.HaoYouZiLiaoActivity_fj;
import com.fenvolix.faxian.bean.FX_TongYong_Bean;
import com.fenvolix.geren.bean.PinLunDetailBean;
import com.fenvolix.mianshi.beans.QiuZhiListBean;
import com.fenvolix.mianshi.view.NoVipPopupWindow;
import com.fenvolix.poster.touchcanvs.utils.SoftKeyBoardListener;
import com.fenvolix.tools.ToastUtils;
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
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The click-listener side is the onClick switch for the views registered in initView; the keyboard
 * side hides the bottom action bar while the soft keyboard is up and re-evaluates it through
 * checkVisibleGo when it closes.
 */
public class ZhaoPinDetailActivity_W extends MyBaseFragmentActivity implements View.OnClickListener, SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
    /**
     * Fragment tag under which initEmoPannel places the emoji and input panel in its container.
     */
    public static final String ZHAOPINFRAGMENTEMOPANEL = "ZHAO_PIN_FRAGMENT_EMOPANEL";
    /**
     * ButterKnife-bound views from the layout returned by setLayoutRes; scro_content is made
     * invisible in onCreate and shown again in getData's success path once toSetData returns.
     */
    @BindView(R.id.message_list)
    MyListView message_list;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.iv_logo_fabu)
    ImageView iv_logo_fabu;
    @BindView(R.id.contentview)
    NestedScrollView contentview;
    @BindView(R.id.scro_content)
    LinearLayout scro_content;
    @BindView(R.id.mwebView)
    WebView mwebView;
    @BindView(R.id.zp_num)
    TextView zp_num;
    @BindView(R.id.zp_info)
    TextView zp_info;
    @BindView(R.id.zp_job)
    TextView zp_job;
    @BindView(R.id.zp_sex)
    TextView zp_sex;
    @BindView(R.id.zp_year)
    TextView zp_year;
    @BindView(R.id.zp_fuli)
    TextView zp_fuli;
    @BindView(R.id.zp_manager)
    TextView zp_manager;
    @BindView(R.id.zp_company)
    TextView zp_company;
    @BindView(R.id.zp_fuli_line)
    View zp_fuli_line;
    @BindView(R.id.zp_renzhiyq_line)
    View zp_renzhiyq_line;
    @BindView(R.id.zp_phone_line)
    View zp_phone_line;
    @BindView(R.id.zp_shezhi)
    LinearLayout zp_shezhi;
    @BindView(R.id.zp_phone)
    TextView zp_phone;
    @BindView(R.id.zp_jobaddress)
    TextView zp_jobaddress;
    @BindView(R.id.zp_name_fabu)
    TextView zp_name_fabu;
    @BindView(R.id.zp_fabu_info)
    TextView zp_fabu_info;
    @BindView(R.id.zp_jingyan)
    TextView zp_jingyan;
    @BindView(R.id.zp_renzhiyq_tv)
    TextView zp_renzhiyq_tv;
    @BindView(R.id.zp_pinglun_num)
    TextView zp_pinglun_num;
    @BindView(R.id.zp_renzhiyq_v)
    View zp_renzhiyq_v;
    @BindView(R.id.zp_xueli)
    TextView zp_xueli;
    @BindView(R.id.expand_tv_renzhiyaoqiu)
    ExpandableTextView expand_tv_renzhiyaoqiu;
    @BindView(R.id.iv_liaoliao)
    ImageView iv_liaoliao;
    @BindView(R.id.rl_emotionview_main)
    LinearLayout rl_emotionview_main;
    @BindView(R.id.zp_xiepinglun_tv)
    TextView zp_xiepinglun_tv;
    @BindView(R.id.zp_salary)
    TextView zp_salary;
    @BindView(R.id.zp_phone_rl)
    RelativeLayout zp_phone_rl;
    @BindView(R.id.zp_phone_iv)
    ImageView zp_phone_iv;
    @BindView(R.id.tv_fengxiang)
    TextView tv_fengxiang;
    @BindView(R.id.rl_more_zp)
    RelativeLayout rl_more_zp;
    @BindView(R.id.rl_shenqing)
    RelativeLayout rl_shenqing;
    @BindView(R.id.rl_baoming)
    RelativeLayout rl_baoming;
    @BindView(R.id.ll_layout_bottom)
    LinearLayout ll_layout_bottom;
    @BindView(R.id.rl_fenxiang)
    RelativeLayout rl_fenxiang;
    @BindView(R.id.zp_other)
    LinearLayout zp_other;
    @BindView(R.id.zp_xiepinglun_iv)
    ImageView zp_xiepinglun_iv;
    @BindView(R.id.zp_jubao_iv)
    ImageView zp_jubao_iv;
    @BindView(R.id.jubao_rl)
    RelativeLayout jubao_rl;
    /**
     * Found by id in initProgress; showRefreshAnimation and hideRefreshAnimation only switch it
     * between VISIBLE and GONE.
     */
    private ProgressBar progressBar;
    /**
     * Pop-up shown by the comment long-press to offer copying the comment text.
     */
    private ListViewPopWindow copylistViewPopWindow;
    /**
     * Emoji and input panel created in initEmoPannel; checkVisibleGo, the send callback and the
     * list click handlers call it without a null check, so it must exist before any of them run.
     */
    private EmotionMainFragment emotionMainFragment;
    /**
     * True when the viewer is the poster; initIntent takes it from the "isme" extra and, when
     * logged in, replaces it with the result of comparing the user id with resume_user_id, and
     * initView uses it to choose between the owner's settings bar and the visitor's actions.
     */
    private boolean isme;
    /**
     * job_id keys every request, the pending-comment map and the drafts; resume_user_id is the
     * poster's id, first from the "user_id" extra and later replaced by "from_user_id" in
     * getDataForZp.
     */
    private String job_id, resume_user_id;
    /**
     * Poster name passed to the company page; getDataForZp fills it with the nick name only while
     * it is still empty.
     */
    private String user_name;
    /**
     * Picker mode: in this mode or choeseJianli, initView hides both action bars and removes the
     * scroll padding, checkVisibleGo keeps the bottom bar hidden, and rl_more_zp just returns
     * RESULT_OK.
     */
    private boolean sendMessage = false;
    private boolean choeseJianli = false;
    /**
     * When true, initView hides zp_other and zp_shezhi and checkVisibleGo keeps the bottom bar
     * hidden.
     */
    private boolean hideBottomView = false;
    private String latitude, longitude;
    /**
     * Comment count shown in zp_pinglun_num: set to the list size after each load, then raised by
     * one for each local add and lowered by one for each confirmed delete.
     */
    private int pinglunNum;
    private FenXiangBottomView fenXiangBottomView;
    /**
     * callDialog confirms a phone call; noteAlertDialog is built in initAlertDialog and
     * normalAlertDialog lazily in initDialogForsQ.
     */
    private MyAlertDialog noteAlertDialog, normalAlertDialog, callDialog;
    /**
     * Index returned to the caller in onBackPressed; -1, the default, means none was passed.
     */
    private int PrisePosition = -1;
    /**
     * Set when the server returns an empty body for this posting; onBackPressed then returns the
     * item's position so the caller can act on the removal.
     */
    private boolean isDeleted = false;
    /**
     * Value of the "from_type" extra, default "0"; "1" makes rl_more_zp finish with RESULT_OK
     * instead of opening the share sheet.
     */
    private String fromType;

    /**
     * Posting summary used by the share, collect, profile and interest actions; it starts as the
     * "bean" extra, is replaced on every successful getDataForZp, and several click paths stop
     * with a toast while it is null.
     */
    private QiuZhiListBean qiuZhiListBean;

    /**
     * From the "is_shoucang_ed" extra; when true, the share sheet's collect action only shows a
     * toast.
     */
    private boolean is_shoucang_ed;
    /**
     * 1 when the viewer has marked interest, 0 otherwise; set by toSetData from the response and
     * changed by requestJobPraise's result.
     */
    private int is_praise = 0;
    /**
     * Position of this posting in the caller's list, sent back in the interest broadcast and in
     * delete results.
     */
    private int position;
    /**
     * When true, requestJobPraise skips the interest-change broadcast.
     */
    private boolean dontUpdate = false;
    /**
     * Time of the last accepted comment tap, used for the 600 ms debounce in the item click
     * handler.
     */
    private long clickLimtTime = 0;
    /**
     * Set in onRestart; onResume hides the panel and re-checks the bottom bar only while it is
     * false, and nothing here sets it back.
     */
    private boolean isRestart = false;
    /**
     * Rows shown by MyAdapter: server comments first, then locally pending ones; the click, reply
     * and delete paths all carry indexes into this list.
     */
    private ArrayList<PinLunDetailBean> pinLunDetailBeans = new ArrayList<>();
    private MyAdapter plAdapter;
    /**
     * Handler bound to the thread that creates the activity; used only for post and postDelayed,
     * since handleMessage adds nothing.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * True while the panel is open to reply to the comment at position_r; the send callback reads
     * and clears it.
     */
    private boolean isFromAdapter = false;
    /**
     * Raw posting response kept by getData and passed unchanged to CompanyDetailActivity; null
     * until that request succeeds.
     */
    private String mResponse;
    private boolean isHuiFuFromMes = false;
    /**
     * Index of the comment being replied to, or -1; refreshPinLun resets it to -1 after a
     * top-level comment.
     */
    private int position_r = -1;
    /**
     * Callbacks from the emoji panel; only send does any work.
     */
    private KeyBordClickBack clickBack = new KeyBordClickBack() {
        @Override
        public void click(int id) {

        }

        @Override
        public void send(final String content) {
            // Returns before hiding the panel when H_Util.checkWanShanZiLiao fails, so the panel
            // stays open.
            if (!H_Util.checkWanShanZiLiao(ZhaoPinDetailActivity_W.this)) {
                return;
            }
            emotionMainFragment.hide(false);
            // The actual send runs 200 ms after the panel is told to hide, on mHandler, with the
            // trimmed text.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Reply mode is read and cleared here, so the next send is a top-level comment
                    // unless showEditText sets the flag again.
                    if (isFromAdapter) {
                        isFromAdapter = false;
                        _sendPinLun(content.trim(), position_r, false);
                        // Passes empty text to dConfig.addCaoGao for the replied comment's gu_id;
                        // position_r is still valid because refreshPinLun resets it only for
                        // top-level comments and appending a row leaves earlier indexes unchanged.
                        dConfig.addCaoGao(dConfig.CG_TYPE_ZP, job_id, pinLunDetailBeans.get(position_r).getGu_id(), "");
                    } else {
                        sendPinLun(content.trim());
                    }
                    // refreshPinLun has also posted its own scroll to the bottom after the list
                    // changed.
                    scrollTo_bottom();
                }
            }, 200);
        }

        @Override
        public void changeText(String content) {

        }

        @Override
        public void onPannelTouch(View v, MotionEvent event) {

        }

        @Override
        public void visbleBottom(int gone) {

        }
    };

    @Override
    protected int setLayoutRes() {
        // Layout whose ids the @BindView fields and findViewById calls refer to.
        return R.layout.zhaopindetail_activity;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Content and bottom bar start hidden until the first load decides what to show.
        scro_content.setVisibility(View.INVISIBLE);
        ll_layout_bottom.setVisibility(View.INVISIBLE);
        // Registers keyBoardShow and keyBoardHide as the keyboard callbacks.
        SoftKeyBoardListener.setListener(this, this);
        // Must come before showRefreshAnimation, which reads progressBar.
        initProgress();
        showRefreshAnimation();
        // Runs before the remaining steps because initView reads its mode flags and initData sends
        // job_id.
        initIntent();
        // Created before initView so emotionMainFragment exists before any list handler or
        // checkVisibleGo can run.
        initEmoPannel();
        initView();
        initData();
        noVipPopupWindow = new NoVipPopupWindow(this);
    }

    @Override
    public void keyBoardShow(int height) {
        // Hidden while the keyboard is up; keyBoardHide decides whether it comes back.
        ll_layout_bottom.setVisibility(View.GONE);


    }

    @Override
    public void keyBoardHide(int height) {
        // Restores the bottom bar according to the page mode, unless the panel is still showing.
        checkVisibleGo();


    }

    private void initProgress() {
        progressBar = findViewById(R.id.loading);
    }

    /**
     * getData fills the page and starts the comment load; toTJlL is an independent request.
     */
    private void initData() {
        getData();
        toTJlL();
    }

    /**
     * 浏览量加一
     */
    private void toTJlL() {
        // Sends type 1 with job_id; all three callbacks are empty, so nothing on the page depends
        // on the reply.
        FenvoLixRequest.getInstance().addLlForQZZP(1, job_id, new HttpBack() {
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

    /**
     * Reads the launch extras; getExtras() is dereferenced on every line, so the starting intent
     * must carry an extras bundle.
     */
    private void initIntent() {
        isme = getIntent().getExtras().getBoolean("isme", false);
        dontUpdate = getIntent().getExtras().getBoolean("dontUpdate", false);
        position = getIntent().getExtras().getInt("position");
        PrisePosition = getIntent().getExtras().getInt("PrisePosition", -1);
        // The job id arrives in the "game_id" extra, default "0".
        job_id = getIntent().getExtras().getString("game_id", "0");
        resume_user_id = getIntent().getExtras().getString("user_id", "0");
        user_name = getIntent().getExtras().getString("user_name", "");
        sendMessage = getIntent().getExtras().getBoolean("sendMessage", false);
        choeseJianli = getIntent().getExtras().getBoolean("choeseJianli", false);
        hideBottomView = getIntent().getExtras().getBoolean("hideBottomView", false);
        // Cast of the "bean" extra; it may be null, which the click handlers check before using
        // it.
        qiuZhiListBean = (QiuZhiListBean) getIntent().getExtras().getSerializable("bean");
        // For logged-in users the id comparison overrides the "isme" extra.
        if (H_Util.isLogin()) {
            isme = (H_Util.getUserId().equals(resume_user_id));
        }
        is_shoucang_ed = getIntent().getExtras().getBoolean("is_shoucang_ed", false);
        fromType = getIntent().getExtras().getString("from_type", "0");

    }

    /**
     * Builds the share sheet, copy pop-up and dialogs, sets which action bar shows, and wires the
     * click, touch and list handlers.
     */
    private void initView() {
        fenXiangBottomView = new FenXiangBottomView(this);
        fenXiangBottomView.setZp(true);// 赋值招聘操作弹窗
        copylistViewPopWindow = new ListViewPopWindow(this);
        initAlertDialog();

        // Owner sees zp_shezhi and visitors zp_other, unless hideBottomView hides it; the
        // sendMessage and choeseJianli blocks below run afterwards and hide both whatever was
        // chosen here.
        if (isme) {
            zp_other.setVisibility(View.GONE);
            if (hideBottomView) {
                zp_shezhi.setVisibility(View.GONE);
            } else {
                zp_shezhi.setVisibility(View.VISIBLE);
            }

        } else {

            if (hideBottomView) {
                zp_other.setVisibility(View.GONE);
            } else {
                zp_other.setVisibility(View.VISIBLE);
            }
            zp_shezhi.setVisibility(View.GONE);

        }
        // Each picker mode also relabels tv_fengxiang with its own confirm text.
        if (sendMessage) {
            zp_other.setVisibility(View.GONE);
            zp_shezhi.setVisibility(View.GONE);
            contentview.setPadding(0, 0, 0, 0);
            tv_fengxiang.setText("发送");
        }
        if (choeseJianli) {
            zp_other.setVisibility(View.GONE);
            zp_shezhi.setVisibility(View.GONE);
            contentview.setPadding(0, 0, 0, 0);
            tv_fengxiang.setText("确认");
        }
        rl_more_zp.setOnClickListener(this);
        zp_phone_iv.setOnClickListener(this);
        rl_shenqing.setOnClickListener(this);
        rl_fenxiang.setOnClickListener(this);
        rl_baoming.setOnClickListener(this);
        zp_shezhi.setOnClickListener(this);
        zp_xiepinglun_iv.setOnClickListener(this);
        zp_xiepinglun_tv.setOnClickListener(this);
        // Logged-out users get a different report icon and a white background behind it.
        if (!H_Util.isLogin()) {
            zp_jubao_iv.setBackgroundResource(R.drawable.bc_qiuzhizhaopin_jubao);

            jubao_rl.setBackgroundResource(R.color.white);
        }

        // Any touch on the scroll area hides the panel and, 200 ms later, re-evaluates the bottom
        // bar; returning false lets the scroll view still handle the touch.
        contentview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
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


        //评论点击
        message_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // A comment tap does nothing unless H_Util.checkWanShanZiLiao passes.
                if (!H_Util.checkWanShanZiLiao(ZhaoPinDetailActivity_W.this)) {
                    return;
                }
                // If the panel is open, the first tap only closes it.
                if (emotionMainFragment.isShow()) {
                    emotionMainFragment.hide(false);
                    return;
                }
                // Taps within 600 ms of the last accepted one are ignored: after a tap at 500 ms,
                // one at 1000 ms is dropped (500 < 600) and one at 1200 ms proceeds (700).
                if (System.currentTimeMillis() - clickLimtTime < 600) {
                    return;
                }
                clickLimtTime = System.currentTimeMillis();
                // Own comments get a one-entry menu whose only item deletes the comment at this
                // position; anyone else's comment opens the reply input.
                if (pinLunDetailBeans.get(position).getCreated_user_id().equals(H_Util.getUserId())) {
                    new BottomMenuDialog.Builder<String>(ZhaoPinDetailActivity_W.this)
                            .setDataList(Collections.singletonList("删除"), MenuBean::new)
                            .setOnItemClickListener((data, pos) -> deletePinLun(position))
                            .show();

                } else {
                    // Hint names the comment's author as the reply target.
                    emotionMainFragment.setHintText("回复 " + pinLunDetailBeans.get(position).getUser_name() + " ：");
                    // Must run before the draft lookup below, which reads position_r, the field
                    // showEditText sets to this position.
                    showEditText(true, position);
                    String caogaoText = dConfig.getCaoGaoTxt(dConfig.CG_TYPE_ZP, job_id, pinLunDetailBeans.get(position_r).getGu_id());
                    // Restores any draft saved for this comment's gu_id into the input.
                    emotionMainFragment.setNormalText(caogaoText);
                }
            }


        });
        //评论长按
        message_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Highlights the row while the copy pop-up is open; onDismiss puts the selector
                // drawable back.
                view.setBackgroundResource(R.color.adapter_selector);
                // Horizontal offset centres the pop-up over the row in dip: a 360 dip row and a 60
                // dip pop-up give (360 - 60) / 2 = 150; the vertical offset is the row height in
                // dip.
                copylistViewPopWindow.showYiPop(view, (DimensionHelper.px2dip(view.getWidth()) - copylistViewPopWindow.getSelYifWidth()) / 2, DimensionHelper.px2dip(view.getHeight()), "复制", new ListViewPopWindow.PopClick1() {

                    @Override
                    public void firstClick() {
                        LogHelper.i("复制");

                        // Copies the raw comment text of the pressed row to the clipboard.
                        ClipBoardHelper.copy(pinLunDetailBeans.get(position).getComment_content());
                    }
                }, new ListViewPopWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        view.setBackgroundResource(R.drawable.adapter_select);
                    }
                });


                // Returning true consumes the long press, so the item click handler does not also
                // fire.
                return true;
            }
        });
    }


    /**
     * Prepares the panel for a reply: stores the flag and target index for the send callback,
     * opens the input bar and hides the bottom bar.
     */
    public void showEditText(boolean isFromAdapter, int position) {
        this.isFromAdapter = isFromAdapter;
        this.isHuiFuFromMes = false;
        position_r = position;
        emotionMainFragment.showLTBar(false);
        ll_layout_bottom.setVisibility(View.GONE);


    }

    /**
     * Decides the bottom bar's visibility: nothing while the panel shows, hidden in the picker
     * modes or with hideBottomView, otherwise shown, and outside picker modes the panel is also
     * asked to hide.
     */
    public void checkVisibleGo() {
        if (emotionMainFragment.isShow()) return;
        if (sendMessage == true || choeseJianli == true) {
            ll_layout_bottom.setVisibility(View.GONE);
        } else {
            if (hideBottomView) {
                ll_layout_bottom.setVisibility(View.GONE);
            } else
                ll_layout_bottom.setVisibility(View.VISIBLE);

            // Any exception from hide is ignored.
            try {
                emotionMainFragment.hide(true);
            } catch (Exception ignored) {

            }
        }

    }

    @OnClick(R.id.zp_company)
    void zp_company_detail() {

        Intent intent2 = new Intent(ZhaoPinDetailActivity_W.this,
                CompanyDetailActivity.class);
        // Passes the whole posting response; it is null until getData has succeeded.
        intent2.putExtra("companydata", mResponse);
        intent2.putExtra("from_userid", resume_user_id);
        intent2.putExtra("user_name", user_name);
        startActivity(intent2);
    }

    @OnClick({R.id.zp_jobaddress, R.id.rl_man_info})
    void work_address() {
        if (H_Util.isLoginWithJump(this)) {
            Intent intent = new Intent(this,
                    MianShiMapActivity.class);

            // Builds the map page address from the coordinates saved by toSetData and the Base64
            // of the shown company and address text.
            String url = Contentbean.File_URL_ + "/webMobile/November/show_GDmap.aspx?lon=" + longitude + "&lat=" + latitude + "&com=" + H_Util.Base64Encode(zp_company.getText().toString().trim()) + "&address=" + H_Util.Base64Encode(zp_jobaddress.getText().toString().trim());

            intent.putExtra("url", url);
            intent.putExtra("need_prase", true);
            intent.putExtra("from_id", resume_user_id);
            startActivity(intent);
        }
    }

    @OnClick(R.id.zp_manager)
    void zp_personal_detail() {
        if (H_Util.isLoginWithJump(this)) {
            // 好友资料
            Intent intent_zl = new Intent(this, HaoYouZiLiaoActivity_fj.class);
            // resume_user_id must parse as an int and qiuZhiListBean must be non-null for these
            // lines to complete.
            intent_zl.putExtra("user_id", "" + Integer.parseInt(resume_user_id));
            intent_zl.putExtra("nick_name", "" + qiuZhiListBean.getNick_name());
            intent_zl.putExtra("company", "" + qiuZhiListBean.getCompany());
            intent_zl.putExtra("position", "" + qiuZhiListBean.getPosition());
            intent_zl.putExtra("avatar", "" + qiuZhiListBean.getUserAvatar());
            startActivity(intent_zl);
        }
    }

    @OnClick({R.id.iv_jubao, R.id.min})
    void juBao() {
        if (H_Util.isLoginWithJump(this)) {
            // Reports this posting with type 2; the share sheet's report action uses type 4.
            H_Util.gotoJuBao_GZQ(this, 2, job_id);
        }

    }

    @OnClick(R.id.iv_back)
    void back() {
        onBackPressed();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {


            // Opens a message thread with the poster once H_Util.checkWanShanZiLiao passes and the
            // posting has not been found deleted.
            case R.id.rl_baoming:// 报名
                if (H_Util.checkWanShanZiLiao(this)) {
                    if (qiuZhiListBean == null) {
                        ToastHelper.show("该内容已被删除");
                        return;
                    }
                    H_Util.goToMessageActivity(this, resume_user_id);
                }
                break;
            // Three views share this case: each opens the comment input through pinlun.
            case R.id.rl_fenxiang:
            case R.id.zp_xiepinglun_iv:
            case R.id.zp_xiepinglun_tv:

                if (H_Util.checkWanShanZiLiao(this)) {
                    pinlun();
                    break;
                }
                break;
            case R.id.rl_more_zp:
                if (H_Util.isLoginWithJump(this)) {
                    // In picker modes this button confirms the choice and closes with RESULT_OK,
                    // before the null check on the bean.
                    if (sendMessage || choeseJianli) {
                        setResult(RESULT_OK);
                        finish();
                        return;
                    }
                    if (qiuZhiListBean == null) {
                        ToastHelper.show("该内容已被删除");
                        return;
                    }
                    // fromType "1" also just returns RESULT_OK to the caller.
                    if (fromType.equals("1")) {
                        setResult(RESULT_OK);
                        finish();
                        return;
                    }
                    fenXiangBottomView.setUserId(qiuZhiListBean.getUser_id());
                    // Opens the share sheet for this posting; is_show must parse as an int, and
                    // the same value is passed into the share data.
                    fenXiangBottomView.showThisView(qiuZhiListBean.getEnterprise_name(), FX_TongYong_Bean.getFX_Bean_ZP_Single(qiuZhiListBean.getUser_id(), job_id, "招聘：" + qiuZhiListBean.getJobPositon(), qiuZhiListBean.getEnterprise_name(), qiuZhiListBean.getLogo(), qiuZhiListBean.getCompanyInfo(), Integer.parseInt(qiuZhiListBean.getIs_show())), new FenXiangBottomView.JBSC() {

                        @Override
                        public void sendJuBao() {
                            LogHelper.i("举报");
                            H_Util.gotoJuBao_GZQ(ZhaoPinDetailActivity_W.this, 4, job_id);
                        }

                        @Override
                        public void sendShouCang() {

                            // A positive is_show blocks collecting, as does an earlier collect
                            // recorded in is_shoucang_ed.
                            if (Integer.parseInt(qiuZhiListBean.getIs_show()) > 0) {
                                ToastHelper.show("发布者已设置权限，无法收藏");
                                return;
                            }
                            if (is_shoucang_ed) {
                                ToastHelper.show("已收藏");
                                return;
                            }

                            H_Util.gotoShouCang(ZhaoPinDetailActivity_W.this, H_FX_SC_Util.getGZQSC_ZP_Single_XYZP(qiuZhiListBean));

                        }
                    });
                }
                break;

            case R.id.rl_shenqing:// 申请
                if (H_Util.checkWanShanZiLiao(this)) {
                    if (qiuZhiListBean == null) {
                        ToastHelper.show("该内容已被删除");
                        return;
                    }

                    // Skips the request while ToastUtils.isShow() returns true, so repeated taps
                    // during a toast send nothing.
                    if (ToastUtils.isShow())
                        return;
                    // The reply decides whether this marks or clears interest; see
                    // requestJobPraise.
                    requestJobPraise();

                }
                break;
            case R.id.zp_phone_iv:// 电话
                if (H_Util.isLoginWithJump(this)) {
                    showCallDialog();
                }
                break;

            case R.id.zp_shezhi:
                // Opens the owner's settings with type 2; its result comes back as request code
                // 10010 in onActivityResult.
                Intent chakan = new Intent(this, GR_ChaKan_CZ_Y.class);
                chakan.putExtra("type", 2);
                chakan.putExtra("game_id", job_id);
                chakan.putExtra("user_id", resume_user_id);
                startActivityForResult(chakan, 10010);
                break;
            default:
                break;
        }
    }

    private NoVipPopupWindow noVipPopupWindow;


    /**
     * Sends the interest request for job_id with "1"; is_state in the reply picks the outcome: 0
     * or 2 show a network-error toast, 1 marks interest, 3 clears it, and any other value does
     * nothing.
     */
    private void requestJobPraise() {

        FenvoLixRequest.getInstance().requestJobWanted(job_id, "1", new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    switch (jsonObject.getInt("is_state")) {
                        case 0:
                        case 2:
                            ToastUtils.showNomralToast(ZhaoPinDetailActivity_W.this, "网络异常");
                            break;
                        case 1:
                            // Marks interest, sends push type "90" to the poster, shows the
                            // highlighted icon and, unless dontUpdate, broadcasts the new state
                            // with this item's position.
                            is_praise = 1;
                            ThridSocketManager.getInstance().sendIOSPush(false, "90", H_Util.getUserId(), H_Util.getNickName(), qiuZhiListBean.getUser_id(), "招聘：" + qiuZhiListBean.getJobPositon(), "");

                            ToastUtils.showImageAndTextToast(ZhaoPinDetailActivity_W.this, "感兴趣", R.drawable.bc_ganxingqu_pre);
                            iv_liaoliao.setBackgroundResource(R.drawable.bc_ganxingquhong);
                            if (!dontUpdate) {
                                Intent intent = new Intent("com.fenvolix.broadcast.ACTION_ZHAOPIN_PRISE_CHANGE");
                                intent.putExtra("is_prise", is_praise);
                                intent.putExtra("position", position);
                                LocalBroadcastManager.getInstance(ZhaoPinDetailActivity_W.this).sendBroadcast(intent);
                            }
                            break;


                        // Same steps for clearing interest, with push type "98" and the plain
                        // icon.
                        case 3:
                            is_praise = 0;
                            ThridSocketManager.getInstance().sendIOSPush(false, "98", H_Util.getUserId(), H_Util.getNickName(), qiuZhiListBean.getUser_id(), "招聘：" + qiuZhiListBean.getJobPositon(), "");

                            ToastUtils.showImageAndTextToast(ZhaoPinDetailActivity_W.this, "已取消", R.drawable.bc_ganxingqu_quxiao);
                            iv_liaoliao.setBackgroundResource(R.drawable.bc_ganxingqu);
                            if (!dontUpdate) {
                                Intent intent = new Intent("com.fenvolix.broadcast.ACTION_ZHAOPIN_PRISE_CHANGE");
                                intent.putExtra("is_prise", is_praise);
                                intent.putExtra("position", position);
                                LocalBroadcastManager.getInstance(ZhaoPinDetailActivity_W.this).sendBroadcast(intent);
                            }
                            break;


                        default:
                            break;
                    }
                } catch (JSONException e) {
                    // A reply without an integer is_state is only logged.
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

    public void initAlertDialog() {
        noteAlertDialog = new MyAlertDialog(this,
                new MyAlertDialog.MyClickLinstener() {

                    @Override
                    public void onClick(View v) {
                        // Every button tag only dismisses this dialog.
                        if ((Integer) v.getTag() == 0) {
                            noteAlertDialog.dismiss();
                        } else if ((Integer) v.getTag() == 1) {
                            noteAlertDialog.dismiss();
                        } else if ((Integer) v.getTag() == 2) {
                            noteAlertDialog.dismiss();
                        }
                    }
                });

        callDialog = new MyAlertDialog(this, new MyAlertDialog.MyClickLinstener() {

            @Override
            public void onClick(View view) {
                // Tag 0 dismisses and dials the text currently in zp_phone; tag 1 only dismisses.
                if ((Integer) view.getTag() == 0) {
                    callDialog.dismiss();
                    CTools.startCallPhone(ZhaoPinDetailActivity_W.this, zp_phone.getText().toString().trim());
                } else if ((Integer) view.getTag() == 1) {
                    callDialog.dismiss();
                }
            }
        });
    }

    /**
     * Built on first use and reused afterwards.
     */
    private void initDialogForsQ() {
        if (normalAlertDialog == null) {
            normalAlertDialog = new MyAlertDialog(this,
                    new MyAlertDialog.MyClickLinstener() {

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

    public void showCallDialog() {

        // When zp_phone's text equals this fixed string, only a toast is shown and no dialog
        // opens.
        if (zp_phone.getText().toString().trim().equals("联系电话 : 暂无")) {
            ToastHelper.show("该企业暂时没有上传联系号码");
            return;
        }
        callDialog.setButtonSureName("拨打");
        // The title shows the number that tag 0 will dial.
        callDialog.setTitle("确认拨打" + zp_phone.getText().toString().trim() + "？");
        callDialog.show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Marks later resumes as returns to an existing instance.
        isRestart = true;
    }


    @Override
    protected void onResume() {
        super.onResume();


        // Only while isRestart is false: hide the panel and re-check the bottom bar.
        if (!isRestart) {
            if (emotionMainFragment != null) {
                emotionMainFragment.hide(true);
            }
        }

        if (!isRestart) {
            if (ll_layout_bottom != null) {
                checkVisibleGo();
            }
        }

        // Closes any open share sheet and stops progress shown through ProgressUtil.
        if (fenXiangBottomView != null) {
            fenXiangBottomView.hideFxBottom();
        }
        ProgressUtil.stopProgressBar();
        // Refreshes qiuZhiListBean on every resume, not only the first.
        getDataForZp();
    }

    /**
     * Rebuilds qiuZhiListBean and updates resume_user_id and user_name from the detail response.
     */
    private void getDataForZp() {
        FenvoLixRequest.getInstance().getZhaoPinDetail(job_id, new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");
                    // Status "2" keeps the previous bean, which may be the intent's bean or null.
                    if ("2".equals(status)) {
                        return;
                    }
                    // A new bean replaces the old one; keys missing from the JSON become empty
                    // strings through optString, and txtcontent is Base64-decoded.
                    qiuZhiListBean = new QiuZhiListBean();
                    qiuZhiListBean.setId(job_id);
                    // The server's poster id replaces the one from the intent, and later requests
                    // and pushes use it.
                    resume_user_id = jsonObject.optString("from_user_id");
                    qiuZhiListBean.setUser_id(resume_user_id);
                    qiuZhiListBean.setEp_id("");
                    qiuZhiListBean.setEnterprise_name(jsonObject.optString("enterprise_name"));
                    qiuZhiListBean.setLogo(jsonObject.optString("jobPhoto"));
                    qiuZhiListBean.setUpdate_Time("");
                    qiuZhiListBean.setJobPositon(jsonObject.optString("jobPositon"));
                    qiuZhiListBean.setUser_name(jsonObject.optString("user_name"));
                    qiuZhiListBean.setEnterprise_scale(jsonObject.optString("enterprise_scale"));
                    qiuZhiListBean.setEp_Industry(jsonObject.optString("dataIndustry"));
                    qiuZhiListBean.setEnterprise_properties(jsonObject.optString("enterprise_properties"));
                    qiuZhiListBean.setEnterprise_address(jsonObject.optString("enterprise_address"));
                    qiuZhiListBean.setTxtcontent(H_Util.Base64Decode(jsonObject.optString("txtcontent")));
                    qiuZhiListBean.setIs_show(jsonObject.optString("is_show"));
                    qiuZhiListBean.setCompany(jsonObject.optString("company"));
                    qiuZhiListBean.setPosition(jsonObject.optString("position"));
                    qiuZhiListBean.setUserAvatar(jsonObject.optString("avatar"));
                    // Falls back to the bean's user_name when nick_name is absent; the field
                    // user_name is only filled when still empty.
                    String nick_name = jsonObject.optString("nick_name", qiuZhiListBean.getUser_name());
                    if (user_name.isEmpty()) {
                        user_name = nick_name;
                    }
                    qiuZhiListBean.setNick_name(nick_name);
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

    /**
     * Loads the posting: an empty body switches to the deleted view, anything else fills the page
     * and starts the comment load.
     */
    private void getData() {
        FenvoLixRequest.getInstance().getZhaoPinCaogaoData(job_id, new HttpBack() {
            @Override
            public void success(String response) {
                // Empty body: the content is swapped for a web page, the more button and bottom
                // bar are hidden, and isDeleted makes onBackPressed report removal.
                if (response.isEmpty()) {
                    mwebView.setVisibility(View.VISIBLE);
                    scro_content.setVisibility(View.GONE);
                    rl_more_zp.setVisibility(View.GONE);
                    ll_layout_bottom.setVisibility(View.GONE);
                    mwebView.loadUrl(Contentbean.File_URL
                            + "/webMobile/November/del.aspx");
                    isDeleted = true;
                } else {
                    try {
                        // Kept first so the company page can use it even if filling fails below.
                        mResponse = response;
                        // Comments are requested before the page is filled, so a JSONException
                        // from toSetData still leaves the comment request running while
                        // scro_content stays invisible.
                        getPinlun();
                        toSetData(response);

                        // Reached only when toSetData returns without throwing.
                        scro_content.setVisibility(View.VISIBLE);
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
                // Both this request and getPinlun hide the progress bar when they finish;
                // whichever ends first hides it.
                hideRefreshAnimation();//停止刷新数据
            }
        });
    }


    /**
     * Fills the header fields from the posting JSON; getJSONArray("photoList") and
     * getInt("is_praise") throw when those keys are missing, and getData catches the exception.
     */
    private void toSetData(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        String thumb_path = "";
        // Logo is the first non-empty thumb_path: ["", "a.jpg", "b.jpg"] gives "a.jpg"; an empty
        // or all-empty list gives the default image.
        JSONArray photoList = jsonObject.getJSONArray("photoList");
        for (int i = 0; i < photoList.length(); i++) {
            JSONObject jsonObject1 = photoList.getJSONObject(i);
            thumb_path = jsonObject1.optString("thumb_path");
            if (!thumb_path.isEmpty()) {
                break;
            }
        }
        if (thumb_path.isEmpty()) {
            iv_logo.setImageResource(R.drawable.temp_normal);
        } else if (thumb_path.contains(Contentbean.File_URL) || thumb_path.startsWith("http://") || thumb_path.startsWith("https://") || thumb_path.contains("/upload/")) {
            ImageUtil.showAvataImage(thumb_path, iv_logo);
        } else {
            // Sizes are 0 before layout, so 92 is used for each side that is still 0.
            int w = iv_logo.getWidth();
            int h = iv_logo.getHeight();
            if (w == 0)
                w = 92;
            if (h == 0)
                h = 92;
            iv_logo.setImageBitmap(CTools.getRoundedCornerBitmap(CTools
                    .getImageThumbnail(thumb_path, w, h)));
        }
        String user_avatar = jsonObject.optString("user_avatar");
        if (user_avatar.isEmpty()) {
            iv_logo_fabu.setImageResource(R.drawable.temp_normal);
        } else if (user_avatar.contains(Contentbean.File_URL) || user_avatar.startsWith("http://") || user_avatar.contains("/upload/")) {
            ImageUtil.showAvataImage(user_avatar, iv_logo_fabu);
        } else {
            // The thumbnail size here is also taken from iv_logo, with the same 92 fallback.
            int w = iv_logo.getWidth();
            int h = iv_logo.getHeight();
            if (w == 0)
                w = 92;
            if (h == 0)
                h = 92;
            iv_logo_fabu.setImageBitmap(CTools.getRoundedCornerBitmap(CTools
                    .getImageThumbnail(user_avatar, w, h)));
        }
        zp_job.setText("招聘 : " + jsonObject.optString("jobPositon"));
        // Each optional requirement row below is hidden when its field is empty and shown with a
        // label otherwise.
        if (!jsonObject.optString("workTime").isEmpty()) {
            zp_jingyan.setVisibility(View.VISIBLE);
            zp_jingyan.setText("工作经验 : " + jsonObject.optString("workTime"));
        } else {
            zp_jingyan.setVisibility(View.GONE);
        }
        if (jsonObject.optString("education").isEmpty()) {
            zp_xueli.setVisibility(View.GONE);
        } else {
            zp_xueli.setVisibility(View.VISIBLE);
            zp_xueli.setText("学历要求 : " + jsonObject.optString("education"));
        }

        if (jsonObject.optString("sex").isEmpty()) {
            zp_sex.setVisibility(View.GONE);

        } else {
            zp_sex.setVisibility(View.VISIBLE);
            zp_sex.setText("性别要求 : " + jsonObject.optString("sex"));
        }
        if (jsonObject.optString("age").isEmpty()) {
            zp_year.setVisibility(View.GONE);

        } else {
            zp_year.setVisibility(View.VISIBLE);
            zp_year.setText("年龄要求 : " + jsonObject.optString("age"));
        }
        // Headcount row is always shown, even when the field is empty.
        zp_num.setText("招聘人数 : " + jsonObject.optString("invitenumbe"));
        // Benefits "a/b/c" become "a  b  c", joined with two spaces and no trailing gap; with no
        // epRange the row is hidden and its divider made invisible, keeping its space.
        if ((!jsonObject.optString("epRange").isEmpty())) {
            String[] split1 = jsonObject.optString("epRange").split("/");
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < split1.length; i++) {
                if (i == split1.length - 1) {
                    sb.append(split1[i]);
                } else {
                    sb.append(split1[i] + "  ");
                }
            }
            zp_fuli.setVisibility(View.VISIBLE);
            zp_fuli_line.setVisibility(View.VISIBLE);
            zp_fuli.setText(sb);
        } else {
            zp_fuli.setVisibility(View.GONE);
            zp_fuli_line.setVisibility(View.INVISIBLE);
        }

        zp_company.setText(jsonObject.optString("enterprise_name"));
        // Joined as "properties | scale | industry"; missing parts leave empty slots between the
        // bars.
        zp_info.setText(jsonObject.optString("enterprise_properties") + " | "
                + jsonObject.optString("enterprise_scale") + " | "
                + jsonObject.optString("dataIndustry"));
        // workAddress and workAdS are joined with no separator.
        zp_jobaddress.setText("工作地点 : " + jsonObject.optString("workAddress")
                + jsonObject.optString("workAdS"));

        zp_manager.setText("联 系 人   : "
                + jsonObject.optString("enterprise_personName"));

        // The phone row and divider are hidden in both branches; the number text is set only when
        // Tel is non-empty and is_show is "0".
        if (!jsonObject.optString("Tel").isEmpty() && jsonObject.optString("is_show").equals("0")) {
            zp_phone_rl.setVisibility(View.GONE);
            zp_phone_line.setVisibility(View.GONE);
            zp_phone.setText("联系电话 : " + jsonObject.optString("Tel"));
        } else {
            zp_phone_rl.setVisibility(View.GONE);
            zp_phone_line.setVisibility(View.GONE);
        }

        zp_name_fabu.setText(jsonObject.optString("user_name"));
        zp_fabu_info.setText(jsonObject.optString("user_company") + " | " + jsonObject.optString("user_Positon"));
        // Requirements are Base64-decoded; an empty result hides the title, marker, divider and
        // expandable text together.
        if (H_Util.Base64Decode(jsonObject.optString("Require")).isEmpty()) {
            zp_renzhiyq_tv.setVisibility(View.GONE);
            zp_renzhiyq_v.setVisibility(View.GONE);
            zp_renzhiyq_line.setVisibility(View.GONE);
            expand_tv_renzhiyaoqiu.setVisibility(View.GONE);
        } else {
            zp_renzhiyq_tv.setVisibility(View.VISIBLE);
            zp_renzhiyq_v.setVisibility(View.VISIBLE);
            zp_renzhiyq_line.setVisibility(View.VISIBLE);
            expand_tv_renzhiyaoqiu.setVisibility(View.VISIBLE);
            expand_tv_renzhiyaoqiu.setText(H_Util.Base64Decode(jsonObject
                    .optString("Require")));
        }
        // Kept as strings for the map page address built in work_address.
        longitude = jsonObject.optString("longitude");
        latitude = jsonObject.optString("latitude");

        // The shown salary is always wrapped in 【】 after the branch below normalises it.
        String salary = jsonObject.optString("salary");
        String mySalary = "";
        // A range "3000-5000" is split on "-", each side loses anything from "元" on, and each
        // number goes through H_Util.numberStringConvertToKiloString, giving "【start-end】".
        if (salary.contains("-")) {
            String[] split = salary.split("-");
            String start = H_Util.numberStringConvertToKiloString(split[0].split("元")[0]);
            String end = H_Util.numberStringConvertToKiloString(split[1].split("元")[0]);
            mySalary = "【" + start + "-" + end + "】";
        } else if (salary.equals("面议")) {
            mySalary = "【" + salary + "】";
        } else if (salary.equals("不限")) {
            mySalary = "【" + salary + "】";
        } else if (salary.contains("元")) {

            // With limit 2, "3000元以上" splits into "3000" and "以上", so the number is converted and
            // the suffix kept after it.
            String[] split = salary.split("元", 2);

            String s = H_Util.numberStringConvertToKiloString(split[0]);

            mySalary = "【" + s + split[1] + "】";

        } else if (salary.toLowerCase().contains("k")) {
            // Values already containing k or K are kept unchanged.
            mySalary = "【" + salary + "】";

        } else {
            // lookingAt anchors the digit pattern at the start: in "8000以上" the group is "8000",
            // and String.replace swaps every occurrence of it for the converted form.
            Pattern pattern = Pattern.compile("[0-9]*");
            Matcher isNume = pattern.matcher(salary);
            if (isNume.lookingAt()) {
                String result = salary.replace(isNume.group(), H_Util.numberStringConvertToKiloString(isNume.group()));
                mySalary = "【" + result + "】";

            } else {

                mySalary = "【" + salary + "】";

            }
        }

        zp_salary.setText(mySalary);
        // Read last, after every other field has been set; getInt throws if the key is missing.
        is_praise = jsonObject.getInt("is_praise");
        if (is_praise == 1) {
            iv_liaoliao.setBackgroundResource(R.drawable.bc_ganxingquhong);
        } else {
            iv_liaoliao.setBackgroundResource(R.drawable.bc_ganxingqu);
        }

    }

    /**
     * Reloads the comments for type 2 and job_id, rebuilds pinLunDetailBeans as server comments
     * followed by any still-pending local ones, and installs a new MyAdapter.
     */
    private void getPinlun() {


        FenvoLixRequest.getInstance().getChaKanPingLunData(2, job_id, -1, new HttpBack() {
            @Override
            public void success(String response) {
                // temps may be null or empty; both leave only pending comments in the list.
                ArrayList<PinLunDetailBean> temps = PinLunDetailBean.newInstance(response);

                List<PinLunDetailBean> loaclDiscuss = new ArrayList<>();

                // Same key that savePinLun, clearPinLun and deletePinLunThread use for this job.
                String huati_id = "2_" + job_id;
                if (CTools.qzzpPinLun.containsKey(huati_id)) {
                    Map<String, JSONObject> curHuaTiPLMap = CTools.qzzpPinLun.get(huati_id);
                    Iterator iter_1 = curHuaTiPLMap.entrySet().iterator();
                    while (iter_1.hasNext()) {
                        Map.Entry entry_1 = (Map.Entry) iter_1.next();
                        JSONObject json = (JSONObject) entry_1.getValue();
                        try {
                            PinLunDetailBean discussUserBean = new PinLunDetailBean();
                            discussUserBean.setComment_id(json.optString("gu_id"));
                            discussUserBean.setGu_id(json.optString("gu_id"));
                            // Pending entries are shown as written by the current user, with that
                            // user's profile data and the fixed time "1分钟前".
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

                // Cleared before refilling so a reload never duplicates rows.
                pinLunDetailBeans.clear();
                if (temps != null && temps.size() > 0) {
                    pinLunDetailBeans.addAll(temps);
                }
                if (loaclDiscuss.size() > 0) {
                    pinLunDetailBeans.addAll(loaclDiscuss);
                }
                // Count covers both server and pending comments.
                pinglunNum = pinLunDetailBeans.size();
                zp_pinglun_num.setText("职位评论( " + pinglunNum + " )");
                // plAdapter is created only here, so refreshPinLun and deletePinLunThread rely on
                // this callback having run.
                plAdapter = new MyAdapter();
                message_list.setAdapter(plAdapter);
            }

            @Override
            public void failed(String response) {

            }

            @Override
            public void finish() {
                hideRefreshAnimation();//停止刷新数据
            }
        });

    }

    /**
     * Adapter over pinLunDetailBeans; item ids are the positions.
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

            // Rows are recycled, with the ViewHolder kept as the row's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(ZhaoPinDetailActivity_W.this).inflate(R.layout.item_detail_zp_comment, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_name.setText(pinLunDetailBean.getUser_name());
            holder.tv_zhiwei.setText(pinLunDetailBean.getPosition().trim());
            holder.tv_gongsi.setText(pinLunDetailBean.getCompany().trim());
            holder.tv_shijian.setText(pinLunDetailBean.getAdd_time());
            ImageUtil.showAvataImage(pinLunDetailBean.getAvatar(), holder.iv_touxiang);
            String fuifu_username = pinLunDetailBean.getTo_user_name();
            String fuifu_userid = pinLunDetailBean.getTo_user_id();
            String huifu_name = pinLunDetailBean.getTo_nick_name();

            // A row counts as a reply when to_user_name is non-empty; the label then shows
            // to_nick_name.
            if (!(fuifu_username == null || fuifu_username.isEmpty())) {
                holder.ll_huifu_name.setVisibility(View.VISIBLE);
                holder.tv_huifu_name.setText(String.format(" %s：", huifu_name));
            } else {
                holder.ll_huifu_name.setVisibility(View.GONE);
            }
            SpannableString ss = null;

            // 如果回复了别人 变色

            if (!(fuifu_username == null || fuifu_username.isEmpty())) {

                // Emoji codes in the text become images through Emoparser at scale 0.45f.
                ss = Emoparser.getInstance(ZhaoPinDetailActivity_W.this).emoCharsequence("回复 " + huifu_name + " : " + pinLunDetailBean.getComment_content().trim(), 0.45f);

                // Colours only the name after the prefix: for name "Li" the span runs from 3, the
                // length of "回复 ", to 5.
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")), "回复 ".length(), ("回复 " + huifu_name).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ss = Emoparser.getInstance(ZhaoPinDetailActivity_W.this).emoCharsequence(pinLunDetailBean.getComment_content().trim(), 0.45f);
            }

            holder.tv_pinglun.setText(ss);
            // On reply rows the reply label opens the replied user's profile after the login
            // check.
            if (!(fuifu_username == null || fuifu_username.isEmpty())) {
                holder.ll_huifu_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (H_Util.isLoginWithJump(ZhaoPinDetailActivity_W.this)) {

                            Intent intent = new Intent(ZhaoPinDetailActivity_W.this, HaoYouZiLiaoActivity.class);
                            intent.putExtra("user_id", fuifu_userid);
                            intent.putExtra("user_name", fuifu_username);
                            startActivity(intent);
                            return;

                        }
                    }
                });
            }

            // Name and avatar both open the author's profile after the login check.
            holder.tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (H_Util.isLoginWithJump(ZhaoPinDetailActivity_W.this)) {
                        Intent intent = new Intent(ZhaoPinDetailActivity_W.this, HaoYouZiLiaoActivity.class);
                        intent.putExtra("user_id", pinLunDetailBean.getCreated_user_id());
                        intent.putExtra("user_name", pinLunDetailBean.getUsername());
                        startActivity(intent);
                        return;
                    }

                }
            });

            holder.iv_touxiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (H_Util.isLoginWithJump(ZhaoPinDetailActivity_W.this)) {

                        Intent intent = new Intent(ZhaoPinDetailActivity_W.this, HaoYouZiLiaoActivity.class);
                        intent.putExtra("user_id", pinLunDetailBean.getCreated_user_id());
                        intent.putExtra("user_name", pinLunDetailBean.getUsername());
                        startActivity(intent);
                        return;
                    }

                }
            });
            return convertView;
        }

        /**
         * Holds the row views, bound by ButterKnife in the constructor.
         */
        class ViewHolder {
            @BindView(R.id.iv_touxiang)
            ImageView iv_touxiang;
            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.tv_shijian)
            TextView tv_shijian;
            @BindView(R.id.tv_zhiwei)
            TextView tv_zhiwei;

            @BindView(R.id.tv_gongsi)
            TextView tv_gongsi;
            @BindView(R.id.tv_comment_detail_)
            TextView tv_comment_detail_;
            @BindView(R.id.tv_pinglun)
            TextView tv_pinglun;
            @BindView(R.id.ll_huifu_name)
            LinearLayout ll_huifu_name;
            @BindView(R.id.tv_huifu_name)
            TextView tv_huifu_name;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, and super.onActivityResult is called only inside
        // this branch.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10010:
                    if (data != null) {
                        // From the settings screen: needGengxin reloads the page and sets H_Util's
                        // refresh flag; otherwise a "delete" state returns this item's position
                        // and closes.
                        boolean needGengxin = data.getExtras().getBoolean("needGengxin", false);
                        if (needGengxin) {
                            initData();
                            H_Util.set_is_ms_onresume_refresh();
                        } else {
                            String state = data.getExtras().getString("state");
                            if (state.equals("delete")) {// 删除

                                Intent intent_delete = new Intent();
                                intent_delete.putExtra("id", position);
                                setResult(RESULT_OK, intent_delete);
                                finish();
                            }
                        }
                    }
                    break;
                // Request code 12399 shows a fixed notice 150 ms later in a dialog with only the
                // middle button.
                case 12399:
                    String title_sq_0 = "亲，你的求职申请已投递给招聘单位，请耐心等待招聘方的回复。如急需求职，请主动和对方建立联系，如果想长期关注招聘方，可主动加对方为好友，以便后续联系方便。网络求职需谨慎，谨防招聘骗局，如发现违法招聘，请及时报警和举报！非常感谢你对我们的信任，我们会用心做好我们的服务，谢谢！";
                    final String title_1 = title_sq_0;

                    mHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            initDialogForsQ();
                            normalAlertDialog.setTitle(title_1);
                            normalAlertDialog.setButtonSureVisable(false);
                            normalAlertDialog.setButtonCancleVisable(false);
                            normalAlertDialog.setButtonMIDVisable(true);
                            normalAlertDialog.setBtuttonMidName("好的");
                            normalAlertDialog.show();
                        }
                    }, 150);

                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Opens the input for a top-level comment 100 ms later: hides the bottom bar, shows the
     * panel's bar and sets the hint.
     */
    private void pinlun() {
        if (!H_Util.checkWanShanZiLiao(this)) {
            return;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ll_layout_bottom.setVisibility(View.GONE);

                emotionMainFragment.showLTBar(false);
                emotionMainFragment.setHintText("说点什么...");
            }
        }, 100);
    }

    /**
     * 初始化表情面板
     */
    public void initEmoPannel() {
        // The bundle flag key is passed to the panel as written.
        Bundle bundle = new Bundle();
        bundle.putInt("hide bar's editText and btn", 1);

        emotionMainFragment = EmotionMainFragment
                .newInstance(EmotionMainFragment.class, bundle);
        // Binds the panel to the rl_touch view.
        emotionMainFragment.bindToContentView(findViewById(R.id.rl_touch));
        emotionMainFragment.setBack(clickBack);

        emotionMainFragment.setHintCGText("说点什么吧...");
        emotionMainFragment.setEditTextSize(300);

        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        // Placed in its container under ZHAOPINFRAGMENTEMOPANEL; since onBackPressed here finishes
        // without calling super, the back key does not pop this back-stack entry.
        transaction.replace(R.id.fl_emotionview_main_zhaopin,
                emotionMainFragment, ZHAOPINFRAGMENTEMOPANEL);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * 发表评论
     */
    private void sendPinLun(final String ss) {
        // Local id that names the comment in the list, in the pending map and in the request's
        // gu_id field.
        final String gu_id = CTools.getLocalUID();
        // Shown and saved as pending before the request, so the comment appears at once and, if
        // the post fails, stays pending for the next load.
        refreshPinLun(gu_id, ss, "", "", "");
        savePinLun(job_id, gu_id, ss, "", "", "");
        // The HTTP post is started from a ThreadPool thread.
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                sendPinLunThread(ss, gu_id);
            }
        });

    }

    private void sendPinLunThread(final String ss, final String gu_id) {

        // Top-level comment: the reply fields are empty, and credentials come from H_Util.
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "personal_info.ashx");
        params.addBodyParameter("action", "AddCommentForJob");
        params.addBodyParameter("job_id", "" + job_id);
        params.addBodyParameter("Replay_commentID", "");
        params.addBodyParameter("replay_user_id", "");
        params.addBodyParameter("commentContent", "" + ss);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("gu_id", gu_id);

        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                try {

                    // On success the pending entry is removed and this job's remaining pending set
                    // saved again.
                    clearPinLun(job_id, gu_id);
                    CTools.saveQZZPPinLun(CTools.qzzppluToJson(2, job_id));
                    // Notifies the poster, then sends push type "92" with "5".
                    MessageSorketManager.getInstance().sendNewM(resume_user_id);
                    ThridSocketManager.getInstance().sendIOSPush(false, "92", H_Util.getUserId(), H_Util.getNickName(), resume_user_id, "5", "");
                    // The scroll is posted to mHandler's thread.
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
            public void onFail(String response) {
                // On failure the panel is closed and the bottom bar re-evaluated; the pending
                // entry remains.
                emotionMainFragment.hide(true);
                checkVisibleGo();

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Posts a scroll that aligns inner's bottom with scroll's bottom: inner 2400 px tall in an
     * 1800 px scroll gives 600; a shorter inner gives 0.
     */
    public static void scrollToBottom(final View scroll, final View inner) {

        Handler mHandler = new Handler();

        mHandler.post(new Runnable() {

            public void run() {

                if (scroll == null || inner == null) {
                    return;
                }

                int offset = inner.getMeasuredHeight() - scroll.getHeight();

                if (offset < 0) {
                    offset = 0;
                }

                scroll.scrollTo(0, offset);
            }
        });
    }

    /**
     * Reply to the comment at position: reads its id, author and names before refreshPinLun
     * appends the new row, shows and saves the reply as pending, then posts from a ThreadPool
     * thread.
     */
    private void _sendPinLun(final String replayString, final int position, boolean huiFuFromMes) {
        final String comment_id = pinLunDetailBeans.get(position).getComment_id();
        final String createUser_id = pinLunDetailBeans.get(position).getCreated_user_id();
        final String createNick_name = pinLunDetailBeans.get(position).getUser_name();
        final String createUser_name = pinLunDetailBeans.get(position).getUsername();

        final String gu_id = CTools.getLocalUID();

        refreshPinLun(gu_id, replayString, createUser_id, createNick_name, comment_id);
        savePinLun(job_id, gu_id, replayString, createUser_id, createNick_name, comment_id);
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                _sendPinLunThread(replayString, position, huiFuFromMes, gu_id, comment_id, createUser_id);
            }
        });

    }

    /**
     * Same request as sendPinLunThread, with Replay_commentID and replay_user_id filled from the
     * replied comment.
     */
    private void _sendPinLunThread(final String replayString, final int position, boolean huiFuFromMes, final String gu_id, String comment_id, final String createUser_id) {
        String url = "personal_info.ashx";
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + url);
        params.addBodyParameter("commentContent", "" + replayString);
        params.addBodyParameter("Replay_commentID", comment_id);
        params.addBodyParameter("replay_user_id", createUser_id);
        params.addBodyParameter("action", "AddCommentForJob");
        params.addBodyParameter("job_id", "" + job_id);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("gu_id", gu_id);
        NetWorkUtils.post_xutils(params, new ResponseListener() {

            @Override
            public void onSuccess(String response) {
                try {
                    clearPinLun(job_id, gu_id);
                    CTools.saveQZZPPinLun(CTools.qzzppluToJson(2, job_id));

                    // Notifies the replied author and the poster together as one comma-joined
                    // list.
                    MessageSorketManager.getInstance().sendToShareMore(createUser_id + "," + resume_user_id);

                    // The poster gets push "93" only when the sender is neither the poster nor the
                    // replied author and the poster did not write the replied comment.
                    if (!H_Util.getUserId().equals(qiuZhiListBean.getUser_id())) {
                        // 当前评论用户不等于回复用户，并且也不等于发帖人
                        if (!H_Util.getUserId().equals(pinLunDetailBeans.get(position).getCreated_user_id())) {
                            if (!qiuZhiListBean.getUser_id().equals(pinLunDetailBeans.get(position).getCreated_user_id())) {
                                ThridSocketManager.getInstance().sendIOSPush(false, "93", H_Util.getUserId(), H_Util.getNickName(), qiuZhiListBean.getUser_id(), "5", "");
                            }
                        }

                    }
                    // The replied comment's author gets push "93" whatever the checks above
                    // decided.
                    ThridSocketManager.getInstance().sendIOSPush(false, "93", H_Util.getUserId(), H_Util.getNickName(), pinLunDetailBeans.get(position).getCreated_user_id(), "5", "");


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFail(String response) {

            }
        });

    }

    /**
     * Sends the delete for the comment at position from a ThreadPool thread.
     */
    private void deletePinLun(final int position) {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                deletePinLunThread(position);
            }
        });
    }

    // 删除评论
    private void deletePinLunThread(final int position) {
        String requestUrl = Contentbean.API_URL + "personal_info.ashx";
        MyRequestParams params = new MyRequestParams(requestUrl);
        params.addBodyParameter("action", "DelCommentForJob");
        // user_id is the comment's author, which the click handler only offers delete for when it
        // equals the current user.
        params.addBodyParameter("user_id", pinLunDetailBeans.get(position).getCreated_user_id());
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        // An empty comment_id is sent as "0"; gu_id is sent alongside it.
        if (pinLunDetailBeans.get(position).getComment_id().isEmpty()) {
            params.addBodyParameter("comment_id", "0");
        } else {
            params.addBodyParameter("comment_id", pinLunDetailBeans.get(position).getComment_id());
        }
        params.addBodyParameter("gu_id", pinLunDetailBeans.get(position).getGu_id());

        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String state = jsonObject.optString("status");
                    // Only status "1" changes local state; any other reply leaves the list as it
                    // is.
                    if ("1".equals(state)) {
                        String gu_id = pinLunDetailBeans.get(position).getGu_id();
                        // Removes the comment from the pending map and drops the job's map once it
                        // is empty.
                        if (CTools.qzzpPinLun.containsKey("2_" + job_id)) {
                            if (CTools.qzzpPinLun.get("2_" + job_id).containsKey(gu_id)) {
                                CTools.qzzpPinLun.get("2_" + job_id).remove(gu_id);
                                if (CTools.qzzpPinLun.get("2_" + job_id).size() == 0) {
                                    CTools.qzzpPinLun.remove("2_" + job_id);
                                }
                            }
                        }

                        // Notifies the poster and, for a reply, the replied user too.
                        if (!pinLunDetailBeans.get(position).getTo_user_id().isEmpty() && !"".equals(pinLunDetailBeans.get(position).getTo_user_id())) {
                            MessageSorketManager.getInstance().sendToShareMore(resume_user_id + "," + pinLunDetailBeans.get(position).getTo_user_id());
                        } else {
                            MessageSorketManager.getInstance().sendToShareMore(resume_user_id);
                        }

                        // Removes by the index captured at tap time, then lowers the count and
                        // refreshes the list.
                        pinLunDetailBeans.remove(position);
                        pinglunNum--;
                        zp_pinglun_num.setText("职位评论( " + pinglunNum + " )");
                        plAdapter.notifyDataSetChanged();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String response) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Appends a row for the current user's new comment, raises the count and refreshes plAdapter;
     * the row uses gu_id as comment_id, so deleting it sends the local id.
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
        pinlun.setTo_user_name(replay_user_nick);
        pinlun.setTo_user_id(replay_user_id);
        pinLunDetailBeans.add(pinlun);
        pinglunNum++;
        zp_pinglun_num.setText("职位评论( " + pinglunNum + " )");
        plAdapter.notifyDataSetChanged();
        // A top-level comment resets position_r to -1; replies leave it for the send callback.
        if (replay_user_id.isEmpty()) {
            position_r = -1;
        }

        // Posted so the scroll runs after the current message, once the list update is queued.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                scrollTo_bottom();
            }
        });
    }

    /**
     * Records a pending comment as JSON keyed by gu_id under "2_" plus speak_id, a new map being a
     * LinkedHashMap so entries keep their insertion order, then saves the job's pending set
     * through CTools.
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
            jsonObject.put("type", "2");
            if (CTools.qzzpPinLun.containsKey("2_" + speak_id)) {
                Map<String, JSONObject> curHuaTiPLMap = CTools.qzzpPinLun.get("2_" + speak_id);
                curHuaTiPLMap.put(gu_id, jsonObject);
                CTools.qzzpPinLun.remove("2_" + speak_id);
                CTools.qzzpPinLun.put("2_" + speak_id, curHuaTiPLMap);
            } else {
                Map<String, JSONObject> curHuaTiPLMap = new LinkedHashMap<>();
                curHuaTiPLMap.put(gu_id, jsonObject);

                CTools.qzzpPinLun.put("2_" + speak_id, curHuaTiPLMap);
            }
            // Saved on every add so pending comments are stored before the request is sent.
            CTools.saveQZZPPinLun(CTools.qzzppluToJson(2, speak_id));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes one pending comment; the job's key is dropped and put back only if comments remain,
     * so an empty map is never left stored.
     */
    public void clearPinLun(String speak_id, String gu_id) {
        if (CTools.qzzpPinLun.containsKey("2_" + speak_id)) {
            Map<String, JSONObject> curHuaTiPLMap = CTools.qzzpPinLun.get("2_" + speak_id);
            if (curHuaTiPLMap.containsKey(gu_id)) {
                curHuaTiPLMap.remove(gu_id);
            }

            CTools.qzzpPinLun.remove("2_" + speak_id);
            if (curHuaTiPLMap.size() > 0) {
                CTools.qzzpPinLun.put("2_" + speak_id, curHuaTiPLMap);
            }
        }

    }


    /**
     * Scrolls so the content's bottom is visible: 2400 px of content in an 1800 px view gives 600;
     * nothing happens when the content fits.
     */
    private void scrollTo_bottom() {
        if (contentview != null) {

            int off = (scro_content.getMeasuredHeight() - contentview
                    .getHeight());
            if (off > 0) {
                contentview.scrollTo(0, off);
            }
        }
    }


    /**
     * Shows the bar only when it is GONE; INVISIBLE is left as is.
     */
    public void showRefreshAnimation() {

        //开始刷新数据
        if (progressBar.getVisibility() == View.GONE) {

            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the bar only when it is VISIBLE.
     */
    public void hideRefreshAnimation() {

        //停止刷新数据
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the result for the screen that opened this page, then finishes without calling super.
     */
    @Override
    public void onBackPressed() {
        // A deleted posting returns its position and PrisePosition.
        if (isDeleted) {
            Intent intent_delete = new Intent();
            intent_delete.putExtra("id", position);
            intent_delete.putExtra("PrisePosition", PrisePosition);
            setResult(RESULT_OK, intent_delete);
        } else {

            // With no interest and a known PrisePosition only that index is returned; otherwise no
            // result is set before finishing.
            if (is_praise == 0 && PrisePosition != -1) {
                Intent intent_zaip_praise = new Intent();
                intent_zaip_praise.putExtra("PrisePosition", PrisePosition);
                setResult(RESULT_OK, intent_zaip_praise);
            }
        }

        finish();
    }

}
