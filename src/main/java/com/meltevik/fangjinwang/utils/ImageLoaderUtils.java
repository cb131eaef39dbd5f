/*
 * Builds display options for each call from two shared cache flags and hands the request to the
 * shared Universal Image Loader instance. The five-argument display is the only path that loads;
 * the other methods fill in no circle and no placeholder, and displayImage takes its context from
 * the view. display calls init before displayImage, so the loader always exists by then.
 */
package com.meltevik.fangjinwang.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

/**
 * 图片加载 (Universal Image Loader). display/load/loadImage/displayImage are one call under the
 * callers' several names. The loader is set up on first use, so init is optional. A null or
 * empty url shows the placeholder, or leaves the view as it is when there is none.
 */
public class ImageLoaderUtils {
    /**
     * Both start as true. Because they are static, configure changes them for every later load
     * from any caller.
     */
    private static boolean cacheInMemory = true, cacheOnDisk = true;

    /** Sets up the shared loader once; later calls do nothing. */
    public static void init(Context context) {
        if (!ImageLoader.getInstance().isInited()) {
            // The application context keeps the process-wide loader from holding on to an
            // activity.
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    /** Memory and disk caching for the loads that follow. */
    public static void configure(boolean inMemory, boolean onDisk) {
        cacheInMemory = inMemory;
        cacheOnDisk = onDisk;
    }

    /**
     * @param circle      crop the image to a circle
     * @param placeholder shown while loading, on failure and for an empty url; 0 for none
     */
    public static void display(Context context, String url, ImageView view, boolean circle, int placeholder) {
        // An empty url returns before init is called, so with placeholder 0 a view that showed an
        // earlier image keeps it.
        if (TextUtils.isEmpty(url)) {
            if (placeholder != 0) {
                view.setImageResource(placeholder);
            }
            return;
        }
        init(context);
        // A placeholder of 0 means no image for the loading and failure states in Universal Image
        // Loader.
        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder()
                .cacheInMemory(cacheInMemory).cacheOnDisk(cacheOnDisk)
                .showImageOnLoading(placeholder).showImageOnFail(placeholder);
        if (circle) {
            // The decoded bitmap is drawn cropped to a circle instead of being set as it is.
            options.displayer(new CircleBitmapDisplayer());
        }
        // The load runs asynchronously and uses the memory and disk caches as the flags allow.
        ImageLoader.getInstance().displayImage(url, view, options.build());
    }

    public static void display(Context context, String url, ImageView view) {
        display(context, url, view, false, 0);
    }

    public static void load(Context context, String url, ImageView view) {
        display(context, url, view, false, 0);
    }

    public static void loadImage(Context context, String url, ImageView view) {
        display(context, url, view, false, 0);
    }

    public static void loadImage(Context context, String url, ImageView view, int placeholder) {
        display(context, url, view, false, placeholder);
    }

    public static void displayImage(String url, ImageView view) {
        display(view.getContext(), url, view, false, 0);
    }
}
