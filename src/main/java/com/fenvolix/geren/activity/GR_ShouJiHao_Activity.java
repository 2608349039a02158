/*
 * Shows the signed-in user's phone number in masked form, refreshed in onResume so a changed
 * number appears on return, and routes taps to back or to the change-number screen.
 */
package com.fenvolix.geren.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;

/**
 * Package: com.fenvolix.geren.activity
 * ClassName: GR_ShouJiHao_Activity
 * Description: 我的手机号
 */


public class GR_ShouJiHao_Activity extends MyBaseFragmentActivity {
    private TextView tvPhone;
    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.gr_shoujihao_activity);
        tvPhone = findViewById(R.id.tv_shoujihao);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String phone = H_Util.getUserName();
        // The mask keeps the first three digits and the characters at indexes 9 and 10, so
        // "13812345678" becomes "138******78"; a number shorter than 11 characters throws.
        if (phone.isEmpty()) {
            tvPhone.setText("您已绑定手机号：1**********");
        } else {
            tvPhone.setText("您已绑定手机号：" + phone.substring(0, 3) + "******" + phone.substring(9, 11));
        }
    }

    public void onMyClick(View v) {
        // Rapid repeat taps are dropped before any navigation.
        if(H_Util.isFastClick()){
            return;
        }
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_xiugai: {
                Intent wancheng = new Intent(this, GR_XiuGaiShouJiHao_Activity.class);
                startActivity(wancheng);
            }
            break;

        }
    }

}
