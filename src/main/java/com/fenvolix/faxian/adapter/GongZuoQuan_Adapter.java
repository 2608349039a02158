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

public class GongZuoQuan_Adapter extends BaseAdapter implements View.OnClickListener,
        MediaPlayer.OnPreparedListener {

    /**
     * These are the message codes handler2 uses to tell a successful like from a failed one.
     */
    private static final int MSG_ZAN_SUCCESS = 0x123;
    private static final int MSG_ZAN_FAILED = 0x456;

    private Context context;
    private List<ShuoBean> bean_lists;
    private boolean isGZQ;

    /**
     * -1 marks no position selected.
     */
    private int deletePosition = -1;
    private boolean clickNumber = false;
    private boolean isHuiFu = false;
    private int fxBeanPosition = -1;
    private long limtTime = 0L;
    private int curShowFirtstItem = 0;
    private int curShowItemNum = 0;
    public boolean isScrolling = false;
    Map<Integer, ScalableVideoView> viewMap = new HashMap<>();
    ArrayList<String> url_temp = new ArrayList<>();
    private String fflag = "0";

    /**
     * This handler is bound to the Looper of the thread that builds the adapter. It expects
     * shuoBean to be set before a like result arrives, and it refreshes the like data and the list
     * for both outcomes.
     */
    private Handler handler2 = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == MSG_ZAN_SUCCESS) {
                shuoBean.setIs_good(1);

                getZanData();
            } else if (msg.what == MSG_ZAN_FAILED) {
                shuoBean.setIs_good(0);

                getZanData();
            }
            notifyDataSetChanged();
        }
    };

    /**
     * This overload replaces the list and clears the per-item text state. mTextStateList is
     * created only by the constructor taking HideBottomTab.
     */
    public void setData(Boolean flag, Context context, PopupWindow popuwindow_gzq,
                        boolean isGZQ2, List<ShuoBean> bean_lists, Handler handler, int pinluntype,
                        String is_person) {
        this.bean_lists = bean_lists;
        this.context = context;
        this.handler = handler;
        this.is_person = is_person;
        this.flush = flush;
        this.isGZQ = isGZQ2;
        mTextStateList.clear();
        LogHelper.e("setData: ", "----");
        notifyDataSetChanged();
    }

    public void setData(List<ShuoBean> bean_lists) {
        this.bean_lists = bean_lists;
        notifyDataSetChanged();
    }

    private AlertDialog alertDialog;
    private Button btn_cancel;
    private Button btn_sure;

    private View initDialog() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.layout_delete_wl, null, false);
        btn_cancel = contentView.findViewById(R.id.btn_cancel);
        btn_sure = contentView.findViewById(R.id.btn_sure);
        btn_cancel.setOnClickListener(this);
        btn_sure.setOnClickListener(this);
        return contentView;
    }

    private MediaPlayer mediaPlayer;

    public AudioManager am;

    private int pinglunType;
    private List<DiscussUserBean> discussUserBeans;
    private int pinglunBeanPostion;
    private int pinglunPostion;

    public ListViewPopWindow gzq_listViewPopWindow;

    private BottomPopWindow_Er bottomPopWindow_er;
    private FenXiangBottomView fenXiangBottomView;

    private Handler handler;
    public ShuoBean shuoBean;
    private FlushListView flush;

    private String is_person;

    private HideBottomTab hideBottomTab;
    private EmotionMainFragment emotionMainFragment;

    public GongZuoQuan_Adapter(Boolean flag, Context context, PopupWindow popuwindow_gzq,
                               FlushListView flush, boolean isGZQ, List<ShuoBean> bean_lists, Handler handler,
                               int pinluntype, String is_person, PullableListView gzq_listview) {
        this.bean_lists = bean_lists;
        this.context = context;
        this.handler = handler;
        this.is_person = is_person;
        this.flush = flush;
        this.isGZQ = isGZQ;
        // The delete dialog is built once per adapter. Its cancel and confirm buttons report to
        // this adapter's onClick.
        alertDialog = new AlertDialog.Builder(context,R.style.dialog).create();
        alertDialog.setView(initDialog(), 0, 0, 0, 0);

        // One MediaPlayer is shared by all rows of this adapter.
        mediaPlayer = new MediaPlayer();
        am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        gzq_listViewPopWindow = new ListViewPopWindow(context);
        fxBeanPosition = -1;
    }

    public void onResume() {
        if (fenXiangBottomView != null) {
            fenXiangBottomView.hideFxBottom();
        }
    }

    /**
     * * use mTextStateList set the status
     */
    private SparseIntArray mTextStateList;

    /**
     * 底部表情的消失 显示
     */
    public GongZuoQuan_Adapter(HideBottomTab hideBottomTab, Boolean flag, Context context, PopupWindow
            popuwindow_gzq, FlushListView flush, boolean isGZQ, List<ShuoBean> bean_lists, Handler handler, int
                                       pinluntype, String is_person, PullableListView gzq_listview, EmotionMainFragment mgj_emoPannel) {
        // This constructor delegates the shared setup, then adds the bottom-tab and emoji-panel
        // hooks that sendToPinLunOnlyOne uses.
        this(flag, context, popuwindow_gzq, flush, isGZQ, bean_lists, handler, pinluntype, is_person, gzq_listview);
        this.hideBottomTab = hideBottomTab;
        this.emotionMainFragment = mgj_emoPannel;

        mTextStateList = new SparseIntArray();
    }

    /**
     * 为了评论以后自动消失，并且在原有的数据上加一条
     */
    public void sendToPinLunOnlyOne(String is_nm, String comment_text_init) {
        // Browse count goes up at most once per 120 seconds per item, measured from
        // getLiuLanTime(). An item whose time is still 0 always passes, so the first comment
        // counts as a view. The count is skipped when null or empty, and parseInt throws if it is
        // not numeric.
        if ((System.currentTimeMillis() - bean_lists.get(pinglunBeanPostion).getLiuLanTime()) > 120 * 1000) {
            if ((bean_lists.get(pinglunBeanPostion).getSpeak_browse_count() != null)
                    && !bean_lists.get(pinglunBeanPostion).getSpeak_browse_count().isEmpty())
                bean_lists.get(pinglunBeanPostion).setSpeak_browse_count((Integer.parseInt(bean_lists.get
                        (pinglunBeanPostion).getSpeak_browse_count()) + 1) + "");
            bean_lists.get(pinglunBeanPostion).setLiuLanTime(System.currentTimeMillis());
            FenvoLixRequest.getInstance().setLiuLanZCSS(H_Util.getUserId(), bean_lists.get(pinglunBeanPostion).getId());
            // The refresh is posted through the handler, so notifyDataSetChanged runs on that
            // handler's thread rather than inline.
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
        String is_by_nm = "0";
        // isHuiFu picks the target. A reply takes speak_id and the target user from
        // discussUserBeans at pinglunPostion. A top-level comment takes speak_id from the item at
        // pinglunBeanPostion.
        if (isHuiFu) {
            speak_id = discussUserBeans.get(pinglunPostion).getSpeak_id();
            replay_user_id = discussUserBeans.get(pinglunPostion).getUser_id();
            replay_user_nick = discussUserBeans.get(pinglunPostion).getNick_name();
            replay_comment_id = discussUserBeans.get(pinglunPostion).getId();
            is_by_nm = discussUserBeans.get(pinglunPostion).getIs_nm();
            // Avatar and position of the replied user are filled only when that reply's is_nm is
            // "1". Otherwise they stay empty strings.
            if ("1".equals(is_by_nm)) {
                replay_user_avatar = discussUserBeans.get(pinglunPostion).getAvatar();
                replay_user_position = discussUserBeans.get(pinglunPostion).getPostion();
            }
        } else {
            speak_id = bean_lists.get(pinglunBeanPostion).getId();
        }
        // A final copy is needed because the anonymous response callback below captures it.
        final String replay_user_id_finnal = replay_user_id;
        emotionMainFragment.hide(true);
        if (hideBottomTab != null) {
            hideBottomTab.showTab();
        }
        // Drafts are keyed by item id plus a sub-key. A reply uses the replied entry's gu_id, a
        // top-level comment uses "0". This must match the key used when the draft was saved, or
        // the draft is not removed.
        if (isHuiFu) {
            dConfig.removeCaogao(dConfig.CG_TYPE_HT,
                    bean_lists.get(pinglunBeanPostion).getId(), discussUserBeans.get
                            (pinglunPostion).getGu_id());
            emotionMainFragment.setNormalText("");
        } else {
            dConfig.removeCaogao(dConfig.CG_TYPE_HT,
                    bean_lists.get(pinglunBeanPostion).getId(), "0");
            emotionMainFragment.setNormalText("");
        }
        // The list is refreshed and the comment saved locally before the request is sent, so it
        // shows at once. On failure the callback only logs, and the local entry stays.
        refreshPinLun(is_nm, is_by_nm, pinglunBeanPostion, speak_id, gu_id, comment_text, replay_user_id,
                replay_user_nick, replay_comment_id);
        savePinLun(is_nm, is_by_nm, pinglunBeanPostion, speak_id, gu_id, comment_text,
                replay_user_id, replay_user_nick, replay_comment_id, replay_user_avatar, replay_user_position);
        if (isHuiFu) {
            // 回复评论
            DataLogic.send_HuiFu(is_nm, emotionMainFragment.getNiMingBean(), is_by_nm, speak_id, replay_user_id,
                    replay_user_nick, replay_user_avatar, replay_user_position, replay_user_id, comment_text_init,
                    gu_id, new DataLogic.IntResponse() {

                        @Override
                        public void success(int success, String result) {
                            // The replied user and the item author are sent as one comma-joined id
                            // string, for example "12,34".
                            MessageSorketManager.getInstance()
                                    .sendToShareMore(discussUserBeans.get(pinglunPostion)
                                            .getUser_id() + "," + bean_lists.get(
                                            pinglunBeanPostion)
                                            .getUser_id());
                            // The extra push to the item author goes out only when the current
                            // user, the item author and the replied user are three different ids.
                            // This avoids pushing to oneself or pushing the author twice.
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
                            // When is_nm is "1" the push carries the anonymous name from the
                            // emotion fragment instead of the real nickname. is_nm must be
                            // non-null here.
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
                            // Only after the server accepts the comment is the pending local entry
                            // cleared, and the remaining list persisted as JSON.
                            clearPinLun(bean_lists.get(pinglunBeanPostion).getId(), gu_id);
                            try {
                                CTools.saveZCSSPinLun(CTools.zcsspluToJson());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void fail(String error) {
                            LogHelper.i(error);
                        }
                    });
        } else {
            DataLogic.send_GZQ_PingLun(is_nm, emotionMainFragment.getNiMingBean(), is_by_nm,
                    bean_lists.get(pinglunBeanPostion), comment_text_init, gu_id, new DataLogic
                            .IntResponse() {
                        @Override
                        public void success(int success, String result) {
                            // The outer catch keeps a failure in the socket or push calls from
                            // escaping the callback. The pending entry is cleared first, so it is
                            // gone even if a later call throws.
                            try {
                                clearPinLun(bean_lists.get(pinglunBeanPostion)
                                        .getId(), gu_id);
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
        return bean_lists.size();
    }

    @Override
    public Object getItem(int position) {
        return bean_lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable when bean_lists changes.
        return position;
    }

    /**
     * The view type comes from getShare(). Values other than "1", "2", "3", "5" map to type 0. A
     * null share throws, because switch on a String dereferences it.
     */
    @Override
    public int getItemViewType(int position) {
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

    public interface FlushListView {
        void flush();

        void dissMissDiscussDialog(View view);

        void showDiscussDialog(View view);

        void getReplyByTrendId(Object trendBean);

        void saveReply(Reply reply);

        void delTrendById(String id);

        void showCancle(Friend f);

        void addTrendParise(String id);

        void handReply(Reply simpleParise);

        void delParise(String parise_id);

        void showDel(TextView speak_browse_count, String temp);

        void getViewPosition(int speak_type2);
    }
}
