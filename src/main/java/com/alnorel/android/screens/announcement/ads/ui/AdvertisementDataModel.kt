/*
 * Holds an advertisement record's id, name and raw messages with value semantics. equals compares
 * all three fields, and hashCode folds them in the same order with the multiplier 31, so equal
 * instances hash alike. List equality is element-wise, so comparing messages depends on
 * AdvertisementMessage's own equals.
 */
package com.alnorel.android.screens.announcement.ads.ui

import com.alnorel.android.screens.announcement.ads.data.AdvertisementMessage

class AdvertisementDataModel(
    val id: Long,
    val name: String,
    val messages: List<AdvertisementMessage>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdvertisementDataModel) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (messages != other.messages) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + messages.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdvertisementDataModel(id=$id, name=$name, messages=$messages)"
    }
}
