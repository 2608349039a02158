/*
 * Static helpers for Android view animation: starting or stopping a frame animation held as an
 * ImageView drawable, and fading a view with an AlphaAnimation. fadeIn builds on fadeAnimation,
 * and on older platforms it just makes the view visible without fading.
 */
package com.alibaba.security.biometrics.build;

import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

public class AnimationUtil {

    /**
     * Only acts when the drawable is an AnimationDrawable; a null view or any other drawable is
     * ignored.
     */
    public static void startAnimation(ImageView imageView) {
        if (imageView != null && imageView.getDrawable() != null
                && imageView.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) imageView.getDrawable()).start();
        }
    }

    public static void stopAnimation(ImageView imageView) {
        if (imageView != null && imageView.getDrawable() != null
                && imageView.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) imageView.getDrawable()).stop();
        }
    }

    /**
     * Fill-before holds the start alpha until the animation runs, and fill-after keeps the end
     * alpha once it ends. The listener may be null.
     */
    public static void fadeAnimation(View view, float fromAlpha, float toAlpha,
                              int duration, Animation.AnimationListener l) {
        AlphaAnimation anim = new AlphaAnimation(fromAlpha, toAlpha);
        anim.setFillBefore(true);
        anim.setFillAfter(true);
        anim.setDuration(duration);
        anim.setAnimationListener(l);
        view.startAnimation(anim);
    }

    public static void fadeIn(final View view, int duration) {
        if (view != null) {
            try {
                // Below API 11 the view is only shown, with no fade.
                if (Build.VERSION.SDK_INT < 11) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    fadeAnimation(view, 0f, 1f, duration,
                            new Animation.AnimationListener() {

                                @Override
                                public void onAnimationStart(Animation animation) {
                                    view.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }

                                // At the end the view is left visible at alpha 1 and the animation
                                // is cleared, so the fill-after transformation no longer governs
                                // how it draws.
                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    view.setVisibility(View.VISIBLE);
                                    if (Build.VERSION.SDK_INT >= 11) {
                                        view.setAlpha(1f);
                                    }
                                    view.clearAnimation();
                                }
                            });
                    // A view's animation is only drawn and advanced while the view is visible, so
                    // it is shown right after the animation starts.
                    view.setVisibility(View.VISIBLE);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
