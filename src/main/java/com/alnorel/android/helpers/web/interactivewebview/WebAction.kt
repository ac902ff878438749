/*
 * Names the actions a web page can report back; Gson maps each JSON string, such as "open_link",
 * to its constant, and an unknown string yields null.
 */
package com.alnorel.android.helpers.web.interactivewebview

import com.google.gson.annotations.SerializedName

enum class WebAction {
    @SerializedName("unauthorized")
    UNAUTHORIZED,

    @SerializedName("subscription_success")
    SUBSCRIPTION_SUCCESS,

    @SerializedName("finish")
    FINISH,

    @SerializedName("clear_navigation_stack")
    CLEAR_STACK,

    @SerializedName("vet_chat_init")
    VET_CHAT_INIT,

    @SerializedName("open_link")
    OPEN_FULLSCREEN,

    @SerializedName("success")
    SUCCESS
}
