/*
 * Defines reading, writing and clearing of typed auth tokens, plus listeners that are told when a
 * token's value changes.
 */
package com.alnorel.android.core.account

interface TokenRepository {

    fun getToken(type: Type): String?

    fun hasAccessToken(): Boolean

    fun setToken(type: Type, newToken: String?)

    fun hasToken(type: Type): Boolean

    fun addListener(listener: Listener)

    fun clearTokens()

    enum class Type {
        JWT_ACCESS, JWT_REFRESH, TRACKER_REFRESH, OLD_TOKEN
    }

    interface Listener {
        fun onTokenChanged(type: Type, newToken: String?)
    }
}
