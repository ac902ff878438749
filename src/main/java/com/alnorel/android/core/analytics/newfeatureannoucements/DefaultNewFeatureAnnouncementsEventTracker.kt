/*
 * Reports the lifecycle of a new feature announcement to Mixpanel: shown, skipped, scrolled and
 * tapped. Each method builds a MixpanelEvent with the "App" channel and the in-app flow source id.
 * It adds the announcement name under "Announcement ID" and then sends the event through
 * trackEvent. Every event except shown also names the feature, and scrolled adds a page number. No
 * state is kept between calls.
 */
package com.alnorel.android.core.analytics.newfeatureannoucements

import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.alnorel.android.core.analytics.MixpanelEvent
import com.alnorel.android.core.analytics.MixpanelSourceId
import com.alnorel.android.core.analytics.trackEvent

class DefaultNewFeatureAnnouncementsEventTracker(
    private val mixpanelApi: MixpanelAPI
) : NewFeatureAnnouncementsEventTracker {

    /**
     * Shown sends only the announcement name and has no "Feature" property.
     */
    override fun trackAnnouncementShown(announcementName: String) {
        MixpanelEvent("Announcement Shown").apply {
            withChannel("App")
            withSourceId(MixpanelSourceId.IN_APP_FLOW)
            withProperty("Announcement ID", announcementName)
        }.also {
            mixpanelApi.trackEvent(it)
        }
    }

    override fun trackAnnouncementSkipped(announcementName: String, featureName: String) {
        MixpanelEvent("Announcement Skipped").apply {
            withChannel("App")
            withSourceId(MixpanelSourceId.IN_APP_FLOW)
            withProperty("Announcement ID", announcementName)
            withProperty("Feature", featureName)
        }.also {
            mixpanelApi.trackEvent(it)
        }
    }

    /**
     * pageNumber is sent under "Page" as given, with no range check. The caller decides whether
     * pages count from zero or one.
     */
    override fun trackAnnouncementScrolled(announcementName: String, featureName: String, pageNumber: Int) {
        MixpanelEvent("Announcement Scrolled").apply {
            withChannel("App")
            withSourceId(MixpanelSourceId.IN_APP_FLOW)
            withProperty("Announcement ID", announcementName)
            withProperty("Feature", featureName)
            withProperty("Page", pageNumber)
        }.also {
            mixpanelApi.trackEvent(it)
        }
    }

    override fun trackAnnouncementTapped(announcementName: String, featureName: String) {
        MixpanelEvent("Announcement Tapped").apply {
            withChannel("App")
            withSourceId(MixpanelSourceId.IN_APP_FLOW)
            withProperty("Announcement ID", announcementName)
            withProperty("Feature", featureName)
        }.also {
            mixpanelApi.trackEvent(it)
        }
    }
}
