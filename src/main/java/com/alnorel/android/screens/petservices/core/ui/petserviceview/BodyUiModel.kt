/*
 * Card body text with an optional image, given as a URL or a drawable resource.
 */
package com.alnorel.android.screens.petservices.core.ui.petserviceview

import androidx.annotation.DrawableRes

data class BodyUiModel(
    val description: String,
    val imgUrl: String? = null,
    @DrawableRes val imgRes: Int? = null,
)
