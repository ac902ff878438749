/*
 * Wraps a two-button radio group and turns the checked button into a TimelineItemType. Any check,
 * whether from a touch or from setItemType, goes through handleCheckedChange. That handler tints
 * the buttons' leading drawables blue or gray and then notifies onSelectTimelineItemType.
 * refreshSelection reapplies the tints without notifying.
 */
package com.alnorel.android.screens.preview.timeline

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.alnorel.android.R
import com.alnorel.android.databinding.ViewTimelineItemTypeSelectorBinding

class TimelineItemTypeSelector @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Set by the owner; while it is null, selection changes only update the tints.
     */
    var onSelectTimelineItemType: ((TimelineItemType) -> Unit)? = null

    /**
     * Passing true attaches the inflated layout to this FrameLayout, so no separate addView is
     * needed.
     */
    private val binding = ViewTimelineItemTypeSelectorBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        binding.radioGroup.setOnCheckedChangeListener(::handleCheckedChange)
    }

    /**
     * Tints are updated before the callback, so an owner reading the view inside the callback sees
     * the new colors.
     */
    private fun handleCheckedChange(radioGroup: RadioGroup, checkedOptionId: Int) {
        val timelineItemType = optionIdToItemType(checkedOptionId)
        updateRadioColors(checkedOptionId)
        // An unknown id, such as -1 after the check is cleared, still recolors the buttons but
        // skips the callback.
        timelineItemType?.let { onSelectTimelineItemType?.invoke(it) }
    }

    private fun optionIdToItemType(optionId: Int): TimelineItemType? =
        when (optionId) {
            R.id.first_radio_button -> TimelineItemType.CARE_VIDEO
            R.id.second_radio_button -> TimelineItemType.DAILY_DIARY
            else -> null
        }

    private fun updateRadioColors(checkedOptionId: Int) {
        val checkedColor = ContextCompat.getColor(context, R.color.blue)
        val unselectedColor = ContextCompat.getColor(context, R.color.gray)
        val firstButton = binding.firstRadioButton
        val secondButton = binding.secondRadioButton

        // Any id other than the first button's, including -1 when nothing is checked, tints the
        // second button as checked.
        if (firstButton.id == checkedOptionId) {
            tintDrawable(firstButton, checkedColor)
            tintDrawable(secondButton, unselectedColor)
        } else {
            tintDrawable(firstButton, unselectedColor)
            tintDrawable(secondButton, checkedColor)
        }
    }

    private fun tintDrawable(radioButton: RadioButton, @ColorInt color: Int) {
        // compoundDrawables holds start, top, end and bottom; only the start slot is tinted, and a
        // null slot is skipped.
        radioButton.compoundDrawables.firstOrNull()?.setTint(color)
    }

    /**
     * Recolors from the current checked id without invoking onSelectTimelineItemType.
     */
    fun refreshSelection() {
        updateRadioColors(binding.radioGroup.checkedRadioButtonId)
    }

    fun setItemType(timelineItemType: TimelineItemType) {
        val optionId = when (timelineItemType) {
            TimelineItemType.CARE_VIDEO -> R.id.first_radio_button
            TimelineItemType.DAILY_DIARY -> R.id.second_radio_button
        }
        // RadioGroup.check fires the change listener only when the id differs from the one already
        // checked, so reselecting the current type sends no callback.
        binding.radioGroup.check(optionId)
    }
}
