/*
 * Screen that only inflates activity_yao_qing_list and calls setRootView(true). Its public init()
 * is empty, so the layout is shown with no data loaded.
 */
package com.meltevik.fangjinwang.activity;

import android.os.Bundle;

import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;

public class YaoQingListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yao_qing_list);
        setRootView(true);
        init();
    }

    public void init() {
    }

}
