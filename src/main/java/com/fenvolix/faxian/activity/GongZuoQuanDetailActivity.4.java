package com.fenvolix.faxian.activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.core.utils.LogHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.ShuoBean;
import com.fenvolix.app.logic.DataLogic;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.FenXiangBottomView;
import com.fenvolix.app.view.MyGridView;
import com.fenvolix.poster.touchcanvs.utils.SoftKeyBoardListener;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.keyboard.fragment.EmotionMainFragment;
import com.fenvolix.tools.sorket.MessageSorketManager;
import com.fenvolix.tools.sorket.ThridSocketManager;
import com.fenvolix.tools.threadpool.ThreadPool;
import java.util.ArrayList;
import org.json.JSONObject;

/**
 * 工作圈详情
 */
public class GongZuoQuanDetailActivity extends MyBaseFragmentActivity
        implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener,
        View.OnClickListener, AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {

    Handler myhandler;
    private int offsetHeadView;
    private TextView tv_username;
    private TextView tv_gongsi;
    private TextView tv_zhiwei;
    private TextView tv_title_0;
    private TextView address;

    RelativeLayout rl_dddd;
    private RelativeLayout ll_foot;
    private RelativeLayout control_layout;
    private LinearLayout address_layout;
    private View address_below_line;

    private TextView tv_time;
    private TextView tv_title;
    private TextView tv_fenxiang;
    private TextView tv_pinglun;
    private TextView tv_zan;
    private FenXiangBottomView fenXiangBottomView_1;
    private RelativeLayout rl_type_normal;
    private LinearLayout gzq_zan_layout;
    private LinearLayout gzq_pinglun_layout;
    private LinearLayout gzq_fenxiang_layout;

    public ImageView gzq_fenxiang;
    public ImageView gzq_pinglun;
    public ImageView gzq_zan;

    private RelativeLayout rl_title;
    private RelativeLayout rl_type_normal_fenxiang;
    private RelativeLayout rl_shanchu;
    private TextView tv_title_fenxiang;
    private RelativeLayout rel_play;
    private ImageView play_video_icon;
    private ImageView iv_touxiang_fenxiang;
    private ImageView video_paly_fenxiang;
    private LinearLayout ll_address;

    private TextView tv_liulan;
    private ArrayList<Button> btn_list;
    private Button radio_liulan;
    private Button radio_fenxiang;
    private Button radio_pinglun;
    private Button radio_zan;
    private TextView tv_ps_name;
    private TextView tv_ps_xingbie;
    private ImageView iv_si_yi;
    private ImageView iv_si_er;
    private ImageView iv_si_san;
    private ImageView iv_si_si;
    private ImageView iv_wu;
    private ImageView iv_quanxian;
    private ImageView iv_tupian_shu;
    private ImageView iv_tupian_heng;
    private MyGridView mgv_tupian;
    private ImageView iv_friend_item_thumb;
    private ImageView iv_friend_item_thumb_bf;
    private ImageView touch_friend_item_thumb;
    private ImageView iv_touxiang;
    public RelativeLayout rl_quanxian;

    //视频
    private TextView video_time;
    private ImageView video_image;
    private ProgressBar pb_friend_item_thumb;

    private RelativeLayout.LayoutParams linearParams;
    private boolean isNotShowZan;
    private boolean isNeedGetHuiFu;
    private boolean isHuiFu;
    private PullToRefreshListView lvPTR;
    private View headView;
    private View footView;
    public ShuoBean netBean;

    private EmotionMainFragment emotionMainFragment;
    private View.OnTouchListener onTouchListener;

    /**
     * Inflates the detail header into the list without attaching it (attachToRoot is false), so it
     * still has to be added as a header view afterwards. Requires lvPTR, btn_list,
     * emotionMainFragment and fenXiangBottomView_1 to be set before this runs, or the lookups and
     * listener setup throw.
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
        // Hides the whole pull-to-refresh list while the header is first built, so a half-filled
        // detail is not shown; something outside this method must make it visible again.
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
        ImageView view1 = (ImageView) headView.findViewById(R.id.iv_zan);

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
        // The like row gets both a click and a touch listener; onTouchListener must already be
        // assigned here, since a null set at this point stays null.
        rl_zan.setOnTouchListener(onTouchListener);
        rl_shanchu.setOnClickListener(this);
        rl_quanxian.setOnClickListener(this);

        radio_liulan.setOnClickListener(this);
        radio_fenxiang.setOnClickListener(this);
        radio_pinglun.setOnClickListener(this);
        radio_zan.setOnClickListener(this);
        // Order matters: the buttons go into btn_list as browse, share, comment, like, and any
        // index-based use of the list relies on that order. Calling initHead twice would add them
        // again.
        btn_list.add(radio_liulan);
        btn_list.add(radio_fenxiang);
        btn_list.add(radio_pinglun);
        btn_list.add(radio_zan);

        // Sets the initial like icon only when netBean is already known; is_good of 1 means liked,
        // any other value shows the unliked icon.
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
                // Closes the emoji keyboard before the share panel opens, so the two do not
                // overlap.
                emotionMainFragment.hide(false);
                fenXiangBottomView_1.showThisView(H_FX_SC_Util.getGZQFX(netBean));
            }
        });
        //给视图绑定点赞动画
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.zan_translate_up);
        gzq_zan_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays the like animation on every tap, even when the profile check below stops
                // the request.
                gzq_zan.startAnimation(animation);
                if (H_Util.checkWanShanZiLiao(GongZuoQuanDetailActivity.this)) {
                    ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

                        @Override
                        public void callBack() {
                            // The like request runs on the thread pool; the view updates in the
                            // callback assume it is delivered on a thread that may touch views.
                            DataLogic.send_GZQ_DianZan(netBean, 1, new DataLogic.IntResponse() {

                                @Override
                                public void success(int status, String response) {

                                    LogHelper.e("sucs: ", response);

                                    try {
                                        JSONObject response_json = new JSONObject(response);
                                        // The icon follows the server's is_state rather than the
                                        // tap: 1 means the like was recorded, anything else shows
                                        // the unliked icon.
                                        int is_state = response_json.getInt("is_state");
                                        if (is_state == 1) {// 点赞成功
                                            // On success the post owner is notified by push and
                                            // the cached feed entry for this post is refreshed,
                                            // before the counts and like list are fetched again.
                                            ThridSocketManager.getInstance().sendIOSPush(false, "91",
                                                    H_Util.getUserId(), H_Util.getNickName(),
                                                    netBean.getUser_id(), "2", "");
                                            H_Util.gengXinGongZuoQuan_Zan(GongZuoQuanDetailActivity.this, netBean.getId());
                                            gzq_zan.setBackgroundResource(R.drawable.bc_zan_sp);
                                        } else {
                                            gzq_zan.setBackgroundResource(R.drawable.bc_zan_s);
                                        }
                                        // Stores the response status code, not is_state, as the
                                        // bean's like flag.
                                        netBean.setIs_good(status);
                                        getPriseAndReplyCount();
                                        isNotShowZan = false;
                                        // Clears isNotShowZan first so the reloaded like list is
                                        // shown.
                                        getZanData(817);
                                        MessageSorketManager.getInstance().sendNewM(netBean.getUser_id());

                                    } catch (Exception e) {
                                        // A malformed response or a missing is_state key ends up
                                        // here and leaves the icon and counts unchanged.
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
                if (H_Util.checkWanShanZiLiao(GongZuoQuanDetailActivity.this)) {
                    // The comment bar opens after a 100 ms delay instead of at once.
                    myhandler.postDelayed(new Runnable() {
                        public void run() {
                            emotionMainFragment.showLTBar(false);
                            // Both flags are cleared so the text is sent as a plain comment on the
                            // post, not a reply to another comment.
                            isHuiFu = false;
                            isNeedGetHuiFu = false;
                            emotionMainFragment.setHintText("说点什么...");
                            // Restores any saved draft for this post, keyed by the post id with
                            // "0" as the reply target.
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
                // Profiles open only for posts whose is_nm is not "1"; otherwise the avatar is
                // shown full-size. The else branch is also reached when netBean is null, and then
                // getAvatar throws.
                if (netBean != null && !netBean.getIs_nm().equals("1")) {
                    String toUserId = netBean.getUser_id();
                    String toNick_name = netBean.getNick_name();
                    String toMark_name = "";
                    String toAvatar = netBean.getAvatar();
                    String toCompany = netBean.getCompany();
                    String toPosition = netBean.getPisition();
                    // Integer.parseInt throws if the user id is not numeric. Ids below 100 open
                    // nothing, so tapping their avatar has no effect.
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
        // Same profile rule as the avatar, but a name tap does nothing when is_nm is "1" or
        // netBean is null.
        tv_username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (netBean != null) {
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

    /**
     * Inflates the footer without attaching it and keeps ll_foot's layout params so its size can
     * be changed later. The cast assumes ll_foot's parent in the layout is a RelativeLayout.
     */
    public void initFoot() {

        footView = LayoutInflater.from(this).inflate(R.layout.tt_gzq_detail_foot, lvPTR.getRefreshableView(), false);
        ll_foot = (RelativeLayout) footView.findViewById(R.id.ll_foot);
        linearParams = (RelativeLayout.LayoutParams) ll_foot.getLayoutParams();
        // Starts the header offset at zero each time the footer is built.
        offsetHeadView = 0;
    }

    /**
     * Loads with -1 as the argument, which this class uses as its default.
     */
    public void getData() {
        getData(-1);
    }

}
