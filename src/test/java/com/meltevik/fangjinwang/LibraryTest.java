/*
 * Checks two FormatUtil helpers, phone-number validation and minutes:seconds formatting, and how
 * CustomImageView measures and draws with no image set.
 */
package com.meltevik.fangjinwang;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.app.library.util.FormatUtil;
import com.app.library.widget.CustomImageView;

import org.junit.Test;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LibraryTest extends AppTest {

    @Test
    public void onlyElevenDigitsStartingWithOneAreAPhoneNumber() {
        assertTrue(FormatUtil.isPhoneNumber("13800000001"));
        // Twelve digits fail even though the first eleven would pass.
        assertFalse(FormatUtil.isPhoneNumber("138000000012"));
        assertFalse(FormatUtil.isPhoneNumber("a13800000001"));
    }

    @Test
    public void minutesAndSecondsDoNotDependOnTheTimeZone() {
        TimeZone zone = TimeZone.getDefault();
        // Kolkata's offset is +5:30, so formatting 323000 ms (5 min 23 s) as a local clock time
        // would show 35 minutes, not 05:23.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            assertEquals("05:23", FormatUtil.formatMinutesSeconds(323000));
        } finally {
            // The zone is restored in finally, so later tests get the original zone even when this
            // one fails.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void anImageViewWithoutASourceMeasuresToItsPaddingAndDrawsNothing() {
        CustomImageView view = new CustomImageView(app);
        view.setPadding(4, 4, 4, 4);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST));
        // With no image the size is padding alone, 4 + 4 = 8, on both axes.
        assertEquals(8, view.getMeasuredWidth());
        assertEquals(8, view.getMeasuredHeight());
        view.layout(0, 0, 8, 8);
        // Drawing with no source must complete without throwing.
        view.draw(new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
    }
}
