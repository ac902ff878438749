package com.alnorel.android.helpers.web.interactivewebview

import com.symetec.JsonFieldName

/**
 * Both fields are nullable; webAction is read from the JSON key "action".
 */
data class WebCallbackResponse(
    @field:JsonFieldName("action")
    val webAction: WebAction?,

    @field:JsonFieldName("parameters")
    val parameters: WebCallbackParameters?
)
