/*
 * Records a camera video in segments up to a 10-second total, encodes it to mp4 and returns the
 * file path to the caller as an activity result. onCreate loads the views and then creates a
 * native recorder bound to the SurfaceView. The record button toggles startRecord and stopRecord;
 * while recording, a Runnable on handler polls every 100 ms to update the time label and stops at
 * the limit. The save button or the limit starts encoding; when it completes, the code either
 * returns the file directly or opens a playback screen under request code 10088 and forwards that
 * screen's OK result. mMediaObject holds the recorded parts and total duration that most methods
 * read.
 */
package com.fenvolix.app.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.core.utils.ScreenHelper;
import com.core.utils.ToastHelper;
import com.fenvolix.app.view.MoviePlayer;
import com.fenvolix.app.view.ProgressView;
import com.yixia.camera.MediaRecorderBase;
import com.yixia.camera.MediaRecorderNative;
import com.yixia.camera.VCamera;
import com.yixia.camera.model.MediaObject;
import com.yixia.camera.util.DeviceUtils;
import com.yixia.camera.util.FileUtils;
import com.yixia.videoeditor.adapter.UtilityAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself with the recorder as error and encode listener in initMediaRecorder; the error
 * and prepared callbacks are left empty.
 */
public class MovieActivity_H_B extends MyBaseActivity implements MediaRecorderBase.OnErrorListener, View.OnClickListener,
		MediaRecorderBase.OnPreparedListener, MediaRecorderBase.OnEncodeListener {

	private SurfaceView mSurfaceView;

	private ImageView btn_movie_left;
	private ImageView btn_movie_right;
	private ImageView btn_movie_record;
	private RelativeLayout layout_back;
	private RelativeLayout rel_complete;
	private TextView tv_movie_time;
	private TextView tv_btn_movie_record;

	private MoviePlayer moviePlayer;
	private boolean is_play = false;

	/**
	 * Matched in onActivityResult, where a result under this code has its filepath and time extras
	 * copied into this activity's own result.
	 */
	private int VIDEO_REQUEST_CODE = 100;

	/**
	 * Read from the launching intent, defaulting to 0 when the extra is absent.
	 */
	private int type;

	private RelativeLayout mBottomLayout;
	 private ImageView mCameraSwitch;
	private CheckedTextView mRecordDelete;
	private CheckBox mRecordLed;
	private ImageView mRecordController;
	private int mWindowWidth;
	private int mFocusWidth;
	private ImageView mFocusImage;
	/**
	 * Milliseconds, since it is compared with getDuration and also used as a Handler delay: 10000
	 * ms is 10 seconds of total recording.
	 */
	public static final int RECORD_TIME_MAX = 10000;
	/**
	 * Read only by checkStatus, which treats durations below it as too short to complete.
	 */
	public static final int RECORD_TIME_MIN = 200;
	private ProgressView mProgressView;
	private ImageView mTitleNext;
	private boolean isRecording = false;
	private int mBackgroundColorNormal;
	private int mBackgroundColorPress;
	private MediaObject mMediaObject;
	private MediaRecorderBase mMediaRecorder;
	private volatile boolean mReleased;
	/**
	 * Gates the surface touch listener so focus taps are ignored until onCreate has finished
	 * loading the views.
	 */
	private boolean mCreated;
	/**
	 * Starts false, so the first camera-switch click selects the front camera and the next one
	 * goes back.
	 */
	private boolean mFrontCamera;
	/**
	 * Set to "show" before each startEncoding call; onEncodeComplete returns the file directly
	 * only for "publish" and opens the playback screen for any other non-null value.
	 */
	private String method;

	private Handler handler;

	/**
	 * Re-posts itself every 100 ms until the duration reaches the limit, which makes it the
	 * polling loop that drives the time label and the automatic stop.
	 */
	private Runnable timeRun = new Runnable() {

		@TargetApi(Build.VERSION_CODES.LOLLIPOP)
		@Override
		public void run() {
			LogHelper.i("录像轮询");
			// At the limit the loop is not re-posted, so polling ends; recording stops and
			// encoding starts with method "show", so completion leads to the playback screen.
			if (mMediaObject.getDuration() >= RECORD_TIME_MAX) {
				stopRecord();
				method = "show";
				String path = mMediaObject.getObjectFilePath().replaceFirst("obj$", "mp4");
				File file = new File(path);
				mMediaRecorder.startEncoding();
			} else {
				handler.postDelayed(timeRun, 100);
			}
			// Below 100 ms the label stays blank, which avoids showing "0.0" right after recording
			// starts.
			if (mMediaObject.getDuration() >= 100) {
				tv_movie_time.setText(getCurLuzhiTime() + "\"");
			} else {
				tv_movie_time.setText("");
			}
		}
	};

	/**
	 * 获取已录制时间
	 */
	@SuppressWarnings("static-access")
	private float getCurLuzhiTime() {
		// Integer division truncates to tenths of a second: 3456 ms gives 34, then 3.4; anything
		// from 10000 ms up is reported as 10.0.
		int hao = mMediaObject.getDuration()/100;
		float timeFloat=hao/(float) 10;
		if(timeFloat>=10){
			timeFloat=10.0f;
		}
		return timeFloat;
	}

	private AlertDialog myDialog;

	@Override
	protected void onCreate() {
		// Cleared before super.onCreate so touches arriving during setup are not treated as focus
		// requests.
		mCreated = false;
		super.onCreate();
		handler = new Handler();
		initDialog();
		type = getIntent().getIntExtra("type", 0);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		moviePlayer = new MoviePlayer();
		loadIntent();
		loadViews();

		mCreated = true;

		// Freeing before initialising resets the filter parser on every create.
		UtilityAdapter.freeFilterParser();
		UtilityAdapter.initFilterParser();

		// On a first create the recorder is still null and is built fresh; otherwise the existing
		// instance is only prepared again.
		if (mMediaRecorder == null) {
			initMediaRecorder();
		} else {
			mMediaRecorder.prepare();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stopping here also removes the polling Runnable, so it never runs while the activity is
		// paused.
		stopRecord();
		mReleased = false;
	}

	@Override
	protected void onDestroy() {
		// Stops and releases the native recorder and drops the surface reference so neither
		// outlives the activity.
		super.onDestroy();
		if (mMediaRecorder != null) {
			mMediaRecorder.stopRecord();
			mMediaRecorder.release();
			mMediaRecorder = null;
			mSurfaceView = null;
		}
	}

	private void loadIntent() {
		// The screen width and the 64 dp focus-marker size are the bounds used later to keep the
		// focus marker on screen.
		mWindowWidth = ScreenHelper.getScreenWidth(this);
		mFocusWidth = DimensionHelper.dip2px(64);
		mBackgroundColorNormal = getResources().getColor(R.color.black);
		mBackgroundColorPress = getResources().getColor(R.color.camera_bottom_press_bg);
	}

	private void loadViews() {
		setContentView(R.layout.activity_media_recorder);
		mSurfaceView = (SurfaceView) findViewById(R.id.sv_movie);
		mCameraSwitch = (ImageView) findViewById(R.id.iv_camare_back);
		rel_complete = (RelativeLayout) findViewById(R.id.rel_complete);
		tv_movie_time = (TextView) findViewById(R.id.tv_movie_time);
		tv_btn_movie_record = (TextView) findViewById(R.id.tv_btn_movie_record);
		tv_movie_time.setText("");
		mProgressView = (ProgressView) findViewById(R.id.record_progress);
		btn_movie_record = (ImageView) findViewById(R.id.btn_movie_record);
		mFocusImage = (ImageView) findViewById(R.id.record_focusing);
		btn_movie_left = (ImageView) findViewById(R.id.btn_movie_left);
		layout_back = (RelativeLayout) findViewById(R.id.layout_back);
		btn_movie_record.setOnClickListener(this);
		mCameraSwitch.setOnClickListener(this);
		btn_movie_right = (ImageView) findViewById(R.id.btn_movie_right);
		btn_movie_right.setOnClickListener(this);
		btn_movie_left.setOnClickListener(this);
		rel_complete.setOnClickListener(this);
		layout_back.setOnClickListener(this);

		// Touch-to-focus is attached only when the device reports ICS or later, matching the API
		// level checkCameraFocus targets.
		if (DeviceUtils.hasICS()) {
			mSurfaceView.setOnTouchListener(mOnSurfaveViewTouchListener);
		}
		// The progress bar uses the same 10000 ms limit as the recording logic, so a full bar
		// means the limit is reached.
		mProgressView.setMaxDuration(RECORD_TIME_MAX);

	}

	private void initMediaRecorder() {
		// mRebuild is set here and on each recording or part removal, and cleared once encoding
		// completes.
		mMediaRecorder = new MediaRecorderNative();
		mRebuild = true;
		mMediaRecorder.setOnErrorListener(this);
		mMediaRecorder.setOnEncodeListener(this);

		// The cache directory is created when FileUtils.checkFile rejects it, before the recorder
		// is told to write there.
		File f = new File(VCamera.getVideoCachePath());
		if (!FileUtils.checkFile(f)) {
			f.mkdirs();
		}

		// Using the current time in milliseconds as the output key gives each recorder session its
		// own name in the cache directory.
		String key = String.valueOf(System.currentTimeMillis());
		mMediaObject = mMediaRecorder.setOutputDirectory(key, VCamera.getVideoCachePath());
		// The surface holder must be set before prepare so the preview has a target.
		mMediaRecorder.setSurfaceHolder(mSurfaceView.getHolder());
		mMediaRecorder.prepare();
	}

	private View.OnTouchListener mOnSurfaveViewTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Touches are consumed only when a recorder exists and setup is done; otherwise false
			// lets the view handle them normally.
			if (mMediaRecorder != null && mCreated) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if (checkCameraFocus(event)) {

					}
					break;
				}
				return true;
			}

			return false;
		}
	};

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private boolean checkCameraFocus(MotionEvent event) {
		mFocusImage.setVisibility(View.GONE);
		float x = event.getX();
		float y = event.getY();
		// The rectangle takes its width and height from the touch size that the event reports.
		float touchMajor = event.getTouchMajor();
		float touchMinor = event.getTouchMinor();

		Rect touchRect = new Rect((int) (x - touchMajor / 2), (int) (y - touchMinor / 2), (int) (x + touchMajor / 2),
				(int) (y + touchMinor / 2));
		// Only right and bottom are capped at 1000 and only left and right are floored at 0: a
		// touch at (980, 500) with major 60 and minor 40 gives (950, 480, 1010, 520), and right
		// becomes 1000.
		if (touchRect.right > 1000) {
			touchRect.right = 1000;
		}
		if (touchRect.bottom > 1000) {
			touchRect.bottom = 1000;
		}
		if (touchRect.left < 0) {
			touchRect.left = 0;
		}
		if (touchRect.right < 0) {
			touchRect.right = 0;
		}

		if (touchRect.left < touchRect.right && touchRect.top < touchRect.bottom) {
			List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
			focusAreas.add(new Camera.Area(touchRect, 1000));
			if (!mMediaRecorder.manualFocus(new Camera.AutoFocusCallback() {
				@Override
				public void onAutoFocus(boolean success, Camera camera) {
					mFocusImage.setVisibility(View.GONE);
				}
			}, focusAreas)) {
				// A false return from manualFocus hides the marker immediately, though the steps
				// below show it again.
				mFocusImage.setVisibility(View.GONE);
			}

			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mFocusImage.getLayoutParams();
			// The marker is offset by half its size from the rectangle's top-left corner; left is
			// kept within 0 and mWindowWidth minus mFocusWidth, and top is limited only from
			// above, using the window width as the bound.
			int left = touchRect.left - mFocusWidth / 2;
			int top = touchRect.top - mFocusWidth / 2;

			if (left < 0) {
				left = 0;
			} else if (left + mFocusWidth > mWindowWidth) {
				left = mWindowWidth - mFocusWidth;
			}
			if (top + mFocusWidth > mWindowWidth) {
				top = mWindowWidth - mFocusWidth;
			}
			lp.leftMargin = left;
			lp.topMargin = top;
			mFocusImage.setLayoutParams(lp);
			mFocusImage.setVisibility(View.VISIBLE);
			if (mFocusAnimation == null) {
				mFocusAnimation = AnimationUtils.loadAnimation(this, R.anim.record_focus);
			}
			mFocusImage.startAnimation(mFocusAnimation);
			mFocusImage.setImageResource(R.drawable.bc_shipin_jujiao);
			// Queues HANDLE_HIDE_RECORD_FOCUS to mHandler 3.5 seconds after the tap.
			mHandler.sendEmptyMessageDelayed(HANDLE_HIDE_RECORD_FOCUS, 3500);
			return true;
		}
		return false;
	}

	private Animation mFocusAnimation;

	private static final int HANDLE_HIDE_RECORD_FOCUS = 2;
	private static final int HANDLE_STOP_RECORD = 1;
	private static final int HANDLE_INVALIDATE_PROGRESS = 35330;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLE_STOP_RECORD:
				hideLoading();
				break;
			case HANDLE_INVALIDATE_PROGRESS:
				if (mMediaRecorder == null ||
						isFinishing() || mProgressView == null) {
					break;
				}
				mProgressView.invalidate();
				break;
			case 3:
				if (isFinishing()) {
					return;
				}
				break;
			default:
				break;
			}
		}
	};
	private String path = "";

	private void startRecord() {
		// At the limit nothing starts; if the current part was only marked for removal, this press
		// just clears that mark and does not record.
		if (mMediaObject.getDuration() >= RECORD_TIME_MAX || cancelDelete()) {
			return;
		}

		mSurfaceView.setVisibility(View.VISIBLE);
		mMediaRecorder.startPreview();
		tv_btn_movie_record.setVisibility(View.GONE);
		mCameraSwitch.setVisibility(View.GONE);
		rel_complete.setVisibility(View.GONE);
		btn_movie_record.setImageResource(R.drawable.adapter_movie_pause);
		isRecording = true;
		btn_movie_left.setVisibility(View.INVISIBLE);
		btn_movie_right.setVisibility(View.INVISIBLE);

		// The UI switches and polling begins before the recorder is asked to start, so if
		// startRecord returns no part the screen still shows the recording state.
		handler.post(timeRun);

		if (mMediaRecorder != null) {

			MediaObject.MediaPart part = mMediaRecorder.startRecord();
			if (part == null) {
				return;
			}

			mProgressView.setData(mMediaObject);

		}

		mRebuild = true;

		if (mHandler != null) {
			mHandler.removeMessages(HANDLE_INVALIDATE_PROGRESS);
			mHandler.sendEmptyMessage(HANDLE_INVALIDATE_PROGRESS);
			mHandler.removeMessages(HANDLE_STOP_RECORD);
			// The stop message fires after the time remaining to the limit: with 6500 ms recorded
			// it waits 3500 ms.
			mHandler.sendEmptyMessageDelayed(HANDLE_STOP_RECORD, RECORD_TIME_MAX - mMediaObject.getDuration());
		}

		mCameraSwitch.setEnabled(false);

		if (mMediaObject != null && mMediaObject.getDuration() >= RECORD_TIME_MAX) {
		}

	}

	private void showMyDialog() {
		myDialog.show();
	}

	@Override
	public void onBackPressed() {
		// With recorded content (more than 1 ms) back asks for confirmation; otherwise the media
		// object's files are deleted before finishing.
		if (mRecordDelete != null && mRecordDelete.isChecked()) {
			cancelDelete();
		} else {
			if (mMediaObject != null && mMediaObject.getDuration() > 1) {
				showMyDialog();
			} else {
				if (mMediaObject != null) {
					mMediaObject.delete();
				}
				finish();
			}
		}
	}

	/**
	 * Resets the controls to the idle state, stops the recorder and cancels the pending stop
	 * message; the save button is enabled only from 2000 ms up.
	 */
	private void stopRecord() {
		isRecording = false;
		handler.removeCallbacks(timeRun);
		btn_movie_left.setVisibility(View.VISIBLE);
		btn_movie_right.setVisibility(View.VISIBLE);
		mCameraSwitch.setVisibility(View.VISIBLE);
		btn_movie_record.setImageResource(R.drawable.adapter_movie_start);

		tv_btn_movie_record.setVisibility(View.VISIBLE);
		if (mMediaObject != null) {
			if (mMediaObject.getDuration() >= 2000) {
				btn_movie_right.setImageResource(R.drawable.adapter_movie_save);
				btn_movie_right.setEnabled(true);
			} else {
				btn_movie_right.setImageResource(R.drawable.bc_shipin_queren_no);
				btn_movie_right.setEnabled(false);
			}
			// At the limit the record button switches to its unavailable image, matching
			// startRecord's refusal to record past RECORD_TIME_MAX.
			if (mMediaObject.getDuration() >= RECORD_TIME_MAX) {
				btn_movie_record.setImageResource(R.drawable.bc_shipin_paishe_no);
				tv_btn_movie_record.setTextColor(0xFF7F7F7F);
			} else {
				btn_movie_record.setImageResource(R.drawable.adapter_movie_start);
				tv_btn_movie_record.setTextColor(0xFFFF5858);
			}
		}

		if (mMediaRecorder != null) {
			mMediaRecorder.stopRecord();
		}
		mCameraSwitch.setEnabled(true);

		btn_movie_left.setVisibility(View.VISIBLE);
		btn_movie_left.setBackgroundResource(R.drawable.adapter_movie_delete);
		mHandler.removeMessages(HANDLE_STOP_RECORD);
	}

	@Override
	public void onClick(View button) {
		int id = button.getId();
		// Any click cancels a pending HANDLE_STOP_RECORD so it cannot fire after the user has
		// acted.
		if (mHandler.hasMessages(HANDLE_STOP_RECORD)) {
			mHandler.removeMessages(HANDLE_STOP_RECORD);
		}
		switch (id) {
		case R.id.btn_movie_left:
			// 删除最后录制的一段
			if (mMediaObject != null) {
				List<MediaObject.MediaPart> list = mMediaObject.getMedaParts();
				if (list.size() > 0) {
					// isLast is computed before removal because the list shrinks once the part is
					// removed.
					boolean isLast = (list.size() == 1);
					MediaObject.MediaPart part = list.get(list.size() - 1);
					mRebuild = true;
					mMediaObject.removePart(part, true);
					if (isLast) {
						tv_movie_time.setText("0.0\"");
						btn_movie_left.setVisibility(View.INVISIBLE);
					    btn_movie_right.setVisibility(View.INVISIBLE);
					} else {

						tv_movie_time.setText(getCurLuzhiTime() + "\"");

						// Falling below 2000 ms disables saving; this branch never enables the
						// button again.
						if (mMediaObject.getDuration() < 2000) {
							btn_movie_right.setImageResource(R.drawable.bc_shipin_queren_no);
							btn_movie_right.setEnabled(false);

						}

					}
				}

				if (mProgressView != null) {
					mProgressView.stop();
				}

				mProgressView.invalidate();

			}
			break;
		case R.id.btn_movie_record:
			if (!isRecording) {
				startRecord();
			} else {
				stopRecord();
			}
			break;
		case R.id.iv_camare_back:
			// 切换摄像头
			if (mMediaRecorder != null) {
				mFrontCamera = !mFrontCamera;
				// The recorder receives the platform facing constant for the newly chosen side.
				mMediaRecorder.switchCamera(mFrontCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);
			}
			break;
		case R.id.btn_movie_right:
			method = "show";
			// The mp4 path comes from the object path by replacing its trailing "obj" with "mp4".
			// The File here is created but never used.
			String path = mMediaObject.getObjectFilePath().replaceFirst("obj$", "mp4");
			File file = new File(path);
			stopRecord();
			mMediaRecorder.startEncoding();
			break;
		case R.id.layout_back:
			if (mMediaObject != null && mMediaObject.getDuration() > 1) {
				showMyDialog();
			} else {
				finish();
			}

			break;
		default:
			break;
		}

	}

	/**
	 * Returns true, after clearing the flag and redrawing the progress, only when the current part
	 * is marked for removal; callers use that to swallow the action.
	 */
	private boolean cancelDelete() {
		if (mMediaObject != null) {
			MediaObject.MediaPart part = mMediaObject.getCurrentPart();
			if (part != null && part.remove) {
				part.remove = false;
				if (mProgressView != null) {
					mProgressView.invalidate();
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the recorded duration, or 0 when finishing; at or above RECORD_TIME_MIN it enables
	 * completion and shows the save button, and at exactly 0 it shows the camera switch.
	 */
	private int checkStatus() {
		if (isFinishing()) {
			return 0;
		}
		int duration = 0;
		if (mMediaObject != null) {
			duration = mMediaObject.getDuration();
			if (duration < RECORD_TIME_MIN) {

				if (duration == 0) {
					mCameraSwitch.setVisibility(View.VISIBLE);
				}
			} else {
				rel_complete.setEnabled(true);
				btn_movie_right.setVisibility(View.VISIBLE);

			}

		}
		return duration;
	}

	private boolean isPlaying() {
		return false;
	}

	private void showLoading() {
	}

	private void hideLoading() {
	}

	@Override
	public void onEncodeStart() {
		// A progress dialog stays up from here until onEncodeComplete or onEncodeError hides it.
		showProgress("", getString(R.string.record_camera_progress_message));
	}

	@Override
	public void onEncodeProgress(int progress) {
		LogHelper.e("ww", "[MediaRecorderActivity]onEncodeProgress..." + progress);
	}

	private boolean mRebuild;

	@Override
	public void onEncodeComplete() {
		hideProgress();

		if (method != null) {
			if (method.equals("publish")) {
				if (mMediaRecorder != null) {
					mMediaRecorder.stopRecord();
					mMediaRecorder.release();
					mMediaRecorder = null;
					mSurfaceView = null;
				}

				Intent intent = new Intent();
				intent.putExtra("filepath", mMediaObject.getObjectFilePath().replaceFirst("obj$", "mp4"));
				// The duration is formatted in seconds to two decimals followed by a unit
				// character: 4567 ms becomes "4.57".
				intent.putExtra("time", String.format("%.2f", mMediaObject.getDuration() / 1000D) + "秒");
				setResult(RESULT_OK, intent);
				finish();
			} else {
				if (mMediaRecorder != null) {
					mMediaRecorder.stopRecord();
				}

				path = mMediaObject.getObjectFilePath().replaceFirst("obj$", "mp4");

				Intent intent =new Intent(MovieActivity_H_B.this,PlayMovieActivity.class);
				intent.putExtra("path", path);
				intent.putExtra("from",0);

				 startActivityForResult(intent, 10088);
				 overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);

			}

		}
		mRebuild = false;
	}

	@Override
	public void onEncodeError() {
		hideProgress();
		ToastHelper.show(getString(R.string.record_video_transcoding_faild));
	}

	@Override
	public void onVideoError(int what, int extra) {

	}

	@Override
	public void onAudioError(int what, String message) {

	}

	@Override
	public void onPrepared() {

	}

	public void onFinished() {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are only logged, leaving this activity open.
		if (resultCode != RESULT_OK) {
			LogHelper.i("onActivityResult:" + resultCode);
			return;
		}
		if (requestCode == VIDEO_REQUEST_CODE) {
			if (data != null) {
				Intent intent = new Intent();
				// Assumes the returned intent carries an extras bundle holding both values.
				intent.putExtra("filepath", data.getExtras().getString("filepath"));
				intent.putExtra("time", data.getExtras().getString("time"));
				setResult(RESULT_OK, intent);
				finish();
			}

		} else if (requestCode == 10088) {
			if (mMediaRecorder != null) {
				mMediaRecorder.release();
				mMediaRecorder = null;
				mSurfaceView = null;
			}

			Intent intent = new Intent();
			intent.putExtra("filepath", path);
			intent.putExtra("time", String.format("%.2f", mMediaObject.getDuration() / 1000D) + "秒");
			setResult(RESULT_OK, intent);
			finish();

		}

	}

	/**
	 * The discard button stops and releases the recorder before finishing; the cancel button only
	 * dismisses, so recording can continue.
	 */
	private View initDialogView() {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_movie_confirm, null, false);
		Button btn_cancle = (Button) view.findViewById(R.id.btn_cancle);
		Button btn_fangqi = (Button) view.findViewById(R.id.btn_fangqi);
		btn_fangqi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                if (mMediaRecorder != null) {
                    mMediaRecorder.stopRecord();
                    mMediaRecorder.release();
                    mMediaRecorder = null;
                    mSurfaceView = null;
                }
                finish();
            }
        });
		btn_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
		return view;
	}

	private void initDialog() {
		// Built in onCreate before the views load, so showMyDialog can rely on the dialog
		// existing.
		myDialog = new AlertDialog.Builder(this, R.style.dialog).create();
		myDialog.setView(initDialogView(), 0, 0, 0, 0);
	}
}
