/*
 * Binds HY_SheZhi_Activity's views by id, writing the found views straight into its
 * package-visible fields, and nulls them again on unbind. One constructor uses the window's decor
 * view as the root; the other takes any root view. The remove-fans button gets a
 * DebouncingOnClickListener that calls btn_remove_fans, and the button is kept so unbind can
 * detach that listener.
 */
package com.fenvolix.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.app.activity.R;

public class HY_SheZhi_Activity_ViewBinding implements Unbinder {
  private HY_SheZhi_Activity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View btnRemoveFansView;

  @UiThread
  public HY_SheZhi_Activity_ViewBinding(HY_SheZhi_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HY_SheZhi_Activity_ViewBinding(HY_SheZhi_Activity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or has another view type; the quoted text names the
    // field in that error.
    target.mRlRemark = Utils.findRequiredViewAsType(source, R.id.rl_shezhibeizhumingcheng, "field 'mRlRemark'", RelativeLayout.class);
    target.mRlFriendType = Utils.findRequiredViewAsType(source, R.id.rl_shezhihaoyouleibie, "field 'mRlFriendType'", RelativeLayout.class);
    target.mRlRemoveFans = Utils.findRequiredViewAsType(source, R.id.rl_remove_fans, "field 'mRlRemoveFans'", RelativeLayout.class);
    target.tv_beizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tv_beizhu'", TextView.class);
    target.tv_leibie = Utils.findRequiredViewAsType(source, R.id.tv_leibie, "field 'tv_leibie'", TextView.class);
    target.iv_heimingdan = Utils.findRequiredViewAsType(source, R.id.iv_heimingdan, "field 'iv_heimingdan'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_remove_fans, "method 'btn_remove_fans'");
    btnRemoveFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_remove_fans();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HY_SheZhi_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw instead of running twice.
    this.target = null;

    target.mRlRemark = null;
    target.mRlFriendType = null;
    target.mRlRemoveFans = null;
    target.tv_beizhu = null;
    target.tv_leibie = null;
    target.iv_heimingdan = null;

    // Detaching the listener drops the lambda's reference to the activity.
    btnRemoveFansView.setOnClickListener(null);
    btnRemoveFansView = null;
  }
}
