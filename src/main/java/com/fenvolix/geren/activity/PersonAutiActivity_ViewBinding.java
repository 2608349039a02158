/*
 * Connects PersonAutiActivity's annotated fields to the views under a given root and routes three
 * click targets to its methods: the submit button to netxAuti, the whole layout to hideInputManger
 * and the back row to back. unbind reverses this once, clearing the fields and listeners and
 * rejecting a second call.
 */
package com.fenvolix.geren.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.app.activity.R;

public class PersonAutiActivity_ViewBinding implements Unbinder {
  private PersonAutiActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View view2131296453;

  private View view2131296371;

  private View view2131298494;

  @UiThread
  public PersonAutiActivity_ViewBinding(PersonAutiActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set; onCreate
    // calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonAutiActivity_ViewBinding(final PersonAutiActivity target, View source) {
    this.target = target;

    View view;
    target.reallyNameEditText = Utils.findRequiredViewAsType(source, R.id.really_name, "field 'reallyNameEditText'", EditText.class);
    target.IdNoEditText = Utils.findRequiredViewAsType(source, R.id.idNo, "field 'IdNoEditText'", EditText.class);
    target.faceThoughTv = Utils.findRequiredViewAsType(source, R.id.face_though_tv, "field 'faceThoughTv'", TextView.class);
    target.faceThoughTip = Utils.findRequiredViewAsType(source, R.id.face_though_tip, "field 'faceThoughTip'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout_auti, "field 'bottomLayout'", RelativeLayout.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips1, "field 'tips'", TextView.class);
    // findRequiredView throws if the id is missing, naming the field and method in its message.
    view = Utils.findRequiredView(source, R.id.bt_frientInfo_accept, "field 'button' and method 'netxAuti'");
    target.button = Utils.castView(view, R.id.bt_frientInfo_accept, "field 'button'", Button.class);
    view2131296453 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not start
    // verification twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.netxAuti();
      }
    });
    view = Utils.findRequiredView(source, R.id.all_layout, "method 'hideInputManger'");
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideInputManger();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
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
    PersonAutiActivity target = this.target;
    // target is cleared just below, so any later unbind fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reallyNameEditText = null;
    target.IdNoEditText = null;
    target.faceThoughTv = null;
    target.faceThoughTip = null;
    target.bottomLayout = null;
    target.tips = null;
    target.button = null;

    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131298494.setOnClickListener(null);
    view2131298494 = null;
  }
}
