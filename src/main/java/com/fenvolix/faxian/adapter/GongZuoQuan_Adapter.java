/*
 * Binds a feed of ShuoBean posts into rows of a single layout and wires up every tap, long press
 * and network round trip those rows start. getView picks a branch from getItemViewType. Type 0
 * shows the poster's own text, video or pictures. Types 1, 2, 3 and 5 show a shared item taken
 * from the bean's share data. Row listeners write the acted-on row into shared fields (shuoBean,
 * pinglunBeanPostion, pinglunPostion, discussUserBeans, isHuiFu), and later calls such as
 * sendToPinLunOnlyOne, changeText, getZanData and the delete dialog read them, so a row action
 * must come first. A sent comment is shown at once by refreshPinLun, kept in CTools.zcssPinLun by
 * savePinLun, and removed by clearPinLun once the server accepts it.
 */
package com.fenvolix.faxian.adapter;
import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.core.utils.LogHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.Friend;
import com.fenvolix.app.bean.Reply;
import com.fenvolix.app.bean.ShuoBean;
import com.fenvolix.app.logic.DataLogic;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.BottomPopWindow_Er;
import com.fenvolix.app.view.FenXiangBottomView;
import com.fenvolix.app.view.ListViewPopWindow;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.faxian.bean.DiscussUserBean;
import com.fenvolix.faxian.fragment.HideBottomTab;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.keyboard.fragment.EmotionMainFragment;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.sorket.MessageSorketManager;
import com.fenvolix.tools.sorket.ThridSocketManager;
import com.fenvolix.tools.textview.ScalableVideoView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.core.utils.ArrayHelper;
import com.core.utils.BitmapHelper;
import com.core.utils.ClipBoardHelper;
import com.core.utils.DimensionHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.brivazo.tt.ui.helper.Emoparser;
import com.brivazo.tt.utils.FileUtil;
import com.fenvolix.app.activity.MessageWebActivity;
import com.fenvolix.app.activity.NavigationActivity;
import com.fenvolix.app.activity.PlayAnMovieActivity;
import com.fenvolix.app.adapter.ImageAdapter;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.fenvolix.app.view.NolineclickableSpan;
import com.fenvolix.faxian.activity.GZQ_QZ_ZP_ListActivity;
import com.fenvolix.faxian.activity.GongZuoQuanDetailActivity;
import com.fenvolix.faxian.activity.JianPinDetailActivity;
import com.fenvolix.faxian.bean.PraiseUserBean;
import com.fenvolix.faxian.bean.ShareUserBean;
import com.fenvolix.record.utils.GetUrlInfoUtils;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.textview.TextViewUtils;
import com.fenvolix.tools.threadpool.ThreadPool;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONObject;
import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.ListView;
import com.fenvolix.app.activity.ImagePagerActivity;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Iterator;
import android.content.DialogInterface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.core.beans.MenuBean;
import com.core.widgets.dialogs.BottomMenuDialog;
import com.fenvolix.app.view.MyGridView;
import java.util.Arrays;
import java.util.LinkedHashMap;

/**
 * Adapter for a feed of ShuoBean posts. One row layout serves every item; getItemViewType decides
 * which branch of getView fills it, and the fields below carry state from row clicks to the
 * comment bar and the delete dialog.
 *
 * List adapter for the work-circle feed; bean_lists is the backing list, and shuoBean is the item
 * most recently acted on (deleted, commented, liked).
 */
public class GongZuoQuan_Adapter extends BaseAdapter implements View.OnClickListener,
        MediaPlayer.OnPreparedListener {

    /**
     * The what-code handler2 treats as a successful like. The like callbacks send the decimal
     * literal 291, which is the same number as 0x123, so both spellings must be kept in step if
     * either changes.
     */
    private static final int MSG_ZAN_SUCCESS = 0x123;
    /**
     * The what-code handler2 treats as a failed like. The callbacks send 1110, which equals 0x456
     * (4×256 + 5×16 + 6), after any response whose is_state is not 1.
     */
    private static final int MSG_ZAN_FAILED = 0x456;

    /**
     * Used as a plain Context, and also cast to Activity for startActivityForResult,
     * overridePendingTransition and the login jump. The adapter must therefore be built with an
     * Activity, or those paths throw ClassCastException.
     */
    private Context context;
    /**
     * The constructor and both setData methods store the caller's list reference. Removals and
     * replacements done here (delete, refreshPinLun) change the caller's list too. Listeners
     * capture a row position and index into this list when clicked, not when bound.
     */
    private List<ShuoBean> bean_lists;
    /**
     * Only the avatar click reads this. When true, a profile opens only for user ids of 100 or
     * more. When false, any id opens one. The username click ignores it, since both of its
     * branches are the same.
     */
    private boolean isGZQ;

    /**
     * Records the row chosen for deletion at the moment the row's delete button opens its
     * confirmation dialog, alongside shuoBean.
     */
    private int deletePosition = -1;
    /**
     * Set to true while the phone-number menu from MyURLSpan is open. The title's click listeners
     * check it and skip opening the detail screen. showPopWindow's dismiss listener sets it back
     * to false.
     */
    private boolean clickNumber = false;
    /**
     * Chooses the target of the comment bar. true means replying to one comment and is set by the
     * comment adapter's send callback. false means commenting on the post and is set by both
     * comment buttons. sendToPinLunOnlyOne and changeText branch on it, so it must be set before
     * either runs.
     */
    private boolean isHuiFu = false;
    /**
     * The row whose share button was tapped last. -1 means none yet. getFXData() runs only when
     * this lies in 0..size-1, and getFXData(id, position) writes the result to this row when
     * position is not -1.
     */
    private int fxBeanPosition = -1;
    private long limtTime = 0L;
    private int curShowFirtstItem = 0;
    private int curShowItemNum = 0;
    /**
     * Read by playVideo. While it is true the video gets its data source but prepare is not
     * called, so no playback starts during a scroll.
     */
    public boolean isScrolling = false;
    Map<Integer, ScalableVideoView> viewMap = new HashMap<>();
    /**
     * Reused by imageBrower(String). Each call clears it and adds one URL before the list is
     * handed to the pager intent.
     */
    ArrayList<String> url_temp = new ArrayList<>();
    private String fflag = "0";

    /**
     * Like results arrive on a worker callback and are sent here so the bean update and
     * notifyDataSetChanged run on this handler's looper. new Handler() takes the looper of the
     * thread that builds the adapter. Both cases act on shuoBean, which the like click sets just
     * before the request.
     */
    private Handler handler2 = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == MSG_ZAN_SUCCESS) {
                // Shows the liked state at once. getZanData then replaces it with the server's
                // is_good, names and count.
                shuoBean.setIs_good(1);

                getZanData();
            } else if (msg.what == MSG_ZAN_FAILED) {
                // Reverts to not liked, then reloads the real state and names from the server.
                shuoBean.setIs_good(0);

                getZanData();
            }
            // Runs for every message, including what-values other than the two codes above.
            notifyDataSetChanged();
        }
    };

    /**
     * This overload replaces the list and clears the per-item text state. mTextStateList is
     * created with the field itself.
     */
    public void setData(Boolean flag, Context context, PopupWindow popuwindow_gzq,
                        boolean isGZQ2, List<ShuoBean> bean_lists, Handler handler, int pinluntype,
                        String is_person) {
        // The list is stored by reference. The flush field is left as it was, because this
        // overload has no flush parameter.
        this.bean_lists = bean_lists;
        this.context = context;
        this.handler = handler;
        this.is_person = is_person;
        this.flush = flush;
        this.isGZQ = isGZQ2;
        // Expand states are keyed by row position. A new list must start with none, or a row would
        // inherit the collapsed or expanded state of whatever post used that position before.
        mTextStateList.clear();
        LogHelper.e("setData: ", "----");
        notifyDataSetChanged();
    }

    /**
     * Swaps the list only. mTextStateList is kept, so positions that already hold a measured state
     * reuse it for whatever post now sits there.
     */
    public void setData(List<ShuoBean> bean_lists) {
        this.bean_lists = bean_lists;
        notifyDataSetChanged();
    }

    private AlertDialog alertDialog;
    private Button btn_cancel;
    private Button btn_sure;

    /**
     * Inflates the two-button delete layout and routes both buttons to this adapter's onClick,
     * which tells them apart by view id. The constructor calls it once. The buttons stay attached
     * to alertDialog for the adapter's life.
     */
    private View initDialog() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.layout_delete_wl, null, false);
        btn_cancel = contentView.findViewById(R.id.btn_cancel);
        btn_sure = contentView.findViewById(R.id.btn_sure);
        btn_cancel.setOnClickListener(this);
        btn_sure.setOnClickListener(this);
        return contentView;
    }

    /**
     * Created in the constructor. onPrepared starts this player, whichever MediaPlayer reports
     * being ready.
     */
    private MediaPlayer mediaPlayer;

    public AudioManager am;

    /**
     * Comment type handed over by the comment adapter's send callback when a reply starts.
     */
    private int pinglunType;
    /**
     * The comment list of the post being replied to, captured when a reply starts. pinglunPostion
     * indexes into it, and sendToPinLunOnlyOne and changeText read the target comment's ids from
     * it.
     */
    private List<DiscussUserBean> discussUserBeans;
    /**
     * Index in bean_lists of the post the comment bar writes to. Both comment buttons and the
     * reply callback set it. It starts at 0, so changeText before any of those targets the first
     * row.
     */
    private int pinglunBeanPostion;
    /**
     * Index in discussUserBeans of the comment being replied to. It is only read while isHuiFu is
     * true.
     */
    private int pinglunPostion;

    /**
     * One popup shared by every row for the copy, favourite, like and comment menus. Its per-id
     * checks isShowing(id) and isGangDimis(id) stop a row tap from clashing with a popup that is
     * open or has just closed for the same post.
     */
    public ListViewPopWindow gzq_listViewPopWindow;

    private BottomPopWindow_Er bottomPopWindow_er;
    /**
     * Created on the first share tap and reused for every later share. onResume hides it if it
     * exists.
     */
    private FenXiangBottomView fenXiangBottomView;

    private Handler handler;
    /**
     * handler2, getZanData(), getPinLunDetail() and both delete paths read this field, so a row
     * action must set it before any of them run. The like and detail paths store the list's own
     * bean here, so changes through it also show in the row.
     */
    public ShuoBean shuoBean;
    private FlushListView flush;

    private String is_person;

    /**
     * Optional. It stays null when the shorter constructor is used, which is why every call on it
     * is guarded.
     */
    private HideBottomTab hideBottomTab;
    /**
     * The comment input bar. Only the longer constructor sets it. sendToPinLunOnlyOne,
     * refreshPinLun and the comment and reply callbacks call it unguarded, so those paths need
     * that constructor.
     */
    private EmotionMainFragment emotionMainFragment;

    /**
     * Stores the shared references, then builds the delete AlertDialog, the MediaPlayer, the
     * AudioManager and the shared popup. Every later row uses these, so they exist before the
     * first getView.
     */
    public GongZuoQuan_Adapter(Boolean flag, Context context, PopupWindow popuwindow_gzq,
                               FlushListView flush, boolean isGZQ, List<ShuoBean> bean_lists, Handler handler,
                               int pinluntype, String is_person, PullableListView gzq_listview) {
        this.bean_lists = bean_lists;
        this.context = context;
        this.handler = handler;
        this.is_person = is_person;
        this.flush = flush;
        this.isGZQ = isGZQ;
        // Built once here with the dialog style. The btn_sure case of onClick dismisses it after
        // removing shuoBean.
        alertDialog = new AlertDialog.Builder(context,R.style.dialog).create();
        // Zero padding on all four sides, so the custom delete layout fills the dialog edge to
        // edge.
        alertDialog.setView(initDialog(), 0, 0, 0, 0);

        mediaPlayer = new MediaPlayer();
        am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        gzq_listViewPopWindow = new ListViewPopWindow(context);
        // No share is in progress until a row's share button stores its position.
        fxBeanPosition = -1;
    }

    /**
     * Closes the share sheet so it is not still showing when the screen returns. A null view means
     * no share button has been tapped yet.
     */
    public void onResume() {
        if (fenXiangBottomView != null) {
            fenXiangBottomView.hideFxBottom();
        }
    }

    /**
     * * use mTextStateList set the status
     */
    private SparseIntArray mTextStateList = new SparseIntArray();

    /**
     * 底部表情的消失 显示
     */
    public GongZuoQuan_Adapter(HideBottomTab hideBottomTab, Boolean flag, Context context, PopupWindow
            popuwindow_gzq, FlushListView flush, boolean isGZQ, List<ShuoBean> bean_lists, Handler handler, int
                                       pinluntype, String is_person, PullableListView gzq_listview, EmotionMainFragment mgj_emoPannel) {
        // Runs the shared setup first, then adds the two parts only this variant supports: the
        // bottom tab toggle and the emotion input fragment.
        this(flag, context, popuwindow_gzq, flush, isGZQ, bean_lists, handler, pinluntype, is_person, gzq_listview);
        this.hideBottomTab = hideBottomTab;
        this.emotionMainFragment = mgj_emoPannel;

        // Replaces the map the field initializer created with a new empty one. Either way the
        // adapter starts with no measured rows.
        mTextStateList = new SparseIntArray();
    }

    /**
     * 为了评论以后自动消失，并且在原有的数据上加一条
     */
    public void sendToPinLunOnlyOne(String is_nm, String comment_text_init) {
        // A view is counted when more than 120 seconds (120 × 1000 ms) have passed since the
        // post's last counted view. Example: last counted at t = 0 and sent at t = 130000 ms.
        // Since 130000 > 120000, the count string goes from "7" to "8" and the time resets.
        if ((System.currentTimeMillis() - bean_lists.get(pinglunBeanPostion).getLiuLanTime()) > 120 * 1000) {
            // The count is kept as a string. A null or empty count is left alone, but the time is
            // still refreshed and the view is still reported below.
            if ((bean_lists.get(pinglunBeanPostion).getSpeak_browse_count() != null)
                    && !bean_lists.get(pinglunBeanPostion).getSpeak_browse_count().isEmpty())
                bean_lists.get(pinglunBeanPostion).setSpeak_browse_count((Integer.parseInt(bean_lists.get
                        (pinglunBeanPostion).getSpeak_browse_count()) + 1) + "");
            bean_lists.get(pinglunBeanPostion).setLiuLanTime(System.currentTimeMillis());
            // Reports the view to the server whether or not the local count could be raised.
            FenvoLixRequest.getInstance().setLiuLanZCSS(H_Util.getUserId(), bean_lists.get(pinglunBeanPostion).getId());
            // Posted rather than called directly, so the redraw runs on the host handler's thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }

        String speak_id = "";
        String comment_text = comment_text_init;
        String gu_id = CTools.getLocalUID();
        String replay_user_id = "";
        String replay_user_nick = "";
        String replay_user_avatar = "";
        String replay_user_position = "";

        String replay_comment_id = "";
        // Defaults to "0" for a comment on the post. A reply copies the flag from the comment
        // being answered.
        String is_by_nm = "0";
        // Reply mode reads the target comment from discussUserBeans at pinglunPostion, both
        // captured when the reply began, so they must still describe this row.
        if (isHuiFu) {
            speak_id = discussUserBeans.get(pinglunPostion).getSpeak_id();
            replay_user_id = discussUserBeans.get(pinglunPostion).getUser_id();
            replay_user_nick = discussUserBeans.get(pinglunPostion).getNick_name();
            replay_comment_id = discussUserBeans.get(pinglunPostion).getId();
            is_by_nm = discussUserBeans.get(pinglunPostion).getIs_nm();
            // The target's avatar and position are passed on only when that comment's is_nm is
            // "1". Otherwise they stay empty strings.
            if ("1".equals(is_by_nm)) {
                replay_user_avatar = discussUserBeans.get(pinglunPostion).getAvatar();
                replay_user_position = discussUserBeans.get(pinglunPostion).getPostion();
            }
        } else {
            // A comment on the post itself uses the post's own id as speak_id.
            speak_id = bean_lists.get(pinglunBeanPostion).getId();
        }
        // Final copy so the reply success callback below can compare against it.
        final String replay_user_id_finnal = replay_user_id;
        // Closes the input bar and restores the bottom tab before anything is sent, so the screen
        // responds without waiting for the network.
        emotionMainFragment.hide(true);
        if (hideBottomTab != null) {
            hideBottomTab.showTab();
        }
        if (isHuiFu) {
            // Drops the saved draft keyed by post id and target comment gu_id. This is the same
            // key changeText and the reply callback use to store and reload it.
            dConfig.removeCaogao(dConfig.CG_TYPE_HT,
                    bean_lists.get(pinglunBeanPostion).getId(), discussUserBeans.get
                            (pinglunPostion).getGu_id());
            emotionMainFragment.setNormalText("");
        } else {
            // A post-level draft is keyed by the post id with "0" as the second key. This matches
            // changeText and the two comment buttons.
            dConfig.removeCaogao(dConfig.CG_TYPE_HT,
                    bean_lists.get(pinglunBeanPostion).getId(), "0");
            emotionMainFragment.setNormalText("");
        }
        // Shows the new comment in the row at once. Its id is gu_id, a local id from
        // CTools.getLocalUID, so clearPinLun can find the local copy later.
        refreshPinLun(is_nm, is_by_nm, pinglunBeanPostion, speak_id, gu_id, comment_text, replay_user_id,
                replay_user_nick, replay_comment_id);
        // Keeps a JSON copy in CTools.zcssPinLun and saves the map. Until the send succeeds,
        // getPinLunDetail merges this copy into the server list so it stays visible after a
        // reload.
        savePinLun(is_nm, is_by_nm, pinglunBeanPostion, speak_id, gu_id, comment_text,
                replay_user_id, replay_user_nick, replay_comment_id, replay_user_avatar, replay_user_position);
        if (isHuiFu) {
            // 回复评论
            DataLogic.send_HuiFu(is_nm, emotionMainFragment.getNiMingBean(), is_by_nm, speak_id, replay_user_id,
                    replay_user_nick, replay_user_avatar, replay_user_position, replay_user_id, comment_text_init,
                    gu_id, new DataLogic.IntResponse() {

                        @Override
                        public void success(int success, String result) {
                            // Tells the socket to refresh two users: the author of the answered
                            // comment and the author of the post, joined with a comma.
                            MessageSorketManager.getInstance()
                                    .sendToShareMore(discussUserBeans.get(pinglunPostion)
                                            .getUser_id() + "," + bean_lists.get(
                                            pinglunBeanPostion)
                                            .getUser_id());
                            // The extra "93" push to the post's author goes out only when the
                            // sender, the post's author and the answered user are three different
                            // ids.
                            if (!(H_Util.getUserId().equals(bean_lists
                                    .get(pinglunBeanPostion).getUser_id())) && !(H_Util
                                    .getUserId().equals(replay_user_id_finnal)) && !(bean_lists
                                    .get(pinglunBeanPostion).getUser_id()
                                    .equals(replay_user_id_finnal))) {
                                ThridSocketManager.getInstance()
                                        .sendIOSPush(false, "93", H_Util.getUserId(), H_Util
                                                .getNickName(), bean_lists
                                                .get(pinglunBeanPostion).getUser_id(), "1", "");

                            }
                            // is_nm "1" sends the push under the fragment's NiMing name. Any other
                            // value uses the user's nickname. Either way the push goes to the
                            // answered user with "2".
                            if (is_nm.equals("1")) {
                                ThridSocketManager.getInstance()
                                        .sendIOSPush(false, "93", H_Util
                                                        .getUserId(),
                                                emotionMainFragment.getNiMingBean().getNiMingName(), replay_user_id_finnal, "2", "");
                            } else {
                                ThridSocketManager.getInstance()
                                        .sendIOSPush(false, "93", H_Util
                                                        .getUserId(),
                                                H_Util.getNickName(), replay_user_id_finnal, "2", "");
                            }
                            // The server now has the comment, so the local copy is removed and the
                            // smaller map is written out below.
                            clearPinLun(bean_lists.get(pinglunBeanPostion).getId(), gu_id);
                            try {
                                CTools.saveZCSSPinLun(CTools.zcsspluToJson());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // On failure only the error is logged. The local copy stays in zcssPinLun
                        // and is still shown.
                        @Override
                        public void fail(String error) {
                            LogHelper.i(error);
                        }
                    });
        } else {
            // Post-level comment path. The whole post bean is sent, together with the anonymity
            // choice taken from the fragment.
            DataLogic.send_GZQ_PingLun(is_nm, emotionMainFragment.getNiMingBean(), is_by_nm,
                    bean_lists.get(pinglunBeanPostion), comment_text_init, gu_id, new DataLogic
                            .IntResponse() {
                        @Override
                        public void success(int success, String result) {
                            try {
                                // Same cleanup as the reply path: the local copy goes once the
                                // server has accepted it. The whole body sits in one try, so a
                                // failure here also skips the push and the save.
                                clearPinLun(bean_lists.get(pinglunBeanPostion)
                                        .getId(), gu_id);
                                // Asks the socket to refresh the post's author, then sends a "92"
                                // push under a NiMing or normal name, depending on is_nm.
                                MessageSorketManager.getInstance()
                                        .sendNewM(bean_lists.get(pinglunBeanPostion)
                                                .getUser_id());
                                if (is_nm.equals("1")) {

                                    ThridSocketManager.getInstance()
                                            .sendIOSPush(false, "92",
                                                    H_Util.getUserId(),
                                                    emotionMainFragment.getNiMingBean().getNiMingName(), bean_lists
                                                            .get(pinglunBeanPostion).getUser_id(), "2", "");
                                } else {
                                    ThridSocketManager.getInstance()
                                            .sendIOSPush(false, "92",
                                                    H_Util.getUserId(), H_Util.getNickName(),
                                                    bean_lists.get(pinglunBeanPostion)
                                                            .getUser_id(), "2",
                                                    "");
                                }
                                try {
                                    CTools.saveZCSSPinLun(CTools.zcsspluToJson());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void fail(String error) {
                            LogHelper.i(error);
                        }
                    });
        }
    }

    @Override
    public int getCount() {
        // The list must be non-null by the time the ListView first asks for a count. Every
        // constructor and setData stores whatever list it is given.
        return bean_lists.size();
    }

    @Override
    public Object getItem(int position) {
        return bean_lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever rows are removed or inserted.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps getShare() "1", "2", "3" and "5" to the same numbers. Any other string, including
        // "4", gives 0, a plain post. getView uses the number both to choose a branch and as a >0
        // test for shared items.
        int itemType = 0;
        ShuoBean bean = bean_lists.get(position);
        switch (bean.getShare()) {
            case "1":
                itemType = 1;
                break;
            case "2":
                itemType = 2;
                break;
            case "3":
                itemType = 3;
                break;
            case "5":
                itemType = 5;
                break;
        }
        return itemType;
    }




    /**
     * Replaces plain URL spans in post text so a tap runs this adapter's logic. A "tel:" link
     * opens the call-or-copy menu after a login check. Any other link opens MessageWebActivity
     * with the full URL under "url".
     */
    private class MyURLSpan extends ClickableSpan {

        private String url;

        public MyURLSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            if (!H_Util.isLogin())
                noLogin();
            else {
                if (url.startsWith("tel:")) {
                    // Set before the menu opens, so the title's click listener skips the detail
                    // screen while the menu is up. showPopWindow's dismiss listener clears it.
                    clickNumber = true;
                    // Strips the four-character "tel:" prefix and keeps everything after it as the
                    // number handed to the menu.
                    String phoneURL = this.url.substring("tel:".length());
                    showPopWindow(phoneURL);

                } else {
                    Intent intent = new Intent(context, MessageWebActivity.class);
                    intent.putExtra("url", url);
                    context.startActivity(intent);
                }

            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Removes the underline only. The colour is left to whatever the text paint already
            // has.
            ds.setUnderlineText(false);// 去除超链接的下划线
        }


    }

    /**
     * Fills one row in fixed stages. It sets owner and like state, then the header, then the title
     * with its expand state. Next comes the media or shared-item block chosen by contentType, then
     * comments, likes, sharers, counts, listeners and the address. All types share one layout and
     * rows are recycled, so each stage must set every view it touches in every branch, or a row
     * shows leftovers from the post it held before.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Decides which branch fills the media area further down. 0 is a plain post, and 1, 2, 3
        // and 5 are shared items.
        int contentType = getItemViewType(position);
        final ShuoBean currentShuoBean = bean_lists.get(position);
        final ViewHolder viewHolder;
        // A new row is inflated and bound once. A recycled row reuses the holder stored in its
        // tag, including the grid adapter created for the first post that row ever showed.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.gongzuoquan_item_all, null, false);
            viewHolder.setHolderInfo(convertView, contentType, position);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //自己的才有
        if (currentShuoBean.getUser_id().equals(H_Util.getUserId())) {
            viewHolder.rl_shanchu.setVisibility(View.VISIBLE);
            switch (currentShuoBean.isIs_anoymous()) {
                default:
                    break;
            }
        } else {
            viewHolder.rl_shanchu.setVisibility(View.GONE);
        }

        //是否点赞
        if (currentShuoBean.getIs_good() == 1) {
            viewHolder.gzq_zan.setBackgroundResource(R.drawable.bc_zan_sp);
        } else {
            viewHolder.gzq_zan.setBackgroundResource(R.drawable.bc_zan_s);
        }

        viewHolder.tv_gongsi.setText(currentShuoBean.getCompany());
        viewHolder.tv_zhiwei.setText(currentShuoBean.getPisition());


        // An empty avatar string shows the bundled default picture instead of starting an image
        // load.
        if (currentShuoBean.getAvatar().isEmpty()) {
            viewHolder.iv_touxiang.setImageResource(R.drawable.bc_morentouxiang);
        } else {
            ImageUtil.showAvataImage(currentShuoBean.getAvatar(), viewHolder.iv_touxiang);

        }



        viewHolder.tv_username.setText(currentShuoBean.getNick_name());

        // Turned on for every row here, because the deleted-share branches below hide it and the
        // row may be recycled.
        viewHolder.rl_dddd.setVisibility(View.VISIBLE);
        String txt_content = currentShuoBean.getSpeak_content();
        //处理电话号码
        Pattern pattern = Pattern.compile("\\s?\\d{3,} \\d{4,} \\d{4,}\\s?");
        Matcher matcher = pattern.matcher(txt_content);
        while (matcher.find()) {
            // Each match loses all its spaces in place, including the optional outer ones. "Ring
            // 138 1234 5678 now" matches " 138 1234 5678 " and becomes "Ring13812345678now". The
            // matcher scans the original text while replacements build the new string.
            txt_content = txt_content.replace(matcher.group(), matcher.group().replaceAll(" ", ""));
        }

        // Final copy used by the copy and favourite menus below, so they copy the text with spaces
        // already removed from numbers.
        final String content = txt_content;

        // A blank text hides the title and its toggle. tv_title_0 then shows only
        // getSpeak_comment_state().
        if (content == null || content.trim().isEmpty()) {
            viewHolder.tv_title.setVisibility(View.GONE);
            viewHolder.tv_title_1.setVisibility(View.GONE);
            viewHolder.tv_title_0.setText(String.format("%s", currentShuoBean.getSpeak_comment_state()));
        } else {
            //只有title
            if (content.equals("分享")) {
                viewHolder.tv_title_1.setVisibility(View.GONE);

                if (contentType > 0) {
                    viewHolder.tv_title.setVisibility(View.GONE);
                    viewHolder.tv_title_0.setText(
                            String.format("%s/分享", currentShuoBean.getSpeak_comment_state()));
                } else {
                    viewHolder.tv_title_0.setText(String.format("%s", currentShuoBean.getSpeak_comment_state()));
                    viewHolder.tv_title.setVisibility(View.VISIBLE);
                    SpannableString ss_title = Emoparser.getInstance(context).emoCharsequence(content, 0.51f);

                    viewHolder.tv_title.setTextSize(15);
                    viewHolder.tv_title.setMaxLines(8);
                    viewHolder.tv_title.setText(ss_title);

                    viewHolder.tv_title.invalidate();



                }

            } else {
                viewHolder.tv_title_0.setText(String.format("%s", currentShuoBean.getSpeak_comment_state()));
                viewHolder.tv_title.setVisibility(View.VISIBLE);
                SpannableString ss_title = Emoparser.getInstance(context).emoCharsequence(content, 0.51f);

                viewHolder.tv_title.setTextSize(15);
                viewHolder.tv_title.invalidate();


                // The toggle area is re-enabled on every bind of a non-empty text.
                viewHolder.rl_titile_1.setEnabled(true);

                // 获取当前TextView状态值
                int state = mTextStateList.get(position, -1);
                // 初次加载，需要检测
                if (state == -1) {
                    // States kept per position: -1 (not stored) means not measured, 1 fits without
                    // a toggle, 2 is collapsed with "全文", 3 is fully expanded with "收起". The line
                    // count is only known after layout, so for -1 a one-shot pre-draw listener
                    // measures and stores 1 or 2.
                    final ViewHolder finalViewHolder = viewHolder;
                    viewHolder.tv_title.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // The listener removes itself first, so the check runs on a single
                            // pre-draw rather than every frame.
                            finalViewHolder.tv_title.getViewTreeObserver().removeOnPreDrawListener(this);
                            // 这里之所以使用7，是因为预留1行作为摆放“全文”字样
                            if (finalViewHolder.tv_title.getLineCount() > 8) {
                                // When the title lays out to more than 8 lines, getRelayMaxLines
                                // is asked for a limit based on 7 lines, which leaves room for the
                                // toggle. If that limit equals the line count, nothing is hidden
                                // and the state is 1. Otherwise the toggle shows "全文" and the
                                // state is 2.
                                int lineEndIndex = TextViewUtils.getRelayMaxLines(finalViewHolder.tv_title, 7);
                                finalViewHolder.tv_title.setMaxLines(lineEndIndex);
                                if (lineEndIndex == finalViewHolder.tv_title.getLineCount()) {
                                    finalViewHolder.tv_title_1.setVisibility(View.GONE);
                                    mTextStateList.put(position, 1);
                                } else {
                                    finalViewHolder.tv_title_1.setVisibility(View.VISIBLE);
                                    finalViewHolder.tv_title_1.setText("全文");
                                    // The tag mirrors the state for code that reads it from the
                                    // view.
                                    finalViewHolder.tv_title.setTag(2);
                                    mTextStateList.put(position, 2);
                                }
                            } else {
                                // 8 lines or fewer need no toggle, so the state is recorded as 1
                                // and this position is not measured again.
                                finalViewHolder.tv_title_1.setVisibility(View.GONE);
                                mTextStateList.put(position, 1);
                            }
                            // Returning true lets the current frame draw with the new max-lines
                            // setting.
                            return true;
                        }
                    });
                    // Max lines and text are set after the listener is attached, so the listener
                    // measures this new text on the next pre-draw.
                    viewHolder.tv_title.setMaxLines(8);
                    viewHolder.tv_title.setText(ss_title);

                } else {
                    // A stored state is reapplied without re-measuring, except state 2. State 2
                    // re-runs the same 7-line measurement on the next pre-draw so the toggle
                    // matches the recycled view.
                    switch (state) {
                        case 1:
                            viewHolder.tv_title_1.setVisibility(View.GONE);
                            break;
                        case 2: {
                            final ViewHolder finalViewHolder1 = viewHolder;
                            // Unlike the first measurement, this listener changes only the view,
                            // not mTextStateList, so the stored state stays 2.
                            viewHolder.tv_title.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    finalViewHolder1.tv_title.getViewTreeObserver().removeOnPreDrawListener(this);
                                    // 这里之所以使用7，是因为预留1行作为摆放“全文”字样
                                    if (finalViewHolder1.tv_title.getLineCount() > 8) {
                                        int lineEndIndex = TextViewUtils.getRelayMaxLines(finalViewHolder1.tv_title, 7);
                                        finalViewHolder1.tv_title.setMaxLines(lineEndIndex);
                                        if (lineEndIndex == finalViewHolder1.tv_title.getLineCount()) {
                                            finalViewHolder1.tv_title_1.setVisibility(View.GONE);
                                        } else {
                                            finalViewHolder1.tv_title_1.setVisibility(View.VISIBLE);
                                            finalViewHolder1.tv_title_1.setText("全文");
                                        }
                                    }

                                    return true;
                                }
                            });
                            break;
                        }
                        // State 3 shows every line and offers "收起" to collapse again.
                        case 3:
                            viewHolder.tv_title.setMaxLines(Integer.MAX_VALUE);
                            viewHolder.tv_title_1.setVisibility(View.VISIBLE);
                            viewHolder.tv_title_1.setText("收起");
                            break;
                    }
                    // The text is set after the state is applied, so the max-lines value chosen
                    // above covers it.
                    viewHolder.tv_title.setText(ss_title);
                }

                final ViewHolder finalViewHolder = viewHolder;
                // The listener reads the state when clicked, not when bound, so it follows changes
                // made after this bind. It needs login to expand but not to collapse.
                viewHolder.tv_title_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int mState = mTextStateList.get(position, -1);
                        // State 2 expands. The title shows all lines, the toggle switches to "收起",
                        // and state 3 is stored.
                        if (mState == 2) {
                            //阅读全文
                            if (!H_Util.isLogin()) {
                                noLogin();
                            } else {
                                finalViewHolder.tv_title.setMaxLines(Integer.MAX_VALUE);
                                finalViewHolder.tv_title_1.setText("收起");
                                // Stored as 3 so a later bind of this position opens expanded.
                                mTextStateList.put(position, 3);


                                ShuoBean tempCurrentShuoBean = bean_lists.get(position);
                                if (!H_Util.getUserId().equals(tempCurrentShuoBean.getUser_id())
                                        || (H_Util.getUserId().equals(tempCurrentShuoBean.getUser_id()))) {
                                    // Expanding counts as a view at most once per 120 seconds per
                                    // post. The count string is parsed and raised, for example
                                    // "41" becomes "42", the time is stamped, and the server is
                                    // told.
                                    if (System.currentTimeMillis() - tempCurrentShuoBean.getLiuLanTime() > 120 * 1000) {
                                        if (tempCurrentShuoBean.getSpeak_browse_count() != null) {
                                            if (tempCurrentShuoBean.getSpeak_browse_count() != null)
                                                tempCurrentShuoBean.setSpeak_browse_count("" + (Integer.parseInt(tempCurrentShuoBean.getSpeak_browse_count()) + 1));
                                        }
                                        tempCurrentShuoBean.setLiuLanTime(System.currentTimeMillis());
                                        FenvoLixRequest.getInstance().setLiuLanZCSS(H_Util.getUserId(), tempCurrentShuoBean.getId());
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                notifyDataSetChanged();

                                            }
                                        });
                                    }
                                }
                            }
                        } else if (mState == 3) {
                            // Collapsing first adds a MyURLSpan over each plain URL span's range,
                            // then sets the text again, so links keep this adapter's tel and web
                            // handling.
                            CharSequence text = finalViewHolder.tv_title.getText();
                            if (text instanceof Spannable) {
                                final Spannable sp = (Spannable) text;
                                int end = text.length();
                                URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                                SpannableStringBuilder style = new SpannableStringBuilder(text);

                                for (URLSpan urlSpan : urls) {
                                    MyURLSpan myURLSpan = new MyURLSpan(urlSpan.getURL());
                                    style.setSpan(myURLSpan, sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                }
                                finalViewHolder.tv_title.setText(style);

                            }
                            //收缩文字
                            int lineEndIndex = TextViewUtils.getRelayMaxLines(finalViewHolder.tv_title, 7);
                            // Uses the same 7-line limit as the first measurement. If the limit
                            // equals the line count the text fits, so the toggle hides and the
                            // state drops to 1. Otherwise the toggle shows "全文" and the state
                            // returns to 2.
                            finalViewHolder.tv_title.setMaxLines(lineEndIndex);
                            if (lineEndIndex == finalViewHolder.tv_title.getLineCount()) {
                                finalViewHolder.tv_title_1.setVisibility(View.GONE);
                                mTextStateList.put(position, 1);
                                finalViewHolder.tv_title.setTag(1);
                            } else {
                                finalViewHolder.tv_title_1.setVisibility(View.VISIBLE);
                                finalViewHolder.tv_title_1.setText("全文");
                                finalViewHolder.tv_title.setTag(2);
                                mTextStateList.put(position, 2);
                            }
                        }
                    }
                });
            }
        }


        // Runs for every row. Each URL span in the title gets a MyURLSpan over the same range, so
        // tel: and web links reach this adapter's handlers.
        CharSequence text = viewHolder.tv_title.getText();
        if (text instanceof Spannable) {
            final Spannable sp = (Spannable) text;
            int end = text.length();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);

            for (URLSpan urlSpan : urls) {
                MyURLSpan myURLSpan = new MyURLSpan(urlSpan.getURL());
                style.setSpan(myURLSpan, sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            viewHolder.tv_title.setText(style);
            // The click listener is cleared whenever the text is spannable. The uploaded branches
            // below attach a new one.
            viewHolder.tv_title.setOnClickListener(null);
        }

        //是否属于发到服务器
        boolean isUploaded;
        if (currentShuoBean.getPhotoAddesss_big() != null && currentShuoBean.getPhotoAddesss_big().size() > 0
                && currentShuoBean.getPhotoAddesss_big().get(0) != null) {
            if (currentShuoBean.getPhotoAddesss_big().get(0).startsWith("http://")) {
                isUploaded = true;
            } else {
                isUploaded = false;
            }
        } else {
            if (currentShuoBean.getId().contains("-")) {
                isUploaded = false;
            } else {
                isUploaded = true;
            }
        }

        /**选择按钮*/
        if (isUploaded) {
            viewHolder.img_delete.setBackgroundResource(R.drawable.adapter_select_delete);
            viewHolder.iv_zan.setBackgroundResource(R.drawable.adapter_select_pinglun);
        } else {
            viewHolder.img_delete.setBackgroundResource(R.drawable.bc_zhichangshuoshuo_no);
            viewHolder.iv_zan.setBackgroundResource(R.drawable.bc_zhichangshuoshuo_not);

        }

        if (isUploaded) {
            if (content == null || !content.isEmpty()) {

                viewHolder.tv_title.setBackgroundResource(R.drawable.adapter_select);
                // A title tap opens the detail screen for result with request code 10085, passing
                // the bean under "bean". It is skipped while the phone menu is open.
                viewHolder.tv_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        if (!H_Util.isLogin())
                            noLogin();
                        else {
                            if (!clickNumber) {

                                ShuoBean tempCurrentShuoBean = bean_lists.get(position);

                                shuoBean = tempCurrentShuoBean;

                                Intent intent = new Intent(context, GongZuoQuanDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("bean", tempCurrentShuoBean);
                                intent.putExtras(bundle);
                                ((Activity) context).startActivityForResult(intent, 10085);
                            }
                        }
                    }
                });
                // On a move, the parent is allowed to intercept again, so a drag that starts on
                // the title can still scroll the list. Returning true consumes only move events.
                viewHolder.tv_title.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        ViewGroup parent_view = (ViewGroup) v.getParent();
                        boolean result = false;
                        if (event.getAction() == MotionEvent.ACTION_MOVE) {
                            parent_view.requestDisallowInterceptTouchEvent(false);
                            result = true;
                        }
                        return result;
                    }
                });
                // A long press highlights the title and offers copy and favourite. The dismiss
                // listener restores the selectable background.
                viewHolder.tv_title.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        v.setBackgroundResource(R.color.adapter_selector);
                        // The x offset centres the popup: (title width through px2dip −
                        // getSelSanfWidth()) / 2. For example, 300 and 120 give 90.
                        gzq_listViewPopWindow.showErPop(v,
                                (DimensionHelper.px2dip(v.getWidth()) - gzq_listViewPopWindow.getSelSanfWidth()) / 2,
                                DimensionHelper.px2dip(v.getHeight()),
                                "复制",
                                "收藏",
                                new ListViewPopWindow.PopClick2() {
                                    @Override
                                    public void firstClick() {
                                        LogHelper.i("复制");
                                        // Copies content, the text after phone-number spaces were
                                        // removed, not the raw post text.
                                        ClipBoardHelper.copy(content);
                                    }

                                    @Override
                                    public void secondClick() {
                                        if (!H_Util.isLogin())
                                            noLogin();
                                        else {
                                            LogHelper.i("收藏");
                                            // The favourite carries the poster id, the processed
                                            // text and the post's getNiming() value.
                                            H_Util.gotoShouCang(context,
                                                    H_FX_SC_Util.getGZQSC_WZ(bean_lists.get(position).getUser_id(), content, bean_lists.get(position).getNiming(), ""));
                                        }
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
            } else {

                // Reached only for an empty string. The title still opens the detail screen, but
                // it has no long-press menu and a white background.
                viewHolder.tv_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        if (!H_Util.isLogin())
                            noLogin();
                        else {
                            if (!clickNumber) {
                                ShuoBean tempCurrentShuoBean = bean_lists.get(position);
                                shuoBean = tempCurrentShuoBean;


                                Intent intent = new Intent(context, GongZuoQuanDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("bean", tempCurrentShuoBean);
                                intent.putExtras(bundle);
                                ((Activity) context).startActivityForResult(intent, 10085);
                            }

                        }
                    }
                });
                viewHolder.tv_title.setOnLongClickListener(null);
                viewHolder.tv_title.setBackgroundResource(R.color.white);
            }
        } else {
            // A post that is not uploaded gets a copy-only menu and no click-through to the detail
            // screen.
            viewHolder.tv_title.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    v.setBackgroundResource(R.color.adapter_selector);
                    gzq_listViewPopWindow.showYiPop(v,
                            (DimensionHelper.px2dip(v.getWidth()) - gzq_listViewPopWindow.getSelSanfWidth()) / 2,
                            DimensionHelper.px2dip(v.getHeight()), "复制", new ListViewPopWindow.PopClick1() {
                                @Override
                                public void firstClick() {
                                    LogHelper.i("复制");
                                    ClipBoardHelper.copy(content);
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




        // The five job-photo views start hidden for every row. Only the job-share branch further
        // down turns some back on, so a recycled row does not keep old photos.
        viewHolder.iv_si_yi.setVisibility(View.GONE);
        viewHolder.iv_si_er.setVisibility(View.GONE);
        viewHolder.iv_si_san.setVisibility(View.GONE);
        viewHolder.iv_si_si.setVisibility(View.GONE);
        viewHolder.iv_wu.setVisibility(View.GONE);
        if (contentType == 0) {
            viewHolder.rl_type_normal.setVisibility(View.VISIBLE);
            viewHolder.rl_type_normal_fenxiang.setVisibility(View.GONE);

            //视频
            if (currentShuoBean.getVideocount() > 0) {
                viewHolder.rel_play.setVisibility(View.VISIBLE);
                viewHolder.mgv_tupian.setVisibility(View.GONE);
                viewHolder.iv_tupian_shu.setVisibility(View.GONE);
                viewHolder.iv_tupian_heng.setVisibility(View.GONE);
                // This is a static field, so after a pass over the list it holds the value set by
                // whichever row was bound last.
                Contentbean.videocount = 1;
                // For a post with a video, the big address list must hold at least one entry.
                final String videourl = currentShuoBean.getPhotoAddesss_big().get(0);
                int Width = 0;
                int Height = 0;
                String duration = "0";

                // For a remote video, size and duration come from GetUrlInfoUtils reading the URL.
                // The thumbnail is the first small address loaded through Glide with the full disk
                // cache.
                if (videourl.startsWith("http://")) {
                    Height = GetUrlInfoUtils.getUrlHeight(currentShuoBean.getPhotoAddesss_big().get(0));
                    Width = GetUrlInfoUtils.getUrlWidth(currentShuoBean.getPhotoAddesss_big().get(0));

                    Glide.with(context).load(currentShuoBean.getPhotoAddesss().get(0)).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.no_img_banner)
                            .into(viewHolder.video_image);
                    duration = GetUrlInfoUtils.getUrlDuration(currentShuoBean.getPhotoAddesss_big().get(0));

                    viewHolder.video_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (!H_Util.isLogin())
                                noLogin();
                            else {
                                Intent intent = new Intent(context, PlayAnMovieActivity.class);
                                ShuoBean tempCurrentShuoBean = bean_lists.get(position);
                                // The player gets the first small address as its preview path, or
                                // "" when that list is null. Size is read again from the URL at
                                // click time.
                                intent.putExtra("imagePath", tempCurrentShuoBean.getPhotoAddesss() == null ? "" : tempCurrentShuoBean.getPhotoAddesss().get(0));
                                intent.putExtra("bean", tempCurrentShuoBean);
                                intent.putExtra("videoUrl", videourl);
                                intent.putExtra("videoWidth", GetUrlInfoUtils.getUrlWidth(tempCurrentShuoBean.getPhotoAddesss_big().get(0)));
                                intent.putExtra("videoHeight", GetUrlInfoUtils.getUrlHeight(tempCurrentShuoBean.getPhotoAddesss_big().get(0)));
                                context.startActivity(intent);
                            }
                        }
                    });
                } else {
                    // For a local video, size, duration and rotation come from the file's own
                    // metadata.
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    try {
                        mediaMetadataRetriever.setDataSource(videourl);
                        Width = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                        Height = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                        duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        // The duration arrives in milliseconds and becomes whole seconds by
                        // integer division. For example, "95400" becomes "95".
                        duration = "" + Integer.parseInt(duration) / 1000;
                        int index = videourl.lastIndexOf("/");
                        int lastIndex = videourl.lastIndexOf(".");
                        // Looks for a saved first frame named after the file: ".../clip_01.mp4"
                        // maps to dirVideoFirstImagePath + "clip_01.jpg". If that file is missing,
                        // the frame at 1 microsecond is decoded from the video.
                        String imagePaht = FileUtil.dirVideoFirstImagePath + videourl.substring(index + 1, lastIndex) + ".jpg";

                        if (FileUtil.isFileExist(imagePaht)) {
                            Glide.with(context).load(imagePaht).placeholder(R.drawable.no_img_banner)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.video_image);
                        } else {
                            viewHolder.video_image.setImageBitmap(mediaMetadataRetriever.getFrameAtTime(1));

                        }
                        String rotation = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                        // With a 90 or 270 degree rotation the stored width and height are
                        // swapped, so the layout uses the size as displayed. A missing rotation
                        // is treated as 0.
                        switch (rotation == null ? "0" : rotation) {
                            case "270":
                            case "90":
                                int a = Width;
                                Width = Height;
                                Height = a;
                                break;
                            case "0":
                            case "180":
                                break;
                        }
                        final int finalWidth = Width;
                        final int finalHeight = Height;
                        // A local video click passes the measured, rotation-adjusted size and no
                        // preview path to the player.
                        viewHolder.video_image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!H_Util.isLogin())
                                    noLogin();
                                else {
                                    Intent intent = new Intent(context, PlayAnMovieActivity.class);
                                    intent.putExtra("imagePath", "");
                                    intent.putExtra("videoUrl", videourl);
                                    intent.putExtra("videoWidth", finalWidth);
                                    intent.putExtra("videoHeight", finalHeight);
                                    context.startActivity(intent);
                                }
                            }
                        });
                    } catch (Exception e) {
                        // Any failure leaves Width and Height at 0 and duration at "0". The layout
                        // below then gets width 255 dp and height 0, because 0 × (pixels / 0.0) is
                        // NaN and NaN casts to 0.
                        e.printStackTrace();
                    } finally {
                        // release() declares IOException on newer SDK levels, so it needs its own
                        // catch inside the finally.
                        try {
                            mediaMetadataRetriever.release();
                        } catch (java.io.IOException e) {
                            e.printStackTrace();
                        }
                    }

                }
                // A duration from a URL may carry a decimal part. Everything from the last "." on
                // is cut, so "12.6" becomes "12".
                if (duration.contains(".")) {
                    duration = duration.substring(0, duration.lastIndexOf("."));
                }
                // Formats seconds as mm:ss with leading zeros. 7 gives "00:07", 42 gives "00:42",
                // 125 gives "02:05" (m 2, s 5), and 754 gives "12:34".
                int time = Integer.parseInt(duration);
                if (time < 10) {
                    duration = "00:0" + duration;
                } else if (time < 60) {
                    duration = "00:" + duration;
                } else {
                    int s = time % 60;
                    int m = time / 60;
                    if (m < 10 && s < 10) {
                        duration = "0" + m + ":" + "0" + s;
                    } else if (m < 10 && s >= 10) {
                        duration = "0" + m + ":" + s;
                    } else if (m >= 10 && s < 10) {
                        duration = m + ":" + "0" + s;
                    } else {
                        duration = m + ":" + s;
                    }
                }
                viewHolder.video_time.setText(duration);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.video_image.getLayoutParams();
                // The longer side is fixed at 255 dp and the other scaled to keep the aspect
                // ratio. With 255 dp = 765 px, a 1080×1920 video gets height 765 and width 1080 ×
                // 765 / 1920 = 430. Equal sides take the else branch and come out square.
                if (Height > Width) {
                    lp.height = DimensionHelper.dip2px(255);
                    lp.width = (int) (Width * ((double) DimensionHelper.dip2px(255) / Height));
                } else {
                    lp.width = DimensionHelper.dip2px(255);
                    lp.height = (int) (Height * ((double) DimensionHelper.dip2px(255) / Width));

                }
                viewHolder.video_image.setLayoutParams(lp);
                viewHolder.video_image.setVisibility(View.VISIBLE);
                viewHolder.play_video_icon.setVisibility(View.VISIBLE);
                viewHolder.video_time.setVisibility(View.VISIBLE);

                // Only uploaded videos get a long-press favourite menu. Returning false leaves the
                // press unconsumed for other handlers.
                if (isUploaded) {
                    viewHolder.video_image.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            gzq_listViewPopWindow.showYiPop(v,
                                    (DimensionHelper.px2dip(v.getWidth()) - gzq_listViewPopWindow.getSelErfWidth()) / 2,
                                    DimensionHelper.px2dip(v.getHeight()), "收藏", new ListViewPopWindow.PopClick1() {
                                        @Override
                                        public void firstClick() {
                                            if (!H_Util.isLogin())
                                                noLogin();
                                            else {

                                                ShuoBean tempCurrentShuoBean = bean_lists.get(position);
                                                H_Util.gotoShouCang(context,
                                                        H_FX_SC_Util.getGZQSC_SP(tempCurrentShuoBean.getUser_id(), tempCurrentShuoBean.getPhotoAddesss_big().get(0), videourl, tempCurrentShuoBean.getNiming(), ""));
                                            }
                                        }
                                    });
                            return false;
                        }
                    });
                }

            } else {
                // With no video, the play area is hidden and the picture layouts below decide what
                // shows.
                viewHolder.rel_play.setVisibility(View.GONE);
                Contentbean.videocount = 0;
                if (currentShuoBean.getPhotoAddesss() != null) {
                    int mSize = currentShuoBean.getPhotoAddesss().size();
                    // Since isShowNew is true, pictures are laid out by the else branch further
                    // down. It has a one-picture case and a grid case.
                    boolean isShowNew = true;

                    //圖片
                    if (!isShowNew) {
                        viewHolder.iv_tupian_heng.setVisibility(View.GONE);
                        viewHolder.iv_tupian_shu.setVisibility(View.GONE);
                        if (mSize > 0) {
                            viewHolder.mgv_tupian.setVisibility(View.VISIBLE);


                            if (mSize == 4) {
                                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                                        DimensionHelper.dip2px(173), ViewGroup.LayoutParams.WRAP_CONTENT);
                                p.setMargins(0, DimensionHelper.dip2px(8), 0, 0);
                                viewHolder.mgv_tupian.setLayoutParams(p);
                                viewHolder.mgv_tupian.setNumColumns(2);
                                viewHolder.mgv_tupian.setHorizontalSpacing(DimensionHelper.dip2px(3));
                                viewHolder.mgv_tupian.setVerticalSpacing(DimensionHelper.dip2px(3));
                            } else {
                                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                                        DimensionHelper.dip2px(261), ViewGroup.LayoutParams.WRAP_CONTENT);
                                p.setMargins(0, DimensionHelper.dip2px(8), 0, 0);
                                viewHolder.mgv_tupian.setLayoutParams(p);
                                viewHolder.mgv_tupian.setNumColumns(3);
                                viewHolder.mgv_tupian.setHorizontalSpacing(DimensionHelper.dip2px(3));
                                viewHolder.mgv_tupian.setVerticalSpacing(DimensionHelper.dip2px(3));

                                if (mSize == 5 || mSize == 8 || mSize == 2) {
                                    currentShuoBean.getPhotoAddesss().add(null);
                                } else if (mSize == 7 || mSize == 1) {
                                    currentShuoBean.getPhotoAddesss().add(null);
                                    currentShuoBean.getPhotoAddesss().add(null);
                                }
                            }

                            if (viewHolder.mgv_tupian_adpater != null) {
                                viewHolder.mgv_tupian_adpater.setData(currentShuoBean.getPhotoAddesss());
                            } else {
                                viewHolder.mgv_tupian.setAdapter(new ImageAdapter(context, currentShuoBean.getPhotoAddesss()));
                            }
                            final boolean finalIsUploaded = isUploaded;
                            viewHolder.mgv_tupian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, final int pos, long id) {
                                    if (!H_Util.isLogin())
                                        noLogin();
                                    else {

                                        final ShuoBean tempCurrentShuoBean = bean_lists.get(position);
                                        if (tempCurrentShuoBean.getPhotoAddesss().get(pos) != null) {
                                            if (tempCurrentShuoBean.getIsShow().equals("True")) {
                                                if (!H_Util.getUserId().equals(tempCurrentShuoBean.getUser_id())
                                                        || (H_Util.getUserId().equals(tempCurrentShuoBean.getUser_id()))
                                                        && tempCurrentShuoBean.getIs_nm().equals("1")) {
                                                    if (System.currentTimeMillis() - tempCurrentShuoBean.getLiuLanTime() > 120 * 1000) {
                                                        if (tempCurrentShuoBean.getSpeak_browse_count() != null && !tempCurrentShuoBean.getSpeak_browse_count().isEmpty()) {
                                                            tempCurrentShuoBean.setSpeak_browse_count("" + (Integer.parseInt(tempCurrentShuoBean.getSpeak_browse_count()) + 1));
                                                        }
                                                        tempCurrentShuoBean.setLiuLanTime(System.currentTimeMillis());
                                                        FenvoLixRequest.getInstance().setLiuLanZCSS(H_Util.getUserId(), tempCurrentShuoBean.getId());
                                                        handler.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                notifyDataSetChanged();
                                                            }
                                                        });
                                                    }
                                                }

                                                imageBrower(pos, tempCurrentShuoBean.getPhotoAddesss_big(), tempCurrentShuoBean.getId());

                                            } else {
                                                if (!H_Util.getUserId().equals(tempCurrentShuoBean.getUser_id())
                                                        || (H_Util.getUserId().equals(tempCurrentShuoBean.getUser_id()))
                                                        && tempCurrentShuoBean.getIs_nm().equals("1")) {
                                                    if (System.currentTimeMillis() - tempCurrentShuoBean.getLiuLanTime() > 120 * 1000) {
                                                        if (tempCurrentShuoBean.getSpeak_browse_count() != null && !tempCurrentShuoBean.getSpeak_browse_count().isEmpty()) {
                                                            tempCurrentShuoBean.setSpeak_browse_count("" + (Integer.parseInt(tempCurrentShuoBean.getSpeak_browse_count()) + 1));
                                                        }
                                                        tempCurrentShuoBean.setLiuLanTime(System.currentTimeMillis());
                                                        FenvoLixRequest.getInstance().setLiuLanZCSS(H_Util.getUserId(), tempCurrentShuoBean.getId());
                                                        handler.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                notifyDataSetChanged();
                                                            }
                                                        });
                                                    }
                                                }
                                                imageBrower(pos, tempCurrentShuoBean.getPhotoAddesss_big(), tempCurrentShuoBean.getLocalID());

                                            }
                                        } else {
                                            if (finalIsUploaded) {
                                                shuoBean = tempCurrentShuoBean;
                                                Intent intent = new Intent(context, GongZuoQuanDetailActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("bean", tempCurrentShuoBean);
                                                intent.putExtras(bundle);
                                                ((Activity) context).startActivityForResult(intent, 10085);
                                            }

                                        }
                                    }
                                }
                            });

                            if (currentShuoBean.getIsShow().equals("True")) {
                                viewHolder.mgv_tupian.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                                    @Override
                                    public boolean onItemLongClick(AdapterView<?> parent, final View view, int pstion, long id) {
                                        ShuoBean tempCurrentShuoBean = bean_lists.get(position);
                                        if (tempCurrentShuoBean.getPhotoAddesss().get(pstion) != null && finalIsUploaded) {
                                            gzq_listViewPopWindow.showYiPop(view,
                                                    (DimensionHelper.px2dip(view.getWidth()) - gzq_listViewPopWindow.getSelErfWidth()) / 2,
                                                    DimensionHelper.px2dip(view.getHeight()), "收藏", new ListViewPopWindow.PopClick1() {
                                                        @Override
                                                        public void firstClick() {
                                                            if (!H_Util.isLogin())
                                                                noLogin();
                                                            else {
                                                                LogHelper.i("收藏");
                                                                H_Util.gotoShouCang(context,
                                                                        H_FX_SC_Util.getGZQSC_TP(tempCurrentShuoBean.getUser_id(), tempCurrentShuoBean.getPhotoAddesss().get(pstion), tempCurrentShuoBean.getNiming()));
                                                            }
                                                        }
                                                    });
                                        }
                                        return true;
                                    }
                                });

                            }

                        } else {
                            viewHolder.mgv_tupian.setVisibility(View.GONE);
                            viewHolder.iv_tupian_heng.setVisibility(View.GONE);
                            viewHolder.iv_tupian_shu.setVisibility(View.GONE);
                        }

                    } else {

                        // A single picture is shown in one of two views. The tall view keeps a 255
                        // dp height and the wide view a 255 dp width, chosen by isShuTu.
                        if (mSize == 1) {//单张
                            viewHolder.mgv_tupian.setVisibility(View.GONE);
                            // Sizing reads the first big address. The picture actually shown may
                            // switch to a thumbnail address in the branches below.
                            String url = currentShuoBean.getPhotoAddesss_big().get(0);
                            String imageUrl = url;
                            ViewGroup.LayoutParams ps_shu = viewHolder.iv_tupian_shu.getLayoutParams();
                            ViewGroup.LayoutParams ps_heng = viewHolder.iv_tupian_heng.getLayoutParams();

                            //初始化图片长宽
                            ps_shu.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            // These are the defaults before any size is known. The tall view gets
                            // 255 dp height with wrap width, and the wide view 255 dp width with
                            // wrap height. Both edit the views' existing params objects.
                            ps_shu.height = DimensionHelper.dip2px(255);
                            ps_heng.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            ps_heng.width = DimensionHelper.dip2px(255);

                            int onImageWidth = 0, oneImageHeight = 0;
                            // CTools picks tall or wide from the URL. Stored dimensions can
                            // override that to wide a few lines below.
                            boolean isShuTu = CTools.isShuTu(url);
                            // For remote or "/upload/" paths, stored sizes are used only when the
                            // big URL ends with the first small address and the stored width is
                            // above 0. Otherwise the picture shown becomes the getThumbImage_1s
                            // address, and the size comes from the file-name rule.
                            if (url.startsWith("http://") || url.contains("/upload/")) {
                                if (url.endsWith(currentShuoBean.getPhotoAddesss().get(0))) {
                                    int ww = currentShuoBean.getOneImageWidth();
                                    int hh = currentShuoBean.getOneImageHeight();
                                    // A stored width larger than the height forces the wide view
                                    // even if the URL suggested tall.
                                    if (ww > hh) {
                                        isShuTu = false;
                                    }
                                    if (ww > 0) {
                                        onImageWidth = ww;
                                        oneImageHeight = hh;
                                    } else {
                                        imageUrl = CTools.getThumbImage_1s(url);
                                    }

                                } else {
                                    imageUrl = CTools.getThumbImage_1s(url);
                                }
                            } else {
                                // For a local path, the stored dimensions are taken as they are,
                                // with no thumbnail swap.
                                onImageWidth = currentShuoBean.getOneImageWidth();
                                oneImageHeight = currentShuoBean.getOneImageHeight();
                            }
                            //通过本地的
                            if (oneImageHeight > 0 && onImageWidth > 0) {
                                // Known sizes are applied in raw pixels, unscaled. A stored
                                // 600×1800 makes the view 600 px wide and 1800 px tall.
                                if (isShuTu) {
                                    ps_shu.height = oneImageHeight;
                                    ps_shu.width = onImageWidth;
                                    viewHolder.iv_tupian_shu.setLayoutParams(ps_shu);
                                } else {
                                    ps_heng.height = oneImageHeight;
                                    ps_heng.width = onImageWidth;
                                    viewHolder.iv_tupian_heng.setLayoutParams(ps_heng);
                                }
                            } else {//通过名字的
                                // Fallback: the name must end in "_<width>_<height>.<ext>", for
                                // example "x_600_1800.jpg" gives 600×1800. A name without two
                                // numeric "_" parts keeps the default size.
                                int index = url.lastIndexOf(".");
                                String[] urls = (url.substring(0, index)).split("_");
                                if (urls.length > 1 && urls[urls.length - 2].matches("\\d+")
                                        && urls[urls.length - 1].matches("\\d+")) {
                                    int ww = Integer.parseInt((urls[urls.length - 2]));
                                    int hh = Integer.parseInt((urls[urls.length - 1]));
                                    // With 255 dp = 765 px: 500×1800 is more than three times
                                    // taller, so it clamps to 255×765. 600×1800 is exactly three
                                    // times, so it scales to 765 high and 765×600/1800 = 255 wide.
                                    // 800×600 becomes 765 wide and 765×600/800 = 573 high.
                                    if (ww * 3 < hh) {
                                        oneImageHeight = DimensionHelper.dip2px(255);
                                        onImageWidth = DimensionHelper.dip2px(255) / 3;
                                    } else if (hh * 3 < ww) {
                                        onImageWidth = DimensionHelper.dip2px(255);
                                        oneImageHeight = DimensionHelper.dip2px(255) / 3;
                                    } else {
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
                                        viewHolder.iv_tupian_shu.setLayoutParams(ps_shu);
                                    } else {
                                        ps_heng.height = oneImageHeight;
                                        ps_heng.width = onImageWidth;
                                        viewHolder.iv_tupian_heng.setLayoutParams(ps_heng);
                                    }
                                }
                            }
                            // Only one of the two single-picture views is visible. The other is
                            // hidden so a recycled row does not show both.
                            if (isShuTu) {
                                viewHolder.iv_tupian_shu.setVisibility(View.VISIBLE);
                                viewHolder.iv_tupian_heng.setVisibility(View.GONE);
                                // When getIsShow() is "False", a picture more than three times
                                // longer one way is cropped to 1:3 or 3:1. The crop is saved at
                                // quality 90 to the path CTools.getCutPath gives, and that new
                                // path is displayed.
                                if (currentShuoBean.getIsShow().equals("False")) { //确定图片裁剪过后的新路径
                                    BitmapFactory.Options newOpts = new BitmapFactory.Options();
                                    // A bounds-only decode reads the pixel size without loading
                                    // the bitmap. The full decode happens only when a crop is
                                    // needed.
                                    newOpts.inJustDecodeBounds = true;
                                    BitmapFactory.decodeFile(imageUrl, newOpts);
                                    int curWidth = newOpts.outWidth;
                                    int curHeight = newOpts.outHeight;

                                    if ((curWidth * 3 < curHeight) || (curHeight * 3 < curWidth)) {
                                        newOpts.inJustDecodeBounds = false;
                                        Bitmap bitmap = BitmapFactory.decodeFile(imageUrl, newOpts);

                                        if (curWidth * 3 < curHeight) {
                                            Bitmap temp1 = CTools.imageCrop(bitmap, curWidth, curHeight, 1, 3, true);
                                            // A source narrower than 100 px has its crop scaled to
                                            // 100 px wide, keeping the ratio. A 60×180 crop
                                            // becomes 100 × (100 × 180 / 60) = 100×300.
                                            if (curWidth < 100) {
                                                int temp_w = temp1.getWidth();
                                                int temp_h = temp1.getHeight();
                                                int n_tempw = 100;
                                                int n_temph = n_tempw * temp_h / temp_w;
                                                Bitmap temp2 = CTools.scaleImage(temp1, n_tempw, n_temph);
                                                imageUrl = CTools.getCutPath(imageUrl);
                                                BitmapHelper.saveBitmapToLocalStorage(temp2, imageUrl, 90);
                                                if (temp2 != null & !temp2.isRecycled()) temp2.recycle();
                                            } else {
                                                imageUrl = CTools.getCutPath(imageUrl);
                                                BitmapHelper.saveBitmapToLocalStorage(temp1, imageUrl, 90);
                                                if (temp1 != null & !temp1.isRecycled()) temp1.recycle();
                                            }

                                        } else if (curHeight * 3 < curWidth) {
                                            // The wide case mirrors the tall one, but the
                                            // under-100 test is on height. The scale still fixes
                                            // the width at 100, so a 300×90 crop becomes 100×30.
                                            Bitmap temp1 = CTools.imageCrop(bitmap, curWidth, curHeight, 3, 1, true);
                                            if (curHeight < 100) {
                                                int temp_w = temp1.getWidth();
                                                int temp_h = temp1.getHeight();
                                                int n_tempw = 100;
                                                int n_temph = n_tempw * temp_h / temp_w;
                                                Bitmap temp2 = CTools.scaleImage(temp1, n_tempw, n_temph);
                                                imageUrl = CTools.getCutPath(imageUrl);
                                                BitmapHelper.saveBitmapToLocalStorage(temp2, imageUrl, 90);
                                                if (temp2 != null & !temp2.isRecycled()) temp2.recycle();
                                            } else {
                                                imageUrl = CTools.getCutPath(imageUrl);
                                                BitmapHelper.saveBitmapToLocalStorage(temp1, imageUrl, 90);
                                                if (temp1 != null & !temp1.isRecycled()) temp1.recycle();
                                            }
                                        }

                                    }
                                }
                                ImageUtil.showThumbImage(imageUrl, viewHolder.iv_tupian_shu);
                                final boolean finalIsUploaded2 = isUploaded;
                                // The click opens the picture pager at index 0. A null first small
                                // address instead opens the detail screen, for uploaded posts
                                // only.
                                viewHolder.iv_tupian_shu.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                        if (!H_Util.isLogin())
                                            noLogin();
                                        else {
                                            final ShuoBean tempCurrentShuoBean = bean_lists.get(position);
                                            if (tempCurrentShuoBean.getPhotoAddesss().get(0) != null) {
                                                // Posts whose getIsShow() is "True" pass the server
                                                // id to the pager. Others pass getLocalID().
                                                if (tempCurrentShuoBean.getIsShow().equals("True")) {
                                                    // By operator precedence this reads: not the poster,
                                                    // or the poster when getIs_nm() is "1". Only then is
                                                    // a view counted, at most once per 120 seconds.
                                                    if (!H_Util.getUserId().equals(tempCurrentShuoBean.getUser_id())
                                                            || (H_Util.getUserId().equals(tempCurrentShuoBean.getUser_id()))
                                                            && tempCurrentShuoBean.getIs_nm().equals("1")) {
                                                        if (System.currentTimeMillis() - tempCurrentShuoBean.getLiuLanTime() > 120 * 1000) {
                                                            if (tempCurrentShuoBean.getSpeak_browse_count() != null && !tempCurrentShuoBean.getSpeak_browse_count().isEmpty()) {
                                                                tempCurrentShuoBean.setSpeak_browse_count("" + (Integer.parseInt(tempCurrentShuoBean.getSpeak_browse_count()) + 1));
                                                            }
                                                            tempCurrentShuoBean.setLiuLanTime(System.currentTimeMillis());
                                                            FenvoLixRequest.getInstance().setLiuLanZCSS(H_Util.getUserId(), tempCurrentShuoBean.getId());
                                                            handler.post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    notifyDataSetChanged();
                                                                }
                                                            });
                                                        }
                                                    }
                                                    imageBrower(0, tempCurrentShuoBean.getPhotoAddesss_big(), tempCurrentShuoBean.getId());
                                                } else {
                                                    if (!H_Util.getUserId().equals(tempCurrentShuoBean.getUser_id())
                                                            || (H_Util.getUserId().equals(tempCurrentShuoBean.getUser_id()))
                                                            && tempCurrentShuoBean.getIs_nm().equals("1")) {
                                                        if (System.currentTimeMillis() - tempCurrentShuoBean.getLiuLanTime() > 120 * 1000) {
                                                            if (tempCurrentShuoBean.getSpeak_browse_count() != null && !tempCurrentShuoBean.getSpeak_browse_count().isEmpty()) {
                                                                tempCurrentShuoBean.setSpeak_browse_count("" + (Integer.parseInt(tempCurrentShuoBean.getSpeak_browse_count()) + 1));
                                                            }
                                                            tempCurrentShuoBean.setLiuLanTime(System.currentTimeMillis());
                                                            FenvoLixRequest.getInstance().setLiuLanZCSS(H_Util.getUserId(), tempCurrentShuoBean.getId());
                                                            handler.post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    notifyDataSetChanged();
                                                                }
                                                            });
                                                        }
                                                    }
                                                    imageBrower(0, tempCurrentShuoBean.getPhotoAddesss_big(), tempCurrentShuoBean.getLocalID());

                                                }
                                            } else {
                                                if (finalIsUploaded2) {
                                                    shuoBean = tempCurrentShuoBean;
                                                    Intent intent = new Intent(context, GongZuoQuanDetailActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putSerializable("bean", tempCurrentShuoBean);
                                                    intent.putExtras(bundle);
                                                    ((Activity) context).startActivityForResult(intent, 10085);
                                                }

                                            }
                                        }
                                    }
                                });
                                // The favourite long press is attached only when getIsShow() is
                                // "True". It needs a non-null first address and an uploaded post.
                                if (currentShuoBean.getIsShow().equals("True")) {
                                    viewHolder.iv_tupian_shu.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {
                                            ShuoBean tempCurrentShuoBean = bean_lists.get(position);
                                            if (tempCurrentShuoBean.getPhotoAddesss().get(0) != null && finalIsUploaded2) {
                                                gzq_listViewPopWindow.showYiPop(view,
                                                        (DimensionHelper.px2dip(view.getWidth()) - gzq_listViewPopWindow.getSelErfWidth()) / 2,
                                                        DimensionHelper.px2dip(view.getHeight()), "收藏", new ListViewPopWindow.PopClick1() {
                                                            @Override
                                                            public void firstClick() {
                                                                if (!H_Util.isLogin())
                                                                    noLogin();
                                                                else {
                                                                    LogHelper.i("收藏");
                                                                    H_Util.gotoShouCang(context,
                                                                            H_FX_SC_Util.getGZQSC_TP(tempCurrentShuoBean.getUser_id(), tempCurrentShuoBean.getPhotoAddesss().get(0), tempCurrentShuoBean.getNiming()));
                                                                }
                                                            }
                                                        });
                                            }
                                            return true;
                                        }
                                    });
                                }

                            } else {
                                viewHolder.iv_tupian_shu.setVisibility(View.GONE);
                                // The wide view follows exactly the same crop, click and
                                // long-press rules as the tall view above.
                                viewHolder.iv_tupian_heng.setVisibility(View.VISIBLE);
                                if (currentShuoBean.getIsShow().equals("False")) { //确定图片裁剪过后的新路径
                                    BitmapFactory.Options newOpts = new BitmapFactory.Options();
                                    newOpts.inJustDecodeBounds = true;
                                    BitmapFactory.decodeFile(imageUrl, newOpts);
                                    int curWidth = newOpts.outWidth;
                                    int curHeight = newOpts.outHeight;

                                    if ((curWidth * 3 < curHeight) || (curHeight * 3 < curWidth)) {
                                        newOpts.inJustDecodeBounds = false;
                                        Bitmap bitmap = BitmapFactory.decodeFile(imageUrl, newOpts);

                                        if (curWidth * 3 < curHeight) {
                                            Bitmap temp1 = CTools.imageCrop(bitmap, curWidth, curHeight, 1, 3, true);
                                            if (curWidth < 100) {
                                                int temp_w = temp1.getWidth();
                                                int temp_h = temp1.getHeight();
                                                int n_tempw = 100;
                                                int n_temph = n_tempw * temp_h / temp_w;
                                                Bitmap temp2 = CTools.scaleImage(temp1, n_tempw, n_temph);
                                                imageUrl = CTools.getCutPath(imageUrl);
                                                BitmapHelper.saveBitmapToLocalStorage(temp2, imageUrl, 90);
                                                if (temp2 != null & !temp2.isRecycled()) temp2.recycle();
                                            } else {
                                                imageUrl = CTools.getCutPath(imageUrl);
                                                BitmapHelper.saveBitmapToLocalStorage(temp1, imageUrl, 90);
                                                if (temp1 != null & !temp1.isRecycled()) temp1.recycle();
                                            }

                                        } else if (curHeight * 3 < curWidth) {
                                            Bitmap temp1 = CTools.imageCrop(bitmap, curWidth, curHeight, 3, 1, true);
                                            if (curHeight < 100) {
                                                int temp_w = temp1.getWidth();
                                                int temp_h = temp1.getHeight();
                                                int n_tempw = 100;
                                                int n_temph = n_tempw * temp_h / temp_w;
                                                Bitmap temp2 = CTools.scaleImage(temp1, n_tempw, n_temph);
                                                imageUrl = CTools.getCutPath(imageUrl);
                                                BitmapHelper.saveBitmapToLocalStorage(temp2, imageUrl, 90);
                                                if (temp2 != null & !temp2.isRecycled()) temp2.recycle();
                                            } else {
                                                imageUrl = CTools.getCutPath(imageUrl);
                                                BitmapHelper.saveBitmapToLocalStorage(temp1, imageUrl, 90);
                                                if (temp1 != null & !temp1.isRecycled()) temp1.recycle();
                                            }
                                        }

                                    }
                                }
                                ImageUtil.showThumbImage(imageUrl, viewHolder.iv_tupian_heng);
                                final boolean finalIsUploaded1 = isUploaded;
                                // Same click flow as the tall view: pager at index 0, or the
                                // detail screen when the first small address is null and the post
                                // is uploaded.
                                viewHolder.iv_tupian_heng.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                        if (!H_Util.isLogin())
                                            noLogin();
                                        else {
                                            final ShuoBean tempCurrentShuoBean = bean_lists.get(position);
                                            if (tempCurrentShuoBean.getPhotoAddesss().get(0) != null) {
                                                if (tempCurrentShuoBean.getIsShow().equals("True")) {
                                                    if (!H_Util.getUserId().equals(tempCurrentShuoBean.getUser_id())
                                                            || (H_Util.getUserId().equals(tempCurrentShuoBean.getUser_id()))
                                                            && tempCurrentShuoBean.getIs_nm().equals("1")) {
                                                        if (System.currentTimeMillis() - tempCurrentShuoBean.getLiuLanTime() > 120 * 1000) {
                                                            if (tempCurrentShuoBean.getSpeak_browse_count() != null && !tempCurrentShuoBean.getSpeak_browse_count().isEmpty()) {
                                                                tempCurrentShuoBean.setSpeak_browse_count("" + (Integer.parseInt(tempCurrentShuoBean.getSpeak_browse_count()) + 1));
                                                            }
                                                            tempCurrentShuoBean.setLiuLanTime(System.currentTimeMillis());
                                                            FenvoLixRequest.getInstance().setLiuLanZCSS(H_Util.getUserId(), tempCurrentShuoBean.getId());
                                                            handler.post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    notifyDataSetChanged();
                                                                }
                                                            });
                                                        }
                                                    }
                                                    imageBrower(0, tempCurrentShuoBean.getPhotoAddesss_big(), tempCurrentShuoBean.getId());
                                                } else {
                                                    if (!H_Util.getUserId().equals(tempCurrentShuoBean.getUser_id())
                                                            || (H_Util.getUserId().equals(tempCurrentShuoBean.getUser_id()))
                                                            && tempCurrentShuoBean.getIs_nm().equals("1")) {
                                                        if (System.currentTimeMillis() - tempCurrentShuoBean.getLiuLanTime() > 120 * 1000) {
                                                            if (tempCurrentShuoBean.getSpeak_browse_count() != null && !tempCurrentShuoBean.getSpeak_browse_count().isEmpty()) {
                                                                tempCurrentShuoBean.setSpeak_browse_count("" + (Integer.parseInt(tempCurrentShuoBean.getSpeak_browse_count()) + 1));
                                                            }
                                                            tempCurrentShuoBean.setLiuLanTime(System.currentTimeMillis());
                                                            FenvoLixRequest.getInstance().setLiuLanZCSS(H_Util.getUserId(), tempCurrentShuoBean.getId());
                                                            handler.post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    notifyDataSetChanged();
                                                                }
                                                            });
                                                        }
                                                    }
                                                    imageBrower(0, tempCurrentShuoBean.getPhotoAddesss_big(), tempCurrentShuoBean.getLocalID());

                                                }
                                            } else {
                                                if (finalIsUploaded1) {
                                                    shuoBean = tempCurrentShuoBean;
                                                    Intent intent = new Intent(context, GongZuoQuanDetailActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putSerializable("bean", tempCurrentShuoBean);
                                                    intent.putExtras(bundle);
                                                    ((Activity) context).startActivityForResult(intent, 10085);
                                                }

                                            }
                                        }
                                    }
                                });
                                if (currentShuoBean.getIsShow().equals("True")) {
                                    viewHolder.iv_tupian_heng.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {
                                            ShuoBean tempCurrentShuoBean = bean_lists.get(position);
                                            if (tempCurrentShuoBean.getPhotoAddesss().get(0) != null && finalIsUploaded1) {
                                                gzq_listViewPopWindow.showYiPop(view,
                                                        (DimensionHelper.px2dip(view.getWidth()) - gzq_listViewPopWindow.getSelErfWidth()) / 2,
                                                        DimensionHelper.px2dip(view.getHeight()), "收藏", new ListViewPopWindow.PopClick1() {
                                                            @Override
                                                            public void firstClick() {
                                                                if (!H_Util.isLogin())
                                                                    noLogin();
                                                                else {
                                                                    LogHelper.i("收藏");
                                                                    H_Util.gotoShouCang(context,
                                                                            H_FX_SC_Util.getGZQSC_TP(tempCurrentShuoBean.getUser_id(), tempCurrentShuoBean.getPhotoAddesss().get(0), tempCurrentShuoBean.getNiming()));
                                                                }
                                                            }
                                                        });
                                            }
                                            return true;
                                        }
                                    });
                                }

                            }

                        } else {//多张图片
                            // Two or more pictures use the grid. Both single-picture views are
                            // hidden so a recycled row does not keep one.
                            viewHolder.iv_tupian_heng.setVisibility(View.GONE);
                            viewHolder.iv_tupian_shu.setVisibility(View.GONE);

                            if (mSize > 0) {
                                viewHolder.mgv_tupian.setVisibility(View.VISIBLE);

                                // Four pictures use a 2-column grid 173 dp wide. Any other count
                                // uses a 3-column grid 261 dp wide. Both get an 8 dp top margin
                                // and 3 dp spacing.
                                if (mSize == 4) {
                                    RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                                            DimensionHelper.dip2px(173), ViewGroup.LayoutParams.WRAP_CONTENT);
                                    p.setMargins(0, DimensionHelper.dip2px(8), 0, 0);
                                    viewHolder.mgv_tupian.setLayoutParams(p);
                                    viewHolder.mgv_tupian.setNumColumns(2);
                                    viewHolder.mgv_tupian.setHorizontalSpacing(DimensionHelper.dip2px(3));
                                    viewHolder.mgv_tupian.setVerticalSpacing(DimensionHelper.dip2px(3));
                                } else {
                                    RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                                            DimensionHelper.dip2px(261), ViewGroup.LayoutParams.WRAP_CONTENT);
                                    p.setMargins(0, DimensionHelper.dip2px(8), 0, 0);
                                    viewHolder.mgv_tupian.setLayoutParams(p);
                                    viewHolder.mgv_tupian.setNumColumns(3);
                                    viewHolder.mgv_tupian.setHorizontalSpacing(DimensionHelper.dip2px(3));
                                    viewHolder.mgv_tupian.setVerticalSpacing(DimensionHelper.dip2px(3));

                                    // Null cells pad the last grid row: 2 becomes 3, 5 becomes 6,
                                    // and 7 and 8 become 9. The nulls go into the bean's own list,
                                    // and on the next bind the padded size matches none of these
                                    // cases, so nothing more is added.
                                    if (mSize == 5 || mSize == 8 || mSize == 2) {
                                        currentShuoBean.getPhotoAddesss().add(null);
                                    } else if (mSize == 7 || mSize == 1) {
                                        currentShuoBean.getPhotoAddesss().add(null);
                                        currentShuoBean.getPhotoAddesss().add(null);
                                    }
                                }
                                // The holder's adapter was created in setHolderInfo and just gets
                                // the new list. The else only runs if that adapter is missing.
                                if (viewHolder.mgv_tupian_adpater != null) {
                                    viewHolder.mgv_tupian_adpater.setData(currentShuoBean.getPhotoAddesss());
                                } else {
                                    viewHolder.mgv_tupian.setAdapter(new ImageAdapter(context, currentShuoBean.getPhotoAddesss()));
                                }
                                final boolean finalIsUploaded = isUploaded;
                                // The click handler looks up the post and cell when clicked. A
                                // real picture opens the pager at that cell, and a null padding
                                // cell opens the detail screen for uploaded posts.
                                viewHolder.mgv_tupian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, final int pos, long id) {
                                        if (!H_Util.isLogin())
                                            noLogin();
                                        else {
                                            final ShuoBean tempCurrentShuoBean = bean_lists.get(position);
                                            if (tempCurrentShuoBean.getPhotoAddesss().get(pos) != null) {
                                                // Posts whose getIsShow() is "True" pass the server
                                                // id to the pager. Others pass getLocalID(). Both
                                                // count a view under the same rule as the single
                                                // pictures.
                                                if (tempCurrentShuoBean.getIsShow().equals("True")) {
                                                    if (!H_Util.getUserId().equals(tempCurrentShuoBean.getUser_id())
                                                            || (H_Util.getUserId().equals(tempCurrentShuoBean.getUser_id()))
                                                            && tempCurrentShuoBean.getIs_nm().equals("1")) {
                                                        if (System.currentTimeMillis() - tempCurrentShuoBean.getLiuLanTime() > 120 * 1000) {
                                                            if (tempCurrentShuoBean.getSpeak_browse_count() != null && !tempCurrentShuoBean.getSpeak_browse_count().isEmpty()) {
                                                                tempCurrentShuoBean.setSpeak_browse_count("" + (Integer.parseInt(tempCurrentShuoBean.getSpeak_browse_count()) + 1));
                                                            }
                                                            tempCurrentShuoBean.setLiuLanTime(System.currentTimeMillis());
                                                            FenvoLixRequest.getInstance().setLiuLanZCSS(H_Util.getUserId(), tempCurrentShuoBean.getId());
                                                            handler.post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    notifyDataSetChanged();
                                                                }
                                                            });
                                                        }
                                                    }
                                                    imageBrower(pos, tempCurrentShuoBean.getPhotoAddesss_big(), tempCurrentShuoBean.getId());

                                                } else {
                                                    if (!H_Util.getUserId().equals(tempCurrentShuoBean.getUser_id())
                                                            || (H_Util.getUserId().equals(tempCurrentShuoBean.getUser_id()))
                                                            && tempCurrentShuoBean.getIs_nm().equals("1")) {
                                                        if (System.currentTimeMillis() - tempCurrentShuoBean.getLiuLanTime() > 120 * 1000) {
                                                            if (tempCurrentShuoBean.getSpeak_browse_count() != null && !tempCurrentShuoBean.getSpeak_browse_count().isEmpty()) {
                                                                tempCurrentShuoBean.setSpeak_browse_count("" + (Integer.parseInt(tempCurrentShuoBean.getSpeak_browse_count()) + 1));
                                                            }
                                                            tempCurrentShuoBean.setLiuLanTime(System.currentTimeMillis());
                                                            FenvoLixRequest.getInstance().setLiuLanZCSS(H_Util.getUserId(), tempCurrentShuoBean.getId());
                                                            handler.post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    notifyDataSetChanged();
                                                                }
                                                            });
                                                        }
                                                    }
                                                    imageBrower(pos, tempCurrentShuoBean.getPhotoAddesss_big(), tempCurrentShuoBean.getLocalID());
                                                }
                                            } else {
                                                if (finalIsUploaded) {
                                                    shuoBean = tempCurrentShuoBean;
                                                    Intent intent = new Intent(context, GongZuoQuanDetailActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putSerializable("bean", tempCurrentShuoBean);
                                                    intent.putExtras(bundle);
                                                    ((Activity) context).startActivityForResult(intent, 10085);

                                                }

                                            }
                                        }
                                    }
                                });

                                // The long-press favourite is offered on real cells of uploaded
                                // posts whose getIsShow() is "True". Padding cells are ignored.
                                if (currentShuoBean.getIsShow().equals("True")) {
                                    viewHolder.mgv_tupian.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                                        @Override
                                        public boolean onItemLongClick(AdapterView<?> parent, final View view, int pstion, long id) {
                                            ShuoBean tempCurrentShuoBean = bean_lists.get(position);
                                            if (tempCurrentShuoBean.getPhotoAddesss().get(pstion) != null && finalIsUploaded) {
                                                gzq_listViewPopWindow.showYiPop(view,
                                                        (DimensionHelper.px2dip(view.getWidth()) - gzq_listViewPopWindow.getSelErfWidth()) / 2,
                                                        DimensionHelper.px2dip(view.getHeight()), "收藏", new ListViewPopWindow.PopClick1() {
                                                            @Override
                                                            public void firstClick() {
                                                                if (!H_Util.isLogin())
                                                                    noLogin();
                                                                else {
                                                                    LogHelper.i("收藏");
                                                                    H_Util.gotoShouCang(context,
                                                                            H_FX_SC_Util.getGZQSC_TP(tempCurrentShuoBean.getUser_id(), tempCurrentShuoBean.getPhotoAddesss().get(pstion), tempCurrentShuoBean.getNiming()));
                                                                }
                                                            }
                                                        });
                                            }
                                            return true;
                                        }
                                    });

                                }

                            } else {
                                // With no pictures at all, the grid and both single views are
                                // hidden.
                                viewHolder.mgv_tupian.setVisibility(View.GONE);
                                viewHolder.iv_tupian_heng.setVisibility(View.GONE);
                                viewHolder.iv_tupian_shu.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

        } else {
            // Shared items replace the normal media block with the share block for types 1, 2, 3
            // and 5.
            viewHolder.rl_type_normal.setVisibility(View.GONE);
            viewHolder.rl_type_normal_fenxiang.setVisibility(View.VISIBLE);
            // For every type above 0, bean_share is getSharemsg() of the row's post, not the row's
            // own bean.
            final ShuoBean bean_share = getBeanShare(contentType, position);


            final boolean finalIsUploaded = isUploaded;
            // A long press offers a favourite for uploaded posts. What gets saved depends on the
            // type, whether the item still exists, and the job number. Returning false leaves the
            // press unconsumed.
            viewHolder.rl_type_normal_fenxiang.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (finalIsUploaded) {
                        gzq_listViewPopWindow.showYiPop(v,
                                (DimensionHelper.px2dip(v.getWidth()) - gzq_listViewPopWindow.getSelErfWidth()) / 2,
                                DimensionHelper.px2dip(v.getHeight()), "收藏", new ListViewPopWindow.PopClick1() {
                                    @Override
                                    public void firstClick() {
                                        if (!H_Util.isLogin())
                                            noLogin();
                                        else {
                                            ShuoBean tempCurrentShuoBean = bean_lists.get(position);
                                            // For type 1, the code treats getIs_del() "1" as still
                                            // available and saves a link. Any other value shows
                                            // the deleted message instead.
                                            if (contentType == 1) {

                                                if (tempCurrentShuoBean.getIs_del().equals("1")) {

                                                    H_Util.gotoShouCang(context,
                                                            H_FX_SC_Util.getGZQSC_LJ(tempCurrentShuoBean, contentType, tempCurrentShuoBean.getNiming()));
                                                } else {
                                                    ToastHelper.show("此说说已被删除，无法收藏");
                                                }

                                            } else {

                                                // For job shares, getJobNo() 1 means the item's
                                                // details are fetched first (shouCangZhaoPin for
                                                // type 3, shouCangQiuZhi otherwise) if the share
                                                // data's getIs_del() is "1". Other job numbers save
                                                // the link directly.
                                                int jobNo = Integer.parseInt(tempCurrentShuoBean.getJobNo());
                                                if (jobNo == 1) {
                                                    if (tempCurrentShuoBean.getSharemsg().getIs_del().equals("1")) {
                                                        if (contentType == 3) {
                                                            shouCangZhaoPin(contentType, position);
                                                        } else {

                                                            shouCangQiuZhi(contentType, position);
                                                        }
                                                    } else {

                                                        String noteText = "此求职已被删除，无法收藏";
                                                        if (contentType == 3) {
                                                            noteText = "此招聘已被删除，无法收藏";
                                                        }
                                                        ToastHelper.show(noteText);
                                                    }
                                                } else {

                                                    H_Util.gotoShouCang(context,
                                                            H_FX_SC_Util.getGZQSC_LJ(tempCurrentShuoBean, contentType, tempCurrentShuoBean.getNiming()));
                                                }


                                            }
                                        }
                                    }
                                });
                    }
                    return false;
                }
            });
            // Type 1 shows a shared post as a thumbnail and one text line. The job-specific name
            // and detail lines are hidden.
            if (contentType == 1) {
                viewHolder.iv_touxiang_fenxiang.setVisibility(View.VISIBLE);
                viewHolder.tv_title_fenxiang.setVisibility(View.VISIBLE);
                viewHolder.tv_ps_name.setVisibility(View.GONE);
                viewHolder.tv_ps_xingbie.setVisibility(View.GONE);

                if (currentShuoBean.getIs_del().equals("1")) {
                    viewHolder.rl_type_normal_fenxiang.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!H_Util.isLogin())
                                noLogin();
                            else {
                                ShuoBean tempCurrentShuoBean = bean_lists.get(position);
                                if (finalIsUploaded) {
                                    // For this click, shuoBean points at the shared post rather
                                    // than the row's bean. The detail screen is opened by id with
                                    // fromtype 1, not for result.
                                    shuoBean = bean_share;
                                    if (!H_Util.getUserId().equals(tempCurrentShuoBean.getUser_id())
                                            || (H_Util.getUserId().equals(tempCurrentShuoBean.getUser_id()))
                                            && tempCurrentShuoBean.getIs_nm().equals("1")) {
                                        if (System.currentTimeMillis() - tempCurrentShuoBean.getLiuLanTime() > 120 * 1000) {
                                            if (tempCurrentShuoBean.getSpeak_browse_count() != null && !tempCurrentShuoBean.getSpeak_browse_count().isEmpty()) {
                                                tempCurrentShuoBean.setSpeak_browse_count("" + (Integer.parseInt(tempCurrentShuoBean.getSpeak_browse_count()) + 1));
                                            }
                                            tempCurrentShuoBean.setLiuLanTime(System.currentTimeMillis());
                                            FenvoLixRequest.getInstance().setLiuLanZCSS(H_Util.getUserId(), tempCurrentShuoBean.getId());
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    notifyDataSetChanged();
                                                }
                                            });
                                        }
                                    }
                                    Intent gotIntent = new Intent(context, GongZuoQuanDetailActivity.class);
                                    gotIntent.putExtra("id", bean_share.getId());
                                    gotIntent.putExtra("fromtype", 1);
                                    context.startActivity(gotIntent);
                                }
                            }
                        }
                    });
                    bean_share.getNick_name();
                    if ("1".equals(bean_share.getIs_nm())) {
                        bean_share.getReal_nick_name();
                    }
                    // The preview line is the shared post's state text, a full-width colon, then
                    // its content, with emoji handled by Emoparser.
                    SpannableString fenxiang_span = Emoparser.getInstance(context).emoCharsequence(
                            bean_share.getSpeak_comment_state() + "：" + bean_share.getSpeak_content(), 0.51f);
                    viewHolder.tv_title_fenxiang.setText(fenxiang_span);
                    viewHolder.tv_title_fenxiang.setEllipsize(TextUtils.TruncateAt.END);
                    // A first big address containing ".mp4" shows the play badge. The thumbnail is
                    // still the first small address. With no pictures, the shared post's avatar is
                    // shown.
                    if (bean_share.getPhotoAddesss_big().size() > 0 && bean_share.getPhotoAddesss_big().get(0).contains(".mp4")) {
                        viewHolder.video_paly_fenxiang.setVisibility(View.VISIBLE);
                        ImageUtil.showThumbImage(bean_share.getPhotoAddesss().get(0), viewHolder.iv_touxiang_fenxiang);
                    } else {
                        if (bean_share.getPhotoAddesss_big().size() > 0) {
                            viewHolder.video_paly_fenxiang.setVisibility(View.GONE);
                            ImageUtil.showThumbImage(bean_share.getPhotoAddesss().get(0), viewHolder.iv_touxiang_fenxiang);
                        } else {
                            viewHolder.video_paly_fenxiang.setVisibility(View.GONE);
                            ImageUtil.showThumbImage(bean_share.getAvatar(), viewHolder.iv_touxiang_fenxiang);
                        }
                    }


                } else {
                    // When the shared post is deleted, the row shows grey notice text with no
                    // thumbnail and no click. rl_dddd is turned back on at the top of each bind,
                    // so hiding it here affects this binding only.
                    viewHolder.rl_dddd.setVisibility(View.GONE);
                    viewHolder.iv_touxiang_fenxiang.setVisibility(View.GONE);
                    viewHolder.tv_title_fenxiang.setText("抱歉，此说说已被作者删除。");
                    viewHolder.tv_title_fenxiang.setTextColor(context.getResources().getColor(R.color.c7f7f7f));
                    viewHolder.rl_type_normal_fenxiang.setOnClickListener(null);
                }
            } else if (contentType == 2 || contentType == 3) {

                viewHolder.video_paly_fenxiang.setVisibility(View.GONE);
                // The job number is parsed from a string. 1 shows a detailed card, and any other
                // value shows a title with up to four photos.
                int jobNo = Integer.parseInt(currentShuoBean.getJobNo());
                if (jobNo == 1) {
                    if (currentShuoBean.getSharemsg().getIs_del().equals("1")) {
                        viewHolder.iv_touxiang_fenxiang.setVisibility(View.VISIBLE);
                        viewHolder.tv_title_fenxiang.setVisibility(View.GONE);
                        viewHolder.tv_ps_name.setVisibility(View.VISIBLE);
                        viewHolder.tv_ps_xingbie.setVisibility(View.VISIBLE);
                        if (contentType == 2) {
                            // Type 2 builds a detail line from name, sex, birthday, education and
                            // work time, joined by two spaces. Type 3 shows only the name.
                            viewHolder.tv_ps_name.setText(bean_share.getShare_title());
                            viewHolder.tv_ps_xingbie.setText(bean_share.getName() + "  " + bean_share.getSex() + "  " + bean_share.getBirthday() + "  " + bean_share.getEducation() + "  " + bean_share.getWorkTime());
                        } else if (contentType == 3) {
                            viewHolder.tv_ps_name.setText(bean_share.getShare_title());
                            viewHolder.tv_ps_xingbie.setText(bean_share.getName() + "");
                        }
                        if (bean_share.getJobPhoto().size() > 0) {
                            ImageUtil.showThumbImage(bean_share.getJobPhoto().get(0), viewHolder.iv_touxiang_fenxiang);
                        }
                        viewHolder.rl_type_normal_fenxiang.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!H_Util.isLogin())
                                    noLogin();
                                else {
                                    ShuoBean tempCurrentShuoBean = bean_lists.get(position);
                                    if (!H_Util.getUserId().equals(tempCurrentShuoBean.getUser_id())
                                            || (H_Util.getUserId().equals(tempCurrentShuoBean.getUser_id()))
                                            && tempCurrentShuoBean.getIs_nm().equals("1")) {
                                        if (System.currentTimeMillis() - tempCurrentShuoBean.getLiuLanTime() > 120 * 1000) {
                                            if (tempCurrentShuoBean.getSpeak_browse_count() != null && !tempCurrentShuoBean.getSpeak_browse_count().isEmpty()) {
                                                tempCurrentShuoBean.setSpeak_browse_count("" + (Integer.parseInt(tempCurrentShuoBean.getSpeak_browse_count()) + 1));
                                            }
                                            tempCurrentShuoBean.setLiuLanTime(System.currentTimeMillis());
                                            FenvoLixRequest.getInstance().setLiuLanZCSS(H_Util.getUserId(), tempCurrentShuoBean.getId());
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    notifyDataSetChanged();
                                                }
                                            });
                                        }
                                    }
                                    // Type 2 opens detail kind 1 and type 3 opens kind 2, both
                                    // through the share URL.
                                    H_Util.gotoQZ_ZP_Detail(context, bean_share.getShare_url(), contentType == 2 ? 1 : 2);

                                }

                            }
                        });
                    } else {
                        // Type 3 swaps in the other deleted message. Both are grey with no click.
                        String showText = "抱歉，此求职已被作者删除。";
                        if (contentType == 3)
                            showText = "抱歉，此招聘已被作者删除。";
                        viewHolder.rl_dddd.setVisibility(View.GONE);
                        viewHolder.tv_ps_name.setVisibility(View.GONE);
                        viewHolder.tv_ps_xingbie.setVisibility(View.GONE);
                        viewHolder.iv_touxiang_fenxiang.setVisibility(View.GONE);
                        viewHolder.tv_title_fenxiang.setVisibility(View.VISIBLE);
                        viewHolder.tv_title_fenxiang.setText(showText);
                        viewHolder.tv_title_fenxiang.setTextColor(context.getResources().getColor(R.color.c7f7f7f));

                        viewHolder.rl_type_normal_fenxiang.setOnClickListener(null);
                    }
                } else {
                    // For job numbers other than 1, the click opens the list screen with the share
                    // URL and the row's bean, with type 1 for type 2 and type 2 for type 3.
                    viewHolder.rl_type_normal_fenxiang.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!H_Util.isLogin())
                                noLogin();
                            else {
                                ShuoBean tempCurrentShuoBean = bean_lists.get(position);
                                if (!H_Util.getUserId().equals(tempCurrentShuoBean.getUser_id())
                                        || (H_Util.getUserId().equals(tempCurrentShuoBean.getUser_id()))
                                        && tempCurrentShuoBean.getIs_nm().equals("1")) {
                                    if (System.currentTimeMillis() - tempCurrentShuoBean.getLiuLanTime() > 120 * 1000) {
                                        if (tempCurrentShuoBean.getSpeak_browse_count() != null && !tempCurrentShuoBean.getSpeak_browse_count().isEmpty()) {
                                            tempCurrentShuoBean.setSpeak_browse_count("" + (Integer.parseInt(tempCurrentShuoBean.getSpeak_browse_count()) + 1));
                                        }
                                        tempCurrentShuoBean.setLiuLanTime(System.currentTimeMillis());
                                        FenvoLixRequest.getInstance().setLiuLanZCSS(H_Util.getUserId(), tempCurrentShuoBean.getId());
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                notifyDataSetChanged();
                                            }
                                        });
                                    }
                                }
                                Intent intent = new Intent(context, GZQ_QZ_ZP_ListActivity.class);
                                intent.putExtra("url", bean_share.getShare_url());
                                Bundle mBundle = new Bundle();
                                mBundle.putSerializable("bean", tempCurrentShuoBean);

                                intent.putExtras(mBundle);
                                if (contentType == 2) {
                                    intent.putExtra("type", 1);
                                } else {
                                    intent.putExtra("type", 2);
                                }
                                context.startActivity(intent);
                            }
                        }
                    });

                    viewHolder.iv_touxiang_fenxiang.setVisibility(View.GONE);
                    viewHolder.tv_title_fenxiang.setVisibility(View.VISIBLE);
                    viewHolder.tv_ps_name.setVisibility(View.GONE);
                    viewHolder.tv_ps_xingbie.setVisibility(View.GONE);
                    viewHolder.tv_title_fenxiang.setText(bean_share.getShare_title());
                    // Job photos fill fixed slots. With 1 photo, the single thumbnail is used.
                    // With 2, iv_si_yi and iv_si_si are filled and the middle two stay INVISIBLE
                    // to hold their space. With 3, iv_si_san, iv_si_si and iv_wu are filled. With
                    // more than 3, the first four fill iv_si_yi to iv_si_si. With 0, all stay
                    // hidden.
                    int jobPhotoNum = bean_share.getJobPhoto().size();
                    if (jobPhotoNum == 1) {
                        viewHolder.iv_si_yi.setVisibility(View.GONE);
                        viewHolder.iv_si_er.setVisibility(View.GONE);
                        viewHolder.iv_si_san.setVisibility(View.GONE);
                        viewHolder.iv_si_si.setVisibility(View.GONE);
                        viewHolder.iv_wu.setVisibility(View.GONE);
                        viewHolder.iv_touxiang_fenxiang.setVisibility(View.VISIBLE);
                        ImageUtil.showThumbImage(bean_share.getJobPhoto().get(0), viewHolder.iv_touxiang_fenxiang);
                    }
                    if (jobPhotoNum == 2) {
                        viewHolder.iv_si_yi.setVisibility(View.VISIBLE);
                        viewHolder.iv_si_er.setVisibility(View.INVISIBLE);
                        viewHolder.iv_si_san.setVisibility(View.INVISIBLE);
                        viewHolder.iv_si_si.setVisibility(View.VISIBLE);
                        viewHolder.iv_wu.setVisibility(View.GONE);
                        ImageUtil.showAvataImage(bean_share.getJobPhoto().get(0), viewHolder.iv_si_yi);
                        ImageUtil.showAvataImage(bean_share.getJobPhoto().get(1), viewHolder.iv_si_si);
                    }
                    if (jobPhotoNum == 3) {

                        viewHolder.iv_si_yi.setVisibility(View.INVISIBLE);
                        viewHolder.iv_si_er.setVisibility(View.INVISIBLE);
                        viewHolder.iv_si_san.setVisibility(View.VISIBLE);
                        viewHolder.iv_si_si.setVisibility(View.VISIBLE);
                        viewHolder.iv_wu.setVisibility(View.VISIBLE);
                        ImageUtil.showAvataImage(bean_share.getJobPhoto().get(0), viewHolder.iv_si_san);
                        ImageUtil.showAvataImage(bean_share.getJobPhoto().get(1), viewHolder.iv_si_si);
                        ImageUtil.showAvataImage(bean_share.getJobPhoto().get(2), viewHolder.iv_wu);
                    }
                    if (jobPhotoNum > 3) {
                        viewHolder.iv_si_yi.setVisibility(View.VISIBLE);
                        viewHolder.iv_si_er.setVisibility(View.VISIBLE);
                        viewHolder.iv_si_san.setVisibility(View.VISIBLE);
                        viewHolder.iv_si_si.setVisibility(View.VISIBLE);
                        viewHolder.iv_wu.setVisibility(View.GONE);
                        ImageUtil.showAvataImage(bean_share.getJobPhoto().get(0), viewHolder.iv_si_yi);
                        ImageUtil.showAvataImage(bean_share.getJobPhoto().get(1), viewHolder.iv_si_er);
                        ImageUtil.showAvataImage(bean_share.getJobPhoto().get(2), viewHolder.iv_si_san);
                        ImageUtil.showAvataImage(bean_share.getJobPhoto().get(3), viewHolder.iv_si_si);
                    }
                }

            } else if (contentType == 5) {


                // Type 5 shows the getShareMsgJianPin() item as a thumbnail and one line, opening
                // JianPinDetailActivity by that item's id.
                viewHolder.iv_touxiang_fenxiang.setVisibility(View.VISIBLE);
                viewHolder.tv_title_fenxiang.setVisibility(View.VISIBLE);
                viewHolder.tv_ps_name.setVisibility(View.GONE);
                viewHolder.tv_ps_xingbie.setVisibility(View.GONE);

                if (currentShuoBean.getIs_del().equals("1")) {
                    viewHolder.rl_type_normal_fenxiang.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!H_Util.isLogin())
                                noLogin();
                            else {

                                if (finalIsUploaded) {

                                    ShuoBean tempCurrentShuoBean = bean_lists.get(position);
                                    if (!H_Util.getUserId().equals(tempCurrentShuoBean.getUser_id())
                                            || (H_Util.getUserId().equals(tempCurrentShuoBean.getUser_id()))
                                            && tempCurrentShuoBean.getIs_nm().equals("1")) {
                                        if (System.currentTimeMillis() - tempCurrentShuoBean.getLiuLanTime() > 120 * 1000) {
                                            if (tempCurrentShuoBean.getSpeak_browse_count() != null && !tempCurrentShuoBean.getSpeak_browse_count().isEmpty()) {
                                                tempCurrentShuoBean.setSpeak_browse_count("" + (Integer.parseInt(tempCurrentShuoBean.getSpeak_browse_count()) + 1));
                                            }
                                            tempCurrentShuoBean.setLiuLanTime(System.currentTimeMillis());
                                            FenvoLixRequest.getInstance().setLiuLanZCSS(H_Util.getUserId(), tempCurrentShuoBean.getId());
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    notifyDataSetChanged();
                                                }
                                            });
                                        }
                                    }
                                    Intent gotIntent = new Intent(context, JianPinDetailActivity.class);
                                    gotIntent.putExtra("id", tempCurrentShuoBean.getShareMsgJianPin().getId());
                                    gotIntent.putExtra("fromtype", 1);
                                    context.startActivity(gotIntent);
                                }
                            }
                        }
                    });


                    // The preview starts with "招聘" when getTxt_type() is "1", else "求职", then "#",
                    // the position name, a full-width colon and the text.
                    final SpannableString fenxiang_span = Emoparser.getInstance(context).emoCharsequence(
                            (currentShuoBean.getShareMsgJianPin().getTxt_type().equals("1") ? "招聘" : "求职") + "#" +
                                    currentShuoBean.getShareMsgJianPin().getSimplepositionName() + "：" + bean_lists.get(position).getShareMsgJianPin().getTxt_content(), 0.51f);

                    viewHolder.tv_title_fenxiang.setText(fenxiang_span);
                    viewHolder.tv_title_fenxiang.setEllipsize(TextUtils.TruncateAt.END);
                    // As with type 1, ".mp4" in the first big address shows the play badge.
                    // Otherwise the first small picture is shown, or the avatar when there are
                    // none.
                    if (currentShuoBean.getShareMsgJianPin().getPhotoAddesss_big().size() > 0
                            && currentShuoBean.getShareMsgJianPin().getPhotoAddesss_big().get(0).contains(".mp4")) {
                        viewHolder.video_paly_fenxiang.setVisibility(View.VISIBLE);
                        ImageUtil.showThumbImage(currentShuoBean.getShareMsgJianPin().getPhotoAddesss().get(0),
                                viewHolder.iv_touxiang_fenxiang);
                    } else {
                        if (currentShuoBean.getShareMsgJianPin().getPhotoAddesss().size() > 0) {
                            viewHolder.video_paly_fenxiang.setVisibility(View.GONE);
                            ImageUtil.showThumbImage(currentShuoBean.getShareMsgJianPin().getPhotoAddesss().get(0),
                                    viewHolder.iv_touxiang_fenxiang);
                        } else {
                            viewHolder.video_paly_fenxiang.setVisibility(View.GONE);
                            ImageUtil.showThumbImage(currentShuoBean.getShareMsgJianPin().getAvatar(),
                                    viewHolder.iv_touxiang_fenxiang);
                        }
                    }


                } else {
                    // A deleted type-5 item gets the same grey notice and no click as a deleted
                    // type-1 post.
                    viewHolder.rl_dddd.setVisibility(View.GONE);
                    viewHolder.iv_touxiang_fenxiang.setVisibility(View.GONE);
                    viewHolder.tv_title_fenxiang.setText("抱歉，此说说已被作者删除。");
                    viewHolder.tv_title_fenxiang.setTextColor(context.getResources().getColor(R.color.c7f7f7f));
                    viewHolder.rl_type_normal_fenxiang.setOnClickListener(null);
                }

            }
        }


        //评论
        if (currentShuoBean.getDiscussUserBeans() != null && currentShuoBean.getDiscussUserBeans().size() > 0) {
            viewHolder.mlv_pinglun.setVisibility(View.VISIBLE);
            // Any comments get a new comment adapter for this row on every bind. Its callbacks
            // drive a server reload and the start of a reply.
            GZQ_Adpt_PingLun_Adapter myPLAdapter = new GZQ_Adpt_PingLun_Adapter(context, currentShuoBean.getDiscussUserBeans(), bean_lists, position, new GZQ_Adpt_PingLun_Adapter.Notify() {
                @Override
                public void refresh() {
                    // Makes this row's post current and reloads its comments from the server. The
                    // result is merged with local unsent ones.
                    int tempPosition = position;
                    shuoBean = bean_lists.get(tempPosition);

                    getPinLunDetail();
                }

                @Override
                public void send(int pos, int type) {
                    // Starting a reply records which post and which comment are targeted, switches
                    // to reply mode, and loads any draft saved under the target comment's gu_id.
                    // sendToPinLunOnlyOne and changeText read these fields later.
                    discussUserBeans = bean_lists.get(position).getDiscussUserBeans();
                    pinglunBeanPostion = position;
                    pinglunPostion = pos;
                    pinglunType = type;
                    emotionMainFragment.showLTBar(false);
                    if (hideBottomTab != null) {
                        hideBottomTab.hideTab();
                    }
                    isHuiFu = true;
                    emotionMainFragment.setHintText("回复 " + discussUserBeans.get(pos).getNick_name() + " ：");
                    String caogao = dConfig.getCaoGaoTxt(dConfig.CG_TYPE_HT, bean_lists.get(position).getId(), discussUserBeans.get(pos).getGu_id());
                    emotionMainFragment.setNormalText(caogao);
                }
            });
            viewHolder.mlv_pinglun.setAdapter(myPLAdapter);
        } else {
            viewHolder.mlv_pinglun.setVisibility(View.GONE);
        }

        //点赞
        ArrayList<PraiseUserBean> praiseUserList = currentShuoBean.getPraiseUserBeans();
        // A null list becomes an empty one so the size checks below can run.
        if (praiseUserList == null) {
            praiseUserList = new ArrayList<>();
        }
        // With more than 3 likes and at least 3 names, the text reads "A，B，C...N人", with each name
        // coloured and tappable and the tail coloured. For names "Xa", "Yb", "Zc" and 12 likes,
        // the text is "Xa，Yb，Zc...12人". The names cover 0–2, 3–5 and 6–8, and the tail covers
        // 8–14.
        if (currentShuoBean.getSpeak_praise_count() > 3 && praiseUserList.size() >= 3) {
            SpannableString ss = new SpannableString(
                    praiseUserList.get(0).getNick_name() + "，" +
                            praiseUserList.get(1).getNick_name() + "，" +
                            praiseUserList.get(2).getNick_name() + "..." + currentShuoBean.getSpeak_praise_count() + "人");
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")),
                    (praiseUserList.get(0).getNick_name() + "，" +
                            praiseUserList.get(1).getNick_name() + "，" +
                            praiseUserList.get(2).getNick_name()).length(),
                    (praiseUserList.get(0).getNick_name() + "，" +
                            praiseUserList.get(1).getNick_name() + "，" +
                            praiseUserList.get(2).getNick_name() + "..." + currentShuoBean.getSpeak_praise_count() + "人").length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")),
                    0, praiseUserList.get(0).getNick_name().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            ss.setSpan(new NolineclickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Name taps read the list when clicked rather than using praiseUserList, then
                    // go through goToGeRenZiLiao for the login and id checks.
                    ArrayList<PraiseUserBean> tempCurrentPraiseUserBeans = bean_lists.get(position).getPraiseUserBeans();
                    goToGeRenZiLiao(tempCurrentPraiseUserBeans.get(0));
                }
            }, 0, praiseUserList.get(0).getNick_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")),
                    (praiseUserList.get(0).getNick_name() + "，").length(),
                    (praiseUserList.get(0).getNick_name() + "，" + currentShuoBean.getPraiseUserBeans().get(1).getNick_name()).length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new NolineclickableSpan() {
                @Override
                public void onClick(View widget) {
                    ArrayList<PraiseUserBean> tempCurrentPraiseUserBeans = bean_lists.get(position).getPraiseUserBeans();
                    goToGeRenZiLiao(tempCurrentPraiseUserBeans.get(1));
                }
            }, (praiseUserList.get(0).getNick_name() + "，").length(),
                    (praiseUserList.get(0).getNick_name() + "，" + praiseUserList.get(1).getNick_name()).length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")),
                    (praiseUserList.get(0).getNick_name() + "，" + praiseUserList.get(1).getNick_name() + "，").length(),
                    (praiseUserList.get(0).getNick_name() + "，" + praiseUserList.get(1).getNick_name() + "，" + praiseUserList.get(2).getNick_name()).length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new NolineclickableSpan() {
                @Override
                public void onClick(View widget) {
                    ArrayList<PraiseUserBean> tempCurrentPraiseUserBeans = bean_lists.get(position).getPraiseUserBeans();
                    goToGeRenZiLiao(tempCurrentPraiseUserBeans.get(2));
                }

            }, (praiseUserList.get(0).getNick_name() + "，" + praiseUserList.get(1).getNick_name() + "，").length(),
                    (praiseUserList.get(0).getNick_name() + "，" + praiseUserList.get(1).getNick_name() + "，" + praiseUserList.get(2).getNick_name()).length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            viewHolder.tv_zan_ren.setText(ss);
            // LinkMovementMethod is needed for the clickable spans to receive taps.
            viewHolder.tv_zan_ren.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (currentShuoBean.getSpeak_praise_count() == 1) {
            if (praiseUserList.size() > 0) {
                SpannableString spanString = new SpannableString(praiseUserList.get(0).getNick_name());
                spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")), 0,
                        praiseUserList.get(0).getNick_name().length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new NolineclickableSpan() {
                    @Override
                    public void onClick(View view) {
                        ArrayList<PraiseUserBean> tempCurrentPraiseUserBeans = bean_lists.get(position).getPraiseUserBeans();
                        goToGeRenZiLiao(tempCurrentPraiseUserBeans.get(0));
                    }
                }, 0, praiseUserList.get(0).getNick_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.tv_zan_ren.setText(spanString);
                viewHolder.tv_zan_ren.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } else if (currentShuoBean.getSpeak_praise_count() == 2) {
            if (praiseUserList.size() >= 2) {
                SpannableString spanString = new SpannableString(praiseUserList.get(0).getNick_name() + "，" + praiseUserList.get(1).getNick_name());
                spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")), 0,
                        praiseUserList.get(0).getNick_name().length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new NolineclickableSpan() {
                    @Override
                    public void onClick(View view) {
                        ArrayList<PraiseUserBean> tempCurrentPraiseUserBeans = bean_lists.get(position).getPraiseUserBeans();
                        goToGeRenZiLiao(tempCurrentPraiseUserBeans.get(0));
                    }
                }, 0, praiseUserList.get(0).getNick_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (praiseUserList.size() > 1) {
                    spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")),
                            (praiseUserList.get(0).getNick_name() + "，").length(),
                            (praiseUserList.get(0).getNick_name() + "，" + currentShuoBean.getPraiseUserBeans().get(1).getNick_name()).length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanString.setSpan(new NolineclickableSpan() {
                        @Override
                        public void onClick(View view) {
                            LogHelper.i("点击了第二个");
                            ArrayList<PraiseUserBean> tempCurrentPraiseUserBeans = bean_lists.get(position).getPraiseUserBeans();
                            goToGeRenZiLiao(tempCurrentPraiseUserBeans.get(1));
                        }
                    }, (praiseUserList.get(0).getNick_name() + "，").length(),
                            (praiseUserList.get(0).getNick_name() + "，" + praiseUserList.get(1).getNick_name()).length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                viewHolder.tv_zan_ren.setText(spanString);
                viewHolder.tv_zan_ren.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } else if (currentShuoBean.getSpeak_praise_count() == 3) {
            if (praiseUserList.size() >= 3) {
                SpannableString spanString = new SpannableString(praiseUserList.get(0).getNick_name() + "，" +
                        praiseUserList.get(1).getNick_name() + "，" + praiseUserList.get(2).getNick_name());
                spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")),
                        0,
                        praiseUserList.get(0).getNick_name().length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new NolineclickableSpan() {
                    @Override
                    public void onClick(View view) {
                        ArrayList<PraiseUserBean> tempCurrentPraiseUserBeans = bean_lists.get(position).getPraiseUserBeans();
                        goToGeRenZiLiao(tempCurrentPraiseUserBeans.get(0));
                    }
                }, 0, praiseUserList.get(0).getNick_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")),
                        (praiseUserList.get(0).getNick_name() + "，").length(),
                        (praiseUserList.get(0).getNick_name() + "，" + praiseUserList.get(1).getNick_name()).length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                spanString.setSpan(new NolineclickableSpan() {
                    @Override
                    public void onClick(View view) {
                        LogHelper.i("点击了第二个");
                        ArrayList<PraiseUserBean> tempCurrentPraiseUserBeans = bean_lists.get(position).getPraiseUserBeans();
                        goToGeRenZiLiao(tempCurrentPraiseUserBeans.get(1));
                    }
                }, (praiseUserList.get(0).getNick_name() + "，").length(),
                        (praiseUserList.get(0).getNick_name() + "，" + praiseUserList.get(1).getNick_name()).length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")),
                        (praiseUserList.get(0).getNick_name() + "，" + praiseUserList.get(1).getNick_name() + "，").length(),
                        (praiseUserList.get(0).getNick_name() + "，" + praiseUserList.get(1).getNick_name() + "，" + praiseUserList.get(2).getNick_name()).length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new NolineclickableSpan() {
                    @Override
                    public void onClick(View view) {
                        LogHelper.i("点击了第三个");
                        ArrayList<PraiseUserBean> tempCurrentPraiseUserBeans = bean_lists.get(position).getPraiseUserBeans();
                        goToGeRenZiLiao(tempCurrentPraiseUserBeans.get(2));
                    }
                }, (praiseUserList.get(0).getNick_name() + "，" + praiseUserList.get(1).getNick_name() + "，").length(),
                        (praiseUserList.get(0).getNick_name() + "，" + praiseUserList.get(1).getNick_name() + "，" + praiseUserList.get(2).getNick_name()).length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                viewHolder.tv_zan_ren.setText(spanString);
                viewHolder.tv_zan_ren.setMovementMethod(LinkMovementMethod.getInstance());
                viewHolder.tv_zan_ren.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }


        // Visibility follows the like count alone. Zero hides the whole like line.
        if (currentShuoBean.getSpeak_praise_count() == 0) {
            viewHolder.ll_zan_ren.setVisibility(View.GONE);
        } else {
            viewHolder.ll_zan_ren.setVisibility(View.VISIBLE);
        }


        // The two divider lines hide only when there are no likes, the share count string is
        // exactly "0", and there are no comments.
        if ((currentShuoBean.getSpeak_praise_count() <= 0) &&
                currentShuoBean.getShareCount().equals("0") && (currentShuoBean.getDiscussUserBeans() == null || currentShuoBean.getDiscussUserBeans().size() <= 0)) {
            viewHolder.view_1.setVisibility(View.GONE);
            viewHolder.view_2.setVisibility(View.GONE);
        } else {
            viewHolder.view_1.setVisibility(View.VISIBLE);
            viewHolder.view_2.setVisibility(View.VISIBLE);
        }

        //分享人的布局
        ArrayList<ShareUserBean> shareUserBeanList = currentShuoBean.getShareUserBeans();
        // A null sharer list becomes empty so the size checks and the visibility test below can
        // run.
        if (shareUserBeanList == null) {
            shareUserBeanList = new ArrayList<>();
        }
        // Sharers follow the same layout as likes, with the count parsed from the getShareCount()
        // string. For example, "5" with 3 names gives "A，B，C...5人".
        if (Integer.parseInt(currentShuoBean.getShareCount()) > 3 && shareUserBeanList.size() >= 3) {
            SpannableString ss = new SpannableString(shareUserBeanList.get(0).getNick_name() + "，" +
                    shareUserBeanList.get(1).getNick_name() + "，" +
                    shareUserBeanList.get(2).getNick_name() + "..." + Integer.parseInt(currentShuoBean.getShareCount()) + "人");

            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")), (shareUserBeanList.get(0).getNick_name() + "，" +
                            shareUserBeanList.get(1).getNick_name() + "，" +
                            shareUserBeanList.get(2).getNick_name()).length(),
                    (shareUserBeanList.get(0).getNick_name() + "，" +
                            shareUserBeanList.get(1).getNick_name() + "，" +
                            shareUserBeanList.get(2).getNick_name() + "..." + Integer.parseInt(currentShuoBean.getShareCount()) + "人").length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")),
                    0, shareUserBeanList.get(0).getNick_name().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new NolineclickableSpan() {
                @Override
                public void onClick(View view) {
                    if (!H_Util.isLogin())
                        noLogin();
                    else {
                        ArrayList<ShareUserBean> tempCurrentShareUserBeans = bean_lists.get(position).getShareUserBeans();
                        // A sharer's profile opens only for user ids of 100 or more whose
                        // getIs_an() is not "0".
                        if (Integer.parseInt(tempCurrentShareUserBeans.get(0).getUser_id()) >= 100 && !tempCurrentShareUserBeans.get(0).getIs_an().equals("0")) {
                            H_Util.gotoGeRenZiLiao(context, tempCurrentShareUserBeans.get(0).getUser_id(), tempCurrentShareUserBeans.get(0).getNick_name());
                        }
                    }
                }
            }, 0, shareUserBeanList.get(0).getNick_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")),
                    (shareUserBeanList.get(0).getNick_name() + "，").length(),
                    (shareUserBeanList.get(0).getNick_name() + "，" + shareUserBeanList.get(1).getNick_name()).length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new NolineclickableSpan() {
                @Override
                public void onClick(View view) {
                    if (!H_Util.isLogin())
                        noLogin();
                    else {
                        ArrayList<ShareUserBean> tempCurrentShareUserBeans = bean_lists.get(position).getShareUserBeans();
                        if (Integer.parseInt(tempCurrentShareUserBeans.get(1).getUser_id()) >= 100 && !tempCurrentShareUserBeans.get(1).getIs_an().equals("0")) {
                            H_Util.gotoGeRenZiLiao(context, tempCurrentShareUserBeans.get(1).getUser_id(), tempCurrentShareUserBeans.get(1).getNick_name());
                        }
                    }
                }
            }, (shareUserBeanList.get(0).getNick_name() + "，").length(),
                    (shareUserBeanList.get(0).getNick_name() + "，" + shareUserBeanList.get(1).getNick_name()).length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")),
                    (shareUserBeanList.get(0).getNick_name() + "，" + shareUserBeanList.get(1).getNick_name() + "，").length(),
                    (shareUserBeanList.get(0).getNick_name() + "，" + shareUserBeanList.get(1).getNick_name() + "，" + shareUserBeanList.get(2).getNick_name()).length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            ss.setSpan(new NolineclickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!H_Util.isLogin())
                        noLogin();
                    else {
                        ArrayList<ShareUserBean> tempCurrentShareUserBeans = bean_lists.get(position).getShareUserBeans();
                        if (Integer.parseInt(tempCurrentShareUserBeans.get(2).getUser_id()) >= 100 && !tempCurrentShareUserBeans.get(2).getIs_an().equals("0")) {
                            H_Util.gotoGeRenZiLiao(context, tempCurrentShareUserBeans.get(2).getUser_id(), tempCurrentShareUserBeans.get(2).getNick_name());
                        }
                    }
                }

            }, (shareUserBeanList.get(0).getNick_name() + "，" + shareUserBeanList.get(1).getNick_name() + "，").length(),
                    (shareUserBeanList.get(0).getNick_name() + "，" + shareUserBeanList.get(1).getNick_name() + "，" + shareUserBeanList.get(2).getNick_name()).length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            viewHolder.tv_fenxiang_ren.setText(ss);
            viewHolder.tv_fenxiang_ren.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (!ArrayHelper.isNullOrEmpty(shareUserBeanList) && shareUserBeanList.size() == 1) {
            LogHelper.e("getView: ", currentShuoBean.getId());
            SpannableString ss = new SpannableString(shareUserBeanList.get(0).getNick_name());
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")),
                    0, shareUserBeanList.get(0).getNick_name().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new NolineclickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!H_Util.isLogin())
                        noLogin();
                    else {
                        ArrayList<ShareUserBean> tempCurrentShareUserBeans = bean_lists.get(position).getShareUserBeans();
                        if (Integer.parseInt(tempCurrentShareUserBeans.get(0).getUser_id()) >= 100 && !tempCurrentShareUserBeans.get(0).getIs_an().equals("0")) {
                            H_Util.gotoGeRenZiLiao(context, tempCurrentShareUserBeans.get(0).getUser_id(), tempCurrentShareUserBeans.get(0).getNick_name());
                        }
                    }
                }

            }, 0, shareUserBeanList.get(0).getNick_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.tv_fenxiang_ren.setText(ss);
            viewHolder.tv_fenxiang_ren.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (!ArrayHelper.isNullOrEmpty(shareUserBeanList) && shareUserBeanList.size() == 2) {
            SpannableString ss = new SpannableString(shareUserBeanList.get(0).getNick_name() + "，" + shareUserBeanList.get(1).getNick_name());
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")),
                    0, shareUserBeanList.get(0).getNick_name().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new NolineclickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!H_Util.isLogin())
                        noLogin();
                    else {
                        ArrayList<ShareUserBean> tempCurrentShareUserBeans = bean_lists.get(position).getShareUserBeans();
                        if (Integer.parseInt(tempCurrentShareUserBeans.get(0).getUser_id()) >= 100 && !tempCurrentShareUserBeans.get(0).getIs_an().equals("0")) {
                            H_Util.gotoGeRenZiLiao(context, tempCurrentShareUserBeans.get(0).getUser_id(), tempCurrentShareUserBeans.get(0).getNick_name());
                        }

                    }
                }

            }, 0, shareUserBeanList.get(0).getNick_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")),
                    (shareUserBeanList.get(0).getNick_name() + "，").length(),
                    (shareUserBeanList.get(0).getNick_name() + "，" + shareUserBeanList.get(1).getNick_name()).length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(new NolineclickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!H_Util.isLogin())
                        noLogin();
                    else {
                        ArrayList<ShareUserBean> tempCurrentShareUserBeans = bean_lists.get(position).getShareUserBeans();
                        if (Integer.parseInt(tempCurrentShareUserBeans.get(1).getUser_id()) >= 100 && !tempCurrentShareUserBeans.get(1).getIs_an().equals("0")) {
                            H_Util.gotoGeRenZiLiao(context, tempCurrentShareUserBeans.get(1).getUser_id(), tempCurrentShareUserBeans.get(1).getNick_name());
                        }
                    }
                }

            }, (shareUserBeanList.get(0).getNick_name() + "，").length(),
                    (shareUserBeanList.get(0).getNick_name() + "，" + shareUserBeanList.get(1).getNick_name()).length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            viewHolder.tv_fenxiang_ren.setText(ss);
            viewHolder.tv_fenxiang_ren.setMovementMethod(LinkMovementMethod.getInstance());

        } else if (!ArrayHelper.isNullOrEmpty(shareUserBeanList) && shareUserBeanList.size() == 3) {
            // Three sharers are listed in full with no count tail. Each name uses the same id-100
            // and getIs_an() checks as above.
            SpannableString ss = new SpannableString(shareUserBeanList.get(0).getNick_name() + "，" + shareUserBeanList.get(1).getNick_name() + "，" + shareUserBeanList.get(2).getNick_name());
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")),
                    0, shareUserBeanList.get(0).getNick_name().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new NolineclickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!H_Util.isLogin())
                        noLogin();
                    else {
                        LogHelper.i("点击了第一个");
                        ArrayList<ShareUserBean> tempCurrentShareUserBeans = bean_lists.get(position).getShareUserBeans();
                        if (Integer.parseInt(tempCurrentShareUserBeans.get(0).getUser_id()) >= 100 && !tempCurrentShareUserBeans.get(0).getIs_an().equals("0")) {
                            H_Util.gotoGeRenZiLiao(context, tempCurrentShareUserBeans.get(0).getUser_id(), tempCurrentShareUserBeans.get(0).getNick_name());
                        }
                    }
                }

            }, 0, shareUserBeanList.get(0).getNick_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")),
                    (shareUserBeanList.get(0).getNick_name() + "，").length(),
                    (shareUserBeanList.get(0).getNick_name() + "，" + shareUserBeanList.get(1).getNick_name()).length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new NolineclickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!H_Util.isLogin())
                        noLogin();
                    else {
                        ArrayList<ShareUserBean> tempCurrentShareUserBeans = bean_lists.get(position).getShareUserBeans();
                        if (Integer.parseInt(tempCurrentShareUserBeans.get(1).getUser_id()) >= 100 && !tempCurrentShareUserBeans.get(1).getIs_an().equals("0")) {
                            H_Util.gotoGeRenZiLiao(context, tempCurrentShareUserBeans.get(1).getUser_id(), tempCurrentShareUserBeans.get(1).getNick_name());
                        }
                    }
                }

            }, (shareUserBeanList.get(0).getNick_name() + "，").length(),
                    (shareUserBeanList.get(0).getNick_name() + "，" + shareUserBeanList.get(1).getNick_name()).length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")),
                    (shareUserBeanList.get(0).getNick_name() + "，" + shareUserBeanList.get(1).getNick_name() + "，").length(),
                    (shareUserBeanList.get(0).getNick_name() + "，" + shareUserBeanList.get(1).getNick_name() + "，" + shareUserBeanList.get(2).getNick_name()).length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            ss.setSpan(new NolineclickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!H_Util.isLogin())
                        noLogin();
                    else {
                        ArrayList<ShareUserBean> tempCurrentShareUserBeans = bean_lists.get(position).getShareUserBeans();
                        if (Integer.parseInt(tempCurrentShareUserBeans.get(2).getUser_id()) >= 100 && !tempCurrentShareUserBeans.get(2).getIs_an().equals("0")) {
                            H_Util.gotoGeRenZiLiao(context, tempCurrentShareUserBeans.get(2).getUser_id(), tempCurrentShareUserBeans.get(2).getNick_name());
                        }
                    }
                }

            }, (shareUserBeanList.get(0).getNick_name() + "，" + shareUserBeanList.get(1).getNick_name() + "，").length(),
                    (shareUserBeanList.get(0).getNick_name() + "，" + shareUserBeanList.get(1).getNick_name() + "，" + shareUserBeanList.get(2).getNick_name()).length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            viewHolder.tv_fenxiang_ren.setText(ss);
            viewHolder.tv_fenxiang_ren.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // The sharer line is shown whenever the list has any entries.
        viewHolder.ll_fenxiang_ren.setVisibility(
                ArrayHelper.isNullOrEmpty(shareUserBeanList)
                        ? View.GONE : View.VISIBLE);

        // More than 6 comments shows the see-all link with the total, so 9 gives "查看全部9条评论...". 6
        // or fewer hides it, which matches the 6-comment cap used by getPinLunDetail and
        // refreshPinLun.
        if (currentShuoBean.getSpeak_comment_count() > 6) {
            viewHolder.tv_gengduopinglun.setVisibility(View.VISIBLE);
            viewHolder.tv_gengduopinglun.setText("查看全部" + currentShuoBean.getSpeak_comment_count() + "条评论...");

        } else {
            viewHolder.tv_gengduopinglun.setVisibility(View.GONE);

        }

        if (isUploaded) {
            viewHolder.tv_gengduopinglun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!H_Util.isLogin())
                        noLogin();
                    else {
                        // Bounds check, because the list may have shrunk since this row was bound.
                        if (position < bean_lists.size()) {
                            shuoBean = bean_lists.get(position);

                            Intent intent = new Intent(context, GongZuoQuanDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean", bean_lists.get(position));
                            bundle.putBoolean("isCKPL", true);
                            intent.putExtras(bundle);
                            ((Activity) context).startActivityForResult(intent, 10085);
                        }
                    }
                }
            });
        }

        // Posts that are not uploaded cannot open profiles, like, or open the detail screen from
        // the row.
        if (!isUploaded) {

            viewHolder.iv_touxiang.setEnabled(false);
            viewHolder.tv_username.setEnabled(false);
            viewHolder.rl_zan.setEnabled(false);
            viewHolder.ll_friend_item.setEnabled(false);

        } else {
            viewHolder.iv_touxiang.setEnabled(true);
            viewHolder.tv_username.setEnabled(true);
            viewHolder.rl_zan.setEnabled(true);
            viewHolder.ll_friend_item.setEnabled(true);

        }

        // Posts whose getIs_nm() is not "1" open the poster's profile. In feed mode this needs an
        // id of 100 or more. Posts with is_nm "1" open the avatar picture full size instead.
        viewHolder.iv_touxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!H_Util.isLogin())
                    noLogin();
                else {
                    ShuoBean tempCurrentShuoBean = bean_lists.get(position);
                    if (!tempCurrentShuoBean.getIs_nm().equals("1")) {
                        if (isGZQ) {
                            if (Integer.parseInt(tempCurrentShuoBean.getUser_id()) >= 100) {
                                H_Util.gotoGeRenZiLiao(context, tempCurrentShuoBean.getUser_id(), tempCurrentShuoBean.getUser_name(), "",
                                        tempCurrentShuoBean.getAvatar(), tempCurrentShuoBean.getCompany(), tempCurrentShuoBean.getPisition());
                            }
                        } else {
                            H_Util.gotoGeRenZiLiao(context, tempCurrentShuoBean.getUser_id(), tempCurrentShuoBean.getUser_name(), "",
                                    tempCurrentShuoBean.getAvatar(), tempCurrentShuoBean.getCompany(), tempCurrentShuoBean.getPisition());
                        }

                    } else {
                        imageBrower(tempCurrentShuoBean.getAvatar());
                    }
                }
            }
        });

        viewHolder.tv_username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!H_Util.isLogin())
                    noLogin();
                else {
                    ShuoBean tempCurrentShuoBean = bean_lists.get(position);
                    if (!tempCurrentShuoBean.getIs_nm().equals("1")) {
                        if (isGZQ) {
                            H_Util.gotoGeRenZiLiao(context, tempCurrentShuoBean.getUser_id(), tempCurrentShuoBean.getUser_name());
                        } else {
                            H_Util.gotoGeRenZiLiao(context, tempCurrentShuoBean.getUser_id(), tempCurrentShuoBean.getUser_name());
                        }
                    }
                }
            }
        });

        // A blank send_time falls back to a relative span computed from getSend_time_mille() in
        // milliseconds. A zero-minute result, in any of the listed spacings and tenses, is shown
        // as "1分钟前".
        if (("" + currentShuoBean.getSend_time()).trim().isEmpty()) {

            String timeStr = DateUtils.getRelativeTimeSpanString(
                    Long.parseLong(currentShuoBean.getSend_time_mille())).toString().trim();

            if (timeStr.equals("0分钟前") || timeStr.equals("0 分钟前")
                    || timeStr.equals("0分钟") || timeStr.equals("0 分钟")
                    || timeStr.equals("0分钟后") || timeStr.equals("0 分钟后")) {
                timeStr = "1分钟前";
            }
            viewHolder.tv_time.setText(timeStr);
        } else {
            viewHolder.tv_time.setText(currentShuoBean.getSend_time());
        }

        // Delete is allowed only while the shared popup is not showing for this post's id. The
        // post and position are stored before the confirmation dialog opens.
        viewHolder.rl_shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!H_Util.isLogin())
                    noLogin();
                else {
                    ShuoBean tempCurrentShuoBean = bean_lists.get(position);
                    if (!gzq_listViewPopWindow.isShowing(tempCurrentShuoBean.getId())) {
                        shuoBean = tempCurrentShuoBean;
                        deletePosition = position;
                        new GeneralDialog.Builder(context).setMessage("是否确定删除?")
                                .setPositiveButton(null, (button, dialog) -> {
                                    // The ids are read before removal so the broadcast still
                                    // carries both. The step order is: remove from the list,
                                    // delete and save the local copy, tell the host handler with
                                    // what 1383, ask the server to delete, then notify over the
                                    // socket.
                                    String locatID = shuoBean.getLocalID();
                                    String netid = shuoBean.getId();
                                    bean_lists.remove(shuoBean);
                                    CTools.delZCSSInfo(shuoBean.getLocalID());
                                    CTools.saveZCSSInfo();
                                    handler.sendEmptyMessage(1383);

                                    FenvoLixRequest.getInstance().deleteZCSS(shuoBean.getId(), null);

                                    MessageSorketManager.getInstance().sendNewM(H_Util.getUserId());

                                    // Expand states are keyed by position, and every later row
                                    // just moved up by one, so all of them are dropped.
                                    mTextStateList.clear();
                                    notifyDataSetChanged();
                                    dialog.dismiss();
                                    Intent delteIntent = new Intent(dConfig.ACTION_WODE_HUATI_DEL);
                                    delteIntent.putExtra("loca_id", locatID);
                                    delteIntent.putExtra("net_id", netid);
                                    // The broadcast lets other screens remove the same post by its
                                    // local id or server id.
                                    context.sendBroadcast(delteIntent);
                                }).show();
                    }
                }
            }
        });

        final ViewHolder holder = viewHolder;

        // The animation is loaded once per bind and replayed on each tap of this row's like
        // button.
        final Animation animation = AnimationUtils.loadAnimation(context, R.anim.zan_translate_up);
        viewHolder.gzq_zan_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.gzq_zan.startAnimation(animation);
                // The animation plays on every tap. The request is sent only after
                // checkWanShanZiLiao agrees, and it is started from a ThreadPool task.
                if (H_Util.checkWanShanZiLiao(context)) {
                    final ShuoBean zanBean = bean_lists.get(position);
                    shuoBean = zanBean;
                    ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
                        @Override
                        public void callBack() {
                            FenvoLixRequest.getInstance().sendZanData(zanBean.getId(), zanBean.getNick_name(), 1, new HttpBack() {
                                @Override
                                public void success(String response) {
                                    try {
                                        JSONObject json = new JSONObject(response);
                                        LogHelper.e("success: ", response);
                                        // When is_state is 1, a view is counted under the
                                        // 120-second rule, then 291 (MSG_ZAN_SUCCESS) goes to
                                        // handler2. A "91" push goes to the author, and
                                        // gengXinGongZuoQuan_Zan records the like.
                                        if (json.getInt("is_state") == 1) {
                                            if (System.currentTimeMillis() - bean_lists.get(position).getLiuLanTime() > 120 * 1000) {
                                                if (bean_lists.get(position).getSpeak_browse_count() != null && !bean_lists.get(position).getSpeak_browse_count().isEmpty()) {
                                                    bean_lists.get(position).setSpeak_browse_count("" + (Integer.parseInt(bean_lists.get(position).getSpeak_browse_count()) + 1));
                                                }
                                                bean_lists.get(position).setLiuLanTime(System.currentTimeMillis());
                                            }
                                            handler2.sendEmptyMessage(291);
                                            ThridSocketManager.getInstance().sendIOSPush(false, "91",
                                                    H_Util.getUserId(), H_Util.getNickName(), zanBean.getUser_id(), "2", "");

                                            H_Util.gengXinGongZuoQuan_Zan(context, zanBean.getId());
                                            holder.gzq_zan.setBackgroundResource(R.drawable.bc_zan_sp);
                                        } else {
                                            // 1110 is MSG_ZAN_FAILED, so handler2 resets is_good
                                            // to 0 and reloads the real like data.
                                            handler2.sendEmptyMessage(1110);
                                            holder.gzq_zan.setBackgroundResource(R.drawable.bc_zan_s);
                                        }

                                        // The author is told to refresh whether the like succeeded
                                        // or not.
                                        MessageSorketManager.getInstance().sendNewM(zanBean.getUser_id());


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
                    });
                }
            }
        });

        // The comment button opens the input bar after a 100 ms delay posted to the host handler.
        // When the host is a NavigationActivity, setbottomViewG runs first.
        viewHolder.gzq_pinglun_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (H_Util.checkWanShanZiLiao(context)) {
                    if (context instanceof NavigationActivity) {
                        ((NavigationActivity) context).setbottomViewG();
                    }

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Switches to a post-level comment and restores any draft stored under
                            // this post's id with "0".
                            isHuiFu = false;
                            pinglunBeanPostion = position;
                            emotionMainFragment.showLTBar(false);
                            if (hideBottomTab != null) {
                                hideBottomTab.hideTab();
                            }
                            emotionMainFragment.setHintText("说点什么...");
                            String caogao = dConfig.getCaoGaoTxt(dConfig.CG_TYPE_HT, bean_lists.get(position).getId(), "0");
                            emotionMainFragment.setNormalText(caogao);
                        }
                    }, 100);
                }
            }

        });

        viewHolder.gzq_fenxiang_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fenXiangBottomView == null)
                    fenXiangBottomView = new FenXiangBottomView(context);
                // Stores the row so getFXData() can reload its sharers after sharing, then opens
                // the shared sheet with the poster's name and the share data.
                fxBeanPosition = position;
                fenXiangBottomView.showThisView(bean_lists.get(position).getNick_name(),
                        H_FX_SC_Util.getGZQFX(bean_lists.get(position)));
            }
        });

        // On touch down, isGangDimis reports whether this post's popup has just closed, and if so
        // the press is marked as the one that closed it. On touch up that press is swallowed
        // instead of reopening the menu.
        viewHolder.rl_zan.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // 手指按下
                    case MotionEvent.ACTION_DOWN:
                        holder.isShouZan = false;
                        if (gzq_listViewPopWindow != null) {
                            if (gzq_listViewPopWindow.isGangDimis(bean_lists.get(position).getId())) {
                                holder.isShouZan = true;
                            }
                        }
                        break;
                    // 手指离开
                    case MotionEvent.ACTION_UP:
                        if (v.getId() == R.id.rl_zan) {
                            if (holder.isShouZan) {
                                holder.isShouZan = false;
                            } else {
                                // Opens the comment and like menu only if no popup is showing. The
                                // second label is "取消" when the post is already liked, and "赞"
                                // otherwise.
                                if (!gzq_listViewPopWindow.isShowing()) {

                                    final String zan;
                                    if (bean_lists.get(position).getIs_good() == 1) {
                                        zan = "取消";
                                    } else {
                                        zan = "赞";
                                    }
                                    // ListViewPopWindow decides which label maps to which
                                    // callback. Here secondClick opens the comment bar and
                                    // firstClick sends the same like request as the like button.
                                    gzq_listViewPopWindow.showSanPop_Left_Two(v,
                                            -gzq_listViewPopWindow.getSelSanfWidth() / 2,
                                            0,
                                            "评论",
                                            zan,
                                            new ListViewPopWindow.PopClick2() {
                                                @Override
                                                public void secondClick() {
                                                    if (H_Util.checkWanShanZiLiao(context)) {
                                                        if (context instanceof NavigationActivity) {
                                                            ((NavigationActivity) context).setbottomViewG();
                                                        }

                                                        handler.postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                isHuiFu = false;
                                                                pinglunBeanPostion = position;
                                                                emotionMainFragment.showLTBar(false);
                                                                if (hideBottomTab != null) {
                                                                    hideBottomTab.hideTab();
                                                                }
                                                                emotionMainFragment.setHintText("说点什么...");
                                                                String caogao = dConfig.getCaoGaoTxt(dConfig.CG_TYPE_HT, bean_lists.get(position).getId(), "0");
                                                                emotionMainFragment.setNormalText(caogao);
                                                            }
                                                        }, 100);
                                                    }
                                                }

                                                @Override
                                                public void firstClick() {
                                                    if (H_Util.checkWanShanZiLiao(context)) {
                                                        final ShuoBean zanBean = bean_lists.get(position);
                                                        shuoBean = zanBean;
                                                        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
                                                            @Override
                                                            public void callBack() {
                                                                FenvoLixRequest.getInstance().sendZanData(zanBean.getId(), zanBean.getNick_name(), 1, new HttpBack() {
                                                                    @Override
                                                                    public void success(String response) {
                                                                        try {
                                                                            JSONObject json = new JSONObject(response);
                                                                            if (json.getInt("is_state") == 1) {
                                                                                if (System.currentTimeMillis() - bean_lists.get(position).getLiuLanTime() > 120 * 1000) {
                                                                                    if (bean_lists.get(position).getSpeak_browse_count() != null && !bean_lists.get(position).getSpeak_browse_count().isEmpty()) {
                                                                                        bean_lists.get(position).setSpeak_browse_count("" + (Integer.parseInt(bean_lists.get(position).getSpeak_browse_count()) + 1));
                                                                                    }
                                                                                    bean_lists.get(position).setLiuLanTime(System.currentTimeMillis());
                                                                                }
                                                                                handler2.sendEmptyMessage(291);
                                                                                ThridSocketManager.getInstance().sendIOSPush(false, "91",
                                                                                        H_Util.getUserId(), H_Util.getNickName(), zanBean.getUser_id(), "2", "");
                                                                                H_Util.gengXinGongZuoQuan_Zan(context, zanBean.getId());
                                                                            } else {
                                                                                handler2.sendEmptyMessage(1110);
                                                                            }

                                                                            MessageSorketManager.getInstance().sendNewM(zanBean.getUser_id());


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
                                                        });
                                                    }

                                                }
                                            }, new ListViewPopWindow.OnDismissListener() {
                                                @Override
                                                public void onDismiss() {
                                                }
                                            }, true,
                                            bean_lists.get(position).getId());
                                }
                            }
                        }

                        break;
                    default:
                        break;
                }
                // Returning false leaves the event to the view's click handling and the list.
                return false;
            }
        });
        //点赞点评论那个布局的点击事件
        viewHolder.rl_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // For uploaded posts, a tap anywhere on the row opens the detail screen for result 10085,
        // after the same bounds check as the see-all link.
        if (isUploaded) {
            viewHolder.ll_friend_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!H_Util.isLogin())
                        noLogin();
                    else {
                        if (position < bean_lists.size()) {
                            shuoBean = bean_lists.get(position);

                            Intent intent = new Intent(context, GongZuoQuanDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean", bean_lists.get(position));
                            intent.putExtras(bundle);
                            ((Activity) context).startActivityForResult(intent, 10085);
                        }
                    }

                }
            });

        }

        // A null or empty address hides the address line and its divider.
        if (TextUtils.isEmpty(currentShuoBean.getSpeak_address())) {
            viewHolder.ll_address.setVisibility(View.GONE);
            viewHolder.view_4.setVisibility(View.GONE);
        } else {
            viewHolder.ll_address.setVisibility(View.VISIBLE);
            viewHolder.view_4.setVisibility(View.VISIBLE);
            viewHolder.tv_address.setText(currentShuoBean.getSpeak_address());
        }


        // Last pass over tv_title_0. Type 0 always shows the bare state text, replacing what the
        // title step wrote. Shared types add "/分享" only when the post text is empty.
        switch (contentType) {
            case 0:
                viewHolder.tv_title_0.setText(currentShuoBean.getSpeak_comment_state());
                break;
            case 1:
            case 2:
            case 3:
            case 5:
                if (currentShuoBean.getSpeak_content().isEmpty()) {
                    viewHolder.tv_title_0.setText(currentShuoBean.getSpeak_comment_state() + "/分享");  //分享
                } else {
                    viewHolder.tv_title_0.setText("" + currentShuoBean.getSpeak_comment_state());
                }
                break;
        }

        return convertView;
    }





	/**
	 * Profile jump used by the like-name spans. It asks for login first and ignores user ids under
	 * 100.
	 */
	private void goToGeRenZiLiao(PraiseUserBean praiseUserBean) {
		if (!H_Util.isLogin()) {
			noLogin();
		} else {
			if (Integer.parseInt(praiseUserBean.getUser_id()) >= 100) {
				H_Util.gotoGeRenZiLiao(context, praiseUserBean.getUser_id(), praiseUserBean.getNick_name());
			}
		}
	}

	/**
	 * 获取说说被分享的对象
	 */
	private ShuoBean getBeanShare(int share_typpe, int position) {
		// Type 0 returns the row's own bean. Any positive type returns getSharemsg().
		return share_typpe > 0 ? bean_lists.get(position).getSharemsg() : bean_lists.get(position);
	}

	/**
	 * Copies the non-null URLs into a new list and opens ImagePagerActivity at the given index,
	 * with the id sent as a string. The index is passed unchanged, so it must count only the
	 * entries that are kept.
	 */
	private void imageBrower(int position, List<String> urls, String id) {
		List<String> temps = new ArrayList<>();
		for (int i = 0; i < urls.size(); i++) {
			if (urls.get(i) != null) {
				temps.add(urls.get(i));
			}
		}

		Intent intent = new Intent(context, ImagePagerActivity.class);
		intent.putStringArrayListExtra("image_urls", (ArrayList<String>) temps);
		intent.putExtra("image_index", position);
		intent.putExtra("id", "" + id);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
	}

	/**
	 * Handles the two buttons of the dialog built by initDialog. btn_sure performs the same delete
	 * steps as the GeneralDialog path in getView, for the post held in shuoBean.
	 */
	@Override
	public void onClick(View v) {
		if (!H_Util.isLogin()) {
			noLogin();
		} else {
			switch (v.getId()) {
				case R.id.btn_cancel:
					alertDialog.dismiss();
					break;
				case R.id.btn_sure:
					String locatID = shuoBean.getLocalID();
					String netid = shuoBean.getId();

					bean_lists.remove(shuoBean);
					CTools.delZCSSInfo(shuoBean.getLocalID());
					CTools.saveZCSSInfo();
					handler.sendEmptyMessage(1383);
					FenvoLixRequest.getInstance().deleteZCSS(shuoBean.getId(), null);
					MessageSorketManager.getInstance().sendNewM(H_Util.getUserId());
					mTextStateList.clear();
					notifyDataSetChanged();
					alertDialog.dismiss();

					//发送话题删除广播
					Intent delteIntent = new Intent(dConfig.ACTION_WODE_HUATI_DEL);
					delteIntent.putExtra("loca_id", locatID);
					delteIntent.putExtra("net_id", netid);
					context.sendBroadcast(delteIntent);

					break;
				default:
					break;
			}
		}
	}

	/**
	 * @Title: getPinLunDetail
	 * @Description: 主动获取评论详情
	 */
	public void getPinLunDetail() {
		// Does nothing until some row has set shuoBean. The reply refresh callback sets it just
		// before calling this.
		if (shuoBean != null) {
			FenvoLixRequest.getInstance().getZCSSPinLunDetail(shuoBean.getId(), new HttpBack() {
				@Override
				public void success(String response) {
					// 评论
					try {
						JSONObject obj = new JSONObject(response);
						// Every row whose id matches shuoBean gets the merged comment list and
						// count.
						for (int i = 0; i < bean_lists.size(); i++) {
							if (bean_lists.get(i).getId().equals(shuoBean.getId())) {
								int local_count = 0, net_count = 0;

								ArrayList<DiscussUserBean> netDiscuss = DiscussUserBean.newInstance(obj);
								// speak_trends_person is taken as the server's comment total. If
								// it is missing or not numeric, parseInt throws, the catch skips
								// the whole update, and the list is not redrawn.
								net_count = Integer.parseInt(obj.optString("speak_trends_person"));

								List<DiscussUserBean> loaclDiscuss = new ArrayList<DiscussUserBean>();
								String huati_id = shuoBean.getId();
								if (CTools.zcssPinLun.containsKey(huati_id)) {
									// Local unsent comments for this post are rebuilt from the
									// JSON savePinLun stored. They keep insertion order, because
									// savePinLun creates the inner map as a LinkedHashMap.
									Iterator<Map.Entry<String, JSONObject>> iter = CTools.zcssPinLun.get(huati_id).entrySet()
											.iterator();

									while (iter.hasNext()) {
										Map.Entry<String, JSONObject> entry = iter.next();
										JSONObject json = entry.getValue();
										try {
											DiscussUserBean discussUserBean = new DiscussUserBean();
											discussUserBean.setId(json.optString("gu_id"));
											discussUserBean.setGu_id(json.optString("gu_id"));
											discussUserBean.setSpeak_id(json.optString("huati_id"));
											discussUserBean.setUser_id(H_Util.getUserId());
											discussUserBean.setNick_name(json.optString("comment_user_nick"));
											discussUserBean.setSpeak_comment_content(json.optString("comment_text"));
											discussUserBean.setBy_user_id(json.optString("replay_user_id"));
											discussUserBean.setBy_nick_name(json.optString("replay_user_nick"));
											discussUserBean.setBy_coment_id(json.optString("replay_comment_id"));
											discussUserBean.setIs_an(json.optString("is_an"));
											discussUserBean.setBy_is_an("1");
											discussUserBean.setIs_nm(json.optString("is_nm"));
											// 本地
											loaclDiscuss.add(discussUserBean);
											local_count = loaclDiscuss.size();
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}
								ArrayList<DiscussUserBean> discussUserBeans = new ArrayList<DiscussUserBean>();

								// 本地评论大于6条，显示后六条
								// 网络+本地评论小于6条，全显示
								// 网络+本地评论大于6条，优先显示本地评论
								if (loaclDiscuss.size() >= 6) {
									// 本地条数多于六条时，移除前面多出的部分
									int duoyuSiz = loaclDiscuss.size() - 6;
									// Example: with 8 local comments, the first 2 are removed. The
									// newest 6 local ones are shown, and no server comments are
									// shown.
									for (int j = 0; j < duoyuSiz; j++) {
										loaclDiscuss.remove(0);
									}
									discussUserBeans.addAll(loaclDiscuss);
								} else { // 本地少于六条
									if ((netDiscuss.size() + loaclDiscuss.size()) > 6) {// 网络+本地评论大于6条，优先显示本地评论
										// Example: 5 server and 3 local comments make 8. The 2
										// oldest server comments are removed, leaving 3 server
										// followed by 3 local.
										int duoyuSize = (netDiscuss.size() + loaclDiscuss.size()) - 6;
										for (int j = 0; j < duoyuSize; j++) {
											netDiscuss.remove(0);
										}
										discussUserBeans.addAll(netDiscuss);
										discussUserBeans.addAll(loaclDiscuss);
									} else { // 网络+本地评论小于6条，全显示
										discussUserBeans.addAll(netDiscuss);
										discussUserBeans.addAll(loaclDiscuss);
									}
								}

								bean_lists.get(i).setDiscussUserBeans(discussUserBeans);
								// The count is the server total plus local unsent ones, for
								// example 14 + 1 = 15.
								bean_lists.get(i).setSpeak_comment_count(net_count + local_count);

								if (shuoBean != null) {
									shuoBean.setDiscussUserBeans(discussUserBeans);
									shuoBean.setSpeak_comment_count(net_count + local_count);
								}
							}
						}

						notifyDataSetChanged();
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
	}

	/**
	 * 说说点赞的数据加载
	 */
	private void getZanData() {
		// Reloads names, is_good and count for shuoBean only. The row updates because the like
		// paths store the list's own bean in shuoBean.
		FenvoLixRequest.getInstance().getZCSSZanDetail(shuoBean.getId(), new HttpBack() {
			@Override
			public void success(String response) {
				try {
					JSONObject obj = new JSONObject(response);
					shuoBean.setPraiseUserBeans(PraiseUserBean.newInstance(obj));
					shuoBean.setIs_good(Integer.parseInt(obj.optString("is_good")));
					shuoBean.setSpeak_praise_count(Integer.parseInt(obj.optString("speak_praise_count")));

					notifyDataSetChanged();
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
	 * Reloads like data for a post given by id, updates every row with that id, and then redraws
	 * the list.
	 */
	public void getZanData(final String id) {
		FenvoLixRequest.getInstance().getZCSSZanDetail(id, new HttpBack() {
			@Override
			public void success(String response) {
				LogHelper.e("GZQsuccess: ", response);
				try {
					JSONObject obj = new JSONObject(response);
					for (int i = 0; i < bean_lists.size(); i++) {
						if (bean_lists.get(i).getId().equals(id)) {
							bean_lists.get(i).setPraiseUserBeans(PraiseUserBean.newInstance(obj));
							bean_lists.get(i).setIs_good(Integer.parseInt(obj.optString("is_good")));
							bean_lists.get(i).setSpeak_praise_count(Integer.parseInt(obj.optString("speak_praise_count")));

							if (shuoBean != null) {
								shuoBean.setPraiseUserBeans(PraiseUserBean.newInstance(obj));
								shuoBean.setIs_good(Integer.parseInt(obj.optString("is_good")));
								shuoBean.setSpeak_praise_count(Integer.parseInt(obj.optString("speak_praise_count")));
							}
						}
					}
					notifyDataSetChanged();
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
	 * Rebinds only the visible row whose post id matches, reusing its current child view. The
	 * child index is the position minus the first visible one, so a first visible of 10 and a
	 * match at 12 give child 2.
	 */
	private void updateSingleRow(ListView listView, String id) {
		if (listView != null) {
			int start = listView.getFirstVisiblePosition();
			for (int i = start, j = listView.getLastVisiblePosition(); i <= j; i++) {
				if (id.equals(((ShuoBean) listView.getItemAtPosition(i)).getId())) {
					View view = listView.getChildAt(i - start);
					getView(i, view, listView);
					break;
				}
			}
		}
	}

	public static void setFlag(boolean flag) {
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Starts the adapter's own player whichever MediaPlayer reports being ready.
		mediaPlayer.start();
	}

	/**
	 * Plays a local file muted and looping in a ScalableVideoView. The data source is set from the
	 * file's descriptor, and the stream is closed in finally. When prepared, the video seeks to 0,
	 * starts and becomes visible.
	 */
	public void playVideo(final ScalableVideoView videoView, final ImageView thumbImageView, String path) {
		FileInputStream fis = null;
		try {
			File file = new File(path);
			fis = new FileInputStream(file);
			videoView.setDataSource(fis.getFD());
			videoView.setPath(path);
			videoView.setVolume(0, 0);
			videoView.setLooping(true);
			videoView.IsDataSeted = true;

			// During a scroll, the data source is set but prepare is not called, so playback waits
			// for a later call.
			if (!isScrolling) {
				videoView.prepare(new MediaPlayer.OnPreparedListener() {

					@SuppressLint("NewApi")
					@Override
					public void onPrepared(MediaPlayer mp) {
						videoView.seekTo(0);
						videoView.start();
						videoView.setVisibility(View.VISIBLE);
					}
				});
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException ioe) {
					ioe.printStackTrace();
				}
			}
		}
	}

	/**
	 * Fetches job details for getJobids() and saves a favourite. Its text joins the company fields
	 * with single spaces and ends with H_Util.Base64Decode of txtcontent. A failed request shows a
	 * retry toast.
	 */
	public void shouCangZhaoPin(final int contentType, final int position) {
		FenvoLixRequest.getInstance().getZhaopinData(bean_lists.get(position).getJobids(), new HttpBack() {
			@Override
			public void success(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					String info = jsonObject.optString("ep_name")
							+ " " + jsonObject.optString("ep_Industry")
							+ " " + jsonObject.optString("enterprise_properties")
							+ " " + jsonObject.optString("enterprise_scale")
							+ " " + jsonObject.optString("enterprise_address")
							+ " " + H_Util.Base64Decode(jsonObject.optString("txtcontent"));
					H_Util.gotoShouCang(context, H_FX_SC_Util.getGZQSC_LJ(bean_lists.get(position), contentType, bean_lists.get(position).getNiming(), info));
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
	 * Same flow for a person's details: name, sex, age, education and the decoded txtcontent,
	 * joined with two spaces.
	 */
	public void shouCangQiuZhi(final int contentType, final int position) {
		FenvoLixRequest.getInstance().getGeRenData(bean_lists.get(position).getJobids(), new HttpBack() {
			@Override
			public void success(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					String info = jsonObject.optString("name")
							+ "  " + jsonObject.optString("sex")
							+ "  " + jsonObject.optString("age")
							+ "  " + jsonObject.optString("education")
							+ "  " + H_Util.Base64Decode(jsonObject.optString("txtcontent"));
					H_Util.gotoShouCang(context, H_FX_SC_Util.getGZQSC_LJ(bean_lists.get(position), contentType, bean_lists.get(position).getNiming(), info));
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
	 * Builds a local comment entry from the arguments and appends it to the post at position,
	 * showing at most 6. With 6 already shown, the oldest is dropped first. The count rises by one
	 * either way, so 6 shown of 20 becomes 6 shown of 21.
	 */
	public void refreshPinLun(String is_nm, String is_by_nm, int position, String speakid, String gu_id, String comment_text, String replay_user_id, String replay_user_nick, String replay_comment_id) {
		DiscussUserBean discussUserBean = new DiscussUserBean();
		discussUserBean.setId(gu_id);
		discussUserBean.setGu_id(gu_id);
		discussUserBean.setSpeak_id(speakid);
		discussUserBean.setUser_id(H_Util.getUserId());
		// is_nm "0" uses the user's nickname. Any other value uses the fragment's NiMing name, so
		// the fragment must be set.
		if ("0".equals(is_nm)) {
			discussUserBean.setNick_name(H_Util.getNickName());
		} else {
			discussUserBean.setNick_name(emotionMainFragment.getNiMingBean().getNiMingName());
		}
		discussUserBean.setSpeak_comment_content(comment_text);
		discussUserBean.setBy_user_id(replay_user_id);
		discussUserBean.setBy_nick_name(replay_user_nick);
		discussUserBean.setBy_coment_id(replay_comment_id);
		discussUserBean.setIs_nm(is_nm);
		discussUserBean.setIs_by_nm(is_by_nm);

		ShuoBean shuoBean = bean_lists.get(position);

		ArrayList<DiscussUserBean> discussUserBeans = shuoBean.getDiscussUserBeans();
		int coment_count = shuoBean.getSpeak_comment_count();

		if (discussUserBeans != null && discussUserBeans.size() > 0) {
			// 评论数大于6，删除第一条，再加上新的一条
			// 评论数小于6，直接加上新的一条
			if (discussUserBeans.size() >= 6) {
				// A full list is rebuilt through temp. After dropping index 0 and appending the
				// new comment, it still holds 6.
				List<DiscussUserBean> temp = new ArrayList<DiscussUserBean>();
				discussUserBeans.remove(0);
				temp.addAll(discussUserBeans);
				temp.add(discussUserBean);
				discussUserBeans.clear();
				discussUserBeans.addAll(temp);
				temp.clear();
			} else {
				discussUserBeans.add(discussUserBean);
			}
		} else {
			// A null list gets a new one, so the first comment on a post still shows.
			if (discussUserBeans == null) {
				discussUserBeans = new ArrayList<DiscussUserBean>();
			}
			discussUserBeans.add(discussUserBean);
		}

		coment_count++;
		shuoBean.setDiscussUserBeans(discussUserBeans);
		shuoBean.setSpeak_comment_count(coment_count);

		// Removing and reinserting the same bean at the same index leaves the list's contents and
		// order unchanged.
		bean_lists.remove(position);
		bean_lists.add(position, shuoBean);

		notifyDataSetChanged();
	}



	/**
	 * Records the comment as JSON under zcssPinLun[speak_id][gu_id], the shape getPinLunDetail
	 * reads back, then writes the whole map out. Any exception is logged and the comment is not
	 * stored.
	 */
	public void savePinLun(String is_nm, String is_by_nm, int position, String speak_id, String gu_id, String comment_text, String replay_user_id, String replay_user_nick, String replay_comment_id, String replay_user_avatar, String replay_user_position) {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("gu_id", gu_id);//店主(master)回复是 0
			jsonObject.put("huati_id", speak_id);//话题id
			jsonObject.put("comment_user_id", H_Util.getUserId());
			// When the commenter owns the post, the commenter fields are copied from the post's
			// user name, avatar, company and position. Otherwise they come from H_Util.
			if (bean_lists.get(position).getUser_id().equals(H_Util.getUserId())) {//是否是店主回复
				jsonObject.put("comment_user_nick", bean_lists.get(position).getUser_name());//回复人名字
				jsonObject.put("comment_user_avatar", bean_lists.get(position).getAvatar());//回复人头像
				jsonObject.put("comment_user_company", bean_lists.get(position).getCompany());
				jsonObject.put("comment_user_position", bean_lists.get(position).getPisition());
			} else {
				jsonObject.put("comment_user_nick", H_Util.getNickName());//回复人名字
				jsonObject.put("comment_user_avatar", H_Util.getUserAvatar());//回复人头像
				jsonObject.put("comment_user_company", H_Util.getUserCompany());
				jsonObject.put("comment_user_position", H_Util.getUserPosition());
			}
			jsonObject.put("comment_text", comment_text);//回复内容
			jsonObject.put("replay_user_id", replay_user_id);//被回复人id
			jsonObject.put("replay_user_nick", replay_user_nick);//被回复人名字
			jsonObject.put("replay_comment_id", replay_comment_id);//被回复的回复id
			jsonObject.put("by_anonymityName", replay_user_nick);//被回复人的匿名名字
			jsonObject.put("by_anonymityPhoto", replay_user_avatar);//被回复人的匿名头像
			jsonObject.put("by_anonymityPostionName", replay_user_position);//被回复人的匿名岗位
			// is_an is written as "0" when the post's getIs_nm() is "1", and "1" otherwise.
			if ("1".equals(bean_lists.get(position).getIs_nm())) {
				jsonObject.put("is_an", "0");
			} else {
				jsonObject.put("is_an", "1");
			}
			jsonObject.put("is_nm", is_nm);//回复人是否匿名
			jsonObject.put("by_is_nm", is_by_nm);//被回复人是否匿名

			// An existing inner map gets the entry added and is put back under the same key.
			if (CTools.zcssPinLun.containsKey(speak_id)) {
				Map<String, JSONObject> curHuaTiPLMap = CTools.zcssPinLun.get(speak_id);
				curHuaTiPLMap.put(gu_id, jsonObject);
				CTools.zcssPinLun.remove(speak_id);
				CTools.zcssPinLun.put(speak_id, curHuaTiPLMap);
			} else {
				// A LinkedHashMap keeps comments in the order they were saved, which
				// getPinLunDetail relies on when trimming to 6.
				Map<String, JSONObject> curHuaTiPLMap = new LinkedHashMap<>();
				curHuaTiPLMap.put(gu_id, jsonObject);
				CTools.zcssPinLun.put(speak_id, curHuaTiPLMap);
			}
			CTools.saveZCSSPinLun(CTools.zcsspluToJson());

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Removes one local comment. When that leaves the post's map empty, the post's key goes too.
	 * Nothing is saved here; both callers save the map afterwards.
	 */
	public void clearPinLun(String speak_id, String gu_id) {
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

	/**
	 * Saves the input text as a draft under the keys sendToPinLunOnlyOne later clears. A reply
	 * uses (post id, target gu_id), and a post comment uses (post id, "0"). Nothing is saved if
	 * pinglunBeanPostion is past the end of the list.
	 */
	public void changeText(String text) {
		if (pinglunBeanPostion < bean_lists.size()) {
			if (isHuiFu) {
				dConfig.addCaoGao(dConfig.CG_TYPE_HT, bean_lists.get(pinglunBeanPostion).getId(), discussUserBeans.get(pinglunPostion).getGu_id(), text);
			} else {
				dConfig.addCaoGao(dConfig.CG_TYPE_HT, bean_lists.get(pinglunBeanPostion).getId(), "0", text);
			}
		}
	}

	/**
	 * Reloads the sharers for the row the share button last picked. Any stored position outside
	 * 0..size-1, including -1, does nothing.
	 */
	public void getFXData() {
		if (fxBeanPosition >= 0 && fxBeanPosition <= bean_lists.size() - 1) {
			getFXData(bean_lists.get(fxBeanPosition).getId(), fxBeanPosition);
		}
	}

	public void getFXData(final String id, final int position) {
		FenvoLixRequest.getInstance().getFXListFromGZQ(id, new HttpBack() {
			@Override
			public void success(String response) {
				try {

					JSONObject obj = new JSONObject(response);
					// -1 searches the list by id and updates the first match. Any other value
					// updates the row at fxBeanPosition.
					if (position == -1) {
						for (int i = 0; i < bean_lists.size(); i++) {
							if (bean_lists.get(i).getId().equals(id)) {
								bean_lists.get(i).setShareUserBeans(ShareUserBean.newInstance(obj));
								bean_lists.get(i).setShareCount(obj.optString("shareCount"));
								break;
							}
						}
					} else {
						bean_lists.get(fxBeanPosition).setShareUserBeans(ShareUserBean.newInstance(obj));
						bean_lists.get(fxBeanPosition).setShareCount(obj.optString("shareCount"));
					}
					notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void failed(String errorMsg) {
			}

			@Override
			public void finish() {
			}
		});
	}

	/**
	 * Opens one avatar full size after removing a "thumb_" or "thumbd_" prefix from the file name,
	 * so ".../a/thumb_p.jpg" becomes ".../a/p.jpg". An empty URL does nothing, and a URL ending in
	 * "/" is used as it is.
	 */
	public void imageBrower(String url) {
		if (!url.isEmpty()) {
			url_temp.clear();
			int index = url.lastIndexOf("/");
			if (index + 1 < url.length()) {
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
			Intent intent = new Intent(context, ImagePagerActivity.class);
			intent.putStringArrayListExtra("image_urls", url_temp);
			intent.putExtra("image_index", 0);
			context.startActivity(intent);
			((Activity) context).overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
		}
	}

	/**
	 * Every login-gated action in this adapter comes here. It needs the context to be an Activity.
	 */
	private void noLogin() {
		H_Util.jumpToLogin((Activity) context);
	}

	/**
	 * Bottom menu for a tapped phone number. Item 0 dials through CTools.startCallPhone, and item
	 * 1 copies the number and shows a toast. Dismissing it clears clickNumber, so title taps open
	 * the detail screen again.
	 */
	public void showPopWindow(final String phone) {

		new BottomMenuDialog.Builder<String>(context)
				.setDataList(Arrays.asList("呼叫", "复制号码"), MenuBean::new)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						clickNumber = false;
					}
				}).setOnItemClickListener(new BottomMenuDialog.Builder.OnItemClickListener<String>() {
			@Override
			public void onItemClick(String data, int position) {

				if (position == 0) {
					CTools.startCallPhone(context, phone);
				} else {
					ClipBoardHelper.copy(phone);
					ToastHelper.show("复制成功");
				}
			}
		}).show();
	}

	/**
	 * Holds one row's views bound by ButterKnife, the grid adapter, and the press flag used by the
	 * like-menu touch logic. It is stored in the row's tag and reused when the row is recycled.
	 */
	class ViewHolder {
		@BindView(R.id.iv_friend_item_thumb) ImageView iv_friend_item_thumb;//图片缩略图
		@BindView(R.id.iv_friend_item_thumb_bf) ImageView iv_friend_item_thumb_bf;//图片存在
		@BindView(R.id.touch_friend_item_thumb) ImageView touch_friend_item_thumb;//遮挡
		@BindView(R.id.rl_dddd) RelativeLayout rl_dddd;//失败缩略图

		@BindView(R.id.ll_friend_item) public LinearLayout ll_friend_item;
		@BindView(R.id.fabufaild_line) View fabufaild_line;


		@BindView(R.id.gzq_zan) ImageView gzq_zan;
		@BindView(R.id.gzq_pinglun) ImageView gzq_pinglun;//评论button
		@BindView(R.id.gzq_fenxiang) ImageView gzq_fenxiang;//分享button

		@BindView(R.id.gzq_zan_layout) LinearLayout gzq_zan_layout;
		@BindView(R.id.gzq_pinglun_layout) LinearLayout gzq_pinglun_layout;
		@BindView(R.id.gzq_fenxiang_layout) LinearLayout gzq_fenxiang_layout;

		@BindView(R.id.tv_gongsi) TextView tv_gongsi;//公司
		@BindView(R.id.tv_ps_name) TextView tv_ps_name;//员工名字
		@BindView(R.id.tv_time) TextView tv_time;//发布时间

		@BindView(R.id.tv_ps_xingbie) TextView tv_ps_xingbie;//员工性别

		@BindView(R.id.address_layout) LinearLayout ll_address;
		@BindView(R.id.tv_address) TextView tv_address;//员工城市
		@BindView(R.id.iv_si_yi) ImageView iv_si_yi;
		@BindView(R.id.iv_si_er) ImageView iv_si_er;
		@BindView(R.id.iv_si_san) ImageView iv_si_san;
		@BindView(R.id.iv_si_si) ImageView iv_si_si;
		@BindView(R.id.iv_wu) ImageView iv_wu;



		public TextView tv_fenfen;//分享量
		public TextView guanzhu;
		public RelativeLayout layout_guanzhu;

		@BindView(R.id.video_image) ImageView video_image;//缩略图


		@BindView(R.id.rl_zan) LinearLayout rl_zan;//赞
		@BindView(R.id.iv_zan) ImageView iv_zan;//赞的入口
		public TextView tv_zanzan;//数量赞
		@BindView(R.id.tv_fenxiang_ren) TextView tv_fenxiang_ren;//分享列表
		@BindView(R.id.tv_liulan) TextView tv_liulan;
		public TextView tv_pingping;//评论
		@BindView(R.id.tv_gengduopinglun) TextView tv_gengduopinglun;//更多评论
		@BindView(R.id.rl_erro1) RelativeLayout rl_erro1;//错误遮挡
		@BindView(R.id.rl_type_normal_fenxiang) LinearLayout rl_type_normal_fenxiang;//分享的根布局
		@BindView(R.id.rl_type_normal) RelativeLayout rl_type_normal;//正常的


		@BindView(R.id.img_delete) ImageView img_delete;//删除按钮
		@BindView(R.id.rl_delete) LinearLayout rl_shanchu;//删除menu

		private int srl_posx;
		private int srl_posy;

		@BindView(R.id.view_4) View view_4;
		@BindView(R.id.view_1) View view_1;
		@BindView(R.id.view_2) View view_2;

		@BindView(R.id.iv_touxiang_fenxiang) ImageView iv_touxiang_fenxiang;//分享头像
		@BindView(R.id.tv_title_fenxiang) TextView tv_title_fenxiang;
		@BindView(R.id.tv_title_0) TextView tv_title_0;
		@BindView(R.id.iv_tupian_shu) ImageView iv_tupian_shu;//分享竖图
		@BindView(R.id.iv_tupian_heng) ImageView iv_tupian_heng;//分享单行图
		@BindView(R.id.video_paly_fenxiang) ImageView video_paly_fenxiang;//分享的视频
		@BindView(R.id.ll_zan_ren) LinearLayout ll_zan_ren;
		@BindView(R.id.tv_zan_ren) TextView tv_zan_ren;
		@BindView(R.id.ll_fenxiang_ren) LinearLayout ll_fenxiang_ren;
		@BindView(R.id.mlv_pinglun) ListView mlv_pinglun;
		@BindView(R.id.rl_title_1) FrameLayout rl_titile_1;
		@BindView(R.id.mgv_tupian) MyGridView mgv_tupian;
		@BindView(com.yalantis.ucrop.R.id.tv_title) TextView tv_title;
		@BindView(R.id.tv_title_1) TextView tv_title_1;
		@BindView(R.id.rl_can_not_touch) RelativeLayout rl_can_not_touch;
		@BindView(R.id.play_video_icon) ImageView play_video_icon;
		@BindView(R.id.rel_play) RelativeLayout rel_play;
		@BindView(R.id.video_time) TextView video_time;
		@BindView(R.id.pb_friend_item_thumb) ProgressBar pb_friend_item_thumb;
		@BindView(R.id.tv_username) TextView tv_username;
		@BindView(R.id.iv_touxiang) ImageView iv_touxiang;
		@BindView(R.id.tv_zhiwei) TextView tv_zhiwei;
		/**
		 * Created once per holder from the small picture list of the first post the row showed.
		 * getView gives it new data on each later bind.
		 */
		private ImageAdapter mgv_tupian_adpater;


		/**
		 * Binds the annotated views to the inflated row, then gives the grid an adapter over the
		 * list of the post at position. getView calls it only once per inflated row.
		 */
		private void setHolderInfo(View convertView, int cType, final int position) {
			ButterKnife.bind(this, convertView);
			mgv_tupian_adpater = new ImageAdapter(context, bean_lists.get(position).getPhotoAddesss());
			mgv_tupian.setAdapter(mgv_tupian_adpater);
			isShouZan = false;
		}

		/**
		 * True between a touch down on rl_zan that came just after this post's popup closed and
		 * the matching touch up. That touch up is then swallowed instead of reopening the menu.
		 */
		private boolean isShouZan = false;
	}

	/**
	 * Callback set a host passes into the constructor, which stores it in flush.
	 */
	public interface FlushListView {
		public void delTrendById(String id);
		public void addTrendParise(String id);
		public void delParise(String id);
		public void flush();
		public void showCancle(Friend f);
		public void showDel(TextView tv, String userId);
		public void showDiscussDialog(View view);
		public void dissMissDiscussDialog(View view);
		public void getViewPosition(int position);

		void saveReply(Reply rp);

		void handReply(Reply rp);

		void getReplyByTrendId(Object TrendId);
	}

}
