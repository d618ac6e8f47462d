/*
 * A plain holder for the settings write. Getters named is... still return the raw int with the
 * flag included, so a screen setting level 2 stores 0x82, and a field left at 0 stays unflagged.
 */
package com.zallelin.blesdk.model;

/**
 * Fields of the 0x03 settings write. A field is only meant when its top bit (0x80) is set, so the
 * screens add 0x80 to what they change and leave the rest 0.
 */
public class DeviceBaseParameter implements SendData {
	/**
	 * baseHeart has a getter but no setter, so it stays 0 and carries no flag.
	 */
	private int distanceUnit, showHour, rainHandEnable, wearingWrist, vibrationLevel, baseHeart,
			brightnessLevel, sosEnable, wristOnSensitivity, screenOnTime;

	public int isDistanceUnit() { return distanceUnit; }
	public void setDistanceUnit(int distanceUnit) { this.distanceUnit = distanceUnit; }
	public int isShowHour() { return showHour; }
	public void setShowHour(int showHour) { this.showHour = showHour; }
	public int isRainHandEnable() { return rainHandEnable; }
	public void setRainHandEnable(int rainHandEnable) { this.rainHandEnable = rainHandEnable; }
	public int getWearingWrist() { return wearingWrist; }
	public void setWearingWrist(int wearingWrist) { this.wearingWrist = wearingWrist; }
	public int getVibrationLevel() { return vibrationLevel; }
	public void setVibrationLevel(int vibrationLevel) { this.vibrationLevel = vibrationLevel; }
	public int getBaseHeart() { return baseHeart; }
	public int getBrightnessLevel() { return brightnessLevel; }
	public void setBrightnessLevel(int brightnessLevel) { this.brightnessLevel = brightnessLevel; }
	public int isSosEnable() { return sosEnable; }
	public void setSosEnable(int sosEnable) { this.sosEnable = sosEnable; }
	public int getWristOnSensitivity() { return wristOnSensitivity; }
	public void setWristOnSensitivity(int wristOnSensitivity) { this.wristOnSensitivity = wristOnSensitivity; }
	public int getScreenOnTime() { return screenOnTime; }
	public void setScreenOnTime(int screenOnTime) { this.screenOnTime = screenOnTime; }
}
