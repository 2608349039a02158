/*
 * Connects HaoYouZiLiaoActivity_fj to its layout: the constructor looks up each required view from
 * a root view, assigns it to the activity's fields and attaches click listeners that call the
 * activity's handler methods. unbind undoes the work by nulling those fields and detaching the
 * listeners, and only the first call after construction succeeds.
 */
package com.fenvolix.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.app.activity.R;

public class HaoYouZiLiaoActivity_fj_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards signals that the bindings were
   * released.
   */
  private HaoYouZiLiaoActivity_fj target;

  /**
   * Clickable views are remembered so unbind can remove their listeners; my_subscribes and
   * my_followers are referenced only through these fields.
   */
  private View btnSubscribeView;
  private View btnSendMessageView;
  private View mySubscribesView;
  private View myFollowersView;

  @UiThread
  public HaoYouZiLiaoActivity_fj_ViewBinding(HaoYouZiLiaoActivity_fj target) {
    // The decor view is the search root, so setContentView must have been called before this
    // binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HaoYouZiLiaoActivity_fj_ViewBinding(final HaoYouZiLiaoActivity_fj target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes the lookup throw, with the quoted field or
    // method name in the message.
    target.mTvSubscribesCount = Utils.findRequiredViewAsType(source, R.id.my_subscribes_count, "field 'mTvSubscribesCount'", TextView.class);
    target.mTvFollowersCount = Utils.findRequiredViewAsType(source, R.id.my_followers_count, "field 'mTvFollowersCount'", TextView.class);
    target.mLlSubscribesAndFollowers = Utils.findRequiredViewAsType(source, R.id.ll_subscribes_and_followers, "field 'mLlSubscribesAndFollowers'", LinearLayout.class);
    target.mEmptyObject = Utils.findRequiredView(source, R.id.empty_object, "field 'mEmptyObject'");
    view = Utils.findRequiredView(source, R.id.btn_subscribe, "field 'mBtnSubscribe' and method 'btn_subscribe'");
    target.mBtnSubscribe = Utils.castView(view, R.id.btn_subscribe, "field 'mBtnSubscribe'", Button.class);
    btnSubscribeView = view;
    // Repeated taps are dropped until the posted re-enable step runs, so btn_subscribe fires once
    // per burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_subscribe();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_message, "field 'mBtnSendMessage' and method 'btn_send_message'");
    target.mBtnSendMessage = Utils.castView(view, R.id.btn_send_message, "field 'mBtnSendMessage'", Button.class);
    btnSendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_send_message();
      }
    });
    // Bound only for the click handler; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.my_subscribes, "method 'my_subscribes'");
    mySubscribesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.my_subscribes();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_followers, "method 'my_followers'");
    myFollowersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.my_followers();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HaoYouZiLiaoActivity_fj target = this.target;
    // Calling unbind twice throws, which exposes a double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so every later call fails the check above.
    this.target = null;

    target.mTvSubscribesCount = null;
    target.mTvFollowersCount = null;
    target.mLlSubscribesAndFollowers = null;
    target.mEmptyObject = null;
    target.mBtnSubscribe = null;
    target.mBtnSendMessage = null;

    // The anonymous listeners hold the activity, so clearing them releases that reference from
    // each view.
    btnSubscribeView.setOnClickListener(null);
    btnSubscribeView = null;
    btnSendMessageView.setOnClickListener(null);
    btnSendMessageView = null;
    mySubscribesView.setOnClickListener(null);
    mySubscribesView = null;
    myFollowersView.setOnClickListener(null);
    myFollowersView = null;
  }
}
