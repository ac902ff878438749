/*
 * A compound view that lets the user pick a notification frequency on a seek bar and shows a label
 * for the chosen step. At inflation it attaches its listener and hands the seek bar the option
 * labels as intervals. The label is rewritten on every progress change. The outward callback only
 * fires when a touch ends, so a drag reports one final value.
 */
package com.alnorel.android.screens.camera.settings.detection.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.SeekBar
import com.alnorel.android.R
import com.alnorel.android.databinding.ViewNotificationFrequencyBinding

class NotificationFrequencyView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding = ViewNotificationFrequencyBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Receives the seek bar's progress when the user lifts off the bar; it is not called during a
     * drag.
     */
    var onSeekBarChangeListener: ((Int) -> Unit)? = null

    init {
        binding.frequencySeekbar.setOnSeekBarChangeListener(createSeekBarChangeListener())
        val options = resources.getStringArray(R.array.proto_frequency_options)
        binding.frequencySeekbar.setIntervals(options.toList())
    }

    /**
     * Step 0 uses the default text; step n uses custom option n-1, so step 2 shows the second
     * custom option. The progress must not exceed the custom array's size, or the index is out of
     * bounds.
     */
    private fun formatProgressText(progress: Int): String {
        return if (progress == 0) {
            context.getString(R.string.pet_ai_notification_settings_frequency_default_text)
        } else {
            val customProgressText =
                resources.getStringArray(R.array.proto_frequency_custom_options)[progress - 1]
            context.getString(R.string.pet_ai_notification_settings_frequency_text, customProgressText)
        }
    }

    fun setNotificationFrequency(notificationFrequency: Int) {
        binding.frequencySeekbar.setProgress(notificationFrequency)
    }

    private fun createSeekBarChangeListener(): SeekBar.OnSeekBarChangeListener {
        return object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // fromUser is ignored, so the label follows changes from any source, including
                // setNotificationFrequency.
                binding.valueText.setText(formatProgressText(progress))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // nothing
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                onSeekBarChangeListener?.invoke(seekBar.progress)
            }
        }
    }
}
