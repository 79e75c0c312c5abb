/*
 * Turns Date values, second counts, millisecond stamps and large counts into short display text,
 * mainly Chinese relative-time labels such as "minutes ago" or "yesterday". formatToString
 * measures the gap from the current clock in two ways: in raw milliseconds, and in calendar days
 * through daysBetween. It then picks the first bucket that fits. The other helpers are independent
 * static conversions with no shared state.
 */
package com.quick.readoflobster.utils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateHelper {

    private static final long minute = 60 * 1000;// 1分钟
    private static final long hour = 60 * minute;// 1小时
    private static final long day = 24 * hour;// 1天
    /**
     * A month is taken as 31 days and a year as 12 such months, i.e. 372 days, so the year and
     * month labels are approximate.
     */
    private static final long month = 31 * day;// 月
    private static final long year = 12 * month;// 年

    /**
     * 返回文字描述的日期
     */
    public static String formatToString(Date date) {
        if (date == null) {
            return null;
        }

        Date tempDate = new Date();
        long diff = tempDate.getTime() - date.getTime();
        // Calendar-day distance, checked ahead of the hour and minute buckets: a date 10 hours old
        // that fell before midnight gives day1 == 1 and shows as yesterday rather than as hours
        // ago.
        int day1 = daysBetween(date, tempDate);
        String msg = null;

        // Order matters: a date 40 days old gives 40 days / 31 days = "1个月前" before the
        // calendar-day checks run. A future date gives a negative diff and day1, and falls through
        // to the just-now label.
        if (diff > year) {
            msg = (diff / year) + "年前";
        } else if (diff > month) {
            msg = (diff / month) + "个月前";
        } else if (day1 == 1) {
            msg = "昨天";
        } else if (day1 == 2) {
            msg = "前天";
        } else if (diff > day) {
            msg = (diff / day) + "天前";
        } else if (diff > hour) {
            msg = (diff / hour) + "个小时前";
        } else if (diff > minute) {
            msg = (diff / minute) + "分钟前";

        } else {
            msg = "刚刚";
        }

        return msg;
    }

    /**
     * A non-Date argument fails the cast and yields null; a null argument passes the cast and also
     * yields null through formatToString.
     */
    public static String getTimeFormatText(Object obj) {
        Date date = null;
        try {
            date = (Date) obj;
        } catch (Exception e) {
            return null;
        }
        return DateHelper.formatToString(date);
    }

    /**
     * Treats stamp as seconds and keeps only the minutes within the hour and the seconds, so 3725
     * gives "02:05".
     */
    public static String stampToDate(long stamp) {

        long hours = stamp / 3600;
        long minutes = (stamp % 3600) / 60;
        long seconds = (stamp % 60);

        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    /**
     * Formats the millisecond stamp to second precision and parses it back, which drops the
     * milliseconds; the result is null only if that parse fails.
     */
    public static Date getTimeText(long createtime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateformat = simpleDateFormat.format(createtime);
        Date date = null;
        try {
            date = simpleDateFormat.parse(dateformat);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 转化为易读数字
     *
     * @param a:原数字
     */
    public static String intChange2Str(long a) {
        String tempStr = "";

        // Zero and negative counts give an empty string, not "0".
        if (a <= 0) {
            tempStr = "";
        } else if (a < 10000) {
            tempStr = a + "";
        } else if (a < 100000000) {
            // setScale(1, 4) rounds half up to one decimal: 12345 gives 1.2345 and then "1.2万",
            // and 20000 gives "2.0万".
            tempStr = (new BigDecimal((double) a / 10000.00).setScale(1, 4).doubleValue()) + "万";
        } else {
            tempStr = (new BigDecimal((double) a / 100000000.00).setScale(1, 4).doubleValue()) + "亿";
        }
        return tempStr;
    }

    /**
     * 返回两个日期相差几天(无小数)
     *
     * @return 相差的天数
     */
    public static int daysBetween(Date smdate, Date bdate) {
        int days = 1;
        // Both dates are cut to midnight in the default time zone by formatting and reparsing them
        // as year-month-day, so only calendar dates count; the result is positive when bdate is
        // later.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            smdate = sdf.parse(sdf.format(smdate));
            bdate = sdf.parse(sdf.format(bdate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(smdate);
        long time1 = cal.getTimeInMillis();
        cal.setTime(bdate);
        long time2 = cal.getTimeInMillis();
        long between_days = (time2 - time1) / (1000 * 3600 * 24);

        // Going through a String makes a day count beyond int range throw NumberFormatException
        // rather than wrap.
        days = Integer.parseInt(String.valueOf(between_days));

        return days;
    }


}
