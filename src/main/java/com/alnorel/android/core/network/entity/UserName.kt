package com.alnorel.android.core.network.entity

import com.symetec.JsonFieldName

/**
 * Wraps a single username so it maps to a JSON object.
 */
data class UserName(@JsonFieldName("username") val username: String)
