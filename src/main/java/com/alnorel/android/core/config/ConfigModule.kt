/*
 * Builds one ServerAddressManager from the core config's apiAddress and a preferences file, and
 * returns that same object as ServerAddressConfigurator for writing the address and as
 * ServerAddressProvider for reading it.
 */
package com.alnorel.android.core.config

import android.content.Context
import com.alnorel.android.ServerAddressManager
import com.alnorel.android.core.PetCore

object ConfigModule {

    fun provideServerAddressConfigurator(serverAddressManager: ServerAddressManager): ServerAddressConfigurator {
        return serverAddressManager
    }

    fun provideServerAddressManager(context: Context): ServerAddressManager {
        val defaultApiAddress = PetCore.getCoreConfig2().apiAddress
        // Mode 0 is Context.MODE_PRIVATE.
        val sharedPref = context.getSharedPreferences("server_address_preferences", 0)
        return ServerAddressManager(defaultApiAddress, sharedPref)
    }

    fun provideServerAddressProvider(serverAddressManager: ServerAddressManager): ServerAddressProvider {
        return serverAddressManager
    }
}
