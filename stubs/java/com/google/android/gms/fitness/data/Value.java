// Stand-in for Play services' com.google.android.gms.fitness.data.Value: one field's value of a data point.
package com.google.android.gms.fitness.data;

public final class Value {
    float value;

    public void setFloat(float value) {
        // Any value is stored here; Play services throws IllegalStateException when the field's
        // format is not float.
        this.value = value;
    }
}
