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

/**
 * This is the list adapter for posts of several share types. It also drives comment and reply
 * sending, local draft cleanup and view counting for the selected post.
 */
public class JianPin_Adapter extends BaseAdapter implements MediaPlayer.OnPreparedListener {

    public static String curId = "0";

    private List<JianPinBean> bean_lists;
    private Context context;
    private int deldetePotion = -1;
    private Handler handler;
    private boolean isGZQ;
    public JianPinBean shuoBean;
    private boolean isHuiFu = false;
    private MediaPlayer mediaPlayer;
    public AudioManager am;
    public ListViewPopWindow gzq_listViewPopWindow;
    private int pinglunPostion;
    private int pinglunBeanPostion;
    private int pinglunType;

    private Button btn_sure, btn_cancel;
    private BottomPopWindow_Er bottomPopWindow_er;
    private FenXiangBottomView fenXiangBottomView;
    private FenXiangBottomView fenXiangBottomView_1;
    private int fxBeanPosition = -1;

    private static final int MSG_ZAN_SUCCESS = 291;
    private static final int MSG_ZAN_FAILED = 1110;
    private long limtTime = 0L;
    private boolean clickNumber = false;

    // 当前显示的view
    private int curShowFirtstItem = 0;
    // 当前显示的条数
    private int curShowItemNum = 0;
    public boolean isScrolling = false;
    Map<Integer, ScalableVideoView> viewMap = new HashMap<>();
    ArrayList<String> url_temp = new ArrayList<>();

    private List<JPDiscussUserBean> discussUserBeans;

    private SparseIntArray mTextStateList;
    
    private HideBottomTab hideBottomTab;
    private EmotionMainFragment emotionMainFragment;
    private String fflag = "0";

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
    }

    public JianPin_Adapter(Context context, PopupWindow pop, boolean isGzq, List<JianPinBean> bean_lists, Handler uiHandler, EmotionMainFragment mgj_emoPannel, HideBottomTab hideBottomTab) {
        this(context, pop, isGzq, bean_lists, uiHandler);
        this.emotionMainFragment = mgj_emoPannel;
        this.hideBottomTab = hideBottomTab;
        // Only this constructor creates mTextStateList. The longer setData clears it, so that
        // overload needs an adapter built with this constructor.
        mTextStateList = new SparseIntArray();
    }

    public void onResume() {
        if (fenXiangBottomView != null) {
            fenXiangBottomView.hideFxBottom();
        }
    }

    public void setData(Boolean clicknumber,Context context, PopupWindow pop, boolean isGzq, List<JianPinBean> bean_lists, Handler uiHandler, int type,String is_person) {
        this.bean_lists = bean_lists;
        this.context = context;
        this.handler = uiHandler;
        isGZQ = isGzq;
        // Stored per-item text states are dropped because positions may refer to different posts
        // after the new list is set.
        mTextStateList.clear();
        notifyDataSetChanged();
    }

    /**
     * This replaces the list reference without copying it. Later edits to the caller's list show
     * up after the next notify.
     */
    public void setData(List<JianPinBean> bean_lists) {
        this.bean_lists = bean_lists;
        notifyDataSetChanged();
    }


    /**
     * Sends a comment on the current post, or a reply to the selected comment when replying.
     */
    public void sendToPinLunOnlyOne(String is_nm, String str) {

        String avatar = "";
        String position = "";
        String replay_comment_id = "";
        String speak_id;
        //评论
        String is_by_nm = "0";
        String replay_user_id = "";
        String replay_user_nick = "";
        String gu_id = CTools.getLocalUID();
        String comment = str;

        // Count a view at most once every two minutes
        if (System.currentTimeMillis() - bean_lists.get(pinglunBeanPostion).getLiuLanTime() > 2 * 60 * 1000) {
            // The local browse count is bumped only when both the text content and the count
            // string are present. Integer.parseInt throws on a count that is not a plain integer.
            if(bean_lists.get(pinglunBeanPostion).getTxt_content() != null && bean_lists.get(pinglunBeanPostion).getSimple_browse_count() != null) {
                bean_lists.get(pinglunBeanPostion).setSimple_browse_count("" + (Integer.parseInt(bean_lists.get(pinglunBeanPostion).getSimple_browse_count()) + 1));
            }
            bean_lists.get(pinglunBeanPostion).setLiuLanTime(System.currentTimeMillis());
            FenvoLixRequest.getInstance().setLiuLanJP(H_Util.getUserId(), bean_lists.get(pinglunBeanPostion).getId());
            // The refresh goes through the handler, so notifyDataSetChanged runs on the handler's
            // thread rather than the caller's.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    JianPin_Adapter.this.notifyDataSetChanged();
                }
            });
        }
        // isHuiFu chooses between a reply and a top-level comment. For replies, pinglunPostion
        // must be a valid index into discussUserBeans; otherwise pinglunBeanPostion indexes
        // bean_lists.
        if (isHuiFu) {
            speak_id = discussUserBeans.get(pinglunPostion).getSimple_id();
            replay_user_id = discussUserBeans.get(pinglunPostion).getUser_id();
            replay_user_nick = discussUserBeans.get(pinglunPostion).getNick_name();
            replay_comment_id = discussUserBeans.get(pinglunPostion).getId();
            avatar = discussUserBeans.get(pinglunPostion).getAvatar();
            position = discussUserBeans.get(pinglunPostion).getPostion();
        } else {
            speak_id = bean_lists.get(pinglunBeanPostion).getId();
        }

        emotionMainFragment.hide(true);
        if (hideBottomTab != null) {
            hideBottomTab.showTab();
        }

        // The draft key depends on the mode. A reply's draft is keyed by the replied comment's
        // gu_id, and a top-level comment's draft uses "0".
        if (isHuiFu) {
            dConfig.removeCaogao(dConfig.CG_TYPE_HT, bean_lists.get(pinglunBeanPostion).getId(),
                    discussUserBeans.get(pinglunPostion).getGu_id());
            emotionMainFragment.setNormalText("");
        } else {
            dConfig.removeCaogao(dConfig.CG_TYPE_HT, bean_lists.get(pinglunBeanPostion).getId(),
                    "0");
            emotionMainFragment.setNormalText("");
        }
        // The comment is shown and saved locally before the request is sent, so it stays visible
        // even if the request later fails.
        refreshPinLun(is_nm, is_by_nm, pinglunBeanPostion, speak_id, gu_id, comment, replay_user_id, replay_user_nick, replay_comment_id);

        savePinLun(is_nm, is_by_nm, pinglunBeanPostion, speak_id, gu_id, comment, replay_user_id, replay_user_nick, replay_comment_id, avatar, position);

        if (isHuiFu) {
            // This is an effectively final copy, so the anonymous callback can read it.
            String finalReplay_user_id = replay_user_id;
            DataLogic.send_HuiFuJP(speak_id, replay_user_id, replay_user_nick, replay_comment_id, str, gu_id, new DataLogic.IntResponse() {
                @Override
                public void success(int count, String result) {

                    // The callbacks read pinglunBeanPostion and pinglunPostion when they run, not
                    // when the request was sent. A later selection changes which post they update.
                    bean_lists.get(pinglunBeanPostion).setSimple_trends_person(bean_lists.get(pinglunBeanPostion).getSimple_trends_person() + 1);

                    MessageSorketManager.getInstance().sendToShareMore(discussUserBeans.get(pinglunPostion).getUser_id() + "," + bean_lists.get(pinglunBeanPostion).getUser_id());



                    // The post owner is notified only if the sender is neither the owner nor the
                    // replied user, and the owner is not the replied user. This prevents a
                    // duplicate push to someone who gets the push below.
                    if (!H_Util.getUserId().equals(bean_lists.get(pinglunBeanPostion).getUser_id()) &&
                            !H_Util.getUserId().equals(finalReplay_user_id)) {

                        if (!bean_lists.get(pinglunBeanPostion).getUser_id().equals(finalReplay_user_id)) {
                            ThridSocketManager.getInstance().sendIOSPush(false, "93", H_Util.getUserId(), H_Util.getNickName(),
                                    bean_lists.get(pinglunBeanPostion).getUser_id(), "1","");
                        }

                    }
                    // The replied user always gets this push, whoever the sender is.
                    ThridSocketManager.getInstance().sendIOSPush(false, "93", H_Util.getUserId(), H_Util.getNickName(),
                            finalReplay_user_id, "1","");
                    clearPinLun(bean_lists.get(pinglunBeanPostion).getId(), gu_id);
                    try {
                        String jsonString = CTools.jppluToJson();
                        CTools.saveJPPinLun(jsonString);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void fail(String result) {
                    // On failure the error is only logged. The locally added comment and the
                    // removed draft are not restored.
                    LogHelper.i(result);
                }
            });
        } else {
            // Here the success path is wrapped in try/catch, so a failure in counting or pushing
            // does not reach the caller.
            DataLogic.send_JianPin_PingLun(bean_lists.get(pinglunBeanPostion), str, gu_id, new DataLogic.IntResponse() {
                @Override
                public void success(int count, String result) {
                    try {
                        bean_lists.get(pinglunBeanPostion).setSimple_trends_person(bean_lists.get(pinglunBeanPostion).getSimple_trends_person() + 1);
                        clearPinLun(bean_lists.get(pinglunBeanPostion).getId(), gu_id);
                        MessageSorketManager.getInstance().sendNewM(bean_lists.get(pinglunBeanPostion).getUser_id());
                        ThridSocketManager.getInstance().sendIOSPush(false, "92", H_Util.getUserId(), H_Util.getNickName(),
                                bean_lists.get(pinglunBeanPostion).getUser_id(), "1","");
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
        // Ids are list positions, so they are not stable across data changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        JianPinBean bean = bean_lists.get(position);
        // Share values "1", "2", "3" and "5" map to their own view types, and any other value maps
        // to 0. A null share string throws in the switch.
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

}
