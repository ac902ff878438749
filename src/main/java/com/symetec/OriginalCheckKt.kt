/*
 * Tells whether a DeviceSize equals the ORIGINAL constant.
 */
package com.symetec

val DeviceSize.isOriginal: Boolean
    get() = this == DeviceSize.ORIGINAL
