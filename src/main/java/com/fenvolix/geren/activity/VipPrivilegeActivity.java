/*
 * Membership screen: getData loads the member status, the price options and the privilege list
 * into two RecyclerViews, and tapping a price runs buy. buy asks the server for a Base64-encoded
 * Alipay order, runs PayTask.payV2 on a background thread and posts the result map to payHandler.
 * payHandler runs on the main thread, stops the progress bar, and reloads on result status "9000".
 * The progress bar stays up from the tap until the order request fails or the payment result
 * arrives.
 */
package com.fenvolix.geren.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.core.event.AppEventManager;
import com.core.event.messages.BuyVipSuccessEvent;
import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.geren.adapter.NieSquaredAdapter;
import com.fenvolix.geren.adapter.VipPriceAdapter;
import com.fenvolix.geren.bean.NieSquaredInfo;
import com.fenvolix.geren.bean.PrivilegePageBean;
import com.fenvolix.geren.bean.VipPrice;
import com.fenvolix.other.hongbao.PayResult;
import com.fenvolix.tools.Base64;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.network.HttpBack;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我的特权（会员）：TeQuan.ashx GetTeQuanList 给出会员状态、价格和特权列表。
 * 开通/续费经支付宝付款（GetParamZFB 下单），会员状态只以服务端为准，支付宝答 9000 后重新读取。
 */
public class VipPrivilegeActivity extends MyBaseActivity {

    /**
     * The what value for payHandler messages; messages with any other what are dropped.
     */
    private static final int MSG_PAY = 1;

    private TextView tv_vip_state;
    private TextView tv_vip_time;
    private VipPriceAdapter priceAdapter;
    private NieSquaredAdapter teQuanAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, VipPrivilegeActivity.class));
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_vip_privilege);
        tv_vip_state = (TextView) findViewById(R.id.tv_vip_state);
        tv_vip_time = (TextView) findViewById(R.id.tv_vip_time);
        RecyclerView rv_vip_price = (RecyclerView) findViewById(R.id.rv_vip_price);
        rv_vip_price.setLayoutManager(new LinearLayoutManager(this));
        priceAdapter = new VipPriceAdapter(new ArrayList<VipPrice>(), this);
        // The method reference passes the tapped VipPrice straight to buy.
        priceAdapter.setOnItemClickLintener(this::buy);
        rv_vip_price.setAdapter(priceAdapter);
        RecyclerView rv_tequan = (RecyclerView) findViewById(R.id.rv_tequan);
        rv_tequan.setLayoutManager(new LinearLayoutManager(this));
        teQuanAdapter = new NieSquaredAdapter(new ArrayList<NieSquaredInfo>(), this);
        rv_tequan.setAdapter(teQuanAdapter);
        getData();
    }

    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void getData() {
        FenvoLixRequest.getInstance().requestPrivilege(new HttpBack() {
            @Override
            public void success(String response) {
                PrivilegePageBean bean = PrivilegePageBean.getThisFromResponse(response);
                if (bean == null) {
                    ToastHelper.show("获取特权信息失败");
                    return;
                }
                // Is_VIP 1 shows the expiry date and sets flag 1 on the price adapter. Any other
                // value shows the server's getStr() text and sets flag 0.
                if (bean.getIs_VIP() == 1) {
                    tv_vip_state.setText("会员");
                    tv_vip_time.setText("有效期至 " + bean.getE_time());
                    priceAdapter.setFlag(1);
                } else {
                    tv_vip_state.setText("未开通会员");
                    tv_vip_time.setText(bean.getStr());
                    priceAdapter.setFlag(0);
                }
                // Null lists leave the adapters' current items as they are, so a reload never
                // empties a list that was already shown.
                if (bean.getVIP_TypeList() != null) {
                    priceAdapter.setVipPrices(bean.getVIP_TypeList());
                }
                if (bean.getTeQuanList() != null) {
                    teQuanAdapter.setNieSquaredInfos(bean.getTeQuanList());
                }
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("网络异常");
            }

            @Override
            public void finish() {
            }
        });
    }

    private void buy(VipPrice vipPrice) {
        startProgressBar();
        FenvoLixRequest.getInstance().getParamZFB(vipPrice.getNowPrice(), vipPrice.getId(), vipPrice.getDayscount(), new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // Any status other than "0" stops before payment. The progress bar is stopped
                    // here because finish() below does nothing.
                    if (!"0".equals(json.optString("status"))) {
                        stopProgressBar();
                        ToastHelper.show("下单失败");
                        return;
                    }
                    // The param field is Base64-decoded into the order string for payV2, using the
                    // platform default charset.
                    final String orderInfo = new String(Base64.decode(json.optString("param")));
                    // payV2 blocks until the payment UI returns, so it runs off the main thread.
                    // The result is handed to payHandler rather than touching views from this
                    // thread.
                    new Thread(() -> {
                        Map<String, String> result = new PayTask(VipPrivilegeActivity.this).payV2(orderInfo, true);
                        payHandler.sendMessage(payHandler.obtainMessage(MSG_PAY, result));
                    }).start();
                } catch (Exception e) {
                    // A parse or decode error stops the progress bar and shows no toast.
                    stopProgressBar();
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String response) {
                stopProgressBar();
                ToastHelper.show("网络异常");
            }

            @Override
            public void finish() {
            }
        });
    }

    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * creates the activity, and handleMessage runs there.
     */
    private final Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != MSG_PAY) {
                return;
            }
            stopProgressBar();
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            // Only "9000" counts as paid; every other status shows "payment not completed" and
            // posts no event.
            if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                ToastHelper.show("支付成功");
                // Other screens learn of the purchase through BuyVipSuccessEvent, while this
                // screen re-reads membership state from the server via getData.
                AppEventManager.postMessage(new BuyVipSuccessEvent());
                getData();
            } else {
                ToastHelper.show("支付未完成");
            }
        }
    };
}
