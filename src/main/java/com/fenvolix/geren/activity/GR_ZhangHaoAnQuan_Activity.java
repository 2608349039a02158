/*
 * Account settings screen that shows the user's WP ID state and launches sub-screens. setInfo
 * reads H_Util.getUserWpID on create and again after the ID editor returns OK. While the ID is
 * unset, the row is clickable with an arrow and placeholder text. Once set, the row is disabled
 * and the ID is shown instead. Any other OK result, such as the password screen's, makes this
 * screen finish with RESULT_OK too.
 */
package com.fenvolix.geren.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.other.CTools;

/**
 * 账号设置
 */
public class GR_ZhangHaoAnQuan_Activity extends MyBaseFragmentActivity {

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.gr_zhanghaoanquan_activity);

        setInfo();
    }

    public void setInfo() {
        // The null-or-empty test must come first, because the else branch calls trim on the same
        // value.
        if (H_Util.getUserWpID() == null || H_Util.getUserWpID().isEmpty()) {
            ((RelativeLayout) findViewById(R.id.rl_weipinhao)).setEnabled(true);
            findViewById(R.id.iv_weipinhao_right).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_weipinhao)).setText("未设置");
            findViewById(R.id.tv_weipinhao_1).setVisibility(View.GONE);
        } else {
            findViewById(R.id.iv_weipinhao_right).setVisibility(View.GONE);
            findViewById(R.id.tv_weipinhao_1).setVisibility(View.VISIBLE);
            ((RelativeLayout) findViewById(R.id.rl_weipinhao)).setEnabled(false);
            ((TextView) findViewById(R.id.tv_weipinhao_1)).setText(H_Util.getUserWpID().trim().trim());
            findViewById(R.id.tv_weipinhao).setVisibility(View.GONE);
        }
    }

    /**
     * Nothing refreshes here; the ID display is refreshed only through onActivityResult with
     * request 12333.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }


    public void onMyClick(View view) {
        if (H_Util.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_shouji:
                // 手机号
                Intent shouji = new Intent(this, GR_ShouJiHao_Activity.class);
                startActivity(shouji);
                break;
            case R.id.rl_mimaxiugai:
                // 密码修改
                Intent mimaxiugai = new Intent(this, GR_XiuGaiMiMa_Activity.class);
                startActivityForResult(mimaxiugai, 10013);
                break;

            case R.id.rl_weipinhao:
                // 微品号
                int infoWs = H_Util.isInfoWs();
                if (infoWs == 1) {
                    CTools.noWszlTs(GR_ZhangHaoAnQuan_Activity.this, 1);
                    return;
                }
                if (infoWs == 2) {
                    CTools.noWszlTs(GR_ZhangHaoAnQuan_Activity.this, 2);
                    return;
                }
                // The editor receives the current avatar and nickname as extras. It is started for
                // result so a successful edit can redraw the row.
                Intent sintent=new Intent(this,GR_Edit_WP_Activity.class);
                sintent.putExtra("touxiang",H_Util.getUserAvatar());
                sintent.putExtra("nicheng",H_Util.getNickName());
                startActivityForResult(sintent,12333);

                break;

            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, leaving the screen as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == 12333) {
                setInfo();
            } else {
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
