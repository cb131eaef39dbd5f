/*
 * Starts the app by hand for inspection rather than to test it. It starts ApiServer on a free
 * port, points the app at it through a system property and grants the runtime permissions. It then
 * builds the chosen activity and follows up to five screens that each one hands over to. The
 * looper runs on real time, so server answers can arrive while the screens wait. It ends by
 * printing the visible view tree of the last screen and drawing it into a PNG, which the NATIVE
 * graphics mode renders with real pixels.
 */
package com.meltevik.fangjinwang;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import apistub.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * README's start command (not part of the test run): starts the API stand-in, points the app at
 * it, opens LaunchActivity (or -Dstart.activity=Name with -Dstart.extras=key=value,...) as the
 * launcher would, follows the screens it hands over to, then prints the shown screen and writes
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealSleepClock.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; apiUrl reports the address actually used.
        ApiServer server = ApiServer.start(0);
        System.setProperty("fjw.api.url", server.apiUrl());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.CALL_PHONE", "android.permission.GET_ACCOUNTS");
        String name = System.getProperty("start.activity", "LaunchActivity");
        Intent intent = new Intent(app, Class.forName("com.meltevik.fangjinwang.activity." + name));
        // Entries without an equals sign are skipped. Only the first one splits, so "a=b=c" gives
        // key a with value "b=c", and every value is put as a String.
        for (String extra : System.getProperty("start.extras", "").split(",")) {
            if (extra.contains("=")) {
                intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
            }
        }
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        // Each hop waits 3 s of real time and then stops when nothing was started or the intent
        // names no component, so at most five hand-overs are followed.
        for (int i = 0; i < 5; i++) {
            run(3000);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        // A final run gives the last screen time to receive its own answers before it is printed.
        run(2000);
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        print(root, "");
        // The bitmap takes the decor view's laid-out size, so the PNG matches the screen as the
        // activity laid it out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: target/screen.png");
        server.stop();
    }

    /** Runs the main looper, which also delivers Volley's answers, for the given real time. */
    private static void run(long millis) throws InterruptedException {
        // The deadline is wall-clock time: each pass advances the looper's clock by 50 ms and then
        // sleeps 10 ms, giving background threads time to post their results.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A view without a positive id prints as "-".
        String id = view.getId() > 0 ? idName(view) : "-";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + id + " " + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private static String idName(View view) {
        try {
            // Ids without a resource entry throw here and print as "#" followed by the number
            // instead.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "#" + view.getId();
        }
    }
}
