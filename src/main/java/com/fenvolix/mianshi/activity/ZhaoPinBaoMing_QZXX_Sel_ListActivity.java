/*
 * Shows the resumes that applied to the user's job posts as a paged list and lets the user mark
 * one resume, then returns its id to the caller as "resume_id". The static curSelectInfo keeps the
 * saved choice between openings, and haveSel holds the pending choice on this screen until the
 * done button commits it. A filter screen supplies containList, which getData joins into the
 * request. Pull-to-refresh and load-more both go through getData, and its finish callback stops
 * every refresh indicator. Opening a row's detail and coming back with RESULT_OK also returns that
 * row's id.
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

import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.view.PullToRefreshLayout;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.mianshi.beans.ZhaoPinBMListBean;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;

/**
 * 我的招聘岗位报名列表
 */

public class ZhaoPinBaoMing_QZXX_Sel_ListActivity extends MyBaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {
    private RelativeLayout rl_wancheng, rl_xuanzeqiye, rl_back;
    private TextView tv_xuanzeqiye, tv_wancheng;
    private PullableListView lv_qiuzhizhaopin;//功能界面列表
    private PullToRefreshLayout prl_qiuzhizhaopin;//刷新的view
    private MyAdapter myAdapter;//功能界面列表适配器
    private RotateAnimation refreshingAnimation;//刷新图标动画
    private ImageView refreshing_icon;//刷新动画,菊花
    /**
     * Rows read by MyAdapter: a page-1 response replaces the whole list, and later pages are
     * appended to it.
     */
    private ArrayList<ZhaoPinBMListBean> zhaoPinBMListBeans = new ArrayList<>();//适配器数据
    /**
     * getData treats only R_REFREASH as a reset to page 1; any other value, including R_LOADMORE,
     * counts as load-more.
     */
    private final int R_REFREASH = 817;//刷新
    private final int R_LOADMORE = 818;//加载更多
    private int page = 1;//页码
    /**
     * Request codes for startActivityForResult, matched again in onActivityResult.
     */
    private static final int SEL_QIYE_ = 37175;//选择发布求职帖子
    private static final int SEL_JOB = 37177;//点击简历进入详情

    /**
     * Static, so it outlives this activity instance; "-1" means nothing is saved. It changes only
     * when a result is returned to the caller.
     */
    public static String curSelectInfo = "-1";//当前选择的情况
    /**
     * Pending choice, toggled by each row's tick icon; it is compared with curSelectInfo when done
     * is pressed.
     */
    private String haveSel = "-1";//这次选择的情况;
    /**
     * Ids returned by the filter screen; getData joins them with commas, and an empty list sends
     * "".
     */
    private ArrayList<String> containList = new ArrayList<>();
    /**
     * Resume id of the row last opened in detail, compared with curSelectInfo when the detail
     * screen returns.
     */
    private String detailePos = "-1";//详情中点下
    /**
     * Set from the same row as detailePos and sent back as "resume_id" after the detail screen
     * returns OK.
     */
    private String recruitId = "-1";//点击职位完成时要传给发布页面数值

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.zhaopin_baoming_list_activity_b);

        // Works on a copy so the static value changes only when a result is returned.
        haveSel = curSelectInfo;
        detailePos = "-1";//详情中点下

        initView();
        initRefreshAnimation();
        showRefreshAnimation();
        // The request is asynchronous, so the done state below is set before any rows arrive;
        // getView may still enable done later, when it draws the row matching haveSel.
        getData(R_REFREASH);

        //如果没有选中岗位,完成按钮灰色显示,不可点
        if (curSelectInfo.equals("-1")) {
            rl_wancheng.setEnabled(false);
            tv_wancheng.setTextColor(getResources().getColor(R.color.c7f7f7f));
        } else {
            rl_wancheng.setEnabled(true);
            tv_wancheng.setTextColor(getResources().getColor(R.color.black));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen changes nothing here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SEL_QIYE_://选求职的界面回来
                    if (data!=null) {
                        // The filter screen returns an "epId" list and a "title"; the list reloads
                        // from page 1 and done is disabled, though haveSel is kept, so getView
                        // re-enables done if that row is listed again.
                        containList = (ArrayList<String>) data.getExtras().get("epId");
                        tv_xuanzeqiye.setText((String) data.getExtras().get("title"));
                        getData(R_REFREASH);

                        rl_wancheng.setEnabled(false);
                        tv_wancheng.setTextColor(getResources().getColor(R.color.c7f7f7f));
                    }
                    break;
                // If the opened row is already the saved choice, the screen closes with no result;
                // otherwise its id is returned and saved. Example: with curSelectInfo "12",
                // returning from row "12" just finishes, while returning from row "15" sends "15"
                // and sets curSelectInfo to "15".
                case SEL_JOB://点击简历进入详情

                    //返回原来岗位,关闭当前界面
                    if (curSelectInfo.equals(detailePos)){
                        finish();
                    }else {//返回新的岗位,赋值,给
                        Intent intent = new Intent();
                        intent.putExtra("resume_id", recruitId);
                        setResult(RESULT_OK, intent);
                        curSelectInfo = detailePos;
                        finish();
                    }

                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Done starts disabled here; onCreate then sets it from curSelectInfo.
     */
    private void initView() {
        tv_wancheng = (TextView) findViewById(R.id.tv_wancheng);
        rl_wancheng = (RelativeLayout) findViewById(R.id.rl_wancheng);
        rl_wancheng.setOnClickListener(this);

        rl_wancheng.setEnabled(false);
        tv_wancheng.setTextColor(getResources().getColor(R.color.c7f7f7f));

        tv_xuanzeqiye = (TextView) findViewById(R.id.tv_xuanzeqiye);
        rl_xuanzeqiye = (RelativeLayout) findViewById(R.id.rl_xuanzeqiye);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_xuanzeqiye.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        lv_qiuzhizhaopin = (PullableListView) findViewById(R.id.lv_qiuzhizhaopin);
        prl_qiuzhizhaopin = (PullToRefreshLayout) findViewById(R.id.prl_qiuzhizhaopin);
        prl_qiuzhizhaopin.setOnRefreshListener(this);
        myAdapter = new MyAdapter();
        lv_qiuzhizhaopin.setAdapter(myAdapter);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 获取数据
     */
    private void getData(final int loadType) {
        // page always holds the page being requested: a refresh resets it to 1, and load-more
        // bumps it before the call, so with page 2 shown, load-more asks for 3.
        if (loadType == R_REFREASH) {
            page = 1;
        } else {
            page++;
        }
        // Example: containList "3", "7", "9" becomes "3,7,9".
        String ss = "";
        if (containList.size() > 0) {
            ss = containList.get(0);
            for (int i = 1; i < containList.size(); i++) {
                ss = ss + "," + containList.get(i);
            }
        }
        FenvoLixRequest.getInstance().getShenQingJianLi(ss, page, new HttpBack() {
            @Override
            public void success(String response) {
                ArrayList<ZhaoPinBMListBean> temps = ZhaoPinBMListBean.newInstance(response);
                if (temps != null && temps.size() > 0) {
                    // A page-1 response replaces the list, so a refresh drops every page loaded
                    // before it.
                    if (page == 1) {
                        zhaoPinBMListBeans = temps;
                    } else {
                        zhaoPinBMListBeans.addAll(temps);
                    }
                } else {
                    // An empty or unparsable result undoes the increment, so the next load-more
                    // asks for the same page again. On page 1 this leaves page at 0, and the next
                    // load-more then requests 1. An empty page 1 also clears the old rows.
                    if (page == 1) {
                        zhaoPinBMListBeans.clear();
                    }
                    page--;
                    ToastHelper.show("没有更多内容了..");
                }
                myAdapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String response) {
                // A failed load-more undoes its increment so the same page is asked for next time;
                // a failed refresh keeps page at 1 and leaves the old rows shown.
                if (loadType != R_REFREASH) {
                    page--;
                }

            }

            @Override
            public void finish() {
                // Both the pull-down refresh and load-more end through here.
                finishiRefreashView();
            }
        });
    }

    /**
     * 下拉刷新,初始化动画界面
     */
    public void initRefreshAnimation() {
        refreshing_icon = (ImageView) findViewById(R.id.refreshing_icon);
        // Clears any animation left on the icon before it is reused.
        refreshing_icon.clearAnimation();
        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
        LinearInterpolator lir = new LinearInterpolator();
        refreshingAnimation.setInterpolator(lir);

        prl_qiuzhizhaopin.setNeedRefreshTop(true);
    }

    /**
     * 下拉刷新 显示动画
     */
    public void showRefreshAnimation() {
        // Starts the spin only when the icon is hidden, so a second call while it is already shown
        // doesn't restart it.
        if (refreshing_icon.getVisibility() == View.GONE) {
            refreshing_icon.setVisibility(View.VISIBLE);
            refreshing_icon.startAnimation(refreshingAnimation);
        }

    }

    /**
     * 下拉刷新 关闭动画
     */
    public void hideRefreshAnimation() {
        if (refreshing_icon.getVisibility() == View.VISIBLE) {
            refreshing_icon.clearAnimation();
            refreshing_icon.setVisibility(View.GONE);
        }
    }

    /**
     * Closes both the header and the footer, because the same callback serves refresh and
     * load-more and either one may be active.
     */
    public void finishiRefreashView() {
        prl_qiuzhizhaopin.refreshFinish(0);
        prl_qiuzhizhaopin.loadmoreFinish(0);
        hideRefreshAnimation();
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
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_wancheng://完成点击操作
                // A result is sent only when the pending choice differs from the saved one.
                // Example: curSelectInfo "12" and haveSel "15" return "15"; if both are "12", the
                // screen just closes.
                if (!curSelectInfo.equals(haveSel)) {//选择有变化时返回结果
                    Intent intent = new Intent();
                    intent.putExtra("resume_id", haveSel);
                    setResult(RESULT_OK, intent);
                    curSelectInfo = haveSel;
                }
                finish();

                break;
            case R.id.rl_xuanzeqiye:
                // Opens the filter screen with type 0 and the current id list under "array"; its
                // answer arrives under SEL_QIYE_.
                Intent ss = new Intent(ZhaoPinBaoMing_QZXX_Sel_ListActivity.this, ZhaoPinBaoMing_GRXX_Sel_ListActivity.class);
                ss.putExtra("type", 0);
                ss.putExtra("array", containList);
                startActivityForResult(ss, SEL_QIYE_);
                break;
            default:
                break;
        }
    }


    /**
     * Reads zhaoPinBMListBeans on every call, so the list swap in getData shows up after
     * notifyDataSetChanged.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return zhaoPinBMListBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return zhaoPinBMListBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The list position is used as the row id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Recycled rows keep their ViewHolder in the view tag, so lookups by id run only when
            // a row is first inflated.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.wodeqiye_listsel_item, null);
                viewHolder.iv_yl_top_image = (ImageView) convertView.findViewById(R.id.iv_yl_top_image);
                viewHolder.iv_xuanze = (ImageView) convertView.findViewById(R.id.iv_xuanze);
                viewHolder.tv_yl_top_qita = (TextView) convertView.findViewById(R.id.tv_yl_top_qita);
                viewHolder.tv_yl_top_gongsi = (TextView) convertView.findViewById(R.id.tv_yl_top_gongsi);
                viewHolder.rl_beijing = (RelativeLayout) convertView.findViewById(R.id.rl_beijing);
                viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                viewHolder.moren_img = (ImageView) convertView.findViewById(R.id.moren_img);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The time and the default image are reset on every bind because a recycled row may
            // still hold another row's state.
            viewHolder.tv_time.setVisibility(View.VISIBLE);
            viewHolder.tv_time.setText(zhaoPinBMListBeans.get(position).getAddTime());
            viewHolder.moren_img.setVisibility(View.GONE);

            // An empty avatar shows the local default image instead of loading a remote one.
            if (zhaoPinBMListBeans.get(position).getAvatar().isEmpty()) {
                viewHolder.iv_yl_top_image.setImageResource(R.drawable.temp_normal);
            } else {
                ImageUtil.showAvataImage(zhaoPinBMListBeans.get(position).getAvatar(), viewHolder.iv_yl_top_image);
            }
            viewHolder.tv_yl_top_gongsi.setText("求职：" + zhaoPinBMListBeans.get(position).getPostion());
            // Joins name, sex, age, education and work time with single spaces, e.g. "Li 男 25 本科
            // 3年".
            viewHolder.tv_yl_top_qita.setText(zhaoPinBMListBeans.get(position).getName() + " "
                    + zhaoPinBMListBeans.get(position).getSex() + " "
                    + zhaoPinBMListBeans.get(position).getAge() + " "
                    + zhaoPinBMListBeans.get(position).getEducation() + " "
                    + zhaoPinBMListBeans.get(position).getWorkTime());

            // Listeners are replaced on every bind so they capture this row's position, not the
            // position the recycled view last held.
            viewHolder.rl_beijing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        // The row id is stored in both fields before launch because
                        // onActivityResult reads them when the detail screen returns.
                        detailePos = zhaoPinBMListBeans.get(position).getResume_id();
                        Intent intent = new Intent(ZhaoPinBaoMing_QZXX_Sel_ListActivity.this, QiuZhiDetailActivity_W.class);
                        intent.putExtra("game_id", zhaoPinBMListBeans.get(position).getResume_id());
                        intent.putExtra("user_id", Contentbean.user.getUser_id());
                        intent.putExtra("choeseJianli", true);

                        recruitId = zhaoPinBMListBeans.get(position).getResume_id();
                        startActivityForResult(intent, SEL_JOB);
                }
            });
            viewHolder.iv_xuanze.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the selected row's tick clears the choice to "-1" and disables done;
                    // tapping another row moves the choice there, so at most one row is marked.
                    // The redraw updates every tick.
                    if (haveSel.equals(zhaoPinBMListBeans.get(position).getResume_id())) {//点击取消选择
                        haveSel = "-1";
                        rl_wancheng.setEnabled(false);
                        tv_wancheng.setTextColor(getResources().getColor(R.color.c7f7f7f));
                    } else {//点击选择
                        haveSel = zhaoPinBMListBeans.get(position).getResume_id();
                        rl_wancheng.setEnabled(true);
                        tv_wancheng.setTextColor(getResources().getColor(R.color.black));

                    }
                    myAdapter.notifyDataSetChanged();
                }
            });
            // Marks the pending choice and re-enables done if a filter reload had disabled it.
            if (haveSel.equals(zhaoPinBMListBeans.get(position).getResume_id())) {
                viewHolder.iv_xuanze.setImageResource(R.drawable.bc_common_xuanzhong);
                if (!rl_wancheng.isEnabled()){//点击选择
                    rl_wancheng.setEnabled(true);
                    tv_wancheng.setTextColor(getResources().getColor(R.color.black));
                }
            } else {
                viewHolder.iv_xuanze.setImageResource(R.drawable.bc_common_xuanze);
            }
            return convertView;
        }

        /**
         * Holds the row's views once they are found, so rebinding a recycled row needs no lookups.
         */
        class ViewHolder {
            ImageView iv_yl_top_image;
            TextView tv_yl_top_qita;
            TextView tv_yl_top_gongsi;
            RelativeLayout rl_beijing;
            ImageView iv_xuanze;//选中图标
            TextView tv_time;
            ImageView moren_img;
        }
    }
}
