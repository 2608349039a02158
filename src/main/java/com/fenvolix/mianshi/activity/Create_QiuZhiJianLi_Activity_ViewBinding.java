/*
 * Connects a Create_QiuZhiJianLi_Activity to the views of its window. The constructor looks up
 * each view by resource id, casts it to the declared type and stores it in a field of the
 * activity. It also attaches click listeners to eight of those views, and each listener forwards
 * to a no-argument handler method on the activity. The binding keeps the activity and those eight
 * clickable views in its own fields so that unbind can later null every activity field, detach the
 * listeners and drop its own references. The required order is to construct once after the
 * activity's layout is in place, then call unbind at most once; a second unbind throws
 * IllegalStateException.
 */
package com.fenvolix.mianshi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.app.activity.R;
import com.fenvolix.app.view.HorizontalListView;
import com.fenvolix.app.view.MyGridView;
import com.fenvolix.app.view.MyListView;

/**
 * Implements ButterKnife's Unbinder, so the activity can keep this instance and release all its
 * view references with a single unbind call.
 */
public class Create_QiuZhiJianLi_Activity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null in unbind, and that null is how a
   * repeated unbind is detected.
   */
  private Create_QiuZhiJianLi_Activity target;

  /**
   * These eight fields hold the views that received a click listener. They are kept apart from the
   * activity's fields so unbind can still reach each view and remove its listener.
   */
  private View rl_zhiwei_view;
  private View rl_xinzi_view;
  private View rl_diqu_view;
  private View rl_fuli_view;
  private View rl_gerenliangdian_view;
  private View rl_jiaoyujingli_view;
  private View rl_gongzuojingli_view;
  private View info_ll_container_view;


  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window hierarchy. The activity's content view must already be set, or the required lookups
   * below fail.
   */
  @UiThread
  public Create_QiuZhiJianLi_Activity_ViewBinding(Create_QiuZhiJianLi_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every findRequired call throws IllegalStateException when the id is absent from source. Every
   * cast throws when the view has a different class. So a layout change that removes or retypes
   * any of these views stops the activity here. The quoted string only names the field or method
   * in that error message.
   */
  @UiThread
  public Create_QiuZhiJianLi_Activity_ViewBinding(final Create_QiuZhiJianLi_Activity target, View source) {
    // Kept so unbind can later clear the same activity's fields.
    this.target = target;

    // Reused for each view that needs both a field and a listener. findRequiredView returns an
    // untyped View that the listener is set on, and castView then produces the typed field from
    // that same view.
    View view;
    // Views without a click handler are found and cast in one step. Their fields are only written
    // here and in unbind.
    target.edt_username = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edt_username'", EditText.class);
    target.rl_pic_edit = Utils.findRequiredViewAsType(source, R.id.rl_pic_edit, "field 'rl_pic_edit'", RelativeLayout.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.rl_wancheng = Utils.findRequiredViewAsType(source, R.id.rl_wancheng, "field 'rl_wancheng'", RelativeLayout.class);
    target.rl_xingbie = Utils.findRequiredViewAsType(source, R.id.rl_xingbie, "field 'rl_xingbie'", RelativeLayout.class);
    target.rl_caogao = Utils.findRequiredViewAsType(source, R.id.rl_caogao, "field 'rl_caogao'", RelativeLayout.class);
    target.tv_born = Utils.findRequiredViewAsType(source, R.id.tv_born, "field 'tv_born'", TextView.class);
    target.tv_xueli = Utils.findRequiredViewAsType(source, R.id.tv_xueli, "field 'tv_xueli'", TextView.class);
    target.tv_nianxian = Utils.findRequiredViewAsType(source, R.id.tv_nianxian, "field 'tv_nianxian'", TextView.class);
    target.tv_jiaxiang = Utils.findRequiredViewAsType(source, R.id.tv_jiaxiang, "field 'tv_jiaxiang'", TextView.class);
    target.tv_jvzhudi = Utils.findRequiredViewAsType(source, R.id.tv_jvzhudi, "field 'tv_jvzhudi'", TextView.class);
    target.tv_create = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'tv_create'", TextView.class);
    target.tv_xingbie = Utils.findRequiredViewAsType(source, R.id.tv_xingbie, "field 'tv_xingbie'", TextView.class);
    target.tv_hunyinzhuangkuang = Utils.findRequiredViewAsType(source, R.id.tv_hunyinzhuangkuang, "field 'tv_hunyinzhuangkuang'", TextView.class);
    target.tv_muqianxinzi = Utils.findRequiredViewAsType(source, R.id.tv_muqianxinzi, "field 'tv_muqianxinzi'", TextView.class);
    target.rl_born = Utils.findRequiredViewAsType(source, R.id.rl_born, "field 'rl_born'", RelativeLayout.class);
    target.rl_nianxian = Utils.findRequiredViewAsType(source, R.id.rl_nianxian, "field 'rl_nianxian'", RelativeLayout.class);
    target.rl_xueli = Utils.findRequiredViewAsType(source, R.id.rl_xueli, "field 'rl_xueli'", RelativeLayout.class);
    target.rl_jiaxiang = Utils.findRequiredViewAsType(source, R.id.rl_jiaxiang, "field 'rl_jiaxiang'", RelativeLayout.class);
    target.rl_jvzhudi = Utils.findRequiredViewAsType(source, R.id.rl_jvzhudi, "field 'rl_jvzhudi'", RelativeLayout.class);
    target.tv_zhiwei = Utils.findRequiredViewAsType(source, R.id.tv_zhiwei, "field 'tv_zhiwei'", TextView.class);
    target.tv_xinzi = Utils.findRequiredViewAsType(source, R.id.tv_xinzi, "field 'tv_xinzi'", TextView.class);
    target.tv_diqu = Utils.findRequiredViewAsType(source, R.id.tv_diqu, "field 'tv_diqu'", TextView.class);
    target.tv_fuli = Utils.findRequiredViewAsType(source, R.id.tv_fuli, "field 'tv_fuli'", TextView.class);
    target.tv_gerenliangdian = Utils.findRequiredViewAsType(source, R.id.tv_gerenliangdian, "field 'tv_gerenliangdian'", TextView.class);
    target.tv_jiaoyujingli = Utils.findRequiredViewAsType(source, R.id.tv_jiaoyujingli, "field 'tv_jiaoyujingli'", TextView.class);
    target.tv_gongzuojingli = Utils.findRequiredViewAsType(source, R.id.tv_gongzuojingli, "field 'tv_gongzuojingli'", TextView.class);
    // The description names both the field and the handler method, so a missing view reports both
    // bindings in one error.
    view = Utils.findRequiredView(source, R.id.rl_zhiwei, "field 'rl_zhiwei' and method 'rl_zhiwei'");
    target.rl_zhiwei = Utils.castView(view, R.id.rl_zhiwei, "field 'rl_zhiwei'", RelativeLayout.class);
    // Saved for unbind, which needs the view itself to clear the listener.
    rl_zhiwei_view = view;
    // The anonymous listener captures the final target parameter, so while it is attached it keeps
    // the activity reachable from this view. DebouncingOnClickListener suppresses clicks that
    // arrive in quick succession, so a fast double tap calls the handler once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is not used, because the activity handler takes no argument.
        target.rl_zhiwei();
      }
    });
    // Same three steps as rl_zhiwei: find, cast into the field, keep the raw view, and attach a
    // debounced listener that calls rl_xinzi.
    view = Utils.findRequiredView(source, R.id.rl_xinzi, "field 'rl_xinzi' and method 'rl_xinzi'");
    target.rl_xinzi = Utils.castView(view, R.id.rl_xinzi, "field 'rl_xinzi'", RelativeLayout.class);
    rl_xinzi_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_xinzi();
      }
    });
    // Debounced listener forwarding to rl_diqu. The raw view is kept in rl_diqu_view for unbind.
    view = Utils.findRequiredView(source, R.id.rl_diqu, "field 'rl_diqu' and method 'rl_diqu'");
    target.rl_diqu = Utils.castView(view, R.id.rl_diqu, "field 'rl_diqu'", RelativeLayout.class);
    rl_diqu_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_diqu();
      }
    });
    // Debounced listener forwarding to rl_fuli. The view must be a RelativeLayout or castView
    // throws.
    view = Utils.findRequiredView(source, R.id.rl_fuli, "field 'rl_fuli' and method 'rl_fuli'");
    target.rl_fuli = Utils.castView(view, R.id.rl_fuli, "field 'rl_fuli'", RelativeLayout.class);
    rl_fuli_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_fuli();
      }
    });
    // Debounced listener forwarding to rl_gerenliangdian. The raw view is kept for detaching
    // later.
    view = Utils.findRequiredView(source, R.id.rl_gerenliangdian, "field 'rl_gerenliangdian' and method 'rl_gerenliangdian'");
    target.rl_gerenliangdian = Utils.castView(view, R.id.rl_gerenliangdian, "field 'rl_gerenliangdian'", RelativeLayout.class);
    rl_gerenliangdian_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_gerenliangdian();
      }
    });
    // Debounced listener forwarding to rl_jiaoyujingli.
    view = Utils.findRequiredView(source, R.id.rl_jiaoyujingli, "field 'rl_jiaoyujingli' and method 'rl_jiaoyujingli'");
    target.rl_jiaoyujingli = Utils.castView(view, R.id.rl_jiaoyujingli, "field 'rl_jiaoyujingli'", RelativeLayout.class);
    rl_jiaoyujingli_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_jiaoyujingli();
      }
    });
    // Debounced listener forwarding to rl_gongzuojingli. This is the last RelativeLayout given a
    // handler; the remaining clickable view is a LinearLayout further down.
    view = Utils.findRequiredView(source, R.id.rl_gongzuojingli, "field 'rl_gongzuojingli' and method 'rl_gongzuojingli'");
    target.rl_gongzuojingli = Utils.castView(view, R.id.rl_gongzuojingli, "field 'rl_gongzuojingli'", RelativeLayout.class);
    rl_gongzuojingli_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_gongzuojingli();
      }
    });
    // ImageView lookups with no handler. Any of these ids must resolve to an ImageView or a
    // subclass, or the cast throws.
    target.imgv_jiantou_1 = Utils.findRequiredViewAsType(source, R.id.imgv_jiantou_1, "field 'imgv_jiantou_1'", ImageView.class);
    target.imgv_jiantou_2 = Utils.findRequiredViewAsType(source, R.id.imgv_jiantou_2, "field 'imgv_jiantou_2'", ImageView.class);
    target.imgv_jiantou_3 = Utils.findRequiredViewAsType(source, R.id.imgv_jiantou_3, "field 'imgv_jiantou_3'", ImageView.class);
    target.imgv_jiantou_4 = Utils.findRequiredViewAsType(source, R.id.imgv_jiantou_4, "field 'imgv_jiantou_4'", ImageView.class);
    target.imgv_jiantou_5 = Utils.findRequiredViewAsType(source, R.id.imgv_jiantou_5, "field 'imgv_jiantou_5'", ImageView.class);
    target.muqianxinzi2 = Utils.findRequiredViewAsType(source, R.id.muqianxinzi2, "field 'muqianxinzi2'", ImageView.class);
    target.hunyinzhuangkuang2 = Utils.findRequiredViewAsType(source, R.id.hunyinzhuangkuang2, "field 'hunyinzhuangkuang2'", ImageView.class);
    target.image_jiantou_6 = Utils.findRequiredViewAsType(source, R.id.image_jiantou_6, "field 'image_jiantou_6'", ImageView.class);
    target.image_jiantou_7 = Utils.findRequiredViewAsType(source, R.id.image_jiantou_7, "field 'image_jiantou_7'", ImageView.class);
    target.img_qq = Utils.findRequiredViewAsType(source, R.id.img_qq, "field 'img_qq'", ImageView.class);
    // The field img_weixin is filled from R.id.img_wechat, so the field name and the layout id
    // differ. Renaming either side must keep this pairing, since searching the layout for
    // img_weixin finds nothing.
    target.img_weixin = Utils.findRequiredViewAsType(source, R.id.img_wechat, "field 'img_weixin'", ImageView.class);
    target.img_xinlang = Utils.findRequiredViewAsType(source, R.id.img_xinlang, "field 'img_xinlang'", ImageView.class);
    target.img_wechat_friend = Utils.findRequiredViewAsType(source, R.id.img_wechat_friend, "field 'img_wechat_friend'", ImageView.class);
    target.img_qzone = Utils.findRequiredViewAsType(source, R.id.img_qzone, "field 'img_qzone'", ImageView.class);
    // sv_qiuzhi must be a ScrollView, while sv_yulan on the next line is cast to LinearLayout. So
    // the element with id sv_yulan must be a LinearLayout or a subclass despite its prefix.
    target.sv_qiuzhi = Utils.findRequiredViewAsType(source, R.id.sv_qiuzhi, "field 'sv_qiuzhi'", ScrollView.class);
    target.sv_yulan = Utils.findRequiredViewAsType(source, R.id.sv_yulan, "field 'sv_yulan'", LinearLayout.class);
    target.rl_yl_fabu = Utils.findRequiredViewAsType(source, R.id.rl_yl_fabu, "field 'rl_yl_fabu'", RelativeLayout.class);
    target.rl_yl_shanchu = Utils.findRequiredViewAsType(source, R.id.rl_yl_shanchu, "field 'rl_yl_shanchu'", RelativeLayout.class);
    target.rl_xuanzeqiuzhizhe = Utils.findRequiredViewAsType(source, R.id.rl_xuanzeqiuzhizhe, "field 'rl_xuanzeqiuzhizhe'", RelativeLayout.class);
    target.ll_resume_user_container = Utils.findRequiredViewAsType(source, R.id.ll_resume_user_container, "field 'll_resume_user_container'", LinearLayout.class);
    target.rl_pic_container = Utils.findRequiredViewAsType(source, R.id.rl_pic_container, "field 'rl_pic_container'", RelativeLayout.class);
    // HorizontalListView, MyListView and MyGridView come from com.fenvolix.app.view. The layout
    // must declare these classes, or subclasses of them, at the matching ids.
    target.hlv_yl_pic_list = Utils.findRequiredViewAsType(source, R.id.hlv_yl_pic_list, "field 'hlv_yl_pic_list'", HorizontalListView.class);
    target.ll_yl_pic_list = Utils.findRequiredViewAsType(source, R.id.ll_yl_pic_list, "field 'll_yl_pic_list'", LinearLayout.class);
    target.rl_yl_pic_edit = Utils.findRequiredViewAsType(source, R.id.rl_yl_pic_edit, "field 'rl_yl_pic_edit'", RelativeLayout.class);
    target.tv_xuanzeqiuzhizhe = Utils.findRequiredViewAsType(source, R.id.tv_xuanzeqiuzhizhe, "field 'tv_xuanzeqiuzhizhe'", TextView.class);
    target.tv_yl_xingming = Utils.findRequiredViewAsType(source, R.id.tv_yl_xingming, "field 'tv_yl_xingming'", TextView.class);
    target.tv_yl_xingbie = Utils.findRequiredViewAsType(source, R.id.tv_yl_xingbie, "field 'tv_yl_xingbie'", TextView.class);
    target.tv_yl_shengri = Utils.findRequiredViewAsType(source, R.id.tv_yl_shengri, "field 'tv_yl_shengri'", TextView.class);
    target.tv_yl_xueli = Utils.findRequiredViewAsType(source, R.id.tv_yl_xueli, "field 'tv_yl_xueli'", TextView.class);
    target.tv_yl_gongzuonianxian = Utils.findRequiredViewAsType(source, R.id.tv_yl_gongzuonianxian, "field 'tv_yl_gongzuonianxian'", TextView.class);
    target.tv_yl_huji = Utils.findRequiredViewAsType(source, R.id.tv_yl_huji, "field 'tv_yl_huji'", TextView.class);
    target.tv_yl_xianjuzhudi = Utils.findRequiredViewAsType(source, R.id.tv_yl_xianjuzhudi, "field 'tv_yl_xianjuzhudi'", TextView.class);
    target.tv_yl_qiwangzhiwei = Utils.findRequiredViewAsType(source, R.id.tv_yl_qiwangzhiwei, "field 'tv_yl_qiwangzhiwei'", TextView.class);
    target.tv_yl_qiwangxinzi = Utils.findRequiredViewAsType(source, R.id.tv_yl_qiwangxinzi, "field 'tv_yl_qiwangxinzi'", TextView.class);
    target.tv_yl_qiwangdiqu = Utils.findRequiredViewAsType(source, R.id.tv_yl_qiwangdiqu, "field 'tv_yl_qiwangdiqu'", TextView.class);
    target.tv_pic_select_count = Utils.findRequiredViewAsType(source, R.id.tv_pic_select_count, "field 'tv_pic_select_count'", TextView.class);
    target.rl_muqianxinzi = Utils.findRequiredViewAsType(source, R.id.rl_muqianxinzi, "field 'rl_muqianxinzi'", RelativeLayout.class);
    target.rl_hunyinzhuangkuang = Utils.findRequiredViewAsType(source, R.id.rl_hunyinzhuangkuang, "field 'rl_hunyinzhuangkuang'", RelativeLayout.class);
    target.mlv_yl_tuwen = Utils.findRequiredViewAsType(source, R.id.mlv_yl_tuwen, "field 'mlv_yl_tuwen'", MyListView.class);
    target.mlv_yl_jiaoyujingli = Utils.findRequiredViewAsType(source, R.id.mlv_yl_jiaoyujingli, "field 'mlv_yl_jiaoyujingli'", MyListView.class);
    target.mlv_yl_gongzuojingli = Utils.findRequiredViewAsType(source, R.id.mlv_yl_gongzuojingli, "field 'mlv_yl_gongzuojingli'", MyListView.class);
    target.mgv_yl_caineng = Utils.findRequiredViewAsType(source, R.id.mgv_yl_caineng, "field 'mgv_yl_caineng'", MyGridView.class);
    target.ll_sv_qiuzhjianli = Utils.findRequiredViewAsType(source, R.id.ll_sv_qiuzhjianli, "field 'll_sv_qiuzhjianli'", LinearLayout.class);
    target.mgv_yl_fuli = Utils.findRequiredViewAsType(source, R.id.mgv_yl_fuli, "field 'mgv_yl_fuli'", MyGridView.class);
    target.tv_yl_muqianxinzi = Utils.findRequiredViewAsType(source, R.id.tv_yl_muqianxinzi, "field 'tv_yl_muqianxinzi'", TextView.class);
    target.tv_yl_hunyingzhuangkuang = Utils.findRequiredViewAsType(source, R.id.tv_yl_hunyingzhuangkuang, "field 'tv_yl_hunyingzhuangkuang'", TextView.class);
    target.tv_gongkai = Utils.findRequiredViewAsType(source, R.id.tv_gongkai, "field 'tv_gongkai'", TextView.class);
    target.tv_gongkai_left = Utils.findRequiredViewAsType(source, R.id.tv_gongkai_left, "field 'tv_gongkai_left'", TextView.class);
    // The field tv_gongkai_yulan is filled from R.id.yulan_tv_gongkai, with the name parts
    // reversed relative to the id.
    target.tv_gongkai_yulan = Utils.findRequiredViewAsType(source, R.id.yulan_tv_gongkai, "field 'tv_gongkai_yulan'", TextView.class);
    // This id is taken from the R class of the com.yalantis.ucrop package, not the app's own R. It
    // resolves only if the merged resources give this window a view with that id.
    target.tv_title = Utils.findRequiredViewAsType(source, com.yalantis.ucrop.R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_yl_telphone = Utils.findRequiredViewAsType(source, R.id.ll_yl_telphone, "field 'll_yl_telphone'", LinearLayout.class);
    target.rl_telphone = Utils.findRequiredViewAsType(source, R.id.rl_telphone, "field 'rl_telphone'", RelativeLayout.class);
    target.tv_yl_telphone = Utils.findRequiredViewAsType(source, R.id.tv_yl_telphone, "field 'tv_yl_telphone'", TextView.class);
    target.et_telphone = Utils.findRequiredViewAsType(source, R.id.et_telphone, "field 'et_telphone'", EditText.class);
    target.iv_telshow = Utils.findRequiredViewAsType(source, R.id.iv_telshow, "field 'iv_telshow'", ImageView.class);
    target.tv_tishi_telphone = Utils.findRequiredViewAsType(source, R.id.tv_tishi_telphone, "field 'tv_tishi_telphone'", TextView.class);
    target.iv_tishi_telphone = Utils.findRequiredViewAsType(source, R.id.iv_tishi_telphone, "field 'iv_tishi_telphone'", ImageView.class);
    target.rl_yl_fabufabu = Utils.findRequiredViewAsType(source, R.id.rl_yl_fabufabu, "field 'rl_yl_fabufabu'", RelativeLayout.class);
    // mVLine stays a plain View, so no cast is done and any view class carrying v_line is
    // accepted.
    target.mVLine = Utils.findRequiredView(source, R.id.v_line, "field 'mVLine'");
    // The eighth clickable view, cast to LinearLayout rather than RelativeLayout. Its raw view is
    // kept in info_ll_container_view.
    view = Utils.findRequiredView(source, R.id.info_ll_container, "field 'mInfoLlContainer' and method 'info_ll_container'");
    target.mInfoLlContainer = Utils.castView(view, R.id.info_ll_container, "field 'mInfoLlContainer'", LinearLayout.class);
    info_ll_container_view = view;
    // Debounced like the others. A click anywhere inside this container that no child consumes
    // runs info_ll_container on the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.info_ll_container();
      }
    });
    // The last three lookups have no handler. They fill the avatar image, title and subtitle
    // fields read by the activity.
    target.mInfoIvAvatar = Utils.findRequiredViewAsType(source, R.id.info_iv_avatar, "field 'mInfoIvAvatar'", ImageView.class);
    target.mInfoTvTitle = Utils.findRequiredViewAsType(source, R.id.info_tv_title, "field 'mInfoTvTitle'", TextView.class);
    target.mInfoTvSubTitle = Utils.findRequiredViewAsType(source, R.id.info_tv_subtitle, "field 'mInfoTvSubTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first, so the field can be cleared at once while the clearing below still
    // has the activity to work on.
    Create_QiuZhiJianLi_Activity target = this.target;
    // A second unbind finds the field already null and fails here, before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on this binding no longer references the activity.
    this.target = null;

    // Every activity field set in the constructor is nulled, so the activity stops holding its
    // views. Activity code that reads these fields after unbind sees null and must check for it.
    target.edt_username = null;
    target.rl_pic_edit = null;
    target.rl_back = null;
    target.rl_wancheng = null;
    target.rl_xingbie = null;
    target.rl_caogao = null;
    target.tv_born = null;
    target.tv_xueli = null;
    target.tv_nianxian = null;
    target.tv_jiaxiang = null;
    target.tv_jvzhudi = null;
    target.tv_create = null;
    target.tv_xingbie = null;
    target.tv_hunyinzhuangkuang = null;
    target.tv_muqianxinzi = null;
    target.rl_born = null;
    target.rl_nianxian = null;
    target.rl_xueli = null;
    target.rl_jiaxiang = null;
    target.rl_jvzhudi = null;
    target.tv_zhiwei = null;
    target.tv_xinzi = null;
    target.tv_diqu = null;
    target.tv_fuli = null;
    target.tv_gerenliangdian = null;
    target.tv_jiaoyujingli = null;
    target.tv_gongzuojingli = null;
    // These are the activity's typed references to the clickable views. The binding's own raw
    // references to them are handled separately below.
    target.rl_zhiwei = null;
    target.rl_xinzi = null;
    target.rl_diqu = null;
    target.rl_fuli = null;
    target.rl_gerenliangdian = null;
    target.rl_jiaoyujingli = null;
    target.rl_gongzuojingli = null;
    target.imgv_jiantou_1 = null;
    target.imgv_jiantou_2 = null;
    target.imgv_jiantou_3 = null;
    target.imgv_jiantou_4 = null;
    target.imgv_jiantou_5 = null;
    target.muqianxinzi2 = null;
    target.hunyinzhuangkuang2 = null;
    target.image_jiantou_6 = null;
    target.image_jiantou_7 = null;
    target.img_qq = null;
    target.img_weixin = null;
    target.img_xinlang = null;
    target.img_wechat_friend = null;
    target.img_qzone = null;
    target.sv_qiuzhi = null;
    target.sv_yulan = null;
    target.rl_yl_fabu = null;
    target.rl_yl_shanchu = null;
    target.rl_xuanzeqiuzhizhe = null;
    target.ll_resume_user_container = null;
    target.rl_pic_container = null;
    target.hlv_yl_pic_list = null;
    target.ll_yl_pic_list = null;
    target.rl_yl_pic_edit = null;
    target.tv_xuanzeqiuzhizhe = null;
    target.tv_yl_xingming = null;
    target.tv_yl_xingbie = null;
    target.tv_yl_shengri = null;
    target.tv_yl_xueli = null;
    target.tv_yl_gongzuonianxian = null;
    target.tv_yl_huji = null;
    target.tv_yl_xianjuzhudi = null;
    target.tv_yl_qiwangzhiwei = null;
    target.tv_yl_qiwangxinzi = null;
    target.tv_yl_qiwangdiqu = null;
    target.tv_pic_select_count = null;
    target.rl_muqianxinzi = null;
    target.rl_hunyinzhuangkuang = null;
    target.mlv_yl_tuwen = null;
    target.mlv_yl_jiaoyujingli = null;
    target.mlv_yl_gongzuojingli = null;
    target.mgv_yl_caineng = null;
    target.ll_sv_qiuzhjianli = null;
    target.mgv_yl_fuli = null;
    target.tv_yl_muqianxinzi = null;
    target.tv_yl_hunyingzhuangkuang = null;
    target.tv_gongkai = null;
    target.tv_gongkai_left = null;
    target.tv_gongkai_yulan = null;
    target.tv_title = null;
    target.ll_yl_telphone = null;
    target.rl_telphone = null;
    target.tv_yl_telphone = null;
    target.et_telphone = null;
    target.iv_telshow = null;
    target.tv_tishi_telphone = null;
    target.iv_tishi_telphone = null;
    target.rl_yl_fabufabu = null;
    // mVLine and the info container fields are cleared like the rest. The info container's
    // listener is detached through info_ll_container_view further down.
    target.mVLine = null;
    target.mInfoLlContainer = null;
    target.mInfoIvAvatar = null;
    target.mInfoTvTitle = null;
    target.mInfoTvSubTitle = null;

    // Each listener captures the activity, so detaching it removes the path from a view that may
    // outlive the activity back to that activity.
    rl_zhiwei_view.setOnClickListener(null);
    // The saved view is dropped only after its listener is cleared, since the call needs the
    // reference.
    rl_zhiwei_view = null;
    // Same detach-then-drop pair for the rl_xinzi view.
    rl_xinzi_view.setOnClickListener(null);
    rl_xinzi_view = null;
    rl_diqu_view.setOnClickListener(null);
    rl_diqu_view = null;
    rl_fuli_view.setOnClickListener(null);
    rl_fuli_view = null;
    // The remaining pairs repeat the step for each view that received a listener in the
    // constructor.
    rl_gerenliangdian_view.setOnClickListener(null);
    rl_gerenliangdian_view = null;
    rl_jiaoyujingli_view.setOnClickListener(null);
    rl_jiaoyujingli_view = null;
    rl_gongzuojingli_view.setOnClickListener(null);
    rl_gongzuojingli_view = null;
    // The container is handled last, matching the last listener attached in the constructor. After
    // this, the binding holds no view and no activity.
    info_ll_container_view.setOnClickListener(null);
    info_ll_container_view = null;
  }
}
