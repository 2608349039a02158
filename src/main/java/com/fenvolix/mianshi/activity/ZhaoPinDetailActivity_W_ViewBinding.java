/*
 * Binds the views of ZhaoPinDetailActivity_W's layout to the activity's fields and wires its click
 * handlers through ButterKnife's Unbinder contract. The constructor looks up each id under a root
 * view and stores the view on the target. For clickable ids it attaches a
 * DebouncingOnClickListener that calls a method on the target. unbind undoes both steps. Binding
 * and unbinding must pair one to one, because unbind throws once the target has already been
 * cleared.
 */
package com.fenvolix.mianshi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.app.activity.R;
import com.fenvolix.app.view.MyListView;
import com.fenvolix.tools.textview.ExpandableTextView;

public class ZhaoPinDetailActivity_W_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that null is what marks
   * the binding as already cleared.
   */
  private ZhaoPinDetailActivity_W target;

  /**
   * The click-bound views are kept here so unbind can detach their listeners. Some of them, such
   * as zp_company_detail, have no field on the activity, so these fields are the only reference to
   * them.
   */
  private View zpJubaoIvView;

  private View jubaoRlView;

  private View zpCompanyDetailView;

  private View zpAddressIvView;

  private View workAddressLayoutView;

  private View zpPersonalDetailView;

  private View rlBackView;

  @UiThread
  public ZhaoPinDetailActivity_W_ViewBinding(ZhaoPinDetailActivity_W target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // window content. The layout must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhaoPinDetailActivity_W_ViewBinding(final ZhaoPinDetailActivity_W target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
    // missing or the view is not of the given class. The layout must therefore contain every id
    // here with a matching type.
    target.rl_more_zp = Utils.findRequiredViewAsType(source, R.id.rl_more_zp, "field 'rl_more_zp'", RelativeLayout.class);
    target.tv_fengxiang = Utils.findRequiredViewAsType(source, R.id.tv_fengxiang, "field 'tv_fengxiang'", TextView.class);
    target.zp_job = Utils.findRequiredViewAsType(source, R.id.zp_job, "field 'zp_job'", TextView.class);
    target.zp_salary = Utils.findRequiredViewAsType(source, R.id.zp_salary, "field 'zp_salary'", TextView.class);
    target.zp_jingyan = Utils.findRequiredViewAsType(source, R.id.zp_jingyan, "field 'zp_jingyan'", TextView.class);
    target.zp_xueli = Utils.findRequiredViewAsType(source, R.id.zp_xueli, "field 'zp_xueli'", TextView.class);
    target.zp_sex = Utils.findRequiredViewAsType(source, R.id.zp_sex, "field 'zp_sex'", TextView.class);
    target.zp_year = Utils.findRequiredViewAsType(source, R.id.zp_year, "field 'zp_year'", TextView.class);
    target.zp_num = Utils.findRequiredViewAsType(source, R.id.zp_num, "field 'zp_num'", TextView.class);
    target.zp_fuli = Utils.findRequiredViewAsType(source, R.id.zp_fuli, "field 'zp_fuli'", TextView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.zp_phone_iv = Utils.findRequiredViewAsType(source, R.id.zp_phone_iv, "field 'zp_phone_iv'", ImageView.class);
    target.iv_liaoliao = Utils.findRequiredViewAsType(source, R.id.iv_liaoliao, "field 'iv_liaoliao'", ImageView.class);
    target.iv_logo_fabu = Utils.findRequiredViewAsType(source, R.id.iv_logo_fabu, "field 'iv_logo_fabu'", ImageView.class);
    target.zp_company = Utils.findRequiredViewAsType(source, R.id.zp_company, "field 'zp_company'", TextView.class);
    target.zp_info = Utils.findRequiredViewAsType(source, R.id.zp_info, "field 'zp_info'", TextView.class);
    target.zp_jobaddress = Utils.findRequiredViewAsType(source, R.id.zp_jobaddress, "field 'zp_jobaddress'", TextView.class);
    target.zp_manager = Utils.findRequiredViewAsType(source, R.id.zp_manager, "field 'zp_manager'", TextView.class);
    target.zp_phone = Utils.findRequiredViewAsType(source, R.id.zp_phone, "field 'zp_phone'", TextView.class);
    target.zp_name_fabu = Utils.findRequiredViewAsType(source, R.id.zp_name_fabu, "field 'zp_name_fabu'", TextView.class);
    target.zp_fabu_info = Utils.findRequiredViewAsType(source, R.id.zp_fabu_info, "field 'zp_fabu_info'", TextView.class);
    target.expand_tv_renzhiyaoqiu = Utils.findRequiredViewAsType(source, R.id.expand_tv_renzhiyaoqiu, "field 'expand_tv_renzhiyaoqiu'", ExpandableTextView.class);
    target.message_list = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'message_list'", MyListView.class);
    target.rl_shenqing = Utils.findRequiredViewAsType(source, R.id.rl_shenqing, "field 'rl_shenqing'", RelativeLayout.class);
    target.rl_fenxiang = Utils.findRequiredViewAsType(source, R.id.rl_fenxiang, "field 'rl_fenxiang'", RelativeLayout.class);
    target.rl_baoming = Utils.findRequiredViewAsType(source, R.id.rl_baoming, "field 'rl_baoming'", RelativeLayout.class);
    // This one view is both a field and a click target. The description names both uses so that a
    // lookup failure reports each of them.
    view = Utils.findRequiredView(source, R.id.zp_jubao_iv, "field 'zp_jubao_iv' and method 'juBao'");
    target.zp_jubao_iv = Utils.castView(view, R.id.zp_jubao_iv, "field 'zp_jubao_iv'", ImageView.class);
    zpJubaoIvView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread post, so a quick double tap calls juBao only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.juBao();
      }
    });
    target.zp_xiepinglun_iv = Utils.findRequiredViewAsType(source, R.id.zp_xiepinglun_iv, "field 'zp_xiepinglun_iv'", ImageView.class);
    target.zp_xiepinglun_tv = Utils.findRequiredViewAsType(source, R.id.zp_xiepinglun_tv, "field 'zp_xiepinglun_tv'", TextView.class);
    target.zp_pinglun_num = Utils.findRequiredViewAsType(source, R.id.zp_pinglun_num, "field 'zp_pinglun_num'", TextView.class);
    target.zp_shezhi = Utils.findRequiredViewAsType(source, R.id.zp_shezhi, "field 'zp_shezhi'", LinearLayout.class);
    target.zp_other = Utils.findRequiredViewAsType(source, R.id.zp_other, "field 'zp_other'", LinearLayout.class);
    target.contentview = Utils.findRequiredViewAsType(source, R.id.contentview, "field 'contentview'", NestedScrollView.class);
    target.scro_content = Utils.findRequiredViewAsType(source, R.id.scro_content, "field 'scro_content'", LinearLayout.class);
    target.mwebView = Utils.findRequiredViewAsType(source, R.id.mwebView, "field 'mwebView'", WebView.class);
    // Bound as a plain View with no cast, so any view type carrying this id is accepted.
    target.zp_renzhiyq_line = Utils.findRequiredView(source, R.id.zp_renzhiyq_line, "field 'zp_renzhiyq_line'");
    target.zp_renzhiyq_v = Utils.findRequiredView(source, R.id.zp_renzhiyq_v, "field 'zp_renzhiyq_v'");
    target.zp_renzhiyq_tv = Utils.findRequiredViewAsType(source, R.id.zp_renzhiyq_tv, "field 'zp_renzhiyq_tv'", TextView.class);
    target.zp_phone_line = Utils.findRequiredView(source, R.id.zp_phone_line, "field 'zp_phone_line'");
    target.zp_phone_rl = Utils.findRequiredViewAsType(source, R.id.zp_phone_rl, "field 'zp_phone_rl'", RelativeLayout.class);
    target.zp_fuli_line = Utils.findRequiredView(source, R.id.zp_fuli_line, "field 'zp_fuli_line'");
    target.ll_layout_bottom = Utils.findRequiredViewAsType(source, R.id.ll_layout_bottom, "field 'll_layout_bottom'", LinearLayout.class);
    target.rl_emotionview_main = Utils.findRequiredViewAsType(source, R.id.rl_emotionview_main, "field 'rl_emotionview_main'", LinearLayout.class);
    // jubao_rl and zp_jubao_iv both forward to juBao, which gives two tap targets for the same
    // action.
    view = Utils.findRequiredView(source, R.id.jubao_rl, "field 'jubao_rl' and method 'juBao'");
    target.jubao_rl = Utils.castView(view, R.id.jubao_rl, "field 'jubao_rl'", RelativeLayout.class);
    jubaoRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.juBao();
      }
    });
    // Only a listener is bound here, with no activity field. The reference lives only in
    // zpCompanyDetailView, where unbind can reach it.
    view = Utils.findRequiredView(source, R.id.zp_company_detail, "method 'zp_company_detail'");
    zpCompanyDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zp_company_detail();
      }
    });
    view = Utils.findRequiredView(source, R.id.zp_address_iv, "method 'work_address'");
    zpAddressIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.work_address();
      }
    });
    // Both zp_address_iv and work_address_layout forward to work_address, so either tap opens the
    // same handler.
    view = Utils.findRequiredView(source, R.id.work_address_layout, "method 'work_address'");
    workAddressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.work_address();
      }
    });
    view = Utils.findRequiredView(source, R.id.zp_personal_detail, "method 'zp_personal_detail'");
    zpPersonalDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zp_personal_detail();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    rlBackView = view;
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
    // Copies the target into a local before the field is nulled, so the activity's fields can
    // still be cleared through it.
    ZhaoPinDetailActivity_W target = this.target;
    // A second unbind call throws here, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first means any later call hits the check above.
    this.target = null;

    // After this point the activity holds no view references from this binding. Activity code that
    // touches these fields afterwards gets null.
    target.rl_more_zp = null;
    target.tv_fengxiang = null;
    target.zp_job = null;
    target.zp_salary = null;
    target.zp_jingyan = null;
    target.zp_xueli = null;
    target.zp_sex = null;
    target.zp_year = null;
    target.zp_num = null;
    target.zp_fuli = null;
    target.iv_logo = null;
    target.zp_phone_iv = null;
    target.iv_liaoliao = null;
    target.iv_logo_fabu = null;
    target.zp_company = null;
    target.zp_info = null;
    target.zp_jobaddress = null;
    target.zp_manager = null;
    target.zp_phone = null;
    target.zp_name_fabu = null;
    target.zp_fabu_info = null;
    target.expand_tv_renzhiyaoqiu = null;
    target.message_list = null;
    target.rl_shenqing = null;
    target.rl_fenxiang = null;
    target.rl_baoming = null;
    target.zp_jubao_iv = null;
    target.zp_xiepinglun_iv = null;
    target.zp_xiepinglun_tv = null;
    target.zp_pinglun_num = null;
    target.zp_shezhi = null;
    target.zp_other = null;
    target.contentview = null;
    target.scro_content = null;
    target.mwebView = null;
    target.zp_renzhiyq_line = null;
    target.zp_renzhiyq_v = null;
    target.zp_renzhiyq_tv = null;
    target.zp_phone_line = null;
    target.zp_phone_rl = null;
    target.zp_fuli_line = null;
    target.ll_layout_bottom = null;
    target.rl_emotionview_main = null;
    target.jubao_rl = null;

    // Removing each listener drops the anonymous listener that captures target, so the view no
    // longer reaches the activity. The field is then released.
    zpJubaoIvView.setOnClickListener(null);
    zpJubaoIvView = null;
    jubaoRlView.setOnClickListener(null);
    jubaoRlView = null;
    zpCompanyDetailView.setOnClickListener(null);
    zpCompanyDetailView = null;
    zpAddressIvView.setOnClickListener(null);
    zpAddressIvView = null;
    workAddressLayoutView.setOnClickListener(null);
    workAddressLayoutView = null;
    zpPersonalDetailView.setOnClickListener(null);
    zpPersonalDetailView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
