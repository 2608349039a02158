/*
 * Binds RecordVideoActivity's recording-screen views and click handlers by resource id, in the
 * Butter Knife Unbinder pattern. The constructor looks up each required view and casts it to its
 * field's type. For the four clickable views it also keeps the View, so the listener can be
 * removed later. Each click goes through a DebouncingOnClickListener to a method on the activity.
 * unbind clears the fields and listeners, and calling it a second time throws.
 */
package com.fenvolix.glrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.app.activity.R;
import com.fenvolix.glrecord.view.CameraGLView;
import com.fenvolix.record.widget.FoucsView;
import com.fenvolix.record.widget.RecordButton;
import com.fenvolix.record.widget.SteppingProgressBar;

public class RecordVideoActivity_ViewBinding implements Unbinder {
  private RecordVideoActivity target;

  private View recordComitView;
  private View recordDeleteView;
  private View switchLayoutView;
  private View exitLayoutView;

  /**
   * Binds against the window's decor view, so the content view must already be set or the required
   * lookups fail.
   */
  @UiThread
  public RecordVideoActivity_ViewBinding(RecordVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The quoted descriptions appear only in the exception Butter Knife throws when a required view
   * is missing or has the wrong type.
   */
  @UiThread
  public RecordVideoActivity_ViewBinding(final RecordVideoActivity target, View source) {
    this.target = target;

    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.record_surface_vew,
        "field 'mCameraView'", CameraGLView.class);
    target.mRecordButton =
        Utils.findRequiredViewAsType(source, R.id.recordButton, "field 'mRecordButton'", RecordButton.class);
    target.mProgressView =
        Utils.findRequiredViewAsType(source, R.id.progressview, "field 'mProgressView'", SteppingProgressBar.class);
    // record_comit is both a field and a click target, so it is found once as a plain View, cast
    // for the field, and kept in recordComitView for unbind.
    View view =
        Utils.findRequiredView(source, R.id.record_comit, "field 'recordComitIv' and method 'comit'");
    target.recordComitIv =
        Utils.castView(view, R.id.record_comit, "field 'recordComitIv'", ImageView.class);
    recordComitView = view;
    // The debouncing listener ignores repeat taps until the main thread re-enables clicks, so a
    // fast double tap calls comit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.comit();
      }
    });
    view =
        Utils.findRequiredView(source, R.id.record_delete, "field 'recordDeleteIv' and method 'deleteLastVideo'");
    target.recordDeleteIv =
        Utils.castView(view, R.id.record_delete, "field 'recordDeleteIv'", ImageView.class);
    recordDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.deleteLastVideo();
      }
    });
    target.recordEixtIv =
        Utils.findRequiredViewAsType(source, R.id.record_tuichu, "field 'recordEixtIv'", ImageView.class);
    target.recordSwithch =
        Utils.findRequiredViewAsType(source, R.id.record_switch, "field 'recordSwithch'", ImageView.class);
    target.mFoucsView =
        Utils.findRequiredViewAsType(source, R.id.foucsview, "field 'mFoucsView'", FoucsView.class);
    target.tipTextView =
        Utils.findRequiredViewAsType(source, R.id.record_tip, "field 'tipTextView'", TextView.class);
    target.take_photo_iv =
        Utils.findRequiredViewAsType(source, R.id.take_photo_iv, "field 'take_photo_iv'", ImageView.class);
    target.take_photo_layout =
        Utils.findRequiredViewAsType(source, R.id.take_photo_layout, "field 'take_photo_layout'", RelativeLayout.class);
    // These two layouts are only click targets with no activity field, so just the stored View and
    // its listener exist for them.
    view = Utils.findRequiredView(source, R.id.record_switch_layout, "method 'switchCamera'");
    switchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.switchCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.record_tuichu_layout, "method 'exit'");
    exitLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.exit();
      }
    });
  }

  @Override @CallSuper public void unbind() {
    RecordVideoActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind throw rather than null the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views, so they can be released while the activity
    // object still exists.
    target.mCameraView = null;
    target.mRecordButton = null;
    target.mProgressView = null;
    target.recordComitIv = null;
    target.recordDeleteIv = null;
    target.recordEixtIv = null;
    target.recordSwithch = null;
    target.mFoucsView = null;
    target.tipTextView = null;
    target.take_photo_iv = null;
    target.take_photo_layout = null;

    // The listeners reach the activity through target, so each is removed from its stored view
    // before that reference is dropped.
    recordComitView.setOnClickListener(null);
    recordComitView = null;
    recordDeleteView.setOnClickListener(null);
    recordDeleteView = null;
    switchLayoutView.setOnClickListener(null);
    switchLayoutView = null;
    exitLayoutView.setOnClickListener(null);
    exitLayoutView = null;
  }
}
