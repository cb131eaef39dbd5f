/*
 * Robolectric shadow for SystemClock whose sleep blocks the calling thread for real time through
 * Thread.sleep; everything else comes from the paused clock it extends.
 */
package com.meltevik.fangjinwang;

import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * SystemClock.sleep really waits, as on a device: Robolectric's own only moves its clock on, which
 * turns the banner's roll thread (widget/AutoRollViewpager) into a busy loop that floods the main looper.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class RealSleepClock extends ShadowPausedSystemClock {

    @Implementation
    protected static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that Thread.sleep clears, so the sleeping thread can
            // still see it was interrupted.
            Thread.currentThread().interrupt();
        }
    }
}
