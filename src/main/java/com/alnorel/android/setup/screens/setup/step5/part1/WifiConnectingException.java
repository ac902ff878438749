/*
 * Unchecked error raised when Wi-Fi status polling exceeds 120 seconds.
 */
package com.alnorel.android.setup.screens.setup.step5.part1;

class WifiConnectingException extends RuntimeException {
}
