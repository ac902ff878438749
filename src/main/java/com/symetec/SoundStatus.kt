package com.symetec

/** States of the tracker sound as the map controls show them. */
enum class SoundStatus {
    STOPPING,
    STARTING,
    OFF,
    ON,
}
