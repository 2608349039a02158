/*
 * Shows one post in full and, under it, one of four lists (browse, share, comment, like) inside a
 * single pull-to-refresh ListView. The post sits in the list's head view, and setBottom swaps the
 * list's adapter for each tab. The post either arrives as a serialized bean, which initDataView
 * and initOtherData draw at once, or only its id is known and getData fetches it. Each list is
 * fetched in pages from speak_manage.ashx and kept in a field, with isFirstLoad*, is*DataChanged
 * and isFresh* flags telling setBottom what to redraw. Comments typed in the EmotionMainFragment
 * panel are shown and stored as pending in CTools.zcssPinLun before sending, and leave it once the
 * server confirms them.
 */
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
import android.content.IntentFilter;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import com.brivazo.tt.utils.FileUtil;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.textview.MTextView;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.fenvolix.app.util.CommonUtils;
import java.util.List;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import com.bumptech.glide.Glide;
import com.core.utils.ClipBoardHelper;
import com.core.utils.DimensionHelper;
import com.brivazo.tt.ui.helper.Emoparser;
import com.fenvolix.app.activity.MessageWebActivity;
import com.fenvolix.app.activity.PlayAnMovieActivity;
import com.fenvolix.app.adapter.ImageAdapter;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.record.utils.GetUrlInfoUtils;
import com.fenvolix.tools.other.ImageUtil;
import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import java.util.Iterator;
import java.util.Map;
import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import com.umeng.socialize.UMShareAPI;
import com.fenvolix.app.activity.ImagePagerActivity;
import com.fenvolix.faxian.bean.PraiseUserBean;
import com.fenvolix.tools.textview.ScalableVideoView;
import java.io.FileInputStream;
import java.io.IOException;
import android.support.v4.app.FragmentTransaction;
import com.core.beans.MenuBean;
import com.core.widgets.dialogs.BottomMenuDialog;
import java.util.Arrays;
import java.util.LinkedHashMap;
import org.json.JSONArray;
import org.json.JSONException;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 工作圈动态详情页
 *
 * 工作圈详情
 *
 * Detail screen for one work-circle post: loads the post, then fills the praise, comment, share
 * and browse lists. A message id in xiaoxiId makes the matching list scroll to that entry.
 *
 * Detail screen for one work-circle post (netBean): four tabs (browse, share, comment, like) are
 * each loaded on first selection, and pull-down reloads the current tab from page one.
 *
 * 工作圈详情页面
 * 1.利用RelativeLayout当KeyBoard的显示容器/rl_emotionview_main,通过RelativeLayout.LayoutParams控制大小
 * 2.KeyBordClickBack用于处理相关键盘操作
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
    /**
     * Company and position of the post author, set in initDataView from getCompany and
     * getPisition.
     */
    private TextView tv_gongsi;
    private TextView tv_zhiwei;
    public ImageView gzq_fenxiang;

    /**
     * rl_type_normal holds an original post's media and rl_type_normal_fenxiang a shared item;
     * initDataView shows one and hides the other according to cType.
     */
    private RelativeLayout rl_type_normal_fenxiang, rl_type_normal;

    /**
     * Content type from netBean.getShare(), 0 when that is null: 0 original post, 1 shared post, 2
     * shared job-seeking entry, 3 shared recruitment entry, 5 shared JianPin entry. It selects the
     * head-view branch in initDataView, the title suffix and the toast text when sharing a deleted
     * item; getShare() must be numeric or parseInt throws.
     */
    private int cType = 0;

    /**
     * From the isPingLun extra; when true every setBottom call ends by calling startHandler.
     */
    private boolean isPingLun = false;

    //评论框和表情的容器
    private RelativeLayout rl_emotionview_main;


    //点赞按钮
    public ImageView gzq_zan;
    public ImageView gzq_pinglun;


    /**
     * Comment row being replied to when a reply is started from the list; sendPinLun, changeText
     * and the draft lookup read it while isHuiFu is true and isNeedGetHuiFu is false.
     */
    GZQ_PingLun_Beans gzqPingLunBeans;
    /**
     * Layout params of the footer's ll_foot; setHeadViewHeight sets their height to 0 the first
     * time the list is measured, after which the footer's top padding does the sizing.
     */
    private RelativeLayout.LayoutParams linearParams;

    //动态信息
    public ShuoBean netBean;

    /**
     * Created in onCreate and used for delayed or posted UI steps: sending a comment after the
     * panel closes, retrying the scroll-to-entry, hiding the spinner and clearing
     * isShowSelectUser.
     */
    private Handler hanlder;
    /**
     * Obtained at the end of onCreate; a tap on the post text uses it to hide the soft keyboard
     * while keyShow is true.
     */
    private InputMethodManager inputMethodManager;
    /**
     * fenXiangBottomView backs the report/collect sheet opened from the title bar,
     * fenXiangBottomView_1 the plain share sheet; onResume hides both when the screen comes back.
     */
    private FenXiangBottomView fenXiangBottomView;
    private FenXiangBottomView fenXiangBottomView_1;
    /**
     * Delete confirmation, built on the first delete tap and reused afterwards.
     */
    private GeneralDialog mDeleteDialog;
    /**
     * Small anchored popups: comment/praise on the like button, copy/collect on the text, collect
     * on images, video and shared items.
     */
    private ListViewPopWindow gzq_listViewPopWindow;

    //列表
    private PullToRefreshListView lvPTR = null;

    /**
     * tv_title shows the post text with emoji and clickable links; address shows the post location
     * and is hidden when empty.
     */
    private TextView tv_title, address;
    private TextView tv_title_0;
    private LinearLayout gzq_fenxiang_layout, gzq_pinglun_layout,
            gzq_zan_layout;

    /**
     * When the post has no address its height is switched to wrap content so no empty address row
     * is left.
     */
    private RelativeLayout control_layout;
    private RelativeLayout rl_title;
    /**
     * Container the emotion panel fragment binds to in initEmoPannel.
     */
    private RelativeLayout rl_touch;


    //是否是消息来过来的
    private String xiaoxiType = "-1";
    /**
     * Id of the entry a notification points at. scrollTo_pl, scrollTo_fx and scrollTo_zan look for
     * it in their list, and a reply started from a comment notification uses it as the parent
     * comment id. xiaoxiType, declared just above, stays "-1" without a notification and must be
     * numeric, since onCreate passes it to Integer.parseInt.
     */
    private String xiaoxiId = "";
    /**
     * True when the screen was opened from a notification (xiaoxiType 0 or more); initHuiFu starts
     * reply mode only when both this and isNeedGetHuiFu are set.
     */
    private boolean isXiaoXi = false;

    //刷新上拉
    private final int R_REFREASH = 817, R_LOADMORE = 818;

    /**
     * From the from_type extra; "1" shows the send text instead of the share icon and makes the
     * title-bar action return RESULT_OK and close instead of opening the report sheet.
     */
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

    /**
     * Remote video address and its local cache path, worked out in onCreate and getData when a
     * download may be needed.
     */
    private String videourl = "", vediopath = "";

    /**
     * Anonymous flag of the notification's comment author, sent as by_huifu_nm when replying to
     * that comment.
     */
    private String isNmFromMes = "0";

    //集合
    private ArrayList<GZQ_Zan_Beans> zan_beans = new ArrayList<GZQ_Zan_Beans>();
    /**
     * Share and browse lists; MyFXAdapter and MyLLAdapter read these fields on every call, so
     * replacing the list object is enough for them to show new data after a notify.
     */
    private ArrayList<GZQ_Zan_Beans> fx_beans = new ArrayList<GZQ_Zan_Beans>();
    private ArrayList<GZQ_Zan_Beans> ll_beans = new ArrayList<GZQ_Zan_Beans>();
    /**
     * Comment list; unlike the other three lists it is pushed into myPLAdapter with setDataOnly
     * after each rebuild.
     */
    private ArrayList<GZQ_PingLun_Beans> pl_beans = new ArrayList<GZQ_PingLun_Beans>();

    private GZQ_PingLun_Adapter myPLAdapter;
    private MyLLAdapter myLLAdapter;
    private MyZanAdapter myZanAdapter;

    private MyFXAdapter myFXAdapter;

    /**
     * Tab buttons in the head; their labels carry the counts, e.g. "评论  12".
     */
    private Button radio_zan, radio_pinglun, radio_liulan, radio_fenxiang;

    /**
     * Visibility badge, shown only to the post author when the post has a restricted audience.
     */
    public RelativeLayout rl_quanxian;

    /**
     * Rotation loaded from R.anim.rotating for the refresh icon shown while the first data or a
     * pull-down reload is on its way.
     */
    private RotateAnimation refreshingAnimation;
    private ImageView iv_quanxian, refreshing_icon;


    /**
     * Footer row; setBottom and getCurLvPtrHeight set its top padding per tab so a short list can
     * still keep the head scrolled to the same place.
     */
    private View footView;

    private RelativeLayout ll_foot;

    /**
     * ll_address and address_layout are looked up by the same id, R.id.address_layout, so both
     * refer to one view.
     */
    private LinearLayout ll_address;
    private View address_below_line;
    private LinearLayout address_layout;
    /**
     * Counters in the head: the browse text, and the comment, like and share labels that show a
     * number, or their word when the count is 0.
     */
    private TextView tv_liulan, tv_pinglun, tv_zan, tv_fenxiang;


    //重新加载
    private RelativeLayout detail_faild;


    /**
     * True while a passed-in bean is being shown by initOtherData; setBottom then does not pin
     * pre_item, and its posted step clears the flag.
     */
    private boolean isShowLocalData = false;
    /**
     * Scroll state saved by setPosition before each tab change: first visible list position and
     * the vertical offset of the head, 0 or negative.
     */
    private int selectIndex = 0;
    private int scrollY = 0;


    /**
     * Head view holding the post; it is the list's header so it scrolls with the rows.
     */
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
    /**
     * Video thumb views that handler2 messages 10089 and 10090 show and hide.
     */
    private ImageView iv_friend_item_thumb;
    private ImageView iv_friend_item_thumb_bf;
    private ImageView touch_friend_item_thumb;
    //加载时候的环形区域
    private ProgressBar pb_friend_item_thumb;


    //图片
    private MyGridView mgv_tupian;
    //四张图片
    private ImageView iv_si_yi, iv_si_er, iv_si_san, iv_si_si;


    /**
     * Single-image views; initDataView shows the portrait or the landscape one according to
     * CTools.isShuTu.
     */
    private ImageView iv_tupian_heng, iv_tupian_shu;

    //删除
    private RelativeLayout rl_shanchu;

    /**
     * Part of the head shown by initHead and hidden when a shared item has been deleted.
     */
    RelativeLayout rl_dddd;

    //视频播放RelativeLayout
    private RelativeLayout rel_play;

    /**
     * isCKFX and isCKPL ask to open shares or comments first and are cleared after use in getData;
     * isUpload false shows the failure overlay.
     */
    private boolean isCKFX;
    private boolean isCKPL;
    private boolean isUpload;

    /**
     * True from onCreate, or from a tab's first fetch, until setBottom's posted step runs; that
     * step then measures list and head heights, stops the spinner and schedules the scroll to the
     * notification entry.
     */
    private boolean isFirstLoadData = false;
    /**
     * Set when a tab's list changed; setBottom calls notifyDataSetChanged for the shown tab and
     * clears the flag in its posted step.
     */
    private boolean isLLDataChanged = false;
    private boolean isPLDataChanged = false;
    private boolean isZanDataChanged = false;
    private boolean isFXDatChanged = false;
    /**
     * Set once a tab's list has been fetched, so its button only switches views; a pull-down
     * clears all four so the other tabs refetch on their next selection.
     */
    private boolean isFirstLoadLL = false;
    private boolean isFirstLoadPL = false;
    private boolean isFirstLoadZan = false;
    private boolean isFirstLoadFX = false;
    /**
     * Copy of the isF argument of the last fetch (true for pull-down reloads), cleared by
     * setBottom's posted step.
     */
    private boolean isFreshLL = false;
    private boolean isFreshPL = false;
    private boolean isFreshZan = false;
    private boolean isFreshFX = false;
    /**
     * Set when a comment row is deleted, cleared together with the comment flags by setBottom.
     */
    private boolean isDeletePL = false;

    /**
     * Bottom popup listing the identities one can comment as; created in initUserSelect.
     */
    private BottomPopWindow_Er selectUserPopWindow;

    /**
     * Set by onRestart so that onResume reloads the share list once on return.
     */
    private boolean isRestart = false;

    /**
     * 分享后刷新分享列表的广播
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads page one of the share list; with the third argument false the tab only
            // redraws if shares are already showing. The post list elsewhere is then told about
            // the new share.
            if (intent.getAction().equals("com.fenvolix.broadcast.gzqdetail.fenxiang")) {
                //刷新 分享列表
                getFXData(R_REFREASH, true, false);
                H_Util.gengXinGongZuoQuan_Fenxiang(GongZuoQuanDetailActivity.this, netBean.getId());
            }

        }
    };


    /**
     * Bound to the thread that creates the activity. Message 2403 redraws like and share counts
     * after getPriseAndReplyCount, and 10089 and 10090 switch the video thumb area. It is also
     * passed to CTools.loadVedio for downloads and used to post setBottom's and
     * getCurLvPtrHeight's steps after layout.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2403) {
                //刷新赞和分享数
                if (netBean.getSpeak_praise_count() > 0) {//有赞数就显示数值
                    // tv_zan shows the bare number or the word, while the tab label keeps a
                    // number; e.g. a count of 0 gives "赞" in the head and "赞  0" on the tab.
                    tv_zan.setText(netBean.getSpeak_praise_count() + "");
                    setZanNun("赞  " + netBean.getSpeak_praise_count());
                } else {//展示赞字
                    tv_zan.setText("赞");
                    setZanNun("赞  0");
                }
                // A null or non-numeric share count falls into the empty catch and leaves fx at 0,
                // so the head shows the word 分享.
                int fx = 0;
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

    /**
     * Set by refreshPinLun; the posted step of the next setBottom clears it and jumps to the last
     * row so the new comment is visible.
     */
    private boolean isSendPL = false;
    /**
     * True while the input is in reply mode; sendPinLun then sends a reply instead of a top-level
     * comment, and changeText keys the draft by the reply target.
     */
    private boolean isHuiFu = false;
    /**
     * With isHuiFu, takes the reply target from the notification extras (userIdFromMes and the
     * others, with xiaoxiId as parent) instead of gzqPingLunBeans; cleared once that reply is sent
     * or the comment tab is left.
     */
    private boolean isNeedGetHuiFu = false;

    /**
     * Current tab, indexed like btn_list: 0 browse, 1 share, 2 comment, 3 like. It starts at 3 so
     * setZanNun colours the like label as selected before any tab has been chosen.
     */
    private int mBottom = 3;
    /**
     * Tab whose adapter is on the list, -1 before any; setBottom only calls setAdapter when it
     * differs from the requested tab, which keeps the scroll position on same-tab refreshes.
     */
    private int pre_item = -1;

    /**
     * Last footer top padding per tab from getCurLvPtrHeight; setHeadViewHeight seeds all four
     * with maxLvHeight.
     */
    private int liulanParamsHeight = 0;
    private int fenxiangParamsHeight = 0;
    private int pinglunParamsHeight = 0;
    private int zanParamsHeight = 0;
    /**
     * headViewHeight and maxLvHeight stay -1 until setHeadViewHeight, on the first load, measures
     * child 1 of the list and the list itself.
     */
    private int headViewHeight = -1;
    private int maxLvHeight = -1;
    /**
     * Only ever 0 (field value and initFoot), so it drops out of the formulas in setPosition and
     * getCurLvPtrHeight.
     */
    private int offsetHeadView = 0;

    //分页页码
    private int zan_page = 1;
    /**
     * Page number per tab; a fetch with 817 resets it to 1, any other value advances it, and
     * failed fetches (and empty ones for shares and browses) step it back.
     */
    private int pl_page = 1;
    private int fx_page = 1;
    private int ll_page = 1;

    /**
     * From the is_shoucang_ed extra; when true the collect action in the report sheet only shows
     * "已收藏".
     */
    private boolean is_shoucang_ed = false;

    /**
     * Tracked by keyBoardShow and keyBoardHide through SoftKeyBoardListener.
     */
    private boolean keyShow = false;

    /**
     * When true, the next successful getZanData leaves the tab alone and resets the flag; the
     * praise handlers set it false first so the like tab does open.
     */
    private boolean isNotShowZan = false;

    /**
     * Empty handler used only to post delayed runnables, such as opening the comment box and the
     * delayed finish on back.
     */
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
            // An empty input on any touch drops reply mode, so the next send becomes a top-level
            // comment.
            if (emotionMainFragment.getText() == null || emotionMainFragment.getText().isEmpty()) {
                isHuiFu = false;
                emotionMainFragment.setHintText("说点什么...");
            }
            // isTouchHide notes, at finger down, whether this touch is the one closing the panel;
            // the comment adapter callbacks check it so that closing the panel by tapping a
            // comment does not also start a reply or a delete.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (emotionMainFragment.isShow()) {
                    isTouchHide = true;
                } else {
                    isTouchHide = false;
                }
            }
            // The panel is hidden on every touch event; returning false leaves scrolling and item
            // clicks to the list.
            emotionMainFragment.hide(false);
            return false;
        }
    };

    /**
     * 屏幕键盘点击事件监听
     */
    private KeyBordClickBack clickBack = new KeyBordClickBack() {

        @Override
        public void click(int buttonId) {
            // Button id 128 from the panel opens the identity chooser; isShowSelectUser keeps a
            // second fetch from starting while one is pending or shown. Id 129 closes the chooser.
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
            // Finger down on the panel opens the same chooser, but only once
            // H_Util.checkWanShanZiLiao passes.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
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
            // The panel is hidden and emptied first; the 200 ms delay lets it close before
            // sendPinLun adds the row. Footer padding is then removed so no blank space trails the
            // new comment, and the list jumps to its end. The text is trimmed before sending.
            if (H_Util.checkWanShanZiLiao(GongZuoQuanDetailActivity.this)) {
                emotionMainFragment.hide(false);
                emotionMainFragment.setNormalText("");
                hanlder.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendPinLun(content.trim());
                        footView.setPadding(0, 0, 0, 0);
                        scrollTo_bottom();
                    }
                }, 200);
            }
        }

        @Override
        public boolean isEditTextCanFocus() {
            // Focus on the input is refused until the same profile check passes.
            return H_Util.checkWanShanZiLiao(GongZuoQuanDetailActivity.this);
        }

        @Override
        public void changeText(String text) {
            // Each edit is stored as a draft under the post id plus a target key: gu_id_FromMes
            // for a reply from a notification, the row's gu_id for a reply from the list, "0" for
            // a top-level comment. sendPinLun clears the same key, and the open actions read it
            // back into the input.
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
                    // Down checks whether the popup was just dismissed by this same touch; if so
                    // the matching up is swallowed, so a tap that closes the popup does not reopen
                    // it.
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
                    // On up over the like button the popup opens shifted left by half its width,
                    // labelled 评论 and then 赞 or 取消 according to getIs_good().
                    if (v.getId() == R.id.rl_zan) {
                        String zan;
                        if (netBean.getIs_good() == 1) {
                            zan = "取消";
                        } else {
                            zan = "赞";
                        }
                        gzq_listViewPopWindow.showSanPop_Left_Two_LowHight(v, -gzq_listViewPopWindow.getSelSanfWidth() / 2,
                                0.0f, "评论", zan, new ListViewPopWindow.PopClick2() {
                                    @Override
                                    public void secondClick() {
                                        // secondClick opens the input as a top-level comment 100
                                        // ms later, with the hint reset and the post's "0" draft
                                        // restored.
                                        if (H_Util.checkWanShanZiLiao(GongZuoQuanDetailActivity.this)) {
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
                                        // firstClick sends the praise request from a ThreadPool
                                        // callback after the same profile check.
                                        if (H_Util.checkWanShanZiLiao(GongZuoQuanDetailActivity.this)) {
                                            ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
                                                @Override
                                                public void callBack() {
                                                    DataLogic.send_GZQ_DianZan(netBean, 1, new DataLogic.IntResponse() {
                                                        @Override
                                                        public void success(int status, String response) {
                                                            LogHelper.e("sucs: ", response);
                                                            try {
                                                                JSONObject josnResult = new JSONObject(response);
                                                                // is_state 1 in the reply triggers the praise push
                                                                // and the list notice; unless parsing throws,
                                                                // is_good then takes the returned status, counts are
                                                                // re-fetched and the like list reloads from page
                                                                // one.
                                                                if (josnResult.getInt("is_state") == 1) {
                                                                    //推送点赞通知
                                                                    ThridSocketManager.getInstance().sendIOSPush(false, "91", H_Util.getUserId(), H_Util.getNickName(), netBean.getUser_id(), "2", "");
                                                                    H_Util.gengXinGongZuoQuan_Zan(GongZuoQuanDetailActivity.this, netBean.getId());
                                                                }
                                                                netBean.setIs_good(status);
                                                                getPriseAndReplyCount();
                                                                // Cleared so that getZanData's success does open the
                                                                // like tab.
                                                                isNotShowZan = false;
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
            // Returning false lets the rl_zan click listener set in initHead still run.
            return false;
        }
    };

    //***************表情回复******************
    private EmotionMainFragment emotionMainFragment;

    /**
     * Reused by imageBrower(String) to hold the single full-size URL passed to the image pager.
     */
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
                    // Message 1111 comes from the chooser popup: arg1 is the chosen row, kept in
                    // remark_nm_user so the popup can preselect it. Row 0, the user's own identity
                    // in selectUser's list, means not anonymous; any other row means anonymous.
                    // obj carries the NiMingBean shown in the panel.
                    remark_nm_user = msg.arg1 + "";
                    is_nm_user = remark_nm_user.equals("0") ? "0" : "1";
                    NiMingBean item = (NiMingBean) msg.obj;
                    LogHelper.e("UserAdapter: ", item.getNiMingName());
                    if (emotionMainFragment != null) {
                        emotionMainFragment.setCurNiMingNew(is_nm_user, item);
                    }
                    break;
            }
        }

    };




    /**
     * Order matters: extras are read before initView builds the views, and initEmoPannel needs
     * netBean (passed or built from the id) and the notification flags. The tab button click then
     * starts the first list request, and only after it is the post drawn from the passed bean or
     * fetched with getData.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
  		// Set before setContentView inflates the pull-to-refresh list.
  		PullToRefreshListView.setIsShowHeadLoadImageNull(true);
        setContentView(R.layout.gongzuoquandetailactivity_all);
		registerBoradcastReceiver();
        // getExtras() is used without a null check, so the activity must be started with extras.
        fromType = getIntent().getExtras().getString("from_type", "0");
        is_shoucang_ed = getIntent().getExtras().getBoolean("is_shoucang_ed", false);
        isCKPL = getIntent().getExtras().getBoolean("isCKPL", false);
		isCKFX = getIntent().getExtras().getBoolean("isCKFX", false);
        // A serialized bean lets the post be drawn at once; without it only the id is known and
        // getData fetches the post.
        netBean = (ShuoBean) getIntent().getSerializableExtra("bean");
        isUpload = getIntent().getExtras().getBoolean("isUpload", true);

		hanlder = new Handler();
      
        // Video posts: if the first big address is not a local file, a cached copy is looked for
        // under H_Util.getFilePath() with an .mp4 name. Finding it gives load status 2; otherwise,
        // when auto play is enabled, status 1 and a download that reports to handler2. A first
        // address that is already a local file counts as ready.
        if(netBean!=null&&netBean.getVideocount()>0){// 更新视频
        	if(!FileUtil.isFileExist(netBean.getPhotoAddesss_big().get(0))){
        		videourl = netBean.getPhotoAddesss_big().get(0);
        		vediopath = H_Util.getFilePath() + CTools.getFileName(netBean.getPhotoAddesss_big().get(0), ".mp4");
        		String path = H_Util.getFilePath() + CTools.getFileName(netBean.getPhotoAddesss_big().get(0), ".mp4");
        		if (FileUtil.isFileExist(path)) {/** 该路径文件存在 **/
        			netBean.setLoadStatus(2);
        		} else {
        			if (CTools.isCanAutoPaly()) {/** 开启自动播放 **/
        				netBean.setLoadStatus(1);
        				CTools.loadVedio(netBean,netBean.getPhotoAddesss_big().get(0), path, handler2);
        			}
        		}
        	}else{
        		netBean.setLoadStatus(2);
        	}
        }

        initUserSelect();
        initView();
        pre_item = -1;
        // isUpload false shows the detail_faild overlay.
        if (!isUpload) {
            detail_faild.setVisibility(View.VISIBLE);
        } else {
            detail_faild.setVisibility(View.GONE);
        }

        isXiaoXi = false;
        boolean needShowBefore = false;
        // Without a bean only the id extra is known; fromtype 0, the default, means a notification
        // launch, whose extras name the comment and its author for a direct reply.
        if (netBean == null) {
            netBean = new ShuoBean();
            netBean.setId(getIntent().getExtras().getString("id", "0"));

            if (getIntent().getExtras().getInt("fromtype", 0) == 0) {
                xiaoxiType = getIntent().getExtras().getString("xiaoxiType", "-1");
                xiaoxiId = getIntent().getExtras().getString("xiaoxiId", "");
				userIdFromMes=getIntent().getExtras().getString("replay_user_id", "");
				getIntent().getExtras().getString("replay_user_name", "");
				nickNameFromMes=getIntent().getExtras().getString("replay_nick_name", "");
				gu_id_FromMes = getIntent().getExtras().getString("gu_id","");
                companyFromMes=getIntent().getExtras().getString("replay_company", "");
                positionFromMes=getIntent().getExtras().getString("replay_position", "");
                avatarFromMes =getIntent().getExtras().getString("replay_avatar", "");
                isNmFromMes =getIntent().getExtras().getString("replay_is_nm","0");
                isNeedGetHuiFu = false;

                // xiaoxiType -1 means no notification; 0 and above mark a notification launch, and
                // 0, a comment notification, makes the input start as a reply to that comment.
                if (Integer.parseInt(xiaoxiType) >= 0) {
                    isXiaoXi = true;
                }
                if (Integer.parseInt(xiaoxiType) == 0) {
                    isNeedGetHuiFu = true;
                }
            }
        } else {
            needShowBefore = true;
        }

        isPingLun = getIntent().getBooleanExtra("isPingLun", false);


        // Must come after the notification parsing above, since initHuiFu reads isNeedGetHuiFu and
        // isXiaoXi.
        initEmoPannel();
        // Like count and praise users come from their own request, which redraws through handler2
        // message 2403.
        getPriseAndReplyCount();

        MTextView.initData(false);

        // fromType "1" shows tv_fasong in place of the share/collect icon.
        if (fromType.equals("1")) {
            findViewById(R.id.iv_fengxiang_sc).setVisibility(View.GONE);
            findViewById(R.id.tv_fasong).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.iv_fengxiang_sc).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_fasong).setVisibility(View.GONE);
        }

        refreshing_icon = (ImageView) findViewById(R.id.refreshing_icon);
        refreshing_icon.clearAnimation();
        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(
                this, R.anim.rotating);
        // Linear interpolation keeps the refresh icon turning at a constant speed.
        LinearInterpolator lir = new LinearInterpolator();
        refreshingAnimation.setInterpolator(lir);

        //标记第一次加载
        isFirstLoadData = true;
        // The spinner runs until setBottom's first posted step, a failed request or a fetch's
        // finish hides it.
        refreshing_icon.setVisibility(View.VISIBLE);
        refreshing_icon.startAnimation(refreshingAnimation);

        // performClick goes through onClick; since no tab is loaded yet, the chosen tab fetches
        // page one. Comment notifications open comments, share ones open shares, anything else
        // opens likes.
        if (xiaoxiType.equals("0")) {
            radio_pinglun.performClick();
        } else if (xiaoxiType.equals("2")) {
            radio_fenxiang.performClick();
        } else {
            radio_zan.performClick();
        }




        // A passed bean is drawn without fetching; initOtherData fills the tab labels from its
        // counts and picks a tab.
        if (needShowBefore) {
            initDataView();
            initOtherData();
        } else {
            getData();
        }
        //键盘管理类，动态隐藏键盘
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Drives keyBoardShow and keyBoardHide.
        SoftKeyBoardListener.setListener(GongZuoQuanDetailActivity.this, this);

    }
	/**
	 * Registers for the share-done broadcast; onDestroy unregisters it.
	 */
	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.fenvolix.broadcast.gzqdetail.fenxiang");
		// 注册广播
		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}
	@Override
    protected void onDestroy() {
        super.onDestroy();
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered, so the call is wrapped.
		if(mBroadcastReceiver!=null){
			try {
				unregisterReceiver(mBroadcastReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Adds the comment to the list first (refreshPinLun), records it as pending (savePinLun), then
	 * sends it. Only the success callback sends notices and removes the pending copy, so an unsent
	 * comment stays for uploadAllPinLun. Example: post 55 with new gu_id g1 goes into
	 * zcssPinLun["55"]["g1"] and leaves it when the server answers.
	 */
	private void sendPinLun(String replyS) {
		// Sending counts as a view at most once per 1000*60*2 = 120000 ms since getLiuLanTime. A
		// comment 90 s after the last counted view adds nothing; one 3 minutes later adds 1 to the
		// local browse count and reports the view.
		long political = 1000 * 60 * 2;

		if ((System.currentTimeMillis() - netBean.getLiuLanTime()) > political) {
			if (netBean.getSpeak_browse_count() != null
					&& !netBean.getSpeak_browse_count().isEmpty()) {
				// A non-numeric browse count throws NumberFormatException here.
				netBean.setSpeak_browse_count("" + (Integer.parseInt(netBean.getSpeak_browse_count())
						+ 1));
			}
			netBean.setLiuLanTime(System.currentTimeMillis());
			FenvoLixRequest.getInstance().setLiuLanZCSS(H_Util.getUserId(),
					netBean.getId());

		}

		// The draft under the same key changeText used is emptied now that the text is being sent.
		if (isHuiFu) {
			if (isNeedGetHuiFu) {
				dConfig.addCaoGao(dConfig.CG_TYPE_HT, netBean.getId(), gu_id_FromMes,"");
			} else {
				dConfig.addCaoGao(dConfig.CG_TYPE_HT, netBean.getId(), gzqPingLunBeans.getGu_id(),"");
			}
		} else {
			dConfig.addCaoGao(dConfig.CG_TYPE_HT, netBean.getId(), "0","");


		}
		// Copied into a final local so the success callback can compare it after r_user_id goes
		// out of scope.
		final String replyUserIdCopy;
		if (isHuiFu) {
			isHuiFu = false;
			// Reply mode ends with this send; the hint goes back to the top-level prompt.
			emotionMainFragment.setHintText("说点什么...");
			String r_user_id, r_nick_name, r_spkeid, r_company, r_position, r_avatar, replay_comment_id,by_huifu_nm;
			// A reply started from a notification takes its target from the extras and the post
			// id; one started from a row takes it from gzqPingLunBeans.
			if (isNeedGetHuiFu) {
				isNeedGetHuiFu = false;
				r_user_id = userIdFromMes;
				r_nick_name = nickNameFromMes;
				r_spkeid = netBean.getId();
				r_company = companyFromMes;
				r_position = positionFromMes;
				r_avatar = avatarFromMes;
				replay_comment_id = xiaoxiId;
				by_huifu_nm=isNmFromMes;
			} else {

				r_user_id = gzqPingLunBeans.getUser_id();
				r_nick_name = gzqPingLunBeans.getNick_name();
				r_spkeid = gzqPingLunBeans.getSpeak_id();
				r_company = gzqPingLunBeans.getCompany();
				r_position = gzqPingLunBeans.getPosition();
				r_avatar = gzqPingLunBeans.getAvatar();
				replay_comment_id = gzqPingLunBeans.getId();
				by_huifu_nm=gzqPingLunBeans.getIs_nm();
			}

			// Local id used as the new comment's id and gu_id, and as its key among the pending
			// comments until the server confirms it.
			final String gu_id = CTools.getLocalUID();
			refreshPinLun(is_nm_user, by_huifu_nm, r_spkeid, gu_id, replyS, r_user_id, r_nick_name, replay_comment_id);
			savePinLun(is_nm_user, by_huifu_nm, r_spkeid, gu_id, replyS, r_user_id, r_nick_name, replay_comment_id, r_avatar, r_position);
			replyUserIdCopy = r_user_id;
			DataLogic.send_HuiFu(is_nm_user,emotionMainFragment.getNiMingBean(),by_huifu_nm, r_spkeid, r_user_id, r_nick_name, r_avatar, r_position, r_user_id, replyS, gu_id, new DataLogic.IntResponse() {
				@Override
				public void success(int status, String response) {
					try {

						// The post author gets a type 1 notice only when neither the sender nor
						// the reply target is the author, so nobody gets two notices for one
						// reply. Example: author A, B replies to C: A gets type 1 and C type 2; if
						// C is A, only C's type 2 goes out.
						if (!H_Util.getUserId().equals(netBean.getUser_id()) && !H_Util.getUserId().equals(replyUserIdCopy) && !netBean.getUser_id().equals(replyUserIdCopy)) {

							if (is_nm_user.equals("1")) {
								ThridSocketManager.getInstance().sendIOSPush(false, "93", H_Util.getUserId(), emotionMainFragment.getNiMingBean().getNiMingName(), netBean.getUser_id(), "1", "");
							} else {
								ThridSocketManager.getInstance().sendIOSPush(false, "93", H_Util.getUserId(), H_Util.getNickName(), netBean.getUser_id(), "1", "");
							}
						}
						// The reply target's notice is sent on every success, under the anonymous
						// name when is_nm_user is "1".
						if (is_nm_user.equals("1")) {
							ThridSocketManager.getInstance().sendIOSPush(false, "93", H_Util.getUserId(), emotionMainFragment.getNiMingBean().getNiMingName(), replyUserIdCopy, "2", "");
						} else {
							ThridSocketManager.getInstance().sendIOSPush(false, "93", H_Util.getUserId(), H_Util.getNickName(), replyUserIdCopy, "2", "");
						}

						MessageSorketManager.getInstance().sendToShareMore(netBean.getUser_id() + "," + replyUserIdCopy);
						// The server has the reply, so the pending copy is dropped and the map is
						// saved.
						clearPinLun(netBean.getId(), gu_id);
						try {
							CTools.saveZCSSPinLun(CTools.zcsspluToJson());
						} catch (Exception e) {
							e.printStackTrace();
						}

						H_Util.gengXinGongZuoQuan_PingLun(GongZuoQuanDetailActivity.this,
								netBean.getId());

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void fail(String respone) {

				}
			});
		} else {
			if (netBean != null) {
				final String gu_id = CTools.getLocalUID();
				// Top-level comment: no reply target, and "0" for the target's anonymous flag.
				refreshPinLun(is_nm_user, "0", netBean.getId(), gu_id, replyS, "", "", "");
				savePinLun(is_nm_user, "0", netBean.getId(), gu_id, replyS, "", "", "", "", "");
				DataLogic.send_GZQ_PingLun(is_nm_user,emotionMainFragment.getNiMingBean(), "0", netBean, replyS, gu_id, new DataLogic.IntResponse() {
					@Override
					public void success(int status, String response) {
						try {
							// The author's notice carries the anonymous name when commenting
							// anonymously.
							if (is_nm_user.equals("1")) {
								ThridSocketManager.getInstance().sendIOSPush(false, "92", H_Util.getUserId(), emotionMainFragment.getNiMingBean().getNiMingName(), netBean.getUser_id(), "2", "");
							} else {
								ThridSocketManager.getInstance().sendIOSPush(false, "92", H_Util.getUserId(), H_Util.getNickName(), netBean.getUser_id(), "2", "");
							}
							MessageSorketManager.getInstance().sendNewM(netBean.getUser_id());
							clearPinLun(netBean.getId(), gu_id);
							try {
								CTools.saveZCSSPinLun(CTools.zcsspluToJson());
							} catch (Exception e) {
								e.printStackTrace();
							}

							H_Util.gengXinGongZuoQuan_PingLun(GongZuoQuanDetailActivity.this,
									netBean.getId());

						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void fail(String respone) {

					}
				});
			}
		}


	}


	/**
	 * The colour follows the current tab, so this must be called after mBottom changes to stay in
	 * step with the tab highlight.
	 */
	private void setZanNun(String text) {
		if (mBottom == 3) {
			radio_zan.setTextColor(getResources().getColor(R.color.c5a6e96));
		} else {
			radio_zan.setTextColor(getResources().getColor(R.color.black));
		}
		radio_zan.setText(text);
	}



    /**
     * @param b_f    底部导航的index
     * @param isFresh 是否强制刷新
     */
    private void setBottom(int b_f, boolean isFresh) {
        if (!isFresh && b_f == mBottom) {//如果不刷新界面，而且条目和上一次相同，直接返回
            return;
        }
        // Scroll state is captured before the adapter changes, since getCurLvPtrHeight sizes the
        // footer from selectIndex and scrollY.
        setPosition();
        // Leaving the comment tab drops a reply in progress and restores the top-level draft.
        if (b_f != mBottom && mBottom == 2) {
            isHuiFu = false;
            isNeedGetHuiFu = false;
            if (emotionMainFragment != null) {
                emotionMainFragment.setHintText("说点什么...");
                String caogaoText = dConfig.getCaoGaoTxt(dConfig.CG_TYPE_HT, netBean.getId(), "0");
                emotionMainFragment.setNormalText(caogaoText);
            }
        }
        // Outside the first load and the local-bean pass, a forced refresh of the shown tab pins
        // pre_item, so the adapter is not reset and the list keeps its place.
        if (!isFirstLoadData && !isShowLocalData) {
            if (mBottom == b_f) {
                pre_item = mBottom;
            }
        }
        mBottom = b_f;

        // Highlights the button at index b_f; the others get a white background and black text.
        for (int i = 0; i < btn_list.size(); i++) {
            if (i == b_f) {
                btn_list.get(i).setBackgroundResource(R.drawable.bc_qiehuanbeijing);
                btn_list.get(i).setTextColor(getResources().getColor(R.color.c5a6e96));
            } else {
                btn_list.get(i).setBackgroundColor(getResources().getColor(R.color.white));
                btn_list.get(i).setTextColor(getResources().getColor(R.color.black));
            }
        }
        if (b_f == 3) {
            if (pre_item != mBottom) {
                // A new adapter is set only if this tab was not shown. The footer first gets a
                // full list height of padding so the list keeps its scroll offset while rows lay
                // out, then getCurLvPtrHeight narrows it after layout.
                lvPTR.setAdapter(myZanAdapter);
                footView.setPadding(0, maxLvHeight, 0, 0);
                getCurLvPtrHeight(3, myZanAdapter.getCount());
            }
            if (isZanDataChanged) {
                myZanAdapter.notifyDataSetChanged();
            }
        } else if (b_f == 2) {
            if (pre_item != mBottom) {
                lvPTR.setAdapter(myPLAdapter);
                // The first display of comments, or the one right after sending, uses no footer
                // padding so the list can reach the last comment.
                if (pre_item == -1 || isSendPL) {
                    footView.setPadding(0, 0, 0, 0);
                } else {
                    footView.setPadding(0, maxLvHeight, 0, 0);
                    getCurLvPtrHeight(2, myPLAdapter.getCount());
                }

            }
            if (isPLDataChanged) {
                myPLAdapter.notifyDataSetChanged();
            }
        } else if (b_f == 1) {
            if (pre_item != mBottom) {
                lvPTR.setAdapter(myFXAdapter);
                footView.setPadding(0, maxLvHeight, 0, 0);
                getCurLvPtrHeight(1, myFXAdapter.getCount());
            }
            if (isFXDatChanged) {
                myFXAdapter.notifyDataSetChanged();
            }
        } else {
            if (pre_item != mBottom) {
                lvPTR.setAdapter(myLLAdapter);
                footView.setPadding(0, maxLvHeight, 0, 0);
                getCurLvPtrHeight(0, myLLAdapter.getCount());
            }
            if (isLLDataChanged) {
                myLLAdapter.notifyDataSetChanged();
            }
        }
        pre_item = mBottom;
        // Posted so it runs after the adapter change has been laid out and measured.
        handler2.post(new Runnable() {
            @Override
            public void run() {
                // First load only: measure list and head heights, stop the spinner, and 1 s later
                // scroll the shown tab to the notification's entry.
                if (isFirstLoadData) {
                    isFirstLoadData = false;
                    setHeadViewHeight();
                    if(refreshing_icon.getVisibility()==View.VISIBLE){
                        refreshing_icon.clearAnimation();
                        refreshing_icon.setVisibility(View.GONE);
                    }
                    if(mBottom==1){
                        hanlder.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scrollTo_fx();
                            }
                        },1000);
                    }
                    if(mBottom==2){
                        hanlder.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scrollTo_pl();
                            }
                        },1000);
                    }
                    if(mBottom==3){
                        hanlder.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scrollTo_zan();
                            }
                        },1000);
                    }
                }
                if (isShowLocalData) {
                    isShowLocalData = false;
                }
                // The flags for the shown tab are consumed so that switching back later does not
                // notify again.
                if (mBottom == 0) {
                    if (isLLDataChanged) {
                        isLLDataChanged = false;
                    }
                    if (isFreshLL) {
                        isFreshLL = false;
                    }
                } else if (mBottom == 1) {
                    if (isFXDatChanged) {
                        isFXDatChanged = false;
                    }
                    if (isFreshFX) {
                        isFreshFX = false;
                    }
                } else if (mBottom == 2) {
                    if (isPLDataChanged) {
                        isPLDataChanged = false;
                    }
                    if (isFreshPL) {
                        isFreshPL = false;
                    }
                    if (isDeletePL) {
                        isDeletePL = false;
                    }
                } else if (mBottom == 3) {
                    if (isZanDataChanged) {
                        isZanDataChanged = false;
                    }
                    if (isFreshZan) {
                        isFreshZan = false;
                    }
                }
                // The scroll to the end happens after layout, so the new comment row already
                // exists.
                if (isSendPL) {
                    isSendPL = false;
                    scrollTo_bottom();

                }
            }
        });
        if (isPingLun) {
            startHandler();
        }

    }

    /**
     * Records the list scroll for footer sizing. Positions 0 and 1 are the top rows (child 1 is
     * the head); past them the head is taken as fully scrolled off. Example: headViewHeight 800,
     * first visible 1 with its top at -900: |-900| > 800, so scrollY becomes -800.
     */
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

    // 删除确认对话框的内容视图
    private View initDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_delete_wl, null, false);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_sure = (Button) view.findViewById(R.id.btn_sure);
        btn_cancel.setOnClickListener(this);
        btn_sure.setOnClickListener(this);
        return view;
    }

    /**
     * Builds the four adapters first, since setBottom switches among them, then wires the title
     * bar, head, footer and popup helpers.
     */
    public void initView() {

        myPLAdapter = new GZQ_PingLun_Adapter(GongZuoQuanDetailActivity.this, pl_beans, new GZQ_PingLun_Adapter.Notify() {
            @Override
            public void refresh(int position) {
                // Called by the adapter after one of the comments at position is deleted; counts
                // follow the new size, e.g. 4 comments minus one give "评论  3" and 3 in the head,
                // and none left gives the word 评论 in the head.
                pl_beans.remove(position);
                radio_pinglun.setText("评论  " + pl_beans.size());
                if (pl_beans.size() > 0) {
                    tv_pinglun.setText(pl_beans.size() + "");
                } else {
                    tv_pinglun.setText("评论");
                }

                isDeletePL = true;
                myPLAdapter.setDataOnly(pl_beans);
                isPLDataChanged = true;
                setBottom(2, true);
                H_Util.gengXinGongZuoQuan_PingLun(GongZuoQuanDetailActivity.this, netBean.getId());
            }

            @Override
            public void sendPinLun(GZQ_PingLun_Beans beans) {
                // Tapping a comment first closes an open panel and does nothing if this touch just
                // closed it; otherwise it starts a reply to that comment with its own draft.
                if (emotionMainFragment.isShow()) {
                    emotionMainFragment.hide(false);
                } else if (isTouchHide) {

                } else {
                    gzqPingLunBeans = beans;
                    isHuiFu = true;
                    isNeedGetHuiFu = false;
                    emotionMainFragment.setHintText("回复 " + beans.getNick_name() + " ：");
                    emotionMainFragment.showLTBar(false);
                    String caogaoText = dConfig.getCaoGaoTxt(dConfig.CG_TYPE_HT, netBean.getId(), gzqPingLunBeans.getGu_id());
                    emotionMainFragment.setNormalText(caogaoText);
                }
            }

            @Override
            public void deleteMySelf(int poisition) {
                // Same gating as for replies before asking the adapter to confirm the delete.
                if (emotionMainFragment != null && emotionMainFragment.isShow()) {
                    emotionMainFragment.hide(false);
                } else if (isTouchHide) {

                } else {
                    if(myPLAdapter != null)
                    {
                        myPLAdapter.upDialoDeltePinLun(poisition);
                    }
                }
            }
        });
        myZanAdapter = new MyZanAdapter();
        myFXAdapter = new MyFXAdapter();
        myLLAdapter = new MyLLAdapter();

        rl_emotionview_main = (RelativeLayout) findViewById(R.id.rl_emotionview_main);
        rl_touch = (RelativeLayout) findViewById(R.id.rl_touch);
        RelativeLayout rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        // The title view is found through android.support.v4.R.id.title; a double tap on it
        // scrolls to the top.
        RelativeLayout title = (RelativeLayout) findViewById(android.support.v4.R.id.title);

        RelativeLayout rl_jubaoshoucang = (RelativeLayout) findViewById(R.id.rl_jubaoshoucang);
        detail_faild = (RelativeLayout) findViewById(R.id.detail_faild);
        rl_jubaoshoucang.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        title.setOnClickListener(this);
        lvPTR = (PullToRefreshListView) findViewById(R.id.message_list);

        // Head and footer are inflated here because initPTRListView adds them to the list.
        initHead();
        initFoot();
        //---------------------------------------------------------lv相关配置
        initPTRListView();
        gzq_listViewPopWindow = new ListViewPopWindow(this);
        fenXiangBottomView = new FenXiangBottomView(this);
        fenXiangBottomView_1 = new FenXiangBottomView(this);
    }
    public void initPTRListView() {
        // Head and footer are attached here, before setBottom first calls setAdapter.
        lvPTR.getRefreshableView().addHeaderView(headView);
        lvPTR.getRefreshableView().addFooterView(footView);
        Drawable loadingDrawable = getResources().
                getDrawable(R.drawable.pull_to_refresh_indicator_white);
        // 29 dp in pixels, used as the top and bottom of the loading drawable's bounds.
        int dimenDef = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 29, getResources().getDisplayMetrics());
        loadingDrawable.setBounds(new Rect(0, dimenDef, 0, dimenDef));
        lvPTR.getLoadingLayoutProxy().setLoadingDrawable(loadingDrawable);
        lvPTR.getRefreshableView().setCacheColorHint(0xffebebeb);
        lvPTR.getRefreshableView().setSelector(new ColorDrawable(0xffebebeb));
        lvPTR.getRefreshableView().
                setOnTouchListener(lvPTROnTouchListener);
        // Disabled so data changes do not jump the list to its end; scrolling to new comments is
        // done explicitly.
        lvPTR.getRefreshableView().setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
        lvPTR.setOnRefreshListener(this);
        lvPTR.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
                // Positions 0 and 1 are not data rows (child 1 is the head view), so the data
                // index is p - 2; e.g. p 5 is the fourth entry. The comment tab has no case here,
                // since comment rows handle taps through the adapter callbacks.
                if (p > 1) {
                    int position = p - 2;
                    String toUserId;
                    String toNick_name;
                    String toMark_name;
                    String toAvatar;
                    String toCompany;
                    String toPosition;
                    switch (mBottom) {
                        case 0:
                            if (position < ll_beans.size()) {
                                toUserId = ll_beans.get(position).getUser_id();
                                // Browse entries with user id "1501" open nothing; ids below 100
                                // are skipped too, and a non-numeric id throws in parseInt.
                                if(toUserId!=null && toUserId.equals("1501")){
                                }else {
                                    toNick_name = ll_beans.get(position).getNick_name();
                                    toMark_name = "";
                                    toAvatar = ll_beans.get(position).getAvatar();
                                    toCompany = ll_beans.get(position).getCompany();
                                    toPosition = ll_beans.get(position).getPosition();
                                    if (Integer.parseInt(toUserId) >= 100) {
                                        H_Util.gotoGeRenZiLiaoBefor(GongZuoQuanDetailActivity.this, toUserId, toNick_name, toMark_name, toAvatar, toCompany, toPosition);
                                    }

                                }

                            }
                            break;
                        case 1:
                            if (position < fx_beans.size()) {
                                // Share entries flagged is_an "1" are not opened.
                                if (!fx_beans.get(position).getIs_an().equals("1")) {
                                    toUserId = fx_beans.get(position).getUser_id();
                                    toNick_name = fx_beans.get(position).getNick_name();
                                    toMark_name = "";
                                    toAvatar = fx_beans.get(position).getAvatar();
                                    toCompany = fx_beans.get(position).getCompany();
                                    toPosition = fx_beans.get(position).getPosition();
                                    if (Integer.parseInt(toUserId) >= 100) {
                                        H_Util.gotoGeRenZiLiaoBefor(GongZuoQuanDetailActivity.this, toUserId, toNick_name, toMark_name, toAvatar, toCompany, toPosition);
                                    }
                                }
                            }
                            break;
                        case 3:
                            if (position < zan_beans.size()) {
                                toUserId = zan_beans.get(position).getUser_id();
                                toNick_name = zan_beans.get(position).getNick_name();
                                toMark_name = "";
                                toAvatar = zan_beans.get(position).getAvatar();
                                toCompany = zan_beans.get(position).getCompany();
                                toPosition = zan_beans.get(position).getPosition();
                                if (Integer.parseInt(toUserId) >= 100) {
                                    H_Util.gotoGeRenZiLiaoBefor(GongZuoQuanDetailActivity.this, toUserId, toNick_name, toMark_name, toAvatar, toCompany, toPosition);
                                }
                            }
                            break;
                    }

                }
            }
        });
        lvPTR.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {//添加长按点击
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int p, long id) {
                // Returns true on data rows so the long press is consumed there.
                if (p > 1) {
                    return true;
                }
                return false;
            }

        });
    }



    /**
     * Finds the head's views and hooks up its buttons; it must run before initPTRListView, which
     * adds headView to the list.
     */
    public void initHead() {
        headView = LayoutInflater.from(this).inflate(R.layout.tt_gzq_detail_head, lvPTR.getRefreshableView(), false);
        iv_touxiang = (ImageView) headView.findViewById(R.id.iv_touxiang);
        tv_username = (TextView) headView.findViewById(R.id.tv_username);
        tv_gongsi = (TextView) headView.findViewById(R.id.tv_gongsi);
        tv_zhiwei = (TextView) headView.findViewById(R.id.tv_zhiwei);
        tv_title_0 = (TextView) headView.findViewById(R.id.tv_title_0);
        tv_title = (TextView) headView.findViewById(R.id.tv_title);
        address = (TextView) headView.findViewById(R.id.address);

        rl_dddd = (RelativeLayout) headView.findViewById(R.id.rl_dddd);
        rl_quanxian = (RelativeLayout) headView.findViewById(R.id.rl_quanxian);
        iv_quanxian = (ImageView) headView.findViewById(R.id.img_quanxian);
        tv_liulan = (TextView) headView.findViewById(R.id.tv_liulan);
        // List and browse count stay hidden until initDataView has filled the head.
        lvPTR.setVisibility(View.GONE);
        tv_liulan.setVisibility(View.GONE);
        rl_dddd.setVisibility(View.VISIBLE);

        tv_title_fenxiang = (TextView) headView.findViewById(R.id.tv_title_fenxiang);
        iv_si_yi = (ImageView) headView.findViewById(R.id.iv_si_yi);
        iv_si_er = (ImageView) headView.findViewById(R.id.iv_si_er);
        iv_si_san = (ImageView) headView.findViewById(R.id.iv_si_san);
        iv_si_si = (ImageView) headView.findViewById(R.id.iv_si_si);
        iv_wu = (ImageView) headView.findViewById(R.id.iv_wu);
        tv_ps_xingbie = (TextView) headView.findViewById(R.id.tv_ps_xingbie);
        tv_ps_name = (TextView) headView.findViewById(R.id.tv_ps_name);
        tv_zan = (TextView) headView.findViewById(R.id.tv_zan);
        tv_fenxiang = (TextView) headView.findViewById(R.id.tv_fenxiang);
        ImageView iv_zan = (ImageView) headView.findViewById(R.id.iv_zan);

        rl_title = (RelativeLayout) headView.findViewById(R.id.rl_title);
        radio_liulan = (Button) headView.findViewById(R.id.radio_liulan);
        radio_fenxiang = (Button) headView.findViewById(R.id.radio_fenxiang);
        radio_pinglun = (Button) headView.findViewById(R.id.radio_pinglun);
        radio_zan = (Button) headView.findViewById(R.id.radio_zan);
        RelativeLayout rl_fenxiang = (RelativeLayout) headView.findViewById(R.id.rl_fenxiang);
        RelativeLayout rl_pinglun = (RelativeLayout) headView.findViewById(R.id.rl_pinglun);
        RelativeLayout rl_zan = (RelativeLayout) headView.findViewById(R.id.rl_zan);
        rl_type_normal = (RelativeLayout) headView.findViewById(R.id.rl_type_normal);
        rl_type_normal_fenxiang = (RelativeLayout) headView.findViewById(R.id.rl_type_normal_fenxiang);
        rl_shanchu = (RelativeLayout) headView.findViewById(R.id.rl_shanchu);

        rel_play = (RelativeLayout) headView.findViewById(R.id.rel_play);
        control_layout = (RelativeLayout) headView.findViewById(R.id.control_layout);
        address_layout = (LinearLayout) headView.findViewById(R.id.address_layout);
        address_below_line = headView.findViewById(R.id.address_below_line);

        iv_touxiang_fenxiang = (ImageView) headView.findViewById(R.id.iv_touxiang_fenxiang);
        video_paly_fenxiang = (ImageView) headView.findViewById(R.id.video_paly_fenxiang);
        tv_time = (TextView) headView.findViewById(R.id.tv_time);
        tv_pinglun = (TextView) headView.findViewById(R.id.tv_pinglun);

        ll_address = (LinearLayout) headView.findViewById(R.id.address_layout);
        gzq_zan_layout = (LinearLayout) headView.findViewById(R.id.gzq_zan_layout);

        gzq_pinglun_layout = (LinearLayout) headView.findViewById(R.id.gzq_pinglun_layout);

        gzq_fenxiang_layout = (LinearLayout) headView.findViewById(R.id.gzq_fenxiang_layout);

        mgv_tupian = (MyGridView) headView.findViewById(R.id.mgv_tupian);
        iv_tupian_shu = (ImageView) headView.findViewById(R.id.iv_tupian_shu);
        iv_tupian_heng = (ImageView) headView.findViewById(R.id.iv_tupian_heng);
        iv_friend_item_thumb = (ImageView) headView.findViewById(R.id.iv_friend_item_thumb);
        iv_friend_item_thumb_bf = (ImageView) headView.findViewById(R.id.iv_friend_item_thumb_bf);
        play_video_icon = (ImageView) headView.findViewById(R.id.play_video_icon);
        gzq_fenxiang = (ImageView) headView.findViewById(R.id.gzq_fenxiang);
        gzq_pinglun = (ImageView) headView.findViewById(R.id.gzq_pinglun);
        gzq_zan = (ImageView) headView.findViewById(R.id.gzq_zan);

        video_time = (TextView) headView.findViewById(R.id.video_time);
        video_image = (ImageView) headView.findViewById(R.id.video_image);
        pb_friend_item_thumb = (ProgressBar) headView.findViewById(R.id.pb_friend_item_thumb);
        touch_friend_item_thumb = (ImageView) headView.findViewById(R.id.touch_friend_item_thumb);

        rl_fenxiang.setOnClickListener(this);
        rl_pinglun.setOnClickListener(this);
        rl_zan.setOnClickListener(this);
        rl_zan.setOnTouchListener(onTouchListener);
        rl_shanchu.setOnClickListener(this);
        rl_quanxian.setOnClickListener(this);

        radio_liulan.setOnClickListener(this);
        radio_fenxiang.setOnClickListener(this);
        radio_pinglun.setOnClickListener(this);
        radio_zan.setOnClickListener(this);
        // This order defines the tab indices used by mBottom, setBottom and the fail handlers:
        // browse 0, share 1, comment 2, like 3.
        btn_list.add(radio_liulan);
        btn_list.add(radio_fenxiang);
        btn_list.add(radio_pinglun);
        btn_list.add(radio_zan);

        // netBean can still be null here when only an id was passed; the icon then waits for
        // getData.
        if (netBean != null) {
            if (netBean.getIs_good() == 1) {
                gzq_zan.setBackgroundResource(R.drawable.bc_zan_sp);
            } else {
                gzq_zan.setBackgroundResource(R.drawable.bc_zan_s);
            }
        }
        gzq_fenxiang_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emotionMainFragment.hide(false);
                fenXiangBottomView_1.showThisView(H_FX_SC_Util.getGZQFX(netBean));
            }
        });
        //给视图绑定点赞动画
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.zan_translate_up);
        // Same praise flow as the popup on rl_zan, but the button icon follows is_state right
        // away: 1 sets the liked icon, anything else the plain one.
        gzq_zan_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gzq_zan.startAnimation(animation);
                if (H_Util.checkWanShanZiLiao(GongZuoQuanDetailActivity.this)) {
                    ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

                        @Override
                        public void callBack() {
                            DataLogic.send_GZQ_DianZan(netBean, 1, new DataLogic.IntResponse() {

                                @Override
                                public void success(int status, String response) {

                                    LogHelper.e("sucs: ", response);

                                    try {
                                        JSONObject response_json = new JSONObject(response);
                                        int is_state = response_json.getInt("is_state");
                                        if (is_state == 1) {// 点赞成功
                                            ThridSocketManager.getInstance().sendIOSPush(false, "91",
                                                    H_Util.getUserId(), H_Util.getNickName(),
                                                    netBean.getUser_id(), "2", "");
                                            H_Util.gengXinGongZuoQuan_Zan(GongZuoQuanDetailActivity.this, netBean.getId());
                                            gzq_zan.setBackgroundResource(R.drawable.bc_zan_sp);
                                        } else {
                                            gzq_zan.setBackgroundResource(R.drawable.bc_zan_s);
                                        }
                                        netBean.setIs_good(status);
                                        getPriseAndReplyCount();
                                        isNotShowZan = false;
                                        // 817 is R_REFREASH: the like list reloads from page one
                                        // and the like tab opens.
                                        getZanData(817);
                                        MessageSorketManager.getInstance().sendNewM(netBean.getUser_id());

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void fail(String respone) {
                                }

                            });
                        }
                    });
                }
            }
        });

        gzq_pinglun_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the profile check, opens the input as a top-level comment 100 ms later,
                // with the post's "0" draft.
                if (H_Util.checkWanShanZiLiao(GongZuoQuanDetailActivity.this)) {
                    myhandler.postDelayed(new Runnable() {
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
        });
        iv_touxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anonymous posts open the avatar picture instead of a profile; for others, ids
                // under 100 open nothing.
                if (netBean != null && !netBean.getIs_nm().equals("1")) {
                    String toUserId = netBean.getUser_id();
                    String toNick_name = netBean.getNick_name();
                    String toMark_name = "";
                    String toAvatar = netBean.getAvatar();
                    String toCompany = netBean.getCompany();
                    String toPosition = netBean.getPisition();
                    int toUserIDInt = Integer.parseInt(toUserId);
                    if (toUserIDInt >= 100) {
                        H_Util.gotoGeRenZiLiao(GongZuoQuanDetailActivity.this, toUserId, toNick_name,
                                toMark_name, toAvatar, toCompany, toPosition);
                    }
                } else {
                    imageBrower(netBean.getAvatar());
                }
            }
        });
        tv_username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (netBean != null) {
                    // The name opens the profile only for non-anonymous authors with ids of 100 or
                    // more.
                    if (!netBean.getIs_nm().equals("1")) {
                        String toUserId = netBean.getUser_id();
                        String toNick_name = netBean.getNick_name();
                        String toMark_name = "";
                        String toAvatar = netBean.getAvatar();
                        String toCompany = netBean.getCompany();
                        String toPosition = netBean.getPisition();
                        int toUserIDInt = Integer.parseInt(toUserId);
                        if (toUserIDInt >= 100) {
                            H_Util.gotoGeRenZiLiao(GongZuoQuanDetailActivity.this, toUserId, toNick_name,
                                    toMark_name, toAvatar, toCompany, toPosition);
                        }
                    }
                }
            }
        });
    }

    public void initFoot() {

        // Inflated with the list as parent but not attached, so the root gets layout params
        // generated by the list.
        footView = LayoutInflater.from(this).inflate(R.layout.tt_gzq_detail_foot, lvPTR.getRefreshableView(), false);
        ll_foot = (RelativeLayout) footView.findViewById(R.id.ll_foot);
        // Kept for setHeadViewHeight, which zeroes its height.
        linearParams = (RelativeLayout.LayoutParams) ll_foot.getLayoutParams();
        offsetHeadView = 0;
    }

    /**
     * -1 marks the initial load; getData(bottom) then fills a first list from the detail reply.
     */
    public void getData() {
        getData(-1);
    }




    /**
     * initDataView 的 catch 用：运行时异常和 Error 原样抛出，受检异常包成 RuntimeException
     */
    private static RuntimeException rethrow$(Throwable t) {
        if (t instanceof Error) {
            throw (Error) t;
        }
        // Returned rather than thrown so the caller can write throw rethrow$(t) as the last
        // statement of its catch.
        return t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
    }

    /**
     * Fetches the post detail, replaces netBean, redraws the counts and the head, and on the
     * initial load (bottom -1) fills or fetches the first list; pull-down reloads pass the current
     * tab and only refresh the post.
     */
    public void getData(final int bottom) {
        FenvoLixRequest.getInstance().getZCSSDetailData(netBean.getId(), new HttpBack() {
            @Override
            public void success(String response) {
                // An empty reply means the post is gone: a toast, RESULT_OK for the caller and
                // finish.
                if (!response.isEmpty()) {
                    selectIndex = 0;
                    scrollY = 0;
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        //如果删除了这条动态，返回特定的状态码，然后删除该条的和跳转走
                        if (jsonObject.optString("status").equals("0")) {
                            // Status "0" also means the post no longer exists; the list elsewhere
                            // is told and the screen closes.
                            ToastHelper.show("" + jsonObject.optString("info"));
                            H_Util.gengXinGongZuoQuan_BuCunZai(GongZuoQuanDetailActivity.this, netBean.getId());
                            GongZuoQuanDetailActivity.this.finish();
                            return;
                        }
                    } catch (Exception e) {
                        // A reply that is not JSON is handled the same way as a deleted post.
                        H_Util.gengXinGongZuoQuan_BuCunZai(GongZuoQuanDetailActivity.this,netBean.getId());
                        GongZuoQuanDetailActivity.this.finish();
                        return;
                    }
                    // Photo lists of the current bean are kept so a reply with fewer big images
                    // does not shrink what is shown; e.g. 6 local images against 4 returned keeps
                    // the 6 and sets isShow "False", which makes image clicks pass the local id.
                    List<String> photos = null;
                    List<String> photos_big = null;
                    if (netBean != null) {
                        photos = netBean.getPhotoAddesss();
                        photos_big = netBean.getPhotoAddesss_big();
                    }
                    // Only the first bean parsed from the reply is used.
                    netBean = CommonUtils.cast_list_shuo_speakinfo(response).get(0);
                    if (netBean.getIs_good() == 1) {
                        gzq_zan.setBackgroundResource(R.drawable.bc_zan_sp);
                    } else {
                        gzq_zan.setBackgroundResource(R.drawable.bc_zan_s);
                    }
                    if (photos != null && photos_big != null) {
                        if (netBean.getPhotoAddesss_big() == null || netBean.getPhotoAddesss_big().size() < photos_big.size()) {
                            netBean.setPhotoAddesss(photos);
                            netBean.setPhotoAddesss_big(photos_big);
                            netBean.setIsShow("False");
                        }
                    }
                    if (netBean != null) {
                        //视频未下载完成时，检查本地文件或启动下载
                        if (netBean.getLoadStatus() != 2 && netBean.getVideocount() > 0) {
                            // Same download check as in onCreate, skipped once the load status is
                            // 2.
                            if (!FileUtil.isFileExist(netBean.getPhotoAddesss_big().get(0))) {
                                videourl = netBean.getPhotoAddesss_big().get(0);
                                vediopath = H_Util.getFilePath() + CTools.getFileName(netBean.getPhotoAddesss_big().get(0), ".mp4");
                                String path = H_Util.getFilePath() + CTools.getFileName(netBean.getPhotoAddesss_big().get(0), ".mp4");
                                //判断文件是否存在，如果存在则直接设置状态为下载好的状态
                                if (FileUtil.isFileExist(path)) {
                                    netBean.setLoadStatus(2);
                                } else {//否则就下载视频
                                    if (CTools.isCanAutoPaly()) {
                                        netBean.setLoadStatus(1);
                                        CTools.loadVedio(netBean, netBean.getPhotoAddesss_big().get(0), path, handler2);
                                    }
                                }
                            } else {
                                netBean.setLoadStatus(2);
                            }
                        }
                        //更新浏览数
                        if (netBean.getSpeak_browse_count() != null && !netBean.getSpeak_browse_count().trim().isEmpty()) {
                            // Counts from 10000 show in units of 万, with one decimal digit when
                            // the remainder reaches 1000: 12345 gives w 1 and h 2345, "浏览 1.2万";
                            // 10999 gives "浏览 1万"; 9999 is shown as is.
                            int count = Integer.parseInt(netBean.getSpeak_browse_count().trim());
                            if (count >= 10000) {
                                int w = count / 10000;
                                int h = count % 10000;
                                if (h >= 1000) {
                                    tv_liulan.setText("浏览 "+w+"."+ (h / 1000) + "万");
                                } else {
                                    tv_liulan.setText("浏览 "+w+"万");
                                }
                            } else {
                                tv_liulan.setText("浏览 "+count);
                            }
                        }
                        //发送广播，给话题列表的界面更新浏览人数
                        Intent intent = new Intent(dConfig.ACTION_HUATI_LIULAN);
                        intent.putExtra("net_id", netBean.getId());
                        intent.putExtra("browse_count", netBean.getSpeak_browse_count());
                        // Lets the list screens update the browse count for this id.
                        sendBroadcast(intent);
                        radio_liulan.setText("浏览  " + netBean.getSpeak_browse_count());
                        radio_fenxiang.setText("分享  " + netBean.getShareCount());
                        // Share and comment counts must be numeric strings or parseInt throws.
                        if (Integer.parseInt(netBean.getShareCount()) > 0) {
                            tv_fenxiang.setText(netBean.getShareCount());
                        } else {
                            tv_fenxiang.setText("分享");
                        }
                        radio_pinglun.setText("评论  " + netBean.getSpeak_trends_person());
                        if (Integer.parseInt(netBean.getSpeak_trends_person()) > 0) {
                            tv_pinglun.setText(netBean.getSpeak_trends_person());
                        } else {
                            tv_pinglun.setText("评论");
                        }
                        // The tab uses getSpeak_praise_count_() as text while the head uses the
                        // int getSpeak_praise_count().
                        setZanNun("赞  " + netBean.getSpeak_praise_count_());
                        if (netBean.getSpeak_praise_count() > 0) {
                            tv_zan.setText(netBean.getSpeak_praise_count() + "");
                        } else {
                            tv_zan.setText("赞");
                        }
                        //bottom==-1 时按通知类型加载对应的列表数据
                        if (bottom == -1) {
                            // Without a notification the detail reply also carries a first list:
                            // isCKPL or isCKFX pick comments or shares, otherwise distype share,
                            // praise or discuss picks the tab and anything else shows browses.
                            if (xiaoxiType.equals("-1")) {
                                if (isCKPL) {//如果是查看评论通知过来的
                                    pl_beans = GZQ_PingLun_Beans.newInstance_1(response);
                                    myPLAdapter.setDataOnly(pl_beans);
                                    isFirstLoadPL = true;
                                    isPLDataChanged = true;
                                    // The comment tab opens 200 ms after the adapter has the list;
                                    // isCKPL is then cleared so it applies to this first load
                                    // only.
                                    hanlder.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            setBottom(2, true);
                                        }
                                    }, 200);
                                    isCKPL = false;
                                } else if (isCKFX) {
                                    fx_beans = GZQ_Zan_Beans.newInstance(response);
                                    isFirstLoadFX = true;
                                    isFXDatChanged = true;
                                    setBottom(1, true);
                                    isCKFX = false;
                                } else {
                                    if (netBean.getDistype().equals("share")) {
                                        fx_beans = GZQ_Zan_Beans.newInstance(response);
                                        isFirstLoadFX = true;
                                        isFXDatChanged = true;
                                        setBottom(1, true);
                                    } else if (netBean.getDistype().equals("praise")) {
                                        zan_beans = GZQ_Zan_Beans.newInstance(response);
                                        pl_beans = GZQ_PingLun_Beans.newInstance_1(response);
                                        isFirstLoadZan = true;
                                        isZanDataChanged = true;
                                        setBottom(3, true);
                                    } else if (netBean.getDistype().equals("discuss")) {
                                        pl_beans = GZQ_PingLun_Beans.newInstance(response);
                                        myPLAdapter.setDataOnly(pl_beans);
                                        isFirstLoadPL = true;
                                        isPLDataChanged = true;
                                        hanlder.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                setBottom(2, true);
                                            }
                                        }, 200);
                                    } else {
                                        ll_beans = GZQ_Zan_Beans.newInstance(response);
                                        isFirstLoadLL = true;
                                        isLLDataChanged = true;
                                        setBottom(0, true);
                                    }
                                }
                            } else if (xiaoxiType.equals("0")) {//评论通知过来的
                                isFirstLoadPL = true;
                                getPLData(817);
                            } else if (xiaoxiType.equals("1")) {//赞的通知过来的
                                isFirstLoadZan = true;
                                getZanData(817);
                            } else if (xiaoxiType.equals("2")) {//分享过来的
                                isFirstLoadFX = true;
                                getFXData(817);
                            } else {//浏览过来的
                                isFirstLoadLL = true;
                                getLLData(817);
                            }
                        }
                    } else {
                        LogHelper.i("netBean == null");
                    }
                    // The head is redrawn for every non-empty reply, after the lists are set up.
                    initDataView();
                } else {
                    ToastHelper.show("该作品已被删除");
                    //通知列表界面，修改列表数据
                    setResult(RESULT_OK);
                    GongZuoQuanDetailActivity.this.finish();
                }
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("网络不给力，请稍候重试");
                // Only the first load's spinner is stopped here; a pull-down spinner is stopped in
                // finish.
                if (isFirstLoadData && refreshing_icon.getVisibility() == View.VISIBLE) {
                    refreshing_icon.clearAnimation();
                    refreshing_icon.setVisibility(View.GONE);
                }
            }

            @Override
            public void finish() {
                // Pull-down reloads (bottom 0 or more) stop the spinner here; on the first load
                // setBottom's posted step does it.
                if (bottom >= 0) {
                    if (refreshing_icon.getVisibility() == View.VISIBLE) {
                        refreshing_icon.clearAnimation();
                        refreshing_icon.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    //滚动到评论对应的位置
    private void scrollTo_pl() {
        final ListView lv = lvPTR.getRefreshableView();
        // No child views means the rows are not laid out yet, so the call repeats every 200 ms
        // until they are.
        if (lv != null && lv.getChildCount() == 0) {
            hanlder.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollTo_pl();
                }
            }, 200);
        } else {
            int position = 0;
            boolean isHaveXiaoxi = false;
            // The loop does not stop at a match, so the last entry with that id wins; no match
            // leaves the list where it is.
            for (int i = 0; i < pl_beans.size(); i++) {
                if (pl_beans.get(i).getId().equals(xiaoxiId)) {
                    position = i;
                    isHaveXiaoxi = true;
                }
            }
            //如果有对应的评论
            if (isHaveXiaoxi) {
                int firstVisiblePosition = lv.getFirstVisiblePosition();
                int lastVisiblePosition = lv.getLastVisiblePosition();
                // Example: entry 4 gives pos 5; with positions 0 to 4 visible, count is 4 and 5 >
                // 3, so the list selects position 6 (entry 4 plus the two top rows). After layout
                // smoothScrollBy moves the content until the entry's bottom edge meets the list
                // bottom, e.g. y 0, height 150, list 1600: -1450 px over 500 ms.
                int count = lastVisiblePosition - firstVisiblePosition;
                final int pos = position + 1;
                if (pos > count - 1) {//如果指定position的位置是不可见的，则执行滚动操作
                    lv.setSelection(pos + 1);
                    hanlder.post(new Runnable() {
                        @Override
                        public void run() {
                            int firstVisiblePosition = lv.getFirstVisiblePosition();
                            // After setSelection the target is normally the first visible row, so
                            // childIndex is 0.
                            int childIndex = pos + 1 - firstVisiblePosition;
                            int itemY_0 = 0;
                            if (lv.getChildAt(childIndex) != null) {
                                itemY_0 = (int) lv.getChildAt(childIndex).getY();
                                int itemHeight = lv.getChildAt(childIndex).getHeight();
                                int lv_height = lv.getHeight();
                                lv.smoothScrollBy(itemY_0 + itemHeight - lv_height, 500);
                            }
                        }
                    });
                }
            }
        }
    }

    //滚动到分享对应的位置
    private void scrollTo_fx() {
        final ListView lv = lvPTR.getRefreshableView();
        // Same steps as scrollTo_pl, over fx_beans.
        if (lv != null && lv.getChildCount() == 0) {
            hanlder.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollTo_fx();
                }
            }, 200);
        } else {
            int position = 0;
            boolean isHaveXiaoxi = false;
            for (int i = 0; i < fx_beans.size(); i++) {
                if (fx_beans.get(i).getId().equals(xiaoxiId)) {
                    position = i;
                    isHaveXiaoxi = true;
                }
            }
            if (isHaveXiaoxi) {
                //判断指定的position的item对象是否在可见的范围内
                int firstVisiblePosition = lv.getFirstVisiblePosition();
                int lastVisiblePosition = lv.getLastVisiblePosition();
                int count = lastVisiblePosition - firstVisiblePosition;
                final int pos = position + 1;
                if (pos > count - 1) {//如果指定position的位置是不可见的，则执行滚动操作
                    lv.setSelection(pos + 1);
                    hanlder.post(new Runnable() {
                        @Override
                        public void run() {
                            int firstVisiblePosition = lv.getFirstVisiblePosition();
                            int childIndex = pos + 1 - firstVisiblePosition;
                            int itemY_0 = 0;
                            if (lv.getChildAt(childIndex) != null) {
                                itemY_0 = (int) lv.getChildAt(childIndex).getY();
                                int itemHeight = lv.getChildAt(childIndex).getHeight();
                                int lv_height = lv.getHeight();
                                lv.smoothScrollBy(itemY_0 + itemHeight - lv_height, 500);
                            }
                        }
                    });
                }
            }
        }
    }

    //滚动到赞对应的位置
    private void scrollTo_zan() {
        final ListView lv = lvPTR.getRefreshableView();
        // Same steps as scrollTo_pl, over zan_beans.
        if (lv != null && lv.getChildCount() == 0) {
            hanlder.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollTo_zan();
                }
            }, 200);
        } else {
            int position = 0;
            boolean isHaveXiaoxi = false;
            for (int i = 0; i < zan_beans.size(); i++) {
                if (zan_beans.get(i).getId().equals(xiaoxiId)) {
                    position = i;
                    isHaveXiaoxi = true;
                }
            }
            if (isHaveXiaoxi) {
                int firstVisiblePosition = lv.getFirstVisiblePosition();
                int lastVisiblePosition = lv.getLastVisiblePosition();
                int count = lastVisiblePosition - firstVisiblePosition;
                final int pos = position + 1;
                if (pos > count - 1) {//如果指定position的位置是不可见的，则执行滚动操作
                    lv.setSelection(pos + 1);
                    hanlder.post(new Runnable() {
                        @Override
                        public void run() {
                            int firstisiblePositivon = lv.getFirstVisiblePosition();
                            int childIndex = pos + 1 - firstisiblePositivon;
                            int itemY_0 = 0;
                            if (lv.getChildAt(childIndex) != null) {
                                itemY_0 = (int) lv.getChildAt(childIndex).getY();
                                int itemHeight = lv.getChildAt(childIndex).getHeight();
                                int lv_height = lv.getHeight();
                                lv.smoothScrollBy(itemY_0 + itemHeight - lv_height, 500);
                            }
                        }
                    });
                }
            }
        }

    }

    private void scrollTo_bottom() {
        ListView lv = lvPTR.getRefreshableView();
        if (lv != null) {
            // Selects the last list position, which is the footer row.
            lv.setSelection(lv.getCount() - 1);
        }
    }

    private void scrollTo_top() {
        ListView lv = lvPTR.getRefreshableView();
        if (lv != null) {
            lv.setSelection(lv.getTop());
        }
    }




    /**
     * Fills the head from netBean: title, author, badges, text with emoji and links, address and
     * time, then either the shared item (cType above 0) or the post's own video or images. Any
     * Throwable is passed through rethrow$, so checked exceptions leave as RuntimeException.
     */
    private void initDataView() {
        try {
            if (netBean != null) {
                if (netBean.getShare() == null) {
                    cType = 0;
                } else {
                    cType = Integer.parseInt(netBean.getShare());
                }

                // 标题
                if (netBean.getShare() == null) {
                    cType = 0;
                } else {
                    cType = Integer.parseInt(netBean.getShare());
                }
                // cType 0 shows the comment state as the title; shared types add "/分享" when the
                // post has no text of its own; other values leave the title untouched.
                switch (cType) {
                    case 0:
                        tv_title_0.setText(netBean.getSpeak_comment_state());
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 5:
                        if (netBean.getSpeak_content().isEmpty()) {
                            tv_title_0.setText(netBean.getSpeak_comment_state() + "/分享");
                            break;
                        }
                        tv_title_0.setText("" + netBean.getSpeak_comment_state());
                        break;
                }
                // 是不是匿名
                if ("1".equals(netBean.getIs_nm())) {
                    // Anonymous posts show getReal_nick_name(), others getUser_name(); an empty
                    // result falls back to getNick_name().
                    tv_username.setText(netBean.getReal_nick_name());
                } else {
                    tv_username.setText(netBean.getUser_name());
                }
                if (tv_username.getText().toString().isEmpty()) {
                    tv_username.setText(netBean.getNick_name());
                }
                // 地址
                if (!TextUtils.isEmpty(netBean.getSpeak_address())) {
                    ll_address.setVisibility(View.VISIBLE);
                } else {
                    ll_address.setVisibility(View.GONE);
                }
                // Only the author sees the delete button and the visibility badge: 0 no badge, 1
                // and 2 one icon, 3 another, 4 and 5 a third; onClick explains each value.
                if (netBean.getUser_id().equals(H_Util.getUserId())) {
                    rl_shanchu.setVisibility(View.VISIBLE);
                    // 权限
                    switch (netBean.isIs_anoymous()) {
                        case 0:
                            rl_quanxian.setVisibility(View.GONE);
                            break;
                        case 1:
                        case 2:
                            rl_quanxian.setVisibility(View.VISIBLE);
                            iv_quanxian.setImageResource(R.drawable.bc_mh);
                            break;
                        case 3:
                            rl_quanxian.setVisibility(View.VISIBLE);
                            iv_quanxian.setImageResource(R.drawable.bc_ys);
                            break;
                        case 4:
                        case 5:
                            rl_quanxian.setVisibility(View.VISIBLE);
                            iv_quanxian.setImageResource(R.drawable.bc_gbg);
                            break;
                    }
                } else {
                    rl_shanchu.setVisibility(View.GONE);
                    rl_quanxian.setVisibility(View.GONE);
                }

                String txt_content = netBean.getSpeak_content();
                //手机正则
                Pattern pattern = Pattern.compile("\\s?\\d{3,} \\d{4,} \\d{4,}\\s?");
                // Spaces inside a phone-like number are removed, surrounding whitespace included,
                // so it shows as one run of digits: "call 138 1234 5678 now" becomes
                // "call13812345678now". replace swaps every occurrence of the matched text.
                Matcher matcher = pattern.matcher(txt_content);
                while (matcher.find()) {
                    txt_content = txt_content.replace(matcher.group(), matcher.group().replaceAll(" ", ""));
                }
                final String content = txt_content;
                // Empty text gets no long-press menu, and the view is hidden below.
                if (content.isEmpty()) {
                    tv_title.setOnLongClickListener(null);
                } else {
                    tv_title.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(final View v) {
                            int location[] = new int[2];
                            v.getLocationOnScreen(location);// 获取在整个屏幕内的绝对坐标，注意这个值是要从屏幕顶端算起，也就是包括了通知栏的高度
                            int widows_x = location[0];
                            int windows_y = location[1];
                            v.getLocationInWindow(location);// 获取在当前视窗内的绝对坐标，注意这个值是从应用程序视窗算起，不包括通知栏
                            int windowX = location[0];
                            int windowY = location[1];

                            // The pressed background marks the text while the copy/collect popup
                            // is open; the dismiss listener restores it.
                            v.setBackgroundResource(R.color.adapter_selector);
                            gzq_listViewPopWindow.showErPop(v, "复制", "收藏", new ListViewPopWindow.PopClick2() {
                                @Override
                                public void firstClick() {
                                    LogHelper.i("复制");
                                    ClipBoardHelper.copy(content);
                                }

                                @Override
                                public void secondClick() {
                                    LogHelper.i("收藏");
                                    H_Util.gotoShouCang(GongZuoQuanDetailActivity.this, H_FX_SC_Util.getGZQSC_WZ(netBean.getUser_id(), content, netBean.getNiming()));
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
                    // A tap on the text hides the keyboard when it is open.
                    tv_title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (keyShow) {
                                inputMethodManager.hideSoftInputFromWindow(tv_title.getWindowToken(), 0);
                            }
                        }
                    });
                }
                if (content.isEmpty()) {
                    tv_title.setVisibility(View.GONE);
                } else {
                    tv_title.setVisibility(View.VISIBLE);
                }
                // Emoji size factor for the post text; shared items below use 0.45.
                float emotionSize = 0.51F;
                SpannableString title_span = Emoparser.getInstance(GongZuoQuanDetailActivity.this).emoCharsequence(content, emotionSize);
                tv_title.setText(title_span);

                tv_title.invalidate();
                CharSequence text = tv_title.getText();
                // Any URLSpan in the displayed text gets a MyURLSpan over the same range, which
                // sends tel: links to the call menu and others to MessageWebActivity.
                if (text instanceof Spannable) {
                    int end = text.length();
                    Spannable sp = (Spannable) tv_title.getText();
                    URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                    SpannableStringBuilder style = new SpannableStringBuilder(text);
                    for (URLSpan urlSpan : urls) {
                        MyURLSpan myURLSpan = new MyURLSpan(urlSpan.getURL());
                        style.setSpan(myURLSpan, sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    tv_title.setText(style);
                }
                ImageUtil.showAvataImage(netBean.getAvatar(), iv_touxiang);
                tv_gongsi.setText(netBean.getCompany());
                tv_zhiwei.setText(netBean.getPisition());

                // Empty address: the row and its separator are hidden and control_layout wraps its
                // content.
                if ("".equals(netBean.getSpeak_address())) {
                    address_layout.setVisibility(View.GONE);
                    address_below_line.setVisibility(View.GONE);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) control_layout.getLayoutParams();
                    lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    control_layout.setLayoutParams(lp);

                } else {
                    address_layout.setVisibility(View.VISIBLE);
                    address_below_line.setVisibility(View.VISIBLE);
                    address.setText(netBean.getSpeak_address());
                }
                tv_time.setText(netBean.getSend_time());

                // Shared items replace the media area; which views show depends on cType, jobNo
                // and whether the shared item still exists.
                if (cType > 0) {
                    rl_type_normal.setVisibility(View.GONE);
                    rl_type_normal_fenxiang.setVisibility(View.VISIBLE);
                    final ShuoBean bean_share = netBean.getSharemsg();
                    if (bean_share == null) {
                        LogHelper.i("bean_share == null");
                    }

                    rl_type_normal_fenxiang.setOnLongClickListener(new View.OnLongClickListener() {

                        @Override
                        public boolean onLongClick(View v) {
                            // Long press offers collect, with the popup centred on the view in dp.
                            gzq_listViewPopWindow.showYiPop(v, (DimensionHelper.px2dip(v.getWidth()) - gzq_listViewPopWindow.getSelErfWidth()) / 2, DimensionHelper.px2dip(v.getHeight()), "收藏",
                                    new ListViewPopWindow.PopClick1() {
                                        @Override
                                        public void firstClick() {

                                            // A shared post (cType 1) is collected only while
                                            // is_del is "1". For other types, jobNo 1 sends 3 to
                                            // shouCangZhaoPin and 2 to shouCangQiuZhi, provided
                                            // the shared entry's is_del is "1"; other jobNo values
                                            // collect a link.
                                            if (cType == 1) {
                                                if (netBean.getIs_del().equals("1")) {
                                                    H_Util.gotoShouCang(GongZuoQuanDetailActivity.this, H_FX_SC_Util.getGZQSC_LJ(netBean, cType, netBean.getNiming()));
                                                } else {
                                                    ToastHelper.show("此说说已被删除，无法收藏");
                                                }
                                            } else {
                                                int jobNo = Integer.parseInt(netBean.getJobNo());
                                                // 招聘求职 收藏
                                                if (jobNo == 1) {// 招聘求职进入详情页

                                                    if (netBean.getSharemsg().getIs_del().equals("1")) {
                                                        if (cType == 3) {
                                                            shouCangZhaoPin(cType);
                                                        } else {
                                                            shouCangQiuZhi(cType);
                                                        }

                                                    } else {
                                                        String content = "此求职已被删除，无法收藏";
                                                        if (cType == 3)
                                                            content = "此招聘已被删除，无法收藏";
                                                        ToastHelper.show(content);
                                                    }

                                                } else {// 链接收藏
                                                    H_Util.gotoShouCang(GongZuoQuanDetailActivity.this, H_FX_SC_Util.getGZQSC_LJ(netBean.getUser_id(), bean_share.getShare_url() + "",
                                                            bean_share.getJobPhoto(), netBean.getNiming()));
                                                }
                                            }
                                        }
                                    });
                            // Returning false leaves the long press unconsumed.
                            return false;
                        }
                    });
                    // jobNo must be numeric; parseInt throws otherwise.
                    final int jobNo = Integer.parseInt(netBean.getJobNo());
                    if (cType == 1) {
                        iv_touxiang_fenxiang.setVisibility(View.VISIBLE);
                        tv_title_fenxiang.setVisibility(View.VISIBLE);
                        tv_ps_name.setVisibility(View.GONE);
                        tv_ps_xingbie.setVisibility(View.GONE);

                        // is_del "1" is treated as the shared post still existing: a tap opens
                        // another instance of this activity with the shared bean.
                        if (netBean.getIs_del().equals("1")) {
                            rl_type_normal_fenxiang.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(GongZuoQuanDetailActivity.this, GongZuoQuanDetailActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("bean", bean_share);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }

                            });
                            bean_share.getNick_name();
                            if ("1".equals(bean_share.getIs_nm())) {
                                bean_share.getReal_nick_name();
                            }
                            emotionSize = 0.45F;
                            SpannableString fenxiang_span = Emoparser.getInstance(GongZuoQuanDetailActivity.this).emoCharsequence(bean_share.getSpeak_comment_state() + "：" + bean_share.getSpeak_content(), emotionSize);
                            tv_title_fenxiang.setText(fenxiang_span);

                            LogHelper.i(bean_share.getAvatar());

                            // A first big address containing ".mp4" marks a video and shows the
                            // play overlay on the thumbnail; without pictures the shared post's
                            // avatar is used.
                            if (bean_share.getPhotoAddesss_big().size() > 0 && bean_share.getPhotoAddesss_big().get(0).contains(".mp4")) {
                                video_paly_fenxiang.setVisibility(View.VISIBLE);
                                ImageUtil.showThumbImage(bean_share.getPhotoAddesss().get(0), iv_touxiang_fenxiang);
                            } else if (bean_share.getPhotoAddesss_big().size() > 0) {
                                ImageUtil.showThumbImage(bean_share.getPhotoAddesss().get(0), iv_touxiang_fenxiang);
                            } else
                                ImageUtil.showThumbImage(bean_share.getAvatar(), iv_touxiang_fenxiang);
                        } else {
                            // Deleted shared post: grey notice text, no thumbnail and no click.
                            rl_dddd.setVisibility(View.GONE);
                            iv_touxiang_fenxiang.setVisibility(View.GONE);
                            tv_title_fenxiang.setText("抱歉，此说说已被作者删除。");
                            tv_title_fenxiang.setTextColor(getResources().getColor(R.color.c7f7f7f));
                            rl_type_normal_fenxiang.setOnClickListener(null);
                        }

                    } else if (cType == 2 || cType == 3) {
                        // jobNo 1 is a shared job entry opened in its own detail page, with type 1
                        // for cType 2 and 2 for cType 3; other jobNo values are links opened in
                        // GZQ_QZ_ZP_ListActivity.
                        if (jobNo == 1) { // 导入招聘求职详情页
                            if (netBean.getSharemsg().getIs_del().equals("1")) {

                                iv_touxiang_fenxiang.setVisibility(View.VISIBLE);
                                tv_title_fenxiang.setVisibility(View.GONE);

                                tv_ps_name.setVisibility(View.VISIBLE);
                                tv_ps_xingbie.setVisibility(View.VISIBLE);

                                if (cType == 2) {
                                    tv_ps_name.setText(bean_share.getShare_title());
                                    // Job-seeking entries show name, sex, birthday, education and
                                    // work time separated by two spaces.
                                    tv_ps_xingbie.setText(bean_share.getName() + "  " + bean_share.getSex() + "  " + bean_share.getBirthday() + "  " + bean_share.getEducation() + "  " + bean_share.getWorkTime());
                                } else if (cType == 3) {
                                    // 招聘职位名字
                                    tv_ps_name.setText(bean_share.getShare_title());
                                    tv_ps_xingbie.setText(bean_share.getName() + "");
                                }

                                if (bean_share.getJobPhoto() != null && bean_share.getJobPhoto().size() > 0) {
                                    LogHelper.i(bean_share.getJobPhoto().get(0));
                                    ImageUtil.showThumbImage(bean_share.getJobPhoto().get(0), iv_touxiang_fenxiang);
                                }
                                rl_type_normal_fenxiang.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // 进入详情页
                                        H_Util.gotoQZ_ZP_Detail(GongZuoQuanDetailActivity.this, bean_share.getShare_url(), cType == 2 ? 1 : 2);
                                    }
                                });
                            } else {
                                String showText = "抱歉，此求职已被作者删除。";
                                if (cType == 3)
                                    showText = "抱歉，此招聘已被作者删除。";

                                rl_dddd.setVisibility(View.GONE);
                                tv_ps_name.setVisibility(View.GONE);
                                tv_ps_xingbie.setVisibility(View.GONE);
                                iv_touxiang_fenxiang.setVisibility(View.GONE);

                                tv_title_fenxiang.setVisibility(View.VISIBLE);
                                tv_title_fenxiang.setText(showText);
                                tv_title_fenxiang.setTextColor(getResources().getColor(R.color.c7f7f7f));
                                rl_type_normal_fenxiang.setOnClickListener(null);
                            }
                        } else { // 链接进入
                            rl_type_normal_fenxiang.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(GongZuoQuanDetailActivity.this, GZQ_QZ_ZP_ListActivity.class);
                                    intent.putExtra("url", bean_share.getShare_url());
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("bean", netBean);
                                    intent.putExtras(bundle);
                                    if (cType == 2) {
                                        intent.putExtra("type", 1);
                                    } else {
                                        intent.putExtra("type", 2);
                                    }
                                    startActivity(intent);
                                }
                            });
                            iv_touxiang_fenxiang.setVisibility(View.GONE);
                            tv_title_fenxiang.setVisibility(View.VISIBLE);
                            tv_ps_name.setVisibility(View.GONE);
                            tv_ps_xingbie.setVisibility(View.GONE);
                            tv_title_fenxiang.setText(bean_share.getShare_title());
                            // The photo count picks the layout: 1 a single thumbnail; 2 the first
                            // and fourth slots; 3 the third and fourth slots plus iv_wu; more than
                            // 3 the four slots with the first four photos. 0 leaves the views as
                            // they are.
                            int jobPhotoNum = bean_share.getJobPhoto().size();
                            if (jobPhotoNum == 1) {
                                iv_si_yi.setVisibility(View.GONE);
                                iv_si_er.setVisibility(View.GONE);
                                iv_si_san.setVisibility(View.GONE);
                                iv_si_si.setVisibility(View.GONE);
                                iv_wu.setVisibility(View.GONE);
                                iv_touxiang_fenxiang.setVisibility(View.VISIBLE);
                                ImageUtil.showThumbImage(bean_share.getJobPhoto().get(0), iv_touxiang_fenxiang);

                            }
                            if (jobPhotoNum == 2) {
                                iv_si_yi.setVisibility(View.VISIBLE);
                                iv_si_er.setVisibility(View.INVISIBLE);
                                iv_si_san.setVisibility(View.INVISIBLE);
                                iv_si_si.setVisibility(View.VISIBLE);
                                iv_wu.setVisibility(View.GONE);
                                ImageUtil.showAvataImage(bean_share.getJobPhoto().get(0), iv_si_yi);
                                ImageUtil.showAvataImage(bean_share.getJobPhoto().get(1), iv_si_si);
                            }
                            if (jobPhotoNum == 3) {
                                iv_si_yi.setVisibility(View.INVISIBLE);
                                iv_si_er.setVisibility(View.INVISIBLE);
                                iv_si_san.setVisibility(View.VISIBLE);
                                iv_si_si.setVisibility(View.VISIBLE);
                                iv_wu.setVisibility(View.VISIBLE);
                                ImageUtil.showAvataImage(bean_share.getJobPhoto().get(0), iv_si_san);
                                ImageUtil.showAvataImage(bean_share.getJobPhoto().get(1), iv_si_si);
                                ImageUtil.showAvataImage(bean_share.getJobPhoto().get(2), iv_wu);
                            }
                            if (jobPhotoNum > 3) {
                                iv_si_yi.setVisibility(View.VISIBLE);
                                iv_si_er.setVisibility(View.VISIBLE);
                                iv_si_san.setVisibility(View.VISIBLE);
                                iv_si_si.setVisibility(View.VISIBLE);
                                iv_wu.setVisibility(View.GONE);
                                ImageUtil.showAvataImage(bean_share.getJobPhoto().get(0), iv_si_yi);
                                ImageUtil.showAvataImage(bean_share.getJobPhoto().get(1), iv_si_er);
                                ImageUtil.showAvataImage(bean_share.getJobPhoto().get(2), iv_si_san);
                                ImageUtil.showAvataImage(bean_share.getJobPhoto().get(3), iv_si_si);
                            }
                        }
                    } else if (cType == 5) {
                        // cType 5 is a shared JianPin entry, titled 招聘 or 求职 by txt_type "1" or
                        // not, and opened in JianPinDetailActivity with fromtype 1.
                        iv_touxiang_fenxiang.setVisibility(View.VISIBLE);
                        tv_title_fenxiang.setVisibility(View.VISIBLE);
                        tv_ps_name.setVisibility(View.GONE);
                        tv_ps_xingbie.setVisibility(View.GONE);

                        if (netBean.getIs_del().equals("1")) {
                            rl_type_normal_fenxiang.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {

                                    Intent gotIntent = new Intent(GongZuoQuanDetailActivity.this,
                                            JianPinDetailActivity.class);
                                    gotIntent.putExtra("id", netBean.getShareMsgJianPin().getId());
                                    gotIntent.putExtra("fromtype", 1);
                                    startActivity(gotIntent);

                                }

                            });

                            emotionSize = 0.45F;
                            SpannableString fenxiang_span = Emoparser.getInstance(GongZuoQuanDetailActivity.this).emoCharsequence(
                                    (netBean.getShareMsgJianPin().getTxt_type().equals("1") ? "招聘" : "求职") + "#"
                                            + netBean.getShareMsgJianPin().getSimplepositionName() + "：" + netBean.getShareMsgJianPin().getTxt_content(),
                                    emotionSize);
                            tv_title_fenxiang.setText(fenxiang_span);

                            LogHelper.i(netBean.getShareMsgJianPin().getAvatar());

                            if (netBean.getShareMsgJianPin().getPhotoAddesss_big().size() > 0
                                    && netBean.getShareMsgJianPin().getPhotoAddesss_big().get(0).contains(".mp4")) {
                                video_paly_fenxiang.setVisibility(View.VISIBLE);
                                ImageUtil.showThumbImage(netBean.getShareMsgJianPin().getPhotoAddesss().get(0), iv_touxiang_fenxiang);
                            } else if (netBean.getShareMsgJianPin().getPhotoAddesss().size() > 0)
                                ImageUtil.showThumbImage(netBean.getShareMsgJianPin().getPhotoAddesss().get(0), iv_touxiang_fenxiang);
                            else
                                ImageUtil.showThumbImage(netBean.getShareMsgJianPin().getAvatar(), iv_touxiang_fenxiang);
                        } else {
                            rl_dddd.setVisibility(View.GONE);
                            iv_touxiang_fenxiang.setVisibility(View.GONE);
                            tv_title_fenxiang.setText("抱歉，此说说已被作者删除。");
                            tv_title_fenxiang.setTextColor(getResources().getColor(R.color.c7f7f7f));
                            rl_type_normal_fenxiang.setOnClickListener(null);
                        }

                    }
                } else {

                    rl_type_normal.setVisibility(View.VISIBLE);
                    rl_type_normal_fenxiang.setVisibility(View.GONE);

                    // Original post with video: the grid is hidden and the video count forced to
                    // 1, also in the shared Contentbean.videocount.
                    if ( netBean.getVideocount()>0) {
                        rel_play.setVisibility(View.VISIBLE);
                        mgv_tupian.setVisibility(View.GONE);
                        netBean.setVideocount(1);
                        Contentbean.videocount = 1;
                        int videoWidth = 0;
                        int videoHeight = 0;
                        String durationStr = "";
                        final String videourl = netBean.getPhotoAddesss_big().get(0);
                        if (videourl.startsWith("http://")) {
                            videoHeight = GetUrlInfoUtils.getUrlHeight(netBean.getPhotoAddesss_big().get(0));
                            videoWidth = GetUrlInfoUtils.getUrlWidth(netBean.getPhotoAddesss_big().get(0));
                            Glide.with(this).load(netBean.getPhotoAddesss().get(0)).into(video_image);
                            durationStr = GetUrlInfoUtils.getUrlDuration(netBean.getPhotoAddesss_big().get(0));
                            GetUrlInfoUtils.getNewImgRotation(netBean.getPhotoAddesss_big().get(0));
                        } else {
                            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                            mediaMetadataRetriever.setDataSource(videourl);
                            videoWidth = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                            videoHeight = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                            durationStr = String.valueOf(Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000);
                            Glide.with(this).load(Uri.fromFile(new File(videourl))).into(video_image);
                            String rotation = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);

                            // Every rotation value ends in release(), so the retriever is freed
                            // whatever the rotation.
                            switch (rotation) {
                                case "90":
                                case "270":
                                case "0":
                                case "180":
                                default:
                                    mediaMetadataRetriever.release();
                                    break;
                            }
                        }
                        // A fractional duration is cut at the last dot, e.g. "12.5" becomes "12".
                        if (durationStr.contains(".")) { // 去掉小数部分
                            durationStr = durationStr.substring(0, durationStr.lastIndexOf("."));
                        }

                        // Seconds become mm:ss: 7 gives "00:07", 45 "00:45", 125 "02:05", 754
                        // "12:34"; minutes are not capped, so 3725 gives "62:05". A non-numeric
                        // duration throws here.
                        int time = Integer.parseInt(durationStr);
                        String videoDuration = "";
                        if (time < 10) {
                            videoDuration = "00:" + "0" + durationStr;
                        } else if (time < 60) {
                            videoDuration = "00:" + durationStr;
                        } else {
                            int s = time % 60;// 秒
                            int m = time / 60;// 分
                            if (m < 10 && s < 10) {
                                videoDuration = "0" + m + ":" + "0" + s;
                            } else if (m < 10 && s >= 10) {
                                videoDuration = "0" + m + ":" + s;
                            } else if (m >= 10 && s < 10) {
                                videoDuration = m + ":" + "0" + s;
                            } else {
                                videoDuration = m + ":" + s;
                            }
                        }
                        video_time.setText(videoDuration);
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) video_image.getLayoutParams();
                        // The longer side is set to 255 dp and the other scaled to keep the ratio:
                        // a 1080x1920 video, if dip2px(255) is 765 px, gets height 765 and width
                        // 1080 * 765 / 1920 = 430.
                        if (videoHeight > videoWidth) {
                            lp.height = DimensionHelper.dip2px(255);
                            lp.width = (int) (videoWidth * ((double) DimensionHelper.dip2px(255) / (double) videoHeight));
                        } else {
                            lp.width = DimensionHelper.dip2px(255);
                            lp.height = (int) (videoHeight * ((double) DimensionHelper.dip2px(255) / (double) videoWidth));
                        }
                        video_image.setLayoutParams(lp);
                        video_image.setVisibility(View.VISIBLE);
                        play_video_icon.setVisibility(View.VISIBLE);
                        video_time.setVisibility(View.VISIBLE);
                        rel_play.setEnabled(true);
                        rel_play.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                // Playing needs a login; the player gets the cover, the bean, the
                                // address and the size read from the URL.
                                if (H_Util.isLoginWithJump(GongZuoQuanDetailActivity.this)) {
                                    Intent intent = new Intent(GongZuoQuanDetailActivity.this, PlayAnMovieActivity.class);
                                    intent.putExtra("imagePath", netBean.getPhotoAddesss() == null ? "" : netBean.getPhotoAddesss().get(0));
                                    intent.putExtra("bean", netBean);
                                    intent.putExtra("videoUrl", videourl);// 视频存储地址
                                    intent.putExtra("videoWidth", GetUrlInfoUtils.getUrlWidth(netBean.getPhotoAddesss_big().get(0)));
                                    intent.putExtra("videoHeight", GetUrlInfoUtils.getUrlHeight(netBean.getPhotoAddesss_big().get(0)));

                                    startActivity(intent);
                                }
                            }
                        });
                        rel_play.setOnLongClickListener(new View.OnLongClickListener() {

                            @Override
                            public boolean onLongClick(View v) {
                                // Long press offers to collect the video.
                                gzq_listViewPopWindow.showYiPop(v, (DimensionHelper.px2dip(v.getWidth()) - gzq_listViewPopWindow.getSelErfWidth()) / 2, DimensionHelper.px2dip(v.getHeight()), "收藏",
                                        new ListViewPopWindow.PopClick1() {
                                            @Override
                                            public void firstClick() {
                                                if (H_Util.isLoginWithJump(GongZuoQuanDetailActivity.this)) {
                                                    H_Util.gotoShouCang(
                                                            GongZuoQuanDetailActivity.this,
                                                            H_FX_SC_Util.getGZQSC_SP(netBean.getUser_id(), netBean.getPhotoAddesss_big().get(0), videourl,
                                                                    netBean.getNiming(), ""));
                                                }
                                            }
                                        });
                                return false;
                            }
                        });

                    } else {
                        rel_play.setVisibility(View.GONE);
                        // No video: Contentbean.videocount is reset to 0.
                        Contentbean.videocount = 0;
                        if (netBean.getPhotoAddesss() != null) {
                            int mSize = netBean.getPhotoAddesss().size();
                            boolean isShowNew = true;

                            if (!isShowNew) {
                                iv_tupian_shu.setVisibility(View.GONE);
                                iv_tupian_heng.setVisibility(View.GONE);
                                mgv_tupian.setVisibility(View.VISIBLE);
                                if (mSize == 4) {
                                    RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(DimensionHelper.dip2px(173), RelativeLayout.LayoutParams.WRAP_CONTENT);
                                    p.setMargins(0, DimensionHelper.dip2px(8), 0, 0);
                                    mgv_tupian.setLayoutParams(p);
                                    mgv_tupian.setNumColumns(2);
                                    mgv_tupian.setHorizontalSpacing(DimensionHelper.dip2px(3));
                                    mgv_tupian.setVerticalSpacing(DimensionHelper.dip2px(3));
                                } else {
                                    RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(DimensionHelper.dip2px(261), RelativeLayout.LayoutParams.WRAP_CONTENT);
                                    p.setMargins(0, DimensionHelper.dip2px(8), 0, 0);
                                    mgv_tupian.setLayoutParams(p);
                                    mgv_tupian.setNumColumns(3);
                                    mgv_tupian.setHorizontalSpacing(DimensionHelper.dip2px(3));
                                    mgv_tupian.setVerticalSpacing(DimensionHelper.dip2px(3));
                                    if (mSize == 5 || mSize == 8 || mSize == 2) {
                                        netBean.getPhotoAddesss().add(null);
                                    } else if (mSize == 7 || mSize == 1) {
                                        netBean.getPhotoAddesss().add(null);
                                        netBean.getPhotoAddesss().add(null);
                                    }
                                }
                                mgv_tupian.setAdapter(new ImageAdapter(this, netBean.getPhotoAddesss()));
                                mgv_tupian.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                                        if (netBean.getPhotoAddesss().get(pos) != null) {
                                            if (netBean.getIsShow().equals("True")) {
                                                imageBrower(pos, netBean.getPhotoAddesss_big(), netBean.getId());
                                            } else {
                                                imageBrower(pos, netBean.getPhotoAddesss_big(), netBean.getLocalID());
                                            }

                                        }
                                    }
                                });
                                mgv_tupian.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                                    @Override
                                    public boolean onItemLongClick(AdapterView<?> parent, View view, final int pstion, long id) {
                                        if (netBean.getPhotoAddesss().get(pstion) != null) {
                                            gzq_listViewPopWindow.showYiPop(view, (DimensionHelper.px2dip(view.getWidth()) - gzq_listViewPopWindow.getSelErfWidth()) / 2, DimensionHelper.px2dip(view.getHeight()), "收藏",
                                                    new ListViewPopWindow.PopClick1() {
                                                        @Override
                                                        public void firstClick() {
                                                            LogHelper.i("收藏");
                                                            H_Util.gotoShouCang(GongZuoQuanDetailActivity.this,
                                                                    H_FX_SC_Util.getGZQSC_TP(netBean.getUser_id(), netBean.getPhotoAddesss().get(pstion), netBean.getNiming()));
                                                        }
                                                    });
                                        }

                                        return true;
                                    }
                                });
                            }

                            else {
                                // One image: the 1s thumbnail of the big image decides between the
                                // portrait and landscape view; more than one goes to the grid;
                                // none hides all three.
                                if (mSize == 1) {
                                    mgv_tupian.setVisibility(View.GONE);
                                    String imageUrl = CTools.getThumbImage_1s(netBean.getPhotoAddesss_big().get(0));
                                    if (CTools.isShuTu(imageUrl)) {
                                        iv_tupian_shu.setVisibility(View.VISIBLE);
                                        iv_tupian_heng.setVisibility(View.GONE);
                                        ImageUtil.showThumbImage(imageUrl, iv_tupian_shu);

                                        // A tap counts a view at most once per two minutes, as in
                                        // sendPinLun, then opens the pager; isShow "True" passes
                                        // the post id, otherwise the local id.
                                        iv_tupian_shu.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (netBean.getPhotoAddesss().get(0) != null) {
                                                    if (netBean.getIsShow().equals("True")) {
                                                        // 计算两次浏览的时间差
                                                        if ((System.currentTimeMillis() - netBean.getLiuLanTime()) > 2 * 60 * 1000) {
                                                            // 浏览量自增
                                                            if (netBean.getSpeak_browse_count() != null && !netBean.getSpeak_browse_count().isEmpty()) {
                                                                netBean.setSpeak_browse_count(Integer.parseInt(netBean.getSpeak_browse_count()) + 1 + "");
                                                            }
                                                            // 浏览时间重置
                                                            netBean.setLiuLanTime(System.currentTimeMillis());
                                                            // 更新浏览量
                                                            FenvoLixRequest.getInstance().setLiuLanZCSS(H_Util.getUserId(), netBean.getId());// 发送浏览请求
                                                        }

                                                        imageBrower(0, netBean.getPhotoAddesss_big(), netBean.getId());
                                                    } else {
                                                        // 计算两次浏览的时间差
                                                        if ((System.currentTimeMillis() - netBean.getLiuLanTime()) > 2 * 60 * 1000) {
                                                            // 浏览量自增
                                                            if (netBean.getSpeak_browse_count() != null && !netBean.getSpeak_browse_count().isEmpty()) {
                                                                netBean.setSpeak_browse_count(Integer.parseInt(netBean.getSpeak_browse_count()) + 1 + "");
                                                            }
                                                            // 浏览时间重置
                                                            netBean.setLiuLanTime(System.currentTimeMillis());
                                                            // 更新浏览量
                                                            FenvoLixRequest.getInstance().setLiuLanZCSS(H_Util.getUserId(), netBean.getId());// 发送浏览请求
                                                        }
                                                        imageBrower(0, netBean.getPhotoAddesss_big(), netBean.getLocalID());
                                                    }

                                                }
                                            }
                                        });
                                        // Long-press collect is offered only when isShow is
                                        // "True".
                                        if (netBean.getIsShow().equals("True")) {
                                            iv_tupian_shu.setOnLongClickListener(new View.OnLongClickListener() {

                                                @Override
                                                public boolean onLongClick(View view) {
                                                    if (netBean.getPhotoAddesss().get(0) != null) {
                                                        gzq_listViewPopWindow.showYiPop(view, (DimensionHelper.px2dip(view.getWidth()) - gzq_listViewPopWindow.getSelErfWidth()) / 2, DimensionHelper.px2dip(view.getHeight()),
                                                                "收藏", new ListViewPopWindow.PopClick1() {
                                                                    @Override
                                                                    public void firstClick() {
                                                                        LogHelper.i("收藏");
                                                                        H_Util.gotoShouCang(GongZuoQuanDetailActivity.this,
                                                                                H_FX_SC_Util.getGZQSC_TP(netBean.getUser_id(), netBean.getPhotoAddesss().get(0), netBean.getNiming()));
                                                                    }
                                                                });
                                                    }
                                                    return true;
                                                }
                                            });
                                        }

                                    } else {
                                        iv_tupian_shu.setVisibility(View.GONE);
                                        iv_tupian_heng.setVisibility(View.VISIBLE);
                                        ImageUtil.showThumbImage(imageUrl, iv_tupian_heng);

                                        iv_tupian_heng.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (netBean.getPhotoAddesss().get(0) != null) {
                                                    if (netBean.getIsShow().equals("True")) {
                                                        // 计算两次浏览的时间差
                                                        if ((System.currentTimeMillis() - netBean.getLiuLanTime()) > 2 * 60 * 1000) {
                                                            // 浏览量自增
                                                            if (netBean.getSpeak_browse_count() != null && !netBean.getSpeak_browse_count().isEmpty()) {
                                                                netBean.setSpeak_browse_count(Integer.parseInt(netBean.getSpeak_browse_count()) + 1 + "");
                                                            }
                                                            // 浏览时间重置
                                                            netBean.setLiuLanTime(System.currentTimeMillis());
                                                            // 更新浏览量
                                                            FenvoLixRequest.getInstance().setLiuLanZCSS(H_Util.getUserId(), netBean.getId());// 发送浏览请求
                                                        }

                                                        imageBrower(0, netBean.getPhotoAddesss_big(), netBean.getId());
                                                    } else {
                                                        // 计算两次浏览的时间差
                                                        if ((System.currentTimeMillis() - netBean.getLiuLanTime()) > 2 * 60 * 1000) {
                                                            // 浏览量自增
                                                            if (netBean.getSpeak_browse_count() != null && !netBean.getSpeak_browse_count().isEmpty()) {
                                                                netBean.setSpeak_browse_count(Integer.parseInt(netBean.getSpeak_browse_count()) + 1 + "");
                                                            }
                                                            // 浏览时间重置
                                                            netBean.setLiuLanTime(System.currentTimeMillis());
                                                            // 更新浏览量
                                                            FenvoLixRequest.getInstance().setLiuLanZCSS(H_Util.getUserId(), netBean.getId());// 发送浏览请求
                                                        }
                                                        imageBrower(0, netBean.getPhotoAddesss_big(), netBean.getLocalID());
                                                    }

                                                }
                                            }
                                        });
                                        if (netBean.getIsShow().equals("True")) {
                                            iv_tupian_heng.setOnLongClickListener(new View.OnLongClickListener() {

                                                @Override
                                                public boolean onLongClick(View view) {
                                                    if (netBean.getPhotoAddesss().get(0) != null) {

                                                        gzq_listViewPopWindow.showYiPop(view, (DimensionHelper.px2dip(view.getWidth()) - gzq_listViewPopWindow.getSelErfWidth()) / 2, DimensionHelper.px2dip(view.getHeight()),
                                                                "收藏", new ListViewPopWindow.PopClick1() {

                                                                    @Override
                                                                    public void firstClick() {
                                                                        LogHelper.i("收藏");
                                                                        H_Util.gotoShouCang(GongZuoQuanDetailActivity.this,
                                                                                H_FX_SC_Util.getGZQSC_TP(netBean.getUser_id(), netBean.getPhotoAddesss().get(0), netBean.getNiming()));
                                                                    }
                                                                });

                                                    }
                                                    return true;
                                                }
                                            });
                                        }
                                    }

                                } else if (mSize > 0) {
                                    // Several images go into the grid.
                                    iv_tupian_shu.setVisibility(View.GONE);
                                    iv_tupian_heng.setVisibility(View.GONE);
                                    mgv_tupian.setVisibility(View.VISIBLE);
                                    // Four images use a 2-column grid 173 dp wide; other counts a
                                    // 3-column grid 261 dp wide.
                                    if (mSize == 4) {
                                        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(DimensionHelper.dip2px(173), RelativeLayout.LayoutParams.WRAP_CONTENT);
                                        p.setMargins(0, DimensionHelper.dip2px(8), 0, 0);
                                        mgv_tupian.setLayoutParams(p);
                                        mgv_tupian.setNumColumns(2);
                                        mgv_tupian.setHorizontalSpacing(DimensionHelper.dip2px(3));
                                        mgv_tupian.setVerticalSpacing(DimensionHelper.dip2px(3));
                                    } else {
                                        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(DimensionHelper.dip2px(261), RelativeLayout.LayoutParams.WRAP_CONTENT);
                                        p.setMargins(0, DimensionHelper.dip2px(8), 0, 0);
                                        mgv_tupian.setLayoutParams(p);
                                        mgv_tupian.setNumColumns(3);
                                        mgv_tupian.setHorizontalSpacing(DimensionHelper.dip2px(3));
                                        mgv_tupian.setVerticalSpacing(DimensionHelper.dip2px(3));
                                        // Nulls pad the photo list so the last row of three is
                                        // full: 2 becomes 3, 5 becomes 6, 7 and 8 become 9; 3, 6
                                        // and 9 stay. The padding changes the bean's own list, and
                                        // the click handlers skip null cells.
                                        if (mSize == 5 || mSize == 8 || mSize == 2) {
                                            netBean.getPhotoAddesss().add(null);
                                        } else if (mSize == 7 || mSize == 1) {
                                            netBean.getPhotoAddesss().add(null);
                                            netBean.getPhotoAddesss().add(null);
                                        }
                                    }

                                    mgv_tupian.setAdapter(new ImageAdapter(this, netBean.getPhotoAddesss()));
                                    mgv_tupian.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                                            // Null padding cells do nothing on tap.
                                            if (netBean.getPhotoAddesss().get(pos) != null) {
                                                if (netBean.getIsShow().equals("True")) {
                                                    imageBrower(pos, netBean.getPhotoAddesss_big(), netBean.getId());
                                                } else {
                                                    imageBrower(pos, netBean.getPhotoAddesss_big(), netBean.getLocalID());
                                                }

                                            }
                                        }
                                    });
                                    mgv_tupian.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                                        @Override
                                        public boolean onItemLongClick(AdapterView<?> parent, View view, final int pstion, long id) {
                                            if (netBean.getPhotoAddesss().get(pstion) != null) {

                                                gzq_listViewPopWindow.showYiPop(view, (DimensionHelper.px2dip(view.getWidth()) - gzq_listViewPopWindow.getSelErfWidth()) / 2, DimensionHelper.px2dip(view.getHeight()),
                                                        "收藏", new ListViewPopWindow.PopClick1() {
                                                            @Override
                                                            public void firstClick() {
                                                                LogHelper.i("收藏");
                                                                H_Util.gotoShouCang(GongZuoQuanDetailActivity.this,
                                                                        H_FX_SC_Util.getGZQSC_TP(netBean.getUser_id(), netBean.getPhotoAddesss().get(pstion), netBean.getNiming()));
                                                            }
                                                        });
                                            }

                                            return true;
                                        }
                                    });

                                } else {
                                    mgv_tupian.setVisibility(View.GONE);
                                    iv_tupian_shu.setVisibility(View.GONE);
                                    iv_tupian_heng.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            }

            // The list is shown once the head is filled; an exception thrown above skips this and
            // goes through rethrow$.
            lvPTR.setVisibility(View.VISIBLE);
            LogHelper.i("initDataView-over");
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }




    /**
     * Used when a bean was passed: fills the tab labels from its counts, with 0 for missing
     * values, then opens a tab with its data flag set so setBottom redraws it.
     */
    public void initOtherData() {
        if (netBean != null) {
            // Keeps the first setBottom from pinning pre_item; its posted step clears the flag.
            isShowLocalData = true;
            String speakCount = netBean.getSpeak_browse_count();
            String shareCount = netBean.getShareCount();
            int pinglunCount = netBean.getSpeak_comment_count();
            String zanCount = netBean.getSpeak_praise_count_();

            if (speakCount != null && !speakCount.trim().isEmpty()) {
                radio_liulan.setText("浏览  " + speakCount);
            } else {
                radio_liulan.setText("浏览  0");
            }

            if (speakCount != null && !speakCount.trim().isEmpty()) {
                int count = Integer.parseInt(speakCount.trim());
                if (count >= 10000) {
                    int w = count / 10000;
                    int h = count % 10000;
                    if (h >= 1000) {
                        tv_liulan.setText("浏览 " + w + "." + (h / 1000) + "万");
                    } else {
                        tv_liulan.setText("浏览 " + w + "万");
                    }
                } else {
                    tv_liulan.setText("浏览 " + count);
                }
            }

            if (shareCount != null && !shareCount.trim().isEmpty()) {
                radio_fenxiang.setText("分享  " + shareCount);
            } else {
                radio_fenxiang.setText("分享  0");
            }


            radio_pinglun.setText("评论  " + pinglunCount);


            if (zanCount != null && !zanCount.trim().isEmpty()) {
                setZanNun("赞  " + zanCount);
            } else {
                setZanNun("赞  0");
            }


            // xiaoxiType is still "-1" when a bean was passed, since onCreate sets it only without
            // one, so isCKPL, isCKFX or the like tab decide.
            if (xiaoxiType.equals("0")) {
                isPLDataChanged = true;
                setBottom(2, true);
            } else if (xiaoxiType.equals("1")) {
                isZanDataChanged = true;
                setBottom(3, true);
            } else if (xiaoxiType.equals("2")) {
                isFXDatChanged = true;
                setBottom(1, true);
            } else if (isCKPL) {
                isPLDataChanged = true;
                setBottom(2, true);
            } else if (isCKFX) {
                isFXDatChanged = true;
                setBottom(1, true);
            } else {
                isZanDataChanged = true;
                setBottom(3, true);
            }
            // Clears reply-from-notification mode for a passed bean.
            isNeedGetHuiFu = false;
        }

    }

    /**
     * Marks a return from another screen so that onResume reloads shares.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        isRestart = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from another screen reloads page one of the share list without switching tabs;
        // open sheets and the identity popup are closed and the progress bar stopped.
        if (isRestart) {
            getFXData(817, true, false);
            isRestart = false;
        }
        if (fenXiangBottomView != null) {
            fenXiangBottomView.hideFxBottom();
        }
        if (fenXiangBottomView_1 != null) {
            fenXiangBottomView_1.hideFxBottom();
        }
        if (selectUserPopWindow != null) {
            selectUserPopWindow.dimiss();
        }
        ProgressUtil.stopProgressBar();
    }

    /**
     * Shorthand with isF false.
     */
    private void getZanData(int loadType) {
        getZanData(loadType, false);
    }

    // loadType 817 reloads from the first page, any other value loads the next page
    private void getZanData(int loadType, boolean isF) {
        // 817 (R_REFREASH) restarts at page 1; any other value asks for the next page.
        if (loadType == 817) {
            zan_page = 1;
        } else {
            zan_page += 1;
        }
        // Like list request: action priseuserlist with the post id, user id, name, password and
        // page.
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "speak_manage.ashx");
        params.addBodyParameter("action", "priseuserlist");
        params.addBodyParameter("speak_id", "" + netBean.getId());
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("page", "" + zan_page);

        NetWorkUtils.post_xutils(params, new ResponseListener() {

            @Override
            public void onSuccess(String response) {
                // While isFirstLoadZan is set, the reply's speak_time also refreshes the post time
                // in the head.
                if (isFirstLoadZan) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        tv_time.setText(""+jsonObject.optString("speak_time"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A null parse result steps the page back; an empty page 1 clears the list and an
                // empty later page changes nothing; otherwise page 1 replaces the list and later
                // pages append.
                ArrayList<GZQ_Zan_Beans> temps = GZQ_Zan_Beans.newInstance(response);
                if (temps != null) {
                    if (temps.size() > 0) {
                        if (zan_page == 1) {
                            zan_beans.clear();
                            zan_beans = temps;
                        } else {
                            zan_beans.addAll(temps);
                        }
                    } else {
                        if (zan_page == 1) {
                            zan_beans.clear();
                        }
                    }
                } else {
                    // E.g. page 3 failing to parse goes back to 2, so the next load-more asks for
                    // 3 again.
                    zan_page--;
                }
                isFreshZan = true;
                isZanDataChanged = true;
                if (!isFirstLoadZan) {
                    isFirstLoadZan = true;
                }
                // Counts come from the loaded list size, so while pages remain unfetched they show
                // what has been loaded.
                setZanNun("赞  " + zan_beans.size());
                if (zan_beans.size() > 0) {
                    tv_zan.setText(zan_beans.size() + "");
                } else {
                    tv_zan.setText("赞");
                }
                // Normally opens the like tab with a forced redraw.
                if (!isNotShowZan) {
                    setBottom(3, true);
                } else {
                    isNotShowZan = false;
                }
            }

            @Override
            public void onFail(String response) {
                // A failed load-more steps the page back; page 1 stays 1.
                if (zan_page > 1) {
                    zan_page--;
                }
                if (isFirstLoadData && refreshing_icon.getVisibility() == View.VISIBLE) {
                    refreshing_icon.clearAnimation();
                    refreshing_icon.setVisibility(View.GONE);
                }
                ToastHelper.show("网络不给力，请稍候重试");
                // Highlights the like button (index 3) although no tab switch happened.
                for (int i = 0; i < btn_list.size(); i++) {
                    if (i == 3) {
                        btn_list.get(i).setBackgroundResource(R.drawable.bc_qiehuanbeijing);
                        btn_list.get(i).setTextColor(getResources().getColor(R.color.c5a6e96));
                    } else {
                        btn_list.get(i).setBackgroundColor(getResources().getColor(R.color.white));
                        btn_list.get(i).setTextColor(getResources().getColor(R.color.black));
                    }
                }
            }

            @Override
            public void onFinish() {
                // A posted hide of the spinner plus an immediate one.
                finishiRefreashView();
                if (refreshing_icon.getVisibility() == View.VISIBLE) {
                    refreshing_icon.clearAnimation();
                    refreshing_icon.setVisibility(View.GONE);
                }
            }
        });
    }

    private void getPLData(int loadType) {
        getPLData(loadType, false);
    }

    /**
     * Comment list request (action discussuserlist). The list is rebuilt from this reply plus the
     * still-pending local comments, whatever the page number, and onFinish then uploads the
     * pending ones.
     */
    private void getPLData(int loadType, final boolean isF) {
        if (loadType == 817) {
            pl_page = 1;
        } else {
            pl_page += 1;
        }
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "speak_manage.ashx");
        params.addBodyParameter("action", "discussuserlist");
        params.addBodyParameter("speak_id", "" + netBean.getId());
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("page", "" + pl_page);
        NetWorkUtils.post_xutils(params, new ResponseListener() {

            @Override
            public void onSuccess(String response) {
                if (isFirstLoadPL) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        tv_time.setText(""+jsonObject.optString("speak_time"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ArrayList<GZQ_PingLun_Beans> temps = GZQ_PingLun_Beans.newInstance(response);
                // comments stored locally for this topic are appended after the server's list
                List<GZQ_PingLun_Beans> loaclDiscuss = new ArrayList<GZQ_PingLun_Beans>();
                // Pending comments for this post come from CTools.zcssPinLun, keyed by post id and
                // then gu_id, as written by savePinLun.
                String huati_id = netBean.getId();
                if (CTools.zcssPinLun.containsKey(huati_id)) {
                    Map<String, JSONObject> curHuaTiPLMap = CTools.zcssPinLun.get(huati_id);
                    Iterator<Map.Entry<String, JSONObject>> iter = curHuaTiPLMap.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry<String, JSONObject> entry = iter.next();
                        JSONObject json = entry.getValue();
                        try {
                            GZQ_PingLun_Beans discussUserBean = new GZQ_PingLun_Beans();
                            // Local rows use gu_id as their id too, belong to the current user and
                            // show "1分钟前" as their time.
                            discussUserBean.setId(json.optString("gu_id"));
                            discussUserBean.setGu_id(json.optString("gu_id"));
                            discussUserBean.setSpeak_id(json.optString("huati_id"));
                            discussUserBean.setUser_id(H_Util.getUserId());
                            discussUserBean.setNick_name(json.optString("comment_user_nick"));
                            discussUserBean.setCompany(json.optString("comment_user_company"));
                            discussUserBean.setPosition(json.optString("comment_user_position"));
                            discussUserBean.setAvatar(json.optString("comment_user_avatar"));
                            discussUserBean.setSpeak_comment_content(json.optString("comment_text"));
                            discussUserBean.setBy_user_id(json.optString("replay_user_id"));
                            discussUserBean.setBy_nick_name(json.optString("replay_user_nick"));
                            discussUserBean.setFather_id(json.optString("replay_comment_id"));
                            discussUserBean.setSpeak_add_time("1分钟前");
                            discussUserBean.setBy_is_an("1");
                            discussUserBean.setIs_an(json.optString("is_an"));
                            loaclDiscuss.add(discussUserBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Server comments come first, then pending local ones, so an unsent comment stays
                // visible after a reload.
                pl_beans.clear();
                if (temps != null && temps.size() > 0) {
                    pl_beans.addAll(temps);
                }
                if (loaclDiscuss != null && loaclDiscuss.size() > 0) {
                    pl_beans.addAll(loaclDiscuss);
                }

                radio_pinglun.setText("评论  " + pl_beans.size());
                if (pl_beans.size() > 0) {
                    tv_pinglun.setText(pl_beans.size() + "");
                } else {
                    tv_pinglun.setText("评论");
                }
                // isF is true for pull-down reloads.
                isFreshPL = isF;
                isPLDataChanged = true;
                if (!isFirstLoadPL) {
                    isFirstLoadPL = true;
                }
                // The adapter gets the rebuilt list before the forced redraw of the comment tab.
                myPLAdapter.setDataOnly(pl_beans);
                setBottom(2, true);
            }

            @Override
            public void onFail(String response) {
                // A failed load-more steps the page back; the comment button stays highlighted.
                if (pl_page > 1) {
                    pl_page--;
                }
                if (isFirstLoadData && refreshing_icon.getVisibility() == View.VISIBLE) {
                    refreshing_icon.clearAnimation();
                    refreshing_icon.setVisibility(View.GONE);
                }
                ToastHelper.show("网络不给力，请稍候重试");
                for (int i = 0; i < btn_list.size(); i++) {
                    if (i == 2) {
                        btn_list.get(i).setBackgroundResource(R.drawable.bc_qiehuanbeijing);
                        btn_list.get(i).setTextColor(getResources().getColor(R.color.c5a6e96));
                    } else {
                        btn_list.get(i).setBackgroundColor(getResources().getColor(R.color.white));
                        btn_list.get(i).setTextColor(getResources().getColor(R.color.black));
                    }
                }
            }

            @Override
            public void onFinish() {
                finishiRefreashView();
                if (refreshing_icon.getVisibility() == View.VISIBLE) {
                    refreshing_icon.clearAnimation();
                    refreshing_icon.setVisibility(View.GONE);
                }
                // Each finish, after success or failure, retries sending this post's pending
                // comments.
                uploadAllPinLun();
            }
        });
    }

    /**
     * Defaults: isF false and, through the next overload, switching to the share tab on success.
     */
    private void getFXData(int loadType) {
        getFXData(loadType, false);
    }

    private void getFXData(int loadType, boolean isF) {
        getFXData(loadType, isF, true);
    }

    /**
     * isNeddTiaoZhuan true opens the share tab on success; false, as used after a share, redraws
     * it only when it is already shown.
     */
    private void getFXData(int loadType, final boolean isF, final boolean isNeddTiaoZhuan) {
        if (loadType == 817) {
            fx_page = 1;
        } else {
            fx_page += 1;
        }
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "speak_manage.ashx");
        // Share list request: action shareuserlist.
        params.addBodyParameter("action", "shareuserlist");
        params.addBodyParameter("speak_id", "" + netBean.getId());
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("page", "" + fx_page);
        NetWorkUtils.post_xutils(params, new ResponseListener() {

            @Override
            public void onSuccess(String response) {
                if (isFirstLoadFX) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        tv_time.setText(jsonObject.optString("speak_time"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A non-empty reply replaces (page 1) or extends the list; a null or empty one
                // steps the page back, so an empty first page leaves fx_page at 0 and the list
                // unchanged.
                ArrayList<GZQ_Zan_Beans> temps = GZQ_Zan_Beans.newInstance(response);
                if (temps != null && temps.size() > 0) {
                    if (fx_page == 1) {
                        fx_beans.clear();
                        fx_beans = temps;
                    } else {
                        fx_beans.addAll(temps);
                    }
                } else {
                    fx_page--;
                }
                isFreshFX = isF;
                if (!isFirstLoadFX) {
                    isFirstLoadFX = true;
                }
                isFXDatChanged = true;
                radio_fenxiang.setText("分享  " + fx_beans.size());
                if (fx_beans.size() > 0) {
                    tv_fenxiang.setText(fx_beans.size() + "");
                } else {
                    tv_fenxiang.setText("分享");
                }
                // The bean's share count follows the loaded list size.
                netBean.setShareCount("" + fx_beans.size());
                if (isNeddTiaoZhuan) {
                    setBottom(1, true);
                } else {
                    if (mBottom == 1) {
                        setBottom(1, true);
                    }
                }
            }

            @Override
            public void onFail(String response) {
                if (fx_page > 1) {
                    fx_page--;
                }
                if (isFirstLoadData && refreshing_icon.getVisibility() == View.VISIBLE) {
                    refreshing_icon.clearAnimation();
                    refreshing_icon.setVisibility(View.GONE);
                }
                ToastHelper.show("网络不给力，请稍候重试");
                for (int i = 0; i < btn_list.size(); i++) {
                    if (i == 1) {
                        btn_list.get(i).setBackgroundResource(R.drawable.bc_qiehuanbeijing);
                        btn_list.get(i).setTextColor(getResources().getColor(R.color.c5a6e96));
                    } else {
                        btn_list.get(i).setBackgroundColor(getResources().getColor(R.color.white));
                        btn_list.get(i).setTextColor(getResources().getColor(R.color.black));
                    }
                }
            }

            @Override
            public void onFinish() {
                finishiRefreashView();
                if (refreshing_icon.getVisibility() == View.VISIBLE) {
                    refreshing_icon.clearAnimation();
                    refreshing_icon.setVisibility(View.GONE);
                }
            }
        });
    }



//是否是下拉刷新


	@Override

	    public void keyBoardShow(int height) {
	        // Keyboard state is tracked so that a tap on the post text can hide the keyboard.
	        keyShow = true;

	    }

	    @Override
	    public void keyBoardHide(int height) {
	        keyShow = false;

	    }

	@Override
	public void onClick(View v) {
		// Every click first posts a hide of the emotion panel; clicks on ids without a case below,
		// such as rl_zan, do only that.
		if(hanlder!=null){
			hanlder.post(new Runnable() {
				@Override
				public void run() {
					if(emotionMainFragment!=null){
						emotionMainFragment.hide(false);
					}
				}
			});

		}
		switch (v.getId()) {
			case R.id.rl_fenxiang:
				// Sharing is allowed only while is_del is "1"; otherwise the toast names the
				// deleted type from cType.
				if (netBean.getIs_del().equals("1")) {
					emotionMainFragment.hide(false);
					fenXiangBottomView_1.showThisView(H_FX_SC_Util.getGZQFX(netBean));
				} else {
					String show = "说说已被删除，不能分享";
					if (cType == 3) {
						show = "招聘信息已被删除，不能分享";
					} else if (cType == 2) {
						show = "求职简历已被删除，不能分享";
					}
					ToastHelper.show(show);
				}

			break;
			case R.id.rl_jubaoshoucang:
				// With fromType "1" the title-bar action returns RESULT_OK and closes; otherwise
				// it opens the report/collect sheet.
				if (fromType.equals("1")) {
					setResult(RESULT_OK);
					finish();

				} else {
					emotionMainFragment.hide(false);
					fenXiangBottomView.showThisView(netBean.getReal_nick_name(), netBean.getUser_id(), H_FX_SC_Util.getGZQFX(netBean), new FenXiangBottomView.JBSC() {
						@Override
						public void sendJuBao() {
							LogHelper.i("举报");

							H_Util.gotoJuBao_GZQ(GongZuoQuanDetailActivity.this, 2, netBean.getId());

						}

						@Override
						public void sendShouCang() {
							// Collecting is refused when the post has any audience restriction,
							// and only a toast appears when it is already collected.
							if (netBean.isIs_anoymous()>0) {
								ToastHelper.show("发布者已设置权限，无法收藏");
							} else {

								LogHelper.i("收藏");
								if (is_shoucang_ed) {
									ToastHelper.show("已收藏");
								} else {
									H_Util.gotoShouCang(GongZuoQuanDetailActivity.this,
											H_FX_SC_Util.getGZQSC_SS(netBean, cType, netBean.getNiming()));
								}
							}
						}
					});
				}

			break;
			case R.id.rl_shanchu:
				// The dialog is built once and reused. Confirming removes the local copy, asks the
				// server to delete with no callback, notifies the post list and the collections
				// screen, returns RESULT_OK and closes.
				if (mDeleteDialog == null) {
					mDeleteDialog = new GeneralDialog.Builder(this)
							.setMessage("是否确定删除?")
							.setPositiveButton(null, (button, dialog) -> {
										dialog.dismiss();
										//删除本条的数据
										CTools.delZCSSInfo(netBean.getLocalID());
										// The local list is saved right after the entry is
										// removed.
										CTools.saveZCSSInfo();
										//删除服务器
										FenvoLixRequest.getInstance().deleteZCSS(netBean.getId(), null);
										//更新工作圈首页
										H_Util.gengXinGongZuoQuan_ShanChu(GongZuoQuanDetailActivity.this, netBean.getId());
										Intent intent = new Intent("com.fenvolix.broadcast.jianpin.deleteshoucang");
										setResult(RESULT_OK);
										sendBroadcast(intent);
										GongZuoQuanDetailActivity.this.finish();
									}

							)
							.create();
				}
				if (!mDeleteDialog.isShowing()) {
					mDeleteDialog.show();
				}
			break;
			case R.id.rl_back:
				GongZuoQuanDetailActivity.this.finish();

				break;
			case R.id.rl_pinglun:
				emotionMainFragment.showLTBar(false);

				break;
			case R.id.rl_quanxian:
				// Badge tap: 1 to 3 explain the audience in a toast, 4 and 5 open the list of who
				// may or may not see the post.
				switch (netBean.isIs_anoymous()) {
					case 0:
						break;
					case 1:
						ToastHelper.show("仅好友可见");
						break;
					case 2:
						ToastHelper.show("仅陌生人可见");
						break;
					case 3:
						ToastHelper.show("仅自己可见");
						break;
					case 4:
						Intent intent = new Intent(GongZuoQuanDetailActivity.this, ZcssQunXianListActivity.class);
						intent.putExtra("title", "让谁看");
						intent.putExtra("speak_id", netBean.getId());
						startActivity(intent);

						break;
					case 5:
						intent = new Intent(GongZuoQuanDetailActivity.this, ZcssQunXianListActivity.class);
						intent.putExtra("title", "不让谁看");
						intent.putExtra("speak_id", netBean.getId());
						startActivity(intent);

						break;

				}
				break;
			case  android.support.v4.R.id.title:
				// Only a double tap on the title scrolls to the top.
				if(H_Util.isDoubleClick()){
					scrollTo_top();}
				break;

			case R.id.radio_liulan:
				// A loaded tab just switches without forcing a redraw; an unloaded one shows the
				// spinner and fetches page one, and the fetch's success switches to it.
				if (isFirstLoadLL) {
					setBottom(0, false);

				} else {
					isFirstLoadData=true;
					if(refreshing_icon.getVisibility()==View.GONE){
						refreshing_icon.setVisibility(View.VISIBLE);
						refreshing_icon.startAnimation(refreshingAnimation);
					}
					getLLData(817, false);
				}
				break;
			case R.id.radio_zan:
				if (isFirstLoadZan) {
					setBottom(3, false);
				} else {
					isFirstLoadData=true;
					if(refreshing_icon.getVisibility()==View.GONE){
						refreshing_icon.setVisibility(View.VISIBLE);
						refreshing_icon.startAnimation(refreshingAnimation);
					}
					getZanData(817, false);
				}

				break;
			case R.id.radio_pinglun:
				if (isFirstLoadPL) {
					setBottom(2, false);
				} else {
					isFirstLoadData=true;
					if(refreshing_icon.getVisibility()==View.GONE){
						refreshing_icon.setVisibility(View.VISIBLE);
						refreshing_icon.startAnimation(refreshingAnimation);
					}
					getPLData(817, false);
				}

				break;
			case R.id.radio_fenxiang:
				if (isFirstLoadFX) {
					setBottom(1, false);
				} else {
					isFirstLoadData=true;
					if(refreshing_icon.getVisibility()==View.GONE){
						refreshing_icon.setVisibility(View.VISIBLE);
						refreshing_icon.startAnimation(refreshingAnimation);
					}
					getFXData(817, false);
				}

				break;
		}


	}
	/**
	 * Fetches the praise users and count, stores them on netBean and sends message 2403 so
	 * handler2 redraws the counts.
	 */
	public void getPriseAndReplyCount() {

		FenvoLixRequest.getInstance().getPriseAndReplyCount(netBean.getId(), new HttpBack() {
			@Override
			public void success(String response) {
				try {

					JSONObject obj=new JSONObject(response);
					netBean.setPraiseUserBeans(PraiseUserBean.newInstance(obj));
					// A non-numeric speak_praise_count throws, and the redraw is skipped.
					netBean.setSpeak_praise_count(Integer.parseInt(obj.optString("speak_praise_count")));
					handler2.sendEmptyMessage(2403);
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


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (mBottom) {
			case 0:
				if (Integer.parseInt(ll_beans.get(position).getUser_id()) >= 100) {

					H_Util.gotoGeRenZhuYe(GongZuoQuanDetailActivity.this, (ll_beans.get(position).getUser_id()), (ll_beans.get(position).getNick_name()));

				}
				break;
			case 1:
				if (Integer.parseInt(fx_beans.get(position).getUser_id()) >= 100) {

					H_Util.gotoGeRenZhuYe(GongZuoQuanDetailActivity.this, (fx_beans.get(position).getUser_id()), (fx_beans.get(position).getNick_name()));

				}
				break;
			case 2:
				break;
			case 3:
				if (Integer.parseInt(zan_beans.get(position).getUser_id()) >= 100) {

					H_Util.gotoGeRenZhuYe(GongZuoQuanDetailActivity.this, (zan_beans.get(position).getUser_id()), (zan_beans.get(position).getNick_name()));

				}
				break;
		}
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {


	}


	/**
	 * Pull-down refetches the post, marks all tabs unloaded so the others refetch when next
	 * chosen, and reloads page one of the shown tab with isF true. The pull view is closed right
	 * away rather than when the requests finish; the spinner shows progress instead.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

		refreshView.post(new Runnable() {
			@Override
			public void run() {

		if(refreshing_icon.getVisibility()==View.GONE){
			refreshing_icon.setVisibility(View.VISIBLE);
			refreshing_icon.startAnimation(refreshingAnimation);
		}

		getData(mBottom);
		isFirstLoadFX=false;
		isFirstLoadZan=false;
		isFirstLoadPL=false;
		isFirstLoadLL=false;
				switch (mBottom) {
			case 0:
			getLLData(817,true);
				break;
			case 1:
				getFXData(817,true);
				break;
			case 2:
			getPLData(817,true);
				break;
			case 3:
			getZanData(817,true);
				break;
		}


				refreshView.onRefreshComplete();
			}
		});

	}


	/**
	 * Fetches the resume for getJobids(), builds a summary of name, sex, age, education and the
	 * Base64-decoded text, and opens the collect screen with it; a parse error only logs.
	 */
	public void shouCangQiuZhi(final int contentType) {
		FenvoLixRequest.getInstance().getGeRenData(netBean.getJobids(), new HttpBack() {
			@Override
			public void success(String response) {
				String info = "";
				try {
					JSONObject jsonObject = new JSONObject(response);
					info = jsonObject.optString("name") + "  " + jsonObject.optString("sex") + "  " + jsonObject.optString("age") + "  "
							+ jsonObject.optString("education") + "  " + H_Util.Base64Decode(jsonObject.optString("txtcontent"));
					H_Util.gotoShouCang(GongZuoQuanDetailActivity.this,
							H_FX_SC_Util.getGZQSC_LJ(netBean, contentType, netBean.getNiming(), info));
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void failed(String response) {
				ToastHelper.show("收藏失败,请稍候重试");
			}

			@Override
			public void finish() {

			}
		});

	}
	/**
	 * Same as shouCangQiuZhi for a recruitment entry: company name, industry, ownership, size and
	 * address plus the decoded text.
	 */
	public void shouCangZhaoPin(final int	 contentType) {
		FenvoLixRequest.getInstance().getZhaopinData(netBean.getJobids(), new HttpBack() {
			@Override
			public void success(String response) {
				String info = "";
				try {
					JSONObject jsonObject = new JSONObject(response);
					info = jsonObject.optString("ep_name") + " " + jsonObject.optString("ep_Industry") + " "
							+ jsonObject.optString("enterprise_properties") + " " + jsonObject.optString("enterprise_scale") + " "
							+ jsonObject.optString("enterprise_address") + " " + H_Util.Base64Decode(jsonObject.optString("txtcontent"));
					H_Util.gotoShouCang(GongZuoQuanDetailActivity.this,
							H_FX_SC_Util.getGZQSC_LJ(netBean,contentType, netBean.getNiming(), info));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void failed(String response) {
				ToastHelper.show("收藏失败,请稍候重试");
			}

			@Override
			public void finish() {

			}
		});

	}

	/**
	 * Hides the spinner on hanlder's thread.
	 */
	public void finishiRefreashView(){

		   hanlder.post(new Runnable() {
	   		@Override
	   		public void run() {

		   if(refreshing_icon.getVisibility()==View.VISIBLE){
				   refreshing_icon.clearAnimation();
				   refreshing_icon.setVisibility(View.GONE);
			   }
	   	}
		   });

	}

	private void getLLData(int loadType) {

		getLLData(loadType, false);
	}

	/**
	 * Browse list request (action readuserlist); paging works as for shares, with a null or empty
	 * reply stepping the page back.
	 */
	private void getLLData(int loadType,boolean isF) {
		if(loadType==817){
			ll_page=1;
		}else{
			ll_page++;
		}

		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "speak_manage.ashx");
		params.addBodyParameter("action", "readuserlist");
		params.addBodyParameter("speak_id", "" + netBean.getId());
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("page", ll_page + "");

		NetWorkUtils.post_xutils(params, new ResponseListener() {
			@Override
			public void onSuccess(String response) {
				if(isFirstLoadLL){
					try {
						JSONObject jsonObject = new JSONObject(response);
						tv_time.setText("" + jsonObject.optString("speak_time"));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				ArrayList<GZQ_Zan_Beans> temps = GZQ_Zan_Beans.newInstance(response);
				if (temps == null || temps.size() <= 0) {
						ll_page--;

				} else {
					if(ll_page==1){
						ll_beans.clear();
						ll_beans=temps;
					}else{

						ll_beans.addAll(temps);
					}

				}
				// isF is true for pull-down reloads.
				isFreshLL=isF;
				isLLDataChanged=true;
				if(!isFirstLoadLL){
					isFirstLoadLL=true;
				}
				radio_liulan.setText("浏览  " + ll_beans.size());
				// On success browses are always redrawn and the browse tab opened.
				setBottom(0,true);
			}

			@Override
			public void onFail(String error) {
				if(ll_page>1){
					ll_page--;
				}
				if(isFirstLoadData){
					if(refreshing_icon.getVisibility()==View.VISIBLE){
						refreshing_icon.clearAnimation();
						refreshing_icon.setVisibility(View.GONE);
					}

				}
				ToastHelper.show("网络不给力，请稍候重试");
				for (int i = 0; i < btn_list.size(); i++) {
					if (i == 0) {
						Button btn = btn_list.get(i);
						btn.setBackgroundResource(R.drawable.bc_qiehuanbeijing);
						btn.setTextColor(getResources().getColor(R.color.c5a6e96));
					} else {
						btn_list.get(i).setBackgroundColor(getResources().getColor(R.color.white));
						btn_list.get(i).setTextColor(getResources().getColor(R.color.black));
					}
				}
			}

			@Override
			public void onFinish() {

				finishiRefreashView();
				if(refreshing_icon.getVisibility()==View.VISIBLE){
					refreshing_icon.clearAnimation();
					refreshing_icon.setVisibility(View.GONE);
				}

			}
		});

	}

	/**
	 * Plays a local file muted and looping: the data source is set from the file descriptor, the
	 * path and IsDataSeted are recorded, and playback starts from 0 once prepared. The stream is
	 * closed by try-with-resources once setDataSource returns; an IOException only logs.
	 */
	public void playVideo(final ScalableVideoView videoView, final ImageView thumb_iv, String path) {

		try {
			File file = new File(path);
			try (FileInputStream fis = new FileInputStream(file)) {
				videoView.setDataSource(fis.getFD());
			}
			videoView.setPath(path);
			videoView.setVolume(0, 0);
			videoView.setLooping(true);
			videoView.IsDataSeted = true;

			videoView.prepare(new MediaPlayer.OnPreparedListener() {
				@Override
				@SuppressLint("NewApi")
				public void onPrepared(MediaPlayer mp) {
					videoView.seekTo(0);
					videoView.start();
					videoView.setVisibility(View.VISIBLE);
				}
			});

		} catch (IOException ioe) {
			ioe.printStackTrace();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes 10040, 30545 and 30552 all reload page one of shares without switching
		// tabs and notify the post list; every result is then passed to UMShareAPI.
		if (requestCode == 10040) {
			LogHelper.e("onActivityResult: ", "执行到10040");
			getFXData(817, true,false);
			H_Util.gengXinGongZuoQuan_Fenxiang(this, netBean.getId());
		}else if(requestCode == 30545){
			LogHelper.e("onActivityResult: ", "执行到10040");
			getFXData(817, true,false);
			H_Util.gengXinGongZuoQuan_Fenxiang(this, netBean.getId());
		}
		else if(requestCode == 30552){
			LogHelper.e("onActivityResult: ", "执行到10040");
			getFXData(817, true,false);
			H_Util.gengXinGongZuoQuan_Fenxiang(this, netBean.getId());
		}

		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Does not call super: the identity popup is closed now and the activity finishes 200 ms
	 * later.
	 */
	@Override
	public void onBackPressed() {
	myhandler.postDelayed(new Runnable() {
		@Override
		public void run() {
			finish();
		}
	},200);

		if (selectUserPopWindow != null) {
			selectUserPopWindow.dimiss();
		}

	}

	public void startHandler(){

	}

	/**
	 * urls2 is cast to ArrayList, so it must be one or the cast throws; the id is passed to the
	 * pager together with the start index.
	 */
	private void imageBrower(int position, List<String> urls2, String id) {

		Intent intent = new Intent(this, ImagePagerActivity.class);
		intent.putStringArrayListExtra("image_urls", (ArrayList<String>) urls2);
		intent.putExtra("image_index", position);
		intent.putExtra("id",id);
		startActivity(intent);
		overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);

	}


  //最大listview的高度

    /**
     * 在列表中显示一条新评论并刷新评论数
     */
    public void refreshPinLun(String is_nm, String is_by_nm, String speak_id, String gu_id, String comment_text, String replay_user_id, String replay_user_nick, String replay_comment_id) {
        // Shows a comment just sent: id and gu_id are the local id, the author is the current user
        // under their own or the chosen anonymous identity, and the time reads "1分钟前". isSendPL
        // makes the forced comment-tab redraw scroll to it.
        GZQ_PingLun_Beans pinlun = new GZQ_PingLun_Beans();
        pinlun.setId(gu_id);
        pinlun.setGu_id(gu_id);
        pinlun.setSpeak_id(speak_id);
        pinlun.setUser_id(H_Util.getUserId());
        //评论人默认自己的详细资料
        if ("1".equals(is_nm)) {
            // Anonymous comments take name, avatar and position from the panel's NiMingBean and
            // the company from H_Util.getNM_Company().
            pinlun.setNick_name(emotionMainFragment.getNiMingBean().getNiMingName());
            pinlun.setAvatar(emotionMainFragment.getNiMingBean().getNiMingAvatar());
            pinlun.setCompany(H_Util.getNM_Company());
            pinlun.setPosition(emotionMainFragment.getNiMingBean().getAnonymityPostionName());
        } else {
            pinlun.setNick_name(H_Util.getNickName());
            pinlun.setAvatar(H_Util.getUserAvatar());
            pinlun.setCompany(H_Util.getUserCompany());
            pinlun.setPosition(H_Util.getUserPosition());
        }
        pinlun.setSpeak_comment_content(comment_text);
        pinlun.setSpeak_add_time("1分钟前");
        pinlun.setBy_user_id(replay_user_id);
        pinlun.setBy_nick_name(replay_user_nick);
        pinlun.setFather_id(replay_comment_id);
        // is_nm is taken from the field is_nm_user; the callers pass that same field as is_nm, so
        // both agree.
        pinlun.setIs_nm(is_nm_user);
        pinlun.setIs_by_nm(is_by_nm);
        pl_beans.add(pinlun);
        myPLAdapter.setDataOnly(pl_beans);
        radio_pinglun.setText("评论  " + pl_beans.size());
        if (pl_beans.size() > 0) {
            tv_pinglun.setText("" + pl_beans.size());
        } else {
            tv_pinglun.setText("评论");
        }
        isPLDataChanged = true;
        isSendPL = true;

        setBottom(2, true);

        H_Util.gengXinGongZuoQuan_PingLun(this, netBean.getId());
    }

    /**
     * 本地保存一条评论
     */
    public void savePinLun(String is_nm, String is_by_nm, String speak_id, String gu_id, String comment_text, String replay_user_id, String replay_user_nick, String replay_comment_id, String replay_user_avatar, String replay_user_position) {
        // Stores a comment as pending JSON in CTools.zcssPinLun[speak_id][gu_id] and saves the
        // map, so it is kept until the server confirms it or uploadAllPinLun resends it.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("gu_id", gu_id);
            jsonObject.put("huati_id", speak_id);
            jsonObject.put("comment_user_id", H_Util.getUserId());
            // When the commenter is the post author the identity comes from netBean, otherwise
            // from the user's own H_Util profile.
            if (netBean.getUser_id().equals(H_Util.getUserId())) {
                jsonObject.put("comment_user_nick", netBean.getUser_name());
                jsonObject.put("comment_user_avatar", netBean.getAvatar());
                jsonObject.put("comment_user_company", netBean.getCompany());
                jsonObject.put("comment_user_position", netBean.getPisition());
            } else {
                jsonObject.put("comment_user_nick", H_Util.getNickName());
                jsonObject.put("comment_user_avatar", H_Util.getUserAvatar());
                jsonObject.put("comment_user_company", H_Util.getUserCompany());
                jsonObject.put("comment_user_position", H_Util.getUserPosition());
            }
            jsonObject.put("comment_text", comment_text);
            jsonObject.put("replay_user_id", replay_user_id);
            jsonObject.put("replay_user_nick", replay_user_nick);
            jsonObject.put("replay_comment_id", replay_comment_id);
            jsonObject.put("by_anonymityName", replay_user_nick);
            jsonObject.put("by_anonymityPhoto", replay_user_avatar);
            jsonObject.put("by_anonymityPostionName", replay_user_position);

            // is_an is "0" for an anonymous post and "1" otherwise.
            if ("1".equals(netBean.getIs_nm())) {
                jsonObject.put("is_an", "0");
            } else {
                jsonObject.put("is_an", "1");
            }
            jsonObject.put("is_nm", is_nm_user);
            jsonObject.put("by_is_nm ", is_by_nm);

            // A post with pending comments gets the new one added to its map, which is then put
            // back under the same key; otherwise a new insertion-ordered map is created.
            if (CTools.zcssPinLun.containsKey(speak_id)) {
                Map<String, JSONObject> curHuaTiPLMap = CTools.zcssPinLun.get(speak_id);
                curHuaTiPLMap.put(gu_id, jsonObject);
                CTools.zcssPinLun.remove(speak_id);
                CTools.zcssPinLun.put(speak_id, curHuaTiPLMap);
            } else {
                Map<String, JSONObject> curHuaTiPLMap = new LinkedHashMap<String, JSONObject>();
                curHuaTiPLMap.put(gu_id, jsonObject);
                CTools.zcssPinLun.put(speak_id, curHuaTiPLMap);
            }
            // Saved at once so the pending comment is kept even if the send never returns.
            CTools.saveZCSSPinLun(CTools.zcsspluToJson());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传该条说说所有评论
     */
    public void uploadAllPinLun() {
        // Sends every pending comment of this post in one request. The reply's "id" array lists
        // {id, gu_id} pairs; each pair is removed from the pending map, a post whose map becomes
        // empty is dropped, and the map is saved. Example: [{"id":"55","gu_id":"g1"}] removes g1
        // under 55.
        try {
            String info = CTools.zcsspluToJsonToSendBySpeakId(netBean.getId());
            // Nothing is sent when the serialised text for this post is empty.
            if (!info.isEmpty()) {
                FenvoLixRequest.getInstance().upLoadGZAAllPinLun(info, new HttpBack() {
                    @Override
                    public void success(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            jsonObject.optString("status");
                            JSONArray jsonArray = jsonObject.getJSONArray("id");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.getJSONObject(i);
                                String speak_id = json.optString("id");
                                String gu_id = json.optString("gu_id");
                                // A post id missing from the map makes get() return null, and the
                                // catch ends the loop.
                                CTools.zcssPinLun.get(speak_id).remove(gu_id);
                                if (CTools.zcssPinLun.get(speak_id).size() <= 0) {
                                    CTools.zcssPinLun.remove(speak_id);
                                }
                            }
                            CTools.saveZCSSPinLun(CTools.zcsspluToJson());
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

    public void upLoadAllZan() {
    }

    /**
     * 删除pinlun
     */
    public void clearPinLun(String speak_id, String gu_id) {
        // Removes one pending comment; an emptied post map is removed, otherwise put back. The map
        // is not saved here; the callers save right after.
        if (CTools.zcssPinLun.containsKey(speak_id)) {
            Map<String, JSONObject> curHuaTiPLMap = CTools.zcssPinLun.get(speak_id);
            if (curHuaTiPLMap.containsKey(gu_id)) {
                curHuaTiPLMap.remove(gu_id);
            }
            CTools.zcssPinLun.remove(speak_id);
            if (curHuaTiPLMap.size() > 0) {
                CTools.zcssPinLun.put(speak_id, curHuaTiPLMap);
            }
        }
    }

    //表情面板初始化
    public void initEmoPannel() {
        // Creates the emotion panel with a bundle flag of 4, hooks clickBack, sets the hint,
        // setEditTextSize(300) and non-anonymous mode, loads the draft and puts the fragment into
        // fl_emotionview_main.
        Bundle bundle = new Bundle();
        bundle.putInt("hide bar's editText and btn", 4);
        emotionMainFragment = EmotionMainFragment.newInstance(EmotionMainFragment.class, bundle);
        emotionMainFragment.bindToContentView(rl_touch);
        emotionMainFragment.setBack(clickBack);
        emotionMainFragment.setHintCGText("说点什么...");
        emotionMainFragment.setEditTextSize(300);
        emotionMainFragment.setCurNiMing_1("0");
        // In reply-from-notification mode initHuiFu loads that reply's draft; otherwise the post's
        // top-level "0" draft is loaded.
        if (!initHuiFu()) {
            String caogaoText = dConfig.getCaoGaoTxt(dConfig.CG_TYPE_HT, netBean.getId(), "0");
            emotionMainFragment.setCaogaoText(caogaoText);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The transaction is added to the back stack.
        transaction.replace(R.id.fl_emotionview_main, emotionMainFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Starts reply mode for a comment notification: the hint names the notifier, the soft keyboard
     * opens and the draft keyed by gu_id_FromMes is restored. Returns whether it did so.
     */
    public boolean initHuiFu() {
        boolean flag = false;
        if (isNeedGetHuiFu && isXiaoXi) {
            flag = true;
            isHuiFu = true;
            emotionMainFragment.setHintCGText("回复 " + nickNameFromMes + " ：");
            emotionMainFragment.showLTSoftKey(true);
            String caogaoText = dConfig.getCaoGaoTxt(dConfig.CG_TYPE_HT, netBean.getId(), gu_id_FromMes);
            emotionMainFragment.setCaogaoText(caogaoText);
        }
        return flag;
    }

    /**
     * 根据列表可见区域的高度设置footView的上边距
     */
    private void getCurLvPtrHeight(final int bottom, final int listCount) {
        // Computes, after layout, the footer top padding: list height minus the still-visible part
        // of the head minus the visible rows, at least 0. Example: maxLvHeight 1600,
        // headViewHeight 800, scrollY -300 (500 px of head visible), rows 600: 1600 - 500 - 600 =
        // 500 px.
        final ListView lv = lvPTR.getRefreshableView();
        handler2.post(new Runnable() {
            @Override
            public void run() {
                int lv_height = 0;
                // With the list at its top the footer needs no padding, whatever the tab.
                if (selectIndex == 0) {
                    switch (bottom) {
                        case 1:
                            footView.setPadding(0, 0, 0, 0);
                            break;
                        case 2:
                            footView.setPadding(0, 0, 0, 0);
                            break;
                        case 3:
                            footView.setPadding(0, 0, 0, 0);
                            break;
                        default:
                            footView.setPadding(0, 0, 0, 0);
                    }
                } else {

                    int firstItem = lvPTR.getRefreshableView().getFirstVisiblePosition();
                    int visbleItem = lvPTR.getRefreshableView().getLastVisiblePosition();
                    // A single position between first and last visible counts as no row height.
                    if (visbleItem - firstItem - 1 == 0) {
                        lv_height = 0;
                    } else {
                        // Heights of visible children are summed for positions firstItem up to the
                        // one before the last visible; the last of those counts only when
                        // listCount exceeds visbleItem - 2. Children are looked up with the same
                        // index i.
                        for (int i = firstItem; i < visbleItem; i++) {
                            if (i == visbleItem - 1) {
                                //有数据时，最后一个可见按钮等于item的高度
                                if (listCount > visbleItem - 2 && lv.getChildAt(i) != null) {
                                    lv_height += lv.getChildAt(i).getHeight();
                                }
                            } else if (lv.getChildAt(i) != null) {
                                lv_height += lv.getChildAt(i).getHeight();
                            }
                        }
                    }
                    switch (bottom) {
                        case 1:
                            // A negative result, when the rows already fill the list, is clamped
                            // to 0.
                            fenxiangParamsHeight = maxLvHeight - (headViewHeight - Math.abs(scrollY)) - lv_height;
                            if (fenxiangParamsHeight < 0) {
                                fenxiangParamsHeight = 0;
                            }
                            footView.setPadding(0, fenxiangParamsHeight, 0, 0);
                            break;
                        case 2:
                            pinglunParamsHeight = maxLvHeight - (headViewHeight - Math.abs(scrollY)) - lv_height;
                            if (pinglunParamsHeight < 0) {
                                pinglunParamsHeight = 0;
                            }
                            footView.setPadding(0, pinglunParamsHeight, 0, 0);
                            break;
                        case 3:
                            zanParamsHeight = maxLvHeight - (headViewHeight - Math.abs(scrollY)) - lv_height;
                            if (zanParamsHeight < 0) {
                                zanParamsHeight = 0;
                            }
                            footView.setPadding(0, zanParamsHeight, 0, 0);
                            break;
                        default: //0和其他皆按默认处理
                            liulanParamsHeight = maxLvHeight - (headViewHeight - Math.abs(scrollY)) - lv_height;
                            if (liulanParamsHeight < 0) {
                                liulanParamsHeight = 0;
                            }
                            footView.setPadding(0, liulanParamsHeight, 0, 0);

                    }
                }
            }
        });
    }


    /**
     * 布局填充好，获得头布局的高度
     */
    public void setHeadViewHeight() {
        // Measures once: maxLvHeight is the list's height and headViewHeight the height of child 1
        // (the head), or 0 if it is not laid out; later calls change nothing.
        final ListView lv = lvPTR.getRefreshableView();
        if (maxLvHeight == -1) {
            maxLvHeight = lv.getHeight();
            linearParams.height = 0;
            liulanParamsHeight = maxLvHeight;
            fenxiangParamsHeight = maxLvHeight;
            pinglunParamsHeight = maxLvHeight;
            zanParamsHeight = maxLvHeight;
        }
        if (headViewHeight == -1) {
            if (lv.getChildAt(1) != null) {
                headViewHeight = lv.getChildAt(1).getHeight();
            } else {
                headViewHeight = 0;
            }
        }


    }

    /**
     * 图片浏览
     */
    public void imageBrower(String url) {
        // Opens one image full size: the last path segment loses a "thumb_" or "thumbd_" prefix,
        // e.g. ".../p/thumb_a.jpg" becomes ".../p/a.jpg"; a URL ending in "/" is kept. An empty
        // URL opens nothing.
        if (!url.isEmpty()) {
            url_temp.clear();
            int index = url.lastIndexOf("/");
            if (index + 1 < url.length()) { //url的最后一段
                String temps = url.substring(index + 1);
                String uurl;
                if (temps.startsWith("thumb_")) {
                    uurl = url.substring(0, index + 1) + temps.substring(6);
                    url_temp.add(uurl);
                } else if (temps.startsWith("thumbd_")) {
                    uurl = url.substring(0, index + 1) + temps.substring(7);
                    url_temp.add(uurl);
                } else {
                    url_temp.add(url);
                }
            } else {
                url_temp.add(url);
            }
            Intent intent = new Intent(this, ImagePagerActivity.class);
            intent.putStringArrayListExtra("image_urls", url_temp);
            intent.putExtra("image_index", 0);
            startActivity(intent);
            overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
        }
    }


    /**
     * 初始化userSelect
     */
    public void initUserSelect() {
        // Resets the identity choice to the real name and marks the chooser closed.
        selectUserPopWindow = new BottomPopWindow_Er(this);
        is_nm_user = "0";
        remark_nm_user = "0";
        isShowSelectUser = false;
    }


    /**
     * Shows the server identity list above the emotion container, using its y and height. Cancel
     * clears isShowSelectUser 200 ms later, so the touch that closed it does not reopen it, and
     * gives the input focus back.
     */
    private void choeseNet(List<NiMingBean> list) {
        int y = (int) rl_emotionview_main.getY();
        final int h = rl_emotionview_main.getHeight();
        selectUserPopWindow.showUserSelectNew(list, userHandler, rl_emotionview_main, h, y, remark_nm_user, new BottomPopWindow_Er.PopClickUserSelect() {
            @Override
            public void firstClick() {
            }

            @Override
            public void seconClick() {
            }

            @Override
            public void cacle() {
                hanlder.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isShowSelectUser = false;
                    }
                }, 200);
                if (emotionMainFragment != null) {
                    emotionMainFragment.reqestFoucs();
                }

            }


        });
    }

    /**
     * Fallback chooser with only the real name (first) and anonymous (second), used when the
     * identity list cannot be parsed.
     */
    private void choeseLocal() {
        int y = (int) rl_emotionview_main.getY();
        final int h = rl_emotionview_main.getHeight();
        selectUserPopWindow.showUserSelect(rl_emotionview_main, h, y, is_nm_user, new BottomPopWindow_Er.PopClickUserSelect() {
            @Override
            public void firstClick() {
                is_nm_user = "0"; //默认真名
                if (emotionMainFragment != null) {
                    emotionMainFragment.setCurNiMing(is_nm_user);
                }
            }

            @Override
            public void seconClick() {
                is_nm_user = "1"; //默认匿名
                if (emotionMainFragment != null) {
                    emotionMainFragment.setCurNiMing(is_nm_user);
                }
            }

            @Override
            public void cacle() {
                hanlder.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isShowSelectUser = false;
                    }
                }, 200);
                if (emotionMainFragment != null) {
                    emotionMainFragment.reqestFoucs();
                }

            }


        });
    }

    /**
     * Builds the chooser list from the reply's "list" array, then puts the user's own identity at
     * index 0 and the default anonymous identity at 1; userHandler treats row 0 as not anonymous.
     * A JSON error falls back to choeseLocal.
     */
    public void selectUser(String response) {
        try {
            JSONObject o = new JSONObject(response);
            JSONArray array = o.getJSONArray("list");
            List<NiMingBean> list = new ArrayList<NiMingBean>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o1 = array.getJSONObject(i);
                NiMingBean bean = new NiMingBean();
                bean.setNiMingAvatar(o1.optString("anonymityPhoto"));
                bean.setNiMingName(o1.optString("anonymityName"));
                bean.setAnonymityPostionName(o1.optString("anonymityPostionName"));
                list.add(bean);
            }
            NiMingBean b1 = new NiMingBean();
            b1.setNiMingName(H_Util.getNickName());
            b1.setNiMingAvatar(H_Util.getUserAvatar());
            b1.setAnonymityPostionName(H_Util.getUserPosition());
            list.add(0, b1);
            NiMingBean b2 = new NiMingBean();
            b2.setNiMingName(H_Util.getNM_Name());
            b2.setNiMingAvatar(H_Util.getNM_Avatar());
            b2.setAnonymityPostionName(H_Util.getNM_Position());
            list.add(1, b2);
            choeseNet(list);
        } catch (JSONException e) {
            e.printStackTrace();
            choeseLocal();
        }
    }

    /**
     * 显示popupwindow 拨号和复制号码
     */
    public void showPopWindow(String phone) {
        // Menu for a tapped phone number: the first row calls through CTools.startCallPhone, the
        // second copies the number and confirms with a toast.
        new BottomMenuDialog.Builder<String>(this)
                .setDataList(Arrays.asList("呼叫", "复制号码"), MenuBean::new)
                .setOnItemClickListener((data, position) -> {
                    if (position == 0) {
                        CTools.startCallPhone(this, phone);
                    } else {
                        ClipBoardHelper.copy(phone);
                        ToastHelper.show("复制成功");
                    }
                }).show();
    }

    /**
     * Click handler laid over links in the post text: "tel:" opens the call/copy menu with the
     * part after the prefix, anything else opens MessageWebActivity with the URL; links are drawn
     * without underline.
     */
    private class MyURLSpan extends ClickableSpan {
        private String url;

        public MyURLSpan(String url) {
            super();
            this.url = url;
        }

        @Override
        public void onClick(View arg0) {
            if (url.startsWith("tel:")) {
                String phoneURL = url.substring("tel:".length());
                showPopWindow(phoneURL);
            } else {
                Intent intent = new Intent(GongZuoQuanDetailActivity.this, MessageWebActivity.class);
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
	 * Rows for the share list, read from the fx_beans field on each call, so replacing that list
	 * needs only a notify.
	 */
	class MyFXAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			return fx_beans.size();
		}

		@Override
		public Object getItem(int position) {

			return fx_beans.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;

			// A new row builds its holder and tags the view, a recycled row reuses the tagged
			// holder, and both are filled through setInfo.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.gzq_fx_zan_ll_item, null);
				viewHolder.iv_touxiang = (ImageView) convertView
						.findViewById(R.id.iv_touxiang);

				viewHolder.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);
				viewHolder.tv_zhiwei = (TextView) convertView
						.findViewById(R.id.tv_zhiwei);

				viewHolder.tv_gongsi = (TextView) convertView
						.findViewById(R.id.tv_gongsi);
				viewHolder.rl_all = (RelativeLayout) convertView
						.findViewById(R.id.rl_all);
				viewHolder.view_1 = convertView.findViewById(R.id.view_1);
				viewHolder.tv_publish_time = (TextView) convertView
						.findViewById(R.id.tv_show_publish_time);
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
			TextView tv_publish_time;
			RelativeLayout rl_all;
			View view_1;

			public void setInfo(final int position) {

				ImageUtil.showAvataImage(fx_beans.get(position).getAvatar(),
						iv_touxiang);

				tv_name.setText(fx_beans.get(position).getNick_name()); // 名字
				tv_zhiwei.setText(fx_beans.get(position).getPosition()); // 职位
				tv_gongsi.setText(fx_beans.get(position).getCompany()); // 公司
				tv_publish_time.setText(fx_beans.get(position).getAdd_time()); // 时间

				// 点击条目，打开个人资料
				rl_all.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						// A row opens the sharer's profile only for ids of 100 or more whose is_an
						// is not "0"; a non-numeric id throws.
						if (Integer.parseInt(fx_beans.get(position)
								.getUser_id()) >= 100
								&& !fx_beans.get(position).getIs_an()
										.equals("0")) {

							H_Util.gotoGeRenZiLiao(
									GongZuoQuanDetailActivity.this,
									fx_beans.get(position).getUser_id(),
									fx_beans.get(position).getNick_name());
						}
					}
				});

			}

		}

	}

	/**
	 * Rows for the browse list, read from the ll_beans field.
	 */
	class MyLLAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return ll_beans.size();
		}

		@Override
		public Object getItem(int position) {
			return ll_beans.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;

			if (convertView == null) {

				viewHolder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.gzq_fx_zan_ll_item, null);
				viewHolder.iv_touxiang = (ImageView) convertView
						.findViewById(R.id.iv_touxiang);

				viewHolder.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);
				viewHolder.tv_zhiwei = (TextView) convertView
						.findViewById(R.id.tv_zhiwei);

				viewHolder.tv_gongsi = (TextView) convertView
						.findViewById(R.id.tv_gongsi);
				viewHolder.view_1 = convertView.findViewById(R.id.view_1);
				viewHolder.rl_all = (RelativeLayout) convertView
						.findViewById(R.id.rl_all);
				viewHolder.tv_publish_time = (TextView) convertView
						.findViewById(R.id.tv_show_publish_time);
				viewHolder.relayout2 = (RelativeLayout) convertView
						.findViewById(R.id.relayout2);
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
			View view_1;
			TextView tv_publish_time;
			RelativeLayout rl_all;
			RelativeLayout relayout2;

			public void setInfo(int position) {

				ImageUtil.showAvataImage(ll_beans.get(position).getAvatar(),
						iv_touxiang);
				tv_name.setText(ll_beans.get(position).getNick_name()); // 名字
				tv_zhiwei.setText(ll_beans.get(position).getPosition()); // 职位
				tv_gongsi.setText(ll_beans.get(position).getCompany()); // 公司
				tv_publish_time.setText(ll_beans.get(position).getAdd_time());

				// 用户 1501 的条目隐藏 relayout2
				if ("1501".equals(ll_beans.get(position).getUser_id())) {
					// relayout2 is made INVISIBLE rather than GONE, so the row keeps its height.
					relayout2.setVisibility(View.INVISIBLE);
				} else {
					relayout2.setVisibility(View.VISIBLE);
				}

			}

		}
	}

	/**
	 * Rows for the like list, read from the zan_beans field; the rows only show data, and taps
	 * reach the list's item click listener.
	 */
	class MyZanAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return zan_beans.size();
		}

		@Override
		public Object getItem(int position) {
			return zan_beans.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.gzq_fx_zan_ll_item, null);
				viewHolder.iv_touxiang = (ImageView) convertView
						.findViewById(R.id.iv_touxiang);

				viewHolder.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);
				viewHolder.tv_zhiwei = (TextView) convertView
						.findViewById(R.id.tv_zhiwei);

				viewHolder.tv_gongsi = (TextView) convertView
						.findViewById(R.id.tv_gongsi);
				viewHolder.rl_all = (RelativeLayout) convertView
						.findViewById(R.id.rl_all);
				viewHolder.view_1 = convertView.findViewById(R.id.view_1);
				viewHolder.tv_publish_time = (TextView) convertView
						.findViewById(R.id.tv_show_publish_time);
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
			View view_1;
			TextView tv_publish_time;
			RelativeLayout rl_all;

			public void setInfo(int position) {

				ImageUtil.showAvataImage(zan_beans.get(position).getAvatar(),
						iv_touxiang);

				tv_name.setText(zan_beans.get(position).getNick_name()); // 名字
				tv_zhiwei.setText(zan_beans.get(position).getPosition()); // 职位
				tv_gongsi.setText(zan_beans.get(position).getCompany()); // 公司
				tv_publish_time.setText(zan_beans.get(position).getAdd_time());

			}

		}
	}
}
