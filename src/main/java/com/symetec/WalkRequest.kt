package com.symetec

import com.google.gson.annotations.SerializedName

/**
 * Starts or ends a walk at the given location.
 */
data class WalkRequest(
    @SerializedName("frameState")
    val frameState: FrameState,
)
