/*
 * Static helpers that turn numbers, numeric strings and timestamps given in seconds into display
 * text, and test a phone-number pattern. Each call builds its own DecimalFormat or
 * SimpleDateFormat, so no formatter is shared between calls; the only shared value is the log tag.
 * Most string helpers catch failures and return an empty string, and the two rounding helpers
 * return 0 instead. Timestamp strings are seconds, multiplied by 1000 into a Date and formatted in
 * the device's default time zone, with verbose output sent through Logger.
 */
package com.app.library.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormatUtil {
    private static String TAG = "FormatUtil";

    public static String formatWithCommas(String numStr) {
        if (numStr != null) {
            // The pattern groups by thousands and keeps no fraction digits, so "1234567.8" becomes
            // "1,234,568". A null argument returns "", but a non-numeric string makes BigDecimal
            // throw NumberFormatException, which is not caught here.
            DecimalFormat df = new DecimalFormat(",###");
            return df.format(new BigDecimal(numStr));
        } else {
            return "";
        }

    }

    /**
     * 保留4位小数
     */
    public static String formatFourDecimals(double number) {
        String s = "";
        try {
            // No rounding mode is set, so DecimalFormat's default HALF_EVEN applies. The single 0
            // keeps a leading zero, so 0.5 becomes "0.5000".
            DecimalFormat df = new DecimalFormat("##############0.0000");
            s = df.format(number);
        } catch (Exception e) {
        }

        return s;
    }


    /**
     * 保留2位小数
     */
    public static String formatTwoDecimals(double number) {
        String s = "";
        try {
            DecimalFormat df = new DecimalFormat("##############0.00");
            // Same pattern and rounding as formatTwoDecimalsHalfUp, so the two methods give the
            // same output for every input.
            df.setRoundingMode(RoundingMode.HALF_UP);
            s = df.format(number);
        } catch (Exception e) {
        }

        return s;
    }

    /**
     * 保留1位小数
     */
    public static String formatOneDecimal(double number) {
        String s = "";
        try {
            DecimalFormat df = new DecimalFormat("##############0.0");
            df.setRoundingMode(RoundingMode.HALF_UP);
            s = df.format(number);
        } catch (Exception e) {
        }

        return s;
    }

    /**
     * 保留2位小数, 四舍五入
     */
    public static String formatTwoDecimalsHalfUp(double number) {
        String s = "";
        try {
            DecimalFormat df = new DecimalFormat("##############0.00");
            df.setRoundingMode(RoundingMode.HALF_UP);
            s = df.format(number);
        } catch (Exception e) {
        }

        return s;
    }


    /**
     * 保留2位小数
     */
    public static String parseToTwoDecimals(String number) {
        String s = "";
        try {
            // Both a null and a non-numeric string throw here and end in "". The format below has
            // no rounding mode set, so it rounds HALF_EVEN, unlike formatTwoDecimals. For example,
            // "3" becomes "3.00".
            double num = Double.parseDouble(number);
            DecimalFormat df = new DecimalFormat("##############0.00");
            s = df.format(num);
        } catch (Exception e) {
        }
        return s;

    }

    /**
     * 保留2位小数, 例如:ROUND_HALF_DOWN
     *
     * @param originalNumber
     * @param round 舍入模式
     * @return
     */
    public static double roundToTwoDecimals(double originalNumber, int round) {
        double number = 0d;
        try {
            // new BigDecimal(double) keeps the exact binary value, so 2.675 is really slightly
            // below 2.675 and rounds with ROUND_HALF_UP to 2.67. An unknown round value, NaN or
            // infinity throws, and the method then returns 0.
            BigDecimal b = new BigDecimal(originalNumber);
            number = b.setScale(2, round).doubleValue();
        } catch (Exception e) {
        }
        return number;
    }

    /**
     * 保留4位小数, 例如:ROUND_HALF_DOWN
     *
     * @param originalNumber
     * @param round 舍入模式
     * @return
     */
    public static double roundToFourDecimals(double originalNumber, int round) {
        double number = 0d;
        try {
            // Same steps as roundToTwoDecimals with scale 4, including the exact binary value and
            // 0 on failure.
            BigDecimal b = new BigDecimal(originalNumber);
            number = b.setScale(4, round).doubleValue();
        } catch (Exception e) {
        }
        return number;
    }

    /**
     * 保留整数
     */
    public static String formatInteger(double number) {
        String s = "";
        try {
            // Rounds HALF_EVEN by default, so 2.5 gives "2" and 3.5 gives "4".
            DecimalFormat df = new DecimalFormat("##############0");
            s = df.format(number);
        } catch (Exception e) {
        }
        return s;
    }


    /**
     * 例如:2017/01/01
     *
     * @param strTime 秒数
     */
    public static String formatDateSlash(String strTime) {
        String s = "";
        try {
            SimpleDateFormat simFormat = new SimpleDateFormat("yyyy/MM/dd");
            // Accepts fractional or exponent forms such as "1.5e9". The seconds are scaled to
            // milliseconds and truncated to a long. Because the date uses the default time zone,
            // "0" can show as 1969/12/31 on a device west of UTC.
            final double time = Double.valueOf(strTime).doubleValue();
            Logger.logVerbose(TAG, "time = " + time);
            s = simFormat.format(new Date((long) (time * 1000)));
            Logger.logVerbose(TAG, "timeStr = " + s);
        } catch (Exception e) {
            s = "";
        }
        return s;
    }

    public static String formatYearMonth(String strTime) {
        String s = "";
        try {
            SimpleDateFormat simFormat = new SimpleDateFormat("yyyy.MM");
            // Same seconds-to-Date path as formatDateSlash, but only the year and month are
            // printed, e.g. "2017.01".
            final double time = Double.valueOf(strTime).doubleValue();
            Logger.logVerbose(TAG, "time = " + time);
            s = simFormat.format(new Date((long) (time * 1000)));
            Logger.logVerbose(TAG, "timeStr = " + s);
        } catch (Exception e) {
            s = "";
        }
        return s;
    }

    public static String formatDateMillis(long milliseconds) {
        // Unlike the string variants, this takes milliseconds directly and catches nothing.
        Date date = new Date(milliseconds);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    /**
     * 例如:2017-01-01
     *
     * @param strTime 秒数
     */
    public static String formatDateIso(String strTime) {
        String s = "";
        try {
            SimpleDateFormat simFormat = new SimpleDateFormat("yyyy-MM-dd");
            final double time = Double.valueOf(strTime).doubleValue();
            Logger.logVerbose(TAG, "time = " + time);
            s = simFormat.format(new Date((long) (time * 1000)));
            Logger.logVerbose(TAG, "timeStr = " + s);
        } catch (Exception e) {
            s = "";
        }
        return s;
    }

    /**
     * 例如:2017/01/01 01:12
     */
    public static String formatDateTime(String strTime) {
        String s = "";
        // A null strTime skips parsing and returns "". HH is the 24-hour clock.
        SimpleDateFormat simFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        try {
            if (strTime != null) {
                final double time = Double.valueOf(strTime).doubleValue();
                Logger.logVerbose(TAG, "time = " + time);
                s = simFormat.format(new Date((long) (time * 1000)));
            }
        } catch (Exception e) {
        }
        Logger.logVerbose(TAG, "timeStr = " + s);
        return s;
    }

    /**
     * 例如:05:23
     */
    public static String formatMinutesSeconds(long milliseconds) {
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        // GMT keeps the zone offset from shifting a duration. Minutes wrap after an hour, so
        // 3,723,000 ms (62 min 3 s) gives "02:03".
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        return formatter.format(milliseconds);
    }

    /**
     * 是否是手机号
     */
    public static boolean isPhoneNumber(String phoneNumber) {
        //电话正则表达式
        Pattern pattern = Pattern.compile("1[0-9]{10}");
        // The pattern is a 1 followed by exactly ten more digits, such as 13800000000, and it is
        // compiled again on every call.
        Matcher m = pattern.matcher(phoneNumber);
        // The whole text must be the 11 digits, so "a13800000000b" does not match. A null argument
        // throws.
        return m.matches();
    }
}
