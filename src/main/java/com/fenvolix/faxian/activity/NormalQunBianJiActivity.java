/*
 * Lets the user edit an existing group's profile (avatar pictures, name, introduction, industry
 * and location) and upload the changes. onCreate reads the group ids and a serialized
 * QunBianjiInfo from the intent, and initView fills the form and the picture grid from it.
 * Pictures live in two parallel lists, thumbnails and originals. notifyAdapter keeps an
 * "add_default" placeholder at the end of the thumbnail list while it holds fewer than eight
 * entries. Results from the location picker, camera, gallery and image viewer arrive in
 * onActivityResult, and industry choices arrive through mHandler; most of these set isChanged.
 * Submitting validates with checkQunData, uploads through sendDataThread on a pool thread, updates
 * the cached group and returns the edited info as the activity result.
 */
package com.fenvolix.faxian.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.core.utils.DimensionHelper;
import com.core.utils.ToastHelper;
import com.brivazo.tt.DB.entity.GroupEntity;
import com.brivazo.tt.imservice.manager.IMGroupManager;
import com.brivazo.tt.ui.activity.FirstImageGridActivity;
import com.brivazo.tt.ui.helper.PhotoHelper;
import com.fenvolix.app.activity.ImagePagerActivity_W;
import com.fenvolix.app.activity.MyApplication;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.adapter.PicSelectGVAdapter_W;
import com.fenvolix.app.bean.Industry;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.HangYeSelector;
import com.fenvolix.app.view.BottomPopWindow_San;
import com.fenvolix.app.view.MyDragGridView;
import com.fenvolix.app.view.TiShiAlertDialog;
import com.fenvolix.geren.bean.QunBianjiInfo;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.threadpool.ThreadPool;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NormalQunBianJiActivity extends MyBaseActivity {
    private EditText et_qunnicheng;
    private EditText et_qunjieshao;

    /**
     * 群编辑业务类
     */
    private QunBianjiInfo quanbianjiInfo;

    /**
     * 群头像原图
     */
    private ArrayList<String> touxiang_original = new ArrayList<String>();
    ;

    /**
     * 群头像缩略图
     */
    private ArrayList<String> touxiang_thump = new ArrayList<String>();
    ;

    private RelativeLayout rl_top_image;

    /**
     * 包含gradview的布局
     */
    private RelativeLayout rl_gridview;

    /**
     * gridview适配器
     */
    private PicSelectGVAdapter_W gridViewAdapter;

    /**
     * 群详情adapter
     */
    private QunDetailAdapter qunDetailAdapter;

    ScrollView mScrollView;

    private MyApplication myApplication;

    private ArrayList<String> temp_original_0 = new ArrayList<String>();

    private ArrayList<String> temp_original = new ArrayList<String>();

    /**
     * Sent as the "id" of the UpdateGroup request and handed to the image viewer; stays "0" if the
     * intent carries no "qunId".
     */
    private String qunId = "0";

    /**
     * Parsed with Integer.parseInt to key IMGroupManager's group map after a successful upload,
     * and used to build sessionKey.
     */
    private String g_id = "0";

    private HangYeSelector hangyeSelector;

    /**
     * 修改行业消息
     */
    public static final int MSG_ACTIVITY_HANGYE = 0x12345;

    /**
     * 选择行业
     */
    public static final int TYPE_HANGYE = 0x1234;

    /**
     * 设置群地点
     */
    private static final int TYPE_GONGZUODIDIAN = 0x466;

    private TextView tv_didian;

    /**
     * Passed to the location picker as its starting value and replaced by the picker's result in
     * onActivityResult.
     */
    private String location_area_name = "";

    private TextView tv_qunhangye;

    private HangYeSelector hangYeSelector;

    private RelativeLayout rel_qunhangye;

    private BottomPopWindow_San pop_touxiang;

    private MyDragGridView gv_hotcompany;

    private final int PIC_FROM_CAMERA = 1;

    private Uri photoUri;

    /**
     * Path of the file the camera writes to, set when the camera is launched and read back when
     * result code 1 arrives.
     */
    private String temp_url;

    private String top = "1";

    private ArrayList<String> temp_pic_urls = new ArrayList<String>();
    private static final int FOR_RESULT_TAKE_PIC = 0x930;
    /**
     * Its result replaces only the thumbnail list from the "img_uri" extra; the originals and
     * isChanged are left as they are.
     */
    private static final int FOR_RESULT_MOVE_PIC = 0x931;
    private static final int FOR_RESULT_SELT_PIC = 0x932;

    /**
     * Read by notifyAdapter to size the picture grid; filled in onCreate before initView runs.
     */
    private int screenWidth = 0;

    private int screenHeight = 0;

    private TiShiAlertDialog tiShiAlertDialog;

    /**
     * Records edits that the two text snapshots cannot detect (industry, location, pictures);
     * isChanged() merges it with the text comparison.
     */
    private boolean isChanged = false;

    /**
     * Trimmed texts of the name and introduction, taken at the end of initView after the fields
     * are filled, so prefilled text is not counted as an edit.
     */
    private String ex_qunnicheng = "";
    private String ex_qunjieshao = "";

    AlertDialog myDialog;

    private InputMethodManager inputManager = null;

    /**
     * 会话key
     */
    private String sessionKey = "";

    /**
     * Needs the extras "qunId", "g_id" and a bundle "b_qunbianji_info" holding the serializable
     * "quanbianji_info". All of these are read before initView, which fills the views from
     * quanbianjiInfo.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.shenhe_qundetail_activity);

        WindowManager wm = this.getWindowManager();

        Display display = wm.getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        myApplication = (MyApplication) getApplicationContext();
        qunId = getIntent().getExtras().getString("qunId", "0");
        g_id = getIntent().getExtras().getString("g_id", "0");
        quanbianjiInfo = (QunBianjiInfo) getIntent().getExtras().getBundle("b_qunbianji_info").getSerializable("quanbianji_info");

        // The keyboard starts hidden, and the window resizes when it opens so the scroll view
        // stays usable.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        sessionKey = "2_" + g_id;

        initView();

        initMyDialog();

        initDialog1();

        // Disconnecting in onDestroy stays off until zhuanfaHandler receives a message after a
        // successful update.
        isDisConnectService = false;
        isUpdate = false;
    }

    /**
     * 处理消息
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                // Updates the displayed industry and the info object, but unlike
                // MSG_ACTIVITY_HANGYE it does not set isChanged.
                case TYPE_HANGYE:// 选择行业
                    final Industry ii = (Industry) msg.obj;

                    tv_qunhangye.setText(ii.getIndustry_name());
                    quanbianjiInfo.setQun_hanye_id(ii.getIndustry_id());
                    quanbianjiInfo.setQun_hangye(ii.getIndustry_name());
                    break;

                // 修改行业
                case MSG_ACTIVITY_HANGYE:
                    Industry industry = (Industry) msg.obj;

                    tv_qunhangye.setText(industry.getIndustry_name());
                    quanbianjiInfo.setQun_hanye_id(industry.getIndustry_id());
                    quanbianjiInfo.setQun_hangye(industry.getIndustry_name());

                    isChanged = true;
                    break;

                // The message carries the new thumbnail list. Originals are re-read from the
                // adapter so the two lists stay paired index by index, and the existing adapter is
                // updated rather than rebuilt.
                case 123:
                    touxiang_thump = (ArrayList<String>) msg.obj;

                    touxiang_original = gridViewAdapter.getList_orgin();

                    gridViewAdapter.setPicData(touxiang_thump, touxiang_original);

                    gridViewAdapter.notifyDataSetChanged();
                    isChanged = true;
                    break;
                // Schedules message 0x9933 one second later in every case. Only when arg1 is 10
                // does the carried list replace the thumbnails and the grid get rebuilt; otherwise
                // a toast is shown.
                case 0x324:
                    this.sendEmptyMessageDelayed(0x9933, 1000);
                    if (msg.arg1 == 10) {
                        touxiang_thump.clear();
                        touxiang_thump = (ArrayList<String>) msg.obj;
                        notifyAdapter();
                    } else {
                        ToastHelper.show("下载图片出现问题");
                    }
                    break;
            }
        }
    };

    private boolean isUpdate;

    /**
     * Every exit path ends here, including a successful upload, so the application's drag flag is
     * always reset before the activity closes.
     */
    @Override
    public void finish() {
        myApplication.setIs_drag(false);
        super.finish();
    }

    /**
     * 群不能为空提示对话框
     */
    MyAlertDialog zhuanyiDailgog;

    /**
     * 初始化提示对话框
     */
    public void initDialog1() {
        zhuanyiDailgog = new MyAlertDialog(this, new MyAlertDialog.MyClickLinstener() {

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

    /**
     * The service connection is dropped only if a group update has reported back through
     * zhuanfaHandler during this activity's life.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isDisConnectService) {
            CTools.disconnect(this);
        }
    }

    /**
     * Handed to CTools.updateQunInfo after a successful upload. Any message it receives, whatever
     * its code, sets the flag that onDestroy checks.
     */
    Handler zhuanfaHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            isDisConnectService = true;
        }
    };

    /**
     * Posts a cancel request for qunId and shows the server's "info" text. A failed request, or a
     * response that is not JSON, shows the generic busy toast instead.
     */
    private void quXiaoChuangJian() {
        FenvoLixRequest.getInstance().quXiaoQunChuangJian(qunId, new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    String info = obj.optString("info");
                    ToastHelper.show(info);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastHelper.show("服务器繁忙，稍后再试..");
                }
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("服务器繁忙，稍后再试..");
            }

            @Override
            public void finish() {

            }
        });
    }

    /**
     * Both keyboards are hidden first for every click. Submit validates, then either uploads (with
     * the progress bar) or, if nothing changed, just closes without a request. The location row
     * uses request code 20003, which onActivityResult matches. The industry popup posts
     * MSG_ACTIVITY_HANGYE so that a pick counts as a change.
     */
    public void onMyClick(View view) {
        inputManager.hideSoftInputFromWindow(et_qunnicheng.getWindowToken(), 0);
        inputManager.hideSoftInputFromWindow(et_qunjieshao.getWindowToken(), 0);
        switch (view.getId()) {
            case R.id.rl_tijiao:
                if (checkQunData()) {
                    if (isChanged()) {
                        startProgressBar();
                        sendData();
                    } else {
                        finish();
                    }
                }
                break;
            case R.id.rl_qundidian:
                H_Util.gotoHuoQuWeiZhi(this, location_area_name, 20003);
                break;
            case R.id.rl_back:
                showMyDialog();
                break;
            case R.id.rel_qunhangye:
                hangyeSelector.showPupupWindow(324, MSG_ACTIVITY_HANGYE, false);
                break;
        }
    }

    /**
     * 校验群资料是否填写完整
     *
     * @return
     */
    private boolean checkQunData() {
        // Checks run in a fixed order (picture, introduction, name, location, emoji in the name),
        // and only the first failure is reported. The introduction and name are written into
        // quanbianjiInfo as soon as each passes, even if a later check fails. Example: one picture
        // plus the placeholder gives size 1 after removal, which passes. On success the
        // placeholder stays removed, which suits the upload.
        boolean ischeck = false;
        // This is the same list object as touxiang_thump, not a copy. Removing the placeholder
        // here also removes it from the grid data, so a failed check puts it back below.
        ArrayList<String> strings = touxiang_thump;
        strings.remove("add_default");
        if (strings.size() <= 0) {
            ToastHelper.show("请上传头像");
        } else {

            if (et_qunjieshao.getText().toString().trim().isEmpty()) {
                ToastHelper.show("请填写群介绍");
            } else {
                quanbianjiInfo.setQun_info(et_qunjieshao
                        .getText().toString().trim());

                if (et_qunnicheng.getText().toString().trim().isEmpty()) {
                    ToastHelper.show("请填写群名称");
                } else {
                    quanbianjiInfo.setQun_nick_name(et_qunnicheng.getText()
                            .toString().trim());
                    if (tv_didian.getText().toString().isEmpty()) {
                        ToastHelper.show("请选择群地点");
                    } else {
                        // find() looks for the pattern anywhere in the name, so a name that mixes
                        // text and an emoji is refused too.
                        if (java.util.regex.Pattern.compile(emojiRegex).matcher(et_qunnicheng.getText().toString()).find()) {
                            showDialog1("姓名不能出现非法字符!");
                        } else {
                            ischeck = true;
                        }
                    }
                }

            }
        }
        if (!ischeck) {
            notifyAdapter();
        }
        return ischeck;
    }

    /**
     * 表情字符正则表达式
     */
    String emojiRegex = "[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]";
    private boolean isDisConnectService = false;

    /**
     * Runs the upload off the main thread because sendDataThread decodes and saves bitmaps before
     * posting.
     */
    private void sendData() {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                sendDataThread();
            }
        });
    }

    /**
     * 修改群信息
     */
    private void sendDataThread() {

        // The request combines the user's credentials and position from H_Util with the edited
        // group fields taken from quanbianjiInfo.
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL
                + "Group.ashx");
        params.addBodyParameter("action", "UpdateGroup");
        params.addBodyParameter("id",qunId);

        params.addBodyParameter("longitude", H_Util.getLongitude());
        params.addBodyParameter("latitude",H_Util.getLantitude());
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password",H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());

        params.addBodyParameter("group_Industry", quanbianjiInfo.getQun_hangye());
        params.addBodyParameter("Industry_id", quanbianjiInfo.getQun_hanye_id());
        params.addBodyParameter("group_name", quanbianjiInfo.getQun_nick_name());
        params.addBodyParameter("address", quanbianjiInfo.getQun_position());
        params.addBodyParameter("place_name", quanbianjiInfo.getQun_palce_name());
        params.addBodyParameter("content", quanbianjiInfo.getQun_info());
        // The placeholder is dropped and both lists are stored back into the info object, so the
        // result returned to the caller holds only real pictures.
        touxiang_thump.remove("add_default");
        quanbianjiInfo.setTouxiang_thump(touxiang_thump);
        quanbianjiInfo.setTouxiang_origin(touxiang_original);

        // oldURL lists every picture as "index:path" joined by ";". A remote path (containing
        // File_URL_) has that prefix stripped and gets a blank photoAddressN. A local path is
        // re-encoded with PhotoHelper.revitionImage, saved, and attached as the photoAddressN
        // file. Example: [File_URL_+"a.jpg", "/sdcard/b.jpg"] gives "0:a.jpg;1:/sdcard/b.jpg",
        // with photoAddress0 " " and photoAddress1 as a file. If re-encoding throws, the index
        // stays in oldURL but no file part is added.
        if (touxiang_original.size() > 0) {
            StringBuilder urls = new StringBuilder();
            for (int i = 0; i < touxiang_original.size(); i++) {
                String tempPath = touxiang_original.get(i);
                if (tempPath.contains(Contentbean.File_URL_)) {
                    urls.append(i + ":" + tempPath.substring(Contentbean.File_URL_.length()));
                    params.addBodyParameter("photoAddress" + i,
                            " ");
                } else {
                    urls.append(i + ":" + touxiang_original.get(i));
                    try {
                        Bitmap bitmap = PhotoHelper.revitionImage(touxiang_original.get(i));
                        params.addBodyParameter("photoAddress" + i, new File(H_Util
                                .saveBitmap(bitmap)), "application/octet-stream");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (i < touxiang_original.size() - 1) {

                    urls.append(";");
                }
            }
            if (urls.toString().isEmpty()) {
                params.addBodyParameter("oldURL",
                        "");
            } else {
                params.addBodyParameter("oldURL",
                        urls.toString());
                // Multipart is switched on only in this branch; when there are no pictures the
                // request is posted without setMultipart(true).
                params.setMultipart(true);
            }
        } else {
            params.addBodyParameter("oldURL", "");
        }
        // On success, the group_name and thumb_icon fields update the cached group, if present,
        // and are passed to CTools.updateQunInfo. The finally block always returns RESULT_OK with
        // the edited info and closes, even if parsing fails. On failure the form stays open with a
        // toast.
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String stringBuilder) {
                stopProgressBar();
                try {
                    JSONObject obj = new JSONObject(stringBuilder);
                    String qun_icon = obj.optString("group_icon");
                    String qun_mian_name = obj.optString("group_name");
                    String thumb_qun_icon = obj
                            .optString("thumb_icon");
                    // A g_id that is not numeric makes parseInt throw; the exception is caught
                    // below and the finally block still returns the result.
                    if (IMGroupManager.instance().getGroupMap().containsKey(Integer.parseInt(g_id))) {
                        GroupEntity tempGroup = IMGroupManager.instance().getGroupMap().get(Integer.parseInt(g_id));
                        tempGroup.setAvatar(Contentbean.File_URL_ + thumb_qun_icon);
                        tempGroup.setMainName(qun_mian_name);
                        // The same mutated entry is removed and put back under the same key.
                        IMGroupManager.instance().getGroupMap().remove(Integer.valueOf(Integer.parseInt(g_id)));
                        IMGroupManager.instance().getGroupMap().put(Integer.parseInt(g_id), tempGroup);
                    }
                    CTools.updateQunInfo(NormalQunBianJiActivity.this, qun_mian_name,  g_id, zhuanfaHandler);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    Intent intent = new Intent();
                    Bundle b = new Bundle();
                    b.putSerializable("quanbianji_info",quanbianjiInfo);
                    intent.putExtra("b_qunbianji_info", b);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onFail(String stringBuilder) {
                stopProgressBar();
                ToastHelper.show("服务器繁忙，稍后再试..");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Order matters: texts are filled from the info object, the picture lists are taken from it,
     * and the adapter is built. notifyAdapter then adds the placeholder and sizes the grid. The
     * text snapshots are taken last.
     */
    private void initView() {
        tiShiAlertDialog = new TiShiAlertDialog(this);

        pop_touxiang = new BottomPopWindow_San(this);

        hangyeSelector = new HangYeSelector(this, mHandler, 37, 0);

        et_qunnicheng = ((EditText) findViewById(R.id.et_qunnicheng));

        tv_qunhangye = ((TextView) findViewById(R.id.tv_qunhangye));

        tv_didian = ((TextView) findViewById(R.id.tv_didian));

        et_qunjieshao = ((EditText) findViewById(R.id.et_qunjieshao));

        et_qunnicheng.setText(quanbianjiInfo.getQun_nick_name());
        tv_qunhangye.setText(quanbianjiInfo.getQun_hangye());
        tv_didian.setText(quanbianjiInfo.getQun_position());
        et_qunjieshao.setText(quanbianjiInfo.getQun_info());

        mScrollView = ((ScrollView) findViewById(R.id.sllv_quanbianji));

        rl_gridview = (RelativeLayout) findViewById(R.id.rl_gridview);

        rl_top_image = (RelativeLayout) findViewById(R.id.rl_top_image);

        gv_hotcompany = (MyDragGridView) findViewById(R.id.gv_hotcompany);

        rel_qunhangye = (RelativeLayout) findViewById(R.id.rel_qunhangye);

        // The lists are taken as they come from quanbianjiInfo, so later edits to them also change
        // the lists the info object returns.
        touxiang_thump = (ArrayList<String>) quanbianjiInfo.getTouxiang_thump();
        touxiang_original = (ArrayList<String>) quanbianjiInfo.getTouxiang_origin();

        H_Util.setEtFilter(et_qunnicheng);

        gridViewAdapter = new PicSelectGVAdapter_W(this, touxiang_thump, touxiang_original,mHandler);

        gv_hotcompany.setAdapter(gridViewAdapter);

        // A tap on the placeholder removes it only while the popup is requested and then appends
        // it again. A tap on a picture removes it and opens the viewer with positions unchanged,
        // since the placeholder is always last. The viewer result (20012) then replaces the lists,
        // and notifyAdapter adds the placeholder back.
        gv_hotcompany.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (touxiang_thump.get(position).equals("add_default")) {
                    touxiang_thump.remove("add_default");
                    showBottomWindow();
                    touxiang_thump.add("add_default");
                } else {
                    touxiang_thump.remove("add_default");
                    imageBrower(position, touxiang_thump);
                }
            }
        });
        notifyAdapter();
        ex_qunnicheng = et_qunnicheng.getText().toString().trim();
        ex_qunjieshao = et_qunjieshao.getText().toString().trim();
    }


    /**
     * Only RESULT_OK results are handled; a cancelled picker, camera or viewer leaves the form
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                // The picker returns both an area name, which is shown and stored as the position,
                // and a place name sent as "place_name".
                case 20003:
                    if (data != null) {
                        location_area_name = data.getExtras().get("location_area_name").toString() != null ? data.getExtras().get("location_area_name").toString() : "";
                        quanbianjiInfo.setQun_palce_name(data.getExtras().get("place_name").toString() != null ? data.getExtras().get("place_name").toString() : "");
                        quanbianjiInfo.setQun_position(location_area_name);
                        tv_didian.setText(location_area_name);
                        isChanged = true;
                    }
                    break;
                case FOR_RESULT_MOVE_PIC:
                    touxiang_thump = data.getStringArrayListExtra("img_uri");
                    notifyAdapter();
                    break;
                // Camera result, request code 1, which is passed to gotoYuanShengZhaoXiang. The
                // picture is added to both lists only if the file at temp_url exists, after the
                // placeholder is taken out, so that notifyAdapter adds it back at the end (with
                // eight pictures, not at all). The form is marked changed either way.
                case 0x1:// 调用相机返回修改头像

                    CTools.saveImage(this, temp_url);

                    File file = new File(temp_url);
                    if (file.exists()) {
                        touxiang_thump.remove("add_default");
                        touxiang_thump.add(temp_url);
                        touxiang_original.add(temp_url);
                    }
                    isChanged = true;
                    notifyAdapter();
                    break;
                // Gallery result: the placeholder is removed, then the returned paths are appended
                // to both lists in the same order, so each thumbnail keeps a matching original.
                case 201:
                    if (data != null) {
                        for (int i = 0; i < touxiang_thump.size(); i++) {
                            if (touxiang_thump.get(i).equals("add_default")) {
                                touxiang_thump.remove(i);
                            }
                        }
                        ArrayList<String> tempList = data
                                .getStringArrayListExtra("img_url");
                        touxiang_thump.addAll(tempList);
                        touxiang_original.addAll(tempList);
                        isChanged = true;
                    }

                    notifyAdapter();
                    break;
                // The viewer returns complete thumbnail and original lists, which replace the
                // current ones; "top" is stored as one more than the returned index.
                case 20012:
                    if (data != null) {
                        touxiang_thump = data
                                .getStringArrayListExtra("urls");
                        touxiang_original = data
                                .getStringArrayListExtra("urls_original");
                        top = (data.getIntExtra("top", 0) + 1) + "";
                        // Combined with the flag, so earlier changes to the industry or location
                        // are kept if the viewer reports none.
                        isChanged = isChanged || data.getExtras().getBoolean("change");
                    }
                    notifyAdapter();
                    break;
            }
        }
    }

    /**
     * While there are fewer than eight entries, any placeholder is stripped and exactly one is
     * appended at the end; at eight or more none is added. Columns equal min(size, 4), and the
     * grid width is that many cells of (screen dp - 60) / 4 plus 12 dp per gap. Example: 360 dp
     * screen with two entries gives 75 dp cells and 2*75 + 12 = 162 dp. A new adapter is built
     * each time because the lists may have been replaced.
     */
    private void notifyAdapter() {
        if (touxiang_thump.size() < 8) {
            for (int i = 0; i < touxiang_thump.size(); i++) {
                if (touxiang_thump.get(i).equals("add_default")) {
                    touxiang_thump.remove(i);
                }
            }
            touxiang_thump.add("add_default");
        }
        int ssize = 0;
        if (touxiang_thump.size() > 0) {
            ssize = touxiang_thump.size();
            if (ssize > 4) {
                ssize = 4;
            }
            int width_temp = (ssize - 1) * 12;
            int sqWidth = (DimensionHelper.px2dip(screenWidth) - 60) / 4;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    DimensionHelper.dip2px(sqWidth * ssize) + DimensionHelper.dip2px(width_temp),
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);

            rl_gridview.setLayoutParams(params);
            gv_hotcompany.setNumColumns(ssize);
        }

        gridViewAdapter = new PicSelectGVAdapter_W(this, touxiang_thump, touxiang_original,mHandler);
        gv_hotcompany.setAdapter(gridViewAdapter);
        gridViewAdapter.notifyDataSetChanged();
    }

    /**
     * Inflates a confirm-exit view: cancel only dismisses myDialog, and confirm dismisses it and
     * closes the activity without saving.
     */
    private View initDialog() {
        View view = LayoutInflater.from(this).inflate(
                R.layout.dialog_shanchu_create, null, false);
        Button bt_cancle, bt_sure;
        bt_cancle = (Button) view.findViewById(R.id.renmai_type_btn_cancel);
        bt_sure = (Button) view.findViewById(R.id.renmai_type_btn_sure);
        TextView tv = (TextView) view.findViewById(R.id.tv_edit_title_1);
        tv.setText("退出此次编辑？");
        bt_cancle.setText("取消");
        bt_sure.setText("确认");
        bt_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        bt_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                finish();
            }
        });
        return view;
    }


    private void initMyDialog() {
        myDialog = new AlertDialog.Builder(this, R.style.dialog).create();
        myDialog.setView(initDialog(), 0, 0, 0, 0);
    }

    /**
     * Returns true if either trimmed text differs from its snapshot; otherwise it returns the
     * flag. Example: typing and then restoring the original name leaves the result up to the flag.
     */
    private boolean isChanged() {

        if (ex_qunnicheng.equals(et_qunnicheng.getText().toString().trim())
                && ex_qunjieshao.equals(et_qunjieshao.getText().toString()
                .trim()))
            return isChanged;
        return true;
    }


    /**
     * Asks for confirmation only when something changed. The first button does nothing, and the
     * second closes without uploading.
     */
    private void showMyDialog() {
        if (isChanged()) {
            tiShiAlertDialog.showMyDialog("提示", "是否退出群编辑？",
                    "取消", "确定",
                    new TiShiAlertDialog.DialogClick() {
                        @Override
                        public void firstClick() {

                        }

                        @Override
                        public void secondClick() {
                            finish();
                        }
                    });

        } else {
            finish();
        }
    }


    @Override
    public void onBackPressed() {
        showMyDialog();
    }

    /**
     * @param position 图片索引
     * @param urls     图片集合
     */
    public void imageBrower(int position, List<String> urls) {
        inputManager.hideSoftInputFromWindow(et_qunnicheng.getWindowToken(), 0);
        inputManager.hideSoftInputFromWindow(et_qunjieshao.getWindowToken(), 0);
        ArrayList<String> urls_1 = new ArrayList<String>();
        Intent intent = new Intent(this, ImagePagerActivity_W.class);
        intent.putStringArrayListExtra("image_urls", (ArrayList<String>) urls);
        intent.putStringArrayListExtra("image_urls_original",
                touxiang_original);
        intent.putExtra("image_index", position);
        intent.putExtra("qunid", qunId);
        intent.putExtra("curview", 1);
        startActivityForResult(intent, 20012);
    }

    /**
     * 弹出拍照选择框
     */
    public void showBottomWindow() {
        inputManager.hideSoftInputFromWindow(et_qunnicheng.getWindowToken(), 0);
        inputManager.hideSoftInputFromWindow(et_qunjieshao.getWindowToken(), 0);
        pop_touxiang.showTitlePop("拍照", "从相册选择", new BottomPopWindow_San.PopClick() {
            @Override
            public void firstClick() {

                AndPermission.with(NormalQunBianJiActivity.this)
                        .runtime()
                        .permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> data) {
                                temp_url = H_Util.gotoYuanShengZhaoXiang(NormalQunBianJiActivity.this,1);
                            }
                        }).onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        ToastHelper.show("请到手机设置里面开启摄像头权限!");
                    }
                })
                        .start();
            }
            @Override
            public void secondClick() {
                Intent intent = new Intent(NormalQunBianJiActivity.this,
                        FirstImageGridActivity.class);
                intent.putExtra("from", 1);
                intent.putExtra("from", 1);
                // Caps the gallery selection so the total stays at eight; for example, three
                // originals allow five more.
                intent.putExtra("number", 8 - touxiang_original.size());
                startActivityForResult(intent, 201);
            }
        });
    }

    /**
     * A grid adapter over touxiang_thump that draws the placeholder as a tile opening the photo
     * popup and every other entry as an avatar image; the close button is hidden for both kinds of
     * tile.
     */
    public class QunDetailAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return touxiang_thump != null ? touxiang_thump.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return touxiang_thump.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            if (convertView == null) {
                convertView = LayoutInflater.from(NormalQunBianJiActivity.this).inflate(R.layout.qun_detail_item, null);

                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.image);
                holder.rel_selimageshow = ((RelativeLayout) convertView.findViewById(R.id.rel_selimageshow));
                holder.ibn_item_close = (ImageButton) convertView.findViewById(R.id.ibn_item_close);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The placeholder is compared by value, so its tile gets the default background and
            // removes the placeholder before opening the popup.
            if ("add_default".equals(touxiang_thump.get(position))) {
                holder.imageView.setBackgroundResource(R.drawable.bc_quntouxiang);
                holder.ibn_item_close.setVisibility(View.GONE);
                holder.rel_selimageshow.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        touxiang_thump.remove("add_default");
                        showBottomWindow();
                    }
                });
            } else {
                holder.ibn_item_close.setVisibility(View.GONE);
                ImageUtil.showAvataImage(touxiang_thump.get(position),
                        holder.imageView);
                holder.rel_selimageshow.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        touxiang_thump.remove("add_default");

                    }
                });
            }
            // Removes by the position captured when the view was bound; nothing here refreshes the
            // grid afterwards.
            holder.ibn_item_close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    touxiang_thump.remove(position);
                }
            });

            return convertView;
        }

        /**
         * Caches the tile's child views in the convertView tag so that recycled views skip
         * findViewById.
         */
        class ViewHolder {
            ImageView imageView;
            ImageButton ibn_item_close;
            RelativeLayout rel_selimageshow;
        }

    }


}
