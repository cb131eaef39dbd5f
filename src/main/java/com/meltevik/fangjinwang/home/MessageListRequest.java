/*
 * Handles the reply to a MessageFragment page request by parsing the page, appending it to the
 * fragment's list and redrawing. Each outcome stops both refresh indicators of the fragment's
 * layout: success, error, no network and empty.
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
* <BR> 消息列表请求结果
*/
class MessageListRequest extends TLHttpRequestData {
    final MessageFragment fragment;

    MessageListRequest(MessageFragment fragment, String method, String requestData, Context context, boolean isEncrypted, String token) {
        super(method, requestData, context, isEncrypted, token);
        this.fragment = fragment;
    }

    @Override
    public void showResult(Object result) {
        handleMessageList((String) result);
    }

    public void handleMessageList(String json) {
        // Advanced on every successful reply, even an empty one, so the next load-more asks for
        // the following page.
        fragment.pageIndex++;
        fragment.refreshLayout.finishRefresh();
        fragment.refreshLayout.finishRefreshLoadMore();
        MessageTemp temp = JsonUtils.fromJsonClass(json, MessageTemp.class);
        List<MessageEntity> list = temp.getGrid();
        // Only this page is sorted; items already in messages keep their order.
        ListUtils.sort(list, MessageCenter.TYPE_MESSAGE);
        // An empty or missing grid adds nothing and shows a toast instead.
        if(list != null && list.size() >0) {
            fragment.messages.addAll(list);
            fragment.adapter.notifyDataSetChanged();
        }else{
            ToastUtils.show("没有数据了");
        }
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(APIBean api) {
        ToastUtils.show(api.getES());
        fragment.refreshLayout.finishRefresh();
        fragment.refreshLayout.finishRefreshLoadMore();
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
}
