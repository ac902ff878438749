/*
 * Lists the service states a JSON payload may carry; each capitalized JSON string maps to the
 * constant spelled the same way.
 */
package com.alnorel.android.core.network.entity.care

import com.google.gson.annotations.SerializedName

enum class AppServiceStatus {
    @SerializedName("Trial")
    Trial,
    @SerializedName("Active")
    Active,
    @SerializedName("Pending")
    Pending,
    @SerializedName("Paused")
    Paused,
    @SerializedName("Unpaid")
    Unpaid,
    @SerializedName("Canceled")
    Canceled
}
