/*
 * Binds the views of a detail screen to fields of QiuZhiDetailActivity_W and wires five clickable
 * views to its handler methods, using ButterKnife helpers. The constructor looks up each view by
 * resource id under a root view, casts it to the field's declared type and stores it on the
 * target. Views that get a click handler are also kept in private fields here. unbind must be
 * called once after binding: it nulls the target's view fields and detaches the listeners, and a
 * second call throws.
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

/**
 * Holds the target and the clickable views from construction until unbind; through the Unbinder
 * interface the caller releases them with one call.
 */
public class QiuZhiDetailActivity_W_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null state to detect a repeated call.
   */
  private QiuZhiDetailActivity_W target;

  /**
   * Each of these five fields keeps a view that has a click listener, so unbind can clear the
   * listener even for views with no matching field on the target, such as the company-detail,
   * personal-detail and back views.
   */
  private View qzDetialJubaoView;

  private View jubaoRlView;

  private View qzCompanyDetailView;

  private View qzPersonalDetailView;

  private View rlBackView;

  /**
   * Form for an activity: it binds against the window's decor view, the root that holds the whole
   * content layout, so every id below is searched in the full window. It must run on the UI thread
   * after the layout is set, or the lookups fail.
   */
  @UiThread
  public QiuZhiDetailActivity_W_ViewBinding(QiuZhiDetailActivity_W target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException naming the quoted field or method if the id is absent
   * from source or the view has the wrong type. A layout change that drops or retypes a view
   * therefore fails here, at bind time, rather than later as a null field.
   */
  @UiThread
  public QiuZhiDetailActivity_W_ViewBinding(final QiuZhiDetailActivity_W target, View source) {
    this.target = target;

    // Scratch variable reused for the views that also get a listener; its value is copied into the
    // matching private field before it is replaced.
    View view;
    target.message_list = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'message_list'", MyListView.class);
    target.rl_more_zp = Utils.findRequiredViewAsType(source, R.id.rl_more_zp, "field 'rl_more_zp'", RelativeLayout.class);
    target.qz_detial_position = Utils.findRequiredViewAsType(source, R.id.qz_detial_position, "field 'qz_detial_position'", TextView.class);
    target.tv_fengxiang = Utils.findRequiredViewAsType(source, R.id.tv_fengxiang, "field 'tv_fengxiang'", TextView.class);
    target.qz_detial_salary = Utils.findRequiredViewAsType(source, R.id.qz_detial_salary, "field 'qz_detial_salary'", TextView.class);
    target.qz_detial_address = Utils.findRequiredViewAsType(source, R.id.qz_detial_address, "field 'qz_detial_address'", TextView.class);
    target.qz_detial_fuli = Utils.findRequiredViewAsType(source, R.id.qz_detial_fuli, "field 'qz_detial_fuli'", TextView.class);
    target.qz_detial_name = Utils.findRequiredViewAsType(source, R.id.qz_detial_name, "field 'qz_detial_name'", TextView.class);
    target.qz_detial_info = Utils.findRequiredViewAsType(source, R.id.qz_detial_info, "field 'qz_detial_info'", TextView.class);
    target.qz_detial_juzhudi = Utils.findRequiredViewAsType(source, R.id.qz_detial_juzhudi, "field 'qz_detial_juzhudi'", TextView.class);
    target.qz_detial_phone = Utils.findRequiredViewAsType(source, R.id.qz_detial_phone, "field 'qz_detial_phone'", TextView.class);
    target.qz_detial_fabuname = Utils.findRequiredViewAsType(source, R.id.qz_detial_fabuname, "field 'qz_detial_fabuname'", TextView.class);
    target.qz_detial_fabuinfo = Utils.findRequiredViewAsType(source, R.id.qz_detial_fabuinfo, "field 'qz_detial_fabuinfo'", TextView.class);
    target.qz_xiepinglun_tv = Utils.findRequiredViewAsType(source, R.id.qz_xiepinglun_tv, "field 'qz_xiepinglun_tv'", TextView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.iv_liaoliao = Utils.findRequiredViewAsType(source, R.id.iv_liaoliao, "field 'iv_liaoliao'", ImageView.class);
    target.qz_detial_call = Utils.findRequiredViewAsType(source, R.id.qz_detial_call, "field 'qz_detial_call'", ImageView.class);
    target.iv_logo_fabu = Utils.findRequiredViewAsType(source, R.id.iv_logo_fabu, "field 'iv_logo_fabu'", ImageView.class);
    // Found first as a plain View so one reference serves both the typed field and the listener;
    // the description names both uses, so an error message points at either.
    view = Utils.findRequiredView(source, R.id.qz_detial_jubao, "field 'qz_detial_jubao' and method 'jubao'");
    target.qz_detial_jubao = Utils.castView(view, R.id.qz_detial_jubao, "field 'qz_detial_jubao'", ImageView.class);
    qzDetialJubaoView = view;
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // does not call jubao twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jubao();
      }
    });
    target.qz_xiepinglun_iv = Utils.findRequiredViewAsType(source, R.id.qz_xiepinglun_iv, "field 'qz_xiepinglun_iv'", ImageView.class);
    target.qz_liangdian = Utils.findRequiredViewAsType(source, R.id.qz_liangdian, "field 'qz_liangdian'", TextView.class);
    target.qz_jiaoyuex = Utils.findRequiredViewAsType(source, R.id.qz_jiaoyuex, "field 'qz_jiaoyuex'", MyListView.class);
    target.qz_gongzuoex = Utils.findRequiredViewAsType(source, R.id.qz_gongzuoex, "field 'qz_gongzuoex'", MyListView.class);
    target.rl_toudi = Utils.findRequiredViewAsType(source, R.id.rl_toudi, "field 'rl_toudi'", RelativeLayout.class);
    target.rl_fenxiang = Utils.findRequiredViewAsType(source, R.id.rl_fenxiang, "field 'rl_fenxiang'", RelativeLayout.class);
    target.rl_lianxi = Utils.findRequiredViewAsType(source, R.id.rl_lianxi, "field 'rl_lianxi'", RelativeLayout.class);
    target.qz_liangdian_ms = Utils.findRequiredViewAsType(source, R.id.qz_liangdian_ms, "field 'qz_liangdian_ms'", ExpandableTextView.class);
    target.qz_pinglun_num = Utils.findRequiredViewAsType(source, R.id.qz_pinglun_num, "field 'qz_pinglun_num'", TextView.class);
    target.contentview = Utils.findRequiredViewAsType(source, R.id.contentview, "field 'contentview'", NestedScrollView.class);
    target.scro_content = Utils.findRequiredViewAsType(source, R.id.scro_content, "field 'scro_content'", LinearLayout.class);
    target.mwebView = Utils.findRequiredViewAsType(source, R.id.mwebView, "field 'mwebView'", WebView.class);
    // The field name differs from the id here, so renaming either side must keep this pairing.
    target.isme1 = Utils.findRequiredViewAsType(source, R.id.isme, "field 'isme1'", LinearLayout.class);
    target.other = Utils.findRequiredViewAsType(source, R.id.other, "field 'other'", LinearLayout.class);
    target.qz_ld_title = Utils.findRequiredViewAsType(source, R.id.qz_ld_title, "field 'qz_ld_title'", TextView.class);
    // No cast is applied, so these fields accept whatever view type the layout uses for these ids.
    target.qz_ld_line1 = Utils.findRequiredView(source, R.id.qz_ld_line1, "field 'qz_ld_line1'");
    target.qz_ld_line2 = Utils.findRequiredView(source, R.id.qz_ld_line2, "field 'qz_ld_line2'");
    target.qz_gz_title = Utils.findRequiredViewAsType(source, R.id.qz_gz_title, "field 'qz_gz_title'", TextView.class);
    target.qz_gz_line1 = Utils.findRequiredView(source, R.id.qz_gz_line1, "field 'qz_gz_line1'");
    target.qz_gz_line2 = Utils.findRequiredView(source, R.id.qz_gz_line2, "field 'qz_gz_line2'");
    target.qz_jy_line2 = Utils.findRequiredView(source, R.id.qz_jy_line2, "field 'qz_jy_line2'");
    target.qz_jy_line1 = Utils.findRequiredView(source, R.id.qz_jy_line1, "field 'qz_jy_line1'");
    target.qz_jy_title = Utils.findRequiredViewAsType(source, R.id.qz_jy_title, "field 'qz_jy_title'", TextView.class);
    target.qz_phone_rl = Utils.findRequiredViewAsType(source, R.id.qz_phone_rl, "field 'qz_phone_rl'", RelativeLayout.class);
    target.qz_phone_line = Utils.findRequiredView(source, R.id.qz_phone_line, "field 'qz_phone_line'");
    target.ll_layout_bottom = Utils.findRequiredViewAsType(source, R.id.ll_layout_bottom, "field 'll_layout_bottom'", LinearLayout.class);
    target.content_ld = Utils.findRequiredViewAsType(source, R.id.content_ld, "field 'content_ld'", LinearLayout.class);
    // A second view wired to the same jubao handler, so this row and the icon above trigger the
    // same action.
    view = Utils.findRequiredView(source, R.id.jubao_rl, "field 'jubao_rl' and method 'jubao'");
    target.jubao_rl = Utils.castView(view, R.id.jubao_rl, "field 'jubao_rl'", RelativeLayout.class);
    jubaoRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jubao();
      }
    });
    target.qz_xingbie = Utils.findRequiredViewAsType(source, R.id.qz_xingbie, "field 'qz_xingbie'", ImageView.class);
    // Bound only for its click: the target gets no field for it, so the private field is the only
    // reference that unbind can use to detach the listener.
    view = Utils.findRequiredView(source, R.id.qz_company_detail, "method 'qz_company_detail'");
    qzCompanyDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qz_company_detail();
      }
    });
    view = Utils.findRequiredView(source, R.id.qz_personal_detail, "method 'qz_personal_detail'");
    qzPersonalDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qz_personal_detail();
      }
    });
    // Back navigation goes through the same debounced listener, which keeps rapid taps from
    // calling back twice.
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
    QiuZhiDetailActivity_W target = this.target;
    // Guards against a second unbind; without it, a repeated call would dereference the null
    // target on the next lines.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so the guard triggers on a later call even if a step below throws.
    this.target = null;

    // Nulling each field lets the views and their layout be collected once nothing else holds
    // them. Any later use of a field after unbind throws NullPointerException instead of touching
    // a detached view.
    target.message_list = null;
    target.rl_more_zp = null;
    target.qz_detial_position = null;
    target.tv_fengxiang = null;
    target.qz_detial_salary = null;
    target.qz_detial_address = null;
    target.qz_detial_fuli = null;
    target.qz_detial_name = null;
    target.qz_detial_info = null;
    target.qz_detial_juzhudi = null;
    target.qz_detial_phone = null;
    target.qz_detial_fabuname = null;
    target.qz_detial_fabuinfo = null;
    target.qz_xiepinglun_tv = null;
    target.iv_logo = null;
    target.iv_liaoliao = null;
    target.qz_detial_call = null;
    target.iv_logo_fabu = null;
    target.qz_detial_jubao = null;
    target.qz_xiepinglun_iv = null;
    target.qz_liangdian = null;
    target.qz_jiaoyuex = null;
    target.qz_gongzuoex = null;
    target.rl_toudi = null;
    target.rl_fenxiang = null;
    target.rl_lianxi = null;
    target.qz_liangdian_ms = null;
    target.qz_pinglun_num = null;
    target.contentview = null;
    target.scro_content = null;
    target.mwebView = null;
    target.isme1 = null;
    target.other = null;
    target.qz_ld_title = null;
    target.qz_ld_line1 = null;
    target.qz_ld_line2 = null;
    target.qz_gz_title = null;
    target.qz_gz_line1 = null;
    target.qz_gz_line2 = null;
    target.qz_jy_line2 = null;
    target.qz_jy_line1 = null;
    target.qz_jy_title = null;
    target.qz_phone_rl = null;
    target.qz_phone_line = null;
    target.ll_layout_bottom = null;
    target.content_ld = null;
    target.jubao_rl = null;
    target.qz_xingbie = null;

    // Removing the listeners breaks the references from the views back to the target that the
    // anonymous listener classes hold.
    qzDetialJubaoView.setOnClickListener(null);
    qzDetialJubaoView = null;
    jubaoRlView.setOnClickListener(null);
    jubaoRlView = null;
    qzCompanyDetailView.setOnClickListener(null);
    qzCompanyDetailView = null;
    qzPersonalDetailView.setOnClickListener(null);
    qzPersonalDetailView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
