/*
 * Lets the user write a friend-request message and set three on/off options, then sends the
 * request and closes with a result. The friend id, company, nick name, display flag and model
 * arrive as intent extras in onCreate, which seeds the message box with a default greeting and
 * stores the same text as the baseline. A text watcher caps the message at nums characters and
 * shows how many remain. Back, the back key and the confirm dialog all go through onFinish, which
 * asks before cancelling only when isChanged finds an edit. A successful addFriend returns
 * RESULT_OK and posts a FriendApplyHasSendEvent.
 */
package com.fenvolix.faxian.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.event.AppEventManager;
import com.core.event.messages.FriendApplyHasSendEvent;
import com.core.utils.LogHelper;
import com.core.utils.TextHelper;
import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.TiShiAlertDialog;
import com.fenvolix.chat.model.ChatPersonalInfoModel;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.sorket.MessageSorketManager;

public class HaoYouYanZhengActivity extends MyBaseActivity {

    private EditText et_shenqing;
    private TextView tv_shenqing;
    /**
     * Maximum message length; the counter label shows nums minus the current length.
     */
    private int nums = 30;
    private ChatPersonalInfoModel model;
    private TiShiAlertDialog tiShiAlertDialog;


    /**
     * Filled from intent extras in onCreate; f_id identifies the friend in the request, and
     * company plus nick_name build the default greeting.
     */
    private String f_id,company,nick_name,f_name;
    /**
     * Current state of the three switches, sent with the request; each starts off and is flipped
     * by its setBRTK_ method.
     */
    private boolean f_brtk_gzq = false, f_brtk_zp = false, f_brtk_qz = false;

    /**
     * 原信息
     */
    private String ex_xiaoxi = "";
    /**
     * Baseline switch states for isChanged; nothing in this class changes them, so any switch left
     * on counts as an edit.
     */
    private boolean ex_brtk_gzq = false, ex_brtk_zp = false, ex_brtk_qz = false;

    /**
     * Read as a string extra with default "-1" and parsed to an int when the request is sent.
     */
    String isShow = "-1";
    /**
     * Not used here; it is copied into the success intent for whoever receives
     * FriendApplyHasSendEvent.
     */
    private boolean is_send_msg;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.haoyouyanzhengactivity);

        company = getIntent().getStringExtra("company");
         nick_name = getIntent().getStringExtra("nick_name");
        f_id=getIntent().getStringExtra("friend_id");
        f_name=getIntent().getStringExtra("friend_name");
        isShow=getIntent().getExtras().getString("is_show","-1");
        model = (ChatPersonalInfoModel) getIntent().getSerializableExtra("model");

        is_send_msg=getIntent().getBooleanExtra("is_send_msg",false);


        // initView must run first: it adds the text watcher, so the setText below already updates
        // the remaining-count label.
        initView();

        et_shenqing.setText("我是" + company+nick_name);
        // The baseline equals the seeded text, so leaving the greeting untouched does not count as
        // an edit.
        ex_xiaoxi = "我是" + company+nick_name;
        et_shenqing.setFocusable(true);
        et_shenqing.setFocusableInTouchMode(true);
        et_shenqing.requestFocus();
    }

    private void initView() {
        tiShiAlertDialog = new TiShiAlertDialog(this);
        et_shenqing = findViewById(R.id.et_shenqing);
        tv_shenqing = findViewById(R.id.tv_shenqing);
        tv_shenqing.setText("" + nums);
        H_Util.setEtFilter(et_shenqing);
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
                try {
                    // With a 12-character greeting the label shows 30 - 12 = 18; it can briefly go
                    // negative before the overflow is trimmed.
                    int number = nums - s.length();
                    tv_shenqing.setText("" + number);
                    selectionStart = et_shenqing.getSelectionStart();
                    selectionEnd = et_shenqing.getSelectionEnd();
                    // 超出字数限制时删掉刚输入的字符
                    if (temp.length() > nums) {
                        // Removes one character before the cursor plus any selected span; assumes
                        // the overflow came from a single keystroke at the cursor, so a longer
                        // paste is cut by only one character per pass. With the cursor at the
                        // start, the text past the limit is cut instead.
                        int delStart = selectionStart > 0 ? selectionStart - 1 : nums;
                        int delEnd = selectionStart > 0 ? selectionEnd : s.length();
                        s.delete(delStart, delEnd);
                        // The delete runs this watcher again, which sets selectionStart to the
                        // cursor after the deletion; that is where the cursor is put back.
                        int tempSelection = Math.max(selectionStart, 0);
                        et_shenqing.setText(s);
                        et_shenqing.setSelection(tempSelection);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Flips the flag and swaps the icon to match; two clicks restore the original state, which
     * isChanged then treats as unchanged.
     */
    private void setBRTK_GZQ() {
        if (f_brtk_gzq) {
            f_brtk_gzq = false;
            ((ImageView) findViewById(R.id.iv_brtk_gzq)).setImageResource(R.drawable.bc_guanbi);
        } else {
            f_brtk_gzq = true;
            ((ImageView) findViewById(R.id.iv_brtk_gzq)).setImageResource(R.drawable.bc_common_kai);
        }
    }

    private void setBRTK_ZP() {
        if (f_brtk_zp) {
            f_brtk_zp = false;
            ((ImageView) findViewById(R.id.iv_brtk_zp)).setImageResource(R.drawable.bc_guanbi);
        } else {
            f_brtk_zp = true;
            ((ImageView) findViewById(R.id.iv_brtk_zp)).setImageResource(R.drawable.bc_common_kai);
        }
    }

    private void setBRTK_QZ() {
        if (f_brtk_qz) {
            f_brtk_qz = false;
            ((ImageView) findViewById(R.id.iv_brtk_qz)).setImageResource(R.drawable.bc_guanbi);
        } else {
            f_brtk_qz = true;
            ((ImageView) findViewById(R.id.iv_brtk_qz)).setImageResource(R.drawable.bc_common_kai);
        }
    }


    /**
     * Routes clicks by view id: back asks before cancelling, the next button sends the request,
     * and the three icons toggle their switches.
     */
    public void onMyClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                onFinish();
                break;
            case R.id.rl_xiayibu:
                addFriend();
                break;
            case R.id.iv_brtk_gzq:
                setBRTK_GZQ();
                break;
            case R.id.iv_brtk_zp:
                setBRTK_ZP();
                break;
            case R.id.iv_brtk_qz:
                setBRTK_QZ();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back key takes the same confirm-before-cancel path as the on-screen back
        // button.
        onFinish();
    }

    /**
     * 是否有编辑过
     */
    private boolean isChanged() {
        // An empty or all-blank message is not treated as an edit, so clearing the text alone
        // closes without asking.
        if (!et_shenqing.getText().toString().trim().isEmpty()) {
            if (!et_shenqing.getText().toString().trim().equals(ex_xiaoxi.trim())) {
                return true;
            }
        }

        if (ex_brtk_gzq != f_brtk_gzq) {
            return true;
        }

        if (ex_brtk_qz != f_brtk_qz) {
            return true;
        }
        if (ex_brtk_zp != f_brtk_zp) {
            return true;
        }

        return false;
    }

    private void onFinish() {
        if (isChanged()) {
            // The first button only dismisses the dialog and keeps the screen open; the second
            // cancels and closes.
            tiShiAlertDialog.showMyDialog("提示", "确认取消申请?", "取消", "确定", new TiShiAlertDialog.DialogClick() {
                @Override
                public void firstClick() {
                }

                @Override
                public void secondClick() {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            });
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View view = null;
        // Only a finger-down can hide the keyboard; it checks the view that had focus before this
        // touch is handled.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            view = getCurrentFocus();
            boolean isShould = isShouldHideInput(view, ev);
            if (isShould) {
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        } else {
            // Other actions go straight to the window, falling back to the activity's onTouchEvent
            // when no view consumes them.
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
            return onTouchEvent(ev);
        }
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside it.
     * Example: a box at left 20, top 100, 300 by 50 spans x 20..320 and y 100..150; a touch at
     * (10, 120) returns true. Edges are strict, so a touch on the border counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    public void addFriend() {
        startProgressBar();
         // All spaces are removed, not just the ends; if nothing is left the default greeting is
         // sent instead.
         String input_sq=TextHelper.removeSpecificCharacterFromString(et_shenqing.getText().toString().trim(),  ' ');
         if(TextHelper.isEmpty(input_sq)){
             input_sq= "我是" + company+nick_name;
         }else{
             input_sq=input_sq.trim();
         }
        String finalSq = input_sq;
        // isShow must hold an integer string here; the three switch states are sent as they are at
        // the moment of sending.
        FenvoLixRequest.getInstance().addFriend(f_id, 0, Integer.parseInt(isShow), finalSq,f_brtk_gzq,f_brtk_zp,f_brtk_qz,new HttpBack() {
            @Override
            public void success(String response) {
                stopProgressBar();
                ToastHelper.show("发送成功");

                // Tells the socket manager about the friend the request went to.
                MessageSorketManager.getInstance().sendNewM(f_id);
                Intent inten = new Intent();
                inten.putExtra("user_id", f_id);
                setResult(RESULT_OK, inten);
                inten.putExtra("is_send_msg",is_send_msg);
                // The event carries the same intent as the result, so listeners see user_id and
                // is_send_msg.
                AppEventManager.postMessage(new FriendApplyHasSendEvent(inten));
                HaoYouYanZhengActivity.this.finish();
            }

            @Override
            public void failed(String response) {
                // On failure a short message is shown and the screen stays open; the progress
                // bar is stopped in finish().
                LogHelper.i(response);
                ToastHelper.show("发送失败");
            }

            @Override
            public void finish() {
                stopProgressBar();
            }
        });
    }
}
