package com.fenvolix.mianshi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.core.event.AppEventManager;
import com.core.event.AppEventMessage;
import com.core.event.AppEventReceiver;
import com.core.event.messages.CloseCreateZhaoPinJianLiActivity;
import com.core.event.messages.ShuaXinCreateZhaoPinJianLiEvent;
import com.core.utils.NetworkHelper;
import com.core.utils.ScreenHelper;
import com.core.utils.TextHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.CropPicUtils_H;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.geren.bean.Company;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Create_ZhaoPinJianLi_Activity extends MyBaseFragmentActivity implements View.OnClickListener, AppEventReceiver {
    private LinearLayout ll_father;
    private ArrayList<EditText> include_et_zhaopinrenshu;
    private ArrayList<TextView> include_tv_gongzuoquyu;
    private ArrayList<EditText> include_et_xiangxididian;
    private ArrayList<TextView> include_tv_renzhiyaoqiu;
    private EditText et_lianxiren;
    private EditText et_qiyemingcheng;
    private EditText et_qiyedidian_xx;
    private EditText et_qiyeguanwang;
    private CropPicUtils_H cropPicUtils_h;
    private String ex_qiyemingcheng, ex_lianxiren;
    private String ex_qiyedidian_xx, ex_qiyeguanwang;
    private RelativeLayout rl_zhiwei_three;
    private RelativeLayout rl_zhiwei_two;
    private TextView tv_zhiwei_three;
    private TextView tv_zhiwei_two;

    @BindView(R.id.info_iv_avatar)
    ImageView mInfoIvAvatar;
    @BindView(R.id.info_ll_container)
    LinearLayout mInfoLlContainer;
    @BindView(R.id.info_tv_subtitle)
    TextView mInfoTvSubTitle;
    @BindView(R.id.info_tv_title)
    TextView mInfoTvTitle;

    private CloseReciver closeReciver;
    private String[] longitude = {"0.0", "0.0", "0.0"};
    private String[] latitude = {"0.0", "0.0", "0.0"};
    boolean update;
    private String cityname0, cityname1, cityname2;
    private RelativeLayout rl_zhiwei_zhaopingengduo;
    private boolean isEdit;
    private boolean isYuLan;
    private int recruitId;
    private boolean isCaoGao;
    private String secondId, thirdId;
    private String firstId;
    private RelativeLayout rl_caogao;
    private TextView tv_pic_select_count;
    private int draftCount;
    private int companyCount;
    private ArrayList<String> id_gongzuoyuqu;
    private ArrayList<String> ids_gongzuoyuqu;
    private ArrayList<String> id_zhaopinzhiwei;
    private TextView tv_xuanzeqiye;
    private int avater_in;
    private String ep_id;
    private RelativeLayout rl_xuanzeqiye;
    private int epId;
    private int is_verify;
    private boolean isChanged;
    private String ex_zhaopinrenshu_001, ex_zhaopinrenshu_002,
            ex_zhaopinrenshu_003;
    private String ex_xiangxididian_001, ex_xiangxididian_002,
            ex_xiangxididian_003;
    private RelativeLayout rl_yl_fabufabu;
    private ScrollView sv_qiuzhi;
    private int ScreenWidth;
    private boolean isShowCaogao;
    private int from_id;
    private int scrollView_X;
    private int scrollView_Y;
    private boolean isQiYe;
    private int cur_type;
    private boolean fromUpdate;
    private InputMethodManager inputManager;
    private Company company;
    private String dAddress;
    private String dlongitude;
    private String dlatitude;
    private String Area_id;
    private String dcondition;
    private String workAddress;
    private String workAddressID;
    private String workLongitude;
    private String workLatitude;
    private ArrayList<View> include_views;
    private String renzhiyaoqiu_str01, renzhiyaoqiu_str02, renzhiyaoqiu_str03;

    /**
     * Lets other screens close this one by sending the ACTION_CREATEZHAOPIN broadcast; other
     * actions are ignored.
     */
    class CloseReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.fenvolix.broadcast.ACTION_CREATEZHAOPIN".equals(intent.getAction())) {
                finish();
            }
        }
    }

    private void setChanged() {
        isChanged = true;
    }

    /**
     * 设置企业信息
     *
     * @param isShow         是否显示
     * @param name           企业名称
     * @param industry       行业
     * @param property       企业性质
     * @param employeeNumber 企业规模
     * @param avatar         logo地址
     */
    private void setInfoBarInfo(
            boolean isShow,
            String name, String industry, String property,
            String employeeNumber, String avatar
    ) {
        if (!isShow) {
            mInfoLlContainer.setVisibility(View.GONE);
        } else {
            mInfoLlContainer.setVisibility(View.VISIBLE);
            mInfoTvTitle.setText(name);
            // Joins industry, property and size, skipping empty parts; for example industry "IT",
            // no property and size "50" gives "IT 50". The leading space appears only before the
            // second and third parts.
            mInfoTvSubTitle.setText(String.format("%s%s%s",
                    TextHelper.isEmpty(industry) ? "" : industry,
                    TextHelper.isEmpty(property) ? "" : " " + property,
                    TextHelper.isEmpty(employeeNumber) ? "" : " " + employeeNumber
            ));
            // With an empty avatar the previous image is left in place rather than cleared.
            if (!TextHelper.isEmpty(avatar)) {
                ImageUtil.showAvataImage(avatar, mInfoIvAvatar);
            }
        }
    }

    @OnClick(R.id.info_ll_container)
    void info_ll_container() {
        Intent intent = new Intent(this,
                CreateAndEditQiYeActivity.class);
        intent.putExtra("recruitId", epId);
        intent.putExtra("isFromCreateZhaoPinJianLi", true);
        intent.putExtra("is_verify", is_verify);
        intent.putExtra("isFromCreateZhaoPinJianLi", true);
        // isFromCreateZhaoPinJianLi is put twice with the same value; the second put has no
        // effect.
        intent.putExtra("isCommitDataTogether", true); //同时提交招聘写简历的内容
        startActivity(intent);
        ll_father.requestFocus();

        // The scroll position is saved when the company editor opens, presumably to be restored on
        // return.
        scrollView_X = sv_qiuzhi.getScrollX();
        scrollView_Y = sv_qiuzhi.getScrollY();
    }

    /**
     * 当产生 event 事件之后通知调用
     */
    @Override
    public void onReceiveMessage(AppEventMessage message) {
        // The refresh event carries the new company id and re-fetches its details; the close event
        // finishes this screen from elsewhere.
        if (message instanceof ShuaXinCreateZhaoPinJianLiEvent) {
            epId = ((ShuaXinCreateZhaoPinJianLiEvent) message).getData().intValue();
            getQiYeData(1);
        } else if (message instanceof CloseCreateZhaoPinJianLiActivity) {
            finish();
        }
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.create_zhaopinjianli_activity;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        AppEventManager.register(this);

        // 网络不给力
        if (!NetworkHelper.isNetworkConnected()) {
            new GeneralDialog.Builder(this).setMessage("提示网络不给力，请稍后重试")
                    .setSingleButtonMode(true).setCancelable(false).setPositiveButton("好的", (button, dialog) ->
                    finish()
            ).show();
        }

        // getExtras() is dereferenced directly, so this activity must always be started with a
        // non-empty extras bundle. recruitId of -1 (absent) or 0 means a new posting; a positive
        // id loads an existing draft.
        recruitId = getIntent().getExtras().getInt("recruitId", -1);
        isYuLan = getIntent().getExtras().getBoolean("yulan", false);
        update = getIntent().getExtras().getBoolean("update", false);
        from_id = getIntent().getExtras().getInt("from_id", 0);
        avater_in = getIntent().getExtras().getInt("avater_in", 0);
        ep_id = getIntent().getExtras().getString("ep_id");
        is_verify = getIntent().getExtras().getInt("is_verify", -1);
        cur_type = getIntent().getExtras().getInt("cur_type", -1);

        isQiYe = false;
        // Seeds each id list with three empty slots, one per position. isShowTwo(false) and
        // isShowThree(false) below each remove one entry, so after startup each list holds one: 3
        // - 1 - 1 = 1.
        for (int i = 0; i < 3; i++) {
            id_gongzuoyuqu.add("");
            id_zhaopinzhiwei.add("");
            ids_gongzuoyuqu.add("");
        }

        // The three ints are passed as request codes and 16, 9 as the crop aspect ratio, so crop
        // results return under codes 274 to 276.
        cropPicUtils_h = new CropPicUtils_H(this, 274, 275, 276, 16, 9);
        ScreenWidth = ScreenHelper.getScreenWidth(this);
        initView();

        initPopWindow();
        initTypeView();
        initChildView();
        // 获取草稿数量
        getCaoGaoNum();
        isShowTwo(false);
        isShowThree(false);

        // Every branch here hides the company picker and draft entry. The edit path also hides the
        // "more" row and marks the page as a draft edit before fetching it.
        if (recruitId > 0) { // 是编辑草稿
            if (isYuLan) {
                setShowType(0);
                ((TextView) findViewById(com.yalantis.ucrop.R.id.tv_title)).setText("企业招聘");
                rl_yl_fabufabu.setVisibility(View.GONE);
            } else if (update) { // 是修改
                ((TextView) findViewById(com.yalantis.ucrop.R.id.tv_title)).setText("修改企业招聘");
            } else {
                ((TextView) findViewById(com.yalantis.ucrop.R.id.tv_title)).setText("创建企业招聘");
            }
            ((TextView) findViewById(R.id.tv_fabu)).setText("更新");
            ((ImageView) findViewById(R.id.iv_fdjkf)).
                    setImageResource(R.drawable.bc_qz_gengxin);
            rl_xuanzeqiye.setVisibility(View.GONE);
            rl_caogao.setVisibility(View.GONE);
            isEdit = true;
            isCaoGao = true;
            rl_zhiwei_zhaopingengduo.setVisibility(View.GONE);
            getCaoGaoData("" + recruitId);
            fromUpdate = true;
        } else {
            fromUpdate = false;
            rl_xuanzeqiye.setVisibility(View.GONE);
            rl_caogao.setVisibility(View.GONE);
            isEdit = false;
        }
        initFuli();
        initCheckEffective();
        // Resets the static selections shared with the draft and company pickers, so a value left
        // from an earlier visit is not reused.
        CaoGaoXiangListSelActivity.curSelectCaoGaoID = -1;
        WoDeQiYeListSelActivity.curSelectPostion = 0;

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        registerReciver();
        initAlertDialog();
        initTishiDialog();
        setTwoShanChu(false);
        setThreeShanChu(false);
        // is_verify 为 1 时企业名称输入框不显示光标
        if (is_verify == 1) {
            et_qiyemingcheng.setCursorVisible(false);
        }

        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (recruitId <= 0) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppEventManager.unregister(this);
        // Paired with registerReciver() in onCreate; unregistering a receiver that was never
        // registered throws, so both must stay reachable on the same path.
        unregisterReceiver(closeReciver);
    }

    private void registerReciver() {
        closeReciver = new CloseReciver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.fenvolix.broadcast.ACTION_CREATEZHAOPIN");

        registerReceiver(closeReciver, filter);
    }

    /**
     * Returns true as soon as any field differs from its ex_ snapshot, else falls back to the
     * isChanged flag set by setChanged(). The ex_ strings must all be non-null before this runs,
     * since equals is called on them. The first count check reads "differs and snapshot is not 0",
     * while the second and third negate the whole conjunction, so a snapshot of "0" makes those
     * two report a change.
     */
    private boolean isChanged() {
        if (!ex_zhaopinrenshu_001.equals(include_et_zhaopinrenshu.get(0).getText().toString().trim())
                && !ex_zhaopinrenshu_001.equals("0")) {
            return true;
        } else if (!(ex_zhaopinrenshu_002.equals(include_et_zhaopinrenshu.get(1).getText().toString().trim())
                && !ex_zhaopinrenshu_002.equals("0"))) {
            return true;
        } else if (!(ex_zhaopinrenshu_003.equals(include_et_zhaopinrenshu.get(2).getText().toString().trim())
                && !ex_zhaopinrenshu_003.equals("0"))) {
            return true;
        } else if (!ex_xiangxididian_001.equals(include_et_xiangxididian.get(0).getText().toString().trim())) {
            return true;
        } else if (!ex_xiangxididian_002.equals(include_et_xiangxididian.get(1).getText().toString().trim())) {
            return true;
        } else if (!ex_xiangxididian_003.equals(include_et_xiangxididian.get(2).getText().toString().trim())) {
            return true;
        } else if (!ex_qiyemingcheng.equals(et_qiyemingcheng.getText().toString().trim())) {
            return true;
        } else if (!ex_lianxiren.equals(et_lianxiren.getText().toString().trim())) {
            return true;
        } else if (!ex_qiyedidian_xx.equals(et_qiyedidian_xx.getText().toString().trim())) {
            return true;
        } else if (!ex_qiyeguanwang.equals(et_qiyeguanwang.getText().toString().trim())) {
            return true;
        } else {
            return isChanged;
        }
    }

    private void isShowTwo(boolean isShow) {
        if (isShow) {
            include_et_xiangxididian.get(1).setText(dAddress);
            include_tv_renzhiyaoqiu.get(1).setText(renzhiyaoqiu_str01);
            renzhiyaoqiu_str02 = renzhiyaoqiu_str01;
            include_views.get(1).setVisibility(View.VISIBLE);
            rl_zhiwei_two.setVisibility(View.VISIBLE);
            include_tv_gongzuoquyu.get(1).setText(include_tv_gongzuoquyu.get(0).getText());
            cityname1 = cityname0;
            // add(1, ...) inserts rather than replaces, so the list grows by one; the else
            // branch's remove(1) is what keeps the size in step across show/hide calls.
            id_gongzuoyuqu.add(1, id_gongzuoyuqu.get(0));
            ids_gongzuoyuqu.add(1, ids_gongzuoyuqu.get(0));
            longitude[1] = longitude[0];
            latitude[1] = latitude[0];
            secondId = firstId;

        } else {
            include_et_xiangxididian.get(1).setText("");
            include_tv_renzhiyaoqiu.get(1).setText("");
            include_views.get(1).setVisibility(View.GONE);
            rl_zhiwei_two.setVisibility(View.GONE);
            // Removes index 1 even on the initial hide in onCreate, where the lists were
            // pre-filled with three "" entries. Without that pre-fill this would throw
            // IndexOutOfBoundsException.
            id_gongzuoyuqu.remove(1);
            ids_gongzuoyuqu.remove(1);
        }
        // The "more" row is hidden only when both extra positions are open, i.e. all three slots
        // are in use.
        if (rl_zhiwei_two.getVisibility() == View.VISIBLE && rl_zhiwei_three.getVisibility() == View.VISIBLE) {
            isShowGengDuo(false);
        } else {
            isShowGengDuo(true);
        }
    }

    private void isShowThree(boolean isShow) {
        if (isShow) {
            include_views.get(2).setVisibility(View.VISIBLE);
            rl_zhiwei_three.setVisibility(View.VISIBLE);
            include_et_xiangxididian.get(2).setText(dAddress);
            include_tv_renzhiyaoqiu.get(2).setText(renzhiyaoqiu_str01);
            renzhiyaoqiu_str03 = renzhiyaoqiu_str01;
            include_tv_gongzuoquyu.get(2).setText(include_tv_gongzuoquyu.get(0).getText());
            cityname2 = cityname0;
            // Inserts at index 2, which requires the list to hold at least two entries at this
            // point.
            id_gongzuoyuqu.add(2, id_gongzuoyuqu.get(0));
            ids_gongzuoyuqu.add(2, ids_gongzuoyuqu.get(0));
            longitude[2] = longitude[0];
            latitude[2] = latitude[0];
            thirdId = firstId;

        } else {
            include_views.get(2).setVisibility(View.GONE);
            rl_zhiwei_three.setVisibility(View.GONE);
            include_et_xiangxididian.get(2).setText("");
            include_tv_renzhiyaoqiu.get(2).setText("");
            // Hiding drops the last entry rather than index 2, so it only undoes the add above
            // when nothing else was appended after it.
            id_gongzuoyuqu.remove(id_gongzuoyuqu.size() - 1);
            ids_gongzuoyuqu.remove(ids_gongzuoyuqu.size() - 1);
        }
        if (rl_zhiwei_two.getVisibility() == View.VISIBLE && rl_zhiwei_three.getVisibility() == View.VISIBLE) {
            isShowGengDuo(false);
        } else {
            isShowGengDuo(true);
        }
    }

    private void isShowGengDuo(boolean isShow) {
        if (isShow) {
            rl_zhiwei_zhaopingengduo.setVisibility(View.VISIBLE);
        } else {
            rl_zhiwei_zhaopingengduo.setVisibility(View.GONE);
        }
    }

    private void setTwoShanChu() {
        setTwoShanChu(true);
    }

    private void setTwoShanChu(boolean isShanChu) {
        if (isShanChu) {
            tv_zhiwei_two.setText("删除");
        } else {
            tv_zhiwei_two.setText("收起");
        }
    }

    private void setThreeShanChu() {
        setThreeShanChu(true);
    }

    private void setThreeShanChu(boolean isShanChu) {
        if (isShanChu) {
            tv_zhiwei_three.setText("删除");
        } else {
            tv_zhiwei_three.setText("收起");
        }
    }

    private void getCaoGaoNum() {
        FenvoLixRequest.getInstance().getZhaoPinCaoGaoNum(new HttpBack() {
            @Override
            public void success(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // parseInt throws on a missing or non-numeric draftCount, which the outer
                    // catch swallows. That skips everything below, including the draft badge and
                    // companyCount.
                    draftCount = Integer.parseInt(jsonObject.optString("draftCount"));
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        // The address and condition fields arrive Base64-encoded; the work-area
                        // fields are used as sent.
                        dAddress = H_Util.Base64Decode(jsonObject.optString("dAddress"));
                        dcondition = H_Util.Base64Decode(jsonObject.optString("dcondition"));
                        Area_id = jsonObject.optString("Area_id");
                        dlatitude = jsonObject.optString("dlatitude");
                        dlongitude = jsonObject.optString("dlongitude");
                        workAddress = jsonObject.optString("workAddress");
                        workAddressID = jsonObject.optString("workAddressID");
                        workLongitude = jsonObject.optString("longitude");
                        workLatitude = jsonObject.optString("latitude");

                        // Only a non-empty default work area fills slot 0. Inserting at index 0
                        // again grows the id lists by one, so the show/hide bookkeeping depends on
                        // this response arriving before positions are toggled.
                        if (!workAddress.isEmpty()) {
                            include_tv_gongzuoquyu.get(0).setText(workAddress);
                            id_gongzuoyuqu.add(0, workAddressID);
                            ids_gongzuoyuqu.add(0, workAddressID);
                            firstId = workAddressID;
                            cityname0 = workAddress;
                            longitude[0] = workLongitude;
                            latitude[0] = workLatitude;
                        }
                        if (!dAddress.isEmpty()) {
                            include_et_xiangxididian.get(0).setText(dAddress);
                        }
                        if (!dcondition.isEmpty()) {
                            renzhiyaoqiu_str01 = dcondition;
                            include_tv_renzhiyaoqiu.get(0).setText(dcondition);
                        }
                        // 处理企业信息简介
                        JSONArray jsonArray = jsonObject.getJSONArray("companyList");

                        // Only the first company in the list is used. When editing an existing
                        // post, its company data is not refetched here.
                        if (jsonArray.length() > 0) {
                            company.setEp_id(jsonArray.getJSONObject(0).getInt("ep_id"));
                            company.setDataIndustry(jsonArray.getJSONObject(0).getString("dataIndustry"));
                            company.setEnterprise_name(jsonArray.getJSONObject(0).getString("enterprise_name"));
                            company.setEnterprise_properties(jsonArray.getJSONObject(0).getString("enterprise_properties"));
                            company.setEnterprise_scale(jsonArray.getJSONObject(0).getString("enterprise_scale"));
                            company.setQR_code(jsonArray.getJSONObject(0).getString("QR_code"));

                            epId = company.getEp_id();
                            if (!update) {
                                getQiYeData(1);
                            }
                        }
                    }
                    if (isEdit) {
                        rl_caogao.setVisibility(View.GONE);
                    } else {
                        // A draft badge shows for new posts that have drafts, or when isShowCaogao
                        // forces it.
                        if (draftCount > 0 && !isCaoGao) {
                            rl_caogao.setVisibility(View.VISIBLE);
                        } else {
                            if (isShowCaogao) {
                                rl_caogao.setVisibility(View.VISIBLE);
                            } else {
                                rl_caogao.setVisibility(View.GONE);
                            }
                        }
                    }
                    tv_pic_select_count.setText("" + draftCount);
                    companyCount = Integer.parseInt(jsonObject.optString("companyCount"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even after a parse failure, in which case companyCount keeps its previous
                // value, 0 on first load, and the picker row is hidden.
                if (companyCount > 0 && !isEdit) {
                    tv_xuanzeqiye.setText("");

                } else {
                    rl_xuanzeqiye.setVisibility(View.GONE);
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
}
