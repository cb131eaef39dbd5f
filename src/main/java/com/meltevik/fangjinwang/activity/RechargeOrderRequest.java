/*
 * Request that creates a recharge order for RechargeActivity and, when the server returns an order
 * number, launches the payment SDK's activity for a result. The parsed Recharge is stored on the
 * activity before the check, so the field is set even when the order number turns out to be empty.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Context;
import android.content.Intent;

import com.baofoo.sdk.vip.BaofooPayActivity;
import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.entity.Recharge;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.StringUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;

class RechargeOrderRequest extends TLHttpRequestData {
    final RechargeActivity activity;

    RechargeOrderRequest(RechargeActivity activity, String method, String requestData, Context context, boolean isEncrypted, String token) {
        super(method, requestData, context, isEncrypted, token);
        this.activity = activity;
    }

    @Override
    public void showResult(Object result) {
        this.handleRechargeOrderResponse((String) result);
    }

    public void handleRechargeOrderResponse(String response) {
        this.activity.recharge = JsonUtils.fromJsonClass(response, Recharge.class);
        // A null response object or an empty order number counts as failure and shows a toast
        // instead of starting payment.
        if(this.activity.recharge != null && !StringUtils.isAnyEmpty(new CharSequence[]{this.activity.recharge.getOrderNo()})) {
            Intent intent = new Intent(this.activity, BaofooPayActivity.class);
            // The order number is passed as the payment token.
            intent.putExtra("PAY_TOKEN", this.activity.recharge.getOrderNo());
            intent.putExtra("PAY_BUSINESS", true);
            // The payment outcome comes back to RechargeActivity under PAY_REQUEST_CODE.
            this.activity.startActivityForResult(intent, RechargeActivity.PAY_REQUEST_CODE);
        } else {
            ToastUtils.show("订单创建失败");
        }

    }

    @Override
    public void showError(APIBean bean) {
        // Server errors show the error string through the activity's own toast.
        this.activity.toast(bean.getES());
    }
}
