/*
 * Contract for building HTTP header name-value pairs chosen by HeaderType. Callers can ask for a
 * single pair or for a map covering a set of types.
 */
package com.alnorel.android.core.network.headers

interface AlnorelHeadersProvider {

    enum class HeaderType {
        OLD_TOKEN,
        JWT_ACCESS_TOKEN,
        JWT_REFRESH_TOKEN,
        LOCALE,
        JSON_CONTENT_TYPE,
        APP_VERSION,
        APP_PLATFORM,
        ACCEPT_LANGUAGE,
        PLATFORM
    }

    fun getHeaders(types: Set<HeaderType>): Map<String, String>
    fun getHeader(headerType: HeaderType): Pair<String, String>
}
