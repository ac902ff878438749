/*
 * Applies a configuration block to a provider's request scope and sets request URLs from strings.
 */
package com.symetec

import io.ktor.client.request.HttpRequestBuilder

fun buildRequest(
    scopeProvider: ScopeProvider, block: RequestScope.() -> Unit
): RequestScope = scopeProvider.scope.apply(block)

fun HttpRequestBuilder.setUrl(urlString: String) {
    url.takeFrom(urlString)
}
