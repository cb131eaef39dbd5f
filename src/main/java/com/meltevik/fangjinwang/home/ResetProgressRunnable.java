/*
 * Animates HomeFragment's progressDrawable to 0 and starts the animator; HomeDataCallback posts it
 * when there is no network.
 */
package com.meltevik.fangjinwang.home;

import com.meltevik.fangjinwang.utils.ProgressAnimationUtils;

class ResetProgressRunnable implements Runnable {
	final HomeDataCallback owner;

	ResetProgressRunnable(HomeDataCallback owner) {
		this.owner = owner;

	}

	@Override
	public void run() {
		ProgressAnimationUtils.animateProgress(owner.owner.progressDrawable, 0.0F, new ResetProgressUpdateListener(this)).start();
	}
}
