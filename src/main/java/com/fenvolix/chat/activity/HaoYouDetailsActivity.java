/*
 * Passes user_id on to the profile detail screen, which is opened by class name with from set to
 * "0". It then finishes at once, so Back returns to the caller instead of this empty screen.
 */
package com.fenvolix.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 好友的详细资料：extra user_id，打开资料详情页(HaoYouZiLiaoDetail_H5_Activity)
 */
public class HaoYouDetailsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent().setClassName(this, "com.fenvolix.chat.activity.HaoYouZiLiaoDetail_H5_Activity");
        intent.putExtra("user_id", getIntent().getStringExtra("user_id"));
        intent.putExtra("from", "0");
        startActivity(intent);
        finish();
    }
}
