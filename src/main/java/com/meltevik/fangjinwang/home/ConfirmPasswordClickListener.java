/*
 * Handles the confirm button of the trading-password dialog. It checks the entered PIN, then hands
 * the amount and password to the fragment's submitRecharge.
 */
package com.meltevik.fangjinwang.home;

import android.view.View;

import com.app.library.widget.PasswordInputView;
import com.meltevik.fangjinwang.utils.ToastUtils;
import com.meltevik.fangjinwang.widget.MyDialog;

class ConfirmPasswordClickListener implements View.OnClickListener {

    final RechargeFragment fragment;
    final PasswordInputView passwordInput;
    final MyDialog dialog;

    ConfirmPasswordClickListener(RechargeFragment fragment, PasswordInputView passwordInput, MyDialog dialog) {
        this.fragment = fragment;
        this.passwordInput = passwordInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A PIN shorter than the six digits configured in showPasswordDialog is refused with a
        // toast, and the dialog stays open so the user can retry.
        if (passwordInput.getText().toString().length() < 6) {
            ToastUtils.show("请输入正确的交易密码！");
        } else {
            // The password is stored on the fragment first, so the call that follows and any later
            // step read the same value.
            fragment.password = passwordInput.getText().toString();
            // fragment.amount was set by RechargeFragment.submit before this dialog was shown.
            fragment.submitRecharge(fragment.amount, fragment.password);
            dialog.dismiss();
        }
    }
}
