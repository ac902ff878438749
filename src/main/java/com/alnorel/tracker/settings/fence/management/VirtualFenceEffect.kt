/*
 * One-shot UI effects for fence management: confirmation prompts for cancelling, a small radius,
 * deleting and overlap, and finishing with a result code that defaults to 0. There are also error
 * reports for loading, saving and deleting fences. A loading error carries the event to send again
 * on retry.
 */
package com.alnorel.tracker.settings.fence.management

import com.symetec.DomainErrors
import com.alnorel.android.mvvm.BaseViewModel

internal sealed interface VirtualFenceEffect : BaseViewModel.UiEffect {
    data object ConfirmCancellation : VirtualFenceEffect
    data object ConfirmSmallRadius : VirtualFenceEffect
    data object ConfirmDeletion : VirtualFenceEffect
    data object ConfirmOverlap : VirtualFenceEffect
    data class Finish(val resultCode: Int = 0) : VirtualFenceEffect
    data class ShowErrorOnVirtualFencesLoading(
        val exception: DomainErrors.DomainError,
        val retryEvent: VirtualFenceEvent
    ) : VirtualFenceEffect
    data class ShowErrorOnVirtualFenceSaving(val exception: DomainErrors.DomainError) : VirtualFenceEffect
    data class ShowErrorOnVirtualFenceDeleting(val exception: DomainErrors.DomainError) : VirtualFenceEffect
}
