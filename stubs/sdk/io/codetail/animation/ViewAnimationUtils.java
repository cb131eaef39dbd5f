// Stand-in for io.codetail.animation.ViewAnimationUtils of the io.codetail CircularReveal library (not served
// by any registry): a circular reveal of a view. It uses the framework's circular reveal on an attached view
// (API 21 and up), and otherwise fades the view in.
package io.codetail.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;

public final class ViewAnimationUtils {

    private ViewAnimationUtils() {
    }

    public static SupportAnimator createCircularReveal(View view, int centerX, int centerY,
                                                       float startRadius, float endRadius) {
        Animator animator;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && view.isAttachedToWindow()) {
            animator = android.view.ViewAnimationUtils.createCircularReveal(view, centerX, centerY,
                    startRadius, endRadius);
        } else {
            // On older systems the library clips a true circle inside its reveal layout, but this
            // fallback only fades alpha.
            animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        }
        return new SupportAnimator(animator);
    }
}
