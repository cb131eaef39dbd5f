/*
 * Static screen with a title and a back image that is wired to LimitCloseListener, which holds
 * this activity. All other content comes from the act_limit layout.
 */
package com.meltevik.fangjinwang.activity;

import android.os.Bundle;

import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;

public class LimitActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_limit);
        setRootView(true);
        TitleBar titleBar = (TitleBar) findViewById(R.id.act_limit_titlebar);
        titleBar.setTitle("\u5404\u5927\u94f6\u884c\u5361\u9650\u989d");
        titleBar.setLeftImage(R.mipmap.icon_back_gray,new LimitCloseListener(this));
    }
}
