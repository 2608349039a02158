/*
 * Binds the view fields of a GongZuoQuan_Adapter.ViewHolder to the child views of an inflated row,
 * and later clears them, following ButterKnife's Unbinder contract. The constructor looks up each
 * view by resource id inside the source view and writes it straight into the holder's fields, so
 * the holder is ready to use as soon as construction returns. unbind reverses that work field by
 * field and detaches the holder, so a binding can be cleared only once.
 */
package com.fenvolix.faxian.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolix.app.activity.R;
import com.fenvolix.app.view.MyGridView;

/**
 * One binding object serves exactly one holder; it keeps that holder so unbind can reach the same
 * fields later.
 */
public class GongZuoQuan_Adapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null afterwards marks the binding as
   * already cleared.
   */
  private GongZuoQuan_Adapter.ViewHolder target;

  /**
   * Must run on the UI thread because it reads the view tree. Every lookup is required:
   * ButterKnife throws an IllegalStateException, naming the field from the quoted description, if
   * an id is absent from source. The row layout therefore has to contain every id listed here.
   */
  @UiThread
  public GongZuoQuan_Adapter$ViewHolder_ViewBinding(GongZuoQuan_Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // view_1, view_2, view_4 and fabufaild_line use findRequiredView, so they stay plain View
    // references with no cast, and a view of any type with that id is accepted.
    target.view_1 = Utils.findRequiredView(source, R.id.view_1, "field 'view_1'");
    target.view_2 = Utils.findRequiredView(source, R.id.view_2, "field 'view_2'");
    target.view_4 = Utils.findRequiredView(source, R.id.view_4, "field 'view_4'");
    // findRequiredViewAsType also casts to the given class. A view with the right id but an
    // incompatible type makes the lookup throw, rather than leaving a wrongly typed field.
    target.rl_dddd = Utils.findRequiredViewAsType(source, R.id.rl_dddd, "field 'rl_dddd'", RelativeLayout.class);
    target.rl_can_not_touch = Utils.findRequiredViewAsType(source, R.id.rl_can_not_touch, "field 'rl_can_not_touch'", RelativeLayout.class);
    target.ll_zan_ren = Utils.findRequiredViewAsType(source, R.id.ll_zan_ren, "field 'll_zan_ren'", LinearLayout.class);
    target.ll_fenxiang_ren = Utils.findRequiredViewAsType(source, R.id.ll_fenxiang_ren, "field 'll_fenxiang_ren'", LinearLayout.class);
    target.tv_zan_ren = Utils.findRequiredViewAsType(source, R.id.tv_zan_ren, "field 'tv_zan_ren'", TextView.class);
    target.tv_fenxiang_ren = Utils.findRequiredViewAsType(source, R.id.tv_fenxiang_ren, "field 'tv_fenxiang_ren'", TextView.class);
    target.tv_gengduopinglun = Utils.findRequiredViewAsType(source, R.id.tv_gengduopinglun, "field 'tv_gengduopinglun'", TextView.class);
    target.mlv_pinglun = Utils.findRequiredViewAsType(source, R.id.mlv_pinglun, "field 'mlv_pinglun'", ListView.class);
    // The picture grid is bound as the app's MyGridView, so the element with this id must be a
    // MyGridView or a subclass of it for the cast to succeed.
    target.mgv_tupian = Utils.findRequiredViewAsType(source, R.id.mgv_tupian, "field 'mgv_tupian'", MyGridView.class);
    target.iv_touxiang = Utils.findRequiredViewAsType(source, R.id.iv_touxiang, "field 'iv_touxiang'", ImageView.class);
    target.gzq_fenxiang = Utils.findRequiredViewAsType(source, R.id.gzq_fenxiang, "field 'gzq_fenxiang'", ImageView.class);
    target.gzq_pinglun = Utils.findRequiredViewAsType(source, R.id.gzq_pinglun, "field 'gzq_pinglun'", ImageView.class);
    target.gzq_zan = Utils.findRequiredViewAsType(source, R.id.gzq_zan, "field 'gzq_zan'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // Field and id differ here: rl_shanchu is found under R.id.rl_delete and cast to LinearLayout.
    // Renaming that id or changing the layout element's type means changing this line too.
    target.rl_shanchu = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'rl_shanchu'", LinearLayout.class);
    target.rl_zan = Utils.findRequiredViewAsType(source, R.id.rl_zan, "field 'rl_zan'", LinearLayout.class);
    target.gzq_zan_layout = Utils.findRequiredViewAsType(source, R.id.gzq_zan_layout, "field 'gzq_zan_layout'", LinearLayout.class);
    target.gzq_pinglun_layout = Utils.findRequiredViewAsType(source, R.id.gzq_pinglun_layout, "field 'gzq_pinglun_layout'", LinearLayout.class);
    target.gzq_fenxiang_layout = Utils.findRequiredViewAsType(source, R.id.gzq_fenxiang_layout, "field 'gzq_fenxiang_layout'", LinearLayout.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    // This id comes from the ucrop library's R class instead of the app's own R, so the row's
    // title view must carry the id declared there.
    target.tv_title = Utils.findRequiredViewAsType(source, com.yalantis.ucrop.R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_title_0 = Utils.findRequiredViewAsType(source, R.id.tv_title_0, "field 'tv_title_0'", TextView.class);
    target.tv_title_1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tv_title_1'", TextView.class);
    // rl_titile_1 is looked up by R.id.rl_title_1 and expects a FrameLayout; the field spelling
    // and the id spelling are not the same.
    target.rl_titile_1 = Utils.findRequiredViewAsType(source, R.id.rl_title_1, "field 'rl_titile_1'", FrameLayout.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.ll_friend_item = Utils.findRequiredViewAsType(source, R.id.ll_friend_item, "field 'll_friend_item'", LinearLayout.class);
    // ll_address is found by R.id.address_layout, another case where the holder's field name does
    // not match the layout id.
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'll_address'", LinearLayout.class);
    target.iv_friend_item_thumb = Utils.findRequiredViewAsType(source, R.id.iv_friend_item_thumb, "field 'iv_friend_item_thumb'", ImageView.class);
    target.video_image = Utils.findRequiredViewAsType(source, R.id.video_image, "field 'video_image'", ImageView.class);
    target.play_video_icon = Utils.findRequiredViewAsType(source, R.id.play_video_icon, "field 'play_video_icon'", ImageView.class);
    target.video_time = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'video_time'", TextView.class);
    target.iv_friend_item_thumb_bf = Utils.findRequiredViewAsType(source, R.id.iv_friend_item_thumb_bf, "field 'iv_friend_item_thumb_bf'", ImageView.class);
    // This is the only ProgressBar in the holder; the cast fails unless the element with this id
    // is a ProgressBar or a subclass of it.
    target.pb_friend_item_thumb = Utils.findRequiredViewAsType(source, R.id.pb_friend_item_thumb, "field 'pb_friend_item_thumb'", ProgressBar.class);
    target.touch_friend_item_thumb = Utils.findRequiredViewAsType(source, R.id.touch_friend_item_thumb, "field 'touch_friend_item_thumb'", ImageView.class);
    target.rel_play = Utils.findRequiredViewAsType(source, R.id.rel_play, "field 'rel_play'", RelativeLayout.class);
    target.iv_zan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'iv_zan'", ImageView.class);
    target.tv_gongsi = Utils.findRequiredViewAsType(source, R.id.tv_gongsi, "field 'tv_gongsi'", TextView.class);
    target.tv_zhiwei = Utils.findRequiredViewAsType(source, R.id.tv_zhiwei, "field 'tv_zhiwei'", TextView.class);
    target.rl_type_normal = Utils.findRequiredViewAsType(source, R.id.rl_type_normal, "field 'rl_type_normal'", RelativeLayout.class);
    target.rl_type_normal_fenxiang = Utils.findRequiredViewAsType(source, R.id.rl_type_normal_fenxiang, "field 'rl_type_normal_fenxiang'", LinearLayout.class);
    target.iv_touxiang_fenxiang = Utils.findRequiredViewAsType(source, R.id.iv_touxiang_fenxiang, "field 'iv_touxiang_fenxiang'", ImageView.class);
    target.video_paly_fenxiang = Utils.findRequiredViewAsType(source, R.id.video_paly_fenxiang, "field 'video_paly_fenxiang'", ImageView.class);
    target.iv_si_yi = Utils.findRequiredViewAsType(source, R.id.iv_si_yi, "field 'iv_si_yi'", ImageView.class);
    target.iv_si_er = Utils.findRequiredViewAsType(source, R.id.iv_si_er, "field 'iv_si_er'", ImageView.class);
    target.iv_si_san = Utils.findRequiredViewAsType(source, R.id.iv_si_san, "field 'iv_si_san'", ImageView.class);
    target.iv_si_si = Utils.findRequiredViewAsType(source, R.id.iv_si_si, "field 'iv_si_si'", ImageView.class);
    target.iv_wu = Utils.findRequiredViewAsType(source, R.id.iv_wu, "field 'iv_wu'", ImageView.class);
    target.tv_title_fenxiang = Utils.findRequiredViewAsType(source, R.id.tv_title_fenxiang, "field 'tv_title_fenxiang'", TextView.class);
    target.tv_ps_name = Utils.findRequiredViewAsType(source, R.id.tv_ps_name, "field 'tv_ps_name'", TextView.class);
    target.tv_ps_xingbie = Utils.findRequiredViewAsType(source, R.id.tv_ps_xingbie, "field 'tv_ps_xingbie'", TextView.class);
    target.img_delete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'img_delete'", ImageView.class);
    target.tv_liulan = Utils.findRequiredViewAsType(source, R.id.tv_liulan, "field 'tv_liulan'", TextView.class);
    target.iv_tupian_shu = Utils.findRequiredViewAsType(source, R.id.iv_tupian_shu, "field 'iv_tupian_shu'", ImageView.class);
    target.iv_tupian_heng = Utils.findRequiredViewAsType(source, R.id.iv_tupian_heng, "field 'iv_tupian_heng'", ImageView.class);
    target.rl_erro1 = Utils.findRequiredViewAsType(source, R.id.rl_erro1, "field 'rl_erro1'", RelativeLayout.class);
    target.fabufaild_line = Utils.findRequiredView(source, R.id.fabufaild_line, "field 'fabufaild_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GongZuoQuan_Adapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are reset, so the binding no longer holds the
    // holder even if a later step fails.
    this.target = null;

    // Nulling every field lets the row's views be garbage-collected even if the holder object is
    // still referenced. This list mirrors the constructor, so any field added there must be
    // cleared here as well.
    target.view_1 = null;
    target.view_2 = null;
    target.view_4 = null;
    target.rl_dddd = null;
    target.rl_can_not_touch = null;
    target.ll_zan_ren = null;
    target.ll_fenxiang_ren = null;
    target.tv_zan_ren = null;
    target.tv_fenxiang_ren = null;
    target.tv_gengduopinglun = null;
    target.mlv_pinglun = null;
    target.mgv_tupian = null;
    target.iv_touxiang = null;
    target.gzq_fenxiang = null;
    target.gzq_pinglun = null;
    target.gzq_zan = null;
    target.tv_time = null;
    target.rl_shanchu = null;
    target.rl_zan = null;
    target.gzq_zan_layout = null;
    target.gzq_pinglun_layout = null;
    target.gzq_fenxiang_layout = null;
    target.tv_username = null;
    target.tv_title = null;
    target.tv_title_0 = null;
    target.tv_title_1 = null;
    target.rl_titile_1 = null;
    target.tv_address = null;
    target.ll_friend_item = null;
    target.ll_address = null;
    target.iv_friend_item_thumb = null;
    target.video_image = null;
    target.play_video_icon = null;
    target.video_time = null;
    target.iv_friend_item_thumb_bf = null;
    target.pb_friend_item_thumb = null;
    target.touch_friend_item_thumb = null;
    target.rel_play = null;
    target.iv_zan = null;
    target.tv_gongsi = null;
    target.tv_zhiwei = null;
    target.rl_type_normal = null;
    target.rl_type_normal_fenxiang = null;
    target.iv_touxiang_fenxiang = null;
    target.video_paly_fenxiang = null;
    target.iv_si_yi = null;
    target.iv_si_er = null;
    target.iv_si_san = null;
    target.iv_si_si = null;
    target.iv_wu = null;
    target.tv_title_fenxiang = null;
    target.tv_ps_name = null;
    target.tv_ps_xingbie = null;
    target.img_delete = null;
    target.tv_liulan = null;
    target.iv_tupian_shu = null;
    target.iv_tupian_heng = null;
    target.rl_erro1 = null;
    target.fabufaild_line = null;
  }
}
