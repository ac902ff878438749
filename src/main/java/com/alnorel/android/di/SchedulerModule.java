/*
 * Maps each scheduler role to RxJava: io for background work, the Android main thread for results,
 * immediate for same-thread execution.
 */
package com.alnorel.android.di;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class SchedulerModule {
    static Scheduler threadExecutor() {
        return Schedulers.io();
    }

    static Scheduler postExecutionThread() {
        return AndroidSchedulers.mainThread();
    }

    static Scheduler immediateExecutor() {
        return Schedulers.immediate();
    }

}
