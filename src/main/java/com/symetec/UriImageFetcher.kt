/*
 * Serves images stored in the app's assets. The factory returns null for any URI that isAssetUri
 * rejects, so only asset URIs reach fetch. Fetch opens the asset at the derived path as a buffered
 * source. It reports the result as coming from disk, with a MIME type guessed from the path.
 */
package com.symetec

import android.net.Uri
import android.webkit.MimeTypeMap
import coil.ImageLoader
import coil.decode.DataSource
import coil.decode.ImageSource
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.request.Options
import coil.util.getMimeTypeFromUrl
import coil.util.isAssetUri
import okio.buffer
import okio.source

class UriImageFetcher(
    private val data: Uri,
    private val options: Options,
) : Fetcher {
    override suspend fun fetch(): FetchResult {
        // Skips the leading segment to get the path inside the assets.
        val path = data.pathSegments.drop(1).joinToString("/")
        // For example, the path segments x, img, a.png give img/a.png.
        val input = options.context.assets.open(path)
        val source = ImageSource(
            input.source().buffer(),
            options.context,
            FilePathSource(path)
        )
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromUrl(path)
        return DataSourceContent(source, mimeType, DataSource.DISK)
    }

    class Factory : Fetcher.Factory<Uri> {
        override fun create(
            data: Uri,
            options: Options,
            imageLoader: ImageLoader
        ): Fetcher? {
            if (!isAssetUri(data)) return null
            return UriImageFetcher(data, options)
        }
    }
}
