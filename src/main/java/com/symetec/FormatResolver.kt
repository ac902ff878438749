/*
 * Collects the serializer each registered provider offers for a format, dropping providers that
 * return null.
 */
package com.symetec

fun resolveFormatters(format: DataFormat): List<Format2> =
    FormatRegistry.providers().mapNotNull { it.serializerFor(format) }
