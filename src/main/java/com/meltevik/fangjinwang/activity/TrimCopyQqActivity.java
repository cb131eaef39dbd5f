/*
 * Lets the user move and zoom a picture and then crop it as an avatar. The image path arrives in
 * the "path" extra. The bitmap is decoded downsampled to a quarter of two screen dimensions, and
 * the activity finishes at once if the path is empty or decoding yields nothing. Saving crops
 * through the image view, writes a PNG into the pictures directory, and returns its full path as
 * the "path" extra with RESULT_OK.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;

import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.utils.BitmapUtils;
import com.meltevik.fangjinwang.utils.DensityUtils;
import com.meltevik.fangjinwang.utils.FileUtils;
import com.meltevik.fangjinwang.utils.PathUtils;
import com.meltevik.fangjinwang.widget.TrimCopyQq.TrimCopyQqImageView;
import com.meltevik.fangjinwang.widget.TrimCopyQq.TrimCopyQqSrcView;

import java.io.File;

public class TrimCopyQqActivity extends BaseActivity
        implements View.OnClickListener {
    /**
     * Static, so it holds the value set by the last instance created. If getScreenSize(this, 1)
     * returns 1080, this becomes 180.
     */
    public static int frameWidth = 0;// 内矩形宽度按px
    TrimCopyQqSrcView srcView;
    /**
     * 裁剪的头像图片
     */
    private TrimCopyQqImageView cropImageView;
    private String imagePath;
    private TitleBar titleBar;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trimcopyqq);
        titleBar = (TitleBar) findViewById(R.id.app_title);
        titleBar.setTitle("移动和缩放");
        titleBar.setLeftImage(R.mipmap.icon_back_gray,
                new TrimCopyQqBackClickListener(this));
        titleBar.setRightText("使用", new TrimCopyQqClickListener(this));

        frameWidth = DensityUtils.getScreenSize(this, 1) / 6;

        srcView = (TrimCopyQqSrcView) findViewById(R.id.trimCopyQq_Src);
        cropImageView = (TrimCopyQqImageView) findViewById(R.id.trimCopyQq_image);
        imagePath = getIntent().getStringExtra("path");
        // Returns straight after finish, so no further setup runs without a path.
        if (PathUtils.isEmpty(imagePath)) {
            finish();
            return;
        }

        Bitmap bitmap;
        try {
            // ">> 2" divides by four: with screen sizes of 1080 and 1920 the requested bounds are
            // 270 and 480.
            bitmap = BitmapUtils.decodeSampledBitmap(imagePath,
                    DensityUtils.getScreenSize(this, 1) >> 2,
                    DensityUtils.getScreenSize(this, 2) >> 2);

        } catch (OutOfMemoryError e) {
            Log.e("OutOfMemoryError",
                    "Idiot,Out of memory.,I think it's a problem for you.");
            e.printStackTrace();
            bitmap = null;
        }
        if (bitmap == null) {
            toast("无效图片");
            finish();
        } else {
            System.out.println(
                    Formatter.formatFileSize(this, bitmap.getByteCount()));
            BitmapUtils.clearCache();
            cropImageView.setImageBitmap(bitmap);
            // Posting to srcView's queue runs the runnable on the UI thread after at least 250 ms.
            srcView.postDelayed(new TrimCopyQqRevealRunnable(this),
                    250);
            Snackbar snackbar = Snackbar.make(cropImageView,
                    "双击可放大图像", Snackbar.LENGTH_LONG);
            snackbar.setAction("关闭", new TrimCopyQqSnackbarClickListener(this, snackbar));
            snackbar.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    // 保存裁剪的头像
    protected void saveCroppedImage() {
        Bitmap bitmap = cropImageView.trim();// 返回裁剪的头像
        // The millisecond timestamp prefix keeps successive saves from overwriting the same file.
        String thumbnailPath = System.currentTimeMillis() + "head_.png";
        FileUtils.saveBitmap(FileUtils.getPicturesDir(this), thumbnailPath,
                bitmap);
        Intent resultIntent = new Intent();
        // The returned path joins the same directory and file name that were used for saving.
        resultIntent.putExtra("path", FileUtils.getPicturesDir(this) + File.separator + thumbnailPath);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the view's bitmap reference when the activity is destroyed.
        cropImageView.setImageBitmap(null);
    }
}
