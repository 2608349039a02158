/*
 * Background service that uploads the media attached to a message (video, image, position or
 * audio) and announces the outcome by posting a MessageEvent with the same message object on the
 * default EventBus. onHandleIntent reads the "type" extra and routes to the matching path. Videos
 * are compressed in VideoCompressAsyncTask unless they were recorded, then sent by uploadVideo.
 * Images and audio go through CTools callbacks whose results are awaited by polling the message's
 * uploading flag. An unrecognised type uploads an image synchronously with MoGuHttpClient, and
 * every path reads its message from the same "com.brivazo.tt.upload.image.intent" extra.
 */
package com.brivazo.tt.imservice.service;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.core.utils.LogHelper;
import com.core.utils.TextHelper;
import com.brivazo.tt.DB.sp.SystemConfigSp;
import com.brivazo.tt.imservice.entity.AudioMessage;
import com.brivazo.tt.imservice.entity.ImageMessage;
import com.brivazo.tt.imservice.entity.PositionMessage;
import com.brivazo.tt.imservice.entity.ShiPinMessage;
import com.brivazo.tt.imservice.event.MessageEvent;
import com.brivazo.tt.ui.helper.PhotoHelper;
import com.brivazo.tt.utils.FileUtil;
import com.brivazo.tt.utils.MoGuHttpClient;
import com.fenvolix.app.activity.MyApplication;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.videoutils.VideoCompress;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.other.CTools;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.json.JSONObject;

public class LoadImageService extends IntentService {

	/**
	 * The system creates services through a public no-argument constructor; the name only labels
	 * the worker thread.
	 */
	public LoadImageService() {
		super("LoadImageService");

	}

	public LoadImageService(String name) {
		super(name);

	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Routing: 0 (also used when "type" is absent) goes to uploadImage, 1 to video, 2 to
		// position, 3 to uploadAudio, and any other value to a direct MoGuHttpClient image upload.
		// getExtras() must return non-null, so the intent has to carry extras.
		int type = intent.getExtras().getInt("type", 0);
		if (type == 1) {
			final ShiPinMessage messageInfo = (ShiPinMessage)
					intent.getSerializableExtra("com.brivazo.tt.upload.image.intent");
			// SENDING is posted first so listeners see the start before any SUCCESS or FAILD. A
			// message that already has a URL is reported as uploaded without touching the network.
			EventBus.getDefault().post(new MessageEvent(MessageEvent.Event.VIDEO_UPLOAD_SENDING, messageInfo));
			if (!TextUtils.isEmpty(messageInfo.getUrl())) {
				EventBus.getDefault().post(new MessageEvent(MessageEvent.Event.VIDEO_UPLOAD_SUCCESS, messageInfo));
			} else {
				// Recorded videos skip compression and are uploaded with no delete marker, so no
				// file is removed afterwards; other videos are compressed on a background thread
				// first.
				if (VideoCompress.IS_RECORD_VIDEO) {
					LogHelper.e("onHandleIntent: ", "录制的 不用压缩");
					uploadVideo(messageInfo, null, null);
				} else {
					new VideoCompressAsyncTask().execute(messageInfo);
				}
			}
		} else if (type == 0) {
			uploadImage(intent);
		} else if (type == 2) {
			final  PositionMessage messageInfo = (PositionMessage) intent.getSerializableExtra( "com.brivazo.tt.upload.image.intent");
			// Position messages follow the same three cases as uploadImage. No local path means
			// the existing posUrl decides success or failure, a path without a URL triggers an
			// upload, and a path with a URL is reported as already uploaded. This branch does not
			// poll for the callback.
			if (messageInfo.getPosPath().isEmpty()) {
				String result = messageInfo.getPosUrl();
				if (TextUtils.isEmpty(result)) {
					EventBus.getDefault()
							.post(new MessageEvent(MessageEvent.Event.POSITION_UPLOAD_FAILD,
									messageInfo));

				} else {
					String imageUrl = result;
					messageInfo.setPosUrl(imageUrl);
					EventBus.getDefault().post(
							new MessageEvent(MessageEvent.Event.POSITION_UPLOAD_SUCCESS,
									messageInfo));
				}
			}else{
				String result = messageInfo.getPosUrl();
				if(TextUtils.isEmpty(result)) {
					CTools.uploadImage(messageInfo.getPosPath(), new HttpBack() {
						@Override
						public void success(String response) {
							try {
								// Keeps only the first comma-separated entry and prefixes it with
								// Contentbean.File_URL. An empty entry, the literal failure text
								// or a reply that is not JSON posts POSITION_UPLOAD_FAILD.
								String[] tempUrls = (new JSONObject(response)
										.optString("url")).split(",");

								if (!(tempUrls[0] == null || tempUrls[0].isEmpty())
										&& !tempUrls[0].equals("上传失败")) {
									String url = Contentbean.File_URL + tempUrls[0];
									messageInfo.setPosUrl(url);

									EventBus.getDefault().post(
											new MessageEvent(MessageEvent.Event.POSITION_UPLOAD_SUCCESS,
													messageInfo));
								} else {
									EventBus.getDefault().post(
											new MessageEvent(MessageEvent.Event.POSITION_UPLOAD_FAILD,
													messageInfo));
								}
							} catch (Exception e) {
								e.printStackTrace();
								EventBus.getDefault().post(
										new MessageEvent(MessageEvent.Event.POSITION_UPLOAD_FAILD,
												messageInfo));
							}
						}

						@Override
						public void failed(String response) {

							EventBus.getDefault().post(
									new MessageEvent(MessageEvent.Event.POSITION_UPLOAD_FAILD,
											messageInfo));
						}

						@Override
						public void finish() {

						}
					});
				}else{
					EventBus.getDefault().post(
							new MessageEvent(MessageEvent.Event.POSITION_UPLOAD_SUCCESS,
									messageInfo));
				}
			}
		} else if (type == 3) {
			uploadAudio(intent);
		} else {
			// Synchronous path: result stays null unless the message already has a URL or an
			// upload returns one, and a null or empty result posts IMAGE_UPLOAD_FAILD.
			final ImageMessage messageInfo = (ImageMessage) intent.getSerializableExtra(
					"com.brivazo.tt.upload.image.intent");
			String result = null;
			try {
				if (messageInfo.getPath().isEmpty()) {
					result =  messageInfo.getUrl();
				}else {
					File file = new File(messageInfo.getPath());
					// An existing file whose lowercased extension equals ".gif" is sent as its raw
					// bytes rather than through Bitmap compression; anything else, including a
					// missing file, goes to PhotoHelper.
					if (file.exists() && FileUtil.getExtensionName(messageInfo.getPath()).toLowerCase().equals(".gif")) {
						MoGuHttpClient httpClient = new MoGuHttpClient();
						// Loads the stored configuration before the server address is read from
						// it.
						SystemConfigSp.instance().init(getApplicationContext());
						result = httpClient.uploadImage3(SystemConfigSp.instance().
										getStrConfig(SystemConfigSp.SysCfgDimension.MSFSSERVER),
								FileUtil.File2byte(messageInfo.getPath()) ,
								messageInfo.getPath());
					} else {
						// 压缩图片
						Bitmap bitmap;
						// isNoraml picks between the two PhotoHelper compression routines.
						if (messageInfo.isNoraml()) {
							bitmap = PhotoHelper.revitionImage_normal(messageInfo.getPath()); // 正常压缩
						} else {
							bitmap = PhotoHelper.revitionImage(messageInfo.getPath());
						}
						// A null bitmap leaves result null, which is reported as failure below.
						if (bitmap != null) {
							MoGuHttpClient httpClient = new MoGuHttpClient();
							byte[] bytes = PhotoHelper.getBytes(bitmap);
							result = httpClient.uploadImage3(SystemConfigSp.instance().
											getStrConfig(SystemConfigSp.SysCfgDimension.MSFSSERVER)
									,bytes
									,messageInfo.getPath() );
						}
					}
				}
				if (TextUtils.isEmpty(result)) {
					LogHelper.i("upload image faild,cause by result is empty/null");
					EventBus.getDefault()
							.post(new MessageEvent(MessageEvent.Event.IMAGE_UPLOAD_FAILD,
									messageInfo));

				} else {
					LogHelper.i(String.format("upload image succcess,imageUrl is %s",result));
					String imageUrl = result;
					// The reply is stored as the URL exactly as returned, without the
					// Contentbean.File_URL prefix that the callback paths add.
					messageInfo.setUrl(imageUrl);
					EventBus.getDefault().post(
							new MessageEvent(MessageEvent.Event.IMAGE_UPLOAD_SUCCESS,
									messageInfo));
				}
			} catch (IOException e) {
				// Only IOException is turned into a failure event here.
				LogHelper.e(e.getMessage());
				EventBus.getDefault()
						.post(new MessageEvent(MessageEvent.Event.IMAGE_UPLOAD_FAILD,
								messageInfo));
			}
		}

	}

	/**
	 * Compresses the video in doInBackground, then starts the upload from onPostExecute on the
	 * main thread; delete carries the compressor's "delete" marker between the two.
	 */
	private class VideoCompressAsyncTask extends AsyncTask<ShiPinMessage, Void, ShiPinMessage> {
		String delete;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected ShiPinMessage doInBackground(final ShiPinMessage... paths) {
			ShiPinMessage message = paths[0];
			// The compressor returns the output path under "path" and a marker under "delete"; the
			// message is updated in place, so the events carry the compressed path.
			Map<String, String> filePath = VideoCompress.getInstance(MyApplication.getContext()).compressVidew(paths[0].getPath());//压缩后存到本地的路径
			message.setPath(filePath.get("path"));
			delete = filePath.get("delete");
			return message;
		}

		@Override
		protected void onPostExecute(final ShiPinMessage compressedFilePath) {
			super.onPostExecute(compressedFilePath);
			uploadVideo(compressedFilePath, compressedFilePath.getPath(), delete);
		}
	}

	/**
	 * Uploads via CTools.uploadVedio and posts VIDEO_UPLOAD_SUCCESS or VIDEO_UPLOAD_FAILD. Nothing
	 * waits on this upload, so finish has no work, and an exception while starting the upload is
	 * only printed.
	 */
	private void uploadVideo(final ShiPinMessage messageInfo, final String localPath, final String delete) {

		try {
			CTools.uploadVedio(messageInfo, new HttpBack() {
				@Override
				public void success(String response) {
					// When compression produced a new file (delete equals "true"), that file is
					// deleted once the server answers, before the reply is checked. A null marker,
					// as passed for recorded videos, deletes nothing.
					if (delete != null) {
						if (delete.equals("true"))//说明这次压缩生成了新的文件
						{
							com.fenvolix.record.utils.FileUtil.deleteFile(MyApplication.getContext(), messageInfo.getPath());//删除压缩后的文件
						}
					}
					try {
						// A reply that is not JSON throws into the catch and posts failure;
						// otherwise "url" and "imageurl" are copied onto the message, and
						// optString gives empty strings for missing keys.
						JSONObject jsonObject = new JSONObject(response);
						String imageurl = jsonObject.optString("imageurl");
						String videourl = jsonObject.optString("url");
						if (response.equals("上传失败")) {
							EventBus.getDefault().post(
									new MessageEvent(MessageEvent.Event.VIDEO_UPLOAD_FAILD,
											messageInfo));
						} else {
							messageInfo.setUrl(videourl);
							messageInfo.setFirstImagePath(imageurl);
							EventBus.getDefault().post(
									new MessageEvent(MessageEvent.Event.VIDEO_UPLOAD_SUCCESS,
											messageInfo));
						}
					} catch (Exception e) {
						e.printStackTrace();
						EventBus.getDefault().post(
								new MessageEvent(MessageEvent.Event.VIDEO_UPLOAD_FAILD,
										messageInfo));
					}
				}

				@Override
				public void failed(String response) {
					EventBus.getDefault().post(
							new MessageEvent(MessageEvent.Event.VIDEO_UPLOAD_FAILD,
									messageInfo));
				}

				@Override
				public void finish() {

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * @Descirption 不论成功与失败，都给予回调
	 * @param intent
	 */
	public void uploadImage(Intent intent) {
		// The flag is cleared, and each outcome sets it and posts exactly one event. An empty path
		// lets the existing URL decide; a path without a URL is uploaded through CTools and then
		// awaited; a path with a URL is reported as success at once.
		final ImageMessage messageInfo = (ImageMessage) intent.getSerializableExtra("com.brivazo.tt.upload.image.intent");
		messageInfo.setIsUploading(false);
		if (messageInfo.getPath().isEmpty()) {
			String result = messageInfo.getUrl();
			if (TextUtils.isEmpty(result)) {
				messageInfo.setIsUploading(true);
				EventBus.getDefault()
						.post(new MessageEvent(MessageEvent.Event.IMAGE_UPLOAD_FAILD,
								messageInfo));
			} else {
				String imageUrl = result;
				messageInfo.setUrl(imageUrl);
				messageInfo.setIsUploading(true);
				EventBus.getDefault().post(
						new MessageEvent(MessageEvent.Event.IMAGE_UPLOAD_SUCCESS,
								messageInfo));
			}
		} else if (TextUtils.isEmpty(messageInfo.getUrl())) {
			CTools.uploadImage(messageInfo.isNoraml(), messageInfo.getPath(), new HttpBack() {
				@Override
				public void success(String response) {
					messageInfo.setIsUploading(true);
					try {
						// Only the first comma-separated entry counts: "a.jpg,b.jpg" gives
						// "a.jpg", stored as Contentbean.File_URL + "a.jpg".
						String[] tempUrls = (new JSONObject(response)
								.optString("url")).split(",");

						if (!(tempUrls[0] == null || tempUrls[0].isEmpty())
								&& !tempUrls[0].equals("上传失败")) {
							String url = Contentbean.File_URL + tempUrls[0];
							messageInfo.setUrl(url);
							EventBus.getDefault().post(
									new MessageEvent(MessageEvent.Event.IMAGE_UPLOAD_SUCCESS,
											messageInfo));
						} else {
							EventBus.getDefault().post(
									new MessageEvent(MessageEvent.Event.IMAGE_UPLOAD_FAILD,
											messageInfo));
						}
					} catch (Exception e) {
						e.printStackTrace();
						EventBus.getDefault().post(
								new MessageEvent(MessageEvent.Event.IMAGE_UPLOAD_FAILD,
										messageInfo));
					}
				}

				@Override
				public void failed(String response) {
					messageInfo.setIsUploading(true);
					EventBus.getDefault().post(
							new MessageEvent(MessageEvent.Event.IMAGE_UPLOAD_FAILD,
									messageInfo));
				}

				@Override
				public void finish() {
					// Because finish sets the flag as well, the loop below ends whichever callback
					// runs.
					messageInfo.setIsUploading(true);
				}
			});
			try {
				// Blocks the worker thread in 100 ms steps until a callback sets the flag, so
				// onHandleIntent does not return while the upload is in flight; an interrupt ends
				// the wait early.
				while (!messageInfo.isUploading()) {
					Thread.sleep(100);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			messageInfo.setIsUploading(true);
			EventBus.getDefault().post(
					new MessageEvent(MessageEvent.Event.IMAGE_UPLOAD_SUCCESS,
							messageInfo));
		}
	}

	/**
	 * Any exception, such as a null path in the File constructor, is treated as the file not being
	 * present.
	 */
	public boolean fileIsExists(String strFile){
		try
		{
			File f=new File(strFile);
			if(!f.exists())
			{
				return false;
			}

		}
		catch (Exception e)
		{
			return false;
		}

		return true;
	}

	public void uploadAudio(Intent intent) {
		final AudioMessage messageInfo = (AudioMessage) intent.getSerializableExtra("com.brivazo.tt.upload.image.intent");
		messageInfo.setIsUploading(false);
		// The audio path must be non-null. An empty path or a missing file fails at once without
		// any network call.
		if (messageInfo.getAudioPath().isEmpty() || !fileIsExists(messageInfo.getAudioPath())) {
			messageInfo.setIsUploading(true);
			EventBus.getDefault().post(
					new MessageEvent(MessageEvent.Event.AUDIO_UPLOAD_FAILD,
							messageInfo));
		} else {
					CTools.uploadAudio(messageInfo.getAudioPath(), new HttpBack() {
						@Override
						public void success(String response) {
							LogHelper.e("uploadaudio", response);
							messageInfo.setIsUploading(true);
							try {
								String tempUrl = (new JSONObject(response)
										.optString("url"));

								// Rejects a URL that TextHelper.isEmptyAfterTrim reports as empty,
								// or the failure text; for example {"url":"v.amr"} stores
								// Contentbean.File_URL + "v.amr".
								if (!TextHelper.isEmptyAfterTrim(tempUrl)
										&& !"上传失败".equals(tempUrl)) {
									String url = Contentbean.File_URL + tempUrl;
									messageInfo.setAudioUrl(url);
									EventBus.getDefault().post(
											new MessageEvent(MessageEvent.Event.AUDIO_UPLOAD_SUCCESS,
													messageInfo));
								} else {
									EventBus.getDefault().post(
											new MessageEvent(MessageEvent.Event.AUDIO_UPLOAD_FAILD,
													messageInfo));
								}
							} catch (Exception e) {
								e.printStackTrace();
								EventBus.getDefault().post(
										new MessageEvent(MessageEvent.Event.AUDIO_UPLOAD_FAILD,
												messageInfo));
							}
						}

						@Override
						public void failed(String response) {
							messageInfo.setIsUploading(true);
							EventBus.getDefault().post(
									new MessageEvent(MessageEvent.Event.AUDIO_UPLOAD_FAILD,
											messageInfo));
						}

						@Override
						public void finish() {
							messageInfo.setIsUploading(true);
						}
					});

			try {
				// Waits only in the upload branch, because the early-failure branch has already
				// posted its event and set the flag.
				while (!messageInfo.isUploading()) {
					Thread.sleep(100);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
}
