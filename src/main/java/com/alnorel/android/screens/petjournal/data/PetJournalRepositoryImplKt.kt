/*
 * Holds the DataStore boolean keys for the pet journal. Their string names are what gets stored,
 * so renaming one loses the saved value.
 */
@file:JvmName("PetJournalRepositoryImplKt")

package com.alnorel.android.screens.petjournal.data

import androidx.datastore.preferences.core.booleanPreferencesKey

internal val logActivityClickedKey = booleanPreferencesKey("pet_journal_log_activity_clicked")

internal val showOnboardingEmptyScreenKey = booleanPreferencesKey("pet_journal_show_onboarding_empty_screen")
