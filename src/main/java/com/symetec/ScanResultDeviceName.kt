/*
 * Returns the device name, else the scan record's advertised name.
 */
package com.symetec

import no.nordicsemi.android.support.v18.scanner.ScanResult

fun ScanResult.getDeviceName(): String? = device.name ?: scanRecord?.deviceName
