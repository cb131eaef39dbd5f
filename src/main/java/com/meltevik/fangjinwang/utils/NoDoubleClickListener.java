/*
 * Base for click listeners whose subclasses put their work in onNoDoubleClick.
 */
package com.meltevik.fangjinwang.utils;

import android.view.View;

import java.util.Calendar;

/**
 * 两次点击之间的间隔需大于MIN_CLICK_DELAY_TIME毫秒
 * 
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
	public static final int MIN_CLICK_DELAY_TIME = 10;
	private long lastClickTime = 0;

	public abstract void onNoDoubleClick(View v);

	@Override
	public void onClick(View v) {
		long currentTime = Calendar.getInstance().getTimeInMillis();
		// A dropped click leaves lastClickTime unchanged. For example, after a click accepted at
		// 1000 ms, a click at 1008 is dropped and one at 1011 passes, since 11 > 10.
		if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
			lastClickTime = currentTime;
			onNoDoubleClick(v);
		}
	}

}
