/*
 * Opens either the account-binding screen, handing it the bind-status response fetched at
 * creation, or a set or update payment-password screen chosen by H_Util.isSetPay.
 */
package com.fenvolix.other.hongbao;

import android.content.Intent;
import android.view.View;

import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;

public class MiMaManagerActivity extends MyBaseActivity {
    /**
     * Holds the raw bind-status body. It stays null until the request succeeds, and a failure
     * leaves it null.
     */
    private String mResponse;
    private boolean isFirst = true;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_mi_ma_manager);
        getData();
    }

    private void getData() {
        FenvoLixRequest.getInstance().getZFBOrWXBindStatus(new HttpBack() {
            @Override
            public void success(String response) {
                mResponse = response;
            }

            @Override
            public void failed(String response) {
            }

            @Override
            public void finish() {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reread on every resume, so coming back from the set screen sends the next click to the
        // update screen. "0" selects the set screen.
        isFirst = "0".equals(H_Util.isSetPay());
    }

    /**
     * Public with one View parameter, as an XML onClick handler needs, and dispatches by view id.
     */
    public void onMyClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_zhbind://账号绑定
                Intent intent = new Intent(MiMaManagerActivity.this, ZHBindActivity.class);
                // mResponse may still be null if this click comes before the request succeeds.
                intent.putExtra("bindrep", mResponse);
                startActivity(intent);

                break;
            case R.id.rl_zhifumima://支付密码
                if (isFirst) {
                    startActivity(new Intent(MiMaManagerActivity.this, MiMaSetManagerActivity.class));
                } else {
                    startActivity(new Intent(MiMaManagerActivity.this, MiMaUpdateActivity.class));
                }
                break;
        }
    }
}
