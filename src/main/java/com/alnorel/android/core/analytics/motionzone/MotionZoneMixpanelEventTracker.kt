/*
 * Contract for motion zone analytics. Every event takes whether the zone uses the default shape
 * and its size.
 */
package com.alnorel.android.core.analytics.motionzone

interface MotionZoneMixpanelEventTracker {
    fun trackMotionZoneTurnedOff(isDefaultShape: Boolean, size: Double)
    fun trackMotionZoneSaved(isDefaultShape: Boolean, size: Double)
    fun trackMotionZonesPageViewed(isDefaultShape: Boolean, size: Double)
    fun trackMotionZoneDeleted(isDefaultShape: Boolean, size: Double)
}
