/*
 * Finds a Toolbar's title and logo child views. findTopmostTitleView scans direct children for
 * TextViews whose text equals the toolbar title. findLogoView finds the logo by its content
 * description. When the toolbar has none, it sets a placeholder for the search and clears it
 * afterwards.
 */
@file:JvmName("ToolbarUtilsKt")

package com.alnorel.android.helpers

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar

private fun Toolbar.getChildView(i: Int) = getChildAt(i)

private fun CharSequence.textMatches(it: TextView) = this == it.text

private fun Toolbar.findTextViewsWithText(text: CharSequence): List<TextView> {
    return (0 until childCount)
            .asSequence()
            .map(this::getChildView)
            .filterIsInstance<TextView>()
            .filter(text::textMatches)
            .toList()
}

fun findTopmostTitleView(toolbar: Toolbar): TextView? {
    val title = toolbar.title ?: return null
    // With several matches, the one with the smallest top (highest on screen) wins. A null title
    // or no match gives null.
    return toolbar.findTextViewsWithText(title).minByOrNull { it.top }
}

public fun Toolbar.findLogoView() : ImageView? {
    val contentDescription = logoDescription
    val hadContentDescription = !TextUtils.isEmpty(contentDescription)
    val modifiedContentDescription = if (hadContentDescription) {
        contentDescription.toString()
    } else {
        "logoContentDescription"
    }
    // The search matches the logo by this description, so one must be in place before it runs.
    logoDescription = modifiedContentDescription
    val list = ArrayList<View>()
    // use findViewsWithText() to search by the toolbar content description
    findViewsWithText(list, modifiedContentDescription, TextView.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
    val logoIcon = list.firstOrNull()
    // Only the first match is used, and it gives null unless it is an ImageView.
    val logo = logoIcon as? ImageView
    // don't leave this toolbar in a modified state, in case the app will search the content
    // description for its own purposes
    if (!hadContentDescription) logoDescription = null
    return logo
}
