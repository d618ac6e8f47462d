/*
 * Holds one set of sleep figures for display: awake, deep, light and total times as floats, a date
 * string and an integer level. Nothing ties totalTime to the three parts; each value is kept
 * exactly as set, and unset floats read as 0.
 */
package com.zallelin.jclife.model;

public class SleepShowData {
	float awakeTime;
	float deepTime;
	float lightTime;
	float totalTime;
	String date;
	int sleepLevel;
	
	
    
	public float getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(float totalTime) {
		this.totalTime = totalTime;
	}

	public float getDeepTime() {
		return deepTime;
	}

	public void setDeepTime(float deepTime) {
		this.deepTime = deepTime;
	}

	public float getAwakeTime() {
		return awakeTime;
	}

	public void setAwakeTime(float awakeTime) {
		this.awakeTime = awakeTime;
	}

	

	public float getLightTime() {
		return lightTime;
	}

	public void setLightTime(float lightTime) {
		this.lightTime = lightTime;
	}

	public int getSleepLevel() {
		return sleepLevel;
	}

	public void setSleepLevel(int sleepLevel) {
		this.sleepLevel = sleepLevel;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
    
    
}
