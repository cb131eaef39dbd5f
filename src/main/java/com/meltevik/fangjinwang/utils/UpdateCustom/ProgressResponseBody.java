/*
 * Response body that delegates type and length to the wrapped response's body and exposes its
 * bytes through a ProgressForwardingSource.
 */
package com.meltevik.fangjinwang.utils.UpdateCustom;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

public class ProgressResponseBody extends ResponseBody {

	Response response;

	public ProgressResponseBody(Response response) {
		this.response = response;
	}

	@Override
	public MediaType contentType() {
		return response.body().contentType();
	}

	@Override
	public long contentLength() {
		return response.body().contentLength();
	}

	@Override
	public BufferedSource source() {
		// Each call builds a new counting wrapper, so its byte count starts at zero.
		return Okio.buffer(new ProgressForwardingSource(this, response.body().source()));
	}
}
