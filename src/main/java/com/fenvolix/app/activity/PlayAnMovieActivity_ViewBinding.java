/*
 * A ButterKnife binding that finds the niceVideoPlayer view in the given root, the window decor
 * view by default, and stores it in the activity's mNiceVideoPlayer field. unbind clears that
 * field and the target.
 */
package com.fenvolix.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolix.videoplayer.NiceVideoPlayer;

public class PlayAnMovieActivity_ViewBinding implements Unbinder {
    private PlayAnMovieActivity target;

    @UiThread
    public PlayAnMovieActivity_ViewBinding(PlayAnMovieActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlayAnMovieActivity_ViewBinding(PlayAnMovieActivity target, View source) {
        this.target = target;

        target.mNiceVideoPlayer = Utils.findRequiredViewAsType(source, R.id.niceVideoPlayer, "field 'mNiceVideoPlayer'", NiceVideoPlayer.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayAnMovieActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNiceVideoPlayer = null;
    }
}
