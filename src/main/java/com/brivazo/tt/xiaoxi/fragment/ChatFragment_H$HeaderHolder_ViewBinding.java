/*
 * ButterKnife view binding for ChatFragment_H.HeaderHolder. The constructor looks up each view in
 * source by id, casts it where a type is given, and stores it in the holder's fields. For seven
 * views it also attaches a DebouncingOnClickListener that calls the holder method of the same
 * name. Those seven views are also kept in this object so that unbind can later detach their
 * listeners. unbind clears the holder fields, the listeners and these references, and is meant to
 * run only once per binding.
 */
package com.brivazo.tt.xiaoxi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.app.activity.R;

public class ChatFragment_H$HeaderHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ChatFragment_H.HeaderHolder target;

  /**
   * This field and the six below are kept only so unbind can remove the click listeners; they are
   * never read anywhere else.
   */
  private View newfriendLlView;

  private View chatZanRlView;

  private View chatFxRlView;

  private View chatTzRlView;

  private View chatHyRlView;

  private View llQuntongzhiView;

  private View relayoutSearchView;

  @UiThread
  public ChatFragment_H$HeaderHolder_ViewBinding(final ChatFragment_H.HeaderHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from source or the
    // view has a different type, so the header layout must contain every id used here.
    target.tv_xiaoxi_1 = Utils.findRequiredViewAsType(source, R.id.tv_xiaoxi_1, "field 'tv_xiaoxi_1'", TextView.class);
    target.iv_xiaoxi_1 = Utils.findRequiredViewAsType(source, R.id.iv_xiaoxi_1, "field 'iv_xiaoxi_1'", ImageView.class);
    target.tv_xiaoxi_2 = Utils.findRequiredViewAsType(source, R.id.tv_xiaoxi_2, "field 'tv_xiaoxi_2'", TextView.class);
    target.iv_xiaoxi_2 = Utils.findRequiredViewAsType(source, R.id.iv_xiaoxi_2, "field 'iv_xiaoxi_2'", ImageView.class);
    target.tv_xiaoxi_3 = Utils.findRequiredViewAsType(source, R.id.tv_xiaoxi_3, "field 'tv_xiaoxi_3'", TextView.class);
    target.iv_xiaoxi_3 = Utils.findRequiredViewAsType(source, R.id.iv_xiaoxi_3, "field 'iv_xiaoxi_3'", ImageView.class);
    target.tv_xiaoxi_4 = Utils.findRequiredViewAsType(source, R.id.tv_xiaoxi_4, "field 'tv_xiaoxi_4'", TextView.class);
    target.iv_xiaoxi_4 = Utils.findRequiredViewAsType(source, R.id.iv_xiaoxi_4, "field 'iv_xiaoxi_4'", ImageView.class);
    target.message_count_notify = Utils.findRequiredViewAsType(source, R.id.message_count_notify, "field 'message_count_notify'", TextView.class);
    target.message_body = Utils.findRequiredViewAsType(source, R.id.message_body, "field 'message_body'", TextView.class);
    target.message_time = Utils.findRequiredViewAsType(source, R.id.message_time, "field 'message_time'", TextView.class);
    target.layout_no_network = Utils.findRequiredViewAsType(source, R.id.layout_no_network, "field 'layout_no_network'", LinearLayout.class);
    target.ll_layout_all = Utils.findRequiredViewAsType(source, R.id.ll_layout_all, "field 'll_layout_all'", LinearLayout.class);
    target.progressbar_reconnect = Utils.findRequiredViewAsType(source, R.id.progressbar_reconnect, "field 'progressbar_reconnect'", ProgressBar.class);
    target.disconnect_text = Utils.findRequiredViewAsType(source, R.id.disconnect_text, "field 'disconnect_text'", TextView.class);
    View view;
    // newfriend_ll is both a field and a click target, so it is found once untyped, then cast for
    // the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.newfriend_ll, "field 'newfriend_ll' and method 'newfriend_ll'");
    target.newfriend_ll = Utils.castView(view, R.id.newfriend_ll, "field 'newfriend_ll'", LinearLayout.class);
    newfriendLlView = view;
    // The listener captures the final target parameter, so it keeps the holder reachable until
    // unbind removes it; debouncing drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newfriend_ll();
      }
    });
    target.img_touxiang_1 = Utils.findRequiredViewAsType(source, R.id.img_touxiang_1, "field 'img_touxiang_1'", ImageView.class);
    target.tv_haoyou_num = Utils.findRequiredViewAsType(source, R.id.tv_haoyou_num, "field 'tv_haoyou_num'", TextView.class);
    // Bound as a plain View, so no cast is done and any view type is accepted.
    target.newfriend_v = Utils.findRequiredView(source, R.id.newfriend_v, "field 'newfriend_v'");
    // chat_zan_rl and the views after it have only a method binding, so the view is held just in
    // this object, not in the holder.
    view = Utils.findRequiredView(source, R.id.chat_zan_rl, "method 'chat_zan_rl'");
    chatZanRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chat_zan_rl();
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_fx_rl, "method 'chat_fx_rl'");
    chatFxRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chat_fx_rl();
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_tz_rl, "method 'chat_tz_rl'");
    chatTzRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chat_tz_rl();
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_hy_rl, "method 'chat_hy_rl'");
    chatHyRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chat_hy_rl();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quntongzhi, "method 'll_quntongzhi'");
    llQuntongzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_quntongzhi();
      }
    });
    view = Utils.findRequiredView(source, R.id.relayout_search, "method 'relayout_search'");
    relayoutSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relayout_search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFragment_H.HeaderHolder target = this.target;
    // A second call throws instead of silently doing nothing, and target is nulled before the
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the holder fields stops the holder from keeping the old header views alive after
    // unbinding.
    target.tv_xiaoxi_1 = null;
    target.iv_xiaoxi_1 = null;
    target.tv_xiaoxi_2 = null;
    target.iv_xiaoxi_2 = null;
    target.tv_xiaoxi_3 = null;
    target.iv_xiaoxi_3 = null;
    target.tv_xiaoxi_4 = null;
    target.iv_xiaoxi_4 = null;
    target.message_count_notify = null;
    target.message_body = null;
    target.message_time = null;
    target.layout_no_network = null;
    target.ll_layout_all = null;
    target.progressbar_reconnect = null;
    target.disconnect_text = null;
    target.newfriend_ll = null;
    target.img_touxiang_1 = null;
    target.tv_haoyou_num = null;
    target.newfriend_v = null;

    // Removing each listener breaks the link from the view back to the holder captured by the
    // listener.
    newfriendLlView.setOnClickListener(null);
    newfriendLlView = null;
    chatZanRlView.setOnClickListener(null);
    chatZanRlView = null;
    chatFxRlView.setOnClickListener(null);
    chatFxRlView = null;
    chatTzRlView.setOnClickListener(null);
    chatTzRlView = null;
    chatHyRlView.setOnClickListener(null);
    chatHyRlView = null;
    llQuntongzhiView.setOnClickListener(null);
    llQuntongzhiView = null;
    relayoutSearchView.setOnClickListener(null);
    relayoutSearchView = null;
  }
}
