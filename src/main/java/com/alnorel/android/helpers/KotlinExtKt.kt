/*
 * Emits Unit once after initialDelay and then again after each period, forever, until the
 * collecting coroutine is cancelled.
 */
@file:JvmName("KotlinExtKt")

package com.alnorel.android.helpers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.delay
import kotlin.time.Duration

fun tickerFlow(
    period: Duration,
    initialDelay: Duration = Duration.ZERO
): Flow<Unit> = flow {
    delay(initialDelay)
    emit(Unit)
    while (true) {
        delay(period)
        emit(Unit)
    }
}
