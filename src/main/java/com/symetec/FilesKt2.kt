package com.symetec

import java.io.FileNotFoundException
import java.io.IOException

/** Creates an empty file at [file] unless it already exists. */
@Throws(IOException::class)
fun FileStorage.createIfMissing(file: StoragePath) {
    if (!exists(file)) {
        // Opening and closing a sink with nothing written leaves an empty file.
        openSink(file).closeResource()
    }
}

/**
 * Deletes everything below [directory], but not the directory itself.
 * A missing directory is ignored; the first failure is rethrown after all children were tried.
 */
fun FileStorage.deleteContents(directory: StoragePath) {
    val children = try {
        list(directory)
    } catch (e: FileNotFoundException) {
        return
    }
    var failure: IOException? = null
    for (child in children) {
        try {
            // A subdirectory is emptied before it is deleted. If emptying throws, that delete is
            // skipped and the loop moves on.
            if (metadata(child).isDirectory) {
                deleteContents(child)
            }
            delete(child)
        } catch (e: IOException) {
            if (failure == null) {
                failure = e
            }
        }
    }
    if (failure != null) {
        throw failure
    }
}
