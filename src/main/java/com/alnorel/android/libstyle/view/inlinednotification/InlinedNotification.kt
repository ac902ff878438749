/*
 * Holds what one inlined notification shows: rotating titles, icon, colour type, optional action
 * text, close-button flag and optional auto-dismiss delay.
 */
package com.alnorel.android.libstyle.view.inlinednotification

import kotlin.time.Duration

data class InlinedNotification(
    val titleTexts: List<CharSequence>,
    val iconRes: Int,
    val type: Type,
    val actionText: String? = null,
    val isCancellable: Boolean = false,
    val dismissDuration: Duration? = null,
) {
    enum class Type {
        SUCCESS,
        WARNING,
        ERROR,
        SECONDARY,
        DEFAULT,
    }

    enum class WidthType {
        MATCH_PARENT,
        WRAP_CONTENT
    }
}
