/*
 * The write side of the server address: one setter that takes the new value.
 */
package com.alnorel.android.core.config

interface ServerAddressConfigurator {

    fun setValue(value: String)
}
