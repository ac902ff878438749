package com.symetec

/**
 * The session is exposed both through sessionFlow and as a current snapshot.
 */
interface AuthRepository {
    val sessionFlow: zq3<AuthState>
    val currentSession: AuthState
    suspend fun refreshSession(refreshToken: String): Result<AuthState>
    fun signOut()
}
