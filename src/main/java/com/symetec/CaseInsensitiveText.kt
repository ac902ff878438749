package com.symetec

import java.util.Locale

/**
 * Text that is compared case insensitively.
 *
 * @property content the content of the text
 */
class CaseInsensitiveText(val content: String) {
    // Hash of the text lower-cased with Locale.ROOT, so that texts equal ignoring case share a hash;
    // equals then compares ignoring case.
    private val lowerCaseHash: Int = content.lowercase(Locale.ROOT).hashCode()

    /**
     * Only another CaseInsensitiveText can be equal; a plain String with the same content never
     * is.
     */
    override fun equals(other: Any?): Boolean {
        return ((other as? CaseInsensitiveText)?.content?.equals(content, ignoreCase = true) == true)
    }

    /**
     * Computed once at construction, since content never changes.
     */
    override fun hashCode(): Int {
        return lowerCaseHash
    }

    override fun toString(): String {
        return content
    }
}
