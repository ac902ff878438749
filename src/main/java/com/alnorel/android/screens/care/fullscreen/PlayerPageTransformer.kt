/*
 * Fades the controls layout by page offset: for a position of -0.4 the alpha is 0.4, the centred
 * page gets 0, and pages one or more away get 1.
 */
package com.alnorel.android.screens.care.fullscreen

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.alnorel.android.R
import kotlin.math.absoluteValue

class PlayerPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val alpha = position.absoluteValue.coerceAtMost(1f)
        page.findViewById<View>(R.id.fullscreenControlsLayout).alpha = alpha
    }
}
