/*
 * Runs the app's main screen: four tab fragments switched by a radio group, a pushed link opened
 * from the launch intent, a permission screen shown before the tabs when needed, and a
 * double-press back-key exit. onCreate either starts the permission activity, whose result in
 * onActivityResult builds the tabs or finishes, or opens the link and builds the tabs at once. The
 * fragments list is shared state: its order fixes the tab index used by selectTab and onNewIntent,
 * where index 2 is cast to WalletFragment. onResume and onPause forward to JPush.
 */
package com.meltevik.fangjinwang.activity;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.app.library.StatusBar.StatusBarHelper;
import com.app.library.SwipeBack.SwipeBackLayout;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseFragment;
import com.meltevik.fangjinwang.application.BaseFragmentActivity;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.home.HelpFragment;
import com.meltevik.fangjinwang.home.HomeFragment;
import com.meltevik.fangjinwang.home.ProductListFragment;
import com.meltevik.fangjinwang.home.RadioFragmentSwitcher;
import com.meltevik.fangjinwang.home.WalletFragment;
import com.meltevik.fangjinwang.utils.AppManager;
import com.meltevik.fangjinwang.utils.PermissionChecker;
import com.meltevik.fangjinwang.utils.PermissionsActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseFragmentActivity
{
    /**
     * Filled only by initTabs in the order Home, ProductList, Wallet, Help; an index here is also
     * the child index of the matching radio button in tabRadioGroup.
     */
    public List<BaseFragment> fragments = new ArrayList<BaseFragment>();
    /**
     * Last fragment switched to by switchFragment; null until the first switch, so the first call
     * is never skipped as a duplicate.
     */
    private Fragment currentFragment;
    private RadioGroup tabRadioGroup;
    /**
     * Passed both to the checker in onCreate and to PermissionsActivity as the set to request.
     */
    static final String[] PERMISSIONS = new String[]{
            "android.permission.READ_PHONE_STATE",              // IMEI/电话状态
            Manifest.permission.ACCESS_FINE_LOCATION,           // 定位
            Manifest.permission.CALL_PHONE,                     // 电话
            Manifest.permission.GET_ACCOUNTS                    // 账户
    };
    private PermissionChecker permissionChecker;                // 权限检测器
    /**
     * Matched in onActivityResult to recognise the permission screen's result.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;       // 系统权限管理页面的参数
    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 means none yet.
     */
    private long lastBackPressTime = 0;                          // 退出App时的后退键处理
    private SwipeBackLayout swipeBackLayout;
    private String targetUrl;
    /**
     * Set before the request is sent, so a later call is skipped even if that request fails.
     */
    private boolean versionChecked;                              // 本次启动已检查过更新 (once per start)

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        swipeBackLayout = getSwipeBackLayout();
        swipeBackLayout.setEnableGesture(false);

        permissionChecker = new PermissionChecker(this);

        onTintStatusBar(0);

        // 缺少权限时, 进入权限配置页面.
        if (permissionChecker.isAllDenied(PERMISSIONS))
        {
            // The tabs are built later, in onActivityResult, when the permission screen returns
            // result 0.
            requestAppPermissions();
        }
        else
        {
            openTargetUrl();
            initTabs();
        }


    }

    /**
     * A non-null "id" extra (a pushed link) is opened as a URL in WebViewActivity. The notification
     * with FJWApplication.NOTIFICATION_ID is cancelled first.
     */
    private void openTargetUrl()
    {
        // Also re-run from onNewIntent after setIntent, so it reads the newest intent's extra.
        targetUrl = getIntent().getStringExtra("id");

        if (targetUrl != null)
        {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(FJWApplication.NOTIFICATION_ID);

            Intent i = new Intent(this, WebViewActivity.class);
            i.putExtra("URL", targetUrl);
            i.putExtra("title", "百度");

            startActivity(i);

        }
    }

    /**
     * 初始化 tabs
     */
    private void initTabs()
    {
        fragments.add(new HomeFragment());
        fragments.add(new ProductListFragment());
        fragments.add(new WalletFragment());
        fragments.add(new HelpFragment());


        // The activity is the hosting activity which has FragmentManager.
        tabRadioGroup = (RadioGroup) findViewById(R.id.tabs_rg);
        // Must run after the four fragments are added, since the switcher receives the list.
        new RadioFragmentSwitcher(this, fragments, R.id.tab_content, tabRadioGroup)
                .setListener(new MainTabCheckListener(this));
    }

    /**
     * 检查程序更新
     */
    public void checkVersionUpdate()
    {
        if (versionChecked)
            return;
        versionChecked = true;
        new VersionCheckRequest(this, "GetAppVersionUpdate", null, this, false);
    }

    public Fragment getVisibleFragment()
    {
        // Returns the first fragment in list order that is visible, or null when none is, for
        // example before any tab has been shown.
        for(BaseFragment f : fragments)
        {
            if((f != null) && f.isVisible())
            {
                return f;
            }
        }

        return null;
    }

    public void switchFragment(Fragment from, Fragment to)
    {
        // Skips when either end is null or to is already current, so selecting the current tab
        // commits nothing.
        if (from == null || to == null || currentFragment == to)
        {
            return;
        }

        // Recorded before the commit, so it already names the target while the asynchronous commit
        // is still pending.
        currentFragment = to;

        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // A fragment not yet added is added into tab_content on its first visit; later visits only
        // show it, so its view and state stay alive while hidden.
        if(!to.isAdded())
        {
            transaction.hide(from).add(R.id.tab_content, to).commit();
        }
        else
        {
            transaction.hide(from).show(to).commit();
        }
    }

    /**
     * Sub class can override this method to change default transparent status bar.
     */
    @Override
    protected void onTintStatusBar(int position)
    {
        // The helper is built once and reused on later tint calls.
        if (mStatusBarHelper == null)
            mStatusBarHelper = new StatusBarHelper(this, 1, 2);

        mStatusBarHelper.setTranslucent(false);
        mStatusBarHelper.setTint(position);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        JPushInterface.onPause(this);
    }

    /**
     * 触发权限检测
     */
    private void requestAppPermissions()
    {
        PermissionsActivity.startForResult(this, PERMISSION_REQUEST_CODE, PERMISSIONS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Result 1 from the permission screen ends this activity with result 13; result 0 builds
        // the tabs; any other code falls through both branches.
        if (requestCode == PERMISSION_REQUEST_CODE && resultCode == 1)
        {
            setResult(13);
            finish();
        }
        else if (requestCode == PERMISSION_REQUEST_CODE && resultCode == 0)
        {
            this.initTabs();
        }
    }

    /**
     * 从 tabs 以外的页面跳转回来时, 根据参数选择 tab 页面并刷新钱包页.
     */
    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this new intent, which openTargetUrl and the fid read
        // below rely on.
        setIntent(intent);
        openTargetUrl();

        int resetWallet = intent.getIntExtra("mode", 0);
        boolean timeout = intent.getBooleanExtra("login_timeout", false);

        // Index 2 is the WalletFragment only after initTabs has filled the list, so these casts
        // need the tabs to exist.
        if (resetWallet == 1)
            ((WalletFragment)fragments.get(2)).resetToLoggedOut();

        int tabIdx = getIntent().getIntExtra("fid", 0);

        // Only fid 1 switches tabs here; 0, the default, and any other value leave the tab
        // unchanged.
        if (tabIdx == 1)
            selectTab(tabIdx);

        if (timeout)
        {
            // A login timeout returns to the first tab and resets the wallet to its logged-out
            // state.
            selectTab(0);
            ((WalletFragment)fragments.get(2)).resetToLoggedOut();
        }

        // The extra must hold the literal "Recharge"; the wallet reloads its assets only if it
        // reports ready and logged in.
        if ("Recharge".equals(intent.getStringExtra("Recharge")))
        {
            WalletFragment w = (WalletFragment)fragments.get(2);
            if (w.isReadyAndLoggedIn())
                w.loadAssets();
        }

        // Same reload as above, keyed on the literal isWithBill value.
        if ("isWithBill".equals(intent.getStringExtra("isWithBill")))
        {
            WalletFragment w = (WalletFragment)fragments.get(2);
            if (w.isReadyAndLoggedIn())
                w.loadAssets();
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the key-down action is handled, so each press counts once. The back key is
        // consumed on both branches.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            // 若两次返回按键间隔大于 2000ms, 则需要重新触发退出提示.
            if (System.currentTimeMillis() - lastBackPressTime > 2000)
            {
                // Example: with lastBackPressTime 0, a press at time T shows this toast and stores
                // T; a second press at T+1500 exits, since 1500 is not above 2000, while one at
                // T+2500 shows the toast again.
                Toast.makeText(this.getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            }
            else
            {
                // Umeng analytics is told the process is ending before AppManager exits the app.
                MobclickAgent.onKillProcess(this);
                AppManager.getInstance().exit(this);
            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public void selectTab(int which)
    {
        // The radio button at the same index is checked even when switchFragment returned early.
        switchFragment(getVisibleFragment(), fragments.get(which));
        ((RadioButton)tabRadioGroup.getChildAt(which)).setChecked(true);
    }

}
