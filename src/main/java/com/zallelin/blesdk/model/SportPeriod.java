package com.zallelin.blesdk.model;

/** Sedentary (0x25) and workout (0x28) reminder settings. */
public class SportPeriod implements SendData {
	private int startHour, startMinute, endHour, endMinute, leastStep, intervalTime, week, days;
	private boolean enable;

	public int getStartHour() { return startHour; }
	public int getStartMinute() { return startMinute; }
	public int getEndHour() { return endHour; }
	public int getEndMinute() { return endMinute; }
	public int getLeastStep() { return leastStep; }
	public int getIntervalTime() { return intervalTime; }
	public boolean isEnable() { return enable; }
	public int getWeek() { return week; }
	public int getDays() { return days; }
}
