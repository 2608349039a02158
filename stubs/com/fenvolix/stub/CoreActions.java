/*
 * The replacement API server's uploads for chat media (uploadimg.ashx chatimg, chataudio, chatvideo), which
 * CTools.uploadImage/uploadAudio/uploadVedio post. Part of the stand-in for the app's server: the uploaded
 * files are kept by ApiServer and answered with their upload paths, as each caller joins them to the file host.
 */
package com.fenvolix.stub;

import org.json.JSONObject;

final class CoreActions {
    private CoreActions() {
    }

    static void register() {
        ApiServer.on("uploadimg", "chatimg", f -> uploaded(f.get("photoAddress")));
        ApiServer.on("uploadimg", "chataudio", f -> uploaded(f.get("audio")));
        // the video's readers (ShiPinRenderView, PlayAnMovieActivity, ImageMessagesDetailFragment) prefix
        // Contentbean.File_URL_, which has no trailing "/": the video and its first frame answer "/upload/..."
        ApiServer.on("uploadimg", "chatvideo", f -> f.get("video").startsWith("/upload/")
                ? new JSONObject().put("url", f.get("video")).put("imageurl", f.get("image")) : uploaded(""));
    }

    /**
     * The path of the kept picture or sound relative to the file host (their callers prefix Contentbean.File_URL,
     * which ends in "/"); "上传失败" (as the callers check) when no file came.
     */
    private static Object uploaded(String path) throws Exception {
        if (!path.startsWith("/upload/")) {
            return new JSONObject().put("url", "上传失败");
        }
        return new JSONObject().put("url", path.substring(1));
    }
}
