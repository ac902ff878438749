package com.symetec

/** The walk mode's screens, by the name analytics gives them. */
enum class WalkModeScreen(val value: String) {
    DETAILS("Walk details"),
}
