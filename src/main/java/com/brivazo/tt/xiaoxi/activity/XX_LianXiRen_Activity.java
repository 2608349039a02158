/*
 * Puts a new TongXunLuFragment into the layout's content container when the screen is created, and
 * routes view clicks through onMyClick, where only rl_back has an effect, finishing the screen.
 */
package com.brivazo.tt.xiaoxi.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.brivazo.tt.xiaoxi.fragment.TongXunLuFragment;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;

/**
 * Hosts the contacts list (TongXunLuFragment) in R.id.id_content and closes when the rl_back view is clicked.
 */
public class XX_LianXiRen_Activity extends MyBaseFragmentActivity {

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.xx_lianxiren_activity);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // replace, not add, so whatever fragment already sits in id_content is removed first and
        // instances never stack up there.
        fragmentTransaction.replace(R.id.id_content, new TongXunLuFragment());
        // Not added to the back stack, so Back leaves the screen instead of emptying the
        // container.
        fragmentTransaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    public void onMyClick(View v) {
        // A click is dropped entirely whenever isFastClick returns true.
        if (!H_Util.isFastClick()) {
            switch (v.getId()) {
                case R.id.rl_back:// 返回
                    finish();
                    break;

                default:
                    break;
            }
        }
    }

}
