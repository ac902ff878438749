/*
 * Describes the injector that takes a tracker component and fills TrackerCommandsUploadWorker's
 * fields.
 */
package com.alnorel.tracker.ble.data.worker

import com.symetec.TrackerDeviceComponent

interface WorkerComponent {

	interface Factory {
		fun create(trackerComponent: TrackerDeviceComponent): WorkerComponent
	}

	fun inject(worker: TrackerCommandsUploadWorker)
}
