package com.meltevik.fangjinwang.utils.UpdateCustom;

import rx.bg;
import rx.subjects.l;
import rx.subjects.n;

public class RxBus {
    private static volatile RxBus instance;
    private final n<Object, Object> subject;

    private RxBus() {
        subject = new l<>(rx.subjects.e.J());
    }

    /**
     * Double-checked locking. The field is volatile so that no thread sees a partly built
     * instance.
     */
    public static RxBus getInstance() {
        RxBus rxBus = instance;
        if (instance == null) {
            synchronized (RxBus.class) {
                rxBus = instance;
                if (instance == null) {
                    rxBus = new RxBus();
                    instance = rxBus;
                }
            }
        }
        return rxBus;
    }

    public void post(Object o) {
        subject.a_(o);
    }

    public <T> bg<T> toObservable(Class<T> type) {
        return subject.b(type);
    }
}
