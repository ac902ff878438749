/*
 * Holds whether a care bundle is active, with optional renew and payment-update URLs read from
 * JSON.
 */
package com.alnorel.android.core.network.entity.care

import com.google.gson.annotations.SerializedName

data class CareBundle(
    @SerializedName("active")
    val isActive: Boolean,

    @SerializedName("renew_url")
    val renewUrl: String?,

    @SerializedName("payment_update_url")
    val paymentUpdateUrl: String?
)
