/*
 * Opens the list of my groups with type 0. It then finishes immediately, so Back goes straight to
 * the previous screen.
 */
package com.fenvolix.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 通讯录“我的群组”：打开我的群列表(MGJ_SelectMyGroup，点群进入群聊)
 */
public class WoDeQunZuActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, MGJ_SelectMyGroup.class);
        intent.putExtra("type", 0); // 常规群聊
        startActivity(intent);
        finish();
    }
}
