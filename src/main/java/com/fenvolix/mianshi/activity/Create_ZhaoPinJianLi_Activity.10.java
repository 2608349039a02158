package com.fenvolix.mianshi.activity;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.core.event.AppEventReceiver;
import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.HangYeSelector;
import com.fenvolix.app.util.QuYuSelector_New;
import com.fenvolix.app.util.TypeSeletor;
import com.fenvolix.app.view.BottomPopWindow;
import com.fenvolix.faxian.activity.TextEditActivity;
import com.fenvolix.faxian.bean.HuoDongListBean;
import com.fenvolix.geren.activity.CompanyListActivity;
import com.fenvolix.tools.dialog.MyAlertDialog;
import java.util.ArrayList;

/**
 * Screen for creating or editing a company recruitment post. Handles the clicks on
 * the position, address, condition, visibility, sharing and publishing controls.
 */
public class Create_ZhaoPinJianLi_Activity extends MyBaseFragmentActivity
        implements View.OnClickListener, AppEventReceiver {

    /**
     * Several of these constants serve both as the id of a per-position view and as the request
     * code for the screen that view opens, so onClick and the result handling must agree on them.
     */
    private static final int HANGYE_DIZHI = 192;
    ///<弹出选择地点的
    private static final int CAOGAOXIANGLIEBIAO = 2360;
    ///>草稿箱列表

    private static final int ADDRESS_CREATE = 176;
    private static final int ADDRESS_DETAILS = 177;
    private static final int CONDITION_CREATE = 208;
    private static final int CONDITION_DETAILS = 209;
    private static final int POSITION_SALARY_MIN = 224;
    private static final int POSITION_SALARY_MAX = 225;
    private static final int POSITION_EXPERIENCE = 226;
    private static final int CONDITION_EMOLUMENT = 210;
    private ArrayList<HuoDongListBean> huoDongListBeans;
    private InputMethodManager inputManager;
    private HangYeSelector hangYeSelector;///<行业选择器
    private QuYuSelector_New quyuSelect;///<地址选择器

    boolean flag_qq, flag_weixin, flag_xinlang, flag_wechat_friend, flag_qzone;
    boolean update = false;
    private int recruitId = 0;
    private String ep_id;//企业id
    private int is_verify = 0;
    private int showType = 0;///<0是编辑状态，1是预览状态

    private ArrayList<String> movis_show_list; ///<本地视频列表<String>
    private ArrayList<String> origin_movis_list;///<原始视频列表<String>
    private ArrayList<String> image_show_list; ///<本地图片列表
    private ArrayList<String> origin_img_list; ///<原始图片列表<String>
    private MyAlertDialog deletOtherDialog;///<删除岗位的确认框
    private LinearLayout ll_father;

    private int scrollView_X, scrollView_Y;
    private ScrollView sv_qiuzhi;
    private TextView tv_zhiwei_two, tv_zhiwei_three;

    private ArrayList<ImageView> iv_telshow;
    private String telShowByPut, telShowByClick, telShowByPut_1, telShowByClick_1, telShowByPut_2, telShowByClick_2;
    private String dAddress;
    ArrayList<TypeSeletor> type_include_qiyefuli;
    ///<岗位列表中：企业福利选择
    ArrayList<TypeSeletor> type_include_gongzidaiyu;
    ///<岗位列表中：工资待遇选择
    ArrayList<TypeSeletor> type_include_gongzuonianxian;
    ///<岗位列表中：工作年限选择
    ArrayList<TypeSeletor> type_include_xueli;
    ///<岗位列表中：学历选择
    ArrayList<TypeSeletor> type_include_xingbie;
    ///<岗位列表中：性别选择
    ArrayList<TypeSeletor> type_include_nianling;
    ///<岗位列表中：年龄选择
    private ArrayList<TextView> include_tv_qiyefuli;
    private ArrayList<EditText> include_et_xiangxididian;
    private ArrayList<TextView> include_tv_renzhiyaoqiu;
    private String renzhiyaoqiu_str01;

    private BottomPopWindow bottomPopWindow;
    int noEmptyMax;
    private int dialotType;

    private void setBottomShow() {}

    @Override
    public void onClick(View v) {
        // Debounces taps. A second click within 500 ms of the previous one is dropped completely,
        // so no case below runs twice from a double tap.
        if(H_Util.isFastClick(500))
        {

            return;
        }
        // Cases mix generated resource ids with small literal ids given to the repeated
        // per-position views. Each literal group holds three consecutive values, one per position.
        // For example, 48, 49 and 50 map to positions 0, 1 and 2 of their list.
        switch (v.getId()) {
            case R.id.rl_gongkai://公开
                Intent gongkai = new Intent(this, GongKai_Activity.class);
                startActivityForResult(gongkai, 1415);
                // Records the scroll offset at the moment of leaving for the chosen screen. The
                // same pair of lines follows every startActivityForResult here that leaves the
                // form.
                scrollView_X = sv_qiuzhi.getScrollX(); // 1.获取ScrollView的x轴坐标
                scrollView_Y = sv_qiuzhi.getScrollY(); // 2.获取ScrollView的y轴坐标
                break;
            case R.id.rl_pic_edit:
                Intent in = new Intent(this, PicAndMovShowActivity.class);
                // Passes the displayed lists together with the original lists. show_type 0 and
                // curview 0 open the viewer in edit mode at the first item.
                in.putStringArrayListExtra("pic_list", image_show_list);
                in.putStringArrayListExtra("mov_list", movis_show_list);
                in.putStringArrayListExtra("origin_pic_list", origin_img_list);
                in.putStringArrayListExtra("original_mov_list", origin_movis_list);        // 视频列表
                in.putExtra("show_type", 0);
                in.putExtra("curview", 0);
                startActivity(in);
                break;
            case R.id.rl_caogao:        //草稿箱
                Intent ss1 = new Intent(Create_ZhaoPinJianLi_Activity.this, CaoGaoXiangListSelActivity.class);
                startActivityForResult(ss1, CAOGAOXIANGLIEBIAO);
                // Moves focus to the outer layout so that no EditText keeps focus while the next
                // screen is open.
                ll_father.requestFocus();
                scrollView_X = sv_qiuzhi.getScrollX(); // 1.获取ScrollView的x轴坐标
                scrollView_Y = sv_qiuzhi.getScrollY(); // 2.获取ScrollView的y轴坐标
                break;
            case R.id.img_qq:
                flag_qq = !flag_qq;
                break;
            case R.id.img_wechat:
                flag_weixin = !flag_weixin;
                break;
            case R.id.img_xinlang:
                flag_xinlang = !flag_xinlang;
                break;
            case R.id.img_wechat_friend:
                flag_wechat_friend = !flag_wechat_friend;
                break;
            case R.id.img_qzone:
                flag_qzone = !flag_qzone;
                break;
            case R.id.ll_bianji:
                ToastHelper.show("编辑页面正在开发中...");
                break;
            case R.id.rl_addPic01://添加图片
                showImages(0, image_show_list);
                break;
            case R.id.rl_addPic02://添加图片
                showImages(1, image_show_list);
                break;
            case R.id.rl_addPic03://添加图片
                showImages(2, image_show_list);
                break;
            case R.id.rl_addPic04://添加图片
                showImages(3, image_show_list);
                break;
            case R.id.rl_addPic05://添加图片
                showImages(4, image_show_list);
                break;
            case R.id.rl_addPic06://添加图片
                showImages(5, image_show_list);
                break;
            case R.id.rl_addPic07://添加图片
                showImages(6, image_show_list);
                break;
            case R.id.rl_addPic08://添加图片
                showImages(7, image_show_list);
                break;
            case R.id.rl_addPic09: //添加图片
                showImages(7, image_show_list);
                break;
            case R.id.rl_addPic10://添加图片
                showImages(7, image_show_list);
                break;
            case R.id.rl_addPic11: //添加图片
                showImages(7, image_show_list);
                break;
            case R.id.rl_addPic12://添加图片
                showImages(7, image_show_list);
                break;

            case R.id.rl_addPic17: //添加视频
                showBottomWindow();
                break;

            case R.id.rl_addMov01:
                displayMov(0);
                break;
            case R.id.rl_addMov02:
                displayMov(1);
                break;
            case R.id.rl_addMov03:
                displayMov(2);
                break;
            case R.id.rl_addMov04:
                displayMov(3);
                break;
            case R.id.rl_yl_shanchu:
                bottomPopWindow.showTitlePop(v);
                break;
            case R.id.rl_yl_fabu:
                sendJianLi();
                break;
            case R.id.rl_xuanzeqiye://选择企业
                Intent qiye = new Intent(this, WoDeQiYeListSelActivity.class);
                startActivityForResult(qiye, 2358);
                ll_father.requestFocus();
                scrollView_X = sv_qiuzhi.getScrollX(); // 1.获取ScrollView的x轴坐标
                scrollView_Y = sv_qiuzhi.getScrollY(); // 2.获取ScrollView的y轴坐标
                break;
            case R.id.rl_yl_pic_edit:
                Intent picIntent = new Intent(this, PicAndMovShowActivity.class);
                picIntent.putStringArrayListExtra("pic_list", image_show_list);
                picIntent.putStringArrayListExtra("mov_list", movis_show_list);
                picIntent.putStringArrayListExtra("origin_pic_list", origin_img_list);
                picIntent.putStringArrayListExtra("original_mov_list", origin_movis_list);        // 视频列表
                picIntent.putExtra("show_type", 0);
                picIntent.putExtra("curview", 0);
                startActivity(picIntent);

                break;
            case R.id.rl_qiyedidian://选择地址
                hangYeSelector.showPupupWindow(2, HANGYE_DIZHI);
                break;
            case R.id.rl_qiyejianjie://公司简介
                Intent gongsijianjie = new Intent(this, TextEditActivity.class);
                if (huoDongListBeans != null) {
                    // The description editor always gets a string. It is empty when the list is
                    // null or has no entries, and otherwise it is the text of the first entry.
                    if (huoDongListBeans.size() > 0)
                        gongsijianjie.putExtra("str", huoDongListBeans.get(0).getWenzi());
                    else
                        gongsijianjie.putExtra("str", "");
                } else
                    gongsijianjie.putExtra("str", "");
                gongsijianjie.putExtra("cur_title", "企业描述");

                startActivityForResult(gongsijianjie, 1412);
                scrollView_X = sv_qiuzhi.getScrollX(); // 1.获取ScrollView的x轴坐标
                scrollView_Y = sv_qiuzhi.getScrollY(); // 2.获取ScrollView的y轴坐标
                break;
            case R.id.rl_zhiwei_three://岗位3

                // The label text decides the action. When it reads "删除", deletion waits for the
                // confirmation dialog, and dialotType records which position it belongs to.
                // Otherwise the position is hidden at once.
                if ("删除".equals(tv_zhiwei_three.getText().toString())) {
                    dialotType = 3;
                    deletOtherDialog.setTitle("确认删除？");
                    deletOtherDialog.show();
                } else {
                    isShowThree(false);
                    // noEmptyMax changes in steps of 7 for each position shown or hidden. Every
                    // show and hide must adjust it by the same amount.
                    noEmptyMax = noEmptyMax - 7;
                }
                break;

            case R.id.rl_zhiwei_two://岗位2
                // Same rule as position 3. Here dialotType 2 marks the second position for the
                // confirmation dialog.
                if ("删除".equals(tv_zhiwei_two.getText().toString())) {
                    dialotType = 2;
                    deletOtherDialog.setTitle("确认删除？");
                    deletOtherDialog.show();
                } else {
                    isShowTwo(false);
                    noEmptyMax = noEmptyMax - 7;
                }
                break;
            case R.id.rl_zhiwei_zhaopingengduo://职位招聘
                // Positions are revealed in order. The second one appears first, and only once it
                // is visible does a click reveal the third.
                if (!getTwoVisible()) {
                    isShowTwo(true);
                    noEmptyMax = noEmptyMax + 7;
                } else {
                    isShowThree(true);
                    noEmptyMax = noEmptyMax + 7;
                }
                break;


            //-----------岗位列表，以下各项的id是按岗位序号设置的
            //福利
            case -64://岗位列表中：企业福利
                // Negative ids -64 to -62 select the welfare chooser of positions 0 to 2. The
                // chooser receives the current trimmed label, so it opens with the existing
                // choice.
                type_include_qiyefuli.get(0).showTypePopWindow(
                        include_tv_qiyefuli.get(0).getText().toString().trim());
                break;
            case -63://岗位列表中：企业福利
                type_include_qiyefuli.get(1).showTypePopWindow(
                        include_tv_qiyefuli.get(1).getText().toString().trim());
                break;
            case -62://岗位列表中：企业福利
                type_include_qiyefuli.get(2).showTypePopWindow(
                        include_tv_qiyefuli.get(2).getText().toString().trim());
                break;

            //行业
            case 16:
                // Each position uses its own request code, 2593 to 2595, so the chosen industry
                // can be routed back to the position that asked for it.
                startActivityForResult(new Intent(this, SelectIndustryActivity2.class).putExtra("isZhaoPin", true), 2593);
                // The transition override must follow startActivityForResult, because it applies
                // to the activity just started.
                overridePendingTransition(R.anim.activity_translate_out_1, R.anim.activity_translate_in_no);
                break;
            case 17:
                startActivityForResult(new Intent(this, SelectIndustryActivity2.class).putExtra("isZhaoPin", true), 2594);
                overridePendingTransition(R.anim.activity_translate_out_1, R.anim.activity_translate_in_no);
                break;
            case 18:
                startActivityForResult(new Intent(this, SelectIndustryActivity2.class).putExtra("isZhaoPin", true), 2595);
                overridePendingTransition(R.anim.activity_translate_out_1, R.anim.activity_translate_in_no);
                break;

            //工资待遇
            case 48://岗位列表中：工资待遇
                // Each position has its own selector instance, indexed 0 to 2 in the same order as
                // its id.
                type_include_gongzidaiyu.get(0).showTypePopWindow();
                break;
            case 49://岗位列表中：工资待遇
                type_include_gongzidaiyu.get(1).showTypePopWindow();
                break;
            case 50://岗位列表中：工资待遇
                type_include_gongzidaiyu.get(2).showTypePopWindow();
                break;
            //定位
            case POSITION_SALARY_MIN://岗位列表中：定位
                // The constant is both the view id and the request code for the location lookup.
                // The position's current detailed address text is passed along as the starting
                // value.
                H_Util.gotoHuoQuWeiZhi(this, include_et_xiangxididian.get(0).getText().toString(), POSITION_SALARY_MIN);
                break;
            case POSITION_SALARY_MAX://岗位列表中：定位
                LogHelper.i("定位2");
                H_Util.gotoHuoQuWeiZhi(this, include_et_xiangxididian.get(1).getText().toString(), POSITION_SALARY_MAX);
                break;
            case POSITION_EXPERIENCE://岗位列表中：定位
                LogHelper.i("定位3");
                H_Util.gotoHuoQuWeiZhi(this, include_et_xiangxididian.get(2).getText().toString(), POSITION_EXPERIENCE);
                break;

            //工作年限
            case 80://岗位列表中：工作年限
                type_include_gongzuonianxian.get(0).showTypePopWindow();
                break;
            case 81://岗位列表中：工作年限
                type_include_gongzuonianxian.get(1).showTypePopWindow();
                break;
            case 82://岗位列表中：工作年限
                type_include_gongzuonianxian.get(2).showTypePopWindow();
                break;


            case 96://岗位列表中：学历
                type_include_xueli.get(0).showTypePopWindow();

                break;
            case 97://岗位列表中：学历
                type_include_xueli.get(1).showTypePopWindow();

                break;
            case 98://岗位列表中：学历
                type_include_xueli.get(2).showTypePopWindow();

                break;

            //联系电话是否显示
            case 100:
                // A telShowByPut value of "1" locks the phone-visibility toggle for that position.
                // Otherwise, each click flips telShowByClick between "0" and "1" and swaps the
                // icon to match. All of these strings must be non-null before the first click.
                if (!telShowByPut.equals("1")) {
                    if (telShowByClick.equals("0")) {
                        telShowByClick = "1";
                        iv_telshow.get(0).setImageResource(R.drawable.bc_shouji_guan);
                    } else {
                        telShowByClick = "0";
                        iv_telshow.get(0).setImageResource(R.drawable.bc_qiuzhizhaopin_xianshi);
                    }
                }
                break;
            case 101:
                if (!telShowByPut_1.equals("1")) {
                    if (telShowByClick_1.equals("0")) {
                        telShowByClick_1 = "1";
                        iv_telshow.get(1).setImageResource(R.drawable.bc_shouji_guan);
                    } else {
                        telShowByClick_1 = "0";
                        iv_telshow.get(1).setImageResource(R.drawable.bc_qiuzhizhaopin_xianshi);
                    }
                }
                break;
            case 102:
                if (!telShowByPut_2.equals("1")) {
                    if (telShowByClick_2.equals("0")) {
                        telShowByClick_2 = "1";
                        iv_telshow.get(2).setImageResource(R.drawable.bc_shouji_guan);
                    } else {
                        telShowByClick_2 = "0";
                        iv_telshow.get(2).setImageResource(R.drawable.bc_qiuzhizhaopin_xianshi);
                    }
                }
                break;

            //性别
            case 112:
                type_include_xingbie.get(0).showTypePopWindow();
                break;
            case 113:
                type_include_xingbie.get(1).showTypePopWindow();
                break;
            case 114:
                type_include_xingbie.get(2).showTypePopWindow();
                break;

            //年龄
            case 128:
                type_include_nianling.get(0).showTypePopWindow();
                break;
            case 129:
                type_include_nianling.get(1).showTypePopWindow();
                break;
            case 130:
                type_include_nianling.get(2).showTypePopWindow();
                break;

            //地址选择
            case 160:
                // The clicked id, 160 to 162, is passed to the area selector as its tag so the
                // result can be matched to a position. The selector starts from the current
                // located city.
                quyuSelect.showPupupWindow(160, true, QuYuSelector_New.getGSPCityID(), true);
                break;
            case 161:
                quyuSelect.showPupupWindow(161, true, QuYuSelector_New.getGSPCityID(), true);
                break;
            case 162:
                quyuSelect.showPupupWindow(162, true, QuYuSelector_New.getGSPCityID(), true);
                break;

            case ADDRESS_CREATE://职位地址
                Intent dizhi = new Intent();

                // A non-empty dAddress on a new post (recruitId <= 0) opens the saved address
                // list. Editing an existing post, or having no address yet, opens the create page
                // instead, prefilled with this position's trimmed address.
                if (!dAddress.isEmpty() && recruitId <= 0) {
                    dizhi.setClass(this, DetailsAddressListActivity.class);
                } else {
                    dizhi.setClass(this, CreateAddressDetailActivity.class);
                    dizhi.putExtra("toCreate", true);
                    dizhi.putExtra("dAddress", include_et_xiangxididian.get(0).getText().toString().trim());
                }
                // ADDRESS_CREATE is both this view's id and the request code for the address
                // screen.
                startActivityForResult(dizhi, ADDRESS_CREATE);
                ll_father.requestFocus();
                scrollView_X = sv_qiuzhi.getScrollX(); // 1.获取ScrollView的x轴坐标
                scrollView_Y = sv_qiuzhi.getScrollY(); // 2.获取ScrollView的y轴坐标
                break;
            case ADDRESS_DETAILS://职位地址2

                // The class given to the constructor is always replaced by setClass in one of the
                // two branches below.
                Intent dizhi2 = new Intent(this, DetailsAddressListActivity.class);
                if (!dAddress.isEmpty() && recruitId <= 0) {
                    dizhi2.setClass(this, DetailsAddressListActivity.class);
                } else {
                    dizhi2.setClass(this, CreateAddressDetailActivity.class);
                    dizhi2.putExtra("toCreate", true);
                    dizhi2.putExtra("dAddress", include_et_xiangxididian.get(1).getText().toString().trim());
                }

                startActivityForResult(dizhi2, ADDRESS_DETAILS);
                ll_father.requestFocus();
                scrollView_X = sv_qiuzhi.getScrollX(); // 1.获取ScrollView的x轴坐标
                scrollView_Y = sv_qiuzhi.getScrollY(); // 2.获取ScrollView的y轴坐标
                break;

            // Same rule for the third position, which uses the literal 178 as both id and request
            // code.
            case 178://职位地址3
                Intent dizhi3 = new Intent(this, DetailsAddressListActivity.class);
                if (!dAddress.isEmpty() && recruitId <= 0) {
                    dizhi3.setClass(this, DetailsAddressListActivity.class);
                } else {
                    dizhi3.setClass(this, CreateAddressDetailActivity.class);
                    dizhi3.putExtra("toCreate", true);
                    dizhi3.putExtra("dAddress", include_et_xiangxididian.get(2).getText().toString().trim());
                }
                startActivityForResult(dizhi3, 178);
                ll_father.requestFocus();
                scrollView_X = sv_qiuzhi.getScrollX(); // 1.获取ScrollView的x轴坐标
                scrollView_Y = sv_qiuzhi.getScrollY(); // 2.获取ScrollView的y轴坐标
                break;
            case CONDITION_CREATE://任职要求
                Intent renzhiyaoqiu1 = new Intent();
                // Requirements follow the address rule. The check reads only renzhiyaoqiu_str01
                // for all three positions, while the prefilled text comes from the clicked
                // position's label.
                if (!renzhiyaoqiu_str01.isEmpty() && recruitId <= 0) {
                    renzhiyaoqiu1.setClass(this, DetailsConditionListActivity.class);
                } else {
                    renzhiyaoqiu1.setClass(this, CreateConditionDetailActivity.class);
                    renzhiyaoqiu1.putExtra("toCreate", true);
                    renzhiyaoqiu1.putExtra("renzhiyaoqiu", include_tv_renzhiyaoqiu.get(0).getText().toString().trim());
                }
                startActivityForResult(renzhiyaoqiu1, CONDITION_CREATE);
                ll_father.requestFocus();
                scrollView_X = sv_qiuzhi.getScrollX(); // 1.获取ScrollView的x轴坐标
                scrollView_Y = sv_qiuzhi.getScrollY(); // 2.获取ScrollView的y轴坐标
                break;
            case CONDITION_DETAILS://任职要求2
                // The class given to the constructor is always replaced by setClass in one of the
                // two branches below.
                Intent renzhiyaoqiu = new Intent(this, DetailsConditionListActivity.class);
                if (!renzhiyaoqiu_str01.isEmpty() && recruitId <= 0) {
                    renzhiyaoqiu.setClass(this, DetailsConditionListActivity.class);
                } else {
                    renzhiyaoqiu.setClass(this, CreateConditionDetailActivity.class);
                    renzhiyaoqiu.putExtra("toCreate", true);
                    renzhiyaoqiu.putExtra("renzhiyaoqiu", include_tv_renzhiyaoqiu.get(1).getText().toString().trim());
                }
                startActivityForResult(renzhiyaoqiu, CONDITION_DETAILS);
                ll_father.requestFocus();
                scrollView_X = sv_qiuzhi.getScrollX(); // 1.获取ScrollView的x轴坐标
                scrollView_Y = sv_qiuzhi.getScrollY(); // 2.获取ScrollView的y轴坐标
                break;
            case CONDITION_EMOLUMENT://任职要求3
                Intent renzhiyaoqiu3 = new Intent(this, DetailsConditionListActivity.class);
                if (!renzhiyaoqiu_str01.isEmpty() && recruitId <= 0) {
                    renzhiyaoqiu3.setClass(this, DetailsConditionListActivity.class);
                } else {
                    renzhiyaoqiu3.setClass(this, CreateConditionDetailActivity.class);
                    renzhiyaoqiu3.putExtra("toCreate", true);
                    renzhiyaoqiu3.putExtra("renzhiyaoqiu", include_tv_renzhiyaoqiu.get(2).getText().toString().trim());
                }

                startActivityForResult(renzhiyaoqiu3, CONDITION_EMOLUMENT);
                ll_father.requestFocus();
                scrollView_X = sv_qiuzhi.getScrollX(); // 1.获取ScrollView的x轴坐标
                scrollView_Y = sv_qiuzhi.getScrollY(); // 2.获取ScrollView的y轴坐标
                break;

            //岗位公开设置
            case 10611:

                // Ids 10611 to 10613 open the visibility screen for one position each. The id is
                // reused as the request code so the result can be applied to that position.
                Intent gongkai_1 = new Intent(this, GongKai_Activity.class);
                startActivityForResult(gongkai_1, 10611);
                scrollView_X = sv_qiuzhi.getScrollX(); // 1.获取ScrollView的x轴坐标
                scrollView_Y = sv_qiuzhi.getScrollY(); // 2.获取ScrollView的y轴坐标
                break;
            case 10612:

                Intent gongkai_2 = new Intent(this, GongKai_Activity.class);
                startActivityForResult(gongkai_2, 10612);
                scrollView_X = sv_qiuzhi.getScrollX(); // 1.获取ScrollView的x轴坐标
                scrollView_Y = sv_qiuzhi.getScrollY(); // 2.获取ScrollView的y轴坐标

                break;
            case 10613:

                Intent gongkai_3 = new Intent(this, GongKai_Activity.class);
                startActivityForResult(gongkai_3, 10613);
                scrollView_X = sv_qiuzhi.getScrollX(); // 1.获取ScrollView的x轴坐标
                scrollView_Y = sv_qiuzhi.getScrollY(); // 2.获取ScrollView的y轴坐标

                break;
            case R.id.rl_wancheng://完成：编辑状态进入预览，预览状态校验后提交
                // showType 1 is preview. In preview, the post is submitted only after checkResume
                // passes, and checkEffective's result is then handed to finshCheckEffective.
                if (showType == 1) {
                    if (checkResume()) {//如果有效
                        // getCurrentFocus can return null when no view holds focus, so the
                        // keyboard is hidden only when something is focused.
                        if (this.getCurrentFocus() != null)
                            inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                        finshCheckEffective(checkEffective());
                    }
                } else if (showType == 0) {
                    // Preview is allowed when the company is verified or when no company id is
                    // set. Otherwise the company list opens with tips, and the screen stays in
                    // edit mode.
                    if (is_verify == 1 || ep_id == null || ep_id.isEmpty()) {
                        setShowType(1);
                        if (update) {
                            // The title view is looked up through that library's R class. The
                            // title text reflects whether this is an update of an existing post.
                            TextView title = (TextView) findViewById(com.yalantis.ucrop.R.id.tv_title);
                            title.setText("修改企业招聘");
                        } else {
                            TextView title = (TextView) findViewById(com.yalantis.ucrop.R.id.tv_title);
                            title.setText("创建企业招聘");
                        }
                    } else {
                        Intent intent = new Intent(this, CompanyListActivity.class);
                        intent.putExtra("showTips", true);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.rl_back://返回
                // Back asks through a dialog instead of leaving immediately, so unsaved input is
                // not dropped by a single tap.
                showMyDialog();
                break;


            default:

                break;


        }
    }
}
