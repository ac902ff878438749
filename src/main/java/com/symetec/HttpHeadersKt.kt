/*
 * Header helpers: missing headers yield null, a non-numeric Content-Length throws, and
 * Content-Type is parsed from message headers or read and written in a ScopeProvider's scope.
 */
package com.symetec

import java.nio.charset.Charset

fun HttpMessage.charset(): Charset? = contentType()?.getCharset()

fun HttpMessage.contentLength(): Long? = headers[HeaderPolicy.contentLength]?.toLong()

fun HttpMessage.contentType(): ContentType? = headers[HeaderPolicy.contentType]
    ?.let { ContentType.parse(it) }

fun ScopeProvider.contentType(): ContentType? = scope[HeaderPolicy.contentType]
    ?.let { ContentType.parse(it) }

fun ScopeProvider.setContentType(type: ContentType) {
    scope[HeaderPolicy.contentType] = type.toString()
}
