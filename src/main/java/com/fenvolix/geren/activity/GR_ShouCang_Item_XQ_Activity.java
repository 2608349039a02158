/*
 * Shows one saved item, described by the Bundle in the "bundle" extra, as text, image or video
 * according to class_type. onCreate reads the ids and from_type, then initView fills the author
 * header and shows one content panel. That panel gets a long-press copy popup for text, a
 * full-screen pager for an image, or a player launch plus a duration label for video. The
 * top-right button returns to the caller when from_type is "1", and otherwise opens a
 * forward/move/delete menu. Delete finishes with result code 100 and back finishes with 101; the
 * handler and playVideo work on video views on their own.
 */
package com.fenvolix.geren.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.beans.MenuBean;
import com.core.utils.ClipBoardHelper;
import com.core.utils.DimensionHelper;
import com.core.widgets.dialogs.BottomMenuDialog;
import com.core.widgets.dialogs.GeneralDialog;
import com.brivazo.tt.ui.helper.Emoparser;
import com.fenvolix.app.activity.ImagePagerActivity;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.PlayAnMovieActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.view.FenXiangBottomView;
import com.fenvolix.app.view.ListViewPopWindow;
import com.fenvolix.record.utils.GetUrlInfoUtils;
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

/**收藏详情
 *
 */
public class GR_ShouCang_Item_XQ_Activity extends MyBaseActivity implements View.OnClickListener{

    /**
     * rl_share is the top-right button; onClick sends it to send() or showMore() depending on
     * fromType.
     */
    private RelativeLayout rl_back,rl_share;//返回
    private Bundle intentBundle;
    private TextView tv_name,tv_job, tv_company,tv_scdate, tv_content;
    private ImageView iv_touxiang, iv_img, vv_scxq_item_video, video_player_icon;
    private View v_split;

    /**
     * small_url is the thumbnail address; imgURL (image items) and big_url (video items) are the
     * full addresses used when forwarding; content is only set for text items.
     */
    private String small_url, big_url, content, imgURL;
    private int id, class_type;
    private String type_id;
    /**
     * Starts at 0; the handler sets 2 when message 10089 arrives and 3 when message 10090 arrives.
     */
    private int loadStatus = 0;
    private String path;

    private FenXiangBottomView fenXiangBottomView;
    private FenXiangBottomView fenXiangBottomView_1;
    /**
     * The default is replaced in onCreate by the bundle's from_type value.
     */
    private String fromType = "0";// 0 收藏进入， 1 个人消息进入
    private TextView video_time;
    private ListViewPopWindow listViewPopWindow;

    /**
     * Holds the single image URL handed to ImagePagerActivity, which is why the pager index is
     * always 0.
     */
    private List<String> urls = new ArrayList<>();

    /**
     * Created as a field during construction, so it binds to the looper of the thread that builds
     * the activity, and its messages run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10089) {
                // 视频加载完成
                loadStatus = 2;
                vv_scxq_item_video.setVisibility(View.VISIBLE);
            } else if (msg.what == 10090) {
                // 视频加载失败
                loadStatus = 3;
                vv_scxq_item_video.setVisibility(View.GONE);
            }
        }
    };

    /**
     * When true, playVideo still sets the data source but skips prepare and start.
     */
    public boolean isScrolling = false;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_gr_shou_cang_item_xq);
        // getExtras() returns null when the intent has no extras, so this line throws unless the
        // caller put a "bundle" Bundle.
        intentBundle = getIntent().getExtras().getBundle("bundle");
        // class_type is stored as a string, so a missing or non-numeric value throws here before
        // any view is set up.
        class_type = Integer.valueOf(intentBundle.getString("class_type"));
        id = intentBundle.getInt("id");
        type_id = intentBundle.getString("typeid");

        // from_type must be present, because equals is called on it below and again in onClick.
        fromType = intentBundle.getString("from_type");
        initView();
        // In the "1" mode the send label replaces the share icon and long-press copying is turned
        // off.
        if (fromType.equals("1")){
            findViewById(R.id.tv_fasong).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_fenxiang).setVisibility(View.GONE);
            tv_content.setLongClickable(false);
            iv_img.setLongClickable(false);
        }else {
            findViewById(R.id.tv_fasong).setVisibility(View.GONE);
            findViewById(R.id.iv_fenxiang).setVisibility(View.VISIBLE);
            tv_content.setLongClickable(true);
            iv_img.setLongClickable(true);
        }

    }



    public void initView(){

        tv_name = (TextView) findViewById(R.id.tv_scxq_item_name);
        tv_job = (TextView) findViewById(R.id.tv_scxq_item_job);
        tv_company = (TextView) findViewById(R.id.tv_scxq_item_gongsi);
        tv_content = (TextView) findViewById(R.id.tv_scxq_item_wenzi);
        tv_scdate = (TextView) findViewById(R.id.tv_scxq_item_date);

        rl_back = (RelativeLayout) findViewById(R.id.rl_scxq_item_back);
        rl_share = (RelativeLayout) findViewById(R.id.rl_scxq_item_edit);
        rl_back.setOnClickListener(this);
        rl_share.setOnClickListener(this);

        iv_touxiang = (ImageView) findViewById(R.id.iv_scxq_item_touxiang);
        iv_img = (ImageView) findViewById(R.id.iv_scxq_item_img);
        vv_scxq_item_video = (ImageView) findViewById(R.id.vv_scxq_item_video);
        video_player_icon = (ImageView) findViewById(R.id.video_player_icon);
        video_time = (TextView) findViewById(R.id.video_time);
        v_split = findViewById(R.id.v_split);

        // A non-empty col4 is treated as a group name: the header becomes "name-group" and the
        // job, company and split views are hidden.
        String group_name = intentBundle.getString("col4", "");
        if (group_name.isEmpty()){
            tv_name.setText(intentBundle.getString("name"));
            tv_job.setText(intentBundle.getString("jop"));
            tv_company.setText(intentBundle.getString("company"));
        }else {
            v_split.setVisibility(View.GONE);
            tv_job.setVisibility(View.GONE);
            tv_company.setVisibility(View.GONE);
            tv_name.setText(intentBundle.getString("name") + "-" + group_name);
        }
        tv_scdate.setText("收藏于  " + intentBundle.getString("add_time"));
        CTools.ShowYuanJiaoHttpImage(intentBundle.getString("avatar"), iv_touxiang);
        // Created before the switch because the text panel's long-click listener uses it.
        listViewPopWindow = new ListViewPopWindow(this);
        // Cases 0 to 2 show one of the four panels and hide the rest; case 3 and any other value
        // leave the panels as the layout defines them.
        switch (class_type) {
            case 0://文字

                findViewById(R.id.ll_scxq_item_wenzi).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_scxq_item_img).setVisibility(View.GONE);
                findViewById(R.id.ll_scxq_item_video).setVisibility(View.GONE);
                findViewById(R.id.ll_scxq_item_sound).setVisibility(View.GONE);

                content = intentBundle.getString("content");
                tv_content.setText(Emoparser.getInstance(this).emoCharsequence(content, 0.51f));


                tv_content.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(final View v) {
                        // The background is highlighted while the popup is open and restored in
                        // onDismiss.
                        v.setBackgroundResource(R.color.adapter_selector);
                        // The x offset centres the popup over the view: left edge plus half the
                        // view width (through px2dip) minus half the popup width; y is the view
                        // top plus its height.
                        listViewPopWindow.showYiPop(v, v.getLeft() + DimensionHelper.px2dip(v.getWidth()/2.0f) - listViewPopWindow.getSelErfWidth()/2.0f, v.getTop()
                                + DimensionHelper.px2dip(v.getHeight()), "复制", new ListViewPopWindow.PopClick1() {

                            @Override
                            public void firstClick() {
                                ClipBoardHelper.copy(tv_content.getText().toString());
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


                break;
            case 1://图片

                findViewById(R.id.ll_scxq_item_wenzi).setVisibility(View.GONE);
                findViewById(R.id.ll_scxq_item_img).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_scxq_item_video).setVisibility(View.GONE);
                findViewById(R.id.ll_scxq_item_sound).setVisibility(View.GONE);
                //判断宽高 很宽的图片
                imgURL = intentBundle.getString("url");
                small_url = intentBundle.getString("img_url");
                // Both sizes are read from the thumbnail URL and used only to compute the
                // on-screen box.
                int imgWidth = GetUrlInfoUtils.getUrlWidth(small_url);
                int imgHeight = GetUrlInfoUtils.getUrlHeight(small_url);
                RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) iv_img.getLayoutParams();
                // The longer side is set to 255dp and the other side keeps the aspect ratio; for
                // 800x400 at density 2, width = 510 and height = 510/800*400 = 255. Square images
                // take the else branch and become 255dp tall.
                if (imgWidth > imgHeight) {
                    lp.width = DimensionHelper.dip2px(255);
                    lp.height = (int) ((lp.width / (double) imgWidth) * imgHeight);
                } else {
                    lp.height = DimensionHelper.dip2px(255);
                    lp.width = (int) ((lp.height / (double) imgHeight) * imgWidth);
                }
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                iv_img.setLayoutParams(lp);
                if (imgURL.equals(small_url)) {
                    ImageUtil.showThumbImage(small_url, iv_img);
                } else {
                    ImageUtil.showThumbImage(small_url, iv_img);
                }

                // initView runs once from onCreate, so the list holds exactly one URL.
                urls.add(imgURL);
                iv_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent imageIntent = new Intent(GR_ShouCang_Item_XQ_Activity.this, ImagePagerActivity.class);
                        imageIntent.putStringArrayListExtra("image_urls", (ArrayList<String>)urls);
                        imageIntent.putExtra("image_index", 0);
                        imageIntent.putExtra("id", "0");// 0为收藏查看大图
                        imageIntent.putExtra("is_shoucang", true);

                        startActivity(imageIntent);
                        overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
                    }
                });
                break;
            case 2://视频


                findViewById(R.id.ll_scxq_item_wenzi).setVisibility(View.GONE);
                findViewById(R.id.ll_scxq_item_img).setVisibility(View.GONE);
                findViewById(R.id.ll_scxq_item_video).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_scxq_item_sound).setVisibility(View.GONE);

                //获取视频缩率图
                small_url = intentBundle.getString("img_url");//缩略图
                big_url = intentBundle.getString("url");//大图地址
                // replace removes every "thumb_" occurrence, so later sizes and the videoUrl use
                // the name without that prefix.
                if (small_url.contains("thumb_")){
                    small_url = small_url.replace("thumb_","");
                }

                // Final so the click listener below can capture it.
                final String file = Contentbean.File_URL + CTools.getThumbImage1(small_url);
                GetUrlInfoUtils.getNewImgRotation(small_url);

                int buffImgWidth_1 = GetUrlInfoUtils.getUrlWidth(small_url);
                int buffImgHeight_1 = GetUrlInfoUtils.getUrlHeight(small_url);
                RelativeLayout.LayoutParams scxqvlp = (android.widget.RelativeLayout.LayoutParams) vv_scxq_item_video.getLayoutParams();
                // Square videos get 255x255dp; otherwise the longer side is 255dp. For 720x1280,
                // height = dip2px(255) and width = height/1280*720.
                if (buffImgWidth_1 == buffImgHeight_1) {
                    scxqvlp.height = DimensionHelper.dip2px(255);
                    scxqvlp.width = DimensionHelper.dip2px(255);
                } else if (buffImgHeight_1 > buffImgWidth_1) {// 长
                    scxqvlp.height = DimensionHelper.dip2px(255);
                    scxqvlp.width = (int) ((scxqvlp.height / (double) buffImgHeight_1) * buffImgWidth_1);
                } else {// 宽
                    scxqvlp.width = DimensionHelper.dip2px(255);
                    scxqvlp.height = (int) ((scxqvlp.width / (double) buffImgWidth_1) * buffImgHeight_1);
                }
                scxqvlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                vv_scxq_item_video.setLayoutParams(scxqvlp);
                vv_scxq_item_video.setVisibility(View.VISIBLE);

                ImageUtil.showThumbImage(file,vv_scxq_item_video);

                video_player_icon.setVisibility(View.VISIBLE);

                // Any fraction after the last '.' is cut off; parseInt throws if what remains is
                // not a whole number.
                String duration = GetUrlInfoUtils.getUrlDuration(file);
                if (duration.contains("."))
                    duration = duration.substring(0, duration.lastIndexOf("."));
                int seconds = Integer.parseInt(duration);
                // For "7" this gives "00:07" and for "42" it gives "00:42". From 60 up, "75"
                // becomes 1 minute 15 seconds, shown as "01:15". Minutes are not capped, so 3700
                // shows "61:40".
                if (seconds < 10) {
                    duration = "00:0" + duration;
                } else if (seconds < 60) {
                    duration = "00:" + duration;
                } else {
                    seconds = seconds % 60;
                    int times = Integer.parseInt(duration) / 60;
                    if (times < 10 && seconds < 10)
                        duration = "0" + times + ":0" + seconds;
                    else if (times < 10 && seconds >= 10)
                        duration = "0" + times + ":" + seconds;
                    else if (times >= 10 && seconds < 10)
                        duration = times + ":0" + seconds;
                    else
                        duration = times + ":" + seconds;
                }
                video_time.setText(duration);
                video_time.setVisibility(View.VISIBLE);

                vv_scxq_item_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent videoIntent = new Intent(GR_ShouCang_Item_XQ_Activity.this, PlayAnMovieActivity.class);

                        videoIntent.putExtra("imagePath", file == null ? "" : file);
                        // The video address is built from small_url with "thumb_" removed, and the
                        // size extras are read from the thumbnail path.
                        videoIntent.putExtra("videoUrl", Contentbean.File_URL + small_url);
                        int width = GetUrlInfoUtils.getUrlWidth(file);
                        int height = GetUrlInfoUtils.getUrlHeight(file);
                        videoIntent.putExtra("videoWidth", width);
                        videoIntent.putExtra("videoHeight", height);
                        startActivity(videoIntent);
                        overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
                    }
                });


                break;
            case 3://音频

                break;
            default:
                break;
        }
        fenXiangBottomView = new FenXiangBottomView(this);
        fenXiangBottomView_1 = new FenXiangBottomView(this);
    }

    @Override
    public void onClick(View v) {
        // Without from_type "1", back returns RESULT_OK with "resulut_code" 101, so the caller can
        // tell a plain back apart from a delete (100).
        if (v == rl_back) {
            if (fromType.equals("1")){
                finish();
            }else {
                Intent intent = new Intent();
                intent.putExtra("resulut_code", 101);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else if (v == rl_share) {
            if (fromType.equals("1")){
                send();
            }else {
                showMore();
            }
        }
    }


    /**
     * 请求网络：删除单个收藏数据
     */
    public void deleteData() {
        // The id goes to the server as a string. Only success closes the screen; failed and finish
        // do nothing, so after a failed delete the page stays open.
        FenvoLixRequest.getInstance().deleteSCDataSingle(id + "",type_id, new HttpBack() {
            @Override
            public void success(String response) {
                Intent intent = new Intent();
                intent.putExtra("resulut_code", 100);
                GR_ShouCang_Item_XQ_Activity.this.setResult(RESULT_OK, intent);
                GR_ShouCang_Item_XQ_Activity.this.finish();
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
     * Returns RESULT_OK with no data intent.
     */
    public void send() {
        setResult(RESULT_OK);
        finish();
    }

    private void showMore() {
        // Menu positions map to forward (0), move (1) and delete (2).
        new BottomMenuDialog.Builder<String>(this).setDataList(Arrays.asList("转发", "转移", "删除"), MenuBean::new).setOnItemClickListener((data, position) -> {
            switch (position) {
                case 0:
                    // Text items forward their content, image items forward imgURL, and every
                    // other type forwards big_url.
                    if (class_type == 0) {// 文字
                        CTools.toZhuanFaFromShouCang(this, class_type, content, "");
                    } else if (class_type == 1) {// 图片
                        CTools.toZhuanFaFromShouCang(this, class_type, "", imgURL);
                    } else {// 视频、音频
                        CTools.toZhuanFaFromShouCang(this, class_type, "", big_url);
                    }
                    break;
                case 1:
                    // Opens the collection list in move mode for this id, with request code 10005.
                    Intent intent1 = new Intent(this, GR_ShouCang_Activity.class);
                    intent1.putExtra("move_id",id+"");
                    intent1.putExtra("from_type","0");
                    startActivityForResult(intent1,10005);
                    break;
                case 2:
                    // deleteData only runs after the confirmation's positive button, which
                    // dismisses the dialog first.
                    new GeneralDialog.Builder(this).setMessage("是否确定删除当前收藏内容").setPositiveButton(null, (button, dialog1) -> {
                        dialog1.dismiss();
                        deleteData();
                    }).show();
                    break;
            }
        }).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both views are created in initView during onCreate, so they exist by the time onResume
        // runs.
        fenXiangBottomView.hideFxBottom();
        fenXiangBottomView_1.hideFxBottom();
    }

    // 播放视频
    public void playVideo(final ScalableVideoView videoView, final String path) {
        try {
            File mFile = new File(path);
            FileInputStream videoInputStream = new FileInputStream(mFile);
            // The file stream is handed over through its descriptor and is closed once the source is set.
            try {
                videoView.setDataSource(videoInputStream.getFD());
            } finally {
                videoInputStream.close();
            }
            videoView.setPath(path);
            videoView.setVolume(0, 0);
            videoView.setLooping(true);
            videoView.IsDataSeted = true;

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
        }
    }
}
