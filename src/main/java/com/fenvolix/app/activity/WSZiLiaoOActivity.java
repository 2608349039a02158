/*
 * First profile step: collects avatar, nickname, sex and birthday, puts them into Contentbean.user
 * and calls updateO. The avatar path comes back from the picture picker in onActivityResult, while
 * the sex popup and the date picker report through handler. After a successful submit the returned
 * avatar and the fields are written to the user preferences with step 2, and toNext passes isWsed
 * on to WSZLTActivity so the second step knows whether to return a result or open the home page.
 */
package com.fenvolix.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.ToastHelper;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.BottomPopWindow_San;
import com.fenvolix.app.wheelview.DateAndTimePicker_H;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.other.ImageUtil;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 完善资料第一步：头像、昵称、性别、生日
 */
public class WSZiLiaoOActivity extends MyBaseActivity implements View.OnClickListener {

    /**
     * Request code for the picture picker, matched again in onActivityResult.
     */
    private static final int FOR_RESULT_SELT_PIC = 2354;// 从相册中选择

    private ImageView iv_touxiang;
    private EditText et_nick_name;
    private TextView tv_sex, tv_born;
    private View parentView;
    private BottomPopWindow_San pop_xingbie;
    private DateAndTimePicker_H time_select;
    /**
     * Local path of the chosen avatar, empty until a picture is picked; check() rejects it while
     * empty.
     */
    private String path = "";
    /** 从其他页面进入时，完善后返回原页面 */
    private boolean isWsed;

    /**
     * what 1 carries the date text from the picker, and 2457 and 2456 carry the sex labels posted
     * by the popup callbacks in onClick.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                tv_born.setText((String) msg.obj);
            } else if (msg.what == 2457 || msg.what == 2456) {
                tv_sex.setText((String) msg.obj);
            }
        }
    };

    @Override
    protected void onCreate() {
        super.onCreate();
        parentView = getLayoutInflater().inflate(R.layout.activity_wsziliao_o, null);
        setContentView(parentView);
        isWsed = getIntent().getBooleanExtra("isWsed", false);
        RelativeLayout rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        RelativeLayout rl_touxiang = (RelativeLayout) findViewById(R.id.rl_touxiang);
        iv_touxiang = (ImageView) findViewById(R.id.iv_touxiang);
        et_nick_name = (EditText) findViewById(R.id.et_nick_name);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_born = (TextView) findViewById(R.id.tv_born);
        TextView tv_next = (TextView) findViewById(R.id.tv_next);
        pop_xingbie = new BottomPopWindow_San(this);

        // The nickname field starts with the stored nickname, so the user only edits it.
        et_nick_name.setText(H_Util.getNickName());
        rl_back.setOnClickListener(this);
        rl_touxiang.setOnClickListener(this);
        tv_sex.setOnClickListener(this);
        tv_born.setOnClickListener(this);
        tv_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                back();
                break;
            case R.id.rl_touxiang:
                H_Util.gotoXuanZeZhaoPian_qun1(this, "", FOR_RESULT_SELT_PIC);
                break;
            case R.id.tv_sex:
                pop_xingbie.showTitlePop("男", "女", new BottomPopWindow_San.PopClick() {
                    @Override
                    public void firstClick() {
                        handler.sendMessage(handler.obtainMessage(2457, "男"));
                    }

                    @Override
                    public void secondClick() {
                        handler.sendMessage(handler.obtainMessage(2456, "女"));
                    }
                });
                break;
            case R.id.tv_born:
                // A new picker is built on each tap and anchored to parentView, which is why
                // onCreate keeps the inflated root view.
                time_select = new DateAndTimePicker_H(this, handler, parentView, 1, "出生日期", 1);
                time_select.showDataPicker();
                break;
            case R.id.tv_next:
                if (check()) {
                    // All four values are copied into Contentbean.user before update(), and at
                    // this point the photo is still the local path.
                    Contentbean.user.setUser_photo(path);
                    Contentbean.user.setNick_name(et_nick_name.getText().toString().trim());
                    Contentbean.user.setUser_sex(tv_sex.getText().toString().trim());
                    Contentbean.user.setUser_birthday(tv_born.getText().toString().trim());
                    startProgressBar();
                    update();
                }
                break;
        }
    }

    /**
     * 依次检查必填项，只提示第一个缺少的
     */
    private boolean check() {
        if (path == null || path.isEmpty()) {
            ToastHelper.show("上传张图像吧!");
        } else if (et_nick_name.getText().toString().trim().isEmpty()) {
            ToastHelper.show("请填写昵称!");
        } else if (tv_sex.getText().toString().trim().isEmpty()) {
            ToastHelper.show("选个性别吧!");
        } else if (tv_born.getText().toString().trim().isEmpty()) {
            ToastHelper.show("选个生日吧!");
        } else {
            return true;
        }
        return false;
    }

    private void update() {
        FenvoLixRequest.getInstance().updateO(new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (!"1".equals(json.optString("status"))) {
                        ToastHelper.show(json.optString("info", "提交失败"));
                        return;
                    }
                    // When the response has no avatar, the local path is kept; the value is stored
                    // under both user_photo and avatar.
                    String avatar = json.optString("avatar", path);
                    Contentbean.user.setUser_photo(avatar);
                    SharedPreferences.Editor editor = getSharedPreferences("user", Context.MODE_PRIVATE).edit();
                    editor.putString("user_photo", avatar);
                    editor.putString("avatar", avatar);
                    editor.putString("nick_name", Contentbean.user.getNick_name());
                    editor.putString("sex", Contentbean.user.getUser_sex());
                    editor.putString("birthday", Contentbean.user.getUser_birthday());
                    // step 2 is written before moving on, and the second step raises it to 3.
                    editor.putInt("step", 2);
                    editor.apply();
                    toNext();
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

    /**
     * 第一步完成后进入第二步（工作信息）
     */
    private void toNext() {
        Intent intent = new Intent(this, WSZLTActivity.class);
        intent.putExtra("isWsed", isWsed);
        if (isWsed) {
            // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target to the second step,
            // so its setResult(RESULT_OK) reaches whoever started this one; this activity finishes
            // right after.
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        }
        startActivity(intent);
        finish();
    }

    private void back() {
        // Without isWsed the home page is opened before finishing, matching the second step's back
        // behaviour.
        if (!isWsed) {
            startActivity(new Intent(this, NavigationActivity.class));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first path in img_url is used; a cancelled pick or an empty list leaves the
        // previous avatar in place.
        if (resultCode == Activity.RESULT_OK && requestCode == FOR_RESULT_SELT_PIC && data != null) {
            ArrayList<String> tempList = data.getStringArrayListExtra("img_url");
            if (tempList != null && !tempList.isEmpty()) {
                path = tempList.get(0);
                ImageUtil.showTepThumbImage(path, iv_touxiang);
            }
        }
    }
}
