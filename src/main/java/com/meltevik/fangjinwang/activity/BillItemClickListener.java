/*
 * Opens the bill detail page for a tapped row of the bill list. The row's object, operation-type
 * and product identifiers are passed to BillDetailAct as intent extras.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BillItemClickListener implements AdapterView.OnItemClickListener {
    final MyBillAct activity;

    BillItemClickListener(MyBillAct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Only operation types listed in the filter open the detail page.
        for (int i = 0; i < this.activity.billStatusFilter.length; i++) {
            // The position indexes billDataList directly, so the adapter must show that list in
            // the same order. The first matching filter entry starts one activity and returns, so
            // a duplicate in billStatusFilter never opens two pages. A type that is not in the
            // filter does nothing.
            if (this.activity.billDataList.get(position).getOperationType().equals(this.activity.billStatusFilter[i])) {
                Intent intent = new Intent(this.activity, BillDetailAct.class);
                intent.putExtra("ObjectID", this.activity.billDataList.get(position).getObjectID());
                intent.putExtra("OperationType", this.activity.billDataList.get(position).getOperationType());
                intent.putExtra("ProductTypeParentID", this.activity.billDataList.get(position).getProductTypeParentID());
                intent.putExtra("ProductTypeId", this.activity.billDataList.get(position).getProductTypeID());
                intent.putExtra("proId", this.activity.billDataList.get(position).getProductID());
                this.activity.startActivity(intent);
                return;
            }
        }
    }
}
