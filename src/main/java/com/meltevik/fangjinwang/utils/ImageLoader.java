/*
 * Forwards each call, with its arguments unchanged, to the static method of the same name and
 * parameters in ImageLoaderUtils; it keeps no state, so results and errors come from that class.
 */
package com.meltevik.fangjinwang.utils;

import android.content.Context;
import android.widget.ImageView;

/**
 * 图片加载: the older name, kept for its callers; ImageLoaderUtils does the work.
 */
public class ImageLoader {

    public static void display(Context context, String url, ImageView view, boolean circle, int placeholder) {
        ImageLoaderUtils.display(context, url, view, circle, placeholder);
    }

    public static void display(Context context, String url, ImageView view) {
        ImageLoaderUtils.display(context, url, view);
    }

    public static void loadImage(Context context, String url, ImageView view) {
        ImageLoaderUtils.loadImage(context, url, view);
    }
}
