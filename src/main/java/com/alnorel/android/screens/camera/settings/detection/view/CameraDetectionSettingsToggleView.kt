/*
 * Presents the three care modes as a radio group and keeps the highlighted option and the
 * description title in step with the selection. User taps flow through the group listener into
 * selectOption, which restyles the options, sets the title and reports the new CareModeType.
 * setCareMode takes the same route through checkSilently with the report turned off, so state
 * pushed in from outside is not echoed back to onUpdateCareMode.
 */
package com.alnorel.android.screens.camera.settings.detection.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RadioGroup
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.alnorel.android.R
import com.alnorel.android.core.network.entity.care.CareModeType
import com.alnorel.android.databinding.ViewCameraDetectionSettingsToggleBinding

class CameraDetectionSettingsToggleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Invoked only for selections the user makes, never for ones applied through setCareMode.
     */
    var onUpdateCareMode: ((CareModeType) -> Unit)? = null

    private val binding = ViewCameraDetectionSettingsToggleBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Kept in a field so checkSilently can detach it and reattach the same instance.
     */
    private val checkedChangeListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        selectOption(checkedId, isSilent = false)
    }

    init {
        binding.optionGroup.setOnCheckedChangeListener(checkedChangeListener)
    }

    fun setCareMode(careModeType: CareModeType) {
        // The buttons are not in enum order: first is AWAKE, second is QUIET and third is SLEEP.
        // This mapping must stay the inverse of careModeForOption.
        val checkedId = when (careModeType) {
            CareModeType.QUIET -> R.id.second_option_button
            CareModeType.AWAKE -> R.id.first_option_button
            CareModeType.SLEEP -> R.id.third_option_button
        }
        binding.optionGroup.checkSilently(checkedId)
    }

    /**
     * The listener is removed before check() so no callback fires. The same highlight and title
     * work then runs by hand, and the listener is restored last so that later user taps are
     * reported again.
     */
    private fun RadioGroup.checkSilently(checkedId: Int) {
        setOnCheckedChangeListener(null)
        check(checkedId)
        selectOption(checkedId, isSilent = true)
        setOnCheckedChangeListener(checkedChangeListener)
    }

    /**
     * Any id that is not one of the three buttons, such as the -1 a RadioGroup reports when its
     * check is cleared, maps to null.
     */
    private fun careModeForOption(@IdRes optionId: Int): CareModeType? {
        return when (optionId) {
            R.id.first_option_button -> CareModeType.AWAKE
            R.id.second_option_button -> CareModeType.QUIET
            R.id.third_option_button -> CareModeType.SLEEP
            else -> null
        }
    }

    private fun selectOption(@IdRes optionId: Int, isSilent: Boolean) {
        val careMode = careModeForOption(optionId)
        // Highlighting runs before the null check, so an unknown id still resets all three options
        // to the unchecked style while the title is left as it was.
        highlightOption(optionId)
        careMode ?: return
        setCareModeDescription(careMode)
        if (isSilent.not()) {
            onUpdateCareMode?.invoke(careMode)
        }
    }

    /**
     * Each option is styled on every call, so exactly one option ends up bold and black (or none
     * does, for an unknown id). The list order has no effect.
     */
    private fun highlightOption(@IdRes checkedOptionId: Int) {
        val options = listOf(
            binding.firstOptionButton,
            binding.thirdOptionButton,
            binding.secondOptionButton
        )
        // requireNotNull throws if the font resource cannot be loaded, rather than silently
        // keeping the default typeface.
        val font = requireNotNull(ResourcesCompat.getFont(context, R.font.montserrat_medium))
        for (option in options) {
            if (option.id == checkedOptionId) {
                option.setTypeface(font, Typeface.BOLD)
                val checkedColor = ContextCompat.getColor(context, R.color.black)
                // Only the first compound drawable, the start or left one, is tinted; an option
                // without one is left untinted.
                option.compoundDrawables.firstOrNull()?.setTint(checkedColor)
            } else {
                option.setTypeface(font, Typeface.NORMAL)
                val uncheckedColor = ContextCompat.getColor(context, R.color.black_50)
                option.compoundDrawables.firstOrNull()?.setTint(uncheckedColor)
            }
        }
    }

    private fun setCareModeDescription(careModeType: CareModeType) {
        val stringId = when (careModeType) {
            CareModeType.AWAKE -> R.string.camera_detection_settings_awake
            CareModeType.QUIET -> R.string.camera_detection_settings_quiet
            // SLEEP shows the string named for the custom mode.
            CareModeType.SLEEP -> R.string.camera_detection_settings_custom
        }
        binding.titleText.text = context.getString(stringId)
    }
}
