/*
 * Parses timestamp strings into Date values through one static helper that never lets a
 * ParseException escape.
 */
package com.zaldaria.androidenjoybet.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    //解析 yyyy-MM-dd HH:mm:ss，无法解析时返回当前时间
    public static Date parseDate(String time) {
        try {
            // A fresh formatter on each call avoids sharing a SimpleDateFormat, which is not
            // thread-safe, and Locale.US keeps parsing independent of the device locale.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time);
        } catch (ParseException e) {
            return new Date();
        }
    }
}
