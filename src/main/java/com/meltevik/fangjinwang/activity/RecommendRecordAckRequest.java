package com.meltevik.fangjinwang.activity;

import android.content.Context;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.utils.ToastUtils;

class RecommendRecordAckRequest extends TLHttpRequestData {
    @Override
    public void showResult(Object object) {
        onRecordLoaded((String) object);
    }

    public void onRecordLoaded(String result) {

    }

    @Override
    public void showError(APIBean bean) {
        ToastUtils.show(bean.getES());
    }

    private final RecommendRecordAct activity;

    RecommendRecordAckRequest(RecommendRecordAct activity, String url, String operation, Context context, boolean isInterceptResult, String param) {
        super(url, operation, context, isInterceptResult, param);
        this.activity = activity;
    }
}
