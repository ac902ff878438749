package com.alnorel.android.extensions

import androidx.fragment.app.FragmentManager

/**
 * Removes the fragments added under the given tags; tags with no fragment are skipped.
 */
fun removeFragments(fragmentManager: FragmentManager, vararg tags: String) {
    val fragments = tags.mapNotNull { fragmentManager.findFragmentByTag(it) }
    if (fragments.isEmpty()) return
    fragmentManager.beginTransaction().apply { fragments.forEach { remove(it) } }.commitAllowingStateLoss()
}
