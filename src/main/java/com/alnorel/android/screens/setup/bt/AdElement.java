package com.alnorel.android.screens.setup.bt;

public abstract class AdElement {

    private static String hexDigits = "0123456789ABCDEF";
    static char hexDigitAt(int aValue, int aShift) {
        return hexDigits.charAt((aValue >> aShift) & 0x0F);
    }

    /**
     * Formats only the low 16 bits as four uppercase hex digits, e.g. 0x12345 gives "2345".
     */
    public static String toHexString(int aValue) {
        return ""+
                hexDigitAt(aValue, 12) +
                hexDigitAt(aValue, 8) +
                hexDigitAt(aValue, 4) +
                hexDigitAt(aValue, 0)
                ;
    }

    /**
     * Expands a 16- or 32-bit service id onto the Bluetooth base UUID, in lowercase as
     * UUID.toString writes it, e.g. 0xFE9F gives "0000fe9f-0000-1000-8000-00805f9b34fb".
     */
    public static String toUuidString(int aValue) {
        return String.format("%08x-0000-1000-8000-00805f9b34fb", aValue);
    }
}
