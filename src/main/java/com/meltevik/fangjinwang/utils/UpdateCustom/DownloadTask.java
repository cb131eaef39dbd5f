/*
 * Retrofit callback that writes a streamed response body to saveDir/fileName and reports through
 * two abstract hooks. Construction subscribes the task to ProgressEvent from RxBus, and those
 * events are delivered to onProgress on the main thread. The subscription ends when the file is
 * complete, or on failure in DownloadCallback. An error status or any exception while saving is
 * routed to onFailure.
 */
package com.meltevik.fangjinwang.utils.UpdateCustom;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class DownloadTask implements Callback<ResponseBody> {
    // 储存位置
    private String saveDir;
    // 文件名称
    private String fileName;

    public DownloadTask(String saveDir, String fileName) {
        this.saveDir = saveDir;
        this.fileName = fileName;
        // Subscribing in the constructor, before the request is enqueued, makes sure the task
        // receives every progress event the read posts, since the bus delivers only events posted
        // after a subscriber joins.
        this.subscribeProgress();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            // An error status has no body to save, so it fails like an error while saving.
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            saveResponse(response);
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(call, e);
        }
    }

    public File saveResponse(Response<ResponseBody> response) throws Exception {
        InputStream is = null;
        byte[] buf = new byte[20480];

        int len;
        FileOutputStream fos = null;
        try {
            File dir = new File(saveDir);
            if (!dir.exists()) dir.mkdirs();
            is = response.body().byteStream();
            File file = new File(dir, fileName);
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }

            // Stops progress delivery once the file is complete, before the notification is
            // cancelled, so no late progress event posts it again.
            this.unsubscribe();

            // onDownloaded runs inside the try, before the streams are closed in finally; if it
            // throws, onResponse passes the exception to onFailure.
            onDownloaded(file);

            return file;

        } finally {
            if (is != null) is.close();
            if (fos != null) fos.close();
        }
    }

    /**
     * Holds the progress subscription. Once unsubscribed, a CompositeSubscription stays that way,
     * and anything added later is unsubscribed at once.
     */
    private rx.subscriptions.CompositeSubscription subscription = new rx.subscriptions.CompositeSubscription();

    private void subscribeProgress() {
        // onBackpressureBuffer holds events while the main thread falls behind the reading thread,
        // instead of failing with a backpressure error.
        subscription.add(RxBus.getInstance()
                .toObservable(ProgressEvent.class)
                .onBackpressureBuffer()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())//在主线程中执行
                .subscribe(new ProgressAction(this)));
    }

    void unsubscribe() {
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    public abstract void onProgress(long progress, long total);

    public abstract void onDownloaded(File file);
}
