/*
 * Shows a web page in a progress web view, taking the URL and title from the "URL" and "title"
 * extras. When the "isShare" extra is true, a share image appears on the right. Tapping it opens a
 * BannerShareDialog for the banner read from the "homehot" extra, placed at the bottom and
 * stretched to the display width.
 */
package com.meltevik.fangjinwang.activity;

import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.app.library.widget.ProgressWebView;
import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.entity.BannerEntity;
import com.meltevik.fangjinwang.entity.NewActivityInfo;
import com.meltevik.fangjinwang.utils.DensityUtils;
import com.meltevik.fangjinwang.utils.StringUtils;
import com.meltevik.fangjinwang.widget.BannerShareDialog;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {
    private ProgressWebView webView;
    private String url;
    private String title;
    private TitleBar titleBar;
    private BannerShareDialog shareDialog;
    private BannerEntity banner;
    private boolean isShare = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_webview);
        setRootView(true);

        isShare = getIntent().getBooleanExtra("isShare", false);
        // url and title are null on every new instance, so these reads always come from the
        // extras.
        if (url == null) {
            url = getIntent().getStringExtra("URL");
        }
        if (title == null) {
            title = getIntent().getStringExtra("title");
        }
        if (StringUtils.isAnyEmpty(url)) {
        }
        // A missing title becomes empty, so setTitle never receives null.
        if (StringUtils.isAnyEmpty(title)) {
            title = "";
        }
        Bundle bundle = getIntent().getExtras();
        // "homehot" carries the BannerEntity (or an activity's NewActivityInfo) passed to the share
        // dialog; banner stays null when the extra is absent.
        if (bundle != null && bundle.get("homehot") instanceof NewActivityInfo)
            banner = new BannerEntity(title, (NewActivityInfo) bundle.get("homehot"));
        else if (bundle != null)
            banner = (BannerEntity) bundle.get("homehot");
        
        titleBar = (TitleBar) findViewById(R.id.app_title);
        titleBar.setTitle(title);
        titleBar.setLeftImage(R.mipmap.icon_back_gray,
                new WebViewBackClickListener(this));
        // Only with isShare does the right image exist, so the iv_right branch in onClick is
        // reachable only then.
        if (isShare)
            titleBar.setRightImage(R.mipmap.share, this);
        
        webView = (ProgressWebView) findViewById(R.id.act_web_webView);
        DensityUtils.setupWebView(webView).loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right:
                // A new dialog is built on every tap; banner is null when no "homehot" extra was
                // given.
                shareDialog = new BannerShareDialog(this, banner);
                shareDialog.getWindow().setGravity(Gravity.BOTTOM);
                shareDialog.show();
                Display d = getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams p = shareDialog.getWindow().getAttributes();
                // The width is set after show and applied by writing the attributes back, which
                // stretches the dialog to the display width.
                p.width = d.getWidth();
                shareDialog.getWindow().setAttributes(p);
                break;
        }
    }
}
