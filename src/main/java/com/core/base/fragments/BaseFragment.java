/*
 * Base fragment that is registered with AppEventManager from onCreate to onDestroy. It inflates
 * the layout returned by setLayoutRes and binds ButterKnife to it, then calls initView and
 * initData once the view exists. initParams runs in onCreate, before any view is created, so it
 * cannot touch views.
 */
package com.core.base.fragments;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.core.event.AppEventManager;
import com.core.event.AppEventMessage;
import com.core.event.AppEventReceiver;

/**
 * 基础 Fragment：按 setLayoutRes 填充布局并绑定 ButterKnife，视图就绪后依次调用 initView、initData，
 * 同时接收全局事件消息。
 */
public class BaseFragment extends Fragment implements AppEventReceiver {

    protected static final int NO_LAYOUT_RES = 0;

    private Unbinder mUnbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so messages can arrive while there is no view,
        // before onCreateView or after onDestroyView.
        AppEventManager.register(this);
        initParams();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without a layout, no binding happens and mUnbinder stays null, which onDestroyView
        // checks for.
        if (setLayoutRes() == NO_LAYOUT_RES) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        View view = inflater.inflate(setLayoutRes(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before initData, so data loading can rely on views that are already set
        // up.
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
            // Nulling lets a view recreated from the back stack bind again and keeps a second
            // onDestroyView from unbinding twice.
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        AppEventManager.unregister(this);
        super.onDestroy();
    }

    /**
     * 布局资源，返回 NO_LAYOUT_RES 时由子类自己创建视图
     */
    @LayoutRes
    protected int setLayoutRes() {
        return NO_LAYOUT_RES;
    }

    /** 读取 getArguments() 传来的参数，在 onCreate 里调用 */
    protected void initParams() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    public void onReceiveMessage(AppEventMessage message) {
    }
}
