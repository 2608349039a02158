/*
 * Butter Knife view binding for ChatFansAdapterNew.ViewHolder: the constructor finds five views in
 * a row by id and stores them in the holder's fields, and unbind nulls those fields and the held
 * target.
 */
package com.fenvolix.chat.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolix.app.activity.R;

public final class ChatFansAdapterNew$ViewHolder_ViewBinding implements Unbinder {
  private ChatFansAdapterNew.ViewHolder target;

  @UiThread
  public ChatFansAdapterNew$ViewHolder_ViewBinding(ChatFansAdapterNew.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is passed so a missing or mistyped view yields an error naming the
    // field.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.img_touxiang, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_linkname, "field 'name'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'remark'", TextView.class);
    target.subscribe = Utils.findRequiredViewAsType(source, R.id.tv_chat_guanzhu, "field 'subscribe'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.tv_chat_yitianjia, "field 'status'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatFansAdapterNew.ViewHolder target = this.target;
    // unbind may run only once per binding; a second call finds the target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.remark = null;
    target.subscribe = null;
    target.status = null;
  }
}
