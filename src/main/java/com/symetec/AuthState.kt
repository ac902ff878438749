package com.symetec

/**
 * The tracker backend session: authorized with both tokens, or not; written from the auth
 * repository that builds it.
 */
sealed interface AuthState {

    data class Authorized(val accessToken: String, val firebaseToken: String) : AuthState

    data object Unauthorized : AuthState
}
