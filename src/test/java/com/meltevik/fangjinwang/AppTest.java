/*
 * Gives every app test a fresh ApiServer, points the app at it and grants the permissions the
 * start asks for. It also resets the app's process-wide singletons and Volley queue so nothing
 * from an earlier test reaches the next one. The helpers drive activities and views directly.
 * waitFor alternates looper time with real sleeps, because the network threads answer on real
 * time, while idle only advances the looper's clock. The app singletons are reset through
 * reflection on their private static fields.
 */
package com.meltevik.fangjinwang;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.meltevik.fangjinwang.Network.TLHttpRequest;
import com.meltevik.fangjinwang.activity.LoginActivity;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.utils.AppManager;
import com.meltevik.fangjinwang.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh API stand-in per test that the app is pointed at, the start's
 * permissions granted, and helpers that run the main looper (which delivers Volley's answers).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealSleepClock.class)
public abstract class AppTest {

    /**
     * Replaced in startApp for every test and stopped in stopServer, so State never carries over
     * between tests.
     */
    protected ApiServer server;
    protected Application app;

    @Before
    public void startApp() throws Exception {
        // Port 0 gives each test a free port, so test runs do not collide.
        server = ApiServer.start(0);
        // The app takes the server address from this property.
        System.setProperty("fjw.api.url", server.apiUrl());
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.CALL_PHONE",
                "android.permission.GET_ACCOUNTS");
        // process-wide singletons of the app keep the previous test's Application otherwise
        setStatic(SpUtils.class, "instance", null);
        setStatic(AppManager.class, "instance", null);
        // The fresh AppManager must be registered with this test's application to see its
        // activities.
        app.registerActivityLifecycleCallbacks(AppManager.getInstance());
        // The queue field is static and private, so it is reached through reflection.
        RequestQueue queue = (RequestQueue) getStatic(TLHttpRequest.class, "requestQueue");
        if (queue != null) {
            // an answer of the previous test still on its way is dropped, not delivered to this one
            queue.cancelAll(request -> true);
            // The queue is stopped and the field cleared so its threads and pending requests do
            // not carry into this test.
            queue.stop();
            setStatic(TLHttpRequest.class, "requestQueue", null);
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) {
        // The 10 s limit is real time; the condition is tested before each pass, so a condition
        // that already holds returns without running the looper.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each pass gives the looper 20 ms of its clock and then sleeps 10 ms of real time, so
            // answers from Volley's threads can be posted and then delivered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            sleep(10);
        }
    }

    /** Runs the main looper for the given time of its clock, and lets pending answers in. */
    protected static void idle(long millis) {
        // Nothing here sleeps, so only work that is already posted or due within the given clock
        // time runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app, type));
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // setup takes the activity through create, start and resume, and makes it visible.
        return controller.setup().get();
    }

    /** The activity the given one started last, created and shown. */
    protected Activity next(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity removes the intent it returns, so a second call for the same
        // start gives null and the next line then fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Logs in through the login screen. */
    protected void login(String phone, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_account, phone);
        type(login, R.id.et_password, password);
        // The click goes straight to the button, and the wait ends once the application reports a
        // login.
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> FJWApplication.getInstance().isLogin());
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The shown button with the given text, or null. */
    protected static Button button(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static Button find(View view, String text) {
        // The search is depth-first in child order, so the first button with exactly this text
        // wins.
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) return (Button) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = find(((ViewGroup) view).getChildAt(i), text);
                if (b != null) return b;
            }
        return null;
    }

    protected static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // The interrupt is rethrown unchecked so the helper can be used inside lambdas.
            throw new IllegalStateException(e);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        // The fields are private statics, so access is forced and the instance argument is null.
        field.setAccessible(true);
        field.set(null, value);
    }

    private static Object getStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }
}
