/*
 * Network request that reloads the member data and then fills the product screen's amount field
 * with the largest purchase the account balance allows. The fresh Member goes onto the
 * application's current User, and the balance is read back from it. If no card is bound, or the
 * balance is under the minimum purchase, it shows a prompt instead; its confirm callback,
 * BindCardDialogCallBack or RechargeDialogCallBack, opens the bind-card or recharge screen through
 * this request's activity field.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Context;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.Member;
import com.meltevik.fangjinwang.entity.User;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;
import com.meltevik.fangjinwang.widget.OpenDialog;

class ProductMaxBuyMemberRequest extends TLHttpRequestData {
    final ProductDetailHuoActivity activity;

    ProductMaxBuyMemberRequest(ProductDetailHuoActivity activity, String method, String requestData, Context context, boolean isEncrypted, String token) {
        super(method, requestData, context, isEncrypted, token);
        this.activity = activity;
    }

    @Override
    public void showResult(Object result) {
        this.handleMemberResponse((String) result);
    }

    public void handleMemberResponse(String response) {
        Member member = JsonUtils.fromJsonClass(response, Member.class);
        User user = FJWApplication.getInstance().getCurrentUser();
        user.setMember(member);
        FJWApplication.getInstance().setUser(user);
        double balance = FJWApplication.getInstance().getCurrentUser().getMember().getAccount();
        // Without loaded product details nothing happens, not even a prompt.
        if(this.activity.productDetail != null) {
            if(this.activity.getBankCardAuthen()) {
                this.activity.productDetail.getMaxBuyPrice();
                // When the remaining shares are below the balance, the amount field is set to the
                // remaining shares as text.
                if(this.activity.productDetail.getRemainingShares() < balance) {
                    this.activity.amountInput.setText(this.activity.productDetail.getRemainingShares() + "");
                } else if(balance < this.activity.productDetail.getStartBuyPrice()) {
                    OpenDialog rechargeDialog = new OpenDialog(this.activity);
                    rechargeDialog.show();
                    rechargeDialog.setMessageTitle("\u8d26\u6237\u4f59\u989d\u4e0d\u8db3\uff0c\u662f\u5426\u7acb\u5373\u5145\u503c\uff1f");
                    rechargeDialog.setOnCall(new RechargeDialogCallBack(this, rechargeDialog));
                } else {
                    // round the balance down to a whole multiple of the minimum purchase amount
                    double units = balance / (double)this.activity.productDetail.getStartBuyPrice();
                    // Example: balance 2550 and start price 1000 give units 2.55, cast to 2, so
                    // the field shows 2000.0.
                    balance = (double)this.activity.productDetail.getStartBuyPrice() * (double)((int)units);
                    this.activity.amountInput.setText(balance + "");
                }
            } else {
                // Card not bound: the user is asked to bind one before any amount is filled in.
                OpenDialog bindCardDialog = new OpenDialog(this.activity);
                bindCardDialog.show();
                bindCardDialog.setMessageTitle("\u60a8\u8fd8\u6ca1\u6709\u7ed1\u5361\uff0c\u662f\u5426\u7acb\u5373\u7ed1\u5361\uff1f");
                bindCardDialog.setOnCall(new BindCardDialogCallBack(this, bindCardDialog));
            }

        }
    }

    @Override
    public void showError(APIBean bean) {
        ToastUtils.show(bean.getES());
    }
}
