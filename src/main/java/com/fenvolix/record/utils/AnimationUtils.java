/*
 * Builds short slide animations that start a button at another view's x position and end at its
 * own. They are wrapped in a set that lasts 200ms and keeps its end state.
 */
package com.fenvolix.record.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * 录制完成后删除/确认按钮从录制按钮处向两侧移出的动画
 */
public class AnimationUtils {
    private static final long DURATION = 200;

    /**
     * 从录制按钮的位置移到左侧按钮原位
     */
    public static Animation moveLeftAnimation(View from, View to) {
        // The start delta is from.getX() - to.getX(). For example, a target at x 400 and a source
        // at x 100 start at -300, over the source, and slide back to 0.
        return new TranslateAnimation(from.getX() - to.getX(), 0, 0, 0);
    }

    /**
     * 从录制按钮的位置移到右侧按钮原位
     */
    public static Animation moveRightAnimation(View from, View to) {
        return new TranslateAnimation(from.getX() - to.getX(), 0, 0, 0);
    }

    public static AnimationSet animationSet(Animation animation) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(animation);
        set.setDuration(DURATION);
        // fillAfter keeps the view at the animation's end state once the 200ms run is over.
        set.setFillAfter(true);
        return set;
    }
}
