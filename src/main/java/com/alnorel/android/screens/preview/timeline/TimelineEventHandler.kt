/*
 * Declares the callbacks an implementer receives for item type selection, state changes, refresh,
 * correctness toggles and requests tied to a cube and subscription.
 */
package com.alnorel.android.screens.preview.timeline

import com.alnorel.android.core.network.entity.care.UpgradeVideoHistory

interface TimelineEventHandler {

    fun onItemTypeSelected(itemType: TimelineItemType)
    fun onAlexaStateChanged(timelineAlexaUiState: TimelineAlexaUiState)
    fun onTimelineRefreshed()
    fun onCorrectnessChanged(isCorrect: Boolean)
    fun onRepeatTrialRequested(cubeId: Long, subscriptionId: Long, isOwnCamera: Boolean)
    /**
     * The history argument is nullable, so implementations must handle requests that arrive
     * without one.
     */
    fun onVideoUpgradeRequested(cubeId: Long, subscriptionId: Long, isOwnCamera: Boolean, upgradeVideoHistory: UpgradeVideoHistory?)
    fun onUpgradeVideoClicked(cubeId: Long, subscriptionId: Long, isOwnCamera: Boolean, upgradeVideoHistory: UpgradeVideoHistory?)
}
