/*
 * Holds one fixed-size byte buffer with its filled length and a ready flag; release drops the
 * array.
 */
package com.alnorel.android.play.shangyung.media.info;

public class SYAudioByte {
    public byte[] data;
    public int filledLength = 0;
    public int capacity = 0;
    public boolean ready = false;
    public SYAudioByte(int capacity) {
        data = new byte[capacity];
        this.capacity = capacity;
    }
    public void release() {
        data = null;
    }
}
