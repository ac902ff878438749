package com.hl.symetec.util;

/**
 * G.711 A-law decoding of the cameras' audio: each 8-bit code becomes one 16-bit PCM sample,
 * written little-endian.
 */
public final class G711Utils {

    private G711Utils() {
    }

    /**
     * Decodes length codes of in, from offset, into out, which must hold 2 * length bytes.
     * Returns the number of bytes written.
     */
    public static int decode(byte[] in, int offset, int length, byte[] out) {
        for (int i = 0; i < length; i++) {
            short sample = alaw2linear(in[offset + i]);
            out[2 * i] = (byte) (sample & 0xFF);
            out[2 * i + 1] = (byte) ((sample >> 8) & 0xFF);
        }
        return length * 2;
    }

    /**
     * The ITU-T G.711 A-law expansion of one code.
     */
    public static short alaw2linear(byte code) {
        int a = (code ^ 0x55) & 0xFF;
        int t = (a & 0x0F) << 4;
        int segment = (a & 0x70) >> 4;
        switch (segment) {
            case 0:
                t += 8;
                break;
            case 1:
                t += 0x108;
                break;
            default:
                t += 0x108;
                t <<= segment - 1;
                break;
        }
        return (short) ((a & 0x80) != 0 ? t : -t);
    }
}
