/*
 * Opens the withdrawal rules page in the in-app web view screen, passing the page address in the
 * "URL" extra and the header text in the "title" extra, and keeps the withdraw screen open beneath
 * it.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;
import android.view.View;

class WithdrawRuleClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("URL", "http://www.finance.example/wx/more/helplist#withdrawal");
        intent.putExtra("title", "提现规则");
        activity.startActivity(intent);
    }

    private final WithdrawActivity activity;

    WithdrawRuleClickListener(WithdrawActivity activity) {
        this.activity = activity;
    }
}
