/*
 * Looks up a tracker Bluetooth device for an IMEI, first among bonded devices and then by a BLE
 * scan. scan turns the scanner callbacks into a flow through TrackerScanCallback and skips names
 * it has already passed on. It ends quietly once no new result arrives within the timeout, and
 * findDevice keeps the first scanned name that matches.
 */
package com.symetec

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import androidx.annotation.RequiresPermission
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.timeout
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanResult
import no.nordicsemi.android.support.v18.scanner.ScanSettings
import kotlin.time.Duration.Companion.milliseconds

/**
 * Implementation of [TrackerDeviceScanner].
 */
class TrackerDeviceScannerImpl(
	private val bluetoothAdapter: BluetoothAdapter,
	private val scanner: BluetoothLeScannerCompat,
) : TrackerDeviceScanner {
	@RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
	override suspend fun findDevice(imei: String, timeout: Long): BluetoothDevice? {
		// takeLast returns the whole string when the IMEI is shorter than seven characters, so
		// "12345" gives TRACKER_12345.
		val last7 = imei.takeLast(7)
		val crc7 = "TRACKER_$last7"

		// A bonded match returns at once, with no scan started.
		bluetoothAdapter.bondedDevices.firstOrNull { device -> device.name == crc7 }?.let {
			PlottLogger.infoLazy(TAG) { bondedMatchLog() }
			return it
		}

		// firstOrNull cancels the scan flow on the first match, which runs awaitClose and stops
		// the scanner; null means the timeout ended the scan first.
		val match = scan(timeout)
			.firstOrNull { it.crcBytesDeviceName() == crc7 }
			?.device

		if (match == null) {
			PlottLogger.infoLazy(TAG) { noMatchLog() }
		} else {
			PlottLogger.infoLazy(TAG) { discoveredMatchLog() }
		}

		return match
	}

	override fun scan(timeout: Long): Flow<ScanResult> {
		val scanSettings = ScanSettings.Builder()
			.setLegacy(false)
			.setScanMode(2)
			.setUseHardwareBatchingIfSupported(true)
			.build()
		// This holds the names passed on so far: DeduplicatedFlow reads it, and onEach adds to it
		// after each emission, so a repeated name is dropped.
		val trackers: MutableSet<String> = LinkedHashSet()

		// A buffer of Int.MAX_VALUE is unbounded, so trySendBlocking in the callback does not wait
		// on a slow collector.
		val scanResultsFlow = callbackFlow {
			val callback = TrackerScanCallback(this)
			PlottLogger.infoLazy(TAG) { "Starting devices scanner. bluetoothAdapter=${bluetoothAdapter.isEnabled}" }

			if (bluetoothAdapter.isEnabled) {
				scanner.startScan(emptyList(), scanSettings, callback)
			} else {
				// With Bluetooth off, the channel closes at once and the flow completes empty.
				close()
			}

			awaitClose {
				PlottLogger.infoLazy(TAG) { "Stopping devices scanner." }
				scanner.stopScan(callback)
			}
		}.buffer(Int.MAX_VALUE)

		// Only trackers not seen before are passed on; the scan ends when no new one shows up within the timeout
		return DeduplicatedFlow(scanResultsFlow, trackers)
			.onEach { device ->
				device.crcBytesDeviceName()?.let { trackers.add(it) }
			}.timeout(timeout.milliseconds).catch { cause ->
				if (cause !is TimeoutCancellationException) {
					// Only a timeout is swallowed, so the flow then completes normally; other
					// errors reach the collector.
					throw cause
				}
			}
	}


	private fun bondedMatchLog() = "discoverDeviceByImei(): found match in the bonded devices!"

	private fun noMatchLog() = "discoverDeviceByImei(): didn't find any matches!"

	private fun discoveredMatchLog() = "discoverDeviceByImei(): found match in the discovered devices!"

	companion object {
		private const val TAG = "TrackerDeviceScannerImpl"
	}
}
