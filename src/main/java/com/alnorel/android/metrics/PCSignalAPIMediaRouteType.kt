package com.alnorel.android.metrics

/**
 * Type of the media route established for a call.
 */
enum class PCSignalAPIMediaRouteType {
    /**
     * Ordinals differ from the SDP mediaRoute codes, so convert codes with getMediaRouteType.
     */
    PCSignalAPIMediaRouteTypeUnknown,
    PCSignalAPIMediaRouteTypeRelay,
    PCSignalAPIMediaRouteTypeNAT,
    PCSignalAPIMediaRouteTypeP2P,
    PCSignalAPIMediaRouteTypeMax
}
