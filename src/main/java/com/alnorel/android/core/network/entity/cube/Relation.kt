/*
 * Gson maps the lowercase JSON strings owner, family and friend to these constants.
 */
package com.alnorel.android.core.network.entity.cube

import com.google.gson.annotations.SerializedName

enum class Relation {
    @SerializedName("owner")
    OWNER,

    @SerializedName("family")
    FAMILY,

    @SerializedName("friend")
    FRIEND
}
