// Stand-in for Play services' com.google.android.gms.fitness.data.DataType: named kinds of fitness data.
package com.google.android.gms.fitness.data;

public final class DataType {
    /**
     * These names differ from Play services, whose types are named like
     * com.google.step_count.delta.
     */
    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("step_count_delta");
    public static final DataType TYPE_DISTANCE_DELTA = new DataType("distance_delta");
    public static final DataType TYPE_CALORIES_EXPENDED = new DataType("calories_expended");
    public static final DataType TYPE_HEART_RATE_BPM = new DataType("heart_rate_bpm");
    private final String name;

    private DataType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
