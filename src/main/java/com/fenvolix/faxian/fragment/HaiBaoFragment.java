/*
 * Shows poster posts in a nested pager with one TotalPostFragment per category tab, with the
 * categories taken from a network request. initData fetches and parses the category list. The tabs
 * are built when the response arrives if the POSTFLAG preference is already true, or on the first
 * visibility while it is false, which then sets the preference. setUserVisibleHint also refreshes
 * the current tab once, and searchData lets the parent jump to a named tab and run a keyword
 * search there.
 */
package com.fenvolix.faxian.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.core.base.fragments.BaseFragment;
import com.core.event.AppEventMessage;
import com.fenvolix.app.activity.R;
import com.fenvolix.poster.entity.TabBean;
import com.fenvolix.poster.fragment.TotalPostFragment;
import com.fenvolix.tools.keyboard.utils.SharedPreferencedUtils;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HaiBaoFragment extends BaseFragment implements
        ViewPager.OnPageChangeListener {

    /**
     * Preference key set to true once setUserVisibleHint has tried to build the tabs.
     */
    public static final String POSTFLAG = "haibaiflag";


    @BindView(R.id.tab_post)
    public SlidingTabLayout mSlidingTabLayout;
    private String[] mTabTitles;
    private List<TabBean> mTabBeanList = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    @BindView(R.id.post_vp)
    public ViewPager mViewPager;
    /**
     * Stays true until the first refresh of the visible tab in setUserVisibleHint.
     */
    private boolean isRefresh = true;

    @Override
    protected int setLayoutRes() {
        return R.layout.fragment_haobao;
    }

    @Override
    protected void initView() {

    }


    @Override
    protected void initData() {
        FenvoLixRequest.getInstance().getTabPost(new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");
                    // Only status "0" is parsed; any other status, a failure or malformed JSON
                    // leaves the list empty, so no tabs are built.
                    if ("0".equals(status)) {
                        JSONArray list = jsonObject.getJSONArray("list");
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject jsonObject1 = list.getJSONObject(i);
                            String name = jsonObject1.optString("name");
                            String id = jsonObject1.optString("id");
                            TabBean tabBena = new TabBean.Build().name(name).id(id).build();
                            mTabBeanList.add(tabBena);
                        }
                        if (SharedPreferencedUtils.getBoolean(getContext(), POSTFLAG, false)) {
                            initTab();
                        }
                    }
                } catch (JSONException e) {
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
     * Builds one title and one TotalPostFragment per TabBean in list order, so tab i, title i and
     * fragment i match. Does nothing while the list is empty. The offscreen limit equals the tab
     * count, so every tab stays alive once it is created.
     */
    private void initTab() {
        if (mTabBeanList != null && mTabBeanList.size() > 0) {
            mTabTitles = new String[mTabBeanList.size()];
            for (int i = 0; i < mTabBeanList.size(); i++) {
                TabBean tabBean = mTabBeanList.get(i);
                mTabTitles[i] = tabBean.getTabName();
                mFragments.add(TotalPostFragment.getInstance(mTabTitles[i], tabBean.getId()));
            }

            MyPagerAdapter mAdapter = new MyPagerAdapter(getChildFragmentManager());
            mViewPager.setAdapter(mAdapter);
            mSlidingTabLayout.setViewPager(mViewPager);
            mViewPager.setOffscreenPageLimit(mTabTitles.length);
            mViewPager.addOnPageChangeListener(this);
            mViewPager.setCurrentItem(0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            // If the fragment is shown before the response arrives, initTab finds an empty list
            // and does nothing, yet the flag is still set, so the response handler builds the tabs
            // instead.
            if (!SharedPreferencedUtils.getBoolean(getContext(), POSTFLAG, false)) {
                initTab();
                SharedPreferencedUtils.setBoolean(getContext(), POSTFLAG, true);
            }
        }

        if (getUserVisibleHint()) {
            if (isRefresh && mViewPager != null && !mFragments.isEmpty()) {
                isRefresh = false;
                // Waits for the view and the tabs; until they are built the refresh stays due.
                TotalPostFragment fragment = (TotalPostFragment) mFragments.get(mViewPager.getCurrentItem());
                fragment.refreshFragment();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mViewPager.setCurrentItem(position, false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    private class MyPagerAdapter extends FragmentPagerAdapter {

        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Clamps an out-of-range position to the last title, so with 3 titles position 5 reads
            // index 2. initTab only builds the adapter with at least one title, so the index stays
            // valid.
            if (position >= mTabTitles.length) {
                position = mTabTitles.length - 1;
            }
            return mTabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

    }


    @Override
    public void onReceiveMessage(AppEventMessage appEventMessage) {

    }
    /**
     * Needs the tabs to be built, since it reads mTabTitles. It picks the tab whose title equals
     * the "name" extra and falls back to index 0 when none matches. It only switches and searches
     * when "type" parses to a positive integer: type "2" with a name matching the third title
     * selects index 2 and passes the keywords to that tab's searchData.
     */
    public void searchData(Intent data) {
        String keywords = data.getExtras().getString("keywords");
        String type = data.getExtras().getString("type");
        String typeName = data.getExtras().getString("name");
        int index = 0;
        for (int i = 0; i < mTabTitles.length; i++) {
            String titleName = mTabTitles[i];
            if (titleName.equals(typeName)) {
                index = i;
                break;
            }
        }
        if (type != null && !type.isEmpty() && Integer.parseInt(type) > 0) {
            mViewPager.setCurrentItem(index, false);
            TotalPostFragment fragment = (TotalPostFragment) mFragments.get(mViewPager.getCurrentItem());
            fragment.searchData(keywords);
        }

    }
}
