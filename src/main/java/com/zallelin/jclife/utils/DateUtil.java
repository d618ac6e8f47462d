/*
 * Converts between the watch's date texts, epoch milliseconds, Calendar and Date, and formats
 * days, clock times, durations and paces for display. All parsing and formatting goes through
 * format(), with a fixed English locale and the device's default time zone. A failed parse becomes
 * null from String2Date or 0 from parse, which callers then read as the epoch. Week and month day
 * lists come from days(), which walks a Calendar one day at a time. A second group maps the
 * current hour to one of twelve two-hour organ-clock slots and styles or opens entries for that
 * slot.
 */
package com.zallelin.jclife.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.zallelin.jclife.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time helpers. Stored days are "yy.MM.dd" and stored times "yy.MM.dd HH:mm:ss", the form
 * the watch reports; weeks run Monday to Sunday. Sleep and chart slots count from 12:00 of the day
 * before. Durations given as int are seconds unless the name says minutes.
 */
public class DateUtil {
    private static final String DAY = "yy.MM.dd";
    private static final String TIME = "yy.MM.dd HH:mm:ss";
    /** The companion app the Healy program entries open. */
    private static final String OTHER_APP = "net.healyworld.healy";
    /** Organ-clock slots of two hours, slot 0 starting at 23:00. */
    private static final String[] MERIDIAN = {"Gallbladder", "Liver", "Lung", "Large intestine", "Stomach",
            "Spleen", "Heart", "Small intestine", "Bladder", "Niere", "Kreislaufsystem", "Triple burner"};
    /**
     * Fill colours indexed by the same slot as MERIDIAN, so both arrays must keep twelve entries
     * in the same order.
     */
    private static final int[] MERIDIAN_COLOR = {0xFF4CAF50, 0xFF4CAF50, 0xFF9E9E9E, 0xFF9E9E9E, 0xFFFFC107,
            0xFFFFC107, 0xFFE53935, 0xFFE53935, 0xFF1E88E5, 0xFF1E88E5, 0xFFE53935, 0xFFE53935};

    /**
     * A new formatter per call, since a SimpleDateFormat holds parse state and cannot be shared
     * between threads. The English locale keeps month names and digits the same on every device.
     */
    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH);
    }

    /** Null when the text does not match the pattern. */
    public static Date String2Date(String date, String pattern) {
        try {
            return format(pattern).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Returns 0 on a failed parse, so an unreadable time sorts as 1970 and any gap measured
     * against it becomes very large.
     */
    private static long parse(String date, String pattern) {
        Date d = String2Date(date, pattern);
        return d == null ? 0 : d.getTime();
    }

    /**
     * Uses the device's default time zone, the same one format() uses, so day arithmetic and the
     * text it produces agree.
     */
    private static Calendar calendar(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c;
    }

    public static String getDefaultFormatTime(Date date) {
        return format(DAY).format(date);
    }

    public static Date defaultStringToDate(String day) {
        return String2Date(day, DAY);
    }

    /** Milliseconds of a "yy.MM.dd HH:mm:ss" time, 0 if it does not parse. */
    public static long getDefaultLongMi(String time) {
        return parse(time, TIME);
    }

    public static long getGpsDateLong(String time) {
        return parse(time, TIME);
    }

    /** Milliseconds of a "yy.MM.dd" day. */
    public static long getDateLong(String day) {
        return parse(day, DAY);
    }

    public static String getFormatTimeString(long time) {
        return format(TIME).format(new Date(time));
    }

    public static String getFormatTimeString(long time, String pattern) {
        return format(pattern).format(new Date(time));
    }

    public static String getEcgFormatTimeString(long time) {
        return format("yyyyMMddHHmmss").format(new Date(time));
    }

    /** "yyyy.MM.dd", split by callers into year, month and day. */
    public static String getEcgFormatTodayString(long time) {
        return format("yyyy.MM.dd").format(new Date(time));
    }

    /** True when the stored last time is earlier than date, i.e. date is new. */
    public static boolean beforeData(String lastTime, String date) {
        // If both times are unreadable, 0 < 0 gives false. If only lastTime is unreadable and date
        // is readable, the result is true.
        return getDefaultLongMi(lastTime) < getDefaultLongMi(date);
    }

    public static long getGapMinutes(String from, String to) {
        // Integer division truncates toward zero: times 90 seconds apart give 1, and a to earlier
        // than from gives a negative count.
        return (getDefaultLongMi(to) - getDefaultLongMi(from)) / 60000;
    }

    /** Whole minutes from base to time, both "yy.MM.dd HH:mm:ss". */
    public static int get1MIndex(String time, String base) {
        return (int) getGapMinutes(base, time);
    }

    public static int get5MIndex(String time, String base) {
        // With base 24.03.09 12:00:00 and time 24.03.10 07:30:00, the gap is 1170 minutes, which
        // is slot 234.
        return get1MIndex(time, base) / 5;
    }

    public static int getMIndex(String time, String base, int minutes) {
        // A minutes of 0 throws ArithmeticException from the division.
        return get1MIndex(time, base) / minutes;
    }

    public static int get1MinDistance(String time, String base) {
        return get1MIndex(time, base);
    }

    private static String addDays(String day, int days) {
        // Works from the day's midnight. Calendar.add carries across month and year ends, so the
        // day before 24.03.01 is 24.02.29.
        Calendar c = calendar(getDateLong(day));
        c.add(Calendar.DAY_OF_MONTH, days);
        return getDefaultFormatTime(c.getTime());
    }

    public static String getYesterdayDateString(String day) {
        return addDays(day, -1);
    }

    public static String getTomorrowDateString(String day) {
        return addDays(day, 1);
    }

    /** "yyyy.MM.dd" days days after date. */
    public static String getOldDate(int days, String date) {
        // An unreadable date starts from the epoch. A negative days goes back.
        Calendar c = calendar(parse(date, "yyyy.MM.dd"));
        c.add(Calendar.DAY_OF_MONTH, days);
        return format("yyyy.MM.dd").format(c.getTime());
    }

    private static String[] days(Calendar start, int count) {
        // Advances start itself, so the caller's Calendar ends up one day past the last entry.
        String[] days = new String[count];
        for (int i = 0; i < count; i++) {
            days[i] = getDefaultFormatTime(start.getTime());
            start.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /** Monday to Sunday of the week holding time; 0 means now. */
    public static String[] getTodayWeek(long time) {
        Calendar c = calendar(time == 0 ? System.currentTimeMillis() : time);
        // Steps back to Monday: Monday (2) goes back (2+5)%7 = 0 days, Wednesday (4) goes back 2,
        // and Sunday (1) goes back 6.
        c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        return days(c, 7);
    }

    /** 396: the seven days before day; any other flag: the seven days after it. */
    public static String[] getWeekString(String day, int flag) {
        Calendar c = calendar(getDateLong(day));
        // For day 24.03.10, flag 396 gives 24.03.03 to 24.03.09 and any other flag gives 24.03.11
        // to 24.03.17.
        c.add(Calendar.DAY_OF_MONTH, flag == 396 ? -7 : 1);
        return days(c, 7);
    }

    /** month is zero-based. */
    public static String[] getMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time of day, so set() gives exactly midnight of the 1st, and
        // getActualMaximum reads that month's length, e.g. 29 for February 2024.
        c.clear();
        c.set(year, month, 1);
        return days(c, c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private static String[] monthOf(long time, int offset) {
        Calendar c = calendar(time);
        // Moving to the 1st before adding keeps the step exactly offset months, whatever day the
        // time falls on.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, offset);
        return getMonth(c.get(Calendar.YEAR), c.get(Calendar.MONTH));
    }

    public static String[] getThisMonth() {
        return monthOf(System.currentTimeMillis(), 0);
    }

    public static String[] getLastMonth(String day) {
        return monthOf(getDateLong(day), -1);
    }

    public static String[] getNextMonth(String day) {
        return monthOf(getDateLong(day), 1);
    }

    /** "yy.MM" offset months from month; an empty month means this month. */
    public static String getMonthString(String month, int offset) {
        // isEmpty throws on null, so callers pass "" to mean this month.
        Calendar c = calendar(month.isEmpty() ? System.currentTimeMillis() : parse(month, "yy.MM"));
        c.add(Calendar.MONTH, offset);
        return format("yy.MM").format(c.getTime());
    }

    public static String getShowDay(Context context, String day) {
        // day is "yy.MM.dd". The medium format follows the device's locale for order and names.
        return android.text.format.DateFormat.getMediumDateFormat(context).format(defaultStringToDate(day));
    }

    public static String getShowDaynew(Context context, String date) {
        return android.text.format.DateFormat.getMediumDateFormat(context).format(String2Date(date, "yyyy.MM.dd"));
    }

    /** A night runs from the day before to day. */
    public static String getShowDaySleep(Context context, String day) {
        return getShowWeekDate(context, getYesterdayDateString(day)) + "-" + getShowWeekDate(context, day);
    }

    public static String getShowDayTrack(Context context, String time) {
        // For "24.03.10 07:05:33" this gives the medium date of 24.03.10 plus "07:05". time needs
        // a space and at least five characters after it.
        return getShowDay(context, time.split(" ")[0]) + " " + time.split(" ")[1].substring(0, 5);
    }

    public static String getShowWeekDate(Context context, String day) {
        // The context is not read, so the result is always "MM.dd" in the fixed English format.
        return format("MM.dd").format(defaultStringToDate(day));
    }

    public static String getShowRecodeTime(Context context, String day) {
        return getShowWeekDate(context, day);
    }

    private static String monthLabel(Context context, Date date) {
        // The pattern comes from a string resource so the month label can follow the app's
        // language. monthEnable parses labels with the same resource, so the two must stay in
        // step.
        return format(context.getString(R.string.date_showFormat_month)).format(date);
    }

    public static String getShowMonthDate(Context context, String day) {
        return monthLabel(context, defaultStringToDate(day));
    }

    /** month is "yy.MM". */
    public static String getShowRecodeDate(Context context, String month) {
        return monthLabel(context, String2Date(month, "yy.MM"));
    }

    /** month is "yyyy.M" or "yyyy.MM". */
    public static String getShowYearDate(Context context, String month) {
        return monthLabel(context, String2Date(month, "yyyy.M"));
    }

    /** Whether a month after the labelled one may be shown: only while it is before this month. */
    public static boolean monthEnable(Context context, String monthLabel) {
        Date shown = String2Date(monthLabel, context.getString(R.string.date_showFormat_month));
        Calendar first = Calendar.getInstance();
        first.set(first.get(Calendar.YEAR), first.get(Calendar.MONTH), 1, 0, 0, 0);
        // Setting fields down to the seconds keeps the current milliseconds, so they are zeroed
        // here. Otherwise this month's own label, which parses to 00:00:00.000, could count as
        // before the boundary.
        first.set(Calendar.MILLISECOND, 0);
        return shown != null && shown.before(first.getTime());
    }

    private static boolean is24() {
        // Defaults to 24-hour display when the setting has never been stored.
        return SharedPreferenceUtils.getBoolean("TimeMode", true);
    }

    /** "HH:mm", or "hh:mm am"/"hh:mm pm" when the 12-hour setting is on. */
    public static String getFormatTimeDisplay(Context context, int hour, int minute) {
        if (is24()) {
            return String.format(Locale.ENGLISH, "%02d:%02d", hour, minute);
        }
        // 13:05 gives "01:05 pm" and 0:30 gives "12:30 am".
        return String.format(Locale.ENGLISH, "%02d:%02d %s", hour % 12 == 0 ? 12 : hour % 12, minute, hour < 12 ? "am" : "pm");
    }

    /** Axis label for a whole hour. */
    public static String getChartFormatTimeDisplay(Context context, int hour) {
        if (is24()) {
            return String.format(Locale.ENGLISH, "%02d:00", hour);
        }
        // The % 24 lets 24, the end of a day axis, read as "12am". 0 gives "12am" and 12 gives
        // "12pm".
        return (hour % 12 == 0 ? 12 : hour % 12) + (hour % 24 < 12 ? "am" : "pm");
    }

    /** "HH:mm:ss" shown as its hour and minute. */
    public static String getHealthFormatTimeDisplay(String time) {
        String[] s = time.split(":");
        // getFormatTimeDisplay does not read its context, so null is passed.
        return getFormatTimeDisplay(null, Integer.parseInt(s[0]), Integer.parseInt(s[1]));
    }

    public static String getHourMinuteFormatString(Context context, Calendar calendar) {
        return String.format(Locale.ENGLISH, "%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    public static String Hour(String pattern) {
        return format(pattern).format(new Date());
    }

    /** "HH:mm" minutes after an "HH:mm" time, wrapping at midnight. */
    public static String addfive_or_one(int minutes, String time) {
        String[] s = time.split(":");
        // 23:58 plus 5 minutes is 1443, which wraps to 00:03.
        int total = (Integer.parseInt(s[0]) * 60 + Integer.parseInt(s[1]) + minutes) % 1440;
        return String.format(Locale.ENGLISH, "%02d:%02d", total / 60, total % 60);
    }

    /** The gap record that follows time: five minutes later, in pattern. */
    public static String addfive(int gapMinutes, String time, String pattern) {
        // Always adds five minutes and formats the result in the same pattern it was parsed with.
        // An unreadable time counts from the epoch.
        return format(pattern).format(new Date(parse(time, pattern) + 5 * 60000L));
    }

    /** "HH:mm" of a minute index counted from 12:00. */
    public static String getCountTimeer(int minute) {
        // Index 0 is 12:00, and 720 wraps to 00:00 of the next day.
        return addfive_or_one(minute, "12:00");
    }

    /** "HH:mm" of a 5-minute slot counted from 12:00. */
    public static String getCountTime(int slot) {
        // Slot 150 is 750 minutes after 12:00, which wraps to 00:30.
        return addfive_or_one(slot * 5, "12:00");
    }

    public static String getCountTime(int minute, String base) {
        // Unlike the 12:00 versions, this adds to a full stored time, so the result keeps its date
        // across midnight.
        return getFormatTimeString(getDefaultLongMi(base) + minute * 60000L);
    }

    public static String getSleepCountTime(int slot, String base) {
        return getCountTime(slot * 5, base);
    }

    /**
     * Hour part of a minute count: 135 gives "2", and formatMinte gives the remainder "15".
     */
    public static String formatHour(int minutes) {
        return String.valueOf(minutes / 60);
    }

    public static String formatMinte(int minutes) {
        return String.valueOf(minutes % 60);
    }

    private static String hourUnit(Context context) {
        // Translated unit text, with the app's own string as the fallback.
        return TranslationUtils.getInstance().getSettingValue("gui_hw_general_unit_time_h", context.getString(R.string.time_format_top_h));
    }

    private static String minuteUnit(Context context) {
        return TranslationUtils.getInstance().getSettingValue("gui_hw_general_unit_time_m", context.getString(R.string.time_format_top_m));
    }

    /** Minutes as "7h30m" in the translated units; both units always appear. */
    public static String getPointSleepTime(Context context, int minutes) {
        // 450 gives "7h30m" and 45 gives "0h45m", with no zero padding.
        return minutes / 60 + hourUnit(context) + minutes % 60 + minuteUnit(context);
    }

    /** Sleep averages and stage sums come as float minutes; the part of a minute is dropped. */
    public static String getPointSleepTime(Context context, float minutes) {
        return getPointSleepTime(context, (int) minutes);
    }

    /** Minutes in a heart zone, as "1h5m", or "5m" under an hour. */
    public static String getHeartRangeTime(Context context, int minutes) {
        return minutes < 60 ? minutes + minuteUnit(context) : getPointSleepTime(context, minutes);
    }

    /** Seconds as "HH:mm:ss". */
    public static String getSportTime(int seconds) {
        // 3725 gives "01:02:05". From 100 hours on, the hour field grows wider.
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** Minutes as "HH:mm" (the track screens' seconds read as "mm:ss"). */
    public static String getActivityTime(int minutes) {
        return String.format(Locale.ENGLISH, "%02d:%02d", minutes / 60, minutes % 60);
    }

    public static String getExerciseListTotalTime(int seconds) {
        return getSportTime(seconds);
    }

    public static String getActivityShowTime(int minutes) {
        return String.valueOf(minutes);
    }

    /** Seconds as "mm:ss" up to an hour, "H:mm" (hours and minutes) beyond. */
    public static String getSportAxieTime(int seconds) {
        if (seconds > 3600) {
            // Exactly 3600 still takes the mm:ss branch and shows "60:00". 3725 gives "1:02".
            return String.format(Locale.ENGLISH, "%d:%02d", seconds / 3600, seconds / 60 % 60);
        }
        return String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Seconds per kilometre as the pace text m'ss". */
    public static String getPaceTime(int seconds) {
        // 330 gives 5'30".
        return String.format(Locale.ENGLISH, "%d'%02d\"", seconds / 60, seconds % 60);
    }

    /** Organ-clock slot of the current hour, 0..11, slot 0 starting at 23:00. */
    public static int Dayposition() {
        // Adding one before halving puts the slot borders on odd hours: 23:xx and 00:xx give 0,
        // 01:xx and 02:xx give 1, and 22:xx gives 11.
        return (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) / 2 % 12;
    }

    /** Program key of the organ whose slot is now. */
    public static String dayfindkey(Context context) {
        return MERIDIAN[Dayposition()];
    }

    public static String dayTogo(Context context) {
        return Vules(context, dayfindkey(context));
    }

    /** Display text of a program key: its translation, else the key itself. */
    public static String Vules(Context context, String key) {
        return TranslationUtils.getInstance().getSettingValue(key, key);
    }

    public static Drawable GetDrawableBJ() {
        GradientDrawable drawable = new GradientDrawable();
        // A fresh rounded fill in the current slot's colour on each call, so every view gets its
        // own drawable.
        drawable.setCornerRadius(24);
        drawable.setColor(MERIDIAN_COLOR[Dayposition()]);
        return drawable;
    }

    public static boolean checkApkExist(Context context) {
        try {
            // Throws NameNotFoundException when the companion app is not installed, and that case
            // returns false.
            context.getPackageManager().getPackageInfo(OTHER_APP, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens the companion app, passing the program key. */
    public static void goOtherApp(Context context, String key) {
        // Null when the app is not installed or has no launcher entry, and then nothing is
        // started.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(OTHER_APP);
        if (intent != null) {
            intent.putExtra("key", key);
            // Needed because context may not be an Activity, for example the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
