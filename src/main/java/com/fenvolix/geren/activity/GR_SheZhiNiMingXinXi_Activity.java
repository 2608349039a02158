/*
 * Lets the user pick how anonymous information is set by opening either the custom screen or the
 * system-recommended screen; the back row closes it.
 */
package com.fenvolix.geren.activity;

import android.content.Intent;
import android.view.View;

import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;

/*
 * 设置匿名信息，选择匿名方式
 */
public class GR_SheZhiNiMingXinXi_Activity extends MyBaseFragmentActivity {

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.gr_shezhinimingxinxi_activity);

    }

    /**
     * Both screens are opened without a request code, so this screen stays under them, and taps
     * that H_Util.isFastClick() flags are ignored.
     */
    public void onMyClick(View v) {
        if (!H_Util.isFastClick()) {
            switch (v.getId()) {
                case R.id.rl_back:// 返回
                    finish();
                    break;
                case R.id.rl_zidingyi:// 自定义
                    Intent haoyouyanzheng = new Intent(this, GR_ZiDingYiNiMing_Activity.class);
                    startActivity(haoyouyanzheng);
                    break;
                case R.id.rl_xitongtuijian:// 系统推荐
                    Intent heimingdan = new Intent(this, GR_XiTongTuiJian_NiMingXinXiActivity.class);
                    startActivity(heimingdan);
                    break;
            }
        }

    }

}
