package com.meltevik.fangjinwang.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltevik.fangjinwang.activity.ProductDetailHuoActivity;

/**
 * Opens the product detail screen for the tapped row.
 */
class ProductItemClickListener implements AdapterView.OnItemClickListener {
	final ProductListFragment owner;

	ProductItemClickListener(ProductListFragment owner) {
		this.owner = owner;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(owner.getActivity(), ProductDetailHuoActivity.class);
		// position indexes products directly, so the list must match what the adapter shows.
		intent.putExtra("id", owner.products.get(position).getId());
		// typeId goes as a String, not an int, so it must be read back as a String.
		intent.putExtra("type", "" + owner.typeId);
		owner.startActivity(intent);
	}

}
