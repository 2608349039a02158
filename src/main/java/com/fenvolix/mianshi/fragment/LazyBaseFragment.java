/*
 * Defers a fragment's data loading until its view exists and the user can see it. Two paths lead
 * into lazyLoad: onViewCreated after the view is built, and setUserVisibleHint through onVisible.
 * Whichever arrives second does the load, guarded so initData runs at most once per view.
 * onDestroyView clears the flags, so a rebuilt view loads again.
 */
package com.fenvolix.mianshi.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 懒加载 Fragment：视图由 initViews 创建，每次视图创建后页面第一次对用户可见且视图已就绪时调用一次 initData；
 * 每次可见/不可见时回调 onVisible/onInvisible（ViewPager 通过 setUserVisibleHint 通知）。
 */
public abstract class LazyBaseFragment extends Fragment {

    /** 当前是否对用户可见 */
    protected boolean isVisible;
    /** 视图是否已创建 */
    private boolean isPrepared;
    /** initData 是否已执行 */
    private boolean isDataLoaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initViews(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        isPrepared = false;
        isDataLoaded = false;
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * 可见时回调，子类重写时需调用 super 以保证懒加载
     */
    protected void onVisible() {
        lazyLoad();
    }

    /**
     * 不可见时回调
     */
    protected void onInvisible() {
    }

    private void lazyLoad() {
        // getUserVisibleHint defaults to true, so a fragment not hosted by a pager loads as soon
        // as its view is created. A hint set before the view exists does nothing here and is
        // picked up later by onViewCreated.
        if (!isPrepared || !getUserVisibleHint() || isDataLoaded) {
            return;
        }
        // The flag is set before initData runs, so a nested visibility change cannot start a
        // second load, and an exception in initData still leaves the view marked loaded.
        isDataLoaded = true;
        initData();
    }

    /**
     * 创建视图
     */
    protected abstract View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 首次可见时加载数据
     */
    protected abstract void initData();

    /**
     * 设置页面默认标题
     */
    protected abstract void setDefaultFragmentTitle(String title);
}
