/*
 * Declares the Preferences DataStore backing onboarding data, kept in a file named by
 * DATA_STORE_NAME.
 */
package com.alnorel.android.screens.onboarding.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

private const val DATA_STORE_NAME = "onboarding_data_store"

/**
 * A corrupted file is replaced by empty preferences rather than failing reads, and no migrations
 * run.
 */
internal val Context.onboardingDataStore: DataStore<Preferences> by preferencesDataStore(
    name = DATA_STORE_NAME,
    corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
    produceMigrations = { emptyList() }
)
