/*
 * Shows one company's profile, loaded from the server using the game_id extra, and sends the user
 * on to certification, editing, the photo album or a full-size image preview. onCreate reads the
 * launch extras, binds the views, builds the dialog and the image list, starts the request and
 * registers the broadcast receiver. The request callback then fills the text views and sets the
 * edit area, the action button and the tip banner from the certification state.
 * createAndEidtQiYeBean_b holds the loaded company and is read by the click handlers, so before
 * the first load they see a default-constructed bean. The page closes on a failed load, a
 * successful delete or default selection, a modified edit result, or any of three broadcasts.
 */
package com.fenvolix.geren.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.core.utils.NetworkHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.fenvolix.app.activity.ImagePagerActivity;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.geren.adapter.CompanyImageAdapter;
import com.fenvolix.mianshi.activity.CreateAndEditQiYeActivity;
import com.fenvolix.mianshi.activity.PicAndMovShowActivity;
import com.fenvolix.mianshi.beans.CreateAndEidtQiYeBean_B;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;

import java.util.ArrayList;

public class CompanyDatailActivity extends MyBaseFragmentActivity {

    @BindView(R.id.company_image_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_qiyemingcheng)
    TextView nameTextView;
    @BindView(R.id.tv_qiyehangye)
    TextView industryTextView;
    @BindView(R.id.tv_qiyexingzhi)
    TextView natureTextView;
    @BindView(R.id.tv_qiyeguimo)
    TextView scaleTextView;
    @BindView(R.id.tv_lianxiren)
    TextView contactTextView;
    @BindView(R.id.tv_qiyeguanwang_layout)
    RelativeLayout webSiteLayout;
    @BindView(R.id.tv_qiyeguanwang)
    TextView webSiteTextView;
    @BindView(R.id.tv_qiyemiaoshu)
    TextView describeTextView;
    @BindView(R.id.qiyejianshu_layout_0)
    RelativeLayout describeLayout0;// 从上去数第一个
    @BindView(R.id.qiyejianshu_layout)
    RelativeLayout describeLayout1;// 从上面去数第二个
    @BindView(R.id.rl_bianji)
    RelativeLayout bianjiLayout;
    @BindView(R.id.bianji_text)
    TextView bianjiText;
    @BindView(R.id.delete_company_info)
    Button delete_company_info;
    @BindView(R.id.tv_verify_ok)
    TextView tv_verify_ok;
    @BindView(R.id.tips_text_top)
    TextView tips_text_top;
    @BindView(R.id.tips_img_top)
    ImageView tips_img_top;

    private CompanyImageAdapter adapter;
    /**
     * Replaced by each successful load. goPhotos, deleteInfo, goToAuti, bianji and
     * setCompanyToMoren all take the ep id or state from whatever bean is here at click time.
     */
    private CreateAndEidtQiYeBean_B createAndEidtQiYeBean_b = new CreateAndEidtQiYeBean_B();
    private CloseReciver closeReciver;
    /**
     * Image URLs behind the horizontal list. The same instance goes to the adapter and to the
     * image pager, and each load refills it in place.
     */
    private ArrayList<String> list = new ArrayList<>();
    private MyAlertDialog dialog;
    private MyAlertDialog tipDialog;
    /**
     * The caller's index for this company, -1 if absent. It is read only to echo it back in the
     * delete result.
     */
    private int position;
    private boolean hideDelete = false;
    /**
     * When true, the edit area is relabelled and its click makes this company the default and
     * returns its ep id instead of opening the editor.
     */
    private boolean choese = false;// 如果是选择公司
    private String qiye_name;
    private String tips = "";//默认提示字符串
    private String game_id;
    /**
     * Company counts supplied by the caller. deleteDatails adds them to enforce a limit of one,
     * and bianji forwards both to the editor.
     */
    private int SHZCount = 0;
    private int RZCount = 0;
    /**
     * These three flags are not read here; they are only passed through to the certification page
     * and the editor.
     */
    private boolean isFromHomeWindow;
    private boolean isCommitDataTogether;
    private boolean isFromWoDeZhaoPin;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.wdzp_qyxx_detail_native_activity);
        // Every extra is read through getExtras(), so the launching intent must carry a bundle;
        // any missing key falls back to the default given on its line.
        game_id = getIntent().getExtras().getString("game_id", "");
        position = getIntent().getExtras().getInt("position", -1);
        SHZCount = getIntent().getExtras().getInt("SHZCount", 0);
        RZCount = getIntent().getExtras().getInt("RZCount", 0);
        qiye_name = getIntent().getExtras().getString("qiye_name", "");
        tips = getIntent().getExtras().getString("tips", "");
        hideDelete = getIntent().getExtras().getBoolean("hideDelete", false);
        choese = getIntent().getExtras().getBoolean("choese", false);
        isFromHomeWindow = getIntent().getExtras().getBoolean("isFromHomeWindow", false);
        isCommitDataTogether = getIntent().getExtras().getBoolean("isCommitDataTogether", false);
        isFromWoDeZhaoPin = getIntent().getExtras().getBoolean("isFromWoDeZhaoPin", false);
        boolean showTips = getIntent().getExtras().getBoolean("showTips", false);

        // Binding must come first because initDiloag, initView and the request callback all use
        // the bound fields. The adapter also has to exist before requestCompanyData's callback
        // calls setList.
        ButterKnife.bind(this);
        initDiloag();
        initView();
        // The request is sent even when offline; the connectivity check below only decides which
        // dialog appears.
        requestCompanyData();
        registerReciver();

        // Offline, a non-cancelable dialog is shown whose only button finishes the page. The
        // creation tip is shown only when the device is connected and showTips was passed as true.
        if (!NetworkHelper.isNetworkConnected()) {
            new GeneralDialog.Builder(this)
                    .setMessage("提示网络不给力，请稍后重试")
                    .setSingleButtonMode(true)
                    .setCancelable(false)
                    .setPositiveButton("好的", (button, dialog) -> finish())
                    .show();
        } else if (showTips) {
            showCreateTips();
        }
    }

    private void showCreateTips() {

        // The dialog dismisses itself on any button click. With cancel turned off and only the
        // middle button visible, that button is the one way to close it.
        tipDialog = new MyAlertDialog(this, view -> tipDialog.dismiss());
        // An empty tips extra, which is also the default, falls back to the built-in message; any
        // other text becomes the title as given.
        if (tips.isEmpty()) {
            tipDialog.setTitle("你已实名认证成功\n需要先认证企业才可发布企业招聘");
        } else {
            tipDialog.setTitle(tips);
        }

        tipDialog.setBtuttonMidName("确定");
        tipDialog.setCancleable(false);
        tipDialog.setButtonMIDVisable(true);
        tipDialog.setButtonSureVisable(false);
        tipDialog.setButtonCancleVisable(false);

        tipDialog.show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // This matches the single registerReciver call in onCreate, so each instance unregisters
        // exactly the receiver it registered.
        unregisterReceiver(closeReciver);
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置RecyclerView的滚动方向为横向
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new CompanyImageAdapter(list, this);
        // The lambda's position is the tapped item index and hides the field of the same name. The
        // pager gets the whole URL list, opens at that index, and also receives the index as the
        // string id.
        adapter.setOnItemClickListener(position -> {

            // 启动大图预览
            Intent intent = new Intent(this, ImagePagerActivity.class);
            intent.putStringArrayListExtra("image_urls", list);
            intent.putExtra("image_index", position);
            intent.putExtra("hideDialog", true);
            intent.putExtra("id", "" + position);
            startActivity(intent);
            overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);

        });
        mRecyclerView.setAdapter(adapter);


        // When hideDelete is set, the button is hidden here, but the request callback's "1" case
        // still changes its visibility.
        if (hideDelete) {
            delete_company_info.setVisibility(View.GONE);
        }

        if (choese) {
            bianjiText.setText("确认");
        }
    }

    /**
     * 获取公司的详情
     */
    private void requestCompanyData() {
        // An empty game_id is sent as 0. Any other value must be a decimal integer, or
        // Integer.parseInt throws NumberFormatException. This runs from onCreate and again from
        // onActivityResult for request codes other than 10001.
        FenvoLixRequest.getInstance().getWDZPQiYeInfo(Integer.parseInt(game_id.isEmpty() ? "0" : game_id), new HttpBack() {
            @Override
            public void success(String response) {
                createAndEidtQiYeBean_b = CreateAndEidtQiYeBean_B.newInstance(response);


                nameTextView.setText(createAndEidtQiYeBean_b.getEnterprise_name());
                industryTextView.setText(createAndEidtQiYeBean_b.getDataIndustry());
                natureTextView.setText(createAndEidtQiYeBean_b.getEnterprise_properties());
                scaleTextView.setText(createAndEidtQiYeBean_b.getEnterprise_scale());
                contactTextView.setText(createAndEidtQiYeBean_b.getEnterprise_personName());
                // The button label and the verified badge are reset before the switch, so every
                // reload starts from the same baseline before the state is applied.
                delete_company_info.setText("下一步提交营业执照");
                tv_verify_ok.setVisibility(View.GONE);

                // Only "0", "2", "-1" and "1" change the layout. Any other value keeps the
                // baseline: the button stays visible with the reset label, the badge stays hidden,
                // and the enable states stay as they were.
                switch (createAndEidtQiYeBean_b.getIs_verify()) {
                    case "0"://未认证
                        bianjiLayout.setEnabled(true);
                        delete_company_info.setBackgroundResource(R.drawable.adapter_select_red_title);
                        delete_company_info.setEnabled(true);
                        tips_text_top.setText("提示:" + "你的企业信息未认证,点击此处进入企业认证页面,认证成功后即可获得企业特权");
                        tips_img_top.setVisibility(View.VISIBLE);
                        break;

                    case "2"://认证中
                        // While review is pending, both the edit area and the action button are
                        // disabled, so neither editing nor a new certification can start from this
                        // page.
                        bianjiText.setTextColor(Color.parseColor("#808080"));
                        bianjiLayout.setEnabled(false);
                        delete_company_info.setBackgroundColor(Color.parseColor("#808080"));
                        delete_company_info.setEnabled(false);
                        delete_company_info.setText("正在审核中");
                        tips_text_top.setText(
                                "提示:" + "你的企业信息正在审核中,请耐心等待。我们会在72小时内完成审核,审核时间为【每天9:00-20:00】");
                        tips_img_top.setVisibility(View.GONE);
                        break;

                    case "-1"://未通过,失败
                        bianjiLayout.setEnabled(true);
                        delete_company_info.setBackgroundResource(R.drawable.adapter_select_red_title);
                        delete_company_info.setEnabled(true);
                        // Same as "0" except that the banner shows the prompt text from the
                        // server.
                        tips_text_top.setText(createAndEidtQiYeBean_b.getPrompt());
                        tips_img_top.setVisibility(View.VISIBLE);
                        break;

                    case "1"://认证通过
                        bianjiLayout.setEnabled(true);
                        // The action button is hidden and the verified badge is shown; the banner
                        // text is not changed in this case.
                        delete_company_info.setVisibility(View.GONE);
                        tv_verify_ok.setVisibility(View.VISIBLE);
                        break;

                }

                // An empty website hides the whole row rather than showing a blank value.
                if (createAndEidtQiYeBean_b.getEnterprise_website().isEmpty()) {
                    webSiteLayout.setVisibility(View.GONE);
                } else {
                    webSiteLayout.setVisibility(View.VISIBLE);
                    webSiteTextView.setText(createAndEidtQiYeBean_b.getEnterprise_website());
                }

                // Only the first remark is used, and both description rows are shown or hidden
                // together. For example, a remark list of "" then "x" still hides both rows,
                // because only index 0 is checked. A non-empty first remark is rendered as HTML.
                int size = createAndEidtQiYeBean_b.getEpRemarkList().size();
                if (size > 0) {
                    String remarktext_0 = createAndEidtQiYeBean_b.getEpRemarkList().get(0);
                    if (remarktext_0.isEmpty()) {
                        describeLayout0.setVisibility(View.GONE);
                        describeLayout1.setVisibility(View.GONE);
                    } else {
                        describeLayout0.setVisibility(View.VISIBLE);
                        describeLayout1.setVisibility(View.VISIBLE);
                        describeTextView.setText(Html.fromHtml(remarktext_0));
                    }

                } else {
                    describeLayout0.setVisibility(View.GONE);
                    describeLayout1.setVisibility(View.GONE);
                }

                // The list is refilled in place rather than replaced, because the adapter and the
                // preview click both hold this instance.
                list.clear();
                list.addAll(createAndEidtQiYeBean_b.getPohotoList_T());
                adapter.setList(list);
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("获取企业信息失败，请稍后重试");
                // A failed load closes the page after the toast, so the page never stays open with
                // default values.
                CompanyDatailActivity.this.finish();
            }

            @Override
            public void finish() {

            }
        });
    }

    @OnClick(R.id.go_xiangce)
    public void goPhotos() {
        // Opens the album with no local picture or video lists and passes show_type 2, the
        // company's ep id as fk_id and fk_type "3" instead.
        Intent g_p_Intent = new Intent(this, PicAndMovShowActivity.class);
        g_p_Intent.putStringArrayListExtra("pic_list", null);
        g_p_Intent.putStringArrayListExtra("mov_list", null);
        g_p_Intent.putExtra("show_type", 2);
        g_p_Intent.putExtra("fk_id", createAndEidtQiYeBean_b.getEp_id());
        g_p_Intent.putExtra("fk_type", "3");

        startActivity(g_p_Intent);
    }

    private void initDiloag() {
        // The listener dismisses the dialog for any button, and only a button tagged 0 goes on to
        // deleteInfo. Because the tag is cast to int, every button in this dialog must carry an
        // Integer tag.
        dialog = new MyAlertDialog(CompanyDatailActivity.this, view -> {

            dialog.dismiss();

            switch ((int) view.getTag()) {//判断哪个按钮被点击
                case 0://删除确认
                    dialog.dismiss();
                    deleteInfo();
                    break;
            }

        });
    }

    /**
     * 删除企业信息得到接口
     */
    private void deleteInfo() {

        // On success, the caller receives RESULT_OK with the position it passed in, so it can drop
        // that entry. On failure, only a toast appears and the page stays open.
        FenvoLixRequest.getInstance().deleteCompanyInfo(createAndEidtQiYeBean_b.getEp_id(), new HttpBack() {
            @Override
            public void success(String response) {


                Intent intent = new Intent();
                intent.putExtra("position", position);
                setResult(RESULT_OK, intent);
                CompanyDatailActivity.this.finish();

            }

            @Override
            public void failed(String response) {
                ToastHelper.show("删除失败");
            }

            @Override
            public void finish() {

            }
        });


    }

    @OnClick(R.id.delete_company_info)
    public void deleteDatails() {

        // The limit is one company across both counts. For example, RZCount 0 and SHZCount 1 give
        // 1, so the limit dialog is shown; only 0 + 0 reaches goToAuti.
        if (RZCount + SHZCount >= 1) {
            // 企业数量只能设置为一个
            new GeneralDialog.Builder(this)
                    .setMessage("企业信息数量已达上限")
                    .setSingleButtonMode(true)
                    .setCancelable(false)
                    .setPositiveButton("好的", (button, dialog) -> dialog.dismiss())
                    .show();
        } else {
            goToAuti();
        }

    }

    public void goToAuti() {
        // Starts the certification page for the loaded ep id without waiting for a result;
        // shouldStartList is always false from here.
        Intent intent = new Intent(this, CompanyAutiActivity.class);
        intent.putExtra("shouldStartList", false);
        intent.putExtra("epId", createAndEidtQiYeBean_b.getEp_id());
        intent.putExtra("isFromHomeWindow", isFromHomeWindow);
        intent.putExtra("isCommitDataTogether", isCommitDataTogether);
        startActivity(intent);
    }

    @OnClick(R.id.rl_back)
    public void back() {

        finish();

    }

    @OnClick(R.id.rl_bianji)
    public void bianji() {

        // In choose mode the click makes this company the default. Otherwise the editor opens
        // under request code 10001, which onActivityResult handles.
        if (choese) {
            setCompanyToMoren();
        } else {
            Intent go_edit_intent = new Intent(this, CreateAndEditQiYeActivity.class);
            // As in requestCompanyData, an empty game_id is sent as 0 (the editor then creates).
            go_edit_intent.putExtra("recruitId", Integer.parseInt(game_id.isEmpty() ? "0" : game_id));
            go_edit_intent.putExtra("is_from_company_detail", true);
            go_edit_intent.putExtra("SHZCount", SHZCount);
            go_edit_intent.putExtra("RZCount", RZCount);
            // The switch in requestCompanyData treats "0", "1", "2" and "-1" as the expected values;
            // with no company loaded (empty) the editor's default -2, not yet certified, is sent.
            go_edit_intent.putExtra("is_verify", Integer.parseInt(TextUtils.isEmpty(createAndEidtQiYeBean_b.getIs_verify()) ? "-2" : createAndEidtQiYeBean_b.getIs_verify()));
            go_edit_intent.putExtra("isFromHomeWindow", isFromHomeWindow);
            go_edit_intent.putExtra("isCommitDataTogether", isCommitDataTogether);
            go_edit_intent.putExtra("isFromWoDeZhaoPin", isFromWoDeZhaoPin);
            startActivityForResult(go_edit_intent, 10001);
        }

    }

    /**
     * 把当前公司设为默认，并把企业id返回给上一页
     */
    private void setCompanyToMoren() {

        // The result is set only in finish(); success and failed are empty. So whenever that
        // callback runs, the ep id goes back to the caller and the page closes without checking
        // the response.
        FenvoLixRequest.getInstance().updateJobDateIndex(true, createAndEidtQiYeBean_b.getEp_id(), new HttpBack() {
            @Override
            public void success(String response) {

            }

            @Override
            public void failed(String response) {

            }

            @Override
            public void finish() {
                Intent intent = new Intent();
                intent.putExtra("epId", createAndEidtQiYeBean_b.getEp_id());
                setResult(RESULT_OK, intent);
                CompanyDatailActivity.this.finish();

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK is ignored. For 10001 the page closes only if the editor
        // set is_info_modified, and data must be non-null for that read. Any other request code
        // reloads the company.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 10001://更新数据的时候点击修改的返回
                    boolean is_info_modified = data.getBooleanExtra("is_info_modified", false);
                    if (is_info_modified) {
                        finish();
                    }

                    break;
                default:
                    requestCompanyData();
                    break;
            }

        }

    }

    private void registerReciver() {
        // The receiver is kept in closeReciver so onDestroy can unregister the same instance.
        closeReciver = new CloseReciver();
        IntentFilter filter = new IntentFilter();
        //刷新详情页面的广播
        filter.addAction("com.fenvolix.broadcast.ACTION_UPDATE_DATAILS");
        //关闭企业选择页面
        filter.addAction("com.fenvolix.broadcast.ACTION_FINISH_LIST_PAGE");
        //关闭企业详情
        filter.addAction("com.fenvolix.broadcast.ACTION_FINISHDETAILS");
        registerReceiver(closeReciver, filter);
    }

    /**
     * Each of the three registered actions leads to finish(), so a broadcast of any of them closes
     * this page.
     */
    class CloseReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.fenvolix.broadcast.ACTION_UPDATE_DATAILS")) {
                finish();
            } else if (intent.getAction().equals("com.fenvolix.broadcast.ACTION_FINISH_LIST_PAGE")) {
                finish();
            } else if (intent.getAction().equals("com.fenvolix.broadcast.ACTION_FINISHDETAILS")) {
                finish();
            }
        }

    }

}
