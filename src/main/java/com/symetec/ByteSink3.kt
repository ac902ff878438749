package com.symetec

import java.io.Closeable
import java.io.Flushable
import java.io.IOException
import okio.Buffer

/**
 * 字节输出端：接收写入的数据，可强刷、关闭，并提供超时设置。
 */
interface ByteSink3 : Closeable, Flushable {

    /**
     * 输入
     */
    @Throws(IOException::class)
    fun write2(source: Buffer, byteCount: Long)

    /**
     * 关闭
     */
    @Throws(IOException::class)
    override fun close()

    /**
     * 强刷
     */
    @Throws(IOException::class)
    override fun flush()

    /**
     * 超时
     */
    fun timeout(): SinkTimeout
}
