/*
 * Supplies the default tick stream for pollers.
 */
package com.alnorel.android.petc.usecases

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import com.alnorel.android.common.old.rx.withLogging
import java.util.concurrent.TimeUnit

/**
 * The first tick comes after 50 ms on the computation scheduler and then one every period; for
 * example, a period of 1000 gives ticks at 50, 1050 and 2050 ms.
 */
internal fun defaultObservable(periodMilliseconds: Long, logTag: String): Observable<Long> =
    Observable.interval(50L, periodMilliseconds, TimeUnit.MILLISECONDS, Schedulers.computation())
        .compose(withLogging(logTag))
