/*
 * Shows the user's company list in a RecyclerView, fetched from the server in onCreate, on every
 * onResume and when a new-company broadcast arrives. Each successful fetch replaces listSelBeans
 * and recounts the companies by their is_verify value. An edit mode, entered with the edit button
 * and left by back or by a successful delete, turns item taps into toggling ep_id values in
 * positionList. The adapter and the count and delete-button UI read that list, and the delete
 * dialog sends all of its ids in one request. Outside edit mode a tap opens the detail screen for
 * a result, and a returned position is removed from the adapter. The screen closes on a
 * FinishCompanyListEvent, on the finish-list broadcast, or on back outside edit mode.
 */
package com.fenvolix.geren.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.core.event.AppEventManager;
import com.core.event.AppEventMessage;
import com.core.event.AppEventReceiver;
import com.core.event.messages.FinishCompanyListEvent;
import com.core.widgets.dialogs.GeneralDialog;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.geren.adapter.CompanyAdapter;
import com.fenvolix.mianshi.activity.CreateAndEditQiYeActivity;
import com.fenvolix.mianshi.beans.WoDeQiYeListSelBean;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的企业
 */
public class CompanyListActivity extends MyBaseFragmentActivity implements AppEventReceiver {

    @BindView(R.id.company_authened_recyclerview)
    RecyclerView companyRecyclerView;
    /**
     * Created in initView, which must run before requestData because the fetch callbacks call into
     * it.
     */
    private CompanyAdapter adapter;
    @BindView(R.id.rl_bottom_edit)
    RelativeLayout bottomEditLayout;
    @BindView(R.id.bottom_layout_company)
    RelativeLayout bottomLayoutCreate;
    @BindView(R.id.rl_edit)
    RelativeLayout editLayout;
    @BindView(R.id.tv_all_select)
    TextView selectAllTv;
    @BindView(R.id.tv_pic_select_count)
    TextView selectCountTv;
    @BindView(R.id.rl_delete)
    RelativeLayout rlDelete;
    @BindView(R.id.tv_delete)
    TextView tvDletel;
    /**
     * Replaced on each successful fetch, not filled in place; the click lambda and selectAll read
     * this field when they run, so they see the latest list.
     */
    private List<WoDeQiYeListSelBean> listSelBeans = new ArrayList<>();
    private GeneralDialog mDeleteDialog;
    /**
     * Holds ep_id strings of the selected companies, not list positions; filled by taps and
     * selectAll, cleared when edit mode ends or a delete succeeds.
     */
    private List<String> positionList = new ArrayList<>();
    private CompanyBroadCast companyBroadCast;
    //显示实名认证成功之后第一次进入企业列表需要提示先认证企业才可以创建企业
    private boolean showTips = false;
    /**
     * Only picks the verb in the tip dialog title: true gives "刷新", false gives "修改".
     */
    private boolean isRefresh = false;
    private boolean tishi = false;
    private boolean createTips = false;
    private boolean showOldTips = false;
    /**
     * Taken from the intent and handed to the adapter once in initView; unlike RZCount below, it
     * is never recomputed from server data.
     */
    private int RZcount = 0;
    /**
     * RZCount counts is_verify "1" and SHZCount counts "2"; both are reset on each successful
     * fetch and passed on to the detail screen.
     */
    private int RZCount = 0;
    private int SHZCount = 0;
    /**
     * Request code for the detail screen, matched in onActivityResult.
     */
    private final int VIEW_DATAIL_INFO = 0x101;
    /**
     * Built in initDiloag via initView, so it exists before onCreate may call showCreateTips.
     */
    private MyAlertDialog tipDialog;

    @Override
    protected void onCreate() {
        super.onCreate();
        // Registered first so a FinishCompanyListEvent can close the screen; onDestroy unregisters
        // it.
        AppEventManager.register(this);
        setContentView(R.layout.activity_companylist);
        ButterKnife.bind(this);
        // Each flag or count defaults to false or 0 when the starter did not put that extra.
        showTips = getIntent().getBooleanExtra("showTips", false);
        showOldTips = getIntent().getBooleanExtra("showOldTips", false);
        tishi = getIntent().getBooleanExtra("tishi", false);
        createTips = getIntent().getBooleanExtra("createTips", false);
        isRefresh = getIntent().getBooleanExtra("isRefresh", false);
        RZcount = getIntent().getIntExtra("RZcount", 0);

        // This order matters: initView creates the adapter that requestData's callbacks use and
        // the tipDialog that showCreateTips shows.
        initView();
        requestData();
        //两种情况都视为实名认证成功后第一次进入企业列表的操作
        if (tishi || showTips) {
            showCreateTips();
        }

        // Independent of the check above, so with createTips and tishi both set, two dialogs are
        // opened.
        if (createTips) {
            new GeneralDialog.Builder(this).setMessage("你已实名认证成功\n需要先认证企业才可创建企业招聘")
                    .setSingleButtonMode(true).setPositiveButton("确定", null).setCancelable(false).show();
        }
        registBrodCast();
    }

    /**
     * Both actions are handled in CompanyBroadCast; the receiver is unregistered in onDestroy.
     */
    private void registBrodCast() {
        companyBroadCast = new CompanyBroadCast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.fenvolix.broadcast.ACTION_FINISH_LIST_PAGE");
        intentFilter.addAction("com.fenvolix.broadcast.ACTION_NEW_COMPANY");
        registerReceiver(companyBroadCast, intentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches whenever the screen comes back to the front, so changes made on the create or
        // detail screens show up.
        requestData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void requestData() {
        FenvoLixRequest.getInstance().getAllQiYeInfo(new HttpBack() {
            @Override
            public void success(String response) {
                // The previous list is cleared, then the field points at the freshly parsed list,
                // which the adapter receives.
                listSelBeans.clear();
                listSelBeans = WoDeQiYeListSelBean.newInstance(response);
                adapter.setListSelBeans(listSelBeans);
                // Counters restart at zero so repeated fetches don't add up; is_verify values "1",
                // "2", "1" give RZCount 2 and SHZCount 1.
                SHZCount = 0;
                RZCount = 0;
                for (WoDeQiYeListSelBean selBean : listSelBeans) {
                    if (selBean.getIs_verify().equals("2")) {
                        SHZCount++;
                    }
                    if (selBean.getIs_verify().equals("1")) {
                        RZCount++;
                    }
                }
            }

            @Override
            public void failed(String error) {
                // On failure only a toast appears; the list and counts keep their previous values.
                Toast.makeText(CompanyListActivity.this, "获取企业列表失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void finish() {

            }
        });
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        companyRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts with the empty initial list; data arrives later through
        // setListSelBeans.
        adapter = new CompanyAdapter(listSelBeans, this);
        adapter.setRZcount(RZcount);
        // In edit mode a tap toggles the item's ep_id: tapping a company with ep_id "7" adds "7",
        // tapping again removes it, and the count UI updates each time.
        adapter.setOnItemClickListener(position -> {
            if (isEdit) {
                if (positionList.contains(listSelBeans.get(position).getEp_id())) {
                    positionList.remove(listSelBeans.get(position).getEp_id());
                } else {
                    positionList.add(listSelBeans.get(position).getEp_id());
                }
                adapter.setPositionList(positionList);
                setTvUiCount();
            } else {
                Intent intent = new Intent(this, CompanyDatailActivity.class);
                intent.putExtra("game_id", listSelBeans.get(position).getEp_id());
                intent.putExtra("qiye_name", listSelBeans.get(position).getEnterprise_name());
                // The position goes to the detail screen so it can hand it back for removal in
                // onActivityResult.
                intent.putExtra("position", position);
                intent.putExtra("SHZCount", SHZCount);
                intent.putExtra("RZCount", RZCount);
                startActivityForResult(intent, VIEW_DATAIL_INFO);
            }
        });

        companyRecyclerView.setAdapter(adapter);
        initDiloag();
    }

    @OnClick(R.id.bt_create_new_company)
    public void createNewCompany() {
        // When the profile check fails nothing more happens here.
        if (H_Util.checkWanShanZiLiao(this)) {
            // Creation goes ahead only while the loaded list is empty; one entry or more shows the
            // limit dialog instead.
            if (listSelBeans.size() >= 1) {
                new GeneralDialog.Builder(this).setMessage("企业信息数量已达上限").setSingleButtonMode(true)
                        .setCancelable(false)
                        .setPositiveButton("好的", (button, dialog1) -> dialog1.dismiss()).show();
            } else {
                goToCreate();
            }
        }
    }

    /**
     * Started without a result; the list is refreshed by onResume or by the new-company broadcast.
     */
    public void goToCreate() {
        Intent intent = new Intent(this, CreateAndEditQiYeActivity.class);
        intent.putExtra("recruitId", -1);
        intent.putExtra("isChuangjian", true);
        intent.putExtra("listGoIn", true);
        startActivity(intent);
    }

    @OnClick(R.id.rl_back)
    public void finishThis() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // In edit mode back only leaves edit mode and resets the selection UI; the screen closes
        // only on a back outside edit mode.
        if (isEdit) {
            isEdit = false;
            adapter.setEdit(false);
            bottomEditLayout.setVisibility(View.GONE);
            bottomLayoutCreate.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.VISIBLE);
            positionList.clear();
            // The count text is set to "0" before it is hidden, so it starts correct when next
            // shown.
            selectCountTv.setText(String.valueOf(positionList.size()));
            selectCountTv.setVisibility(View.GONE);
            tvDletel.setTextColor(getResources().getColor(R.color.c7f7f7f));
            selectAllTv.setText("全选");
        } else {
            finish();
        }
    }

    /**
     * Read by the item click lambda, onBackPressed and delete success, which switch behaviour on
     * it.
     */
    private boolean isEdit = false;

    @OnClick(R.id.rl_edit)
    public void edit() {
        // Selection starts empty here because every exit from edit mode clears positionList.
        bottomLayoutCreate.setVisibility(View.GONE);
        bottomEditLayout.setVisibility(View.VISIBLE);
        editLayout.setVisibility(View.GONE);
        isEdit = true;
        adapter.setEdit(true);
    }

    @OnClick(R.id.rl_all_select)
    public void selectAll() {
        // Cleared first so select-all doesn't add ids already picked by tapping, and "取消全选" leaves
        // nothing selected; with three companies and one tapped, select-all yields exactly three
        // ids.
        positionList.clear();
        // The label text decides the mode, so it has to be reset to "全选" wherever edit mode ends.
        if (selectAllTv.getText().equals("全选")) {
            selectAllTv.setText("取消全选");
            for (WoDeQiYeListSelBean selBean : listSelBeans) {
                positionList.add(selBean.getEp_id());
            }
        } else {
            selectAllTv.setText("全选");
        }

        setTvUiCount();
        adapter.setPositionList(positionList);
    }

    /**
     * The delete button is enabled and the count shown only while at least one id is selected.
     */
    private void setTvUiCount() {
        selectCountTv.setText(String.valueOf(positionList.size()));
        if (positionList.size() > 0) {
            rlDelete.setEnabled(true);
            selectCountTv.setVisibility(View.VISIBLE);
            tvDletel.setTextColor(getResources().getColor(R.color.list_item_text_pressed_bg));
        } else {
            rlDelete.setEnabled(false);
            selectCountTv.setVisibility(View.GONE);
            tvDletel.setTextColor(getResources().getColor(R.color.c7f7f7f));
        }
    }

    @OnClick(R.id.rl_delete)
    public void delete() {
        // Built once and reused; the button lambda reads positionList when pressed, so a reused
        // dialog deletes the current selection.
        if (mDeleteDialog == null) {
            mDeleteDialog = new GeneralDialog.Builder(this).setMessage("删除企业信息，对应的企业招聘和企业投递将会被一并删除，且当前企业的认证信息也" +
                    "将被驳回，确认删除企业信息？")
                    .setPositiveButton(null, (button, dialog) -> {
                        dialog.dismiss();
                        StringBuilder epIds = new StringBuilder();
                        // Joins ids with commas and no trailing comma: ["3", "8"] becomes "3,8".
                        for (int i = 0 ; i < positionList.size() ; i++){
                            if (i == positionList.size()-1){
                                epIds.append(positionList.get(i));
                            }else {
                                epIds.append(positionList.get(i)).append(",");
                            }
                        }
                        FenvoLixRequest.getInstance().deleteCompanyInfo(epIds.toString(), new HttpBack() {
                            @Override
                            public void success(String response) {
                                // After a successful delete the UI leaves edit mode the same way
                                // back does, then the list is fetched again.
                                editLayout.setVisibility(View.VISIBLE);
                                bottomLayoutCreate.setVisibility(View.VISIBLE);
                                bottomEditLayout.setVisibility(View.GONE);
                                positionList.clear();
                                adapter.setPositionList(positionList);
                                adapter.setEdit(false);
                                isEdit = false;
                                selectAllTv.setText("全选");
                                setTvUiCount();
                                requestData();
                            }

                            @Override
                            public void failed(String error) {
                                Toast.makeText(CompanyListActivity.this, "删除企业信息失败，请稍后重试", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void finish() {

                            }
                        });
                    }).create();
        }

        // Guards against opening the same dialog twice on repeated taps.
        if (!mDeleteDialog.isShowing())
            mDeleteDialog.show();
    }


    /**
     * Only the middle button is shown; its listener from initDiloag just dismisses the dialog.
     */
    private void showCreateTips() {
        tipDialog.setTitle("你已实名认证成功\n需要先认证企业才可" + (isRefresh ? "刷新" : "修改") + "企业招聘");
        tipDialog.setBtuttonMidName("确定");
        tipDialog.setCancleable(false);
        tipDialog.setButtonMIDVisable(true);
        tipDialog.setButtonSureVisable(false);
        tipDialog.setButtonCancleVisable(false);
        tipDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the detail screen removes an item; a missing position extra gives
        // -1 and nothing changes.
        if (resultCode == RESULT_OK && requestCode == VIEW_DATAIL_INFO){
            int i = data.getIntExtra("position",-1);
            if (i != -1){
                adapter.removePosition(i);
            }
        }
    }

    @Override
    public void onReceiveMessage(AppEventMessage message) {
        // Other event types are ignored.
        if (message instanceof FinishCompanyListEvent){
            finish();
        }
    }

    private void initDiloag() {
        tipDialog = new MyAlertDialog(this,
                view -> tipDialog.dismiss());
    }

    @Override
    protected void onDestroy() {
        // Both registrations from onCreate are released here, the event one before super and the
        // receiver after.
        AppEventManager.unregister(this);
        super.onDestroy();
        unregisterReceiver(companyBroadCast);
    }

    private class CompanyBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A new-company action refetches the list; the finish action closes the screen.
            if (intent.getAction().equals("com.fenvolix.broadcast.ACTION_NEW_COMPANY")) {
                requestData();
            } else if (intent.getAction().equals("com.fenvolix.broadcast.ACTION_FINISH_LIST_PAGE")) {
                finish();
            }
        }
    }
}
