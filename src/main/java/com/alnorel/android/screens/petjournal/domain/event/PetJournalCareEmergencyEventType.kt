/*
 * The two kinds of emergency a PetJournalCareEmergencyEvent can report.
 */
package com.alnorel.android.screens.petjournal.domain.event

enum class PetJournalCareEmergencyEventType {
    ALARM_SOUND,
    GLASS_BREAKING
}
