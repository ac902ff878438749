package com.alnorel.android.core.network.entity.care

import com.symetec.JsonFieldName

/**
 * Every field is nullable and defaults to null, so this can be built with no arguments and any
 * JSON key may be absent.
 */
data class UpgradeVideoHistory(
    @field:JsonFieldName("header")
    val header: String? = null,

    @field:JsonFieldName("description")
    val description: String? = null,

    @field:JsonFieldName("link")
    val link: String? = null,

    @field:JsonFieldName("link_text")
    val linkText: String? = null,

    @field:JsonFieldName("offer_expiration_time")
    val offerExpirationTime: Long? = null,

    @field:JsonFieldName("image")
    val imageUrl: String? = null,

    @field:JsonFieldName("promo_image")
    val promoImageUrl: String? = null
)
