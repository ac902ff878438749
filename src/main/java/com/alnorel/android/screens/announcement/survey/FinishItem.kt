/*
 * Parcelable closing survey item: a title, an optional subtitle and a drawable resource for its
 * icon.
 */
package com.alnorel.android.screens.announcement.survey

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class FinishItem(
    val title: String,
    val subtitle: String?,
    @DrawableRes val iconRes: Int,
) : Parcelable
