/*
 * Applies themed images and text colors to Android views. setViewImage tries four sources in
 * order: a PNG under the facetheme asset folder, a bundled drawable mapped from the key, a PNG
 * under the current theme's asset subfolder, and finally a file named in the manifest JSON, read
 * from the app files directory or downloaded there. Text colors come from facetheme/theme.json,
 * which getThemeJson loads and caches. context must be set through setContext before loading
 * images, paths or JSON, and the manifest must hold a files array for the last step to find
 * anything.
 */
package com.alibaba.security.biometrics.build;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.security.biometrics.face.auth.Setting;
import com.alibaba.security.biometrics.face.auth.util.FileUtil;
import com.alibaba.security.biometrics.facelivenesssdk.R;
import com.alibaba.security.biometrics.util.LogUtil;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 人脸验证样式主题设置.
 */
public class FaceTheme {

    private static FaceTheme instance;

    public FaceTheme() {
        LogUtil.d("FaceTheme()");
    }

    /**
     * Creates the shared instance on the first call and returns it afterwards; the public
     * constructor still allows separate instances with their own context and theme.
     */
    public static FaceTheme getInstance() {
        if (null == instance) {
            instance = new FaceTheme();
        }
        return instance;
    }

    public static String orangeKey = "orange";
    public static String blueKey   = "blue";

    /**
     * Key values serve both as PNG base names for asset lookup and as names matched against
     * manifest file entries.
     */
    public static String circleInnerBgKey         = "face_circle_inner_bg";
    public static String circleInnerDetectedKey   = "face_circle_inner_detected";
    public static String circleOuterBgKey         = "face_circle_outer_bg";
    public static String circleOuterDetectedKey   = "face_circle_outer_detected";
    public static String circleInnerProcessingKey = "face_circle_inner_processing";
    public static String guideBgKey               = "face_guide_bg";
    public static String navButtonKey             = "face_nav_button";
    public static String startCircleHalfKey       = "face_start_circle_half";
    public static String startCircleInnerKey      = "face_start_circle_inner";
    public static String startCircleRadiusKey     = "face_start_circle_radius";
    public static String startIconKey             = "face_start_icon";
    public static String topBackKey               = "face_top_back";
    public static String topSoundOffKey           = "face_top_sound_off";
    public static String topSoundOnKey            = "face_top_sound_on";
    public static String warningBgKey             = "face_warning_bg";

    public static String actionMaskCenterKey = "face_action_mask_center";
    public static String actionMaskKey       = "face_action_mask";

    public static String circleInnerFailKey   = "face_circle_inner_fail";
    public static String circleInnerOkKey     = "face_circle_inner_ok";
    public static String resultIconFailBgKey  = "face_result_icon_fail_bg";
    public static String resultIconOkBgKey    = "face_result_icon_ok_bg";
    public static String resultIconFailKey    = "face_result_icon_fail";
    public static String resultIconOkKey      = "face_result_icon_ok";
    public static String waitingKey           = "face_waiting";
    public static String errorTextColorKey    = "color_error_text";
    public static String buttonTextColorKey   = "color_button_text";
    public static String promptTextColorKey   = "color_prompt_text";
    public static String tipTextColorKey      = "color_tip_text";
    public static String navTextColorKey      = "color_nav_text";
    protected     JSONObject manifest;
    protected     Context    context;
    /**
     * Theme name used to pick drawables and the asset and download subfolders.
     */
    protected String     theme     = Setting.DEFAULT_THEME;
    protected JSONObject themeJson;

    /**
     * Missing fields fall back to png type and size -1, and size -1 later makes
     * FileDownloader.checkFile accept the file without reading it.
     */
    protected Bundle toFileBundle(JSONObject fileInfoJson) {
        Bundle bundle = new Bundle();
        bundle.putString("name", fileInfoJson.optString("name"));
        bundle.putString("type", fileInfoJson.optString("type", "png"));
        bundle.putInt("size", fileInfoJson.optInt("size", -1));
        bundle.putString("md5", fileInfoJson.optString("md5", ""));
        bundle.putString("url", fileInfoJson.optString("url", ""));
        return bundle;
    }

    /**
     * Returns the first files entry whose name equals key. A missing manifest, a missing files
     * array or any other failure is swallowed and gives null, the same as no match.
     */
    protected Bundle findFileInfo(String key) {
        try {
            JSONArray files = manifest.getJSONArray("files");
            for (int i = 0; i < files.length(); i++) {
                JSONObject obj = files.getJSONObject(i);
                String name = obj.optString("name", "");
                if (name.equals(key)) {
                    return toFileBundle(obj);
                }
            }
        } catch (Throwable e) {
        }
        return null;
    }

    public FaceTheme setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * ImageViews get the bitmap as their image and other views get it as background; errors are
     * printed and the view is left as it was.
     */
    protected void setViewBitmap(View v, Bitmap bitmap) {
        try {
            if (v instanceof ImageView) {
                ((ImageView) v).setImageBitmap(bitmap);
            } else {
                // setBackground exists only from API 16, so on older devices a view that is not an
                // ImageView is left unchanged.
                if (Build.VERSION.SDK_INT >= 16) {
                    v.setBackground(new BitmapDrawable(bitmap));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置view的图片
     * @param v    目标view
     * @param key  图片key
     */
    public void setViewImage(final View v, final String key) {
        try {
            // The root asset, if it decodes, wins over every other source, drawables included.
            byte[] data = FileUtil.getAssetsData(context, "facetheme/" + key + ".png");
            if (data != null) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bitmap != null) {
                    setViewBitmap(v, bitmap);
                    return;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            // Only a positive id counts; getDrawableResId returns -1 for keys with no drawable in
            // the current theme.
            int resId = getDrawableResId(key);
            if (resId > 0) {
                if (v instanceof ImageView) {
                    ((ImageView) v).setImageResource(resId);
                } else {
                    v.setBackgroundResource(resId);
                }
            } else {
                // useThemeAsset returns true for every key, so the theme subfolder is always tried
                // before the manifest.
                if (useThemeAsset(key)) {
                    try {
                        byte[] data = FileUtil.getAssetsData(context,
                            "facetheme/" + theme + "/" + key + ".png");
                        if (data != null) {
                            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                            if (bitmap != null) {
                                setViewBitmap(v, bitmap);
                                return;
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                // Last resort: the manifest entry gives the file name, type, size, md5 and URL,
                // and the file sits in the theme folder under the files directory as name plus dot
                // plus type, such as face_guide_bg.png.
                Bundle info = findFileInfo(key);
                if (info != null) {
                    String name = info.getString("name");
                    String type = info.getString("type");
                    String fileName = name + "." + type;
                    final String url = info.getString("url");
                    final String filePath = getThemeDirPath(theme) + fileName;
                    final int size = info.getInt("size", -1);
                    // A local copy is used only when its size matches the manifest, or when the
                    // manifest gave no size; otherwise a fresh download into the same path is
                    // started.
                    if (FileDownloader.checkFile(filePath, size) == FileDownloader.RESULT_OK) {
                        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                        setViewBitmap(v, bitmap);
                    } else {
                        // Each call makes its own FileDownloader, so each download gets its own
                        // worker thread.
                        FileDownloader downloader = new FileDownloader(context);
                        // The bitmap is decoded on the downloader thread and applied on the view's
                        // thread when it finishes; errors are ignored so the view keeps its old image.
                        downloader.download(url, filePath, size, info.getString("md5"),
                            new FileDownloader.DownloadListener() {

                                @Override public void onSuccess(String url, String filePath, int size) {
                                    final Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                                    v.post(new Runnable() {
                                        @Override public void run() {
                                            setViewBitmap(v, bitmap);
                                        }
                                    });
                                }

                                @Override public void onError(int code, String url, String filePath, int size) {

                                }
                            });
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private boolean useThemeAsset(String key) {
        return true;
    }

    /**
     * The two result icons map to drawables whatever the theme, and the other listed keys only
     * when the theme is the default. For example, guideBgKey under another theme gives -1 and the
     * lookup moves on to assets and the manifest.
     */
    private int getDrawableResId(String key) {
        int resIdValue = -1;
        if (!waitingKey.equals(key)) {
            if (resultIconOkKey.equals(key)) {
                return R.drawable.face_result_icon_ok;
            } else if (resultIconFailKey.equals(key)) {
                return R.drawable.face_result_icon_fail;
            }
        }
        if (Setting.DEFAULT_THEME.equals(theme)) {
            if (circleInnerBgKey.equals(key)) {
                resIdValue = R.drawable.face_circle_inner_bg;
            } else if (guideBgKey.equals(key)) {
                resIdValue = R.drawable.face_guide_bg;
            } else if (navButtonKey.equals(key)) {
                resIdValue = R.drawable.face_nav_button;
            } else if (circleInnerDetectedKey.equals(key)) {
                resIdValue = R.drawable.face_circle_inner_detected;
            } else if (circleOuterBgKey.equals(key)) {
                return R.drawable.face_circle_outer_bg;
            } else if (circleOuterDetectedKey.equals(key)) {
                resIdValue = R.drawable.face_circle_outer_detected;
            } else if (resultIconOkBgKey.equals(key)) {
                resIdValue = R.drawable.face_result_icon_ok_bg;
            } else if (resultIconFailBgKey.equals(key)) {
                resIdValue = R.drawable.face_result_icon_fail_bg;
            } else if (topBackKey.equals(key)) {
                resIdValue = R.drawable.face_top_back;
            } else if (topSoundOffKey.equals(key)) {
                resIdValue = R.drawable.face_top_sound_off;
            } else if (topSoundOnKey.equals(key)) {
                resIdValue = R.drawable.face_top_sound_on;
            }
        }
        return resIdValue;
    }

    /**
     * Adds a trailing separator when missing, so .../files becomes .../files/ and callers can
     * append names directly; needs context set.
     */
    public String getFilesDirPath() {
        String filesDir = context.getFilesDir().getAbsolutePath();
        if (!filesDir.endsWith(File.separator)) {
            filesDir += File.separator;
        }
        return filesDir;
    }

    /**
     * For theme blue this yields the files directory plus blue and a separator.
     */
    public String getThemeDirPath(String theme) {
        return getFilesDirPath() + theme + File.separator;
    }

    /** 获取配置json. */
    public JSONObject getThemeJson() {
        // Cached after the first successful parse. On a missing asset or bad JSON the error is
        // swallowed, null is returned and the next call tries again.
        if (themeJson != null) {
            return themeJson;
        }
        try {
            byte[] data = FileUtil.getAssetsData(context, "facetheme/theme.json");
            // The bytes are decoded with the platform default charset.
            String themeJsonString = new String(data);
            themeJson = new JSONObject(themeJsonString);
        } catch (Throwable e) {
        }
        return themeJson;
    }

    /** 设置view的文本颜色. */
    public void setViewTextColor(View v, int color) {
        if (v instanceof TextView) {
            ((TextView) v).setTextColor(color);
        }
    }

    /** 按配置key设置view的文本颜色. */
    public void setViewTextColorByKey(View v, String key) {
        try {
            // Reads the themeJson field directly, so colors apply only after getThemeJson has
            // loaded it. The value must be an int color; anything getInt cannot convert is printed
            // and ignored.
            if (themeJson != null && themeJson.has(key)) {
                setViewTextColor(v, themeJson.getInt(key));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
