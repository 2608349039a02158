/*
 * Binds fourteen views from a HuaTiFragment layout onto the fragment's fields and later releases
 * them. The constructor runs each lookup against the passed root view and casts the result to the
 * field's type. Unbind drops the stored fragment and sets each field it filled back to null. One
 * construction is followed by at most one unbind.
 */
package com.fenvolix.faxian.fragment;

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
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.tools.refresh.SmartRefreshLayout;

public class HuaTiFragment_ViewBinding implements Unbinder {
  private HuaTiFragment target;

  @UiThread
  public HuaTiFragment_ViewBinding(HuaTiFragment target, View source) {
    this.target = target;

    // A lookup throws an exception naming the quoted field if the id is absent or the view has
    // another type, and any fields assigned before it stay set on the fragment.
    target.pullableListView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'pullableListView'", PullableListView.class);
    target.tv_qun_sel_fenlei = Utils.findRequiredViewAsType(source, R.id.tv_qun_sel_fenlei, "field 'tv_qun_sel_fenlei'", TextView.class);
    target.tv_qun_sel_time = Utils.findRequiredViewAsType(source, R.id.tv_qun_sel_time, "field 'tv_qun_sel_time'", TextView.class);
    target.iv_qun_sel_fenlei = Utils.findRequiredViewAsType(source, R.id.iv_qun_sel_fenlei, "field 'iv_qun_sel_fenlei'", ImageView.class);
    target.iv_qun_sel_time = Utils.findRequiredViewAsType(source, R.id.iv_qun_sel_time, "field 'iv_qun_sel_time'", ImageView.class);
    target.ll_type_right = Utils.findRequiredViewAsType(source, R.id.ll_type_right, "field 'll_type_right'", LinearLayout.class);
    target.rl_type_left = Utils.findRequiredViewAsType(source, R.id.rl_type_left, "field 'rl_type_left'", RelativeLayout.class);
    // Plain lookup with no cast, so a view of any type under this id is accepted.
    target.v_update_info = Utils.findRequiredView(source, R.id.v_update_info, "field 'v_update_info'");
    // The field and id names differ here: rl_list_content is filled from rl_list_content_huati, so
    // renaming either one must keep this pairing.
    target.rl_list_content = Utils.findRequiredViewAsType(source, R.id.rl_list_content_huati, "field 'rl_list_content'", RelativeLayout.class);
    target.rl_bottom_outsideTouch = Utils.findRequiredViewAsType(source, R.id.rl_bottom_outsideTouch, "field 'rl_bottom_outsideTouch'", RelativeLayout.class);
    target.huati_srl = Utils.findRequiredViewAsType(source, R.id.huati_srl, "field 'huati_srl'", SmartRefreshLayout.class);
    target.relayout_type = Utils.findRequiredViewAsType(source, R.id.relayout_type, "field 'relayout_type'", LinearLayout.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.rl_emotionview_main = Utils.findRequiredViewAsType(source, R.id.rl_emotionview_main, "field 'rl_emotionview_main'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuaTiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields makes a second unbind fail the check above
    // instead of nulling the fields twice.
    this.target = null;

    // From here on the fragment's view fields are null, so fragment code that runs after unbind
    // must not assume they are set.
    target.pullableListView = null;
    target.tv_qun_sel_fenlei = null;
    target.tv_qun_sel_time = null;
    target.iv_qun_sel_fenlei = null;
    target.iv_qun_sel_time = null;
    target.ll_type_right = null;
    target.rl_type_left = null;
    target.v_update_info = null;
    target.rl_list_content = null;
    target.rl_bottom_outsideTouch = null;
    target.huati_srl = null;
    target.relayout_type = null;
    target.mTvNoData = null;
    target.rl_emotionview_main = null;
  }
}
