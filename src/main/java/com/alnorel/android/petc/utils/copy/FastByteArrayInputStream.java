/*
 * Reads bytes from a caller-supplied array without copying it, exposing indices 0 to count - 1 and
 * advancing pos as bytes are read or skipped. No method is synchronized, and the constructor does
 * not check length against the array size.
 */
package com.alnorel.android.petc.utils.copy;

import java.io.InputStream;

public class FastByteArrayInputStream extends InputStream {
    protected byte[] buf = null;
    protected int count = 0;
    protected int pos = 0;

    public FastByteArrayInputStream(byte[] byteArray, int length) {
        this.buf = byteArray;
        this.count = length;
    }

    @Override
    public final int available() {
        return this.count - this.pos;
    }

    @Override
    public final int read() {
        if (this.pos < this.count) {
            // Masking with 255 turns a stored byte such as -1 into 255, so only the end of data
            // returns -1.
            return this.buf[this.pos++] & 255;
        }
        return -1;
    }

    @Override
    public final int read(byte[] b, int off, int len) {
        if (this.pos >= this.count) {
            return -1;
        }
        // Shortens the request to what remains: with pos 8, count 10 and len 5 it copies 2 bytes
        // and returns 2.
        if (this.pos + len > this.count) {
            len = this.count - this.pos;
        }
        System.arraycopy(this.buf, this.pos, b, off, len);
        this.pos += len;
        return len;
    }

    @Override
    public final long skip(long n) {
        // The sum is taken in long so a large n cannot overflow int; with pos 3, count 10 and n
        // 20, n is clamped to 7.
        if (((long) this.pos) + n > ((long) this.count)) {
            n = (long) (this.count - this.pos);
        }
        // A negative n returns 0 and leaves pos unchanged.
        if (n < 0) {
            return 0;
        }
        this.pos += (int) n;
        return n;
    }
}
