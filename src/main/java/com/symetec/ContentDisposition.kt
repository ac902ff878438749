package com.symetec

import io.ktor.http.HeaderValueParam
import io.ktor.http.HeaderValueWithParameters
import io.ktor.http.parseHeaderValue

/**
 * Represents data from 'Content-Disposition' http header.
 *
 * @param disposition could be 'inline', 'attachment', 'file' or any other
 * @param parameters header parameters
 */
class ContentDisposition(disposition: String, parameters: List<HeaderValueParam> = emptyList()) :
    HeaderValueWithParameters(disposition, parameters) {

    /**
     * This is the main header value, held by the base class as content.
     */
    val disposition: String
        get() = content

    /**
     * Equality compares disposition and parameters only, which keeps it consistent with hashCode
     * below.
     */
    override fun equals(other: Any?): Boolean =
        other is ContentDisposition &&
            disposition == other.disposition &&
            parameters == other.parameters

    override fun hashCode(): Int = disposition.hashCode() * 31 + parameters.hashCode()

    companion object {
        /**
         * Parses a 'Content-Disposition' header value, using its last item.
         */
        fun parse(value: String): ContentDisposition {
            // When the value holds several items, the earlier ones are ignored. If there are no
            // items, last() throws NoSuchElementException.
            val item = parseHeaderValue(value).last()
            return ContentDisposition(item.value, item.params)
        }

        /**
         * `inline` disposition
         */
        val Inline = ContentDisposition("inline")

        /**
         * `attachment` disposition
         */
        val Attachment = ContentDisposition("attachment")

        /**
         * `mixed` disposition
         */
        val Mixed = ContentDisposition("mixed")

        /**
         * `file` disposition
         */
        val File = ContentDisposition("file")
    }
}
