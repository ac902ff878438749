/*
 * Generic envelope whose payload of type T is read from the JSON key data.
 */
package com.alnorel.android.core.network.entity

import com.google.gson.annotations.SerializedName

data class ResponseWrapper<T>(
    @SerializedName("data") val data: T
)
