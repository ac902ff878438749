/*
 * Matches advertisements to ids: a null target list matches anything; otherwise one shared id is
 * needed, so an empty list never matches.
 */
package com.alnorel.android.core.network.entity.advertisement

fun AdvertisementData.isApplicableForId(alnorelIds: Set<Long>): Boolean {
    val applicableAlnorelId = this.applicableAlnorelId
    return applicableAlnorelId == null || applicableAlnorelId.intersects(alnorelIds)
}

fun <T> Collection<T>.intersects(other: Collection<T>): Boolean {
    if (!isEmpty()) {
        for (element in this) {
            if (element in other) {
                return true
            }
        }
    }
    return false
}
