/*
 * Pairs an id and name with display-ready advertisements and gives value semantics over all three
 * fields. Two instances are equal only when their advertisement lists hold equal elements in the
 * same order.
 */
package com.alnorel.android.screens.announcement.ads.ui

class AdvertisementDataUiModel(
    val id: Long,
    val name: String,
    val advertisements: List<AdvertisementUiModel>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdvertisementDataUiModel) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (advertisements != other.advertisements) return false

        return true
    }

    /**
     * The hash starts from id and mixes in name, then the list, each step as 31 * result + next.
     * The list's hash also depends on element order.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + advertisements.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdvertisementDataUiModel(id=$id, name=$name, advertisements=$advertisements)"
    }
}
