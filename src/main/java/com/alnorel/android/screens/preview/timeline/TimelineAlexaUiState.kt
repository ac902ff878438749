/*
 * Holds the Alexa header flags and derives its look. When not connected, the not-supported icon
 * wins over the mic state; otherwise the mic-on or mic-off icon is shown. When unavailable, the
 * header is drawn at 0.33 alpha.
 */
package com.alnorel.android.screens.preview.timeline

import com.alnorel.android.R

data class TimelineAlexaUiState(
    val isVisible: Boolean,
    val isConnected: Boolean,
    val isAvailable: Boolean,
    val isMicOn: Boolean
) {
    val iconResId: Int?
        get() = when {
            !isConnected -> R.drawable.ic_alexa_header_not_supported
            !isMicOn -> R.drawable.ic_alexa_header_state_off_white
            isMicOn -> R.drawable.ic_alexa_header_state_on_white
            else -> null
        }

    val alpha: Float get() = if (isAvailable) 1f else .33f
}
