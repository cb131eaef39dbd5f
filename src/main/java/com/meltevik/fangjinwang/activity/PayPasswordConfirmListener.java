/*
 * Click handler for the pay-password dialog on the recharge screen: it checks the entered
 * password's length, stores it on the activity and starts the recharge with the activity's amount.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

import com.app.library.widget.PasswordInputView;
import com.meltevik.fangjinwang.widget.MyDialog;

class PayPasswordConfirmListener implements View.OnClickListener {
    final RechargeActivity activity;
    final PasswordInputView passwordInput;
    final MyDialog dialog;

    PayPasswordConfirmListener(RechargeActivity activity, PasswordInputView passwordInput, MyDialog dialog) {
        this.activity = activity;
        this.passwordInput = passwordInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // A password shorter than six characters gets a toast and the dialog stays open so the
        // user can retype; six or more passes.
        if(this.passwordInput.getText().toString().length() < 6) {
            this.activity.toast("请输入正确的交易密码！");
        } else {
            this.activity.tradingPassword = this.passwordInput.getText().toString();
            this.activity.requestRecharge(this.activity.amount, this.activity.tradingPassword);
            // The dialog closes only after the recharge request has been started.
            this.dialog.dismiss();
        }

    }
}
