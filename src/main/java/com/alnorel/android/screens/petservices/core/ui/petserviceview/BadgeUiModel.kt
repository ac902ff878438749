/*
 * Badge data. A null type is drawn with the primary style.
 */
package com.alnorel.android.screens.petservices.core.ui.petserviceview

data class BadgeUiModel(
    val type: BadgeType?,
    val title: String? = null,
    val icon: String? = null,
)
