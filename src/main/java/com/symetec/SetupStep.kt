package com.symetec

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One page of the fountain setup: its title, the text under it and its picture. */
data class SetupStep(
    @StringRes val titleRes: Int,
    @StringRes val subtitleRes: Int,
    @DrawableRes val imageRes: Int,
)
