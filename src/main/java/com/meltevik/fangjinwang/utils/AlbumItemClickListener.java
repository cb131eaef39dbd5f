/*
 * Opens the album grid screen for a result; the chosen picture comes back through the activity's
 * onActivityResult under the request code given here.
 */
package com.meltevik.fangjinwang.utils;

import android.content.Intent;

import com.meltevik.fangjinwang.activity.AibumGridActivity;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.widget.ActionSheetDialog;

final class AlbumItemClickListener implements ActionSheetDialog.OnSheetItemClickListener {
    final BaseActivity activity;
    final int requestCode;

    AlbumItemClickListener(BaseActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    /**
     * The tapped position is not used, since this listener is bound to a single sheet item.
     */
    public void onClick(int pos) {
        Intent in = new Intent();
        in.setClass(activity, AibumGridActivity.class);
        activity.startActivityForResult(in, requestCode);
    }
}
