/*
 * Shows and changes the video autoplay mode kept in the shared static CTools.videoAutoSetType,
 * where 0 is 3G/4G and WiFi, 1 is WiFi only and 2 is off. onCreate reads that value and shows the
 * matching check mark. A tap on a mode row stores the new value, persists it with
 * CTools.saveVideoSetType, returns RESULT_OK and closes, so the settings screen that opened it
 * with request code 10011 can refresh its label.
 */
package com.fenvolix.geren.activity;

import android.view.View;
import android.widget.ImageView;

import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.other.CTools;

/**
 * 视频自动播放
 */
public class GR_SetVedioAutoPlayActivity extends MyBaseActivity {
    /**
     * Check-mark images for modes 0, 1 and 2; the code keeps exactly one visible when the mode is
     * one of these values.
     */
    private ImageView iv_3g_4g_wifi, iv_only_wifi, iv_close;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_gr_set_vedio_play);
        iv_3g_4g_wifi = findViewById(R.id.iv_3g_4g_wifi);
        iv_only_wifi = findViewById(R.id.iv_only_wifi);
        iv_close = findViewById(R.id.iv_close);
        // Any value other than 0, 1 or 2 matches no case, so all three images keep their
        // visibility from the layout.
        switch (CTools.videoAutoSetType){
            case 0:
                iv_3g_4g_wifi.setVisibility(View.VISIBLE);
                iv_only_wifi.setVisibility(View.GONE);
                iv_close.setVisibility(View.GONE);
                break;
            case 1:
                iv_3g_4g_wifi.setVisibility(View.GONE);
                iv_only_wifi.setVisibility(View.VISIBLE);
                iv_close.setVisibility(View.GONE);
                break;
            case 2:
                iv_3g_4g_wifi.setVisibility(View.GONE);
                iv_only_wifi.setVisibility(View.GONE);
                iv_close.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void onMyClick(View v) {
        // A click is dropped when H_Util.isFastClick() reports true, so a double tap cannot run a
        // case twice.
        if (!H_Util.isFastClick()) {
            switch (v.getId()) {
                case R.id.rl_back:
                    finish();
                    break;
                //3g/4g和wifi自动播放
                case R.id.rl_3g_4g_wifi:
                    // The shared field is assigned before saveVideoSetType is called, because that
                    // call is passed only the context.
                    CTools.videoAutoSetType=0;
                    iv_3g_4g_wifi.setVisibility(View.VISIBLE);
                    iv_only_wifi.setVisibility(View.GONE);
                    iv_close.setVisibility(View.GONE);
                    CTools.saveVideoSetType(this);
                    // RESULT_OK makes the caller re-read videoAutoSetType; leaving through rl_back
                    // sets no result, so the caller's label is left unchanged.
                    setResult(RESULT_OK);
                    finish();
                    break;
                //仅wifi自动播放
                case R.id.rl_only_wifi:
                    CTools.videoAutoSetType=1;
                    iv_3g_4g_wifi.setVisibility(View.GONE);
                    iv_only_wifi.setVisibility(View.VISIBLE);
                    iv_close.setVisibility(View.GONE);
                    CTools.saveVideoSetType(this);
                    setResult(RESULT_OK);
                    finish();
                    break;
                //关闭自动播放
                case R.id.rl_close:
                    CTools.videoAutoSetType=2;
                    iv_3g_4g_wifi.setVisibility(View.GONE);
                    iv_only_wifi.setVisibility(View.GONE);
                    iv_close.setVisibility(View.VISIBLE);
                    CTools.saveVideoSetType(this);
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }
}
