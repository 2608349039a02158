/*
 * Binds a RenMaiFragment.HeaderViewHolder. Six views are stored on its fields, and three rows get
 * click listeners that call the holder's PeopleNearby, GroupNearby and InterestingGroup methods.
 * The clicked views are also kept in this binding's own fields, so unbind can detach their
 * listeners before dropping them.
 */
package com.fenvolix.faxian.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.app.activity.R;
import com.fenvolix.faxian.view.CircleImageView;

public class RenMaiFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  private RenMaiFragment.HeaderViewHolder target;

  /**
   * Holds the view whose listener calls PeopleNearby, kept only so unbind can remove that
   * listener; the next two fields play the same role for GroupNearby and InterestingGroup.
   */
  private View view2131296880;

  private View view2131296879;

  private View view2131300210;

  @UiThread
  public RenMaiFragment$HeaderViewHolder_ViewBinding(final RenMaiFragment.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Reused for each of the three click targets in turn.
    View view;
    target.tuijian_num = Utils.findRequiredViewAsType(source, R.id.tuijian_num, "field 'tuijian_num'", TextView.class);
    target.img_1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img_1'", CircleImageView.class);
    target.img_2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'img_2'", CircleImageView.class);
    target.img_3 = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'img_3'", CircleImageView.class);
    target.img_4 = Utils.findRequiredViewAsType(source, R.id.img_4, "field 'img_4'", CircleImageView.class);
    target.img_5 = Utils.findRequiredViewAsType(source, R.id.img_5, "field 'img_5'", CircleImageView.class);
    // The quoted text names the method, not a field, and appears in the exception thrown if
    // fujinren_rl is missing.
    view = Utils.findRequiredView(source, R.id.fujinren_rl, "method 'PeopleNearby'");
    view2131296880 = view;
    // ButterKnife's debouncing listener passes a click to doClick only if no earlier debounced
    // click is still waiting to be re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls go through the target captured from the constructor, not this.target, so clearing
        // this.target in unbind does not stop them; only removing the listener does.
        target.PeopleNearby();
      }
    });
    view = Utils.findRequiredView(source, R.id.fujinqun_rl, "method 'GroupNearby'");
    view2131296879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GroupNearby();
      }
    });
    view = Utils.findRequiredView(source, R.id.xinququn_rl, "method 'InterestingGroup'");
    view2131300210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.InterestingGroup();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RenMaiFragment.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tuijian_num = null;
    target.img_1 = null;
    target.img_2 = null;
    target.img_3 = null;
    target.img_4 = null;
    target.img_5 = null;

    // Listeners are removed before the view fields are dropped, because each listener still holds
    // the holder and would keep calling it.
    view2131296880.setOnClickListener(null);
    view2131296880 = null;
    view2131296879.setOnClickListener(null);
    view2131296879 = null;
    view2131300210.setOnClickListener(null);
    view2131300210 = null;
  }
}
