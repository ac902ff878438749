package com.symetec

fun buildRequest(
    scopeProvider: ScopeProvider, block: RequestScope.() -> Unit
): RequestScope = scopeProvider.scope.apply(block)

fun RequestBuilder.setUrl(urlString: String) {
    url.takeFrom(urlString)
}
