package com.alnorel.android.core.network.entity.services

import com.google.gson.annotations.SerializedName

/**
 * Serialized values are the lowercase names given in each SerializedName annotation.
 */
enum class Type {
    @SerializedName("primary")
    PRIMARY,
    @SerializedName("danger")
    DANGER,
    @SerializedName("info")
    INFO,
    @SerializedName("success")
    SUCCESS
}
