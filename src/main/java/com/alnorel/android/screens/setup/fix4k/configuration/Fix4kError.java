/*
 * Lists the fix-flow error kinds, each bound to a small positive numeric code that getErrorCode
 * returns.
 */
package com.alnorel.android.screens.setup.fix4k.configuration;

public enum Fix4kError {

    ERROR_UNKNOWN(0x01),
    ERROR_CONNECT_TO_ALNOREL(0x02),
    ERROR_DISCONNECT_FROM_ALNOREL(0x03),
    ERROR_TIMEOUT(0x04),
    ERROR_CONNECTION_TO_INTERNET(0x05),
    ERROR_API(0x06);

    private final int errorCode;

    Fix4kError(int errorCode) {
        // Codes must lie in 1..0x7F (1 to 127); a code of 0x80 would throw while the enum
        // initializes.
        if (errorCode <= 0 || errorCode > 0x7F) {
            throw new IllegalArgumentException("Invalid errorCode: " + errorCode);
        }

        this.errorCode = errorCode;
    }

    public final int getErrorCode() {
        return errorCode;
    }
}
