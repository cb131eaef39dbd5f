/*
 * Pauses the activity's image loader while the user drags the RecyclerView and resumes it once the
 * list is settling or idle, so images load only when no finger is moving the list. Each state
 * change is also printed to standard output.
 */
package com.meltevik.fangjinwang.activity;

import android.support.v7.widget.RecyclerView;

class AibumGridScrollListener extends RecyclerView.OnScrollListener {
	final AibumGridActivity activity;

	AibumGridScrollListener(AibumGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		switch (newState) {
		case RecyclerView.SCROLL_STATE_IDLE:
			System.out.println("~~~~~ 停止滑动");
			activity.imageLoader.resume();
			break;
		case RecyclerView.SCROLL_STATE_DRAGGING:
			System.out.println("~~~~~ 依然在滑");
			activity.imageLoader.pause();
			break;
		case RecyclerView.SCROLL_STATE_SETTLING:
			System.out.println("~~~~~ 惯性滑");
			activity.imageLoader.resume();
			break;
		}

	}
}
