/*
 * Shows the referral-reward screen, which contains only a title bar with a back image and a
 * right-hand "invitation records" text, each handled by its own listener object.
 */
package com.meltevik.fangjinwang.activity;

import android.os.Bundle;

import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;

public class ShareActivity extends BaseActivity {
    TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        setRootView(true);
        initViews();
    }


    public void initViews() {
        titleBar=(TitleBar)findViewById(R.id.titlebar);
        titleBar.setTitle("推荐有礼");
        titleBar.setLeftImage(R.mipmap.icon_back_gray,
                new ShareBackClickListener(this));
        // The right text gets its own listener object instead of this activity.
        titleBar.setRightText("邀请记录", new ShareClickListener(this));
    }
}
