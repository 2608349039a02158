/*
 * Registration entry screen: the user types a phone number, and Next is enabled only when the
 * trimmed entry is 11 characters long. Tapping Next asks the server whether that number is
 * registered, then opens either the verification-code screen or the login screen. When started
 * with need_show_dialog, the screen first signs the current account out of the socket, IM and
 * stored credentials. It then shows a forced-logout dialog and broadcasts a close-all request.
 * Intent extras read in onCreate drive initView, the back path in cancel and the dialog, and a
 * delayed message to handler opens the keyboard on the phone field.
 */
package com.fenvolix.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.core.utils.ToastHelper;
import com.brivazo.tt.imservice.manager.IMLoginManager;
import com.brivazo.tt.utils.DateUtil;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.geren.activity.YongHuXieYiActivity;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.sorket.MessageSorketManager;

import org.json.JSONObject;

/**
 * 注册页面
 */
public class ZhuCe_nActivity extends Activity {
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.tv_user_protocol_and_privacy_policy)
    TextView mTvUserProtocol;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    /**
     * Set from intent extras in onCreate: need_show_dialog triggers the forced logout, isappxgmm
     * or need_show_dialog makes cancel go to NavigationActivity, and isjichu prefills regist_phone
     * and enables Next.
     */
    private boolean need_show_dialog=false;
    /**
     * Broadcast action sent with closeAll=1 during the forced-logout path.
     */
    private String EXIT_ALL = "exit_all_activity";
    private MyAlertDialog tuichuDialog;
    /**
     * Holds the user name read before the H_Util setters run, for the dialog's login click.
     */
    private String userName;
    //用户输入的手机号码
    private String regist_phone = "";
    private boolean isappxgmm;
    private boolean isjichu;


    //延迟显示键盘
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Code 10086 is the one initView posts 500 ms after setup; any other code is ignored.
            switch (msg.what) {
                case 10086:
                    toggleSoftInput(mEtPhone);
                    break;
            }
        }
    };

    //判断手机号码是否输入合法
    private TextWatcher registWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Counts characters after trimming, so "12345678901" (11) enables Next with the active
            // background, while 10 or 12 characters disable it; the content is not checked for
            // digits.
            String input = editable.toString().trim();
            if (input.length() == 11) {
                mBtnNext.setEnabled(true);
                mBtnNext.setBackgroundResource(R.drawable.reg_bottom_n);
            } else {
                mBtnNext.setEnabled(false);
                mBtnNext.setBackgroundResource(R.drawable.shape_regist_noclick);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuce_n);
        ButterKnife.bind(this);

        CTools.initStatusBar(ZhuCe_nActivity.this, R.color.color_friendInfo_accept);

        // Without extras, every flag stays false and regist_phone stays empty.
        if (getIntent().getExtras() != null) {
            need_show_dialog = getIntent().getExtras().getBoolean("need_show_dialog", false);
            isappxgmm = getIntent().getExtras().getBoolean("isappxgmm", false);
            isjichu = getIntent().getExtras().getBoolean("isjichu", false);
            regist_phone = getIntent().getExtras().getString("regist_phone", "");
        }
        initView();
        // The dialog must be built here because showTiChuDialog below uses tuichuDialog.
        initTuichuAlertDialog();

        if (need_show_dialog) {    //强制退出当前账号并提示重新登录
            // Read before the H_Util setters below run, so the dialog's click handler still gets
            // the prior name.
            userName = H_Util.getUserName();

            // Signs out in this order: releases the message socket, marks not logged in, logs out
            // of IM, then resets the stored name, password and id.
            MessageSorketManager.getInstance().release();
            H_Util.setIsLogin(false);
            IMLoginManager.instance().logOut();

            H_Util.setUserName();
            H_Util.setPassworld();
            H_Util.setUserId();
            showTiChuDialog();
            final Intent intent = new Intent(EXIT_ALL);
            intent.putExtra("closeAll", 1);
            // The close-all broadcast goes out 300 ms later, after this screen has shown the
            // dialog.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    ZhuCe_nActivity.this.sendBroadcast(intent);
                }
            }, 300);
        }
    }

    private void initView() {
       // In the prefill case, Next is enabled whatever the prefilled length is. The watcher is
       // added afterwards, so it only re-evaluates the button on the next edit.
       if (isjichu){
           mEtPhone.setText(regist_phone);
           mBtnNext.setEnabled(true);
           mBtnNext.setBackgroundResource(R.drawable.reg_bottom_n);
       }else {
           mBtnNext.setEnabled(false);
           mBtnNext.setBackgroundResource(R.drawable.shape_regist_noclick);
       }

        // Puts the cursor after any prefilled number.
        mEtPhone.setSelection(mEtPhone.getText().toString().length());

        mTvUserProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvUserProtocol.getPaint().setAntiAlias(true);
        //判断手机号码是否输入合法的输入框事件监听
        mEtPhone.addTextChangedListener(registWatcher);
        //自动显示键盘
        handler.sendEmptyMessageDelayed(10086, 500);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 返回键监听
     */
    @Override
    public void onBackPressed() {
        cancel();
    }

    /**
     * 退出页面事件
     */
    @OnClick(R.id.tv_return)
    void cancel() {
        // In the forced-logout or isappxgmm modes, NavigationActivity is opened before this screen
        // finishes; otherwise the screen only closes with the bottom-out animation.
        if (isappxgmm || need_show_dialog){

            Intent intent=new Intent(this,NavigationActivity.class);
            startActivity(intent);
        }
        finish();
        overridePendingTransition(0, R.anim.bottom_out);
    }

    /**
     * 点击跳转用户协议页面
     */
    @OnClick(R.id.tv_user_protocol_and_privacy_policy)
    void userProtocolAndPrivacyPolicy() {
        Intent toProtocol = new Intent(this, YongHuXieYiActivity.class);
        toProtocol.putExtra("type", 0);
        startActivity(toProtocol);
    }

    /**
     * 点击下一步事件
     */
    @OnClick(R.id.btn_next)
    void nextStep() {
        toRegist();
    }

    /**
     * 输入手机号码后用户判断步骤
     */
    private void toRegist() {
        // The progress bar is stopped at the start of success, in failed, and again in the code
        // request's finish.
        startProgressBar();
        final String phone = mEtPhone.getText().toString().trim();
        //请求网络判断手机号码是否被注册过
        FenvoLixRequest.getInstance().phoneBeRegester(phone, new HttpBack() {

            @Override
            public void success(String response) {
                stopProgressBar();
                try {
                    JSONObject json = new JSONObject(response);
                    String status = json.optString("status");
                    // Status "1" means not yet registered. Any other value, including a missing
                    // key (optString gives ""), goes to login, and a JSON parse error shows the
                    // network toast.
                    if (status.equals("1")) {
                        // 没被注册  继续注册
                        //发送验证码跳转验证码输入页面
                        FenvoLixRequest.getInstance().sendYanZhenMes(phone, new HttpBack() {

                            @Override
                            public void success(String response) {
                                CTools.setCurYanZhengMa(response);
                            }

                            @Override
                            public void failed(String response) {
                                CTools.setCurYanZhengMa(response);
                            }

                            @Override
                            public void finish() {
                                stopProgressBar();
                            }
                        });

                        Intent intent = new Intent(ZhuCe_nActivity.this, Mobile_Verification_N.class);
                        intent.putExtra("send_phone", phone);
                        startActivity(intent);

                    } else {
                        // 已经被注册 跳转到登陆界面
                        CTools.tempPhone=phone;
                        // Both static phone fields get the number before login opens with it as
                        // regist_phone.
                        CTools.recordPhone=phone;
                        Intent intent = new Intent(ZhuCe_nActivity.this, LoginActivity.class);
                        intent.putExtra("regist_phone", phone);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastHelper.show("请求失败，网络不给力!");
                }
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("请求失败，网络不给力!");
                stopProgressBar();
            }

            @Override
            public void finish() {

            }
        });
    }

    /**
     * 当检测到使用手机号登录后强迫密码用户退出的提示框的点击事件
     *
     */
    private void initTuichuAlertDialog() {
        tuichuDialog = new MyAlertDialog(ZhuCe_nActivity.this,
                new MyAlertDialog.MyClickLinstener() {

                    @Override
                    public void onClick(View v) {
                        tuichuDialog.dismiss();
                        int position = (Integer) v.getTag();
                        // Only a tag of 0 opens login prefilled with the signed-out user name; any
                        // other tag just closes the dialog.
                        if (position == 0) {
                            Intent intent = new Intent(ZhuCe_nActivity.this,
                                    LoginActivity.class);
                            intent.putExtra("regist_phone", userName);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * 当检测到使用手机号登录后强迫密码用户退出的提示框
     *
     */
    private void showTiChuDialog() {
        // The message embeds the current time from DateUtil and tells the user the account was
        // signed in elsewhere by password. Only the confirm ("重新登录") and cancel buttons are shown.
        tuichuDialog.setTitle("你的快捷招聘账号于"
                + DateUtil.getCurrentTime_Today()
                + "在其他设备上通过密码登录。如果这不是你的操作，你的密码已经泄露。请尽快登录快捷招聘修改密码。或通过忘记密码用手机验证码修改密码。");
        tuichuDialog.setButtonMIDVisable(false);
        tuichuDialog.setButtonSureVisable(true);
        tuichuDialog.setButtonCancleVisable(true);
        tuichuDialog.setButtonSureName("重新登录");
        tuichuDialog.setButtonCancleName("取消");
        tuichuDialog.show();
    }

    public void startProgressBar() {
        ProgressUtil.startProgressBar(ZhuCe_nActivity.this);
    }

    public void stopProgressBar() {
        ProgressUtil.stopProgressBar_1();
    }

    /**
     * 显示键盘
     */
    public static void toggleSoftInput(View view) {
        // Does nothing if no input method service is returned; flag 0 asks for an ordinary show.
        final InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * 触碰屏幕关闭键盘
     *
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        // Activity.onTouchEvent only receives touches that no view consumed, so a press-down on
        // empty screen hides the keyboard of whichever view holds focus.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null)
                imm.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }
}
