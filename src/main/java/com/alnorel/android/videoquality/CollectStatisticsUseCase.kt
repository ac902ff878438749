/*
 * Declares the statistics-collecting contract: callers feed events through onStatistics and later
 * call publishResult, while the internal constructor and Factory expose only the implementation
 * returned by create.
 */
package com.alnorel.android.videoquality

import com.symetec.RtcpStatisticProvider
import com.alnorel.android.play.model.Statistics

abstract
class CollectStatisticsUseCase internal constructor() {
    abstract fun onStatistics(statistics: Statistics)
    abstract fun publishResult()

    object Factory {
        @JvmStatic
        fun create(statisticsProvider: RtcpStatisticProvider): CollectStatisticsUseCase {
            return CollectStatisticsUseCaseImpl(statisticsProvider)
        }
    }
}
