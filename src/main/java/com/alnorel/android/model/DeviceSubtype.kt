/*
 * Device subtypes keyed by display names, looked up by exact name.
 */
package com.alnorel.android.model

import kotlin.jvm.JvmStatic

enum class DeviceSubtype(
    val subtypeName: String
) {
    CAM("Alnorel Cam"),
    CAM_2("Alnorel Cam 2"),
    BITES_2_LITE("Alnorel Bites 2 Lite"),
    PLAY_2("Alnorel Play 2"),
    PLAY("Alnorel Play"),
    BITES_2("Alnorel Bites 2"),
    BITES("Alnorel Bites"),
    CAMERA("Alnorel Camera")
    ;

    companion object {
        @JvmStatic
        fun nullableValueOf(subtypeName: String?) =
                values().firstOrNull { it.subtypeName == subtypeName }
    }
}
