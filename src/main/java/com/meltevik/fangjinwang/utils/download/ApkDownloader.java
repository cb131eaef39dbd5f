/*
 * Starts DownLoadService with the url in the "url" extra. Each call sends a new start intent, and
 * the service handles repeated downloads.
 */
package com.meltevik.fangjinwang.utils.download;

import android.app.Activity;
import android.content.Intent;

import com.meltevik.fangjinwang.utils.UpdateCustom.DownLoadService;

/**
 * Hands an APK download to DownLoadService, which shows the progress notification and opens the
 * installer. The service names its notification itself, so title is not passed on.
 */
public class ApkDownloader {

    public static void download(Activity activity, String url, String title) {
        activity.startService(new Intent(activity, DownLoadService.class).putExtra("url", url));
    }
}
