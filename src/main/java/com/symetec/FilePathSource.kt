/*
 * Wraps a file path string as image source metadata and keeps the path private.
 */
package com.symetec

import coil.decode.ImageSource

internal class FilePathSource(private val filePath: String) : ImageSource.Metadata()
