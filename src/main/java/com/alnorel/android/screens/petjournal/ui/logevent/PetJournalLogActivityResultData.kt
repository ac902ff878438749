/*
 * Parcelable result holding the deleted flag, snackbar text and event category, so it can be
 * placed in an Intent or Bundle.
 */
package com.alnorel.android.screens.petjournal.ui.logevent

import android.os.Parcelable
import com.alnorel.android.screens.petjournal.domain.event.PetJournalManualEventCategory
import kotlinx.parcelize.Parcelize

@Parcelize
data class PetJournalLogActivityResultData(
    val isEventDeleted: Boolean,
    val snackBarMessage: String,
    val category: PetJournalManualEventCategory
) : Parcelable
