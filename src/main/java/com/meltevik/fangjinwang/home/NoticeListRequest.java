/*
 * Handles NoticeList replies for NoticeFragment. A successful reply advances fragment.pageIndex,
 * marks read state for notice-type messages, and appends any items to fragment.messages before
 * refreshing the adapter. Failures toast, or fall through to the base class, and leave the message
 * list as it was.
 */
package com.meltevik.fangjinwang.home;

import android.content.Context;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.application.FJWConfig.MessageCenter;
import com.meltevik.fangjinwang.entity.MessageEntity;
import com.meltevik.fangjinwang.entity.MessageTemp;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.ListUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;

import java.util.List;

/**
 * Handles the NoticeList response for NoticeFragment. Every outcome, success or failure, calls
 * finishRefresh and finishRefreshLoadMore on the refresh layout.
 */
class NoticeListRequest extends TLHttpRequestData {
    final NoticeFragment fragment;

    NoticeListRequest(NoticeFragment fragment, String method, String requestData, Context context, boolean isEncrypted, String token) {
        super(method, requestData, context, isEncrypted, token);
        this.fragment = fragment;
    }

    @Override
    public void showResult(Object result) {
        handleResult((String) result);
    }

    /**
     * finishRefresh and finishRefreshLoadMore run before parsing. pageIndex advances on every
     * successful response, including one with an empty page.
     */
    public void handleResult(String json) {
        fragment.refreshLayout.finishRefresh();
        fragment.refreshLayout.finishRefreshLoadMore();
        // pageIndex moves before the list is checked. For example, with pageIndex 2 and an empty
        // reply, it becomes 3.
        fragment.pageIndex++;
        List<MessageEntity> list = JsonUtils.fromJsonClass(json, MessageTemp.class).getGrid();
        // This call gets the list before the null check below, so it can be handed null when the
        // reply has no grid.
        ListUtils.markReadState(list, MessageCenter.TYPE_NOTICE);
        if (list == null || list.size() <= 0) {
            ToastUtils.show("没有数据了");
        } else {
            // This handler only appends and never clears messages.
            fragment.messages.addAll(list);
            fragment.adapter.notifyDataSetChanged();
        }
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void showNoNetWork() {
        super.showNoNetWork();
        fragment.refreshLayout.finishRefresh();
        fragment.refreshLayout.finishRefreshLoadMore();
    }

    @Override
    public void showEmpty(String errorMsg) {
        super.showEmpty(errorMsg);
        fragment.refreshLayout.finishRefresh();
        fragment.refreshLayout.finishRefreshLoadMore();
    }

    @Override
    public void showError(APIBean apibean) {
        fragment.refreshLayout.finishRefresh();
        fragment.refreshLayout.finishRefreshLoadMore();
        ToastUtils.show(apibean.getES());
    }
}
