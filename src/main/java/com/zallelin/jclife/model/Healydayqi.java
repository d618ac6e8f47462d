/*
 * Holds the four tiers as separate lists, plus the eight readings they were worked out from. The
 * readings have setters but no getters, so they travel with the plan when it is serialized but are
 * never read back through this class.
 */
package com.zallelin.jclife.model;

import java.io.Serializable;
import java.util.List;

/**
 * A seven-day plan worked out on the phone from the latest health reading, in four tiers
 * (General, HolisticHealth, HolisticHealthPlus, Resonance), each a list of days; kept in the
 * preferences and passed between screens, so it is Serializable.
 */
public class Healydayqi implements Serializable {
    /**
     * Renaming these capitalized fields changes the form in which the plan is stored and
     * serialized. The list elements are Data, which is Serializable too; without that, serializing
     * the plan would fail with NotSerializableException.
     */
    private List<Data> General;
    private List<Data> HolisticHealth;
    private List<Data> HolisticHealthPlus;
    private List<Data> Resonance;
    /**
     * These are the readings the plan was worked out from; they can only be written here.
     */
    private int heartRate;
    private int hrv;
    private int bloodValue;
    private int highBloodPressure;
    private int lowBloodPressure;
    private int moodValue;
    private int pressure;
    private int breathValue;

    /**
     * Returns the stored list itself, not a copy, so adding or removing days through it changes
     * the plan.
     */
    public List<Data> getGeneral() {
        return General;
    }

    public void setGeneral(List<Data> general) {
        General = general;
    }

    public List<Data> getHolisticHealth() {
        return HolisticHealth;
    }

    public void setHolisticHealth(List<Data> holisticHealth) {
        HolisticHealth = holisticHealth;
    }

    public List<Data> getHolisticHealthPlus() {
        return HolisticHealthPlus;
    }

    public void setHolisticHealthPlus(List<Data> holisticHealthPlus) {
        HolisticHealthPlus = holisticHealthPlus;
    }

    public List<Data> getResonance() {
        return Resonance;
    }

    public void setResonance(List<Data> resonance) {
        Resonance = resonance;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setHrv(int hrv) {
        this.hrv = hrv;
    }

    public void setBloodValue(int bloodValue) {
        this.bloodValue = bloodValue;
    }

    public void setHighBloodPressure(int highBloodPressure) {
        this.highBloodPressure = highBloodPressure;
    }

    public void setLowBloodPressure(int lowBloodPressure) {
        this.lowBloodPressure = lowBloodPressure;
    }

    public void setMoodValue(int moodValue) {
        this.moodValue = moodValue;
    }

    public void setPressure(int pressure) {
        this.pressure = pressure;
    }

    public void setBreathValue(int breathValue) {
        this.breathValue = breathValue;
    }

    /**
     * One day of a tier: its date ("yyyy-MM-dd") and the General, Watch and DNS suggestions.
     */
    public static class Data implements Serializable {
        /**
         * A four-digit "yyyy-MM-dd" date, unlike the two-digit-year stamps on the measurement
         * records.
         */
        private String date;
        /**
         * One suggestion text per group. Any of the three can stay null if a day has no text for
         * that group.
         */
        private String General;
        private String Watch;
        private String DNS;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getGeneral() {
            return General;
        }

        public void setGeneral(String general) {
            General = general;
        }

        public String getWatch() {
            return Watch;
        }

        public void setWatch(String watch) {
            Watch = watch;
        }

        public String getDNS() {
            return DNS;
        }

        public void setDNS(String DNS) {
            this.DNS = DNS;
        }
    }
}
