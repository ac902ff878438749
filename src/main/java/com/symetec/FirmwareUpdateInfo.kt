package com.symetec

import android.net.Uri

/**
 * A firmware newer than the tracker's, downloaded to [resultUri]; [isMandatory] when the server
 * asks for the update to be installed.
 */
data class FirmwareUpdateInfo(
    val resultUri: Uri,
    val isMandatory: Boolean,
)
