package com.symetec

import com.alnorel.android.mvvm.BaseViewModel

/**
 * What the unbind dialog asks of [DisconnectTrackerViewModel].
 */
sealed interface UnbindAction : BaseViewModel.UiEvent {
    /** Unbind the tracker [alnorelId] from the account. */
    data class Disconnect(val alnorelId: Long) : UnbindAction
}
