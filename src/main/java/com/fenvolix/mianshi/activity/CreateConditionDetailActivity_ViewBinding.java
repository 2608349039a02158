/*
 * Binds CreateConditionDetailActivity's title text, delete row and edit box to its fields, and
 * routes clicks on the delete, confirm and back rows to delete(), commit() and back(). The three
 * clicked views are kept in fields so that unbind() can detach their listeners later. unbind()
 * works once per binding: it clears the target first, so a second call throws
 * IllegalStateException.
 */
package com.fenvolix.mianshi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yalantis.ucrop.R;

public class CreateConditionDetailActivity_ViewBinding implements Unbinder {
  private CreateConditionDetailActivity target;

  private View viewRelete;

  private View viewSure;

  private View viewBack;

  @UiThread
  public CreateConditionDetailActivity_ViewBinding(CreateConditionDetailActivity target) {
    // The one-argument form uses the window's decor view as the root, so lookups search the whole
    // content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateConditionDetailActivity_ViewBinding(final CreateConditionDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.title_Tv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title_Tv'", TextView.class);
    // A missing id makes findRequiredView throw, and the quoted description names the field and
    // method in that error.
    view = Utils.findRequiredView(source, com.fenvolix.app.activity.R.id.rl_relete, "field 'rl_relete' and method 'delete'");
    target.rl_relete = Utils.castView(view, com.fenvolix.app.activity.R.id.rl_relete, "field 'rl_relete'", RelativeLayout.class);
    viewRelete = view;
    // A debouncing listener ignores rapid repeat taps, so delete() is not fired twice by a double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    target.et_edit = Utils.findRequiredViewAsType(source, com.fenvolix.app.activity.R.id.et_edit, "field 'et_edit'", EditText.class);
    // The confirm row gets no field on the activity, but it is still stored here so unbind() can
    // remove its listener.
    view = Utils.findRequiredView(source, com.fenvolix.app.activity.R.id.rl_sure, "method 'commit'");
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    view = Utils.findRequiredView(source, com.fenvolix.app.activity.R.id.rl_back, "method 'back'");
    viewBack = view;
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
    CreateConditionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind() fail at the null check above.
    this.target = null;

    target.title_Tv = null;
    target.rl_relete = null;
    target.et_edit = null;

    // Removing the listeners drops their references to the activity, so the views no longer hold
    // it.
    viewRelete.setOnClickListener(null);
    viewRelete = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
