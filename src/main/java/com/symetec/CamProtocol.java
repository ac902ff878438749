package com.symetec;

import com.hl.symetec.util.ByteOperator;

/**
 * One command of the camera's command channel. A command is a 15-byte header followed by its
 * payload: bytes 0-1 the mark "HL", 2-5 the header code, 6-7 the flags, 8 the index, 9-10 the
 * command code and 11-12 the payload length (both little-endian), 13-14 zero.
 */
public class CamProtocol {

    public static final int HEADER_LENGTH = 15;

    public static final byte[] HEADER_MARK = {'H', 'L'};
    /**
     * The mark a command starts with.
     */
    public static final byte[] PROTOCOL_HEAD = HEADER_MARK;
    /**
     * The mark in lower case, which is recognised but not parsed.
     */
    public static final byte[] PROTOCOL_HEAD_ALT = {'h', 'l'};
    /**
     * Protocol version 1, little-endian.
     */
    public static final byte[] HEADER_CODE = {1, 0, 0, 0};
    public static final byte[] HEADER_FLAGS = {0, 0};

    public final int command;
    public final int index;
    public final int contentLength;
    public final byte[] content;

    public CamProtocol(int command, int index, int contentLength, byte[] content) {
        this.command = command;
        this.index = index;
        this.contentLength = contentLength;
        this.content = content;
    }

    /**
     * The payload length given in a command's header, or -1 when the bytes don't start with a
     * header. With headerOnly false the bytes must also hold the whole payload.
     */
    public static int getDataLength(byte[] bytes, boolean headerOnly) {
        if (bytes == null || bytes.length < HEADER_LENGTH
                || !ByteOperator.byteArrayCompare(bytes, 0, PROTOCOL_HEAD, 0, 1)) {
            return -1;
        }
        int length = ByteOperator.byteArray2int(bytes, 11);
        if (!headerOnly && bytes.length < HEADER_LENGTH + length) {
            return -1;
        }
        return length;
    }

    @Override
    public String toString() {
        return "CamProtocol{command=" + command + ", index=" + index + ", contentLength=" + contentLength + "}";
    }
}
