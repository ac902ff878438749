/*
 * Enumerates four edge positions: start, end, top and bottom.
 */
package com.symetec

enum class EdgePosition {
    START,
    END,
    TOP,
    BOTTOM,
}
