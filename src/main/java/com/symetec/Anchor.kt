/*
 * Sealed anchor kinds; only Bound exposes its relativeTo phase publicly.
 */
package com.symetec

sealed class Anchor {
    object Detached : Anchor()
    class Bound(val relativeTo: Phase) : Anchor()
    class Attached(private val relativeTo: Phase) : Anchor()
}
