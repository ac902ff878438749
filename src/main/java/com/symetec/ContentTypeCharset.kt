/*
 * Reads and sets the charset parameter on header values and content types.
 */
package com.symetec

import java.nio.charset.Charset
import io.ktor.http.ContentType
import io.ktor.http.HeaderValueWithParameters
import io.ktor.utils.io.charsets.name

/**
 * Unsupported or malformed charset names yield null instead of throwing.
 */
fun HeaderValueWithParameters.charset(): Charset? = parameter("charset")?.let {
    try {
        Charset.forName(it)
    } catch (cause: IllegalArgumentException) {
        null
    }
}

fun ContentType.withCharset(charset: Charset) = withParameter("charset", charset.name)

/**
 * Other main types, such as application, are returned unchanged.
 */
fun ContentType.withCharsetIfText(charset: Charset) =
    if (contentType.lowercase() == "text") withParameter("charset", charset.name) else this
