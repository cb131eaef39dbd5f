/*
 * Toggles the bill-type filter popup from the title bar and keeps the dim overlay in step with it,
 * so the two are shown and hidden together.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

class BillFilterToggleListener implements View.OnClickListener {
    final MyBillAct activity;

    BillFilterToggleListener(MyBillAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.filterPopup != null) {
            if (this.activity.filterPopup.isShow()) {
                this.activity.filterPopup.dismiss();
                this.activity.overlayView.setVisibility(View.GONE);
            } else {
                this.activity.filterPopup.show();
                this.activity.overlayView.setVisibility(View.VISIBLE);
            }
        } else {
            this.activity.overlayView.setVisibility(View.VISIBLE);
        }
    }
}
