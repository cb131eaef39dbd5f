/*
 * Launches the camera app so that it writes the photo to a fixed file, photoDir/fileName.png,
 * where PhotoPicker.onPickerResult later reads it.
 */
package com.meltevik.fangjinwang.utils;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.widget.ActionSheetDialog;

import java.io.File;

final class CameraItemClickListener implements ActionSheetDialog.OnSheetItemClickListener {
    final BaseActivity activity;
    final String fileName;
    final int requestCode;

    CameraItemClickListener(BaseActivity activity, String fileName, int requestCode) {
        this.activity = activity;
        this.fileName = fileName;
        this.requestCode = requestCode;
    }

    /**
     * photoDir is static state shared with PhotoPicker and is filled on first use, so the camera
     * and the result handler build one directory. onPickerResult must get the same fileName, or it
     * looks for a different file.
     */
    public void onClick(int pos) {
        Intent in = new Intent();// 创建Intent对象
        // 拍照
        if (PhotoPicker.photoDir == null || "".equals(PhotoPicker.photoDir))
            PhotoPicker.photoDir = FileUtils.getPicturesSubDir(activity, fileName);
        in.setAction(MediaStore.ACTION_IMAGE_CAPTURE);// 设置Action
        in.putExtra(MediaStore.EXTRA_OUTPUT,// 设置附件信息(拍照后得到的图片不是直接返回给当前Activity，而是保存在提供的Uri中)
                Uri.fromFile(new File(PhotoPicker.photoDir, fileName + ".png")));
        activity.startActivityForResult(in, requestCode);// 开始Activity

    }
}
