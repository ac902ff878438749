package com.symetec

import com.google.gson.annotations.SerializedName

/** The body of the tracker API's login: the sign-in token the app hands the tracker feature. */
data class LoginRequest(
    @SerializedName("token")
    val token: String,
)
