package com.symetec

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One step of a maintenance guide: what to do and a picture of it. */
data class GuideStep(
    @StringRes val titleRes: Int,
    @DrawableRes val imageRes: Int,
)
