/*
 * Runs the screen where a user creates or edits a job-seeker profile: with a positive resume_id
 * from the intent it loads the profile from the server into the form, otherwise it starts empty in
 * create mode. Photos and videos are kept in two pairs of lists, a display list and an
 * original/upload list, which must stay index-aligned. The work, education and lightspot sections
 * are edited in sub-screens that hand their lists back through onActivityResult. Pickers report
 * through two separate Handlers, and their message codes only have meaning within the Handler that
 * receives them. Saving runs three steps in order: local validation, a server check for a
 * duplicate name, then submission of one JSON string plus the original media lists. Deleting posts
 * a batch-delete request and tells other screens through broadcasts and an app event.
 */
package com.fenvolix.mianshi.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.core.beans.MenuBean;
import com.core.event.AppEventManager;
import com.core.event.messages.NeedRefreshQiuzhiOrZhaopinPageEvent;
import com.core.event.messages.ShuaXinCreateQiuZhiJianLiEvent;
import com.core.utils.ArrayHelper;
import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.core.utils.NetworkHelper;
import com.core.utils.ScreenHelper;
import com.core.utils.TextHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.BottomMenuDialog;
import com.core.widgets.dialogs.GeneralDialog;
import com.brivazo.tt.ui.activity.FirstImageGridActivity;
import com.fenvolix.app.activity.ImagePagerActivity_W;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.PicMovDragEditActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.Industry;
import com.fenvolix.app.bean.QuYuInfo;
import com.fenvolix.app.util.CommonUtils;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.HangYeSelector;
import com.fenvolix.app.util.QuYuSelector_New;
import com.fenvolix.app.util.TypeSeletor;
import com.fenvolix.app.view.BottomPopWindow_San;
import com.fenvolix.app.view.HorizontalListView;
import com.fenvolix.app.view.MyGridView;
import com.fenvolix.app.view.MyListView;
import com.fenvolix.app.view.TitlePopWindow_B;
import com.fenvolix.app.wheelview.DateAndTimePicker_H_New;
import com.fenvolix.faxian.bean.HuoDongListBean;
import com.fenvolix.mianshi.adapter.HLV_PIC_MOV_Adapter;
import com.fenvolix.mianshi.beans.EducationGetBean;
import com.fenvolix.mianshi.beans.EducationListBean;
import com.fenvolix.mianshi.beans.QiuZhiZheDetailBean;
import com.fenvolix.mianshi.beans.ResumeBean;
import com.fenvolix.mianshi.beans.WorkGetBean;
import com.fenvolix.mianshi.beans.WorkListBean;
import com.fenvolix.tools.db.SQLOperator;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.videoplayer.MyDownLoadBack;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.FileLoadUtil;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.threadpool.ThreadPool;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForResult_GeRenXinXi_Activity extends MyBaseActivity implements
        View.OnClickListener {

    /**
     * Request codes that onActivityResult uses to tell apart the photo, video and editor screens
     * this activity starts.
     */
    private static final int FOR_RESULT_TAKE_PIC = 2352;
    private static final int FOR_RESULT_SELT_PIC = 2354;
    private static final int FOR_RESULT_TAKE_MOV = 2355;
    private static final int FOR_RESULT_SELT_MOVI = 2357;
    private static final int FOR_RESULT_MOVE_PIC = 2353;
    private static final int FOR_RESULT_MOVE_MOV = 2356;
    private static final int FOR_RESULT_MOVE_PIC_MOV = 2359;

    /**
     * Two display modes: edit shows sv_qiuzhi and preview shows sv_yulan. setShowType switches
     * between them and initYuLan only acts in preview mode.
     */
    private final int SHOW_TYPE_YULAN = 0;//预览
    private final int SHOW_TYPE_BIANJI = 1;//编辑
    /**
     * Request codes for the image viewer and the three section editors. Each one selects a case in
     * onActivityResult that copies that screen's returned list back into this activity.
     */
    private static final int FOR_RESULT_CODE_SHOW = 1411;
    private static final int FOR_RESULT_GERENLIANGDIAN = 1412;
    private static final int FOR_RESULT_JIAOYUJINGLI = 1413;
    private static final int FOR_RESULT_GONGZUOJINGLI = 1414;

    /**
     * These two values serve as the flag passed to the region selectors and as the message code
     * those selectors send back to handler. One code tells hometown and residence results apart.
     */
    private static final int FLAG_JIAXIANG = 1921;
    private static final int FLAG_NOWHOME = 1922;
    private TypeSeletor type_muqianxingzi, type_hunyingzhuangkuang, type_xingbie,
            type_xueli, type_nianxian, type_leixing;
    private TextView tv_xingbie, tv_born, tv_xueli, tv_nianxian, tv_jiaxiang,
            tv_jvzhudi;
    private RelativeLayout rl_back, rl_wancheng, rl_xingbie, rl_born, rl_xueli,
            rl_nianxian, rl_jiaxiang, rl_jvzhudi;
    private DateAndTimePicker_H_New time_select;

    private TextView tv_title;
    private Button bt_create_new_company;
    private EditText edt_username;
    private boolean fromSelectIn = false;

    /**
     * Replaced by the parsed server response in getData. In create mode it stays a fresh bean, and
     * its getResume_user_id() is what goFinish receives.
     */
    private QiuZhiZheDetailBean qiuZhiZheDetailBean = new QiuZhiZheDetailBean();
    /**
     * The profile being saved. initResume refreshes its text fields from the views, while pickers
     * and section results set its ids and lightspot string directly. changeArrayDateToJson
     * serialises it.
     */
    private ResumeBean resume = new ResumeBean();
    private boolean isFromWoDeQiuZhi;
    private boolean isFromCreateQiuZhiJianLi;
    private String newUserResumeId;

    LinearLayout ll_father;
    private TextView tv_gerenliangdian,// 个人亮点
            tv_jiaoyujingli, tv_gongzuojingli;
    private RelativeLayout rl_gerenliangdian,// 个人亮点布局
            rl_jiaoyujingli,// 教育经历布局
            rl_gongzuojingli;// 工作经历布局

    private RelativeLayout rl_pic_edit;// 编辑照片

    private QuYuSelector_New quyuSelect;// 居住地
    private RelativeLayout rl_yl_pic_edit, bottom_layout_company;
    private QuYuSelector_New quyuSelect2;// 户籍
    private int showType = SHOW_TYPE_BIANJI;
    private LinearLayout sv_yulan;
    private ScrollView sv_qiuzhi;
    private MyListView mlv_yl_tuwen;
    private TuWenAdapter tuWenAdapter;
    /**
     * Stays -1 unless the intent carries a numeric "resume_id" string. Any value above 0 means
     * edit mode, and the same value is sent as resume_user_id in the submitted JSON.
     */
    private int resume_id = -1;
    /**
     * Drives the default-resume checkbox icon and is passed to sendWDQZGeRenInfo on submit.
     * getData sets it from getIs_index() equal to "1", and the set_resume_default_layout click
     * toggles it.
     */
    private boolean isDefult = false;

    private RelativeLayout set_resume_default_layout;

    /**
     * Reads every launch option before initView, and initView has to run before setShowType
     * because setShowType writes to views that initView looks up. The network dialog does not stop
     * the rest of setup; the page stays open until the user presses its button, which finishes the
     * activity.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.forresult_gerenxinxi_activity);

        if (!NetworkHelper.isNetworkConnected()) {
            new GeneralDialog.Builder(this)
                    .setMessage("提示网络不给力，请稍后重试")
                    .setSingleButtonMode(true)
                    .setCancelable(false)
                    .setPositiveButton("好的", (button, dialog) -> finish())
                    .show();
        }

        // getExtras() must not be null here, and "resume_id" must parse as an int.
        // Integer.parseInt throws NumberFormatException on text such as "abc". With no such key
        // the default "-1" gives create mode.
        resume_id = Integer.parseInt(getIntent().getExtras().getString(
                "resume_id", "-1"));
        isChuangjian = getIntent().getExtras().getBoolean("isChuangjian", false);
        isGoList = getIntent().getExtras().getBoolean("isGoList", false);
        fromSelectIn = getIntent().getExtras().getBoolean("fromSelectIn", false);
        position = getIntent().getIntExtra("position", -1);
        newUserResumeId = getIntent().getStringExtra("newUserResumeId");
        isFromCreateQiuZhiJianLi = getIntent().getBooleanExtra("isFromCreateQiuZhiJianLi", false);
        isFromWoDeQiuZhi = getIntent().getBooleanExtra("isFromWoDeQiuZhi", false);

        // ScreenWidth has to be set before any adapter lays out an image row, because those rows
        // size their images from it.
        ScreenWidth = ScreenHelper.getScreenWidth(this);
        initView();

        // Both branches start in edit mode. Only edit mode shows bottom_layout_company, which
        // holds the delete button, and fetches the existing data.
        if (resume_id > 0) {
            setShowType(SHOW_TYPE_BIANJI);
            rl_yl_fabu.setVisibility(View.VISIBLE);
            bottom_layout_company.setVisibility(View.VISIBLE);
            tv_title.setText("编辑求职者信息");
            getData();
        } else {
            setShowType(SHOW_TYPE_BIANJI);
            bottom_layout_company.setVisibility(View.GONE);
            rl_yl_fabu.setVisibility(View.VISIBLE);
            tv_title.setText("创建求职者信息");
        }
        // initTishiDialog builds zhuanyiDailgog, which showDialogForTS later needs, so it has to
        // run before any duplicate-name check can finish.
        initCheckEffective();
        initTishiDialog();
    }

    /**
     * Set by haveChanged whenever a picker, media result or section editor changes the form.
     * isChanged() combines it with a comparison of the name field before the quit dialog is shown.
     */
    private boolean isChanged = false;

    private void haveChanged() {
        isChanged = true;
    }

    /**
     * 删除求职者
     */

    private void sendShanChu(final String resume_id) {
        // Hands the delete request to ThreadPool so the network call starts off the calling
        // thread. The resume_id argument is the string form of the field.
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                sendShanChuThread(resume_id);
            }
        });

    }

    /**
     * Posts a BatchDeleteResumeUser action along with the stored credentials. On success it
     * updates the local SQLOperator record, broadcasts so the calling screens can close or drop
     * the item, asks both list pages to refresh, and finishes this activity.
     */
    private void sendShanChuThread(final String resume_id) {

        MyRequestParams params = new MyRequestParams(
                Contentbean.API_URL + "resume_new.ashx");
        params.addBodyParameter("action", "BatchDeleteResumeUser");
        params.addBodyParameter("resume_user_id", "" + resume_id);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                SQLOperator.getInstance().insertOrUpdate(8, resume_id);

                // A launch with fromSelectIn true broadcasts a close action. Otherwise a
                // finish-details broadcast carries the list position received in the intent, which
                // is -1 when none was given.
                if (fromSelectIn) {
                    Intent intent = new Intent();
                    intent.setAction("com.fenvolix.broadcast.ACTION_CLOSE_ACTIVITY");
                    sendBroadcast(intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("position", position);
                    intent.setAction("com.fenvolix.broadcast.ACTION_FINISHDETAILS");
                    sendBroadcast(intent);
                }

                sendBroadcast(new Intent(
                        "com.fenvolix.broadcast.ACTION_RESTREFRESH_ZHAOPIN"));
                sendBroadcast(new Intent(
                        "com.fenvolix.broadcast.ACTION_RESTREFRESH_QIUZHI"));
                //发消息
                AppEventManager.postMessage(new NeedRefreshQiuzhiOrZhaopinPageEvent());
                finish();
            }

            @Override
            public void onFail(String response) {
                // On failure the activity still closes. goFinish with a null sid sets RESULT_OK
                // with no data, unless isGoList is set.
                goFinish(null, false);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Loads the profile for resume_id, fills the form views and media tiles, and rebuilds the
     * section lists in text-only form. The progress bar started here is stopped in the finish
     * callback. On failure a toast is shown and the activity closes.
     */
    private void getData() {
        startProgressBar();
        FenvoLixRequest.getInstance().getWDQZGeRenInfo(resume_id, new HttpBack() {
            @Override
            public void success(String t) {
                // newInstance may give null. In that case no view is touched, and the form stays
                // as initView left it.
                qiuZhiZheDetailBean = QiuZhiZheDetailBean.newInstance(t);

                if (qiuZhiZheDetailBean != null) {
                    tv_xingbie.setText(qiuZhiZheDetailBean.getSex());
                    edt_username.setText(qiuZhiZheDetailBean.getName());
                    // oldName remembers the loaded name so that requestCFForSameName does not flag
                    // the profile's own name as a duplicate.
                    oldName = qiuZhiZheDetailBean.getName();
                    tv_born.setText(qiuZhiZheDetailBean.getBirthday());
                    tv_xueli.setText(qiuZhiZheDetailBean.getEducation());
                    tv_nianxian.setText(qiuZhiZheDetailBean.getWorkTime());
                    tv_jiaxiang.setText(qiuZhiZheDetailBean.getHomeTown());
                    resume.setHomeTown_id(qiuZhiZheDetailBean.getHomeTown_id());
                    tv_jvzhudi.setText(qiuZhiZheDetailBean.getAddress());
                    tv_muqianxinzi.setText(qiuZhiZheDetailBean.getNowSalary());
                    tv_hunyinzhuangkuang.setText(qiuZhiZheDetailBean.getMarriage());

                    if (qiuZhiZheDetailBean.getIs_index().equals("1")) {
                        isDefult = true;
                        iv_xuanze.setImageResource(R.drawable.bc_common_xuanzhong);
                    } else {
                        isDefult = false;
                        iv_xuanze.setImageResource(R.drawable.bc_common_xuanze);
                    }
                    // These snapshots hold trimmed values. isChanged() compares the name field
                    // against ex_xingming, so loading a profile does not count as an edit by
                    // itself.
                    ex_xingming = ""
                            + qiuZhiZheDetailBean.getName().trim();
                    ex_lianxifangshi = ""
                            + qiuZhiZheDetailBean.getTel().trim();
                    ex_weixin = "" + qiuZhiZheDetailBean.getWebchat().trim();
                    ex_QQhao = "" + qiuZhiZheDetailBean.getQq().trim();
                    ex_youxiang = ""
                            + qiuZhiZheDetailBean.getEmail().trim();

                    // Clears all four media lists and redraws first, so tiles from an earlier load
                    // are hidden before the new entries are added.
                    origin_movis_list.clear();
                    origin_img_list.clear();
                    movis_show_list.clear();
                    image_show_list.clear();
                    showMovs();
                    showPics();
                    ArrayList<String> large_pic = new ArrayList<>();
                    // Index i is read from both the video list and the thumbnail list, so
                    // getVideoListThumbImg() must be at least as long as getVideoList(). Originals
                    // get the File_URL_ prefix, while the display list keeps thumbnails exactly as
                    // the server returned them.
                    for (int i = 0; i < qiuZhiZheDetailBean.getVideoList().size(); i++) {
                        origin_movis_list.add(Contentbean.File_URL_
                                + qiuZhiZheDetailBean.getVideoList().get(i));
                        movis_show_list.add(qiuZhiZheDetailBean
                                .getVideoListThumbImg().get(i));
                    }
                    // Uses the same parallel indexing as the videos: getPhotoList() needs at least
                    // as many items as getOriginPhotoList(), and only the originals get File_URL_
                    // in front.
                    for (int i = 0; i < qiuZhiZheDetailBean.getOriginPhotoList()
                            .size(); i++) {
                        origin_img_list.add(Contentbean.File_URL_
                                + qiuZhiZheDetailBean.getOriginPhotoList().get(i));
                        image_show_list.add(qiuZhiZheDetailBean.getPhotoList()
                                .get(i));
                    }
                    showMovs();
                    showPics();

                    // Runs before the section lists below are rebuilt. Outside preview mode it
                    // does nothing.
                    initYuLan();

                    // 个人亮点
                    if (qiuZhiZheDetailBean.getLightspot().length() > 0
                            || qiuZhiZheDetailBean.getGrld_txt().size() > 0) {
                        tv_gerenliangdian.setText("个人亮点已填写");
                        findViewById(R.id.ll_geren_tishi_8).setVisibility(View.GONE);
                    } else {
                        tv_gerenliangdian.setText("");
                    }

                    // Splits the comma-joined lightspot string into containList and drops empty
                    // pieces. For example, "a,,b" becomes [a, b], and "" splits to [""], which
                    // leaves the list empty.
                    String[] strings = qiuZhiZheDetailBean.getLightspot().split(
                            ",");
                    resume.setLightspot(qiuZhiZheDetailBean.getLightspot());
                    if (strings.length > 0) {
                        containList = new ArrayList<>();
                        for (int i = 0; i < strings.length; i++) {
                            if (!strings[i].isEmpty()) {
                                containList.add(strings[i]);
                            }
                        }
                    }
                    // 工作经历
                    for (int i = 0; i < qiuZhiZheDetailBean.getWorkList().size(); i++) {
                        LogHelper.i("公司名称:"
                                + qiuZhiZheDetailBean.getWorkList().get(i)
                                .getEpName());
                        for (int m = 0; m < qiuZhiZheDetailBean.getWorkList()
                                .get(i).getExpList().size(); m++) {
                            LogHelper.i("图片文字：:"
                                    + qiuZhiZheDetailBean.getWorkList().get(i)
                                    .getExpList().get(m));
                        }
                    }

                    // Takes the server's work entries and, through getGongZuoJingLi_NoPic, turns
                    // them into workListBeans, which the work editor and the preview adapter read.
                    workGetBeans = qiuZhiZheDetailBean.getWorkList();
                    if (workGetBeans.size() > 0) {
                        tv_gongzuojingli.setText("工作经历已填写");
                    } else {
                        tv_gongzuojingli.setText("");
                    }

                    getGongZuoJingLi_NoPic();

                    // 教育经历
                    educationGetBeans = qiuZhiZheDetailBean.getEducationList();
                    if (educationGetBeans.size() > 0) {
                        tv_jiaoyujingli.setText("教育经历已填写");
                    } else {
                        tv_jiaoyujingli.setText("");
                    }

                    getJiaoYuJingLi_NoPic();

                    // getGeRenLiangDian reads index 0, so it runs only when getGrld_txt holds at
                    // least one entry.
                    if (qiuZhiZheDetailBean.getGrld_txt().size() > 0) {
                        getGeRenLiangDian(qiuZhiZheDetailBean.getGrld_txt());
                    }
                }
            }

            @Override
            public void failed(String message) {
                ToastHelper.show("加载失败，请稍后重试");
                ForResult_GeRenXinXi_Activity.this.finish();
            }

            @Override
            public void finish() {
                stopProgressBar();
            }
        });
    }

    /**
     * Turns workGetBeans into workListBeans, giving each entry its description items. An item that
     * starts with "<p" becomes a text bean, and any other item becomes an image bean using the
     * next path from pic_list. With no entries, workListBeans is left as it was.
     */
    private void getGongZuoJingLi(final ArrayList<String> pic_list) {
        if (workGetBeans != null && workGetBeans.size() > 0) {
            workListBeans = new ArrayList<>();
            // cnt runs across all work entries, so pic_list must hold one path for each non-text
            // item in every entry, in order. For example, entries ["<p>x", "img"] and ["img"] use
            // pic_list[0] and then pic_list[1].
            int cnt = 0;
            for (int i = 0; i < workGetBeans.size(); i++) {
                WorkListBean workListBean = new WorkListBean();
                workListBean.setWork_id(workGetBeans.get(i).getWork_id());
                workListBean.setBeginTime(workGetBeans.get(i).getBeginTime());
                workListBean.setEndTime(workGetBeans.get(i).getEndTime());
                workListBean.setEpName(workGetBeans.get(i).getEpName());
                workListBean.setIndustry_id(workGetBeans.get(i).getIndustry_id());
                workListBean.setIndustry(workGetBeans.get(i).getIndustry());
                workListBean.setEp_properties(workGetBeans.get(i)
                        .getEp_properties());
                workListBean.setDepartment(workGetBeans.get(i).getDepartment());
                workListBean.setPosition(workGetBeans.get(i).getPosition());
                workListBean.setPosition_id(workGetBeans.get(i).getPosition_id());
                workListBean.setSalary(workGetBeans.get(i).getSalary());
                workListBean.setRemark(workGetBeans.get(i).getRemark());
                ArrayList<String> temp = workGetBeans.get(i).getExpList();
                ArrayList<HuoDongListBean> Beans = new ArrayList<HuoDongListBean>();

                for (int m = 0; m < temp.size(); m++) {
                    if (temp.get(m).startsWith("<p")) {
                        HuoDongListBean bean = HuoDongListBean.createData(1, 1,
                                1, temp.get(m), "");
                        Beans.add(bean);
                    } else {
                        HuoDongListBean bean = HuoDongListBean.createData(2, 1,
                                1, "", pic_list.get(cnt));
                        Beans.add(bean);
                        cnt++;
                    }
                }
                workListBean.setEpList(Beans);
                workListBeans.add(workListBean);
            }
        }
    }

    /**
     * Same mapping as getGongZuoJingLi without downloaded pictures. Each entry gets exactly one
     * text bean holding the first expList item, or "" when expList is empty. Later items are
     * dropped.
     */
    private void getGongZuoJingLi_NoPic() {

        if (workGetBeans != null && workGetBeans.size() > 0) {
            workListBeans = new ArrayList<>();
            for (int i = 0; i < workGetBeans.size(); i++) {
                WorkListBean workListBean = new WorkListBean();
                workListBean.setWork_id(workGetBeans.get(i).getWork_id());
                workListBean.setBeginTime(workGetBeans.get(i).getBeginTime());
                workListBean.setEndTime(workGetBeans.get(i).getEndTime());
                workListBean.setEpName(workGetBeans.get(i).getEpName());
                workListBean.setIndustry_id(workGetBeans.get(i).getIndustry_id());
                workListBean.setIndustry(workGetBeans.get(i).getIndustry());
                workListBean.setEp_properties(workGetBeans.get(i).getEp_properties());
                workListBean.setDepartment(workGetBeans.get(i).getDepartment());
                workListBean.setPosition(workGetBeans.get(i).getPosition());
                workListBean.setPosition_id(workGetBeans.get(i).getPosition_id());
                workListBean.setSalary(workGetBeans.get(i).getSalary());
                workListBean.setRemark(workGetBeans.get(i).getRemark());
                ArrayList<String> temp = workGetBeans.get(i).getExpList();
                ArrayList<HuoDongListBean> Beans = new ArrayList<>();
                String wenzi = "";
                if (temp.size() > 0) {
                    wenzi = temp.get(0);
                }
                HuoDongListBean bean = HuoDongListBean.createData(1, 1,
                        1, wenzi, "");
                Beans.add(bean);

                workListBean.setEpList(Beans);
                workListBeans.add(workListBean);
            }
        }
    }

    /**
     * Education version of getGongZuoJingLi. It has the same "<p" test, and cnt is shared across
     * entries, so pic_list needs one path per non-text item over the whole list.
     */
    private void getJiaoYuJingLi(final ArrayList<String> pic_list) {
        if (educationGetBeans != null && educationGetBeans.size() > 0) {
            educationListBeans = new ArrayList<>();
            int cnt = 0;
            for (int i = 0; i < educationGetBeans.size(); i++) {
                EducationListBean educationListBean = new EducationListBean();
                educationListBean.setEd_id(educationGetBeans.get(i).getEducation_id());
                educationListBean.setBeginTime(educationGetBeans.get(i).getBeginTime());
                educationListBean.setEndTime(educationGetBeans.get(i).getEndTime());
                educationListBean.setSchoolName(educationGetBeans.get(i).getSchoolName());
                educationListBean.setMajor(educationGetBeans.get(i).getMajor());
                educationListBean.setEducation(educationGetBeans.get(i).getEducation());
                educationListBean.setRemark(educationGetBeans.get(i).getRemark());
                ArrayList<String> temp = educationGetBeans.get(i).getExpList();
                ArrayList<HuoDongListBean> Beans = new ArrayList<>();
                for (int m = 0; m < temp.size(); m++) {
                    if (temp.get(m).startsWith("<p")) {
                        HuoDongListBean bean = HuoDongListBean.createData(1, 1, 1, temp.get(m), "");
                        Beans.add(bean);
                    } else {
                        HuoDongListBean bean = HuoDongListBean.createData(2, 1, 1, "", pic_list.get(cnt));
                        Beans.add(bean);
                        cnt++;
                    }
                }
                educationListBean.setEpList(Beans);
                educationListBeans.add(educationListBean);
            }
        }
    }

    /**
     * Education version of the text-only mapping. Each entry gets one text bean built from the
     * first expList item, or from "" when expList is empty.
     */
    private void getJiaoYuJingLi_NoPic() {
        if (educationGetBeans != null && educationGetBeans.size() > 0) {
            educationListBeans = new ArrayList<>();
            for (int i = 0; i < educationGetBeans.size(); i++) {
                EducationListBean educationListBean = new EducationListBean();
                educationListBean.setEd_id(educationGetBeans.get(i).getEducation_id());
                educationListBean.setBeginTime(educationGetBeans.get(i).getBeginTime());
                educationListBean.setEndTime(educationGetBeans.get(i).getEndTime());
                educationListBean.setSchoolName(educationGetBeans.get(i).getSchoolName());
                educationListBean.setMajor(educationGetBeans.get(i).getMajor());
                educationListBean.setEducation(educationGetBeans.get(i).getEducation());
                educationListBean.setRemark(educationGetBeans.get(i).getRemark());

                ArrayList<String> temp = educationGetBeans.get(i).getExpList();
                ArrayList<HuoDongListBean> Beans = new ArrayList<>();
                String wenzi = "";
                if (temp.size() > 0) {
                    wenzi = temp.get(0);
                }
                HuoDongListBean bean = HuoDongListBean.createData(1, 1, 1, wenzi, "");
                Beans.add(bean);

                educationListBean.setEpList(Beans);
                educationListBeans.add(educationListBean);
            }
        }
    }

    /**
     * Builds the lightspot beans from temp and delivers them to mHandler as message 849, where
     * they replace huoDongListBeans. temp must not be empty, because temp.get(0) is read before
     * any check.
     */
    private void getGeRenLiangDian(final ArrayList<String> temp) {
        // Clearing right away means the preview shows no lightspot rows until message 849 arrives
        // with the new list.
        huoDongListBeans.clear();
        final ArrayList<HuoDongListBean> Beans = new ArrayList<HuoDongListBean>();
        HuoDongListBean bean = HuoDongListBean.createData(1, 1, 1, temp.get(0),
                "");
        Beans.add(bean);

        // Runs on a new thread. The resulting list goes to the UI thread through mHandler, and
        // huoDongListBeans is not written from this thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // sum counts the image beans. With none, the list is posted right away; otherwise
                // the post waits until every image download has finished.
                int sum = 0;
                tempSum = 0;
                for (int i = 0; i < Beans.size(); i++) {
                    if (Beans.get(i).getType() == 2) {
                        sum++;
                    }
                }
                if (sum == 0) {
                    if (Beans.size() > 0) {
                        Message msg = Message.obtain();
                        msg.obj = Beans;
                        msg.what = 849;
                        mHandler.sendMessage(msg);
                    }
                } else {
                    // Each image bean at index i is downloaded from temp.get(i) to a new cache
                    // path and put back into its slot as an image bean pointing at that local
                    // file. The tempSum counter is shared, and the list is posted once tempSum
                    // reaches finalSum. A failed download never increases the count.
                    for (int i = 0; i < Beans.size(); i++) {
                        if (Beans.get(i).getType() == 2) {
                            final int fi = i;
                            final int finalSum = sum;
                            final String path = H_Util.getCacheFilePath()
                                    + H_Util.getFileName(".jpg");
                            FileLoadUtil.getInstance().downLoadFile(path, temp.get(i),
                                    new MyDownLoadBack() {
                                        @Override
                                        public void success(String fileName) {
                                            tempSum++;
                                            HuoDongListBean bean = HuoDongListBean
                                                    .createData(2, 1, 1, "", path);
                                            Beans.set(fi, bean);
                                            LogHelper.i(bean.getTupian() + fi + finalSum);

                                            if (tempSum == finalSum) {
                                                tempSum = 0;
                                                if (Beans.size() > 0) {
                                                    Message msg = Message.obtain();
                                                    msg.obj = Beans;
                                                    msg.what = 849;
                                                    mHandler.sendMessage(msg);
                                                }
                                            }

                                        }

                                        @Override
                                        public void fail() {

                                        }
                                    });
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Download counter shared by the callbacks in getGeRenLiangDian. It is reset to 0 when
     * counting starts and again once the post goes out.
     */
    private int tempSum = 0;

    /**
     * Updates the preview panel from the current lists and from resume. checkResume copies the
     * form text into resume first. Each block is hidden when its data is empty, so the preview
     * lists only the fields that have values.
     */
    private void initYuLan() {
        if (showType == SHOW_TYPE_YULAN && checkResume()) {

            // The save button reads one way in create mode and another when updating an existing
            // profile.
            if (isChuangjian) {
                ((TextView) (findViewById(R.id.tv_gerenxinxi_save)))
                        .setText("保存");
            } else {
                ((TextView) (findViewById(R.id.tv_gerenxinxi_save)))
                        .setText("更新");
            }
            // The lightspot block is shown when it has either description beans or tags; the two
            // sub-views below decide separately which of these they show.
            if (!(huoDongListBeans.size() > 0 || containList.size() > 0)) {
                findViewById(R.id.ll_yl_gerenliangdian).setVisibility(View.GONE);
            } else {
                findViewById(R.id.ll_yl_gerenliangdian).setVisibility(View.VISIBLE);
            }

            // 个人亮点的初始化
            if (huoDongListBeans.size() > 0) {
                tuWenAdapter.notifyDataSetChanged();
                mlv_yl_tuwen.setVisibility(View.VISIBLE);
            } else {
                mlv_yl_tuwen.setVisibility(View.GONE);
            }
            // 教育经历的初始化
            if (educationListBeans.size() > 0) {
                jyjl_yl_adapter.notifyDataSetChanged();
                mlv_yl_jiaoyujingli.setVisibility(View.VISIBLE);
                findViewById(R.id.ll_yl_jiaoyujingli).setVisibility(View.VISIBLE);
            } else {
                mlv_yl_jiaoyujingli.setVisibility(View.GONE);
                findViewById(R.id.ll_yl_jiaoyujingli).setVisibility(View.GONE);

            }
            // 工作经历的初始化
            if (workListBeans.size() > 0) {
                gzjl_yl_adapter.notifyDataSetChanged();
                mlv_yl_gongzuojingli.setVisibility(View.VISIBLE);
                findViewById(R.id.ll_yl_gongzuojingli).setVisibility(View.VISIBLE);
            } else {
                mlv_yl_gongzuojingli.setVisibility(View.GONE);
                findViewById(R.id.ll_yl_gongzuojingli).setVisibility(View.GONE);
            }

            // 才能选项的初始化
            if (containList.size() > 0) {
                mgv_yl_caineng.setVisibility(View.VISIBLE);
                caiNeng_yl_adapter.notifyDataSetChanged();
                findViewById(R.id.tv_yl_caineng_title_1).setVisibility(View.VISIBLE);
            } else {
                mgv_yl_caineng.setVisibility(View.GONE);
                findViewById(R.id.tv_yl_caineng_title_1).setVisibility(View.GONE);

            }

            // These checks read resume, which initResume filled from the form views a moment
            // earlier, so the preview matches the current form text.
            if (resume.getMarriage().isEmpty()) {
                findViewById(R.id.ll_tv_yl_hunyingzhuangkuang).setVisibility(
                        View.GONE);
            } else {
                findViewById(R.id.ll_tv_yl_hunyingzhuangkuang).setVisibility(
                        View.VISIBLE);
                tv_yl_hunyingzhuangkuang.setText(resume.getMarriage());
            }

            if (resume.getNowSalary().isEmpty()) {
                findViewById(R.id.ll_tv_yl_muqianxinzi).setVisibility(View.GONE);
            } else {
                findViewById(R.id.ll_tv_yl_muqianxinzi).setVisibility(View.VISIBLE);
                tv_yl_muqianxinzi.setText(resume.getNowSalary());
            }
            if (resume.getName().isEmpty()) {
                findViewById(R.id.ll_tv_yl_xingming).setVisibility(View.GONE);
            } else {
                findViewById(R.id.ll_tv_yl_xingming).setVisibility(View.VISIBLE);
                tv_yl_xingming.setText(resume.getName());
            }
            if (resume.getSex().isEmpty()) {
                findViewById(R.id.ll_tv_yl_xingbie).setVisibility(View.GONE);
            } else {
                findViewById(R.id.ll_tv_yl_xingbie).setVisibility(View.VISIBLE);
                tv_yl_xingbie.setText(resume.getSex());
            }
            if (resume.getBirthday().isEmpty()) {
                findViewById(R.id.ll_tv_yl_shengri).setVisibility(View.GONE);
            } else {
                findViewById(R.id.ll_tv_yl_shengri).setVisibility(View.VISIBLE);
                tv_yl_shengri.setText(resume.getBirthday());
            }
            if (resume.getEducation().isEmpty()) {
                findViewById(R.id.ll_tv_yl_xueli).setVisibility(View.GONE);
            } else {
                findViewById(R.id.ll_tv_yl_xueli).setVisibility(View.VISIBLE);
                tv_yl_xueli.setText(resume.getEducation());
            }
            if (resume.getWorkTime().isEmpty()) {
                findViewById(R.id.ll_tv_yl_gongzuonianxian).setVisibility(
                        View.GONE);
            } else {
                findViewById(R.id.ll_tv_yl_gongzuonianxian).setVisibility(
                        View.VISIBLE);
                tv_yl_gongzuonianxian.setText(resume.getWorkTime());
            }
            if (resume.getHomeTown().isEmpty()) {
                findViewById(R.id.ll_tv_yl_huji).setVisibility(View.GONE);
            } else {
                findViewById(R.id.ll_tv_yl_huji).setVisibility(View.VISIBLE);
                tv_yl_huji.setText(resume.getHomeTown());
            }
            if (resume.getAddress().isEmpty()) {
                findViewById(R.id.ll_tv_yl_xianjuzhudi).setVisibility(View.GONE);
            } else {
                findViewById(R.id.ll_tv_yl_xianjuzhudi)
                        .setVisibility(View.VISIBLE);
                tv_yl_xianjuzhudi.setText(resume.getAddress());
            }

            // The horizontal preview list shows photos first and then videos. setIndexMove passes
            // the photo count, which marks where the videos begin. For example, 3 photos and 2
            // videos give a combined list of 5 with the index set to 3. The strip is hidden
            // whenever there are no photos, even if videos exist.
            ArrayList<String> list = new ArrayList<>();
            list.addAll(image_show_list);
            list.addAll(movis_show_list);
            if (image_show_list.size() > 0) {
                ll_yl_pic_list.setVisibility(View.VISIBLE);
                hlv_pic_mov_adapter.setIndexMove(image_show_list.size());
                hlv_pic_mov_adapter.setData(list);
                hlv_pic_mov_adapter.setOriginList_img(origin_img_list);
                hlv_pic_mov_adapter.setOriginList_move(origin_movis_list);
            } else {
                ll_yl_pic_list.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Preview rows for workListBeans. Each row hides the title and divider for fields that are
     * empty but still sets every text value. The nested description list gets its own
     * MyTuWenAdapter.
     */
    class GZJL_YL_Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return workListBeans.size();
        }

        @Override
        public Object getItem(int arg0) {
            return workListBeans.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {
            ViewHolder holder;
            // convertView is reused through the ViewHolder tag. Because of that, every visibility
            // below is set in both branches, so a recycled row does not keep the previous row's
            // state.
            if (convertView == null) {
                convertView = LayoutInflater.from(ForResult_GeRenXinXi_Activity.this).inflate(
                        R.layout.gongzuojingli_yl_items, null, false);
                holder = new ViewHolder();
                holder.tv_work_title = (TextView) convertView.findViewById(R.id.tv_work_title);
                holder.tv_yl_qiyemingcheng = (TextView) convertView.findViewById(R.id.tv_yl_qiyemingcheng);
                holder.tv_yl_renzhishijian = (TextView) convertView.findViewById(R.id.tv_yl_renzhishijian);
                holder.tv_yl_qiyehangye = (TextView) convertView.findViewById(R.id.tv_yl_qiyehangye);
                holder.tv_yl_zhiweimingcheng = (TextView) convertView.findViewById(R.id.tv_yl_zhiweimingcheng);
                holder.tv_yl_xinzidaiyu = (TextView) convertView.findViewById(R.id.tv_yl_xinzidaiyu);
                holder.mlv_yl_tuwen = (MyListView) convertView.findViewById(R.id.mlv_yl_tuwen);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (workListBeans.get(position).getEpName().isEmpty()) {
                convertView.findViewById(R.id.tv_yl_qiyemingcheng_title).setVisibility(
                        View.GONE);
                convertView.findViewById(R.id.split_yl_qiyemingcheng_title)
                        .setVisibility(View.GONE);
            } else {
                convertView.findViewById(R.id.tv_yl_qiyemingcheng_title).setVisibility(
                        View.VISIBLE);
                convertView.findViewById(R.id.split_yl_qiyemingcheng_title)
                        .setVisibility(View.VISIBLE);
            }
            if (workListBeans.get(position).getBeginTime().isEmpty()
                    && workListBeans.get(position).getEndTime().isEmpty()) {
                convertView.findViewById(R.id.tv_yl_renzhishijian_title).setVisibility(
                        View.GONE);
                convertView.findViewById(R.id.split_yl_renzhishijian_title).setVisibility(
                        View.GONE);
            } else {
                convertView.findViewById(R.id.tv_yl_renzhishijian_title).setVisibility(
                        View.VISIBLE);
                convertView.findViewById(R.id.split_yl_renzhishijian_title)
                        .setVisibility(View.VISIBLE);
            }
            if (workListBeans.get(position).getIndustry().isEmpty()) {
                convertView.findViewById(R.id.tv_yl_qiyehangye_title).setVisibility(
                        View.GONE);
                convertView.findViewById(R.id.split_yl_qiyehangye_title).setVisibility(
                        View.GONE);
            } else {
                convertView.findViewById(R.id.tv_yl_qiyehangye_title).setVisibility(
                        View.VISIBLE);
                convertView.findViewById(R.id.split_yl_qiyehangye_title).setVisibility(
                        View.VISIBLE);
            }
            if (workListBeans.get(position).getPosition().isEmpty()) {
                convertView.findViewById(R.id.tv_yl_zhiweimingcheng_title).setVisibility(
                        View.GONE);
                convertView.findViewById(R.id.split_yl_zhiweimingcheng_title)
                        .setVisibility(View.GONE);
            } else {
                convertView.findViewById(R.id.tv_yl_zhiweimingcheng_title).setVisibility(
                        View.VISIBLE);
                convertView.findViewById(R.id.split_yl_zhiweimingcheng_title)
                        .setVisibility(View.VISIBLE);
            }
            if (workListBeans.get(position).getSalary().isEmpty()) {
                convertView.findViewById(R.id.tv_yl_xinzidaiyu_title).setVisibility(
                        View.GONE);
                convertView.findViewById(R.id.split_yl_xinzidaiyu_title).setVisibility(
                        View.GONE);
            } else {
                convertView.findViewById(R.id.tv_yl_xinzidaiyu_title).setVisibility(
                        View.VISIBLE);
                convertView.findViewById(R.id.split_yl_xinzidaiyu_title).setVisibility(
                        View.VISIBLE);
            }
            // An empty description list hides the nested list and its divider. Otherwise the list
            // is shown and bound here.
            if (workListBeans.get(position).getEpList().isEmpty()) {
                holder.mlv_yl_tuwen.setVisibility(View.GONE);
                convertView.findViewById(R.id.split_yl_tuwen).setVisibility(View.GONE);
            } else {
                holder.mlv_yl_tuwen.setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.split_yl_tuwen).setVisibility(View.VISIBLE);

                holder.mlv_yl_tuwen.setAdapter(new MyTuWenAdapter(workListBeans.get(position).getEpList(),
                        "专业描述："));
            }

            // Rows are numbered only when there is more than one entry. Two entries give titles
            // ending in 1 and 2, while a single entry gets the plain title.
            if (workListBeans.size() > 1) {
                holder.tv_work_title
                        .setText("工作经历" + (position + 1));
            } else {
                holder.tv_work_title.setText("工作经历");
            }
            holder.tv_yl_qiyemingcheng
                    .setText("" + workListBeans.get(position).getEpName());
            holder.tv_yl_renzhishijian
                    .setText(workListBeans.get(position).getBeginTime() + "-"
                            + workListBeans.get(position).getEndTime());
            holder.tv_yl_qiyehangye
                    .setText("" + workListBeans.get(position).getIndustry());
            holder.tv_yl_zhiweimingcheng
                    .setText("" + workListBeans.get(position).getPosition());
            holder.tv_yl_xinzidaiyu
                    .setText("" + workListBeans.get(position).getSalary());

            // Runs for every row and replaces any adapter set above, so the nested list always
            // uses this prefix and binds even when getEpList() is empty.
            holder.mlv_yl_tuwen.setAdapter(new MyTuWenAdapter(workListBeans.get(position).getEpList(),
                    "职位描述："));

            return convertView;
        }

        class ViewHolder {
            TextView tv_work_title, tv_yl_qiyemingcheng, tv_yl_renzhishijian, tv_yl_qiyehangye,
                    tv_yl_zhiweimingcheng, tv_yl_xinzidaiyu;
            MyListView mlv_yl_tuwen;
        }
    }

    /**
     * Preview rows for educationListBeans. Unlike the work adapter, each value is written only
     * when the field is non-empty, and the period row is hidden only when both the begin time and
     * the end time are empty.
     */
    class JYJL_YL_Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return educationListBeans.size();
        }

        @Override
        public Object getItem(int arg0) {
            return educationListBeans.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(ForResult_GeRenXinXi_Activity.this).inflate(
                        R.layout.jiaoyujingli_yl_items, null, false);
                holder = new ViewHolder();
                holder.tv_jiaoyu_title = (TextView) convertView.findViewById(R.id.tv_jiaoyu_title);
                holder.tv_yl_xuexiaomingcheng = (TextView) convertView.findViewById(R.id.tv_yl_xuexiaomingcheng);
                holder.tv_yl_zaixiaoshijian = (TextView) convertView.findViewById(R.id.tv_yl_zaixiaoshijian);
                holder.tv_yl_zhuanyeleibie = (TextView) convertView.findViewById(R.id.tv_yl_zhuanyeleibie);
                holder.tv_yl_xueweixueli = (TextView) convertView.findViewById(R.id.tv_yl_xueweixueli);
                holder.mlv_yl_tuwen = (MyListView) convertView.findViewById(R.id.mlv_yl_tuwen);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (educationListBeans.get(position).getSchoolName()
                    .isEmpty()) {
                convertView.findViewById(R.id.tv_yl_xuexiaomingcheng_title)
                        .setVisibility(View.GONE);
                convertView.findViewById(R.id.split_yl_xuexiaomingcheng_title)
                        .setVisibility(View.GONE);
            } else {
                convertView.findViewById(R.id.tv_yl_xuexiaomingcheng_title)
                        .setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.split_yl_xuexiaomingcheng_title)
                        .setVisibility(View.VISIBLE);
                holder.tv_yl_xuexiaomingcheng
                        .setText(""
                                + educationListBeans
                                .get(position).getSchoolName());
            }
            if (educationListBeans.get(position)
                    .getBeginTime().isEmpty()
                    && educationListBeans.get(position).getEndTime()
                    .isEmpty()) {
                convertView.findViewById(R.id.tv_yl_zaixiaoshijian_title)
                        .setVisibility(View.GONE);
                convertView.findViewById(R.id.split_yl_zaixiaoshijian_title).setVisibility(
                        View.GONE);
            } else {
                convertView.findViewById(R.id.tv_yl_zaixiaoshijian_title)
                        .setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.split_yl_zaixiaoshijian_title)
                        .setVisibility(View.VISIBLE);
                // The period is shown as begin and end joined by "-". If one side is empty, the
                // text starts or ends with the dash.
                holder.tv_yl_zaixiaoshijian
                        .setText(educationListBeans
                                .get(position).getBeginTime() + "-"
                                + educationListBeans.get(position)
                                .getEndTime());
            }
            if (educationListBeans.get(position).getMajor()
                    .isEmpty()) {
                convertView.findViewById(R.id.tv_yl_zhuanyeleibie_title)
                        .setVisibility(View.GONE);
                convertView.findViewById(R.id.split_yl_zhuanyeleibie_title).setVisibility(
                        View.GONE);
            } else {
                convertView.findViewById(R.id.tv_yl_zhuanyeleibie_title)
                        .setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.split_yl_zhuanyeleibie_title)
                        .setVisibility(View.VISIBLE);

                holder.tv_yl_zhuanyeleibie
                        .setText(""
                                + educationListBeans
                                .get(position).getMajor());
            }
            if (educationListBeans.get(position)
                    .getEducation().isEmpty()) {
                convertView.findViewById(R.id.tv_yl_xueweixueli_title)
                        .setVisibility(View.GONE);
                convertView.findViewById(R.id.split_yl_xueweixueli_title).setVisibility(
                        View.GONE);
            } else {
                convertView.findViewById(R.id.tv_yl_xueweixueli_title)
                        .setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.split_yl_xueweixueli_title).setVisibility(
                        View.VISIBLE);
                holder.tv_yl_xueweixueli
                        .setText(""
                                + educationListBeans
                                .get(position).getEducation());
            }

            if (educationListBeans.get(position).getEpList().isEmpty()) {
                holder.mlv_yl_tuwen.setVisibility(View.GONE);
                convertView.findViewById(R.id.split_yl_tuwen).setVisibility(View.GONE);
            } else {
                holder.mlv_yl_tuwen.setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.split_yl_tuwen).setVisibility(View.VISIBLE);

                holder.mlv_yl_tuwen.setAdapter(new MyTuWenAdapter(educationListBeans.get(position).getEpList(),
                        "专业描述:"));
            }

            if (educationListBeans.size() > 1) {
                holder.tv_jiaoyu_title.setText("教育经历"
                        + (position + 1));
            } else {
                holder.tv_jiaoyu_title.setText("教育经历");
            }

            return convertView;
        }

        class ViewHolder {
            TextView tv_jiaoyu_title, tv_yl_xuexiaomingcheng, tv_yl_zaixiaoshijian,
                    tv_yl_zhuanyeleibie, tv_yl_xueweixueli;
            MyListView mlv_yl_tuwen;
        }
    }

    /**
     * 经历中的图文描述
     */
    class MyTuWenAdapter extends BaseAdapter {
        private ArrayList<HuoDongListBean> Temps;
        private String myTuWentitle;

        public MyTuWenAdapter(ArrayList<HuoDongListBean> beans) {
            Temps = beans;
        }

        /**
         * title is put before every text row. With the single-argument constructor it stays null,
         * and string concatenation would then print "null".
         */
        public MyTuWenAdapter(ArrayList<HuoDongListBean> beans, String title) {
            this(beans);
            myTuWentitle = title;
        }

        @Override
        public int getCount() {
            return Temps.size();
        }

        @Override
        public Object getItem(int arg0) {
            return Temps.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {
            View view = LayoutInflater.from(ForResult_GeRenXinXi_Activity.this).inflate(
                    R.layout.create_gerenliangdian_list_yl_item_2, null, false);
            ImageView iv_yl_beijin = (ImageView) view
                    .findViewById(R.id.iv_yl_beijin);
            TextView tv_yl_wenben = (TextView) view.findViewById(R.id.tv_yl_wenben);
            if (Temps.get(position).getType() == 1) {
                iv_yl_beijin.setVisibility(View.GONE);
                tv_yl_wenben.setVisibility(View.VISIBLE);

                // Renders the stored HTML, then drops the last two characters of the rendered text
                // before adding the prefix. The rendered text must have at least two characters
                // for substring to work.
                Spanned spanned = Html.fromHtml(Temps.get(position).getWenzi());
                tv_yl_wenben.setText(spanned);

                String str = tv_yl_wenben.getText().toString();
                tv_yl_wenben.setText(myTuWentitle
                        + str.substring(0, str.length() - 2));
            } else {
                iv_yl_beijin.setVisibility(View.VISIBLE);
                tv_yl_wenben.setVisibility(View.GONE);
                // The first decode only reads the image size. The row is screen width minus 24dp
                // wide, and its height is scaled by width, then reduced by 24dp. For example, a
                // 800x600 file on a 1080-pixel screen gives 600*1080/800 = 810 pixels before the
                // 24dp is taken off. The file must decode with a nonzero width, because outWidth
                // is the divisor.
                BitmapFactory.Options newOpts = new BitmapFactory.Options();
                newOpts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(Temps.get(position).getTupian(), newOpts);// 仅读取图片尺寸
                newOpts.inJustDecodeBounds = false;
                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(
                        ScreenWidth - DimensionHelper.dip2px(24.0F), newOpts.outHeight
                        * ScreenWidth / newOpts.outWidth
                        - DimensionHelper.dip2px(24.0F));

                l.addRule(RelativeLayout.CENTER_HORIZONTAL);
                iv_yl_beijin.setLayoutParams(l);

                // The displayed bitmap comes from getThumd(), while the size was measured from
                // getTupian(). Both are expected to show the same picture.
                ImageUtil.showThumbImage(Temps.get(position).getThumd(),
                        iv_yl_beijin);
            }
            return view;
        }
    }

    /**
     * 个人亮点
     */

    class TuWenAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return huoDongListBeans.size();
        }

        @Override
        public Object getItem(int arg0) {
            return huoDongListBeans.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {
            View view = LayoutInflater.from(ForResult_GeRenXinXi_Activity.this).inflate(
                    R.layout.create_gerenliangdian_list_yl_item_1, null, false);
            ImageView iv_yl_beijin = (ImageView) view
                    .findViewById(R.id.iv_yl_beijin);
            TextView tv_yl_wenben = (TextView) view.findViewById(R.id.tv_yl_wenben);
            if (huoDongListBeans.get(position).getType() == 1) {
                iv_yl_beijin.setVisibility(View.GONE);
                tv_yl_wenben.setVisibility(View.VISIBLE);

                Spanned spanned = Html.fromHtml(huoDongListBeans
                        .get(position).getWenzi());
                tv_yl_wenben.setText(spanned);

                String str = tv_yl_wenben.getText().toString();
                tv_yl_wenben.setText("亮点描述： "
                        + str.substring(0, str.length() - 2));
            } else {
                iv_yl_beijin.setVisibility(View.VISIBLE);
                tv_yl_wenben.setVisibility(View.GONE);
                BitmapFactory.Options newOpts = new BitmapFactory.Options();
                newOpts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(
                        huoDongListBeans.get(position).getTupian(), newOpts);// 仅读取图片尺寸
                newOpts.inJustDecodeBounds = false;
                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(
                        ScreenWidth - DimensionHelper.dip2px(24.0F), newOpts.outHeight
                        * ScreenWidth / newOpts.outWidth
                        - DimensionHelper.dip2px(24.0F));

                l.addRule(RelativeLayout.CENTER_HORIZONTAL);
                iv_yl_beijin.setLayoutParams(l);

                ImageUtil.showThumbImage(
                        huoDongListBeans.get(position).getThumd(),
                        iv_yl_beijin);
            }
            return view;
        }
    }

    /**
     * Lightspot description beans. mHandler message 849 and the lightspot editor result both
     * replace this list, and changeArrayDateToJson serialises it.
     */
    private ArrayList<HuoDongListBean> huoDongListBeans = new ArrayList<>();
    /**
     * Lightspot tags. getData fills it by splitting the lightspot string, the editor result
     * replaces it, and onActivityResult joins it back with commas into resume.
     */
    private ArrayList<String> containList = new ArrayList<>();
    private int ScreenWidth = 0;

    // 教育经历
    private ArrayList<EducationListBean> educationListBeans = new ArrayList<>();
    private ArrayList<EducationGetBean> educationGetBeans = new ArrayList<>();

    // 工作经历
    private ArrayList<WorkListBean> workListBeans = new ArrayList<>();
    private ArrayList<WorkGetBean> workGetBeans = new ArrayList<WorkGetBean>();

    /**
     * The list position received from the launching screen. sendShanChuThread echoes it back in
     * the finish-details broadcast.
     */
    private int position = -1;
    private boolean isChuangjian = false;
    private boolean isGoList = false;
    /**
     * Set to true only after a successful submit. goFinish then returns it as "is_info_modified"
     * whenever a non-zero sid is returned.
     */
    private boolean isInfoModified = false;
    private String oldName;

    private LinearLayout ll_yl_pic_list;
    private HorizontalListView hlv_yl_pic_list;// 照片

    private HLV_PIC_MOV_Adapter hlv_pic_mov_adapter;
    private MyGridView mgv_yl_caineng;
    private CaiNeng_YL_Adapter caiNeng_yl_adapter;
    private MyListView mlv_yl_jiaoyujingli;
    private JYJL_YL_Adapter jyjl_yl_adapter;
    private MyListView mlv_yl_gongzuojingli;
    private GZJL_YL_Adapter gzjl_yl_adapter;
    private TitlePopWindow_B titlePopWindow_b;
    private HangYeSelector hangYeSelector;
    private TextView tv_yl_xingming, tv_yl_xingbie, tv_yl_shengri,
            tv_yl_xueli, tv_yl_gongzuonianxian, tv_yl_huji,
            tv_yl_xianjuzhudi;
    private TextView tv_yl_muqianxinzi, tv_yl_hunyingzhuangkuang;

    private ImageView iv_xuanze;
    private RelativeLayout rl_yl_fabu;

    /**
     * Looks up the views, wires the click listeners, creates the selectors, adapters and dialogs,
     * and collects the 13 photo slots and 4 video slots. It must run before setShowType, getData
     * or any click, because all of them use the fields set here.
     */
    private void initView() {
        pop_xingbie = new BottomPopWindow_San(this);

        set_resume_default_layout = (RelativeLayout) findViewById(R.id.set_resume_default_layout);
        iv_xuanze = (ImageView) findViewById(R.id.iv_xuanze);

        tv_hunyinzhuangkuang = (TextView) findViewById(R.id.tv_hunyinzhuangkuang);
        tv_muqianxinzi = (TextView) findViewById(R.id.tv_muqianxinzi);
        ll_father = (LinearLayout) findViewById(R.id.ll_father);

        rl_hunyinzhuangkuang = (RelativeLayout) findViewById(R.id.rl_hunyinzhuangkuang);
        rl_hunyinzhuangkuang.setOnClickListener(this);
        rl_muqianxinzi = (RelativeLayout) findViewById(R.id.rl_muqianxinzi);
        rl_muqianxinzi.setOnClickListener(this);

        // The first option validates nothing beyond checkResume, which always returns true, and
        // goes straight to sendJianLi. The second option leaves without saving.
        titlePopWindow_b = new TitlePopWindow_B(this, new TitlePopWindow_B.PopClick() {
            @Override
            public void firstClick() {
                if (checkResume()) {
                    sendJianLi();
                }
            }

            @Override
            public void secondClick() {
                goFinish(qiuZhiZheDetailBean.getResume_user_id(), false);
            }
        });

        titlePopWindow_b.initTitleWindow("保存", "不保存");
        mlv_yl_tuwen = (MyListView) findViewById(R.id.mlv_yl_tuwen);
        tuWenAdapter = new TuWenAdapter();
        mlv_yl_tuwen.setAdapter(tuWenAdapter);

        mgv_yl_caineng = (MyGridView) findViewById(R.id.mgv_yl_caineng);
        caiNeng_yl_adapter = new CaiNeng_YL_Adapter();
        mgv_yl_caineng.setAdapter(caiNeng_yl_adapter);

        mlv_yl_jiaoyujingli = (MyListView) findViewById(R.id.mlv_yl_jiaoyujingli);
        jyjl_yl_adapter = new JYJL_YL_Adapter();
        mlv_yl_jiaoyujingli.setAdapter(jyjl_yl_adapter);

        mlv_yl_gongzuojingli = (MyListView) findViewById(R.id.mlv_yl_gongzuojingli);
        gzjl_yl_adapter = new GZJL_YL_Adapter();
        mlv_yl_gongzuojingli.setAdapter(gzjl_yl_adapter);

        rl_gerenliangdian = (RelativeLayout) findViewById(R.id.rl_gerenliangdian);
        rl_jiaoyujingli = (RelativeLayout) findViewById(R.id.rl_jiaoyujingli);
        rl_gongzuojingli = (RelativeLayout) findViewById(R.id.rl_gongzuojingli);

        rl_gerenliangdian.setOnClickListener(this);
        rl_jiaoyujingli.setOnClickListener(this);
        rl_gongzuojingli.setOnClickListener(this);

        tv_gerenliangdian = (TextView) findViewById(R.id.tv_gerenliangdian);
        tv_jiaoyujingli = (TextView) findViewById(R.id.tv_jiaoyujingli);
        tv_gongzuojingli = (TextView) findViewById(R.id.tv_gongzuojingli);

        // The region data is set up once before the two QuYuSelector_New instances are built. The
        // residence selector is quyuSelect and the hometown selector is quyuSelect2. Both report
        // to handler.
        QuYuSelector_New.initQuYuInfo(this);
        quyuSelect = new QuYuSelector_New(this, handler,
                36, 1,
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
        initTypeView();
        pop_zhaoxiang = new BottomPopWindow_San(this);

        ll_yl_pic_list = (LinearLayout) findViewById(R.id.ll_yl_pic_list);
        sv_yulan = (LinearLayout) findViewById(R.id.sv_yulan);
        sv_qiuzhi = (ScrollView) findViewById(R.id.sv_qiuzhi);
        rl_yl_pic_edit = (RelativeLayout) findViewById(R.id.rl_yl_pic_edit);
        rl_yl_pic_edit.setOnClickListener(this);
        tv_yl_xingming = (TextView) findViewById(R.id.tv_yl_xingming);
        tv_yl_xingbie = (TextView) findViewById(R.id.tv_yl_xingbie);
        tv_yl_shengri = (TextView) findViewById(R.id.tv_yl_shengri);
        tv_yl_xueli = (TextView) findViewById(R.id.tv_yl_xueli);
        tv_yl_gongzuonianxian = (TextView) findViewById(R.id.tv_yl_gongzuonianxian);
        tv_yl_huji = (TextView) findViewById(R.id.tv_yl_huji);
        tv_yl_xianjuzhudi = (TextView) findViewById(R.id.tv_yl_xianjuzhudi);

        tv_yl_muqianxinzi = (TextView) findViewById(R.id.tv_yl_muqianxinzi);
        tv_yl_hunyingzhuangkuang = (TextView) findViewById(R.id.tv_yl_hunyingzhuangkuang);
        rl_yl_fabu = (RelativeLayout) findViewById(R.id.rl_yl_fabu);
        rl_yl_fabu.setOnClickListener(this);
        set_resume_default_layout.setOnClickListener(this);

        hangYeSelector = new HangYeSelector(this, handler, 36, 1);
        edt_username = (EditText) findViewById(R.id.edt_username);
        bt_create_new_company = (Button) findViewById(R.id.bt_create_new_company);
        tv_born = (TextView) findViewById(R.id.tv_born);
        rl_born = (RelativeLayout) findViewById(R.id.rl_born);
        rl_pic_edit = (RelativeLayout) findViewById(R.id.rl_pic_edit);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_wancheng = (RelativeLayout) findViewById(R.id.rl_wancheng);
        rl_xingbie = (RelativeLayout) findViewById(R.id.rl_xingbie);
        bottom_layout_company = (RelativeLayout) findViewById(R.id.bottom_layout_company);

        rl_pic_edit.setOnClickListener(this);
        bt_create_new_company.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        rl_xingbie.setOnClickListener(this);
        rl_wancheng.setOnClickListener(this);
        rl_born.setOnClickListener(this);
        tv_xueli = (TextView) findViewById(R.id.tv_xueli);
        rl_xueli = (RelativeLayout) findViewById(R.id.rl_xueli);
        rl_xueli.setOnClickListener(this);
        tv_nianxian = (TextView) findViewById(R.id.tv_nianxian);
        rl_nianxian = (RelativeLayout) findViewById(R.id.rl_nianxian);
        rl_nianxian.setOnClickListener(this);
        tv_jiaxiang = (TextView) findViewById(R.id.tv_jiaxiang);
        rl_jiaxiang = (RelativeLayout) findViewById(R.id.rl_jiaxiang);
        rl_jiaxiang.setOnClickListener(this);
        tv_jvzhudi = (TextView) findViewById(R.id.tv_jvzhudi);
        rl_jvzhudi = (RelativeLayout) findViewById(R.id.rl_jvzhudi);
        rl_jvzhudi.setOnClickListener(this);

        tv_create = (TextView) findViewById(R.id.tv_create);
        tv_xingbie = (TextView) findViewById(R.id.tv_xingbie);
        tv_title = (TextView) findViewById(com.yalantis.ucrop.R.id.tv_title);

        // Slots 0 to 11 show photos. Index 12 (rl_addPic17) is the add tile, which opens
        // showBottomWindow instead of the image viewer, so showPics and showMovs address it
        // directly as index 12.
        iv_showPics = new ArrayList<ImageView>();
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
        for (int i = 0; i < rl_showPics.size(); i++) {
            rl_showPics.get(i).setOnClickListener(this);
        }

        // There are four video slots. showMovs caps the displayed count at 4 to match.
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

        // The preview strip starts from the lists as they are now, which are empty at this point.
        // initYuLan pushes fresh data into the same adapter later.
        hlv_yl_pic_list = (HorizontalListView) findViewById(R.id.hlv_yl_pic_list);
        ArrayList<String> list = new ArrayList<String>();
        list.addAll(image_show_list);
        list.addAll(movis_show_list);
        hlv_pic_mov_adapter = new HLV_PIC_MOV_Adapter(this, list);
        hlv_pic_mov_adapter.setIndexMove(image_show_list.size());
        hlv_yl_pic_list.setAdapter(hlv_pic_mov_adapter);
        hlv_pic_mov_adapter.setOriginList_img(origin_img_list);
        hlv_pic_mov_adapter.setOriginList_move(origin_movis_list);

        try {
            // Stops the parent containers from taking the touch stream, so the horizontal list can
            // scroll inside the vertical layout. Returning false lets the list handle the event
            // itself.
            hlv_yl_pic_list.setOnTouchListener((v, event) -> {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The button tag decides the action. Tag 0 dismisses the dialog and deletes the profile,
        // while tags 1 and 2 only dismiss it.
        normalAlertDialog = new MyAlertDialog(this, view -> {
            if ((Integer) view.getTag() == 0) {
                normalAlertDialog.dismiss();
                sendShanChu("" + resume_id);
            } else if ((Integer) view.getTag() == 1) {
                normalAlertDialog.dismiss();

            } else if ((Integer) view.getTag() == 2) {
                normalAlertDialog.dismiss();

            }
        });
    }

    private void resetPics() {
        image_show_list.clear();
        showPics();
    }

    private void resetMovs() {
        movis_show_list.clear();
        showMovs();
    }

    /**
     * Shows up to CTools.MAX_SELECT_IMAGE photo slots from image_show_list and hides the rest. The
     * add tile (slot 12) is shown whenever at least one photo slot is empty. MAX_SELECT_IMAGE must
     * not be above 12, or the hiding loop would reach the add tile and beyond.
     */
    private void showPics() {
        int noEmptyCount = 0;

        int size = image_show_list.size();
        if (size > CTools.MAX_SELECT_IMAGE)
            size = CTools.MAX_SELECT_IMAGE;

        if (image_show_list != null & size != 0) {
            for (int i = 0; i < size; i++) {
                noEmptyCount++;
                rl_showPics.get(i).setVisibility(View.VISIBLE);
                ImageUtil.showThumbImage(image_show_list.get(i), iv_showPics.get(i));
            }
        }
        // The add tile is hidden only when both photos and videos are at their limits. The loop
        // below shows it again as soon as a photo slot is empty.
        if (image_show_list.size() == CTools.MAX_SELECT_IMAGE
                && movis_show_list.size() == CTools.MAX_SLECT_VEDIO_QUANZHI) {
            rl_showPics.get(12).setVisibility(View.GONE);
        }
        for (int i = noEmptyCount; i < CTools.MAX_SELECT_IMAGE; i++) {
            rl_showPics.get(i).setVisibility(View.GONE);
            rl_showPics.get(12).setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows up to four video thumbnails. A path ending in ".mp4" is a local file whose thumbnail
     * is extracted on the spot, and any other path is loaded as an image. If any video slot is
     * empty, the add tile at photo slot 12 is shown again, so calling this after showPics can undo
     * the hiding done there.
     */
    private void showMovs() {
        // 视频
        int noEmptyCount = 0;
        int size = movis_show_list.size();
        if (size > 4)
            size = 4;
        if (movis_show_list != null & size != 0) {
            for (int i = 0; i < size; i++) {
                noEmptyCount++;
                rl_showMovs.get(i).setVisibility(View.VISIBLE);
                if (movis_show_list.get(i).endsWith(".mp4")) {
                    iv_showMovs.get(i).setImageBitmap(
                            CommonUtils.getVideoThumbnail(movis_show_list.get(i), 72,
                                    72, 3));
                } else {
                    ImageUtil.showThumbImage(movis_show_list.get(i), iv_showMovs.get(i));
                }
            }
        }
        if (movis_show_list.size() == 4
                && image_show_list.size() == CTools.MAX_SELECT_IMAGE) {
            rl_showPics.get(12).setVisibility(View.GONE);
        }
        for (int i = noEmptyCount; i < 4; i++) {
            rl_showMovs.get(i).setVisibility(View.GONE);
            rl_showPics.get(12).setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds the option popups. The first two report to mHandler under MSG_MUQIANXINZI and
     * MSG_HUNYING, and the rest report to handler under codes 6, 2, 3 and 4, which handler's
     * branches then match.
     */
    private void initTypeView() {
        type_muqianxingzi = new TypeSeletor(this, getResources()
                .getStringArray(R.array.muqianxinzi), mHandler,
                MSG_MUQIANXINZI, 36);
        type_hunyingzhuangkuang = new TypeSeletor(this, getResources()
                .getStringArray(R.array.hunyingzhuangkuang), mHandler,
                MSG_HUNYING, 36);
        type_xingbie = new TypeSeletor(this, getResources().getStringArray(
                R.array.xingbie_two), handler, 6, 36);
        type_xueli = new TypeSeletor(this, getResources().getStringArray(
                R.array.xueli_create), handler, 2,
                36);
        type_nianxian = new TypeSeletor(this, getResources().getStringArray(
                R.array.nianxian_create), handler, 3,
                36);
        type_leixing = new TypeSeletor(this, getResources().getStringArray(
                R.array.qiuzhileixing), handler, 4,
                36);

    }

    /**
     * Copies the trimmed text of each form view into resume. The preview and the JSON rely on
     * this, so it has to run before either of them reads resume.
     */
    void initResume() {
        resume.setName(edt_username.getText().toString().trim());
        resume.setSex(tv_xingbie.getText().toString().trim());
        resume.setBirthday(tv_born.getText().toString().trim());
        resume.setEducation(tv_xueli.getText().toString().trim());
        resume.setWorkTime(tv_nianxian.getText().toString().trim());
        resume.setHomeTown(tv_jiaxiang.getText().toString().trim());
        resume.setAddress(tv_jvzhudi.getText().toString().trim());
        resume.setMarriage(tv_hunyinzhuangkuang.getText().toString().trim());
        resume.setNowSalary(tv_muqianxinzi.getText().toString().trim());
    }

    /**
     * Only refreshes resume. It returns true in every case, so callers that depend on it always go
     * on.
     */
    private boolean checkResume() {
        initResume();

        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both ids open the same confirmation dialog. Confirming deletes the profile for the
            // current resume_id.
            case R.id.bt_create_new_company:
            case R.id.rl_yl_shanchu:
                new GeneralDialog.Builder(this)
                        .setMessage("如删除求职者信息，求职者信息对应的求职简历和求职申请也将会被一并删除，确定删除求职者信息吗？")
                        .setPositiveButton(null, (button, dialog) -> {
                            dialog.dismiss();
                            sendShanChu("" + resume_id);
                        }).show();
                break;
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
                showImages(8, image_show_list);
                break;
            case R.id.rl_addPic10:
                showImages(9, image_show_list);
                break;
            case R.id.rl_addPic11:
                showImages(10, image_show_list);
                break;
            case R.id.rl_addPic12:
                showImages(11, image_show_list);
                break;
            case R.id.rl_addPic17:
                // 调取pop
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
            case R.id.rl_hunyinzhuangkuang:
                type_hunyingzhuangkuang.showTypePopWindow();
                break;
            case R.id.rl_muqianxinzi:
                type_muqianxingzi.showTypePopWindow();
                break;
            case R.id.rl_nianxian:
                type_nianxian.showTypePopWindow();
                break;
            case R.id.rl_xueli:
                type_xueli.showTypePopWindow();
                break;
            case R.id.rl_jiaxiang:
                // The hometown picker is opened with FLAG_JIAXIANG, and the residence picker with
                // FLAG_NOWHOME plus the GPS city id. Each flag comes back as handler's message
                // code.
                quyuSelect2.showPupupWindow(FLAG_JIAXIANG, true, false);
                break;
            case R.id.rl_jvzhudi:
                quyuSelect.showPupupWindow(FLAG_NOWHOME, true,
                        QuYuSelector_New.getGSPCityID(), true);
                break;
            case R.id.rl_pic_edit:
                // 编辑页面照片编辑界面
                Intent intent1 = new Intent(this, PicMovDragEditActivity.class);
                intent1.putStringArrayListExtra("pic_list", image_show_list);
                intent1.putStringArrayListExtra("mov_list", movis_show_list);
                intent1.putStringArrayListExtra("original_pic_list", origin_img_list);
                intent1.putStringArrayListExtra("original_mov_list", origin_movis_list);
                intent1.putExtra("pic_max", CTools.MAX_SELECT_IMAGE);
                intent1.putExtra("mov_max", CTools.MAX_SLECT_VEDIO_QUANZHI);
                intent1.putExtra("curview", 0);
                startActivityForResult(intent1, FOR_RESULT_MOVE_PIC_MOV);
                break;
            case R.id.rl_jiaoyujingli:
                // Each section editor gets the current list as an extra and returns the edited
                // list. Moving focus to ll_father takes focus away from the name field.
                Intent jiaoyujingli = new Intent(this, JiaoYuJingLiListActivity.class);
                jiaoyujingli.putExtra("educationListBeans",
                        educationListBeans);
                startActivityForResult(jiaoyujingli, FOR_RESULT_JIAOYUJINGLI);
                ll_father.requestFocus();
                break;
            case R.id.rl_gerenliangdian:
                Intent gerenliangdian = new Intent(this, CreateGeRenLiangDian.class);
                gerenliangdian.putExtra("containList", containList);
                gerenliangdian
                        .putExtra("huoDongListBeans", huoDongListBeans);
                startActivityForResult(gerenliangdian, FOR_RESULT_GERENLIANGDIAN);
                ll_father.requestFocus();
                break;
            case R.id.rl_gongzuojingli:
                Intent gongzuojingli = new Intent(this, GongZuoJingLiListActivity.class);
                gongzuojingli.putExtra("workListBeans", workListBeans);
                startActivityForResult(gongzuojingli, FOR_RESULT_GONGZUOJINGLI);
                ll_father.requestFocus();
                break;
            case R.id.rl_back:// 返回
                myBack();
                break;
            case R.id.rl_wancheng:// 编辑完成和预览
                // In edit mode this validates first. checkEffective must count all seven required
                // items before the duplicate-name check and the submit start. In preview mode it
                // goes back to edit mode.
                if (showType == SHOW_TYPE_BIANJI) {
                    if (checkResume()) {
                        finshCheckEffective(checkEffective());
                    }
                } else if (showType == SHOW_TYPE_YULAN) {
                    setShowType(SHOW_TYPE_BIANJI);
                }
                break;
            case R.id.rl_xingbie:
                {
                    new BottomMenuDialog.Builder<String>(ForResult_GeRenXinXi_Activity.this)
                            .setDataList(ArrayHelper.arrayListOf("男", "女"), MenuBean::new)
                            .setOnItemClickListener((data, position) -> {
                                // The chosen sex goes to handler as message 6, which sets the
                                // label, hides its hint and marks the form changed. The list has
                                // only two items, so the default case leaves an empty message that
                                // handler then treats as an unknown code.
                                Message msg = Message.obtain();
                                switch (position) {
                                    case 0:
                                        msg.obj = "男";
                                        msg.what = 6;
                                        break;
                                    case 1:
                                        msg.obj = "女";
                                        msg.what = 6;
                                        break;
                                    default:
                                        break;
                                }
                                handler.sendMessage(msg);
                            }).show();
                    break;
                }
            case R.id.rl_born:
                String born = tv_born.getText().toString().trim();

                // An empty field opens the date picker without a preset. Otherwise the text must
                // be three numeric parts separated by "-": "1990-05-12" presets 1990, 5 and 12,
                // while any other shape makes split or parseInt throw.
                if (born == null || born.isEmpty()) {
                    time_select = new DateAndTimePicker_H_New(this, handler,
                            new View(this), 1, "出生日期",
                            1,
                            49);
                } else {
                    String[] nyr = born.split("-");
                    time_select = new DateAndTimePicker_H_New(this, handler,
                            new View(this), 1, "出生日期",
                            1,
                            Integer.parseInt(nyr[0]), Integer.parseInt(nyr[1]),
                            Integer.parseInt(nyr[2]),
                            49);
                }
                time_select.showDataPicker();
                break;
            // Submits directly, without running checkEffective or the duplicate-name check.
            case R.id.rl_yl_fabu:
                sendJianLi();
                break;
            case R.id.rl_yl_pic_edit:
                Intent picIntent = new Intent(this, PicAndMovShowActivity.class);
                picIntent.putStringArrayListExtra("pic_list", image_show_list);
                picIntent.putStringArrayListExtra("mov_list", movis_show_list);
                picIntent.putStringArrayListExtra("origin_pic_list",
                        origin_img_list);
                picIntent.putExtra("show_type", SHOW_TYPE_YULAN);
                picIntent.putExtra("curview", SHOW_TYPE_YULAN);
                startActivity(picIntent);
                break;
            case R.id.set_resume_default_layout:
                // Only flips the icon and isDefult. It does not call haveChanged, so toggling this
                // alone does not bring up the quit dialog.
                isDefult = !isDefult;

                if (isDefult) {
                    iv_xuanze
                            .setImageResource(R.drawable.bc_common_xuanzhong);
                } else {
                    iv_xuanze.setImageResource(R.drawable.bc_common_xuanze);
                }

                break;
            default:
                break;
        }
    }

    /**
     * The form counts as changed when the trimmed name differs from the loaded snapshot or when
     * any other edit set the flag. In create mode ex_xingming is "", so typing any name counts as
     * a change.
     */
    private boolean isChanged() {
        String ex_name = edt_username.getText().toString().trim();
        if (!ex_xingming.equals(ex_name)) {
            return true;
        }
        return isChanged;
    }

    @Override
    public void onBackPressed() {
        myBack();
    }

    /**
     * Back navigation and the back button both land here. With changes, the user has to confirm in
     * the quit dialog; without them, the activity finishes right away.
     */
    private void myBack() {
        if (isChanged()) {
            showQuitEditDialog();
        } else {
            goFinish(qiuZhiZheDetailBean.getResume_user_id(), false);
        }
    }

    /**
     * Only RESULT_OK results are handled. A cancelled sub-screen leaves every list untouched. Most
     * cases also hide the matching hint and mark the form changed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case FOR_RESULT_CODE_SHOW:
                    if (data != null) {
                        if (data.getBooleanExtra("change", false)) {
                            haveChanged();
                        }
                        // The viewer may have deleted images. The original list is always
                        // replaced, even when the extra is missing, while the display list is
                        // replaced only when "urls" is present.
                        ArrayList<String> temp_pics = data.getStringArrayListExtra("urls");
                        origin_img_list = data.getStringArrayListExtra("urls_original");
                        int top = data.getIntExtra("top", 0);
                        LogHelper.i("temp_pics.size():" + (temp_pics != null ? temp_pics.size() : 0)
                                + "  top:" + top);
                        if (temp_pics != null) {
                            image_show_list = temp_pics;
                        }
                        showPics();
                        findViewById(R.id.rl_geren_tishi_0).setVisibility(View.GONE);
                        iv_showPics.get(12).setImageDrawable(getResources().getDrawable(R.drawable.bc_bianjixiangce));
                    }
                    break;
                case FOR_RESULT_GERENLIANGDIAN:
                    if (data != null) {
                        containList = data.getExtras().getStringArrayList("containList");
                        huoDongListBeans = (ArrayList<HuoDongListBean>) data.getExtras()
                                .getSerializable("huoDongListBeans");
                        // Joins the tags back into one comma-separated string, for example [a, b,
                        // c] becomes "a,b,c". An empty tag list leaves the previous lightspot
                        // string as it was.
                        if (containList.size() > 0) {
                            resume.setLightspot(containList.get(0));
                            for (int i = 1; i < containList.size(); i++) {
                                resume.setLightspot(resume.getLightspot() + "," + containList.get(i));
                            }
                        }
                        LogHelper.i(resume.getLightspot());
                        LogHelper.i(containList.toString());
                        for (int i = 0; i < huoDongListBeans.size(); i++) {
                            LogHelper.i(huoDongListBeans.get(i).getWenzi() + "+++"
                                    + huoDongListBeans.get(i).getTupian());
                        }
                        haveChanged();
                        tv_gerenliangdian.setText("个人亮点已填写");
                        findViewById(R.id.ll_geren_tishi_8).setVisibility(View.GONE);
                    }
                    break;
                case FOR_RESULT_JIAOYUJINGLI:
                    if (data != null) {
                        haveChanged();
                        findViewById(R.id.ll_geren_tishi_jiaoyu).setVisibility(View.GONE);
                        educationListBeans = (ArrayList<EducationListBean>) data.getExtras()
                                .getSerializable("educationListBeans");
                        tv_jiaoyujingli.setText("教育经历已填写");
                    }
                    break;
                case FOR_RESULT_GONGZUOJINGLI:
                    if (data != null) {
                        haveChanged();
                        findViewById(R.id.ll_geren_tishi_gongzuo).setVisibility(View.GONE);
                        workListBeans = (ArrayList<WorkListBean>) data.getExtras()
                                .getSerializable("workListBeans");
                        tv_gongzuojingli.setText("工作经历已填写");
                    }
                    break;
                case FOR_RESULT_TAKE_PIC:
                    {
                        // The camera result is found through temp_url, which was set when the
                        // camera was launched, not through data. The path is added to both lists
                        // only if the file exists.
                        CTools.saveImage(this, temp_url);
                        File file = new File(temp_url);
                        if (file.exists()) {
                            image_show_list.add(temp_url);
                            origin_img_list.add(temp_url);
                            showPics();
                            findViewById(R.id.rl_geren_tishi_0).setVisibility(View.GONE);
                            iv_showPics.get(12).setImageDrawable(getResources().getDrawable(R.drawable.bc_bianjixiangce));
                        }
                        break;
                    }
                case FOR_RESULT_SELT_PIC:
                    if (data != null) {
                        // Picked gallery paths are added to the original list and the display list
                        // in the same order, which keeps them index-aligned.
                        ArrayList<String> tempList = data.getStringArrayListExtra("img_url");
                        origin_img_list.addAll(tempList);
                        image_show_list.addAll(tempList);
                        showPics();
                        findViewById(R.id.rl_geren_tishi_0).setVisibility(View.GONE);
                        iv_showPics.get(12).setImageDrawable(getResources().getDrawable(R.drawable.bc_bianjixiangce));
                    }
                    break;
                case FOR_RESULT_TAKE_MOV:
                case FOR_RESULT_MOVE_MOV:
                case FOR_RESULT_SELT_MOVI:
                    if (data != null) {
                        // A reorder result replaces only the display list. A recorded video adds
                        // its path to both lists, or "" when the extra is missing. A picked video
                        // adds its path only when the path is not empty.
                        if (FOR_RESULT_MOVE_MOV == requestCode) {
                            movis_show_list = data.getStringArrayListExtra("movi_uri");
                        } else if (FOR_RESULT_TAKE_MOV == requestCode) {
                            movis_show_list.add(data.getExtras().getString("filepath", ""));
                            origin_movis_list.add(data.getExtras().getString("filepath", ""));
                        } else {
                            String path = data.getExtras().getString("filepath");
                            if (path != null && path.length() != 0) {
                                movis_show_list.add(path);
                                origin_movis_list.add(path);
                            }
                        }
                        showMovs();
                        findViewById(R.id.rl_geren_tishi_0).setVisibility(View.GONE);
                        iv_showPics.get(12).setImageDrawable(getResources().getDrawable(R.drawable.bc_bianjixiangce));
                    }
                    break;
                case FOR_RESULT_MOVE_PIC_MOV:
                    if (data != null) {
                        // The editor returns all four lists. Each one is replaced as received,
                        // which keeps them aligned as long as the editor kept them aligned.
                        image_show_list = data.getStringArrayListExtra("pic_list");
                        movis_show_list = data.getStringArrayListExtra("mov_list");
                        origin_img_list = data.getStringArrayListExtra("original_pic_list");
                        origin_movis_list = data.getStringArrayListExtra("original_mov_list");
                        LogHelper.i("image_show_list：" + image_show_list + "   movis_show_list："
                                + movis_show_list);
                        showPics();
                        showMovs();
                        findViewById(R.id.rl_geren_tishi_0).setVisibility(View.GONE);
                        iv_showPics.get(12).setImageDrawable(getResources().getDrawable(R.drawable.bc_bianjixiangce));
                    } else {
                        LogHelper.i("data为空");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Opens the image viewer at index i with both photo lists. Any deletion or reordering comes
     * back under FOR_RESULT_CODE_SHOW.
     */
    public void showImages(int i, List<String> urls) {
        Intent intent = new Intent(this,
                ImagePagerActivity_W.class);
        intent.putStringArrayListExtra("image_urls",
                (ArrayList<String>) urls);
        intent.putStringArrayListExtra("image_urls_original",
                origin_img_list);
        intent.putExtra("image_index", i);
        intent.putExtra("curview", SHOW_TYPE_YULAN);
        startActivityForResult(intent, FOR_RESULT_CODE_SHOW);
    }

    /**
     * The index is checked against the display list but the original list is what gets played, so
     * both lists must have the same length.
     */
    private void displayMov(int p) {
        if (p < movis_show_list.size()) {
            CTools.displayMovie(this, origin_movis_list.get(p));
        }
    }

    private void myLog(String key, String value) {
    }

    private MyAlertDialog normalAlertDialog;

    /**
     * Main-thread handler for the date picker, the option popups, the region selectors and the
     * delayed submit. The else branch treats any other code as an industry result and reads
     * msg.obj as an Industry, which may be null.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            // Sent by requestCFForSameName 300 ms after the name check passes. It starts the
            // actual submit.
            if (msg.what == 112233) {
                sendJianLi();// 同名检测通过后提交
            } else if (msg.what == 1) {
                tv_born.setText((String) msg.obj);
                findViewById(R.id.ll_geren_tishi_3).setVisibility(View.GONE);
                haveChanged();
            } else if (msg.what == 2) {
                tv_xueli.setText((String) msg.obj);
                findViewById(R.id.ll_geren_tishi_4).setVisibility(View.GONE);
                haveChanged();
            } else if (msg.what == 3) {
                tv_nianxian.setText((String) msg.obj);
                findViewById(R.id.ll_geren_tishi_5).setVisibility(View.GONE);
                haveChanged();
            } else if (msg.what == 4) {
                haveChanged();
            } else if (msg.what == 6) {
                tv_xingbie.setText((String) msg.obj);
                findViewById(R.id.ll_geren_tishi_2).setVisibility(View.GONE);
                haveChanged();
            } else if (msg.what == FLAG_NOWHOME) {
                // Shows the city's full name as the residence. If the city name is "全国", only that
                // word is shown. The id is stored in resume for the JSON.
                QuYuInfo info = (QuYuInfo) msg.obj;
                String id = info.getCityID();
                String allname = info.getCityAllName();
                if ("全国".equals(info.getCityName())) {
                    allname = "全国";
                }
                tv_jvzhudi.setText(allname);
                resume.setAddress_id(id);
                haveChanged();
            } else if (msg.what == FLAG_JIAXIANG) {
                QuYuInfo info = (QuYuInfo) msg.obj;
                String id = info.getCityID();
                String allname = info.getCityAllName();
                tv_jiaxiang.setText(allname);
                resume.setHomeTown_id(id);
                haveChanged();
            } else {
                haveChanged();
                Industry industry = (Industry) msg.obj;
                if (industry != null) {
                    String type_id = industry.get_id();
                    industry.getIndustry_name();
                    String allname = industry.getAll_name();

                    switch (msg.what) {
                        case FLAG_JIAXIANG:
                            tv_jiaxiang.setText(allname);
                            resume.setHomeTown_id(type_id);
                            break;
                        case FLAG_NOWHOME:
                            resume.setAddress(allname);
                            resume.setAddress_id(type_id);
                            tv_jvzhudi.setText(allname);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    };

    /**
     * Display paths or URLs for the photo and video tiles. The origin lists below hold what gets
     * uploaded, one entry for each display entry at the same index.
     */
    private ArrayList<String> image_show_list = new ArrayList<String>();
    private ArrayList<String> movis_show_list = new ArrayList<String>();

    private ArrayList<String> origin_img_list = new ArrayList<String>();
    private ArrayList<String> origin_movis_list = new ArrayList<String>();

    private ArrayList<ImageView> iv_showPics;
    private ArrayList<RelativeLayout> rl_showPics;
    private ArrayList<ImageView> iv_showMovs;
    private ArrayList<RelativeLayout> rl_showMovs;
    /**
     * Set when the camera is launched from showBottomWindow, and read back under
     * FOR_RESULT_TAKE_PIC.
     */
    private String temp_url;// 拍照存放临时图片地址
    MyAlertDialog zhuanyiDailgog;

    /**
     * Second handler, for salary and marital status, the lightspot list (849), section rebuilds
     * (12903 and 12904) and media updates (803 and 804). Its codes are separate from handler's
     * codes, so 4 here means MSG_MUQIANXINZI.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_MUQIANXINZI:
                    tv_muqianxinzi.setText((String) msg.obj);
                    haveChanged();
                    break;
                case MSG_HUNYING:
                    tv_hunyinzhuangkuang.setText((String) msg.obj);
                    haveChanged();
                    break;
                // Clears the field and calls insertData with position -1, which puts the delivered
                // beans at the front of an empty list. The result is exactly the delivered list.
                case 849:
                    huoDongListBeans.clear();
                    insertData(-1, (ArrayList<HuoDongListBean>) msg.obj);
                    break;
                case 12903:// 教育经历
                    // arg1 equal to 10 together with a non-empty obj list rebuilds the entries
                    // with image beans. Anything else falls back to the text-only rebuild.
                    if (msg.arg1 == 10) {
                        ArrayList<String> pic_list = (ArrayList<String>) msg.obj;
                        if (pic_list.size() > 0) {
                            getJiaoYuJingLi(pic_list);
                        } else {
                            getJiaoYuJingLi_NoPic();
                        }
                    } else {
                        getJiaoYuJingLi_NoPic();
                    }
                    break;
                case 12904:// 工作经历
                    if (msg.arg1 == 10) {
                        ArrayList<String> pic_list = (ArrayList<String>) msg.obj;
                        if (pic_list.size() > 0) {
                            getGongZuoJingLi(pic_list);
                        } else {
                            getGongZuoJingLi_NoPic();
                        }
                    } else {
                        getGongZuoJingLi_NoPic();
                    }
                    break;
                case 803: // 视频
                    // Both media updates schedule 39219 one second later. That message stops the
                    // progress bar and refreshes the preview even when arg1 does not request a
                    // list update.
                    sendEmptyMessageDelayed(39219, 1000);
                    if (msg.arg1 == 10) {// 更新数组
                        movis_show_list = (ArrayList<String>) msg.obj;
                        showMovs();
                        if (iv_showMovs.get(0).getDrawable() != null
                                || iv_showPics.get(0).getDrawable() != null) {
                            findViewById(R.id.rl_geren_tishi_0)
                                    .setVisibility(View.GONE);
                        }
                    }
                    break;
                case 804: // image
                    sendEmptyMessageDelayed(39219, 1000);
                    if (msg.arg1 == 10) {// 更新数组
                        image_show_list = (ArrayList<String>) msg.obj;
                        showPics();
                        if (iv_showMovs.get(0).getDrawable() != null
                                || iv_showPics.get(0).getDrawable() != null) {
                            findViewById(R.id.rl_geren_tishi_0)
                                    .setVisibility(View.GONE);
                        }
                    }
                    break;
                case 39219:
                    stopProgressBar();
                    initYuLan();
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Returns a new list made of the first position+1 current beans, then temp, then the remaining
     * beans, and assigns it to the field. For example, [A, B, C] with position 0 and temp [X]
     * gives [A, X, B, C], and position -1 puts temp first.
     */
    private void insertData(int position, ArrayList<HuoDongListBean> temp) {
        ArrayList<HuoDongListBean> temp1 = new ArrayList<HuoDongListBean>();
        ArrayList<HuoDongListBean> temp2 = new ArrayList<HuoDongListBean>();
        // 添加第一层
        for (int i = 0; i < position + 1; i++) {
            temp1.add(i, huoDongListBeans.get(i));
        }
        int m = 0;
        // 添加第二层
        for (int i = position + 1; i < huoDongListBeans.size(); i++) {
            temp2.add(m, huoDongListBeans.get(i));
            m++;
        }

        huoDongListBeans = new ArrayList<HuoDongListBean>();
        huoDongListBeans.addAll(temp1);
        huoDongListBeans.addAll(temp);
        huoDongListBeans.addAll(temp2);
    }

    /**
     * Sets the result unless isGoList is set. A null or "0" sid returns RESULT_OK with no data;
     * any other sid is returned as "qzza" along with is_info_modified. After a successful save
     * (fromCallback), the details screen opens when the launch came from the user's own list or a
     * new id is known.
     */
    private void goFinish(String sid, boolean fromCallback) {
        if (!isGoList) {
            if (sid == null || sid.equals("0")) {
                setResult(RESULT_OK, null);
            } else {
                Intent intent1 = new Intent();
                intent1.putExtra("qzza", sid);
                intent1.putExtra("is_info_modified", isInfoModified);
                setResult(RESULT_OK, intent1);
            }
        }
        if (fromCallback && (isFromWoDeQiuZhi || !TextHelper.isEmptyAfterTrim(newUserResumeId))) {
            Intent intent = new Intent(this, QiuZhiInfoDetailsActivity.class);
            intent.putExtra("game_id", newUserResumeId);
            startActivity(intent);
        }
        finish();
    }

    private GeneralDialog mQuitEditDialog;

    /**
     * 设置视图
     */
    private void setShowType(int type) {
        if (type == SHOW_TYPE_BIANJI) {
            sv_qiuzhi.setVisibility(View.VISIBLE);
            sv_yulan.setVisibility(View.GONE);
            tv_create.setText("完成");
            showType = SHOW_TYPE_BIANJI;
        } else if (type == SHOW_TYPE_YULAN) {
            sv_qiuzhi.setVisibility(View.GONE);
            sv_yulan.setVisibility(View.VISIBLE);
            tv_create.setText("编辑");
            showType = SHOW_TYPE_YULAN;
        }
    }

    /**
     * Offers camera or gallery. Both options refuse with a toast once the photo count reaches
     * CTools.MAX_SELECT_IMAGE. The gallery is told how many more it may return: the limit minus
     * the current count.
     */
    public void showBottomWindow() {
        new BottomMenuDialog.Builder<String>(this)
                .setDataList(ArrayHelper.arrayListOf("拍照", "从相册选择"), MenuBean::new)
                .setOnItemClickListener((data, position) -> {
                    switch (position) {
                        case 0:
                            if (image_show_list != null
                                    && image_show_list.size() >= CTools.MAX_SELECT_IMAGE) {
                                ToastHelper.show("最多上传8张照片");
                            } else {
                                // Camera and audio permissions are requested at runtime. Only when
                                // they are granted does the camera open and temp_url get set; a
                                // denial just shows a toast.
                                AndPermission.with(this)
                                        .runtime()
                                        .permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
                                        .onGranted(new Action<List<String>>() {
                                            @Override
                                            public void onAction(List<String> data) {
                                                temp_url = H_Util
                                                        .gotoYuanShengZhaoXiang(
                                                                ForResult_GeRenXinXi_Activity.this,
                                                                FOR_RESULT_TAKE_PIC);
                                            }
                                        }).onDenied(new Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> data) {
                                        ToastHelper.show("请到手机设置里面开启摄像头权限!");
                                    }
                                })
                                    .start();


                            }
                            break;
                        case 1:
                            if (image_show_list != null
                                    && image_show_list.size() >= CTools.MAX_SELECT_IMAGE) {
                                ToastHelper.show("最多上传8张照片");
                            } else {
                                Intent intent = new Intent(
                                        this,
                                        FirstImageGridActivity.class);
                                intent.putExtra("from",
                                        1);
                                intent.putExtra(
                                        "isDongTai", true);
                                intent.putExtra(
                                        "number",
                                        CTools.MAX_SELECT_IMAGE
                                                - image_show_list
                                                .size());
                                startActivityForResult(
                                        intent,
                                        FOR_RESULT_SELT_PIC);
                            }
                            break;
                        default:
                            break;
                    }
                }).show();
    }

    private BottomPopWindow_San pop_xingbie;// 性别
    private BottomPopWindow_San pop_zhaoxiang;// 照相

    /**
     * Serialises the three sections and the resume fields into one JSON string. Image items are
     * not sent inline; each becomes a numbered placeholder text whose local path is appended to
     * the matching pic array in the same order. Any exception returns null.
     */
    private String changeArrayDateToJson() {
        String s;
        try {
            new JSONArray();
            JSONObject object = new JSONObject();
            // 工作经历
            JSONArray gongzuoArray = new JSONArray();
            // Work image placeholders count up across all entries: workimg1, workimg2 and so on.
            // Lightspot and education image placeholders restart at 1.
            int cnt = 1;
            for (int i = 0; i < workListBeans.size(); i++) {
                JSONObject gongzuoObject = new JSONObject();
                gongzuoObject.put("work_id", workListBeans.get(i).getWork_id());
                gongzuoObject.put("beginTime", workListBeans.get(i).getBeginTime());
                gongzuoObject.put("endTime", workListBeans.get(i).getEndTime());
                gongzuoObject.put("epName", workListBeans.get(i).getEpName());
                gongzuoObject.put("Industry_id", workListBeans.get(i).getIndustry_id());
                gongzuoObject.put("industry", workListBeans.get(i).getIndustry());
                gongzuoObject.put("ep_properties", workListBeans.get(i).getEp_properties());
                gongzuoObject.put("department", workListBeans.get(i).getDepartment());
                gongzuoObject.put("position", workListBeans.get(i).getPosition());
                gongzuoObject.put("position_id", workListBeans.get(i).getPosition_id());
                gongzuoObject.put("salary", workListBeans.get(i).getSalary());
                gongzuoObject.put("remark", workListBeans.get(i).getRemark());
                JSONArray epListArray = new JSONArray();
                for (int m = 0; m < workListBeans.get(i).getEpList().size(); m++) {
                    JSONObject epObject = new JSONObject();
                    HuoDongListBean huoDongListBean = workListBeans.get(i).getEpList().get(m);
                    if (huoDongListBean.getType() == 1) {
                        epObject.put("txt", huoDongListBean.getWenzi().toString().trim());
                    } else {
                        epObject.put("txt", "workimg" + cnt);
                        gzjl_pic_array.add(huoDongListBean.getTupian());
                        cnt++;
                    }
                    epListArray.put(epObject);
                }
                gongzuoObject.put("epList", epListArray);
                gongzuoArray.put(gongzuoObject);
            }
            // 个人亮点
            JSONArray tuwenArray = new JSONArray();
            JSONArray jiaoyuArray = new JSONArray();
            cnt = 1;
            for (int i = 0; i < huoDongListBeans.size(); i++) {
                JSONObject jobsObject = new JSONObject();
                HuoDongListBean huoDongListBean = huoDongListBeans.get(i);
                if (huoDongListBean.getType() == 1) {
                    jobsObject.put("txt", huoDongListBean.getWenzi().toString().trim());
                } else {
                    jobsObject.put("txt", "lightimg" + cnt);
                    grld_pic_array.add(huoDongListBean.getTupian());
                    cnt++;
                }
                tuwenArray.put(jobsObject);
            }
            // 教育经历
            cnt = 1;
            for (int i = 0; i < educationListBeans.size(); i++) {
                JSONObject jiaoyuObject = new JSONObject();
                jiaoyuObject.put("ed_id", educationListBeans.get(i).getEd_id());
                jiaoyuObject.put("beginTime", educationListBeans.get(i).getBeginTime());
                jiaoyuObject.put("endTime", educationListBeans.get(i).getEndTime());
                jiaoyuObject.put("schoolName", educationListBeans.get(i).getSchoolName());
                jiaoyuObject.put("major", educationListBeans.get(i).getMajor());
                jiaoyuObject.put("major_id", educationListBeans.get(i).getMajor_id());
                jiaoyuObject.put("education", educationListBeans.get(i).getEducation());
                jiaoyuObject.put("remark", educationListBeans.get(i).getRemark());
                JSONArray epListArray = new JSONArray();
                for (int m = 0; m < educationListBeans.get(i).getEpList().size(); m++) {
                    JSONObject epObject = new JSONObject();
                    HuoDongListBean huoDongListBean = educationListBeans.get(i).getEpList().get(m);
                    if (huoDongListBean.getType() == 1) {
                        epObject.put("txt", huoDongListBean.getWenzi().toString().trim());
                    } else {
                        epObject.put("txt", "edimg" + cnt);
                        jyjl_pic_array.add(huoDongListBean.getTupian());
                        cnt++;
                    }
                    epListArray.put(epObject);
                }
                jiaoyuObject.put("epList", epListArray);
                jiaoyuArray.put(jiaoyuObject);
            }
            object.put("lightspotList", tuwenArray);
            object.put("educationList", jiaoyuArray);
            object.put("workList", gongzuoArray);
            // resume_user_id carries the numeric resume_id from the intent, which is -1 when
            // creating. The resume_id key carries resume's own getResume_user_id().
            object.put("resume_user_id", resume_id);
            object.put("resume_id", resume.getResume_user_id());
            object.put("name", resume.getName());
            object.put("sex", resume.getSex());
            object.put("birthday", resume.getBirthday());
            object.put("education", resume.getEducation());
            object.put("WorkTime", resume.getWorkTime());
            object.put("homeTown_id", resume.getHomeTown_id());
            object.put("homeTown", resume.getHomeTown());
            object.put("Address_id", resume.getAddress_id());
            object.put("address", resume.getAddress());
            object.put("Tel", resume.getTel());
            object.put("lightspot", resume.getLightspot());
            object.put("nowSalary", resume.getNowSalary());
            object.put("marriage", resume.getMarriage());
            object.put("webchat", resume.getWebchat());
            object.put("qq", resume.getQq());
            object.put("email", resume.getEmail());
            s = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
            s = null;
        }
        return s;
    }

    /**
     * 发送简历
     */
    private void sendJianLi() {
        String jsonString = changeArrayDateToJson();
        FenvoLixRequest.getInstance().sendWDQZGeRenInfo(isDefult, jsonString,
                origin_img_list, origin_movis_list, new HttpBack() {
                    @Override
                    public void success(String response) {
                        stopProgressBar();
                        if (resume_id > 0) {
                            try {
                                JSONObject object = new JSONObject(response);
                                String avatar = object.optString("avatar");
                                newUserResumeId = object.optString("resume_user_id");
                                // When editing, the local SQLOperator record is updated with the
                                // saved summary, including an age computed from the birthday and
                                // the avatar returned by the server.
                                SQLOperator.getInstance().insertOrUpdate(0,
                                        "" + resume_id, resume.getName(), avatar,
                                        resume.getSex(),
                                        "" + CTools.GetAge(resume.getBirthday()),
                                        resume.getEducation(), resume.getWorkTime(),
                                        resume.getLightspot());
                                ToastHelper.show("修改成功");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                JSONObject object = new JSONObject(response);
                                newUserResumeId = object.optString("resume_user_id");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            ToastHelper.show("创建成功");
                        }
                        isInfoModified = true;
                        AppEventManager.postMessage(new NeedRefreshQiuzhiOrZhaopinPageEvent());
                        // The creation flow gets a refresh event for the id the server answered.
                        if (isFromCreateQiuZhiJianLi) {
                            AppEventManager.postMessage(
                                    new ShuaXinCreateQiuZhiJianLiEvent(newUserResumeId));
                        }
                        // Passes the loaded profile's id, so the launching screen receives it as
                        // "qzza". The true flag allows the jump to the details screen.
                        goFinish(qiuZhiZheDetailBean.getResume_user_id(), true);
                    }

                    @Override
                    public void failed(String message) {
                        ToastHelper.show("保存失败，请稍后重试");
                    }

                    @Override
                    public void finish() {
                        stopProgressBar();
                    }
                });
    }

    /**
     * Local image paths collected by changeArrayDateToJson, in the same order as the placeholders
     * it writes.
     */
    private ArrayList<String> grld_pic_array = new ArrayList<>();
    private ArrayList<String> jyjl_pic_array = new ArrayList<>();
    private ArrayList<String> gzjl_pic_array = new ArrayList<>();

    private TextView tv_create;
    private TextView tv_muqianxinzi, tv_hunyinzhuangkuang;
    private RelativeLayout rl_muqianxinzi, rl_hunyinzhuangkuang;

    private final int MSG_MUQIANXINZI = 4;
    private final int MSG_HUNYING = 7;

    /**
     * Trimmed values captured in getData. They stay "" in create mode; isChanged() reads only
     * ex_xingming.
     */
    private String ex_xingming = "";
    private String ex_lianxifangshi = "";
    private String ex_QQhao = "";
    private String ex_youxiang = "";
    private String ex_weixin = "";

    /**
     * Watches the name field. Every change calls CTools.controlEditTextLen with 8, and
     * afterTextChanged shows the name hint only while the text is empty.
     */
    public void initCheckEffective() {
        edt_username.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                CTools.controlEditTextLen(edt_username, 8);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().isEmpty()) {
                    findViewById(R.id.ll_geren_tishi_1).setVisibility(
                            View.VISIBLE);
                } else {
                    findViewById(R.id.ll_geren_tishi_1).setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Requires at least 7 passing checks, which is every check counted by checkEffective. Only
     * then does the progress bar start and the duplicate-name lookup run; otherwise the progress
     * bar is stopped.
     */
    public void finshCheckEffective(int noEmptyNum) {
        if (noEmptyNum >= 7)// 有用的控件个数
        {
            startProgressBar();
            requestCFForSameName();// 检测是否已存在同名求职者信息
        } else {
            stopProgressBar();
        }
    }

    /**
     * Looks up existing profiles by name, sex and birthday. A returned entry with the same name
     * blocks the submit only when that name differs from oldName. In create mode oldName is null,
     * so any match blocks. A clear result sends message 112233 after 300 ms, and the progress bar
     * keeps running until sendJianLi finishes.
     */
    private void requestCFForSameName() {
        final String username = edt_username.getText().toString().trim();
        String sex = tv_xingbie.getText().toString().trim();
        String birth = tv_born.getText().toString().trim();
        FenvoLixRequest.getInstance().jianceQZJL(username, sex, birth,
                new HttpBack() {
                    @Override
                    public void success(String response) {
                        LogHelper.e("个人信息修改", response);
                        boolean flag = false;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getJSONArray throws JSONException when "ResumeUserList" is missing.
                            // That takes the catch branch, which stops progress and shows the
                            // check-failed toast.
                            JSONArray jsonArray = jsonObject
                                    .getJSONArray("ResumeUserList");

                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    String username_sc = jsonArray
                                            .getJSONObject(i).optString("name");
                                    if (username_sc != null
                                            && username_sc.equals(username)) {
                                        if (!username.equals(oldName)) {
                                            showDialogForTS();
                                            stopProgressBar();
                                            // Clears the name and returns before any submit is
                                            // scheduled, so the user has to enter a different
                                            // name.
                                            edt_username.setText("");
                                            return;
                                        }
                                    }
                                }
                            }

                            if (!flag) {
                                handler.sendEmptyMessageDelayed(112233, 300);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            stopProgressBar();
                            ToastHelper.show("检测失败，请稍后重试");
                        }
                    }

                    @Override
                    public void failed(String message) {
                        stopProgressBar();
                        ToastHelper.show("检测失败，请稍后重试");
                    }

                    @Override
                    public void finish() {

                    }
                });

    }

    /**
     * Counts the required items that pass and shows the hint for each one that fails. Media, name,
     * sex, birthday and the two selectors each add 1, and the lightspot label adds 1 only when it
     * reads exactly "个人亮点已填写", for at most 7. For example, a complete form with no photos or
     * videos returns 6.
     */
    public int checkEffective() {
        int noEmptyNum = 0;
        // The view scrolls to the lightspot row only when every earlier check passed, so it moves
        // only when that row is the one thing missing.
        boolean isNeedAutoScroll = true;
        //判断是否上传了图片
        if (image_show_list.isEmpty() && movis_show_list.isEmpty()) {
            findViewById(R.id.rl_geren_tishi_0).setVisibility(View.VISIBLE);
            isNeedAutoScroll = false;
        } else {
            noEmptyNum++;
            findViewById(R.id.rl_geren_tishi_0).setVisibility(View.GONE);
        }
        // 姓名
        String name = edt_username.getText().toString();
        if (name.isEmpty()) {
            findViewById(R.id.ll_geren_tishi_1).setVisibility(View.VISIBLE);
            isNeedAutoScroll = false;
        } else {
            boolean isAllHanziZiMu = true;
            // A name passes only if it has at least two characters and CTools.getCharType returns
            // 1 or 2 for each of them. A one-character name fails without checking the characters.
            if (name.length() >= 2) {
                for (int i = 0; i < name.length(); i++) {
                    char temp = name.charAt(i);
                    int type = CTools.getCharType(temp + "");
                    if (!(type == 1 || type == 2)) {
                        isAllHanziZiMu = false;
                    }
                }

                if (isAllHanziZiMu) {
                    noEmptyNum++;
                    findViewById(R.id.ll_geren_tishi_1).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.ll_geren_tishi_1).setVisibility(View.VISIBLE);
                    isNeedAutoScroll = false;
                }
            } else {
                findViewById(R.id.ll_geren_tishi_1).setVisibility(View.VISIBLE);
                isNeedAutoScroll = false;
            }
        }
        // 性别
        if (tv_xingbie.getText().toString().isEmpty()) {
            findViewById(R.id.ll_geren_tishi_2).setVisibility(View.VISIBLE);
            isNeedAutoScroll = false;
        } else {
            noEmptyNum++;
            findViewById(R.id.ll_geren_tishi_2).setVisibility(View.GONE);
        }
        // 出生日期
        if (tv_born.getText().toString().isEmpty()) {
            findViewById(R.id.ll_geren_tishi_3).setVisibility(View.VISIBLE);
            isNeedAutoScroll = false;
        } else {
            noEmptyNum++;
            findViewById(R.id.ll_geren_tishi_3).setVisibility(View.GONE);
        }
        if (tv_xueli.getText().toString().isEmpty()) {
            findViewById(R.id.ll_geren_tishi_4).setVisibility(View.VISIBLE);
            isNeedAutoScroll = false;
        } else {
            noEmptyNum++;
            findViewById(R.id.ll_geren_tishi_4).setVisibility(View.GONE);
        }
        if (tv_nianxian.getText().toString().isEmpty()) {
            findViewById(R.id.ll_geren_tishi_5).setVisibility(View.VISIBLE);
            isNeedAutoScroll = false;
        } else {
            noEmptyNum++;
            findViewById(R.id.ll_geren_tishi_5).setVisibility(View.GONE);
        }
        if (tv_gerenliangdian.getText().toString().equals("个人亮点已填写")) {
            noEmptyNum++;
            findViewById(R.id.ll_geren_tishi_8).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_geren_tishi_8).setVisibility(View.VISIBLE);
            if (isNeedAutoScroll) {
                sv_qiuzhi.scrollTo(0, rl_gerenliangdian.getTop());
            }
        }

        return noEmptyNum;

    }

    /**
     * Needs initTishiDialog to have built the dialog. onCreate calls it after the other setup
     * steps.
     */
    public void showDialogForTS() {
        zhuanyiDailgog
                .setTitle("已存在相同个人信息，请修改后重新发布!");
        zhuanyiDailgog.show();
    }

    public void initTishiDialog() {
        zhuanyiDailgog = new MyAlertDialog(this, new MyAlertDialog.MyClickLinstener() {
            @Override
            public void onClick(View view) {
                zhuanyiDailgog.dismiss();
            }
        });
        zhuanyiDailgog.setButtonSureVisable(false);
        zhuanyiDailgog.setButtonCancleVisable(false);
        zhuanyiDailgog.setButtonMIDVisable(true);
    }

    /**
     * On ACTION_DOWN, hides the keyboard when the focused view is an EditText and the touch lands
     * outside it, then dispatches normally. Other actions skip Activity.dispatchTouchEvent, go to
     * the window first, and fall back to onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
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
        return onTouchEvent(ev);
    }

    /**
     * Compares the touch coordinates with the EditText's bounds in the window, using strict
     * inequalities. For example, a field at (100, 200) that is 300 wide and 50 high keeps the
     * keyboard for x from 101 to 399 and y from 201 to 249; a touch at (50, 220) hides it.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // 获取输入框当前的location位置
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
     * Builds the confirmation dialog once and reuses it. The isShowing check stops repeated back
     * presses from stacking copies. Confirming finishes without saving.
     */
    public void showQuitEditDialog() {
        if (mQuitEditDialog == null) {
            mQuitEditDialog = new GeneralDialog.Builder(this)
                    .setMessage("确认退出编辑?")
                    .setPositiveButton(null, (button, dialog) -> {
                        dialog.dismiss();
                        goFinish(qiuZhiZheDetailBean.getResume_user_id(), false);
                    })
                    .create();
        }
        if (!mQuitEditDialog.isShowing()) {
            mQuitEditDialog.show();
        }
    }

    /**
     * Shows one label per entry of containList in the preview grid. It reads the field on every
     * call, so a replaced list shows at the next notifyDataSetChanged.
     */
    class CaiNeng_YL_Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return containList.size();
        }

        @Override
        public Object getItem(int arg0) {
            return containList.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(ForResult_GeRenXinXi_Activity.this).inflate(
                        R.layout.create_gerenliangdian_caineng_items_1, null,
                        false);
                holder = new ViewHolder();

                holder.tv_caineng = (TextView) convertView.findViewById(R.id.tv_caineng);
                holder.rl_caineng_bg = (RelativeLayout) convertView.findViewById(R.id.rl_caineng_bg);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_caineng.setText(containList.get(position));
            return convertView;
        }

        class ViewHolder {
            TextView tv_caineng;
            RelativeLayout rl_caineng_bg;

        }
    }


}
