/*
 * Runs the screen for writing a new group announcement or editing an existing one, with a title,
 * body text and at most one photo. onCreate reads the group and notice identifiers from the
 * intent, and when flag is 1 it loads the existing notice through getData. photoAddress is the one
 * shared slot for the current image: the download callback, the camera, gallery and viewer results
 * and the delete button all write it, and sendData uploads it. The ex_ fields hold the loaded
 * values so that leaving can ask for confirmation when something changed.
 */
package com.fenvolix.faxian.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.beans.MenuBean;
import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.BottomMenuDialog;
import com.fenvolix.app.activity.ImagePagerActivity_W;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.TiShiAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.videoplayer.MyDownLoadBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.FileLoadUtil;
import com.fenvolix.tools.other.ImageUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreateQunGongGao_Activity extends MyBaseActivity {

    private EditText et_biaoti, et_zhengwen;
    private String group_name = "", group_id = "", photoAddress = "";
    /**
     * notice_id picks the announcement to load or update; g_id is only passed on to the chat
     * message built after a successful send.
     */
    private String notice_id = "", g_id = "";
    /**
     * Request codes that onActivityResult uses to tell camera and gallery results apart; the image
     * viewer uses the literal 1123 instead.
     */
    private final static int FOR_RESULT_TAKE_PIC = 2352, FOR_RESULT_SELT_PIC = 2354;
    String url;
    private ImageView iv_zhaopian;
    private ImageButton bt_delete;
    /**
     * A value of 1 means edit mode: it triggers getData, changes the chat message wording, and
     * makes back set RESULT_CANCELED. Any other value follows the new-announcement path.
     */
    private int flag = 0;
    /**
     * Group avatar from the intent; it is replaced by the server's returned photo only when it
     * arrived empty.
     */
    String avatar;
    private String title = "";
    private TiShiAlertDialog tiShiAlertDialog;
    /**
     * Snapshot of title, body and photo path taken after loading; isChanged compares against it.
     * For a new announcement all three stay empty, so any typed text counts as a change.
     */
    private String ex_biaoti = "", ex_zhengwen = "", ex_imgurl = "";
    /**
     * Becomes true once zhuanfaHandler receives any message, and onDestroy then calls
     * CTools.disconnect.
     */
    private boolean isDisConnectService = false;

    /**
     * Built lazily on first use and reused for later taps.
     */
    private BottomMenuDialog mSelectPictureDialog;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.qungonggao_fabu_activity);
        // Missing keys fall back to an empty string or 0, which selects the new-announcement path.
        group_id = getIntent().getExtras().getString("group_id", "");
        group_name = getIntent().getExtras().getString("group_name", "");
        notice_id = getIntent().getExtras().getString("notice_id", "");
        flag = getIntent().getExtras().getInt("flag", 0);
        title = getIntent().getExtras().getString("title", "");
        g_id = getIntent().getExtras().getString("g_id", "");
        avatar = getIntent().getExtras().getString("group_avatar", "");
        if (flag == 1) {
            getData();
        }
        initView();
        isDisConnectService = false;

    }

    private void getData() {
        FenvoLixRequest.getInstance().getQunGongGaoDetail(notice_id, new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The response must hold a "list" array; each element overwrites the fields,
                    // so with two entries the second entry's title and body remain.
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);
                        et_biaoti.setText(jsonObject.optString("notice_title"));
                        et_zhengwen.setText(jsonObject.optString("notice_content"));
                        et_zhengwen.setMovementMethod(ScrollingMovementMethod.getInstance());
                        // Puts the cursor at the end of the loaded body text.
                        et_zhengwen.setSelection(et_zhengwen.getText().length(), et_zhengwen.getText().length());
                        // The snapshot is read back from the fields after setText, so isChanged
                        // compares against exactly what is displayed.
                        ex_biaoti = et_biaoti.getText().toString();
                        ex_zhengwen = et_zhengwen.getText().toString();
                        // optString yields an empty string for a missing key, so a notice without
                        // a photo takes the else branch.
                        url = jsonObject.optString("notice_photo") + "";
                        if (!url.isEmpty()) {
                            // The remote photo is copied to a cache file with a generated .jpg
                            // name, so it can be handled like a locally picked image.
                            String path = H_Util.getCacheFilePath() + H_Util.getFileName(".jpg");
                            FileLoadUtil.getInstance().downLoadFile(path, url, new MyDownLoadBack() {
                                @Override
                                public void success(String filePath) {
                                    // Setting the snapshot and the current path to the same file
                                    // keeps an untouched photo from counting as a change. On fail
                                    // nothing is set, so both stay as they were.
                                    ex_imgurl = photoAddress = filePath;
                                    bt_delete.setVisibility(View.VISIBLE);
                                    ImageUtil.showThumbImage(photoAddress, iv_zhaopian);
                                }

                                @Override
                                public void fail() {

                                }
                            });


                        } else {
                            photoAddress = "";
                            iv_zhaopian.setImageResource(R.drawable.bc_tianjia_commen);
                            bt_delete.setVisibility(View.GONE);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse error, including a missing "list", ends in this toast and leaves
                    // the fields as they were.
                    ToastHelper.show("获取公告失败...稍后重试");
                }

            }

            @Override
            public void failed(String response) {
                ToastHelper.show("网络异常，获取公告失败");
            }

            @Override
            public void finish() {

            }
        });

    }

    /**
     * Passed to CTools.sendFaBuXCToMsg; the content of the message is ignored, only its arrival is
     * recorded.
     */
    Handler zhuanfaHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isDisConnectService = true;
        }

        ;
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disconnect only happens after the chat-message handler signalled, never on a plain
        // close.
        if (isDisConnectService) {
            CTools.disconnect(this);
        }

    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        ArrayList<String> temp_pics;
        // Only RESULT_OK is handled, so a cancelled camera, gallery or viewer leaves the current
        // photo as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case FOR_RESULT_TAKE_PIC:
                    // temp_url is the path returned when the camera was launched; photoAddress
                    // changes only if that file really exists, otherwise the previous photo is
                    // kept.
                    CTools.saveImage(this, temp_url);
                    File file = new File(temp_url);
                    if (file.exists()) {
                        photoAddress = temp_url;
                    }
                    LogHelper.i("qun_touxiang:" + photoAddress);
                    if (!photoAddress.isEmpty()) {
                        bt_delete.setVisibility(View.VISIBLE);
                    } else {
                        bt_delete.setVisibility(View.GONE);
                    }

                    iv_zhaopian.setImageBitmap(H_Util.getSuoLueTu(photoAddress));
                    break;
                case FOR_RESULT_SELT_PIC:
                    if (data != null) {
                        ArrayList<String> tempList = data.getStringArrayListExtra("img_url");
                        // Only a single returned path is adopted; with zero or two paths
                        // photoAddress keeps its earlier value.
                        if (tempList.size() == 1) {
                            photoAddress = tempList.get(0);
                        }
                        if (!photoAddress.isEmpty()) {
                            bt_delete.setVisibility(View.VISIBLE);
                        } else {
                            bt_delete.setVisibility(View.GONE);
                        }
                        iv_zhaopian.setImageBitmap(H_Util.getSuoLueTu(photoAddress));

                    }
                    break;
                // Result of the image viewer opened in onMyClick: the first returned URL becomes
                // the photo, while an empty or null list clears it back to the placeholder.
                case 1123:
                    if (data != null) {
                        temp_pics = data.getStringArrayListExtra("urls");
                        if (temp_pics != null && temp_pics.size() > 0) {

                            photoAddress = temp_pics.get(0);
                            iv_zhaopian.setImageBitmap(H_Util.getSuoLueTu(photoAddress));

                            bt_delete.setVisibility(View.VISIBLE);
                        } else {
                            photoAddress = "";
                            iv_zhaopian.setImageResource(R.drawable.bc_tianjia_commen);

                            bt_delete.setVisibility(View.GONE);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void initView() {
        tiShiAlertDialog = new TiShiAlertDialog(this);
        et_biaoti = (EditText) findViewById(R.id.et_biaoti);
        et_zhengwen = (EditText) findViewById(R.id.et_zhengwen);
        iv_zhaopian = (ImageView) findViewById(R.id.iv_zhaopian);
        if (!title.isEmpty()) {
            TextView tv_title = (TextView) findViewById(R.id.tv_title);
            tv_title.setText(title);
        }
        bt_delete = (ImageButton) findViewById(R.id.ibt_item_close);
        bt_delete.setVisibility(View.GONE);
    }

    /**
     * Set by the camera launch in showBottomWindow and read in the FOR_RESULT_TAKE_PIC branch.
     */
    private String temp_url;

    /**
     * Checks the trimmed title first (4 to 18 characters), then the trimmed body (15 to 500), and
     * shows the first failing rule as a toast. For example, a title of "  ab  " trims to length 2
     * and stops at the minimum rule. Only when both pass does it show progress and call sendData.
     */
    public void checkAndSendData() {
        String biaoti = et_biaoti.getText().toString().trim();
        if (biaoti.isEmpty()) {
            ToastHelper.show("标题不可为空");
        } else if (biaoti.length() < 4) {
            ToastHelper.show("标题最少4个字...");
        } else if (biaoti.length() > 18) {
            ToastHelper.show("标题最多18个字...");
        } else {
            String zhengwen = et_zhengwen.getText().toString().trim();
            if (zhengwen.isEmpty()) {
                ToastHelper.show("正文不可为空");
            } else if (zhengwen.length() < 15) {
                ToastHelper.show("正文最少15个字...");
            } else if (zhengwen.length() > 500) {
                ToastHelper.show("正文最多500个字...");
            } else {
                startProgressBar();
                sendData();
            }
        }
    }

    private void sendData() {
        // One call serves create and edit: flag and notice_id go along with the trimmed texts and
        // the current photo path, which may be empty.
        FenvoLixRequest.getInstance().fabuQunGongGao(flag, notice_id, group_id, group_name, et_biaoti.getText().toString().trim(), et_zhengwen.getText().toString().trim(), photoAddress, new HttpBack() {
            @Override
            public void success(String response) {
                // The progress bar is also stopped in finish(), so it is hidden on every outcome.
                stopProgressBar();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String add_time = jsonObject.optString("add_time");
                    String avatar_1 = jsonObject.optString("photo");
                    String id = jsonObject.optString("id");

                    // avatar_1, the server's photo, is what goes into the chat message; avatar
                    // only takes it as a fallback.
                    if (avatar.isEmpty()) {
                        avatar = avatar_1;
                    }
                    // The wording depends on flag: editing uses the "modified" texts, anything
                    // else the "published" ones.
                    String session = "发布了群公告", title = "发布了群公告：";
                    if (flag == 1) {
                        session = "修改了群公告";
                        title = "修改了群公告：";
                    }
                    // Joins the user id and the server's add_time, e.g. id 42 and add_time 123
                    // give "42_123".
                    String user_time = H_Util.getUserId() + "_" + add_time;
                    // Posts the announcement into the group chat, then returns RESULT_OK and
                    // closes. If parsing throws, the error is only printed and the screen stays
                    // open.
                    CTools.sendFaBuXCToMsg(CreateQunGongGao_Activity.this, "0", title + et_biaoti.getText().toString().trim(),
                            et_zhengwen.getText().toString().trim(), group_id, g_id, id, avatar_1, session, user_time, H_Util.getNickName(), zhuanfaHandler);
                    setResult(RESULT_OK);
                    CreateQunGongGao_Activity.this.finish();

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void failed(String response) {
                // Only a toast; the entered text and photo stay in place for another try.
                ToastHelper.show("发布失败,稍后重试...");
            }

            @Override
            public void finish() {
                stopProgressBar();
            }
        });


    }

    /**
     * Compares raw, untrimmed field text, so adding only a trailing space still counts as a
     * change.
     */
    private boolean isChanged() {
        if (!ex_imgurl.equals(photoAddress)) {
            return true;
        }
        if (!ex_biaoti.equals(et_biaoti.getText().toString())) {
            return true;
        }
        if (!ex_zhengwen.equals(et_zhengwen.getText().toString())) {
            return true;
        }
        return false;

    }

    /**
     * Asks for confirmation only when something changed; the second button closes the screen, and
     * the first keeps editing.
     */
    private void onFinish() {

        if (isChanged()) {
            tiShiAlertDialog.showMyDialog("提示", "确退出此次编辑？", "取消", "确定", new TiShiAlertDialog.DialogClick() {

                @Override
                public void secondClick() {
                    finish();
                }

                @Override
                public void firstClick() {

                }
            });
        } else {
            finish();
        }

    }

    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                // In edit mode RESULT_CANCELED is set before the confirmation, so it stays set
                // even if the user chooses to keep editing.
                if (flag == 1) {
                    setResult(RESULT_CANCELED);
                }
                onFinish();
                break;
            case R.id.iv_zhaopian:
                // With no photo a tap opens the picker; with a photo it opens the viewer under
                // request 1123, whose result can replace or clear the photo.
                if (photoAddress.isEmpty()) {//选择照片
                    showBottomWindow();
                } else {//查看大图
                    Intent intent = new Intent(this, ImagePagerActivity_W.class);
                    ArrayList<String> strings = new ArrayList<String>();
                    strings.add(photoAddress);
                    intent.putStringArrayListExtra("image_urls", strings);
                    intent.putStringArrayListExtra("image_urls_original", strings);
                    intent.putExtra("image_index", 0);
                    intent.putExtra("image_mode", 1);
                    intent.putExtra("noFirstImg", true);
                    intent.putExtra("curview", 3);
                    startActivityForResult(intent, 1123);
                }
                break;
            case R.id.rl_more:
                checkAndSendData();
                break;
            case R.id.ibt_item_close:
                // Clearing photoAddress without touching ex_imgurl makes isChanged report a change
                // when a loaded photo is removed.
                iv_zhaopian.setImageResource(R.drawable.bc_tianjia_commen);
                bt_delete.setVisibility(View.GONE);
                photoAddress = "";
                break;
        }
    }


    public void showBottomWindow() {
        // The menu order decides the switch below: position 0 is the camera, position 1 the
        // gallery.
        if (mSelectPictureDialog == null) {

            mSelectPictureDialog = new BottomMenuDialog.Builder<String>(this)
                    .setDataList(Arrays.asList("拍照", "从相册选择"), MenuBean::new)
                    .setOnItemClickListener(new BottomMenuDialog.Builder.OnItemClickListener<String>() {
                        @Override
                        public void onItemClick(String data, int position) {
                            switch (position) {
                                case 0:
                                    //拍照
                                    AndPermission.with(CreateQunGongGao_Activity.this)
                                            .runtime()
                                            .permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
                                            .onGranted(new Action<List<String>>() {
                                                @Override
                                                public void onAction(List<String> data) {
                                                    temp_url = H_Util.gotoYuanShengZhaoXiang(CreateQunGongGao_Activity.this, FOR_RESULT_TAKE_PIC);
                                                }
                                            })
                                            .onDenied(new Action<List<String>>() {
                                                @Override
                                                public void onAction(List<String> data) {
                                                    ToastHelper.show("请到手机设置里面开启摄像头权限!");
                                                }
                                            })
                                            .start();
                                    break;
                                case 1:
                                    //从相册选择
                                    H_Util.gotoXuanZeZhaoPian_qun1(CreateQunGongGao_Activity.this, photoAddress, FOR_RESULT_SELT_PIC);
                                    break;
                            }
                        }
                    })
                    .create();
        }
        mSelectPictureDialog.show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press, the keyboard is hidden when the touch lands outside the focused input field,
        // then normal dispatch follows.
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

    /**
     * Builds the focused EditText's bounds from its window location and size, then tests the touch
     * point against them. For a field at left 0, top 100, 200 wide and 50 high, a touch at (50,
     * 120) is inside and returns false, while (50, 160) returns true. The comparisons are strict,
     * so a touch exactly on an edge counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        // With no focus, or focus on something other than an EditText, the keyboard is left alone.
        return false;
    }

}
