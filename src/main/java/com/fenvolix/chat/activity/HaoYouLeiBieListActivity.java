/*
 * Opens the category list in move mode, passing friend_id as move_id. It then finishes at once, so
 * this screen never stays on the back stack.
 */
package com.fenvolix.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 设置好友类别：extra friend_id，打开类别列表的转移模式(ChatRenMaiTypeActivity move_id)
 */
public class HaoYouLeiBieListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, ChatRenMaiTypeActivity.class);
        intent.putExtra("move_id", getIntent().getStringExtra("friend_id"));
        startActivity(intent);
        finish();
    }
}
