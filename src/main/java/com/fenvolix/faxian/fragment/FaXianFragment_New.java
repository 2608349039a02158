/*
 * Hosts four child pages in a swipeable pager under a tab strip, and routes the top bar's button
 * and its double-tap refresh to whichever page is current. initViews binds the views, builds the
 * four child fragments in a fixed order that sets indices 0 to 3, and wires the pager, the title
 * strip and the page-change listener together. Boolean fields record the current page for the
 * button handlers. Reset flags set from outside are held until their page becomes current, then
 * consumed once. Before most taps act, checkPupobWindow closes any open bottom view in two of the
 * children and swallows the tap if it did.
 */
package com.fenvolix.faxian.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.core.base.adapters.GeneralFragmentPagerAdapter;
import com.magicbar.MagicIndicator;
import com.magicbar.buildins.commonnavigator.CommonNavigator;
import com.magicbar.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.magicbar.buildins.commonnavigator.abs.IPagerIndicator;
import com.magicbar.buildins.commonnavigator.abs.IPagerTitleView;
import com.magicbar.buildins.commonnavigator.indicators.AlexPagerIndicator;
import com.magicbar.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.fenvolix.app.activity.MyApplication;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.chat.activity.AddFriendActivity;
import com.fenvolix.faxian.activity.GZQ_FB_FX_ShuoShuo;
import com.fenvolix.faxian.view.GIViewPager;
import com.fenvolix.faxian.view.GViewPager;
import com.fenvolix.mianshi.fragment.LazyBaseFragment;
import com.fenvolix.poster.activity.MyProductionActivity;

import java.util.ArrayList;
import java.util.List;

public class FaXianFragment_New extends LazyBaseFragment {
    /**
     * Time of the tap that opened the current double-tap window in goTopAndRefresh; zero until the
     * first tap.
     */
    long lastTime;
    @BindView(R.id.magic_indicator)
    public MagicIndicator mMagicIndicator;
    private CommonNavigator mCommonNavigator;
    private FragmentActivity mContext;
    @BindView(R.id.fabu_tv)
    public TextView mTvFaBu;
    @BindView(R.id.vp_htrm)
    public GViewPager mViewPager;
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    private List<String> mFragmentTitleList = new ArrayList<String>();
    /**
     * Previous and current page index, updated on title taps and page changes and passed to the
     * navigator's ResumeTitle.
     */
    private int lastIndex = 0;
    private int curIndex = 0;
    private boolean flag = false;
    public JianPinoFragment mJianPinFragment;
    public HuaTiFragment mHuaTiFragment;
    public RenMaiFragment mRenMaiFragment;
    public HaiBaoFragment mHaiBaoFragment;
    // 默认显示剪聘
    private boolean isJianPin = true;
    /**
     * These flags pick the target of faBu and goTopAndRefresh. faBu checks isHuati, then isHaibao,
     * then isJianPin, while goTopAndRefresh checks isHuati, then isJianPin, then isHaibao, so
     * where two are true the earlier check wins. With all three false, faBu opens
     * AddFriendActivity and goTopAndRefresh refreshes mRenMaiFragment.
     */
    private boolean isHuati = false;
    private boolean isHaibao = false;
    /**
     * Pending-refresh flags set by refreshJianPinData, refreshTuCaoData and refreshRenMaiData.
     * Each is consumed by whichever of setSelect, onPageSelected or onVisible first sees its page
     * current; that call clears the flag, so the refresh runs once per request.
     */
    private boolean isResetJianPin = false;
    private boolean isResetTuCao = false;
    private boolean isResetRenMai = false;
    /**
     * Handed to the first two children when addData creates them, so it must be set through
     * setHideBottomTab before initViews runs; a title tap also calls showTab on it.
     */
    private HideBottomTab hideBottomTab;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.faxian_fragment_new, container, false);
        // Binding must come before addData and initVP, because initVP uses the bound pager and
        // indicator.
        ButterKnife.bind(this, view);
        // The lists must be filled before initVP gives them to the pager adapter and the
        // navigator, whose getCount reads their size.
        addData();
        initVP();
        return view;
    }

    @Override
    protected void initData() {
        // Relies on initViews having already created mHuaTiFragment.
        mHuaTiFragment.loadLocalData();
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    /**
     * Marks index 3 as current in the title strip against lastIndex, then moves the pager; if the
     * page changes, onPageSelected updates the indices and the button state.
     */
    public void choeseHaiBao() {
        mCommonNavigator.ResumeTitle(3, lastIndex);
        mViewPager.setCurrentItem(3);
    }

    @OnClick(R.id.fabu_tv)
    void faBu() {
        // Acts only when no child popup was open and the H_Util profile check passes.
        if (!checkPupobWindow()) {
            if (H_Util.checkWanShanZiLiao(getActivity())) {
                if (isHuati) {
                    H_Util.gotoFaBuShuoShuo(mContext);
                } else if (isHaibao) {
                    Intent myIntent = new Intent(mContext, MyProductionActivity.class);
                    startActivity(myIntent);
                } else if (isJianPin) {
                    Intent intent1 = new Intent(mContext, GZQ_FB_FX_ShuoShuo.class);
                    intent1.putExtra("fb_fx_type", 0);
                    intent1.putExtra("jianPin", true);
                    // Started on the host activity with request code 10088, so Android delivers
                    // its result to the activity's onActivityResult, not to this fragment's.
                    mContext.startActivityForResult(intent1, 10088);
                } else {
                    Intent intent_1 = new Intent(mContext, AddFriendActivity.class);
                    startActivity(intent_1);
                }
            }
        }

    }

    @OnClick(R.id.top)
    void goTopAndRefresh() {
        if (!checkPupobWindow()) {
            // A lone tap only records its time; a second tap within 2000 ms refreshes the current
            // page, so taps at 0 ms and 1500 ms trigger on the second. lastTime is not moved on a
            // triggering tap, so further taps inside the same window trigger again.
            if (System.currentTimeMillis() - lastTime > 2000) {
                lastTime = System.currentTimeMillis();
            } else {
                if (isHuati) {
                    mHuaTiFragment.goTopAndRefresh();
                } else if (isJianPin) {
                    mJianPinFragment.goTopAndRefresh();
                } else if (isHaibao) {
                } else {
                    mRenMaiFragment.goTopAndRefresh();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 with RESULT_OK and non-null data is handled. It hands the search
        // extras to HaiBaoFragment.searchData, which needs that fragment's tabs to be built.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    if (null != data) {
                        mHaiBaoFragment.searchData(data);
                    }
                    break;
            }
        }
    }

    public void refreshJianPinShare() {
        // The null checks let these two run before initViews has built the children.
        if (mJianPinFragment != null) {
            mJianPinFragment.refreshShare();
        }
    }

    public void refreshTuCaoShare() {
        if (mHuaTiFragment != null) {
            mHuaTiFragment.refreshShare();
        }
    }

    /**
     * 功能：设置切换
     */
    private void setSelect(int type) {
        // Moves the pager to the given index. For indices 0 to 2 it then runs that page's pending
        // refresh if its reset flag is set and clears the flag; index 3 has no pending refresh.
        switch (type) {
            case 0:
                mViewPager.setCurrentItem(0);
                if (isResetJianPin) {
                    mJianPinFragment.refreshData();

                    isResetJianPin = false;
                }
                break;
            case 1:
                mViewPager.setCurrentItem(1);
                if (isResetTuCao) {
                    mHuaTiFragment.resetAndRefresh();

                    isResetTuCao = false;
                }
                break;
            case 2:
                mViewPager.setCurrentItem(2);
                if (isResetRenMai) {
                    mRenMaiFragment.goTopAndRefresh();
                    isResetRenMai = false;
                }
                break;
            case 3:
                mViewPager.setCurrentItem(3);
                break;
        }
    }

    /**
     * The order of the adds fixes the page indices used throughout this class: 0 JianPin, 1 HuaTi,
     * 2 RenMai, 3 HaiBao. Titles are added alongside, so mFragmentTitleList.get(i) labels page i.
     */
    public void addData() {
        mJianPinFragment = new JianPinoFragment();
        mJianPinFragment.setHideBottomTab(hideBottomTab);
        mHuaTiFragment = new HuaTiFragment();
        mHuaTiFragment.setHideBottomTab(hideBottomTab);
        mRenMaiFragment = new RenMaiFragment();
        mFragmentList.add(mJianPinFragment);
        mFragmentTitleList.add("简聘");
        mFragmentList.add(mHuaTiFragment);
        mFragmentTitleList.add("吐槽");
        mFragmentList.add(mRenMaiFragment);
        mFragmentTitleList.add("人脉");
        mHaiBaoFragment = new HaiBaoFragment();
        mFragmentList.add(mHaiBaoFragment);
        mFragmentTitleList.add("海报");
    }

    private void initVP() {
        mViewPager.setAdapter(new GeneralFragmentPagerAdapter(getChildFragmentManager(), mFragmentList));
        mCommonNavigator = new CommonNavigator(mContext);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mFragmentList == null ? 0 : mFragmentList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mFragmentTitleList.get(index));
                simplePagerTitleView.setTextSize(21);
//                 字体颜色
                simplePagerTitleView.setNormalColor(Color.BLACK);
//                 字体选中颜色
                simplePagerTitleView.setSelectedColor(Color.BLACK);

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A title tap is ignored if it only closed a child popup. Otherwise it
                        // shows the bottom tab, records the move in lastIndex and curIndex,
                        // updates the title strip and moves the pager. setSelect then runs any
                        // pending refresh. Only index 2 clears isJianPin here; the other cases set
                        // isHuati alone and leave the rest to onPageSelected when the page
                        // actually changes.
                        if (!checkPupobWindow()) {
                            hideBottomTab.showTab();
                            lastIndex = curIndex;
                            curIndex = index;
                            mCommonNavigator.ResumeTitle(curIndex, lastIndex);
                            mViewPager.setCurrentItem(index);
                            switch (index) {
                                case 0:
                                    isHuati = false;
                                    setSelect(0);
                                    break;
                                case 1:
                                    isHuati = true;
                                    setSelect(1);
                                    break;
                                case 2:
                                    isHuati = false;
                                    isJianPin = false;
                                    isHaibao = false;
                                    setSelect(2);
                                    break;
                                case 3:
                                    isHuati = false;
                                    setSelect(3);
                                    break;
                            }
                        }

                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                AlexPagerIndicator indicator = new AlexPagerIndicator(context);
                indicator.setColors(Color.parseColor("#000000"), Color.parseColor("#000000"), Color.parseColor("#000000"), Color.parseColor("#000000"));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(mCommonNavigator);

        // Forwards the pager's scroll, select and state events to mMagicIndicator so the title
        // strip follows swipes.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Runs for swipes and for setCurrentItem calls alike. It shifts curIndex into
                // lastIndex, sets the button flags and label for the new page, runs a pending
                // refresh for pages 0 to 2, and then forwards the selection to the title strip.
                lastIndex = curIndex;
                curIndex = position;
                if (position == 0) {
                    isJainPin();
                    if (isResetJianPin) {
                        mJianPinFragment.refreshData();
                        isResetJianPin = false;
                    }
                } else if (position == 1) {
                    isHuati();
                    if (isResetTuCao) {
                        mHuaTiFragment.resetAndRefresh();
                        isResetTuCao = false;
                    }
                } else if (position == 2) {
                    isRenmai();
                    if (isResetRenMai) {
                        mRenMaiFragment.goTopAndRefresh();
                        isResetRenMai = false;
                    }
                } else {
                    isHaiBao();
                }
                mMagicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mMagicIndicator.onPageScrollStateChanged(state);
            }
        });

        // Each touch on the pager first tries to close an open child popup; the returned flag is
        // not used here.
        mViewPager.setGiViewPager(new GIViewPager() {
            @Override
            public void onTouchEvent() {
                checkPupobWindow();
            }

            @Override
            public void onInterceptTouchEvent() {

            }
        });
        // A limit of 4 covers every page, so no page is destroyed while this fragment lives.
        mViewPager.setOffscreenPageLimit(4);
    }

    public void setNoScroll() {
        mViewPager.setScroll(false);
    }

    public void setCanScroll() {
        mViewPager.setScroll(true);
    }


    /**
     * Returns true when it closed an open bottom view, and callers treat true as a consumed tap.
     * HuaTiFragment is checked before JianPinoFragment, so at most one is closed per call. Both
     * children must exist, which holds once initViews has run.
     */
    private boolean checkPupobWindow() {
        boolean flag = true;
        if (mHuaTiFragment.bottomViewIsshow()) {
            mHuaTiFragment.dismissAll();
        } else if (mJianPinFragment.bottomViewIsshow()) {
            mJianPinFragment.dismissAll();
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * Sets the application-wide MyApplication.isLoadJianPin before refreshing, so later calls do
     * nothing until that flag is cleared elsewhere.
     */
    public void refreshJpData() {
        if (!MyApplication.isLoadJianPin) {
            MyApplication.isLoadJianPin = true;
            if (mJianPinFragment != null) {
                mJianPinFragment.autoRefresh();
            }
        }
    }

    public void resfreshJP() {
        mJianPinFragment.autoRefresh();
    }

    public void startLocation() {
        mJianPinFragment.startLocation();
    }

    public void setHideBottomTab(HideBottomTab hideBottomTab) {
        this.hideBottomTab = hideBottomTab;
    }

    /**
     * These four helpers set the page flags and the button's visibility and label for the page
     * just selected.
     */
    private void isHaiBao() {
        isJianPin = false;
        isHuati = false;
        isHaibao = true;
        mTvFaBu.setVisibility(View.VISIBLE);
        mTvFaBu.setText("我的");
    }

    private void isHuati() {
        isJianPin = false;
        isHuati = true;
        isHaibao = false;
        mTvFaBu.setVisibility(View.VISIBLE);
        mTvFaBu.setText("发布");
    }


    private void isJainPin() {
        isJianPin = true;
        isHuati = false;
        isHaibao = false;
        mTvFaBu.setVisibility(View.VISIBLE);
        mTvFaBu.setText("发布");
    }

    private void isRenmai() {
        isHuati = false;
        isHaibao = false;
        mTvFaBu.setVisibility(View.VISIBLE);
        mTvFaBu.setText("添加");
    }


    /**
     * Both methods switch pages and then start the child's publish flow at once, without waiting
     * for the page change.
     */
    public void toFabuHuati() {
        mViewPager.setCurrentItem(1);
        mHuaTiFragment.fabu();
    }

    public void toJianPin() {
        mViewPager.setCurrentItem(0);
        mJianPinFragment.fabu();
    }

    /**
     * When this fragment becomes visible, the JianPin page resumes only if it is the selected
     * target, and the current page's pending refresh runs. The null check on mViewPager covers
     * calls made before the view exists.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (mJianPinFragment != null && isJianPin) {
            mJianPinFragment.resume();
        }
        if (mViewPager != null) {
            if (mViewPager.getCurrentItem() == 0 && isResetJianPin) {
                mJianPinFragment.refreshData();

                isResetJianPin = false;
            }

            if (mViewPager.getCurrentItem() == 1 && isResetTuCao) {
                mHuaTiFragment.resetAndRefresh();

                isResetTuCao = false;
            }

            if (mViewPager.getCurrentItem() == 2 && isResetRenMai) {
                mRenMaiFragment.goTopAndRefresh();
                isResetRenMai = false;
            }

        }
    }

    /**
     * Pairs with onVisible: the JianPin page is reset whenever this fragment is hidden, whichever
     * page is current.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (mJianPinFragment != null) {
            mJianPinFragment.reset();
        }
    }

    /**
     * Jumps to page 0 without animation and rebuilds the title strip from its adapter.
     */
    public void checkJianPinPage() {
        mViewPager.setCurrentItem(0, false);
        mCommonNavigator.notifyDataSetChanged();
    }

    /**
     * Reports whether either of the first two children has its emoji panel open; stays false until
     * both children exist.
     */
    public boolean isChildEmotionViewShowing() {
        boolean isShowing = false;
        if (mJianPinFragment != null && mHuaTiFragment != null) {
            isShowing = mJianPinFragment.isEmoShow() || mHuaTiFragment.isEmoShow();
        }
        return isShowing;
    }

    /**
     * Only marks the refresh as due. It runs the next time page 0 becomes current, or when this
     * fragment becomes visible with page 0 selected.
     */
    public void refreshJianPinData() {
        isResetJianPin = true;
    }

    /**
     * Sets the flag on the child directly; does nothing before initViews has created the child.
     */
    public void setJianPinForceRefreshFlag() {
        if (mJianPinFragment != null) {
            mJianPinFragment.isForceRefreshFlag = true;
        }
    }

    public void refreshTuCaoData() {
        isResetTuCao = true;
    }

    public void refreshRenMaiData() {
        isResetRenMai = true;
    }
}
