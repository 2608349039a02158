/*
 * Delays a fragment's data load until its view exists and its user-visible hint is true, then
 * loads once per instance. Both callbacks attempt the load because either one can come last: the
 * hint may be set before the view is created, or the view may be created while the fragment is
 * already visible.
 */
package com.core.base.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class LazyLoadFragment extends BaseFragment {

    /**
     * Never reset, so a view recreated on the same instance does not load again.
     */
    private boolean mIsDataLoaded = false;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        startLazyLoadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        startLazyLoadData();
    }

    private void startLazyLoadData() {
        if (getView() != null && getUserVisibleHint() && !mIsDataLoaded) {
            mIsDataLoaded = true;
            lazyLoadData();
        }
    }

    /**
     * 懒加载数据，当此 Fragment 所在 View Pager 是用户可见的且 Fragment View 已经就绪时会调用
     */
    protected abstract void lazyLoadData();
}
