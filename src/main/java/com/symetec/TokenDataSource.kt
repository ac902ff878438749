package com.symetec

/**
 * The tracker backend's tokens kept on the phone, one per [AuthBackend]; written from the callers
 * (the auth interceptor, the authenticator and the auth repository).
 */
interface TokenDataSource {

    /** The stored token of [backend], or null when none is stored. */
    fun getToken(backend: AuthBackend): String?

    operator fun get(backend: AuthBackend): String? = getToken(backend)

    fun saveToken(backend: AuthBackend, token: String)

    /** Drops every stored token. */
    fun clear()
}
