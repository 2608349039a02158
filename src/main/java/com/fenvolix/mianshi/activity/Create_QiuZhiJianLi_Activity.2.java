package com.fenvolix.mianshi.activity;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.core.event.AppEventReceiver;
import com.core.utils.LogHelper;
import com.core.utils.TextHelper;
import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.Industry;
import com.fenvolix.app.bean.QuYuInfo;
import com.fenvolix.faxian.bean.HuoDongListBean;
import com.fenvolix.mianshi.beans.EducationGetBean;
import com.fenvolix.mianshi.beans.EducationListBean;
import com.fenvolix.mianshi.beans.QiuZhiJianLiEditBean;
import com.fenvolix.mianshi.beans.ResumeBean;
import com.fenvolix.mianshi.beans.WorkGetBean;
import com.fenvolix.mianshi.beans.WorkListBean;
import com.fenvolix.tools.other.CTools;
import java.util.ArrayList;

/**
 * Screen for creating or updating a job-seeker resume, in either edit or preview mode. Field
 * pickers report back through handler, and media and list loading report back through mHandler.
 */
public class Create_QiuZhiJianLi_Activity extends MyBaseActivity implements View.OnClickListener, AppEventReceiver {
    //region Basic Data
    private ResumeBean resume = new ResumeBean();

    //  FLAG
    private final int SHOW_TYPE_YULAN = 0;                      //  页面展示状态是:预览
    private final int SHOW_TYPE_BIANJI = 1;                     //  页面展示状态是:编辑
    /**
     * Starts in edit mode. SHOW_TYPE_YULAN switches the page to preview.
     */
    private int showType = SHOW_TYPE_BIANJI;                    //  页面展示模式标志位:默认为编辑状态

    /**
     * -1 means no resume id has been set yet.
     */
    private int resume_id = -1;                                 //  简历ID
    private String curresume_user_id = "";
    private QiuZhiJianLiEditBean qiuZhiJianLiEditBean = new QiuZhiJianLiEditBean();
    private boolean fromUpdate = false;                         //  是否属于更新简历
    ArrayList<String> image_show_list = new ArrayList<>();      //  用于显示的，简历图片
    private ArrayList<String> origin_img_list = new ArrayList<>();
    private ArrayList<String> movis_show_list = new ArrayList<>();
    private ArrayList<String> origin_movis_list = new ArrayList<>();
    private ArrayList<ImageView> iv_showMovs;                   //  显示简历中的视频
    private ArrayList<ImageView> iv_showPics;                   //  显示简历中的图片

    /**
     * Dirty flag. It is set only through haveChanged() whenever a picker writes a new value into a
     * field.
     */
    private boolean isChanged = false;
    private String ex_xingming = "";
    private String ex_lianxifangshi = "";
    private String ex_weixin = "";
    private String ex_qq = "";
    private String ex_youxiang = "";

    private int draftCount = 0;                                 //  草稿总数
    private int resumeCount = 0;                                // 简历总数

    private boolean canEditInfo = false;
    private boolean isEdit = false;
    private boolean isYuLan = false;                            //  点击立即预览  传值
    private boolean isCaoGao = false;                           //  点击存制草稿  传值
    private boolean isShowCaogao = false;                       //  自动草稿和手动草稿的标志位
    private int from_id = 0;

    /**
     * -1 in both coordinates means no scroll position has been recorded.
     */
    private int scrollView_X = -1;
    private int scrollView_Y = -1;

    //  判断是否是求职者端
    private boolean isQiuZhiZhe = false;

    private int cur_type = -1;
    /**
     * "-1" means the drawer menu has not chosen whether to show or hide the phone number.
     * telShowByPut starts at "1".
     */
    private String telShowByClick = "-1";        //抽屉菜单里点击操作后的确定的手机号隐藏和显示
    private String telShowByPut = "1";        //抽屉菜单里点击操作后的确定的手机号隐藏和显示

    private InputMethodManager inputManager = null;

    private String remUserId = "";

    /**
     * Receives values chosen in picker dialogs. Each msg.what code maps to one field, and msg.obj
     * carries a String, an Industry or a QuYuInfo depending on the code.
     */
    private Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // 1111 returns a summary of the resume to the caller and closes the screen.
            if (msg.what == 1111) {
                Intent intent = new Intent();
                intent.putExtra("qiwang_zhiwei", resume.getHope_Position());
                // Fields are joined with single spaces, for example name, sex, age from the
                // birthday, education and work time.
                intent.putExtra("info", resume.getName() + " " + resume.getSex()
                        + " " + CTools.GetAge(resume.getBirthday()) + " "
                        + resume.getEducation() + " " + resume.getWorkTime());
                // Expects image_show_list to hold at least one entry. The first picture is sent as
                // the avatar.
                intent.putExtra("avatar", image_show_list.get(0));
                // quanxian is a String, so appending "" only passes it through unchanged.
                intent.putExtra("is_show", quanxian + "");
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else if (msg.what == 1) {
                String zhi = (String) msg.obj;
                tv_born.setText(zhi);

                // After a required field is filled, its numbered "cannot be empty" hint (text and
                // icon) is hidden. The number in the view id ties each code to its field.
                haveChanged();
                findViewById(R.id.tv_tishi_bunengweikong_3).setVisibility(View.GONE);
                findViewById(R.id.iv_tishi_bunengweikong_3).setVisibility(View.GONE);
            } else if (msg.what == 2) {
                tv_xueli.setText((String) msg.obj);

                haveChanged();
                findViewById(R.id.tv_tishi_bunengweikong_4).setVisibility(View.GONE);
                findViewById(R.id.iv_tishi_bunengweikong_4).setVisibility(View.GONE);
            } else if (msg.what == 3) {
                tv_nianxian.setText((String) msg.obj);

                haveChanged();
                findViewById(R.id.tv_tishi_bunengweikong_5).setVisibility(View.GONE);
                findViewById(R.id.iv_tishi_bunengweikong_5).setVisibility(View.GONE);
            } else if (msg.what == 5) {
                tv_xinzi.setText((String) msg.obj);

                haveChanged();
                findViewById(R.id.tv_tishi_bunengweikong_7).setVisibility(View.GONE);
                findViewById(R.id.iv_tishi_bunengweikong_7).setVisibility(View.GONE);
            } else if (msg.what == -1) {
                tv_fuli.setText((String) msg.obj);

                haveChanged();
            } else if (msg.what == 6) {
                tv_muqianxinzi.setText((String) msg.obj);

                haveChanged();
            } else if (msg.what == 7) {
                tv_hunyinzhuangkuang.setText((String) msg.obj);

                haveChanged();
            } else if (msg.what == 8) {
                tv_xingbie.setText((String) msg.obj);

                haveChanged();

                findViewById(R.id.tv_tishi_bunengweikong_2).setVisibility(View.GONE);
                findViewById(R.id.iv_tishi_bunengweikong_2).setVisibility(View.GONE);
            } else if (msg.what == 1920) {
                // Job picker: both the position id and the name are stored on the resume, not just
                // shown.
                Industry industry = (Industry) msg.obj;
                String FLAG_ZHIWEI = industry.getIndustry_id();
                String industry_name = industry.getIndustry_name();
                resume.setHope_PositionNo(FLAG_ZHIWEI);
                LogHelper.i("FLAG_ZHIWEI:" + FLAG_ZHIWEI);
                resume.setHope_Position(industry_name);
                tv_zhiwei.setText(industry_name);
                String xingbie = tv_xingbie.getText().toString().trim();
                String username = edt_username.getText().toString().trim();
                String nianling = tv_born.getText().toString().trim();
                tv_zhiwei.setText(industry_name);

                haveChanged();

                findViewById(R.id.tv_tishi_bunengweikong_6).setVisibility(View.GONE);
                findViewById(R.id.iv_tishi_bunengweikong_6).setVisibility(View.GONE);
            } else if (msg.what == 1923) {
                QuYuInfo industry = (QuYuInfo) msg.obj;
                String city_id = industry.getCityID();
                String city_all_name = industry.getCityAllName();
                // When the national entry is chosen, the short name replaces the full name.
                if ("全国".equals(industry.getCityName())) {
                    city_all_name = "全国";
                }
                tv_diqu.setText(city_all_name);
                resume.setHope_addressID(city_id);
                resume.setHopeareaids(industry.getQuyuAllID());
                resume.setLongitude(industry.getLongitude());
                resume.setLatitude(industry.getLatitude());

                haveChanged();

                findViewById(R.id.tv_tishi_bunengweikong_8).setVisibility(View.GONE);
                findViewById(R.id.iv_tishi_bunengweikong_8).setVisibility(View.GONE);
            } else if (msg.what == 1922) {
                QuYuInfo industry = (QuYuInfo) msg.obj;
                String city_id = industry.getCityID();
                String city_all_name = industry.getCityAllName();
                if ("全国".equals(industry.getCityName())) {
                    city_all_name = "全国";
                }
                tv_jvzhudi.setText(city_all_name);
                resume.setHope_addressID(city_id);

                haveChanged();
            } else if (msg.what == 1921) {
                QuYuInfo industry = (QuYuInfo) msg.obj;
                String city_id = industry.getCityID();
                String city_all_name = industry.getCityAllName();
                tv_jiaxiang.setText(city_all_name);
                resume.setHomeTown_id(city_id);

                haveChanged();
            } else {
                // Any code not listed above is treated as an Industry payload.
                Industry industry = (Industry) msg.obj;
                String city_id = industry.getIndustry_id();
                String city_name = industry.getIndustry_name();
                String city_all_name = industry.getAll_name();
                switch (msg.what) {

                    case 1921:
                        tv_jiaxiang.setText(city_all_name);
                        resume.setHomeTown_id(city_id);

                        haveChanged();
                        break;
                }
            }
        }
    };

    /**
     * Called after every picker result so the screen knows there are unsaved edits.
     */
    private void haveChanged() {
        isChanged = true;
    }
    //endregion

    //region 基本信息区域
    @BindView(R.id.edt_username)
    public EditText edt_username;   //姓名

    @BindView(R.id.tv_born)
    public TextView tv_born;        //年龄

    @BindView(R.id.tv_xingbie)
    public TextView tv_xingbie;     //性别

    @BindView(R.id.tv_xueli)
    public TextView tv_xueli;       //学历

    @BindView(R.id.tv_hunyinzhuangkuang)
    public TextView tv_hunyinzhuangkuang;   //婚姻状况

    @BindView(R.id.tv_nianxian)
    public TextView tv_nianxian;            //工作年限

    @BindView(R.id.tv_zhiwei)
    TextView tv_zhiwei; //职位

    @BindView(R.id.tv_diqu)
    TextView tv_diqu;       //期望工作地区

    @BindView(R.id.tv_xinzi)
    TextView tv_xinzi;      //期望薪资

    @BindView(R.id.tv_jvzhudi)
    public TextView tv_jvzhudi;     //居住地

    @BindView(R.id.tv_jiaxiang)
    public TextView tv_jiaxiang;    //家乡

    @BindView(R.id.tv_muqianxinzi)
    public TextView tv_muqianxinzi;     //目前薪资

    @BindView(R.id.tv_fuli)
    TextView tv_fuli;   //福利待遇
    //endregion

    //region 用人企业展开 相关变量和方法
    private boolean is_qiye_zhankai = false;
    //endregion

    //region 教育经历
    private ArrayList<EducationListBean> educationListBeans = new ArrayList<>();
    private ArrayList<EducationGetBean> educationGetBeans = new ArrayList<>();

    //endregion

    //region 工作经历
    private ArrayList<WorkListBean> workListBeans = new ArrayList<>();
    private ArrayList<WorkGetBean> workGetBeans = new ArrayList<>();
    //endregion

    //region 管理奖历
    boolean isShouQiWang = false;
    private ArrayList<HuoDongListBean> huoDongListBeans = new ArrayList<>();
    private ArrayList<String> containList = new ArrayList<>();
    //endregion

    private int ScreenWidth = 0;

    //region 查看权限
    private String quanxian = "0";
    private String quanxianInfo = "";
    private String look_ids = "0";
    private String look_type = "0";
    /**
     * Receives results of background loads. arg1 == 10 marks success, and msg.obj then holds the
     * loaded list.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 803:
                    // Every media result, whether it succeeded or failed, schedules a preview
                    // refresh (39219) one second later.
                    sendEmptyMessageDelayed(39219, 1000);
                    if (msg.arg1 == 10) {
                        movis_show_list = (ArrayList<String>) msg.obj;
                        showMovs();
                        // The empty-media hint is hidden once either the first video view or the
                        // first picture view shows something. Both view lists must already hold at
                        // least one ImageView.
                        if (iv_showMovs.get(0).getDrawable() != null || iv_showPics.get(0).getDrawable() != null) {
                            findViewById(R.id.rl_tishi_0).setVisibility(View.GONE);
                        }
                    } else {
                        ToastHelper.show("下载视频出现问题");
                    }
                    break;
                case 804:
                    sendEmptyMessageDelayed(39219, 1000);
                    if (msg.arg1 == 10) {
                        image_show_list = (ArrayList<String>) msg.obj;
                        showPics();
                        if (iv_showMovs.get(0).getDrawable() != null || iv_showPics.get(0).getDrawable() != null) {
                            findViewById(R.id.rl_tishi_0).setVisibility(View.GONE);
                        }
                    } else {
                        ToastHelper.show("下载图片出现问题");
                    }
                    break;
                // 805 and 806 only store the lists. Nothing is drawn until the delayed 39219
                // refresh runs.
                case 805:
                    sendEmptyMessageDelayed(39219, 1000);
                    if (msg.arg1 == 10) {
                        movis_show_list = (ArrayList<String>) msg.obj;
                    } else {
                        ToastHelper.show("下载视频出现问题");
                    }
                    break;
                case 806:
                    sendEmptyMessageDelayed(39219, 1000);
                    if (msg.arg1 == 10) {
                        image_show_list = (ArrayList<String>) msg.obj;
                    } else {
                        ToastHelper.show("下载图片出现问题");
                    }
                    break;
                case 39219:
                    showYuLan_PicMov();
                    break;
                // Awards list: the old entries are cleared before the new ones are inserted, so
                // repeated loads do not pile up duplicates.
                case 849:
                    huoDongListBeans.clear();
                    ArrayList<HuoDongListBean> tempBeans = (ArrayList<HuoDongListBean>) msg.obj;
                    insertData(-1, tempBeans);
                    showYuLan_GRLD();
                    break;
                // Scrolls the page back to the top.
                case 4660:
                    ((ScrollView) findViewById(R.id.sv_to_top)).scrollTo(0, 0);
                    break;

                // Education experience. An empty picture list and a failed download both fall back
                // to the no-picture loader. The preview is refreshed in every case.
                case 12903:
                    if (msg.arg1 == 10) {
                        ArrayList<String> pic_list = (ArrayList<String>) msg.obj;
                        if (pic_list.size() <= 0) {
                            getJiaoYuJingLi_NoPic();
                        } else {
                            getJiaoYuJingLi(pic_list);
                        }
                    } else {
                        getJiaoYuJingLi_NoPic();
                        ToastHelper.show("下载教育经历图片出现问题");
                    }
                    //  显示更新后的教育经历
                    showYuLan_JYJL();
                    break;

                // Work experience follows the same fallback rules as education.
                case 12904:
                    if (msg.arg1 == 10) {
                        ArrayList<String> pic_list = (ArrayList<String>) msg.obj;
                        if (pic_list.size() <= 0) {
                            getGongZuoJingLi_NoPic();
                        } else {
                            getGongZuoJingLi(pic_list);
                        }
                    } else {
                        getGongZuoJingLi_NoPic();
                        ToastHelper.show("下载教育经历图片出现问题");
                    }
                    //  显示更新后的工作经历
                    showYuLan_GZJL();
                    break;
            }
        }
    };
    /**
     * isselect and tempSum start as false and 0.
     */
    private boolean isselect = false;
    private int tempSum = 0;

    /**
     * Picture lists for awards, education and work are kept separately, one per section.
     */
    private ArrayList<String> grld_pic_array = new ArrayList<>();        //  用于存放所有获奖列表的图片
    private ArrayList<String> jyjl_pic_array = new ArrayList<>();        //  用于存取所有教育经历的图片列表
    private ArrayList<String> gzjl_pic_array = new ArrayList<>();        //  用于存取所有工作经历的图片列表
    //endregion

    //region 初始化数据内容相关变量和方法
    ArrayList<String> qiwangArray = new ArrayList<>();
    //endregion

    @Override
    protected int setLayoutRes() {
        return R.layout.create_qiuzhijianli_fragment;
    }

    /**
     * Opens the personal info screen. It sends the current resume user id, or remUserId when that
     * id is blank after trimming.
     */
    @OnClick(R.id.info_ll_container)
    void info_ll_container() {
        Intent intent = new Intent(this, ForResult_GeRenXinXi_Activity.class);
        String resume_user_id;
        if (!TextHelper.isEmptyAfterTrim(curresume_user_id)) {
            resume_user_id = curresume_user_id;
        } else {
            resume_user_id = remUserId;
        }
        // The user id is sent under the key "resume_id".
        intent.putExtra("resume_id", resume_user_id);
        intent.putExtra("fromSelectIn", true);
        intent.putExtra("isFromCreateQiuZhiJianLi", true);
        // These flags tell the opened screen it was launched from resume creation and that its
        // data is submitted together with the resume.
        intent.putExtra("isCommitDataTogether", true);
        startActivity(intent);
    }
}
