/*
 * Converts between timestamps, Date objects and formatted strings, and turns past times into short
 * Chinese relative labels. Nearly every method builds a fresh SimpleDateFormat in the default
 * locale and time zone, so no formatter is shared between calls; parseUtcDate alone fixes UTC and
 * Locale.US. Most methods absorb failures and return 0, null, "", "刚刚" or the current time,
 * depending on the method. getRelativeTime and formatDurationFromString expect the yyyy-MM-dd
 * HH:mm:ss form.
 */
package com.evverio.component.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils2 {
    /**
     * 86,400,000 ms. It is public and not final, so any caller can change it and shift both
     * thresholds in getRelativeTimeText.
     */
    public static long oneDayMillis = 24 * 60 * 60 * 1000;


    public static String formatTimestamp(long timestamp, String pattern) {
        // A timestamp of exactly 0 counts as unset and gives an empty string; a null or empty
        // pattern falls back to yyyy-MM-dd HH:mm:ss.
        if (timestamp == 0) {
            return "";
        }

        if (pattern == null || pattern.isEmpty()) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(new Date(timestamp));
    }


    public static long parseToMillis(String timeStr, String dateFormat) {
        long timestamp = 0;
        // Any failure, including a null string or pattern, is caught and yields 0; text after a
        // part that matches the pattern is ignored by parse.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
            Date startDate = sdf.parse(timeStr);

            timestamp = startDate.getTime();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    public static String formatDuration(Long duration) {
        Integer ONE_SECOND = 1000;
        Integer MINUTE = ONE_SECOND * 60;
        Integer HOUR = MINUTE * 60;
        Integer DAY = HOUR * 24;

        // Each unit comes from what remains after the larger ones: 90,061,001 ms gives 1天1时1分1秒.
        // Zero units are left out, so anything under one second returns an empty string.
        Long day = duration / DAY;
        Long hour = (duration - day * DAY) / HOUR;
        Long minute = (duration - day * DAY - hour * HOUR) / MINUTE;
        Long second = (duration - day * DAY - hour * HOUR - minute * MINUTE) / ONE_SECOND;
        Long milliSecond = duration - day * DAY - hour * HOUR - minute * MINUTE - second * ONE_SECOND;

        StringBuffer sb = new StringBuffer();
        if (day > 0) {
            sb.append(day + "天");
        }
        if (hour > 0) {
            sb.append(hour + "时");
        }
        if (minute > 0) {
            sb.append(minute + "分");
        }
        if (second > 0) {
            sb.append(second + "秒");
        }
        return sb.toString();
    }


    public static Date parseDate(String date, String pattern) {
        String strDate = date;
        String strPattern = pattern;

        SimpleDateFormat sdf = new SimpleDateFormat(strPattern, Locale.getDefault());
        Date startDate = null;
        try {
            // Null or empty input returns null without parsing; unparseable text is caught and
            // also returns null.
            if (date != null && !"".equals(strDate)) {
                startDate = sdf.parse(strDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return startDate;
    }

    /**
     * The input must be in yyyy-MM-dd HH:mm:ss form. Empty input, or input that does not parse,
     * gives an empty string.
     */
    public static String getRelativeTime(String date) {
        Date parsed = parseDate(date, "yyyy-MM-dd HH:mm:ss");
        return parsed == null ? "" : getRelativeTimeText(parsed);
    }

    private static String getRelativeTimeText(Date date) {
        long now = System.currentTimeMillis(); // 获取当前时间戳
        long diff = now - date.getTime(); // 计算时间差

        // Under an hour the minutes are rounded down into buckets, so 20 minutes gives "15分钟前". A
        // future date makes diff negative and also lands in "刚刚".
        if (diff < 60 * 60 * 1000) { // 小于1小时
            int minutes = (int) (diff / (60 * 1000)); // 计算分钟差
            if (minutes < 5) {
                return "刚刚";
            } else if (minutes < 15) {
                return "5分钟前";
            } else if (minutes < 30) {
                return "15分钟前";
            } else if (minutes < 45) {
                return "30分钟前";
            } else {
                return "45分钟前";
            }
        } else if (diff < oneDayMillis) { // 小于1天
            // Hours are truncated, so 1 h 59 min gives "1小时前"; from 24 hours up whole days are
            // shown, and 25 hours gives "1天前".
            long hours = diff / (60 * 60 * 1000); // 计算小时差
            return hours + "小时前";
        } else { // 大于等于1天
            int days = (Long.valueOf(diff / oneDayMillis)).intValue(); // 计算天数差
            return days + "天前";
        }
    }

    public static String formatDurationFromString(String createTime) {
        if (TextUtils.isEmpty(createTime)) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            // A parse failure returns "刚刚", while empty input returns an empty string.
            Date date = sdf.parse(createTime);
            long createMillis = date.getTime();
            return formatSmartDate(createMillis);
        } catch (Exception e) {
            e.printStackTrace();
            return "刚刚";
        }
    }

    public static String formatSmartDate(long timestamp) {
        Calendar today = Calendar.getInstance();
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(timestamp);

        // Compares calendar fields, not elapsed time. Within the same month a day difference of 0
        // shows HH:mm and 1 shows "昨天". The last day of the previous month still shows MM/dd, and
        // later days this month give a negative difference that also falls to MM/dd. Other years
        // show yyyy/MM/dd.
        boolean sameYear = today.get(Calendar.YEAR) == target.get(Calendar.YEAR);
        boolean sameMonth = today.get(Calendar.MONTH) == target.get(Calendar.MONTH);
        String dataTime = "";
        if (sameYear) {
            if (sameMonth) {
                int diff = today.get(Calendar.DATE) - target.get(Calendar.DATE);

                switch (diff) {
                    case 0:
                        dataTime = formatTimeOfDay(timestamp);
                        break;
                    case 1:
                        dataTime = "昨天";
                        break;
                    default:
                        dataTime = formatMillis(timestamp, "MM/dd");
                        break;
                }

            } else {
                dataTime = formatMillis(timestamp, "MM/dd");
            }
        } else {
            dataTime = formatMillisWithPattern(timestamp, "yyyy/MM/dd");
        }
        return dataTime;
    }

    public static String reformatDateString(String dateStr, String targetPattern) {
        if (TextUtils.isEmpty(dateStr)) {
            return "";
        }
        // The input must be yyyy-MM-dd HH:mm:ss and only the output pattern varies; empty or
        // unparseable input returns an empty string.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat(targetPattern, Locale.getDefault());
        try {
            Date date = inputFormat.parse(dateStr);
            return outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }


    public static long parseDefaultMillis(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return 0;
        }
        // Uses the same fixed input form as reformatDateString; 0 marks empty or unparseable
        // input.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            return sdf.parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String formatTimeOfDay(long timestamp) {
        // HH gives a 24-hour clock, such as 14:05.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(timestamp));
    }

    public static String formatMillis(long timestamp, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timestamp));
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }


    public static String formatMillisWithPattern(long timestamp, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(new Date(timestamp));
    }

    public static String formatNow(String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(new Date());
    }


    public static int currentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static String convertDateFormat(String input, String inputPattern, String outputPattern) {
        if (!TextUtils.isEmpty(input)) {
            try {
                SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.getDefault());
                Date date = inputFormat.parse(input);
                SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.getDefault());
                return outputFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
    }

    public static Date parseDateOrNow(String dateStr, String pattern) {
        if (TextUtils.isEmpty(dateStr)) {
            // Empty and unparseable input both fall back to the current time, so callers never get
            // null.
            return new Date();
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            return sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return new Date();
        }
    }


    public static String reformatDateWithPatterns(String dateStr, String inputPattern, String outputPattern) {
        // There is no empty check here: an empty string fails to parse and returns "".
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.getDefault());
        try {
            Date date = inputFormat.parse(dateStr);
            return outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String addDaysFormatted(long dateInMillis, int daysToAdd, String format) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        Date now = new Date(dateInMillis);
        calendar.setTime(now);
        // Calendar.add rolls over month and year ends, so adding 1 to a month's last day gives the
        // next month's first; a negative daysToAdd goes back.
        calendar.add(Calendar.DATE, daysToAdd);
        Date after = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(after);
    }


    public static Date parseUtcDate(String dateString) {
        // The trailing Z is a quoted literal, not a zone pattern, so setting UTC is what makes the
        // result UTC; input with an offset such as +08:00 does not parse and returns null.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            return format.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int calculateAge(Date birthDate) {
        Calendar today = Calendar.getInstance();
        // A birth date after now gives 0. The same Calendar is then reused for the birth date,
        // which is why today's fields are read first.
        if (today.getTime().before(birthDate)) {
            return 0;
        }
        int nowYear = today.get(Calendar.YEAR);
        int nowMonth = today.get(Calendar.MONTH);
        int nowDay = today.get(Calendar.DAY_OF_MONTH);

        today.setTime(birthDate);
        int birthYear = today.get(Calendar.YEAR);
        int birthMonth = today.get(Calendar.MONTH);
        int birthDay = today.get(Calendar.DAY_OF_MONTH);

        int age = nowYear - birthYear;
        // One year comes off when the birthday has not come yet this year: the current month is
        // before the birth month, or it is the same month and the current day is before the birth
        // day.
        if (nowMonth <= birthMonth) {
            if (nowMonth == birthMonth) {
                if (nowDay < birthDay) {
                    age--;
                }
            } else {
                age--;
            }
        }
        return age;
    }

}
