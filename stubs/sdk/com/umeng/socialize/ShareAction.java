// Stand-in for com.umeng.socialize.ShareAction of the Umeng share SDK (not served by any registry). The
// share platforms can't be reached from here, so a share counts as done at once: share() hands the callback
// onResult(platform) on the main thread, and open() (the platform panel) does the same for the first
// platform of the display list, as if the user had picked it.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList;
    private UMShareListener callback;
    /**
     * These four are stored and never read here. The Umeng SDK sends the text, title, link and
     * image to the chosen platform.
     */
    private String text;
    private String title;
    private String targetUrl;
    private UMImage media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public void share() {
        deliver(platform);
    }

    public void open() {
        deliver(displayList != null && displayList.length > 0 ? displayList[0] : platform);
    }

    private void deliver(final SHARE_MEDIA target) {
        // With no callback, nothing happens here at all; the Umeng SDK would still carry out the
        // share.
        if (callback == null) {
            return;
        }
        final UMShareListener listener = callback;
        Runnable result = new Runnable() {
            @Override
            public void run() {
                listener.onResult(target);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            result.run();
        } else {
            new Handler(Looper.getMainLooper()).post(result);
        }
    }
}
