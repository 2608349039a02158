/*
 * Shows one switch icon for the static flag CTools.isShowInFuJin and toggles that flag through a
 * server request. onCreate picks the on or off image from the flag. A tap on the icon calls
 * setData unless H_Util flags it as a fast click. setData shows a progress bar, sends the flag,
 * and flips flag and icon only when the request succeeds.
 */
package com.fenvolix.faxian.activity;

import android.view.View;
import android.widget.ImageView;

import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;

public class FuJinRenMaiSetActivity extends MyBaseActivity {

    private ImageView iv_set;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_fu_jin_ren_mai_set);
        iv_set = (ImageView)findViewById(R.id.iv_zhengchangmoshi);
        if(CTools.isShowInFuJin){
            iv_set.setImageResource(R.drawable.bc_common_kai);
        }else {
            iv_set.setImageResource(R.drawable.bc_guanbi);
        }

    }




    public void onMyClick(View v) {
        // Taps that H_Util.isFastClick flags are dropped before either action runs.
        if(H_Util.isFastClick()){
            return;
        }
       switch (v.getId()){
           case R.id.rl_back:
               finish();
               break;
           case R.id.iv_zhengchangmoshi:
               setData();
               break;
       }
    }

    public void setData(){
        startProgressBar();
        // The value sent is the flag before the toggle: 1 when it is currently true, 0 when false.
        FenvoLixRequest.getInstance().setFuJinShowData(CTools.isShowInFuJin?1:0, new HttpBack() {
            @Override
            public void success(String response) {
                // Flag and icon change only here, so a failed request leaves both as they were.
                CTools.isShowInFuJin = !CTools.isShowInFuJin;
                if(CTools.isShowInFuJin){
                    iv_set.setImageResource(R.drawable.bc_common_kai);

                }else {
                    iv_set.setImageResource(R.drawable.bc_guanbi);
                }

            }

            @Override
            public void failed(String response) {

            }

            @Override
            public void finish() {
                // Ends the progress bar started at the top of setData.
                stopProgressBar();
            }
        });

    }
}
