// Stand-in for Play services' com.google.android.gms.fitness.data.Field.
package com.google.android.gms.fitness.data;

public final class Field {
    public static final Field FIELD_BPM = new Field();
}
