/*
 * Sets one view's width-to-height ratio inside a ConstraintLayout: it clones the layout's current
 * constraints, changes that view's ratio and applies the set back, so Pair(16, 9) becomes "16:9".
 */
package com.alnorel.android.helpers

import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

fun ConstraintLayout.setAspectRatio(@IdRes viewId: Int, aspectRatio: Pair<Int, Int>) {
    val ratioString = "${aspectRatio.first}:${aspectRatio.second}"
    ConstraintSet().apply {
        clone(this@setAspectRatio)
        setDimensionRatio(viewId, ratioString)
        applyTo(this@setAspectRatio)
    }
}
