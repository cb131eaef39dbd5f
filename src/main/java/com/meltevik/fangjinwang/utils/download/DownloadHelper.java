/*
 * Wraps the system DownloadManager so that one APK download can be queued and then looked up by
 * the id that enqueue returns. A single shared instance holds the DownloadManager and the
 * application context. startDownload hands back the download id, and getLocalUri, getDownloadedUri
 * and getStatus each take that id to read the result. The caller must keep the id from
 * startDownload, because the class does not store it.
 */
package com.meltevik.fangjinwang.utils.download;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

/**
 * 下载帮助类
 */
public class DownloadHelper {

    /**
     * Holds the application context, not the caller's, so the shared instance does not keep a
     * passed-in Activity alive.
     */
    private Context context;
    private DownloadManager downloadManager;
    /**
     * Created lazily by getInstance and shared by all callers.
     */
    private static DownloadHelper instance;

    /**
     * 单例模式
     */
    private DownloadHelper(Context context) {
        // The service is taken from the caller's context before only the application context is
        // kept.
        this.downloadManager = (DownloadManager) context.getSystemService(Context
                .DOWNLOAD_SERVICE);
        this.context = context.getApplicationContext();
    }

    /**
     * 获取单例
     */
    public static DownloadHelper getInstance(Context context) {
        // This check is not synchronized, and only the Context from the first call is used; later
        // arguments are ignored.
        if (instance == null) {
            instance = new DownloadHelper(context);
        }
        return instance;
    }

    //开始下载
    public long startDownload(String url, String title, String description) {
        Uri uri = Uri.parse(url);
        // Every request targets the same file name, update.apk, in the app's external Downloads
        // directory.
        DownloadManager.Request request = new DownloadManager.Request(uri);
        //设置在什么网络情况下进行下载，这里只允许wifi
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        //下载中和下载完成后通知栏中都可以看到
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        //设置通知栏的标题
        request.setTitle(title);
        //设置通知栏的message
        request.setDescription(description);
        //下载路径在/sdcard/Android/data/包名/files/Download/下
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS,
                "update.apk");
        //设置mimetype
        request.setMimeType("application/vnd.android.package-archive");
        // The returned id is the only handle that the query methods below accept.
        return downloadManager.enqueue(request);
    }

    public String getLocalUri(long downloadId) {
        String uri = null;
        //查询下载的状态，以便获取到本地uri
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        // The query may return null; the cursor is closed in finally even if the column lookup
        // throws.
        Cursor cursor = downloadManager.query(query);
        if (cursor != null) {
            try {
                // An id with no matching row leaves uri as null.
                if (cursor.moveToFirst()) {
                    uri = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager
                            .COLUMN_LOCAL_URI));
                }
            } finally {
                cursor.close();
            }
        }
        return uri;
    }

    public Uri getDownloadedUri(long downloadId) {
        // Asks DownloadManager for a content Uri of the finished file; this is null unless the
        // download completed successfully.
        return downloadManager.getUriForDownloadedFile(downloadId);
    }

    //DownloadManager
    public DownloadManager getDownloadManager() {
        return downloadManager;
    }

    /**
     * 获取下载状态
     */
    public int getStatus(long downloadId) {
        // -1 is returned when no row matches the id; it is not one of the DownloadManager STATUS_
        // values.
        int status = -1;
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager
                            .COLUMN_STATUS));
                }
            } finally {
                cursor.close();
            }
        }
        return status;
    }

}
