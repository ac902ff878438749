package com.symetec

/** States of the tracker light as the map controls show them. */
enum class LightStatus {
    STOPPING,
    STARTING,
    OFF,
    ON,
}
