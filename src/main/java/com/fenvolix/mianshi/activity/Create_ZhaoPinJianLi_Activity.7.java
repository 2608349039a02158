package com.fenvolix.mianshi.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.core.event.AppEventReceiver;
import com.core.utils.ArrayHelper;
import com.core.utils.LogHelper;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.QiYeBean;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.faxian.bean.HuoDongListBean;
import com.fenvolix.mianshi.beans.ZhaoPinJianLiEditGetBean_B;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.MyDownLoadBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.FileLoadUtil;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Create_ZhaoPinJianLi_Activity extends MyBaseFragmentActivity implements View.OnClickListener, AppEventReceiver {

    private int avater_in;
    private QiYeBean qiYeBean = new QiYeBean();//当前企业
    private TextView tv_xuanzeqiye,//选择企业
            tv_qiyehangye,//公司行业
            tv_qiyexingzhi,//公司性质
            tv_qiyeguimo,//公司规模
            tv_qiyejianjie;//公司简介
    private EditText et_qiyemingcheng,//公司名称
            et_qiyeguanwang,//企业官网
            et_qiyedidian_xx;//企业地点
    private TextView tv_qiyedidian;
    private EditText et_lianxiren;//联系人
    private ArrayList<ImageView> iv_telshow;//电话显示 id

    private String[] longitude = {"0.0", "0.0", "0.0"};
    private String[] latitude = {"0.0", "0.0", "0.0"};


    private String telShowByClick;//点击电话 按钮的 显示状态
    private String telShowByPut;//点击电话 按钮的 输入状态
    private Handler mHandler;

    private int from_id;

    private String ex_qiyemingcheng,
            ex_lianxiren,
            ex_qiyedidian_xx,
            ex_lianxifangshi,
            ex_qiyedianhua,
            ex_qiyeQQ,
            ex_qiyeweixin,
            ex_qiyeguanwang,
            ex_qiyeyouxiang,
            ex_zhaopinrenshu_001,
            ex_xiangxididian_001;
    private String txt_qiyemiaoshu;
    private int recruitId;
    private int is_verify;
    private ArrayList<String> origin_img_list;
    private ArrayList<String> movis_show_list;
    private ArrayList<String> image_show_list;
    private ArrayList<String> origin_movis_list;
    private boolean isQiYe;

    /**
     * Loads a saved recruitment draft into the form. The progress bar started here is stopped in
     * finish(), so it is cleared on success and failure alike. A non-numeric job_id makes parseInt
     * throw before any request is sent.
     */
    private void getCaoGaoData(final String job_id) {
        startProgressBar();
        recruitId = Integer.parseInt(job_id);
        FenvoLixRequest.getInstance().getZhaoPinCaogaoData(job_id, new HttpBack() {
            @Override
            public void success(String response) {
                // Every draft load resets to the non-enterprise state and to the first entry of
                // the enterprise picker.
                isQiYe = false;
                WoDeQiYeListSelActivity.curSelectPostion = 0;
                ZhaoPinJianLiEditGetBean_B info = ZhaoPinJianLiEditGetBean_B.newInstance(response);
                if (info != null) {
                    tv_xuanzeqiye.setText(info.getEnterprise_name());
                    // The ex_ fields keep a trimmed copy of the values as loaded. The "" prefix
                    // turns them into plain strings.
                    ex_qiyemingcheng = "" + info.getEnterprise_name().trim();
                    ex_lianxiren = "" + info.getEnterprise_personName().trim();
                    ex_qiyedidian_xx = "" + info.getEnterprise_address_xx().trim();
                    ex_lianxifangshi = "" + info.getEnterprise_personTel().trim();
                    ex_qiyedianhua = "" + info.getEnterprise_phone().trim();
                    ex_qiyeQQ = "" + info.getEnterprise_qq().trim();
                    ex_qiyeweixin = "" + info.getEnterprise_webchat().trim();
                    ex_qiyeguanwang = "" + info.getEnterprise_website().trim();
                    ex_qiyeyouxiang = "" + info.getEnterprise_email().trim();
                    ex_zhaopinrenshu_001 = "" + info.getInvitenumbe().trim();
                    ex_xiangxididian_001 = "" + info.getWorkAdS().trim();

                    et_qiyemingcheng.setText(info.getEnterprise_name());
                    tv_qiyehangye.setText(info.getDataIndustry()); // 企业行业
                    tv_qiyexingzhi.setText(info.getEnterprise_properties());//企业性质
                    tv_qiyeguimo.setText(info.getEnterprise_scale()); // 企业规模


                    // Only the first remark entry counts as the company description. A missing or
                    // empty first entry leaves the description blank and keeps the "cannot be
                    // empty" hint visible.
                    if (info.getEpRemarkList().size() > 0) {
                        if (info.getEpRemarkList().get(0).isEmpty()) {
                            tv_qiyejianjie.setText("");
                        } else {
                            tv_qiyejianjie.setText("企业描述已填写");
                            findViewById(R.id.qiye_tishi_bunengkong_1111).setVisibility(View.GONE);
                            // The remark is stored as HTML and is kept here as plain text.
                            txt_qiyemiaoshu = Html.fromHtml(info.getEpRemarkList().get(0)).toString();
                        }
                    } else {
                        tv_qiyejianjie.setText("");
                    }

                    // The avatar stays null when the draft has no photos.
                    String avatar = null;
                    if (!ArrayHelper.isNullOrEmpty(info.getPhotoList())) {
                        avatar = info.getPhotoList().get(0);
                    }
                    is_verify = info.is_verify;
                    setInfoBarInfo(true, info.getEnterprise_name(), info.getDataIndustry(), info.getEnterprise_properties(), info
                            .getEnterprise_scale(), avatar);

                    tv_qiyedidian.setText(info.getEnterprise_address());// 区域
                    et_qiyedidian_xx.setText(info.getEnterprise_address_xx());//详细地址
                    et_qiyeguanwang.setText(info.getEnterprise_website());//官网
                    et_lianxiren.setText(info.getEnterprise_personName());//联系人

                    setBottomShow();

                    qiYeBean.setQiyehangye_id(info.getDataIndustry_id());//企业行业
                    qiYeBean.setQiyedidian_id(info.getEnterprise_addressID());// 区域ID
                    qiYeBean.setQiyeID(info.getEp_id());

                    if (info.getEpRemarkList().size() > 0) {
                        qiYeBean.setQiyejianjie(info.getEpRemarkList().get(0));
                    }


                    longitude[0] = info.getLongitude();
                    latitude[0] = info.getLatitude();
                    {// 电话号码 显示
                        String telphone = info.getTel().trim();
                        et_telphone.get(0).setText(telphone);

                        if (telphone.isEmpty()) {
                            telShowByClick = "-1";
                            telShowByPut = "1";

                            iv_telshow.get(0).setImageResource(R.drawable.bc_shouji_moren);
                        } else {
                            telShowByPut = "0";
                            telShowByClick = info.getTelShow().trim();
                            if ("0".equals(telShowByClick)) {
                                iv_telshow.get(0).setImageResource(R.drawable.bc_qiuzhizhaopin_xianshi);
                            } else {
                                iv_telshow.get(0).setImageResource(R.drawable.bc_shouji_guan);
                            }
                        }
                    }
                    // 职位名称
                    include_tv_zhaopinzhiwei.get(0).setText(info.getJobPositon());

                    // The position and company name are captured before the user can edit them, so
                    // the related-info lookup uses the values as loaded.
                    if (from_id == 1 || avater_in == 1) {
                        old_zhiwei = include_tv_zhaopinzhiwei.get(0).getText().toString().trim();
                        oldcompanyname = et_qiyemingcheng.getText().toString().trim();
                        requestXGForInfo(oldcompanyname);
                    }

                    // add(0, ...) inserts at the front, so the first entry of these id lists
                    // always belongs to the first job block.
                    id_zhaopinzhiwei.add(0, info.getJobPositonID());
                    // 岗位待遇
                    include_tv_gongzidaiyu.get(0).setText(info.getSalary());
                    //公司福利
                    include_tv_qiyefuli.get(0).setText(info.getEpRange());
                    //工作年限
                    include_tv_gongzuonianxian.get(0).setText(info.getWorkTime());
                    // 学历
                    include_tv_xueli.get(0).setText(info.getEducation());
                    //性别
                    if (!info.getSex().trim().isEmpty()) {
                        include_tv_xingbie.get(0).setText(info.getSex().trim());
                    }
                    //年龄
                    include_tv_nianling.get(0).setText(info.getAge());
                    //招聘人数
                    if (!info.getInvitenumbe().trim().isEmpty()) {
                        // A headcount of "0" leaves the field empty rather than showing 0.
                        if (!info.getInvitenumbe().equals("0")) {
                            include_et_zhaopinrenshu.get(0).setText(info.getInvitenumbe());
                        }
                    }
                    // 工作区域
                    include_tv_gongzuoquyu.get(0).setText(info.getWorkAddress());
                    id_gongzuoyuqu.add(0, info.getWorkAddressID());
                    //工作详细地点
                    if (!info.getWorkAdS().trim().isEmpty()) {
                        include_et_xiangxididian.get(0).setText(info.getWorkAdS());
                    }
                    //任职要求
                    renzhiyaoqiu_str01 = info.getRequire();
                    if (!renzhiyaoqiu_str01.isEmpty()){
                        include_tv_renzhiyaoqiu.get(0).setText(renzhiyaoqiu_str01);
                    }

                    {// 照片/视频
                    // The lists are cleared and the views redrawn empty first. Pictures from a
                    // previous load then never mix with this draft's media.
                    origin_movis_list.clear();
                    origin_img_list.clear();
                    movis_show_list.clear();
                    image_show_list.clear();
                    showMovs();
                    showPics();
                    ArrayList<String> ss = new ArrayList<>();
                    for (int i = 0; i < info.getVideoList().size(); i++) {
                        // The origin lists hold full URLs with the file-server prefix, while the
                        // show lists hold the raw paths as returned.
                        ss.add(Contentbean.File_URL_ + info.getVideoList().get(i));
                        origin_movis_list.add(Contentbean.File_URL_ + info.getVideoList().get(i));
                        movis_show_list.add(info.getVideoList().get(i));


                    }


                    for (int i = 0; i < info.getOriginPhotoList().size(); i++) {
                        origin_img_list.add(Contentbean.File_URL_ + info.getOriginPhotoList().get(i));
                        // Entries of the photo list are read by the index of the origin photo
                        // list, so the photo list must be at least as long. Otherwise get(i)
                        // throws.
                        image_show_list.add(info.getPhotoList().get(i));
                    }
                    showPics();
                    showMovs();
                    }
                    {
                    getGeRenLiangDian(info.getEpRemarkList());
                        if (isYuLan) {
                            showYuLan();
                        }
                    }

                    // This runs last, after every field and id list has been filled.
                    checkEffective();
                }
            }

            @Override
            public void failed(String response) {

            }

            @Override
            public void finish() {
                stopProgressBar();
            }

        });

    }

    private JSONArray oldXGCompanyName;
    private String old_zhiwei;
    private String oldcompanyname;

    // 按原企业名称获取相关的职位列表和公司列表
    private void requestXGForInfo(String oldcompanyname) {

        FenvoLixRequest.getInstance().jianCeQYZPJL(oldcompanyname, new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    oldXGPosition = jsonObject.getJSONArray("list");
                    oldXGCompanyName = jsonObject.getJSONArray("CompanyList");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String response) {

            }

            @Override
            public void finish() {
            }
        });

    }

    private JSONArray oldXGPosition;


    /**
     * Builds the highlight beans from the remark list off the main thread and delivers them to
     * mHandler as message 849. The shared list is cleared up front.
     */
    private void getGeRenLiangDian(ArrayList<String> Temp) {
        huoDongListBeans.clear();

        if (Temp != null && Temp.size() > 0) {

            // Empty entries are dropped first, so temp.get(0) is the first non-empty remark.
            final ArrayList<String> temp = new ArrayList<>();
            for (int i = 0; i < Temp.size(); i++) {
                if (!Temp.get(i).isEmpty()) {
                    temp.add(Temp.get(i));
                }
            }
            if (temp.size() > 0) {
                final ArrayList<HuoDongListBean> Beans = new ArrayList<>();
                // The first non-empty remark becomes a single bean of type 1.
                final HuoDongListBean bean = HuoDongListBean.createData(1, 1, 1, temp.get(0), "");
                Beans.add(bean);

                new Thread(new Runnable() {

                    @Override
                    public void run() {

                        int sum = 0;
                        // tempSum counts finished downloads for this batch. It is reset at the
                        // start and again once the batch completes, so a later call starts from
                        // zero.
                        tempSum = 0;

                        for (int i = 0; i < Beans.size(); i++) {
                            if (Beans.get(i).getType() == 2) {
                                sum++;
                            }
                        }

                        // With no type 2 beans there is nothing to download, and the list is sent
                        // straight away.
                        if (sum == 0) {
                            if (Beans.size() > 0) {
                                Message msg = Message.obtain();
                                msg.obj = Beans;
                                msg.what = 849;
                                // Message 849 hands the bean list to the handler, which runs on
                                // its own looper thread rather than this worker thread.
                                mHandler.sendMessage(msg);
                            }
                        } else {

                            for (int i = 0; i < Beans.size(); i++) {
                                if (Beans.get(i).getType() == 2) {
                                    // The index and total are copied into locals so each download
                                    // callback can see its own slot and the batch size.
                                    int fi = i;
                                    int finalSum = sum;
                                    String path = H_Util.getCacheFilePath() + H_Util.getFileName(".jpg");
                                    // Each type 2 bean is downloaded to a fresh .jpg in the cache
                                    // directory. The URL is taken from temp at the same index as
                                    // the bean.
                                    FileLoadUtil.getInstance().downLoadFile(path, temp.get(i), new MyDownLoadBack() {
                                        @Override
                                        public void success(String fileName) {
                                            tempSum++;

                                            final HuoDongListBean bean = HuoDongListBean.createData(2, 1, 1, "", path);

                                            // The downloaded image replaces the bean at its
                                            // original index, which keeps the list order.
                                            Beans.set(fi, bean);

                                            LogHelper.i(bean.getTupian() + fi + finalSum);
                                            // The list is sent only when every download has
                                            // succeeded. For example, with 3 downloads the message
                                            // goes out on the third success.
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

        }


    }

    /**
     * Filled from message 849. It is cleared at the start of every highlight rebuild.
     */
    private ArrayList<HuoDongListBean> huoDongListBeans;

    private boolean isYuLan;


    /**
     * Each list holds one view per job block. This class only reads and writes index 0.
     */
    private ArrayList<TextView> include_tv_zhaopinzhiwei;
    private ArrayList<TextView> include_tv_gongzidaiyu;
    private ArrayList<TextView> include_tv_qiyefuli;
    private ArrayList<TextView> include_tv_gongzuonianxian;
    private ArrayList<TextView> include_tv_xueli;
    private ArrayList<TextView> include_tv_xingbie;
    private ArrayList<TextView> include_tv_nianling;
    private ArrayList<EditText> include_et_zhaopinrenshu;
    private ArrayList<EditText> et_telphone;
    private ArrayList<TextView> include_tv_gongzuoquyu;
    private ArrayList<EditText> include_et_xiangxididian;
    private ArrayList<TextView> include_tv_renzhiyaoqiu;

    private ArrayList<String> id_zhaopinzhiwei;
    private ArrayList<String> id_gongzuoyuqu;

    private String renzhiyaoqiu_str01;

    /**
     * Completed-download counter shared by the callbacks of the current highlight batch.
     */
    private int tempSum;


}
