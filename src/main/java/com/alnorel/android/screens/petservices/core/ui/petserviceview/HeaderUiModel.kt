/*
 * Card header with a required title and an optional logo, badge and icon.
 */
package com.alnorel.android.screens.petservices.core.ui.petserviceview

import androidx.annotation.DrawableRes

data class HeaderUiModel(
    val logoUrl: String? = null,
    @DrawableRes val logoRes: Int? = null,
    val title: String,
    val badge: BadgeUiModel? = null,
    val icon: String? = null,
)
