/*
 * Shows one job seeker's details, fetched by the "game_id" extra, and lets the user delete the
 * record, edit it or confirm it as a choice. onCreate reads the intent extras, binds the views,
 * sets up the adapters and the delete dialog, and registers a finish broadcast. onResume
 * re-requests the data each time the screen comes back, and dataFillView writes the response into
 * fixed rows, hiding any row whose value is null or empty. Every way this screen closes with a
 * result sets RESULT_OK: the row position after delete or broadcast, or "qzza" after confirm.
 */
package com.fenvolix.mianshi.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.core.utils.LogHelper;
import com.core.utils.NetworkHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.fenvolix.app.activity.ImagePagerActivity;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.view.MyGridView;
import com.fenvolix.app.view.MyListView;
import com.fenvolix.faxian.bean.HuoDongListBean;
import com.fenvolix.geren.adapter.CompanyImageAdapter;
import com.fenvolix.mianshi.adapter.EducationAdapter;
import com.fenvolix.mianshi.adapter.HightLightAdapter;
import com.fenvolix.mianshi.adapter.WorkAdapter;
import com.fenvolix.mianshi.beans.EducationGetBean;
import com.fenvolix.mianshi.beans.QiuZhiZheDetailBean;
import com.fenvolix.mianshi.beans.WorkGetBean;
import com.fenvolix.mianshi.beans.WorkListBean;
import com.fenvolix.tools.db.SQLOperator;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Views are bound in onCreate, so initView and dataFillView must not run before ButterKnife.bind;
 * the receiver registered in onCreate is released in onDestroy.
 */
public class QiuZhiInfoDetailsActivity extends MyBaseFragmentActivity {

    /**
     * The index order matters: dataFillView uses 1 for sex, 2 for age, 3 for education, 4 for work
     * time, 5 for salary, 6 for marriage, 7 for hometown, 8 for address and 9 for the single
     * highlight row; index 0, the name row, is never hidden.
     */
    @BindViews({R.id.rl_name_layout, R.id.rl_sex_layout, R.id.rl_age_layout,
                R.id.rl_edu_layout, R.id.rl_work_time_layout, R.id.rl_now_salary_layout
                , R.id.rl_marital_status_layout, R.id.rl_hometown_layout,
                R.id.rl_now_address_layout,R.id.rl_highlights_describe_layout})
    public List<RelativeLayout> layoutList;

    @BindView(R.id.bottom_layout_company)
    RelativeLayout bottom_layout_company;

    /**
     * Indexes 0 to 9 pair with the rows of layoutList; index 10 is the title view from the other R
     * class, which initView sets.
     */
    @BindViews({R.id.tv_name_qz_value, R.id.tv_sex_qz_value, R.id.tv_age_qz_value,
                R.id.tv_edu_qz_value, R.id.tv_work_time_qz_value, R.id.tv_now_salary_qz_value,
                R.id.tv_marital_status_qz_value, R.id.tv_hometown_qz_value,
                R.id.tv_now_address_qz_value, R.id.tv_highlights_describe_value,com.yalantis.ucrop.R.id.tv_title})
    public List<TextView> textViewList;

    @BindView(R.id.company_image_recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.ll_single_bright_spot_layout)
    LinearLayout singleBrightLayout;

    @BindView(R.id.rl_bianji)
    RelativeLayout bianjiLayout;

    @BindView(R.id.work_recyclerview)
    MyListView workRecyclerView;

    @BindView(R.id.edu_listview)
    MyListView eduListView;

    @BindView(R.id.bianji_text)
    TextView bianJiTv;

    @BindView(R.id.rl_highlights_summary_layout)
    RelativeLayout hightlightsSummaryLayout;

    @BindView(R.id.gridview_highlights_summary)
    MyGridView myGridView;

    private FinishBordCast finishBordCast;
    /**
     * Row index in the caller's list, from the "position" extra; it stays -1 when the extra is
     * absent and is sent back unchanged in the delete result.
     */
    private int position = -1;
    private CompanyImageAdapter adapter;
    private HightLightAdapter hightLightAdapter;
    /**
     * Photo URLs shown by the horizontal image list and passed to the image pager; dataFillView
     * replaces the reference and also hands the new list to the adapter, so both stay in step.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Highlight tags for the grid, rebuilt on each fill from the comma-separated lightspot string.
     */
    private ArrayList<String> containList = new ArrayList<>();
    private ArrayList<WorkListBean> listBeans = new ArrayList<>();
    private ArrayList<EducationGetBean> educationGetBeans = new ArrayList<>();
    /**
     * Resume id sent to the fetch, delete, confirm, photo and edit calls; it is null if the
     * "game_id" extra is missing.
     */
    private String reusmeId = "";
    private WorkAdapter workAdapter;
    private EducationAdapter educationAdapter;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.wdqz_qzxx_detail_native_activity);
        ButterKnife.bind(this);
        // With no network, a non-cancelable dialog offers only a button that finishes the screen;
        // setup below still runs and onResume still sends the request.
        if (!NetworkHelper.isNetworkConnected()) {
            new GeneralDialog.Builder(this)
                    .setMessage("提示网络不给力，请稍后重试")
                    .setSingleButtonMode(true)
                    .setCancelable(false)
                    .setPositiveButton("好的", (button, dialog1) -> finish())
                    .show();
        }
        reusmeId = getIntent().getStringExtra("game_id");
        isChoese = getIntent().getBooleanExtra("choese", false);
        nofinish = getIntent().getBooleanExtra("nofinish", false);
        isFromWoDeQiuZhi = getIntent().getBooleanExtra("isFromWoDeQiuZhi", false);
        gr_name = getIntent().getStringExtra("gr_name");
        position = getIntent().getIntExtra("position", -1);

        // initView needs the bound views and builds the adapters that dataFillView later fills, so
        // it must come before the first onResume fetch.
        initView();
        initDialog();
        registFinishBordcast();
    }

    /**
     * Lets another screen close this one: on the finish action it returns RESULT_OK with the
     * position carried by the broadcast, not this screen's own position field.
     */
    public class FinishBordCast extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // getAction can be null for a bare intent, but only this action is registered in the
            // filter.
            if(intent.getAction().equals("com.fenvolix.broadcast.ACTION_FINISHDETAILS")){
                int position = intent.getIntExtra("position", -1);
                Intent intent1 = new Intent();
                intent1.putExtra("position", position);
                QiuZhiInfoDetailsActivity.this.setResult(RESULT_OK,intent1);
                QiuZhiInfoDetailsActivity.this.finish();
            }
        }
    }

    private void registFinishBordcast() {
        finishBordCast=new FinishBordCast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.fenvolix.broadcast.ACTION_FINISHDETAILS");
        registerReceiver(finishBordCast, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; without it the receiver would outlive the
        // activity.
        unregisterReceiver(finishBordCast);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so returning from the edit or photo screens
        // shows fresh data.
        requestJobSeekerData();
    }

    private MyAlertDialog normalAlertDialog;

    private void initDialog() {
        // The dialog's buttons report their role through the view tag: 0 confirms the delete,
        // while 1 and 2 only dismiss.
        normalAlertDialog = new MyAlertDialog(this, v -> {
            if ((int) v.getTag() == 0) {
                normalAlertDialog.dismiss();
                sendShanChu();
            } else if ((int) v.getTag() == 1) {//取消
                normalAlertDialog.dismiss();
            } else if ((int) v.getTag() == 2) {
                normalAlertDialog.dismiss();
            }
        });
    }

    /**
     * On success the local job-seeker table is updated with code 8 for this id, and the screen
     * then closes with the row position so the caller can drop that entry; on failure nothing
     * happens and the screen stays open.
     */
    private void sendShanChu() {
        FenvoLixRequest.getInstance().deleteGeRenInfo(reusmeId, new HttpBack() {
            @Override
            public void success(String response) {
                //删除求职表中的
                SQLOperator.getInstance().insertOrUpdate(8, reusmeId);
                //删除完成
                Intent intent = new Intent();

                intent.putExtra("position", position);
                setResult(RESULT_OK, intent);
                QiuZhiInfoDetailsActivity.this.finish();
            }

            @Override
            public void failed(String response) {

            }

            @Override
            public void finish() {

            }
        });
    }

    @OnClick({R.id.tv_delete})
    public void deleteCurInfo() {
        // The same dialog is reused, so its visible buttons are set here each time: confirm and
        // cancel on, middle off.
        normalAlertDialog.setTitle("如删除求职者信息，求职者信息对应的求职简历和求职申请也将会被一并删除，确定删除求职者信息吗？");
        normalAlertDialog.setButtonSureVisable(true);
        normalAlertDialog.setButtonCancleVisable(true);
        normalAlertDialog.setButtonMIDVisable(false);
        normalAlertDialog.show();
    }

    @OnClick(R.id.tv_goto_pics)
    public void goPhotos() {
        // Both media lists are null and show_type is 2, so the next screen loads photos by fk_id
        // and fk_type rather than from these extras.
        Intent picIntent = new Intent(QiuZhiInfoDetailsActivity.this, PicAndMovShowActivity.class);
        picIntent.putStringArrayListExtra("pic_list", null);
        picIntent.putStringArrayListExtra("mov_list", null);
        picIntent.putExtra("show_type", 2);//只传进来照片，照片来自网络
        //audio和照片的唯一ID号,必须为String类型
        picIntent.putExtra("fk_id", reusmeId);
        picIntent.putExtra("fk_type", "4");
        startActivity(picIntent);
    }

    @OnClick(R.id.rl_bianji)
    public void updateInfo() {
        // In choose mode the button confirms this resume instead of opening the editor; initView
        // sets its label to match.
        if (isChoese) {
            setQiuzhiMoren();
        } else {
            Intent intent = new Intent(QiuZhiInfoDetailsActivity.this, ForResult_GeRenXinXi_Activity.class);
            intent.putExtra("resume_id", reusmeId);
            intent.putExtra("position", position);
            intent.putExtra("isFromWoDeQiuZhi", isFromWoDeQiuZhi);
            // Request code 10001 is matched in onActivityResult.
            startActivityForResult(intent, 10001);
        }
    }

    private void setQiuzhiMoren() {
        // The result is set and the screen closed in finish, not in success, so the caller
        // receives "qzza" with this id whether the server call succeeded or failed.
        FenvoLixRequest.getInstance().updateResumeDateIndex(reusmeId, new HttpBack() {
            @Override
            public void success(String response) {

            }

            @Override
            public void failed(String response) {

            }

            @Override
            public void finish() {
                Intent intent = new Intent();
                intent.putExtra("qzza", reusmeId);
                setResult(RESULT_OK, intent);
                QiuZhiInfoDetailsActivity.this.finish();
            }
        });
    }

    /**
     * Set from the "choese" extra; true puts the screen in choose mode, where the edit button
     * confirms.
     */
    private boolean isChoese = false;
    private boolean isFromWoDeQiuZhi = false;//是否来自于我的求职
    private boolean nofinish = false;//是否直接跳出页面
    private String gr_name = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the editor counts; if it reports is_info_modified the screen
        // closes without its own result, otherwise it stays and onResume reloads it.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10001:
                    // data is read without a null check, so the editor must return an intent
                    // whenever it answers RESULT_OK.
                    boolean is_info_modified = data.getBooleanExtra(
                            "is_info_modified", false);
                    if (is_info_modified) {
                        finish();
                    }
                    break;
            }
        }
    }

    /**
     * 填充界面
     */
    @SuppressLint("SetTextI18n")
    private void dataFillView(QiuZhiZheDetailBean bean) {
        // Replacing the list reference, then calling setList, keeps the adapter and the pager
        // click handler, which reads this field, on the same photos.
        list = bean.getOriginPhotoList();
        adapter.setList(list);

        textViewList.get(0).setText(bean.getName());   //姓名

        // Each optional field follows one pattern: a null or empty value hides its row, and
        // anything else shows the row and sets its text.
        if (bean.getSex() == null || bean.getSex().isEmpty()) {
            layoutList.get(1).setVisibility(View.GONE); //性别
        } else {
            layoutList.get(1).setVisibility(View.VISIBLE); //性别
            textViewList.get(1).setText(bean.getSex());
        }

        if (bean.getBirthday() == null || bean.getBirthday().isEmpty()) {
            layoutList.get(2).setVisibility(View.GONE); //年龄
        } else {
            try {
                // The visibility is set before parsing, so a birthday that fails to parse leaves
                // the age row shown with whatever text it held before; a future birthday makes
                // getAgeByBirth throw IllegalArgumentException, which is caught with ParseException.
                layoutList.get(2).setVisibility(View.VISIBLE); //年龄
                // Birthdays must be "yyyy-MM-dd"; SimpleDateFormat is lenient by default, so an
                // out-of-range day rolls over rather than failing.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Date bithday = format.parse(bean.getBirthday());
                textViewList.get(2).setText(getAgeByBirth(bithday));
            } catch (ParseException | IllegalArgumentException e) {
                e.printStackTrace();
            }

        }

        if (bean.getEducation() == null || bean.getEducation().isEmpty()) {
            layoutList.get(3).setVisibility(View.GONE); //最高学历
        } else {
            layoutList.get(3).setVisibility(View.VISIBLE); //最高学历
            textViewList.get(3).setText(bean.getEducation());
        }

        if (bean.getWorkTime() == null || bean.getWorkTime().isEmpty()) {
            layoutList.get(4).setVisibility(View.GONE); //工作时间
        } else {
            layoutList.get(4).setVisibility(View.VISIBLE); //工作时间
            textViewList.get(4).setText(bean.getWorkTime());
        }

        if (bean.getNowSalary() == null || bean.getNowSalary().isEmpty()) {
            layoutList.get(5).setVisibility(View.GONE); //当前月薪
        } else {
            layoutList.get(5).setVisibility(View.VISIBLE); //当前月薪
            textViewList.get(5).setText(bean.getNowSalary());
        }

        if (bean.getMarriage() == null || bean.getMarriage().isEmpty()) {
            layoutList.get(6).setVisibility(View.GONE); //婚姻状况
        } else {
            layoutList.get(6).setVisibility(View.VISIBLE); //婚姻状况
            textViewList.get(6).setText(bean.getMarriage());
        }

        if (bean.getHomeTown() == null || bean.getHomeTown().isEmpty()) {
            layoutList.get(7).setVisibility(View.GONE); //籍贯
        } else {
            layoutList.get(7).setVisibility(View.VISIBLE); //籍贯
            textViewList.get(7).setText(bean.getHomeTown());
        }

        if (bean.getAddress() == null || bean.getAddress().isEmpty()) {
            layoutList.get(8).setVisibility(View.GONE); //当前地址
        } else {
            layoutList.get(8).setVisibility(View.VISIBLE); //当前地址
            textViewList.get(8).setText(bean.getAddress());
        }

        //单个亮点描述，多个亮点描述
        if ((bean.getGrld_txt() == null || bean.getGrld_txt().isEmpty())
                && bean.getLightspot().length() == 0) {
            singleBrightLayout.setVisibility(View.GONE);
        }
        //多个亮点展示
        if (bean.getLightspot().length() > 0) {
            singleBrightLayout.setVisibility(View.VISIBLE);
            containList.clear();
            String[] strings = bean.getLightspot().split(",");
            if (strings.length > 0) {
                // A new list is built rather than reusing the cleared one, which is why
                // setContainList must pass it to the adapter afterwards.
                containList = new ArrayList<>();
                for (int i = 0; i < strings.length; i++) {
                    if (!strings[i].isEmpty()) {
                        containList.add(strings[i]);
                    }
                }
            }
            hightLightAdapter.setContainList(containList);
        } else {
            hightlightsSummaryLayout.setVisibility(View.GONE);
        }
        //单个亮点描述
        if (bean.getGrld_txt() == null || bean.getGrld_txt().isEmpty()) {
            // Only the first entry of grld_txt is shown, after the fixed prefix.
            layoutList.get(9).setVisibility(View.GONE); //单个亮点描述
        } else {
            singleBrightLayout.setVisibility(View.VISIBLE);
            layoutList.get(9).setVisibility(View.VISIBLE); //单个亮点描述
            textViewList.get(9).setText("亮点描述 :  " + bean.getGrld_txt().get(0));
        }

        //教育经历
        if(bean.getEducationList().size()>0){
            eduListView.setVisibility(View.VISIBLE);
            educationGetBeans = bean.getEducationList();
            LogHelper.e("dataFillView: ", educationGetBeans.size()+"__");
            educationAdapter.setWorkListBeans(educationGetBeans);
        }else{
            eduListView.setVisibility(View.GONE);
        }
        //工作经验
        if (bean.getWorkList().size() > 0) {
            // Cleared first, because onResume refills on every visit and the same list object
            // backs workAdapter.
            listBeans.clear();
            LogHelper.e("dataFillView2: ", bean.getWorkList().size()+"__");
            for (int i = 0; i < bean.getWorkList().size(); i++) {
                // Each work entry is copied field by field into a WorkListBean, the type
                // WorkAdapter shows.
                WorkListBean workListBean = new WorkListBean();
                workListBean.setWork_id(bean.getWorkList().get(i).getWork_id());
                workListBean.setBeginTime(bean.getWorkList().get(i).getBeginTime());
                workListBean.setEndTime(bean.getWorkList().get(i).getEndTime());
                workListBean.setEpName(bean.getWorkList().get(i).getEpName());
                workListBean.setIndustry_id(bean.getWorkList().get(i).getIndustry_id());
                workListBean.setIndustry(bean.getWorkList().get(i).getIndustry());
                workListBean.setEp_properties(bean.getWorkList().get(i).getEp_properties());
                workListBean.setDepartment(bean.getWorkList().get(i).getDepartment());
                workListBean.setPosition(bean.getWorkList().get(i).getPosition());
                workListBean.setPosition_id(bean.getWorkList().get(i).getPosition_id());
                workListBean.setSalary(bean.getWorkList().get(i).getSalary());
                workListBean.setRemark(bean.getWorkList().get(i).getRemark());

                ArrayList<HuoDongListBean> Beans = new ArrayList<>();
                // Only the first entry of each job's expList is carried over; an empty expList
                // adds no entry.
                if (!bean.getWorkList().get(i).getExpList().isEmpty()) {
                    HuoDongListBean huoDongListBean = HuoDongListBean.createData(1, 1, 1,
                            bean.getWorkList().get(i).getExpList().get(0), "");
                    Beans.add(huoDongListBean);
                }


                workListBean.setEpList(Beans);
                listBeans.add(workListBean);
            }
            // Passes the refilled shared list to the adapter so the list redraws.
            workAdapter.setWorkListBeans(listBeans);
        } else {
            // An empty work list hides the list view; the non-empty branch does not set it visible
            // again.
            workRecyclerView.setVisibility(View.GONE);
        }
    }

    private void initView() {
        // Index 10 is the title view; see textViewList.
        textViewList.get(10).setText("求职者信息");
        //默认是横向列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new CompanyImageAdapter(list, this);
        // A tap opens the full-screen pager on the tapped index, with the whole URL list and the
        // index also sent as a string "id".
        adapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(this, ImagePagerActivity.class);
            intent.putStringArrayListExtra("image_urls", list);
            intent.putExtra("image_index", position);
            intent.putExtra("hideDialog", true);
            intent.putExtra("id", position + "");
            startActivity(intent);
            overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
        });

        //加载数据
        mRecyclerView.setAdapter(adapter);
        // Each adapter is built on a list field that dataFillView later refills or replaces and
        // passes back through its setter.
        hightLightAdapter = new HightLightAdapter(containList, this);
        myGridView.setAdapter(hightLightAdapter);
        workAdapter = new WorkAdapter(listBeans, this);
        workRecyclerView.setAdapter(workAdapter);
        educationAdapter = new EducationAdapter(educationGetBeans, this);
        eduListView.setAdapter(educationAdapter);

        // Choose mode labels the button 确认 and otherwise 编辑; in both cases the bottom bar is
        // hidden.
        if (isChoese) {//是选择
            bianJiTv.setText("确认");
            bottom_layout_company.setVisibility(View.GONE);
        } else {
            bianJiTv.setText("编辑");
            bottom_layout_company.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.rl_left)
    public void back() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Finishes with no result set, so the caller gets RESULT_CANCELED and keeps its list as it
        // was.
        finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void requestJobSeekerData() {
        // A response that does not parse into a bean, or a failed call, leaves the views as they
        // were.
        FenvoLixRequest.getInstance().getQiuZhiGeRenData(reusmeId, new HttpBack() {
            @Override
            public void success(String response) {
                QiuZhiZheDetailBean bean = QiuZhiZheDetailBean.newInstance(response);
                if (bean != null) {
                    dataFillView(bean);
                }
            }

            @Override
            public void failed(String response) {

            }

            @Override
            public void finish() {
            }
        });
    }

    /**
     * Counts whole years, then subtracts one if this year's birthday has not yet come; Calendar
     * months are zero-based but only compared, so the offset does not matter.
     */
    private String getAgeByBirth(Date birthday) {
        int age = 0;
        Calendar cal = Calendar.getInstance();
        Calendar bir = Calendar.getInstance();
        bir.setTime(birthday);
        // Throws when the birthday lies after the current moment; dataFillView catches it and
        // leaves the age text unchanged.
        if (cal.before(bir)) {
            throw new IllegalArgumentException(
                    "The birthday is before Now,It's unbelievable");
        }
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayNow = cal.get(Calendar.DAY_OF_MONTH);
        int yearBirth = bir.get(Calendar.YEAR);
        int monthBirth = bir.get(Calendar.MONTH);
        int dayBirth = bir.get(Calendar.DAY_OF_MONTH);
        age = yearNow - yearBirth; // 计算整岁数
        // Example: a year difference of 30, the same month, today day 10 and birth day 20 gives
        // 29; the same case on or after day 20 stays 30, and any later month stays 30.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayNow < dayBirth)
                    age--;// 当前日期在生日之前，年龄减一
            } else {
                age--;// 当前月份在生日之前，年龄减一
            }
        }
        return "" + age;
    }


}
