// Stand-in for Play services' com.google.android.gms.fitness.data.DataSource: where a data set comes from.
package com.google.android.gms.fitness.data;

import android.content.Context;

public class DataSource {
    public static final int TYPE_RAW = 0;
    public static final int TYPE_DERIVED = 1;
    final DataType dataType;

    DataSource(DataType dataType) {
        this.dataType = dataType;
    }

    public static final class Builder {
        private DataType dataType;

        /**
         * The package, stream name and type passed to this builder are ignored; Play services
         * keeps them in the built source.
         */
        public Builder setAppPackageName(Context context) {
            return this;
        }

        public Builder setDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setStreamName(String name) {
            return this;
        }

        public Builder setType(int type) {
            return this;
        }

        public DataSource build() {
            return new DataSource(dataType);
        }
    }
}
