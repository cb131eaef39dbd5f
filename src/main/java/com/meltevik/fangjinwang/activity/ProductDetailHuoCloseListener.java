/*
 * Click listener that closes ProductDetailHuoActivity through finish(), whatever view the listener
 * is attached to.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

class ProductDetailHuoCloseListener implements View.OnClickListener {
    final ProductDetailHuoActivity productAct;

    ProductDetailHuoCloseListener(ProductDetailHuoActivity productDetailHuoActivity) {
        this.productAct = productDetailHuoActivity;
    }

    public void onClick(View v) {
        this.productAct.finish();
    }
}
