/*
 * Runs as a WorkManager job that waits for a set of tracker IMEIs to have their commands processed
 * through DeviceDataRepository. buildRequest packs the IMEI list into input data and delays the
 * start by 15 seconds. It also requires a connected network and sets exponential backoff starting
 * at one minute. doWork unpacks that list and, when WorkManager has not supplied the repository,
 * builds a WorkerComponent from the tracker component to inject it. It then suspends on the
 * processed-commands flow and returns success once collection ends.
 */
package com.alnorel.tracker.ble.data.worker

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import com.symetec.DeviceDataRepository
import com.symetec.PlottLogger
import com.symetec.awaitTrackerDevice
import kotlinx.coroutines.flow.collect
import com.symetec.oneMinute
import kotlinx.coroutines.flow.timeout
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class TrackerCommandsUploadWorker constructor(
	context: Context,
	workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

	/**
	 * Set by WorkerComponent.inject. doWork checks isInitialized so injection runs at most once
	 * per worker instance.
	 */
	@Inject
	lateinit var deviceDataRepository: DeviceDataRepository

	override suspend fun doWork(): Result {
		// Missing input means the request was not built by buildRequest, so the job fails instead
		// of retrying with the same data.
		val petIds = inputData.getStringArray(WORKER_IMEI_KEY)?.toList()
			?: return Result.failure()

		// if not initialized, prepare tracker component
		if (!::deviceDataRepository.isInitialized) {
			// A null tracker component returns retry, so WorkManager reschedules this job using
			// the exponential backoff set in buildRequest.
			val trackerComponent = applicationContext.awaitTrackerDevice() ?: return Result.retry()
			TrackerCommandsUploadWorkerComponentFactory.createFactory()
				.create(trackerComponent)
				.inject(this)
		}

		PlottLogger.debugLazy(TAG) { uploadStartMessage(petIds) }
		// collect() suspends until the flow completes. timeout throws if no value arrives within
		// oneMinute, so the completion log and success are reached only on normal completion.
		deviceDataRepository.listenProcessedCommands(imeiList = petIds, needToCancelRetry = false)
			.timeout(oneMinute)
			.collect()
		PlottLogger.debugLazy(TAG) { uploadCompleteMessage(petIds) }

		return Result.success()
	}

	private fun uploadStartMessage(petIds: List<String>) =
		"\uD83D\uDC40Try to upload tracker commands in worker for $petIds!"

	private fun uploadCompleteMessage(petIds: List<String>) =
		"\uD83D\uDC40Worker completed upload $petIds!"

	companion object {
		private const val TAG = "TrackerCommandsUploadWorker"
		private const val WORKER_IMEI_KEY = "WORKER_IMEI_KEY"

		/**
		 * The IMEI list is stored as a String array under WORKER_IMEI_KEY, which is the same key
		 * that doWork reads.
		 */
		fun buildRequest(imeiList: List<String>): OneTimeWorkRequest = OneTimeWorkRequest
			.Builder(TrackerCommandsUploadWorker::class.java)
			.setBackoffCriteria(
				BackoffPolicy.EXPONENTIAL,
				1L,
				TimeUnit.MINUTES
			)
			.setInitialDelay(15L, TimeUnit.SECONDS)
			.setConstraints(
				Constraints.Builder()
					.setRequiredNetworkType(NetworkType.CONNECTED)
					.build()
			)
			.setInputData(
				Data.Builder()
					.put(WORKER_IMEI_KEY, imeiList.toTypedArray())
					.build()
			)
			.build()
	}
}
