/*
 * Holds the drawable and string resource ids for one onboarding empty-state item, not resolved
 * text.
 */
package com.alnorel.android.screens.petjournal.ui.emptystate

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class PetJournalOnboardingEmptyStateItemUiModel(
    @DrawableRes val imageRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int
)
