/*
 * Shows the repeat-trial promotion for camera detection settings and reports taps on its
 * call-to-action label through a callback. A caller assigns onUpgradeNowClicked and calls
 * setRepeatTrial, which fills the summary from the trial duration and copies any non-null header,
 * description, button text and image URL into the inflated layout. The gradient text colour on the
 * summary is applied right away if the summary has already been laid out. Otherwise it waits for
 * the summary's next layout pass.
 */
package com.alnorel.android.screens.camera.settings.detection.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.alnorel.android.R
import com.alnorel.android.databinding.ViewCameraDetectionSettingsRepeatTrialBinding
import com.alnorel.android.helpers.DurationUtils
import com.alnorel.android.helpers.showUrl
import com.alnorel.android.screens.camera.settings.detection.CameraDetectionRepeatTrial
import com.alnorel.android.widgets.applyGradientTextColor

class CameraDetectionSettingsRepeatTrialView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Called with Unit when the label is tapped; while it is null, taps do nothing.
     */
    var onUpgradeNowClicked: ((Unit) -> Unit)? = null

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * FrameLayout as soon as the object is built.
     */
    private val binding = ViewCameraDetectionSettingsRepeatTrialBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        // The callback is read when the tap happens, not when the listener is set, so it can be
        // assigned or replaced after construction.
        binding.repeatTrialLabel.setOnClickListener { onUpgradeNowClicked?.invoke(Unit) }
    }

    fun setRepeatTrial(repeatTrial: CameraDetectionRepeatTrial) {
        binding.repeatTrialSummary.text = resources.getString(
            R.string.camera_detection_pro_summary,
            DurationUtils.formatDuration(repeatTrial.duration, context)
        )

        with(binding.repeatTrialSummary) {
            // Applying the gradient only to a laid-out view with no pending layout request gives
            // it the summary's measured size; in every other case the work is deferred to the next
            // layout change.
            if (isLaidOut && !isLayoutRequested) { // Check the view is already laid out
                applyGradientTextColor(
                    startColorRes = R.color.camera_detection_pro_title_start,
                    endColorRes = R.color.camera_detection_pro_title_end
                )
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself first, so the gradient is applied once per
                        // deferred call. Calling setRepeatTrial several times before layout adds
                        // one listener per call.
                        view.removeOnLayoutChangeListener(this)
                        applyGradientTextColor(
                            startColorRes = R.color.camera_detection_pro_title_start,
                            endColorRes = R.color.camera_detection_pro_title_end
                        )
                    }
                })
            }
        }

        // A null field leaves whatever text or image the layout already shows; it is not cleared.
        repeatTrial.header?.let { binding.repeatTrialValue.text = it }
        repeatTrial.description?.let { binding.repeatTrialTitle.text = it }
        repeatTrial.ctaText?.let { binding.repeatTrialLabel.text = it }
        repeatTrial.promoImageUrl?.let { binding.repeatTrialIcon.showUrl(it) }
    }
}
