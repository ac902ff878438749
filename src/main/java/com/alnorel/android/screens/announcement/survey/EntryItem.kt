/*
 * Parcelable survey entry that is passed through fragment arguments. Its actions are either
 * UpOrDown, which carries no data, or Buttons, which holds a positive and a negative SurveyButton.
 */
package com.alnorel.android.screens.announcement.survey

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EntryItem(
    val title: String,
    val subtitle: String?,
    val actions: Actions,
    val tracking: Tracking?,
) : Parcelable {

    sealed class Actions : Parcelable {
        @Parcelize data object UpOrDown : Actions()
        @Parcelize
        data class Buttons(
            val positiveButton: SurveyButton,
            val negativeButton: SurveyButton,
        ) : Actions()
    }
}
