/*
 * Collects an optional reason, capped at 30 characters, for rejecting a group join request, and
 * submits the rejection together with the group and request details passed in the intent extras. A
 * live counter shows how many characters are left, and the text watcher trims input that goes past
 * the cap. On success it sends a socket push to the group's creator, reports RESULT_OK and closes;
 * on failure it shows a toast and stays open. Touching outside the focused text field hides the
 * keyboard.
 */
package com.fenvolix.faxian.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.sorket.ThridSocketManager;

public class JuJueQunActivity extends MyBaseActivity {
    //申请原因
    private EditText et_shenqing;
    private TextView tv_shenqing;
    /**
     * Maximum reason length; it is also the counter's starting value.
     */
    private int nums = 30; //申请最多字数

    //收到群信息id
    private String qunTongZhiId = "0";
    //群的id
    private String group_id;
    //群发起人
    private String create_user_id;
    //群发起人昵称
    private String create_nick_name;

    private String b_id;

    private String group_name;
    private int position;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_ju_jue_qun);
        // getExtras() must not be null here; missing ids default to "0", while b_id and group_name
        // default to empty strings.
        qunTongZhiId = getIntent().getExtras().getString("id", "0");
        group_id = getIntent().getExtras().getString("group_id", "0");
        create_user_id = getIntent().getExtras().getString("create_user_id", "0");
        create_nick_name = getIntent().getExtras().getString("create_nick_name", "0");
        b_id = getIntent().getExtras().getString("b_id", "");
        group_name = getIntent().getExtras().getString("group_name", "");
        initView();

    }

    private void initView() {
        et_shenqing = (EditText) findViewById(R.id.et_shenqing);
        tv_shenqing = (TextView) findViewById(R.id.tv_shenqing);
        tv_shenqing.setText("" + nums);
        et_shenqing.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the characters left; for example, 12 typed characters give 30 minus 12, so
                // 18.
                int number = nums - s.length();
                tv_shenqing.setText("" + number);
                selectionStart = et_shenqing.getSelectionStart();
                selectionEnd = et_shenqing.getSelectionEnd();
                // Past the cap, the character just before the cursor is deleted: with 31
                // characters and the cursor at the end, index 30 is removed, leaving 30. setText
                // runs this watcher again, which updates the counter to 0 and finds nothing more
                // to trim.
                if (temp.length() > nums) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    et_shenqing.setText(s);
                    et_shenqing.setSelection(tempSelection);//恢复光标位置
                }
            }
        });
        // Focus is requested at start so the user can type the reason straight away.
        et_shenqing.setFocusable(true);
        et_shenqing.setFocusableInTouchMode(true);
        et_shenqing.requestFocus();
    }

    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_xiayibu:
                // The reason is sent trimmed, so a reason made only of spaces goes out empty.
                FenvoLixRequest.getInstance().jujueAddQun(b_id, qunTongZhiId, group_id, create_user_id, create_nick_name, et_shenqing.getText().toString().trim(), new HttpBack() {
                    @Override
                    public void success(String json) {
                        // The push arguments are fixed codes together with this user's id and nick
                        // name, the creator's id and the group name.
                        ThridSocketManager.getInstance().sendIOSPush(true, "95", H_Util.getUserId(), H_Util.getNickName(), create_user_id, "3", group_name);
                        setResult(RESULT_OK);
                        // Qualified with the activity because inside the callback an unqualified
                        // finish() would call the callback's own empty finish().
                        JuJueQunActivity.this.finish();
                    }

                    @Override
                    public void failed(String error) {
                        ToastHelper.show("拒绝申请操作失败，请检查网络...");
                    }

                    @Override
                    public void finish() {

                    }
                });

                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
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

    //是否在edittext外部 点击的
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // True only when the focus is an EditText and the touch lies outside its window bounds;
        // because the comparisons are strict, a touch on its exact edge also counts as outside.
        boolean hide = false;
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            //输入框的高度
            int h = v.getHeight();
            //输入框的宽度
            int w = v.getWidth();
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + h;
            int right = left + w;
            if ((event.getX() > left) && (event.getX() < right)
                    && (event.getY() > top) && (event.getY() < bottom)) {
                // 如果点击的在edittext内部，不隐藏键盘
                hide = false;
            } else {//如果点击的在edittext外部，隐藏键盘
                hide = true;
            }
        }
        return hide;
    }
}
