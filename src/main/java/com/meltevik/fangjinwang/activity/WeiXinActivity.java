/*
 * Shows a fixed web page in a ProgressWebView configured through DensityUtils, under a title bar
 * whose back and right buttons each have their own listener class. The static isWeChatInstalled
 * helper scans the installed packages for the exact name com.tencent.mm. It returns true on the
 * first match, and false when the list is null or holds no match.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;

import com.app.library.widget.ProgressWebView;
import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.utils.DensityUtils;

import java.util.List;

public class WeiXinActivity extends BaseActivity implements View.OnClickListener{
    private ProgressWebView webView;
    private TitleBar titleBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_webview);
        setRootView(true);
        webView = (ProgressWebView) findViewById(R.id.act_web_webView);
        // The object returned by configureWebView is the one that loads the page, so configuration
        // happens before loading.
        DensityUtils.configureWebView(webView).loadUrl("http://www.app.example/wx/more/wxpage");
        titleBar = (TitleBar) findViewById(R.id.app_title);
        titleBar.setTitle("官方微信");
        titleBar.setLeftButton(R.mipmap.icon_back_gray, new WeiXinBackClickListener(this));
        titleBar.setRightButton("打开微信", new WeiXinOpenClickListener(this));
        init();
    }
    private void init(){
    }
    @Override
    public void onClick(View v) {

    }

    /**
     * Passing 0 as the flags asks PackageManager for basic package info only, which is enough to
     * read packageName. The scan is linear over every installed package.
     */
    public static boolean isWeChatInstalled(Context context) {
        List<PackageInfo> packages = context.getPackageManager()
                .getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                if (packages.get(i).packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

}
