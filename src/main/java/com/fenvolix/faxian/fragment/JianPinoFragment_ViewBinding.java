/*
 * Binds twenty-three views of a JianPinoFragment layout onto fragment fields and releases them on
 * unbind. Most lookups come in threes: a container, its TextView and its ImageView, for the
 * newest, all, area, industry and recommend groups. The constructor casts each found view to the
 * field's type. Unbind clears the stored fragment, then nulls each field in the same order.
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

public class JianPinoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats null here as a repeated call.
   */
  private JianPinoFragment target;

  @UiThread
  public JianPinoFragment_ViewBinding(JianPinoFragment target, View source) {
    this.target = target;

    // A missing id or a mismatched type throws with the quoted field name in the message, and
    // fields assigned before it stay set.
    target.pullableListView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'pullableListView'", PullableListView.class);
    target.rl_bottom_outsideTouch = Utils.findRequiredViewAsType(source, R.id.rl_bottom_outsideTouch, "field 'rl_bottom_outsideTouch'", RelativeLayout.class);
    target.huati_srl = Utils.findRequiredViewAsType(source, R.id.huati_srl, "field 'huati_srl'", SmartRefreshLayout.class);
    // The newest container is a RelativeLayout, while the all, area, industry and recommend
    // containers are LinearLayouts, so changing a layout tag means changing the field type as
    // well.
    target.newest_layout = Utils.findRequiredViewAsType(source, R.id.newest_layout, "field 'newest_layout'", RelativeLayout.class);
    // Uses the id rl_list_content, unlike the HuaTi binding, which fills a field of the same name
    // from a huati-suffixed id.
    target.rl_list_content = Utils.findRequiredViewAsType(source, R.id.rl_list_content, "field 'rl_list_content'", RelativeLayout.class);
    target.relayout_type = Utils.findRequiredViewAsType(source, R.id.relayout_type, "field 'relayout_type'", LinearLayout.class);
    target.rl_emotionview_jianpin = Utils.findRequiredViewAsType(source, R.id.rl_emotionview_jianpin, "field 'rl_emotionview_jianpin'", LinearLayout.class);
    target.newest_layout_tv = Utils.findRequiredViewAsType(source, R.id.newest_layout_tv, "field 'newest_layout_tv'", TextView.class);
    target.newest_layout_iv = Utils.findRequiredViewAsType(source, R.id.newest_layout_iv, "field 'newest_layout_iv'", ImageView.class);
    target.all_layout = Utils.findRequiredViewAsType(source, R.id.all_layout, "field 'all_layout'", LinearLayout.class);
    target.all_layout_tv = Utils.findRequiredViewAsType(source, R.id.all_layout_tv, "field 'all_layout_tv'", TextView.class);
    target.all_layout_iv = Utils.findRequiredViewAsType(source, R.id.all_layout_iv, "field 'all_layout_iv'", ImageView.class);
    target.area_layout = Utils.findRequiredViewAsType(source, R.id.area_layout, "field 'area_layout'", LinearLayout.class);
    target.area_layout_tv = Utils.findRequiredViewAsType(source, R.id.area_layout_tv, "field 'area_layout_tv'", TextView.class);
    target.area_layout_iv = Utils.findRequiredViewAsType(source, R.id.area_layout_iv, "field 'area_layout_iv'", ImageView.class);
    target.industry_layout = Utils.findRequiredViewAsType(source, R.id.industry_layout, "field 'industry_layout'", LinearLayout.class);
    target.industry_layout_tv = Utils.findRequiredViewAsType(source, R.id.industry_layout_tv, "field 'industry_layout_tv'", TextView.class);
    target.industry_layout_iv = Utils.findRequiredViewAsType(source, R.id.industry_layout_iv, "field 'industry_layout_iv'", ImageView.class);
    // These fields use shorter names than their ids: recommendLayout, recommendTv and recommendIv
    // come from recommend_layout, recommend_layout_tv and recommend_layout_iv.
    target.recommendLayout = Utils.findRequiredViewAsType(source, R.id.recommend_layout, "field 'recommendLayout'", LinearLayout.class);
    target.recommendTv = Utils.findRequiredViewAsType(source, R.id.recommend_layout_tv, "field 'recommendTv'", TextView.class);
    target.recommendIv = Utils.findRequiredViewAsType(source, R.id.recommend_layout_iv, "field 'recommendIv'", ImageView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.view_xian = Utils.findRequiredView(source, R.id.view_xian, "field 'view_xian'");
  }

  @Override
  @CallSuper
  public void unbind() {
    JianPinoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target first makes a second unbind throw the exception above.
    this.target = null;

    target.pullableListView = null;
    target.rl_bottom_outsideTouch = null;
    target.huati_srl = null;
    target.newest_layout = null;
    target.rl_list_content = null;
    target.relayout_type = null;
    target.rl_emotionview_jianpin = null;
    target.newest_layout_tv = null;
    target.newest_layout_iv = null;
    target.all_layout = null;
    target.all_layout_tv = null;
    target.all_layout_iv = null;
    target.area_layout = null;
    target.area_layout_tv = null;
    target.area_layout_iv = null;
    target.industry_layout = null;
    target.industry_layout_tv = null;
    target.industry_layout_iv = null;
    target.recommendLayout = null;
    target.recommendTv = null;
    target.recommendIv = null;
    target.mTvNoData = null;
    target.view_xian = null;
  }
}
