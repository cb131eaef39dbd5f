/*
 * Dismisses the snackbar given at construction when the bound view is clicked, so each snackbar
 * needs its own listener.
 */
package com.meltevik.fangjinwang.activity;

import android.support.design.widget.Snackbar;
import android.view.View;

class TrimCopyQqSnackbarClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        snackbar.dismiss();
    }

    private final TrimCopyQqActivity activity;
    private final Snackbar snackbar;

    TrimCopyQqSnackbarClickListener(TrimCopyQqActivity activity, Snackbar snackbar) {
        this.activity = activity;
        this.snackbar = snackbar;
    }
}
