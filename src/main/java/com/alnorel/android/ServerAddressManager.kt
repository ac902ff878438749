package com.alnorel.android

import android.content.SharedPreferences

import com.alnorel.android.core.config.ServerAddressConfigurator
import com.alnorel.android.core.config.ServerAddressProvider

class ServerAddressManager(
    private val defaultServerAddress: String,
    private val sharedPreferences: SharedPreferences
) : ServerAddressProvider, ServerAddressConfigurator {

    override fun setValue(value: String) {
        return
    }

    /**
     * Always returns the address supplied at construction.
     */
    override fun getValue(): String {
        return defaultServerAddress
    }
}
