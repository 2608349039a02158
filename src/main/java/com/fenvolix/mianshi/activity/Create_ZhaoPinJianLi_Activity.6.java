package com.fenvolix.mianshi.activity;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import com.core.event.AppEventReceiver;
import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.Industry;
import com.fenvolix.app.util.CropPicUtils_H;
import com.fenvolix.faxian.bean.HuoDongListBean;
import com.fenvolix.mianshi.beans.AddressDetail;
import com.fenvolix.mianshi.beans.ConditionDetail;
import com.fenvolix.tools.other.CTools;

import java.io.File;
import java.util.ArrayList;

/**
 * Form screen for creating a recruitment posting. Nearly all results from child screens come back
 * through onActivityResult and are written into three parallel form rows, indexed 0, 1 and 2.
 */
public class Create_ZhaoPinJianLi_Activity extends MyBaseFragmentActivity
        implements View.OnClickListener, AppEventReceiver {

    private CropPicUtils_H cropPicUtils_h;
    private ScrollView sv_qiuzhi;
    private String temp_url;//拍照原始图片路径
    // 装ImageView的集合
    private ArrayList<ImageView> iv_showPics;
    // 图片
    private ArrayList<String> image_show_list;
    // 视频
    private ArrayList<String> movis_show_list;
    // 图片
    private ArrayList<String> origin_img_list;
    // 视频
    private ArrayList<String> origin_movis_list;
    private String txt_qiyemiaoshu;
    private ArrayList<HuoDongListBean> huoDongListBeans;
    /**
     * ScrollView滑动的x坐标
     */
    private int scrollView_X;
    /**
     * ScrollView滑动的y坐标
     */
    private int scrollView_Y;

    // 企业ID
    private int epId;
    private ArrayList<View> include_views;
    // 职位
    private ArrayList<TextView> include_tv_zhaopinzhiwei;
    // 相关地点
    private ArrayList<EditText> include_et_xiangxididian;
    // 任职要求
    private ArrayList<TextView> include_tv_renzhiyaoqiu;
    // 公开
    private ArrayList<TextView> include_tv_gongkai;
    /**
     * 公开
     */
    private TextView tv_gongkai_left;
    // 公开
    private TextView tv_yulan_gongkai_0;
    // 公开
    private TextView tv_yulan_gongkai_1;
    // 公开
    private TextView tv_yulan_gongkai_2;
    private String dAddress;
    private String renzhiyaoqiu_str01;
    private String renzhiyaoqiu_str02;
    private String renzhiyaoqiu_str03;
    private boolean isCaoGao;
    private boolean isShowCaogao;
    private TextView tv_qiyejianjie;

    /**
     * Position ids, parallel to include_tv_zhaopinzhiwei. New ids are inserted with add(index), so
     * the list must already hold at least that many entries.
     */
    private ArrayList<String> id_zhaopinzhiwei;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The scroll position is restored after every result except the three position pickers
        // (2593 to 2595). This also runs for cancelled results, because it comes before the
        // RESULT_OK check.
        if (requestCode != 2593 && requestCode != 2594 && requestCode != 2595) {
            sv_qiuzhi.scrollTo(scrollView_X, scrollView_Y);
        }
        // 选择企业返回刷新企业信息
        if (requestCode == 2358 && epId != -1) {
            image_show_list = new ArrayList<String>();
            movis_show_list = new ArrayList<String>();
            getQiYeData(1);
        }

        // Any result other than RESULT_OK stops here. The scroll restore and the company refresh
        // above have already happened by this point.
        if (resultCode != Activity.RESULT_OK) {
            LogHelper.i("onActivityResult:data为空");
            return;
        } else {
            switch (requestCode) {
                case 224:
                    LogHelper.i("定位1");
                    if (data != null) {
                        String result = "";
                        // If location_area_name is missing, the address field is set to an empty
                        // string rather than left unchanged.
                        if (data.getExtras().get("location_area_name") != null) {// 最后选择的结果
                            result = data.getExtras().get("location_area_name").toString();
                        }
                        include_et_xiangxididian.get(0).setText(result);
                        setChanged();
                    }
                    break;
                case 225:
                    LogHelper.i("定位2");
                    if (data != null) {
                        String result = "";
                        if (data.getExtras().get("location_area_name") != null) {// 最后选择的结果
                            result = data.getExtras().get("location_area_name").toString();
                        }
                        include_et_xiangxididian.get(1).setText(result);
                        setChanged();
                    }
                    break;
                case 226:
                    LogHelper.i("定位3");
                    if (data != null) {
                        String result = "";
                        if (data.getExtras().get("location_area_name") != null) {// 最后选择的结果
                            result = data.getExtras().get("location_area_name").toString();
                        }
                        include_et_xiangxididian.get(2).setText(result);
                        setChanged();
                    }
                    break;
                case 2593:
                    if (data == null) {
                        ToastHelper.show("null");
                        return;
                    }
                    Industry industry = (Industry) data.getSerializableExtra("bean");
                    String SECOND_txt = include_tv_zhaopinzhiwei.get(1).getText().toString();
                    String THIRD_txt = include_tv_zhaopinzhiwei.get(2).getText().toString();
                    String industry_name = industry.getIndustry_name();
                    // One position may not appear in two slots. If the chosen name matches slot 1
                    // or slot 2, a dialog is shown and slot 0, its id and the changed flag are all
                    // left untouched.
                    if (industry_name.equals(SECOND_txt) || industry_name.equals(THIRD_txt)) {
                        showDialogForTS();
                    } else {
                        include_tv_zhaopinzhiwei.get(0).setText(industry.getIndustry_name());
                        include_tv_zhaopinzhiwei.get(0).setText(industry.getIndustry_name());
                        // add(0, ...) inserts at the front and shifts any existing ids to the
                        // right; it does not replace them.
                        id_zhaopinzhiwei.add(0, industry.getIndustry_id());
                        setChanged();
                        changeEffective(16);
                    }
                    break;
                case 2594:
                    if (data == null) {
                        return;
                    }
                    Industry industry1 = (Industry) data.getSerializableExtra("bean");
                    String SECOND_txt_s = include_tv_zhaopinzhiwei.get(0).getText().toString();
                    String THIRD_txt_s = include_tv_zhaopinzhiwei.get(2).getText().toString();

                    String industry_name_s = industry1.getIndustry_name();
                    // Same duplicate rule for slot 1, checked against slots 0 and 2.
                    if (industry_name_s.equals(SECOND_txt_s) || industry_name_s.equals(THIRD_txt_s)) {
                        showDialogForTS();
                    } else {
                        include_tv_zhaopinzhiwei.get(1).setText(industry1.getIndustry_name());
                        include_tv_zhaopinzhiwei.get(1).setText(industry1.getIndustry_name());
                        // Inserting at index 1 needs at least one id already in the list, or it
                        // throws IndexOutOfBoundsException.
                        id_zhaopinzhiwei.add(1, industry1.getIndustry_id());
                        setTwoShanChu();
                        setChanged();
                        changeEffective(17);
                    }
                    break;
                case 2595:
                    if (data == null) {
                        return;
                    }
                    Industry industry2 = (Industry) data.getSerializableExtra("bean");
                    String SECOND_txt_t = include_tv_zhaopinzhiwei.get(0).getText().toString();

                    String THIRD_txt_t = include_tv_zhaopinzhiwei.get(1).getText().toString();
                    String industry_name_t = industry2.getIndustry_name();
                    // Same duplicate rule for slot 2, checked against slots 0 and 1.
                    if (industry_name_t.equals(SECOND_txt_t) || industry_name_t.equals(THIRD_txt_t)) {
                        showDialogForTS();
                    } else {
                        include_tv_zhaopinzhiwei.get(2).setText(industry2.getIndustry_name());
                        include_tv_zhaopinzhiwei.get(2).setText(industry2.getIndustry_name());
                        // Inserting at index 2 needs at least two ids already in the list.
                        id_zhaopinzhiwei.add(2, industry2.getIndustry_id());
                        setThreeShanChu();
                        setChanged();
                        changeEffective(18);
                    }
                    break;

                // The address results 176 to 178 read the bundle straight from data. The result
                // intent must carry a "bundle" with an "address" entry.
                case 177: {
                    AddressDetail detai2 = (AddressDetail) data.getBundleExtra("bundle")
                            .getSerializable("address");
                    include_et_xiangxididian.get(1).setText(detai2.getAddress());
                    break;
                }
                case 178: {
                    AddressDetail detai3 = (AddressDetail) data.getBundleExtra("bundle")
                            .getSerializable("address");
                    include_et_xiangxididian.get(2).setText(detai3.getAddress());
                    break;
                }
                // Only the first address is also kept in dAddress; slots 1 and 2 update only their
                // fields.
                case 176:
                    AddressDetail detail = (AddressDetail) data.getBundleExtra("bundle").getSerializable("address");
                    // For requirement results, the condition object is stored under the "address"
                    // key, the same key the address results use.
                    dAddress = detail.getAddress();
                    include_et_xiangxididian.get(0).setText(detail.getAddress());

                    break;
                case 208:
                    LogHelper.i("任职要求1");
                    if (data == null) {
                        return;
                    }
                    ConditionDetail detail1 = (ConditionDetail) data.getBundleExtra("bundle")
                            .getSerializable("address");
                    renzhiyaoqiu_str01 = detail1.getCondition();
                    // Text that is only whitespace counts as empty. The field is then cleared, and
                    // the "cannot be empty" hint keeps its current visibility.
                    if (!renzhiyaoqiu_str01.trim().isEmpty()) {
                        include_tv_renzhiyaoqiu.get(0).setText(renzhiyaoqiu_str01);
                        include_views.get(0).findViewById(R.id.qiye_tishi_bunengkong_1222).setVisibility(View.GONE);
                    } else {
                        include_tv_renzhiyaoqiu.get(0).setText("");
                    }
                    setChanged();
                    break;
                case 209:
                    LogHelper.i("任职要求2");
                    if (data == null) {
                        return;
                    }
                    ConditionDetail detai2 = (ConditionDetail) data.getBundleExtra("bundle")
                            .getSerializable("address");
                    renzhiyaoqiu_str02 = detai2.getCondition();
                    if (!renzhiyaoqiu_str02.trim().isEmpty()) {
                        include_tv_renzhiyaoqiu.get(1).setText(renzhiyaoqiu_str02);
                        include_views.get(1).findViewById(R.id.qiye_tishi_bunengkong_1222).setVisibility(View.GONE);
                    } else {
                        include_tv_renzhiyaoqiu.get(1).setText("");
                    }
                    setChanged();
                    break;
                case 210:
                    LogHelper.i("任职要求3");
                    if (data == null) {
                        return;
                    }
                    ConditionDetail detai3 = (ConditionDetail) data.getBundleExtra("bundle")
                            .getSerializable("address");
                    renzhiyaoqiu_str03 = detai3.getCondition();
                    if (!renzhiyaoqiu_str03.trim().isEmpty()) {
                        include_tv_renzhiyaoqiu.get(2).setText(renzhiyaoqiu_str03);
                        include_views.get(2).findViewById(R.id.qiye_tishi_bunengkong_1222).setVisibility(View.GONE);
                    } else {
                        include_tv_renzhiyaoqiu.get(2).setText("");
                    }
                    setChanged();
                    break;
                // The four lists are replaced, not merged. Any extra missing from the intent makes
                // that list null.
                case 2359:// 回传的图片与视频
                    if (data != null) {
                        // 图片
                        image_show_list = data.getStringArrayListExtra("pic_list");
                        // 视频
                        movis_show_list = data.getStringArrayListExtra("mov_list");
                        // 图片
                        origin_img_list = data.getStringArrayListExtra("original_pic_list");
                        // 视频
                        origin_movis_list = data.getStringArrayListExtra("original_mov_list");
                        LogHelper.i("image_show_list：" + image_show_list + "   movis_show_list：" + movis_show_list);
                        showPics();
                        showMovs();
                        setChanged();
                        findViewById(R.id.rl_tishi_0).setVisibility(View.GONE);
                        // The image view at index 12 switches to the edit-album icon, so
                        // iv_showPics must hold at least 13 views.
                        iv_showPics.get(12).setImageDrawable(getResources().getDrawable(R.drawable.bc_bianjixiangce));
                    } else {
                        LogHelper.i("data为空");
                    }
                    break;
                case 1412:// 企业描述返回
                    if (data != null) {
                        String temp = data.getExtras().getString("str", "");
                        HuoDongListBean bean = HuoDongListBean.createData(1, 1, 1, temp, "");
                        // The description is always a single bean, so the list is cleared before
                        // the new one is added.
                        huoDongListBeans.clear();
                        huoDongListBeans.add(bean);
                        if (huoDongListBeans.size() > 0 && !huoDongListBeans.get(0).getWenzi().trim().isEmpty()) {
                            tv_qiyejianjie.setText("企业描述已填写");
                            findViewById(R.id.qiye_tishi_bunengkong_1111).setVisibility(View.GONE);
                            // The stored description is the plain-text form of the HTML returned
                            // by the editor.
                            txt_qiyemiaoshu = Html.fromHtml(huoDongListBeans.get(0).getWenzi()).toString();
                        } else {
                            tv_qiyejianjie.setText("");
                        }
                    }
                    break;
                case 1411:// 编辑相册页面返回的值
                    if (data != null) {
                        // Image results follow two conventions. Some return whole replacement
                        // lists (1411, 2353). Others append to the existing lists (2354, 2352),
                        // which must therefore already exist.
                        ArrayList<String> temp_pics = data.getStringArrayListExtra("urls");
                        origin_img_list = data.getStringArrayListExtra("urls_original");
                        int top = data.getIntExtra("top", 0);
                        LogHelper.i("temp_pics.size():" + temp_pics.size() + "  top:" + top);
                        if (temp_pics != null) {
                            image_show_list = temp_pics;
                        }
                        showPics();
                        // 是否作了改变，默认为FALSE
                        boolean changed = data.getBooleanExtra("change", false);
                        if (changed == true) {
                            setChanged();
                        }
                        findViewById(R.id.rl_tishi_0).setVisibility(View.GONE);
                        iv_showPics.get(12).setImageDrawable(getResources().getDrawable(R.drawable.bc_bianjixiangce));
                    }
                    break;
                case 2360:// 获取草稿
                    if (data != null) {
                        LogHelper.i("获取草稿");
                        isCaoGao = true;
                        // The draft id defaults to "-1" when the extra is absent.
                        String job_id = data.getExtras().getString("job_id", "-1");
                        getCaoGaoData(job_id);
                        isShowCaogao = true;
                    } else {
                        isCaoGao = false;
                        isShowCaogao = false;
                    }
                    break;
                case 2358:// 选择企业
                    if (data != null) {
                        LogHelper.i("选择企业");
                        String epId_1 = data.getExtras().getString("epId", "-1");
                        // A non-numeric epId throws NumberFormatException. A missing one gives -1,
                        // the same value that means no company.
                        epId = Integer.parseInt(epId_1);
                        image_show_list = new ArrayList<String>();
                        movis_show_list = new ArrayList<String>();
                        getQiYeData(0);
                    }
                    break;
                case 2354:// 追加返回的图片
                    if (data != null) {
                        ArrayList<String> temp_pics = data.getStringArrayListExtra("img_url");
                        // New pictures are appended to both the original list and the display
                        // list, so the two stay the same length.
                        origin_img_list.addAll(temp_pics);
                        image_show_list.addAll(temp_pics);
                        // Appends are drawn with showPics1, while whole-list replacements use
                        // showPics.
                        showPics1();
                        setChanged();
                        findViewById(R.id.rl_tishi_0).setVisibility(View.GONE);
                        iv_showPics.get(12).setImageDrawable(getResources().getDrawable(R.drawable.bc_bianjixiangce));
                    }
                    break;
                // 2356, 2355 and 2357 share one body. 2356 replaces the display list only. 2355
                // appends the path to both lists, even when the path is empty. 2357 appends only a
                // non-empty path.
                case 2356:// 返回的视频列表

                case 2355:
                case 2357:
                    if (data != null) {
                        if (2356 == requestCode) {
                            movis_show_list = data.getStringArrayListExtra("movi_uri");
                        } else if (2355 == requestCode) {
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
                        setChanged();
                        findViewById(R.id.rl_tishi_0).setVisibility(View.GONE);
                        iv_showPics.get(12).setImageDrawable(getResources().getDrawable(R.drawable.bc_bianjixiangce));
                    }
                    break;
                case 2353:// 获取到的图片URI
                    if (data != null) {
                        image_show_list = data.getStringArrayListExtra("img_uri");
                        origin_img_list = data.getStringArrayListExtra("img_uri_origion");
                        showPics();
                        setChanged();
                        findViewById(R.id.rl_tishi_0).setVisibility(View.GONE);
                        iv_showPics.get(12).setImageDrawable(getResources().getDrawable(R.drawable.bc_bianjixiangce));
                    }
                    break;
                case 2352:// 拍照获取到的照片保存到集合中
                    // The photo is saved first, then added to both lists only if the file at
                    // temp_url exists. A capture that left no file changes nothing.
                    CTools.saveImage(this, temp_url);
                    if (new File(temp_url).exists()) {
                        image_show_list.add(temp_url);
                        origin_img_list.add(temp_url);
                        showPics();
                        setChanged();
                        findViewById(R.id.rl_tishi_0).setVisibility(View.GONE);
                        iv_showPics.get(12).setImageDrawable(getResources().getDrawable(R.drawable.bc_bianjixiangce));
                    }
                    break;
                // The crop steps run as a chain. 274 crops the camera shot, 275 crops a picked
                // picture from the returned data, and 276 reads the cropped bitmap at size 720.
                case 274:
                    cropPicUtils_h.cropCmr();
                    break;
                case 275:
                    cropPicUtils_h.cropPic(data);
                    break;
                case 276:
                    cropPicUtils_h.getCropBitmap(720);
                    break;
                // The visibility setting for row 0 is shown in both the form row and its preview
                // label, and the left label is replaced with the value from the intent. None of
                // the three visibility results mark the form as changed.
                case 10611:
                    if (data != null) {
                        Bundle b = data.getExtras();
                        String quanxianInfo = b.getString("strs");
                        tv_yulan_gongkai_0.setText(quanxianInfo);
                        include_tv_gongkai.get(0).setText(quanxianInfo);
                        tv_gongkai_left.setText(b.getString("tv_gongkai_left"));
                    }
                    break;
                // Same as 10611, but for row 1.
                case 10612:
                    if (data != null) {
                        Bundle b = data.getExtras();
                        String quanxianInfo = b.getString("strs");
                        include_tv_gongkai.get(1).setText(quanxianInfo);
                        tv_yulan_gongkai_1.setText(quanxianInfo);
                        tv_gongkai_left.setText(b.getString("tv_gongkai_left"));
                    }
                    break;
                // Same as 10611, but for row 2.
                case 10613:
                    if (data != null) {
                        Bundle b = data.getExtras();
                        String quanxianInfo = b.getString("strs");
                        include_tv_gongkai.get(2).setText(quanxianInfo);
                        tv_yulan_gongkai_2.setText(quanxianInfo);
                        tv_gongkai_left.setText(b.getString("tv_gongkai_left"));
                    }
                    break;
            }
        }
    }

}
