/*
 * Shows the mail_list layout and closes the screen when the return text view is tapped.
 */
package com.fenvolix.app.activity;

import android.view.View;
import android.widget.TextView;

public class Mail_list extends MyBaseActivity implements View.OnClickListener{
	private TextView textView;
	@Override
	protected void onCreate() {
		super.onCreate();
		setContentView(R.layout.mail_list);
		findView();
	}
	public void findView(){
		textView = (TextView) findViewById(R.id.tvreturn);
		textView.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvreturn:
			finish();
			break;
			
		}
	}

}
