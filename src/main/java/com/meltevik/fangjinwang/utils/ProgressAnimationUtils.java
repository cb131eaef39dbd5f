/*
 * Builds an unstarted one-second animator that moves a CircularProgressDrawable's progress toward
 * a target.
 */
package com.meltevik.fangjinwang.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

import com.meltevik.fangjinwang.widget.CircularProgressDrawable;

/**
 * 动画工具
 */
public class ProgressAnimationUtils {

    /**
     * Animates the ring from its current progress to the given one (0 to 1) over one second. The
     * caller starts the returned animator.
     */
    public static Animator animateProgress(CircularProgressDrawable drawable, float progress,
                                           ValueAnimator.AnimatorUpdateListener listener) {
        // ObjectAnimator finds the drawable's setter through the name "progress". The start value
        // is read here, so a progress change before the animator starts is not picked up.
        ObjectAnimator animator = ObjectAnimator.ofFloat(drawable, "progress", drawable.getProgress(), progress);
        animator.setDuration(1000);
        animator.setInterpolator(new DecelerateInterpolator());
        // The listener is called on every animation frame.
        animator.addUpdateListener(listener);
        return animator;
    }
}
