/*
 * Defines the one-shot effects the fences ViewModel sends to the activity: the fence-limit dialog,
 * opening fence management with an optional config, and a load error that carries the event to
 * resend on retry.
 */
package com.alnorel.tracker.settings.fence

import com.symetec.DomainErrors
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.tracker.settings.fence.management.VirtualFenceConfig

sealed interface VirtualFencesEffect : BaseViewModel.UiEffect {
    data object FencesLimitReached : VirtualFencesEffect

    data class OpenFenceManagement(
        val virtualFenceConfig: VirtualFenceConfig?
    ) : VirtualFencesEffect

    data class ShowErrorOnLoadVirtualFences(
        val exception: DomainErrors.DomainError,
        val retryEvent: VirtualFencesEvent,
    ) : VirtualFencesEffect
}
