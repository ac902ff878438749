/*
 * Stores incoming BLE frames as pending tracker commands and uploads them to the server in batches
 * per IMEI. sendData filters a frame, hex-encodes it and inserts it with a priority.
 * listenProcessedCommands gives each IMEI a conflated channel, starts a batch fetch per IMEI and
 * merges one send flow per channel. A send flow uploads each batch; on success it deletes the
 * commands and fetches the next batch, and on failure it enqueues a unique WorkManager job.
 * Locations skip the queue and are uploaded directly.
 */
package com.symetec

import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.symetec.DeviceDataRepository.CommandBatch
import com.symetec.TrackerCommandEntity.Priority
import com.alnorel.tracker.ble.data.worker.TrackerCommandsUploadWorker
import com.alnorel.tracker.data.api.service.CmdService
import com.alnorel.tracker.data.api.service.TrackerService
import com.alnorel.android.core.network.helpers.retryWithBackoff
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.lastOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import no.nordicsemi.android.ble.data.Data
import java.util.concurrent.ConcurrentHashMap

class DefaultDeviceDataRepository(
    private val cmdService: CmdService,
    private val workManager: WorkManager,
    private val trackerService: TrackerService,
    private val trackerCommandDao: CommandDao,
    ioDispatcher: CoroutineDispatcher
) : DeviceDataRepository {

    /**
     * SupervisorJob keeps one failed fetch or upload coroutine from cancelling the others in this
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)
    /**
     * One channel per IMEI, shared between fetches and send flows; with CONFLATED a new batch
     * replaces one not yet received.
     */
    private val queues: MutableMap<String, Channel<CommandBatch>> = ConcurrentHashMap()
    /**
     * Replaced on every listenProcessedCommands call; the per-IMEI fetches it starts are launched
     * on scope, not as its children.
     */
    private var sendJob: Job? = null

    /**
     * Returns HIGH only for the pair 0xBC 0x06 and LOW for any other pair. requireNotNull throws
     * on an unparseable frame; sendData calls this only after isProcessable has accepted the
     * frame.
     */
    private fun parseLevel(data: ByteArray): Priority {
        val (id1, id2) = requireNotNull(BytePairParser.parsePair(data))
        val isHighLevelTrigger = id1 == (0xBC).toByte() && id2 == (6).toByte()
        return if (isHighLevelTrigger) Priority.HIGH else Priority.LOW
    }


    private fun isProcessable(data: ByteArray): Boolean {
        // Frames whose first pair cannot be parsed are rejected.
        val (id1, id2) = BytePairParser.parsePair(data) ?: return false
        // Frames 0xBC 0x19 are not stored
        val shouldIgnore = id1 == (0xBC).toByte() && id2 == (25).toByte()
        return !shouldIgnore
    }

    private suspend fun requestBatchCommands(imei: String) {

        PlottLogger.verboseLazy(TAG) {
            "🔓requestBatchCommands: onStart"
        }
        // Queries up to MAX_BATCH_SIZE pending commands for this IMEI and keeps only the last
        // emission collected before the count or TIMEOUT limit, as one CommandBatch.
        val batch = trackerCommandDao
            .pendingCommands(imei, MAX_BATCH_SIZE)
            .takeWithTimeout(MAX_BATCH_SIZE, TIMEOUT.inWholeMilliseconds)
            .map { CommandBatch(imei, it) }
            .onCompletion {
                PlottLogger.verboseLazy(TAG) {
                    "🔓requestBatchCommands: onCompletion"
                }
            }
            .lastOrNull()

        PlottLogger.verboseLazy(TAG) {
            "🔓requestBatchCommands: $batch"
        }
        // getValue throws if no channel exists for the IMEI; listenProcessedCommands registers
        // channels before it launches fetches. With no batch nothing is queued.
        batch?.let { queues.getValue(it.imei).send(it) } ?: return
    }

    private fun buildSendFlow(
        channel: Channel<CommandBatch>,
        imeiList: List<String>,
        needToCancelRetry: Boolean
    ) = channelFlow {
        for (batch in channel) {
            PlottLogger.verboseLazy(TAG) {
                "👾Trying to sent: $batch... "
            }
            // Upload failures after the backoff retries are caught into a Result instead of ending
            // the flow.
            val result = suspendRunCatching {
                retryWithBackoff(times = 3) {
                    cmdService.uploadCmdBatch(batch.imei, batch.commands.mapToBackendContract())
                }
            }
            result.onSuccess {
                // Commands that could not be removed count as errors
                val errors = batch.commands.count { cmd ->
                    trackerCommandDao.deleteById(cmd.id) == null
                }
                PlottLogger.verboseLazy(TAG) {
                    "✅Batch sent to server: $batch with errors=$errors"
                }
                trackerCommandDao.deleteCommands(batch.commands)
                // Fetching the next batch closes the loop: send, delete, fetch, send, until no
                // pending commands remain.
                scope.launch { requestBatchCommands(batch.imei) }
                if (needToCancelRetry) workManager.cancelUniqueWork("TrackerCommandsUploadWorker")
            }
            result.exceptionOrNull()?.also {
                // KEEP leaves an already queued worker with this name in place and drops the new
                // request.
                val worker = TrackerCommandsUploadWorker.buildRequest(imeiList)
                workManager.beginUniqueWork(
                    "TrackerCommandsUploadWorker",
                    ExistingWorkPolicy.KEEP,
                    worker,
                ).enqueue()
                PlottLogger.errorLazy(TAG, it) {
                    "❌Exception on batch upload!"
                }
            }
            // The batch is emitted downstream whether or not the upload succeeded.
            send(batch)
        }
    }

    override fun listenProcessedCommands(
        imeiList: List<String>, needToCancelRetry: Boolean
    ): Flow<CommandBatch> {

        if (imeiList.isEmpty()) {
            PlottLogger.warnLazy(TAG) {
                "➡️listenProcessedCommands: imeiList is empty!"
            }
            return emptyFlow()
        }

        // putIfAbsent keeps channels from earlier calls, so batches already queued for an IMEI
        // survive.
        val queue = queues.apply {
            imeiList.forEach { imei ->
                putIfAbsent(imei, Channel(Channel.CONFLATED))
            }
        }
        PlottLogger.verboseLazy(TAG) {
            "➡️listenProcessedCommands: queue=$queue, retry=$needToCancelRetry, imeiList=$imeiList"
        }

        sendJob?.cancel()
        sendJob = scope.launch {
            imeiList.forEach { imei ->
                scope.launch { requestBatchCommands(imei) }
            }
        }

        // Builds a flow for every registered channel, including IMEIs from earlier calls, and each
        // one uses this call's imeiList for the retry worker.
        val flows = queues.values.map { channel ->
            buildSendFlow(channel, imeiList, needToCancelRetry)
        }

        return flows.merge()
    }

    override suspend fun sendLocation(imei: String, location: LocationRecord) {
        withContext(Dispatchers.IO) {
            PlottLogger.verboseLazy(TAG) { "Sending location to server" }
            safeApiCall {
                trackerService.uploadLocation(
                    imei,
                    location.toFrameState()
                )
            }
        }
    }

    override suspend fun sendData(imei: String, data: Data) {
        // A frame with a null value is logged and not stored.
        val buff: ByteArray = data.value ?: run {
            PlottLogger.errorWithThrowable(
                TAG, IllegalArgumentException("Received empty data!"), "Received empty data!"
            )
            return
        }
        if (!isProcessable(buff)) return

        val formatted = HexCodec.toHexString(buff)
        // Hex of only the first three bytes for the verbose log, e.g. bytes BC 06 01 02 give
        // BC0601; frames shorter than three bytes give null.
        val short = buff.takeIf { it.size >= 3 }?.copyOfRange(0, 3)?.let { HexCodec.toHexString(it) }
        PlottLogger.verboseLazy(TAG) {
            "Saving BLE data to DB: $short"
        }
        PlottLogger.infoLazy(TAG) {
            "Saving BLE data to DB: $formatted"
        }
        trackerCommandDao.insert(
            TrackerCommandEntity(
                imei = imei,
                cmd = formatted,
                priority = parseLevel(buff).level
            )
        )
    }

    private companion object {
        const val TAG = "DefaultDeviceDataRepository"
        /**
         * Caps both the DAO query and the number of items collected per batch.
         */
        const val MAX_BATCH_SIZE = 15
    }
}
