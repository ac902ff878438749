package com.symetec

import com.alnorel.android.mvvm.BaseViewModel

/**
 * State of the fountain device page: the loaded fountain (null until it loads or after a failed
 * load) and whether a load runs.
 */
data class FountainViewState(
    val fountain: FountainState?,
    val isLoading: Boolean,
) : BaseViewModel.UiState {

    /** The info rows under the maintenance items. */
    enum class InfoItem {
        LIGHTS_GUIDE,
        USER_MANUAL,
    }
}
