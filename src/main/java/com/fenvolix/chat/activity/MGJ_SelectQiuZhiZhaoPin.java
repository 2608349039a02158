/*
 * Lets the user pick entries from their own locally cached job-seeking or hiring records and hands
 * them back to the calling screen as JSON strings. The "type" extra in the launching intent
 * decides everything downstream: the title, which SQLite query runs, which bean class fills the
 * shared qzList, and which result keys are written. onCreate builds the views and adapter first,
 * then getLoacalData fills qzList from the database, starts a network request and passes the list
 * to the adapter. The adapter tracks the selection, and either the finish button or
 * onActivityResult packs the chosen rows into a result intent and closes the screen.
 */
package com.fenvolix.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.PullToRefreshLayout;
import com.fenvolix.chat.adapter.QiuZhiZhaoPinListAdapter;
import com.fenvolix.mianshi.beans.QiuZhiBMListBean;
import com.fenvolix.mianshi.beans.ZhaoPinBMListBean;
import com.fenvolix.tools.db.SQLOperator;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;

import java.util.ArrayList;
import java.util.List;

public class MGJ_SelectQiuZhiZhaoPin extends MyBaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {
    /**
     * Both constants are compared against the "type" extra and the type field, and each picks a
     * query, a bean class and a pair of result key prefixes.
     */
    public static final int TYPE_QIUZHI = 0;
    public static final int TYPE_ZHAOPING = 1;
    private final int R_REFREASH=0X331;
    private final int R_LOADMORE=0X332;
    private RelativeLayout rl_back;
    private RelativeLayout rl_send;
    private TextView tv_title;
    private ListView lv_qiuzhizhaopin;
    private PullToRefreshLayout prl_qiuzhizhaopin;
    private QiuZhiZhaoPinListAdapter qzAdapter;
    /**
     * Raw list whose element class depends on type: ZhaoPinBMListBean rows for TYPE_QIUZHI and
     * QiuZhiBMListBean rows for TYPE_ZHAOPING, as getLoacalData fills it; every cast in onClick
     * and onActivityResult relies on this.
     */
    private List qzList;
    private int page=1;
    private int type=TYPE_QIUZHI;
    /**
     * Set once the hiring branch of getLoacalData has started its network request, so the callback
     * that re-enters getLoacalData does not start another one.
     */
    private boolean fetched;
    private TextView tv_select_count;
    private TextView tv_send;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_select_qiuzhi_zhaopin);
        // Bundle.getInt falls back to TYPE_QIUZHI when the extra is absent.
        type=getIntent().getExtras().getInt("type",TYPE_QIUZHI);
        initView();
        // Must follow initView, because getLoacalData writes into qzList, qzAdapter,
        // tv_select_count and tv_send, which are only assigned there.
        getLoacalData();
    }

    private void initView() {
        rl_send=(RelativeLayout)findViewById(R.id.rl_wancheng);
        rl_send.setOnClickListener(this);
        rl_back=(RelativeLayout)findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title=(TextView)findViewById(com.yalantis.ucrop.R.id.tv_title);
        tv_select_count=(TextView)findViewById(R.id.tv_select_count);
        tv_send=(TextView)findViewById(R.id.tv_wancheng);
        // A type value other than the two constants matches neither case, so qzList stays null and
        // the title is not set.
        switch(type){

            case TYPE_QIUZHI:
                tv_title.setText("我的求职");
                qzList=new ArrayList();
                break;
            case TYPE_ZHAOPING:
                qzList=new ArrayList();
                tv_title.setText("我的招聘");
                break;
        }
        lv_qiuzhizhaopin=(ListView)findViewById(R.id.lv_qiuzhizhaopin);
        prl_qiuzhizhaopin=(PullToRefreshLayout)findViewById(R.id.prl_qiuzhizhaopin);
        prl_qiuzhizhaopin.setOnRefreshListener(this);
        // The callback runs after each selection change and mirrors the selection size in the
        // header, for example 3 selected rows show a visible badge reading "3" and turn the send
        // label black.
        qzAdapter=new QiuZhiZhaoPinListAdapter(MGJ_SelectQiuZhiZhaoPin.this,qzList,true, new  QiuZhiZhaoPinListAdapter.MyClick() {
            @Override
            public void click() {
                if(qzAdapter.getmSelectedList().size()>0){
                    tv_select_count.setVisibility(View.VISIBLE);
                    tv_select_count.setText(qzAdapter.getmSelectedList().size()+"");
                    tv_send.setTextColor(Color.BLACK);
                }else{
                    tv_select_count.setVisibility(View.GONE);
                    // With nothing selected the badge is hidden and the send label turns grey, the
                    // same state getLoacalData sets after a reload.
                    tv_send.setTextColor(0xFF7F7F7F);
                }
            }
        });



        qzAdapter.setType(type);
        lv_qiuzhizhaopin.setAdapter(qzAdapter);
        // The screen opens with an empty selection, so the badge and send colour start out
        // matching the adapter.
        qzAdapter.clearMSelectList();
    }
    public void finishiRefreashView() {
        prl_qiuzhizhaopin.refreshFinish(0);
    }
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_wancheng:
                // With an empty selection the button does nothing and the screen stays open.
                if(qzAdapter.getmSelectedList().size()>0){
                    Intent intent=new Intent();
                    intent.putExtra("type",type);
                    // "num" is stored as a string and tells the receiver how many indexed JSON
                    // extras follow.
                    intent.putExtra("num",qzAdapter.getmSelectedList().size()+"");
                    switch(type){
                        case TYPE_QIUZHI:
                            if(qzAdapter.getmSelectedList().size()>0) {
                                // Each selected row gets its own key with a zero-based index; for
                                // example two selected rows under TYPE_QIUZHI give "qz_json_0" and
                                // "qz_json_1", plus "qz_belong" holding the current user id.
                                for (int i = 0; i < qzAdapter.getmSelectedList().size(); i++) {
                                    ZhaoPinBMListBean zhaoPinBMBean = (ZhaoPinBMListBean) qzAdapter.getmSelectedList().get(i);
                                    String qz_Json = zhaoPinBMBean.getJsonString();
                                    intent.putExtra("qz_json_" + i, qz_Json);
                                }
                                intent.putExtra("qz_belong", H_Util.getUserId());
                            }
                            break;
                        case TYPE_ZHAOPING:
                            if(qzAdapter.getmSelectedList().size()>0) {
                                // Same layout as the branch above, with the "zp_" prefix and
                                // QiuZhiBMListBean rows, which is what this type loads.
                                for (int i = 0; i < qzAdapter.getmSelectedList().size(); i++) {
                                    QiuZhiBMListBean qiuZhiBMBean = (QiuZhiBMListBean) qzAdapter.getmSelectedList().get(i);
                                    String zp_Json = qiuZhiBMBean.getJsonString();
                                    intent.putExtra("zp_json_" + i, zp_Json);
                                }
                                intent.putExtra("zp_belong", H_Util.getUserId());
                            }
                            break;
                    }
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored and this screen stays open.
        if(resultCode==Activity.RESULT_OK){
            Intent intent=new Intent();
            intent.putExtra("type",type);
            // Builds a one-item result with the same keys and shape as the multi-select path in
            // onClick, so the receiver can read both the same way.
            intent.putExtra("num","1");
            if(requestCode==1003){
                // The row is picked by the adapter's stored position. Request code 1003 reads it
                // as ZhaoPinBMListBean, the class the TYPE_QIUZHI branch stores, and any other
                // code reads it as QiuZhiBMListBean.
                String qz_Json=((ZhaoPinBMListBean)qzList.get(qzAdapter.getPostion())).getJsonString();
                intent.putExtra("qz_json_0",qz_Json);
                intent.putExtra("qz_belong",H_Util.getUserId());
            }else{
                String zp_Json=((QiuZhiBMListBean)qzList.get(qzAdapter.getPostion())).getJsonString();
                intent.putExtra("zp_json_0",zp_Json);
                intent.putExtra("zp_belong",H_Util.getUserId());
            }
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Shows the locally cached rows first, then asks FenvoLixRequest to fetch fresh data. The
     * network call runs even when the cursor is null, and in that case the list keeps whatever it
     * held before.
     */
    public void getLoacalData() {
        if(type==TYPE_ZHAOPING){
            Cursor cursorZhaoPing= SQLOperator.getInstance().query(3);
            // The list is cleared only when a cursor is returned; each row then becomes one bean.
            if(cursorZhaoPing!=null) {
                qzList.clear();
                while (cursorZhaoPing.moveToNext()) {
                    // Integer ids are turned into strings by concatenation, so an id of 42 becomes
                    // "42".
                    String gs_id = cursorZhaoPing.getInt(cursorZhaoPing.getColumnIndex("GS_ID")) + "";
                    String gs_name = cursorZhaoPing.getString(cursorZhaoPing.getColumnIndex("GS_NAME"));
                    String gs_avatar = cursorZhaoPing.getString(cursorZhaoPing.getColumnIndex("GS_AVATAR"));
                    String gs_guimo = cursorZhaoPing.getString(cursorZhaoPing.getColumnIndex("GS_GUIMO"));
                    String gs_hangye = cursorZhaoPing.getString(cursorZhaoPing.getColumnIndex("GS_HANGYE"));
                    String gs_xingzhi = cursorZhaoPing.getString(cursorZhaoPing.getColumnIndex("GS_XINGZHI"));
                    String gs_didian = cursorZhaoPing.getString(cursorZhaoPing.getColumnIndex("GS_DIDIAN"));
                    String gs_miaoshu = cursorZhaoPing.getString(cursorZhaoPing.getColumnIndex("GS_MIAOSHU"));

                    String job_id = cursorZhaoPing.getInt(cursorZhaoPing.getColumnIndex("JOB_ID")) + "";
                    String job_postion = cursorZhaoPing.getString(cursorZhaoPing.getColumnIndex("JOB_POSTION"));
                    String job_add_time = cursorZhaoPing.getString(cursorZhaoPing.getColumnIndex("JOB_UPDATE_TIME"));
                    String job_state= cursorZhaoPing.getString(cursorZhaoPing.getColumnIndex("JOB_STATE"));
                    String job_toudi= cursorZhaoPing.getString(cursorZhaoPing.getColumnIndex("JOB_TOUDI"));
                    QiuZhiBMListBean qiuZhiBMListBean = new QiuZhiBMListBean();
                    qiuZhiBMListBean.setEp_id(gs_id);
                    qiuZhiBMListBean.setEp_name(gs_name);
                    qiuZhiBMListBean.setAvatar(gs_avatar);
                    qiuZhiBMListBean.setEnterprise_scale(gs_guimo);
                    qiuZhiBMListBean.setEp_Industry(gs_hangye);
                    qiuZhiBMListBean.setEnterprise_properties(gs_xingzhi);
                    qiuZhiBMListBean.setEnterprise_address(gs_didian);
                    qiuZhiBMListBean.setTxtcontent(gs_miaoshu);
                    qiuZhiBMListBean.setJob_id(job_id);
                    qiuZhiBMListBean.setPostion(job_postion);
                    // The stored update time goes through CTools.toResult before it reaches the
                    // bean.
                    qiuZhiBMListBean.setAddTime(CTools.toResult(job_add_time));
                    qiuZhiBMListBean.setShangxiajia(job_state);
                    qiuZhiBMListBean.setToudi(job_toudi);
                    qzList.add(qiuZhiBMListBean);
                }
                // The cursor is closed only after the loop has read every row.
                cursorZhaoPing.close();
            }
            // getZhaoPinData gets getLoacalData as its callback. On that second pass fetched is
            // already true, so the table is reloaded without a further request, and only one
            // network round is made per activity instance.
            if (!fetched) {
                fetched = true;
                FenvoLixRequest.getInstance().getZhaoPinData(this::getLoacalData);
            }
        }else{
            // Same pattern as the hiring branch, reading query 1 into ZhaoPinBMListBean rows.
            Cursor cursorQiuZhi = SQLOperator.getInstance().query(1);
            if(cursorQiuZhi!=null) {
                qzList.clear();
                while (cursorQiuZhi.moveToNext()) {
                    String user_id=cursorQiuZhi.getInt(cursorQiuZhi.getColumnIndex("USER_ID"))+"";
                    String user_name = cursorQiuZhi.getString(cursorQiuZhi.getColumnIndex("USER_NAME"));
                    String user_avatar = cursorQiuZhi.getString(cursorQiuZhi.getColumnIndex("USER_AVATAR"));
                    String user_sex = cursorQiuZhi.getString(cursorQiuZhi.getColumnIndex("USER_SEX"));
                    String user_age = cursorQiuZhi.getString(cursorQiuZhi.getColumnIndex("USER_AGE"));
                    String user_education = cursorQiuZhi.getString(cursorQiuZhi.getColumnIndex("USER_EDUCATION"));
                    String user_work= cursorQiuZhi.getString(cursorQiuZhi.getColumnIndex("USER_WORK"));
                    String user_ld_des = cursorQiuZhi.getString(cursorQiuZhi.getColumnIndex("USER_LD_DES"));

                    String resume_id= cursorQiuZhi.getInt(cursorQiuZhi.getColumnIndex("JIANLI_ID"))+"";
                    String postion = cursorQiuZhi.getString(cursorQiuZhi.getColumnIndex("JIANLI_POSITION"));
                    String update_time = cursorQiuZhi.getString(cursorQiuZhi.getColumnIndex("JIANLI_UPDATE_TIME"));
                    String jianli_state= cursorQiuZhi.getString(cursorQiuZhi.getColumnIndex("JIANLI_STATE"));
                    String jianli_toudi= cursorQiuZhi.getString(cursorQiuZhi.getColumnIndex("JIANLI_TOUDI"));
                    ZhaoPinBMListBean qiuZhiBMListBean = new ZhaoPinBMListBean();
                    qiuZhiBMListBean.setName(user_name);
                    qiuZhiBMListBean.setAvatar(user_avatar);
                    qiuZhiBMListBean.setSex(user_sex);
                    qiuZhiBMListBean.setAge(user_age);
                    qiuZhiBMListBean.setEducation(user_education);
                    qiuZhiBMListBean.setWorkTime(user_work);
                    qiuZhiBMListBean.setLiandainMs(user_ld_des);
                    qiuZhiBMListBean.setResume_id(resume_id);
                    qiuZhiBMListBean.setPostion(postion);
                    qiuZhiBMListBean.setAddTime(CTools.toResult(update_time));
                    qiuZhiBMListBean.setShangxiajia(jianli_state);
                    qiuZhiBMListBean.setToudi(jianli_toudi);
                    qzList.add(qiuZhiBMListBean);
                }
                cursorQiuZhi.close();
            }
            // This branch has no fetched guard and passes no callback, so every call to
            // getLoacalData in this mode starts a request.
            FenvoLixRequest.getInstance().getQiuZhiData();
        }

        // Every reload clears the selection and resets the badge and send colour to the empty
        // state before the adapter is given the new list.
        qzAdapter.clearMSelectList();
        tv_select_count.setVisibility(View.GONE);
        tv_send.setTextColor(0xFF7F7F7F);
        qzAdapter.updateListView(qzList);
    }
}
