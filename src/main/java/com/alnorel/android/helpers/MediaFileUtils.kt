/*
 * Builds timestamped media file names and turns them into File paths in the app cache or in public
 * storage folders chosen by content type. tryResolveFile picks the folder, creates it if missing
 * and joins the name. resolveFile turns any failure into null. getRelativePath gives the public
 * folder path relative to the storage root, matching the EXTERNAL_PUBLIC layout.
 */
package com.alnorel.android.helpers

import android.content.Context
import android.os.Environment
import java.io.File
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

object MediaFileUtils {

    /**
     * Timestamps run down to milliseconds, so two names made for the same extension within one
     * millisecond are identical.
     */
    private val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss_SSS")

    @JvmStatic
    fun createFileName(extension: Extension): String {
        val fileNamePrefix = when (extension) {
            Extension.PNG, Extension.JPEG -> "img"
            Extension.MP4 -> "video"
        }
        // Gives names of the form img_<timestamp>.png or .jpeg, or video_<timestamp>.mp4.
        return "${fileNamePrefix}_${formatter.format(LocalDateTime.now())}.${extension.value}"
    }

    @JvmStatic
    fun resolveFile(ctx: Context, filename: String, scope: Scope, contentType: ContentType): File? {
        // Loses the failure reason; callers that need it use tryResolveFile.
        return tryResolveFile(ctx, filename, scope, contentType).getOrNull()
    }

    fun tryResolveFile(ctx: Context, filename: String, scope: Scope, contentType: ContentType): Result<File> {
        // INTERNAL_CACHE puts the standard folder names under cacheDir. EXTERNAL_PUBLIC adds a
        // "Alnorel" subfolder under the public directory.
        val dir = when (scope) {
            Scope.INTERNAL_CACHE -> File(
                ctx.cacheDir,
                when (contentType) {
                    ContentType.DCIM -> Environment.DIRECTORY_DCIM
                    ContentType.PICTURE -> Environment.DIRECTORY_PICTURES
                    ContentType.MOVIE -> Environment.DIRECTORY_MOVIES
                }
            )
            Scope.EXTERNAL_PUBLIC -> File(
                when (contentType) {
                    ContentType.DCIM ->
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                    ContentType.PICTURE ->
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    ContentType.MOVIE ->
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
                },
                "Alnorel"
            )
        }
        // mkdirs also returns false when nothing was created, so checking exists first keeps an
        // already present folder from counting as a failure.
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                return Result.failure(CannotCreateDirectoriesException())
            }
        }
        // Only the path is built; the file itself is neither created nor checked.
        return Result.success(File(dir, filename))
    }

    /**
     * Gives a path such as "Pictures/Alnorel". This matches the EXTERNAL_PUBLIC layout in
     * tryResolveFile.
     */
    fun getRelativePath(contentType: ContentType): String {
        return when (contentType) {
            ContentType.DCIM -> Environment.DIRECTORY_DCIM
            ContentType.PICTURE -> Environment.DIRECTORY_PICTURES
            ContentType.MOVIE -> Environment.DIRECTORY_MOVIES
        } + File.separator + "Alnorel"
    }

    /**
     * Returned inside a Result by tryResolveFile, never thrown there.
     */
    class CannotCreateDirectoriesException : RuntimeException("Cannot create required directories!")

    /**
     * value is the extension without the dot and is appended after the dot in createFileName.
     */
    enum class Extension(val value: String) {
        PNG("png"),
        JPEG("jpeg"),
        MP4("mp4")
    }
    enum class Scope {
        INTERNAL_CACHE,
        EXTERNAL_PUBLIC
    }

    enum class ContentType {
        DCIM, PICTURE, MOVIE
    }
}
