/*
 * Runs a full-screen camera screen that either takes one still photo or records video as a series
 * of press-and-hold segments, then returns the result to the caller through setResult. Each
 * segment gets its own muxer fed by a video encoder and an audio encoder, and the segment joins
 * videoBeanList only after both encoders report they have stopped. Committing video compresses a
 * single segment, or first merges several, and opens a preview screen whose OK result is forwarded
 * with a duration derived from the progress bar. The record button drives the start, end and over
 * callbacks, and the progress bar's delete callback removes the last segment. Accelerometer
 * stillness and screen taps trigger autofocus through a handler, while an orientation listener
 * buckets the device tilt that decides photo and video rotation.
 */
package com.fenvolix.glrecord;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.core.utils.TextHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.app.util.videoutils.VideoCompress;
import com.fenvolix.glrecord.encoder.MediaAudioEncoder;
import com.fenvolix.glrecord.encoder.MediaEncoder;
import com.fenvolix.glrecord.encoder.MediaMuxerWrapper;
import com.fenvolix.glrecord.encoder.MediaVideoEncoder;
import com.fenvolix.glrecord.view.BitmapHelper;
import com.fenvolix.glrecord.view.CameraGLView;
import com.fenvolix.glrecord.view.Listener;
import com.fenvolix.record.BrowVideoActivity;
import com.fenvolix.record.VideoBean;
import com.fenvolix.record.interfaces.CameraZoom;
import com.fenvolix.record.interfaces.MergeCallback;
import com.fenvolix.record.interfaces.RecordErrorListener;
import com.fenvolix.record.interfaces.RecordListener;
import com.fenvolix.record.interfaces.UpdateProgress;
import com.fenvolix.record.utils.AnimationUtils;
import com.fenvolix.record.utils.DeviceUtils;
import com.fenvolix.record.utils.FileUtil;
import com.fenvolix.record.utils.MediaRecorderUtils;
import com.fenvolix.record.utils.Mp4ParseUtil;
import com.fenvolix.record.widget.FoucsView;
import com.fenvolix.record.widget.RecordButton;
import com.fenvolix.record.widget.SteppingProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;
import java.util.UUID;

/**
 * Implements SensorEventListener so the accelerometer readings registered in onResume arrive in
 * onSensorChanged; onDestroy unregisters them.
 */
public class RecordVideoActivity extends Activity implements SensorEventListener {
    private final String TAG = "录制视频";
    /**
     * Cap on total recording time. The record button and the progress bar both get it, so press
     * times and progress values share one scale, which onActivityResult divides by 1000 to report
     * seconds.
     */
    private final int MAX_VIDEO_TIME = 15000;
    /**
     * Commit needs a press time strictly greater than this, so a total of exactly 2000 is still
     * refused.
     */
    private final int MIN_VIDEO_TIME = 2000;
    @BindView(R.id.foucsview)
    FoucsView mFoucsView;//聚焦view
    Calendar mCalendar;
    /**
     * After moving, the device must stay still for more than this many milliseconds of wall-clock
     * time before a refocus is requested.
     */
    public static final int DELEY_DURATION = 500;
    /**
     * States of the motion detector in onSensorChanged. NONE means no baseline reading yet, so the
     * next reading only records one.
     */
    public static final int STATUS_NONE = 0;
    public static final int STATUS_STATIC = 1;
    public static final int STATUS_MOVE = 2;
    private int STATUE = STATUS_NONE;
    /**
     * Previous accelerometer reading, truncated to ints, which the next reading is compared
     * against.
     */
    private int mX, mY, mZ;
    private long lastStaticStamp = 0;
    /**
     * Set when the device goes from moving to still, and cleared once the resulting focus request
     * has been sent, so one still period yields at most one refocus.
     */
    boolean canFocusIn = false;
    boolean canFocus = false;
    private int screenWidth, screenHeight;
    private int layout_width;
    /**
     * Stays true until the preview returns RESULT_OK. onDestroy uses it to decide which recorded
     * files to delete.
     */
    boolean use = true;
    @BindView(R.id.recordButton)
    RecordButton mRecordButton;
    @BindView(R.id.progressview)
    SteppingProgressBar mProgressView;
    @BindView(R.id.record_tip)
    TextView tipTextView;

    @BindView(R.id.record_comit)
    ImageView recordComitIv;
    @BindView(R.id.record_delete)
    ImageView recordDeleteIv;
    @BindView(R.id.record_tuichu)
    ImageView recordEixtIv;
    /**
     * Path of the compressed video last sent to preview. An empty value means the next commit must
     * compress or merge again; recordStart deletes the file (unless it is the first segment's own)
     * and clears it because any new segment makes it stale.
     */
    private String backVideoUrl = "";
    @BindView(R.id.record_surface_vew)
    CameraGLView mCameraView;
    @BindView(R.id.record_switch)
    ImageView recordSwithch;
    /**
     * True while an autofocus request is in flight. It blocks tap-to-focus and keeps the motion
     * detector reset until autoFocusCallback clears it.
     */
    boolean mFoucsViewFlag = false;
    private SensorManager sensorManager;
    private Sensor sensor;
    /**
     * Set by onStopped for the audio and the video encoder respectively. A segment is recorded
     * only when both are true, and startRecording clears them for each new segment.
     */
    private boolean audioEncodeEnd = false;
    private boolean videoEncodeEnd = false;
    /**
     * True after a photo was captured, which switches the delete and commit buttons from segment
     * behavior to photo behavior.
     */
    private boolean isTakePhoto = false;
    @BindView(R.id.take_photo_layout)
    RelativeLayout take_photo_layout;
    @BindView(R.id.take_photo_iv)
    ImageView take_photo_iv;

    private int mark = 0;

    /**
     * Finished segments in recording order. The deletion callback removes the last entry, and
     * commit compresses the single entry or merges all of them.
     */
    private ArrayList<VideoBean> videoBeanList = new ArrayList<>();
    /**
     * Orientation bucket from CameraOrientationListener: 0, 90, 180 or 270, or 1 while no reading
     * has arrived yet. It is read when the first segment starts and again whenever a photo is
     * taken.
     */
    private int firstorientation = 1;
    /**
     * Video rotation of the first segment, with 1 meaning not yet set. It is reset to 1 whenever
     * all segments are cleared, then sent to the preview and prefixed to the merged file name.
     */
    private int finalOrientation = 1;
    private boolean isTake;
    private boolean isStartView = false;
    /**
     * Set when the record button reports that the time is used up, so that onStopped opens the
     * preview by itself once the last segment is written.
     */
    private boolean isRecordOver = false;
    /**
     * Muxer of the segment being recorded. onStopped sets it back to null after the segment is
     * stored.
     */
    private MediaMuxerWrapper mMuxer;
    /**
     * Marks a return from the background and is passed to the camera view on the next onResume.
     */
    boolean isBack = false;
    private GeneralDialog mDeleteLastDialog;
    /**
     * Target file for photos, taken from the intent. When it is null, the first save picks a
     * timestamped PNG in the photo directory, and later retakes overwrite that same file.
     */
    private String photoPath;
    /**
     * File of the last photo saved successfully. Back and retake delete it, and commit returns it.
     */
    private String currentPhotoPath;
    private CameraOrientationListener orientationListener;
    private String whereGoIn;
    private int orientation;
    private ArrayList<String> outList;
    /**
     * Path of the merged file; stays null until a commit with more than one segment.
     */
    private String outputFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_record_video_new);
        // Must run before any listener below is attached, because every @BindView field is null
        // until binding.
        ButterKnife.bind(this);
        isTake = getIntent().getBooleanExtra("isTakePhoto", false);
        whereGoIn = getIntent().getStringExtra("whereGoIn");
        photoPath = getIntent().getStringExtra("photoPath");
        // layout_width and screenWidth both hold the display width. layout_width is used only to
        // clamp the focus ring.
        layout_width = getResources().getDisplayMetrics().widthPixels;
        screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        mCameraView.setVideoSize(screenWidth, screenHeight);
        mCameraView.setPreview(screenWidth, screenHeight);
        mRecordButton.setOnRecordListener(recordListener);
        mRecordButton.setOnUpdateProgress(updateProgress);
        mRecordButton.setCameraZoom(cameraZoom);
        mRecordButton.setOnlyTakePhoto(isTake);
        mRecordButton.setDuration(MAX_VIDEO_TIME);
        mProgressView.setMax(MAX_VIDEO_TIME);
        mProgressView.setOnDeleteCallbackListener(callbackListener);
        //初始化删除最后一段对话框
        initDialogView();
        orientationListener = new CameraOrientationListener(RecordVideoActivity.this);
        // firstorientation is always 1 here, so in practice only canDetectOrientation decides
        // whether the listener is enabled.
        if (orientationListener.canDetectOrientation() && firstorientation == 1) {
            orientationListener.enable();
        }
        if (isTake) {
            tipTextView.setText("轻触拍照");
        } else {
            tipTextView.setText("轻触拍照,按住拍摄");
        }
        sensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);


        // Only looked up here. Readings start when onResume registers this activity as the
        // listener.
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // A one-element array lets the anonymous listener flip the flag, so only the first
        // autofocus callback schedules the one-second-delayed center focus (message 11234).
        final boolean[] isAutoFoucs = {false};
        //聚焦监听
        mCameraView.setAutoFocusListener(new Listener.AutoFocusListener() {
            @Override
            public void autoFocus() {
                if (!isAutoFoucs[0]) {
                    handler.sendEmptyMessageDelayed(11234, 1000);
                    isAutoFoucs[0] = true;
                }
            }
        });

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        isBack = true;
        mFoucsViewFlag = false;
    }

    /**
     * Clears the motion detector so the next accelerometer reading becomes a fresh baseline;
     * onSensorChanged calls it while a focus is in flight.
     */
    private void restParams() {
        STATUE = STATUS_NONE;
        canFocusIn = false;
        mX = 0;
        mY = 0;
        mZ = 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera view is resumed first, and sensor listening then starts again after the
        // pause.
        mCameraView.onResume();//开启视频捕捉线程
        mCameraView.setIsBack(isBack);
        if (sensorManager != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);//注册传感器，注册监听器
        }

    }

    @OnClick(R.id.record_switch)
    public void switchCamera() {
        mCameraView.switchCamera();//切换摄像头
    }

    @OnClick(R.id.record_tuichu)
    public void exit() {
        // With at least one segment, the bottom sheet offers reset, exit or cancel; with none, the
        // screen simply closes.
        if (videoBeanList.size() > 0) {
            initDilog();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Drops a pending center focus so it cannot fire on a screen that is closing.
        if (handler != null && handler.hasMessages(11234)) {
            handler.removeMessages(11234);
        }
        // A saved photo is discarded before either leaving or asking about the segments.
        if (currentPhotoPath != null && !currentPhotoPath.isEmpty()) {
            FileUtil.deleteFile(this, currentPhotoPath);
        }
        if (videoBeanList.size() > 0) {
            initDilog();
        } else {
            finish();
        }
    }

    /**
     * Bottom-anchored, full-width sheet that can be dismissed by touching outside it. Each of its
     * buttons below either resets, exits or cancels.
     */
    private void initDilog() {
        View view = getLayoutInflater().inflate(R.layout.layout_record_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        //获取当前Activity所在的窗体
        Window window = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);  //添加动画
        //获得窗体的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        view.findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset deletes every segment file and restores the capture UI. finalOrientation
                // goes back to 1, so the next first segment sets the rotation again.
                for (VideoBean videoBean : videoBeanList) {
                    FileUtil.deleteFile(RecordVideoActivity.this, videoBean.getVideoPath());
                }
                mCameraView.resetZoom();
                videoBeanList.clear();
                mRecordButton.setPressTime(0);
                mProgressView.setProgress(0f);
                mProgressView.clearAllData();
                recordComitIv.setVisibility(View.GONE);
                recordDeleteIv.setVisibility(View.GONE);
                recordSwithch.setVisibility(View.VISIBLE);
                mRecordButton.setIsRecording(false);
                if (isTake) {
                    tipTextView.setText("轻触拍照");
                } else {
                    tipTextView.setText("轻触拍照,按住拍摄");
                }
                tipTextView.setVisibility(View.VISIBLE);
                finalOrientation = 1;
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only finishes; onDestroy then deletes the segment files, because use is still
                // true.
                RecordVideoActivity.this.finish();
            }
        });
        view.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    @OnClick(R.id.record_delete)
    public void deleteLastVideo() {
        // In video mode this only asks for confirmation. The file removal happens in
        // callbackListener.deleteDone after the progress bar removes its last step.
        if (!isTakePhoto) {
            mDeleteLastDialog.show();
        } else {
            // Photo mode: deletes the photo file and restores every control hidden by
            // takePictures, so another capture can be made.
            if (currentPhotoPath != null && !currentPhotoPath.isEmpty()) {
                FileUtil.deleteFile(RecordVideoActivity.this, currentPhotoPath);
            }
            mRecordButton.setVisibility(View.VISIBLE);
            if (isTake) {
                tipTextView.setText("轻触拍照");
            } else {
                tipTextView.setText("轻触拍照,按住拍摄");
            }
            tipTextView.setVisibility(View.VISIBLE);
            recordComitIv.setVisibility(View.INVISIBLE);
            recordSwithch.setVisibility(View.VISIBLE);
            recordDeleteIv.setVisibility(View.INVISIBLE);
            recordEixtIv.setVisibility(View.VISIBLE);
            mProgressView.setVisibility(View.VISIBLE);
            mCameraView.takeCancel();
            take_photo_layout.setVisibility(View.GONE);
            take_photo_iv.setVisibility(View.GONE);
            mRecordButton.setIsRecording(false);

        }
    }

    @OnClick(R.id.record_comit)
    public void comit() {
        if (!isTakePhoto) {
            // Nothing happens with no segments. Otherwise the total press time must exceed
            // MIN_VIDEO_TIME; for example, 1800 only shows a toast.
            if (videoBeanList.size() > 0) {
                if (mRecordButton.getPressTime() > MIN_VIDEO_TIME) {
                    recordOverGoBrow();
                } else {
                    ToastHelper.show("录制时间太短啦,再录制一段儿吧");
                }
            }
        } else {
            // Photo commit shows a spinner for 500 ms, then returns the saved path with
            // isTakePhoto set to true.
            ProgressUtil.startProgressBar(this);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ProgressUtil.stopProgressBar();
                    Intent intent = new Intent();
                    intent.putExtra("imagePath", currentPhotoPath);
                    intent.putExtra("isTakePhoto", true);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }, 500);
        }

    }

    /**
     * With true, the exit and switch buttons are hidden; recordStart then hides delete and commit
     * as well, so nothing competes with the record button. With false, delete and commit slide out
     * of the record button and every control is shown again.
     */
    private void setupUI(boolean recording) {

        if (recording) {
            recordComitIv.setVisibility(View.VISIBLE);
            recordDeleteIv.setVisibility(View.VISIBLE);
            recordEixtIv.setVisibility(View.GONE);
            recordSwithch.setVisibility(View.GONE);
        } else {
            recordDeleteIv.setAnimation(AnimationUtils.animationSet(AnimationUtils.moveLeftAnimation(mRecordButton, recordDeleteIv)));
            recordComitIv.setAnimation(AnimationUtils.animationSet(AnimationUtils.moveRightAnimation(mRecordButton, recordComitIv)));
            recordComitIv.setVisibility(View.VISIBLE);
            recordDeleteIv.setBackgroundResource(R.drawable.record_delete);
            recordDeleteIv.setVisibility(View.VISIBLE);
            recordEixtIv.setVisibility(View.VISIBLE);
            recordSwithch.setVisibility(View.VISIBLE);
            mProgressView.setVisibility(View.VISIBLE);
        }
    }

    public void stop() {
        // Releases the recorder held by MediaRecorderUtils; onActivityResult calls it when the
        // preview comes back with result code 2.
        MediaRecorderUtils.getInstance().releaseMediaRcorder();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCameraView.onPause();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // One pointer focuses at the touch point unless a focus is already in flight; two or more
        // pointers are treated as a pinch.
        if (event.getPointerCount() == 1) {//单指触碰屏幕
            //聚焦动画中,不能聚焦
            if (!mFoucsViewFlag) {
                showFocusViewAndAnimation(event.getX(), event.getY());//自定义View实现聚焦动画,不需要就神略即可
            }
        } else {
            // Each move compares the finger spacing with the previous value and zooms one step.
            // For example, 200 then 230 zooms in once and stores 230 for the next move.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    oldDist = getFingerSpacing(event);
                    break;
                case MotionEvent.ACTION_MOVE:

                    float newDist = getFingerSpacing(event);
                    if (newDist > oldDist) {
                        mCameraView.handleZoom(true);
                    } else if (newDist < oldDist) {
                        mCameraView.handleZoom(false);
                    }
                    oldDist = newDist;
                    break;
            }
        }
        // Consumes every touch so the pinch sequence keeps arriving here.
        return true;

    }

    /**
     * Finger spacing at the last pinch event. ACTION_POINTER_DOWN resets it, so a new pinch does
     * not compare against an old one.
     */
    float oldDist = 1f;

    @SuppressLint("FloatMath")
    private static float getFingerSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 显示聚焦动画并触发聚焦
     *
     * @param x 触点横坐标
     * @param y 触点纵坐标
     */
    private void showFocusViewAndAnimation(float x, float y) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mFoucsView.setVisibility(View.VISIBLE);
            }
        });
        float focusX, focusY;
        // Keeps the ring on screen horizontally. With a ring 120 wide and a 1080 layout, x=30
        // becomes 60 and x=1060 becomes 1020. Vertically, only points near the top are pushed
        // down.
        if (x < mFoucsView.getWidth() / 2) {
            x = mFoucsView.getWidth() / 2;
        }
        if (x > layout_width - mFoucsView.getWidth() / 2) {
            x = layout_width - mFoucsView.getWidth() / 2;
        }
        focusX = x;
        if (y < mFoucsView.getWidth() / 2) {
            y = mFoucsView.getWidth() / 2;
        }

        focusY = y;

        // Subtracting half the size centers the ring on the clamped point rather than placing its
        // corner there.
        mFoucsView.setX(focusX - mFoucsView.getWidth() / 2);
        mFoucsView.setY(focusY - mFoucsView.getHeight() / 2);


        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mFoucsView, "scaleX", 1f, 0.6f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mFoucsView, "scaleY", 1f, 0.6f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mFoucsView, "alpha", 1f, 0.4f, 1f, 0.4f, 1f, 0.4f, 1f);

        AnimatorSet animSet = new AnimatorSet();
        // The ring shrinks to 0.6 and then blinks its alpha. setDuration on the set gives each
        // child animation 400 ms.
        animSet.play(scaleX).with(scaleY).before(alpha);
        animSet.setDuration(400);
        animSet.start();

        try {
            // The flag is set before the call and cleared only if the call throws; otherwise
            // autoFocusCallback clears it when focusing finishes.
            mFoucsViewFlag = true;
            mCameraView.autoFocus(autoFocusCallback);//聚焦
        } catch (Exception e) {
            mFoucsViewFlag = false;
            e.printStackTrace();
        }
    }

    //handler接收方法
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 11234:
                    // Center-screen focus with the ring shown, scheduled once from the first
                    // autofocus callback in onCreate.
                    showFocusViewAndAnimation(DeviceUtils.getScreenWidth(RecordVideoActivity.this) / 2, DeviceUtils.getScreenHeight(RecordVideoActivity.this) / 2);
                    break;
                // Focus requested by the motion detector. Unlike a tap, it does not show or move
                // the ring.
                case 111://聚焦
                    try {
                        mFoucsViewFlag = true;
                        mCameraView.autoFocus(autoFocusCallback);

                    } catch (Exception e) {
                        mFoucsViewFlag = false;
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * Runs whether focusing succeeded or not. It hides the ring on the UI thread and releases the
     * flag so taps and motion can focus again.
     */
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mFoucsView.setVisibility(View.INVISIBLE);
                }
            });
            mFoucsViewFlag = false;
        }
    };

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor == null) {
            return;
        }

        // While a focus is in flight, the detector is reset, so motion during focusing never
        // queues another request.
        if (mFoucsViewFlag) {
            restParams();
        } else {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // Values are truncated to ints, so deltas are whole numbers. One axis changing by
                // 1 gives 1.0, which counts as still; two axes changing by 1 give about 1.414,
                // which counts as movement.
                int x = (int) event.values[0];
                int y = (int) event.values[1];
                int z = (int) event.values[2];
                mCalendar = Calendar.getInstance();
                long stamp = mCalendar.getTimeInMillis();
                int second = mCalendar.get(Calendar.SECOND);
                // The first reading after a reset only stores a baseline and marks the device
                // still.
                if (STATUE != STATUS_NONE) {

                    int px = Math.abs(mX - x);
                    int py = Math.abs(mY - y);
                    int pz = Math.abs(mZ - z);

                    double value = Math.sqrt(px * px + py * py + pz * pz);
                    // Trace: a reading at t=1000 that follows movement starts the still timer. A
                    // still reading at t=1600 gives 600 > 500, so message 111 is sent and
                    // canFocusIn is cleared.
                    if (value > 1.4) {
                        STATUE = STATUS_MOVE;
                    } else {
                        if (STATUE == STATUS_MOVE) {
                            lastStaticStamp = stamp;
                            canFocusIn = true;
                        }
                        // The extra mFoucsViewFlag check keeps canFocusIn armed if a focus started
                        // in between, so the request can be sent on a later reading.
                        if (canFocusIn) {
                            if (stamp - lastStaticStamp > DELEY_DURATION) {
                                if (!mFoucsViewFlag) {
                                    canFocusIn = false;
                                    handler.sendEmptyMessage(111);
                                }
                            }
                        }
                        STATUE = STATUS_STATIC;

                    }

                } else {

                    lastStaticStamp = stamp;
                    STATUE = STATUS_STATIC;

                }
                // Every accelerometer reading becomes the baseline for the next comparison.
                mX = x;
                mY = y;
                mZ = z;
            }
        }


    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    private UpdateProgress updateProgress = new UpdateProgress() {
        @Override
        public void updateProgress(long progress) {
            // Forwards the record button's running total, so the bar and getPressTime stay on the
            // same scale.
            if (mProgressView != null) {
                mProgressView.setProgress((int) progress);
            }
        }

        @Override
        public void progressPause() {
            if (mProgressView != null) {
                mProgressView.setTimeStamp(true);
            }

        }
    };
    private RecordListener recordListener = new RecordListener() {
        @Override
        public void takePictures() {
            // The data callback decodes and rotates the image on its own thread, while every view
            // change is posted to the UI thread.
            mCameraView.takePhoto(new Listener.RecorderListener() {
                @Override
                public void takePhoto(byte[] mCamData) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Cancels a pending motion focus so it cannot fire over the captured
                            // still.
                            if (handler.hasMessages(111)) {
                                handler.removeMessages(111);
                            }
                            mFoucsViewFlag = false;
                            mFoucsView.setVisibility(View.INVISIBLE);
                            isTakePhoto = true;
                            recordDeleteIv.setBackgroundResource(R.drawable.record_takephoto_back);
                            recordComitIv.setBackgroundResource(R.drawable.record_cancomit);
                            tipTextView.setVisibility(View.GONE);
                            recordEixtIv.setVisibility(View.GONE);
                            recordSwithch.setVisibility(View.GONE);
                            mProgressView.setVisibility(View.GONE);

                        }
                    });
                    Bitmap bitmap;
                    // Camera 0 uses the bucket as it is. Any other camera turns the unset 1 into
                    // 90, then triples 90 and 270, so 90 becomes 270 and 270 becomes 810 before
                    // rotateBitmap receives it.
                    firstorientation = orientationListener.getRememberedNormalOrientation();
                    if (mCameraView.getCameraID() == 0) {
                        bitmap = BitmapHelper.rotateBitmap(BitmapFactory.decodeByteArray(mCamData, 0, mCamData.length), firstorientation);
                    } else {
                        if (firstorientation == 1) {
                            firstorientation = 90;
                        }
                        if (firstorientation == 90 || firstorientation == 270) {
                            firstorientation *= 3;
                        }
                        bitmap = BitmapHelper.rotateBitmap(BitmapFactory.decodeByteArray(mCamData, 0, mCamData.length), firstorientation);
                    }
                    // Shows and saves the rotated bitmap through onTakePhotoOverListener.
                    if (onTakePhotoOverListener != null) {
                        onTakePhotoOverListener.TakePhotoOver(bitmap);
                    }
                }


            });

        }

        @Override
        public void recordShort(long time) {

        }

        @Override
        public void recordStart() {
            // Any earlier compressed result no longer matches the segments once a new one is
            // recorded, so it is deleted unless it is the first segment's own file.
            if (videoBeanList.isEmpty() || !backVideoUrl.equals(videoBeanList.get(0).getVideoPath())) {
                FileUtil.deleteFile(RecordVideoActivity.this, backVideoUrl);
            }
            backVideoUrl = "";
            setupUI(true);
            // A new press always leaves photo mode, so delete and commit act on segments again.
            isTakePhoto = false;
            mFoucsViewFlag = false;
            mFoucsView.setVisibility(View.INVISIBLE);
            tipTextView.setVisibility(View.GONE);
            // Commit and delete stay hidden during the press; setupUI(false) brings them back when
            // it ends.
            recordComitIv.setVisibility(View.GONE);
            recordDeleteIv.setVisibility(View.GONE);
            // The bucket is captured only for the first segment, so later segments reuse its
            // rotation even if the device was turned.
            if (videoBeanList.size() == 0) {
                firstorientation = orientationListener.getRememberedNormalOrientation();
            }
            startRecording();
        }


        @Override
        public void recordEnd(long time) {
            // stopRecording only asks the muxer to stop. The segment joins videoBeanList later, in
            // mMediaEncoderListener.onStopped.
            curTime = time;
            setupUI(false);
            mFoucsViewFlag = false;
            tipTextView.setText("按住继续拍摄");
            tipTextView.setVisibility(View.VISIBLE);
            stopRecording();
        }

        @Override
        public void recordOver() {
            // Blocks further recording, and isRecordOver makes onStopped open the preview once
            // this final segment is written.
            mRecordButton.setCnatRecord(true);
            isRecordOver = true;
            setupUI(false);
            mFoucsViewFlag = false;
            tipTextView.setText("按住继续拍摄");
            tipTextView.setVisibility(View.VISIBLE);
            stopRecording();

        }
    };
    private long curTime;
    private SteppingProgressBar.SteppingProgressBarCallbackListener callbackListener
            = new SteppingProgressBar.SteppingProgressBarCallbackListener() {
        //删除最后一不回调函数
        @Override
        public void deleteDone(float percent) {
            // percent is the total left after the last step is removed, on the press-time scale.
            // For example, steps of 3000 and 4000 leave 3000, which keeps commit enabled and
            // deletes only the second file.
            if (percent > MIN_VIDEO_TIME) {//录制时间大于2秒
                recordComitIv.setBackgroundResource(R.drawable.record_cancomit);
            } else {
                // At or under the minimum, commit is disabled and the record button is allowed to
                // record again.
                recordComitIv.setBackgroundResource(R.drawable.record_cannotcommit);
                mRecordButton.setCnatRecord(false);
                mRecordButton.setRecordOverTime(false);
            }
            mRecordButton.setPressTime((long) percent);
            mProgressView.setProgress((int) percent);
            // Removing the only remaining step clears everything, the same way the reset button
            // does.
            if (mProgressView.getProgress() == 0 && videoBeanList.size() > 0) {
                for (VideoBean videoBean : videoBeanList) {
                    FileUtil.deleteFile(RecordVideoActivity.this, videoBean.getVideoPath());
                }
                mCameraView.resetZoom();//重置变焦
                videoBeanList.clear();
                finalOrientation = 1;
                recordComitIv.setVisibility(View.GONE);
                recordDeleteIv.setVisibility(View.GONE);
                recordSwithch.setVisibility(View.VISIBLE);
                mRecordButton.setIsRecording(false);
                if (isTake) {
                    tipTextView.setText("轻触拍照");
                } else {
                    tipTextView.setText("轻触拍照,按住拍摄");
                }
                tipTextView.setVisibility(View.VISIBLE);
            } else {
                // Otherwise only the newest segment's file and list entry are dropped.
                FileUtil.deleteFile(RecordVideoActivity.this, videoBeanList.get(videoBeanList.size() - 1).getVideoPath());
                videoBeanList.remove(videoBeanList.size() - 1);
            }

        }
    };
    private RecordErrorListener recordErrorListener = new RecordErrorListener() {
        @Override
        public void OnError(String error) {
            // Any recording error shows the message and closes the screen; onDestroy then cleans
            // up the files.
            ToastHelper.show(error);
            finish();
        }
    };

    private MediaRecorderUtils.onRecorderOverListener recorderOverListener = new MediaRecorderUtils.onRecorderOverListener() {
        @Override
        public void RecorderOver(String path) {
            //准备完毕
            if (mRecordButton.getPressTime() > MIN_VIDEO_TIME) {//录制时间大于2秒
                recordComitIv.setBackgroundResource(R.drawable.record_cancomit);
            } else {
                recordComitIv.setBackgroundResource(R.drawable.record_cannotcommit);
            }
            Uri localUri = Uri.fromFile(new File(path));
            Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", localUri);
            RecordVideoActivity.this.sendBroadcast(localIntent);
            VideoBean videoBean = new VideoBean();
            videoBean.setVideoPath(path);
            videoBeanList.add(videoBean);
        }
    };
    private MediaRecorderUtils.onTakePhotoOverListener onTakePhotoOverListener = new MediaRecorderUtils.onTakePhotoOverListener() {
        @Override
        public void TakePhotoOver(Bitmap bitmap) {
            // Portrait bitmaps fill the preview area, while landscape ones keep full width with
            // wrapped height.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) take_photo_iv.getLayoutParams();
                    if (bitmap.getHeight() > bitmap.getWidth()) {
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    } else {
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                    take_photo_iv.setLayoutParams(layoutParams);
                    take_photo_iv.setImageBitmap(bitmap);
                    take_photo_layout.setVisibility(View.VISIBLE);
                    take_photo_iv.setVisibility(View.VISIBLE);
                }
            });

            // Creates the photo directory on demand. The timestamp is taken once, so retakes reuse
            // and overwrite the same file.
            if (photoPath == null) {
                File dir = new File(FileUtil.dirPhotoPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                photoPath = dir + "/" + System.currentTimeMillis() + ".png";
            }

            FileOutputStream fileOutputStream;
            try {
                fileOutputStream = new FileOutputStream(photoPath);
                // currentPhotoPath is set only after the write succeeds, so a failed save leaves
                // nothing for commit to return.
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, fileOutputStream);
                fileOutputStream.close();
                fileOutputStream.flush();
                currentPhotoPath = photoPath;
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                scanIntent.setData(Uri.fromFile(new File(currentPhotoPath)));
                sendBroadcast(scanIntent);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //缩放动画效果
                        recordComitIv.setClickable(true);
                        mRecordButton.setClickable(true);
                        recordDeleteIv.setVisibility(View.VISIBLE);
                        recordDeleteIv.setAnimation(AnimationUtils.animationSet(AnimationUtils.moveLeftAnimation(mRecordButton, recordDeleteIv)));
                        recordComitIv.setVisibility(View.VISIBLE);
                        recordComitIv.setAnimation(AnimationUtils.animationSet(AnimationUtils.moveRightAnimation(mRecordButton, recordComitIv)));
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastHelper.show("照片保存失败");
                        // By now the runnable posted in takePictures has set isTakePhoto, so
                        // deleteLastVideo takes its photo branch and restores the capture UI.
                        deleteLastVideo();
                    }
                });
            }
        }
    };


    /**
     * Starts a new segment with its own muxer. The orientation bucket maps to a clockwise video
     * rotation: 0→270, 180→90, 270→180, and 90 (including the unset marker 1)→0. The rotation is
     * baked into each segment, while finalOrientation keeps the first segment's value for preview.
     * An IOException leaves no segment started; it is reported and the screen closes.
     */
    private void startRecording() {
        try {
            // An unset bucket is treated as 90, which maps to rotation 0.
            if (firstorientation == 1) {
                firstorientation = 90;
            }
            int rotation = 0;
            // 将屏幕方向换算成视频旋转角度
            switch (firstorientation) {
                case 0:
                    rotation = 270;
                    break;
                case 180:
                    rotation = 90;
                    break;
                case 270:
                    rotation = 180;
                    break;
                default:
                    rotation = 0;
                    break;
            }
            // Only the first segment after a clear sets finalOrientation; later segments leave it
            // alone.
            if (finalOrientation == 1) {
                finalOrientation = rotation;
            }

            mMuxer = new MediaMuxerWrapper(rotation, ".mp4");
            mMuxer.setVideoRotation(rotation);
            // Both encoders register with the muxer in their constructors. Prepare and
            // startRecording must follow, and each done flag is cleared right after its encoder
            // exists.
            new MediaVideoEncoder(mMuxer, mMediaEncoderListener, mCameraView.getVideoWidth(), mCameraView.getVideoHeight());
            videoEncodeEnd = false;

            new MediaAudioEncoder(mMuxer, mMediaEncoderListener);
            audioEncodeEnd = false;

            mMuxer.prepare();
            mMuxer.startRecording();

            // Gives the record button the live muxer; onStopped replaces it with null once the
            // segment is stored.
            mRecordButton.setMuxerWrapper(mMuxer);
        } catch (final IOException e) {
            e.printStackTrace();
            recordErrorListener.OnError("录制失败");
        }
    }

    /**
     * request stop recording
     */
    private void stopRecording() {
        // Asynchronous: the muxer's encoders report completion through
        // mMediaEncoderListener.onStopped.
        if (mMuxer != null) {
            mMuxer.stopRecording();
        }
    }


    /**
     * callback methods from encoder
     */
    private final MediaEncoder.MediaEncoderListener mMediaEncoderListener = new MediaEncoder.MediaEncoderListener() {
        @Override
        public void onPrepared(final MediaEncoder encoder) {
            // Hands the video encoder to the camera view when it is prepared, and onStopped takes
            // it back with null.
            if (encoder instanceof MediaVideoEncoder)
                mCameraView.setVideoEncoder((MediaVideoEncoder) encoder);
        }

        @Override
        public synchronized void onStopped(final MediaEncoder encoder) {
            if (encoder instanceof MediaVideoEncoder) {
                mCameraView.setVideoEncoder(null);
                videoEncodeEnd = true;
            }
            if (encoder instanceof MediaAudioEncoder)
                audioEncodeEnd = true;

            if (videoEncodeEnd && audioEncodeEnd) {
                Uri localUri = Uri.fromFile(new File(mMuxer.getOutputPath()));
                Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", localUri);
                RecordVideoActivity.this.sendBroadcast(localIntent);
                VideoBean videoBean = new VideoBean();
                videoBean.setVideoPath(mMuxer.getOutputPath());
                videoBeanList.add(videoBean);
                // Press time is the running total across segments. At or under MIN_VIDEO_TIME,
                // commit is disabled and recording is allowed again.
                if (mRecordButton.getPressTime() > MIN_VIDEO_TIME) {//录制时间大于2秒
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            recordComitIv.setBackgroundResource(R.drawable.record_cancomit);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mRecordButton.setCnatRecord(false);
                            mRecordButton.setRecordOverTime(false);
                            recordComitIv.setBackgroundResource(R.drawable.record_cannotcommit);
                        }
                    });

                }
                // The muxer is dropped only after its output path has been read into the new
                // VideoBean.
                mMuxer = null;
                mRecordButton.setMuxerWrapper(mMuxer);

                // Cleared before posting, so the automatic preview opens once per recordOver.
                if (isRecordOver) {
                    isRecordOver = false;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            recordOverGoBrow();
                        }
                    });

                }
            }
        }
    };

    //拍摄结束跳转预览
    private void recordOverGoBrow() {
        // A cached compressed file is reused; recordStart clears it whenever a new segment begins.
        if (!TextHelper.isEmpty(backVideoUrl)) {
            startActivityForResult(new Intent(RecordVideoActivity.this, BrowVideoActivity.class)    //拍摄进入预览
                    .putExtra("whereGoIn", whereGoIn)
                    .putExtra("rotation", "" + finalOrientation)
                    .putExtra("videoPath", backVideoUrl), 10001);
        } else {
            if (videoBeanList.size() == 1) {
                // Compression runs off the UI thread after a 500 ms pause, and backVideoUrl is set
                // before the preview starts.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ProgressUtil.startProgressBar(RecordVideoActivity.this);
                            }
                        });
                        // 为避免标志没有来得及关闭  在添加个等待时间
                        try {
                            sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        Map<String, String> cropess = VideoCompress.getInstance(RecordVideoActivity.this).compressVidew(videoBeanList.get(0).getVideoPath());
                        backVideoUrl = cropess.get("path");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ProgressUtil.stopProgressBar();
                            }
                        });
                        startActivityForResult(new Intent(RecordVideoActivity.this, BrowVideoActivity.class)    //拍摄进入预览
                                .putExtra("whereGoIn", whereGoIn)
                                .putExtra("rotation", "" + finalOrientation)
                                .putExtra("videoPath", backVideoUrl), 10001);
                    }
                }.start();

            } else {
                // The merged file name starts with finalOrientation followed by a random UUID;
                // with rotation 90 it begins with 90. The compressed copy then replaces the merge,
                // which is deleted if the compressor returned a different path.
                outputFile = FileUtil.dirVideoPath + File.separator + finalOrientation + UUID.randomUUID() + ".mp4";
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ProgressUtil.startProgressBar(RecordVideoActivity.this);
                            }
                        });
                        Mp4ParseUtil.appendMp4List(videoBeanList, outputFile);
                        // 为避免标志没有来得及关闭  在添加个等待时间
                        try {
                            sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // A missing merged file stops the flow with a toast, and the preview does
                        // not open.
                        if (FileUtil.isFileExist(outputFile)) {
                            Uri localUri = Uri.fromFile(new File(outputFile));
                            Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", localUri);
                            RecordVideoActivity.this.sendBroadcast(localIntent);
                            Map<String, String> cropess = VideoCompress.getInstance(RecordVideoActivity.this).compressVidew(outputFile);
                            if (!cropess.get("path").equals(outputFile)) {
                                FileUtil.deleteFile(RecordVideoActivity.this, outputFile);
                            }
                            backVideoUrl = cropess.get("path");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ProgressUtil.stopProgressBar();
                                }
                            });
                            startActivityForResult(new Intent(RecordVideoActivity.this, BrowVideoActivity.class)    //拍摄进入预览
                                    .putExtra("whereGoIn", whereGoIn)
                                    .putExtra("rotation", "" + finalOrientation)
                                    .putExtra("videoPath", backVideoUrl), 10001);
                            overridePendingTransition(R.anim.bottom_in, R.anim.tt_stay);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ProgressUtil.stopProgressBar();
                                    ToastHelper.show("合并失败");
                                }
                            });

                        }
                    }
                }.start();

                new MergeCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailed() {

                    }
                };

            }
        }
    }

    private CameraZoom cameraZoom = new CameraZoom() {

        @Override
        public void cameraZoom(boolean positive) {
            // Zoom steps requested by the record button go to the same handleZoom as pinch
            // gestures.
            mCameraView.handleZoom(positive);
        }
    };


    /**
     * CameraOrientationListener
     */
    private class CameraOrientationListener extends OrientationEventListener {

        /**
         * Holds 1 until the first known angle arrives, which the recording and photo code treat as
         * an unset orientation.
         */
        private int mCurrentNormalizedOrientation = 1;

        public CameraOrientationListener(Context context) {
            super(context, SensorManager.SENSOR_DELAY_NORMAL);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // Unknown angles keep the last bucket, so a flat device still reports its previous
            // orientation.
            if (orientation != ORIENTATION_UNKNOWN) {
                mCurrentNormalizedOrientation = normalize(orientation);
            }
        }

        /**
         * Maps the device angle to a bucket and rotates the switch icon to match. For example, 100
         * returns 180 with the icon at 270, and 10 returns 90. The four ranges together cover
         * every int, so the throw at the end is not reached.
         */
        private int normalize(int degrees) {
            if (degrees > 315 || degrees <= 45) {
                recordSwithch.setPivotX(recordSwithch.getWidth() / 2);
                recordSwithch.setPivotY(recordSwithch.getHeight() / 2);
                recordSwithch.setRotation(360);
                return 90;
            }

            if (degrees > 45 && degrees <= 135) {
                recordSwithch.setPivotX(recordSwithch.getWidth() / 2);
                recordSwithch.setPivotY(recordSwithch.getHeight() / 2);
                recordSwithch.setRotation(270);
                return 180;

            }
            if (degrees > 135 && degrees <= 225) {
                recordSwithch.setPivotX(recordSwithch.getWidth() / 2);
                recordSwithch.setPivotY(recordSwithch.getHeight() / 2);
                recordSwithch.setRotation(180);
                return 270;
            }
            if (degrees > 225 && degrees <= 315) {
                recordSwithch.setPivotX(recordSwithch.getWidth() / 2);
                recordSwithch.setPivotY(recordSwithch.getHeight() / 2);
                recordSwithch.setRotation(90);
                return 0;
            }
            throw new RuntimeException("The physics as we know them are no more. Watch out for anomalies.");
        }

        /**
         * Returns the last bucket computed, or 1 if none has been computed yet.
         */
        public int getRememberedNormalOrientation() {
            return mCurrentNormalizedOrientation;
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10001:
                    // RESULT_OK from the preview forwards its extras and adds the duration in
                    // seconds; a progress of 7500 becomes "7.5".
                    String imagePath = data.getStringExtra("imagePath");
                    String videoUrl = data.getStringExtra("videoUrl");
                    String rotation = data.getStringExtra("rotation");
                    String videoWidth = data.getStringExtra("videoWidth");
                    String videoHeight = data.getStringExtra("videoHeight");
                    Intent intent = new Intent();
                    intent.putExtra("isTakePhoto", false);
                    intent.putExtra("imagePath", imagePath);
                    intent.putExtra("duration", "" + mProgressView.getProgress() / 1000f);
                    intent.putExtra("videoHeight", videoHeight);
                    intent.putExtra("videoWidth", videoWidth);
                    intent.putExtra("rotation", rotation);
                    intent.putExtra("videoUrl", videoUrl);
                    // Marks the result as used, so onDestroy keeps the files that were handed
                    // over.
                    use = false;
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                default:
                    break;
            }
        } else if (resultCode == 2) {
            switch (requestCode) {
                case 10001:
                    if (mProgressView.getProgress() >= mProgressView.MAX_PERCENT) {
                        mRecordButton.setCnatRecord(true);
                    } else {
                        mRecordButton.setCnatRecord(false);
                    }
                    stop();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Static camera id is reset to 0, so the next instance of the camera view starts on camera
        // 0.
        CameraGLView.CAMERA_ID = 0;
        if (sensorManager != null) {
            sensorManager.unregisterListener(this, sensor);
        }
        orientationListener.disable();
        // With one segment, an unused result deletes its raw file and any compressed copy; after a
        // successful hand-off the raw file is deleted only when a separate compressed copy was
        // used. With several segments, all raw files are always deleted. The merged file is kept
        // only when the result was used.
        if (videoBeanList.size() > 0) {
            if (videoBeanList.size() == 1) {
                if (use) {
                    FileUtil.deleteFile(this, videoBeanList.get(0).getVideoPath());
                    if (!TextHelper.isEmpty(backVideoUrl) && !backVideoUrl.equals(videoBeanList.get(0).getVideoPath())) {
                        FileUtil.deleteFile(this, backVideoUrl);
                    }
                } else if (!TextHelper.isEmpty(backVideoUrl)) {
                    if (!backVideoUrl.equals(videoBeanList.get(0).getVideoPath())) {
                        if (!use) {
                            FileUtil.deleteFile(this, videoBeanList.get(0).getVideoPath());
                        }
                    }
                }
            } else {
                for (VideoBean videoBean : videoBeanList) {
                    FileUtil.deleteFile(this, videoBean.getVideoPath());
                }
            }
        }
        if (FileUtil.isFileExist(outputFile)) {
            if (use) {
                FileUtil.deleteFile(this, outputFile);
            }
        }
    }

    /**
     * Confirming removes the bar's last step, which calls callbackListener.deleteDone, where the
     * segment file is deleted.
     */
    private void initDialogView() {
        mDeleteLastDialog = new GeneralDialog.Builder(this).
                setMessage("确认删除上一段视频吗?").
                setPositiveButton(null, (button, dialog) -> {
                    mProgressView.deleteLastStep();
                    mDeleteLastDialog.dismiss();

                })
                .create();

    }
}
