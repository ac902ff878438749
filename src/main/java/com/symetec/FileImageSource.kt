package com.symetec

import android.webkit.MimeTypeMap
import java.io.File

class FileImageSource(private val file: File) : Fetcher {
    override suspend fun fetch(): FetchResult {
        val source = imageSourceOf(with(FilePath) { file.toFilePath() })
        // The mime type comes only from the file extension; an unknown or missing extension gives
        // null.
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension)
        return DataSourceContent(
            source = source,
            mimeType = mimeType,
            dataSource = DataOrigin.DISK
        )
    }

    class Factory : Fetcher.Factory<File> {

        override fun create(data: File, options: ImageOptions, imageLoader: ImageLoader): Fetcher {
            return FileImageSource(data)
        }
    }

}
