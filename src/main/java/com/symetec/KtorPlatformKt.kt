package com.symetec

/**
 * Always true on this platform; no runtime check is made.
 */
public val sq7.isNewMemoryModel: Boolean
    get() = true

/**
 * Detect application development mode.
 */
public val sq7.isDevelopmentMode: Boolean
    get() = System.getProperty("io.ktor.development")?.toBoolean() ?: false

/**
 * Helps to identify current platform.
 */
public val sq7.platform: mq7
    get() = mq7.Jvm
