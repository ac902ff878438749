/*
 * Gson shape of a web page callback: an action and its parameters, both nullable when missing.
 */
package com.alnorel.android.helpers.web.interactivewebview

import com.google.gson.annotations.SerializedName

data class WebCallbackResponse(
    @field:SerializedName("action")
    val webAction: WebAction?,

    @field:SerializedName("parameters")
    val parameters: WebCallbackParameters?
)
