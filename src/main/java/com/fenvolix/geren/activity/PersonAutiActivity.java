/*
 * Runs the real-name verification screen: the user enters a name and ID number, which are checked
 * locally, then, once camera permission is granted, the server issues a token and ticket that
 * start RPSDK's face check, and a passed check is confirmed by a second server query keyed on that
 * ticket. On confirmed success the local certified flag is set, a broadcast announces the change,
 * the view switches to its read-only certified layout and a dialog offers the next step. Intent
 * extras read in onCreate decide that dialog's text and where each button leads; for whereCome 1 a
 * company count is also fetched up front for the same purpose. Users who are already certified
 * instead see their stored name and a masked ID number.
 */
package com.fenvolix.geren.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.security.rp.RPSDK;
import com.core.utils.LogHelper;
import com.core.utils.TextHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.PersonDetailBean;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.mianshi.activity.CreateAndEditQiYeActivity;
import com.fenvolix.mianshi.activity.Create_ZhaoPinJianLi_Activity;
import com.fenvolix.mianshi.activity.ForResult_GeRenXinXi_Activity;
import com.fenvolix.poster.touchcanvs.utils.SoftKeyBoardListener;
import com.fenvolix.tools.IdCardUtil;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.yanzhenjie.permission.AndPermission;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for soft keyboard show and hide so that taps on the layout and the back key hide the
 * keyboard only when it is actually up.
 */
public class PersonAutiActivity extends MyBaseFragmentActivity implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
    @BindView(R.id.really_name)
    EditText reallyNameEditText;
    @BindView(R.id.idNo)
    EditText IdNoEditText;
    @BindView(R.id.face_though_tv)
    TextView faceThoughTv;
    @BindView(R.id.face_though_tip)
    TextView faceThoughTip;
    @BindView(R.id.bottom_layout_auti)
    RelativeLayout bottomLayout;
    @BindView(R.id.tips1)
    TextView tips;
    @BindView(R.id.bt_frientInfo_accept)
    Button button;

    /**
     * Tracks keyboard visibility from keyBoardShow and keyBoardHide; stays false until the
     * listener first reports.
     */
    private boolean inputIsShow = false;
    /**
     * Set only by checkSelfInfo, then reused by realPersonAuthen and getRealPersonAuthStatus, so
     * both requests send the values that passed validation; idNo is stored lower-cased.
     */
    private String reallyName;
    private String idNo;
    /**
     * Entry context from the intent, default 0: 1 and 2 get the next-step success dialog, 1 also
     * triggers the company-count request, 2 opens the personal info screen on cancel, and 3
     * finishes on the dialog's other button.
     */
    private int whereCome;
    private InputMethodManager inputMethodManager;
    private boolean isFinish = false;
    private boolean isUpdate = false;
    /**
     * From the intent; when no game_id is given, zero makes the success dialog point to company
     * certification and a nonzero value to creating a recruitment post.
     */
    private int RzCount = 0;
    /**
     * Overwritten in onCreate by getStringExtra, which yields null when the extra is absent, so
     * each use checks for null first; "-1" means return RESULT_OK to the caller, while any other
     * non-empty value opens CompanyDatailActivity with it.
     */
    private String game_id = "";
    private String bizToken;
    private PersonDetailBean personDetailBean;
    /**
     * Failure dialog shown by showTips; its listener only dismisses it, so the user can edit the
     * fields and try again.
     */
    private MyAlertDialog dialog;
    private boolean isCreateQiYeAfterAuth;
    /**
     * Success dialog configured by showAuthiedTips; its listener in initDiloag decides where the
     * user goes next.
     */
    private MyAlertDialog autiedDialog;
    /**
     * Filled by requestCompanyListSizeData; stays 0 if that request fails or the reply lacks
     * companyCount, and 0 sends the user to create a company.
     */
    private int companySize = 0;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_personauti);
        ButterKnife.bind(this);
        whereCome = getIntent().getIntExtra("whereCome", 0);
        RzCount = getIntent().getIntExtra("RzCount", 0);
        isFinish = getIntent().getBooleanExtra("isFinish", false);
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        game_id = getIntent().getStringExtra("game_id");
        isCreateQiYeAfterAuth = getIntent().getBooleanExtra("isCreateQiYeAfterAuth", false);
        // Only the whereCome 1 branch of the success dialog reads companySize, so the count is
        // fetched only in that case.
        if(whereCome==1){
            requestCompanyListSizeData();
        }
        initDiloag();
        initView();
        //输入法管理
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //监听软键盘
        SoftKeyBoardListener.setListener(this, this);
    }

    /**
     * Posts action GetRzCount with the stored user credentials to enterprise.ashx and keeps the
     * reply's companyCount; failures and bad JSON are ignored, leaving companySize unchanged.
     */
    private void requestCompanyListSizeData() {
        MyRequestParams params=new MyRequestParams(Contentbean.API_URL+"enterprise.ashx");
        params.addBodyParameter("action", "GetRzCount");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String reuslt) {
                //请求成功；参数：json
                try {
                    JSONObject jsonObject = new JSONObject(reuslt);
                    companySize= jsonObject.getInt("companyCount");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFail(String error) {
                //请求失败
            }
            @Override
            public void onFinish() {
                //请求结束
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume rather than once in onCreate, so the status bar colour is set again
        // whenever this screen returns to the front.
        CTools.initStatusBar(this, R.color.color_friendInfo_accept);
    }

    /**
     * Builds both dialogs once; each lambda reads its own dialog field at click time, which is
     * assigned by then.
     */
    private void initDiloag() {
        //认证未成功的 对话框 dialog
        dialog = new MyAlertDialog(PersonAutiActivity.this, v -> {
            dialog.dismiss();
        });
        //认证成功的 对话框 autiedDialog
        autiedDialog = new MyAlertDialog(PersonAutiActivity.this, v -> {
            autiedDialog.dismiss();
            // The clicked view's tag picks the branch: 0, 1, or any other value; the cast expects
            // the tag to be an Integer.
            if ((int) v.getTag() == 0) {
                //点了取消
                if (whereCome == 2) {
                    Intent in = new Intent(PersonAutiActivity.this, ForResult_GeRenXinXi_Activity.class);
                    in.putExtra("resume_id", "-1");
                    startActivity(in);
                    finish();
                }

            } else if ((int) v.getTag() == 1) {
                //认证完成成功 ,关闭当前页
                finish();
            } else {
                //点的确定,创建
                //从创建企业过来的认证 ，认证完成  后
                if (isCreateQiYeAfterAuth) {
                    Intent intentCompany = new Intent(PersonAutiActivity.this, CreateAndEditQiYeActivity.class);
                    intentCompany.putExtra("recruitId", -1);
                    intentCompany.putExtra("showTips", true);
                    intentCompany.putExtra("isChuangjian", false);
                    intentCompany.putExtra("listGoIn", false);
                    intentCompany.putExtra("isFromHomeWindow", true);
                    intentCompany.putExtra("isCommitDataTogether", true);
                    startActivity(intentCompany);
                } else {
                    if (whereCome == 1) {
                        // A non-empty game_id decides the outcome on its own; companySize and
                        // RzCount are consulted only when game_id is null or empty.
                        if(game_id!=null&&!game_id.isEmpty()){
                            if(game_id.equals("-1")){
                                setResult(RESULT_OK);
                                finish();
                            }else if (!TextHelper.isEmpty(game_id)) {
                                startActivity(new Intent(PersonAutiActivity.this, CompanyDatailActivity.class)
                                        .putExtra("game_id", game_id));
                                finish();
                            }else{
                                finish();
                            }
                        }else {
                            // Example: companySize 0 goes to company creation even if RzCount is
                            // 3; companySize 2 with RzCount 1 goes to recruitment creation;
                            // companySize 2 with RzCount 0 goes to the company list.
                            if(companySize==0){
                                //没有企业，跳到创建企业页面
                                Intent intentCompany = new Intent(PersonAutiActivity.this, CreateAndEditQiYeActivity.class);
                                intentCompany.putExtra("recruitId", -1);
                                intentCompany.putExtra("isChuangjian", true);
                                startActivity(intentCompany);
                                finish();
                            }else if (RzCount != 0) {
                                //已有认证企业，跳到创建招聘页面
                                Intent intentCompany = new Intent(PersonAutiActivity.this, Create_ZhaoPinJianLi_Activity.class);
                                intentCompany.putExtra("recruitId", -1);
                                intentCompany.putExtra("cur_type", 4);
                                startActivity(intentCompany);
                                finish();
                            } else {
                                //跳到企业列表页面
                                Intent listIntent = new Intent(PersonAutiActivity.this, CompanyListActivity.class);
                                listIntent.putExtra("showTips", false);
                                listIntent.putExtra("createTips", true);
                                startActivity(listIntent);
                                finish();
                            }
                        }
                    } else {
                        // For the remaining entry points the screen closes only when whereCome is
                        // 3 or isFinish was passed; otherwise the dialog just dismisses and the
                        // certified layout stays.
                        if (whereCome == 3) {
                            finish();
                        }

                        //如果是认证完成后直接关闭
                        if (isFinish) {
                            finish();
                        }
                    }
                }
            }
        });
    }

    /**
     * Loads the profile and shows it in the disabled fields in grey with a success message in
     * place of the tips text.
     */
    private void requestData() {
        FenvoLixRequest.getInstance().getMineInfo(0, new HttpBack() {
            @Override
            public void success(String response) {
                personDetailBean = PersonDetailBean.newInstance(response);
                reallyNameEditText.setText(personDetailBean.getRealname());
                String id = personDetailBean.getIdcard();
                // Keeps the first four and last four characters with eleven asterisks between,
                // e.g. "abcdefghijklmnopqr" shows as "abcd***********opqr".
                String newId = id.substring(0,4)+"***********"+id.substring(id.length()-4);
                IdNoEditText.setText(newId);
                reallyNameEditText.setTextColor(Color.parseColor("#7F7F7F"));
                IdNoEditText.setTextColor(Color.parseColor("#7F7F7F"));
                tips.setText("恭喜你已实名认证成功！");
            }

            @Override
            public void failed(String response) {

            }

            @Override
            public void finish() {

            }
        });
    }

    //初始化视图
    private void initView() {
        // Driven by the stored certified flag, which getRealPersonAuthStatus sets before calling
        // this again, so the same method switches the screen to read-only after a successful
        // check; both branches set every view so either call order works.
        if (H_Util.isUserHadCertified()) {//已经认证了
            //隐藏认证按钮
            faceThoughTv.setVisibility(View.VISIBLE);
            faceThoughTip.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            //contentView不可编辑
            reallyNameEditText.setEnabled(false);
            IdNoEditText.setEnabled(false);
            //网络请求显示用户信息
            requestData();
        } else {
            //可以编辑
            reallyNameEditText.setEnabled(true);
            IdNoEditText.setEnabled(true);
            faceThoughTv.setVisibility(View.GONE);
            faceThoughTip.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Bound to taps on the whole layout; hides the keyboard only when the listener has reported it
     * shown.
     */
    @OnClick(R.id.all_layout)
    public void hideInputManger() {
        //键盘是否显示
        if (inputIsShow) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Does not call the superclass; it either asks for confirmation or finishes directly.
     */
    @Override
    public void onBackPressed() {
        //键盘是否显示
        if (inputIsShow) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }

        //未认证且已填写信息时，提示确认退出
        if (!H_Util.isUserHadCertified() && (!IdNoEditText.getText().toString().isEmpty() || !reallyNameEditText.getText().toString().isEmpty())) {
            showExitTips();
        } else {
            finish();
        }
    }

    /**
     * Delegates so the header back row and the system back key behave the same.
     */
    @OnClick(R.id.rl_back)
    public void back() {
        onBackPressed();
    }


    /*
     * 进入人脸识别
     * */
    @OnClick(R.id.bt_frientInfo_accept)
    public void netxAuti() {
        //如果正确的输入了姓名跟身份证
        if (checkSelfInfo()) {
            // The face check uses the camera, so the token request is made only after the runtime
            // permission is granted; denial only shows a toast.
            AndPermission.with(this)
                    .runtime()
                    .permission("android.permission.CAMERA")
                    .onGranted(data -> {
                        //通过获取权限,具体后续操作
                        realPersonAuthen();
                    })
                    .onDenied(data -> {
                        ToastHelper.show("请到权限页面设置权限");
                    }).start();
        }
    }

    /**
     * Checks the name, then the ID number, and shows one toast for the first problem found;
     * returns true only when IdCardUtil returns an empty message, and as a side effect stores
     * reallyName and idNo.
     */
    private boolean checkSelfInfo() {
        boolean result = false;
        //检查姓名
        reallyName = reallyNameEditText.getText().toString();
        if (TextHelper.isEmpty(reallyName)) {
            ToastHelper.show("请填写真实姓名");
        } else {//检查身份证号
            // Lower-cased, so an uppercase X in the number is validated and sent as x.
            idNo = IdNoEditText.getText().toString().toLowerCase();
            if (TextHelper.isEmpty(idNo)) {
                ToastHelper.show("请填写身份证号");
            } else {
                String info = isIDCard(idNo);
                if (!info.isEmpty()) {
                    ToastHelper.show(info);
                } else {
                    result = true;
                }
            }
        }
        return result;
    }

    /*
     * 判断身份证号是否有效
     * */
    public String isIDCard(String IDCard) {
        // An empty result means valid and any other string is the message to show; a
        // ParseException becomes a generic invalid-number message instead of propagating.
        String result;
        try {
            result = IdCardUtil.IDCardValidate(IDCard);
        } catch (ParseException e) {
            e.printStackTrace();
            result = "身份证号不合法";
        }
        return result;
    }

    //请求人脸识别
    public void realPersonAuthen() {

        // Status 0 carries token and ticketId and starts the face check; status 2 shows the
        // server's info text; any other status, or JSON that cannot be parsed, shows a retry
        // toast, while a network failure is only logged.
        FenvoLixRequest.getInstance().getRealPersonAuth(reallyName, idNo, new HttpBack() {
            @Override
            public void success(String response) {
                LogHelper.e("认证: ",response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    //调用成功
                    if (status==0) {
                        // optString returns an empty string instead of throwing when a key is
                        // missing.
                        String token = jsonObject.optString("token");
                        String ticketId = jsonObject.optString("ticketId");
                        //跳转至人脸识别页面
                        realPersonAuthenInAli(token,ticketId);
                    }else if (status==2) {
                        String info = jsonObject.optString("info");
                        ToastHelper.show(info);
                    }else {
                        ToastHelper.show("认证失败，请重试");
                        LogHelper.e("onfasle: ", "认证失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastHelper.show("提示：认证失败，请重试");
                }




            }

            @Override
            public void failed(String response) {
                LogHelper.e("认证: ",response);

            }

            @Override
            public void finish() {

            }
        });
    }

    /*
    * 跳至阿里的认证页
    * */
    void realPersonAuthenInAli(String token,String ticketId) {
        // RPSDK gets only the token; ticketId is carried in the closure so that a passed check can
        // be confirmed with the server.
        RPSDK.start(token, PersonAutiActivity.this, (audit, message, detail) -> {
            // Only AUDIT_PASS continues, and even then success is decided by the server query
            // rather than by this callback.
            switch (audit) {
                case AUDIT_NOT: {
                    //废弃认证
                    ToastHelper.show("取消认证");
                    break;
                }
                case AUDIT_FAIL:
                case AUDIT_IN_AUDIT:
                case AUDIT_EXCEPTION:
                    //人脸识别未成功
                    ToastHelper.show("认证未成功,请按照提示进行人脸识别,并检查身份信息填写是否正确");

                    break;
                case AUDIT_PASS:
                    //  认证成功 请求服务器查询认证结果
                    getRealPersonAuthStatus(ticketId);
                    break;
                default:
                    break;
            }
        });
    }


    //请求服务器查询认证结果
    private void getRealPersonAuthStatus(String ticketId) {
        // Sends the ticket with the same idNo and reallyName that started the check; only status 0
        // is examined, where statusCode 1 means success, -1, 0 and 2 show the failure dialog, and
        // other codes do nothing.
        FenvoLixRequest.getInstance().getRealPersonAuthStatus(ticketId, idNo, reallyName, new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        int statusCode = jsonObject.getInt("statusCode");
                        switch (statusCode){
                            case 1://认证成功
                                // The certified flag must be set before initView so that initView
                                // takes its certified branch, hides the submit area and loads the
                                // masked profile.
                                H_Util.setIs_verifyHave();
                                // Tells any receiver registered for this action that the
                                // verification state changed.
                                sendBroadcast(new Intent("com.fenvolix.broadcast.action_verify_change"));
                                initView();
                                // whereCome 1 and 2 get the next-step dialog; every other value
                                // gets the plain dialog with a single button.
                                if (whereCome == 1||whereCome==2) {
                                    showAuthiedTips(true);
                                }else {
                                    showAuthiedTips(false);
                                }
                                break;
                            case -1://认证失败
                            case 0:
                            case 2:
                                //人脸识别未成功
                                showTips();
                                break;
                            default:
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                
            }

            @Override
            public void failed(String response) {
                LogHelper.e("认证结果: ", response);
                ToastHelper.show("查询认证结果失败，请重试");
            }

            @Override
            public void finish() {

            }
        });
    }


    private void showTips() {

        // Only the middle button is made visible, and its listener just dismisses, leaving the
        // fields editable for another attempt.
        dialog.setTitle("认证未成功,请按照提示进行人脸识别,并检查身份信息填写是否正确");
        dialog.setCancleable(false);
        dialog.setButtonMIDVisable(true);
        dialog.setBtuttonMidName("重新认证");
        dialog.setButtonSureVisable(false);
        dialog.setButtonCancleVisable(false);
        dialog.show();
    }


    //显示认证成功后的操作提示
    private void showAuthiedTips(boolean isFromWillApply) {
        // The text chosen here has to match what the dialog listener does on click; e.g. game_id
        // "-1" with isUpdate true labels the button for editing the recruitment, and the click
        // returns RESULT_OK.
        if (isFromWillApply) {
            // whereCome 2 shows the sure and cancel buttons instead of the middle one, so the
            // listener's cancel branch is reachable here.
            if (whereCome == 2) {
                autiedDialog.setTitle("恭喜你已实名认证成功,可以新增求职者信息,感谢你对快捷招聘的信任!");
                //现在创建
                autiedDialog.setButtonSureName("现在创建");
                //以后再说
                autiedDialog.setButtonCancleName("以后再说");

                autiedDialog.setCancleable(false);
                autiedDialog.setButtonMIDVisable(false);
                autiedDialog.setButtonSureVisable(true);
                autiedDialog.setButtonCancleVisable(true);
            } else {
                // game_id takes precedence over RzCount here, in the same order as the click
                // handler.
                if (game_id != null && !game_id.isEmpty()) {

                    if(game_id.equals("-1")){
                        autiedDialog.setTitle("恭喜你已实名认证成功,感谢你对快捷招聘的信任!请点击下一步"+(isUpdate ? "修改企业招聘" : "刷新企业招聘"));
                        autiedDialog.setBtuttonMidName("下一步"+(isUpdate ? "修改企业招聘" : "刷新企业招聘"));

                    }else {
                        autiedDialog.setTitle("恭喜你已实名认证成功,感谢你对快捷招聘的信任!请点击下一步进行企业认证");
                        autiedDialog.setBtuttonMidName("下一步企业认证");
                    }

                    //RzCount为0，则提示企业认证
                } else if(RzCount == 0) {
                    autiedDialog.setTitle("恭喜你已实名认证成功,感谢你对快捷招聘的信任!请点击下一步进行企业认证");
                    autiedDialog.setBtuttonMidName("下一步企业认证");
                }else{
                    autiedDialog.setTitle("恭喜你已实名认证成功,感谢你对快捷招聘的信任!请点击下一步创建企业招聘");
                    autiedDialog.setBtuttonMidName("下一步创建企业招聘");

                }
                autiedDialog.setCancleable(false);
                autiedDialog.setButtonMIDVisable(true);
                autiedDialog.setButtonSureVisable(false);
                autiedDialog.setButtonCancleVisable(false);
            }

        } else {
            autiedDialog.setTitle("恭喜你已实名认证成功,感谢你对快捷招聘的信任!");
            autiedDialog.setBtuttonMidName("好的");
            autiedDialog.setCancleable(false);
            autiedDialog.setButtonMIDVisable(true);
            autiedDialog.setButtonSureVisable(false);
            autiedDialog.setButtonCancleVisable(false);
        }

        autiedDialog.show();
    }

    /**
     * Only a positive button is configured, with null passed as its text; its click dismisses the
     * dialog and finishes the screen.
     */
    private void showExitTips() {
        new GeneralDialog.Builder(this)
                .setMessage("确认取消实名认证？")
                .setCancelable(false)
                .setPositiveButton(null, new GeneralDialog.Builder.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(Button button, Dialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .show();
    }

    /**
     * Only records visibility; the reported height is not used.
     */
    @Override
    public void keyBoardShow(int height) {
        inputIsShow = true;
    }

    @Override
    public void keyBoardHide(int height) {
        inputIsShow = false;
    }


}
