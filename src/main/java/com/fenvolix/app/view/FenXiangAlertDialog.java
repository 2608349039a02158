/*
 * Shows a two-line confirmation dialog with a left (cancel) button and a right (sure) button. Each
 * showMyDialog call creates a new AlertDialog and inflates a new view, then fills in the texts.
 * Null arguments keep the layout's text. Each button closes the dialog, then calls firstClick for
 * the left button or secondClick for the right one.
 */
package com.fenvolix.app.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvolix.app.activity.R;

public class FenXiangAlertDialog {
    private Context context;
    private AlertDialog myDialog;
    private TextView tv_edit_title_one;
    private TextView tv_edit_title_two;
    private Button btn_cancel;
    private Button btn_sure;

    public FenXiangAlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Inflates the dialog body and stores its widgets in the fields, so the fields always refer to
     * the view built by the latest call.
     */
    private View getDialog() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.fenxiang_alert_dialog, null, false);
        btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        btn_sure = (Button) view.findViewById(R.id.btn_sure);
        tv_edit_title_one = (TextView) view.findViewById(R.id.tv_edit_title_one);
        tv_edit_title_two = (TextView) view.findViewById(R.id.tv_edit_title_two);
        return view;
    }

    private void initDialog() {
        myDialog = new AlertDialog.Builder(context, R.style.dialog).create();
        // Zero spacing lets the inflated layout fill the dialog body with no padding.
        myDialog.setView(getDialog(), 0, 0, 0, 0);
    }

    public void showMyDialog(String title,String title2, String leftStr,
                             String rightStr, final DialogClick dialogClick) {
        // Must run before the texts are set, because it fills in the widget fields used below.
        initDialog();
        if (title != null) {
            tv_edit_title_one.setText(title);
        }
        if (title2 != null) {
            tv_edit_title_two.setText(title2);
        }
        if (leftStr != null) {
            btn_cancel.setText(leftStr);
        }
        if (rightStr != null) {
            btn_sure.setText(rightStr);
        }
        // The left button maps to firstClick and the right to secondClick, so the callback runs
        // after the dialog has been dismissed.
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                dialogClick.firstClick();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                dialogClick.secondClick();
            }
        });
        myDialog.show();
    }

    public interface DialogClick {
        void firstClick();

        void secondClick();
    }
}
