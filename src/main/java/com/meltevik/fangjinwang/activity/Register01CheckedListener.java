/*
 * Receives checked changes from a compound button on the registration screen; the handler takes no
 * action for either state.
 */
package com.meltevik.fangjinwang.activity;

import android.widget.CompoundButton;

class Register01CheckedListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    private final Register01Activity activity;

    Register01CheckedListener(Register01Activity activity) {
        this.activity = activity;
    }
}
