/*
 * Formats and parses dates with SimpleDateFormat in the default locale and time zone, building a
 * new formatter on every call so no instance is shared. parseDate is lenient and stops at the
 * first character it cannot use. isValidDate turns leniency off and requires the whole string to
 * be consumed.
 */
package com.app.library.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and parsing with SimpleDateFormat patterns.
 */
public class DateUtils {

    /**
     * Formats epoch milliseconds with the pattern, e.g. format(t, "yyyy-MM-dd") gives "2017-03-05".
     */
    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Parses the string with the pattern; null if it is null or does not parse.
     */
    public static Date parseDate(String date, String pattern) {
        if (date == null) {
            return null;
        }
        // The lenient default rolls an impossible day forward, so "2017-02-30" gives 2 March; the
        // ParsePosition form returns null on failure instead of throwing.
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date, new ParsePosition(0));
    }

    /**
     * The day of the date as "yyyy-MM-dd"; an empty string for null.
     */
    public static String formatDate(Date date) {
        return date == null ? "" : format(date.getTime(), "yyyy-MM-dd");
    }

    /**
     * Whether the time "yyyy-MM-dd HH:mm:ss" is now or past. A time that does not parse counts as
     * started.
     */
    public static boolean hasStarted(String time) {
        Date start = parseDate(time, "yyyy-MM-dd HH:mm:ss");
        return start == null || start.getTime() <= System.currentTimeMillis();
    }

    /**
     * Whether the whole string is a real date in the pattern (no lenient roll-over, nothing left
     * over).
     */
    public static boolean isValidDate(String date, String pattern) {
        if (date == null) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        // The index check rejects trailing text: "2017-03-05x" with "yyyy-MM-dd" stops at index
        // 10, but the length is 11.
        return format.parse(date, position) != null && position.getIndex() == date.length();
    }
}
