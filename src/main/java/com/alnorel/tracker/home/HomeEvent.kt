/*
 * Inputs the home view model handles: selecting a map or history tab, or posting basic tracker
 * data with a locale.
 */
package com.alnorel.tracker.home

import com.alnorel.android.mvvm.BaseViewModel
import com.symetec.MapHistoryMode
import java.util.Locale

internal sealed interface HomeEvent : BaseViewModel.UiEvent {
    data class SelectTab(val tab: MapHistoryMode) : HomeEvent

    data class PostBasicData(
        val alnorelId: Long,
        val ignoreForceFirmwareUpdate: Boolean,
        val locale: Locale
    ) : HomeEvent
}
