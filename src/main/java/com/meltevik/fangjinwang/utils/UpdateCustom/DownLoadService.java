/*
 * Downloads an updated APK in a started service, shows progress in a notification and opens the
 * system installer when the file is ready. onStartCommand reads the "url" extra and computes
 * saveDir. startDownload then either installs an earlier file at saveDir/apkName or requests the
 * file through Retrofit with a DownloadCallback. That callback calls back into updateProgress,
 * cancelNotification and installApk, and deletes the file on failure. The notification builder and
 * manager set in showNotification are used by the later progress and cancel calls.
 */
package com.meltevik.fangjinwang.utils.UpdateCustom;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.utils.FileUtils;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

public class DownLoadService extends Service
{
    /**
     * Local file name used for every download, whatever the last segment of the url is.
     */
    String apkName = "exampleapp.apk";
    //下载地址
    private String downloadUrl;
    //保存路径
    String saveDir;
    private Retrofit.Builder retrofitBuilder;
    //上下文
    private Context context;

    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Last percent passed to updateProgress, so that a repeated value does not post the
     * notification again.
     */
    private int lastProgress = 0;
    /**
     * Shared by showNotification, updateProgress and cancelNotification, so all three act on one
     * notification.
     */
    private int notificationId = 1000;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart after the process was killed brings no intent, so there is no url to download.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        context = this;
        downloadUrl = intent.getStringExtra("url");
        saveDir = FileUtils.getExternalRoot() + "/" + context.getPackageName();
        startDownload();
        // The default result is START_STICKY, so the system may restart the service with a null
        // intent, which the check above stops at once.
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 开始下载
     */
    private void startDownload() {
        showNotification();
        // The builder is kept across starts; each download sets its own base url and client on it.
        if (retrofitBuilder == null) {
            retrofitBuilder = new Retrofit.Builder();
        }

        Log.d("----", saveDir);
        // A file left from an earlier download is installed only if it carries this app's package
        // name and signing certificates and a later version than the running app.
        if (FileUtils.fileExists(saveDir + "/" + apkName)
                && isSignedAsThisApp(new File(saveDir + "/" + apkName))
                && isNewerThanThisApp(new File(saveDir + "/" + apkName))) {
            cancelNotification();
            installApk(new File(saveDir + "/" + apkName));
        } else {
            String[] list = downloadUrl.split("\\/");
            String apk = list[list.length - 1];
            String url = downloadUrl.replace(apk, "") ;

            // The callback saves the streamed body, so it runs on a pool thread, not the main one.
            retrofitBuilder.baseUrl(url)
                    .client(buildHttpClient())
                    .callbackExecutor(Executors.newCachedThreadPool())
                    .build()
                    .create(DownloadApi.class)
                    .downloadFile(apk)
                    .enqueue(new DownloadCallback(this, saveDir, apkName));
        }
    }

    /**
     * Checks the signature again before launching and deletes a file that fails, so a fresh
     * download goes to the installer only when isSignedAsThisApp accepts it.
     */
    void installApk(File file) {

        if (!isSignedAsThisApp(file)) {
            file.delete();
            return;
        }
        Uri uri = Uri.fromFile(file);
        //执行安装
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the activity is started from a service context, not from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * True only when the archive parses, names this app's package, and carries signatures equal to
     * the running app's, element by element in the same order.
     */
    private boolean isSignedAsThisApp(File file) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return own.signatures != null && Arrays.equals(own.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Requires a strictly greater versionCode; an archive with the same version as the running app
     * is not reused, so startDownload fetches the file again.
     */
    private boolean isNewerThanThisApp(File file) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), 0);
        try {
            return archive != null
                    && archive.versionCode > pm.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 创建okHttpClient
     *
     * @return OkHttpClient
     */
    private OkHttpClient buildHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(100000, TimeUnit.SECONDS);
        builder.networkInterceptors().add(new ProgressInterceptor(this));
        return builder.build();
    }

    //更新
    public void showNotification() {
        notificationBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.icon_notification_smal)
                .setContentText("0%")
                .setContentTitle("示例应用更新")
                .setProgress(100, 0, false);
        notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    public void updateProgress(long progress) {
        // Notifies only when the percent rises; for example, 10, 10, 12 posts 10 and 12 once each.
        // lastProgress is updated either way, so after a lower value, such as from a new download,
        // later rises post again. 0% never posts here because showNotification already shows it.
        if (lastProgress < (int) progress) {
            notificationBuilder.setContentText(progress + "%");
            notificationBuilder.setProgress(100, (int) progress, false);
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
        lastProgress = (int) progress;
    }

    /**
     * Cancels on the main thread, where progress is delivered, so that it comes after any progress
     * update already under way when the download ended on a pool thread.
     */
    public void cancelNotification() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                notificationManager.cancel(notificationId);
            }
        });
    }

    /**
     * 下载文件
     */
    public interface DownloadApi {
        /**
         * Relative path resolved against the base URL built in startDownload. The body is read
         * while it arrives, not held in memory.
         */
        @Streaming
        @GET("{FileName}")
        Call<ResponseBody> downloadFile(@Path("FileName") String fileName);
    }
}
