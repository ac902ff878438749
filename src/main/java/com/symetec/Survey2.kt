/*
 * Holds a survey id and title with value equality: two surveys are equal only when both alnorelId
 * and title match, and hashCode combines the same two fields.
 */
package com.symetec

class Survey(
    val alnorelId: Long,
    private val title: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Survey) return false

        if (alnorelId != other.alnorelId) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = alnorelId.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "Survey(alnorelId=$alnorelId, title=$title)"
    }
}
