/*
 * Per-frame listener for the forward progress animation; it reads progressDrawable's current
 * progress through three owner links and keeps no result.
 */
package com.meltevik.fangjinwang.home;

import android.animation.ValueAnimator;

class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener{
	final ProgressAnimateRunnable owner;
	ProgressUpdateListener(ProgressAnimateRunnable owner){
		this.owner=owner;
	}
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		owner.owner.owner.progressDrawable.getProgress();
	}
	
}
