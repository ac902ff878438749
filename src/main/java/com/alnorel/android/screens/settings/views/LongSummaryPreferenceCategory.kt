/*
 * A preference category whose summary wraps over many lines instead of one, set on the row view
 * each time it is bound.
 */
package com.alnorel.android.screens.settings.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceViewHolder

class LongSummaryPreferenceCategory @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PreferenceCategory(context, attrs) {

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // Let the summary wrap over several lines instead of being cut to one
        (holder.findViewById(android.R.id.summary) as? TextView)?.run {
            setSingleLine(false)
            // With single-line mode off, this cap of 99 lines is the only limit on the summary's
            // height.
            maxLines = 99
        }
    }
}
