/*
 * Shows two on/off switches that apply to one friend and to one kind of content picked by the type
 * extra, and posts each change to Friend.ashx. A tap reaches onMyClick, which flips r_flag or flag
 * and its icon, then starts a progress bar and hands the request building to ThreadPool. The
 * request reads the field after the flip, so it carries the new state as type "1" for on or "0"
 * for off. Its action name depends on type and on which switch was tapped. On failure the listener
 * flips the same field and icon back, so each field again matches what the screen shows.
 */
package com.fenvolix.geren.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.threadpool.ThreadPool;

public class HY_GZQ_QZ_ZP_KBK_SheZhiActivity extends MyBaseFragmentActivity {

    /**
     * Content kind: 0, 1 and 2 each get their own labels and action names. Any other value takes
     * the last branch in onCreate and in both request builders, so the labels and the requests
     * always agree.
     */
    private int type = 0;

    /**
     * Sent as friend_id in both requests; stays "0" when the extra is missing.
     */
    private String friend_id = "0";

    /**
     * State of the iv_burangtakan switch, sent as the type parameter by sendBuRangTaKanThread;
     * true shows bc_common_kai, false shows bc_guanbi.
     */
    private boolean r_flag = false;

    /**
     * Same role as r_flag, for the iv_bukanta switch and sendBuKanTaThread.
     */
    private boolean flag = false;

    @Override
    protected void onCreate() {
        super.onCreate();

        setContentView(R.layout.hy_gzq_qz_zp_kbk_shezhiactivity);

        // The launching intent is expected to carry extras; each missing key falls back to its
        // default, e.g. no "type" gives 0 and the first set of labels.
        friend_id = getIntent().getExtras().getString("friend_id", "0");
        r_flag = getIntent().getExtras().getBoolean("r_flag", false);
        flag = getIntent().getExtras().getBoolean("flag", false);

        type = getIntent().getExtras().getInt("type", 0);

        // Each icon starts from the state the caller passed in, so the first tap flips away from
        // that state.
        if (r_flag) {
            ((ImageView) findViewById(R.id.iv_burangtakan)).setImageResource(R.drawable.bc_common_kai);
        } else {
            ((ImageView) findViewById(R.id.iv_burangtakan)).setImageResource(R.drawable.bc_guanbi);
        }

        if (flag) {
            ((ImageView) findViewById(R.id.iv_bukanta)).setImageResource(R.drawable.bc_common_kai);
        } else {
            ((ImageView) findViewById(R.id.iv_bukanta)).setImageResource(R.drawable.bc_guanbi);
        }

        // Title and both labels change with type, using the same four-way split as the action
        // names.
        if (type == 0) {

            ((TextView) findViewById(R.id.tv_title)).setText("吐槽设置");
            ((TextView) findViewById(R.id.tv_notseeme)).setText("不让他（她）看我的吐槽");
            ((TextView) findViewById(R.id.tv_notseeyou)).setText("不看他（她）的吐槽");
        } else if (type == 1) {

            ((TextView) findViewById(R.id.tv_title)).setText("求职设置");
            ((TextView) findViewById(R.id.tv_notseeme)).setText("不让他（她）看我的求职");
            ((TextView) findViewById(R.id.tv_notseeyou)).setText("不看他（她）的求职");
        } else if (type == 2) {

            ((TextView) findViewById(R.id.tv_title)).setText("招聘设置");
            ((TextView) findViewById(R.id.tv_notseeme)).setText("不让他（她）看我的招聘");
            ((TextView) findViewById(R.id.tv_notseeyou)).setText("不看他（她）的招聘");
        } else {

            ((TextView) findViewById(R.id.tv_title)).setText("简聘设置");
            ((TextView) findViewById(R.id.tv_notseeme)).setText("不让他（她）看我的简聘");
            ((TextView) findViewById(R.id.tv_notseeyou)).setText("不看他（她）的简聘");
        }
    }

    // 不让他看
    private void setBuRangTaKan() {
        // The flag and the icon change before the server answers. A failed request shows a toast
        // and puts the flag and the icon back to their previous state.
        if (r_flag) {
            r_flag = false;
            ((ImageView) findViewById(R.id.iv_burangtakan)).setImageResource(R.drawable.bc_guanbi);
        } else {
            r_flag = true;
            ((ImageView) findViewById(R.id.iv_burangtakan)).setImageResource(R.drawable.bc_common_kai);
        }

        // Called after the flip, so the request built later reads the new r_flag.
        sendBuRangTaKan();
    }

    // 不看他
    private void setBuKanTa() {
        // The switch changes locally at once, as in setBuRangTaKan. onFail puts the flag and the
        // icon back.
        if (flag) {
            flag = false;
            ((ImageView) findViewById(R.id.iv_bukanta)).setImageResource(R.drawable.bc_guanbi);
        } else {
            flag = true;
            ((ImageView) findViewById(R.id.iv_bukanta)).setImageResource(R.drawable.bc_common_kai);
        }

        sendBuKanTa();
    }

    private void sendBuRangTaKan() {
        // The progress bar is stopped by whichever of onSuccess or onFail runs; onFinish does
        // nothing.
        startProgressBar();

        // The request is built inside the callback given to ThreadPool.handData rather than in
        // this method.
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                sendBuRangTaKanThread();
            }
        });

    }

    private void sendBuRangTaKanThread() {
        // Both requests post the stored user name, password and user id together with friend_id;
        // only action and type differ between them.
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "Friend.ashx");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("friend_id", friend_id);

        // Example: r_flag was false and the tap set it true, so type "1" is sent; the next tap
        // sends "0".
        if (r_flag) {
            params.addBodyParameter("type", "1");
        } else {
            params.addBodyParameter("type", "0");
        }

        // Action for the iv_burangtakan switch: the ...FromHe name that matches the current type.
        if (type == 0) {
            params.addBodyParameter("action", "AddDontSeeCircleFromHe");
        } else if (type == 1) {
            params.addBodyParameter("action", "AddDonSeeResumeFromHe");
        } else if (type == 2) {
            params.addBodyParameter("action", "AddDontSeeJobFromHe");
        } else {
            params.addBodyParameter("action", "AddDontSeeSimpleFromHe");
        }

        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response){

                //关闭progress bar
                stopProgressBar();
            }

            @Override
            public void onFail(String response){

                //关闭progress bar
                stopProgressBar();
                ToastHelper.show("设置失败");
                // Undoes the flip made in setBuRangTaKan and redraws the icon from the restored
                // value, e.g. a failed switch-off leaves r_flag true and the icon on.
                r_flag = !r_flag;
                ((ImageView) findViewById(R.id.iv_burangtakan)).setImageResource(r_flag ? R.drawable.bc_common_kai : R.drawable.bc_guanbi);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void sendBuKanTa() {
        startProgressBar();

        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                sendBuKanTaThread();
            }
        });
    }

    private void sendBuKanTaThread() {
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "Friend.ashx");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("friend_id", friend_id);

        // Action for the iv_bukanta switch: the ...ToHe names, in the same type order as in
        // sendBuRangTaKanThread.
        if (type == 0) {
            params.addBodyParameter("action", "AddDontSeeCircleToHe");
        } else if (type == 1) {
            params.addBodyParameter("action", "AddDontSeeResumeToHe");
        } else if (type == 2) {
            params.addBodyParameter("action", "AddDontSeeJobToHe");
        } else {
            params.addBodyParameter("action", "AddDontSeeSimpleToHe");
        }

        if (flag) {
            params.addBodyParameter("type", "1");
        } else {
            params.addBodyParameter("type", "0");
        }

        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response){

                //关闭progress bar
                stopProgressBar();
            }

            @Override
            public void onFail(String response){

                //关闭progress bar
                stopProgressBar();
                ToastHelper.show("设置失败...");
                // Restores flag and its icon to the state they had before the tap.
                flag = !flag;
                ((ImageView) findViewById(R.id.iv_bukanta)).setImageResource(flag ? R.drawable.bc_common_kai : R.drawable.bc_guanbi);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    public void onMyClick(View view) {
        // A tap that H_Util.isFastClick() flags is dropped before any toggle, so nothing flips and
        // no request starts for it.
        if (H_Util.isFastClick()) {
            return;
        }
        // rl_back closes the screen; each icon toggles its own switch.
        switch (view.getId()) {

            case R.id.rl_back:
                finish();
                break;

            case R.id.iv_burangtakan:
                setBuRangTaKan();
                break;

            case R.id.iv_bukanta:
                setBuKanTa();
                break;

            default:
                break;
        }
    }
}
