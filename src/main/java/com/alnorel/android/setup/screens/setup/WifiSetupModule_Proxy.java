/*
 * Holder with a private constructor and no members, so it cannot be instantiated.
 */
package com.alnorel.android.setup.screens.setup;

public final class WifiSetupModule_Proxy {
    private WifiSetupModule_Proxy() {
    }
}
