/*
 * Connects DetailsAddressListActivity's RecyclerView field and its two click handlers, back() for
 * rl_back and create() for rl_create, through debouncing listeners. unbind clears the field and
 * both listeners, and a second unbind throws.
 */
package com.fenvolix.mianshi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.app.activity.R;

public class DetailsAddressListActivity_ViewBinding implements Unbinder {
  private DetailsAddressListActivity target;

  private View rlBackView;

  private View rlCreateView;

  @UiThread
  public DetailsAddressListActivity_ViewBinding(DetailsAddressListActivity target) {
    // Looks views up from the window's decor view, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsAddressListActivity_ViewBinding(final DetailsAddressListActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_address_list, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    // Both click views are kept only so that unbind can remove their listeners.
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_create, "method 'create'");
    rlCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.create();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsAddressListActivity target = this.target;
    // A null target means unbind already ran, so a repeat call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Clearing the listeners drops the references they hold to the activity through the captured
    // target.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlCreateView.setOnClickListener(null);
    rlCreateView = null;
  }
}
