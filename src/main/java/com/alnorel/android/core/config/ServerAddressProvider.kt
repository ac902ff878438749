/*
 * The read side of the server address: a single read-only string.
 */
package com.alnorel.android.core.config

interface ServerAddressProvider {

    val value: String
}
