/*
 * Runtime-retained marker annotation with no members or parameters.
 */
package com.alnorel.android.model

@Retention(AnnotationRetention.RUNTIME)
annotation class BreedMapperQualifier
