/*
 * Keeps four kinds of auth token in SharedPreferences, with an in-memory copy of each type in
 * front of it so that reads reach preferences only while the copy is null. setToken and
 * clearTokens update the copies first, then queue the preference write with apply(), and then tell
 * every registered listener about each type whose value actually changed.
 */
package com.alnorel.android.core.account

import android.content.SharedPreferences
import com.symetec.PlottLogger

private const val TAG = "SecureTokenRepository"
private const val KEY_JWT_ACCESS_TOKEN = "KEY_JWT_ACCESS_TOKEN"
private const val KEY_JWT_REFRESH_TOKEN = "KEY_JWT_REFRESH_TOKEN"
private const val KEY_TRACKER_REFRESH_TOKEN = "KEY_TRACKER_REFRESH_TOKEN"
private const val KEY_OLD_TOKEN = "KEY_OLD_TOKEN"

class SecureTokenRepository(
    private val sharedPreferences: SharedPreferences,
) : TokenRepository {

    private var oldToken: String? = null
    private var jwtAccessToken: String? = null
    private var jwtRefreshToken: String? = null
    private var trackerRefreshToken: String? = null

    /**
     * This is a set, so registering a listener equal to one already added has no effect; neither
     * this class nor TokenRepository offers a way to remove one.
     */
    private val listeners = mutableSetOf<TokenRepository.Listener>()

    override fun addListener(listener: TokenRepository.Listener) {
        listeners += listener
    }

    // Tokens are cached in memory and loaded from preferences on first access
    override fun getToken(type: TokenRepository.Type): String? {
        // The elvis falls through whenever the cached value is null, so a token missing from
        // preferences is not cached as absent and is read again from preferences on every call.
        return when (type) {
            TokenRepository.Type.OLD_TOKEN -> oldToken
                ?: sharedPreferences.getString(KEY_OLD_TOKEN, null).also { oldToken = it }
            TokenRepository.Type.JWT_ACCESS -> jwtAccessToken
                ?: sharedPreferences.getString(KEY_JWT_ACCESS_TOKEN, null).also { jwtAccessToken = it }
            TokenRepository.Type.JWT_REFRESH -> jwtRefreshToken
                ?: sharedPreferences.getString(KEY_JWT_REFRESH_TOKEN, null).also { jwtRefreshToken = it }
            TokenRepository.Type.TRACKER_REFRESH -> trackerRefreshToken
                ?: sharedPreferences.getString(KEY_TRACKER_REFRESH_TOKEN, null).also { trackerRefreshToken = it }
        }
    }

    override fun hasAccessToken(): Boolean = hasToken(TokenRepository.Type.JWT_ACCESS)

    override fun setToken(type: TokenRepository.Type, newToken: String?) {
        PlottLogger.debugLazy(TAG) { "updateToken(type=$type)" }
        // Reading through getToken also loads a value not yet cached; equal values, including null
        // against a missing key, return early with no write and no callback.
        val oldToken = getToken(type)
        if (newToken == oldToken) {
            PlottLogger.warnLazy(TAG) { "Trying to updateToken(type=$type) with the same value, ignore" }
            return
        }

        when (type) {
            TokenRepository.Type.OLD_TOKEN -> {
                // this. is needed because the local oldToken above shadows the property of the
                // same name.
                this.oldToken = newToken
            }
            TokenRepository.Type.JWT_ACCESS -> {
                jwtAccessToken = newToken
            }
            TokenRepository.Type.JWT_REFRESH -> {
                jwtRefreshToken = newToken
            }
            TokenRepository.Type.TRACKER_REFRESH -> {
                trackerRefreshToken = newToken
            }
        }

        val key = when (type) {
            TokenRepository.Type.OLD_TOKEN -> KEY_OLD_TOKEN
            TokenRepository.Type.JWT_ACCESS -> KEY_JWT_ACCESS_TOKEN
            TokenRepository.Type.JWT_REFRESH -> KEY_JWT_REFRESH_TOKEN
            TokenRepository.Type.TRACKER_REFRESH -> KEY_TRACKER_REFRESH_TOKEN
        }

        // Passing null to putString removes the key; apply() updates the preferences in memory at
        // once and writes to disk in the background, so the caller is not blocked.
        sharedPreferences
            .edit()
            .putString(key, newToken)
            .apply()

        // This passes the value read before the change, so listeners are reached only because it
        // differs from newToken.
        notifyListeners(type, oldToken, newToken)
        PlottLogger.debugLazy(TAG) { "updateToken(type=$type) is completed" }
    }

    override fun hasToken(type: TokenRepository.Type): Boolean {
        val token = getToken(type)
        // Blank tokens count as absent: a stored "  " makes this false while getToken still
        // returns it.
        return !token.isNullOrBlank()
    }

    override fun clearTokens() {
        PlottLogger.debugLazy(TAG) { "clearTokens()" }
        // Every type is captured before wiping, so the listeners can later be told which types
        // held a value.
        val oldTokens = TokenRepository.Type.entries
            .associateWith { getToken(it) }

        // clear() removes every key in this preferences file, not only the four token keys.
        sharedPreferences
            .edit()
            .clear()
            .apply()
        oldToken = null
        jwtAccessToken = null
        jwtRefreshToken = null
        trackerRefreshToken = null

        // Types that were already null produce no callback, since notifyListeners skips unchanged
        // values; every other type gets onTokenChanged with null.
        oldTokens.forEach { (type, oldToken) -> notifyListeners(type, oldToken, null) }
        PlottLogger.debugLazy(TAG) { "clearTokens() is completed" }

    }

    /**
     * Listeners receive only the new value, never the old one, and they are called directly on the
     * caller's thread.
     */
    private fun notifyListeners(
        type: TokenRepository.Type,
        oldToken: String?,
        newToken: String?
    ) {
        listeners.forEach {
            if (oldToken != newToken) {
                it.onTokenChanged(type, newToken)
            }
        }
    }

}
