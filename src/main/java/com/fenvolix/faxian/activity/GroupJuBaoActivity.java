/*
 * Report screen for a group: it keeps the group id from the launching intent, and the report row
 * opens JubaoActivity with type 0 and that id as sid, while the back row closes the screen.
 */
package com.fenvolix.faxian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;

public class GroupJuBaoActivity extends MyBaseActivity {
    private String groupId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_jubao_activity);
        // Null when the intent carries no "groupId" extra; it is passed on unchanged.
        groupId = getIntent().getStringExtra("groupId");
    }

    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                this.finish();
                break;
            case R.id.rl_jubao:
                Intent intentjubao = new Intent(this, JubaoActivity.class);
                intentjubao.putExtra("type", 0);
                intentjubao.putExtra("sid", groupId);
                this.startActivity(intentjubao);
                break;
        }
    }
}
