/*
 * Collects written bytes in a growable array and lets callers read them back without a copy:
 * getByteArray returns the backing array itself, and getInputStream wraps that same array with the
 * current size. Only the first getSize() bytes are valid. reset sets size to zero but keeps the
 * array, so later writes overwrite bytes that an earlier input stream still reads.
 */
package com.alnorel.android.petc.utils.copy;

import java.io.InputStream;
import java.io.OutputStream;

public class FastByteArrayOutputStream extends OutputStream {
    protected byte[] buf = null;
    protected int size = 0;

    public FastByteArrayOutputStream(int initialSize) {
        this.size = 0;
        this.buf = new byte[initialSize];
    }

    public FastByteArrayOutputStream() {
        this(5120);
    }

    private void verifyBufferSize(int sz) {
        if (sz > this.buf.length) {
            byte[] oldbuf = this.buf;
            // Grows to whichever is larger, the needed size or double the old length. A length of
            // 5120 that needs 5121 becomes 10240, and a length of 0 that needs 1 becomes 1.
            this.buf = new byte[Math.max(sz, this.buf.length * 2)];
            System.arraycopy(oldbuf, 0, this.buf, 0, oldbuf.length);
        }
    }

    public int getSize() {
        return this.size;
    }

    public byte[] getByteArray() {
        return this.buf;
    }

    @Override
    public final void write(byte[] b) {
        verifyBufferSize(this.size + b.length);
        System.arraycopy(b, 0, this.buf, this.size, b.length);
        this.size += b.length;
    }

    @Override
    public final void write(byte[] b, int off, int len) {
        verifyBufferSize(this.size + len);
        System.arraycopy(b, off, this.buf, this.size, len);
        this.size += len;
    }

    @Override
    public final void write(int b) {
        verifyBufferSize(this.size + 1);
        byte[] bArr = this.buf;
        int i = this.size;
        this.size = i + 1;
        bArr[i] = (byte) b;
    }

    public void reset() {
        this.size = 0;
    }

    public InputStream getInputStream() {
        return new FastByteArrayInputStream(this.buf, this.size);
    }
}
