/*
 * Keeps a server address override in SharedPreferences under one key and reads it back, falling
 * back to the address given at construction when nothing is stored.
 */
package com.alnorel.android

import android.content.SharedPreferences

import com.alnorel.android.core.config.ServerAddressConfigurator
import com.alnorel.android.core.config.ServerAddressProvider

class ServerAddressManager(
    private val defaultServerAddress: String,
    private val sharedPreferences: SharedPreferences
) : ServerAddressProvider, ServerAddressConfigurator {

    override fun setValue(value: String) {
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // the value getter returns the new address immediately.
        sharedPreferences.edit().putString("server_address", value).apply()
    }

    /**
     * The stored address, or the address supplied at construction when none is stored.
     */
    override val value: String get() {
        return sharedPreferences.getString("server_address", null) ?: defaultServerAddress
    }
}
