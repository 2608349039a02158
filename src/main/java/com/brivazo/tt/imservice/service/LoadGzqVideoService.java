/*
 * Uploads the media attached to a message (video, image or audio) and reports each outcome by
 * posting a MessageEvent carrying the same message object on the default EventBus.
 * VideoCompressAsyncTask swaps a video message's path for a compressed copy and then hands off to
 * uploadVideo, which deletes leftover files once the server answers. Image and audio uploads go
 * through CTools with an HttpBack callback. They reuse the message's uploading flag as a
 * completion signal: it is cleared on entry, set on every callback path, and polled by a sleep
 * loop so the calling thread stays blocked until the network result arrives.
 */
package com.brivazo.tt.imservice.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.core.utils.LogHelper;
import com.brivazo.tt.imservice.entity.AudioMessage;
import com.brivazo.tt.imservice.entity.ImageMessage;
import com.brivazo.tt.imservice.entity.ShiPinMessage;
import com.brivazo.tt.imservice.event.MessageEvent;
import com.fenvolix.app.activity.MyApplication;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.videoutils.VideoCompress;
import com.fenvolix.record.utils.FileUtil;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.other.CTools;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

public class LoadGzqVideoService extends IntentService {

    /**
     * The system creates services through a public no-argument constructor; the name passed here
     * only labels the IntentService worker thread.
     */
    public LoadGzqVideoService() {
        super("LoadImageService");
    }

    public LoadGzqVideoService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (VideoCompress.IS_RECORD_VIDEO) {
        }
    }



    /**
     * Compresses one ShiPinMessage's video off the main thread, then uploads the result from
     * onPostExecute, which runs on the main thread; localPath and delete carry state from
     * doInBackground to onPostExecute.
     */
    private class VideoCompressAsyncTask extends AsyncTask<ShiPinMessage, Void, ShiPinMessage> {

        /**
         * Original file path, captured before the message's path is overwritten with the
         * compressed one.
         */
        String localPath;
        /**
         * The "delete" entry of the compressor's result map; "true" marks that compression wrote a
         * new file, which uploadVideo removes after the server answers.
         */
        String delete;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ShiPinMessage doInBackground(final ShiPinMessage... paths) {
            final ShiPinMessage message = paths[0];
            localPath = message.getPath();
            // The map holds the output file under "path" and the deletion marker under "delete";
            // the message is changed in place, so the same object later travels in the upload
            // events.
            Map<String, String> filePath = VideoCompress.getInstance(MyApplication.getContext()).compressVidew(paths[0].getPath());//压缩后存到本地的路径
            message.setPath(filePath.get("path"));
            delete = filePath.get("delete");
            return message;
        }

        @Override
        protected void onPostExecute(final ShiPinMessage compressedFilePath) {
            super.onPostExecute(compressedFilePath);
            uploadVideo(compressedFilePath, localPath, delete);
        }
    }

    /**
     * Uploads the message's current file via CTools.uploadVedio and maps the reply to
     * VIDEO_UPLOAD_SUCCESS or VIDEO_UPLOAD_FAILD; an exception thrown while starting the upload is
     * only printed, so no event is posted in that case.
     */
    private void uploadVideo(final ShiPinMessage messageInfo, final String localPath, final String delete) {

        try {
            CTools.uploadVedio(messageInfo, new HttpBack() {
                @Override
                public void success(String response) {
                    // Cleanup needs both strings and runs before the reply is inspected, so files
                    // are removed even when the reply turns out to be a failure. For a recorded
                    // video the original at localPath is deleted; otherwise only a
                    // compressor-created copy (delete equals "true") is removed.
                    if (localPath != null && delete != null) {
                        if (VideoCompress.IS_RECORD_VIDEO) {
                            FileUtil.deleteFile(MyApplication.getContext(), localPath);
                        } else {
                            if (delete.equals("true"))//说明这次压缩生成了新的文件
                            {
                                FileUtil.deleteFile(MyApplication.getContext(), messageInfo.getPath());//删除压缩后的文件
                            }
                        }
                    }
                    try {
                        // A reply that is not a JSON object throws here and lands in the catch,
                        // which posts the failure event; otherwise "url" becomes the video URL and
                        // "imageurl" is stored with setFirstImagePath, and optString yields empty
                        // strings for missing keys.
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

                // Nothing waits on a video upload, so there is no flag to release here.
                @Override
                public void finish() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @param intent 不论成功与失败，都给予回调
     */
    public void uploadImage(Intent intent) {
        // Decides from path and URL whether an upload is needed. An empty path lets the existing
        // URL decide success or failure without any network call. A local path with no URL is
        // uploaded through CTools, and this thread blocks until a callback sets the flag. A path
        // with a URL is treated as already uploaded and reported as success.
        final ImageMessage messageInfo = (ImageMessage) intent.getSerializableExtra("com.brivazo.tt.upload.image.intent");
        messageInfo.setIsUploading(false);
        if (messageInfo.getPath().isEmpty()) {
            String result = messageInfo.getUrl();
            if (TextUtils.isEmpty(result)) {
                messageInfo.setIsUploading(true);
                EventBus.getDefault().post(
                        new MessageEvent(MessageEvent.Event.IMAGE_UPLOAD_FAILD,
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
                        // Only the first comma-separated entry of "url" is used: for "a.jpg,b.jpg"
                        // tempUrls[0] is "a.jpg" and the stored URL becomes Contentbean.File_URL +
                        // "a.jpg". An empty entry or the literal failure text counts as failure.
                        String[] tempUrls = (new JSONObject(response).optString("url")).split(",");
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
                    // Because finish sets the flag as well, the wait loop below ends whichever
                    // callback fires.
                    messageInfo.setIsUploading(true);
                }
            });
            try {
                // Polls every 100 ms. The flag is the only link between the callbacks and this
                // thread, so dropping any setIsUploading(true) above would leave this loop
                // spinning. An interrupt ends the wait through the catch.
                while (!messageInfo.isUploading()) {
                    Thread.sleep(100);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            messageInfo.setIsUploading(true);
            EventBus.getDefault().post(
                    new MessageEvent(MessageEvent.Event.IMAGE_UPLOAD_SUCCESS,
                            messageInfo));
        }
    }


    /**
     * Returns false rather than throwing when the path is null or File construction fails.
     */
    public boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            return f.exists();
        } catch (Exception ex) {
            return false;
        }
    }

    public void uploadAudio(Intent intent) {
        // Fails at once without any network call when the audio path is empty or the file is
        // missing; otherwise uploads the file and stores Contentbean.File_URL plus the reply's
        // "url" as the audio URL.
        final AudioMessage messageInfo = (AudioMessage) intent.getSerializableExtra(
                "com.brivazo.tt.upload.image.intent");
        messageInfo.setIsUploading(false);
        // getAudioPath() must be non-null, because isEmpty() is called before the existence check.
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

                        // Rejects a null, empty or failure-text URL; for example {"url":"v.amr"}
                        // stores Contentbean.File_URL + "v.amr".
                        if (tempUrl != null && !tempUrl.isEmpty() && !"".equals(tempUrl)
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
        }


        // The wait sits outside the else, but the early-failure branch has already set the flag,
        // so the loop returns at once there and only blocks while a CTools upload is pending.
        try {
            while (!messageInfo.isUploading()) {
                Thread.sleep(100);
            }
        } catch (
                Exception e
                )

        {
            e.printStackTrace();
        }

    }


}
