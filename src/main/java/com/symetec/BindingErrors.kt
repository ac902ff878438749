package com.symetec

/**
 * Why talking to a tracker over Bluetooth failed.
 */
sealed class BindingErrors(message: String) : Exception(message) {
    /** The tracker is not connected to the phone. */
    class NotConnected : BindingErrors("The tracker is not connected")

    /** The tracker did not connect or answer in time. */
    class Timeout : BindingErrors("The tracker did not answer in time")

    /** No tracker session is bound for the asked imei. */
    class NotBound : BindingErrors("No tracker is bound for this imei")

    /** The tracker did not confirm the bind or unbind. */
    class BindAttemptException : BindingErrors("The tracker did not confirm the binding")
}
