/*
 * Runtime-retained qualifier for the OkHttpClient built with the secured interceptor and
 * authenticator.
 */
package com.alnorel.android.core.network

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.RUNTIME)
annotation class HttpClientSecured
