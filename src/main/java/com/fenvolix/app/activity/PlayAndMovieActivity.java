/*
 * Full-screen player that shows a video's first-frame image, sizes the player to fit the screen,
 * then plays the video from a local file or downloads it first. Intent extras supply the image
 * path, the video url and the video's pixel size, and initImage turns these into layout sizes,
 * listeners and the local path. playVideo starts playback, and its prepared callback starts a
 * progress loop on seekHandler that keeps re-posting itself only while the video plays. A tap
 * toggles the control bars, which uiHandler hides again after two seconds, and a long press opens
 * a bottom sheet to forward or save the video.
 */
package com.fenvolix.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.core.utils.MediaHelper;
import com.core.utils.ToastHelper;
import com.brivazo.tt.imservice.entity.ShiPinMessage;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.managers.DirectoriesManager;
import com.fenvolix.record.utils.FileUtil;
import com.fenvolix.videoplayer.MyDownLoadBack;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.FileLoadUtil;
import com.yixia.camera.VCamera;

import java.io.File;

public class PlayAndMovieActivity extends Activity {
	@BindView(R.id.rl_vedio_message)
	RelativeLayout rl_vedio_message;
	@BindView(R.id.control_relayout)
	RelativeLayout control_relayout;
	@BindView(R.id.bottom_relayout)
	RelativeLayout bottom_relayout;
	@BindView(R.id.vedio_thumb_image)
	ImageView vedio_thumb_image;
	@BindView(R.id.pr_load_vedio)
	ProgressBar pr_load_vedio;
	@BindView(R.id.textureview)
	VideoView textureview;
	@BindView(R.id.playOrPauseIcon)
	ImageView playOrPauseIcon;
	@BindView(R.id.iv_veido_bf)
	ImageView iv_veido_bf;
	@BindView(R.id.close_iv)
	ImageView close_iv;
	@BindView(R.id.seekbar)
	SeekBar seekBar;
	@BindView(R.id.curTime)
	TextView curTimeTextView;
	@BindView(R.id.totalTime)
	TextView totalTimeTextView;

	/**
	 * Pixel sizes from the intent extras (default 0) and from the display metrics; initImage
	 * compares them to size the player.
	 */
	private int videoWidth, videoHeight;
	private int screenWidth, screenHeight;
	private String videoUrl;
	/**
	 * Path the player and the replay button read; initImage sets it to a cache file for remote
	 * urls or to videoUrl itself, and the forward and save buttons also use it.
	 */
	private String localUrl = "";
	private Dialog dialog;
	private String firstImagePath;

	/**
	 * Handles message 2 by hiding the control bars and close icon; the tap listener posts it 2000
	 * ms after showing them.
	 */
	private Handler uiHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 2:
					control_relayout.setVisibility(View.GONE);
					bottom_relayout.setVisibility(View.GONE);
					close_iv.setVisibility(View.GONE);
					break;
			}
		}
	};

	/**
	 * Message 1 carries the duration in arg1 and the position in arg2, both in milliseconds.
	 */
	private Handler seekHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					//取出当前进度
					int allLength = msg.arg1;
					int curLength = msg.arg2;
					curTimeTextView.setText(getVideoTime(curLength));
					totalTimeTextView.setText(getVideoTime(allLength));
					//设置进度条
					seekBar.setMax(allLength);
					seekBar.setProgress(curLength);
					//继续发送消息，不停的刷新直到播放完毕
					Message message = Message.obtain();
					message.arg1 = textureview.getDuration();
					message.arg2 = textureview.getCurrentPosition();
					message.what = 1;
					// Re-posts with no delay only while playing, so the loop ends by itself on
					// pause or completion and must be restarted by playOrPause, onPrepared or a
					// seek-bar change.
					if (textureview.isPlaying()) {
						seekHandler.sendMessage(message);
					}
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
		setContentView(R.layout.playanddown_activity);
		// Binding must follow setContentView because the bindings look views up in the content
		// just set.
		ButterKnife.bind(this);

		firstImagePath = getIntent().getStringExtra("imagePath");
		videoUrl = getIntent().getStringExtra("videoUrl");
		videoWidth = getIntent().getIntExtra("videoWidth", 0);
		videoHeight = getIntent().getIntExtra("videoHeight", 0);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;

		// Runs after the extras and screen size are read, since the sizing uses them.
		initImage();
	}

	//初始化
	private void initImage() {
		//判断控件实际宽高
		int relaHeight = 0;
		int relaWidth = 0;
		// Example on a 1080x1920 screen: a 1440x2560 video scales by min(0.75, 0.75) to 1080x1920;
		// a 720x2560 video takes the second branch, giving 540x1920; a 1440x1080 video falls to
		// the last branch, giving 1080x810. With the default 0 extras the third branch sets both
		// sizes to 0.
		if(videoHeight>screenHeight&&videoWidth>screenWidth){
			//高拉伸
			double scale = Math.min((double)screenHeight/videoHeight, (double)screenWidth/videoWidth);
			relaHeight = (int) (videoHeight*scale);
			relaWidth = (int) (videoWidth*scale);
		}else if(videoHeight>screenHeight){
			//高拉伸
			relaHeight = screenHeight;
			relaWidth = (int) (videoWidth*((double)screenHeight/videoHeight));
		}else if(videoHeight<screenHeight&&videoWidth<screenWidth){
			relaHeight = videoHeight;
			relaWidth = videoWidth;
		}else{
			//宽拉伸
			relaWidth = screenWidth;
			relaHeight = (int) (videoHeight*((double)screenWidth/videoWidth));
		}
		// The same params object goes to the thumbnail and the player so both take the computed
		// size; the cast expects the player's parent to be a RelativeLayout.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textureview.getLayoutParams();
		params.height = relaHeight;
		params.width = relaWidth;
		vedio_thumb_image.setLayoutParams(params);
		textureview.setLayoutParams(params);

		Glide.with(this).load(firstImagePath).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(vedio_thumb_image);
		//加载第一帧
		vedio_thumb_image.setVisibility(View.VISIBLE);

		rl_vedio_message.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(control_relayout.getVisibility() == View.VISIBLE){
					control_relayout.setVisibility(View.GONE);
					bottom_relayout.setVisibility(View.GONE);
					close_iv.setVisibility(View.GONE);
					// Clearing the pending hide keeps a message from an earlier show from hiding
					// the controls early after the next tap shows them.
					uiHandler.removeMessages(2);
				}else{
					close_iv.setVisibility(View.VISIBLE);
					bottom_relayout.setVisibility(View.VISIBLE);
					control_relayout.setVisibility(View.VISIBLE);
					uiHandler.sendEmptyMessageDelayed(2,2000);
				}
			}
		});
		//设置拖动条监听事件
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			//进度改变
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// setProgress calls from seekHandler also land here when the value changes, so
				// pending message 1 is removed first to keep refreshes from piling up; only user
				// drags actually seek.
				seekHandler.removeMessages(1);
				if (fromUser) {
					textureview.seekTo(progress);
				}
				Message message = Message.obtain();
				message.arg1 = textureview.getDuration();
				message.arg2 = textureview.getCurrentPosition();
				message.what = 1;
				seekHandler.sendMessage(message);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}
			//停止拖动
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});

		//判断下载到那了
		if(videoUrl.startsWith("http://")||videoUrl.startsWith("/audio/"))
		{
			localUrl = VCamera.getVideoCachePath() + getFileName(videoUrl);
		}else{
			localUrl = videoUrl;
		}

		// A cached file plays at once; otherwise the spinner shows and loadVedio plays whatever
		// path its download callback returns, while localUrl keeps the cache path.
		if (FileUtil.isFileExist(localUrl))
		{
			playVideo(textureview, localUrl);
		} else
		{
			//没看过的视频
			pr_load_vedio.setVisibility(View.VISIBLE);
			loadVedio(videoUrl);
		}
		iv_veido_bf.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				playVideo(textureview, localUrl);
			}
		});
		rl_vedio_message.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				showBottomWindow();
				// Returning true consumes the long press so the tap listener does not also toggle
				// the controls.
				return true;
			}
		});
	}

	private void showBottomWindow()
	{
		View view = getLayoutInflater().inflate(
				R.layout.layout_image_show_tan, null);
		// A new dialog is built on every long press and stored in the field the button handlers
		// dismiss.
		dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		Window dialogWindow = dialog.getWindow();

		dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0); // 消除边距

		dialog.getWindow().setWindowAnimations(
				R.style.ActionSheetDialogAnimation); // 添加动画
		// The window attributes are set after show so the sheet spans the full width at the
		// bottom.
		WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		lp.width = WindowManager.LayoutParams.FILL_PARENT; // 宽度
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
		dialogWindow.setAttributes(lp);

		Button btn_qipa_cancle = (Button) view
				.findViewById(R.id.btn_qipa_cancle);
		btn_qipa_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		Button btn_qipa_fasong = (Button) view.findViewById(R.id.btn_send);
		Button btn_qipa_baocun = (Button) view.findViewById(R.id.btn_save);
		Button btn_shoucang = (Button) view.findViewById(R.id.btn_shoucang);
		Button btn_qipa_nosave = (Button) view.findViewById(R.id.btn_nosave);
		btn_shoucang.setVisibility(View.GONE);
		btn_qipa_baocun.setText("保存视频");
		btn_qipa_fasong.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				dialog.dismiss();
				// Copies this screen's url, path, size and first-frame image into the message and
				// hands it to CTools.toZhuanFaShiPin.
				ShiPinMessage spMessage = new ShiPinMessage();
				spMessage.setVideoWidth(videoWidth + "");
				spMessage.setVideoHeight(videoHeight + "");
				spMessage.setDisplayType(7);
				spMessage.setLoadStatus(1);
				spMessage.setPath(localUrl);
				spMessage.setUrl(videoUrl);
				spMessage.setFirstImagePath(firstImagePath);
				String orientation = "0";
				spMessage.setOrientation(orientation);
				spMessage.setIsFromDetail(true);//是从文章详情进来那的

				CTools.toZhuanFaShiPin(PlayAndMovieActivity.this,spMessage);
			}
		});
		btn_qipa_baocun.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// When the local file exists it is copied to a new saved-video file and
				// scanned into the gallery. Otherwise the video is downloaded from its url.
				if (FileUtil.isFileExist(localUrl)) {

					// The local branch dismisses the dialog after the copy and scan; the download
					// branch dismisses it only on success, and on failure it shows a toast and
					// stays open.
					File file = DirectoriesManager.generateNewSavedVideoFile();
					CTools.copyFile(localUrl, file.getAbsolutePath());
					MediaHelper.scanFileAsync(PlayAndMovieActivity.this, file);

					dialog.dismiss();
				} else {
					final String path = DirectoriesManager.generateNewSavedVideoFile().getAbsolutePath();
					FileLoadUtil.getInstance().downLoadFile(path, videoUrl, new MyDownLoadBack() {
						@Override
						public void success(String fileName) {
							ToastHelper.show("视频保存至" + path);
							MediaHelper.scanFileAsync(PlayAndMovieActivity.this,path);
							dialog.dismiss();
						}

						@Override
						public void fail() {
							ToastHelper.show("保存失败");
						}
					});
				}
			}
		});
	}

	//根据url得到width
	public int getUrlWidth(String url) {
		// Takes the text between the last '_' and the last '.', e.g. v_1_720_1280.mp4 gives 1280;
		// a non-numeric part throws NumberFormatException.
		int dotIndex = url.lastIndexOf(".");
		int lineIndex = url.lastIndexOf("_") + 1;
		String widthStr = url.substring(lineIndex, dotIndex);
		return Integer.parseInt(widthStr);
	}

	//根据url得到height
	public int getUrlHeight(String url) {

		// Cuts at the last '_' and takes the text after the previous '_', e.g. v_1_720_1280.mp4
		// becomes v_1_720 and gives 720.
		int lineIndex = url.lastIndexOf("_");
		String url2 = url.substring(0, lineIndex);
		int lineIndex2 = url2.lastIndexOf("_");
		String heightStr = url2.substring(lineIndex2 + 1, url2.length());
		return Integer.parseInt(heightStr);
	}

	//根据url得到orientation
	public String getUrlOrientation(String url) {
		// Returns the one character after the first '_', e.g. 1 for v_1_720_1280.mp4.
		int lineIndex = url.indexOf("_");
		return url.substring(lineIndex + 1, lineIndex + 2);
	}

	@OnClick(R.id.close_iv)
	public void closeThis(View view) {
		finish();
	}

	//播放和暂停
	@OnClick(R.id.playOrPauseIcon)
	public void playOrPause(View view) {
		// Pausing shows the replay and close icons; resuming hides them and posts message 1 again
		// because the progress loop stopped itself on pause.
		if (textureview.isPlaying()) {
			textureview.pause();
			playOrPauseIcon.setBackgroundResource(R.drawable.bc_shipin_zanting_);
			iv_veido_bf.setVisibility(View.VISIBLE);
			close_iv.setVisibility(View.VISIBLE);
		} else {
			close_iv.setVisibility(View.GONE);
			iv_veido_bf.setVisibility(View.GONE);
			textureview.start();
			playOrPauseIcon.setBackgroundResource(R.drawable.bc_shipin_bofang_);

			Message msg = Message.obtain();
			msg.arg1 = textureview.getDuration();
			msg.arg2 = textureview.getCurrentPosition();
			msg.what = 1;
			seekHandler.sendMessage(msg);
		}
	}


	//根据上传的视频url得到存在本地的名字
	public String getFileName(String url) {
		// Keeps the text after the last '/' and prefixes it with upload_.
		int lineIndex = url.lastIndexOf("/");
		return "upload_" + url.substring(lineIndex + 1);
	}

	// 毫秒转为 mm:ss
	String getVideoTime(int i) {
		String second = "0";
		String ten_second = "0";
		String minute = "0";
		String ten_minute = "0";
		if (i < 10000) {
			second = String.valueOf(i / 1000);
			ten_second = "0";
			minute = "0";
			ten_minute = "0";
		} else if (i < 60000) {
			second = String.valueOf((i / 1000) % 10);
			ten_second = String.valueOf((i / 1000) / 10);
			minute = "0";
			ten_minute = "0";
		} else {
			second = String.valueOf((i / 1000) % 10);
			ten_second = String.valueOf((i / 1000) % 60 / 10);
			minute = String.valueOf((i / 1000) / 60 % 10);
			ten_minute = String.valueOf((i / 1000) / 60 / 10);
		}
		return ten_minute + minute + ":" + ten_second + second;
	}

	//播放视频
	public void playVideo(final VideoView videoView, String localUrl) {
		try {
			// Hides the thumbnail, spinner and control bars before playback so the video view
			// shows through.
			iv_veido_bf.setVisibility(View.GONE);
			vedio_thumb_image.setVisibility(View.GONE);
			pr_load_vedio.setVisibility(View.GONE);
			seekBar.setVisibility(View.VISIBLE);
			bottom_relayout.setVisibility(View.GONE);
			control_relayout.setVisibility(View.GONE);
			videoView.setVisibility(View.VISIBLE);
			videoView.setVideoPath(localUrl);

			videoView.start();
			playOrPauseIcon.setBackgroundResource(R.drawable.bc_shipin_bofang_);
			videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					// The loop starts here because the duration is known once the player is
					// prepared.
					Message msg = Message.obtain();
					msg.arg1 = videoView.getDuration();
					msg.arg2 = videoView.getCurrentPosition();
					msg.what = 1;
					seekHandler.sendMessage(msg);
				}
			});
			videoView
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer arg0) {
							// On completion it rewinds to 0, resets the bar and time text, and
							// removes queued message 1 so no refresh overwrites the reset.
							iv_veido_bf.setVisibility(View.VISIBLE);
							playOrPauseIcon.setBackgroundResource(R.drawable.bc_shipin_zanting_);
							control_relayout.setVisibility(View.GONE);
							videoView.seekTo(0);
							seekBar.setProgress(0);
							curTimeTextView.setText("00:00");
							seekHandler.removeMessages(1);
						}
					});
		} catch (Exception e) {
			// Any failure is only printed; the view state set before the failure stays.
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Only pauses; the progress loop stops itself since isPlaying turns false.
		if (textureview.isPlaying()) {
			textureview.pause();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		if (textureview.isPlaying()) {
			textureview.pause();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		textureview.setVisibility(View.VISIBLE);
		// Seeking to 1 ms and hiding the thumbnail shows a frame again without restarting
		// playback.
		textureview.seekTo(1);
		vedio_thumb_image.setVisibility(View.GONE);
	}

	//视频播放下载模块
	public void loadVedio(String url) {
		CTools.downLoadFile11(url, ".mp4", true, new MyDownLoadBack() {
			@Override
			public void success(final String fileName) {
				//通知相册更新
				MediaScannerConnection.scanFile(PlayAndMovieActivity.this,
						new String[]{fileName}, null, null);

				// Playback starts 1000 ms after the download succeeds, after the media scan has
				// been requested.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						playVideo(textureview, fileName);
					}
				}, 1000);
			}

			@Override
			public void fail() {
				// On failure the spinner is hidden and a toast is shown; the thumbnail stays.
				pr_load_vedio.setVisibility(View.GONE);
				ToastHelper.show("视频加载失败");
			}
		});
	}
}
