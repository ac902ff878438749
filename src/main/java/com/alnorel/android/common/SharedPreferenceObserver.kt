/*
 * Holds one shared constant, an Int default value of zero.
 */
package com.alnorel.android.common

object SharedPreferenceObserver {
    const val DEFAULT_VALUE: Int = 0
}
