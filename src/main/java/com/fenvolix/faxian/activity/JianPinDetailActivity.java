package com.fenvolix.faxian.activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.core.widgets.dialogs.GeneralDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivazo.tt.utils.FileUtil;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.JianPinBean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.BottomPopWindow_Er;
import com.fenvolix.app.view.FenXiangBottomView;
import com.fenvolix.app.view.ListViewPopWindow;
import com.fenvolix.app.view.MyGridView;
import com.fenvolix.faxian.adapter.JP_PingLun_Adapter;
import com.fenvolix.faxian.bean.JP_Zan_Beans;
import com.fenvolix.faxian.bean.JianPin_PingLun_Beans;
import com.fenvolix.poster.touchcanvs.utils.SoftKeyBoardListener;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.keyboard.back.KeyBordClickBack;
import com.fenvolix.tools.keyboard.fragment.EmotionMainFragment;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.textview.MTextView;
import java.util.ArrayList;

/**
 * Detail screen for one JianPinBean. It opens either with a full bean passed in the intent, which
 * is shown at once, or with only an id taken from a message, in which case the data is fetched
 * first. Tabs for likes, shares, views and comments each keep their own list and page number.
 */
public class JianPinDetailActivity extends MyBaseFragmentActivity implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener, View.OnClickListener,AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    public JianPinBean netBean;
    ArrayList<String> url_temp = new ArrayList<String>();
    RelativeLayout rl_dddd;
    private Handler hanlder;
    // 当前页面类型
    private int cType = 0;
    private RelativeLayout rl_touch;
    private static final String TAG = "简聘详情页面";
    private RelativeLayout rl_title;
    private RelativeLayout rl_type_normal;
    private RelativeLayout rl_type_normal_fenxiang;
    private TextView tv_pinglun;
    private TextView tv_fenxiang;
    private TextView tv_liulan;
    private TextView tv_zan;
    private RelativeLayout ll_foot;
    private EmotionMainFragment emotionMainFragment;
    private RelativeLayout rl_emotionview_main;
    private InputMethodManager inputMethodManager;
    private boolean isPingLun = false;
    private FenXiangBottomView fenXiangBottomView;
    private FenXiangBottomView fenXiangBottomView_1;
    private TextView tv_username;
    private ImageView iv_touxiang;
    private TextView tv_zhiwei;
    private LinearLayout jp_pinglun_layout;
    private TextView tv_ps_xingbie;
    private LinearLayout jp_fenxiang_layout;
    private TextView tv_ps_name;
    private TextView tv_gongsi;
    private TextView tv_title_0;
    private ImageView jp_pinglun;
    private ImageView jp_fenxiang;
    private ImageView iv_quanxian;
    private TextView tv_time;
    private ImageView iv_tupian_shu;
    private ImageView iv_tupian_heng;
    private TextView tv_title;
    private ImageView iv_touxiang_fenxiang;
    private TextView tv_title_fenxiang;
    private LinearLayout ll_address;
    private View address_below_line;
    private TextView address;
    private MyGridView mgv_tupian;
    private RelativeLayout rel_play;
    private ImageView play_video_icon;
    private ImageView video_image;
    private ImageView touch_friend_item_thumb;
    private ImageView iv_friend_item_thumb;
    private ImageView iv_friend_item_thumb_bf;
    private ProgressBar pb_friend_item_thumb;
    private TextView video_time;
    private ImageView video_paly_fenxiang;
    private ImageView iv_si_yi;
    private ImageView iv_si_er;
    private ImageView iv_si_san;
    private ImageView iv_si_si;
    private ImageView iv_wu;
    private RelativeLayout.LayoutParams linearParams;
    public RelativeLayout rl_quanxian;
    private ListViewPopWindow gzq_listViewPopWindow;
    private BottomPopWindow_Er selectUserPopWindow;
    private MyZanAdapter myZanAdapter;
    private MyFXAdapter myFXAdapter;
    private GeneralDialog mDeleteDialog;
    private RelativeLayout rl_shanchu;
    private MyLLAdapter myLLAdapter;

    private View headView;
    private View footView;
    private RelativeLayout detail_faild;
    private final int R_REFREASH = 0X0331;
    private final int R_LOADMORE = 0X0332;
    private boolean isNeedGetHuiFu = false;
    private boolean isXiaoXi = false;
    private boolean is_shoucang_ed = false;
    private JP_PingLun_Adapter myPLAdapter;
    // 赞数组
    private ArrayList<JP_Zan_Beans> zan_beans = new ArrayList<JP_Zan_Beans>();
    // 分享数组
    private ArrayList<JP_Zan_Beans> fx_beans = new ArrayList<JP_Zan_Beans>();
    // 浏览数组
    private ArrayList<JP_Zan_Beans> ll_beans = new ArrayList<JP_Zan_Beans>();

    // 评论数组
    private ArrayList<JianPin_PingLun_Beans> pl_beans = new ArrayList<JianPin_PingLun_Beans>();

    //评论对象
    JianPin_PingLun_Beans gzqPingLunBeans;

    private PullToRefreshListView lvPTR = null; // 下拉刷新
    private ArrayList<Button> btn_list = new ArrayList<Button>();
    private boolean isCKPL;
    private boolean isCKFX;
    private String fromType = "0";
    private boolean isFirstLoadData = false;
    private boolean isLLDataChanged = false;
    private boolean isPLDataChanged = false;
    private boolean isZanDataChanged = false;
    private boolean isFXDatChanged = false;
    private boolean isFirstLoadLL = false;
    private boolean isFirstLoadPL = false;
    private boolean isFirstLoadZan = false;
    private boolean isFirstLoadFX = false;
    private boolean isFreshLL = false;
    private boolean isFreshPL = false;
    private boolean isFreshZan = false;
    private boolean isFreshFX = false;
    private boolean isDeletePL = false;
    private String userIdFromMes = "";
    private String nickNameFromMes = "";
    private String companyFromMes = "";

    private String gu_id_FromMes = "";
    //职位  来自 消息
    private String positionFromMes = "";
    //头像  来自 消息
    private String avatarFromMes = "";
    private String videourl = "";
    private String vediopath = "";
    private String isNmFromMes = "0";

    private Button radio_zan;
    private Button radio_fenxiang;
    private Button radio_liulan;
    private Button radio_pinglun;
    private boolean isUpload;
    private String xiaoxiType = "0";
    private String xiaoxiId = "";
    private ImageView refreshing_icon;
    private RotateAnimation refreshingAnimation;
    private boolean isShowLocalData = false;
    private int selectIndex = 0;
    private int scrollY = 0;


    /**
     * Handles only the share action. It reloads the share list from page one and updates the share
     * count. A received intent without an action would throw here, because equals is called on a
     * null.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(
                    "com.fenvolix.broadcast.jpdetail.fenxiang")) {
                // 刷新
                getFXData(R_REFREASH, true, false);
                H_Util.gengXinJianPin_Fenxiang(JianPinDetailActivity.this, netBean.getId());
            }
        }
    };

    // 更新赞、分享、评论数以及视频加载状态
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 2403 redraws the like, share and comment counters from netBean. A count of zero or
            // less shows the plain label instead of the number.
            if (msg.what == 2403) {
                if (netBean.getSimple_praise_count() > 0) {
                    tv_zan.setText("" + netBean.getSimple_praise_count());
                    setZanNun("赞  " + netBean.getSimple_praise_count());
                } else {
                    tv_zan.setText("赞");
                    setZanNun("赞  0");
                }
                int shareCount = 0;
                // getShareCount is a string. If it cannot be parsed, shareCount stays 0 and the
                // label reads "分享" rather than a number.
                try {
                    shareCount = Integer.parseInt(netBean.getShareCount());
                } catch (Exception e) {
                }
                if (shareCount > 0) {
                    tv_fenxiang.setText(netBean.getShareCount());
                } else {
                    tv_fenxiang.setText("分享");
                }
                tv_pinglun.setText("评论 " + netBean.getSimple_trends_person());
            } else if (msg.what == 10089) {
                touch_friend_item_thumb.setEnabled(true);
                video_image.setVisibility(View.VISIBLE);
                play_video_icon.setVisibility(View.VISIBLE);
                iv_friend_item_thumb.setVisibility(View.VISIBLE);
                iv_friend_item_thumb_bf.setVisibility(View.GONE);
                pb_friend_item_thumb.setVisibility(View.GONE);
            } else if (msg.what == 10090) {
                video_image.setVisibility(View.GONE);
                play_video_icon.setVisibility(View.GONE);
                iv_friend_item_thumb.setVisibility(View.VISIBLE);
                iv_friend_item_thumb_bf.setVisibility(View.VISIBLE);
                pb_friend_item_thumb.setVisibility(View.GONE);
                touch_friend_item_thumb.setEnabled(true);
            }
        }
    };
    private boolean isSendPL = false;
    private boolean isHuiFu = false;
    private int mBottom = 3;
    private int pre_item = -1;
    private int liulanParamsHeight = 0;
    private int fenxiangParamsHeight = 0;
    private int pinglunParamsHeight = 0;
    private int zanParamsHeight = 0;
    private int headViewHeight = -1;
    private int maxLvHeight = -1;
    private int offsetHeadView = 0;
    private boolean isRestart = false;
    private int zan_page = 1;
    private int pl_page = 1;
    private int fx_page = 1;
    private int ll_page = 1;
    private boolean keyShow = false;
    private boolean isNotShowZan = false;
    Handler myhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };
    private boolean isTouchHide = false;
    private View.OnTouchListener lvPTROnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // An empty input means any pending reply target is dropped, so the next comment goes
            // to the post itself.
            if (emotionMainFragment.getText() == null || emotionMainFragment.getText().isEmpty()) {
                isHuiFu = false;
                emotionMainFragment.setHintText("说点什么...");
            }
            // Records on ACTION_DOWN whether the emotion panel was open. This lets later handling
            // tell a touch that only closed the panel apart from a real tap.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (emotionMainFragment.isShow()) {
                    isTouchHide = true;
                } else {
                    isTouchHide = false;
                }
            }
            emotionMainFragment.hide(false);
            // Returning false lets the list keep scrolling and receive clicks.
            return false;
        }
    };
    private KeyBordClickBack clickBack = new KeyBordClickBack() {
        @Override
        public void onPannelTouch(View v, MotionEvent event) {
            // isShowSelectUser keeps repeated touches from opening the user picker more than once.
            // It is cleared again by click id 129.
            if (event.getAction() == MotionEvent.ACTION_DOWN && H_Util.checkWanShanZiLiao(JianPinDetailActivity.this)
                    && !isShowSelectUser) {
                isShowSelectUser = true;
                selectUser();
            }
        }

        @Override
        public void visbleBottom(int flag) {
        }

        @Override
        public void click(int id) {
            // 128 opens the user picker and 129 closes it. Other ids are ignored.
            if (id == 128) {
                if (!isShowSelectUser) {
                    isShowSelectUser = true;
                    selectUser();
                }
            } else if (id == 129) {
                if (selectUserPopWindow != null) {
                    selectUserPopWindow.dimiss();
                }
                isShowSelectUser = false;
            }
        }

        @Override
        public boolean isEditTextCanFocus() {
            return H_Util.checkWanShanZiLiao(JianPinDetailActivity.this);
        }

        @Override
        public void send(final String content) {
            if (H_Util.checkWanShanZiLiao(JianPinDetailActivity.this)) {
                emotionMainFragment.hide(false);
                emotionMainFragment.setNormalText("");
                // The delay gives the panel time to hide before the list is scrolled to the bottom
                // for the new comment. The text is trimmed here, and the input is cleared before
                // the delay.
                hanlder.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendPinLun(content.trim());
                        footView.setPadding(0, 0, 0, 0);
                        scrollTo_bottom();
                    }
                }, 200L);
            }
        }

        @Override
        public void changeText(String text) {
            // 保存草稿
            if (isHuiFu) {
                if (isNeedGetHuiFu) {
                    dConfig.addCaoGao(dConfig.CG_TYPE_HT, netBean.getId(), gu_id_FromMes, text);
                } else {
                    dConfig.addCaoGao(dConfig.CG_TYPE_HT, netBean.getId(), gzqPingLunBeans.getGu_id(), text);
                }
            } else {
                dConfig.addCaoGao(dConfig.CG_TYPE_HT, netBean.getId(), "0", text);
            }
        }
    };
    private boolean isShouZan = false;
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                // If the pop window was just dismissed by this same touch, the matching ACTION_UP
                // is swallowed, so the pop does not reopen at once.
                case MotionEvent.ACTION_DOWN: {
                    isShouZan = false;
                    if (gzq_listViewPopWindow != null && gzq_listViewPopWindow.isGangDimis()) {
                        isShouZan = true;
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                    if (isShouZan) {
                        isShouZan = false;
                        break;
                    }
                    if (v.getId() == R.id.rl_zan) {
                        if (netBean.getIs_good() == 1) {
                        }
                        // The pop is shifted left by half its width so that it sits centred on the
                        // tapped view. Its first item opens the share window, and the second
                        // starts a comment on the post.
                        gzq_listViewPopWindow.showSanPop_Left_Two_Detatil(v,
                                -gzq_listViewPopWindow.getSelSanfWidth() / 2, 0.0F,
                                "评论", "分享", new ListViewPopWindow.PopClick2() {
                            @Override
                            public void secondClick() {
                                if (H_Util.checkWanShanZiLiao(JianPinDetailActivity.this)) {
                                    // Resets to post-level commenting and restores the draft saved
                                    // under reply target "0". The short delay lets the pop window
                                    // close before the panel opens.
                                    myhandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            emotionMainFragment.showLTBar(false);
                                            isHuiFu = false;
                                            isNeedGetHuiFu = false;
                                            emotionMainFragment.setHintText("说点什么...");
                                            String caogaoText = dConfig.getCaoGaoTxt(dConfig.CG_TYPE_HT,
                                                    netBean.getId(), "0");
                                            emotionMainFragment.setNormalText(caogaoText);
                                        }
                                    }, 100L);
                                }
                            }

                            @Override
                            public void firstClick() {
                                if (H_Util.checkWanShanZiLiao(JianPinDetailActivity.this)) {
                                    showBottomWindow();
                                }
                            }
                        }, new ListViewPopWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                            }
                        }, true, netBean.getId());
                    }
                    break;
                default:
                    break;
            }
            // Always returns false, so the view's own click handling still runs.
            return false;
        }
    };
    private boolean isShowSelectUser = false;

    @Override
    protected void onCreate() {
        super.onCreate();
        // This static flag is set before setContentView. That way the pull-to-refresh list in this
        // layout is inflated with the setting already applied.
        PullToRefreshListView.setIsShowHeadLoadImageNull(true);
        setContentView(R.layout.jianpindetailactivity_all);
        registerBoradcastReceiver();
        // getExtras() must not be null. This screen has to be started with at least one extra,
        // even when the bean is absent.
        fromType = getIntent().getExtras().getString("from_type", "0");
        is_shoucang_ed = getIntent().getExtras().getBoolean("is_shoucang_ed", false);
        isCKPL = getIntent().getExtras().getBoolean("isCKPL", false);
        isCKFX = getIntent().getExtras().getBoolean("isCKFX", false);
        netBean = (JianPinBean) getIntent().getSerializableExtra("bean");
        isUpload = getIntent().getExtras().getBoolean("isUpload", true);
        hanlder = new Handler();
        if (netBean != null) {
            // For a post with video, the first big photo address is the video source. If that
            // address is already a local file, the video counts as loaded, which is status 2.
            // Otherwise the cached .mp4 named after the URL is checked. Auto-download, status 1,
            // starts only when CTools allows auto play. If it is not allowed, the status is left
            // unchanged.
            if (netBean.getVideoCount() > 0) {
                String str = netBean.getPhotoAddesss_big().get(0);
                boolean isExit = FileUtil.isFileExist(str);
                if (!isExit) {
                    videourl = netBean.getPhotoAddesss_big().get(0);
                    vediopath = H_Util.getFilePath()
                            + CTools.getFileName(netBean.getPhotoAddesss_big().get(0), ".mp4");
                    String path = H_Util.getFilePath()
                            + CTools.getFileName(netBean.getPhotoAddesss_big().get(0), ".mp4");
                    boolean isSucess = FileUtil.isFileExist(path);
                    if (isSucess) {
                        netBean.setLoadStatus(2);
                    } else {
                        if (CTools.isCanAutoPaly()) {
                            // 执行自动下载
                            netBean.setLoadStatus(1);
                            CTools.loadVedio(netBean, netBean.getPhotoAddesss_big().get(0), path, handler2);

                        }
                    }
                } else {
                    netBean.setLoadStatus(2);

                }
            }
        }
        // initUserSelect and initView have to run before the detail_faild and radio button
        // accesses below.
        initUserSelect();
        initView();
        pre_item = -1;
        // isUpload defaults to true. Only a caller passing false shows the failure banner.
        if (!isUpload) {
            detail_faild.setVisibility(View.VISIBLE);
        } else {
            detail_faild.setVisibility(View.GONE);
        }
        isXiaoXi = false;
        boolean needShowBefore = false;
        // Without a bean, only the id is known, so an empty bean is created and filled by getData
        // later. fromtype 0 means the screen was opened from a message. In that case the reply
        // target details come from the intent.
        if (netBean == null) {
            netBean = new JianPinBean();
            netBean.setId(getIntent().getExtras().getString("id", "0"));
            int fromtype = getIntent().getExtras().getInt("fromtype", 0);
            if (fromtype == 0) {
                xiaoxiType = getIntent().getExtras().getString("xiaoxiType", "0");
                xiaoxiId = getIntent().getExtras().getString("xiaoxiId", "");
                userIdFromMes = getIntent().getExtras().getString("replay_user_id", "");
                getIntent().getExtras().getString("replay_user_name", "");
                nickNameFromMes = getIntent().getExtras().getString("replay_nick_name", "");
                gu_id_FromMes = getIntent().getExtras().getString("gu_id",
                        "");
                companyFromMes = getIntent().getExtras().getString("replay_company", "");
                positionFromMes = getIntent().getExtras().getString("replay_position", "");
                avatarFromMes = getIntent().getExtras().getString("replay_avatar", "");
                isNmFromMes = getIntent().getExtras().getString("replay_is_nm", "0");
                isNeedGetHuiFu = false;
                // 显示消息
                if (Integer.parseInt(xiaoxiType) >= 0) {
                    isXiaoXi = true;
                }
                // 回复消息
                if (Integer.parseInt(xiaoxiType) == 0) {
                    isNeedGetHuiFu = true;
                }
            }
        } else {
            needShowBefore = true;
        }
        isPingLun = getIntent().getBooleanExtra("isPingLun", false);
        //初始化表情框
        initEmoPannel();
        // This runs with either the passed bean or the id-only bean created above.
        getPriseAndReplyCount();
        MTextView.initData(false);
        if (fromType.equals("1")) {
            findViewById(R.id.iv_fengxiang_sc).setVisibility(View.GONE);
            findViewById(R.id.tv_fasong).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.iv_fengxiang_sc).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_fasong).setVisibility(View.GONE);
        }
        //刷新动画
        refreshing_icon = (ImageView) findViewById(R.id.refreshing_icon);
        refreshing_icon.clearAnimation();
        // 加载动画
        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
        // 匀速旋转
        LinearInterpolator lir = new LinearInterpolator();
        refreshingAnimation.setInterpolator(lir);
        isFirstLoadData = true;
        refreshing_icon.setVisibility(View.VISIBLE);
        // The spinner runs until the first load ends. isFirstLoadData marks that load.
        refreshing_icon.startAnimation(refreshingAnimation);
        // 设置默认选中项
        if (xiaoxiType.equals("0")) {
            radio_pinglun.performClick();
        } else if (xiaoxiType.equals("2")) {
            radio_fenxiang.performClick();
        } else {
            radio_zan.performClick();
        }

        // A bean passed in is drawn at once without a detail request. Its reply mode is turned off
        // even if a message set it.
        if (needShowBefore) {
            initDataView();
            initOtherData();
            isNeedGetHuiFu = false;
        } else {
            // 初始化数据
            getData();
        }
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //键盘监听
        SoftKeyBoardListener.setListener(this, this);
    }
}
