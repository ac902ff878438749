/*
 * Turns each PetJournalDateHeader case into display text: the relative buckets read localized
 * string resources, and a Date header shows its own date value as is.
 */
package com.alnorel.android.screens.petjournal.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.alnorel.android.R
import com.alnorel.android.screens.petjournal.domain.PetJournalDateHeader

/**
 * Has to be called during composition, because stringResource reads the current resources.
 */
@Composable
internal fun PetJournalDateHeader.getString() = when (this) {
    PetJournalDateHeader.Today -> stringResource(id = R.string.today)
    PetJournalDateHeader.Yesterday -> stringResource(id = R.string.yesterday)
    PetJournalDateHeader.LastWeek -> stringResource(id = R.string.last_week)
    PetJournalDateHeader.LastMonth -> stringResource(id = R.string.last_month)
    PetJournalDateHeader.Older -> stringResource(id = R.string.older)
    is PetJournalDateHeader.Date -> this.date
}
