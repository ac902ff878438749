/*
 * Gson-mapped body carrying a numeric confirmation code under the JSON key code.
 */
package com.alnorel.android.core.network.entity

import com.google.gson.annotations.SerializedName

data class ConfirmationCode(
    @SerializedName("code") val code: Int
)
