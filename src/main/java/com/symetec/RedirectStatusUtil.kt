/*
 * Classifies HTTP status codes as redirects by comparing numeric values against 301, 302, 303, 307
 * and 308.
 */
package com.symetec

class RedirectStatusUtil {

    companion object {
        val redirectStatuses =
            setOf(HttpRedirectConfig.Companion.defaultConfig(), HttpRedirectConfig.Companion.alternateConfig())
        val logger = KtorSimpleLogger("io.ktor.client.plugins.HttpRedirect")

        fun isRedirect(status: HttpStatusCode): Boolean {
            return isRedirectStatus(status)
        }

        private fun isRedirectStatus(status: HttpStatusCode): Boolean {
            // Matching on value means a status with any description text counts; 300 and 304 are
            // not treated as redirects.
            return (status.value == HttpStatusCode.MovedPermanently.value || status.value == HttpStatusCode.Found.value
                    || status.value == HttpStatusCode.SeeOther.value || status.value == HttpStatusCode.TemporaryRedirect.value
                    || status.value == HttpStatusCode.PermanentRedirect.value)
        }
    }
}
