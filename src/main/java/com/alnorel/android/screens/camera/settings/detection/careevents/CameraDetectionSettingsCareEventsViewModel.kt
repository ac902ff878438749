/*
 * Loads a camera's care-event settings from CareRepository, lets the user switch video recording
 * and push notifications per event type, and publishes the result as a State. handleEvent routes
 * each Event to a method that runs a coroutine on Dispatchers.IO and awaits the Rx call. Every
 * successful load or update ends in onCareSettingsLoaded, which caches the server's CareSettings
 * and rebuilds the whole State from that cache. Updates depend on an earlier successful load,
 * because they build their request from the cached settings.
 */
package com.alnorel.android.screens.camera.settings.detection.careevents

import androidx.lifecycle.viewModelScope
import com.symetec.PlottLogger
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.Dispatchers
import com.alnorel.android.core.network.entity.care.CarePushType
import com.alnorel.android.core.network.entity.care.CareSettings
import com.alnorel.android.core.network.entity.care.CareTriggerType
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.repositories.CareRepository
import com.alnorel.android.screens.camera.settings.detection.careevents.legacy.CareEventsLegacySection
import com.alnorel.android.screens.camera.settings.detection.careevents.motion.CareEventsMotionSection
import com.alnorel.android.screens.camera.settings.detection.careevents.sound.CareEventsSoundSection
import com.alnorel.android.screens.onboarding.domain.OnboardingActionType
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor
import kotlinx.coroutines.launch

class CameraDetectionSettingsCareEventsViewModel(
    private val careRepository: CareRepository,
    private val onboardingTrackerActionInteractor: OnboardingTrackerActionInteractor
) : BaseViewModel<Event, State, Effect>() {

    /**
     * Last CareSettings returned by the server; null until a load or update succeeds. All State
     * derivation and every update payload read from this cache.
     */
    private var settings: CareSettings? = null

    override fun initialState(): State = State()

    override fun handleEvent(event: Event) = when (event) {
        is Event.LoadCareEvents -> loadCareEvents(event.cubeId)
        is Event.UpdatePushNotificationSetting -> updatePushNotificationSetting(event.cubeId, event.isEnabled, event.carePushType)
        is Event.UpdateVideoRecordingSetting -> updateVideoRecordingSetting(event.cubeId, event.isEnabled, event.careTriggerType)
        Event.TrackDailyDiaryOnboardingActionCompleted -> trackDailyDiaryOnboardingActionCompleted()
    }

    private fun loadCareEvents(cubeId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = careRepository.getSettings(cubeId).await()
                onCareSettingsLoaded(result)
            } catch (e: Throwable) {
                // Failures are only logged: State is not touched and settings stays as it was, so
                // after a failed first load every later update returns early.
                PlottLogger.errorLazy("CameraDetectionSettingsCareEventsViewModel", e) { "Cannot load care events" }
            }
        }
    }

    private fun trackDailyDiaryOnboardingActionCompleted() {
        viewModelScope.launch(Dispatchers.IO) {
            onboardingTrackerActionInteractor.handleAction(OnboardingActionType.DAILY_DIARY)
        }
    }

    private fun updatePushNotificationSetting(cubeId: Long, isEnabled: Boolean, pushType: CarePushType) {
        setState { currentState().copy(isLoading = true) }
        // Without cached settings no request is sent, since the payload can only be built from a
        // previous response.
        val settings = settings ?: return
        // Payload holds just the toggled push, e.g. disabling PET sends notifications whose pushes
        // list is only the PET item with isEnabled = false.
        val updatedSettings = settings.copyWithPushEnabled(isEnabled, pushType)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = careRepository.updateSettings(cubeId, updatedSettings).await()
                // The server's response, not the local payload, becomes the new cache and State,
                // which also resets isLoading.
                onCareSettingsLoaded(result)
            } catch (e: Throwable) {
                PlottLogger.errorLazy("CameraDetectionSettingsCareEventsViewModel", e) { "Cannot update care event push notification" }
                // On failure only the loading flag is cleared; the cache and every toggle keep
                // their previous values.
                setState { currentState().copy(isLoading = false) }
            }
        }
    }

    private fun updateVideoRecordingSetting(cubeId: Long, isEnabled: Boolean, triggerType: CareTriggerType) {
        setState { currentState().copy(isLoading = true) }
        val settings = settings ?: return
        // Same partial-payload rule as push updates, here with a single trigger.
        val updatedSettings = settings.copyWithTriggerEnabled(isEnabled, triggerType)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = careRepository.updateSettings(cubeId, updatedSettings).await()
                onCareSettingsLoaded(result)
            } catch (e: Throwable) {
                PlottLogger.errorLazy("CameraDetectionSettingsCareEventsViewModel", e) { "Cannot update care trigger" }
                setState { currentState().copy(isLoading = false) }
            }
        }
    }

    private fun onCareSettingsLoaded(careSettings: CareSettings) {
        // The cache must be set first, because every helper called below reads settings rather
        // than the parameter.
        settings = careSettings
        // A new State is built instead of copying the current one, so every field is replaced by
        // values derived from this response.
        val state = State(
            isLoading = false,
            isDailyDiaryNotificationsEnabled = hasAnyTriggerEnabled(),
            isSomeonePlayedWithYourCamera = isGamesTriggerEnabled(),
            isDailyDiaryNotificationsChecked = isDailyDiaryEnabled(),
            motionSection = createMotionSection(),
            soundSection = createSoundSection(),
            legacySection = createLegacySection()
        )
        setState { state }
    }

    private fun hasAnyTriggerEnabled(): Boolean {
        val settings = settings ?: return false
        val triggers = settings.triggers ?: return false
        // Triggers with a null type and the GAMES trigger are ignored. For example, HUMAN
        // disabled, PET enabled and GAMES enabled gives true, while only GAMES enabled gives
        // false. An empty list also gives false.
        return triggers.filter { it.type != null && it.type != CareTriggerType.GAMES }.any { it.isEnabled }
    }

    private fun isGamesTriggerEnabled(): Boolean? {
        // Null when there are no settings or no GAMES trigger.
        return settings?.getTrigger(CareTriggerType.GAMES)?.isEnabled
    }

    private fun isDailyDiaryEnabled(): Boolean? {
        return settings?.notifications?.getPush(CarePushType.DAILY_DIARY)?.isEnabled
    }

    private fun createMotionSection(): CareEventsMotionSection? {
        val human = createSetting(CareTriggerType.HUMAN, CarePushType.HUMAN)
        val pet = createSetting(CareTriggerType.PET, CarePushType.PET)
        val other = createSetting(CareTriggerType.OTHER_MOTION, CarePushType.OTHER_MOTION)
        // The section exists only if at least one of the HUMAN, PET or OTHER_MOTION entries
        // exists. If only RUNNING is present, the whole section is null. The pet sub-events below
        // are then filled in one by one and may each be null.
        return if (human != null || pet != null || other != null) {
            CareEventsMotionSection(
                humanCareEvent = human,
                petCareEvent = pet,
                petRunningCareEvent = createSetting(CareTriggerType.RUNNING, CarePushType.RUNNING),
                petJumpingCareEvent = createSetting(CareTriggerType.JUMPING, CarePushType.JUMPING),
                petCirclingCareEvent = createSetting(CareTriggerType.CIRCLING, CarePushType.CIRCLING),
                petCryingCareEvent = createSetting(CareTriggerType.CRYING, CarePushType.CRYING),
                petEatingCareEvent = createSetting(CareTriggerType.EATING, CarePushType.EATING),
                petDrinkingCareEvent = createSetting(CareTriggerType.DRINKING, CarePushType.DRINKING),
                petChewingCareEvent = createSetting(CareTriggerType.CHEWING, CarePushType.CHEWING),
                petVomitingCareEvent = createSetting(CareTriggerType.VOMIT, CarePushType.VOMIT),
                petUrinatingCareEvent = createSetting(CareTriggerType.URINATING, CarePushType.URINATING),
                petDefecatingCareEvent = createSetting(CareTriggerType.DEFECATING, CarePushType.DEFECATING),
                petSelfieCareEvent = createSetting(CareTriggerType.SELFIE, CarePushType.SELFIE),
                otherMotionCareEvent = other
            )
        } else {
            null
        }
    }

    private fun createSoundSection(): CareEventsSoundSection? {
        val bark = createSetting(CareTriggerType.BARK, CarePushType.BARK)
        val meow = createSetting(CareTriggerType.MEOW, CarePushType.MEOW)
        val otherSound = createSetting(CareTriggerType.OTHER_SOUND, CarePushType.OTHER_SOUND)

        // As with motion, the BARK, MEOW or OTHER_SOUND entries decide whether the section exists;
        // the alarm and glass-breaking entries can be null within it.
        return if (bark != null || meow != null || otherSound != null) CareEventsSoundSection(
            barkCareEvent = bark,
            meowCareEvent = meow,
            otherSoundCareEvent = otherSound,
            alarmSoundCareEvent = createSetting(CareTriggerType.ALARM_SOUND, CarePushType.ALARM_SOUND),
            glassBreakingCareEvent = createSetting(CareTriggerType.GLASS_BREAKING, CarePushType.GLASS_BREAKING)
        ) else null
    }

    private fun createLegacySection(): CareEventsLegacySection? {
        val motion = createSetting(CareTriggerType.MOTION_LEGACY, CarePushType.MOTION_LEGACY)
        val sound = createSetting(CareTriggerType.SOUND_LEGACY, CarePushType.SOUND_LEGACY)
        // Null when neither the MOTION_LEGACY nor the SOUND_LEGACY entry exists.
        return if (motion != null || sound != null) CareEventsLegacySection(
            allMotionCareEvent = motion,
            allSoundCareEvent = sound
        ) else null
    }

    private fun createSetting(triggerType: CareTriggerType, pushType: CarePushType): CareEventsSetting? {
        val videoEnabled: Boolean? = settings?.getTrigger(triggerType)?.isEnabled
        val pushNotificationEnabled: Boolean? = settings?.notifications?.getPush(pushType)?.isEnabled
        // An entry is shown only when both halves exist. For example, a RUNNING trigger with no
        // RUNNING push gives null, so the screen gets no partial row.
        if (videoEnabled == null || pushNotificationEnabled == null)
            return null
        return CareEventsSetting(
            isVideoRecordingEnabled = videoEnabled,
            isPushNotificationEnabled = pushNotificationEnabled
        )
    }

    // The returned settings carry only the changed push item
    private fun CareSettings.copyWithPushEnabled(isEnabled: Boolean, pushType: CarePushType): CareSettings {
        // If the push type is absent, the receiver is returned unchanged and the whole cached
        // settings object is sent.
        val push = notifications?.getPush(pushType) ?: return this
        val item = push.copy(isEnabled = isEnabled)
        // Built with only notifications. That keeps the other notification fields through copy,
        // but the pushes list is replaced by the single changed item.
        return CareSettings(
            notifications = notifications?.copy(pushes = listOf(item))
        )
    }

    // The returned settings carry only the changed trigger
    private fun CareSettings.copyWithTriggerEnabled(isEnabled: Boolean, triggerType: CareTriggerType): CareSettings {
        // If the trigger is absent, the full cached settings object is sent unchanged.
        val trigger = getTrigger(triggerType) ?: return this
        // Built with only triggers, holding the one changed trigger.
        return CareSettings(
            triggers = listOf(trigger.copy(isEnabled = isEnabled))
        )
    }
}
