/*
 * Shows the signed-in user's companies in a list so one can be picked, ticked or opened for
 * editing or verification. Each resume fetches the list on a thread-pool task with a POST, counts
 * the verified entries and redraws the adapter. The ticked company is tracked twice: haveSel holds
 * its ep_id and curpostion holds its row index. The static curSelectPostion carries the confirmed
 * row index from one instance of this screen to the next. The screen closes with an epId result
 * from the done button, a verified-row tap or a returned SEL_QIYE result, and a registered
 * broadcast closes it as well.
 */
package com.fenvolix.mianshi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.geren.activity.CompanyAutiActivity;
import com.fenvolix.mianshi.beans.WoDeQiYeListSelBean;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.util.ArrayList;

//我的企业
public class WoDeQiYeListSelActivity extends MyBaseActivity implements View.OnClickListener {

    private RelativeLayout rl_back;
    private RelativeLayout rl_wancheng;

    private Button bt_create_new_company;
    /**
     * Static, so every instance shares it. onCreate reads it to seed curpostion and the done
     * button state, and it is rewritten whenever the screen finishes with a chosen company.
     */
    public static int curSelectPostion = 0;
    /**
     * Replaced as a whole in getData; the adapter reads this field on each call, so
     * notifyDataSetChanged sees the new list.
     */
    private ArrayList<WoDeQiYeListSelBean> woDeQiYeListSelBeans = new ArrayList<>();
    private ListView lv_wodeqiye;
    /**
     * Request code matched in onActivityResult.
     */
    private static final int SEL_QIYE = 37686;
    private MyAdapter myAdapter;
    /**
     * ep_id of the ticked row, kept as a string and compared with getEp_id through equals; "-1"
     * means nothing is ticked.
     */
    private String haveSel = "-1";
    /**
     * Row index of the ticked row, set to -1 when the tick is cleared; in getView it alone decides
     * which row shows the ticked icon.
     */
    public int curpostion = 0;
    /**
     * Recomputed on every successful fetch and passed to the edit screen as the RZcount extra.
     */
    public int RZcount = 0;//当前有几个已认证的
    private TextView tv_wancheng;
    /**
     * Index of the last row whose body was tapped. toAuthDialog uses it to find the ep_id, and it
     * is copied into curSelectPostion when the screen finishes with a result.
     */
    private int detailePos = -1;

    private ImageView refreshing_icon;//动画
    private RotateAnimation refreshingAnimation;

    private CloseReciver closeReciver;

    private MyAlertDialog tipDialog;// 认证提示
    private MyAlertDialog toAuthDialog;// 去认证
    /**
     * Taken from the hideMoRen extra; when true, getView never changes the visibility of the
     * default badge.
     */
    private boolean hideMoRen = false;


    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.wodeqiye_listsel_activity);
        curpostion = curSelectPostion;
        hideMoRen = getIntent().getBooleanExtra("hideMoRen", false);
        detailePos = -1;
        initView();

        // Must run after initView, which always disables and greys the done button; a negative
        // saved row keeps it disabled.
        if (curSelectPostion < 0) {
            rl_wancheng.setEnabled(false);
            tv_wancheng.setTextColor(getResources().getColor(R.color.c7f7f7f));
        } else {
            rl_wancheng.setEnabled(true);
            tv_wancheng.setTextColor(getResources().getColor(R.color.white));
        }

        // initRefreshAnimation must run first because showRefreshAnimation reads both the icon and
        // the animation it sets up. The spinner is only started here, so refetches on later
        // resumes run without it.
        initRefreshAnimation();//初始化
        showRefreshAnimation();//显示动画
        initDialog();//初始化弹窗
        // Paired with the unregisterReceiver call in onDestroy.
        registerReciver();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(closeReciver);
    }

    private void initDialog() {
        // Informational dialog: any button just dismisses it.
        tipDialog = new MyAlertDialog(WoDeQiYeListSelActivity.this, view -> tipDialog.dismiss());
        // Any button dismisses the dialog, but only a clicked view whose tag is 0 opens the
        // company verification screen.
        toAuthDialog = new MyAlertDialog(WoDeQiYeListSelActivity.this, view -> {
            toAuthDialog.dismiss();
            if ((int) view.getTag() == 0) {
                Intent intent = new Intent(WoDeQiYeListSelActivity.this, CompanyAutiActivity.class);
                intent.putExtra("shouldStartList",false);
                // Relies on the row click listener having set detailePos before it showed this
                // dialog.
                intent.putExtra("epId", woDeQiYeListSelBeans.get(detailePos).getEp_id());
                startActivity(intent);
            }
        });
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Stops early when H_Util.isInfoWs returns 1 or 2, passing that same code to CTools.noWszlTs.
     * Otherwise it opens the creation screen only while the last fetched list is empty.
     */
    public void createNewCompany() {

        int in = H_Util.isInfoWs();
        if (in == 1) {
            CTools.noWszlTs(this, 1);
            return;
        } else if (in == 2) {
            CTools.noWszlTs(this, 2);
            return;
        }


        // With the check at >= 1, a list of size 1 already shows the limit dialog, so at most one
        // company can be created from here.
        if (woDeQiYeListSelBeans.size() >= 1) {
            new GeneralDialog.Builder(WoDeQiYeListSelActivity.this)
                    .setMessage("企业信息数量已达上限")
                    .setSingleButtonMode(true)
                    .setCancelable(false)
                    .setPositiveButton("好的", (button, dialog1) -> dialog1.dismiss()).show();

            return;
        }

        goToCreate();
    }


    /**
     * Starts the editor with recruitId -1 and the isChuangjian, listGoIn and choiceGoIn flags all
     * set to true.
     */
    private void goToCreate() {
        Intent intent = new Intent(WoDeQiYeListSelActivity.this, CreateAndEditQiYeActivity.class);
        intent.putExtra("recruitId", -1);
        intent.putExtra("isChuangjian", true);
        intent.putExtra("listGoIn", true);
        intent.putExtra("choiceGoIn", true);
        startActivity(intent);
    }

    /**
     * Hands the request to a named ThreadPool task and passes httpBack through unchanged.
     */
    public void getAllQiYeInfo(HttpBack httpBack) {
        ThreadPool.getInstance().handData("getAllQiYeInfoThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getAllQiYeInfoThread(httpBack);
            }
        });
    }

    private void getAllQiYeInfoThread(HttpBack httpBack) {

        // POSTs action GetMyCompany with the current user id to inviteJob.ashx under
        // Contentbean.API_URL.
        String url = Contentbean.API_URL + "inviteJob.ashx";
        MyRequestParams myRequestParams = new MyRequestParams(url);
        myRequestParams.addBodyParameter("action", "GetMyCompany");
        myRequestParams.addBodyParameter("user_id", H_Util.getUserId());

        NetWorkUtils.toPostXutils(myRequestParams, httpBack);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    /**
     * Listens only for ACTION_CREATEZHAOPIN; CloseReciver finishes the screen when it arrives.
     */
    private void registerReciver() {
        IntentFilter intentFilter;
        closeReciver = new CloseReciver();
        intentFilter = new IntentFilter();
        //关闭Activity
        intentFilter.addAction("com.fenvolix.broadcast.ACTION_CREATEZHAOPIN");
        registerReceiver(closeReciver, intentFilter);
    }

    private void getData() {
        getAllQiYeInfo(new HttpBack() {
            @Override
            public void success(String result) {
                // haveSel and curpostion are not recomputed here. After a reload the tick follows
                // the row index, not the ep_id.
                woDeQiYeListSelBeans = WoDeQiYeListSelBean.newInstance(result);

                RZcount = 0;
                for (WoDeQiYeListSelBean woDeQiYeListSelBean : woDeQiYeListSelBeans) {
                    // Only an is_verify value of "1" counts as verified.
                    if (woDeQiYeListSelBean.getIs_verify().equals("1")) {
                        RZcount++;
                    }
                }
                myAdapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String error) {
                ToastHelper.show("获取企业信息失败");
            }

            @Override
            public void finish() {
                // The spinner is hidden here, in finish, not in success or failed.
                hideRefreshAnimation();
            }
        });
    }


    private void initView() {
        tv_wancheng = (TextView) findViewById(R.id.tv_wancheng);
        bt_create_new_company = (Button) findViewById(R.id.bt_create_new_company);
        rl_wancheng = (RelativeLayout) findViewById(R.id.rl_wancheng);
        rl_wancheng.setOnClickListener(this);
        // The done button starts disabled and grey; onCreate then enables it if a saved row
        // exists.
        rl_wancheng.setEnabled(false);
        tv_wancheng.setTextColor(getResources().getColor(R.color.c7f7f7f));
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);

        lv_wodeqiye = (ListView) findViewById(R.id.lv_wodeqiye);
        myAdapter = new MyAdapter();
        lv_wodeqiye.setAdapter(myAdapter);

        bt_create_new_company.setOnClickListener(v -> createNewCompany());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case SEL_QIYE://当前选中的
                    if (data != null) {
                        Intent i = new Intent();
                        // A missing epId falls back to "-1". The value must be numeric, because
                        // Integer.parseInt throws NumberFormatException otherwise.
                        String ss = data.getExtras().getString("epId", "-1");
                        // A new id is adopted only if it differs and parses above zero. For
                        // example, "12" replaces "-1", while "0" or "-1" leaves haveSel as it was.
                        if (!haveSel.equals(ss) && Integer.parseInt(ss) > 0) {
                            haveSel = ss;
                        }
                        i.putExtra("epId", haveSel);
                        setResult(RESULT_OK, i);
                        // Stores the index of the last tapped row, not curpostion, as the saved
                        // selection.
                        curSelectPostion = detailePos;
                        finish();

                    }
                    break;

                default:
                    break;
            }
    }

    /**
     * Sends updateJobDateIndex with true and the ep_id. Success and failed do nothing; the result
     * and the close both happen in finish.
     */
    private void setCompanyToMoren(String id) {
        FenvoLixRequest.getInstance().updateJobDateIndex(true,id, new HttpBack() {
            @Override
            public void success(String result) {

            }

            @Override
            public void failed(String error) {

            }

            @Override
            public void finish() {
                Intent i = new Intent();
                i.putExtra("epId", id);
                setResult(RESULT_OK, i);
                curSelectPostion = detailePos;
                WoDeQiYeListSelActivity.this.finish();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Back always returns RESULT_OK with a null Intent, so callers must accept a null data
        // argument.
        setResult(RESULT_OK, null);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                // Unlike hardware back, this closes without setting any result.
                finish();
                break;
            case R.id.rl_chuangjian:
                Intent intent = new Intent(WoDeQiYeListSelActivity.this, CreateAndEditQiYeActivity.class);
                intent.putExtra("recruitId", -1);
                startActivity(intent);
                break;


            // Sets a result only when the ticked row differs from the one saved on entry. For
            // example, entering with 0 and ticking row 2 returns that row's epId and saves 2.
            // Leaving the tick unchanged just finishes.
            case R.id.rl_wancheng:

                if (curSelectPostion != curpostion) {
                    // Guards the case where the tick changed but was then cleared to "-1".
                    if (haveSel.equals("-1")) {
                        ToastHelper.show("请选择企业");
                        return;
                    }
                    Intent i = new Intent();
                    i.putExtra("epId", haveSel);
                    setResult(RESULT_OK, i);
                    curSelectPostion = curpostion;
                }
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the activity's list field on every call, so a swapped list only needs
     * notifyDataSetChanged.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return woDeQiYeListSelBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return woDeQiYeListSelBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // Inflates a row only when no recycled view is supplied, caching its child views in a
            // ViewHolder stored as the tag.
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.wodeqiye_listsel_item, null);

                vh.rl_beijing = (RelativeLayout) convertView.findViewById(R.id.rl_beijing);
                vh.iv_xuanze = (ImageView) convertView.findViewById(R.id.iv_xuanze);
                vh.tv_edit = (TextView) convertView.findViewById(R.id.tv_edit);

                vh.moren_img = (ImageView) convertView.findViewById(R.id.moren_img);
                vh.tv_isauthen = (TextView) convertView.findViewById(R.id.tv_isauthen);
                vh.iv_yl_top_image = (ImageView) convertView.findViewById(R.id.iv_yl_top_image);
                vh.tv_yl_top_gongsi = (TextView) convertView.findViewById(R.id.tv_yl_top_gongsi);
                vh.tv_yl_top_qita = (TextView) convertView.findViewById(R.id.tv_yl_top_qita);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            // With hideMoRen true, a recycled row keeps whatever badge visibility it already had.
            if (!hideMoRen) {
                if (woDeQiYeListSelBeans.get(position).getIs_index().equals("1")) {
                    vh.moren_img.setVisibility(View.VISIBLE);
                } else {
                    vh.moren_img.setVisibility(View.GONE);
                }
            }

            // The curpostion check below overwrites this icon, so the index alone decides it. Both
            // values are updated together in the tick listener.
            if (haveSel.equals(woDeQiYeListSelBeans.get(position).getEp_id())) {
                vh.iv_xuanze.setImageResource(R.drawable.bc_common_xuanzhong);
            } else {
                vh.iv_xuanze.setImageResource(R.drawable.bc_common_xuanze);
            }

            if (curpostion == position) {
                vh.iv_xuanze.setImageResource(R.drawable.bc_common_xuanzhong);
            } else {
                vh.iv_xuanze.setImageResource(R.drawable.bc_common_xuanze);
            }

            /*   -1认证失败0未认证1已认证2审核中*/
            switch (woDeQiYeListSelBeans.get(position).getIs_verify()) {
                case "0":
                    vh.tv_isauthen.setText("未认证");
                    vh.tv_isauthen.setTextColor(Color.parseColor("#ff5858"));
                    break;
                case "1":
                    vh.tv_isauthen.setText("已认证");
                    vh.tv_isauthen.setTextColor(Color.parseColor("#7f7f7f"));
                    break;
                case "2":
                    vh.tv_isauthen.setText("审核中");
                    vh.tv_isauthen.setTextColor(Color.parseColor("#ff5858"));
                    break;
                case "-1":
                    vh.tv_isauthen.setText("认证失败");
                    vh.tv_isauthen.setTextColor(Color.parseColor("#ff5858"));
                    break;
            }

            // An empty QR_code shows the temp_normal placeholder; otherwise ImageUtil loads the
            // image into the logo view.
            if (woDeQiYeListSelBeans.get(position).getQR_code().isEmpty()) {
                vh.iv_yl_top_image.setImageResource(R.drawable.temp_normal);
            } else {
                ImageUtil.showAvataImage(woDeQiYeListSelBeans.get(position).getQR_code(), vh.iv_yl_top_image);
            }

            // Appending "" turns a null name into the text "null" instead of throwing.
            vh.tv_yl_top_gongsi.setText(woDeQiYeListSelBeans.get(position).getEnterprise_name() + "");
            // Joins industry, properties and scale with single spaces; a null part prints as
            // "null".
            vh.tv_yl_top_qita.setText(woDeQiYeListSelBeans.get(position).getDataIndustry() + " " + woDeQiYeListSelBeans.get(position).getEnterprise_properties() + " " + woDeQiYeListSelBeans.get(position).getEnterprise_scale());


            // Records the tapped row first, because toAuthDialog and setCompanyToMoren both read
            // detailePos. Unknown status values fall into the default case with "0" and "-1".
            vh.rl_beijing.setOnClickListener(v -> {

                detailePos = position;
                /*   -1认证失败0未认证1已认证2审核中 */
                switch (woDeQiYeListSelBeans.get(position).getIs_verify()) {
                    case "0":
                    case "-1":
                    default:
                        toAuthDialog.setTitle("当前企业未认证,认证成功后才能创建企业招聘,是否去认证?");
                        toAuthDialog.setCancleable(true);
                        toAuthDialog.setButtonMIDVisable(false);
                        toAuthDialog.setButtonSureVisable(true);
                        toAuthDialog.setButtonCancleVisable(true);
                        toAuthDialog.setButtonSureName("去认证");
                        toAuthDialog.setButtonCancleName("取消");
                        toAuthDialog.show();
                        break;


                    case "1":
                        //设置为默认
                        setCompanyToMoren(woDeQiYeListSelBeans.get(position).getEp_id());
                        break;
                    case "2":
                        tipDialog.setTitle("正在审核中");
                        tipDialog.setBtuttonMidName("好的");
                        tipDialog.setCancleable(false);
                        tipDialog.setButtonMIDVisable(true);
                        tipDialog.setButtonSureVisable(false);
                        tipDialog.setButtonCancleVisable(false);
                        tipDialog.show();
                        break;
                }
            });

            // Statuses "0", "-1" and "1" open the editor, "2" shows the review tip, and any other
            // value does nothing.
            vh.tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (woDeQiYeListSelBeans.get(position).getIs_verify()) {
                        case "0":
                        case "-1":
                        case "1":
                            Intent intent = new Intent(WoDeQiYeListSelActivity.this, CreateAndEditQiYeActivity.class);
                            // Both ep_id and is_verify are parsed to ints, so non-numeric values
                            // throw NumberFormatException here.
                            intent.putExtra("recruitId", Integer.parseInt(woDeQiYeListSelBeans.get(position).getEp_id()));
                            intent.putExtra("is_verify", Integer.parseInt(woDeQiYeListSelBeans.get(position).getIs_verify()));
                            intent.putExtra("RZcount", RZcount);
                            startActivity(intent);
                            break;
                        case "2":

                            tipDialog.setTitle("正在审核中");
                            tipDialog.setBtuttonMidName("好的");
                            tipDialog.setCancleable(false);
                            tipDialog.setButtonMIDVisable(true);
                            tipDialog.setButtonSureVisable(false);
                            tipDialog.setButtonCancleVisable(false);
                            tipDialog.show();
                            break;
                    }

                }
            });

            // Single-select toggle. Tapping the ticked row clears haveSel and curpostion and
            // disables done; tapping any other row moves the tick there and enables done.
            vh.iv_xuanze.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (haveSel.equals(woDeQiYeListSelBeans.get(position).getEp_id())) {
                        haveSel = "-1";
                        curpostion = -1;
                        rl_wancheng.setEnabled(false);
                        tv_wancheng.setTextColor(getResources().getColor(R.color.c7f7f7f));
                    } else {
                        curpostion = position;
                        haveSel = woDeQiYeListSelBeans.get(position).getEp_id();
                        rl_wancheng.setEnabled(true);
                        tv_wancheng.setTextColor(getResources().getColor(R.color.white));
                    }
                    // Redraws every row so the previously ticked row loses its icon.
                    myAdapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        /**
         * Holds the row's child views so recycled rows skip findViewById.
         */
        class ViewHolder {

            RelativeLayout rl_beijing;
            ImageView iv_xuanze;
            TextView tv_edit;
            ImageView moren_img;
            TextView tv_isauthen;
            ImageView iv_yl_top_image;
            TextView tv_yl_top_gongsi;
            TextView tv_yl_top_qita;

        }
    }


    class CloseReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks the action again even though the filter registers only this one.
            if ("com.fenvolix.broadcast.ACTION_CREATEZHAOPIN".equals(intent.getAction())) {
                finish();
            }
        }
    }


    public void initRefreshAnimation() {
        refreshing_icon = (ImageView) findViewById(R.id.refreshing_icon);
        refreshing_icon.clearAnimation();
        // Loads R.anim.rotating and sets a linear interpolator so the rotation speed stays
        // constant.
        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
        LinearInterpolator lir = new LinearInterpolator();
        refreshingAnimation.setInterpolator(lir);
    }

    public void showRefreshAnimation() {
        // Starts only from GONE, so a second call does not restart a running spin.
        if (refreshing_icon.getVisibility() == View.GONE) {
            refreshing_icon.setVisibility(View.VISIBLE);
            refreshing_icon.startAnimation(refreshingAnimation);
        }
    }

    public void hideRefreshAnimation() {
        // Clears the animation before hiding the icon; an already hidden icon is left untouched.
        if (refreshing_icon.getVisibility() == View.VISIBLE) {
            refreshing_icon.clearAnimation();
            refreshing_icon.setVisibility(View.GONE);
        }
    }

}
