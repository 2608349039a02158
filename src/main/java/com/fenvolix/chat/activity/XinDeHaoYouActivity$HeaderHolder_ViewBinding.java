/*
 * Finds four required views in the header layout and sends each one's clicks to its own method on
 * the holder. Index 0 is search, 1 is phone contacts, 2 is WeChat and 3 is QQ. unbind removes the
 * listeners and drops the references. Calling it a second time throws.
 */
package com.fenvolix.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.app.activity.R;

/**
 * ButterKnife binding for XinDeHaoYouActivity.HeaderHolder: the new-friends list header's search bar and its
 * phone-contacts, WeChat and QQ entries.
 */
public class XinDeHaoYouActivity$HeaderHolder_ViewBinding implements Unbinder {
  private XinDeHaoYouActivity.HeaderHolder target;

  private View[] views;

  @UiThread
  public XinDeHaoYouActivity$HeaderHolder_ViewBinding(final XinDeHaoYouActivity.HeaderHolder target, View source) {
    this.target = target;
    // findRequiredView throws if an id is missing from the layout. Its message names the method
    // the view was meant for.
    views = new View[]{
        Utils.findRequiredView(source, R.id.relayout_search, "method 'relayout_search'"),
        Utils.findRequiredView(source, R.id.rel_chat_addshoujifriend, "method 'rel_chat_addshoujifriend'"),
        Utils.findRequiredView(source, R.id.rel_chat_addweixinfriend, "method 'rel_chat_addweixinfriend'"),
        Utils.findRequiredView(source, R.id.rel_chat_addqqfriend, "method 'rel_chat_addqqfriend'")};
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so one fast
    // double tap runs the action once.
    views[0].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relayout_search();
      }
    });
    views[1].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_chat_addshoujifriend();
      }
    });
    views[2].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_chat_addweixinfriend();
      }
    });
    views[3].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_chat_addqqfriend();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    for (View view : views) {
      // Clearing the listeners stops the views from holding a reference to the cleared holder.
      view.setOnClickListener(null);
    }
    views = null;
  }
}
