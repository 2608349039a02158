/*
 * Shows one audio chat message as a bubble whose width follows the clip length, with an unread dot
 * on received clips, and plays the clip when tapped. inflater sets the mine flag before
 * setAnimation, because the animation drawable is chosen from that flag. render binds a message
 * and matches the frame animation to the shared MediaManager player. onClick ignores rapid taps,
 * then either downloads a remote-only clip with DownLoadAudio before calling playAudio, or plays
 * the local file directly. It then downloads later unread clips in the background and saves their
 * local paths to the database.
 */
package com.brivazo.tt.ui.widget.message;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.core.utils.TextHelper;
import com.core.utils.ToastHelper;
import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.DB.entity.UserEntity;
import com.brivazo.tt.imservice.entity.AudioMessage;
import com.brivazo.tt.imservice.manager.IMMessageManager;
import com.brivazo.tt.ui.adapter.MessageAdapter;
import com.brivazo.tt.ui.helper.audio.MediaManager;
import com.brivazo.tt.utils.CommonUtil;
import com.fenvolix.app.activity.R;
import com.fenvolix.videoplayer.MyDownLoadBack;
import com.fenvolix.tools.other.FileLoadUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 音频消息
 */
public class AudioRenderView_W extends BaseMsgRenderView {

    /**
     * The bubble; render gives it new layout params on every bind.
     */
    private View messageLayout;
    /**
     * Its background holds the frame animation; startAnimation and stopAnimation read the drawable
     * back from the background rather than from the field.
     */
    private View audioAnttView = null;
    //标识 未读提示控件
    private View audioUnreadNotify;
    /**
     * Shows the length in seconds followed by a double-quote mark.
     */
    private TextView audioDuration;

    /**
     * The bound message; playAudio and audioRead compare message ids with it so that only this
     * view's own dot and animation change.
     */
    private AudioMessage audioMessage;
    /**
     * Set by setAnimation, and re-read from the background in audioRead and after playback starts.
     */
    private AnimationDrawable animationDrawable = null;

	private BtnImageListener btnImageListener;
	/**
	 * Holds the list returned by AudioMessage.getAudioMessageList1 on the last click; the next
	 * click clears it, together with unreadMessage, before reassigning it.
	 */
	private ArrayList<MessageEntity> tempList;
	/**
	 * Later unread clips collected by onClick, rebuilt on every click.
	 */
	private List<MessageEntity> unreadMessage = new ArrayList<MessageEntity>();



	public void setBtnImageListener(BtnImageListener btnImageListener) {
		this.btnImageListener = btnImageListener;
	}

	/**
	 * onClickUnread fires when this view's own clip goes from unread to read, onClickReaded when
	 * an already read clip of this view is played, and clreaAutoRead on every tap that passes the
	 * debounce.
	 */
	public interface BtnImageListener {
		// 点击播放未读提示消息
		public void onClickUnread();
		// 点击播放已读提示消息
		public void onClickReaded();
		public void readStop(int pos);
		// 点击音频时回调
		public void clreaAutoRead();
	}



    /**
     * Static, so the 300 ms debounce is shared by every audio message view.
     */
    private static long preSystemTime = 0;

	public AudioRenderView_W(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Picks the sent or received layout and sets the mine flag, the animation and the parent in
     * that order, so the animation drawable matches the side.
     */
    public static AudioRenderView_W inflater(Context ctx, ViewGroup viewGroup, boolean isMine) {
		int layoutId = isMine ? R.layout.tt_mine_audio_message_item : R.layout.tt_other_audio_message_item;
		AudioRenderView_W audioRenderView = (AudioRenderView_W) LayoutInflater.from(ctx).inflate(layoutId, viewGroup, false);
        audioRenderView.setMine(isMine);
        audioRenderView.setAnimation();
        audioRenderView.setParentView(viewGroup);
        return audioRenderView;
    }

    /**
     * Looks up the child views once the layout has inflated, so they exist before inflater calls
     * setAnimation.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        messageLayout = findViewById(R.id.message_layout);
        audioAnttView = findViewById(R.id.audio_antt_view);
        audioDuration = (TextView) findViewById(R.id.audio_duration);
        audioUnreadNotify = findViewById(R.id.audio_unread_notify);
    }

    public void setAnimation() {
		int drawableId = isMine ? R.drawable.tt_voice_play_mine : R.drawable.tt_voice_play_other;
        audioAnttView.setBackgroundResource(drawableId);
        animationDrawable = (AnimationDrawable) audioAnttView.getBackground();
    }

    @Override
	public void render(final MessageEntity messageEntity, UserEntity user, Context ctx) {
        super.render(messageEntity, user, ctx);
        audioMessage = (AudioMessage) messageEntity;

		// One-shot flag, cleared before audioRead so a later rebind of the same message does not
		// restart the animation.
		if(audioMessage.isNeedAudioRead()){
			audioMessage.setNeedAudioRead(false);
			audioRead();
		}

		// 判断该消息是否正在播放
		String audioPath = audioMessage.getAudioPath();
		// A recycled view rebinding the clip that is playing keeps animating, while one showing a
		// different clip is reset to frame 0; when nothing plays, a leftover animation is stopped.
		if (!TextHelper.isEmpty(audioPath)) {
			String currentPlayPath = MediaManager.getIncetance().getFilepath();
            if (currentPlayPath != null && MediaManager.getIncetance().isPlaying()) {
                if (!currentPlayPath.equals(audioPath)) {
                    animationDrawable.stop();
                    animationDrawable.selectDrawable(0);
                } else {
                    animationDrawable.start();
                }
            } else if (animationDrawable != null && animationDrawable.isRunning()) {
                animationDrawable.stop();
                animationDrawable.selectDrawable(0);
            }
		}

		// mark--已读/未读标志
		int audioReadStatus = audioMessage.getReadStatus();
		// Status 1 is unread and 2 is read, as playAudio moves 1 to 2; any other value leaves the
		// dot as it was.
		switch (audioReadStatus) {
		case 1:
			audioUnread();
			break;
		case 2:
			audioAlreadyRead();
			break;
		default:
			break;
		}

        int audioLength = audioMessage.getAudiolength();
        audioDuration.setText(String.valueOf(audioLength)+"\"");
		// Clamped to at least 45dp; if getAudioBkSize returns 30px where 45dp is 90px, the bubble
		// is 90px wide.
		int width = CommonUtil.getAudioBkSize(audioLength,ctx);
		if (width < DimensionHelper.dip2px(45)) {
			width = DimensionHelper.dip2px(45);
		}

        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageLayout.setLayoutParams(layoutParam);
        if (isMine) {
            layoutParam.addRule(RelativeLayout.RIGHT_OF, R.id.audio_duration);

            // The second addRule with the same verb overwrites the first, so the label ends up to
            // the right of progressBar1.
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) audioDuration.getLayoutParams();
            param.addRule(RelativeLayout.RIGHT_OF, R.id.message_state_failed);
            param.addRule(RelativeLayout.RIGHT_OF, R.id.progressBar1);
        }
    }

	public void onClick(final int postion) {
        long curSysteTime = System.currentTimeMillis();
        // Each tap, even an ignored one, updates preSystemTime; taps at 1000, 1200 and 1400 ms all
        // fall within 300 ms of the previous one, so only the first is handled.
        if (curSysteTime - preSystemTime < 300) {
            preSystemTime = curSysteTime;
            return;
        } else {
            preSystemTime = curSysteTime;
        }
		if (tempList != null && unreadMessage != null) {
			tempList.clear();
			unreadMessage.clear();
		}

		if (btnImageListener != null) {
			btnImageListener.clreaAutoRead();
		}

		// An empty path with a URL is downloaded and then played; an empty path and URL gives a
		// toast; anything else is played from the local path.
		if ("".equals(audioMessage.getAudioPath()) && !"".equals(audioMessage.getAudioUrl())) {
			String audioUrl = audioMessage.getAudioUrl();
			DownLoadAudio downLoadAudio = new DownLoadAudio(audioMessage, postion);
			// doInBackground runs off the UI thread, and onPostExecute then plays the clip on the
			// UI thread.
			downLoadAudio.execute(audioUrl);
		} else if ("".equals(audioMessage.getAudioPath()) && "".equals(audioMessage.getAudioUrl())) {
			ToastHelper.show("语音播放失败");
		} else {
			playAudio(audioMessage);
		}

		// Picks clips with a higher message id that are unread and remote-only; clicking message
		// 10 when 12 and 15 qualify gives 12 and 15, in list order.
		tempList = AudioMessage.getAudioMessageList1();
		int unreadCount = 0;
		for (MessageEntity entity : tempList) {
			if(   entity.getMsgId() > audioMessage.getMsgId()
					&& (((AudioMessage) entity).getReadStatus() == 1 )
					&& "".equals(((AudioMessage) entity).getAudioPath())
					&& !("".equals(((AudioMessage) entity).getAudioUrl()))
            ){
				// unreadCount always equals the list size here, so this appends.
				unreadMessage.add(unreadCount, entity);
				unreadCount++;
			}
		}

		if(unreadMessage.size() > 0){
			clickUnreadUpload(unreadMessage);
		}

	}

	// 点击后下载后续未读语音并更新本地DB
	private void clickUnreadUpload(List<MessageEntity> unreadMessage) {
		for (int index = 0; index < unreadMessage.size(); index++) {
			final AudioMessage unreadAudio = (AudioMessage) unreadMessage
					.get(index);
			String audioUrl = unreadAudio.getAudioUrl();
			// Entries without a URL are skipped; each of the others starts its own download
			// through FileLoadUtil.
			if (audioUrl == null || audioUrl.isEmpty() || "".equals(audioUrl)) {
				continue;
			}

			String audioSavePath = CommonUtil
					.getAudioSavePath(unreadAudio.getFromId());
			FileLoadUtil.getInstance().downLoadFile(audioSavePath, audioUrl,
					new MyDownLoadBack() {
						@Override
						public void success(String result) {
							// Rebuilds the content JSON with readStatus, audioUrl and audiolength
							// (optString gives "" for a missing key) plus the new local path, then
							// stores the message.
							String content = unreadAudio.getContent();
							unreadAudio.setAudioPath(result);

							try {
								JSONObject jsonObject = new JSONObject(content);
								String readStatus = jsonObject
										.optString("readStatus");
								String audioUrl = jsonObject
										.optString("audioUrl");
								String audiolength = jsonObject
										.optString("audiolength");
								JSONObject extraContent = new JSONObject();
								extraContent.put("audioUrl", audioUrl);
								extraContent.put("audiolength", audiolength);
								extraContent.put("readStatus", readStatus);
								extraContent.put("audioPath",
										unreadAudio.getAudioPath());
								String audioContent = extraContent.toString();

								unreadAudio.setContent(audioContent);
								// 本地DB
								IMMessageManager.instance().dbInterface
										.insertOrUpdateMessage(unreadAudio);
							} catch (JSONException e) {
								// With unparseable content the path is set in memory only, and the
								// database row is not updated.
								e.printStackTrace();
							}

						}

						@Override
						public void fail() {
						}
					});

		}

	}

    /**
     * Downloads the clip to the sender's save path, sets the message path, then plays it;
     * mPosition is only stored.
     */
    private class DownLoadAudio extends AsyncTask<String, String, Integer> {
		private int mPosition;
        private AudioMessage mAudioMsg;

        DownLoadAudio(AudioMessage audioMsg,int position) {
			mAudioMsg = audioMsg;
			mPosition = position;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(String... url_down) {
            try {
                // Only the first URL argument is used.
                URL url = new URL(url_down[0]);
                HttpURLConnection conn = (HttpURLConnection)url.openConnection();
                InputStream is = conn.getInputStream();
                String dirName = CommonUtil.getAudioSavePath(mAudioMsg.getFromId());
                byte[] bs = new byte[1024];
                int len;
                OutputStream os = new FileOutputStream(dirName);
                // Copies in 1 KB chunks until read returns -1.
                while ((len = is.read(bs)) != -1) {
                    os.write(bs, 0, len);
                }
				LogHelper.e("download-audio", "download-finish");
                // The path is set only after a full copy; if any exception is caught, the path
                // stays empty and playAudio shows the failure toast.
                mAudioMsg.setAudioPath(dirName);
                os.close();
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
        }

        @Override
        protected void onPostExecute(Integer result) {
			// Runs on the UI thread, so playAudio can touch views directly.
			playAudio(mAudioMsg);
        }

    }

    public void startAnimation() {
        AnimationDrawable animationDrawable = (AnimationDrawable) audioAnttView.getBackground();
        animationDrawable.start();
    }

    public void stopAnimation() {
        AnimationDrawable animationDrawable = (AnimationDrawable) audioAnttView.getBackground();
        // Resets to the first frame only when the animation is running.
        if (animationDrawable.isRunning()) {
            animationDrawable.stop();
            animationDrawable.selectDrawable(0);
        }
    }

	private void audioUnread() {
		// The unread dot is shown only for received clips.
		if (isMine) {
			audioUnreadNotify.setVisibility(View.GONE);
		} else {
			audioUnreadNotify.setVisibility(View.VISIBLE);
		}
	}

	private void audioAlreadyRead() {
		audioUnreadNotify.setVisibility(View.GONE);
	}

    @Override
    public void setClickEnabled(boolean isRelayoutEnable) {
        super.setClickEnabled(isRelayoutEnable);
        // Inverted: while relayout is enabled the bubble does not take clicks.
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

    public void audioRead() {
        // Acts only when this message is the one recorded as playing; the animation is reset to
        // frame 0, then restarted.
        if (MessageAdapter.curPlayAudioMsg.getMsgId() == audioMessage.getMsgId()) {
            audioUnreadNotify.setVisibility(View.GONE);
            if(animationDrawable != null){
                animationDrawable.stop();
                animationDrawable.selectDrawable(0);
            }
            animationDrawable = (AnimationDrawable) audioAnttView.getBackground();
            animationDrawable.start();
        }
    }

	private void playAudio(AudioMessage audioMsg) {
		boolean readAudio = false;
		final String audioPath = audioMsg.getAudioPath();

		// A missing or empty file gives the failure toast before any read state changes.
		if (audioPath.isEmpty()) {
			ToastHelper.show("语音播放失败");
			return;
		}

		File audioFile = new File(audioPath);
		if (!audioFile.exists()) {
			ToastHelper.show("语音播放失败");
			return;
		}

		int audioReadStatus = audioMsg.getReadStatus();
		// An unread clip is marked read, its content is regenerated and saved, so reopening the
		// chat shows no dot; a read clip only fires onClickReaded. The dot and callbacks change
		// only when audioMsg is this view's message, because a download may finish after the view
		// is rebound.
		switch (audioReadStatus) {
		case 1:
			readAudio = true;
			audioMsg.setNeedAudioRead(false);
			audioMsg.setReadStatus(2);
			audioMsg.getNewContent();
			// 本地DB 记下已读，再打开聊天时不再提示
			IMMessageManager.instance().dbInterface.insertOrUpdateMessage(audioMsg);
			// 语音已读-回调
			if (audioMsg.getMsgId() == audioMessage.getMsgId()) {
				audioUnreadNotify.setVisibility(View.GONE);
				if (this.btnImageListener != null) {
					btnImageListener.onClickUnread();
				}
			}
			break;
		case 2:
			readAudio = false;
			audioMsg.setNeedAudioRead(false);
			// 已读语音-回调
			if (audioMsg.getMsgId() == audioMessage.getMsgId()
					&& this.btnImageListener != null) {
				btnImageListener.onClickReaded();
			}
			break;
		}

        String filepath = MediaManager.getIncetance().getFilepath();
        // Tapping the clip that is playing stops it and returns, so a second tap acts as stop;
        // tapping another clip stops the current one and carries on.
        if (filepath != null && MediaManager.getIncetance().isPlaying()) {
            MediaManager.getIncetance().stopPlayer();
            if(MessageAdapter.curPlayAudioMsg!=null){
                MessageAdapter.curPlayAudioMsg.setIsPlaying(false);
            }
            if (filepath.equals(audioPath))
                return;
        }

        if (audioMsg.getMsgId() == audioMessage.getMsgId() && animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable.selectDrawable(0);
        }

		audioMsg.setIsPlaying(true);
		// Static and shared; audioRead in every view compares against it.
		MessageAdapter.curPlayAudioMsg = audioMsg;

		// A received clip that was just marked read plays with no completion listener; every other
		// clip gets one that releases the player and stops the animation.
		final boolean finalReadAudio = readAudio;
        new Thread() {
            public void run() {
                try {
                    // Waits 200 ms on the worker thread before starting the new sound.
                    sleep(200);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isMine) {
                    MediaManager.getIncetance().playSound(audioPath,
                            new MediaPlayer.OnCompletionListener() {
                                public void onCompletion(MediaPlayer mp) {
                                    MediaManager.release();
                                    stopAnimation();
                                }
                            });
                } else {
					if (finalReadAudio) {
						MediaManager.getIncetance().playSound(audioPath);
					} else {
						MediaManager.getIncetance().playSound(audioPath,
								new MediaPlayer.OnCompletionListener() {
									public void onCompletion(MediaPlayer mp) {
										MediaManager.release();
										stopAnimation();
									}
								});
					}
                }

                // Posted to the view so the animation starts on the UI thread.
                audioAnttView.post(new Runnable() {
                    public void run() {
                        animationDrawable = (AnimationDrawable) audioAnttView.getBackground();
                        animationDrawable.start();
                    }
                });

            };
        }.start();
	}
}
