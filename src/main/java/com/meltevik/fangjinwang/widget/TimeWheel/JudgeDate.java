/*
 * Checks whether a string is a valid date in a given SimpleDateFormat pattern, using strict
 * parsing; a null string is reported as not a date.
 */
package com.meltevik.fangjinwang.widget.TimeWheel;

import java.text.SimpleDateFormat;

public class JudgeDate {

    /**
     * 判断字符串是否是日期
     */
    public static boolean isDate(String strDate, String pattern) {
        boolean convertSuccess = false;
        if (!isNull(strDate)) {
            // 指定日期/时间格式(与字符串相同)
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            // 设置lenient为false,否则SimpleDateFormat会比较宽松地验证日期
            format.setLenient(false);
            try {
                // With lenient off, out-of-range fields such as month 13 make parse throw, leaving
                // the result false; only a successful parse and reformat sets it true.
                format.format(format.parse(strDate));
                convertSuccess = true;
            } catch (Exception e) {
                // 如果throw java.text.ParseException或者NullPointerException,就说明格式不对
            }
        }
        return convertSuccess;
    }

    /**
     * 判断是否为null
     */
    public static boolean isNull(String str) {
        return str == null;
    }
}
