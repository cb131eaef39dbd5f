/*
 * Counts bytes as the wrapped source is read, and after every read posts the running total with
 * the body length on RxBus.
 */
package com.meltevik.fangjinwang.utils.UpdateCustom;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

class ProgressForwardingSource extends ForwardingSource {
    final ProgressResponseBody body;
    long bytesRead = 0;

    ProgressForwardingSource(ProgressResponseBody body, Source source) {
        super(source);
        this.body = body;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long bytes = super.read(sink, byteCount);
        // read() returns the number of bytes read, or -1 if this source is exhausted.
        bytesRead += bytes == -1 ? 0 : bytes;
        // An event is posted even for the final -1 read, repeating the last count; for example,
        // reads of 8192, 8192 and -1 post 8192, 16384 and 16384.
        RxBus.getInstance().post(new ProgressEvent(body.contentLength(), bytesRead));
        return bytes;
    }
}
