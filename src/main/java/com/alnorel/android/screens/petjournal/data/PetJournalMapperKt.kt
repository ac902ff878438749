/*
 * Defines the wire strings that the mapper compares with when it reads enums from API responses.
 * Each getter is an exhaustive when, so a new enum constant will not compile until it is given a
 * key. Changing a string makes matching API values stop parsing.
 */
@file:JvmName("PetJournalMapperKt")

package com.alnorel.android.screens.petjournal.data

import com.symetec.MeasurementUnit as DistanceUnit
import com.alnorel.android.screens.petjournal.domain.event.PetJournalCareEmergencyEventType
import com.alnorel.android.screens.petjournal.domain.event.PetJournalManualEventCategory

internal val DistanceUnit.remoteKey: String
    get() = when (this) {
        DistanceUnit.METRIC -> "metric"
        DistanceUnit.IMPERIAL -> "imperial"
    }

internal val PetJournalCareEmergencyEventType.remoteKey: String
    get() = when (this) {
        PetJournalCareEmergencyEventType.ALARM_SOUND -> "alarm_sound"
        PetJournalCareEmergencyEventType.GLASS_BREAKING -> "glass_breaking"
    }

/**
 * This one is public, unlike the other two. Its keys use hyphens, while the emergency type keys
 * use underscores.
 */
val PetJournalManualEventCategory.remoteKey: String
    get() = when (this) {
        PetJournalManualEventCategory.MEDICATION -> "medication"
        PetJournalManualEventCategory.VACCINATION -> "vaccination"
        PetJournalManualEventCategory.HEALTH_ISSUES -> "health-issues"
        PetJournalManualEventCategory.GROOM -> "groom"
        PetJournalManualEventCategory.NAP -> "nap"
        PetJournalManualEventCategory.FOOD -> "food"
        PetJournalManualEventCategory.WALK_AND_PLAY -> "walk-and-play"
        PetJournalManualEventCategory.TRAINING -> "training"
    }
