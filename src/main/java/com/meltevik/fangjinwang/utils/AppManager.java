/*
 * Tracks every live activity so that exit can finish all of them and exitApp can also kill the
 * process. The instance receives onActivityCreated and onActivityDestroyed only after it is
 * registered with the Application. The list holds each activity from creation to destruction. The
 * other lifecycle callbacks do nothing.
 */
package com.meltevik.fangjinwang.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面栈管理: keeps the open screens (registered with the Application) so the app can close them all.
 */
public class AppManager implements Application.ActivityLifecycleCallbacks {

    private static AppManager instance;
    private final List<Activity> activities = new ArrayList<Activity>();

    /**
     * Creates the shared instance on the first call and returns that same one afterwards.
     */
    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * Finishes every open screen.
     */
    public void exit(Context context) {
        // Loops over a copy, so a removal by onActivityDestroyed cannot change the list being
        // iterated.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
        // Cleared at once because finish does not destroy activities on the spot; their later
        // destroy callbacks then find nothing to remove.
        activities.clear();
    }

    /**
     * Finishes every open screen and ends the process.
     */
    public void exitApp(Context context) {
        exit(context);
        // The process is killed right after finish, so the finished activities' destroy callbacks
        // may never run.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
