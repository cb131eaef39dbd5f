/*
 * Application logic run behind a Tinker ApplicationLike. The constructor records the single
 * instance for getInstance, and onCreate starts the push library and registers AppManager for
 * activity lifecycle callbacks. The logged-in user is never cached: getUser, setUser and isLogin
 * each go through SpUtils, so a user stored by one screen is what the next read anywhere returns.
 * isActive is a static flag that BaseActivity keeps up to date.
 */
package com.meltevik.fangjinwang.application;

import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;

import com.meltevik.fangjinwang.entity.User;
import com.meltevik.fangjinwang.utils.AppManager;
import com.meltevik.fangjinwang.utils.SpUtils;
import com.tencent.tinker.entry.DefaultApplicationLike;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用代理: created by name by FJWApplicationReal's Tinker loader. Holds the logged-in user.
 */
public class FJWApplication extends DefaultApplicationLike {

    public static final int NOTIFICATION_ID = 1;
    /**
     * True while one of the app's screens is in the foreground.
     */
    public static boolean isActive = false;

    /**
     * Set in the constructor; getInstance returns null until the framework has created this
     * object.
     */
    private static FJWApplication instance;

    public FJWApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                          long applicationStartElapsedTime, long applicationStartMillisTime,
                          Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime,
                applicationStartMillisTime, tinkerResultIntent);
        instance = this;
    }

    public static FJWApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        JPushInterface.init(getApplication());
        getApplication().registerActivityLifecycleCallbacks(AppManager.getInstance());
    }

    public Resources getResources() {
        return getApplication().getResources();
    }

    /**
     * The stored user; a user without token or member when nobody is logged in.
     */
    public User getUser() {
        User user = SpUtils.getInstance(getApplication()).getObject(SpUtils.KEY_USER, User.class);
        // Callers can therefore chain getUser().getToken() without a null check, but must still
        // check getMember().
        return user != null ? user : new User();
    }

    public User getLoginUser() {
        return getUser();
    }

    public User getCurrentUser() {
        return getUser();
    }

    public void setUser(User user) {
        SpUtils.getInstance(getApplication()).putObject(SpUtils.KEY_USER, user);
    }

    public boolean isLogin() {
        // Only a null token means logged out; an empty token string counts as logged in.
        return getUser().getToken() != null;
    }
}
