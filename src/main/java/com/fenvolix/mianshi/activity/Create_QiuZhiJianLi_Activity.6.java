package com.fenvolix.mianshi.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import com.core.event.AppEventReceiver;
import com.core.utils.LogHelper;
import com.core.utils.TextHelper;
import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.Industry;
import com.fenvolix.faxian.bean.HuoDongListBean;
import com.fenvolix.mianshi.beans.EducationListBean;
import com.fenvolix.mianshi.beans.ResumeBean;
import com.fenvolix.mianshi.beans.WorkListBean;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建求职简历页面
 */
public class Create_QiuZhiJianLi_Activity extends MyBaseActivity implements View.OnClickListener, AppEventReceiver {

    @BindView(R.id.sv_qiuzhi)
    public ScrollView sv_qiuzhi;// 求职简历信息所在view
    @BindView(R.id.ll_resume_user_container)
    public LinearLayout ll_resume_user_container; // 求职个人信息view
    @BindView(R.id.edt_username)
    public EditText edt_username; // 用户姓名

    @BindView(R.id.tv_zhiwei)
    TextView tv_zhiwei; // 目标职位

    @BindView(R.id.rl_pic_container)
    public RelativeLayout rl_pic_container; // 求职简历图片展示部分

    @BindView(R.id.tv_xingbie)
    public TextView tv_xingbie;
    @BindView(R.id.tv_born)
    public TextView tv_born;
    @BindView(R.id.tv_gongkai_left) // 左上角的权限
    public TextView tv_gongkai_left;
    @BindView(R.id.tv_gongkai)
    public TextView tv_gongkai;
    @BindView(R.id.tv_jiaoyujingli)
    TextView tv_jiaoyujingli;
    @BindView(R.id.tv_gongzuojingli)
    TextView tv_gongzuojingli;
    @BindView(R.id.tv_gerenliangdian)
    TextView tv_gerenliangdian;

    private ArrayList<ImageView> iv_showPics; // 用来放图片的view
    @BindView(com.yalantis.ucrop.R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.yulan_tv_gongkai)
    public TextView tv_gongkai_yulan; // 预览页面的权限

    private int avater_in;
    private String oldName;
    private String old_zhiwei;
    private JSONArray xg_olduser;
    private JSONArray xg_oldposition;
    String temp_url;

    private ResumeBean resume = new ResumeBean(); // 简历对象
    ArrayList<String> image_show_list;
    private ArrayList<String> origin_img_list;
    private ArrayList<String> movis_show_list;
    private ArrayList<String> origin_movis_list;
    private boolean isCaoGao;
    private boolean isShowCaogao;
    private int from_id;
    private int scrollView_X;
    private int scrollView_Y;
    private String remUserId;
    private ArrayList<EducationListBean> educationListBeans;
    private ArrayList<WorkListBean> workListBeans;
    boolean isShouQiWang;
    private ArrayList<HuoDongListBean> huoDongListBeans;
    private ArrayList<String> containList;
    private String quanxian;
    private String quanxianInfo;
    private String look_ids;
    private String look_type;
    @BindView(R.id.info_ll_container)
    LinearLayout mInfoLlContainer;
    @BindView(R.id.info_iv_avatar)
    ImageView mInfoIvAvatar;
    @BindView(R.id.info_tv_title)
    TextView mInfoTvTitle;
    @BindView(R.id.info_tv_subtitle)
    TextView mInfoTvSubTitle;

    /**
     * Checks the entered target position for duplicates before showing the preview. When from_id
     * is 1 or avater_in is 1, the check runs locally against xg_olduser and xg_oldposition.
     * Otherwise the server is asked with name, sex, birth date and hoped-for address. On a clash
     * the offending field is cleared and a dialog shown, so the preview is never opened in that
     * case.
     */
    private void jianCe() {//检测职位 是否重复
        String sex = tv_xingbie.getText().toString().trim();
        String name = edt_username.getText().toString().trim();
        String birth = tv_born.getText().toString().trim();
        final String position = tv_zhiwei.getText().toString().trim();

        String hope_addressID = resume.getHope_addressID();
        if (from_id == 1 || avater_in==1) {
            boolean isSameName = false;
            if (xg_olduser != null && xg_olduser.length() > 0) {
                for (int i = 0; i < xg_olduser.length(); i++) {
                    try {
                        String name_fw = xg_olduser.getJSONObject(i).optString("name");
                        if (name_fw != null) {
                            // A matching name only counts as a duplicate when it differs from
                            // oldName, so re-saving a resume under its own current name passes.
                            if (name_fw.equals(name) && !name.equals(oldName)) {
                                showDialogForSameName();
                                isSameName = true;
                                edt_username.setText("");
                                return;
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed entry is skipped and the scan moves on to the next one
                        // rather than aborting the check.
                        e.printStackTrace();
                    }
                }
            }

            if (!isSameName) {
                boolean isSamePosition = false;
                if (xg_oldposition != null && xg_oldposition.length() > 0) {
                    for (int i = 0; i < xg_oldposition.length(); i++) {
                        try {
                            String hope_position = xg_oldposition.getJSONObject(i).optString("Hope_Position");
                            if (hope_position != null) {
                                // As with names, keeping the position equal to old_zhiwei is
                                // allowed; only a different position that collides with an
                                // existing one is rejected.
                                if (hope_position.equals(position) && !position.equals(old_zhiwei)) {
                                    showDialogForTS();
                                    tv_zhiwei.setText("");
                                    return;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (!isSamePosition) {
                        toCheckresume();
                    }
                } else {
                    // No stored positions means nothing can collide, so the preview opens
                    // directly.
                    toCheckresume();
                }
            }
        } else {
            // The progress bar is stopped in finish(), which covers both the success and the
            // failed path.
            startProgressBar();
            FenvoLixRequest.getInstance().jianceQZJL(name, sex, birth, hope_addressID, new HttpBack() {
                @Override
                public void success(String resp) {
                    boolean flag = false;
                    try {
                        JSONArray list = new JSONObject(resp).getJSONArray("list");
                        if (list != null && list.length() > 0) {
                            for (int i = 0; i < list.length(); i++) {
                                JSONObject jobject = list.getJSONObject(i);
                                String jobPositon = jobject.optString("Hope_Position");
                                if (jobPositon != null) {
                                    // Positions are compared with exact string equality after the
                                    // local side is trimmed; the server value is not trimmed.
                                    if (jobPositon.equals(position)) {
                                        showDialogForTS();//弹出提示框
                                        tv_zhiwei.setText("");
                                        // The position field is revalidated right after being
                                        // cleared so the form reflects the now-empty required
                                        // field.
                                        checkEffective();
                                        return;
                                    }
                                }
                            }
                        } else {
                            // With an empty list this call runs here and, because flag stays
                            // false, runs again at the check below, so toCheckresume executes
                            // twice for an empty result.
                            toCheckresume();
                        }
                        if (!flag) {
                            toCheckresume();
                        }
                    } catch (JSONException e) {
                        // A parse failure leaves the user on the edit form without any message.
                        e.printStackTrace();
                    }
                }

                @Override
                public void failed(String resp) {
                    ToastHelper.show("网络不稳定,稍后再试!");
                }

                @Override
                public void finish() {
                    stopProgressBar();
                }
            });
        }
    }

    /**
     * Switches the page into preview mode. The permission selector is hidden and the title is
     * changed. isShouQiWang is set to true to record that the preview is showing.
     */
    private void toCheckresume() {
        setShowType(0);
        // 隐藏权限设置选择
        RelativeLayout ll_gongkai = (RelativeLayout) findViewById(R.id.rl_gongkai);
        ll_gongkai.setVisibility(View.GONE);
        showYuLan();
        tv_title.setText("求职简历预览");
        isShouQiWang = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch below only runs for RESULT_OK, so a cancelled sub-screen leaves all fields
        // untouched.
        if (resultCode == RESULT_OK) {
            // Request 2360 is handled twice. Here it refreshes with mode 1 using the previously
            // stored remUserId. The switch case below then overwrites remUserId from the result
            // and refreshes again with mode 0.
            if (requestCode == 2360) {
                if (remUserId != null && !remUserId.isEmpty()) {// 已有找人帮忙的用户时重新获取个人信息
                    getGeRenDate(remUserId, 1);
                }
            }
            switch (requestCode) {
                case 1414: // 修改工作经历返回
                    // Restores the scroll position recorded before leaving, so the user returns to
                    // the section they were editing.
                    sv_qiuzhi.scrollTo(scrollView_X,scrollView_Y);
                    if (data != null) {
                        findViewById(R.id.ll_geren_tishi_gongzuo).setVisibility(View.GONE);
                        workListBeans = (ArrayList<WorkListBean>) data.getExtras().getSerializable("workListBeans");
                        tv_gongzuojingli.setText("工作经历已填写");
                        haveChanged();
                    } else {
                        // A RESULT_OK with no data is treated as the list having been emptied, so
                        // the stored entries are cleared too.
                        workListBeans.clear();
                        tv_gongzuojingli.setText("");
                    }
                    break;
                case 1413://编辑教育经历
                    sv_qiuzhi.scrollTo(scrollView_X,scrollView_Y);
                    if (data != null) {
                        findViewById(R.id.ll_geren_tishi_jiaoyu).setVisibility(View.GONE);
                        educationListBeans = (ArrayList<EducationListBean>) data.getExtras().getSerializable("educationListBeans");
                        tv_jiaoyujingli.setText("教育经历已填写");
                        haveChanged();
                    } else {
                        educationListBeans.clear();
                        tv_jiaoyujingli.setText("");
                    }
                    break;
                case 1412://编辑个人亮点
                    sv_qiuzhi.scrollTo(scrollView_X,scrollView_Y);
                    if (data != null) {
                        containList = data.getExtras().getStringArrayList("containList");
                        huoDongListBeans = (ArrayList<HuoDongListBean>) data.getExtras().getSerializable("huoDongListBeans");
                        // Joins the highlights into one comma-separated string. For example,
                        // ["a","b","c"] becomes "a,b,c". An empty list leaves the previous
                        // lightspot value unchanged.
                        if (containList.size() > 0) {
                            resume.setLightspot(containList.get(0));
                            for (int i = 1; i < containList.size(); i++) {
                                resume.setLightspot(resume.getLightspot() + "," + containList.get(i));
                            }
                        }
                        LogHelper.i(resume.getLightspot());
                        LogHelper.i(containList.toString());
                        for (int j = 0; j < huoDongListBeans.size(); j++) {
                            LogHelper.i(huoDongListBeans.get(j).getWenzi() + "+++" + huoDongListBeans.get(j).getTupian());
                        }
                        haveChanged();
                        findViewById(R.id.ll_geren_liangdian_tishi_7).setVisibility(View.GONE);
                        tv_gerenliangdian.setText("个人亮点已填写");
                    } else {
                        containList.clear();
                        huoDongListBeans.clear();
                        tv_gerenliangdian.setText("");
                    }
                    break;
                case 2593: // 目标职位
                    if (data != null) {
                        // 不为空，说明有更改职位
                        Industry bean = (Industry) data.getSerializableExtra("bean");
                        String id = bean.getIndustry_id();

                        String text = bean.getIndustry_name();
                        // Both the id and the display name are stored on the resume; tv_zhiwei
                        // only shows the name.
                        resume.setHope_PositionNo(id);
                        LogHelper.i("FLAG_ZHIWEI:" + id);
                        resume.setHope_Position(text);
                        tv_zhiwei.setText(text);
                        String sex = tv_xingbie.getText().toString().trim();
                        String name = edt_username.getText().toString().trim();
                        String birth = tv_born.getText().toString().trim();

                        tv_zhiwei.setText(text);
                        haveChanged();
                        findViewById(R.id.tv_tishi_bunengweikong_6).setVisibility(View.GONE);
                        findViewById(R.id.iv_tishi_bunengweikong_6).setVisibility(View.GONE);
                    }
                    break;
                // temp_url must already have been set to the capture path before the camera was
                // launched. The image is only added to the lists if the file actually exists after
                // saving.
                case 2352: // 自拍见面show
                    haveChanged();
                    CTools.saveImage(Create_QiuZhiJianLi_Activity.this, temp_url);
                    File file = new File(temp_url);
                    if (file.exists()) {
                        image_show_list.add(temp_url);
                        origin_img_list.add(temp_url);
                    }
                    showPics();
                    findViewById(R.id.rl_tishi_0).setVisibility(View.GONE);
                    // Index 12 is the trailing slot of iv_showPics, which switches to the
                    // edit-album icon once any media is present. The list must therefore hold at
                    // least 13 views.
                    iv_showPics.get(12).setImageDrawable(getResources().getDrawable(R.drawable.bc_bianjixiangce));
                    break;
                case 1411://照相 ; 选图
                    if (data != null) {
                        if (data.getBooleanExtra("change", false)) {
                            haveChanged();
                        }
                        ArrayList<String> temp_pics = data.getStringArrayListExtra("urls");
                        // origin_img_list is replaced even when "urls" is absent, whereas
                        // image_show_list keeps its old value in that case.
                        origin_img_list = data.getStringArrayListExtra("urls_original");
                        int top = data.getIntExtra("top", 0);
                        LogHelper.i("temp_pics.size():" + (temp_pics == null ? 0 : temp_pics.size()) + "  top:" + top);
                        if (temp_pics != null) {
                            // The returned list replaces the shown images outright rather than
                            // being appended to them.
                            image_show_list = temp_pics;
                        }
                        showPics1();
                        findViewById(R.id.rl_tishi_0).setVisibility(View.GONE);
                        iv_showPics.get(12).setImageDrawable(getResources().getDrawable(R.drawable.bc_bianjixiangce));
                    }
                    break;

                case 2354://回调多选图片
                    if (data != null) {
                        haveChanged();
                        ArrayList<String> tempList = data.getStringArrayListExtra("img_url");
                        // The original and shown lists are extended in the same order so their
                        // indexes keep pairing up.
                        origin_img_list.addAll(tempList);
                        image_show_list.addAll(tempList);
                        showPics1();
                        findViewById(R.id.rl_tishi_0).setVisibility(View.GONE);
                        iv_showPics.get(12).setImageDrawable(getResources().getDrawable(R.drawable.bc_bianjixiangce));
                    }
                    break;

                case 2357://拍摄视频
                case 2355://相册选
                case 2356://本地
                    if (data != null) {
                        haveChanged();
                        if (2356 == requestCode) {
                            // For local picks the shown video list is replaced, and
                            // origin_movis_list is left unchanged.
                            movis_show_list = data.getStringArrayListExtra("movi_uri");
                        } else if (2355 == requestCode) {
                            // For this request an absent path is still added as an empty string,
                            // unlike the camera branch below, which skips empty paths.
                            origin_movis_list.add(data.getExtras().getString("filepath", ""));
                            movis_show_list.add(data.getExtras().getString("filepath", ""));
                        } else {
                            String path = data.getExtras().getString("filepath");
                            if (path != null && path.length() != 0) {
                                movis_show_list.add(path);
                                origin_movis_list.add(path);
                            }
                        }
                        // 展示视频
                        showMovs();
                        findViewById(R.id.rl_tishi_0).setVisibility(View.GONE);
                        iv_showPics.get(12).setImageDrawable(getResources().getDrawable(R.drawable.bc_bianjixiangce));
                    }
                    break;
                case 2359:// 图片和视频列表返回
                    if (data != null) {
                        haveChanged();
                        // All four media lists are replaced together from the list editor so they
                        // stay consistent with each other.
                        image_show_list = data.getStringArrayListExtra("pic_list");
                        movis_show_list = data.getStringArrayListExtra("mov_list");
                        origin_img_list = data.getStringArrayListExtra("original_pic_list");
                        origin_movis_list = data.getStringArrayListExtra("original_mov_list");
                        showPics1();
                        findViewById(R.id.rl_tishi_0).setVisibility(View.GONE);
                        iv_showPics.get(12).setImageDrawable(getResources().getDrawable(R.drawable.bc_bianjixiangce));
                    }
                    break;
                // 权限设置
                case 1415://权限返回
                    if (data != null) {
                        // The null fallbacks never take effect. A missing key makes get() return
                        // null, so toString() throws before the comparison is reached.
                        quanxian = data.getExtras().get("quanxian").toString()!=null?data.getExtras().get("quanxian").toString():"0";
                        quanxianInfo = data.getExtras().getString("strs");
                        tv_gongkai.setText(quanxianInfo);
                        tv_gongkai_left.setText(data.getExtras().getString("tv_gongkai_left"));
                        tv_gongkai_yulan.setText(quanxianInfo);
                        look_type = data.getExtras().get("type_id").toString()!=null?data.getExtras().get("type_id").toString():"";
                        // Permission "4" selects the allowed-viewer ids from "rsk_ids". Every
                        // other value takes the blocked ids from "brsk_ids".
                        if ("4".equals(quanxian)) {//如果是指定人群
                            look_ids = data.getExtras().get("rsk_ids").toString()!=null?data.getExtras().get("rsk_ids").toString():"";
                        } else {//如果是屏蔽人群
                            look_ids = data.getExtras().get("brsk_ids").toString()!=null?data.getExtras().get("brsk_ids").toString():"";
                        }
                    }
                    break;
                case 2361:// 草稿箱返回
                    if (data != null) {
                        LogHelper.i("获取草稿");
                        isCaoGao = true;
                        // "-1" is passed on when the draft result carries no containList entry.
                        String temp = data.getExtras().getString("containList", "-1");
                        getCaoGaoData(temp);
                        isShowCaogao = true;

                    } else {
                        isCaoGao = false;
                        isShowCaogao = false;
                    }
                    break;

                case 2360://找人帮忙
                    if (data != null) {
                        remUserId = data.getExtras().getString("qzza");
                        // Mode 0 is used when a helper user has just been chosen; mode 1 above is
                        // the refresh for an already chosen one.
                        getGeRenDate(remUserId, 0);//获取个人信息
                    }
                    break;
            }
        }
    }


    /*
     * 设置简历信息栏
     */
    private void setInfoBarInfo(boolean isShow, String name, String sex, String age, String education, String workTime, String avatar) {
        // The picture area is always hidden here, whatever isShow is.
        rl_pic_container.setVisibility(View.GONE);
        //如果姓名处于编辑状态
        ll_resume_user_container.setVisibility(edt_username.isEnabled() ? View.VISIBLE : View.GONE);
        if (!isShow) {
            mInfoLlContainer.setVisibility(View.GONE);
        } else {
            mInfoLlContainer.setVisibility(View.VISIBLE);
            mInfoTvTitle.setText(name);
            // 格式：性别 年龄 学历 工作年限
            mInfoTvSubTitle.setText(String.format("%s%s%s%s",
                    TextHelper.isEmpty(sex) ? "" : sex,
                    TextHelper.isEmpty(age) ? "" : " " + age,
                    TextHelper.isEmpty(education) ? "" : " " + education,
                    TextHelper.isEmpty(workTime) ? "" : " " + workTime )
            );

            // With no avatar the image view keeps whatever it was showing before.
            if (!TextHelper.isEmpty(avatar)) {
                ImageUtil.showAvataImage(avatar, mInfoIvAvatar);
            }
        }

    }
}
