/*
 * Saves screenshots and videos into the shared MediaStore collections on Android Q and newer. Each
 * Source value picks the collection, MIME type, file extension and relative folder through the
 * private helpers. saveFromUri reuses an entry whose display name matches the source URI's last
 * segment, or inserts a new one, and then copies the bytes across. saveBitmap always inserts a new
 * PNG image entry and compresses the bitmap into it. Both public methods throw below Q, so callers
 * must check the API level first.
 */
package com.alnorel.android.repositories

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import com.alnorel.android.helpers.MediaFileUtils

class LocalMediaSaverRepository(private val contentResolver: ContentResolver): QMediaSaverRepository {

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun createContentValues(
        source: QMediaSaverRepository.Source,
        displayName: String? = null,
    ): ContentValues {
        // The extension is used only to generate a file name when no display name is passed.
        val extension = when(source) {
            QMediaSaverRepository.Source.CUBE_SCREENSHOT -> MediaFileUtils.Extension.PNG
            QMediaSaverRepository.Source.CUBE_VIDEO -> MediaFileUtils.Extension.MP4
        }
        val mimeType = when(source) {
            QMediaSaverRepository.Source.CUBE_SCREENSHOT -> "image/png"
            QMediaSaverRepository.Source.CUBE_VIDEO -> "video/mp4"
        }
        // Each branch holds exactly three values: display name, MIME type and relative path,
        // matching the initial capacity of 3.
        return when(source) {
            QMediaSaverRepository.Source.CUBE_SCREENSHOT -> ContentValues(3).apply {
                put(
                    MediaStore.Images.Media.DISPLAY_NAME,
                    displayName ?: MediaFileUtils.createFileName(extension),
                )
                put(MediaStore.Images.Media.MIME_TYPE, mimeType)
                put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    MediaFileUtils.getRelativePath(MediaFileUtils.ContentType.PICTURE)
                )
            }
            QMediaSaverRepository.Source.CUBE_VIDEO -> ContentValues(3).apply {
                put(
                    MediaStore.Video.Media.DISPLAY_NAME,
                    displayName ?: MediaFileUtils.createFileName(extension),
                )
                put(MediaStore.Video.Media.MIME_TYPE, mimeType)
                put(
                    MediaStore.Video.Media.RELATIVE_PATH,
                    MediaFileUtils.getRelativePath(MediaFileUtils.ContentType.MOVIE)
                )
            }
        }
    }

    /**
     * Both branches target the primary external volume, so lookups and inserts share one
     * collection per source.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun getMediaContentUri(
        source: QMediaSaverRepository.Source
    ): Uri = when(source) {
        QMediaSaverRepository.Source.CUBE_SCREENSHOT ->
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        QMediaSaverRepository.Source.CUBE_VIDEO ->
            MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun findExistingUri(
        displayName: String,
        source: QMediaSaverRepository.Source,
    ): Uri? {
        val uri = getMediaContentUri(source)
        val projection = when(source) {
            QMediaSaverRepository.Source.CUBE_SCREENSHOT -> arrayOf(MediaStore.Images.Media._ID)
            QMediaSaverRepository.Source.CUBE_VIDEO -> arrayOf(MediaStore.Video.Media._ID)
        }
        val selection = when(source) {
            QMediaSaverRepository.Source.CUBE_SCREENSHOT -> "${MediaStore.Images.Media.DISPLAY_NAME} = ?"
            QMediaSaverRepository.Source.CUBE_VIDEO -> "${MediaStore.Video.Media.DISPLAY_NAME} = ?"
        }
        // Matches the exact display name; the use block closes the cursor on every return path.
        contentResolver.query(uri, projection, selection, arrayOf(displayName), null)?.use { cursor ->
            if (cursor.count < 1) return null
            cursor.moveToFirst()
            // If several rows share the name, only the first row's id is appended to the
            // collection URI.
            return ContentUris.withAppendedId(uri, cursor.getLong(
                cursor.getColumnIndex(
                    projection.first()
                )
            ))
        }
        // Reached when the resolver returns no cursor at all.
        return null
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    override fun saveFromUri(uri: Uri, source: QMediaSaverRepository.Source): Uri? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            throw IllegalArgumentException("This repository is designed to work only on Andorid Q and newer for now!")
        }
        val mediaContentUri = getMediaContentUri(source)
        // For example, a source URI ending in "clip_12.mp4" gives the display name "clip_12.mp4",
        // which is used for both lookup and insert.
        val displayName = uri.lastPathSegment
        if (displayName == null) return null

        // These values are consumed only when no existing entry is found and insert runs.
        val contentValues = createContentValues(source, displayName = displayName)
        // Reuse an existing media entry with the same display name, otherwise insert a new one
        val newUri = findExistingUri(displayName, source) ?: contentResolver.insert(mediaContentUri, contentValues)
        if (newUri == null) return null

        // Mode "wt" truncates the target, so writing shorter data into a reused entry leaves no
        // old trailing bytes. If either stream is null, nothing is copied but the URI is still
        // returned.
        contentResolver.openOutputStream(newUri, "wt")?.use { outputStream ->
            contentResolver.openInputStream(uri)?.use { inputStream ->
                inputStream.copyTo(outputStream)
            }
        }
        return newUri
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    override fun saveBitmap(image: Bitmap, source: QMediaSaverRepository.Source): Uri? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            throw IllegalArgumentException("This repository is designed to work only on Andorid Q and newer for now!")
        }
        val uriForInsertion = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        // Values are always built for CUBE_SCREENSHOT, so the entry gets a generated name ending
        // in the PNG extension and the picture folder, whatever source is passed.
        val contentValues = createContentValues(QMediaSaverRepository.Source.CUBE_SCREENSHOT)
        val uri = contentResolver.insert(uriForInsertion, contentValues)
        if (uri == null) return null

        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        contentResolver.openOutputStream(uri)?.use { outputStream ->
            image.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        }
        return uri
    }
}
