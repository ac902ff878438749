/*
 * Setup failure kinds, each tied to a numeric code that construction checks lies in 1..127.
 */
package com.alnorel.android.setup.screens.setup.configuration;

import androidx.annotation.IntRange;

public enum  SetupError {

    ERROR_UNKNOWN(1),
    ERROR_CONNECT_TO_ALNOREL(2),
    ERROR_PING_ALNOREL(3),
    ERROR_DISCONNECT_FROM_ALNOREL(4),
    ERROR_GET_OWNER(5),
    ERROR_TIMEOUT(6),
    ERROR_EMPTY_HARDWARE_ID(7),
    ERROR_CONNECTION_TO_INTERNET(8),
    ERROR_API(9),
    ERROR_SET_OWNER(10),
    ERROR_GET_WIFI(11),
    ERROR_SET_WIFI(12),
    ERROR_AUTH_FAILED(13),
    ERROR_WIFI_CONNECTION(14),
    ERROR_DHCP_CHECK_ERROR(15),
    ERROR_DNS_CHECK_ERROR(16),
    ERROR_SIGNALING_CHECK_ERROR(17),
    ERROR_HTTP_API(18);

    private final int errorCode;

    SetupError(@IntRange(from = 1, to = 127) int errorCode) {
        // Enum constants are built when the class loads, so an out-of-range code here makes the
        // enum fail to initialize instead of failing at a later call.
        if (errorCode < 1 || errorCode > 127) {
            throw new IllegalArgumentException("Invalid errorCode: " + errorCode);
        }
        this.errorCode = errorCode;
    }

    @IntRange(from = 1, to = 127)
    public int getErrorCode() {
        return this.errorCode;
    }
}
