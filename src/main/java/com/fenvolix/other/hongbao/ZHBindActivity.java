/*
 * Shows whether an Alipay and a WeChat account are bound, and opens the binding page for either
 * one. Bind state can arrive already fetched as the "bindrep" extra, which initView parses at
 * once. It is then fetched again from the server. Both paths go through parseJson, which fills the
 * shared name and status fields and enables the two rows. When the binding page returns, the
 * status is fetched again whatever its result.
 */
package com.fenvolix.other.hongbao;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.TextHelper;
import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ZHBindActivity extends MyBaseActivity implements View.OnClickListener{
    private TextView bind_wx_status;
    private TextView bind_zfb_status;
    private RelativeLayout rl_zfbbind;
    private RelativeLayout rl_wxbind;
    private Intent intent;
    private Intent intent1;
    /**
     * Raw JSON from the bindrep extra, shown before any network reply arrives.
     */
    private String bindrep;
    /**
     * Set by parseJson to "1" when no name came back and to "2" otherwise; it stays null until a
     * parse succeeds.
     */
    private String bindStatus_wx;
    private String bindStatus_zfb;
    private String wXname;
    private String zfBname;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_zhbind);
        // bindrep must be read before initView, which parses it; with no extras it stays null and
        // initView skips the parse.
        if (getIntent().getExtras() != null) {
            bindrep = getIntent().getExtras().getString("bindrep", "");
        }
        initView();
        getData();
    }

    private void getData() {
        FenvoLixRequest.getInstance().getZFBOrWXBindStatus(new HttpBack() {
            @Override
            public void success(String response) {
                parseJson(response);
            }

            @Override
            public void failed(String response) {
                // On failure the rows keep whatever state they had, so they stay disabled if
                // nothing has parsed yet.
                ToastHelper.show("网络异常");
            }

            @Override
            public void finish() {

            }
        });
    }

    private void parseJson(String response){
        try {
            JSONObject jsonObject = new JSONObject(response);
            // optString gives an empty string for a missing key, so a reply without ZFBname counts
            // as unbound.
            zfBname = jsonObject.optString("ZFBname");
            wXname = jsonObject.optString("WXname");
            // Enabling happens only after the JSON has parsed, so a click never sends null status.
            // A JSONException leaves the rows as they were.
            rl_zfbbind.setEnabled(true);
            rl_wxbind.setEnabled(true);

            if (TextHelper.isEmpty(zfBname)){
                bindStatus_zfb = "1";
                bind_zfb_status.setText("未绑定");
            }else{
                bindStatus_zfb = "2";
                bind_zfb_status.setText("已绑定");
            }
            if (TextHelper.isEmpty(wXname)){
                bindStatus_wx = "1";
                bind_wx_status.setText("未绑定");
            }else{
                bindStatus_wx = "2";
                bind_wx_status.setText("已绑定");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView(){
        bind_wx_status = (TextView) findViewById(R.id.bind_wx_status);
        bind_zfb_status = (TextView) findViewById(R.id.bind_zfb_status);
        rl_zfbbind = (RelativeLayout) findViewById(R.id.rl_zfbbind);
        rl_wxbind = (RelativeLayout) findViewById(R.id.rl_wxbind);
        LinearLayout ll_back = (LinearLayout) findViewById(R.id.ll_back);
        rl_zfbbind.setOnClickListener(this);
        rl_wxbind.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        // Disabled until parseJson succeeds; a disabled row does not fire its click listener.
        rl_zfbbind.setEnabled(false);
        rl_wxbind.setEnabled(false);
        if (bindrep != null && !bindrep.isEmpty()){
            parseJson(bindrep);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_zfbbind:
                intent = new Intent(ZHBindActivity.this, BindZFBORWXActivity.class);
                intent.putExtra("type","1");
                intent.putExtra("status",bindStatus_zfb);
                // The name extra is added only when bound, so the binding page gets no zfBname key
                // for an unbound account.
                if (!TextHelper.isEmpty(zfBname))
                    intent.putExtra("zfBname",zfBname);
                // Both rows share request code 10010; onActivityResult does not tell them apart.
                startActivityForResult(intent,10010);
                break;
            case R.id.rl_wxbind:
                intent1 = new Intent(ZHBindActivity.this, BindZFBORWXActivity.class);
                intent1.putExtra("type","2");
                intent1.putExtra("status",bindStatus_wx);
                if (!TextHelper.isEmpty(wXname))
                    intent1.putExtra("wXname",wXname);
                startActivityForResult(intent1,10010);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes regardless of request or result code, so even a cancelled binding page
        // triggers a new status request.
        getData();
    }
}
