/*
 * Bluetooth tracker scanning contract: stream scan results within a timeout, or look up one device
 * by IMEI with a nullable result, which needs BLUETOOTH_CONNECT.
 */
package com.symetec

import android.Manifest
import android.bluetooth.BluetoothDevice
import androidx.annotation.RequiresPermission
import no.nordicsemi.android.support.v18.scanner.ScanResult
import kotlinx.coroutines.flow.Flow

interface TrackerDeviceScanner {
    fun scan(timeout: Long): Flow<ScanResult>

    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    suspend fun findDevice(imei: String, timeout: Long): BluetoothDevice?
}
