package com.symetec

/**
 * Why the phone's location could not be used.
 */
sealed class LocationErrors(message: String) : Exception(message) {
    /** No location fix came in time. */
    class NoLocation : LocationErrors("No location is available")

    /** The phone is in power save mode, which holds back location updates. */
    class PowerSaveMode : LocationErrors("Power save mode is on")
}
