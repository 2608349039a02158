/*
 * Binds six GR_WoDeQiuZhiActivity fields and two click handlers to views in the activity's layout,
 * and undoes both in unbind. The rl_back and rl_manage views are kept in fields so unbind can
 * remove their listeners. unbind may run only once.
 */
package com.fenvolix.geren.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.app.activity.R;
import com.fenvolix.friend_subscribe.views.LoadingView;
import com.fenvolix.tools.refresh.SmartRefreshLayout;

public class GR_WoDeQiuZhiActivity_ViewBinding implements Unbinder {
    private GR_WoDeQiuZhiActivity target;

    /**
     * Kept only so unbind can detach their click listeners.
     */
    private View rlBackView;
    private View rlManageView;

    @UiThread
    public GR_WoDeQiuZhiActivity_ViewBinding(GR_WoDeQiuZhiActivity target) {
        // Uses the window's decor view as the root, so the layout must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GR_WoDeQiuZhiActivity_ViewBinding(GR_WoDeQiuZhiActivity target, View source) {
        this.target = target;

        target.mTvManage = Utils.findRequiredViewAsType(source, R.id.tv_manage, "field 'mTvManage'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", LoadingView.class);
        // The quoted method name appears in the exception thrown when rl_back is missing.
        View view = Utils.findRequiredView(source, R.id.rl_back, "method 'rl_back'");
        rlBackView = view;
        // DebouncingOnClickListener merges rapid repeated clicks into one call of target.rl_back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_back();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_manage, "method 'rl_manage'");
        rlManageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_manage();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GR_WoDeQiuZhiActivity target = this.target;
        // A second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvManage = null;
        target.mTvTitle = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mTvNoData = null;
        target.mLoadingView = null;

        // Removing the listeners drops the anonymous classes that refer to the activity.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        rlManageView.setOnClickListener(null);
        rlManageView = null;
    }
}
