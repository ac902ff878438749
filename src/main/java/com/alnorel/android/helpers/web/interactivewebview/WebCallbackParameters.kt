/*
 * Optional values sent with a web action, filled by Gson from the "twilio_token" and "url" keys.
 */
package com.alnorel.android.helpers.web.interactivewebview

import com.google.gson.annotations.SerializedName

data class WebCallbackParameters(
    @field:SerializedName("twilio_token")
    val twillioToken: String?,

    @field:SerializedName("url")
    val url: String?
)
