/*
 * Shows the signed-in user's companies fetched from the server in a list and lets the user open
 * one, create a new one or delete several at once. onResume reloads the list through getData,
 * which clears any selection and replaces the adapter's data. Tapping the top-right button
 * switches isEdit on; rows then toggle their ep_id in containList instead of opening details.
 * mHandler brings the counter, the button state and the select-all label back in line with
 * containList. Confirming deletion sends the joined ids, records each id locally and reloads.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.geren.activity.CompanyDatailActivity;
import com.fenvolix.geren.activity.PersonAutiActivity;
import com.fenvolix.mianshi.beans.WoDeQiYeListSelBean;
import com.fenvolix.tools.db.SQLOperator;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.util.ArrayList;

public class WDZP_QiYeXinXi_Acitivity extends MyBaseActivity implements View.OnClickListener {
    /**
     * Data shown by MyAdapter; getData replaces the whole list on each successful fetch rather
     * than appending, so the adapter reads this field anew on every call.
     */
    private ArrayList<WoDeQiYeListSelBean> woDeQiYeListSelBeans = new ArrayList<>();
    /**
     * ep_id values of the rows picked in edit mode, in the order they were picked; sendShanChu
     * joins them in this order.
     */
    private ArrayList<String> containList = new ArrayList<>();
    /**
     * True while rows are being picked for deletion; it decides what a row tap does and whether
     * rows show a selection icon.
     */
    private boolean isEdit = false;
    private RelativeLayout rl_back;
    private TextView tv_pic_select_count;
    private TextView tv_ok;
    private ListView lv_wodeqiye;
    private RelativeLayout rl_wancheng;
    private RelativeLayout rl_chuangjian;
    private MyAdapter myAdapter;
    private RelativeLayout rl_quanxuan;
    private TextView tv_quanxuan;
    private Animation animation;
    /**
     * Prompt shown when creating a company without real-name certification; its button with tag 0
     * opens PersonAutiActivity.
     */
    private MyAlertDialog dialog;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.wdzp_qiyexinxi_activity);
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    /**
     * Runs on every resume, so a selection made before leaving the screen never survives a return
     * to it.
     */
    public void getData() {
        containList.clear();
        tv_pic_select_count.setText("0");
        getAllQiYeInfo(new HttpBack() {
            @Override
            public void success(String response) {
                woDeQiYeListSelBeans = WoDeQiYeListSelBean.newInstance(response);
                myAdapter.notifyDataSetChanged();
                // Outside edit mode the button text is black only when at least one company
                // exists, matching the size check that onClick needs before it enters edit mode;
                // failed() always greys it.
                if (!isEdit) {
                    if (woDeQiYeListSelBeans.size() > 0) {
                        tv_ok.setTextColor(Color.BLACK);
                    } else {
                        tv_ok.setTextColor(0xff7f7f7f);
                    }
                }
            }

            @Override
            public void failed(String response) {
                tv_ok.setTextColor(0xff7f7f7f);
            }

            @Override
            public void finish() {
            }
        });
    }

    /**
     * Moves the request onto a ThreadPool worker; back receives the response body through success
     * or failed.
     */
    public void getAllQiYeInfo(HttpBack back) {
        ThreadPool.getInstance().handData("getAllQiYeInfoThread", new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getAllQiYeInfoThread(back);
            }
        });
    }

    /**
     * POSTs action GetMyCompany with the user id and is_verify 1 to inviteJob.ashx.
     */
    private void getAllQiYeInfoThread(HttpBack back) {
        String s = Contentbean.API_URL + "inviteJob.ashx";
        MyRequestParams params = new MyRequestParams(s);
        params.addBodyParameter("action", "GetMyCompany");
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("is_verify", "1");

        NetWorkUtils.toPostXutils(params,back);
    }

    private void initView() {
        // Tag 0 is the certification button, which opens PersonAutiActivity with whereCome 1; any
        // other tag only dismisses.
        dialog = new MyAlertDialog(this, view -> {
            dialog.dismiss();
            if ((int) view.getTag() == 0) {
                Intent intent = new Intent(this, PersonAutiActivity.class);
                intent.putExtra("whereCome", 1);
                startActivity(intent);
            }
        });
        tv_quanxuan = (TextView) findViewById(R.id.tv_quanxuan);
        animation = AnimationUtils.loadAnimation(this, R.anim.activity_translate_in);
        tv_pic_select_count = (TextView) findViewById(R.id.tv_pic_select_count);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_ok.setTextColor(getResources().getColor(R.color.black));
        tv_pic_select_count.setText("0");
        tv_pic_select_count.setVisibility(View.GONE);
        rl_wancheng = (RelativeLayout) findViewById(R.id.rl_wancheng);
        rl_wancheng.setOnClickListener(this);
        rl_chuangjian = (RelativeLayout) findViewById(R.id.rl_chuangjian);
        rl_chuangjian.setOnClickListener(this);

        rl_quanxuan = (RelativeLayout) findViewById(R.id.rl_quanxuan);
        rl_quanxuan.setOnClickListener(this);
        rl_quanxuan.setVisibility(View.GONE);
        tv_pic_select_count.setVisibility(View.GONE);
        tv_ok.setText("编辑");
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        lv_wodeqiye = (ListView) findViewById(R.id.lv_wodeqiye);
        // The adapter reads the activity's fields directly, so notifyDataSetChanged after
        // reassigning woDeQiYeListSelBeans is enough to show the new data.
        myAdapter = new MyAdapter();
        lv_wodeqiye.setAdapter(myAdapter);

        // Must run here so normalAlertDialog exists before rl_wancheng can be tapped in edit mode.
        initAlertDialog();
    }

    @Override
    public void onBackPressed() {
        onFinish();
    }

    /**
     * Back in edit mode only returns to the normal view and keeps the activity open; containList
     * is left as it is until the next getData clears it.
     */
    private void onFinish() {
        if (isEdit) {
            isEdit = false;
            rl_quanxuan.setVisibility(View.GONE);
            tv_pic_select_count.setVisibility(View.GONE);
            tv_ok.setText("编辑");
            rl_wancheng.setEnabled(true);
            tv_ok.setTextColor(getResources().getColor(R.color.black));
            rl_chuangjian.setVisibility(View.VISIBLE);
            myAdapter.notifyDataSetChanged();
        } else {
            // Returns RESULT_OK with no data to the caller on a normal exit.
            setResult(RESULT_OK, null);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                onFinish();
                break;
            case R.id.rl_chuangjian:
                // Creation needs a completed profile first and then a real-name certification;
                // without certification the prompt dialog is shown instead.
                if (!H_Util.checkWanShanZiLiao(this))
                    return;
                if(H_Util.isUserHadCertified()) {
                    Intent intent = new Intent(this, CreateAndEditQiYeActivity.class);
                    // recruitId -1 together with isChuangjian true asks CreateAndEditQiYeActivity
                    // to create a new company rather than edit one.
                    intent.putExtra("recruitId", -1);
                    intent.putExtra("isChuangjian", true);
                    startActivity(intent);
                }else{
                    dialog.setTitle("为确保安全和谐的求职环境，认证企业信息需要你先实名认证");
                    dialog.setCancleable(true);
                    dialog.setButtonMIDVisable(false);
                    dialog.setButtonSureVisable(true);
                    dialog.setButtonCancleVisable(true);
                    dialog.setButtonSureName("实名认证");
                    dialog.setButtonCancleName("取消");
                    dialog.show();
                }
                break;
            case R.id.rl_quanxuan:
                containList.clear();
                // The label text decides the direction: with 3 companies and the label showing
                // "全选", containList ends with 3 ids, the counter reads 3, the create button hides
                // and the delete button is enabled; otherwise the list stays empty.
                if (tv_quanxuan.getText().equals("全选")) {
                    tv_quanxuan.setText("取消全选");
                    for (int i = 0; i < woDeQiYeListSelBeans.size(); i++) {
                        containList.add(woDeQiYeListSelBeans.get(i).getEp_id());
                    }
                } else {
                    tv_quanxuan.setText("全选");
                }
                if (containList.size() > 0)
                    rl_chuangjian.setVisibility(View.GONE);
                else
                    rl_chuangjian.setVisibility(View.VISIBLE);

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
                    if (containList.size() > 0) {
                        // Warns that deleting a company also deletes its recruitment and
                        // applications; only the dialog's tag 0 button goes on to sendShanChu.
                        normalAlertDialog.setTitle("如删除企业信息，企业信息对应的企业招聘和企业投递也将会被一并删除，确定删除企业信息吗？");
                        normalAlertDialog.setButtonSureVisable(true);
                        normalAlertDialog.setButtonCancleVisable(true);
                        normalAlertDialog.setButtonMIDVisable(false);
                        normalAlertDialog.show();
                    } else {
                        ToastHelper.show("选一个吧");
                    }
                } else {
                    // Edit mode opens only when there is something to select; the delete button
                    // starts disabled until a row is picked.
                    if (woDeQiYeListSelBeans.size() > 0) {
                        isEdit = true;
                        myAdapter.notifyDataSetChanged();
                        rl_quanxuan.setVisibility(View.VISIBLE);
                        tv_pic_select_count.setVisibility(View.GONE);
                        tv_ok.setText("删除");
                        tv_ok.setTextColor(getResources().getColor(R.color.c7f7f7f));
                        rl_wancheng.setEnabled(false);
                        rl_chuangjian.setVisibility(View.GONE);
                        // The message carries no data; it only makes mHandler recompute the
                        // counter, button state and select-all label from the empty selection.
                        mHandler.sendEmptyMessage(111);
                    }

                }
                break;
            default:
                break;
        }

    }

    /**
     * Item id is the position itself, since rows are addressed by index into woDeQiYeListSelBeans.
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
            final ViewHolder viewHolder;
            // Recycled rows keep their ViewHolder in the view tag, so findViewById runs only when
            // a row is first inflated.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.wodeqiye_listsel_item_0, null);
                viewHolder.rl_beijing = (RelativeLayout) convertView.findViewById(R.id.rl_beijing);

                viewHolder.iv_xuanze = (ImageView) convertView.findViewById(R.id.iv_xuanze);
                viewHolder.iv_yl_top_image = (ImageView) convertView.findViewById(R.id.iv_yl_top_image);
                viewHolder.tv_yl_top_gongsi = (TextView) convertView.findViewById(R.id.tv_yl_top_gongsi);
                viewHolder.tv_yl_top_qita = (TextView) convertView.findViewById(R.id.tv_yl_top_qita);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The selection icon is derived from containList by ep_id, not stored on the row, so
            // it stays correct when rows are recycled.
            if (isEdit) {
                viewHolder.iv_xuanze.setVisibility(View.VISIBLE);
                if (containList.contains(woDeQiYeListSelBeans.get(position).getEp_id())) {
                    viewHolder.iv_xuanze.setImageResource(R.drawable.bc_common_xuanzhong);
                } else {
                    viewHolder.iv_xuanze.setImageResource(R.drawable.bc_xuanze);
                }
            } else {
                viewHolder.iv_xuanze.setVisibility(View.GONE);
            }

            // An empty QR_code shows the placeholder drawable; any other value is loaded through
            // ImageUtil.
            if (woDeQiYeListSelBeans.get(position).getQR_code().isEmpty()) {
                viewHolder.iv_yl_top_image.setImageResource(R.drawable.temp_normal);
            } else {
                ImageUtil.showAvataImage(woDeQiYeListSelBeans.get(position).getQR_code(), viewHolder.iv_yl_top_image);
            }


            viewHolder.tv_yl_top_gongsi.setText(woDeQiYeListSelBeans.get(position).getEnterprise_name() + "");
            // The second line is industry, properties and scale joined by single spaces.
            viewHolder.tv_yl_top_qita.setText(woDeQiYeListSelBeans.get(position).getDataIndustry() + " " + woDeQiYeListSelBeans.get(position).getEnterprise_properties() + " " + woDeQiYeListSelBeans.get(position).getEnterprise_scale());

            // The listener is set again on every bind so that it captures the current position
            // rather than that of the row's earlier use.
            viewHolder.rl_beijing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    {
                        if (!isEdit) {
                            Intent intent = new Intent(WDZP_QiYeXinXi_Acitivity.this, CompanyDatailActivity.class);
                            // In view mode the company's ep_id is passed to CompanyDatailActivity
                            // under the key game_id.
                            intent.putExtra("game_id", woDeQiYeListSelBeans.get(position).getEp_id());
                            intent.putExtra("qiye_name", woDeQiYeListSelBeans.get(position).getEnterprise_name());
                            intent.putExtra("position", position);
                            startActivity(intent);
                        } else {
                            if (containList.contains(woDeQiYeListSelBeans.get(position).getEp_id())) {
                                // containList holds Strings, so this removes the matching id by
                                // value, not an element by index.
                                containList.remove(woDeQiYeListSelBeans.get(position).getEp_id());
                                LogHelper.i("remove:" + woDeQiYeListSelBeans.get(position).getEp_id());
                            } else {
                                containList.add(woDeQiYeListSelBeans.get(position).getEp_id());
                                LogHelper.i("add:" + woDeQiYeListSelBeans.get(position).getEp_id());
                            }
                            // The handler recomputes the toolbar state and notifyDataSetChanged
                            // redraws the selection icons.
                            mHandler.sendEmptyMessage(111);
                            notifyDataSetChanged();
                        }
                    }
                }
            });
            return convertView;
        }

        class ViewHolder {
            ImageView iv_xuanze;
            ImageView iv_yl_top_image;
            TextView tv_yl_top_gongsi;
            TextView tv_yl_top_qita;
            RelativeLayout rl_beijing;

        }
    }

    /**
     * Handles every message the same way, ignoring its contents; the counter shows the selection
     * size and the delete button is enabled only when that size is above 0.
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
                tv_ok.setTextColor(getResources().getColor(R.color.c7f7f7f));
            }
            // Uses >= against the full list size: 2 of 3 picked gives "全选", 3 of 3 gives "取消全选",
            // and an empty list with no selection also gives "取消全选" because 0 >= 0.
            if (containList.size() >= woDeQiYeListSelBeans.size()) {
                tv_quanxuan.setText("取消全选");
            } else {
                tv_quanxuan.setText("全选");
            }
        }
    };

    private void noLogin() {
        // Hands the user to the login screen through H_Util.
        H_Util.jumpToLogin(this);
    }

    private void sendShanChu() {
        // Needs at least one selected id; ["12","15","20"] becomes "12,15,20".
        String resumeList = containList.get(0);
        for (int i = 1; i < containList.size(); i++) {
            resumeList = resumeList + "," + containList.get(i);
        }

        FenvoLixRequest.getInstance().deleteCompanyInfo(resumeList, new HttpBack() {
            @Override
            public void success(String response) {
                // Each deleted id is written with insertOrUpdate under type 9; this loop has to
                // run before getData, because getData clears containList.
                for (int i = 0; i < containList.size(); i++) {
                    SQLOperator.getInstance().insertOrUpdate(9, containList.get(i));
                }
                getData();
            }

            @Override
            public void failed(String response) {
                // On failure the list is still reloaded, which also drops the selection.
                ToastHelper.show("删除失败");
                getData();
            }

            @Override
            public void finish() {

            }
        });

    }

    MyAlertDialog normalAlertDialog;

    /**
     * Builds the deletion confirmation dialog that rl_wancheng shows in edit mode.
     */
    public void initAlertDialog() {

        normalAlertDialog = new MyAlertDialog(WDZP_QiYeXinXi_Acitivity.this, new MyAlertDialog.MyClickLinstener() {
            @Override
            public void onClick(View view) {
                // tag 0 confirms the deletion, 1 and 2 only close the dialog
                if ((int) view.getTag() == 0) {
                    // The screen returns to the normal view before the request is sent;
                    // containList is not cleared here, so sendShanChu still sees the selection.
                    normalAlertDialog.dismiss();
                    isEdit = false;
                    rl_quanxuan.setVisibility(View.GONE);
                    tv_pic_select_count.setVisibility(View.GONE);
                    tv_ok.setText("编辑");
                    tv_ok.setTextColor(getResources().getColor(R.color.black));
                    rl_chuangjian.setVisibility(View.VISIBLE);
                    sendShanChu();
                } else if ((int) view.getTag() == 1) {
                    normalAlertDialog.dismiss();
                } else if ((int) view.getTag() == 2) {
                    normalAlertDialog.dismiss();
                }
            }
        });
    }

    // 动画
    private RotateAnimation refreshingAnimation;
    /**
     * Assigned only in initRefreshAnimation, which must run before showRefreshAnimation or
     * hideRefreshAnimation.
     */
    private ImageView refreshing_icon;

    public void initRefreshAnimation() {
        refreshing_icon = (ImageView) findViewById(R.id.refreshing_icon);
        refreshing_icon.clearAnimation();
        // The rotating resource is cast to RotateAnimation, so it has to define a rotation.
        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
        // 添加匀速转动
        LinearInterpolator lir = new LinearInterpolator();
        refreshingAnimation.setInterpolator(lir);
    }

    public void showRefreshAnimation() {
        // Starts only from GONE, so repeated calls never restart a spin that is already running.
        if (refreshing_icon.getVisibility() == View.GONE) {
            refreshing_icon.setVisibility(View.VISIBLE);
            refreshing_icon.startAnimation(refreshingAnimation);
        }
    }

    public void hideRefreshAnimation() {
        // Stops and hides only when the icon is visible, which keeps repeated calls harmless.
        if (refreshing_icon.getVisibility() == View.VISIBLE) {
            refreshing_icon.clearAnimation();
            refreshing_icon.setVisibility(View.GONE);
        }
    }

}
