/*
 * Declares one-off effects from the home view model: finishing the screen, a device-init error
 * with a retry event, or a subscription upsell.
 */
package com.alnorel.tracker.home

import com.alnorel.android.mvvm.BaseViewModel
import com.symetec.DomainErrors

internal sealed interface HomeEffect : BaseViewModel.UiEffect {
    data object Finish : HomeEffect

    /**
     * Carries the event to resend if the user retries.
     */
    data class ShowErrorOnDeviceInit(
        val exception: DomainErrors.DomainError,
        val retryEvent: HomeEvent
    ) : HomeEffect

    data class ShowInactiveSubscriptionUpsell(
        val deviceId: String,
        val alnorelId: Long
    ) : HomeEffect
}
