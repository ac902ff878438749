package com.alnorel.android.core.network.entity.care

import com.google.gson.annotations.SerializedName

/**
 * The JSON uses the lowercase @SerializedName strings, not the constant names.
 */
enum class CareStatusGroup {
    @SerializedName("active") ACTIVE,
    @SerializedName("inactive") INACTIVE
}
