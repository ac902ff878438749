package com.symetec

import android.content.SharedPreferences

/**
 * Keeps the tokens in the given (encrypted) preferences, one key per [AuthBackend].
 */
class TokenDataSourceImpl(private val preferences: SharedPreferences) : TokenDataSource {

    override fun getToken(backend: AuthBackend): String? = preferences.getString(backend.name, null)

    override fun saveToken(backend: AuthBackend, token: String) {
        preferences.edit().putString(backend.name, token).apply()
    }

    override fun clear() {
        preferences.edit().clear().apply()
    }
}
