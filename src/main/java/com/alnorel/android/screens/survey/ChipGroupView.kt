/*
 * A ConstraintLayout that inflates a layout holding a Flow helper and fills it with checkable
 * chips, one per title, then reports the texts of the checked ones. addItems creates each chip and
 * passes it to addChip, which adds it as a child, registers it with the Flow for positioning, and
 * records it in the list that getSelectedItems reads. addItems only appends and never clears
 * earlier chips, so calling it twice with the same titles shows duplicates.
 */
package com.alnorel.android.screens.survey

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.chip.Chip
import com.alnorel.android.R
import com.alnorel.android.helpers.ImageHelper

class ChipGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val chips: MutableList<Chip> = mutableListOf()
    private val flow: Flow

    init {
        inflate(context, R.layout.layout_chip_group, this)
        flow = findViewById(R.id.flow)
    }

    fun addItems(items: List<String>) {
        items.forEach { title ->
            addChip(createChip(title))
        }
    }

    fun getSelectedItems(): List<String> {
        // Keeps insertion order; duplicate titles give duplicate entries, and an empty result
        // means nothing is checked.
        return chips.filter { it.isChecked }.map { it.text.toString() }
    }

    private fun addChip(chip: Chip) {
        // The chip must be a child of this layout before the Flow, a sibling helper, can position
        // it.
        addView(chip)
        flow.addView(chip)
        chips.add(chip)
    }

    private fun createChip(title: String): Chip {
        return Chip(context).apply {
            // Flow tracks referenced views by id, so each chip needs its own generated id before
            // it is added.
            id = View.generateViewId()
            isCheckable = true
            isCheckedIconVisible = false
            chipBackgroundColor = ContextCompat.getColorStateList(context, R.color.chip_background_color)
            chipStrokeColor = ContextCompat.getColorStateList(context, R.color.chip_stroke_color)
            chipStrokeWidth = ImageHelper.dpToPx(resources, 1f)
            setEnsureMinTouchTargetSize(false)
            setTextAppearance(R.style.TextAppearance_AlnorelPlus_Chip)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(ContextCompat.getColor(context, R.color.chip_text_color))
            text = title
        }
    }
}
