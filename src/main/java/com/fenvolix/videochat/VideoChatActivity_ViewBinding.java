/*
 * Binds the video chat screen's views to fields of VideoChatActivity and releases them again. The
 * constructor looks up each view by id under a source view and assigns it to the matching activity
 * field, and unbind() sets every one of those fields back to null. Construct it once after the
 * layout is set, and call unbind() at most once, because a second call throws.
 */
package com.fenvolix.videochat;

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
import com.fenvolix.app.view.RoundAvatarImageView;

import org.webrtc.SurfaceViewRenderer;

public class VideoChatActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is null after unbind(), which is how a repeated
   * unbind is detected.
   */
  private VideoChatActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * or the required lookups fail.
   */
  @UiThread
  public VideoChatActivity_ViewBinding(VideoChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: if an id is missing under source, or its view is not of the given
   * class, the call throws instead of leaving the field null. The quoted field text only labels
   * that error message.
   */
  @UiThread
  public VideoChatActivity_ViewBinding(VideoChatActivity target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    // The two SurfaceViewRenderer fields come from the WebRTC library, one for the remote stream
    // and one for the local stream.
    target.romoteSurfaceViewRender = Utils.findRequiredViewAsType(source, R.id.remote_gl_surface_view, "field 'romoteSurfaceViewRender'", SurfaceViewRenderer.class);
    target.localSurfaceViewRender = Utils.findRequiredViewAsType(source, R.id.local_gl_surface_view, "field 'localSurfaceViewRender'", SurfaceViewRenderer.class);
    target.uiRelayoutLayout = Utils.findRequiredViewAsType(source, R.id.ui_relayout, "field 'uiRelayoutLayout'", RelativeLayout.class);
    target.bgImageView = Utils.findRequiredViewAsType(source, R.id.video_bg, "field 'bgImageView'", ImageView.class);
    target.bgAudioImage = Utils.findRequiredViewAsType(source, R.id.audio_bg_85_trans, "field 'bgAudioImage'", ImageView.class);
    target.beforVideoLayout = Utils.findRequiredViewAsType(source, R.id.befor_video_layout, "field 'beforVideoLayout'", RelativeLayout.class);
    target.remoteUserLayout = Utils.findRequiredViewAsType(source, R.id.romote_layout, "field 'remoteUserLayout'", RelativeLayout.class);
    // RoundAvatarImageView is an app view class; the lookup also checks that the view found really
    // is one.
    target.romoteAvatorImage = Utils.findRequiredViewAsType(source, R.id.romote_avator, "field 'romoteAvatorImage'", RoundAvatarImageView.class);
    target.romoteUsernameText = Utils.findRequiredViewAsType(source, R.id.romote_username, "field 'romoteUsernameText'", TextView.class);
    target.tipsInfoText = Utils.findRequiredViewAsType(source, R.id.tips_info, "field 'tipsInfoText'", TextView.class);
    target.audioRemoteLayout = Utils.findRequiredViewAsType(source, R.id.audio_remote_layout, "field 'audioRemoteLayout'", RelativeLayout.class);
    target.audioRemoteImage = Utils.findRequiredViewAsType(source, R.id.audio_remote_Image, "field 'audioRemoteImage'", RoundAvatarImageView.class);
    target.audioRemoteNameText = Utils.findRequiredViewAsType(source, R.id.audio_remote_name_text, "field 'audioRemoteNameText'", TextView.class);
    target.audioRemoteTipsText = Utils.findRequiredViewAsType(source, R.id.audio_remote_tips, "field 'audioRemoteTipsText'", TextView.class);
    target.zoomSmallImage = Utils.findRequiredViewAsType(source, R.id.zoomSmallImage, "field 'zoomSmallImage'", ImageView.class);
    // Field names and ids do not match one to one; for example, R.id.cancel_layout fills
    // inivtCancelLayout. Search by id when changing the layout.
    target.inivtCancelLayout = Utils.findRequiredViewAsType(source, R.id.cancel_layout, "field 'inivtCancelLayout'", LinearLayout.class);
    target.inivtChangeAudioLayout = Utils.findRequiredViewAsType(source, R.id.invit_change_to_audio_layout, "field 'inivtChangeAudioLayout'", LinearLayout.class);
    target.noInvitRefuseLayout = Utils.findRequiredViewAsType(source, R.id.refuse_layout, "field 'noInvitRefuseLayout'", LinearLayout.class);
    // The noInvit fields (accept, refuse, accept-as-audio) and the inivt fields (cancel,
    // change-to-audio) are all bound together, whichever set is visible.
    target.noInvitAcceptLayout = Utils.findRequiredViewAsType(source, R.id.accept_layout, "field 'noInvitAcceptLayout'", LinearLayout.class);
    target.noInvitChangeAudioLayout = Utils.findRequiredViewAsType(source, R.id.accept_change_to_audio_layout, "field 'noInvitChangeAudioLayout'", LinearLayout.class);
    target.noInvitAcceptImage = Utils.findRequiredViewAsType(source, R.id.noinivt_accept_image, "field 'noInvitAcceptImage'", ImageView.class);
    target.noInvitAcceptText = Utils.findRequiredViewAsType(source, R.id.noinivt_accept_text, "field 'noInvitAcceptText'", TextView.class);
    target.videoControlLayout = Utils.findRequiredViewAsType(source, R.id.video_control_layout, "field 'videoControlLayout'", RelativeLayout.class);
    target.videoChangeLayout = Utils.findRequiredViewAsType(source, R.id.video_change_layout, "field 'videoChangeLayout'", LinearLayout.class);
    target.videoHangUpLayout = Utils.findRequiredViewAsType(source, R.id.video_hangup_layout, "field 'videoHangUpLayout'", LinearLayout.class);
    target.videoSwitchCameraLayout = Utils.findRequiredViewAsType(source, R.id.video_switch_camera_layout, "field 'videoSwitchCameraLayout'", LinearLayout.class);
    target.timerText = Utils.findRequiredViewAsType(source, R.id.timerText, "field 'timerText'", TextView.class);
    target.changeAudioImage = Utils.findRequiredViewAsType(source, R.id.change_audio_image, "field 'changeAudioImage'", ImageView.class);
    target.changeAudioText = Utils.findRequiredViewAsType(source, R.id.change_audio_text, "field 'changeAudioText'", TextView.class);
    target.videoSwitchImage = Utils.findRequiredViewAsType(source, R.id.video_switch_image, "field 'videoSwitchImage'", ImageView.class);
    target.videoSwitchText = Utils.findRequiredViewAsType(source, R.id.video_switch_text, "field 'videoSwitchText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoChatActivity target = this.target;
    // The target is copied to a local and the field is cleared first, so a second call finds null
    // and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its view tree; after this, any code
    // that reads these fields sees null.
    target.rootView = null;
    target.romoteSurfaceViewRender = null;
    target.localSurfaceViewRender = null;
    target.uiRelayoutLayout = null;
    target.bgImageView = null;
    target.bgAudioImage = null;
    target.beforVideoLayout = null;
    target.remoteUserLayout = null;
    target.romoteAvatorImage = null;
    target.romoteUsernameText = null;
    target.tipsInfoText = null;
    target.audioRemoteLayout = null;
    target.audioRemoteImage = null;
    target.audioRemoteNameText = null;
    target.audioRemoteTipsText = null;
    target.zoomSmallImage = null;
    target.inivtCancelLayout = null;
    target.inivtChangeAudioLayout = null;
    target.noInvitRefuseLayout = null;
    target.noInvitAcceptLayout = null;
    target.noInvitChangeAudioLayout = null;
    target.noInvitAcceptImage = null;
    target.noInvitAcceptText = null;
    target.videoControlLayout = null;
    target.videoChangeLayout = null;
    target.videoHangUpLayout = null;
    target.videoSwitchCameraLayout = null;
    target.timerText = null;
    target.changeAudioImage = null;
    target.changeAudioText = null;
    target.videoSwitchImage = null;
    target.videoSwitchText = null;
  }
}
