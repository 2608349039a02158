/*
 * Edits one line of text and either hands it back to the caller or saves it on the server as the
 * user's name in a group. The caller passes the starting text, the title, an optional length
 * limit, group ids and whether to upload. A text watcher keeps the "current/max" counter up to
 * date and trims input that goes past the limit. The done button either returns the trimmed text
 * with RESULT_OK or posts it first, and on a parseable reply updates the cached contact and the
 * database before returning it.
 */
package com.fenvolix.faxian.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.core.utils.ToastHelper;
import com.brivazo.tt.DB.DBInterface;
import com.brivazo.tt.DB.entity.UserEntity;
import com.brivazo.tt.imservice.manager.IMContactManager;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.KeyboardUtils;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateInfoActivity extends MyBaseActivity {
    @BindView(R.id.tv_title)
    TextView titleTextView;
    @BindView(R.id.et_shenqing)
    EditText contentEditText;
    @BindView(R.id.tv_shenqing)
    TextView tipTextview;

    private String content;
    private String title;
    /**
     * Length limit from the intent; 0 (the default) or less turns off both the counter and the
     * trimming.
     */
    private int maxString;

    /**
     * When true, done() posts the text to the server before finishing; otherwise it returns the
     * text at once.
     */
    private boolean needUpload;
    /**
     * Sent to the server as group_id, while g_id keys the local nickname map and is matched
     * against the reply's group entries.
     */
    private String qunId;
    private String g_id;//群id

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_update_info);
        ButterKnife.bind(this);
        content = getIntent().getStringExtra("content");
        title = getIntent().getStringExtra("title");
        maxString = getIntent().getIntExtra("maxString", 0);
        qunId = getIntent().getStringExtra("groupid");
        g_id= getIntent().getStringExtra("g_id");
        needUpload = getIntent().getBooleanExtra("needUpload", false);
        titleTextView.setText(title);
        contentEditText.setText(content);
        // For example, a starting text of 3 characters with maxString 20 shows "3/20".
        if (maxString > 0) {
            tipTextview.setText(content.length() + "/" + maxString);
        } else {
            tipTextview.setVisibility(View.GONE);
        }
        // Puts the caret after the starting text.
        contentEditText.setSelection(content.length());
        contentEditText.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (maxString > 0) {
                    tipTextview.setText(s.length() + "/" + maxString);
                } else {
                    tipTextview.setVisibility(View.GONE);
                }
                selectionStart = contentEditText.getSelectionStart();
                selectionEnd = contentEditText.getSelectionEnd();
                // Moves the caret to the end before the length check, so selectionStart and
                // selectionEnd hold the caret position from before this move.
                contentEditText.setSelection(s.length());
                // Over the limit, this deletes from one character before the saved selection start
                // to its end (the character just typed), then sets the text again and restores the
                // caret.
                if (temp.length() > maxString && maxString > 0) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    contentEditText.setText(s);
                    contentEditText.setSelection(tempSelection);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Hides the keyboard and finishes with RESULT_CANCELED and no intent, so the caller gets none
     * of the edited text.
     */
    @OnClick(R.id.rl_back)
    public void back() {
        checkBoard();
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    //关闭软键盘
    private void checkBoard() {
        if (KeyboardUtils.isSoftShowing(this)) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Trims leading and trailing whitespace from the text before it is returned or sent.
     */
    @OnClick(R.id.rl_wancheng)
    public void done() {
        checkBoard();
        if (needUpload) {
            jiaRu();
        } else {
            Intent intent = new Intent();
            intent.putExtra("content", contentEditText.getText().toString().trim());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    //修改备注
    private void jiaRu() {
        startProgressBar();
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                jiaRuThread();
            }
        });
    }
    //修改备注
    private void jiaRuThread() {
        // The credentials and user id come from H_Util, and the new name is read from the field at
        // the moment the request is built.
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "Group.ashx");
        params.addBodyParameter("action", "updatemyname");
        params.addBodyParameter("group_id", qunId);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("userID", H_Util.getUserId());
        params.addBodyParameter("remark_name",contentEditText.getText().toString().trim());
        NetWorkUtils.post_xutils(params, new ResponseListener() {

            // The activity finishes only if the reply parses as JSON; a parse error falls through
            // to the catch, shows the busy message and leaves the screen open.
            @Override
            public void onSuccess(String result) {
                stopProgressBar();
                try {

                    JSONObject json=new JSONObject(result);
                    ToastHelper.show(""+json.optString("info"));
                    // The cache is keyed by the current user's id parsed as an int, so an id that
                    // is not numeric throws into the outer catch.
                    UserEntity user = IMContactManager.instance().findContact(Integer.parseInt(H_Util.getUserId()));
                    if (user != null) {
                        // Replaces the entry for this group id in the user's nickname map with the
                        // new text.
                        user.getMy_g_nick_name().remove(Integer.valueOf(Integer.parseInt(g_id)));
                        user.getMy_g_nick_name().put(Integer.parseInt(g_id), contentEditText.getText().toString().trim());
                        try {
                            // The user's email field holds a JSON object; my_nick is replaced only
                            // if the reply's "group" array has an entry whose group_id equals
                            // g_id. Any failure here is caught, so the contact is still cached and
                            // saved.
                            JSONObject email = new JSONObject(user.getEmail());
                            JSONArray group=json.getJSONArray("group");
                              for (int i=0;i<group.length();i++){
                                  JSONObject item=group.getJSONObject(i);
                                  if (item.optString("group_id").equals(g_id)){
                                      email.remove("my_nick");
                                      email.put("my_nick",contentEditText.getText().toString().trim());
                                  }
                              }
                            user.setEmail(email.toString());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // Replaces the cached contact only when user was found.
                        IMContactManager.instance().getUserMap().remove(Integer.valueOf(Integer.parseInt( H_Util.getUserId())));
                        IMContactManager.instance().getUserMap().put(Integer.parseInt( H_Util.getUserId()), user);
                        ArrayList<UserEntity> needDb = new ArrayList<UserEntity>();
                        needDb.add(user);
                        // Persists the updated contact so the new nickname is kept in the local
                        // database as well as in the in-memory map.
                        DBInterface.instance().batchInsertOrUpdateUser(needDb);
                    }
                    // Returns the same trimmed text as the non-upload path, so the caller handles
                    // both cases alike.
                    Intent intent = new Intent();
                    intent.putExtra("content", contentEditText.getText().toString().trim());
                    setResult(Activity.RESULT_OK, intent);
                    finish();

                }catch (Exception e){
                    e.printStackTrace();
                    ToastHelper.show("服务器繁忙，稍后再试..");

                }

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFail(String error) {
                // A failed request stops the progress bar and keeps the activity open so the user
                // can try again.
                stopProgressBar();
                ToastHelper.show("服务器繁忙，稍后再试..");
            }
        });
    }
}
