/*
 * Connects SubscribesAndFollowersActivity to its layout. It looks up each annotated view by id and
 * assigns it to the activity's field. It also attaches click listeners that call the activity's
 * handlers for the two tabs, the add button and the back button. The clickable views are kept in
 * fields so unbind can later detach their listeners. After unbind the activity's view fields are
 * null, and a second unbind throws.
 */
package com.fenvolix.friend_subscribe.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.friend_subscribe.views.IndicatorView;
import com.fenvolix.friend_subscribe.views.LoadingView;
import com.yalantis.ucrop.R;

public class SubscribesAndFollowersActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null marks the bindings as already cleared.
   */
  private SubscribesAndFollowersActivity target;

  /**
   * Left tab view, kept so unbind can remove its click listener; the next three fields do the same
   * for the right tab, the add button and the back button.
   */
  private View view2131299170;

  private View view2131299174;

  private View view2131298464;

  private View view2131298494;

  @UiThread
  public SubscribesAndFollowersActivity_ViewBinding(SubscribesAndFollowersActivity target) {
    // Looks up views from the window's decor view, so each id must exist somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscribesAndFollowersActivity_ViewBinding(final SubscribesAndFollowersActivity target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing or the view has another type; the quoted text
    // names the field or method in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, com.fenvolix.app.activity.R.id.pager, "field 'mViewPager'", ViewPager.class);
    // One lookup serves both the field and its click handler.
    view = Utils.findRequiredView(source, com.fenvolix.app.activity.R.id.tab_left_text, "field 'mTabLeftText' and method 'tab_left_text'");
    target.mTabLeftText = Utils.castView(view, com.fenvolix.app.activity.R.id.tab_left_text, "field 'mTabLeftText'", TextView.class);
    view2131299170 = view;
    // The debouncing listener ignores a repeat click that arrives before the main thread
    // re-enables clicks, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab_left_text();
      }
    });
    view = Utils.findRequiredView(source, com.fenvolix.app.activity.R.id.tab_right_text, "field 'mTabRightText' and method 'tab_right_text'");
    target.mTabRightText = Utils.castView(view, com.fenvolix.app.activity.R.id.tab_right_text, "field 'mTabRightText'", TextView.class);
    view2131299174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab_right_text();
      }
    });
    target.mIndicator = Utils.findRequiredViewAsType(source, com.fenvolix.app.activity.R.id.indicator, "field 'mIndicator'", IndicatorView.class);
    target.mLvFollowers = Utils.findRequiredViewAsType(source, com.fenvolix.app.activity.R.id.lv_followers, "field 'mLvFollowers'", LoadingView.class);
    target.mLvSubscribes = Utils.findRequiredViewAsType(source, com.fenvolix.app.activity.R.id.lv_subscribes, "field 'mLvSubscribes'", LoadingView.class);
    // The add and back views get only a listener, with no field on the activity.
    view = Utils.findRequiredView(source, com.fenvolix.app.activity.R.id.rl_add, "method 'rl_add'");
    view2131298464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_add();
      }
    });
    view = Utils.findRequiredView(source, com.fenvolix.app.activity.R.id.rl_back, "method 'back'");
    view2131298494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribesAndFollowersActivity target = this.target;
    // A second unbind fails here instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mViewPager = null;
    target.mTabLeftText = null;
    target.mTabRightText = null;
    target.mIndicator = null;
    target.mLvFollowers = null;
    target.mLvSubscribes = null;

    // Removing the listeners drops their references to the activity.
    view2131299170.setOnClickListener(null);
    view2131299170 = null;
    view2131299174.setOnClickListener(null);
    view2131299174 = null;
    view2131298464.setOnClickListener(null);
    view2131298464 = null;
    view2131298494.setOnClickListener(null);
    view2131298494 = null;
  }
}
