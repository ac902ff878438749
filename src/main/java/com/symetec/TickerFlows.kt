package com.symetec

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.time.Duration

/** Cold flows that tick at a fixed period for as long as they are collected. */
object TickerFlows {

    /** Ticks at once, then after every [period]. */
    fun ticker(period: Duration): Flow<Unit> = tickerWithDelay(Duration.ZERO, period)

    /** Ticks first after [delay], then after every [period]. */
    fun tickerWithDelay(delay: Duration, period: Duration): Flow<Unit> = flow {
        delay(delay)
        while (true) {
            emit(Unit)
            delay(period)
        }
    }
}
