/*
 * Reads and rewrites audio settings nested inside AlarmingData, whose parts are rebuilt through
 * builders rather than changed in place. Values are checked with isInRange against 0 and 1, and a
 * missing nested config throws IllegalStateException through checkNotNull. Each setter rebuilds
 * the chain from the inner config outward: first the config, then the audio configs, then the
 * alarm settings, and last the data itself.
 */
package com.alnorel.android.core.petc

import com.alnorel.android.common.old.cubeapi.entity.config.AlarmingData
import com.alnorel.android.common.old.isInRange

/**
 * Throws if any link of the chain is null or if the level fails the range check; apply hands back
 * the level itself.
 */
fun AlarmingData.getSystemVolume(): Float =
        checkNotNull(alarmSettings?.audioConfigs?.volumeConfig?.volumeLevel) {
            "An error occurred during getting system volume"
        }
                .apply { check(this.isInRange(0F, 1F)) { "volume not in range [0..1] $this" } }

fun AlarmingData.withSensitivity(sensitivity: Float): AlarmingData {
    check(sensitivity.isInRange(0F, 1F)) { "volume not in range [0..1] $sensitivity" }
    val alarmSettings = checkNotNull(alarmSettings) {
        "An error occurred during getting alarm settings"
    }
    val audioConfigs = checkNotNull(alarmSettings.audioConfigs) {
        "An error occurred during getting audio configs"
    }
    val microphoneConfig = checkNotNull(audioConfigs.microphoneConfig) {
        "An error occurred during getting microphone config"
    }
    // The first parameter of copy takes the sensitivity as text, so 0.5F becomes "0.5".
    val newMicConfig = microphoneConfig.copy(sensitivity.toString())
    val newAudioConfigs = audioConfigs.toBuilder()
            .setMicrophoneConfig(newMicConfig)
            .build()
    val newSettings = alarmSettings.toBuilder()
            .setAudioConfigs(newAudioConfigs)
            .build()
    // toBuilder on the receiver keeps all of its other fields and swaps in only the new alarm
    // settings.
    return toBuilder()
            .setAlarmSettings(newSettings)
            .build()
}

fun AlarmingData.withVolume(volume: Float): AlarmingData {
    check(volume.isInRange(0F, 1F)) { "volume not in range [0..1] $volume" }
    val alarmSettings = checkNotNull(alarmSettings) {
        "An error occurred during getting alarm settings"
    }
    val audioConfigs = checkNotNull(alarmSettings.audioConfigs) {
        "An error occurred during getting audio configs"
    }
    val volumeConfig = checkNotNull(audioConfigs.volumeConfig) {
        "An error occurred during getting volume config"
    }
    // Only the volume level changes; the other fields of the volume config come from its builder.
    val newVolumeConfig = volumeConfig.newBuilder()
            .setVolumeLevel(volume)
            .build()
    val newAudioConfigs = audioConfigs.toBuilder()
            .setVolumeConfig(newVolumeConfig)
            .build()
    val newSettings = alarmSettings.toBuilder()
            .setAudioConfigs(newAudioConfigs)
            .build()
    return toBuilder()
            .setAlarmSettings(newSettings)
            .build()
}
