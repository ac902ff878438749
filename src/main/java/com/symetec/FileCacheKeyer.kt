/*
 * Builds cache keys for files from their path.
 */
package com.symetec

import java.io.File

class FileCacheKeyer(private val addLastModifiedToFileCacheKey: Boolean) : Keyer<File> {
    override fun key(data: File, options: Options): String {
        // With the flag on, an edit changes the modification time, for example "a.png:1700", so
        // the old entry no longer matches.
        return if (addLastModifiedToFileCacheKey) "${data.path}:${data.lastModified()}" else data.path
    }
}
