package com.alnorel.android.superapp.tracker.domain

import com.symetec.p69

/**
 * exp is the only public field. TrackerToken compares it in seconds.
 */
internal data class Headers(
    @p69("alg") private val alg: String,
    @p69("aud") private val aud: String,
    @p69("exp") val exp: Long,
    @p69("iat") private val iat: Long,
    @p69("iss") private val iss: String
)
