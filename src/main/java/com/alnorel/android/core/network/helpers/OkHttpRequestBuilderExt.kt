/*
 * Adds one header to an OkHttp request builder, using the name and value from the provider's pair
 * for the given type.
 */
package com.alnorel.android.core.network.helpers

import com.alnorel.android.core.network.headers.AlnorelHeadersProvider
import okhttp3.Request

fun Request.Builder.addAlnorelHeader(provider: AlnorelHeadersProvider, type: AlnorelHeadersProvider.HeaderType): Request.Builder {
    val header = provider.getHeader(type)
    return addHeader(header.first, header.second)
}
