package com.symetec

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.alnorel.plott.writer.gcp.GcpFileWriter
import java.io.File
import no.nordicsemi.android.ble.data.Data
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/**
 * Handles logs from tracker's internal logging system.
 *
 * @param imei Tracker IMEI for which logs are handled
 * @param userDataProvider Provides user data
 */
class TrackerLogsHandler(
    private val imei: String,
    private val userDataProvider: UserApi
) {
    companion object {
        private const val TAG = "DeviceLogsHandler"
    }

    var fileWriter: GcpFileWriter? = null

    // Drops trailing zero bytes and decodes the rest as UTF-8
    private fun ByteArray.trimNullChars(): String =
        dropLastWhile { it == 0x00.toByte() }.toByteArray().toString(Charsets.UTF_8)

    private fun formatLogMessage(logMessage: String): String = "IMEI=$imei, message=\"$logMessage\""
    /**
     * This does nothing until initialize() has created a writer.
     */
    suspend fun flush() {
        fileWriter?.flush(true)
    }

    /**
     * Handles a log packet received from the tracker. The packet starts with the output
     * command (0xBC) and the log message id (0x19) and ends with a zero byte.
     *
     * @return true if data packet is handled, false otherwise
     */
    fun onDataReceived(data: Data): Boolean {
        val dataBytes = data.value ?: return false

        // A null result means the packet is too malformed to read the command and message id, so
        // it is reported as unhandled.
        val parsingResult = BytePairParser.parse(dataBytes) ?: return false

        val deviceCommand = parsingResult.first
        if (deviceCommand != 0xBC.toByte()) {
            val err = "Received unexpected non-output (0xBC) data: ${HexCodec.toHexString(deviceCommand)}"
            PlottLogger.errorWithThrowable(TAG, IllegalArgumentException(err), err)
            return false
        }

        val logMessageMessageId = parsingResult.second
        if (logMessageMessageId != 0x19.toByte()) {
            val err = "Received unexpected non-log (0x19) data: ${HexCodec.toHexString(logMessageMessageId)}"
            PlottLogger.errorWithThrowable(TAG, IllegalArgumentException(err), err)
            return false
        }

        // A packet cut off at the MTU loses its zero terminator, so it is rejected here instead of
        // logging truncated text. For a 20-byte packet, bytes 3 to 18 (16 bytes) are kept, then
        // any zero padding before the terminator is dropped.
        if (dataBytes.last() != 0x00.toByte()) {
            val err = "Received tracker log message doesn't fit into the MTU size since last byte is not" +
                    "0"
            PlottLogger.errorWithThrowable(TAG, IllegalArgumentException(err), err)
            return false
        }

        // first 3 bytes are output header, last one is a terminator byte, thus they are ignored
        val logMessage = dataBytes.copyOfRange(3, dataBytes.lastIndex)
            .trimNullChars()

        // Copied to a local so the null check and the write see the same writer even if
        // initialize() reassigns the property.
        val fileWriter = this@TrackerLogsHandler.fileWriter
        if (fileWriter == null) {
            val err = "Received tracker log when file writer is not " +
                    "initialized! Did you forget to call init()?"
            PlottLogger.errorWithThrowable(TAG, IllegalStateException(err), err)
            return false
        }
        fileWriter.log(severity = LogLevel.INFO, message = logMessage, tag = "TrackerDeviceLog")
        PlottLogger.debugLazy("TrackerDeviceLog") { formatLogMessage(logMessage) }
        return true
    }

    /**
     * Initialize handler
     */
    suspend fun initialize(context: Context): Boolean {
        // Use blocking IO context
        val userId = withContext(Dispatchers.IO) {
            // If the user lookup fails, getOrNull yields null and initialize returns false. The
            // writer then stays null and every later packet is rejected.
            suspendRunCatching {
                userDataProvider.getUser().id
            }.getOrNull()
        } ?: return false

        withContext(Dispatchers.Main) {
            val logsDir = File(context.filesDir, "alnorel-logs").apply { mkdirs() }
            val mode = GcpFileWriter.Mode.CustomScope(
                username = userId.toString(),
                directoryName = "Tracker",
                identifier = imei
            )
            val config = GcpFileWriter.Config(
                logsRootDir = logsDir,
                activeFileMessagesLimit = 1_000L,
                metadata = null,
                writerKey = "Tracker $imei logs file writer",
                initialMode = mode,
                minSeverity = LogLevel.INFO,
            )
            // With KEEP, a request whose tag matches pending unique work is dropped and the
            // existing work runs.
            fileWriter = GcpFileWriter(config) { tag, request ->
                WorkManager.getInstance(context)
                    .enqueueUniqueWork(tag, ExistingWorkPolicy.KEEP, request)
            }
        }
        return true
    }
}
