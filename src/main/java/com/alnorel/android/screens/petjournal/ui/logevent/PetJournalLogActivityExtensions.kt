/*
 * Maps manual event categories to string resources, English labels and a health-issues flag, and
 * maps pets to accent colors. The getCategoryTitleRes and getCategoryLabel lookups have no else
 * branch, so a new category fails to compile until both are updated.
 */
package com.alnorel.android.screens.petjournal.ui.logevent

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import com.alnorel.android.R
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha10
import com.alnorel.android.libstyle.compose.theme.YellowLight
import com.alnorel.android.screens.petjournal.domain.PetJournalLogEventPetInfo
import com.alnorel.android.screens.petjournal.domain.event.PetJournalManualEventCategory

/**
 * Returns null for every category except HEALTH_ISSUES, so callers must handle the absent case,
 * e.g. FOOD gives null.
 */
@get:StringRes
internal val PetJournalManualEventCategory.titleRes: Int?
    get() = when (this) {
        PetJournalManualEventCategory.HEALTH_ISSUES -> R.string.petJournal_health_issues_describe_more
        else -> null
    }

/**
 * Selected pets get YellowLight as accent; unselected pets get PrimaryBlueAlpha10.
 */
internal fun PetJournalLogEventPetInfo.getPetAccentColor(): Color =
    if (isSelected) YellowLight else PrimaryBlueAlpha10

internal fun PetJournalManualEventCategory.getCategoryTitleRes(): Int =
    when (this) {
        PetJournalManualEventCategory.MEDICATION -> R.string.petJournal_medication
        PetJournalManualEventCategory.VACCINATION -> R.string.petJournal_vaccination
        PetJournalManualEventCategory.HEALTH_ISSUES -> R.string.petJournal_health_issues
        PetJournalManualEventCategory.GROOM -> R.string.petJournal_groom
        PetJournalManualEventCategory.NAP -> R.string.petJournal_nap
        PetJournalManualEventCategory.FOOD -> R.string.petJournal_food
        PetJournalManualEventCategory.WALK_AND_PLAY -> R.string.petJournal_walk_and_play
        PetJournalManualEventCategory.TRAINING -> R.string.petJournal_training
    }

/**
 * Returns fixed English text rather than a string resource, so these labels are not localized; for
 * example, WALK_AND_PLAY gives "Walk and Play".
 */
internal fun PetJournalManualEventCategory.getCategoryLabel(): String =
    when (this) {
        PetJournalManualEventCategory.MEDICATION -> "Medication"
        PetJournalManualEventCategory.VACCINATION -> "Vaccination"
        PetJournalManualEventCategory.HEALTH_ISSUES -> "Health issues"
        PetJournalManualEventCategory.GROOM -> "Groom"
        PetJournalManualEventCategory.NAP -> "Nap"
        PetJournalManualEventCategory.FOOD -> "Food"
        PetJournalManualEventCategory.WALK_AND_PLAY -> "Walk and Play"
        PetJournalManualEventCategory.TRAINING -> "Training"
    }

/**
 * True for exactly the one category for which titleRes is non-null.
 */
internal val PetJournalManualEventCategory.isHealthIssues: Boolean
    get() = this == PetJournalManualEventCategory.HEALTH_ISSUES
