/*
 * Small View helpers: visibility toggles that choose between GONE, which frees the layout space,
 * and INVISIBLE, which keeps it, plus haptic feedback chosen from a HapticFeedbackType.
 */
package com.alnorel.android.libstyle.ext

import android.os.Build
import android.view.HapticFeedbackConstants
import android.view.View

fun View.setVisibleOrGone(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View.setVisibleOrInvisible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
}

fun View.performHapticFeedback(type: HapticFeedbackType): Boolean {
    // Both types share one constant, CONFIRM on API 30 and later and VIRTUAL_KEY before that; the
    // exhaustive when forces a choice for any new type.
    return when (type) {
        HapticFeedbackType.BUTTON_CLICK,
        HapticFeedbackType.ITEM_CROSSED -> {
            val feedback =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    HapticFeedbackConstants.CONFIRM
                } else {
                    HapticFeedbackConstants.VIRTUAL_KEY
                }
            performHapticFeedback(feedback)
        }
    }
}
