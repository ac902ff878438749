package com.symetec

/**
 * Wraps a log tag.
 */
@JvmInline
internal value class LogTag(val tag: String)
