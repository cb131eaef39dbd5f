/*
 * Handles the reply to a purchase made from ProductDetailHuoActivity while its password dialog,
 * builder, is open. Success closes the dialog and opens BillDetailAct for the new order. Failures
 * keep the dialog open and write the reason into its hint.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Context;
import android.content.Intent;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.entity.BuyError;
import com.meltevik.fangjinwang.entity.BuySucceed;
import com.meltevik.fangjinwang.utils.JsonUtils;

class BuyRequestData extends TLHttpRequestData {
    final ProductDetailHuoActivity productAct;

    BuyRequestData(ProductDetailHuoActivity productDetailHuoActivity, String method, String requestData, Context context, boolean isEncrypted, String token) {
        super(method, requestData, context, isEncrypted, token);
        this.productAct = productDetailHuoActivity;
    }

    public void showResult(Object result) {
        handleBuyResult((String) result);
    }

    public void handleBuyResult(String json) {
        this.productAct.builder.dismiss();
        // The returned id goes on as ObjectID, next to the product type, the product id and the
        // fixed type and OperationType values.
        String billId = JsonUtils.fromJsonClass(json, BuySucceed.class).getId();
        Intent intent = new Intent(this.productAct, BillDetailAct.class);
        intent.putExtra("ProductTypeParentID", this.productAct.type);
        intent.putExtra("type", "product");
        intent.putExtra("ObjectID", billId);
        intent.putExtra("OperationType", "5");
        intent.putExtra("ProductTypeId", this.productAct.productDetail.getProductTypeId());
        intent.putExtra("proId", this.productAct.productId);
        this.productAct.startActivity(intent);
    }

    public void showError(APIBean bean) {
        BuyError error = JsonUtils.fromJsonClass(bean.getD(), BuyError.class);
        // Status 5 carries a password error count in the reply data. A count of 5 shows the lock
        // message; any other count shows the tries left, so a count of 2 gives 5 - 2 = 3 chances.
        if (bean.getS() == 5) {
            if (error.getPwdErrorCount() == 5) {
                this.productAct.builder.setHint("密码错误次数已达到最大次数，账户已被锁定，20分钟后再试");
            } else {
                this.productAct.builder.setHint("密码错误：您还有" + (5 - error.getPwdErrorCount()) + "次机会");
            }
        } else {
            this.productAct.builder.setHint(bean.getES());
        }
    }

    public void showEmpty(String msg) {
        super.showEmpty(msg);
    }
}
