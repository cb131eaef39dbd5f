/*
 * Handles a pick in the bill-type filter popup. It updates the title, switches the layout between
 * the all-bills view and a single-type view, and then resets paging and reloads the list for the
 * chosen type.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

import com.meltevik.fangjinwang.widget.FiltratePopu;

class BillTypeSelectCallback implements FiltratePopu.onPopuBack {
    final BillTypeRequest request;

    BillTypeSelectCallback(BillTypeRequest billTypeRequest) {
        this.request = billTypeRequest;
    }

    @Override
    public void OnClick(int position) {
        this.request.activity.titleBar.setTitle(this.request.activity.billTypeList.get(position).getBillTypeStr());
        // Position 0 is the default entry: it restores the fixed title and shows the time selector
        // and both float bars. Any other position hides them and turns on load-more.
        if (position != 0) {
            this.request.activity.timeLayout.setVisibility(View.GONE);
            this.request.activity.bottomFloatParent.setVisibility(View.GONE);
            this.request.activity.topFloatParent.setVisibility(View.GONE);
            this.request.activity.refreshLayout.setLoadMore(true);
        } else {
            this.request.activity.titleBar.setTitle("我的账单");
            this.request.activity.timeLayout.setVisibility(View.VISIBLE);
            this.request.activity.bottomFloatParent.setVisibility(View.VISIBLE);
            this.request.activity.topFloatParent.setVisibility(View.VISIBLE);
        }
        this.request.activity.filterPopup.dismiss();
        // The new billTypeId is stored, the list is emptied, the page goes back to 1 and
        // totalBillId to "0", so loadBillList starts from scratch for the chosen type.
        this.request.activity.billTypeId = this.request.activity.billTypeList.get(position).getBillType();
        this.request.activity.billDataList.clear();
        this.request.activity.billAdapter.notifyDataSetChanged();
        this.request.activity.pageIndex = 1;
        this.request.activity.totalBillId = "0";
        this.request.activity.loadBillList();
    }

    @Override
    public void dismiss() {
        this.request.activity.overlayView.setVisibility(View.GONE);
    }
}
