package com.meltevik.fangjinwang.activity;

import com.meltevik.fangjinwang.widget.FiltratePopu;

class BillTypeSelectCallback implements FiltratePopu.onPopuBack {
    final BillTypeRequest request;

    BillTypeSelectCallback(BillTypeRequest billTypeRequest) {
        this.request = billTypeRequest;
    }

    @Override
    public void OnClick(int position) {
        this.request.activity.titleBar.setTitle(this.request.activity.billTypeList.get(position).getBillTypeStr());
        if (position != 0) {
            this.request.activity.timeLayout.setVisibility(8);
            this.request.activity.bottomFloatParent.setVisibility(8);
            this.request.activity.topFloatParent.setVisibility(8);
            this.request.activity.refreshLayout.setLoadMore(true);
        } else {
            this.request.activity.titleBar.setTitle("我的账单");
            this.request.activity.timeLayout.setVisibility(0);
            this.request.activity.bottomFloatParent.setVisibility(0);
            this.request.activity.topFloatParent.setVisibility(0);
        }
        this.request.activity.filterPopup.dismiss();
        this.request.activity.billTypeId = this.request.activity.billTypeList.get(position).getBillType();
        this.request.activity.billDataList.clear();
        this.request.activity.billAdapter.notifyDataSetChanged();
        this.request.activity.pageIndex = 1;
        this.request.activity.totalBillId = "0";
        this.request.activity.loadBillList();
    }

    @Override
    public void dismiss() {
        this.request.activity.overlayView.setVisibility(8);
    }
}
