/*
 * Builds a TrackerToken from a raw JWT-style string by Base64-decoding the first two dot-separated
 * parts and parsing each as JSON with Gson.
 */
package com.alnorel.android.superapp.tracker.data

import android.util.Base64
import com.google.gson.Gson
import com.alnorel.android.superapp.tracker.domain.Headers
import com.alnorel.android.superapp.tracker.domain.Payload
import com.alnorel.android.superapp.tracker.domain.TrackerToken

class TrackerTokenMapper(private val gson: Gson) {

    fun decodeToken(rawToken: String?): TrackerToken? {
        return when {
            // Null, empty or whitespace-only input returns null without attempting to decode.
            rawToken.isNullOrBlank() -> null
            else -> {
                // JWT layout: base64 headers, base64 payload, signature
                val tokenParts = rawToken.split(".")
                val headersJson = Base64.decode(tokenParts[0], Base64.DEFAULT).toString(Charsets.UTF_8)
                val headers = gson.fromJson(headersJson, Headers::class.java)
                val payloadJson = Base64.decode(tokenParts[1], Base64.DEFAULT).toString(Charsets.UTF_8)
                val payload = gson.fromJson(payloadJson, Payload::class.java)
                // raw keeps the input unchanged so storage can save it back as is.
                TrackerToken(
                    raw = rawToken,
                    headers = headers,
                    payload = payload
                )
            }
        }
    }
}
