/*
 * Launches the system camera to write a new timestamped JPEG in the public Pictures directory. On
 * success it returns an "img_uri" list holding only that path; otherwise it returns
 * RESULT_CANCELED. photoPath is saved in the instance state, so the result can still be matched to
 * the file if the activity is recreated while the camera is open.
 */
package com.fenvolix.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.core.utils.ToastHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * 拍照：调起系统相机把照片存到图片目录，拍好后返回"img_uri"(只含这一张的路径)；取消则不返回数据
 */
public class CameraActivity_H extends Activity {
    private static final int TAKE_PHOTO = 1;
    private String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the camera request is already pending, so returning here avoids a
        // second launch and a second file path.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
            return;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        photoPath = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
        // With no app able to handle the capture intent, the activity finishes without setting a
        // result, which gives the caller RESULT_CANCELED.
        if (intent.resolveActivity(getPackageManager()) == null) {
            ToastHelper.show("没有可用的相机");
            finish();
            return;
        }
        startActivityForResult(intent, TAKE_PHOTO);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Success also requires the photo file to exist on disk; otherwise the caller gets
        // RESULT_CANCELED.
        if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK && new File(photoPath).exists()) {
            ArrayList<String> pics = new ArrayList<>();
            pics.add(photoPath);
            // The scan broadcast adds the new photo to the media library.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(photoPath))));
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("img_uri", pics));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
