/*
 * Opens the detail screen for a tapped product, passing the product as a Serializable extra.
 */
package com.meltevik.fangjinwang.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltevik.fangjinwang.activity.RedeemProductDetailAct;

import java.io.Serializable;

class ItemClickHandler implements AdapterView.OnItemClickListener {

	final RedeemProductFragment fragment;

	ItemClickHandler(RedeemProductFragment fragment){

		this.fragment = fragment;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {

		// Position 0 holds no product, so list position n maps to products index n − 1. For
		// example, tapping position 3 sends products.get(2).
		if (position != 0) {
			Intent intent = new Intent(fragment.getActivity(), RedeemProductDetailAct.class);
			intent.putExtra("data", (Serializable) fragment.products.get(position - 1));
			fragment.startActivity(intent);
		}

	}
}
