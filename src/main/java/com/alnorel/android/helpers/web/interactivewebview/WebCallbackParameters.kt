package com.alnorel.android.helpers.web.interactivewebview

import com.symetec.JsonFieldName

/**
 * Property twillioToken reads the JSON key "twilio_token"; both fields are nullable.
 */
data class WebCallbackParameters(
    @field:JsonFieldName("twilio_token")
    val twillioToken: String?,

    @field:JsonFieldName("url")
    val url: String?
)
