/*
 * Job-seeking hub screen: it shows an unread badge from the "count" extra. Its rows open personal
 * info, the job-seeking resume screen and the list of applied positions.
 */
package com.fenvolix.geren.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.mianshi.activity.WDQZ_GeRenXinXi_Activity;

/**
 * 个人 我的求职（“我的”页打开，extra "count" 为未读数）：我的个人信息、我的求职简历、我申请的职位。
 * 与“我的招聘”（GR_WDZP_Activity）对应。
 */
public class GR_WDQZ_Activity extends MyBaseActivity {

    private TextView tv_xiaoxi_0;
    private ImageView iv_xiaoxi_0;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.gr_wdqz_activity);
        tv_xiaoxi_0 = (TextView) findViewById(R.id.tv_xiaoxi_0);
        iv_xiaoxi_0 = (ImageView) findViewById(R.id.iv_xiaoxi_0);
        updataTopView(getIntent().getIntExtra("count", 0));
    }

    /**
     * Above 99 only the image badge shows, 1 to 99 shows the number as text, and zero or negative
     * hides both. For example, 120 gives the image and 7 gives "7".
     */
    public void updataTopView(int qzCount) {
        if (qzCount > 99) {
            tv_xiaoxi_0.setVisibility(View.GONE);
            iv_xiaoxi_0.setVisibility(View.VISIBLE);
        } else if (qzCount > 0) {
            iv_xiaoxi_0.setVisibility(View.GONE);
            tv_xiaoxi_0.setVisibility(View.VISIBLE);
            tv_xiaoxi_0.setText(qzCount + "");
        } else {
            tv_xiaoxi_0.setVisibility(View.GONE);
            iv_xiaoxi_0.setVisibility(View.GONE);
        }
    }

    public void onMyClick(View v) {
        // Rapid repeated taps are dropped before dispatch, and this applies to back as well.
        if (H_Util.isFastClick())
            return;
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_wodegerenxinxi:
                startActivity(new Intent(this, WDQZ_GeRenXinXi_Activity.class));
                break;
            case R.id.rl_wodeqiuzhi:
                Intent intent = new Intent(this, GR_QZ_ZP_HD_Detail_Activity.class);
                // Type 1 is what this job-seeking entry passes to the shared
                // GR_QZ_ZP_HD_Detail_Activity.
                intent.putExtra("type", 1);
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_woshenqingdezhiwei:
                startActivity(new Intent(this, WoShenQingDeZhiWei_Activity.class));
                break;
            default:
                break;
        }
    }
}
