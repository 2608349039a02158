/*
 * Binds a list of JianPinBean posts to recycled rows that all inflate one layout, and picks the
 * body from the post's share value. Share "0", like any value other than "1", "2", "3" and "5",
 * gets text plus a video, one sized image or a photo grid; those four values get a shared card;
 * every row then gets like, share and comment summaries. Row listeners write shared adapter state
 * (shuoBean, pinglunBeanPostion, pinglunPostion, isHuiFu, fxBeanPosition, curId), and later calls
 * such as sendToPinLunOnlyOne, changeText, getPinLunDetail and getFXData() read it, so they act on
 * whichever row last set it. A sent comment appears at once through refreshPinLun, is kept as
 * pending JSON in CTools.JPPinLun by savePinLun, and is removed by clearPinLun once the server
 * accepts it; getPinLunDetail merges pending entries back in with the server's comments. Network
 * callbacks write into bean_lists and finish with notifyDataSetChanged, and mTextStateList keeps
 * each position's fold state across rebinds.
 */
package com.fenvolix.faxian.adapter;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.SparseIntArray;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.PopupWindow;
import com.core.utils.LogHelper;
import com.fenvolix.app.bean.JianPinBean;
import com.fenvolix.app.logic.DataLogic;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.BottomPopWindow_Er;
import com.fenvolix.app.view.FenXiangBottomView;
import com.fenvolix.app.view.ListViewPopWindow;
import com.fenvolix.faxian.bean.JPDiscussUserBean;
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
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.core.utils.ArrayHelper;
import com.core.utils.BitmapHelper;
import com.core.utils.ClipBoardHelper;
import com.core.utils.DimensionHelper;
import com.core.utils.TextHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.brivazo.tt.ui.helper.Emoparser;
import com.brivazo.tt.utils.FileUtil;
import com.fenvolix.app.activity.MessageWebActivity;
import com.fenvolix.app.activity.NavigationActivity;
import com.fenvolix.app.activity.PlayAnMovieActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.adapter.ImageAdapter;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.fenvolix.app.view.NolineclickableSpan;
import com.fenvolix.faxian.activity.GZQ_QZ_ZP_ListActivity;
import com.fenvolix.faxian.activity.GongZuoQuanDetailActivity;
import com.fenvolix.faxian.activity.JianPinDetailActivity;
import com.fenvolix.faxian.bean.JPShareUserBean;
import com.fenvolix.faxian.bean.PraiseUserBean;
import com.fenvolix.record.utils.GetUrlInfoUtils;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.textview.TextViewUtils;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.ListView;
import com.fenvolix.app.activity.ImagePagerActivity;
import com.fenvolix.tools.network.HttpBack;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Iterator;
import org.json.JSONObject;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.core.beans.MenuBean;
import com.core.widgets.dialogs.BottomMenuDialog;
import com.fenvolix.app.bean.Friend;
import com.fenvolix.app.bean.Reply;
import com.fenvolix.app.view.MyGridView;
import java.util.Arrays;
import java.util.LinkedHashMap;

/**
 * This is the list adapter for posts of several share types. It also drives comment and reply
 * sending, local draft cleanup and view counting for the selected post.
 *
 * List adapter for 简聘 posts. Each row shows the author header, foldable text, a video, single
 * image, grid or shared card, then the like, share and comment sections. It also holds the reply
 * and delete state for the comment bar.
 */
public class JianPin_Adapter extends BaseAdapter implements MediaPlayer.OnPreparedListener {

    /**
     * Static, so every adapter instance shares it. The share tap and the share item of the like
     * popup set it to the id of the post whose share sheet they open. The static block below sets
     * it to "0" when the class loads.
     */
    public static String curId = "0";

    /**
     * The shown list, held by reference. Binds index it by position, and most listeners look the
     * bean up again through position rather than keeping it. The adapter also changes the list in
     * place: a delete removes a bean, refreshPinLun takes one out and puts it back, and the grid
     * branch appends null cells to photo lists.
     */
    private List<JianPinBean> bean_lists;
    private Context context;
    private int deldetePotion = -1;
    /**
     * UI handler supplied by the owner. View counting posts notifyDataSetChanged through it, the
     * comment bar opens through a 100 ms postDelayed on it, and a confirmed delete sends it an
     * empty message with what 1383.
     */
    private Handler handler;
    /**
     * When true, a tap on the avatar opens the profile only for numeric user ids of 100 or more.
     * When false it always opens it. The username tap behaves the same either way.
     */
    private boolean isGZQ;
    /**
     * Post chosen by the last detail, delete, comment-list refresh or shared-card tap;
     * getPinLunDetail and getZanData read or update it. For a type 1 shared card it holds the
     * shared message, not the row's own bean, so it need not be an element of bean_lists.
     */
    public JianPinBean shuoBean;
    /**
     * Comment-bar mode. The comment list's send callback sets it true, for a reply to the comment
     * at pinglunPostion. The comment tap and the popup's comment item set it false, for a plain
     * comment on the post. sendToPinLunOnlyOne and changeText branch on it for the request, the
     * target ids and the draft key.
     */
    private boolean isHuiFu = false;
    /**
     * Created in the constructor. onPrepared, the adapter's MediaPlayer.OnPreparedListener method,
     * starts it.
     */
    private MediaPlayer mediaPlayer;
    public AudioManager am;
    /**
     * One popup shared by all rows. Long presses use it for copy and favourite menus, and the like
     * area uses it for its two-item menu. Its isShowing and isGangDimis checks, keyed by post id,
     * keep a second menu from opening on top of it and keep delete closed while it shows.
     */
    public ListViewPopWindow gzq_listViewPopWindow;
    /**
     * Index, in the discussUserBeans field, of the comment being replied to. The comment list's
     * send callback sets it together with isHuiFu = true, and it is read only while isHuiFu is
     * true.
     */
    private int pinglunPostion;
    /**
     * Row position of the post the comment bar works on. Both bar-opening paths set it.
     * sendToPinLunOnlyOne and changeText read it, so before any bar has opened they act on row 0,
     * the int default.
     */
    private int pinglunBeanPostion;
    private int pinglunType;

    private Button btn_sure, btn_cancel;
    private BottomPopWindow_Er bottomPopWindow_er;
    private FenXiangBottomView fenXiangBottomView;
    /**
     * Share sheet created once in the constructor and reused. The share tap and the popup's share
     * item fill it with H_FX_SC_Util.getJPFX data for the tapped post.
     */
    private FenXiangBottomView fenXiangBottomView_1;
    /**
     * Position of the post whose share sheet opened last, or -1 before any. getFXData() uses it to
     * reload that post's share list and does nothing while it is -1.
     */
    private int fxBeanPosition = -1;

    private static final int MSG_ZAN_SUCCESS = 291;
    private static final int MSG_ZAN_FAILED = 1110;
    private long limtTime = 0L;
    /**
     * Set true when a tel: link in a title is tapped, and set back to false when the phone menu is
     * dismissed. While it is true, the title click listeners do not open the detail page.
     */
    private boolean clickNumber = false;

    // 当前显示的view
    private int curShowFirtstItem = 0;
    // 当前显示的条数
    private int curShowItemNum = 0;
    /**
     * Written by the adapter's owner. playVideo skips prepare while it is true, so a video reached
     * during a fling gets its source but is not started.
     */
    public boolean isScrolling = false;
    Map<Integer, ScalableVideoView> viewMap = new HashMap<>();
    /**
     * Reused buffer for imageBrower(String). Each call clears it, fills it with one URL and passes
     * it to the image pager intent.
     */
    ArrayList<String> url_temp = new ArrayList<>();

    /**
     * Comment list of the post chosen for a reply. The comment list's send callback takes it from
     * that bean. It stays null until the first reply is chosen, and the reply paths index it with
     * pinglunPostion.
     */
    private List<JPDiscussUserBean> discussUserBeans;

    /**
     * Fold state of each row's title, keyed by position: absent (-1) means not measured yet, 1
     * means it fits, 2 means folded with the "全文" toggle, and 3 means expanded with "收起". The keys
     * are positions, so the long setData and a confirmed delete clear it when positions start to
     * mean other posts.
     */
    private SparseIntArray mTextStateList;
    
    /**
     * Optional. It is null with the five-argument constructor, and every use checks for null
     * first. Opening the comment bar hides the tab, and sendToPinLunOnlyOne shows it again.
     */
    private HideBottomTab hideBottomTab;
    /**
     * Comment input bar. Only the seven-argument constructor sets it, and the bar-opening
     * listeners and sendToPinLunOnlyOne call it directly.
     */
    private EmotionMainFragment emotionMainFragment;
    private String fflag = "0";

    /**
     * Keeps the given list by reference, so changes made through either reference show on the next
     * bind. The shared popup, the share sheet, the MediaPlayer and the AudioManager are created
     * once here and last as long as the adapter.
     */
    public JianPin_Adapter(Context context, PopupWindow pop, boolean isGzq, List<JianPinBean> bean_lists, Handler uiHandler) {
        this.bean_lists = bean_lists;
        this.context = context;
        this.handler = uiHandler;
        isGZQ = isGzq;
        mediaPlayer = new MediaPlayer();
        am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        gzq_listViewPopWindow = new ListViewPopWindow(context);
        fenXiangBottomView_1 = new FenXiangBottomView(context);
        fxBeanPosition = -1 ;
        mTextStateList = new SparseIntArray();
    }

    /**
     * Chains to the five-argument constructor, then adds the input bar and tab hider that the
     * comment and reply paths use.
     */
    public JianPin_Adapter(Context context, PopupWindow pop, boolean isGzq, List<JianPinBean> bean_lists, Handler uiHandler, EmotionMainFragment mgj_emoPannel, HideBottomTab hideBottomTab) {
        this(context, pop, isGzq, bean_lists, uiHandler);
        this.emotionMainFragment = mgj_emoPannel;
        this.hideBottomTab = hideBottomTab;
        // mTextStateList is created by the base constructor too; here it starts empty again.
        mTextStateList = new SparseIntArray();
    }

    /**
     * Hides the fenXiangBottomView share sheet if that field holds one.
     */
    public void onResume() {
        if (fenXiangBottomView != null) {
            fenXiangBottomView.hideFxBottom();
        }
    }

    /**
     * Swaps in a new list, context, handler and isGZQ flag. Fold states are cleared because their
     * position keys would now point at other posts; then the list is redrawn.
     */
    public void setData(Boolean clicknumber,Context context, PopupWindow pop, boolean isGzq, List<JianPinBean> bean_lists, Handler uiHandler, int type,String is_person) {
        this.bean_lists = bean_lists;
        this.context = context;
        this.handler = uiHandler;
        isGZQ = isGzq;
        mTextStateList.clear();
        notifyDataSetChanged();
    }

    /**
     * Swaps only the list and redraws. Unlike the longer overload it keeps mTextStateList, so a
     * position keeps the fold state measured for the post that was there before: a stored 1 leaves
     * a new long text unfolded.
     */
    public void setData(List<JianPinBean> bean_lists) {
        this.bean_lists = bean_lists;
        notifyDataSetChanged();
    }


    /**
     * Sends a comment on the current post, or a reply to the selected comment when replying.
     */
    public void sendToPinLunOnlyOne(String is_nm, String str) {

        // Reply metadata starts empty. The reply branch fills it from the chosen comment, and a
        // plain comment passes these empty values to refreshPinLun and savePinLun.
        String avatar = "";
        String position = "";
        String replay_comment_id = "";
        String speak_id;
        //评论
        String is_by_nm = "0";
        String replay_user_id = "";
        String replay_user_nick = "";
        // The gu_id from CTools.getLocalUID names this comment's local copy. It becomes the id of
        // the row refreshPinLun adds, the inner key in CTools.JPPinLun, and the key clearPinLun
        // removes after success.
        String gu_id = CTools.getLocalUID();
        String comment = str;

        // Count a view at most once every two minutes
        if (System.currentTimeMillis() - bean_lists.get(pinglunBeanPostion).getLiuLanTime() > 2 * 60 * 1000) {
            // Only the counter needs both text and a count. The timestamp and the server call
            // below still run when either is null. parseInt needs the count as a plain integer
            // string, so "41" becomes "42".
            if(bean_lists.get(pinglunBeanPostion).getTxt_content() != null && bean_lists.get(pinglunBeanPostion).getSimple_browse_count() != null) {
                bean_lists.get(pinglunBeanPostion).setSimple_browse_count("" + (Integer.parseInt(bean_lists.get(pinglunBeanPostion).getSimple_browse_count()) + 1));
            }
            // Stamping the time makes every view counter on this post wait another 120000 ms. A
            // comment sent 90 s after the last count does not count again.
            bean_lists.get(pinglunBeanPostion).setLiuLanTime(System.currentTimeMillis());
            FenvoLixRequest.getInstance().setLiuLanJP(H_Util.getUserId(), bean_lists.get(pinglunBeanPostion).getId());
            // The redraw is posted, so it runs on the handler's thread after this method has
            // returned, not partway through it.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    JianPin_Adapter.this.notifyDataSetChanged();
                }
            });
        }
        // In reply mode every target field comes from the selected comment, and speak_id becomes
        // that comment's simple_id rather than the row's post id. savePinLun uses that same id as
        // its outer key.
        if (isHuiFu) {
            speak_id = discussUserBeans.get(pinglunPostion).getSimple_id();
            replay_user_id = discussUserBeans.get(pinglunPostion).getUser_id();
            replay_user_nick = discussUserBeans.get(pinglunPostion).getNick_name();
            replay_comment_id = discussUserBeans.get(pinglunPostion).getId();
            avatar = discussUserBeans.get(pinglunPostion).getAvatar();
            position = discussUserBeans.get(pinglunPostion).getPostion();
        } else {
            // Plain comment: the post's own id is the target, and the reply fields stay empty.
            speak_id = bean_lists.get(pinglunBeanPostion).getId();
        }

        // The bar is closed and the bottom tab restored before any network call, so the screen
        // does not wait for the server.
        emotionMainFragment.hide(true);
        if (hideBottomTab != null) {
            hideBottomTab.showTab();
        }

        // Drafts are keyed by post id plus a second key: the replied comment's gu_id for a reply,
        // or "0" for a plain comment. These are the keys used when the bar opens and in
        // changeText, so the draft removed here is the one the sent text came from.
        if (isHuiFu) {
            dConfig.removeCaogao(dConfig.CG_TYPE_HT, bean_lists.get(pinglunBeanPostion).getId(),
                    discussUserBeans.get(pinglunPostion).getGu_id());
            emotionMainFragment.setNormalText("");
        } else {
            dConfig.removeCaogao(dConfig.CG_TYPE_HT, bean_lists.get(pinglunBeanPostion).getId(),
                    "0");
            emotionMainFragment.setNormalText("");
        }
        // Adds the comment to the row's visible list at once, with gu_id as its id and the current
        // user as author.
        refreshPinLun(is_nm, is_by_nm, pinglunBeanPostion, speak_id, gu_id, comment, replay_user_id, replay_user_nick, replay_comment_id);

        // Then stores it as pending JSON under speak_id and gu_id and writes the pending map out,
        // so getPinLunDetail can still show it until the server confirms it.
        savePinLun(is_nm, is_by_nm, pinglunBeanPostion, speak_id, gu_id, comment, replay_user_id, replay_user_nick, replay_comment_id, avatar, position);

        // The post is captured now, so the callbacks update it even if another post is chosen.
        final JianPinBean pinglunBean = bean_lists.get(pinglunBeanPostion);
        if (isHuiFu) {
            // Final copy for the anonymous callback, which cannot capture the non-final local.
            String finalReplay_user_id = replay_user_id;
            DataLogic.send_HuiFuJP(speak_id, replay_user_id, replay_user_nick, replay_comment_id, str, gu_id, new DataLogic.IntResponse() {
                @Override
                public void success(int count, String result) {

                    // The callbacks use the post and replied user captured when the request was
                    // sent, so a later selection does not change which post they update.
                    pinglunBean.setSimple_trends_person(pinglunBean.getSimple_trends_person() + 1);

                    // One socket message names both the replied user and the post author, joined
                    // by a comma, for example "7,12".
                    MessageSorketManager.getInstance().sendToShareMore(finalReplay_user_id + "," + pinglunBean.getUser_id());



                    // An extra push goes to the author only when the sender is neither the author
                    // nor the replied user, and the author is not the replied user. For author 12,
                    // replied user 7 and sender 30, user 12 gets this push and 7 gets the one
                    // below. If the replied user is 12, only the push below is sent.
                    if (!H_Util.getUserId().equals(pinglunBean.getUser_id()) &&
                            !H_Util.getUserId().equals(finalReplay_user_id)) {

                        if (!pinglunBean.getUser_id().equals(finalReplay_user_id)) {
                            ThridSocketManager.getInstance().sendIOSPush(false, "93", H_Util.getUserId(), H_Util.getNickName(),
                                    pinglunBean.getUser_id(), "1","");
                        }

                    }
                    // The replied user always gets this push, whatever the branch above did.
                    ThridSocketManager.getInstance().sendIOSPush(false, "93", H_Util.getUserId(), H_Util.getNickName(),
                            finalReplay_user_id, "1","");
                    // The server now has the reply, so its pending copy leaves CTools.JPPinLun and
                    // the whole map is written out again. Before this write, the stored JSON still
                    // holds the entry saved by savePinLun.
                    clearPinLun(pinglunBean.getId(), gu_id);
                    try {
                        String jsonString = CTools.jppluToJson();
                        CTools.saveJPPinLun(jsonString);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void fail(String result) {
                    // On failure only a log line is written. The local row stays in the list and
                    // the pending entry stays in CTools.JPPinLun, so getPinLunDetail keeps showing
                    // it.
                    LogHelper.i(result);
                }
            });
        } else {
            // Plain comment request with the row's bean. On success the captured bean's count
            // rises, its pending entry is cleared, the author gets a socket message and a push,
            // and the pending map is written out.
            DataLogic.send_JianPin_PingLun(bean_lists.get(pinglunBeanPostion), str, gu_id, new DataLogic.IntResponse() {
                @Override
                public void success(int count, String result) {
                    try {
                        pinglunBean.setSimple_trends_person(pinglunBean.getSimple_trends_person() + 1);
                        clearPinLun(pinglunBean.getId(), gu_id);
                        MessageSorketManager.getInstance().sendNewM(pinglunBean.getUser_id());
                        ThridSocketManager.getInstance().sendIOSPush(false, "92", H_Util.getUserId(), H_Util.getNickName(),
                                pinglunBean.getUser_id(), "1","");
                        try {
                            String jsonString = CTools.jppluToJson();
                            CTools.saveJPPinLun(jsonString);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void fail(String result) {
                    // Failure is only logged, so the local comment and its pending entry stay in
                    // place.
                    LogHelper.i(result);

                }
            });
        }
    }


    @Override
    public int getCount() {
        return bean_lists.size();
    }

    @Override
    public Object getItem(int position) {
        return bean_lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when a bean is removed.
        return position;
    }

    /**
     * Turns the share string into a content type: "1", "2", "3" and "5" map to the same number,
     * and every other value maps to 0. BaseAdapter's default of one view type is kept, so a
     * recycled row can come back for any type; getView sets each section's visibility on every
     * bind for that reason.
     */
    @Override
    public int getItemViewType(int position) {
        JianPinBean bean = bean_lists.get(position);
        switch (bean.getShare()) {
            case "1":
                return 1;
            case "2":
                return 2;
            case "3":
                return 3;
            case "5":
                return 5;
        }
        return 0;
    }




    static {
        JianPin_Adapter.curId = "0";
    }

    /**
     * Click target laid over each URLSpan in a title. Taps need a login. tel: links open the
     * call/copy menu, and every other URL opens MessageWebActivity with the URL as its "url"
     * extra.
     */
    private class MyURLSpan extends ClickableSpan {
        private String url;
        private TextView tv;

        public MyURLSpan(String url, TextView t) {
            this.url = url;
            this.tv = t;
        }

        @Override
        public void onClick(View widget) {
            if (!H_Util.isLogin()) {
                noLogin();
            } else {
                if (url.startsWith("tel:")) {
                    // Raised before the menu opens, so the title click listeners, which check it,
                    // do not open the detail page as well. showPopWindow's dismiss listener lowers
                    // it again.
                    clickNumber = true;
                    // Drops the four-character scheme: "tel:12345" gives "12345".
                    String phoneURL = url.substring("tel:".length());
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
            // The link keeps the title's text style, without an underline.
            ds.setUnderlineText(false);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        final int contentType = getItemViewType(position);
        final JianPinBean currentJianPin = bean_lists.get(position);

        // Every type inflates the same row layout. setHolderInfo binds the views once for each new
        // row, and later binds reuse the holder stored in the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.gongzuoquan_item_all11, null, false);
            viewHolder.setHolderInfo(convertView, contentType, position);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The delete control shows only on the current user's own posts; its listener is bound
        // further down.
        if (currentJianPin.getUser_id().equals(H_Util.getUserId())) {
            viewHolder.rl_shanchu.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rl_shanchu.setVisibility(View.GONE);
        }
        viewHolder.tv_gongsi.setText(currentJianPin.getCompany());
        viewHolder.tv_zhiwei.setText(currentJianPin.getPosition());
        // An empty avatar string falls back to the default drawable.
        if (currentJianPin.getAvatar().isEmpty()) {
            viewHolder.iv_touxiang.setImageResource(R.drawable.bc_morentouxiang);
        } else {
            ImageUtil.showAvataImage(currentJianPin.getAvatar(), viewHolder.iv_touxiang);
        }

        //各中样式，有一些共用需要初始化
        viewHolder.tv_username.setText(currentJianPin.getNick_name());
        // Made visible on every bind, because the deleted-share branches hide it and the row may
        // be recycled.
        viewHolder.rl_dddd.setVisibility(View.VISIBLE);

        //去掉形如电话号码的数字串中间的空格
        String txt_content = currentJianPin.getTxt_content();
        // Digit runs written with spaces, like phone numbers, are joined so that links and copy
        // see one number. For "call 138 1234 5678 now" the match is " 138 1234 5678 ", with the
        // optional edge spaces included, and replacing it gives "call13812345678now".
        Pattern pattern = Pattern
                .compile("\\s?\\d{3,} \\d{4,} \\d{4,}\\s?");
        Matcher matcher = pattern.matcher(txt_content);
        // replace swaps every occurrence of the matched text, so a number that appears twice is
        // joined in both places in one pass.
        while (matcher.find()) {
            txt_content = txt_content.replace(matcher.group(), matcher.group()
                    .replaceAll(" ", ""));
        }
        // content is the joined text. The copy and favourite actions below use it, not the raw
        // text.
        final String content = txt_content;

        String share = currentJianPin.getShare();
        // Sets the tag line. Share "0" always gets the plain prefix, while shared types add "/分享"
        // when the post has no text of its own. txt_type "1" picks the "招聘" prefix and any other
        // value "求职". Other share values leave tv_title_0 unchanged.
        switch (share) {
            case "0":
                if (currentJianPin.getTxt_type().equals("1")) {//招聘
                    viewHolder.tv_title_0.setText(String.format("招聘#%s", currentJianPin.getSimplepositionName()));
                } else {
                    viewHolder.tv_title_0.setText(String.format("求职#%s", currentJianPin.getSimplepositionName()));
                }
                break;
            case "5":
            case "3":
            case "2":
            case "1":
                if (currentJianPin.getTxt_type().equals("1")) {//招聘
                    if (currentJianPin.getTxt_content().isEmpty()) {
                        viewHolder.tv_title_0.setText(String.format("招聘/分享#%s", currentJianPin.getSimplepositionName()));
                    } else {
                        viewHolder.tv_title_0.setText(String.format("招聘#%s", currentJianPin.getSimplepositionName()));
                    }
                } else { //求职
                    if (currentJianPin.getTxt_content().isEmpty()) {
                        viewHolder.tv_title_0.setText(String.format("求职/分享#%s", currentJianPin.getSimplepositionName()));
                    } else {
                        viewHolder.tv_title_0.setText(String.format("求职#%s", currentJianPin.getSimplepositionName()));
                    }
                }
                break;
        }
        // Three title cases. Blank or whitespace-only text hides the title and the toggle. Text
        // exactly equal to "分享" is shown capped at 8 lines, without folding. Any other text goes
        // through the fold logic.
        if (TextHelper.isEmptyAfterTrim(content)) {//分享，无文字信息（分享各种形式）
            viewHolder.tv_title.setVisibility(View.GONE);
            viewHolder.tv_title_1.setVisibility(View.GONE);
        } else if (content.equals("分享")) {
            viewHolder.tv_title_1.setVisibility(View.GONE);
            viewHolder.tv_title.setVisibility(View.VISIBLE);
            SpannableString ss_title = Emoparser.getInstance(context).emoCharsequence(content, 0.51F);
            viewHolder.tv_title.setTextSize(15);
            viewHolder.tv_title.setMaxLines(8);
            viewHolder.tv_title.setText(ss_title);
            viewHolder.tv_title.invalidate();
        } else {
            // Fold path: the state stored for this position decides whether the text must be
            // measured before it is drawn.
            viewHolder.tv_title.setVisibility(View.VISIBLE);
            SpannableString ss_title = Emoparser.getInstance(context).emoCharsequence(content, 0.51F);
            viewHolder.tv_title.setTextSize(15);
            viewHolder.tv_title.invalidate();
            viewHolder.rl_titile_1.setEnabled(true);

            /**
             * 在绘制前根据文本行数决定是否折叠并显示“全文”，监听只触发一次
             */
            int state = mTextStateList.get(position, -1);
            // First bind for this position: a one-shot pre-draw listener measures the laid-out
            // text and stores state 1 or 2.
            if (state == -1) {
                final ViewHolder holder = viewHolder;
                // 给TextView对应的ViewTreeObserver类型变量对象设置相应监听函数
                viewHolder.tv_title.getViewTreeObserver()
                        .addOnPreDrawListener(
                                new ViewTreeObserver.OnPreDrawListener() {
                                    @Override
                                    public boolean onPreDraw() {
                                        // Removed at once so it runs for this draw only; left in
                                        // place, it would run before every later frame of the row.
                                        holder.tv_title.getViewTreeObserver().removeOnPreDrawListener(this);
                                        // 获取当前TextView布局中的行数
                                        if (holder.tv_title.getLineCount() > 8) {
                                            // Past 8 lines, the title is cut to the line count
                                            // that TextViewUtils.getRelayMaxLines returns for 7.
                                            // If that already equals the full line count, nothing
                                            // is hidden and the toggle stays gone. Either way
                                            // state 2 is stored.
                                            int relayMaxLines = TextViewUtils.getRelayMaxLines(holder.tv_title, 7);
                                            holder.tv_title.setMaxLines(relayMaxLines);
                                            if (relayMaxLines == holder.tv_title.getLineCount()) {
                                                holder.tv_title_1.setVisibility(View.GONE);
                                                mTextStateList.put(position, 2);
                                            } else {
                                                holder.tv_title_1.setVisibility(View.VISIBLE);
                                                holder.tv_title_1.setText("全文");
                                                mTextStateList.put(position, 2);
                                            }
                                        } else {
                                            // 不超过指定行数，无需折叠
                                            holder.tv_title_1.setVisibility(View.GONE);
                                            // Eight lines or fewer need no toggle, so state 1 is
                                            // stored and the view is tagged 1.
                                            mTextStateList.put(position, 1);
                                            holder.tv_title.setTag(1);
                                        }
                                        // Returning true lets this frame draw with the new line
                                        // limit.
                                        return true;
                                    }
                                });
                // The line limit and the text are set after the listener is added, so the
                // measurement sees this post's text.
                viewHolder.tv_title.setMaxLines(8);
                viewHolder.tv_title.setText(ss_title);
            } else {
                // Rebind with a known state. State 1 just hides the toggle. State 2 measures and
                // folds again without changing the stored state. State 3 shows every line with
                // "收起".
                switch (state) {
                    case 1:
                        viewHolder.tv_title_1.setVisibility(View.GONE);
                        break;
                    case 2: {
                        final ViewHolder holder = viewHolder;
                        // 给TextView对应的ViewTreeObserver类型变量对象设置相应监听函数
                        viewHolder.tv_title.getViewTreeObserver()
                                .addOnPreDrawListener(
                                        new ViewTreeObserver.OnPreDrawListener() {
                                            @Override
                                            public boolean onPreDraw() {
                                                holder.tv_title.getViewTreeObserver().removeOnPreDrawListener(this);
                                                // 获取当前TextView布局中的行数
                                                if (holder.tv_title.getLineCount() > 8) {
                                                    int relayMaxLines = TextViewUtils.getRelayMaxLines(holder.tv_title, 7);
                                                    holder.tv_title.setMaxLines(relayMaxLines);
                                                    if (relayMaxLines == holder.tv_title.getLineCount()) {
                                                        holder.tv_title_1.setVisibility(View.GONE);
                                                    } else {
                                                        holder.tv_title_1.setVisibility(View.VISIBLE);
                                                        holder.tv_title_1.setText("全文");
                                                    }
                                                }
                                                return true;
                                            }
                                        });
                        break;
                    }
                    case 3:
                        viewHolder.tv_title.setMaxLines(Integer.MAX_VALUE);
                        viewHolder.tv_title_1.setVisibility(View.VISIBLE);
                        viewHolder.tv_title_1.setText("收起");
                        break;
                }
                // The text is set after the state is applied, so the pre-draw listener of state 2
                // measures this post's text.
                viewHolder.tv_title.setText(ss_title);
            }
            final ViewHolder holder = viewHolder;
            // Toggle tap. State 2 expands to every line and stores 3; it needs a login and may
            // count a view. State 3 folds again and stores 2 or 1.
            viewHolder.tv_title_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int mState = mTextStateList.get(position, -1);
                    if (mState == 2) {
                        if (!H_Util.isLogin()) {
                            noLogin();
                        } else {
                            holder.tv_title.setMaxLines(Integer.MAX_VALUE);
                            holder.tv_title_1.setText("收起");
                            mTextStateList.put(position, 3);

                            //距上次浏览超过两分钟时记录一次浏览
                            if (((!H_Util.getUserId()
                                    .equals(bean_lists.get(position).getUser_id())) || (H_Util.getUserId().equals(bean_lists.get(position).getUser_id())))
                                    && System.currentTimeMillis()
                                    - bean_lists.get(position).getLiuLanTime() > 2 * 60 * 1000) {
                                // Owners and other users both pass the user test of this
                                // condition, so only a gap of more than 120000 ms since
                                // getLiuLanTime decides. The count rises only when it is non-null,
                                // and it must parse as an integer.
                                if (bean_lists.get(position).getSimple_browse_count() != null) {
                                    if (bean_lists.get(position).getSimple_browse_count() != null) {
                                        bean_lists.get(position)
                                                .setSimple_browse_count(""
                                                        + (Integer.parseInt(bean_lists.get(
                                                        position).getSimple_browse_count()) + 1));
                                    }
                                }
                                // The same view-count steps are used across this file: stamp the
                                // time, report the view with setLiuLanJP, then post a redraw.
                                bean_lists.get(position).setLiuLanTime(System.currentTimeMillis());
                                FenvoLixRequest.getInstance().setLiuLanJP(H_Util.getUserId(), bean_lists.get(position).getId());
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                    } else if (mState == 3) {

                        // Folding first rebuilds the link spans on the current text, adding a
                        // MyURLSpan over each URLSpan range so links still go through the login
                        // and tel: handling.
                        CharSequence text = holder.tv_title.getText();
                        if (text instanceof Spannable) {
                            Spannable sp = (Spannable) text;
                            int end = text.length();

                            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                            SpannableStringBuilder style = new SpannableStringBuilder(
                                    text);

                            for (URLSpan urlSpan : urls) {
                                MyURLSpan myURLSpan = new MyURLSpan(
                                        urlSpan.getURL(), holder.tv_title);
                                style.setSpan(myURLSpan, sp.getSpanStart(urlSpan),
                                        sp.getSpanEnd(urlSpan),
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            holder.tv_title.setText(style);
                        }
                        // Same fold rule as the pre-draw listener. If the reduced line count shows
                        // everything, the toggle hides and state 1 is stored; otherwise "全文" comes
                        // back with state 2.
                        int relayMaxLines = TextViewUtils.getRelayMaxLines(holder.tv_title, 7);
                        holder.tv_title.setMaxLines(relayMaxLines);
                        if (relayMaxLines == holder.tv_title.getLineCount()) {
                            holder.tv_title_1.setVisibility(View.GONE);
                            mTextStateList.put(position, 1);
                        } else {
                            holder.tv_title_1.setVisibility(View.VISIBLE);
                            holder.tv_title_1.setText("全文");
                            mTextStateList.put(position, 2);
                        }
                    }
                }
            });
        }

        // 为文本中的链接替换为自定义的点击处理
        CharSequence text = viewHolder.tv_title.getText();
        // For each URLSpan in the shown title, a MyURLSpan is added over the same range. The
        // URLSpan itself stays in the copied text.
        if (text instanceof Spannable) {
            Spannable sp = (Spannable) text;
            // (这里指的是UrlSpan)连接类型
            int end = text.length();
            // 得到所有的连接span集合
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            // new 一个可变字符串变量，以方便为每一个可连接的span设置点击事件
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // 循环 urls
            for (URLSpan urlSpan : urls) {
                MyURLSpan myURLSpan = new MyURLSpan(
                        urlSpan.getURL(), viewHolder.tv_title);
                style.setSpan(myURLSpan, sp.getSpanStart(urlSpan),
                        sp.getSpanEnd(urlSpan),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // 将修改之后的StringBuilder 保存到 tv_title里
            viewHolder.tv_title.setText(style);
        }

        // 定义isUploaded控制编辑权限，文本、图片、长按事件、tv_title点击事件需要用到
        /**
         * 首张图片为网络地址时视为已上传；
         * 没有首张图片时，id 不含“-”（非本地id）视为已上传
         */
        boolean isUploaded;
        if (!ArrayHelper.isNullOrEmpty(currentJianPin.getPhotoAddesss_big()) && currentJianPin.getPhotoAddesss_big().get(0) != null) {
            if (currentJianPin.getPhotoAddesss_big().get(0).startsWith("http://") ||
                    currentJianPin.getPhotoAddesss_big().get(0).startsWith("https://")) {
                isUploaded = true;
            } else {
                isUploaded = false;
            }
        } else {
            if (currentJianPin.getId().contains("-")) {   //表明不是网络id，不能收藏等
                isUploaded = false;
            } else {
                isUploaded = true;
            }
        }
        // Posts that are not uploaded get other drawables for the delete and comment icons.
        if (isUploaded) {
            viewHolder.img_delete.setBackgroundResource(R.drawable.adapter_select_delete);
            viewHolder.iv_zan.setBackgroundResource(R.drawable.adapter_select_pinglun);
        } else {
            viewHolder.img_delete.setBackgroundResource(R.drawable.bc_zhichangshuoshuo_no);
            viewHolder.iv_zan.setBackgroundResource(R.drawable.bc_zhichangshuoshuo_not);
        }


        // 统一处理点击
        // tv_title的点击，长按，触摸事件；图片，视频，外链，分享的长按，点击事件.
        if (isUploaded) {
            // Uploaded post with empty text. A title tap opens the detail page with request code
            // 10085 and the bean as "bean", the long press is removed, and the background is plain
            // white.
            if (content != null && content.isEmpty()) {//无文字内容，点击跳去详情页
                viewHolder.tv_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!H_Util.isLogin()) {
                            noLogin();
                        } else {
                            // Skipped while a tel: menu is open, so a link tap does not open the
                            // detail page as well.
                            if (!clickNumber) {
                                shuoBean = bean_lists.get(position);
                                Intent intent = new Intent(context, JianPinDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("bean", bean_lists.get(position));
                                intent.putExtras(bundle);
                                ((Activity) context).startActivityForResult(intent, 10085);
                            }
                        }
                    }
                });
                viewHolder.tv_title.setOnLongClickListener(null);
                viewHolder.tv_title.setBackgroundResource(R.color.white);
            } else {

                // Uploaded post with text: selectable background, a tap opens the detail page, and
                // a long press offers copy and favourite.
                viewHolder.tv_title.setBackgroundResource(R.drawable.adapter_select);
                viewHolder.tv_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!H_Util.isLogin()) {
                            noLogin();
                        } else {
                            if (!clickNumber) {
                                // Checks the index because the list may have shrunk since this
                                // listener was bound, for example after a delete.
                                if (!ArrayHelper.isNullOrEmpty(bean_lists) && position <= bean_lists.size() - 1) {
                                    shuoBean = bean_lists.get(position);
                                    Intent intent = new Intent(context, JianPinDetailActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("bean", bean_lists.get(position));
                                    intent.putExtras(bundle);
                                    ((Activity) context).startActivityForResult(intent, 10085);
                                }
                            }
                        }
                    }
                });
                // Consumes only ACTION_MOVE, after letting the parent intercept, so a drag that
                // starts on the title can still scroll the list. Other actions return false and
                // reach the click and long-click listeners.
                viewHolder.tv_title.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        boolean flag = false;
                        ViewGroup p_1 = (ViewGroup) v.getParent();
                        if (event.getAction() == MotionEvent.ACTION_MOVE) {
                            //移动时允许上层控件响应触摸动作
                            p_1.requestDisallowInterceptTouchEvent(false);
                            flag = true;
                        }
                        return flag;
                    }
                });
                viewHolder.tv_title.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(final View v) {
                        // 当长按的时候，修改背景颜色
                        v.setBackgroundResource(R.color.adapter_selector);
                        // The x offset centres the popup over the title. With px2dip(width) at 300
                        // and getSelSanfWidth() at 120, the offset is (300 - 120) / 2 = 90.
                        gzq_listViewPopWindow.showErPop(v, (DimensionHelper.px2dip(v.getWidth()) - gzq_listViewPopWindow.getSelSanfWidth()) / 2,
                                DimensionHelper.px2dip(v.getHeight()), "复制", "收藏",
                                new ListViewPopWindow.PopClick2() {
                                    @Override
                                    public void firstClick() {
                                        LogHelper.i("复制");
                                        ClipBoardHelper.copy(content);
                                    }

                                    @Override
                                    public void secondClick() {
                                        if (!H_Util.isLogin()) {
                                            noLogin();
                                        } else {
                                            LogHelper.i("收藏");
                                            // Favourite saves the joined text with the author's
                                            // user id through H_FX_SC_Util.getGZQSC_WZ.
                                            H_Util.gotoShouCang(context, H_FX_SC_Util.getGZQSC_WZ(bean_lists.get(position).getUser_id(), content, "", ""));
                                        }
                                    }
                                },
                                new ListViewPopWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        // 当popwindow消失的时候恢复背景
                                        v.setBackgroundResource(R.drawable.adapter_select);
                                    }
                                });

                        return true;
                    }
                });
            }
        } else {

            // Not uploaded: the long press offers copy only.
            viewHolder.tv_title.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // 当长按的时候，修改背景颜色
                    v.setBackgroundResource(R.color.adapter_selector);
                    gzq_listViewPopWindow.showYiPop(v, (DimensionHelper.px2dip(v.getWidth()) - gzq_listViewPopWindow.getSelSanfWidth()) / 2,
                            DimensionHelper.px2dip(v.getHeight()), "复制",
                            new ListViewPopWindow.PopClick1() {
                                @Override
                                public void firstClick() {
                                    LogHelper.i("复制");
                                    ClipBoardHelper.copy(content);
                                }
                            },
                            new ListViewPopWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    // 当popwindow消失的时候恢复背景
                                    v.setBackgroundResource(R.drawable.adapter_select);
                                }
                            });
                    return true;
                }
            });
        }


        // 统一设置为不可见
        viewHolder.iv_si_yi.setVisibility(View.GONE);
        // The job-photo slots belong to the shared job card. They are hidden on each bind, and
        // that card's branch shows the ones it needs.
        viewHolder.iv_si_er.setVisibility(View.GONE);
        viewHolder.iv_si_san.setVisibility(View.GONE);
        viewHolder.iv_si_si.setVisibility(View.GONE);
        viewHolder.iv_wu.setVisibility(View.GONE);


        // Type 0 shows the normal body and hides the shared card; the shared branch does the
        // opposite.
        if (contentType == 0) {     //普通、分享
            viewHolder.rl_type_normal.setVisibility(View.VISIBLE);
            viewHolder.rl_type_normal_fenxiang.setVisibility(View.GONE);

            /**
             * 视频或图片的显示逻辑
             */
            if (currentJianPin.getVideoCount() > 0) {   //视频
                viewHolder.rel_play.setVisibility(View.VISIBLE);
                viewHolder.mgv_tupian.setVisibility(View.GONE);
                viewHolder.iv_tupian_shu.setVisibility(View.GONE);
                viewHolder.iv_tupian_heng.setVisibility(View.GONE);

                // Contentbean.videocount is one static value for every row, so it reflects the row
                // bound last: 1 here and 0 in the image branch.
                Contentbean.videocount = 1;
                // For a video post, the first big-photo entry is the video path or URL, and the
                // first small entry is the cover loaded below.
                final String videourl = currentJianPin.getPhotoAddesss_big().get(0);    //视频地址
                int Height = 0;
                int Width = 0;
                String duration = "0";

                if (videourl.startsWith("http://")) {
                    Height = GetUrlInfoUtils.getUrlHeight(currentJianPin.getPhotoAddesss_big().get(0));
                    Width = GetUrlInfoUtils.getUrlWidth(currentJianPin.getPhotoAddesss_big().get(0));
                    Glide.with(context)
                            .load(currentJianPin.getPhotoAddesss().get(0))
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.no_img_banner)
                            .into(viewHolder.video_image);
                    // The remote duration comes back as a string; a decimal part is cut below,
                    // before parsing.
                    duration = GetUrlInfoUtils.getUrlDuration(currentJianPin.getPhotoAddesss_big().get(0));

                    // A tap on a remote video opens PlayAnMovieActivity with the cover, the bean,
                    // the URL and the size read again from the current bean's URL.
                    viewHolder.video_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!H_Util.isLogin()) {
                                noLogin();
                            } else {
                                Intent intent = new Intent(context, PlayAnMovieActivity.class);
                                intent.putExtra("imagePath", bean_lists.get(position).getPhotoAddesss() == null ? "" : bean_lists.get(position).getPhotoAddesss().get(0));
                                intent.putExtra("bean", bean_lists.get(position));
                                intent.putExtra("jianPin", true);
                                intent.putExtra("videoUrl", videourl);
                                intent.putExtra("videoWidth", GetUrlInfoUtils.getUrlWidth(bean_lists.get(position).getPhotoAddesss_big().get(0)));
                                intent.putExtra("videoHeight", GetUrlInfoUtils.getUrlHeight(bean_lists.get(position).getPhotoAddesss_big().get(0)));
                                context.startActivity(intent);
                            }
                        }
                    });

                } else {
                    // Local file: size, duration and rotation come from the file's metadata. An
                    // exception keeps whatever was set before it, starting from 0, 0 and "0".
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    try {
                        // 本地视频的路径
                        mediaMetadataRetriever.setDataSource(videourl);
                        Width = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                        Height = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                        duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        // Milliseconds become whole seconds by integer division, so "65432"
                        // becomes "65". The cover file name then comes from the video's name:
                        // "/a/b/clip.mp4" looks for "clip.jpg" in FileUtil.dirVideoFirstImagePath.
                        duration = Integer.parseInt(duration) / 1000 + "";


                        /**
                         * 显示对应的视频首帧图片
                         */
                        final String imagePaht = videourl.substring(videourl.lastIndexOf("/") + 1, videourl.lastIndexOf(".")) + ".jpg";
                        //判断视频缓存文件加下是否存在对应的视频缩略图
                        if (FileUtil.isFileExist(FileUtil.dirVideoFirstImagePath + imagePaht)) {
                            //显示对应的缩略图
                            Glide.with(context).load(FileUtil.dirVideoFirstImagePath + imagePaht)
                                    .placeholder(R.drawable.no_img_banner)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.video_image);
                        } else {
                            //获取本地首帧图片
                            Bitmap bm = mediaMetadataRetriever.getFrameAtTime(1L);
                            // No cached cover: the frame at 1 microsecond is read from the file
                            // and shown directly.
                            viewHolder.video_image.setImageBitmap(bm);
                        }

                        // A 90 or 270 degree rotation swaps width and height, so a 1920x1080 clip
                        // tagged 90 is laid out 1080 wide and 1920 tall.
                        String rotation = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                        switch (rotation) {
                            case "90":
                            case "270":
                                //直接颠倒宽高即可
                                int temp = Width;
                                Width = Height;
                                Height = temp;
                                break;
                            case "0":
                            case "180":
                            default:
                                break;
                        }
                        // Final copies for the tap listener. They are taken after the swap, so the
                        // player receives the displayed size.
                        final int finalWidth = Width;
                        final int finalHeight = Height;
                        viewHolder.video_image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!H_Util.isLogin()) {
                                    noLogin();
                                } else {
                                    Intent intent = new Intent(context, PlayAnMovieActivity.class);
                                    intent.putExtra("imagePath", "");
                                    intent.putExtra("jianPin", true);
                                    intent.putExtra("videoUrl", videourl);
                                    intent.putExtra("videoWidth", finalWidth);
                                    intent.putExtra("videoHeight", finalHeight);
                                    context.startActivity(intent);
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            // Released in finally, so the retriever is freed even when parsing
                            // throws.
                            mediaMetadataRetriever.release();
                        } catch (java.io.IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Cuts a decimal part, so "12.7" becomes "12", because parseInt below needs a
                // plain integer string.
                if (duration.contains(".")) {
                    duration = duration.substring(0, duration.lastIndexOf("."));
                }
                // Formats seconds as mm:ss. 7 gives "00:07", 42 gives "00:42", 65 gives "01:05"
                // and 725 gives "12:05". From 6000 s on, the minutes take three digits.
                int time = Integer.parseInt(duration);
                if (time < 10) {
                    duration = "00:0" + duration;
                } else if (time < 60) {
                    duration = "00:" + duration;
                } else {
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
                viewHolder.video_time.setText(duration);

                // Fits the cover into 255 dp on its longer side and scales the other side by the
                // same factor. At density 3, 255 dp is 765 px, so 1080x1920 gives height 765 and
                // width 1080 * 765 / 1920 = 430. With both sizes 0, the else branch gives width
                // 765 and height 0, since 0 * (765 / 0.0) is NaN, which casts to 0.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.video_image.getLayoutParams();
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

                //视频收藏动作处理
                if (isUploaded) {
                    //视频（图片）的长按动作
                    viewHolder.video_image.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {

                            // The long press on an uploaded video offers one favourite item, built
                            // from the first big-photo entry and the video URL. The listener
                            // returns false, so the long press is reported as not consumed.
                            gzq_listViewPopWindow.showYiPop(v, (DimensionHelper.px2dip(v.getWidth()) - gzq_listViewPopWindow.getSelErfWidth()) / 2,
                                    DimensionHelper.px2dip(v.getHeight()), "收藏", new ListViewPopWindow.PopClick1() {
                                        @Override
                                        public void firstClick() {
                                            if (!H_Util.isLogin()) {
                                                noLogin();
                                            } else {
                                                H_Util.gotoShouCang(context, H_FX_SC_Util.getGZQSC_SP(bean_lists.get(position).getUser_id(), bean_lists.get(position)
                                                        .getPhotoAddesss_big().get(0), videourl, "", ""));
                                            }
                                        }
                                    });
                            return false;
                        }
                    });
                }
            } else {//纯图片
                // Image branch: hides the video block and lays out one sized image or a grid,
                // depending on the photo count.
                viewHolder.rel_play.setVisibility(View.GONE);
                Contentbean.videocount = 0;

                /**
                 * 图片显示逻辑
                 */
                if (currentJianPin.getPhotoAddesss() != null) {

                    int picCount = currentJianPin.getPhotoAddesss().size();

                    //图片一张显示大图，多张显示九宫格
                    boolean isShowNew = false;
                    if (isShowNew) {
                        // 取消以前的单张图片逻辑
                        viewHolder.iv_tupian_heng.setVisibility(View.GONE);
                        viewHolder.iv_tupian_shu.setVisibility(View.GONE);

                        if (picCount > 0) {

                            viewHolder.mgv_tupian.setVisibility(View.VISIBLE);

                            if (picCount == 4) {//4张图样式的特殊布局
                                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(DimensionHelper.dip2px(173), RelativeLayout.LayoutParams.WRAP_CONTENT);
                                p.setMargins(0, DimensionHelper.dip2px(8), 0, 0);
                                viewHolder.mgv_tupian.setLayoutParams(p);
                                viewHolder.mgv_tupian.setNumColumns(2);
                                viewHolder.mgv_tupian.setHorizontalSpacing(DimensionHelper.dip2px(3));
                                viewHolder.mgv_tupian.setVerticalSpacing(DimensionHelper.dip2px(3));
                            } else {
                                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(DimensionHelper.dip2px(261), RelativeLayout.LayoutParams.WRAP_CONTENT);
                                p.setMargins(0, DimensionHelper.dip2px(8), 0, 0);
                                viewHolder.mgv_tupian.setLayoutParams(p);
                                viewHolder.mgv_tupian.setNumColumns(3);
                                viewHolder.mgv_tupian.setHorizontalSpacing(DimensionHelper.dip2px(3));
                                viewHolder.mgv_tupian.setVerticalSpacing(DimensionHelper.dip2px(3));
                                if (picCount == 5 || picCount == 8 || picCount == 2) {
                                    currentJianPin.getPhotoAddesss().add(null);
                                } else if (picCount == 7 || picCount == 1) {
                                    currentJianPin.getPhotoAddesss().add(null);
                                    currentJianPin.getPhotoAddesss().add(null);
                                }
                            }
                            if (viewHolder.mgv_tupian_adpater != null) {
                                viewHolder.mgv_tupian_adpater.setData(currentJianPin.getPhotoAddesss());
                            } else {
                                ImageAdapter adapter = new ImageAdapter(context, bean_lists.get(position).getPhotoAddesss());
                                viewHolder.mgv_tupian.setAdapter(adapter);
                            }
                            final boolean z = isUploaded;
                            viewHolder.mgv_tupian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                                    if (!H_Util.isLogin()) {//未登录
                                        noLogin();
                                    } else {
                                        if (currentJianPin.getPhotoAddesss().get(pos) != null) {//有图片
                                            if (z) {//已上传

                                                if (((!H_Util.getUserId().equals(bean_lists.get(position).getUser_id())) || (H_Util.getUserId().equals(bean_lists.get(position).getUser_id())))
                                                        && System.currentTimeMillis() - bean_lists.get(position).getLiuLanTime() > 2 * 60 * 1000) {
                                                    if (bean_lists.get(position).getSimple_browse_count() != null) {
                                                        if (bean_lists.get(position).getSimple_browse_count() != null) {
                                                            bean_lists.get(position).setSimple_browse_count("" + (Integer.parseInt(bean_lists.get(position).getSimple_browse_count()) + 1));
                                                        }
                                                    }
                                                    bean_lists.get(position).setLiuLanTime(System.currentTimeMillis());
                                                    FenvoLixRequest.getInstance().setLiuLanJP(H_Util.getUserId(), bean_lists.get(position).getId());
                                                    handler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            notifyDataSetChanged();
                                                        }
                                                    });
                                                }
                                                imageBrower(pos, bean_lists.get(position).getPhotoAddesss_big(), bean_lists.get(position).getId());
                                            } else {//未上传，使用本地id
                                                if (((!H_Util.getUserId().equals(bean_lists.get(position).getUser_id())) || (H_Util.getUserId().equals(bean_lists.get(position).getUser_id())))
                                                        && System.currentTimeMillis() - bean_lists.get(position).getLiuLanTime() > 2 * 60 * 1000) {
                                                    if (bean_lists.get(position).getSimple_browse_count() != null) {
                                                        if (bean_lists.get(position).getSimple_browse_count() != null) {
                                                            bean_lists.get(position).setSimple_browse_count("" + (Integer.parseInt(bean_lists.get(position).getSimple_browse_count()) + 1));
                                                        }
                                                    }
                                                    bean_lists.get(position).setLiuLanTime(System.currentTimeMillis());
                                                    FenvoLixRequest.getInstance().setLiuLanJP(H_Util.getUserId(), bean_lists.get(position).getId());
                                                    handler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            notifyDataSetChanged();
                                                        }
                                                    });
                                                }
                                                imageBrower(pos, bean_lists.get(position).getPhotoAddesss_big(), bean_lists.get(position).getLocalID());
                                            }
                                        } else {//没有图片，点击跳去详情
                                            if (z) {
                                                shuoBean = bean_lists.get(position);
                                                Intent intent = new Intent(context, JianPinDetailActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("bean", bean_lists.get(position));
                                                intent.putExtras(bundle);
                                                ((Activity) context).startActivityForResult(intent, 10085);
                                            }
                                        }
                                    }
                                }
                            });
                            if (isUploaded) {
                                viewHolder.mgv_tupian.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                                    @Override
                                    public boolean onItemLongClick(
                                            AdapterView<?> parent, final View view,
                                            final int pstion, long id) {
                                        if (bean_lists.get(position).getPhotoAddesss().get(pstion) != null) {
                                            if (z) {
                                                gzq_listViewPopWindow.showYiPop(view, (DimensionHelper.px2dip(view.getWidth()) - gzq_listViewPopWindow.getSelErfWidth()) / 2,
                                                        DimensionHelper.px2dip(view.getHeight()), "收藏", new ListViewPopWindow.PopClick1() {
                                                            @Override
                                                            public void firstClick() {
                                                                if (!H_Util.isLogin()) {
                                                                    noLogin();
                                                                } else {
                                                                    LogHelper.i("收藏");
                                                                    H_Util.gotoShouCang(context, H_FX_SC_Util.getGZQSC_TP(bean_lists.get(position).getUser_id(), bean_lists.get(position).getPhotoAddesss().get(pstion), ""));
                                                                }
                                                            }
                                                        });

                                            }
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
                    } else if (picCount == 1) {
                        // One photo: the grid is hidden, and the image goes into the portrait or
                        // the landscape view, sized from stored sizes or from the file name.
                        viewHolder.mgv_tupian.setVisibility(View.GONE);

                        //单张图片：根据宽高决定按横图或竖图显示
                        String url = currentJianPin.getPhotoAddesss_big().get(0);
                        // A null big URL becomes an empty string, so the string tests below do not
                        // meet null.
                        if (url == null) {
                            url = "";
                        }
                        // imageUrl is what is displayed; below, it may become a thumbnail URL or a
                        // cropped file path. url keeps the original for the size checks.
                        String imageUrl = url;

                        int wh = 0;
                        int hh = 0;
                        // Defaults when no size is known: the portrait view is 255 dp tall with
                        // wrap width, and the landscape view is 255 dp wide with wrap height.
                        ViewGroup.LayoutParams ps_shu = viewHolder.iv_tupian_shu.getLayoutParams();
                        ViewGroup.LayoutParams ps_heng = viewHolder.iv_tupian_heng.getLayoutParams();
                        ps_shu.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        ps_shu.height = DimensionHelper.dip2px(255);
                        ps_heng.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        ps_heng.width = DimensionHelper.dip2px(255);

                        /**
                         * 判断本地id，链接，保存逻辑
                         */
                        boolean isShuTu = CTools.isShuTu(url);

                        if (url.startsWith("http://") || url.contains("/upload/")) {
                            if (url.endsWith(currentJianPin.getPhotoAddesss().get(0))) {
                                int ww = currentJianPin.getOneImageWidth();
                                int h_h = currentJianPin.getOneImageHeight();
                                // A stored width greater than the stored height forces the
                                // landscape view, whatever CTools.isShuTu returned.
                                if (ww > h_h) {
                                    isShuTu = false;
                                }
                                // A width of 0 means no stored size, so the thumbnail URL is shown
                                // and the size is read from the file name.
                                if (ww > 0) {
                                    wh = ww;
                                    hh = h_h;

                                } else {
                                    imageUrl = CTools.getThumbImage_1s(url);
                                }
                            } else {
                                imageUrl = CTools.getThumbImage_1s(url);
                            }
                        } else {
                            // Local image: stored sizes are used as they are, and a 0 leads to the
                            // file-name parse.
                            wh = currentJianPin.getOneImageWidth();
                            hh = currentJianPin.getOneImageHeight();
                        }

                        /**
                         * 长图动态调整imageView大小逻辑
                         */
                        if (hh > 0 && wh > 0) {
                            // Stored sizes go to the chosen view exactly as given, with no scaling
                            // to 255 dp.
                            if (isShuTu) {
                                ps_shu.height = hh;
                                ps_shu.width = wh;
                                viewHolder.iv_tupian_shu.setLayoutParams(ps_shu);
                            } else {
                                ps_heng.height = hh;
                                ps_heng.width = wh;
                                viewHolder.iv_tupian_heng.setLayoutParams(ps_heng);
                            }
                        } else {
                            //没有宽高信息时，从文件名中解析宽高
                            int index = url.lastIndexOf(".");
                            // Without stored sizes, width and height are read from the last two
                            // "_"-separated parts of the file name. For example "x_600_800.jpg"
                            // gives width 600 and height 800. Names without two such positive
                            // integer parts are skipped.
                            String str = index >= 0 ? url.substring(0, index) : url;
                            String[] urls = str.split("_");
                            // Each part must be 1 to 9 digits with no leading zero, so parseInt
                            // cannot overflow and a size of 0 never reaches the divisions below.
                            if (urls.length > 1 && urls[urls.length - 2].matches("[1-9]\\d{0,8}")
                                    && urls[urls.length - 1].matches("[1-9]\\d{0,8}")) {
                                int ww_ = Integer.parseInt(urls[urls.length - 2]);
                                int hh_ = Integer.parseInt(urls[urls.length - 1]);
                                // Let P = dip2px(255). Taller than 3:1 gives P tall and P/3 wide.
                                // Wider than 3:1 gives P wide and P/3 tall. Otherwise the longer
                                // side is P and the other side keeps the ratio. At density 3 (P =
                                // 765), 600x2000 gives 255x765, 800x600 gives 765x573, and 600x800
                                // gives 573x765.
                                if (ww_ * 3 < hh_) {
                                    hh = DimensionHelper.dip2px(255);
                                    wh = DimensionHelper.dip2px(255) / 3;
                                } else if (hh_ * 3 < ww_) {
                                    wh = DimensionHelper.dip2px(255);
                                    hh = DimensionHelper.dip2px(255) / 3;
                                } else if (ww_ >= hh_) {
                                    wh = DimensionHelper.dip2px(255);
                                    hh = DimensionHelper.dip2px(255) * (hh_) / (ww_);
                                } else {
                                    hh = DimensionHelper.dip2px(255);
                                    wh = DimensionHelper.dip2px(255) * (ww_) / (hh_);
                                }

                                // The parsed size goes to whichever view isShuTu picked.
                                if (isShuTu) {
                                    ps_shu.height = hh;
                                    ps_shu.width = wh;
                                    viewHolder.iv_tupian_shu.setLayoutParams(ps_shu);
                                } else {
                                    ps_heng.height = hh;
                                    ps_heng.width = wh;
                                    viewHolder.iv_tupian_heng.setLayoutParams(ps_heng);
                                }
                            }
                        }

                        /**
                         * 长图需要裁切并保存后再显示
                         */
                        if (isShuTu) {
                            // Portrait view shown; the landscape view is hidden.
                            viewHolder.iv_tupian_shu.setVisibility(View.VISIBLE);
                            viewHolder.iv_tupian_heng.setVisibility(View.GONE);

                            // Uploaded images beyond 3:1 are cut and saved before display. Only
                            // the bounds are decoded first, and the full bitmap is decoded only
                            // when one side is more than three times the other.
                            if (isUploaded) {
                                BitmapFactory.Options newOpts = new BitmapFactory.Options();
                                newOpts.inJustDecodeBounds = true;//只读边,不读内容
                                //读话题图片宽高
                                BitmapFactory.decodeFile(imageUrl, newOpts);
                                int ww = newOpts.outWidth;
                                int hh_ZP = newOpts.outHeight;
                                // The 3:1 test on the decoded bounds: 300x1200 (900 < 1200) is cut
                                // as a tall image, 1200x300 as a wide one, and 600x800 is shown as
                                // it is.
                                if ((ww * 3 < hh_ZP) || (hh_ZP * 3 < ww)) {
                                    newOpts.inJustDecodeBounds = false;
                                    Bitmap bitmap = BitmapFactory.decodeFile(imageUrl, newOpts);

                                    if ((ww * 3 < hh_ZP)) {
                                        //占三分之一
                                        Bitmap temp = CTools.imageCrop(bitmap, ww, hh_ZP, 1, 3, true);
                                        // A cut tall image from a source narrower than 100 px is
                                        // scaled to 100 px wide, keeping its ratio, so 60x180
                                        // becomes 100x300.
                                        if (ww < 100) {
                                            int temp_w = temp.getWidth();
                                            int temp_h = temp.getHeight();
                                            int n_tempw = 100;
                                            int n_temph = n_tempw * temp_h / temp_w;
                                            temp = CTools.scaleImage(temp, n_tempw, n_temph);
                                            // The cut bitmap is saved to CTools.getCutPath at
                                            // quality 90, and imageUrl switches to that path so
                                            // the view shows the saved copy; the bitmap is then
                                            // recycled.
                                            imageUrl = CTools.getCutPath(imageUrl);
                                            BitmapHelper.saveBitmapToLocalStorage(temp, imageUrl, 90);
                                            if (temp != null & !temp.isRecycled()) {
                                                temp.recycle();
                                            }
                                        } else {
                                            imageUrl = CTools.getCutPath(imageUrl);
                                            BitmapHelper.saveBitmapToLocalStorage(temp, imageUrl, 90);
                                            if (temp != null & !temp.isRecycled()) {
                                                temp.recycle();
                                            }
                                        }
                                    } else if ((hh_ZP * 3 < ww)) {
                                        // Wide image: cut with a 3:1 ratio through the same steps.
                                        Bitmap temp = CTools.imageCrop(bitmap, ww, hh_ZP, 3, 1, true);
                                        // A cut wide image from a source lower than 100 px is also
                                        // scaled to 100 px wide, so 240x80 becomes 100x33.
                                        if (hh_ZP < 100) {
                                            int temp_w = temp.getWidth();
                                            int temp_h = temp.getHeight();
                                            int n_tempw = 100;
                                            int n_temph = n_tempw * temp_h / temp_w;
                                            temp = CTools.scaleImage(temp, n_tempw, n_temph);
                                            imageUrl = CTools.getCutPath(imageUrl);
                                            BitmapHelper.saveBitmapToLocalStorage(temp, imageUrl, 90);
                                            if (temp != null & !temp.isRecycled()) {
                                                temp.recycle();
                                            }
                                        } else {
                                            imageUrl = CTools.getCutPath(imageUrl);
                                            BitmapHelper.saveBitmapToLocalStorage(temp, imageUrl, 90);
                                            if (temp != null & !temp.isRecycled()) {
                                                temp.recycle();
                                            }
                                        }
                                    }
                                }
                            }
                            // Shows imageUrl, which is the cut file when a cut happened and
                            // otherwise the URL chosen above.
                            ImageUtil.showThumbImage(imageUrl, viewHolder.iv_tupian_shu);
                            final boolean z = isUploaded;
                            // A tap with a first photo counts a view once more than 120000 ms have
                            // passed. It then opens the pager at index 0, passing the post id if
                            // uploaded or the local id if not. Without a first photo, an uploaded
                            // post opens its detail page.
                            viewHolder.iv_tupian_shu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!H_Util.isLogin()) {//未登录
                                        noLogin();
                                    } else {
                                        if (bean_lists.get(position).getPhotoAddesss().get(0) != null) {//有图片
                                            if (z) {//已上传

                                                if (((!H_Util.getUserId().equals(bean_lists.get(position).getUser_id())) || (H_Util.getUserId().equals(bean_lists.get(position).getUser_id())))
                                                        && System.currentTimeMillis() - bean_lists.get(position).getLiuLanTime() > 2 * 60 * 1000) {
                                                    if (bean_lists.get(position).getSimple_browse_count() != null) {
                                                        if (bean_lists.get(position).getSimple_browse_count() != null) {
                                                            bean_lists.get(position).setSimple_browse_count("" + (Integer.parseInt(bean_lists.get(position).getSimple_browse_count()) + 1));
                                                        }
                                                    }
                                                    bean_lists.get(position).setLiuLanTime(System.currentTimeMillis());
                                                    FenvoLixRequest.getInstance().setLiuLanJP(H_Util.getUserId(), bean_lists.get(position).getId());
                                                    handler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            notifyDataSetChanged();
                                                        }
                                                    });
                                                }
                                                imageBrower(0, bean_lists.get(position).getPhotoAddesss_big(), bean_lists.get(position).getId());
                                            } else {//未上传，使用本地id
                                                if (((!H_Util.getUserId().equals(bean_lists.get(position).getUser_id())) || (H_Util.getUserId().equals(bean_lists.get(position).getUser_id())))
                                                        && System.currentTimeMillis() - bean_lists.get(position).getLiuLanTime() > 2 * 60 * 1000) {
                                                    if (bean_lists.get(position).getSimple_browse_count() != null) {
                                                        if (bean_lists.get(position).getSimple_browse_count() != null) {
                                                            bean_lists.get(position).setSimple_browse_count("" + (Integer.parseInt(bean_lists.get(position).getSimple_browse_count()) + 1));
                                                        }
                                                    }
                                                    bean_lists.get(position).setLiuLanTime(System.currentTimeMillis());
                                                    FenvoLixRequest.getInstance().setLiuLanJP(H_Util.getUserId(), bean_lists.get(position).getId());
                                                    handler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            notifyDataSetChanged();
                                                        }
                                                    });
                                                }
                                                imageBrower(0, bean_lists.get(position).getPhotoAddesss_big(), bean_lists.get(position).getLocalID());
                                            }
                                        } else {//没有图片，点击跳去详情
                                            if (z) {
                                                shuoBean = bean_lists.get(position);
                                                Intent intent = new Intent(context, JianPinDetailActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("bean", bean_lists.get(position));
                                                intent.putExtras(bundle);
                                                ((Activity) context).startActivityForResult(intent, 10085);
                                            }
                                        }
                                    }
                                }
                            });
                            if (isUploaded) {
                                // Uploaded: a long press offers favourite of the first small
                                // photo, with the author's id.
                                viewHolder.iv_tupian_shu.setOnLongClickListener(new View.OnLongClickListener() {

                                    @Override
                                    public boolean onLongClick(final View view) {
                                        if (bean_lists.get(position).getPhotoAddesss().get(0) != null) {
                                            if (z) {
                                                gzq_listViewPopWindow.showYiPop(view, (DimensionHelper.px2dip(view.getWidth()) - gzq_listViewPopWindow.getSelErfWidth()) / 2,
                                                        DimensionHelper.px2dip(view.getHeight()), "收藏", new ListViewPopWindow.PopClick1() {
                                                            @Override
                                                            public void firstClick() {

                                                                if (!H_Util.isLogin()) {
                                                                    noLogin();
                                                                } else {
                                                                    LogHelper.i("收藏");
                                                                    H_Util.gotoShouCang(context, H_FX_SC_Util.getGZQSC_TP(bean_lists.get(position).getUser_id(), bean_lists.get(position).getPhotoAddesss().get(0), ""));
                                                                }
                                                            }
                                                        });

                                            }
                                        }
                                        return true;
                                    }
                                });
                            }
                        } else {
                            // Landscape view: the same cut, display, tap and long-press rules as
                            // the portrait view above.
                            viewHolder.iv_tupian_shu.setVisibility(View.GONE);
                            viewHolder.iv_tupian_heng.setVisibility(View.VISIBLE);

                            // 对于横图的裁剪
                            if (isUploaded) {
                                BitmapFactory.Options newOpts = new BitmapFactory.Options();
                                newOpts.inJustDecodeBounds = true;//只读边,不读内容
                                //读话题图片宽高
                                BitmapFactory.decodeFile(imageUrl, newOpts);
                                int ww = newOpts.outWidth;
                                int hh_ZP = newOpts.outHeight;
                                if ((ww * 3 < hh_ZP) || (hh_ZP * 3 < ww)) {
                                    newOpts.inJustDecodeBounds = false;
                                    Bitmap bitmap = BitmapFactory.decodeFile(imageUrl, newOpts);

                                    if ((ww * 3 < hh_ZP)) {
                                        //占三分之一
                                        Bitmap temp = CTools.imageCrop(bitmap, ww, hh_ZP, 1, 3, true);
                                        if (ww < 100) {
                                            int temp_w = temp.getWidth();
                                            int temp_h = temp.getHeight();
                                            int n_tempw = 100;
                                            int n_temph = n_tempw * temp_h / temp_w;
                                            temp = CTools.scaleImage(temp, n_tempw, n_temph);
                                            imageUrl = CTools.getCutPath(imageUrl);
                                            BitmapHelper.saveBitmapToLocalStorage(temp, imageUrl, 90);
                                            if (temp != null & !temp.isRecycled()) {
                                                temp.recycle();
                                            }
                                        } else {
                                            imageUrl = CTools.getCutPath(imageUrl);
                                            BitmapHelper.saveBitmapToLocalStorage(temp, imageUrl, 90);
                                            if (temp != null & !temp.isRecycled()) {
                                                temp.recycle();
                                            }
                                        }
                                    } else if ((hh_ZP * 3 < ww)) {
                                        Bitmap temp = CTools.imageCrop(bitmap, ww, hh_ZP, 3, 1, true);
                                        if (hh_ZP < 100) {
                                            int temp_w = temp.getWidth();
                                            int temp_h = temp.getHeight();
                                            int n_tempw = 100;
                                            int n_temph = n_tempw * temp_h / temp_w;
                                            temp = CTools.scaleImage(temp, n_tempw, n_temph);
                                            imageUrl = CTools.getCutPath(imageUrl);
                                            BitmapHelper.saveBitmapToLocalStorage(temp, imageUrl, 90);
                                            if (temp != null & !temp.isRecycled()) {
                                                temp.recycle();
                                            }
                                        } else {
                                            imageUrl = CTools.getCutPath(imageUrl);
                                            BitmapHelper.saveBitmapToLocalStorage(temp, imageUrl, 90);
                                            if (temp != null & !temp.isRecycled()) {
                                                temp.recycle();
                                            }
                                        }
                                    }
                                }
                            }

                            ImageUtil.showThumbImage(imageUrl, viewHolder.iv_tupian_heng);
                            final boolean z = isUploaded;
                            viewHolder.iv_tupian_heng.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!H_Util.isLogin()) {//未登录
                                        noLogin();
                                    } else {
                                        if (bean_lists.get(position).getPhotoAddesss().get(0) != null) {//有图片
                                            if (z) {//已上传

                                                if (((!H_Util.getUserId().equals(bean_lists.get(position).getUser_id())) || (H_Util.getUserId().equals(bean_lists.get(position).getUser_id())))
                                                        && System.currentTimeMillis() - bean_lists.get(position).getLiuLanTime() > 2 * 60 * 1000) {
                                                    if (bean_lists.get(position).getSimple_browse_count() != null) {
                                                        if (bean_lists.get(position).getSimple_browse_count() != null) {
                                                            bean_lists.get(position).setSimple_browse_count("" + (Integer.parseInt(bean_lists.get(position).getSimple_browse_count()) + 1));
                                                        }
                                                    }
                                                    bean_lists.get(position).setLiuLanTime(System.currentTimeMillis());
                                                    FenvoLixRequest.getInstance().setLiuLanJP(H_Util.getUserId(), bean_lists.get(position).getId());
                                                    handler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            notifyDataSetChanged();
                                                        }
                                                    });
                                                }
                                                imageBrower(0, bean_lists.get(position).getPhotoAddesss_big(), bean_lists.get(position).getId());
                                            } else {//未上传，使用本地id
                                                if (((!H_Util.getUserId().equals(bean_lists.get(position).getUser_id())) || (H_Util.getUserId().equals(bean_lists.get(position).getUser_id())))
                                                        && System.currentTimeMillis() - bean_lists.get(position).getLiuLanTime() > 2 * 60 * 1000) {
                                                    if (bean_lists.get(position).getSimple_browse_count() != null) {
                                                        if (bean_lists.get(position).getSimple_browse_count() != null) {
                                                            bean_lists.get(position).setSimple_browse_count("" + (Integer.parseInt(bean_lists.get(position).getSimple_browse_count()) + 1));
                                                        }
                                                    }
                                                    bean_lists.get(position).setLiuLanTime(System.currentTimeMillis());
                                                    FenvoLixRequest.getInstance().setLiuLanJP(H_Util.getUserId(), bean_lists.get(position).getId());
                                                    handler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            notifyDataSetChanged();
                                                        }
                                                    });
                                                }
                                                imageBrower(0, bean_lists.get(position).getPhotoAddesss_big(), bean_lists.get(position).getLocalID());
                                            }
                                        } else {//没有图片，点击跳去详情
                                            if (z) {
                                                shuoBean = bean_lists.get(position);
                                                Intent intent = new Intent(context, JianPinDetailActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("bean", bean_lists.get(position));
                                                intent.putExtras(bundle);
                                                ((Activity) context).startActivityForResult(intent, 10085);
                                            }
                                        }
                                    }
                                }
                            });
                            if (isUploaded) {
                                viewHolder.iv_tupian_heng.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(final View view) {
                                        if (bean_lists.get(position).getPhotoAddesss().get(0) != null) {
                                            if (z) {
                                                gzq_listViewPopWindow.showYiPop(view, (DimensionHelper.px2dip(view.getWidth()) - gzq_listViewPopWindow.getSelErfWidth()) / 2,
                                                        DimensionHelper.px2dip(view.getHeight()), "收藏", new ListViewPopWindow.PopClick1() {
                                                            @Override
                                                            public void firstClick() {
                                                                if (!H_Util.isLogin()) {
                                                                    noLogin();
                                                                } else {
                                                                    LogHelper.i("收藏");
                                                                    H_Util.gotoShouCang(context, H_FX_SC_Util.getGZQSC_TP(bean_lists.get(position).getUser_id(), bean_lists.get(position).getPhotoAddesss().get(0), ""));
                                                                }
                                                            }
                                                        });

                                            }
                                        }
                                        return true;
                                    }
                                });
                            }
                        }
                    } else {
                        viewHolder.iv_tupian_heng.setVisibility(View.GONE);
                        viewHolder.iv_tupian_shu.setVisibility(View.GONE);

                        // Zero or two and more photos. The single-image views are hidden; the grid
                        // shows the photos, or everything stays hidden when the list is empty.
                        if (picCount > 0) {

                            viewHolder.mgv_tupian.setVisibility(View.VISIBLE);

                            // Four photos use a 2-column grid 173 dp wide. Other counts use 3
                            // columns 261 dp wide. Both have 3 dp gaps.
                            if (picCount == 4) {//4张图样式的特殊布局
                                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(DimensionHelper.dip2px(173), RelativeLayout.LayoutParams.WRAP_CONTENT);
                                p.setMargins(0, DimensionHelper.dip2px(8), 0, 0);
                                viewHolder.mgv_tupian.setLayoutParams(p);
                                viewHolder.mgv_tupian.setNumColumns(2);
                                viewHolder.mgv_tupian.setHorizontalSpacing(DimensionHelper.dip2px(3));
                                viewHolder.mgv_tupian.setVerticalSpacing(DimensionHelper.dip2px(3));
                            } else {
                                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(DimensionHelper.dip2px(261), RelativeLayout.LayoutParams.WRAP_CONTENT);
                                p.setMargins(0, DimensionHelper.dip2px(8), 0, 0);
                                viewHolder.mgv_tupian.setLayoutParams(p);
                                viewHolder.mgv_tupian.setNumColumns(3);
                                viewHolder.mgv_tupian.setHorizontalSpacing(DimensionHelper.dip2px(3));
                                viewHolder.mgv_tupian.setVerticalSpacing(DimensionHelper.dip2px(3));
                                // Pads the photo list with null cells so the last row of three is
                                // full. 2, 5 and 8 photos get one null (3, 6 and 9 cells), and 7
                                // gets two (9 cells). The click and long-click checks below treat
                                // these null cells as empty.
                                if (picCount == 5 || picCount == 8 || picCount == 2) {
                                    currentJianPin.getPhotoAddesss().add(null);
                                } else if (picCount == 7 || picCount == 1) {
                                    currentJianPin.getPhotoAddesss().add(null);
                                    currentJianPin.getPhotoAddesss().add(null);
                                }
                            }
                            // The holder's adapter from setHolderInfo is refilled; a new adapter
                            // is set only when the holder has none.
                            if (viewHolder.mgv_tupian_adpater != null) {
                                viewHolder.mgv_tupian_adpater.setData(currentJianPin.getPhotoAddesss());
                            } else {
                                viewHolder.mgv_tupian.setAdapter(new ImageAdapter(context, currentJianPin.getPhotoAddesss()));
                            }
                            final boolean z = isUploaded;
                            // Tapping a real photo counts a view and opens the pager at that index
                            // with the big-photo list, from which imageBrower drops nulls. Tapping
                            // a null cell of an uploaded post opens its detail page.
                            viewHolder.mgv_tupian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                                    if (!H_Util.isLogin()) {//未登录
                                        noLogin();
                                    } else {
                                        if (bean_lists.get(position).getPhotoAddesss().get(pos) != null) {//有图片
                                            if (z) {//已上传

                                                if (((!H_Util.getUserId().equals(bean_lists.get(position).getUser_id())) || (H_Util.getUserId().equals(bean_lists.get(position).getUser_id())))
                                                        && System.currentTimeMillis() - bean_lists.get(position).getLiuLanTime() > 2 * 60 * 1000) {
                                                    if (bean_lists.get(position).getSimple_browse_count() != null) {
                                                        if (bean_lists.get(position).getSimple_browse_count() != null) {
                                                            bean_lists.get(position).setSimple_browse_count("" + (Integer.parseInt(bean_lists.get(position).getSimple_browse_count()) + 1));
                                                        }
                                                    }
                                                    bean_lists.get(position).setLiuLanTime(System.currentTimeMillis());
                                                    FenvoLixRequest.getInstance().setLiuLanJP(H_Util.getUserId(), bean_lists.get(position).getId());
                                                    handler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            notifyDataSetChanged();
                                                        }
                                                    });
                                                }
                                                imageBrower(pos, bean_lists.get(position).getPhotoAddesss_big(), bean_lists.get(position).getId());
                                            } else {//未上传，使用本地id
                                                if (((!H_Util.getUserId().equals(bean_lists.get(position).getUser_id())) || (H_Util.getUserId().equals(bean_lists.get(position).getUser_id())))
                                                        && System.currentTimeMillis() - bean_lists.get(position).getLiuLanTime() > 2 * 60 * 1000) {
                                                    if (bean_lists.get(position).getSimple_browse_count() != null) {
                                                        if (bean_lists.get(position).getSimple_browse_count() != null) {
                                                            bean_lists.get(position).setSimple_browse_count("" + (Integer.parseInt(bean_lists.get(position).getSimple_browse_count()) + 1));
                                                        }
                                                    }
                                                    bean_lists.get(position).setLiuLanTime(System.currentTimeMillis());
                                                    FenvoLixRequest.getInstance().setLiuLanJP(H_Util.getUserId(), bean_lists.get(position).getId());
                                                    handler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            notifyDataSetChanged();
                                                        }
                                                    });
                                                }
                                                imageBrower(pos, bean_lists.get(position).getPhotoAddesss_big(), bean_lists.get(position).getLocalID());
                                            }
                                        } else {//没有图片，点击跳去详情
                                            if (z) {
                                                shuoBean = bean_lists.get(position);
                                                Intent intent = new Intent(context, JianPinDetailActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("bean", bean_lists.get(position));
                                                intent.putExtras(bundle);
                                                ((Activity) context).startActivityForResult(intent, 10085);
                                            }
                                        }
                                    }
                                }
                            });
                            if (isUploaded) {
                                // A long press on a real photo of an uploaded post offers
                                // favourite of that small photo.
                                viewHolder.mgv_tupian.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                                    @Override
                                    public boolean onItemLongClick(
                                            AdapterView<?> parent, final View view,
                                            final int pstion, long id) {
                                        if (bean_lists.get(position).getPhotoAddesss().get(pstion) != null) {
                                            if (z) {
                                                gzq_listViewPopWindow.showYiPop(view, (DimensionHelper.px2dip(view.getWidth()) - gzq_listViewPopWindow.getSelErfWidth()) / 2,
                                                        DimensionHelper.px2dip(view.getHeight()), "收藏", new ListViewPopWindow.PopClick1() {
                                                            @Override
                                                            public void firstClick() {

                                                                if (!H_Util.isLogin()) {
                                                                    noLogin();
                                                                } else {
                                                                    LogHelper.i("收藏");
                                                                    H_Util.gotoShouCang(context, H_FX_SC_Util.getGZQSC_TP(bean_lists.get(position).getUser_id(), bean_lists.get(position).getPhotoAddesss().get(pstion), ""));
                                                                }
                                                            }
                                                        });

                                            }
                                        }
                                        return true;
                                    }
                                });
                            }
                        } else {
                            // No photos: the grid and both single-image views are hidden.
                            viewHolder.mgv_tupian.setVisibility(View.GONE);
                            viewHolder.iv_tupian_heng.setVisibility(View.GONE);
                            viewHolder.iv_tupian_shu.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else { //分享
            // Shared card branch for types 1, 2, 3 and 5.
            viewHolder.rl_type_normal.setVisibility(View.GONE);
            viewHolder.rl_type_normal_fenxiang.setVisibility(View.VISIBLE);

            /**
             * 因为每类分享都需要处理，所以把长按动作放在父布局就行了，避免重复
             */
            final boolean z = isUploaded;
            // One long-press handler on the card container serves every shared type. It returns
            // false and acts only for uploaded posts.
            viewHolder.rl_type_normal_fenxiang.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(final View v) {
                    if (z) {
                        gzq_listViewPopWindow.showYiPop(v, (DimensionHelper.px2dip(v.getWidth()) - gzq_listViewPopWindow.getSelErfWidth()) / 2,
                                DimensionHelper.px2dip(v.getHeight()), "收藏", new ListViewPopWindow.PopClick1() {
                                    @Override
                                    public void firstClick() {
                                        if (!H_Util.isLogin()) {
                                            noLogin();
                                        } else {
                                            // Type 1 can be saved only while the row's getIs_del
                                            // is "1"; any other value shows a toast instead.
                                            if (contentType == 1) {//精品
                                                if (bean_lists.get(position).getIs_del().equals("1")) {
                                                    H_Util.gotoShouCang(context, H_FX_SC_Util.getGZQSC_JP(bean_lists.get(position), contentType, ""));
                                                } else {
                                                    ToastHelper.show("此说说已被删除，无法收藏");
                                                }

                                            } else {
                                                // Other types parse getJobNo as an integer. For
                                                // jobNo 1, the shared message's getIs_del is
                                                // checked, then type 3 loads data through
                                                // shouCangZhaoPin and other types through
                                                // shouCangQiuZhi. Other jobNo values save the bean
                                                // directly.
                                                int jobNo = Integer.parseInt(bean_lists.get(position).getJobNo());
                                                if (jobNo == 1) {
                                                    if (bean_lists.get(position).getShareMsg().getIs_del().equals("1")) {
                                                        if (contentType == 3) {//招聘
                                                            shouCangZhaoPin(contentType, position);
                                                        } else {
                                                            shouCangQiuZhi(contentType, position);
                                                        }
                                                    } else {
                                                        String notetxt = "此求职已被删除，无法收藏";
                                                        if (contentType == 3) {
                                                            notetxt = "此招聘已被删除，无法收藏";
                                                        }
                                                        ToastHelper.show(notetxt);
                                                    }
                                                } else {
                                                    H_Util.gotoShouCang(context, H_FX_SC_Util.getGZQSC_JP(bean_lists.get(position), contentType, ""));
                                                }
                                            }
                                        }
                                    }
                                });

                    }
                    return false;
                }
            });
            // Type 1 shared post: thumbnail and text are shown, and the job fields are hidden.
            if (contentType == 1) { //精品
                // 正常状态
                viewHolder.iv_touxiang_fenxiang.setVisibility(View.VISIBLE);
                viewHolder.tv_title_fenxiang.setVisibility(View.VISIBLE);
                viewHolder.tv_ps_name.setVisibility(View.GONE);
                viewHolder.tv_ps_xingbie.setVisibility(View.GONE);

                // getIs_del "1" shows the live card; any other value shows the removed-post
                // notice.
                if (currentJianPin.getIs_del().equals("1")) {
                    viewHolder.rl_type_normal_fenxiang.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!H_Util.isLogin()) {//未登录
                                noLogin();
                            } else {
                                if (z) {//已上传

                                    // shuoBean is set to the shared message. The detail page then
                                    // opens by that message's id with fromtype 1, while the view
                                    // count goes to the row's own post.
                                    shuoBean = bean_lists.get(position).getShareMsg();
                                    if ((((!H_Util.getUserId().equals(bean_lists.get(position).getUser_id())) || (H_Util.getUserId().equals(bean_lists.get(position).getUser_id())))
                                            && System.currentTimeMillis() - bean_lists.get(position).getLiuLanTime() > 2 * 60 * 1000)) {
                                        if (bean_lists.get(position).getSimple_browse_count() != null) {
                                            if (bean_lists.get(position).getSimple_browse_count() != null) {
                                                bean_lists.get(position).setSimple_browse_count("" + (Integer.parseInt(bean_lists.get(position).getSimple_browse_count()) + 1));
                                            }
                                        }
                                        bean_lists.get(position).setLiuLanTime(System.currentTimeMillis());
                                        FenvoLixRequest.getInstance().setLiuLanJP(H_Util.getUserId(), bean_lists.get(position).getId());
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                notifyDataSetChanged();
                                            }
                                        });
                                    }

                                    Intent gotIntent = new Intent(context, JianPinDetailActivity.class);
                                    gotIntent.putExtra("id", bean_lists.get(position).getShareMsg().getId());
                                    gotIntent.putExtra("fromtype", 1);
                                    context.startActivity(gotIntent);
                                }
                            }
                        }
                    });
                    // Card text: the shared post's prefix from its txt_type, its position name, a
                    // colon, and then its text, with emoji parsed.
                    SpannableString fenxiang_span = Emoparser.getInstance(context).emoCharsequence((currentJianPin.getShareMsg().getTxt_type().equals("1") ? "招聘" : "求职") + currentJianPin.getShareMsg().getSimplepositionName()
                            + ":" + currentJianPin.getShareMsg().getTxt_content(), 0.51F);
                    viewHolder.tv_title_fenxiang.setText(fenxiang_span);
                    viewHolder.tv_title_fenxiang.setEllipsize(TextUtils.TruncateAt.END);
                    // Thumbnail. A first big entry containing ".mp4" shows the cover with the play
                    // icon; other photos show the first small photo; no photos shows the shared
                    // author's avatar.
                    if (bean_lists.get(position).getShareMsg().getPhotoAddesss_big().size() > 0
                            && currentJianPin.getShareMsg().getPhotoAddesss_big().get(0).contains(".mp4")) {
                        ImageUtil.showThumbImage(currentJianPin.getShareMsg().getPhotoAddesss().get(0), viewHolder.iv_touxiang_fenxiang);
                        viewHolder.video_paly_fenxiang.setVisibility(View.VISIBLE);
                    } else if (bean_lists.get(position).getShareMsg().getPhotoAddesss_big().size() > 0) {
                        ImageUtil.showThumbImage(currentJianPin.getShareMsg().getPhotoAddesss().get(0), viewHolder.iv_touxiang_fenxiang);
                        viewHolder.video_paly_fenxiang.setVisibility(View.GONE);
                    } else {
                        ImageUtil.showThumbImage(currentJianPin.getShareMsg().getAvatar(), viewHolder.iv_touxiang_fenxiang);
                        viewHolder.video_paly_fenxiang.setVisibility(View.GONE);
                    }
                } else {//被删除了
                    // Removed post: the count row and the thumbnail are hidden, the grey notice
                    // replaces the text, and the card no longer responds to taps.
                    viewHolder.rl_dddd.setVisibility(View.GONE);
                    viewHolder.iv_touxiang_fenxiang.setVisibility(View.GONE);
                    viewHolder.tv_title_fenxiang.setText("抱歉，此说说已被作者删除。");
                    viewHolder.tv_title_fenxiang.setTextColor(context.getResources().getColor(R.color.c7f7f7f));
                    viewHolder.rl_type_normal_fenxiang.setOnClickListener(null);
                }

            } else if (contentType == 2 || contentType == 3) {  //求职，招聘
                // 正常状态
                viewHolder.video_paly_fenxiang.setVisibility(View.GONE);
                // Job cards parse getJobNo. A value of 1 shows a detail card for the shared job
                // message; other values show a title card that opens the list page.
                int jobNo = Integer.parseInt(bean_lists.get(position).getJobNo());
                if (jobNo == 1) {
                    if (bean_lists.get(position).getShareMsg().getIs_del().equals("1")) {//未删除
                        viewHolder.iv_touxiang_fenxiang.setVisibility(View.VISIBLE);
                        viewHolder.tv_title_fenxiang.setVisibility(View.GONE);
                        viewHolder.tv_ps_name.setVisibility(View.VISIBLE);
                        viewHolder.tv_ps_xingbie.setVisibility(View.VISIBLE);
                        if (contentType == 2) {
                            viewHolder.tv_ps_name.setText(bean_lists.get(position).getShareMsg().getShare_title());
                            // Type 2 details join name, sex, birthday, education and work time
                            // with two spaces; type 3 shows the name only.
                            viewHolder.tv_ps_xingbie.setText(bean_lists.get(position).getShareMsg().getName() + "  " + bean_lists.get(position).getShareMsg().getSex() + "  " + bean_lists.get(position).getShareMsg().getBirthday() + "  " + bean_lists.get(position).getShareMsg().getEducation() + "  " + bean_lists.get(position).getShareMsg().getWorkTime());
                        } else if (contentType == 3) {
                            viewHolder.tv_ps_name.setText(bean_lists.get(position).getShareMsg().getShare_title());
                            viewHolder.tv_ps_xingbie.setText("" + bean_lists.get(position).getShareMsg().getName());
                        }
                        // Only the first job photo is shown, and only when there is one.
                        if (bean_lists.get(position).getShareMsg().getJobPhoto().size() > 0) {//可能没有图片
                            ImageUtil.showThumbImage(bean_lists.get(position).getShareMsg().getJobPhoto().get(0), viewHolder.iv_touxiang_fenxiang);
                        }

                        // A tap counts a view, then H_Util.gotoQZ_ZP_Detail opens the shared URL,
                        // passing 1 for type 2 and 2 for type 3.
                        viewHolder.rl_type_normal_fenxiang.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!H_Util.isLogin()) {//未登录
                                    noLogin();
                                } else {
                                    if (((!H_Util.getUserId().equals(bean_lists.get(position).getUser_id())) || (H_Util.getUserId().equals(bean_lists.get(position).getUser_id())))
                                            && System.currentTimeMillis() - bean_lists.get(position).getLiuLanTime() > 2 * 60 * 1000) {
                                        if (bean_lists.get(position).getSimple_browse_count() != null) {
                                            if (bean_lists.get(position).getSimple_browse_count() != null) {
                                                bean_lists.get(position).setSimple_browse_count("" + (Integer.parseInt(bean_lists.get(position).getSimple_browse_count()) + 1));
                                            }
                                        }
                                        bean_lists.get(position).setLiuLanTime(System.currentTimeMillis());
                                        FenvoLixRequest.getInstance().setLiuLanJP(H_Util.getUserId(), bean_lists.get(position).getId());
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                notifyDataSetChanged();
                                            }
                                        });
                                    }
                                    H_Util.gotoQZ_ZP_Detail(context, bean_lists.get(position).getShareMsg().getShare_url(),
                                            contentType == 2 ? 1 : 2);
                                }
                            }
                        });
                    } else {
                        // Removed job: type 2 shows the job-seeker notice and type 3 the hiring
                        // notice, in grey, and the card is not clickable.
                        String showText = "抱歉，此求职已被作者删除。";
                        if (contentType == 3) {
                            showText = "抱歉，此招聘已被作者删除。";
                        }
                        viewHolder.rl_dddd.setVisibility(View.GONE);
                        viewHolder.tv_ps_name.setVisibility(View.GONE);
                        viewHolder.tv_ps_xingbie.setVisibility(View.GONE);
                        viewHolder.iv_touxiang_fenxiang.setVisibility(View.GONE);
                        viewHolder.tv_title_fenxiang.setVisibility(View.VISIBLE);
                        viewHolder.tv_title_fenxiang.setText(showText);
                        viewHolder.tv_title_fenxiang.setTextColor(context.getResources().getColor(R.color.c7f7f7f));
                        viewHolder.rl_type_normal_fenxiang.setOnClickListener(null);
                    }

                } else {//普通职位
                    // A tap counts a view and opens GZQ_QZ_ZP_ListActivity with the share URL, the
                    // bean, type 1 for type 2 and 2 otherwise, and the "isshuoshuo" extra.
                    viewHolder.rl_type_normal_fenxiang.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!H_Util.isLogin()) {//未登录
                                noLogin();
                            } else {
                                if (((!H_Util.getUserId().equals(bean_lists.get(position).getUser_id())) || (H_Util.getUserId().equals(bean_lists.get(position).getUser_id())))
                                        && System.currentTimeMillis() - bean_lists.get(position).getLiuLanTime() > 2 * 60 * 1000) {
                                    if (bean_lists.get(position).getSimple_browse_count() != null) {
                                        if (bean_lists.get(position).getSimple_browse_count() != null) {
                                            bean_lists.get(position).setSimple_browse_count("" + (Integer.parseInt(bean_lists.get(position).getSimple_browse_count()) + 1));
                                        }
                                    }
                                    bean_lists.get(position).setLiuLanTime(System.currentTimeMillis());
                                    FenvoLixRequest.getInstance().setLiuLanJP(H_Util.getUserId(), bean_lists.get(position).getId());
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            notifyDataSetChanged();
                                        }
                                    });
                                }
                                Intent intent = new Intent(context, GZQ_QZ_ZP_ListActivity.class);
                                intent.putExtra(
                                        "url",
                                        bean_lists.get(position).getShareMsg()
                                                .getShare_url());
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("bean", bean_lists.get(position));
                                intent.putExtras(bundle);
                                if (contentType == 2) {
                                    intent.putExtra("type", 1);
                                } else {
                                    intent.putExtra("type", 2);
                                }
                                intent.putExtra("isshuoshuo", "6666");
                                context.startActivity(intent);
                            }
                        }
                    });
                    viewHolder.iv_touxiang_fenxiang.setVisibility(View.GONE);
                    viewHolder.tv_title_fenxiang.setVisibility(View.VISIBLE);
                    viewHolder.tv_ps_name.setVisibility(View.GONE);
                    viewHolder.tv_ps_xingbie.setVisibility(View.GONE);
                    viewHolder.tv_title_fenxiang.setText(bean_lists.get(position).getShareMsg().getShare_title());
                    // Job photos fill fixed slots by count. 1 uses the large thumbnail. 2 uses the
                    // first and fourth slots, with the middle two INVISIBLE so they keep their
                    // space. 3 uses the third, fourth and fifth. More than 3 uses the first four.
                    // With 0, every slot stays hidden.
                    int jobPhotoNum = bean_lists.get(position).getShareMsg().getJobPhoto().size();
                    if (jobPhotoNum == 1) {//1张图
                        viewHolder.iv_si_yi.setVisibility(View.GONE);
                        viewHolder.iv_si_er.setVisibility(View.GONE);
                        viewHolder.iv_si_san.setVisibility(View.GONE);
                        viewHolder.iv_si_si.setVisibility(View.GONE);
                        viewHolder.iv_wu.setVisibility(View.GONE);
                        viewHolder.iv_touxiang_fenxiang.setVisibility(View.VISIBLE);

                        ImageUtil.showThumbImage(bean_lists.get(position).getShareMsg().getJobPhoto().get(0), viewHolder.iv_touxiang_fenxiang);
                    }
                    if (jobPhotoNum == 2) {
                        viewHolder.iv_si_yi.setVisibility(View.VISIBLE);
                        viewHolder.iv_si_er.setVisibility(View.INVISIBLE);
                        viewHolder.iv_si_san.setVisibility(View.INVISIBLE);
                        viewHolder.iv_si_si.setVisibility(View.VISIBLE);
                        viewHolder.iv_wu.setVisibility(View.GONE);
                        ImageUtil.showAvataImage(bean_lists.get(position).getShareMsg().getJobPhoto().get(0), viewHolder.iv_si_yi);
                        ImageUtil.showAvataImage(bean_lists.get(position).getShareMsg().getJobPhoto().get(1), viewHolder.iv_si_si);
                    }
                    if (jobPhotoNum == 3) {
                        viewHolder.iv_si_yi.setVisibility(View.INVISIBLE);
                        viewHolder.iv_si_er.setVisibility(View.INVISIBLE);
                        viewHolder.iv_si_san.setVisibility(View.VISIBLE);
                        viewHolder.iv_si_si.setVisibility(View.VISIBLE);
                        viewHolder.iv_wu.setVisibility(View.VISIBLE);
                        ImageUtil.showAvataImage(bean_lists.get(position).getShareMsg().getJobPhoto().get(0), viewHolder.iv_si_san);
                        ImageUtil.showAvataImage(bean_lists.get(position).getShareMsg().getJobPhoto().get(1), viewHolder.iv_si_si);
                        ImageUtil.showAvataImage(bean_lists.get(position).getShareMsg().getJobPhoto().get(2), viewHolder.iv_wu);
                    }
                    if (jobPhotoNum > 3) {
                        viewHolder.iv_si_yi.setVisibility(View.VISIBLE);
                        viewHolder.iv_si_er.setVisibility(View.VISIBLE);
                        viewHolder.iv_si_san.setVisibility(View.VISIBLE);
                        viewHolder.iv_si_si.setVisibility(View.VISIBLE);
                        viewHolder.iv_wu.setVisibility(View.GONE);
                        ImageUtil.showAvataImage(bean_lists.get(position).getShareMsg().getJobPhoto().get(0), viewHolder.iv_si_yi);
                        ImageUtil.showAvataImage(bean_lists.get(position).getShareMsg().getJobPhoto().get(1), viewHolder.iv_si_er);
                        ImageUtil.showAvataImage(bean_lists.get(position).getShareMsg().getJobPhoto().get(2), viewHolder.iv_si_san);
                        ImageUtil.showAvataImage(bean_lists.get(position).getShareMsg().getJobPhoto().get(3), viewHolder.iv_si_si);
                    }
                }
            } else if (contentType == 5) {  //说说分享
                // 正常状态
                viewHolder.iv_touxiang_fenxiang.setVisibility(View.VISIBLE);
                viewHolder.tv_title_fenxiang.setVisibility(View.VISIBLE);
                viewHolder.tv_ps_name.setVisibility(View.GONE);
                viewHolder.tv_ps_xingbie.setVisibility(View.GONE);
                // Type 5 shared post: live while the row's getIs_del is "1".
                if (currentJianPin.getIs_del().equals("1")) {
                    viewHolder.rl_type_normal_fenxiang.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!H_Util.isLogin()) {//未登录
                                noLogin();
                            } else {
                                if (z) {//已上传

                                    if (((!H_Util.getUserId().equals(bean_lists.get(position).getUser_id())) || (H_Util.getUserId().equals(bean_lists.get(position).getUser_id())))
                                            && System.currentTimeMillis() - bean_lists.get(position).getLiuLanTime() > 2 * 60 * 1000) {
                                        // Here the count must also be non-empty before it is
                                        // parsed.
                                        if (bean_lists.get(position).getSimple_browse_count() != null && !bean_lists.get(position).getSimple_browse_count().isEmpty()) {
                                            bean_lists.get(position).setSimple_browse_count("" + (Integer.parseInt(bean_lists.get(position).getSimple_browse_count()) + 1));
                                        }
                                        // This branch reports the view with setLiuLanZCSS instead
                                        // of setLiuLanJP, and the tap opens
                                        // GongZuoQuanDetailActivity by the shared post's id.
                                        bean_lists.get(position).setLiuLanTime(System.currentTimeMillis());
                                        //说说分享浏览次数
                                        FenvoLixRequest.getInstance().setLiuLanZCSS(H_Util.getUserId(), bean_lists.get(position).getId());
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                notifyDataSetChanged();
                                            }
                                        });
                                    }

                                    Intent gotIntent = new Intent(context, GongZuoQuanDetailActivity.class);
                                    gotIntent.putExtra("id", bean_lists.get(position).getShareMsgShuo().getId());
                                    gotIntent.putExtra("fromtype", 1);
                                    context.startActivity(gotIntent);
                                }
                            }
                        }
                    });

                    String nickName = currentJianPin.getShareMsgShuo().getNick_name();
                    // When the shared post's is_nm is "1", its real nick name is shown in place of
                    // the nick name.
                    if ("1".equals(currentJianPin.getShareMsgShuo().getIs_nm())) {
                        nickName = currentJianPin.getShareMsgShuo().getReal_nick_name();
                    }
                    SpannableString fenxiang_span = Emoparser.getInstance(context).emoCharsequence(nickName + "：" + currentJianPin.getShareMsgShuo().getSpeak_content(), 0.51F);
                    viewHolder.tv_title_fenxiang.setText(fenxiang_span);
                    viewHolder.tv_title_fenxiang.setEllipsize(TextUtils.TruncateAt.END);
                    // Cover choice: a video shows the first small photo with the play icon, photos
                    // show the first one, and no photos shows the shared author's avatar.
                    if (currentJianPin.getShareMsgShuo().getVideocount() > 0) {
                        ImageUtil.showThumbImage(currentJianPin.getShareMsgShuo().getPhotoAddesss().get(0), viewHolder.iv_touxiang_fenxiang);
                        viewHolder.video_paly_fenxiang.setVisibility(View.VISIBLE);
                    } else {
                        if (currentJianPin.getShareMsgShuo().getPhotoAddesss().size() > 0) {
                            ImageUtil.showThumbImage(currentJianPin.getShareMsgShuo().getPhotoAddesss().get(0), viewHolder.iv_touxiang_fenxiang);
                            viewHolder.video_paly_fenxiang.setVisibility(View.GONE);
                        } else {
                            ImageUtil.showThumbImage(currentJianPin.getShareMsgShuo().getAvatar(), viewHolder.iv_touxiang_fenxiang);

                            viewHolder.video_paly_fenxiang.setVisibility(View.GONE);
                        }
                    }
                } else {
                    viewHolder.rl_dddd.setVisibility(View.GONE);
                    viewHolder.iv_touxiang_fenxiang.setVisibility(View.GONE);
                    viewHolder.tv_title_fenxiang.setText("抱歉，此说说已被作者删除。");
                    viewHolder.tv_title_fenxiang.setTextColor(context.getResources().getColor(R.color.c7f7f7f));
                    viewHolder.rl_type_normal_fenxiang.setOnClickListener(null);
                }
            }
        }
        /**
         * 评论列表处理
         */
        final ArrayList<JPDiscussUserBean> discussUserBeans = currentJianPin.getDiscussUserBeans();
        // A new comment adapter is built on every bind for this row's comments, and its two
        // callbacks reach back into this adapter.
        if (!ArrayHelper.isNullOrEmpty(discussUserBeans)) {
            viewHolder.mlv_pinglun.setVisibility(View.VISIBLE);

            //评论列表
            final JP_Adpt_PingLun_Adapter myPLAdapter = new JP_Adpt_PingLun_Adapter(context, discussUserBeans, bean_lists, position, new JP_Adpt_PingLun_Adapter.Notify() {
                @Override
                public void refresh() {//全部评论
                    // refresh makes this post shuoBean and reloads its comments through
                    // getPinLunDetail.
                    shuoBean = bean_lists.get(position);
                    getPinLunDetail();
                }

                @Override
                public void send(int pos, int type) {//回复
                    // send switches the bar to reply mode. It stores this post's comment list and
                    // the row and comment indexes, opens the bar, hides the tab, sets the hint to
                    // the comment author's nick name, and loads the draft kept under this post id
                    // and that comment's gu_id.
                    JianPin_Adapter.this.discussUserBeans = bean_lists.get(position).getDiscussUserBeans();
                    pinglunBeanPostion = position;
                    pinglunPostion = pos;
                    pinglunType = type;
                    emotionMainFragment.showLTBar(false);
                    if (hideBottomTab != null) {
                        hideBottomTab.hideTab();
                    }
                    isHuiFu = true;
                    emotionMainFragment.setHintText("回复 " + JianPin_Adapter.this.discussUserBeans.get(pos).getNick_name() + " ：");
                    String caogao = dConfig.getCaoGaoTxt(dConfig.CG_TYPE_HT, bean_lists.get(position).getId(), JianPin_Adapter.this.discussUserBeans.get(pos).getGu_id());
                    emotionMainFragment.setNormalText(caogao);
                }
            });
            viewHolder.mlv_pinglun.setAdapter(myPLAdapter);
        } else {
            viewHolder.mlv_pinglun.setVisibility(View.GONE);
        }

        /**
         * 赞
         */
        final ArrayList<PraiseUserBean> praiseUserBeans = currentJianPin.getPraiseUserBeans();
        // Likes. With more than three likers, the first three names are followed by "..." and the
        // total count. For A, B, C and a count of 12 the text is "A，B，C...12人", and the tail
        // colour span runs from 5 to 11. Each name gets a colour span and a click span over its
        // own range.
        if (!ArrayHelper.isNullOrEmpty(praiseUserBeans) && praiseUserBeans.size() > 3) {
            SpannableString ss = new SpannableString(praiseUserBeans.get(0).getNick_name() + "，" + praiseUserBeans.get(1).getNick_name() + "，" + praiseUserBeans.get(2).getNick_name() + "..." + currentJianPin.getSimple_praise_count() + "人");
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")), (praiseUserBeans.get(0).getNick_name() + "，" + praiseUserBeans.get(1).getNick_name() + "，" + praiseUserBeans.get(2).getNick_name()).length(),
                    (praiseUserBeans.get(0).getNick_name() + "，" + praiseUserBeans.get(1).getNick_name() + "，" + praiseUserBeans.get(2).getNick_name() + "..." + currentJianPin.getSimple_praise_count() + "人").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")), 0, praiseUserBeans.get(0).getNick_name().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new NolineclickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!H_Util.isLogin()) {
                        noLogin();
                    } else {
                        // Only numeric user ids of 100 or more open a profile; a non-numeric id
                        // makes parseInt throw.
                        if (Integer.parseInt(bean_lists.get(position).getPraiseUserBeans().get(0).getUser_id()) >= 100) {
                            H_Util.gotoGeRenZiLiao(context, bean_lists.get(position).getPraiseUserBeans().get(0).getUser_id(), bean_lists.get(position).getPraiseUserBeans().get(0).getNick_name());
                        }
                    }

                }
            }, 0, praiseUserBeans.get(0).getNick_name().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")), (praiseUserBeans.get(0).getNick_name() + "，").length(),
                    (praiseUserBeans.get(0).getNick_name() + "，" + praiseUserBeans.get(1).getNick_name()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new NolineclickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!H_Util.isLogin()) {
                        noLogin();
                    } else {
                        if (Integer.parseInt(bean_lists.get(position).getPraiseUserBeans().get(1).getUser_id()) >= 100) {
                            H_Util.gotoGeRenZiLiao(context, bean_lists.get(position).getPraiseUserBeans().get(1).getUser_id(), bean_lists.get(position).getPraiseUserBeans().get(1).getNick_name());
                        }
                    }
                }
            }, (praiseUserBeans.get(0).getNick_name() + "，").length(), (praiseUserBeans.get(0).getNick_name() + "，" + praiseUserBeans.get(1).getNick_name()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")), (praiseUserBeans.get(0).getNick_name() + "，" + praiseUserBeans.get(1).getNick_name() + "，").length(),
                    (praiseUserBeans.get(0).getNick_name() + "，" + praiseUserBeans.get(1).getNick_name() + "，" + praiseUserBeans.get(2).getNick_name()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(new NolineclickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!H_Util.isLogin()) {
                        noLogin();
                    } else {
                        if (Integer.parseInt(bean_lists.get(position).getPraiseUserBeans().get(2).getUser_id()) >= 100) {
                            H_Util.gotoGeRenZiLiao(context, bean_lists.get(position).getPraiseUserBeans().get(2).getUser_id(), bean_lists.get(position).getPraiseUserBeans().get(2).getNick_name());
                        }
                    }
                }
            }, (praiseUserBeans.get(0).getNick_name() + "，" + praiseUserBeans.get(1).getNick_name() + "，").length(),
                    (praiseUserBeans.get(0).getNick_name() + "，" + praiseUserBeans.get(1).getNick_name() + "，" + praiseUserBeans.get(2).getNick_name()).length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.tv_zan_ren.setText(ss);
            // LinkMovementMethod is what passes taps on the text to the click spans.
            viewHolder.tv_zan_ren.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (!ArrayHelper.isNullOrEmpty(praiseUserBeans) && praiseUserBeans.size() == 1) {
            // One, two or three likers: each name is coloured and clickable in the same way, and
            // no count is shown.
            SpannableString ss = new SpannableString(praiseUserBeans.get(0).getNick_name());
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")), 0, praiseUserBeans.get(0).getNick_name().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new NolineclickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!H_Util.isLogin()) {
                        noLogin();
                    } else {
                        if (Integer.parseInt(bean_lists.get(position).getPraiseUserBeans().get(0).getUser_id()) >= 100) {
                            H_Util.gotoGeRenZiLiao(context, bean_lists.get(position).getPraiseUserBeans().get(0).getUser_id(), bean_lists.get(position).getPraiseUserBeans().get(0).getNick_name());
                        }
                    }

                }
            }, 0, praiseUserBeans.get(0).getNick_name().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            viewHolder.tv_zan_ren.setText(ss);
            viewHolder.tv_zan_ren.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (!ArrayHelper.isNullOrEmpty(praiseUserBeans) && praiseUserBeans.size() == 2) {
            SpannableString ss = new SpannableString(praiseUserBeans.get(0).getNick_name() + "，" + praiseUserBeans.get(1).getNick_name());
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")), 0, praiseUserBeans.get(0).getNick_name().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new NolineclickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!H_Util.isLogin()) {
                        noLogin();
                    } else {
                        if (Integer.parseInt(bean_lists.get(position).getPraiseUserBeans().get(0).getUser_id()) >= 100) {
                            H_Util.gotoGeRenZiLiao(context, bean_lists.get(position).getPraiseUserBeans().get(0).getUser_id(), bean_lists.get(position).getPraiseUserBeans().get(0).getNick_name());
                        }
                    }
                }
            }, 0, praiseUserBeans.get(0).getNick_name().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")), (praiseUserBeans.get(0).getNick_name() + "，").length(),
                    (praiseUserBeans.get(0).getNick_name() + "，" + praiseUserBeans.get(1).getNick_name()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(new NolineclickableSpan() {
                @Override
                public void onClick(View widget) {
                    LogHelper.i("点击了第二个");
                    if (!H_Util.isLogin()) {
                        noLogin();
                    } else {
                        if (Integer.parseInt(bean_lists.get(position).getPraiseUserBeans().get(1).getUser_id()) >= 100) {
                            H_Util.gotoGeRenZiLiao(context, bean_lists.get(position).getPraiseUserBeans().get(1).getUser_id(), bean_lists.get(position).getPraiseUserBeans().get(1).getNick_name());
                        }
                    }
                }
            }, (praiseUserBeans.get(0).getNick_name() + "，").length(),
                    (praiseUserBeans.get(0).getNick_name() + "，" + praiseUserBeans.get(1).getNick_name()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            viewHolder.tv_zan_ren.setText(ss);
            viewHolder.tv_zan_ren.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (!ArrayHelper.isNullOrEmpty(praiseUserBeans) && praiseUserBeans.size() == 3) {
            SpannableString ss = new SpannableString(praiseUserBeans.get(0).getNick_name() + "，" + praiseUserBeans.get(1).getNick_name() + "，" + praiseUserBeans.get(2).getNick_name());
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")), 0, praiseUserBeans.get(0).getNick_name().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new NolineclickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!H_Util.isLogin()) {
                        noLogin();
                    } else {
                        if (Integer.parseInt(bean_lists.get(position).getPraiseUserBeans().get(0).getUser_id()) >= 100) {
                            H_Util.gotoGeRenZiLiao(context, bean_lists.get(position).getPraiseUserBeans().get(0).getUser_id(), bean_lists.get(position).getPraiseUserBeans().get(0).getNick_name());
                        }
                    }
                }
            }, 0, praiseUserBeans.get(0).getNick_name().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")), (praiseUserBeans.get(0).getNick_name() + "，").length(),
                    (praiseUserBeans.get(0).getNick_name() + "，" + praiseUserBeans.get(1).getNick_name()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(new NolineclickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!H_Util.isLogin()) {
                        noLogin();
                    } else {
                        if (Integer.parseInt(bean_lists.get(position).getPraiseUserBeans().get(1).getUser_id()) >= 100) {
                            H_Util.gotoGeRenZiLiao(context, bean_lists.get(position).getPraiseUserBeans().get(1).getUser_id(), bean_lists.get(position).getPraiseUserBeans().get(1).getNick_name());
                        }
                    }
                }
            }, (praiseUserBeans.get(0).getNick_name() + "，").length(),
                    (praiseUserBeans.get(0).getNick_name() + "，" + praiseUserBeans.get(1).getNick_name()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")), (praiseUserBeans.get(0).getNick_name() + "，" + praiseUserBeans.get(1).getNick_name() + "，").length(),
                    (praiseUserBeans.get(0).getNick_name() + "，" + praiseUserBeans.get(1).getNick_name() + "，" + praiseUserBeans.get(2).getNick_name()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new NolineclickableSpan() {
                @Override
                public void onClick(View widget) {
                    LogHelper.i("点击了第三个");
                    if (!H_Util.isLogin()) {
                        noLogin();
                    } else {
                        if (Integer.parseInt(bean_lists.get(position).getPraiseUserBeans().get(2).getUser_id()) >= 100) {
                            H_Util.gotoGeRenZiLiao(context, bean_lists.get(position).getPraiseUserBeans().get(2).getUser_id(), bean_lists.get(position).getPraiseUserBeans().get(2).getNick_name());
                        }
                    }
                }
            }, (praiseUserBeans.get(0).getNick_name() + "，" + praiseUserBeans.get(1).getNick_name() + "，").length(),
                    (praiseUserBeans.get(0).getNick_name() + "，" + praiseUserBeans.get(1).getNick_name() + "，" + praiseUserBeans.get(2).getNick_name()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.tv_zan_ren.setText(ss);
            viewHolder.tv_zan_ren.setMovementMethod(LinkMovementMethod.getInstance());
            viewHolder.tv_zan_ren.setMovementMethod(LinkMovementMethod.getInstance());//事件分发关键
        }
        // The like line is hidden when nobody liked the post; its text is set only when someone
        // did.
        if (ArrayHelper.isNullOrEmpty(praiseUserBeans)) {
            viewHolder.ll_zan_ren.setVisibility(View.GONE);
        } else {
            viewHolder.ll_zan_ren.setVisibility(View.VISIBLE);
        }

        // 有赞、分享或评论时显示分隔线
        if (currentJianPin.getSimple_praise_count() > 0 || !currentJianPin.getShareCount().equals("0") || (currentJianPin.getDiscussUserBeans() != null && currentJianPin.getDiscussUserBeans().size() > 0)) {
            // The dividers show when the post has likes, a share count other than "0", or any
            // comments.
            viewHolder.view_1.setVisibility(View.VISIBLE);
            viewHolder.view_2.setVisibility(View.VISIBLE);
        } else {
            viewHolder.view_1.setVisibility(View.GONE);
            viewHolder.view_2.setVisibility(View.GONE);
        }
        /**
         * 分享列表
         */
        ArrayList<JPShareUserBean> shareUserBeans = currentJianPin.getShareUserBeans();
        // Share names follow the same pattern as likes. The count is getShareCount parsed as an
        // integer, and a name opens a profile only when its id is 100 or more and getIs_an() is
        // not 0.
        if (!ArrayHelper.isNullOrEmpty(shareUserBeans) && shareUserBeans.size() > 3) {
            SpannableString ss = new SpannableString(shareUserBeans.get(0).getNick_name() + "，" + shareUserBeans.get(1).getNick_name() + "，" + shareUserBeans.get(2).getNick_name() + "..." + Integer.parseInt(currentJianPin.getShareCount()) + "人");
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")), (shareUserBeans.get(0).getNick_name() + "，" + shareUserBeans.get(1).getNick_name() + "，" + shareUserBeans.get(2).getNick_name()).length(),
                    (shareUserBeans.get(0).getNick_name() + "，" + shareUserBeans.get(1).getNick_name() + "，" + shareUserBeans.get(2).getNick_name() + "..." + Integer.parseInt(currentJianPin.getShareCount()) + "人").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")), 0, shareUserBeans.get(0).getNick_name().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new NolineclickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!H_Util.isLogin()) {
                        noLogin();
                    } else {
                        if (Integer.parseInt(bean_lists.get(position).getShareUserBeans().get(0).getUser_id()) >= 100) {
                            if (bean_lists.get(position).getShareUserBeans().get(0).getIs_an() != 0) {
                                H_Util.gotoGeRenZiLiao(context, bean_lists.get(position).getShareUserBeans().get(0).getUser_id(), bean_lists.get(position).getShareUserBeans().get(0).getNick_name());
                            }
                        }
                    }

                }
            }, 0, shareUserBeans.get(0).getNick_name().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")), (shareUserBeans.get(0).getNick_name() + "，").length(),
                    (shareUserBeans.get(0).getNick_name() + "，" + shareUserBeans.get(1).getNick_name()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new NolineclickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!H_Util.isLogin()) {
                        noLogin();
                    } else {
                        if (Integer.parseInt(bean_lists.get(position).getShareUserBeans().get(1).getUser_id()) >= 100) {
                            if (bean_lists.get(position).getShareUserBeans().get(1).getIs_an() != 0) {
                                H_Util.gotoGeRenZiLiao(context, bean_lists.get(position).getShareUserBeans().get(1).getUser_id(), bean_lists.get(position).getShareUserBeans().get(1).getNick_name());
                            }
                        }
                    }
                }
            }, (shareUserBeans.get(0).getNick_name() + "，").length(), (shareUserBeans.get(0).getNick_name() + "，" + shareUserBeans.get(1).getNick_name()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")), (shareUserBeans.get(0).getNick_name() + "，" + shareUserBeans.get(1).getNick_name() + "，").length(),
                    (shareUserBeans.get(0).getNick_name() + "，" + shareUserBeans.get(1).getNick_name() + "，" + shareUserBeans.get(2).getNick_name()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(new NolineclickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!H_Util.isLogin()) {
                        noLogin();
                    } else {
                        if (Integer.parseInt(bean_lists.get(position).getShareUserBeans().get(2).getUser_id()) >= 100) {
                            if (bean_lists.get(position).getShareUserBeans().get(2).getIs_an() != 0) {
                                H_Util.gotoGeRenZiLiao(context, bean_lists.get(position).getShareUserBeans().get(2).getUser_id(), bean_lists.get(position).getShareUserBeans().get(2).getNick_name());
                            }
                        }
                    }
                }
            }, (shareUserBeans.get(0).getNick_name() + "，" + shareUserBeans.get(1).getNick_name() + "，").length(),
                    (shareUserBeans.get(0).getNick_name() + "，" + shareUserBeans.get(1).getNick_name() + "，" + shareUserBeans.get(2).getNick_name()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            viewHolder.tv_fenxiang_ren.setText(ss);
            viewHolder.tv_fenxiang_ren.setMovementMethod(LinkMovementMethod.getInstance());

        } else if (!ArrayHelper.isNullOrEmpty(shareUserBeans) && shareUserBeans.size() == 1) {
            SpannableString ss = new SpannableString(shareUserBeans.get(0).getNick_name());
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")), 0, shareUserBeans.get(0).getNick_name().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new NolineclickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!H_Util.isLogin()) {
                        noLogin();
                    } else {
                        if (Integer.parseInt(bean_lists.get(position).getShareUserBeans().get(0).getUser_id()) >= 100) {
                            if (bean_lists.get(position).getShareUserBeans().get(0).getIs_an() != 0) {
                                H_Util.gotoGeRenZiLiao(context, bean_lists.get(position).getShareUserBeans().get(0).getUser_id(), bean_lists.get(position).getShareUserBeans().get(0).getNick_name());
                            }
                        }
                    }

                }
            }, 0, shareUserBeans.get(0).getNick_name().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.tv_fenxiang_ren.setText(ss);
            viewHolder.tv_fenxiang_ren.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (!ArrayHelper.isNullOrEmpty(shareUserBeans) && shareUserBeans.size() == 2) {
            SpannableString ss = new SpannableString(shareUserBeans.get(0).getNick_name() + "，" + shareUserBeans.get(1).getNick_name());
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")), 0, shareUserBeans.get(0).getNick_name().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //点名字
            ss.setSpan(new NolineclickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!H_Util.isLogin()) {
                        noLogin();
                    } else {
                        if (Integer.parseInt(bean_lists.get(position).getShareUserBeans().get(0).getUser_id()) >= 100) {
                            if (bean_lists.get(position).getShareUserBeans().get(0).getIs_an() != 0) {
                                H_Util.gotoGeRenZiLiao(context, bean_lists.get(position).getShareUserBeans().get(0).getUser_id(), bean_lists.get(position).getShareUserBeans().get(0).getNick_name());
                            }
                        }
                    }
                }
            }, 0, shareUserBeans.get(0).getNick_name().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")), (shareUserBeans.get(0).getNick_name() + "，").length(),
                    (shareUserBeans.get(0).getNick_name() + "，" + shareUserBeans.get(1).getNick_name()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new NolineclickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!H_Util.isLogin()) {
                        noLogin();
                    } else {
                        if (Integer.parseInt(bean_lists.get(position).getShareUserBeans().get(1).getUser_id()) >= 100) {
                            if (bean_lists.get(position).getShareUserBeans().get(1).getIs_an() != 0) {
                                H_Util.gotoGeRenZiLiao(context, bean_lists.get(position).getShareUserBeans().get(1).getUser_id(), bean_lists.get(position).getShareUserBeans().get(1).getNick_name());
                            }
                        }
                    }
                }
            }, (shareUserBeans.get(0).getNick_name() + "，").length(),
                    (shareUserBeans.get(0).getNick_name() + "，" + shareUserBeans.get(1).getNick_name()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.tv_fenxiang_ren.setText(ss);
            viewHolder.tv_fenxiang_ren.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (!ArrayHelper.isNullOrEmpty(shareUserBeans) && shareUserBeans.size() == 3) {
            SpannableString ss = new SpannableString(shareUserBeans.get(0).getNick_name() + "，" + shareUserBeans.get(1).getNick_name() + "，" + shareUserBeans.get(2).getNick_name());
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")), 0, shareUserBeans.get(0).getNick_name().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new NolineclickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!H_Util.isLogin()) {
                        noLogin();
                    } else {
                        if (Integer.parseInt(bean_lists.get(position).getShareUserBeans().get(0).getUser_id()) >= 100) {
                            if (bean_lists.get(position).getShareUserBeans().get(0).getIs_an() != 0) {
                                H_Util.gotoGeRenZiLiao(context, bean_lists.get(position).getShareUserBeans().get(0).getUser_id(), bean_lists.get(position).getShareUserBeans().get(0).getNick_name());
                            }
                        }
                    }
                }
            }, 0, shareUserBeans.get(0).getNick_name().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")), (shareUserBeans.get(0).getNick_name() + "，").length(),
                    (shareUserBeans.get(0).getNick_name() + "，" + shareUserBeans.get(1).getNick_name()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new NolineclickableSpan() {
                @Override
                public void onClick(View widget) {

                    if (!H_Util.isLogin()) {
                        noLogin();
                    } else {
                        if (Integer.parseInt(bean_lists.get(position).getShareUserBeans().get(1).getUser_id()) >= 100) {
                            if (bean_lists.get(position).getShareUserBeans().get(1).getIs_an() != 0) {
                                H_Util.gotoGeRenZiLiao(context, bean_lists.get(position).getShareUserBeans().get(1).getUser_id(), bean_lists.get(position).getShareUserBeans().get(1).getNick_name());
                            }
                        }
                    }
                }
            }, (shareUserBeans.get(0).getNick_name() + "，").length(),
                    (shareUserBeans.get(0).getNick_name() + "，" + shareUserBeans.get(1).getNick_name()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")), (shareUserBeans.get(0).getNick_name() + "，" + shareUserBeans.get(1).getNick_name() + "，").length(),
                    (shareUserBeans.get(0).getNick_name() + "，" + shareUserBeans.get(1).getNick_name() + "，" + shareUserBeans.get(2).getNick_name()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new NolineclickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!H_Util.isLogin()) {
                        noLogin();
                    } else {
                        if (Integer.parseInt(bean_lists.get(position).getShareUserBeans().get(2).getUser_id()) >= 100) {
                            if (bean_lists.get(position).getShareUserBeans().get(2).getIs_an() != 0) {
                                H_Util.gotoGeRenZiLiao(context, bean_lists.get(position).getShareUserBeans().get(2).getUser_id(), bean_lists.get(position).getShareUserBeans().get(2).getNick_name());
                            }
                        }
                    }
                }
            }, (shareUserBeans.get(0).getNick_name() + "，" + shareUserBeans.get(1).getNick_name() + "，").length(),
                    (shareUserBeans.get(0).getNick_name() + "，" + shareUserBeans.get(1).getNick_name() + "，" + shareUserBeans.get(2).getNick_name()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.tv_fenxiang_ren.setText(ss);
            viewHolder.tv_fenxiang_ren.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // The share line is hidden when nobody shared the post.
        if (ArrayHelper.isNullOrEmpty(shareUserBeans)) {
            viewHolder.ll_fenxiang_ren.setVisibility(View.GONE);
        } else {
            viewHolder.ll_fenxiang_ren.setVisibility(View.VISIBLE);
        }
        /**
         * 查看全部评论显示逻辑
         */
        if (currentJianPin.getSimple_trends_person() > 6) {
            // Shown when the post has more than 6 comments, matching the 6 that refreshPinLun and
            // getPinLunDetail keep in the list; 7 shows "查看全部7条评论...".
            viewHolder.tv_gengduopinglun.setVisibility(View.VISIBLE);
            viewHolder.tv_gengduopinglun.setText(String.format("查看全部%s条评论...", currentJianPin.getSimple_trends_person()));
        } else {
            viewHolder.tv_gengduopinglun.setVisibility(View.GONE);
        }


        /**
         * 已上传的动态才能查看全部评论
         */
        if (isUploaded) {
            // Opens the detail page for result with isCKPL true in the bundle; the bound check
            // covers rows removed since binding.
            viewHolder.tv_gengduopinglun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!H_Util.isLogin()) {
                        noLogin();
                    } else {
                        if (position < bean_lists.size()) {
                            shuoBean = bean_lists.get(position);
                            Intent intent = new Intent(context, JianPinDetailActivity.class);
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

        //显示头像，昵称，iv_touxiang，
        if (!isUploaded) {
            // Not uploaded: the avatar, the name, the like area and the row itself are disabled.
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
        viewHolder.iv_touxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!H_Util.isLogin()) {
                    noLogin();
                } else {
                    if (isGZQ) {
                        // With isGZQ, only user ids of 100 or more open the full profile with
                        // avatar, company and position.
                        if (Integer.parseInt(bean_lists.get(position).getUser_id()) >= 100) {
                            H_Util.gotoGeRenZiLiao(context, bean_lists.get(position).getUser_id(), bean_lists.get(position).getNick_name(), "",
                                    bean_lists.get(position).getAvatar(), bean_lists.get(position).getCompany(), bean_lists.get(position).getPosition());
                        }
                    } else {
                        H_Util.gotoGeRenZiLiao(context, bean_lists.get(position).getUser_id(), bean_lists.get(position).getNick_name(), "",
                                bean_lists.get(position).getAvatar(), bean_lists.get(position).getCompany(), bean_lists.get(position).getPosition());
                    }
                }
            }
        });
        viewHolder.tv_username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!H_Util.isLogin()) {
                    noLogin();
                } else {
                    if (isGZQ) {
                        H_Util.gotoGeRenZiLiao(context, bean_lists.get(position).getUser_id(), bean_lists.get(position).getNick_name());
                    } else {
                        H_Util.gotoGeRenZiLiao(context, bean_lists.get(position).getUser_id(), bean_lists.get(position).getNick_name());
                    }
                }
            }
        });
        String sendTime = "" + currentJianPin.getAdd_time();
        // A blank add time shows "1分钟前" in place of a time.
        if (sendTime.trim().isEmpty()) {
            String timeStr = "1分钟前";
            viewHolder.tv_time.setText(timeStr);
        } else {
            viewHolder.tv_time.setText(sendTime);
        }

        /**
         * 点击删除动作实现
         */
        viewHolder.rl_shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!H_Util.isLogin()) {
                    noLogin();
                } else {
                    // Delete is offered only while the shared popup is not showing for this post
                    // id.
                    if (!gzq_listViewPopWindow.isShowing(bean_lists.get(position).getId())) {
                        shuoBean = bean_lists.get(position);
                        deldetePotion = position;
                        // shuoBean is set before the dialog, and the confirm lambda reads it.
                        new GeneralDialog.Builder(context).setMessage("是否确定删除?").setPositiveButton(null,
                                (button, dialog) -> {
                                    // Both ids are read before the bean leaves the list; the
                                    // broadcast at the end sends them as "loca_id" and "net_id".
                                    String locatID = shuoBean.getLocalID();
                                    String netid = shuoBean.getId();
                                    // The confirmed delete runs in this order: remove the bean
                                    // from the list, delete the local record by local id and save,
                                    // message the handler, ask the server to delete by id, close
                                    // the dialog, send a socket message with the current user id,
                                    // clear fold states because positions shift, redraw, and
                                    // broadcast.
                                    bean_lists.remove(shuoBean);
                                    CTools.delJPInfo(shuoBean.getLocalID());
                                    CTools.saveJPInfo();
                                    handler.sendEmptyMessage(1383);
                                    FenvoLixRequest.getInstance().deleteJp(shuoBean.getId(), null);
                                    dialog.dismiss();
                                    MessageSorketManager.getInstance().sendNewM(H_Util.getUserId());
                                    mTextStateList.clear();
                                    notifyDataSetChanged();

                                    //微聘话题删除，广播至其他页面，
                                    Intent delteIntent = new Intent(dConfig.ACTION_WODE_HUATI_DEL);
                                    delteIntent.putExtra("loca_id", locatID);
                                    delteIntent.putExtra("net_id", netid);
                                    context.sendBroadcast(delteIntent);
                                }).show();
                    }
                }
            }
        });
        /**
         * 评论
         */
        viewHolder.jp_pinglun_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // H_Util.checkWanShanZiLiao gates commenting. In a NavigationActivity,
                // setbottomViewG is called first, and the bar opens 100 ms later through the
                // handler.
                if (H_Util.checkWanShanZiLiao((Activity) context)) {
                    if (context instanceof NavigationActivity) {
                        ((NavigationActivity) context).setbottomViewG();
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Plain comment mode for this row, with the hint "说点什么..." and the
                            // draft stored under this post id and "0".
                            isHuiFu = false;
                            pinglunBeanPostion = position;
                            emotionMainFragment.showLTBar(false);
                            if (hideBottomTab != null)
                                hideBottomTab.hideTab();
                            emotionMainFragment.setHintText("说点什么...");
                            String caogao = dConfig.getCaoGaoTxt(dConfig.CG_TYPE_HT, bean_lists.get(position).getId(), "0");
                            emotionMainFragment.setNormalText(caogao);
                        }
                    }, 100);
                }
            }
        });
        /**
         * 分享
         */
        viewHolder.jp_fenxiang_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (H_Util.checkWanShanZiLiao((Activity) context)) {
                    // curId and fxBeanPosition record this post before the sheet opens, so
                    // getFXData() can later reload its share list.
                    curId = bean_lists.get(position).getId();
                    fxBeanPosition = position;
                    fenXiangBottomView_1.showThisView(H_FX_SC_Util.getJPFX(bean_lists.get(position)));
                }
            }
        });

        /**
         * 点赞，赞的点击，长按事件与父布局冲突，所以需要在cell中单独处理一下
         */
        final ViewHolder holder = viewHolder;
        // The like area works on raw touches. On DOWN it notes whether the popup was just
        // dismissed for this post, so the matching UP does not reopen it. On UP, with no such note
        // and no popup showing, it opens the two-item menu. It returns false.
        viewHolder.rl_zan.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        holder.isShouZan = false;
                        if (gzq_listViewPopWindow != null && gzq_listViewPopWindow.isGangDimis(bean_lists.get(position).getId())) {
                            holder.isShouZan = true;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:

                        break;
                    case MotionEvent.ACTION_UP:
                        if (v.getId() == R.id.rl_zan) {
                            if (holder.isShouZan) {
                                holder.isShouZan = false;
                            } else {
                                if (!gzq_listViewPopWindow.isShowing()) {
                                    gzq_listViewPopWindow.showSanPop_Left_Two_JP(v, -gzq_listViewPopWindow.getSelErfWidth() / 2, 0, "评论", "分享",
                                            new ListViewPopWindow.PopClick2() {
                                                @Override
                                                public void firstClick() {
                                                    // firstClick opens the share sheet for this post,
                                                    // the same as the share tap.
                                                    if (H_Util.checkWanShanZiLiao(context)) {
                                                        curId = bean_lists.get(position).getId();
                                                        fxBeanPosition = position;
                                                        fenXiangBottomView_1.showThisView(H_FX_SC_Util.getJPFX(bean_lists.get(position)));
                                                    }
                                                }

                                                @Override
                                                public void secondClick() {
                                                    // secondClick opens the comment bar for this post,
                                                    // the same as the comment tap.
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
                                                                if (hideBottomTab != null)
                                                                    hideBottomTab.hideTab();
                                                                emotionMainFragment.setHintText("说点什么...");
                                                                String caogao = dConfig.getCaoGaoTxt(dConfig.CG_TYPE_HT, bean_lists.get(position).getId(), "0");
                                                                emotionMainFragment.setNormalText(caogao);
                                                            }
                                                        }, 100);
                                                    }
                                                }
                                            }, new ListViewPopWindow.OnDismissListener() {
                                                @Override
                                                public void onDismiss() {
                                                }
                                            }, true, bean_lists.get(position).getId()
                                    );
                                }
                            }
                        }

                        break;

                    default:
                        break;
                }
                return false;
            }
        });
        // An empty click listener makes the like area clickable, so it keeps receiving the gesture
        // through ACTION_UP for the touch listener above.
        viewHolder.rl_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        if (isUploaded) {
            // Uploaded: a tap on the row opens the detail page for result, after a bound check.
            viewHolder.ll_friend_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!H_Util.isLogin()) {
                        noLogin();
                    } else {
                        if (position < bean_lists.size()) {
                            shuoBean = bean_lists.get(position);
                            Intent intent = new Intent(context, JianPinDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean", bean_lists.get(position));
                            intent.putExtras(bundle);
                            ((Activity) context).startActivityForResult(intent, 10085);
                        }
                    }
                }
            });
        }

        //地址
        if (TextHelper.isEmpty(currentJianPin.getAddress())) {
            // The address line shows only when the post has an address.
            viewHolder.ll_address.setVisibility(View.GONE);
        } else {
            viewHolder.ll_address.setVisibility(View.VISIBLE);
            viewHolder.tv_address.setText(currentJianPin.getAddress());
        }

        return convertView;
    }


	/** 是否是分享说说话题（content_type == 5） */
	private boolean isShareShuo(int contentType) {
		return contentType == 5;
	}

	/**
	 * 图片预览
	 * 
	 */
	private void imageBrower(int position, List<String> urls, String id) {
		// Nulls, such as grid padding, are dropped before the list reaches the pager. position
		// indexes the filtered list, so for [a, b, null] index 1 opens on b.
		final List<String> temps = new ArrayList<String>();
		for (int i = 0; i < urls.size(); i++) {
			if (urls.get(i) != null)
				temps.add(urls.get(i));
		}
		Intent intent = new Intent(context, ImagePagerActivity.class);
		intent.putStringArrayListExtra("image_urls", (ArrayList<String>) temps);
		intent.putExtra("image_index", position);
		intent.putExtra("id", "" + id);
		// overridePendingTransition must follow startActivity to animate this change, and the
		// context must be an Activity for the cast.
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(
				R.anim.shrink_fade_in, R.anim.tt_stay);
	}

	/**
	 * 获取简拼评论内容
	 *
	 */
	public void getPinLunDetail() {
		// Needs shuoBean; without one, nothing is fetched.
		if(shuoBean != null){
			FenvoLixRequest.getInstance().getJPPinLunDetail(shuoBean.getId(), new HttpBack() {

				@Override
				public void success(String response) {
					try {
						JSONObject obj = new JSONObject(response);
						// Every row whose id equals shuoBean's id gets the merged list and counts.
						for (int i = 0; i < bean_lists.size(); i++) {
							if (bean_lists.get(i).getId().equals(shuoBean.getId())) {
								// Server comments are parsed from the response.
								// simple_trends_person must be a plain integer string; otherwise
								// parsing throws and the catch skips the redraw.
								ArrayList<JPDiscussUserBean> netDiscuss = JPDiscussUserBean.newInstance(obj);
								// 获取网络上评论的个数
								int net_count = Integer.parseInt(obj.optString("simple_trends_person"));
								List<JPDiscussUserBean> loaclDiscuss = new ArrayList<JPDiscussUserBean>();
								// 本地存放
								String huati_id = shuoBean.getId();

								// Pending local comments for this post come from CTools.JPPinLun
								// in the map's iteration order. For the LinkedHashMap that
								// savePinLun creates, that is the order they were sent in.
								if (CTools.JPPinLun.containsKey(huati_id)) {
									Iterator<Map.Entry<String, JSONObject>> iter = CTools.JPPinLun.get(huati_id).entrySet().iterator();
									while (iter.hasNext()) {
										Map.Entry<String, JSONObject> entry = iter.next();
										JSONObject json = entry.getValue();
										try {
											// Each pending entry becomes a row with gu_id as its
											// id and the current user as author.
											JPDiscussUserBean discussUserBean = new JPDiscussUserBean();
											discussUserBean.setId(json.optString("gu_id"));
											discussUserBean.setGu_id(json.optString("gu_id"));
											discussUserBean.setSimple_id(json.optString("simple_id"));
											discussUserBean.setUser_id(H_Util.getUserId());
											discussUserBean.setNick_name(json.optString("comment_user_nick"));
											discussUserBean.setTxt_content(json.optString("comment_text"));
											discussUserBean.setBy_user_id(json.optString("replay_user_id"));
											discussUserBean.setBy_nick_name(json.optString("replay_user_nick"));
											loaclDiscuss.add(discussUserBean);
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}
								int local_count = loaclDiscuss.size();
								ArrayList<JPDiscussUserBean> discussUserBeans = new ArrayList<JPDiscussUserBean>();
								// 最多显示 6 条，去掉最前面多出的
								if(loaclDiscuss.size() >= 6){
									// Keeps the newest 6. With 6 or more local entries, only the
									// last 6 local ones remain. Otherwise the oldest server
									// comments are dropped until the total is 6: for 5 server and
									// 3 local, 2 server comments go, leaving 3 + 3.
									int duoyuSiz = loaclDiscuss.size() - 6;
									for(int j =0; j< duoyuSiz; j++){
										loaclDiscuss.remove(0);
									}
									discussUserBeans.addAll(loaclDiscuss);
								}else {
									if(netDiscuss.size()+loaclDiscuss.size() > 6){
										int duoyuSize = netDiscuss.size()+loaclDiscuss.size() - 6;
										for(int j =0; j<duoyuSize; j++){
											netDiscuss.remove(0);
										}
										discussUserBeans.addAll(netDiscuss);
										discussUserBeans.addAll(loaclDiscuss);
									}else {
										discussUserBeans.addAll(netDiscuss);
										discussUserBeans.addAll(loaclDiscuss);
									}
								}
								bean_lists.get(i).setDiscussUserBeans(discussUserBeans);
								// Counts are the server count plus the local count, so pending
								// comments count before the server has them.
								bean_lists.get(i).setCommentCount(net_count + local_count);
								bean_lists.get(i).setSimple_trends_person((net_count + local_count));
								// shuoBean gets the same list and counts, which matters when it is
								// a different object from the row.
								if(shuoBean != null){
									shuoBean.setDiscussUserBeans(discussUserBeans);
									shuoBean.setSimple_trends_person(net_count + local_count);
									shuoBean.setCommentCount(net_count + local_count);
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
	 * 获取赞内容
	 *
	 */
	private void getZanData() {
		FenvoLixRequest.getInstance().getJPZanDetail(shuoBean.getId(), new HttpBack() {
			@Override
			public void success(String response) {
				try {
					JSONObject obj = new JSONObject(response);
					shuoBean.setPraiseUserBeans(PraiseUserBean.newInstance(obj));
					shuoBean.setIs_good(Integer.parseInt(obj.optString("is_good")));
					shuoBean.setSimple_praise_count(Integer.parseInt(obj.optString("simple_praise_count")));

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
	 * 获取赞内容
	 *
	 */
	public void getZanData(final String id) {
		// Reloads likes for one post id and writes them to every matching row. When a row matches,
		// shuoBean, if set, receives the same values.
		FenvoLixRequest.getInstance().getJPZanDetail(id, new HttpBack() {

			@Override
			public void success(String response) {
				LogHelper.e("JPsuccess: ", response);
				try {
					JSONObject obj = new JSONObject(response);

					for (int i = 0; i < bean_lists.size(); i++) {
						if (bean_lists.get(i).getId().equals(id)) {
							bean_lists.get(i).setPraiseUserBeans(PraiseUserBean.newInstance(obj));
							// is_good must parse as an integer, while a missing
							// simple_praise_count becomes 0 through optInt.
							bean_lists.get(i).setIs_good(Integer.parseInt(obj.optString("is_good")));
							 bean_lists.get(i).setSimple_praise_count(obj.optInt("simple_praise_count"));
							if(shuoBean != null){
								shuoBean.setPraiseUserBeans(PraiseUserBean.newInstance(obj));
								shuoBean.setIs_good(Integer.parseInt(obj.optString("is_good")));
								shuoBean.setSimple_praise_count(obj.optInt("simple_praise_count"));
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
	 * 只刷新列表中可见的某一行
	 */
	private void updateSingleRow(ListView listView, String id) {
		if (listView != null) {
			int start = listView.getFirstVisiblePosition();
			int j = listView.getLastVisiblePosition();
			for (int i = start; i <= j; i++) {
				if (id.equals(((JianPinBean) listView.getItemAtPosition(i)).getId())) {
					View view = listView.getChildAt(i - start);
					getView(i, view, listView);
					return;
				}
			}
		}
	}

	public static void setFlag(boolean arg) {

	}

	/**
	 * 播放准备完毕后回调该函数
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		// The adapter's MediaPlayer starts as soon as it reports prepared.
		mediaPlayer.start();
	}
	/**
	 * 播放视频
	 */
	public void playVideo(final ScalableVideoView videoView,
						  final ImageView thumbImageView, final String path) {
		// Plays a local file muted and looping in the given view. The stream only hands over its
		// descriptor and is closed in finally after setDataSource returns. An IOException, such as
		// a missing file, is logged and nothing plays.
		try {
			File f = new File(path);
			FileInputStream fis = new FileInputStream(f);
			try {
				videoView.setDataSource(fis.getFD());
			} finally {
				fis.close();
			}
			videoView.setPath(path);
			// 设置静音
			videoView.setVolume(0f, 0f);
			// 播放完了重新开始
			videoView.setLooping(true);
			// IsDataSeted marks the view as having a source even when prepare is skipped below.
			videoView.IsDataSeted = true;
			//防止滑动时播放
			if(!isScrolling){
				// Prepared only while the list is not scrolling. Once ready, it seeks to 0, starts
				// and becomes visible.
				videoView.prepare( new MediaPlayer.OnPreparedListener() {
					@SuppressLint("NewApi")
					@Override
					public void onPrepared(MediaPlayer mp) {
						// 重头开始播放
						videoView.seekTo(0);
						videoView.start();
						videoView.setVisibility(View.VISIBLE);
					}
				});
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 收藏招聘
	 * 
	 */
	public void shouCangZhaoPin(final int contentType,final int position) {
		// Favourite for a shared hiring post: loads data by the row's job ids, then saves the bean
		// with an info text.
		String jobids = bean_lists.get(position).getJobids();
		FenvoLixRequest.getInstance().getZhaopinData(jobids,new HttpBack() {
			@Override
			public void success(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response); // 内容
					// The info text joins company name, industry, properties, scale, address and
					// the Base64-decoded text with single spaces; optString turns missing fields
					// into empty strings.
					String info = jsonObject.optString("ep_name") + " "
							+ jsonObject.optString("ep_Industry") + " "
							+ jsonObject.optString("enterprise_properties")
							+ " "
							+ jsonObject.optString("enterprise_scale") + " "
							+ jsonObject.optString("enterprise_address") + " "
							+ H_Util.Base64Decode(jsonObject.optString("txtcontent"));

					H_Util.gotoShouCang(
							context,
							H_FX_SC_Util.getGZQSC_JP(
									bean_lists.get(position), contentType, "", info));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void failed(String response) {
				// When the load fails, a toast is shown and nothing is saved.
				ToastHelper.show("收藏失败,请稍候重试");
			}

			@Override
			public void finish() {

			}
		});
	}
	/**
	 * 收藏求职
	 * 
	 */
	public void shouCangQiuZhi(final int contentType,final int position) {
		// Favourite for a shared job-seeker post: same flow, with personal data loaded by the
		// row's job ids.
		String jobids = bean_lists.get(position).getJobids();
		FenvoLixRequest.getInstance().getGeRenData(jobids,new HttpBack() {
			@Override
			public void success(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response); // 内容
					// Joins name, sex, age, education and the decoded text with two spaces.
					String info = jsonObject.optString("name") + "  "
							+ jsonObject.optString("sex") + "  "
							+ jsonObject.optString("age") + "  "
							+ jsonObject.optString("education") + "  "
							+ H_Util.Base64Decode(jsonObject.optString("txtcontent"));

					H_Util.gotoShouCang(
							context,
							H_FX_SC_Util.getGZQSC_JP(
									bean_lists.get(position), contentType, "", info));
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
	 * 刷新评论内容
	 */
	public void refreshPinLun(String is_nm, String is_by_nm, int position,
							  String speak_id, String gu_id, String comment_text,
							  String replay_user_id, String replay_user_nick,
							  String replay_comment_id) {
		// 此处新增的评论是本地的，还没有上传
		JPDiscussUserBean discussUserBean = new JPDiscussUserBean();
		// Local comment: its id and gu_id are both the local id until a server list replaces it.
		discussUserBean.setId(gu_id);
		discussUserBean.setGu_id(gu_id);
		discussUserBean.setSimple_id(speak_id);
		discussUserBean.setUser_id(H_Util.getUserId());
		// is_nm "0" uses the user's nick name; any other value uses H_Util.getNM_Name().
		if ("0".equals(is_nm)) {
			// 普通用户
			discussUserBean.setNick_name(H_Util.getNickName());
		} else {
			discussUserBean.setNick_name(H_Util.getNM_Name());
		}
		discussUserBean.setTxt_content(comment_text);
		discussUserBean.setBy_user_id(replay_user_id);
		discussUserBean.setBy_nick_name(replay_user_nick);
		// 添加到界面显示列表
		JianPinBean shuoBean = bean_lists.get(position);
		ArrayList<JPDiscussUserBean> discussUserBeans = shuoBean
				.getDiscussUserBeans();
		int coment_count = shuoBean.getCommentCount();
		if (discussUserBeans != null && discussUserBeans.size() > 0) {
			// With 6 or more comments shown, the oldest is dropped before the new one is appended,
			// so a list of 6 stays at 6. Below 6, the comment is simply appended.
			if(discussUserBeans.size()>=6){
				List<JPDiscussUserBean> temp = new ArrayList<JPDiscussUserBean>();
				discussUserBeans.remove(0);
				temp.addAll(discussUserBeans);
				temp.add(discussUserBean);
				discussUserBeans.clear();
				discussUserBeans.addAll(temp);
				temp.clear();
			}else {
				discussUserBeans.add(discussUserBean);
			}
		} else {
			// No list yet: a new one is created, and setDiscussUserBeans below hands it to the
			// bean.
			if (discussUserBeans == null) {
				discussUserBeans = new ArrayList<JPDiscussUserBean>();
			}
			discussUserBeans.add(discussUserBean);
		}
		// getCommentCount rises here. getSimple_trends_person, which drives the "查看全部" label,
		// rises only in the success callbacks.
		coment_count += 1;
		shuoBean.setDiscussUserBeans(discussUserBeans);
		shuoBean.setCommentCount(coment_count);
		// The same bean is taken out and put back at its position before the redraw.
		bean_lists.remove(position);
		bean_lists.add(position, shuoBean);
		notifyDataSetChanged();
	}




    /**
     * Stores a sent comment as pending JSON in CTools.JPPinLun, keyed by speak_id and then gu_id,
     * and writes the whole map with CTools.saveJPPinLun, so the entry lasts until clearPinLun
     * removes it.
     */
    public void savePinLun(String is_nm,
                           String is_by_nm,
                           int position,
                           String speak_id,
                           String gu_id,
                           String comment_text,
                           String replay_user_id,
                           String replay_user_nick,
                           String replay_comment_id,
                           String replay_user_avatar,
                           String replay_user_position) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("gu_id", gu_id);
            jsonObject.put("simple_id", speak_id);
            jsonObject.put("comment_user_id", H_Util.getUserId());
            // When the commenter is the post's author, the author fields come from the post;
            // otherwise they come from H_Util's current user.
            if (bean_lists.get(position).getUser_id().equals(H_Util.getUserId())) {
                jsonObject.put("comment_user_nick", bean_lists.get(position).getNick_name());
                jsonObject.put("comment_user_avatar", bean_lists.get(position).getAvatar());
                jsonObject.put("comment_user_company", bean_lists.get(position).getCompany());
                jsonObject.put("comment_user_position", bean_lists.get(position).getPosition());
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
            // is_an is always "1", and by_is_nm takes is_by_nm, which sendToPinLunOnlyOne passes
            // as "0".
            jsonObject.put("is_an", "1");
            jsonObject.put("is_nm", is_nm);
            jsonObject.put("by_is_nm", is_by_nm);
            // Existing entry: the new comment is added, replacing any entry with the same gu_id,
            // and the map is put back under speak_id.
            if (CTools.JPPinLun.containsKey(speak_id)) {
                Map<String, JSONObject> curHuaTiPLMap = CTools.JPPinLun.get(speak_id);

                curHuaTiPLMap.put(gu_id, jsonObject);
                CTools.JPPinLun.remove(speak_id);
                CTools.JPPinLun.put(speak_id, curHuaTiPLMap);

            } else {
                // First pending comment for this id: a LinkedHashMap keeps comments in sending
                // order for getPinLunDetail.
                Map<String, JSONObject> curHuaTiPLMap = new LinkedHashMap<>();
                curHuaTiPLMap.put(gu_id, jsonObject);
                CTools.JPPinLun.put(speak_id, curHuaTiPLMap);
            }
            // The whole pending map is written out after every change; errors are only printed.
            CTools.saveJPPinLun(CTools.jppluToJson());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes one pending comment, and removes the post's entry once it is empty. It does not
     * save, so both callers follow it with CTools.saveJPPinLun.
     */
    public void clearPinLun(String speak_id, String gu_id) {
        if (CTools.JPPinLun.containsKey(speak_id)) {
            Map<String, JSONObject> curHuaTiPLMap = CTools.JPPinLun.get(speak_id);
            if (curHuaTiPLMap.containsKey(gu_id)) {
                curHuaTiPLMap.remove(gu_id);
            }
            CTools.JPPinLun.remove(speak_id);
            // An empty map is left out, so the post no longer appears in CTools.JPPinLun.
            if (curHuaTiPLMap.size() > 0) {
                CTools.JPPinLun.put(speak_id, curHuaTiPLMap);
            }
        }
    }

    /**
     * Saves text as the draft for the bar's current target: the post id plus the replied comment's
     * gu_id in reply mode, or "0" otherwise. A position past the end of the list is ignored.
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

    public void getFXData() {
        // Reloads the share list of the post whose sheet opened last. Nothing happens until a
        // share sheet has been opened.
        if (fxBeanPosition >= 0) {
            getFXData(bean_lists.get(fxBeanPosition).getId(), fxBeanPosition);
        }
    }

    /**
     * The position argument chooses the lookup style. With -1 the post is found by id. With any
     * other value the post at that position is updated.
     */
    public void getFXData(final String id, final int position) {
        FenvoLixRequest.getInstance().getFXListFromJP(id, new HttpBack() {

            @Override
            public void success(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    if (position == -1) {
                        for (int i = 0; i < bean_lists.size(); i++) {
                            if (bean_lists.get(i).getId().equals(id)) {
                                bean_lists.get(i).setShareUserBeans(JPShareUserBean.newInstance(obj));
                                // shareCount is stored as the string from the response; the
                                // divider test and the share line read it later.
                                bean_lists.get(i).setShareCount(obj.optString("shareCount"));
                                break;
                            }
                        }
                    } else {
                        bean_lists.get(position).setShareUserBeans(JPShareUserBean.newInstance(obj));
                        bean_lists.get(position).setShareCount(obj.optString("shareCount"));
                    }
                    notifyDataSetChanged();
                } catch (Exception exception) {
                    exception.printStackTrace();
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
     * Opens the pager on one image, using the full-size name when the file name has a thumbnail
     * prefix.
     */
    public void imageBrower(String url) {
        // An empty url opens nothing.
        if (!url.isEmpty()) {
            url_temp.clear();
            int index = url.lastIndexOf("/");
            if (index + 1 < url.length()) {
                String temps = url.substring(index + 1);
                // "thumb_" (6 characters) and "thumbd_" (7) are cut from the file name, so
                // ".../p/thumb_a.jpg" opens ".../p/a.jpg". A URL ending in "/" is used as it is.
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
     * Holds one row's views, bound by ButterKnife in setHolderInfo, plus per-row state: isShouZan
     * for the like gesture and the grid's adapter.
     */
    class ViewHolder {
        @BindView(R.id.rl_title_1)
        FrameLayout rl_titile_1;

        @BindView(R.id.touch_friend_item_thumb)
        ImageView touch_friend_item_thumb;
        @BindView(R.id.iv_friend_item_thumb)
        ImageView iv_friend_item_thumb;
        @BindView(R.id.iv_friend_item_thumb_bf)
        ImageView iv_friend_item_thumb_bf;
        @BindView(R.id.pb_friend_item_thumb)
        ProgressBar pb_friend_item_thumb;
        @BindView(R.id.view_1)
        View view_1;
        @BindView(R.id.tv_title_1)
        TextView tv_title_1;
        @BindView(R.id.view_2)
        View view_2;
        @BindView(R.id.tv_title_0)
        TextView tv_title_0;
        @BindView(com.yalantis.ucrop.R.id.tv_title)
        TextView tv_title;
        /**
         * Set on a DOWN that comes right after the popup was dismissed for this post; the next UP
         * only clears it.
         */
        boolean isShouZan = false;
        @BindView(R.id.ll_address)
        LinearLayout ll_address;
        @BindView(R.id.iv_zan)
        ImageView iv_zan;
        @BindView(R.id.img_delete)
        ImageView img_delete;
        @BindView(R.id.rl_delete)
        LinearLayout rl_shanchu;
        int srl_posx;
        int srl_posy;

        @BindView(R.id.iv_touxiang)
        ImageView iv_touxiang;
        @BindView(R.id.tv_gongsi)
        TextView tv_gongsi;
        @BindView(R.id.tv_zhiwei)
        TextView tv_zhiwei;
        @BindView(R.id.tv_username)
        TextView tv_username;
        @BindView(R.id.tv_ps_xingbie)
        TextView tv_ps_xingbie;
        @BindView(R.id.mgv_tupian)
        MyGridView mgv_tupian;

        @BindView(R.id.iv_tupian_heng)
        ImageView iv_tupian_heng;
        @BindView(R.id.iv_tupian_shu)
        ImageView iv_tupian_shu;

        @BindView(R.id.rl_type_normal)
        RelativeLayout rl_type_normal;
        @BindView(R.id.iv_si_yi)
        ImageView iv_si_yi;
        @BindView(R.id.iv_si_er)
        ImageView iv_si_er;
        @BindView(R.id.iv_si_san)
        ImageView iv_si_san;
        @BindView(R.id.iv_si_si)
        ImageView iv_si_si;
        @BindView(R.id.iv_wu)
        ImageView iv_wu;
        @BindView(R.id.tv_title_fenxiang)
        TextView tv_title_fenxiang;

        @BindView(R.id.rl_type_normal_fenxiang)
        LinearLayout rl_type_normal_fenxiang;
        @BindView(R.id.iv_touxiang_fenxiang)
        ImageView iv_touxiang_fenxiang;
        @BindView(R.id.tv_ps_name)
        TextView tv_ps_name;

        @BindView(R.id.rl_erro1)
        RelativeLayout rl_erro1;

        @BindView(R.id.rl_zan)
        LinearLayout rl_zan;
        @BindView(R.id.ll_zan_ren)
        LinearLayout ll_zan_ren;
        @BindView(R.id.ll_fenxiang_ren)
        LinearLayout ll_fenxiang_ren;
        @BindView(R.id.jp_pinglun_layout)
        LinearLayout jp_pinglun_layout;
        @BindView(R.id.jp_fenxiang_layout)
        LinearLayout jp_fenxiang_layout;
        @BindView(R.id.tv_zan_ren)
        TextView tv_zan_ren;
        @BindView(R.id.tv_fenxiang_ren)
        TextView tv_fenxiang_ren;
        @BindView(R.id.tv_liulan)
        TextView tv_liulan;
        @BindView(R.id.jp_pinglun)
        ImageView jp_pinglun;
        @BindView(R.id.jp_fenxiang)
        ImageView jp_fenxiang;

        /**
         * Called once per inflated row. It binds the fields and gives the grid an adapter for the
         * photos of the post the row was created for; later binds refill that adapter with
         * setData.
         */
        private void setHolderInfo(View convertView, final int cType, final int position) {
            ButterKnife.bind(this, convertView);

            mgv_tupian_adpater = new ImageAdapter(context, bean_lists.get(position).getPhotoAddesss());
            mgv_tupian.setAdapter(mgv_tupian_adpater);
            isShouZan = false;
        }

        /**
         * Kept so later binds can refill the grid instead of creating a new adapter.
         */
        ImageAdapter mgv_tupian_adpater;
        @BindView(R.id.tv_gengduopinglun)
        TextView tv_gengduopinglun;
        @BindView(R.id.mlv_pinglun)
        ListView mlv_pinglun;
        @BindView(R.id.ll_friend_item)
        LinearLayout ll_friend_item;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.fabufaild_line)
        View fabufaild_line;
        @BindView(R.id.rl_can_not_touch)
        RelativeLayout rl_can_not_touch;
        @BindView(R.id.rl_dddd)
        RelativeLayout rl_dddd;
        @BindView(R.id.tv_address)
        TextView tv_address;
        @BindView(R.id.play_video_icon)
        ImageView play_video_icon;
        @BindView(R.id.video_time)
        TextView video_time;
        @BindView(R.id.video_image)
        ImageView video_image;
        @BindView(R.id.rel_play)
        RelativeLayout rel_play;
        @BindView(R.id.video_paly_fenxiang)
        ImageView video_paly_fenxiang;


    }

    public interface FlushListView {
        void getViewPosition(int i);

        void flush();

        void handReply(Reply i);

        void saveReply(Reply i);

        void dissMissDiscussDialog(View v);

        void showDiscussDialog(View v);

        void showCancle(Friend f);

        void showDel(TextView v, String id);

        void getReplyByTrendId(Object f);

        void addTrendParise(String id);

        void delParise(String id);

        void delTrendById(String id);
    }


    /**
     * Every click path sends a logged-out user here; the context must be an Activity for the cast.
     */
    private void noLogin() {
        H_Util.jumpToLogin((Activity) context);
    }

    public void showPopWindow(final String phone) {
        // Two-item bottom menu for a tapped phone number: item 0 calls it, and item 1 copies it
        // and shows a toast. Dismissing the menu resets clickNumber, so title taps open the detail
        // page again.
        new BottomMenuDialog.Builder<String>(context).setDataList(Arrays.asList("呼叫", "复制号码"), MenuBean::new)
                .setOnDismissListener(dialog -> {
                    clickNumber = false;
                }).setOnItemClickListener((data, position) -> {
            switch (position) {
                case 0:
                    CTools.startCallPhone(context, phone);
                    break;
                case 1:
                    ClipBoardHelper.copy(phone);
                    ToastHelper.show("复制成功");
                    break;
                default:
                    break;
            }
        }).show();
    }

    public void selectUser() {
    }
}
