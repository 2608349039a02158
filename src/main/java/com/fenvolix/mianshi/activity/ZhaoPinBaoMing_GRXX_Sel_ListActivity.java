/*
 * Lets the user pick applicants from a list loaded from the server and returns the picked ids to
 * the caller. containList holds the selected sid strings and is seeded from the "array" extra. It
 * is changed by the row icons, the select-all toggle and the detail-screen result, and the adapter
 * reads it to draw check marks. Data is refetched in every onResume. Finishing through the done
 * button or a detail-screen pick returns RESULT_OK with a "title" label and the "epId" list, while
 * mHandler and the select-all branch keep the done button, its colour and the count badge in step
 * with containList's size.
 */
package com.fenvolix.mianshi.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.mianshi.beans.QiuZhiZheListBean;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;

public class ZhaoPinBaoMing_GRXX_Sel_ListActivity extends MyBaseActivity implements View.OnClickListener {
    private RelativeLayout rl_back; // 返回
    private TextView tv_quanxuan; // 全选
    private TextView tv_wancheng; // 完成
    private RelativeLayout rl_quanxuan;
    private RelativeLayout rl_wancheng;
    private TextView tv_select_count; // 已选择企业个数
    private ListView lv_wodeqiye; // 企业列表
    private MyAdapter myAdapter;

    private ArrayList<QiuZhiZheListBean> qiuZhiZheListBeans = new ArrayList<>();
    /**
     * Selected sids; it may hold ids absent from the loaded list, since it starts from whatever
     * the caller passed.
     */
    private ArrayList<String> containList = new ArrayList<>();

    //requestCode
    private static final int SEL_QIYE = 0x9336;

    /**
     * Refreshes the done button and count badge from containList's size; row icon taps post
     * message 0x6F, but the what value is not checked.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (containList.size() > 0) {
                rl_wancheng.setEnabled(true);
                tv_wancheng.setTextColor(0xFFFF5858);
                tv_select_count.setText(containList.size() + "");
                tv_select_count.setVisibility(View.VISIBLE);
            } else {
                rl_wancheng.setEnabled(false);
                tv_wancheng.setTextColor(0xFF7F7F7F);
                tv_select_count.setVisibility(View.GONE);
            }
        }

    };

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.zhaopinbaoming_grxx_sel_listactivity);
        // A missing "array" extra gives null, which is replaced by an empty list so later size and
        // contains calls work.
        containList = getIntent().getExtras().getStringArrayList("array");
        if (containList == null) {
            containList = new ArrayList<>();
        }
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here fetches the list on first show and again each time the screen returns to
        // the foreground.
        getData();
    }

    private void getData() {
        FenvoLixRequest.getInstance().getShenQingGeRenInfo(new HttpBack() {
            @Override
            public void success(String response) {
                ArrayList<QiuZhiZheListBean> temps = QiuZhiZheListBean.newInstance(response);
                // An empty reply clears the shown list and warns, and otherwise the parsed list
                // replaces it; containList is left untouched either way.
                if (temps.size() == 0) {
                    ToastHelper.show("未获取到数据..");
                    qiuZhiZheListBeans.clear();
                } else {
                    qiuZhiZheListBeans = temps;
                }
                myAdapter.notifyDataSetChanged();

            }

            @Override
            public void failed(String response) {
                // On failure the previous list stays on screen.
                ToastHelper.show("网络不给力，请稍候重试");
            }

            @Override
            public void finish() {

            }
        });

    }

    /**
     * 初始化view
     */
    private void initView() {
        tv_quanxuan = (TextView) findViewById(R.id.tv_quanxuan);
        tv_wancheng = (TextView) findViewById(R.id.tv_wancheng);
        rl_quanxuan = (RelativeLayout) findViewById(R.id.rl_quanxuan);
        rl_wancheng = (RelativeLayout) findViewById(R.id.rl_wancheng);
        rl_wancheng.setOnClickListener(this);
        rl_quanxuan.setOnClickListener(this);
        // The done button starts enabled only when at least one id was preselected; the count
        // badge is not set here.
        if (containList.size() > 0) {
            rl_wancheng.setEnabled(true);
            tv_wancheng.setTextColor(getResources().getColor(R.color.black));
        } else {
            rl_wancheng.setEnabled(false);
            tv_wancheng.setTextColor(getResources().getColor(R.color.c7f7f7f));
        }
        tv_select_count = (TextView) findViewById(R.id.tv_select_count);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        lv_wodeqiye = (ListView) findViewById(R.id.lv_wodeqiye);
        myAdapter = new MyAdapter();
        lv_wodeqiye.setAdapter(myAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply carrying data for SEL_QIYE is handled, and anything else leaves
        // this screen open with the selection unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SEL_QIYE:
                    if (data != null) {
                        LogHelper.i("选择企业");
                        Intent intent = new Intent();
                        // The detail screen's pick arrives as "qzza". The "-1" default fails the >
                        // 0 check, so a missing value adds nothing, and the contains check keeps a
                        // duplicate out.
                        String ss = data.getExtras().getString("qzza", "-1");
                        if (!containList.contains(ss) && Integer.parseInt(ss) > 0) {
                            containList.add(ss);
                        }
                        // "All" holds only when the counts match and every listed id is selected.
                        if (containList.size() == qiuZhiZheListBeans.size() && allListedSelected()) {
                            // Example: with three listed sids and all three in containList the
                            // title is "全部", and with two of them it is "已选择2个求职者".
                            intent.putExtra("title", "全部");
                        } else {
                            intent.putExtra("title", "已选择" + containList.size() + "个求职者");
                        }
                        intent.putExtra("epId", containList);
                        setResult(RESULT_OK, intent);
                        // A pick on the detail screen finishes this screen too, handing the
                        // updated list straight to the caller.
                        finish();
                    }
                    break;
            }
        }

    }

    private boolean allListedSelected() {
        for (QiuZhiZheListBean bean : qiuZhiZheListBeans) {
            if (!containList.contains(bean.getSid())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // The back key reports RESULT_OK with no data intent. The back button in onClick finishes
        // without setting a result, leaving the default RESULT_CANCELED.
        setResult(RESULT_OK, null);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back: // 返回
                finish();
                break;
            case R.id.rl_quanxuan: // 全选
                // Clearing first makes the toggle absolute. With the label "全选" it selects exactly
                // every listed sid and drops any preselected ids outside the list; with any other
                // label nothing stays selected.
                containList.clear();
                if (tv_quanxuan.getText().equals("全选")) {
                    tv_quanxuan.setText("取消" + "全选");
                    for (int i = 0; i < qiuZhiZheListBeans.size(); i++) {
                        containList.add(qiuZhiZheListBeans.get(i).getSid());
                    }
                } else {
                    tv_quanxuan.setText("全选");
                }
                if (containList.size() > 0) {
                    rl_wancheng.setEnabled(true);
                    tv_wancheng.setTextColor(0xFFFF5858);
                    tv_select_count.setText(containList.size() + "");
                    tv_select_count.setVisibility(View.VISIBLE);
                } else {
                    rl_wancheng.setEnabled(false);
                    tv_wancheng.setTextColor(0xFF7F7F7F);
                    tv_select_count.setVisibility(View.GONE);
                }
                myAdapter.notifyDataSetChanged();
                break;
            case R.id.rl_wancheng: // 完成
                // An empty selection only shows a toast and keeps the screen open.
                if (containList.size() == 0) {
                    ToastHelper.show("请至少选择一个企业");
                    break;
                } else {
                    Intent result = new Intent();
                    // As with the detail path, "all" holds only when every listed id is selected.
                    if (containList.size() == qiuZhiZheListBeans.size() && allListedSelected()) {
                        result.putExtra("title", "全部");
                    } else {
                        // Example: two of three listed ids selected gives "已选择2个企业".
                        result.putExtra("title", "已选择" + containList.size() + "个企业");
                    }
                    result.putExtra("epId", containList);
                    setResult(RESULT_OK, result);
                    finish();
                }

                break;
        }
    }

    class MyAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return qiuZhiZheListBeans.size();
        }

        @Override
        public Object getItem(final int position) {
            return qiuZhiZheListBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.wodeqiye_listsel_item, null);
                viewHolder.rl_beijing = (RelativeLayout) convertView.findViewById(R.id.rl_beijing);
                viewHolder.iv_xuanze = (ImageView) convertView.findViewById(R.id.iv_xuanze);
                viewHolder.iv_yl_top_image = (ImageView) convertView.findViewById(R.id.iv_yl_top_image);
                viewHolder.tv_yl_top_gongsi = (TextView) convertView.findViewById(R.id.tv_yl_top_gongsi);
                viewHolder.tv_yl_top_qita = (TextView) convertView.findViewById(R.id.tv_yl_top_qita);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The check mark reflects containList at bind time, so every selection change is
            // followed by notifyDataSetChanged to redraw all rows.
            if (containList.contains(qiuZhiZheListBeans.get(position).getSid())) {
                viewHolder.iv_xuanze.setImageResource(R.drawable.bc_common_xuanzhong);
            } else {
                viewHolder.iv_xuanze.setImageResource(R.drawable.bc_common_xuanze);
            }
            // An empty avatar string shows the placeholder drawable instead of loading an image.
            if (qiuZhiZheListBeans.get(position).getUser_avatar().isEmpty()) {
                viewHolder.iv_yl_top_image.setImageResource(R.drawable.temp_normal);

            } else {
                ImageUtil.showAvataImage(qiuZhiZheListBeans.get(position).getUser_avatar(), viewHolder.iv_yl_top_image);
            }
            viewHolder.tv_yl_top_gongsi.setText(qiuZhiZheListBeans.get(position).getName() + "");
            // The second line joins sex, age, education and work time with single spaces.
            viewHolder.tv_yl_top_qita.setText(qiuZhiZheListBeans.get(position).getSex() + " " +
                    qiuZhiZheListBeans.get(position).getAge() + " " +
                    qiuZhiZheListBeans.get(position).getEducation() + " " +
                    qiuZhiZheListBeans.get(position).getWorkTime());
            // Listeners are set again on every bind so that a recycled row's clicks act on its
            // current position, not the one it was inflated for.
            viewHolder.rl_beijing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ZhaoPinBaoMing_GRXX_Sel_ListActivity.this, GeRenXinXiSelDetailActivity.class);
                    intent.putExtra("game_id", qiuZhiZheListBeans.get(position).getSid());
                    intent.putExtra("qiuzhi_name", qiuZhiZheListBeans.get(position).getName());
                    // The sid goes out as "game_id", and the pick comes back to onActivityResult
                    // under SEL_QIYE.
                    startActivityForResult(intent, SEL_QIYE);
                }
            });
            viewHolder.iv_xuanze.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing resets the label to "全选". Adding switches it to "取消全选" once the
                    // count equals the list size, e.g. on the third pick of three, comparing
                    // counts only.
                    if (containList.contains(qiuZhiZheListBeans.get(position).getSid())) {
                        containList.remove(qiuZhiZheListBeans.get(position).getSid());
                        LogHelper.i("remove:" + qiuZhiZheListBeans.get(position).getSid());
                        tv_quanxuan.setText("全选");
                    } else {
                        containList.add(qiuZhiZheListBeans.get(position).getSid());
                        LogHelper.i("add:" + qiuZhiZheListBeans.get(position).getSid());
                        if (containList.size() == qiuZhiZheListBeans.size()) {
                            tv_quanxuan.setText("取消" + "全选");
                        }
                    }
                    // Posts the badge refresh to mHandler, then redraws the rows so the icon
                    // changes.
                    mHandler.sendEmptyMessage(0x6F);
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        class ViewHolder {
            RelativeLayout rl_beijing;
            ImageView iv_xuanze;
            ImageView iv_yl_top_image;
            TextView tv_yl_top_gongsi;
            TextView tv_yl_top_qita;
        }

    }
}
