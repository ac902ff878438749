/*
 * Downloads a file from a URL through the repository and copies the response body into an .mp4
 * file in internal cache. The file is named after the given start date, and the result is a Single
 * emitting that file's Uri.
 */
package com.alnorel.android.screens.care.processing

import android.content.Context
import android.net.Uri
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import com.alnorel.android.helpers.MediaFileUtils
import com.alnorel.android.repositories.DownloadFileRepository
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DownloadFileUseCase(
    private val downloadFileRepository: DownloadFileRepository,
    private val context: Context
) {

    fun downloadFile(url: String, startDate: Date): Single<Uri> {
        return downloadFileRepository.downloadFile(url)
            .map { it.byteStream() }
            .subscribeOn(Schedulers.io())
            .map {
                // The name is the formatted timestamp with its zone offset plus ".mp4", so the
                // same startDate always yields the same name. FileOutputStream then truncates and
                // overwrites any earlier file with that name.
                val filenameDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault())
                val filename = "${filenameDateFormat.format(startDate.time)}.mp4"
                // getOrThrow turns a failure to resolve the file into an exception, which the map
                // delivers as the Single's error.
                val newFile = MediaFileUtils.tryResolveFile(
                    context,
                    filename,
                    MediaFileUtils.Scope.INTERNAL_CACHE,
                    MediaFileUtils.ContentType.MOVIE
                ).getOrThrow()
                // use closes both streams even when the copy fails partway.
                it.use { input ->
                    FileOutputStream(newFile).use { output ->
                        input.copyTo(output)
                    }
                }
                return@map Uri.fromFile(newFile)
            }
    }
}
