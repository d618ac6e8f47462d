// Stand-in for Play services' com.google.android.gms.fitness.FitnessOptions (data types asked for; unused here).
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataType;

public class FitnessOptions {
    public static final int ACCESS_WRITE = 1;

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder addDataType(DataType type, int access) {
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions();
        }
    }
}
