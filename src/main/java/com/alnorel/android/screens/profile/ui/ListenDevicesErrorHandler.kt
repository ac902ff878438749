/*
 * When invoked, sets the profile view model's state to State.Error. The state held before is
 * passed to errorState but plays no part in the result.
 */
package com.alnorel.android.screens.profile.ui

import com.alnorel.android.screens.profile.domain.model.CubeModelWithCareData
import kotlinx.coroutines.flow.FlowCollector

internal class ListenDevicesErrorHandler(
    private val viewModel: UserProfileViewModel
) {

    suspend operator fun invoke(collector: FlowCollector<List<CubeModelWithCareData>>) {
        viewModel.reduceState {
            errorState(it)
        }
    }

    private fun errorState(
        @Suppress("UNUSED_PARAMETER") state: State
    ): State = State.Error
}
