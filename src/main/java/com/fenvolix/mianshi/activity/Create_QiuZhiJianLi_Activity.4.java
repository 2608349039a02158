package com.fenvolix.mianshi.activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.core.beans.MenuBean;
import com.core.event.AppEventReceiver;
import com.core.utils.ArrayHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.core.widgets.windows.DropdownMenu;
import com.brivazo.tt.ui.helper.PhotoHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.CommonUtils;
import com.fenvolix.app.util.TypeSeletor;
import com.fenvolix.app.view.MyGridView;
import com.fenvolix.app.view.MyListView;
import com.fenvolix.faxian.bean.HuoDongListBean;
import com.fenvolix.mianshi.adapter.HLV_PIC_MOV_Adapter;
import com.fenvolix.mianshi.beans.EducationListBean;
import com.fenvolix.mianshi.beans.ResumeBean;
import com.fenvolix.mianshi.beans.WorkListBean;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Create_QiuZhiJianLi_Activity extends MyBaseActivity implements
        View.OnClickListener, AppEventReceiver {
    @BindView(R.id.rl_yl_fabu)
    public RelativeLayout rl_yl_fabu;
    @BindView(R.id.rl_yl_fabufabu)
    public RelativeLayout rl_yl_fabufabu;
    private int avater_in;
    private ResumeBean resume = new ResumeBean();
    private int from_id;
    // 当前是编辑( 1 ) 还是预览( 0 )
    private int showType;
    // 要显示的图片
    @BindView(R.id.ll_yl_pic_list)
    public LinearLayout ll_yl_pic_list;
    private ArrayList<RelativeLayout> rl_showPics;
    private ArrayList<RelativeLayout> rl_showMovs;
    private ArrayList<ImageView> iv_showPics;
    private ArrayList<ImageView> iv_showMovs;
    // 所有显示的图片（包括原有图片object，也包括新添加的图片path）
    ArrayList<String> image_show_list;
    private ArrayList<String> movis_show_list;
    // 原有的图片路径
    private ArrayList<String> origin_img_list;
    private ArrayList<String> origin_movis_list;
    // 判断是否改变了某些内容
    private boolean isChanged;
    private String ex_xingming;
    private int draftCount;
    private boolean canEditInfo;

    @BindView(R.id.tv_create)
    public TextView tv_create;
    @BindView(R.id.rl_caogao)
    public RelativeLayout rl_caogao;
    @BindView(R.id.sv_qiuzhi)
    public ScrollView sv_qiuzhi;
    // 职位type
    @BindView(R.id.tv_zhiwei)
    TextView tv_zhiwei;
    @BindView(R.id.tv_jiaxiang)
    public TextView tv_jiaxiang;
    @BindView(R.id.tv_jvzhudi)
    public TextView tv_jvzhudi;
    // 年现type
    @BindView(R.id.tv_nianxian)
    public TextView tv_nianxian;
    // 婚姻状况 type
    @BindView(R.id.tv_hunyinzhuangkuang)
    public TextView tv_hunyinzhuangkuang;
    // 学历type
    @BindView(R.id.tv_xueli)
    public TextView tv_xueli;
    @BindView(R.id.edt_username)
    public EditText edt_username;
    // 性别type
    @BindView(R.id.tv_xingbie)
    public TextView tv_xingbie;
    // 出生年月日type
    @BindView(R.id.tv_born)
    public TextView tv_born;
    @BindView(R.id.et_telphone)
    public EditText et_telphone;
    @BindView(R.id.mlv_yl_jiaoyujingli)
    public MyListView mlv_yl_jiaoyujingli;
    // 期望薪資 type
    @BindView(R.id.tv_xinzi)
    TextView tv_xinzi;
    // 福利待遇
    @BindView(R.id.tv_fuli)
    TextView tv_fuli;
    private ArrayList<String> containList;
    private HLV_PIC_MOV_Adapter hlv_pic_mov_adapter;
    private JYJL_YL_Adapter jyjl_yl_adapter;
    private TuWenAdapter tuWenAdapter;

    @BindView(R.id.mlv_yl_tuwen)
    public MyListView mlv_yl_tuwen;
    @BindView(R.id.tv_diqu)
    TextView tv_diqu;
    @BindView(R.id.tv_muqianxinzi)
    public TextView tv_muqianxinzi;
    private GZJL_YL_Adapter gzjl_yl_adapter;

    @BindView(R.id.mlv_yl_gongzuojingli)
    public MyListView mlv_yl_gongzuojingli;
    private String old_zhiwei;
    private String oldName;
    private String oldSex;
    private String oldBirth;

    // 是否为修改简历
    private boolean isEdit;

    private Handler handler;

    @BindView(R.id.mgv_yl_caineng)

    public MyGridView mgv_yl_caineng;
    private CaiNeng_YL_Adapter caiNeng_yl_adapter;
    @BindView(R.id.sv_yulan)
    public LinearLayout sv_yulan;
    private ArrayList<EducationListBean> educationListBeans;
    private ArrayList<WorkListBean> workListBeans;
    private ArrayList<HuoDongListBean> huoDongListBeans;
    // 是否为草稿
    private boolean isCaoGao;

    @BindView(R.id.v_line)
    View mVLine;


    // 检测同一姓名/性别/出生年月日下是否已有相同的求职职位
    private void jubuJC(final String string) {
        final String sex = tv_xingbie.getText().toString().trim();
        final String name = edt_username.getText().toString().trim();
        final String birth = tv_born.getText().toString().trim();
        final String position = tv_zhiwei.getText().toString().trim();
        // Asks the server for resumes already filed under this name, sex and birth date. The
        // chosen position is written to the field only if none of them blocks it.
        FenvoLixRequest.getInstance().jianceQZJL(name, sex, birth,
                new HttpBack() {
                    @Override
                    public void success(String response) {
                        boolean flag = false;
                        try {
                            JSONObject object = new JSONObject(response);
                            object.optString("info");
                            JSONArray jsonArray = object.getJSONArray("list");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray
                                            .getJSONObject(i);
                                    String jobPositon = jsonObject
                                            .optString("Hope_Position");


                                    if (jobPositon != null) {
                                        // Unless from_id or avater_in is 1, this is a new resume,
                                        // so any existing resume with the same position rejects
                                        // the choice.
                                        if (from_id != 1 && avater_in != 1) {
                                            if (jobPositon.equals(position)) {
                                                showDialogForTS();
                                                // The field is cleared and the loop stops at the
                                                // first conflict, so later entries are not checked.
                                                tv_zhiwei.setText("");
                                                return;
                                            }
                                        } else {
                                            // With the same name, sex and birth date as loaded,
                                            // the resume's own previous position (old_zhiwei) may
                                            // be chosen again. Only other resumes with that
                                            // position block it.
                                            if (name.equals(oldName)
                                                    && sex.equals(oldSex)
                                                    && birth.equals(oldBirth)) {
                                                if (jobPositon.equals(position) && !jobPositon.equals(old_zhiwei)) {
                                                    showDialogForTS();
                                                    tv_zhiwei.setText("");
                                                    return;
                                                }
                                            } else {
                                                if (jobPositon.equals(position)) {
                                                    showDialogForTS();
                                                    tv_zhiwei.setText("");
                                                    return;
                                                }
                                            }
                                        }
                                    }

                                    // flag is never set to true here, so the value is written
                                    // after every entry that does not conflict. A later entry that
                                    // does conflict still clears the field and returns.
                                    if (!flag) {
                                        tv_zhiwei.setText(string);
                                        haveChanged();
                                        findViewById(R.id.tv_tishi_bunengweikong_6)
                                                .setVisibility(View.GONE);
                                        findViewById(R.id.iv_tishi_bunengweikong_6)
                                                .setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // An empty list means no conflict, so the chosen position is taken
                                // as is.
                                tv_zhiwei.setText(string);
                                haveChanged();
                                findViewById(R.id.tv_tishi_bunengweikong_6)
                                        .setVisibility(View.GONE);
                                findViewById(R.id.iv_tishi_bunengweikong_6)
                                        .setVisibility(View.GONE);
                            }

                        } catch (JSONException e) {

                            // A malformed response, or one with no "list" array (getJSONArray
                            // throws), ends up here. The field keeps its previous text.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed(String response) {
                        // On network failure the field is left unchanged and only a toast is
                        // shown.
                        ToastHelper.show("网络不稳定,稍后再试!");
                    }

                    @Override
                    public void finish() {
                    }
                });
    }



    // 在传入的活动item位置之后插入新的活动
    private void insertData(int position, ArrayList<HuoDongListBean> tempBeans) {
        ArrayList<HuoDongListBean> temp1 = new ArrayList<HuoDongListBean>();
        ArrayList<HuoDongListBean> temp2 = new ArrayList<HuoDongListBean>();
        // Copies items 0..position inclusive, so position must be below huoDongListBeans.size().
        // For example, with 5 items, position 1 and 2 new beans, the result is [0, 1, new, new, 2,
        // 3, 4].
        for (int i = 0; i < position + 1; i++) {
            temp1.add(i, huoDongListBeans.get(i));
        }
        int m = 0;
        for (int i = position + 1; i < huoDongListBeans.size(); i++) {
            temp2.add(m, huoDongListBeans.get(i));
            m = m + 1;
        }
        // The field is replaced by a new list rather than changed in place.
        huoDongListBeans = new ArrayList<HuoDongListBean>();
        huoDongListBeans.addAll(temp1);
        huoDongListBeans.addAll(tempBeans);
        huoDongListBeans.addAll(temp2);
    }

    private void goFinish() {
        finish();

    }


    /**
     * 1 shows the edit form and 0 shows the preview. Any other value changes nothing.
     */
    private void setShowType(int type) {
        if (type == 1) {
            sv_qiuzhi.setVisibility(View.VISIBLE);
            sv_yulan.setVisibility(View.GONE);
            // The draft entry appears only when creating a new resume and at least one draft
            // exists.
            if (isEdit == false && draftCount > 0) {
                rl_caogao.setVisibility(View.VISIBLE);
            }
            tv_create.setText("完成");
            showType = 1;
        } else if (type == 0) {
            sv_qiuzhi.setVisibility(View.GONE);
            sv_yulan.setVisibility(View.VISIBLE);
            rl_caogao.setVisibility(View.GONE);
            rl_yl_fabu.setVisibility(View.VISIBLE);
            rl_yl_fabufabu.setVisibility(View.VISIBLE);
            tv_create.setText("编辑");
            showType = 0;
        }
    }

    // 重设新添加的图片
    private void resetPics() {
        image_show_list.clear();
        showPics();
    }

    //  重设新添加的视频
    private void resetMovs() {
        movis_show_list.clear();
        showMovs();
    }

    // 遍历执行原有的图片地址
    private void showPics() {
        int size = image_show_list.size();

        // Clamping keeps every index below MAX_SELECT_IMAGE, so iv_showPics and rl_showPics are
        // never read past the image slots.
        if (size > CTools.MAX_SELECT_IMAGE) {
            size = CTools.MAX_SELECT_IMAGE;
        }
        int i = 0;
        // size has already been read from image_show_list, so this check only acts on size == 0.
        if (image_show_list == null || size == 0) {

        } else {
            for (i = 0; i < size; i++) {

                ImageUtil
                        .showThumbImage(image_show_list.get(i), iv_showPics.get(i));
                rl_showPics.get(i).setVisibility(View.VISIBLE);

            }
        }
        // 图片和视频都达到上限时, 将发图的按钮隐藏
        if (image_show_list.size() == CTools.MAX_SELECT_IMAGE
                && movis_show_list.size() == CTools.MAX_SLECT_VEDIO_QUANZHI) {
            // Entry 12 of rl_showPics is the add-picture slot that the comment above refers to.
            rl_showPics.get(12).setVisibility(View.GONE);
        }

        // i continues from the number of images shown, and every slot after it is hidden. The add
        // slot is also hidden whenever any image slot is unused.
        for (; i < CTools.MAX_SELECT_IMAGE; i++) {
            rl_showPics.get(i).setVisibility(View.GONE);
            rl_showPics.get(12).setVisibility(View.GONE);
        }
    }

    // 添加时，执行本地照片
    private void showPics1() {
        int size = image_show_list.size();
        if (size > CTools.MAX_SELECT_IMAGE) {
            size = CTools.MAX_SELECT_IMAGE;
        }
        int i = 0;
        // Works on a copy, so the paths read in the loop come from a snapshot of image_show_list.
        ArrayList<String> image_show_list_ys = new ArrayList<String>();
        image_show_list_ys.clear();
        image_show_list_ys.addAll(image_show_list);

        if (image_show_list == null || size == 0) {
        } else {

            for (i = 0; i < size; i++) {

                String path = image_show_list_ys.get(i);
                try {
                    if (path.contains("http://")
                            || (path.contains("/upload/") && !path
                            .contains("/storage/"))) {
                        ImageUtil.showThumbImage(image_show_list.get(i),
                                iv_showPics.get(i));
                    } else {
                        Bitmap bitmap = PhotoHelper.revitionImage(path);
                        iv_showPics.get(i).setImageBitmap(bitmap);
                        rl_showPics.get(i).setVisibility(View.VISIBLE);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        // 图片和视频都达到上限
        if (image_show_list.size() == CTools.MAX_SELECT_IMAGE
                && movis_show_list.size() == CTools.MAX_SLECT_VEDIO_QUANZHI) {
            rl_showPics.get(12).setVisibility(View.GONE);
        }
        // This decision overrides the check above. The add slot is shown only while fewer than
        // MAX_SELECT_IMAGE images are shown and editing is allowed.
        if (i < CTools.MAX_SELECT_IMAGE && canEditInfo == true) {
            rl_showPics.get(12).setVisibility(View.VISIBLE);
        } else {
            rl_showPics.get(12).setVisibility(View.GONE);
        }

        // Hides the image slots left unused after the shown images.
        for (; i < CTools.MAX_SELECT_IMAGE; i++) {

            rl_showPics.get(i).setVisibility(View.GONE);
        }
    }

    private void showMovs() {
        int size = movis_show_list.size();
        int i = 0;
        // At most 4 video slots exist, so rl_showMovs and iv_showMovs are only indexed 0..3.
        if (size > 4) {
            size = 4;
        }

        if (movis_show_list == null || size == 0) {
        } else {
            for (i = 0; i < size; i++) {
                rl_showMovs.get(i).setVisibility(View.VISIBLE);
                // 判断是否为视频
                int index2 = movis_show_list.get(i).lastIndexOf(".");
                // 如果是视频
                String movs = movis_show_list.get(i);
                String substring = movs.substring(index2);
                // Only a ".mp4" suffix (case-sensitive) is treated as a video and gets a 72x72
                // MICRO_KIND frame thumbnail. Every other suffix is loaded as an image.
                if (".mp4".equals(substring)) {
                    iv_showMovs.get(i).setImageBitmap(
                            CommonUtils.getVideoThumbnail(movis_show_list.get(i),
                                    72, 72, MediaStore.Images.Thumbnails.MICRO_KIND));
                } else {// 否则为图片
                    ImageUtil.showThumbImage(movis_show_list.get(i),
                            iv_showMovs.get(i));
                }

            }
        }
        // The add-picture slot is hidden once both the video list and the image list are full.
        if (movis_show_list.size() == 4
                && image_show_list.size() == CTools.MAX_SELECT_IMAGE) {
            rl_showPics.get(12).setVisibility(View.GONE);

        }

        // Hides the video slots after the shown ones, and hides the add-picture slot whenever a
        // video slot is free.
        for (; i < 4; i++) {
            rl_showMovs.get(i).setVisibility(View.GONE);
            rl_showPics.get(12).setVisibility(View.GONE);
        }

    }

    private TypeSeletor type_nianxian;
    private TypeSeletor type_xinzi;
    private TypeSeletor type_fuli;
    private TypeSeletor type_hunyingzhuangkuang;
    private TypeSeletor type_xueli;
    private TypeSeletor type_muqianxinzi;

    /**
     * All selectors post to the same handler. They differ in their string array and in the third
     * constructor argument.
     */
    private void initTypeView() {
        type_fuli = new TypeSeletor(this,
                getResources().getStringArray(R.array.fuli), handler, -1, 36);
        type_xueli = new TypeSeletor(this, getResources().getStringArray(
                R.array.xueli_create), handler, 2, 36);
        type_nianxian = new TypeSeletor(this, getResources().getStringArray(
                R.array.nianxian_create), handler, 3, 36);

        type_xinzi = new TypeSeletor(this, getResources().getStringArray(
                R.array.qiwangxinzi_create), handler, 5, 36);

        type_muqianxinzi = new TypeSeletor(this, getResources()
                .getStringArray(R.array.muqianxinzi), handler, 6, 36);
        type_hunyingzhuangkuang = new TypeSeletor(this, getResources()
                .getStringArray(R.array.hunyingzhuangkuang), handler, 7, 36);

    }

    void initResume() {
        // Prefixing "" keeps every setter argument a String. The trimmed text is stored even when
        // it is empty.
        resume.setName("" + edt_username.getText().toString().trim());
        resume.setSex("" + tv_xingbie.getText().toString().trim());
        resume.setBirthday("" + tv_born.getText().toString().trim());
        resume.setEducation("" + tv_xueli.getText().toString().trim());
        resume.setWorkTime("" + tv_nianxian.getText().toString().trim());
        resume.setHomeTown("" + tv_jiaxiang.getText().toString().trim());
        resume.setAddress("" + tv_jvzhudi.getText().toString().trim());
        resume.setHope_Position("" + tv_zhiwei.getText().toString().trim());
        resume.setHope_salary("" + tv_xinzi.getText().toString().trim());
        resume.setHope_welfare("" + tv_fuli.getText().toString().trim());
        // The welfare text goes both into the resume field and through setFuliList.
        setFuliList("" + tv_fuli.getText().toString().trim());
        resume.setHope_address("" + tv_diqu.getText().toString().trim());
        resume.setNowSalary("" + tv_muqianxinzi.getText().toString().trim());
        resume.setMarriage("" + tv_hunyinzhuangkuang.getText().toString().trim());
        resume.setTel("" + et_telphone.getText().toString().trim());
    }

    private boolean checkResume() {
        // Fills the resume from the form. The result is always true, so callers never see a failed
        // check.
        initResume();
        return true;
    }

    private boolean isChanged() {
        // ex_xingming must be set before this runs. A changed name counts as a change even when
        // isChanged is false.
        if (!ex_xingming.equals(edt_username.getText().toString().trim())) {
            return true;
        }
        return isChanged;
    }

    // 返回键
    private void myBack() {
        if (isChanged() == true) {
            // from_id 1 uses its own quit dialog. Otherwise new resumes get a discard
            // confirmation, while edits and drafts get a save menu.
            if (from_id == 1) {
                showQuitEditDialog();
            } else {
                if(isEdit == false && isCaoGao == false ){
                    new GeneralDialog.Builder(this)
                            .setMessage("确认取消创建求职简历？")
                            .setPositiveButton(null, (button, dialog) -> {
                                dialog.dismiss();
                                goFinish();
                            })
                            .show();
                }else{
                    new DropdownMenu<String>(this,mVLine, ArrayHelper.arrayListOf(new String[]{"保存", "不保存"}), MenuBean::new)
                            .setNeedCancelButton(true)
                            .setOnItemClickListener(new DropdownMenu.OnItemClickListener<String>() {
                                @Override
                                public void onItemClick(int id, String data) {
                                    // Item 0 ("保存") saves. An edited resume is sent as a full
                                    // resume; anything else is saved as a draft. Item 1 leaves
                                    // without saving.
                                    if (id == 0) {
                                        if (isEdit == true) {
                                            sendJianLi();
                                        } else {
                                            sendCaoGao();
                                        }

                                    } else {
                                        goFinish();
                                    }
                                }
                            })
                            .show();

                }

            }
        } else {
            // Nothing changed, so the screen closes without asking.
            goFinish();
        }
    }

    // 继承返回
    @Override
    public void onBackPressed() {
        // Back is routed through myBack so unsaved changes are checked first.
        myBack();
    }




    private boolean isEmpty(TextView view) {
        return view.getText().toString().trim().isEmpty();
    }

    /**
     * EditText is a TextView, so this overload is chosen for EditText arguments. Both behave the
     * same way: whitespace-only text counts as empty.
     */
    private boolean isEmpty(EditText view) {
        return view.getText().toString().trim().isEmpty();
    }

    private void scrollToTop() {
        ((ScrollView) findViewById(R.id.sv_to_top)).scrollTo(0, 0);
    }

    // 预览 - 简历中的照片和视频
    private void showYuLan_PicMov() {

        // Images come first and videos follow in one list. setIndexMove receives the image count,
        // which marks where the videos start.
        ArrayList<String> list = new ArrayList<String>();
        list.addAll(image_show_list);
        list.addAll(movis_show_list);
        // The section is shown only when there is at least one image. With videos but no images it
        // stays hidden.
        if (image_show_list.size() > 0) {
            ll_yl_pic_list.setVisibility(View.VISIBLE);
            hlv_pic_mov_adapter.setIndexMove(image_show_list.size());
            hlv_pic_mov_adapter.setData(list);
            hlv_pic_mov_adapter.setOriginList_img(origin_img_list);
            hlv_pic_mov_adapter.setOriginList_move(origin_movis_list);
        } else {
            ll_yl_pic_list.setVisibility(View.GONE);
        }
        scrollToTop();
    }

    // 预览 - 简历中的个人亮点
    private void showYuLan_GRLD() {
        caiNeng_yl_adapter.notifyDataSetChanged();
        tuWenAdapter.notifyDataSetChanged();
        // The highlights title is hidden only when both the talent list and the activity list are
        // empty.
        if (containList.size() <= 0 && huoDongListBeans.size() <= 0) {
            findViewById(R.id.ll_yl_title_gerenliangdian).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_yl_title_gerenliangdian).setVisibility(View.VISIBLE);
        }
        if (containList.size() <= 0) {
            mgv_yl_caineng.setVisibility(View.GONE);
            findViewById(R.id.tv_yl_caineng_title_1).setVisibility(View.GONE);

        } else {
            mgv_yl_caineng.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_yl_caineng_title_1).setVisibility(View.VISIBLE);
        }
        if (huoDongListBeans.size() <= 0) {
            mlv_yl_tuwen.setVisibility(View.GONE);
        } else {
            mlv_yl_tuwen.setVisibility(View.VISIBLE);
        }
        scrollToTop();
    }

    // 预览 - 简历中的教育经历
    private void showYuLan_JYJL() {
        jyjl_yl_adapter.notifyDataSetChanged();

        if (educationListBeans.size() <= 0) {
            mlv_yl_jiaoyujingli.setVisibility(View.GONE);
            findViewById(R.id.view_jiaoyu_slipt).setVisibility(View.GONE);
        } else {
            mlv_yl_jiaoyujingli.setVisibility(View.VISIBLE);
            findViewById(R.id.view_jiaoyu_slipt).setVisibility(View.VISIBLE);
        }
        // The education title is always hidden in preview, whether or not entries exist.
        findViewById(R.id.ll_yl_title_jiaoyujingli).setVisibility(View.GONE);
        scrollToTop();

    }

    // 预览 - 简历中的工作经历
    private void showYuLan_GZJL() {
        gzjl_yl_adapter.notifyDataSetChanged();
        if (workListBeans.size() <= 0) {
            mlv_yl_gongzuojingli.setVisibility(View.GONE);
            findViewById(R.id.view_jiaoyu_slipt_gz).setVisibility(View.GONE);
        } else {
            mlv_yl_gongzuojingli.setVisibility(View.VISIBLE);
            findViewById(R.id.view_jiaoyu_slipt_gz).setVisibility(View.GONE);
        }
        // The work-experience title is always hidden in preview, whether or not entries exist.
        findViewById(R.id.ll_yl_title_gongzuojingli).setVisibility(
                View.GONE);
        scrollToTop();
    }

}
