/*
 * Builds Coil ImageSource values from either an Okio buffered stream or a file path; stream-backed
 * sources get the context's safe cache directory, resolved lazily through a lambda.
 */
package com.symetec

import android.content.Context
import java.io.Closeable
import java.io.File
import coil.decode.FileImageSource
import coil.decode.ImageSource
import coil.decode.SourceImageSource
import coil.util.safeCacheDir
import okio.BufferedSource
import okio.FileSystem
import okio.Path

/**
 * All three overloads share the JVM name create, so Java callers tell them apart only by parameter
 * types.
 */
@JvmName("create")
public fun ManagedResource(
  source: BufferedSource,
  context: Context,
): ImageSource = SourceImageSource(source, { context.fallbackCacheDirectory }, null)

@JvmName("create")
public fun ManagedResource(
  source: BufferedSource,
  context: Context,
  metadata: ImageSource.Metadata,
): ImageSource = SourceImageSource(source, { context.fallbackCacheDirectory }, metadata)

/**
 * By default this reads through the system file system, with no disk-cache key and nothing to
 * close.
 */
@JvmName("create")
public fun ManagedResource(
  file: Path,
  fileSystem: FileSystem = FileSystem.SYSTEM,
  diskCacheKey: String? = null,
  closeable: Closeable? = null,
): ImageSource = FileImageSource(file, fileSystem, diskCacheKey, closeable, null)

private val Context.fallbackCacheDirectory: File
  get() = this.safeCacheDir
