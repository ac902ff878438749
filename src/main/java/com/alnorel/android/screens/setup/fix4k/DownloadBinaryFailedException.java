/*
 * Checked throwable with a fixed message, signalling a failed binary download.
 */
package com.alnorel.android.screens.setup.fix4k;

class DownloadBinaryFailedException extends Throwable {

    DownloadBinaryFailedException() {
        super("Failed to download binary");
    }
}
