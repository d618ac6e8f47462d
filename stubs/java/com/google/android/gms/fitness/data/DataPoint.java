// Stand-in for Play services' com.google.android.gms.fitness.data.DataPoint: an interval and its values.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public class DataPoint {
    long start, end;
    int[] intValues;
    float[] floatValues;
    private final Value value = new Value();

    DataPoint() {
    }

    public DataPoint setTimeInterval(long start, long end, TimeUnit unit) {
        this.start = unit.toMillis(start);
        this.end = unit.toMillis(end);
        return this;
    }

    public DataPoint setIntValues(int... values) {
        intValues = values;
        return this;
    }

    public DataPoint setFloatValues(float... values) {
        floatValues = values;
        return this;
    }

    /** Each point here has one field. */
    public Value getValue(Field field) {
        // The field argument is ignored, whereas Play services keeps a separate Value for each
        // field of the point's data type.
        return value;
    }
}
