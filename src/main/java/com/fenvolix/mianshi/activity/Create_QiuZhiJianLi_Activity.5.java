package com.fenvolix.mianshi.activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.core.beans.MenuBean;
import com.core.event.AppEventReceiver;
import com.core.utils.ArrayHelper;
import com.core.widgets.dialogs.BottomMenuDialog;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.PicMovDragEditActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.QuYuSelector_New;
import com.fenvolix.app.util.TypeSeletor;
import com.fenvolix.app.wheelview.DateAndTimePicker_H_New;
import com.fenvolix.faxian.bean.HuoDongListBean;
import com.fenvolix.mianshi.beans.EducationListBean;
import com.fenvolix.mianshi.beans.ResumeBean;
import com.fenvolix.mianshi.beans.WorkListBean;
import com.fenvolix.tools.other.CTools;
import java.util.ArrayList;

public class Create_QiuZhiJianLi_Activity extends MyBaseActivity implements View.OnClickListener, AppEventReceiver {


    @BindView(R.id.rl_pic_edit)
    public RelativeLayout rl_pic_edit;
    @BindView(R.id.rl_born)
    public RelativeLayout rl_born;
    @BindView(R.id.rl_diqu)
    public  RelativeLayout rl_diqu;
    @BindView(R.id.rl_jiaoyujingli)
    public  RelativeLayout rl_jiaoyujingli;
    @BindView(R.id.rl_gongzuojingli)
    public  RelativeLayout rl_gongzuojingli;
    @BindView(R.id.rl_zhiwei)
    public  RelativeLayout rl_zhiwei;
    @BindView(R.id.rl_gerenliangdian)
    public  RelativeLayout rl_gerenliangdian;
    @BindView(R.id.rl_back)
    public RelativeLayout rl_back;
    @BindView(R.id.rl_caogao)
    public RelativeLayout rl_caogao;
    @BindView(R.id.rl_wancheng)
    public RelativeLayout rl_wancheng;
    @BindView(R.id.sv_qiuzhi)
    public ScrollView sv_qiuzhi;
    @BindView(R.id.rl_xinzi)
    public RelativeLayout rl_xinzi;
    @BindView(R.id.rl_xingbie)
    public RelativeLayout rl_xingbie;
    @BindView(R.id.tv_yl_telphone)
    public TextView tv_yl_telphone;
    @BindView(R.id.ll_yl_telphone)
    public LinearLayout ll_yl_telphone;
    @BindView(R.id.ll_sv_qiuzhjianli)
    public LinearLayout ll_sv_qiuzhjianli;
    @BindView(R.id.iv_telshow)
    public ImageView iv_telshow;
    @BindView(R.id.rl_xuanzeqiuzhizhe)
    public RelativeLayout rl_xuanzeqiuzhizhe;

    public RelativeLayout rl_gongkai;

    @BindView(R.id.img_qq)
    public ImageView img_qq;
    @BindView(R.id.img_qzone)
    public ImageView img_qzone;
    @BindView(R.id.img_wechat_friend)
    public ImageView img_wechat_friend;
    @BindView(R.id.img_xinlang)
    public ImageView img_xinlang;
    @BindView(R.id.rl_hunyinzhuangkuang)
    public RelativeLayout rl_hunyinzhuangkuang;
    @BindView(R.id.rl_jvzhudi)
    public RelativeLayout rl_jvzhudi;
    @BindView(R.id.rl_muqianxinzi)
    public RelativeLayout rl_muqianxinzi;
    @BindView(R.id.rl_nianxian)
    public RelativeLayout rl_nianxian;
    @BindView(R.id.rl_xueli)
    public RelativeLayout rl_xueli;
    @BindView(R.id.rl_yl_fabu)
    public RelativeLayout rl_yl_fabu;
    @BindView(R.id.tv_yl_gongzuonianxian)
    public TextView tv_yl_gongzuonianxian;
    @BindView(R.id.tv_yl_huji)
    public TextView tv_yl_huji;
    @BindView(R.id.tv_yl_hunyingzhuangkuang)
    public TextView tv_yl_hunyingzhuangkuang;
    @BindView(R.id.tv_yl_muqianxinzi)
    public TextView tv_yl_muqianxinzi;
    @BindView(R.id.tv_yl_qiwangdiqu)
    public TextView tv_yl_qiwangdiqu;
    @BindView(R.id.tv_yl_qiwangxinzi)
    public TextView tv_yl_qiwangxinzi;
    @BindView(R.id.tv_yl_qiwangzhiwei)
    public TextView tv_yl_qiwangzhiwei;
    @BindView(R.id.tv_yl_shengri)
    public TextView tv_yl_shengri;
    @BindView(R.id.tv_yl_xianjuzhudi)
    public TextView tv_yl_xianjuzhudi;
    @BindView(R.id.tv_yl_xingbie)
    public TextView tv_yl_xingbie;
    @BindView(R.id.tv_yl_xingming)
    public TextView tv_yl_xingming;
    @BindView(R.id.tv_yl_xueli)
    public TextView tv_yl_xueli;

    private DateAndTimePicker_H_New time_select;
    private QuYuSelector_New quyuSelect;
    private QuYuSelector_New quyuSelect2;
    private TypeSeletor type_xinzi;
    private TypeSeletor type_fuli;
    @BindView(R.id.rl_jiaxiang)
    public RelativeLayout rl_jiaxiang;
    private FuLi_YL_Adapter FuLi_yl_adapter;
    @BindView(R.id.rl_fuli)
    public RelativeLayout rl_fuli;

    /**
     * The resume starts non-null, so the getters used by the preview can be called before any data
     * is loaded.
     */
    private ResumeBean resume = new ResumeBean();

    /**
     * 0 means preview and 1 means editing, as the save button handler shows.
     */
    private int showType;
    /**
     * These store the scroll offset taken just before a child screen is opened.
     */
    private int scrollView_X;
    private int scrollView_Y;

    /**
     * Holds "0" or "1", where "1" means the phone number is hidden in the preview.
     */
    private String telShowByClick;

    private ArrayList<EducationListBean> educationListBeans;
    private ArrayList<WorkListBean> workListBeans;
    private ArrayList<HuoDongListBean> huoDongListBeans;

    private ArrayList<String> containList;
    @BindView(R.id.tv_fuli)
    TextView tv_fuli;

    /**
     * Fills the read-only preview from resume. Each row is shown only when its value is non-empty
     * and hidden otherwise, and a section separator appears only if its section shows at least one
     * row. The view ends scrolled to the top.
     */
    private void showYuLan() {

        // The resume fields are read right after this check. The boolean it returns is not used
        // here.
        checkResume();

        showYuLan_PicMov();
        showYuLan_GRLD();
        showYuLan_JYJL();
        showYuLan_GZJL();

        // The welfare list in the preview comes from this adapter, so it is refreshed before
        // visibility is decided.
        FuLi_yl_adapter.notifyDataSetChanged();


        // flag_first stays true only while no row in this section has become visible. It decides
        // whether the separator after the section is drawn, so every visible row must clear it.
        boolean flag_first = true;// 如果为true 则没有内容
        // 求职意向
        if (!resume.getHope_Position().isEmpty() == true) {
            findViewById(R.id.ll_yl_qiwangzhiwei).setVisibility(View.VISIBLE);
            tv_yl_qiwangzhiwei.setText(resume.getHope_Position());
            flag_first = false;
        } else {
            findViewById(R.id.ll_yl_qiwangzhiwei).setVisibility(View.GONE);
        }
        if (!resume.getHope_salary().isEmpty() == true) {
            findViewById(R.id.ll_yl_qiwangxinzi).setVisibility(View.VISIBLE);
            tv_yl_qiwangxinzi.setText(resume.getHope_salary());
            flag_first = false;

        } else {
            findViewById(R.id.ll_yl_qiwangxinzi).setVisibility(View.GONE);
        }

        // Welfare sets no text here because its content is the adapter list refreshed above. A
        // non-empty value still counts as content for the separator.
        if (!resume.getHope_welfare().isEmpty() == true) {
            findViewById(R.id.ll_yl_qiwangfuli).setVisibility(View.VISIBLE);
            flag_first = false;

        } else {
            findViewById(R.id.ll_yl_qiwangfuli).setVisibility(View.GONE);
        }

        if (!resume.getHope_address().isEmpty() == true) {
            findViewById(R.id.ll_yl_qiwangdiqu).setVisibility(View.VISIBLE);
            tv_yl_qiwangdiqu.setText(resume.getHope_address());
            flag_first = false;

        } else {
            findViewById(R.id.ll_yl_qiwangdiqu).setVisibility(View.GONE);
        }
        // The phone row shows only when a number exists and telShowByClick is not "1". A hidden
        // number does not count as content for the separator below.
        if (!resume.getTel().isEmpty() == true) {
            if (telShowByClick.equals("1")) {
                findViewById(R.id.ll_yl_telphone).setVisibility(View.GONE);
            } else {
                ll_yl_telphone.setVisibility(View.VISIBLE);
                tv_yl_telphone.setText(resume.getTel());
                flag_first = false;

            }

        } else {
            findViewById(R.id.ll_yl_telphone).setVisibility(View.GONE);
        }
        if (flag_first) {
//			求职意向与个人信息分隔线
            findViewById(R.id.view_qiwang_slipt).setVisibility(View.GONE);
        } else {
            findViewById(R.id.view_qiwang_slipt).setVisibility(View.VISIBLE);

        }

        // The flag is reset so the personal-info separator depends only on the rows of this
        // section.
        flag_first = true;
        // 个人信息
        if (!resume.getName().isEmpty() == true) {
            findViewById(R.id.ll_yl_xingming).setVisibility(View.VISIBLE);
            tv_yl_xingming.setText(resume.getName());
            flag_first = false;

        } else {
            findViewById(R.id.ll_yl_xingming).setVisibility(View.GONE);
        }
        if (!resume.getSex().isEmpty() == true) {
            findViewById(R.id.ll_yl_xingbie).setVisibility(View.VISIBLE);
            tv_yl_xingbie.setText(resume.getSex());
            flag_first = false;

        } else {
            findViewById(R.id.ll_yl_xingbie).setVisibility(View.GONE);
        }

        if (!resume.getBirthday().isEmpty() == true) {
            findViewById(R.id.ll_yl_shengri).setVisibility(View.VISIBLE);
            tv_yl_shengri.setText(resume.getBirthday());
            flag_first = false;

        } else {
            findViewById(R.id.ll_yl_shengri).setVisibility(View.GONE);
        }

        if (!resume.getEducation().isEmpty() == true) {
            findViewById(R.id.ll_yl_xueli).setVisibility(View.VISIBLE);
            tv_yl_xueli.setText(resume.getEducation());
            flag_first = false;

        } else {
            findViewById(R.id.ll_yl_xueli).setVisibility(View.GONE);
        }
        if (!resume.getWorkTime().isEmpty() == true) {
            findViewById(R.id.ll_yl_gongzuonianxian).setVisibility(View.VISIBLE);
            tv_yl_gongzuonianxian.setText(resume.getWorkTime());
            flag_first = false;

        } else {
            findViewById(R.id.ll_yl_gongzuonianxian).setVisibility(View.GONE);
        }
        if (!resume.getHomeTown().isEmpty() == true) {
            findViewById(R.id.ll_yl_huji).setVisibility(View.VISIBLE);
            tv_yl_huji.setText(resume.getHomeTown());
            flag_first = false;

        } else {
            findViewById(R.id.ll_yl_huji).setVisibility(View.GONE);
        }
        if (!resume.getAddress().isEmpty() == true) {
            findViewById(R.id.ll_yl_xianjuzhudi).setVisibility(View.VISIBLE);
            tv_yl_xianjuzhudi.setText(resume.getAddress());
            flag_first = false;

        } else {
            findViewById(R.id.ll_yl_xianjuzhudi).setVisibility(View.GONE);
        }

        if (flag_first) {
            findViewById(R.id.view_person_info_slipt).setVisibility(View.GONE);
        } else {
            findViewById(R.id.view_person_info_slipt).setVisibility(View.VISIBLE);

        }

        // 当前薪资
        if (!resume.getNowSalary().isEmpty() == true) {
            findViewById(R.id.ll_yl_muqianxinzi).setVisibility(View.VISIBLE);
            tv_yl_muqianxinzi.setText(resume.getNowSalary());
        } else {
            findViewById(R.id.ll_yl_muqianxinzi).setVisibility(View.GONE);
        }

        // 婚姻状况
        if (!resume.getMarriage().isEmpty() == true) {
            findViewById(R.id.ll_yl_hunyingzhuangkuang).setVisibility(View.VISIBLE);
            tv_yl_hunyingzhuangkuang.setText(resume.getMarriage());
        } else {
            findViewById(R.id.ll_yl_hunyingzhuangkuang).setVisibility(View.GONE);
        }
        // Rows may have appeared or vanished above the current offset, so the preview is reset to
        // the top.
        scrollToTop();
    }


    @OnClick(R.id.rl_zhiwei)
    void rl_zhiwei() {


        Intent zhiwiIntent = new Intent(this, SelectIndustryActivity2.class).putExtra("isZhaoPin", false);
        // Request code 2593 marks the industry/position result. isZhaoPin false opens the selector
        // in job-seeker mode.
        startActivityForResult(zhiwiIntent, 2593);// 选择行业类别
        overridePendingTransition(R.anim.activity_translate_out_1, R.anim.activity_translate_in_no);

    }

    @OnClick(R.id.rl_xinzi)
    void rl_xinzi() {
        type_xinzi.showTypePopWindow();
    }

    @OnClick(R.id.rl_diqu)
    void rl_diqu() {
        // The code 1923 tags this selection as the desired area. The default city comes from
        // QuYuSelector_New.getGSPCityID(). Codes 1921 and 1922 below tag hometown and residence,
        // so the three results can be told apart.
        quyuSelect.showPupupWindow(1923, true,
                QuYuSelector_New.getGSPCityID(), true);// 选择地区
    }

    @OnClick(R.id.rl_fuli)
    void rl_fuli() {
        // The current welfare text, trimmed, is handed to the selector so it opens with the
        // existing choice.
        type_fuli.showTypePopWindow(tv_fuli.getText().toString().trim());
    }

    @OnClick(R.id.rl_gerenliangdian)
    void rl_gerenliangdian() {

        Intent gerenliangdian = new Intent(this, CreateGeRenLiangDian.class);// 个人亮点
        gerenliangdian.putExtra("containList", containList);
        gerenliangdian.putExtra("huoDongListBeans", huoDongListBeans);

        // Request code 1412 identifies the personal-highlights result, and 1413 and 1414 below
        // identify education and work history. Result handling must use the same numbers.
        startActivityForResult(gerenliangdian, 1412);

        // Focus is moved to the container before leaving and the scroll offsets are saved, so the
        // same position can be restored when the child screen returns.
        ll_sv_qiuzhjianli.requestFocus();
        scrollView_X = sv_qiuzhi.getScrollX();
        scrollView_Y = sv_qiuzhi.getScrollY();
    }

    @OnClick(R.id.rl_jiaoyujingli)
    void rl_jiaoyujingli() {
        Intent jiaoyujingli = new Intent(this, JiaoYuJingLiListActivity.class);
        jiaoyujingli.putExtra("educationListBeans", educationListBeans);
        startActivityForResult(jiaoyujingli, 1413);
        ll_sv_qiuzhjianli.requestFocus();
        scrollView_X = sv_qiuzhi.getScrollX();
        scrollView_Y = sv_qiuzhi.getScrollY();
    }

    @OnClick(R.id.rl_gongzuojingli)
    void rl_gongzuojingli() {
        Intent gongzuojingli = new Intent(this, GongZuoJingLiListActivity.class);
        gongzuojingli.putExtra("workListBeans", workListBeans);
        startActivityForResult(gongzuojingli, 1414);
        ll_sv_qiuzhjianli.requestFocus();
        scrollView_X = sv_qiuzhi.getScrollX();
        scrollView_Y = sv_qiuzhi.getScrollY();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.img_qq:
                flag_qq = !flag_qq;
                break;

            case R.id.img_qzone:
                flag_qzone = !flag_qzone;
                break;

            case R.id.img_wechat:
                flag_weixin = !flag_weixin;
                break;

            case R.id.img_wechat_friend:
                flag_wechat_friend = !flag_wechat_friend;
                break;

            case R.id.img_xinlang:
                flag_xinlang = !flag_xinlang;
                break;

            // 手机显示
            case R.id.iv_telshow:

                // A telShowByPut value of "1" locks the phone visibility, so taps are ignored.
                // Otherwise each tap flips telShowByClick between "0" and "1" and swaps the icon
                // to match.
                if (!telShowByPut.equals("1")) {

                    if (telShowByClick.equals("0")) {

                        telShowByClick = "1";
                        iv_telshow.setImageResource(R.drawable.bc_shouji_guan);

                    } else {

                        telShowByClick = "0";
                        iv_telshow.setImageResource(R.drawable.bc_qiuzhizhaopin_xianshi);
                    }
                }

                break;

            // When canEditInfo is false there is no break here, so control falls through into the
            // rl_yl_pic_edit case and opens the read-only viewer. The break must stay inside the
            // if, or that fallback is lost.
            case R.id.rl_pic_edit:
                if (canEditInfo) {
                    Intent intent1 = new Intent(this, PicMovDragEditActivity.class);
                    intent1.putStringArrayListExtra("pic_list", image_show_list);
                    intent1.putStringArrayListExtra("mov_list", movis_show_list);
                    intent1.putStringArrayListExtra("original_pic_list", origin_img_list);
                    intent1.putStringArrayListExtra("original_mov_list", origin_movis_list);
                    // The picker is capped at the shared maxima for images and videos. curview 0
                    // opens at the first item.
                    intent1.putExtra("pic_max", CTools.MAX_SELECT_IMAGE);
                    intent1.putExtra("mov_max", CTools.MAX_SLECT_VEDIO_QUANZHI);
                    intent1.putExtra("curview", 0);
                    // Request code 2359 returns the edited picture and video lists.
                    startActivityForResult(intent1, 2359);
                    break;
                }
                // 不可编辑时只查看图片和视频

            case R.id.rl_yl_pic_edit:
                    Intent picIntent = new Intent(this, PicAndMovShowActivity.class);
                    picIntent.putStringArrayListExtra("pic_list", image_show_list);
                    picIntent.putStringArrayListExtra("mov_list", movis_show_list);
                    picIntent.putStringArrayListExtra("origin_pic_list", origin_img_list);
                    picIntent.putStringArrayListExtra("original_mov_list", origin_movis_list);

                    // This viewer only displays, so it is started without expecting a result.
                    picIntent.putExtra("show_type", 0);
                    picIntent.putExtra("curview", 0);
                    startActivity(picIntent);
                    break;


            // The first argument is the slot index within image_show_list that the viewer opens
            // at.
            case R.id.rl_addPic01:
                showImages(0, image_show_list);
                break;
            case R.id.rl_addPic02:
                showImages(1, image_show_list);
                break;
            case R.id.rl_addPic03:
                showImages(2, image_show_list);
                break;
            case R.id.rl_addPic04:
                showImages(3, image_show_list);
                break;

            case R.id.rl_addPic05:
                showImages(4, image_show_list);
                break;
            case R.id.rl_addPic06:
                showImages(5, image_show_list);
                break;
            case R.id.rl_addPic07:
                showImages(6, image_show_list);
                break;
            case R.id.rl_addPic08:
                showImages(7, image_show_list);
                break;

            case R.id.rl_addPic09:
                showImages(7, image_show_list);
                break;
            case R.id.rl_addPic10:
                showImages(7, image_show_list);
                break;
            case R.id.rl_addPic11:
                showImages(7, image_show_list);
                break;
            case R.id.rl_addPic12:
                showImages(7, image_show_list);
                break;
            case R.id.rl_addPic17:
                showBottomWindow();
                break;
            // displayMov takes the zero-based video slot, so rl_addMov01 maps to 0.
            case R.id.rl_addMov01:// 视频1
                displayMov(0);
                break;
            case R.id.rl_addMov02:
                displayMov(1);
                break;
            case R.id.rl_addMov03:// 视频3
                displayMov(2);
                break;
            case R.id.rl_addMov04:
                displayMov(3);
                break;
            case R.id.rl_back:
                myBack();
                break;
            case R.id.rl_baomingtiaojian:
                Intent baoming = new Intent(
                        this,
                        QiuZhiJianLi_BMTJ_Activity.class);
                // Request code 20 returns the application conditions.
                startActivityForResult(baoming, 20);
                break;
            case R.id.rl_yl_fabu:// 发送简历

                sendJianLi();// 发送求职简历

                break;
            case R.id.rl_wancheng:// 保存简历
                // showType 1 is the editing state, where this button saves. showType 0 instead
                // switches back to editing and resets the title.
                if (showType == 1) {

                    // Saving only proceeds when checkResume() passes. The keyboard is hidden
                    // first, only if some view has focus, since getCurrentFocus() returns null
                    // otherwise.
                    if (checkResume()) {
                        if (getCurrentFocus() != null) {
                            inputManager.hideSoftInputFromWindow(this.getCurrentFocus()
                                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }

                        finshCheckEffective(checkEffective());
                    }
                    break;
                }
                if (showType == 0) {
                    setShowType(1);
                    isShouQiWang = false;

                    // The title depends on whether an existing resume is being changed or a new
                    // one created.
                    if(update){
                        tv_title.setText("修改求职简历");
                    }else {
                        tv_title.setText("创建求职简历");
                    }
                }
                break;

            case R.id.rl_born:
                //出生日期
                if (!canEditInfo) {
                    // Returning here leaves onClick entirely, which has the same effect as break
                    // because nothing follows the switch.
                    return;
                }
                // The stored birthday is expected as three numeric parts joined by '-', for
                // example "1990-05-12", which becomes year 1990, month 5 and day 12 for the
                // picker. Any other shape makes split or parseInt throw. An empty field opens the
                // picker with no preset date.
                String born = tv_born.getText().toString().trim();
                if (born == null || born.isEmpty()) {
                    time_select = new DateAndTimePicker_H_New(this, handler,
                            new View(this), 1, "出生日期", 1, 49);
                } else {
                    String[] nyr = born.split("-");
                    time_select = new DateAndTimePicker_H_New(this, handler,
                            new View(this), 1, "出生日期", 1, Integer.parseInt(nyr[0]), Integer.parseInt(nyr[1]),
                            Integer.parseInt(nyr[2]), 49);
                }
                time_select.showDataPicker();
                break;
            case R.id.rl_caogao:// 草稿箱
                Intent caogaoxiang = new Intent(this, CaoGaoXiang_QiuZhi_Activity.class);
                // Request code 2361 returns a draft chosen from the drafts list.
                startActivityForResult(caogaoxiang, 2361);
                break;

            case R.id.rl_muqianxinzi:// 当前薪资
                if (!canEditInfo) {
                    return;
                }
                type_muqianxinzi.showTypePopWindow();
                break;
            case R.id.rl_xingbie://性别
                if (canEditInfo) {
                new BottomMenuDialog.Builder<String>(this)
                        .setDataList(ArrayHelper.arrayListOf("男", "女"),MenuBean::new)
                        .setOnItemClickListener(new BottomMenuDialog.Builder.OnItemClickListener<String>() {
                            @Override
                            public void onItemClick(String data, int position) {
                                Message msg = Message.obtain();
                                // The handler receives the chosen sex as the text itself under
                                // what = 8, where list position 0 is "男" and anything else is "女".
                                msg.obj = (position == 0 ?"男":"女");
                                msg.what = 8;
                                handler.sendMessage(msg);
                            }
                        })
                        .show();
                }
                break;
            case R.id.rl_xueli:// 学历
                if (!canEditInfo) {
                    return;
                }
                type_xueli.showTypePopWindow();
                break;
            case R.id.rl_nianxian:// 工作年限
                if (!canEditInfo) {
                    return;
                }
                type_nianxian.showTypePopWindow();
                break;
            case R.id.rl_hunyinzhuangkuang:// 婚姻状况
                if (!canEditInfo) {
                    return;
                }
                type_hunyingzhuangkuang.showTypePopWindow();
                break;
            case R.id.rl_jiaxiang:// 家乡
                if (!canEditInfo) {
                    return;
                }
                quyuSelect2.showPupupWindow(1921,
                        true, false);
                break;
            case R.id.rl_jvzhudi:// 居住地
                if (!canEditInfo) {
                    return;
                }
                quyuSelect.showPupupWindow(
                        1922,
                        true, QuYuSelector_New.getGSPCityID(), true);

                break;


            case R.id.rl_xuanzeqiuzhizhe:
                Intent diaoqu = new Intent(this, Create_QZJL_Sel_WDJL_ListActivity.class);
                // The current resume's user id is passed along, and the chosen resume comes back
                // under request code 2360.
                diaoqu.putExtra("curresume_user_id", curresume_user_id);
                startActivityForResult(diaoqu, 2360);
                break;

            case R.id.rl_gongkai:
                Intent gongkai = new Intent(this, GongKai_Activity.class);
                // The current visibility selection and look type are passed so the screen opens
                // preset, and the result returns under 1415.
                gongkai.putExtra("slctPos", quanxian);
                gongkai.putExtra("type_id", look_type);
                startActivityForResult(gongkai, 1415);
                break;

            default:
                break;
        }
    }


}
