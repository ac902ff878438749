package com.symetec

import android.content.Context
import java.io.Closeable
import java.io.File

/**
 * All three overloads are exposed to Java under the name create; their different parameter lists
 * keep them distinct.
 */
@JvmName("create")
public fun ManagedResource(
  source: BufferedByteSource,
  context: Context,
): ManagedResource = FileSourceImpl(source, { context.fallbackCacheDirectory }, null)

@JvmName("create")
public fun ManagedResource(
  source: BufferedByteSource,
  context: Context,
  metadata: ManagedResource.Builder,
): ManagedResource = FileSourceImpl(source, { context.fallbackCacheDirectory }, metadata)

@JvmName("create")
public fun ManagedResource(
  file: FilePath,
  fileSystem: FileStorage = FileStorage.SYSTEM,
  diskCacheKey: String? = null,
  closeable: Closeable? = null,
): ManagedResource = FileSystemSource(file, fileSystem, diskCacheKey, closeable, null)

private val Context.fallbackCacheDirectory: File
  get() = ContextUtils.safeCacheDir(this)
