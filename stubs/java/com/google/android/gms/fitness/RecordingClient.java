// Stand-in for Play services' com.google.android.gms.fitness.RecordingClient: subscribing fails (no Google Fit).
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.Task;

public class RecordingClient {
    public Task<Void> subscribe(DataType type) {
        return Task.forException(new IllegalStateException("Google Fit is not available"));
    }
}
