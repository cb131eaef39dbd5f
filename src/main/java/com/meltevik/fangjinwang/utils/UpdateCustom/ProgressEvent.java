/*
 * Holds the bytes read so far and the body length posted on RxBus; the constructor takes total
 * before done.
 */
package com.meltevik.fangjinwang.utils.UpdateCustom;

public class ProgressEvent {
	long total;
	long done;


	public long getDone() {
		return done;
	}

	public long getTotal() {
		return total;
	}

	public ProgressEvent(long total, long done) {
		this.total = total;
		this.done = done;
	}
}
