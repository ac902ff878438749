/*
 * Finds the TextView a Toolbar uses to show its title by scanning the Toolbar's direct children
 * for text equal to the current title.
 */
package com.alnorel.android.libstyle.ext

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar

fun Toolbar.findTitleView(): TextView? {
    // When several children match, the one with the largest top, the lowest on screen, wins; no
    // match gives null.
    return findTextViews(this, title).maxWithOrNull(topComparator)
}

private val topComparator = Comparator<View> { lhs, rhs -> lhs.top - rhs.top }

private fun findTextViews(toolbar: Toolbar, text: CharSequence?): List<TextView> {
    return buildList {
        for (i in 0 until toolbar.childCount) {
            val child = toolbar.getChildAt(i)

            if (child is TextView && TextUtils.equals(child.text, text)) {
                add(child)
            }
        }
    }
}
