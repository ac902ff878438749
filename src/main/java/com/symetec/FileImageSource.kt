/*
 * Lets Coil load images from a File: the Factory makes a fetcher per File, and fetch wraps the
 * file in an okio-backed ImageSource marked as read from disk.
 */
package com.symetec

import android.webkit.MimeTypeMap
import java.io.File
import coil.ImageLoader
import coil.decode.DataSource
import coil.decode.ImageSource
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.request.Options
import okio.Path
import okio.Path.Companion.toOkioPath

class FileImageSource(private val file: File) : Fetcher {
    override suspend fun fetch(): FetchResult {
        val source = ImageSource(with(Path) { file.toOkioPath() })
        // The MIME type comes only from the file extension; an unknown or missing extension yields
        // null.
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension)
        return DataSourceContent(
            source = source,
            mimeType = mimeType,
            dataSource = DataSource.DISK
        )
    }

    class Factory : Fetcher.Factory<File> {

        /**
         * Options and imageLoader are not used; every call returns a new fetcher for data.
         */
        override fun create(data: File, options: Options, imageLoader: ImageLoader): Fetcher {
            return FileImageSource(data)
        }
    }

}
