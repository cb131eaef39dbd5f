/*
 * Fetches the bill types, appends them to the activity's billTypeList and builds the filter popup
 * from that list, with BillTypeSelectCallback handling picks. The popup is created even when the
 * grid is empty, so after this call the toggle listener no longer sees it as null. On network loss
 * or an error, both the pull-to-refresh and load-more animations are ended so the list does not
 * keep spinning.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Context;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.entity.BillType;
import com.meltevik.fangjinwang.entity.HttpData;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.widget.FiltratePopu;

class BillTypeRequest extends TLHttpRequestData {
    final MyBillAct activity;

    BillTypeRequest(MyBillAct activity, String method, String requestData, Context context, boolean isEncrypted, String token) {
        super(method, requestData, context, isEncrypted, token);
        this.activity = activity;
    }

    @Override
    public void showResult(Object result) {
        onBillTypesLoaded((String) result);
    }

    public void onBillTypesLoaded(String json) {
        // BillTypeToken carries the generic type HttpData<BillType>, so the JSON helper can build
        // a typed grid.
        HttpData<BillType> httpData = (HttpData) JsonUtils.fromJsonType(json, new BillTypeToken(this).getType());
        // A null or empty grid adds nothing, and the list keeps whatever entries it already held.
        if (!(httpData.getGrid() == null || httpData.getGrid().size() <= 0)) {
            this.activity.billTypeList.addAll(httpData.getGrid());
        }
        this.activity.filterPopup = new FiltratePopu(this.activity, this.activity.billTypeList, this.activity.titleBar, new BillTypeSelectCallback(this));
    }

    @Override
    public void showNoNetWork() {
        super.showNoNetWork();
        this.activity.refreshLayout.finishRefresh();
        this.activity.refreshLayout.finishRefreshLoadMore();
    }

    @Override
    public void showError(APIBean bean) {
        this.activity.refreshLayout.finishRefresh();
        this.activity.refreshLayout.finishRefreshLoadMore();
        this.activity.toast(bean.getES());
    }
}
