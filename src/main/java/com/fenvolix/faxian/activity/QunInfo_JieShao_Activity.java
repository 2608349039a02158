/*
 * Shows a group's introduction text, passed in the "jieshao" extra, under a title bar with a back
 * button. No request is made. The spinning refresh icon is shown at start and hidden after a fixed
 * 500 ms.
 */
package com.fenvolix.faxian.activity;

import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;

public class QunInfo_JieShao_Activity extends MyBaseActivity {
    TextView tv_xuzhi;
    String jieshao="";
    private ImageView refreshing_icon;
    private RotateAnimation refreshingAnimation;
    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_quninfo_jieshao);
        jieshao=getIntent().getExtras().getString("jieshao");
        initRefreshAnimation();
        showRefreshAnimation();
        initView();
    }

    public void  initView(){
       tv_xuzhi=(TextView)findViewById(R.id.tv_xuzhi);
        tv_xuzhi.setText(jieshao);
        // A Handler created here posts to the UI thread's looper, so the icon is hidden on the UI
        // thread once the 500 ms delay passes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideRefreshAnimation();
            }
        },500);
    }
    public void onMyClick(View v){
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }

    public void initRefreshAnimation() {
        refreshing_icon = ((ImageView) findViewById(R.id.refreshing_icon));
        refreshing_icon.clearAnimation();
        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
        LinearInterpolator lir = new LinearInterpolator();
        refreshingAnimation.setInterpolator(lir);
    }

    public void showRefreshAnimation() {
        // The animation starts only when the icon is GONE, so a repeated call does not restart the
        // rotation.
        if (refreshing_icon.getVisibility() == View.GONE) {
            refreshing_icon.setVisibility(View.VISIBLE);
            refreshing_icon.startAnimation(refreshingAnimation);
        }
    }

    public void hideRefreshAnimation() {
        // Only a visible icon is stopped and hidden, so calling this twice is harmless.
        if (refreshing_icon.getVisibility() == View.VISIBLE) {
            refreshing_icon.clearAnimation();
            refreshing_icon.setVisibility(View.GONE);
        }
    }
}
