/*
 * Holds a BorderSettings.Builder for one border type and reassigns it, on each applyBorders call,
 * to whatever setBorders returns.
 */
package com.symetec

class BorderEditor internal constructor(
    private val type: Int,
    builder: BorderSettings.Builder,
) {
    internal var builder: BorderSettings.Builder = builder
        private set

    fun applyBorders(
        left: Boolean = false,
        top: Boolean = false,
        right: Boolean = false,
        bottom: Boolean = false,
        horizontal: Boolean = false,
        vertical: Boolean = false,
        animated: Boolean = false,
    ) {
        // All six flags go through only on every call, so any side not passed here is sent as
        // false.
        builder = builder.setBorders(
            type = type,
            flags = only(
                left = left,
                top = top,
                right = right,
                bottom = bottom,
                horizontal = horizontal,
                vertical = vertical,
            ),
            animated = animated,
        )
    }
}
