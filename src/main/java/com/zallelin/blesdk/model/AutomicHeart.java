/*
 * A plain holder whose seven values come back in the same order from ResolveUtil.getAutoHeart.
 * Nothing is range-checked here, so hours, minutes and the interval are kept as given.
 */
package com.zallelin.blesdk.model;

/** Automatic heart measuring: open (2 on, 0 off), daily window, weekdays (bit per day) and interval in minutes. */
public class AutomicHeart implements SendData {
	/**
	 * The reply carries time in two bytes, so intervals up to 65535 minutes read back whole.
	 */
	private int open, startHour, startMinute, endHour, endMinute, week, time;

	public int getOpen() { return open; }
	public void setOpen(int open) { this.open = open; }
	public int getStartHour() { return startHour; }
	public void setStartHour(int startHour) { this.startHour = startHour; }
	public int getStartMinute() { return startMinute; }
	public void setStartMinute(int startMinute) { this.startMinute = startMinute; }
	public int getEndHour() { return endHour; }
	public void setEndHour(int endHour) { this.endHour = endHour; }
	public int getEndMinute() { return endMinute; }
	public void setEndMinute(int endMinute) { this.endMinute = endMinute; }
	public int getWeek() { return week; }
	public void setWeek(int week) { this.week = week; }
	public int getTime() { return time; }
	public void setTime(int time) { this.time = time; }
}
