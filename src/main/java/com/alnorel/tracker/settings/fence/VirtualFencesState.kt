/*
 * Lists the screen states: Loading, or VirtualFences with the fences to render, where an empty
 * list makes the activity show its first-fence prompt.
 */
package com.alnorel.tracker.settings.fence

import com.symetec.VirtualFence
import com.alnorel.android.mvvm.BaseViewModel

sealed interface VirtualFencesState : BaseViewModel.UiState {
    data class VirtualFences(
        val items: List<VirtualFence>,
    ) : VirtualFencesState

    data object Loading : VirtualFencesState
}
