/*
 * Decides whether an advertisement targets any of a given set of Alnorel ids.
 */
package com.alnorel.android.screens.announcement.ads.data

infix fun <T> Collection<T>.containsAny(other: Collection<T>): Boolean =
    any { it in other }

fun AdvertisementData.appliesToAlnorelIds(alnorelIds: Set<Long>): Boolean {
    // Copied to a local so that the mutable property can be smart-cast after the null check.
    val applicableAlnorelIds = applicableAlnorelIds
    return applicableAlnorelIds == null || applicableAlnorelIds.isEmpty() || applicableAlnorelIds containsAny alnorelIds
}
