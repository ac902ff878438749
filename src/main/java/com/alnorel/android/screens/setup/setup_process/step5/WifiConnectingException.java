/*
 * Replaces the 30-second status-poll timeout; mapped to ERROR_AUTH_FAILED.
 */
package com.alnorel.android.screens.setup.setup_process.step5;

class WifiConnectingException extends RuntimeException {
}
