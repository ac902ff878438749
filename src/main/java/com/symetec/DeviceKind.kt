package com.symetec

/** The device kinds whose features the app hosts: the tracker and the fountain. */
enum class DeviceKind {
    TRACKER,
    FOUNTAIN,
}
