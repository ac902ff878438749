package com.symetec

import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.tasks.await
import com.alnorel.tracker.data.api.service.SessionService

/**
 * Keeps the tracker backend and Firebase auth tokens and exposes the current [AuthState].
 *
 * Signing in stores both tokens returned by [SessionService.login] and then signs in to
 * Firebase Auth with the Firebase token. When Firebase reports an auth state change, the user
 * counts as authorized only while [FirebaseAuth.getCurrentUser] isn't null and both tokens are stored.
 */
class DefaultAuthRepository(
    private val tokenDataSource: TokenDataSource,
    private val sessionService: SessionService,
    private val firebaseAuth: FirebaseAuth
) : AuthRepository, FirebaseAuth.AuthStateListener {

    /**
     * The starting state comes from the stored tokens. It is set before the init block registers
     * the listener, because Firebase calls the listener right after registration and that callback
     * publishes to this flow.
     */
    private val authState = MutableStateFlow(currentSession)

    init {
        firebaseAuth.addAuthStateListener(this)
    }

    override val currentSession: AuthState get() {
        val legacyPlottToken = tokenDataSource.getToken(AuthBackend.ACCESS)
        val firebaseToken = tokenDataSource.getToken(AuthBackend.FIREBASE)
        // Both tokens must be present. If either one is missing, the session counts as
        // Unauthorized.
        return if (legacyPlottToken != null && firebaseToken != null) {
            AuthState.Authorized(legacyPlottToken, firebaseToken)
        } else {
            AuthState.Unauthorized
        }
    }

    override val sessionFlow get() = authState.asStateFlow()

    override suspend fun refreshSession(
        signInToken: String
    ): Result<AuthState> = suspendRunCatching {
        PlottLogger.infoLazy(TAG, message = { buildSignInLogMessage() })
        // A failed login is rethrown here and comes back as a failed Result, so no tokens are
        // stored in that case.
        val response = safeApiCall { sessionService.login(LoginRequest(signInToken)) }.getOrThrow()
        // Both tokens are saved before the Firebase sign-in. That way the auth state callback it
        // triggers finds them and publishes Authorized.
        tokenDataSource.saveToken(AuthBackend.ACCESS, response.saToken)
        tokenDataSource.saveToken(AuthBackend.FIREBASE, response.firestoreToken)
        // Firebase Auth is signed in with the custom token returned by the backend
        firebaseAuth.signInWithCustomToken(response.firestoreToken).await()
        AuthState.Authorized(response.saToken, response.firestoreToken)
            .also { authState.value = it }
    }

    override fun onAuthStateChanged(firebaseAuth: FirebaseAuth) {
        // A signed-in Firebase user still counts as Unauthorized when either stored token is
        // missing.
        val event = if (firebaseAuth.currentUser != null) currentSession else AuthState.Unauthorized
        PlottLogger.infoLazy(TAG, message = { buildStateLogMessage(event) })
        authState.value = event
    }

    override fun signOut() {
        PlottLogger.infoLazy(TAG, message = { buildSignOutLogMessage() })
        tokenDataSource.clear()
        firebaseAuth.signOut()
        authState.value = AuthState.Unauthorized
    }

    private fun buildSignInLogMessage(): String = "Sign-in to tracker BE"

    private fun buildStateLogMessage(d: AuthState): String {
        val isAuthorized = d is AuthState.Authorized
        return "FirebaseAuth state changed: isAuthorized=$isAuthorized"
    }

    private fun buildSignOutLogMessage(): String = "Sign-out from tracker BE"

    private companion object {
        const val TAG = "DefaultAuthRepository"
    }
}
