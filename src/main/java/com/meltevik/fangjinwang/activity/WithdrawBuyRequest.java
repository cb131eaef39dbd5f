/*
 * Handles the withdrawal confirmation reply behind a password dialog. Success opens the bill
 * detail for the new record; failures keep the dialog open and show a hint in it.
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

class WithdrawBuyRequest extends TLHttpRequestData {
    @Override
    public void showResult(Object result) {
        onBuySucceed((String) result);
    }

    /**
     * The dialog is dismissed first. The record id from the reply then goes to the bill screen
     * with OperationType "2" and isWithBill as the string "false", and this activity stays open
     * beneath it.
     */
    public void onBuySucceed(String result) {
        dialog.dismiss();
        BuySucceed succeed = JsonUtils.fromJsonClass(result, BuySucceed.class);
        String id = succeed.getId();
        Intent intent = new Intent(activity, BillDetailAct.class);
        intent.putExtra("ObjectID", id);
        intent.putExtra("OperationType", "2");

        intent.putExtra("isWithBill","false");

        activity.startActivity(intent);
    }

    @Override
    public void showError(APIBean bean) {
        BuyError buyerror = JsonUtils.fromJsonClass(bean.getD(), BuyError.class);
        // Only status 5 takes the password count path: a count of 5 shows the lockout hint,
        // otherwise the remaining tries, so 3 errors shows 2 chances.
        if (bean.getS() == 5) {

            if (buyerror.getPwdErrorCount() == 5) {
                dialog.setHint("密码错误次数已达到最大次数，账户已被锁定，20分钟后再试");
            } else {
                dialog.setHint("密码错误：您还有" + (5 - buyerror.getPwdErrorCount()) + "次机会");
            }
        } else {
            dialog.setHint(bean.getES());
        }
    }

    private final WithdrawActivity activity;
    private final MyDialog dialog;

    WithdrawBuyRequest(WithdrawActivity activity, String method, String requestData, Context context, boolean isEncrypted, String token, MyDialog dialog) {
        super(method, requestData, context, isEncrypted, token);
        this.activity = activity;
        this.dialog = dialog;
    }
}
