/*
 * A quantity dialog: show(num) seeds the count and the field, and the minus and plus controls step
 * it. Confirm parses the field and hands the result to the listener. The dialog is built once in
 * the constructor and reused. Showing and dismissing are forwarded to the listener, which receives
 * the EditText when the dialog appears.
 */
package com.fenvolix.poster.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvolix.app.activity.R;

/**
 * 购物车 信息添加个数弹窗
 * 
 */
public class GwcInfoNumDialog implements View.OnClickListener{
	private Dialog alertDialog;
	private TextView delete;
	private EditText inputNum;
	private TextView add;
	private Button btn_cancel;
	private Button btn_sure;
	/**
	 * Current count. It is changed by the step controls and overwritten by the parsed field on
	 * confirm.
	 */
	private int infoNum;
	private MyClickLinstener clickLinstener;
	private Context ctx;
	public GwcInfoNumDialog(Context ctx,MyClickLinstener clickLinstener) {
		this.ctx = ctx;
		this.clickLinstener = clickLinstener;
		alertDialog = new Dialog(ctx, R.style.ActionSheetDialogStyle);
		alertDialog.setContentView(createDialog_delete());
		alertDialog.setCancelable(true);
        // Runs for every dismissal, including the cancel and confirm buttons and a back press,
        // since the dialog is cancelable.
        alertDialog.setOnDismissListener(new Dialog.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                clickLinstener.dismissListner();
            }
        });
        alertDialog.setOnShowListener(new Dialog.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                clickLinstener.showListner(inputNum);
            }
        });
	}

	private View createDialog_delete() {
		View mView = LayoutInflater.from(ctx)
				.inflate(R.layout.dialog_gwcinfonum, null, false);
		delete = (TextView) mView.findViewById(R.id.delete);
		inputNum = (EditText) mView.findViewById(R.id.num);
		add = (TextView) mView.findViewById(R.id.add);
		btn_cancel = (Button) mView.findViewById(R.id.btn_cancel);
		btn_sure = (Button) mView.findViewById(R.id.btn_sure);
		delete.setOnClickListener(this);
		add.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		btn_sure.setOnClickListener(this);
		return mView;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.delete:
			// The count never goes below 0 through the minus button; text typed into the field is
			// read back into infoNum only on confirm.
			if(infoNum != 0){
				infoNum--;
				inputNum.setText(infoNum + "");
			}
			break;
		case R.id.add:
			infoNum++;
			inputNum.setText(infoNum + "");
			break;
		case R.id.btn_cancel:
			alertDialog.dismiss();
			break;
		case R.id.btn_sure:
			try {
				// A field of "12 " trims to 12 and becomes the count. "abc" or an empty field
				// keeps the previous count.
				infoNum = Integer.parseInt(inputNum.getText().toString().trim());
			} catch (NumberFormatException e) {
				// keep the last count when the field is not a number
			}
			alertDialog.dismiss();
			// The confirm button's tag is set to 0 before the listener runs, so the listener sees
			// that tag on v.
			v.setTag(0);
			clickLinstener.onClick(v,infoNum);
			break;
		}
	}
	public void show(int num){
		// Resets the count to the caller's value on every show, so steps from an earlier showing
		// do not carry over.
		infoNum = num;
		setInfoNum();
		alertDialog.show();
	}
	/**
	 *  点击的监听
	 */
	public interface MyClickLinstener{
		public void onClick(View v, int infoNum);
        public void dismissListner();
        public void showListner(EditText input);
	}

	private void setInfoNum(){
		inputNum.setText(infoNum + "");
	}
}
