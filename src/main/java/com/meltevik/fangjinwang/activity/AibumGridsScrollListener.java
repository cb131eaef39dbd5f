package com.meltevik.fangjinwang.activity;

import android.support.v7.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Uses the shared ImageLoader singleton, not a per-activity loader. Dragging pauses it, and
 * settling or idle resumes it.
 */
class AibumGridsScrollListener extends RecyclerView.OnScrollListener {
	final AibumGridsActivity activity;

	AibumGridsScrollListener(AibumGridsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		switch (newState) {
		case RecyclerView.SCROLL_STATE_IDLE:
			System.out.println("~~~~~ 停止滑动");
			ImageLoader.getInstance().resume();
			break;
		case RecyclerView.SCROLL_STATE_DRAGGING:
			System.out.println("~~~~~ 依然在滑");
			ImageLoader.getInstance().pause();
			break;
		case RecyclerView.SCROLL_STATE_SETTLING:
			System.out.println("~~~~~ 惯性滑");
			ImageLoader.getInstance().resume();
			break;
		}
	}
}
