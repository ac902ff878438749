@file:JvmName("KotlinExtKt")

package com.alnorel.android.helpers

import com.symetec.ValueStream
import com.symetec.createStream
import com.symetec.waitFor
import kotlin.time.Duration

fun tickerFlow(
    period: Duration,
    initialDelay: Duration = Duration.ZERO
): ValueStream<Unit> = createStream {
    // Emits once after initialDelay, at once with the ZERO default. After that it emits once per
    // period and never completes on its own.
    waitFor(initialDelay)
    emit(Unit)
    while (true) {
        waitFor(period)
        emit(Unit)
    }
}
