/*
 * Connects UsageAnalyzeActivity to its layout: it fills the activity's list and line fields, and
 * sends clicks on the back and more views to rl_back and rl_more. unbind undoes all of it and may
 * run only once.
 */
package com.core.analyze;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.app.activity.R;

public class UsageAnalyzeActivity_ViewBinding implements Unbinder {
  private UsageAnalyzeActivity target;

  private View rlBackView;
  private View rlMoreView;

  @UiThread
  public UsageAnalyzeActivity_ViewBinding(UsageAnalyzeActivity target) {
    // With no root given, views are looked up in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsageAnalyzeActivity_ViewBinding(final UsageAnalyzeActivity target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'rl_back'");
    rlBackView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap cannot run rl_back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more, "method 'rl_more'");
    rlMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_more();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UsageAnalyzeActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mLine = null;

    // Listeners are removed so the views no longer call into the released activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlMoreView.setOnClickListener(null);
    rlMoreView = null;
  }
}
