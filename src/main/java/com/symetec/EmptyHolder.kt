/*
 * Declares an internal singleton object with no members or state.
 */
package com.symetec

internal object EmptyHolder
