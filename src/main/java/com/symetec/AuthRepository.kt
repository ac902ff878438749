/*
 * Declares the auth session contract: observable and current state, token refresh, sign-out.
 */
package com.symetec

import kotlinx.coroutines.flow.Flow

interface AuthRepository {
    val sessionFlow: Flow<AuthState>
    val currentSession: AuthState
    suspend fun refreshSession(refreshToken: String): Result<AuthState>
    fun signOut()
}
