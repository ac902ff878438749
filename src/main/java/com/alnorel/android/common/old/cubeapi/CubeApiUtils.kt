/*
 * Extension functions that return a copy of AlarmingData with only the video motion flag or the
 * audio detection enabled flag changed. Each nested config level is rebuilt through its builder.
 * Both functions return null when any level on the path is missing, instead of creating that
 * level.
 */
package com.alnorel.android.common.old.cubeapi

import com.alnorel.android.common.old.cubeapi.entity.config.AlarmingData

fun AlarmingData.withVideoAlertEnabled(isEnabled: Boolean): AlarmingData? {
    val alarmingData = this
    val settings = alarmingData.alarmSettings ?: return null
    val alertsConfig = settings.alertsConfig ?: return null
    val videoAlertConfig = alertsConfig.videoConfig ?: return null
    val detectionConfig = videoAlertConfig.motionConfig ?: return null
    // Builds from the innermost config outward: the detection config gets the new flag, and each
    // built result is set on the builder of the level above it.
    return alarmingData.toBuilder().setAlarmSettings(
        settings.toBuilder().setAlertsConfig(
            alertsConfig.toBuilder().setVideoConfig(
                videoAlertConfig.newBuilder().setMotionConfig(
                    detectionConfig.toBuilder()
                        .setEnabled(isEnabled)
                        .build()
                ).build()
            ).build()
        ).build()
    ).build()
}

fun AlarmingData.withAudioAlertEnabled(isEnabled: Boolean): AlarmingData? {
    val alarmingData = this
    val settings = alarmingData.alarmSettings ?: return null
    val alertsConfig = settings.alertsConfig ?: return null
    val audioAlertConfig = alertsConfig.audioConfig ?: return null
    val detectionConfig = audioAlertConfig.detectionConfig ?: return null
    return alarmingData.toBuilder().setAlarmSettings(
        settings.toBuilder().setAlertsConfig(
            alertsConfig.toBuilder().setAudioConfig(
                audioAlertConfig.toBuilder().setDetectionConfig(
                    detectionConfig.toBuilder()
                        .setEnabled(isEnabled)
                        .build()
                ).build()
            ).build()
        ).build()
    ).build()
}
