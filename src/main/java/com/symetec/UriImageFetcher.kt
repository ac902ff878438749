package com.symetec

import android.net.Uri
import android.webkit.MimeTypeMap

class UriImageFetcher(
    private val data: Uri,
    private val options: ImageOptions,
) : ImageFetcher {
    override suspend fun fetch(): FetchOutcome {
        // Skips the leading segment to get the path inside the assets.
        val path = data.pathSegments.drop(1).joinToString("/")
        // The opened stream is handed to the source rather than closed here; a missing path makes
        // open throw.
        val input = options.context.assets.open(path)
        val source = createWithMetadata(
            input.toByteSource().toBufferedSource(),
            options.context,
            FilePathSource(path)
        )
        val mimeType = MimeTypeMap.getSingleton().mimeTypeOf(path)
        return DataSourceContent(source, mimeType, ImageDataOrigin.DISK)
    }

    class Factory : ImageFetcher.Factory<Uri> {
        override fun create(
            data: Uri,
            options: ImageOptions,
            imageLoader: ImageLoaderService
        ): ImageFetcher? {
            // Null tells the caller that this factory does not handle the Uri.
            if (!isAssetUri(data)) return null
            return UriImageFetcher(data, options)
        }
    }
}
