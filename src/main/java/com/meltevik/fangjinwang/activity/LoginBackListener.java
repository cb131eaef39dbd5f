/*
 * Click handler that sends a tap to the login screen's onBackPressed, so it behaves like the
 * system back key.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

class LoginBackListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginBackListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
