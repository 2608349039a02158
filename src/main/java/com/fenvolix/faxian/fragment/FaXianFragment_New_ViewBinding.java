/*
 * Connects FaXianFragment_New to its layout. The constructor looks up the required views by id,
 * stores them in the fragment's public fields and sets debouncing click listeners that call faBu
 * and goTopAndRefresh; unbind reverses all of it.
 */
package com.fenvolix.faxian.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.magicbar.MagicIndicator;
import com.fenvolix.app.activity.R;
import com.fenvolix.faxian.view.GViewPager;

public class FaXianFragment_New_ViewBinding implements Unbinder {
  private FaXianFragment_New target;

  private View fabuTvView;

  private View topView;

  @UiThread
  public FaXianFragment_New_ViewBinding(final FaXianFragment_New target, View source) {
    this.target = target;

    View view;
    // The required-view lookups fail when an id is missing from source, so the layout must contain
    // fabu_tv, vp_htrm, magic_indicator and top.
    view = Utils.findRequiredView(source, R.id.fabu_tv, "field 'mTvFaBu' and method 'faBu'");
    target.mTvFaBu = Utils.castView(view, R.id.fabu_tv, "field 'mTvFaBu'", TextView.class);
    fabuTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.faBu();
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_htrm, "field 'mViewPager'", GViewPager.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    // The top id comes from android.support.v4.R rather than the app's R.
    view = Utils.findRequiredView(source, android.support.v4.R.id.top, "method 'goTopAndRefresh'");
    topView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTopAndRefresh();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FaXianFragment_New target = this.target;
    // A second unbind throws because the first one clears target. Detaching the listeners stops
    // the views from calling into the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFaBu = null;
    target.mViewPager = null;
    target.mMagicIndicator = null;

    fabuTvView.setOnClickListener(null);
    fabuTvView = null;
    topView.setOnClickListener(null);
    topView = null;
  }
}
