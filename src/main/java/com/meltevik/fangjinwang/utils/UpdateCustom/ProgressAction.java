/*
 * Forwards each ProgressEvent's bytes read and total length to DownloadTask.onProgress.
 */
package com.meltevik.fangjinwang.utils.UpdateCustom;

class ProgressAction implements rx.functions.Action1<ProgressEvent> {
    final DownloadTask task;

    ProgressAction(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void call(ProgressEvent event) {
        task.onProgress(event.getDone(), event.getTotal());
    }
}
