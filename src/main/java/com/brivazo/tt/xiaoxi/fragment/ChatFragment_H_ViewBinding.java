/*
 * ButterKnife view binding for ChatFragment_H. The constructor finds nine views in source by id
 * and assigns them to the fragment's fields. It also attaches one debounced click listener, on
 * friend_more, that calls target.friend_more(). unbind clears those fields and the listener, and a
 * second call throws.
 */
package com.brivazo.tt.xiaoxi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.app.activity.R;

public class ChatFragment_H_ViewBinding implements Unbinder {
  private ChatFragment_H target;

  /**
   * Kept only so unbind can detach the friend_more click listener.
   */
  private View friendMoreView;

  @UiThread
  public ChatFragment_H_ViewBinding(final ChatFragment_H target, View source) {
    this.target = target;

    // The field name does not match the id: mAnchorView is the view with id v_line. In the same
    // way, noNetworkView and noChatView below map to the layout_no_network and layout_no_chat ids.
    target.mAnchorView = Utils.findRequiredView(source, R.id.v_line, "field 'mAnchorView'");
    target.contactListView = Utils.findRequiredViewAsType(source, R.id.ContactListView, "field 'contactListView'", ListView.class);
    target.noNetworkView = Utils.findRequiredView(source, R.id.layout_no_network, "field 'noNetworkView'");
    target.noChatView = Utils.findRequiredView(source, R.id.layout_no_chat, "field 'noChatView'");
    // This id comes from android.support.v4.R rather than the app's R, so the layout must use that
    // library's top id for the lookup to succeed.
    target.top = Utils.findRequiredViewAsType(source, android.support.v4.R.id.top, "field 'top'", RelativeLayout.class);
    target.notifyImage = Utils.findRequiredViewAsType(source, R.id.imageWifi, "field 'notifyImage'", ImageView.class);
    target.displayView = Utils.findRequiredViewAsType(source, R.id.disconnect_text, "field 'displayView'", TextView.class);
    target.reconnectingProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_reconnect, "field 'reconnectingProgressBar'", ProgressBar.class);
    target.tv_newFriendNum = Utils.findRequiredViewAsType(source, R.id.tv_new_friend_numb, "field 'tv_newFriendNum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.friend_more, "method 'friend_more'");
    friendMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final target parameter, so the fragment stays reachable from
        // the view until unbind runs.
        target.friend_more();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFragment_H target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-nulled
    // friendMoreView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAnchorView = null;
    target.contactListView = null;
    target.noNetworkView = null;
    target.noChatView = null;
    target.top = null;
    target.notifyImage = null;
    target.displayView = null;
    target.reconnectingProgressBar = null;
    target.tv_newFriendNum = null;

    // Detaching the listener drops the view's reference back to the fragment before the view
    // reference itself is cleared.
    friendMoreView.setOnClickListener(null);
    friendMoreView = null;
  }
}
