/*
 * Uploads finished log files from a directory tree through GcpFileUploader as a WorkManager job,
 * then deletes subdirectories left empty. createRequest packs the root path, an excluded directory
 * path and a file-name regex into input data and requires a non-roaming network. doWork reads
 * those values back, walks the tree and uploads each remaining file under its path relative to the
 * root. Any error ends the run with Result.failure.
 */
package com.alnorel.plott.writer.gcp

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.symetec.GcpFileUploader
import com.alnorel.android.core.config.ConfigModule
import com.google.gson.Gson
import com.symetec.LogLevel
import com.symetec.PlottLogger
import com.symetec.R
import com.symetec.ServiceAccount
import com.symetec.ServiceDefaults
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.File

internal class GcpLogsUploadWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Built on first access, so the raw service-account resource is only read once a file is
     * actually uploaded; an empty tree never builds it.
     */
    private val uploader by lazy { createUploader(applicationContext) }

    override suspend fun doWork(): Result = try {
        // A missing key makes requireNotNull throw, and the catch below turns that into
        // Result.failure.
        val logsDirectoryPath = requireNotNull(inputData.getString(KEY_LOGS_DIRECTORY_PATH))
        val unauthorizedDirectoryPath = requireNotNull(inputData.getString(KEY_UNAUTHORIZED_DIRECTORY_PATH))
        // matches needs the whole name to fit, so the pattern "current\\.log" skips "current.log"
        // but not "current.log.1".
        val activeFilePattern = requireNotNull(inputData.getString(KEY_ACTIVE_FILE_PATTERN)).toRegex()

        PlottLogger.instance.log(LogLevel.INFO, TAG) { messageStarting() }

        val logsDirectory = File(logsDirectoryPath)

        // Walking and uploading run on the IO context. The bottom-up pass lists a directory only
        // after its children were handled, so a parent whose only child directory was just deleted
        // is also seen empty and removed. That pass does not skip the excluded directory.
        withContext(ServiceDefaults.ioContext) {
            // Skips the unauthorized directory and files that are still being written
            logsDirectory
                .walkTopDown()
                .onEnter { directory ->
                    isNotExcludedPath(unauthorizedDirectoryPath, directory)
                }.filter(File::isFile)
                .filterNot { activeFilePattern matches it.name }
                .forEach { file ->
                    val relativePath = file.toRelativeString(logsDirectory)

                    uploader.uploadFile(file, relativePath)
                        .onFailure { exception ->
                            PlottLogger.instance.log(
                                LogLevel.ERROR,
                                TAG,
                                exception
                            ) { failureMessage(relativePath) }
                            // Rethrowing stops the walk at the first failed file and skips the
                            // directory cleanup. The outer catch then logs the error a second
                            // time.
                            throw exception
                        }
                }

            // Removes subdirectories left empty after the upload
            logsDirectory
                .walkBottomUp()
                .filter(File::isDirectory)
                .filter { it != logsDirectory }
                .filter { logsDirectory -> logsDirectory.listFiles()?.isEmpty() == true }
                .forEach { directory -> directory.delete() }
        }

        PlottLogger.instance.log(LogLevel.INFO, TAG) { messageDone() }

        Result.success()
    } catch (error: Throwable) {
        PlottLogger.instance.log(LogLevel.ERROR, TAG, error) { messageFailed() }
        // Failure, unlike retry, tells WorkManager not to run this request again.
        Result.failure()
    }

    companion object RequestFactory {

        private const val TAG = "GcpLogsUploadWorker"

        private const val KEY_LOGS_DIRECTORY_PATH = "KEY_LOGS_DIRECTORY_PATH"

        private const val KEY_UNAUTHORIZED_DIRECTORY_PATH = "KEY_UNAUTHORIZED_DIRECTORY_PATH"

        private const val KEY_ACTIVE_FILE_PATTERN = "KEY_ACTIVE_FILE_PATTERN"

        internal fun createRequest(
            logsDirectory: File,
            unauthorizedDirectory: File,
            activeFilesPattern: String
        ): OneTimeWorkRequest = OneTimeWorkRequestBuilder<GcpLogsUploadWorker>()
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.NOT_ROAMING)
                    .build()
            ).setInputData(
                workDataOf(
                    KEY_LOGS_DIRECTORY_PATH to logsDirectory.path,
                    KEY_UNAUTHORIZED_DIRECTORY_PATH to unauthorizedDirectory.path,
                    KEY_ACTIVE_FILE_PATTERN to activeFilesPattern
                )
            ).build()

        private fun messageStarting() = "Doing work..."

        private fun messageDone() = "Work is done"

        private fun messageFailed() = "Failed to upload logs!"

        private fun failureMessage(filePath: String) = "Failed to upload $filePath"

        private fun createUploader(context: Context): GcpFileUploader {
            // The JSON is read in full and closed by use before Gson maps it to ServiceAccount.
            val serviceAccount = context.resources
                .openRawResource(R.raw.service_account)
                .bufferedReader()
                .use(BufferedReader::readText)
                .let { json -> Gson().fromJson(json, ServiceAccount::class.java) }

            return GcpFileUploader(serviceAccount, ConfigModule.provideServerAddressManager(context).value)
        }

        /**
         * Compares raw path strings, so the excluded path must be spelled the way the walk builds
         * it, which is the root path joined with child names. When onEnter gets false, the walk
         * skips that directory and everything under it.
         */
        private fun isNotExcludedPath(excludedPath: String, file: File) = file.path != excludedPath
    }
}
