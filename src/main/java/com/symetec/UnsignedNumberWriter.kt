/*
 * Writes each byte, short, int and long in unsigned decimal form, so -1 becomes 255 as a Byte and
 * 4294967295 as an Int. The text goes to writeQuoted when forceQuoting is set and to writeUnquoted
 * otherwise.
 */
package com.symetec

class UnsignedNumberWriter(writer: ValueWriter, private val forceQuoting: Boolean) :
    BaseValueWriter(
        writer
    ) {
    override fun writeByte(v: Byte) = v.toUByte().toString().let {
        if (forceQuoting) {
            writeQuoted(it)
        } else {
            writeUnquoted(it)
        }
    }

    override fun writeInt(v: Int) = Integer.toUnsignedString(v).let {
        if (forceQuoting) {
            writeQuoted(it)
        } else {
            writeUnquoted(it)
        }
    }

    override fun writeLong(v: Long) = java.lang.Long.toUnsignedString(v).let {
        if (forceQuoting) {
            writeQuoted(it)
        } else {
            writeUnquoted(it)
        }
    }

    override fun writeShort(v: Short) = v.toUShort().toString().let {
        if (forceQuoting) {
            writeQuoted(it)
        } else {
            writeUnquoted(it)
        }
    }
}
