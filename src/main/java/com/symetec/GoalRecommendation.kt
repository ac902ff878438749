/*
 * Immutable value holding a lower and an upper bound and a recommended integer.
 */
package com.symetec

public data class GoalRecommendation(
    public val from: Int,
    public val to: Int,
    public val recommended: Int
)
