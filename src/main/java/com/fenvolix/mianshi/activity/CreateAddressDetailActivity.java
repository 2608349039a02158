/*
 * Lets the user type a detailed address and add it, edit an existing one or delete it, through
 * FenvoLixRequest calls. onCreate picks the mode: a serialized AddressDetail in the "bundle" extra
 * means editing and shows the delete row, otherwise a "dAddress" string may prefill the field.
 * commit chooses add, update or simply closing, depending on whether the trimmed text changed.
 * Successful requests set RESULT_OK and close through back, which hides the keyboard first.
 */
package com.fenvolix.mianshi.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.fenvolix.mianshi.beans.AddressDetail;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;

public class CreateAddressDetailActivity extends MyBaseActivity {

    @BindView(com.yalantis.ucrop.R.id.tv_title)
    TextView title_Tv;

    @BindView(R.id.rl_relete)
    RelativeLayout rl_relete;

    @BindView(R.id.et_edit)
    EditText et_edit;
    /**
     * When true, a successful add returns the new address in the result intent and sends "1" as
     * addAddressToList's second argument.
     */
    private boolean toCreate = false;

    private AddressDetail addressDetail;

    private InputMethodManager inputMethodManager;

    /**
     * The trimmed input captured by commit; addAddress, updateAddress and addAddress's success
     * callback all read it.
     */
    private String string;

    /**
     * Starts as "" but is overwritten by getStringExtra when no bundle is passed, which gives null
     * if the extra is absent; commit treats null as "no previous address".
     */
    private String dAddress = "";

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_create_address);
        ButterKnife.bind(this);
        toCreate = getIntent().getBooleanExtra("toCreate", false);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            addressDetail = (AddressDetail) bundle.getSerializable("addressDetail");
        } else {
            dAddress = getIntent().getStringExtra("dAddress");
        }
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Edit mode fills the field with the stored address and shows the delete row.
        if (addressDetail == null) {
            title_Tv.setText("详细地点");
            rl_relete.setVisibility(View.GONE);
        } else {
            title_Tv.setText("编辑详细地点");
            rl_relete.setVisibility(View.VISIBLE);
            et_edit.setText(addressDetail.getAddress());
        }

        // Only reachable without a bundle, since dAddress stays "" when a bundle is present.
        if (dAddress != null && !dAddress.isEmpty()) {
            title_Tv.setText("编辑详细地点");
            et_edit.setText(dAddress);
        }
        // Puts the cursor after any prefilled text.
        et_edit.setSelection(et_edit.length());
        inputMethodManager.showSoftInput(title_Tv, 0);
        // Must run before any showDialog call, which uses delDialog.
        initDialog();
    }


    private MyAlertDialog delDialog;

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

    private void initDialog() {
        // The dialog is dismissed on every button click; only a view tagged 0 starts the delete
        // request. addressDetail is non-null here because delete only opens the dialog in edit
        // mode.
        delDialog = new MyAlertDialog(this, v -> {
            delDialog.dismiss();
            if ((int) v.getTag() == 0) {
                FenvoLixRequest.getInstance().deleteAddress(addressDetail.getId(), new HttpBack() {
                    @Override
                    public void success(String response) {
                        setResult(RESULT_OK);
                        back();
                    }

                    @Override
                    public void failed(String response) {

                    }

                    @Override
                    public void finish() {

                    }
                });
            }
        });
    }


    @OnClick(R.id.rl_relete)
    public void delete() {
        if (addressDetail != null) {
            showDialog();
        }
    }

    @OnClick(R.id.rl_sure)
    public void commit() {
        // Stored in a field because the request methods and their callbacks read it after commit
        // returns.
        string = et_edit.getText().toString().trim();
        if (string.isEmpty()) {
            ToastHelper.show("请填写地点");
        } else {
            // Without an AddressDetail: no dAddress adds, an unchanged dAddress closes with no
            // result, and changed text adds. With one: unchanged text shows a toast and closes
            // without RESULT_OK, changed text updates.
            if (addressDetail == null) {
                if (dAddress == null) {
                    addAddress();
                } else {
                    if (string.equals(dAddress)) {
                        back();
                    } else {
                        addAddress();
                    }
                }
            } else {
                if (string.equals(addressDetail.getAddress())) {
                    ToastHelper.show("修改成功");
                    back();
                } else {
                    updateAddress();
                }
            }
        }
    }

    private void updateAddress() {
        FenvoLixRequest.getInstance().updateAddressToList(addressDetail.getId(), string, new HttpBack() {
            @Override
            public void success(String response) {
                setResult(RESULT_OK);
                back();
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("修改失败");
            }

            @Override
            public void finish() {

            }
        });
    }


    // 添加地址
    private void addAddress() {
        // Second argument: "1" only when there is no dAddress and toCreate is true, otherwise "0";
        // for example toCreate true with dAddress "X" sends "0".
        FenvoLixRequest.getInstance().addAddressToList(string, (dAddress == null || dAddress.isEmpty()) ? (toCreate ? "1" : "0") : "0", new HttpBack() {
            @Override
            public void success(String response) {
                if (toCreate) {
                    // The returned AddressDetail has only its address set, wrapped in a Bundle
                    // under "address" inside the "bundle" extra.
                    AddressDetail address = new AddressDetail();
                    address.setAddress(string);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("address", address);
                    Intent intent = new Intent();
                    intent.putExtra("bundle", bundle);
                    setResult(RESULT_OK, intent);
                } else {
                    setResult(RESULT_OK);
                }
                back();
            }

            @Override
            public void failed(String response) {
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

    /**
     * Every exit path (the back button, the back row and the success callbacks via back) hides the
     * soft keyboard before finishing.
     */
    @Override
    public void onBackPressed() {
        inputMethodManager.hideSoftInputFromWindow(title_Tv.getWindowToken(), 0);
        finish();
    }
}
