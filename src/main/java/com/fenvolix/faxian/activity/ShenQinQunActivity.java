/*
 * Lets the user write a short remark and send a request with action "applicationJoin" for a group,
 * then leave the screen. onCreate reads the group and user details from the intent extras.
 * initView then wires a 30-character counter onto the input, prefills a greeting and builds a
 * confirm dialog. Submitting shows a progress bar and posts the form from a thread-pool callback;
 * on a reply that parses as JSON it notifies through two socket managers, sets RESULT_OK and
 * finishes. Leaving through the back key or rl_back finishes at once when the text is blank or
 * equals morenInfo, and asks for confirmation otherwise.
 */
package com.fenvolix.faxian.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.core.utils.TextHelper;
import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.sorket.MessageSorketManager;
import com.fenvolix.tools.sorket.ThridSocketManager;
import com.fenvolix.tools.threadpool.ThreadPool;

import org.json.JSONObject;

public class ShenQinQunActivity extends MyBaseActivity {

    private EditText et_shenqing;
    private TextView tv_shenqing;

    /**
     * Upper limit on the remark length. initView shows this value before any text exists, and the
     * watcher then shows how many characters remain.
     */
    private int nums = 30;

    /**
     * qunId and g_id default to "0" when their extra is missing and are sent unchanged in the join
     * request.
     */
    private String qunId = "0";
    private String g_id = "0";
    private String name = "";
    private String qunName = "";
    private String company = "";
    private String createid;

    private AlertDialog myDialog;
    /**
     * Text that showMyDialog treats as unchanged. It is built in onCreate after initView has run.
     */
    private String morenInfo = "";

    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.shenqinqun_activity);
        // Each extra falls back to a default when absent. createid and qunName are used only after
        // a successful submit, as the notification target and the group name.
        qunId = getIntent().getExtras().getString("qunId","0");
        name = getIntent().getExtras().getString("name","");
        company = getIntent().getExtras().getString("company","");
        g_id = getIntent().getExtras().getString("g_id","0");
        createid = getIntent().getExtras().getString("createid" , "0");
        qunName = getIntent().getExtras().getString("qunName" , "");
        // Overwrites the name extra read above, so the nickname from H_Util is what the greeting,
        // morenInfo and the nick_name parameter use.
        name = H_Util.getNickName();
        initView();
        morenInfo = "我是"+company+name;
    }

    private void initView() {
        et_shenqing = (EditText) findViewById(R.id.et_shenqing);
        tv_shenqing = (TextView) findViewById(R.id.tv_shenqing);
        tv_shenqing.setText(nums + "");
        et_shenqing.addTextChangedListener(new TextWatcher() {

            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the characters left: 12 typed gives 30 - 12 = 18. When a 31st character
                // arrives it shows -1 for an instant, until the deletion below reruns the watcher
                // and shows 0.
                int number = nums - s.length();
                tv_shenqing.setText("" + number);
                selectionStart = et_shenqing.getSelectionStart();
                selectionEnd = et_shenqing.getSelectionEnd();
                // temp holds the text passed to onTextChanged, which runs before this method. Over
                // the limit, the character just before the cursor is the one removed.
                if (temp.length() > nums) {
                    if(selectionStart>0) {
                        s.delete(selectionStart - 1, selectionEnd);
                        // The delete runs this watcher again, which sets selectionStart to the
                        // cursor after the deletion. That position is saved before setText, because
                        // setText moves the cursor, and it is put back afterwards.
                        int tempSelection = selectionStart;
                        et_shenqing.setText(s);
                        et_shenqing.setSelection(tempSelection);
                    }
                }
            }
        });
        // The dialog is built once here and reused each time showMyDialog shows it.
        initMyDialog();


        // Prefills a greeting from whichever of company and name are non-empty; with both empty
        // the field stays blank. Setting the text also runs the watcher, so the counter matches
        // the greeting.
        if (!name.isEmpty() || !company.isEmpty()) {
            if (name.isEmpty()) {
                et_shenqing.setText("大家好, 我是" + company + "。");
            } else if (company.isEmpty()) {
                et_shenqing.setText("大家好, 我是" + name + "。");
            } else {
                et_shenqing.setText("大家好, 我是" + company + name + "。");
            }
        }
        et_shenqing.setFocusable(true);
        et_shenqing.setFocusableInTouchMode(true);
        et_shenqing.requestFocus();
    }

    private void jiaRu() {
        startProgressBar();
        // The request is started from the ThreadPool callback rather than called directly. The
        // progress bar started above is stopped in both onSuccess and onFail.
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {

                jiaRuThread();

            }
        });
    }

    private void jiaRuThread() {
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL+"Group_member.ashx");
        params.addBodyParameter("action", "applicationJoin");
        params.addBodyParameter("Group_id", qunId);
        params.addBodyParameter("g_id", g_id);
        params.addBodyParameter("nick_name", name);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        // Trims the remark and strips every space (char 32), so "hi  there " is sent as "hithere".
        params.addBodyParameter("post_remark", TextHelper.removeSpecificCharacterFromString(et_shenqing.getText().toString().trim(), (char) 32));
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                stopProgressBar();
                try {
                    // 校验返回内容是否为合法JSON
                    new JSONObject(response);

                    // Both notifications target createid and run only after a parseable reply.
                    MessageSorketManager.getInstance().sendNewM(createid);
                    ThridSocketManager.getInstance().sendIOSPush(true, "95", H_Util.getUserId(), H_Util.getNickName(), createid, "2", qunName);
                    ToastHelper.show("发送成功");
                    setResult(RESULT_OK);
                    finish();


                } catch (Exception e) {
                    e.printStackTrace();
                    ToastHelper.show("网络不给力，稍后再试..");
                }

            }

            @Override
            public void onFail(String response) {
                stopProgressBar();
                ToastHelper.show("网络不给力，稍后再试..");


            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * rl_back takes the same path as the back key, and rl_xiayibu submits. Any other id is
     * ignored.
     */
    public void onMyClick(View v) {

        switch (v.getId()) {
            case R.id.rl_back:
                showMyDialog();
                break;

            case R.id.rl_xiayibu:
                jiaRu();
                break;
            default:
                break;
        }
    }

    private View initDialog() {
        // Inflates the confirm layout and wires its buttons to myDialog. initMyDialog assigns
        // myDialog right after this returns, and the listeners read it only on click, when it is
        // already set.
        View view = LayoutInflater.from(ShenQinQunActivity.this).inflate(R.layout.dialog_persion_edit_confirm, null, false);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_sure = (Button) view.findViewById(R.id.btn_sure);
        btn_cancel.setText("取消");
        btn_sure.setText("确定");
        TextView tv_edit_title = (TextView) view.findViewById(R.id.tv_edit_title);
        tv_edit_title.setText("是否放弃申请加群");
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                // Confirming discards the remark and closes the screen without sending anything.
                finish();
            }
        });
        return view;
    }

    private void initMyDialog() {
        myDialog = new AlertDialog.Builder(ShenQinQunActivity.this, R.style.dialog).create();
        myDialog.setView(initDialog(), 0, 0, 0, 0);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event goes to showMyDialog; key repeats while the key is held are
        // ignored. Returning false passes the key on.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            showMyDialog();
        }
        return false;
    }

    private void showMyDialog() {
        // Both checks compare trimmed text. Input that is only whitespace, or the default text
        // with extra spaces around it, therefore finishes without asking.
        if (et_shenqing.getText().toString().trim().isEmpty()) {
            finish();
        } else if (et_shenqing.getText().toString().trim().equals(morenInfo.trim())) {
            finish();
        } else {
            myDialog.show();
        }
    }

    ;

    /**
     * 点击EditText之外的区域时隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        boolean ret = false;
        // Only ACTION_DOWN can hide the keyboard. The touch is still dispatched normally
        // afterwards, so the tapped view receives it too.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            View view = getCurrentFocus();

            if (isShouldHideInput(view, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                //软键盘  隐藏
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

            }
            ret = super.dispatchTouchEvent(ev);
        } else {
            // Other actions go to the window first and fall back to the activity's onTouchEvent
            // when no view consumed them.
            boolean dispatchTouchEvent = getWindow().superDispatchTouchEvent(ev);
            if (dispatchTouchEvent) {
                ret = true;
            } else {
                ret = onTouchEvent(ev);
            }
        }
        return ret;

    }

    //焦点在EditText上且点击位置在其外部时返回true
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText qualifies; null or any other view returns false. The box is the
        // edit's window position plus its size: left 20, top 100 and a 300 by 50 view give x
        // between 20 and 320 and y between 100 and 150. The bounds are strict, so a touch exactly
        // on an edge counts as outside.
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
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

}
