/*
 * A plain holder with no checks; temperatures are ints and may be negative. Unlike the parameter
 * classes beside it, it does not implement SendData.
 */
package com.zallelin.blesdk.model;

/** Today's weather for the 0x15 frame; temperatures in whole degrees. */
public class WeatherData {
	private int weatherId, tempNow, tempLow, tempHigh;
	private String cityName;

	public int getWeatherId() { return weatherId; }
	public void setWeatherId(int weatherId) { this.weatherId = weatherId; }
	public int getTempNow() { return tempNow; }
	public void setTempNow(int tempNow) { this.tempNow = tempNow; }
	public int getTempLow() { return tempLow; }
	public void setTempLow(int tempLow) { this.tempLow = tempLow; }
	public int getTempHigh() { return tempHigh; }
	public void setTempHigh(int tempHigh) { this.tempHigh = tempHigh; }
	public String getCityName() { return cityName; }
	public void setCityName(String cityName) { this.cityName = cityName; }
}
