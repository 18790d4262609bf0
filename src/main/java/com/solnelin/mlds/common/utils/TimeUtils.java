/*
 * Converts between date strings, epoch milliseconds and display text, mostly with per-call
 * SimpleDateFormat instances in the default time zone. Parsers return 0 on failure, and the
 * formatters, comparisons and countdowns that call them treat that 0 as a timestamp. A family of
 * relative-time helpers buckets the distance from now into just-now, minutes, hours, days or
 * weeks, using localized suffixes read once at class load. They fall back to reparsing the
 * caller's original string once the gap is too large. getTimeFormatArray is the only code that
 * keeps state between calls, in a shared static map.
 */
package com.solnelin.mlds.common.utils;

import android.annotation.SuppressLint;

import com.solnelin.mlds.business.main.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * @description ：时间处理类
 */

@SuppressLint("SimpleDateFormat")
public class TimeUtils {
    /**
     * Every getTimeFormatArray call overwrites and returns this single static map, so a map held
     * from an earlier call changes with the next call.
     */
    static Map<String, String> timeMap = new HashMap<String, String>();
    public static final String DAY_TAG = "day";
    public static final String HOUR_TAG = "hour";
    public static final String MINUTE_TAG = "minute";
    public static final String SECOND_TAG = "second";

    /**
     * 获取特定时间与当前时间相差的天、时、分、秒
     *
     * @return 天，时，分，秒
     */
    public static Map<String, String> getTimeFormatArray(String targetTime) {
        // Tries the seconds pattern first and falls back to the minute pattern only on a 0 result,
        // i.e. a parse failure. The minute pattern would also accept strings that carry seconds
        // and drop them.
        long time = switchMillionTime(targetTime);
        if (time == 0) {
            time = switchMinuteMillionTime(targetTime);
        }
        long now = System.currentTimeMillis();
        // Taking the absolute value makes past and future targets give the same breakdown.
        long ms = Math.abs(time - now);

        // Each unit is peeled off in turn, e.g. 90,061,000 ms gives 1 day, then remainder
        // 3,661,000 gives 1 hour, 61,000 gives 1 minute and 1,000 gives 1 second.
        long day = ms / ONE_DAY;
        timeMap.put(DAY_TAG, day + "");
        // Since day is the floor of ms over ONE_DAY, ms % (day * ONE_DAY) equals ms minus whole
        // days; the zero check avoids a modulo by zero.
        ms = day == 0 ? ms : (ms % (day * ONE_DAY));
        long hour = ms / ONE_HOUR;
        timeMap.put(HOUR_TAG, hour + "");
        ms = hour == 0 ? ms : (ms % (hour * ONE_HOUR));
        long minute = ms / ONE_MINUTE;
        timeMap.put(MINUTE_TAG, minute + "");
        ms = minute == 0 ? ms : (ms % (minute * ONE_MINUTE));
        long second = ms / 1000;
        timeMap.put(SECOND_TAG, second + "");

        return timeMap;
    }

    /**
     * 获取格式：yyyy-MM-dd HH:mm
     *
     * @param str
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    public static long switchMinuteMillionTime(String str) {
        SimpleDateFormat sdf = null;
        // Stays 0 when parsing fails.
        Long time = 0l;
        try {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            time = sdf.parse(str).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    public static String getTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(new Date(time));
    }

    public static String getAllTime(long time) {
        // Month and day are not zero-padded here, unlike getYearTimeOther.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年M月d日 HH:mm");
        return format.format(new Date(time));
    }

    public static String getMonthTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("M月d日 HH:mm");
        return format.format(new Date(time));

    }

    public static String getYearTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date(time));

    }

    public static String getYearTimeOther(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(new Date(time));

    }

    public static String getHourAndMin(long time) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(new Date(time));
    }

    /**
     * 把 yyyy-MM-dd HH:mm:ss 格式转换成 yyyy-MM-dd HH:mm 格式
     *
     * @param str
     * @return
     */
    public static String getTimeHour(String str) {
        // Drops the seconds by parsing with the seconds pattern and reformatting without them.
        return getTime(switchMillionTime(str));
    }

    /**
     * @param stime 签到的时间
     * @return true 已到或已过签到时间，false 未到签到时间
     */
    public static boolean overdue(String stime) {
        boolean flag = false;
        SimpleDateFormat format;
        try {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // Formatting now and parsing it back truncates the current time to the minute, so at
            // 10:15:40 a target of 10:15 already counts as reached.
            String ntime = format.format(new Date());
            long nlong = format.parse(ntime).getTime();
            long slong = format.parse(stime).getTime();
            long dlong = slong - nlong;
            if (dlong <= 0) {
                flag = true;
            } else {
                flag = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * @param stime 签到的时间
     * @return true 距签到时间不足半个小时，false 超过半个小时
     */
    public static boolean halfOfHour(String stime) {
        boolean flag = false;
        SimpleDateFormat format;
        try {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String ntime = format.format(new Date());
            long nlong = format.parse(ntime).getTime();
            long slong = format.parse(stime).getTime();
            // Compared at minute precision like overdue; targets already in the past also give a
            // negative difference and so return true.
            long dlong = slong - nlong;
            // A target 29 minutes away returns true, one exactly 30 minutes away returns false.
            if (dlong < 30 * ONE_MINUTE) {
                flag = true;
            } else {
                flag = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return flag;
    }

    @SuppressLint("SimpleDateFormat")
    public static String switchTime(long time) {
        String t = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            t = formatter.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 获取格式：yyyy-MM-dd HH:mm:ss
     *
     * @param str
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    public static long switchMillionTime(String str) {
        SimpleDateFormat sdf = null;
        // Stays 0 when parsing fails. getTimeFormatArray relies on this 0 to try the minute
        // pattern; other callers format or compare that 0 as a real timestamp.
        Long time = 0l;
        try {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            time = sdf.parse(str).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Instance method, unlike most of the class, so it needs a TimeUtils object.
     */
    @SuppressLint("SimpleDateFormat") public int millionTime(String str) {
        int millis = 0;
        try {
            // Expects exactly "HH:mm:ss", e.g. "01:02:03" gives (1*60+2)*60+3 = 3723 s, returned
            // as 3,723,000 ms; missing parts or non-digits are caught and give 0.
            String[] parts = str.split(":");
            int hh = Integer.parseInt(parts[0]);
            int seconds = (hh * 60 + Integer.parseInt(parts[1])) * 60;
            millis = (seconds + Integer.parseInt(parts[2])) * 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return millis;
    }

    /**
     * 转换时间：恢复正常模式
     *
     * @param time
     * @return
     */
    public String converLongTimeToStr(String time) {

        int ss = 1000;
        int mi = ss * 60;
        int hh = mi * 60;

        // A non-numeric string throws NumberFormatException here, which this method does not
        // catch.
        long playTime = Long.parseLong(time);

        long hour = playTime / (hh);
        long minute = (playTime - hour * hh) / (mi);
        long second = (playTime - hour * hh - minute * mi) / ss;

        String strHour = null;
        if (hour < 10)
            strHour = "0" + hour;
        else
            strHour = hour + "";
        String strMinute = null;
        if (minute < 10)
            strMinute = "0" + minute;
        else
            strMinute = minute + "";
        String strSecond = null;
        if (second < 10)
            strSecond = "0" + second;
        else
            strSecond = second + "";
        // The hour field appears only when nonzero: 3,723,000 gives "01:02:03", while 125,000
        // gives "02:05".
        if (hour > 0) {
            return strHour + ":" + strMinute + ":" + strSecond;

        } else {

            return strMinute + ":" + strSecond;

        }


    }

    /**
     * 毫秒 转换为格式化字符串，
     *
     * @param str
     * @return
     */
    @SuppressLint("SimpleDateFormat") public static String switchTime(String str) {
        try {
            // Always yields three fields, e.g. "3723000" gives "01:02:03"; hours are not capped,
            // so 100 hours or more print three or more digits.
            long playTime = Long.parseLong(str);

            long hour = playTime / ONE_HOUR;
            long minute = (playTime - (hour * ONE_HOUR)) / ONE_MINUTE;
            long second = (playTime - (hour * ONE_HOUR) - (minute * ONE_MINUTE)) / 1000;

            if (second >= 60) {
                second = second % 60;
                minute = minute + (second / 60);
            }

            if (minute >= 60) {
                minute = minute % 60;
                hour = hour + (minute / 60);
            }

            String sh = null;
            if (hour < 10)
                sh = "0" + String.valueOf(hour);
            else
                sh = String.valueOf(hour);

            String sm = null;
            if (minute < 10)
                sm = "0" + String.valueOf(minute);
            else
                sm = String.valueOf(minute);

            String ss = null;
            if (second < 10)
                ss = "0" + String.valueOf(second);
            else
                ss = String.valueOf(second);

            System.out.println(sh + ":" + sm + ":" + ss);
            return sh + ":" + sm + ":" + ss;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only when parsing or formatting threw.
        return "00:00:00";
    }

    /**
     * 将 yyyy-MM-dd HH:mm:ss 格式的字符串转换为 yyyy-MM-dd HH:mm 格式，
     *
     * @param str
     * @return
     */

    public static String switchExamTime(String str) {
        // Comparing with the placeholder text means a value already replaced by it passes through
        // unchanged instead of being parsed.
        if (StringUtils.isEmpty(str) || ResourceUtils.getString(R.string.commont_time_empty_hint).equals(str)) {
            return ResourceUtils.getString(R.string.commont_time_empty_hint);
        }

        return switchExamTime1(TimeUtils.switchMillionTime(str));

    }


    private static String switchExamTime1(long time) {
        String t = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            t = formatter.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }


    /**
     * The ONE_* durations are in milliseconds; the suffix strings below are fetched from resources
     * when the class is first loaded, so ResourceUtils must work by then.
     */
    private static final long ONE_MINUTE = 60 * 1000L;
    private static final long ONE_HOUR = 60 * ONE_MINUTE;
    private static final long ONE_DAY = 24 * ONE_HOUR;
    private static final long ONE_WEEK = 7 * ONE_DAY;
    private static final String ONE_JUST_AGO = ResourceUtils.getString(R.string.commont_time_change_just);
    private static final String ONE_MINUTE_AGO = ResourceUtils.getString(R.string.commont_time_change_minutes);
    private static final String ONE_HOUR_AGO = ResourceUtils.getString(R.string.commont_time_change_hours);
    private static final String ONE_DAY_AGO = ResourceUtils.getString(R.string.commont_time_change_days);
    private static final String ONE_WEEK_AGO = ResourceUtils.getString(R.string.commont_time_change_weeks);

    /**
     * 将指定Date格式化为规定的格式返回字符串
     *
     * @param date 格式化指定的日期
     * @return
     */
    public static String format(Date date, String str) {
        String result = null;

        // A date in the future makes delta negative, which the first branch reports as "just now".
        long delta = new Date().getTime() - date.getTime();//转换成毫秒
        // Anything up to 60 whole seconds counts as just now; e.g. a 61,000 ms gap reaches the
        // minute branch and shows 1 minute.
        if (toSeconds(delta) <= 60) {
            result = ONE_JUST_AGO;
        } else if (delta < ONE_MINUTE) {
            long seconds = toSeconds(delta);
            result = (seconds <= 0 ? 1 : seconds) + ONE_MINUTE_AGO;
        } else if (delta < ONE_HOUR) {
            long minutes = toMinutes(delta);
            result = (minutes <= 0 ? 1 : minutes) + ONE_MINUTE_AGO;
        } else if (delta < ONE_DAY) {
            long hours = toHours(delta);
            result = (hours <= 0 ? 1 : hours) + ONE_HOUR_AGO;
        } else if (delta < ONE_WEEK) {
            long days = toDays(delta);
            result = (days <= 0 ? 1 : days) + ONE_DAY_AGO;
        } else if (delta < 4 * ONE_WEEK) {
            long weeks = toWeek(delta);
            result = (weeks <= 0 ? 1 : weeks) + ONE_WEEK_AGO;
        } else {
            // The absolute form comes from the caller's original string, not from the Date.
            result = toDateStr(str);
        }

        return result;
    }

    /**
     * 要转换的日期的字符串
     *
     * @return 转换后的字符串
     */
    private static String toDateStr(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dt = new Date();
        try {
            // Only the leading yyyy-MM-dd part has to match, so a string with a time after it
            // still gives its date; if it doesn't match, today's date is returned instead.
            dt = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf.format(dt);
    }

    private static long toSeconds(long date) {
        return date / 1000L;
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / 60;
    }

    private static long toHours(long date) {
        return toMinutes(date) / 60;
    }

    private static long toDays(long date) {
        return toHours(date) / 24;
    }

    private static long toWeek(long date) {
        return toDays(date) / 7;
    }


    public static String getSystemTimeFormat(String dateStr, String dateFormat) {
        Date date;
        // Empty input and unparseable input both become the current time, so they display as "just
        // now".
        if (StringUtils.isEmpty(dateStr)) {
            date = new Date();
        } else {
            try {
                SimpleDateFormat s = new SimpleDateFormat(dateFormat);
                date = s.parse(dateStr);
            } catch (ParseException e) {
                date = new Date();
            }
        }

        return format(date, dateStr);
    }

    public static String getSystemTimeFormatForQuestion(String dateStr, String dateFormat) {
        Date date;
        if (StringUtils.isEmpty(dateStr)) {
            date = new Date();
        } else {
            try {
                SimpleDateFormat s = new SimpleDateFormat(dateFormat);
                date = s.parse(dateStr);
            } catch (ParseException e) {
                date = new Date();
            }
        }

        return formatForQuestion(date, dateStr);
    }

    /**
     * 将指定Date格式化为规定的格式返回字符串
     *
     * @param date 格式化指定的日期
     * @return
     */
    public static String formatForQuestion(Date date, String str) {
        String result = null;

        long delta = new Date().getTime() - date.getTime();//转换成毫秒
        if (toSeconds(delta) <= 60) {
            result = ONE_JUST_AGO;
        } else if (delta < ONE_MINUTE) {
            long seconds = toSeconds(delta);
            result = (seconds <= 0 ? 1 : seconds) + ONE_MINUTE_AGO;
        } else if (delta < ONE_HOUR) {
            long minutes = toMinutes(delta);
            result = (minutes <= 0 ? 1 : minutes) + ONE_MINUTE_AGO;
        } else if (delta < ONE_DAY) {
            long hours = toHours(delta);
            result = (hours <= 0 ? 1 : hours) + ONE_HOUR_AGO;
        } else {
            // Beyond a day the question variant shows date and minutes instead of day and week
            // counts.
            result = toDateMinuteStr(str);
        }

        return result;
    }

    /**
     * 要转换的日期的字符串
     *
     * @return 转换后的字符串
     */
    private static String toDateMinuteStr(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date dt = new Date();
        try {
            dt = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // On a parse failure this formats the current time, as toDateStr does.
        return sdf.format(dt);
    }

    /**
     * 功能描述：商城分数评论生成时间
     *
     * @param mallTime
     * @return
     */
    public static String mallCommentTime(String mallTime) {
        long commentTime = TimeUtils.switchMillionTime(mallTime);
        long todayTime = System.currentTimeMillis();
        long differenceTimeOne = todayTime - commentTime;
        long differenceTimeSecond = differenceTimeOne / 1000;
        // A gap of a whole day or more shows the full date; e.g. 5,400 s gives "1" hours, and 45 s
        // gives 0 minutes, shown as "1" minute.
        if (differenceTimeSecond / 86400 != 0) {
            return TimeUtils.getAllTime(commentTime);
        } else {
            long differenceTimeHour = differenceTimeSecond / 3600;
            if (differenceTimeHour != 0) {
                return differenceTimeHour + ResourceUtils.getString(R.string.hour_before);
            } else {
                long differenceTimeMinute = differenceTimeSecond / 60;
                return (differenceTimeMinute != 0 ? differenceTimeMinute + ResourceUtils.getString(R.string.minute_before) : "1" + ResourceUtils.getString(R.string.minute_before));
            }
        }
    }
}
