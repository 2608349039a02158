/*
 * Implements a search screen for finding a user or group by keyword. Text typed into the edit box
 * is trimmed and copied into a tappable result row. Tapping that row or pressing the keyboard's
 * search action sends the copied keyword to the server through getSearchData. The reply either
 * shows a no-result message, opens a person's profile, or opens a group's intro or chat screen,
 * depending on whether the user has joined. The soft keyboard goes through inputManager, which
 * initKeyBord sets in onCreate before any show or hide call can run, and a delayed post of 200 ms
 * opens the keyboard once the screen is up.
 */
package com.fenvolix.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.TextHelper;
import com.brivazo.tt.ui.widget.CustomEditView;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.faxian.activity.NormalQunDetailActivity;
import com.fenvolix.faxian.activity.NormalQunSheZhi_Activity;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;

import org.json.JSONObject;

public class SearchNewFriendActivity extends MyBaseActivity implements View.OnClickListener {
    private RelativeLayout rl_search_result;
    private RelativeLayout rl_search_touch;
    private RelativeLayout rl_touch_clsoe;
    private TextView tv_cancle;
    private CustomEditView cet_search_keywors;
    /**
     * Shown only after a search reply with status "1", and hidden again as soon as new text is
     * typed.
     */
    private TextView tv_no_result;
    /**
     * Holds the trimmed keyword. This text, not the edit box, is what getSearchData sends and what
     * the search action checks.
     */
    private TextView tv_search_key;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_search_new_friend);
        initView();
        initKeyBord();
        handler = new Handler();
        // The delay lets the window attach first, because showSoftkeybrod needs the edit view's
        // window token.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftkeybrod();
            }
        }, 200);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, and only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            CTools.initStatusBar(this, R.color.gray_f7);
        }
    }

    public void initView() {
        rl_search_result = (RelativeLayout) findViewById(R.id.rl_search_result);
        rl_search_touch = (RelativeLayout) findViewById(R.id.rl_search_touch);
        rl_touch_clsoe = (RelativeLayout) findViewById(R.id.rl_touch_clsoe);
        tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        tv_no_result = (TextView) findViewById(R.id.tv_no_result);
        tv_search_key = (TextView) findViewById(R.id.tv_search_key);
        tv_cancle.setOnClickListener(this);
        rl_search_result.setOnClickListener(this);
        rl_search_touch.setOnClickListener(this);
        rl_touch_clsoe.setOnClickListener(this);
        cet_search_keywors = (CustomEditView) findViewById(R.id.cet_search_keywors);
        cet_search_keywors.addTextChangedListener(textWatcher);
        // The watcher is attached first, so this reset runs afterTextChanged and the screen starts
        // with the result row hidden and the keyword cleared.
        cet_search_keywors.setText("");
        cet_search_keywors.requestFocus();
        cet_search_keywors.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // The search action is always consumed, but a request goes out only when a keyword
                // is shown. Any other action returns false, so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!tv_search_key.getText().toString().isEmpty()) {
                        getSearchData();
                    }
                    handled = true;
                }
                return handled;
            }
        });
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Whitespace-only input counts as empty. For example, " ab " shows as "ab" in the
            // result row and is sent as "ab".
            if (s.toString().trim().isEmpty()) {
                rl_search_result.setVisibility(View.GONE);
                tv_search_key.setText("");
            } else {
                tv_no_result.setVisibility(View.GONE);
                rl_search_result.setVisibility(View.VISIBLE);
                tv_search_key.setText(s.toString().trim());
            }

        }
    };
    private InputMethodManager inputManager = null;
    Handler handler;

    @Override
    public void onClick(View v) {
        // Every click dismisses the keyboard before the view id is dispatched.
        hideSoftkeybrod();
        switch (v.getId()) {
            // Cancel and the close area both leave the screen.
            case R.id.tv_cancle:
            case R.id.rl_touch_clsoe: {
                hideSoftkeybrod();
                finish();
            }
            break;
            case R.id.rl_search_result: {
                getSearchData();

            }
            break;
            // Tapping the background area only dismisses the keyboard.
            case R.id.rl_search_touch: {
                hideSoftkeybrod();

            }
            break;
            default:
                break;

        }

    }

    public void getSearchData() {
        FenvoLixRequest.getInstance().searchNewFriendInfo(tv_search_key.getText().toString(), new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");
                    // A status of "1" is treated as no match: the row is hidden and the keyword
                    // cleared, so another search needs new input.
                    if ("1".equals(status)) {
                        tv_no_result.setVisibility(View.VISIBLE);
                        rl_search_result.setVisibility(View.GONE);
                        tv_search_key.setText("");

                    } else {
                        String id = jsonObject.optString("user_id");
                        String group_id = jsonObject.optString("group_id");
                        String g_id = jsonObject.optString("g_id");
                        // optString returns an empty string for a missing key, so a reply without
                        // group_id is handled as a person.
                        if (TextHelper.isEmpty(group_id)) {
                            String nick_name = jsonObject.optString("nick_name");
                            //个人 弹窗 去查看
                            H_Util.gotoGeRenZiLiao1(SearchNewFriendActivity.this, id, nick_name);
                        } else {
                            // 群组
                            String is_join = jsonObject.optString("is_join");
                            // Only an is_join of exactly "0" opens the stranger view. Any other
                            // value, including a missing one, opens the group chat.
                            if ("0".equals(is_join)) {
                                //未加入群组 直接进群介绍
                                Intent intent = new Intent(SearchNewFriendActivity.this, NormalQunSheZhi_Activity.class);
                                intent.putExtra("isStranger", true);
                                intent.putExtra("qunId", group_id);
                                intent.putExtra("g_id", g_id);

                                startActivity(intent);
                            } else {
                                //已加入群组 进群聊天
                                Intent intent = new Intent(SearchNewFriendActivity.this, NormalQunDetailActivity.class);//进群聊天列表
                                intent.putExtra("qunId", group_id);
                                intent.putExtra("g_id", g_id);
                                startActivity(intent);
                            }
                        }
                    }
                } catch (Exception e) {
                    // A reply that is not valid JSON is only logged and leaves the screen
                    // unchanged.
                    e.printStackTrace();
                }
            }

            // Failure and completion have no handling, so a failed request gives no visible
            // feedback.
            @Override
            public void failed(String response) {

            }

            @Override
            public void finish() {

            }
        });
    }

    public void initKeyBord() {
        // The keyboard calls below need inputManager set here.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    // 隐藏键盘
    public void hideSoftkeybrod() {
        // Uses the edit view's token, so it must run after initView has set cet_search_keywors.
        inputManager.hideSoftInputFromWindow(cet_search_keywors.getWindowToken(), 0);
    }

    // 显示键盘
    public void showSoftkeybrod() {
        // Flag 1 is SHOW_IMPLICIT. Because this is a toggle, it hides the keyboard if it is
        // already showing.
        inputManager.toggleSoftInputFromWindow(cet_search_keywors.getWindowToken(), 1, 0);
    }
}
