/*
 * Holds the two toggle states that one care events row displays.
 */
package com.alnorel.android.screens.camera.settings.detection.careevents

data class CareEventsSetting(
    val isVideoRecordingEnabled: Boolean,
    val isPushNotificationEnabled: Boolean
)
