// Stand-in for the calendarview fork's ExerciseRecodeData: a day's workout mode and minutes of up to four bars.
package com.haibin.calendarview;

public class ExerciseRecodeData {
    private final int[] barMins = new int[4];
    int exerciseMode, ecg;

    public void setExerciseMode(int mode) { exerciseMode = mode; }
    public int[] getBarMins() { return barMins; }
    public void setEcg(int ecg) { this.ecg = ecg; }
}
