/*
 * Handles the server reply for one page of the activity list and keeps the owning fragment's state
 * in step with it. showResult parses the JSON and appends the page's entries to
 * fragment.activities. It then advances fragment.pageIndex and refreshes the adapter. Every
 * outcome (result, empty, no network, error) ends both the pull-to-refresh and the load-more
 * indicators, so neither spinner is left running.
 */
package com.meltevik.fangjinwang.home;

import android.content.Context;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.entity.ActivityEntity;
import com.meltevik.fangjinwang.entity.ActivityTemp;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;

import java.util.List;

class ActivityListRequest extends TLHttpRequestData {

    ActivityListRequest(ActivityListFragment fragment, String method, String requestData, Context context, boolean isEncrypted, String token) {
        super(method, requestData, context, isEncrypted, token);
        this.fragment = fragment;
    }

    final ActivityListFragment fragment;

    @Override
    public void showResult(Object result) {
        handleActivityList((String) result);
    }

    public void handleActivityList(String json) {
        // Both indicators are stopped, because the same request serves a first load, a
        // pull-to-refresh and a load-more.
        fragment.refreshLayout.finishRefresh();
        fragment.refreshLayout.finishRefreshLoadMore();
        // The page counter moves on for every parsed reply, even one with no rows, so the next
        // load asks for the following page number.
        fragment.pageIndex++;
        ActivityTemp temp = JsonUtils.fromJsonClass(json, ActivityTemp.class);
        List<ActivityEntity> list = temp.getGrid();
        // An empty or missing grid shows a "no more activities" toast and keeps the rows already
        // listed.
        if (list == null || list.size() == 0) {
            ToastUtils.show(fragment.activity, "没有活动了！");
        } else {
            fragment.activities.addAll(list);
        }
        // The adapter is notified in both branches, so the view always matches the list after a
        // reply.
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty(String msg) {
        // The base class handles the message first; this override only adds stopping the spinners.
        super.showEmpty(msg);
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
    public void showError(APIBean api) {
        fragment.refreshLayout.finishRefresh();
        fragment.refreshLayout.finishRefreshLoadMore();
        // Unlike the other two failure paths, this one does not call super; the user sees only the
        // error text from the API bean.
        ToastUtils.show(fragment.activity, api.getES());
    }
}
