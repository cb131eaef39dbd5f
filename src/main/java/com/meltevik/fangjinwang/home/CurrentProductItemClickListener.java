/*
 * Opens the detail screen for a tapped current product and passes the product object as the "data"
 * extra.
 */
package com.meltevik.fangjinwang.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltevik.fangjinwang.activity.ProductDetailAct;

import java.io.Serializable;

class CurrentProductItemClickListener implements AdapterView.OnItemClickListener {

    final CurrentProductFragment fragment;

    CurrentProductItemClickListener(CurrentProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the blank header added in bindViews, so it opens nothing.
        if (position != 0) {
            Intent intent = new Intent(fragment.getActivity(), ProductDetailAct.class);
            // One is subtracted to skip the header; for example, a tap at position 3 opens
            // products.get(2).
            intent.putExtra("data", (Serializable) fragment.products.get(position - 1));
            fragment.startActivity(intent);
        }
    }
}
