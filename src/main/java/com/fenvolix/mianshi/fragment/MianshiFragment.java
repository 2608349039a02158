/*
 * Hosts a two-page pager: page 0 is the recruiting list (ZhaoPinFragment) and page 1 is the
 * job-seeking list (QiuZhiFragment). It also drives a shared title bar whose clicks go to
 * whichever child is current, as tracked by isZhaoPinPage. initViews binds the views, fills the
 * area labels, wires the listeners and builds the pager, then builds the certification dialog and
 * the publish popup. Reset requests from toRestRefreshZp/toRestRefreshQz only set flags. A flag is
 * cleared, and its page reset, the next time that page is reached by a tab click, a page selection
 * or onVisible. The popup opens the hiring flow, gated by certification and by the counts given to
 * setRzCount, or the resume flow.
 */
package com.fenvolix.mianshi.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.core.base.adapters.GeneralFragmentPagerAdapter;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.preference.PreferenceUtils;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.TitlePopWindow_Y;
import com.fenvolix.faxian.view.GViewPager;
import com.fenvolix.geren.activity.CompanyListActivity;
import com.fenvolix.geren.activity.PersonAutiActivity;
import com.fenvolix.mianshi.activity.CreateAndEditQiYeActivity;
import com.fenvolix.mianshi.activity.Create_QiuZhiJianLi_Activity;
import com.fenvolix.mianshi.activity.Create_ZhaoPinJianLi_Activity;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.dialog.MyAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MianshiFragment extends LazyBaseFragment implements View.OnClickListener {

    /**
     * 主视图
     */
    public View mRootView;

    /**
     * 招聘
     */
    @BindView(R.id.zhaopin)
    public TextView zhaopin;

    /**
     * 求职
     */
    @BindView(R.id.qiuzhi)
    public TextView qiuzhi;

    /**
     * 发布
     */
    @BindView(R.id.fabu_tv)
    public TextView fabu_tv;

    /**
     * 招聘的发布模块
     */
    @BindView(R.id.fabu_layout)
    public RelativeLayout fabu_layout;

    /**
     * 招聘的定位
     */
    @BindView(R.id.rl_dingwei)
    public RelativeLayout rl_dingwei;

    /**
     * 选择箭头
     */
    @BindView(R.id.iv_select)
    public ImageView iv_select;

    /**
     * Normal title layout; setTitleForLongClick hides it in favour of long_title, and resetTitle
     * shows it again.
     */
    @BindView(R.id.tv_title)
    public LinearLayout tv_title;

    @BindView(R.id.top)
    public RelativeLayout top;

    // 两次点击标题栏的间隔不超过2秒时回到顶部
    private long lastTime;
    /**
     * Double-tap timestamp for the job-seeking page, kept apart from lastTime so taps on one page
     * never count toward the other page's scroll-to-top.
     */
    private long lastQZTime;

    @BindView(R.id.long_title)
    public TextView long_title;

    /**
     * 返回
     */
    @BindView(R.id.rl_back)
    public RelativeLayout rl_back;

    /**
     * 找工作的发布模块
     */
    @BindView(R.id.fabu_qz_layout)
    public RelativeLayout fabu_qz_layout;

    /**
     * 求职的发布文本
     */
    @BindView(R.id.fabu_tv_qz)
    public TextView fabu_tv_qz;

    /**
     * 选择箭头
     */
    @BindView(R.id.iv_select_qz)
    public ImageView iv_select_qz;

    /**
     * Built in initPopup; its listener handles item positions 1 and 2.
     */
    public TitlePopWindow_Y titlePopWindow_y;
    /**
     * Created in initPopup, which initViews calls, so showTips must not run before initViews.
     */
    public MyAlertDialog dialog;

    /**
     * 招聘、求职两页的Fragment
     */
    public List<Fragment> mFragmentList = new ArrayList<Fragment>();

    /**
     * Area labels for each page, seeded in initView from preferences and later updated through
     * setQuYuText.
     */
    @BindView(R.id.zhaopin_dingwei_tv)
    public TextView zhaopin_dingwei_tv;

    @BindView(R.id.qiuzhi_dingwei_tv)
    public TextView qiuzhi_dingwei_tv;

    /**
     * Page order comes from initViewPager: index 0 is zhaoPinFragment and index 1 is
     * qiuZhiFragment. Every index check in this class relies on that order.
     */
    @BindView(R.id.pin_vp)
    public GViewPager pin_vp;

    /**
     * Both counts stay 0 until setRzCount is called. The popup's hiring branch reads them at click
     * time, so with the defaults a certified user is sent to company creation.
     */
    public int RzCount = 0;
    public int companyCount = 0;

    public void setRzCount(int rzCount, int cCount) {
        RzCount = rzCount;
        companyCount = cCount;
    }


    /**
     * Created in initViewPager. onClick, restZP, restQZ and toSendZp/toSendQz use them without
     * null checks, so those need initViews to have run.
     */
    public ZhaoPinFragment zhaoPinFragment;
    public QiuZhiFragment qiuZhiFragment;

    /**
     * 招聘的向下箭头
     */
    @BindView(R.id.ivselect)
    public ImageView ivselect;

    /**
     * 求职的向下箭头
     */
    @BindView(R.id.ivselect1)
    public ImageView ivselect1;

    /**
     * Host activity captured in initViews. The popup starts its two result-returning screens
     * through it, so those results go to the activity's onActivityResult rather than this
     * fragment's.
     */
    public FragmentActivity mContext;
    /**
     * Pending-reset flags. Each stays true until its page is next reached through the
     * zhaopin/qiuzhi click path or onPageSelected, which clears it and then calls
     * toRestRefreshData.
     */
    public boolean isResetZp = false;
    public boolean isResetQz = false;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = getActivity();
        // Binding must come before initView and initPopup, because both touch bound views.
        mRootView = inflater.inflate(R.layout.fragment_mianshi, container, false);
        ButterKnife.bind(this, mRootView);
        initView();
        initPopup();
        return mRootView;
    }

    /**
     * Reuses the dialog built in initPopup. The sure button leads to the listener's tag-0 branch
     * there.
     */
    private void showTips() {
        dialog.setTitle("为确保安全和谐的求职环境，发布招聘需要你实名认证和企业认证，认证成功后才能发布企业招聘");
        dialog.setCancleable(true);
        dialog.setButtonMIDVisable(false);
        dialog.setButtonSureVisable(true);
        dialog.setButtonCancleVisable(true);
        dialog.setButtonSureName("去认证");
        dialog.setButtonCancleName("取消");
        dialog.show();
    }

    private void initPopup() {
        // The dialog closes first on any button. Only a tag of 0 starts a screen; any other tag
        // just dismisses.
        dialog = new MyAlertDialog(getActivity(), new MyAlertDialog.MyClickLinstener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                int postion = (Integer) v.getTag();
                if (postion == 0) {
                    // A certified user goes to company creation with recruitId -1. Otherwise the
                    // user goes to the certification screen with whereCome 1 and the current
                    // RzCount.
                    if (H_Util.isUserHadCertified()) {
                        Intent intent = new Intent(getActivity(),
                                CreateAndEditQiYeActivity.class);
                        intent.putExtra("recruitId", -1);
                        intent.putExtra("isChuangjian", true);
                        intent.putExtra("listGoIn", true);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(),
                                PersonAutiActivity.class);
                        intent.putExtra("whereCome", 1);
                        intent.putExtra("RzCount", RzCount);
                        startActivity(intent);
                    }
                }
            }

        });
        // Position 1 walks a decision tree. An uncertified user gets the tips dialog. A certified
        // user with no companies goes to company creation. With companies but RzCount 0 (for
        // example companyCount 2, RzCount 0) the user lands on CompanyListActivity with RZcount 0
        // and tishi true. Only with RzCount > 0 does the hiring form open.
        titlePopWindow_y = new TitlePopWindow_Y(getActivity(), position -> {
            switch (position) {
                case 1:
                    if (H_Util.isUserHadCertified()) {// 是否已实名认证
                        if (companyCount > 0) {
                            //有企业
                            if (RzCount > 0) {
                                Intent intent = new Intent(mContext, Create_ZhaoPinJianLi_Activity.class);
                                intent.putExtra("recruitId", -1);
                                intent.putExtra("cur_type", 4);
                                // Request code 12377 marks the hiring form's result when it comes
                                // back to the host activity.
                                mContext.startActivityForResult(intent, 12377);
                            } else {// 有企业但没有已认证的企业
                                Intent intent = new Intent(mContext, CompanyListActivity.class);
                                intent.putExtra("RZcount", 0);
                                intent.putExtra("tishi", true);
                                startActivity(intent);
                            }
                        } else {//完全没有公司
                            // Starts company creation only when checkWanShanZiLiao returns true;
                            // otherwise this branch opens nothing.
                            if (H_Util.checkWanShanZiLiao(getActivity())) {
                                Intent intent = new Intent(getActivity(),
                                        CreateAndEditQiYeActivity.class);
                                intent.putExtra("recruitId", -1);
                                intent.putExtra("showTips", true);
                                intent.putExtra("isChuangjian", false);
                                intent.putExtra("listGoIn", false);
                                startActivity(intent);
                            }
                        }
                    } else {
                        showTips();
                    }
                    break;
                case 2:
                    // Position 2 opens the resume form with no certification check, using
                    // resume_id -1 and request code 12366.
                    Intent intent1 = new Intent(mContext, Create_QiuZhiJianLi_Activity.class);
                    intent1.putExtra("resume_id", -1);
                    intent1.putExtra("cur_type", 3);// 招聘页面发布简历
                    mContext.startActivityForResult(intent1, 12366);
                    break;

                default:
                    break;
            }
        });
        titlePopWindow_y.initTitleWindow();
        titlePopWindow_y.setTitle("我要招人", "我要找工作");
    }


    /**
     * Left empty; no data is loaded at this level.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    private void initView() {
        // Stored values are shown as they are, without passing through setQuYuText. "全国" is used
        // when no area was saved.
        zhaopin_dingwei_tv.setText(PreferenceUtils.getString("last_zp_area", "全国"));
        qiuzhi_dingwei_tv.setText(PreferenceUtils.getString("last_qz_area", "全国"));

        top.setOnClickListener(this);
        rl_dingwei.setOnClickListener(this);
        zhaopin.setOnClickListener(this);
        qiuzhi.setOnClickListener(this);
        fabu_tv.setOnClickListener(this);
        fabu_layout.setOnClickListener(this);
        fabu_qz_layout.setOnClickListener(this);
        rl_back.setOnClickListener(this);

        // Runs last, after the listeners are in place.
        initViewPager();
    }

    /**
     * Null checks let this run before initViews has created the child fragments.
     */
    public void onRefreshFragment() {
        if (zhaoPinFragment != null) {
            zhaoPinFragment.toRefreshData();
        }
        if (qiuZhiFragment != null) {
            qiuZhiFragment.toRefreshData();
        }
    }

    public int getCurrentItemIndex() {
        return pin_vp.getCurrentItem();
    }

    public void setCurrentItemIndex(int index) {
        // Passing false skips the animation. ViewPager still dispatches onPageSelected when the
        // item changes, so isZhaoPinPage and the title styling follow.
        pin_vp.setCurrentItem(index, false);
    }

    /**
     * true means page 0 is current. Only setCurrentPage writes it, and every title-bar click reads
     * it to choose a child fragment.
     */
    private boolean isZhaoPinPage = true;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fabu_layout://招聘发布
            case R.id.fabu_qz_layout://简历发布
            case R.id.fabu_tv://发布文本
                // The publish control toggles. If the ask menu is open, it closes, the area style
                // resets, and nothing more happens. If another view is open, that view closes and
                // the code falls through to open the ask menu, so one tap swaps the open view for
                // the menu.
                if (isZhaoPinPage) {
                    if (zhaoPinFragment.isAskShow()) {
                        zhaoPinFragment.dismissAll();
                        setZhaoPinDingWeiDropdownStyle(false);
                        return;
                    } else if (zhaoPinFragment.isViewShow()) {
                        zhaoPinFragment.dismissAll();
                        setZhaoPinDingWeiDropdownStyle(false);
                    }
                } else {
                    if (qiuZhiFragment.isAskShow()) {
                        qiuZhiFragment.dismissAll();
                        // On the job-seeking page this resets the job-seeking dropdown style.
                        setQiuZhiDingWeiDropdownStyle(false);
                        return;
                    } else if (qiuZhiFragment.isViewShow()) {
                        qiuZhiFragment.dismissAll();
                        setQiuZhiDingWeiDropdownStyle(false);
                    }
                }
                if (isZhaoPinPage) {
                    zhaoPinFragment.showAllAsk();
                } else {
                    qiuZhiFragment.showAllAsk();
                }
                break;

            case R.id.qiuzhi:
                // If the current page has a view open, the first tap only closes it, and a second
                // tap is needed to switch tabs. The same holds for the zhaopin tab below.
                if (isZhaoPinPage) {
                    if (zhaoPinFragment.isViewShow()) {
                        zhaoPinFragment.dismissAll();
                        setZhaoPinDingWeiDropdownStyle(false);
                        return;
                    }
                } else {
                    if (qiuZhiFragment.isViewShow()) {
                        qiuZhiFragment.dismissAll();
                        setQiuZhiDingWeiDropdownStyle(false);
                        return;
                    }
                }
                setCurrentPage(1);
                if (isResetQz) {
                    // The flag is cleared before the reset, so a repeated tap switches tabs
                    // without resetting again.
                    isResetQz = false;
                    qiuZhiFragment.toRestRefreshData();
                }
                break;
            // With a view open, a tap only closes it and does not record a time. Otherwise a tap
            // within 2000 ms of the recorded one scrolls to the top. For example, with a tap at
            // 10000 and another at 11500 (a gap of 1500), gotTop runs. A later tap at 12500 is
            // 2500 after 10000, so it only records a new time.
            case R.id.top:
                if (isZhaoPinPage) {
                    if (zhaoPinFragment.isViewShow()) {
                        zhaoPinFragment.dismissAll();
                    } else {
                        if (System.currentTimeMillis() - lastTime <= 2000) {
                            zhaoPinFragment.gotTop();
                        } else {
                            lastTime = System.currentTimeMillis();
                        }
                    }
                } else {
                    if (qiuZhiFragment.isViewShow()) {
                        qiuZhiFragment.dismissAll();
                    } else {
                        if (System.currentTimeMillis() - lastQZTime <= 2000) {
                            qiuZhiFragment.gotTop();
                        } else {
                            lastQZTime = System.currentTimeMillis();
                        }
                    }
                }
                break;
            case R.id.zhaopin:
                if (isZhaoPinPage) {
                    if (zhaoPinFragment.isViewShow()) {
                        zhaoPinFragment.dismissAll();
                        setZhaoPinDingWeiDropdownStyle(false);
                        return;
                    }
                } else {
                    if (qiuZhiFragment.isViewShow()) {
                        qiuZhiFragment.dismissAll();
                        setQiuZhiDingWeiDropdownStyle(false);
                        return;
                    }
                }
                setCurrentPage(0);
                if (isResetZp) {
                    isResetZp = false;
                    zhaoPinFragment.toRestRefreshData();
                }
                break;
            // Back goes to the current page's child. rl_back is shown only after
            // setQuYuControlVisibility(false).
            case R.id.rl_back:
                // 招聘页面的子页
                if (isZhaoPinPage) {
                    zhaoPinFragment.onBack();
                } else {
                    // 求职页面的子页
                    qiuZhiFragment.onBack();
                }
                break;
            // The area control toggles the area picker. An open picker closes and loses its
            // highlight; otherwise the label is highlighted before dingweiClick. Only the
            // recruiting page sets dConfig.shouldShowQG first.
            case R.id.rl_dingwei:
                if (isZhaoPinPage) {
                    dConfig.shouldShowQG = true;
                    if (zhaoPinFragment.isDingweiShow()) {
                        zhaoPinFragment.dismissAll();
                        setZhaoPinDingWeiDropdownStyle(false);
                        return;
                    }
                    setZhaoPinDingWeiDropdownStyle(true);
                    zhaoPinFragment.dingweiClick();
                } else {
                    if (qiuZhiFragment.isDingweiShow()) {
                        qiuZhiFragment.dismissAll();
                        setQiuZhiDingWeiDropdownStyle(false);
                        return;
                    }
                    setQiuZhiDingWeiDropdownStyle(true);
                    qiuZhiFragment.dingweiClick();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置需要进行刷新
     */
    public void toRestRefreshZp() {
        // Defers the reset until the recruiting page is next shown; restZP resets at once instead.
        isResetZp = true;
    }

    public void restZP() {
        // No null check; needs initViewPager to have run.
        zhaoPinFragment.toRestRefreshData();
    }

    public void restQZ() {
        qiuZhiFragment.toRestRefreshData();
    }

    public void toRestRefreshQz() {
        isResetQz = true;
    }

    // 初始化招聘和求职两页的ViewPager
    private void initViewPager() {
        // The add order below fixes the page indices.
        zhaoPinFragment = new ZhaoPinFragment();

        qiuZhiFragment = new QiuZhiFragment();

        Collections.addAll(mFragmentList, zhaoPinFragment, qiuZhiFragment);
        pin_vp.setAdapter(new GeneralFragmentPagerAdapter(
                getChildFragmentManager(), mFragmentList));
        pin_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageSelected(int index) {
                // Swipes and setCurrentItem both arrive here. setCurrentPage's own setCurrentItem
                // targets the page already current, so it changes nothing and does not loop. The
                // pending flag for the newly shown page is then cleared and that page reset.
                setCurrentPage(index);
                if (index == 0) {// 招聘
                    if (isResetZp) {
                        isResetZp = false;
                        zhaoPinFragment.toRestRefreshData();
                    }
                } else {// 求职
                    if (isResetQz) {
                        isResetQz = false;
                        qiuZhiFragment.toRestRefreshData();
                    }
                }
            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // With only two pages, a limit of 2 keeps both child fragments alive whichever page is
        // shown.
        pin_vp.setOffscreenPageLimit(2);
    }

    private void setCurrentPage(int index) {
        // Restyles the tabs and swaps which publish control, area label and arrow are visible, so
        // exactly one page's set shows.
        isZhaoPinPage = index == 0;

        zhaopin.setBackgroundResource(isZhaoPinPage ? R.drawable.shape_fujin_left : R.drawable.shape_tuijian);
        qiuzhi.setBackgroundResource(isZhaoPinPage ? R.drawable.shape_tuijian_right : R.drawable.shape_fujin);
        zhaopin.setTextColor(isZhaoPinPage ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_friendInfo_accept));
        qiuzhi.setTextColor(isZhaoPinPage ? getResources().getColor(R.color.color_friendInfo_accept) : getResources().getColor(R.color.white));
        fabu_layout.setVisibility(isZhaoPinPage ? View.VISIBLE : View.GONE);
        fabu_qz_layout.setVisibility(isZhaoPinPage ? View.GONE : View.VISIBLE);
        zhaopin_dingwei_tv.setVisibility(isZhaoPinPage ? View.VISIBLE : View.GONE);
        ivselect.setVisibility(isZhaoPinPage ? View.VISIBLE : View.GONE);
        qiuzhi_dingwei_tv.setVisibility(isZhaoPinPage ? View.GONE : View.VISIBLE);
        ivselect1.setVisibility(isZhaoPinPage ? View.GONE : View.VISIBLE);
        pin_vp.setCurrentItem(isZhaoPinPage ? 0 : 1);
    }

    /**
     * 显示定位相关界面
     */
    public void setQuYuControlVisibility(boolean visibility) {
        // Does nothing until the view exists. The area control and the back button are never
        // visible together.
        if (getView() == null) {
            return;
        }
        rl_dingwei.setVisibility(visibility ? View.VISIBLE : View.GONE);
        rl_back.setVisibility(visibility ? View.GONE : View.VISIBLE);
    }

    public void setZhaoPinDingWeiDropdownStyle(boolean down) {
        setDingWeiDropdownStyle(down, zhaopin_dingwei_tv, ivselect);
    }

    public void setQiuZhiDingWeiDropdownStyle(boolean down) {
        setDingWeiDropdownStyle(down, qiuzhi_dingwei_tv, ivselect1);
    }

    /**
     * Down gives red (#ff5858) text and the bc_common_shang icon; otherwise black text and
     * bc_jiantou_down. These are the same pairs setAskColor and resetAskColor use for the publish
     * controls.
     */
    private void setDingWeiDropdownStyle(boolean down, TextView tv_dingwei,
                                         ImageView iv_dingwei) {
        if (getView() == null) {
            return;
        }
        int img_drop_down_blur = R.drawable.bc_jiantou_down;
        int color_drop_down_text_blur = Color.parseColor("#000000");
        int img_drop_down = R.drawable.bc_common_shang;
        int color_drop_down_text = Color.parseColor("#ff5858");
        tv_dingwei.setTextColor(down ? color_drop_down_text
                : color_drop_down_text_blur);
        iv_dingwei.setImageResource(down ? img_drop_down
                : img_drop_down_blur);
    }

    public void setQiuZhiQuYuText(String s) {
        setQuYuText(qiuzhi_dingwei_tv, s);
    }


    public void setZhaoPinQuYuText(String s) {
        setQuYuText(zhaopin_dingwei_tv, s);
    }

    /**
     * Removes "市" anywhere in the name, then removes "全" unless the name is exactly "全国", contains
     * "县", or is exactly "全安" or "全椒". Example: "北京市" becomes "北京", "全北京" becomes "北京". The "全国" branch
     * keeps that value as is.
     */
    private void setQuYuText(TextView tv, String s) {
        if (getView() == null) {
            return;
        }
        if (s.contains("市")) {
            s = s.replace("市", "");
        }
        if (s.equals("全国")) {
            s = "全国";
        } else if (s.contains("全") && !s.contains("县") && !s.equals("全安") && !s.equals("全椒")) {
            s = s.replace("全", "");
        }
        tv.setText(s);
    }


    public void setPagerScrollable(boolean scrollable) {
        pin_vp.setScroll(scrollable);
    }

    public void setTitleForLongClick(int showType, int count) {
        // Swaps the normal title for a counter, for example "企业招聘(3/20)" when showType is 1 and
        // count is 3; any other showType uses the resume label. Swiping stays locked after
        // resetTitle until setPagerScrollable is called again.
        long_title.setVisibility(View.VISIBLE);
        tv_title.setVisibility(View.GONE);
        fabu_tv.setVisibility(View.GONE);
        iv_select.setVisibility(View.GONE);
        fabu_tv_qz.setVisibility(View.GONE);
        iv_select_qz.setVisibility(View.GONE);
        long_title.setTextColor(Color.BLACK);
        if (1 == showType) {// 招聘
            long_title.setText(String.format("企业招聘(%s/20)", count));
        } else {
            long_title.setText(String.format("求职简历(%s/20)", count));
        }
        setPagerScrollable(false);
    }

    public void resetTitle() {
        // Returns early when the bound views are not there yet, so it can run before initViews.
        if (pin_vp == null || long_title == null || tv_title == null
                || fabu_tv == null || fabu_tv_qz == null) {
            return;
        }
        long_title.setVisibility(View.GONE);
        tv_title.setVisibility(View.VISIBLE);
        fabu_tv.setVisibility(View.VISIBLE);
        iv_select.setVisibility(View.VISIBLE);
        iv_select_qz.setVisibility(View.VISIBLE);
        fabu_tv_qz.setVisibility(View.VISIBLE);
    }

    // 刷新招聘页的数据
    public void refreshZhaoPinPageData() {
        // The null check lets this run before the pager exists.
        if (zhaoPinFragment != null) {
            zhaoPinFragment.toRefreshData();
        }
    }

    // 刷新求职页的数据
    public void refreshQiuZhiPageData() {
        if (qiuZhiFragment != null) {
            qiuZhiFragment.toRefreshData();
        }
    }

    /**
     * 去招聘发布
     */
    public void toSendZp() {
        // toSend runs outside the try, so only the job-seeking reset and the switch to page 1 have
        // their exceptions caught and printed.
        zhaoPinFragment.toSend();
        try {
            restQZ();
            pin_vp.setCurrentItem(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 去求职发布
     */
    public void toSendQz() {
        qiuZhiFragment.toSend();
        try {
            // The mirror of toSendZp, but the switch to page 0 comes before the recruiting reset.
            pin_vp.setCurrentItem(0);
            restZP();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        // Resumes only the current page's child. Then a pending reset for the current page is
        // handled by clicking its tab. That click goes through onClick, so if a view is open it
        // only closes it and the flag stays set.
        if (zhaoPinFragment != null && isZhaoPinPage) {
            zhaoPinFragment.resume();
        } else if (qiuZhiFragment != null && !isZhaoPinPage) {
            qiuZhiFragment.resume();
        }
        if (pin_vp != null) {
            if (pin_vp.getCurrentItem() == 0 && isResetZp) {
                zhaopin.performClick();
            }
            if (pin_vp.getCurrentItem() == 1 && isResetQz) {
                qiuzhi.performClick();
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (zhaoPinFragment != null && isZhaoPinPage) {
            // Records when the fragment was hidden, in the dConfig field for whichever page was
            // current.
            dConfig.scoredZPTime = System.currentTimeMillis();
        } else if (qiuZhiFragment != null && !isZhaoPinPage) {
            dConfig.scoredQZTime = System.currentTimeMillis();
        }
    }

    /**
     * 设置本控件显示的内容
     */
    public void setFabu_tv(String text) {
        fabu_tv.setText(text);
    }

    public void setFabu_tv_qz(String text) {
        fabu_tv_qz.setText(text);
    }

    /**
     * 设置下箭头显示
     */
    public void resetAskColor() {
        // Resets both pages' publish controls together, whichever page is current; setAskColor
        // below applies the highlighted pair the same way.
        iv_select.setImageResource(R.drawable.bc_jiantou_down);
        iv_select_qz.setImageResource(R.drawable.bc_jiantou_down);
        fabu_tv.setTextColor(Color.BLACK);
        fabu_tv_qz.setTextColor(Color.BLACK);
    }

    public void setAskColor() {
        iv_select.setImageResource(R.drawable.bc_common_shang);
        iv_select_qz.setImageResource(R.drawable.bc_common_shang);
        fabu_tv.setTextColor(Color.parseColor("#ff5858"));
        fabu_tv_qz.setTextColor(Color.parseColor("#ff5858"));
    }
}
