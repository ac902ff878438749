/*
 * Maps a DeviceType to a drawable id by its ordinal, so reordering the enum's constants changes
 * the mapping.
 */
package com.alnorel.android.screens.home.devicepreview.adapter

import androidx.annotation.DrawableRes
import com.alnorel.android.screens.newsetup.DeviceType

// Drawable resource ids by DeviceType ordinal
@DrawableRes
fun DeviceType.toDrawableRes(): Int {
    return when (ordinal) {
        0 -> 2131231644
        1 -> 2131231682
        2 -> 2131231645
        3 -> 2131231698
        // Ordinals 4 and 5 share one drawable; ordinals above 9 throw.
        4, 5 -> 2131231699
        6 -> 2131231637
        7 -> 2131231674
        8 -> 2131231677
        9 -> 2131231709
        else -> throw NoWhenBranchMatchedException()
    }
}
