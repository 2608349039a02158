/*
 * The constructor looks up views in source by id, writes three of them into the activity's fields
 * and wires three clicks to activity methods. unbind later nulls those fields and detaches the
 * listeners. The view_* fields keep the clickable views so unbind can still reach them after the
 * activity's fields are cleared. Construction must finish before unbind, and unbind may run only
 * once.
 */
package com.fenvolix.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * ButterKnife binder for ZhuCe_nActivity: its three views and the three click handlers.
 */
public class ZhuCe_nActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already cleared.
   */
  private ZhuCe_nActivity target;

  private View view_btn_next;

  private View view_tv_user_protocol;

  private View view_tv_return;

  @UiThread
  public ZhuCe_nActivity_ViewBinding(final ZhuCe_nActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, naming the field and method in the
    // message, so a missing view fails at bind time rather than on first click.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'nextStep'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    view_btn_next = view;
    // The debounced listener ignores taps that arrive before it re-enables, so a quick double tap
    // does not start nextStep twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStep();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_protocol_and_privacy_policy, "field 'mTvUserProtocol' and method 'userProtocolAndPrivacyPolicy'");
    target.mTvUserProtocol = Utils.castView(view, R.id.tv_user_protocol_and_privacy_policy, "field 'mTvUserProtocol'", TextView.class);
    view_tv_user_protocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userProtocolAndPrivacyPolicy();
      }
    });
    // This view is a field only, with no click handler, so no view_* reference is kept and unbind
    // just nulls the field.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    // This view is for a method only: it is not stored on the activity, only in view_tv_return so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_return, "method 'cancel'");
    view_tv_return = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuCe_nActivity target = this.target;
    // Reading and clearing target first makes a second unbind throw instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnNext = null;
    target.mTvUserProtocol = null;
    target.mEtPhone = null;

    // Removing the listeners drops the anonymous handlers, which capture target, so the views stop
    // keeping the activity reachable.
    view_btn_next.setOnClickListener(null);
    view_btn_next = null;
    view_tv_user_protocol.setOnClickListener(null);
    view_tv_user_protocol = null;
    view_tv_return.setOnClickListener(null);
    view_tv_return = null;
  }
}
