// Stand-in for Play services' com.google.android.gms.tasks.Task: an already finished task, successful or failed;
// listeners added to it hear its outcome at once. Nothing here is ever cancelled.
package com.google.android.gms.tasks;

public class Task<TResult> {
    private final TResult result;
    private final Exception exception;

    private Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<>(result, null);
    }

    public static <T> Task<T> forException(Exception e) {
        return new Task<>(null, e);
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Exception getException() {
        return exception;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        // The listener runs at once on the calling thread, whereas Play services posts it to the
        // main thread later.
        if (exception == null) listener.onSuccess(result);
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (exception != null) listener.onFailure(exception);
        return this;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }

    public Task<TResult> addOnCanceledListener(OnCanceledListener listener) {
        return this;
    }
}
