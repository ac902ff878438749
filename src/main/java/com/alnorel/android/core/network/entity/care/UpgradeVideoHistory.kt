/*
 * Carries an upgrade offer parsed from JSON by Gson: header and description text, a link with its
 * label, two image URLs and an offer expiry time.
 */
package com.alnorel.android.core.network.entity.care

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a missing key leaves it null.
 */
data class UpgradeVideoHistory(
    @field:SerializedName("header")
    val header: String? = null,

    @field:SerializedName("description")
    val description: String? = null,

    @field:SerializedName("link")
    val link: String? = null,

    @field:SerializedName("link_text")
    val linkText: String? = null,

    @field:SerializedName("offer_expiration_time")
    val offerExpirationTime: Long? = null,

    @field:SerializedName("image")
    val imageUrl: String? = null,

    @field:SerializedName("promo_image")
    val promoImageUrl: String? = null
)
