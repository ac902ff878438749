/*
 * Gives a byte sink and takes back how many were written.
 */
package com.symetec

internal interface BufferWriter {
    fun getSink(): ByteSink
    fun onWritten(
        written: Int,
    )
}
