/*
 * Renders one voice-message bubble in the chat list and drives its playback. The static inflater
 * picks the mine or other layout and sets up the frame animation. render then matches that
 * animation to whatever MediaManager is playing, shows the unread dot and sizes the bubble by
 * duration. A click passes a 300 ms debounce and reaches playAudio, which updates the read status,
 * stops any current playback, records the message in MessageAdapter.curPlayAudioMsg and starts the
 * sound on a worker thread.
 */
package com.brivazo.tt.ui.widget.message;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.DimensionHelper;
import com.core.utils.ToastHelper;
import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.DB.entity.UserEntity;
import com.brivazo.tt.imservice.entity.AudioMessage;
import com.brivazo.tt.ui.adapter.MessageAdapter;
import com.brivazo.tt.ui.helper.audio.MediaManager;
import com.brivazo.tt.utils.CommonUtil;
import com.fenvolix.app.activity.R;

import java.io.File;

/**
 * SDK内部的聊天语音展示条目
 */
public class AudioRenderView extends BaseMsgRenderView {

	private View messageLayout;
	private TextView audioDuration;
	private View audioAnttView = null;
	/**
	 * Frame animation read from audioAnttView's background; it is re-read whenever setAnimation,
	 * audioRead or a playback start takes the background again.
	 */
	private AnimationDrawable animationDrawable = null;
	private View audioUnreadNotify;

	/**
	 * Message bound by the last render call; onClick and audioRead compare against it, so render
	 * must run before either.
	 */
	private AudioMessage audioMessage;
	
	private BtnImageListener btnImageListener;
	public void setBtnImageListener(BtnImageListener btnImageListener) {
		this.btnImageListener = btnImageListener;
	}
	/**
	 * Host callbacks: onClickUnread or onClickReaded fire from playAudio when the bound message is
	 * clicked, and clreaAutoRead fires on every click that passes the debounce.
	 */
	public interface BtnImageListener{
		public void onClickUnread();
		public void onClickReaded();
		public void clreaAutoRead();
		public void readStop(int type);
	}
	
	
	public AudioRenderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Inflates without attaching; setMine must run before setAnimation because the drawable choice
	 * reads isMine.
	 */
	public static AudioRenderView inflater(final Context context,
			final ViewGroup viewGroup, boolean isMine) {
		int viewID = isMine ? R.layout.tt_mine_audio_message_item
				: R.layout.tt_other_audio_message_item;
		AudioRenderView audioRenderView = (AudioRenderView) LayoutInflater
				.from(context).inflate(viewID, viewGroup, false);
		audioRenderView.setMine(isMine);
		audioRenderView.setAnimation();
		audioRenderView.setParentView(viewGroup);
		return audioRenderView;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		messageLayout = findViewById(R.id.message_layout);
		audioAnttView = findViewById(R.id.audio_antt_view);//语音播放的动画
		audioDuration = (TextView) findViewById(R.id.audio_duration);//语音长度显示；
		audioUnreadNotify = findViewById(R.id.audio_unread_notify);//未读标志
	}

	public void setAnimation() {
		int res = isMine ? R.drawable.tt_voice_play_mine: R.drawable.tt_voice_play_other;//动画图片选择
		audioAnttView.setBackgroundResource(res);
		// Kept as an AnimationDrawable so render and playback can start it, stop it and reset it
		// to frame 0.
		animationDrawable = (AnimationDrawable) audioAnttView.getBackground();
	}
 
	@Override
	public void render(MessageEntity messageEntity, UserEntity user,
			Context context) {
		super.render(messageEntity, user, context);

		audioMessage = (AudioMessage) messageEntity;//强转

		// The auto-read flag is cleared before use, so rebinding the same message does not trigger
		// audioRead again.
		if(audioMessage.isNeedAudioRead()){
			audioMessage.setNeedAudioRead(false);
			audioRead();
		}
		// 图片的动画的处理
		String filepath = audioMessage.getAudioPath();
		if (filepath != null) {
			// Rows are recycled, so the animation must follow the global player: it runs only if
			// this message's file is the one playing, otherwise it stops on frame 0.
			String playpath = MediaManager.getIncetance().getFilepath();
			if (playpath != null && MediaManager.getIncetance().isPlaying()) {
				if (!playpath.equals(filepath)) {
					animationDrawable.stop();
					animationDrawable.selectDrawable(0);
				} else {
					animationDrawable.start();
				}
			} else {
				if (animationDrawable != null && animationDrawable.isRunning()) {
					animationDrawable.stop();
					animationDrawable.selectDrawable(0);
				}
			}
		}
		//语音未读显示；
		int readStatus = audioMessage.getReadStatus();//语音的喔读状态
		// Status 1 shows the unread dot, but only on others' messages; 2 hides it; any other value
		// leaves the dot from the previous binding.
		switch (readStatus) {
		case 1:
			audioUnread();
			//未读状态，做语音点击的时候才能播放的处理
			break;
		case 2:
			audioAlreadyRead();
			break;
		default:
			break;
		}

		//语音显示长度
		int audioLenght = audioMessage.getAudiolength();
		audioDuration.setText(String.valueOf(audioLenght) + "\"");

		// 语音气泡的显示大小控制
		int len = CommonUtil.getAudioBkSize(audioLenght,context);
		// Any computed width under 45 dp is raised to 45 dp.
		len = len < DimensionHelper.dip2px(45) ? DimensionHelper.dip2px(45) : len;

		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				len, RelativeLayout.LayoutParams.WRAP_CONTENT);

		messageLayout.setLayoutParams(param);//放背景，根据语音长短，背景大小改变

		// On own messages the bubble is placed right of the duration label.
		if (isMine) {
			param.addRule(RelativeLayout.RIGHT_OF, R.id.audio_duration);

			RelativeLayout.LayoutParams durationParam = (RelativeLayout.LayoutParams) audioDuration
					.getLayoutParams();
			durationParam.addRule(RelativeLayout.RIGHT_OF,
					R.id.message_state_failed);
			durationParam.addRule(RelativeLayout.RIGHT_OF, R.id.progressBar1);
		}
	}
	
	
	/**
	 * Debounce state is static, so it is shared by every audio row.
	 */
	private static long preSystemTime = 0;
	private static long curSysteTime=0;
	public void onClick(View v) {
		curSysteTime=System.currentTimeMillis();
		if(curSysteTime-preSystemTime<300){
			// The timestamp is refreshed even on a dropped click: taps at 0, 200 and 400 ms keep
			// only the first, since 400 minus 200 is under 300.
			preSystemTime= curSysteTime;
			return ;
		}
		preSystemTime= curSysteTime;
		if(btnImageListener!=null){
			btnImageListener.clreaAutoRead();
		}
		playAudio(audioMessage);//语音播放
	}
	
	
	public void startAnimation(){
		AnimationDrawable action=(AnimationDrawable) audioAnttView.getBackground();
		action.start();
	}
	
	/**
	 * Resets to frame 0 only if running; used by the playback completion callbacks.
	 */
	public void stopAnimation(){
		AnimationDrawable action=(AnimationDrawable) audioAnttView.getBackground();
		if (action.isRunning()) {
			action.stop();
			action.selectDrawable(0);
		}
	}
	/**
	 * 显示为未读可点击
	 */
	private void audioUnread() {
		if (isMine) {
			audioUnreadNotify.setVisibility(View.GONE);
		} else {
			audioUnreadNotify.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 显示为已读可点击
	 */
	private void audioAlreadyRead() {
		audioUnreadNotify.setVisibility(View.GONE);
	}

	/**
	 * The bubble's clickability is the inverse of the flag passed to the base class.
	 */
	public void setClickEnabled(boolean isRelayoutEnable) {
		super.setClickEnabled(isRelayoutEnable);
		if (isRelayoutEnable) {
			messageLayout.setClickable(false);
		} else {
			messageLayout.setClickable(true);
		}
	}

	public View getMessageLayout() {
		return messageLayout;
	}

	public void setMine(boolean isMine) {
		this.isMine = isMine;
	}

	public void setParentView(ViewGroup parentView) {
		this.parentView = parentView;
	}

	public void audioRead(){
		// Acts only when this row shows the message recorded as playing: it hides the dot and
		// restarts the animation from frame 0.
		if (MessageAdapter.curPlayAudioMsg.getMsgId() == audioMessage.getMsgId()) {
			audioUnreadNotify.setVisibility(View.GONE);
			if (animationDrawable != null) {
				animationDrawable.stop();
				animationDrawable.selectDrawable(0);
			}
			animationDrawable = (AnimationDrawable) audioAnttView.getBackground();//开始动画的操作；
			animationDrawable.start();
		}
	}
	
	
	/**
	 * 音频播放
	 * 
	 * @param msg
	 */
	private void playAudio(final AudioMessage msg) {
		final String filepath = msg.getAudioPath();
		// A missing file aborts with a toast before any read status changes.
		if (filepath.isEmpty() || !new File(filepath).exists()) {
			ToastHelper.show("语音播放失败");
			return;
		}
		// Set to 1 only when the clip was unread before this click; it later selects playback
		// without a completion callback.
		int message=0;
		int readStatus = msg.getReadStatus();
		switch (readStatus) {
		case 1:
			message=1;
		    msg.setNeedAudioRead(false);
			msg.setReadStatus(2);
			if (msg.getMsgId() == audioMessage.getMsgId()&&btnImageListener!=null) {
				// 当前被点击；
				btnImageListener.onClickUnread();
				audioUnreadNotify.setVisibility(View.GONE);
			}
			break;
		case 2:
			message=0;
			msg.setNeedAudioRead(false);
			if (msg.getMsgId() == audioMessage.getMsgId()&&btnImageListener!=null) {
				// 当前被点击；
				btnImageListener.onClickReaded();
			}
			break;
		default:
			break;
		}
		final int readStatus_final = message;
		
		// Anything playing is stopped and its message flagged as not playing; if it was this same
		// file, the click only stops it.
		String playpath = MediaManager.getIncetance().getFilepath();
		if (playpath != null && MediaManager.getIncetance().isPlaying()) {
			MediaManager.getIncetance().stopPlayer();
			if (MessageAdapter.curPlayAudioMsg != null) {
				MessageAdapter.curPlayAudioMsg.setIsPlaying(false);
			}
			if (playpath.equals(filepath)) {
				return;
			}
		}
		if (msg.getMsgId() == audioMessage.getMsgId()) {
			if (animationDrawable != null) {
				animationDrawable.stop();
				animationDrawable.selectDrawable(0);
			}
		}
		msg.setIsPlaying(true);
		// Shared across rows; the worker thread reads the path from here, not from msg.
		MessageAdapter.curPlayAudioMsg = msg;//用于其他语音时间的，停止当前语音的处理；
		
		// Playback starts after a 200 ms pause; the animation start is posted back to the view
		// because the view must be changed on its own thread.
		new Thread() {
			public void run() {
				try {
					sleep(200);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Own clips and already-read clips from others release the player and stop the
				// animation when playback completes.
				if (isMine) {
					MediaManager.getIncetance().playSound(MessageAdapter.curPlayAudioMsg.getAudioPath(), 
							new MediaPlayer.OnCompletionListener() {
								@Override
								public void onCompletion(MediaPlayer mp) {
									MediaManager.release();
									stopAnimation();
								}
							});
				} else {
					if(readStatus_final==1){
						// 未读语音播放时不设置完成回调
						MediaManager.getIncetance().playSound(MessageAdapter.curPlayAudioMsg.getAudioPath());
					}else{
						MediaManager.getIncetance().playSound(MessageAdapter.curPlayAudioMsg.getAudioPath(), 
								new MediaPlayer.OnCompletionListener() {
									@Override
									public void onCompletion(MediaPlayer mp) {
										MediaManager.release();
										stopAnimation();
									}
								});
					}
				}
				audioAnttView.post(new Runnable() {
					@Override
					public void run() {
						animationDrawable = (AnimationDrawable) audioAnttView.getBackground();
						animationDrawable.start();
					}
				});
			}
		}.start();
		
	}
	
	
}
