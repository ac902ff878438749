/*
 * Displays an upgrade prompt and forwards taps on its title text to the onUpgradeNowClicked
 * callback. While that callback is null, taps are ignored.
 */
package com.alnorel.android.screens.camera.settings.detection.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.alnorel.android.databinding.ViewCameraDetectionSettingsUpgradeNowBinding

class CameraDetectionSettingsUpgradeNowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    var onUpgradeNowClicked: ((Unit) -> Unit)? = null

    private val binding = ViewCameraDetectionSettingsUpgradeNowBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        binding.titleText.setOnClickListener { onUpgradeNowClicked?.invoke(Unit) }
    }
}
