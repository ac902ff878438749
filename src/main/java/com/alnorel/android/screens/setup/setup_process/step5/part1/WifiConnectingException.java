/*
 * Unchecked error marking that the Wi-Fi status poll timed out.
 */
package com.alnorel.android.screens.setup.setup_process.step5.part1;

class WifiConnectingException extends RuntimeException {
}
