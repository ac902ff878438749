/*
 * Holds the human, pet and other-motion care toggles shown during setup. It loads them from
 * CareRepository and saves them back. LoadCareEvents fetches the camera's CareSettings and keeps
 * the raw object in currentSettings. It derives a CareEventsMotionSection from it, which becomes
 * both the baseline in currentSection and the editable state. Toggle events change only the state
 * section. UpdateCareSettings writes either the state toggles or the loaded values into a copy of
 * currentSettings and sends it, and does nothing until a load has succeeded.
 */
package com.alnorel.android.setup.screens.finish.caresettings.motionsettings

import androidx.lifecycle.viewModelScope
import com.symetec.PlottLogger
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.Dispatchers
import com.alnorel.android.core.network.entity.care.CarePushType
import com.alnorel.android.core.network.entity.care.CareSettings
import com.alnorel.android.core.network.entity.care.CareTriggerType
import com.alnorel.android.core.network.entity.care.PushItem
import com.alnorel.android.core.network.entity.care.Trigger
import com.alnorel.android.metrics.model.SetupEventValue
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.repositories.CareRepository
import com.alnorel.android.screens.camera.settings.detection.careevents.CareEventsSetting
import com.alnorel.android.screens.camera.settings.detection.careevents.motion.CareEventsMotionSection
import kotlinx.coroutines.launch

/**
 * Takes input only through handleEvent and exposes the toggles as State.section. Its only Effect
 * is the completion log event.
 */
class SetupCareSettingsViewModel(
    private val careRepository: CareRepository
) : BaseViewModel<Event, State, Effect>() {

    /**
     * Data representation
     * */
    private var currentSettings: CareSettings? = null
    /**
     * Baseline section: the default until a load succeeds, then the section derived from the
     * loaded settings; hasChanges compares the state against it. currentSettings, above, stays
     * null until a load succeeds and is the template that every save copies.
     */
    private var currentSection: CareEventsMotionSection? = null

    /**
     * Builds the payload for a normal save: each trigger and push keeps its place in its list but
     * takes its enabled flag from the state section.
     */
    private fun applyCurrentToggles(settings: CareSettings): CareSettings =
        settings.transformSettings(
            triggersTransformer = { isTriggerEnabledInState(it) },
            notificationsTransformer = { isPushEnabledInState(it) }
        )

    /**
     * If a motion type's section entry is null, that trigger is written as disabled, even when the
     * loaded trigger was enabled. Any trigger type other than the three motion types keeps its
     * loaded flag.
     */
    private fun isTriggerEnabledInState(trigger: Trigger): Boolean =
        when (trigger.type) {
            CareTriggerType.HUMAN -> currentState().section.humanCareEvent?.isVideoRecordingEnabled ?: false
            CareTriggerType.PET -> currentState().section.petCareEvent?.isVideoRecordingEnabled ?: false
            CareTriggerType.OTHER_MOTION -> currentState().section.otherMotionCareEvent?.isVideoRecordingEnabled ?: false
            else -> trigger.isEnabled
        }

    /**
     * Same rule for push items: a null section entry writes false, and other push types keep their
     * loaded flag.
     */
    private fun isPushEnabledInState(pushItem: PushItem): Boolean =
        when (pushItem.type) {
            CarePushType.HUMAN -> currentState().section.humanCareEvent?.isPushNotificationEnabled ?: false
            CarePushType.PET -> currentState().section.petCareEvent?.isPushNotificationEnabled ?: false
            CarePushType.OTHER_MOTION -> currentState().section.otherMotionCareEvent?.isPushNotificationEnabled ?: false
            else -> pushItem.isEnabled
        }

    // store toggle value like API value
    private fun applyStoredToggles(settings: CareSettings): CareSettings =
        settings.transformSettings(
            triggersTransformer = { isTriggerEnabled(it) },
            notificationsTransformer = { isPushItemEnabled(it) }
        )

    /**
     * Returns the loaded flag unchanged, so a skipped save resends the loaded values; the only
     * change transformSettings still makes is forcing notifications on.
     */
    private fun isTriggerEnabled(trigger: Trigger): Boolean = trigger.isEnabled

    private fun isPushItemEnabled(pushItem: PushItem): Boolean = pushItem.isEnabled

    /**
     * Returns null when either the trigger or the push of that type is missing, so a type needs
     * both entries to be editable. For example, settings with a HUMAN trigger but no HUMAN push
     * give a null humanCareEvent. The human toggles then do nothing, and a normal save writes that
     * trigger as false.
     */
    private fun buildMotionSetting(triggerType: CareTriggerType, pushType: CarePushType): CareEventsSetting? {
        val videoRecordingEnabled = currentSettings?.getTrigger(triggerType)?.isEnabled ?: return null
        val pushNotificationEnabled = currentSettings?.notifications?.getPush(pushType)?.isEnabled ?: return null

        return CareEventsSetting(
            isVideoRecordingEnabled = videoRecordingEnabled,
            isPushNotificationEnabled = pushNotificationEnabled
        )
    }

    private fun createDefaultSection(): CareEventsMotionSection {
        val defaultSection = CareEventsMotionSection(
            humanCareEvent = CareEventsSetting(
                isVideoRecordingEnabled = true,
                isPushNotificationEnabled = true
            ),
            petCareEvent = CareEventsSetting(
                isVideoRecordingEnabled = true,
                isPushNotificationEnabled = true
            ),
            otherMotionCareEvent = CareEventsSetting(
                isVideoRecordingEnabled = false,
                isPushNotificationEnabled = false
            )
        )
        // Records the default as the baseline so that hasChanges has something to compare against
        // before any load.
        currentSection = defaultSection
        return defaultSection
    }

    /**
     * currentSettings must be assigned first because buildMotionSetting reads it. The same section
     * object becomes both baseline and state, so hasChanges is false right after a load.
     */
    private fun applySettings(settings: CareSettings) {
        currentSettings = settings
        val section = CareEventsMotionSection(
            humanCareEvent = buildMotionSetting(CareTriggerType.HUMAN, CarePushType.HUMAN),
            petCareEvent = buildMotionSetting(CareTriggerType.PET, CarePushType.PET),
            otherMotionCareEvent = buildMotionSetting(CareTriggerType.OTHER_MOTION, CarePushType.OTHER_MOTION)
        )
        currentSection = section
        // Called from the IO coroutine in loadCareSettings, so this state update is made off the
        // main thread.
        setState { withSection(section) }
    }

    private fun State.withSection(section: CareEventsMotionSection): State   = copy(
        section = section
    )

    /**
     * Uses != on the two sections, so the result follows their equals. Before any load, the
     * baseline is the default section.
     */
    private fun hasChanges(): Boolean {
        return (currentSection != currentState().section)
    }

    private fun loadCareSettings(cubeId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // await suspends until the Rx source emits, and an error lands in the catch. In
                // that case currentSettings stays null, or keeps the last loaded value, and later
                // saves use it.
                val settings = careRepository.getSettings(cubeId).await()
                applySettings(settings)
            } catch (exception: Throwable) {
                PlottLogger.error(TAG, exception) { loadCareSettingsError() }
            }
        }
    }

    private fun loadCareSettingsError() = "Cannot load care settings"

    /**
     * Missing entries are reported as false in both fields, which matches how a normal save writes
     * them.
     */
    private fun logCompletedMotionSettings() {
        val payload = currentState().section.run {
            SetupEventValue.CareMotionSettingsEventValue(
                humansCareSetting = SetupEventValue.CareMotionSettingEventValue(
                    video = humanCareEvent?.isVideoRecordingEnabled ?: false,
                    alerts = humanCareEvent?.isPushNotificationEnabled ?: false
                ),
                petsCareSetting = SetupEventValue.CareMotionSettingEventValue(
                    video = petCareEvent?.isVideoRecordingEnabled ?: false,
                    alerts = petCareEvent?.isPushNotificationEnabled ?: false
                ),
                otherMotionCareSetting = SetupEventValue.CareMotionSettingEventValue(
                    video = otherMotionCareEvent?.isVideoRecordingEnabled ?: false,
                    alerts = otherMotionCareEvent?.isPushNotificationEnabled ?: false
                )
            )
        }
        // hasChanges is evaluated at this moment, against the baseline set by the last load, or
        // against the default if none has succeeded.
        emitEffect(
            Effect.LogCompletedMotionSettingsEvent(
                hasChanges(),
                payload
            )
        )
    }

    /**
     * Types other than the three motion types are ignored. For the three, a null section entry
     * also makes the call a no-op.
     */
    private fun updatePushNotification(isEnabled: Boolean, carePushType: CarePushType) {
        when (carePushType) {
            CarePushType.HUMAN -> setHumanPushEnabled(isEnabled)
            CarePushType.PET -> setPetPushEnabled(isEnabled)
            CarePushType.OTHER_MOTION -> setOtherMotionPushEnabled(isEnabled)
            else -> Unit
        }
    }

    private fun updateVideoRecording(isEnabled: Boolean, careTriggerType: CareTriggerType) {
        when (careTriggerType) {
            CareTriggerType.HUMAN -> setHumanTriggerEnabled(isEnabled)
            CareTriggerType.PET -> setPetTriggerEnabled(isEnabled)
            CareTriggerType.OTHER_MOTION -> setOtherMotionTriggerEnabled(isEnabled)
            else -> Unit
        }
    }


    /**
     * With isSkipped, the loaded flags are resent; otherwise the state toggles are. Either way,
     * notifications.isEnabled is set to true when both triggers and pushes exist. Without a
     * successful load there is no template, so no request is made and nothing is logged.
     */
    private fun updateCareSettings(cubeId: Long, isSkipped: Boolean) {
        val updatedSettings = currentSettings
            ?.let { settings ->
                if (isSkipped) {
                    applyStoredToggles(settings)
                } else {
                    applyCurrentToggles(settings)
                }
            }
            ?: return

        // Failures are only logged. State and currentSettings are left untouched, so the baseline
        // still reflects the last load.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                careRepository.updateSettings(cubeId, updatedSettings).await()
            } catch (exception: Throwable) {
                PlottLogger.error(TAG, exception) { updateCareSettingsError() }
            }
        }
    }

    private fun updateCareSettingsError() = "Cannot update care settings"

    // Settings without triggers or push items are returned unchanged
    private fun CareSettings.transformSettings(
        triggersTransformer: (Trigger) -> Boolean,
        notificationsTransformer: (PushItem) -> Boolean
    ): CareSettings {
        // A null trigger list or push list returns the receiver as it is. Neither the toggles nor
        // the forced notification flag are then applied.
        val updatedTriggers = triggers?.map { it.copy(isEnabled = triggersTransformer(it)) } ?: return this
        val updatedPushes = notifications?.pushes?.
                map { it.copy(isEnabled = notificationsTransformer(it)) } ?: return this
        // notifications cannot be null here because pushes came from it. The master notification
        // flag is set to true on every transformed save.
        val updatedNotifications = notifications?.copy(isEnabled = true, pushes = updatedPushes)
        return copy(notifications = updatedNotifications, triggers = updatedTriggers)
    }

    /**
     * Copies only the push flag of the current human entry; with a null entry no state is set. The
     * other five setters below follow the same pattern for their own entry and flag.
     */
    private fun setHumanPushEnabled(isEnabled: Boolean) {
        currentState()
            .section
            .humanCareEvent
            ?.copy(isPushNotificationEnabled = isEnabled)
            ?.run {
                setState { withHumanPush(this@run) }
            }
    }

    private fun State.withHumanPush(humanCareEvent: CareEventsSetting): State = copy(
        section = section.copy(humanCareEvent = humanCareEvent)
    )

    private fun setHumanTriggerEnabled(isEnabled: Boolean) {
        currentState()
            .section
            .humanCareEvent
            ?.copy(isVideoRecordingEnabled = isEnabled)
            ?.run {
                setState { withHumanTrigger(this@run) }
            }
    }

    private fun State.withHumanTrigger(humanEvent: CareEventsSetting): State = copy(
        section = section.copy(humanCareEvent = humanEvent)
    )

    private fun setOtherMotionPushEnabled(isEnabled: Boolean) {
        currentState()
            .section
            .otherMotionCareEvent
            ?.copy(isPushNotificationEnabled = isEnabled)
            ?.run {
                setState {withOtherMotionPush(this@run)}
            }
    }

    private fun State.withOtherMotionPush(otherMotionEvent: CareEventsSetting): State = copy(
        section = section.copy(otherMotionCareEvent = otherMotionEvent)
    )

    private fun setOtherMotionTriggerEnabled(isEnabled: Boolean) {
        currentState()
            .section
            .otherMotionCareEvent
            ?.copy(isVideoRecordingEnabled = isEnabled)
            ?.run {
                setState { withOtherMotionTrigger(this@run) }
            }
    }

    private fun State.withOtherMotionTrigger(otherMotionEvent: CareEventsSetting): State = copy(
        section = section.copy(otherMotionCareEvent = otherMotionEvent)
    )

    private fun setPetPushEnabled(isEnabled: Boolean) {
        currentState()
            .section
            .petCareEvent
            ?.copy(isPushNotificationEnabled = isEnabled)
            ?.run {
                setState { withPetPush(this@run) }
            }
    }

    private fun State.withPetPush(petCareEvent: CareEventsSetting): State = copy(
        section = section.copy(petCareEvent = petCareEvent)
    )

    private fun setPetTriggerEnabled(isEnabled: Boolean) {
        currentState()
            .section
            .petCareEvent
            ?.copy(isVideoRecordingEnabled = isEnabled)
            ?.run {
                setState { withPetTrigger(this@run) }
            }
    }

    private fun State.withPetTrigger(petCareEvent: CareEventsSetting): State = copy(
        section = section.copy(petCareEvent = petCareEvent)
    )

    /**
     * BaseViewModel representation
     * */
    override fun initialState(): State = State(
        section = createDefaultSection()
    )

    /**
     * UpdateCareSettings relies on currentSettings from a finished load, so a save requested
     * before LoadCareEvents completes sends nothing.
     */
    override fun handleEvent(event: Event) {
        when (event) {
            is Event.LoadCareEvents -> loadCareSettings(event.cubeId)
            is Event.UpdatePushNotificationSetting -> {
                val isEnabled = event.isEnabled
                val carePushType = event.pushType
                updatePushNotification(isEnabled, carePushType)
            }
            is Event.UpdateVideoRecordingSetting -> {
                val isEnabled = event.isEnabled
                val careTriggerType = event.triggerType
                updateVideoRecording(isEnabled, careTriggerType)
            }
            is Event.UpdateCareSettings -> {
                val cubeId = event.cubeId
                val isSkipped = event.skip
                updateCareSettings(cubeId, isSkipped)
            }
            is Event.LogCompletedMotionSettingsEvent -> {
                logCompletedMotionSettings()
            }
        }
    }

    private companion object {
        const val TAG = "SetupCareSettingsViewModel"
    }
}
