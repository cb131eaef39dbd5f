/*
 * Animates HomeFragment's progressDrawable to the featured product's percent scaled to the range 0
 * to 1 (45 becomes 0.45F), then starts the returned animator.
 */
package com.meltevik.fangjinwang.home;

import com.meltevik.fangjinwang.utils.ProgressAnimationUtils;

class ProgressAnimateRunnable implements Runnable {
	final HomeDataCallback owner;

	ProgressAnimateRunnable(HomeDataCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		ProgressAnimationUtils.animateProgress(owner.owner.progressDrawable, (float) owner.owner.homeEntity.getProduct().getPercent() / 100.0F, new ProgressUpdateListener(this)).start();
	}
}
