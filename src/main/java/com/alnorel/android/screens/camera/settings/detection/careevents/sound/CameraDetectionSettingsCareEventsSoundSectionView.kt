/*
 * Shows up to five sound care-event rows and turns each row's toggle changes into calls on two
 * outer callbacks, tagged with that row's sound type. Construction inflates the layout into this
 * frame and wires the rows. bind then reveals and fills only the rows whose setting is present.
 * isAnyCareEventEnabled reads back the rows' video-recording state.
 */
package com.alnorel.android.screens.camera.settings.detection.careevents.sound

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible

import com.alnorel.android.core.network.entity.care.CarePushType
import com.alnorel.android.core.network.entity.care.CareTriggerType
import com.alnorel.android.databinding.ViewCameraDetectionSettingsCareEventsSoundSectionBinding

class CameraDetectionSettingsCareEventsSoundSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Gets every video-recording toggle with the CareTriggerType of the row that changed; while
     * null, the toggles are dropped.
     */
    var onVideoRecordingCheckedChange: ((isChecked: Boolean, careEventTriggerType: CareTriggerType) -> Unit)? =
        null
    /**
     * Gets every push-notification toggle with the row's CarePushType; while null, the toggles are
     * dropped.
     */
    var onPushNotificationCheckedChange: ((isChecked: Boolean, careEventPushType: CarePushType) -> Unit)? =
        null

    /**
     * Inflated with attachToParent true, so the layout root becomes a child of this frame. It is
     * declared before init so the rows exist when their listeners are wired.
     */
    val binding: ViewCameraDetectionSettingsCareEventsSoundSectionBinding =
        ViewCameraDetectionSettingsCareEventsSoundSectionBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    init {
        // Each lambda reads the outer callback when a toggle fires, so callbacks assigned after
        // construction still get events. Row numbers don't follow type order: 2 is bark, 4 is
        // meow, 3 is glass breaking, 1 is alarm and 5 is other.
        binding.soundSetting2.onVideoRecordingCheckedChange = { isChecked ->
            onVideoRecordingCheckedChange?.invoke(isChecked, CareTriggerType.BARK)
        }
        binding.soundSetting2.onPushNotificationCheckedChange = { isChecked ->
            onPushNotificationCheckedChange?.invoke(isChecked, CarePushType.BARK)
        }
        binding.soundSetting4.onVideoRecordingCheckedChange = { isChecked ->
            onVideoRecordingCheckedChange?.invoke(isChecked, CareTriggerType.MEOW)
        }
        binding.soundSetting4.onPushNotificationCheckedChange = { isChecked ->
            onPushNotificationCheckedChange?.invoke(isChecked, CarePushType.MEOW)
        }
        binding.soundSetting3.onVideoRecordingCheckedChange = { isChecked ->
            onVideoRecordingCheckedChange?.invoke(isChecked, CareTriggerType.GLASS_BREAKING)
        }
        binding.soundSetting3.onPushNotificationCheckedChange = { isChecked ->
            onPushNotificationCheckedChange?.invoke(isChecked, CarePushType.GLASS_BREAKING)
        }
        binding.soundSetting1.onVideoRecordingCheckedChange = { isChecked ->
            onVideoRecordingCheckedChange?.invoke(isChecked, CareTriggerType.ALARM_SOUND)
        }
        binding.soundSetting1.onPushNotificationCheckedChange = { isChecked ->
            onPushNotificationCheckedChange?.invoke(isChecked, CarePushType.ALARM_SOUND)
        }
        binding.soundSetting5.onVideoRecordingCheckedChange = { isChecked ->
            onVideoRecordingCheckedChange?.invoke(isChecked, CareTriggerType.OTHER_SOUND)
        }
        binding.soundSetting5.onPushNotificationCheckedChange = { isChecked ->
            onPushNotificationCheckedChange?.invoke(isChecked, CarePushType.OTHER_SOUND)
        }
    }

    fun isAnyCareEventEnabled(): Boolean = with(binding) {
        // Only video-recording checks count, so a row with just push notification checked yields
        // false. Rows that bind never revealed are still read.
        soundSetting2.isVideoRecordingChecked()
                || soundSetting4.isVideoRecordingChecked()
                || soundSetting3.isVideoRecordingChecked()
                || soundSetting1.isVideoRecordingChecked()
                || soundSetting5.isVideoRecordingChecked()
    }

    fun bind(soundSection: CareEventsSoundSection) {
        // A null setting leaves its row untouched, neither hidden nor reset, so a row shown by an
        // earlier bind stays visible with its old setting.
        soundSection.barkCareEvent?.let {
            binding.soundSetting2.isVisible = true
            binding.soundSetting2.setCareEventsSetting(it)
        }
        soundSection.meowCareEvent?.let {
            binding.soundSetting4.isVisible = true
            binding.soundSetting4.setCareEventsSetting(it)
        }
        soundSection.glassBreakingCareEvent?.let {
            binding.soundSetting3.isVisible = true
            binding.soundSetting3.setCareEventsSetting(it)
        }
        soundSection.alarmSoundCareEvent?.let {
            binding.soundSetting1.isVisible = true
            binding.soundSetting1.setCareEventsSetting(it)
        }
        soundSection.otherSoundCareEvent?.let {
            binding.soundSetting5.isVisible = true
            binding.soundSetting5.setCareEventsSetting(it)
        }
    }
}
