/*
 * Runs a setup screen that offers to enable care detection settings for one cube. On construction
 * it starts two separate IO coroutines: one checks for an emergency fund subscription and one
 * fetches an attribution survey URI. The first Enable click fetches the cube's care data. It then
 * goes to the care upsell if care is disabled, or to care settings if it is enabled. Skip paths
 * and failures log a metric and end in navigateAfterSetup. The fields are written by those
 * coroutines and read when events arrive, so the route taken depends on which loads have finished.
 */
package com.alnorel.android.setup.screens.finish.caresettings

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.symetec.PlottLogger
import com.alnorel.android.metrics.MetricType
import com.alnorel.android.model.types.DeviceType
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.repositories.CareRepository
import com.alnorel.android.screens.GetAttributionSurveyUriUseCase
import com.alnorel.android.screens.subscriptions.domain.SubscriptionsRepository
import com.alnorel.android.setup.helpers.SetupMetricsFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

class EnableSmartDetectionViewModel(
    private val careRepository: CareRepository,
    private val subscriptionsRepository: SubscriptionsRepository,
    private val setupMetricsFactory: SetupMetricsFactory,
    private val getAttributionSurveyUriUseCase: GetAttributionSurveyUriUseCase,
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val arguments: EnableSmartDetectionFragment.Arguments,
) : BaseViewModel<Event, State, Effect>() {

    /**
     * Stays null until loadCareData gets data. A null careEnabled is what makes an Enable click
     * start the fetch.
     */
    private var subscriptionId: Long? = null
    private var careEnabled: Boolean? = null
    /**
     * Defaults to false. If subscriptions are still loading or failed to load,
     * isCareUpsellAvailable treats the user as unsubscribed.
     */
    private var subscribed: Boolean = false
    /**
     * Null until the survey fetch succeeds; navigateAfterSetup then falls back to OpenNextScreen.
     */
    private var attributionSurveyUri: Uri? = null

    /**
     * Both loads run concurrently and never touch State, so the screen is not blocked while they
     * run.
     */
    init {
        loadSubscriptions()
        loadAttributionSurveyData()
    }

    override fun initialState(): State = State()

    override fun handleEvent(event: Event) {
        when (event) {
            Event.SkipClicked -> openNextScreen()
            Event.EnableClicked -> onEnableClicked()
            is Event.CareUpsellResult -> onCareUpsellResult(event.isSuccess)
            is Event.CareSettingsResult -> onCareSettingsResult(event.isSkipped)
        }
    }

    private fun onCareSettingsResult(isSkipped: Boolean) {
        // The upsell needs all of these: settings not skipped, the remote flag on, no
        // subscription, and care known to be disabled. For example, isSkipped=false, flag true,
        // subscribed false and careEnabled false gives ShowEmergencyFundUpsell. A null careEnabled
        // goes to navigateAfterSetup.
        if (!isSkipped && isCareUpsellAvailable() && careEnabled?.not() == true) {
            emitEffect(Effect.ShowEmergencyFundUpsell)
        } else {
            navigateAfterSetup()
        }
    }

    private fun onCareUpsellResult(isSuccess: Boolean) {
        if (isSuccess) {
            // True records that settings were reached through the upsell;
            // navigateByCareStateLoaded passes false.
            logMotionSettingsEntered(arguments.deviceType, arguments.cubeId, true)
            emitEffect(Effect.NavigateToCareSettings(arguments.cubeId, arguments.deviceType))
        } else {
            logSkippedMotionSettings("Upsell", arguments.deviceType, arguments.cubeId)
            navigateAfterSetup()
        }
    }

    private fun onEnableClicked() {
        // Only the first click fetches. If the fetch returned no data, careEnabled is still null,
        // so the next click fetches again.
        if (careEnabled == null) {
            setState { copy(isLoading = true) }
            loadCareData(arguments.cubeId)
        } else {
            navigateByCareStateLoaded()
        }
    }

    private fun openNextScreen() {
        logSkippedMotionSettings("Landing", arguments.deviceType, arguments.cubeId)
        navigateAfterSetup()
    }

    private fun loadAttributionSurveyData() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // On failure the error is only logged and the URI stays null.
                attributionSurveyUri = getAttributionSurveyUriUseCase.fetchUri()
            } catch (e: Throwable) {
                PlottLogger.errorWithThrowable(
                    tag = "EnableSmartDetectionViewModel",
                    e,
                    "Failed to load attribution survey data"
                )
            }
        }
    }

    private fun loadCareData(cubeId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // If unwrap gives null, both fields become null and navigateByCareStateLoaded
                // takes its not-loaded branch.
                val careData = careRepository.getCareData(cubeId).await().unwrap()
                careEnabled = careData?.isCareEnabled()
                subscriptionId = careData?.getSubscriptionId()
                // Navigation is emitted before isLoading is cleared.
                navigateByCareStateLoaded()
                setState { copy(isLoading = false) }
            } catch (e: Throwable) {
                // Loading is cleared before falling back to the skip path, which logs a "Landing"
                // skip.
                setState { copy(isLoading = false) }
                PlottLogger.errorWithThrowable(
                    tag = "EnableSmartDetectionViewModel",
                    e,
                    "Failed to load care data"
                )
                openNextScreen()
            }
        }
    }

    private fun loadSubscriptions() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val subscriptions = subscriptionsRepository.getSubscriptions()
                // A failure leaves subscribed false.
                subscribed = subscriptions.hasEmergencyFund()
            } catch (e: Throwable) {
                PlottLogger.errorWithThrowable(
                    tag = "EnableSmartDetectionViewModel",
                    e,
                    "Failed to load subscriptions"
                )
            }
        }
    }

    private fun logMotionSettingsEntered(
        deviceType: DeviceType,
        cubeId: Long,
        isCareUpselled: Boolean
    ) {
        setupMetricsFactory.sendSetupEvent(
            metricType = MetricType.entered_motion_settings,
            deviceType = deviceType,
            alnorelId = cubeId,
            careUpselled = isCareUpselled,
        )
    }

    private fun logSkippedMotionSettings(
        ctaId: String,
        deviceType: DeviceType,
        cubeId: Long
    ) {
        setupMetricsFactory.sendSetupEvent(
            metricType = MetricType.skipped_motion_settings,
            deviceType = deviceType,
            alnorelId = cubeId,
            ctaId = ctaId,
        )
    }

    private fun navigateAfterSetup() {
        // The survey takes precedence over the next screen whenever its URI has loaded.
        attributionSurveyUri?.let { uri ->
            emitEffect(Effect.ShowDeviceAttributionSurvey(uri))
        } ?: emitEffect(Effect.OpenNextScreen)
    }

    private fun navigateByCareStateLoaded() {
        val isEnabled = careEnabled

        // subscriptionId is needed as well because the upsell targets it. For example,
        // careEnabled=true with a null subscriptionId still logs an error and skips.
        if (isEnabled != null && subscriptionId != null) {
            if (isEnabled.not()) {
                // The property is a mutable var, so it cannot be smart-cast here; requireNotNull
                // reads it again.
                emitEffect(Effect.NavigateToCareUpsell(requireNotNull(subscriptionId)))
            } else {
                logMotionSettingsEntered(arguments.deviceType, arguments.cubeId, false)
                emitEffect(Effect.NavigateToCareSettings(arguments.cubeId, arguments.deviceType))
            }
        } else {
            PlottLogger.errorWithThrowable(
                tag = "EnableSmartDetectionViewModel",
                IllegalStateException("Care Data is not loaded"),
                "Care Data is not loaded"
            )
            openNextScreen()
        }
    }

    private fun isCareUpsellAvailable(): Boolean {
        // The remote flag alone is not enough; the user must also not be subscribed.
        return firebaseRemoteConfig.getBoolean("ef__camera_setup_care_trial_upsell_available")
            && !subscribed
    }

}
