/*
 * Lets the user pick a set of companies from a list fetched by getQiangRenQiYe and returns the
 * chosen ids to the caller. Selected ids are held as strings in containList, which starts from the
 * "array" extra and is read and changed by the adapter rows, the select-all button and the result
 * code. Each row's check icon toggles that row's id, and mHandler then refreshes the done button
 * and the count. Tapping a row opens QiYeJianJieSelDetailActivity. If that screen confirms, the
 * company's id is added and this screen returns at once. The list is fetched again on every
 * onResume.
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
import com.fenvolix.mianshi.beans.WoDeQiYeBean;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;

public class QiuZhiBaoMing_QYXX_Sel_ListActivity extends MyBaseActivity implements
        View.OnClickListener {
    private RelativeLayout rl_back;
    private ListView lv_wodeqiye;
    private RelativeLayout rl_wancheng;
    private TextView tv_wancheng;
    private TextView tv_select_count;
    private ArrayList<WoDeQiYeBean> woDeQiYeBeans = new ArrayList<>();
    private RelativeLayout rl_quanxuan;
    private TextView tv_quanxuan;
    private MyAdapter myAdapter;
    /**
     * Request code for the detail screen; onActivityResult acts only on results that carry it.
     */
    private static final int SEL_QIYE = 37686;
    /**
     * Selected company ids. contains() and remove() compare by string equality, so these must
     * match WoDeQiYeBean.getId() exactly.
     */
    private ArrayList<String> containList = new ArrayList<>();

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.wodeqiye_activity_lqbz);
        // getExtras() must be non-null; a missing "array" key gives null, which is replaced by an
        // empty list.
        containList = this.getIntent().getExtras().getStringArrayList("array");
        if(containList == null){
            containList = new ArrayList<>();
        }
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches on every resume, so the list and the select-all label are rebuilt each time the
        // screen returns to the front.
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        FenvoLixRequest.getInstance().getQiangRenQiYe(new HttpBack() {
            @Override
            public void finish() {

            }

            @Override
            public void success(String response) {
                // The fetched list replaces the old one wholesale. This callback can only switch
                // the label to "取消全选"; it never sets it back to "全选".
                woDeQiYeBeans = WoDeQiYeBean.newInstance(response);
                // Sizes must match and every loaded id must be selected.
                if (woDeQiYeBeans.size() == containList.size() && allListedSelected())
                    tv_quanxuan.setText("取消全选");
                myAdapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String response) {

            }

        });
    }

    /**
     * 初始化界面元素
     */
    private void initView() {
        tv_quanxuan = (TextView) findViewById(R.id.tv_quanxuan);
        tv_wancheng = (TextView) findViewById(R.id.tv_wancheng);
        rl_quanxuan = (RelativeLayout) findViewById(R.id.rl_quanxuan);
        rl_wancheng = (RelativeLayout) findViewById(R.id.rl_wancheng);
        rl_wancheng.setOnClickListener(this);
        rl_quanxuan.setOnClickListener(this);

        // The done button starts enabled only when the caller passed at least one id.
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
        // Any result other than RESULT_OK is ignored, e.g. when the detail screen is left with its
        // back button.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case SEL_QIYE:
                if (null != data) {
                    LogHelper.i("选择企业");
                    Intent intent = new Intent();
                    // The default "-1" and an id of "0" are rejected by the > 0 test, and a
                    // non-numeric id makes parseInt throw. The contains check keeps duplicates
                    // out.
                    String ss = data.getExtras().getString("epId", "-1");
                    if (!containList.contains(ss) && Integer.parseInt(ss) > 0) {
                        containList.add(ss);
                    }
                    // Confirming one company on the detail screen finishes this screen too, with
                    // the same title rule as the done button.
                    if (containList.size() == woDeQiYeBeans.size() && allListedSelected()) {
                        intent.putExtra("title", "全部");
                    } else {
                        intent.putExtra("title", "已选择" + containList.size() + "个企业");
                    }
                    // The ArrayList<String> goes through the Serializable overload of putExtra.
                    intent.putExtra("epId", containList);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            default:
        }
    }

    /**
     * Returns true when every loaded id is in containList, and also when nothing is loaded. Size
     * equality alone is not enough: loaded [1,2,3] with selection [1,2,9] has equal sizes but
     * returns false because 3 is missing.
     */
    private boolean allListedSelected() {
        for (WoDeQiYeBean bean : woDeQiYeBeans) {
            if (!containList.contains(bean.getId())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back returns RESULT_OK with no Intent at all. The rl_back button instead finishes
        // without setting a result, so the caller gets RESULT_CANCELED.
        setResult(RESULT_OK, null);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_quanxuan:
                // Clearing first means select-all also drops any ids from the "array" extra that
                // are not in the loaded list.
                containList.clear();
                // The label text is the only record of the select-all mode: "全选" selects every
                // loaded id, and anything else clears the selection.
                if (tv_quanxuan.getText().equals("全选")) {
                    tv_quanxuan.setText("取消全选");
                    for (int i = 0; i < woDeQiYeBeans.size(); i++) {
                        containList.add(woDeQiYeBeans.get(i).getId());
                    }
                } else {
                    tv_quanxuan.setText("全选");
                }
                // Same refresh that mHandler performs, done inline here.
                if (containList.size() > 0) {
                    rl_wancheng.setEnabled(true);
                    tv_wancheng.setTextColor(0xffff5858);
                    tv_select_count.setText("" + containList.size());
                    tv_select_count.setVisibility(View.VISIBLE);
                } else {
                    rl_wancheng.setEnabled(false);
                    tv_wancheng.setTextColor(0xff7f7f7f);
                    tv_select_count.setVisibility(View.GONE);
                }
                myAdapter.notifyDataSetChanged();


                break;

            case R.id.rl_wancheng:
                // An empty selection shows a toast and keeps the screen open.
                if(containList.size() == 0) {
                    ToastHelper.show("请至少选择一个企业");
                    return;
                }
                Intent intent = new Intent();
                // "全部" needs every listed id selected, e.g. 3 of 3 gives "全部" and 2 of 3 gives "已选择2个企业".
                if (containList.size() == woDeQiYeBeans.size() && allListedSelected()) {
                    intent.putExtra("title", "全部");
                } else {
                    intent.putExtra("title", "已选择" + containList.size() + "个企业");
                }
                intent.putExtra("epId", containList);
                setResult(RESULT_OK, intent);
                finish();
                break;

        }
    }

    /**
     * Any message, whatever its what value, refreshes the done button's enabled state, its colour
     * and the count badge from containList's size.
     */
    private Handler mHandler = new Handler() {
        @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                if (containList.size() > 0){
                    rl_wancheng.setEnabled(true);
                    tv_wancheng.setTextColor(0xffff5858);
                    tv_select_count.setText(""+containList.size());
                     tv_select_count.setVisibility(View.VISIBLE);
                }else{
                    rl_wancheng.setEnabled(false);
                    tv_wancheng.setTextColor(0xff7f7f7f);
                    tv_select_count.setVisibility(View.GONE);
                }
            }
    };

    /**
     * 适配器
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return woDeQiYeBeans.size();

        }

        @Override
        public Object getItem(int position) {
            return woDeQiYeBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, because beans have no numeric key here.
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            // Recycled rows reuse the ViewHolder kept in the view tag, avoiding repeated
            // findViewById calls.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(
                        R.layout.wodeqiye_listsel_item, null);
                viewHolder.rl_beijing = (RelativeLayout) convertView
                        .findViewById(R.id.rl_beijing);
                viewHolder.iv_xuanze = (ImageView) convertView
                        .findViewById(R.id.iv_xuanze);
                viewHolder.iv_yl_top_image = (ImageView) convertView
                        .findViewById(R.id.iv_yl_top_image);
                viewHolder.tv_yl_top_gongsi = (TextView) convertView
                        .findViewById(R.id.tv_yl_top_gongsi);
                viewHolder.tv_yl_top_qita = (TextView) convertView
                        .findViewById(R.id.tv_yl_top_qita);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The check icon is set from list membership on every bind, so recycled rows never
            // keep a stale state.
            if(containList.contains(woDeQiYeBeans.get(position).getId())){
                viewHolder.iv_xuanze.setImageResource(R.drawable.bc_common_xuanzhong);
            }else{
                viewHolder.iv_xuanze.setImageResource(R.drawable.bc_common_xuanze);
            }
            // An empty logo path shows the placeholder drawable instead of loading an image.
            if (woDeQiYeBeans.get(position).getLogo().isEmpty()) {
                viewHolder.iv_yl_top_image
                        .setImageResource(R.drawable.temp_normal);
            } else {
                ImageUtil.showAvataImage(woDeQiYeBeans.get(position).getLogo(),
                        viewHolder.iv_yl_top_image);
            }
            viewHolder.tv_yl_top_gongsi.setText(""
                    + woDeQiYeBeans.get(position).getEnterprise_name());
            viewHolder.tv_yl_top_qita.setText(woDeQiYeBeans.get(position)
                    .getIndustry()
                    + " "
                    + woDeQiYeBeans.get(position).getEnterprise_properties()
                    + " "
                    + woDeQiYeBeans.get(position).getEnterprise_scale());
            // Listeners are set again on every bind, so the captured position always matches the
            // row currently shown.
            viewHolder.rl_beijing
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(
                                    QiuZhiBaoMing_QYXX_Sel_ListActivity.this,
                                    QiYeJianJieSelDetailActivity.class);
                            intent.putExtra("game_id",
                                    woDeQiYeBeans
                                            .get(position).getId());
                            intent.putExtra("qiye_name",
                                    woDeQiYeBeans.get(position)
                                            .getEnterprise_name());
                            startActivityForResult(intent, SEL_QIYE);
                        }
                    });
            viewHolder.iv_xuanze.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing any id resets the label to "全选"; adding sets "取消全选" only once every
                    // loaded id is selected.
                    if(containList.contains(woDeQiYeBeans.get(position).getId())){
                        containList.remove(woDeQiYeBeans.get(position).getId());
                        LogHelper.i("remove:" + woDeQiYeBeans.get(position).getId());
                        tv_quanxuan.setText("全选");
                    }else{
                        containList.add(woDeQiYeBeans.get(position).getId());
                        LogHelper.i("add:" + woDeQiYeBeans.get(position).getId());
                        if (containList.size() == woDeQiYeBeans.size() && allListedSelected())
                            tv_quanxuan.setText("取消全选");
                    }
                    // The posted message updates the done button after this click returns, while
                    // notifyDataSetChanged redraws the check icons.
                    mHandler.sendEmptyMessage(111);
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }

        class ViewHolder {
            ImageView iv_yl_top_image, iv_xuanze;
            TextView tv_yl_top_gongsi, tv_yl_top_qita;
            RelativeLayout rl_beijing;
        }

    }
}
