/*
 * Binds the fragment's search row, list and refresh layout out of the given view tree, and routes
 * clicks on the search row to the fragment's rl_search method. The constructor fills the
 * fragment's fields and attaches the listener. unbind clears them again and detaches the listener.
 * The two calls are meant to run once each, in that order; a second unbind throws.
 */
package com.fenvolix.friend_subscribe.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.app.activity.R;
import com.fenvolix.tools.refresh.SmartRefreshLayout;

public class SubscribesOrFollowersFragment_ViewBinding implements Unbinder {
  private SubscribesOrFollowersFragment target;

  /**
   * Kept only so unbind can remove the click listener from the search row later.
   */
  private View rlSearchView;

  @UiThread
  public SubscribesOrFollowersFragment_ViewBinding(final SubscribesOrFollowersFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method that needed it in that error.
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'mRlSearch' and method 'rl_search'");
    target.mRlSearch = Utils.castView(view, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    rlSearchView = view;
    // The debouncing listener ignores further clicks on debounced views until the main thread has
    // handled the current one, so a double tap calls rl_search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_search();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribesOrFollowersFragment target = this.target;
    // The target is nulled right after this check, so any repeated unbind fails here instead of
    // touching fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlSearch = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the view no
    // longer keeps the fragment alive.
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
  }
}
