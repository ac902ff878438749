/*
 * Declares an internal annotation kept at runtime to qualify a mapper binding.
 */
package com.alnorel.android.model

@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
internal annotation class PetModelMapperQualifier
