/*
 * One PublishSubject shared by the whole process carries events of any type, and subscribers pick
 * theirs by class through toObservable. Events are delivered on the posting thread unless the
 * subscriber adds its own observeOn.
 */
package com.zallelin.jclife.utils;

import com.zallelin.jclife.model.BleData;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Process-wide event bus. Every posted object goes to the subscribers of its class; nothing is
 * replayed, so a subscriber only sees what is posted after it subscribed.
 */
public class RxBus {

    /**
     * Created eagerly with the class, so getInstance needs no locking.
     */
    private static final RxBus instance = new RxBus();
    // Serialized because BLE callbacks post from binder threads while screens post from the main thread.
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType also matches subclasses, so subscribing to a supertype receives every event
        // assignable to it.
        return bus.ofType(eventType);
    }

    /**
     * Posts a BleData carrying only the action, for the screens that listen for BleData.
     */
    public void sendAction(String action) {
        BleData bleData = new BleData();
        bleData.setAction(action);
        post(bleData);
    }
}
