/*
 * Forwards tracker scan results from the scanner callbacks into a callbackFlow producer, and
 * cancels the producer when the scan fails.
 */
package com.symetec

import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanResult

class TrackerScanCallback constructor(val channel: ProducerScope<ScanResult>) : ScanCallback(){
	/**
	 * This keeps results whose crcBytesDeviceName is TRACKER_ followed by at least one character;
	 * null names are dropped.
	 */
	private fun List<ScanResult>.filterTrackers() = filter { device ->
		device.crcBytesDeviceName()?.matches(Regex("TRACKER_.+")) ?: false
	}
	override fun onBatchScanResults(results: List<ScanResult>) {
		super.onBatchScanResults(results)
		results.filterTrackers().forEach { channel.trySendBlocking(it) }
	}

	override fun onScanFailed(errorCode: Int) {
		super.onScanFailed(errorCode)
		val msg = "Scan failed, errorCode=$errorCode"
		// Cancelling the producer ends the callbackFlow, which runs its awaitClose and stops the
		// scan.
		channel.cancel(msg, IllegalStateException(msg))
	}

	override fun onScanResult(callbackType: Int, result: ScanResult) {
		super.onScanResult(callbackType, result)
		listOf(result).filterTrackers().forEach { channel.trySendBlocking(it) }
	}
}
