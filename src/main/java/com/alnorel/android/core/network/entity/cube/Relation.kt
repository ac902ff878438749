package com.alnorel.android.core.network.entity.cube

import com.symetec.JsonFieldName

/**
 * JSON uses the annotated names, not the constant names.
 */
enum class Relation {
    @JsonFieldName("owner")
    OWNER,

    @JsonFieldName("family")
    FAMILY,

    @JsonFieldName("friend")
    FRIEND
}
