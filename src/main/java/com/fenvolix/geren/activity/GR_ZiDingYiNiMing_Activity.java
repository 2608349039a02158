/*
 * Editor for the user's custom anonymous profile: an avatar, a name and a position. On create,
 * getData fetches the current profile and records it as a baseline. Dialogs and activity results
 * then change the avatar path, and the selector's handler message fills the position. Saving
 * requires all three values, posts them through setZDYNiMingInfo and caches the reply in the
 * "user" preferences. It then resets dConfig.curNiMingId and returns RESULT_OK. Leaving with
 * changes that differ from the baseline asks for confirmation first.
 */
package com.fenvolix.geren.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.core.beans.MenuBean;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.BottomMenuDialog;
import com.core.widgets.dialogs.GeneralDialog;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.Industry;
import com.fenvolix.app.util.CropPicUtils_H;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.HangYeSelector;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.ImageUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * 自定义匿名
 */
public class GR_ZiDingYiNiMing_Activity extends MyBaseActivity {

    private EditText et_nimingmingcheng;
    private ImageView iv_touxiang;
    private EditText et_nimingzhiwei;

    /**
     * Opened after getData starts; the editor is used only inside the save callback, which needs a
     * user action first.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Message code that the position selector posts back to mHandler; the same value is passed to
     * showPupupWindow.
     */
    private final int MSG_ACTIVITY_ZHIWEI = 22136;

    /**
     * Request codes given to CropPicUtils_H; onActivityResult routes its camera, album and crop
     * results by them.
     */
    private final int PIC_FROM_CAMERA = 4386;
    private CropPicUtils_H cropPicUtils_h;
    private final int PIC_FROM_LOCALPHOTO = 4387;
    private final int PIC_FROM＿CAIJIAN = 4388;

    /**
     * Current avatar: the server photo after loading, or a local path after a pick or crop. Empty
     * blocks saving.
     */
    private String touxiang_path = "";
    /**
     * Avatar as loaded; sendData compares it with touxiang_path to choose the isDefault flag.
     */
    private String touxiang_normal = "";
    /**
     * Path the camera helper returned before the camera opened; FOR_RESULT_TAKE_PIC adopts it.
     */
    private String cameraPath = "";

    /**
     * Baseline values from getData that isModified compares against. They stay empty if the load
     * fails.
     */
    private String prePhoto = "";
    private String preName = "";
    private String prePos = "";
    private HangYeSelector hangyeSelector;

    private static final int FOR_RESULT_SELT_PIC = 2354;
    private static final int FOR_RESULT_TAKE_PIC = 2352;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.gr_zidingyiniming_activity);
        initView();
        getData();

        sharedPreferences = this.getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * 获取当前匿名信息
     */
    private void getData() {
        // The reply fills the fields, the avatar, touxiang_normal and the baselines together. A
        // parse error skips the rest of the block, so the baselines keep their previous values.
        FenvoLixRequest.getInstance().getNiMingInfo(new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    touxiang_path = jsonObject.optString("photo");

                    // optString yields an empty string for a missing key, so name and postion are
                    // never null.
                    String name = "" + jsonObject.optString("name");
                    String postion = "" + jsonObject.optString("postionName");
                    touxiang_normal = touxiang_path;
                    et_nimingmingcheng.setText(name);
                    et_nimingzhiwei.setText(postion);
                    ImageUtil.showThumbImage(touxiang_path, iv_touxiang);

                    prePhoto = touxiang_path;
                    preName = name;
                    prePos = postion;

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("网络不给力，请稍候重试");
            }

            @Override
            public void finish() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    private void initView() {
        // The crop helper is built before any result can arrive, since onActivityResult calls it
        // for all three of its codes.
        cropPicUtils_h = new CropPicUtils_H(GR_ZiDingYiNiMing_Activity.this, PIC_FROM_CAMERA, PIC_FROM_LOCALPHOTO, PIC_FROM＿CAIJIAN);

        // mHandler is passed so the selector's choice reaches handleMessage.
        hangyeSelector = new HangYeSelector(this, mHandler, 37, 80);
        this.et_nimingmingcheng = ((EditText) findViewById(R.id.et_nimingmingcheng));
        this.iv_touxiang = ((ImageView) findViewById(R.id.iv_touxiang));
        this.et_nimingzhiwei = ((EditText) findViewById(R.id.et_nimingzhiwei));
    }

    /**
     * Option 0 opens the camera only once CAMERA and RECORD_AUDIO are granted and otherwise shows
     * a toast. Option 1 opens the album picker, whose reply comes back under FOR_RESULT_SELT_PIC.
     */
    public void showBottomWindow() {

        List<String> stringList = Arrays.asList(
                "拍照",
                "从相册选择");
        new BottomMenuDialog.Builder<String>(this)
                .setDataList(stringList, MenuBean::new)
                .setOnItemClickListener(new BottomMenuDialog.Builder.OnItemClickListener<String>() {
                    @Override
                    public void onItemClick(String data, int position) {
                        switch (position) {
                            case 0:

                                AndPermission.with(GR_ZiDingYiNiMing_Activity.this).runtime().permission(
                                        Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
                                ).onGranted(new Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> data) {
                                        // The target path is kept before the camera returns;
                                        // FOR_RESULT_TAKE_PIC then adopts and shows that same path.
                                        cameraPath = H_Util.gotoYuanShengZhaoXiang(GR_ZiDingYiNiMing_Activity.this,
                                                FOR_RESULT_TAKE_PIC);
                                    }
                                }).onDenied(new Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> data) {
                                        ToastHelper.show("请到手机设置里面开启摄像头权限!");
                                    }
                                }).start();
                                break;
                            case 1:
                                // 从相册选取
                                H_Util.gotoXuanZeZhaoPian_qun1(GR_ZiDingYiNiMing_Activity.this, "", FOR_RESULT_SELT_PIC);
                                break;
                        }
                    }
                })
                .show();
    }

    public void onMyClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                goBack();
                break;
            case R.id.rl_touxiang:
                showBottomWindow();
                break;
            // Saving runs only after checkNotEmpty passes; a failed check has already shown its
            // toast.
            case R.id.rl_ok:
                if (checkNotEmpty()) {
                    sendData();
                }
                break;
            case R.id.rl_nimingzhiwei:
                // 行业选择
                hangyeSelector.showPupupWindow(1, MSG_ACTIVITY_ZHIWEI);
                break;
        }
    }

    /**
     * 是否更改信息
     */
    private boolean isModified() {
        // Returns true as soon as any of avatar, trimmed name or trimmed position differs from its
        // baseline. For example, a preName of "A" and a typed " A " count as unchanged.
        if (prePhoto.equals(touxiang_path)) {
            String niming = et_nimingmingcheng.getText().toString().trim();
            if (preName.equals(niming)) {
                String position = et_nimingzhiwei.getText().toString().trim();
                if (prePos.equals(position)) {
                    return false;
                }
            }
        }
        return true;
    }

    private boolean checkNotEmpty() {
        // Checks run in order: avatar, then name, then position. Only the first missing value is
        // reported.
        if (touxiang_path.isEmpty()) {
            ToastHelper.show("请上传头像");
            return false;
        }

        if (et_nimingmingcheng.getText().toString().trim().isEmpty()) {
            ToastHelper.show("请填写匿名名称");
            return false;
        }

        if (et_nimingzhiwei.getText().toString().trim().isEmpty()) {
            ToastHelper.show("请选择匿名职位");
            return false;
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks leave touxiang_path and the image unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PIC_FROM_CAMERA:
                    // Camera and album results are handed to the crop helper; the cropped image
                    // then returns under PIC_FROM＿CAIJIAN.
                    cropPicUtils_h.cropCmr();
                    break;
                case PIC_FROM_LOCALPHOTO:
                    cropPicUtils_h.cropPic(data);
                    break;
                case PIC_FROM＿CAIJIAN:
                    Bitmap bitmap = cropPicUtils_h.getCropBitmap(720);
                    // A null bitmap keeps the previous avatar. Otherwise the bitmap is saved to a
                    // file and that local path becomes the avatar.
                    if (bitmap != null) {
                        touxiang_path = H_Util.saveBitmap(bitmap);
                        ImageUtil.showAvataImage(touxiang_path, iv_touxiang);
                    }
                    break;
                case FOR_RESULT_TAKE_PIC:
                    touxiang_path = cameraPath;
                    ImageUtil.showThumbImage(touxiang_path, iv_touxiang);
                    iv_touxiang.setVisibility(View.VISIBLE);
                    break;
                case FOR_RESULT_SELT_PIC:
                    if (data != null) {
                        ArrayList<String> tempList = data.getStringArrayListExtra("img_url");
                        // Only the first selected image is used.
                        touxiang_path = tempList.get(0);
                        ImageUtil.showThumbImage(touxiang_path, iv_touxiang);
                        iv_touxiang.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case MSG_ACTIVITY_ZHIWEI:
                    // The selector sends an Industry in msg.obj; only its name is written into the
                    // position field.
                    Industry industry = (Industry) msg.obj;
                    et_nimingzhiwei.setText(industry.getIndustry_name());
                    break;
            }
        }
    };

    /**
     * 设置自定义匿名
     */
    private void sendData() {
        startProgressBar();
        String isDefault;
        // isDefault is "0" when the avatar is still the loaded one and "1" when it was replaced.
        // For example, loading URL u and saving without picking sends u with "0".
        if (touxiang_path.equals(touxiang_normal)) {
            isDefault = "0";
        } else {
            isDefault = "1";
        }
        FenvoLixRequest.getInstance().setZDYNiMingInfo("0",
                et_nimingmingcheng.getText().toString().trim(),
                et_nimingzhiwei.getText().toString().trim(), touxiang_path, isDefault, new HttpBack() {
                    @Override
                    public void success(String response) {
                        stopProgressBar();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String avatar = jsonObject.optString("photo");

                            // The cached avatar is the photo from the server reply, not the local
                            // touxiang_path; name and position are the trimmed field values.
                            editor.putString("nm_avatar", avatar);
                            editor.putString("nm_name", et_nimingmingcheng.getText().toString().trim());
                            editor.putString("nm_position",
                                    et_nimingzhiwei.getText().toString().trim());
                            editor.commit();

                            // Reset to -1 after every successful save.
                            dConfig.curNiMingId = -1;

                            // The caller receives RESULT_OK only after the cache is written; a
                            // parse error above leaves the screen open with no result.
                            setResult(RESULT_OK);
                            GR_ZiDingYiNiMing_Activity.this.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed(String response) {
                        ToastHelper.show("网络不给力，请稍候重试");
                    }

                    @Override
                    public void finish() {
                        // The progress bar is stopped here as well as in success, so it is stopped
                        // again after success.
                        stopProgressBar();
                    }
                });
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each ACTION_DOWN, the keyboard is hidden when the touch falls outside the focused
        // EditText, and the event is then dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    // 判断触摸点是否在当前输入框之外
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Compares the touch point with the field's bounds in window coordinates; the inequalities
        // are strict, so a touch on an edge counts as outside. For example, a field at (100, 200)
        // sized 300x50 keeps the keyboard for (150, 220) and hides it for (100, 220).
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same discard check as the on-screen back row.
        goBack();
    }

    private void goBack() {
        // With changes, the screen closes only when the dialog's positive button is pressed;
        // without changes it closes at once.
        if (isModified()) {
            new GeneralDialog.Builder(this)
                    .setMessage("确认放弃匿名编辑?")
                    .setPositiveButton(null, (button, dialog) -> finish())
                    .show();
        } else {
            finish();
        }
    }

}
