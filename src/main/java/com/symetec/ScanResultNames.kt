package com.symetec

import no.nordicsemi.android.support.v18.scanner.ScanResult

/**
 * The name the device advertises (a tracker's is TRACKER_ and the last 7 digits of its IMEI),
 * or null when the advertisement has none.
 */
fun ScanResult.crcBytesDeviceName(): String? = scanRecord?.deviceName
