package com.fenvolix.mianshi.activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import com.core.event.AppEventManager;
import com.core.event.AppEventMessage;
import com.core.event.AppEventReceiver;
import com.core.event.messages.ShuaXinCreateQiuZhiJianLiEvent;
import com.core.utils.NetworkHelper;
import com.core.utils.ScreenHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.HangYeSelector;
import com.fenvolix.app.util.QuYuSelector_New;
import com.fenvolix.app.view.BottomPopWindow_San;
import com.fenvolix.app.view.HorizontalListView;
import com.fenvolix.app.view.MyGridView;
import com.fenvolix.app.view.MyListView;
import com.fenvolix.app.view.TiShiAlertDialog;
import com.fenvolix.app.view.TitlePopWindow_B;
import com.fenvolix.mianshi.adapter.HLV_PIC_MOV_Adapter;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import java.util.ArrayList;
import org.json.JSONObject;

/**
 * Screen for creating, editing and previewing a job-seeking resume; it also listens for app events
 * to refresh personal data and the draft count.
 */
public class Create_QiuZhiJianLi_Activity extends MyBaseActivity implements View.OnClickListener, AppEventReceiver {
    public static Context mContext = null;
    boolean update = false;
    private int resume_id;
    // 是否从更新创建求职简历过来的
    private boolean fromUpdate;
    // 更新简历的时候需要传递是否为更新简历操作
    private boolean isEdit;
    // 预览的时候
    private boolean isYuLan;
    // 传递过来的源 ID
    private int from_id;
    private int cur_type;
    private int avater_in;
    private boolean isModifyFromWoDeQiuZhiJianLi;
    boolean isShouQiWang;
    private InputMethodManager inputManager;
    private Handler handler;
    private TitlePopWindow_B titlePopWindow_b;
    private TitlePopWindow_B cg_bj_pop;
    private HangYeSelector hangYeSelector;
    private QuYuSelector_New quyuSelect;
    private QuYuSelector_New quyuSelect2;
    @BindView(R.id.ll_resume_user_container)
    public LinearLayout ll_resume_user_container;

    @BindView(R.id.rl_back)
    public RelativeLayout rl_back;

    @BindView(R.id.iv_telshow)
    public ImageView iv_telshow;

    @BindView(R.id.edt_username)
    public EditText edt_username;
    @BindView(com.yalantis.ucrop.R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.rl_nianxian)
    public RelativeLayout rl_nianxian;
    @BindView(R.id.rl_xueli)
    public RelativeLayout rl_xueli;
    @BindView(R.id.rl_born)
    public RelativeLayout rl_born;
    @BindView(R.id.rl_jiaxiang)
    public RelativeLayout rl_jiaxiang;
    @BindView(R.id.rl_jvzhudi)
    public RelativeLayout rl_jvzhudi;
    @BindView(R.id.rl_wancheng)
    public RelativeLayout rl_wancheng;
    @BindView(R.id.rl_caogao)
    public RelativeLayout rl_caogao;
    @BindView(R.id.rl_muqianxinzi)
    public RelativeLayout rl_muqianxinzi;
    @BindView(R.id.rl_hunyinzhuangkuang)
    public RelativeLayout rl_hunyinzhuangkuang;

    @BindView(R.id.rl_xingbie)
    public RelativeLayout rl_xingbie;
    @BindView(R.id.rl_xuanzeqiuzhizhe)
    public RelativeLayout rl_xuanzeqiuzhizhe;
    public RelativeLayout rl_gongkai;
    @BindView(R.id.mlv_yl_tuwen) // 图文详情
    public MyListView mlv_yl_tuwen;
    @BindView(R.id.mgv_yl_caineng) // 才能
    public MyGridView mgv_yl_caineng;
    @BindView(R.id.mgv_yl_fuli) // 福利
    public MyGridView mgv_yl_fuli;
    @BindView(R.id.mlv_yl_jiaoyujingli) // 教育经历
    public MyListView mlv_yl_jiaoyujingli;
    @BindView(R.id.mlv_yl_gongzuojingli) // 工作经历
    public MyListView mlv_yl_gongzuojingli;

    @BindView(R.id.img_qq)
    public ImageView img_qq;
    @BindView(R.id.img_wechat)
    public ImageView img_weixin;
    @BindView(R.id.img_wechat_friend)
    public ImageView img_wechat_friend;
    @BindView(R.id.img_qzone)
    public ImageView img_qzone;
    @BindView(R.id.img_xinlang)
    public ImageView img_xinlang;

    @BindView(R.id.rl_pic_edit)
    public RelativeLayout rl_pic_edit;// 上传照片

    private ArrayList<ImageView> iv_showPics;
    private ArrayList<RelativeLayout> rl_showPics;
    private ArrayList<ImageView> iv_showMovs;
    private ArrayList<RelativeLayout> rl_showMovs;

    private BottomPopWindow_San pop_zhaoxiang;
    private TiShiAlertDialog tiShiAlertDialog;

    @BindView(R.id.hlv_yl_pic_list)
    public HorizontalListView hlv_yl_pic_list;
    // 预览顶部布局
    @BindView(R.id.rl_yl_fabu) // 预览模式的总布局
    public RelativeLayout rl_yl_fabu;
    @BindView(R.id.rl_yl_fabufabu)
    public RelativeLayout rl_yl_fabufabu; // 预览模式的发布图标
    @BindView(R.id.rl_yl_shanchu) // 删除按钮
    public RelativeLayout rl_yl_shanchu;
    @BindView(R.id.rl_yl_pic_edit) // 照片选择
    public RelativeLayout rl_yl_pic_edit;
    private HLV_PIC_MOV_Adapter hlv_pic_mov_adapter;

    private TuWenAdapter tuWenAdapter;// 图文详情适配器
    private CaiNeng_YL_Adapter caiNeng_yl_adapter; // 才能预览适配器
    private FuLi_YL_Adapter FuLi_yl_adapter;// 福利预览适配器
    private GZJL_YL_Adapter gzjl_yl_adapter;// 工作经历预览适配器
    private JYJL_YL_Adapter jyjl_yl_adapter; // 教育经历预览适配器

    private boolean isQiuZhiZhe;


    /**
     * 初始化数据
     */
    @Override
    protected void onCreate() {
        // Registration is paired with the unregister in onDestroy, so events keep reaching this
        // screen only while it exists.
        super.onCreate();
        AppEventManager.register(this);
        // Setup continues even when offline; the dialog cannot be cancelled, so the user can only
        // leave through its button, which finishes the screen.
        if (!NetworkHelper.isNetworkConnected()) {
            new GeneralDialog.Builder(this)
                    .setMessage("提示网络不给力，请稍后重试")
                    .setSingleButtonMode(true)
                    .setCancelable(false)
                    .setPositiveButton("好的", (button, dialog) -> finish())
                    .show();
        }

        // The static context is set only by the first instance and is not replaced by later ones.
        if (mContext == null) {
            mContext = this;
        }

        // 修改来源标志位
        isModifyFromWoDeQiuZhiJianLi = getIntent().getBooleanExtra("isModifyFromWoDeQiuZhiJianLi", false);
        // When opened from the user's own resume list, the personal-info block is hidden.
        if (isModifyFromWoDeQiuZhiJianLi) {
            ll_resume_user_container.setVisibility(View.GONE);
        }
        // The intent must carry extras, since getExtras() is used directly. A missing resume_id
        // gives -1, which the resume_id > 0 check below treats as a new resume.
        resume_id = getIntent().getExtras().getInt("resume_id", -1);
        isYuLan = getIntent().getExtras().getBoolean("yulan", false);
        // 一级入口列表过来的，需要更新操作创建界面
        update = getIntent().getExtras().getBoolean("update", false);
        from_id = getIntent().getExtras().getInt("from_id", 0);
        cur_type = getIntent().getExtras().getInt("cur_type", -1);
        // With no default given, a missing avater_in reads as 0.
        avater_in = getIntent().getExtras().getInt("avater_in");
        isQiuZhiZhe = false;
        // Views must be bound and adapters set before getCaoGaoNum, because its callback writes to
        // those views.
        initView();

        // 更新草稿箱数量
        getCaoGaoNum();

        // Starts in create mode; preview switches to mode 0 below only when an existing resume is
        // opened with yulan set.
        setShowType(1); // 创建界面

        // Any positive id counts as an existing resume: the publish label becomes an update, the
        // draft and seeker pickers are hidden, and isEdit makes later saves go through sendJianLi
        // instead of sendCaoGao.
        if (resume_id > 0) {// 存在简历 ID
            if (isYuLan) { // 预览
                setShowType(0);
                tv_title.setText("求职简历预览");
                rl_yl_fabufabu.setVisibility(View.GONE);
            } else {
                if (update) {// 更新
                    tv_title.setText("修改求职简历");
                } else { // 创建
                    tv_title.setText("创建求职简历");
                }
            }
            ((TextView) findViewById(R.id.tv_fabu)).setText("更新");
            ((ImageView) findViewById(R.id.iv_fdjkf)).setImageResource(R.drawable.bc_qz_gengxin);
            rl_xuanzeqiuzhizhe.setVisibility(View.GONE);
            rl_caogao.setVisibility(View.GONE);
            isEdit = true;
            // The id is sent as a string, for example 42 becomes "42".
            getCaoGaoData(resume_id + "");
            fromUpdate = true;
            ((ScrollView) findViewById(R.id.sv_to_top))
                    .scrollTo(0, 0);
        } else {
            // 不存在求职简历
            fromUpdate = false;
            isEdit = false;
            rl_xuanzeqiuzhizhe.setVisibility(View.GONE);
            rl_caogao.setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_xuanzeqiuzhizhe))
                    .setText("");
            ((TextView) findViewById(com.yalantis.ucrop.R.id.tv_title)).setText("创建求职简历");
        }
        isShouQiWang = false;
        initCheckEffective();
        initTishiDialog();

        // 草稿箱选择的草稿箱重置
        CaoGaoXiang_QiuZhi_Activity.curSelectCaoGaoID = -1;
        // 选择简历重置
        Create_QZJL_Sel_WDJL_ListActivity.curSelectPostion = 0;

        // 适配键盘
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        inputManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // Paired with unregisterReceiver in onDestroy; registering a second time without
        // unregistering would leave a receiver behind.
        registerCloseReciver();
    }



    /**
     * Closes this screen when the app broadcasts its close-activity action.
     */
    private class CloseReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Compares the action with the same string used in the filter, so only that broadcast
            // finishes the screen.
            if (intent.getAction().equals(
                    "com.fenvolix.broadcast.ACTION_CLOSE_ACTIVITY")) {
                finish();
            }
        }

    }

    // 关闭此Activity的广播接收器
    private CloseReciver closeReciver;

    private void registerCloseReciver() {
        closeReciver = new CloseReciver();

        // 对应 Intent 的--> ACTION
        IntentFilter intentFilter = new IntentFilter(
                "com.fenvolix.broadcast.ACTION_CLOSE_ACTIVITY");

        // 注册广播
        registerReceiver(closeReciver, intentFilter);
    }

    /**
     * A refresh event reloads personal data from its id in mode 0. Any other message with code 3
     * reloads the draft count.
     */
    @Override
    public void onReceiveMessage(AppEventMessage message) {

        if (message instanceof ShuaXinCreateQiuZhiJianLiEvent) {

            ShuaXinCreateQiuZhiJianLiEvent event = (ShuaXinCreateQiuZhiJianLiEvent) message;
            String remid = event.getData();
            getGeRenDate(remid, 0);
        } else if (message.getMessage() == 3) {
            // 刷新草稿箱个数
            getCaoGaoNum();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppEventManager.unregister(this);
        unregisterReceiver(closeReciver);
    }

    private void initView() {

        // Offered on back. The first choice saves as a draft and the second leaves without saving.
        titlePopWindow_b = new TitlePopWindow_B(this,
                new TitlePopWindow_B.PopClick() {
                    @Override
                    public void firstClick() {
                        sendCaoGao();
                    }

                    @Override
                    public void secondClick() {
                        goFinish();
                    }
                });
        titlePopWindow_b.initTitleWindow("保存草稿", "不保存草稿");

        // In edit mode "save" resubmits the resume itself; otherwise it stores a draft.
        cg_bj_pop = new TitlePopWindow_B(this,
                new TitlePopWindow_B.PopClick() {
                    @Override
                    public void firstClick() {
                        if (isEdit) {
                            sendJianLi();
                        } else {
                            sendCaoGao();
                        }
                    }

                    @Override
                    public void secondClick() {
                        goFinish();
                    }
                });
        cg_bj_pop.initTitleWindow("保存", "不保存");

        ScreenWidth = ScreenHelper.getScreenWidth(this);

        // 图文详情
        tuWenAdapter = new TuWenAdapter();
        mlv_yl_tuwen.setAdapter(tuWenAdapter);

        // 预览
        caiNeng_yl_adapter = new CaiNeng_YL_Adapter();
        mgv_yl_caineng.setAdapter(caiNeng_yl_adapter);
        FuLi_yl_adapter = new FuLi_YL_Adapter();
        mgv_yl_fuli.setAdapter(FuLi_yl_adapter);
        jyjl_yl_adapter = new JYJL_YL_Adapter();
        mlv_yl_jiaoyujingli.setAdapter(jyjl_yl_adapter);
        gzjl_yl_adapter = new GZJL_YL_Adapter();
        mlv_yl_gongzuojingli.setAdapter(gzjl_yl_adapter);

        rl_muqianxinzi.setOnClickListener(this);
        rl_hunyinzhuangkuang.setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rl_gongkai)).setOnClickListener(this);
        // Must run before the selectors and photo slots below are set up.
        initTypeView();

        tiShiAlertDialog = new TiShiAlertDialog(this);
        pop_zhaoxiang = new BottomPopWindow_San(this);
        rl_yl_pic_edit.setOnClickListener(this);

        rl_yl_fabu.setOnClickListener(this);
        rl_yl_shanchu.setOnClickListener(this);

        rl_xuanzeqiuzhizhe.setOnClickListener(this);

        img_qq.setOnClickListener(this);
        img_weixin.setOnClickListener(this);
        img_wechat_friend.setOnClickListener(this);
        img_qzone.setOnClickListener(this);
        img_xinlang.setOnClickListener(this);

        // Both area selectors share the same handler and the values 36 and 1. The second one also
        // hides the nationwide and recently-used options.
        hangYeSelector = new HangYeSelector(this, handler, 36, 1);
        QuYuSelector_New.initQuYuInfo(this);
        quyuSelect = new QuYuSelector_New(this, handler, 36, 1,
                new QuYuSelector_New.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                }, true);
        quyuSelect.setNeedShowFuJin(false);
        quyuSelect.setNotShowSelection(true);
        quyuSelect2 = new QuYuSelector_New(this, handler, 36, 1,
                new QuYuSelector_New.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                }, true);
        quyuSelect2.setNeedShowFuJin(false);
        quyuSelect2.setQuanGuoSelect(false);
        quyuSelect2.setShowUsed(false);

        edt_username.setEnabled(false);

        rl_pic_edit.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        rl_xingbie.setOnClickListener(this);
        rl_wancheng.setOnClickListener(this);
        rl_caogao.setOnClickListener(this);
        rl_born.setOnClickListener(this);
        rl_xueli.setOnClickListener(this);
        rl_nianxian.setOnClickListener(this);
        rl_jiaxiang.setOnClickListener(this);
        rl_jvzhudi.setOnClickListener(this);
        // The image and container lists are parallel, so index i in one matches index i in the
        // other. There are 13 slots, and slot 12 is bound to the view ids ending in 17.
        iv_showPics = new ArrayList<ImageView>();
        iv_showPics.add(0, (ImageView) this
                .findViewById(R.id.iv_addPic01));
        iv_showPics.add(1, (ImageView) this
                .findViewById(R.id.iv_addPic02));
        iv_showPics.add(2, (ImageView) this
                .findViewById(R.id.iv_addPic03));
        iv_showPics.add(3, (ImageView) this
                .findViewById(R.id.iv_addPic04));
        iv_showPics.add(4, (ImageView) this
                .findViewById(R.id.iv_addPic05));
        iv_showPics.add(5, (ImageView) this
                .findViewById(R.id.iv_addPic06));
        iv_showPics.add(6, (ImageView) this
                .findViewById(R.id.iv_addPic07));
        iv_showPics.add(7, (ImageView) this
                .findViewById(R.id.iv_addPic08));
        iv_showPics.add(8, (ImageView) this
                .findViewById(R.id.iv_addPic09));
        iv_showPics.add(9, (ImageView) this
                .findViewById(R.id.iv_addPic10));
        iv_showPics.add(10, (ImageView) this
                .findViewById(R.id.iv_addPic11));
        iv_showPics.add(11, (ImageView) this
                .findViewById(R.id.iv_addPic12));
        iv_showPics.add(12, (ImageView) this
                .findViewById(R.id.iv_addPic17));
        rl_showPics = new ArrayList<RelativeLayout>();
        rl_showPics.add(0, (RelativeLayout) this
                .findViewById(R.id.rl_addPic01));
        rl_showPics.add(1, (RelativeLayout) this
                .findViewById(R.id.rl_addPic02));
        rl_showPics.add(2, (RelativeLayout) this
                .findViewById(R.id.rl_addPic03));
        rl_showPics.add(3, (RelativeLayout) this
                .findViewById(R.id.rl_addPic04));
        rl_showPics.add(4, (RelativeLayout) this
                .findViewById(R.id.rl_addPic05));
        rl_showPics.add(5, (RelativeLayout) this
                .findViewById(R.id.rl_addPic06));
        rl_showPics.add(6, (RelativeLayout) this
                .findViewById(R.id.rl_addPic07));
        rl_showPics.add(7, (RelativeLayout) this
                .findViewById(R.id.rl_addPic08));
        rl_showPics.add(8, (RelativeLayout) this
                .findViewById(R.id.rl_addPic09));
        rl_showPics.add(9, (RelativeLayout) this
                .findViewById(R.id.rl_addPic10));
        rl_showPics.add(10, (RelativeLayout) this
                .findViewById(R.id.rl_addPic11));
        rl_showPics.add(11, (RelativeLayout) this
                .findViewById(R.id.rl_addPic12));
        rl_showPics.add(12, (RelativeLayout) this
                .findViewById(R.id.rl_addPic17));

        for (int i = 0; i < rl_showPics.size(); i++) {
            rl_showPics.get(i).setOnClickListener(this);
        }

        // There are four video slots, kept parallel with rl_showMovs in the same way.
        iv_showMovs = new ArrayList<ImageView>();
        iv_showMovs.add(0, (ImageView) this
                .findViewById(R.id.iv_addMov01));
        iv_showMovs.add(1, (ImageView) this
                .findViewById(R.id.iv_addMov02));
        iv_showMovs.add(2, (ImageView) this
                .findViewById(R.id.iv_addMov03));
        iv_showMovs.add(3, (ImageView) this
                .findViewById(R.id.iv_addMov04));

        rl_showMovs = new ArrayList<RelativeLayout>();
        rl_showMovs.add(0, (RelativeLayout) this
                .findViewById(R.id.rl_addMov01));
        rl_showMovs.add(1, (RelativeLayout) this
                .findViewById(R.id.rl_addMov02));
        rl_showMovs.add(2, (RelativeLayout) this
                .findViewById(R.id.rl_addMov03));
        rl_showMovs.add(3, (RelativeLayout) this
                .findViewById(R.id.rl_addMov04));
        for (int i = 0; i < rl_showMovs.size(); i++) {
            rl_showMovs.get(i).setOnClickListener(this);
        }

        // Images come first and videos after, in one list. setIndexMove marks where videos begin;
        // for example, with 3 images and 2 videos, position 3 is the first video.
        ArrayList<String> list = new ArrayList<>();
        list.addAll(image_show_list);
        list.addAll(movis_show_list);
        hlv_pic_mov_adapter = new HLV_PIC_MOV_Adapter(
                this, list);
        hlv_pic_mov_adapter.setIndexMove(image_show_list.size());
        hlv_yl_pic_list.setAdapter(hlv_pic_mov_adapter);
        hlv_pic_mov_adapter.setOriginList_img(origin_img_list);
        hlv_pic_mov_adapter.setOriginList_move(origin_movis_list);

        hlv_yl_pic_list
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // The adapter decides from the position whether an image or a video was
                        // tapped.
                        hlv_pic_mov_adapter.handClick(position);
                    }
                });
        tv_muqianxinzi.addTextChangedListener(new EditChangedListener());
        tv_hunyinzhuangkuang.addTextChangedListener(new EditChangedListener());

        iv_telshow.setOnClickListener(this);
    }

    // 获取草稿箱数量
    private void getCaoGaoNum() {
        FenvoLixRequest.getInstance().getQiuZhiCaoGaoNum(new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Personal data is loaded here only when not in update mode, using the user id
                    // the server returned.
                    remUserId = jsonObject.optString("remUserId");
                    // A missing or non-numeric draftCount throws here. The catch below then skips
                    // the visibility update, the count label and resumeCount, and resumeCount
                    // keeps its earlier value.
                    draftCount = Integer
                            .parseInt(jsonObject.optString("draftCount"));
                    if (!update) {
                        getGeRenDate(remUserId, 1);
                    }
                    // Order of precedence: edit mode always hides drafts. Otherwise drafts are
                    // shown when some exist and the screen is not already a draft, or when
                    // importing drafts is allowed.
                    if (isEdit) {
                        rl_caogao.setVisibility(View.GONE);
                    } else if ((draftCount > 0 && !isCaoGao)) {
                        rl_caogao.setVisibility(View.VISIBLE);
                    } else if (isShowCaogao && draftCount > 0) { // 如果“可以导入草稿箱”,
                        // 并且 草稿箱数量 >0 则可以显示草稿箱
                        rl_caogao.setVisibility(View.VISIBLE);
                    } else {
                        rl_caogao.setVisibility(View.GONE);
                    }
                    tv_pic_select_count.setText("" + draftCount);
                    resumeCount = Integer.parseInt(jsonObject.optString("resumeCount"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The seeker picker row is never made visible here. With resumes and no edit only
                // its text is cleared; otherwise the row is hidden.
                if (resumeCount > 0 && !isEdit) {
                    tv_xuanzeqiuzhizhe.setText("");
                } else {
                    rl_xuanzeqiuzhizhe.setVisibility(View.GONE);
                }
            }

            // A failed request leaves the counts and row visibility unchanged.
            @Override
            public void failed(String response) {

            }

            @Override
            public void finish() {

            }
        });
    }

}
