/*
 * Hosts a tab strip over a swipe pager of SimpleCardFragment pages, one page per category title
 * after the first. onCreateView inflates the layout, then onActivityCreated finds the views and
 * builds the pages, so mView exists before initTab runs. The back area finishes the hosting
 * activity.
 */
package com.fenvolix.poster.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenvolix.app.activity.R;
import com.fenvolix.tools.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class PosterHomeFragment extends Fragment implements View.OnClickListener {

    private View mView;
    private SlidingTabLayout tab_posthome;
    private ViewPager viewPager;
    private FragmentActivity mActivity;
    /**
     * Source of both the page arguments and the tab labels.
     */
    private final String[] mTitles = {
            "海报", "展架", "名片", "公司介绍", "传单", "产品"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private RelativeLayout rl_back;
    private ImageView search;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mActivity = getActivity();
        mView = inflater.inflate(R.layout.fragment_posterhome, container, false);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initTab();
    }

    private void initView() {
        tab_posthome = mView.findViewById(R.id.tab_posthome);
        viewPager = mView.findViewById(R.id.post_home_vp);
        search = mView.findViewById(R.id.home_search);
        rl_back = mView.findViewById(R.id.rl_back);
        // Only rl_back receives this fragment as click listener.
        rl_back.setOnClickListener(this);
    }

    private void initTab() {
        // Title 0 is skipped, so fragment i holds mTitles[i+1], and getPageTitle(i) returns
        // mTitles[i+1]. The tab labels line up with the pages.
        mFragments.clear();
        for (int i = 0; i < mTitles.length; i++) {
            if (i == 0) {
                continue;
            } else {
                // Each page is built from its own title string.
                mFragments.add(SimpleCardFragment.getInstance(mTitles[i]));
            }
        }
        // Uses getChildFragmentManager(), so these pages are nested in this fragment's own
        // fragment manager.
        MyPagerAdapter mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        // Called after setAdapter so the tab strip can read page count and titles from the
        // adapter.
        tab_posthome.setViewPager(viewPager);
    }

    @Override
    public void onClick(View view) {
        // Only rl_back is handled; other ids fall through with no effect.
        switch (view.getId()) {
            case R.id.rl_back:
                mActivity.finish();
                break;
        }
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count comes from mFragments (5), not mTitles (6), so the first title is
            // never shown.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position + 1];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance instead of creating a new one.
            return mFragments.get(position);
        }

    }
}
