/*
 * Shows a non-cancelable Dialog with two titles, an input field, and sure and cancel buttons whose
 * clicks reach one MyClickLinstener tagged 0 and 1. The constructor changes the host activity's
 * soft input mode and gets the InputMethodManager. show opens the dialog and then, 50 ms later,
 * toggles the keyboard for the field through the caller's Handler. Callers read the input with
 * getContent, empty it with clearInfo, and close the keyboard with hideSoftKey before dismiss.
 */
package com.fenvolix.tools.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvolix.app.activity.R;

public class MyTypeAlertDialog {
    private Activity ctx;
    private Dialog alertDialog;
    MyClickLinstener clickLinstener;
    private Button bt_cancle, bt_sure;
    private TextView title_1, title_2;
    EditText edt_name;//动态人脉
    /**
     * Supplied by the caller; show posts to it, so it must be non-null.
     */
    Handler handler;
    InputMethodManager imm;

    public interface MyClickLinstener {
        void onClick(View v);
    }

    public MyTypeAlertDialog(Activity context, MyClickLinstener clickLinstener, Handler handler) {
        this.ctx = context;
        this.handler = handler;
        // Applies to the activity window, not the dialog: the keyboard starts hidden and the page
        // resizes when it appears, and this stays in effect after the dialog is gone.
        this.ctx.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//设定软键盘重置页面
        imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        this.clickLinstener = clickLinstener;
        alertDialog = new Dialog(this.ctx, R.style.dialog);
        // Views are looked up on the dialog itself, so this must come before createDialog_delete
        // or each findViewById there returns null.
        alertDialog.setContentView(R.layout.dialog_renmai_type_create);
        createDialog_delete();
        alertDialog.setCancelable(false);
    }

    public void createDialog_delete() {
        title_1 = (TextView) alertDialog.findViewById(R.id.tv_edit_title);
        title_2 = (TextView) alertDialog.findViewById(R.id.tv_edit_title_1);
        this.bt_cancle = (Button) alertDialog.findViewById(R.id.renmai_type_btn_cancel);
        this.bt_sure = (Button) alertDialog.findViewById(R.id.renmai_type_btn_sure);
        this.edt_name = (EditText) alertDialog.findViewById(R.id.renmai_type_et_name);
        bt_cancle.setText("取消");
        bt_sure.setText("确认");


        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag(1);
                clickLinstener.onClick(v);
            }
        });
        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag(0);
                clickLinstener.onClick(v);
            }
        });
    }

    public void setButtonSureName(String name) {
        bt_sure.setText(name);
    }

    public void setButtonCancleName(String name) {
        bt_cancle.setText(name);
    }

    public void dismiss() {
        alertDialog.dismiss();
    }

    public void show() {
        alertDialog.show();
        // The delay lets the dialog window attach first, so edt_name has a window token for the
        // toggle.
        handler.postDelayed(new Runnable() {
            public void run() {
                // This is a toggle: if the keyboard is already up, this call hides it.
                imm.toggleSoftInputFromWindow(edt_name.getWindowToken(), 1, 0);
            }
        }, 50);
    }

    /**
     * Same as show, but leaves the keyboard alone.
     */
    public void show_1() {
        alertDialog.show();
    }

    public void clearInfo() {
        // Text persists between shows of the same instance, so clear it before reuse to start
        // empty.
        edt_name.setText("");
    }

    public String getContent() {
        return edt_name.getText().toString();
    }

    public void hideSoftKey() {
        imm.hideSoftInputFromWindow(edt_name.getWindowToken(), 0);
    }

    /**
     * 设置标题文字及可见性
     */
    public void setTitle_1(int visble, String text) {
        // visble takes a View visibility constant; the text is set even when the title is hidden.
        title_1.setText(text);
        title_1.setVisibility(visble);
    }

    /**
     * 设置标题文字及可见性
     */
    public void setTitle_2(int visble, String text) {
        title_2.setText(text);
        title_2.setVisibility(visble);
    }
}
