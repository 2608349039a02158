/*
 * Shows one post, held in netBean, inside a pull-to-refresh list. The list header holds the post
 * body and four tab buttons, and the rows below it come from one of four lists that setBottom
 * swaps in. onCreate reads the intent and then takes one of two paths: it renders a passed bean at
 * once through initDataView and initOtherData, or it fetches the bean through getData. On both
 * paths it also clicks a tab button so that tab's first page loads. The loaders getZanData,
 * getPLData, getFXData and getLLData post to the server, fill their list and page counter, set the
 * per-tab flags, and end in setBottom, which swaps the adapter, pads the footer so short lists
 * still fill the view, and clears the flags in a posted runnable. A new comment is added to the
 * list at once by refreshPinLun, stored as pending JSON in the shared CTools.JPPinLun map by
 * savePinLun, and removed from that map by clearPinLun or uploadAllPinLun once the server accepts
 * it.
 */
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
import android.content.IntentFilter;
import android.view.LayoutInflater;
import com.core.utils.LogHelper;
import com.fenvolix.app.logic.DataLogic;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.sorket.MessageSorketManager;
import com.fenvolix.tools.sorket.ThridSocketManager;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.core.utils.ToastHelper;
import com.fenvolix.app.util.CommonUtils;
import com.fenvolix.tools.network.HttpBack;
import java.util.List;
import org.json.JSONObject;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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
import com.fenvolix.tools.textview.ScalableVideoView;
import java.io.FileInputStream;
import java.io.IOException;
import org.json.JSONArray;
import org.json.JSONException;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import com.core.beans.MenuBean;
import com.core.widgets.dialogs.BottomMenuDialog;
import java.util.Arrays;
import java.util.LinkedHashMap;

/**
 * Detail screen for one JianPinBean. It opens either with a full bean passed in the intent, which
 * is shown at once, or with only an id taken from a message, in which case the data is fetched
 * first. Tabs for likes, shares, views and comments each keep their own list and page number.
 *
 * Detail screen for a piece of work. Loads the work's data from the server,
 * refreshes the counters and the tabs, and scrolls the comment, share and
 * praise lists to the requested item.
 *
 * Detail screen for one post. It fills its views from netBean in initDataView, swaps text links
 * for its own click handling, and shows a shared card or the post's own video or images depending
 * on cType.
 *
 * Detail screen for one JianPinBean (netBean) with four bottom tabs: browse (0), share (1),
 * comment (2) and like (3). Each tab's data is fetched the first time the tab is opened, then kept
 * and shown again until a pull-down refresh clears the isFirstLoad flags.
 */
public class JianPinDetailActivity extends MyBaseFragmentActivity implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener, View.OnClickListener,AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * The post on screen. Every loader reads its id, and getData swaps in a freshly parsed object.
     * A field set on the old bean, such as loadStatus or the browse timestamp, is therefore not
     * carried over, except for the photo lists that getData copies across itself.
     */
    public JianPinBean netBean;
    /**
     * Scratch list reused by imageBrower(String): it is cleared and refilled with one full-size
     * URL each time the image pager opens.
     */
    ArrayList<String> url_temp = new ArrayList<String>();
    /**
     * Header block that initHead makes visible and initDataView hides when the shared item inside
     * a forwarded post is marked deleted.
     */
    RelativeLayout rl_dddd;
    /**
     * Main-thread Handler created in onCreate before any network call is made. Delayed sends,
     * scroll retries and delayed tab switches are posted through it, so it must exist before any
     * callback below can fire.
     */
    private Handler hanlder;
    // 当前页面类型
    private int cType = 0;
    /**
     * Content view that initEmoPannel binds the emotion panel to.
     */
    private RelativeLayout rl_touch;
    private static final String TAG = "简聘详情页面";
    private RelativeLayout rl_title;
    private RelativeLayout rl_type_normal;
    private RelativeLayout rl_type_normal_fenxiang;
    private TextView tv_pinglun;
    private TextView tv_fenxiang;
    private TextView tv_liulan;
    private TextView tv_zan;
    /**
     * Footer row inside footView. initFoot captures its layout params in linearParams, and
     * setHeadViewHeight zeroes that height once.
     */
    private RelativeLayout ll_foot;
    private EmotionMainFragment emotionMainFragment;
    private RelativeLayout rl_emotionview_main;
    private InputMethodManager inputMethodManager;
    /**
     * Copied from the isPingLun intent extra. When true, every setBottom pass also calls
     * startHandler.
     */
    private boolean isPingLun = false;
    /**
     * Share sheet that carries the report and favourite callbacks, opened by showBottomWindow;
     * onResume hides it.
     */
    private FenXiangBottomView fenXiangBottomView;
    /**
     * Plain share sheet opened from the share icon in the header and from rl_fenxiang; onResume
     * hides it as well.
     */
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
    /**
     * Layout params of ll_foot, taken in initFoot. setHeadViewHeight sets their height to 0 the
     * first time the list is measured.
     */
    private RelativeLayout.LayoutParams linearParams;
    public RelativeLayout rl_quanxian;
    /**
     * One popup shared by the like-row menu, the copy/favourite menu on the text, and the
     * favourite menus on images, video and forwarded cards.
     */
    private ListViewPopWindow gzq_listViewPopWindow;
    /**
     * Bottom picker opened above the emotion panel by selectUser. It is dismissed on resume, on
     * back, and when the panel sends click id 129.
     */
    private BottomPopWindow_Er selectUserPopWindow;
    private MyZanAdapter myZanAdapter;
    private MyFXAdapter myFXAdapter;
    /**
     * Delete confirmation built on the first tap of rl_shanchu and reused after that. Its positive
     * button removes the post locally and on the server, then closes the screen.
     */
    private GeneralDialog mDeleteDialog;
    private RelativeLayout rl_shanchu;
    private MyLLAdapter myLLAdapter;

    /**
     * First header of the list, holding the post and the tab buttons. The row click listener
     * treats positions 0 and 1 as non-data rows and maps the rest by index - 2.
     */
    private View headView;
    /**
     * Footer whose top padding is used as filler. setBottom and getCurLvPtrHeight change that
     * padding so a short tab list still fills the list height.
     */
    private View footView;
    private RelativeLayout detail_faild;
    /**
     * 0X0331 equals 817, the loadType that every loader treats as "start again from page 1".
     */
    private final int R_REFREASH = 0X0331;
    /**
     * 0X0332 equals 818. Any loadType other than 817 advances the tab's page counter by one.
     */
    private final int R_LOADMORE = 0X0332;
    /**
     * True when the reply target comes from the message extras (gu_id_FromMes, userIdFromMes and
     * so on) rather than from a tapped comment row in gzqPingLunBeans. It decides both the draft
     * key and the reply fields used in sendPinLun.
     */
    private boolean isNeedGetHuiFu = false;
    /**
     * Set in onCreate when the screen opened with only an id and xiaoxiType parses to 0 or more.
     * initHuiFu needs it, together with isNeedGetHuiFu, to start in reply mode.
     */
    private boolean isXiaoXi = false;
    /**
     * Copied from the intent. When true, the favourite action in showBottomWindow only shows a
     * toast and makes no server check.
     */
    private boolean is_shoucang_ed = false;
    /**
     * Comment adapter over pl_beans. setBottom attaches it for tab 2 and for tab 3, so the like
     * tab also shows these rows.
     */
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

    /**
     * One list shared by all four tabs. Header and footer stay in place while setBottom swaps the
     * adapter under them.
     */
    private PullToRefreshListView lvPTR = null; // 下拉刷新
    /**
     * Tab buttons in tab order (0 browse, 1 share, 2 comment, 3 like), as filled by initHead.
     * setBottom and every loader's onFail pick the highlighted button by this index, so the order
     * must not change.
     */
    private ArrayList<Button> btn_list = new ArrayList<Button>();
    /**
     * Intent flag that makes the initial getData(-1) open the comment tab, but only when
     * xiaoxiType is "-1". getData clears it after use, so later reloads follow the post's distype
     * instead.
     */
    private boolean isCKPL;
    /**
     * Like isCKPL, but for the share tab. It is also cleared after the first getData(-1) that uses
     * it.
     */
    private boolean isCKFX;
    /**
     * Intent extra from_type. "1" swaps the share icon for tv_fasong, and it makes
     * showBottomWindow finish with RESULT_OK instead of opening the sheet.
     */
    private String fromType = "0";
    /**
     * True while a first load is in progress. The next setBottom pass then measures the list and
     * header, hides the spinner, and schedules the scroll to the item named by xiaoxiId, before
     * clearing the flag.
     */
    private boolean isFirstLoadData = false;
    /**
     * Set when ll_beans is replaced, so that setBottom calls notifyDataSetChanged on myLLAdapter.
     * It is cleared in setBottom's posted runnable only while the browse tab is current.
     */
    private boolean isLLDataChanged = false;
    /**
     * Same rule as isLLDataChanged, for pl_beans and myPLAdapter. It is cleared when tab 2 is
     * current.
     */
    private boolean isPLDataChanged = false;
    /**
     * Same rule as isLLDataChanged, for zan_beans. It is cleared when tab 3 is current.
     */
    private boolean isZanDataChanged = false;
    /**
     * Same rule as isLLDataChanged, for fx_beans and myFXAdapter. It is cleared when tab 1 is
     * current.
     */
    private boolean isFXDatChanged = false;
    /**
     * True once the browse list has been fetched. A tab click then only switches to it instead of
     * fetching page 1 again. onPullDownToRefresh resets all four of these flags.
     */
    private boolean isFirstLoadLL = false;
    /**
     * First-load flag for the comment tab. getPLData also reads it to decide whether to overwrite
     * tv_time from the reply.
     */
    private boolean isFirstLoadPL = false;
    /**
     * First-load flag for the like tab. getZanData also reads it to decide whether to overwrite
     * tv_time.
     */
    private boolean isFirstLoadZan = false;
    /**
     * First-load flag for the share tab. getFXData also reads it to decide whether to overwrite
     * tv_time.
     */
    private boolean isFirstLoadFX = false;
    /**
     * Copied from a loader's isF argument and cleared in setBottom's posted runnable while that
     * tab is current.
     */
    private boolean isFreshLL = false;
    private boolean isFreshPL = false;
    private boolean isFreshZan = false;
    private boolean isFreshFX = false;
    /**
     * Set after a comment is removed through the adapter's refresh callback, and cleared in the
     * next setBottom pass for tab 2.
     */
    private boolean isDeletePL = false;
    /**
     * Reply target taken from the message extras. sendPinLun uses these fields only while
     * isNeedGetHuiFu is true.
     */
    private String userIdFromMes = "";
    private String nickNameFromMes = "";
    private String companyFromMes = "";

    /**
     * Draft key for a reply opened from a message. changeText, sendPinLun and initHuiFu all use
     * it, so the saved draft and the cleared draft match.
     */
    private String gu_id_FromMes = "";
    //职位  来自 消息
    private String positionFromMes = "";
    //头像  来自 消息
    private String avatarFromMes = "";
    /**
     * URL of the post's first big address when it is a video that is not already a local file.
     * initDataView declares its own local variable with the same name for the player intent.
     */
    private String videourl = "";
    /**
     * Local cache path for that video: H_Util.getFilePath() followed by CTools.getFileName(url,
     * ".mp4").
     */
    private String vediopath = "";
    private String isNmFromMes = "0";

    private Button radio_zan;
    private Button radio_fenxiang;
    private Button radio_liulan;
    private Button radio_pinglun;
    /**
     * Copied from the isUpload extra, default true. When it is false, detail_faild is shown.
     */
    private boolean isUpload;
    /**
     * Message type from the intent, used only on the id-only path and "0" otherwise. getData(-1)
     * maps "0" to comments, "1" to likes, "2" to shares, "-1" to the post's distype and any other
     * value to browse. onCreate's first tab click maps "0" to comments, "2" to shares and anything
     * else to likes.
     */
    private String xiaoxiType = "0";
    /**
     * Row id that the scrollTo_* methods search for after the first load. It also serves as
     * replay_comment_id when a reply answers a message.
     */
    private String xiaoxiId = "";
    private ImageView refreshing_icon;
    private RotateAnimation refreshingAnimation;
    /**
     * Set by initOtherData while a passed bean is shown. It stops setBottom from touching pre_item
     * once, and setBottom's posted runnable clears it.
     */
    private boolean isShowLocalData = false;
    /**
     * Index of the first visible list position, recorded by setPosition before each tab switch.
     * getData resets it to 0, and getCurLvPtrHeight adds no footer padding while it is 0.
     */
    private int selectIndex = 0;
    /**
     * Top offset in pixels that goes with selectIndex, 0 or negative. setPosition clamps it to the
     * header height so the padding formula in getCurLvPtrHeight stays in range.
     */
    private int scrollY = 0;


    /**
     * Listens for the share broadcast registered in onCreate and unregistered in onDestroy. It
     * reloads the share list while the user stays on this screen.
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
            if (msg.what == 2403) {
                // A count of 0 or less shows the bare word instead of a number. For example, 12
                // likes sets tv_zan to "12" and the like tab to "赞  12".
                if (netBean.getSimple_praise_count() > 0) {
                    tv_zan.setText("" + netBean.getSimple_praise_count());
                    setZanNun("赞  " + netBean.getSimple_praise_count());
                } else {
                    tv_zan.setText("赞");
                    setZanNun("赞  0");
                }
                int shareCount = 0;
                // getShareCount is text. Empty or non-numeric text leaves shareCount at 0, so the
                // word label is shown instead of throwing.
                try {
                    shareCount = Integer.parseInt(netBean.getShareCount());
                } catch (Exception e) {
                }
                if (shareCount > 0) {
                    tv_fenxiang.setText(netBean.getShareCount());
                } else {
                    tv_fenxiang.setText("分享");
                }
                // Uses simple_trends_person directly, so a count of 0 reads "评论 0" rather than
                // falling back to the word alone.
                tv_pinglun.setText("评论 " + netBean.getSimple_trends_person());
            } else if (msg.what == 10089) {
                // Both branches re-enable the thumbnail and hide the progress bar. 10089 shows the
                // cover and play icon, while 10090 hides them and shows iv_friend_item_thumb_bf.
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
    /**
     * Set by refreshPinLun after a local comment is added. The next setBottom then keeps the
     * footer padding at 0 and scrolls to the bottom in its posted runnable.
     */
    private boolean isSendPL = false;
    /**
     * True while the next send is a reply rather than a top-level comment. sendPinLun clears it
     * first, so each reply mode covers exactly one send.
     */
    private boolean isHuiFu = false;
    /**
     * Current tab, 0 to 3. It starts at 3, which is why setZanNun colours the like label as
     * selected before any tab is chosen.
     */
    private int mBottom = 3;
    /**
     * Tab whose adapter setBottom attached last. -1 (set in onCreate) forces the next call to
     * attach an adapter. Once it equals mBottom, setBottom only notifies the adapter and keeps the
     * scroll position.
     */
    private int pre_item = -1;
    /**
     * Last footer padding computed for each tab, clamped at 0. setHeadViewHeight seeds all four
     * with the full list height.
     */
    private int liulanParamsHeight = 0;
    private int fenxiangParamsHeight = 0;
    private int pinglunParamsHeight = 0;
    private int zanParamsHeight = 0;
    /**
     * Height of the header row, measured once from list child 1 in setHeadViewHeight. -1 means not
     * yet measured.
     */
    private int headViewHeight = -1;
    /**
     * List height measured once, the first time setHeadViewHeight runs after layout. It is the
     * upper bound for footer padding, and -1 means not yet measured.
     */
    private int maxLvHeight = -1;
    /**
     * Set to 0 in initFoot and not changed elsewhere in this class, so the formulas in setPosition
     * reduce to headViewHeight alone.
     */
    private int offsetHeadView = 0;
    /**
     * Set in onRestart and not cleared afterwards. Every onResume after the first return to this
     * screen reloads the share list.
     */
    private boolean isRestart = false;
    /**
     * Page counters for the four tabs, starting at 1. A loader sets its counter to 1 for loadType
     * 817 and otherwise adds one. On failure it steps back, but never below 1.
     */
    private int zan_page = 1;
    private int pl_page = 1;
    private int fx_page = 1;
    private int ll_page = 1;
    /**
     * Kept up to date by keyBoardShow and keyBoardHide. A tap on the post text hides the soft
     * keyboard only while this is true.
     */
    private boolean keyShow = false;
    /**
     * When true, the next successful getZanData skips setBottom(3) and resets the flag, so a
     * background like reload does not switch tabs.
     */
    private boolean isNotShowZan = false;
    /**
     * Its handleMessage is empty. It is used only for postDelayed work, such as opening the input
     * panel 100 ms after a tap and finishing 200 ms after back.
     */
    Handler myhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };
    /**
     * Records, at ACTION_DOWN on the list, whether the emotion panel was showing. The comment
     * adapter callbacks skip reply and delete while it is true, so a tap that closes the panel
     * does not also act on the row.
     */
    private boolean isTouchHide = false;
    /**
     * Runs on every touch event of the list, not only on ACTION_DOWN. Every event hides the panel,
     * and returning false leaves scrolling and item clicks to the list.
     */
    private View.OnTouchListener lvPTROnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // An empty input means there is no half-written reply to keep, so the panel falls back
            // to top-level comment mode and its default hint.
            if (emotionMainFragment.getText() == null || emotionMainFragment.getText().isEmpty()) {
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
            return false;
        }
    };
    /**
     * Callbacks from the emotion panel. Focus, picker opening and sending all pass through
     * H_Util.checkWanShanZiLiao first.
     */
    private KeyBordClickBack clickBack = new KeyBordClickBack() {
        @Override
        public void onPannelTouch(View v, MotionEvent event) {
            // Opens the user picker on touch-down, and only once: isShowSelectUser stays true
            // until the picker's cancel callback or click id 129 clears it.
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
            // Id 128 opens the picker if it is not open. Id 129 dismisses it and clears the guard
            // so it can be opened again.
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
            // The panel's edit text may take focus only when H_Util.checkWanShanZiLiao returns
            // true for this activity.
            return H_Util.checkWanShanZiLiao(JianPinDetailActivity.this);
        }

        @Override
        public void send(final String content) {
            // The panel is hidden and emptied at once. The trimmed text is sent 200 ms later, and
            // the footer padding is cleared so the new row can be scrolled to at the bottom.
            if (H_Util.checkWanShanZiLiao(JianPinDetailActivity.this)) {
                emotionMainFragment.hide(false);
                emotionMainFragment.setNormalText("");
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

        // Saves a draft on each text change under a key that matches the send target. The key is
        // gu_id_FromMes for a reply from a message, the row's gu_id for a reply to a row, and "0"
        // for a top-level comment. sendPinLun clears the same key, so the two must stay in step.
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
    /**
     * Set at ACTION_DOWN when gzq_listViewPopWindow.isGangDimis() returns true. The matching
     * ACTION_UP then only clears this flag and shows nothing.
     */
    private boolean isShouZan = false;
    /**
     * Touch handler on rl_zan. On ACTION_UP it opens a two-item popup to the left of the view,
     * shifted by half the popup's width.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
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
                        // secondClick opens the input panel in top-level mode after 100 ms and
                        // restores the "0" draft. firstClick opens showBottomWindow. Both are
                        // gated by H_Util.checkWanShanZiLiao.
                        gzq_listViewPopWindow.showSanPop_Left_Two_Detatil(v,
                                -gzq_listViewPopWindow.getSelSanfWidth() / 2, 0.0F,
                                "评论", "分享", new ListViewPopWindow.PopClick2() {
                            @Override
                            public void secondClick() {
                                if (H_Util.checkWanShanZiLiao(JianPinDetailActivity.this)) {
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
            // Returning false lets rl_zan's click listener run too, and onClick then posts the
            // hide of the emotion panel.
            return false;
        }
    };
    private boolean isShowSelectUser = false;

    @Override
    protected void onCreate() {
        super.onCreate();
        PullToRefreshListView.setIsShowHeadLoadImageNull(true);
        setContentView(R.layout.jianpindetailactivity_all);
        // Registered before anything else so a share broadcast during loading is not missed;
        // onDestroy unregisters it.
        registerBoradcastReceiver();
        // getExtras() is dereferenced directly, so every launch of this screen must put at least
        // one extra in the intent.
        fromType = getIntent().getExtras().getString("from_type", "0");
        is_shoucang_ed = getIntent().getExtras().getBoolean("is_shoucang_ed", false);
        isCKPL = getIntent().getExtras().getBoolean("isCKPL", false);
        isCKFX = getIntent().getExtras().getBoolean("isCKFX", false);
        netBean = (JianPinBean) getIntent().getSerializableExtra("bean");
        isUpload = getIntent().getExtras().getBoolean("isUpload", true);
        hanlder = new Handler();
        if (netBean != null) {
            // For a passed video post, the status becomes 2 when the first big address is already
            // a local file or its cached copy exists. Otherwise, if CTools.isCanAutoPaly allows
            // it, the status becomes 1 and CTools.loadVedio downloads the video to the cache path,
            // reporting to handler2.
            if (netBean.getVideoCount() > 0) {
                String str = netBean.getPhotoAddesss_big().get(0);
                boolean isExit = FileUtil.isFileExist(str);
                if (!isExit) {
                    videourl = netBean.getPhotoAddesss_big().get(0);
                    vediopath = H_Util.getFilePath()
                            + CTools.getFileName(netBean.getPhotoAddesss_big().get(0), ".mp4");
                    // Cache path example: a URL ending in a given name becomes
                    // H_Util.getFilePath() plus CTools.getFileName(url, ".mp4"). The path is
                    // computed twice here with the same result, once for the field and once for
                    // the check.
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
        // initUserSelect runs before initView so the picker exists before any panel callback.
        // initView must run before the tab buttons below are clicked, because it creates them.
        initUserSelect();
        initView();
        pre_item = -1;
        // detail_faild is shown only when the caller passed isUpload false.
        if (!isUpload) {
            detail_faild.setVisibility(View.VISIBLE);
        } else {
            detail_faild.setVisibility(View.GONE);
        }
        isXiaoXi = false;
        boolean needShowBefore = false;
        // Id-only launch: an empty bean carries just the id, with "0" as the default. With
        // fromtype 0, the message extras are also read and decide the first tab, the scroll target
        // and reply mode.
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
            // A passed bean can be drawn before any network reply arrives.
            needShowBefore = true;
        }
        isPingLun = getIntent().getBooleanExtra("isPingLun", false);
        //初始化表情框
        initEmoPannel();
        // Asks the server for fresh counts. The reply writes them into netBean and refreshes the
        // labels through handler2 message 2403.
        getPriseAndReplyCount();
        MTextView.initData(false);
        // fromType "1" swaps the share icon for tv_fasong.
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
        // Set before the tab click below so that the first setBottom measures heights, hides the
        // spinner and schedules the scroll to xiaoxiId.
        isFirstLoadData = true;
        refreshing_icon.setVisibility(View.VISIBLE);
        refreshing_icon.startAnimation(refreshingAnimation);
        // 设置默认选中项
        if (xiaoxiType.equals("0")) {
            radio_pinglun.performClick();
        } else if (xiaoxiType.equals("2")) {
            radio_fenxiang.performClick();
        } else {
            radio_zan.performClick();
        }

        // A passed bean is drawn at once and initOtherData selects a tab. Otherwise getData(-1)
        // fetches the post and decides the tab from the reply.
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



    /**
     * Pairs with the unregister in onDestroy. The receiver field is created with the activity, so
     * it exists here.
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.fenvolix.broadcast.jpdetail.fenxiang");
        // 注册广播
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mBroadcastReceiver!=null) {
            try {
                // Wrapped in try/catch, so a missing registration only prints a stack trace
                // instead of crashing onDestroy.
                unregisterReceiver(mBroadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Sends the comment in four steps: it counts a view when more than 2 minutes have passed,
     * clears the draft, adds the row locally and saves it as pending, and then posts it. A
     * successful post removes the pending copy. A failed one leaves it for uploadAllPinLun.
     */
    private void sendPinLun(final String replyS) {
        // 120000 ms is 2 minutes. For example, with the last view recorded at 10:00:00 and a send
        // at 10:02:01, the difference of 121000 exceeds the limit, the count "41" becomes "42",
        // and the time is reset.
        if(System.currentTimeMillis()-netBean.getLiuLanTime() > 120000L){
            if(netBean.getSimple_browse_count()!=null && !netBean.getSimple_browse_count().isEmpty()){
                netBean.setSimple_browse_count(""+(Integer.parseInt(netBean.getSimple_browse_count())+1));
            }
            netBean.setLiuLanTime(System.currentTimeMillis());
            /**
             * @des 超过2分钟记一次浏览
             */
            FenvoLixRequest.getInstance().setLiuLanJP(H_Util.getUserId(),netBean.getId());
        }




        // Clears the same draft key that changeText wrote for this target, so the sent text does
        // not reappear the next time the panel opens.
        if (isHuiFu) {

            if(isNeedGetHuiFu) {
                dConfig.addCaoGao(dConfig.CG_TYPE_HT, netBean.getId(), gu_id_FromMes, "");
            }else {
            dConfig.addCaoGao(dConfig.CG_TYPE_HT, netBean.getId(), gzqPingLunBeans.getGu_id(), "");
            }
        } else {
            dConfig.addCaoGao(dConfig.CG_TYPE_HT, netBean.getId(), "0", "");
        }



        // Reply path. isHuiFu and the hint are reset first, so the send after this one is a
        // top-level comment unless a row is tapped again.
        if (isHuiFu) {
            isHuiFu = false;
            emotionMainFragment.setHintText("说点什么...");
            final String r_user_id;
            final String r_nick_name;
            final String r_spkeid;
            final String r_avatarFromMes;
            final String r_positionFromMes;
            final String replay_comment_id;
            // Reply to a message: the target fields come from the intent, the post id comes from
            // netBean, and replay_comment_id is xiaoxiId. isNeedGetHuiFu is cleared so later
            // replies use tapped rows instead.
            if(isNeedGetHuiFu) {
                isNeedGetHuiFu = false;
                r_user_id = userIdFromMes;
                r_nick_name = nickNameFromMes;
                r_spkeid = netBean.getId();
                String companyFromMes1 = companyFromMes;
                r_avatarFromMes = avatarFromMes;
                r_positionFromMes = positionFromMes;
                replay_comment_id = xiaoxiId;
                String isNmFromMes1 = isNmFromMes;
            }else {
             // Reply to a tapped row: the target and the post id come from gzqPingLunBeans, which
             // the adapter's sendPinLun callback set.
             r_user_id = gzqPingLunBeans.getUser_id();
             r_nick_name = gzqPingLunBeans.getNick_name();
             r_spkeid = gzqPingLunBeans.getSimple_id();
             gzqPingLunBeans.getCompany();
             r_positionFromMes = gzqPingLunBeans.getPosition();
             r_avatarFromMes = gzqPingLunBeans.getAvatar();
             replay_comment_id = gzqPingLunBeans.getId();
            }
            // A fresh local id that ties together the optimistic row, the pending JSON entry and
            // the cleanup after success.
            final String gu_id = CTools.getLocalUID();
            // The row is shown and saved before the request goes out. If the request fails, the
            // text survives in CTools.JPPinLun for a later upload.
            refreshPinLun(r_spkeid, gu_id, replyS, r_user_id, r_nick_name, replay_comment_id);
            savePinLun(r_spkeid, gu_id, replyS, r_user_id, r_nick_name, replay_comment_id, r_avatarFromMes, r_positionFromMes);
            DataLogic.send_HuiFuJP(r_spkeid, r_user_id, r_nick_name, replay_comment_id, replyS, gu_id, new DataLogic.IntResponse() {
                          @Override
                         public void success(int status, String response) {
                            try {
                                LogHelper.e("简聘详情页面", "sucs: " + response);
                                // Notifies the owner and the target over the socket as one
                                // comma-joined string. The owner gets a push only when sender,
                                // owner and target are three different users, and the target
                                // always gets one. For example, with me = 5, owner = 7 and target
                                // = 9 both get a push, but with target = 7 only 7 gets one.
                                MessageSorketManager.getInstance().sendToShareMore(netBean.getUser_id() + "," + r_user_id);
                                if (!H_Util.getUserId().equals(netBean.getUser_id()) && !H_Util.getUserId().equals(r_user_id) && !netBean.getUser_id().equals(r_user_id)) {
                                    ThridSocketManager.getInstance().sendIOSPush(false, "93", H_Util.getUserId(), H_Util.getNickName(), netBean.getUser_id(), "1", "");
                                }
                                ThridSocketManager.getInstance().sendIOSPush(false, "93", H_Util.getUserId(), H_Util.getNickName(), r_user_id, "1", "");
                                // The pending entry is removed and the map saved, so
                                // uploadAllPinLun will not send this comment again.
                                clearPinLun(netBean.getId(), gu_id);
                                try {
                                    CTools.saveJPPinLun(CTools.jppluToJson());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                H_Util.gengXinJP_PingLun(JianPinDetailActivity.this, netBean.getId());
                             }catch (Exception e){
                                 e.printStackTrace();
                             }
                                                    }

                         // Nothing happens on failure. The pending entry stays in CTools.JPPinLun,
                         // and uploadAllPinLun, which runs after each comment load, sends it
                         // later.
                         @Override
                         public void fail(String respone) {
                                                 }
                                               });
                                            }else {
                // Top-level comment: the reply fields are empty strings, both locally and in the
                // pending JSON.
                if (netBean != null) {
                    final String gu_id = CTools.getLocalUID();
                    refreshPinLun(netBean.getId(), gu_id, replyS, "", "", "");
                    savePinLun(netBean.getId(), gu_id, replyS, "", "", "", "", "");
                    DataLogic.send_JianPin_PingLun(netBean, replyS, gu_id, new DataLogic.IntResponse() {

                        @Override
                        public void success(int status, String response) {
                            try {
                                // After success the post owner gets a push and a socket notice.
                                // The pending copy is then removed and the change saved as in the
                                // reply path.
                                ThridSocketManager.getInstance().sendIOSPush(false, "92", H_Util.getUserId(), H_Util.getNickName(), netBean.getUser_id(), "1", "");
                                MessageSorketManager.getInstance().sendNewM(netBean.getUser_id());
                                clearPinLun(netBean.getId(), gu_id);
                                try {
                                    CTools.saveJPPinLun(CTools.jppluToJson());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                H_Util.gengXinJP_PingLun(JianPinDetailActivity.this, netBean.getId());
                            }catch (Exception e){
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
     * The label keeps the selected colour while the like tab is current, so a count refresh does
     * not drop the highlight.
     */
    private void setZanNun(String zan) {
        if (mBottom == 3) {
            radio_zan.setTextColor(getResources().getColor(R.color.c5a6e96));
        } else {
            radio_zan.setTextColor(getResources().getColor(R.color.black));
        }
        radio_zan.setText(zan);
    }

    /**
     * Shows tab bottom. It records the scroll position, highlights the button, attaches the tab's
     * adapter or just notifies it, and posts the follow-up work (measuring, clearing flags,
     * scrolling) to run after layout.
     */
    private void setBottom(int bottom, boolean isNeedRfresh) {
            // Without a forced refresh, picking the tab that is already current does nothing at
            // all.
            if (isNeedRfresh || (bottom != mBottom)) {
                // The scroll position is recorded before the adapter changes, because
                // getCurLvPtrHeight uses it to size the footer.
                setPosition();
                // Leaving the comment tab ends any reply mode and restores the top-level draft, so
                // a reply target is not carried to another tab.
                if (bottom != mBottom && mBottom==2/*从评论页面跳转过来的*/) {
                    isHuiFu = false;
                    isNeedGetHuiFu = false;
                    if (emotionMainFragment != null) {
                        emotionMainFragment.setHintText("说点什么...");
                        String value = dConfig.getCaoGaoTxt(dConfig.CG_TYPE_HT, netBean.getId(),"0");
                        emotionMainFragment.setNormalText(value);
                    }
                }
                // Outside a first load or local-data display, re-showing the same tab sets
                // pre_item to it. The adapter is then not reattached below, and the list keeps its
                // scroll position.
                if(!isFirstLoadData && !isShowLocalData) {
                    if (mBottom == bottom ) {
                        pre_item = mBottom;
                    }
                }
                mBottom = bottom;
                // btn_list is in tab order, so index i is tab i. Every other button goes back to a
                // white background and black text.
                for (int i = 0; i < btn_list.size(); i++) {
                    if (i == bottom) {
                        btn_list.get(i).setBackgroundResource(R.drawable.bc_qiehuanbeijing);
                        btn_list.get(i).setTextColor(getResources().getColor(R.color.c5a6e96));
                    } else {
                        btn_list.get(i).setBackgroundColor(getResources().getColor(R.color.white));
                        btn_list.get(i).setTextColor(getResources().getColor(R.color.black));
                    }
                }
                // Tabs 0 and 1 each have their own adapter, while tabs 2 and 3 both attach
                // myPLAdapter.
                if (bottom != 2 && bottom != 3) {
                    if (bottom != 1) {//浏览量
                        if ((pre_item != mBottom)) {//只要和上一次id不同就刷新
                            lvPTR.setAdapter(myLLAdapter);
                            // The footer first gets the full list height, so the list can still
                            // scroll while the new rows lay out. getCurLvPtrHeight then posts the
                            // corrected padding.
                            footView.setPadding(0, maxLvHeight, 0, 0);
                            getCurLvPtrHeight(0, myLLAdapter.getCount());
                        }
                        if (isLLDataChanged) {
                            myLLAdapter.notifyDataSetChanged();
                        }
                    } else {//分享
                        if ((pre_item != mBottom)) { //只要和上一次id不同就刷新
                            lvPTR.setAdapter(myFXAdapter);
                            footView.setPadding(0, maxLvHeight, 0, 0);
                            getCurLvPtrHeight(1, myFXAdapter.getCount());
                        }
                        if (isFXDatChanged) {
                            myFXAdapter.notifyDataSetChanged();
                        }
                    }
                } else {//评论和赞
                    if ((pre_item != mBottom)) {
                        lvPTR.setAdapter(myPLAdapter);
                        // On the comment tab the footer padding is 0 for the first attach
                        // (pre_item -1) and right after a send. Otherwise the same full-height
                        // padding and later correction apply as for the other tabs.
                        if(pre_item != -1){
                            if(!isSendPL){
                                footView.setPadding(0, maxLvHeight, 0, 0);
                                getCurLvPtrHeight(2, myPLAdapter.getCount());
                            }else {
                                footView.setPadding(0,0,0,0);
                            }

                        }else {
                            footView.setPadding(0,0,0,0);
                        }
                    }
                    if (isPLDataChanged) {
                        myPLAdapter.notifyDataSetChanged();
                    }
                }
                pre_item = mBottom;
                // Posted so it runs after the adapter change has been laid out, because the height
                // measurements and scroll positions need laid-out children.
                handler2.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs only on the first pass: it measures once, hides the spinner and, 1
                        // s later, scrolls to the item named by xiaoxiId on the share, comment or
                        // like tab. The browse tab has no such scroll.
                        if(isFirstLoadData) {
                            isFirstLoadData = false;

                            //设置顶部默认布局
                            setHeadViewHeight();

                            if (refreshing_icon.getVisibility() == View.VISIBLE) {
                                refreshing_icon.clearAnimation();
                                refreshing_icon.setVisibility(View.GONE);
                            }

                            //定位到相应的bottom位置
                            if (mBottom == 1) {//分享
                                hanlder.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        scrollTo_fx();
                                    }
                                },1000);
                            }
                            if (mBottom == 2) {//评论
                                hanlder.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        scrollTo_pl();
                                    }
                                },1000);
                            }

                            if (mBottom == 3) {//赞
                                hanlder.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        scrollTo_zan();
                                    }
                                },1000);
                            }
                        }

                        if(isShowLocalData){
                            isShowLocalData=false;
                        }

                        //bottom和更改标记位
                        if (mBottom == 0) {//浏览量
                            if (isLLDataChanged) {
                                isLLDataChanged = false;
                            }
                            if (isFreshLL) {
                                isFreshLL = false;
                            }
                        } else if (mBottom == 1) {//分享
                            if (isFXDatChanged) {
                                isFXDatChanged = false;
                            }
                            if (isFreshFX) {
                                isFreshFX = false;
                            }
                        } else if (mBottom == 2) {//评论
                            if (isPLDataChanged) {
                                isPLDataChanged = false;
                            }
                            if (isFreshPL) {
                                isFreshPL = false;
                            }
                            if (isDeletePL) {
                                isDeletePL = false;
                            }

                        } else if (mBottom == 3) {//赞
                            if (isZanDataChanged) {
                                isZanDataChanged = false;
                            }
                            if (isFreshZan) {
                                isFreshZan = false;
                            }
                        }

                        //评论发送单独处理
                        if (isSendPL) {//评论
                            isSendPL = false;
                            scrollTo_bottom();
                        }
                    }
                });
                if (isPingLun) {
                    startHandler();
                }
            }
    }


    /**
     * Records the scroll position in three cases. With position 0 first, the offset is 0. With the
     * header first, the offset is its top, clamped to the header height. Further down, the offset
     * is the full negative header height. For example, a header 600 px tall whose top is at -750
     * is clamped to -600.
     */
    public void setPosition() {
            //获取当前滚动到的位置
             selectIndex = lvPTR.getRefreshableView().getFirstVisiblePosition();
            if (selectIndex == 0) {
                 scrollY = 0;
            } else if (selectIndex == 1) {
                View itemView = lvPTR.getRefreshableView().getChildAt(0);
                if (itemView != null) {
                     scrollY = itemView.getTop();

                    if (Math.abs(scrollY) > (headViewHeight - offsetHeadView)) {
                        scrollY = -(headViewHeight - offsetHeadView);
                    }
                } else {
                     scrollY = 0;
                }

            } else {
                 scrollY = -headViewHeight-offsetHeadView;
            }

        }

    /**
     * Inflates the delete layout and routes both of its buttons to onClick.
     */
    private View initDialog() {
        /**
         * @des 弹出的对话框
         */
        View view = LayoutInflater.from(this).inflate(R.layout.layout_delete_wl, null,false);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_sure = (Button) view.findViewById(R.id.btn_sure);

        btn_cancel.setOnClickListener(this);
        btn_sure.setOnClickListener(this);
        return view;
    }


    /**
     * Builds the four adapters and wires the header, footer and list. initHead and initFoot must
     * run before initPTRListView, which adds the views they create.
     */
    public void initView() {
        myPLAdapter = new JP_PingLun_Adapter(this, pl_beans, new JP_PingLun_Adapter.Notify() {
                    @Override
                    public void refresh(int poistion) {
                        // Called after the adapter deletes a row. The row is removed here and the
                        // counts are refreshed: five comments become "评论  4", and the last one
                        // removed shows "评论". Tab 2 is then redrawn, and a broadcast tells other
                        // screens about the change.
                        pl_beans.remove(poistion);
                        radio_pinglun.setText("评论  " + pl_beans.size());
                        if(pl_beans.size()>0) {
                            tv_pinglun.setText("" + pl_beans.size());
                        }else {
                            tv_pinglun.setText("评论" );
                        }
                        isDeletePL = true;
                        myPLAdapter.setDataOnly(pl_beans);
                        isPLDataChanged = true;
                        setBottom(2, true);
                        H_Util.gengXinJP_PingLun(JianPinDetailActivity.this, netBean.getId());

                    }

                    @Override
                    public void sendPinLun(JianPin_PingLun_Beans beans) {
                        // A tap on a row first closes an open panel. Reply mode starts only when
                        // the touch did not just close the panel. It then targets that row, uses
                        // "回复 nick ：" as the hint and restores the row's own draft.
                        if (emotionMainFragment.isShow()) {
                            emotionMainFragment.hide(false);
                        } else if (!isTouchHide) {
                            gzqPingLunBeans = beans;
                            isHuiFu = true;
                            isNeedGetHuiFu = false;
                            emotionMainFragment.setHintText("回复 " + beans.getNick_name() + " ：");
                            emotionMainFragment.showLTBar(false);
                            String value = dConfig.getCaoGaoTxt(dConfig.CG_TYPE_HT, netBean.getId(),gzqPingLunBeans.getGu_id());
                            emotionMainFragment.setNormalText(value);
                        }

                    }

                    @Override
                    public void deleteMySelf(int position) {
                        // Same guard as a reply: with the panel open the tap only hides it, and
                        // otherwise the adapter shows its delete dialog for that position.
                        if (emotionMainFragment != null && emotionMainFragment.isShow()) {
                            emotionMainFragment.hide(false);

                        } else if (!isTouchHide) {
                            if (myPLAdapter != null) {
                                myPLAdapter.upDialoDeltePinLun(position);
                            }
                        }

                    }
                }
        );

                // These adapters read zan_beans, fx_beans and ll_beans through the fields on every
                // call. When a loader assigns a new list to a field, they show it without being
                // rebuilt.
                myZanAdapter = new MyZanAdapter();
                myFXAdapter = new MyFXAdapter();
                myLLAdapter = new MyLLAdapter();
                rl_emotionview_main = (RelativeLayout) findViewById(R.id.rl_emotionview_main);
                rl_touch = (RelativeLayout) findViewById(R.id.rl_touch);
                RelativeLayout rl_back = (RelativeLayout) findViewById(R.id.rl_back);
                RelativeLayout title = (RelativeLayout) findViewById(R.id.title);
                RelativeLayout rl_jubaoshoucang = (RelativeLayout) findViewById(R.id.rl_jubaoshoucang);
                detail_faild = (RelativeLayout) findViewById(R.id.detail_faild);
                rl_jubaoshoucang.setOnClickListener(this);
                rl_back.setOnClickListener(this);
                title.setOnClickListener(this);
                // lvPTR has to be found before initHead and initFoot, because both inflate against
                // its inner ListView.
                lvPTR = (PullToRefreshListView) findViewById(R.id.message_list);
                initHead();
                initFoot();
                initPTRListView();
                gzq_listViewPopWindow = new ListViewPopWindow(this);
                fenXiangBottomView = new FenXiangBottomView(this);
                fenXiangBottomView_1 = new FenXiangBottomView(this);
            }




    public void initPTRListView() {
        //ListView   添加头
        lvPTR.getRefreshableView().addHeaderView(headView);
        lvPTR.getRefreshableView().addFooterView(footView);

        Drawable drawable = getResources().getDrawable(R.drawable.pull_to_refresh_indicator_white);
        // 29 dp converted to pixels for the loading drawable's bounds.
        final int PADDING = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 29, getResources()
                .getDisplayMetrics());
        drawable.setBounds(new Rect(0, PADDING, 0, PADDING));
        lvPTR.getLoadingLayoutProxy().setLoadingDrawable(drawable);

        lvPTR.getRefreshableView().setCacheColorHint(-1315861);
        lvPTR.getRefreshableView().setSelector(new ColorDrawable(-1315861));
        lvPTR.getRefreshableView().setOnTouchListener(lvPTROnTouchListener);
        // New rows do not auto-scroll the list. Scrolling after a send is done explicitly by
        // scrollTo_bottom.
        lvPTR.getRefreshableView().setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
        //Listview 下拉 上拉 监听器
        lvPTR.setOnRefreshListener(this);
        //Listview   点击进入 事件监听
        lvPTR.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // Positions 0 and 1 are not data rows, so index 2 is row 0 of the current tab's
                // list. Taps on the comment tab are not handled here; the adapter's callbacks
                // handle them.
                if (index > 1) {
                    index = index - 2;

                    boolean canClick = true;
                    String toUserId = "";

                    String touch_user_name = "";
                    String toMark_name = "";
                    String toAvatar = "";
                    String toCompany = "";
                    String toPosition = "";

                    switch (mBottom) {
                        case 0:
                            if (index < ll_beans.size()) {
                                toUserId = ll_beans.get(index).getUser_id();

                                // A browse row with user id "1501" opens nothing. Other rows open
                                // a profile only when the numeric id is 100 or more.
                                if (toUserId == null || !toUserId.equals("1501")) {
                                    touch_user_name = ll_beans.get(index).getNick_name();
                                    toMark_name = "";
                                    toAvatar = ll_beans.get(index).getAvatar();
                                    toCompany = ll_beans.get(index).getCompany();
                                    toPosition = ll_beans.get(index).getPosition();


                                    if (Integer.parseInt(toUserId) >= 100) {
                                        H_Util.gotoGeRenZiLiaoBefor(JianPinDetailActivity.this, toUserId, touch_user_name, toMark_name, toAvatar, toCompany, toPosition);
                                    }
                                }


                            }

                            break;
                        case 1:
                            // Share rows whose is_an is "0", or past the end of fx_beans, cannot
                            // be clicked. Other rows open a profile when the id is 100 or more.
                            if (index >= fx_beans.size() || fx_beans.get(index).getIs_an().equals("0")) {
                                canClick = false;
                            } else {
                                toUserId = fx_beans.get(index).getUser_id();
                                touch_user_name = fx_beans.get(index).getNick_name();
                                toMark_name = "";
                                toAvatar = fx_beans.get(index).getAvatar();
                                toCompany = fx_beans.get(index).getCompany();
                                toPosition = fx_beans.get(index).getPosition();
                            }
                            if (canClick && Integer.parseInt(toUserId) >= 100) {
                                H_Util.gotoGeRenZiLiaoBefor(JianPinDetailActivity.this, toUserId, touch_user_name, toMark_name, toAvatar, toCompany, toPosition);
                            }
                            break;
                        // Tab 3 reads its row from zan_beans by the same index - 2 mapping.
                        case 3:
                            if (index < zan_beans.size()) {
                                toUserId = zan_beans.get(index).getUser_id();
                                touch_user_name = zan_beans.get(index).getNick_name();
                                toMark_name = "";
                                toAvatar = zan_beans.get(index).getAvatar();
                                toCompany = zan_beans.get(index).getCompany();
                                toPosition = zan_beans.get(index).getPosition();
                                if (Integer.parseInt(toUserId) >= 100) {
                                    H_Util.gotoGeRenZiLiaoBefor(JianPinDetailActivity.this, toUserId, touch_user_name, toMark_name, toAvatar, toCompany, toPosition);
                                }
                            }

                            break;
                    }

                }
            }
        });

        // Long presses on list rows are consumed; headers are not
        lvPTR.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int index, long id) {
                // Returns true for data rows only, so a long press on a header still reaches the
                // header's own listeners.
                return index > 1;
            }
        });

    }

    public void initHead() {
        // Inflated with the list as parent but not attached to it, so the layout gets ListView
        // layout params before addHeaderView.
        headView = LayoutInflater.from(JianPinDetailActivity.this).inflate(R.layout.tt_gzq_detail_head1, lvPTR.getRefreshableView(), false);
        iv_touxiang = (ImageView) headView.findViewById(R.id.iv_touxiang);
        jp_fenxiang = (ImageView) headView.findViewById(R.id.jp_fenxiang);
        jp_pinglun = (ImageView) headView.findViewById(R.id.jp_pinglun);

        tv_username = (TextView) headView.findViewById(R.id.tv_username);
        tv_gongsi = (TextView) headView.findViewById(R.id.tv_gongsi);
        tv_zhiwei = (TextView) headView.findViewById(R.id.tv_zhiwei);
        tv_title_0 = (TextView) headView.findViewById(R.id.tv_title_0);
        tv_title = (TextView) headView.findViewById(com.yalantis.ucrop.R.id.tv_title);
        address = (TextView) headView.findViewById(R.id.address);
        rl_dddd = (RelativeLayout) headView.findViewById(R.id.rl_dddd);
        rl_quanxian = (RelativeLayout) headView.findViewById(R.id.rl_quanxian);
        iv_quanxian = (ImageView) headView.findViewById(R.id.img_quanxian);

        tv_liulan = (TextView) headView.findViewById(R.id.tv_liulan);

        // The list stays hidden until initDataView finishes and makes it visible, so a half-filled
        // header is never shown.
        tv_liulan.setVisibility(View.GONE);
        lvPTR.setVisibility(View.GONE);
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

        // The like button is hidden but still sits at index 3 of btn_list, and onCreate may still
        // performClick it.
        radio_zan.setVisibility(View.GONE);

        RelativeLayout rl_fenxiang = (RelativeLayout) headView.findViewById(R.id.rl_fenxiang);
        RelativeLayout rl_pinglun = (RelativeLayout) headView.findViewById(R.id.rl_pinglun);
        RelativeLayout rl_zan = (RelativeLayout) headView.findViewById(R.id.rl_zan);

        rl_type_normal = (RelativeLayout) headView.findViewById(R.id.rl_type_normal);
        rl_type_normal_fenxiang = (RelativeLayout) headView.findViewById(R.id.rl_type_normal_fenxiang);
        rl_shanchu = (RelativeLayout) headView.findViewById(R.id.rl_shanchu);
        rel_play = (RelativeLayout) headView.findViewById(R.id.rel_play);

        iv_touxiang_fenxiang = (ImageView) headView.findViewById(R.id.iv_touxiang_fenxiang);
        video_paly_fenxiang = (ImageView) headView.findViewById(R.id.video_paly_fenxiang);

        tv_time = (TextView) headView.findViewById(R.id.tv_time);

        tv_pinglun = (TextView) headView.findViewById(R.id.tv_pinglun);


        ll_address = (LinearLayout) headView.findViewById(R.id.ll_address);

        jp_fenxiang_layout = (LinearLayout) headView.findViewById(R.id.jp_fenxiang_layout);
        jp_pinglun_layout = (LinearLayout) headView.findViewById(R.id.jp_pinglun_layout);


        address_below_line = headView.findViewById(R.id.address_below_line);
        mgv_tupian = (MyGridView) headView.findViewById(R.id.mgv_tupian);

        iv_tupian_shu = (ImageView) headView.findViewById(R.id.iv_tupian_shu);
        iv_tupian_heng = (ImageView) headView.findViewById(R.id.iv_tupian_heng);

        iv_friend_item_thumb = (ImageView) headView.findViewById(R.id.iv_friend_item_thumb);

        iv_friend_item_thumb_bf = (ImageView) headView.findViewById(R.id.iv_friend_item_thumb_bf);
        play_video_icon = (ImageView) headView.findViewById(R.id.play_video_icon);
        video_time = (TextView) headView.findViewById(R.id.video_time);
        video_image = (ImageView) headView.findViewById(R.id.video_image);
        pb_friend_item_thumb = (ProgressBar) headView.findViewById(R.id.pb_friend_item_thumb);
        touch_friend_item_thumb = (ImageView) headView.findViewById(R.id.touch_friend_item_thumb);

        rl_fenxiang.setOnClickListener(this);
        rl_pinglun.setOnClickListener(this);
        rl_zan.setOnClickListener(this);
        // rl_zan has both listeners. The touch listener shows the popup and returns false, so the
        // click still reaches onClick and hides the emotion panel.
        rl_zan.setOnTouchListener(onTouchListener);

        rl_shanchu.setOnClickListener(this);
        rl_quanxian.setOnClickListener(this);
        radio_liulan.setOnClickListener(this);
        radio_fenxiang.setOnClickListener(this);
        radio_pinglun.setOnClickListener(this);
        radio_zan.setOnClickListener(this);
        // The order of these four adds defines the tab numbers used throughout setBottom and the
        // loaders.
        btn_list.add(radio_liulan);
        btn_list.add(radio_fenxiang);
        btn_list.add(radio_pinglun);
        btn_list.add(radio_zan);

        // Opens the input panel in top-level mode after 100 ms and restores the "0" draft,
        // provided H_Util.checkWanShanZiLiao passes.
        jp_pinglun_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (H_Util.checkWanShanZiLiao(JianPinDetailActivity.this)) {
                    myhandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            emotionMainFragment.showLTBar(false);
                            //判断是回复还是评论
                            isHuiFu = false;
                            isNeedGetHuiFu = false;


                            emotionMainFragment.setHintText("说点什么...");
                            String s = dConfig.getCaoGaoTxt(dConfig.CG_TYPE_HT, netBean.getId(), "0");

                            emotionMainFragment.setNormalText(s);


                        }
                    }, 100);


                }

            }
        });

        jp_fenxiang_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the emotion panel, then opens the plain share sheet with the share data
                // built from netBean.
                if (H_Util.checkWanShanZiLiao(JianPinDetailActivity.this)) {
                    emotionMainFragment.hide(false);
                    fenXiangBottomView_1.showThisView(H_FX_SC_Util.getJPFX(netBean));
                }
            }
        });

        // Opens the author's profile when the author's numeric id is 100 or more.
        iv_touxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean canClick = true;
                String toUserId = "";
                String touch_user_name = "";
                String toMark_name = "";
                String toAvatar = "";
                String toCompany = "";
                String toPosition = "";
                if (netBean != null) {
                    toUserId = netBean.getUser_id();
                    touch_user_name = netBean.getNick_name();
                    toMark_name = "";
                    toAvatar = netBean.getAvatar();
                    toCompany = netBean.getCompany();
                    toPosition = netBean.getPosition();


                } else {
                    canClick = false;
                    imageBrower(netBean.getAvatar());
                }

                if (canClick && Integer.parseInt(toUserId) >= 100) {
                    H_Util.gotoGeRenZiLiao(JianPinDetailActivity.this, toUserId, touch_user_name, toMark_name, toAvatar, toCompany, toPosition);
                }


            }
        });


        // Same profile rule as the avatar tap: ids below 100 open nothing.
        tv_username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean canClick = true;
                String toUserId = "";
                String touch_user_name = "";
                String toMark_name = "";
                String toAvatar = "";
                String toCompany = "";
                String toPosition = "";
                if (netBean != null) {
                    toUserId = netBean.getUser_id();
                    touch_user_name = netBean.getNick_name();
                    toMark_name = "";
                    toAvatar = netBean.getAvatar();
                    toCompany = netBean.getCompany();
                    toPosition = netBean.getPosition();


                } else {
                    canClick = false;
                }

                if (canClick && Integer.parseInt(toUserId) >= 100) {
                    H_Util.gotoGeRenZiLiao(JianPinDetailActivity.this, toUserId, touch_user_name, toMark_name, toAvatar, toCompany, toPosition);
                }

            }
        });


    }

    public void initFoot() {
        // Inflated against the list like the header. Its top padding is the filler that setBottom
        // and getCurLvPtrHeight adjust.
        footView = LayoutInflater.from(JianPinDetailActivity.this).inflate(R.layout.tt_gzq_detail_foot, lvPTR.getRefreshableView(), false);
        ll_foot = (RelativeLayout) footView.findViewById(R.id.ll_foot);
        linearParams = (RelativeLayout.LayoutParams) ll_foot.getLayoutParams();
        offsetHeadView = 0;
    }

    public void getData() {
        // -1 marks the initial load. Only then does the reply also pick a tab and load that tab's
        // list.
        getData(-1);
    }




    /**************************************************************************************/
    public void getData(final int bottom) {
        FenvoLixRequest.getInstance().getJianPinData(netBean.getId(), new HttpBack() {
            @Override
            public void success(String response) {
                // An empty reply is taken to mean the work is gone, so the screen closes with
                // RESULT_OK and nothing below runs.
                if (response.isEmpty()) {
                    ToastHelper.show("\u8be5\u4f5c\u54c1\u5df2\u88ab\u5220\u9664");
                    setResult(RESULT_OK);
                    JianPinDetailActivity.this.finish();
                } else {
                    // A fresh post starts with the scroll position recorded at the top.
                    selectIndex = 0;
                    scrollY = 0;
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Status "0" shows the server's info text, tells other screens the post no
                        // longer exists, and closes. A reply that is not JSON is handled the same
                        // way, only without the toast.
                        if (jsonObject.optString("status").equals("0")) {
                            ToastHelper.show("" + jsonObject.optString("info"));
                            H_Util.gengXinJP_BuCunZai(JianPinDetailActivity.this, netBean.getId());
                            JianPinDetailActivity.this.finish();
                            return;
                        }
                    } catch (Exception e) {
                        H_Util.gengXinJP_BuCunZai(JianPinDetailActivity.this, netBean.getId());
                        JianPinDetailActivity.this.finish();
                        return;
                    }
                    // 保留旧的图片地址,新数据的图片不全时继续使用
                    List<String> photos = null;
                    List<String> photos_big = null;
                    if (netBean != null) {
                        photos = netBean.getPhotoAddesss();
                        photos_big = netBean.getPhotoAddesss_big();
                    }
                    // Only the first parsed element is used. The old bean's loadStatus and browse
                    // timestamp are not carried over, which is why the video status is recomputed
                    // below.
                    netBean = CommonUtils.cast_list_JianPin_speakinfo(response).get(0);
                    // For example, if the old bean had 3 big photos and the new one has 1, or
                    // none, the old lists are kept and setIsShow("False") is called on the new
                    // bean.
                    if (photos != null && photos_big != null
                            && (netBean.getPhotoAddesss_big() == null
                            || netBean.getPhotoAddesss_big().size() < photos_big.size())) {
                        netBean.setPhotoAddesss(photos);
                        netBean.setPhotoAddesss_big(photos_big);
                        netBean.setIsShow("False");
                    }
                    if (netBean != null) {
                        // 视频
                        if (netBean.getLoadStatus() != 2 && netBean.getVideoCount() > 0) {
                            if (!FileUtil.isFileExist(netBean.getPhotoAddesss_big().get(0))) {
                                videourl = netBean.getPhotoAddesss_big().get(0);
                                vediopath = H_Util.getFilePath()
                                        + CTools.getFileName(netBean.getPhotoAddesss_big().get(0), ".mp4");
                                String path = H_Util.getFilePath()
                                        + CTools.getFileName(netBean.getPhotoAddesss_big().get(0), ".mp4");
                                if (FileUtil.isFileExist(path)) {
                                    netBean.setLoadStatus(2);
                                } else if (CTools.isCanAutoPaly()) {
                                    netBean.setLoadStatus(1);
                                    CTools.loadVedio(netBean, netBean.getPhotoAddesss_big().get(0), path, handler2);
                                }
                            } else {
                                netBean.setLoadStatus(2);
                            }
                        }
                        // 浏览数,超过一万按"万"显示
                        if (netBean.getSimple_browse_count() != null
                                && !netBean.getSimple_browse_count().trim().isEmpty()) {
                            int count = Integer.parseInt(netBean.getSimple_browse_count().trim());
                            if (count >= 10000) {
                                int w = count / 10000;
                                int h = count % 10000;
                                if (h >= 1000) {
                                    tv_liulan.setText("\u6d4f\u89c8 " + w + "." + h / 1000 + "\u4e07");
                                } else {
                                    tv_liulan.setText("\u6d4f\u89c8 " + w + "\u4e07");
                                }
                            } else {
                                tv_liulan.setText("\u6d4f\u89c8 " + count);
                            }
                        }
                        // Broadcasts the post id and browse count, so other screens can update
                        // their own counters.
                        Intent intent = new Intent(dConfig.ACTION_HUATI_LIULAN);
                        intent.putExtra("net_id", netBean.getId());
                        intent.putExtra("browse_count", netBean.getSimple_browse_count());
                        sendBroadcast(intent);
                        radio_liulan.setText("\u6d4f\u89c8  " + netBean.getSimple_browse_count());
                        radio_fenxiang.setText("\u5206\u4eab  " + netBean.getShareCount());
                        // A positive share count is shown as a number, otherwise the word label.
                        if (Integer.parseInt(netBean.getShareCount()) > 0) {
                            tv_fenxiang.setText(netBean.getShareCount());
                        } else {
                            tv_fenxiang.setText("\u5206\u4eab");
                        }
                        tv_pinglun.setText("\u8bc4\u8bba");
                        setZanNun("\u8d5e  " + netBean.getSimple_praise_count());
                        if (netBean.getSimple_praise_count() > 0) {
                            tv_zan.setText("" + netBean.getSimple_praise_count());
                        } else {
                            tv_zan.setText("\u8d5e");
                        }
                        // A pull-down passes the current tab, and onPullDownToRefresh reloads that
                        // tab itself. So this block runs only on the initial load.
                        if (bottom == -1) {
                            // With xiaoxiType "-1", the tab lists are parsed from this same reply.
                            // The order of precedence is isCKPL, isCKFX, distype share, praise or
                            // discuss, and browse otherwise.
                            if (xiaoxiType.equals("-1")) {
                                if (isCKPL) {
                                    pl_beans = JianPin_PingLun_Beans.newInstance_1(response);
                                    myPLAdapter.setDataOnly(pl_beans);
                                    isFirstLoadPL = true;
                                    isPLDataChanged = true;
                                    // The switch to the comment tab runs 200 ms later, while the
                                    // other tabs switch at once.
                                    hanlder.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            setBottom(2, true);
                                        }
                                    }, 200L);
                                    isCKPL = false;
                                } else if (isCKFX) {
                                    fx_beans = JP_Zan_Beans.newInstance(response);
                                    isFirstLoadFX = true;
                                    isFXDatChanged = true;
                                    setBottom(1, true);
                                    isCKFX = false;
                                } else if (netBean.getDistype().equals("share")) {
                                    fx_beans = JP_Zan_Beans.newInstance(response);
                                    isFirstLoadFX = true;
                                    isFXDatChanged = true;
                                    setBottom(1, true);
                                } else if (netBean.getDistype().equals("praise")) {
                                    // A praise post fills both the like list and the comment list,
                                    // then shows tab 3, which attaches the comment adapter.
                                    zan_beans = JP_Zan_Beans.newInstance(response);
                                    pl_beans = JianPin_PingLun_Beans.newInstance_1(response);
                                    isFirstLoadZan = true;
                                    isZanDataChanged = true;
                                    setBottom(3, true);
                                } else if (netBean.getDistype().equals("discuss")) {
                                    pl_beans = JianPin_PingLun_Beans.newInstance(response);
                                    myPLAdapter.setDataOnly(pl_beans);
                                    isFirstLoadPL = true;
                                    isPLDataChanged = true;
                                    hanlder.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            setBottom(2, true);
                                        }
                                    }, 200L);
                                } else {
                                    ll_beans = JP_Zan_Beans.newInstance(response);
                                    isFirstLoadLL = true;
                                    isLLDataChanged = true;
                                    setBottom(0, true);
                                }
                            } else if (xiaoxiType.equals("0")) {
                                // Other message types fetch page 1 of the matching tab from its
                                // own endpoint. Each loader sets its first-load flag, so tv_time
                                // is also refreshed from that reply.
                                isFirstLoadPL = true;
                                getPLData(817);
                            } else if (xiaoxiType.equals("1")) {
                                isFirstLoadZan = true;
                                getZanData(817);
                            } else if (xiaoxiType.equals("2")) {
                                isFirstLoadFX = true;
                                getFXData(817);
                            } else {
                                isFirstLoadLL = true;
                                getLLData(817);
                            }
                        }
                    } else {
                        LogHelper.i("netBean == null");
                    }
                    // The header is redrawn after every successful parse, whether or not a tab
                    // switch was scheduled above.
                    initDataView();
                }
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5");
                // The spinner is cleared here only during a first load. After that, finish hides
                // it for refresh calls.
                if (isFirstLoadData && refreshing_icon.getVisibility() == View.VISIBLE) {
                    refreshing_icon.clearAnimation();
                    refreshing_icon.setVisibility(View.GONE);
                }
            }

            @Override
            public void finish() {
                // Only refresh calls (bottom 0 or more) hide the spinner here. On the initial load
                // it stays until setBottom's first pass or a tab loader's onFinish hides it.
                if (bottom >= 0 && refreshing_icon.getVisibility() == View.VISIBLE) {
                    refreshing_icon.clearAnimation();
                    refreshing_icon.setVisibility(View.GONE);
                }
            }
        });
    }

    /********************** 滚动到评论 *************************************************/
    private void scrollTo_pl() {
        // Waits, retrying every 200 ms, until the list has children. It then finds the last
        // comment whose id equals xiaoxiId and, if that row is below the visible range, brings its
        // bottom edge to the bottom of the list.
        final ListView lv = lvPTR.getRefreshableView();
        if (lv != null && lv.getChildCount() == 0) {
            hanlder.postDelayed(new Runnable() {
                public void run() {
                    scrollTo_pl();
                }
            }, 200);
            return;
        }
        int position = 0;
        boolean isHaveXiaoxi = false;
        // The loop runs to the end, so if ids repeat, the last match wins.
        for (int i = 0; i < pl_beans.size(); i++) {
            if (pl_beans.get(i).getId().equals(xiaoxiId)) {
                position = i;
                isHaveXiaoxi = true;
            }
        }
        if (isHaveXiaoxi) {//如果没有你要找的对象，就不执行后面代码了
            int firstVisiblePosition = lv.getFirstVisiblePosition();// 第一个可见条目的位置
            int lastVisiblePosition = lv.getLastVisiblePosition();// 最后一个可见条目的位置
            // Example: with positions 0 to 5 visible, count becomes 5. A target at index 7 gives
            // pos 8, which is greater than 4, so the list jumps to position 9. After that, the
            // scroll moves the row by its bottom minus the list height, over 500 ms.
            int count = lastVisiblePosition - firstVisiblePosition + 1;
            count = count - 1;
            // The +1 here and the +1 in the selection below step over the two rows before the data
            // rows.
            final int pos = position + 1;
            if (pos > count - 1) {// 出了屏幕
                // 该代码只是将条目滚动到可见位置,并没有滚动到屏幕最上端
                lv.setSelection(pos + 1);
                // post 保证之后的动画运行时,上一步的语句已经完成执行,即一种同步机制
                hanlder.post(new Runnable() {
                    public void run() {

                        int firstVisiblePosition1 = lv.getFirstVisiblePosition();// 第一个可见条目的位置
                        int p = pos + 1 - firstVisiblePosition1;
                        if (lv.getChildAt(p) == null) return;
                        int itemY_0 = (int) lv.getChildAt(p).getY();
                        int height_0 = lv.getChildAt(p).getHeight();
                        int lv_height = lv.getHeight();
                        lv.smoothScrollBy(itemY_0 + height_0 - lv_height, 500);
                    }
                });
            }
        }

    }

    /**********************
     * 滚动到分享
     *************************************************/
    private void scrollTo_fx() {
        // Same steps as scrollTo_pl, searching fx_beans for xiaoxiId.
        final ListView lv = lvPTR.getRefreshableView();
        if (lv != null && lv.getChildCount() == 0) {
            hanlder.postDelayed(new Runnable() {
                public void run() {
                    scrollTo_fx();
                }
            }, 200);
            return;
        }
        int position = 0;
        boolean isHaveXiaoxi = false;
        for (int i = 0; i < fx_beans.size(); i++) {
            if (fx_beans.get(i).getId().equals(xiaoxiId)) {
                position = i;
                isHaveXiaoxi = true;
            }
        }
        if (isHaveXiaoxi) {//如果没有你要找的对象，就不执行后面代码了
            int firstVisiblePosition = lv.getFirstVisiblePosition();// 第一个可见条目的位置
            int lastVisiblePosition = lv.getLastVisiblePosition();// 最后一个可见条目的位置
            int count = lastVisiblePosition - firstVisiblePosition + 1;
            count = count - 1;
            final int pos = position + 1;
            if (pos > count - 1) {// 出了屏幕
                // 该代码只是将条目滚动到可见位置,并没有滚动到屏幕最上端
                lv.setSelection(pos + 1);
                // post 保证之后的动画运行时,上一步的语句已经完成执行,即一种同步机制
                hanlder.post(new Runnable() {
                    public void run() {

                        int firstVisiblePosition1 = lv.getFirstVisiblePosition();// 第一个可见条目的位置
                        int p = pos + 1 - firstVisiblePosition1;
                        if (lv.getChildAt(p) == null) return;
                        int itemY_0 = (int) lv.getChildAt(p).getY();
                        int height_0 = lv.getChildAt(p).getHeight();
                        int lv_height = lv.getHeight();
                        lv.smoothScrollBy(itemY_0 + height_0 - lv_height, 500);
                    }
                });
            }
        }
    }
    /********************** 滚动到赞 *************************************************/
    private void scrollTo_zan() {
        // Same steps as scrollTo_pl, searching zan_beans for xiaoxiId.
        final ListView lv = lvPTR.getRefreshableView();
        if (lv != null && lv.getChildCount() == 0) {
            hanlder.postDelayed(new Runnable() {
                public void run() {
                    scrollTo_zan();
                }
            }, 200);
            return;
        }
        int position = 0;
        boolean isHaveXiaoxi = false;
        for (int i = 0; i < zan_beans.size(); i++) {
            if (zan_beans.get(i).getId().equals(xiaoxiId)) {
                position = i;
                isHaveXiaoxi = true;
            }
        }
        if (isHaveXiaoxi) {//如果没有你要找的对象，就不执行后面代码了
            int firstVisiblePosition = lv.getFirstVisiblePosition();// 第一个可见条目的位置
            int lastVisiblePosition = lv.getLastVisiblePosition();// 最后一个可见条目的位置
            int count = lastVisiblePosition - firstVisiblePosition + 1;
            count = count - 1;
            final int pos = position + 1;
            if (pos > count - 1) {// 出了屏幕
                // 该代码只是将条目滚动到可见位置,并没有滚动到屏幕最上端
                lv.setSelection(pos + 1);
                // post 保证之后的动画运行时,上一步的语句已经完成执行,即一种同步机制
                hanlder.post(new Runnable() {
                    public void run() {

                        int firstVisiblePosition1 = lv.getFirstVisiblePosition();// 第一个可见条目的位置
                        int p = pos + 1 - firstVisiblePosition1;
                        if (lv.getChildAt(p) == null) return;
                        int itemY_0 = (int) lv.getChildAt(p).getY();
                        int height_0 = lv.getChildAt(p).getHeight();
                        int lv_height = lv.getHeight();
                        lv.smoothScrollBy(itemY_0 + height_0 - lv_height, 500);
                    }
                });
            }
        }
    }
    /********************** 滚动到最底部 *************************************************/
    private void scrollTo_bottom() {
        final ListView lv = lvPTR.getRefreshableView();
        // The last position is the footer, so the list ends with the newest row and its filler in
        // view.
        if (lv != null) lv.setSelection(lv.getCount() - 1);
    }
    /********************** 滚动到最顶部 *************************************************/
    private void scrollTo_top() {
        final ListView lv = lvPTR.getRefreshableView();
        // Called on a double tap of the title.
        if (lv != null) lv.setSelection(lv.getTop());
    }



    /**
     * initDataView 的 catch 用：运行时异常和 Error 原样抛出，受检异常包成 RuntimeException
     */
    private static RuntimeException rethrow$(Throwable t) {
        if (t instanceof Error) {
            throw (Error) t;
        }
        return t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
    }

    /**
     * 初始化View
     */
    private void initDataView() {
        try {
            if (netBean != null) {
                // A non-numeric share value makes parseInt throw, which rethrow$ turns into an
                // unchecked exception.
                if (netBean.getShare() == null) {
                    cType = 0;
                } else {
                    cType = Integer.parseInt(netBean.getShare());
                }

                switch (cType) {
                    case 0:// 原始简频 （无title）
                        // The title prefix is chosen by txt_type, and forwards with no text of
                        // their own add "/分享". For example, txt_type "1", position "Java", empty
                        // text and cType 2 give "招聘/分享#Java".
                        if (netBean.getTxt_type().equals("1")) {
                            tv_title_0.setText("招聘#" + netBean.getSimplepositionName());
                        } else {
                            tv_title_0.setText("求职#" + netBean.getSimplepositionName());
                        }
                        break;
                    case 1:// 分享说说
                    case 2:// 分享简历
                    case 3:// 分享招职
                    case 5:// 分享首页说说
                        if (netBean.getTxt_type().equals("1")) {
                            if (netBean.getTxt_content().isEmpty()) {
                                tv_title_0.setText("招聘/分享#" + netBean.getSimplepositionName());
                            } else {
                                tv_title_0.setText("招聘#" + netBean.getSimplepositionName());

                            }
                        } else {
                            if (netBean.getTxt_content().isEmpty()) {
                                tv_title_0.setText("求职/分享#" + netBean.getSimplepositionName());

                            } else {
                                tv_title_0.setText("求职#" + netBean.getSimplepositionName());

                            }
                        }
                        break;
                }

                tv_username.setText(netBean.getNick_name());
                if (tv_username.getText().toString().isEmpty()) {
                    tv_username.setText(netBean.getNick_name());

                }

                // The address row and its divider are shown only when an address is present.
                if (!TextUtils.isEmpty(netBean.getAddress())) {
                    ll_address.setVisibility(View.VISIBLE);
                    address_below_line.setVisibility(View.VISIBLE);
                } else {
                    ll_address.setVisibility(View.GONE);
                    address_below_line.setVisibility(View.GONE);
                }

                // 判断是否是自己的参与信息
                if (netBean.getUser_id().equals(H_Util.getUserId())) {// 自己的信息
                    rl_shanchu.setVisibility(View.VISIBLE);
                    rl_quanxian.setVisibility(View.GONE);
                } else {// 他人的信息
                    rl_shanchu.setVisibility(View.GONE);
                    rl_quanxian.setVisibility(View.GONE);
                }

                String txt_content = netBean.getTxt_content();

                // 去掉手机号码中的空格
                Pattern pattern = Pattern.compile("\\s?\\d{3,} \\d{4,} \\d{4,}\\s?");
                Matcher matcher = pattern.matcher(txt_content);
                while (matcher.find()) {
                    txt_content = txt_content.replace(matcher.group(), matcher.group().replaceAll(" ", ""));
                }
                final String content = txt_content; /// 原文本
                if (content.isEmpty()) {
                    tv_title.setOnLongClickListener(null);
                } else {
                    // A long press highlights the text and offers copy or favourite of the cleaned
                    // text. The cancel callback restores the background.
                    tv_title.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(final View v) {
                            int[] location = new int[2];
                            v.getLocationOnScreen(location);  //获取在整个屏幕内的绝对坐标
                            int screenX = location[0];
                            int screenY = location[1];

                            v.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
                            int windowX = location[0];
                            int windowY = location[1];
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

                                    H_Util.gotoShouCang(JianPinDetailActivity.this, H_FX_SC_Util.getGZQSC_WZ(netBean.getUser_id(), content, ""));
                                }
                            }, new ListViewPopWindow.PopCancelBack() {
                                @Override
                                public void backChang() {
                                    v.setBackgroundResource(R.drawable.adapter_select);
                                }
                            });
                            return true;
                        }
                    });

                    // A tap on the text only hides the soft keyboard, and only when keyShow says
                    // it is open.
                    tv_title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (keyShow) {//显示中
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
                // Emoji codes in the text are replaced by images scaled to 0.51.
                SpannableString title_span = Emoparser.getInstance(this).emoCharsequence(content, 0.51f);
                tv_title.setText(title_span);

                // 把文本中的链接换成自定义的点击处理（电话号码弹窗，网址打开网页）
                tv_title.invalidate();
                CharSequence text = tv_title.getText();
                if (text instanceof Spannable) {
                    Spannable sp = (Spannable) text;
                    int end = text.length();
                    URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                    SpannableStringBuilder style = new SpannableStringBuilder(text);

                    for (URLSpan urlSpan : urls) {
                        MyURLSpan myURLSpan = new MyURLSpan(urlSpan.getURL());
                        style.setSpan(myURLSpan, sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan), Spannable
                                .SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    tv_title.setText(style);
                }

                ImageUtil.showAvataImage(netBean.getAvatar(), iv_touxiang);

                tv_gongsi.setText(netBean.getCompany());
                tv_zhiwei.setText(netBean.getPosition());
                address.setText(netBean.getAddress());
                tv_time.setText(netBean.getAdd_time());
                // Any cType above 0 uses the forwarded-card layout. The card is filled only for 1,
                // 2, 3 and 5.
                if (cType > 0) {// 分享简频
                    rl_type_normal.setVisibility(View.GONE);
                    rl_type_normal_fenxiang.setVisibility(View.VISIBLE);
                    final JianPinBean bean_share = netBean.getShareMsg();
                    if (bean_share == null) {
                        LogHelper.i("bean_share == null");
                    }
                    // The favourite action depends on the type. cType 1 and 5 need is_del "1", or
                    // a toast is shown. cType 2 and 3 with jobNo 1 need the shared item's is_del
                    // "1", and then fetch its details through shouCangZhaoPin or shouCangQiuZhi.
                    // Any other jobNo saves the share link.
                    rl_type_normal_fenxiang.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            gzq_listViewPopWindow.showYiPop(v, (DimensionHelper.px2dip(v.getWidth()) - gzq_listViewPopWindow.getSelErfWidth()) / 2, DimensionHelper.px2dip(v.getHeight()), "收藏", new ListViewPopWindow.PopClick1() {
                                @Override
                                public void firstClick() {
                                    if (cType == 1) {
                                        if (netBean.getIs_del().equals("1")) {
                                            H_Util.gotoShouCang(JianPinDetailActivity.this, H_FX_SC_Util.getGZQSC_JP(netBean, cType, ""));
                                        } else {
                                            ToastHelper.show("此说说已被删除，无法收藏");
                                        }

                                    } else if (cType == 5) {
                                        if (netBean.getIs_del().equals("1")) {
                                            H_Util.gotoShouCang(JianPinDetailActivity.this, H_FX_SC_Util.getGZQSC_JP_SS(netBean, cType, ""));
                                        } else {
                                            ToastHelper.show("此说说已被删除，无法收藏");
                                        }

                                    } else {
                                        int jobNo = Integer.parseInt(netBean.getJobNo());
                                        if (jobNo == 1) {
                                            if (netBean.getShareMsg().getIs_del().equals("1")) {
                                                if (cType == 3) {
                                                    shouCangZhaoPin(cType);
                                                } else {
                                                    shouCangQiuZhi(cType);
                                                }

                                            } else {
                                                String noteText = "此求职已被删除，无法收藏";
                                                if (cType == 3) {
                                                    noteText = "此招聘已被删除，无法收藏";
                                                }
                                                ToastHelper.show(noteText);
                                            }
                                        } else {
                                            H_Util.gotoShouCang(JianPinDetailActivity.this, H_FX_SC_Util.getGZQSC_LJ(netBean.getUser_id(), "" + bean_share.getShare_url(), bean_share.getJobPhoto(), ""));
                                        }
                                    }
                                }
                            });

                            return false;
                        }
                    });
                    // jobNo 1 means one shared item with its own detail page. Other values open a
                    // list page of shared items.
                    int jobNo = Integer.parseInt(netBean.getJobNo());
                    // 1分享说说 2分享简历 3分享职位 5分享首页说说
                    if (cType == 1) {// 分享说说
                        // A forwarded post whose is_del is "1" opens this screen for the shared
                        // post with fromtype 1, so no message extras are read. The card shows
                        // "招聘:" or "求职:", the position and the text.
                        iv_touxiang_fenxiang.setVisibility(View.VISIBLE);
                        tv_title_fenxiang.setVisibility(View.VISIBLE);
                        tv_ps_name.setVisibility(View.GONE);
                        tv_ps_xingbie.setVisibility(View.GONE);
                        if (netBean.getIs_del().equals("1")) {
                            rl_type_normal_fenxiang.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    Intent gotIntent = new Intent();
                                    gotIntent.setClass(JianPinDetailActivity.this, JianPinDetailActivity.class);
                                    gotIntent.putExtra("id", bean_share.getId());
                                    gotIntent.putExtra("fromtype", 1);
                                    startActivity(gotIntent);

                                }
                            });
                            SpannableString fenxiang_span = Emoparser.getInstance(this).emoCharsequence((bean_share.getTxt_type().equals("1") ? "招聘:" : "求职:") + bean_share.getSimplepositionName() + ":" + bean_share.getTxt_content(), 0.45f);
                            tv_title_fenxiang.setText(fenxiang_span);
                            // The thumbnail is the first small photo, with a play badge when the
                            // first big address contains ".mp4". When there are no photos, the
                            // shared post's avatar is shown instead.
                            if (bean_share.getPhotoAddesss_big() != null && bean_share.getPhotoAddesss_big().size() > 0) {
                                if (bean_share.getPhotoAddesss_big().get(0).contains(".mp4")) {
                                    ImageUtil.showThumbImage(bean_share.getPhotoAddesss().get(0), iv_touxiang_fenxiang);
                                    video_paly_fenxiang.setVisibility(View.VISIBLE);
                                } else {
                                    ImageUtil.showThumbImage(bean_share.getPhotoAddesss().get(0), iv_touxiang_fenxiang);
                                    video_paly_fenxiang.setVisibility(View.GONE);
                                }

                            } else {
                                video_paly_fenxiang.setVisibility(View.GONE);
                                ImageUtil.showThumbImage(bean_share.getAvatar(), iv_touxiang_fenxiang);
                            }

                        } else {
                            // Otherwise the card shows the deleted notice in grey, and tapping it
                            // does nothing.
                            rl_dddd.setVisibility(View.GONE);
                            iv_touxiang_fenxiang.setVisibility(View.GONE);
                            tv_title_fenxiang.setText("抱歉，此说说已被作者删除。");
                            tv_title_fenxiang.setTextColor(getResources().getColor(R.color.c7f7f7f));
                            rl_type_normal_fenxiang.setOnClickListener(null);
                        }

                    } else if (cType == 2 || cType == 3) {// 分享简历和职位
                        if (jobNo == 1) {
                            if (netBean.getShareMsg().getIs_del().equals("1")) {
                                iv_touxiang_fenxiang.setVisibility(View.VISIBLE);
                                tv_title_fenxiang.setVisibility(View.GONE);
                                tv_ps_name.setVisibility(View.VISIBLE);
                                tv_ps_xingbie.setVisibility(View.VISIBLE);
                                // A résumé card shows the title, then name, sex, birthday,
                                // education and work time joined by two spaces. A job card shows
                                // the title and the name.
                                if (cType == 2) {// 分享简历
                                    tv_ps_name.setText(bean_share.getShare_title());
                                    tv_ps_xingbie.setText(bean_share.getName() + "  " + bean_share.getSex() + "  " + bean_share.getBirthday() + "  " + bean_share.getEducation() + "  " + bean_share.getWorkTime());
                                } else if (cType == 3) {// 分享招聘
                                    tv_ps_name.setText(bean_share.getShare_title());
                                    tv_ps_xingbie.setText("" + bean_share.getName());
                                }

                                if (bean_share.getJobPhoto() != null && bean_share.getJobPhoto().size() > 0) {
                                    LogHelper.i(bean_share.getJobPhoto().get(0));
                                    ImageUtil.showThumbImage(bean_share.getJobPhoto().get(0), iv_touxiang_fenxiang);
                                }

                                rl_type_normal_fenxiang.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Passes 1 for a résumé (cType 2) and 2 for a job.
                                        H_Util.gotoQZ_ZP_Detail(JianPinDetailActivity.this, bean_share.getShare_url(), cType == 2 ? 1 : 2);
                                    }
                                });

                            } else {
                                String showText = "抱歉，此求职已被作者删除。";
                                if (cType == 3) {// 分享招聘
                                    showText = "抱歉，此招聘已被作者删除。";

                                }
                                rl_dddd.setVisibility(View.GONE);
                                tv_ps_name.setVisibility(View.GONE);
                                tv_ps_xingbie.setVisibility(View.GONE);
                                iv_touxiang_fenxiang.setVisibility(View.GONE);
                                tv_title_fenxiang.setVisibility(View.VISIBLE);
                                tv_title_fenxiang.setText(showText);
                                tv_title_fenxiang.setTextColor(getResources().getColor(R.color.c7f7f7f));
                                rl_type_normal_fenxiang.setOnClickListener(null);
                            }

                        } else {
                            rl_type_normal_fenxiang.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the list page with the share URL and the current bean,
                                    // with type 1 for résumés and 2 for jobs.
                                    Intent intent = new Intent(JianPinDetailActivity.this, GZQ_QZ_ZP_ListActivity.class);
                                    intent.putExtra("url", bean_share.getShare_url());
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("bean", netBean);
                                    intent.putExtras(bundle);
                                    if (cType == 2) {
                                        intent.putExtra("type", 1);
                                    } else {
                                        intent.putExtra("type", 2);
                                    }
                                    intent.putExtra("isshuoshuo", "6666");
                                    startActivity(intent);

                                }
                            });
                            iv_touxiang_fenxiang.setVisibility(View.GONE);
                            tv_title_fenxiang.setVisibility(View.VISIBLE);
                            tv_ps_name.setVisibility(View.GONE);
                            tv_ps_xingbie.setVisibility(View.GONE);
                            tv_title_fenxiang.setText(bean_share.getShare_title());

                            // Lays out up to four thumbnails by count. With 1 the single large
                            // view is used. With 2, the first and last small views. With 3, the
                            // last three slots. With more, the first four photos. With 0, the
                            // views are left as they were.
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
                    } else if (cType == 5) {// 分享首页说说
                        iv_touxiang_fenxiang.setVisibility(View.VISIBLE);
                        tv_title_fenxiang.setVisibility(View.VISIBLE);
                        tv_ps_name.setVisibility(View.GONE);
                        tv_ps_xingbie.setVisibility(View.GONE);
                        // A forwarded main-feed post opens GongZuoQuanDetailActivity for its id,
                        // and the card shows its state and content text.
                        if (netBean.getIs_del().equals("1")) {
                            rl_type_normal_fenxiang.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    Intent gotIntent = new Intent();
                                    gotIntent.setClass(JianPinDetailActivity.this, GongZuoQuanDetailActivity.class);
                                    gotIntent.putExtra("id", netBean.getShareMsgShuo().getId());
                                    gotIntent.putExtra("fromtype", 1);
                                    startActivity(gotIntent);
                                }
                            });
                            SpannableString fenxiang_span = Emoparser.getInstance(this).emoCharsequence(netBean.getShareMsgShuo().getSpeak_comment_state() + "：" + netBean.getShareMsgShuo().getSpeak_content(), 0.45f);
                            tv_title_fenxiang.setText(fenxiang_span);

                            if (netBean.getShareMsgShuo().getPhotoAddesss_big() != null && netBean.getShareMsgShuo().getPhotoAddesss_big().size() > 0) {
                                if (netBean.getShareMsgShuo().getPhotoAddesss_big().get(0).contains(".mp4")) {
                                    ImageUtil.showThumbImage(netBean.getShareMsgShuo().getPhotoAddesss().get(0), iv_touxiang_fenxiang);
                                    video_paly_fenxiang.setVisibility(View.VISIBLE);
                                } else {
                                    ImageUtil.showThumbImage(netBean.getShareMsgShuo().getPhotoAddesss().get(0), iv_touxiang_fenxiang);
                                    video_paly_fenxiang.setVisibility(View.GONE);
                                }

                            } else {
                                video_paly_fenxiang.setVisibility(View.GONE);
                                ImageUtil.showThumbImage(netBean.getShareMsgShuo().getAvatar(), iv_touxiang_fenxiang);
                            }

                        } else {
                            rl_dddd.setVisibility(View.GONE);
                            iv_touxiang_fenxiang.setVisibility(View.GONE);
                            tv_title_fenxiang.setText("抱歉，此说说已被作者删除。");
                            tv_title_fenxiang.setTextColor(getResources().getColor(R.color.c7f7f7f));
                            rl_type_normal_fenxiang.setOnClickListener(null);
                        }
                    }
                } else {
                    // The post's own media: a video block when getVideoCount is above 0, otherwise
                    // images.
                    rl_type_normal.setVisibility(View.VISIBLE);
                    rl_type_normal_fenxiang.setVisibility(View.GONE);

                    if (netBean.getVideoCount() > 0) {
                        rel_play.setVisibility(View.VISIBLE);
                        mgv_tupian.setVisibility(View.GONE);

                        // Both the bean and the static Contentbean.videocount are set to 1, and
                        // other screens may read the static field.
                        netBean.setVideoCount(1);//截频/长视频
                        Contentbean.videocount = 1;//video_count--单/多类型区分
                        //判断视频展示的是否符合正常视频比例(防止竖拍视频)
                        String videourl = netBean.getPhotoAddesss_big().get(0);
                        int Height = 0;
                        int Width = 0;
                        String duration = "";
                        // For a remote video, size and duration come from GetUrlInfoUtils and the
                        // cover from the first small photo. A local file is read with
                        // MediaMetadataRetriever, and its duration in ms becomes whole seconds,
                        // for example 65000 becomes 65.
                        if (videourl.startsWith("http://") || videourl.startsWith("https://")) {

                            Height = GetUrlInfoUtils.getUrlHeight(netBean.getPhotoAddesss_big().get(0));
                            Width = GetUrlInfoUtils.getUrlWidth(netBean.getPhotoAddesss_big().get(0));
                            Glide.with(this)
                                    .load(netBean.getPhotoAddesss().get(0))
                                    .into(video_image);
                            duration = GetUrlInfoUtils.getUrlDuration(netBean.getPhotoAddesss_big().get(0));
                            GetUrlInfoUtils.getNewImgRotation(netBean.getPhotoAddesss_big().get(0));

                        } else {
                            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                            try {
                            mediaMetadataRetriever.setDataSource(videourl);
                            Width = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                            Height = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                            duration = String.valueOf(Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000);
                            Glide.with(this)
                                    .load(Uri.fromFile(new File(videourl)))
                                    .into(video_image);
                            String rotation = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                            switch (rotation) {
                                case "270":
                                case "90":
                                    break;
                                case "180":
                                case "0":
                                default:
                                    break;
                            }
                            } finally {
                                // Released on every path, including when an exception is thrown above.
                                mediaMetadataRetriever.release();
                            }
                        }
                        //判断duration时间格式
                        if (duration.contains(".")) {
                            duration = duration.substring(0, duration.lastIndexOf("."));
                        }
                        // Seconds become mm:ss with zero padding. For example, 7 gives "00:07", 42
                        // gives "00:42", 65 gives m = 1 and s = 5, so "01:05", and 754 gives
                        // "12:34".
                        int time = Integer.parseInt(duration);
                        if (time < 10) {
                            //显示为：“00：0Y”，y=time
                            duration = "00:0" + duration;
                        } else if (time < 60) {
                            //显示为：“00：XY”，x=time/10，y=time%10
                            duration = "00:" + duration;
                        } else if (time >= 60) {
                            int s = time % 60;
                            int m = time / 60;
                            if (m < 10 && s < 10) {
                                duration = "0" + m + ":0" + s;
                            } else if (m < 10 && s >= 10) {
                                duration = "0" + m + ":" + s;
                            } else if (m >= 10 && s < 10) {
                                duration = m + ":0" + s;
                            } else {
                                duration = m + ":" + s;
                            }
                        }
                        video_time.setText(duration);
                        // The longer side is fitted to 255 dp and the shorter side scaled to keep
                        // the ratio. For example, at density 3 a 1080 × 1920 video gets height 765
                        // px and width 1080 × 765 / 1920 = 430 px.
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) video_image.getLayoutParams();
                        if (Height > Width) {
                            lp.height = DimensionHelper.dip2px(255f);
                            lp.width = (int) (Width * ((double) (DimensionHelper.dip2px(255f)) / Height));
                        } else {
                            lp.width = DimensionHelper.dip2px(255f);
                            lp.height = (int) (Height * ((double) (DimensionHelper.dip2px(255f)) / Width));
                        }
                        video_image.setLayoutParams(lp);
                        video_image.setVisibility(View.VISIBLE);
                        play_video_icon.setVisibility(View.VISIBLE);
                        video_time.setVisibility(View.VISIBLE);
                        rel_play.setEnabled(true);
                        rel_play.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Playing requires login. The player gets the cover, the bean, the
                                // URL and the size read from the URL.
                                if (!H_Util.isLogin()) {
                                    noLogin();
                                } else {
                                    Intent intent = new Intent(JianPinDetailActivity.this, PlayAnMovieActivity.class);
                                    intent.putExtra("imagePath", netBean.getPhotoAddesss() == null ? "" : netBean.getPhotoAddesss().get(0));
                                    intent.putExtra("bean", netBean);
                                    intent.putExtra("jianPin", true);
                                    intent.putExtra("videoUrl", videourl);
                                    intent.putExtra("videoWidth", GetUrlInfoUtils.getUrlWidth(netBean.getPhotoAddesss_big().get(0)));
                                    intent.putExtra("videoHeight", GetUrlInfoUtils.getUrlHeight(netBean.getPhotoAddesss_big().get(0)));
                                    startActivity(intent);
                                }

                            }
                        });
                        rel_play.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                // A long press offers favourite of the video, again only when
                                // logged in.
                                gzq_listViewPopWindow.showYiPop(v, (DimensionHelper.px2dip(v.getWidth()) - gzq_listViewPopWindow.getSelErfWidth()) / 2, DimensionHelper.px2dip(v.getHeight()), "收藏", new ListViewPopWindow.PopClick1() {
                                    @Override
                                    public void firstClick() {
                                        if (!H_Util.isLogin()) {
                                            noLogin();
                                        } else {
                                            H_Util.gotoShouCang(JianPinDetailActivity.this, H_FX_SC_Util.getGZQSC_SP(netBean.getUser_id(), netBean.getPhotoAddesss_big().get(0), videourl, "", ""));
                                        }

                                    }
                                });

                                return false;
                            }
                        });

                    } else {
                        rel_play.setVisibility(View.GONE);
                        // Clears the static video flag that the video branch set.
                        Contentbean.videocount = 0;
                        //先判断图片封装类内PhotoAddess的图片个数，是否可执行显示图片的适配器
                        if (netBean.getPhotoAddesss() != null) {

                            int mSize = netBean.getPhotoAddesss().size();
                            boolean isShowNew = true;
                            if (!isShowNew) {
                                iv_tupian_shu.setVisibility(View.GONE);
                                iv_tupian_heng.setVisibility(View.GONE);

                                mgv_tupian.setVisibility(View.VISIBLE);
                                if (mSize == 4) {
                                    RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(DimensionHelper.dip2px(173f), RelativeLayout.LayoutParams.WRAP_CONTENT);
                                    p.setMargins(0, DimensionHelper.dip2px(8f), 0, 0);
                                    mgv_tupian.setLayoutParams(p);
                                    mgv_tupian.setNumColumns(2);
                                    mgv_tupian.setHorizontalSpacing(DimensionHelper.dip2px(3f));
                                    mgv_tupian.setVerticalSpacing(DimensionHelper.dip2px(3f));
                                } else {
                                    RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(DimensionHelper.dip2px(261f), RelativeLayout.LayoutParams.WRAP_CONTENT);
                                    p.setMargins(0, DimensionHelper.dip2px(8f), 0, 0);
                                    mgv_tupian.setLayoutParams(p);
                                    mgv_tupian.setNumColumns(3);
                                    mgv_tupian.setHorizontalSpacing(DimensionHelper.dip2px(3f));
                                    mgv_tupian.setVerticalSpacing(DimensionHelper.dip2px(3f));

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
                                            if (!netBean.getId().contains("-")) {
                                                imageBrower(pos, netBean.getPhotoAddesss_big(), netBean.getId());
                                            } else {
                                                imageBrower(pos, netBean.getPhotoAddesss_big(), netBean.getLocalID());
                                            }
                                        }
                                    }
                                });
                                this.mgv_tupian.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                                    @Override
                                    public boolean onItemLongClick(AdapterView<?> parent, View view, final int pstion,
                                                                   long id) {
                                        if (netBean.getPhotoAddesss().get(pstion) != null) {
                                            gzq_listViewPopWindow.showYiPop(view, (DimensionHelper.px2dip(view.getWidth()) - gzq_listViewPopWindow.getSelErfWidth()) / 2, DimensionHelper.px2dip(view.getHeight()), "收藏", new ListViewPopWindow.PopClick1() {
                                                @Override
                                                public void firstClick() {
                                                    LogHelper.i("收藏");
                                                    H_Util.gotoShouCang(JianPinDetailActivity.this, H_FX_SC_Util.getGZQSC_TP(netBean.getUser_id(), netBean.getPhotoAddesss().get(pstion), ""));
                                                }
                                            });
                                        }

                                        return true;
                                    }
                                });
                            } else {
                                // A single image uses the tall or wide view, depending on
                                // CTools.isShuTu for its 1-second thumbnail URL, instead of the
                                // grid.
                                if (mSize == 1) {
                                    mgv_tupian.setVisibility(View.GONE);
                                    // 判断是竖图还是横图
                                    String imageUrl = CTools.getThumbImage_1s(netBean.getPhotoAddesss_big().get(0));
                                    boolean isshuTu = CTools.isShuTu(imageUrl);
                                    if (isshuTu) {
                                        iv_tupian_shu.setVisibility(View.VISIBLE);
                                        iv_tupian_heng.setVisibility(View.GONE);
                                        ImageUtil.showThumbImage(imageUrl, iv_tupian_shu);


                                        iv_tupian_shu.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                // Counts a view at most once every 2 minutes, then
                                                // opens the pager on the big images. Ids containing
                                                // "-" pass the local id instead of the server id.
                                                if (netBean.getPhotoAddesss().get(0) != null) {
                                                    if (!netBean.getId().contains("-")) {
                                                        //判断距离上次浏览的时间间隔
                                                        if (System.currentTimeMillis() - netBean.getLiuLanTime() > 60000 * 2) {//离上次浏览超过2分钟
                                                            if (netBean.getSimple_browse_count() != null && !netBean.getSimple_browse_count().isEmpty()) {
                                                                int simple_browse_count = Integer.parseInt(netBean.getSimple_browse_count()) + 1;
                                                                netBean.setSimple_browse_count("" + simple_browse_count);
                                                            }
                                                            netBean.setLiuLanTime(System.currentTimeMillis());
                                                            //浏览请求网络
                                                            FenvoLixRequest.getInstance().setLiuLanJP(H_Util.getUserId(), netBean.getId());
                                                        }
                                                        imageBrower(0, netBean.getPhotoAddesss_big(), netBean.getId());
                                                    } else {
                                                        //判断距离上次浏览的时间间隔
                                                        if (System.currentTimeMillis() - netBean.getLiuLanTime() > 60000 * 2) {//离上次浏览超过2分钟
                                                            if (netBean.getSimple_browse_count() != null && !netBean.getSimple_browse_count().isEmpty()) {
                                                                int simple_browse_count = Integer.parseInt(netBean.getSimple_browse_count()) + 1;
                                                                netBean.setSimple_browse_count("" + simple_browse_count);
                                                            }
                                                            netBean.setLiuLanTime(System.currentTimeMillis());
                                                            //浏览请求网络
                                                            FenvoLixRequest.getInstance().setLiuLanJP(H_Util.getUserId(), netBean.getId());
                                                        }
                                                        imageBrower(0, netBean.getPhotoAddesss_big(), netBean.getLocalID());
                                                    }

                                                }
                                            }

                                        });


                                        // The favourite long-press is added only when the id has
                                        // no "-".
                                        if (!netBean.getId().contains("-")) {
                                            iv_tupian_shu.setOnLongClickListener(new View.OnLongClickListener() {

                                                @Override
                                                public boolean onLongClick(View view) {
                                                    if (netBean.getPhotoAddesss().get(0) != null) {
                                                        gzq_listViewPopWindow.showYiPop(view, (DimensionHelper.px2dip(view.getWidth()) - gzq_listViewPopWindow.getSelErfWidth()) / 2, DimensionHelper.px2dip(view.getHeight()), "收藏", new ListViewPopWindow.PopClick1() {
                                                            @Override
                                                            public void firstClick() {
                                                                LogHelper.i("收藏");

                                                                H_Util.gotoShouCang(JianPinDetailActivity.this, H_FX_SC_Util.getGZQSC_TP(netBean.getUser_id(), netBean.getPhotoAddesss().get(0), ""));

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
                                        // Same view counting and pager rules as for the tall
                                        // image.
                                        iv_tupian_heng.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                if (netBean.getPhotoAddesss().get(0) != null) {
                                                    if (!netBean.getId().contains("-")) {
                                                        //判断距离上次浏览的时间间隔
                                                        if (System.currentTimeMillis() - netBean.getLiuLanTime() > 60000 * 2) {//离上次浏览超过2分钟
                                                            if (netBean.getSimple_browse_count() != null && !netBean.getSimple_browse_count().isEmpty()) {
                                                                int simple_browse_count = Integer.parseInt(netBean.getSimple_browse_count()) + 1;
                                                                netBean.setSimple_browse_count("" + simple_browse_count);
                                                            }
                                                            netBean.setLiuLanTime(System.currentTimeMillis());
                                                            //浏览请求网络
                                                            FenvoLixRequest.getInstance().setLiuLanJP(H_Util.getUserId(), netBean.getId());
                                                        }
                                                        imageBrower(0, netBean.getPhotoAddesss_big(), netBean.getId());
                                                    } else {
                                                        //判断距离上次浏览的时间间隔
                                                        if (System.currentTimeMillis() - netBean.getLiuLanTime() > 60000 * 2) {//离上次浏览超过2分钟
                                                            if (netBean.getSimple_browse_count() != null && !netBean.getSimple_browse_count().isEmpty()) {
                                                                int simple_browse_count = Integer.parseInt(netBean.getSimple_browse_count()) + 1;
                                                                netBean.setSimple_browse_count("" + simple_browse_count);
                                                            }
                                                            netBean.setLiuLanTime(System.currentTimeMillis());
                                                            //浏览请求网络
                                                            FenvoLixRequest.getInstance().setLiuLanJP(H_Util.getUserId(), netBean.getId());
                                                        }
                                                        imageBrower(0, netBean.getPhotoAddesss_big(), netBean.getLocalID());
                                                    }
                                                }
                                            }

                                        });

                                        // Same rule as for the tall image: no favourite long-press
                                        // for ids containing "-".
                                        if (!netBean.getId().contains("-")) {
                                            iv_tupian_heng.setOnLongClickListener(new View.OnLongClickListener() {

                                                @Override
                                                public boolean onLongClick(View view) {
                                                    if (netBean.getPhotoAddesss().get(0) != null) {
                                                        gzq_listViewPopWindow.showYiPop(view, (DimensionHelper.px2dip(view.getWidth()) - gzq_listViewPopWindow.getSelErfWidth()) / 2, DimensionHelper.px2dip(view.getHeight()), "收藏", new ListViewPopWindow.PopClick1() {
                                                            @Override
                                                            public void firstClick() {
                                                                LogHelper.i("收藏");

                                                                H_Util.gotoShouCang(JianPinDetailActivity.this, H_FX_SC_Util.getGZQSC_TP(netBean.getUser_id(), netBean.getPhotoAddesss().get(0), ""));

                                                            }
                                                        });
                                                    }

                                                    return true;
                                                }
                                            });
                                        }

                                    }
                                } else if (mSize > 0) {

                                    iv_tupian_shu.setVisibility(View.GONE);
                                    iv_tupian_heng.setVisibility(View.GONE);

                                    mgv_tupian.setVisibility(View.VISIBLE);
                                    // Four images use a 2-column grid 173 dp wide. Other counts
                                    // use 3 columns at 261 dp, padded with null cells: 2, 5 and 8
                                    // get one, 7 gets two. So 5 fills two rows of three. The nulls
                                    // go into the bean's own list.
                                    if (mSize == 4) {
                                        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(DimensionHelper.dip2px(173f), RelativeLayout.LayoutParams.WRAP_CONTENT);
                                        p.setMargins(0, DimensionHelper.dip2px(8f), 0, 0);
                                        mgv_tupian.setLayoutParams(p);
                                        mgv_tupian.setNumColumns(2);
                                        mgv_tupian.setHorizontalSpacing(DimensionHelper.dip2px(3f));
                                        mgv_tupian.setVerticalSpacing(DimensionHelper.dip2px(3f));
                                    } else {
                                        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(DimensionHelper.dip2px(261f), RelativeLayout.LayoutParams.WRAP_CONTENT);
                                        p.setMargins(0, DimensionHelper.dip2px(8f), 0, 0);
                                        mgv_tupian.setLayoutParams(p);
                                        mgv_tupian.setNumColumns(3);
                                        mgv_tupian.setHorizontalSpacing(DimensionHelper.dip2px(3f));
                                        mgv_tupian.setVerticalSpacing(DimensionHelper.dip2px(3f));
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
                                            // Null padding cells are skipped, so only real photos
                                            // open the pager.
                                            if (netBean.getPhotoAddesss().get(pos) != null) {
                                                if (!netBean.getId().contains("-")) {
                                                    imageBrower(pos, netBean.getPhotoAddesss_big(), netBean.getId());
                                                } else {
                                                    imageBrower(pos, netBean.getPhotoAddesss_big(), netBean.getLocalID());
                                                }
                                            }
                                        }
                                    });
                                    this.mgv_tupian.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                                        @Override
                                        public boolean onItemLongClick(AdapterView<?> parent, View view, final int pstion,
                                                                       long id) {
                                            // Like taps, long presses on padding cells show
                                            // nothing but are still consumed.
                                            if (netBean.getPhotoAddesss().get(pstion) != null) {
                                                gzq_listViewPopWindow.showYiPop(view, (DimensionHelper.px2dip(view.getWidth()) - gzq_listViewPopWindow.getSelErfWidth()) / 2, DimensionHelper.px2dip(view.getHeight()), "收藏", new ListViewPopWindow.PopClick1() {
                                                    @Override
                                                    public void firstClick() {
                                                        LogHelper.i("收藏");

                                                        H_Util.gotoShouCang(JianPinDetailActivity.this, H_FX_SC_Util.getGZQSC_TP(netBean.getUser_id(), netBean.getPhotoAddesss().get(pstion), ""));
                                                    }
                                                });
                                            }

                                            return true;
                                        }
                                    });
                                } else {
                                    // With no images, the grid and both single-image views are
                                    // hidden.
                                    mgv_tupian.setVisibility(View.GONE);
                                    iv_tupian_shu.setVisibility(View.GONE);
                                    iv_tupian_heng.setVisibility(View.GONE);
                                }
                            }
                        }

                    }
                }
            }

            // The list was hidden since initHead and is shown now that the header is filled.
            lvPTR.setVisibility(View.VISIBLE);
            LogHelper.i("initDataView-over");
        } catch (Throwable thr) {
            throw rethrow$(thr);
        }
    }



    /**
     * Draws the counts of a passed bean without a network reply and selects a tab. Browse counts
     * use the same ten-thousand format as getData, for example 15000 gives 1.5.
     */
    public void initOtherData() {
        if (netBean != null) {
            isShowLocalData = true;
            String speakCount = netBean.getSimple_browse_count();
            String shareCount = netBean.getShareCount();
            int pinglunCount = netBean.getSimple_trends_person();
            String zanCount = String.valueOf(netBean.getSimple_praise_count());
            if (speakCount != null && !speakCount.trim().isEmpty()) {
                radio_liulan.setText("浏览  " + speakCount);
            } else {
                radio_liulan.setText("浏览  0");
            }
            if (speakCount != null && !speakCount.trim().isEmpty()) {
                int count = Integer.parseInt(speakCount.trim());
                if (count >= 10000) {
                    int h = count / 10000;
                    int w = count % 10000;
                    if (w >= 1000) {
                        tv_liulan.setText("浏览 " + h + "." + (w / 1000) + "万");
                    } else {
                        tv_liulan.setText("浏览 " + h + "万");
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
            // onCreate calls this only when a bean was passed. On that path xiaoxiType keeps its
            // default "0", so the comment tab is chosen.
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
        }

    }

    @Override
    protected void onRestart() {
        // Set on each return to this screen, so that onResume reloads the share list, which may
        // have changed while away.
        isRestart = true;
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRestart) {
            // Restarts the share list at page 1 and refreshes the tab only if it is showing.
            getFXData(817, true, false);
        }
        // Sheets, the picker and the progress bar are closed on every resume, so none stays open
        // after returning from a screen they launched.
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

    private void getZanData(int loadType) {
        getZanData(loadType, false);
    }

    /**
     * Loads a page of likers. A successful reply refreshes the like counts and shows tab 3, unless
     * isNotShowZan is set. isF is accepted but not read here.
     */
    private void getZanData(int loadType, final boolean isF) {
        // 817 restarts at page 1, and any other value asks for the next page.
        if (loadType == 817) {
            zan_page = 1;
        } else {
            zan_page++;
        }
        MyRequestParams params = new MyRequestParams(
                Contentbean.API_URL + "simple_recruit.ashx");
        params.addBodyParameter("action", "SimplePriseUserList");
        params.addBodyParameter("simple_id", netBean.getId() + "");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("page", zan_page + "");
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                // tv_time is refreshed from simple_time only when isFirstLoadZan was already set
                // before this call.
                if (isFirstLoadZan) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        tv_time.setText("" + jsonObject.optString("simple_time"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ArrayList<JP_Zan_Beans> temps = JP_Zan_Beans
                        .newInstance(response);
                // A null parse steps the page back. An empty page 1 clears the list. An empty
                // later page keeps the rows and the advanced page.
                if (temps != null) {
                    if (temps.size() > 0) {
                        if (zan_page == 1) {
                            zan_beans.clear();
                            // The field is pointed at the new list. The adapters read the field,
                            // so they show it after the next notify.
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
                    zan_page--;
                }
                isFreshZan = true;
                isZanDataChanged = true;
                if (!isFirstLoadZan) {
                    isFirstLoadZan = true;
                }
                // The labels show the number of loaded rows, not a server total. Two pages of 20
                // show "赞  40".
                setZanNun("赞  " + zan_beans.size());
                if (zan_beans.size() > 0) {
                    tv_zan.setText("" + zan_beans.size());
                } else {
                    tv_zan.setText("赞");
                }
                if (!isNotShowZan) {
                    setBottom(3, true);
                } else {
                    isNotShowZan = false;
                }
            }

            @Override
            public void onFail(String response) {
                // The page counter steps back so the same page is asked for next time, never below
                // 1. The like button is highlighted even if another tab is current.
                if (zan_page > 1) {
                    zan_page--;
                }
                if (isFirstLoadData) {
                    if (refreshing_icon.getVisibility() == View.VISIBLE) {
                        refreshing_icon.clearAnimation();
                        refreshing_icon.setVisibility(View.GONE);
                    }
                }
                ToastHelper.show("网络不给力，请稍候重试");
                for (int i = 0; i < btn_list.size(); i++) {
                    if (i == 3) {
                        btn_list.get(i).setBackgroundResource(R.drawable.bc_qiehuanbeijing);
                        btn_list.get(i).setTextColor(getResources().getColor(R.color.c5a6e96));
                    } else {
                        btn_list.get(i)
                                .setBackgroundColor(
                                        getResources().getColor(R.color.white));
                        btn_list.get(i).setTextColor(
                                getResources().getColor(R.color.black));
                    }
                }
            }

            @Override
            public void onFinish() {
                // Runs after success or failure: finishiRefreashView posts a spinner hide, and the
                // spinner is also hidden at once.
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
     * Loads the comment list. Server rows and this post's pending local comments are merged into
     * pl_beans, which is then shown on tab 2. Every reply replaces the list whatever pl_page is.
     */
    private void getPLData(int loadType, final boolean isF) {
        if (loadType == 817) {
            pl_page = 1;
        } else {
            pl_page++;
        }
        MyRequestParams params = new MyRequestParams(
                Contentbean.API_URL + "simple_recruit.ashx");
        params.addBodyParameter("action", "SimpleDiscussUserList");
        params.addBodyParameter("simple_id", netBean.getId() + "");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("page", pl_page + "");
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                if (isFirstLoadPL) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        tv_time.setText("" + jsonObject.optString("simple_time"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ArrayList<JianPin_PingLun_Beans> temps = JianPin_PingLun_Beans
                        .newInstance(response);
                // Pending comments kept in CTools.JPPinLun under this post's id become rows. Each
                // gets its gu_id as id, the current user as author, and "1分钟前" as time.
                List<JianPin_PingLun_Beans> loaclDiscuss = new ArrayList<JianPin_PingLun_Beans>();// 获取本地未上传的评论

                String huati_id = netBean.getId();
                if (CTools.JPPinLun.containsKey(huati_id)) {// 该话题有本地评论
                    Map<String, JSONObject> curHuaTiPLMap = CTools.JPPinLun.get(huati_id);
                    Iterator<Map.Entry<String, JSONObject>> iter = curHuaTiPLMap.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry<String, JSONObject> entry = iter.next();
                        JSONObject json = entry.getValue();
                        try {
                            JianPin_PingLun_Beans discussUserBean = new JianPin_PingLun_Beans();
                            discussUserBean.setId(json
                                    .optString("gu_id"));
                            discussUserBean
                                    .setGu_id(json
                                            .optString("gu_id"));
                            discussUserBean.setSimple_id(json
                                    .optString("simple_id"));
                            discussUserBean.setUser_id(H_Util.getUserId());
                            String nickname = json
                                    .optString("comment_user_nick");
                            discussUserBean.setNick_name(nickname);
                            discussUserBean.setCompany(json
                                    .optString("comment_user_company"));
                            discussUserBean.setPosition(json
                                    .optString("comment_user_position"));
                            discussUserBean.setAvatar(json
                                    .optString("comment_user_avatar"));
                            String comment_text = json
                                    .optString("comment_text");
                            discussUserBean
                                    .setTxt_content(comment_text);
                            String backUserId = json
                                    .optString("replay_user_id");
                            String backUserNickname = json
                                    .optString("replay_user_nick");
                            discussUserBean.setBy_user_id(backUserId);
                            discussUserBean
                                    .setBy_nick_name(backUserNickname);
                            discussUserBean.setFather_id(json
                                    .optString("replay_comment_id"));
                            discussUserBean
                                    .setAdd_time("1分钟前");

                            loaclDiscuss.add(discussUserBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

                // The list is rebuilt in place: server rows first, then pending rows, so unsent
                // comments appear at the end.
                pl_beans.clear();
                if (temps != null && temps.size() > 0) {
                    pl_beans.addAll(temps);
                }
                if (loaclDiscuss != null && loaclDiscuss.size() > 0) {
                    pl_beans.addAll(loaclDiscuss);
                }
                radio_pinglun.setText("评论  " + pl_beans.size());

                if (pl_beans.size() > 0) {
                    tv_pinglun.setText("" + pl_beans.size());
                } else {
                    tv_pinglun.setText("评论");
                }

                // Unlike the like loader, the refresh flag here comes from the caller's isF.
                isFreshPL = isF;
                isPLDataChanged = true;
                if (!isFirstLoadPL) {
                    isFirstLoadPL = true;
                }
                myPLAdapter.setDataOnly(pl_beans);
                setBottom(2, true);
            }

            @Override
            public void onFail(String response) {
                if (pl_page > 1) {
                    pl_page--;
                }
                if (isFirstLoadData) {
                    if (refreshing_icon.getVisibility() == View.VISIBLE) {
                        refreshing_icon.clearAnimation();
                        refreshing_icon.setVisibility(View.GONE);
                    }
                }
                ToastHelper.show("网络不给力，请稍候重试");
                for (int i = 0; i < btn_list.size(); i++) {
                    if (i == 2) {
                        btn_list.get(i).setBackgroundResource(R.drawable.bc_qiehuanbeijing);
                        btn_list.get(i).setTextColor(getResources().getColor(R.color.c5a6e96));
                    } else {
                        btn_list.get(i)
                                .setBackgroundColor(
                                        getResources().getColor(R.color.white));
                        btn_list.get(i).setTextColor(
                                getResources().getColor(R.color.black));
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
                // After every comment load, success or failure, this post's pending comments are
                // sent again.
                uploadAllPinLun();// 上传评论

            }
        });
    }

    private void getFXData(int loadType) {
        getFXData(loadType, false);
    }

    /**
     * Defaults the tab switch to true, so a plain share load always shows tab 1.
     */
    private void getFXData(int loadType, final boolean isF) {
        getFXData(loadType, isF, true);
    }

    /**
     * Loads a page of sharers. isNeddTiaoZhuan decides whether success always switches to tab 1 or
     * only refreshes it when it is already showing.
     */
    private void getFXData(int loadType, final boolean isF,
                           final boolean isNeddTiaoZhuan) {
        if (loadType == 817) {
            fx_page = 1;
        } else {
            fx_page++;
        }
        MyRequestParams params = new MyRequestParams(
                Contentbean.API_URL + "simple_recruit.ashx");
        params.addBodyParameter("action", "SimpleShareUserList");
        params.addBodyParameter("simple_id", netBean.getId() + "");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("page", fx_page + "");
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                LogHelper.e("简聘详情页面", "onSuccess: " + response);
                if (isFirstLoadFX) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        tv_time.setText(jsonObject.optString("simple_time"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ArrayList<JP_Zan_Beans> temps = JP_Zan_Beans
                        .newInstance(response);
                // An empty or null reply steps the page back. On page 1 the old rows stay, so a
                // reload that returns nothing does not clear the list.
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
                    tv_fenxiang.setText("" + fx_beans.size());
                } else {
                    tv_fenxiang.setText("分享");
                }
                // The bean's share count is set to the number of loaded rows, so later label
                // updates use that figure.
                netBean.setShareCount(fx_beans.size() + "");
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
                if (isFirstLoadData) {
                    if (refreshing_icon.getVisibility() == View.VISIBLE) {
                        refreshing_icon.clearAnimation();
                        refreshing_icon.setVisibility(View.GONE);
                    }
                }
                ToastHelper.show("网络不给力，请稍候重试");
                for (int i = 0; i < btn_list.size(); i++) {
                    if (i == 1) {
                        btn_list.get(i).setBackgroundResource(R.drawable.bc_qiehuanbeijing);
                        btn_list.get(i).setTextColor(getResources().getColor(R.color.c5a6e96));
                    } else {
                        btn_list.get(i)
                                .setBackgroundColor(
                                        getResources().getColor(R.color.white));
                        btn_list.get(i).setTextColor(
                                getResources().getColor(R.color.black));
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

    private void getLLData(int loadType) {
        getLLData(loadType, false);
    }



    /**
     * Loads a page of viewers from the speak endpoint, using speak_id, and shows tab 0 on success.
     */
    private void getLLData(final int loadType, final boolean isF) {
        if (loadType == 817) {
            ll_page = 1;
        } else {
            ll_page += 1;
        }
        MyRequestParams requestParams = new MyRequestParams(Contentbean.API_URL + "speak_manage.ashx");
        requestParams.addBodyParameter("action", "readuserlist");
        requestParams.addBodyParameter("speak_id", "" + netBean.getId());
        requestParams.addBodyParameter("username", H_Util.getUserName());
        requestParams.addBodyParameter("password", H_Util.getPassWordd());
        requestParams.addBodyParameter("user_id", H_Util.getUserId());
        requestParams.addBodyParameter("page", ll_page + "");
        NetWorkUtils.post_xutils(requestParams, new ResponseListener() {
            @Override
            public void onSuccess(String result) {
                // This endpoint reports the time as speak_time rather than simple_time.
                if (isFirstLoadLL) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        tv_time.setText("" + jsonObject.optString("speak_time"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ArrayList<JP_Zan_Beans> temps = JP_Zan_Beans.newInstance(result);
                // Same paging rule as the share loader: an empty reply steps the page back and
                // keeps the current rows.
                if (temps != null && temps.size() > 0) {
                    if (ll_page == 1) {
                        ll_beans.clear();
                        ll_beans = temps;
                    } else {
                        ll_beans.addAll(temps);
                    }
                } else {
                    ll_page -= 1;
                }
                isFreshLL = isF;
                isLLDataChanged = true;
                if (!isFirstLoadLL) isFirstLoadLL = true;
                radio_liulan.setText("浏览  " + ll_beans.size());
                setBottom(0, true);
            }

            @Override
            public void onFail(String errorNo) {
                if (ll_page > 1) ll_page--;
                if (isFirstLoadData) {
                    if (refreshing_icon.getVisibility() == View.VISIBLE) {
                        refreshing_icon.clearAnimation();
                        refreshing_icon.setVisibility(View.GONE);
                    }
                }
                ToastHelper.show("网络不给力，请稍候重试");
                for (int i = 0; i < btn_list.size(); i++) {
                    if (i == 0) {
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


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (mBottom) {
            case 0:
                if (Integer.parseInt(ll_beans.get(position).getUser_id()) >= 100) {
                    H_Util.gotoGeRenZhuYe(this, ll_beans.get(position).getUser_id(),ll_beans.get(position).getNick_name());
                }
                break;
            case 1:
                if (Integer.parseInt(fx_beans.get(position).getUser_id()) >= 100) {
                    H_Util.gotoGeRenZhuYe(this, fx_beans.get(position).getUser_id(),fx_beans.get(position).getNick_name());
                }
                break;
            case 3:
                if (Integer.parseInt(zan_beans.get(position).getUser_id()) >= 100) {
                    H_Util.gotoGeRenZhuYe(this, zan_beans.get(position).getUser_id(),zan_beans.get(position).getNick_name());
                }
                break;
        }
    }

    @Override
    public void keyBoardShow(int height) {
        keyShow = true;
    }

    @Override
    public void keyBoardHide(int height) {
        keyShow = false;
    }



    @Override
    public void onClick(View v) {
        if (hanlder != null) {
            hanlder.post(new Runnable() {
                @Override
                public void run() {
                    if (emotionMainFragment != null) {
                        emotionMainFragment.hide(false);
                    }
                }
            });
        }
        switch (v.getId()) {
            case R.id.radio_zan:
                // Passing false means a click on the current, already-loaded tab changes nothing.
                if (isFirstLoadZan) {
                    setBottom(3, false);
                } else {
                    isFirstLoadData = true;
                    if (refreshing_icon.getVisibility() == View.GONE) {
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
                    isFirstLoadData = true;
                    if (refreshing_icon.getVisibility() == View.GONE) {
                        refreshing_icon.setVisibility(View.VISIBLE);
                        refreshing_icon.startAnimation(refreshingAnimation);
                    }
                    getPLData(817, false);
                }

                break;
            case R.id.radio_liulan:
                if (isFirstLoadLL) {
                    setBottom(0, false);
                } else {
                    isFirstLoadData = true;
                    if (refreshing_icon.getVisibility() == View.GONE) {
                        refreshing_icon.setVisibility(View.VISIBLE);
                        refreshing_icon.startAnimation(refreshingAnimation);
                    }
                    getLLData(817, false);
                }

                break;
            case R.id.radio_fenxiang:
                if (isFirstLoadFX) {
                    setBottom(1, false);
                } else {
                    isFirstLoadData = true;
                    if (refreshing_icon.getVisibility() == View.GONE) {
                        refreshing_icon.setVisibility(View.VISIBLE);
                        refreshing_icon.startAnimation(refreshingAnimation);
                    }
                    getFXData(817, false);
                }
                break;
            case android.support.v4.R.id.title:
                // Only a double click on the title scrolls to the top.
                if (H_Util.isDoubleClick()) {
                    scrollTo_top();
                }
                break;
            case R.id.rl_pinglun:
                emotionMainFragment.showLTBar(false);
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_fenxiang:
                emotionMainFragment.hide(false);
                fenXiangBottomView_1.showThisView(H_FX_SC_Util.getJPFX(netBean));
                break;
            case R.id.rl_shanchu:
                // On confirm, the post is removed from local storage, a delete request is sent,
                // the post-deleted and favourite-deleted broadcasts go out, and the screen closes
                // without waiting for the server.
                if (mDeleteDialog == null) {
                    mDeleteDialog = new GeneralDialog.Builder(this).setMessage("是否确定删除?").setPositiveButton(null, (button, dialog) -> {
                        dialog.dismiss();
                        CTools.delJPInfo(netBean.getLocalID());
                        CTools.saveJPInfo();
                        FenvoLixRequest.getInstance().deleteJp(netBean.getId(), null);
                        H_Util.gengXinJianPin_ShanChu(this, netBean.getId());
                        Intent intent = new Intent("com.fenvolix.broadcast.jianpin.deleteshoucang");
                        sendBroadcast(intent);
                        finish();
                    }).create();
                }
                if (!mDeleteDialog.isShowing()) {
                    mDeleteDialog.show();
                }
                break;
            case R.id.rl_jubaoshoucang:
                showBottomWindow();
                break;
        }
    }
    /**
     * With fromType "1" the screen just closes with RESULT_OK. Otherwise it opens the sheet with
     * report and favourite actions.
     */
    private void showBottomWindow() {
        if(fromType.equals("1")){
            setResult(RESULT_OK);
            finish();
        }else{
            emotionMainFragment.hide(false);
            fenXiangBottomView.showThisView(netBean.getNick_name(), netBean.getUser_id(), H_FX_SC_Util.getJPFX(netBean), new FenXiangBottomView.JBSC() {
                @Override
                public void sendJuBao() {
                    LogHelper.i("举报");
                    // Reports are filed with type 7 and the post id.
                    H_Util.gotoJuBao_GZQ(JianPinDetailActivity.this, 7, netBean.getId());
                }

                @Override
                public void sendShouCang() {
                    if(is_shoucang_ed){
                        ToastHelper.show("已收藏");
                    }else{
                        // Before saving, the server is asked whether the post still exists. Status
                        // 0 opens the favourite screen, and any other status shows a toast and
                        // closes this screen.
                        FenvoLixRequest.getInstance().isExistJianPinShare(netBean.getId(), new HttpBack() {
                            @Override
                            public void success(String response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    int status = jsonObject.getInt("status");
                                    if(status == 0){
                                        H_Util.gotoShouCang(JianPinDetailActivity.this, H_FX_SC_Util.getJianPinSC_JP(netBean, cType, ""));
                                    }else{
                                        ToastHelper.show("简聘不存在");
                                        JianPinDetailActivity.this.finish();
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
                }
            });
        }
    }





    public void startHandler() {

    }

    /**
     * Fetches fresh counts and writes them into whichever bean netBean points to when the reply
     * arrives. Message 2403 then updates the labels. Parse errors are printed and the labels stay
     * as they were.
     */
    public void getPriseAndReplyCount() {
        FenvoLixRequest.getInstance().getJianPinPrise_Shrae_Reply_Count(netBean.getId(), new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject mobj = new JSONObject(response);
                    JSONObject sobj = mobj.getJSONArray("List").getJSONObject(0);
                    netBean.setShareCount(sobj.optString("shareCount"));
                    netBean.setSimple_praise_count(Integer.parseInt(sobj.optString("simple_praise_count")));
                    netBean.setSimple_trends_person(Integer.parseInt(sobj.optString("simple_trends_person")));
                    netBean.setSimple_browse_count(sobj.optString("simple_browse_count"));
                    netBean.setIs_good(sobj.getInt("is_good"));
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

    /**
     * urls is cast to ArrayList for the extra, so callers must pass an ArrayList. The id lets the
     * pager know which post the images belong to.
     */
    private void imageBrower(int position, List<String> urls, String id) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putStringArrayListExtra("image_urls", (ArrayList) urls);
        intent.putExtra("image_index", position);
        intent.putExtra("id", id);
        startActivity(intent);
        overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
    }

    /**
     * 上传全部评论
     */
    public void uploadAllPinLun() {

        try{
            String upStr = CTools.jppluToJsonToSendBySpeakId(netBean.getId());
            if(!upStr.isEmpty()){
                FenvoLixRequest.getInstance().upLoadJpAllPingLun(upStr, new HttpBack() {
                    @Override
                    public void success(String response) {
                        try{
                            JSONObject obj = new JSONObject(response);
                            obj.optString("status");
                            //把上传成功的删除
                            JSONArray ids = obj.getJSONArray("id");
                            for(int i = 0 ; i < ids.length() ; i++){
                                JSONObject idItem = ids.getJSONObject(i);
                                String speak_id = idItem.optString("id");
                                String gu_id = idItem.optString("gu_id");
                                CTools.JPPinLun.get(speak_id).remove(gu_id);
                                if(CTools.JPPinLun.get(speak_id).size() <= 0){
                                    CTools.JPPinLun.remove(speak_id);
                                }
                            }
                            CTools.saveJPPinLun(CTools.jppluToJson());
                        }catch (Exception e){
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
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void upLoadAllZan() {
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10040||requestCode==30545||requestCode==30552) {
            LogHelper.e("onActivityResult: ","执行到10040JP");
            getFXData(817, true, /*是否需要跳转到最后*/false);
            H_Util.gengXinJianPin_Fenxiang(this, netBean.getId());
        }
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Plays a local file muted and looping, and shows the view only once prepared. The
     * FileInputStream is closed once its descriptor has been handed to the player.
     */
    public void playVideo(ScalableVideoView videoView, ImageView thumbImageView, String path) {
        try {
            File file = new File(path);
            FileInputStream fis = new FileInputStream(file);
            try {
                // The player is given the file descriptor before the stream is closed in the
                // finally block.
                videoView.setDataSource(fis.getFD());
            } finally {
                fis.close();
            }
            videoView.setPath(path);
            videoView.setVolume(0, 0);
            videoView.setLooping(true);
            videoView.IsDataSeted = true;
            // Playback starts only in onPrepared. The view is rewound to 0 and becomes visible
            // only then, so an unprepared player is never shown.
            videoView.prepare(new MediaPlayer.OnPreparedListener() {
                @SuppressLint("NewApi")
                @Override
                public void onPrepared(MediaPlayer mp) {
                    videoView.seekTo(0);
                    videoView.start();
                    videoView.setVisibility(View.VISIBLE);//设置可见
                }
            });
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshView.post(new Runnable() {
            @Override
            public void run() {
                if (refreshing_icon.getVisibility() == View.GONE) {
                    refreshing_icon.setVisibility(View.VISIBLE);
                    refreshing_icon.startAnimation(refreshingAnimation);
                }

                // Passing mBottom rather than -1 keeps getData from choosing a tab. Its finish
                // callback hides the spinner.
                getData(mBottom);
                isFirstLoadFX = false;
                isFirstLoadZan = false;
                isFirstLoadPL = false;
                isFirstLoadLL = false;
                switch (mBottom) {
                    // Tabs 3 and 2 reload the comment list here. The browse and share tabs reload
                    // their own lists.
                    case 3:
                    case 2:
                        getPLData(817, true);
                        break;
                    case 0:
                        getLLData(817, true);
                        break;
                    case 1:
                        getFXData(817, true);
                        break;
                }
                refreshView.onRefreshComplete();
            }
        });
    }



    /**
     * Posts the hide through hanlder, so it can be called from any callback.
     */
    public void finishiRefreashView() {
        hanlder.post(new Runnable() {
            @Override
            public void run() {
                if (refreshing_icon.getVisibility() == View.VISIBLE) {
                    refreshing_icon.clearAnimation();
                    refreshing_icon.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        myhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 200);
        if (selectUserPopWindow != null) {
            selectUserPopWindow.dimiss();
        }
    }

    /**
     * 收藏招聘
     * @param contentType
     */
    public void shouCangZhaoPin(int contentType) {
        FenvoLixRequest.getInstance().getZhaopinData(netBean.getJobids(), new HttpBack() {
            @Override
            public void success(String response) {
                try{
                    JSONObject jsonObject = new JSONObject(response);
                    String linkInfo = "" + jsonObject.optString("ep_name") + " " + jsonObject.optString("ep_Industry")  + " " + jsonObject.optString("enterprise_properties")
                            + " " + jsonObject.optString("enterprise_scale") + " " + jsonObject.optString("enterprise_address")
                            + " " + H_Util.Base64Decode(jsonObject.optString("txtcontent"));
                    H_Util.gotoShouCang(JianPinDetailActivity.this, H_FX_SC_Util.getGZQSC_JP(netBean, contentType, "", linkInfo));
                }catch (Exception e){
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
     * Same as shouCangZhaoPin for a résumé: name, sex, age, education and the decoded description
     * are joined with two spaces.
     */
    public void shouCangQiuZhi(int contentType) {
        FenvoLixRequest.getInstance().getGeRenData(netBean.getJobids(), new HttpBack() {
            @Override
            public void success(String response) {
                try{
                    JSONObject jsonObject = new JSONObject(response);
                    String linkInfo = "" + jsonObject.optString("name") + "  " + jsonObject.optString("sex")  + "  " + jsonObject.optString("age")
                            + "  " + jsonObject.optString("education") + "  "  + H_Util.Base64Decode(jsonObject.optString("txtcontent"));
                    H_Util.gotoShouCang(JianPinDetailActivity.this, H_FX_SC_Util.getGZQSC_JP(netBean, contentType, "", linkInfo));
                }catch (Exception e){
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
     * Adds the sent comment locally before the server replies, with the user's own profile and
     * gu_id as its id. It updates the counts, sets isSendPL so the list ends at the bottom,
     * switches to tab 2 and broadcasts the change.
     */
    public void refreshPinLun(String speak_id,String gu_id,String comment_text,String replay_user_id,String replay_user_nick,String replay_comment_id){
        JianPin_PingLun_Beans pinlun = new JianPin_PingLun_Beans();
        pinlun.setId(gu_id);
        pinlun.setGu_id(gu_id);
        pinlun.setSimple_id(speak_id);
        pinlun.setUser_id(H_Util.getUserId());
        pinlun.setNick_name(H_Util.getNickName());
        pinlun.setAvatar(H_Util.getUserAvatar());
        pinlun.setCompany(H_Util.getUserCompany());
        pinlun.setPosition(H_Util.getUserPosition());
        pinlun.setTxt_content(comment_text);
        pinlun.setAdd_time("1分钟前");
        pinlun.setBy_user_id(replay_user_id);
        pinlun.setBy_nick_name(replay_user_nick);
        // Father id is filled with replay_comment_id, matching the stored pending copy.
        pinlun.setFather_id(replay_comment_id);
        pl_beans.add(pinlun);
        myPLAdapter.setDataOnly(pl_beans);
        radio_pinglun.setText("评论  " + pl_beans.size());
        if (pl_beans.size()>0){
            tv_pinglun.setText(""+pl_beans.size());
        }else{
            tv_pinglun.setText("评论");
        }
        isPLDataChanged = true;
        isSendPL = true;
        setBottom(2, true);
        H_Util.gengXinJP_PingLun(this ,netBean.getId());

    }



    /**
     * Stores the comment as pending JSON under CTools.JPPinLun[speak_id][gu_id] and saves the map.
     * getPLData later turns these entries into rows, and uploadAllPinLun sends them. The reply
     * target's avatar and position go into the by_anonymity fields.
     */
    public void savePinLun(String speak_id,String gu_id,String comment_text,String replay_user_id,String replay_user_nick,String replay_comment_id,String replay_user_avatar,String replay_user_position){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("gu_id",gu_id);
            jsonObject.put("simple_id",speak_id);
            jsonObject.put("comment_user_id", H_Util.getUserId());
            if (netBean.getUser_id().equals(H_Util.getUserId())) {//自己发布的写作者的资料,否则写本地的值
                jsonObject.put("comment_user_nick", netBean.getNick_name());
                jsonObject.put("comment_user_avatar", netBean.getAvatar());
                jsonObject.put("comment_user_company", netBean.getCompany());
                jsonObject.put("comment_user_position", netBean.getPosition());
            }else {
                jsonObject.put("comment_user_nick", H_Util.getNickName());
                jsonObject.put("comment_user_avatar", H_Util.getUserAvatar());
                jsonObject.put("comment_user_company", H_Util.getUserCompany());
                jsonObject.put("comment_user_position", H_Util.getUserPosition());
            }
            jsonObject.put("comment_text",comment_text);
            jsonObject.put("replay_user_id",replay_user_id);
            jsonObject.put("replay_user_nick",replay_user_nick);
            jsonObject.put("replay_comment_id",replay_comment_id);

            jsonObject.put("by_anonymityName",replay_user_nick);
            jsonObject.put("by_anonymityPhoto",replay_user_avatar);
            jsonObject.put("by_anonymityPostionName",replay_user_position);
            jsonObject.put("is_an","1");

            //JPPinLun存法  {simple_id ，Map<gu_id,JSONObject>}
            if (CTools.JPPinLun.containsKey(speak_id)) {//有对应的key
                Map<String, JSONObject> curHuaTiPLMap = CTools.JPPinLun.get(speak_id);
                curHuaTiPLMap.put(gu_id,jsonObject);
                CTools.JPPinLun.remove(speak_id);
                CTools.JPPinLun.put(speak_id, curHuaTiPLMap);
            }else {//首次保存本条的评论
                // A LinkedHashMap keeps a post's pending comments in the order they were written,
                // so getPLData appends them in that order.
                Map<String, JSONObject>  curHuaTiPLMap = new LinkedHashMap<>();
                curHuaTiPLMap.put(gu_id,jsonObject);
                CTools.JPPinLun.put(speak_id, curHuaTiPLMap);
            }
            CTools.saveJPPinLun(CTools.jppluToJson());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Removes one pending comment. The post's key is dropped, and put back only if comments
     * remain. The map is not saved here, so callers save it afterwards.
     */
    public void clearPinLun(String speak_id,String gu_id){

        if (CTools.JPPinLun.containsKey(speak_id)){
            Map<String, JSONObject>  curHuaTiPLMap  = CTools.JPPinLun.get(speak_id);
            if (curHuaTiPLMap.containsKey(gu_id)){
                curHuaTiPLMap.remove(gu_id);
            }
            CTools.JPPinLun.remove(speak_id);
            if (curHuaTiPLMap.size()>0){
                CTools.JPPinLun.put(speak_id, curHuaTiPLMap);
            }
        }
    }



    /**
     * Creates the input panel with the key used throughout this class, loads either the reply
     * draft from initHuiFu or the "0" draft, and places the panel in fl_emotionview_main on the
     * fragment back stack.
     */
    public void initEmoPannel(){
        Bundle bundle = new Bundle();
        bundle.putInt("hide bar's editText and btn",4);
        emotionMainFragment = EmotionMainFragment.newInstance(EmotionMainFragment.class, bundle);
        emotionMainFragment.bindToContentView(rl_touch);
        emotionMainFragment.setHideNiMing(true);
        emotionMainFragment.setBack(clickBack);
        emotionMainFragment.setHintCGText("说点什么...");
        emotionMainFragment.setEditTextSize(300);
        emotionMainFragment.setCurNiMing_1("0");

        if (!initHuiFu()){
            String caogaoText = dConfig.getCaoGaoTxt(dConfig.CG_TYPE_HT, netBean.getId(), "0");
            emotionMainFragment.setCaogaoText(caogaoText);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_emotionview_main, emotionMainFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }


    /**
     * Only a message launch with xiaoxiType "0" starts in reply mode, with a "回复 nick ：" hint, the
     * keyboard raised, and the draft keyed by gu_id_FromMes.
     */
    public boolean initHuiFu(){
        if (isNeedGetHuiFu && isXiaoXi){//回复
            isHuiFu = true;
            emotionMainFragment.setHintCGText("回复 " + nickNameFromMes + " ：");
            emotionMainFragment.showLTSoftKey(true);//唤起键盘
            String caogaoText = dConfig.getCaoGaoTxt(dConfig.CG_TYPE_HT, netBean.getId(), gu_id_FromMes);
            emotionMainFragment.setCaogaoText(caogaoText);
            return true;
        }
        return  false;
    }

    // 按可见条目的高度给 footView 补足顶部留白，使列表始终填满
    private void getCurLvPtrHeight(final int bottom, final int listCount){
        final ListView lv = lvPTR.getRefreshableView();
        handler2.post(new Runnable() {
            @Override
            public void run() {
                int lv_height = 0;
                if (selectIndex==0){
                    switch (bottom){
                        case 1:
                            footView.setPadding(0,0,0,0);
                            break;
                        case 2:
                            footView.setPadding(0,0,0,0);
                            break;
                        case 3:
                            footView.setPadding(0,0,0,0);
                            break;
                        default:
                            footView.setPadding(0,0,0,0);
                            break;
                    }
                }else {
                    int firstItem = lvPTR.getRefreshableView().getFirstVisiblePosition();  //第一个可见的item
                    int visbleItem = lvPTR.getRefreshableView().getLastVisiblePosition();//最后一个可见的item

                    // With exactly two positions visible, no row heights are summed.
                    if (visbleItem - firstItem - 1 == 0) {
                        lv_height = 0;
                    } else {
                        for (int i = firstItem; i < visbleItem; i++) {
                            // The last visible position is counted only when listCount >
                            // visbleItem − 2 and a child exists there. Otherwise it is skipped.
                            if (i == visbleItem-1){
                                if (listCount>visbleItem-2&&lv.getChildAt(i) !=null) {
                                }else{
                                    continue;
                                }
                            }
                            if (lv.getChildAt(i) !=null) {
                                lv_height += lv.getChildAt(i).getHeight();
                            }

                        }
                    }

                    switch (bottom){
                        case 1:

                            fenxiangParamsHeight = maxLvHeight - (headViewHeight - Math.abs(scrollY)) - lv_height;

                            if (fenxiangParamsHeight < 0){
                                fenxiangParamsHeight = 0;
                            }



                            footView.setPadding(0,fenxiangParamsHeight,0,0);
                            break;
                        case 2:
                            pinglunParamsHeight = maxLvHeight - (headViewHeight - Math.abs(scrollY)) -lv_height;

                            if (pinglunParamsHeight < 0){
                                pinglunParamsHeight = 0;
                            }

                            footView.setPadding(0,pinglunParamsHeight,0,0);
                            break;
                        case 3:
                            zanParamsHeight = maxLvHeight - (headViewHeight - Math.abs(scrollY)) -lv_height;

                            if (zanParamsHeight < 0){
                                zanParamsHeight = 0;
                            }
                            footView.setPadding(0,zanParamsHeight,0,0);
                            break;
                        default:
                            liulanParamsHeight = maxLvHeight - (headViewHeight - Math.abs(scrollY)) -lv_height;

                            if (liulanParamsHeight < 0){
                                liulanParamsHeight = 0;
                            }
                            footView.setPadding(0,liulanParamsHeight,0,0);
                            break;
                    }
                }

            }
        });



    }

    /**
     * Measures once. maxLvHeight is the list height, and headViewHeight is child 1, or 0 when
     * there is none. Both keep their first values for the life of the screen.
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
            if (lv.getChildAt(1) !=null) {
                headViewHeight = lv.getChildAt(1).getHeight();
            }else{
                headViewHeight = 0;
            }
        }
    }

    /**
     * Opens the pager on the full-size version of one image by stripping a "thumb_" or "thumbd_"
     * prefix from the file name. For example, ".../img/thumb_a.jpg" becomes ".../img/a.jpg". An
     * empty URL does nothing.
     */
    public void imageBrower(String url){
        if (!url.isEmpty()) {
            url_temp.clear();
            int index = url.lastIndexOf("/");
            // A URL ending in "/" has no file name, so it is used unchanged.
            if (index+1 <url.length()) {
                String temps = url.substring(index + 1);
                if (temps.startsWith("thumb_")) {
                    String uurl = url.substring(0, index + 1) + temps.substring(6);
                    url_temp.add(uurl);
                } else if (temps.startsWith("thumbd_")) {
                    String uurl = url.substring(0, index + 1) + temps.substring(7);
                    url_temp.add(uurl);
                } else {
                    url_temp.add(url);
                }
            } else {
                url_temp.add(url);
            }

            Intent intent = new Intent(JianPinDetailActivity.this, ImagePagerActivity.class);
            intent.putStringArrayListExtra("image_urls", url_temp);
            intent.putExtra("image_index", 0);
            startActivity(intent);
            overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
        }
    }


    /**
     * Created once in onCreate, before the panel can call selectUser.
     */
    public void initUserSelect(){
        selectUserPopWindow = new BottomPopWindow_Er(this);
        isShowSelectUser = false;
    }

    /**
     * Shows the picker above the panel, using the panel's y position and height. Both choices set
     * the panel's mode to "0". Cancel re-enables opening after 200 ms and gives focus back to the
     * panel.
     */
    public void selectUser(){
        int y = (int)rl_emotionview_main.getY();
        int h = rl_emotionview_main.getHeight();
        selectUserPopWindow.showUserSelect(rl_emotionview_main, h, y, 37, "0", new BottomPopWindow_Er.PopClickUserSelect() {
            @Override
            public void firstClick() {
                if( emotionMainFragment != null)
                    emotionMainFragment.setCurNiMing("0");
            }

            @Override
            public void seconClick() {
                if( emotionMainFragment != null)
                    emotionMainFragment.setCurNiMing("0");
            }

            @Override
            public void cacle() {
                hanlder.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isShowSelectUser = false;
                    }
                }, 200);
                if( emotionMainFragment != null)
                    emotionMainFragment.reqestFoucs();
            }
        });
    }




    /**
     * Share-list adapter. It reads fx_beans through the field on each call, so a loader's new list
     * shows after notifyDataSetChanged.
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
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.gzq_fx_zan_ll_item, null);
                viewHolder.iv_touxiang = (ImageView) convertView.findViewById(R.id.iv_touxiang);
                viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.tv_zhiwei = (TextView) convertView.findViewById(R.id.tv_zhiwei);
                viewHolder.tv_gongsi = (TextView) convertView.findViewById(R.id.tv_gongsi);
                viewHolder.rl_all = (RelativeLayout) convertView.findViewById(R.id.rl_all);
                viewHolder.view_1 = convertView.findViewById(R.id.view_1);
                viewHolder.tv_publish_time = (TextView) convertView.findViewById(R.id.tv_show_publish_time);
                viewHolder.setInfo(position);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.setInfo(position);

            return convertView;
        }


        /**
         * Caches the row's views. setInfo binds by position on every getView, so recycled rows
         * never keep old data.
         */
        class ViewHolder {

            ImageView iv_touxiang;
            TextView tv_name;
            TextView tv_zhiwei;
            TextView tv_gongsi;
            RelativeLayout rl_all;
            View view_1;
            TextView tv_publish_time;

            /**
             * Reads fx_beans at bind time, and the "" + prefix turns a null field into the text
             * "null" instead of throwing.
             */
            public void setInfo(int position) {
                ImageUtil.showAvataImage(fx_beans.get(position).getAvatar(), iv_touxiang);
                tv_name.setText("" + fx_beans.get(position).getNick_name());
                tv_zhiwei.setText("" + fx_beans.get(position).getPosition());
                tv_gongsi.setText("" + fx_beans.get(position).getCompany());
                tv_publish_time.setText("" + fx_beans.get(position).getAdd_time());
            }

        }
    }


    private void noLogin(){
        H_Util.jumpToLogin(JianPinDetailActivity.this);
    }




    /**
     * A two-item menu for a tapped phone link: position 0 calls the number, and any other position
     * copies it and shows a toast.
     */
    public void showPopWindow(final String phone) {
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
     * Click handler put over each link in the post text by initDataView.
     */
    private class MyURLSpan extends ClickableSpan {

        private String url;

        public MyURLSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View arg0) {
            // For example, "tel:13812345678" opens the menu for "13812345678". Any other scheme
            // opens MessageWebActivity with the full URL.
            if (url.startsWith("tel:")){
                String phoneURL = url.substring("tel:".length());
                showPopWindow(phoneURL);
            }else{
                Intent intent = new Intent(JianPinDetailActivity.this, MessageWebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Links keep their colour but lose the underline.
            ds.setUnderlineText(false);
        }
    }




    /* 点赞列表适配器 */
    class MyZanAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return zan_beans.size();
        }

        @Override
        public Object getItem(int i) {
            return zan_beans.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            View view;
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.gzq_fx_zan_ll_item, null);
                viewHolder.iv_touxiang = (ImageView) view.findViewById(R.id.iv_touxiang);
                viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
                viewHolder.tv_zhiwei = (TextView) view.findViewById(R.id.tv_zhiwei);
                viewHolder.tv_gongsi = (TextView) view.findViewById(R.id.tv_gongsi);
                viewHolder.rl_all = (RelativeLayout) view.findViewById(R.id.rl_all);
                viewHolder.view_1 = view.findViewById(R.id.view_1);
                viewHolder.tv_publish_time = (TextView) view.findViewById(R.id.tv_show_publish_time);
                // 绑定数据
                viewHolder.setInfo(position);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }

            viewHolder.setInfo(position);
            return view;
        }

        class ViewHolder {
            ImageView iv_touxiang;
            TextView tv_name;
            TextView tv_zhiwei;
            TextView tv_gongsi;
            TextView tv_publish_time;/* 发布时间 */
            RelativeLayout rl_all;
            View view_1;

            /**
             * Binds one liker row from zan_beans by position, in the same way as the share
             * adapter.
             */
            public void setInfo(final int position) {
                ImageUtil.showAvataImage(zan_beans.get(position).getAvatar(), iv_touxiang);
                tv_name.setText("" + zan_beans.get(position).getNick_name());
                tv_zhiwei.setText("" + zan_beans.get(position).getPosition());
                tv_gongsi.setText("" + zan_beans.get(position).getCompany());
                tv_publish_time.setText("" + zan_beans.get(position).getAdd_time());
            }
        }
    }

    /**
     * Viewer-list adapter over ll_beans. Its rows also hold relayout2, whose visibility depends on
     * the user id.
     */
    class MyLLAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return ll_beans.size();
        }

        @Override
        public Object getItem(int i) {
            return ll_beans.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            View view;
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.gzq_fx_zan_ll_item, null);
                viewHolder.iv_touxiang = (ImageView) view.findViewById(R.id.iv_touxiang);
                viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
                viewHolder.tv_zhiwei = (TextView) view.findViewById(R.id.tv_zhiwei);
                viewHolder.tv_gongsi = (TextView) view.findViewById(R.id.tv_gongsi);
                viewHolder.view_1 = view.findViewById(R.id.view_1);
                viewHolder.rl_all = (RelativeLayout) view.findViewById(R.id.rl_all);
                viewHolder.tv_publish_time = (TextView) view.findViewById(R.id.tv_show_publish_time);
                viewHolder.relayout2 = (RelativeLayout) view.findViewById(R.id.relayout2);
                // 绑定数据
                viewHolder.setInfo(position);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }

            viewHolder.setInfo(position);
            return view;
        }

        class ViewHolder {
            ImageView iv_touxiang;
            TextView tv_name;
            TextView tv_zhiwei;
            TextView tv_gongsi;
            TextView tv_publish_time;/* 发布时间 */
            RelativeLayout relayout2;
            RelativeLayout rl_all;
            View view_1;
            /**
             * Sets relayout2's visibility on every bind, both ways, because a recycled row would
             * otherwise keep the visibility left by the user it showed before.
             */
            public void setInfo(final int position) {
                ImageUtil.showAvataImage(ll_beans.get(position).getAvatar(), iv_touxiang);
                tv_name.setText("" + ll_beans.get(position).getNick_name());
                tv_zhiwei.setText("" + ll_beans.get(position).getPosition());
                tv_gongsi.setText("" + ll_beans.get(position).getCompany());
                tv_publish_time.setText("" + ll_beans.get(position).getAdd_time());
                // 用户 1501 的条目隐藏 relayout2
                if("1501".equals(ll_beans.get(position).getUser_id()))
                    relayout2.setVisibility(View.INVISIBLE);
                else relayout2.setVisibility(View.VISIBLE);
            }
        }
    }
}
