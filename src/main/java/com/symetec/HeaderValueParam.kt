/*
 * Holds a header parameter's name and value plus an escape flag, and compares instances by name
 * and value ignoring case; the flag appears only in toString.
 */
package com.symetec

import java.util.Locale

class HeaderValueParam(
    private val name: String,
    private val value: String,
    private val escapeValue: Boolean
) {
    constructor(name: String, value: String) : this(name, value, false)

    fun getName(): String {
        return this.name
    }

    fun getValue(): String {
        return this.value
    }

    fun getHeaderName(): String {
        return this.name
    }

    fun getHeaderValue(): String {
        return this.value
    }

    /**
     * Both parts compare case-insensitively, so Charset=UTF-8 equals charset=utf-8.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is HeaderValueParam) {
            val param = other as HeaderValueParam
            param.name.equals(this.name, ignoreCase = true) && param.value.equals(this.value, ignoreCase = true)
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Lowercasing with Locale.ROOT keeps hashes consistent with the case-insensitive equals;
        // the result is 32 times the name hash plus the value hash.
        var hash: Int = this.name.lowercase(Locale.ROOT).hashCode()
        hash += hash * 31 + this.value.lowercase(Locale.ROOT).hashCode()
        return hash
    }

    override fun toString(): String {
        return "HeaderValueParam(name=" + this.name + ", value=" + this.value + ", escapeValue=" + this.escapeValue + ")"
    }
}
