/*
 * Hosts two care-event setting rows, the first for motion and the second for sound, inflated from
 * a view binding. Construction wires each row's toggles to this view's two listener properties and
 * tags each event with a legacy trigger or push type. bindSection then shows and fills only the
 * rows that its section supplies.
 */
package com.alnorel.android.screens.camera.settings.detection.careevents.legacy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.alnorel.android.core.network.entity.care.CarePushType
import com.alnorel.android.core.network.entity.care.CareTriggerType
import com.alnorel.android.databinding.ViewCameraDetectionSettingsCareEventsLegacySectionBinding

class CameraDetectionSettingsCareEventsLegacySectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    val binding: ViewCameraDetectionSettingsCareEventsLegacySectionBinding

    /**
     * Read when a toggle fires rather than captured in init, so the host may assign it after
     * construction; while it is null, toggle events are dropped.
     */
    var onVideoRecordingCheckedChange: ((Boolean, CareTriggerType) -> Unit)? = null
    var onPushNotificationCheckedChange: ((Boolean, CarePushType) -> Unit)? = null

    init {
        binding = ViewCameraDetectionSettingsCareEventsLegacySectionBinding.inflate(LayoutInflater.from(context), this, true)
        binding.firstCareEventSetting.onVideoRecordingCheckedChange = { onVideoRecordingCheckedChange?.invoke(it, CareTriggerType.MOTION_LEGACY) }
        binding.firstCareEventSetting.onPushNotificationCheckedChange = { onPushNotificationCheckedChange?.invoke(it, CarePushType.MOTION_LEGACY) }
        binding.secondCareEventSetting.onVideoRecordingCheckedChange = { onVideoRecordingCheckedChange?.invoke(it, CareTriggerType.SOUND_LEGACY) }
        binding.secondCareEventSetting.onPushNotificationCheckedChange = { onPushNotificationCheckedChange?.invoke(it, CarePushType.SOUND_LEGACY) }
    }

    /**
     * Only rows whose setting is non-null are made visible and filled. A null entry is skipped
     * rather than hidden, so that row keeps its layout or earlier visibility.
     */
    fun bindSection(legacySection: CareEventsLegacySection) {
        legacySection.allMotionCareEvent?.let {
            binding.firstCareEventSetting.visibility = View.VISIBLE
            binding.firstCareEventSetting.setCareEventsSetting(it)
        }
        legacySection.allSoundCareEvent?.let {
            binding.secondCareEventSetting.visibility = View.VISIBLE
            binding.secondCareEventSetting.setCareEventsSetting(it)
        }
    }
}
