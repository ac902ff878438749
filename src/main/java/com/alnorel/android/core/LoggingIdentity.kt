/*
 * Keeps on-disk logs grouped by user and UTC day, and starts a fresh log file whenever the logged
 * user changes. setLoggedUsername removes the "~" marker from earlier files and records the
 * username in the default shared preferences. It then creates logs-root/user/date/~file.
 * onProfileUpdated calls it with null when the profile is cleared.
 */
package com.alnorel.android.core

import android.content.Context
import android.preference.PreferenceManager

import com.alnorel.android.common.observers.Observable
import com.alnorel.android.core.network.entity.user.UserProfile

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class LoggingIdentity(private val context: Context) : Observable.Observer<UserProfile> {

    companion object {
        @JvmStatic
        fun setLoggedUsername(context: Context, username: String?) {
            val logsRoot = File(context.filesDir, "alnorel-logs")
            if (logsRoot.exists()) {
                // Walks the user folders, their date folders and their files; removing "~" leaves
                // only the file created below marked as current.
                logsRoot.listFiles()?.forEach { user ->
                    user.listFiles()?.forEach { date ->
                        date.listFiles()?.forEach {
                            if (it.name.contains("~")) {
                                it.renameTo(File(date, it.name.replace("~", "")))
                            }
                        }
                    }
                }
            }
            // A null username logs into the "logged out" folder.
            val folder = username ?: "logged out"

            PreferenceManager
                .getDefaultSharedPreferences(context)
                .edit()
                .putString("LOGGED_USERNAME", username)
                .apply()
            if (!logsRoot.exists()) {
                logsRoot.mkdir()
            }

            val now = Date()
            val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }.format(now)
            val time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }.format(now)
            val phone = "${android.os.Build.MANUFACTURER} ${android.os.Build.MODEL}"

            // mkdir creates one level only, so the root, user and date folders are made in that
            // order.
            val currentLogFolder = File(logsRoot, folder)
            if (!currentLogFolder.exists()) {
                currentLogFolder.mkdir()
            }

            val currentLogDateFolder = File(currentLogFolder, date)
            if (!currentLogDateFolder.exists()) {
                currentLogDateFolder.mkdir()
            }

            // For a null username this gives, for example, logged out/<date>/~<time>
            // <manufacturer> <model>.log; otherwise the username is appended in parentheses.
            val logFile = File(
                currentLogDateFolder,
                username?.let { "~$time $phone ($username).log" } ?: "~$time $phone.log"
            )

            if (!logFile.exists()) {
                try {
                    logFile.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * Only a cleared profile is handled; a non-null profile leaves the current log file in place.
     */
    override fun onProfileUpdated(profile: UserProfile?) {
        if (profile == null) {
            setLoggedUsername(context, null)
        }
    }
}
