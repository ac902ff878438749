package com.alnorel.android.core.network.entity.care

import com.symetec.JsonFieldName

/**
 * Each constant maps to the exact capitalized string the server sends.
 */
enum class AppServiceStatus {
    @JsonFieldName("Trial")
    Trial,
    @JsonFieldName("Active")
    Active,
    @JsonFieldName("Pending")
    Pending,
    @JsonFieldName("Paused")
    Paused,
    @JsonFieldName("Unpaid")
    Unpaid,
    @JsonFieldName("Canceled")
    Canceled
}
