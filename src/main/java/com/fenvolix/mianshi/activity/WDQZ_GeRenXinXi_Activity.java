/*
 * Lists the current user's job-seeker entries and lets the user open one, create one when the list
 * is empty, or switch into an edit mode to select entries and delete them. getData fetches the
 * list on each resume and replaces qiuZhiZheListBeans, which MyAdapter reads directly on every
 * call. containList holds the sids selected in edit mode and is shared by the row clicks,
 * mHandler, onClick and sendShanChu. The isEdit flag decides what a row tap does and which bottom
 * bar is shown. Deletion posts the joined sids, records them locally, broadcasts two refresh
 * actions and then reloads the list.
 */
package com.fenvolix.mianshi.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.mianshi.beans.QiuZhiZheListBean;
import com.fenvolix.tools.db.SQLOperator;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;

public class WDQZ_GeRenXinXi_Activity extends MyBaseActivity implements View.OnClickListener {
    private RelativeLayout rl_back, rl_wancheng, rl_edit, rl_quanxuan, rl_bottom;
    private TextView tv_title,tv_ok;
    private TextView tv_pic_select_count;
    private ListView lv_qiuzhizhe;
    private MyAdapter myAdapter;
    private Button bt_create_new_company;
    private ArrayList<QiuZhiZheListBean> qiuZhiZheListBeans = new ArrayList<>();
    /**
     * Sids of the rows selected in edit mode, in the order they were picked; row checkmarks, the
     * counter badge and the delete request are all derived from it.
     */
    private ArrayList<String> containList = new ArrayList<>();
    private RelativeLayout bottom_layout_company;
    /**
     * When true, tapping a row toggles its sid in containList instead of opening the detail
     * screen, and getView shows the selection icon.
     */
    private boolean isEdit = false;
    private TextView tv_quanxuan;
    private Animation animation;
    MyAlertDialog normalAlertDialog;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.wdqz_gerenxinxi_activity);
        if (containList == null) {
            containList = new ArrayList<>();
        }
        // initView must run first, because getData and the click handlers use tv_quanxuan, tv_ok
        // and myAdapter, which only initView assigns.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded on every resume, so entries added in ForResult_GeRenXinXi_Activity
        // (started without a result) show up when the user comes back.
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 4612 is the request code that the row click passes to startActivityForResult,
                // together with a "position" extra; a returned position of -1 means nothing is
                // removed.
                case 4612:
                    int i = data.getIntExtra("position", -1);
                    if (i != -1) {
                        // Removes the row locally by index without a new fetch; this relies on the
                        // list order being unchanged since the detail screen was opened.
                        qiuZhiZheListBeans.remove(i);
                        myAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }


    public void getData() {
        // The selection is reset before each fetch, so after a reload no row stays checked and the
        // select-all label goes back to "全选".
        containList.clear();
        tv_quanxuan.setText("全选");
        FenvoLixRequest.getInstance().getShenQingGeRenInfo(new HttpBack() {
            @Override
            public void success(String response) {
                ArrayList<QiuZhiZheListBean> temps = QiuZhiZheListBean.newInstance(response);
                // An empty result clears the existing list in place, while a non-empty one
                // replaces the field's reference; the adapter reads the field on every call, so
                // both cases are picked up by notifyDataSetChanged.
                if (temps.size() == 0) {
                    ToastHelper.show("未获取到数据..");
                    qiuZhiZheListBeans.clear();
                } else {
                    qiuZhiZheListBeans = temps;
                }
                if (!isEdit) {
                    // 由于刷新列表后会执行此句，只在未编辑情况下才更改上次编辑按钮过来后的字体颜色。
                    if (qiuZhiZheListBeans.size() > 0) {
                        tv_ok.setTextColor(getResources().getColor(R.color.list_item_text_pressed_bg));
                    } else {
                        // 0XFF7F7F7F is an opaque ARGB literal with the same RGB value as the
                        // "#7f7f7f" used in initView.
                        tv_ok.setTextColor(0XFF7F7F7F);
                    }
                }
                myAdapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("网络不给力，请稍候重试");
                tv_ok.setTextColor(0XFF7F7F7F);
            }

            @Override
            public void finish() {
            }
        });
    }

    private void initView() {
        tv_quanxuan = (TextView) findViewById(R.id.tv_quanxuan);
        animation = AnimationUtils.loadAnimation(this, R.anim.activity_translate_in);
        tv_pic_select_count = (TextView) findViewById(R.id.tv_pic_select_count);
        tv_title = (TextView) findViewById(com.yalantis.ucrop.R.id.tv_title);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        // tv_ok starts grey; getData and the selection handlers later switch it to the pressed
        // colour once there is something to act on.
        tv_ok.setTextColor(Color.parseColor("#7f7f7f"));
        tv_pic_select_count.setText("0");
        tv_pic_select_count.setVisibility(View.GONE);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        bt_create_new_company = (Button) findViewById(R.id.bt_create_new_company);
        rl_edit = (RelativeLayout) findViewById(R.id.rl_edit);
        rl_bottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        bottom_layout_company = (RelativeLayout) findViewById(R.id.bottom_layout_company);
        rl_back.setOnClickListener(this);
        rl_edit.setOnClickListener(this);
        bt_create_new_company.setOnClickListener(this);
        // rl_quanxuan and rl_wancheng get their listeners here, after rl_back, rl_edit and the
        // create button; onClick dispatches on the view id, so the order of registration does not
        // matter.
        rl_quanxuan = (RelativeLayout) findViewById(R.id.rl_quanxuan);
        rl_wancheng = (RelativeLayout) findViewById(R.id.rl_wancheng);
        rl_wancheng.setOnClickListener(this);
        rl_quanxuan.setOnClickListener(this);
        tv_pic_select_count.setVisibility(View.GONE);
        lv_qiuzhizhe = (ListView) findViewById(R.id.lv_qiuzhizhe);
        myAdapter = new MyAdapter();
        lv_qiuzhizhe.setAdapter(myAdapter);
        tv_pic_select_count.setText("0");
        initAlertDialog();
    }

    /**
     * Shared by the back button and the system back key: in edit mode it only leaves edit mode and
     * drops the selection, and only outside edit mode does it return RESULT_OK and close the
     * screen.
     */
    private void onFinish() {
        if (isEdit) {
            isEdit = false;
            rl_edit.setVisibility(View.VISIBLE);
            bottom_layout_company.setVisibility(View.VISIBLE);
            rl_bottom.setVisibility(View.GONE);
            tv_title.setText("求职者信息");
            rl_wancheng.setEnabled(true);
            containList.clear();
            tv_quanxuan.setText("全选");
            tv_pic_select_count.setText("0");
            tv_pic_select_count.setVisibility(View.GONE);
            tv_ok.setTextColor(getResources().getColor(R.color.c7f7f7f));
            myAdapter.notifyDataSetChanged();
        } else {
            setResult(RESULT_OK, null);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        onFinish();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                onFinish();
                break;
            case R.id.rl_edit:
                // Entering edit mode this way swaps the create bar for rl_bottom but leaves the
                // title and rl_quanxuan as they are; rl_wancheng outside edit mode is the other
                // way into edit mode.
                bottom_layout_company.setVisibility(View.GONE);
                rl_bottom.setVisibility(View.VISIBLE);
                rl_edit.setVisibility(View.GONE);
                isEdit = true;
                myAdapter.notifyDataSetChanged();
                break;
            case R.id.bt_create_new_company:
            case R.id.rl_chuangjian:
                // Creation is offered only when the list is empty, so the list holds at most one
                // entry; any existing entry leads to the "上限" dialog instead.
                if (H_Util.checkWanShanZiLiao(this)) {
                    if (qiuZhiZheListBeans == null || qiuZhiZheListBeans.size() < 1) {
                        Intent intent = new Intent(this, ForResult_GeRenXinXi_Activity.class);
                        intent.putExtra("resume_id", "-1");
                        intent.putExtra("isChuangjian", true);
                        startActivity(intent);
                    } else {
                        new GeneralDialog.Builder(this)
                                .setMessage("求职者信息数量已达上限")
                                .setSingleButtonMode(true) // 单个按钮
                                .setPositiveButton("好的", null).show();
                    }
                }
                break;
            case R.id.rl_quanxuan:
                containList.clear();
                // The current label text decides the direction: under "全选" every sid is added, for
                // example two rows give a count of "2" and enable rl_wancheng; under any other
                // label the selection stays empty and the count is "0".
                if (tv_quanxuan.getText().equals("全选")) {
                    tv_quanxuan.setText("取消全选");
                    for (int i = 0; i < qiuZhiZheListBeans.size(); i++) {
                        containList.add(qiuZhiZheListBeans.get(i).getSid());
                    }
                } else {
                    tv_quanxuan.setText("全选");
                }
                tv_pic_select_count.setText(containList.size() + "");
                if (containList.size() > 0) {
                    rl_wancheng.setEnabled(true);
                    tv_pic_select_count.setVisibility(View.VISIBLE);
                    tv_ok.setTextColor(getResources().getColor(R.color.list_item_text_pressed_bg));
                } else {
                    rl_wancheng.setEnabled(false);
                    tv_pic_select_count.setVisibility(View.GONE);
                    tv_ok.setTextColor(getResources().getColor(R.color.c7f7f7f));
                }
                myAdapter.notifyDataSetChanged();
                break;
            case R.id.rl_wancheng:
                if (isEdit) {
                    // 进入编辑完成操作
                    // 1.提交网络
                    // 2.刷新列表
                    if (containList.size() > 0) {
                        // Delete is confirmed first; on confirm the UI leaves edit mode before the
                        // request, and isEdit being false lets the later getData recolour tv_ok
                        // from the new list size.
                        new GeneralDialog.Builder(this)
                                .setMessage("如删除求职者信息，求职者信息对应的求职简历和求职申请也将会被一并删除，确定删除求职者信息吗？")
                                .setPositiveButton(null, (button, dialog) -> {
                                    dialog.dismiss();
                                    isEdit = false;
                                    tv_title.setText("求职者信息");
                                    rl_quanxuan.setVisibility(View.GONE);
                                    tv_pic_select_count.setVisibility(View.GONE);
                                    rl_bottom.setVisibility(View.GONE);
                                    rl_edit.setVisibility(View.VISIBLE);
                                    bottom_layout_company.setVisibility(View.VISIBLE);
                                    sendShanChu();
                                }).show();
                    } else {
                        ToastHelper.show("请至少选择一个");
                    }
                } else {
                    // 普通界面下的完成按钮
                    if (qiuZhiZheListBeans.size() > 0) {
                        tv_title.setText("编辑求职者信息");
                        isEdit = true;
                        myAdapter.notifyDataSetChanged();
                        rl_quanxuan.setVisibility(View.VISIBLE);
                        tv_pic_select_count.setVisibility(View.GONE);
                        rl_wancheng.setEnabled(false);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void noLogin() {
        H_Util.jumpToLogin(this);
    }

    /**
     * Runs after each row toggle; it ignores the message code and recomputes the badge, the
     * enabled state and the label from containList. With 3 rows and 3 selected the label becomes
     * "取消全选", and with 0 rows and 0 selected it does too, because 0 >= 0.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            tv_pic_select_count.setText(containList.size() + "");
            if (containList.size() > 0) {
                rl_wancheng.setEnabled(true);
                tv_pic_select_count.setVisibility(View.VISIBLE);
                tv_ok.setTextColor(getResources().getColor(R.color.list_item_text_pressed_bg));
            } else {
                rl_wancheng.setEnabled(false);
                tv_pic_select_count.setVisibility(View.GONE);
                tv_ok.setTextColor(Color.parseColor("#7f7f7f"));
            }
            if (containList.size() >= qiuZhiZheListBeans.size()) {
                tv_quanxuan.setText("取消全选");
            } else {
                tv_quanxuan.setText("全选");
            }
        }
    };


    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            return qiuZhiZheListBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return qiuZhiZheListBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows reuse their holder through the view tag, so every field set below must be set
            // in both branches of each condition, or a recycled row would keep the previous row's
            // state.
            final ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.wodeqiye_listsel_item_0, null);
                viewHolder.rl_beijing = (RelativeLayout) convertView.findViewById(R.id.rl_beijing);
                viewHolder.iv_yl_top_image = (ImageView) convertView.findViewById(R.id.iv_yl_top_image);
                viewHolder.moren_img = (ImageView) convertView.findViewById(R.id.moren_img);
                viewHolder.iv_xuanze = (ImageView) convertView.findViewById(R.id.iv_xuanze);
                viewHolder.tv_yl_top_gongsi = (TextView) convertView.findViewById(R.id.tv_yl_top_gongsi);
                viewHolder.tv_yl_top_qita = (TextView) convertView.findViewById(R.id.tv_yl_top_qita);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // An empty avatar string shows the temp_normal drawable; otherwise ImageUtil loads the
            // avatar URL into the view.
            if (qiuZhiZheListBeans.get(position).getUser_avatar().isEmpty()) {
                viewHolder.iv_yl_top_image.setImageResource(R.drawable.temp_normal);
            } else {
                ImageUtil.showAvataImage(qiuZhiZheListBeans.get(position).getUser_avatar(), viewHolder.iv_yl_top_image);
            }

            if (qiuZhiZheListBeans.get(position).getIs_index().equals("1")) {
                viewHolder.moren_img.setVisibility(View.VISIBLE);
            } else {
                viewHolder.moren_img.setVisibility(View.GONE);
            }

            viewHolder.tv_yl_top_gongsi.setText("" + qiuZhiZheListBeans.get(position).getName());
            // The second line joins sex, age, education and work time with single spaces, for
            // example "男 25 本科 3年".
            viewHolder.tv_yl_top_qita.setText(qiuZhiZheListBeans.get(position).getSex()
                            + " " + qiuZhiZheListBeans.get(position).getAge()
                            + " " + qiuZhiZheListBeans.get(position).getEducation()
                            + " " + qiuZhiZheListBeans.get(position).getWorkTime()
            );

            // The listener is reattached on each bind, so it always captures the row's current
            // position rather than the one from when the view was first inflated.
            viewHolder.rl_beijing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isEdit) {
                        Intent intent = new Intent(WDQZ_GeRenXinXi_Activity.this, QiuZhiInfoDetailsActivity.class);
                        intent.putExtra("game_id", qiuZhiZheListBeans.get(position).getSid());
                        intent.putExtra("nofinish", true);
                        intent.putExtra("gr_name", qiuZhiZheListBeans.get(position).getName());
                        intent.putExtra("position", position);
                        startActivityForResult(intent, 4612);
                    } else {
                        // 编辑状态
                        if (containList.contains(qiuZhiZheListBeans.get(position).getSid())) {
                            containList.remove(qiuZhiZheListBeans.get(position).getSid());
                            LogHelper.i("remove:" + qiuZhiZheListBeans.get(position).getSid());
                        } else {
                            containList.add(qiuZhiZheListBeans.get(position).getSid());
                            LogHelper.i("add:" + qiuZhiZheListBeans.get(position).getSid());
                        }
                        // mHandler updates the header controls, and notifyDataSetChanged redraws
                        // the checkmarks; both steps are needed after a toggle.
                        mHandler.sendEmptyMessage(111);
                        MyAdapter.this.notifyDataSetChanged();
                    }
                }
            });
            if (isEdit) {
                viewHolder.iv_xuanze.setVisibility(View.VISIBLE);
                if (containList.contains(qiuZhiZheListBeans.get(position).getSid())) {
                    viewHolder.iv_xuanze.setImageResource(R.drawable.bc_common_xuanzhong);
                } else {
                    viewHolder.iv_xuanze.setImageResource(R.drawable.bc_xuanze);
                }
            } else {
                viewHolder.iv_xuanze.setVisibility(View.GONE);
            }
            return convertView;
        }


        class ViewHolder {
            ImageView iv_yl_top_image, moren_img, iv_xuanze;
            TextView tv_yl_top_gongsi, tv_yl_top_qita;
            RelativeLayout rl_beijing;
        }
    }

    private void sendShanChu() {
        // Expects at least one selected sid; the rl_wancheng branch only shows the confirmation
        // when containList is non-empty. The sids are joined with commas, for example "12" and
        // "15" give "12,15".
        String resumeList = containList.get(0);
        for (int i = 1; i < containList.size(); i++) {
            resumeList += "," + containList.get(i);
        }

        FenvoLixRequest.getInstance().deleteGeRenInfo(resumeList, new HttpBack() {
            @Override
            public void success(String response) {
                // Each deleted id is recorded locally under type 8 before the lists are refreshed.
                // On failure nothing is recorded, the list is left as is and the selection is cleared.
                for (int i = 0; i < containList.size(); i++) {
                    SQLOperator.getInstance().insertOrUpdate(8, containList.get(i));
                }
                refreshHomeQiuZhiAndZhaoPinData();
                getData();
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("网络不给力，请稍候重试");
                containList.clear();
                tv_quanxuan.setText("全选");
                tv_pic_select_count.setText("0");
                myAdapter.notifyDataSetChanged();
            }

            @Override
            public void finish() {

            }
        });
    }

    /**
     * Sends the two refresh actions as separate implicit broadcasts, one per action string, so
     * that other screens showing these lists can reload them.
     */
    private void refreshHomeQiuZhiAndZhaoPinData() {
        Intent newInt = new Intent("com.fenvolix.broadcast.ACTION_RESTREFRESH_ZHAOPIN");
        sendBroadcast(newInt);
        newInt = new Intent("com.fenvolix.broadcast.ACTION_RESTREFRESH_QIUZHI");
        sendBroadcast(newInt);
    }


    /***
     * 初始化删除确认dialog
     */
    public void initAlertDialog() {
        normalAlertDialog = new MyAlertDialog(this, new MyAlertDialog.MyClickLinstener() {
            @Override
            public void onClick(View view) {
                // The tag of the pressed view chooses the action: 0 leaves edit mode and sends the
                // delete, 1 and 2 only dismiss, and any other tag does nothing.
                if (((Integer) view.getTag()) == 0) {
                    normalAlertDialog.dismiss();
                    isEdit = false;
                    rl_quanxuan.setVisibility(View.GONE);
                    tv_pic_select_count.setVisibility(View.GONE);
                    sendShanChu();
                } else if (((Integer) view.getTag()) == 1) {
                    normalAlertDialog.dismiss();
                } else if (((Integer) view.getTag()) == 2) {
                    normalAlertDialog.dismiss();
                }
            }
        });
    }

    private ImageView refreshing_icon;
    private RotateAnimation refreshingAnimation;

    /**
     * Must be called before showRefreshAnimation or hideRefreshAnimation, since both dereference
     * refreshing_icon and refreshingAnimation.
     */
    public void initRefreshAnimation() {
        refreshing_icon = (ImageView) findViewById(R.id.refreshing_icon);
        refreshing_icon.clearAnimation();
        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
        // 匀速
        LinearInterpolator lir = new LinearInterpolator();
        refreshingAnimation.setInterpolator(lir);
    }

    public void showRefreshAnimation() {
        // 显示ImageView
        if (refreshing_icon.getVisibility() == View.GONE) {
            refreshing_icon.setVisibility(View.VISIBLE);
            refreshing_icon.startAnimation(refreshingAnimation);
        }
    }

    public void hideRefreshAnimation() {
        // 隐藏ImageView
        if (refreshing_icon.getVisibility() == View.VISIBLE) {
            refreshing_icon.clearAnimation();
            refreshing_icon.setVisibility(View.GONE);
        }
    }

}
