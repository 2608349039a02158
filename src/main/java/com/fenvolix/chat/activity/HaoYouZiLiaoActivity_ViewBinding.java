/*
 * Wires HaoYouZiLiaoActivity to its layout: the constructor finds each required view under a root
 * view, stores it in the activity's fields, and attaches click listeners that forward to the
 * activity's handler methods. unbind reverses this by nulling those fields and removing the
 * listeners, and it can succeed only once per binding.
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

public class HaoYouZiLiaoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private HaoYouZiLiaoActivity target;

  /**
   * Views that carry click listeners are kept so unbind can detach them; the two list entries have
   * no matching activity field, so these fields are their only reference here.
   */
  private View btnSubscribeView;
  private View btnSendMessageView;
  private View mySubscribesView;
  private View myFollowersView;

  @UiThread
  public HaoYouZiLiaoActivity_ViewBinding(HaoYouZiLiaoActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HaoYouZiLiaoActivity_ViewBinding(final HaoYouZiLiaoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // text names the field or method in that error message.
    target.mTvSubscribesCount = Utils.findRequiredViewAsType(source, R.id.my_subscribes_count, "field 'mTvSubscribesCount'", TextView.class);
    target.mTvFollowersCount = Utils.findRequiredViewAsType(source, R.id.my_followers_count, "field 'mTvFollowersCount'", TextView.class);
    target.mLlSubscribesAndFollowers = Utils.findRequiredViewAsType(source, R.id.ll_subscribes_and_followers, "field 'mLlSubscribesAndFollowers'", LinearLayout.class);
    target.mEmptyObject = Utils.findRequiredView(source, R.id.empty_object, "field 'mEmptyObject'");
    view = Utils.findRequiredView(source, R.id.btn_subscribe, "field 'mBtnSubscribe' and method 'btn_subscribe'");
    target.mBtnSubscribe = Utils.castView(view, R.id.btn_subscribe, "field 'mBtnSubscribe'", Button.class);
    btnSubscribeView = view;
    // The debouncing listener ignores further clicks until a re-enable step posted after the
    // current click has run, so a double tap calls btn_subscribe once.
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
    // This view is bound only for its click; the activity keeps no field for it.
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
    HaoYouZiLiaoActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call fails the null check above.
    this.target = null;

    target.mTvSubscribesCount = null;
    target.mTvFollowersCount = null;
    target.mLlSubscribesAndFollowers = null;
    target.mEmptyObject = null;
    target.mBtnSubscribe = null;
    target.mBtnSendMessage = null;

    // Each anonymous listener captures the activity, so removing it drops that reference from the
    // view.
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
