/*
 * Binds the activity's annotated views: the constructor finds each view by id, casts it to the
 * field's type, stores it in the activity, and wires debouncing click listeners to playOrPause and
 * closeThis. unbind nulls every bound field and detaches both listeners, and a second call throws.
 */
package com.fenvolix.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.app.activity.R;

public class PlayAndMovieActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how unbind detects that it was already called.
   */
  private PlayAndMovieActivity target;

  /**
   * Kept so unbind can detach listeners after the activity fields are nulled.
   */
  private View playOrPauseIconView;

  private View closeIvView;

  @UiThread
  public PlayAndMovieActivity_ViewBinding(PlayAndMovieActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayAndMovieActivity_ViewBinding(final PlayAndMovieActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the quoted field when the id is missing
    // or the view has another type.
    target.rl_vedio_message = Utils.findRequiredViewAsType(source, R.id.rl_vedio_message, "field 'rl_vedio_message'", RelativeLayout.class);
    target.control_relayout = Utils.findRequiredViewAsType(source, R.id.control_relayout, "field 'control_relayout'", RelativeLayout.class);
    target.bottom_relayout = Utils.findRequiredViewAsType(source, R.id.bottom_relayout, "field 'bottom_relayout'", RelativeLayout.class);
    target.vedio_thumb_image = Utils.findRequiredViewAsType(source, R.id.vedio_thumb_image, "field 'vedio_thumb_image'", ImageView.class);
    target.pr_load_vedio = Utils.findRequiredViewAsType(source, R.id.pr_load_vedio, "field 'pr_load_vedio'", ProgressBar.class);
    target.textureview = Utils.findRequiredViewAsType(source, R.id.textureview, "field 'textureview'", VideoView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.playOrPauseIcon, "field 'playOrPauseIcon' and method 'playOrPause'");
    target.playOrPauseIcon = Utils.castView(view, R.id.playOrPauseIcon, "field 'playOrPauseIcon'", ImageView.class);
    playOrPauseIconView = view;
    // The debouncing listener filters rapid repeat clicks before calling the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playOrPause(p0);
      }
    });
    target.iv_veido_bf = Utils.findRequiredViewAsType(source, R.id.iv_veido_bf, "field 'iv_veido_bf'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'close_iv' and method 'closeThis'");
    target.close_iv = Utils.castView(view, R.id.close_iv, "field 'close_iv'", ImageView.class);
    closeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeThis(p0);
      }
    });
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
    target.curTimeTextView = Utils.findRequiredViewAsType(source, R.id.curTime, "field 'curTimeTextView'", TextView.class);
    target.totalTimeTextView = Utils.findRequiredViewAsType(source, R.id.totalTime, "field 'totalTimeTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayAndMovieActivity target = this.target;
    // A second unbind throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_vedio_message = null;
    target.control_relayout = null;
    target.bottom_relayout = null;
    target.vedio_thumb_image = null;
    target.pr_load_vedio = null;
    target.textureview = null;
    target.playOrPauseIcon = null;
    target.iv_veido_bf = null;
    target.close_iv = null;
    target.seekBar = null;
    target.curTimeTextView = null;
    target.totalTimeTextView = null;

    // Removing the listeners drops the views' references to the bound activity.
    playOrPauseIconView.setOnClickListener(null);
    playOrPauseIconView = null;
    closeIvView.setOnClickListener(null);
    closeIvView = null;
  }
}
