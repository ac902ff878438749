/*
 * Lets the drag callback highlight, reset and move rows without knowing the concrete adapter.
 */
package com.alnorel.android.screens.home.devicepreview.adapter

import androidx.recyclerview.widget.RecyclerView

internal interface DevicesReorderingAdapter {
    fun setItemSelected(viewHolder: RecyclerView.ViewHolder, isSelected: Boolean)
    fun moveItem(from: Int, to: Int)
    fun onItemDragging(viewHolder: RecyclerView.ViewHolder)
}
