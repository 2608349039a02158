/*
 * Privacy settings screen whose only logic is routing row taps to other screens. Every tap goes
 * through onMyClick, which first drops taps that H_Util.isFastClick flags. Four rows open the same
 * settings activity and differ only in the integer "type" extra, 0 to 3. The remaining rows open
 * their own screens or close this one.
 */
package com.fenvolix.geren.activity;

import android.content.Intent;
import android.view.View;

import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;

/**
 * 隐私设置
 */
public class GR_YinSi_Activity extends MyBaseFragmentActivity {

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.gr_yinsi_activity);
    }

    public void onMyClick(View view) {

        // Drops repeated taps that arrive too quickly, so a double tap cannot start the same
        // screen twice.
        if (H_Util.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_gongzuoquanshezhi:
                // Rows tapped map to type 0, 1, 2 and 3 in this order; the shared target activity
                // must read "type" to tell them apart.
                Intent gongzuoquanshezhi = new Intent(this, GR_GongZuoQuan_QiuZhi_ZhaoPin_SheZhiActivity.class);
                gongzuoquanshezhi.putExtra("type", 0);
                startActivity(gongzuoquanshezhi);
                break;

            case R.id.rl_qiuzhishezhi:
                Intent qiuzhishezhi = new Intent(this, GR_GongZuoQuan_QiuZhi_ZhaoPin_SheZhiActivity.class);
                qiuzhishezhi.putExtra("type", 1);
                startActivity(qiuzhishezhi);
                break;

            case R.id.rl_zhaopinshezhi:
                Intent zhaopinshezhi = new Intent(this, GR_GongZuoQuan_QiuZhi_ZhaoPin_SheZhiActivity.class);
                zhaopinshezhi.putExtra("type", 2);
                startActivity(zhaopinshezhi);
                break;

            case R.id.rl_jianpinshezhi:
                Intent jianPinshezhi = new Intent(this, GR_GongZuoQuan_QiuZhi_ZhaoPin_SheZhiActivity.class);
                jianPinshezhi.putExtra("type", 3);
                startActivity(jianPinshezhi);
                break;
            case R.id.rl_haoyouyanzheng:
                // These two screens are started with no extras and no request code, so nothing
                // comes back here from them.
                Intent haoyouyanzheng = new Intent(this, GR_HaoYouYanZheng_Activity.class);
                startActivity(haoyouyanzheng);
                break;
            case R.id.rl_heimingdan:
                Intent heimingdan = new Intent(this, GR_HeiMingDan_Activity.class);
                startActivity(heimingdan);
                break;

            default:
                break;
        }

    }
}
