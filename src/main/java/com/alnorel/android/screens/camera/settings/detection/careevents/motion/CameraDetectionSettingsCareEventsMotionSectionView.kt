package com.alnorel.android.screens.camera.settings.detection.careevents.motion

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.alnorel.android.core.network.entity.care.CarePushType
import com.alnorel.android.core.network.entity.care.CareTriggerType
import com.alnorel.android.databinding.ViewCameraDetectionSettingsCareEventsMotionSectionBinding

/**
 * Hosts the fourteen motion care-event rows; each toggle is forwarded with the CareTriggerType and
 * CarePushType of the row that changed.
 */
class CameraDetectionSettingsCareEventsMotionSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    val binding: ViewCameraDetectionSettingsCareEventsMotionSectionBinding

    var onVideoRecordingCheckedChange: ((Boolean, CareTriggerType) -> Unit)? = null
    var onPushNotificationCheckedChange: ((Boolean, CarePushType) -> Unit)? = null

    init {
        binding = ViewCameraDetectionSettingsCareEventsMotionSectionBinding.inflate(LayoutInflater.from(context), this, true)
        bindListeners()
    }

    // Forwards each setting's toggles together with its trigger and push type.
    private fun bindListeners() {
        // Keys are the row views, so each binding must appear once; a repeated key would keep only
        // its last pair and leave the other row unwired.
        mapOf(
            binding.careEventHuman to Pair(CareTriggerType.HUMAN, CarePushType.HUMAN),
            binding.careEventPet to Pair(CareTriggerType.PET, CarePushType.PET),
            binding.careEventRunning to Pair(CareTriggerType.RUNNING, CarePushType.RUNNING),
            binding.careEventJumping to Pair(CareTriggerType.JUMPING, CarePushType.JUMPING),
            binding.careEventCircling to Pair(CareTriggerType.CIRCLING, CarePushType.CIRCLING),
            binding.careEventCrying to Pair(CareTriggerType.CRYING, CarePushType.CRYING),
            binding.careEventEating to Pair(CareTriggerType.EATING, CarePushType.EATING),
            binding.careEventDrinking to Pair(CareTriggerType.DRINKING, CarePushType.DRINKING),
            binding.careEventChewing to Pair(CareTriggerType.CHEWING, CarePushType.CHEWING),
            binding.careEventVomit to Pair(CareTriggerType.VOMIT, CarePushType.VOMIT),
            binding.careEventUrinating to Pair(CareTriggerType.URINATING, CarePushType.URINATING),
            binding.careEventDefecating to Pair(CareTriggerType.DEFECATING, CarePushType.DEFECATING),
            binding.careEventSelfie to Pair(CareTriggerType.SELFIE, CarePushType.SELFIE),
            binding.careEventOtherMotion to Pair(CareTriggerType.OTHER_MOTION, CarePushType.OTHER_MOTION)
        ).forEach { (view, pair) ->
            view.onVideoRecordingCheckedChange = { onVideoRecordingCheckedChange?.invoke(it, pair.first) }
            // The callback properties are read when a toggle fires, so assigning them after
            // construction takes effect; while they are null, the event is dropped.
            view.onPushNotificationCheckedChange = { onPushNotificationCheckedChange?.invoke(it, pair.second) }
        }
    }

    /**
     * Rows whose setting is null keep their current visibility and content; a row is only ever
     * made visible here, never hidden.
     */
    fun bindSection(motionSection: CareEventsMotionSection) {
        mapOf(
            binding.careEventHuman to motionSection.humanCareEvent,
            binding.careEventPet to motionSection.petCareEvent,
            binding.careEventRunning to motionSection.petRunningCareEvent,
            binding.careEventJumping to motionSection.petJumpingCareEvent,
            binding.careEventCircling to motionSection.petCirclingCareEvent,
            binding.careEventCrying to motionSection.petCryingCareEvent,
            binding.careEventEating to motionSection.petEatingCareEvent,
            binding.careEventDrinking to motionSection.petDrinkingCareEvent,
            binding.careEventChewing to motionSection.petChewingCareEvent,
            binding.careEventVomit to motionSection.petVomitingCareEvent,
            binding.careEventUrinating to motionSection.petUrinatingCareEvent,
            binding.careEventDefecating to motionSection.petDefecatingCareEvent,
            binding.careEventSelfie to motionSection.petSelfieCareEvent,
            binding.careEventOtherMotion to motionSection.otherMotionCareEvent
        ).forEach { (view, setting) ->
            setting?.let {
                view.visibility = View.VISIBLE
                view.setCareEventsSetting(it)
            }
        }
    }

    /**
     * True if any row's video-recording toggle is on. Push-notification toggles are not checked,
     * and rows that bindSection left hidden still count.
     */
    fun isAnyChecked(): Boolean {
        return binding.careEventHuman.isVideoRecordingChecked()
            || binding.careEventPet.isVideoRecordingChecked()
            || binding.careEventRunning.isVideoRecordingChecked()
            || binding.careEventJumping.isVideoRecordingChecked()
            || binding.careEventCircling.isVideoRecordingChecked()
            || binding.careEventCrying.isVideoRecordingChecked()
            || binding.careEventEating.isVideoRecordingChecked()
            || binding.careEventDrinking.isVideoRecordingChecked()
            || binding.careEventChewing.isVideoRecordingChecked()
            || binding.careEventVomit.isVideoRecordingChecked()
            || binding.careEventUrinating.isVideoRecordingChecked()
            || binding.careEventDefecating.isVideoRecordingChecked()
            || binding.careEventSelfie.isVideoRecordingChecked()
            || binding.careEventOtherMotion.isVideoRecordingChecked()
    }
}
