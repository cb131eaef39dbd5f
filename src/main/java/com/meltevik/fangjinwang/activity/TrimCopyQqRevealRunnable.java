/*
 * Reveals the crop screen's source view with a one-second circular animation that grows at a
 * steady rate.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;
import android.view.animation.LinearInterpolator;

class TrimCopyQqRevealRunnable implements Runnable {
    /**
     * The view must be laid out first, since its size gives the center and end radius: 300 by 400
     * gives center 150,200 and radius 500, and at zero size nothing grows.
     */
    public void run() {
        // circular reveal from the view's center out to its diagonal
        io.codetail.animation.SupportAnimator revealAnim = io.codetail.animation.ViewAnimationUtils.createCircularReveal(activity.srcView, activity.srcView.getWidth() / 2, activity.srcView.getHeight() / 2, 0, (float) Math.sqrt(Math.pow(activity.srcView.getWidth(), 2) + Math.pow(activity.srcView.getHeight(), 2)));
        revealAnim.setInterpolator(new LinearInterpolator());
        revealAnim.setDuration(1000);
        // Made visible just before start, so the view appears as the reveal begins.
        activity.srcView.setVisibility(View.VISIBLE);
        revealAnim.start();
    }

    private final TrimCopyQqActivity activity;

    TrimCopyQqRevealRunnable(TrimCopyQqActivity activity) {
        this.activity = activity;
    }
}
