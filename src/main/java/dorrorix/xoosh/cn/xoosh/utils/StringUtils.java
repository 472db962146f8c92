package dorrorix.xoosh.cn.xoosh.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Text checks and the date and time formats the screens show. Server times are Unix timestamps
 * in seconds; times inside the app are milliseconds.
 */
public class StringUtils {
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * Formats a date with the given pattern, e.g. ("yyyy-MM-dd") gives "2024-03-14".
     */
    public static String getCustomTime(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Formats a server timestamp in seconds, given as text, with the pattern; "" when the text is
     * not a number.
     */
    public static String timedate(String seconds, String pattern) {
        try {
            return getCustomTime(new Date(Long.parseLong(seconds.trim()) * 1000L), pattern);
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
    }

    /**
     * Formats a server timestamp in seconds, given as text, with a full date-time pattern such as
     * "yyyy-MM-dd HH:mm:ss"; "" when the text is not a number.
     */
    public static String fulltimedate(String seconds, String pattern) {
        return timedate(seconds, pattern);
    }

    /**
     * Formats a time in milliseconds as "yy-MM-dd", e.g. "24-03-14".
     */
    public static String timedatee(long millis) {
        return timedatee(millis, "yy-MM-dd");
    }

    /**
     * Formats a time in milliseconds with the pattern.
     */
    public static String timedatee(long millis, String pattern) {
        return getCustomTime(new Date(millis), pattern);
    }

    /**
     * Formats a time in milliseconds as "yyyy-MM-dd HH:mm:ss".
     */
    public static String dataOne(long millis) {
        return getCustomTime(new Date(millis), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm" text (runs of spaces count as one, trailing text is ignored) to
     * milliseconds; 0 when it cannot be read.
     */
    public static long dataOne(String time) {
        if (time == null) {
            return 0;
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                    .parse(time.trim().replaceAll("\\s+", " "));
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * True while the end time (a server timestamp in seconds, as text) is still ahead, i.e. the
     * item has not ended yet. An unreadable time counts as ended.
     */
    public static boolean lateToday(String endSeconds) {
        try {
            return Long.parseLong(endSeconds.trim()) * 1000L > System.currentTimeMillis();
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    /**
     * The weekday of the date, "周一" to "周日".
     */
    public static String getWeekDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Nights between two "yyyy-MM-dd" dates, e.g. 2024-03-14 to 2024-03-16 gives 2.
     */
    public static int getDays(String startDate, String endDate) throws ParseException {
        return daysBetween(startDate, endDate, "yyyy-MM-dd");
    }

    static int daysBetween(String startDate, String endDate, String pattern) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        long diff = format.parse(endDate.trim()).getTime() - format.parse(startDate.trim()).getTime();
        // Rounded, so an hour gained or lost to summer time in between does not change the count.
        return (int) Math.round(diff / (24 * 60 * 60 * 1000.0));
    }
}
