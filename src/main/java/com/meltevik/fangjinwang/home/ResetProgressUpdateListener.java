/*
 * Frame listener for the reset animation; like the forward listener, it only reads
 * progressDrawable's progress through three owner links and discards it.
 */
package com.meltevik.fangjinwang.home;

import android.animation.ValueAnimator;

class ResetProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final ResetProgressRunnable owner;

	ResetProgressUpdateListener(ResetProgressRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		owner.owner.owner.progressDrawable.getProgress();
	}
}
