/*
 * Lists the journal's section headers. Each case carries a fixed order from 1 for Today to 6 for
 * Date, so sorting by order places relative headers before explicit dates.
 */
package com.alnorel.android.screens.petjournal.domain

sealed class PetJournalDateHeader(val order: Int) {

    data object Today : PetJournalDateHeader(1)

    data object Yesterday : PetJournalDateHeader(2)

    data object LastWeek : PetJournalDateHeader(3)

    data object LastMonth : PetJournalDateHeader(4)

    data object Older : PetJournalDateHeader(5)

    /**
     * Equality uses only the date text: two Date headers with the same string are equal, and every
     * Date shares order 6.
     */
    class Date(val date: String) : PetJournalDateHeader(6) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Date) return false

            if (date != other.date) return false

            return true
        }

        override fun hashCode(): Int {
            return date.hashCode()
        }

        override fun toString(): String {
            return "Date(date=$date)"
        }
    }

}
