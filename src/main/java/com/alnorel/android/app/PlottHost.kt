/*
 * Sets up PlottLogger writers at startup and later adds a file writer whose mode follows the
 * signed-in user. init must run before startLogging or onValue, since both use
 * PlottLogger.instance. startLogging builds a GcpFileWriter under the app files directory, adds it
 * to the logger and registers this object as an account observer. onValue then switches the writer
 * between authorized and unauthorized mode whenever the username changes.
 */
package com.alnorel.android.app

import android.content.Context
import android.os.Build
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.symetec.ConsoleLogWriter
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.Firebase
import com.symetec.LogConfig
import com.symetec.LogLevel
import com.symetec.PlottLogger
import com.alnorel.android.common.old.observers.Observable
import com.alnorel.android.core.account.AccountManager
import com.alnorel.android.core.network.entity.user.UserProfile
import com.alnorel.plott.writer.gcp.GcpFileWriter
import java.io.File

/**
 * Initializes [PlottLogger] in debug and production modes.
 */
class PlottHost(private val debugMode: Boolean) : Observable.Observer<UserProfile> {

    /**
     * Null until startLogging runs, so onValue updates no mode before then.
     */
    private var plottWriter: GcpFileWriter? = null
    /**
     * Seeded in startLogging, so a later profile with the same username causes no mode update.
     */
    private var lastUsername: String? = null

    fun init() {
        // Debug builds log to both the console and Crashlytics, while other builds log to
        // Crashlytics only.
        val writers = if (debugMode) {
            setOf(
                ConsoleLogWriter(),
                crashlyticsWriter()
            )
        } else {
            setOf(crashlyticsWriter())
        }

        val logConfig = LogConfig(writers)
        PlottLogger.init(logConfig)

        PlottLogger.instance.verboseLazy(TAG) { "init() finished" }
    }

    private fun crashlyticsWriter(): CrashlyticsWriter =
        CrashlyticsWriter(
            crashlytics = Firebase.crashlytics,
            minSeverity = LogLevel.INFO
        )

    override fun onValue(value: UserProfile?) {
        val logger = PlottLogger.instance
        logger.verboseLazy(TAG) { "onDataChanged(): Profile changed, username=${value?.username}" }

        // Only usernames are compared, so a new profile with the same username, or null followed
        // by null, leaves the writer mode unchanged.
        if (lastUsername != value?.username) {
            logger.verboseLazy(TAG) { "Profile changed, oldUsername=$lastUsername, newUsername=${value?.username}" }
            lastUsername = value?.username

            plottWriter?.updateMode(newMode = value.toWriterUser())
        }
    }

    fun startLogging(context: Context, accountManager: AccountManager) {
        PlottLogger.instance.verboseLazy(TAG) { "setupFileLogging()" }

        val logsPath = File(context.filesDir, "alnorel-logs")
        logsPath.mkdirs()

        val userProfile = accountManager.userProfile
        lastUsername = userProfile?.username
        val mode = userProfile.toWriterUser()

        // Debug builds also keep DEBUG lines in the file, while production keeps INFO and above.
        val minSeverity = if (debugMode) {
            LogLevel.DEBUG
        } else {
            LogLevel.INFO
        }

        val metadata = GcpFileWriter.Metadata(
            deviceModel = Build.MODEL,
            androidVersion = Build.VERSION.RELEASE,
            manufacturer = Build.MANUFACTURER,
            appVersion = "7.10.0",
            appVersionCode = 70100000,
            buildType = "prod-release"
        )

        val writerConfig = GcpFileWriter.Config(
            logsRootDir = logsPath,
            activeFileMessagesLimit = 10_000L,
            metadata = metadata,
            writerKey = "App logs file writer",
            minSeverity = minSeverity,
            initialMode = mode,
        )
        plottWriter = GcpFileWriter(
            config = writerConfig,
            workRequestHandler = { uniqueWorkName: String, workRequest: OneTimeWorkRequest ->
                WorkManager
                    .getInstance(context)
                    .enqueueUniqueWork(uniqueWorkName, ExistingWorkPolicy.KEEP, workRequest)
            }
        )
        // Registered after plottWriter is assigned, so the first onValue call can reach the
        // writer.
        accountManager.addObserver(this)

        PlottLogger.instance.addWriter(plottWriter ?: requireNotNull(plottWriter))
    }

    /**
     * A null profile maps to Unauthorized, and any other profile maps to Authorized carrying its
     * username.
     */
    private fun UserProfile?.toWriterUser(): GcpFileWriter.Mode =
        this?.run {
            GcpFileWriter.Mode.Authorized(username = username)
        } ?: GcpFileWriter.Mode.Unauthorized

    companion object {
        private const val TAG = "PlottHost"
    }
}
