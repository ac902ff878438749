/*
 * Holds one compile-time integer constant, ZERO, in an internal singleton.
 */
package com.alnorel.android.helpers

internal object WeightConverter {
    const val ZERO = 0
}
