/*
 * One holder serves both reminders. ResolveUtil reads the sedentary reply back as start and end
 * times, week, interval and least steps, and the workout reply as start time, days, week, enabled
 * and interval.
 */
package com.zallelin.blesdk.model;

/** Sedentary (0x25) and workout (0x28) reminder settings. */
public class SportPeriod implements SendData {
	/**
	 * Plain ints with no checks; leastStep reads back in one byte, so above 255 only its low byte
	 * returns.
	 */
	private int startHour, startMinute, endHour, endMinute, leastStep, intervalTime, week, days;
	private boolean enable;

	public int getStartHour() { return startHour; }
	public void setStartHour(int startHour) { this.startHour = startHour; }
	public int getStartMinute() { return startMinute; }
	public void setStartMinute(int startMinute) { this.startMinute = startMinute; }
	public int getEndHour() { return endHour; }
	public void setEndHour(int endHour) { this.endHour = endHour; }
	public int getEndMinute() { return endMinute; }
	public void setEndMinute(int endMinute) { this.endMinute = endMinute; }
	public int getLeastStep() { return leastStep; }
	public void setLeastStep(int leastStep) { this.leastStep = leastStep; }
	public int getIntervalTime() { return intervalTime; }
	public void setIntervalTime(int intervalTime) { this.intervalTime = intervalTime; }
	public boolean isEnable() { return enable; }
	public void setEnable(boolean enable) { this.enable = enable; }
	public int getWeek() { return week; }
	public void setWeek(int week) { this.week = week; }
	public int getDays() { return days; }
	public void setDays(int days) { this.days = days; }
}
