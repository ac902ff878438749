/*
 * Computes each platform flag once, when the object is first used, from platform,
 * isDevelopmentMode and isNewMemoryModel. It exposes three of these flags through getters.
 */
package com.symetec

/**
 * Contains boolean flags that describe the platform the code runs on.
 */
object PlatformFlags {
    private val browser: Boolean = platform == PlatformType.Browser

    private val node: Boolean = platform == PlatformType.Node

    private val jvm: Boolean = platform == PlatformType.Jvm

    private val nativePlatform: Boolean = platform == PlatformType.Native

    private val wasm: Boolean = isDevelopmentMode

    private val wasi: Boolean = isNewMemoryModel

    val isBrowser: Boolean
        get() = browser

    val isWasm: Boolean
        get() = wasm

    val isNative: Boolean
        get() = nativePlatform
}
