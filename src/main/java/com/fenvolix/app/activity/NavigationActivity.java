/*
 * Hosts the five main pages in a CustomViewPager fed by TabAdapter, and mFragments is the single
 * list that the adapter and every page-specific call in this class index by the PAGE_ constants.
 * selectPage is the one path that changes the visible page and syncs the bottom tab widgets; taps,
 * the broadcast receiver, onCreate and onNewIntentMy all go through it. The bottom area is
 * switched between the normal navigation ll_bottom, the multi-select bar zpqz_bv opened by list
 * pages, and neither while a comment box is up. Static flags let other screens ask for a re-login
 * or a jump to the message page when this activity comes back.
 */
package com.fenvolix.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.ToastHelper;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.CustomViewPager;
import com.brivazo.tt.xiaoxi.fragment.ChatFragment_H;
import com.brivazo.tt.xiaoxi.fragment.TongXunLuFragment;
import com.fenvolix.faxian.fragment.FaXianFragment_New;
import com.fenvolix.faxian.fragment.HideBottomTab;
import com.fenvolix.geren.bean.CompanyInfoBean;
import com.fenvolix.geren.fragment.PersonalFragment_B;
import com.fenvolix.homefabu.MoreWindow;
import com.fenvolix.mianshi.fragment.MianshiFragment;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.other.CTools;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：底部导航（全职、发现、消息、通讯录、我的）加中间的发布按钮，页面放在不可滑动的 ViewPager 里。
 */
public class NavigationActivity extends MyBaseFragmentActivity implements View.OnClickListener, HideBottomTab {

    /** 需要重新登录（被挤下线等），回到首页时打开登录页 */
    public static boolean isShouldReLogin = false;
    /** 首页是否处于 onPause */
    public static boolean isonPause = false;
    /** 从消息相关页面返回时切到消息页 */
    public static boolean fromMessage = false;
    /** 登录时置上（角标在每次 onResume 都刷新，不看它） */
    public static boolean isShowTips = false;

    /** 页面下标 */
    public static final int PAGE_QUANZHI = 0;
    /**
     * These are positions in mFragments and in the pager, and onCreate adds the fragments in
     * exactly this order, so they must stay 0 to 4 in this order or the casts in this class reach
     * the wrong fragment.
     */
    public static final int PAGE_FAXIAN = 1;
    public static final int PAGE_XIAOXI = 2;
    public static final int PAGE_TXL = 3;
    public static final int PAGE_GEREN = 4;

    View v_quanzhi;
    ImageView iv_xiaoxi;
    ImageView iv_quanzhi;
    ImageView iv_geren;
    ImageView iv_txl;
    TextView tv_xiaoxi;
    TextView tv_quanzhi;
    TextView tv_geren;
    TextView tv_geren_xiaoxi;
    TextView tv_txl;
    RelativeLayout rl_xiaoxi;
    RelativeLayout rl_hangye;
    RelativeLayout rl_faxian;
    RelativeLayout rl_quanzhi;
    RelativeLayout rl_geren;
    RadioButton rb_xiaoxi;
    RadioButton rb_hangye;
    RadioButton rb_quanzhi;
    RadioButton rb_geren;
    /**
     * zpqz_bv is the multi-select bar that replaces ll_bottom, and bt_yi, bt_er and bt_san are its
     * buttons, which onClick forwards to the list that opened it.
     */
    LinearLayout zpqz_bv;
    Button bt_yi;
    Button bt_er;
    Button bt_san;
    ImageView iv_fabu;
    View qzzp_viewline;
    LinearLayout ll_bottom;
    View home_rootview;
    CustomViewPager mViewPager;

    /**
     * Filled once in onCreate in PAGE_ order and handed by reference to TabAdapter, so indexing it
     * is only valid after onCreate has run.
     */
    private final List<Fragment> mFragments = new ArrayList<>();
    private MoreWindow moreWindow;
    /** 多选底部栏由哪个列表打开：1 求职列表，2 招聘列表 */
    private int bottomViewType;
    /** 软件被回收后直接回到启动页时不会注册 */
    private boolean naviReceiverRegistered = false;

    /**
     * Registered in onCreate for three actions and unregistered in onDestroy; both checks below
     * run, but an intent carries one action, so at most one branch acts.
     */
    private final BroadcastReceiver naviReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 设置页退出登录后，首页按未登录状态重建各页
            // 发布框存好简聘/吐槽后，切到发现页由对应列表上传
            if ("com.fenvolix.broadcast.ACTION_SHARE_JIANPIN".equals(intent.getAction())
                    || "com.fenvolix.broadcast.ACTION_SHARE_TUCAO".equals(intent.getAction())) {
                selectPage(PAGE_FAXIAN);
                FaXianFragment_New faxian = (FaXianFragment_New) mFragments.get(PAGE_FAXIAN);
                // The action suffix decides the target: ACTION_SHARE_JIANPIN calls toJianPin and
                // ACTION_SHARE_TUCAO calls toFabuHuati, after the discovery page is already
                // selected.
                if (intent.getAction().endsWith("JIANPIN")) {
                    faxian.toJianPin();
                } else {
                    faxian.toFabuHuati();
                }
            }
            if (CTools.EXIT_ALL_NAVI.equals(intent.getAction())) {
                tv_geren_xiaoxi.setVisibility(View.GONE);
                // The badge is hidden first, then recreate() rebuilds the activity, and the pages
                // come back through restoredOr.
                recreate();
            }
        }
    };

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_navigation;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Each page is looked up through restoredOr before a new instance is used, so after
        // recreation the list holds the fragments the FragmentManager already restored rather than
        // copies that never get attached.
        FaXianFragment_New faxian = (FaXianFragment_New) restoredOr(PAGE_FAXIAN, new FaXianFragment_New());
        mFragments.add(restoredOr(PAGE_QUANZHI, new MianshiFragment()));
        mFragments.add(faxian);
        mFragments.add(restoredOr(PAGE_XIAOXI, new ChatFragment_H()));
        mFragments.add(restoredOr(PAGE_TXL, new TongXunLuFragment()));
        mFragments.add(restoredOr(PAGE_GEREN, new PersonalFragment_B()));
        // 发现页的评论框弹出时由首页隐藏底部导航
        faxian.setHideBottomTab(this);
        mViewPager.setSlide(false);
        // The limit equals the page count, which covers all four neighbours of any page, so every
        // page stays created while tabs are switched.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(new TabAdapter(getSupportFragmentManager(), mFragments));

        rl_quanzhi.setOnClickListener(this);
        rl_faxian.setOnClickListener(this);
        rl_xiaoxi.setOnClickListener(this);
        rl_hangye.setOnClickListener(this);
        rl_geren.setOnClickListener(this);
        iv_fabu.setOnClickListener(this);
        bt_yi.setOnClickListener(this);
        bt_er.setOnClickListener(this);
        bt_san.setOnClickListener(this);

        // Only the normal navigation is visible at start; the multi-select bar and its divider
        // appear only through showBottomView.
        zpqz_bv.setVisibility(View.GONE);
        qzzp_viewline.setVisibility(View.GONE);
        tv_geren_xiaoxi.setVisibility(View.GONE);

        IntentFilter naviFilter = new IntentFilter(CTools.EXIT_ALL_NAVI);
        naviFilter.addAction("com.fenvolix.broadcast.ACTION_SHARE_JIANPIN");
        naviFilter.addAction("com.fenvolix.broadcast.ACTION_SHARE_TUCAO");
        registerReceiver(naviReceiver, naviFilter);
        // Set right after registering, so onDestroy unregisters exactly when registration
        // happened.
        naviReceiverRegistered = true;

        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getBoolean("xiaoxi_fail", false)) {
            ToastHelper.show("消息服务器连接失败");
        }
        // fromMessage is read once and cleared, so a later start opens the full-time page unless
        // another screen sets it again.
        selectPage(fromMessage ? PAGE_XIAOXI : PAGE_QUANZHI);
        fromMessage = false;
    }

    /**
     * 取适配器已恢复的页面（重建或进程回收后），没有则用新建的
     */
    private Fragment restoredOr(int position, Fragment fresh) {
        // This is the tag FragmentPagerAdapter gives its fragments (pager id plus position); the
        // adapter skips getItem when it finds that tag, so returning a fresh fragment while a
        // restored one exists would leave the list pointing at a page that is never shown.
        Fragment f = getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + mViewPager.getId() + ":" + position);
        return f != null ? f : fresh;
    }

    @Override
    protected void onNewIntentMy(Intent intent) {
        // Same one-shot use of fromMessage as in onCreate, for when the existing activity is
        // brought back instead of created.
        if (fromMessage) {
            fromMessage = false;
            selectPage(PAGE_XIAOXI);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isonPause = false;
        // The flag is cleared before the login page opens so the next resume does not open it
        // again; the message count is skipped on this pass.
        if (isShouldReLogin) {
            isShouldReLogin = false;
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        getNewMessage();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isonPause = true;
    }

    @Override
    protected void onDestroy() {
        if (naviReceiverRegistered) {
            unregisterReceiver(naviReceiver);
        }
        // The publish popup is dismissed so its window does not outlive the activity.
        if (moreWindow != null && moreWindow.isShowing()) {
            moreWindow.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_quanzhi:
                selectPage(PAGE_QUANZHI);
                break;
            case R.id.rl_faxian:
                selectPage(PAGE_FAXIAN);
                break;
            case R.id.rl_xiaoxi:
                selectPage(PAGE_XIAOXI);
                break;
            // rl_hangye opens the contacts page (PAGE_TXL), while the discovery tab's radio button
            // is rb_hangye.
            case R.id.rl_hangye:
                selectPage(PAGE_TXL);
                break;
            case R.id.rl_geren:
                selectPage(PAGE_GEREN);
                break;
            case R.id.iv_fabu:
                showMoreWindow();
                break;
            case R.id.bt_yi:
            case R.id.bt_er:
            case R.id.bt_san:
                // 多选底部栏的按钮交给打开它的列表处理
                MianshiFragment mianshi = (MianshiFragment) mFragments.get(PAGE_QUANZHI);
                // bottomViewType is whatever showBottomView stored last; 1 routes to the
                // job-seeking list, and any other value, including the initial 0, routes to the
                // recruiting list.
                if (bottomViewType == 1) {
                    mianshi.qiuZhiFragment.onClick(v);
                } else {
                    mianshi.zhaoPinFragment.onClick(v);
                }
                break;
        }
    }

    /**
     * 切换页面并刷新底部导航的选中状态
     */
    private void selectPage(int page) {
        // Pages switch without animation, and every tab widget is set from a comparison with page,
        // so only one tab reads as selected. The discovery tab has only rb_hangye and the contacts
        // tab has no radio button. v_quanzhi uses INVISIBLE, which keeps its layout space.
        mViewPager.setCurrentItem(page, false);
        rb_quanzhi.setChecked(page == PAGE_QUANZHI);
        iv_quanzhi.setSelected(page == PAGE_QUANZHI);
        tv_quanzhi.setSelected(page == PAGE_QUANZHI);
        v_quanzhi.setVisibility(page == PAGE_QUANZHI ? View.VISIBLE : View.INVISIBLE);
        rb_hangye.setChecked(page == PAGE_FAXIAN);
        rb_xiaoxi.setChecked(page == PAGE_XIAOXI);
        iv_xiaoxi.setSelected(page == PAGE_XIAOXI);
        tv_xiaoxi.setSelected(page == PAGE_XIAOXI);
        iv_txl.setSelected(page == PAGE_TXL);
        tv_txl.setSelected(page == PAGE_TXL);
        rb_geren.setChecked(page == PAGE_GEREN);
        iv_geren.setSelected(page == PAGE_GEREN);
        tv_geren.setSelected(page == PAGE_GEREN);
    }

    /**
     * 打开首页的发布弹窗
     */
    private void showMoreWindow() {
        if (!H_Util.isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // Created once and reused, so the poster callback is attached only at creation.
        if (moreWindow == null) {
            moreWindow = new MoreWindow(this);
            moreWindow.init();
            // 发布弹窗的海报：切到发现页的海报页
            moreWindow.setOnHaiBaoClick(() -> {
                selectPage(PAGE_FAXIAN);
                ((FaXianFragment_New) mFragments.get(PAGE_FAXIAN)).choeseHaiBao();
            });
        }
        // 先取用户的企业（已认证个数、企业个数），发布招聘按此分流
        FenvoLixRequest.getInstance().getChaKanData(2, 1, new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    // A missing companyList counts as zero companies. Example: three companies of
                    // which two have is_verify 1 give setRzCount(2, 3) on both the popup and the
                    // full-time page.
                    JSONArray companies = new JSONObject(response).optJSONArray("companyList");
                    int count = companies == null ? 0 : companies.length();
                    int rzCount = 0;
                    for (int i = 0; i < count; i++) {
                        if (CompanyInfoBean.parseFromJSONObject(companies.getJSONObject(i)).is_verify == 1) {
                            rzCount++;
                        }
                    }
                    moreWindow.setRzCount(rzCount, count);
                    ((MianshiFragment) mFragments.get(PAGE_QUANZHI)).setRzCount(rzCount, count);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String response) {
            }

            @Override
            public void finish() {
                // The popup is loaded and shown here rather than in success, after any counts from
                // success have been passed on; each tap on the publish button sends a new request.
                moreWindow.requestQiYeData();
                moreWindow.showMoreWindow(home_rootview);
            }
        });
    }

    /**
     * 显示多选底部栏：1 求职列表，2 招聘列表
     */
    public void showBottomView(int type) {
        // The type is stored before the bars swap so the bar's buttons in onClick reach the list
        // that opened it.
        bottomViewType = type;
        ll_bottom.setVisibility(View.GONE);
        zpqz_bv.setVisibility(View.VISIBLE);
        qzzp_viewline.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏多选底部栏，恢复底部导航
     */
    public void hideBottomView() {
        zpqz_bv.setVisibility(View.GONE);
        qzzp_viewline.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.VISIBLE);
    }

    /**
     * 多选底部栏是否打开
     */
    public boolean getBottomViewVisibility() {
        return zpqz_bv.getVisibility() == View.VISIBLE;
    }

    /**
     * 发现页的评论框弹出时隐藏底部导航，收起时恢复
     */
    public void setbottomViewG() {
        // Works as a toggle: a visible navigation bar is hidden, and a hidden one comes back only
        // while the multi-select bar is closed, so the two bars are not shown together.
        if (ll_bottom.getVisibility() == View.VISIBLE) {
            ll_bottom.setVisibility(View.GONE);
        } else if (!getBottomViewVisibility()) {
            ll_bottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 取新消息数，显示在“我的”角标上
     */
    public void getNewMessage() {
        // Without a login no request is made and the badge keeps its current state.
        if (!H_Util.isLogin()) {
            return;
        }
        FenvoLixRequest.getInstance().getNewMessage(0, new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if ("2".equals(json.optString("status"))) {
                        // 多点登录
                        CTools.tuichuNoiaLog();
                        return;
                    }
                    // A missing msgcount reads as 0 and hides the badge; larger counts are capped,
                    // e.g. 150 shows "99+" and 7 shows "7".
                    int count = json.optInt("msgcount", 0);
                    if (count > 0) {
                        tv_geren_xiaoxi.setText(count > 99 ? "99+" : String.valueOf(count));
                        tv_geren_xiaoxi.setVisibility(View.VISIBLE);
                    } else {
                        tv_geren_xiaoxi.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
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

    /**
     * 关注状态变化后刷新“我的”页
     */
    public void refreshPersonalInfo() {
        PersonalFragment_B geren = (PersonalFragment_B) mFragments.get(PAGE_GEREN);
        // Skipped while the fragment is not attached, so getData does not run on a detached page.
        if (geren.isAdded()) {
            geren.getData();
        }
    }

    @Override
    public void hideTab() {
        ll_bottom.setVisibility(View.GONE);
    }

    @Override
    public void showTab() {
        // As in setbottomViewG, the navigation bar stays hidden while the multi-select bar is
        // open.
        if (!getBottomViewVisibility()) {
            ll_bottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the multi-select bar; otherwise the task moves to the background
        // instead of finishing, so the activity and its pages stay alive.
        if (getBottomViewVisibility()) {
            hideBottomView();
            return;
        }
        moveTaskToBack(true);
    }

    /**
     * 页面适配器
     */
    private static class TabAdapter extends FragmentPagerAdapter {
        private final List<Fragment> list;

        TabAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.list = list;
        }

        /**
         * Returns the instance from the shared list; FragmentPagerAdapter calls this only for
         * positions that have no fragment under its tag yet.
         */
        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }
}
