/*
 * Connects UpdateInfoActivity to its layout: looks up the title, the edit field and the counter
 * inside a source view (the window's decor view by default) and stores them in the activity's
 * fields. It also attaches debounced click listeners that call back() and done(). The title id is
 * read from com.yalantis.ucrop.R, the others from com.fenvolix.app.activity.R. unbind() reverses
 * all of this.
 */
package com.fenvolix.faxian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yalantis.ucrop.R;

public class UpdateInfoActivity_ViewBinding implements Unbinder {
  private UpdateInfoActivity target;

  /**
   * Kept so unbind() can remove the click listeners it set.
   */
  private View view2131298494;
  private View view2131298907;

  @UiThread
  public UpdateInfoActivity_ViewBinding(UpdateInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateInfoActivity_ViewBinding(final UpdateInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or has another type; the quoted text
    // names the field in that error.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTextView'", TextView.class);
    target.contentEditText = Utils.findRequiredViewAsType(source, com.fenvolix.app.activity.R.id.et_shenqing, "field 'contentEditText'", EditText.class);
    target.tipTextview = Utils.findRequiredViewAsType(source, com.fenvolix.app.activity.R.id.tv_shenqing, "field 'tipTextview'", TextView.class);
    view = Utils.findRequiredView(source, com.fenvolix.app.activity.R.id.rl_back, "method 'back'");
    view2131298494 = view;
    // The debouncing listener keeps rapid repeated taps from firing back() or done() more than
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, com.fenvolix.app.activity.R.id.rl_wancheng, "method 'done'");
    view2131298907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.done();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateInfoActivity target = this.target;
    // A second unbind() call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.contentEditText = null;
    target.tipTextview = null;

    view2131298494.setOnClickListener(null);
    view2131298494 = null;
    view2131298907.setOnClickListener(null);
    view2131298907 = null;
  }
}
