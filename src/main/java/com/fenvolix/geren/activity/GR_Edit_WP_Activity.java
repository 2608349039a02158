/*
 * Lets the user set a one-time id. The done button is enabled only while the typed text passes
 * checkFenvoLixHao, and a tap on it also checks that the first character is a letter. A confirm
 * dialog then leads to two requests in order: an existence check in sendBean, then setFenvolixID
 * if the id is not reported as taken. On success the id is stored under "wp_id" and returned to
 * the caller as the "weipinhao" extra with RESULT_OK. The "touxiang" and "nicheng" extras are only
 * displayed.
 */
package com.fenvolix.geren.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.core.utils.TextHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.KeyboardUtils;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.ImageUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class GR_Edit_WP_Activity extends MyBaseFragmentActivity implements View.OnClickListener {
    private EditText et_weipinhao;
    private TextView tv_bottom_text;
    private TextView tv_weixinhao;
    private TextView tv_mingcheng;
    private TextView tv_wancheng;
    private RelativeLayout rl_wancheng;
    private RelativeLayout rl_back;
    private ImageView iv_touxiang;
    /**
     * Filled from the launching intent's extras in onCreate, falling back to "" when an extra is
     * absent.
     */
    private String s_touxiang = "";
    private String s_nicheng = "";

    private SharedPreferences sharedPreferences;
    /**
     * Obtained once in onCreate and reused by setFenvolixID's success callback to write "wp_id".
     */
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.gr_edit_wp_activity);

        s_touxiang = getIntent().getExtras().getString("touxiang", "");
        s_nicheng = getIntent().getExtras().getString("nicheng", "");

        // The saved id goes into the "user" preferences under "wp_id" in setFenvolixID.
        sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
        editor = sharedPreferences.edit();

        et_weipinhao = (EditText) findViewById(R.id.et_weipinhao);
        tv_bottom_text = (TextView) findViewById(R.id.tv_bottom_text);
        tv_weixinhao = (TextView) findViewById(R.id.tv_weixinhao);
        tv_wancheng = (TextView) findViewById(R.id.tv_wancheng);
        tv_mingcheng = (TextView) findViewById(R.id.tv_mingcheng);
        iv_touxiang = (ImageView) findViewById(R.id.iv_touxiang);
        rl_wancheng = (RelativeLayout) findViewById(R.id.rl_wancheng);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);

        rl_wancheng.setOnClickListener(this);
        rl_back.setOnClickListener(this);


        ImageUtil.showThumbImage(s_touxiang, iv_touxiang);
        tv_mingcheng.setText(s_nicheng);

        et_weipinhao.setFocusable(true);
        et_weipinhao.setFocusableInTouchMode(true);
        et_weipinhao.requestFocus();
        et_weipinhao.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        et_weipinhao.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (checkFenvoLixHao(s.toString())) {
                    rl_wancheng.setEnabled(true);
                    tv_wancheng.setTextColor(getResources().getColor(R.color.black));
                } else {
                    rl_wancheng.setEnabled(false);
                    tv_wancheng.setTextColor(getResources().getColor(R.color.font_hint_gray));
                }
                tv_weixinhao.setText(s.toString());
                // Non-empty input switches the bottom line to the f02b2b color with the format
                // rule, and clearing the field restores the black default explanation.
                if (s.toString().length() > 0) {
                    tv_bottom_text.setTextColor(getResources().getColor(R.color.f02b2b));
                    tv_bottom_text.setText("支持6-20位字母、数字、减号和下划线，以字母开头");
                } else {
                    tv_bottom_text.setTextColor(getResources().getColor(R.color.black));
                    tv_bottom_text.setText("快聘号是帐号的唯一凭证，只能设置一次。朋友也可以通过快聘号找到你");
                }

            }
        });
    }

    /**
     * 判断微聘号是否输入正确
     */
    private boolean checkFenvoLixHao(String str) {
        // Matches the whole string against 6 to 20 ASCII letters or digits. It does not check
        // which character comes first, so onClick checks that separately. The pattern is compiled
        // on each call, which means on every keystroke.
        Pattern p1 = Pattern.compile("^[A-Za-z0-9]{6,20}+$");
        Matcher m = p1.matcher(str);
        boolean b = m.matches();
        if (b) {
            LogHelper.i("匹配了");
        }

        return b;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while H_Util.isFastClick() returns true.
        if (!H_Util.isFastClick()) {
            switch (v.getId()) {
                case R.id.rl_back:
                    // Hides the soft keyboard first if it is showing, then closes the screen.
                    if (KeyboardUtils.isSoftShowing(this)) {
                        InputMethodManager imm = (InputMethodManager)
                                getSystemService(GR_Edit_WP_Activity.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0,
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    finish();
                    break;
                case R.id.rl_wancheng:
                    // The trimmed text is what gets validated and sent; if it is empty, the tap
                    // does nothing.
                    String wp_id = et_weipinhao.getText().toString().trim();
                    if (!TextHelper.isEmptyAfterTrim(wp_id)) {
                        char c = wp_id.charAt(0);
                        int n = c;
                        // ASCII 65-90 is A-Z and 97-122 is a-z. For example, "1abcde" starts with
                        // code 49, so it fails, shows a toast and breaks out of the switch without
                        // opening a dialog.
                        if ((n >= 65 && n <= 90) || (n >= 97 && n <= 122)) {

                        } else {
                            ToastHelper.show("必须是字母开头，请修改");
                            break;
                        }
                        // Nothing is sent until the user confirms; the positive button dismisses
                        // the dialog and then starts sendBean.
                        new GeneralDialog.Builder(this)
                                .setMessage("确认设置快聘号为" + et_weipinhao.getText().toString().trim()
                                        + "吗？\n确定后将不能再修改。")
                                .setPositiveButton(null, (button, dialog) -> {
                                    dialog.dismiss();
                                    sendBean();
                                }).show();

                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * This is the first of two steps: check whether the id exists, then set it. The progress bar
     * started here is stopped when the id exists, on failure, or by setFenvolixID's finish callback.
     */
    private void sendBean() {
        startProgressBar();
        // A JSON status of "1" means the id is taken. Any other or missing status moves on to
        // setFenvolixID with the field's current trimmed text.
        FenvoLixRequest.getInstance().fenvolixIsExist(et_weipinhao.getText().toString().trim(), new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String status = json.optString("status");
                    if ("1".equals(status)) {
                        ToastHelper.show("快聘号已存在，请重新设置");
                        stopProgressBar();
                    } else {
                        setFenvolixID(GR_Edit_WP_Activity.this.et_weipinhao.getText().toString().trim());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    stopProgressBar();
                    ToastHelper.show("网络不给力，请稍候重试...");
                }
            }

            @Override
            public void failed(String response) {
                stopProgressBar();
                ToastHelper.show("网络不给力，请稍候重试...");
            }

            // Does nothing, so the bar is not stopped here when the flow continues into
            // setFenvolixID.
            @Override
            public void finish() {
            }
        });

    }


    /**
     * The second step, reached only from sendBean after the existence check. Success stores the
     * id, hands it back to the caller and closes the screen. Failure shows the retry toast and
     * also closes, so the user has to reopen the screen to try again.
     */
    public void setFenvolixID(String fenvolixID) {
        FenvoLixRequest.getInstance().setWpID(fenvolixID, new HttpBack() {
            @Override
            public void success(String response) {

                ToastHelper.show("快聘号设置成功");
                editor.putString("wp_id", fenvolixID);
                // commit() writes synchronously before the activity finishes.
                editor.commit();
                Intent intent = new Intent();
                intent.putExtra("weipinhao", fenvolixID);
                setResult(RESULT_OK, intent);
                GR_Edit_WP_Activity.this.finish();


            }

            @Override
            public void failed(String response) {
                ToastHelper.show("网络不给力，请稍候重试...");
                GR_Edit_WP_Activity.this.finish();

            }

            @Override
            public void finish() {
                stopProgressBar();
            }
        });

    }


}
