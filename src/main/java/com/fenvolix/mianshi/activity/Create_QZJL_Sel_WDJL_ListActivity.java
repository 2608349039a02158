/*
 * Lists the user's job-seeker records so one can be picked, and returns the chosen resume_user_id
 * in the SET_RESULT extra. The static curSelectPostion holds the last confirmed index across
 * instances, and onCreate copies it into current_P, the working selection. Every onResume reloads
 * the list from the server and moves current_P to the row whose id matches the caller's
 * curresume_user_id. The check icon in each row toggles current_P, and the finish row returns that
 * row's id. Tapping a whole row instead calls setQiuzhiMoren, which returns that row's id once the
 * update request ends. A close broadcast can finish the screen from outside.
 */
package com.fenvolix.mianshi.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.fenvolix.mianshi.beans.QiuZhiZheItemsBean;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;

/**
 * 描述:选择求职者页面
 */
public class Create_QZJL_Sel_WDJL_ListActivity extends MyBaseActivity implements View.OnClickListener {
    /**
     * Extra key used both for the id this screen returns and for the id it reads back in
     * onActivityResult.
     */
    public static final String SET_RESULT = "qzza";
    private static final int SEL_QIYE = 37686; // 选择求职者
    /**
     * Static, so the value outlives this activity instance within the process; a negative value
     * disables the finish row in onCreate.
     */
    public static int curSelectPostion = 0;
    private RelativeLayout rl_back;
    private RelativeLayout rl_wancheng;
    private TextView tv_wancheng;
    private Button bt_create_new_company;

    private ListView lv_qiuzhizhe;
    private MyAdapter myAdapter;
    private ArrayList<QiuZhiZheItemsBean> qiuZhiZheItemsBeans = new ArrayList<QiuZhiZheItemsBean>();

    /**
     * Index into qiuZhiZheItemsBeans of the checked row, where -1 means nothing is checked; it
     * becomes curSelectPostion only when confirmed.
     */
    private int current_P = 0;

    private ImageView refreshing_icon;
    private RotateAnimation refreshingAnimation;

    private CloseReciver closeReciver;
    /**
     * When true, getView never changes the default marker's visibility.
     */
    private boolean hideMoRen = false; //默认false  是否隐藏默认标识

    /**
     * Reset to -1 in onCreate and copied into curSelectPostion whenever a result is returned
     * through onActivityResult or setQiuzhiMoren; nothing here assigns it any other value.
     */
    private int detailePos = -1; //页面回传数据使用

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private String curresume_user_id = "";

    @Override
    protected void onCreate() {
        super.onCreate();

        setContentView(R.layout.wodejianli_list_activity_dx);
        // For example, if the last confirmation stored 2, row 2 shows as checked before the data
        // loads.
        current_P = curSelectPostion;   //全局记录位置
        hideMoRen = getIntent().getBooleanExtra("hideMoRen", false);
        curresume_user_id = getIntent().getStringExtra("curresume_user_id");
        detailePos = -1;
        initView();
        // initView has just disabled the finish row, so it is re-enabled here only when a
        // confirmed index is not negative.
        if (curSelectPostion < 0) {
            rl_wancheng.setEnabled(false);
            tv_wancheng.setTextColor(getResources().getColor(R.color.c7f7f7f));
        } else {
            rl_wancheng.setEnabled(true);
            tv_wancheng.setTextColor(getResources().getColor(R.color.black));
        }
        initRefreshAnimation();
        showRefreshAnimation();
        // Registered here and unregistered in onDestroy; the two calls must stay paired, or
        // unregisterReceiver throws for a receiver that was never registered.
        registerCloseReciver();
    }

    private void registerCloseReciver() {
        closeReciver = new CloseReciver();
        IntentFilter intentFilter = new IntentFilter("com.fenvolix.broadcast.ACTION_CLOSE_ACTIVITY");
        registerReceiver(closeReciver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(closeReciver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate also refreshes the list when the user returns
        // from the edit or create screens.
        getData();
    }

    private void getData() {
        FenvoLixRequest.getInstance().getAllQiuZhiZhe(new HttpBack() {
            @Override
            public void success(String response) {
                ArrayList<QiuZhiZheItemsBean> temps = QiuZhiZheItemsBean.newInstance(response);
                // An empty response keeps the previous list and only shows a toast; the adapter is
                // still notified below.
                if (temps.size() == 0) {
                    ToastHelper.show("未获取到数据..");
                } else {
                    qiuZhiZheItemsBeans = temps;
                    if (!curresume_user_id.isEmpty()) {
                        // The loop does not break, so if several rows share the id the last one
                        // wins; for example, matches at 1 and 3 leave current_P at 3.
                        for (int i = 0; i < qiuZhiZheItemsBeans.size(); i++) {
                            if (qiuZhiZheItemsBeans.get(i).getResume_user_id().equals(curresume_user_id)) {
                                current_P = i;
                                rl_wancheng.setEnabled(true);
                                tv_wancheng.setTextColor(getResources().getColor(R.color.black));
                            }
                        }
                    }
                }
                myAdapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("网络不给力，请稍候重试");
            }

            @Override
            public void finish() {
                // The spinner is stopped in finish() rather than success(), tying it to the end of
                // the request.
                hideRefreshAnimation();
            }
        });
    }

    /**
     * 初始化页面
     */
    private void initView() {
        rl_wancheng = (RelativeLayout) findViewById(R.id.rl_wancheng);
        rl_wancheng.setOnClickListener(this);
        tv_wancheng = (TextView) findViewById(R.id.tv_wancheng);
        // The finish row starts disabled; onCreate and the load callback decide whether to enable
        // it.
        rl_wancheng.setEnabled(false);
        tv_wancheng.setTextColor(getResources().getColor(R.color.c7f7f7f));
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        bt_create_new_company = (Button) findViewById(R.id.bt_create_new_company);

        rl_back.setOnClickListener(this);
        bt_create_new_company.setOnClickListener(v -> {
            // The creation screen opens only while the list is empty; with one or more entries, a
            // single-button dialog is shown instead.
            if (qiuZhiZheItemsBeans != null && qiuZhiZheItemsBeans.size() >= 1) {
                new GeneralDialog.Builder(this)
                        .setMessage("求职者信息数量已达上限")
                        .setSingleButtonMode(true)
                        .setPositiveButton(null, null)
                        .show();
            } else {
                Intent in = new Intent(Create_QZJL_Sel_WDJL_ListActivity.this, ForResult_GeRenXinXi_Activity.class);
                in.putExtra("resume_id", "-1");
                startActivity(in);
            }
        });

        lv_qiuzhizhe = (ListView) findViewById(R.id.lv_qiuzhizhe);
        myAdapter = new MyAdapter();
        lv_qiuzhizhe.setAdapter(myAdapter);
    }

    @Override
    public void onBackPressed() {
        // Backing out returns RESULT_CANCELED, while the back row below returns RESULT_OK with no
        // data, so callers see two different codes for leaving.
        setResult(RESULT_CANCELED, null);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SEL_QIYE:
                    if (data != null) {
                        //优先匹配详情部分
                        if (curSelectPostion == detailePos) {
                            finish();
                            break;
                        }
                        String sid = data.getExtras().getString(SET_RESULT);
                        // The extra must be a numeric string or parseInt throws; for example, "12"
                        // gives 12 and is returned, while "0" is ignored and the screen stays
                        // open.
                        int id = Integer.parseInt(sid);
                        if (id > 0) {
                            Intent intent1 = new Intent();
                            intent1.putExtra(SET_RESULT, sid);
                            setResult(RESULT_OK, intent1);
                            curSelectPostion = detailePos;
                            finish();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back: {
                // The result is RESULT_OK with a null intent, so callers must check data before
                // reading it.
                setResult(RESULT_OK, null);
                finish();
            }
            break;
            case R.id.rl_chuangjian: {
                Intent intent = new Intent(this, ForResult_GeRenXinXi_Activity.class);
                intent.putExtra("resume_id", "-1");
                startActivity(intent);
            }
            break;

            case R.id.rl_wancheng: {
                // A value of -1 means nothing is checked, so only a toast is shown and the screen
                // stays open.
                if (current_P > -1) {
                    // If the checked row is already the confirmed one, the screen finishes without
                    // setResult, so the caller gets the default RESULT_CANCELED. For example,
                    // curSelectPostion 1 and current_P 1 give no data.
                    if (curSelectPostion != current_P) {
                        Intent intent1 = new Intent();
                        intent1.putExtra(SET_RESULT, qiuZhiZheItemsBeans.get(current_P).getResume_user_id());
                        setResult(RESULT_OK, intent1);
                        curSelectPostion = current_P;
                    }
                    finish();
                } else {
                    ToastHelper.show("请选择信息");
                }

            }
            break;
            default:
                break;
        }
    }

    public void initRefreshAnimation() {
        refreshing_icon = (ImageView) findViewById(R.id.refreshing_icon);
        refreshing_icon.clearAnimation();
        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
        LinearInterpolator lir = new LinearInterpolator();
        // A linear interpolator keeps the spin at a constant speed instead of easing in and out.
        refreshingAnimation.setInterpolator(lir);
    }

    /**
     * 显示"刷新中"动画
     */
    public void showRefreshAnimation() {
        // The visibility guard keeps a second call from restarting the spin on a spinner that is
        // already showing.
        if (refreshing_icon.getVisibility() == View.GONE) {
            refreshing_icon.setVisibility(View.VISIBLE);
            refreshing_icon.startAnimation(refreshingAnimation);
        }
    }

    /**
     * 隐藏"刷新中"动画
     */
    public void hideRefreshAnimation() {
        if (refreshing_icon.getVisibility() == View.VISIBLE) {
            refreshing_icon.clearAnimation();
            refreshing_icon.setVisibility(View.GONE);
        }
    }

    private class CloseReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter already limits this receiver to this action; the check repeats it before
            // finishing the screen.
            if (intent.getAction().equals("com.fenvolix.broadcast.ACTION_CLOSE_ACTIVITY")) {
                Create_QZJL_Sel_WDJL_ListActivity.this.finish();
            }
        }
    }

    /**
     * Sends an update for the tapped record. Both the success and failure bodies are empty, so the
     * id is returned to the caller from finish() whatever the server answered.
     */
    private void setQiuzhiMoren(String reusmeId) {
        FenvoLixRequest.getInstance().updateResumeDateIndex(reusmeId, new HttpBack() {
            @Override
            public void success(String response) {

            }

            @Override
            public void failed(String response) {

            }

            @Override
            public void finish() {
                Intent intent1 = new Intent();
                intent1.putExtra(SET_RESULT, reusmeId);
                setResult(RESULT_OK, intent1);
                // Copies detailePos into the shared confirmed index, just as the onActivityResult
                // path does.
                curSelectPostion = detailePos;
                Create_QZJL_Sel_WDJL_ListActivity.this.finish();
            }
        });
    }

    /**
     * ListView适配器
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return qiuZhiZheItemsBeans.size();
        }

        @Override
        public Object getItem(int position) {

            return qiuZhiZheItemsBeans.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            // Row views are recycled: the lookups run only for a new view, and reused views get
            // their holder back from the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.wodeqiye_listsel_item, null);
                viewHolder.iv_yl_top_image = (ImageView) convertView.findViewById(R.id.iv_yl_top_image);
                viewHolder.rl_beijing = (RelativeLayout) convertView.findViewById(R.id.rl_beijing);
                viewHolder.iv_xuanze = (ImageView) convertView.findViewById(R.id.iv_xuanze);
                viewHolder.moren_img = (ImageView) convertView.findViewById(R.id.moren_img);
                viewHolder.tv_yl_top_qita = (TextView) convertView.findViewById(R.id.tv_yl_top_qita);
                viewHolder.tv_yl_top_gongsi = (TextView) convertView.findViewById(R.id.tv_yl_top_gongsi);
                viewHolder.tv_edit = (TextView) convertView.findViewById(R.id.tv_edit);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // When hideMoRen is set, the marker keeps whatever visibility the layout or the
            // recycled view already has.
            if (!hideMoRen) {
                // An Is_index of "1" marks the record flagged by the server, and its marker is
                // shown.
                if (qiuZhiZheItemsBeans.get(position).getIs_index().equals("1")) {
                    viewHolder.moren_img.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.moren_img.setVisibility(View.GONE);
                }
            }

            // An empty avatar string gets the bundled placeholder image instead of a network load.
            if (qiuZhiZheItemsBeans.get(position).getAvatar().isEmpty()) { //要是没有头像，设置默认头像
                viewHolder.iv_yl_top_image.setImageResource(R.drawable.temp_normal);
            } else {
                ImageUtil.showAvataImage(qiuZhiZheItemsBeans.get(position).getAvatar(), viewHolder.iv_yl_top_image);
            }

            viewHolder.tv_yl_top_gongsi.setText("" + qiuZhiZheItemsBeans.get(position).getName());
            // Sex, age, education and work time are joined by single spaces into one line.
            viewHolder.tv_yl_top_qita.setText(qiuZhiZheItemsBeans.get(position).getSex() + " "
                    + qiuZhiZheItemsBeans.get(position).getAge() + " "
                    + qiuZhiZheItemsBeans.get(position).getEducation() + " "
                    + qiuZhiZheItemsBeans.get(position).getWorkTime());

            // 整个Lsv布局的点击监听
            viewHolder.rl_beijing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // Tapping the row skips the check icon and the finish row, and returns this
                   // row's id through setQiuzhiMoren.
                   setQiuzhiMoren(qiuZhiZheItemsBeans.get(position).getResume_user_id());
                }
            });
            // 编辑
            viewHolder.tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Create_QZJL_Sel_WDJL_ListActivity.this, ForResult_GeRenXinXi_Activity.class);
                    intent.putExtra("resume_id", qiuZhiZheItemsBeans.get(position).getResume_user_id());
                    intent.putExtra("position", position);
                    intent.putExtra("fromSelectIn", true);
                    // A result for request 10001 falls to the default branch of onActivityResult;
                    // the edits appear because onResume reloads the list.
                    startActivityForResult(intent, 10001);
                }
            });

            viewHolder.iv_xuanze.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tapping the checked row clears the selection, and tapping any other row
                    // moves it. For example, with current_P at 2, tapping row 2 gives -1 and
                    // disables the finish row, while tapping row 0 gives 0.
                    if (current_P == position) {
                        current_P = -1;

                        rl_wancheng.setEnabled(false);
                        tv_wancheng.setTextColor(getResources().getColor(R.color.c7f7f7f));
                    } else {
                        current_P = position;

                        rl_wancheng.setEnabled(true);
                        tv_wancheng.setTextColor(getResources().getColor(R.color.black));
                    }

                    // Redrawing every row resets the icon on the row that was checked before.
                    notifyDataSetChanged();
                }
            });

            // The icon is set on each bind from current_P alone, so recycled views never keep a
            // stale check mark.
            if (current_P == position) {
                viewHolder.iv_xuanze.setImageResource(R.drawable.bc_common_xuanzhong);
            } else {
                viewHolder.iv_xuanze.setImageResource(R.drawable.bc_common_xuanze);
            }

            return convertView;
        }

        class ViewHolder {
            RelativeLayout rl_beijing;
            ImageView iv_yl_top_image;
            TextView tv_yl_top_gongsi;
            TextView tv_yl_top_qita;
            TextView tv_edit;
            ImageView iv_xuanze;
            ImageView moren_img;
        }
    }

}
