/*
 * Settings row that inflates its own layout and configures it once from XML attributes: label text
 * and optional color, an arrow that can be removed, an optional icon, and a status chip that can
 * be shown. After construction, setNew shows or hides the chip and setIndicator controls the
 * divider, which can only be visible while the arrow is visible.
 */
package com.alnorel.android.screens.camera.settings.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.getResourceIdOrThrow
import com.alnorel.android.R
import com.alnorel.android.databinding.ViewCameraSettingsItemBinding
import com.alnorel.android.libstyle.ext.setVisibleOrGone

class CameraSettingsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflated with attachToParent true, so the row's views are children of this FrameLayout
     * before init reads the attributes below.
     */
    private val binding = ViewCameraSettingsItemBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    init {
        // Reads the CameraSettingsItemView styleable with no default style; the numeric indices
        // below are positions within it.
        val styledAttrs = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CameraSettingsItemView,
            0,
            0
        )

        binding.labelText.also {
            // Index 1 is the label; when it is absent getString returns null and the label shows
            // no text.
            it.text = styledAttrs.getString(1)

            // The color is applied only when index 0 is set, so otherwise the layout's own text
            // color remains.
            if (styledAttrs.hasValue(0)) {
                val labelTextColor = styledAttrs.getColor(
                    0,
                    Color.WHITE
                )
                it.setTextColor(labelTextColor)
            }
        }

        // A true value at index 2 removes the arrow, which also means setIndicator will always set
        // the divider to GONE.
        if (styledAttrs.getBoolean(2, false)) {
            binding.arrowIcon.visibility = GONE
        }

        if (styledAttrs.hasValue(3)) {
            binding.iconView.also {
                it.visibility = VISIBLE
                // hasValue above ensures the attribute is defined, which getResourceIdOrThrow
                // requires; the icon is made visible before its drawable is loaded.
                val iconId = styledAttrs.getResourceIdOrThrow(3)
                it.setImageDrawable(ContextCompat.getDrawable(context, iconId))
            }
        }

        // This attribute can only show the chip; when false the layout's own chip visibility is
        // kept.
        if (styledAttrs.getBoolean(4, false)) {
            binding.statusChip.visibility = VISIBLE
        }

        // The TypedArray is returned for reuse, so styledAttrs must not be read after this.
        styledAttrs.recycle()
    }

    /**
     * Unlike the XML attribute, this can also hide the chip.
     */
    fun setNew(isNew: Boolean) {
        binding.statusChip.visibility = if (isNew) VISIBLE else GONE
    }

    /**
     * The divider follows the arrow. With the arrow VISIBLE, isVisible is passed to
     * setVisibleOrGone. With the arrow GONE or INVISIBLE, the divider copies that value whatever
     * isVisible is.
     */
    fun setIndicator(isVisible: Boolean) {
        val arrowVisibility = binding.arrowIcon.visibility
        if (arrowVisibility == VISIBLE) {
            binding.dividerView.setVisibleOrGone(isVisible)
        } else {
            binding.dividerView.visibility = arrowVisibility
        }
    }
}
