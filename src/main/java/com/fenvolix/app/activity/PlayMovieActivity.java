/*
 * Plays one video full screen, taking its source from intent extras: a local path is played as a
 * file URI, and a URL is first looked up in the local video cache by file name and otherwise
 * streamed. onCreate reads the extras and builds both bottom popups, then calls initView, which
 * sets path and v_url and picks one of two VideoView and title layouts by from. The long-press
 * menus attached afterwards read v_url and img_url, so initView has to run before them. Once
 * prepared, playback loops; with from 0 a touch layer pauses and a play icon resumes, while with
 * from 1 or 2 a tap on the container closes the screen.
 */
package com.fenvolix.app.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.core.utils.LogHelper;
import com.brivazo.tt.utils.FileUtil;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.BottomPopWindow_Er;
import com.fenvolix.app.view.BottomPopWindow_San;
import com.fenvolix.chat.activity.MGJ_SelectToZhuanFa;
import com.fenvolix.faxian.bean.FX_TongYong_Bean;
import com.fenvolix.tools.other.CTools;
import com.yixia.camera.VCamera;

/**
 * 播放视频(预览，相册进入,或者相册中浏览)
 */
public class PlayMovieActivity extends MyBaseActivity {
    private RelativeLayout ll_play_movie;
    private VideoView sv_show_movie;
    private ProgressBar pb_play_movie;
    private RelativeLayout rl_back;
    private TextView tv_complete, tv_cancle;
    private RelativeLayout rl_title, rl_title_0;
    private ImageView iv_vedio_bf;
    /**
     * Playback position in milliseconds, saved on pause by getCurrentPosition and passed back to
     * seekTo on resume; it is not the clip length.
     */
    private int duration;
    private RelativeLayout rl_touch;
    //默认为点击预览
    private int from = 1;
    private boolean isPause = false;
    //是否需要长按事件
    private boolean canLongClick = true;
    //视频原始地址
    private String v_url;
    //视频截屏图片地址
    private String img_url;
    //需要播放的视频地址
    private String path;
    //用户id
    private String user_id;
    /**
     * Popup with a single option, used when user_id is "-1".
     */
    private BottomPopWindow_Er bottomPopWindow_er;
    /**
     * Popup with two options (send and favourite), used for any other user id except "0".
     */
    private BottomPopWindow_San bottomPopWindow_si;


    @Override
    protected void onCreate() {
        super.onCreate();

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_showmovie);
        // getExtras() is assumed non-null. The "0" defaults for img_url and user_id are sentinels,
        // and user_id "0" means no long-press menu.
        img_url = getIntent().getExtras().getString("img_url", "0");
        user_id = getIntent().getExtras().getString("user_id", "0");
        from = getIntent().getExtras().getInt("from", 1);
        canLongClick = getIntent().getExtras().getBoolean("need_long_click", true);
        bottomPopWindow_si = new BottomPopWindow_San(PlayMovieActivity.this);
        bottomPopWindow_er = new BottomPopWindow_Er(PlayMovieActivity.this);

        initView();

        LogHelper.i("user_id:" + user_id);


        // A disabled view does not perform its click or long-click listeners, so need_long_click
        // false turns off both the menu and tap-to-close on the container.
        if (canLongClick) {
            ll_play_movie.setEnabled(true);
        } else {
            ll_play_movie.setEnabled(false);
        }

        // Three cases: "0" attaches no long-press listener, "-1" offers only forwarding, and any
        // other id offers forwarding and saving to favourites.
        if (!user_id.equals("0")) {
            if (user_id.equals("-1")) {
                ll_play_movie.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        bottomPopWindow_er.showTitlePop("发送给好友", new BottomPopWindow_Er.PopClick() {
                            @Override
                            public void firstClick() {
                                Intent intent = new Intent(PlayMovieActivity.this, MGJ_SelectToZhuanFa.class);
                                FX_TongYong_Bean fx_tongYong_bean = new FX_TongYong_Bean();
                                fx_tongYong_bean.setFromType("2");
                                fx_tongYong_bean.setString1("");
                                // Forwards the network video address when the url extra was given,
                                // and otherwise the screenshot image address. v_url defaults to ""
                                // in initView, so it is never null here.
                                if (!v_url.isEmpty())
                                    fx_tongYong_bean.setString2(v_url);
                                else
                                    fx_tongYong_bean.setString2(img_url);
                                intent.putExtra("toType", 8);

                                Bundle b = new Bundle();
                                b.putSerializable("fx_qz_zp", fx_tongYong_bean);
                                intent.putExtra("bundle", b);

                                startActivityForResult(intent, 10040);
                            }
                        });


                        // Returning true consumes the long press, so the tap listener that would
                        // finish the screen does not also fire.
                        return true;
                    }
                });

            } else {
                ll_play_movie.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        bottomPopWindow_si.showTitlePop("发送给好友", "收藏", new BottomPopWindow_San.PopClick() {

                            @Override
                            public void firstClick() {
                                Intent intent = new Intent(PlayMovieActivity.this, MGJ_SelectToZhuanFa.class);
                                FX_TongYong_Bean fx_tongYong_bean = new FX_TongYong_Bean();
                                fx_tongYong_bean.setFromType("2");
                                fx_tongYong_bean.setString1("");
                                if (!v_url.isEmpty())
                                    fx_tongYong_bean.setString2(v_url);
                                else
                                    fx_tongYong_bean.setString2(img_url);
                                intent.putExtra("toType", 8);

                                Bundle b = new Bundle();
                                b.putSerializable("fx_qz_zp", fx_tongYong_bean);
                                intent.putExtra("bundle", b);

                                startActivityForResult(intent, 10040);
                            }

                            @Override
                            public void secondClick() {
                                // Builds the favourite payload from the user id, screenshot
                                // address and video URL, with two empty extra fields.
                                H_Util.gotoShouCang(PlayMovieActivity.this, H_FX_SC_Util.getGZQSC_SP(user_id, img_url, v_url, "", ""));
                            }
                        });
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Reads path and url from the extras and must run before the long-press listeners, since they
     * depend on v_url.
     */
    public void initView() {
        //视频资源路径(本地)
        path = getIntent().getExtras().getString("path", "");
        //视频资源路径(Url)
        v_url = getIntent().getExtras().getString("url", "");

        ll_play_movie = (RelativeLayout) findViewById(R.id.ll_play_movie);

        pb_play_movie = (ProgressBar) findViewById(R.id.pb_play_movie);

        //点击时事件
        ll_play_movie.setOnClickListener(new MyOnClickListener());

        iv_vedio_bf = (ImageView) findViewById(R.id.iv_vedio_bf);
        rl_touch = (RelativeLayout) findViewById(R.id.rl_touch);

        // from 0 plays in sv_show_movie and every other value in sv_show_movie_0, matching the two
        // title layouts set up below.
        if (from == 0) {
            sv_show_movie = (VideoView) findViewById(R.id.sv_show_movie);
        } else {
            sv_show_movie = (VideoView) findViewById(R.id.sv_show_movie_0);
        }

        sv_show_movie.setVisibility(View.VISIBLE);

        boolean needUserUrl = true;
        if (path.isEmpty() == false) {
            // 不是Url时按本地视频播放
            if (!path.startsWith("http")) {
                needUserUrl = false;
            }
        } else {
            path = v_url;    // Url形式,Android MediaPlayer会自己去加载
        }

        if (!needUserUrl) {
            if (path.startsWith("file:")) {
                sv_show_movie.setVideoPath(path);
            }else{
                sv_show_movie.setVideoPath("file://" + path); // 加file://，Android MediaPlayer会去加载本地视频
            }
        } else {
            // The cache file name comes from the URL with an ".mp4" suffix; when that file exists,
            // the cached copy plays instead of streaming.
            String tempPath = VCamera.getVideoCachePath() + CTools.getFileName(path, ".mp4"); // 尝试从本地加载
            if (FileUtil.isFileExist(tempPath)) {
                sv_show_movie.setVideoPath(tempPath);
            } else {
                sv_show_movie.setVideoURI(Uri.parse(path)); // Url形式
            }
        }
        // Runs once the source is ready: it hides the loading spinner and starts looped playback,
        // so the clip never reaches a completed state.
        sv_show_movie.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                pb_play_movie.setVisibility(View.INVISIBLE);
                mp.start();
                // 让播放的视频重复经行播放
                mp.setLooping(true);
                sv_show_movie.requestFocus();
                sv_show_movie.start();
            }
        });

        rl_title_0 = (RelativeLayout) findViewById(R.id.rl_title_0);
        // Preview mode: a white title bar, with back returning the default cancelled result and
        // complete returning RESULT_OK to the caller.
        if (from == 0) {
            rl_title_0.setBackgroundColor(0xFFFFFFFF);
            rl_title = (RelativeLayout) findViewById(R.id.rl_title);
            rl_back = (RelativeLayout) findViewById(R.id.layout_back);
            tv_complete = (TextView) findViewById(R.id.tv_camare_back);
            rl_title.setVisibility(View.VISIBLE);
            rl_title_0.setVisibility(View.VISIBLE);
            rl_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            tv_complete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    setResult(RESULT_OK);
                    finish();
                }
            });
            rl_touch.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Pauses only while the play icon is hidden, so a second touch while paused
                    // does not overwrite the saved position.
                    if (iv_vedio_bf.getVisibility() == View.GONE) {
                        iv_vedio_bf.setVisibility(View.VISIBLE);
                        sv_show_movie.pause();
                        duration = sv_show_movie.getCurrentPosition();
                    }

                }
            });

            iv_vedio_bf.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Resumes from the position saved at pause, then hides the icon so the touch
                    // layer can pause again.
                    if (iv_vedio_bf.getVisibility() == View.VISIBLE) {
                        iv_vedio_bf.setVisibility(View.GONE);
                        sv_show_movie.seekTo(duration);
                        sv_show_movie.start();
                    }

                }
            });

        } else {
            // Black title bar; the cancel label is shown only when from is 2.
            rl_title_0.setBackgroundColor(0xFF000000);
            tv_cancle = (TextView) findViewById(R.id.cancel);
            if (from == 2) {
                tv_cancle.setVisibility(View.VISIBLE);
            } else {
                tv_cancle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Tap handler for the container. With from 0 it does nothing, since pausing and resuming go
     * through rl_touch and iv_vedio_bf instead.
     */
    class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (from == 2 || from == 1) { // 只有选取本地视频和预览才需要点击事件
                finish();
            }
        }
    }
}
