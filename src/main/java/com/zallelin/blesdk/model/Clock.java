/*
 * A plain holder for one alarm, matching the fields ResolveUtil.getClockData reads back from each
 * alarm frame. Because the class is Serializable, any field added to it must be serializable too
 * for an Intent to carry it.
 */
package com.zallelin.blesdk.model;

import java.io.Serializable;

/** One alarm of the watch; the alarm screens pass lists of them in an Intent. Week has bit i set for day i. */
public class Clock implements SendData, Serializable {
	private int number, type, hour, minute, week;
	private boolean enable;
	/**
	 * Starts as an empty string, so a new alarm has text of length 0 rather than null.
	 */
	private String content = "";

	public int getNumber() { return number; }
	public void setNumber(int number) { this.number = number; }
	public boolean isEnable() { return enable; }
	public void setEnable(boolean enable) { this.enable = enable; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public int getHour() { return hour; }
	public void setHour(int hour) { this.hour = hour; }
	public int getMinute() { return minute; }
	public void setMinute(int minute) { this.minute = minute; }
	public int getType() { return type; }
	public void setType(int type) { this.type = type; }
	public int getWeek() { return week; }
	public void setWeek(int week) { this.week = week; }
}
