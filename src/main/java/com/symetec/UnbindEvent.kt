package com.symetec

import com.alnorel.android.mvvm.BaseViewModel

/**
 * How an unbind ended, for the unbind dialog.
 */
sealed interface UnbindEvent : BaseViewModel.UiEffect {
    /** The tracker is unbound. */
    data object Unbound : UnbindEvent

    /** The unbind failed; the dialog stays so the user can retry. */
    data object NoInternet : UnbindEvent

    /** The unbind gave no answer in time; the dialog closes. */
    data object Closed : UnbindEvent
}
