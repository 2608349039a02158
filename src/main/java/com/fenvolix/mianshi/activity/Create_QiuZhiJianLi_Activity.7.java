package com.fenvolix.mianshi.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.core.event.AppEventReceiver;
import com.core.utils.ArrayHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.mianshi.beans.EducationGetBean;
import com.fenvolix.mianshi.beans.QiuZhiZheDetailBean;
import com.fenvolix.mianshi.beans.ResumeBean;
import com.fenvolix.mianshi.beans.WorkGetBean;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Create_QiuZhiJianLi_Activity extends MyBaseActivity implements
        View.OnClickListener, AppEventReceiver {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.rl_xingbie)
    public RelativeLayout rl_xingbie;
    @BindView(R.id.rl_born)
    public RelativeLayout rl_born;
    @BindView(R.id.rl_nianxian)
    public RelativeLayout rl_nianxian;
    @BindView(R.id.rl_xueli)
    public RelativeLayout rl_xueli;
    @BindView(R.id.rl_muqianxinzi)
    public RelativeLayout rl_muqianxinzi;
    @BindView(R.id.rl_hunyinzhuangkuang)
    public RelativeLayout rl_hunyinzhuangkuang;
    @BindView(R.id.rl_jiaxiang)
    public RelativeLayout rl_jiaxiang;
    @BindView(R.id.rl_jvzhudi)
    public RelativeLayout rl_jvzhudi;
    @BindView(R.id.rl_pic_edit)
    public RelativeLayout rl_pic_edit;
    @BindView(R.id.tv_xingbie)
    public TextView tv_xingbie;
    @BindView(R.id.tv_born)
    public TextView tv_born;
    @BindView(R.id.tv_xueli)
    public TextView tv_xueli;
    @BindView(R.id.tv_nianxian)
    public TextView tv_nianxian;
    @BindView(R.id.tv_muqianxinzi)
    public TextView tv_muqianxinzi;
    @BindView(R.id.tv_hunyinzhuangkuang)
    public TextView tv_hunyinzhuangkuang;
    @BindView(R.id.tv_jiaxiang)
    public TextView tv_jiaxiang;
    @BindView(R.id.tv_jvzhudi)
    public TextView tv_jvzhudi;
    @BindView(R.id.tv_xuanzeqiuzhizhe)
    public TextView tv_xuanzeqiuzhizhe;
    @BindView(R.id.tv_gerenliangdian)
    TextView tv_gerenliangdian;
    @BindView(R.id.tv_gongzuojingli)
    TextView tv_gongzuojingli;
    @BindView(R.id.tv_jiaoyujingli)
    TextView tv_jiaoyujingli;
    private ResumeBean resume = new ResumeBean();// 编辑时带的参数
    private int resume_id;
    //缓存简历用到的参数
    private String curresume_user_id;
    private ArrayList<RelativeLayout> rl_showPics;

    @BindView(R.id.imgv_jiantou_1)
    public ImageView imgv_jiantou_1;
    @BindView(R.id.imgv_jiantou_2)
    public ImageView imgv_jiantou_2;
    @BindView(R.id.imgv_jiantou_3)
    public ImageView imgv_jiantou_3;
    @BindView(R.id.imgv_jiantou_4)
    public ImageView imgv_jiantou_4;
    @BindView(R.id.imgv_jiantou_5)
    public ImageView imgv_jiantou_5;
    @BindView(R.id.muqianxinzi2)
    public ImageView muqianxinzi2;
    @BindView(R.id.hunyinzhuangkuang2)
    public ImageView hunyinzhuangkuang2;
    @BindView(R.id.image_jiantou_6)
    public ImageView image_jiantou_6;
    @BindView(R.id.image_jiantou_7)
    public ImageView image_jiantou_7;
    @BindView(R.id.edt_username)
    public EditText edt_username;
    ArrayList<String> image_show_list;
    private ArrayList<String> origin_img_list;
    private ArrayList<String> movis_show_list;
    private ArrayList<String> origin_movis_list;
    private String ex_xingming;
    private String ex_lianxifangshi;
    private String ex_weixin;
    private String ex_qq;
    private String ex_youxiang;
    private boolean canEditInfo;
    private boolean isCaoGao;
    private JSONArray select_postion;
    private JSONArray select_username;

    private boolean isselect;
    private String selectname;

    private boolean isQiuZhiZhe;
    private ArrayList<EducationGetBean> educationGetBeans;
    private ArrayList<WorkGetBean> workGetBeans;
    private ArrayList<String> containList;

    /**
     * Fills the personal part of the form from the job seeker whose id is add. An empty id or "0"
     * means no existing seeker, so every field is opened for input and nothing is requested. tag
     * decides whether checkEffective runs after a successful load.
     */
    private void getGeRenDate(String add, int tag) {
        if (add.isEmpty() || add.equals("0")) {
            canEditInfo = true;
            rl_xingbie.setBackgroundResource(R.drawable.adapter_select);
            rl_born.setBackgroundResource(R.drawable.adapter_select);
            rl_nianxian.setBackgroundResource(R.drawable.adapter_select);
            rl_xueli.setBackgroundResource(R.drawable.adapter_select);
            rl_muqianxinzi.setBackgroundResource(R.drawable.adapter_select);
            rl_hunyinzhuangkuang.setBackgroundResource(R.drawable.adapter_select);
            rl_jiaxiang.setBackgroundResource(R.drawable.adapter_select);
            rl_jvzhudi.setBackgroundResource(R.drawable.adapter_select);
            // rl_showPics must hold at least 13 entries, because index 12 is read here.
            rl_showPics.get(12).setVisibility(View.VISIBLE);// 照片、视频分割线
            findViewById(R.id.tv_tishi_bunengweikong_1).setVisibility(
                    View.GONE);
            findViewById(R.id.iv_tishi_bunengweikong_1).setVisibility(
                    View.GONE);
            imgv_jiantou_1.setVisibility(View.INVISIBLE);
            imgv_jiantou_2.setVisibility(View.VISIBLE);
            imgv_jiantou_3.setVisibility(View.VISIBLE);
            imgv_jiantou_4.setVisibility(View.VISIBLE);
            imgv_jiantou_5.setVisibility(View.VISIBLE);
            muqianxinzi2.setVisibility(View.VISIBLE);
            hunyinzhuangkuang2.setVisibility(View.VISIBLE);
            image_jiantou_6.setVisibility(View.VISIBLE);
            image_jiantou_7.setVisibility(View.VISIBLE);
            rl_pic_edit.setVisibility(View.VISIBLE);// 显示修照片、视频
            edt_username.setEnabled(true);// 姓名可编辑
            return;
        }
        // The id is stored before the request so the resume refers to the seeker even if the
        // request fails. The id returned by the server replaces it on success.
        resume.setResume_user_id(add);
        FenvoLixRequest.getInstance().getQiuZhiGeRenData(add,
                new HttpBack() {
                    @Override
                    public void success(String response) {
                        // A loaded seeker is not a draft. Both the resume id and the selected
                        // draft id are reset to -1 before the form is filled.
                        resume_id = -1;
                        isCaoGao = false;
                        isQiuZhiZhe = true;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            CaoGaoXiang_QiuZhi_Activity.curSelectCaoGaoID = -1;
                            QiuZhiZheDetailBean qiuZhiZheDetailBean = QiuZhiZheDetailBean.newInstance(response);
                            if (qiuZhiZheDetailBean != null) {
                                curresume_user_id = qiuZhiZheDetailBean.getResume_user_id();
                                ((TextView) findViewById(R.id.tv_xuanzeqiuzhizhe)).setText(qiuZhiZheDetailBean.getName());
                                tv_title.setText("创建求职简历");

                                ex_xingming = "" + qiuZhiZheDetailBean.getName().trim();
                                edt_username.setText(qiuZhiZheDetailBean.getName());
                                String avatar = null;
                                if (!ArrayHelper.isNullOrEmpty(qiuZhiZheDetailBean.getPhotoList())) {
                                    avatar = qiuZhiZheDetailBean.getPhotoList().get(0);
                                }
                                setInfoBarInfo(true, qiuZhiZheDetailBean.getName(), qiuZhiZheDetailBean
                                        .getSex(), qiuZhiZheDetailBean.age, qiuZhiZheDetailBean.getEducation(), qiuZhiZheDetailBean.getWorkTime(), avatar);

                                resume.setResume_user_id(qiuZhiZheDetailBean.getResume_user_id());
                                // Status 0 shows the basic fields and later locks them. Any other
                                // status blanks them and leaves them editable, so the user has to
                                // enter them again.
                                if (jsonObject.getInt("status") == 0) {
                                    tv_xingbie.setText(qiuZhiZheDetailBean.getSex().trim());
                                    tv_born.setText(qiuZhiZheDetailBean
                                            .getBirthday());
                                    tv_xueli.setText(qiuZhiZheDetailBean
                                            .getEducation());
                                    tv_nianxian.setText(qiuZhiZheDetailBean
                                            .getWorkTime());
                                } else {
                                    tv_xingbie.setText("");
                                    tv_born.setText("");
                                    tv_xueli.setText("");
                                    tv_nianxian.setText("");
                                }

                                // Optional rows are hidden when the server value is blank. Salary
                                // and marriage are trimmed before this check; home town and
                                // address are not.
                                if (qiuZhiZheDetailBean.getNowSalary().trim()
                                        .isEmpty()) {
                                    rl_muqianxinzi.setVisibility(View.GONE);
                                } else {
                                    rl_muqianxinzi.setVisibility(View.VISIBLE);
                                    tv_muqianxinzi
                                            .setText(qiuZhiZheDetailBean
                                                    .getNowSalary().trim());
                                }
                                if (qiuZhiZheDetailBean.getMarriage()
                                        .trim().isEmpty()) {
                                    rl_hunyinzhuangkuang
                                            .setVisibility(View.GONE);
                                } else {
                                    rl_hunyinzhuangkuang
                                            .setVisibility(View.VISIBLE);
                                    tv_hunyinzhuangkuang
                                            .setText(qiuZhiZheDetailBean
                                                    .getMarriage().trim());
                                }
                                if (qiuZhiZheDetailBean.getHomeTown()
                                        .isEmpty()) {
                                    rl_jiaxiang.setVisibility(View.GONE);
                                } else {
                                    rl_jiaxiang.setVisibility(View.VISIBLE);
                                    tv_jiaxiang.setText(qiuZhiZheDetailBean
                                            .getHomeTown());
                                }
                                if (qiuZhiZheDetailBean.getAddress()
                                        .isEmpty()) {
                                    rl_jvzhudi.setVisibility(View.GONE);
                                } else {
                                    rl_jvzhudi.setVisibility(View.VISIBLE);
                                    tv_jvzhudi.setText(qiuZhiZheDetailBean
                                            .getAddress());
                                }
                                // The hidden ids are copied even when their rows are hidden, so
                                // the resume keeps the server's region ids.
                                resume.setHomeTown_id(qiuZhiZheDetailBean
                                        .getHomeTown_id());
                                resume.setAddress_id(qiuZhiZheDetailBean
                                        .getAddress_id());


                                // Prepending "" makes the result a String. The contact values are
                                // kept here for later use rather than being shown.
                                ex_lianxifangshi = ""
                                        + qiuZhiZheDetailBean.getTel()
                                        .trim();
                                ex_weixin = ""
                                        + qiuZhiZheDetailBean.getWebchat()
                                        .trim();
                                ex_qq = ""
                                        + qiuZhiZheDetailBean.getQq()
                                        .trim();
                                ex_youxiang = ""
                                        + qiuZhiZheDetailBean.getEmail()
                                        .trim();

                                // 清空图片
                                movis_show_list.clear();
                                image_show_list.clear();
                                origin_movis_list.clear();
                                origin_img_list.clear();
                                showPics();
                                showMovs();


                                // The thumbnail list is read by the same index as the video list,
                                // so it must have at least as many entries. The full URL gets the
                                // file prefix; the thumbnail is used as returned.
                                for (int i = 0; i < qiuZhiZheDetailBean
                                        .getVideoList().size(); i++) {
                                    origin_movis_list
                                            .add(Contentbean.File_URL_
                                                    + qiuZhiZheDetailBean
                                                    .getVideoList()
                                                    .get(i));

                                    movis_show_list
                                            .add(qiuZhiZheDetailBean
                                                    .getVideoListThumbImg()
                                                    .get(i));
                                }
                                // The photo list is read in parallel with the original photo list,
                                // so it must be at least as long. Only the originals get the file
                                // prefix.
                                for (int i = 0; i < qiuZhiZheDetailBean
                                        .getOriginPhotoList().size(); i++) {
                                    origin_img_list
                                            .add(Contentbean.File_URL_
                                                    + qiuZhiZheDetailBean
                                                    .getOriginPhotoList()
                                                    .get(i));
                                    image_show_list
                                            .add(qiuZhiZheDetailBean
                                                    .getPhotoList().get(i));

                                }

                                // This redraws the views with the lists just filled.
                                showPics();
                                showMovs();


                                // Highlights count as filled if either the comma text or the
                                // highlight list has content.
                                if (qiuZhiZheDetailBean.getLightspot()
                                        .length() > 0
                                        || qiuZhiZheDetailBean.getGrld_txt()
                                        .size() > 0) {

                                    tv_gerenliangdian.setText("个人亮点已填写");
                                    findViewById(R.id.ll_geren_liangdian_tishi_7).setVisibility(View.GONE);
                                    containList.clear();

                                    // Empty pieces are skipped, so "a,,b" gives [a, b]. split also
                                    // drops trailing empties, so "a,b," gives [a, b].
                                    String[] strings = qiuZhiZheDetailBean.getLightspot().split(",");
                                    resume.setLightspot(qiuZhiZheDetailBean.getLightspot());
                                    if (strings.length > 0) {
                                        // containList is replaced with a new list, so any other
                                        // holder of the old reference keeps the cleared list.
                                        containList = new ArrayList<>();
                                        for (int i = 0; i < strings.length; i++) {
                                            if (!strings[i].isEmpty()) {
                                                containList.add(strings[i]);
                                            }
                                        }
                                    }
                                    getGeRenLiangDian(qiuZhiZheDetailBean.getGrld_txt());
                                }
                                //检测工作经历
                                if (qiuZhiZheDetailBean.getWorkList().size() > 0) {
                                    workGetBeans = qiuZhiZheDetailBean.getWorkList();
                                    tv_gongzuojingli.setText("工作经历已填写");
                                    getGongZuoJingLi_NoPic();
                                }
                                //教育经历检测
                                if (qiuZhiZheDetailBean.getEducationList().size() > 0) {
                                    educationGetBeans = qiuZhiZheDetailBean.getEducationList();
                                    tv_jiaoyujingli.setText("教育经历已填写");
                                    getJiaoYuJingLi_NoPic();
                                }


                                isselect = true;
                                selectname = edt_username.getText().toString().trim();
                                // The effectiveness check runs only for tag 0 and a locked (status
                                // 0) profile.
                                if (tag == 0 && jsonObject.getInt("status") == 0) {
                                    checkEffective();
                                }
                                // These values are read from the views after they were filled
                                // above, so this must stay after that code. With a non-zero
                                // status, sex and birth are sent as empty strings.
                                String sex = tv_xingbie.getText().toString().trim();
                                String name = edt_username.getText().toString().trim();
                                String birth = tv_born.getText().toString().trim();
                                requestSelectQy(name, sex, birth);


                                // Non-zero status unlocks the rows. It shows the arrows and the
                                // photo and video divider, and lets the name be edited, the same
                                // as the no-seeker case at the top.
                                if (jsonObject.getInt("status") != 0) {             // 状态非0时可编辑
                                    canEditInfo = true;
                                    rl_xingbie.setBackgroundResource(R.drawable.adapter_select);
                                    rl_born.setBackgroundResource(R.drawable.adapter_select);
                                    rl_nianxian.setBackgroundResource(R.drawable.adapter_select);
                                    rl_xueli.setBackgroundResource(R.drawable.adapter_select);
                                    rl_muqianxinzi.setBackgroundResource(R.drawable.adapter_select);
                                    rl_hunyinzhuangkuang.setBackgroundResource(R.drawable.adapter_select);
                                    rl_jiaxiang.setBackgroundResource(R.drawable.adapter_select);
                                    rl_jvzhudi.setBackgroundResource(R.drawable.adapter_select);
                                    rl_showPics.get(12).setVisibility(View.VISIBLE);// 照片、视频分割线
                                    findViewById(R.id.tv_tishi_bunengweikong_1).setVisibility(View.GONE);
                                    findViewById(R.id.iv_tishi_bunengweikong_1).setVisibility(View.GONE);
                                    imgv_jiantou_1.setVisibility(View.INVISIBLE);
                                    imgv_jiantou_2.setVisibility(View.VISIBLE);
                                    imgv_jiantou_3.setVisibility(View.VISIBLE);
                                    imgv_jiantou_4.setVisibility(View.VISIBLE);
                                    imgv_jiantou_5.setVisibility(View.VISIBLE);
                                    muqianxinzi2.setVisibility(View.VISIBLE);
                                    hunyinzhuangkuang2.setVisibility(View.VISIBLE);
                                    image_jiantou_6.setVisibility(View.VISIBLE);
                                    image_jiantou_7.setVisibility(View.VISIBLE);
                                    rl_pic_edit.setVisibility(View.VISIBLE);// 显示修照片、视频
                                    edt_username.setEnabled(true);// 姓名可编辑

                                } else { // 状态为0时不可编辑
                                    canEditInfo = false;
                                    rl_xingbie.setBackgroundResource(R.color.white);
                                    rl_born.setBackgroundResource(R.color.white);
                                    rl_nianxian.setBackgroundResource(R.color.white);
                                    rl_xueli.setBackgroundResource(R.color.white);
                                    rl_muqianxinzi.setBackgroundResource(R.color.white);
                                    rl_hunyinzhuangkuang.setBackgroundResource(R.color.white);
                                    rl_jiaxiang.setBackgroundResource(R.color.white);
                                    rl_jvzhudi.setBackgroundResource(R.color.white);
                                    rl_showPics.get(12).setVisibility(View.GONE);// 照片、视频分割线
                                    imgv_jiantou_1.setVisibility(View.INVISIBLE);
                                    imgv_jiantou_2.setVisibility(View.GONE);
                                    imgv_jiantou_3.setVisibility(View.GONE);
                                    imgv_jiantou_4.setVisibility(View.GONE);
                                    imgv_jiantou_5.setVisibility(View.GONE);
                                    muqianxinzi2.setVisibility(View.GONE);
                                    hunyinzhuangkuang2.setVisibility(View.GONE);
                                    image_jiantou_6.setVisibility(View.GONE);
                                    image_jiantou_7.setVisibility(View.GONE);
                                    rl_pic_edit.setVisibility(View.VISIBLE);// 显示修照片、视频
                                    edt_username.setEnabled(false);// 姓名不可编辑

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed(String response) {

                    }

                    @Override
                    public void finish() {
                        // finish runs after both success and failure, so the progress bar is
                        // always stopped here.
                        stopProgressBar();
                    }
                });
    }

    /**
     * Sends the seeker's name, sex and birth date to the server. It keeps the returned "list" and
     * "ResumeUserList" arrays for later selection.
     */
    private void requestSelectQy(String name, String sex, String birth) {
        FenvoLixRequest.getInstance().jianceQZJL(name, sex, birth, new HttpBack() {
            @Override
            public void success(String response) {

                try {
                    JSONObject object = new JSONObject(response);
                    // If "ResumeUserList" is missing, the exception comes after select_postion was
                    // already replaced. The two arrays can then come from different responses.
                    select_postion = object.getJSONArray("list");
                    select_username = object.getJSONArray("ResumeUserList");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void failed(String response) {

            }

            @Override
            public void finish() {
                // Both this request and the detail request stop the same progress bar, so the
                // first one to finish hides it.
                stopProgressBar();
            }
        });
    }

}
