/*
 * Range check with slack: true when the value lies strictly inside (min - eps, max + eps).
 */
package com.alnorel.android.common.old

fun Float.isInRange(
    min: Float,
    max: Float,
    eps: Float = 0.001f
): Boolean {
    return this > min - eps && this < max + eps
}
