package com.alnorel.android.petc.usecases

import com.symetec.op6
import com.symetec.pz8
import com.alnorel.android.common.old.rx.withLogging
import java.util.concurrent.TimeUnit

/**
 * First tick after 50 ms, then every periodMilliseconds. For example, 1000 gives ticks at 50, 1050
 * and 2050 ms.
 */
internal fun defaultObservable(periodMilliseconds: Long, logTag: String): op6<Long> =
    op6.interval(50L, periodMilliseconds, TimeUnit.MILLISECONDS, pz8.a())
        .compose(withLogging(logTag))
