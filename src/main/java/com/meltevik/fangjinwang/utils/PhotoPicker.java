/*
 * Offers an album or camera choice in an action sheet and, when the launched screen returns, turns
 * its result into a file path. The camera branch relies on photoDir, which CameraItemClickListener
 * filled when it launched the camera. Both sides build the same photoDir/fileName.png path.
 */
package com.meltevik.fangjinwang.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.widget.ActionSheetDialog;

import java.io.File;

public class PhotoPicker {
    /**
     * Directory for camera output, shared across the package; it stays null until the camera item
     * is tapped or a camera result arrives.
     */
    static String photoDir;

    public static void showPickerDialog(final BaseActivity activity, final String fileName,
                                        final int albumRequestCode, final int cameraRequestCode) {
        new ActionSheetDialog(activity)
                .addSheetItem("相册中选取", ActionSheetDialog.SheetItemColor.Blue,
                        new AlbumItemClickListener(activity, albumRequestCode))
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new CameraItemClickListener(activity, fileName, cameraRequestCode)).show();
    }

    /**
     * Returns null unless the request code is 257 or 256 and resultCode is RESULT_OK, so a
     * cancelled pick gives null. The 257 branch reads the "path" string extra from the result
     * intent.
     */
    public static String onPickerResult(BaseActivity activity, String fileName,
                                        int requestCode, int resultCode, Intent data) {
        // 相册
        String filePath = null;
        if (requestCode == 257 && resultCode == activity.RESULT_OK) {
            filePath = data.getStringExtra("path");
            // 从拍照获取
        } else if (requestCode == 256 && resultCode == activity.RESULT_OK) {
            // The camera wrote photoDir/fileName.png. It is copied into the media store and a scan
            // is broadcast so the gallery lists it. photoDir is resolved again after a process restart.
            if (photoDir == null || "".equals(photoDir))
                photoDir = FileUtils.getPicturesSubDir(activity, fileName);
            Bitmap bitmap = BitmapFactory.decodeFile(photoDir + File.separator + fileName + ".png");
            MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "", "");
            Intent in = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            in.setData(Uri.fromFile(new File(photoDir, fileName + ".png")));
            activity.sendBroadcast(in);
            filePath = photoDir + File.separator + fileName + ".png";
        }
        return filePath;
    }
}
