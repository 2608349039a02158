/*
 * Runs a screen where the user fills in a form and builds an ordered list of text and picture
 * blocks, then flips to a read-only preview of the same data. Clicks from onMyClick and from the
 * list rows become Message objects for mHandler. The handler edits huoDongListBeans directly, or
 * stores the target row in _Position and opens an editor or picker with startActivityForResult.
 * onActivityResult then writes the returned block at or after _Position. Worker threads never
 * touch the list themselves: they post their changes to mHandler, and the adapter is refreshed on
 * the main thread. checkData copies the form into plain fields, which the preview and
 * changeArrayDateToJson read. When a positive game_id arrives in the intent, getData fills the
 * form and the block list from the server before the user edits.
 */
package com.fenvolix.faxian.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenvolix.app.activity.R;
import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.core.utils.ScreenHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.bean.Industry;
import com.fenvolix.app.bean.WoDeQunBean;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.CropPicUtils_H;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.HangYeSelector;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.app.util.TypeSeletor;
import com.fenvolix.app.view.BottomPopWindow;
import com.fenvolix.app.view.MyListView;
import com.fenvolix.app.view.TitlePopWindow;
import com.fenvolix.app.wheelview.DateAndTimePicker_H;
import com.fenvolix.faxian.bean.FeiYongEditBean;
import com.fenvolix.faxian.bean.FeiYongListBean;
import com.fenvolix.faxian.bean.HuoDongEditBean;
import com.fenvolix.faxian.bean.HuoDongListBean;
import com.fenvolix.videoplayer.MyDownLoadBack;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import mark.imageloader.PicSelActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds every piece of screen state in fields and has no saved-instance handling. The block list,
 * the cost list and the chosen group exist only while this instance lives.
 */
public class CreateHuoDongActivity_B extends MyBaseActivity {
    /**
     * These values are the what codes handled by mHandler. Several of them (EDIT_TEXT, SELETE_PIC,
     * ADD_TEXT, ADD_PICS) are also passed as request codes to startActivityForResult, so
     * onActivityResult switches on the same constants.
     */
    public static final int MSG_BOTTOM_SHOW = 2;
    public static final int MSG_BOTTOM_NOT_SHOW = 3;
    public static final int MSG_BOTTOM_MOVE = 4;
    public static final int MSG_BOTTOM_DELETE = 5;
    public static final int MSG_BOTTOM_SELETE_PIC = 6;
    public static final int MSG_BOTTOM_EDIT_TEXT = 7;
    public static final int MSG_BOTTOM_CLEAR_ANIM = 8;
    public static final int MSG_BOTTOM_ADD_PICS = 9;
    public static final int MSG_BOTTOM_ADD_TEXT = 10;
    public static final int MSG_BEGIN_TIME = 12;
    public static final int MSG_END_TIME = 13;
    public static final int MSG_ACTIVITY_ADDRESS = 14;
    public static final int MSG_ACTIVITY_TYPE = 15;
    public static final int MSG_DEAD_TIME = 18;
    public static final int MSG_NOTIFY = 19;
    /**
     * Direction carried in arg2 of MSG_BOTTOM_MOVE; any value other than MOVE_UP is handled as a
     * downward move.
     */
    public static final int MOVE_UP = 1;
    public static final int MOVE_DOWN = 2;
    /**
     * Animation state stored on each HuoDongListBean. getView plays the matching slide animation,
     * and MSG_BOTTOM_CLEAR_ANIM resets every bean to ANIM_NONE.
     */
    public static final int ANIM_NONE = 1;
    public static final int ANIM_UP = 2;
    public static final int ANIM_DOWN = 3;
    /**
     * Bottom-area state of a row. SHOW_JIAHAO shows the single add icon, and SHOW_TUWEN shows the
     * pair of text and picture buttons instead.
     */
    public static final int SHOW_JIAHAO = 1;
    public static final int SHOW_TUWEN = 2;
    /**
     * Request codes for the cost, group and sign-up condition screens; onActivityResult matches
     * them when those screens return.
     */
    public static final int FOR_RESULT_GET_PAY = 11;
    public static final int FOR_RESULT_ACTIVITY_GROUP = 16;
    public static final int FOR_RESULT_BAOMINGTIAOJIAN = 20;
    /**
     * Block kinds. They are also sent as arg2 of MSG_BOTTOM_NOT_SHOW, where 0 means close the
     * button bar without adding anything.
     */
    public static final int TYPE_WENZI = 1;
    public static final int TYPE_TUPIAN = 2;
    private TextView tv_back, tv_huodongleixing, tv_huodongdidian, tv_youshangjiao;
    private TextView tv_kaishishijian, tv_jieshushijian, tv_jiezhishijian;
    private TextView tv_feiyong;
    private TextView tv_yl_title, tv_yl_current_time, tv_yl_shijianduan, tv_yl_jiezhibaoming, tv_yl_didian,
            tv_yl_renshuxianzhi, tv_yl_shoufeixiangmu;
    private TextView tv_baomingtiaojian, tv_guanlianqunzu;
    private EditText et_huodongzhuti, et_xiangxiweizhi, et_renshu;
    private ScrollView sv_bianji, sv_yulan;
    private LinearLayout ll_zhanshiqu, ll_tupianwenzi, ll_yl_yulan;
    private RelativeLayout rl_huodongxiangqing;
    private ImageView iv_zhanshitu, iv_tianjia, img_qq, img_weixin, img_wechat_friend, img_xinlang, img_qzone;
    private MyListAdapter myListAdapter;
    private MyListView mlv_bianji;
    private MyListView mlv_yl_tuwen;
    private DateAndTimePicker_H time_select;
    private HangYeSelector hangYeSelector;
    private TypeSeletor type_huodongleixing;
    private TitlePopWindow pop_top_imag;
    private BottomPopWindow bottomPopWindow;
    /**
     * Toggle flags flipped by the matching icon clicks in onMyClick; nothing else in this class
     * reads them.
     */
    boolean flag_qq = false;
    boolean flag_weixin = false;
    boolean flag_xinlang = false;
    boolean flag_wechat_friend = false;
    boolean flag_qzone = false;
    /**
     * Stays -1 when the intent carries no game_id. A value above 0 loads the stored data in
     * onCreate and adds game_id to the JSON built by changeArrayDateToJson.
     */
    private int game_id = -1;
    /**
     * Screen width in pixels. It is the target width when picked images are compressed, and the
     * base for scaling picture row heights in both adapters.
     */
    private int ScreenWidth =0;


    /**
     * Placeholder views that show only while the block list is empty. They are hidden once content
     * exists, and shown again by setView or a delete that empties the list.
     */
    private View view_huodongxiangqing,view_fengxiang,view_shang;


    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(com.fenvolix.app.activity.R.layout.createhuodong_activity_b);
        Bundle extras = getIntent().getExtras();
        // getInt returns -1 when the key is absent, so a plain new-entry launch skips getData.
        game_id = extras.getInt("game_id", -1);
        ScreenWidth = ScreenHelper.getScreenWidth(this);
        // Built before initView because the cover popup's callbacks call it. The three request
        // codes given here are the ones onActivityResult switches on for camera, gallery and crop
        // results.
        cropPicUtils_h = new CropPicUtils_H(this, PIC_FROM_CAMERA, PIC_FROM_LOCALPHOTO, PIC_FROM＿CAIJIAN);
        initView();
        if (game_id > 0) {//如果为高于0，即是修改活动
            getData();
        }

    }
    /**
     * Filled from the server response in edit mode. The picture download callbacks read its
     * content list again by index, so it must not be replaced while downloads run.
     */
    private HuoDongEditBean huoDongEditBean = new HuoDongEditBean();
    /**
     * Shared count of finished picture downloads, whether they succeeded or failed. Each callback
     * compares it with the picture total captured when its download started.
     */
    private int tempSum = 0;

    private void getData() {
        // Moves the network request off the calling thread by handing getDataThread to the app's
        // thread pool.
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getDataThread();
            }
        });
    }

    private void getDataThread() {
        // Posts the credentials and game_id with action GetGameDetails. The response string is
        // parsed by HuoDongEditBean.newInstance.
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "personal_info.ashx");
        params.addBodyParameter("action", "GetGameDetails");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("game_id", game_id + "");

        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String s) {
                huoDongEditBean = HuoDongEditBean.newInstance(s);
                et_huodongzhuti.setText(huoDongEditBean.getGame_title());
                // game_type must be a numeric string from 1 up to the array length, since it is
                // used as a 1-based index. For example, "3" shows element 2 of the huodongleixing
                // array; a non-number throws from parseInt.
                tv_huodongleixing.setText(getResources().getStringArray(R.array.huodongleixing)[Integer.parseInt(huoDongEditBean.getGame_type()) - 1]);
                tv_kaishishijian.setText(huoDongEditBean.getBigen_time());
                tv_jieshushijian.setText(huoDongEditBean.getEnd_time());
                tv_jiezhishijian.setText(huoDongEditBean.getDeadline_time());
                tv_huodongdidian.setText(huoDongEditBean.getAddress_1());
                et_xiangxiweizhi.setText(huoDongEditBean.getAddress_2());
                et_renshu.setText(huoDongEditBean.getPople_sum());
                tv_guanlianqunzu.setText(huoDongEditBean.getGroup_name());
                // Copied into woDeQunBean as well, because checkData later reads group_id back
                // from woDeQunBean rather than from this field.
                group_id = huoDongEditBean.getGroup_id();
                woDeQunBean.setId(group_id);

                ArrayList<FeiYongEditBean> feiyongeditBeans = huoDongEditBean.getCostList();
                // Each server cost entry becomes a FeiYongListBean with its name, amount and place
                // limit. The label is set inside the loop, so it changes only when at least one
                // entry exists.
                for (int i = 0; i < feiyongeditBeans.size(); i++) {
                    FeiYongListBean feiyonglistbean = new FeiYongListBean();
                    feiyonglistbean.setMingcheng(feiyongeditBeans.get(i).getGame_title());
                    feiyonglistbean.setPay(feiyongeditBeans.get(i).getRMB_sum());
                    feiyonglistbean.setXianzhi(feiyongeditBeans.get(i).getPlaces());
                    feiYongListBeans.add(feiyonglistbean);
                    tv_feiyong.setText("已设置");
                }
                // An empty show_img name skips the download. On success the local file path goes
                // into show_img, and the empty-cover area is hidden behind the thumbnail.
                if (!huoDongEditBean.getShow_img().isEmpty()) {
                    CTools.downLoadFile(Contentbean.File_URL_ + huoDongEditBean.getShow_img(), ".jpg", false, new MyDownLoadBack() {

                        @Override
                        public void success(String filepath) {
                            show_img = filepath;
                            ll_zhanshiqu.setVisibility(View.GONE);
                            ImageUtil.showThumbImage(show_img, iv_zhanshitu);
                        }

                        @Override
                        public void fail() {

                        }
                    });
                }


                ArrayList<String> temp = huoDongEditBean.getContentList();
                final ArrayList<HuoDongListBean> Beans = new ArrayList<HuoDongListBean>();
                // Entries that start with "<p" are treated as HTML text blocks; every other entry
                // is taken as a picture file name under File_URL_. For example, ["<p>hi</p>",
                // "a.jpg"] gives a text block followed by a picture placeholder that still holds
                // the remote name.
                for (int i = 0; i < temp.size(); i++) {
                    if (temp.get(i).startsWith("<p")) {
                        HuoDongListBean bean2 = HuoDongListBean.createData(TYPE_WENZI, SHOW_JIAHAO, ANIM_NONE,
                                huoDongEditBean.getContentList().get(i), "");
                        Beans.add(bean2);
                    } else {
                        HuoDongListBean bean2 = HuoDongListBean.createData(TYPE_TUPIAN, SHOW_JIAHAO, ANIM_NONE, ""
                                , huoDongEditBean.getContentList().get(i));
                        Beans.add(bean2);
                    }
                }
                // Counting and launching downloads happen on a fresh thread. The finished list
                // only reaches the UI through message 849 on mHandler.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        tempSum = 0;
                        int Sum = 0;
                        for (int i = 0; i < Beans.size(); i++) {
                            if (Beans.get(i).getType() == TYPE_TUPIAN) {
                                Sum++;
                            }
                        }
                        // With no pictures, the text-only list is sent at once; an empty list
                        // sends nothing and the form stays in its empty look.
                        if (Sum == 0) {
                            if (Beans.size() > 0) {
                                Message msg = Message.obtain();
                                msg.obj = Beans;
                                msg.what = 849;
                                mHandler.sendMessage(msg);
                            }
                        } else {
                            for (int i = 0; i < Beans.size(); i++) {
                                if (Beans.get(i).getType() == TYPE_TUPIAN) {
                                    // The index is captured per picture so each result lands in
                                    // its own slot, which keeps the server's block order whatever
                                    // order the downloads finish in.
                                    final int _p = i;
                                    final int _Sum = Sum;
                                    CTools.downLoadFile(Contentbean.File_URL_ + huoDongEditBean.getContentList().get(i), ".jpg", false, new MyDownLoadBack() {

                                        @Override
                                        public void success(String filepath) {
                                            // Each success swaps its placeholder for a bean that
                                            // holds the local path. The list is posted once every
                                            // image has finished; failed images are left out.
                                            tempSum++;
                                            HuoDongListBean bean2 = HuoDongListBean.createData(TYPE_TUPIAN, SHOW_JIAHAO, ANIM_NONE, "",filepath);
                                            Beans.set(_p,bean2);
                                            LogHelper.i(bean2.getTupian()+_p+_Sum);
                                            if (tempSum == _Sum) {
                                                tempSum = 0;
                                                // Removes every null slot left by failed downloads
                                                // before the list is sent.
                                                Beans.removeAll(Collections.singleton((HuoDongListBean) null));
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
                                            // A failed picture still counts toward the total and
                                            // leaves a null in its slot. For example, with [text,
                                            // pic1, pic2] where pic1 fails, tempSum reaches 2 on
                                            // the second callback and [text, pic2] is posted.
                                            tempSum++;
                                            Beans.set(_p, null);
                                            if (tempSum == _Sum) {
                                                tempSum = 0;
                                                Beans.removeAll(Collections.singleton((HuoDongListBean) null));
                                                if (Beans.size() > 0) {
                                                    Message msg = Message.obtain();
                                                    msg.obj = Beans;
                                                    msg.what = 849;
                                                    mHandler.sendMessage(msg);
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                }).start();
            }

            @Override
            public void onFail(String str) {
            }

            @Override
            public void onFinish() {
            }
        });

    }

    private void initView() {
        // The cover popup's first entry opens the camera and the second opens the gallery; their
        // results come back under PIC_FROM_CAMERA and PIC_FROM_LOCALPHOTO.
        pop_top_imag = new TitlePopWindow(CreateHuoDongActivity_B.this, new TitlePopWindow.PopClick() {
            @Override
            public void firstClick() {
                cropPicUtils_h.doHandlerPhoto(PIC_FROM_CAMERA);//拍照
            }

            @Override
            public void secondClick() {
                cropPicUtils_h.doHandlerPhoto(PIC_FROM_LOCALPHOTO);//相册

            }
        });
        pop_top_imag.initTitleWindow("拍照", "相册");

        // Both choices of the leave popup only show a toast and call goFinish; neither makes a
        // request in this class.
        bottomPopWindow = new BottomPopWindow(CreateHuoDongActivity_B.this, new BottomPopWindow.PopClick() {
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

        view_huodongxiangqing=findViewById(com.fenvolix.app.activity.R.id.view_huodongxiangqing);
        view_fengxiang=findViewById(com.fenvolix.app.activity.R.id.view_fengxiang);
        view_shang=findViewById(com.fenvolix.app.activity.R.id.view_shang);

        // The selector reports the chosen place back through mHandler; showPupupWindow is later
        // called with MSG_ACTIVITY_ADDRESS as the reply code.
        hangYeSelector = new HangYeSelector(CreateHuoDongActivity_B.this, mHandler, 36, 80);
        // The type popup sends MSG_ACTIVITY_TYPE to mHandler with the chosen string as msg.obj.
        type_huodongleixing = new TypeSeletor(CreateHuoDongActivity_B.this, getResources().getStringArray(R.array.huodongleixing)
                , mHandler, MSG_ACTIVITY_TYPE, 36);
        ll_zhanshiqu = (LinearLayout) findViewById(com.fenvolix.app.activity.R.id.ll_zhanshiqu);
        rl_huodongxiangqing = (RelativeLayout) findViewById(com.fenvolix.app.activity.R.id.rl_huodongxiangqing);
        iv_zhanshitu = (ImageView) findViewById(com.fenvolix.app.activity.R.id.iv_zhanshitu);
        ll_tupianwenzi = (LinearLayout) findViewById(com.fenvolix.app.activity.R.id.ll_tupianwenzi);
        iv_tianjia = (ImageView) findViewById(com.fenvolix.app.activity.R.id.iv_tianjia);
        myListAdapter = new MyListAdapter();
        mlv_bianji = (MyListView) findViewById(com.fenvolix.app.activity.R.id.mlv_bianji);
        mlv_yl_tuwen = (MyListView) findViewById(com.fenvolix.app.activity.R.id.mlv_yl_tuwen);
        // The adapter reads the huoDongListBeans field on every call, so the insert methods can
        // replace that field with a new list and the adapter still sees it after
        // notifyDataSetChanged.
        mlv_bianji.setAdapter(myListAdapter);

        img_qq = (ImageView) findViewById(com.fenvolix.app.activity.R.id.img_qq);
        img_weixin = (ImageView) findViewById(com.fenvolix.app.activity.R.id.img_wechat);
        img_wechat_friend = (ImageView) findViewById(com.fenvolix.app.activity.R.id.img_wechat_friend);
        img_qzone = (ImageView) findViewById(com.fenvolix.app.activity.R.id.img_qzone);
        img_xinlang = (ImageView) findViewById(com.fenvolix.app.activity.R.id.img_xinlang);

        tv_feiyong = (TextView) findViewById(com.fenvolix.app.activity.R.id.tv_feiyong);

        et_huodongzhuti = (EditText) findViewById(com.fenvolix.app.activity.R.id.et_huodongzhuti);
        et_xiangxiweizhi = (EditText) findViewById(com.fenvolix.app.activity.R.id.et_xiangxiweizhi);
        et_renshu = (EditText) findViewById(com.fenvolix.app.activity.R.id.et_renshu);

        ll_yl_yulan = (LinearLayout) findViewById(com.fenvolix.app.activity.R.id.ll_yl_yulan);

        sv_bianji = (ScrollView) findViewById(com.fenvolix.app.activity.R.id.sv_bianji);


        tv_kaishishijian = (TextView) findViewById(com.fenvolix.app.activity.R.id.tv_kaishishijian);
        tv_jieshushijian = (TextView) findViewById(com.fenvolix.app.activity.R.id.tv_jieshushijian);
        tv_jiezhishijian = (TextView) findViewById(com.fenvolix.app.activity.R.id.tv_jiezhishijian);
        tv_yl_shoufeixiangmu = (TextView) findViewById(com.fenvolix.app.activity.R.id.tv_yl_shoufeixiangmu);
        tv_baomingtiaojian = (TextView) findViewById(com.fenvolix.app.activity.R.id.tv_baomingtiaojian);
        tv_huodongdidian = (TextView) findViewById(com.fenvolix.app.activity.R.id.tv_huodongdidian);
        tv_huodongleixing = (TextView) findViewById(com.fenvolix.app.activity.R.id.tv_huodongleixing);
        tv_youshangjiao = (TextView) findViewById(com.fenvolix.app.activity.R.id.tv_youshangjiao);
        tv_back = (TextView) findViewById(com.yalantis.ucrop.R.id.tv_back);
        tv_yl_title = (TextView) findViewById(com.fenvolix.app.activity.R.id.tv_yl_title);
        tv_guanlianqunzu = (TextView) findViewById(com.fenvolix.app.activity.R.id.tv_guanlianqunzu);
        tv_yl_current_time = (TextView) findViewById(com.fenvolix.app.activity.R.id.tv_yl_current_time);
        tv_yl_shijianduan = (TextView) findViewById(com.fenvolix.app.activity.R.id.tv_yl_shijianduan);
        tv_yl_jiezhibaoming = (TextView) findViewById(com.fenvolix.app.activity.R.id.tv_yl_jiezhibaoming);
        tv_yl_didian = (TextView) findViewById(com.fenvolix.app.activity.R.id.tv_yl_didian);
        tv_yl_renshuxianzhi = (TextView) findViewById(com.fenvolix.app.activity.R.id.tv_yl_renshuxianzhi);
        sv_yulan = (ScrollView) findViewById(com.fenvolix.app.activity.R.id.sv_yulan);
        // The screen always opens in edit mode; preview is reached only through the next-step
        // click.
        setShowType(SHOW_TYPE_BIANJI);
    }

    private long getSysTime() {
        // Returns the current time as a 12-digit number in yyyyMMddHHmm form. Because the fields
        // are in fixed width and most-significant order, comparing two such numbers compares the
        // times.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmm");
        Date curDate = new Date(System.currentTimeMillis());
        return Long.parseLong(formatter.format(curDate));
    }

    /**
     * Strips '-', ' ' and ':' so a picker string such as "yyyy-MM-dd HH:mm" takes the same
     * 12-digit shape as getSysTime. Any parse failure, including an empty string, gives 0, which
     * compares as earlier than every real time.
     */
    private long getLongTime(String time) {
        long k = 0;
        try {
            k = Long.parseLong(time.replace("-", "").replace(" ", "").replace(":", "").trim());
        } catch (Exception e) {

        }
        return k;
    }

    private void setListSelection(final int position) {
        // Posted so the selection runs after the list has handled the pending data-set change;
        // setting it at once would target the old rows.
        mlv_bianji.post(new Runnable() {
            @Override
            public void run() {
                mlv_bianji.requestFocusFromTouch();
                mlv_bianji.setSelection(position);
            }
        });
    }

    private void repalceData(final int position, HuoDongListBean huoDongListBean) {
        // A position past the end is ignored and nothing changes. This covers a row that was
        // deleted while an editor or picker was open.
        if (huoDongListBeans.size() > position) {
            huoDongListBeans.set(position, huoDongListBean);
            setListSelection(position);
            myListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Background-thread variant: it posts the list change to the main thread and leaves the
     * refresh and progress dismissal to MSG_NOTIFY.
     */
    private void repalceData_Thread(final int position, HuoDongListBean huoDongListBean) {
        // Runs the list change on the main thread, where every other list access and the adapter
        // happen.
        mHandler.post(() -> {
            if (huoDongListBeans.size() > position) {
                huoDongListBeans.set(position, huoDongListBean);
                Message msg = Message.obtain();
                msg.arg1 = position;
                msg.what = MSG_NOTIFY;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Created during construction on the main thread, so every handleMessage call runs on the main
     * looper. This is why list changes from worker threads are routed through it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_BOTTOM_SHOW:
                    // Opens the button bar under row arg1 by flipping its bottom state to
                    // SHOW_TUWEN.
                    HuoDongListBean huoDongListBean_show = huoDongListBeans.get(msg.arg1);
                    huoDongListBean_show.setBottomShow(SHOW_TUWEN);
                    huoDongListBeans.set(msg.arg1, huoDongListBean_show);
                    myListAdapter.notifyDataSetChanged();
                    break;
                // Closes row arg1's button bar. arg2 = 0 only refreshes; TYPE_TUPIAN chains to the
                // multi-picker and any other value to the empty text editor, both keeping arg1 so
                // the new block goes after that row.
                case MSG_BOTTOM_NOT_SHOW:
                    HuoDongListBean huoDongListBean = huoDongListBeans.get(msg.arg1);
                    huoDongListBean.setBottomShow(SHOW_JIAHAO);
                    huoDongListBeans.set(msg.arg1, huoDongListBean);
                    if (msg.arg2 == 0) {
                        myListAdapter.notifyDataSetChanged();
                    } else {
                        if (msg.arg2 == TYPE_TUPIAN) {
                            Message msg_ = Message.obtain();
                            msg_.what = MSG_BOTTOM_ADD_PICS;
                            msg_.arg1 = msg.arg1;
                            mHandler.sendMessage(msg_);
                        } else {
                            Message msg_ = Message.obtain();
                            msg_.what = MSG_BOTTOM_ADD_TEXT;
                            msg_.arg1 = msg.arg1;
                            mHandler.sendMessage(msg_);
                        }
                    }

                    break;
                case MSG_BOTTOM_MOVE:
                    // Swaps row arg1 with its neighbour and marks both for slide animations. For
                    // example, arg1 = 2 moving up puts the old row 2 at index 1 with ANIM_UP and
                    // the old row 1 at index 2 with ANIM_DOWN. The adapter's click checks keep
                    // arg1 off the first row for up and off the last row for down.
                    if (msg.arg2 == MOVE_UP) {
                        HuoDongListBean huoDongListBean2 = huoDongListBeans.get(msg.arg1);
                        huoDongListBean2.setAnim(ANIM_UP);
                        HuoDongListBean huoDongListBean3 = huoDongListBeans.get(msg.arg1 - 1);
                        huoDongListBean3.setAnim(ANIM_DOWN);
                        huoDongListBeans.set(msg.arg1, huoDongListBean3);
                        huoDongListBeans.set(msg.arg1 - 1, huoDongListBean2);
                    } else {
                        HuoDongListBean huoDongListBean2 = huoDongListBeans.get(msg.arg1);
                        huoDongListBean2.setAnim(ANIM_DOWN);
                        HuoDongListBean huoDongListBean3 = huoDongListBeans.get(msg.arg1 + 1);
                        huoDongListBean3.setAnim(ANIM_UP);
                        huoDongListBeans.set(msg.arg1, huoDongListBean3);
                        huoDongListBeans.set(msg.arg1 + 1, huoDongListBean2);
                    }
                    myListAdapter.notifyDataSetChanged();
                    break;
                case MSG_BOTTOM_CLEAR_ANIM:
                    // Sent when a slide animation ends. No refresh follows, so later redraws just
                    // read ANIM_NONE and do not replay the slide.
                    for (int i = 0; i < huoDongListBeans.size(); i++) {
                        HuoDongListBean huoDongListBean2 = huoDongListBeans.get(i);
                        huoDongListBean2.setAnim(ANIM_NONE);
                        huoDongListBeans.set(i, huoDongListBean2);
                    }
                    break;
                case MSG_BOTTOM_EDIT_TEXT:
                    setBack();
                    // The row index is kept in _Position because the editor's result arrives later
                    // in onActivityResult, where only the request code is known.
                    _Position = msg.arg1;
                    Intent intent2 = new Intent(CreateHuoDongActivity_B.this, TextEditActivity.class);
                    intent2.putExtra("str", huoDongListBeans.get(_Position).getWenzi());
                    startActivityForResult(intent2, MSG_BOTTOM_EDIT_TEXT);
                    break;
                case MSG_BOTTOM_SELETE_PIC:
                    setBack();
                    _Position = msg.arg1;
                    // Opens the picker limited to one image; the result replaces the picture at
                    // _Position.
                    Intent intent1 = new Intent(CreateHuoDongActivity_B.this, PicSelActivity.class);
                    intent1.putExtra("type", 772);
                    intent1.putExtra("number", 1);
                    startActivityForResult(intent1, MSG_BOTTOM_SELETE_PIC);
                    break;
                case MSG_BOTTOM_DELETE:
                    // _Position is set before the dialog opens and read when "yes" is pressed. If
                    // the list becomes empty, the white background and placeholder views come
                    // back.
                    _Position = msg.arg1;
                    new GeneralDialog.Builder(CreateHuoDongActivity_B.this)
                            .setMessage("是否删除？")
                            .setNegativeButton("否", null)
                            .setPositiveButton("是", (button, dialog) -> {
                                dialog.dismiss();
                                setBack();
                                huoDongListBeans.remove(_Position);
                                if(huoDongListBeans.size()==0){
                                    rl_huodongxiangqing.setBackgroundColor(getResources().getColor(R.color.white));
                                    view_huodongxiangqing.setVisibility(View.VISIBLE);
                                    view_fengxiang.setVisibility(View.VISIBLE);
                                    view_shang.setVisibility(View.VISIBLE);
                                }
                                myListAdapter.notifyDataSetChanged();
                            }).show();
                    break;
                case MSG_BOTTOM_ADD_TEXT:
                    setBack();
                    // Opens the editor with an empty string; the returned text is inserted after
                    // _Position, or at the front when _Position is -1.
                    _Position = msg.arg1;
                    Intent intent = new Intent(CreateHuoDongActivity_B.this, TextEditActivity.class);
                    intent.putExtra("str", "");
                    startActivityForResult(intent, MSG_BOTTOM_ADD_TEXT);
                    break;
                case MSG_BOTTOM_ADD_PICS:
                    setBack();
                    _Position = msg.arg1;
                    // Allows up to 30 images in one pick. The type extra 772 is passed through to
                    // PicSelActivity unchanged.
                    Intent intent_ = new Intent(CreateHuoDongActivity_B.this, PicSelActivity.class);
                    intent_.putExtra("type", 772);
                    intent_.putExtra("number", 30);
                    startActivityForResult(intent_, MSG_BOTTOM_ADD_PICS);
                    break;
                case MSG_BEGIN_TIME:
                    LogHelper.i("选择时间：" + (String) msg.obj);
                    LogHelper.i("数字时间：" + getLongTime((String) msg.obj));
                    LogHelper.i("当前时间：" + getSysTime());
                    // The start time must be strictly later than now. A valid start clears the end
                    // and deadline, since both were checked against the old start.
                    String str_begin = (String) msg.obj;
                    long begin = getLongTime(str_begin);
                    long now = getSysTime();
                    if (begin > now) {
                        setBack();
                        tv_kaishishijian.setText(str_begin);
                        tv_jieshushijian.setText("");
                        tv_jiezhishijian.setText("");
                    } else {
                        ToastHelper.show("活动开始时间必须大于当前时间");
                    }
                    break;
                case MSG_END_TIME:
                    // Ignored while no start is set. The end must be strictly after the start, and
                    // it is also copied into the deadline as its default value.
                    if (!tv_kaishishijian.getText().toString().isEmpty()) {
                        String str_end = (String) msg.obj;
                        long end = getLongTime(str_end);
                        long begin_ = getLongTime(tv_kaishishijian.getText().toString());
                        if (end > begin_) {
                            setBack();
                            tv_jieshushijian.setText(str_end);
                            tv_jiezhishijian.setText(str_end);
                        } else {
                            ToastHelper.show("结束时间必须大于活动开始时间");
                        }

                    }
                    break;
                case MSG_DEAD_TIME:
                    // Ignored while no end is set. The deadline may equal the end but must not be
                    // later.
                    if (!tv_jieshushijian.getText().toString().isEmpty()) {
                        String str_dead = (String) msg.obj;
                        long dead = getLongTime(str_dead);
                        long end_ = getLongTime(tv_jieshushijian.getText().toString());
                        if (dead <= end_) {
                            setBack();
                            tv_jiezhishijian.setText(str_dead);
                        } else {
                            ToastHelper.show("报名截止时间必须小于活动结束时间");
                        }

                    }
                    break;
                case MSG_ACTIVITY_ADDRESS:
                    Industry industry = (Industry) msg.obj;
                    // Keeps the place id for the JSON and shows the place's full name.
                    Address_1ID = industry.get_id();
                    String temp = industry.getAll_name();
                    tv_huodongdidian.setText(temp);
                    setBack();
                    break;

                case MSG_ACTIVITY_TYPE:
                    setBack();
                    tv_huodongleixing.setText((String) msg.obj);
                    break;
                // Sent with a 500 ms delay when the preview opens, so the preview scroll view is
                // reset to the top after its content has been laid out.
                case 4660:
                    sv_yulan.scrollTo(0, 0);
                    break;
                case MSG_NOTIFY:
                    // Finishes a change made from a worker thread: it selects the row, refreshes
                    // the list, and closes the progress bar opened in onActivityResult.
                    setListSelection(msg.arg1);
                    myListAdapter.notifyDataSetChanged();
                    ProgressUtil.stopProgressBar();
                    break;
                case 849:
                    // Carries the list rebuilt in getDataThread. It switches the detail area to
                    // its filled look and inserts at position -1, which puts the loaded blocks
                    // before any existing rows.
                    rl_huodongxiangqing.setBackgroundColor(getResources().getColor(com.fenvolix.app.activity.R.color.child_item_bg));
                    view_huodongxiangqing.setVisibility(View.GONE);
                    view_fengxiang.setVisibility(View.GONE);
                    view_shang.setVisibility(View.GONE);
                    insertData(-1, (ArrayList<HuoDongListBean>) msg.obj);
                    break;
                default:
                    break;
            }
        }

    };

    private CropPicUtils_H cropPicUtils_h;
    /**
     * Request codes for camera, gallery and crop results. They are given to CropPicUtils_H in
     * onCreate and matched again in onActivityResult.
     */
    private final int PIC_FROM_CAMERA = 0x1122; // 拍照
    private final int PIC_FROM_LOCALPHOTO = 0x1123; // 本地相册
    private final int PIC_FROM＿CAIJIAN = 0x1124; // 裁剪
    /**
     * Target row of the pending editor or picker; -1 means insert at the front.
     */
    private int _Position = 0;
    /**
     * The edit list shown by MyListAdapter. It is read and written only on the main thread, and
     * the insert methods replace it with a new ArrayList.
     */
    private ArrayList<HuoDongListBean> huoDongListBeans = new ArrayList<HuoDongListBean>();
    private ArrayList<HuoDongListBean> tempBeans = new ArrayList<HuoDongListBean>();
    /**
     * Cost items. Filled from the server in edit mode, replaced whole by the cost screen's result,
     * and read by the preview and by changeArrayDateToJson.
     */
    private ArrayList<FeiYongListBean> feiYongListBeans = new ArrayList<FeiYongListBean>();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, so the empty-state views stay
        // as they were.
        if (resultCode == RESULT_OK) {
            // Only RESULT_OK results are handled; each case is matched by the request code that
            // started the screen.
            switch (requestCode) {
                case PIC_FROM_CAMERA:
                    // A camera shot goes straight to cropping; the cropped result comes back later
                    // as PIC_FROM＿CAIJIAN.
                    cropPicUtils_h.cropCmr();
                    break;
                // Result of the multi-image picker.
                case MSG_BOTTOM_ADD_PICS:
                    if (data != null) {
                        ArrayList<String> pics = new ArrayList<String>();
                        pics = data.getStringArrayListExtra("RESULT_PICS_ARRAY");
                        final ArrayList<String> finalPics = pics;
                        // The progress bar shown here is closed by the MSG_NOTIFY that
                        // insertData_Thread posts after the splice.
                        ProgressUtil.startProgressBar(CreateHuoDongActivity_B.this);

                        new Thread(new Runnable() {
                            public void run() {
                                ArrayList<HuoDongListBean> temps = new ArrayList<HuoDongListBean>();
                                ArrayList<String> pics_temp = new ArrayList<String>();

                                // Compresses each pick to ScreenWidth and saves it. pics_temp
                                // keeps the same index as finalPics, so each bean pairs the
                                // original path with its saved copy.
                                for (int i = 0; i < finalPics.size(); i++) {
                                    pics_temp.add(i, H_Util.saveBitmap(H_Util.getCompressImage(finalPics.get(i), ScreenWidth)));
                                }


                                for (int i = 0; i < finalPics.size(); i++) {
                                    HuoDongListBean temp = HuoDongListBean.createData(TYPE_TUPIAN, SHOW_JIAHAO, ANIM_NONE, "", finalPics.get(i), pics_temp.get(i));
                                    temps.add(temp);
                                }
                                // The list change is posted to the main thread; the refresh is
                                // posted as MSG_NOTIFY.
                                insertData_Thread(_Position, temps);
                            }
                        }).start();
                        ;
                    } else {
                        setView();
                    }
                    break;
                case PIC_FROM_LOCALPHOTO:
                    cropPicUtils_h.cropPic(data);
                    break;
                // Request code given to gotoHuoQuWeiZhi for the location screen. A missing
                // location_area_name extra gives "", so the detail field is cleared.
                case 20003:
                    if (data != null) {
                        location_area_name = data.getExtras() != null && data.getExtras().get("location_area_name")
                                != null ? data.getExtras().get("location_area_name").toString() : "";
                        et_xiangxiweizhi.setText(location_area_name);
                    }
                    break;
                case MSG_BOTTOM_SELETE_PIC:
                    if (data != null) {
                        ArrayList<String> pics = new ArrayList<String>();
                        pics = data.getStringArrayListExtra("RESULT_PICS_ARRAY");
                        final ArrayList<String> finalPics = pics;

                        // Only the first returned path is used. An empty selection does nothing
                        // and opens no progress bar.
                        if (finalPics.size() > 0) {
                            ProgressUtil.startProgressBar(CreateHuoDongActivity_B.this);
                            new Thread(new Runnable() {
                                public void run() {

                                    ArrayList<HuoDongListBean> temps = new ArrayList<HuoDongListBean>();
                                    HuoDongListBean temp = HuoDongListBean.createData(TYPE_TUPIAN, SHOW_JIAHAO, ANIM_NONE, "", finalPics.get(0),
                                            H_Util.saveBitmap(H_Util.getCompressImage(finalPics.get(0), ScreenWidth)));
                                    repalceData_Thread(_Position, temp);

                                }
                            }).start();
                            ;
                        }
                    } else {
                        // A result with no data restores the empty look when the list has no
                        // blocks.
                        setView();
                    }
                    break;
                case MSG_BOTTOM_EDIT_TEXT:
                    if (data != null) {
                        // The edited HTML replaces the text block at _Position; a missing "str"
                        // extra gives an empty block.
                        HuoDongListBean temp = HuoDongListBean.createData(TYPE_WENZI, SHOW_JIAHAO, ANIM_NONE, data.getExtras().getString("str", ""), "");
                        repalceData(_Position, temp);
                    } else {
                        setView();
                    }
                    break;
                case MSG_BOTTOM_ADD_TEXT:
                    if (data != null) {
                        HuoDongListBean temp = HuoDongListBean.createData(TYPE_WENZI, SHOW_JIAHAO, ANIM_NONE, data.getExtras().getString("str", ""), "");
                        // The new text block goes right after _Position.
                        insertData(_Position, temp);
                    } else {
                        setView();
                    }

                    break;
                case FOR_RESULT_GET_PAY:
                    if (data != null) {
                        // The cost list is replaced whole by the one returned, and the label
                        // switches to its "set" text.
                        feiYongListBeans = (ArrayList<FeiYongListBean>) data.getSerializableExtra("pay");
                        tv_feiyong.setText("已设置");
                        setBack();
                    }
                    break;
                case FOR_RESULT_ACTIVITY_GROUP:
                    if (data != null) {
                        // The returned group object becomes the source that checkData reads
                        // group_id from.
                        woDeQunBean = (WoDeQunBean) data.getSerializableExtra("group");
                        tv_guanlianqunzu.setText(woDeQunBean.getGroup_name());
                        setBack();
                    }
                    break;
                case FOR_RESULT_BAOMINGTIAOJIAN:
                    if (data != null) {
                        // Kept as a raw string, sent back to the condition screen next time, and
                        // written into the JSON as apply_Condition.
                        s_baomingtiaojian = data.getStringExtra("baomingtiaojian");
                        LogHelper.i("报名条件:" + s_baomingtiaojian);
                        tv_baomingtiaojian.setText("已设置");
                        setBack();
                    }
                    break;
                case PIC_FROM＿CAIJIAN:
                    // A null bitmap leaves the cover unchanged. Otherwise the bitmap is saved to a
                    // file whose path goes into show_img and shown directly.
                    Bitmap bitmap = cropPicUtils_h.getCropBitmap(720);
                    if (bitmap != null) {
                        setBack();
                        show_img = H_Util.saveBitmap(bitmap);
                        ll_zhanshiqu.setVisibility(View.GONE);
                        iv_zhanshitu.setImageBitmap(bitmap);
                    }
                default:
                    break;
            }
        }
    }

    /**
     * Restores the empty look only when no blocks remain; with blocks present it changes nothing.
     */
    private void setView() {
        if(huoDongListBeans.size()==0){
            rl_huodongxiangqing.setBackgroundColor(getResources().getColor(R.color.white));
            view_huodongxiangqing.setVisibility(View.VISIBLE);
            view_fengxiang.setVisibility(View.VISIBLE);
            view_shang.setVisibility(View.VISIBLE);
        }
    }

     /**
      * Splices the new beans in after index position: rows 0..position, then the new ones, then
      * the rest. For example, [A,B,C] with position 0 and [X,Y] gives [A,X,Y,B,C], and position -1
      * gives [X,Y,A,B,C]. position must lie between -1 and size-1, or the first loop reads past
      * the end.
      */
     private void insertData(int position, ArrayList<HuoDongListBean> tempBeans) {
        ArrayList<HuoDongListBean> temp1 = new ArrayList<HuoDongListBean>();
        ArrayList<HuoDongListBean> temp2 = new ArrayList<HuoDongListBean>();
        for (int i = 0; i < position + 1; i++) {
            temp1.add(i, huoDongListBeans.get(i));
        }
        int m = 0;
        for (int i = position + 1; i < huoDongListBeans.size(); i++) {
            temp2.add(m, huoDongListBeans.get(i));
            m++;
        }
        huoDongListBeans = new ArrayList<HuoDongListBean>();
        huoDongListBeans.addAll(temp1);
        huoDongListBeans.addAll(tempBeans);
        huoDongListBeans.addAll(temp2);
        setListSelection(position);
        myListAdapter.notifyDataSetChanged();
    }

    /**
     * Same splice as insertData, callable from a worker thread; the splice is posted to the main
     * thread and the UI refresh goes through MSG_NOTIFY.
     */
    private void insertData_Thread(int position, ArrayList<HuoDongListBean> tempBeans) {
        mHandler.post(() -> {
            ArrayList<HuoDongListBean> temp1 = new ArrayList<HuoDongListBean>();
            ArrayList<HuoDongListBean> temp2 = new ArrayList<HuoDongListBean>();
            for (int i = 0; i < position + 1; i++) {
                temp1.add(i, huoDongListBeans.get(i));
            }
            int m = 0;
            for (int i = position + 1; i < huoDongListBeans.size(); i++) {
                temp2.add(m, huoDongListBeans.get(i));
                m++;
            }
            huoDongListBeans = new ArrayList<HuoDongListBean>();
            huoDongListBeans.addAll(temp1);
            // Same order as insertData: rows up to position, the picked pictures, then the
            // remaining rows.
            huoDongListBeans.addAll(tempBeans);
            huoDongListBeans.addAll(temp2);
            Message msg = Message.obtain();
            msg.arg1 = position;
            msg.what = MSG_NOTIFY;
            mHandler.sendMessage(msg);
        });
    }

    /**
     * Single-bean form of the same splice, used for a newly written text block.
     */
    private void insertData(int position, HuoDongListBean tempBeans) {
        ArrayList<HuoDongListBean> temp1 = new ArrayList<HuoDongListBean>();
        ArrayList<HuoDongListBean> temp2 = new ArrayList<HuoDongListBean>();
        for (int i = 0; i < position + 1; i++) {
            temp1.add(i, huoDongListBeans.get(i));
        }
        int m = 0;
        for (int i = position + 1; i < huoDongListBeans.size(); i++) {
            temp2.add(m, huoDongListBeans.get(i));
            m++;
        }
        huoDongListBeans = new ArrayList<HuoDongListBean>();
        huoDongListBeans.addAll(temp1);
        huoDongListBeans.add(tempBeans);
        huoDongListBeans.addAll(temp2);
        setListSelection(position);
        myListAdapter.notifyDataSetChanged();
    }


    /**
     * Builds the edit rows from huoDongListBeans. Every call inflates a new view instead of
     * reusing convertView. Each listener captures the row index C_P and reports through mHandler
     * rather than changing the list itself.
     */
    class MyListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return huoDongListBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return huoDongListBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final int C_P = position;
            View view = LayoutInflater.from(CreateHuoDongActivity_B.this)
                    .inflate(com.fenvolix.app.activity.R.layout.create_huodong_list_item, null, false);
            ImageView iv_tianjia_temp = (ImageView) view.findViewById(com.fenvolix.app.activity.R.id.iv_tianjia);
            final ImageView iv_beijin = (ImageView) view.findViewById(com.fenvolix.app.activity.R.id.iv_beijin);
            ImageView iv_xiayi= (ImageView) view.findViewById(com.fenvolix.app.activity.R.id.iv_xiayi);
            ImageView iv_shangyi= (ImageView) view.findViewById(com.fenvolix.app.activity.R.id.iv_shangyi);

            final RelativeLayout rl_shanchu = (RelativeLayout) view.findViewById(com.fenvolix.app.activity.R.id.rl_shanchu);
            RelativeLayout rl_shangyi = (RelativeLayout) view.findViewById(com.fenvolix.app.activity.R.id.rl_shangyi);
            RelativeLayout rl_xiayi = (RelativeLayout) view.findViewById(com.fenvolix.app.activity.R.id.rl_xiayi);
            RelativeLayout rl_temp = (RelativeLayout) view.findViewById(com.fenvolix.app.activity.R.id.rl_temp);

            LinearLayout ll_tupianwenzi_temp = (LinearLayout) view.findViewById(com.fenvolix.app.activity.R.id.ll_tupianwenzi);
            Button bt_wenzi_temp = (Button) view.findViewById(com.fenvolix.app.activity.R.id.bt_wenzi);
            Button bt_tupian_temp = (Button) view.findViewById(com.fenvolix.app.activity.R.id.bt_tupian);
            RelativeLayout rl_temp1 = (RelativeLayout) view.findViewById(com.fenvolix.app.activity.R.id.rl_temp1);
            final TextView tv_wenben = (TextView) view.findViewById(com.fenvolix.app.activity.R.id.tv_wenben);
            // A slide plays once per move. Its end message clears all animation flags, so the next
            // redraw of the swapped rows does not animate again.
            if (huoDongListBeans.get(position).getAnim() == ANIM_UP) {
                Animation animation = AnimationUtils.loadAnimation(CreateHuoDongActivity_B.this,
                        com.fenvolix.app.activity.R.anim.activity_translate_up);
                animation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Message msg = Message.obtain();
                        msg.what = MSG_BOTTOM_CLEAR_ANIM;
                        mHandler.sendMessage(msg);
                    }
                });
                rl_temp.startAnimation(animation);
            } else if (huoDongListBeans.get(position).getAnim() == ANIM_DOWN) {
                Animation animation = AnimationUtils.loadAnimation(CreateHuoDongActivity_B.this,
                        com.fenvolix.app.activity.R.anim.activity_translate_down);
                animation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Message msg = Message.obtain();
                        msg.what = MSG_BOTTOM_CLEAR_ANIM;
                        mHandler.sendMessage(msg);
                    }
                });
                rl_temp.startAnimation(animation);
            }


            // Text blocks render their HTML. Picture blocks decode only the file bounds and set a
            // full-width height that keeps the aspect ratio. For example, a 2000x1500 file on a
            // 1080-pixel screen gives a height of 1500*1080/2000 = 810.
            if (huoDongListBeans.get(position).getType() == TYPE_WENZI) {
                iv_beijin.setVisibility(View.GONE);
                tv_wenben.setVisibility(View.VISIBLE);
                Spanned spanned = Html.fromHtml(huoDongListBeans.get(position).getWenzi());
                tv_wenben.setText(spanned);
            } else {
                iv_beijin.setVisibility(View.VISIBLE);
                tv_wenben.setVisibility(View.GONE);
                BitmapFactory.Options newOpts = new BitmapFactory.Options();
                newOpts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(huoDongListBeans.get(position).getTupian(),
                        newOpts);
                newOpts.inJustDecodeBounds = false;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        newOpts.outHeight * ScreenWidth / newOpts.outWidth);
                iv_beijin.setLayoutParams(layoutParams);
            }
            // Tapping the picture opens the single-image picker to replace this row; tapping the
            // text opens the editor with the current HTML.
            iv_beijin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ToastHelper.show("更换图片...");
                    Message msg = Message.obtain();
                    msg.what = MSG_BOTTOM_SELETE_PIC;
                    msg.arg1 = C_P;
                    mHandler.sendMessage(msg);
                }
            });
            tv_wenben.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastHelper.show("编辑文本...");
                    Message msg = Message.obtain();
                    msg.what = MSG_BOTTOM_EDIT_TEXT;
                    msg.arg1 = C_P;
                    mHandler.sendMessage(msg);
                }
            });
            if (huoDongListBeans.get(position).getBottomShow() == SHOW_JIAHAO) {
                iv_tianjia_temp.setVisibility(View.VISIBLE);
                ll_tupianwenzi_temp.setVisibility(View.GONE);
            } else {
                iv_tianjia_temp.setVisibility(View.GONE);
                ll_tupianwenzi_temp.setVisibility(View.VISIBLE);
            }

            // Edge rows get the greyed-out arrow icons. Since every view is inflated new, other
            // rows keep the layout's default up icon, and only the down icon is set in both
            // branches.
            if(position==0){
                iv_shangyi.setImageResource(com.fenvolix.app.activity.R.drawable.bc_bushangyi);
            }
            if(position==huoDongListBeans.size()-1){
                iv_xiayi.setImageResource(com.fenvolix.app.activity.R.drawable.bc_buxiayi);
            }else{
                iv_xiayi.setImageResource(com.fenvolix.app.activity.R.drawable.bc_xiayi);
            }

            rl_shangyi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first row cannot move up and the last row cannot move down; those clicks
                    // only show a toast, which keeps MSG_BOTTOM_MOVE's neighbour index in range.
                    if (C_P == 0) {
                        ToastHelper.show("已经在最上面了...");
                    } else {
                        Message msg = Message.obtain();
                        msg.what = MSG_BOTTOM_MOVE;
                        msg.arg1 = C_P;

                        msg.arg2 = MOVE_UP;
                        mHandler.sendMessage(msg);
                    }
                }
            });

            rl_xiayi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (C_P == huoDongListBeans.size() - 1) {
                        ToastHelper.show("已经在最下面了...");
                    } else {
                        Message msg = Message.obtain();
                        msg.what = MSG_BOTTOM_MOVE;
                        msg.arg1 = C_P;
                        msg.arg2 = MOVE_DOWN;
                        mHandler.sendMessage(msg);
                    }
                }
            });
            // Closes the button bar without adding a block (arg2 = 0).
            rl_temp1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message msg = Message.obtain();
                    msg.what = MSG_BOTTOM_NOT_SHOW;
                    msg.arg1 = C_P;
                    msg.arg2 = 0;
                    mHandler.sendMessage(msg);
                }
            });
            rl_shanchu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastHelper.show("删除...");
                    Message msg = Message.obtain();
                    msg.what = MSG_BOTTOM_DELETE;
                    msg.arg1 = C_P;
                    mHandler.sendMessage(msg);
                }
            });
            iv_tianjia_temp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message msg = Message.obtain();
                    msg.what = MSG_BOTTOM_SHOW;
                    msg.arg1 = C_P;
                    mHandler.sendMessage(msg);
                }
            });
            // Closes the bar and asks for a new text or picture block, which is inserted right
            // after this row.
            bt_wenzi_temp.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Message msg = Message.obtain();
                            msg.what = MSG_BOTTOM_NOT_SHOW;
                            msg.arg1 = C_P;
                            msg.arg2 = TYPE_WENZI;
                            mHandler.sendMessage(msg);
                        }
                    }
            );
            bt_tupian_temp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message msg = Message.obtain();
                    msg.what = MSG_BOTTOM_NOT_SHOW;
                    msg.arg1 = C_P;
                    msg.arg2 = TYPE_TUPIAN;
                    mHandler.sendMessage(msg);
                }
            });
            return view;
        }
    }

    /**
     * The chosen group. The server load and the group screen set it, and checkData copies its id
     * into group_id.
     */
    WoDeQunBean woDeQunBean = new WoDeQunBean();
    private String location_area_name = "";
    private String s_baomingtiaojian = "";

    /**
     * Read-only preview rows for a given block list. Text shows as HTML; pictures are sized to the
     * screen width minus 24dp and centred, with the height scaled from the file's bounds.
     */
    class TuWenAdapter extends BaseAdapter {
        private ArrayList<HuoDongListBean> temps = new ArrayList<HuoDongListBean>();

        public TuWenAdapter(ArrayList<HuoDongListBean> temps) {
            this.temps = temps;
        }

        @Override
        public int getCount() {
            return temps.size();
        }

        @Override
        public Object getItem(int position) {
            return temps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(CreateHuoDongActivity_B.this)
                    .inflate(com.fenvolix.app.activity.R.layout.create_huodong_list_yl_item, null, false);
            ImageView iv_yl_beijin = (ImageView) view.findViewById(com.fenvolix.app.activity.R.id.iv_yl_beijin);
            TextView tv_yl_wenben = (TextView) view.findViewById(com.fenvolix.app.activity.R.id.tv_yl_wenben);
            if (temps.get(position).getType() == TYPE_WENZI) {
                iv_yl_beijin.setVisibility(View.GONE);
                tv_yl_wenben.setVisibility(View.VISIBLE);
                Spanned spanned = Html.fromHtml(temps.get(position).getWenzi());
                tv_yl_wenben.setText(spanned);
            } else {
                iv_yl_beijin.setVisibility(View.VISIBLE);
                tv_yl_wenben.setVisibility(View.GONE);
                BitmapFactory.Options newOpts = new BitmapFactory.Options();
                newOpts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(huoDongListBeans.get(position).getTupian(),
                        newOpts);
                newOpts.inJustDecodeBounds = false;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenWidth - DimensionHelper.dip2px(24),
                        newOpts.outHeight * ScreenWidth / newOpts.outWidth - DimensionHelper.dip2px(24));
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                iv_yl_beijin.setLayoutParams(layoutParams);
            }
            return view;
        }

    }

    /**
     * Preview row for one cost item, showing its name, its amount with a currency suffix, and its
     * remaining count.
     */
    class FeiYongAdapter extends BaseAdapter {
        private ArrayList<FeiYongListBean> temps = new ArrayList<FeiYongListBean>();

        public FeiYongAdapter(ArrayList<FeiYongListBean> temps) {
            this.temps = temps;
        }

        @Override
        public int getCount() {
            return temps.size();
        }

        @Override
        public Object getItem(int position) {
            return temps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(CreateHuoDongActivity_B.this)
                    .inflate(com.fenvolix.app.activity.R.layout.huodongfeiyong_yl_item, null, false);
            TextView tv_feiyongmingcheng = (TextView) view.findViewById(com.fenvolix.app.activity.R.id.tv_feiyongmingcheng);
            TextView tv_xiaofeijine = (TextView) view.findViewById(com.fenvolix.app.activity.R.id.tv_xiaofeijine);
            TextView tv_shengyupiaoshu = (TextView) view.findViewById(com.fenvolix.app.activity.R.id.tv_shengyupiaoshu);
            tv_feiyongmingcheng.setText(temps.get(position).getMingcheng());
            tv_xiaofeijine.setText(temps.get(position).getPay() + "元");
            tv_shengyupiaoshu.setText("剩余" + temps.get(position).getXianzhi() + "张");
            return view;
        }

    }

    /**
     * Two modes. Edit shows sv_bianji; preview hides it and shows ll_yl_yulan. setShowType also
     * swaps the header texts.
     */
    private final int SHOW_TYPE_YULAN = 0, SHOW_TYPE_BIANJI = 1;
    private int showType = SHOW_TYPE_BIANJI;

    private void setShowType(int type) {
        if (type == SHOW_TYPE_BIANJI) {
            sv_bianji.setVisibility(View.VISIBLE);
            ll_yl_yulan.setVisibility(View.GONE);
            tv_youshangjiao.setText("确认");
            tv_back.setText("取消");
            showType = SHOW_TYPE_BIANJI;
        } else if (type == SHOW_TYPE_YULAN) {
            sv_bianji.setVisibility(View.GONE);
            ll_yl_yulan.setVisibility(View.VISIBLE);
            tv_youshangjiao.setText("编辑");
            tv_back.setText("返回");
            showType = SHOW_TYPE_YULAN;
        }
    }

    /**
     * Set to 1 by setBack whenever the user changes a picker value or the block list. Together
     * with non-empty text fields, it decides whether leaving needs confirmation.
     */
    private int back_flag = 0;

    private void setBack() {
        back_flag = 1;
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    private boolean getBack() {
        // Any of these four signs of input makes onBack ask before closing; with none, the screen
        // closes at once.
        return back_flag == 1 || !et_huodongzhuti.getText().toString().isEmpty()
                || !et_xiangxiweizhi.getText().toString().isEmpty() ||
                !et_renshu.getText().toString().isEmpty();
    }

    private void onBack() {
        if (getBack()) {
            new GeneralDialog.Builder(CreateHuoDongActivity_B.this)
                    .setMessage("确定退出活动创建？")
                    .setPositiveButton("确定", (button, dialog) -> {
                        dialog.dismiss();
                        goFinish();
                    }).show();
        } else {
            goFinish();
        }
    }

    /**
     * Local path of the cover image, filled by the crop result or the edit-mode download.
     */
    private String show_img = "";
    /**
     * Defaults that feed the preview and JSON until checkData overwrites them.
     */
    private String title = "活动主题", bigen_time = "2015-9-10", end_time = "2015-9-10", deadline_time = "2015-9-10",
            Address_1 = "活动地点", Address_1ID = "0", Address_2 = "详细地址", pople_sum = "20", game_cost = "1";
    /**
     * The 1-based position of the chosen type in the huodongleixing array, set by checkData; it
     * stays 0 if no name has matched yet.
     */
    private int game_type = 0;
    private String group_id = "0";


    public void onMyClick(View view) {
        // Click handler for the form's views, chosen by view id.
        switch (view.getId()) {
            case com.fenvolix.app.activity.R.id.rl_zhanshiqu:
                // Opens the camera-or-gallery popup for the cover image.
                pop_top_imag.showTitlePop(view);
                break;
            case com.fenvolix.app.activity.R.id.img_qq:
                // Each share icon flips its flag on every tap.
                flag_qq = flag_qq ? false : true;
                break;
            case com.fenvolix.app.activity.R.id.img_wechat:
                flag_weixin = flag_weixin ? false : true;
                break;
            case com.fenvolix.app.activity.R.id.img_wechat_friend:
                flag_wechat_friend = flag_wechat_friend ? false : true;
                break;
            case com.fenvolix.app.activity.R.id.img_xinlang:
                flag_xinlang = flag_xinlang ? false : true;
                break;
            case com.fenvolix.app.activity.R.id.img_qzone:
                flag_qzone = flag_qzone ? false : true;
                break;
            case com.fenvolix.app.activity.R.id.rl_huodongleixing:
                    type_huodongleixing.showTypePopWindow();
                break;
            case com.fenvolix.app.activity.R.id.rl_kaishishijian:
                // A new picker is built for each tap. It replies to mHandler with the code given
                // here, so MSG_BEGIN_TIME runs the check against the current time.
                time_select = new DateAndTimePicker_H(CreateHuoDongActivity_B.this,
                        mHandler, view, MSG_BEGIN_TIME, "开始时间");
                time_select.showDataPicker();
                break;
            case com.fenvolix.app.activity.R.id.rl_jieshushijian:
                // The end picker opens only once a start exists, because MSG_END_TIME compares
                // against it.
                if (tv_kaishishijian.getText().toString().isEmpty()) {
                    ToastHelper.show("请先选择开始时间");
                } else {
                    time_select = new DateAndTimePicker_H(CreateHuoDongActivity_B.this,
                            mHandler, view, MSG_END_TIME, "结束时间");
                    time_select.showDataPicker();
                }
                break;
            case com.fenvolix.app.activity.R.id.rl_jiezhishijian:
                // The deadline picker needs both start and end, because MSG_DEAD_TIME compares
                // against the end.
                if (tv_kaishishijian.getText().toString().isEmpty()) {
                    ToastHelper.show("请先选择开始时间");
                } else if (tv_jieshushijian.getText().toString().isEmpty()) {
                    ToastHelper.show("请先选择结束时间");
                } else {
                    time_select = new DateAndTimePicker_H(CreateHuoDongActivity_B.this,
                            mHandler, view, MSG_DEAD_TIME, "截止时间");
                    time_select.showDataPicker();
                }
                break;
            case com.fenvolix.app.activity.R.id.rl_huodongdidian:
                // Opens the place selector; the pick returns as MSG_ACTIVITY_ADDRESS.
                hangYeSelector.showPupupWindow(2, MSG_ACTIVITY_ADDRESS);
                break;
            case com.fenvolix.app.activity.R.id.rl_dingwei:
                H_Util.gotoHuoQuWeiZhi(CreateHuoDongActivity_B.this, location_area_name, 20003);
                break;
            case com.fenvolix.app.activity.R.id.rl_shanchu:
                bottomPopWindow.showTitlePop(view);
                break;
            case com.fenvolix.app.activity.R.id.rl_xiayibu:
                // In edit mode this copies the form through checkData, builds the preview from the
                // copied fields, and binds the block list to a new TuWenAdapter. In preview mode
                // it just goes back to edit.
                if (showType == SHOW_TYPE_BIANJI) {
                    if (checkData()) {
                        setShowType(SHOW_TYPE_YULAN);
                        mlv_yl_tuwen.setAdapter(new TuWenAdapter(huoDongListBeans));
                        tv_yl_title.setText(title);
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        Date curDate = new Date(System.currentTimeMillis());
                        tv_yl_current_time.setText("" + formatter.format(curDate));
                        tv_yl_shijianduan.setText(bigen_time + " 至 " + end_time);
                        tv_yl_jiezhibaoming.setText("" + deadline_time);
                        tv_yl_didian.setText(Address_1 + Address_2);
                        tv_yl_renshuxianzhi.setText("（限" + pople_sum + "人）");
                        // Joins the costs into one line of name, amount and unit, each followed by
                        // "/". For example, items A at 10 and B at 5 give "A10元/B5元/".
                        String temp = "";
                        for (int i = 0; i < feiYongListBeans.size(); i++) {
                            temp = temp + feiYongListBeans.get(i).getMingcheng() + feiYongListBeans.get(i).getPay() + "元/";
                        }
                        tv_yl_shoufeixiangmu.setText(temp);
                        mHandler.sendEmptyMessageDelayed(4660, 500);
                    }
                } else if (showType == SHOW_TYPE_YULAN) {
                    setShowType(SHOW_TYPE_BIANJI);
                }

                break;
            case com.fenvolix.app.activity.R.id.rl_feiyong:
                Intent intent = new Intent(CreateHuoDongActivity_B.this, HuoDongFeiYongActivity.class);
                // Sends the current cost list so the cost screen can edit it; the full new list
                // returns under FOR_RESULT_GET_PAY.
                intent.putExtra("pay", feiYongListBeans);
                startActivityForResult(intent, FOR_RESULT_GET_PAY);
                break;
            case com.fenvolix.app.activity.R.id.rl_baomingtiaojian:
                Intent intent_1 = new Intent(CreateHuoDongActivity_B.this, BaoMingTiaoJianActivity.class);
                intent_1.putExtra("baomingtiaojian", s_baomingtiaojian);
                startActivityForResult(intent_1, FOR_RESULT_BAOMINGTIAOJIAN);
                break;
            case com.fenvolix.app.activity.R.id.rl_yl_fabu:
                sendData();
                break;
            case com.fenvolix.app.activity.R.id.iv_tianjia:
                // The top add icon swaps itself for the pair of text and picture buttons.
                iv_tianjia.setVisibility(View.GONE);
                ll_tupianwenzi.setVisibility(View.VISIBLE);
                break;
            // The top buttons send arg1 = -1, so the new pictures or text go before every existing
            // row. They also switch the detail area to its filled look before the picker opens.
            case com.fenvolix.app.activity.R.id.bt_tupian:
                iv_tianjia.setVisibility(View.VISIBLE);
                ll_tupianwenzi.setVisibility(View.GONE);
                rl_huodongxiangqing.setBackgroundColor(getResources().getColor(com.fenvolix.app.activity.R.color.child_item_bg));
                view_huodongxiangqing.setVisibility(View.GONE);
                view_fengxiang.setVisibility(View.GONE);
                view_shang.setVisibility(View.GONE);
                Message msg = Message.obtain();
                msg.what = MSG_BOTTOM_ADD_PICS;
                msg.arg1 = -1;
                mHandler.sendMessage(msg);
                break;
            case com.fenvolix.app.activity.R.id.bt_wenzi:
                iv_tianjia.setVisibility(View.VISIBLE);
                ll_tupianwenzi.setVisibility(View.GONE);
                rl_huodongxiangqing.setBackgroundColor(getResources().getColor(com.fenvolix.app.activity.R.color.child_item_bg));
                view_huodongxiangqing.setVisibility(View.GONE);
                view_fengxiang.setVisibility(View.GONE);
                view_shang.setVisibility(View.GONE);
                Message msg2 = Message.obtain();
                msg2.what = MSG_BOTTOM_ADD_TEXT;
                msg2.arg1 = -1;
                mHandler.sendMessage(msg2);
                break;
            case com.fenvolix.app.activity.R.id.rl_back:
                // In preview the back control returns to edit mode; in edit it goes through the
                // leave check.
                if (showType == SHOW_TYPE_YULAN) {
                    setShowType(SHOW_TYPE_BIANJI);
                } else {
                    onBack();
                }
                break;
            default:
                break;
        }
    }

    private boolean checkData() {
        title = et_huodongzhuti.getText().toString();
        // Finds the shown type name in the string array and stores its 1-based position. If
        // nothing matches, game_type keeps its earlier value.
        for (int i = 0; i < getResources().getStringArray(R.array.huodongleixing).length; i++) {
            if (tv_huodongleixing.getText().toString().equals(getResources().getStringArray(R.array.huodongleixing)[i])) {
                game_type = i + 1;
            }
        }
        // Copies the pickers' texts as shown, so these fields hold exactly what the preview
        // prints.
        bigen_time = tv_kaishishijian.getText().toString();
        end_time = tv_jieshushijian.getText().toString();
        deadline_time = tv_jiezhishijian.getText().toString();
        Address_1 = tv_huodongdidian.getText().toString();
        Address_2 = et_xiangxiweizhi.getText().toString();
        pople_sum = et_renshu.getText().toString();
        group_id = woDeQunBean.getId();
        return true;
    }

    private ArrayList<String> tupianArray = new ArrayList<String>();

    private void sendData() {

    }

    /**
     * @Description 把费用列表和图文列表转换为 json
     */
    private String changeArrayDateToJson() {
        try {
            // Builds one JSON object with the cost list, the ordered block list, the form fields
            // and the location and user ids read from H_Util.
            JSONArray moneyArray = new JSONArray();
            JSONArray tuwenArray = new JSONArray();
            JSONObject object = new JSONObject();
            for (int i = 0; i < feiYongListBeans.size(); i++) {
                JSONObject jobsObject = new JSONObject();
                FeiYongListBean feiYongListBean = feiYongListBeans.get(i);
                jobsObject.put("name", feiYongListBean.getMingcheng());
                jobsObject.put("money", feiYongListBean.getPay());
                jobsObject.put("limit", feiYongListBean.getXianzhi());
                moneyArray.put(jobsObject);
            }
            // cnt numbers the pictures from 1 in list order. Text blocks send their HTML; pictures
            // send "img1", "img2", and so on, and add their file path to tupianArray in the same
            // order. For example, [text, pic, pic] gives txt values of the HTML, then img1, then
            // img2. tupianArray is a field and is not cleared here.
            for (int i = 0, cnt = 1; i < huoDongListBeans.size(); i++) {
                JSONObject jobsObject = new JSONObject();
                HuoDongListBean huoDongListBean = huoDongListBeans.get(i);
                if (huoDongListBean.getType() == TYPE_WENZI) {
                    jobsObject.put("txt", huoDongListBean.getWenzi());
                } else {
                    jobsObject.put("txt", "img" + cnt);
                    tupianArray.add(huoDongListBean.getTupian());
                    cnt++;
                }
                tuwenArray.put(jobsObject);
            }
            object.put("contentlist", tuwenArray);
            object.put("moneylist", moneyArray);
            object.put("longitude", H_Util.getLongitude());
            object.put("latitude", H_Util.getLantitude());
            object.put("user_id", H_Util.getUserId());
            object.put("title", title);
            object.put("bigen_time", bigen_time);
            object.put("deadline_time", deadline_time);
            object.put("end_time", end_time);
            object.put("Address_1", Address_1);
            object.put("Address_1ID", Address_1ID);
            object.put("Address_2", Address_2);
            object.put("pople_sum", pople_sum);
            object.put("game_cost", game_cost);
            object.put("game_type", game_type + "");
            object.put("group_id", group_id);
            object.put("apply_Condition", s_baomingtiaojian);
            // game_id is added only for an existing entry, so a new entry sends none.
            if (game_id > 0) {
                object.put("game_id", game_id);
            }
            // Row counts of both arrays; they equal the lengths of contentlist and moneylist.
            object.put("contentrows", huoDongListBeans.size());
            object.put("moneyrows", feiYongListBeans.size());
            return object.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void goFinish() {
        this.finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, if an EditText has focus and the touch falls outside it, the soft
        // keyboard is hidden. The event is still passed on normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context
                        .INPUT_METHOD_SERVICE);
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
     * Returns true only when the focused view is an EditText and the touch is outside its
     * on-screen rectangle. The bounds come from getLocationInWindow plus the view's size, and the
     * checks are strict, so a touch exactly on the edge counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditText上，和用户用轨迹球选择其他的焦点
        return false;
    }


}
