package com.arch.demo.core.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * Formats epoch millis in the device time zone, e.g. "HH:mm:ss" or "yyyy-M-dd".
     */
    public static String getDateTimeString(long milliseconds, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(milliseconds));
    }
}
