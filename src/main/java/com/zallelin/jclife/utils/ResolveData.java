/*
 * Shared numeric helpers for the health and workout screens and for the watch protocol: a packet
 * CRC, caller-name lookup, unit-aware distance and pace text, and the mapping of raw readings to
 * small level codes. The unit is read from the preference on every call without caching, so a
 * change applies on the next call. Level methods return small ints starting at 0, and the
 * boundaries of each scale are fixed in the code.
 */
package com.zallelin.jclife.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.zallelin.jclife.model.HealthData;

import java.util.Locale;

/**
 * Levels, zones, units and checksums the screens and the watch protocol share. Distances are
 * kept in kilometres and paces as m'ss" per kilometre; the "DistanceUnit" setting (true = miles)
 * only changes what is shown.
 */
public class ResolveData {
    /**
     * The international mile in kilometres: dividing a km value by it gives miles, and multiplying
     * per-km seconds by it gives per-mile seconds.
     */
    private static final float KM_PER_MILE = 1.609344f;

    /** CRC-16/CCITT (polynomial 0x1021, start 0xFFFF) over the first len bytes. */
    public static int CalcCRC16(byte[] data, int len) {
        // Each byte is XORed into the high byte and then shifted out most significant bit first.
        // Only bit 15 decides each step, and the final mask drops the bits that the int shifts
        // carry past 16. len must not exceed data.length.
        int crc = 0xFFFF;
        for (int i = 0; i < len; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int j = 0; j < 8; j++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }

    /** Contact name for a phone number, or the number when no contact matches. */
    public static String getPeople(String number, Context context) {
        // Uri.encode escapes characters such as + and spaces, so the number forms one path segment
        // of the PhoneLookup filter URI.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        // try-with-resources closes the cursor and allows a null resource; query can return null,
        // which is checked before use.
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (SecurityException e) {
            // No contacts permission: the number is shown.
        }
        return number;
    }

    private static boolean isMile() {
        return SharedPreferenceUtils.getBoolean("DistanceUnit", false);
    }

    /** Kilometres as text in the chosen unit, two decimals. */
    public static String getShowDistance(String km) {
        float value = Float.parseFloat(km);
        // Locale.ENGLISH keeps a dot as decimal separator. For example, "10" in mile mode gives 10
        // / 1.609344 = 6.2137, shown as "6.21". Non-numeric text throws NumberFormatException.
        return String.format(Locale.ENGLISH, "%.2f", isMile() ? value / KM_PER_MILE : value);
    }

    public static String getDistanceLabel() {
        return isMile() ? "mi" : "km";
    }

    /**
     * The Context parameters of the label methods are not used; the labels are fixed English text.
     */
    public static String getDistanceLabel(Context context) {
        return getDistanceLabel();
    }

    public static String getPaceLabel(Context context) {
        return "/" + getDistanceLabel();
    }

    public static String getSpeedLabel(Context context) {
        return isMile() ? "mph" : "km/h";
    }

    public static String getDetailPaceLabel(Context context, String pace) {
        return pace + " " + getPaceLabel(context);
    }

    /** A m'ss" pace per kilometre shown per chosen unit; other text is returned as it is. */
    public static String getShowPace(Context context, String pace) {
        // Accepts 5'30" or 5'30. That pace is 330 s per km; in mile mode, round(330 × 1.609344) =
        // 531 s, which DateUtil.getPaceTime formats.
        if (pace == null || !pace.matches("\\d+'\\d+\"?")) {
            return pace;
        }
        String[] s = pace.replace("\"", "").split("'");
        int seconds = Integer.parseInt(s[0]) * 60 + Integer.parseInt(s[1]);
        return DateUtil.getPaceTime(isMile() ? Math.round(seconds * KM_PER_MILE) : seconds);
    }

    /** Zone 0..4 for 50-60, 60-70, 70-80, 80-90 and from 90 % of maxHr; -1 below 50 %. */
    public static int getHeartRange(float heart, int maxHr) {
        // For heart 150 and maxHr 190 the share is 78.9 %, and (28.9) / 10 gives zone 2; 100 % and
        // above caps at zone 4.
        float percent = heart * 100 / maxHr;
        if (percent < 50) {
            return -1;
        }
        return Math.min(4, (int) (percent - 50) / 10);
    }

    /** 0 excellent (from 100), 1 good (60-99), 2 average (30-59), 3 poor (below 30). */
    public static int getHrvLevel(int hrv) {
        return hrv >= 100 ? 0 : hrv >= 60 ? 1 : hrv >= 30 ? 2 : 3;
    }

    /** 0 up to 40, 1 up to 60, 2 up to 80, 3 above. */
    public static int getStressLevel(int stress) {
        return stress <= 40 ? 0 : stress <= 60 ? 1 : stress <= 80 ? 2 : 3;
    }

    /** 0 normal, 1 low (below 90/60), 2 high (above 140/90), 3 error (systolic not above diastolic). */
    public static int getBPStatus(int high, int low) {
        // This test runs first, so 120/120 gives 3 even though no limit is crossed. The high
        // limits are tested before the low ones, so 150/55 is reported high, not low.
        if (high <= low) {
            return 3;
        }
        if (high > 140 || low > 90) {
            return 2;
        }
        return high < 90 || low < 60 ? 1 : 0;
    }

    /** The value a chart type shows: 0 HRV, 1 systolic pressure, 2 stress. */
    public static int getData(HealthData data, int type) {
        // Any type other than 0 or 1 falls through to stress.
        return type == 0 ? data.getHrv() : type == 1 ? data.getHighBloodPressure() : data.getPressure();
    }

    public static String getLastDataString(HealthData data, int type) {
        if (type == 1) {
            // Type 1 shows both pressures, as "120/80"; the other types show the single value from
            // getData.
            return data.getHighBloodPressure() + "/" + data.getLowBloodPressure();
        }
        return String.valueOf(getData(data, type));
    }

    /** A 5-minute movement value: 0 deep (up to 20), 1 light (up to 60), 2 awake. */
    public static int getSleepLevel(int value) {
        return value <= 20 ? 0 : value <= 60 ? 1 : 2;
    }

    /** The same grades for a per-minute value. */
    public static int getSleepLeveler(float value) {
        // The per-minute limits 4 and 12 are the five-minute limits 20 and 60 divided by 5.
        return value <= 4 ? 0 : value <= 12 ? 1 : 2;
    }

    /** 0 no sleep; else 1..4 (poor..good) by the deep share: below 10, 20, 30 % and above. */
    public static int getSleepQualityLevel(float deep, float light) {
        if (deep + light <= 0) {
            return 0;
        }
        // deep × 10 / total is the deep share in tenths. For example, deep 90 and light 310 give
        // 900 / 400 = 2.25, so the level is 1 + 2 = 3; a share of 30 % or more caps at 4.
        return Math.min(4, 1 + (int) (deep * 10 / (deep + light)));
    }
}
