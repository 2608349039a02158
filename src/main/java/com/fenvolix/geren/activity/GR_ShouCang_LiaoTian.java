/*
 * Shows one saved chat record as a list of messages and offers actions on it. initData reads the
 * record's id, title, time and source flags from the launching Intent and starts a request whose
 * parsed response replaces liaotianData. initView then builds the title bar, the header row and
 * the adapter that the response refreshes. MyAdapter picks one content layout per message from its
 * display type (text, image, video or a card-style layout) and wires clicks that open image,
 * video, profile, job or map screens. The top-right button either returns RESULT_OK (source "1")
 * or opens a bottom menu that forwards, favorites, moves or deletes the record, with delete
 * confirmed through alertDialog and reported back through setResult.
 */
package com.fenvolix.geren.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.beans.MenuBean;
import com.core.utils.ClipBoardHelper;
import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.BottomMenuDialog;
import com.brivazo.tt.imservice.entity.MingPianMessage;
import com.brivazo.tt.imservice.entity.PositionMessage;
import com.brivazo.tt.imservice.entity.QiuZhiMessage;
import com.brivazo.tt.imservice.entity.QzZpHeMessage;
import com.brivazo.tt.imservice.entity.ShiPinMessage;
import com.brivazo.tt.imservice.entity.ShuoShuoMessage;
import com.brivazo.tt.imservice.entity.ZhaoPinMessage;
import com.brivazo.tt.ui.helper.Emoparser;
import com.fenvolix.app.activity.ImagePagerActivity;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.PlayAnMovieActivity;
import com.fenvolix.app.activity.PlayMovieActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.ListViewPopWindow;
import com.fenvolix.chat.activity.HaoYouZiLiaoActivity;
import com.fenvolix.faxian.activity.GZQ_QZ_ZP_ListActivity;
import com.fenvolix.geren.bean.LiaoTianInfoBean;
import com.fenvolix.mianshi.activity.MianShiMapActivity;
import com.fenvolix.mianshi.activity.QiuZhiDetailActivity_W;
import com.fenvolix.mianshi.activity.ZhaoPinDetailActivity_W;
import com.fenvolix.record.utils.GetUrlInfoUtils;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.textview.ScalableVideoView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener itself so both title-bar buttons, rl_back and rl_more, go through the
 * single onClick switch below.
 */
public class GR_ShouCang_LiaoTian extends MyBaseActivity implements View.OnClickListener {
    private RelativeLayout rl_back, rl_ok;
    private TextView tv_title, tv_more;
    private ImageView iv_more;
    private ListView lv_liaotianInfo;
    private View headView;
    private TextView tv_time;
    private MyAdapter adapter;
    /**
     * Defaults to "0" when the extra is missing; it is the record key sent with the detail
     * request, the delete request, forwarding and moving.
     */
    private String msg_id;//消息的Id
    private String msg_title;//消息标题
    private String msg_time;//消息的接收时间
    /**
     * Read from the "typeid" extra and sent only with the delete request.
     */
    private String type_id;
    /**
     * String list from the "msg_info" extra, passed unchanged to CTools.toZhuanFaLiaoTian by both
     * forward menu items; getStringArrayListExtra gives null when the extra is absent.
     */
    private ArrayList<String> msgInfo;

    /**
     * Decides the UI mode: "1" shows the text button, disables the message views and makes rl_more
     * return RESULT_OK, while every other value shows the icon and the action menu. initData
     * rewrites "10" to "0".
     */
    private String from_type = "0";//当前来源
    /**
     * Keeps the unmodified source value, so a caller that sent "10" still gets the two-item
     * send/favorite menu in showMore even though from_type was turned into "0".
     */
    private String m_from_type = "0";
    /**
     * Sent with the detail request together with from_user_name, and passed on when the record is
     * forwarded or favorited.
     */
    private String from_user_id = "";//消息中的用户ID
    private String from_user_name = "";
    private String avatar;
    /**
     * Read from the Intent only when the source value is "10", the same case in which showMore
     * offers the favorite item that passes it on.
     */
    private String from_id;
    /**
     * Comes from the "sc_g_id" extra and is passed as the last favorite argument only when
     * isLiaotian is true; otherwise an empty string is passed instead.
     */
    private String my_g_id;

    /**
     * Starts empty so getCount returns 0 until the request succeeds; success replaces the
     * reference, and the adapter reads this field on every call rather than keeping its own copy,
     * so notifyDataSetChanged picks up the new list.
     */
    private List<LiaoTianInfoBean> liaotianData = new ArrayList<LiaoTianInfoBean>();
    /**
     * Single confirm dialog created in initView and reused by showAlertDialog for the delete
     * prompt.
     */
    MyAlertDialog alertDialog;
    /**
     * Selects which group id the favorite item passes: my_g_id when true, an empty string when
     * false.
     */
    private boolean isLiaotian = false;
    /**
     * When true, the favorite item only shows a toast instead of opening the favorite flow.
     */
    private boolean is_shoucang_ed = false;

    @Override
    protected void onCreate() {
        // initData must run before initView: initView reads msg_title, msg_time and from_type, and
        // the success callback of getData refreshes the adapter that initView creates.
        super.onCreate();
        setContentView(R.layout.activity_gr_shoucang_liaotian);
        initData();
        initView();
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // Every extra has a default, so a missing key yields "0", a default title or an empty
        // string; the launching Intent must still carry an extras Bundle, since getExtras() is
        // dereferenced directly on each line.
        msg_id = getIntent().getExtras().getString("msg_id", "0");
        msg_title = getIntent().getExtras().getString("msg_title", "聊天记录");
        msg_time = getIntent().getExtras().getString("msg_time", "");
        type_id = getIntent().getExtras().getString("typeid", "");
        msgInfo = getIntent().getStringArrayListExtra("msg_info");
        from_type = getIntent().getExtras().getString("from_type", "0");
        from_user_id = getIntent().getExtras().getString("from_user_id", "");
        from_user_name = getIntent().getExtras().getString("from_user_name", "");
        avatar = getIntent().getExtras().getString("msg_avatar", "");
        is_shoucang_ed = getIntent().getExtras().getBoolean("is_shoucang_ed", false);

        // The raw value is copied before it is normalised; for "10" the rest of the screen treats
        // the record like a normal "0" entry while showMore still branches on the copy.
        m_from_type = from_type;
        if (from_type.equals("10")) {
            from_type = "0";
            from_id = getIntent().getExtras().getString("from_id", "");
        }

        isLiaotian = getIntent().getExtras().getBoolean("is_liaotian", false);
        my_g_id = getIntent().getExtras().getString("sc_g_id", "");

        // The request starts only after every id it sends has been read above.
        getData();
    }

    /**
     * 初始化控件
     */
    public void initView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_ok = (RelativeLayout) findViewById(R.id.rl_more);
        tv_title = (TextView) findViewById(com.yalantis.ucrop.R.id.tv_title);
        tv_more = (TextView) findViewById(R.id.tv_more);
        iv_more = (ImageView) findViewById(R.id.iv_more);
        lv_liaotianInfo = (ListView) findViewById(R.id.lv_liaotian_info);

        tv_title.setText(msg_title);
        rl_back.setOnClickListener(this);
        rl_ok.setOnClickListener(this);

        // mHandler is a field initialiser, which runs when the activity object is constructed, so
        // it is already non-null when handed to the adapter here.
        adapter = new MyAdapter(this, mHandler);
        initAlertDialog();
        // Same test as onClick and getView: source "1" shows the text button tv_more, and any
        // other value shows the icon iv_more.
        if (from_type.equals("1")) {
            iv_more.setVisibility(View.GONE);
            tv_more.setVisibility(View.VISIBLE);
        } else {
            iv_more.setVisibility(View.VISIBLE);
            tv_more.setVisibility(View.GONE);
        }
        // The header shows msg_time and is added before setAdapter; positions passed to getView
        // count data rows only, not this header.
        headView = getLayoutInflater().inflate(R.layout.shoucang_liaotian_item_head, null);
        tv_time = (TextView) headView.findViewById(R.id.tv_time);

        lv_liaotianInfo.addHeaderView(headView);
        tv_time.setText(msg_time);
        lv_liaotianInfo.setAdapter(adapter);
    }

    /**
     * 获取聊天记录的数据
     */
    public void getData() {
        // Fetches the record's messages, which LiaoTianInfoBean.newInstance parses into a fresh
        // list; failed and finish do nothing, so on error the list stays empty with no message.
        FenvoLixRequest.getInstance().getSCLTDetailInfo(msg_id, from_user_id, from_user_name, new HttpBack() {
            @Override
            public void success(String response) {
                liaotianData = LiaoTianInfoBean.newInstance(response);
                adapter.notifyDataSetChanged();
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
    public void onClick(View v) {
        // rl_back always closes the screen; rl_more either confirms and closes or opens the action
        // menu.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_more:
                // In source "1" mode the caller gets RESULT_OK with no extras and the screen
                // closes without showing any menu.
                if (from_type.equals("1")) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showMore();
                }
                break;
        }
    }

    /**
     * 弹出菜单
     */
    private void showMore() {
        // Tests m_from_type rather than from_type, because initData already replaced "10" with "0"
        // in from_type.
        if (m_from_type.equals("10")) {
            new BottomMenuDialog.Builder<String>(this)
                    .setDataList(Arrays.asList("发送给好友", "收藏"), MenuBean::new)
                    .setOnItemClickListener(new BottomMenuDialog.Builder.OnItemClickListener<String>() {
                        @Override
                        public void onItemClick(String data, int position) {
                            // Position 0 forwards the record; any other position (only 1 exists in
                            // this list) is the favorite action.
                            if (position == 0) {
                                CTools.toZhuanFaLiaoTian(GR_ShouCang_LiaoTian.this, msg_id,
                                        avatar, msg_title, msg_time,
                                        from_user_id, from_user_name, msgInfo);
                            } else {
                                // An already-favorited record only gets a toast; otherwise
                                // H_FX_SC_Util builds the favorite payload and H_Util.gotoShouCang
                                // opens the favorite flow with it.
                                if (is_shoucang_ed) {
                                    ToastHelper.show("已收藏");
                                } else {
                                    if (isLiaotian) {
                                        // Chat-origin records pass my_g_id as the last argument;
                                        // the other branch passes an empty string there.
                                        H_Util.gotoShouCang(GR_ShouCang_LiaoTian.this,
                                                H_FX_SC_Util.getGZQSC_KuoZhan_lt(from_id + "", msg_id, from_user_id,
                                                        from_user_name, my_g_id));
                                    } else {
                                        H_Util.gotoShouCang(GR_ShouCang_LiaoTian.this,
                                                H_FX_SC_Util.getGZQSC_KuoZhan_lt(from_id, msg_id, from_user_id, from_user_name, ""));
                                    }
                                }
                            }
                        }
                    })
                    .show();
        } else {
            // Menu for normal records: positions 0, 1 and 2 map to forward, move and delete in
            // list order.
            new BottomMenuDialog.Builder<String>(this)
                    .setDataList(Arrays.asList("转发", "转移", "删除"), MenuBean::new)
                    .setOnItemClickListener(new BottomMenuDialog.Builder.OnItemClickListener<String>() {
                        @Override
                        public void onItemClick(String data, int position) {
                            switch (position) {
                                case 0://转发
                                    CTools.toZhuanFaLiaoTian(GR_ShouCang_LiaoTian.this, msg_id, avatar,
                                            msg_title, msg_time, from_user_id, from_user_name, msgInfo);
                                    break;
                                case 1://转移
                                    // Opens the favorites activity with move_id and from_type "0"
                                    // and waits for its result under request code 10005.
                                    Intent intent_zy = new Intent(GR_ShouCang_LiaoTian.this, GR_ShouCang_Activity.class);
                                    intent_zy.putExtra("move_id", "" + msg_id);
                                    intent_zy.putExtra("from_type", "0");
                                    startActivityForResult(intent_zy, 10005);
                                    break;
                                case 2://删除
                                    // Nothing is deleted yet; deleteData only runs when the
                                    // confirm button of alertDialog is pressed.
                                    showAlertDialog("确认删除当前收藏内容");
                                    break;
                            }
                        }
                    })
                    .show();
        }
    }

    /**
     * 初始化提示的popwind
     */
    public void initAlertDialog() {
        // The listener runs for every dialog button; it always dismisses the dialog first, and
        // only the view tagged 0 goes on to delete.
        alertDialog = new MyAlertDialog(this, new MyAlertDialog.MyClickLinstener() {

            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                // Each button view must carry an Integer tag, since getTag() is cast and unboxed
                // here.
                if ((Integer) view.getTag() == 0) {// 确认删除
                    deleteData();
                }
            }
        });
    }

    /**
     * 删除收藏的单条数据
     */
    public void deleteData() {
        // Deletes by msg_id and type_id; on success the caller gets RESULT_OK with the int extra
        // "resulut_code" set to 100 and the screen closes, while failure leaves the screen open
        // with nothing shown.
        FenvoLixRequest.getInstance().deleteSCDataSingle(msg_id, type_id, new HttpBack() {
            @Override
            public void success(String response) {
                Intent intent = new Intent();
                intent.putExtra("resulut_code", 100);
                setResult(RESULT_OK, intent);
                GR_ShouCang_LiaoTian.this.finish();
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
     * The title is set on every call because the same dialog instance is reused.
     */
    public void showAlertDialog(String title) {
        alertDialog.setTitle(title);
        alertDialog.show();
    }

    /**
     * 播放视频
     */
    public void playVideo(final ScalableVideoView videoView, ImageView thumbImageView, String path) {

        try {
            File file = new File(path);
            // The stream only has to live until setDataSource has taken its file descriptor;
            // try-with-resources closes it right after, and an unreadable path jumps to the catch
            // with nothing else configured.
            try (FileInputStream fis = new FileInputStream(file)) {
                videoView.setDataSource(fis.getFD());
            }
            // Once the source is set, the view is muted, set to loop and flagged through
            // IsDataSeted as having data.
            videoView.setPath(path);
            videoView.setVolume(0, 0);//置为静音
            videoView.setLooping(true);//设置为循环播放
            videoView.IsDataSeted = true;
            // While isScrolling is true, preparation is skipped; the data source stays set but
            // nothing plays until prepare is called.
            if (!isScrolling) {
                videoView.prepare(new MediaPlayer.OnPreparedListener() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onPrepared(MediaPlayer mp) {
                        // After preparation playback restarts from position 0, and only then is
                        // the view made visible.
                        videoView.seekTo(0);
                        videoView.start();
                        videoView.setVisibility(View.VISIBLE);

                    }
                });
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    /**
     * 用来表示listview是否滑动
     */
    public boolean isScrolling = false;

    /**
     * Reads the outer liaotianData field on every call, so count and rows always follow whatever
     * list getData last stored.
     */
    class MyAdapter extends BaseAdapter {
        Context mContext;
        private ListViewPopWindow listViewPopWindow;
        Handler hadler;

        public MyAdapter(Context ctx, Handler mH) {
            mContext = ctx;
            // One popup per adapter, reused by every row's long-press copy menu.
            listViewPopWindow = new ListViewPopWindow(mContext);
            hadler = mH;
        }

        @Override
        public int getCount() {
            return liaotianData.size();
        }

        @Override
        public Object getItem(int i) {
            return liaotianData.get(i);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            View view = convertView;
            // Caches every view of one shoucang_liaotian_item row so recycled rows skip
            // findViewById; it is declared inside getView because only this method uses it.
            class ViewHolder {
                private ImageView iv_touxiang;
                private TextView tv_name;
                private TextView tv_company;
                private TextView tv_position;
                private TextView tv_time;
                private TextView tv_info;
                private ImageView iv_info;
                private LinearLayout rl_info_other;//其它类型的消息
                private RelativeLayout rl_info_other_avatar;
                private ImageView iv_other_avatar_0;
                private ImageView iv_other_avatar_1;
                private ImageView iv_other_avatar_2;
                private ImageView iv_other_avatar_3;
                private ImageView iv_other_avatar_4;
                private ImageView iv_other_avatar_5;
                private LinearLayout ll_info_other_info_two;
                private TextView tv_info_other_one;
                private TextView tv_other_info_title;
                private TextView tv_other_info_info;

                private RelativeLayout rel_play;
                private ImageView video_first_bg;//视频的第一帧
                private ImageView video_paly_icon;//视频播放按钮

                RelativeLayout rl_slipt;
                RelativeLayout rl_pos_com;//显示单位和职位的rl
                TextView tv_zhiwei;
                TextView tv_gongsi;
                ImageView iv_shuxian;//显示竖线
                private ImageView iv_com_pos_split;//单位和职位之间的竖线

                public void initView(View view) {
                    iv_touxiang = (ImageView) view.findViewById(R.id.iv_touxiang);
                    iv_com_pos_split = (ImageView) view.findViewById(R.id.iv_com_pos_split);
                    tv_name = (TextView) view.findViewById(R.id.tv_name);
                    tv_company = (TextView) view.findViewById(R.id.tv_company);
                    tv_position = (TextView) view.findViewById(R.id.tv_position);
                    tv_time = (TextView) view.findViewById(R.id.tv_time);
                    tv_info = (TextView) view.findViewById(R.id.tv_info);
                    iv_info = (ImageView) view.findViewById(R.id.iv_info);
                    rl_info_other = (LinearLayout) view.findViewById(R.id.rl_info_other);
                    rl_info_other_avatar = (RelativeLayout) view.findViewById(R.id.rl_info_other_avatar);
                    iv_other_avatar_0 = (ImageView) view.findViewById(R.id.iv_other_avatar_0);
                    iv_other_avatar_1 = (ImageView) view.findViewById(R.id.iv_other_avatar_1);
                    iv_other_avatar_2 = (ImageView) view.findViewById(R.id.iv_other_avatar_2);
                    iv_other_avatar_3 = (ImageView) view.findViewById(R.id.iv_other_avatar_3);
                    iv_other_avatar_4 = (ImageView) view.findViewById(R.id.iv_other_avatar_4);
                    iv_other_avatar_5 = (ImageView) view.findViewById(R.id.iv_other_avatar_5);
                    ll_info_other_info_two = (LinearLayout) view.findViewById(R.id.ll_info_other_info_two);
                    tv_info_other_one = (TextView) view.findViewById(R.id.tv_info_other_one);
                    tv_other_info_title = (TextView) view.findViewById(R.id.tv_info_other_info_title);
                    tv_other_info_info = (TextView) view.findViewById(R.id.tv_info_other_info_info);
                    rel_play = (RelativeLayout) view.findViewById(R.id.rel_play);
                    video_first_bg = (ImageView) view.findViewById(R.id.video_first_bg);
                    video_paly_icon = (ImageView) view.findViewById(R.id.video_paly_ico);
                    rl_pos_com = (RelativeLayout) view.findViewById(R.id.rl_pos_com);
                    tv_zhiwei = (TextView) view.findViewById(R.id.tv_zhiwei);
                    tv_gongsi = (TextView) view.findViewById(R.id.tv_gongsi);
                    iv_shuxian = (ImageView) view.findViewById(R.id.iv_shuxian);
                    rl_slipt = (RelativeLayout) view.findViewById(R.id.rl_slipt);
                    // The divider starts hidden; getView decides it again for each position.
                    rl_slipt.setVisibility(View.INVISIBLE);
                }
            }
            ViewHolder viewHolder = null;
            // Only a fresh row is inflated and given a holder; a recycled view brings its holder
            // back through its tag.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.shoucang_liaotian_item, null);
                viewHolder.initView(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // Every listener set below captures this row's bean; because each listener is set
            // again on every bind, a recycled view always acts on the bean it currently shows.
            final LiaoTianInfoBean liaotianBean = liaotianData.get(position);
            ImageUtil.showThumbImage(liaotianBean.getAvatar(), viewHolder.iv_touxiang);
            viewHolder.tv_name.setText(liaotianBean.getNick_name());
            viewHolder.tv_company.setText(liaotianBean.getCompany());
            viewHolder.tv_position.setText(liaotianBean.getPosition());
            viewHolder.tv_time.setText(liaotianBean.getShowTime());

            // The split line between company and position shows only when both trimmed values are
            // non-empty.
            if (liaotianBean.getCompany().trim().isEmpty() || liaotianBean.getPosition().trim().isEmpty()) {
                viewHolder.iv_com_pos_split.setVisibility(View.GONE);
            } else {
                viewHolder.iv_com_pos_split.setVisibility(View.VISIBLE);
            }

            // Only the last data row shows rl_slipt; the explicit INVISIBLE for every other row
            // matters because views are recycled.
            if (position == liaotianData.size() - 1) {
                viewHolder.rl_slipt.setVisibility(View.VISIBLE);
            } else {
                viewHolder.rl_slipt.setVisibility(View.INVISIBLE);
            }

            //首先隐藏所有可能显示的类型
            viewHolder.tv_info.setVisibility(View.GONE);//文字类型的消息
            viewHolder.iv_info.setVisibility(View.GONE);//图片类型的消息
            viewHolder.rl_info_other.setVisibility(View.GONE);//其它类型的消息
            viewHolder.rel_play.setVisibility(View.GONE);//播放按钮
            // The display type picks which single content view to reveal: 1, 14 and 19 show text,
            // 2 an image, 7 a video and anything else the card-style layout; since all four were
            // hidden above, a recycled row never keeps the previous type's view.
            switch (liaotianBean.getMsgInfo().getDisplayType()) {
                //文字类型的消息
                case 1:
                case 14:
                case 19: {
                    viewHolder.tv_info.setVisibility(View.VISIBLE);
                    // Emoji codes become spans at scale 0.51, then a black colour span is laid
                    // over the first getSc_content().length() characters.
                    SpannableString contentSpan = Emoparser.getInstance(GR_ShouCang_LiaoTian.this).
                            emoCharsequence(liaotianBean.getMsgInfo().getSc_content(), 0.51f);
                    contentSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, liaotianBean.getMsgInfo().getSc_content().length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.tv_info.setText(contentSpan);
                }
                break;
                //图片类型的消息
                case 2: {
                    viewHolder.iv_info.setVisibility(View.VISIBLE);

                    // The size is read from the image url itself; the longer side is fixed at 255
                    // dp and the shorter side scaled by the same ratio, so a square url gives 255
                    // × 255 dp.
                    int width1 = GetUrlInfoUtils.getUrlWidth(liaotianBean.getMsgInfo().getSc_urls());
                    int height1 = GetUrlInfoUtils.getUrlHeight(liaotianBean.getMsgInfo().getSc_urls());

                    RelativeLayout.LayoutParams lp11 = (RelativeLayout.LayoutParams) viewHolder.iv_info.getLayoutParams();
                    if (width1 == height1) {//正方形
                        lp11.height = DimensionHelper.dip2px(255);
                        lp11.width = DimensionHelper.dip2px(255);
                    } else if (height1 > width1) {
                        lp11.height = DimensionHelper.dip2px(255);
                        // Portrait example: a 400×800 url with a 255 dp height of 765 px gives a
                        // width of 400 × 765 / 800 = 382.5, truncated to 382 px.
                        lp11.width = (int) (width1 * ((double) lp11.height / height1));
                    } else {
                        lp11.width = DimensionHelper.dip2px(255);
                        // Landscape example: an 800×400 url with a 765 px width gives a height of
                        // 400 × 765 / 800 = 382 px after truncation.
                        lp11.height = (int) (height1 * ((double) lp11.width / width1));
                    }
                    // Keeps the resized image left-aligned; setLayoutParams applies the size and
                    // the rule together.
                    lp11.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    viewHolder.iv_info.setLayoutParams(lp11);
                    ImageUtil.showThumbImage(liaotianBean.getMsgInfo().getSc_urls(), viewHolder.iv_info);
                }
                break;
                //视频类型的消息
                case 7: {
                    viewHolder.rel_play.setVisibility(View.VISIBLE);
                    // sc_urls holds either a JSON object with firstImagePath and url fields, or a
                    // plain video address.
                    String vedioUrl = liaotianBean.getMsgInfo().getSc_urls();
                    LogHelper.e(TAG, "getView: " + vedioUrl);
                    String firstImagePath;
                    String videoPath;
                    try {
                        JSONObject json = new JSONObject(vedioUrl);
                        firstImagePath = json.optString("firstImagePath");
                        videoPath = json.optString("url");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        firstImagePath = CTools.getThumbImage1(vedioUrl);
                        videoPath = vedioUrl;
                    }
                    // Same 255 dp longer-side rule as images, but the dimensions are read from the
                    // video path.
                    int width = GetUrlInfoUtils.getUrlWidth(videoPath);
                    int height = GetUrlInfoUtils.getUrlHeight(videoPath);
                    RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) viewHolder.video_first_bg.getLayoutParams();
                    if (width == height) {
                        lp1.height = DimensionHelper.dip2px(255);
                        lp1.width = DimensionHelper.dip2px(255);
                    } else if (height > width) {
                        lp1.height = DimensionHelper.dip2px(255);
                        lp1.width = (int) (width * ((double) lp1.height / height));
                    } else {
                        lp1.width = DimensionHelper.dip2px(255);
                        lp1.height = (int) (height * ((double) lp1.width / width));
                    }
                    lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    viewHolder.video_first_bg.setLayoutParams(lp1);
                    ImageUtil.showThumbImage(firstImagePath, viewHolder.video_first_bg);
                    // Copies into effectively final locals so the anonymous click listener can
                    // capture them.
                    String finalFirstImagePath = firstImagePath;
                    String finalVideoPath = videoPath;
                    viewHolder.video_first_bg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(GR_ShouCang_LiaoTian.this, PlayAnMovieActivity.class);
                            // A null thumbnail is sent as an empty string, and width and height
                            // are derived again from the video path.
                            intent.putExtra("imagePath", finalFirstImagePath == null ? "" : finalFirstImagePath);
                            intent.putExtra("videoUrl", finalVideoPath);
                            intent.putExtra("videoWidth", GetUrlInfoUtils.getUrlWidth(finalVideoPath));
                            intent.putExtra("videoHeight", GetUrlInfoUtils.getUrlHeight(finalVideoPath));
                            startActivity(intent);
                            overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
                        }
                    });
                }
                break;
                default://其它类型的消息
                    viewHolder.rl_info_other.setVisibility(View.VISIBLE);

                    // A blank sc_urls hides the avatar block entirely; otherwise the number of
                    // urls decides which avatar slots show.
                    if (liaotianBean.getMsgInfo().getSc_urls().trim().isEmpty()) {
                        viewHolder.rl_info_other_avatar.setVisibility(View.GONE);
                    } else {
                        viewHolder.rl_info_other_avatar.setVisibility(View.VISIBLE);

                        String img_url[] = null;
                        // Position messages (type 18) keep sc_urls as one url even if it contains
                        // commas; every other type splits it on commas.
                        if (liaotianBean.getMsgInfo().getDisplayType() == 18) {//显示位置类型
                            img_url = new String[1];
                            img_url[0] = liaotianBean.getMsgInfo().getSc_urls();
                        } else {
                            img_url = liaotianBean.getMsgInfo().getSc_urls().split(",");
                        }

                        // All slots are reset first for recycled rows; slots 0 to 4 become
                        // INVISIBLE so they keep their space, slot 5 becomes GONE.
                        viewHolder.iv_other_avatar_0.setVisibility(View.INVISIBLE);
                        viewHolder.iv_other_avatar_1.setVisibility(View.INVISIBLE);
                        viewHolder.iv_other_avatar_2.setVisibility(View.INVISIBLE);
                        viewHolder.iv_other_avatar_3.setVisibility(View.INVISIBLE);
                        viewHolder.iv_other_avatar_4.setVisibility(View.INVISIBLE);
                        viewHolder.iv_other_avatar_5.setVisibility(View.GONE);

                        // Slot use by count: 1 url fills slot 0 through ImageUtil, 2 fill slots 1
                        // and 4, 3 fill slots 5, 4 and 3 in that order, and 4 or more fill slots 1
                        // to 4 with the first four urls, ignoring the rest; the multi-url cases
                        // use round images.
                        if (img_url.length == 1) {//1个图片头像
                            viewHolder.iv_other_avatar_0.setVisibility(View.VISIBLE);
                            ImageUtil.showThumbImage(img_url[0], viewHolder.iv_other_avatar_0);
                        }
                        if (img_url.length == 2) {//2个图片头像
                            viewHolder.iv_other_avatar_1.setVisibility(View.VISIBLE);
                            viewHolder.iv_other_avatar_4.setVisibility(View.VISIBLE);

                            CTools.ShowRoundHttpImage(img_url[0], viewHolder.iv_other_avatar_1);
                            CTools.ShowRoundHttpImage(img_url[1], viewHolder.iv_other_avatar_4);
                        }
                        if (img_url.length == 3) {//3个图片头像
                            viewHolder.iv_other_avatar_3.setVisibility(View.VISIBLE);
                            viewHolder.iv_other_avatar_4.setVisibility(View.VISIBLE);
                            viewHolder.iv_other_avatar_5.setVisibility(View.VISIBLE);

                            CTools.ShowRoundHttpImage(img_url[0], viewHolder.iv_other_avatar_5);
                            CTools.ShowRoundHttpImage(img_url[1], viewHolder.iv_other_avatar_4);
                            CTools.ShowRoundHttpImage(img_url[2], viewHolder.iv_other_avatar_3);
                        }
                        if (img_url.length > 3) {//4个图片头像
                            viewHolder.iv_other_avatar_1.setVisibility(View.VISIBLE);
                            viewHolder.iv_other_avatar_2.setVisibility(View.VISIBLE);
                            viewHolder.iv_other_avatar_3.setVisibility(View.VISIBLE);
                            viewHolder.iv_other_avatar_4.setVisibility(View.VISIBLE);

                            CTools.ShowRoundHttpImage(img_url[0], viewHolder.iv_other_avatar_1);
                            CTools.ShowRoundHttpImage(img_url[1], viewHolder.iv_other_avatar_2);
                            CTools.ShowRoundHttpImage(img_url[2], viewHolder.iv_other_avatar_3);
                            CTools.ShowRoundHttpImage(img_url[3], viewHolder.iv_other_avatar_4);
                        }
                    }

                    // Blank sc_info gives the single-line text layout and non-blank gives title
                    // plus info, except that type 6 uses the card layout in both branches.
                    if (liaotianBean.getMsgInfo().getSc_info().trim().isEmpty()) {
                        // Type 6 rows cast msgInfo to MingPianMessage and show its trimmed company
                        // and position, joined by iv_shuxian only when both are non-blank.
                        if (liaotianBean.getMsgInfo().getDisplayType() == 6) {//显示名片类型
                            viewHolder.ll_info_other_info_two.setVisibility(View.VISIBLE);
                            viewHolder.tv_other_info_info.setVisibility(View.GONE);
                            viewHolder.tv_other_info_title.setVisibility(View.INVISIBLE);

                            viewHolder.rl_pos_com.setVisibility(View.VISIBLE);

                            if (!((MingPianMessage) liaotianBean.getMsgInfo()).getUser_company().trim().isEmpty() && !((MingPianMessage) liaotianBean.getMsgInfo()).getUser_position().trim().isEmpty()) {
                                viewHolder.iv_shuxian.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.iv_shuxian.setVisibility(View.GONE);
                            }
                            viewHolder.tv_gongsi.setText(((MingPianMessage) liaotianBean.getMsgInfo()).getUser_company().trim());
                            viewHolder.tv_zhiwei.setText(((MingPianMessage) liaotianBean.getMsgInfo()).getUser_position().trim());

                            viewHolder.tv_info_other_one.setVisibility(View.VISIBLE);
                            viewHolder.tv_info_other_one.setText(Emoparser.getInstance(mContext).
                                    emoCharsequence(liaotianBean.getMsgInfo().getSc_content(), 0.51f));
                        } else {
                            // Non-card rows show only sc_content in tv_info_other_one; type 11
                            // text is reformatted first.
                            String shuoshuo = liaotianBean.getMsgInfo().getSc_content();
                            if (liaotianBean.getMsgInfo().getDisplayType() == 11) {//说说类型
                                String name1 = ((ShuoShuoMessage) liaotianBean.getMsgInfo()).getName();
                                String arr[] = shuoshuo.split(":");
                                // Example: "abc:分享" splits into 2 parts and ends with ":分享", so
                                // its last 3 characters are replaced to give "abc/分享"; with name
                                // "N" it then becomes "N：abc/分享" with a full-width colon.
                                if (shuoshuo.endsWith(":分享") && arr.length == 2) {
                                    shuoshuo = shuoshuo.substring(0, shuoshuo.length() - 3) + "/分享";
                                }
                                if (name1 != null && !name1.isEmpty()) {
                                    shuoshuo = name1 + "：" + shuoshuo;
                                }
                            }
                            viewHolder.ll_info_other_info_two.setVisibility(View.GONE);
                            viewHolder.rl_pos_com.setVisibility(View.GONE);
                            viewHolder.tv_info_other_one.setVisibility(View.VISIBLE);
                            viewHolder.tv_info_other_one.setText(Emoparser.getInstance(mContext).
                                    emoCharsequence(shuoshuo, 0.51f));
                        }
                    } else {
                        // Same card layout as the blank-sc_info branch; company and position are
                        // set identically in both inner branches, and sc_info itself is not shown
                        // for type 6.
                        if (liaotianBean.getMsgInfo().getDisplayType() == 6) {
                            //名片的布局
                            viewHolder.ll_info_other_info_two.setVisibility(View.VISIBLE);
                            viewHolder.tv_other_info_info.setVisibility(View.GONE);
                            viewHolder.tv_other_info_title.setVisibility(View.INVISIBLE);
                            viewHolder.rl_pos_com.setVisibility(View.VISIBLE);

                            if (!((MingPianMessage) liaotianBean.getMsgInfo()).getUser_company().trim().isEmpty() && !((MingPianMessage) liaotianBean.getMsgInfo()).getUser_position().trim().isEmpty()) {
                                viewHolder.iv_shuxian.setVisibility(View.VISIBLE);
                                viewHolder.tv_gongsi.setText(((MingPianMessage) liaotianBean.getMsgInfo()).getUser_company().trim());
                                viewHolder.tv_zhiwei.setText(((MingPianMessage) liaotianBean.getMsgInfo()).getUser_position().trim());
                            } else {
                                viewHolder.iv_shuxian.setVisibility(View.GONE);
                                viewHolder.tv_gongsi.setText(((MingPianMessage) liaotianBean.getMsgInfo()).getUser_company().trim());
                                viewHolder.tv_zhiwei.setText(((MingPianMessage) liaotianBean.getMsgInfo()).getUser_position().trim());
                            }
                            viewHolder.tv_info_other_one.setVisibility(View.VISIBLE);
                            viewHolder.tv_info_other_one.setText(Emoparser.getInstance(mContext).
                                    emoCharsequence(liaotianBean.getMsgInfo().getSc_content(), 0.51f));

                        } else {
                            // Other types show sc_content as the title and sc_info below it,
                            // hiding the single-line text view.
                            viewHolder.ll_info_other_info_two.setVisibility(View.VISIBLE);
                            viewHolder.tv_info_other_one.setVisibility(View.GONE);
                            viewHolder.tv_other_info_title.setVisibility(View.VISIBLE);
                            viewHolder.tv_other_info_info.setVisibility(View.VISIBLE);
                            viewHolder.tv_other_info_title.setText(liaotianBean.getMsgInfo().getSc_content());
                            viewHolder.tv_other_info_info.setText(liaotianBean.getMsgInfo().getSc_info());
                        }
                    }
                    break;
            }
            // Matches the from_type "1" mode of initView: the three content views are disabled
            // there and enabled for any other mode, set on every bind because rows are recycled.
            if (from_type.equals("1")) {
                viewHolder.tv_info.setEnabled(false);
                viewHolder.iv_info.setEnabled(false);
                viewHolder.rl_info_other.setEnabled(false);
            } else {
                viewHolder.tv_info.setEnabled(true);
                viewHolder.iv_info.setEnabled(true);
                viewHolder.rl_info_other.setEnabled(true);
            }

            // A long press highlights the text and shows a one-item copy popup under it;
            // dismissing the popup restores the selector background.
            viewHolder.tv_info.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(final View v) {
                    v.setBackgroundResource(R.color.adapter_selector);
                    // x is the view's left plus half its width passed through px2dip, minus half
                    // the popup width; y is the view's top plus its height passed through px2dip.
                    listViewPopWindow.showYiPop(v,
                            v.getLeft() + DimensionHelper.px2dip(v.getWidth() / 2f) - (listViewPopWindow.getSelErfWidth() / 2f),
                            v.getTop() + DimensionHelper.px2dip(v.getHeight()), "复制",
                            new ListViewPopWindow.PopClick1() {
                                @Override
                                public void firstClick() {
                                    // Copies the raw sc_content, not the emoji-rendered span.
                                    ClipBoardHelper.copy(liaotianBean.getMsgInfo().getSc_content());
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

            // Opens the pager with a one-url list at index 0 and is_shoucang set to true.
            viewHolder.iv_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ImagePagerActivity.class);
                    List<String> urls = new ArrayList<>();
                    urls.add(liaotianBean.getMsgInfo().getSc_urls());
                    intent.putStringArrayListExtra("image_urls", (ArrayList<String>) urls);
                    intent.putExtra("image_index", 0);
                    intent.putExtra("id", "0");
                    intent.putExtra("is_shoucang", true);
                    startActivity(intent);
                    overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
                }
            });
            // Casts msgInfo to ShiPinMessage for its path and url; rel_play is made visible only
            // in display type 7 rows.
            viewHolder.rel_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent1 = new Intent(GR_ShouCang_LiaoTian.this, PlayMovieActivity.class);
                    intent1.putExtra("path", ((ShiPinMessage) liaotianBean.getMsgInfo()).getPath());
                    intent1.putExtra("url", ((ShiPinMessage) liaotianBean.getMsgInfo()).getUrl());
                    intent1.putExtra("user_id", "-1");
                    startActivity(intent1);
                    overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
                }
            });

            // Dispatches on display type to the matching detail screen; types with no case here do
            // nothing on click.
            viewHolder.rl_info_other.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (liaotianBean.getMsgInfo().getDisplayType()) {
                        case 8://求职
                            Intent intent_0 = new Intent(mContext, QiuZhiDetailActivity_W.class);
                            // Ids are sent as strings by prefixing "", and from_type is the
                            // normalised value, so a "10" caller arrives as "0".
                            intent_0.putExtra("game_id", "" + ((QiuZhiMessage) liaotianBean.getMsgInfo()).getQz_id());
                            intent_0.putExtra("user_id", "" + ((QiuZhiMessage) liaotianBean.getMsgInfo()).getBelongID());
                            intent_0.putExtra("from_type", from_type);
                            startActivity(intent_0);
                            break;
                        case 9://招聘
                            Intent intent_1 = new Intent(mContext, ZhaoPinDetailActivity_W.class);
                            intent_1.putExtra("game_id", "" + ((ZhaoPinMessage) liaotianBean.getMsgInfo()).getZp_id());
                            intent_1.putExtra("user_id", "" + ((ZhaoPinMessage) liaotianBean.getMsgInfo()).getBelongID());
                            intent_1.putExtra("from_type", from_type);
                            startActivity(intent_1);
                            break;
                        case 10://求职招聘合集
                            Intent intent = new Intent(mContext, GZQ_QZ_ZP_ListActivity.class);
                            intent.putExtra("url", ((QzZpHeMessage) liaotianBean.getMsgInfo()).getUrl());
                            intent.putExtra("id", ((QzZpHeMessage) liaotianBean.getMsgInfo()).getCurId());
                            // toType "1" sends title, four avatars and three positions with
                            // isshuoshuo "1", toType "99" sends the same set with "2", and any
                            // other value sends only isshuoshuo "0".
                            if (!((QzZpHeMessage) liaotianBean.getMsgInfo()).getToType().isEmpty() && ((QzZpHeMessage) liaotianBean.getMsgInfo()).getToType().equals("1")) {
                                intent.putExtra("title", ((QzZpHeMessage) liaotianBean.getMsgInfo()).getTitle());
                                intent.putExtra("avatar_0", ((QzZpHeMessage) liaotianBean.getMsgInfo()).getAvatar_0());
                                intent.putExtra("avatar_1", ((QzZpHeMessage) liaotianBean.getMsgInfo()).getAvatar_1());
                                intent.putExtra("avatar_2", ((QzZpHeMessage) liaotianBean.getMsgInfo()).getAvatar_2());
                                intent.putExtra("avatar_3", ((QzZpHeMessage) liaotianBean.getMsgInfo()).getAvatar_3());
                                intent.putExtra("position_0", ((QzZpHeMessage) liaotianBean.getMsgInfo()).getPosition_0());
                                intent.putExtra("position_1", ((QzZpHeMessage) liaotianBean.getMsgInfo()).getPosition_1());
                                intent.putExtra("position_2", ((QzZpHeMessage) liaotianBean.getMsgInfo()).getPosition_2());
                                intent.putExtra("isshuoshuo", "1");
                            } else if (!((QzZpHeMessage) liaotianBean.getMsgInfo()).getToType().isEmpty() && ((QzZpHeMessage) liaotianBean.getMsgInfo()).getToType().equals("99")) {
                                intent.putExtra("title", ((QzZpHeMessage) liaotianBean.getMsgInfo()).getTitle());
                                intent.putExtra("avatar_0", ((QzZpHeMessage) liaotianBean.getMsgInfo()).getAvatar_0());
                                intent.putExtra("avatar_1", ((QzZpHeMessage) liaotianBean.getMsgInfo()).getAvatar_1());
                                intent.putExtra("avatar_2", ((QzZpHeMessage) liaotianBean.getMsgInfo()).getAvatar_2());
                                intent.putExtra("avatar_3", ((QzZpHeMessage) liaotianBean.getMsgInfo()).getAvatar_3());
                                intent.putExtra("position_0", ((QzZpHeMessage) liaotianBean.getMsgInfo()).getPosition_0());
                                intent.putExtra("position_1", ((QzZpHeMessage) liaotianBean.getMsgInfo()).getPosition_1());
                                intent.putExtra("position_2", ((QzZpHeMessage) liaotianBean.getMsgInfo()).getPosition_2());
                                intent.putExtra("isshuoshuo", "2");
                            } else {
                                intent.putExtra("isshuoshuo", "0");
                            }
                            // curType is parsed as an int; 1 maps to type 1 and every other number
                            // to type 2.
                            if (Integer.parseInt(((QzZpHeMessage) liaotianBean.getMsgInfo()).getCurType()) == 1) {
                                intent.putExtra("type", 1);
                            } else {
                                intent.putExtra("type", 2);
                            }
                            startActivity(intent);
                            break;
                        case 11://说说
                            H_Util.gotoGongZuoQuanDetailActivity(mContext, ((ShuoShuoMessage) liaotianBean.getMsgInfo()).getShuoshuo_id());
                            break;
                        case 6://名片详情
                            Intent intent_mp = new Intent(mContext, HaoYouZiLiaoActivity.class);
                            intent_mp.putExtra("user_id", ((MingPianMessage) liaotianBean.getMsgInfo()).getUser_id());
                            intent_mp.putExtra("user_name", ((MingPianMessage) liaotianBean.getMsgInfo()).getUser_name());
                            intent_mp.putExtra("cur_user_name", "");
                            intent_mp.putExtra("cur_user_company", "");
                            // whereFrom is put as a byte, so the receiving screen has to read it
                            // as a byte extra.
                            intent_mp.putExtra("whereFrom", (byte) 1);
                            intent_mp.putExtra("is_shoucang_ed", true);
                            intent_mp.putExtra("fromType", "0");
                            mContext.startActivity(intent_mp);
                            break;
                        case 18://显示位置
                            PositionMessage posMessage = (PositionMessage) liaotianBean.getMsgInfo();
                            // The map page address starts from Contentbean.HTML5_URL, adds
                            // longitude and latitude as they are, and adds title and info
                            // Base64-encoded by H_Util.
                            String url = Contentbean.HTML5_URL + "/webMobile/November/show_GDmap.aspx?lon="
                                    + posMessage.getLongitude() + "&lat=" + posMessage.getLantitude()
                                    + "&com=" + H_Util.Base64Encode(posMessage.getTitle())
                                    + "&address=" + H_Util.Base64Encode(posMessage.getInfo());
                            Intent mapIntent = new Intent(mContext, MianShiMapActivity.class);
                            mapIntent.putExtra("url", url);
                            mapIntent.putExtra("title", posMessage.getTitle());
                            mapIntent.putExtra("info", posMessage.getInfo());
                            mapIntent.putExtra("img_url", posMessage.getPosUrl());
                            mapIntent.putExtra("longitude", posMessage.getLongitude());
                            mapIntent.putExtra("lantitude", posMessage.getLantitude());
                            mapIntent.putExtra("need_prase", false);
                            mapIntent.putExtra("from_id", "" + posMessage.getFromId());
                            String g_id;
                            // Session type 1 sends an empty sc_g_id; any other session type sends
                            // the message's toId.
                            if (1 == posMessage.getCurSessionType()) {
                                g_id = "";
                            } else {
                                g_id = "" + posMessage.getToId();
                            }
                            mapIntent.putExtra("sc_g_id", "" + g_id);
                            mContext.startActivity(mapIntent);
                            break;
                    }
                }
            });
            return view;
        }
    }

    /**
     * 收到通知时刷新列表
     */
    private Handler mHandler = new Handler() {
        // Only message codes 10089 and 10090 refresh the list; other codes pass through untouched.
        // The no-argument Handler is bound to the looper of the thread that creates the activity.
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 10089:
                case 10090:
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

}
