package com.alnorel.android.screens.preview.timeline.stickyadapter

import androidx.recyclerview.widget.RecyclerView

/**
 * Top navigation, date headers, and videos showing a date chip can each act as the item pinned at
 * the top of the list.
 */
interface StickableHeader {

    /**
     * Indicates whether the specified item is a stickable Top Navigation.
     *
     * @param itemPosition the adapter position of the item to check
     * @return true if stickable Top Navigation, false otherwise
     */
    fun isTopNavigation(itemPosition: Int): Boolean

    /**
     * Indicates whether the specified item is a stickable Header.
     *
     * @param itemPosition the adapter position of the item to check
     * @return true if stickable Header, false otherwise
     */
    fun isHeader(itemPosition: Int): Boolean

    /**
     * Update [holder] using data from the Header located by the specified [headerPosition]
     *
     * @param holder the view holder whose contents should be updated
     * @param headerPosition the adapter position of the header
     */
    fun bindHeader(holder: RecyclerView.ViewHolder, headerPosition: Int)

    /**
     * Notifies this adapter that the specified header now covers another item in the data set.
     *
     * @param coveredHeaderItemPosition the adapter position of the header
     */
    fun onHeaderCovered(coveredHeaderItemPosition: Int)

    /**
     * Get the adapter position of the Header for the item at the specified position.
     *
     * @param itemPosition the adapter position of the item
     * @return the adapter position of the header for the item
     */
    fun findHeaderPosition(itemPosition: Int): Int

    /**
     * Indicates whether the specified item is a sticky video which is an item with
     * a visible DateChip.
     *
     * @param itemPosition the adapter position of the item to check
     * @return true if it should stick on the top of the RecyclerView, false otherwise
     */
    fun isStickyVideo(itemPosition: Int): Boolean

    /**
     * Notifies this adapter that the specified header no longer covers another item in the data set.
     *
     * @param uncoveredHeaderItemPosition the adapter position of the header
     */
    fun onHeaderUncovered(uncoveredHeaderItemPosition: Int)
}
