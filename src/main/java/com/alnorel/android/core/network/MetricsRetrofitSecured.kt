/*
 * Runtime-retained qualifier for the Retrofit that posts metrics through the secured client.
 */
package com.alnorel.android.core.network

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.RUNTIME)
annotation class MetricsRetrofitSecured
