/*
 * Helpers that add a child sized to fill a ConstraintLayout and remove children found by id.
 */
package com.alnorel.android.helpers

import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

fun ConstraintLayout.addViewFullSize(view: View) {
    view.layoutParams = ConstraintLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    ).apply {
        // Pinning all four edges to the parent along with MATCH_PARENT makes the child cover the
        // whole layout.
        startToStart = ConstraintSet.PARENT_ID
        endToEnd = ConstraintSet.PARENT_ID
        topToTop = ConstraintSet.PARENT_ID
        bottomToBottom = ConstraintSet.PARENT_ID
    }

    addView(view)
}

fun ViewGroup.removeViewById(@IdRes id: Int) {
    // An id with no matching view is skipped without error.
    findViewById<View?>(id)?.let {
        removeView(it)
    }
}

fun ViewGroup.removeViewsById(resIds: List<Int>) {
    resIds.forEach {
        // Ids are handled one by one, so a repeated id looks up and removes another matching view
        // each time.
        removeViewById(it)
    }
}
