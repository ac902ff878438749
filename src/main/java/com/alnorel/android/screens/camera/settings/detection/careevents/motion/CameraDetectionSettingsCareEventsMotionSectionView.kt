/*
 * Hosts fourteen motion care-event setting rows, one for each trigger and push type pair, from
 * human and pet through other motion. bindListeners runs once during construction and maps each
 * row to its pair, so each row's toggles reach this view's listener properties tagged with that
 * row's types. bindSection later shows and fills the rows whose setting is present, and
 * isAnyChecked reads the current video-recording toggles. bindListeners and bindSection must pair
 * the same binding row with the same event.
 */
package com.alnorel.android.screens.camera.settings.detection.careevents.motion

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.alnorel.android.core.network.entity.care.CarePushType
import com.alnorel.android.core.network.entity.care.CareTriggerType
import com.alnorel.android.databinding.ViewCameraDetectionSettingsCareEventsMotionSectionBinding

class CameraDetectionSettingsCareEventsMotionSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    val binding: ViewCameraDetectionSettingsCareEventsMotionSectionBinding

    /**
     * Looked up when a toggle fires, so the host can assign it after construction; while it is
     * null, events are dropped.
     */
    var onVideoRecordingCheckedChange: ((Boolean, CareTriggerType) -> Unit)? = null
    var onPushNotificationCheckedChange: ((Boolean, CarePushType) -> Unit)? = null

    init {
        // Inflation must come before bindListeners, which reads the binding rows. Passing true
        // attaches the inflated layout under this FrameLayout.
        binding = ViewCameraDetectionSettingsCareEventsMotionSectionBinding.inflate(LayoutInflater.from(context), this, true)
        bindListeners()
    }

    // Forwards each setting's toggles together with its trigger and push type.
    private fun bindListeners() {
        // Binding names do not follow type order: motionSetting2 carries HUMAN and motionSetting1
        // carries CHEWING, so this pairing is the only link between a row and its types. The map
        // is keyed by row view, so a row listed twice would keep only its last pair.
        mapOf(
            binding.motionSetting2 to Pair(CareTriggerType.HUMAN, CarePushType.HUMAN),
            binding.motionSetting5 to Pair(CareTriggerType.PET, CarePushType.PET),
            binding.motionSetting6 to Pair(CareTriggerType.RUNNING, CarePushType.RUNNING),
            binding.motionSetting3 to Pair(CareTriggerType.JUMPING, CarePushType.JUMPING),
            binding.motionSetting10 to Pair(CareTriggerType.CIRCLING, CarePushType.CIRCLING),
            binding.motionSetting11 to Pair(CareTriggerType.CRYING, CarePushType.CRYING),
            binding.motionSetting14 to Pair(CareTriggerType.EATING, CarePushType.EATING),
            binding.motionSetting13 to Pair(CareTriggerType.DRINKING, CarePushType.DRINKING),
            binding.motionSetting1 to Pair(CareTriggerType.CHEWING, CarePushType.CHEWING),
            binding.motionSetting9 to Pair(CareTriggerType.VOMIT, CarePushType.VOMIT),
            binding.motionSetting8 to Pair(CareTriggerType.URINATING, CarePushType.URINATING),
            binding.motionSetting12 to Pair(CareTriggerType.DEFECATING, CarePushType.DEFECATING),
            binding.motionSetting7 to Pair(CareTriggerType.SELFIE, CarePushType.SELFIE),
            binding.motionSetting4 to Pair(CareTriggerType.OTHER_MOTION, CarePushType.OTHER_MOTION)
        ).forEach { (view, pair) ->
            view.onVideoRecordingCheckedChange = { onVideoRecordingCheckedChange?.invoke(it, pair.first) }
            // pair.first goes to the video callback and pair.second to the push callback. Each
            // closure captures its own pair, so every row reports its own types.
            view.onPushNotificationCheckedChange = { onPushNotificationCheckedChange?.invoke(it, pair.second) }
        }
    }

    /**
     * Rows with a null setting are left as they are rather than hidden, so calling again with
     * fewer settings does not remove rows that are already shown.
     */
    fun bindSection(motionSection: CareEventsMotionSection) {
        mapOf(
            binding.motionSetting2 to motionSection.humanCareEvent,
            binding.motionSetting5 to motionSection.petCareEvent,
            binding.motionSetting6 to motionSection.petRunningCareEvent,
            binding.motionSetting3 to motionSection.petJumpingCareEvent,
            binding.motionSetting10 to motionSection.petCirclingCareEvent,
            binding.motionSetting11 to motionSection.petCryingCareEvent,
            binding.motionSetting14 to motionSection.petEatingCareEvent,
            binding.motionSetting13 to motionSection.petDrinkingCareEvent,
            binding.motionSetting1 to motionSection.petChewingCareEvent,
            binding.motionSetting9 to motionSection.petVomitingCareEvent,
            binding.motionSetting8 to motionSection.petUrinatingCareEvent,
            binding.motionSetting12 to motionSection.petDefecatingCareEvent,
            binding.motionSetting7 to motionSection.petSelfieCareEvent,
            binding.motionSetting4 to motionSection.otherMotionCareEvent
        ).forEach { (view, setting) ->
            setting?.let {
                view.visibility = View.VISIBLE
                view.setCareEventsSetting(it)
            }
        }
    }

    /**
     * Only video-recording toggles count here, and push toggles are ignored. Visibility is not
     * checked, so a row that was never bound still reports whatever its toggle holds. The || chain
     * stops at the first checked row.
     */
    fun isAnyChecked(): Boolean {
        return binding.motionSetting2.isVideoRecordingChecked()
            || binding.motionSetting5.isVideoRecordingChecked()
            || binding.motionSetting6.isVideoRecordingChecked()
            || binding.motionSetting3.isVideoRecordingChecked()
            || binding.motionSetting10.isVideoRecordingChecked()
            || binding.motionSetting11.isVideoRecordingChecked()
            || binding.motionSetting14.isVideoRecordingChecked()
            || binding.motionSetting13.isVideoRecordingChecked()
            || binding.motionSetting1.isVideoRecordingChecked()
            || binding.motionSetting9.isVideoRecordingChecked()
            || binding.motionSetting8.isVideoRecordingChecked()
            || binding.motionSetting12.isVideoRecordingChecked()
            || binding.motionSetting7.isVideoRecordingChecked()
            || binding.motionSetting4.isVideoRecordingChecked()
    }
}
