package com.fenvolix.faxian.activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.JianPinBean;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.FenXiangBottomView;
import com.fenvolix.app.view.MyGridView;
import com.fenvolix.faxian.bean.JP_Zan_Beans;
import com.fenvolix.poster.touchcanvs.utils.SoftKeyBoardListener;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.keyboard.fragment.EmotionMainFragment;
import java.util.ArrayList;

public class JianPinDetailActivity extends MyBaseFragmentActivity implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener, View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    private View footView;
    private View headView;
    private ImageView iv_touxiang;
    private LinearLayout jp_fenxiang_layout;
    private LinearLayout jp_pinglun_layout;
    private TextView tv_gongsi;
    private TextView tv_zhiwei;
    private TextView tv_title_0;
    private TextView tv_title;
    private TextView address;
    private ImageView jp_fenxiang;
    private ImageView jp_pinglun;

    private TextView tv_liulan;
    private TextView tv_fenxiang;
    private TextView tv_pinglun;
    public RelativeLayout rl_quanxian;
    private ImageView iv_quanxian;
    RelativeLayout rl_dddd;
    private TextView tv_title_fenxiang;

    private ImageView iv_si_yi;
    private ImageView iv_si_er;
    private ImageView iv_si_san;
    private ImageView iv_si_si;
    private ImageView iv_wu;
    private TextView tv_ps_xingbie;
    private TextView tv_ps_name;

    private RelativeLayout rl_type_normal;
    private RelativeLayout rl_type_normal_fenxiang;
    private RelativeLayout rl_shanchu;
    private RelativeLayout rel_play;

    private ImageView iv_touxiang_fenxiang;
    private ImageView video_paly_fenxiang;

    private LinearLayout ll_address;

    private RelativeLayout.LayoutParams linearParams;

    private TextView tv_time;
    private TextView tv_zan;
    private View address_below_line;
    private MyGridView mgv_tupian;
    private ImageView iv_tupian_shu;
    private ImageView iv_tupian_heng;
    private TextView tv_username;

    private ImageView iv_friend_item_thumb;
    private ImageView iv_friend_item_thumb_bf;
    private ImageView play_video_icon;
    private ProgressBar pb_friend_item_thumb;
    private ImageView touch_friend_item_thumb;
    private ImageView video_image;
    private TextView video_time;


    private RelativeLayout rl_title;
    private RelativeLayout ll_foot;

    private Button radio_liulan;
    private Button radio_fenxiang;
    private Button radio_pinglun;
    private Button radio_zan;

    private boolean isHuiFu;
    private boolean isNeedGetHuiFu;
    public JianPinBean netBean;
    private ArrayList<JP_Zan_Beans> zan_beans;
    private ArrayList<JP_Zan_Beans> fx_beans;
    private ArrayList<Button> btn_list;
    private ArrayList<JP_Zan_Beans> ll_beans;

    private View.OnTouchListener lvPTROnTouchListener;
    private int offsetHeadView;

    private EmotionMainFragment emotionMainFragment;


    private PullToRefreshListView lvPTR;
    Handler myhandler;

    private View.OnTouchListener onTouchListener;

    private FenXiangBottomView fenXiangBottomView_1;
    private int mBottom;

    public void initPTRListView() {
        //ListView   添加头
        lvPTR.getRefreshableView().addHeaderView(headView);
        lvPTR.getRefreshableView().addFooterView(footView);

        // The bounds Rect has zero width, so the loading indicator is drawn with no horizontal
        // extent and is offset by 29dp top and bottom.
        Drawable drawable = getResources().getDrawable(com.brivazo.im.libs.R.drawable.pull_to_refresh_indicator_white);
        final int PADDING = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 29, getResources()
                .getDisplayMetrics());
        drawable.setBounds(new Rect(0, PADDING, 0, PADDING));
        lvPTR.getLoadingLayoutProxy().setLoadingDrawable(drawable);

        // The cache color hint and the selector use the same ARGB color, so a pressed or scrolled
        // row keeps the list background rather than flashing the default highlight.
        lvPTR.getRefreshableView().setCacheColorHint(-1315861);
        lvPTR.getRefreshableView().setSelector(new ColorDrawable(-1315861));
        lvPTR.getRefreshableView().setOnTouchListener(lvPTROnTouchListener);
        // Transcript mode is off, so new data does not scroll the list to the bottom.
        lvPTR.getRefreshableView().setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
        //Listview 下拉 上拉 监听器
        lvPTR.setOnRefreshListener(this);
        //Listview   点击进入 事件监听
        lvPTR.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // Positions 0 and 1 are taken by the pull-to-refresh wrapper's own header and by
                // headView, so data rows start at 2; subtracting 2 turns the list position into an
                // index into the bean list for the active tab.
                if (index > 1) {
                    index = index - 2;

                    boolean canClick = true;
                    String toUserId = "";

                    String touch_user_name = "";
                    String toMark_name = "";
                    String toAvatar = "";
                    String toCompany = "";
                    String toPosition = "";

                    // mBottom selects which list backs the rows: 0 uses ll_beans, 1 uses fx_beans
                    // and 3 uses zan_beans. Any other value, 2 included, makes row taps do nothing
                    // here.
                    switch (mBottom) {
                        case 0:
                            // The footer and any row past the end of the active list can report an
                            // index beyond its size, so the bounds check keeps get() from
                            // throwing.
                            if (index < ll_beans.size()) {
                                toUserId = ll_beans.get(index).getUser_id();

                                // The id "1501" is never opened. A null id passes this test but
                                // then makes Integer.parseInt throw, so the bean list must not
                                // hold null user ids.
                                if (toUserId == null || !toUserId.equals("1501")) {
                                    touch_user_name = ll_beans.get(index).getNick_name();
                                    toMark_name = "";
                                    toAvatar = ll_beans.get(index).getAvatar();
                                    toCompany = ll_beans.get(index).getCompany();
                                    toPosition = ll_beans.get(index).getPosition();


                                    // Only numeric ids of 100 or more lead to a profile. A
                                    // non-numeric id throws NumberFormatException here instead of
                                    // being skipped.
                                    if (Integer.parseInt(toUserId) >= 100) {
                                        H_Util.gotoGeRenZiLiaoBefor(JianPinDetailActivity.this, toUserId, touch_user_name, toMark_name, toAvatar, toCompany, toPosition);
                                    }
                                }


                            }

                            break;
                        case 1:
                            // Rows whose getIs_an() is "0" are not clickable, and a null
                            // getIs_an() would throw. The size check must stay first so that get()
                            // is never reached for an index out of range.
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
                            // When canClick is false toUserId is still "", and the short-circuit
                            // keeps parseInt from seeing the empty string.
                            if (canClick && Integer.parseInt(toUserId) >= 100) {
                                H_Util.gotoGeRenZiLiaoBefor(JianPinDetailActivity.this, toUserId, touch_user_name, toMark_name, toAvatar, toCompany, toPosition);
                            }
                            break;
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
                // Returning true consumes the long press on data rows so no click follows it.
                // Positions 0 and 1 return false and behave as usual.
                return index > 1;
            }
        });

    }

    public void initHead() {
        // Inflating against the list with attachToRoot false gives the header list layout params
        // without adding it yet; initPTRListView adds it later.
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

        tv_liulan.setVisibility(View.GONE);
        // The list stays hidden and rl_dddd is shown until data arrives, so whatever sets the
        // content must make lvPTR visible again.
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

        // The like tab button is hidden but is still wired up and added to btn_list, so the four
        // buttons keep their positions in that list.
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
        // rl_zan gets both a touch and a click listener. The click only fires if onTouchListener
        // returns false for the gesture.
        rl_zan.setOnTouchListener(onTouchListener);

        rl_shanchu.setOnClickListener(this);
        rl_quanxian.setOnClickListener(this);
        radio_liulan.setOnClickListener(this);
        radio_fenxiang.setOnClickListener(this);
        radio_pinglun.setOnClickListener(this);
        radio_zan.setOnClickListener(this);
        // btn_list must be created before initHead. The order liulan, fenxiang, pinglun, zan gives
        // each button's index in the list.
        btn_list.add(radio_liulan);
        btn_list.add(radio_fenxiang);
        btn_list.add(radio_pinglun);
        btn_list.add(radio_zan);

        jp_pinglun_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The comment bar opens only after checkWanShanZiLiao passes.
                if (H_Util.checkWanShanZiLiao(JianPinDetailActivity.this)) {
                    // The 100 ms delay lets the current touch finish before the emotion bar is
                    // shown and refilled.
                    myhandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            emotionMainFragment.showLTBar(false);
                            //判断是回复还是评论
                            isHuiFu = false;
                            isNeedGetHuiFu = false;


                            emotionMainFragment.setHintText("说点什么...");
                            // The draft is looked up by the post id and "0", which stands for a
                            // comment on the post itself. netBean must be non-null by the time
                            // this runs.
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
                if (H_Util.checkWanShanZiLiao(JianPinDetailActivity.this)) {
                    // The input panel is hidden before the share sheet is shown, so the two panels
                    // never show at the same time.
                    emotionMainFragment.hide(false);
                    fenXiangBottomView_1.showThisView(H_FX_SC_Util.getJPFX(netBean));
                }
            }
        });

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
                // When netBean is set, its author's details are used for the profile jump; the
                // same id rules apply, needing a numeric id of 100 or more.
                if (netBean != null) {
                    toUserId = netBean.getUser_id();
                    touch_user_name = netBean.getNick_name();
                    toMark_name = "";
                    toAvatar = netBean.getAvatar();
                    toCompany = netBean.getCompany();
                    toPosition = netBean.getPosition();


                } else {
                    canClick = false;
                    // This branch runs only when netBean is null, so the call dereferences null
                    // and throws.
                    imageBrower(netBean.getAvatar());
                }

                // canClick is false exactly when netBean is null, which keeps parseInt from
                // getting the empty string.
                if (canClick && Integer.parseInt(toUserId) >= 100) {
                    H_Util.gotoGeRenZiLiao(JianPinDetailActivity.this, toUserId, touch_user_name, toMark_name, toAvatar, toCompany, toPosition);
                }


            }
        });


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

                // Same guard as the avatar tap: without netBean nothing happens, and ids below 100
                // do not open a profile.
                if (canClick && Integer.parseInt(toUserId) >= 100) {
                    H_Util.gotoGeRenZiLiao(JianPinDetailActivity.this, toUserId, touch_user_name, toMark_name, toAvatar, toCompany, toPosition);
                }

            }
        });


    }

    public void initFoot() {
        // The footer is inflated with list layout params but not attached; initPTRListView adds it
        // after the header.
        footView = LayoutInflater.from(JianPinDetailActivity.this).inflate(R.layout.tt_gzq_detail_foot, lvPTR.getRefreshableView(), false);
        ll_foot = (RelativeLayout) footView.findViewById(R.id.ll_foot);
        // The params are kept so that ll_foot's size can be changed later; offsetHeadView starts
        // at zero.
        linearParams = (RelativeLayout.LayoutParams) ll_foot.getLayoutParams();
        offsetHeadView = 0;
    }

    public void getData() {
        // Passing -1 as the argument is the default request used by callers that supply no
        // parameter.
        getData(-1);
    }

}
