/*
 * Serves a caller-owned list of fragments to FragmentPagerAdapter, with optional page titles taken
 * from a parallel list at the same index. Without titles every page title is null. With titles,
 * the list needs at least as many entries as fragments, or getPageTitle throws
 * IndexOutOfBoundsException.
 */
package com.core.base.adapters;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class GeneralFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> lists;

    private List<String> titles;

    public GeneralFragmentPagerAdapter(FragmentManager fm, List<Fragment> lists) {
        super(fm);
        this.lists = lists;
    }

    public GeneralFragmentPagerAdapter(FragmentManager fm, List<Fragment> lists, List<String> titles) {
        super(fm);
        this.lists = lists;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int arg0) {
        // Returns the caller's own fragment instance for that index, not a new one.
        return lists.get(arg0);
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (titles == null) {
            return null;
        }
        return titles.get(position);
    }
}
