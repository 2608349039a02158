/*
 * Lets the user edit their nickname in one group and save it to the server. onCreate reads the
 * qunId, g_id and nicheng extras, fills the EditText and keeps the starting text in ex_nicheng as
 * the baseline for detecting unsaved edits. A TextWatcher keeps a length/nums counter and trims
 * input past nums characters. Tapping rl_xiayibu posts the trimmed text through ThreadPool and
 * NetWorkUtils. A reply that parses as JSON updates the cached contact's group nickname when that
 * contact is found, saves it to the database and returns the name to the caller as the nicheng
 * result. Back, by key or rl_back, asks for confirmation only when the text differs from the
 * baseline.
 */
package com.fenvolix.faxian.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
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

import com.core.utils.ToastHelper;
import com.brivazo.tt.DB.DBInterface;
import com.brivazo.tt.DB.entity.UserEntity;
import com.brivazo.tt.imservice.manager.IMContactManager;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.TiShiAlertDialog;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class XiuGaiQunNiChengActivity extends MyBaseActivity {
    private EditText et_shenqing;
    private TextView tv_shenqing;
    /**
     * Maximum nickname length in characters, used both in the counter text and as the trim limit.
     */
    private int nums = 20;
    /**
     * qunId is sent to the server as group_id, while g_id keys the local nickname map and is
     * matched against the reply's group list; both default to "0".
     */
    private String qunId = "0";
    private String g_id = "0";
    private String nick_name = "";
    private TiShiAlertDialog tiShiAlertDialog;
    private AlertDialog myDialog;
    /**
     * Text present when the screen opened; isChanged compares the current text against it.
     */
    private String ex_nicheng = "";
    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.xiugaiqunnicheng_activity);
        // getExtras() must be non-null, so the starting Intent needs at least one extra; each
        // missing key falls back to its default.
        qunId = getIntent().getExtras().getString("qunId","0");
        g_id = getIntent().getExtras().getString("g_id","0");
        nick_name =  getIntent().getExtras().getString("nicheng","");
        tiShiAlertDialog = new TiShiAlertDialog(this);
        initView();
        // Setting the text fires the TextWatcher, so the counter shows the real length, e.g.
        // "5/20" for a five-character nickname, and the same value becomes the baseline.
        et_shenqing.setText(ex_nicheng = nick_name);

    }

    private void initView() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(et_shenqing, 0);
        et_shenqing = (EditText)findViewById(R.id.et_shenqing);
        tv_shenqing = (TextView)findViewById(R.id.tv_shenqing);
        // Placeholder until the first text change, when afterTextChanged writes length/nums
        // instead.
        tv_shenqing.setText("0/16");
        String nicheng =  getIntent().getExtras().getString("nicheng","");
        if(!nicheng.isEmpty()){
            et_shenqing.setText(nicheng);
        }
        et_shenqing.addTextChangedListener(new TextWatcher() {
            // temp holds the text from onTextChanged; the selection fields capture the cursor
            // before afterTextChanged moves it to the end.
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                int i = nums - s.length();
                tv_shenqing.setText(s.length() + "/"+nums);
                selectionStart = et_shenqing.getSelectionStart();
                selectionEnd = et_shenqing.getSelectionEnd();
                // Moves the cursor to the end after every change, so the trim below works from the
                // position saved just before.
                et_shenqing.setSelection(s.length());
                if (temp.length() > nums) {
                    // Removes from one before the cursor to the selection end to trim the
                    // overflow; with the cursor at the start or no selection, trims to the limit.
                    if (selectionStart <= 0) {
                        selectionStart = nums;
                        s.delete(nums, s.length());
                    } else {
                        // E.g. typing a 21st character at the end leaves selectionStart and
                        // selectionEnd at 21, so delete(20, 21) removes just that character.
                        s.delete(selectionStart - 1, selectionEnd);
                    }
                    int tempSelection = selectionStart;
                    // setText re-enters this watcher, which rewrites the counter and moves the
                    // cursor to the end before the saved position is applied.
                    et_shenqing.setText(s);
                    et_shenqing.setSelection(tempSelection);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
        // The confirm dialog is built once here, after the views exist.
        initMyDialog();
    }

    /**
     * Ids other than rl_back and rl_xiayibu fall through with no action.
     */
    public void onMyClick(View v){
        switch (v.getId()){
            case R.id.rl_back:
                showMyDialog();
                break;
            case R.id.rl_xiayibu:
                jiaRu();
                break;
        }
    }

    /**
     * Starts the progress bar, then hands jiaRuThread to ThreadPool's handData as its callback;
     * both response callbacks stop the bar.
     */
    private void jiaRu() {
        startProgressBar();
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                jiaRuThread();
            }
        });
    }
    private void jiaRuThread() {
        // Builds a POST to Group.ashx with action updatemyname, the account credentials from
        // H_Util and the trimmed nickname as remark_name.
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "Group.ashx");
        params.addBodyParameter("action", "updatemyname");
        params.addBodyParameter("group_id", qunId);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("userID", H_Util.getUserId());
        params.addBodyParameter("remark_name", et_shenqing.getText().toString().trim());
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                // Stopped before parsing so the bar clears even when the reply is not valid JSON.
                stopProgressBar();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    ToastHelper.show(""+jsonObject.optString("info"));
                    // The current user id is parsed to an int; a non-numeric id throws into the
                    // outer catch, which shows the busy toast and keeps the screen open.
                    UserEntity userEntity = IMContactManager.instance().findContact(Integer.parseInt(H_Util.getUserId()));
                    if (userEntity!=null){
                        // The group nickname map is keyed by the integer g_id, so "12" updates
                        // entry 12.
                        userEntity.getMy_g_nick_name().remove(Integer.valueOf(Integer.parseInt(g_id)));
                        userEntity.getMy_g_nick_name().put(Integer.parseInt(g_id),et_shenqing.getText().toString().trim());
                        try {
                            JSONObject myJson = new JSONObject(userEntity.getEmail());
                            // The group array comes from the server reply, not from myJson; if the
                            // reply lacks it, getJSONArray throws, setEmail is skipped, and the
                            // map change and the cache and database updates below still run.
                            JSONArray jsonArray = jsonObject.getJSONArray("group");
                            for(int i=0;i<jsonArray.length();i++){
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                // For each reply entry whose group_id equals g_id, the single
                                // top-level my_nick key of the stored JSON is overwritten.
                                if(jsonObject1.optString("group_id").equals(g_id)){
                                    myJson.remove("my_nick");
                                    myJson.put("my_nick",et_shenqing.getText().toString().trim());
                                }
                            }
                            // Stores myJson, so the my_nick change above is what gets saved.
                            userEntity.setEmail(myJson.toString());
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    // Replaces the cached contact only when userEntity was found.
                    IMContactManager.instance().getUserMap().remove(Integer.valueOf(Integer.parseInt(H_Util.getUserId())));
                    IMContactManager.instance().getUserMap().put(Integer.parseInt(H_Util.getUserId()),userEntity);
                    ArrayList<UserEntity> needDb = new ArrayList<>();
                    needDb.add(userEntity);
                    // Writes the updated contact to the local database as a one-item batch.
                    DBInterface.instance().batchInsertOrUpdateUser(needDb);
                    }

                    // Reached for any reply that parses as JSON, whatever its info says, so the
                    // caller gets the typed nickname as nicheng with RESULT_OK.
                    Intent intent  = new Intent();
                    intent.putExtra("nicheng",et_shenqing.getText().toString().trim());
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastHelper.show("服务器繁忙，稍后再试..");
                }

            }

            @Override
            public void onFail(String response) {
                stopProgressBar();
                // A failed request leaves the screen and its text as they were.
                ToastHelper.show("服务器繁忙，稍后再试..");
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Builds the confirm view: cancel only dismisses myDialog, while sure dismisses it and closes
     * the activity. The listeners read myDialog only when clicked, so it is assigned by then.
     */
    private View initDialog(){
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_persion_edit_confirm, null, false);
        Button btn_cancel = (Button)view.findViewById(R.id.btn_cancel);
        Button btn_sure = (Button)view.findViewById(R.id.btn_sure);
        TextView tv_title = (TextView)view.findViewById(R.id.tv_edit_title);
        tv_title.setText("是否放弃编辑群昵称");
        btn_cancel.setText("取消");
        btn_sure.setText("确定");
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
                finish();
            }
        });
        return view;
    }

    private void initMyDialog() {
        // Created with the dialog style and given the custom view with zero spacing on every side.
        myDialog = new AlertDialog.Builder(this, R.style.dialog).create();
        myDialog.setView(initDialog(), 0, 0, 0, 0);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of the back key, not its auto-repeats, runs the exit check; false
        // is returned for every key.
        if(keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            showMyDialog();
        }
        return false;
    }

    private boolean isChanged(){
        // Compares the untrimmed text, so adding only a trailing space counts as a change and
        // triggers the confirmation.
        return !ex_nicheng.equals(et_shenqing.getText().toString());
    }

    private void showMyDialog() {
        // With unsaved edits tiShiAlertDialog asks first: its first button does nothing and its
        // second closes the activity. Unchanged text closes at once.
        if (isChanged()){
            tiShiAlertDialog.showMyDialog("提示", "确认退出编辑？", "取消", "确定", new TiShiAlertDialog.DialogClick() {
                @Override
                public void firstClick() {

                }

                @Override
                public void secondClick() {
                    finish();
                }
            });
        }else {
            finish();
        }

    }

    // Hides the soft keyboard when a touch lands outside the focused EditText
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN checks the focus and is then dispatched normally; other actions go to
        // the window first and fall back to onTouchEvent when unhandled.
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
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
    /**
     * Returns true only when the focused view is an EditText and the touch is outside its
     * window-relative bounds. The bounds use strict comparisons, so a touch exactly on an edge
     * counts as outside, e.g. a field at left 0 with width 300 keeps the keyboard for x=150 and
     * hides it for x=300.
     */
    public  boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
