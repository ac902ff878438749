/*
 * One-off UI effects for walk info: a failed load, a failed delete, and the end of a delete.
 */
package com.alnorel.tracker.walk.info

import com.alnorel.android.mvvm.BaseViewModel
import com.symetec.DomainErrors

sealed interface WalkInfoEffect : BaseViewModel.UiEffect {

    /**
     * Carries the event to send again when the user retries the failed load.
     */
    data class ShowErrorOnLoadWalk(
        val exception: DomainErrors.LoadHistory,
        val retryEvent: WalkInfoEvent
    ) : WalkInfoEffect

    data class ShowErrorOnWalkDelete(
        val exception: DomainErrors.DomainError
    ) : WalkInfoEffect

    /**
     * Reports which walk id was deleted.
     */
    data class OnDeleteFinished(
        val walkId: Int
    ) : WalkInfoEffect
}
