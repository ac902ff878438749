package com.alnorel.android.helpers.web.interactivewebview

import com.symetec.JsonFieldName

/**
 * Wire names differ from the constants for CLEAR_STACK and OPEN_FULLSCREEN
 * ("clear_navigation_stack", "open_link").
 */
enum class WebAction {
    @JsonFieldName("unauthorized")
    UNAUTHORIZED,

    @JsonFieldName("subscription_success")
    SUBSCRIPTION_SUCCESS,

    @JsonFieldName("finish")
    FINISH,

    @JsonFieldName("clear_navigation_stack")
    CLEAR_STACK,

    @JsonFieldName("vet_chat_init")
    VET_CHAT_INIT,

    @JsonFieldName("open_link")
    OPEN_FULLSCREEN,

    @JsonFieldName("success")
    SUCCESS
}
