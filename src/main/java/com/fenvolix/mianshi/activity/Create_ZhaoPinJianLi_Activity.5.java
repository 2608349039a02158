package com.fenvolix.mianshi.activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.core.event.AppEventReceiver;
import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.Industry;
import com.fenvolix.app.util.TypeSeletor;
import com.fenvolix.faxian.bean.HuoDongListBean;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Create_ZhaoPinJianLi_Activity extends MyBaseFragmentActivity implements View.OnClickListener, AppEventReceiver {


    private String oldcompanyname;
    private String old_zhiwei;

    private int from_id;
    private int avater_in;


    private Handler mHandler;
    private boolean isYuLan = false;


    private TypeSeletor type_qiyexingzhi;
    private TypeSeletor type_qiyeguimo;
    private EditText et_qiyemingcheng;

    private ArrayList<TextView> include_tv_zhaopinzhiwei; //招聘的职位种类


    private ArrayList<String> id_zhaopinzhiwei; // 招聘职位


    //TypeSeletor for include
    ArrayList<TypeSeletor> type_include_gongzidaiyu;
    ArrayList<TypeSeletor> type_include_qiyefuli;
    ArrayList<TypeSeletor> type_include_gongzuonianxian;
    ArrayList<TypeSeletor> type_include_xueli;
    ArrayList<TypeSeletor> type_include_xingbie;
    ArrayList<TypeSeletor> type_include_nianling;
    private int[] include_ids = new int[]{
            R.id.INCLUDE_FIRST,
            R.id.INCLUDE_SECOND,
            R.id.INCLUDE_THIRD
    };


    private ArrayList<HuoDongListBean> huoDongListBeans;

    /**
     * @param position 在数组的下标位置插入数据
     * @param temp     要插入的数据
     */
    private void insertData(int position, ArrayList<HuoDongListBean> temp) {
        ArrayList<HuoDongListBean> temp1 = new ArrayList<HuoDongListBean>();
        ArrayList<HuoDongListBean> temp2 = new ArrayList<HuoDongListBean>();
        int i;
        for (i = 0; i < position + 1; i++) { //分离出带插入位置链表
            temp1.add(i, huoDongListBeans.get(i));
        }
        int m = 0;
        for (i = position + 1; i < huoDongListBeans.size(); i++) { //分离出带插入以下链表
            temp2.add(m, huoDongListBeans.get(i));
            m++;
        }

        // The field is replaced with a new list rather than changed in place, so any other holder
        // of the old list keeps the old order.
        huoDongListBeans = new ArrayList<HuoDongListBean>();
        huoDongListBeans.addAll(temp1);
        huoDongListBeans.addAll(temp);
        huoDongListBeans.addAll(temp2);

        // The preview is redrawn only while it is showing.
        if (isYuLan) {
            showYuLan();
        }
    }

    // 检查该公司是否已发布所选职位, 未重复时才填入
    private void jubuJC(final Industry obj, final int position) {
        // The three slot texts are read before the request, so the check uses the values at call
        // time, not at response time.
        final String INCLUDE_SECOND_txt_f = include_tv_zhaopinzhiwei.get(0).getText().toString();//招聘第一个职位
        final String INCLUDE_SECOND_txt_s = include_tv_zhaopinzhiwei.get(1).getText().toString();//招聘第2个职位
        final String INCLUDE_SECOND_txt_t = include_tv_zhaopinzhiwei.get(2).getText().toString();//招聘第3个职位
        FenvoLixRequest.getInstance().jianCeQYZPJL(et_qiyemingcheng.getText().toString().trim(), new HttpBack() {
            @Override
            public void success(String info) {
                JSONArray list;
                boolean flag = false;
                String jobPosition;
                try {
                    list = new JSONObject(info).getJSONArray("list");
                    if (list != null && list.length() > 0) {
                        for (int i = 0; i < list.length(); i++) {
                            // 在相同公司任职相同工作的区域判断
                            jobPosition = list.getJSONObject(i).optString("jobPositon");
                            if (jobPosition != null) {
                                // When editing an existing entry under the same company name, the
                                // job it already had (old_zhiwei) is not counted as a duplicate;
                                // with a new company name every match counts.
                                if (from_id == 1 || avater_in == 1) {
                                    if (et_qiyemingcheng.getText().toString().trim().equals(oldcompanyname)) {
                                        if ((jobPosition.equals(INCLUDE_SECOND_txt_f) || jobPosition.equals(INCLUDE_SECOND_txt_s)
                                                || jobPosition.equals(INCLUDE_SECOND_txt_t)) && !jobPosition.equals(old_zhiwei)) {

                                            // Stops at the first matching job and clears only the
                                            // first slot holding it, so the new choice is not
                                            // filled in.
                                            showDialogForTS();

                                            if (jobPosition.equals(INCLUDE_SECOND_txt_f)) {
                                                include_tv_zhaopinzhiwei.get(0).setText("");
                                            } else if (jobPosition.equals(INCLUDE_SECOND_txt_s)) {
                                                include_tv_zhaopinzhiwei.get(1).setText("");
                                            } else if (jobPosition.equals(INCLUDE_SECOND_txt_t)) {
                                                include_tv_zhaopinzhiwei.get(2).setText("");
                                            }
                                            return;
                                        }
                                    } else if (jobPosition.equals(INCLUDE_SECOND_txt_f) || jobPosition.equals(INCLUDE_SECOND_txt_s)
                                            || jobPosition.equals(INCLUDE_SECOND_txt_t)) {

                                        showDialogForTS();

                                        if (jobPosition.equals(INCLUDE_SECOND_txt_f)) {
                                            include_tv_zhaopinzhiwei.get(0).setText("");
                                        } else if (jobPosition.equals(INCLUDE_SECOND_txt_s)) {
                                            include_tv_zhaopinzhiwei.get(1).setText("");
                                        } else if (jobPosition.equals(INCLUDE_SECOND_txt_t)) {
                                            include_tv_zhaopinzhiwei.get(2).setText("");
                                        }
                                        return;
                                    }
                                } else if (jobPosition.equals(INCLUDE_SECOND_txt_f) || jobPosition.equals(INCLUDE_SECOND_txt_s)
                                        || jobPosition.equals(INCLUDE_SECOND_txt_t)) {

                                    showDialogForTS();

                                    if (jobPosition.equals(INCLUDE_SECOND_txt_f)) {
                                        include_tv_zhaopinzhiwei.get(0).setText("");
                                    } else if (jobPosition.equals(INCLUDE_SECOND_txt_s)) {
                                        include_tv_zhaopinzhiwei.get(1).setText("");
                                    } else if (jobPosition.equals(INCLUDE_SECOND_txt_t)) {
                                        include_tv_zhaopinzhiwei.get(2).setText("");
                                    }
                                    return;
                                }
                            }
                        }
                        if (!flag) {
                            // Reached only when no listed job matched a slot, so the chosen
                            // industry goes into slot position.
                            include_tv_zhaopinzhiwei.get(position).setText(obj.getIndustry_name());
                            // add(index) shifts later ids rather than replacing, and needs
                            // position to be no greater than the current size.
                            id_zhaopinzhiwei.add(position, obj.getIndustry_id());

                            setChanged();
                            // Slots 0 to 2 map to change codes 16 to 18.
                            changeEffective(position + 16);
                        }
                    } else {
                        include_tv_zhaopinzhiwei.get(position).setText(obj.getIndustry_name());
                        id_zhaopinzhiwei.add(position, obj.getIndustry_id());

                        setChanged();
                        changeEffective(position + 16);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void failed(String info) {
                // On a network failure the slot stays as it was.
                ToastHelper.show("网络不稳定,稍后再试!");
            }

            @Override
            public void finish() {

            }
        });
    }


    void initResume() {


    }


    private void initIncludeTypeView() {

        //include 的招聘职位
        LayoutInflater.from(this).inflate(R.layout.muban_zhaopinjianli, null);

        // One selector per included block; each list must already exist and hold exactly i items,
        // since add(i, ...) needs i to be no greater than the size.
        for (int i = 0; i < include_ids.length; i++) {

            //添加type_include
            type_include_nianling.add(i, new TypeSeletor(Create_ZhaoPinJianLi_Activity.this, getResources()
                    .getStringArray(R.array.nianling), mHandler, i + 128, 36));

            type_include_gongzidaiyu.add(i, new TypeSeletor(Create_ZhaoPinJianLi_Activity.this, getResources()
                    .getStringArray(R.array
                    .qiwangxinzi_create), mHandler, i + 48, 36));
            type_include_qiyefuli.add(i, new TypeSeletor(Create_ZhaoPinJianLi_Activity.this, getResources()
                    .getStringArray(R.array
                    .fuli), mHandler, i - 64, 36));
            type_include_gongzuonianxian.add(i, new TypeSeletor(Create_ZhaoPinJianLi_Activity.this, getResources()
                    .getStringArray(R.array
                    .nianxian), mHandler, i + 80, 36));
            type_include_xueli.add(i, new TypeSeletor(Create_ZhaoPinJianLi_Activity.this, getResources()
                    .getStringArray(R.array
                    .xueli), mHandler, i + 96, 36));
            type_include_xingbie.add(i, new TypeSeletor(Create_ZhaoPinJianLi_Activity.this, getResources()
                    .getStringArray(R.array
                    .xingbie), mHandler, i + 112, 36));
        }


    }


    private void initTypeView() {
        // The included block selectors are built first, then the two company-level selectors with
        // their own fixed codes; mHandler must be set before this runs, because every selector is
        // given it.
        initIncludeTypeView();
        type_qiyexingzhi = new TypeSeletor(this, getResources().getStringArray(R.array.qiyexingzhi_create),
                mHandler, 2081, 36);
        type_qiyeguimo = new TypeSeletor(this, getResources().getStringArray(R.array.qiyeguimo_create),
                mHandler, 2082, 36);
    }
}
