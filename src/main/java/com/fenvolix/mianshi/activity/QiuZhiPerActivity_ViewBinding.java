/*
 * Binds the address_line view into QiuZhiPerActivity.mAddressLine and clears that field on unbind.
 * A second unbind throws IllegalStateException because the target is set to null the first time.
 */
package com.fenvolix.mianshi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolix.app.activity.R;

public class QiuZhiPerActivity_ViewBinding implements Unbinder {
  private QiuZhiPerActivity target;

  @UiThread
  public QiuZhiPerActivity_ViewBinding(QiuZhiPerActivity target) {
    // Without an explicit source view, the search starts from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QiuZhiPerActivity_ViewBinding(QiuZhiPerActivity target, View source) {
    this.target = target;

    target.mAddressLine = Utils.findRequiredView(source, R.id.address_line, "field 'mAddressLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    QiuZhiPerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddressLine = null;
  }
}
