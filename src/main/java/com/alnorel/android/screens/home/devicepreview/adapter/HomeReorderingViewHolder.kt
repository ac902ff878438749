/*
 * Rows implement this to switch their look while the home tiles are being reordered.
 */
package com.alnorel.android.screens.home.devicepreview.adapter

interface HomeReorderingViewHolder {
    fun setReordering(isReordering: Boolean)

    fun reset()
}
