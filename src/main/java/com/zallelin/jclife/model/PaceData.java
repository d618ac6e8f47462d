/*
 * Mutable split record filled only by setters; time has a setter but no getter here.
 */
package com.zallelin.jclife.model;

/**
 * One split of a track: pace in ms per metre, the split's time, and whether it covers a full
 * distance unit (the trailing partial split does not).
 */
public class PaceData {
    /**
     * A float of ms per metre. For example, 300000 ms over 1000 m gives 300.
     */
    private float pace;
    private long time;
    private boolean distanceFinish;

    public float getPace() {
        return pace;
    }

    public void setPace(float pace) {
        this.pace = pace;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isDistanceFinish() {
        return distanceFinish;
    }

    /**
     * Defaults to false until set.
     */
    public void setDistanceFinish(boolean distanceFinish) {
        this.distanceFinish = distanceFinish;
    }
}
