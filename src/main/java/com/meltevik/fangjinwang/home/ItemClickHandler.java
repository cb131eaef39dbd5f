package com.meltevik.fangjinwang.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltevik.fangjinwang.activity.RedeemProductDetailAct;

import java.io.Serializable;

class ItemClickHandler implements AdapterView.OnItemClickListener {

	final RedeemProductFragment applyData;

	ItemClickHandler(RedeemProductFragment applyData){

		this.applyData = applyData;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {

		if (position != 0) {
			Intent intent = new Intent(applyData.getActivity(), RedeemProductDetailAct.class);
			intent.putExtra("data", (Serializable) applyData.products.get(position - 1));
			applyData.startActivity(intent);
		}

	}
}
