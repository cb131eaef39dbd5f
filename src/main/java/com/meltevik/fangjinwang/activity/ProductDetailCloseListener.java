/*
 * Click listener that closes ProductDetailAct through finish(), whatever view was clicked.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

class ProductDetailCloseListener implements View.OnClickListener {
    final ProductDetailAct productAct;

    ProductDetailCloseListener(ProductDetailAct productDetailAct) {
        this.productAct = productDetailAct;
    }

    public void onClick(View v) {
        this.productAct.finish();
    }
}
