/*
 * Second profile step: collects company, position and work location, writes them into
 * Contentbean.user and then calls updateT. The two selector popups send their choice back through
 * handler, keyed by FLAG_ZNA_ZHIWEI and FLAG_ZNA_DIDIAN, which fills position, positionName and
 * address. After a successful submit the values go into the user preferences with step 3, and the
 * activity either returns RESULT_OK to its caller or opens NavigationActivity, depending on
 * isWsed.
 */
package com.fenvolix.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.ToastHelper;
import com.fenvolix.app.bean.Industry;
import com.fenvolix.app.bean.QuYuInfo;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.HangYeSelector;
import com.fenvolix.app.util.QuYuSelector_New;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.network.HttpBack;

import org.json.JSONObject;

/**
 * 完善资料第二步：所在企业、职位、工作地点
 */
public class WSZLTActivity extends MyBaseActivity implements View.OnClickListener {

    /**
     * Message what values handed to the selectors in onClick and matched in handleMessage to tell
     * a position choice from a location choice.
     */
    private static final int FLAG_ZNA_ZHIWEI = 849, FLAG_ZNA_DIDIAN = 850;

    private EditText et_company;
    private TextView tv_position, tv_address;
    private HangYeSelector hangYeSelector;
    private QuYuSelector_New quyuSelect;
    /**
     * Empty until a selection arrives, and onClick treats empty as not chosen; position and
     * address hold id-name pairs, positionName the bare name.
     */
    private String position = "", positionName = "", address = "";
    private boolean isWsed;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == FLAG_ZNA_ZHIWEI) {
                Industry industry = (Industry) msg.obj;
                positionName = industry.getIndustry_name();
                tv_position.setText(positionName);
                // Example: industry id 12 named Sales gives position "12-Sales" and positionName
                // "Sales".
                position = industry.getIndustry_id() + "-" + positionName;
            } else if (msg.what == FLAG_ZNA_DIDIAN) {
                QuYuInfo quYuInfo = (QuYuInfo) msg.obj;
                String all_name = quYuInfo.getCityAllName();
                // For the nationwide entry the full name is replaced by the plain name, so address
                // becomes the city id followed by "-全国".
                if ("全国".equals(quYuInfo.getCityName())) {
                    all_name = "全国";
                }
                tv_address.setText(all_name);
                address = quYuInfo.getCityID() + "-" + all_name;
            }
        }
    };

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_wszl_t);
        isWsed = getIntent().getBooleanExtra("isWsed", false);
        RelativeLayout rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        et_company = (EditText) findViewById(R.id.et_company);
        tv_position = (TextView) findViewById(R.id.tv_position);
        tv_address = (TextView) findViewById(R.id.tv_address);
        TextView tv_wancheng = (TextView) findViewById(R.id.tv_wancheng);
        hangYeSelector = new HangYeSelector(this, handler, 36, 0);
        quyuSelect = new QuYuSelector_New(this, handler, 36, 0, new QuYuSelector_New.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        }, true);
        quyuSelect.setNeedShowFuJin(false);

        rl_back.setOnClickListener(this);
        tv_position.setOnClickListener(this);
        tv_address.setOnClickListener(this);
        tv_wancheng.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                back();
                break;
            case R.id.tv_position:
                hangYeSelector.showPupupWindow(328, FLAG_ZNA_ZHIWEI);
                break;
            case R.id.tv_address:
                quyuSelect.showPupupWindow(FLAG_ZNA_DIDIAN, true, true);
                break;
            case R.id.tv_wancheng:
                // The checks run in order and only the first missing field is reported.
                if (et_company.getText().toString().trim().isEmpty()) {
                    ToastHelper.show("请填写所在企业!");
                } else if (position.isEmpty()) {
                    ToastHelper.show("请选择职位!");
                } else if (address.isEmpty()) {
                    ToastHelper.show("请选择工作地点!");
                } else {
                    // Contentbean.user is filled before update() is called, because updateT is
                    // given no form values directly.
                    Contentbean.user.setCompany(et_company.getText().toString().trim());
                    Contentbean.user.setUser_profession(position);
                    Contentbean.user.setUser_address(address);
                    startProgressBar();
                    update();
                }
                break;
        }
    }

    private void update() {
        FenvoLixRequest.getInstance().updateT(new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // Any status other than "1" shows the server's info text, or a default one,
                    // and leaves the page open for another try.
                    if (!"1".equals(json.optString("status"))) {
                        ToastHelper.show(json.optString("info", "提交失败"));
                        return;
                    }
                    Contentbean.user.setPosition(positionName);
                    SharedPreferences.Editor editor = getSharedPreferences("user", Context.MODE_PRIVATE).edit();
                    editor.putString("company", Contentbean.user.getCompany());
                    editor.putString("position", positionName);
                    editor.putString("address", address);
                    // step is written as 3 here, one past the 2 written by the first profile step.
                    editor.putInt("step", 3);
                    editor.apply();
                    // With isWsed the result goes back to the caller; when the first step started
                    // this one with FLAG_ACTIVITY_FORWARD_RESULT, that caller is the activity that
                    // opened the first step.
                    if (isWsed) {
                        setResult(RESULT_OK);
                    } else {
                        startActivity(new Intent(WSZLTActivity.this, NavigationActivity.class));
                    }
                    WSZLTActivity.this.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastHelper.show("提交失败");
                }
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("提交失败，网络不给力!");
            }

            @Override
            public void finish() {
                stopProgressBar();
            }
        });
    }

    private void back() {
        // Without isWsed the home page is opened before finishing, the same target as after a
        // successful submit.
        if (!isWsed) {
            startActivity(new Intent(this, NavigationActivity.class));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        back();
    }
}
