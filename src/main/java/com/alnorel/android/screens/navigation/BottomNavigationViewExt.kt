/*
 * Adds and removes badges on bottom navigation tabs: a tab shows either a numeric counter or a
 * plain dot, never both. setBadgeCount picks the kind from whether a count is given, and
 * obtainBadgeView reuses the matching child view or inflates it into the tab after removing the
 * other kind. removeBadge drops whichever badge view is found, checking the counter first.
 */
package com.alnorel.android.screens.navigation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.alnorel.android.R

/**
 * Returns the counter view when hasCounter is true, otherwise the dot view; an existing view is
 * reused, so repeated calls do not stack badges.
 */
private fun BottomNavigationView.obtainBadgeView(
    @IdRes tabResId: Int,
    hasCounter: Boolean
): View? {
    val bottomNavigationTabView = findViewById<ViewGroup>(tabResId)
    var badgeView = bottomNavigationTabView.findViewById<View?>(R.id.badge_counter)
    var dotView = bottomNavigationTabView.findViewById<View?>(R.id.dot)
    if (hasCounter) {
        bottomNavigationTabView.removeView(dotView)
        if (badgeView == null) {
            // Inflating with attachToRoot true adds the layout to the tab, so the new view is
            // looked up afterwards by its id.
            LayoutInflater.from(bottomNavigationTabView.context)
                .inflate(R.layout.view_bottom_nav_menu_badge_counter, bottomNavigationTabView, true)
            badgeView = bottomNavigationTabView.findViewById(R.id.badge_counter)
        }
        return badgeView
    } else {
        bottomNavigationTabView.removeView(badgeView)
        if (dotView == null) {
            LayoutInflater.from(bottomNavigationTabView.context)
                .inflate(R.layout.view_bottom_nav_menu_badge, bottomNavigationTabView, true)
            badgeView = bottomNavigationTabView.findViewById(R.id.dot)
        } else {
            badgeView = dotView
        }
        return badgeView
    }
}

/**
 * A null badgeValue shows a dot. For example, 12 shows "9+" and 4 shows "4"; 0 or a negative value
 * reaches the exception.
 */
fun BottomNavigationView.setBadgeCount(@IdRes tabResId: Int, badgeValue: Int?) {
    val badgeView = obtainBadgeView(tabResId, badgeValue != null)
    if (badgeView != null && badgeValue != null) {
        (badgeView as? TextView)?.text = when {
            badgeValue > 9 -> "9+"
            badgeValue in 1..9 -> badgeValue.toString()
            else -> throw IllegalStateException("Notifications amount shouldn't be negative!")
        }
    }
}

fun BottomNavigationView.removeBadge(@IdRes tabResId: Int) {
    findViewById<ViewGroup?>(tabResId)?.let { bottomNavigationTabView ->
        val badgeView = bottomNavigationTabView.findViewById<View?>(R.id.badge_counter)
            ?: bottomNavigationTabView.findViewById<View?>(R.id.dot)
        badgeView?.let {
            bottomNavigationTabView.removeView(badgeView)
        }
    }
}
