/*
 * Writes log lines to rotating files under a root directory and hands finished files to a
 * background upload request. Each call to log formats a line in a coroutine and sends it to an
 * unbounded channel. A single collector coroutine drains the channel and appends each line to the
 * current sink. When the line limit is reached, or on app stop, a crash, a mode change or
 * authorization, flush closes the sink and rotates to a new "~"-prefixed file whose directory
 * depends on the current mode. The mode, the sink and the line counter are shared state, and the
 * single-threaded scope runs those coroutines one at a time.
 */
package com.alnorel.plott.writer.gcp

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.OneTimeWorkRequest
import kotlinx.coroutines.channels.Channel
import okio.BufferedSink
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import okio.Path.Companion.toOkioPath
import okio.Path.Companion.toPath
import okio.FileSystem
import okio.buffer
import okio.sink
import com.symetec.LogLevel
import com.symetec.LogWriter
import com.symetec.PlottLogger
import com.symetec.ServiceDefaults
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File
import java.io.IOException
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking

/**
 * File-based log writer implementation.
 */
class GcpFileWriter(
    private val config: Config,
    private val workRequestHandler: (String, OneTimeWorkRequest) -> Unit
) : LogWriter(
    name = config.writerKey,
    minSeverity = config.minSeverity
) {

    /**
     * logsRootDir must already exist as a directory, or construction fails;
     * activeFileMessagesLimit is the number of lines written to one file before it is rotated.
     */
    data class Config(
        val logsRootDir: File,
        val activeFileMessagesLimit: Long,
        val metadata: Metadata?,
        val writerKey: String,
        val initialMode: Mode,
        val minSeverity: LogLevel,
    )

    /**
     * timezone defaults to the JVM default zone ID when the metadata is created.
     */
    data class Metadata(
        val deviceModel: String,
        val androidVersion: String,
        val manufacturer: String,
        val appVersion: String,
        val appVersionCode: Int,
        val buildType: String,
        val timezone: String = TimeZone.getDefault().id,
    ) {

        /**
         * Plain-text header written at the top of every new log file by flush: an "INITIAL
         * METADATA" line, then a JSON-like block with the values interpolated as they are.
         */
        val metadataJson = """
            INITIAL METADATA
            {
                "deviceModel": "$deviceModel",
                "androidVersion": "$androidVersion",
                "manufacturer": "$manufacturer",
                "appVersion": "$appVersion",
                "appVersionCode": $appVersionCode,
                "buildType": "$buildType",
                "timezone": "$timezone"
            }
        """.trimIndent()
    }

    /**
     * Selects the directory for new log files: Unauthorized uses "~unauthorized", Authorized uses
     * the username, and CustomScope adds its own directory name and identifier instead of "App".
     */
    sealed interface Mode {

        data object Unauthorized : Mode {
            override fun toString(): String = "Unauthorized"
        }
        data class Authorized(val username: String) : Mode

        /**
         * Saves logs under `logsRootDir/<username>/<year>/<month>/<directoryName>/<identifier>`.
         */
        data class CustomScope(
            val username: String,
            val directoryName: String,
            val identifier: String,
        ) : Mode
    }

    /**
     * Null until the first flush; every later flush closes this sink and replaces it with a sink
     * on the newly rotated file.
     */
    private var sink: BufferedSink? = null

    private var mode: Mode
    /**
     * Parallelism of one makes log formatting, writing, rotation and mode-change work run one at a
     * time; with SupervisorJob, a failed child does not cancel the others.
     */
    private val scope = CoroutineScope(ServiceDefaults.ioContext.limitedParallelism(1) + SupervisorJob())
    private val zoneId = ZoneId.systemDefault()

    /**
     * Buffered channel for log messages.
     */
    private val messageChannel = Channel<String>(capacity = Int.MAX_VALUE)

    private val logMutex = Mutex()

    /**
     * Lines written to the current file, reset to 0 by each flush; with a limit of 3, the fourth
     * write finds 3, rotates, and leaves the count at 1.
     */
    private val messageCount = AtomicInteger(0)

    private val rotationMutex = Mutex()

    // Names of log files that are still being written start with "~".
    private val activeFileRegex = Regex("~.+")

    init {
        // Throws IllegalArgumentException before any hooks are registered or coroutines are
        // launched.
        require(config.logsRootDir.exists() && config.logsRootDir.isDirectory) {
            "logsRootDir must be an existing directory file!"
        }
        mode = config.initialMode
        registerLifecycleHooks()
        // mode is already Authorized at this point, so the rotation inside onAuthorized files the
        // new active file under the user's directory.
        config.initialMode.let { currentMode ->
            if (currentMode is Mode.Authorized) {
                onAuthorized(currentMode.username)
            }
        }

        // Collect messages from channel sequentially to prevent out-of-order writes.
        scope.launch {
            for (message in messageChannel) {
                writeMessage(message)
            }
        }
    }

    private fun Long.toZonedDateTime(): ZonedDateTime {
        return Instant.ofEpochMilli(this).atZone(zoneId)
    }

    private fun ZonedDateTime.formatIsoOffset(): String {
        return format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    }

    /**
     * On the first write the sink is null, so a flush creates the first file and also requests an
     * upload.
     */
    private suspend fun getOrCreateSink(): BufferedSink {
        val currentSink = sink
        return if (currentSink != null && messageCount.get() < config.activeFileMessagesLimit) {
            currentSink
        } else {
            flush(requestUpload = true)
        }
    }

    private fun File.isExistingFile(): Boolean {
        return exists()
    }

    private fun File.isLogFile(): Boolean {
        return isFile
    }

    private fun File.isLogDirectory(): Boolean {
        return isDirectory
    }

    private fun File.isActiveLogFile(regex: Regex): Boolean {
        return isFile && regex.matches(name)
    }

    /**
     * Moves every file under "~unauthorized" to the same relative path under the user's directory,
     * so "<year>/<month>/App/f.log" becomes "u1/<year>/<month>/App/f.log" for user "u1". It then
     * deletes the emptied directories bottom-up, which includes "~unauthorized" itself once it is
     * empty.
     */
    private fun moveUnauthorizedLogs(username: String) {
        PlottLogger.log(LogLevel.DEBUG, TAG) {
            "moveUnauthorizedLogs()"
        }
        val rootLogsDir = File(config.logsRootDir, "~unauthorized")
        rootLogsDir.walkTopDown()
            .filter { it.isLogFile() }
            .forEach { logFile ->
                val relativePath = logFile.toRelativeString(rootLogsDir)

                val destinationFile = File(
                    config.logsRootDir,
                    "$username${File.separator}$relativePath"
                )

                // atomicMove needs the target's parent directories to exist.
                destinationFile.parentFile?.mkdirs()
                FileSystem.SYSTEM.atomicMove(
                    source = logFile.toOkioPath(),
                    target = destinationFile.toOkioPath()
                )
            }
        rootLogsDir.walkBottomUp()
            .filter { it.isLogDirectory() }
            .forEach { logDir ->
                if (logDir.list()?.isEmpty() == true) {
                    logDir.delete()
                }
            }
    }

    /**
     * The flush runs first and, in Authorized mode, strips the "~" from active files anywhere
     * under the root, including those in "~unauthorized", so that the move takes finished files.
     * The single upload request is made only after the move.
     */
    private fun onAuthorized(username: String) {
        scope.launch {
            flush(
                requestUpload = false
            )
            moveUnauthorizedLogs(
                username = username
            )
            requestLogsUpload()
        }
    }

    private fun registerLifecycleHooks() {
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Runs when the whole process goes to the background, not when a single activity
            // stops.
            override fun onStop(owner: LifecycleOwner) {
                PlottLogger.log(LogLevel.DEBUG, TAG) {
                    "app stops, flushing existing logs"
                }
                scope.launch {
                    flush(requestUpload = true)
                }
            }
        })
        // The previous handler is kept and still called once the flush has finished, so crashes
        // keep reaching it. The flush runs on the crashing thread and is awaited.
        val defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            handleUncaughtException(defaultExceptionHandler, thread, throwable)
        }
    }

    /**
     * runCatching ensures that a failing flush does not prevent the previous handler from being
     * called.
     */
    private fun handleUncaughtException(
        defaultExceptionHandler: Thread.UncaughtExceptionHandler?,
        thread: Thread?, throwable: Throwable?
    ) {
        runCatching {
            runBlocking {
                flush(requestUpload = true)
            }
        }
        defaultExceptionHandler?.uncaughtException(thread, throwable)
    }

    /**
     * Each request uses the same fixed work name and gives the worker the root, the unauthorized
     * directory and the active-file pattern.
     */
    private fun requestLogsUpload() {
        PlottLogger.log(LogLevel.DEBUG, TAG) {
            "requestLogsUpload()"
        }
        val unauthorizedLogsDir = File(config.logsRootDir, "~unauthorized")
        workRequestHandler.invoke(
            "plott_file_writer_gcp_upload_work",
            GcpLogsUploadWorker.createRequest(
                logsDirectory = config.logsRootDir,
                unauthorizedDirectory = unauthorizedLogsDir,
                activeFilesPattern = activeFileRegex.pattern
            )
        )
    }

    /**
     * rotationMutex stops concurrent callers, such as the crash handler, from rotating at the same
     * moment. Only in Authorized mode are previous active files renamed first. The returned path
     * is "<owner>/<year>/<short English month>/App/~<ISO offset time>.log", or it has
     * "<directoryName>/<identifier>" in place of "App" for CustomScope. The file is created later
     * by flush.
     */
    private suspend fun rotateActiveLogFile(): File {
        return rotationMutex.withLock {
            PlottLogger.log(LogLevel.INFO, TAG) {
                "rotateActiveLogFile()"
            }
            // Reads the mode once, so that the rename decision and the directory use the same
            // value.
            val currentMode = mode
            when (currentMode) {
                is Mode.Authorized -> {
                    saveActiveLogFile(config.logsRootDir, activeFileRegex)
                }
                else -> {}
            }

            val now = System.currentTimeMillis().toZonedDateTime()

            val directoryPath = buildString {
                append(
                    when (currentMode) {
                        is Mode.Authorized -> currentMode.username
                        is Mode.CustomScope -> currentMode.username
                        is Mode.Unauthorized -> "~unauthorized"
                    }
                )
                append(File.separator)
                append(now.year)
                append(File.separator)
                append(now.month.getDisplayName(TextStyle.SHORT, Locale.US))
                append(File.separator)
                when (currentMode) {
                    is Mode.CustomScope -> {
                        append(currentMode.directoryName)
                        append(File.separator)
                        append(currentMode.identifier)
                    }

                    else -> {
                        append("App")
                    }
                }
            }

            // mkdirs returns false when the directories already exist; the result is ignored.
            File(config.logsRootDir, directoryPath).mkdirs()

            File(
                File(config.logsRootDir, directoryPath),
                "~${now.formatIsoOffset()}.log"
            )
        }

    }

    /**
     * Searches the whole root, not just the current owner's directory. Files that still have
     * content lose their leading "~" and so count as finished, while empty "~" files are deleted.
     * Any failure stops the rest of the walk and is only logged.
     */
    private fun saveActiveLogFile(rootDir: File, activeFileRegex: Regex) {
        PlottLogger.log(LogLevel.INFO, TAG) {
            "saveActiveLogFile()"
        }
        runCatching {
            rootDir.walkTopDown()
                .filter { it.isExistingFile() }
                .filter { it.isActiveLogFile(activeFileRegex) }
                .forEach { logFile ->
                    if (logFile.length() > 0) {
                        val newFileName = logFile.name.removePrefix("~")
                        val newPath = "${logFile.parent ?: throw IllegalArgumentException("Required value was null.")}${File.separator}$newFileName"
                        FileSystem.SYSTEM.atomicMove(
                            source = logFile.toOkioPath(),
                            target = newPath.toPath()
                        )
                    } else {
                        logFile.delete()
                    }
                }
        }.onFailure {
            PlottLogger.log(LogLevel.ERROR, TAG, it) {
                "Cannot move active log file!"
            }
        }
    }

    /**
     * Order matters: closing the old sink writes out its buffered lines before the rotation
     * renames that file. The counter is reset before the new file is opened so that the next
     * writes are counted against it. The upload is requested before the new active file is
     * created.
     */
    suspend fun flush(
        requestUpload: Boolean
    ): BufferedSink {
        PlottLogger.log(LogLevel.INFO, TAG) {
            "flush(requestUpload=$requestUpload)"
        }
        runBlocking {
            sink?.close()
        }
        messageCount.set(0)
        val logFile = rotateActiveLogFile()
        if (requestUpload) {
            requestLogsUpload()
        }
        val fm = logFile.sink().buffer()
        // With null metadata the new file starts with no header; otherwise the header is followed
        // by one blank line.
        config.metadata?.let {
            val metadataJson = it.metadataJson
            fm.writeUtf8(metadataJson)
            fm.writeUtf8(System.lineSeparator())
            fm.writeUtf8(System.lineSeparator())
        }

        sink = fm

        return fm
    }

    /**
     * Run this to change the file mode from Unauthorized to Authorized mode,
     * or to update the username when the user changes, will move all the unauthorized logs to the directory of this user name.
     */
    fun updateMode(newMode: Mode) {
        PlottLogger.log(LogLevel.DEBUG, TAG) {
            "updateMode(): newMode=$newMode"
        }
        val currentMode = mode
        when (currentMode) {
            is Mode.Unauthorized -> {
                when (newMode) {
                    is Mode.Authorized -> {
                        mode = newMode
                        onAuthorized(newMode.username)
                    }
                    is Mode.Unauthorized -> error("Invalid mode transition from $currentMode to $newMode")
                    is Mode.CustomScope -> error("Cannot change to $newMode")
                }
            }
            is Mode.Authorized -> {
                when (newMode) {
                    is Mode.Authorized -> {
                        // An unchanged username is only warned about; the flush and the upload
                        // request still run.
                        if (currentMode.username == newMode.username) {
                            PlottLogger.log(LogLevel.WARN, TAG) {
                                "updateMode(): Mode.Authorized, username=${newMode.username} is the same, ignoring the update"
                            }
                        }
                        mode = newMode
                        scope.launch {
                            flush(
                                requestUpload = false,
                            )
                            requestLogsUpload()
                        }
                    }
                    is Mode.Unauthorized -> {
                        // The rotation reads the new mode, so the next file is written under
                        // "~unauthorized".
                        mode = newMode
                        scope.launch {
                            flush(
                                requestUpload = false,
                            )
                            requestLogsUpload()
                        }
                    }
                    is Mode.CustomScope -> error("Cannot change to $newMode")
                }
            }
            is Mode.CustomScope -> error("CustomScope mode cannot be changed")
        }
    }

    /**
     * Writes a log message to the Okio sink, rotating the active file when needed.
     */
    private suspend fun writeMessage(message: String) {
        try {
            getOrCreateSink().run {
                writeUtf8(message)
                writeUtf8(System.lineSeparator())
                messageCount.incrementAndGet()
            }
        } catch (e: IOException) {
            PlottLogger.log(LogLevel.ERROR, TAG, e) {
                "Failed to write log to Okio sink"
            }
        }
    }

    /**
     * Formats the log line and queues it for writing in [scope].
     */
    override fun log(
        severity: LogLevel,
        message: String,
        tag: String,
        throwable: Throwable?
    ) {
        // Line format: "<ISO offset time> <severity>/<tag>: <message>"
        val now = System.currentTimeMillis()
        // The time is taken before the launch, so each timestamp reflects the moment of the call
        // rather than the moment the line is formatted.
        scope.launch {
            logMutex.withLock {
                val logLine = buildString {
                    append("${now.toZonedDateTime().formatIsoOffset()} ${severity.label()}/$tag: $message")
                    throwable?.let {
                        append(System.lineSeparator())
                        append(Log.getStackTraceString(it))
                    }
                }
                // The channel is unbounded, so send does not wait for the writer to catch up.
                messageChannel.send(logLine)
            }
        }
    }

    companion object {
        private const val TAG = "FileWriter"
    }
}
