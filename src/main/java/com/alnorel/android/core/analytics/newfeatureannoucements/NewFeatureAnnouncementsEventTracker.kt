/*
 * Contract for announcement analytics. Every event takes the announcement name; skip, scroll and
 * tap also take the feature, and scroll takes a page number.
 */
package com.alnorel.android.core.analytics.newfeatureannoucements

interface NewFeatureAnnouncementsEventTracker {
    fun trackAnnouncementShown(announcementName: String)
    fun trackAnnouncementSkipped(announcementName: String, featureName: String)
    fun trackAnnouncementScrolled(announcementName: String, featureName: String, pageNumber: Int)
    fun trackAnnouncementTapped(announcementName: String, featureName: String)
}
