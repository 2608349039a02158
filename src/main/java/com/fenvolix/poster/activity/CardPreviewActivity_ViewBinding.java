/*
 * Binds the view fields of CardPreviewActivity to views found by resource id under a source view,
 * and routes clicks on the card_back view to target.finishd() through a debouncing listener. The
 * one-argument constructor searches the activity window's decor view, so the layout must already
 * be set when it runs. unbind() reverses the work: it nulls every bound field and detaches the
 * click listener, and a second call throws IllegalStateException.
 */
package com.fenvolix.poster.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.app.activity.R;
import com.fenvolix.poster.touchcanvs.widget.DraggableView;
import com.fenvolix.poster.touchcanvs.widget.GridViewBG;
import com.fenvolix.poster.touchcanvs.widget.Image666View;

public class CardPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); null is the marker that the bindings have been cleared.
   */
  private CardPreviewActivity target;

  /**
   * Kept only so unbind() can remove the click listener from this same view later.
   */
  private View view2131296514;

  @UiThread
  public CardPreviewActivity_ViewBinding(CardPreviewActivity target) {
    // The decor view is the root of the window's hierarchy, so every id in the activity's content
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardPreviewActivity_ViewBinding(final CardPreviewActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is absent or the view is not of the given
    // class; the quoted text names the field in that error.
    target.frontContentLayout = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'frontContentLayout'", RelativeLayout.class);
    target.backContentLayout = Utils.findRequiredViewAsType(source, R.id.rl_content_back, "field 'backContentLayout'", RelativeLayout.class);
    target.frontImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'frontImage'", Image666View.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'backImage'", Image666View.class);
    target.frontDraggableView = Utils.findRequiredViewAsType(source, R.id.drag_view, "field 'frontDraggableView'", DraggableView.class);
    target.backDraggableView = Utils.findRequiredViewAsType(source, R.id.drag_view_back, "field 'backDraggableView'", DraggableView.class);
    target.frontGridView = Utils.findRequiredViewAsType(source, R.id.gv_bg, "field 'frontGridView'", GridViewBG.class);
    target.backGridView = Utils.findRequiredViewAsType(source, R.id.gv_bg_back, "field 'backGridView'", GridViewBG.class);
    target.mScrollContentLayout = Utils.findRequiredViewAsType(source, R.id.scroll_content, "field 'mScrollContentLayout'", ScrollView.class);
    target.frontLayoutEdit = Utils.findRequiredViewAsType(source, R.id.photo_wz_front_layout, "field 'frontLayoutEdit'", RelativeLayout.class);
    target.backLayoutEdit = Utils.findRequiredViewAsType(source, R.id.photo_wz_back_layout, "field 'backLayoutEdit'", RelativeLayout.class);
    target.photoBackWZ = Utils.findRequiredViewAsType(source, R.id.tz_wz_pf, "field 'photoBackWZ'", TextView.class);
    target.photoFrontWZ = Utils.findRequiredViewAsType(source, R.id.tz_wz_pz, "field 'photoFrontWZ'", TextView.class);
    target.photoBackBS = Utils.findRequiredViewAsType(source, R.id.tz_bs_pf, "field 'photoBackBS'", TextView.class);
    target.photoFrontBS = Utils.findRequiredViewAsType(source, R.id.tz_bs_pz, "field 'photoFrontBS'", TextView.class);
    target.backBS = Utils.findRequiredViewAsType(source, R.id.tz_bs_f, "field 'backBS'", TextView.class);
    target.backWZ = Utils.findRequiredViewAsType(source, R.id.tz_wz_f, "field 'backWZ'", TextView.class);
    // The description string names the bound method, so a missing card_back view produces an error
    // that points at finishd.
    view = Utils.findRequiredView(source, R.id.card_back, "method 'finishd'");
    view2131296514 = view;
    // The debouncing listener drops extra clicks that arrive in a quick burst, so one burst of
    // taps calls finishd() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardPreviewActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields on an activity already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means any repeated call fails at the check above.
    this.target = null;

    target.frontContentLayout = null;
    target.backContentLayout = null;
    target.frontImage = null;
    target.backImage = null;
    target.frontDraggableView = null;
    target.backDraggableView = null;
    target.frontGridView = null;
    target.backGridView = null;
    target.mScrollContentLayout = null;
    target.frontLayoutEdit = null;
    target.backLayoutEdit = null;
    target.photoBackWZ = null;
    target.photoFrontWZ = null;
    target.photoBackBS = null;
    target.photoFrontBS = null;
    target.backBS = null;
    target.backWZ = null;

    // The anonymous listener captures target, so removing it stops the view from keeping the
    // activity reachable.
    view2131296514.setOnClickListener(null);
    view2131296514 = null;
  }
}
