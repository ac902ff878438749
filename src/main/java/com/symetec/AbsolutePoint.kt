/*
 * Holds a mutable 2D float point. The arithmetic operators return new points, while assign and set
 * overwrite this point in place. scaleInto writes into a caller-supplied MutablePoint so the
 * caller can reuse an existing object.
 */
package com.symetec

import kotlin.jvm.JvmOverloads

data class AbsolutePoint @JvmOverloads constructor(var x: Float = 0f, var y: Float = 0f) {
    constructor(point: AbsolutePoint) : this(point.x, point.y)

    /**
     * Neither operand changes; for example, (5,3) minus (2,1) gives a new (3,2).
     */
    operator fun minus(absolutePoint: AbsolutePoint) = AbsolutePoint(
        x- absolutePoint.x,
        y-absolutePoint.y)
    operator fun plus(absolutePoint: AbsolutePoint) = AbsolutePoint(
        x + absolutePoint.x,
        y + absolutePoint.y
    )
    /**
     * Copies p's coordinates into this point, so later changes to p are not seen here.
     */
    fun assign(p: AbsolutePoint) = set(p.x, p.y)
    @JvmOverloads
    fun set(x: Number, y: Number) {
        this.x = x.toFloat()
        this.y = y.toFloat()
    }

    // Writes the scaled coordinates into outPoint and returns it.
    fun scaleInto(scale: Float, outPoint: MutablePoint = MutablePoint()): MutablePoint {
        outPoint.set(x * scale, y * scale)
        return outPoint
    }
}
