/*
 * Groups several reading categories, each a small Serializable holder with a General string list
 * plus Watch and DNS strings, under one Serializable root that also carries a top-level data list.
 * Every nested type repeats the same shape, and HRV adds its own data list. The string getters map
 * null to an empty string while list getters return the stored list, which can be null, so callers
 * need null checks only on lists and on the category objects themselves.
 */
package com.zallelin.jclife.model;

import java.io.Serializable;
import java.util.List;

/**
 * Default Java serialization of a Healy reaches every field, so each nested class must stay
 * Serializable and the List instances stored here must be serializable too, or writing the object
 * throws NotSerializableException.
 */
public class Healy implements Serializable {
	List<String> data;
	HeartRate heart_Rate;
	HRV hrv;
	Stress stress;
	PressureSystole pressuresystole;
	PressureDiastole pressurediastole;
	PressureDiff pressurediff;
	/**
	 * Returns the stored list itself, not a copy, so changes made through it show in this object;
	 * null when never set.
	 */
	public List<String> getData() {
		return data;
	}
	public void setData(List<String> data) {
		this.data = data;
	}
	public HeartRate getHeart_Rate() {
		return heart_Rate;
	}
	public void setHeart_Rate(HeartRate heart_Rate) {
		this.heart_Rate = heart_Rate;
	}
	public HRV getHrv() {
		return hrv;
	}
	public void setHrv(HRV hrv) {
		this.hrv = hrv;
	}
	public Stress getStress() {
		return stress;
	}
	public void setStress(Stress stress) {
		this.stress = stress;
	}
	public PressureSystole getPressuresystole() {
		return pressuresystole;
	}
	public void setPressuresystole(PressureSystole pressuresystole) {
		this.pressuresystole = pressuresystole;
	}
	public PressureDiastole getPressurediastole() {
		return pressurediastole;
	}
	public void setPressurediastole(PressureDiastole pressurediastole) {
		this.pressurediastole = pressurediastole;
	}
	
	public PressureDiff getPressurediff() {
		return pressurediff;
	}
	public void setPressurediff(PressureDiff pressurediff) {
		this.pressurediff = pressurediff;
	}

	/**
	 * Stress, HeartRate and the three pressure classes have identical fields and accessors, so a
	 * shape change made to one is not picked up by the others.
	 */
	public static class Stress implements Serializable{
		List<String> General;
		String Watch;
		String DNS;
		public List<String> getGeneral() {
			return General;
		}
		public void setGeneral(List<String> general) {
			General = general;
		}
		public String getWatch() {
			// Null maps to "", so an unset Watch and an explicitly empty one read the same; the
			// raw null is visible only through the field.
			return Watch == null ? "" : Watch;
		}
		public void setWatch(String watch) {
			Watch = watch;
		}
		public String getDNS() {
			return DNS == null ? "" : DNS;
		}
		public void setDNS(String dNS) {
			DNS = dNS;
		}
		
	}

	/**
	 * Same shape as the other categories plus a data list, which getData returns as stored,
	 * possibly null.
	 */
	public static class HRV implements Serializable{
		List<String> data;
		List<String> General;
		String Watch;
		String DNS;
		public List<String> getData() {
			return data;
		}
		public void setData(List<String> data) {
			this.data = data;
		}
		public List<String> getGeneral() {
			return General;
		}
		public void setGeneral(List<String> general) {
			General = general;
		}
		public String getWatch() {
			return Watch == null ? "" : Watch;
		}
		public void setWatch(String watch) {
			Watch = watch;
		}
		public String getDNS() {
			return DNS == null ? "" : DNS;
		}
		public void setDNS(String dNS) {
			DNS = dNS;
		}
		
	}
	
	public static class HeartRate implements Serializable{
		List<String> General;
		String Watch;
		String DNS;
		public List<String> getGeneral() {
			return General;
		}
		public void setGeneral(List<String> general) {
			General = general;
		}
		public String getWatch() {
			return Watch == null ? "" : Watch;
		}
		public void setWatch(String watch) {
			Watch = watch;
		}
		public String getDNS() {
			return DNS == null ? "" : DNS;
		}
		public void setDNS(String dNS) {
			DNS = dNS;
		}
	}

	public static class PressureSystole implements Serializable{
		List<String> General;
		String Watch;
		String DNS;
		public List<String> getGeneral() {
			return General;
		}
		public void setGeneral(List<String> general) {
			General = general;
		}
		public String getWatch() {
			return Watch == null ? "" : Watch;
		}
		public void setWatch(String watch) {
			Watch = watch;
		}
		public String getDNS() {
			return DNS == null ? "" : DNS;
		}
		public void setDNS(String dNS) {
			DNS = dNS;
		}
	}
	
	public static class PressureDiastole implements Serializable{

		List<String> General;
		String Watch;
		String DNS;
		public List<String> getGeneral() {
			return General;
		}
		public void setGeneral(List<String> general) {
			General = general;
		}
		public String getWatch() {
			return Watch == null ? "" : Watch;
		}
		public void setWatch(String watch) {
			Watch = watch;
		}
		public String getDNS() {
			return DNS == null ? "" : DNS;
		}
		public void setDNS(String dNS) {
			DNS = dNS;
		}
	}
	/**
	 * Holds the same General, Watch and DNS trio as the pressure classes, with the same
	 * empty-string default in its string getters.
	 */
	public static class PressureDiff implements Serializable{
		List<String> General;
		String Watch;
		String DNS;
		public List<String> getGeneral() {
			return General;
		}
		public void setGeneral(List<String> general) {
			General = general;
		}
		public String getWatch() {
			return Watch == null ? "" : Watch;
		}
		public void setWatch(String watch) {
			Watch = watch;
		}
		public String getDNS() {
			return DNS == null ? "" : DNS;
		}
		public void setDNS(String dNS) {
			DNS = dNS;
		}
	}
	
}
