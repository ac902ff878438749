package com.alnorel.android.core

import javax.inject.Qualifier

/**
 * Dagger qualifier that marks the injected path string of the copied ca.crt asset.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AlnorelCertQualifier
