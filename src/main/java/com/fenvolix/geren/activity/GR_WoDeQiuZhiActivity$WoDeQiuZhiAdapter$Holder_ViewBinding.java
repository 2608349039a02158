/*
 * Binds the 22 view fields of WoDeQiuZhiAdapter.Holder to layout ids inside a given row view, and
 * sets the same 22 back to null in unbind. The binding object keeps the holder in target, and
 * unbind can run only once. Binding must happen before the holder's fields are used, since each
 * one is null until this constructor fills it.
 */
package com.fenvolix.geren.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolix.app.activity.R;

public class GR_WoDeQiuZhiActivity$WoDeQiuZhiAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind to mark the binding as spent.
   */
  private GR_WoDeQiuZhiActivity.WoDeQiuZhiAdapter.Holder target;

  /**
   * Runs on the UI thread. source is the row's root view, and each id is looked up beneath it.
   */
  @UiThread
  public GR_WoDeQiuZhiActivity$WoDeQiuZhiAdapter$Holder_ViewBinding(
      GR_WoDeQiuZhiActivity.WoDeQiuZhiAdapter.Holder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
    // from source or the view has another class.
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.ll_main_info = Utils.findRequiredViewAsType(source, R.id.ll_main_info, "field 'll_main_info'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tv_sub_title'", TextView.class);
    target.tv_update_time = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tv_update_time'", TextView.class);
    // Each list row has four sections (watched, interest, share, system messages): a
    // RelativeLayout container, a total count and, in the last three, a count of new items.
    target.rl_whom_watched_me = Utils.findRequiredViewAsType(source, R.id.rl_whom_watched_me, "field 'rl_whom_watched_me'", RelativeLayout.class);
    target.tv_whom_watched_me_count = Utils.findRequiredViewAsType(source, R.id.tv_whom_watched_me_count, "field 'tv_whom_watched_me_count'", TextView.class);
    target.rl_whom_interest_me = Utils.findRequiredViewAsType(source, R.id.rl_whom_interest_me, "field 'rl_whom_interest_me'", RelativeLayout.class);
    target.tv_whom_interest_me_new_count = Utils.findRequiredViewAsType(source, R.id.tv_whom_interest_me_new_count, "field 'tv_whom_interest_me_new_count'", TextView.class);
    target.tv_whom_interest_me_count = Utils.findRequiredViewAsType(source, R.id.tv_whom_interest_me_count, "field 'tv_whom_interest_me_count'", TextView.class);
    target.rl_share = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
    target.tv_share_new_count = Utils.findRequiredViewAsType(source, R.id.tv_share_new_count, "field 'tv_share_new_count'", TextView.class);
    target.tv_share_count = Utils.findRequiredViewAsType(source, R.id.tv_share_count, "field 'tv_share_count'", TextView.class);
    target.rl_system_messages = Utils.findRequiredViewAsType(source, R.id.rl_system_messages, "field 'rl_system_messages'", RelativeLayout.class);
    target.tv_system_messages_new_count = Utils.findRequiredViewAsType(source, R.id.tv_system_messages_new_count, "field 'tv_system_messages_new_count'", TextView.class);
    target.tv_system_messages_count = Utils.findRequiredViewAsType(source, R.id.tv_system_messages_count, "field 'tv_system_messages_count'", TextView.class);
    // Four operation buttons: delete, modify, refresh, and up-or-down, whose icon and label are
    // bound next.
    target.ll_operation_delete = Utils.findRequiredViewAsType(source, R.id.ll_operation_delete, "field 'll_operation_delete'", LinearLayout.class);
    target.ll_operation_modify = Utils.findRequiredViewAsType(source, R.id.ll_operation_modify, "field 'll_operation_modify'", LinearLayout.class);
    target.ll_operation_refresh = Utils.findRequiredViewAsType(source, R.id.ll_operation_refresh, "field 'll_operation_refresh'", LinearLayout.class);
    target.ll_operation_up_or_down = Utils.findRequiredViewAsType(source, R.id.ll_operation_up_or_down, "field 'll_operation_up_or_down'", LinearLayout.class);
    target.iv_up_or_down = Utils.findRequiredViewAsType(source, R.id.iv_up_or_down, "field 'iv_up_or_down'", ImageView.class);
    target.tv_up_or_down = Utils.findRequiredViewAsType(source, R.id.tv_up_or_down, "field 'tv_up_or_down'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GR_WoDeQiuZhiActivity.WoDeQiuZhiAdapter.Holder target = this.target;
    // A second unbind throws IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so target reads as spent even if clearing stops partway.
    this.target = null;

    // Dropping every view reference lets the row's views be released while the holder object stays
    // alive.
    target.iv_avatar = null;
    target.ll_main_info = null;
    target.tv_title = null;
    target.tv_sub_title = null;
    target.tv_update_time = null;
    target.rl_whom_watched_me = null;
    target.tv_whom_watched_me_count = null;
    target.rl_whom_interest_me = null;
    target.tv_whom_interest_me_new_count = null;
    target.tv_whom_interest_me_count = null;
    target.rl_share = null;
    target.tv_share_new_count = null;
    target.tv_share_count = null;
    target.rl_system_messages = null;
    target.tv_system_messages_new_count = null;
    target.tv_system_messages_count = null;
    target.ll_operation_delete = null;
    target.ll_operation_modify = null;
    target.ll_operation_refresh = null;
    target.ll_operation_up_or_down = null;
    target.iv_up_or_down = null;
    target.tv_up_or_down = null;
  }
}
