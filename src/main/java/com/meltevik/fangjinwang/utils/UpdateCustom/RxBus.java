/*
 * Process-wide event bus: post pushes any object into one subject, and toObservable yields only
 * the objects of one class.
 */
package com.meltevik.fangjinwang.utils.UpdateCustom;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {
    private static volatile RxBus instance;
    private final Subject<Object, Object> subject;

    private RxBus() {
        // SerializedSubject allows post from several threads; as a PublishSubject it delivers only
        // events posted after a subscriber joins.
        subject = new SerializedSubject<>(PublishSubject.create());
    }

    public static RxBus getInstance() {
        // Double-checked locking, in which the volatile field makes a fully built instance visible
        // to other threads.
        RxBus rxBus = instance;
        if (rxBus == null) {
            synchronized (RxBus.class) {
                rxBus = instance;
                if (rxBus == null) {
                    rxBus = new RxBus();
                    instance = rxBus;
                }
            }
        }
        return rxBus;
    }

    public void post(Object o) {
        subject.onNext(o);
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        return subject.ofType(type);
    }
}
