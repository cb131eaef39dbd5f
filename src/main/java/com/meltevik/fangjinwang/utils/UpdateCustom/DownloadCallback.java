/*
 * Connects a DownloadTask to DownLoadService: progress becomes a notification percent, a saved
 * file is installed, and a failure clears the notification and removes the file.
 */
package com.meltevik.fangjinwang.utils.UpdateCustom;

import android.util.Log;

import com.meltevik.fangjinwang.utils.FileUtils;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Call;

class DownloadCallback extends DownloadTask {
    final DownLoadService service;

    DownloadCallback(DownLoadService service, String saveDir, String fileName) {
        super(saveDir, fileName);
        this.service = service;
    }

    @Override
    public void onDownloaded(File file) {
        Log.e("zs", "请求成功");
        //下载完成进行相关逻辑操作
        service.cancelNotification();
        //执行安装
        service.installApk(file);
    }

    @Override
    public void onProgress(long progress, long total) {
        Log.e("zs", progress + "----" + total);
        // Converts bytes to a whole percent; for example, 512000 of 2048000 bytes gives 25.
        service.updateProgress(100 * progress / total);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Log.e("zs", "请求失败");
        // Also reached from DownloadTask.onResponse for an error status or a failed save, so the
        // partly written saveDir/apkName is deleted here.
        unsubscribe();
        service.cancelNotification();
        FileUtils.deleteFile(service.saveDir, service.apkName);
        //下载失败
    }
}
