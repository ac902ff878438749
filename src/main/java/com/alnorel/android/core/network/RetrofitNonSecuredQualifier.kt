package com.alnorel.android.core.network

import kotlin.annotation.AnnotationRetention

/**
 *  Annotation signaling that this
 *  entity is Retrofit instance that can be used
 *  to call anonymous REST endpoints
 *
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class RetrofitNonSecuredQualifier
