package com.symetec

import java.io.FileNotFoundException
import java.io.IOException
import java.nio.file.FileSystemException
import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.NoSuchFileException
import java.nio.file.Path
import java.nio.file.StandardCopyOption
import java.nio.file.attribute.BasicFileAttributes
import java.nio.file.attribute.FileTime
import okio.FileMetadata
import okio.JvmSystemFileSystem
import okio.Path.Companion.toOkioPath

/**
 * File system implementation backed by java.nio.file.
 */
open class NioFileSystem : JvmSystemFileSystem() {
    /** Converts this time to milliseconds, returning null for zero-valued times. */
    private fun FileTime.toMillisOrNull(): Long? =
            this.toMillis().takeIf { it != 0L }

    /**
     * Atomically moves [source] to [target], replacing an existing target.
     */
    override fun atomicMove(source: okio.Path, target: okio.Path) {
        // When ATOMIC_MOVE is given, java.nio ignores the other options, so whether an existing
        // target is replaced depends on the file system.
        try {
            Files.move(
                source.toNioPath(),
                target.toNioPath(),
                StandardCopyOption.ATOMIC_MOVE,
                StandardCopyOption.REPLACE_EXISTING
            )
        } catch (e: NoSuchFileException) {
            // A missing source is reported as java.io FileNotFoundException.
            throw FileNotFoundException(e.message)
        } catch (uoe: UnsupportedOperationException) {
            // The original exception is not attached as the cause.
            throw IOException("atomic move not supported")
        }
    }

    /** Returns metadata for [path], or null if its attributes cannot be read. */
    override fun metadataOrNull(path: okio.Path): FileMetadata? = readNioMetadata(path.toNioPath())

    /** Returns a debug string identifying this file system implementation. */
    override fun toString(): String = "NioSystemFileSystem"

    /**
     * Reads file attributes for [nioPath] without following links and converts them into a [FileMetadata] object.
     *
     * @return File or directory metadata, or null if the attributes could not be read.
     */
    protected fun readNioMetadata(nioPath: Path): FileMetadata? {
        // FileSystemException covers a missing file and denied access; any other IOException still
        // propagates.
        val attrs = try {
            Files.readAttributes(nioPath, BasicFileAttributes::class.java, LinkOption.NOFOLLOW_LINKS)
        } catch (e: FileSystemException) {
            // file doesn't exist or access denied
            return null
        }

        // With NOFOLLOW_LINKS, a link reports its own attributes, so the target path is read only
        // for links.
        val symlinkTarget = if (attrs.isSymbolicLink) {
            Files.readSymbolicLink(nioPath)
        } else {
            null
        }

        // A timestamp of exactly 0 ms is reported as null rather than the epoch.
        return FileMetadata(
            attrs.isRegularFile,
            attrs.isDirectory,
            symlinkTarget?.let { with(okio.Path) { it.toOkioPath() } },
            attrs.size(),
            attrs.creationTime()?.toMillisOrNull(),
            attrs.lastModifiedTime()?.toMillisOrNull(),
            attrs.lastAccessTime()?.toMillisOrNull()
        )
    }
}
