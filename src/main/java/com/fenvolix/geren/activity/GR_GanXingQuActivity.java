/*
 * Hosts two fragments in a ViewPager behind two text tabs. The IndicatorView reports page changes
 * to setStyleWhenPageChanged, which recolors the tabs and shows only the current page's edit
 * container. The back row and the system back key both go to rl_back, which hands control to the
 * current page's fragment through onFinish instead of finishing here. setLoadingView and the
 * getters give outside code access to the per-page loading views and edit controls, keyed by page
 * 0 or 1.
 */
package com.fenvolix.geren.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.core.base.adapters.GeneralFragmentPagerAdapter;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.friend_subscribe.views.IndicatorView;
import com.fenvolix.friend_subscribe.views.LoadingView;
import com.fenvolix.geren.fragment.GanXingQuQiuZhiFragment;
import com.fenvolix.geren.fragment.GanXingQuZhaoPinFragment;

import java.util.Arrays;

public class GR_GanXingQuActivity extends MyBaseFragmentActivity {

    @BindView(R.id.pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_left_text)
    TextView mTabLeftText;
    @BindView(R.id.tab_right_text)
    TextView mTabRightText;
    @BindView(R.id.indicator)
    IndicatorView mIndicator;

    @BindView(R.id.fl_zhaopin_edit_container)
    FrameLayout mFlZhaoPinEditContainer;
    @BindView(R.id.fl_qiuzhi_edit_container)
    FrameLayout mFlQiuZhiEditContainer;
    @BindView(R.id.rl_zhaopin_edit)
    RelativeLayout mRlZhaoPinEdit;
    @BindView(R.id.rl_qiuzhi_edit)
    RelativeLayout mRlQiuZhiEdit;
    @BindView(R.id.tv_zhaopin_edit)
    TextView mTvZhaoPinEdit;
    @BindView(R.id.tv_qiuzhi_edit)
    TextView mTvQiuZhiEdit;

    @BindView(R.id.lv_zhaopin)
    LoadingView mLvZhaoPin;
    @BindView(R.id.lv_qiuzhi)
    LoadingView mLvQiuZhi;


    /**
     * Held so rl_back and the page index rules can reach the page shown: index 0 is this fragment
     * and index 1 is mQiuZhiFragment.
     */
    private GanXingQuZhaoPinFragment mZhaoPinFragment;
    private GanXingQuQiuZhiFragment mQiuZhiFragment;


    public static void start(Context context) {
        Intent intent = new Intent(context, GR_GanXingQuActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_gr_gan_xing_qu;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        //创建fragment
        mZhaoPinFragment = new GanXingQuZhaoPinFragment();
        mQiuZhiFragment = new GanXingQuQiuZhiFragment();
        // The list order fixes the page indexes used everywhere else: 0 is mZhaoPinFragment titled
        // "关注" and 1 is mQiuZhiFragment titled "粉丝". initView reads the @BindView fields, so they
        // must already be bound when it runs.
        mViewPager.setAdapter(new GeneralFragmentPagerAdapter(getSupportFragmentManager(),
                Arrays.<Fragment>asList(mZhaoPinFragment, mQiuZhiFragment),
                Arrays.asList("关注", "粉丝")));
        // The indicator passes the new page index to setStyleWhenPageChanged, which keeps tab
        // colors and edit containers in step with the pager.
        mIndicator.setupWithViewPager(mViewPager, this::setStyleWhenPageChanged);
    }


    /**
     * 切换tab
     */
    private void setPageSelection(int position, boolean smoothScroll) {
        mViewPager.setCurrentItem(position, smoothScroll);
    }

    /**
     * For example, position 1 colors the right tab f02b2b, greys the left tab with opaque
     * 0xFF333333 and shows only mFlQiuZhiEditContainer. Any other index leaves both tabs grey and
     * hides both containers.
     */
    private void setStyleWhenPageChanged(int position) {
        mTabLeftText.setTextColor(position == 0 ? getResources().getColor(R.color.f02b2b)
                : 0xFF333333);
        mTabRightText.setTextColor(position == 1 ? getResources().getColor(R.color.f02b2b)
                : 0xFF333333);
        mFlZhaoPinEditContainer.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        mFlQiuZhiEditContainer.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
    }

    //region 点击事件
    @OnClick(R.id.tab_left_text)
    void tab_left_text() {
        setPageSelection(0, true);
    }

    @OnClick(R.id.tab_right_text)
    void tab_right_text() {
        setPageSelection(1, true);

    }

    @OnClick(R.id.rl_back)
    void rl_back() {
        // Every position other than 0 goes to mQiuZhiFragment.
        if (mViewPager.getCurrentItem() == 0)
            mZhaoPinFragment.onFinish();
        else
            mQiuZhiFragment.onFinish();
    }

    //endregion


    /**
     * 设置loading
     */
    public void setLoadingView(int position, boolean isShow) {
        // Follows the same index rule as the pager: 0 drives mLvZhaoPin and any other value drives
        // mLvQiuZhi.
        if (position == 0)
            mLvZhaoPin.setState(isShow);
        else
            mLvQiuZhi.setState(isShow);
    }


    @Override
    public void onBackPressed() {
        rl_back();
    }

    //region getter
    public RelativeLayout getRlZhaoPinEdit() {
        return mRlZhaoPinEdit;
    }

    public RelativeLayout getRlQiuZhiEdit() {
        return mRlQiuZhiEdit;
    }

    public TextView getTvZhaoPinEdit() {
        return mTvZhaoPinEdit;
    }

    public TextView getTvQiuZhiEdit() {
        return mTvQiuZhiEdit;
    }
    //endregion
}
