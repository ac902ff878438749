/*
 * Returns "Bearer", a space and the token, so "abc" gives "Bearer abc".
 */
package com.symetec

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
object BearerTokenFormatter {

    fun bearerHeader(token: String): String {
        return String.format("%s %s", "Bearer", token)
    }
}
