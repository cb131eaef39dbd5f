/*
 * Click listener that closes NoticeDetailActivity by calling finish() on it, whatever view was
 * clicked.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

class NoticeDetailCloseListener implements View.OnClickListener {
    final NoticeDetailActivity noticeAct;

    NoticeDetailCloseListener(NoticeDetailActivity noticeDetailActivity) {
        this.noticeAct = noticeDetailActivity;
    }

    public void onClick(View v) {
        this.noticeAct.finish();
    }
}
