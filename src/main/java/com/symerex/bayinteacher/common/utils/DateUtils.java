/*
 * Formats millisecond times as date text in fixed patterns, using the China locale. Each call
 * creates its own SimpleDateFormat, so no formatter is shared between threads.
 */
package com.symerex.bayinteacher.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats of times given in milliseconds.
 */
public class DateUtils {

    private static String format(String pattern, long millis) {
        // The time zone is the device default, because SimpleDateFormat is built without one.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** Today as "MM月dd日". */
    public static String chineseMonthDay() {
        return format("MM月dd日", System.currentTimeMillis());
    }

    /** "yyyy-MM-dd". */
    public static String formatDate(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    public static String formatDateBoxed(Long millis) {
        // A null argument throws NullPointerException when it is unboxed to long.
        return formatDate(millis);
    }

    /** "yyyy-MM-dd HH:mm". */
    public static String formatDateMinute(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /** "yyyy-MM-dd HH:mm:ss". */
    public static String formatDateTime(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    /** "yyyy-MM-dd HH:mm". */
    public static String formatMinute(long millis) {
        return formatDateMinute(millis);
    }

    /** Current time in milliseconds as text. */
    public static String nowTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** Today as "yyyyMMdd". */
    public static String todayCompact() {
        // Year, month and day as eight digits with no separators, which sort in date order as
        // text.
        return format("yyyyMMdd", System.currentTimeMillis());
    }
}
