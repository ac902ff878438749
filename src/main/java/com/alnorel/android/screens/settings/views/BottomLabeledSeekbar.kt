/*
 * Shows a SeekBar with one text label per step beneath it. setIntervals sets the bar's maximum to
 * the last label index, replaces any earlier labels and uses a ConstraintSet to chain the new ones
 * from the start edge to the end edge. setProgress and the change listener go straight to the
 * inner SeekBar, so progress values are label indexes.
 */
package com.alnorel.android.screens.settings.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.alnorel.android.R

class BottomLabeledSeekbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val seekBar: SeekBar

    init {
        View.inflate(context, R.layout.view_bottom_labeled_seekbar, this)
        seekBar = findViewById(R.id.seekBar)
    }

    fun setOnSeekBarChangeListener(onSeekBarChangeListener: SeekBar.OnSeekBarChangeListener?) {
        seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener)
    }

    fun setIntervals(intervals: List<String>) {
        // For ["Off", "Low", "High"] the max becomes 2, so progress 0, 1 and 2 pick those three
        // labels.
        seekBar.max = intervals.size - 1
        // Keeps only child 0, the content inflated in init, so a repeat call replaces the labels
        // instead of stacking them.
        removeViews(1, childCount - 1)

        val labels = intervals
            .mapIndexed { index, interval ->
                TextView(context).also {
                    it.layoutParams = LayoutParams(
                        LayoutParams.MATCH_CONSTRAINT,
                        LayoutParams.WRAP_CONTENT
                    )
                    // Only the last label gets end padding, half of the seek bar's end padding,
                    // which draws its end-aligned text in from the edge.
                    if (index == intervals.lastIndex) {
                        it.setPadding(
                            it.paddingStart,
                            it.paddingTop,
                            seekBar.paddingEnd / 2,
                            it.paddingBottom
                        )

                    }
                    // ConstraintSet.clone throws if any child lacks an id, and the connections
                    // below name each label by its id.
                    it.id = View.generateViewId()
                    it.text = interval
                    it.setTextColor(it.context.getColor(R.color.grey_darkest))
                    it.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        it.resources.getDimension(R.dimen.text_size_small)
                    )
                    it.gravity = if (index == intervals.lastIndex)
                        Gravity.END
                    else
                        Gravity.CENTER
                }
            }

        // The labels must be children before clone runs, because clone copies constraints only for
        // views already in the layout.
        labels.forEach(this::addView)

        val constraintSet = ConstraintSet()
        constraintSet.clone(this)

        // Each label hangs below the seek bar. For three labels, label 0 starts at the parent's
        // start, label 1 starts at label 0's end and label 2 ends at the parent's end. A single
        // label takes only the first branch, so it is pinned to the start alone.
        labels.forEachIndexed { index, label ->
            constraintSet.connect(label.id, ConstraintSet.TOP, seekBar.id, ConstraintSet.BOTTOM)
            if (index == 0) {
                constraintSet.connect(
                    label.id,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                constraintSet.setHorizontalChainStyle(label.id, ConstraintSet.CHAIN_SPREAD_INSIDE)
            } else if (index == labels.lastIndex) {
                constraintSet.connect(
                    label.id,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )
            } else {
                constraintSet.connect(
                    label.id,
                    ConstraintSet.START,
                    labels[index - 1].id,
                    ConstraintSet.END
                )
            }
        }

        if (labels.size > 1) {
            // Links neighbours both ways between the parent's start and end in layout-direction
            // order, and spreads them so the outer labels touch the edges.
            constraintSet.createHorizontalChainRtl(
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                labels.map { it.id }.toIntArray(),
                null,
                ConstraintSet.CHAIN_SPREAD_INSIDE
            )
        }

        // Nothing on screen moves until the set is applied back to this layout.
        constraintSet.applyTo(this)
    }

    fun setProgress(progress: Int) {
        seekBar.progress = progress
    }
}
