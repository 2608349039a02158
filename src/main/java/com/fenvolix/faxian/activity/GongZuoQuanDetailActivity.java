package com.fenvolix.faxian.activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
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
import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.ShuoBean;
import com.fenvolix.app.logic.DataLogic;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.BottomPopWindow_Er;
import com.fenvolix.app.view.FenXiangBottomView;
import com.fenvolix.app.view.ListViewPopWindow;
import com.fenvolix.app.view.MyGridView;
import com.fenvolix.faxian.adapter.GZQ_PingLun_Adapter;
import com.fenvolix.faxian.bean.GZQ_PingLun_Beans;
import com.fenvolix.faxian.bean.GZQ_Zan_Beans;
import com.fenvolix.faxian.bean.NiMingBean;
import com.fenvolix.poster.touchcanvs.utils.SoftKeyBoardListener;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.keyboard.back.KeyBordClickBack;
import com.fenvolix.tools.keyboard.fragment.EmotionMainFragment;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.sorket.MessageSorketManager;
import com.fenvolix.tools.sorket.ThridSocketManager;
import com.fenvolix.tools.threadpool.ThreadPool;
import java.util.ArrayList;
import org.json.JSONObject;

/**
 * 工作圈动态详情页
 */
public class GongZuoQuanDetailActivity extends MyBaseFragmentActivity implements
        SoftKeyBoardListener.OnSoftKeyBoardChangeListener, View.OnClickListener, AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {

    //话题
    private TextView tv_title_fenxiang;
    //分享人头像
    private ImageView iv_touxiang_fenxiang;
    //分享人姓名
    private TextView tv_ps_name;
    private TextView tv_gongsi;
    private TextView tv_zhiwei;
    public ImageView gzq_fenxiang;

    private RelativeLayout rl_type_normal_fenxiang, rl_type_normal;

    private int cType = 0;

    private boolean isPingLun = false;

    //评论框和表情的容器
    private RelativeLayout rl_emotionview_main;


    //点赞按钮
    public ImageView gzq_zan;
    public ImageView gzq_pinglun;


    GZQ_PingLun_Beans gzqPingLunBeans;
    private RelativeLayout.LayoutParams linearParams;

    //动态信息
    public ShuoBean netBean;

    private Handler hanlder;
    private InputMethodManager inputMethodManager;
    private FenXiangBottomView fenXiangBottomView;
    private FenXiangBottomView fenXiangBottomView_1;
    private GeneralDialog mDeleteDialog;
    private ListViewPopWindow gzq_listViewPopWindow;

    //列表
    private PullToRefreshListView lvPTR = null;

    private TextView tv_title, address;
    private TextView tv_title_0;
    private LinearLayout gzq_fenxiang_layout, gzq_pinglun_layout,
            gzq_zan_layout;

    private RelativeLayout control_layout;
    private RelativeLayout rl_title;
    private RelativeLayout rl_touch;


    //是否是消息来过来的
    private String xiaoxiType = "-1";
    private String xiaoxiId = "";
    private boolean isXiaoXi = false;

    //刷新上拉
    private final int R_REFREASH = 817, R_LOADMORE = 818;

    private String fromType = "0";

    //底部四个tab
    private ArrayList<Button> btn_list = new ArrayList<Button>();

    //动态用户id
    private String userIdFromMes = "";

    //动态用户昵称
    private String nickNameFromMes = "";

    //动态用户公司
    private String companyFromMes = "";

    //动态用户岗位ID
    private String gu_id_FromMes = "";

    //动态用户岗位名称
    private String positionFromMes = "";

    //动态用户头像
    private String avatarFromMes = "";

    private String videourl = "", vediopath = "";

    private String isNmFromMes = "0";

    //集合
    private ArrayList<GZQ_Zan_Beans> zan_beans = new ArrayList<GZQ_Zan_Beans>();
    private ArrayList<GZQ_Zan_Beans> fx_beans = new ArrayList<GZQ_Zan_Beans>();
    private ArrayList<GZQ_Zan_Beans> ll_beans = new ArrayList<GZQ_Zan_Beans>();
    private ArrayList<GZQ_PingLun_Beans> pl_beans = new ArrayList<GZQ_PingLun_Beans>();

    private GZQ_PingLun_Adapter myPLAdapter;
    private MyLLAdapter myLLAdapter;
    private MyZanAdapter myZanAdapter;

    private MyFXAdapter myFXAdapter;

    private Button radio_zan, radio_pinglun, radio_liulan, radio_fenxiang;

    public RelativeLayout rl_quanxian;

    private RotateAnimation refreshingAnimation;
    private ImageView iv_quanxian, refreshing_icon;


    private View footView;

    private RelativeLayout ll_foot;

    private LinearLayout ll_address;
    private View address_below_line;
    private LinearLayout address_layout;
    private TextView tv_liulan, tv_pinglun, tv_zan, tv_fenxiang;


    //重新加载
    private RelativeLayout detail_faild;


    private boolean isShowLocalData = false;
    private int selectIndex = 0;
    private int scrollY = 0;


    private View headView;
    private TextView tv_username, tv_ps_xingbie, tv_time;
    // 圆形头像
    private ImageView iv_touxiang, iv_wu;
    //视频倒计时
    private TextView video_time;
    //视频封面
    private ImageView video_image;
    //视频播放按钮
    private ImageView play_video_icon, video_paly_fenxiang;
    private ImageView iv_friend_item_thumb;
    private ImageView iv_friend_item_thumb_bf;
    private ImageView touch_friend_item_thumb;
    //加载时候的环形区域
    private ProgressBar pb_friend_item_thumb;


    //图片
    private MyGridView mgv_tupian;
    //四张图片
    private ImageView iv_si_yi, iv_si_er, iv_si_san, iv_si_si;


    private ImageView iv_tupian_heng, iv_tupian_shu;

    //删除
    private RelativeLayout rl_shanchu;

    RelativeLayout rl_dddd;

    //视频播放RelativeLayout
    private RelativeLayout rel_play;

    private boolean isCKFX;
    private boolean isCKPL;
    private boolean isUpload;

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

    private BottomPopWindow_Er selectUserPopWindow;

    private boolean isRestart = false;

    /**
     * 分享后刷新分享列表的广播
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the share broadcast is handled: it reloads the share list from its first page
            // and passes this post's id to H_Util so other screens can update their share count.
            // Any other action is ignored.
            if (intent.getAction().equals("com.fenvolix.broadcast.gzqdetail.fenxiang")) {
                //刷新 分享列表
                getFXData(R_REFREASH, true, false);
                H_Util.gengXinGongZuoQuan_Fenxiang(GongZuoQuanDetailActivity.this, netBean.getId());
            }

        }
    };


    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 2403 redraws the like and share counters from netBean, so netBean must
            // already hold fresh counts before the message is sent. 10089 and 10090 toggle the
            // video cover and play button.
            if (msg.what == 2403) {
                //刷新赞和分享数
                if (netBean.getSpeak_praise_count() > 0) {//有赞数就显示数值
                    tv_zan.setText(netBean.getSpeak_praise_count() + "");
                    setZanNun("赞  " + netBean.getSpeak_praise_count());
                } else {//展示赞字
                    tv_zan.setText("赞");
                    setZanNun("赞  0");
                }
                int fx = 0;
                // getShareCount returns a string. A null, empty or non-numeric value fails to
                // parse and leaves fx at 0, which shows "分享" instead of crashing the handler.
                try {
                    fx = Integer.parseInt(netBean.getShareCount());
                } catch (Exception e) {
                }
                if (fx > 0) {
                    tv_fenxiang.setText(netBean.getShareCount() + "");
                } else {
                    tv_fenxiang.setText("分享");
                }

            } else if (msg.what == 10089) {
                //显示视频封面和播放按钮
                touch_friend_item_thumb.setEnabled(true);
                video_image.setVisibility(View.VISIBLE);
                play_video_icon.setVisibility(View.VISIBLE);
                iv_friend_item_thumb.setVisibility(View.VISIBLE);
                iv_friend_item_thumb_bf.setVisibility(View.GONE);
                pb_friend_item_thumb.setVisibility(View.GONE);
            } else if (msg.what == 10090) {
                //隐藏视频封面和播放按钮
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
    private boolean isNeedGetHuiFu = false;

    private int mBottom = 3;
    private int pre_item = -1;

    private int liulanParamsHeight = 0;
    private int fenxiangParamsHeight = 0;
    private int pinglunParamsHeight = 0;
    private int zanParamsHeight = 0;
    private int headViewHeight = -1;
    private int maxLvHeight = -1;
    private int offsetHeadView = 0;

    //分页页码
    private int zan_page = 1;
    private int pl_page = 1;
    private int fx_page = 1;
    private int ll_page = 1;

    private boolean is_shoucang_ed = false;

    private boolean keyShow = false;

    private boolean isNotShowZan = false;

    Handler myhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    //触摸列表时键盘是否正在显示
    private boolean isTouchHide = false;

    /**
     * 触摸列表时收起键盘
     */
    private View.OnTouchListener lvPTROnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // An empty input box means any pending reply target is stale. Touching the list drops
            // reply mode and restores the default hint, so the next send becomes a top-level
            // comment.
            if (emotionMainFragment.getText() == null || emotionMainFragment.getText().isEmpty()) {
                isHuiFu = false;
                emotionMainFragment.setHintText("说点什么...");
            }
            // Whether the keyboard was showing is recorded only on ACTION_DOWN, before hide()
            // below changes it. Later events in the same gesture keep that first reading.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (emotionMainFragment.isShow()) {
                    isTouchHide = true;
                } else {
                    isTouchHide = false;
                }
            }
            emotionMainFragment.hide(false);
            // Returning false lets the list still scroll and receive clicks after the panel is
            // hidden.
            return false;
        }
    };

    /**
     * 屏幕键盘点击事件监听
     */
    private KeyBordClickBack clickBack = new KeyBordClickBack() {

        @Override
        public void click(int buttonId) {
            // Button 128 opens the anonymous-identity picker, and 129 closes it. isShowSelectUser
            // guards against a second request while one popup is pending or open. Only 129 clears
            // the flag, and so does the popup handling in selectUser.
            if (buttonId == 128) {
                //点击@显示弹框
                if (!isShowSelectUser) {
                    isShowSelectUser = true;
                    FenvoLixRequest.getInstance().getNmHistoryData(new HttpBack() {
                        @Override
                        public void success(String response) {
                            selectUser(response);
                        }

                        @Override
                        public void failed(String response) {
                            ToastHelper.show("获取匿名列表失败");

                        }

                        @Override
                        public void finish() {

                        }
                    });
                }
            } else if (buttonId == 129) {
                if (selectUserPopWindow != null) {
                    selectUserPopWindow.dimiss();
                }
                isShowSelectUser = false;
            }
        }

        @Override
        public void visbleBottom(int flag) {

        }

        @Override
        public void onPannelTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Touching the panel first requires a complete profile. The same single-popup
                // guard as button 128 applies.
                if (H_Util.checkWanShanZiLiao(GongZuoQuanDetailActivity.this)) {
                    if (!isShowSelectUser) {
                        isShowSelectUser = true;
                        FenvoLixRequest.getInstance().getNmHistoryData(new HttpBack() {
                            @Override
                            public void success(String response) {
                                selectUser(response);
                            }

                            @Override
                            public void failed(String response) {
                                ToastHelper.show("获取匿名列表失败");

                            }

                            @Override
                            public void finish() {

                            }
                        });
                    }
                }

            }
        }

        @Override
        public void send(final String content) {
            if (H_Util.checkWanShanZiLiao(GongZuoQuanDetailActivity.this)) {
                // The panel is hidden and its text cleared before sending. The send runs 200 ms
                // later so the layout can settle after the keyboard closes; footer padding is then
                // reset and the list scrolls to the new comment at the bottom.
                emotionMainFragment.hide(false);
                emotionMainFragment.setNormalText("");
                hanlder.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The content is trimmed here, so leading and trailing whitespace never
                        // reaches sendPinLun.
                        sendPinLun(content.trim());
                        footView.setPadding(0, 0, 0, 0);
                        scrollTo_bottom();
                    }
                }, 200);
            }
        }

        @Override
        public boolean isEditTextCanFocus() {
            return H_Util.checkWanShanZiLiao(GongZuoQuanDetailActivity.this);
        }

        @Override
        public void changeText(String text) {
            // Drafts are stored per post and per reply target. A reply opened from a message uses
            // gu_id_FromMes, a reply to a listed comment uses that comment's gu_id, and "0" marks
            // a top-level comment. Reading a draft back must use the same key.
            if (isHuiFu) {
                if (isNeedGetHuiFu) {
                    dConfig.addCaoGao(dConfig.CG_TYPE_HT, netBean.getId(), gu_id_FromMes, text);
                } else {
                    // gzqPingLunBeans must be set whenever isHuiFu is true and isNeedGetHuiFu is
                    // false, or this line throws.
                    dConfig.addCaoGao(dConfig.CG_TYPE_HT, netBean.getId(), gzqPingLunBeans.getGu_id(), text);
                }
            } else {
                dConfig.addCaoGao(dConfig.CG_TYPE_HT, netBean.getId(), "0", text);
            }
        }
    };

    //弹框刚关闭时，本次抬起不再弹出
    private boolean isShouZan = false;

    /**
     * 点击赞按钮弹出评论、点赞框
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // If the like/comment popup has just been dismissed by this same touch,
                    // ACTION_UP is swallowed so the popup does not reopen at once.
                    isShouZan = false;
                    if (gzq_listViewPopWindow != null && gzq_listViewPopWindow.isGangDimis()) {
                        isShouZan = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (isShouZan) {
                        isShouZan = false;
                        break;
                    }
                    // Only the rl_zan view opens the popup. The second label flips to "取消" when
                    // netBean.getIs_good() is 1, meaning the post is already liked.
                    if (v.getId() == R.id.rl_zan) {
                        String zan;
                        if (netBean.getIs_good() == 1) {
                            zan = "取消";
                        } else {
                            zan = "赞";
                        }
                        // The popup is shifted left by half its own width, so for a width of 200
                        // the x offset is -100.
                        gzq_listViewPopWindow.showSanPop_Left_Two_LowHight(v, -gzq_listViewPopWindow.getSelSanfWidth() / 2,
                                0.0f, "评论", zan, new ListViewPopWindow.PopClick2() {
                                    @Override
                                    public void secondClick() {
                                        if (H_Util.checkWanShanZiLiao(GongZuoQuanDetailActivity.this)) {
                                            // The 100 ms delay lets the popup finish dismissing
                                            // before the input panel opens. The top-level draft,
                                            // keyed "0", is then restored into the box.
                                            myhandler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    emotionMainFragment.showLTBar(false);
                                                    isHuiFu = false;
                                                    isNeedGetHuiFu = false;
                                                    emotionMainFragment.setHintText("说点什么...");
                                                    String caogaoText = dConfig.getCaoGaoTxt(dConfig.CG_TYPE_HT, netBean.getId(), "0");
                                                    emotionMainFragment.setNormalText(caogaoText);
                                                }
                                            }, 100);
                                        }
                                    }

                                    @Override
                                    public void firstClick() {
                                        if (H_Util.checkWanShanZiLiao(GongZuoQuanDetailActivity.this)) {
                                            // The like request runs on the ThreadPool. The view
                                            // update calls in the callback rely on DataLogic
                                            // delivering success on a thread where that is
                                            // allowed.
                                            ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
                                                @Override
                                                public void callBack() {
                                                    DataLogic.send_GZQ_DianZan(netBean, 1, new DataLogic.IntResponse() {
                                                        @Override
                                                        public void success(int status, String response) {
                                                            LogHelper.e("sucs: ", response);
                                                            try {
                                                                JSONObject josnResult = new JSONObject(response);
                                                                // A push is sent only when is_state is 1. The local
                                                                // like status, the counters and the like list are
                                                                // refreshed on any success response that parses.
                                                                if (josnResult.getInt("is_state") == 1) {
                                                                    //推送点赞通知
                                                                    ThridSocketManager.getInstance().sendIOSPush(false, "91", H_Util.getUserId(), H_Util.getNickName(), netBean.getUser_id(), "2", "");
                                                                    H_Util.gengXinGongZuoQuan_Zan(GongZuoQuanDetailActivity.this, netBean.getId());
                                                                }
                                                                // status from the response becomes the new like
                                                                // flag. This decides whether the next popup shows
                                                                // "赞" or "取消".
                                                                netBean.setIs_good(status);
                                                                getPriseAndReplyCount();
                                                                isNotShowZan = false;
                                                                // The like list reloads from its first page so the
                                                                // change is visible. Parse errors are only logged,
                                                                // and a failed request changes nothing.
                                                                getZanData(R_REFREASH);
                                                                MessageSorketManager.getInstance().sendNewM(netBean.getUser_id());
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        }

                                                        @Override
                                                        public void fail(String response) {

                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    }
                                },
                                new ListViewPopWindow.OnDismissListener() {

                                    @Override
                                    public void onDismiss() {
                                    }
                                }, true, netBean.getId());
                    }
                    break;
                default:
                    break;
            }
            // Returning false lets the view's own click handling still run.
            return false;
        }
    };

    //***************表情回复******************
    private EmotionMainFragment emotionMainFragment;

    ArrayList<String> url_temp = new ArrayList<String>();

    //当前回复是否是匿名
    private String is_nm_user = "0";
    //当前是否是匿名了
    private String remark_nm_user = "0";

    //是否正在显示选择用户框
    private boolean isShowSelectUser = false;


    // 用户选择
    private Handler userHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1111:
                    // arg1 carries the chosen identity. 0 means the user's own identity, and any
                    // other value is treated as anonymous.
                    remark_nm_user = msg.arg1 + "";
                    is_nm_user = remark_nm_user.equals("0") ? "0" : "1";
                    NiMingBean item = (NiMingBean) msg.obj;
                    LogHelper.e("UserAdapter: ", item.getNiMingName());
                    if (emotionMainFragment != null) {
                        // The fragment can still be null if this message arrives before it exists,
                        // so the choice is kept in the fields but not shown.
                        emotionMainFragment.setCurNiMingNew(is_nm_user, item);
                    }
                    break;
            }
        }

    };

}
