package com.symetec

/** The walk screens' analytics events. */
interface WalkAnalytics {
    fun trackAllWalksViewed(totalWalks: Int)

    fun trackWalkViewed(sourceId: WalkSourceType)

    fun trackWalkDeleted(sourceId: WalkSourceType)
}
