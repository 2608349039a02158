/*
 * Edits a per-item schedule made of an on/off state, a begin and end date, and an interval in
 * hours, stored through refresh.ashx. onCreate seeds the fields from intent extras and draws them.
 * getData then asks the server with GetRefreshParam and redraws from the reply. Pickers built in
 * onMyClick report back through handler, which keeps begin_time, end_time, startDate, endDate,
 * havaStart, haveEnd and the period text in step. The done row checks that text and calls
 * saveAutoSet, which posts AddRefresh and returns the state to the caller. When shangxiajia is not
 * 1, the switch first posts ShelfJobRelease or ShelfRecruit to personal_info.ashx, and isUpdate
 * makes leaving ask for confirmation.
 */
package com.fenvolix.geren.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.core.utils.TextHelper;
import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.TiShiAlertDialog;
import com.fenvolix.app.wheelview.DateAndTimePicker_Y;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.threadpool.ThreadPool;

import org.json.JSONObject;

/**
 * 刷新自动设置
 */

public class GR_Shuaxin_Auto_Activity extends MyBaseActivity {

    /**
     * date_select is rebuilt for each start or end choice and hour_select for the interval; each
     * receives handler and a code (1000, 1001 or 1002) that handleMessage branches on.
     */
    private DateAndTimePicker_Y date_select,hour_select;

    private TextView tv_shuaxinzhouqi,tv_shuaxinjiange;

    /**
     * Shown when the switch row is tapped while shangxiajia is not 1; its second button posts the
     * shelf request.
     */
    private TiShiAlertDialog tiShiAlertDialog;

    TextView tv_wancheng;

    TextView tv_zhouqiTishi;

    /**
     * noteDialog asks to confirm leaving once isUpdate is set; tuichuDialog only dismisses itself
     * when clicked.
     */
    MyAlertDialog noteDialog;
    MyAlertDialog tuichuDialog;

    /**
     * True when the schedule is on. The intent extra uses "1" for on, the server state uses "0"
     * for on, and the result extra returns "0" for on.
     */
    boolean isKaiAutoShuaXin = false;

    /**
     * The interval as a bare number string; the hour suffix is added only when it is put into
     * tv_shuaxinjiange.
     */
    private String showRefreshTime = "";

    /**
     * TYPE_QIUZHI is sent to refresh.ashx as type "2" and TYPE_ZHAOPIN as "1". TYPE_QIUZHI also
     * selects ShelfJobRelease with resume_id, while TYPE_ZHAOPIN selects ShelfRecruit with
     * recruit_id.
     */
    private final int TYPE_QIUZHI =1;
    private final int TYPE_ZHAOPIN =2;

    private int type=TYPE_QIUZHI;

    /**
     * Item id from the "game_id" extra, default "0", sent as job_id, resume_id or recruit_id
     * depending on the request.
     */
    private String resume_id="";

    /**
     * Holds either the intent or server text, split on a space and then "/", or the string from a
     * picker message, split on "-". saveAutoSetThread sends whichever was stored last.
     */
    private String begin_time="";

    private String end_time="";

    /**
     * Year, month and day as three strings. startDate seeds the end picker, and handler compares
     * endDate against it.
     */
    private String[] startDate,endDate;

    /**
     * Both become true once a full range is shown; tapping the period row then starts over with
     * the start picker.
     */
    boolean havaStart = false;
    boolean haveEnd = false;
    /**
     * Only the value 1 lets the switch toggle directly. sendXiaJiaThread sets it to 1 or 2 from
     * the reply, and saveAutoSetThread returns it to the caller.
     */
    private int shangxiajia =1;

    /**
     * Set by every edit. While true, both the back key and the back row open noteDialog instead of
     * finishing.
     */
    private boolean isUpdate=false;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_gr_shuaxin_auto);
        resume_id = getIntent().getExtras().getString("game_id", "0");
        type = getIntent().getExtras().getInt("type", TYPE_QIUZHI);

        isKaiAutoShuaXin = false;

        shangxiajia = getIntent().getExtras().getInt("shangxiajia", 1);

        // Only "1" turns the schedule on; any other or missing value leaves it off.
        isKaiAutoShuaXin = getIntent().getExtras().getString("auto_state", "0").equals("1");

        begin_time = getIntent().getExtras().getString("auto_begin_time", "");

        end_time = getIntent().getExtras().getString("auto_end_time", "");

        showRefreshTime = getIntent().getExtras().getString("auto_fresh_time", "");

        // When off, the stored times are dropped so the views open blank.
        if (!isKaiAutoShuaXin){
            begin_time="";
            end_time="";
            showRefreshTime="";
        }

        // Order matters: initView binds the text views that initData fills, and initAlertDialog
        // creates noteDialog before back can be pressed. getData later overwrites what initData
        // drew once the server replies.
        initView();
        initData();
        initAlertDialog();
        initTXLog();
        getData();
    }

    public void initView() {
        tiShiAlertDialog=new TiShiAlertDialog(this);
        tv_shuaxinzhouqi = (TextView) findViewById(R.id.tv_shuaxinzhouqi);
        tv_shuaxinjiange = (TextView) findViewById(R.id.tv_shuaxinjiange);
        tv_wancheng = (TextView) findViewById(R.id.tv_wancheng);

        if (isKaiAutoShuaXin) {
            findViewById(R.id.ll_zidongshuaxinset).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.iv_autoshuaxinkaiguan)).setImageResource(R.drawable.bc_common_kai);
        } else {
            findViewById(R.id.ll_zidongshuaxinset).setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.iv_autoshuaxinkaiguan)).setImageResource(R.drawable.bc_guanbi);
        }

        tv_zhouqiTishi = (TextView)findViewById(R.id.tv_sx_zhouqi);
        tv_zhouqiTishi.setText("刷新周期不能为空");
    }

    public void onMyClick(View v) {
        // Returns early when H_Util.isFastClick() reports true, so a repeated tap opens no second
        // picker or request.
        if (H_Util.isFastClick())
            return;
        switch (v.getId()) {
            case R.id.rl_back:
                if (isUpdate){
                    noteDialog.setTitle("确认退出?");
                    noteDialog.show();
                }else {
                    setResult(RESULT_CANCELED);
                    finish();
                }

                break;
            case R.id.rl_shuaxingzhouqi:
                // Three cases. A full range restarts at the start picker (code 1000), and an empty
                // period text opens it too. Otherwise only a start is shown, so the end picker
                // (code 1001) opens seeded with startDate's year, month and day.
                if (havaStart&&haveEnd){
                    date_select = new DateAndTimePicker_Y(this, handler, new View(this), 1000, "选择开始时间",
                            1000, 1989, 1, 1, true, true, true, false, false);
                    date_select.showDataPicker();
                }else if (tv_shuaxinzhouqi.getText().toString().isEmpty()){
                    date_select = new DateAndTimePicker_Y(this, handler, new View(this), 1000, "选择开始时间",
                            1000, 1989, 1, 1, true, true, true, false, false);
                    date_select.showDataPicker();
                }else {
                    date_select = new DateAndTimePicker_Y(this, handler, new View(this), 1001, "选择结束时间",
                            1000, Integer.valueOf(startDate[0]), Integer.valueOf(startDate[1]), Integer.valueOf(startDate[2]), true, true, true, false, false);
                    date_select.showDataPicker();
                }
                break;
            case R.id.rl_shuaxinjiange:
                hour_select = new DateAndTimePicker_Y(this, handler, new View(this), 1002, "选择间隔时间",
                        1000, 1989, 1, 1, false, false, false, true, false);
                hour_select.showDataPicker();
                break;
            case R.id.rl_shuaxinkaiguan:
                if (shangxiajia==1){
                    if (!isKaiAutoShuaXin) {
                        isKaiAutoShuaXin = true;
                        findViewById(R.id.ll_zidongshuaxinset).setVisibility(View.VISIBLE);
                        ((ImageView) findViewById(R.id.iv_autoshuaxinkaiguan)).setImageResource(R.drawable.bc_common_kai);
                    } else {
                        isKaiAutoShuaXin = false;
                        findViewById(R.id.ll_zidongshuaxinset).setVisibility(View.GONE);
                        ((ImageView) findViewById(R.id.iv_autoshuaxinkaiguan)).setImageResource(R.drawable.bc_guanbi);
                    }
                    isUpdate = true;
                }else {
                    // Here the switch does not toggle. Confirming the dialog posts the shelf
                    // request, and only its success flips the switch.
                    tiShiAlertDialog.showMyDialog("提示", "上架简历才可设置，确认上架？", "取消", "确定", new TiShiAlertDialog.DialogClick() {
                        @Override
                        public void firstClick() {

                        }

                        @Override
                        public void secondClick() {
                            sendXiaJia(resume_id);
                        }
                    });
                }
                break;
            case R.id.rl_wancheng:

                // isToBack stays true only if every check passes. With the switch off nothing is
                // checked, and the off state is saved directly.
                boolean isToBack = true;
                if (isKaiAutoShuaXin) {
                    if (tv_shuaxinzhouqi.getText().toString().trim().isEmpty()||"".equals(tv_shuaxinzhouqi.getText().toString().trim())) {
                        ToastHelper.show("请设置刷新周期");
                        isToBack = false;
                    } else {
                        String str = tv_shuaxinzhouqi.getText().toString();
                        // A start-only text from handler, such as "Y.M.D -", splits on "-" into
                        // one part because split drops trailing empty strings, so the end-time
                        // toast appears. A full "Y.M.D - Y.M.D" gives two parts and passes.
                        String[] ss = str.split("-");
                        if (ss.length<=1){
                            ToastHelper.show("请设置结束时间");
                            isToBack = false;
                        }
                    }

                    // The interval is checked only after the period passed, so at most one toast
                    // appears per tap.
                    if (isToBack){
                        if (tv_shuaxinjiange.getText().toString().trim().isEmpty()||"".equals(tv_shuaxinjiange.getText().toString().trim())){
                            ToastHelper.show("请设置刷新间隔时间");
                            isToBack = false;
                        }
                    }
                }
                if (isToBack){
                    saveAutoSet();
                }
                break;
            default:
                break;

        }
    }

    private void sendXiaJia(final String resume_id){
        // The request is handed to ThreadPool; its reply is handled in the ResponseListener built
        // by sendXiaJiaThread.
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                sendXiaJiaThread(resume_id);
            }
        });
    }

    private void sendXiaJiaThread(String resume_id){
        String action = "";
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "personal_info.ashx");
        // The action name and the id parameter both follow type. username, password and user_id
        // are added for either type.
        if (type == TYPE_QIUZHI) {
            action = "ShelfJobRelease";
            params.addBodyParameter("action", action);
            params.addBodyParameter("resume_id", "" + resume_id);
        } else if (type == TYPE_ZHAOPIN) {
            action = "ShelfRecruit";
            params.addBodyParameter("action", action);
            params.addBodyParameter("recruit_id", "" + resume_id);
        }
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The server's info text is shown as a toast whatever it says.
                    ToastHelper.show(""+jsonObject.optString("info"));
                    Intent it = new Intent();
                    // Success is recognised only by a fixed phrase inside info. shangxiajia then
                    // becomes 1, the switch flips as a direct tap would, and isUpdate is set; any
                    // other reply sets shangxiajia to 2.
                    if (jsonObject.optString("info").contains("上架成功")) {
                        shangxiajia = 1;
                        if (!isKaiAutoShuaXin) {
                            isKaiAutoShuaXin = true;
                            findViewById(R.id.ll_zidongshuaxinset).setVisibility(View.VISIBLE);
                            ((ImageView) findViewById(R.id.iv_autoshuaxinkaiguan)).setImageResource(R.drawable.bc_common_kai);
                        } else {
                            isKaiAutoShuaXin = false;
                            findViewById(R.id.ll_zidongshuaxinset).setVisibility(View.GONE);
                            ((ImageView) findViewById(R.id.iv_autoshuaxinkaiguan)).setImageResource(R.drawable.bc_guanbi);
                        }
                        isUpdate = true;

                    } else {
                        shangxiajia = 2;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastHelper.show("网络不给力，请稍候重试");
                }
            }

            @Override
            public void onFail(String response) {
                ToastHelper.show("网络不给力，请稍候重试");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Rebuilds the texts from begin_time, end_time and showRefreshTime. For example, begin "a/b/c
     * t" and end "d/e/f t" give startDate {a,b,c}, endDate {d,e,f} and the text "a.b.c - d.e.f".
     * With no end, the text is "a.b.c - ". havaStart and haveEnd record which parts were present.
     */
    public void initData() {
        havaStart = false;
        haveEnd = false;
        StringBuilder sbuiler = new StringBuilder();
        LogHelper.i("sjdklfjaskldjklasjklf");
        if (!begin_time.isEmpty()) {
            havaStart = true;
            // Only the part before the first space is kept, so the time of day is dropped; that
            // part is then read as three "/"-separated fields.
            String[] dateTime = begin_time.split(" ");
            startDate = dateTime[0].split("/");
            sbuiler.append(startDate[0] + "." + startDate[1] + "." + startDate[2] + " - ");
        } else {
            sbuiler.append("");
        }

        if (!end_time.isEmpty()) {
            haveEnd = true;
            String[] dateTime = end_time.split(" ");
            endDate = dateTime[0].split("/");
            sbuiler.append(endDate[0] + "." + endDate[1] + "." + endDate[2]);
        } else {
            sbuiler.append("");
        }
        tv_shuaxinzhouqi.setText(sbuiler.toString());
        if (!showRefreshTime.isEmpty()) {
            tv_shuaxinjiange.setText(showRefreshTime + "小时");
        } else {
            tv_shuaxinjiange.setText("");
        }

        // Repeats initView's switch drawing so the view matches isKaiAutoShuaXin after the fields
        // were reset.
        if (isKaiAutoShuaXin) {
            findViewById(R.id.ll_zidongshuaxinset).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.iv_autoshuaxinkaiguan)).setImageResource(R.drawable.bc_common_kai);
        } else {
            findViewById(R.id.ll_zidongshuaxinset).setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.iv_autoshuaxinkaiguan)).setImageResource(R.drawable.bc_guanbi);
        }
    }

    /**
     * Runs getDataThread through ThreadPool; the views are redrawn in its listener.
     */
    public void getData() {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getDataThread();
            }
        });
    }

    public void getDataThread() {
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "refresh.ashx");
        params.addBodyParameter("action", "GetRefreshParam");
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("job_id", "" + resume_id);
        // Same type mapping as saveAutoSetThread, so reading and saving address the same stored
        // entry.
        params.addBodyParameter("type", type == TYPE_QIUZHI ? "2" : "1");

        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    // Only the first element of "list" is read. A missing or empty list throws, so
                    // no field changes and the network toast shows.
                    JSONObject jsonObject_0 = new JSONObject(response).getJSONArray("list").getJSONObject(0);

                    // Here "0" means on, the reverse of the intent's "1".
                    isKaiAutoShuaXin = jsonObject_0.optString("state").equals("0");

                    begin_time = jsonObject_0.optString("begin_time");
                    end_time = jsonObject_0.optString("end_time");
                    showRefreshTime = jsonObject_0.optString("r_time");
                    // An off state clears the times, so the period and interval views are drawn
                    // empty.
                    if (!isKaiAutoShuaXin){
                        begin_time="";
                        end_time="";
                        showRefreshTime="";
                    }
                    // Same parsing and redraw as initData, applied to the server values.
                    havaStart = false;
                    haveEnd = false;
                    StringBuilder sbuiler = new StringBuilder();
                    LogHelper.i("sjdklfjaskldjklasjklf");
                    if (!begin_time.isEmpty()) {
                        havaStart = true;
                        String[] dateTime = begin_time.split(" ");
                        startDate = dateTime[0].split("/");
                        sbuiler.append(startDate[0] + "." + startDate[1] + "." + startDate[2] + " - ");
                    } else {
                        sbuiler.append("");
                    }

                    if (!end_time.isEmpty()) {
                        haveEnd = true;
                        String[] dateTime = end_time.split(" ");
                        endDate = dateTime[0].split("/");
                        sbuiler.append(endDate[0] + "." + endDate[1] + "." + endDate[2]);
                    } else {
                        sbuiler.append("");
                    }
                    tv_shuaxinzhouqi.setText(sbuiler.toString());
                    if (!showRefreshTime.isEmpty()) {
                        tv_shuaxinjiange.setText(String.format("%s小时", showRefreshTime));
                    } else {
                        tv_shuaxinjiange.setText("");
                    }

                    if (isKaiAutoShuaXin) {
                        findViewById(R.id.ll_zidongshuaxinset).setVisibility(View.VISIBLE);
                        ((ImageView) findViewById(R.id.iv_autoshuaxinkaiguan)).setImageResource(R.drawable.bc_common_kai);
                    } else {
                        findViewById(R.id.ll_zidongshuaxinset).setVisibility(View.GONE);
                        ((ImageView) findViewById(R.id.iv_autoshuaxinkaiguan)).setImageResource(R.drawable.bc_guanbi);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastHelper.show("网络不给力，请稍候重试");
                }
            }

            @Override
            public void onFail(String response) {
                ToastHelper.show("网络不给力，请稍候重试");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Runs saveAutoSetThread through ThreadPool; the activity finishes only from its success
     * callback.
     */
    public void saveAutoSet() {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                saveAutoSetThread();
            }
        });
    }

    public void saveAutoSetThread() {
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "refresh.ashx");
        params.addBodyParameter("action", "AddRefresh");
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("job_id", "" + resume_id);
        params.addBodyParameter("type", type == TYPE_QIUZHI ? "2" : "1");

        // When off, state "1" and empty times are sent, so no dates or interval are stored with an
        // off schedule.
        if (isKaiAutoShuaXin) {
            params.addBodyParameter("state", "0");
            params.addBodyParameter("begin_time", begin_time);
            params.addBodyParameter("end_time", end_time);
            params.addBodyParameter("r_time", showRefreshTime);
        } else {
            params.addBodyParameter("state", "1");
            params.addBodyParameter("begin_time", "");
            params.addBodyParameter("end_time", "");
            params.addBodyParameter("r_time", "");
        }

        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                // Any reply reaching onSuccess counts as saved, and its body is not read. The
                // caller gets isKaiAutoShuaXin as "0" for on and "1" for off, plus shangxiajia.
                Intent it = new Intent();

                it.putExtra("isKaiAutoShuaXin", isKaiAutoShuaXin ?"0" :"1");
                it.putExtra("shangxiajia", shangxiajia);
                setResult(RESULT_OK,it);

                finish();
            }

            @Override
            public void onFail(String response) {
                // On failure the screen stays open, so the user can tap the done row again.
                ToastHelper.show("网络不给力，请稍候重试");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Receives picker results: msg.what selects the branch and msg.obj carries the chosen value as
     * a string.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Code 10001 takes a start date and immediately opens the end picker, seeded with the
            // new start.
            if (msg.what == 10001) {
                isUpdate = true;
                begin_time = (String) msg.obj;

                // Picker strings are split on "-", and the first three parts are read as year,
                // month and day.
                startDate = begin_time.split("-");

                startDate = begin_time.split("-");
                tv_shuaxinzhouqi.setText(startDate[0] + "." + startDate[1] + "." + startDate[2] + " -");
                date_select = new DateAndTimePicker_Y(GR_Shuaxin_Auto_Activity.this, handler, new View(GR_Shuaxin_Auto_Activity.this), 1001, "选择结束时间",
                        1000, Integer.valueOf(startDate[0]), Integer.valueOf(startDate[1]), Integer.valueOf(startDate[2]), true, true, true, false, false);
                date_select.showDataPicker();
                // A new start discards any end, so the period is incomplete until the end picker
                // reports; ll_sx_zhouqi is hidden.
                havaStart = true;
                haveEnd = false;
                findViewById(R.id.ll_sx_zhouqi).setVisibility(View.GONE);

            } else if (msg.what == 1000) {
                isUpdate = true;
                begin_time = (String) msg.obj;

                startDate = begin_time.split("-");
                tv_shuaxinzhouqi.setText(startDate[0] + "." + startDate[1] + "." + startDate[2] + " -");

                havaStart = true;
                haveEnd = false;
                findViewById(R.id.ll_sx_zhouqi).setVisibility(View.GONE);
            } else if (msg.what == 1001||msg.what == 10011) {
                isUpdate = true;
                end_time = (String) msg.obj;
                endDate = end_time.split("-");

                // Compares year, then month, then day, moving on only while the fields are equal
                // as strings. Start {Y,3,5} with end {Y,3,9}: year and month match, and 5 < 9, so
                // the range is accepted. Start {Y,3,20} with end {Y,4,1}: the months differ and 3
                // < 4, so it is accepted without looking at days. An equal date or a smaller field
                // only toasts and leaves the flags and text as they were.
                if (startDate[0].equals(endDate[0])) {
                    if (startDate[1].equals(endDate[1])) {
                        if (startDate[2].equals(endDate[2])) {
                            ToastHelper.show("开始和结束时间不能选择一样");
                        } else {
                            if (Integer.valueOf(startDate[2]) < Integer.valueOf(endDate[2])) {
                                tv_shuaxinzhouqi.setText(startDate[0] + "." + startDate[1] + "." + startDate[2] + " - " + endDate[0] + "." + endDate[1] + "." + endDate[2]);
                                findViewById(R.id.ll_sx_zhouqi).setVisibility(View.GONE);
                                havaStart = true;
                                haveEnd = true;
                            } else {
                                ToastHelper.show("结束时间不能早于开始时间");
                            }
                        }

                    } else {
                        if (Integer.valueOf(startDate[1]) < Integer.valueOf(endDate[1])) {
                            tv_shuaxinzhouqi.setText(startDate[0] + "." + startDate[1] + "." + startDate[2] + " - " + endDate[0] + "." + endDate[1] + "." + endDate[2]);
                            findViewById(R.id.ll_sx_zhouqi).setVisibility(View.GONE);
                            havaStart = true;
                            haveEnd = true;
                        } else {
                            ToastHelper.show("结束时间不能早于开始时间");
                        }
                    }

                } else {
                    if (Integer.valueOf(startDate[0]) < Integer.valueOf(endDate[0])) {
                        tv_shuaxinzhouqi.setText(startDate[0] + "." + startDate[1] + "." + startDate[2] + " - " + endDate[0] + "." + endDate[1] + "." + endDate[2]);
                        findViewById(R.id.ll_sx_zhouqi).setVisibility(View.GONE);
                        havaStart = true;
                        haveEnd = true;
                    } else {
                        ToastHelper.show("结束时间不能早于开始时间");
                    }
                }
            } else if (msg.what == 1002) {
                showRefreshTime = (String) msg.obj;
                if (!TextHelper.isEmpty(showRefreshTime)) {
                    tv_shuaxinjiange.setText(showRefreshTime+"小时");
                }else {
                    tv_shuaxinjiange.setText(showRefreshTime);
                }
                isUpdate = true;
            }
        }
    };

    /**
     * A tag of 0 on the clicked view confirms exit with RESULT_CANCELED, and a tag of 1 keeps
     * editing.
     */
    private void initAlertDialog(){
        noteDialog = new MyAlertDialog(this, new MyAlertDialog.MyClickLinstener() {
            @Override
            public void onClick(View view) {
                if ((Integer)view.getTag() == 0){//确认退出
                    noteDialog.dismiss();
                    setResult(RESULT_CANCELED);
                    finish();
                }else if ((Integer)view.getTag() == 1){//继续编辑
                    noteDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (isUpdate){
            noteDialog.setTitle("确认退出?");
            noteDialog.show();
        }else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * tuichuDialog dismisses itself on any click and does nothing else.
     */
    private void initTXLog(){
        tuichuDialog = new MyAlertDialog(this, new MyAlertDialog.MyClickLinstener() {
            @Override
            public void onClick(View view) {
                tuichuDialog.dismiss();
            }
        });
    }
}
