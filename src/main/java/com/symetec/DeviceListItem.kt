/*
 * Sealed base for list entries that supply an icon and DeviceDetails.
 */
package com.symetec

import android.graphics.drawable.Drawable

sealed class DeviceListItem {
    abstract val icon: Drawable

    abstract val details: DeviceDetails
}
