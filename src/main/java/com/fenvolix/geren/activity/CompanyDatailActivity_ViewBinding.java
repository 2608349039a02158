/*
 * Connects CompanyDatailActivity's annotated fields and click methods to the views under a root
 * view, and undoes that in unbind. The constructor looks up each view by ID and stores it in the
 * activity's field. For the four clickable views, it installs a listener that calls the matching
 * activity method and keeps each view in a view… field. unbind clears the target reference first,
 * then nulls every bound field and removes the four listeners.
 */
package com.fenvolix.geren.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.app.activity.R;

public class CompanyDatailActivity_ViewBinding implements Unbinder {
  private CompanyDatailActivity target;

  private View view2131296889;
  private View view2131298501;
  private View view2131296630;
  private View view2131298494;

  @UiThread
  public CompanyDatailActivity_ViewBinding(CompanyDatailActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set;
    // onCreate calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyDatailActivity_ViewBinding(final CompanyDatailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup passes a description naming the field, which the library puts in its error if
    // the view is missing or of the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.company_image_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.tv_qiyemingcheng, "field 'nameTextView'", TextView.class);
    target.industryTextView = Utils.findRequiredViewAsType(source, R.id.tv_qiyehangye, "field 'industryTextView'", TextView.class);
    target.natureTextView = Utils.findRequiredViewAsType(source, R.id.tv_qiyexingzhi, "field 'natureTextView'", TextView.class);
    target.scaleTextView = Utils.findRequiredViewAsType(source, R.id.tv_qiyeguimo, "field 'scaleTextView'", TextView.class);
    target.contactTextView = Utils.findRequiredViewAsType(source, R.id.tv_lianxiren, "field 'contactTextView'", TextView.class);
    target.webSiteTextView = Utils.findRequiredViewAsType(source, R.id.tv_qiyeguanwang, "field 'webSiteTextView'", TextView.class);
    target.webSiteLayout = Utils.findRequiredViewAsType(source, R.id.tv_qiyeguanwang_layout, "field 'webSiteLayout'", RelativeLayout.class);
    target.describeTextView = Utils.findRequiredViewAsType(source, R.id.tv_qiyemiaoshu, "field 'describeTextView'", TextView.class);
    target.describeLayout0 = Utils.findRequiredViewAsType(source, R.id.qiyejianshu_layout_0, "field 'describeLayout0'", RelativeLayout.class);
    target.describeLayout1 = Utils.findRequiredViewAsType(source, R.id.qiyejianshu_layout, "field 'describeLayout1'", RelativeLayout.class);
    // rl_bianji is both a field and a click target. It is found once, cast for bianjiLayout, kept
    // in view2131298501 for unbind, and given a listener that calls bianji().
    view = Utils.findRequiredView(source, R.id.rl_bianji, "field 'bianjiLayout' and method 'bianji'");
    target.bianjiLayout = Utils.castView(view, R.id.rl_bianji, "field 'bianjiLayout'", RelativeLayout.class);
    view2131298501 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap starts the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bianji();
      }
    });
    target.bianjiText = Utils.findRequiredViewAsType(source, R.id.bianji_text, "field 'bianjiText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete_company_info, "field 'delete_company_info' and method 'deleteDatails'");
    target.delete_company_info = Utils.castView(view, R.id.delete_company_info, "field 'delete_company_info'", Button.class);
    view2131296630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteDatails();
      }
    });
    target.tv_verify_ok = Utils.findRequiredViewAsType(source, R.id.tv_verify_ok, "field 'tv_verify_ok'", TextView.class);
    target.tips_text_top = Utils.findRequiredViewAsType(source, R.id.tips_text_top, "field 'tips_text_top'", TextView.class);
    target.tips_img_top = Utils.findRequiredViewAsType(source, R.id.tips_img_top, "field 'tips_img_top'", ImageView.class);
    // go_xiangce and rl_back have no field in the activity, only a click method, so they are kept
    // here only so unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.go_xiangce, "method 'goPhotos'");
    view2131296889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPhotos();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    view2131298494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyDatailActivity target = this.target;
    // Nulling target before anything else makes a second unbind throw instead of running again on
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.nameTextView = null;
    target.industryTextView = null;
    target.natureTextView = null;
    target.scaleTextView = null;
    target.contactTextView = null;
    target.webSiteTextView = null;
    target.webSiteLayout = null;
    target.describeTextView = null;
    target.describeLayout0 = null;
    target.describeLayout1 = null;
    target.bianjiLayout = null;
    target.bianjiText = null;
    target.delete_company_info = null;
    target.tv_verify_ok = null;
    target.tips_text_top = null;
    target.tips_img_top = null;

    // Removing the listeners stops the retained views from calling back into the activity after
    // unbind.
    view2131298501.setOnClickListener(null);
    view2131298501 = null;
    view2131296630.setOnClickListener(null);
    view2131296630 = null;
    view2131296889.setOnClickListener(null);
    view2131296889 = null;
    view2131298494.setOnClickListener(null);
    view2131298494 = null;
  }
}
