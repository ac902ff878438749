/*
 * Defines the closed set of UI events that the device preview screen sends to its view model as
 * BaseViewModel.UiEvent values. They cover lifecycle signals, clicks keyed by a cube id, screens
 * closing, and timeline or selection state changes. Because the interface is sealed, a when over
 * these events can be exhaustive, so a new case must be handled in each such when.
 */
package com.alnorel.android.screens.preview

import com.alnorel.android.core.network.entity.care.CareModeType
import com.alnorel.android.mvvm.BaseViewModel

sealed interface DevicePreviewEvent : BaseViewModel.UiEvent {
    data object UiCreated : DevicePreviewEvent
    /**
     * Of the three lifecycle events, only resume carries the cube id.
     */
    data class UiResumed(val cubeId: Long) : DevicePreviewEvent
    data object UiStopped : DevicePreviewEvent

    data class OnPlayLiveStreamClick(val cubeId: Long) : DevicePreviewEvent
    data class OnPrivacyModeClick(val cubeId: Long) : DevicePreviewEvent
    data class OnDeviceDisconnected(val cubeId: Long) : DevicePreviewEvent
    data class OnCameraSettingsClick(val cubeId: Long) : DevicePreviewEvent
    data class OnCareSettingsChange(val careModeType: CareModeType) : DevicePreviewEvent
    data object ShowCareControlsBottomSheet : DevicePreviewEvent
    data object OnPlayActivityClosed : DevicePreviewEvent
    /**
     * Carries the same two values that DevicePreviewEventHandler.onFullScreenVideoClosed takes.
     */
    data class OnFullScreenVideoActivityClosed(
        val videoId: Long,
        val isDailyDiary: Boolean
    ) : DevicePreviewEvent

    /**
     * These events come in on/off pairs with no payload, so the state is shown only by which
     * object of each pair arrives.
     */
    data object OnSelectionEnabled : DevicePreviewEvent
    data object OnSelectionDisabled : DevicePreviewEvent
    data object OnTimelineTopNavigationVisible : DevicePreviewEvent
    data object OnTimelineTopNavigationGone : DevicePreviewEvent
    data object OnTimelineContainerExpanded : DevicePreviewEvent
    data object OnTimelineContainerCollapsed : DevicePreviewEvent
    data class OnShowAutoSuggestion(val isNavigationActionAvailable: Boolean) : DevicePreviewEvent
}
