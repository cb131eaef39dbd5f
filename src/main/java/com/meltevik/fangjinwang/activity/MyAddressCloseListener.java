/*
 * Click handler that finishes the address screen, leaving it without sending any edits.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

class MyAddressCloseListener implements View.OnClickListener {
    final MyAddressActivity activity;

    MyAddressCloseListener(MyAddressActivity myAddressActivity) {
        this.activity = myAddressActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
