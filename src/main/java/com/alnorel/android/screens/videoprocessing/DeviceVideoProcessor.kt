package com.alnorel.android.screens.videoprocessing

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.net.toFile
import androidx.core.net.toUri
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.symetec.PlottLogger
import kotlinx.coroutines.rx2.rxSingle
import io.reactivex.Single
import com.alnorel.android.common.old.optional.Optional
import com.alnorel.android.common.old.optional.toOptional
import com.alnorel.android.helpers.MediaFileUtils
import com.alnorel.android.repositories.QMediaSaverRepository
import java.io.File
import kotlin.coroutines.resume
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.suspendCancellableCoroutine

private const val TAG = "DeviceVideoProcessor"

/**
 * Transcodes videos with FFmpeg and publishes the result to the gallery.
 */
class DeviceVideoProcessor(
    private val context: Context,
    private val mediaSaverRepository: QMediaSaverRepository,
) {

    data class Config @JvmOverloads constructor(
        val inputUri: Uri,
        val rotation: Rotation,
        val videoCodec: VideoCodec = VideoCodec.LIBX264,
    ) {
        enum class Rotation {
            NONE, RIGHT, FLIP, LEFT
        }

        enum class VideoCodec {
            H264_MEDIACODEC,
            LIBX264
        }
    }

    /**
     * Given the input, tries to process the video and copy it to the photo gallery.
     * The processing pipeline is the following:
     *   - start processing with H264_MEDIACODEC
     *   - if H264_MEDIACODEC fails, then start processing with LIBX264
     * After processing is completed, the output is copied to the photo gallery and uri of
     * the new file is returned (or null if processing failed).
     * The input file and the intermediate output file are deleted afterwards.
     *
     * Cancelling this coroutine leads to cancelling inner FFmpeg execution and deleting
     * partially-processed files on the disk.
     */
    suspend fun process(config: Config): Uri? {
        // The output name comes from the input's last path segment, e.g. "clip.mp4" becomes
        // "alnorel_clip.mp4" in the internal cache. Throws if the input has no path segment.
        val outputUri = MediaFileUtils.tryResolveFile(
            context,
            "alnorel_${requireNotNull(config.inputUri.lastPathSegment)}",
            MediaFileUtils.Scope.INTERNAL_CACHE,
            MediaFileUtils.ContentType.MOVIE
        ).getOrThrow().toUri()

        PlottLogger.debugLazy(TAG) { "Starting transcoding with H264_MEDIACODEC" }
        // Both attempts write to the same outputUri; "-y" lets the fallback overwrite whatever the
        // first attempt left. Failure reporting is off here, so a failure that LIBX264 then
        // recovers is not logged as an error.
        var uri = transcodeVideo(
            config.copy(videoCodec = Config.VideoCodec.H264_MEDIACODEC), outputUri, false
        )

        if (uri == null) {
            PlottLogger.debugLazy(TAG) { "Transcoding with H264_MEDIACODEC failed, trying LIBX264" }
            uri = transcodeVideo(
                config.copy(videoCodec = Config.VideoCodec.LIBX264), outputUri, true
            )
        }
        // Runs after both attempts. deleteFile skips files that no longer exist, so an output
        // already moved by copyThenDelete is left alone.
        config.inputUri.deleteFile()
        outputUri.deleteFile()

        return uri
    }

    fun processRx(config: Config): Single<Optional<Uri?>> = rxSingle {
        process(config).toOptional()
    }

    private fun Uri.deleteFile(): Boolean? {
        // toFile requires a file-scheme uri and throws otherwise. Returns null when the file is
        // absent.
        val file = toFile().takeIf { it.exists() }
        return file?.delete()
    }

    /**
     * Copies the file to dstPath and deletes the source file.
     * Returns true only if both the copy and the deletion succeeded.
     */
    private fun Uri.copyThenDelete(dstPath: String): Boolean {
        val srcFile = toFile()
        val dstFile = File(dstPath)
        val copyResult = runCatching { srcFile.copyTo(dstFile, true) }
        // The source is deleted only after a successful copy.
        val deleted = copyResult.isSuccess && srcFile.delete()
        return copyResult.isSuccess && deleted
    }

    /**
     * Process an output file and copy it to the public external directory (API < 29)
     * or add it to MediaStore (API >= 29, ScopedStorage enabled).
     * Returned uri is not necessarily the same, as passed in parameter.
     */
    private fun Uri.publishToGallery(): Uri? {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val filename = requireNotNull(lastPathSegment)
            val downloadsFile =
                MediaFileUtils.tryResolveFile(
                    context,
                    filename,
                    MediaFileUtils.Scope.EXTERNAL_PUBLIC,
                    MediaFileUtils.ContentType.MOVIE
                ).getOrThrow()
            // A failed copy removes the public file, so no uri is returned.
            if (!copyThenDelete(downloadsFile.path)) {
                downloadsFile.delete()
                return null
            }

            val downloadsUri = downloadsFile.toUri()
            notifyMediaStore(downloadsUri, context)
        } else {
            notifyMediaStore(this, context)
        }
    }

    private suspend fun transcodeVideo(
        config: Config,
        outputUri: Uri,
        reportFailure: Boolean
    ): Uri? {
        return suspendCancellableCoroutine { cont ->
            val inputUri = config.inputUri

            val videoCodec = when (config.videoCodec) {
                Config.VideoCodec.H264_MEDIACODEC -> "-c:v h264_mediacodec"
                Config.VideoCodec.LIBX264 -> "-c:v libx264 -preset ultrafast"
            }

            val ffmpegCommand = buildString {
                append("-y -i ${inputUri.path} $videoCodec -c:a aac")
                append(" ")

                val rotationFilterParams = when (config.rotation) {
                    Config.Rotation.NONE -> null
                    Config.Rotation.RIGHT -> "transpose=1"
                    // Two clockwise 90° turns give a 180° rotation.
                    Config.Rotation.FLIP -> "transpose=1,transpose=1"
                    // transpose=2 turns 90° counter-clockwise, transpose=1 turns 90° clockwise.
                    Config.Rotation.LEFT -> "transpose=2"
                }

                if (rotationFilterParams != null) {
                    append("-vf \"${rotationFilterParams}\"")
                    append(" ")
                }

                append(outputUri.path.toString())
            }

            PlottLogger.debugLazy(TAG) { "Starting FFmpeg transcoding: $ffmpegCommand" }
            FFmpegKitConfig.enableLogCallback {
                PlottLogger.debugLazy(TAG) {
                    "FFmpeg log: ${it.message}"
                }
            }

            val executionId = FFmpegKit.executeAsync(ffmpegCommand, { session ->
                val transcodingTime = session.duration.toDuration(DurationUnit.MILLISECONDS)
                // Splits the time into whole seconds and the rest, e.g. 2750 ms becomes 2s and
                // 750ms.
                val transcodingSeconds = transcodingTime.inWholeSeconds.toDuration(DurationUnit.SECONDS)
                val transcodingMillis = transcodingTime - transcodingSeconds

                PlottLogger.debugLazy(TAG) {
                    "FFmpeg transcoding is completed: " +
                        "duration=${transcodingSeconds} " +
                        transcodingMillis
                }

                if (session.returnCode.isValueCancel) {
                    PlottLogger.debugLazy(TAG) { "FFmpeg transcoding is cancelled" }
                    // On cancellation both files are removed here, since process never continues
                    // to its own cleanup.
                    inputUri.deleteFile()
                    outputUri.deleteFile()
                    // The continuation may already be cancelled from outside, so cancel only while
                    // it is still active.
                    if (cont.isActive) {
                        cont.cancel()
                    }
                    return@executeAsync
                }

                val result = when {
                    session.returnCode.isValueSuccess -> {
                        PlottLogger.debugLazy(TAG) { "FFmpeg transcoding is successful" }
                        outputUri.publishToGallery()
                    }
                    else -> {
                        // Only the last attempt logs an error.
                        if (reportFailure) {
                            session.failStackTrace?.let { stackTrace ->
                                PlottLogger.debugLazy(TAG) { "FFmpeg transcoding failure stacktrace:\n$stackTrace" }
                            }
                            val err = FFmpegTranscodingException
                            PlottLogger.errorLazy(TAG, err) { "FFmpeg transcoding failed" }
                        }
                        null
                    }
                }
                // A null result is what makes process fall back to LIBX264.
                cont.resume(result)
            })

            // Coroutine cancellation is passed on to the running execution through its id.
            cont.invokeOnCancellation {
                executionId.cancel()
            }
        }
    }

    /**
     * Adds the file to MediaStore (API >= 29) or asks the media scanner to scan it (API < 29).
     */
    private fun notifyMediaStore(uri: Uri, context: Context): Uri {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mediaSaverRepository.saveFromUri(uri, QMediaSaverRepository.Source.CUBE_VIDEO) ?: uri
        } else {
            // Below API 29 the file only needs scanning, so the uri comes back unchanged.
            val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
            intent.data = uri
            context.sendBroadcast(intent)
            uri
        }
    }

    /**
     * A single shared instance, so its stack trace is the one recorded when the object is first
     * accessed, not at each failure.
     */
    private object FFmpegTranscodingException : RuntimeException()
}
