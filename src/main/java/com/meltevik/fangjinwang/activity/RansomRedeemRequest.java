/*
 * Redemption request for RansomActivity. On success it closes the password dialog, opens
 * BillDetailAct for the returned record and finishes the redemption screen. On failure it writes a
 * hint into the still-open dialog instead.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Context;
import android.content.Intent;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.entity.BuyError;
import com.meltevik.fangjinwang.entity.BuySucceed;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.widget.MyDialog;

class RansomRedeemRequest extends TLHttpRequestData {
    final RansomActivity activity;
    final MyDialog dialog;

    RansomRedeemRequest(RansomActivity activity, String method, String requestData, Context context, boolean isEncrypted, String token, MyDialog dialog) {
        super(method, requestData, context, isEncrypted, token);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void showResult(Object result) {
        this.handleRansomSuccess((String) result);
    }

    public void handleRansomSuccess(String response) {
        // The dialog is closed before navigation so it is not left attached to the finishing
        // activity.
        this.dialog.dismiss();
        BuySucceed succeed = JsonUtils.fromJsonClass(response, BuySucceed.class);
        String id = succeed.getId();
        Intent intent = new Intent(this.activity, BillDetailAct.class);
        intent.putExtra("ObjectID", id);
        intent.putExtra("OperationType", "6");
        // isRansom is sent as a String, not a boolean, so the receiving screen has to read it as a
        // string extra.
        intent.putExtra("isRansom", "false");
        this.activity.startActivity(intent);
        this.activity.finish();
    }

    @Override
    public void showError(APIBean bean) {
        // The error payload is parsed before the status is checked, so it is parsed for every
        // error status.
        BuyError error = JsonUtils.fromJsonClass(bean.getD(), BuyError.class);
        // Status 5 is handled as a wrong password. A count of 5 shows the lock message; otherwise
        // the remaining tries are 5 minus the count, so a count of 3 shows 2.
        if(bean.getS() == 5) {
            if(error.getPwdErrorCount() == 5) {
                this.dialog.setHint("密码错误次数已达到最大次数，账户已被锁定，20分钟后再试");
            } else {
                this.dialog.setHint("密码错误：您还有" + (5 - error.getPwdErrorCount()) + "次机会");
            }
        } else {
            // Any other status shows the server's error string in the dialog.
            this.dialog.setHint(bean.getES());
        }

    }
}
