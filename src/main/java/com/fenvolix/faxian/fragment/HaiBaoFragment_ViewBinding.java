/*
 * Looks up a tab strip and a ViewPager inside the given root view and stores them on a
 * HaiBaoFragment, then sets both back to null on unbind. The constructor must run on the UI thread
 * after the layout exists, and unbind may run only once.
 */
package com.fenvolix.faxian.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolix.app.activity.R;
import com.fenvolix.tools.tablayout.SlidingTabLayout;

public class HaiBaoFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private HaiBaoFragment target;

  @UiThread
  public HaiBaoFragment_ViewBinding(HaiBaoFragment target, View source) {
    this.target = target;

    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_post, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.post_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HaiBaoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mViewPager = null;
  }
}
