/*
 * Shows a chooser screen with two publish options and a cancel icon. Each option starts its own
 * creation screen for a result. The first sends a -1 id and type 3 under request 12366, and the
 * second sends a -1 id and type 4 under request 12377. When either returns RESULT_OK,
 * onActivityResult closes this chooser as well. back() finishes the screen with a custom exit
 * animation. It is shared by the cancel icon, the back key and the handler.
 */
package com.fenvolix.mianshi.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;

public class CreateQiuZhiZhaoPinActivity extends MyBaseActivity {
    /**
     * A message whose what is 1 closes the screen through back(); other messages are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                back();
            }
        }
    };

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_create_qiuzhi_zhaopin);
        initView();
    }

    public void initView() {
        LinearLayout ll_qiuzhifabu = (LinearLayout) findViewById(R.id.ll_qiuzhifabu);
        LinearLayout ll_zhaopinfabu = (LinearLayout) findViewById(R.id.ll_zhaopinfabu);
        ImageView iv_cancle = (ImageView) findViewById(R.id.iv_cancle);
        ll_qiuzhifabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CreateQiuZhiZhaoPinActivity.this, Create_QiuZhiJianLi_Activity.class);
                intent.putExtra("resume_id", -1);
                intent.putExtra("cur_type", 3);
                // Request code 12366 is matched in onActivityResult, so finishing the next screen
                // with RESULT_OK also closes this one.
                startActivityForResult(intent, 12366);
            }
        });
        ll_zhaopinfabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CreateQiuZhiZhaoPinActivity.this, Create_ZhaoPinJianLi_Activity.class);
                intent.putExtra("recruitId", -1);
                intent.putExtra("cur_type", 4);
                // Request code 12377 goes through the same onActivityResult case as 12366.
                startActivityForResult(intent, 12377);
            }
        });
        iv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });

    }

    @Override
    public void onBackPressed() {
        back();
        super.onBackPressed();
    }

    public void back() {
        finish();
        // Calling overridePendingTransition right after finish() replaces the default exit
        // animation with these two animation resources.
        overridePendingTransition(R.anim.tt_stay, R.anim.activity_translate_in);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK closes the chooser, so a cancelled creation screen leaves the user here
        // to pick again.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 12366:
                case 12377:
                    back();
                    break;
                default:
                    break;
            }
        }
    }
}
