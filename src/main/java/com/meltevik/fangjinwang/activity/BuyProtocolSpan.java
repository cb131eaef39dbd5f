/*
 * Link text on the product screen that opens the purchase protocol through callWebActivity. The
 * query is built from productId and the loaded productDetail's type id, with TradeId fixed to 0.
 */
package com.meltevik.fangjinwang.activity;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class BuyProtocolSpan extends ClickableSpan {
    final ProductDetailHuoActivity productAct;

    BuyProtocolSpan(ProductDetailHuoActivity productDetailHuoActivity) {
        this.productAct = productDetailHuoActivity;
    }

    public void onClick(View widget) {
        // productDetail must already be loaded, because its type id is read at click time.
        this.productAct.callWebActivity("http://www.finance-site.example/wx/more/buyprotocol/?proId=" + this.productAct.productId + "&proType=" + this.productAct.productDetail.getProductTypeId() + "&TradeId=0", "购买协议");
    }

    /**
     * Uses the link color without the default underline.
     */
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
