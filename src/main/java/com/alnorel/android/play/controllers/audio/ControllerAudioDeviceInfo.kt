/*
 * Wraps a system AudioDeviceInfo with the direction it carries audio in and a local device
 * category, whose priority numbers rank the categories from 0 to 12.
 */
package com.alnorel.android.play.controllers.audio

import android.media.AudioDeviceInfo

data class ControllerAudioDeviceInfo(
    val direction: Direction,
    val audioDeviceInfo: AudioDeviceInfo,
    val type: DeviceType
) {

    // Only the id and product name of the system device are printed
    override fun toString(): String =
        "ControllerAudioDeviceInfo(direction=$direction, audioDeviceInfo.id=${audioDeviceInfo.id}, " +
            "audioDeviceInfo.productName=${audioDeviceInfo.productName}, type=$type)"

    /**
     * Priorities are distinct and rise in declaration order, from the built-in earpiece at 0 to
     * the hearing aid at 12.
     */
    enum class DeviceType(val priority: Int) {
        BUILTIN_EARPIECE(priority = 0),
        BUILTIN_SPEAKER(priority = 1),
        BUILTIN_MIC(priority = 2),
        BLE_SPEAKER(priority = 3),
        BLE_HEADSET(priority = 4),
        BLUETOOTH_A2DP(priority = 5),
        BLUETOOTH_SCO(priority = 6),
        BLE_BROADCAST(priority = 7),
        USB_HEADSET(priority = 8),
        WIRED_HEADSET(priority = 9),
        WIRED_HEADPHONES(priority = 10),
        AUX_LINE(priority = 11),
        HEARING_AID(priority = 12)
    }

    /**
     * BOTH marks a device that is both a source and a sink.
     */
    enum class Direction {
        INPUT, OUTPUT, BOTH
    }
}
