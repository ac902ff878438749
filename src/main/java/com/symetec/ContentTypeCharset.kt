package com.symetec

import java.nio.charset.Charset

/**
 * Charset.forName signals unknown or illegal names with IllegalArgumentException subclasses, which
 * become null.
 */
fun ParameterizedHeaderValue.charset(): Charset? = parameter("charset")?.let {
    try {
        Charset.forName(it)
    } catch (cause: IllegalArgumentException) {
        null
    }
}

fun ContentType.withCharset(charset: Charset) = withParameter("charset", charsetName(charset))

/**
 * Only the top-level "text" type matches, compared case-insensitively.
 */
fun ContentType.withCharsetIfText(charset: Charset) =
    if (contentType.lowercase() == "text") withParameter("charset", charsetName(charset)) else this
