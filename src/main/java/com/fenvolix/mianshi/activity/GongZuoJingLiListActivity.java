/*
 * Shows a list of work-experience entries received in the "workListBeans" extra and lets the user
 * add, edit, select and delete them before returning the list as this screen's result. Adding or
 * editing goes through Create_GongZuoJingLi_Activity with request code 0x123. Its reply is merged
 * back in onActivityResult: position -1 appends a row, and any other position replaces that row. A
 * preview/edit state in curState decides whether a row tap opens the editor or toggles selection.
 * Selection is kept as getHach_Id values in containList, and MyAdapter reads both lists and
 * curState on every redraw, so each change is followed by notifyDataSetChanged.
 */
package com.fenvolix.mianshi.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.MyListView;
import com.fenvolix.app.view.TitlePopWindow_B;
import com.fenvolix.mianshi.beans.WorkListBean;
import com.fenvolix.tools.other.CTools;

import java.util.ArrayList;

public class GongZuoJingLiListActivity extends MyBaseActivity implements
        View.OnClickListener {

    TextView tv_create, tv_delete;
    private TitlePopWindow_B titlePopWindow_b;
    private RelativeLayout rl_back, rl_tianjiajyjl, rl_wancheng, rl_quanxuan, rl_shanchu;
    private MyListView lv_wodeqiye;
    private MyAdapter myAdapter;
    /**
     * Current mode, either STATE_YULAN (preview, the default 0) or STATE_BIANJI (selection for
     * deletion). MyAdapter shows the row checkboxes only in STATE_BIANJI.
     */
    private int curState;
    /**
     * getHach_Id values of the selected rows. Because selection is by value, rows that share a
     * value are selected and deleted together.
     */
    private ArrayList<String> containList = new ArrayList<>();
    private TextView tv_select_count;
    private ArrayList<WorkListBean> workListBeans = new ArrayList<>();
    TextView tv_quanxuan;
    private final int STATE_YULAN = 0, STATE_BIANJI = 1;

    @Override
    protected void onCreate() {
        // The layout, title and add-button text are set before the extras are read, so the screen
        // is ready behind the editor that may open next.
        super.onCreate();
        setContentView(R.layout.jiaoyujingli_list_activity);
        TextView tv_title = (TextView) this.findViewById(com.yalantis.ucrop.R.id.tv_title);
        tv_title.setText("工作经历");
        TextView tv_tianjia = (TextView) this.findViewById(R.id.tv_tianjia);
        tv_tianjia.setText("＋ 添加工作经历");

        // The incoming list replaces the field's initial empty list. The adapter always reads the
        // field, so this reference is the one that is shown and returned.
        workListBeans = (ArrayList<WorkListBean>) getIntent().getExtras().getSerializable("workListBeans");
        // With nothing to show, the editor opens at once in add mode (position -1, plus the "isf"
        // flag). initView still runs so the views exist when the editor's result arrives.
        if (workListBeans == null || workListBeans.size() == 0) {
            H_Util.setFcontext(this);
            workListBeans = new ArrayList<>();
            Intent gongzuojingli = new Intent(GongZuoJingLiListActivity.this,
                    Create_GongZuoJingLi_Activity.class);
            gongzuojingli.putExtra("position", -1);
            gongzuojingli.putExtra("isf", true);
            CTools.isToActivity = false;
            startActivityForResult(gongzuojingli, 0x123);
        }
        initView();

        // The button that enters edit mode is only offered when there is at least one row to
        // select.
        if (workListBeans.size() > 0) {
            rl_wancheng.setVisibility(View.VISIBLE);
        } else {
            rl_wancheng.setVisibility(View.GONE);
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private boolean isEdit = false;

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        // The two choices send different results: "保存" returns the current list, "不保存" returns
        // RESULT_OK with no data.
        titlePopWindow_b = new TitlePopWindow_B(GongZuoJingLiListActivity.this,
                new TitlePopWindow_B.PopClick() {

                    @Override
                    public void firstClick() {
                        Intent forResult = new Intent();
                        forResult.putExtra("workListBeans", workListBeans);
                        setResult(RESULT_OK, forResult);

                        finish();
                    }

                    @Override
                    public void secondClick() {
                        setResult(RESULT_OK, null);

                        finish();
                    }
                });
        titlePopWindow_b.initTitleWindow("保存", "不保存");

        rl_tianjiajyjl = (RelativeLayout) findViewById(R.id.rl_tianjiajyjl);
        rl_wancheng = (RelativeLayout) findViewById(R.id.rl_wancheng);
        rl_quanxuan = (RelativeLayout) findViewById(R.id.rl_quanxuan);
        rl_shanchu = (RelativeLayout) findViewById(R.id.rl_shanchu);

        rl_shanchu.setOnClickListener(this);
        rl_quanxuan.setOnClickListener(this);
        rl_tianjiajyjl.setOnClickListener(this);
        rl_wancheng.setOnClickListener(this);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);

        tv_select_count = (TextView) findViewById(R.id.tv_select_count);
        tv_delete = (TextView) findViewById(R.id.tv_ok);
        lv_wodeqiye = (MyListView) findViewById(R.id.lv_wodeqiye);
        myAdapter = new MyAdapter();
        lv_wodeqiye.setAdapter(myAdapter);

        // One listener serves both modes. In edit mode a tap toggles the row's selection; in
        // preview mode it opens that row in the editor.
        lv_wodeqiye.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (curState == STATE_BIANJI) {
                    // Removing any row means the list is no longer fully selected, so the label
                    // reverts to "全选". Adding switches it to "取消全选" once the selection count
                    // reaches the row count, e.g. the third tap in a 3-row list.
                    if (containList.contains(workListBeans.get(position).getHach_Id())) {
                        containList.remove(workListBeans.get(position).getHach_Id());
                        tv_quanxuan.setText("全选");
                    } else {
                        containList.add(workListBeans.get(position).getHach_Id());

                        if (containList.size() >= workListBeans.size()) {
                            tv_quanxuan.setText("取消全选");
                        }
                    }

                    // The delete text colour and the count badge follow the selection size. With
                    // zero selected, the badge is hidden rather than showing 0.
                    if (containList.size() > 0) {
                        tv_delete.setTextColor(0xFFFF5858);
                        tv_select_count.setText(containList.size() + "");
                        tv_select_count.setVisibility(View.VISIBLE);
                    } else {
                        tv_delete.setTextColor(0XFF7F7F7F);
                        tv_select_count.setVisibility(View.GONE);
                    }
                    myAdapter.notifyDataSetChanged();

                } else {
                    Intent gongzuojingli = new Intent(GongZuoJingLiListActivity.this,
                            Create_GongZuoJingLi_Activity.class);
                    // Every field of the tapped row is copied into the editor's extras along with
                    // its index. The editor sends that index back, which lets onActivityResult
                    // overwrite this row instead of appending.
                    gongzuojingli.putExtra("huoDongListBeans", workListBeans.get(position).getEpList());
                    gongzuojingli.putExtra("qiyemingcheng", workListBeans.get(position).getEpName());
                    gongzuojingli.putExtra("ruzhishijian", workListBeans.get(position).getBeginTime());
                    gongzuojingli.putExtra("lizhishijian", workListBeans.get(position).getEndTime());
                    gongzuojingli.putExtra("qiyehangye", workListBeans.get(position).getIndustry());
                    gongzuojingli.putExtra("qiyexingzhi", workListBeans.get(position).getEp_properties());
                    gongzuojingli.putExtra("zhiweimingcheng", workListBeans.get(position).getPosition());
                    gongzuojingli.putExtra("xinzidaiyu", workListBeans.get(position).getSalary());
                    gongzuojingli.putExtra("hangye_id", workListBeans.get(position).getIndustry_id());
                    gongzuojingli.putExtra("zhiwei_id", workListBeans.get(position).getPosition_id());
                    gongzuojingli.putExtra("position", position);
                    startActivityForResult(gongzuojingli, 0x123);
                }
            }
        });

        tv_create = (TextView) findViewById(R.id.tvpublish);


        // 默认为预览状态
        curState = STATE_YULAN;
        findViewById(R.id.rl_bottom).setVisibility(View.GONE);
        rl_tianjiajyjl.setVisibility(View.VISIBLE);

        tv_quanxuan = (TextView) findViewById(R.id.tv_quanxuan);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled editor, or a reply without data, leaves the list and selection untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 0x123:
                if (null != data) {
                    setEdit();
                    //新增时 position==-1
                    int position = data.getExtras().getInt("position", -1);
                    // Any extra the editor omits becomes "" rather than null. The time comparisons
                    // in getView call isEmpty on these values.
                    WorkListBean educationListBean = new WorkListBean();
                    educationListBean.setEpName(data.getExtras().getString("qiyemingcheng", ""));
                    educationListBean.setBeginTime(data.getExtras().getString("ruzhishijian", ""));
                    educationListBean.setEndTime(data.getExtras().getString("lizhishijian", ""));
                    educationListBean.setIndustry(data.getExtras().getString("qiyehangye", ""));
                    educationListBean.setEp_properties(data.getExtras().getString("qiyexingzhi", ""));
                    educationListBean.setPosition(data.getExtras().getString("zhiweimingcheng", ""));
                    educationListBean.setSalary(data.getExtras().getString("xinzidaiyu", ""));
                    educationListBean.setIndustry_id(data.getExtras().getString("hangye_id", ""));
                    educationListBean.setPosition_id(data.getExtras().getString("zhiwei_id", ""));

                    educationListBean.setEpList((ArrayList) data.getExtras().getSerializable("huoDongListBeans"));
                    LogHelper.i("hangye_id:" + educationListBean.getIndustry_id() + "  zhiwei_id:" + educationListBean.getPosition_id());
                    // Example: editing row 2 returns position 2, so set(2, ...) replaces it. A new
                    // entry returns -1 (also the default when the key is absent), so it is
                    // appended.
                    if (position > -1) {
                        workListBeans.set(position, educationListBean);
                    } else {
                        workListBeans.add(educationListBean);
                    }
                    // The selection is dropped after any add or edit, so stale ids do not carry
                    // over into the next selection.
                    containList.clear();
                    myAdapter.notifyDataSetChanged();

                    if (workListBeans.size() > 0) {
                        rl_wancheng.setVisibility(View.VISIBLE);
                    } else {
                        rl_wancheng.setVisibility(View.GONE);
                    }
                }
                break;

            default:
                break;
        }
    }

    private void setEdit() {
        isEdit = true;
    }

    private boolean isEdit() {
        return isEdit;
    }

    private void onBack() {
        // An empty list is reported as RESULT_OK with no data intent, not as an empty list extra.
        if (workListBeans.size() > 0) {
            Intent forResult = new Intent();
            forResult.putExtra("workListBeans", workListBeans);
            setResult(RESULT_OK, forResult);
        } else {
            setResult(RESULT_OK, null);
        }

        finish();
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                //从编辑返回预览
                if (curState == STATE_BIANJI) {
                    curState = STATE_YULAN;
                    rl_wancheng.setVisibility(View.VISIBLE);
                    findViewById(R.id.rl_bottom).setVisibility(View.GONE);
                    myAdapter.notifyDataSetChanged();
                    rl_tianjiajyjl.setVisibility(View.VISIBLE);
                } else {
                    onBack();
                }
                break;
            case R.id.rl_quanxuan:
                // 全选
                if (isAllSelected()) {
                    containList.clear();
                    tv_quanxuan.setText("全选");
                } else {
                    containList.clear();
                    for (int i = 0; i < workListBeans.size(); i++) {
                        // The contains check keeps a shared getHach_Id value from being stored
                        // twice, so the count badge shows distinct ids.
                        if (!containList.contains(workListBeans.get(i).getHach_Id())) {
                            containList.add(workListBeans.get(i).getHach_Id());
                        }
                    }
                    tv_quanxuan.setText("取消全选");
                }

                if (containList.size() > 0) {
                    tv_delete.setTextColor(0xFFFF5858);
                    tv_select_count.setText(containList.size() + "");
                    tv_select_count.setVisibility(View.VISIBLE);
                } else {
                    tv_delete.setTextColor(0XFF7F7F7F);
                    tv_select_count.setVisibility(View.GONE);
                }
                myAdapter.notifyDataSetChanged();
                break;
            case R.id.rl_tianjiajyjl:
                // Opens the editor in add mode. Unlike the first launch in onCreate, no "isf" flag
                // is sent.
                Intent gongzuojingli = new Intent(GongZuoJingLiListActivity.this,
                        Create_GongZuoJingLi_Activity.class);
                gongzuojingli.putExtra("position", -1);
                startActivityForResult(gongzuojingli, 0x123);
                break;
            case R.id.rl_wancheng:
                // Only switches from preview to edit. The button is hidden in edit mode, so the
                // reverse path is the back button.
                if (curState == STATE_YULAN) {
                    curState = STATE_BIANJI;
                    rl_wancheng.setVisibility(View.GONE);
                    findViewById(R.id.rl_bottom).setVisibility(View.VISIBLE);
                    myAdapter.notifyDataSetChanged();
                    rl_tianjiajyjl.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_shanchu:
                // The confirmation dialog appears only when something is selected. Deletion runs
                // after the dialog is dismissed via "是".
                if (containList.size() > 0) {
                    new GeneralDialog.Builder(GongZuoJingLiListActivity.this)
                            .setMessage("是否删除？")
                            .setNegativeButton("否", null)
                            .setPositiveButton("是", (button, dialog) -> {
                                dialog.dismiss();

                                sendShanChu();
                            }).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when no row's id is missing from containList, which also makes an empty list
     * count as all selected.
     */
    private boolean isAllSelected() {
        for (WorkListBean bean : workListBeans) {
            if (!containList.contains(bean.getHach_Id())) {
                return false;
            }
        }
        return true;
    }

    private void sendShanChu() {
        if (containList.size() <= 0) {
            ToastHelper.show("请选择需要删除的教育经历...");
        } else {
            // Builds a new list of the unselected rows and swaps the field to it. Example: [A, B,
            // C] with B selected becomes [A, C]. Any earlier holder of the old reference now sees
            // a cleared list.
            int len = workListBeans.size();
            ArrayList<WorkListBean> temps = new ArrayList<>();
            for (int i = 0; i < len; i++) {
                if (!containList.contains(workListBeans.get(i).getHach_Id())) {
                    temps.add(workListBeans.get(i));
                }
            }
            workListBeans.clear();
            workListBeans = temps;
            containList.clear();
            tv_quanxuan.setText("全选");
            tv_delete.setTextColor(0XFF7F7F7F);
            tv_select_count.setVisibility(View.GONE);

            // Deleting every row drops back to preview mode with the add button visible.
            // The selection is cleared above, since every selected row was removed.
            if (workListBeans.size() <= 0) {
                if (curState == STATE_BIANJI) {
                    curState = STATE_YULAN;
                    rl_wancheng.setVisibility(View.GONE);
                    findViewById(R.id.rl_bottom).setVisibility(View.GONE);

                    rl_tianjiajyjl.setVisibility(View.VISIBLE);
                }
            } else if (curState != STATE_BIANJI) {
                rl_wancheng.setVisibility(View.VISIBLE);
            }
            myAdapter.notifyDataSetChanged();
        }
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return workListBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return workListBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row index doubles as the id, so ids shift whenever rows are deleted.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Row views are reused. The ViewHolder stored in the tag avoids repeated findViewById
            // calls, and every visible field is reset below so a recycled row shows no old values.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(
                        R.layout.jiaoyujingli_list_item, null);
                viewHolder.iv_xuanze = (ImageView) convertView
                        .findViewById(R.id.iv_xuanze);
                viewHolder.rl_xuanze = (RelativeLayout) convertView
                        .findViewById(R.id.rl_xuanze);
                viewHolder.tv_xuexiao = (TextView) convertView
                        .findViewById(R.id.tv_xuexiao);
                viewHolder.tv_shijian = (TextView) convertView
                        .findViewById(R.id.tv_shijian);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_xuexiao.setText(workListBeans.get(position).getEpName());

            // Example: begin "2019-07" and end "" show as "2019.07 - 至今" followed by two spaces
            // and the position. If both are empty the line is blank. An empty begin with a set end
            // still prints " - " and the end.
            if (workListBeans.get(position).getBeginTime().isEmpty() && workListBeans.get(position).getEndTime().isEmpty()) {
                viewHolder.tv_shijian.setText("");
            } else {

                String beginTime = workListBeans.get(position).getBeginTime().replace("-", ".");
                String endTime;
                if (workListBeans.get(position).getEndTime().isEmpty()) {
                    endTime = "至今";
                } else {
                    endTime = workListBeans.get(position).getEndTime().replace("-", ".");
                }
                viewHolder.tv_shijian.setText(beginTime + " - " + endTime + "  " + workListBeans.get(position).getPosition());
            }

            // The check image reflects containList even in preview mode, but it is only seen while
            // rl_xuanze is visible in edit mode.
            if (containList.contains(workListBeans.get(position).getHach_Id())) {
                viewHolder.iv_xuanze
                        .setImageResource(R.drawable.bc_common_xuanzhong);
            } else {
                viewHolder.iv_xuanze.setImageResource(R.drawable.bc_common_xuanze);
            }

            if (curState == STATE_BIANJI) {
                viewHolder.rl_xuanze.setVisibility(View.VISIBLE);
            } else {
                viewHolder.rl_xuanze.setVisibility(View.GONE);
            }
            return convertView;
        }

        class ViewHolder {
            ImageView iv_xuanze;
            RelativeLayout rl_xuanze;
            TextView tv_xuexiao, tv_shijian;
        }
    }
}
