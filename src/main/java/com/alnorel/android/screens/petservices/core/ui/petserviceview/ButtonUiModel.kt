/*
 * A card button with a label, a primary or secondary role, an action string, an optional tracking
 * event and an optional shimmer animation.
 */
package com.alnorel.android.screens.petservices.core.ui.petserviceview

data class ButtonUiModel(
    val title: String,
    val type: Type,
    val action: String,
    val trackingEvent: String?,
    val animation: Animation?,
) {
    enum class Type {
        PRIMARY,
        SECONDARY
    }

    enum class Animation {
        SHIMMER
    }
}
