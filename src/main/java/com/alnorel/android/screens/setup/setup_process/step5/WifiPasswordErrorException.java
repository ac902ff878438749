/*
 * Raised on AUTH_FAILED status; stops status retries and maps to ERROR_AUTH_FAILED.
 */
package com.alnorel.android.screens.setup.setup_process.step5;

class WifiPasswordErrorException extends RuntimeException {
}
