/*
 * One-off UI effects sent to WalksListActivity: load errors carrying the event to resend on retry,
 * delete errors, and delete confirmations.
 */
package com.alnorel.tracker.walk.list

import com.symetec.DomainErrors
import com.alnorel.android.mvvm.BaseViewModel

sealed interface WalksListEffect : BaseViewModel.UiEffect {
    data class ShowErrorOnLoadWalks(val exception: DomainErrors.LoadFailed, val retryEvent: WalksListEvent) :
        WalksListEffect
    data class ShowErrorOnWalkDelete(val exception: DomainErrors.DomainError) : WalksListEffect
    data class OnWalkDeletedConfirmation(val areWalksAvailable: Boolean) : WalksListEffect
}
