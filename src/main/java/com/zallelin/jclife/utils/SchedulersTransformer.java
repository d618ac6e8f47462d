/*
 * Supplies an ObservableTransformer for compose() that subscribes upstream on the io scheduler and
 * delivers items on the main thread. Network or disk work therefore stays off the UI thread, and
 * the callbacks can touch views.
 */
package com.zallelin.jclife.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Work on the io scheduler, results on the main thread.
 */
public class SchedulersTransformer {

    public static <T> ObservableTransformer<T, T> io2MainObservable() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Same transformer under a second name; each call returns a new instance.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return io2MainObservable();
    }
}
