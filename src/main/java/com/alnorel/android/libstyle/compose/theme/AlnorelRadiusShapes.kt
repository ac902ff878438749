/*
 * Holds seven corner shapes and hands them to composables through a static composition local, so
 * UI code reads a radius as, for example, MaterialTheme.shapes.radiusM. With no provider in scope,
 * the local falls back to an instance built from the constructor defaults. Each extension getter
 * ignores its Shapes receiver and reads only the current local.
 */
package com.alnorel.android.libstyle.compose.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * Corner radii run from 6 dp for xxs up to 80 dp for xxl, and any shape can be replaced per
 * instance.
 */
class AlnorelRadiusShapes(
    private val xxs: Shape = RoundedCornerShape(6.dp),
    private val xs: Shape = RoundedCornerShape(8.dp),
    private val s: Shape = RoundedCornerShape(10.dp),
    private val m: Shape = RoundedCornerShape(12.dp),
    private val l: Shape = RoundedCornerShape(16.dp),
    private val xl: Shape = RoundedCornerShape(24.dp),
    private val xxl: Shape = RoundedCornerShape(80.dp),
) {
    fun getXxsShape(): Shape = xxs
    fun getXsShape(): Shape = xs
    fun getLShape(): Shape = l
    fun getMShape(): Shape = m
    fun getXxlShape(): Shape = xxl

    /**
     * Returns true only when the other object is also an AlnorelRadiusShapes and all seven shapes
     * match pairwise. The reference check comes first so comparing an instance with itself skips
     * the field checks.
     */
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is AlnorelRadiusShapes -> return false
        }

        if (xxs != other.xxs) return false
        if (xs != other.xs) return false
        if (s != other.s) return false
        if (m != other.m) return false
        if (l != other.l) return false
        if (xl != other.xl) return false
        if (xxl != other.xxl) return false

        return true
    }

    /**
     * Folds the seven hashes in declaration order with multiplier 31, so equal instances hash
     * alike. With hashes a and b, the second step gives 31*a + b. Int overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = xxs.hashCode()
        result = 31 * result + xs.hashCode()
        result = 31 * result + s.hashCode()
        result = 31 * result + m.hashCode()
        result = 31 * result + l.hashCode()
        result = 31 * result + xl.hashCode()
        result = 31 * result + xxl.hashCode()
        return result
    }

    override fun toString(): String {
        return "AlnorelRadiusShapes(xxs=$xxs, xs=$xs, s=$s, m=$m, l=$l, xl=$xl, xxl=$xxl)"
    }
}

/**
 * Because the local is static, supplying a different value recomposes the whole subtree under the
 * provider, not only the composables that read it.
 */
val LocalRadiusShapes = staticCompositionLocalOf { createDefaultRadiusShapes() }
val Shapes.radiusXXS: Shape
    @Composable
    @ReadOnlyComposable
    get() = LocalRadiusShapes.current.getXxsShape()

val Shapes.radiusXS: Shape
    @Composable
    @ReadOnlyComposable
    get() = LocalRadiusShapes.current.getXsShape()

val Shapes.radiusL: Shape
    @Composable
    @ReadOnlyComposable
    get() = LocalRadiusShapes.current.getLShape()

val Shapes.radiusM: Shape
    @Composable
    @ReadOnlyComposable
    get() = LocalRadiusShapes.current.getMShape()

val Shapes.radiusXXL: Shape
    @Composable
    @ReadOnlyComposable
    get() = LocalRadiusShapes.current.getXxlShape()

private fun createDefaultRadiusShapes(
) = AlnorelRadiusShapes()

/**
 * The radius most surfaces use (cards, thumbnails, snackbars): the m shape.
 */
val Shapes.radiusShape: Shape
    /**
     * Reads the same m shape as radiusM, so the two stay in step.
     */
    @Composable
    @ReadOnlyComposable
    get() = LocalRadiusShapes.current.getMShape()
