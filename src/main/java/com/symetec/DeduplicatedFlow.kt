/*
 * Wraps a scan-result flow so each collection passes on only results whose crcBytesDeviceName is
 * non-null and not in the given set. The set is read at every emit, so a caller that keeps adding
 * to it changes what gets through.
 */
package com.symetec

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.support.v18.scanner.ScanResult

/**
 * Deduplicate the flow by device name
 */
internal class DeduplicatedFlow constructor(
	private val flow: Flow<ScanResult>,
	private val seen: Set<String>,
) : Flow<ScanResult> {
	override suspend fun collect(collector: FlowCollector<ScanResult>) {
		flow.collect(DedupCollector(collector, seen))
	}

	class DedupCollector constructor(
		private val collector: FlowCollector<ScanResult>,
		private val seen: Set<String>,
	) : FlowCollector<ScanResult> {
		override suspend fun emit(value: ScanResult) {
			// A null name drops the result, the same as a name already in the set.
			value.crcBytesDeviceName()?.takeIf { !seen.contains(it) }?.also {
				collector.emit(value)
			}
		}
	}
}
