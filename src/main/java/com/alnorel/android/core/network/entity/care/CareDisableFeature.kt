/*
 * Names features a subscription status can disable; the JSON string "streaming" maps to STREAMING.
 */
package com.alnorel.android.core.network.entity.care

import com.google.gson.annotations.SerializedName

enum class CareDisableFeature {
    @SerializedName("streaming")
    STREAMING,
}
