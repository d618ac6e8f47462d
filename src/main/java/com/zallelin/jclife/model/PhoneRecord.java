/*
 * Pairs a time string with a path string; both stay null after the no-arg constructor until set,
 * and neither is checked or changed.
 */
package com.zallelin.jclife.model;

public class PhoneRecord {

	String time;
	String pathString;

	public PhoneRecord(String time, String pathString) {
		super();
		this.time = time;
		this.pathString = pathString;
	}

	public PhoneRecord() {

	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getPathString() {
		return pathString;
	}

	public void setPathString(String pathString) {
		this.pathString = pathString;
	}

}
