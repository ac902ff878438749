/*
 * Loads and edits a camera's detection settings: care subscription data, care mode, continuous
 * view, motion and sound alerts, motion sensitivity, notification frequency and the user's
 * legacy-notification flag. Every event enters through handleEvent, and each load or update runs
 * in its own IO coroutine that changes only its own State fields and logs and swallows any
 * failure. Sensitivity, frequency and continuous-view updates are optimistic: state changes first
 * and is restored if the request fails. Motion and sound updates use the cached alarmingData
 * snapshot, while careSettings is the cache that care-mode changes are compared against. Click
 * events emit one-shot Effects built from the current state.
 */
package com.alnorel.android.screens.camera.settings.detection

import androidx.lifecycle.viewModelScope
import com.symetec.PlottLogger
import com.alnorel.android.common.old.cubeapi.entity.config.AlarmingData
import com.alnorel.android.common.old.cubeapi.withAudioAlertEnabled
import com.alnorel.android.common.old.cubeapi.withVideoAlertEnabled
import com.alnorel.android.common.old.optional.Some
import com.alnorel.android.core.analytics.MixpanelSourceId
import com.alnorel.android.core.network.entity.care.CareData
import com.alnorel.android.core.network.entity.care.CareModeType
import com.alnorel.android.core.network.entity.care.CareSettings
import com.alnorel.android.core.network.entity.care.UpgradeVideoHistory
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.helpers.DurationUtils
import com.alnorel.android.helpers.web.UrlHelper
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.petc.api.CameraPetcSettingsRepository
import com.alnorel.android.repositories.CareRepository
import com.alnorel.android.screens.care.CareModeTypeUpdateUseCase
import com.alnorel.android.screens.onboarding.domain.OnboardingActionType
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor
import com.alnorel.android.screens.profile.domain.usecase.GetCurrentUserProfileUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import java.time.DateTimeException
import java.time.Duration

class CameraDetectionSettingsViewModel(
    private val careRepository: CareRepository,
    private val careModeTypeUpdateUseCase: CareModeTypeUpdateUseCase,
    private val cubeRepository: CubeRepository,
    private val petcRepository: CameraPetcSettingsRepository,
    private val getCurrentUserProfileUseCase: GetCurrentUserProfileUseCase,
    private val onboardingTrackerActionInteractor: OnboardingTrackerActionInteractor
) : BaseViewModel<Event, State, Effect>() {

    /**
     * Written only by applyCareSettings and read by updateCareMode to skip no-op changes; it stays
     * null until a care-settings load or update finishes, so a mode change sent before then is
     * never skipped.
     */
    private var careSettings: CareSettings? = null
    /**
     * Last petc alarm configuration received; motion and sound updates do nothing while it is
     * null, and it is the snapshot they restore on failure.
     */
    private var alarmingData: AlarmingData? = null

    override fun initialState(): State = State()

    private fun loadCareData(cubeId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                // A result that is not Some becomes null, which applyCareData treats as "no
                // subscription" and leaves the state unchanged.
                applyCareData((careRepository.getCareData(cubeId).await() as? Some)?.value)
            }.onFailure {
                PlottLogger.errorLazy("CameraDetectionSettingsViewModel", it) { "Cannot load care data" }
            }
        }
    }

    private fun loadCareSettings(cubeId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                applyCareSettings(careRepository.getSettings(cubeId).await())
            }.onFailure {
                PlottLogger.errorLazy("CameraDetectionSettingsViewModel", it) { "Cannot load care settings" }
            }
        }
    }

    private fun applyCareData(careData: CareData?) {
        // Missing care data defaults both flags to false instead of leaving them unknown.
        val isCareSmartAlertsEnabled = careData?.isCareEnabled() ?: false
        val isSuggestFreeTrial = careData?.isSuggestFreeTrial() ?: false
        val repeatTrial = toRepeatTrial(careData?.getUpgradeVideoHistory())
        // Without a subscription the function returns here, so no state is written and the
        // repeatTrial computed above is discarded as well.
        val careModel = careData?.subscription?.run {
            CameraDetectionSettingsCareDataModel(
                id = id,
                isEnabled = isCareSmartAlertsEnabled,
                name = name,
                isSuggestFreeTrial = isSuggestFreeTrial,
                isFreeLegacyPlan = isFreeLegacyPlan()
            )
        } ?: return
        reduceState {
            copy(
                repeatTrial = repeatTrial,
                careDataModel = careModel
            )
        }
    }

    /**
     * Keeps the cache and the state in step; a null settings object clears both careModeType and
     * isContinuousViewModeEnabled in the state.
     */
    private fun applyCareSettings(settings: CareSettings?) {
        careSettings = settings
        reduceState {
            copy(
                careModeType = settings?.careMode,
                isContinuousViewModeEnabled = settings?.isContinuousView
            )
        }
    }

    private fun applyAlarmingData(data: AlarmingData?) {
        alarmingData = data
        val motionDetectionEnabled = data?.alarmSettings?.alertsConfig?.videoConfig?.motionConfig?.isEnabled
        val soundDetectionEnabled = data?.alarmSettings?.alertsConfig?.audioConfig?.detectionConfig?.isEnabled
        // petcSettings is published only when both flags are present; a partial config still
        // replaces alarmingData but leaves the previous petcSettings in the state.
        if (motionDetectionEnabled != null && soundDetectionEnabled != null) {
            reduceState {
                copy(
                    petcSettings = CameraDetectionPetcSettings(
                        isMotionDetectionEnabled = motionDetectionEnabled,
                        isSoundDetectionEnabled = soundDetectionEnabled
                    )
                )
            }
        }
    }

    private fun loadPetcSettings(cubeId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                applyAlarmingData(petcRepository.getSettings(cubeId).await())
            }.onFailure {
                PlottLogger.errorLazy("CameraDetectionSettingsViewModel", it) { "Cannot load petc settings" }
            }
        }
    }

    private fun loadMotionSensitivity(cubeId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                // This load and loadNotificationFrequency each request the cube settings
                // separately and each writes only its own field.
                val cubeSettings = cubeRepository.getCubeSettings(cubeId).await()
                reduceState { copy(motionDetectionSensitivity = cubeSettings.motionDetectionSensitivity) }
            }.onFailure {
                PlottLogger.errorLazy("CameraDetectionSettingsViewModel", it) { "Cannot load motion sensitivity" }
            }
        }
    }

    private fun loadNotificationFrequency(cubeId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                val cubeSettings = cubeRepository.getCubeSettings(cubeId).await()
                // The server stores seconds and the state stores an option index, so for example
                // 900 seconds becomes index 2.
                reduceState { copy(notificationFrequency = secondsToNotificationFrequency(cubeSettings.notificationFrequency)) }
            }.onFailure {
                PlottLogger.errorLazy("CameraDetectionSettingsViewModel", it) { "Cannot load notification frequency" }
            }
        }
    }

    private fun loadUserProfile() {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                val userProfile = getCurrentUserProfileUseCase.getCurrentUserProfile().await()
                reduceState { currentState().copy(areLegacyNotificationsEnabled = userProfile.isLegacyNotificationsEnabled) }
            }.onFailure {
                PlottLogger.errorLazy("CameraDetectionSettingsViewModel", it) { "Cannot load user profile" }
            }
        }
    }

    /**
     * All six loads are launched without waiting, so they finish in any order; each one writes
     * different State fields, so the order does not change the result.
     */
    private fun loadSettings(cubeId: Long) {
        loadCareData(cubeId)
        loadCareSettings(cubeId)
        loadPetcSettings(cubeId)
        loadUserProfile()
        loadMotionSensitivity(cubeId)
        loadNotificationFrequency(cubeId)
    }

    private fun updateCareMode(cubeId: Long, careMode: CareModeType) {
        // Compares against the cached server value, not the UI state, so picking the mode the
        // server already reports sends no request.
        if (careSettings?.careMode == careMode) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                // The use case is reset with the same dispose call that onCleared uses before a
                // new pending update is queued.
                careModeTypeUpdateUseCase.dispose()
                careModeTypeUpdateUseCase.setPendingUpdate(cubeId, careMode)
                // The settings returned by the update refresh both the careSettings cache and the
                // displayed mode.
                applyCareSettings(careModeTypeUpdateUseCase.getUpdateSingle().await())
            }.onFailure {
                PlottLogger.errorLazy("CameraDetectionSettingsViewModel", it) { "Cannot update care mode type" }
            }
        }
    }

    private fun updateContinuousViewModeToggle(cubeId: Long, isEnabled: Boolean) {
        // A null (not yet loaded) value never equals isEnabled, so the first toggle always goes
        // through.
        if (currentState().isContinuousViewModeEnabled == isEnabled) {
            return
        }
        // Only isContinuousView is set, so the request carries that single field.
        val settingsToUpdate = CareSettings(isContinuousView = isEnabled)
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                // Optimistic: the switch moves before the server answers.
                reduceState { copy(isContinuousViewModeEnabled = isEnabled) }
                careRepository.updateSettings(cubeId, settingsToUpdate).await()
            }.onFailure {
                PlottLogger.errorLazy("CameraDetectionSettingsViewModel", it) { "Cannot update Continuous View Mode toggle" }
                // The guard above ensured the old value differed from isEnabled, so !isEnabled
                // restores an old Boolean; an old null becomes !isEnabled instead.
                reduceState { copy(isContinuousViewModeEnabled = !isEnabled) }
            }
        }
    }

    private fun updateMotionDetection(cubeId: Long, isEnabled: Boolean) {
        // Ignored until petc settings have loaded, and also when the extension cannot produce an
        // updated copy.
        val currentSettings = alarmingData ?: return
        val updatedSettings = currentSettings.withVideoAlertEnabled(isEnabled) ?: return
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                // The state follows the server's response rather than changing first.
                applyAlarmingData(petcRepository.updatePetcSettings(cubeId, updatedSettings).await())
            }.onFailure {
                PlottLogger.errorLazy("CameraDetectionSettingsViewModel", it) { "Cannot update motion detection" }
                // Reapplying the snapshot taken before launch puts both the cache and the switches
                // back.
                applyAlarmingData(currentSettings)
            }
        }
    }

    private fun updateMotionSensitivity(cubeId: Long, motionSensitivity: Int) {
        // Ignored until sensitivity has loaded; the value captured here is the rollback target.
        val currentValue = currentState().motionDetectionSensitivity ?: return
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                reduceState { copy(motionDetectionSensitivity = motionSensitivity) }
                cubeRepository.setMotionSensitivity(cubeId, motionSensitivity).await()
            }.onFailure {
                PlottLogger.errorLazy("CameraDetectionSettingsViewModel", it) { "Cannot update motion sensitivity" }
                reduceState { copy(motionDetectionSensitivity = currentValue) }
            }
        }
    }

    private fun updateNotificationFrequency(cubeId: Long, notificationFrequency: Int) {
        // The state holds the option index, and only the request is converted, for example index 3
        // becomes 1800 seconds.
        val currentValue = currentState().notificationFrequency ?: return
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                reduceState { copy(notificationFrequency = notificationFrequency) }
                val seconds = notificationFrequencyToSeconds(notificationFrequency)
                cubeRepository.setNotificationFrequency(cubeId, seconds).await()
            }.onFailure {
                PlottLogger.errorLazy("CameraDetectionSettingsViewModel", it) { "Cannot update notification frequency" }
                reduceState { copy(notificationFrequency = currentValue) }
            }
        }
    }

    private fun updateSoundDetection(cubeId: Long, isEnabled: Boolean) {
        val currentSettings = alarmingData ?: return
        val updatedSettings = currentSettings.withAudioAlertEnabled(isEnabled) ?: return
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                applyAlarmingData(petcRepository.updatePetcSettings(cubeId, updatedSettings).await())
            }.onFailure {
                PlottLogger.errorLazy("CameraDetectionSettingsViewModel", it) { "Cannot update sound detection" }
                applyAlarmingData(currentSettings)
            }
        }
    }

    // Maps a notification interval in seconds to its option index
    private fun secondsToNotificationFrequency(seconds: Int?): Int {
        // Null and any unlisted interval both map to index 0, the same as 0 seconds, so an unknown
        // server value is shown as the first option.
        return when (seconds) {
            0 -> 0
            180 -> 1
            900 -> 2
            1800 -> 3
            3600 -> 4
            14400 -> 5
            else -> 0
        }
    }

    // Maps an option index to its notification interval in seconds
    private fun notificationFrequencyToSeconds(notificationFrequency: Int): Int {
        // An index outside 0..5 is sent as 0 seconds.
        return when (notificationFrequency) {
            0 -> 0
            1 -> 180
            2 -> 900
            3 -> 1800
            4 -> 3600
            5 -> 14400
            else -> 0
        }
    }

    /**
     * Only DateTimeException is caught and turned into null; any other exception reaches the
     * runCatching in loadCareData, which drops the whole care-data update.
     */
    private fun parseDuration(timestamp: Long): Duration? {
        try {
            return DurationUtils.durationUntil(timestamp)
        } catch (e: DateTimeException) {
            PlottLogger.errorLazy("CameraDetectionSettingsViewModel", e) { "Cannot parse a repeat trial timestamp" }
        }
        return null
    }

    /**
     * A repeat trial needs an expiration time, a link and a parseable duration; if any is missing
     * the result is null and the state holds no trial, while the header and texts are passed
     * through as they are.
     */
    private fun toRepeatTrial(upgradeVideoHistory: UpgradeVideoHistory?): CameraDetectionRepeatTrial? {
        if (upgradeVideoHistory == null) {
            return null
        }
        val expirationDate = upgradeVideoHistory.offerExpirationTime ?: return null
        val url = upgradeVideoHistory.link ?: return null
        return parseDuration(expirationDate)?.let { duration ->
            CameraDetectionRepeatTrial(
                header = upgradeVideoHistory.header,
                description = upgradeVideoHistory.description,
                ctaText = upgradeVideoHistory.linkText,
                duration = duration,
                url = url,
                promoImageUrl = upgradeVideoHistory.promoImageUrl
            )
        }
    }

    private fun onUpgradeToCareClick() {
        // The id is null if care data has not loaded or there was no subscription.
        emitEffect(Effect.ShowUpgradeToCareWebView(currentState().careDataModel?.id))
    }

    private fun onCareEventsClick() {
        emitEffect(Effect.OpenCareEventsScreen(currentState().areLegacyNotificationsEnabled))
    }

    private fun onSubscriptionInfoClick() {
        emitEffect(Effect.ShowSubscriptionInfoWebView(currentState().careDataModel?.id))
    }

    private fun onRepeatTrialClick() {
        // Nothing is emitted without a trial URL; otherwise the URL is tagged with the
        // care-settings source before being opened.
        currentState().repeatTrial?.url?.let { repeatTrialUrl ->
            emitEffect(
                Effect.ShowRepeatTrialWebView(
                    UrlHelper.buildSourceUri(repeatTrialUrl, MixpanelSourceId.CARE_SETTINGS)
                )
            )
        }
    }

    private fun onUiCreated() {
        // Fire-and-forget: nothing here catches a failure from the interactor.
        viewModelScope.launch(Dispatchers.IO) {
            onboardingTrackerActionInteractor.handleAction(OnboardingActionType.ADJUST_MOTION_SETTINGS)
        }
    }

    override fun handleEvent(event: Event) {
        // LoadCareSettings refreshes only care mode and continuous view, while LoadSettings starts
        // all six loads.
        when (event) {
            Event.UiCreated -> onUiCreated()
            is Event.LoadSettings -> loadSettings(event.cubeId)
            is Event.LoadCareSettings -> loadCareSettings(event.cubeId)
            is Event.UpdateCareMode -> updateCareMode(event.cubeId, event.careModeType)
            is Event.UpdateContinuousViewModeToggle -> updateContinuousViewModeToggle(event.cubeId, event.isEnabled)
            is Event.UpdateMotionDetection -> updateMotionDetection(event.cubeId, event.isEnabled)
            is Event.UpdateSoundDetection -> updateSoundDetection(event.cubeId, event.isEnabled)
            is Event.UpdateMotionSensitivity -> updateMotionSensitivity(event.cubeId, event.motionSensitivity)
            is Event.UpdateNotificationFrequency -> updateNotificationFrequency(event.cubeId, event.notificationFrequency)
            Event.OnCareEventsClick -> onCareEventsClick()
            Event.OnSubscriptionInfoClick -> onSubscriptionInfoClick()
            Event.OnUpgradeToCareClick -> onUpgradeToCareClick()
            Event.OnRepeatTrialClick -> onRepeatTrialClick()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Releases whatever the care-mode use case still holds once the ViewModel is cleared.
        careModeTypeUpdateUseCase.dispose()
    }
}
