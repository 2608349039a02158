/*
 * Shows a personal recruitment summary: authentication status, number of companies, number of job
 * posts, a third count, and an unread badge. On resume, getLoacalData first shows the JSON last
 * cached in per-user SharedPreferences. It then posts a MyJobCount request on a ThreadPool thread,
 * and a successful body goes through handSuccessData, which fills the views and caches the body
 * when it differs. The badge is set from the "count" extra in onCreate and from type-4 messages
 * through handNewMsg. RZcount and companyCount hold the last parsed values, and goAuthentication
 * reads companyCount to pick its target screen.
 */
package com.fenvolix.geren.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.MessageGetData;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.mianshi.activity.CreateAndEditQiYeActivity;
import com.fenvolix.mianshi.activity.WDZP_QiYeXinXi_Acitivity;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.threadpool.ThreadPool;

import org.json.JSONObject;

/**
 * 个人 我的招聘
 */
public class GR_WDZP_Activity extends MyBaseActivity {

    /**
     * Reset to false in onCreate and set to true only on the two closing paths, the rl_back click
     * and onBackPressed.
     */
    public boolean isFinish = false;

    /**
     * Text badge, shown only for unread counts from 1 to 99.
     */
    private TextView tv_xiaoxi_0;

    /**
     * Image badge, shown in place of the text badge when the count is above 99.
     */
    private ImageView iv_xiaoxi_0;

    /**
     * Created in initSaveInfo; saveLocalData writes through it, so initSaveInfo must run before
     * any response is cached.
     */
    private SharedPreferences.Editor editor;

    private VerifyBroadCast verifyBroadCast;

    /**
     * Last response body held in memory; empty means nothing is loaded yet, and it is compared
     * with each new body to skip writes that change nothing.
     */
    private String localData = "";
    /**
     * Opened on a file named after the user id, so each account keeps its own cached counts.
     */
    private SharedPreferences sharedPreferences;
    private TextView tv_is_Authentication;
    /**
     * Both stay 0 until a response parses; companyCount decides which screen goAuthentication
     * opens.
     */
    private int RZcount = 0;
    private int companyCount = 0;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.gr_wdzp_activity);
        Intent intent = getIntent();
        // A missing "count" key gives 0, and only a positive value shows a badge here.
        int zpCount = intent.getExtras().getInt("count", 0);
        // Must run before updataTopView, which sets visibility on the badge views found here.
        initView();
        if (zpCount > 0) {
            updataTopView(zpCount);
        }
        isFinish = false;
        registBroadcast();
        initSaveInfo();

    }

    /**
     * Reads the count as a trimmed string, where an empty string or "0" both mean zero. For
     * example "120" shows the image badge, and " 7 " shows the text "7".
     */
    public void updataTopView(MessageGetData msgBean) {
        int zpCount = 0;
        if (!msgBean.getWdzp_count().trim().isEmpty() && !msgBean.getWdzp_count()
                .trim()
                .equals("0")) {
            zpCount = Integer.parseInt(msgBean.getWdzp_count()
                    .trim());
        }
        if (zpCount > 0) {
            if (zpCount > 99) {
                tv_xiaoxi_0.setVisibility(View.GONE);
                iv_xiaoxi_0.setVisibility(View.VISIBLE);
            } else {
                iv_xiaoxi_0.setVisibility(View.GONE);
                tv_xiaoxi_0.setVisibility(View.VISIBLE);
                tv_xiaoxi_0.setText(zpCount + "");
            }
        } else {
            tv_xiaoxi_0.setVisibility(View.GONE);
            iv_xiaoxi_0.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with removeMessages(1) in onPause, so a pending message 1 never outlives the
        // visible screen.
        lxHandler.sendEmptyMessage(1);

        // Shows cached counts at once, then asks the server for fresh ones.
        getLoacalData();
    }

    /**
     * 开辟新线程获取数据
     */
    private void getData() {

        // Moves the HTTP request off the calling thread; getDataThread runs inside the pool's
        // callback.
        ThreadPool.getInstance()
                .handData(new ThreadPool.ThreadCallBack() {

                    @Override
                    public void callBack() {
                        getDataThread();
                    }
                });
    }

    /**
     * 获取网络数据
     */
    private void getDataThread() {


        // The action plus the stored user name, password and user id go to inviteJob.ashx as body
        // parameters.
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "inviteJob.ashx");

        params.addBodyParameter("action", "MyJobCount");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());

        // Only onSuccess acts. A failed request leaves the views showing whatever cached or
        // earlier data they already had.
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {

                handSuccessData(response);
            }

            @Override
            public void onFail(String response) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 处理本地保存
     */
    public void initSaveInfo(){
        // Clearing localData forces the next getLoacalData to reread the file for the current user
        // id.
        sharedPreferences = getSharedPreferences(H_Util.getUserId() + "_db_local_my_qzzp_count", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        localData = "";
    }


    /**
     * Opens the preferences lazily if initSaveInfo has not run; gives "" when nothing was ever
     * stored.
     */
    public void readLocalData() {
        if (sharedPreferences == null) {
            sharedPreferences = getSharedPreferences(H_Util.getUserId() + "_db_local_my_qzzp_count", Context.MODE_PRIVATE);
        }
        localData = sharedPreferences.getString("1_db_local_my_qzzp_count_name", "");
    }

    public void saveLocalData() {
        editor.putString("1_db_local_my_qzzp_count_name", localData);
        // commit writes synchronously, so the cache is on disk before this returns.
        editor.commit();
    }

    /**
     * Disk is read only while the in-memory copy is empty; the network request is issued every
     * time, even with a cache.
     */
    public void getLoacalData() {

        if (localData.isEmpty()) {
            readLocalData();
        }
        if (!localData.isEmpty()) {
            handSuccessData(localData);
        }
        getData();
    }


    /**
     * Needs integer RZcount and companyCount; if either is missing or not numeric, getInt throws,
     * the catch returns early, and the bad body is never cached. The three count texts use
     * optString, giving "" for absent keys. Example:
     * {"RZcount":1,"companyCount":2,"jobCount":5,"jobPriseCount":0} shows "已认证" in grey with 2, 5
     * and 0, then is cached.
     */
    public void handSuccessData(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);

            // RZcount is assigned before companyCount is read, so a body lacking companyCount
            // still changes RZcount.
            RZcount = jsonObject.getInt("RZcount");
            companyCount = jsonObject.getInt("companyCount");
            if ( RZcount > 0){
                tv_is_Authentication.setText("已认证");
                tv_is_Authentication.setTextColor(Color.parseColor("#7f7f7f"));
            }else{
                tv_is_Authentication.setTextColor(Color.parseColor("#ff5858"));
                tv_is_Authentication.setText("未认证");
            }
            TextView tv_wodeqiye_nums = (TextView) findViewById(R.id.tv_wodeqiye_nums);
            tv_wodeqiye_nums.setText(jsonObject.optString("companyCount"));
            TextView tv_wodezhaopin_nums = (TextView) findViewById(R.id.tv_wodezhaopin_nums);
            tv_wodezhaopin_nums.setText(jsonObject.optString("jobCount"));
            TextView tv_woqiangderen_nums = (TextView) findViewById(R.id.tv_woqiangderen_nums);
            tv_woqiangderen_nums.setText(jsonObject.optString("jobPriseCount"));


        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Replaying the cached body gives an equal string, so no write happens; only a changed
        // server body is stored.
        if (localData.isEmpty() || !localData.equals(response)) {
            localData = response;
            saveLocalData();
        }

    }


    private void initView() {
        tv_xiaoxi_0 = (TextView) findViewById(R.id.tv_xiaoxi_0);
        iv_xiaoxi_0 = (ImageView) findViewById(R.id.iv_xiaoxi_0);
        tv_is_Authentication = (TextView) findViewById(R.id.tv_is_Authentication);
    }

    public void onMyClick(View v) {
        // Rapid repeat taps are dropped before any navigation.
        if (H_Util.isFastClick())
            return;
        switch (v.getId()) {
            case R.id.rl_back:
                isFinish = true;
                finish();
                break;

            case R.id.rl_qiye_Authentication:
                //点击触发跳转到企业认证页面
                goAuthentication();
                break;

                case R.id.rl_wodeqiye:
                    Intent diaoqu = new Intent(GR_WDZP_Activity.this, WDZP_QiYeXinXi_Acitivity.class);
                    startActivity(diaoqu);


                    break;
                case R.id.rl_wodezhaopin:
                    Intent intent = new Intent(GR_WDZP_Activity.this, GR_QZ_ZP_HD_Detail_Activity.class);
                    intent.putExtra("type", 2);
                    // Request code 1 is the one onActivityResult handles.
                    startActivityForResult(intent, 1);
                    break;


                case R.id.rl_woqiangderen:
                    Intent renIntent = new Intent(GR_WDZP_Activity.this, WoQiangDeRen_Activity.class);
                    startActivity(renIntent);
                    break;
                default:
                    break;

            }
        }


        @Override
        protected void onDestroy() {
            super.onDestroy();
            unregisterReceiver(verifyBroadCast);
        }

        @Override
        protected void onPause () {
            super.onPause();
            lxHandler.removeMessages(1);
        }

        @Override
        public void onBackPressed () {
            isFinish = true;
            finish();
            super.onBackPressed();

        }

        @Override
        protected void onActivityResult ( int requestCode, int resultCode, Intent data){
            // Only RESULT_OK results are processed, and request 1 leads to getChangedData.
            if (resultCode == RESULT_OK) {

                switch (requestCode) {
                    case 1:
                        getChangedData();
                        break;
                }
                super.onActivityResult(requestCode, resultCode, data);
            }
        }

        private void getChangedData () {
            getLunXunData();

        }

        public void getLunXunData () {
        }

        /**
         * Status "2" cancels pending message 1 and calls CTools.tuichuNoiaLog. Any other status
         * parses job_UnReadCount into the badge; a missing or non-numeric value makes parseInt
         * throw to the caller. Example: {"status":"1","job_UnReadCount":"150"} shows the image
         * badge.
         */
        public void handlerLunXunData (String response) throws Exception {
            JSONObject json = new JSONObject(response);
            LogHelper.e(TAG, "handlerLunXunData: " + response);
            String status = json.optString("status");
            if ("2".equals(status)) {
                lxHandler.removeMessages(1);
                CTools.tuichuNoiaLog();
            } else {
                int geren_zhaopin_count = Integer.parseInt(json.optString("job_UnReadCount"));
                updataTopView(geren_zhaopin_count);
            }
        }

        /**
         * Three states: 0 or less hides both badges, 1 to 99 shows the number, above 99 shows the
         * image. For example 100 gives the image.
         */
        public void updataTopView ( int qzCount){
            if (qzCount > 0) {
                if (qzCount > 99) {
                    tv_xiaoxi_0.setVisibility(View.GONE);
                    iv_xiaoxi_0.setVisibility(View.VISIBLE);
                } else {
                    iv_xiaoxi_0.setVisibility(View.GONE);
                    tv_xiaoxi_0.setVisibility(View.VISIBLE);
                    tv_xiaoxi_0.setText(qzCount + "");
                }
            } else {
                tv_xiaoxi_0.setVisibility(View.GONE);
                iv_xiaoxi_0.setVisibility(View.GONE);
            }

        }


        @Override
        protected void handNewMsg (String msg, int ty){
            super.handNewMsg(msg, ty);
            // Only type 4 carries unread counts here; a parse failure is printed and the badge
            // keeps its old state.
            if (ty == 4) {
                try {
                    handlerLunXunData(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    private void noLogin () {
        H_Util.jumpToLogin(this);
    }

    //点击触发跳转到企业认证页面
    public void goAuthentication() {
        // Nothing happens unless checkWanShanZiLiao returns true.
        if (H_Util.checkWanShanZiLiao(GR_WDZP_Activity.this)) {
            if (H_Util.isUserHadCertified()) {// 获取是否认证的检测状态，是则已经认证.是否可以创建企业
                // With no parsed response yet companyCount is 0, so the creation screen opens.
                if (companyCount > 0) {
                    Intent intent_company = new Intent(GR_WDZP_Activity.this, CompanyListActivity.class);
                    intent_company.putExtra("RZcount",RZcount);
                    startActivity(intent_company);
                } else {
                    Intent intent_launch_job = new Intent(GR_WDZP_Activity.this, CreateAndEditQiYeActivity.class);
                    intent_launch_job.putExtra("recruitId", -1);//创建招聘默认传-1
                    intent_launch_job.putExtra("isChuangjian", true);
                    startActivity(intent_launch_job);
                }
            } else {
                // Users without real-name certification get a dialog instead of navigation.
                H_Util.showGotoUserCertifyDialog(GR_WDZP_Activity.this,
                        "为确保安全和谐的求职环境，认证企业信息需要你先实名认证",
                        null, 1, false, 0);
            }
        }
    }

    /*以下为动态注册Receiver*/
    private void registBroadcast () {
        // Registered here and unregistered in onDestroy; the filter action matches the one checked
        // in onReceive.
        verifyBroadCast = new VerifyBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.fenvolix.broadcast.action_verify_change");
        registerReceiver(verifyBroadCast, filter);

    }

    private class VerifyBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive (Context context, Intent intent){
            if (intent.getAction().equals("com.fenvolix.broadcast.action_verify_change")) {
            }
        }

    }

    private Handler lxHandler = new Handler() {
        @Override
        public void handleMessage (Message msg){
            super.handleMessage(msg);
            if (msg.what == 1) {
            }

        }
    };
}
