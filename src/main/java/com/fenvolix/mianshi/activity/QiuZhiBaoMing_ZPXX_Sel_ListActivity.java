/*
 * Shows a pageable list of QiuZhiBMListBean job postings, optionally filtered by ids chosen in
 * QiuZhiBaoMing_QYXX_Sel_ListActivity, and lets the user pick one posting to return to the caller.
 * getData fetches page 1 on create, on pull-to-refresh and after a new filter, and fetches the
 * next page on load-more. Its callback replaces or extends qiuZhiBMListBeans and redraws
 * MyAdapter. A pick is held in haveSel and toggled by each row's iv_xuanze, and rl_wancheng
 * returns it as the "recruitId" extra. Opening a row's detail screen can instead return that row's
 * id when the detail screen answers RESULT_OK. The static curSelectPostion keeps the last returned
 * id across instances of this screen.
 */
package com.fenvolix.mianshi.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.view.PullToRefreshLayout;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.mianshi.beans.QiuZhiBMListBean;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;

/**
 * 选择招聘信息
 *
 */
public class QiuZhiBaoMing_ZPXX_Sel_ListActivity extends MyBaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener{

    private RelativeLayout rl_wancheng;
    private RelativeLayout rl_xuanzeqiye;
    private RelativeLayout rl_back;
    private PullableListView lv_qiuzhizhaopin;
    private PullToRefreshLayout prl_qiuzhizhaopin;
    private MyAdapter myAdapter;

    private RotateAnimation refreshingAnimation;//旋转
    /**
     * Load types for getData: R_REFREASH resets page to 1, and any other value moves page on by
     * one.
     */
    final private int R_REFREASH = 817;//刷新
    final private int R_LOADMORE = 818;//请求更多。
    private ImageView refreshing_icon;

    /**
     * Page last requested from the server, counting from 1; it is stepped back by one when a later
     * page fails or comes back empty, so the next load-more asks for the same page again.
     */
    private int page = 1;
    private TextView tv_wancheng;
    /**
     * Request codes for startActivityForResult, matched again in onActivityResult.
     */
    private static final int SEL_QIYE_=37175;
    private static final int SEL_JOB=37177;
    private TextView tv_xuanzeqiye;
    /**
     * Job id currently ticked in the list, or "-1" for none; onCreate starts it from
     * curSelectPostion so the last returned pick shows as ticked.
     */
    private String haveSel="-1";
    private ArrayList<QiuZhiBMListBean> qiuZhiBMListBeans=new ArrayList<>();//招聘信息总数据
    /**
     * Filter ids from the selection screen; getData joins them with commas for the request, and
     * they are sent back to that screen under "array".
     */
    private ArrayList<String> containList=new ArrayList<>();
    /**
     * Static, so it outlives this activity: the job id last returned to a caller, compared with a
     * new pick so that an unchanged pick finishes without setting a result.
     */
    public static String curSelectPostion="-1";
    /**
     * Job id of the row whose detail screen was opened last; the row click handler sets detailePos
     * and recruitId to the same id.
     */
    private String detailePos="-1";
    private String recruitId="-1";
    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.qiuzhi_baoming_list_activity_b);
        haveSel=curSelectPostion;
        detailePos="-1";
        initView();
        initRefreshAnimation();
        // The spinner started here is hidden only by the finish callback inside getData.
        showRefreshAnimation();

        getData(R_REFREASH);
        // rl_wancheng starts enabled only when a previous pick exists; getView also enables it
        // when it draws a row that matches haveSel.
        if (curSelectPostion.equals("-1")){
            rl_wancheng.setEnabled(false);
            tv_wancheng.setTextColor(getResources().getColor(R.color.c7f7f7f));
        }else{
            rl_wancheng.setEnabled(true);
            tv_wancheng.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result from either screen leaves the list and the selection untouched.
        if(resultCode==RESULT_OK) {
            switch (requestCode) {
                case SEL_QIYE_://选择企业
                    if (data!=null) {
                        // The new filter replaces containList and page 1 is fetched again;
                        // rl_wancheng stays disabled until a drawn row matches haveSel.
                        containList = (ArrayList<String>) data.getExtras().get("epId");
                        tv_xuanzeqiye.setText((String) data.getExtras().get("title"));
                        getData(R_REFREASH);
                        rl_wancheng.setEnabled(false);
                        tv_wancheng.setTextColor(getResources().getColor(R.color.c7f7f7f));
                    }
                    break;
                case SEL_JOB:
                    // The detail screen answered OK. If its job equals the last returned id,
                    // nothing new is reported and the screen just closes; otherwise recruitId is
                    // returned and becomes curSelectPostion.
                    if (curSelectPostion.equals(detailePos)){
                        finish();
                    }else{
                        LogHelper.i("选择企业");
                        Intent intent = new Intent();
                        intent.putExtra("recruitId", recruitId);
                        setResult(RESULT_OK, intent);
                        curSelectPostion=detailePos;
                        finish();
                    }
                    break;
            }
        }
    }

    private void initView() {
        tv_wancheng=(TextView)findViewById(R.id.tv_wancheng);
        rl_wancheng =(RelativeLayout)findViewById(R.id.rl_wancheng);
        rl_wancheng.setOnClickListener(this);
        rl_wancheng.setEnabled(false);
        tv_wancheng.setTextColor(getResources().getColor(R.color.c7f7f7f));
        tv_xuanzeqiye=(TextView)findViewById(R.id.tv_xuanzeqiye);
        rl_xuanzeqiye=(RelativeLayout)findViewById(R.id.rl_xuanzeqiye);
        rl_back=(RelativeLayout)findViewById(R.id.rl_back);
        rl_xuanzeqiye.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        lv_qiuzhizhaopin= (PullableListView)findViewById(R.id.lv_qiuzhizhaopin);
        prl_qiuzhizhaopin = (PullToRefreshLayout)findViewById(R.id.prl_qiuzhizhaopin);
        prl_qiuzhizhaopin.setOnRefreshListener(this);
        myAdapter=new MyAdapter();
        lv_qiuzhizhaopin.setAdapter(myAdapter);

    }

    /**
     * R_REFREASH 刷新，R_LOADMORE 加载更多
     */
    private void getData(int loadType){
        // Refresh restarts at page 1; load-more increments page before the request, and the
        // callbacks undo the increment on failure or on an empty page.
        if (loadType == R_REFREASH) {
            page = 1;
        } else {
            page++;
        }
        // Joins the filter ids, so for example ["12","30","7"] gives "12,30,7"; an empty list
        // sends an empty string.
        String ep_ids="";
        if (containList.size()>0){
            ep_ids=containList.get(0);
            for (int i=1;i<containList.size();++i){
                ep_ids+=","+containList.get(i);
            }
        }

        FenvoLixRequest.getInstance().getQiangRenZhaoPinInfo(ep_ids, page, new HttpBack() {
            @Override
            public void success(String response) {
                ArrayList<QiuZhiBMListBean> temps = QiuZhiBMListBean.newInstance(response);
                if (temps != null && temps.size() > 0){
                    // Page 1 replaces the list and later pages append. An empty page 1 clears the
                    // old rows and shows the no-more toast.
                    if (page == 1){
                        qiuZhiBMListBeans = temps;
                    }else{
                        qiuZhiBMListBeans.addAll(temps);
                    }
                }else{
                    if (page == 1){
                        qiuZhiBMListBeans.clear();
                    }else{
                        // An empty later page steps page back, so the next load-more asks for the
                        // same page again.
                        page--;
                    }
                    ToastHelper.show("没有更多内容了..");
                }
                myAdapter.notifyDataSetChanged();
                finishiRefreashView();
            }

            @Override
            public void failed(String response) {
                // Only later pages roll back; page 1 stays at 1.
                if (page != 1)page--;
                finishiRefreashView();
            }

            @Override
            public void finish() {
                finishiRefreashView();
                hideRefreshAnimation();
            }
        });


    }
    /**
     * Calls refreshFinish(0) on the pull layout to end its refreshing state; each getData callback
     * calls this method.
     */
    public void finishiRefreashView() {
        prl_qiuzhizhaopin.refreshFinish(0);
    }
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        getData(R_REFREASH);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        getData(R_LOADMORE);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_wancheng:
                // A new pick is returned only when it differs from the last returned id. For
                // example, last "5" and ticked "9" sends recruitId "9" and sets curSelectPostion
                // to "9".
                if (curSelectPostion.equals(haveSel)){
                    finish();
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("recruitId", haveSel);
                    setResult(RESULT_OK, intent);
                    curSelectPostion=haveSel;
                    finish();
                }
                break;
            case R.id.rl_xuanzeqiye:
                // Opens the filter screen with the current ids; its OK result comes back under
                // SEL_QIYE_.
                Intent qiye=new Intent(this,QiuZhiBaoMing_QYXX_Sel_ListActivity.class);
                qiye.putExtra("type",0);
                qiye.putExtra("array",containList);
                startActivityForResult(qiye,SEL_QIYE_);
                break;
        }
    }

    /**
     * 初始化刷新动画
     */
    public void initRefreshAnimation() {
        refreshing_icon = (ImageView)findViewById(R.id.refreshing_icon);
        refreshing_icon.clearAnimation();
        // Loads R.anim.rotating, and the linear interpolator makes the spin run at a constant
        // speed.
        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
        LinearInterpolator lir = new LinearInterpolator();
        refreshingAnimation.setInterpolator(lir);
    }

    /**
     * 显示动画
     */
    public void showRefreshAnimation() {
        // The visibility check keeps repeated calls from restarting the spin; the icon must be
        // GONE in the layout for the first call to show it.
        if(refreshing_icon.getVisibility() == View.GONE){
            refreshing_icon.setVisibility(View.VISIBLE);
            refreshing_icon.startAnimation(refreshingAnimation);
        }
    }
    /**
     * 隐藏动画
     */
    public void hideRefreshAnimation() {
        // Acts only while the icon is visible, so a second call after the spinner is hidden does
        // nothing.
        if(refreshing_icon.getVisibility() == View.VISIBLE){
            refreshing_icon.clearAnimation();
            refreshing_icon.setVisibility(View.GONE);
        }
    }


    /**
     * 招聘信息 adapter
     *
     */
    class MyAdapter extends BaseAdapter {

        /**
         * Reads qiuZhiBMListBeans directly, so every reassignment or change of that field must be
         * followed by notifyDataSetChanged.
         */
        @Override
        public int getCount() {
            return qiuZhiBMListBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return qiuZhiBMListBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position is used as the id, so ids shift when page 1 replaces the list.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            final ViewHolder viewHolder;
            // Holder reuse: a recycled row keeps its ViewHolder in its tag, so every field below
            // must be set again for the new position.
            if (convertView==null){
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.wodeqiye_listsel_item,null);
                viewHolder.rl_beijing=(RelativeLayout)convertView.findViewById(R.id.rl_beijing);
                viewHolder.iv_xuanze=(ImageView)convertView.findViewById(R.id.iv_xuanze);
                viewHolder.iv_yl_top_image =(ImageView) convertView.findViewById(R.id.iv_yl_top_image);
                viewHolder.tv_yl_top_gongsi=(TextView)convertView.findViewById(R.id.tv_yl_top_gongsi);
                viewHolder.tv_yl_top_qita=(TextView)convertView.findViewById(R.id.tv_yl_top_qita);
                viewHolder.tv_time=(TextView)convertView.findViewById(R.id.tv_time);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Ticks the row whose job id equals haveSel and, as a side effect, enables
            // rl_wancheng; this is how the control comes back on after a refresh or a new filter.
            if (haveSel.equals(qiuZhiBMListBeans.get(position).getJob_id())){
                viewHolder.iv_xuanze.setImageResource(R.drawable.bc_common_xuanzhong);
                if (!rl_wancheng.isEnabled()) {
                    rl_wancheng.setEnabled(true);
                    tv_wancheng.setTextColor(getResources().getColor(R.color.white));
                }
            }else{
                viewHolder.iv_xuanze.setImageResource(R.drawable.bc_common_xuanze);
            }
            viewHolder.tv_time.setVisibility(View.VISIBLE);
            viewHolder.tv_time.setText(qiuZhiBMListBeans.get(position).getAddTime());// 发布时间
            //设置头像
            if (qiuZhiBMListBeans.get(position).getAvatar().isEmpty()) {
                viewHolder.iv_yl_top_image.setImageResource(R.drawable.temp_normal);
            } else {
                ImageUtil.showAvataImage(qiuZhiBMListBeans.get(position).getAvatar(), viewHolder.iv_yl_top_image);
            }
            viewHolder.tv_yl_top_gongsi.setText("招聘："+qiuZhiBMListBeans.get(position).getPostion());//招聘职位
            viewHolder.tv_yl_top_qita.setText(""+qiuZhiBMListBeans.get(position).getEp_name());//招聘企业

            // Listeners are created again on each bind so that they capture the current position.
            // Opening details stores the row's job id in detailePos and recruitId, and the SEL_JOB
            // branch of onActivityResult uses them.
            viewHolder.rl_beijing.setOnClickListener(new View.OnClickListener() {//招聘详情
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(QiuZhiBaoMing_ZPXX_Sel_ListActivity.this, ZhaoPinDetailActivity_W.class);
                    intent.putExtra("game_id",qiuZhiBMListBeans.get(position).getJob_id());//招聘职位id
                    intent.putExtra("user_id", Contentbean.user.getUser_id());//当前登录用户id
                    intent.putExtra("choeseJianli", true);
                    detailePos=qiuZhiBMListBeans.get(position).getJob_id();
                    recruitId=qiuZhiBMListBeans.get(position).getJob_id();
                    startActivityForResult(intent,SEL_JOB);
                }
            });
            viewHolder.iv_xuanze.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the ticked row clears haveSel, and tapping any other row moves the
                    // tick to it. The full redraw refreshes the tick image of every row.
                    if (haveSel.equals(qiuZhiBMListBeans.get(position).getJob_id())){
                        haveSel="-1";
                        rl_wancheng.setEnabled(false);
                        tv_wancheng.setTextColor(getResources().getColor(R.color.c7f7f7f));
                    }else{
                        haveSel=qiuZhiBMListBeans.get(position).getJob_id();
                        rl_wancheng.setEnabled(true);
                        tv_wancheng.setTextColor(getResources().getColor(R.color.white));
                    }
                    MyAdapter.this.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        /**
         * Holds one row's views so that getView skips findViewById when a row is reused.
         */
        class ViewHolder {
            ImageView iv_xuanze;
            RelativeLayout rl_beijing;
            ImageView iv_yl_top_image; // 头像
            TextView tv_yl_top_gongsi;//招聘职位
            TextView tv_yl_top_qita;//公司名称
            TextView  tv_time; // 发布时间
        }
    }
}
