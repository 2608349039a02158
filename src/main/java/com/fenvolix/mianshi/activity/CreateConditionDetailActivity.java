/*
 * Screen for writing a single text condition: it adds a new one, or edits or deletes an existing
 * one through FenvoLixRequest, then returns a result to the caller. onCreate reads the mode from
 * the launch intent. A serialized ConditionDetail in the "bundle" extra means edit mode; otherwise
 * the "renzhiyaoqiu" string extra may pre-fill the text. commit compares the trimmed text with
 * what was loaded, then either closes at once or sends an add or update request. Delete first asks
 * for confirmation in a MyAlertDialog. The closing paths end in onBackPressed, which hides the
 * keyboard, and a delayed handler message shows the keyboard shortly after start.
 */
package com.fenvolix.mianshi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.mianshi.beans.ConditionDetail;
import com.fenvolix.tools.UIHandler;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;

/*
任职要求添加/编辑
 */
public class CreateConditionDetailActivity extends MyBaseActivity {

    /**
     * Non-null only in edit mode. Its id is used by both update and delete, and its text is the
     * baseline that commit compares against.
     */
    private ConditionDetail addressDetail;
    @BindView(com.yalantis.ucrop.R.id.tv_title)
    TextView title_Tv;
    @BindView(R.id.et_edit)
    EditText et_edit;
    private InputMethodManager inputMethodManager;
    @BindView(R.id.rl_relete)
    RelativeLayout rl_relete;
    private MyAlertDialog delDialog;
    private String conditionText;
    /**
     * When true, a successful add sends the new ConditionDetail back in the result intent. The
     * request flag also becomes "1" unless prefilled text was given.
     */
    private boolean toCreate = false;// 是否是要将地址返回到前一个界面
    /**
     * Starts empty and is overwritten only when the bundle extra is absent. In that case it
     * becomes null if the string extra is missing too.
     */
    private String renzhiyaoqiu = "";

    @Override
    protected void onCreate() {
        super.onCreate();

        setContentView(R.layout.activity_create_condition);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        toCreate = getIntent().getBooleanExtra("toCreate", false);
        if (bundle != null) {
            addressDetail = (ConditionDetail) bundle.getSerializable("addressDetail");
        } else {
            renzhiyaoqiu = getIntent().getStringExtra("renzhiyaoqiu");
        }


        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Edit mode shows the delete row and add mode hides it, so delete is reached only when
        // addressDetail exists.
        if (addressDetail == null) {
            title_Tv.setText("任职要求");
            rl_relete.setVisibility(View.GONE);
        } else {
            title_Tv.setText("编辑任职要求");
            rl_relete.setVisibility(View.VISIBLE);
            et_edit.setText(addressDetail.getCondition());
        }
        // Prefilled text sets the title and body. This only happens in add mode, because the extra
        // is read only when there is no bundle.
        if (renzhiyaoqiu != null && !renzhiyaoqiu.isEmpty()) {
            title_Tv.setText("编辑任职要求");
            et_edit.setText(renzhiyaoqiu);
        }
        // Places the cursor after any loaded text.
        et_edit.setSelection(et_edit.length());

        // Shows the keyboard after 500 ms. The handler does not check the message id, so any
        // message sent to it shows the keyboard.
        uihandler.sendEmptyMessageDelayed(10086,500);
        initDialog();
    }
    // 强制显示软键盘
    public void toggleSoftInput(View v) {
        // Only asks for the keyboard to appear on v and never hides it. Nothing happens if the
        // service is unavailable.
        InputMethodManager imm = (InputMethodManager)
                v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {

            imm.showSoftInput(v, 0);
        }
    }
    private Uihandler uihandler = new Uihandler(this);
    /**
     * handleMessage acts only if getWeakReference still returns the activity. When it returns
     * null, the message is ignored.
     */
    private class Uihandler extends UIHandler<CreateConditionDetailActivity> {
        public Uihandler(CreateConditionDetailActivity reference) {
            super(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CreateConditionDetailActivity activity = getWeakReference();
            if (activity != null) {
                activity.toggleSoftInput(activity.et_edit);
            }
        }
    }


    private void initDialog() {

        // The listener dismisses the dialog for every button. An Integer tag of 0 starts the
        // delete and other tags only close the dialog. The tag must be an Integer, or the unboxing
        // cast throws.
        delDialog = new MyAlertDialog(this, new MyAlertDialog.MyClickLinstener() {
            @Override
            public void onClick(View v) {
                delDialog.dismiss();
                if ((int) v.getTag() == 0) {
                    FenvoLixRequest.getInstance().deleteCondition(addressDetail.getId(), new HttpBack() {
                        @Override
                        public void success(String result) {
                            // RESULT_OK with no data reports the delete to the caller before the
                            // screen closes.
                            setResult(RESULT_OK);
                            back();
                        }

                        @Override
                        public void failed(String e) {

                        }

                        @Override
                        public void finish() {

                        }
                    });
                }
            }
        });
    }

    private void showDialog() {
        delDialog.setTitle("确定删除？");
        delDialog.setCancleable(true);

        delDialog.setButtonMIDVisable(false);
        delDialog.setButtonSureVisable(true);
        delDialog.setButtonCancleVisable(true);

        delDialog.setButtonSureName("确认");
        delDialog.setButtonCancleName("取消");

        delDialog.show();
    }


    @OnClick(R.id.rl_relete)
    public void delete() {
        if (addressDetail != null) {
            showDialog();
        }
    }

    @OnClick(R.id.rl_sure)
    public void commit() {
         // The text is trimmed, so input made only of whitespace counts as empty.
         conditionText = et_edit.getText().toString().trim();

        if (conditionText.isEmpty()) {
            ToastHelper.show("请填写任职要求");
        }  else if (addressDetail == null) {
            // In add mode, a null prefill always adds. Text equal to the prefill closes with no
            // request, and changed text adds. The initial empty prefill never equals non-empty
            // text, so it also adds.
            if (renzhiyaoqiu == null) {
                addAddress();
            } else {
                if (conditionText.equals(renzhiyaoqiu)) {
                    back();
                } else {
                    addAddress();
                }
            }

        } else {
            // In edit mode, unchanged text shows the success toast and closes without any request.
            if (conditionText.equals(addressDetail.getCondition())) {
                ToastHelper.show("修改成功");
                back();
            } else {
                updateAddress();
            }
        }
    }

    private void updateAddress() {
        FenvoLixRequest.getInstance().updateeConditionToList(addressDetail.getId(), conditionText, new HttpBack() {
            @Override
            public void success(String result) {
                setResult(RESULT_OK);
                back();
            }

            @Override
            public void failed(String e) {
                ToastHelper.show("修改失败");
            }

            @Override
            public void finish() {

            }
        });
    }

    private void addAddress() {
        boolean fromRenzhi = false;
        if (renzhiyaoqiu != null && !renzhiyaoqiu.isEmpty()) {
            fromRenzhi = true;
        }
        // Second argument: prefilled text gives "0"; otherwise toCreate true gives "1" and false
        // gives "0". For example, renzhiyaoqiu "" with toCreate true sends "1".
        FenvoLixRequest.getInstance().addCondtionToList(conditionText, fromRenzhi ? "0" : (toCreate ? "1" : "0"), new HttpBack() {
            @Override
            public void success(String result) {
                if (toCreate) {
                    // Only the text is set on the returned object. The response body is not read,
                    // so it carries no id.
                    ConditionDetail addr = new ConditionDetail();
                    addr.setCondition(conditionText);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("address", addr);
                    Intent intent = new Intent();
                    intent.putExtra("bundle", bundle);
                    setResult(RESULT_OK, intent);
                } else {
                    setResult(RESULT_OK);
                }
                back();
            }

            @Override
            public void failed(String e) {
                ToastHelper.show("添加失败");
            }

            @Override
            public void finish() {

            }
        });
    }


    @OnClick(R.id.rl_back)
    public void back() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard using the title's window token, then finishes without calling super.
        // Every path through back closes the screen this way.
        inputMethodManager.hideSoftInputFromWindow(title_Tv.getWindowToken(), 0);
        finish();
    }
}
