/*
 * Contract for Pet Journal analytics: a page-view event, plus activity logged and deleted events
 * that carry a category and parallel per-pet lists of breed, birthday, weight and gender.
 */
package com.alnorel.android.core.analytics.petjournal

import java.time.LocalDate

interface PetJournalMixpanelEventTracker {
    fun trackPageViewed()
    fun trackActivityLogged(
        category: String,
        petBreedList: List<String>,
        petBirthdayList: List<LocalDate>,
        petWeightList: List<Int>,
        petGenderList: List<String>
    )
    fun trackActivityDeleted(
        category: String,
        petBreedList: List<String>,
        petBirthdayList: List<LocalDate>,
        petWeightList: List<Int>,
        petGenderList: List<String>
    )
}
