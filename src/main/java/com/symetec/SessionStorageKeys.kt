/*
 * Derives session file names from the encoded process name.
 */
package com.symetec

import android.util.Base64

internal object SessionStorageKeys {
    /**
     * URL-safe, unwrapped Base64 keeps '/' and newlines out of file names.
     */
    private val encodedAppId = Base64.encodeToString(ProcessDetails.currentName().encodeToByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)

    val dataFileName = "firebase_session_${encodedAppId}_data"
    val settingsFileName = "firebase_session_${encodedAppId}_settings"
}
