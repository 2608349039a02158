package com.fenvolix.mianshi.activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.core.event.AppEventReceiver;
import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.HangYeSelector;
import com.fenvolix.app.util.QuYuSelector_New;
import com.fenvolix.app.view.BottomPopWindow;
import com.fenvolix.app.view.EditBackgroundPopWindow;
import com.fenvolix.app.view.HorizontalListView;
import com.fenvolix.app.view.MyListView;
import com.fenvolix.app.view.TiShiAlertDialog;
import com.fenvolix.app.view.TitlePopWindow;
import com.fenvolix.app.view.TitlePopWindow_B;
import com.fenvolix.mianshi.adapter.HLV_PIC_MOV_Adapter;
import java.util.ArrayList;

/**
 * Screen for creating and previewing a recruitment posting. It has an edit form (sv_qiuzhi) and a
 * preview pane (sv_yulan) that mirror each other through paired form and tv_yl_ fields.
 */
public class Create_ZhaoPinJianLi_Activity extends MyBaseFragmentActivity
        implements View.OnClickListener, AppEventReceiver {
    private LinearLayout ll_father;

    private RelativeLayout rl_wancheng;
    private RelativeLayout rl_back;
    private RelativeLayout rl_caogao;
    private TextView tv_create;

    private TitlePopWindow_B titlePopWindow_b;
    /**
     * 保存草稿弹窗
     */
    private TitlePopWindow_B cg_bj_pop;

    /**
     * 保存草稿弹窗
     */
    private BottomPopWindow bottomPopWindow;

    /**
     * Selects what the first button of cg_bj_pop does. When true it calls sendJianLi(), otherwise
     * it calls sendCaoGao(). Both pops always offer goFinish() as the second choice.
     */
    private boolean isEdit;

    private MyListView mlv_yl_tuwen;

    private TiShiAlertDialog tiShiAlertDialog;
    private RelativeLayout rl_xuanzeqiye;
    private TextView tv_xuanzeqiye;
    // 职位编辑
    private RelativeLayout rl_zhiwei_two;
    private RelativeLayout rl_zhiwei_three;
    // 职位编辑图标
    private ImageView iv_zhiwei_two;
    private ImageView iv_zhiwei_three;

    // 职位是否展开更多的图标
    private ImageView iv_zhiwei_zhaopingengduo;
    private RelativeLayout rl_zhiwei_zhaopingengduo;
    private LinearLayout ll_yl_two;
    private LinearLayout ll_yl_three;

    private ImageView img_qq;
    private ImageView img_weixin;
    private ImageView img_wechat_friend;
    private ImageView img_qzone;
    private ImageView img_xinlang;
    private RelativeLayout rl_gongkai;
    private TextView tv_gongkai;
    private TextView tv_gongkai_left;
    // 预览界面的招聘职位
    private TextView tv_yl_gongzidaiyu_001;
    private TextView tv_yl_gongzuonianxian_001;
    private TextView tv_yl_xueliyaoqiu_001;
    private TextView tv_yl_xingbieyaoqiu_001;
    private TextView tv_yl_nianlingyaoqiu_001;
    private TextView tv_yl_gongzuoquyu_001;
    private TextView tv_yl_xiangxididian_001;
    private TextView tv_yl_renzhiyaoqiu_001;

    private TextView tv_yl_gongzidaiyu_002;
    private TextView tv_yl_gongzuonianxian_002;
    private TextView tv_yl_xingbieyaoqiu_002;
    private TextView tv_yl_nianlingyaoqiu_002;
    private TextView tv_yl_gongzuoquyu_002;
    private TextView tv_yl_xiangxididian_002;
    private TextView tv_yl_renzhiyaoqiu_002;

    private TextView tv_yl_gongzidaiyu_003;
    private TextView tv_yl_gongzuonianxian_003;
    private TextView tv_yl_xingbieyaoqiu_003;
    private TextView tv_yl_nianlingyaoqiu_003;
    private TextView tv_yl_gongzuoquyu_003;
    private TextView tv_yl_xiangxididian_003;
    private TextView tv_yl_renzhiyaoqiu_003;
    // 企业信息
    private TextView tv_yl_qiyedidian;
    private TextView tv_qiyedidian;
    private TextView et_xiangxididian;
    private EditText et_qiyeguanwang;
    private EditText et_lianxiren;
    private EditText et_qiyedidian_xx;

    private TextView tv_yl_qiyeguanwang;
    private TextView tv_yl_lianxiren;
    private TextView tv_yl_qiyedidian_xx;
    private TextView tv_yl_qiyehangye;
    private TextView tv_yl_qiyexingzhi;
    private TextView tv_yl_qiyeguimo;
    private TextView tv_yl_gongsimingcheng;
    private TextView tv_yl_telphone_001;
    private TextView tv_yl_telphone_002;
    private TextView tv_yl_telphone_003;

    private RelativeLayout rl_qiyexingzhi;
    private RelativeLayout rl_qiyeguimo;
    private RelativeLayout rl_qiyehangye;
    private RelativeLayout rl_qiyedidian;
    private RelativeLayout rl_qiyejianjie;
    private TextView tv_qiyexingzhi;
    private TextView tv_qiyeguimo;
    private TextView tv_qiyehangye;
    private TextView tv_qiyejianjie;
    private HangYeSelector hangYeSelector;
    private QuYuSelector_New quyuSelect;
    // 修改背景窗口
    private EditBackgroundPopWindow pop_genghuanbeijing;
    private TitlePopWindow pop_top_imag;
    private LinearLayout ll_yl_telphone_001;
    private LinearLayout ll_yl_telphone_002;
    private LinearLayout ll_yl_telphone_003;
    private EditText et_qiyemingcheng;

    private RelativeLayout rl_pic_edit;
    private RelativeLayout rl_yl_pic_edit;

    private TextView tv_pic_select_count;

    private RelativeLayout rl_yl_fabufabu;
    private RelativeLayout rl_yl_fabu;
    private RelativeLayout rl_yl_shanchu;
    private LinearLayout sv_yulan;
    private ScrollView sv_qiuzhi;
    private HorizontalListView hlv_yl_pic_list;
    private LinearLayout ll_yl_pic_list;
    /**
     * 预览图片和 视频的Adapter
     */
    private HLV_PIC_MOV_Adapter hlv_pic_mov_adapter;

    /**
     * The thirteen picture slots. The image and container lists share one index, so slot i in one
     * is always slot i in the other.
     */
    private ArrayList<ImageView> iv_showPics;
    private ArrayList<RelativeLayout> rl_showPics;

    /**
     * The four video slots, paired by index with rl_showMovs in the same way as the picture slots.
     */
    private ArrayList<ImageView> iv_showMovs;
    private ArrayList<RelativeLayout> rl_showMovs;

    /**
     * Looks up every view, attaches click handlers and builds the pop windows and selectors. It
     * ends with setShowType(1), so the lookups have to be done before that call.
     */
    private void initView() {
        ((RelativeLayout) findViewById(R.id.rl_gongkai)).setOnClickListener(this);
        tv_gongkai = (TextView) findViewById(R.id.tv_gongkai);
        tv_gongkai_left = (TextView) findViewById(R.id.tv_gongkai_left);
        /**
         * 保存草稿弹窗
         */
        titlePopWindow_b = new TitlePopWindow_B(
                Create_ZhaoPinJianLi_Activity.this,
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
        // The first choice depends on isEdit at the time of the click, not when this pop is built,
        // so changing isEdit later still changes what "保存" does.
        cg_bj_pop = new TitlePopWindow_B(Create_ZhaoPinJianLi_Activity.this,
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
        mlv_yl_tuwen = (MyListView) findViewById(R.id.mlv_yl_tuwen);
        tiShiAlertDialog = new TiShiAlertDialog(this);
        tv_yl_zhaopinzhiwei_001 = (TextView) findViewById(R.id.tv_yl_zhaopinzhiwei_001);
        tv_yl_gongzidaiyu_001 = (TextView) findViewById(R.id.tv_yl_gongzidaiyu_001);
        tv_yl_gongzuonianxian_001 = (TextView) findViewById(R.id.tv_yl_gongzuonianxian_001);
        tv_yl_xueliyaoqiu_001 = (TextView) findViewById(R.id.tv_yl_xueliyaoqiu_001);
        tv_yl_xingbieyaoqiu_001 = (TextView) findViewById(R.id.tv_yl_xingbieyaoqiu_001);
        tv_yl_nianlingyaoqiu_001 = (TextView) findViewById(R.id.tv_yl_nianlingyaoqiu_001);
        tv_yl_zhaopinrenshu_001 = (TextView) findViewById(R.id.tv_yl_zhaopinrenshu_001);
        tv_yl_gongzuoquyu_001 = (TextView) findViewById(R.id.tv_yl_gongzuoquyu_001);
        tv_yl_xiangxididian_001 = (TextView) findViewById(R.id.tv_yl_xiangxididian_001);
        tv_yl_renzhiyaoqiu_001 = (TextView) findViewById(R.id.tv_yl_renzhiyaoqiu_001);

        tv_yl_zhaopinzhiwei_002 = (TextView) findViewById(R.id.tv_yl_zhaopinzhiwei_002);
        tv_yl_gongzidaiyu_002 = (TextView) findViewById(R.id.tv_yl_gongzidaiyu_002);
        tv_yl_gongzuonianxian_002 = (TextView) findViewById(R.id.tv_yl_gongzuonianxian_002);
        tv_yl_xueliyaoqiu_002 = (TextView) findViewById(R.id.tv_yl_xueliyaoqiu_002);
        tv_yl_xingbieyaoqiu_002 = (TextView) findViewById(R.id.tv_yl_xingbieyaoqiu_002);
        tv_yl_nianlingyaoqiu_002 = (TextView) findViewById(R.id.tv_yl_nianlingyaoqiu_002);
        tv_yl_zhaopinrenshu_002 = (TextView) findViewById(R.id.tv_yl_zhaopinrenshu_002);
        tv_yl_gongzuoquyu_002 = (TextView) findViewById(R.id.tv_yl_gongzuoquyu_002);
        tv_yl_xiangxididian_002 = (TextView) findViewById(R.id.tv_yl_xiangxididian_002);
        tv_yl_renzhiyaoqiu_002 = (TextView) findViewById(R.id.tv_yl_renzhiyaoqiu_002);

        tv_yl_zhaopinzhiwei_003 = (TextView) findViewById(R.id.tv_yl_zhaopinzhiwei_003);
        tv_yl_gongzidaiyu_003 = (TextView) findViewById(R.id.tv_yl_gongzidaiyu_003);
        tv_yl_gongzuonianxian_003 = (TextView) findViewById(R.id.tv_yl_gongzuonianxian_003);
        tv_yl_xueliyaoqiu_003 = (TextView) findViewById(R.id.tv_yl_xueliyaoqiu_003);
        tv_yl_xingbieyaoqiu_003 = (TextView) findViewById(R.id.tv_yl_xingbieyaoqiu_003);
        tv_yl_nianlingyaoqiu_003 = (TextView) findViewById(R.id.tv_yl_nianlingyaoqiu_003);
        tv_yl_zhaopinrenshu_003 = (TextView) findViewById(R.id.tv_yl_zhaopinrenshu_003);
        tv_yl_gongzuoquyu_003 = (TextView) findViewById(R.id.tv_yl_gongzuoquyu_003);
        tv_yl_xiangxididian_003 = (TextView) findViewById(R.id.tv_yl_xiangxididian_003);
        tv_yl_renzhiyaoqiu_003 = (TextView) findViewById(R.id.tv_yl_renzhiyaoqiu_003);
        tv_yulan_gongkai_0 = (TextView) findViewById(R.id.tv_gongkai_yulan);
        tv_yulan_gongkai_1 = (TextView) findViewById(R.id.tv_gongkai_yulan_2);
        tv_yulan_gongkai_2 = (TextView) findViewById(R.id.tv_gongkai_yulan_3);
        tv_yl_qiyedidian = (TextView) findViewById(R.id.tv_yl_qiyedidian);
        tv_yl_qiyeguanwang = (TextView) findViewById(R.id.tv_yl_qiyeguanwang);
        tv_yl_lianxiren = (TextView) findViewById(R.id.tv_yl_lianxiren);
        tv_yl_qiyedidian_xx = (TextView) findViewById(R.id.tv_yl_qiyedidian_xx);
        tv_yl_qiyehangye = (TextView) findViewById(R.id.tv_yl_qiyehangye);
        tv_yl_qiyexingzhi = (TextView) findViewById(R.id.tv_yl_qiyexingzhi);
        tv_yl_qiyeguimo = (TextView) findViewById(R.id.tv_yl_qiyeguimo);
        tv_yl_gongsimingcheng = (TextView) findViewById(R.id.tv_yl_gongsimingcheng);
        ll_yl_two = (LinearLayout) findViewById(R.id.ll_yl_two);
        ll_yl_three = (LinearLayout) findViewById(R.id.ll_yl_three);
        rl_zhiwei_two = (RelativeLayout) findViewById(R.id.rl_zhiwei_two);
        rl_zhiwei_two.setOnClickListener(this);
        rl_zhiwei_three = (RelativeLayout) findViewById(R.id.rl_zhiwei_three);
        rl_zhiwei_three.setOnClickListener(this);
        rl_zhiwei_zhaopingengduo = (RelativeLayout) findViewById(R.id.rl_zhiwei_zhaopingengduo);
        rl_zhiwei_zhaopingengduo.setOnClickListener(this);
        iv_zhiwei_two = (ImageView) findViewById(R.id.iv_zhiwei_two);
        iv_zhiwei_three = (ImageView) findViewById(R.id.iv_zhiwei_three);
        iv_zhiwei_zhaopingengduo = (ImageView) findViewById(R.id.iv_zhiwei_zhaopingengduo);
        tv_zhiwei_two = (TextView) findViewById(R.id.tv_zhiwei_two);
        tv_zhiwei_three = (TextView) findViewById(R.id.tv_zhiwei_three);
        tv_zhiwei_zhaopingengduo = (TextView) findViewById(R.id.tv_zhiwei_zhaopingengduo);
        rl_qiyedidian = (RelativeLayout) findViewById(R.id.rl_qiyedidian);
        rl_qiyejianjie = (RelativeLayout) findViewById(R.id.rl_qiyejianjie);
        rl_qiyedidian.setOnClickListener(this);
        rl_qiyejianjie.setOnClickListener(this);
        tv_qiyedidian = (TextView) findViewById(R.id.tv_qiyedidian);
        et_xiangxididian = (TextView) findViewById(R.id.et_xiangxididian);
        et_qiyeguanwang = (EditText) findViewById(R.id.et_qiyeguanwang);
        et_lianxiren = (EditText) findViewById(R.id.et_lianxiren);
        et_qiyedidian_xx = (EditText) findViewById(R.id.et_qiyedidian_xx);
        ll_father = (LinearLayout) findViewById(R.id.ll_father);
        // The first choice only shows a toast and then calls goFinish(). This pop sends nothing
        // itself.
        bottomPopWindow = new BottomPopWindow(
                Create_ZhaoPinJianLi_Activity.this,
                new BottomPopWindow.PopClick() {

                    @Override
                    public void firstClick() {
                        ToastHelper.show("已经保存草稿至服务器");
                        goFinish();
                    }

                    @Override
                    public void secondClick() {
                        ToastHelper.show("没有保存草稿");
                        goFinish();
                    }
                });
        bottomPopWindow.initTitleWindow("保存", "不保存");
        rl_wancheng = (RelativeLayout) findViewById(R.id.rl_wancheng);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_caogao = (RelativeLayout) findViewById(R.id.rl_caogao);
        rl_wancheng.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        rl_caogao.setOnClickListener(this);
        tv_create = (TextView) findViewById(R.id.tv_create);
        ll_yl_pic_list = (LinearLayout) findViewById(R.id.ll_yl_pic_list);
        rl_xuanzeqiye = (RelativeLayout) findViewById(R.id.rl_xuanzeqiye);
        rl_xuanzeqiye.setOnClickListener(this);
        img_qq = (ImageView) findViewById(R.id.img_qq);
        img_weixin = (ImageView) findViewById(R.id.img_wechat);
        img_wechat_friend = (ImageView) findViewById(R.id.img_wechat_friend);
        img_qzone = (ImageView) findViewById(R.id.img_qzone);
        img_xinlang = (ImageView) findViewById(R.id.img_xinlang);
        img_qq.setOnClickListener(this);
        img_weixin.setOnClickListener(this);
        img_wechat_friend.setOnClickListener(this);
        img_qzone.setOnClickListener(this);
        img_xinlang.setOnClickListener(this);
        sv_yulan = (LinearLayout) findViewById(R.id.sv_yulan);
        sv_qiuzhi = (ScrollView) findViewById(R.id.sv_qiuzhi);
        tv_pic_select_count = (TextView) findViewById(R.id.tv_pic_select_count);
        tv_xuanzeqiye = (TextView) findViewById(R.id.tv_xuanzeqiye);
        tv_yl_qiyehangye = (TextView) findViewById(R.id.tv_yl_qiyehangye);
        tv_yl_qiyexingzhi = (TextView) findViewById(R.id.tv_yl_qiyexingzhi);
        tv_yl_qiyeguimo = (TextView) findViewById(R.id.tv_yl_qiyeguimo);
        tv_yl_gongsimingcheng = (TextView) findViewById(R.id.tv_yl_gongsimingcheng);
        et_qiyemingcheng = (EditText) findViewById(R.id.et_qiyemingcheng);
        rl_qiyexingzhi = (RelativeLayout) findViewById(R.id.rl_qiyexingzhi);
        rl_qiyexingzhi.setOnClickListener(this);
        rl_qiyeguimo = (RelativeLayout) findViewById(R.id.rl_qiyeguimo);
        rl_qiyeguimo.setOnClickListener(this);
        rl_qiyehangye = (RelativeLayout) findViewById(R.id.rl_qiyehangye);
        rl_qiyehangye.setOnClickListener(this);
        rl_pic_edit = (RelativeLayout) findViewById(R.id.rl_pic_edit);
        rl_pic_edit.setOnClickListener(this);
        rl_yl_pic_edit = (RelativeLayout) findViewById(R.id.rl_yl_pic_edit);
        rl_yl_pic_edit.setOnClickListener(this);
        rl_yl_fabufabu = (RelativeLayout) findViewById(R.id.rl_yl_fabufabu);
        rl_yl_fabu = (RelativeLayout) findViewById(R.id.rl_yl_fabu);
        rl_yl_shanchu = (RelativeLayout) findViewById(R.id.rl_yl_shanchu);
        rl_yl_fabu.setOnClickListener(this);
        rl_yl_shanchu.setOnClickListener(this);


        /**
         * 预览图片和视频初始化
         */
        hlv_yl_pic_list = (HorizontalListView) findViewById(R.id.hlv_yl_pic_list);
        // Preview list of images followed by videos. The adapter finds the boundary between them
        // through setIndexMove, so the order of the two addAll calls must not change.
        ArrayList<String> list = new ArrayList<String>();
        list.addAll(image_show_list);
        list.addAll(movis_show_list);
        hlv_pic_mov_adapter = new HLV_PIC_MOV_Adapter(
                Create_ZhaoPinJianLi_Activity.this, list);

        // Index of the first video in the combined list. For example, with 3 images and 2 videos,
        // positions 0 to 2 are images and positions 3 and 4 are videos, so the value is 3.
        hlv_pic_mov_adapter.setIndexMove(image_show_list.size());
        hlv_yl_pic_list.setAdapter(hlv_pic_mov_adapter);
        // Original image and video lists handed to the adapter, apart from the preview list above.
        hlv_pic_mov_adapter.setOriginList_img(origin_img_list);
        hlv_pic_mov_adapter.setOriginList_move(origin_movis_list);
        hlv_yl_pic_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Positions come from the combined list, so the adapter uses the boundary set by
                // setIndexMove to decide whether a click falls on an image or a video.
                hlv_pic_mov_adapter.handClick(position);
            }
        });
        // Consuming every touch (returning true) stops the field from taking focus or opening the
        // keyboard, so the company name cannot be edited here. The toast appears on every touch
        // event, not just once per tap.
        et_qiyemingcheng.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ToastHelper.show("已认证的企业名称不能更改");
                return true;
            }
        });
        /**
         * 选择图片和视频部分
         */
        iv_showPics = new ArrayList<ImageView>();
        // The positions here must match the order of the containers in rl_showPics. Slot 12 is
        // bound to the ids ending in 17, not 13.
        iv_showPics.add(0, (ImageView) findViewById(R.id.iv_addPic01));
        iv_showPics.add(1, (ImageView) findViewById(R.id.iv_addPic02));
        iv_showPics.add(2, (ImageView) findViewById(R.id.iv_addPic03));
        iv_showPics.add(3, (ImageView) findViewById(R.id.iv_addPic04));
        iv_showPics.add(4, (ImageView) findViewById(R.id.iv_addPic05));
        iv_showPics.add(5, (ImageView) findViewById(R.id.iv_addPic06));
        iv_showPics.add(6, (ImageView) findViewById(R.id.iv_addPic07));
        iv_showPics.add(7, (ImageView) findViewById(R.id.iv_addPic08));
        iv_showPics.add(8, (ImageView) findViewById(R.id.iv_addPic09));
        iv_showPics.add(9, (ImageView) findViewById(R.id.iv_addPic10));
        iv_showPics.add(10, (ImageView) findViewById(R.id.iv_addPic11));
        iv_showPics.add(11, (ImageView) findViewById(R.id.iv_addPic12));
        // The last picture slot uses the 17 ids, and so does the matching container below.
        iv_showPics.add(12, (ImageView) findViewById(R.id.iv_addPic17));

        rl_showPics = new ArrayList<RelativeLayout>();
        rl_showPics.add(0, (RelativeLayout) findViewById(R.id.rl_addPic01));
        rl_showPics.add(1, (RelativeLayout) findViewById(R.id.rl_addPic02));
        rl_showPics.add(2, (RelativeLayout) findViewById(R.id.rl_addPic03));
        rl_showPics.add(3, (RelativeLayout) findViewById(R.id.rl_addPic04));
        rl_showPics.add(4, (RelativeLayout) findViewById(R.id.rl_addPic05));
        rl_showPics.add(5, (RelativeLayout) findViewById(R.id.rl_addPic06));
        rl_showPics.add(6, (RelativeLayout) findViewById(R.id.rl_addPic07));
        rl_showPics.add(7, (RelativeLayout) findViewById(R.id.rl_addPic08));
        rl_showPics.add(8, (RelativeLayout) findViewById(R.id.rl_addPic09));
        rl_showPics.add(9, (RelativeLayout) findViewById(R.id.rl_addPic10));
        rl_showPics.add(10, (RelativeLayout) findViewById(R.id.rl_addPic11));
        rl_showPics.add(11, (RelativeLayout) findViewById(R.id.rl_addPic12));
        rl_showPics.add(12, (RelativeLayout) findViewById(R.id.rl_addPic17));
        // One click handler covers all picture containers, so onClick has to tell them apart by
        // view id.
        for (int i = 0; i < rl_showPics.size(); i++) {

            rl_showPics.get(i).setOnClickListener(this);
        }

        iv_showMovs = new ArrayList<ImageView>();
        iv_showMovs.add(0, (ImageView) findViewById(R.id.iv_addMov01));
        iv_showMovs.add(1, (ImageView) findViewById(R.id.iv_addMov02));
        iv_showMovs.add(2, (ImageView) findViewById(R.id.iv_addMov03));
        iv_showMovs.add(3, (ImageView) findViewById(R.id.iv_addMov04));

        rl_showMovs = new ArrayList<RelativeLayout>();
        rl_showMovs.add(0, (RelativeLayout) findViewById(R.id.rl_addMov01));
        rl_showMovs.add(1, (RelativeLayout) findViewById(R.id.rl_addMov02));
        rl_showMovs.add(2, (RelativeLayout) findViewById(R.id.rl_addMov03));
        rl_showMovs.add(3, (RelativeLayout) findViewById(R.id.rl_addMov04));
        for (int i = 0; i < rl_showMovs.size(); i++) {

            rl_showMovs.get(i).setOnClickListener(this);
        }


        tv_qiyexingzhi = (TextView) findViewById(R.id.tv_qiyexingzhi);
        tv_qiyeguimo = (TextView) findViewById(R.id.tv_qiyeguimo);
        tv_qiyehangye = (TextView) findViewById(R.id.tv_qiyehangye);
        tv_qiyejianjie = (TextView) findViewById(R.id.tv_qiyejianjie);
        // The same mHandler is given to both selectors, so their results arrive on a single
        // handler. The extra int arguments keep the values written here.
        hangYeSelector = new HangYeSelector(Create_ZhaoPinJianLi_Activity.this,
                mHandler, 36, 0);
        // The area data is initialised statically before the selector is built from it.
        QuYuSelector_New.initQuYuInfo(Create_ZhaoPinJianLi_Activity.this);
        quyuSelect = new QuYuSelector_New(Create_ZhaoPinJianLi_Activity.this,
                mHandler, 36, 1, new QuYuSelector_New.OnDismissListener() {
            // The dismiss callback deliberately does nothing.
            @Override
            public void onDismiss() {

            }
        }, true);
        /**
         * 不显示附近
         */
        quyuSelect.setNeedShowFuJin(false);

        /**
         * 不显示已选 selection
         */
        quyuSelect.setNotShowSelection(true);
        pop_genghuanbeijing = new EditBackgroundPopWindow(
                Create_ZhaoPinJianLi_Activity.this, new EditBackgroundPopWindow.PopClick() {

            @Override
            public void firstClick() {
                // The title pop is shown anchored to a new, unattached View rather than a view
                // from the layout.
                pop_top_imag.showTitlePop(new View(Create_ZhaoPinJianLi_Activity.this));
            }
        });
        pop_genghuanbeijing.initTitleWindow("更换背景图片");
        ll_yl_telphone_001 = (LinearLayout) findViewById(R.id.ll_yl_telphone_001);
        ll_yl_telphone_002 = (LinearLayout) findViewById(R.id.ll_yl_telphone_002);
        ll_yl_telphone_003 = (LinearLayout) findViewById(R.id.ll_yl_telphone_003);
        tv_yl_telphone_001 = (TextView) findViewById(R.id.tv_yl_telphone_001);
        tv_yl_telphone_002 = (TextView) findViewById(R.id.tv_yl_telphone_002);
        tv_yl_telphone_003 = (TextView) findViewById(R.id.tv_yl_telphone_003);
        // Chooses which pane is shown first. All views must already be looked up before this runs.
        setShowType(1);
    }

}
