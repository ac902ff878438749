/*
 * Enumerates the failures that a setup step can report, each with a fixed numeric code.
 */
package com.alnorel.android.screens.setup.setup_process.configuration;

/**
 * Список возможных ошибок, которые могут быть на разных шагах сценария настройки.
 */
public enum SetupError {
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
    ERROR_DHCP_CHECK_ERROR(14),
    ERROR_DNS_CHECK_ERROR(15),
    ERROR_SIGNALING_CHECK_ERROR(16),;

    private final int errorCode;

    SetupError(final int errorCode) {
        // Codes must lie in 1..127. A constant outside that range, such as 0 or 128, throws while
        // the enum class initializes, and then none of its values can be used.
        if (errorCode <= 0 || errorCode > 127) {
            throw new IllegalArgumentException("Invalid errorCode: " + errorCode);
        }

        this.errorCode = errorCode;
    }

    public final int getErrorCode() {
        return errorCode;
    }
}
