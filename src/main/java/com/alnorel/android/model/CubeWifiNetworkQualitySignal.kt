/*
 * Three grades that CubeWifiNetworkQualitySignalMapper picks from a 1–100 quality value.
 */
package com.alnorel.android.model

enum class CubeWifiNetworkQualitySignal {
    NORMAL,
    AVERAGE,
    LOW
}
