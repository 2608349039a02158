/*
 * Lets the user create or edit one work-experience entry of a résumé and returns it to the calling
 * screen through the activity result. The calling Intent's extras say whether an existing entry is
 * being edited (a position above -1) and supply its field values and description list. The screen
 * switches between an edit layout and a preview layout. Pickers for dates, industry, company type,
 * position and salary post their choices to mHandler or call back directly, and each path ends in
 * changeHaveData, which recolours the top button. On leaving, isEdit and changeHaveData together
 * decide whether to ask for confirmation, and the result carries either every field plus position
 * or no data.
 */
package com.fenvolix.mianshi.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.core.widgets.windows.ChooseCareerWindow;
import com.core.widgets.windows.ChooseIndustryWindow;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.Industry;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.HangYeSelector;
import com.fenvolix.app.util.TuWenUtils_H;
import com.fenvolix.app.util.TypeSeletor;
import com.fenvolix.app.view.MyListView;
import com.fenvolix.app.view.TitlePopWindow_B;
import com.fenvolix.app.wheelview.DateAndTimePicker_H;
import com.fenvolix.faxian.activity.TextEditActivity;
import com.fenvolix.faxian.bean.HuoDongListBean;
import com.fenvolix.tools.other.CTools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 简历界面的二级内容 编辑工作经历界面
 */
public class Create_GongZuoJingLi_Activity extends MyBaseActivity {
    /**
     * Request code for the description editor (TextEditActivity); onActivityResult matches on it
     * to replace the description list.
     */
    private final static int FOR_RESULT_GONGZUOJINGLI = 1412;
    /**
     * Message codes that the date pickers and type selectors are given together with mHandler. The
     * handler switches on them and reads the picked value from obj: a time string for 20 and 21,
     * an Industry for 22 and 24, and a string for 23 and 25.
     */
    public static final int MSG_HANGYE = 22;
    public static final int MSG_LZSJ = 21;
    public static final int MSG_RZSJ = 20;
    public static final int MSG_XINGZHI = 23;
    public static final int MSG_XINZI = 25;
    public static final int MSG_ZHIWEI = 24;
    //列表显示与编辑-----------------------------------------------------------------
    private TextView tv_zhiweimingcheng;
    private TextView tv_xinzidaiyu;
    private TextView tv_qiyexingzhi;
    private TextView tv_ruzhishijian;
    private TextView tv_lizhishijian;
    private TextView tv_qiyehangye;
    /**
     * Preview scroll view; message 4660 scrolls it back to the top after the preview list has been
     * filled.
     */
    private ScrollView sv_yulan;
    //文本编辑部分
    private MyListView mlv_yl_tuwen;
    private TextView tv2gongzuojingli;
    private ImageView jobDescIcon;
    private MyListView mlv_bianji;
    /**
     * Description entries. Only the first item's text is read as the job description, and a result
     * from the description editor replaces the whole list with a single bean.
     */
    private ArrayList<HuoDongListBean> huoDongListBeans = new ArrayList<>();
    /**
     * Preview container; setShowType shows either it or sv_bianji, never both.
     */
    private LinearLayout ll_yl_yulan;
    //修改状态
    private String ex_qiyemingcheng = "";
    /**
     * Together with ex_qiyemingcheng, these hold the values loaded for an existing entry so isEdit
     * can compare against them. For a new entry they stay empty, so any filled field counts as a
     * change.
     */
    private String ex_ruzhishijian = "";
    private String ex_lizhishijian = "";
    private String ex_qiyehangye = "";
    private String ex_qiyexingzhi = "";
    private String ex_zhiweimingcheng = "";
    private String ex_xinzidaiyu = "";
    /**
     * Ids from the industry and position pickers. They start empty and are set only by a picker
     * callback or handler message, then returned as hangye_id and zhiwei_id.
     */
    private String hangye_id = "";
    private String zhiwei_id = "";
    /**
     * Index of the edited entry in the caller, or -1 for a new one; it is sent back unchanged as
     * the position extra.
     */
    private int setResult_Position = -1;
    //选择行业和行业性质
    private HangYeSelector hangYeSelector;
    /**
     * Both selectors post their choice to mHandler with MSG_XINZI or MSG_XINGZHI; initView builds
     * them from string arrays.
     */
    private TypeSeletor tyep_xinzi;
    private TypeSeletor type_xingzhi;
    //企业名称提示部分-------------------------------------------------------------
    private LinearLayout ll_qiyemingcheng_tieshi;
    /**
     * Values of showType; setShowType is the only place that changes it, and rl_wancheng reads it
     * to decide which way to switch.
     */
    private final int SHOW_TYPE_YULAN = 0;
    private final int SHOW_TYPE_BIANJI = 1;
    private int showType = SHOW_TYPE_BIANJI;
    private EditText et_qiyemingcheng;
    /**
     * When true, every exit path except the two save paths (bt_queding and the popup's first
     * button) calls H_Util.resetFcontext before finishing.
     */
    private boolean isf = false;
    private ScrollView sv_bianji;
    private View v_line;
    /**
     * Built with the no-argument constructor during construction, so messages run on the thread
     * that created the activity. Every value-setting case ends in changeHaveData so the top button
     * colour follows the fields.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Code 19 forwards arg1 to tuWenUtils_h and then rechecks whether anything is
                // filled in.
                case 19:
                    tuWenUtils_h.setMsgNotify(msg.arg1);
                    changeHaveData();
                    break;
                // Codes 2 to 10 forward their arguments to tuWenUtils_h. Codes 6, 7, 9 and 10
                // first mark the screen as edited, and the same four numbers are handled as
                // request codes in onActivityResult.
                case 2:
                    tuWenUtils_h.setMsg_Bottom_Show(msg.arg1);
                    break;
                case 3:
                    tuWenUtils_h.setMsg_Bottom_Not_Show(msg.arg1, msg.arg2);
                    break;
                case 4:
                    tuWenUtils_h.setMsg_Bottom_Move(msg.arg1, msg.arg2);
                    break;
                case 5:
                    // The delete callback marks the entry as edited and refreshes the button
                    // colour only on the second click; the first click does nothing here.
                    tuWenUtils_h.setMsg_Bottom_Detete(msg.arg1, new TuWenUtils_H.ShanChuClick() {

                        @Override
                        public void secondClick() {
                            setEdit();
                            changeHaveData();
                        }

                        @Override
                        public void firstClick() {
                        }
                    });
                    break;
                case 6:
                    setEdit();
                    tuWenUtils_h.setMsg_Bottom_Select_Pic(msg.arg1, Create_GongZuoJingLi_Activity.this);
                    break;
                case 7:
                    setEdit();
                    tuWenUtils_h.setMsg_Bottom_Edit_Text(msg.arg1, Create_GongZuoJingLi_Activity.this);
                    break;
                case 8:
                    tuWenUtils_h.setMsg_Bottom_Clear_Anim();
                    break;
                case 9:
                    setEdit();
                    tuWenUtils_h.setMsg_Bottom_Add_Pics(msg.arg1, Create_GongZuoJingLi_Activity.this);
                    break;
                case 10:
                    setEdit();
                    tuWenUtils_h.setMsg_Bottom_Add_Text(msg.arg1, Create_GongZuoJingLi_Activity.this);
                    break;
                // Sent with a 500 ms delay after the preview adapter is set, so the scroll happens
                // once the list has been laid out.
                case 4660:
                    //滚动到顶端
                    sv_yulan.scrollTo(0, 0);
                    break;
                // Start-time check. With no leave time chosen, the picked start must be earlier
                // than the current time from getSysTime; otherwise it must be earlier than the
                // chosen leave time. A rejected value leaves the old text and shows a toast.
                case MSG_RZSJ:
                    if (tv_lizhishijian.getText().toString().isEmpty()) {
                        String ss = (String) msg.obj;
                        long si = CTools.getLongTime(ss);
                        long ci = getSysTime();
                        if (si < ci) {
                            tv_ruzhishijian.setText((String) msg.obj);
                        } else {
                            ToastHelper.show("入职时间必须早于当前时间");
                        }
                    } else {
                        String ss = (String) msg.obj;
                        long si = CTools.getLongTime(ss);
                        long ci = CTools.getLongTime(tv_lizhishijian.getText().toString());   //离职时间
                        // Strict comparison: a start equal to the leave time is rejected, just as
                        // a start equal to now is rejected above.
                        if (si < ci) {
                            tv_ruzhishijian.setText((String) msg.obj);
                        } else {
                            ToastHelper.show("入职时间必须早于离职时间");
                        }
                    }
                    // Runs whether or not the picked value was accepted, so the button colour is
                    // always recomputed.
                    changeHaveData();
                    break;
                case MSG_LZSJ:
                    // Leave-time check. With no start chosen, any leave time is accepted.
                    // Otherwise it must be strictly later than the start; for example, a start and
                    // leave time that parse to the same number are rejected.
                    if (tv_ruzhishijian.getText().toString().isEmpty()) {
                        tv_lizhishijian.setText((String) msg.obj);
                    } else {
                        String end_ss = (String) msg.obj;
                        long end = CTools.getLongTime(end_ss);
                        long start = CTools.getLongTime(tv_ruzhishijian.getText().toString());
                        if (end > start) {
                            tv_lizhishijian.setText(end_ss);
                        } else {
                            ToastHelper.show("离职时间必须晚于入职时间");
                        }
                    }
                    changeHaveData();
                    break;
                case MSG_HANGYE:
                    // Same effect as the ChooseIndustryWindow callback in onMyClick: the name is
                    // shown and the id is kept for the result.
                    tv_qiyehangye.setText(((Industry) msg.obj).getIndustry_name());
                    hangye_id = ((Industry) msg.obj).getIndustry_id();
                    changeHaveData();
                    break;
                case MSG_XINGZHI:
                    tv_qiyexingzhi.setText((String) msg.obj);
                    changeHaveData();
                    break;
                case MSG_ZHIWEI:
                    // The position id is taken from getIndustry_id of the picked Industry, just as
                    // in the ChooseCareerWindow callback.
                    tv_zhiweimingcheng.setText(((Industry) msg.obj).getPosition_name());
                    zhiwei_id = ((Industry) msg.obj).getIndustry_id();
                    changeHaveData();
                    break;
                case MSG_XINZI:
                    tv_xinzidaiyu.setText((String) msg.obj);
                    changeHaveData();
                    break;
            }
        }
    };
    //时间控件
    private DateAndTimePicker_H time_select;
    /**
     * Save or discard popup built in initView: its first button returns all fields and its second
     * returns no data.
     */
    private TitlePopWindow_B titlePopWindow_b;
    //文本工具
    private TuWenUtils_H tuWenUtils_h;
    //编辑状态
    private boolean isEdit = false;
    /**
     * Description text at load time or when the editor was last opened; isEdit compares the first
     * bean's text with it.
     */
    private String curhuodongWenzi = "";
    /**
     * Top button whose colour changeHaveData sets; it is assigned at the end of initView, so
     * changeHaveData must not run before that.
     */
    TextView tv_create;

    @Override
    protected int setLayoutRes() {
        return R.layout.create_gongzuojingli_activity;
    }

    @Override
    protected void onCreate() {
        // Steps must stay in this order: views are looked up and filled from the extras first,
        // then initView builds tuWenUtils_h and tv_create, and only after that are the text
        // watcher and changeHaveData used, since both dereference those fields.
        super.onCreate();
        // The launching Intent is expected to carry an extras bundle; a missing position means a
        // new entry.
        setResult_Position = getIntent().getExtras().getInt("position", -1);
        isf = getIntent().getExtras().getBoolean("isf", false);
        v_line = findViewById(R.id.v_line);
        //-----------------------------显示类------------------------------------
        ll_yl_yulan = (LinearLayout) findViewById(R.id.ll_yl_yulan);
        sv_bianji = (ScrollView) findViewById(R.id.sv_bianji);
        sv_yulan = (ScrollView) findViewById(R.id.sv_yulan);
        et_qiyemingcheng = (EditText) findViewById(R.id.et_qiyemingcheng);
        tv_ruzhishijian = (TextView) findViewById(R.id.tv_ruzhishijian);
        tv_lizhishijian = (TextView) findViewById(R.id.tv_lizhishijian);
        tv_qiyehangye = (TextView) findViewById(R.id.tv_qiyehangye);
        tv_qiyexingzhi = (TextView) findViewById(R.id.tv_qiyexingzhi);
        tv_zhiweimingcheng = (TextView) findViewById(R.id.tv_zhiweimingcheng);
        tv_xinzidaiyu = (TextView) findViewById(R.id.tv_xinzidaiyu);
        mlv_yl_tuwen = (MyListView) findViewById(R.id.mlv_yl_tuwen);
        ll_qiyemingcheng_tieshi = (LinearLayout) findViewById(R.id.ll_qiyemingcheng_tishi);
        jobDescIcon = (ImageView) findViewById(R.id.djkdfdfd);
        tv2gongzuojingli = (TextView) findViewById(R.id.tv2gongzuojingli);
        // Placeholder label and icon for the description start visible and are hidden only when an
        // existing description is loaded.
        tv2gongzuojingli.setVisibility(View.VISIBLE);
        jobDescIcon.setVisibility(View.VISIBLE);
        // Editing an existing entry: load the description list and every field from the extras.
        if (setResult_Position > -1) {
            // The list may be null here when the extra is missing. It then falls back to an
            // empty list so the size checks below and in initView still work.
            huoDongListBeans = (ArrayList<HuoDongListBean>) getIntent().getExtras().getSerializable("huoDongListBeans");
            if (huoDongListBeans == null) {
                huoDongListBeans = new ArrayList<>();
            }
            // A non-empty list replaces the placeholder with the first item's text under a prefix
            // and records that text as the baseline for isEdit.
            if (huoDongListBeans != null&&huoDongListBeans.size()>0){
                tv2gongzuojingli.setVisibility(View.GONE);
                jobDescIcon.setVisibility(View.GONE);
                ((TextView) findViewById(R.id.tv_gongzuojingli)).setText("职位描述 :" + huoDongListBeans.get(0).getWenzi());
                curhuodongWenzi = huoDongListBeans.get(0).getWenzi();
            }
            // Each assignment inside setText records the loaded value as its ex_ baseline at the
            // same moment the view is filled.
            et_qiyemingcheng.setText(ex_qiyemingcheng = "" + getIntent().getExtras().getString("qiyemingcheng", ""));
            tv_ruzhishijian.setText(ex_ruzhishijian = "" + getIntent().getExtras().getString("ruzhishijian", ""));
            tv_lizhishijian.setText(ex_lizhishijian = "" + getIntent().getExtras().getString("lizhishijian", ""));
            tv_qiyehangye.setText(ex_qiyehangye = "" + getIntent().getExtras().getString("qiyehangye", ""));
            tv_qiyexingzhi.setText(ex_qiyexingzhi = "" + getIntent().getExtras().getString("qiyexingzhi", ""));
            tv_zhiweimingcheng.setText(ex_zhiweimingcheng = "" + getIntent().getExtras().getString("zhiweimingcheng", ""));
            tv_xinzidaiyu.setText(ex_xinzidaiyu = "" + getIntent().getExtras().getString("xinzidaiyu", ""));
            // Preview rows whose value is empty are hidden so the preview shows only filled
            // fields.
            if (et_qiyemingcheng.getText().toString().isEmpty()) {
                findViewById(R.id.rl_qy_qiyemingcheng).setVisibility(View.GONE);
            }
            if (tv_ruzhishijian.getText().toString().isEmpty()) {
                findViewById(R.id.rl_qy_ruzhishijian).setVisibility(View.GONE);
            }
            if (tv_lizhishijian.getText().toString().isEmpty()) {
                findViewById(R.id.rl_qy_lizhisjian).setVisibility(View.GONE);
            }
            if (tv_qiyehangye.getText().toString().isEmpty()) {
                findViewById(R.id.rl_qy_hangye).setVisibility(View.GONE);
            }
            if (tv_qiyexingzhi.getText().toString().isEmpty()) {
                findViewById(R.id.rl_qy_hangyexingzhi).setVisibility(View.GONE);
            }
            if (tv_zhiweimingcheng.getText().toString().isEmpty()) {
                findViewById(R.id.rl_qy_zhiwei).setVisibility(View.GONE);
            }
            if (tv_xinzidaiyu.getText().toString().isEmpty()) {
                findViewById(R.id.rl_qy_daiyu).setVisibility(View.GONE);
            }
            // With no description entries, the preview list is hidden as well.
            if (huoDongListBeans.size() <= 0) {
                findViewById(R.id.mlv_yl_tuwen).setVisibility(View.GONE);
            }
        }
        //-----------------------编辑类--------------------------------------
        initView();
        // Attached after the fields are filled, so loading the extras does not trigger
        // afterTextChanged before tv_create exists.
        initShurWather();
        // Sets the initial button colour from the loaded values.
        changeHaveData();
        // Builds quitDialog once so its buttons can dismiss it later.
        initQuitDialog();
    }

    /**
     * 设置显示类型
     *
     * @param type
     */
    private void setShowType(int type) {
        // Edit mode shows the form and labels the top button with the finish text; preview mode
        // shows the read-only layout, labels the button for editing, and makes the confirm row
        // visible.
        if (type == SHOW_TYPE_BIANJI) {
            sv_bianji.setVisibility(View.VISIBLE);
            ll_yl_yulan.setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_create)).setText("完成");
            showType = SHOW_TYPE_BIANJI;
        } else if (type == SHOW_TYPE_YULAN) {
            sv_bianji.setVisibility(View.GONE);
            // The preview branch always shows rl_queding; initView hides it again right after
            // switching to preview for a loaded entry.
            findViewById(R.id.rl_queding).setVisibility(View.VISIBLE);
            ll_yl_yulan.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_create)).setText("编辑");
            showType = SHOW_TYPE_YULAN;
        }
    }

    /**
     * Builds the popup, selectors and description tool, then chooses the starting mode: edit mode
     * when every field and the description list are empty, preview mode otherwise.
     */
    private void initView() {
        // The first button returns every trimmed field, both ids, the position and the tool's
        // description list with RESULT_OK; the second returns RESULT_OK with no data.
        titlePopWindow_b = new TitlePopWindow_B(this, new TitlePopWindow_B.PopClick() {
            @Override
            public void firstClick() {
                Intent forResult = new Intent();
                forResult.putExtra("huoDongListBeans", tuWenUtils_h.getHuoDongListBeans());
                forResult.putExtra("qiyemingcheng", et_qiyemingcheng.getText().toString().trim());
                forResult.putExtra("ruzhishijian", tv_ruzhishijian.getText().toString().trim());
                forResult.putExtra("lizhishijian", tv_lizhishijian.getText().toString().trim());
                forResult.putExtra("qiyehangye", tv_qiyehangye.getText().toString().trim());
                forResult.putExtra("qiyexingzhi", tv_qiyexingzhi.getText().toString().trim());
                forResult.putExtra("zhiweimingcheng", tv_zhiweimingcheng.getText().toString().trim());
                forResult.putExtra("xinzidaiyu", tv_xinzidaiyu.getText().toString().trim());
                forResult.putExtra("hangye_id", hangye_id);
                forResult.putExtra("zhiwei_id", zhiwei_id);
                forResult.putExtra("position", setResult_Position);
                setResult(RESULT_OK, forResult);
                goFinish();
            }

            @Override
            public void secondClick() {
                setResult(RESULT_OK, null);
                if (isf) {
                    H_Util.resetFcontext();
                }
                goFinish();
            }
        });
        // The two labels are save and do not save, matching firstClick and secondClick above.
        titlePopWindow_b.initTitleWindow("保存", "不保存");
        //行业选择
        hangYeSelector = new HangYeSelector(this, mHandler, 36, 1);
        //企业性质选择
        type_xingzhi = new TypeSeletor(this, getResources().getStringArray(R.array.qiyexingzhi_1), mHandler, MSG_XINGZHI, 36);
        //期望薪资选择
        tyep_xinzi = new TypeSeletor(this, getResources().getStringArray(R.array.muqianxinzi), mHandler, MSG_XINZI, 36);
        //文本编辑区域
        mlv_bianji = (MyListView) findViewById(R.id.mlv_bianji);
        // The description tool receives the handler, the current list and the edit-area views; its
        // edit adapter drives mlv_bianji, and its preview adapters drive mlv_yl_tuwen.
        tuWenUtils_h = new TuWenUtils_H(this, mHandler, huoDongListBeans, mlv_bianji, (RelativeLayout) findViewById(R.id.rl_huodongxiangqing), findViewById(R.id.view_shang), (LinearLayout) findViewById(R.id.ll_tupianwenzi), (ImageView) findViewById(R.id.iv_tianjia));
        mlv_bianji.setAdapter(tuWenUtils_h.getEditAdapter());
        // A loaded entry with any non-blank field, or with at least one description bean, opens in
        // preview mode.
        if (isEmpty(et_qiyemingcheng) && isEmpty(tv_ruzhishijian) && isEmpty(tv_lizhishijian) && isEmpty(tv_qiyehangye) && isEmpty(tv_qiyexingzhi) && isEmpty(tv_zhiweimingcheng) && isEmpty(tv_xinzidaiyu) && huoDongListBeans.size() <= 0) {
            setShowType(SHOW_TYPE_BIANJI);
        } else {
            setShowType(SHOW_TYPE_YULAN);
            // Preview mode for a loaded entry starts with the confirm row hidden, undoing what
            // setShowType just made visible.
            findViewById(R.id.rl_queding).setVisibility(View.GONE);
            //-------------------显示类-------------------------------
            ((TextView) findViewById(R.id.tv_yl_qiyemingcheng)).setText(et_qiyemingcheng.getText().toString().trim());
            ((TextView) findViewById(R.id.tv_yl_ruzhishijian)).setText(tv_ruzhishijian.getText().toString().trim());
            ((TextView) findViewById(R.id.tv_yl_lizhishijian)).setText(tv_lizhishijian.getText().toString().trim());
            ((TextView) findViewById(R.id.tv_yl_qiyehangye)).setText(tv_qiyehangye.getText().toString().trim());
            ((TextView) findViewById(R.id.tv_yl_qiyexingzhi)).setText(tv_qiyexingzhi.getText().toString().trim());
            ((TextView) findViewById(R.id.tv_yl_zhiweimingcheng)).setText(tv_zhiweimingcheng.getText().toString().trim());
            ((TextView) findViewById(R.id.tv_yl_xinzidaiyu)).setText(tv_xinzidaiyu.getText().toString().trim());
            tuWenUtils_h.setAddText("职位描述 :");
            // This start-up path uses getYuLanAdapter_1, while the switch to preview in onMyClick
            // uses getYuLanAdapter.
            mlv_yl_tuwen.setAdapter(tuWenUtils_h.getYuLanAdapter_1());
            mHandler.sendEmptyMessageDelayed(4660, 500);
        }
        // Assigned last in initView; changeHaveData sets this view's colour, so calling it earlier
        // would dereference null.
        tv_create = (TextView) findViewById(R.id.tv_create);
    }

    /**
     * Blank means empty after trim, so a field holding only spaces counts as empty. The EditText
     * overload below runs the same check.
     */
    private boolean isEmpty(TextView textView) {
        return textView.getText().toString().trim().isEmpty();
    }

    private boolean isEmpty(EditText editText) {
        return editText.getText().toString().trim().isEmpty();
    }


    /**
     * Formats the current moment as yyyyMMddHHmm and parses it as a number, so later minutes give
     * larger values; for example, 09:05 on a given day ends in the digits 0905.
     */
    private long getSysTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmm");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        return Long.parseLong(str);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The description editor's result is handled here, and afterwards the general block below
        // still runs for every RESULT_OK.
        switch (requestCode) {
            case FOR_RESULT_GONGZUOJINGLI:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // An empty string from the editor is ignored and leaves the current
                        // description unchanged.
                        String temp = data.getExtras().getString("str", "");
                        if (!temp.isEmpty()) {
                            HuoDongListBean bean = HuoDongListBean.createData(1, 1, 1, temp, "");
                            // The edit flag is set only when the text is new or differs from the
                            // current first bean; returning the same text does not count as an
                            // edit.
                            if (huoDongListBeans.isEmpty() || !temp.equals(huoDongListBeans.get(0).getWenzi())) {
                                setEdit();
                            }
                            // The list always ends with exactly one bean holding the returned
                            // text.
                            huoDongListBeans.clear();
                            huoDongListBeans.add(bean);
                            // Text made only of spaces passes the emptiness check above, so this
                            // branch restores the placeholder; otherwise the text is shown under
                            // the description prefix.
                            if (huoDongListBeans.get(0).getWenzi().trim().isEmpty()){
                                jobDescIcon.setVisibility(View.VISIBLE);
                                tv2gongzuojingli.setVisibility(View.VISIBLE);
                                ((TextView) findViewById(R.id.tv_gongzuojingli)).setText(huoDongListBeans.get(0).getWenzi().trim());
                            }else {
                                jobDescIcon.setVisibility(View.GONE);
                                tv2gongzuojingli.setVisibility(View.GONE);
                                ((TextView) findViewById(R.id.tv_gongzuojingli)).setText("职位描述 :" + huoDongListBeans.get(0).getWenzi().trim());
                            }
                        }
                    }
                }
                break;
        }
        //添加和编辑图片或者文字
        if (resultCode == RESULT_OK) {
            // Request codes 6, 7, 9 and 10 have the same values as the handler cases that open a
            // picker through tuWenUtils_h. Their data is handed back to the matching getMsg_
            // method.
            switch (requestCode) {
                case 6:
                    tuWenUtils_h.getMsg_Bottom_Select_Pic(data);
                    break;
                case 7:
                    tuWenUtils_h.getMsg_Bottom_Edit_Text(data);
                    break;
                case 9:
                    tuWenUtils_h.getMsg_Bottom_Add_Pic(data);
                    break;
                case 10:
                    tuWenUtils_h.getMsg_Bottom_Add_Text(data);
                    break;
            }
            // Runs for any RESULT_OK, including the description editor's result, so the button
            // colour follows the new description.
            changeHaveData();
        }
    }

    /**
     * 结束活动
     */
    private void goFinish() {
        // Every exit path comes through here after setting its result.
        this.finish();
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the on-screen back button.
        onBack();
    }

    private void setEdit() {
        // Sticky flag: nothing in this class clears it once set.
        isEdit = true;
    }

    /**
     * 判断是不是存在修改的地方
     *
     * @return
     */
    private boolean isEdit() {
        // The first field that differs from its ex_ baseline makes the answer true. When all
        // fields match, the answer is the sticky edit flag, or true if the first description
        // bean's text differs from curhuodongWenzi.
        boolean z;
        if (!ex_qiyemingcheng.equals(et_qiyemingcheng.getText().toString().trim())) {
            z = true;
        } else if (!ex_ruzhishijian.equals(tv_ruzhishijian.getText().toString().trim())) {
            z = true;
        } else if (!ex_lizhishijian.equals(tv_lizhishijian.getText().toString().trim())) {
            z = true;
        } else if (!ex_qiyehangye.equals(tv_qiyehangye.getText().toString().trim())) {
            z = true;
        } else if (!ex_qiyexingzhi.equals(tv_qiyexingzhi.getText().toString().trim())) {
            z = true;
        } else if (!ex_zhiweimingcheng.equals(tv_zhiweimingcheng.getText().toString().trim())) {
            z = true;
        } else if (!ex_xinzidaiyu.equals(tv_xinzidaiyu.getText().toString().trim())) {
            z = true;
        } else {
            // Returns early here, bypassing z, because a changed description alone is enough to
            // count as an edit.
            z = isEdit;
            if (huoDongListBeans != null && huoDongListBeans.size() > 0) {
                String str = huoDongListBeans.get(0).getWenzi();
                if (!curhuodongWenzi.equals(str)) {
                    return true;
                }
            }
        }
        return z;
    }

    private void onBack() {
        // An edit with something still filled in asks for confirmation. An edit that left every
        // field empty, or no edit at all, finishes at once with RESULT_OK and no data.
        if (isEdit()) {
            if (changeHaveData()) {
                showDialog();
            } else {
                setResult(RESULT_OK, null);
                if (isf) {
                    H_Util.resetFcontext();
                }
                goFinish();
            }

        } else {
            setResult(RESULT_OK, null);
            if (isf) {
                H_Util.resetFcontext();
            }
            goFinish();
        }
    }

    public void onMyClick(View v) {
        // Dispatches on the clicked view's id. Pickers and windows write their result either
        // through mHandler or through a callback, and each of those paths ends in changeHaveData.
        Intent gongsijianjie = null;
        switch (v.getId()) {
            case R.id.rl_ruzhishijian:
                // A new picker is made on each tap; it posts the chosen time with MSG_RZSJ, where
                // the start-time rules are checked.
                time_select = new DateAndTimePicker_H(this, mHandler, v, MSG_RZSJ, "入职时间", 1);
                time_select.showDataPicker();
                break;
            case R.id.rl_lizhishijian:
                time_select = new DateAndTimePicker_H(this, mHandler, v, MSG_LZSJ, "离职时间", 1);
                time_select.showDataPicker();
                break;
            case R.id.rl_qiyehangye:
                // The callback sets the industry name and id directly instead of going through
                // mHandler.
                new ChooseIndustryWindow(this, v_line, new ChooseIndustryWindow.ChooseIndustryCallback() {
                    @Override
                    public void onChooseIndustry(Industry industry) {
                        tv_qiyehangye.setText(industry.getIndustry_name());
                        hangye_id = industry.getIndustry_id();
                        changeHaveData();
                    }
                }, 2).show();
                break;
            case R.id.rl_qiyexingzhi:
                type_xingzhi.showTypePopWindow();
                break;
            case R.id.rl_zhiweimingcheng:
                // The position picker's callback stores the position name and the picked
                // Industry's id.
                new ChooseCareerWindow(this, v_line, new ChooseCareerWindow.ChooseIndustryCallback() {
                    @Override
                    public void onChooseIndustry(Industry industry) {
                        tv_zhiweimingcheng.setText(industry.getPosition_name());
                        zhiwei_id = industry.getIndustry_id();
                        changeHaveData();
                    }
                }, 3, false).show();
                break;
            case R.id.rl_gongzuojingli:
                // Opens the text editor with the current first description, or an empty string,
                // under the description title.
                gongsijianjie = new Intent(this, TextEditActivity.class);
                if (huoDongListBeans != null) {
                    if (huoDongListBeans.size() > 0) {
                        gongsijianjie.putExtra("str", huoDongListBeans.get(0).getWenzi());
                        // The baseline is reset here. A description changed before this point is
                        // still counted through the edit flag set when the editor returned.
                        curhuodongWenzi = huoDongListBeans.get(0).getWenzi();
                    } else {
                        gongsijianjie.putExtra("str", "");
                    }
                } else {
                    gongsijianjie.putExtra("str", "");
                }
                gongsijianjie.putExtra("cur_title", "职位描述");
                // The result comes back to onActivityResult under FOR_RESULT_GONGZUOJINGLI.
                startActivityForResult(gongsijianjie, FOR_RESULT_GONGZUOJINGLI);
                break;
            case R.id.rl_xinzidaiyu:
                tyep_xinzi.showTypePopWindow();
                break;
            case R.id.bt_queding:                          //保存
                // Save: the result carries data only when at least one trimmed field or a
                // description bean exists.
                Intent forResult = new Intent();
                boolean isHavaData = false;
                // Any bean counts here, even one with blank text, unlike changeHaveData, which
                // checks the text.
                if (tuWenUtils_h.getHuoDongListBeans().size() > 0) {
                    isHavaData = true;
                }
                if (!et_qiyemingcheng.getText().toString().trim().isEmpty()) {
                    isHavaData = true;
                }
                if (!tv_ruzhishijian.getText().toString().trim().isEmpty()) {
                    isHavaData = true;
                }
                if (!tv_lizhishijian.getText().toString().trim().isEmpty()) {
                    isHavaData = true;
                }
                if (!tv_qiyehangye.getText().toString().trim().isEmpty()) {
                    isHavaData = true;
                }
                if (!tv_qiyexingzhi.getText().toString().trim().isEmpty()) {
                    isHavaData = true;
                }
                if (!tv_zhiweimingcheng.getText().toString().trim().isEmpty()) {
                    isHavaData = true;
                }
                if (!tv_xinzidaiyu.getText().toString().trim().isEmpty()) {
                    isHavaData = true;
                }
                // Same extras and keys as the popup's save button, so the caller reads both paths
                // alike.
                if (isHavaData) {
                    forResult.putExtra("huoDongListBeans", tuWenUtils_h.getHuoDongListBeans());
                    forResult.putExtra("qiyemingcheng", et_qiyemingcheng.getText().toString().trim());
                    forResult.putExtra("ruzhishijian", tv_ruzhishijian.getText().toString().trim());
                    forResult.putExtra("lizhishijian", tv_lizhishijian.getText().toString().trim());
                    forResult.putExtra("qiyehangye", tv_qiyehangye.getText().toString().trim());
                    forResult.putExtra("qiyexingzhi", tv_qiyexingzhi.getText().toString().trim());
                    forResult.putExtra("zhiweimingcheng", tv_zhiweimingcheng.getText().toString().trim());
                    forResult.putExtra("xinzidaiyu", tv_xinzidaiyu.getText().toString().trim());
                    forResult.putExtra("hangye_id", hangye_id);
                    forResult.putExtra("zhiwei_id", zhiwei_id);
                    forResult.putExtra("position", setResult_Position);
                    setResult(RESULT_OK, forResult);
                } else {
                    // With nothing filled in, the caller gets RESULT_OK but no data.
                    setResult(RESULT_OK, null);
                }
                // The success toast and finish happen on both branches, whether or not data was
                // attached.
                ToastHelper.show("创建成功");
                goFinish();
                break;
            case R.id.bt_wenzi:
                //处理文字
                tuWenUtils_h.setBt_WenZi();
                break;
            case R.id.bt_tupian:
                //处理图片
                tuWenUtils_h.setBt_TuPian();
                break;
            case R.id.rl_back:
                onBack();
                // Returns instead of breaking; nothing follows the switch, so the effect is the
                // same.
                return;
            case R.id.iv_tianjia:
                tuWenUtils_h.setIv_TianJia();
                break;
            case R.id.rl_wancheng:
                // In edit mode, validates and then switches to preview; in preview mode, switches
                // back to edit.
                if (showType == SHOW_TYPE_BIANJI) {
                    String qiyemingcheng = et_qiyemingcheng.getText().toString().trim();
                    // An empty company name is allowed. A non-empty one shorter than 2 characters,
                    // or one rejected by CTools.isFuHeShuRu, shows the hint and stays in edit
                    // mode.
                    if (!qiyemingcheng.trim().isEmpty()) {
                        if (qiyemingcheng.length() < 2) {
                            ll_qiyemingcheng_tieshi.setVisibility(View.VISIBLE);
                            break;
                        } else if (!CTools.isFuHeShuRu(qiyemingcheng, 1, 1, 1, 1, 1, 1)) {
                            ll_qiyemingcheng_tieshi.setVisibility(View.VISIBLE);
                            break;
                        } else {
                            ll_qiyemingcheng_tieshi.setVisibility(View.GONE);
                        }
                    }
                    // A leave time without a start time is refused with a toast. A start time
                    // alone is accepted.
                    String ruzhishjian = tv_ruzhishijian.getText().toString().trim();
                    String lizhisjian = tv_lizhishijian.getText().toString().trim();
                    if(!lizhisjian.isEmpty()){
                        if(ruzhishjian.isEmpty()){
                            ToastHelper.show("请选择入职时间!");
                            break;
                        }
                    }
                    // With every field empty, nothing happens and the screen stays in edit mode.
                    // Otherwise each preview row is filled and shown, or hidden when its value is
                    // empty.
                    if (changeHaveData()) {
                        setShowType(SHOW_TYPE_YULAN);
                        String qiyehangye = tv_qiyehangye.getText().toString().trim();
                        String qiyexingzhi = tv_qiyexingzhi.getText().toString().trim();
                        String weizhimingcheng = tv_zhiweimingcheng.getText().toString().trim();
                        String xinzidaiyu = tv_xinzidaiyu.getText().toString().trim();
                        //显示企业名称   入职时间    离职时间   企业行业  行业性质   职位名称   薪资待遇----------------------------------
                        if (qiyemingcheng.isEmpty()) {
                            findViewById(R.id.rl_qy_qiyemingcheng).setVisibility(View.GONE);
                        } else {
                            ((TextView) findViewById(R.id.tv_yl_qiyemingcheng)).setText(qiyemingcheng);
                            findViewById(R.id.rl_qy_qiyemingcheng).setVisibility(View.VISIBLE);
                        }
                        if (ruzhishjian.isEmpty()) {
                            findViewById(R.id.rl_qy_ruzhishijian).setVisibility(View.GONE);
                        } else {
                            ((TextView) findViewById(R.id.tv_yl_ruzhishijian)).setText(ruzhishjian);
                            findViewById(R.id.rl_qy_ruzhishijian).setVisibility(View.VISIBLE);
                        }
                        if (lizhisjian.isEmpty()) {
                            findViewById(R.id.rl_qy_lizhisjian).setVisibility(View.GONE);
                        } else {
                            ((TextView) findViewById(R.id.tv_yl_lizhishijian)).setText(lizhisjian);
                            findViewById(R.id.rl_qy_lizhisjian).setVisibility(View.VISIBLE);
                        }
                        if (qiyehangye.isEmpty()) {
                            findViewById(R.id.rl_qy_hangye).setVisibility(View.GONE);
                        } else {
                            ((TextView) findViewById(R.id.tv_yl_qiyehangye)).setText(qiyehangye);
                            findViewById(R.id.rl_qy_hangye).setVisibility(View.VISIBLE);
                        }
                        if (qiyexingzhi.isEmpty()) {
                            findViewById(R.id.rl_qy_hangyexingzhi).setVisibility(View.GONE);
                        } else {
                            ((TextView) findViewById(R.id.tv_yl_qiyexingzhi)).setText(qiyexingzhi);
                            findViewById(R.id.rl_qy_hangyexingzhi).setVisibility(View.VISIBLE);
                        }
                        if (weizhimingcheng.isEmpty()) {
                            findViewById(R.id.rl_qy_zhiwei).setVisibility(View.GONE);
                        } else {
                            ((TextView) findViewById(R.id.tv_yl_zhiweimingcheng)).setText(weizhimingcheng);
                            findViewById(R.id.rl_qy_zhiwei).setVisibility(View.VISIBLE);
                        }
                        if (xinzidaiyu.isEmpty()) {
                            findViewById(R.id.rl_qy_daiyu).setVisibility(View.GONE);
                        } else {
                            ((TextView) findViewById(R.id.tv_yl_xinzidaiyu)).setText(xinzidaiyu);
                            findViewById(R.id.rl_qy_daiyu).setVisibility(View.VISIBLE);
                        }
                        tuWenUtils_h.setAddText("职位描述 :");
                        // The preview adapter is set before it is counted; with no items, the list
                        // is hidden and the scroll message is skipped.
                        mlv_yl_tuwen.setAdapter(tuWenUtils_h.getYuLanAdapter());
                        if (tuWenUtils_h.getYuLanAdapter().getCount() <= 0) {
                            mlv_yl_tuwen.setVisibility(View.GONE);
                            break;
                        }
                        mlv_yl_tuwen.setVisibility(View.VISIBLE);
                        mHandler.sendEmptyMessageDelayed(4660, 500);
                    }

                    //--------------------------------------
                } else if (showType == SHOW_TYPE_YULAN) {
                    // Going back to edit keeps every value; only the visible layout changes.
                    setShowType(SHOW_TYPE_BIANJI);
                }
                break;
        }
    }

    /**
     * 关闭键盘事件
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press, the keyboard is hidden when the focused view is an EditText and the touch
        // lands outside it; the event is then dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Other actions go to the window first and fall back to onTouchEvent, which also dismisses
        // the industry selector.
        return onTouchEvent(ev);
    }

    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Compares the touch point with the EditText's window bounds, exclusive at every edge. For
        // example, a field at left 20, top 100, width 300, height 50 keeps the keyboard for
        // 20<x<320 and 100<y<150; a touch at y=150 hides it.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the company name is an EditText; every other field is set by pickers, so one watcher is
     * enough.
     */
    public void initShurWather() {
        //企业名称
        et_qiyemingcheng.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
                // Passes 40 to CTools.controlEditTextLen on every change to the company name.
                CTools.controlEditTextLen(et_qiyemingcheng, 40);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Typing hides the validation hint shown by rl_wancheng and recomputes the button
                // colour.
                ll_qiyemingcheng_tieshi.setVisibility(View.GONE);
                changeHaveData();
            }
        });

    }

    /**
     * 发生改变时，设置保存的文字颜色
     */
    public boolean changeHaveData() {
        // True when any field is non-empty or either description list starts with non-blank text.
        // The fields are tested without trim, so a field holding only spaces counts as data here,
        // though not in bt_queding.
        boolean haveData = false;
        if (!et_qiyemingcheng.getText().toString().isEmpty()) {
            haveData = true;
        }
        if (!tv_ruzhishijian.getText().toString().isEmpty()) {
            haveData = true;
        }
        if (!tv_lizhishijian.getText().toString().isEmpty()) {
            haveData = true;
        }
        if (!tv_qiyehangye.getText().toString().isEmpty()) {
            haveData = true;
        }
        if (!tv_qiyexingzhi.getText().toString().isEmpty()) {
            haveData = true;
        }
        if (!tv_zhiweimingcheng.getText().toString().isEmpty()) {
            haveData = true;
        }
        if (!tv_xinzidaiyu.getText().toString().isEmpty()) {
            haveData = true;
        }
        // The activity's own list is checked first; this covers the editor result, which replaces
        // that list.
        if (huoDongListBeans.size() > 0) {
            if (!huoDongListBeans.get(0).getWenzi().trim().isEmpty()) {
                haveData = true;
            }
        }
        // The tool's list is checked separately, so a description added through the tool also
        // counts.
        if (tuWenUtils_h.getHuoDongListBeans().size() > 0) {
            if (!tuWenUtils_h.getHuoDongListBeans().get(0).getWenzi().trim().isEmpty()) {
                haveData = true;
            }
        }
        // Black marks that there is something to save; otherwise the button uses the grey colour
        // value.
        if (haveData) {
            tv_create.setTextColor(Color.BLACK);
        } else {
            tv_create.setTextColor(0xFF7f7f7f);
        }
        return haveData;
    }

    /**
     * 点击空白处时关闭行业选择弹窗
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity closes the industry selector's popup.
        hangYeSelector.dismissOutSide();
        return super.onTouchEvent(event);
    }

    //退出提示----------------------------
    private AlertDialog quitDialog;

    public void initQuitDialog() {
        // The custom view is set with zero padding on every side; its buttons close the dialog or
        // leave the screen.
        quitDialog = new AlertDialog.Builder(this, R.style.dialog).create();
        quitDialog.setView(createDialog_quit(), 0, 0, 0, 0);
    }

    public View createDialog_quit() {
        // Confirming leaves with RESULT_CANCELED, unlike the no-edit exits, which return
        // RESULT_OK.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_shanchu_create, null, false);
        Button bt_cancle = (Button) view.findViewById(R.id.renmai_type_btn_cancel);
        Button bt_sure = (Button) view.findViewById(R.id.renmai_type_btn_sure);
        ((TextView) view.findViewById(R.id.tv_edit_title_1)).setText("确认退出编辑?");
        bt_cancle.setText("取消");
        bt_sure.setText("确认");
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitDialog.dismiss();
            }
        });
        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitDialog.dismiss();
                // The resetFcontext step runs only when isf is true, matching the other discard
                // paths.
                setResult(RESULT_CANCELED, null);
                if (isf) {
                    H_Util.resetFcontext();
                }
                goFinish();
            }
        });
        return view;
    }

    public void showDialog() {
        // The confirmation onBack uses: it has only a confirm button, which closes it, sets
        // RESULT_CANCELED with no data, resets the shared context when isf is true, and finishes.
        new GeneralDialog.Builder(this)
                .setMessage("确认退出编辑?")
                .setPositiveButton("确认", (button, dialog) -> {
                    dialog.dismiss();
                    setResult(RESULT_CANCELED, null);
                    if (isf) {
                        H_Util.resetFcontext();
                    }
                    goFinish();
                })
                .show();
    }
}
