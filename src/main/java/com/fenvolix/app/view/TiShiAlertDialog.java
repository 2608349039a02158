/*
 * Wraps a two-button AlertDialog whose content view is inflated once, in the constructor.
 * showMyDialog fills in the two texts and the button labels, then routes each button to a
 * DialogClick callback after closing the dialog.
 */
package com.fenvolix.app.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.fenvolix.app.activity.R;

public class TiShiAlertDialog {
	private Context context;
	private AlertDialog myDialog;
	private Button btn_cancel,btn_sure;
	private TextView tv_edit_title_one,tv_edit_title_two;
	public TiShiAlertDialog(Context context) {
		this.context = context;
		initDialog();
	}
	/**
	 * Inflates the layout with no parent and keeps the four child views in fields, so showMyDialog
	 * can change them on later calls.
	 */
	private View getDialog(){
		View view = LayoutInflater.from(context).inflate(R.layout.tishi_alert_dialog, null, false);
		btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
		btn_sure = (Button) view.findViewById(R.id.btn_sure);
		tv_edit_title_one = (TextView) view.findViewById(R.id.tv_edit_title_one);
		tv_edit_title_two = (TextView) view.findViewById(R.id.tv_edit_title_two);
		return view;
	}
	private void initDialog(){
		myDialog = new AlertDialog.Builder(context,R.style.dialog).create();
		// Zero spacing on all four sides lets the inflated layout fill the dialog without the
		// builder's own padding around it.
		myDialog.setView(getDialog(),0,0,0,0);
	}
	public void dismiss(){
		myDialog.dismiss();
	}
	public void showMyDialog(String title_one,String title_two,String leftStr,String rightStr,
                             final DialogClick dialogClick){
		// A null argument leaves the text from the layout or from an earlier call in place, so the
		// same instance can be shown again with only some labels changed.
		if(title_one!=null){
			tv_edit_title_one.setText(title_one);
		}
		if(title_two!=null){
			tv_edit_title_two.setText(title_two);
		}
		if(leftStr!=null){
			btn_cancel.setText(leftStr);
		}
		if(rightStr!=null){
			btn_sure.setText(rightStr);
		}
		// Listeners are replaced on every call, so only the latest DialogClick gets the clicks.
		// The dialog is dismissed before the callback runs.
		btn_cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				myDialog.dismiss();
				dialogClick.firstClick();
			}
		});
		btn_sure.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				myDialog.dismiss();
				dialogClick.secondClick();
			}
		});
		myDialog.show();
	}
	
	public interface DialogClick {
		public void firstClick();
		
		public void secondClick();
	}
}
