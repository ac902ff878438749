/*
 * Converts a system audio device into a ControllerAudioDeviceInfo when both its type and its
 * direction are recognized, and yields null otherwise. The type is matched against a fixed list of
 * thirteen system constants, and the direction comes from the source and sink flags, so a device
 * must pass both checks to be kept.
 */
package com.alnorel.android.play.controllers.audio

import android.media.AudioDeviceInfo

fun AudioDeviceInfo.toControllerAudioDeviceInfo(): ControllerAudioDeviceInfo? {
    // Any system type outside these thirteen, such as a telephony or HDMI device, maps to null and
    // so drops the whole device.
    val deviceType = when (type) {
        AudioDeviceInfo.TYPE_BUILTIN_EARPIECE -> ControllerAudioDeviceInfo.DeviceType.BUILTIN_EARPIECE
        AudioDeviceInfo.TYPE_BUILTIN_MIC -> ControllerAudioDeviceInfo.DeviceType.BUILTIN_MIC
        AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> ControllerAudioDeviceInfo.DeviceType.BUILTIN_SPEAKER
        AudioDeviceInfo.TYPE_BLE_HEADSET -> ControllerAudioDeviceInfo.DeviceType.BLE_HEADSET
        AudioDeviceInfo.TYPE_BLE_SPEAKER -> ControllerAudioDeviceInfo.DeviceType.BLE_SPEAKER
        AudioDeviceInfo.TYPE_BLUETOOTH_A2DP -> ControllerAudioDeviceInfo.DeviceType.BLUETOOTH_A2DP
        AudioDeviceInfo.TYPE_BLUETOOTH_SCO -> ControllerAudioDeviceInfo.DeviceType.BLUETOOTH_SCO
        AudioDeviceInfo.TYPE_USB_HEADSET -> ControllerAudioDeviceInfo.DeviceType.USB_HEADSET
        AudioDeviceInfo.TYPE_WIRED_HEADSET -> ControllerAudioDeviceInfo.DeviceType.WIRED_HEADSET
        AudioDeviceInfo.TYPE_WIRED_HEADPHONES -> ControllerAudioDeviceInfo.DeviceType.WIRED_HEADPHONES
        AudioDeviceInfo.TYPE_BLE_BROADCAST -> ControllerAudioDeviceInfo.DeviceType.BLE_BROADCAST
        AudioDeviceInfo.TYPE_AUX_LINE -> ControllerAudioDeviceInfo.DeviceType.AUX_LINE
        AudioDeviceInfo.TYPE_HEARING_AID -> ControllerAudioDeviceInfo.DeviceType.HEARING_AID
        else -> null
    }
    // A device flagged as both source and sink gets BOTH; without testing that case first it would
    // fall into the INPUT branch.
    val direction = when {
        isSource && isSink -> ControllerAudioDeviceInfo.Direction.BOTH
        isSource -> ControllerAudioDeviceInfo.Direction.INPUT
        isSink -> ControllerAudioDeviceInfo.Direction.OUTPUT
        else -> null
    }
    return if (deviceType != null && direction != null) {
        return ControllerAudioDeviceInfo(
            direction = direction,
            audioDeviceInfo = this,
            type = deviceType
        )
    } else {
        null
    }
}
