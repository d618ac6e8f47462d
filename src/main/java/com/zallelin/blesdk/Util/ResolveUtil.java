/*
 * Turns the watch's notification frames into strings and gives the encoders BCD, byte and
 * time-zone helpers. Single replies come back as a map or a String array. History parsers wrap
 * each frame in a DeviceBean through bean(), which takes the finished flag from isEnd(). All
 * parsers read fixed offsets through a few private readers (time, le, bcd, values, ints, ascii),
 * and these share getValue as the one unsigned-byte step. Each parser expects the frame to be at
 * least as long as its layout: a shorter frame throws ArrayIndexOutOfBoundsException, except
 * inside ascii, which stops at the array's end.
 */
package com.zallelin.blesdk.Util;

import com.zallelin.blesdk.model.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Reads the watch's frames for SingleDealData.receiveUpdateValue, plus the byte helpers the
 * encoders use. Byte 0 of a frame is its code. Times are BCD, one byte per field, two-digit
 * year, read into "yy.MM.dd HH:mm:ss". Numbers of more than one byte are little-endian. The watch
 * ends each frame with the crcValue sum. The parsers don't check that sum.
 *
 * Replies that mirror a write use the write's layout: 0x04 = 0x03, 0x2B = 0x2A, 0x26 = 0x25,
 * 0x29 = 0x28, 0x42 = 0x02 (+ device id), 0x4B = 0x0B, 0x50 = 0x4F, 0x44 = 0x14, 0x3E = 0x3D,
 * 0x24 = 0x24, 0x57 = the 0x23 alarm record. No encoder fixes the other layouts, so this file
 * chooses them:
 * <pre>
 * 0x41 time     [1..6] time, [8] phone data length, [9..11] date of the GPS data, [13] zone (h)
 * 0x13 battery  [1] percent                 0x27 version  [1].[2].[3]
 * 0x22 MAC      [1..6]                      0x62 serial   [1..14] ASCII
 * 0x16 function [1] 1 find phone, 2 reject the call, 3 answer it
 * 0x18 exercise [1] heart (255 = ended), [2..3] steps, [4..5] kcal x10, [6..7] seconds
 * 0x34 GPS      (20 B) [1..6] time, [7] point count, [8..11] latitude, [12..15] longitude
 *               (signed, degrees x 1e6). 0x5A history points use the same layout.
 * 0x09 activity (activityLength B) [1..4] steps, [5..6] kcal, [7..10] metres,
 *               [11..12] active minutes, [13] heart, [14..15] exercise minutes
 * </pre>
 * History replies come one record per frame. Each frame becomes one DeviceBean, and the frame
 * "code FF" (never a BCD year) is the empty, finished packet that ends the transfer:
 * <pre>
 * 0x51 day      (16 B) [1..3] date yy MM dd, [4..6] steps, [7..8] metres, [9..10] kcal,
 *               [11..12] active minutes, [13] exercise minutes, [14] goal reached in percent
 * 0x52 detail   (21 B) [1..6] start, [7..8] metres, [9] kcal, [10..19] steps of 10 minutes
 * 0x53 sleep    (16 B) [1..6] start, [7..14] eight 5-minute sleep values
 * 0x54 heart    (16 B) [1..6] start, [7..14] eight per-minute heart rates (0 = none)
 * 0x55 heart    (16 B) [1..6] time, [7] one measured heart rate
 * 0x56 HRV      (16 B) [1..6] time, [7] HRV, [8] blood oxygen, [9] heart, [10] fatigue,
 *               [11] high and [12] low blood pressure, [13] mood, [14] breath rate
 * 0x5C workout  (20 B) [1..6] start, [7] exercise mode, [8] mean heart, [9..10] seconds,
 *               [11..12] steps, [13..14] pace s/km, [15..16] kcal, [17..18] metres
 * </pre>
 */
public class ResolveUtil {

	/** Length of a live activity frame (0x09); the device profiles name 24, or 22 for 1790. */
	public static int activityLength = 24;

	/** BCD: 23 gives 0x23. */
	public static byte getTimeValue(int value) {
		// Valid only for 0..99: 23 gives (2 << 4) | 3 = 0x23, while 100 gives 0xA0, which is not
		// BCD.
		return (byte) (((value / 10) << 4) | (value % 10));
	}

	/** The unsigned byte moved to byte position n, so (lo, 0) + (hi, 1) joins two bytes. */
	public static int getValue(byte b, int n) {
		// Masking first stops a negative byte from sign-extending, so 0x9C gives 156 and (0x01, 1)
		// gives 256. With n = 3 and a byte from 0x80 up, the shift reaches bit 31 and the int
		// turns negative; le relies on this for signed four-byte values.
		return (b & 0xff) << (8 * n);
	}

	/** The phone's offset from UTC in hours, e.g. 5.5. */
	public static float getCurrentTimeZone() {
		// Takes the offset at this moment, so daylight saving is included; 19800000 ms divided by
		// 3600000 gives 5.5.
		return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000f;
	}

	public static void crcValue(byte[] value) {
		SingleDealData.crcValue(value);
	}

	/** Two digits of a BCD byte: 0x07 gives "07". */
	public static String bcd2String(byte b) {
		// Prints two hex digits, so a BCD byte reads as its decimal digits, while a non-BCD byte
		// such as 0xFF gives "ff".
		return String.format("%02x", b & 0xff);
	}

	/** The eight bits, lowest first, joined by "-": 5 gives "1-0-1-0-0-0-0-0". */
	public static String getByteString(byte b) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 8; i++) {
			// Bit i lands at position i of the string, so the leftmost digit is bit 0.
			sb.append(i == 0 ? "" : "-").append((b >> i) & 1);
		}
		return sb.toString();
	}

	/**
	 * Always returns a new empty map without reading the frame, so this acknowledgement carries no
	 * values.
	 */
	public static Map<String, String> setTimeSuccessful(byte[] value) {
		return new HashMap<>();
	}

	/**
	 * Like setTimeSuccessful, it returns an empty map and leaves the frame unread.
	 */
	public static Map<String, String> updateClockSuccessful(byte[] value) {
		return new HashMap<>();
	}

	public static String getDeviceTime(byte[] value) {
		return time(value, 1);
	}

	public static String getGpsTime(byte[] value) {
		// time reads [9..14], so the frame needs at least 15 bytes, but only the first eight
		// characters, "yy.MM.dd" from [9..11], are kept.
		return time(value, 9).substring(0, 8);
	}

	public static Map<String, String> getSleepMode(byte[] value) {
		Map<String, String> map = new HashMap<>();
		// Byte 1 is skipped. The BCD hours and minutes become plain numbers, so 0x07 gives "7"
		// with no leading zero.
		map.put("StartHour", bcd(value[2]) + "");
		map.put("StartMinter", bcd(value[3]) + "");
		map.put("EndHour", bcd(value[4]) + "");
		map.put("EndMinter", bcd(value[5]) + "");
		// written as 0x81 on / 0x80 off
		map.put("KSleepModeEnable", (value[6] & 0x7f) + "");
		return map;
	}

	public static Map<String, String> getActivityExerciseData(byte[] value) {
		Map<String, String> map = new HashMap<>();
		// One unsigned byte, so the ended marker arrives as "255" and is not filtered here.
		map.put("KExerciseHeart", getValue(value[1], 0) + "");
		map.put("KExerciseStep", le(value, 2, 2) + "");
		// The watch sends tenths, so 123 gives "12.3"; Locale.US keeps the dot whatever the
		// phone's locale.
		map.put("KExerciseCal", String.format(Locale.US, "%.1f", le(value, 4, 2) / 10f));
		map.put("ExerciseTime", le(value, 6, 2) + "");
		return map;
	}

	public static Map<String, String> getActivityGpsData(byte[] value) {
		Map<String, String> map = new HashMap<>();
		map.put("ActivityLocationTIme", time(value, 1));
		map.put("KActivityLocationCount", getValue(value[7], 0) + "");
		// le returns the four bytes as a signed int, so points south or west stay negative;
		// 12345678 gives "12.345678".
		map.put("ActivityLocationLatitude", String.format(Locale.US, "%.6f", le(value, 8, 4) / 1e6));
		map.put("ActivityLocationLongitude", String.format(Locale.US, "%.6f", le(value, 12, 4) / 1e6));
		return map;
	}

	public static DeviceBean getHistoryGpsData(byte[] value) {
		// An end frame gets no record, so its bytes are never read as coordinates. Other frames
		// reuse the live 0x34 parser, so history and live points share the same keys.
		return bean(value, isEnd(value) ? null : getActivityGpsData(value));
	}

	public static DeviceBean getTotalStepData(byte[] value) {
		// Checked before any field is read, so the FF frame never yields a record built from
		// meaningless bytes.
		if (isEnd(value)) {
			return bean(value, null);
		}
		Map<String, String> map = new HashMap<>();
		// time reads [1..6], but the substring keeps only "yy.MM.dd" from [1..3]; the step bytes
		// at [4..6] are also printed as BCD and dropped.
		map.put("historyDate", time(value, 1).substring(0, 8));
		// Three little-endian bytes: 0x10 0x27 0x00 gives 10000 steps.
		map.put("historySteps", le(value, 4, 3) + "");
		map.put("historyDistance", km(le(value, 7, 2)));
		map.put("historyCalories", le(value, 9, 2) + "");
		map.put("historyTime", le(value, 11, 2) + "");
		map.put("KHistoryExerciseTime", getValue(value[13], 0) + "");
		map.put("historyGoal", getValue(value[14], 0) + "");
		return bean(value, map);
	}

	public static DeviceBean getDetailData(byte[] value) {
		if (isEnd(value)) {
			return bean(value, null);
		}
		Map<String, String> map = new HashMap<>();
		map.put("detailDate", time(value, 1));
		map.put("detailDistance", km(le(value, 7, 2)));
		map.put("detailCalories", getValue(value[9], 0) + "");
		int steps = 0;
		// Ten unsigned bytes, each at most 255, so the sum stays within 2550; the same bytes also
		// go out one by one as detailMinterStep.
		for (int i = 10; i < 20; i++) {
			steps += getValue(value[i], 0);
		}
		map.put("detailSteps", steps + "");
		map.put("detailMinterStep", values(value, 10, 10));
		return bean(value, map);
	}

	public static DeviceBean getSleepData(byte[] value) {
		// Sleep and heart series share one layout, so both go through series, each with its own
		// keys.
		return series(value, "sleepDate", "sleepQuantity");
	}

	public static DeviceBean getHeartData(byte[] value) {
		return series(value, "heartDate", "heartData");
	}

	public static DeviceBean getOnceHeartData(byte[] value) {
		if (isEnd(value)) {
			return bean(value, null);
		}
		Map<String, String> map = new HashMap<>();
		map.put("onceHeartDate", time(value, 1));
		map.put("onceHeartValue", getValue(value[7], 0) + "");
		return bean(value, map);
	}

	public static DeviceBean getHrvTestData(byte[] value) {
		if (isEnd(value)) {
			return bean(value, null);
		}
		// keys[i] takes byte 7 + i, so reordering this array changes which value each key gets.
		String[] keys = {"hrvValue", "hrvBloodValue", "hrvHeartValue", "hrvTired", "KHrvBloodHighPressure",
				"KHrvBloodLowPressure", "KHrvMoodValue", "KHrvBreathRate"};
		Map<String, String> map = new HashMap<>();
		map.put("hrvDate", time(value, 1));
		for (int i = 0; i < keys.length; i++) {
			map.put(keys[i], getValue(value[7 + i], 0) + "");
		}
		return bean(value, map);
	}

	public static DeviceBean getExerciseData(byte[] value) {
		if (isEnd(value)) {
			return bean(value, null);
		}
		// One pace in seconds per kilometre fills two keys, the raw number and a minutes'seconds
		// form: 330 gives "330" and 05'30".
		int pace = le(value, 13, 2);
		Map<String, String> map = new HashMap<>();
		map.put("sportModelDate", time(value, 1));
		map.put("sportModel", getValue(value[7], 0) + "");
		map.put("sportModelHeart", getValue(value[8], 0) + "");
		map.put("sportModelTime", le(value, 9, 2) + "");
		map.put("sportModelSteps", le(value, 11, 2) + "");
		map.put("KSportSpeedSeconds", pace + "");
		map.put("sportModelSpeed", String.format(Locale.US, "%02d'%02d\"", pace / 60, pace % 60));
		map.put("sportModelCalories", le(value, 15, 2) + "");
		map.put("sportModelDistance", km(le(value, 17, 2)));
		return bean(value, map);
	}

	/**
	 * One alarm per frame in the 0x23 record layout: [1] count, [2] index, [3] enabled, [4] type,
	 * [5] hour, [6] minute, [7] week, [8] text length, [9..] text.
	 */
	public static DeviceBean getClockData(byte[] value) {
		if (isEnd(value)) {
			return bean(value, null);
		}
		Map<String, String> map = new HashMap<>();
		// [1], the alarm count, is not put in the map; [2] is this alarm's own index.
		map.put("clockNumber", getValue(value[2], 0) + "");
		map.put("clockEnable", getValue(value[3], 0) + "");
		map.put("clockType", getValue(value[4], 0) + "");
		// Hour and minute are BCD, so 0x07 gives "7".
		map.put("clockHour", bcd(value[5]) + "");
		map.put("clockMinute", bcd(value[6]) + "");
		map.put("clockWeek", getValue(value[7], 0) + "");
		// The length at [8] bounds the read, and ascii also stops at a zero byte or at the frame's
		// end, so a length larger than the frame gives a shorter text rather than an exception.
		map.put("clockContent", ascii(value, 9, getValue(value[8], 0)));
		return bean(value, map);
	}

	public static Map<String, String> function(byte[] value) {
		Map<String, String> map = new HashMap<>();
		String[] keys = {"KFunction_FindPhone", "KFunction_reject_tel", "KFunction_tel"};
		// Codes outside 1..3 leave the map empty; 2 sets only KFunction_reject_tel to "1".
		int code = getValue(value[1], 0);
		if (code >= 1 && code <= 3) {
			map.put(keys[code - 1], "1");
		}
		return map;
	}

	public static String getGoal(byte[] value) {
		// Four bytes read signed by le: 0x10 0x27 0x00 0x00 gives "10000".
		return le(value, 1, 4) + "";
	}

	/** The 0x03 fields in the order SingleDealData names them; the watch answers without the 0x80 write flag. */
	public static String[] getDeviceInfo(byte[] value) {
		// Eleven unsigned values from fixed positions, with 7, 8 and 10 skipped. Changing this
		// index list shifts every later field for the caller.
		return ints(value, 1, 2, 3, 4, 5, 6, 9, 11, 12, 13, 14);
	}

	public static String getDeviceAddress(byte[] value) {
		StringBuilder sb = new StringBuilder();
		for (int i = 1; i <= 6; i++) {
			// Bytes [1..6] in frame order as uppercase hex, always 17 characters in the
			// "AA:BB:CC:DD:EE:FF" shape.
			sb.append(i == 1 ? "" : ":").append(String.format("%02X", value[i] & 0xff));
		}
		return sb.toString();
	}

	public static String getDeviceBattery(byte[] value) {
		return getValue(value[1], 0) + "";
	}

	public static String getDeviceName(byte[] value) {
		return ascii(value, 1, 14);
	}

	public static String getDeviceVersion(byte[] value) {
		// Each part is an unsigned byte, so 1, 2, 10 gives "1.2.10".
		return getValue(value[1], 0) + "." + getValue(value[2], 0) + "." + getValue(value[3], 0);
	}

	/** open, start hour, start minute, end hour, end minute, week, interval in minutes. */
	public static String[] getAutoHeart(byte[] value) {
		// The times are BCD while open and week are raw bytes; the interval is two little-endian
		// bytes, so 0x3C 0x00 gives "60".
		return new String[]{getValue(value[1], 0) + "", bcd(value[2]) + "", bcd(value[3]) + "",
				bcd(value[4]) + "", bcd(value[5]) + "", getValue(value[6], 0) + "", le(value, 7, 2) + ""};
	}

	/** start hour, start minute, end hour, end minute, week, interval, least steps (low byte). */
	public static String[] getActivityAlarm(byte[] value) {
		return new String[]{bcd(value[1]) + "", bcd(value[2]) + "", bcd(value[3]) + "", bcd(value[4]) + "",
				getValue(value[5], 0) + "", getValue(value[6], 0) + "", getValue(value[7], 0) + ""};
	}

	/** start hour, start minute, days, week, enabled, interval. */
	public static String[] getWorkOutReminder(byte[] value) {
		return new String[]{bcd(value[1]) + "", bcd(value[2]) + "", getValue(value[3], 0) + "",
				getValue(value[4], 0) + "", getValue(value[5], 0) + "", le(value, 6, 2) + ""};
	}

	/** steps, kcal, km, active minutes, heart rate, exercise minutes. */
	public static String[] getActivityData(byte[] value) {
		// Distance takes four bytes at [7..10] and is shown in km: 2500 gives "2.50".
		return new String[]{le(value, 1, 4) + "", le(value, 5, 2) + "", km(le(value, 7, 4)),
				le(value, 11, 2) + "", getValue(value[13], 0) + "", le(value, 14, 2) + ""};
	}

	/** sex, age, height, weight, step length, then the six-character device id at [6..11]. */
	public static String[] getUserInfo(byte[] value) {
		// The trailing index 0 only reserves a sixth slot. That slot is then overwritten with the
		// id, so a zero byte inside [6..11] shortens the id.
		String[] info = ints(value, 1, 2, 3, 4, 5, 0);
		info[5] = ascii(value, 6, 6);
		return info;
	}

	/** The chosen workout types in list numbering: 0xFF is a free slot, and 7 upward are sent +1. */
	public static Map<String, String> getWorkOutType(byte[] value) {
		StringBuilder sb = new StringBuilder();
		// Fourteen slots: a frame holding 1, 8, FF, ... gives "1,7".
		for (int i = 1; i < 15; i++) {
			int type = getValue(value[i], 0);
			if (type != 0xff) {
				sb.append(sb.length() == 0 ? "" : ",").append(type >= 7 ? type - 1 : type);
			}
		}
		Map<String, String> map = new HashMap<>();
		map.put("KGetWorkOutType", sb.toString());
		return map;
	}

	public static Map<String, String> getWatchFaceStyle(byte[] value) {
		Map<String, String> map = new HashMap<>();
		map.put("KGetWatchFaceStyle", getValue(value[1], 0) + "");
		return map;
	}

	public static Map<String, String> getSerialNumber(byte[] value) {
		Map<String, String> map = new HashMap<>();
		map.put("KSerialNumber", ascii(value, 1, 14));
		return map;
	}

	private static boolean isEnd(byte[] value) {
		// The comparison is on signed bytes, hence the cast, since (byte) 0xff is -1.
		return value[1] == (byte) 0xff;
	}

	/** The packet of one frame: its record, or none and finished for the end frame. */
	private static DeviceBean bean(byte[] value, Map<String, String> record) {
		// A new list for every frame: empty for the end frame and one record otherwise, so
		// isFinish() is true exactly when the list is empty.
		List<Map<String, String>> list = new ArrayList<>();
		if (record != null) {
			list.add(record);
		}
		return new DeviceBean(list, isEnd(value));
	}

	/** A start time at [1..6] and eight values at [7..14], space-separated. */
	private static DeviceBean series(byte[] value, String dateKey, String dataKey) {
		if (isEnd(value)) {
			return bean(value, null);
		}
		Map<String, String> map = new HashMap<>();
		map.put(dateKey, time(value, 1));
		map.put(dataKey, values(value, 7, 8));
		return bean(value, map);
	}

	private static int bcd(byte b) {
		// Each nibble is one decimal digit, so 0x23 gives 23; a non-BCD byte still gives a number,
		// e.g. 0xFF gives 165.
		return ((b >> 4) & 0x0f) * 10 + (b & 0x0f);
	}

	private static String time(byte[] value, int from) {
		// Six bytes from the given index, each printed as two digits: 0x12 0x03 0x04 0x05 0x06
		// 0x07 gives "12.03.04 05:06:07". The result is always 17 characters, which the
		// substring(0, 8) date callers rely on.
		return bcd2String(value[from]) + "." + bcd2String(value[from + 1]) + "." + bcd2String(value[from + 2]) + " "
				+ bcd2String(value[from + 3]) + ":" + bcd2String(value[from + 4]) + ":" + bcd2String(value[from + 5]);
	}

	/** n bytes little-endian from index from; four bytes read as a signed int. */
	private static int le(byte[] value, int from, int n) {
		// Byte i moves to position i, so 0x10 0x27 gives 0x10 + 0x2700 = 10000; the shifted bytes
		// never overlap, so the sum acts as a bitwise OR.
		int result = 0;
		for (int i = 0; i < n; i++) {
			result += getValue(value[from + i], i);
		}
		return result;
	}

	private static String km(int metres) {
		// Locale.US keeps the dot as decimal separator in any phone locale; 1234 metres gives
		// "1.23".
		return String.format(Locale.US, "%.2f", metres / 1000f);
	}

	private static String values(byte[] value, int from, int n) {
		StringBuilder sb = new StringBuilder();
		// Unsigned bytes joined by single spaces: 0, 12, 255 give "0 12 255".
		for (int i = from; i < from + n; i++) {
			sb.append(i == from ? "" : " ").append(getValue(value[i], 0));
		}
		return sb.toString();
	}

	private static String[] ints(byte[] value, int... index) {
		String[] result = new String[index.length];
		for (int i = 0; i < index.length; i++) {
			result[i] = getValue(value[index[i]], 0) + "";
		}
		return result;
	}

	/** Up to n ASCII bytes from index from, ending at the first zero. */
	private static String ascii(byte[] value, int from, int n) {
		StringBuilder sb = new StringBuilder();
		// Each byte is cast straight to char, so the text is read one byte per character with no
		// charset decoding.
		for (int i = from; i < from + n && i < value.length && value[i] != 0; i++) {
			sb.append((char) value[i]);
		}
		return sb.toString();
	}
}
