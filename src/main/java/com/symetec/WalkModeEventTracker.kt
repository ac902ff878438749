package com.symetec

/**
 * What the walks list and walk info report: the [WalkAnalytics] events under the names the screens
 * call, and the screens shown.
 */
interface WalkModeEventTracker : WalkAnalytics {
    fun trackWalksCount(totalWalks: Int) = trackAllWalksViewed(totalWalks)

    fun track(sourceId: WalkSourceType) = trackWalkViewed(sourceId)

    fun trackScreen(screen: WalkModeScreen)
}
