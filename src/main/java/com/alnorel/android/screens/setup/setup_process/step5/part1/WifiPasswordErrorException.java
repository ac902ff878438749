/*
 * Unchecked error for an AUTH_FAILED status; it stops status-poll retries.
 */
package com.alnorel.android.screens.setup.setup_process.step5.part1;

class WifiPasswordErrorException extends RuntimeException {

}
