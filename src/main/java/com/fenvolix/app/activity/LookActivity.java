/*
 * Shows the look layout on creation; back presses only fall through to the base behaviour.
 */
package com.fenvolix.app.activity;

public class LookActivity extends MyBaseActivity {
   
	@Override
	protected void onCreate() {
		super.onCreate();
		setContentView(R.layout.look);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
	}
	
}
