/*
 * Tests app start-up with Robolectric: the guide page image, the launch screen's delayed handover
 * to MainActivity, switching among the four tabs, a stored gesture lock that is asked for first,
 * denied permissions that open the permission screen and the double back press that leaves. The
 * tests use AppTest's start, next and idle helpers, with idle calls between steps so that posted
 * work runs before the checks.
 */
package com.meltevik.fangjinwang;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.meltevik.fangjinwang.activity.DeblockGestureActivity;
import com.meltevik.fangjinwang.activity.GuideActivity;
import com.meltevik.fangjinwang.activity.LaunchActivity;
import com.meltevik.fangjinwang.activity.MainActivity;
import com.meltevik.fangjinwang.entity.OpenGesture;
import com.meltevik.fangjinwang.home.HelpFragment;
import com.meltevik.fangjinwang.home.HomeFragment;
import com.meltevik.fangjinwang.home.WalletFragment;
import com.meltevik.fangjinwang.utils.PermissionsActivity;
import com.meltevik.fangjinwang.utils.SpUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    @Config(qualifiers = "w320dp-h720dp")
    public void theGuideShowsOnAScreenTallerThanItsImage() {
        GuideActivity guide = start(GuideActivity.class);
        idle(500);
        ImageView image = guide.findViewById(R.id.viewpager_page_image);
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void launchHandsOverToMainWithItsHomeTab() throws Exception {
        LaunchActivity launch = start(LaunchActivity.class);
        // No activity starts right away; the handover to MainActivity happens only after idling.
        assertEquals(null, shadowOf(launch).getNextStartedActivity());
        idle(2000);
        MainActivity main = (MainActivity) next(launch);
        assertTrue(launch.isFinishing());
        // MainActivity exposes its fragment list, and the home fragment is the one visible first.
        assertEquals(4, main.fragments.size());
        assertTrue(main.getVisibleFragment() instanceof HomeFragment);
        assertEquals(4, ((RadioGroup) main.findViewById(R.id.tabs_rg)).getChildCount());
    }

    @Test
    public void checkingATabShowsItsFragment() {
        MainActivity main = start(MainActivity.class);
        ((RadioGroup) main.findViewById(R.id.tabs_rg)).check(((RadioGroup) main.findViewById(R.id.tabs_rg)).getChildAt(2).getId());
        idle(500);
        assertTrue(main.getVisibleFragment() instanceof WalletFragment);
        main.selectTab(3);
        idle(500);
        assertTrue(main.getVisibleFragment() instanceof HelpFragment);
        assertFalse(main.fragments.get(2).isVisible());
    }

    @Test
    public void aSetGestureLockIsAskedForFirst() throws Exception {
        // Stores an enabled OpenGesture under "gesture" before launch, so launch starts the
        // gesture unlock screen instead of the main screen.
        SpUtils.getInstance(app).putObject("gesture", new OpenGesture(true, "12369"));
        LaunchActivity launch = start(LaunchActivity.class);
        Activity next = next(launch);
        assertTrue(next instanceof DeblockGestureActivity);
    }

    @Test
    public void deniedPermissionsOpenThePermissionScreenBeforeTheTabs() {
        // With these four permissions denied, MainActivity starts PermissionsActivity and creates
        // no tab fragments.
        shadowOf(app).denyPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.CALL_PHONE",
                "android.permission.GET_ACCOUNTS");
        MainActivity main = start(MainActivity.class);
        assertEquals(PermissionsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.fragments.isEmpty());
    }

    @Test
    public void aSecondBackWithinTwoSecondsLeaves() {
        MainActivity main = start(MainActivity.class);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed without finishing; a second press right after it
        // finishes the activity.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
