package com.symetec

import io.ktor.util.Platform
import io.ktor.util.PlatformUtils

/**
 * Always true on this platform; no runtime check is made.
 */
public val PlatformUtils.isNewMemoryModel: Boolean
    get() = true

/**
 * Detect application development mode.
 */
public val PlatformUtils.isDevelopmentMode: Boolean
    get() = System.getProperty("io.ktor.development")?.toBoolean() ?: false

/**
 * Helps to identify current platform.
 */
public val PlatformUtils.platform: Platform
    get() = Platform.Jvm
