/*
 * Converts between date strings, millisecond stamps and pattern-formatted text, and gives the
 * millisecond value of the start of today. Every method except todayFirstDate shares one static
 * SimpleDateFormat. Each applies its own pattern before using it, rather than relying on the
 * pattern left by the last call.
 */
package com.quick.readoflobster.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * yyyy:表示四位年;   MM:表示两位月份;   dd:表示两位日期;
 * <p>
 * HH:表示24小时制;  hh:表示12小时制
 * <p>
 * mm:表示分钟;   ss:表示秒;   SSS:表示毫秒(一秒的千分之一)
 */

public class DateUtil {

    @SuppressLint("SimpleDateFormat")
    private final static SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat();
    public static final String DATE_PATTERN_YYYY_MM_DD = "yyyy-MM-dd";


    /**
     * 日期取得时间戳
     *
     * @param dateStr:要转换的字符换
     * @param pattern：日期格式:例如：yyyy-MM-dd  HH:mm:ss
     * @return long 毫秒时间戳，解析失败返回0
     */

    public static long getDateMillis(String dateStr, String pattern) {

        // Stays 0 when parsing fails, and callers read 0 as failure; a string that denotes the
        // epoch instant also gives 0.
        long dateMills = 0;
        SIMPLE_DATE_FORMAT.applyPattern(pattern);
        try {
            dateMills = SIMPLE_DATE_FORMAT.parse(dateStr).getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateMills;
    }

    /**
     * 按指定格式获取当前日期
     */
    public static String getCurrentDate(String pattern) {
        SIMPLE_DATE_FORMAT.applyPattern(pattern);
        Date date = new Date(System.currentTimeMillis());
        return SIMPLE_DATE_FORMAT.format(date);
    }


    /**
     * 按指定格式格式化日期
     *
     * @param dateMill long日期
     * @return java.lang.String 返回指定格式的日期字符串
     */

    public static String dateFormat(long dateMill, String pattern) {
        SIMPLE_DATE_FORMAT.applyPattern(pattern);
        Date date = new Date(dateMill);
        return SIMPLE_DATE_FORMAT.format(date);

    }


    /**
     * 日期格式转换
     *
     * @param date:日期
     * @param fromPattern：原格式   例如：yyyy-MM-dd HH:mm:ss
     * @param toPattern：期望格式   例如：yyyy-MM-dd
     * @return java.lang.String
     */
    public static String dateFormat(String date, String fromPattern, String toPattern) {
        long dateMills = getDateMillis(date, fromPattern);
        // Input that cannot be parsed is returned unchanged rather than as null, so the caller
        // gets the original text back.
        if (0 == dateMills) {
            return date;
        }
        return dateFormat(dateMills, toPattern);
    }

    /**
     * 获取当天零点时间
     */
    public static long todayFirstDate() {
        // Midnight of the current day in the device's default time zone.
        Calendar todayStart = Calendar.getInstance();
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MILLISECOND, 0);
        return todayStart.getTimeInMillis();
    }
}
