/*
 * Feedback kinds that View.performHapticFeedback in ViewExt turns into a platform haptic constant.
 */
package com.alnorel.android.libstyle.ext

enum class HapticFeedbackType {
    BUTTON_CLICK,
    ITEM_CROSSED
}
