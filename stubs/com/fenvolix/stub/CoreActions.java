/*
 * The replacement API server's uploads for chat media (uploadimg.ashx chatimg, chataudio, chatvideo), which
 * CTools.uploadImage/uploadAudio/uploadVedio post. Part of the stand-in for the app's server: the uploaded
 * files are kept by ApiServer and answered with their /upload/ paths.
 */
package com.fenvolix.stub;

import org.json.JSONObject;

final class CoreActions {
    private CoreActions() {
    }

    static void register() {
        ApiServer.on("uploadimg", "chatimg", f -> uploaded(f.get("photoAddress")));
        ApiServer.on("uploadimg", "chataudio", f -> uploaded(f.get("audio")));
        ApiServer.on("uploadimg", "chatvideo", f -> {
            Object answer = uploaded(f.get("video"));
            String image = f.get("image");
            return ((JSONObject) answer).put("imageurl", image.startsWith("/") ? image.substring(1) : image);
        });
    }

    /**
     * The path of the kept file relative to the file host (the callers prefix Contentbean.File_URL,
     * which ends in "/"); "上传失败" (as the callers check) when no file came.
     */
    private static Object uploaded(String path) throws Exception {
        if (!path.startsWith("/upload/")) {
            return new JSONObject().put("url", "上传失败");
        }
        return new JSONObject().put("url", path.substring(1));
    }
}
