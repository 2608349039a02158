/*
 * An Android screen for editing one friend's remark name. It reads the friend id, nickname and
 * current remark from the launching intent and prefills an input capped at 22 characters. Text
 * containing emoji-range characters is rejected through a one-button alert dialog; otherwise the
 * trimmed remark is submitted to the server. On success the cached contact, its JSON-carrying
 * email field and the chat title are updated and persisted, and the remark is returned to the
 * caller. Taps outside the focused EditText hide the soft keyboard.
 */
package com.fenvolix.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.core.utils.ToastHelper;
import com.brivazo.tt.DB.DBInterface;
import com.brivazo.tt.DB.entity.UserEntity;
import com.brivazo.tt.imservice.manager.IMContactManager;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.chat.listener.FriendTitleL;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class HY_SheZhiBeiZhuActivity extends MyBaseActivity {

    /**
     * Trimmed copies of the nickname and remark extras, set in onCreate.
     */
    private String friend_nick_name = "", friend_mark_name = "";
    private EditText et_shenqing;
    private TextView tv_shenqing;

    private String friend_id;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.hy_shezhibeizhuactivity);

        // getExtras() must be non-null here. A missing friend_id becomes "0", which sendBean later
        // passes to Integer.parseInt.
        friend_id = getIntent().getExtras().getString("friend_id", "0");
        friend_nick_name = getIntent().getExtras().getString("nickname", "").trim();
        friend_mark_name = getIntent().getExtras().getString("beizhu", "").trim();

        initView();
        // The dialog must exist before any click reaches checkName, since showDialog1 dereferences
        // it.
        initDialog();
    }


    private void initView() {
        et_shenqing = (EditText) findViewById(R.id.et_shenqing);
        tv_shenqing = (TextView) findViewById(R.id.tv_shenqing);

        H_Util.setEtFilter(et_shenqing);

        et_shenqing.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against the cap, for example "5/22".
                tv_shenqing.setText(s.length() + "/22");
                selectionStart = et_shenqing.getSelectionStart();
                selectionEnd = et_shenqing.getSelectionEnd();
                // The selection is captured before the cursor is moved to the end, so
                // selectionStart still marks where the last edit happened.
                et_shenqing.setSelection(s.length());
                // Past 22 characters, the character just before the captured cursor is removed.
                // For example, typing a 23rd character at the end gives cursor 23, so index 22 is
                // deleted. The following setText re-enters this watcher at length 22, which passes
                // the check and ends the recursion.
                if (temp.length() > 22) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    et_shenqing.setText(s);
                    et_shenqing.setSelection(tempSelection);
                }

            }
        });
        // Prefills with the raw remark, or with the nickname when the remark is empty. Because
        // setText fires the watcher, the counter is filled in immediately.
        et_shenqing.setText(getIntent().getExtras().getString("beizhu", "").equals("") ? getIntent().getExtras().getString("nickname", "") : getIntent().getExtras().getString("beizhu", ""));
    }

    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_wancheng:
                // The remark is only submitted when validation passes; the back control finishes
                // without setting a result.
                if (checkName()) {
                    sendBean();
                }
                break;
        }
    }

    /**
     * Matches surrogate pairs for code points U+1F000 to U+1F7FF, plus the BMP range U+2600 to
     * U+27FF.
     */
    String emojiRegex = "[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]";

    private boolean checkName() {
        // find() rejects on a single match anywhere in the untrimmed text.
        if (Pattern.compile(emojiRegex).matcher(et_shenqing.getText().toString()).find()) {
            showDialog1("姓名不能出现非法字符!");
            return false;
        }
        return true;
    }

    MyAlertDialog zhuanyiDailgog;

    /**
     * 公用的Dialog，确定，取消，中间哪个都行
     */
    public void showDialog1(String otehr) {
        zhuanyiDailgog.setTitle(otehr);
        zhuanyiDailgog.show();
    }

    /**
     * 初始化提示Dialog
     */
    public void initDialog() {
        // The only action is dismissing; the only visible button is the middle one, configured
        // below.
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

    /**
     * 发送数据
     */
    private void sendBean() {
        startProgressBar();
        // The progress bar started here is stopped in both the success and failure callbacks.
        FenvoLixRequest.getInstance().setFriendBeiZhu(friend_id, et_shenqing.getText().toString().trim(), new HttpBack() {
            @Override
            public void success(String response) {
                ProgressUtil.stopProgressBar();
                ToastHelper.show("设置成功...");
                Intent intent = new Intent();
                // The result carries the untrimmed text, while the request above sent the trimmed
                // one.
                intent.putExtra("beizhu", et_shenqing.getText().toString());

                // parseInt throws on a non-numeric id. When the contact is not cached, only the
                // result is returned.
                UserEntity userEntity = IMContactManager.instance().findContact(Integer.parseInt(friend_id));
                if (userEntity != null) {
                    userEntity.setOther_f_nick_name(et_shenqing.getText().toString());
                    //更新单聊的标题
                    if (!"".equals(et_shenqing.getText().toString())) {
                        FriendTitleL.getFriendTitle().setTitle(et_shenqing.getText().toString());
                    } else {
                        //更新单聊的标题
                        if (!userEntity.getOther_nick_name().equals(userEntity.getOther_f_nick_name())) {
                            FriendTitleL.getFriendTitle().setTitle(userEntity.getOther_nick_name());
                        }
                    }
                    try {
                        // The email field holds a JSON object whose friend_nick_name key is
                        // replaced. A parse failure is only logged, and caching and persisting
                        // still go ahead.
                        JSONObject jsonObject = new JSONObject(userEntity.getEmail());
                        jsonObject.remove("friend_nick_name");
                        jsonObject.put("friend_nick_name", userEntity.getOther_f_nick_name());
                        userEntity.setEmail(jsonObject.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The cached entry is replaced and then persisted, so the contact cache and the
                    // database both carry the new remark; only when findContact found the contact.
                    IMContactManager.instance().getUserMap().remove(Integer.valueOf(Integer.parseInt(friend_id)));
                    IMContactManager.instance().getUserMap().put(Integer.parseInt(friend_id), userEntity);
                    ArrayList<UserEntity> needDb = new ArrayList<>();
                    needDb.add(userEntity);
                    DBInterface.instance().batchInsertOrUpdateUser(needDb);
                }

                setResult(RESULT_OK, intent);
                HY_SheZhiBeiZhuActivity.this.finish();
            }

            @Override
            public void failed(String response) {
                ProgressUtil.stopProgressBar();
                ToastHelper.show("提交失败，请稍后再试...");
                // Failure also reports RESULT_OK, but with null data, so callers must tell the two
                // cases apart by the intent.
                setResult(RESULT_OK, null);
                HY_SheZhiBeiZhuActivity.this.finish();
            }

            @Override
            public void finish() {

            }
        });
    }


    @Override
    public void onBackPressed() {
        // Back likewise reports RESULT_OK with no data.
        setResult(RESULT_OK, null);
        finish();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean flag = false;

        // The keyboard is only hidden on ACTION_DOWN. Other actions go to the window first and
        // fall back to onTouchEvent, like the default Activity dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            flag = super.dispatchTouchEvent(ev);
        } else {
            flag = getWindow().superDispatchTouchEvent(ev) ? true : onTouchEvent(ev);
        }

        return flag;
    }


    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * bounds. For an EditText at (40,200) sized 300x60, a tap at (100,230) is inside and returns
     * false, while a tap at (100,300) returns true. The comparisons are strict, so edge pixels
     * count as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};//获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                //点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
