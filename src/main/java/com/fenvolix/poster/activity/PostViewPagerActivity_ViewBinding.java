/*
 * Connects PostViewPagerActivity to its layout: it looks up the title, pager and two layouts by id
 * and stores them in the activity's fields. It also attaches click listeners that call madePoster
 * and finishThis. unbind reverses all of this, setting the activity fields to null and detaching
 * the listeners from the stored views.
 */
package com.fenvolix.poster.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.app.activity.R;

public class PostViewPagerActivity_ViewBinding implements Unbinder {
  private PostViewPagerActivity target;

  /**
   * The clicked views are stored so unbind can remove their listeners.
   */
  private View view2131299137;

  private View view2131298494;

  @UiThread
  public PostViewPagerActivity_ViewBinding(PostViewPagerActivity target) {
    // Looks up views under the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostViewPagerActivity_ViewBinding(final PostViewPagerActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, com.fenvolix.app.activity.R.id.view_pager_poster, "field 'mViewPager'", ViewPager.class);
    target.topRelativeLayout = Utils.findRequiredViewAsType(source, com.fenvolix.app.activity.R.id.rl_top, "field 'topRelativeLayout'", RelativeLayout.class);
    // Throws if the view is absent; this view is both stored in a field and used as the click
    // target for madePoster.
    view = Utils.findRequiredView(source, com.fenvolix.app.activity.R.id.start_made_layout, "field 'bottomRelativeLayout' and method 'madePoster'");
    target.bottomRelativeLayout = Utils.castView(view, com.fenvolix.app.activity.R.id.start_made_layout, "field 'bottomRelativeLayout'", RelativeLayout.class);
    view2131299137 = view;
    // DebouncingOnClickListener ignores a second click posted before the first one is handled, so
    // madePoster runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.madePoster();
      }
    });
    view = Utils.findRequiredView(source, com.fenvolix.app.activity.R.id.rl_back, "method 'finishThis'");
    view2131298494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishThis();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostViewPagerActivity target = this.target;
    // A second unbind fails, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mViewPager = null;
    target.topRelativeLayout = null;
    target.bottomRelativeLayout = null;

    view2131299137.setOnClickListener(null);
    view2131299137 = null;
    view2131298494.setOnClickListener(null);
    view2131298494 = null;
  }
}
