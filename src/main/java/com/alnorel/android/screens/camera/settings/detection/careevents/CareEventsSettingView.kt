/*
 * Shows one care events row with a title summarising two toggles, an optional description and icon
 * taken from XML attributes, and two checkboxes. Callers push state in through
 * setCareEventsSetting, which checks the boxes and rebuilds the title. User taps come back out
 * through the two callback properties. The second checkbox maps to video recording and the first
 * to push notifications.
 */
package com.alnorel.android.screens.camera.settings.detection.careevents

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.alnorel.android.R
import com.alnorel.android.databinding.ViewCareEventsSettingBinding

class CareEventsSettingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflated during property initialisation, which runs before the init block, so
     * applyAttributes and bindListeners can already reach the views.
     */
    private val binding = ViewCareEventsSettingBinding.inflate(LayoutInflater.from(context), this, true)

    var onVideoRecordingCheckedChange: ((Boolean) -> Unit)? = null
    var onPushNotificationCheckedChange: ((Boolean) -> Unit)? = null

    init {
        applyAttributes(attrs)
        bindListeners()
    }

    @SuppressLint("Recycle")
    private fun applyAttributes(attributeSet: AttributeSet?) {
        // Each attribute is applied only when it is present, so the default -1 icon id is never
        // used. The typed array is recycled in finally even if a lookup throws.
        val attrArray =
            context.theme.obtainStyledAttributes(attributeSet, R.styleable.attrIdSet2, 0, 0)
        try {
            if (attrArray.hasValue(R.styleable.attrIdSet2_descriptionText)) {
                val descriptionText =
                    attrArray.getString(R.styleable.attrIdSet2_descriptionText)
                binding.descriptionText.text = descriptionText
            }
            if (attrArray.hasValue(R.styleable.attrIdSet2_descriptionIcon)) {
                val iconId = attrArray.getResourceId(R.styleable.attrIdSet2_descriptionIcon, -1)
                binding.iconView.setImageResource(iconId)
                val iconColor = ContextCompat.getColor(context, R.color.dark_grey)
                // SRC_IN tints the icon's opaque pixels dark grey, whatever colours the drawable
                // has of its own.
                binding.iconView.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
                binding.iconView.visibility = VISIBLE
            }

        } finally {
            attrArray.recycle()
        }
    }

    /**
     * For example, video on and notifications off fills the short status format with the enabled
     * text and the disabled-notifications text.
     */
    private fun buildStatusText(isVideoRecordingEnabled: Boolean, isPushNotificationEnabled: Boolean): String {
        val videoRecordingText = if (isVideoRecordingEnabled) {
            context.getString(R.string.camera_pets_care_events_short_status_enabled)
        } else context.getString(R.string.camera_pets_care_events_short_status_disabled)

        val pushNotificationText = if (isPushNotificationEnabled) {
            context.getString(R.string.camera_pets_care_events_short_status_enabled_notifications)
        } else context.getString(R.string.camera_pets_care_events_short_status_disabled_notifications)

        return context.getString(R.string.camera_pets_care_events_short_status, videoRecordingText, pushNotificationText)
    }

    private fun bindListeners() {
        binding.secondCheckBox.setOnCheckedChangeListener(this::handleVideoRecordingChanged)
        binding.firstCheckBox.setOnCheckedChangeListener(this::handlePushNotificationChanged)
    }

    /**
     * Forwards only presses, so setting isChecked from setCareEventsSetting does not echo back
     * through the callback.
     */
    private fun handleVideoRecordingChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.isPressed) {
            onVideoRecordingCheckedChange?.invoke(isChecked)
        }
    }

    private fun handlePushNotificationChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.isPressed) {
            onPushNotificationCheckedChange?.invoke(isChecked)
        }
    }

    fun setCareEventsSetting(careEventsSetting: CareEventsSetting) {
        binding.secondCheckBox.isChecked = careEventsSetting.isVideoRecordingEnabled
        binding.firstCheckBox.isChecked = careEventsSetting.isPushNotificationEnabled
        binding.titleText.text = buildStatusText(careEventsSetting.isVideoRecordingEnabled, careEventsSetting.isPushNotificationEnabled)
    }

    /**
     * Reads the live checkbox, so the result reflects user taps made since the last
     * setCareEventsSetting call.
     */
    fun isVideoRecordingChecked() = binding.secondCheckBox.isChecked
}
