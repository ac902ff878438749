/*
 * Names the four edges of a box; in right-to-left layouts mirror swaps START and END, leaving
 * BOTTOM and TOP unchanged.
 */
package com.symetec

internal enum class EdgePosition2 {
  BOTTOM,
  TOP,
  START,
  END;

  internal companion object {
    public inline fun EdgePosition2.mirror(isRtlLayout: Boolean): EdgePosition2 = if (isRtlLayout) when(this) {
          START -> END
          END -> START
          else -> this
        } else this
  }
}
