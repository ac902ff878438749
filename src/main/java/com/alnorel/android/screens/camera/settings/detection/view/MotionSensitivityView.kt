/*
 * Wraps a sensitivity SeekBar and reports the chosen value only when the user lifts their finger.
 * setMotionSensitivity sets the bar's position from stored state.
 */
package com.alnorel.android.screens.camera.settings.detection.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.SeekBar
import com.alnorel.android.databinding.ViewMotionSensitivityBinding

class MotionSensitivityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    var onSeekBarChangeListener: ((Int) -> Unit)? = null

    private val binding = ViewMotionSensitivityBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        binding.sensitivitySeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Progress changes during a drag are ignored, so one gesture produces at most one
            // report instead of one per step.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // no-op
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // no-op
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Reads the final progress at release. A drag from 3 to 7 and back to 5 reports
                // just 5.
                onSeekBarChangeListener?.invoke(seekBar.progress)
            }
        })
    }

    fun setMotionSensitivity(motionSensitivity: Int) {
        // Setting progress from code does not start touch tracking, so this never triggers
        // onSeekBarChangeListener. SeekBar clamps out-of-range values to its min and max.
        binding.sensitivitySeekBar.progress = motionSensitivity
    }
}
