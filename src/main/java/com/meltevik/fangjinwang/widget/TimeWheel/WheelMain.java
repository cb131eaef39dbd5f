/*
 * Builds a row of WheelViews and adds it to the given view: one wheel per date part, plus hour and
 * minute when hasTime is set, each showing a NumericAdapter range. Wheel indexes are offsets from
 * each range's start, so getTime adds those starts back. A listener on the year and month wheels
 * swaps the day wheel's adapter whenever either changes, so the day count follows the month.
 */
package com.meltevik.fangjinwang.widget.TimeWheel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.Locale;

/**
 * 日期(和时间)滚轮: adds a row of wheels (year, month, day, and hour and minute when hasTime)
 * to the given view, which must be a ViewGroup; the time_picker layout's root gets them below
 * its title bar. The days wheel follows the chosen year and month.
 */
public class WheelMain {
    /**
     * These are static, so the setters affect every instance, and getTime reads START_YEAR when it
     * is called. A change after initDateTimePicker therefore shifts the year that getTime reports.
     */
    private static int START_YEAR = 1990, END_YEAR = 2100;
    /** Screen height in px; sets the text size of the wheels. */
    public int screenheight;
    private final View view;
    private final boolean hasTime;
    private WheelView wvYear, wvMonth, wvDay, wvHours, wvMins;

    public WheelMain(View view, boolean hasTime) {
        this.view = view;
        this.hasTime = hasTime;
    }

    public static void setSTART_YEAR(int startYear) {
        START_YEAR = startYear;
    }

    public static void setEND_YEAR(int endYear) {
        END_YEAR = endYear;
    }

    /** month is 0-based, as Calendar gives it. */
    public void initDateTimePicker(int year, int month, int day, int hour, int minute) {
        LinearLayout row = new LinearLayout(view.getContext());
        // The item index is the offset from START_YEAR: year 2024 with START_YEAR 1990 is index
        // 34.
        wvYear = addWheel(row, START_YEAR, END_YEAR, year - START_YEAR, "年");
        wvYear.setCyclic(false);
        // The 0-based month is used as the index, and index 0 shows 1, so March (2) shows "03".
        wvMonth = addWheel(row, 1, 12, month, "月");
        wvDay = addWheel(row, 1, daysIn(year, month), day - 1, "日");
        OnWheelChangedListener daysFollow = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Moving to February 2023 gives a 1..28 adapter, and WheelView.setAdapter then
                // pulls a day index of 30 back to 27.
                wvDay.setAdapter(new NumericAdapter(1, daysIn(START_YEAR + wvYear.getCurrentItem(), wvMonth.getCurrentItem())));
            }
        };
        wvYear.addChangingListener(daysFollow);
        wvMonth.addChangingListener(daysFollow);
        if (hasTime) {
            wvHours = addWheel(row, 0, 23, hour, "时");
            wvMins = addWheel(row, 0, 59, minute, "分");
        }
        ((ViewGroup) view).addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private WheelView addWheel(LinearLayout row, int min, int max, int current, String label) {
        WheelView wheel = new WheelView(view.getContext());
        // screenheight must be set before initDateTimePicker. A value of 1920 gives 38.4 px text,
        // and 0 leaves 40 px.
        wheel.setTextSize(screenheight > 0 ? screenheight / 50f : 40);
        wheel.setCyclic(true);
        wheel.setLabel(label);
        wheel.setAdapter(new NumericAdapter(min, max));
        wheel.setCurrentItem(current);
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private static int daysIn(int year, int month) {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time fields, so only year, month and day 1 are set.
        // getActualMaximum then gives 29 for February 2024 and 28 for February 2023.
        c.clear();
        c.set(year, month, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** "yyyy-MM-dd", with " HH:mm" when the time wheels are shown. */
    public String getTime() {
        // Indexes 34, 1 and 28 with START_YEAR 1990 give "2024-02-29".
        String date = String.format(Locale.US, "%d-%02d-%02d", START_YEAR + wvYear.getCurrentItem(),
                wvMonth.getCurrentItem() + 1, wvDay.getCurrentItem() + 1);
        return hasTime ? date + String.format(Locale.US, " %02d:%02d", wvHours.getCurrentItem(), wvMins.getCurrentItem()) : date;
    }

    private static class NumericAdapter implements WheelAdapter {
        private final int min, max;

        NumericAdapter(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public int getItemsCount() {
            return max - min + 1;
        }

        @Override
        public int getMaximumLength() {
            return String.valueOf(max).length();
        }

        @Override
        public String getItem(int index) {
            return String.format(Locale.US, "%02d", min + index);
        }
    }
}
