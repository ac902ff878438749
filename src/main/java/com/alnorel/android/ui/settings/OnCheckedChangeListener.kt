/*
 * Single-method callback that receives a switch's new checked state; a lambda can implement it.
 */
package com.alnorel.android.ui.settings

fun interface OnCheckedChangeListener {
    fun onCheckedChanged(state: Boolean)
}
