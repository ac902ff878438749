package com.alnorel.android.core.network

import kotlin.annotation.AnnotationRetention

/**
 * Qualifier for the OkHttpClient that adds Alnorel headers but has no token handling.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class HttpClientNonSecured
