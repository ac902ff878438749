/*
 * Holds one processed batch entry as four immutable values: name, status, version and date. All
 * four are non-null constructor properties, and equality and hashing cover every one of them. date
 * and status are kept as plain strings, and nothing here parses or validates them.
 */
package com.alnorel.android.screens.announcement.ads.data

import com.google.gson.annotations.SerializedName

class AdvertisementProcessedBatchContentDto(
    @SerializedName("name")
    val name: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("version")
    val version: Long,
    @SerializedName("date")
    val date: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdvertisementProcessedBatchContentDto) return false

        if (name != other.name) return false
        if (status != other.status) return false
        // version is a Long, so compared numerically rather than as text.
        if (version != other.version) return false
        if (date != other.date) return false

        return true
    }

    override fun hashCode(): Int {
        // Long.hashCode folds the high and low 32 bits, so a small version such as 5 adds 5 in its
        // position.
        var result = name.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + date.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdvertisementProcessedBatchContentDto(name=$name, status=$status, version=$version, date=$date)"
    }
}
