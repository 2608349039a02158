/*
 * Binds the views of a QiuZhiInfoDetailsActivity. The constructor looks up each required view in
 * source, assigns it to the target's fields, and attaches debounced click listeners that call
 * updateInfo, deleteCurInfo, goPhotos and back. The four clicked views are also kept here so that
 * unbind can detach their listeners. Each lookup throws if the id is missing or the view has the
 * wrong type, and the message names the field or method. unbind clears every bound field and
 * listener; it may run once, and a second call throws IllegalStateException.
 */
package com.fenvolix.mianshi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.app.activity.R;
import com.fenvolix.app.view.MyGridView;
import com.fenvolix.app.view.MyListView;

/**
 * ButterKnife binding for QiuZhiInfoDetailsActivity: its rows and their values, lists and buttons, and the delete,
 * photos, edit and back click handlers.
 */
public class QiuZhiInfoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private QiuZhiInfoDetailsActivity target;

  /**
   * This view and the three below are kept only so that unbind can remove their click listeners.
   */
  private View view_rl_bianji;

  private View view_tv_delete;

  private View view_tv_goto_pics;

  private View view_rl_left;

  @UiThread
  public QiuZhiInfoDetailsActivity_ViewBinding(final QiuZhiInfoDetailsActivity target, View source) {
    this.target = target;

    // Reused for each view that also receives a click listener.
    View view;
    target.bottom_layout_company = Utils.findRequiredViewAsType(source, R.id.bottom_layout_company, "field 'bottom_layout_company'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.company_image_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.singleBrightLayout = Utils.findRequiredViewAsType(source, R.id.ll_single_bright_spot_layout, "field 'singleBrightLayout'", LinearLayout.class);
    // findRequiredView followed by castView lets one lookup serve both the bianjiLayout field and
    // the updateInfo click.
    view = Utils.findRequiredView(source, R.id.rl_bianji, "field 'bianjiLayout' and method 'updateInfo'");
    target.bianjiLayout = Utils.castView(view, R.id.rl_bianji, "field 'bianjiLayout'", RelativeLayout.class);
    view_rl_bianji = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until the current one has been
    // handled, so a quick double tap calls updateInfo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateInfo();
      }
    });
    target.workRecyclerView = Utils.findRequiredViewAsType(source, R.id.work_recyclerview, "field 'workRecyclerView'", MyListView.class);
    target.eduListView = Utils.findRequiredViewAsType(source, R.id.edu_listview, "field 'eduListView'", MyListView.class);
    target.bianJiTv = Utils.findRequiredViewAsType(source, R.id.bianji_text, "field 'bianJiTv'", TextView.class);
    target.hightlightsSummaryLayout = Utils.findRequiredViewAsType(source, R.id.rl_highlights_summary_layout, "field 'hightlightsSummaryLayout'", RelativeLayout.class);
    target.myGridView = Utils.findRequiredViewAsType(source, R.id.gridview_highlights_summary, "field 'myGridView'", MyGridView.class);
    // This view and the next two are click sources only and are not assigned to the target, so the
    // message names the method instead of a field.
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'deleteCurInfo'");
    view_tv_delete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteCurInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goto_pics, "method 'goPhotos'");
    view_tv_goto_pics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPhotos();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'back'");
    view_rl_left = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The lists keep the order of the ids in their @BindViews.
    target.layoutList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.rl_name_layout, "field 'layoutList'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.rl_sex_layout, "field 'layoutList'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.rl_age_layout, "field 'layoutList'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.rl_edu_layout, "field 'layoutList'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.rl_work_time_layout, "field 'layoutList'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.rl_now_salary_layout, "field 'layoutList'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.rl_marital_status_layout, "field 'layoutList'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.rl_hometown_layout, "field 'layoutList'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.rl_now_address_layout, "field 'layoutList'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.rl_highlights_describe_layout, "field 'layoutList'", RelativeLayout.class));
    // textViewList holds eleven entries and layoutList ten. The extra last entry is the title
    // TextView, looked up with an id from com.yalantis.ucrop.R. As a result, index i refers to the
    // same row in both lists only for i from 0 to 9.
    target.textViewList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_name_qz_value, "field 'textViewList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_sex_qz_value, "field 'textViewList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_age_qz_value, "field 'textViewList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_edu_qz_value, "field 'textViewList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_work_time_qz_value, "field 'textViewList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_now_salary_qz_value, "field 'textViewList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_marital_status_qz_value, "field 'textViewList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_hometown_qz_value, "field 'textViewList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_now_address_qz_value, "field 'textViewList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_highlights_describe_value, "field 'textViewList'", TextView.class),
        Utils.findRequiredViewAsType(source, com.yalantis.ucrop.R.id.tv_title, "field 'textViewList'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first, so the field can be cleared before the views are released.
    QiuZhiInfoDetailsActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the target from keeping these views reachable through this
    // binding.
    target.bottom_layout_company = null;
    target.mRecyclerView = null;
    target.singleBrightLayout = null;
    target.bianjiLayout = null;
    target.workRecyclerView = null;
    target.eduListView = null;
    target.bianJiTv = null;
    target.hightlightsSummaryLayout = null;
    target.myGridView = null;
    target.layoutList = null;
    target.textViewList = null;

    // Each listener holds the target, so without removing them the views would keep the activity
    // reachable.
    view_rl_bianji.setOnClickListener(null);
    view_rl_bianji = null;
    view_tv_delete.setOnClickListener(null);
    view_tv_delete = null;
    view_tv_goto_pics.setOnClickListener(null);
    view_tv_goto_pics = null;
    view_rl_left.setOnClickListener(null);
    view_rl_left = null;
  }
}
