// Stand-in for Play services' com.google.android.gms.fitness.HistoryClient: inserting fails (no Google Fit).
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.tasks.Task;

public class HistoryClient {
    public Task<Void> insertData(DataSet dataSet) {
        return Task.forException(new IllegalStateException("Google Fit is not available"));
    }
}
