/*
 * Holds the motion and sound detection switches plus a care-subscription status line. Each switch
 * forwards its new state to its own nullable callback. bind pushes stored settings into the
 * switches through setCheckedSilently and picks the status text from isCareEnabled.
 */
package com.alnorel.android.screens.camera.settings.detection.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.alnorel.android.R
import com.alnorel.android.databinding.ViewCameraMotionAndSoundDetectionBinding
import com.alnorel.android.screens.camera.settings.detection.CameraDetectionPetcSettings
import com.alnorel.android.ui.settings.OnCheckedChangeListener

class CameraMotionAndSoundDetectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    var onMotionDetectionCheckedChange: ((Boolean) -> Unit)? = null
    var onSoundDetectionCheckedChange: ((Boolean) -> Unit)? = null

    private val binding = ViewCameraMotionAndSoundDetectionBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        // Each switch has its own callback, so a caller can listen to motion and sound separately.
        // A callback that is left null simply drops that switch's changes.
        binding.motionSwitch.setOnCheckedChangeListener(object : OnCheckedChangeListener {
            override fun onCheckedChanged(state: Boolean) {
                onMotionDetectionCheckedChange?.invoke(state)
            }
        })
        binding.soundSwitch.setOnCheckedChangeListener(object : OnCheckedChangeListener {
            override fun onCheckedChanged(state: Boolean) {
                onSoundDetectionCheckedChange?.invoke(state)
            }
        })
    }

    fun bind(settings: CameraDetectionPetcSettings, isCareEnabled: Boolean) {
        with(binding) {
            // Updating the switches in bind goes through setCheckedSilently, not the listeners set
            // up in init.
            motionSwitch.setCheckedSilently(settings.isMotionDetectionEnabled)
            soundSwitch.setCheckedSilently(settings.isSoundDetectionEnabled)
            descriptionText.text = getCareStatusText(isCareEnabled)
        }
    }

    /**
     * Chooses between the active and not-active subscription strings; no other state affects this
     * line.
     */
    private fun getCareStatusText(isCareEnabled: Boolean): String {
        return if (isCareEnabled) {
            context.getString(R.string.camera_detection_settings_subscription_status_active)
        } else {
            context.getString(R.string.camera_detection_settings_subscription_status_not_active)
        }
    }
}
