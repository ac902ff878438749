package com.alnorel.android.screens.play

/**
 * Exposes a single on/off check; the empty companion object gives extension functions a receiver.
 */
interface NgStreamingFlag {

    fun isEnabled(): Boolean

    companion object
}
