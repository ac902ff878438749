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
}
