// Stand-in for io.codetail.animation.SupportAnimator of the io.codetail CircularReveal library (not served by
// any registry): the reveal animation handed back by ViewAnimationUtils.createCircularReveal, backed by a
// framework android.animation.Animator.
package io.codetail.animation;

import android.animation.Animator;
import android.view.animation.Interpolator;

/**
 * The library class also has listeners, cancel and reverse, but this one has none.
 */
public class SupportAnimator {

    private final Animator animator;

    SupportAnimator(Animator animator) {
        this.animator = animator;
    }

    public void setInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    public void setDuration(long duration) {
        animator.setDuration(duration);
    }

    public void start() {
        animator.start();
    }
}
