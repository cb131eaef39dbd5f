/*
 * Handles one page of the recommended friends list, appending rows to the activity's shared
 * friends list and advancing its page counter. Every callback, success or failure, stops both the
 * refresh and load-more states, so the layout never stays busy.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Context;
import android.view.View;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.entity.HttpData;
import com.meltevik.fangjinwang.entity.RecommendFriend;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;

import java.util.List;

class RecommendRecordRequest extends TLHttpRequestData {
    @Override
    public void showResult(Object result) {
        onRecommendLoaded((String) result);
    }

    /**
     * The page counter advances on every successful reply, even an empty one, so the next load
     * asks for the following page; starting at 1, a reply with 10 rows appends them and leaves the
     * counter at 2.
     */
    public void onRecommendLoaded(String result) {
        activity.refreshLayout.finishRefresh();
        activity.refreshLayout.finishRefreshLoadMore();
        activity.pageIndex++;

        HttpData<RecommendFriend> data = JsonUtils.fromJson(result, new RecommendRecordTypeToken(this).getType());

        List<RecommendFriend> grid = data.getGrid();

        // The empty-state image is shown only when this reply has no rows and nothing was loaded
        // before; an empty later page keeps the rows already shown.
        if (grid != null && grid.size() > 0) {
            activity.noFriendsImage.setVisibility(View.GONE);
            activity.friends.addAll(grid);
        } else if (activity.friends.isEmpty()) {
            activity.noFriendsImage.setVisibility(View.VISIBLE);
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty(String message) {
        super.showEmpty(message);
        activity.refreshLayout.finishRefresh();
        activity.refreshLayout.finishRefreshLoadMore();
    }

    @Override
    public void showNoNetWork() {
        super.showNoNetWork();
        activity.refreshLayout.finishRefresh();
        activity.refreshLayout.finishRefreshLoadMore();
    }

    /**
     * Unlike the other failure paths this does not call the base handler; it only ends the
     * spinners and shows the server's error text.
     */
    @Override
    public void showError(APIBean bean) {
        activity.refreshLayout.finishRefresh();
        activity.refreshLayout.finishRefreshLoadMore();
        ToastUtils.show(bean.getES());
    }

    private final RecommendRecordAct activity;

    RecommendRecordRequest(RecommendRecordAct activity, String method, String requestData, Context context, boolean isEncrypted, String token) {
        super(method, requestData, context, isEncrypted, token);
        this.activity = activity;
    }
}
