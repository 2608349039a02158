package com.fenvolix.mianshi.activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import com.core.event.AppEventReceiver;
import com.core.widgets.dialogs.GeneralDialog;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.QiYeBean;
import com.fenvolix.app.bean.ZhiWeiBean;
import com.fenvolix.app.util.CropPicUtils_H;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.BottomPopWindow_San;
import com.fenvolix.app.view.MyGridView;
import com.fenvolix.app.view.TitlePopWindow;
import com.fenvolix.app.view.TitlePopWindow_B;
import com.fenvolix.faxian.bean.HuoDongListBean;
import com.fenvolix.tools.textview.MyTextWatcher;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Create_ZhaoPinJianLi_Activity extends MyBaseFragmentActivity implements View.OnClickListener,
        AppEventReceiver {

    private TitlePopWindow_B cg_bj_pop;   // 返回提醒
    private ScrollView sv_qiuzhi;      //滚动视图
    private CropPicUtils_H cropPicUtils_h;
    private BottomPopWindow_San pop_zhaoxiang;
    private QiYeBean qiYeBean = new QiYeBean();

    private ArrayList<ZhiWeiBean> zhiWeiBeans = new ArrayList<>();

    private RelativeLayout rl_yl_fabufabu;

    private EditText et_qiyemingcheng, et_lianxiren;            //企业名称

    private TitlePopWindow pop_top_imag;  //选择相册或者拍照

    private EditText et_qiyedidian_xx;          //企业地点（详细）

    private int recruitId;
    private boolean isChanged;
    private boolean isEdit; // 是草稿箱  or  编辑页面 进入时，标记为true
    private boolean isCaoGao;
    private ArrayList<HuoDongListBean> huoDongListBeans;

    private int from_id;

    private int scrollView_X, scrollView_Y;
    private ArrayList<EditText> et_telphone;
    private String telShowByClick;
    private String telShowByClick_1;
    private String telShowByClick_2;

    private ArrayList<View> include_views;
    private ArrayList<EditText> include_et_zhaopinrenshu;
    private ArrayList<EditText> include_et_xiangxididian;
    private ArrayList<String> qyjj_pic_array;

    ArrayList<String> fuliArray_1;// 员工福利
    ArrayList<String> fuliArray_2;// 员工福利
    ArrayList<String> fuliArray_3;// 员工福利
    MyTextWatcher myTextWatcher;
    MyGridView fuli_1;
    MyGridView fuli_2;
    MyGridView fuli_3;

    FuLi_YL_Adapter fuli_1_adapter;
    FuLi_YL_Adapter fuli_2_adapter;
    FuLi_YL_Adapter fuli_3_adapter;

    int noEmptyMax;

    private String[] longitude = new String[]{"0.0", "0.0", "0.0"};
    private String[] latitude = new String[]{"0.0", "0.0", "0.0"};

    /**
     * Builds the JSON body for the recruitment post: a "JobList" entry per ZhiWeiBean, then
     * company fields, then the mixed text/image intro as "epRemarkList". Returns null if any step
     * throws, so callers must handle a null result.
     */
    private String changeArrayDateToJson(String my_id){
        try {
            JSONArray jobArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();

            for (int i = 0; i < zhiWeiBeans.size(); i++) {
                //添加job_id
                ZhiWeiBean temp = zhiWeiBeans.get(i);
                JSONObject job = new JSONObject();

                // In edit mode only the first job takes the passed-in recruitId; the other jobs
                // send the position name as job_id. When recruitId is 0 or less every job_id is an
                // empty string.
                if(recruitId > 0){//recruitid 是传过来编辑状态下的id
                    if(i==0){
                        job.put("job_id", recruitId);
                    }else {
                        job.put("job_id", temp.getZhaopinzhiwei());
                    }
                }else {
                    job.put("job_id", "");// id 未出现
                }

                job.put("jobPositon", temp.getZhaopinzhiwei());
                job.put("jobPositonID", temp.getZhaopinzhiweiId());
                job.put("salary", temp.getGongzidaiyu());
                job.put("epRange", temp.getQiyefuli());
                job.put("workTime", temp.getGongzuonianxian());
                job.put("education", temp.getXueli().isEmpty() ? "不限" : temp.getXueli());
                job.put("sex", temp.getXingbie().isEmpty() ? "不限" : temp.getXingbie());
                job.put("age", temp.getNianling().isEmpty() ? "不限" : temp.getNianling());
                job.put("invitenumbe", temp.getZhaopinrenshu());
                job.put("workAddressID", temp.getGongzuoquyuId());
                job.put("workAddress", temp.getGongzuoquyu());
                job.put("workAdS", temp.getXiangxididian());
                job.put("longitude", H_Util.getLongitude());
                job.put("latitude", H_Util.getLantitude());
                job.put("Require", temp.getRenzhiyaoqiu());
                job.put("all_area_id", temp.getAreaids());
                job.put("is_show", "0");
                job.put("is_look", "0");
                job.put("look_type", "0");
                // These keys were already put a few lines up from H_Util; JSONObject.put replaces
                // the value, so the per-slot longitude/latitude arrays are what get sent. Both
                // arrays have three slots, so a list of more than three jobs throws here and the
                // method returns null.
                job.put("longitude", longitude[i]);
                job.put("latitude", latitude[i]);
                // my_id "-1" means there is no id, so the guid is just the index, for example "1";
                // otherwise it is index_id, for example "1_57".
                if (!my_id.equals("-1")) {
                    job.put("guid_0", i+"_"+ my_id);
                } else {
                    job.put("guid_0",""+i);
                }


                // Each of the three job slots has its own phone-visibility flag. "-1" means the
                // user never toggled it, so "0" is sent; an empty or null phone always sends an
                // empty Tel with TelIsShow "1". Jobs past index 2 get no Tel keys.
                if (i == 0) {
                    String tel = temp.getTel();
                    if (tel != null && !tel.isEmpty()) {//有联系方式
                        // telShowByClick must not be null by this point, because equals is called
                        // on it.
                        if (telShowByClick.equals("-1")) {//没有点击
                            job.put("Tel", tel);
                            job.put("TelIsShow", "0");
                        } else {//点击过
                            job.put("Tel", tel);
                            job.put("TelIsShow", telShowByClick);
                        }
                    } else {
                        job.put("Tel", "");
                        job.put("TelIsShow", "1");
                    }
                }
                if (i == 1) {
                    String tel = temp.getTel();
                    if (tel != null && !tel.isEmpty()) {
                        if (telShowByClick_1.equals("-1")) {
                            job.put("Tel", tel);
                            job.put("TelIsShow", "0");
                        } else {
                            job.put("Tel", tel);
                            job.put("TelIsShow", telShowByClick_1);
                        }
                    } else {
                        job.put("Tel", "");
                        job.put("TelIsShow", "1");
                    }
                }
                if (i == 2) {
                    String tel = temp.getTel();
                    if (tel != null && !tel.isEmpty()) {
                        if (telShowByClick_2.equals("-1")) {
                            job.put("Tel", tel);
                            job.put("TelIsShow", "0");
                        } else {
                            job.put("Tel", tel);
                            job.put("TelIsShow", telShowByClick_2);
                        }
                    } else {
                        job.put("Tel", "");
                        job.put("TelIsShow", "1");
                    }
                }

                    jobArray.put(job);

            }
            jsonObject.put("JobList", jobArray);

            jsonObject.put("ep_id", qiYeBean.getQiyeID());
            jsonObject.put("enterprise_name", qiYeBean.getQiyemingcheng());

            jsonObject.put("dataIndustry", qiYeBean.getQiyehangye());
            jsonObject.put("dataIndustry_id", qiYeBean.getQiyehangye_id());
            jsonObject.put("enterprise_properties", qiYeBean.getQiyexingzhi());
            jsonObject.put("enterprise_scale", qiYeBean.getQiyeguimo());
            //企业地址
            jsonObject.put("enterprise_addressID", qiYeBean.getQiyedidian_id());
            jsonObject.put("enterprise_address", qiYeBean.getQiyedidian());
            jsonObject.put("enterprise_ads", qiYeBean.getQiyedidian_xx());

            jsonObject.put("enterprise_personName", qiYeBean.getLianxiren());
            jsonObject.put("enterprise_personTel", qiYeBean.getLianxifangshi());

            jsonObject.put("enterprise_brief", qiYeBean.getQiyejianjie());

            jsonObject.put("enterprise_phone", qiYeBean.getQiyedianhua());
            jsonObject.put("enterprise_qq", qiYeBean.getQiyeQQ());


            jsonObject.put("enterprise_email", qiYeBean.getQiyeyouxiang());
            jsonObject.put("enterprise_webchat", qiYeBean.getQiyeweixin());
            jsonObject.put("enterprise_website", qiYeBean.getQiyeguanwang());

            //企业介绍图文混排  ---start
            JSONArray jsonArray_txt_img = new JSONArray();
            // Images are numbered from 1 in the order they appear, so a text, image, image
            // sequence gives "txt", "img1", "img2". Their paths are appended to qyjj_pic_array in
            // the same order, and the placeholders are matched to those paths by position.
            int index_img = 1;
            for (int i = 0; i < huoDongListBeans.size(); i++) {
                JSONObject item = new JSONObject();
                HuoDongListBean huoDongListBean = huoDongListBeans.get(i);
                if (huoDongListBean.getType() == 1) {
                    item.put("txt", huoDongListBean.getWenzi().toString().trim());
                } else {
                    item.put("txt", "img" + index_img);
                    // This appends without clearing, so calling the method twice leaves duplicate
                    // paths in the list.
                    qyjj_pic_array.add(huoDongListBean.getTupian());
                    index_img++;
                }
                jsonArray_txt_img.put(item);
            }
            jsonObject.put("epRemarkList", jsonArray_txt_img);
            //企业介绍图文混排  ---end
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 设置照像导航栏     设置选择照片的相关监听    pop_top  相册or 相机
     */

    private void initPopWindow() {
        pop_top_imag = new TitlePopWindow(Create_ZhaoPinJianLi_Activity.this, new TitlePopWindow.PopClick() {

            @Override
            public void firstClick() {
                // 274 picks the album and 275 the camera. The scroll position is saved on both
                // paths so it can be restored when the picker returns.
                cropPicUtils_h.doHandlerPhoto(274);
                //保存当前滑动位置
                scrollView_X = sv_qiuzhi.getScrollX();
                scrollView_Y = sv_qiuzhi.getScrollY();


            }

            @Override
            public void secondClick() {

                cropPicUtils_h.doHandlerPhoto(275);//拍
                //保存当前滑动位置
                scrollView_X = sv_qiuzhi.getScrollX();
                scrollView_Y = sv_qiuzhi.getScrollY();

            }
        });
        pop_top_imag.initTitleWindow("相册", "拍照");//  设置文字

        pop_zhaoxiang = new BottomPopWindow_San(this);
    }

    /**
     *  解决点击空白处软键盘收起
     * @param event
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On ACTION_DOWN the keyboard is hidden if the focused view is an EditText and the touch
        // falls outside it. The event is still passed on, so the tapped view gets its click.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * bounds; touches exactly on the edge also count as outside. Window coordinates are used for
     * the view and raw event coordinates for the touch, so the two line up only when the window is
     * at the top-left of the screen.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            //获取输入框当前的location位置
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

    //增加返回提示弹窗
    @Override
    public void onBackPressed() {
        showMyDialog();

    }

    private void showMyDialog() {

        // Hiding the preview layout only calls goFinish and does not return. The change check
        // below still runs, so a dialog can appear as well.
        if (rl_yl_fabufabu.getVisibility() != View.VISIBLE) {
            goFinish();
        }

        if (isChanged()) {
            // from_id 1 gets its own dialog. Entering from drafts or edit uses the cg_bj_pop
            // prompt, and a new post asks for confirmation before finishing.
            if(from_id==1){
                showDialog();
            }else {
                if (isEdit || isCaoGao) {
                    cg_bj_pop.showTitlePop();
                } else {
                    new GeneralDialog.Builder(this)
                            .setMessage("确认取消创建企业招聘？")
                            .setPositiveButton(null, (button, dialog) -> {
                                dialog.dismiss();
                                goFinish();
                            })
                            .show();
                }
            }
        } else {
            goFinish();
        }
    }

    /**
     * 员工福利
     */
    public void initFuli() {
        fuli_1_adapter = new FuLi_YL_Adapter(fuliArray_1);
        fuli_2_adapter = new FuLi_YL_Adapter(fuliArray_2);
        fuli_3_adapter = new FuLi_YL_Adapter(fuliArray_3);

        fuli_1 = (MyGridView) findViewById(R.id.mgv_yl_fuli_001);
        fuli_2 = (MyGridView) findViewById(R.id.mgv_yl_fuli_002);
        fuli_3 = (MyGridView) findViewById(R.id.mgv_yl_fuli_003);

        fuli_1.setAdapter(fuli_1_adapter);
        fuli_2.setAdapter(fuli_2_adapter);
        fuli_3.setAdapter(fuli_3_adapter);
    }

    public void setFuliList_1(String ss) {
        // An empty string leaves the previous welfare list untouched. A non-empty one replaces the
        // list with its "/"-separated parts, for example "a/b" gives [a, b]. The adapters are not
        // notified here.
        if (ss.length() > 0) {
            fuliArray_1.clear();
            String[] strings = ss.split("/");
            for (int i = 0; i < strings.length; i++) {
                fuliArray_1.add(strings[i]);
            }
        }
    }

    public void setFuliList_2(String ss) {
        if (ss.length() > 0) {
            fuliArray_2.clear();
            String[] strings = ss.split("/");
            for (int i = 0; i < strings.length; i++) {
                fuliArray_2.add(strings[i]);
            }
        }
    }

    public void setFuliList_3(String ss) {
        if (ss.length() > 0) {
            fuliArray_3.clear();
            String[] strings = ss.split("/");
            for (int i = 0; i < strings.length; i++) {
                fuliArray_3.add(strings[i]);
            }
        }
    }


    /**
     * Registers 12 fields with slot ids 0 to 11 (two per job for three jobs, plus company, contact
     * and phones), while noEmptyMax is set to 13. All three job include lists and et_telphone must
     * already hold three entries, or get() throws.
     */
    public void initCheckEffective() {
        noEmptyMax = 13;
        myTextWatcher.addView(0, et_qiyemingcheng);
        myTextWatcher.addView(1, et_lianxiren);

        myTextWatcher.addView(2, include_et_zhaopinrenshu.get(0));
        myTextWatcher.addView(3, include_et_xiangxididian.get(0));

        myTextWatcher.addView(4, include_et_zhaopinrenshu.get(1));
        myTextWatcher.addView(5, include_et_xiangxididian.get(1));

        myTextWatcher.addView(6, include_et_zhaopinrenshu.get(2));
        myTextWatcher.addView(7, include_et_xiangxididian.get(2));

        myTextWatcher.addView(8, et_qiyedidian_xx);
        myTextWatcher.addView(9, et_telphone.get(0));
        myTextWatcher.addView(10, et_telphone.get(1));
        myTextWatcher.addView(11, et_telphone.get(2));

        //默认增加监听
        et_qiyemingcheng.addTextChangedListener(myTextWatcher);
        et_lianxiren.addTextChangedListener(myTextWatcher);
        et_qiyedidian_xx.addTextChangedListener(myTextWatcher);
        et_telphone.get(0).addTextChangedListener(myTextWatcher);
        et_telphone.get(1).addTextChangedListener(myTextWatcher);
        et_telphone.get(2).addTextChangedListener(myTextWatcher);

        include_et_zhaopinrenshu.get(0).addTextChangedListener(myTextWatcher);
        include_et_xiangxididian.get(0).addTextChangedListener(myTextWatcher);

        include_et_zhaopinrenshu.get(1).addTextChangedListener(myTextWatcher);
        include_et_xiangxididian.get(1).addTextChangedListener(myTextWatcher);

        include_et_zhaopinrenshu.get(2).addTextChangedListener(myTextWatcher);
        include_et_xiangxididian.get(2).addTextChangedListener(myTextWatcher);

    }

    // 隐藏对应的"不能为空"提示
    public void changeEffective(int type) {
        switch (type) {
            case 16:
                include_views.get(0).findViewById(R.id.qiye_tishi_bunengkong_7).setVisibility(View.GONE);
                break;
            case 17:
                include_views.get(1).findViewById(R.id.qiye_tishi_bunengkong_7).setVisibility(View.GONE);
                break;
            case 18:
                include_views.get(2).findViewById(R.id.qiye_tishi_bunengkong_7).setVisibility(View.GONE);
                break;

            case 48:
                include_views.get(0).findViewById(R.id.qiye_tishi_bunengkong_8).setVisibility(View.GONE);
                break;
            case 49:
                include_views.get(1).findViewById(R.id.qiye_tishi_bunengkong_8).setVisibility(View.GONE);
                break;
            case 50:
                include_views.get(2).findViewById(R.id.qiye_tishi_bunengkong_8).setVisibility(View.GONE);
                break;

            case 80:
                include_views.get(0).findViewById(R.id.qiye_tishi_bunengkong_9).setVisibility(View.GONE);
                break;
            case 81:
                include_views.get(1).findViewById(R.id.qiye_tishi_bunengkong_9).setVisibility(View.GONE);
                break;
            case 82:
                include_views.get(2).findViewById(R.id.qiye_tishi_bunengkong_9).setVisibility(View.GONE);
                break;

            case 160:
                include_views.get(0).findViewById(R.id.qiye_tishi_bunengkong_11).setVisibility(View.GONE);
                break;
            case 161:
                include_views.get(1).findViewById(R.id.qiye_tishi_bunengkong_11).setVisibility(View.GONE);
                break;
            case 162:
                include_views.get(2).findViewById(R.id.qiye_tishi_bunengkong_11).setVisibility(View.GONE);
                break;

            case 192:
                findViewById(R.id.qiye_tishi_bunengkong_5).setVisibility(View.GONE);
                break;
            case 2080:
                findViewById(R.id.qiye_tishi_bunengkong_2).setVisibility(View.GONE);
                break;
            case 2081:
                findViewById(R.id.qiye_tishi_bunengkong_3).setVisibility(View.GONE);
                break;
            case 2082:
                findViewById(R.id.qiye_tishi_bunengkong_4).setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }
}
