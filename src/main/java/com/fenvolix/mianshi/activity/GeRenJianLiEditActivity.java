/*
 * Edits a personal job-seeking resume. When the intent carries a positive resume_id, the activity
 * loads the stored resume, fills the form and downloads its pictures and videos. The user fills
 * text fields, picks values from pop-up selectors and attaches up to 12 pictures and 4 videos.
 * Selector pop-ups and the download helpers all report back through mHandler, which writes the
 * chosen text into the views and replaces the media lists; showPics and showMovs then redraw the
 * thumbnail slots from image_show_list and movis_show_list. On submit, checkData copies validated
 * view text into the String fields, and sendJianLi posts those fields and the media files as a
 * multipart request from a pool thread.
 */
package com.fenvolix.mianshi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.fenvolix.app.activity.CameraActivity_H;
import com.fenvolix.app.activity.ImagePagerActivity_W;
import com.fenvolix.app.activity.MovieActivity_H_B;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.PicMovDragEditActivity;
import com.fenvolix.app.activity.PlayMovieActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.Industry;
import com.fenvolix.app.util.CommonUtils;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_DownLoad;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.HangYeSelector;
import com.fenvolix.app.util.TypeSeletor_More;
import com.fenvolix.app.view.TitlePopThreeWindow;
import com.fenvolix.app.wheelview.DateAndTimePicker_H;
import com.fenvolix.mianshi.beans.QiuZhiJianLiDefaultBean;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mark.imageloader.PicSelActivity;

import org.json.JSONObject;

public class GeRenJianLiEditActivity extends MyBaseActivity implements View.OnClickListener {
    /**
     * Holds the resume last parsed by getData; it is only read while filling the form in the
     * success callback.
     */
    private QiuZhiJianLiDefaultBean qiuZhiJianLiDefaultBean = new QiuZhiJianLiDefaultBean();

    /**
     * Local file paths of the attached pictures in display order; entry i is drawn in thumbnail
     * slot i, and only the first 12 are ever shown.
     */
    private ArrayList<String> image_show_list = new ArrayList<>();
    /**
     * Local file paths of the attached videos in display order; entry i is drawn in video slot i
     * and played by displayMov(i), and only the first 4 are shown.
     */
    private ArrayList<String> movis_show_list = new ArrayList<>();

    /**
     * Video thumbnail views and their clickable containers, kept as parallel lists of 4 where the
     * same index means the same slot.
     */
    private ArrayList<ImageView> iv_showMovs;
    private ArrayList<RelativeLayout> rl_showMovs;
    /**
     * Picture views and containers as parallel lists of 13: indexes 0 to 11 are thumbnail slots
     * and index 12 is the shared add tile that showPics and showMovs hide or show.
     */
    private ArrayList<ImageView> iv_showPics;
    private ArrayList<RelativeLayout> rl_showPics;

    /**
     * Region id sent as Address_id; it is set only by the region selector in mHandler or restored
     * from a loaded resume, never from text.
     */
    private String nowAddress_id = "";
    /**
     * Parsed as an integer in onCreate and sendJianLiThread: a value above 0, such as "15", loads
     * that resume and sends an update, while "0" means a new resume.
     */
    private String resume_id = "0";
    /**
     * These String fields are filled by checkData from the form views at submit time and then read
     * by sendJianLiThread, so their values are only current right after checkData returns true.
     */
    private String name = "";
    private String sex = "";
    private String cardType = "";
    private String cardNo = "";
    private String birthday = "";
    private String telPhone = "";
    private String webChat = "";
    private String qq = "";
    private String email = "";
    private String salaryType = "";
    private String salary = "";
    private String education = "";
    private String workTime = "";
    private String marriage = "";
    private String nowAddress = "";
    private String workExperience = "";
    private String companyName = "";
    private String PositionNo = "";
    private String Position = "";
    /**
     * industryNo and PositionNo carry selector ids, not view text; like nowAddress_id they come
     * from mHandler or from the loaded resume.
     */
    private String industryNo = "";
    private String industry = "";

    /**
     * Request codes for startActivityForResult; each launcher uses its own code so
     * onActivityResult can tell which screen answered.
     */
    private static final int FOR_RESULT_CODE_SHOW = 1411;//浏览图片
    private static final int FOR_RESULT_TAKE_PIC = 2352;//拍照
    private static final int FOR_RESULT_MOVE_PIC = 2353;
    private static final int FOR_RESULT_SELT_PIC = 2354;//选择照片
    private static final int FOR_RESULT_TAKE_MOV = 2355;//录像
    private static final int FOR_RESULT_MOVE_PIC_MOV = 2359;//整理视频照片

    private RelativeLayout rl_zhaopian;
    private RelativeLayout rl_xingming;
    private RelativeLayout rl_xingbie;
    private RelativeLayout rl_chushengnianyue;
    private RelativeLayout rl_shouji;
    private RelativeLayout rl_weixing;
    private RelativeLayout rl_qq;
    private RelativeLayout rl_youxiang;
    private RelativeLayout rl_xinzileixing;
    private RelativeLayout rl_muqianxinzi;
    private RelativeLayout rl_xueli;
    private RelativeLayout rl_gongzuonianxian;
    private RelativeLayout rl_hunyinzhuangkuang;
    private RelativeLayout rl_xianjuzhudi;
    private RelativeLayout rl_hangye;
    private RelativeLayout rl_zhiwei;
    private RelativeLayout rl_gongzuojingli;
    private RelativeLayout rl_qiyemingcheng;
    private RelativeLayout rl_baomingrenshu;
    private RelativeLayout rl_pic_edit;
    private TextView tv_xingbie;
    private TextView tv_zhengjianleixing;
    private TextView tv_chushengnianyue;
    private TextView tv_xinzileixing;
    private TextView tv_muqianxinzi;
    private TextView tv_xueli;
    private TextView tv_gongzuonianxian;
    private TextView tv_hunyinzhuangkuang;
    private TextView tv_xianjuzhudi;
    private TextView tv_zhiwei;
    private TextView tv_hangye;
    private EditText et_xingming;
    private EditText et_zhengjianhaoma;
    private EditText et_shouji;
    private EditText et_weixin;
    private EditText et_QQhao;
    private EditText et_youxiang;
    private EditText et_gongzuojingyan;
    private EditText et_qiyemingcheng;
    private EditText et_baomingrenshu;

    /**
     * Three-choice pop-up used to add media: album picker, camera or video recorder.
     */
    private TitlePopThreeWindow pop_zhaoxiang;

    /**
     * One region and category selector shared by the residence, position and industry rows; the
     * message code passed per call tells mHandler which row to update.
     */
    private HangYeSelector hangYeSelector;
    private DateAndTimePicker_H time_select;

    /**
     * Each list selector posts the chosen String as msg.obj to mHandler under its own MSG code.
     */
    private TypeSeletor_More type_xingbie;//性别
    private TypeSeletor_More type_zhengjianleixing;//证件类型
    private TypeSeletor_More type_xingzileixing;//薪资类型
    private TypeSeletor_More type_muqianxingzi;//期望薪字
    private TypeSeletor_More type_xueli;//学历
    private TypeSeletor_More type_gongzuonianxian;//工作年限
    private TypeSeletor_More type_hunyingzhuangkuang;//婚姻状况

    /**
     * Message codes for mHandler; they must stay distinct from one another and from the 803, 804
     * and 39219 codes that mHandler also handles.
     */
    private final int MSG_XINGBIE = 1;//性别
    private final int MSG_ZHENGJIANLEIXING = 2;//证件类型
    private final int MSG_XINZILEIXING = 3;//薪资类型
    private final int MSG_MUQIANXINZI = 4;//目前薪字
    private final int MSG_XUELI = 5;//学历
    private final int MSG_GONGZUONIANXIAN = 6;//工作年限
    private final int MSG_HUNYING = 7;//婚姻状况
    private final int MSG_CHUSHENGNIANYUE = 8;//出生年月
    private final int MSG_QUYU = 11;//区域
    private final int MSG_ZHIWEI = 12;//职位
    private final int MSG_HANGYE = 13;//行业


    private LinearLayout ll_zhengjian;
    private LinearLayout ll_xinzileixing;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.gerenjianli_edit_activity);
        Bundle bundle = getIntent().getExtras();
        resume_id = bundle.getString("resume_id", "0");
        initView();
        if (Integer.parseInt(resume_id) > 0) {
            getData();
        }
    }

    /**
     * Looks up every view, wires the thumbnail slots to onClick and builds the media pop-up and
     * all selectors; it must run once, before any message reaches mHandler.
     */
    private void initView() {
        pop_zhaoxiang = new TitlePopThreeWindow(this, new TitlePopThreeWindow.PopClick() {
            @Override
            public void firstClick() {
                // The picker gets the current picture list and a limit of 12, and its result
                // replaces image_show_list under FOR_RESULT_SELT_PIC instead of being appended.
                Intent intent2 = new Intent(GeRenJianLiEditActivity.this, PicSelActivity.class);
                intent2.putExtra("type", 772);
                intent2.putExtra("RESULT_PICS_ARRAY", image_show_list);
                intent2.putExtra("number", 12);
                startActivityForResult(intent2, FOR_RESULT_SELT_PIC);
            }

            @Override
            public void secondClick() {
                // The camera result is appended to the list in onActivityResult, not swapped in.
                Intent intent = new Intent(GeRenJianLiEditActivity.this, CameraActivity_H.class);
                startActivityForResult(intent, FOR_RESULT_TAKE_PIC);
            }

            @Override
            public void thirdClick() {
                // The recorded video's path comes back under FOR_RESULT_TAKE_MOV and is appended
                // to movis_show_list.
                Intent intent2 = new Intent(GeRenJianLiEditActivity.this, MovieActivity_H_B.class);
                startActivityForResult(intent2, FOR_RESULT_TAKE_MOV);
            }
        });
        pop_zhaoxiang.initTitleWindow("相册", "拍照", "视频");

        // Insertion order fixes the slot index: positions 0 to 11 are thumbnails and position 12
        // (iv_addPic17) is the add tile that showPics and showMovs address as index 12.
        iv_showPics = new ArrayList<>();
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
        rl_showPics = new ArrayList<>();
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
        // Every picture slot, the add tile included, routes its taps to onClick, which maps the
        // view id to a list index.
        for (int i = 0; i < rl_showPics.size(); i++) {
            rl_showPics.get(i).setOnClickListener(this);
        }

        iv_showMovs = new ArrayList<>();
        iv_showMovs.add(0, (ImageView) findViewById(R.id.iv_addMov01));
        iv_showMovs.add(1, (ImageView) findViewById(R.id.iv_addMov02));
        iv_showMovs.add(2, (ImageView) findViewById(R.id.iv_addMov03));
        iv_showMovs.add(3, (ImageView) findViewById(R.id.iv_addMov04));
        rl_showMovs = new ArrayList<>();
        rl_showMovs.add(0, (RelativeLayout) findViewById(R.id.rl_addMov01));
        rl_showMovs.add(1, (RelativeLayout) findViewById(R.id.rl_addMov02));
        rl_showMovs.add(2, (RelativeLayout) findViewById(R.id.rl_addMov03));
        rl_showMovs.add(3, (RelativeLayout) findViewById(R.id.rl_addMov04));
        for (int i = 0; i < rl_showMovs.size(); i++) {
            rl_showMovs.get(i).setOnClickListener(this);
        }

        rl_zhaopian = (RelativeLayout) findViewById(R.id.rl_zhaopian);
        rl_pic_edit = (RelativeLayout) findViewById(R.id.rl_pic_edit);
        // Only the thumbnail slots and this edit row get this activity as click listener here; the
        // other rows' ids are handled in onMyClick.
        rl_pic_edit.setOnClickListener(this);
        rl_xingming = (RelativeLayout) findViewById(R.id.rl_xingming);
        rl_xingbie = (RelativeLayout) findViewById(R.id.rl_xingbie);
        rl_chushengnianyue = (RelativeLayout) findViewById(R.id.rl_chushengnianyue);
        rl_shouji = (RelativeLayout) findViewById(R.id.rl_shouji);
        rl_weixing = (RelativeLayout) findViewById(R.id.rl_weixing);
        rl_qq = (RelativeLayout) findViewById(R.id.rl_qq);
        rl_youxiang = (RelativeLayout) findViewById(R.id.rl_youxiang);
        rl_xinzileixing = (RelativeLayout) findViewById(R.id.rl_xinzileixing);//薪资类型
        rl_muqianxinzi = (RelativeLayout) findViewById(R.id.rl_muqianxinzi);//目前薪资
        rl_xueli = (RelativeLayout) findViewById(R.id.rl_xueli);
        rl_qiyemingcheng = (RelativeLayout) findViewById(R.id.rl_qiyemingcheng);
        rl_gongzuonianxian = (RelativeLayout) findViewById(R.id.rl_gongzuonianxian);
        rl_hunyinzhuangkuang = (RelativeLayout) findViewById(R.id.rl_hunyinzhuangkuang);
        rl_xianjuzhudi = (RelativeLayout) findViewById(R.id.rl_xianjuzhudi);
        rl_gongzuojingli = (RelativeLayout) findViewById(R.id.rl_gongzuojingli);

        ll_zhengjian = (LinearLayout) findViewById(R.id.ll_zhengjian);//证件类型控件根布局
        ll_xinzileixing = (LinearLayout) findViewById(R.id.ll_xinzileixing);//薪资类型控件根布局
        tv_xingbie = (TextView) findViewById(R.id.tv_xingbie);
        tv_zhengjianleixing = (TextView) findViewById(R.id.tv_zhengjianleixing);
        tv_chushengnianyue = (TextView) findViewById(R.id.tv_chushengnianyue);
        tv_xinzileixing = (TextView) findViewById(R.id.tv_xinzileixing);//薪资类型
        tv_muqianxinzi = (TextView) findViewById(R.id.tv_muqianxinzi);//目前薪资
        tv_xueli = (TextView) findViewById(R.id.tv_xueli);
        tv_gongzuonianxian = (TextView) findViewById(R.id.tv_gongzuonianxian);
        tv_hunyinzhuangkuang = (TextView) findViewById(R.id.tv_hunyinzhuangkuang);
        tv_xianjuzhudi = (TextView) findViewById(R.id.tv_xianjuzhudi);
        tv_zhiwei = (TextView) findViewById(R.id.tv_zhiwei);
        tv_hangye = (TextView) findViewById(R.id.tv_hangye);
        et_xingming = (EditText) findViewById(R.id.et_xingming);
        et_zhengjianhaoma = (EditText) findViewById(R.id.et_zhengjianhaoma);
        et_shouji = (EditText) findViewById(R.id.et_shouji);
        et_weixin = (EditText) findViewById(R.id.et_weixin);
        et_QQhao = (EditText) findViewById(R.id.et_QQhao);
        et_youxiang = (EditText) findViewById(R.id.et_youxiang);
        et_gongzuojingyan = (EditText) findViewById(R.id.et_gongzuojingyan);
        et_qiyemingcheng = (EditText) findViewById(R.id.et_qiyemingcheng);


        // Each selector gets its option array, mHandler and the MSG code under which it reports
        // the chosen text.
        type_xingbie = new TypeSeletor_More(this, getResources().getStringArray(R.array.xingbie), mHandler, MSG_XINGBIE, 36, null);
        type_zhengjianleixing = new TypeSeletor_More(this, getResources().getStringArray(R.array.zhengjianleixing), mHandler, MSG_ZHENGJIANLEIXING, 36, null);
        type_xingzileixing = new TypeSeletor_More(this, getResources().getStringArray(R.array.xinzileixing), mHandler, MSG_XINZILEIXING, 36, null);
        type_muqianxingzi = new TypeSeletor_More(this, getResources().getStringArray(R.array.qiwangxinzi), mHandler, MSG_MUQIANXINZI, 36, null);
        type_xueli = new TypeSeletor_More(this, getResources().getStringArray(R.array.xueli), mHandler, MSG_XUELI, 36, null);
        type_gongzuonianxian = new TypeSeletor_More(this, getResources().getStringArray(R.array.nianxian), mHandler, MSG_GONGZUONIANXIAN, 36, null);
        type_hunyingzhuangkuang = new TypeSeletor_More(this, getResources().getStringArray(R.array.hunyingzhuangkuang), mHandler, MSG_HUNYING, 36, null);

        // The first argument to showPupupWindow later selects which list this selector shows: 2
        // for region, 1 for position, 324 for industry.
        hangYeSelector = new HangYeSelector(this, mHandler, 36, 80);
    }

    /**
     * Redraws the picture slots from image_show_list and decides whether the add tile shows. For 5
     * pictures, slots 0 to 4 show thumbnails, slots 5 to 11 are hidden and the add tile is shown.
     * For 12 pictures the hiding loop does not run, so the tile keeps its prior state unless 4
     * videos are also attached, in which case it is hidden.
     */
    private void showPics() {
        int num = image_show_list.size();
        // Caps drawing at the 12 thumbnail slots even if a list longer than 12 came back from
        // another screen.
        if (num > 12) {
            num = 12;
        }

        if (image_show_list != null && num != 0) {
            for (int i = 0; i < num; i++) {
                rl_showPics.get(i).setVisibility(View.VISIBLE);
                ImageUtil.showThumbImage(image_show_list.get(i), iv_showPics.get(i));
            }
        }
        // The add tile is hidden only when both media kinds are at capacity, 12 pictures and 4
        // videos.
        if (image_show_list.size() == 12 && movis_show_list.size() == 4) {
            rl_showPics.get(12).setVisibility(View.GONE);
        }

        // The body runs only when num is below 12, so any free picture slot also makes the add
        // tile visible again.
        for (int i = num; i < 12; i++) {
            rl_showPics.get(i).setVisibility(View.GONE);
            rl_showPics.get(12).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Redraws the 4 video slots from movis_show_list with 72 by 72 micro thumbnails built from
     * each file. For 1 video, slot 0 shows its frame, slots 1 to 3 are hidden and the shared add
     * tile is shown. For 4 videos the tile is hidden only if 12 pictures are also attached.
     */
    private void showMovs() {
        int num = movis_show_list.size();
        if (num > 4) {
            num = 4;
        }

        if (movis_show_list != null && num != 0) {
            for (int i = 0; i < num; i++) {
                rl_showMovs.get(i).setVisibility(View.VISIBLE);
                iv_showMovs.get(i).setImageBitmap(CommonUtils.getVideoThumbnail(movis_show_list.get(i),
                        72, 72, MediaStore.Images.Thumbnails.MICRO_KIND));
            }
        }
        // The add tile is shared with the picture area, so it is hidden only when both lists are
        // full.
        if (movis_show_list.size() == 4) {
            if (image_show_list.size() == 12) {
                rl_showPics.get(12).setVisibility(View.GONE);
            }
        }

        // Runs only when fewer than 4 videos are attached, and then makes the shared add tile
        // visible so more media can be added.
        for (int i = num; i < 4; i++) {
            rl_showMovs.get(i).setVisibility(View.GONE);
            rl_showPics.get(12).setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            //浏览图片返回
            case FOR_RESULT_CODE_SHOW:
                // The image pager can hand back a changed list under "urls", which then replaces
                // the current one; the slots are redrawn either way.
                if (data != null) {
                    ArrayList<String> temp_pics = data.getStringArrayListExtra("urls");
                    int top = data.getIntExtra("top", 0);
                    // The list size and top index are logged only when "urls" is present.
                    if (temp_pics != null) {
                        LogHelper.i("temp_pics.size():"+temp_pics.size() + "  top:"+top);
                        image_show_list = temp_pics;
                    }
                    showPics();
                }
                break;

            case FOR_RESULT_TAKE_PIC://拍照
                if (data != null) {
                    // A photo from the camera is appended rather than replacing the list, up to
                    // 12 pictures.
                    ArrayList<String> taken = data.getStringArrayListExtra("img_uri");
                    // Appends until the list holds 12, so with 11 pictures and 3 new ones only the
                    // first new one is kept.
                    for (int i = 0; i < taken.size() && image_show_list.size() < 12; i++) {
                        image_show_list.add(taken.get(i));
                    }
                    showPics();
                }
                break;

            // Shares the picker branch below: both replace the whole picture list with the
            // "img_uri" extra.
            case FOR_RESULT_MOVE_PIC:

            case FOR_RESULT_SELT_PIC://选择照片
                if (data != null) {
                    // Replaced rather than appended, because the picker was launched with the
                    // current list and returns the full selection.
                    image_show_list = data.getStringArrayListExtra("img_uri");
                    showPics();

                }

                break;
            case FOR_RESULT_TAKE_MOV://录像
                // The path is read from the "filepath" extra, defaulting to an empty string, and
                // appended with no count check; showMovs still draws at most 4.
                if (data != null) {
                    Bundle b = data.getExtras();
                    movis_show_list.add(b.getString("filepath", ""));
                    showMovs();
                }

                break;
            // The drag editor returns both lists in their new order, and both replace the current
            // lists before each area is redrawn.
            case FOR_RESULT_MOVE_PIC_MOV:
                if (data != null) {
                    image_show_list = data.getStringArrayListExtra("pic_list");
                    movis_show_list = data.getStringArrayListExtra("mov_list");
                    LogHelper.i("image_show_list："+ image_show_list+ "   movis_show_list："+movis_show_list);
                    showPics();
                    showMovs();
                } else {
                    LogHelper.i( "data为空");
                }
                break;
        }
    }

    /**
     * Handles the title buttons and form rows by view id. Selector rows only open a pop-up here;
     * the chosen value arrives later through mHandler.
     */
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                showExitTipsDialog();
                break;

            // sendJianLi reads the String fields that checkData fills, so the request is sent only
            // after checkData returns true.
            case R.id.rl_xiayibu:
                if (checkData()) {
                    sendJianLi();
                }
                break;

            case R.id.rl_xingbie:
                type_xingbie.showTypePopWindow();
                break;

            case R.id.rl_chushengnianyue:
                // A new date picker is built on each tap, anchored to the tapped row; its result
                // arrives as MSG_CHUSHENGNIANYUE.
                time_select = new DateAndTimePicker_H(this, mHandler, v, MSG_CHUSHENGNIANYUE, "出生年月", 1);
                time_select.showDataPicker();
                break;

            case R.id.rl_xinzileixing:
                type_xingzileixing.showTypePopWindow();
                break;

            case R.id.rl_muqianxinzi:
                type_muqianxingzi.showTypePopWindow();
                break;

            case R.id.rl_xueli:
                type_xueli.showTypePopWindow();
                break;

            case R.id.rl_gongzuonianxian:
                type_gongzuonianxian.showTypePopWindow();
                break;

            case R.id.rl_hunyinzhuangkuang:
               type_hunyingzhuangkuang.showTypePopWindow();
                break;

            // Region, position and industry share one selector; the list argument and the message
            // code decide which list shows and which TextView and id field mHandler updates.
            case R.id.rl_xianjuzhudi:
                hangYeSelector.showPupupWindow(2, MSG_QUYU);
                break;

            case R.id.rl_zhiwei:
                hangYeSelector.showPupupWindow(1, MSG_ZHIWEI);
                break;

            case R.id.rl_hangye:
                hangYeSelector.showPupupWindow(324, MSG_HANGYE);
                break;

            case R.id.rl_zhengjianleixing:
                type_zhengjianleixing.showTypePopWindow();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        showExitTipsDialog();
    }

    /**
     * Only the positive button finishes the activity; the negative button has no listener of its
     * own.
     */
    private void showExitTipsDialog() {
        new GeneralDialog.Builder(this).setMessage("是否退出？").setNegativeButton("否", null).setPositiveButton("是", (button, dialog) -> {
            dialog.dismiss();
            goFinish();
        }).show();
    }

    /**
     * Validates the form in a fixed order and stops at the first problem with a toast. Each field
     * that passes is copied, trimmed, into its String field, so fields before a failure stay
     * assigned. Most checks are skipped when the view is not shown on screen. The empty check runs
     * on untrimmed text, so a field holding only spaces passes and is stored as an empty string.
     */
    private boolean checkData() {
        boolean checkRes = false;

        // Pictures are required only while the photo row is shown; attached videos alone do not
        // satisfy this check.
        if (rl_zhaopian.isShown() && image_show_list.size() == 0) {
            ToastHelper.show("请添加 图片");
        } else if (et_xingming.isShown() && et_xingming.getText().toString().isEmpty()) {
            ToastHelper.show("请填写 姓名");
        } else {
            name = et_xingming.getText().toString().trim();
            if (tv_xingbie.isShown() && tv_xingbie.getText().toString().isEmpty()) {
                ToastHelper.show("请填写 性别");
            } else {
                sex = tv_xingbie.getText().toString().trim();
                if (tv_zhengjianleixing.isShown() && tv_zhengjianleixing.getText().toString().isEmpty()) {
                    ToastHelper.show("请填写 证件类型");
                } else {
                    cardType = tv_zhengjianleixing.getText().toString().trim();
                    if (et_zhengjianhaoma.isShown() && et_zhengjianhaoma.getText().toString().isEmpty()) {
                        ToastHelper.show("请填写 证件号码");
                    } else {
                        cardNo = et_zhengjianhaoma.getText().toString().trim();
                        if (tv_chushengnianyue.isShown() && tv_chushengnianyue.getText().toString().isEmpty()) {
                            ToastHelper.show("请填写 出生年月");
                        } else {
                            birthday = tv_chushengnianyue.getText().toString().trim();
                            if (et_shouji.isShown() && et_shouji.getText().toString().isEmpty()) {
                                ToastHelper.show("请填写 手机");
                            } else {
                                telPhone = et_shouji.getText().toString().trim();
                                if (et_weixin.isShown() && et_weixin.getText().toString().isEmpty()) {
                                    ToastHelper.show("请填写 微信");
                                } else {
                                    webChat = et_weixin.getText().toString().trim();
                                    if (et_QQhao.isShown() && et_QQhao.getText().toString().isEmpty()) {
                                        ToastHelper.show("请填写 QQ");
                                    } else {
                                        qq = et_QQhao.getText().toString().trim();
                                        if (et_youxiang.isShown() && et_youxiang.getText().toString().isEmpty()) {
                                            ToastHelper.show("请填写 邮箱");
                                        } else {
                                            email = et_youxiang.getText().toString().trim();
                                            // Industry, position and company name are required
                                            // whether or not their views are shown.
                                            if (tv_hangye.getText().toString().isEmpty()) {
                                                ToastHelper.show("请填写 行业");
                                            } else {
                                                industry = tv_hangye.getText().toString().trim();
                                                if (tv_zhiwei.getText().toString().isEmpty()) {
                                                    ToastHelper.show("请填写 职位");
                                                } else {
                                                    Position = tv_zhiwei.getText().toString().trim();
                                                    if (et_qiyemingcheng.getText().toString().isEmpty()) {
                                                        ToastHelper.show("请填写 企业名称");
                                                    } else {
                                                        companyName = et_qiyemingcheng.getText().toString().trim();
                                                        if (tv_xinzileixing.isShown() && tv_xinzileixing.getText().toString().isEmpty()) {
                                                            ToastHelper.show("请填写 薪资类型");
                                                        } else {
                                                            salaryType = tv_xinzileixing.getText().toString().trim();
                                                            if (tv_muqianxinzi.isShown() && tv_muqianxinzi.getText().toString().isEmpty()) {
                                                                ToastHelper.show("请填写 目前薪资");
                                                            } else {
                                                                salary = tv_muqianxinzi.getText().toString().trim();
                                                                if (tv_xueli.isShown() && tv_xueli.getText().toString().isEmpty()) {
                                                                    ToastHelper.show("请填写 学历");
                                                                } else {
                                                                    education = tv_xueli.getText().toString().trim();
                                                                    if (tv_gongzuonianxian.isShown() && tv_gongzuonianxian.getText().toString().isEmpty()) {
                                                                        ToastHelper.show("请填写 工作年限");
                                                                    } else {
                                                                        workTime = tv_gongzuonianxian.getText().toString().trim();
                                                                        if (tv_hunyinzhuangkuang.isShown() && tv_hunyinzhuangkuang.getText().toString().isEmpty()) {
                                                                            ToastHelper.show("请填写 婚姻状况");
                                                                        } else {
                                                                            marriage = tv_hunyinzhuangkuang.getText().toString().trim();
                                                                            if (tv_xianjuzhudi.isShown() && tv_xianjuzhudi.getText().toString().isEmpty()) {
                                                                                ToastHelper.show("请填写 现居住地");
                                                                            } else {
                                                                                nowAddress = tv_xianjuzhudi.getText().toString().trim();
                                                                                if (et_gongzuojingyan.isShown() && et_gongzuojingyan.getText().toString().isEmpty()) {
                                                                                    ToastHelper.show("请填写 工作经历");
                                                                                } else {
                                                                                    workExperience = et_gongzuojingyan.getText().toString().trim();
                                                                                    // The only place checkRes becomes true, reached only
                                                                                    // when every earlier check passed.
                                                                                    checkRes = true;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return checkRes;
    }

    /**
     * Created with no explicit Looper while the activity is built, so it uses the main thread's
     * Looper and its handling runs on the UI thread. Selectors, the date picker and the download
     * helpers all post here, and each case updates one view or list.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_XINGBIE://性别
                    tv_xingbie.setText((String) msg.obj);
                    break;
                case MSG_ZHENGJIANLEIXING://证件类型
                    tv_zhengjianleixing.setText((String) msg.obj);
                    break;
                case MSG_XINZILEIXING://薪资类型
                    tv_xinzileixing.setText((String) msg.obj);
                    break;
                case MSG_MUQIANXINZI://目前薪字
                    tv_muqianxinzi.setText((String) msg.obj);
                    break;
                case MSG_XUELI://学历
                    tv_xueli.setText((String) msg.obj);
                    break;
                case MSG_GONGZUONIANXIAN://工作年限
                    tv_gongzuonianxian.setText((String) msg.obj);
                    break;
                case MSG_HUNYING://婚姻状况
                    tv_hunyinzhuangkuang.setText((String) msg.obj);
                    break;
                case MSG_CHUSHENGNIANYUE://出生年月
                    tv_chushengnianyue.setText((String) msg.obj);
                    break;
                case MSG_QUYU://区域
                    // Region, position and industry results arrive as Industry objects: the name
                    // goes to the TextView and the id to the field sent with the request.
                    Industry quyu = (Industry) msg.obj;
                    tv_xianjuzhudi.setText(quyu.getIndustry_name());
                    nowAddress_id = quyu.get_id();
                    break;
                case MSG_ZHIWEI://职位
                    Industry gangweiInfo = (Industry) msg.obj;
                    String gangweiNo = gangweiInfo.get_id();
                    String gangweiName = gangweiInfo.getIndustry_name();
                    gangweiInfo.getAll_name();
                    tv_zhiwei.setText(gangweiName);
                    PositionNo = gangweiNo;
                    break;
                case MSG_HANGYE://行业
                    Industry hangYeinfo = (Industry) msg.obj;
                    String hangyeNo = hangYeinfo.get_id();
                    String hangyeName = hangYeinfo.getIndustry_name();
                    hangYeinfo.getAll_name();
                    tv_hangye.setText(hangyeName);
                    industryNo = hangyeNo;
                    break;
                // Posted by the video download started in getData. Only an arg1 of 10 replaces the
                // video list with msg.obj's paths; any other value keeps the list and shows a
                // toast. Either way the slots are redrawn and the progress bar is closed one
                // second later through 39219.
                case 803://下载视频完成
                    sendEmptyMessageDelayed(39219, 1000);
                    if (msg.arg1 == 10) {
                        movis_show_list = (ArrayList<String>) msg.obj;
                    } else {
                        ToastHelper.show("下载视频出现问题");
                    }

                    showMovs();

                    break;
                // Same flow as 803 for the picture download. When both downloads run, each
                // schedules a 39219, and the first to arrive closes the bar.
                case 804://下载图片完成
                    sendEmptyMessageDelayed(39219, 1000);
                    if (msg.arg1 == 10) {
                        image_show_list = (ArrayList<String>) msg.obj;
                    } else {
                        ToastHelper.show("下载图片出现问题");
                    }
                    showPics();
                    break;
                case 39219://关闭进度条
                    stopProgressBar();
                    break;
            }
        }
    };

    /**
     * 组织JSON
     */
    private String changeArrayDateToJson() {
        try {
            JSONObject object = new JSONObject();

            object.put("isModify", "0");
            List<String> picstemp = new ArrayList<>();
            picstemp.addAll(image_show_list);
            picstemp.addAll(movis_show_list);
            if (picstemp != null && picstemp.size() > 0) {
                object.put("photoCount", image_show_list.size() + "");
                object.put("photoListCount", picstemp.size() + "");
            } else {
                object.put("photoCount", "0");
                object.put("photoListCount", "0");
            }
            object.put("resume_id", resume_id);
            object.put("name", name);

            object.put("sex", sex);
            object.put("cardType", cardType);
            object.put("cardNo", cardNo);
            object.put("birthday", birthday);
            object.put("Tel", telPhone);

            object.put("webChat", webChat);
            object.put("qq", qq);
            object.put("email", email);
            object.put("nowSalaryType", salaryType);
            object.put("nowSalary", salary);

            object.put("education", education);
            object.put("WorkTime", workTime);
            object.put("marriage", marriage);
            object.put("address", nowAddress);
            object.put("Address_id", nowAddress_id);

            object.put("workExperience", workExperience);


            return object.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            try {
                return null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    //返回
    private void goFinish() {
        finish();
    }

    //发送简历
    private void sendJianLi() {
        // The progress bar starts on the calling thread, then the request is built and sent from a
        // ThreadPool thread, which also opens the attached files.
        startProgressBar();
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                sendJianLiThread();
            }
        });
    }

    /**
     * Builds and posts the multipart request. A resume_id above 0 sends UpdateChangeResume with
     * resume_user_id, otherwise AddChangeResume. Account and location values come from H_Util, the
     * form values from the fields checkData filled, and each media path becomes a file part.
     */
    private void sendJianLiThread() {
        // 上传文件
        String url = "";
        if (Integer.parseInt(resume_id) > 0) {
            url = "resume_new.ashx";
        } else {
            url = "resume_new.ashx";
        }
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + url);
        if (Integer.parseInt(resume_id) > 0) {
            params.addBodyParameter("action", "UpdateChangeResume");
            params.addBodyParameter("resume_user_id", resume_id + "");
        } else {
            params.addBodyParameter("action", "AddChangeResume");
        }
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("longitude", H_Util.getLongitude());
        params.addBodyParameter("latitude", H_Util.getLantitude());


        params.addBodyParameter("name", name);
        params.addBodyParameter("sex", sex);
        params.addBodyParameter("cardType", cardType);
        params.addBodyParameter("cardNo", cardNo);
        params.addBodyParameter("birthday", birthday);
        params.addBodyParameter("Tel", telPhone);

        params.addBodyParameter("webchat", webChat);
        params.addBodyParameter("qq", qq);
        params.addBodyParameter("email", email);

        params.addBodyParameter("industry", industry);
        params.addBodyParameter("industryNo", industryNo);
        params.addBodyParameter("Position", Position);
        params.addBodyParameter("PositionNo", PositionNo);
        params.addBodyParameter("companyName", companyName);

        params.addBodyParameter("nowSalaryType", salaryType);
        params.addBodyParameter("nowSalary", salary);
        params.addBodyParameter("marriage", marriage);
        params.addBodyParameter("education", education);
        params.addBodyParameter("WorkTime", workTime);

        params.addBodyParameter("address", nowAddress);
        params.addBodyParameter("Address_id", nowAddress_id);
        params.addBodyParameter("workexperience", workExperience);
        params.addBodyParameter("isModify", "1");
        // Pictures go in first and videos after them, so PhotoAddress indexes below photoCount are
        // pictures. Example: 3 pictures and 2 videos give PhotoNum 5, photoCount 3, pictures at
        // PhotoAddress0 to 2 and videos at PhotoAddress3 and 4.
        List<String> picstemp = new ArrayList<>();
        picstemp.addAll(image_show_list);
        picstemp.addAll(movis_show_list);
        if (picstemp != null && picstemp.size() > 0) {
            params.addBodyParameter("PhotoNum", picstemp.size() + "");
            params.addBodyParameter("photoCount", image_show_list.size() + "");
            for (int i = 0; i < picstemp.size(); i++) {
                // A part whose file call throws is skipped after its stack trace is printed, and
                // the loop goes on with the next index.
                try {
                    params.addBodyParameter("PhotoAddress" + i, new File(picstemp.get(i)), "application/octet-stream");
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }
            }
        } else {
            params.addBodyParameter("PhotoNum", "0");
            params.addBodyParameter("photoCount", "0");
        }

        // On success the bar closes, a toast shows and the activity finishes. On failure the bar
        // closes and the form stays open, so the user can submit again.
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                stopProgressBar();
                ToastHelper.show("发布成功...");
                GeRenJianLiEditActivity.this.finish();
            }

            @Override
            public void onFail(String value) {
                stopProgressBar();
                ToastHelper.show("请求失败，请稍后再试...");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();

    }


    /**
     * Fetches the stored resume by resume_id, fills the views and restores the three selector ids,
     * then downloads its videos and pictures so they can be shown and later re-uploaded as local
     * files. The progress bar is closed by the download messages, by the no-media branch or by the
     * failure callback. Only views are filled here; the String fields are taken from those views
     * by checkData at submit time.
     */
    private void getData() {
        startProgressBar();
        FenvoLixRequest.getInstance().getJianLiInfo(resume_id, new HttpBack() {
            @Override
            public void success(String response) {
                LogHelper.i("zhangsan", "请求成功：" + response);
                qiuZhiJianLiDefaultBean = QiuZhiJianLiDefaultBean.newInstance(response);
                if (qiuZhiJianLiDefaultBean != null) {
                    tv_xingbie.setText(qiuZhiJianLiDefaultBean.getSex());
                    et_xingming.setText(qiuZhiJianLiDefaultBean.getName());
                    et_shouji.setText(qiuZhiJianLiDefaultBean.getTel());
                    et_gongzuojingyan.setText(qiuZhiJianLiDefaultBean.getWorkexperience() + "");
                    tv_chushengnianyue.setText(qiuZhiJianLiDefaultBean.getBirthday());
                    tv_xueli.setText(qiuZhiJianLiDefaultBean.getEducation());
                    tv_gongzuonianxian.setText(qiuZhiJianLiDefaultBean.getWorkTime());
                    tv_xianjuzhudi.setText(qiuZhiJianLiDefaultBean.getAddress());

                    tv_zhengjianleixing.setText(qiuZhiJianLiDefaultBean.getCardType());
                    et_zhengjianhaoma.setText(qiuZhiJianLiDefaultBean.getCardNo());
                    et_weixin.setText(qiuZhiJianLiDefaultBean.getWebchat());
                    et_QQhao.setText(qiuZhiJianLiDefaultBean.getQq());
                    et_youxiang.setText(qiuZhiJianLiDefaultBean.getEmail());
                    tv_xinzileixing.setText(qiuZhiJianLiDefaultBean.getNowSalaryType());
                    tv_muqianxinzi.setText(qiuZhiJianLiDefaultBean.getNowSalary());
                    tv_hunyinzhuangkuang.setText(qiuZhiJianLiDefaultBean.getMarriage());

                    tv_hangye.setText(qiuZhiJianLiDefaultBean.getIndustry());
                    // The industry, position and region ids are restored, so a field not picked
                    // again keeps its stored id.
                    industryNo = qiuZhiJianLiDefaultBean.getIndustryNo();
                    PositionNo = qiuZhiJianLiDefaultBean.getPositionNo();
                    nowAddress_id = qiuZhiJianLiDefaultBean.getAddress_id();

                    tv_zhiwei.setText(qiuZhiJianLiDefaultBean.getPosition());
                    et_qiyemingcheng.setText(qiuZhiJianLiDefaultBean.getCompanyName());

                    //视频
                    ArrayList<String> videoUrls = new ArrayList<>();
                    // The resume lists relative paths, and each one is prefixed with
                    // Contentbean.File_URL_ to form a full URL.
                    for (int i = 0; i < qiuZhiJianLiDefaultBean.getVideoList().size(); i++) {
                        videoUrls.add(Contentbean.File_URL_ + qiuZhiJianLiDefaultBean.getVideoList().get(i));
                    }

                    if (videoUrls.size() > 0) {
                        // H_DownLoad reports back to mHandler under 803 for videos and 804 for
                        // pictures, where the lists are replaced and the slots redrawn.
                        new H_DownLoad(mHandler, 803).loadMore(videoUrls, ".mp4");
                    }

                    //图片
                    ArrayList<String> photoUrls = new ArrayList<>();
                    for (int i = 0; i < qiuZhiJianLiDefaultBean.getPhotoList().size(); i++) {
                        photoUrls.add(Contentbean.File_URL_ + qiuZhiJianLiDefaultBean.getPhotoList().get(i));
                    }

                    if (photoUrls.size() > 0) {
                        new H_DownLoad(mHandler, 804).loadMore(photoUrls, ".jpg");
                    }

                    // With nothing to download no 803 or 804 message will come to close the bar,
                    // so it is closed here.
                    if (videoUrls.size() == 0 && photoUrls.size() == 0) {
                        stopProgressBar();
                    }
                }
            }

            @Override
            public void failed(String response) {
                LogHelper.i("zhangsan", "请求失败：" + response);
                stopProgressBar();
            }

            @Override
            public void finish() {

            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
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
     * Reports true only when v is an EditText and the event lies outside its box in window
     * coordinates. Example: an EditText at left 40, top 300, width 200 and height 50 spans x 40 to
     * 240 and y 300 to 350. A touch at (100, 400) is below it and returns true; (100, 320) returns
     * false. The comparisons are strict, so a touch on the exact edge counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right) || !(event.getY() > top) || !(event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    /**
     * Opens the image pager at position over the given list; a changed list comes back in
     * onActivityResult under FOR_RESULT_CODE_SHOW in the "urls" extra. The cast needs an
     * ArrayList, which holds for every call here since each passes image_show_list.
     */
    public void showImages(int position, List<String> urls) {
        Intent intent = new Intent(this, ImagePagerActivity_W.class);
        intent.putStringArrayListExtra("image_urls", (ArrayList<String>) urls);
        intent.putExtra("image_index", position);
        startActivityForResult(intent, FOR_RESULT_CODE_SHOW);
    }

    //播放视频
    private void displayMov(int p) {
        // A tap on a video slot with no video behind it does nothing; for example, p of 3 with 2
        // videos attached starts no player.
        if (p < movis_show_list.size()) {
            Intent intent = new Intent(this, PlayMovieActivity.class);
            intent.putExtra("path", movis_show_list.get(p));
            startActivity(intent);
            overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //播放视频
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

            //显示图片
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
            // The add tile opens the album, camera and video pop-up, anchored to the tile.
            case R.id.rl_addPic17://添加图片
                pop_zhaoxiang.showTitlePop(view);
                break;

            case R.id.rl_pic_edit://图片编辑

                // With no pictures the edit row acts like the add tile, even when videos are
                // attached; otherwise it opens the drag editor with both lists and the 12 and 4
                // limits, and the result returns under FOR_RESULT_MOVE_PIC_MOV.
                if (image_show_list == null || image_show_list.size() == 0) {
                    pop_zhaoxiang.showTitlePop(view);
                } else {
                    Intent intent = new Intent(this, PicMovDragEditActivity.class);
                    intent.putStringArrayListExtra("pic_list", image_show_list);
                    intent.putStringArrayListExtra("mov_list", movis_show_list);
                    intent.putExtra("pic_max", 12);
                    intent.putExtra("mov_max", 4);
                    startActivityForResult(intent, FOR_RESULT_MOVE_PIC_MOV);
                }

                break;
        }
    }

}
