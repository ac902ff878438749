/*
 * Sends Pet Journal analytics events through the injected MixpanelAPI, each built as a
 * MixpanelEvent tagged with platform "in-app" and the pet journal main source id. The logged and
 * deleted calls take parallel per-pet lists and attach them as properties. Birthdays are first
 * turned into age labels measured against today's date. Nothing is stored between calls besides
 * the API reference.
 */
package com.alnorel.android.core.analytics.petjournal

import com.alnorel.android.core.analytics.MixpanelEvent
import com.alnorel.android.core.analytics.MixpanelSourceId
import com.alnorel.android.core.analytics.trackEvent
import com.mixpanel.android.mpmetrics.MixpanelAPI
import java.time.LocalDate
import java.time.temporal.ChronoUnit

class DefaultPetJournalMixpanelEventTracker(
    private val mixpanelApi: MixpanelAPI
) : PetJournalMixpanelEventTracker {

    companion object {
        /**
         * Returns "s" only for counts above 1, so 1 stays singular; formatPetAge only calls it
         * with counts of at least 1.
         */
        private fun pluralize(count: Long): String {
            return if (count > 1) "s" else ""
        }

        // Whole years if at least one, else whole months, never less than "1 month"
        private fun formatPetAge(date: LocalDate): String {
            // Age is measured from the device's current date in the default time zone, so the same
            // birthday gives a different label as time passes.
            val today = LocalDate.now()
            with(date) {
                when {
                    // until() counts only whole completed units, so a pet 13 months old gives "1
                    // year" and one 11 months and some days old gives "11 months".
                    until(today, ChronoUnit.YEARS) > 0 -> {
                        val years = until(today, ChronoUnit.YEARS)
                        return "$years year${pluralize(years)}"
                    }
                    until(today, ChronoUnit.MONTHS) > 0 -> {
                        val months = until(today, ChronoUnit.MONTHS)
                        return "$months month${pluralize(months)}"
                    }
                    else -> {
                        // Reached when less than a full month has passed, or when the birthday
                        // lies after today (until() is then negative), and both report "1 month".
                        return "1 month"
                    }
                }
            }
        }
    }

    override fun trackPageViewed() {
        mixpanelApi.trackEvent(MixpanelEvent(EVENT_PAGE_VIEWED).apply {
            withPlatform("in-app")
            withSourceId(MixpanelSourceId.PET_JOURNAL_MAIN)
        })
    }

    override fun trackActivityLogged(
        category: String,
        petBreedList: List<String>,
        petBirthdayList: List<LocalDate>,
        petWeightList: List<Int>,
        petGenderList: List<String>
    ) {
        // map keeps input order, so each age label sits at the same index as its birthday and
        // lines up with the breed, weight and gender lists.
        val petAgeList = petBirthdayList.map { formatPetAge(it) }
        mixpanelApi.trackEvent(MixpanelEvent(EVENT_ACTIVITY_LOGGED).apply {
            withPlatform("in-app")
            withSourceId(MixpanelSourceId.PET_JOURNAL_MAIN)
            withProperty(CATEGORY, category)
            withProperty(PET_BREED, petBreedList)
            withProperty(PET_AGE, petAgeList)
            withProperty(PET_WEIGHT, petWeightList)
            withProperty(PET_GENDER, petGenderList)
        })
    }

    override fun trackActivityDeleted(
        category: String,
        petBreedList: List<String>,
        petBirthdayList: List<LocalDate>,
        petWeightList: List<Int>,
        petGenderList: List<String>
    ) {
        // Builds the same properties as trackActivityLogged, and only the event name differs.
        val petAgeList = petBirthdayList.map { formatPetAge(it) }
        mixpanelApi.trackEvent(MixpanelEvent(EVENT_ACTIVITY_DELETED).apply {
            withPlatform("in-app")
            withSourceId(MixpanelSourceId.PET_JOURNAL_MAIN)
            withProperty(CATEGORY, category)
            withProperty(PET_BREED, petBreedList)
            withProperty(PET_AGE, petAgeList)
            withProperty(PET_WEIGHT, petWeightList)
            withProperty(PET_GENDER, petGenderList)
        })
    }
}
