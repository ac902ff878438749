/*
 * Declares a byte sink that is also a java.nio WritableByteChannel. Most write methods return the
 * sink itself, so calls can be chained. The methods also cover emitting and flushing, the Buffer
 * and an OutputStream view. @Throws makes IOException visible to Java callers.
 */
package com.symetec

import java.io.IOException
import java.io.OutputStream
import java.nio.channels.WritableByteChannel
import okio.Source
import okio.Buffer
import okio.ByteString

public interface ByteSink2 : ByteSink3, WritableByteChannel {

    public fun buffer(): Buffer

    @Throws(IOException::class)
    public fun write(source: ByteArray): ByteSink2

    @Throws(IOException::class)
    public fun write(source: ByteArray, offset: Int, byteCount: Int): ByteSink2

    /**
     * Returns a Long instead of the sink, so it ends a call chain.
     */
    @Throws(IOException::class)
    public fun writeAllFrom(source: Source): Long

    @Throws(IOException::class)
    public fun writeByte(value: Int): ByteSink2

    @Throws(IOException::class)
    public fun writeShort(value: Int): ByteSink2

    @Throws(IOException::class)
    public fun writeInt(value: Int): ByteSink2

    @Throws(IOException::class)
    public fun writeDecimalLong(value: Long): ByteSink2

    @Throws(IOException::class)
    public fun writeHexadecimalLong(value: Long): ByteSink2

    @Throws(IOException::class)
    public fun emitCompleteSegments(): ByteSink2

    @Throws(IOException::class)
    public fun emit(): ByteSink2

    @Throws(IOException::class)
    override fun flush()

    public fun outputStream(): OutputStream

    @Throws(IOException::class)
    public fun writeByteString(byteString: ByteString): ByteSink2

    /**
     * The range is given as begin and end indices, not as an offset and count like the ByteArray
     * write.
     */
    @Throws(IOException::class)
    public fun writeUtf8Range(string: String, beginIndex: Int, endIndex: Int): ByteSink2

    @Throws(IOException::class)
    public fun writeUtf8(string: String): ByteSink2
}
