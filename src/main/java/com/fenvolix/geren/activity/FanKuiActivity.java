/*
 * Feedback screen: submit requires non-empty content, shows a progress bar, and sends the content
 * and the optional phone with an empty image list. A JSON status of "0" closes the screen; any
 * other reply shows a failure toast.
 */
package com.fenvolix.geren.activity;

import android.view.View;
import android.widget.EditText;

import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.network.HttpBack;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 意见反馈（设置页打开）：填写反馈内容和联系电话，提交到 personal_info.ashx callback。
 */
public class FanKuiActivity extends MyBaseActivity {

    private EditText et_content;
    private EditText et_phone;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.fankui_activity);
        et_content = (EditText) findViewById(R.id.et_content);
        et_phone = (EditText) findViewById(R.id.et_phone);
    }

    /**
     * Click handler for the layout's views: back closes the screen, submit sends the feedback, and
     * other ids are ignored.
     */
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_tijiao:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        String content = et_content.getText().toString().trim();
        if (content.isEmpty()) {
            ToastHelper.show("请输入反馈内容");
            return;
        }
        startProgressBar();
        // The phone is sent as typed, only trimmed, with no format check, and it may be empty.
        FenvoLixRequest.getInstance().uploadFanKuiInfo(content, et_phone.getText().toString().trim(),
                new ArrayList<String>(), new HttpBack() {
                    @Override
                    public void success(String response) {
                        try {
                            // A body that is not JSON, or a status other than "0", falls through
                            // to the failure toast below.
                            if ("0".equals(new JSONObject(response).optString("status"))) {
                                ToastHelper.show("提交成功，感谢你的反馈");
                                // Qualified with the activity, because a bare finish() here would
                                // resolve to the HttpBack callback's own finish.
                                FanKuiActivity.this.finish();
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ToastHelper.show("提交失败");
                    }

                    @Override
                    public void failed(String response) {
                        ToastHelper.show("网络异常");
                    }

                    @Override
                    public void finish() {
                        stopProgressBar();
                    }
                });
    }
}
