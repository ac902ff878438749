package com.symetec

import com.alnorel.android.mvvm.BaseViewModel

/**
 * One-off messages of [HistoryViewModel] to the history screen.
 */
sealed interface HistoryEffect : BaseViewModel.UiEffect {
    /** Loading the history failed. */
    data class LoadError(val error: DomainErrors.DomainError) : HistoryEffect

    /** The picked segment holds several points. */
    data object ShowMultiPointHint : HistoryEffect
}
