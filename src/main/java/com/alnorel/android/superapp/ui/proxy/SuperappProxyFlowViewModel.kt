/*
 * Runs a proxy flow that opens a subscription screen and then decides where to go next. On
 * construction it emits OpenSubscription with the flow's uri, the same for the subscription-info
 * and device-setup flows. When SubscriptionFinished arrives, it forwards the result to the
 * superapp manager's device tracker. A device-setup flow with an updated subscription then looks
 * up an attribution survey to open as a web page. Every other case ends with a Finish effect whose
 * home-navigation flag depends on the flow kind.
 */
package com.alnorel.android.superapp.ui.proxy

import androidx.lifecycle.viewModelScope
import com.symetec.ConnectEffect
import dagger.Lazy
import com.symetec.PlottLogger
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.screens.GetAttributionSurveyUriUseCase
import com.alnorel.android.superapp.SuperappManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SuperappProxyFlowViewModel(
    private val superappManagerLazy: Lazy<SuperappManager>,
    private val getAttributionSurveyUriUseCase: GetAttributionSurveyUriUseCase,
    private val proxyFlow: SuperappProxyFlow,
) : BaseViewModel<Event, State, Effect>() {

    override fun initialState(): State = State.Loading

    init {
        // Called from init, so the subscription screen is requested before any event is handled.
        emitInitialSubscriptionEffect()
    }

    private fun emitInitialSubscriptionEffect() {
        when (proxyFlow) {
            is SuperappProxyFlow.SubscriptionInfo -> emitEffect(Effect.OpenSubscription(proxyFlow.uri))
            is SuperappProxyFlow.DeviceSetup -> emitEffect(Effect.OpenSubscription(proxyFlow.uri))
        }
    }

    private fun checkAttributionSurvey() {
        viewModelScope.launch(Dispatchers.IO) {
            // Failure is caught here and turned into a home-navigating Finish. A null uri means no
            // survey is available.
            runCatching { getAttributionSurveyUriUseCase.fetchUri() }
                .onFailure {
                    PlottLogger.error("SuperappProxyFlowViewModel", it) {
                        "Cannot check attribution survey availability!"
                    }
                    emitEffect(Effect.Finish(navigateToHomeScreen = true))
                }
                .onSuccess { attributionSurveyUri ->
                    if (attributionSurveyUri == null) {
                        emitEffect(Effect.Finish(navigateToHomeScreen = true))
                    } else {
                        emitEffect(Effect.OpenWebPage(attributionSurveyUri))
                    }
                }
        }
    }

    override fun handleEvent(event: Event) {
        when (event) {
            is Event.SubscriptionFinished -> {
                getSuperappManager().trackAlnorelDevice.postIncoming(
                    ConnectEffect.UiEffect.SubscriptionFinished(event.isUpdated)
                )

                // Only this combination checks the survey. For example, SubscriptionInfo with
                // isUpdated = true finishes with navigateToHomeScreen = false.
                if (proxyFlow is SuperappProxyFlow.DeviceSetup && event.isUpdated) {
                    checkAttributionSurvey()
                } else {
                    emitEffect(Effect.Finish(navigateToHomeScreen = false))
                }
            }
            // Home navigation is true only for DeviceSetup, matching the survey path's outcome.
            Event.WebPageClosed -> emitEffect(Effect.Finish(navigateToHomeScreen = proxyFlow is SuperappProxyFlow.DeviceSetup))
        }
    }

    private fun getSuperappManager(): SuperappManager {
        // Resolving through Lazy defers creating the manager until the first SubscriptionFinished
        // event.
        return superappManagerLazy.get()
    }
}
