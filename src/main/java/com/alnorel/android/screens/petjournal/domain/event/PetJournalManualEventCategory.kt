/*
 * Categories for a hand-entered journal event, parcelled by constant name.
 */
package com.alnorel.android.screens.petjournal.domain.event

enum class PetJournalManualEventCategory {
    MEDICATION,
    VACCINATION,
    HEALTH_ISSUES,
    GROOM,
    NAP,
    FOOD,
    WALK_AND_PLAY,
    TRAINING
}
