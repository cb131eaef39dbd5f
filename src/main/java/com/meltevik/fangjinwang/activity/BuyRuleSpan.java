/*
 * Link text on the product screen that opens the purchase rules through callWebActivity. The query
 * is built from productId and the loaded productDetail's type id, so that detail must be present
 * when the link is clicked.
 */
package com.meltevik.fangjinwang.activity;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class BuyRuleSpan extends ClickableSpan {
    final ProductDetailHuoActivity productAct;

    BuyRuleSpan(ProductDetailHuoActivity productDetailHuoActivity) {
        this.productAct = productDetailHuoActivity;
    }

    public void onClick(View widget) {
        this.productAct.callWebActivity("http://www.finance-site.example/wx/more/buyrule/?proId=" + this.productAct.productId + "&proType=" + this.productAct.productDetail.getProductTypeId(), "购买规则");
    }

    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
