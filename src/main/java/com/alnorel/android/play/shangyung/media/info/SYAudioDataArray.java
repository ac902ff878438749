/*
 * Splits a stream of bytes into a ring of equal-size SYAudioByte buffers, so a writer can push
 * chunks of any length and a reader can take whole buffers in order. write fills the buffer at
 * writeIndex from writeOffset, and each time one fills it is marked ready and writeIndex moves on.
 * takeReadyBuffer hands out the buffer at readIndex only once it is ready, then advances
 * readIndex. Both indices wrap modulo the buffer count, and no locking is present.
 */
package com.alnorel.android.play.shangyung.media.info;

public class SYAudioDataArray {

    /**
     * All buffers share the same capacity, bufferSize, and are reused in turn rather than
     * reallocated.
     */
    SYAudioByte[] buffers;
    int writeIndex;
    int readIndex;
    /**
     * Number of bytes already written into buffers[writeIndex]; it stays below bufferSize between
     * calls.
     */
    int writeOffset;
    int bufferSize;

    public SYAudioDataArray(int count, int size) {
        bufferSize = size;
        buffers = new SYAudioByte[count];
        int i = count;
        while (i-- > 0) {
            buffers[i] = new SYAudioByte(size);
        }
        readIndex = 0;
        writeIndex = 0;
        writeOffset = 0;
    }

    /**
     * Returns null when the indices are equal or the next buffer is not yet full; otherwise clears
     * its flag and length before returning it.
     */
    public SYAudioByte takeReadyBuffer()
    {
        if (writeIndex == readIndex) {
            return null;
        }
        SYAudioByte result = buffers[readIndex];
        if (result.ready) {
            result.ready = false;
            result.filledLength = 0;
            readIndex = (readIndex + 1) % buffers.length;
            return result;
        }
        return null;
    }

    public void releaseAll() {
        if (buffers != null) {
            for (int i = 0; i < buffers.length; i++) {
                buffers[i].release();
            }
        }
    }

    /**
     * Ready buffers between reader and writer; with 4 buffers, writeIndex 1 and readIndex 3 it
     * gives (4 + 1 - 3) % 4 = 2.
     */
    public int getFilledCount() {
        return (buffers.length + writeIndex - readIndex) % buffers.length;
    }

    public void write(byte[] data, int length)
    {
        try {
            // Overflow case, e.g. bufferSize 100, writeOffset 30, length 250: 70 bytes finish the
            // current buffer, one full buffer takes the next 100, and the last 80 start a new one.
            if (length > bufferSize - writeOffset) {
                System.arraycopy(data, 0, buffers[writeIndex].data,
                        writeOffset, bufferSize - writeOffset);
                buffers[writeIndex].ready = true;
                writeIndex = (writeIndex + 1) % buffers.length;

                // Bytes still to place and the read position in data after topping up the current
                // buffer.
                int residain = length - (bufferSize - writeOffset);
                int index = bufferSize - writeOffset;
                writeOffset = 0;
                int fullBuffers = residain / bufferSize;
                for (int i = 0; i < fullBuffers; i++) {
                    System.arraycopy(data, index,
                            buffers[writeIndex].data, 0, bufferSize);
                    buffers[writeIndex].ready = true;
                    index += bufferSize;
                    residain -= bufferSize;
                    writeIndex = (writeIndex + 1) % buffers.length;
                }
                // The remainder may be zero, which leaves an empty current buffer with writeOffset
                // 0.
                System.arraycopy(data, index, buffers[writeIndex].data, 0, residain);
                writeOffset = residain;
            } else {
                System.arraycopy(data, 0, buffers[writeIndex].data, writeOffset, length);
                writeOffset += length;
            }
        } catch (Exception e) {
            // Any copy failure is only printed, so indices may already have moved for the bytes
            // that were copied.
            e.printStackTrace();
        }
        // Reached when a write ends exactly on a buffer boundary, which the non-overflow branch
        // can produce; that buffer is published here.
        if (writeOffset == bufferSize) {
            buffers[writeIndex].ready = true;
            writeIndex = (writeIndex + 1) % buffers.length;
            writeOffset = 0;
        }
    }


}
