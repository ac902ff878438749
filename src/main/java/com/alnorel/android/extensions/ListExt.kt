package com.alnorel.android.extensions

/**
 * Moves the element at position from to position to, shifting the ones between; returns the list.
 */
fun <T> MutableList<T>.moveElement(from: Int, to: Int): MutableList<T> {
    add(to, removeAt(from))
    return this
}
