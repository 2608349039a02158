/*
 * Handles the two choices of a bottom popup that adds photos to a résumé. The first asks
 * AndPermission for camera and audio permission and then opens the camera; the second opens
 * FirstImageGridActivity to pick from the gallery. Both refuse with a toast once image_show_list
 * holds CTools.MAX_SELECT_IMAGE or more entries. Results are written into the activity: the camera
 * call's return value goes to temp_url, and the gallery result comes back under request code 2354.
 */
package com.fenvolix.mianshi.activity;

import android.Manifest;
import android.content.Intent;

import com.core.utils.ToastHelper;
import com.brivazo.tt.ui.activity.FirstImageGridActivity;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.BottomPopWindow_San;
import com.fenvolix.tools.other.CTools;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

/**
 * Listener for the photo source popup in Create_QiuZhiJianLi_Activity; it writes its results back
 * into that activity's fields.
 */
class CreateQiuZhiJianLiPhotoPopClick implements BottomPopWindow_San.PopClick {

    /**
     * Both handlers read and write this activity's fields directly.
     */
    final Create_QiuZhiJianLi_Activity activity;

    CreateQiuZhiJianLiPhotoPopClick(Create_QiuZhiJianLi_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void firstClick() {
        //拍照
        if (activity.image_show_list != null && activity.image_show_list.size() >= CTools.MAX_SELECT_IMAGE) {
            // The message names 8, so it has to be kept in step with CTools.MAX_SELECT_IMAGE.
            ToastHelper.show( "最多上传8张照片");
            return;
        }
        // 判断是否有摄像头权限
        AndPermission.with(activity)
                .runtime()
                .permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .onGranted(new Action<List<String>>() {
                    // Runs only once both permissions are granted. The value returned by
                    // H_Util.gotoYuanShengZhaoXiang with code 2352 is kept in activity.temp_url.
                    @Override
                    public void onAction(List<String> data) {
                        // 相机和录音权限都开启了
                        activity.temp_url = H_Util.gotoYuanShengZhaoXiang(activity, 2352);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    // Runs when either permission is refused; only the toast follows.
                    @Override
                    public void onAction(List<String> data) {
                        // 相机权限被禁止
                        ToastHelper.show("请到手机设置里面开启摄像头权限!");
                    }
                }).start();
    }

    @Override
    public void secondClick() {
        //相册
        if (activity.image_show_list != null && activity.image_show_list.size() >= CTools.MAX_SELECT_IMAGE) {
            ToastHelper.show("最多上传8张照片");
            return;
        }
        Intent intent_0 = new Intent(activity, FirstImageGridActivity.class);
        intent_0.putExtra("from", 1);
        intent_0.putExtra("isDongTai", true);
        intent_0.putExtra("choeseType", 34);
        // The picker may return only the slots still free. For example, 8 allowed with 3 shown
        // allows 5. This line reads image_show_list without the null check used above.
        intent_0.putExtra("number", CTools.MAX_SELECT_IMAGE - activity.image_show_list.size());
        // The gallery's result returns to the activity under request code 2354.
        activity.startActivityForResult(intent_0, 2354);
    }
}
