/*
 * Creates a chat group in two stages: first in the instant-messaging service, then on the app's
 * own server. The user fills in an avatar, name, location, category and introduction through the
 * bottom menu and the sub-screens started in onMyClick; their results come back in
 * onActivityResult or in picker callbacks and land in the fields and labels. The next button runs
 * checkQunData_1, then sendData asks the IM group manager for a group. The reply arrives as a
 * GroupEvent in onEventMainThread, and on success sendData1 posts the details to the server. A
 * success there opens the group detail screen, and when that screen returns this activity finishes
 * with createQun in its result.
 */
package com.fenvolix.faxian.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.beans.MenuBean;
import com.core.utils.ArrayHelper;
import com.core.utils.LogHelper;
import com.core.utils.TextHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.BottomMenuDialog;
import com.core.widgets.dialogs.GeneralDialog;
import com.core.widgets.windows.ChooseCareerWindow;
import com.brivazo.tt.DB.DBInterface;
import com.brivazo.tt.DB.entity.GroupEntity;
import com.brivazo.tt.DB.entity.PeerEntity;
import com.brivazo.tt.imservice.entity.RecentInfo;
import com.brivazo.tt.imservice.event.GroupEvent;
import com.brivazo.tt.imservice.manager.IMGroupManager;
import com.brivazo.tt.imservice.manager.IMSessionManager;
import com.brivazo.tt.imservice.service.IMService;
import com.brivazo.tt.imservice.support.IMServiceConnector;
import com.fenvolix.app.activity.ImagePagerActivity;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.Industry;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.HangYeSelector;
import com.fenvolix.app.view.BottomPopWindow_San;
import com.fenvolix.app.view.TiShiAlertDialog;
import com.fenvolix.tools.BitmapCompressHelper;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.threadpool.ThreadPool;
import com.yalantis.ucrop.UCrop;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * 创建群
 */
public class CreateQunActivity extends MyBaseActivity {

    /**
     * Request codes for the name and introduction editors, read back in onActivityResult.
     */
    private static final int CREATEGROUPNAME = 0x1210;
    private static final int CREATEGROUPNOTICE = 0x1211;
    /**
     * Message code that mHandler reads as a picked location carried in an Industry object.
     */
    private static final int TYPE_GONGZUODIDIAN = 1126;


    private AlertDialog XYBDialog;

    /**
     * qun_mingcheng and qun_jieshao are filled only by checkQunData_1, so they hold the values
     * that passed validation, which sendData and sendData1 then send.
     */
    private String qun_mingcheng = "", qun_didian = "", qun_jieshao = "";
    /**
     * longitude and latitude start as the device values from H_Util and are replaced by the
     * location picker's result (request 20003); hangye_id is set by whichever category picker
     * answered last.
     */
    private String longitude, latitude, place_name, location_area_name, qun_didianId = "", hangye_id = "";
    private TextView et_qunmingcheng, et_qunjieshao, tv_qundidian, tv_qunhangye;
    private RelativeLayout rl_xiayibu;

    private ImageView riv_touxiang;
    /**
     * has_headpic turns true only after a crop is saved; it gates validation and adds the third
     * bottom-menu item. createQun turns true only after the server accepts the group, and qunFj is
     * read from the intent and passed on to the detail screen.
     */
    private boolean has_headpic = false, createQun = false, qunFj = false;


    private static final int MSG_ACTIVITY_HANGYE = 0x5678;//行业
    private HangYeSelector hangyeSelector;

    private BottomPopWindow_San pop_touxiang;

    /**
     * Codes for the camera and gallery screens; both lead into a UCrop crop that returns with
     * request code 69.
     */
    private final static int FOR_RESULT_TAKE_PIC = 0x930;
    private static final int FOR_RESULT_SELT_PIC = 0x932;

    //群头像图片路径
    private String temp_url;


    private TiShiAlertDialog tiShiAlertDialog;


    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.createqun_activity);

        // Registration lets onEventMainThread receive the IM service's GroupEvent replies;
        // onDestroy undoes it only if it is still registered.
        EventBus.getDefault().register(this);
        // imService stays null until onIMServiceConnected runs, and sendData dereferences it, so
        // the service must be connected before the next button does its work.
        imServiceConnector.connect(this);

        handler = new Handler();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        longitude = H_Util.getLongitude();
        latitude = H_Util.getLantitude();
        if (getIntent().getExtras() != null) {
            qunFj = getIntent().getExtras().getBoolean("qunFj", false);
        }

        initView();

        // Set true only by zhuanfaHandler; onDestroy then calls CTools.disconnect.
        isDisConnectService=false;

        initDialog();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        imServiceConnector.disconnect(this);
        has_headpic = false;

        if(isDisConnectService){
            CTools.disconnect(this);
        }

        super.onDestroy();
    }

    private void initView() {

        tiShiAlertDialog = new TiShiAlertDialog(this);

        // The selector is given mHandler, whose MSG_ACTIVITY_HANGYE branch fills the same category
        // fields as the ChooseCareerWindow callback in onMyClick.
        hangyeSelector = new HangYeSelector(this, mHandler, 37, 0);

        // The success dialog's button only reads rl_xiayibu when clicked, so building it before
        // the views are looked up is harmless.
        initXYBDialog();

        et_qunmingcheng = findViewById(R.id.et_qunmingcheng);
        et_qunjieshao = findViewById(R.id.et_qunjieshao);
        rl_xiayibu = findViewById(R.id.rl_xiayibu);

        riv_touxiang = findViewById(R.id.iv_quntouxiang);

        tv_qundidian = findViewById(R.id.tv_qundidian);
        tv_qunhangye = findViewById(R.id.tv_qunhangye);
        pop_touxiang = new BottomPopWindow_San(this);

    }


    /**
     * Shows a bottom menu whose item positions map to the cases below. "View large image"
     * (position 2) is listed only when has_headpic is true, so case 2 always has a saved avatar
     * path in temp_url.
     */
    public void showBottomWindow() {
        new BottomMenuDialog.Builder<String>(this)
                .setDataList(has_headpic ? ArrayHelper.arrayListOf("拍照", "从相册选择", "查看大图") : ArrayHelper.arrayListOf("拍照", "从相册选择"), MenuBean::new)
                .setOnItemClickListener(new BottomMenuDialog.Builder.OnItemClickListener<String>() {
                    @Override
                    public void onItemClick(String data, int position) {
                        switch (position) {
                            case 0:
                                AndPermission.with(CreateQunActivity.this)
                                        .runtime()
                                        .permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
                                        .onGranted(new Action<List<String>>() {
                                            @Override
                                            public void onAction(List<String> data) {
                                                // The helper returns the file path the camera will
                                                // write to; FOR_RESULT_TAKE_PIC later reads the
                                                // photo back from this same temp_url.
                                                temp_url = H_Util.gotoYuanShengZhaoXiang(CreateQunActivity.this, FOR_RESULT_TAKE_PIC);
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
                                // The current temp_url is passed along; if the picker returns
                                // anything other than exactly one image, that previous path is
                                // what gets cropped.
                                H_Util.gotoXuanZeZhaoPian_qun1(CreateQunActivity.this, temp_url, FOR_RESULT_SELT_PIC);
                                break;
                            case 2:// 查看大图

                                // Shows the current avatar, which after a crop is the compressed
                                // JPEG written in the request-69 branch, as a one-image pager
                                // starting at index 0.
                                ArrayList<String> list = new ArrayList<>();
                                list.add(temp_url);
                                Intent intent = new Intent(CreateQunActivity.this, ImagePagerActivity.class);
                                intent.putStringArrayListExtra("image_urls", list);
                                intent.putExtra("image_index", 0);
                                intent.putExtra("hideDialog", true);
                                intent.putExtra("id", "0");
                                startActivity(intent);
                                overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
                                break;

                        }
                    }
                })
                .show();
    }

    /**
     * Routes taps by view id. Each sub-screen gets the field's current text and a length limit,
     * and its answer comes back through onActivityResult.
     */
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                showMyDialog();
                break;
            case R.id.rl_xiayibu:
                if (checkQunData_1()) {
                    // Disabling the button prevents a second submission while the IM and server
                    // requests are in flight. Every failure path in onEventMainThread and
                    // sendData1 re-enables it, as does the success dialog's button.
                    rl_xiayibu.setEnabled(false);
                    sendData();
                }
                break;
            case R.id.rl_qundidian:
                // 20003 is the request code that onActivityResult matches for the location result;
                // the last area name is passed so the picker can start from it.
                H_Util.gotoHuoQuWeiZhi(CreateQunActivity.this, location_area_name, 20003);
                break;
            case R.id.rl_qunhangye:
                // The window is anchored on v_line; its callback stores the industry id for the
                // server request and shows the name, which validation checks.
                new ChooseCareerWindow(this, findViewById(R.id.v_line), new ChooseCareerWindow.ChooseIndustryCallback() {
                    @Override
                    public void onChooseIndustry(Industry industry) {
                        hangye_id = industry.getIndustry_id();
                        tv_qunhangye.setText(industry.getIndustry_name());
                    }
                }, 2, false, false).show();
                break;
            case R.id.rl_qunjieshao:
                Intent updateNoticeIt = new Intent(CreateQunActivity.this, TextEditActivity.class);
                updateNoticeIt.putExtra("cur_title", "群介绍");
                // The introduction is capped at 144 characters and comes back under the "str"
                // extra.
                updateNoticeIt.putExtra("limit", 144);
                updateNoticeIt.putExtra("str", et_qunjieshao.getText().toString().trim());
                startActivityForResult(updateNoticeIt, CREATEGROUPNOTICE);
                break;
            case R.id.rl_qunmingcheng:
                Intent updateNameIt = new Intent(this, UpdateInfoActivity.class);
                updateNameIt.putExtra("title", "群名称");
                // The name is capped at 16 characters and comes back under the "content" extra.
                updateNameIt.putExtra("maxString", 16);
                updateNameIt.putExtra("content", et_qunmingcheng.getText().toString().trim());
                startActivityForResult(updateNameIt, CREATEGROUPNAME);
                break;
            case R.id.rl_touxiang:
                showBottomWindow();
                break;

            default:
                break;
        }
    }

    //检查群的数据
    private boolean checkQunData_1() {
        // The checks run in a fixed order: avatar, name, location, category, introduction, emoji.
        // Only the first one that fails shows a message, and true is returned only when all pass.
        boolean re = false;
        if (!has_headpic) {
            ToastHelper.show("请上传群头像");
        } else if (et_qunmingcheng.getText().toString().trim().isEmpty()) {
            ToastHelper.show("请填写群名称");
        } else {
            qun_mingcheng = et_qunmingcheng.getText().toString().trim();
            // The stored name has its spaces removed, but the emoji check below runs on the raw
            // text of the field.
            qun_mingcheng= TextHelper.removeSpecificCharacterFromString(qun_mingcheng,' ');
            // Location and category are validated through their label text, since the pickers only
            // ever write those labels.
            if (TextUtils.isEmpty(tv_qundidian.getText().toString())) {
                ToastHelper.show("请选择群地点");
            } else if (TextUtils.isEmpty(tv_qunhangye.getText().toString())) {
                ToastHelper.show("请选择群类别");
            } else if (et_qunjieshao.getText().toString().trim().isEmpty()) {
                ToastHelper.show("请填写群介绍");
            } else {
                qun_jieshao = et_qunjieshao.getText().toString().trim();
                // find() looks for the pattern anywhere in the name, so "群😀" is refused too.
                if (java.util.regex.Pattern.compile(ma).matcher(et_qunmingcheng.getText().toString()).find()) {
                    showDialog1("姓名不能出现非法字符!");
                } else
                    re = true;

            }
        }
        return re;
    }

    //提示对话框
    MyAlertDialog zhuanyiDailgog;

    public void initDialog() {
        // A single-button notice dialog; its only button dismisses it, and showDialog1 swaps the
        // title for the message to show.
        zhuanyiDailgog = new MyAlertDialog(CreateQunActivity.this, new MyAlertDialog.MyClickLinstener() {

            @Override
            public void onClick(View view) {
                zhuanyiDailgog.dismiss();
            }

        });
        zhuanyiDailgog.setTitle("不能为空!");
        zhuanyiDailgog.setButtonSureVisable(false);
        zhuanyiDailgog.setButtonCancleVisable(false);
        zhuanyiDailgog.setButtonMIDVisable(true);
    }

    public void showDialog1(String otehr) {
        zhuanyiDailgog.setTitle(otehr);
        zhuanyiDailgog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Checked before the RESULT_OK switch: even a cancelled detail screen finishes this
        // activity and reports createQun with RESULT_OK.
        if (requestCode == 11001) {
            // The result carries createQun, which is true here only when the server accepted the
            // group before the detail screen opened. The switch below has no case for 11001, so
            // nothing else runs for it.
            Intent intent = new Intent();
            intent.putExtra("createQun", createQun);
            setResult(RESULT_OK, intent);
            finish();
        }

        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case FOR_RESULT_TAKE_PIC:

                    // The camera photo is handed to CTools.saveImage and then used as the crop
                    // source.
                    CTools.saveImage(this,temp_url);

                    File file=new File(temp_url);
                    if(!file.exists())
                        file.mkdir();

                    Uri sourceUri = Uri.fromFile(new File(temp_url));

                    // The crop writes to one fixed file named "crop" in the external "crop"
                    // folder, so each new crop overwrites the last; the request-69 branch copies
                    // it out right away.
                    String saveDir = Environment.getExternalStorageDirectory() + "/crop";

                    File dir = new File(saveDir);
                    if (!dir.exists()) dir.mkdir();

                    Uri destinationUri = Uri.fromFile(new File(saveDir, "crop"));
                    UCrop uCrop = UCrop.of(sourceUri, destinationUri);

                    // A fixed 1:1 ratio with free-style cropping off and the bottom controls
                    // hidden keeps the user from changing the square shape; quality 100 avoids
                    // extra loss before the later recompression.
                    uCrop.withAspectRatio(1, 1);

                    UCrop.Options options = new UCrop.Options();
                    options.setCompressionQuality(100);
                    options.setHideBottomControls(true);
                    options.setFreeStyleCropEnabled(false);
                    uCrop.withOptions(options);

                    // UCrop.start(Activity) returns through onActivityResult with UCrop's request
                    // code 69, handled further down.
                    uCrop.start(this);


                    LogHelper.i("qun_touxiang:" + temp_url);
                    break;
                case FOR_RESULT_SELT_PIC:
                    if (data != null) {
                        ArrayList<String> tempList = data.getStringArrayListExtra("img_url");
                        // Only a one-image answer replaces temp_url; an empty or larger list
                        // leaves the previous path as the crop source.
                        if (tempList.size() == 1) {
                            temp_url = tempList.get(0);
                        }

                        Uri sourceUri1 = Uri.fromFile(new File(temp_url));

                        String saveDir1 = Environment.getExternalStorageDirectory() + "/crop";

                        File dir1 = new File(saveDir1);
                        if (!dir1.exists()) dir1.mkdir();

                        Uri destinationUri1 = Uri.fromFile(new File(saveDir1, "crop"));
                        UCrop uCrop1 = UCrop.of(sourceUri1, destinationUri1);

                        uCrop1.withAspectRatio(1, 1);

                        UCrop.Options options1 = new UCrop.Options();
                        options1.setCompressionQuality(100);
                        options1.setHideBottomControls(true);
                        options1.setFreeStyleCropEnabled(false);
                        uCrop1.withOptions(options1);

                        uCrop1.start(this);
                    }
                    break;

                case CREATEGROUPNAME:
                    if (data != null) {
                        String content = data.getStringExtra("content");
                        et_qunmingcheng.setText(content);
                    }
                    break;
                case CREATEGROUPNOTICE:
                    if (data != null) {
                        String notice = data.getStringExtra("str");
                        et_qunjieshao.setText(notice);
                    }
                    break;
                case 20003:
                    if (data != null) {
                        // Missing text extras become empty strings. getDouble gives 0.0 for a
                        // missing key, so the coordinates would then become "0.0".
                        location_area_name = data.getExtras().get("location_area_name") != null ? data.getExtras().get("location_area_name").toString() : "";
                        place_name = data.getExtras().get("place_name") != null ? data.getExtras().get("place_name").toString() : "";
                        longitude = "" + data.getExtras().getDouble("longitude");
                        latitude = "" + data.getExtras().getDouble("latitude");
                        // Only the area name is shown; place_name goes to the server separately in
                        // sendData1.
                        tv_qundidian.setText(location_area_name);
                    }
                    break;

                // 裁剪结果
                case 69:
                    // Reloads the cropped image through BitmapCompressHelper and writes it as a
                    // JPEG into a per-user cache folder, under a name built from the current time
                    // in milliseconds, so repeated crops do not collide.
                    final Uri resultUri = UCrop.getOutput(data);
                    Bitmap photoBmp;
                    try {
                        photoBmp = BitmapCompressHelper.getBitmapFormUri(CreateQunActivity.this, resultUri);

                        File file_folder = new File(Environment.getExternalStorageDirectory() + "/快捷招聘/cach/" + H_Util.getUserId() + "/images/");
                        if (!file_folder.exists()) {
                            file_folder.mkdirs();
                        }

                        File fileName = new File(file_folder, String.valueOf(System.currentTimeMillis()) + ".jpg");
                        if (!fileName.exists()) {
                            fileName.createNewFile();
                        }
                        FileOutputStream fos = new FileOutputStream(fileName);
                        photoBmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                        fos.close();

                        // From here on temp_url is this saved copy, which is what the IM request
                        // and the server request upload.
                        temp_url = fileName.getPath();

                        if (!temp_url.isEmpty()) {
                            has_headpic = true;
                            riv_touxiang.setVisibility(View.VISIBLE);
                        } else {
                            has_headpic = false;
                            riv_touxiang.setVisibility(View.GONE);
                        }

                        ImageUtil.showAvataImage(temp_url, riv_touxiang);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

    }

    /**
     * Builds the "created" dialog content. Its button re-enables the next button, dismisses the
     * dialog, shows a toast and finishes the activity.
     */
    private View initxybDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_persion_edit_confirm_qun, null, false);
        Button btn_sure = (Button) view.findViewById(R.id.btn_sure);
        TextView tv_edit_title = (TextView) view.findViewById(R.id.tv_edit_title);
        tv_edit_title.setText("创建成功!");
        btn_sure.setText("确定");
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_xiayibu.setEnabled(true);
                XYBDialog.dismiss();
                ToastHelper.show("创建成功，你已经是该群成员了。");
                finish();
            }
        });
        return view;
    }

    /**
     * 群创建的响应回调
     *
     * @param event
     */
    public void onEventMainThread(final GroupEvent event) {
        // The greenrobot onEventMainThread naming delivers the event on the UI thread, so the
        // views can be touched here. Event types other than the three listed are ignored.
        switch (event.getEvent()) {

            case CREATE_GROUP_OK:
                handleCreateGroupSuccess(event);
                break;

            case CREATE_GROUP_FAIL:
            // Failure and timeout are handled the same way: the button is re-enabled and the
            // spinner stopped, then two messages are shown, one from handleCreateGroupFail and one
            // generic.
            case CREATE_GROUP_TIMEOUT:
                rl_xiayibu.setEnabled(true);
                stopProgressBar();
                handleCreateGroupFail();
                ToastHelper.show("创建群失败");
                break;
        }
    }

    /**
     * @param event
     * @Description 在线程池中向服务器提交新建群的资料
     */
    private void handleCreateGroupSuccess(final GroupEvent event) {
        // Stage two runs on a pool thread while the HttpBack callbacks still touch views; this
        // relies on FenvoLixRequest delivering them on the main thread.
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                // The group entity created by the IM service is what sendData1 registers locally
                // once the server agrees.
                sendData1(event.getGroupEntity());
            }
        });
    }

    private void handleCreateGroupFail() {
        ToastHelper.show(getString(R.string.create_temp_group_failed));
    }

    private void handleGroupMemChangeSuccess(GroupEvent event) {
    }

    private void handleChangeGroupMemFail() {

    }


    /**
     * 发送数据
     */
    private void sendData() {
        // The spinner started here is stopped on IM failure in onEventMainThread, or by the server
        // callbacks in sendData1.
        startProgressBar();
        // 群成员只包含自己
        Set<Integer> meberList = new HashSet<>();
        // Integer.parseInt throws if the stored user id is not numeric, so a numeric id is a
        // precondition.
        meberList.add(Integer.parseInt(H_Util.getUserId()));

        // The reply is not returned here; it arrives later as a GroupEvent in onEventMainThread.
        imService.getGroupManager().reqCreateTempGroup(qun_mingcheng, meberList, temp_url);
    }

    /**
     * 发送数据
     */

    private void sendData1(GroupEntity curGroup) {

        // The IM service may report success without an entity; stage two is then abandoned with a
        // message.
        if (null == curGroup) {
            ToastHelper.show("创建群失败");
            return;
        }

        // The IM group's peer id links the two stages: it is sent to the server, it builds the
        // "2_" session key used in cleanup, and it is the g_id handed to the detail screen.
        final int ids = curGroup.getPeerId();

        FenvoLixRequest.getInstance().createQun(
                longitude,
                latitude,
                qun_mingcheng,
                "" + ids,
                tv_qundidian.getText().toString().trim(),
                place_name,
                qun_jieshao,
                temp_url,
                hangye_id,
                tv_qunhangye.getText().toString().trim(),
                new HttpBack() {

                    @Override
                    public void success(String response) {
                        // The spinner is stopped both here and in finish(), so either callback
                        // alone is enough to clear it.
                        stopProgressBar();

                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            String status = jsonObject.optString("status");

                            // Status "1" undoes the IM side locally: the recent session whose key
                            // is "2_" plus the peer id is removed, and the group is marked as not
                            // one of the user's groups.
                            if (status.equals("1")) {
                                rl_xiayibu.setEnabled(true);

                                ToastHelper.show("创建群失败，请检查网络是否畅通..");
                                IMSessionManager sessionManager = IMSessionManager.instance();
                                List<RecentInfo> listRecent = sessionManager.getRecentListInfo();
                                if (null != listRecent) {
                                    for (int i = 0; i < listRecent.size(); i++) {
                                        if (listRecent.get(i).getSessionKey().equals("2_" + ids)) {
                                            sessionManager.reqRemoveSession(listRecent.get(i));
                                        }
                                    }
                                }
                                CTools.updateUserToMyGroup(ids, false);
                            } else if (status.equals("2")) {
                                rl_xiayibu.setEnabled(true);
                                ToastHelper.show("此群已存在");
                            } else {
                                // 将群加入群列表
                                IMGroupManager.instance().getGroupMap().put(curGroup.getPeerId(), curGroup);
                                // 更新会话
                                IMSessionManager.instance().updateSession(curGroup);
                                // 保存到本地数据库
                                DBInterface.instance().insertOrUpdateGroup(curGroup);

                                String s = jsonObject.optString("info");
                                String avatar = jsonObject.optString("iconPhoto");
                                // g_id must parse as an integer, and iconPhoto must hold at least
                                // two comma-separated parts (for "a,b" the avatar is "b").
                                // Otherwise the exception lands in the catch below, which runs the
                                // same cleanup as status "1".
                                int g_id = Integer.parseInt(jsonObject.optString("g_id"));
                                String url = avatar.split(",")[1];
                                CTools.updateGroupAvatar(url, g_id);
                                CTools.updateUserToMyGroup(g_id, true);
                                createQun = true;
                                // zhuanfaHandler is handed over here; a message it receives sets
                                // isDisConnectService so that onDestroy disconnects through
                                // CTools.
                                CTools.createQunSuccess(CreateQunActivity.this, qun_mingcheng, "" + g_id,zhuanfaHandler);
                                // The detail screen opens only when "info" is non-empty, and it
                                // gets the IM peer id rather than the server's g_id. Its return
                                // through request 11001 finishes this activity.
                                if (!s.isEmpty()) {
                                    Intent intent = new Intent(CreateQunActivity.this, NormalQunDetailActivity.class);
                                    intent.putExtra("g_id", "" + ids);
                                    intent.putExtra("isShowSetTiXing", false);
                                    intent.putExtra("need_load", false);
                                    intent.putExtra("showSetting", true);
                                    intent.putExtra("qunFj", qunFj);
                                    startActivityForResult(intent, 11001);
                                    overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
                                }
                            }

                        } catch (Exception e) {
                            // Any parse failure is handled like status "1": the button is
                            // re-enabled, the "2_" session is removed, and the user is taken off
                            // the group.
                            e.printStackTrace();

                            ToastHelper.show("创建群失败，稍后再试..");
                            rl_xiayibu.setEnabled(true);
                            IMSessionManager sessionManager = IMSessionManager.instance();
                            List<RecentInfo> listRecent = sessionManager.getRecentListInfo();
                            if (null != listRecent) {
                                for (int i = 0; i < listRecent.size(); i++) {
                                    if (listRecent.get(i).getSessionKey().equals("2_" + ids)) {
                                        sessionManager.reqRemoveSession(listRecent.get(i));
                                    }
                                }
                            }
                            CTools.updateUserToMyGroup(ids, false);

                        }
                    }

                    @Override
                    public void failed(String response) {
                        // A transport failure only re-enables the button and shows a message; the
                        // IM group made in stage one is left in place.
                        rl_xiayibu.setEnabled(true);
                        ToastHelper.show("创建群失败，请检查网络是否畅通..");
                    }

                    @Override
                    public void finish() {
                        stopProgressBar();
                    }
                }
        );
    }

    private void initXYBDialog() {
        // The dialog uses the dialog style, with the inflated success layout set at zero padding.
        XYBDialog = new AlertDialog.Builder(this, R.style.dialog).create();
        XYBDialog.setView(initxybDialog(), 0, 0, 0, 0);
    }

    private void showXYBDialog() {
        XYBDialog.show();
    }

    @Override
    public void onBackPressed() {
        // The back key and the back button in onMyClick both go through the same confirmation.
        showMyDialog();
    }

    private boolean isChanged() {
        // True as soon as any input holds something: an avatar, a name, a location, a category or
        // an introduction.
        return has_headpic || !et_qunmingcheng.getText().toString().trim().isEmpty() || !TextUtils.isEmpty(tv_qundidian.getText().toString()) || !TextUtils.isEmpty(tv_qunhangye.getText().toString()) || !et_qunjieshao.getText().toString().trim().isEmpty();
    }

    private void showMyDialog() {
        // Leaving only asks for confirmation when something has been entered; an untouched form
        // closes at once.
        if (isChanged()) {
            new GeneralDialog.Builder(this)
                    .setMessage("确认退出群组创建?")
                    .setPositiveButton(null, (button, dialog) -> {
                        dialog.dismiss();
                        finish();
                    })
                    .show();

        } else
            finish();
    }

    private IMService imService;

    private IMServiceConnector imServiceConnector = new IMServiceConnector() {

        @Override
        public void onIMServiceConnected() {
            // The service is kept for sendData. The peer entity is looked up from the
            // "chat_session_key" extra of the starting intent.
            imService = imServiceConnector.getIMService();
            Intent intent = getIntent();
            curSessionKey = intent.getStringExtra("chat_session_key");
            peerEntity = imService.getSessionManager().findPeerEntity(curSessionKey);
        }

        @Override
        public void onServiceDisconnected() {
        }
    };


    private String curSessionKey;
    private PeerEntity peerEntity;


    /**
     * Receives picker results as messages. Both branches read an Industry from msg.obj, and the
     * location branch uses the industry name and id as the place name and id.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TYPE_GONGZUODIDIAN:
                    tv_qundidian.setText(((Industry) msg.obj).getIndustry_name());
                    qun_didian = ((Industry) msg.obj).getIndustry_name();
                    qun_didianId = ((Industry) msg.obj).get_id();
                    break;
                case MSG_ACTIVITY_HANGYE:
                    Industry industry = (Industry) msg.obj;
                    hangye_id = industry.getIndustry_id();
                    tv_qunhangye.setText(industry.getIndustry_name());
                    break;
            }
        }
    };


    Handler handler;
    private InputMethodManager inputManager = null;
    // 匹配表情符号
    String ma = "[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]";


    private boolean isDisConnectService=false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a finger-down, the keyboard is hidden if the focused view is an EditText and the
        // touch falls outside it; the event is still dispatched normally after that.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions follow the usual Activity order: the window gets the event first, and
        // onTouchEvent only sees it if the window does not consume it.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Compares the touch point with the focused view's window position. For a view at left 0, top
     * 100, 300 wide and 50 high, a touch at (150, 120) is inside and returns false, while (150,
     * 160) returns true. Edges count as outside because the comparisons are strict, and a null or
     * non-EditText view returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = new int[]{0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if ((event.getX() > left) && (event.getX() < right)
                    && (event.getY() > top) && (event.getY() < bottom)) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Any message sets the flag, whatever its what value; CTools.createQunSuccess is the only code
     * here that receives this handler.
     */
    Handler zhuanfaHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isDisConnectService=true;
        }
    };


}
