/*
 * Holds the change payloads that DiffCallback sends to the pager adapter.
 */
package com.alnorel.android.screens.care.fullscreen

internal sealed class Payload {
    data class AutoplayState(val isEnabled: Boolean)
}
