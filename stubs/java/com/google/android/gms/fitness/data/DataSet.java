// Stand-in for Play services' com.google.android.gms.fitness.data.DataSet: data points of one source.
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.List;

public class DataSet {
    private final DataSource source;
    private final List<DataPoint> points = new ArrayList<>();

    private DataSet(DataSource source) {
        this.source = source;
    }

    public static DataSet create(DataSource source) {
        return new DataSet(source);
    }

    public DataPoint createDataPoint() {
        return new DataPoint();
    }

    /**
     * Adds without any check, while Google Fit's DataSet.add rejects an invalid point.
     */
    public void add(DataPoint point) {
        points.add(point);
    }

    public DataType getDataType() {
        return source.dataType;
    }
}
