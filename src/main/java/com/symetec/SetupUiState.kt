package com.symetec

import android.net.Uri
import com.alnorel.android.mvvm.BaseViewModel

/**
 * State of the fountain setup: [flag] is null while the fountain registers, true once it is
 * registered and false when that failed; [steps] are the pages, [page] the one shown, [uri] the
 * attribution survey address handed on when the setup ends (null when there is none).
 */
data class SetupUiState(
    val flag: Boolean?,
    val steps: List<SetupStep>,
    val page: Int,
    val uri: Uri?,
) : BaseViewModel.UiState {

    /** The share of the steps reached, from the first page (1 / steps) to the last (1). */
    val progress: Float
        get() = if (steps.isEmpty()) 0f else (page + 1).toFloat() / steps.size

    val isLastStep: Boolean
        get() = steps.isNotEmpty() && page == steps.lastIndex

    /** On the last page the setup is done: back leaves the screen instead of going a page back. */
    val isSetupCompleted: Boolean
        get() = flag == true && isLastStep
}
