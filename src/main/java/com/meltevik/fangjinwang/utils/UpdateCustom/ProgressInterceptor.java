/*
 * Lets each request proceed unchanged and returns the response with its body replaced.
 */
package com.meltevik.fangjinwang.utils.UpdateCustom;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network interceptor that wraps each response body in a ProgressResponseBody, so reading the
 * download posts ProgressEvents on RxBus for the service's notification.
 */
class ProgressInterceptor implements Interceptor {
    final DownLoadService service;

    ProgressInterceptor(DownLoadService service) {
        this.service = service;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // newBuilder copies the status and headers and only the body is swapped, so progress is
        // reported as the caller reads the body.
        return response.newBuilder().body(new ProgressResponseBody(response)).build();
    }
}
