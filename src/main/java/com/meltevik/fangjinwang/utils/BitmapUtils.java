/*
 * Decodes image files in two passes. The first reads only the bounds, and the second decodes at a
 * power-of-two sample size, so large photos load smaller. getSmallBitmap and loadBitmap both go
 * through decodeSampledBitmap, and loadBitmap turns its null result into an exception. clearCache
 * empties Universal Image Loader's memory cache, but only once that loader has been set up.
 */
package com.meltevik.fangjinwang.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * 图片解码: files are decoded at a reduced sample size so big photos fit in memory.
 */
public class BitmapUtils {

    /** Frees the image loader's memory cache to make room for a large bitmap. */
    public static void clearCache() {
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().clearMemoryCache();
        }
    }

    /**
     * Decodes the file with the largest power-of-two sample size that keeps both sides at least
     * reqWidth x reqHeight. Returns null when the file is missing or cannot be decoded.
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while one more halving still leaves both sides at or above the
        // request; Math.max makes a zero request act as 1. Trace for a 4000x3000 file at
        // 1280x1280: 2000 and 1500 pass, so the sample is 2; 1000 fails, so the decode is
        // 2000x1500. When the bounds cannot be read, outWidth is -1, the sample stays 1 and the
        // second decode returns null.
        while (options.outWidth / (sample * 2) >= Math.max(reqWidth, 1)
                && options.outHeight / (sample * 2) >= Math.max(reqHeight, 1)) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap getSmallBitmap(String path, int reqWidth, int reqHeight) {
        return decodeSampledBitmap(path, reqWidth, reqHeight);
    }

    /**
     * Decodes a photo for upload, sampled down to about 1280 px on its shorter side.
     *
     * @throws IllegalArgumentException when the file is missing or not an image
     */
    public static Bitmap loadBitmap(String path) {
        // Asking for 1280 on both sides keeps the shorter side at 1280 px or more after sampling,
        // unless the image is already smaller than that.
        Bitmap bitmap = decodeSampledBitmap(path, 1280, 1280);
        if (bitmap == null) {
            throw new IllegalArgumentException("cannot decode " + path);
        }
        return bitmap;
    }
}
