package com.symetec

/**
 * Adds no members; filePath is held privately.
 */
internal class FilePathSource(private val filePath: String) : ManagedResource.Builder()
