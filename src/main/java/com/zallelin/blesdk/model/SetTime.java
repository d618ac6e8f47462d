/*
 * Reads the phone's clock once in the constructor and keeps the six fields fixed, so an instance
 * kept for later holds the time it was created.
 */
package com.zallelin.blesdk.model;

import java.util.Calendar;

/** The phone's current time for the 0x01 write, taken when created; the year has two digits. */
public class SetTime implements SendData {
	private final int year, month, day, hour, minute, second;

	public SetTime() {
		Calendar c = Calendar.getInstance();
		// Keeps two digits so the year fits one BCD byte via ResolveUtil.getTimeValue.
		year = c.get(Calendar.YEAR) % 100;
		// Calendar counts months from 0, so +1 gives 1..12.
		month = c.get(Calendar.MONTH) + 1;
		day = c.get(Calendar.DAY_OF_MONTH);
		hour = c.get(Calendar.HOUR_OF_DAY);
		minute = c.get(Calendar.MINUTE);
		second = c.get(Calendar.SECOND);
	}

	public int getYear() { return year; }
	public int getMonth() { return month; }
	public int getDay() { return day; }
	public int getHour() { return hour; }
	public int getMinute() { return minute; }
	public int getSecond() { return second; }
}
