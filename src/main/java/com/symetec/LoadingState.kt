package com.symetec

import com.alnorel.android.mvvm.BaseViewModel

/**
 * Loading state of the screen.
 * @param isLoading whether loading is in progress
 */
data class LoadingState(
    val isLoading: Boolean,
) : BaseViewModel.UiState {
    /**
     * Overrides the data-class text, printing State rather than LoadingState.
     */
    override fun toString(): String = "State(isLoading=$isLoading)"
}
