/*
 * Handles the reply to the Recharge call. It saves the created order on the fragment and launches
 * the payment screen with that order number as its token.
 */
package com.meltevik.fangjinwang.home;

import android.content.Context;
import android.content.Intent;

import com.baofoo.sdk.vip.BaofooPayActivity;
import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.entity.Recharge;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.StringUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;

class RechargeRequest extends TLHttpRequestData {

    RechargeRequest(RechargeFragment fragment, String method, String requestData, Context context, boolean isEncrypted, String token) {
        super(method, requestData, context, isEncrypted, token);
        this.fragment = fragment;
    }

    final RechargeFragment fragment;

    @Override
    public void showResult(Object result) {
        handleRechargeResponse((String) result);
    }

    /*
     * 充值返回处理
     */
    public void handleRechargeResponse(String resultJson) {
        // The parsed order is stored before it is checked, so onActivityResult can later read its
        // id.
        fragment.recharge = JsonUtils.fromJsonClass(resultJson, Recharge.class);
        // Without an order number the payment cannot start, so a null reply or an empty number
        // shows "order creation failed".
        if (fragment.recharge != null && !StringUtils.isEmpty(fragment.recharge.getOrderNo())) {
            Intent intent = new Intent(fragment.getActivity(), BaofooPayActivity.class);
            intent.putExtra("PAY_TOKEN", fragment.recharge.getOrderNo());
            intent.putExtra("PAY_BUSINESS", true);
            // Starting the screen through the fragment sends its result to
            // RechargeFragment.onActivityResult, under REQUEST_RECHARGE.
            fragment.startActivityForResult(intent, RechargeFragment.REQUEST_RECHARGE);
        } else {
            ToastUtils.show("订单创建失败");
        }
    }


    @Override
    public void showError(APIBean api) {
        ToastUtils.show(api.getES());
    }
}
