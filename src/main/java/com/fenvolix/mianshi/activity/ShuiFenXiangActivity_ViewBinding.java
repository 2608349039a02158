/*
 * Binds the no-data text, refresh layout, loading view and RecyclerView of a ShuiFenXiangActivity
 * to its fields, and routes debounced clicks on rl_back to its rl_back() method. By default it
 * searches the activity's decor view, or any root view given to the two-argument constructor.
 * unbind() may run once: it nulls the four fields and removes the click listener.
 */
package com.fenvolix.mianshi.activity;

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

public class ShuiFenXiangActivity_ViewBinding implements Unbinder {
  private ShuiFenXiangActivity target;

  /**
   * Kept only so unbind() can remove the back button's listener, because that view fills no field
   * on the activity.
   */
  private View view2131298494;

  @UiThread
  public ShuiFenXiangActivity_ViewBinding(ShuiFenXiangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShuiFenXiangActivity_ViewBinding(final ShuiFenXiangActivity target, View source) {
    this.target = target;

    View view;
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", LoadingView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    // The description names the method to call, so a missing rl_back id fails with a message that
    // points at it.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'rl_back'");
    view2131298494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShuiFenXiangActivity target = this.target;
    // A null target means the bindings were already cleared, and a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNoData = null;
    target.mRefreshLayout = null;
    target.mLoadingView = null;
    target.mRecyclerView = null;

    view2131298494.setOnClickListener(null);
    view2131298494 = null;
  }
}
